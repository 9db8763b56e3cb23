// Stand-in for the app's backend server: attendance, claims and team members (see Backend).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Attendance: my month (139), a day's visits (121), team approval list (120), decisions (122,
 * 300). Claims: my days (203), a day's claim (204), submit (205), team month (206), team day
 * (207), decisions (239). Team: members and their last location (49, 51, 167), member (153).
 * Days with visits come from the check-outs and self reports the server has kept; claim days go
 * to the app and come back as dd-MM-yyyy, as the claim screens read them. Pictures:
 * GET /picture/<employeeId>.jpg (see picture).
 */
final class TeamApi {

    /** Where the app loads an employee's picture from (the drawer header, team members). */
    static final String PICTURES = "https://media.example/picture/";

    /** Day status: pending; the app's decisions send 2 to approve and 3 to reject. */
    static final int PENDING = 0, APPROVED = 2, REJECTED = 3;
    /** A day's per diem, in rupees. */
    static final String PER_DIEM = "150";

    private TeamApi() {
    }

    static void register(Map<Integer, Api> apis) {
        apis.put(139, TeamApi::myAttendance);
        apis.put(121, TeamApi::dayVisits);
        apis.put(120, TeamApi::approvalList);
        apis.put(122, TeamApi::decide);
        apis.put(300, TeamApi::decide);
        apis.put(203, TeamApi::myClaims);
        apis.put(204, TeamApi::claimDetails);
        apis.put(205, TeamApi::submitClaim);
        apis.put(206, TeamApi::teamClaimMonth);
        apis.put(207, TeamApi::teamClaimDay);
        apis.put(239, TeamApi::claimDecision);
        apis.put(49, TeamApi::team);
        apis.put(51, TeamApi::team);
        apis.put(167, TeamApi::team);
        apis.put(153, TeamApi::member);
    }

    /** The users whose "manager" is u. */
    static List<State.User> teamOf(State s, State.User u) {
        List<State.User> team = new ArrayList<>();
        synchronized (s) {
            for (State.User m : s.users.values()) {
                if (u.userName.equalsIgnoreCase(AuthApi.str(m.profile, "manager"))) {
                    team.add(m);
                }
            }
        }
        return team;
    }

    static State.User byEmpId(State s, String empId) {
        synchronized (s) {
            for (State.User m : s.users.values()) {
                if (AuthApi.str(m.profile, "employeeId").equals(empId)) {
                    return m;
                }
            }
        }
        return null;
    }

    /** Visits (check-outs and self reports) of a user, by day "yyyy-MM-dd", oldest day first. */
    static TreeMap<String, List<JsonObject>> visitDays(State s, State.User u) {
        TreeMap<String, List<JsonObject>> days = new TreeMap<>();
        for (String kind : new String[]{"checkout", "selfreport"}) {
            for (JsonObject r : s.records(kind)) {
                if (r.get("_user").getAsString().equals(u.userName)) {
                    days.computeIfAbsent(r.get("_time").getAsString().substring(0, 10), k -> new ArrayList<>()).add(r);
                }
            }
        }
        return days;
    }

    /** The decision kept for a user's day of this kind ("attendance" / "claim"), or null. */
    static JsonObject decision(State s, String kind, State.User u, String day) {
        JsonObject found = null;
        for (JsonObject r : s.records(kind)) {
            if (AuthApi.str(r, "empId").equals(AuthApi.str(u.profile, "employeeId")) && AuthApi.str(r, "date").startsWith(day)) {
                found = r;
            }
        }
        return found;
    }

    /** The check-in that opened a visit (check-out or self report), or null. */
    static JsonObject checkIn(State s, State.User u, JsonObject visit) {
        boolean beat = visit.has("beatPlanId");
        JsonObject found = null;
        for (JsonObject r : s.records(beat ? "checkin" : "selfcheckin")) {
            boolean same = beat ? AuthApi.str(r, "prmId").equals(AuthApi.str(visit, "prmId")) && AuthApi.str(r, "beatPlanId").equals(AuthApi.str(visit, "beatPlanId"))
                    : AuthApi.str(r, "reportId").equals(AuthApi.str(visit, "reportId"));
            if (same && r.get("_user").getAsString().equals(u.userName) && r.get("_time").getAsString().compareTo(visit.get("_time").getAsString()) <= 0) {
                found = r;
            }
        }
        return found;
    }

    /** A visit's status: its own decision (300), else the day's decision (122), else pending. */
    static int visitStatus(State s, State.User u, String day, JsonObject visit) {
        JsonObject dec = decision(s, "attendance", u, day);
        if (dec == null) {
            return PENDING;
        }
        if (dec.has("checkinouts")) {
            for (JsonElement e : dec.getAsJsonArray("checkinouts")) {
                JsonObject v = e.getAsJsonObject();
                boolean same = visit.get("reportId").getAsInt() > 0 ? AuthApi.str(v, "reportId").equals(AuthApi.str(visit, "reportId"))
                        : AuthApi.str(v, "beatplanId").equals(AuthApi.str(visit, "beatPlanId")) && AuthApi.str(v, "storeId").equals(AuthApi.str(visit, "storeNumber"));
                if (same) {
                    return v.get("status").getAsInt();
                }
            }
        }
        return dec.get("status").getAsInt();
    }

    /** The minutes of a day's visits, each from its check-in to its check-out (20 for one kept without its check-in). */
    static int minutes(State s, State.User u, List<JsonObject> visits) {
        int m = 0;
        for (JsonObject v : visits) {
            m += minutes(checkIn(s, u, v), v);
        }
        return m;
    }

    /** Whole metres from the store's place to the visit's prefix+"Lat"/"Lon" (0 without them). */
    static long distance(JsonObject st, JsonObject visit, String prefix) {
        JsonElement lat = visit.get(prefix + "Lat"), lon = visit.get(prefix + "Lon");
        return lat == null || lat.isJsonNull() || lon == null || lon.isJsonNull() ? 0
                : Math.round(BeatApi.meters(st.get("latitude").getAsDouble(), st.get("longitude").getAsDouble(), lat.getAsDouble(), lon.getAsDouble()));
    }

    /** A visit's minutes from its check-in (null: kept without it, 20) to its check-out. */
    static int minutes(JsonObject in, JsonObject out) {
        return in != null ? (int) ((State.parse(out.get("_time").getAsString()) - State.parse(in.get("_time").getAsString())) / 60000) : 20;
    }

    /** ApprovalHistoryResponse: each day with visits, its status and time spent. */
    static JsonObject myAttendance(Backend.Call c, State s) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> d : visitDays(s, c.user).entrySet()) {
            JsonObject dec = decision(s, "attendance", c.user, d.getKey());
            JsonObject o = new JsonObject();
            o.addProperty("createdOn", d.getKey() + "T00:00:00");
            o.addProperty("employeeId", AuthApi.str(c.user.profile, "employeeId"));
            o.addProperty("status", dec == null ? PENDING : dec.get("status").getAsInt());
            o.addProperty("timespent", minutes(s, c.user, d.getValue()));
            list.add(o);
        }
        return Api.ok(list);
    }

    /** VisitDetailResponse: the employee's visits (StoreVisit) of one day. */
    static JsonObject dayVisits(Backend.Call c, State s) {
        State.User u = c.str("empId").isEmpty() ? c.user : byEmpId(s, c.str("empId"));
        if (u == null) {
            return Api.status(5002, "Employee not found");
        }
        String day = c.str("date").length() >= 10 ? c.str("date").substring(0, 10) : State.dayString(0);
        List<JsonObject> visits = visitDays(s, u).get(day);
        JsonArray stores = new JsonArray();
        int planned = 0, spentInAll = 0;
        if (visits != null) {
            for (JsonObject v : visits) {
                JsonObject o = new JsonObject();
                boolean beat = v.has("beatPlanId");
                o.addProperty("beatPlanId", beat ? v.get("beatPlanId").getAsInt() : 0);
                o.addProperty("isPlannedBeat", beat ? 1 : 0);
                o.addProperty("storeNumber", beat ? AuthApi.str(v, "prmId") : AuthApi.str(v, "channelPartnerId"));
                JsonObject st = beat ? s.store(u, v.get("beatPlanId").getAsInt(), AuthApi.str(v, "prmId")) : PartnerApi.partner(s, AuthApi.str(v, "channelPartnerId"));
                o.addProperty("storeName", st != null ? AuthApi.str(st, "prmStoreName") : AuthApi.str(v, "name"));
                if (st != null) {
                    o.addProperty("address", AuthApi.str(st, "address1"));
                    o.add("storeLat", st.get("latitude"));
                    o.add("storeLon", st.get("longitude"));
                }
                JsonObject in = checkIn(s, u, v);
                o.addProperty("reportId", beat || !v.has("reportId") ? 0 : v.get("reportId").getAsInt());
                o.addProperty("checkedOutOn", v.get("_time").getAsString());
                o.addProperty("checkedInOn", in != null ? in.get("_time").getAsString() : v.get("_time").getAsString());
                boolean out = v.has("outLat");
                o.add("checkedOutLat", beat ? v.get("latitude") : v.get(out ? "outLat" : "lat"));
                o.add("checkedOutLon", beat ? v.get("longitude") : v.get(out ? "outLon" : "lon"));
                if (in != null) {
                    o.add("checkedInLat", beat ? in.get("latitude") : in.get("lat"));
                    o.add("checkedInLon", beat ? in.get("longitude") : in.get("lon"));
                }
                // metres from the store's (partner's) place to where the visit was checked in and out
                if (st != null) {
                    o.addProperty("checkindistance", distance(st, o, "checkedIn"));
                    o.addProperty("checkoutdistance", distance(st, o, "checkedOut"));
                }
                o.addProperty("checkedoutcomment", beat ? AuthApi.str(v, "checkedOutComment") : AuthApi.str(v, "checkOutComment"));
                o.addProperty("status", visitStatus(s, u, day, o));
                int spent = minutes(in, v);
                o.addProperty("timeSpent", spent);
                o.addProperty("actualTimeSpent", spent);
                stores.add(o);
                planned += beat ? 1 : 0;
                spentInAll += spent;
            }
        }
        JsonObject dec = decision(s, "attendance", u, day);
        JsonObject r = new JsonObject();
        r.addProperty("date", day);
        r.addProperty("empId", AuthApi.str(u.profile, "employeeId"));
        r.addProperty("name", AuthApi.str(u.profile, "firstName") + " " + AuthApi.str(u.profile, "lastName"));
        r.addProperty("phoneNo", AuthApi.str(u.profile, "mobile"));
        r.addProperty("status", dec == null ? PENDING : dec.get("status").getAsInt());
        r.addProperty("timespent", spentInAll);
        r.addProperty("actualTimeSpent", spentInAll);
        r.addProperty("plannedTimeToSpent", planned * 20);
        r.add("attendanceuser", stores);
        r.add("visitStatus", new JsonArray());
        return Api.ok(r);
    }

    /** ItemListResponse5: per day ("yyyy-MM-ddT00:00:00") the team members with visits and their decision. */
    static JsonObject approvalList(Backend.Call c, State s) {
        List<State.User> team = teamOf(s, c.user);
        if (team.isEmpty()) {
            return Api.status(5044, "No subordinates found");
        }
        TreeMap<String, JsonArray> byDay = new TreeMap<>();
        for (State.User m : team) {
            for (Map.Entry<String, List<JsonObject>> d : visitDays(s, m).entrySet()) {
                JsonObject dec = decision(s, "attendance", m, d.getKey());
                JsonObject e = new JsonObject();
                e.addProperty("date", d.getKey() + "T00:00:00");
                e.addProperty("empId", AuthApi.str(m.profile, "employeeId"));
                e.addProperty("name", AuthApi.str(m.profile, "firstName") + " " + AuthApi.str(m.profile, "lastName"));
                e.addProperty("pendingCount", dec == null ? 1 : 0);
                e.addProperty("status", dec == null ? PENDING : dec.get("status").getAsInt());
                byDay.computeIfAbsent(d.getKey(), k -> new JsonArray()).add(e);
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> d : byDay.descendingMap().entrySet()) {
            JsonObject day = new JsonObject();
            day.addProperty("date", d.getKey() + "T00:00:00");
            day.add("attAppReqItems", d.getValue());
            list.add(day);
        }
        return Api.ok(list);
    }

    /** PendingFlagsResponse: keeps each {empId, date, status} decision of the manager's team. */
    static JsonObject decide(Backend.Call c, State s) {
        return recordDecisions(c, s, "attendance");
    }

    /** Whether the manager still has attendance or claims of the team to decide. */
    static JsonObject pendingFlags(State s, State.User u) {
        boolean attendance = false, claims = false;
        for (State.User m : teamOf(s, u)) {
            for (String day : visitDays(s, m).keySet()) {
                attendance |= decision(s, "attendance", m, day) == null;
            }
            for (JsonObject r : s.records("claimsubmit")) {
                if (r.get("_user").getAsString().equals(m.userName) && decision(s, "claim", m, AuthApi.str(r, "date")) == null) {
                    claims = true;
                }
            }
        }
        JsonObject f = new JsonObject();
        f.addProperty("ispendingflag", attendance ? "true" : "false");
        f.addProperty("isclaimflag", "false");
        f.addProperty("isclaimapprovalflag", claims ? "true" : "false");
        f.addProperty("hasPendingAttendance", attendance);
        return f;
    }

    /** "true" while the user has a day with visits not yet claimed (My Claims' "UC"), else "false". */
    static String claimSubmitPending(State s, State.User u) {
        for (String day : visitDays(s, u).keySet()) {
            if (claimStatus(s, u, day, true).equals("UC")) {
                return "true";
            }
        }
        return "false";
    }

    /** The 1st of the month the call asks for ("month" 1-12 and "year"; this month where it names none). */
    static Calendar askedMonth(Backend.Call c) {
        Calendar cal = Calendar.getInstance();
        int month = c.num("month") > 0 ? c.num("month") - 1 : cal.get(Calendar.MONTH);
        int year = c.num("year") > 0 ? c.num("year") : cal.get(Calendar.YEAR);
        cal.clear();
        cal.set(year, month, 1);
        return cal;
    }

    /** ItemListResponse: the days of the month until today with the user's claim status. */
    static JsonObject myClaims(Backend.Call c, State s) {
        Calendar day = askedMonth(c);
        int month = day.get(Calendar.MONTH);
        Calendar today = Calendar.getInstance();
        TreeMap<String, List<JsonObject>> visits = visitDays(s, c.user);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat dayName = new SimpleDateFormat("EEE", Locale.US);
        JsonArray list = new JsonArray();
        while (day.get(Calendar.MONTH) == month && !day.after(today)) {
            String d = f.format(day.getTime());
            JsonObject o = new JsonObject();
            o.addProperty("date", MiscApi.ddMMyyyy(d));
            o.addProperty("day", dayName.format(day.getTime()));
            o.addProperty("status", claimStatus(s, c.user, d, visits.containsKey(d)));
            o.addProperty("canInitiateClaim", visits.containsKey(d) ? "Y" : "N");
            list.add(o);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return Api.ok(list);
    }

    /** "UC" unclaimed day with visits, "P" claimed and pending, "A"/"R" decided, "" no visits. */
    static String claimStatus(State s, State.User u, String day, boolean visited) {
        JsonObject dec = decision(s, "claim", u, day);
        if (dec != null) {
            return dec.get("status").getAsInt() == APPROVED ? "A" : "R";
        }
        for (JsonObject r : s.records("claimsubmit")) {
            if (r.get("_user").getAsString().equals(u.userName) && AuthApi.str(r, "date").startsWith(day)) {
                return "P";
            }
        }
        return visited ? "UC" : "";
    }

    /** TravelRequestResponse: the day's travel (from the seed's rates) and any submitted claim. */
    static JsonObject claimDetails(Backend.Call c, State s) {
        State.User u = c.str("employeeId").isEmpty() ? c.user : byEmpId(s, c.str("employeeId"));
        if (u == null) {
            u = c.user;
        }
        String day = c.str("date").length() >= 10 ? MiscApi.day(c.str("date")) : State.dayString(0);
        List<JsonObject> visits = visitDays(s, u).get(day);
        int km = visits == null ? 0 : visits.size() * 4;
        JsonObject r = new JsonObject();
        r.addProperty("date", MiscApi.ddMMyyyy(day));
        r.addProperty("distance", String.valueOf(km));
        r.addProperty("modifiedDistance", String.valueOf(km));
        r.addProperty("beatDetails", visits == null ? "" : visits.size() + " visits");
        r.addProperty("dailyTravelLimit", "500");
        r.addProperty("twoWheelerAmount", String.valueOf(km * 3));
        r.addProperty("fourWheelerAmount", String.valueOf(km * 8));
        r.addProperty("perDiem", PER_DIEM);
        r.addProperty("isPerDiemRequired", "N");
        r.addProperty("totalPoints", String.valueOf(visits == null ? 0 : visits.size()));
        r.addProperty("LCClaimPercentage", 100);
        r.addProperty("comapnycode", "JR");
        r.addProperty("companycode", "JR");
        r.addProperty("ratetype", "KM");
        r.addProperty("travelMode", "");
        r.addProperty("purpose", "");
        r.addProperty("requestedAmount", "");
        for (JsonObject sub : s.records("claimsubmit")) {
            if (sub.get("_user").getAsString().equals(u.userName) && AuthApi.str(sub, "date").startsWith(day)) {
                for (String k : new String[]{"travelMode", "purpose", "requestedAmount", "isPerDiemRequired", "modifiedDistance"}) {
                    r.addProperty(k, AuthApi.str(sub, k));
                }
            }
        }
        return Api.ok(r);
    }

    static JsonObject submitClaim(Backend.Call c, State s) {
        String day = c.str("date").length() >= 10 ? MiscApi.day(c.str("date")) : "";
        if (!visitDays(s, c.user).containsKey(day)) {
            return Api.status(5002, "No visits on " + c.str("date") + " to claim");
        }
        if (!claimStatus(s, c.user, day, true).equals("UC")) {
            return Api.status(5002, "A claim for " + day + " is already submitted");
        }
        c.req.addProperty("date", day);
        s.record("claimsubmit", c.user, c.req);
        return Api.status(5001, "Claim submitted");
    }

    /** ItemListResponse4: days of the month with the team's visits and whether claims wait. */
    static JsonObject teamClaimMonth(Backend.Call c, State s) {
        String month = new SimpleDateFormat("yyyy-MM", Locale.US).format(askedMonth(c).getTime());
        TreeMap<String, int[]> days = new TreeMap<>();
        for (State.User m : teamOf(s, c.user)) {
            for (String d : visitDays(s, m).keySet()) {
                if (!d.startsWith(month)) {
                    continue;
                }
                int[] v = days.computeIfAbsent(d, k -> new int[2]);
                v[0]++;
                v[1] += claimStatus(s, m, d, true).equals("P") ? 1 : 0;
            }
        }
        SimpleDateFormat dayName = new SimpleDateFormat("EEE", Locale.US);
        JsonArray list = new JsonArray();
        for (Map.Entry<String, int[]> d : days.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("date", MiscApi.ddMMyyyy(d.getKey()));
            o.addProperty("day", dayName.format(new java.util.Date(State.parse(d.getKey() + "T00:00:00"))));
            o.addProperty("isClaimRequested", d.getValue()[1] > 0 ? "Y" : "N");
            o.addProperty("status", d.getValue()[1] > 0 ? "P" : "");
            o.addProperty("subordinateVisitCount", String.valueOf(d.getValue()[0]));
            list.add(o);
        }
        return Api.ok(list);
    }

    /** RecordListResponse: the team's claims of one day. */
    static JsonObject teamClaimDay(Backend.Call c, State s) {
        String day = c.str("date").length() >= 10 ? MiscApi.day(c.str("date")) : State.dayString(0);
        JsonArray list = new JsonArray();
        for (State.User m : teamOf(s, c.user)) {
            for (JsonObject sub : s.records("claimsubmit")) {
                if (sub.get("_user").getAsString().equals(m.userName) && AuthApi.str(sub, "date").startsWith(day)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("name", AuthApi.str(m.profile, "firstName") + " " + AuthApi.str(m.profile, "lastName"));
                    o.addProperty("employeeId", AuthApi.str(m.profile, "employeeId"));
                    o.addProperty("date", MiscApi.ddMMyyyy(day));
                    o.addProperty("claimAmount", AuthApi.str(sub, "requestedAmount"));
                    o.addProperty("fieldincidentalclaimed", "Y".equals(AuthApi.str(sub, "isPerDiemRequired")) ? PER_DIEM : "0");
                    o.addProperty("totalPoints", String.valueOf(visitDays(s, m).get(day).size()));
                    o.addProperty("totaldistance", AuthApi.str(sub, "modifiedDistance"));
                    o.addProperty("status", claimStatus(s, m, day, true));
                    list.add(o);
                }
            }
        }
        return Api.ok(list);
    }

    /** ClaimStatusResponse: keeps each {empId, date, status} claim decision. */
    static JsonObject claimDecision(Backend.Call c, State s) {
        return recordDecisions(c, s, "claim");
    }

    /** Records each {empId, date, status} of the request under kind; refuses anyone outside the team. */
    private static JsonObject recordDecisions(Backend.Call c, State s, String kind) {
        JsonArray data = c.req.has("data") && c.req.get("data").isJsonArray() ? c.req.getAsJsonArray("data") : new JsonArray();
        for (JsonElement e : data) {
            JsonObject d = e.getAsJsonObject();
            State.User m = byEmpId(s, AuthApi.str(d, "empId"));
            if (m == null || !teamOf(s, c.user).contains(m)) {
                return Api.status(5002, "Not your team member: " + AuthApi.str(d, "empId"));
            }
            // attendance days come as yyyy-MM-ddT..., claim days as dd-MM-yyyy
            d.addProperty("date", MiscApi.day(AuthApi.str(d, "date")));
            if (!d.has("status") && d.has("checkinouts")) {
                // per-visit decisions (300): the day counts as approved when any visit is
                int day = REJECTED;
                for (JsonElement v : d.getAsJsonArray("checkinouts")) {
                    day = v.getAsJsonObject().get("status").getAsInt() == APPROVED ? APPROVED : day;
                }
                d.addProperty("status", day);
            }
            s.record(kind, c.user, d);
        }
        return Api.ok(pendingFlags(s, c.user));
    }

    /**
     * TeamMembersResponse: the team (matching searchText for 51) with the last tracked place and,
     * when the request carries a point (49 Lat/Lng, 51 lat/lng), the metres from it to that place.
     */
    static JsonObject team(Backend.Call c, State s) {
        String text = c.str("searchText").toLowerCase(Locale.ROOT);
        double lat = c.dbl("lat") != 0 ? c.dbl("lat") : c.dbl("Lat");
        double lng = c.dbl("lng") != 0 ? c.dbl("lng") : c.dbl("Lng");
        JsonArray list = new JsonArray();
        for (State.User m : teamOf(s, c.user)) {
            JsonObject t = teamMember(s, m);
            if (lat != 0 || lng != 0) {
                t.addProperty("distance", BeatApi.meters(lat, lng, t.get("lat").getAsDouble(), t.get("lon").getAsDouble()));
            }
            if (text.isEmpty() || t.get("name").getAsString().toLowerCase(Locale.ROOT).contains(text)) {
                list.add(t);
            }
        }
        return Api.ok(list);
    }

    static JsonObject member(Backend.Call c, State s) {
        State.User m = s.user(c.str("USERID"));
        if (m == null) {
            m = byEmpId(s, c.str("USERID"));
        }
        if (m == null) {
            return Api.status(5002, "Team member not found");
        }
        JsonObject r = new JsonObject();
        JsonObject t = teamMember(s, m);
        List<String> stores = new ArrayList<>();
        t.getAsJsonArray("storeList").forEach(e -> stores.add(e.getAsString()));
        r.addProperty("storelist", String.join(",", stores));
        return Api.ok(r);
    }

    static JsonObject teamMember(State s, State.User m) {
        JsonObject p = m.profile;
        JsonObject t = new JsonObject();
        t.addProperty("id", AuthApi.str(p, "employeeId"));
        t.addProperty("userName", m.userName);
        t.addProperty("name", AuthApi.str(p, "firstName") + " " + AuthApi.str(p, "lastName"));
        t.addProperty("email", AuthApi.str(p, "email"));
        t.addProperty("mobile", AuthApi.str(p, "mobile"));
        t.addProperty("state", "Maharashtra");
        t.addProperty("city", "Mumbai");
        t.addProperty("designation", AuthApi.str(p, "scope"));
        t.addProperty("jcCode", AuthApi.str(p, "agentCode"));
        t.addProperty("teamLeader", AuthApi.str(p, "manager"));
        t.addProperty("fullAddress", AuthApi.str(p, "streetAddress"));
        t.addProperty("imgUrl", PICTURES + AuthApi.str(p, "employeeId") + ".jpg");
        double lat = p.has("lat") ? p.get("lat").getAsDouble() : 19.11, lon = p.has("lon") ? p.get("lon").getAsDouble() : 72.87;
        long time = 0;
        for (JsonObject r : s.records("tracking")) {
            if (r.get("_user").getAsString().equals(m.userName) && r.has("lat")) {
                lat = r.get("lat").getAsDouble();
                lon = r.get("lon").getAsDouble();
                time = State.parse(r.get("_time").getAsString());
            }
        }
        t.addProperty("lat", lat);
        t.addProperty("lon", lon);
        t.addProperty("lastUpdatedTime", time);
        t.addProperty("locationTimeInNumeric", time);
        JsonArray stores = new JsonArray();
        int status = 0;
        for (JsonObject b : s.beatsOf(m)) {
            for (JsonElement e : b.getAsJsonArray("stores")) {
                stores.add(AuthApi.str(e.getAsJsonObject(), "prmStoreName"));
                if (e.getAsJsonObject().get("status").getAsInt() == BeatApi.CHECKED_IN) {
                    status = 1;
                    t.addProperty("checkedInOn", AuthApi.str(e.getAsJsonObject(), "checkedInTime"));
                }
            }
        }
        t.addProperty("status", status);
        t.addProperty("statusOnStore", status);
        t.add("storeList", stores);
        return t;
    }

    /**
     * GET /picture/<employeeId>.jpg: a seeded employee's picture, a head-and-shoulders outline
     * on a background of the employee's own colour (from the id); 404 for an unknown id.
     */
    static void picture(HttpExchange ex, State s) throws IOException {
        String file = ex.getRequestURI().getPath().replaceAll(".*/", "");
        State.User u = file.endsWith(".jpg") ? byEmpId(s, file.substring(0, file.length() - 4)) : null;
        if (u == null) {
            Backend.log("GET " + ex.getRequestURI() + " -> 404");
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color colour = new Color(AuthApi.str(u.profile, "employeeId").hashCode() & 0x7F7F7F);
        g.setColor(colour);
        g.fillRect(0, 0, 96, 96);
        g.setColor(colour.brighter().brighter());
        g.fillOval(30, 14, 36, 36);
        g.fillOval(14, 56, 68, 60);
        g.dispose();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "jpg", jpeg);
        Backend.log("GET " + ex.getRequestURI() + " -> picture of " + u.userName);
        Backend.send(ex, 200, "image/jpeg", jpeg.toByteArray());
    }
}
