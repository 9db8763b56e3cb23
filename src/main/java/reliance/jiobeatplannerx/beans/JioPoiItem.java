package reliance.jiobeatplannerx.beans;

import m4.i_2;

public class JioPoiItem extends TypedItem
{
    i_2 marker;
    PlannerStore jioPoiBean;

    /**
     * Fixes the type to JIOPOI. The marker and the bean stay null until set.
     */
    public JioPoiItem()
    {
        setType(TypedItem.JIOPOI);
    }

    public PlannerStore getJioPoiBean() {
        return jioPoiBean;
    }

    public i_2 getMarker() {
        return marker;
    }

    public void setJioPoiBean(PlannerStore jioPoiBean) {
        this.jioPoiBean = jioPoiBean;
    }

    public void setMarker(i_2 marker) {
        this.marker = marker;
    }
}
