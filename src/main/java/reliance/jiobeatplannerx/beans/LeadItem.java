/*
 * Wraps a PlannerStore lead with its map Marker as a TypedItem subtype.
 */
package reliance.jiobeatplannerx.beans;

import com.google.android.gms.maps.model.Marker;

public class LeadItem extends TypedItem {
    public Marker getMarker() {
        return marker;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    Marker marker;
    PlannerStore leadsBean;

    /**
     * Unlike EnterpriseBuildingItem, the type code is chosen by the caller and passed straight to
     * the inherited setType.
     */
    public LeadItem(int type) {
       setType(type);
    }

    public PlannerStore getLeadsBean() {
        return leadsBean;
    }

    public void setLeadsBean(PlannerStore leadsBean) {
        this.leadsBean = leadsBean;
    }

}
