package reliance.jiobeatplannerx.beans;

import reliance.jiobeatplannerx.beans.network.LocationSearchResponse;

/**
 * Holds up to four kinds of search hit: a visit record, a place, a store and a location search
 * response, each in its own field with its own accessors. Nothing links the fields or limits how
 * many are filled, so callers test each getter for null.
 */
public class SearchResult
{
	StoreVisitRecord locationX;
	PlaceResult placeX;
	PlannerStore poB;
	LocationSearchResponse nearbyBuildingReponse;

	public StoreVisitRecord getLocationX()
	{
		return locationX;
	}

	public LocationSearchResponse getNearbyBuildingReponse()
	{
		return nearbyBuildingReponse;
	}

	public PlaceResult getPlaceX()
	{
		return placeX;
	}

	public PlannerStore getPoB()
	{
		return poB;
	}

	public void setLocationX(StoreVisitRecord locationX)
	{
		this.locationX = locationX;
	}

	public void setNearbyBuildingReponse(LocationSearchResponse nearbyBuildingReponse)
	{
		this.nearbyBuildingReponse = nearbyBuildingReponse;
	}

	public void setPlaceX(PlaceResult placeX)
	{
		this.placeX = placeX;
	}

	public void setPoB(PlannerStore poB)
	{
		this.poB = poB;
	}

}
