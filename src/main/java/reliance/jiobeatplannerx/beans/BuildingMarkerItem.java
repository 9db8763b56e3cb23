/*
 * Pairs a Google Maps Marker with the PlannerStore it shows. The constructor sets the TypedItem
 * type to 7, which differs from the 20 that ResqMarkerItem uses.
 */
package reliance.jiobeatplannerx.beans;

import com.google.android.gms.maps.model.Marker;

public class BuildingMarkerItem extends TypedItem {
    Marker marker;
    PlannerStore buildingBean;

    public BuildingMarkerItem() {
        setType(7);
    }

    public PlannerStore getBuildingBean() {
        return buildingBean;
    }

    public Marker getMarker() {
        return marker;
    }

    public void setBuildingBean(PlannerStore buildingBean) {
        this.buildingBean = buildingBean;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }
}
