// Stand-in for the app's backend server: beats, their stores, start/stop, check-in/out and the
// visit counts (see Backend).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

/**
 * Beat list (1 today, 108 future, 109 completed), stores (2, 16), schedules (6), start (23),
 * stop (24, 31 auto), check-in (10, 26 verification), check-out (9, 74 forced), store photo (19),
 * reject (286), visit counts (242), reminder count (254), tracking (12, 28, 29), actual plan
 * (43, 44), store sales/stock (152) and QR validation (240).
 */
final class BeatApi {

    /** Beat and store states as the screens test them. */
    static final int NOT_STARTED = 1, RUNNING = 2, DONE = 3;
    static final int CHECKED_IN = 2, CHECKED_OUT = 3;

    private BeatApi() {
    }

    static void register(Map<Integer, Api> apis) {
        apis.put(1, (c, s) -> beatList(c, s, 0));
        apis.put(108, (c, s) -> beatList(c, s, 1));
        apis.put(109, (c, s) -> beatList(c, s, -1));
        apis.put(2, BeatApi::stores);
        apis.put(16, BeatApi::scheduleStores);
        apis.put(6, BeatApi::schedules);
        apis.put(23, (c, s) -> startStop(c, s, true));
        apis.put(24, (c, s) -> startStop(c, s, false));
        apis.put(31, (c, s) -> startStop(c, s, false));
        apis.put(10, BeatApi::checkIn);
        apis.put(26, BeatApi::checkIn);
        apis.put(9, BeatApi::checkOut);
        apis.put(74, BeatApi::checkOut);
        apis.put(19, BeatApi::storePhoto);
        apis.put(286, BeatApi::reject);
        apis.put(242, BeatApi::visitCounts);
        apis.put(254, BeatApi::reminderCount);
        apis.put(12, BeatApi::track);
        apis.put(28, BeatApi::track);
        apis.put(29, BeatApi::track);
        apis.put(43, BeatApi::actualPlan);
        apis.put(44, BeatApi::actualPlanCount);
        apis.put(152, BeatApi::salesStock);
        apis.put(240, BeatApi::qrValidate);
    }

    /** LeadListResponse: the user's beats of today (0), after today (1) or completed (-1). */
    static JsonObject beatList(Backend.Call c, State s, int when) {
        JsonArray list = new JsonArray();
        synchronized (s) {
            for (JsonObject b : s.beatsOf(c.user)) {
                int day = b.has("day") ? b.get("day").getAsInt() : 0;
                boolean rejected = b.has("rejected") && b.get("rejected").getAsBoolean();
                boolean done = b.get("beatStatus").getAsInt() == DONE;
                boolean match = when == 0 ? day == 0 && !rejected
                        : when > 0 ? day > 0 && !rejected
                        : day < 0 || (day == 0 && done);
                if (match) {
                    list.add(beatBean(b));
                }
            }
        }
        return Api.ok(list);
    }

    /** A beat as the Beat bean: without the server's own keys and the stores. */
    static JsonObject beatBean(JsonObject b) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            switch (e.getKey()) {
                case "owner": case "day": case "start": case "end": case "stores": case "rejected":
                    break;
                default:
                    o.add(e.getKey(), e.getValue());
            }
        }
        o.addProperty("id", b.get("beatPlanId").getAsInt());
        o.addProperty("totalStores", activeStores(b).size());
        return o;
    }

    static JsonArray activeStores(JsonObject b) {
        JsonArray out = new JsonArray();
        for (JsonElement e : b.getAsJsonArray("stores")) {
            JsonObject st = e.getAsJsonObject();
            if (!(st.has("rejected") && st.get("rejected").getAsBoolean())) {
                out.add(st);
            }
        }
        return out;
    }

    /** VisitListResponse: the beat's stores (BeatStore fields) with their visit state. */
    static JsonObject stores(Backend.Call c, State s) {
        synchronized (s) {
            JsonObject b = s.beat(c.user, c.num("beatPlanId"));
            if (b == null) {
                return Api.status(5040, "Beat is not active");
            }
            return Api.ok(activeStores(b).deepCopy());
        }
    }

    /** ScheduleListResponse: the user's schedules from the seed. */
    static JsonObject schedules(Backend.Call c, State s) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seedList(s, "schedules")) {
            JsonObject sc = e.getAsJsonObject();
            if (AuthApi.str(sc, "owner").equalsIgnoreCase(c.user.userName)) {
                JsonObject o = sc.deepCopy();
                o.remove("owner");
                o.remove("stores");
                o.addProperty("startDate", State.dayString(0) + "T00:00:00");
                o.addProperty("endDate", State.dayString(30) + "T23:59:59");
                o.addProperty("totalStores", sc.getAsJsonArray("stores").size());
                list.add(o);
            }
        }
        return Api.ok(list);
    }

    static JsonObject scheduleStores(Backend.Call c, State s) {
        for (JsonElement e : seedList(s, "schedules")) {
            JsonObject sc = e.getAsJsonObject();
            if (AuthApi.str(sc, "owner").equalsIgnoreCase(c.user.userName)
                    && AuthApi.str(sc, "scheduleId").equals(c.str("scheduleId"))) {
                return Api.ok(sc.getAsJsonArray("stores").deepCopy());
            }
        }
        return Api.ok(new JsonArray());
    }

    /** StartStopResponse: 23 starts (one running beat at a time), 24 / 31 stop. */
    static JsonObject startStop(Backend.Call c, State s, boolean start) {
        int id = c.num("beatId");
        synchronized (s) {
            JsonObject b = s.beat(c.user, id);
            if (b == null || (b.has("rejected") && b.get("rejected").getAsBoolean())) {
                return Api.status(5040, "Beat is not active");
            }
            int status = b.get("beatStatus").getAsInt();
            if (start) {
                if (status == DONE) {
                    return Api.status(5040, "Beat is already completed");
                }
                if (System.currentTimeMillis() >= b.get("beatExpiryDateMilliSec").getAsLong()) {
                    return Api.status(5040, "Beat time is over");
                }
                for (JsonObject other : s.beatsOf(c.user)) {
                    if (other != b && other.get("beatStatus").getAsInt() == RUNNING) {
                        return Api.status(5002, "Stop the running beat " + AuthApi.str(other, "beatPlanName") + " first");
                    }
                }
                b.addProperty("beatStatus", RUNNING);
                b.addProperty("beatAction", 2);
                b.addProperty("actualStartTime", State.now());
            } else {
                if (status != RUNNING) {
                    return Api.status(5040, "Beat is not running");
                }
                for (JsonElement e : b.getAsJsonArray("stores")) {
                    if (e.getAsJsonObject().get("status").getAsInt() == CHECKED_IN) {
                        return Api.status(5002, "Check out of " + AuthApi.str(e.getAsJsonObject(), "prmStoreName") + " first");
                    }
                }
                b.addProperty("beatStatus", DONE);
                b.addProperty("beatAction", 3);
                b.addProperty("actualEndTime", State.now());
            }
            JsonObject r = new JsonObject();
            r.addProperty("beatAction", b.get("beatAction").getAsInt());
            r.addProperty("beatId", id);
            r.addProperty("beatStatus", b.get("beatStatus").getAsInt());
            JsonObject a = Api.ok(r);
            a.addProperty("beatAction", b.get("beatAction").getAsInt());
            a.addProperty("beatId", id);
            a.addProperty("beatStatus", b.get("beatStatus").getAsInt());
            return a;
        }
    }

    /** Check-in (TextResponse2 "true"; 26 VerificationResponse with a verification id). */
    static JsonObject checkIn(Backend.Call c, State s) {
        synchronized (s) {
            JsonObject b = s.beat(c.user, c.num("beatPlanId"));
            JsonObject st = s.store(c.user, c.num("beatPlanId"), c.str("prmId"));
            JsonObject refused = refuse(c, s, b, st);
            if (refused != null) {
                return refused;
            }
            if (st.get("status").getAsInt() == CHECKED_IN) {
                return Api.status(5002, "Already checked in at this store");
            }
            for (JsonElement e : b.getAsJsonArray("stores")) {
                if (e.getAsJsonObject().get("status").getAsInt() == CHECKED_IN) {
                    return Api.status(5002, "Check out of " + AuthApi.str(e.getAsJsonObject(), "prmStoreName") + " first");
                }
            }
            st.addProperty("status", CHECKED_IN);
            st.addProperty("CheckInComment", c.str("checkInComment"));
            st.addProperty("checkedInTime", State.now());
            st.addProperty("isStoreVerified", c.type == 26 || st.has("isStoreVerified") && st.get("isStoreVerified").getAsBoolean());
            s.record("checkin", c.user, c.req);
            if (c.type == 26) {
                JsonObject r = new JsonObject();
                r.addProperty("verificationId", s.records("checkin").size());
                st.addProperty("pvStatus", 1);
                return Api.ok(r);
            }
            return Api.ok(new JsonPrimitive("true"));
        }
    }

    /** Check-out (ReminderValidityResponse); the store becomes visited. */
    static JsonObject checkOut(Backend.Call c, State s) {
        synchronized (s) {
            JsonObject b = s.beat(c.user, c.num("beatPlanId"));
            JsonObject st = s.store(c.user, c.num("beatPlanId"), c.str("prmId"));
            JsonObject refused = c.type == 74 ? (st == null ? Api.status(5038, "Channel partner is not active") : null) : refuse(c, s, b, st);
            if (refused != null) {
                return refused;
            }
            if (st.get("status").getAsInt() != CHECKED_IN) {
                return Api.status(5002, "Not checked in at this store");
            }
            st.addProperty("status", CHECKED_OUT);
            st.addProperty("checkedOutComment", c.str("checkedOutComment"));
            st.addProperty("lastVisited", State.now());
            long in = State.parse(AuthApi.str(st, "checkedInTime"));
            st.addProperty("timeSpentOnStore", in > 0 ? (int) ((System.currentTimeMillis() - in) / 60000) : 0);
            s.record("checkout", c.user, c.req);
            int min = st.has("minTimeToSpend") ? st.get("minTimeToSpend").getAsInt() : 0;
            JsonObject r = new JsonObject();
            r.addProperty("flag", "Y");
            r.addProperty("isValidForReminder", st.get("timeSpentOnStore").getAsInt() >= min ? 1 : 0);
            JsonObject a = Api.ok(r);
            a.addProperty("isValidForReminder", r.get("isValidForReminder").getAsInt());
            a.addProperty("flag", "Y");
            return a;
        }
    }

    /** Why a check-in/out at this store is refused, or null: beat, store, running, boundary. */
    private static JsonObject refuse(Backend.Call c, State s, JsonObject b, JsonObject st) {
        if (b == null || (b.has("rejected") && b.get("rejected").getAsBoolean())) {
            return Api.status(5040, "Beat is not active");
        }
        if (st == null || (st.has("rejected") && st.get("rejected").getAsBoolean())) {
            return Api.status(5038, "Channel partner is not active");
        }
        if (b.get("beatStatus").getAsInt() != RUNNING) {
            return Api.status(5040, "Start the beat first");
        }
        int boundary = s.seed.has("boundaryMeters") ? s.seed.get("boundaryMeters").getAsInt() : 5000;
        double d = meters(c.dbl("latitude"), c.dbl("longitude"), st.get("latitude").getAsDouble(), st.get("longitude").getAsDouble());
        if (d > boundary && c.num("forceAttendance") == 0) {
            return Api.status(5050, "Outside the JC/JP boundary");
        }
        return null;
    }

    /** Distance in metres (haversine). */
    static double meters(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Store photo / attendance image (EmptyStatusResponse2). */
    static JsonObject storePhoto(Backend.Call c, State s) {
        JsonObject r = c.req.deepCopy();
        if (r.has("imageData")) {
            r.addProperty("imageData", r.get("imageData").getAsString().length() + " chars");
        }
        s.record("photo", c.user, r);
        return Api.status(5001, "Image uploaded");
    }

    /** Reject a beat ("beat") or one of its stores ("store"); EmptyResponse. */
    static JsonObject reject(Backend.Call c, State s) {
        int id;
        try {
            id = Integer.parseInt(c.str("beatplanid").isEmpty() ? c.str("beatPlanId") : c.str("beatplanid"));
        } catch (NumberFormatException e) {
            return Api.status(5002, "Beat not found");
        }
        synchronized (s) {
            JsonObject b = s.beat(c.user, id);
            if (b == null) {
                return Api.status(5040, "Beat is not active");
            }
            if ("store".equalsIgnoreCase(c.str("denailtype"))) {
                JsonObject st = s.store(c.user, id, c.str("storenumber"));
                if (st == null) {
                    return Api.status(5038, "Channel partner is not active");
                }
                st.addProperty("rejected", true);
            } else {
                if (b.get("beatStatus").getAsInt() != NOT_STARTED) {
                    return Api.status(5002, "Only a beat not started can be denied");
                }
                b.addProperty("rejected", true);
            }
            s.record("reject", c.user, c.req);
        }
        return Api.status(5001, "Denied");
    }

    /** BeatCountResponse: per beat of today stores and visited ones; self reports per type. */
    static JsonObject visitCounts(Backend.Call c, State s) {
        JsonArray beats = new JsonArray();
        synchronized (s) {
            for (JsonObject b : s.beatsOf(c.user)) {
                if (b.get("day").getAsInt() != 0) {
                    continue;
                }
                JsonArray stores = activeStores(b);
                int visited = 0;
                for (JsonElement e : stores) {
                    if (e.getAsJsonObject().get("status").getAsInt() == CHECKED_OUT) {
                        visited++;
                    }
                }
                JsonObject o = new JsonObject();
                o.addProperty("beatplanid", b.get("beatPlanId").getAsInt());
                o.addProperty("totalstores", stores.size());
                o.addProperty("totalvisited", visited);
                beats.add(o);
            }
        }
        JsonObject self = new JsonObject();
        for (JsonObject r : s.records("selfreport")) {
            if (r.get("_user").getAsString().equals(c.user.userName) && r.has("reportType")) {
                String t = r.get("reportType").getAsString();
                self.addProperty(t, (self.has(t) ? self.get(t).getAsInt() : 0) + 1);
            }
        }
        JsonArray selfCounts = new JsonArray();
        for (Map.Entry<String, JsonElement> e : self.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("type", Integer.parseInt(e.getKey()));
            o.addProperty("totalvisited", e.getValue().getAsInt());
            selfCounts.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("beatCounts", beats);
        r.add("selfCounts", selfCounts);
        return Api.ok(r);
    }

    /** ReminderCountResponse: visits (check-outs) the user made today. */
    static JsonObject reminderCount(Backend.Call c, State s) {
        int n = 0;
        String today = State.dayString(0);
        for (String kind : new String[]{"checkout", "selfreport"}) {
            for (JsonObject r : s.records(kind)) {
                if (r.get("_user").getAsString().equals(c.user.userName) && r.get("_time").getAsString().startsWith(today)) {
                    n++;
                }
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("currentReminderCount", n);
        return Api.ok(r);
    }

    /** Tracking points (12 user tracking, 28 start, 29 stop): kept; TextResultResponse. */
    static JsonObject track(Backend.Call c, State s) {
        JsonObject r = c.req.deepCopy();
        r.addProperty("_type", c.type);
        s.record("tracking", c.user, r);
        return Api.ok(new JsonPrimitive("true"));
    }

    /** BeanListResponse: the tracked points of the beat (BeatTrackingRecord: lat, lon...). */
    static JsonObject actualPlan(Backend.Call c, State s) {
        JsonArray list = new JsonArray();
        for (JsonObject r : s.records("tracking")) {
            if (r.get("_user").getAsString().equals(c.user.userName) && r.has("beatId")
                    && r.get("beatId").getAsInt() == c.num("beatPlanId")) {
                JsonObject p = new JsonObject();
                p.add("lat", r.get("lat"));
                p.add("lon", r.get("lon"));
                p.addProperty("trackingEvent", AuthApi.str(r, "trackingEvent"));
                p.addProperty("prmId", AuthApi.str(r, "prmId"));
                p.addProperty("time", r.get("_time").getAsString());
                list.add(p);
            }
        }
        return Api.ok(list);
    }

    /** ResultCodeResponse2: how many points actualPlan has. */
    static JsonObject actualPlanCount(Backend.Call c, State s) {
        return Api.ok(new JsonPrimitive(actualPlan(c, s).getAsJsonArray("Result").size()));
    }

    /** PromotionWalletResponse: a store's seeded sales/stock rows and wallet balance. */
    static JsonObject salesStock(Backend.Call c, State s) {
        String prm = c.str("PrmID").isEmpty() ? c.str("prmId") : c.str("PrmID");
        synchronized (s) {
            for (JsonObject b : s.beats.values()) {
                for (JsonElement e : b.getAsJsonArray("stores")) {
                    JsonObject st = e.getAsJsonObject();
                    if (AuthApi.str(st, "partnerPrmId").equals(prm)) {
                        JsonObject a = Api.ok(st.has("salesStock") ? st.get("salesStock").deepCopy() : new JsonArray());
                        a.addProperty("PrmId", prm);
                        a.addProperty("WalletBalance", AuthApi.str(st, "walletBalance"));
                        return a;
                    }
                }
            }
        }
        JsonObject p = PartnerApi.partner(s, prm);
        if (p != null && p.has("salesStock")) {
            JsonObject a = Api.ok(p.get("salesStock").deepCopy());
            a.addProperty("PrmId", prm);
            a.addProperty("WalletBalance", AuthApi.str(p, "walletBalance"));
            return a;
        }
        return Api.status(5038, "Channel partner is not active");
    }

    /** QrStatusResponse: the scanned store id must be a store of the user's beats. */
    static JsonObject qrValidate(Backend.Call c, State s) {
        String storeId = c.str("storeId").isEmpty() ? c.str("prmId") : c.str("storeId");
        boolean known = false;
        synchronized (s) {
            for (JsonObject b : s.beatsOf(c.user)) {
                for (JsonElement e : b.getAsJsonArray("stores")) {
                    known |= AuthApi.str(e.getAsJsonObject(), "partnerPrmId").equals(storeId);
                }
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("employeeId", AuthApi.str(c.user.profile, "employeeId"));
        r.addProperty("IncommingTransactionId", c.str("TransactionId"));
        r.addProperty("message", known ? "QR verified" : "QR does not belong to your stores");
        r.addProperty("status", known ? 1 : 0);
        r.addProperty("statuscode", known ? "200" : "404");
        r.addProperty("storeId", storeId);
        return Api.ok(r);
    }

    static JsonArray seedList(State s, String name) {
        return s.seed.has(name) ? s.seed.getAsJsonArray(name) : new JsonArray();
    }
}
