package reliance.jiobeatplannerx.beans;

import maps.MapMarker;

/**
 * The constructor fixes the type code at 2. It must not reuse 5, 18 or 19, which the other
 * TypedItem subclasses here take.
 */
public class PoBItem extends TypedItem
{
	MapMarker marker;
	PlannerStore poB;

	public PoBItem()
	{
		setType(2);
	}

	public MapMarker getMarker()
	{
		return marker;
	}

	public PlannerStore getPoB()
	{
		return poB;
	}

	public void setMarker(MapMarker marker)
	{
		this.marker = marker;
	}

	public void setPoB(PlannerStore poB)
	{
		this.poB = poB;
	}
}
