package reliance.jiobeatplannerx.fragment;

import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.hardware.SensorEventListener;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import java.util.ArrayList;

import k4.b_2;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.PlaceListAdapter;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.network.CheckinRequest;
import reliance.jiobeatplannerx.beans.network.PartnerRequest;
import reliance.jiobeatplannerx.interfaces.PlaceDetailListener;
import reliance.jiobeatplannerx.network.GooglePlacesService;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.DeviceInfo;
import reliance.jiobeatplannerx.util.SPref;

// Fragment that handles the location and place info windows, the Google place search list
// and the analytics display.
public class SelfCounterHelper extends Fragment implements SensorEventListener, DateSelectedListener, k4.e, TimeSelectionListener {

	ListView lv2;
	Button showDssNAnalyticsData;
	private RelativeLayout ll_google_search_view_root;
	private ListView lv_google_search;
	private PlaceListAdapter selfReportPlacesListAdapter;
	private reliance.jiobeatplannerx.control.EngineController baseEngObj;
	private LinearLayout ll_store_info_root;
	private StoreVisitRecord mLocationObj;
	private PlannerStore mChannelObject;
	private PlaceResult mPlaceXObject;
	private int currentSearch;
	private ArrayList<PlaceResult> mPlaceXInfoList;
	private ImageView iv_cross;
	public static int GOOGLE_PLACES_SEARCH = 3;

	private Resources mResources;

	private LinearLayout mask;

	
	public int CALL_TYPE;
	
	
	PlaceListAdapter.PlaceListListener selfReportingListener;
	

	
	/**
	 * Returns false while the search root is not yet bound.
	 */
	private boolean isListViewVisible() {
	return (ll_google_search_view_root != null && ll_google_search_view_root.getVisibility() == View.VISIBLE);
	}



	private void jiolinkLeadInRequest(PlannerStore selectedPartner,boolean isInsideRadius,int distance,String comment) {
		CheckinRequest request = new CheckinRequest();
		request.setACTIONTYPE(1);
		request.setPROSPECTID(selectedPartner.getPartnerPrmId());
		request.setCHECKINCOMMENT(comment);
		request.setCHECKINDISTANCE(distance);

		// The flag is sent as 1 when inside the radius and 0 otherwise.
		if(isInsideRadius)
			request.setCHECKINISINSIDERADIUS(1);
		else
			request.setCHECKINISINSIDERADIUS(0);

		// The address falls back to an empty string when the partner's full address is null or
		// empty.
		String address="";
		if(!TextUtils.isEmpty(selectedPartner.getFullAddress()))
			address=selectedPartner.getFullAddress();

		request.setADDRESS(address);





		LatLng latLng = reliance.jiobeatplannerx.util.GeoUtils.getLastFusedLatLng(getActivity());

		// The request is built before this check but is never queued when no fused location
		// exists. The user sees a toast instead.
		if (latLng == null) {
			reliance.jiobeatplannerx.views.CustomToast.showToast(getActivity(), getString(R.string.no_location));
			return;
		}

		double lat = latLng.latitude;
		double lon = latLng.longitude;
		request.setCHECKINLAT(lat);
		request.setCHECKINLON(lon);
		// The id returned for engine request 170 is handed to the host activity. The host activity
		// must be a MainActivity2, or the cast below throws.
		int engineId=baseEngObj.addEngineRequest(170, request);

		((MainActivity2)getActivity()).checkResponse(engineId, getString(R.string.check_in_progress), false);

	}
	
	
	/**
	 * Hides the given card view; the second view is not used.
	 */
	private static void hideCardView(CardView cardHide,View actHide) {

	cardHide.setVisibility(View.GONE);

	}

	/**
	 * This method is used to show analytics data view
	 */
	private void showAnalyticsData()
	{
		// mChannelObject must be set before this is called.
		reliance.jiobeatplannerx.adapter.PrimeMerchantAnalyticsAdapter primeMerchantAnalyticsAdapter=new reliance.jiobeatplannerx.adapter.PrimeMerchantAnalyticsAdapter(getActivity(), mChannelObject.getPrimeMerchantAnalyticData());
		lv2.setAdapter(primeMerchantAnalyticsAdapter);
		lv2.setVisibility(View.VISIBLE);
		showDssNAnalyticsData.setText(getString(R.string.hide_analytics_data));
	}

	/***
	 * lead status request
	 */
	private void leadStatusCheckRequest(String id)
	{
		PartnerRequest  reqObj=new PartnerRequest();
		reqObj.setPartner_prmid(id);
		// Engine request 105 is queued with an empty progress message.
		int engID= baseEngObj.addEngineRequest(105, reqObj);
		((MainActivity2)getActivity()).checkResponse(engID, "", false);

	}
	private void loadGooglePlaceList(Object joValues)
	{
		Double lat,lon;

		lat= SPref.getLastLatitude();
		lon= SPref.getLastLongitude();
		String placeType;
		// CALL_TYPE is set to 1 even when no coordinates are stored and no search starts.
		CALL_TYPE=1;
		if(lat!=null && lon!=null) {
			((MainActivity2)getActivity()).showProgressDialogue("Fetching Data...", false);
			// joValues must be an Object[] whose first element is a String, or these casts throw.
			placeType = (String) ((Object[]) joValues)[0];
			reliance.jiobeatplannerx.control.EngineController.getInstance().getNearbyPlaces(lat, lon,placeType);
			// The store info panel is hidden only once a search has actually been requested.
			ll_store_info_root.setVisibility(View.GONE);
		}else{
			Log.e("loadGooglePlaceList", "Latitude or longitude is null");
		}
	}

	private void loadLocationInfoWindow() {
		mLocationObj =null;
		// Stored location details take precedence. Geocoding runs only when none are stored or the
		// stored address is empty.
		mLocationObj = SPref.getLocationDetails();
		if (mLocationObj == null) {
		LatLng latLng = reliance.jiobeatplannerx.util.GeoUtils.getLastFusedLatLng(getActivity());
		if (latLng == null) {
			reliance.jiobeatplannerx.views.CustomToast.showToast(getActivity(), getString(R.string.no_location));
			return;
		}

			new GeocodeTask().execute(latLng);

		} else {
            
			if (!TextUtils.isEmpty(mLocationObj.getAddress())) {
			showCurrentLocationInfo(3, mLocationObj);
			} else {
			
				LatLng ll=new LatLng(mLocationObj.getLat(),mLocationObj.getLon());
				new GeocodeTask().execute(ll);

			}

		}
	}
	private void loadPlaceInfoWindow(PlaceResult oResult) {
		if(oResult==null) {
			return;
		}
		if(oResult.getReference()!=null) {
			// Details arrive asynchronously. The callback's oResult is the converted place and
			// shadows the parameter.
			GooglePlacesService.getInstance().fetchPlaceDetails(oResult.getReference(), new PlaceDetailListener() {
				@Override
				public void onPlaceDetailFetched(Place place) {
					//Convert Place to Place X
					PlaceResult oResult = GooglePlacesService.getInstance().convertPlaceToPlaceX(place);
					// currentSearch is set before the window is shown, so showCurrentLocationInfo
					// sees the new value.
					currentSearch = GOOGLE_PLACES_SEARCH;
					showCurrentLocationInfo(2, oResult);
				}
			});
		}else {
			showCurrentLocationInfo(2, mPlaceXObject);

		}
	}
	private void loadPlaceinfoWindow2() {

		mPlaceXObject = null;
		mPlaceXObject = SPref.getPlaceDetails();
		if (mPlaceXObject == null) {
			LatLng latLng = reliance.jiobeatplannerx.util.GeoUtils.getLastFusedLatLng(getActivity());
			if (latLng == null) {
				reliance.jiobeatplannerx.views.CustomToast.showToast(getActivity(), getString(R.string.no_location));
				return;
			}

			new PlacesSearchTask().execute(latLng);

		} else {

			// The list is rebuilt on every call, so it holds only the stored place and the null
			// check below always creates it.
			mPlaceXInfoList=null;

			lv_google_search.setVisibility(View.VISIBLE);
			ll_google_search_view_root.setVisibility(View.VISIBLE);
			mask.setVisibility(View.VISIBLE);

			if(mPlaceXInfoList==null) {
				mPlaceXInfoList = new ArrayList<>();
			}

			mPlaceXInfoList.add(mPlaceXObject);



			// A new adapter is created each time and wraps the single-entry list.
			selfReportPlacesListAdapter = new PlaceListAdapter(getActivity(), mPlaceXInfoList,
					selfReportingListener);
			lv_google_search.setAdapter(selfReportPlacesListAdapter);

		}

	}

	private void moveMarker(k4.c googleMap,LatLng latLng) {

		if(latLng==null)
			return;

		// Any exception in the calculation is caught and printed, so this method never throws to
		// its caller.
		try {
			int[] tR_CornerOfLocation = new int[2];

			iv_cross.getLocationOnScreen(tR_CornerOfLocation);

			int actionBarHeight = DeviceInfo.dp2px(getActivity(), 25);
			int slotHeight = DeviceInfo.dp2px(getActivity(), 55);
			int divider = DeviceInfo.dp2px(getActivity(), 45);

			Drawable d = mResources.getDrawable(R.drawable.location_cross);
			// These are half the drawable size, truncated by integer division (41 px gives 20). A
			// drawable with no intrinsic size reports -1, which halves to 0.
			int pinWidth = d.getIntrinsicWidth() / 2;
			int pinHeight = d.getIntrinsicHeight() / 2;

			// The offset is 25 + 55 + 45 dp less half the drawable height. If dp2px returns 50,
			// 110 and 90 px and the drawable is 40 px tall, finalHeight = 250 - 20 = 230.
			int finalHeight = actionBarHeight + slotHeight + divider;

			finalHeight = finalHeight - pinHeight;

			k4.g_2 proj = googleMap.j();
			Point destPoint1 = proj.b(latLng);
			Point dest2 = new Point(tR_CornerOfLocation[0] + pinWidth,
					tR_CornerOfLocation[1] - finalHeight);

			Point initialPoint = proj.b(googleMap.h().n);

			int diffInHeight = dest2.y - initialPoint.y;

			Point finalPoint = new Point(destPoint1.x, destPoint1.y
					- diffInHeight);

			proj.a(finalPoint);

			googleMap.e(b_2.b(latLng));
		}catch (Exception e){e.printStackTrace();}

	}

	private void moveMarkerWithoutAnimate(k4.c googleMap,LatLng latLng) {

		if(latLng==null)
			return;

		try {
			int[] tR_CornerOfLocation = new int[2];

			iv_cross.getLocationOnScreen(tR_CornerOfLocation);

			int actionBarHeight = DeviceInfo.dp2px(getActivity(), 25);
			int slotHeight = DeviceInfo.dp2px(getActivity(), 55);
			int divider = DeviceInfo.dp2px(getActivity(), 45);

			Drawable d = mResources.getDrawable(R.drawable.location_cross);
			int pinWidth = d.getIntrinsicWidth() / 2;
			int pinHeight = d.getIntrinsicHeight() / 2;

			int finalHeight = actionBarHeight + slotHeight + divider;

			finalHeight = finalHeight - pinHeight;

			k4.g_2 proj = googleMap.j();
			Point destPoint1 = proj.b(latLng);
			Point dest2 = new Point(tR_CornerOfLocation[0] + pinWidth,
					tR_CornerOfLocation[1] - finalHeight);

			Point initialPoint = proj.b(googleMap.h().n);

			int diffInHeight = dest2.y - initialPoint.y;

			Point finalPoint = new Point(destPoint1.x, destPoint1.y
					- diffInHeight);

			proj.a(finalPoint);

			b_2.b(latLng);


		}catch (Exception e){e.printStackTrace();}

	}
}
