/*
 * Pairs a PlannerStore with its Google Maps Marker; the constructor fixes the TypedItem type at 5.
 */
package reliance.jiobeatplannerx.beans;

import com.google.android.gms.maps.model.Marker;

public class OfficesItem extends TypedItem
{
	/**
	 * Stays null until setMarker is called.
	 */
	Marker marker;
	PlannerStore officesBean;

	public OfficesItem()
	{
		setType(5);
	}

	public Marker getMarker()
	{
		return marker;
	}

	public PlannerStore getOfficesBean()
	{
		return officesBean;
	}

	public void setMarker(Marker marker)
	{
		this.marker = marker;
	}

	public void setOfficesBean(PlannerStore officesBean)
	{
		this.officesBean = officesBean;
	}
}
