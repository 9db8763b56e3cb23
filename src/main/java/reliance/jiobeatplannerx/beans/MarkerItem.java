/*
 * Binds a map Marker to the PlannerStore it shows, as a TypedItem that always carries type 16.
 */
package reliance.jiobeatplannerx.beans;

import com.google.android.gms.maps.model.Marker;

public class MarkerItem extends TypedItem {

    Marker marker;
    PlannerStore rvfBean;

    /**
     * Sets the inherited type at construction, so no caller needs to set it.
     */
    public MarkerItem() {
        setType(16);
    }


    public Marker getMarker() {
        return marker;
    }

    public PlannerStore getRvfBean() {
        return rvfBean;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    public void setRvfBean(PlannerStore rvfBean) {
        this.rvfBean = rvfBean;
    }
}
