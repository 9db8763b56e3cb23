/*
 * Pairs a Google Maps Marker with the PlaceResult it stands for, and tags itself with item type 3.
 * Both links stay null until they are set.
 */
package reliance.jiobeatplannerx.beans;

import com.google.android.gms.maps.model.Marker;

public class PlaceMarker extends TypedItem{
	Marker marker;
	PlaceResult placeX; // Associated item.

	public PlaceMarker() {
		super();
		// item type of a map marker
		this.setType(3);
	}
	public Marker getMarker() {
		return marker;
	}
	public PlaceResult getPlaceX() {
		return placeX;
	}

	public void setMarker(Marker marker) {
		this.marker = marker;
	}
	public void setPlaceX(PlaceResult placeX) {
		this.placeX = placeX;
	}


}
