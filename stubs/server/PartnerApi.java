// Stand-in for the app's backend server: the self-report map's partner, place and lead
// searches (see Backend).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Every list search of the self-report tabs answers PobListResponse / HierarchyListResponse
 * (Result: PlannerStore rows) with the seed's "partners" of the tab's pob type (as the app's
 * SelfCounterHelper.getPobTypeOfSearch pairs them), matching the search text, within
 * SEARCH_RADIUS of the point asked, nearest first; a partner the user is checked in at (an open
 * self-report check-in) has status 2; a lead the user rejected is no longer listed for them. A
 * partner's analytics (202, prime merchants) and DSS list (238) come from its seed entry.
 */
final class PartnerApi {

    static final int SEARCH_RADIUS = 5000;

    /** Request type -> pob type of the partners it lists. */
    static final int[][] TYPES = {
            {52, 1}, {62, 1}, {75, 2}, {77, 2}, {83, 3}, {84, 3}, {91, 4}, {92, 4}, {147, 8}, {151, 8},
            {157, 9}, {192, 10}, {196, 10}, {197, 11}, {201, 11}, {209, 12}, {213, 12}, {217, 13}, {221, 13},
            {181, 14}, {168, 15}, {169, 15}, {232, 16}, {236, 16}, {247, 17}, {251, 17}, {277, 18}, {278, 18},
            {287, 19}, {288, 19}, {292, 20}, {293, 20}};

    private PartnerApi() {
    }

    static void register(Map<Integer, Api> apis) {
        for (int[] t : TYPES) {
            final int pobType = t[1];
            apis.put(t[0], (c, s) -> search(c, s, pobType));
        }
        apis.put(50, PartnerApi::channelPartners);
        apis.put(202, PartnerApi::analytics);
        apis.put(238, PartnerApi::dssList);
    }

    /**
     * 50 (Team & POB map, LeadListResponse2): the partners of the request's POB types (pobList;
     * channel partners when it names none) around its position, nearest first.
     */
    static JsonObject channelPartners(Backend.Call c, State s) {
        JsonArray types = c.req.has("pobList") && c.req.get("pobList").isJsonArray() ? c.req.getAsJsonArray("pobList") : new JsonArray();
        if (types.size() == 0) {
            types.add(1);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement t : types) {
            search(c, s, t.getAsInt()).getAsJsonArray("Result").forEach(e -> found.add(e.getAsJsonObject()));
        }
        found.sort((x, y) -> Double.compare(x.get("storeDistToNrst").getAsDouble(), y.get("storeDistToNrst").getAsDouble()));
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        return Api.ok(list);
    }

    /** The seed's partner with this id, or null. */
    static JsonObject partner(State s, String prmId) {
        for (JsonElement e : BeatApi.seedList(s, "partners")) {
            if (AuthApi.str(e.getAsJsonObject(), "partnerPrmId").equals(prmId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** ListResponse: the analytics (key / value rows) of the prime merchant (PrmIdRequest2 PrmID). */
    static JsonObject analytics(Backend.Call c, State s) {
        JsonObject p = partner(s, c.str("PrmID"));
        if (p == null || !p.has("analytics")) {
            return Api.status(5004, "No analytics found");
        }
        return Api.ok(p.getAsJsonArray("analytics").deepCopy());
    }

    /** DssListResponse: the DSS (team members) serving the channel partner (PromotionRequest prmId). */
    static JsonObject dssList(Backend.Call c, State s) {
        JsonObject p = partner(s, c.str("prmId"));
        if (p == null || !p.has("dsslist")) {
            return Api.status(5004, "No DSS found");
        }
        JsonObject r = new JsonObject();
        r.add("dsslist", p.getAsJsonArray("dsslist").deepCopy());
        return Api.ok(r);
    }

    static JsonObject search(Backend.Call c, State s, int pobType) {
        double lat = c.dbl("lat") != 0 ? c.dbl("lat") : c.dbl("Lat");
        double lng = c.dbl("lng") != 0 ? c.dbl("lng") : c.dbl("Lng");
        String text = c.str("searchText").toLowerCase(Locale.ROOT).trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : BeatApi.seedList(s, "partners")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("pobType").getAsInt() != pobType) {
                continue;
            }
            String words = (AuthApi.str(p, "prmStoreName") + " " + AuthApi.str(p, "fullAddress") + " " + AuthApi.str(p, "partnerPrmId")).toLowerCase(Locale.ROOT);
            double d = BeatApi.meters(lat, lng, p.get("latitude").getAsDouble(), p.get("longitude").getAsDouble());
            if ((text.isEmpty() || words.contains(text)) && (lat == 0 || d <= SEARCH_RADIUS)) {
                JsonObject o = p.deepCopy();
                LeadApi.applyUpdates(s, o);
                // the lead tabs ask for one status (fttxLeadType 0001 new, 0002 accepted, 0005 follow-up)
                if (c.str("fttxLeadType").matches("\\d{4}") && !c.str("fttxLeadType").equals(LeadApi.status(o))
                        || LeadApi.rejected(s, c.user, AuthApi.str(p, "partnerPrmId"))) {
                    continue;
                }
                o.remove("pobType");
                o.remove("salesStock"); // answered by 152
                o.addProperty("type", pobType);
                // PlannerStore.storeDistToNrst: in metres for the Team & POB map (50), in km for the
                // self-report searches (their rows show it times 1000 as metres)
                o.addProperty("storeDistToNrst", c.type == 50 ? d : d / 1000);
                o.addProperty("defaultLat", p.get("latitude").getAsDouble());
                o.addProperty("defaultLng", p.get("longitude").getAsDouble());
                o.addProperty("status", checkedIn(s, c.user, AuthApi.str(p, "partnerPrmId")) ? BeatApi.CHECKED_IN : 1);
                found.add(o);
            }
        }
        found.sort((x, y) -> Double.compare(x.get("storeDistToNrst").getAsDouble(), y.get("storeDistToNrst").getAsDouble()));
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        return Api.ok(list);
    }

    /** Whether the user's last self-report check-in at this partner has no check-out yet. */
    static boolean checkedIn(State s, State.User u, String prmId) {
        int reportId = 0;
        for (JsonObject r : s.records("selfcheckin")) {
            if (r.get("_user").getAsString().equals(u.userName)
                    && (prmId.equals(AuthApi.str(r, "channelPartnerId")) || prmId.equals(AuthApi.str(r, "referenceId")))) {
                reportId = r.get("reportId").getAsInt();
            }
        }
        if (reportId == 0) {
            return false;
        }
        for (JsonObject r : s.records("selfreport")) {
            if (r.get("reportId").getAsInt() == reportId) {
                return false;
            }
        }
        return true;
    }
}
