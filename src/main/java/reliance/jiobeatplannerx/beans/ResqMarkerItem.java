package reliance.jiobeatplannerx.beans;

import maps.MapMarker;

/**
 * Links a map marker to a PlannerStore. Both stay null until set.
 */
public class ResqMarkerItem extends TypedItem {
    MapMarker marker;
    PlannerStore resqBean;

    public ResqMarkerItem() {
        // Every instance starts with type 20. BuildingMarkerItem uses 7.
        setType(20);
    }

    public MapMarker getMarker() {
        return marker;
    }

    public PlannerStore getResqBean() {
        return resqBean;
    }

    public void setMarker(MapMarker marker) {
        this.marker = marker;
    }

    public void setResqBean(PlannerStore resqBean) {
        this.resqBean = resqBean;
    }
}
