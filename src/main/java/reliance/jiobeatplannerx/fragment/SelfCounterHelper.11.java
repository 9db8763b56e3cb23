package reliance.jiobeatplannerx.fragment;
import android.content.Context;
import android.hardware.SensorEventListener;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import app.config.AppConstants;
import java.util.ArrayList;
import java.util.HashMap;

import listeners.CameraUpdate;
import listeners.CameraUpdateFactory;
import listeners.GoogleMap;
import listeners.OnMapReadyCallback;

import maps.BitmapDescriptorFactory;
import maps.MapMarker;
import maps.MarkerOptions;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.PlaceListAdapter;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.ImageCountSettings;
import reliance.jiobeatplannerx.beans.network.LocationSearchRequest;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.database.DbTable;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.interfaces.PlaceDetailListener;
import reliance.jiobeatplannerx.network.GooglePlacesService;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * Fragment behind the map screen. It handles place search, search markers, the image capture entry
 * point, lead check-in and check-out, and the sort toggles for the lead lists.
 */
public class SelfCounterHelper extends Fragment implements SensorEventListener,
		DateSelectedListener,
		OnMapReadyCallback, TimeSelectionListener{

	private ArrayList<PlaceResult> mPlaceXInfoList;
	private reliance.jiobeatplannerx.control.EngineController baseEngObj;
	private reliance.jiobeatplannerx.adapter.GooglePlacesAdapter  mPlacesSearchListAdapter;
	private PlaceListAdapter selfReportPlacesListAdapter;
    private LinearLayout mask;
	ListView google_place_search_list_view;
   public GoogleMap googleMap;
	LinearLayout changeLocationHeaderLayout;
	SearchView google_place_search;
	private TextView tv_toggle_search;
	private RelativeLayout ll_google_search_view_root;
	private ListView lv_google_search;
	Button btn_nearbyPlacesSearch;
  private PlannerStore mChannelObject;
    private TabLayout tabLayout;
    private PlaceResult mPlaceXObject;
	public static  int GOOGLE_SEARCH = 4;
	private int currentSearch;
	private HashMap<MapMarker, PlaceResult> mPlaceMarkerMap;
    private static final String TAG = SelfCounterHelper.class
            .getSimpleName();
	Context mContext = getActivity();
	private MapMarker searchMarker;
	private TextView sortingTV;
	boolean isEmployeeJFlag;
	PlaceListAdapter.PlaceListListener selfReportingListener;
	EditText rjidEditTxt;

	/**
	 * Wires the search list and SearchView. A row tagged geocode_search already carries
	 * "lat"/"lon" and is placed at once. A row with only suggestion_map needs a details lookup by
	 * its "reference".
	 */
	private void handleGooglePlaceSearchForChangeLocation() {

		this.google_place_search_list_view
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> a, View v, int i,
							long i1) {

						if (mPlacesSearchListAdapter != null) {
							mPlacesSearchListAdapter
									.resetGeocodeSearchFlag();
						}

						google_place_search_list_view.setVisibility(View.GONE);
						// The geocode tag is tested first, so a row that carries both tags never
						// triggers a details fetch.
						if (v.getTag(R.integer.geocode_search) != null) {
                            HashMap<String, String> map = (HashMap<String, String>) v
									.getTag(R.integer.suggestion_map);
                            if (map != null) {
                                // "lat" and "lon" must be present and numeric, or Double.valueOf
                                // throws. AppConstants.LAT/LNG are shared state that other screens
                                // read.
                                AppConstants.LAT = Double.valueOf(map.get("lat"));
                                AppConstants.LNG = Double.valueOf(map.get("lon"));

                                // The previous search marker is handled before the field is
                                // overwritten, so searchMarker only ever refers to the latest one.
                                if (searchMarker != null) searchMarker.e();

                                LatLng latLng = new LatLng(AppConstants.LAT, AppConstants.LNG);
                                MarkerOptions markerOptions = new MarkerOptions();
                                markerOptions.e(false);
                                markerOptions.J(BitmapDescriptorFactory.c(R.drawable.greenmarker));
                                markerOptions.N(latLng);
                                searchMarker = googleMap.b(markerOptions);
                                setMarkerAlphaValue(searchMarker);

                                // The same "GOOGLE" string is set on both search paths.
                                // "CURRENT_LOCATION" is used for the location marker; keep these
                                // strings consistent.
                                searchMarker.i("GOOGLE");
                                moveMarker(googleMap, latLng);
                            }

                        } else if (v.getTag(R.integer.suggestion_map) != null) {
							HashMap<String, String> map = (HashMap<String, String>) v
									.getTag(R.integer.suggestion_map);
							if (map != null) {

								Log.i(TAG,map.get("description") + "\n" + map.get("reference"));

								((MainActivity2) getActivity())
										.checkResponse(
												101,
												getString(R.string.loading),
												false);

								getSuggestedSearchDetails(map.get("reference"));
								((MainActivity2) getActivity())
										.hideKeyboardFromScreen(rjidEditTxt);

							}

						}

					}
				});

		this.google_place_search
				.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

					@Override
					public boolean onQueryTextSubmit(String s) {

						// Returning true consumes the submit. Results come only from filtering as
						// the text changes.
						return true;
					}

					@Override
					public boolean onQueryTextChange(String s) {

						// Empty text, or no adapter yet, hides the list. Returning false then
						// leaves SearchView its default handling.
						if (mPlacesSearchListAdapter != null
								&& !TextUtils.isEmpty(s)) {
							google_place_search_list_view
									.setVisibility(View.VISIBLE);
							mPlacesSearchListAdapter.getFilter()
									.filter(s);

							return true;
						} else {
							google_place_search_list_view
									.setVisibility(View.GONE);
						}
						return false;
					}
				});

		this.google_place_search.setOnCloseListener(new SearchView.OnCloseListener() {
			@Override
			public boolean onClose() {

				google_place_search_list_view.setVisibility(View.GONE);
				// Returning false keeps SearchView's own close behaviour after the list is hidden.
				return false;
			}
		});

	}

/**
 * Returns null when the stored JSON fails to parse, and Gson also yields null for a null or empty
 * string. Callers must handle null.
 */
private ImageCountSettings getSelfReportImageCountObject() {
	ImageCountSettings imageCountSettings = null;

	Gson gson = new Gson();
	try {
		String bgServiceObj2 = SPref.getString("SELFBEAT_IMAGE_COUNT");
		imageCountSettings = gson.fromJson(bgServiceObj2, ImageCountSettings.class);
	} catch (Exception e) {
		e.printStackTrace();
		imageCountSettings = null;
	}

	return imageCountSettings;

}
	/**
	 * Returns the first matching image row, or null when none match.
	 */
	private BeatImage getSelfReportInImageBean(int mote, String partnerPrmId, int checkType) {

		BeatImage beatImage = null;
		EngineController dbInstObj = EngineController.getInstance();
		// The values match the placeholders in order: imageType, imagePath != "", verificationId,
		// prmId, and isCheckInOutCompleted = 0.
		String[] strArr = {checkType + "", "", mote + "", partnerPrmId, 0 + ""};
		ArrayList<BeatImage>  inImgBeanObjList = dbInstObj.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and imagePath !=? and verificationId=? and prmId=? and isCheckInOutCompleted=?",
				strArr);
		if (inImgBeanObjList != null && inImgBeanObjList.size() > 0) {

			beatImage = inImgBeanObjList.get(0);
		}


		return beatImage;

	}

    /**
     * Resolves a suggestion reference to a Place, then hides the search UI and updates the shared
     * coordinates. If the change-location header is visible, it only moves there and clears the
     * query, focus and keyboard. Otherwise the place is listed (tab 2) or shown as current
     * location info.
     */
    private void getSuggestedSearchDetails(final String searchStr) {

        GooglePlacesService.getInstance().fetchPlaceDetails(searchStr, new PlaceDetailListener() {
            @Override
            public void onPlaceDetailFetched(Place place) {

                ((MainActivity2) getActivity())
                        .dismissProgressDialogue();
                tv_toggle_search.setVisibility(View.GONE);
                ll_google_search_view_root
                        .setVisibility(View.GONE);
                mask.setVisibility(View.GONE);
                AppConstants.LAT = place.getLatLng().latitude;
                AppConstants.LNG = place.getLatLng().longitude;

				if (searchMarker != null) searchMarker.e();

                // googleMap.g() runs before the new marker is added only on these tab positions. A
                // new tab that needs the same handling must be added here.
                if (tabLayout.getSelectedTabPosition() == 0 || tabLayout.getSelectedTabPosition() == 3 ||
                        tabLayout.getSelectedTabPosition() == 1 || tabLayout.getSelectedTabPosition() == 4
                        || tabLayout.getSelectedTabPosition() == 16 || tabLayout.getSelectedTabPosition() == 2 ||
                        tabLayout.getSelectedTabPosition() == 7 || tabLayout.getSelectedTabPosition() == 8 ||
                        tabLayout.getSelectedTabPosition() == 12 || tabLayout.getSelectedTabPosition() == 13 ||
                        tabLayout.getSelectedTabPosition() == 14 || tabLayout.getSelectedTabPosition() == 9 ||
                        tabLayout.getSelectedTabPosition() == 10)
                    googleMap.g();
                LatLng latLng = new LatLng(AppConstants.LAT, AppConstants.LNG);
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.e(false);
                markerOptions.J(
                        BitmapDescriptorFactory.c(R.drawable.greenmarker));
                markerOptions.N(latLng);

                searchMarker = googleMap.b(markerOptions);
                setMarkerAlphaValue(searchMarker);
                searchMarker.i(
                        "GOOGLE");
                if (changeLocationHeaderLayout.getVisibility() == View.VISIBLE) {
                    moveMarker(googleMap, latLng);
                    changeLocationHeaderLayout.setFocusableInTouchMode(true);
                    rjidEditTxt.clearFocus();
                    google_place_search.setQuery("", false);
                    google_place_search.clearFocus();
                    ((MainActivity2) getActivity()).hideKeyboardFromScreen(rjidEditTxt);
                    ((MainActivity2) getActivity()).hideKeyboardFromScreen((MainActivity2) getActivity());
                } else {
                    mPlaceXObject = GooglePlacesService.getInstance().convertPlaceToPlaceX(place);
                    if (tabLayout.getSelectedTabPosition() == 2) {
                        // The list is rebuilt here, so on tab 2 it holds only the place just
                        // fetched.
                        mPlaceXInfoList = null;

                        lv_google_search.setVisibility(View.VISIBLE);
                        ll_google_search_view_root.setVisibility(View.VISIBLE);
                        mask.setVisibility(View.VISIBLE);

                        if (mPlaceXInfoList == null) {
                            mPlaceXInfoList = new ArrayList<>();
                        }
                        // INVISIBLE rather than GONE keeps the button's space in the layout.
                        btn_nearbyPlacesSearch.setVisibility(View.INVISIBLE);
                        mPlaceXInfoList.add(mPlaceXObject);

                        selfReportPlacesListAdapter = new PlaceListAdapter(
                                getActivity(), mPlaceXInfoList,selfReportingListener);
                        lv_google_search.setAdapter(selfReportPlacesListAdapter);
                    } else {
                        showCurrentLocationInfo(2, mPlaceXObject);
                    }
                    moveMarker(googleMap, latLng);
                }

                // Records that the last location came from Google search.
                currentSearch = GOOGLE_SEARCH;
            }
        });


    }

	private void getTrendsDetails(LatLng latLng, boolean zoomout) {


		// Both (200, 200) and (0, 0) are treated as "no location". For these, request 217 goes
		// through callUnified, except when zooming out.
		if ((latLng.latitude == 200.0
				&& latLng.longitude == 200.0)
				|| (latLng.latitude == 0 && latLng.longitude == 0)) {

			if(!zoomout) {
				callUnified(217);
			}
		} else {

			LocationSearchRequest locReq = new LocationSearchRequest();
			locReq.setLat(latLng.latitude);
			locReq.setLng(latLng.longitude);
			ArrayList<Integer>pobArrList = new ArrayList<>();
			// The request is limited to a single pob value of 13.
			pobArrList.add(13);
			locReq.setPobList(pobArrList);


				int responseId = baseEngObj.addEngineRequest(217, locReq);
			((MainActivity2) getActivity()).checkResponse(
						responseId, getString(R.string.loading), false);


		}


	}

   /**
    * Blocked while a form config update is in progress (pref value 1). An empty progress string
    * shows the failure message; otherwise the progress is appended to the downloading message.
    */
   private void handleChannelCameraBtnClick(BaseBean bBeanObj) {
        if (SPref.getInt("IS_FORM_CONFIG_UPDATE_INPROGRESS") == 1) {
            if (EngineController.formsLoadProgress.equals("")) {
                Toast.makeText(getActivity(), getString(R.string.form_data_fail), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), getString(R.string.form_data_downloading) + EngineController.formsLoadProgress, Toast.LENGTH_SHORT).show();
            }
            return;
        }
		// The cast runs before the null check. A null bean returns silently, but a bean of another
		// type throws ClassCastException.
		mChannelObject = (PlannerStore) bBeanObj;
		if(mChannelObject == null){
			return;
		}
		int selfCheckedStatus = mChannelObject.getSelfReportStatus();
		int[] minMaxImageCount = getMinMaxImageCount(mChannelObject.getType(), selfCheckedStatus);
		int minImageCount = minMaxImageCount[0];
		int maxImageCount = minMaxImageCount[1];


		int checkInType = getReportType(mChannelObject.getType());


		boolean checkIfButtonClick = false;
		// Types 9, 14 and 15 skip the minimum image count check and may first fetch previously
		// uploaded check-out images.
		if (mChannelObject.getType()  ==  9 ||
				mChannelObject.getType() == 15 || mChannelObject.getType() == 14) {

			checkIfButtonClick = true;

		}

		if(checkIfButtonClick) {

			if(!TextUtils.isEmpty(mChannelObject.getCheckedOutImageURLs())){

				getCheckedInObject(mChannelObject.getType());
				// For example, "a.jpg,b.jpg" gives two URLs.
				String[] checkedOutImgURlsArr = mChannelObject.getCheckedOutImageURLs().trim().split(",");

				EngineController dbInstObj = EngineController.getInstance();
				int imageType = getImageType(mChannelObject.getType());
				String prmId = mChannelObject.getPartnerPrmId();
				String imgCountQuery = "imageType=? and prmId=? and status=?";
				String[] imgCountArr = {imageType+"",prmId+"",selfCheckedStatus+""};
				// Zero means no local images exist for this image type, prmId and status, so the
				// remote ones are downloaded instead of displayed.
				int imgCount = dbInstObj.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, imgCountQuery, imgCountArr).size();
				if (imgCount == 0) {
					if (checkedOutImgURlsArr.length > 0) {
						downloadImages(mChannelObject, checkedOutImgURlsArr, true);
					} else {
						displayImage(mChannelObject, false, checkInType);
					}

				} else {
					displayImage(mChannelObject, false, checkInType);
				}

			}else {
				displayImage(mChannelObject, false, checkInType);
			}
		} else {
			// For other types, a minimum of 0 means capture is not offered at all.
			if (minImageCount == 0) {
				CustomToast.showToast(
						getActivity(),
						getString(R.string.imageCapture_notavailable));
			} else {
				displayImage(mChannelObject, false,checkInType);
			}
		}

	}

	/**
	 * Zooms to the map's own location when it is available: ZOOM_BUILDING_SELFREPORT_IN_MAP on tab
	 * 5, 15 otherwise. Failing that, it marks the last saved location. With neither, it asks for a
	 * unified location (id 22) and shows progress.
	 */
	private void handleCurrentLocationClick() {
		if (googleMap != null) {
			Location currentLoc = googleMap.i();
			if (currentLoc != null) {
				LatLng latLng = new LatLng(currentLoc.getLatitude(),currentLoc.getLongitude());
				if (tabLayout.getSelectedTabPosition() == 5) {
					googleMap.e(CameraUpdateFactory.d(latLng, AppConstants.ZOOM_BUILDING_SELFREPORT_IN_MAP));
				}else{
					googleMap.e(CameraUpdateFactory.d(latLng, 15.0f));
				}
			}else {
				if(SPref.getLastLocation(mContext,false,false) == null){
					int responseId = baseEngObj.getUnifiedLocation(JioBeatPlanner.getContext(), 22);
					((MainActivity2) getActivity()).checkResponse(responseId, getString(R.string.getting_unified_location), true);
				}else {
					if(searchMarker != null) searchMarker.e();
					LatLng latLng = new LatLng(SPref.getLastLocation(mContext,false,false).getLatitude(), SPref.getLastLocation(mContext,false,false).getLongitude());
					MarkerOptions markerOptions = new MarkerOptions();
					markerOptions.e(false);
					markerOptions.J(BitmapDescriptorFactory.c(R.drawable.maps_blue_dot));
					markerOptions.N(latLng);

					searchMarker = googleMap.b(markerOptions);
					searchMarker.i("CURRENT_LOCATION");
					searchMarker.f(0.0f);
					searchMarker.k(false);
					moveMarker(googleMap, latLng);
				}

			}
		}
	}

/**
 * Status 2 means this lead is checked in, so the check-out alert is offered. Otherwise check-in is
 * allowed only when no lead with a prmId is already checked in; the inside test uses the radius
 * for type 14.
 */
private void handleEnterpriseLeadCheckInOutBtnClick(PlannerStore mChannelObject) {
        this.mChannelObject = mChannelObject;
        PlannerStore checkedInObject = getCheckedInObject(mChannelObject.getType());
        int selfReportStatus = this.mChannelObject.getSelfReportStatus();
        if (selfReportStatus == 2) {
					popUpEnterpriseLeadCheckOutAlert(this.mChannelObject, false);
				} else {
            if (checkedInObject == null || checkedInObject.getPartnerPrmId() == null) {
            	LatLng latLng = new LatLng(this.mChannelObject.getLatitude(), this.mChannelObject.getLongitude());
            	int distance = distanceCheck(latLng);
            	boolean isInside = distance <= AppUtil.getMinimumInsideRadius(14,this.mChannelObject.getRelationshipType(),this.mChannelObject.getOutLetCategory());
            	popUpEnterpriseLeadCheckInAlert(isInside, distance, this.mChannelObject);
			} else {
            	String leadName = "";
            	// Name formats: BA gives "ShopContactName (prmId)", CA gives "First Last (prmId)",
            	// and anything else gives prmId alone. getLeadtype must not be null here.
            	if(checkedInObject.getLeadtype().equalsIgnoreCase("BA")){
					if(!TextUtils.isEmpty(checkedInObject.getShopContactName())){
						leadName += checkedInObject.getShopContactName();
						leadName += " ("+checkedInObject.getPartnerPrmId()+")";
					}else{
						leadName = checkedInObject.getPartnerPrmId();
					}
				}else if(checkedInObject.getLeadtype().equalsIgnoreCase("CA")){
					if(!TextUtils.isEmpty(checkedInObject.getFirstname())){
						leadName += checkedInObject.getFirstname();
						if(!TextUtils.isEmpty(checkedInObject.getLastname())){
							leadName += " "+checkedInObject.getLastname();
						}
						leadName += " ("+checkedInObject.getPartnerPrmId()+")";
					}else{
						leadName = checkedInObject.getPartnerPrmId();
					}
				}else{
					leadName = checkedInObject.getPartnerPrmId();
				}

                CustomToast.showToast(getActivity(), "You are already Checked-In at lead " + leadName);
            }
        }
    }

	/**
	 * The tag holds the current order id and must already be set to an Integer. The label names
	 * the order the next tap switches to. An unknown tag is passed on unchanged.
	 */
	private void handleEnterpriseLeadSorting() {
		int orderId = (int) sortingTV.getTag();
		if (orderId == R.integer.sort_by_distance){
			orderId = R.integer.sort_by_datetime;
			sortingTV.setTag(orderId);
			sortingTV.setText("Sort By Distance");
		}else if (orderId == R.integer.sort_by_datetime){
			orderId = R.integer.sort_by_distance;
			sortingTV.setTag(orderId);
			sortingTV.setText("Sort By Date");
		}
		setSortingEnableForEnterpriseLeads(orderId);
	}

	/**
	 * Same toggle as the enterprise lead list, applied to the FTTx list.
	 */
	private void handleFTTxLeadSorting() {
		int orderId = (int) sortingTV.getTag();
		if (orderId == R.integer.sort_by_distance){
			orderId = R.integer.sort_by_datetime;
			sortingTV.setTag(orderId);
			sortingTV.setText("Sort By Distance");
		}else if (orderId == R.integer.sort_by_datetime){
			orderId = R.integer.sort_by_distance;
			sortingTV.setTag(orderId);
			sortingTV.setText("Sort By Date");
		}
		setSortingEnableForFTTXLeads(orderId);
	}

/**
 * Unlike the enterprise path, distance is measured from the saved last location, which must exist
 * here. The radius is for type 9, and checkFRPreCheckIn makes the final decision.
 */
private void handleFTTXLeadCheckInOutBtnClick(PlannerStore mChannelObject) {
        this.mChannelObject = mChannelObject;
        PlannerStore checkedInObject = getCheckedInObject(mChannelObject.getType());
        int selfReportStatus = this.mChannelObject.getSelfReportStatus();
        if (selfReportStatus == 2) {
							popUpFTTXLeadCheckOutAlert(this.mChannelObject, false);
						} else {
            if (checkedInObject == null || checkedInObject.getPartnerPrmId() == null) {
                LatLng currentLatLng = new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(), SPref.getLastLocation(mContext, false, false).getLongitude());
                LatLng latLng = new LatLng(this.mChannelObject.getLatitude(), this.mChannelObject.getLongitude());
                // Truncated to int before comparing with the radius.
                int distance = (int) AppUtil.distanceBetween(latLng, currentLatLng);
                boolean isInside = distance <= AppUtil.getMinimumInsideRadius(9,this.mChannelObject.getRelationshipType(),this.mChannelObject.getOutLetCategory());
								checkFRPreCheckIn(isInside, distance, this.mChannelObject, 9, currentLatLng);
            } else {
                String leadName = getFTTXLeadName(checkedInObject);
                CustomToast.showToast(getActivity(), "You are already Checked-In at lead " + leadName);
            }
        }
    }

	/**
	 * Same in-progress guard as the camera button. Only users with isEmployeeJFlag set reach the
	 * alert.
	 */
	private void handleFormsClick(BaseBean bBeanObj,int formType) {
		if (SPref.getInt("IS_FORM_CONFIG_UPDATE_INPROGRESS") == 1) {
			if (EngineController.formsLoadProgress.equals("")) {
				Toast.makeText(getActivity(), getString(R.string.form_data_fail), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getActivity(), getString(R.string.form_data_downloading) + EngineController.formsLoadProgress, Toast.LENGTH_SHORT).show();
			}
			return;
		}
		if(isEmployeeJFlag) {
			popUpBatteryOptCheckOutAlert(true, 0, bBeanObj, formType, true);
		}else {
			CustomToast.showToast(getActivity(), getString(R.string.isEmployeeJflag));
		}
	}

	/**
	 * Resets markers, then replaces this place's type 3 marker with the selected style and
	 * registers it in both the map and the list. If no selected options are returned, the existing
	 * marker is kept. If there is no marker at all, the camera is left untouched.
	 */
	private void handleChangePlaceMarker(PlaceResult mPlaceXObject) {

		PlaceResult.LatLng2 pickedLatLong = mPlaceXObject.getGeometry().getLocation();
		LatLng latLng = new LatLng(pickedLatLong.lat, pickedLatLong.lng);
		resetGoogleMapMarker(mPlaceXObject);
		MarkerOptions markerOptions = getSelectedMarker(mPlaceXObject);
		MapMarker marker = getMarkerObject(3, mPlaceXObject);
		if (markerOptions != null) {
			if (marker != null) marker.e();
			marker = googleMap.b(markerOptions);
			setMarkerAlphaValue(marker);
			mPlaceMarkerMap.put(marker, mPlaceXObject);
			addUpdateMarkerObjectToMarkerList(marker, mPlaceXObject);
		}

		if (marker != null) {
			marker.l(2f);
			CameraUpdate update = CameraUpdateFactory.e(8f);
			googleMap.e(update);
			moveMarker(googleMap, latLng);
		}

	}

}
