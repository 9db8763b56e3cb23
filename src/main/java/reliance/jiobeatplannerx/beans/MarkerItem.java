package reliance.jiobeatplannerx.beans;

import maps.MapMarker;

public class MarkerItem extends TypedItem {

    MapMarker marker;
    PlannerStore rvfBean;

    /**
     * Every MarkerItem sets its type to 16 at construction, before any marker or store is
     * attached.
     */
    public MarkerItem() {
        setType(16);
    }


    public MapMarker getMarker() {
        return marker;
    }

    public PlannerStore getRvfBean() {
        return rvfBean;
    }

    public void setMarker(MapMarker marker) {
        this.marker = marker;
    }

    public void setRvfBean(PlannerStore rvfBean) {
        this.rvfBean = rvfBean;
    }
}
