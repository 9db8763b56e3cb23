package reliance.jiobeatplannerx.beans;

import maps.MapMarker;

public class LeadItem extends TypedItem {
    public MapMarker getMarker() {
        return marker;
    }

    public void setMarker(MapMarker marker) {
        this.marker = marker;
    }

    MapMarker marker;
    PlannerStore leadsBean;

    /**
     * There is no no-arg constructor, so every LeadItem must be given its type, which goes
     * straight to setType.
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
