/*
 * Pairs a PlannerStore with a Google Maps Marker; the constructor sets the TypedItem type to 2,
 * and both references stay null until set.
 */
package reliance.jiobeatplannerx.beans;

import com.google.android.gms.maps.model.Marker;

public class PoBItem extends TypedItem
{
	Marker marker;
	PlannerStore poB;

	public PoBItem()
	{
		setType(2);
	}

	public Marker getMarker()
	{
		return marker;
	}

	public PlannerStore getPoB()
	{
		return poB;
	}

	public void setMarker(Marker marker)
	{
		this.marker = marker;
	}

	public void setPoB(PlannerStore poB)
	{
		this.poB = poB;
	}
}
