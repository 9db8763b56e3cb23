// Stand-in for the app's backend server: the main screen's daily requests, notifications,
// self reports, uploads and log sheets (see Backend).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.TreeMap;

/**
 * My data (140), reminders (258 JSV, 273 JHD, 275 JDSS), JSV follow-up calendar (257, 258),
 * diary calendar (260), COVID url (230), LMS (180, 231, 224 course, 225 quiz result, 297/298 the
 * day's feeling question and answer), notifications (45, 163), self-report check-in/out (142), image uploads (143,
 * 158, 172, 182, 262, 263), log sheets (276, 283, 285 upload; 282, 284 read), FR status (227).
 */
final class MiscApi {

    /** Answer when there is nothing to remind (the screens return quietly). */
    static final int NOTHING = 5004;

    private MiscApi() {
    }

    static void register(Map<Integer, Api> apis) {
        apis.put(140, MiscApi::myData);
        apis.put(257, MiscApi::jsvCalendar);
        apis.put(258, MiscApi::jsvVisitsOfDay);
        apis.put(273, (c, s) -> reminder(c, s, "jhdReminder"));
        apis.put(275, (c, s) -> reminder(c, s, "jdssReminder"));
        apis.put(260, MiscApi::calendar);
        apis.put(230, MiscApi::covidUrl);
        apis.put(231, MiscApi::trainings);
        apis.put(224, MiscApi::lmsAssignment);
        apis.put(225, MiscApi::lmsQuizResult);
        apis.put(297, MiscApi::feelingQuestion);
        apis.put(298, MiscApi::feelingAnswer);
        apis.put(180, MiscApi::lms);
        apis.put(45, MiscApi::notifications);
        apis.put(163, MiscApi::leadDecision);
        apis.put(142, MiscApi::selfReport);
        for (int t : new int[]{143, 158, 172, 182, 262, 263}) {
            apis.put(t, MiscApi::upload);
        }
        for (int t : new int[]{276, 283, 285}) {
            apis.put(t, MiscApi::logSheetUpload);
        }
        apis.put(282, MiscApi::logSheets);
        apis.put(284, MiscApi::logSheets);
        apis.put(27, MiscApi::placeSearch);
        apis.put(237, MiscApi::nearbyBuildings);
        apis.put(244, MiscApi::visitsOfDay);
        apis.put(245, MiscApi::addDiary);
        apis.put(246, MiscApi::diary);
        apis.put(243, (c, s) -> {
            JsonObject r = new JsonObject();
            r.addProperty("CurrentDateTime", System.currentTimeMillis());
            return Api.ok(r);
        });
        apis.put(227, (c, s) -> {
            s.record("fr", c.user, c.req);
            return Api.status(5001, "Updated");
        });
    }

    /** A per-user list of the seed (an object keyed by domain id), copied. */
    static JsonArray userList(State s, State.User u, String name) {
        if (s.seed.has(name) && s.seed.getAsJsonObject(name).has(u.userName)) {
            return s.seed.getAsJsonObject(name).getAsJsonArray(u.userName).deepCopy();
        }
        return new JsonArray();
    }

    /** GeocodeResponse2: the server's places and stores matching the query text, or around the point asked. */
    static JsonObject placeSearch(Backend.Call c, State s) {
        JsonArray list = new JsonArray();
        // nearby places (LocationTypeRequest LAT/LON/TYPE): within 5 km of the point, of TYPE if one is asked, nearest first
        boolean nearby = !c.str("LAT").isEmpty();
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonObject p : MapsApi.places(s)) {
            double d = nearby ? BeatApi.meters(c.dbl("LAT"), c.dbl("LON"), p.get("lat").getAsDouble(), p.get("lng").getAsDouble()) : 0;
            if (nearby ? d <= 5000 && (c.str("TYPE").isEmpty() || c.str("TYPE").equalsIgnoreCase(AuthApi.str(p, "type")))
                    : !c.str("query").trim().isEmpty() && MapsApi.matches(p, c.str("query"))) {
                JsonObject a = new JsonObject();
                a.addProperty("fullAddress", AuthApi.str(p, "name") + ", " + AuthApi.str(p, "address"));
                a.add("lat", p.get("lat"));
                a.add("lon", p.get("lng"));
                a.addProperty("placeId", AuthApi.str(p, "id"));
                a.addProperty("_d", d);
                found.add(a);
            }
        }
        found.sort((x, y) -> Double.compare(x.get("_d").getAsDouble(), y.get("_d").getAsDouble()));
        for (JsonObject a : found) {
            a.remove("_d");
            list.add(a);
        }
        JsonObject response = new JsonObject();
        response.add("addressList", list);
        JsonObject r = new JsonObject();
        r.add("response", response);
        return Api.ok(r);
    }

    /** LocationSearchResponse: the seeded buildings within 2 km of lat/lon, nearest first. */
    static JsonObject nearbyBuildings(Backend.Call c, State s) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement e : BeatApi.seedList(s, "places")) {
            JsonObject p = e.getAsJsonObject();
            double d = BeatApi.meters(c.dbl("lat"), c.dbl("lon"), p.get("lat").getAsDouble(), p.get("lng").getAsDouble());
            if ("building".equals(AuthApi.str(p, "type")) && d <= 2000) {
                JsonObject b = new JsonObject();
                JsonObject location = new JsonObject();
                location.add("lat", p.get("lat"));
                location.add("lng", p.get("lng"));
                b.add("location", location);
                b.add("latitude", p.get("lat"));
                b.add("longitude", p.get("lng"));
                b.addProperty("distance_in_meters", Math.round(d));
                b.addProperty("shopContactName", AuthApi.str(p, "name"));
                b.addProperty("societycomplexname", AuthApi.str(p, "name"));
                b.addProperty("fullAddress", AuthApi.str(p, "address"));
                b.addProperty("partnerPrmId", AuthApi.str(p, "id"));
                b.addProperty("city", "Mumbai");
                b.addProperty("state", "Maharashtra");
                b.addProperty("type", "BUILDING");
                b.addProperty("typename", "Building");
                b.addProperty("numberofflats", p.has("flats") ? p.get("flats").getAsInt() : 0);
                b.addProperty("rfsstate", AuthApi.str(p, "rfs"));
                found.add(b);
            }
        }
        found.sort((x, y) -> Double.compare(x.get("distance_in_meters").getAsDouble(), y.get("distance_in_meters").getAsDouble()));
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        JsonObject a = Api.ok(list);
        a.addProperty("TransactionId", c.str("TransactionId"));
        return a;
    }

    /** AttendanceResponse: the user's record with today's first check-in and last check-out. */
    static JsonObject myData(Backend.Call c, State s) {
        JsonObject p = c.user.profile;
        JsonObject r = new JsonObject();
        r.addProperty("name", AuthApi.str(p, "firstName") + " " + AuthApi.str(p, "lastName"));
        r.addProperty("empId", AuthApi.str(p, "employeeId"));
        r.addProperty("domainId", c.user.userName);
        r.addProperty("emailId", AuthApi.str(p, "email"));
        r.addProperty("mobileNumber", AuthApi.str(p, "mobile"));
        r.addProperty("workLocationId", AuthApi.str(p, "agentCode"));
        r.addProperty("shiftStartTime", "09:00");
        r.addProperty("shiftEndTime", "18:00");
        r.addProperty("empType", AuthApi.str(p, "empType"));
        r.addProperty("dayType", "WD");
        String today = State.dayString(0);
        for (JsonObject in : s.records("checkin")) {
            if (in.get("_user").getAsString().equals(c.user.userName) && in.get("_time").getAsString().startsWith(today)) {
                if (!r.has("punchInTime")) {
                    r.addProperty("punchInTime", in.get("_time").getAsString());
                    r.add("punchInLat", in.get("latitude"));
                    r.add("punchInLon", in.get("longitude"));
                }
            }
        }
        for (JsonObject out : s.records("checkout")) {
            if (out.get("_user").getAsString().equals(c.user.userName) && out.get("_time").getAsString().startsWith(today)) {
                r.addProperty("punchOutTime", out.get("_time").getAsString());
                r.add("punchOutLat", out.get("latitude"));
                r.addProperty("punchOutLon", AuthApi.str(out, "longitude"));
            }
        }
        r.addProperty("LASTMODIFIEDON", State.now());
        return Api.ok(r);
    }

    /** ErrorMessageResponse / MessageResponse: the seeded reminder text, or 5004 when none. */
    static JsonObject reminder(Backend.Call c, State s, String name) {
        if (!s.seed.has(name) || !s.seed.getAsJsonObject(name).has(c.user.userName)) {
            return Api.status(NOTHING, "No reminder");
        }
        JsonObject r = new JsonObject();
        r.addProperty("Message", s.seed.getAsJsonObject(name).get(c.user.userName).getAsString());
        return Api.ok(r);
    }

    /**
     * CalendarResponse: the days of the last 30 with a visit, as dd-MM-yyyy; visitStatus 1 (red)
     * while a visit lacks its diary, 3 (green) once the diary is kept.
     */
    static JsonObject calendar(Backend.Call c, State s) {
        TreeMap<String, Integer> days = new TreeMap<>();
        for (int i = -29; i <= 0; i++) {
            days.put(State.dayString(i), 0);
        }
        for (String kind : new String[]{"checkout", "selfreport"}) {
            for (JsonObject r : s.records(kind)) {
                String day = r.get("_time").getAsString().substring(0, 10);
                if (r.get("_user").getAsString().equals(c.user.userName) && days.containsKey(day)) {
                    days.put(day, 1);
                }
            }
        }
        for (JsonObject r : s.records("diary")) {
            String day = AuthApi.str(r, "visitDate");
            if (r.get("_user").getAsString().equals(c.user.userName) && days.containsKey(day)) {
                days.put(day, 3);
            }
        }
        JsonArray visitData = new JsonArray();
        for (Map.Entry<String, Integer> e : days.entrySet()) {
            if (e.getValue() == 0) {
                continue;
            }
            JsonObject d = new JsonObject();
            String k = e.getKey();
            d.addProperty("date", ddMMyyyy(k));
            d.addProperty("visitStatus", e.getValue());
            visitData.add(d);
        }
        JsonObject r = new JsonObject();
        r.addProperty("calendarDays", 30);
        r.addProperty("editableDays", 3);
        r.addProperty("selfReportTypes", "");
        r.add("visitData", visitData);
        return Api.ok(r);
    }

    static JsonObject covidUrl(Backend.Call c, State s) {
        s.record("cvd", c.user, c.req);
        JsonObject r = new JsonObject();
        r.addProperty("covidurl", s.seed.has("covidUrl") ? s.seed.get("covidUrl").getAsString() : "");
        return Api.ok(r);
    }

    /**
     * LmsAssignmentResponse: the seeded LMS settings of the user, or none assigned; lmsConfiguration
     * is the LMS switch the app keeps as LMS_CONFIGURATION, a number (0 off).
     */
    static JsonObject lms(Backend.Call c, State s) {
        JsonObject r = new JsonObject();
        r.addProperty("lmsStatus", "0");
        r.addProperty("lmsMessage", "No course assigned");
        r.addProperty("lmsConfiguration", "1");
        r.addProperty("lmsSkipConfig", "1");
        r.addProperty("lmsCode", "");
        r.addProperty("lmsUrl", "");
        if (s.seed.has("lms") && s.seed.getAsJsonObject("lms").has(c.user.userName)) {
            for (Map.Entry<String, JsonElement> e : s.seed.getAsJsonObject("lms").getAsJsonObject(c.user.userName).entrySet()) {
                r.add(e.getKey(), e.getValue());
            }
        }
        return Api.ok(r);
    }

    /** DataListResponse2: the user's notifications, newest first. */
    static JsonObject notifications(Backend.Call c, State s) {
        JsonArray list = userList(s, c.user, "notifications");
        JsonArray out = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonObject n = list.get(i).getAsJsonObject();
            if (!n.has("messageTime")) {
                n.addProperty("messageTime", State.now());
            }
            // a lead notification's info starts "id:<prospect id>|", the id its decision (163) sends
            String[] info = AuthApi.str(n, "info").split("\\|")[0].split(":");
            boolean decided = false;
            for (JsonObject d : s.records("leaddecision")) {
                decided |= d.get("_user").getAsString().equals(c.user.userName) && info.length > 1 && info[1].equals(AuthApi.str(d, "prospectId"));
            }
            if (!decided) {
                out.add(n);
            }
        }
        return Api.ok(out);
    }

    /** PlainResponse: a kept/rejected lead from a notification. */
    static JsonObject leadDecision(Backend.Call c, State s) {
        s.record("leaddecision", c.user, c.req);
        return Api.status(5001, "Lead updated");
    }

    /**
     * ReminderResponse: a self-report check-in (actionType 1) opens a visit with a new report id;
     * the check-out (2) of that report id completes it (only completed visits count).
     */
    static JsonObject selfReport(Backend.Call c, State s) {
        int reportId;
        synchronized (s) {
            JsonObject r = c.req.deepCopy();
            if (c.num("actionType") == 1) {
                reportId = s.records("selfcheckin").size() + s.records("selfreport").size() + 1;
                r.addProperty("reportId", reportId);
                s.record("selfcheckin", c.user, r);
            } else {
                reportId = c.num("reportId") > 0 ? c.num("reportId") : s.records("selfcheckin").size() + s.records("selfreport").size() + 1;
                r.addProperty("reportId", reportId);
                s.record("selfreport", c.user, r);
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("isValidForReminder", c.num("actionType") == 1 ? 0 : 1);
        r.addProperty("IncommingTransactionId", c.str("TransactionId"));
        r.addProperty("reportId", reportId);
        JsonObject a = Api.ok(r);
        a.addProperty("reportId", reportId);
        a.addProperty("isValidForReminder", r.get("isValidForReminder").getAsInt());
        a.addProperty("IncommingTransactionId", c.str("TransactionId"));
        return a;
    }

    /** StringResultResponse: an image kept by the server; Result is its URL. */
    static JsonObject upload(Backend.Call c, State s) {
        JsonObject r = new JsonObject();
        int size = 0;
        for (Map.Entry<String, JsonElement> e : c.req.entrySet()) {
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsString().length() > 256) {
                size += e.getValue().getAsString().length();
            } else {
                r.add(e.getKey(), e.getValue());
            }
        }
        for (byte[] f : c.files.values()) {
            size += f.length;
        }
        r.addProperty("bytes", size);
        r.addProperty("_type", c.type);
        JsonObject a = Api.ok(new JsonPrimitive(keepPhoto(s, c.user, r)));
        // the forms' file uploads (FormUtils) take only this message as success
        a.addProperty("Message", "Successful");
        return a;
    }

    /** Keeps a received file (its "photo" record) and answers the address it is served under. */
    static String keepPhoto(State s, State.User u, JsonObject r) {
        int n;
        synchronized (s) {
            s.record("photo", u, r);
            n = s.records("photo").size();
        }
        return "https://" + reliance.jiobeatplannerx.control.ServerConfig.getHostName()
                + reliance.jiobeatplannerx.control.ServerConfig.DEFAULT_PORT + "/files/" + u.userName + "/" + n + ".jpg";
    }

    /** StringResponse: a day's travel log sheet, kept (a later upload of a day replaces it). */
    static JsonObject logSheetUpload(Backend.Call c, State s) {
        synchronized (s) {
            s.records.computeIfAbsent("logsheet", k -> new java.util.ArrayList<>())
                    .removeIf(r -> r.get("_user").getAsString().equals(c.user.userName)
                            && AuthApi.str(r, "logDate").equals(c.str("logDate")));
            s.record("logsheet", c.user, c.req);
        }
        return Api.ok(new JsonPrimitive("Log sheet saved"));
    }

    /** DistanceLogListResponse: the user's log sheets dated fromDate..toDate (all without dates). */
    static JsonObject logSheets(Backend.Call c, State s) {
        JsonArray list = new JsonArray();
        String from = day(c.str("fromDate")), to = day(c.str("toDate"));
        for (JsonObject r : s.records("logsheet")) {
            String d = day(AuthApi.str(r, "logDate"));
            boolean inRange = from.isEmpty() || to.isEmpty() || d.isEmpty() || (d.compareTo(from) >= 0 && d.compareTo(to) <= 0);
            if (r.get("_user").getAsString().equals(c.user.userName) && inRange) {
                list.add(logSheet(c, r, AuthApi.str(r, "logDate"), AuthApi.str(r, "JSON")));
            }
        }
        for (JsonElement e : userList(s, c.user, "logSheets")) {
            JsonObject seeded = e.getAsJsonObject();
            String d = State.dayString(seeded.get("day").getAsInt());
            boolean inRange = from.isEmpty() || to.isEmpty() || (d.compareTo(from) >= 0 && d.compareTo(to) <= 0);
            if (inRange) {
                String logDate = ddMMyyyy(d);
                JsonArray points = seeded.getAsJsonArray("points").deepCopy();
                for (JsonElement pe : points) {
                    pe.getAsJsonObject().addProperty("date", logDate);
                }
                list.add(logSheet(c, seeded, logDate, points.toString()));
            }
        }
        JsonObject a = Api.ok(list);
        // LogSheetGetRequest names it transactionId
        a.addProperty("IncommingTransactionId", c.str("transactionId").isEmpty() ? c.str("TransactionId") : c.str("transactionId"));
        return a;
    }

    /** LogSheetGetResponse's row: a sheet's distances (from "sheet") on logDate, its points as JSON. */
    static JsonObject logSheet(Backend.Call c, JsonObject sheet, String logDate, String json) {
        JsonObject o = new JsonObject();
        o.addProperty("actualDistance", AuthApi.str(sheet, "actualDistance"));
        o.addProperty("arialDistance", AuthApi.str(sheet, "arialDistance"));
        o.addProperty("empId", AuthApi.str(c.user.profile, "employeeId"));
        o.addProperty("logDate", logDate);
        o.addProperty("fromDate", logDate);
        o.addProperty("toDate", logDate);
        o.addProperty("JSON", json);
        return o;
    }

    /** A yyyy-MM-dd... day as dd-MM-yyyy. */
    static String ddMMyyyy(String day) {
        return day.substring(8, 10) + "-" + day.substring(5, 7) + "-" + day.substring(0, 4);
    }

    /** A date as yyyy-MM-dd from the app's forms (yyyy-MM-dd..., dd-MM-yyyy, dd/MM/yyyy), else "". */
    static String day(String date) {
        for (String f : new String[]{"yyyy-MM-dd", "dd-MM-yyyy", "dd/MM/yyyy"}) {
            try {
                java.text.SimpleDateFormat in = new java.text.SimpleDateFormat(f, java.util.Locale.US);
                in.setLenient(false);
                java.util.Date d = in.parse(date.length() > 10 ? date.substring(0, 10) : date);
                return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(d);
            } catch (java.text.ParseException e) {
                // try the next form
            }
        }
        return "";
    }

    /**
     * VisitTypeResponse: the user's completed self-report visits of a day (VisitReport rows) of the
     * asked report types (selfReportTypes, comma separated; none named: every type), each with its
     * check-in's time and its check-out's.
     */
    static JsonObject visitsOfDay(Backend.Call c, State s) {
        // the app asks for a day as dd-MM-yyyy
        String d = c.str("visitDate");
        String day = d.length() >= 10 ? d.substring(6, 10) + "-" + d.substring(3, 5) + "-" + d.substring(0, 2) : State.dayString(0);
        java.util.List<String> types = new java.util.ArrayList<>();
        for (String t : c.str("selfReportTypes").split(",")) {
            if (!t.trim().isEmpty()) {
                types.add(t.trim());
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject r : s.records("selfreport")) {
            if (r.get("_user").getAsString().equals(c.user.userName) && r.get("_time").getAsString().startsWith(day)) {
                int id = r.get("reportId").getAsInt();
                String type = AuthApi.str(r, "reportType");
                if (!types.isEmpty() && !types.contains(type)) {
                    continue;
                }
                JsonObject in = LeadApi.checkIn(s, c.user, id);
                JsonObject v = new JsonObject();
                v.addProperty("reportId", String.valueOf(id));
                if (!type.isEmpty()) {
                    v.addProperty("reportType", Integer.parseInt(type));
                }
                v.addProperty("cust_name", AuthApi.str(r, "name"));
                v.addProperty("building_name", AuthApi.str(r, "placeName").isEmpty() ? AuthApi.str(r, "address") : AuthApi.str(r, "placeName"));
                v.addProperty("cust_mobile", AuthApi.str(r, "mobileNumber"));
                v.addProperty("purpose", AuthApi.str(r, "formtype"));
                v.addProperty("status", AuthApi.str(r, "status"));
                v.addProperty("storeLat", AuthApi.str(r, "storeLat"));
                v.addProperty("storeLon", AuthApi.str(r, "storeLon"));
                v.addProperty("visitStatus", diaryOf(s, id) == null ? 0 : 1);
                // the diary list's row (VisitReport)
                v.addProperty("prmId", AuthApi.str(r, "channelPartnerId"));
                v.addProperty("prmName", AuthApi.str(r, "prmName").isEmpty() ? AuthApi.str(r, "name") : AuthApi.str(r, "prmName"));
                // a visit kept without its check-in has only its check-out's time
                v.addProperty("checkinTime", (in != null ? in : r).get("_time").getAsString());
                v.addProperty("checkoutTime", r.get("_time").getAsString());
                v.addProperty("isvalid", 1);
                v.addProperty("isDiaryEnabledForStore", 1);
                v.addProperty("isDiarySubmitted", diaryOf(s, id) == null ? 0 : 1);
                list.add(v);
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("type", c.str("selfReportTypes"));
        r.add("visitData", list);
        return Api.ok(r);
    }

    static JsonObject diaryOf(State s, int reportId) {
        JsonObject found = null;
        for (JsonObject d : s.records("diary")) {
            if (d.has("reportId") && d.get("reportId").getAsInt() == reportId) {
                found = d;
            }
        }
        return found;
    }

    /** EmptyResponseB: a diary entry for one of the user's visits (a later one replaces it). */
    static JsonObject addDiary(Backend.Call c, State s) {
        for (JsonObject r : s.records("selfreport")) {
            if (r.get("_user").getAsString().equals(c.user.userName) && r.get("reportId").getAsInt() == c.num("reportId")) {
                JsonObject d = c.req.deepCopy();
                d.addProperty("visitDate", r.get("_time").getAsString().substring(0, 10));
                s.record("diary", c.user, d);
                return Api.status(5001, "Diary saved");
            }
        }
        return Api.status(5002, "Visit not found");
    }

    /** DiaryResponse: the diary text of a visit (empty when none). */
    static JsonObject diary(Backend.Call c, State s) {
        JsonObject d = diaryOf(s, c.num("reportId"));
        JsonObject r = new JsonObject();
        r.addProperty("diaryData", d == null ? "" : AuthApi.str(d, "diaryData"));
        return Api.ok(r);
    }

    // ---- JSV follow-ups ----

    /** The follow-up update (259) last recorded for a visit, or null. */
    static JsonObject jsvUpdate(State s, String reportId) {
        JsonObject found = null;
        for (JsonObject r : s.records("jsvfollowup")) {
            if (AuthApi.str(r, "reportId").equals(reportId)) {
                found = r;
            }
        }
        return found;
    }

    /**
     * The user's seeded JSV visits as VisitReport rows: the follow-up date and time from "day" and
     * "time", moved by a later Follow-Up update; visitStatus 3 once updated with a final status,
     * else 2 when the follow-up day has passed and 1 while it is to come.
     */
    static java.util.List<JsonObject> jsvVisits(State s, State.User u) {
        java.util.List<JsonObject> visits = new java.util.ArrayList<>();
        String today = State.dayString(0);
        for (JsonElement e : userList(s, u, "jsvVisits")) {
            JsonObject v = e.getAsJsonObject();
            String when = State.dayString(v.remove("day").getAsInt()) + "T" + v.remove("time").getAsString();
            int status = 0;
            JsonObject update = jsvUpdate(s, AuthApi.str(v, "reportId"));
            if (update != null) {
                v.addProperty("status", AuthApi.str(update, "status"));
                v.addProperty("cust_remarks", AuthApi.str(update, "cust_remarks"));
                if (!AuthApi.str(update, "cust_mobile").isEmpty()) {
                    v.addProperty("cust_mobile", AuthApi.str(update, "cust_mobile"));
                }
                if ("Follow-Up".equals(AuthApi.str(update, "status"))) {
                    try {
                        java.util.Date d = new java.text.SimpleDateFormat("dd-MM-yyyy HH:mm", java.util.Locale.US)
                                .parse(AuthApi.str(update, "followup_datetimeString"));
                        when = new java.text.SimpleDateFormat(State.DATE_FORMAT, java.util.Locale.US).format(d);
                    } catch (java.text.ParseException ex) {
                        // the follow-up keeps its day
                    }
                } else {
                    status = CalendarVisitStatus.VISITED;
                }
            }
            if (status == 0) {
                status = when.substring(0, 10).compareTo(today) < 0 ? CalendarVisitStatus.MISSED : CalendarVisitStatus.UPCOMING;
            }
            v.addProperty("followup_datetime", when);
            v.addProperty("visitStatus", status);
            visits.add(v);
        }
        return visits;
    }

    /** CalendarDataResponse.CalendarVisit's visitStatus values. */
    static final class CalendarVisitStatus {
        static final int UPCOMING = 1;
        static final int MISSED = 2;
        static final int VISITED = 3;
    }

    /** A visit's follow-up day as dd-MM-yyyy. */
    static String jsvDay(JsonObject visit) {
        return ddMMyyyy(visit.get("followup_datetime").getAsString());
    }

    /**
     * CalendarDataResponse: each day with follow-ups, its count and status (missed before upcoming
     * before visited); 5004 when the user has none.
     */
    static JsonObject jsvCalendar(Backend.Call c, State s) {
        Map<String, JsonObject> days = new TreeMap<>();
        for (JsonObject v : jsvVisits(s, c.user)) {
            JsonObject day = days.computeIfAbsent(jsvDay(v), k -> {
                JsonObject d = new JsonObject();
                d.addProperty("calendarDate", k);
                d.addProperty("visitCount", 0);
                d.addProperty("visitStatus", CalendarVisitStatus.VISITED);
                return d;
            });
            day.addProperty("visitCount", day.get("visitCount").getAsInt() + 1);
            int status = v.get("visitStatus").getAsInt();
            int shown = day.get("visitStatus").getAsInt();
            if (status == CalendarVisitStatus.MISSED || (status == CalendarVisitStatus.UPCOMING && shown == CalendarVisitStatus.VISITED)) {
                day.addProperty("visitStatus", status);
            }
        }
        if (days.isEmpty()) {
            return Api.status(NOTHING, "No follow-ups");
        }
        JsonArray list = new JsonArray();
        days.values().forEach(list::add);
        return Api.ok(list);
    }

    /**
     * VisitReportResponse: the follow-ups of calenderDate (dd-MM-yyyy); with isFollowupOnly "1"
     * (the daily reminder) only those still to be visited; 5004 when there are none.
     */
    static JsonObject jsvVisitsOfDay(Backend.Call c, State s) {
        JsonArray list = new JsonArray();
        for (JsonObject v : jsvVisits(s, c.user)) {
            boolean open = v.get("visitStatus").getAsInt() != CalendarVisitStatus.VISITED;
            if (jsvDay(v).equals(c.str("calenderDate")) && (open || !"1".equals(c.str("isFollowupOnly")))) {
                list.add(v);
            }
        }
        return list.size() == 0 ? Api.status(NOTHING, "No follow-ups for the day") : Api.ok(list);
    }

    // ---- LMS ----

    /** Whether the user has passed the course (a 225 result without wrong answers). */
    static boolean coursePassed(State s, State.User u, String courseId) {
        for (JsonObject r : s.records("lmsresult")) {
            if (r.get("_user").getAsString().equals(u.userName) && AuthApi.str(r, "class_course_id").equals(courseId)
                    && r.get("_passed").getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /** TrainingListResponse: the user's seeded trainings, completed once passed. */
    static JsonObject trainings(Backend.Call c, State s) {
        JsonArray list = userList(s, c.user, "trainings");
        for (JsonElement e : list) {
            JsonObject t = e.getAsJsonObject();
            if (coursePassed(s, c.user, AuthApi.str(t, "class_course_id"))) {
                t.addProperty("IsCompleted", true);
            }
        }
        return Api.ok(list);
    }

    /** The seeded course with its lessons, without the answer key; null when unknown. */
    static JsonObject course(State s, String courseId) {
        if (!s.seed.has("lmsCourses") || !s.seed.getAsJsonObject("lmsCourses").has(courseId)) {
            return null;
        }
        JsonObject course = s.seed.getAsJsonObject("lmsCourses").getAsJsonObject(courseId).deepCopy();
        course.remove("answerKey");
        return course;
    }

    /**
     * AssignmentResponse: the course of class_course_id for the user, "assignment" "true" while it
     * is not passed; a new result id per attempt.
     */
    static JsonObject lmsAssignment(Backend.Call c, State s) {
        String courseId = c.str("class_course_id");
        JsonObject course = course(s, courseId);
        if (course == null) {
            return Api.status(5002, "Course not found");
        }
        return Api.ok(assignment(s, c.user, courseId, course, !coursePassed(s, c.user, courseId)));
    }

    static JsonObject assignment(State s, State.User u, String courseId, JsonObject course, boolean open) {
        JsonObject r = new JsonObject();
        r.addProperty("assignment", open ? "true" : "false");
        r.addProperty("class_course_id", courseId);
        r.addProperty("class_nid", courseId);
        r.addProperty("class_title", AuthApi.str(course, "course_title"));
        r.addProperty("jbp_rfr", u.userName);
        r.addProperty("result_id", "R" + (s.records("lmsresult").size() + 1));
        r.add("course_details", course);
        return r;
    }

    /**
     * ClaimDetailResponse: a quiz result checked against the course's answer key; passed gives
     * "assignment" "false", otherwise the course again ("true") with a new result id.
     */
    static JsonObject lmsQuizResult(Backend.Call c, State s) {
        String courseId = c.str("class_course_id");
        JsonObject course = course(s, courseId);
        if (course == null) {
            return Api.status(5002, "Course not found");
        }
        JsonObject key = s.seed.getAsJsonObject("lmsCourses").getAsJsonObject(courseId).getAsJsonObject("answerKey");
        Map<String, String> given = new java.util.HashMap<>();
        if (c.req.has("answer")) {
            for (JsonElement e : c.req.getAsJsonArray("answer")) {
                given.put(AuthApi.str(e.getAsJsonObject(), "nid"), AuthApi.str(e.getAsJsonObject(), "alternatives_id"));
            }
        }
        boolean passed = true;
        for (Map.Entry<String, JsonElement> k : key.entrySet()) {
            passed &= k.getValue().getAsString().equals(given.get(k.getKey()));
        }
        JsonObject r = c.req.deepCopy();
        r.addProperty("_passed", passed);
        s.record("lmsresult", c.user, r);
        return Api.ok(assignment(s, c.user, courseId, course, !passed));
    }

    /** FeelingResponse: the day's question (the seeded ones in turn by day of the year); 5004 when none. */
    static JsonObject feelingQuestion(Backend.Call c, State s) {
        JsonArray questions = s.seed.has("feelingQuestions") ? s.seed.getAsJsonArray("feelingQuestions") : new JsonArray();
        if (questions.size() == 0) {
            return Api.status(NOTHING, "No question today");
        }
        int day = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_YEAR);
        return Api.ok(questions.get(day % questions.size()).deepCopy());
    }

    /** ApiResponse: an answer to one of the seeded questions with one of its options, kept. */
    static JsonObject feelingAnswer(Backend.Call c, State s) {
        JsonArray questions = s.seed.has("feelingQuestions") ? s.seed.getAsJsonArray("feelingQuestions") : new JsonArray();
        for (JsonElement q : questions) {
            if (AuthApi.str(q.getAsJsonObject(), "questionId").equals(c.str("questionId"))) {
                for (JsonElement a : q.getAsJsonObject().getAsJsonArray("answerOptions")) {
                    if (AuthApi.str(a.getAsJsonObject(), "answerId").equals(c.str("answerId"))) {
                        s.record("feeling", c.user, c.req);
                        return Api.status(5001, "Thank you");
                    }
                }
            }
        }
        return Api.status(5002, "Unknown question or answer");
    }
}
