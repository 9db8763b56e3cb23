/*
 * Links one map Marker to the PlannerStore it represents; the constructor sets the type code to
 * TypedItem.JIOPOI, and both fields stay null until their setters run.
 */
package reliance.jiobeatplannerx.beans;

import com.google.android.gms.maps.model.Marker;

public class JioPoiItem extends TypedItem
{
    Marker marker;
    PlannerStore jioPoiBean;

    public JioPoiItem()
    {
        setType(TypedItem.JIOPOI);
    }

    public PlannerStore getJioPoiBean() {
        return jioPoiBean;
    }

    public Marker getMarker() {
        return marker;
    }

    public void setJioPoiBean(PlannerStore jioPoiBean) {
        this.jioPoiBean = jioPoiBean;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }
}
