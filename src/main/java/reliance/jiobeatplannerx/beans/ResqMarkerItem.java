/*
 * Pairs a Google Maps Marker with a PlannerStore, like BuildingMarkerItem. The constructor sets
 * the TypedItem type to 20, so its type differs from BuildingMarkerItem's 7.
 */
package reliance.jiobeatplannerx.beans;

import com.google.android.gms.maps.model.Marker;

public class ResqMarkerItem extends TypedItem {
    Marker marker;
    PlannerStore resqBean;

    public ResqMarkerItem() {
        setType(20);
    }

    public Marker getMarker() {
        return marker;
    }

    public PlannerStore getResqBean() {
        return resqBean;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    public void setResqBean(PlannerStore resqBean) {
        this.resqBean = resqBean;
    }
}
