package reliance.jiobeatplannerx.beans;

import maps.MapMarker;

/**
 * The constructor fixes the type code at 18. PoBItem uses 2, OfficesItem uses 5 and
 * ResqMarkerItem2 uses 19.
 */
public class ResqOfficeItem extends TypedItem
{
	MapMarker marker;
	PlannerStore resqBean;

	public ResqOfficeItem()
	{
		setType(18);
	}

	public MapMarker getMarker()
	{
		return marker;
	}

	public PlannerStore getResqBean()
	{
		return resqBean;
	}

	public void setMarker(MapMarker marker)
	{
		this.marker = marker;
	}

	public void setResqBean(PlannerStore resqBean)
	{
		this.resqBean = resqBean;
	}
}
