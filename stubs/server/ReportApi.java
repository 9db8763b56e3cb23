// Stand-in for the app's backend server: MTF compliance reports, dashboards, performance figures
// and field engineers (see Backend).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * MTF summary (252, ComplianceStatsResponse) and the retailers of one summary cell (253,
 * RetailerListResponse), counted from the check-outs at the user's beat stores (a manager's:
 * the team's). "ThirtyForty" stores are those the seed marks isMereThirtyForty 1, "Others" the
 * rest. Dashboards (110-119), performance (167, seed "performance"), field engineers and their
 * slots (154-156, seed "engineers").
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
        apis.put(119, ReportApi::projectChosen);
        apis.put(154, ReportApi::engineers);
        apis.put(155, ReportApi::slots);
        apis.put(156, ReportApi::slots);
        apis.put(167, ReportApi::performance);
    }

    /**
     * prmId -> {store, month visits, week visits} of the user's beat stores (a manager's: the
     * team's).
     */
    static Map<String, Object[]> storeVisits(State s, State.User u) {
        Map<String, Object[]> stores = new LinkedHashMap<>();
        java.util.List<State.User> people = TeamApi.teamOf(s, u);
        java.util.List<String> names = new java.util.ArrayList<>();
        if (people.isEmpty()) {
            people = java.util.Collections.singletonList(u);
        }
        synchronized (s) {
            for (State.User m : people) {
                names.add(m.userName);
                for (JsonObject b : s.beatsOf(m)) {
                    for (JsonElement e : b.getAsJsonArray("stores")) {
                        JsonObject st = e.getAsJsonObject();
                        stores.putIfAbsent(AuthApi.str(st, "partnerPrmId"), new Object[]{st, 0, 0});
                    }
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
            if (v != null && names.contains(r.get("_user").getAsString())) {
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

    /** The retailers counted in one cell ("Keyword"), e.g. "MTDThirtyFortyNil" or "MTDTotalOneFour". */
    static JsonObject retailers(Backend.Call c, State s) {
        String key = c.str("Keyword");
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

    /** The user's dashboard item lists (login profile) by data type: 1 trackees, 2 stores, 3 self reports. */
    static final String[] ITEM_LISTS = {"", "trackeeDashboardItemList", "storeDashboardItemList", "selfReportInDashboardItemList"};

    /** The dashboard tabs by data type, the parent of a top-level cell. */
    static final String[] TABS = {"", "Trackees", "Stores", "Self Report Ins"};

    /**
     * A dashboard cell: the item of the user's list (its title) with a count out of total; a tap
     * on it asks for the next level with this item as main type under the parent asked. The
     * level's header names the item and its parent (the tab at the top level).
     */
    static JsonObject trend(State.User u, int dataType, int itemId, int parentId, int count, int total) {
        JsonObject o = new JsonObject();
        o.addProperty("itemId", itemId);
        String title = title(u, dataType, itemId);
        o.addProperty("title", title);
        o.addProperty("count", count);
        o.addProperty("percentage", total == 0 ? 0 : 100.0 * count / total);
        o.addProperty("type", itemId);
        o.addProperty("maintypeID", itemId);
        o.addProperty("parenttypeID", parentId);
        o.addProperty("maintypeTitle", title);
        o.addProperty("parenttypeTitle", parentId == 0 ? TABS[dataType] : title(u, dataType, parentId));
        return o;
    }

    /** The title of an item of the user's list of this data type, or "". */
    static String title(State.User u, int dataType, int itemId) {
        for (JsonElement e : u.profile.has(ITEM_LISTS[dataType]) ? u.profile.getAsJsonArray(ITEM_LISTS[dataType]) : new JsonArray()) {
            if (e.getAsJsonObject().get("itemId").getAsInt() == itemId) {
                return e.getAsJsonObject().get("title").getAsString();
            }
        }
        return "";
    }

    /** Whether the project id asked for is one of the user's (login profile). */
    static boolean assigned(Backend.Call c) {
        boolean assigned = false;
        for (JsonElement e : c.user.profile.has("assignedProjectList") ? c.user.profile.getAsJsonArray("assignedProjectList") : new JsonArray()) {
            assigned |= e.getAsJsonObject().get("projectId").getAsInt() == c.num("projectId");
        }
        return assigned;
    }

    /** 119 (the dashboard's project picker): the project the user chose, accepted if it is theirs. */
    static JsonObject projectChosen(Backend.Call c, State s) {
        if (!assigned(c)) {
            return Api.status(5002, "Project " + c.num("projectId") + " is not assigned to you");
        }
        s.record("dashboardproject", c.user, c.req);
        return Api.status(5001, "Project " + c.str("projectName") + " selected");
    }

    /**
     * DashboardResponse2 of one of the user's projects: 110 (or dataType 1) trackees, the team
     * checked in now or not; 111 (2) stores, visited today or not; 112 (3) self reports today;
     * 115 the level asked below a tapped cell (dataType, mainTypeId). graphData = visits per day
     * of the last 7 days.
     */
    static JsonObject dashboard(Backend.Call c, State s) {
        if (!assigned(c)) {
            return Api.status(5002, "Project " + c.num("projectId") + " is not assigned to you");
        }
        int dataType = c.type == 110 ? 1 : c.type == 111 ? 2 : c.type == 112 ? 3 : Math.max(1, Math.min(3, c.num("dataType")));
        int parent = c.num("mainTypeId");
        java.util.List<State.User> people = TeamApi.teamOf(s, c.user);
        if (people.isEmpty()) {
            people = java.util.Collections.singletonList(c.user);
        }
        JsonArray items = new JsonArray();
        String today = State.dayString(0);
        if (dataType == 1) {
            int active = 0;
            for (State.User m : people) {
                active += TeamApi.teamMember(s, m).get("status").getAsInt();
            }
            items.add(trend(c.user, 1, 1, parent, active, people.size()));
            items.add(trend(c.user, 1, 2, parent, people.size() - active, people.size()));
        } else if (dataType == 2) {
            int total = 0, visited = 0;
            for (State.User m : people) {
                for (Object[] v : storeVisits(s, m).values()) {
                    total++;
                    visited += AuthApi.str((JsonObject) v[0], "lastVisited").startsWith(today) ? 1 : 0;
                }
            }
            items.add(trend(c.user, 2, 1, parent, visited, total));
            items.add(trend(c.user, 2, 2, parent, total - visited, total));
        } else {
            int n = 0;
            for (State.User m : people) {
                java.util.List<JsonObject> day = TeamApi.visitDays(s, m).get(today);
                n += day == null ? 0 : day.size();
            }
            items.add(trend(c.user, 3, 1, parent, n, n));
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

    /**
     * DashboardResponse3 (lower-case "result"): the items each dashboard tab can show, from the
     * user's profile, as top-level cells (the app keeps them as the tab's cells until it refreshes).
     */
    static JsonObject dashboardFilters(Backend.Call c, State s) {
        JsonObject d = new JsonObject();
        for (int type = 1; type < ITEM_LISTS.length; type++) {
            JsonArray items = new JsonArray();
            for (JsonElement e : c.user.profile.has(ITEM_LISTS[type]) ? c.user.profile.getAsJsonArray(ITEM_LISTS[type]) : new JsonArray()) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("maintypeID", o.get("itemId").getAsInt());
                o.addProperty("parenttypeID", 0);
                o.addProperty("maintypeTitle", AuthApi.str(o, "title"));
                o.addProperty("parenttypeTitle", TABS[type]);
                items.add(o);
            }
            d.add(ITEM_LISTS[type], items);
        }
        JsonObject a = Api.status(5001, "Success");
        a.add("result", d);
        return a;
    }

    /**
     * ItemListResponse3: seeded engineers of the type asked ("t", the app's default, or none: any
     * type) within 10 km, nearest first. Status "A" (the app's default) lists the available
     * engineers without a booking between the request's start and end; another status those of
     * that status.
     */
    static JsonObject engineers(Backend.Call c, State s) {
        JsonArray list = new JsonArray();
        String status = c.str("availabilityStatus");
        for (JsonObject t : engineersNear(c, s)) {
            boolean ok = status.equals("A") ? free(t, c.str("startDate"), c.str("endDate"))
                    : status.isEmpty() || status.equalsIgnoreCase(AuthApi.str(t, "availabilityStatus"));
            if (ok) {
                t.remove("distance");
                list.add(t);
            }
        }
        return Api.ok(list);
    }

    /** Copies of the seeded engineers of the request's type within 10 km of its point, nearest first. */
    static java.util.List<JsonObject> engineersNear(Backend.Call c, State s) {
        String type = c.str("technicianType");
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement e : BeatApi.seedList(s, "engineers")) {
            JsonObject t = e.getAsJsonObject();
            boolean typeOk = type.isEmpty() || type.equals("t") || type.equalsIgnoreCase(AuthApi.str(t, "technicianType"));
            double d = BeatApi.meters(c.dbl("lat"), c.dbl("lon"), t.get("lat").getAsDouble(), t.get("lon").getAsDouble());
            if (typeOk && (c.dbl("lat") == 0 || d <= 10000)) {
                JsonObject o = t.deepCopy();
                o.addProperty("distance", d);
                found.add(o);
            }
        }
        found.sort((x, y) -> Double.compare(x.get("distance").getAsDouble(), y.get("distance").getAsDouble()));
        return found;
    }

    /**
     * Whether an engineer is available ("A") with no booking from start to end
     * ("yyyy-MM-ddTHH:mm:ss"; the seeded schedule's "HH:mm" bookings are today's).
     */
    static boolean free(JsonObject engineer, String start, String end) {
        if (!AuthApi.str(engineer, "availabilityStatus").equals("A")) {
            return false;
        }
        if (engineer.has("schedule")) {
            for (String time : engineer.getAsJsonObject("schedule").keySet()) {
                String booked = State.dayString(0) + "T" + time + ":00";
                if (booked.compareTo(start) >= 0 && (end.isEmpty() || booked.compareTo(end) < 0)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * BeatListResponse (155, the engineers of the type near the point) / ScheduleResponse (156,
     * engineer "id"): the app's two-hour slots (08:00 to 20:00) of each day from startDate to
     * endDate, with how many of those engineers are free in each (numberOfAppointment).
     */
    static JsonObject slots(Backend.Call c, State s) {
        java.util.List<JsonObject> engineers = new java.util.ArrayList<>();
        for (JsonObject t : engineersNear(c, s)) {
            if (c.type == 155 || AuthApi.str(t, "empId").equals(c.str("id"))) {
                engineers.add(t);
            }
        }
        String from = c.str("startDate").length() >= 10 ? c.str("startDate").substring(0, 10) : State.dayString(0);
        String to = c.str("endDate").length() >= 10 ? c.str("endDate").substring(0, 10) : from;
        JsonArray list = new JsonArray();
        for (int d = 0; d < 31 && State.dayString(d).compareTo(to) <= 0; d++) {
            String day = State.dayString(d);
            if (day.compareTo(from) < 0) {
                continue;
            }
            for (int h = 8; h < 20; h += 2) {
                String start = String.format(java.util.Locale.US, "%02d:00:00", h), end = String.format(java.util.Locale.US, "%02d:00:00", h + 2);
                int n = 0;
                for (JsonObject t : engineers) {
                    n += free(t, day + "T" + start, day + "T" + end) ? 1 : 0;
                }
                JsonObject o = new JsonObject();
                o.addProperty("startDateTime", day + "T" + start);
                o.addProperty("endDateTime", day + "T" + end);
                o.addProperty("startTime", start);
                o.addProperty("endTime", end);
                o.addProperty("numberOfAppointment", n);
                list.add(o);
            }
        }
        return Api.ok(list);
    }

    /**
     * DataListResponse (167): per agent id asked (comma-separated "agents") the seeded figures of
     * the service type asked ("types"), with the retailers the agent visited today (ftd) and this
     * month (mtd), as of the seed's update time today.
     */
    static JsonObject performance(Backend.Call c, State s) {
        JsonObject seed = s.seed.has("performance") ? s.seed.getAsJsonObject("performance") : new JsonObject();
        String month = State.dayString(0).substring(0, 8);
        JsonArray list = new JsonArray();
        for (String agent : c.str("agents").split(",")) {
            State.User u = TeamApi.byEmpId(s, agent.trim());
            JsonObject figures = seed.has(agent.trim()) ? seed.getAsJsonObject(agent.trim()) : null;
            if (u == null || figures == null || !figures.has(c.str("types"))) {
                continue;
            }
            JsonObject o = figures.getAsJsonObject(c.str("types")).deepCopy();
            java.util.Set<String> today = new java.util.HashSet<>(), mtd = new java.util.HashSet<>();
            for (JsonObject r : s.records("checkout")) {
                if (r.get("_user").getAsString().equals(u.userName) && r.get("_time").getAsString().startsWith(month)) {
                    mtd.add(AuthApi.str(r, "prmId"));
                    if (r.get("_time").getAsString().startsWith(State.dayString(0))) {
                        today.add(AuthApi.str(r, "prmId"));
                    }
                }
            }
            o.addProperty("Type", c.num("types"));
            o.addProperty("agent_id", agent.trim());
            o.addProperty("data_update_date", State.dayString(0) + "T" + AuthApi.str(seed, "updatedAt"));
            o.addProperty("ftd_retailers", today.size());
            o.addProperty("mtd_retailers", mtd.size());
            list.add(o);
        }
        return Api.ok(list);
    }
}
