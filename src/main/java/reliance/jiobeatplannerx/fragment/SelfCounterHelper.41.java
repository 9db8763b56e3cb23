package reliance.jiobeatplannerx.fragment;

import android.annotation.SuppressLint;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.model.LatLng;
import java.util.ArrayList;
import java.util.Collections;
import java.util.TimerTask;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.PagedPlaceResponse;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.AppUtils;
import reliance.jiobeatplannerx.util.GeoUtils;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * Fragment that runs reverse geocoding and place searches in the background and shows the results;
 * its sensor, date and time callbacks do nothing.
 */
public class SelfCounterHelper extends Fragment implements SensorEventListener, DateSelectedListener, k4.e, TimeSelectionListener {
    public static int GOOGLE_PLACES_SEARCH = 3;
    public static int GOOGLE_SEARCH = 4;
    private int currentSearch;

    private StoreVisitRecord mLocationObj;
    TextView changedAddressTxt;
    private ArrayList<PlaceResult> mPlaceXInfoList;

    @Override
    public void getSelectedDate(String mDate) {

    }

    @Override
    public void getSelectedTime(String mTime) {

    }

    class MapRefreshTask extends TimerTask {

        @Override

        public void run() {

            // The TimerTask runs on a timer thread, so the UI work is posted to the activity.
            getActivity().runOnUiThread(new Runnable() {

                @Override

                public void run() {

                    // Refreshes only when navigation is on and the last-click time is not in the
                    // future; the check runs on the UI thread.
                    if (SPref.getBoolean("MAP_NAVIGATION_FLAG") && SPref.getLong("MAP_LAST_CLICKED_TIME") <= System.currentTimeMillis()) {
                        refreshMapLocation();
                    }
                }
            });
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    private void setLastUpdateTimeOnStatusBar(int searchType) {
    }

    private void setTempFollowUpData() {
    }

    /**
     * Codes 1 to 20 have names except 7, which falls to "Type unknown" like any other code not
     * listed.
     */
    public String getCheckInTypeString(int checkInType) {
        String typeName;
        switch (checkInType) {
            case 1:
                typeName = "Place";
                break;
            case 2:
                typeName = "Location";
                break;
            case 3:
                typeName = "Channel";
                break;
            case 4:
                typeName = "Lead";
                break;
            case 5:
                typeName = "Office";
                break;
            case 6:
                typeName = "Account";
                break;
            case 8:
                typeName = "Building";
                break;
            case 9:
                typeName = "FTTXLEAD";
                break;
            case 10:
                typeName = "JIOPOI";
                break;
            case 11:
                typeName = "JIOPRIME";
                break;
            case 12:
                typeName = "AJIO";
                break;
            case 13:
                typeName = "Trends";
                break;
            case 14:
                typeName = "EnterpriseLead";
                break;
            case 15:
                typeName = "RetailValueFormat";
                break;
            case 16:
                typeName = "EnterpriseBuilding";
                break;
            case 17:
                typeName = "JioLinkLead";
                break;
            case 18:
                typeName = "Resq";
                break;
            case 19:
                typeName = "FuelAdf";
                break;
            case 20:
                typeName = "RelianceBrand";
                break;
            default:
                typeName = "Type unknown";
                break;
        }
        return typeName;
    }

    class GeocodeTask extends AsyncTask<LatLng, LatLng, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Going offline does not cancel the task, so doInBackground and onPostExecute still
            // run after the fallback display.
            if (AppUtils.isNetworkAvailable(JioBeatPlanner.getContext())) {
                ((MainActivity2) getActivity()).checkResponse(101, "Loading...", false);
            } else {
                CustomToast.showToast(getActivity(), getString(R.string.network_unavailable));
                // Offline, an existing record is shown as it is; otherwise one is built from the
                // last fused fix.
                if (mLocationObj == null) {
                    mLocationObj = new StoreVisitRecord();
                    LatLng latLng = GeoUtils.getLastFusedLatLng(getActivity());
                    if (latLng == null) {
                        CustomToast.showToast(getActivity(), getString(R.string.no_location));
                        return;
                    }
                    mLocationObj.setLat(latLng.latitude);
                    mLocationObj.setLon(latLng.longitude);
                }

                showCurrentLocationInfo(3, mLocationObj);
            }
        }

        @Override
        protected void onPostExecute(String address) {
            // Returns before touching the activity if the fragment has been detached.
            if (getActivity() == null) return;
            if (getActivity() != null) {
                ((MainActivity2) getActivity()).dismissProgressDialogue();
            }
            // Records that the latest search was a geocode search.
            currentSearch = GOOGLE_SEARCH;

            // With no record, one is built from the last fused fix; if there is no fix, only a
            // toast is shown.
            if (mLocationObj == null) {
                mLocationObj = new StoreVisitRecord();
                LatLng latLng = GeoUtils.getLastFusedLatLng(getActivity());
                if (latLng == null) {
                    CustomToast.showToast(getActivity(), getString(R.string.no_location));
                    return;
                }
                mLocationObj.setLat(latLng.latitude);
                mLocationObj.setLon(latLng.longitude);
            }

            mLocationObj.setAddress(address);

            showCurrentLocationInfo(3, mLocationObj);

        }

        @Override
        protected String doInBackground(LatLng... params) {
            return getGeocodeAddress(params[0]);
        }

    }

    public class ChangedAddressTask extends AsyncTask<String, String, String> {
        LatLng latLng;

        /**
         * The position is fixed when the task is created and read on the background thread.
         */
        public ChangedAddressTask(LatLng latLng) {
            this.latLng = latLng;
        }

        @Override
        protected String doInBackground(String... strings) {
            return getGeocodeAddress(latLng);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The result reads as "<label> : <address>", and only the label part is made bold.
            String fullText = getString(R.string.changed_address_text) + " : " + s;
            AppUtil.setTextWithSpan(changedAddressTxt, fullText, getString(R.string.changed_address_text),
                    new StyleSpan(android.graphics.Typeface.BOLD));
        }
    }

    // Maps a check-in type to its image type; unknown types give 0.
    private int getImageType(int checkInType) {
        int type = 0;
        if (checkInType == 1) {
            type = 3;
        } else if (checkInType == 8) {
            type = 7;
        } else if (checkInType == 2) {
            type = 4;
        } else if (checkInType == 3) {
            type = 5;
        } else if (checkInType == 4) {
            type = 6;
        } else if (checkInType == 15) {
            type = 11;
        } else if (checkInType == 9) {
            type = 9;
        } else if (checkInType == 14) {
            type = 10;
        } else if (checkInType == 10) {
            type = 12;
        } else if (checkInType == 11) {
            type = 13;
        } else if (checkInType == 16) {
            type = 16;
        } else if (checkInType == 12) {
            type = 14;
        } else if (checkInType == 17) {
            type = 17;
        } else if (checkInType == 13) {
            type = 15;
        } else if (checkInType == 18) {
            type = 18;
        } else if (checkInType == 19) {
            type = 19;
        } else if (checkInType == 20) {
            type = 20;
        }
        return type;
    }

    // Maps a check-in type to its report type; unknown types give 0.
    private int getReportType(int checkInType) {
        int type = 0;
        if (checkInType == 1) {
            type = 3;
        } else if (checkInType == 8) {
            type = 8;
        } else if (checkInType == 2) {
            type = 6;
        } else if (checkInType == 3) {
            type = 5;
        } else if (checkInType == 4) {
            type = 4;
        } else if (checkInType == 15) {
            type = 17;
        } else if (checkInType == 9) {
            type = 9;
        } else if (checkInType == 14) {
            type = 14;
        } else if (checkInType == 10) {
            type = 10;
        } else if (checkInType == 11) {
            type = 11;
        } else if (checkInType == 16) {
            type = 16;
        } else if (checkInType == 12) {
            type = 12;
        } else if (checkInType == 17) {
            type = 15;
        } else if (checkInType == 13) {
            type = 13;
        } else if (checkInType == 19) {
            type = 19;
        } else if (checkInType == 18) {
            type = 18;
        } else if (checkInType == 20) {
            type = 20;
        }
        return type;
    }

    class PlacesSearchTask extends AsyncTask<Object, PagedPlaceResponse, PagedPlaceResponse> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ((MainActivity2) getActivity()).checkResponse(101, getString(R.string.loading), false);
        }

        @SuppressLint("SuspiciousIndentation")
        @Override
        protected void onPostExecute(PagedPlaceResponse result) {

            // Stops if the fragment is detached, because getString and the activity casts below
            // need an attached fragment.
            if (getActivity() == null) return;

            try {
                if (getActivity() != null) {
                    ((MainActivity2) getActivity()).dismissProgressDialogue();
                }
            } catch (Exception e) {
            }
            if (result != null) {
                // An empty status or the network-unavailable status shows the checked-in place
                // again and returns before the keyboard is hidden.
                if (TextUtils.isEmpty(result.status)) {
                    CustomToast.showToast(getActivity(), getString(R.string.no_data_found));
                    showCheckedInPlaceDetail();
                    return;
                }
                if (result.status.equalsIgnoreCase(getString(R.string.network_unavailable))) {
                    CustomToast.showToast(getActivity(), getString(R.string.network_unavailable));
                    showCheckedInPlaceDetail();
                    return;
                }
                // The next-page token is stored before results are filtered, so it is saved even
                // when every result is dropped.
                SPref.setString("NEXT_PAGE_TOKEN", result.getNext_page_token());

                // One list instance is kept and cleared, so a new search replaces the previous
                // results instead of adding to them.
                if (mPlaceXInfoList == null) {
                    mPlaceXInfoList = new ArrayList<PlaceResult>();
                } else {
                    mPlaceXInfoList.clear();
                }
                LatLng latLng = GeoUtils.getLastFusedLatLng(getActivity());
                setLastUpdateTimeOnStatusBar(GOOGLE_PLACES_SEARCH);

                ArrayList<PlaceResult> placeResultlist = result.getResults();
                // Drop results without a place id
                int listSize = placeResultlist.size();
                // Removing shifts later items down one index, so listSize and i both step back and
                // the item now at i is checked next. For example, with [a, b(no id), c], b is
                // removed at i=1, c moves to index 1, and i returns to 1.
                for (int i = 0; i < listSize; i++) {
                    String placeId = placeResultlist.get(i).getPlace_id();
                    if (placeId == null) {
                        placeResultlist.remove(placeResultlist.get(i));
                        listSize--;
                        i--;
                    }
                }

                // Each remaining result gets its distance from the last fused fix, truncated to
                // int, before the list is sorted and copied.
                for (PlaceResult place : placeResultlist) {
                    PlaceResult.LatLng2 l2 = place.getGeometry().getLocation();
                    place.distance = (int) AppUtil.distanceBetween(new LatLng(l2.getLat(), l2.getLng()), latLng);
                }

                Collections.sort(placeResultlist);
                mPlaceXInfoList.addAll(placeResultlist);
                toggleSearch(GOOGLE_PLACES_SEARCH, false);

            } else {
                showCheckedInPlaceDetail();
                CustomToast.showToast(getActivity(), getString(R.string.no_data_found));
            }
            ((MainActivity2) getActivity()).hideKeyboardFromScreen(new EditText(getActivity()));
        }

        // params[0] holds the query string and the search centre (may be null)
        @Override
        protected PagedPlaceResponse doInBackground(Object... params) {
            // params[0] must be an Object[] holding the query and then the centre; any other shape
            // fails the casts.
            String flexibleQuery = (String) ((Object[]) params[0])[0];
            LatLng center = (LatLng) ((Object[]) params[0])[1];
            // 200 is outside both valid ranges (latitude -90..90, longitude -180..180), so it
            // reaches the search when there is no centre and nothing is saved.
            double latitude = 200;
            double longitude = 200;
            if (center == null) {
                // Latitude and longitude are read separately, so one can come from preferences
                // while the other keeps 200.
                if (SPref.getLastLatitude() != null) {
                    latitude = SPref.getLastLatitude();
                }
                if (SPref.getLastLongitude() != null) {
                    longitude = SPref.getLastLongitude();
                }
            } else {
                latitude = center.latitude;
                longitude = center.longitude;
            }
            return getGooglePlacesResult(latitude, longitude, flexibleQuery, null, 2);
        }
    }


}
