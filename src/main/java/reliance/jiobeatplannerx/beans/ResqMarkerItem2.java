/*
 * Links a PlannerStore to a Google Maps Marker under TypedItem type 19, which the constructor
 * sets; both fields stay null until their setters run.
 */
package reliance.jiobeatplannerx.beans;

import com.google.android.gms.maps.model.Marker;

public class ResqMarkerItem2 extends TypedItem
{
	Marker marker;
	PlannerStore resqBean;

	public ResqMarkerItem2()
	{
		setType(19);
	}

	public Marker getMarker()
	{
		return marker;
	}

	public PlannerStore getResqBean()
	{
		return resqBean;
	}

	public void setMarker(Marker marker)
	{
		this.marker = marker;
	}

	public void setResqBean(PlannerStore resqBean)
	{
		this.resqBean = resqBean;
	}
}
