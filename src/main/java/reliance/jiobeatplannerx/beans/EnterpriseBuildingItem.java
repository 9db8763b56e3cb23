/*
 * Wraps a PlannerStore for an enterprise building together with the map Marker drawn for it, as a
 * TypedItem subtype.
 */
package reliance.jiobeatplannerx.beans;

import com.google.android.gms.maps.model.Marker;

public class EnterpriseBuildingItem extends TypedItem {
    /**
     * Tags each instance with type code 15 through the inherited setType, with no way here to
     * choose another code.
     */
    public EnterpriseBuildingItem() {
        setType(15);
    }

    public PlannerStore getEnterpriseBuildingPob() {
        return enterpriseBuildingPob;
    }

    public void setEnterpriseBuildingPob(PlannerStore enterpriseBuildingPob) {
        this.enterpriseBuildingPob = enterpriseBuildingPob;
    }

    PlannerStore enterpriseBuildingPob;

    public Marker getMarker() {
        return marker;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    Marker marker;


}
