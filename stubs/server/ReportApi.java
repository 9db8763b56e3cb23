// Stand-in for the app's backend server: MTF compliance reports (see Backend).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * MTF summary (252, ComplianceStatsResponse) and the retailers of one summary cell (253,
 * RetailerListResponse), counted from the check-outs at the user's beat stores. "ThirtyForty"
 * stores are those the seed marks isMereThirtyForty 1, "Others" the rest.
 */
final class ReportApi {

    private ReportApi() {
    }

    static void register(Map<Integer, Api> apis) {
        apis.put(252, ReportApi::summary);
        apis.put(253, ReportApi::retailers);
        for (int type : new int[]{110, 111, 112, 115}) {
            apis.put(type, ReportApi::dashboard);
        }
        apis.put(118, ReportApi::dashboardFilters);
        apis.put(154, ReportApi::engineers);
        apis.put(155, ReportApi::slots);
        apis.put(156, ReportApi::slots);
    }

    /** prmId -> {store, month visits, week visits} of the user's beat stores. */
    static Map<String, Object[]> storeVisits(State s, State.User u) {
        Map<String, Object[]> stores = new LinkedHashMap<>();
        synchronized (s) {
            for (JsonObject b : s.beatsOf(u)) {
                for (JsonElement e : b.getAsJsonArray("stores")) {
                    JsonObject st = e.getAsJsonObject();
                    stores.putIfAbsent(AuthApi.str(st, "partnerPrmId"), new Object[]{st, 0, 0});
                }
            }
        }
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        String monthStart = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(month.getTime());
        String weekStart = State.dayString(-6);
        for (JsonObject r : s.records("checkout")) {
            Object[] v = stores.get(AuthApi.str(r, "prmId"));
            String day = r.get("_time").getAsString().substring(0, 10);
            if (v != null && r.get("_user").getAsString().equals(u.userName)) {
                v[1] = (Integer) v[1] + (day.compareTo(monthStart) >= 0 ? 1 : 0);
                v[2] = (Integer) v[2] + (day.compareTo(weekStart) >= 0 ? 1 : 0);
            }
        }
        return stores;
    }

    static String monthBucket(int n) {
        return n == 0 ? "Nil" : n <= 4 ? "OneFour" : n <= 9 ? "FiveNine" : "TenPlus";
    }

    static String weekBucket(int n) {
        return n == 0 ? "Nil" : n == 1 ? "One" : n <= 3 ? "TwoThree" : "FourPlus";
    }

    static String group(JsonObject store) {
        return store.has("isMereThirtyForty") && store.get("isMereThirtyForty").getAsInt() == 1 ? "ThirtyForty" : "Others";
    }

    static JsonObject summary(Backend.Call c, State s) {
        JsonObject r = new JsonObject();
        for (String g : new String[]{"ThirtyForty", "Others"}) {
            for (String b : new String[]{"Nil", "OneFour", "FiveNine", "TenPlus"}) {
                r.addProperty("MTD" + g + b, 0);
            }
            for (String b : new String[]{"Nil", "One", "TwoThree", "FourPlus"}) {
                r.addProperty("Weekly" + g + b, 0);
            }
        }
        Map<String, Object[]> stores = storeVisits(s, c.user);
        for (Object[] v : stores.values()) {
            String g = group((JsonObject) v[0]);
            String m = "MTD" + g + monthBucket((Integer) v[1]);
            String w = "Weekly" + g + weekBucket((Integer) v[2]);
            r.addProperty(m, r.get(m).getAsInt() + 1);
            r.addProperty(w, r.get(w).getAsInt() + 1);
        }
        int workDays = 0;
        int compliantDays = TeamApi.visitDays(s, c.user).size();
        Calendar day = Calendar.getInstance();
        int today = day.get(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= today; d++) {
            day.set(Calendar.DAY_OF_MONTH, d);
            workDays += day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 0 : 1;
        }
        r.addProperty("MTDWorkDays", workDays);
        r.addProperty("MTDCompliantDays", Math.min(compliantDays, workDays));
        r.addProperty("WeeklyCompliantDays", Math.min(compliantDays, 6));
        r.addProperty("MappedRetailers", stores.size());
        r.addProperty("isApplicable", 1);
        r.addProperty("EmpId", AuthApi.str(c.user.profile, "employeeId"));
        r.addProperty("Name", AuthApi.str(c.user.profile, "firstName") + " " + AuthApi.str(c.user.profile, "lastName"));
        r.addProperty("Job_Role", AuthApi.str(c.user.profile, "scope"));
        r.addProperty("DateOfUpdate", State.now());
        return Api.ok(r);
    }

    /** The retailers counted in one cell, e.g. "MTDThirtyFortyNil" or "MTDTotalOneFour". */
    static JsonObject retailers(Backend.Call c, State s) {
        String key = c.str("keyword");
        JsonArray list = new JsonArray();
        int n = 0;
        for (Map.Entry<String, Object[]> e : storeVisits(s, c.user).entrySet()) {
            JsonObject st = (JsonObject) e.getValue()[0];
            boolean weekly = key.startsWith("Weekly");
            int visits = (Integer) e.getValue()[weekly ? 2 : 1];
            String g = key.contains("Total") ? "Total" : group(st);
            String cell = (weekly ? "Weekly" : "MTD") + g + (weekly ? weekBucket(visits) : monthBucket(visits));
            if (cell.equals(key)) {
                JsonObject o = new JsonObject();
                o.addProperty("SrNo", String.valueOf(++n));
                o.addProperty("RetailerID", e.getKey());
                o.addProperty("RetailerName", AuthApi.str(st, "prmStoreName"));
                list.add(o);
            }
        }
        return Api.ok(list);
    }

    static JsonObject trend(int itemId, String title, int count, int total) {
        JsonObject o = new JsonObject();
        o.addProperty("itemId", itemId);
        o.addProperty("title", title);
        o.addProperty("count", count);
        o.addProperty("percentage", total == 0 ? 0 : 100.0 * count / total);
        o.addProperty("type", itemId);
        return o;
    }

    /**
     * DashboardResponse2: 110 trackees (the team: checked in now or not), 111 stores (visited
     * today or not), 112 / 115 self reports; graphData = visits per day of the last 7 days.
     */
    static JsonObject dashboard(Backend.Call c, State s) {
        java.util.List<State.User> people = TeamApi.teamOf(s, c.user);
        if (people.isEmpty()) {
            people = java.util.Collections.singletonList(c.user);
        }
        JsonArray items = new JsonArray();
        String today = State.dayString(0);
        if (c.type == 110) {
            int active = 0;
            for (State.User m : people) {
                active += TeamApi.teamMember(s, m).get("status").getAsInt();
            }
            items.add(trend(1, "Checked in", active, people.size()));
            items.add(trend(2, "Not checked in", people.size() - active, people.size()));
        } else if (c.type == 111) {
            int total = 0, visited = 0;
            for (State.User m : people) {
                for (Object[] v : storeVisits(s, m).values()) {
                    total++;
                    visited += AuthApi.str((JsonObject) v[0], "lastVisited").startsWith(today) ? 1 : 0;
                }
            }
            items.add(trend(1, "Visited today", visited, total));
            items.add(trend(2, "Not visited", total - visited, total));
        } else {
            int n = 0;
            for (State.User m : people) {
                java.util.List<JsonObject> day = TeamApi.visitDays(s, m).get(today);
                n += day == null ? 0 : day.size();
            }
            items.add(trend(1, "Self reports today", n, n));
        }
        JsonArray graph = new JsonArray();
        for (int d = -6; d <= 0; d++) {
            String day = State.dayString(d);
            int n = 0;
            for (State.User m : people) {
                java.util.List<JsonObject> v = TeamApi.visitDays(s, m).get(day);
                n += v == null ? 0 : v.size();
            }
            JsonObject g = new JsonObject();
            g.addProperty("date", day);
            g.addProperty("dateTimeLong", State.parse(day + "T00:00:00"));
            g.addProperty("count", n);
            graph.add(g);
        }
        JsonObject r = new JsonObject();
        r.add("dashboardItemList", items);
        r.add("graphData", graph);
        return Api.ok(r);
    }

    /** DashboardResponse3: the items each dashboard tab can show (lower-case "result"). */
    static JsonObject dashboardFilters(Backend.Call c, State s) {
        JsonObject d = new JsonObject();
        JsonArray trackee = new JsonArray();
        trackee.add(trend(1, "Checked in", 0, 0));
        trackee.add(trend(2, "Not checked in", 0, 0));
        JsonArray store = new JsonArray();
        store.add(trend(1, "Visited today", 0, 0));
        store.add(trend(2, "Not visited", 0, 0));
        JsonArray self = new JsonArray();
        self.add(trend(1, "Self reports today", 0, 0));
        d.add("trackeeDashboardItemList", trackee);
        d.add("storeDashboardItemList", store);
        d.add("selfReportInDashboardItemList", self);
        JsonObject a = Api.status(5001, "Success");
        a.add("result", d);
        return a;
    }

    /** ItemListResponse3: seeded engineers of the type/status asked, nearest first (within 10 km). */
    static JsonObject engineers(Backend.Call c, State s) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement e : BeatApi.seedList(s, "engineers")) {
            JsonObject t = e.getAsJsonObject();
            boolean type = c.str("technicianType").isEmpty() || c.str("technicianType").equalsIgnoreCase(AuthApi.str(t, "technicianType"));
            boolean status = c.str("availabilityStatus").isEmpty() || c.str("availabilityStatus").equalsIgnoreCase(AuthApi.str(t, "availabilityStatus"));
            double d = BeatApi.meters(c.dbl("lat"), c.dbl("lon"), t.get("lat").getAsDouble(), t.get("lon").getAsDouble());
            if (type && status && (c.dbl("lat") == 0 || d <= 10000)) {
                JsonObject o = t.deepCopy();
                o.addProperty("distance", d);
                found.add(o);
            }
        }
        found.sort((x, y) -> Double.compare(x.get("distance").getAsDouble(), y.get("distance").getAsDouble()));
        JsonArray list = new JsonArray();
        for (JsonObject o : found) {
            o.remove("distance");
            list.add(o);
        }
        return Api.ok(list);
    }

    /**
     * BeatListResponse (155, all engineers) / ScheduleResponse (156, one): two-hour slots of the
     * next days with how many appointments the engineers' seeded schedules hold in each.
     */
    static JsonObject slots(Backend.Call c, State s) {
        String empId = c.str("empId");
        JsonArray list = new JsonArray();
        for (int d = 0; d < 3; d++) {
            String day = State.dayString(d);
            for (int h = 9; h < 19; h += 2) {
                String start = String.format(java.util.Locale.US, "%02d:00", h), end = String.format(java.util.Locale.US, "%02d:00", h + 2);
                int n = 0;
                for (JsonElement e : BeatApi.seedList(s, "engineers")) {
                    JsonObject t = e.getAsJsonObject();
                    if ((empId.isEmpty() || empId.equals(AuthApi.str(t, "empId"))) && t.has("schedule")
                            && t.getAsJsonObject("schedule").has(start)) {
                        n++;
                    }
                }
                JsonObject o = new JsonObject();
                o.addProperty("startDateTime", day + "T" + start + ":00");
                o.addProperty("endDateTime", day + "T" + end + ":00");
                o.addProperty("startTime", start);
                o.addProperty("endTime", end);
                o.addProperty("numberOfAppointment", n);
                list.add(o);
            }
        }
        return Api.ok(list);
    }
}
