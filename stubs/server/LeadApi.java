// Stand-in for the app's backend server: the self-report map's check-ins and check-outs and the
// FTTX / Enterprise / JioLink lead updates and appointment calendars (see Backend).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

/**
 * Check-in at a place, partner or lead of a self-report tab (IntResultResponse: Result = the new
 * report id) and its check-out (Result = the report id), kept as "selfcheckin" / "selfreport"
 * records like the single SelfReport/CheckInOut (142); lead accept / reject / location updates
 * (ApiResponse), kept as "leadupdate" records that the lead searches and calendars show (a
 * rejected lead leaves the user's lists); the calendars (161 FTTX, 173 JioLink, 185 Enterprise)
 * list the leads that have an appointment.
 */
final class LeadApi {

    static final int[] CHECK_INS = {59, 60, 61, 78, 86, 94, 148, 159, 170, 183, 193, 198, 210, 218, 233, 248, 280, 290, 295};
    static final int[] CHECK_OUTS = {68, 69, 70, 79, 87, 95, 149, 160, 171, 184, 194, 199, 211, 219, 234, 249, 281, 291, 296};
    /** The lead check-ins (FTTX, Enterprise, JioLink) and the report type of their visits. */
    static final int[][] LEAD_REPORT_TYPES = {{159, 9}, {183, 14}, {170, 17}};

    private LeadApi() {
    }

    static void register(Map<Integer, Api> apis) {
        for (int t : CHECK_INS) {
            apis.put(t, LeadApi::checkIn);
        }
        for (int t : CHECK_OUTS) {
            apis.put(t, LeadApi::checkOut);
        }
        for (int t : new int[]{162, 174, 175, 186, 187, 189, 190}) {
            apis.put(t, LeadApi::update);
        }
        apis.put(161, (c, s) -> calendar(c, s, 9));
        apis.put(173, (c, s) -> calendar(c, s, 15));
        apis.put(185, (c, s) -> calendar(c, s, 14));
    }

    /** The partner or lead id a check-in / check-out names (self-report bean or lead bean). */
    static String prmId(Backend.Call c) {
        return !c.str("channelPartnerId").isEmpty() ? c.str("channelPartnerId") : c.str("PROSPECTID");
    }

    static JsonObject checkIn(Backend.Call c, State s) {
        int reportId;
        synchronized (s) {
            reportId = s.records("selfcheckin").size() + s.records("selfreport").size() + 1;
            JsonObject r = c.req.deepCopy();
            r.addProperty("reportId", reportId);
            r.addProperty("channelPartnerId", prmId(c));
            // a lead's check-in names no report type: its request's (as SelfCounterHelper.getReportType pairs them)
            for (int[] t : LEAD_REPORT_TYPES) {
                if (!r.has("reportType") && t[0] == c.type) {
                    r.addProperty("reportType", t[1]);
                }
            }
            s.record("selfcheckin", c.user, r);
        }
        return Api.ok(new JsonPrimitive(reportId));
    }

    static JsonObject checkOut(Backend.Call c, State s) {
        int reportId = c.num("reportId") > 0 ? c.num("reportId") : c.num("REPORTID");
        JsonObject open = checkIn(s, c.user, reportId);
        if (open == null) {
            return Api.status(5002, "No check-in found for this visit");
        }
        JsonObject r = c.req.deepCopy();
        r.addProperty("reportId", reportId);
        r.addProperty("channelPartnerId", AuthApi.str(open, "channelPartnerId"));
        if (!r.has("reportType") && open.has("reportType")) {
            r.add("reportType", open.get("reportType"));
        }
        s.record("selfreport", c.user, r);
        return Api.ok(new JsonPrimitive(reportId));
    }

    /** The user's self-report or lead check-in of this visit, or null. */
    static JsonObject checkIn(State s, State.User u, int reportId) {
        JsonObject open = null;
        for (JsonObject r : s.records("selfcheckin")) {
            if (r.get("_user").getAsString().equals(u.userName) && r.get("reportId").getAsInt() == reportId) {
                open = r;
            }
        }
        return open;
    }

    static JsonObject update(Backend.Call c, State s) {
        if (c.str("prospectId").isEmpty() && c.str("leadId").isEmpty() && c.str("prospectID").isEmpty()) {
            return Api.status(5002, "Lead not found");
        }
        s.record("leadupdate", c.user, c.req);
        return Api.status(5001, "Lead updated");
    }

    /** The lead's fields as its updates left them (status, appointment date, position moved by 189). */
    static void applyUpdates(State s, JsonObject lead) {
        String id = AuthApi.str(lead, "partnerPrmId");
        for (JsonObject u : s.records("leadupdate")) {
            if (id.equals(AuthApi.str(u, "prospectId"))) {
                if (u.has("leadStatus")) {
                    lead.addProperty("leadstatus", AuthApi.str(u, "leadStatus"));
                }
                // the app sends "yyyy-MM-dd HH:mm:ss" and reads "yyyy-MM-dd'T'HH:mm:ss"; a moved
                // position (189) names none and keeps the appointment
                if (u.has("appointmentDate")) {
                    lead.addProperty("appointmentdate", AuthApi.str(u, "appointmentDate").replace(' ', 'T'));
                }
                // -1: the request names an RJ ID instead of a position
                if (u.has("latChange") && u.get("latChange").getAsDouble() != -1) {
                    lead.add("latitude", u.get("latChange"));
                    lead.add("longitude", u.get("lonChange"));
                }
            }
        }
    }

    /**
     * Whether the user rejected this lead (a rejection carries its reason: 163, kept by the
     * notifications' "leaddecision" records, 175 and 187): it goes back to the pool as new (0001),
     * so it leaves this user's lists.
     */
    static boolean rejected(State s, State.User u, String prmId) {
        for (String kind : new String[]{"leaddecision", "leadupdate"}) {
            for (JsonObject r : s.records(kind)) {
                if (r.get("_user").getAsString().equals(u.userName) && prmId.equals(AuthApi.str(r, "prospectId"))
                        && !AuthApi.str(r, "reason").isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The lead's status code: its last update's, else 0001 (new). */
    static String status(JsonObject lead) {
        String st = AuthApi.str(lead, "leadstatus");
        return st.matches("\\d{4}") ? st : "0001";
    }

    /** LeadListResponse3/4, PoiListResponse: the leads of this pob type with an appointment. */
    static JsonObject calendar(Backend.Call c, State s, int pobType) {
        JsonArray list = new JsonArray();
        for (JsonElement e : BeatApi.seedList(s, "partners")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            if (p.get("pobType").getAsInt() == pobType && !rejected(s, c.user, AuthApi.str(p, "partnerPrmId"))) {
                applyUpdates(s, p);
                if (!AuthApi.str(p, "appointmentdate").isEmpty()) {
                    p.remove("pobType");
                    p.addProperty("type", pobType);
                    list.add(p);
                }
            }
        }
        if (list.size() == 0) {
            return Api.status(5004, "No appointments found");
        }
        return Api.ok(list);
    }
}
