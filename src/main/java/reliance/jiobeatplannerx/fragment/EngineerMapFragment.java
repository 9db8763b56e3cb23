/*
 * Shows field engineers for a chosen spot, date and time slot, either as markers on a Google map
 * or as a filterable list. The user drags the map under a fixed centre pin. When the map settles,
 * the pin's screen point becomes pinLatLng and is reverse-geocoded in the background into the
 * address box. Done, or a result from the availability screen, sends a type 154 request built from
 * pinLatLng, the date text and the slot. The reply arrives as a local broadcast that handleEvent
 * turns into fieldEngineers, which showData redraws.
 */
package reliance.jiobeatplannerx.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.AssignedEngineerAdapter;
import reliance.jiobeatplannerx.adapter.SpinnerArrayAdapter;
import reliance.jiobeatplannerx.beans.NavigationMenu;
import reliance.jiobeatplannerx.beans.NotificationData;
import reliance.jiobeatplannerx.beans.Technician;
import reliance.jiobeatplannerx.beans.network.ItemListResponse3;
import reliance.jiobeatplannerx.beans.network.ListResponse2;
import reliance.jiobeatplannerx.beans.network.TechnicianAvailabilityRequest;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.classes.NetResponse;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.interfaces.MapTouchListener;
import reliance.jiobeatplannerx.ui.AssignedOrderEngineerDetailActivity;
import reliance.jiobeatplannerx.ui.BaseActivity;
import reliance.jiobeatplannerx.ui.EngineersAvailabilityActivity;
import reliance.jiobeatplannerx.ui.JBPTourActivity;
import reliance.jiobeatplannerx.ui.LoginActivity;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DeviceInfo;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.TextDrawable;
import reliance.jiobeatplannerx.viewmodels.EngineersAvailabilityViewModel;
import reliance.jiobeatplannerx.views.CustomToast;

import me.srodrigo.androidhintspinner.HintAdapter;
import me.srodrigo.androidhintspinner.HintSpinner;

/**
 * googleMap stays null until onMapReady runs, and that only happens after initUI calls
 * getMapAsync.
 */
public class EngineerMapFragment extends Fragment implements com.google.android.gms.maps.OnMapReadyCallback {

    private final String TAG = EngineerMapFragment.class.getSimpleName();
    /**
     * Sent as the technician type when the type spinner shows INSTALLATION. Any other choice gives
     * the list items an empty type and sends no type in the request.
     */
    public static String INSTALLATION_CODE = "R_FTTHTVINS";
    public static String INSTALLATION = "Installation";
    public static String REPAIR = "Repair";
    /**
     * Tracks whether the list (LIST) or the map (MAP) is showing. toggleView reads it to decide
     * which way to switch, and showListView and showMapView set it.
     */
    int currentView = MAP;
    private static final int REQUEST_CODE = 1001;      //Used for datetime for getting Result
    EditText addressET;
    ListView engineerListView;
    TextView editIcon;
    AssignedEngineerAdapter engineerListAdapter;
    TextView dateSelectorText;
    Spinner spinner;
    Spinner spinnerTechType;
    LinearLayout searchNListViewParentLL;
    /**
     * Time slot labels from KEY_ENGINEERS_TIME_SLOTS, in the same order as the slot spinner, so an
     * index here is also a spinner position; getSpinnerSelectionIndex relies on this.
     */
    ArrayList<String> spinnerArray = null;
    NavigationMenu.NavigationItem navigationItem;
    /**
     * Engineers from the last response. The list adapter, the markers and the marker click handler
     * all read this list, and each new response replaces it whole.
     */
    ArrayList<Technician> fieldEngineers;
    /**
     * Menu item that switches between list and map. It is null until onCreateOptionsMenu runs,
     * which is why showListView and showMapView check it.
     */
    MenuItem toggle;
    com.google.android.gms.maps.GoogleMap googleMap;
    Button buttonDone;
    HintSpinner spinnerTechnician;
    /**
     * Action filter for the local receiver. It is filled in onStart and again in onActivityResult
     * before each registration.
     */
    IntentFilter filters = new IntentFilter();
    /**
     * Set to true once the user picks an entry in the technician type spinner. Done and the
     * calendar action refuse to go on without it, and nothing in this class sets it back to false.
     */
    boolean techTypeSelected = false;
    TextView btn_address;
    private Animation zoomin;
    private Animation zoomout;
    private Animation move_up;
    private Animation move_down;
    /**
     * Map point under the centre pin, set each time the map settles after a drag. It is null until
     * the first settle, and every request path checks that it is not null before sending.
     */
    private LatLng pinLatLng;
    Typeface icomoon;
    Typeface icomoonNavigation;
    private TextView tv_googlemaptype;
    TextView tv_mycurrentloc_on_map;
    /**
     * Child map fragment found in initUI. onMapReady also reads its view to move the built-in
     * location button.
     */
    private TouchableMapFragment mapFragment = null;
    private static final int AUTOCOMPLETE_REQUEST_CODE = 3333;      //Used for google places for getting result
    /**
     * Zoom used when the camera jumps to the saved location, to the device location or to a picked
     * place.
     */
    float ZOOMLEVEL = 16.0f;
    private EngineersAvailabilityViewModel mViewModel = null;
    SearchView sv_google_search;
    FrameLayout mapLayout;
    RelativeLayout rl_pinpoint;
    ImageView iv_pin, iv_cross;


    /**
     * In this class it is used only to call decryptRes on raw network replies in checkNetworkResp.
     */
    BaseActivity baseActivity = new BaseActivity();

    /**
     * The two values currentView can hold.
     */
    private static int LIST = 1;
    private static int MAP = 2;

    /**
     * Handles the three actions added to filters. The back action is passed to the host, which
     * must be MainActivity2 for the casts to work. Any other action is treated as a processed API
     * message, and its EventType and EventObject extras go to handleEvent. Exceptions here,
     * including a failed cast, are printed and dropped.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK")) {
                    // On the home item, a back press goes to the host's double-back handling. On
                    // any other item it returns to home.
                    if (navigationItem.isHome()) {
                        ((MainActivity2) getActivity()).handleDoubleBack();
                    } else
                        ((MainActivity2) getActivity()).goHome();
                } else if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED")) {
                    NotificationData data = (NotificationData) intent.getSerializableExtra("DATA_NOTIFICATION");


                    if (navigationItem.getFeatureId() == data.getFeatureId()) {

                    }
                } else {
                    // The default of -1 matches no branch in handleEvent, so such a message only
                    // goes through the generic checks there.
                    int eventType = intent.getIntExtra("EventType", -1);
                    // A missing extra gives null, and handleEvent answers null by just closing the
                    // progress dialog. An object of another type fails the cast and is caught
                    // below.
                    Object eventObject = (ApiPacket) intent.getExtras().getSerializable("EventObject");
                    handleEvent(eventType, eventObject);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    };


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The layout holds the map, the pin overlay and the list panel together.
        View v = inflater.inflate(R.layout.fragment_engineers, container, false);

        // The arguments must carry the navigation item under NAVIGATION_ITEM_BUNDLE, because the
        // receiver reads it on back presses.
        Bundle b = getArguments();
        navigationItem = (NavigationMenu.NavigationItem) b.getSerializable(getString(R.string.NAVIGATION_ITEM_BUNDLE));
        fieldEngineers = new ArrayList<>();

        // initUI must run first: it assigns the spinners, the date text, the list and the Done
        // button that the rest of this method uses.
        initUI(v, savedInstanceState);

        // The search view filters the engineer list through the adapter on every keystroke and
        // again on submit.
        sv_google_search = (SearchView) v.findViewById(R.id.sv_google_search);
        sv_google_search.clearFocus();
        sv_google_search.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        sv_google_search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                filterList(newText);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filterList(newText);
                return true;
            }
        });


        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order, technician type first and then a pin location. Only
                // when both pass is the selected slot requested for the shown date.
                if (!techTypeSelected) {
                    Toast.makeText(getActivity(), getString(R.string.error_select_tecniciantype), Toast.LENGTH_SHORT).show();
                } else if (pinLatLng == null) {
                    Toast.makeText(getActivity(), getString(R.string.no_location), Toast.LENGTH_SHORT).show();
                } else {
                    addEngineersAvailabilityRequest(true, getFormattedStartEndDateNTime());
                }
            }
        });
        setHasOptionsMenu(true);

        // The date starts as today, written in the same dd-MM-yyyy form that
        // getFormattedStartEndDateNTime parses.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = sdf.format(cal.getTime());
        dateSelectorText.setText(formattedDate);
        // Preselects the slot that contains the current hour, or the first slot if none does.
        spinner.setSelection(getSelectionPosition());
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The fragment starts in map mode. showMapView needs the list and the search view, so this
        // call comes after both have been found.
        showMapView();

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here pairs with the removal in onStop, so broadcasts reach handleEvent
        // while the fragment is started.
        filters.addAction("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK");
        filters.addAction("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED");
        filters.addAction("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver((receiver), filters);
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver((receiver));
    }

    @Override
    public void onMapReady(com.google.android.gms.maps.GoogleMap googleMap) {
        this.googleMap = googleMap;
        // Type 1 is the normal map. The tag on the map type button mirrors it, so
        // toggleGoogleMapType knows the current type.
        this.googleMap.setMapType(1);
        tv_googlemaptype.setTag(1);
        // Location permission must already be granted, because setMyLocationEnabled throws a
        // SecurityException without it.
        this.googleMap.setMyLocationEnabled(true);

        this.googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        this.googleMap.getUiSettings().setZoomControlsEnabled(true);
        this.googleMap.getUiSettings().setMapToolbarEnabled(false);
        this.googleMap.setOnMarkerClickListener(markerClickListener);
        // The map opens at the last saved location at ZOOMLEVEL if one is stored. Otherwise the
        // camera stays at the map's default.
        LatLng lastLatLng = SPref.getLastLatLng();
        if (lastLatLng != null) {
            this.googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(lastLatLng, ZOOMLEVEL));
        }
        // Finds the built-in location button by fixed ids in the map's view tree, moves it to the
        // bottom left with margins, and hides it so tv_mycurrentloc_on_map takes its place. A rule
        // value of -1 means true and 0 removes the rule.
        View mapView = mapFragment.getView();
        if (mapView != null && mapView.findViewById(1) != null) {
            View locationButton = ((View) mapView.findViewById(1).getParent()).findViewById(2);
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
            // position on left bottom
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
            rlp.setMargins(100, 0, 0, 700);
            // Hide MyLocation button
            locationButton.setVisibility(View.INVISIBLE);
        }

        // Markers wait until the map has loaded, because showDataOnMap fits the camera to the
        // marker bounds and that needs a laid-out map.
        this.googleMap.setOnMapLoadedCallback(new com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                showDataOnMap(fieldEngineers);
            }
        });
        tv_mycurrentloc_on_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getMyLocation is null until a location fix exists, and in that case the click
                // does nothing.
                Location location = googleMap.getMyLocation();
                if (location != null) {
                    LatLng curLocation = new LatLng(location.getLatitude(), location.getLongitude());
                    googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(curLocation, ZOOMLEVEL));
                }

            }
        });

        // Touch, release and settle events drive the pin animations and the location lookup.
        MapTouchListener mapTouchListener = new MapTouchListener(googleMap, mapFragment, getActivity()) {
            @Override
            public void onMapTouched() {
                // While the map is held, the cross grows and the pin lifts. On release both
                // animations reverse.
                iv_cross.setAnimation(zoomin);
                iv_cross.startAnimation(zoomin);
                iv_pin.setAnimation(move_up);
                iv_pin.startAnimation(move_up);
            }

            @Override
            public void onMapReleased() {
                iv_cross.setAnimation(zoomout);
                iv_cross.startAnimation(zoomout);
                iv_pin.setAnimation(move_down);
                iv_pin.startAnimation(move_down);
            }

            @Override
            public void onMapUnsettled() {
            }

            @Override
            public void onMapSettled() {
                // Each settle recomputes the pin point and starts a new reverse-geocode task that
                // writes the address into addressET. This is the only place that sets pinLatLng.
                pinLatLng = getPinPointLatLng();
                new GeocodeTask(pinLatLng).execute();
            }
        };

    }


    /**
     * Processes an API result broadcast. A null object just closes the progress dialog. Code
     * -10006 closes it and shows the network message. Otherwise the host checks for an app update,
     * and for request type 154 the status in the response bean decides what happens. Any
     * exception, such as a failed cast, is logged.
     */
    private void handleEvent(int eventType, Object eventObject) {
        try {
            if (eventObject == null) {
                ((MainActivity2) getActivity()).dismissProgressDialogue();
                return;
            }
            ((MainActivity2) getActivity()).showNetworkSlowMessage(((ApiPacket) eventObject).requestTime);
            if (((ApiPacket) eventObject).respcode == -10006) {
                ((MainActivity2) getActivity()).dismissProgressDialogue();
                CustomToast.showToast(getActivity(), getString(R.string.network_unavailable));
                return;
            } else {
                ((MainActivity2) getActivity()).checkAppUpdatedVersion(getActivity(), (ApiPacket) eventObject);
            }


            // 154 is the type that addEngineersAvailabilityRequest sends, so only engineer
            // availability results reach the branch below.
            if (eventType == 154) {
                ((MainActivity2) getActivity()).dismissProgressDialogue();

                ((ApiPacket) eventObject).respcode = 100;
                ItemListResponse3 resp = (ItemListResponse3) ((ApiPacket) eventObject).respBean;
                // Status 5001 with a non-empty list replaces fieldEngineers. Status 5001 with an
                // empty list clears it and shows the not available message. Either way showData
                // redraws.
                if (resp.getStatus() == 5001) {
                    if (resp.getResult() != null && resp.getResult().size() > 0) {
                        fieldEngineers = resp.getResult();
                        showData(true);
                    } else {
                        CustomToast.showToast(getActivity(), getString(R.string.engineers_not_available));
                        if (fieldEngineers != null) fieldEngineers.clear();
                        showData(true);
                    }
                } else if (resp.getStatus() == 5021) {
                    // Status 5021 shows the already_login alert. Its button clears the stored
                    // preferences and restarts at login, and only acts when the clicked view
                    // carries the dialog in its tag.
                    AppUtil.errorDialog(getActivity(),
                            JioBeatPlanner.getContext().getResources().getString(R.string.alert_title),
                            JioBeatPlanner.getContext().getResources().getString(R.string.already_login),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog dialog = (Dialog) v.getTag();
                                        SPref.clearSharePref();
                                        startActivity(new Intent(getActivity(),
                                                LoginActivity.class));
                                        getActivity().finish();
                                        dialog.dismiss();
                                    }
                                }
                            }, null, false);
                } else if ((resp.getStatus() == 5023) ||
                        (resp.getStatus() == 5022) ||
                        (resp.getStatus() == 5025)) {

                    // Statuses 5022, 5023 and 5025 show the session timeout alert, and its button
                    // logs out through AppUtil.
                    AppUtil.errorDialog(getActivity(), JioBeatPlanner.getContext().getResources().getString(R.string.alert_title),
                            JioBeatPlanner.getContext().getResources().getString(R.string.session_timedout),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog dialog = (Dialog) v.getTag();
                                        AppUtil.logoutActivity(getActivity(), false);
                                        dialog.dismiss();
                                    }
                                }
                            }, null, true);
                } else if (resp.getStatus() == 5004) {
                    // For 5004 the old list and every map marker are cleared before the empty list
                    // is shown.
                    CustomToast.showToast(getActivity(), getString(R.string.engineers_not_available));
                    if (fieldEngineers != null) fieldEngineers.clear();
                    if (googleMap != null) googleMap.clear();
                    showData(true);
                } else {
                    // Any other status keeps the previous fieldEngineers and only redraws them.
                    CustomToast.showToast(getActivity(), getString(R.string.engineers_not_available));
                    showData(true);
                }


            }
        } catch (Exception e) {
            Log.e(TAG, "handleEvent() BeatListActivity : Exception is : " + e);
        }
    }

    /**
     * Applies the same status handling as handleEvent, but starts from a raw NetResponse. The
     * reply text is decrypted, its Status field is read as an integer, and the whole text is
     * parsed by Gson into ListResponse2. Here netRespCode 1 means success, and any other code goes
     * to the host's checkResponse.
     */
    private void checkNetworkResp(NetResponse netResponse) {
        try {
            if (netResponse == null) {
                ((MainActivity2) getActivity()).dismissProgressDialogue();
                return;
            } else if (netResponse.netRespCode == -10006) {
                ((MainActivity2) getActivity()).dismissProgressDialogue();
                CustomToast.showToast(getActivity(), getString(R.string.network_unavailable));
                return;
            }

            String res = baseActivity.decryptRes(netResponse.respStr);
            JSONObject jsonObject = new JSONObject(res);
            // Status must be present and numeric, otherwise parsing throws and the reply is
            // dropped with a log line.
            int status = Integer.parseInt(jsonObject.getString("Status"));

            ((MainActivity2) getActivity()).dismissProgressDialogue();


            ListResponse2 resp = new ListResponse2();
            Gson gson = new Gson();
            resp = gson.fromJson(res, ListResponse2.class);
            int eventType = netResponse.netRespCode;
            if (eventType == 1) {
                if (status == 5001) {
                    if (resp.getResult() != null && resp.getResult().size() > 0) {
                        fieldEngineers = resp.getResult();
                        showData(true);
                    } else {
                        CustomToast.showToast(getActivity(), getString(R.string.engineers_not_available));
                        if (fieldEngineers != null) fieldEngineers.clear();
                        showData(true);
                    }
                } else if (status == 5021) {
                    AppUtil.errorDialog(getActivity(),
                            JioBeatPlanner.getContext().getResources().getString(R.string.alert_title),
                            JioBeatPlanner.getContext().getResources().getString(R.string.already_login),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog dialog = (Dialog) v.getTag();
                                        SPref.clearSharePref();
                                        startActivity(new Intent(getActivity(),
                                                LoginActivity.class));
                                        getActivity().finish();
                                        dialog.dismiss();
                                    }
                                }
                            }, null, false);
                } else if ((status == 5023) ||
                        (status == 5022) ||
                        (status == 5025)) {

                    AppUtil.errorDialog(getActivity(), JioBeatPlanner.getContext().getResources().getString(R.string.alert_title),
                            JioBeatPlanner.getContext().getResources().getString(R.string.session_timedout),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog dialog = (Dialog) v.getTag();
                                        AppUtil.logoutActivity(getActivity(), false);
                                        dialog.dismiss();
                                    }
                                }
                            }, null, true);
                } else if (status == 5004) {
                    CustomToast.showToast(getActivity(), getString(R.string.engineers_not_available));
                    if (fieldEngineers != null) fieldEngineers.clear();
                    if (googleMap != null) googleMap.clear();
                    showData(true);
                } else {
                    CustomToast.showToast(getActivity(), getString(R.string.engineers_not_available));
                    showData(true);
                }


            } else {
                ((MainActivity2) getActivity()).checkResponse(netResponse.netRespCode, "", false);
            }
        } catch (Exception e) {
            Log.e(TAG, "handleEvent() BeatListActivity : Exception is : " + e);
        }
    }

    /**
     * Runs the blocking Geocoder lookup off the main thread and writes the result into addressET
     * back on the main thread. Each settle of the map creates a new task.
     */
    public class GeocodeTask extends AsyncTask<String, Void, String> {
        LatLng latLng;

        public GeocodeTask(LatLng latLng) {
            this.latLng = latLng;
        }

        @Override
        protected String doInBackground(String... strings) {
            // The execute arguments are not used; the point comes from the constructor.
            return getGeocodeAddress(latLng);
        }

        @Override
        protected void onPostExecute(String str) {
            super.onPostExecute(str);
            // When the lookup fails, the null address leaves the field empty, because a TextView
            // shows null as empty text.
            addressET.setText(str);
        }
    }


    /**
     * Reverse-geocodes one result. The first address is stored as JSON under
     * KEY_LAST_UPDATED_GEOCODED_ADDRESS, or "" when the list is null or empty. Any failure is logged and
     * returns null.
     */
    private String getGeocodeAddress(LatLng latLng) {
        Geocoder geocoder;
        List<Address> addresses;
        String address = null;
        try {
            geocoder = new Geocoder(getActivity(), Locale.getDefault());
            // Asks for one result. The call blocks, which is why it runs inside GeocodeTask.
            addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0) != null) {
                SPref.setString("KEY_LAST_UPDATED_GEOCODED_ADDRESS", new Gson().toJson(addresses.get(0)));
            } else {
                SPref.setString("KEY_LAST_UPDATED_GEOCODED_ADDRESS", "");
            }
            // createAddress returns null for a null or empty list, and that null passes through as
            // the result.
            address = createAddress(addresses);
        } catch (Exception ex) {
            Log.e(TAG, "getGeocodeAddress : Exception " + ex);
            ex.printStackTrace();
        }
        return address;
    }


    /**
     * Joins the first four address lines of the first result. Empty or missing lines are skipped,
     * and the rest are separated by a comma and a space. For example, lines "A", "" and "C" give
     * "A, C".
     */
    private String createAddress(List<Address> addresses) {
        if (addresses == null || addresses.isEmpty()) {
            return null;
        }
        Address address = addresses.get(0);
        StringBuffer addressBuffer = new StringBuffer();
        // Fetch the address lines using getAddressLine and join them
        if (!TextUtils.isEmpty(address.getAddressLine(0)))
            addressBuffer.append(address.getAddressLine(0));
        if (!TextUtils.isEmpty(address.getAddressLine(1)))
            addressBuffer.append(", " + address.getAddressLine(1));
        if (!TextUtils.isEmpty(address.getAddressLine(2)))
            addressBuffer.append(", " + address.getAddressLine(2));
        if (!TextUtils.isEmpty(address.getAddressLine(3)))
            addressBuffer.append(", " + address.getAddressLine(3));
        return addressBuffer.toString();
    }

    /**
     * Finds the slot that contains the current hour. Each stored entry is split on "to" into a
     * start and an end, only the hour before the colon is used, and the end hour is exclusive.
     * With "09:00 to 12:00,12:00 to 15:00" at hour 12, the first slot fails (12 < 12 is false) and
     * the second matches, giving 1. No match gives 0.
     */
    private int getSelectionPosition() {
        Calendar cal = Calendar.getInstance();
        int currentHour = cal.get(Calendar.HOUR_OF_DAY);
        String timeSlots[] = SPref.getString("KEY_ENGINEERS_TIME_SLOTS").split(",");
        int position = 0;
        boolean isPresent = false;
        for (String slots : timeSlots) {
            String str[] = slots.split("to");
            int startHour = Integer.valueOf(str[0].split(":")[0].trim());
            int endTime = Integer.valueOf(str[1].split(":")[0].trim());

            // A leading zero is stripped before parsing, so "09" is read as 9.
            if (str[0].trim().charAt(0) == '0') {
                startHour = Integer.valueOf(str[0].split(":")[0].trim().substring(1, str[0].split(":")[0].trim().length()));
            }
            if (str[1].trim().charAt(0) == '0') {
                endTime = Integer.valueOf(str[1].split(":")[0].trim().substring(1, str[1].split(":")[0].trim().length()));
            }


            if (currentHour >= startHour && currentHour < endTime) {
                isPresent = true;
                break;
            }
            position++;
        }
        return isPresent ? position : 0;
    }


    /**
     * Finds the views, loads the icon typefaces and animations, starts the async map load and
     * wires the click handlers. onCreateView uses the spinner, the date text and the Done button
     * after this returns.
     */
    private void initUI(View v, Bundle savedInstanceState) {
        icomoon = AppUtil.getIcomoonTypeface(getActivity());
        icomoonNavigation = AppUtil.getIcomoonNavigationTypeface(getActivity());

        searchNListViewParentLL = (LinearLayout) v.findViewById(R.id.searchNListViewParentLL);
        engineerListView = (ListView) v.findViewById(R.id.engineerlist);
        editIcon = (TextView) v.findViewById(R.id.editdate);
        editIcon.setTypeface(icomoon);
        editIcon.setText(R.string.icon_edit);

        mapLayout = (FrameLayout) v.findViewById(R.id.maplayout);
        dateSelectorText = (TextView) v.findViewById(R.id.dateselector);
        addressET = (EditText) v.findViewById(R.id.address);
        btn_address = (TextView) v.findViewById(R.id.btn_address);
        tv_mycurrentloc_on_map = (TextView) v.findViewById(R.id.tv_mycurrentloc_on_map);
        tv_mycurrentloc_on_map.setTypeface(icomoonNavigation);
        btn_address.setTypeface(icomoon);

        mapFragment = (TouchableMapFragment) getChildFragmentManager().findFragmentById(R.id.map_dashBoard);
        // onMapReady is called later on the main thread.
        mapFragment.getMapAsync(this);
        zoomin = AnimationUtils.loadAnimation(getActivity(), R.anim.cross_zoon_in);
        zoomout = AnimationUtils.loadAnimation(getActivity(), R.anim.cross_zoom_out);
        move_up = AnimationUtils.loadAnimation(getActivity(), R.anim.pin_move_up);
        move_down = AnimationUtils.loadAnimation(getActivity(), R.anim.pin_move_down);

        rl_pinpoint = (RelativeLayout) v.findViewById(R.id.rl_pinpoint);
        iv_pin = (ImageView) v.findViewById(R.id.iv_pin);
        iv_cross = (ImageView) v.findViewById(R.id.iv_cross);
        // The cross starts with the zoom-out animation attached, which is the resting state that
        // onMapReleased returns to.
        iv_cross.setAnimation(zoomout);

        //start google places
        addressET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the address field and its button open the Places autocomplete screen
                // instead of letting the user type.
                onSearchCalled();
            }
        });

        //start google places
        btn_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSearchCalled();
            }
        });

        editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on today and writes the chosen date as day-month-year without
                // zero padding. getFormattedStartEndDateNTime still parses it, because numeric
                // fields in SimpleDateFormat accept fewer digits.
                DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // DatePicker months are zero-based, hence the +1.
                        String formattedDate = String.valueOf(day) + "-" + String.valueOf((month + 1)) + "-" + String.valueOf(year);
                        dateSelectorText.setText(formattedDate);
                    }
                }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

                dialog.show();
            }
        });

        tv_googlemaptype = (TextView) v.findViewById(R.id.tv_googlemaptype);
        tv_googlemaptype.setTypeface(icomoon);
        tv_googlemaptype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleGoogleMapType();
            }
        });

        // Each comma-separated slot becomes one spinner entry, in stored order, which is the same
        // order getSelectionPosition counts in.
        String timeSlots[] = SPref.getString("KEY_ENGINEERS_TIME_SLOTS").split(",");
        spinnerArray = new ArrayList<String>();

        for (String slots : timeSlots) {
            spinnerArray.add(slots);
        }

        spinner = (Spinner) v.findViewById(R.id.spinner_timeslot);

        ArrayAdapter<String> spinnerArrayAdapter = new SpinnerArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, spinnerArray);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerArrayAdapter);
        buttonDone = (Button) v.findViewById(R.id.btn_done);

        mapLayout.setVisibility(View.VISIBLE);
        searchNListViewParentLL.setVisibility(View.VISIBLE);

        spinnerTechType = (Spinner) v.findViewById(R.id.techniciantype);
        // The technician type spinner offers only INSTALLATION, below a hint text from tech_hint.
        ArrayList<String> removeTechnicianType = new ArrayList<String>();
        removeTechnicianType.add(INSTALLATION);
        HintAdapter adapter = new HintAdapter(getActivity(), R.string.tech_hint, removeTechnicianType);
        spinnerTechnician = new HintSpinner(spinnerTechType, adapter,
                new HintSpinner.Callback() {

                    // Any pick enables requests. The Object overload forwards here.
                    public void onItemSelected(int position, String item) {
                        techTypeSelected = true;
                    }

                    @Override
                    public void onItemSelected(int position, Object obj) {
                        onItemSelected(position, (String) obj);
                    }
                });
        spinnerTechnician.init();

        // Places must be initialized before onSearchCalled builds its intent.
        initAutoCompleteSearch();
    }


    /**
     * Redraws the engineer views from fieldEngineers. An empty list switches to the map and a
     * non-empty one to the list. Each technician is then tagged with INSTALLATION_CODE or an empty
     * type, a new adapter is built, and markers are redrawn when updateMarkers is true. A null
     * list does nothing.
     */
    private void showData(boolean updateMarkers) {
        if (fieldEngineers == null) return;

        if (fieldEngineers.size() == 0) showMapView();
        else showListView();

        for (int i = 0; i < fieldEngineers.size(); i++) {
            String techType = "";
            if (spinnerTechType.getSelectedItem().equals(INSTALLATION))
                techType = INSTALLATION_CODE;
            fieldEngineers.get(i).setTechnicianType(techType);
        }
        // The adapter gets pinLatLng alongside the list, the point the engineers were requested
        // for.
        engineerListAdapter = new AssignedEngineerAdapter(getActivity(), fieldEngineers, null, pinLatLng);
        engineerListView.setAdapter(engineerListAdapter);
        engineerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicking a row moves the camera to that engineer at zoom 5, unless a coordinate
                // is -1 or 0. The row position indexes fieldEngineers directly.
                double lat = fieldEngineers.get(position).getLat();
                double lng = fieldEngineers.get(position).getLon();
                if (lat != -1 && lat != 0 && lng != -1 && lng != 0) {
                    LatLng latLng = new LatLng(lat, lng);
                    googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLng, 5));
                }
            }
        });
        if (updateMarkers) showDataOnMap(fieldEngineers);
    }

    /**
     * Replaces all markers with one green marker per engineer whose coordinates are not -1 or 0,
     * titled with the engineer's name, then fits the camera to them with 100 px padding. A null or
     * empty list leaves the map untouched. A list with no usable coordinates clears the markers
     * but leaves the camera where it was.
     */
    private void showDataOnMap(ArrayList<Technician> engineers) {
        if (engineers == null || engineers.size() == 0) {
            return;
        }

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        googleMap.clear();

        boolean onemarker = false;
        for (int i = 0; i < engineers.size(); i++) {
            if (engineers.get(i).getLat() != -1 && engineers.get(i).getLon() != -1 && engineers.get(i).getLat() != 0 && engineers.get(i).getLon() != 0) {
                com.google.android.gms.maps.model.Marker mapMarker = googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions()
                        .position(new LatLng(engineers.get(i).getLat(), engineers.get(i).getLon()))
                        .title(engineers.get(i).getName())
                        .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.defaultMarker(120.0F)));
                builder.include(mapMarker.getPosition());
                // show info window
                mapMarker.showInfoWindow();
                onemarker = true;
            }
        }
        // build throws when no point has been included, so the method returns here instead.
        if (!onemarker) return;

        int padding = 100;
        LatLngBounds bounds = builder.build();
        googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(bounds, padding));
    }

    /**
     * Shows the list panel and the search view, and sets the toggle icon to the map symbol so the
     * toggle offers the other view.
     */
    private void showListView() {
        searchNListViewParentLL.setVisibility(View.VISIBLE);
        engineerListView.setVisibility(View.VISIBLE);
        sv_google_search.setVisibility(View.VISIBLE);
        if (toggle != null) {
            TextDrawable d_toggleOff = new TextDrawable(getActivity(), AppUtil.getIcomoonTypeface(getActivity()), R.string.map);
            d_toggleOff.setColor(getActivity().getResources().getColor(R.color.AppBarIcon));
            d_toggleOff.setSizeDP(getActivity(), 40);
            toggle.setIcon(d_toggleOff);
        }
        currentView = LIST;
    }

    /**
     * Hides the list and the search view but not their parent panel, and sets the toggle icon to
     * the list symbol.
     */
    private void showMapView() {
        engineerListView.setVisibility(View.GONE);
        sv_google_search.setVisibility(View.GONE);
        if (toggle != null) {
            TextDrawable d_toggleOff = new TextDrawable(getActivity(), AppUtil.getIcomoonTypeface(getActivity()), R.string.list_toggle);
            d_toggleOff.setColor(getActivity().getResources().getColor(R.color.AppBarIcon));
            d_toggleOff.setSizeDP(getActivity(), 40);
            toggle.setIcon(d_toggleOff);
        }
        currentView = MAP;
    }

    /**
     * Icons are icon-font glyphs drawn through TextDrawable and are set by position: item 0 is the
     * calendar, 1 the list and map toggle, and 2 info. The order in menu_engineers has to match
     * this.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_engineers, menu);

        TextDrawable d_calendar = new TextDrawable(getActivity(), AppUtil.getIcomoonTypeface(getActivity()), R.string.calender);
        d_calendar.setColor(getActivity().getResources().getColor(R.color.AppBarIcon));
        d_calendar.setSizeDP(getActivity(), 40);
        menu.getItem(0).setIcon(d_calendar);
        menu.getItem(0).setVisible(true);

        TextDrawable d_toggleOff = new TextDrawable(getActivity(), AppUtil.getIcomoonTypeface(getActivity()), R.string.list_toggle);
        d_toggleOff.setColor(getActivity().getResources().getColor(R.color.AppBarIcon));
        d_toggleOff.setSizeDP(getActivity(), 40);
        menu.getItem(1).setIcon(d_toggleOff);
        // Kept so that later view switches can change its icon.
        toggle = menu.getItem(1);


        TextDrawable d_info = new TextDrawable(getActivity(), AppUtil.getIcomoonTypeface(getActivity()), R.string.icon_info);
        d_info.setColor(getActivity().getResources().getColor(R.color.AppBarIcon));
        d_info.setSizeDP(getActivity(), 38);
        menu.getItem(2).setIcon(d_info);

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The calendar action runs the same technician type and pin checks as Done. It then opens
     * EngineersAvailabilityActivity with the pin coordinates and, for INSTALLATION, the technician
     * type. Its result comes back in onActivityResult under REQUEST_CODE.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.action_info) {
            Intent intent = new Intent(getActivity(), JBPTourActivity.class);
            intent.putExtra("TOURTYPE", JBPTourActivity.ENGINEERS);
            startActivity(intent);
        } else if (id == R.id.action_calender) {
            if (!techTypeSelected)
                Toast.makeText(getActivity(), getString(R.string.error_select_tecniciantype), Toast.LENGTH_SHORT).show();
            else if (pinLatLng == null)
                Toast.makeText(getActivity(), getString(R.string.no_location), Toast.LENGTH_SHORT).show();
            else {
                Intent _new = new Intent(getActivity(), EngineersAvailabilityActivity.class);
                _new.putExtra("lat", pinLatLng.latitude);
                _new.putExtra("lon", pinLatLng.longitude);
                if (spinnerTechType.getSelectedItem().equals(INSTALLATION))
                    _new.putExtra("technicianType", INSTALLATION_CODE);
                startActivityForResult(_new, REQUEST_CODE);
            }
        } else if (id == R.id.action_toggle) {
            toggleView();
        }
        // Returns false for every item, including the ones handled above.
        return false;
    }

    /**
     * Switches between the two modes. From LIST it hides the whole list panel. From MAP it needs
     * at least one engineer and otherwise only shows engineer_data_not_found. When called from
     * onOptionsItemSelected the menu already exists, so toggle is set.
     */
    public void toggleView() {
        if (currentView == LIST) {

            currentView = MAP;
            TextDrawable d_toggleOff = new TextDrawable(getActivity(), AppUtil.getIcomoonTypeface(getActivity()), R.string.list_toggle);
            d_toggleOff.setColor(getActivity().getResources().getColor(R.color.AppBarIcon));
            d_toggleOff.setSizeDP(getActivity(), 40);
            toggle.setIcon(d_toggleOff);

            searchNListViewParentLL.setVisibility(View.GONE);
        } else {
            if (fieldEngineers != null && fieldEngineers.size() > 0) {
                currentView = LIST;
                TextDrawable d_toggleOff = new TextDrawable(getActivity(), AppUtil.getIcomoonTypeface(getActivity()), R.string.map);
                d_toggleOff.setColor(getActivity().getResources().getColor(R.color.AppBarIcon));
                d_toggleOff.setSizeDP(getActivity(), 40);
                toggle.setIcon(d_toggleOff);

                searchNListViewParentLL.setVisibility(View.VISIBLE);
                // showData rebuilds the list and the markers, and with a non-empty list it also
                // calls showListView, which sets currentView again.
                showData(true);
            } else
                CustomToast.showToast(getContext(), getActivity().getString(R.string.engineer_data_not_found));
        }
    }


    /**
     * Builds the availability request. str must hold the start date-time at index 0 and the end at
     * index 1, and pinLatLng must not be null. The technician type is set only for INSTALLATION.
     * The result arrives later as a broadcast that handleEvent handles under type 154.
     */
    private void addEngineersAvailabilityRequest(boolean showProgressBar, String[] str) {
        TechnicianAvailabilityRequest req = new TechnicianAvailabilityRequest();
        req.setStartDate(str[0]);
        req.setEndDate(str[1]);
        req.setLat(pinLatLng.latitude);
        req.setLon(pinLatLng.longitude);
        if (spinnerTechType.getSelectedItem().equals(INSTALLATION))
            req.setTechnicianType(INSTALLATION_CODE);
        // The returned value goes to the host's checkResponse together with the loading text.
        int requestType = EngineController.getInstance().addEngineRequest(154, req);
        if (showProgressBar)
            ((MainActivity2) getActivity()).checkResponse(requestType, getString(R.string.loading), false);
    }


    /**
     * Opens the detail screen for the first engineer whose name equals the marker title, so with
     * two engineers of the same name the first in fieldEngineers is shown. Returning false also
     * lets the map run its default marker click handling.
     */
    com.google.android.gms.maps.GoogleMap.OnMarkerClickListener markerClickListener = new com.google.android.gms.maps.GoogleMap.OnMarkerClickListener() {

        @Override
        public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {

            for (int i = 0; i < fieldEngineers.size(); i++) {
                if (marker.getTitle().equals(fieldEngineers.get(i).getName())) {

                    Intent intent = new Intent(getActivity(), AssignedOrderEngineerDetailActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("DATA", fieldEngineers.get(i));
                    intent.putExtras(bundle);

                    startActivity(intent);
                    break;
                }
            }


            return false;
        }
    };

    /**
     * Flips between map type 1 (normal) and 2 (satellite) and keeps the current type in the
     * button's tag. The label is set to the name of the type being left, so from 1 it reads
     * normal_view while the map turns to satellite. It does nothing before the map is ready.
     */
    private void toggleGoogleMapType() {
        if (googleMap == null) return;
        int tag = (int) tv_googlemaptype.getTag();
        if (tag == 1)
            tv_googlemaptype.setText(getString(R.string.normal_view));
        else if (tag == 2)
            tv_googlemaptype.setText(getString(R.string.satellite_view));
        tag = tag == 1 ? 2 : 1;
        googleMap.setMapType(tag);
        tv_googlemaptype.setTag(tag);
    }

    /**
     * Asks for up to five matches for the text and returns the first one's point. It returns null
     * when nothing matches or the lookup fails with an IOException. The call blocks, so it belongs
     * off the main thread.
     */
    public LatLng getLocationFromAddress(String strAddress) {
        Geocoder coder = new Geocoder(getActivity());
        List<Address> address;
        LatLng p1 = null;

        try {
            // May throw an IOException
            address = coder.getFromLocationName(strAddress, 5);
            if (address == null || address.isEmpty()) {
                return null;
            }
            Address location = address.get(0);
            p1 = new LatLng(location.getLatitude(), location.getLongitude());

        } catch (IOException ex) {

            ex.printStackTrace();
        }

        return p1;
    }

    //start google places
    public void initAutoCompleteSearch() {
        // Places is initialized once per process with the maps key, and later calls skip
        // initialization.
        String key = getString(R.string.google_maps_key);
        if (!Places.isInitialized())
            Places.initialize(JioBeatPlanner.getContext(), key);
        Places.createClient(getActivity());
    }

    //start google places
    public void onSearchCalled() {
        // Set the fields to specify which types of place data to
        // return after the user has made a selection.
        List<Place.Field> fields = Arrays.asList(Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
        // When a location is saved, results are biased toward a box 0.1 degrees each way around
        // it. From 10.0, 20.0 that box runs from 9.9, 19.9 to 10.1, 20.1. Results are limited to
        // country code IN either way.
        LatLng lastLatLng = SPref.getLastLatLng();
        Autocomplete.IntentBuilder builder = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields).setCountry("IN");
        if (lastLatLng != null) {
            LatLng southwest = new LatLng(lastLatLng.latitude - 0.1, lastLatLng.longitude - 0.1);
            LatLng northeast = new LatLng(lastLatLng.latitude + 0.1, lastLatLng.longitude + 0.1);
            builder.setLocationBias(RectangularBounds.newInstance(southwest, northeast));
        }

        // Start the autocomplete intent.
        Intent intent = builder.build(getActivity());
        // The chosen place comes back in onActivityResult under AUTOCOMPLETE_REQUEST_CODE.
        startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE);
    }

    /**
     * Hides the soft keyboard for any activity. The method is static, so it does not depend on
     * this fragment.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Turns the shown date and the selected slot into start and end strings of the form
     * yyyy-MM-ddTHH:mm:00. With slot "09:00 to 12:00", the start ends in T09:00:00 and the end in
     * T12:00:00. An empty date text falls back to today.
     */
    private String[] getFormattedStartEndDateNTime() {
        String date = dateSelectorText.getText().toString();
        if (TextUtils.isEmpty(date)) {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String formattedDate = sdf.format(cal.getTime());
            String[] text = spinner.getSelectedItem().toString().split("to");
            String startDatetime = formattedDate + "T" + text[0].trim() + ":00";
            String endDatetime = formattedDate + "T" + text[1].trim() + ":00";
            String timeintervals[] = new String[]{startDatetime, endDatetime};
            return timeintervals;
        }

        String[] dateTimeSplit = date.split("-");
        String formattedDate = "";
        String[] text = spinner.getSelectedItem().toString().split("to");

        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        Date d = null;
        // If parsing fails, formattedDate stays empty and both results begin directly with T.
        try {
            d = dateFormat.parse(date);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            formattedDate = sdf.format(d.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String startDatetime = formattedDate + "T" + text[0].trim() + ":00";
        String endDatetime = formattedDate + "T" + text[1].trim() + ":00";
        String timeintervals[] = new String[]{startDatetime, endDatetime};
        return timeintervals;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode 2 is the autocomplete error result, and its status message is logged. A
        // cancel falls through without doing anything.
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // Picking a place fills the address field and animates the camera there. pinLatLng
                // is not set in this branch.
                Place place = Autocomplete.getPlaceFromIntent(data);
                String address = place.getAddress();
                addressET.setText(address);
                LatLng latlng = new LatLng(place.getLatLng().latitude, place.getLatLng().longitude);
                googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latlng, ZOOMLEVEL));
            } else if (resultCode == 2) {
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.i(TAG, status.getStatusMessage());
            }
        } else if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // The receiver is removed and then added again, so it ends up registered
                    // exactly once before the request goes out.
                    filters.addAction("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK");
                    filters.addAction("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED");
                    filters.addAction("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED");
                    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver((receiver));
                    LocalBroadcastManager.getInstance(getActivity()).registerReceiver((receiver), filters);
                    String[] str = new String[2];
                    // The availability screen returns the start and end as date-time strings split
                    // at T. The date part is reformatted to dd-MM-yyyy for the date text, and both
                    // values choose the matching slot.
                    str[0] = data.getStringExtra("KEY_START_DATETIME_VALUE");
                    str[1] = data.getStringExtra("KEY_END_DATETIME_VALUE");

                    //update the date
                    String[] startDate = str[0].split("T");
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    Date d = format.parse(startDate[0].trim());
                    String formattedDate = new SimpleDateFormat("dd-MM-yyyy").format(d);
                    dateSelectorText.setText(formattedDate);
                    spinner.setSelection(getSpinnerSelectionIndex(str[0], str[1]));
                    addEngineersAvailabilityRequest(true, str);
                } catch (Exception ex) {
                    // A missing extra or a bad date format throws here and is printed, and no
                    // request is sent.
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Does nothing until the first response has built an adapter.
     */
    private void filterList(String newText) {
        if (engineerListAdapter != null)
            engineerListAdapter.filter(newText);
    }


    /**
     * Rebuilds a slot label from the first two hour digits of each time. For example, T09:30:00
     * and T12:00:00 give "09:00 to 12:00". Returns the index of the first entry equal to it,
     * ignoring case, or 0 if none matches. Minutes are always written as 00.
     */
    private int getSpinnerSelectionIndex(String startDatetime, String endDateTime) {
        String t[] = startDatetime.split("T");
        String time_range = t[1].substring(0, 2) + ":00" + " to " + endDateTime.split("T")[1].substring(0, 2) + ":00";
        int index = 0;
        for (int i = 0; i < spinnerArray.size(); i++) {
            if (spinnerArray.get(i).equalsIgnoreCase(time_range)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Converts the centre cross to a map point. The cross's top-left screen position is shifted
     * right by half the drawable's width. It is shifted up by a fixed 210 dp (25 + 55 + 130,
     * converted to pixels) and then down by half the drawable's height. The projection maps that
     * pixel to a LatLng, and any exception returns null.
     */
    private LatLng getPinPointLatLng() {
        LatLng pinPointLatLng = null;
        try {
            int[] location = new int[2];
            iv_cross.getLocationOnScreen(location);
            int iv_height = DeviceInfo.dp2px(getActivity(), 25.0F)
                    + DeviceInfo.dp2px(getActivity(), 55.0F)
                    + DeviceInfo.dp2px(getActivity(), 130.0F);
            Drawable drawable = getActivity().getResources().getDrawable(R.drawable.location_cross);
            int x = location[0] + drawable.getIntrinsicWidth() / 2;
            int y = location[1] - iv_height + drawable.getIntrinsicHeight() / 2;
            Point point = new Point(x, y);
            // Get the point (LAT, LNG) from the point (x, y)
            pinPointLatLng = googleMap.getProjection().fromScreenLocation(point);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return pinPointLatLng;
    }

}
