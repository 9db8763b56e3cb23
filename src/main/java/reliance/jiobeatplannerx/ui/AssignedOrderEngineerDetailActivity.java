/*
 * Shows one field engineer's name, ID and phone number with a call button, plus a grid of
 * appointment availability for the coming days. onCreate reads the Technician and a lat/lon from
 * the launching intent. initUI then builds numbered header and day rows, and
 * fetchSingleEngineerSchedule requests the schedule through a view model whose LiveData feeds
 * initializeData. handleEvent is a second entry point, for request code 156: it feeds the same
 * method or shows error and logout dialogs. initializeData finds rows by the string tags initUI
 * set, so initUI must run first. okBtn and the two switch methods share currentView to decide
 * between going back to the grid and closing the screen.
 */
package reliance.jiobeatplannerx.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.maps.model.LatLng;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;

import app.config.MobileConfigDefaults;
import app.viewmodel.factory.AssignedOrderViewModelFactory;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.AppointmentSlot;
import reliance.jiobeatplannerx.beans.Technician;
import reliance.jiobeatplannerx.beans.network.AssignedOrderRequest;
import reliance.jiobeatplannerx.beans.network.ScheduleResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.repositery.PostRequestRepositoryA;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.viewmodels.SingleEngineersAvailabilityViewModel;
import reliance.jiobeatplannerx.views.CustomToast;
import reliance.jiobeatplannerx.views.CustomTvOrderView;
import reliance.jiobeatplannerx.views.CustomTvTvTvOrderView;

public class AssignedOrderEngineerDetailActivity extends BaseActivity implements
        OnMapReadyCallback {

    private final String TAG = AssignedOrderEngineerDetailActivity.class.getSimpleName();
    /**
     * View-mode values stored in currentView; the screen starts in calendar mode, so okBtn closes
     * the activity until switchToOrderView is called.
     */
    int CALENDERVIEW = 0;
    int ORDERVIEW = 1;
    int currentView = CALENDERVIEW;
    TextView engineerName;
    TextView engineerID;
    TextView engineerMobile;
    TextView engineerMobileIcon;
    TextView engineerIDIcon;
    Button calenderbtn;
    Button assignbtn;
    Button callbtn;
    Button okBtn;
    ScrollView scrollV;
    LinearLayout gridLayout;
    RelativeLayout mapLayout;
    Technician fieldEngineer;
    /**
     * Location taken from the launching intent (0 when the extra is absent) and copied into the
     * schedule request.
     */
    double lat;
    double lon;
    /**
     * Sets three things at once: the length of the request window in days, the number of day rows
     * initUI creates, and the count passed to MobileConfigDefaults.getEngineersAvail. Changing it
     * alters all three together.
     */
    private final int NO_OF_DAYS = 13;
    private SingleEngineersAvailabilityViewModel mViewModel = null;
    /**
     * Builds a request covering now through now plus NO_OF_DAYS days, using the engineer's ID,
     * type and the intent location. It then obtains the view model and redraws the grid on every
     * LiveData emission. ViewModelProvider returns any view model already stored for this
     * activity, so on a repeat call the factory and its new request are only used when no instance
     * exists yet.
     */
    private void fetchSingleEngineerSchedule(Technician engData, boolean fetchFromLocal) {

        //call to api
        AssignedOrderRequest requestBean = new AssignedOrderRequest();
        // No zone is in the pattern, so both dates are local device time. The end date is the same
        // clock time NO_OF_DAYS days later, for example 09:30:00 today and 09:30:00 thirteen days
        // on.
        DateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Calendar calendar1 = Calendar.getInstance();
        String startDate = dateFormat1.format(calendar1.getTime());
        calendar1.add(Calendar.DAY_OF_MONTH, NO_OF_DAYS);
        String endDate = dateFormat1.format(calendar1.getTime());
        requestBean.setStartDate(startDate);
        requestBean.setEndDate(endDate);
        requestBean.setId(engData.getEmpId());
        requestBean.setLat(lat);
        requestBean.setLon(lon);
        requestBean.setTechnicianType(engData.getTechnicianType());

        PostRequestRepositoryA repositoryA = new PostRequestRepositoryA();
        AssignedOrderViewModelFactory viewModelFactory =
                new AssignedOrderViewModelFactory(this,
                        requestBean, 156,
                        repositoryA, fetchFromLocal);
        mViewModel = new ViewModelProvider(this, viewModelFactory).get(SingleEngineersAvailabilityViewModel.class);

        // The dialog is not cancelable and is dismissed only when the observer fires or
        // handleEvent runs.
        showProgressDialogue(getString(R.string.loading), false);
        mViewModel.onSubmitClick().observe(this, new Observer<ArrayList<AppointmentSlot>>() {
            @Override
            public void onChanged(ArrayList<AppointmentSlot> appointmentSlots) {
                dismissProgressDialogue();
                initializeData(appointmentSlots);
            }
        });

    }

    /**
     * Handles a network result. A null object dismisses the progress dialog and shows "no data".
     * Otherwise the object is cast to ApiPacket, checked for slow-network and app-version
     * messages, and for code 156 its ScheduleResponse status chooses the outcome. Status 5001 and
     * 5004 draw the grid from getResult, and 5004 also shows "no data". 5022, 5023 and 5025 show a
     * session-timeout dialog that logs out, and 5021 shows an already-logged-in dialog that clears
     * preferences and opens LoginActivity. A null response or any other status shows a toast.
     */
    @Override
    public void handleEvent(int requestCode, Object ob) {
        if (ob == null) {
            dismissProgressDialogue();
            CustomToast.showToast(this, getString(R.string.no_data_found));
            return;
        }

        ApiPacket mPacket = (ApiPacket) ob;
        showNetworkSlowMessage(mPacket.requestTime);
        checkAppUpdatedVersion(this, mPacket);

        switch (requestCode) {
            case 156: {
                dismissProgressDialogue();
                ScheduleResponse responseBean = (ScheduleResponse) mPacket.respBean;
                if (responseBean != null && responseBean.getStatus() == 5001) {
                    ArrayList<AppointmentSlot> appointmentSlots = responseBean.getResult();
                    initializeData(appointmentSlots);
                } else if (responseBean != null && ((responseBean.getStatus() == 5023)
                        || responseBean.getStatus() == 5022)) {
                    AppUtil.errorDialog(this, mResources.getString(R.string.alert_title),
                            mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog reaches the listener through the clicked view's
                                    // tag; without a Dialog tag the click does nothing, not even
                                    // dismissing.
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog dialog = (Dialog) v.getTag();
                                        AppUtil.logoutActivity(AssignedOrderEngineerDetailActivity.this, false);
                                        dialog.dismiss();
                                    }
                                }
                            }, null, true);
                } else if (responseBean == null) {
                    CustomToast.showToast(this, getString(R.string.no_data_found));
                } else if (responseBean.getStatus() == 5021) {
                    AppUtil.errorDialog(this, JioBeatPlanner.getContext().getResources().getString(R.string.alert_title),
                            JioBeatPlanner.getContext().getResources().getString(R.string.already_login), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog dialog = (Dialog) v.getTag();
                                        // Order matters: preferences are cleared before
                                        // LoginActivity starts and this screen finishes, and the
                                        // dialog is closed last.
                                        SPref.clearSharePref();
                                        startActivity(new Intent(AssignedOrderEngineerDetailActivity.this, LoginActivity.class));
                                        finish();
                                        dialog.dismiss();
                                    }
                                }
                            }, null, false);
                } else if (responseBean.getStatus() == 5023 || responseBean.getStatus() == 5022 || responseBean.getStatus() == 5025) {
                    AppUtil.errorDialog(this, JioBeatPlanner.getContext().getResources().getString(R.string.alert_title),
                            JioBeatPlanner.getContext().getResources().getString(R.string.session_timedout), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog dialog = (Dialog) v.getTag();
                                        AppUtil.logoutActivity(AssignedOrderEngineerDetailActivity.this, false);
                                        dialog.dismiss();
                                    }
                                }
                            }, null, true);
                } else if (responseBean.getStatus() == 5004) {
                    CustomToast.showToast(this, getString(R.string.no_data_found));
                    ArrayList<AppointmentSlot> appointmentSlots = responseBean.getResult();
                    initializeData(appointmentSlots);

                } else {
                    CustomToast.showToast(this, responseBean.getMessage());
                }
                break;
            }

            default:
                FileLogger.info(TAG, "Inside default switch case", true);
                break;

        }
    }

    /**
     * Binds views and fills the header from fieldEngineer, so fieldEngineer must already be set.
     * It then adds one header row and NO_OF_DAYS day rows to each of two columns. Side rows are
     * tagged "DayText1" to "DayText13" and data rows "Day1" to "Day13"; initializeData looks rows
     * up by these exact tags.
     */
    public void initUI() {
        scrollV = (ScrollView) findViewById(R.id.form_template_container_sv);
        okBtn = (Button) findViewById(R.id.okBtn);
        mapLayout = (RelativeLayout) findViewById(R.id.maplayout);
        mapLayout.setVisibility(View.GONE);
        gridLayout = (LinearLayout) findViewById(R.id.gridLayout);
        engineerName = (TextView) findViewById(R.id.engineerName);
        engineerMobile = (TextView) findViewById(R.id.engineerMobileNumber);
        engineerMobileIcon = (TextView) findViewById(R.id.engineerMobileNumberImg);
        engineerMobileIcon.setTypeface(icomoon);
        engineerMobileIcon.setText(R.string.phone);
        engineerID = (TextView) findViewById(R.id.engineerID);
        engineerIDIcon = (TextView) findViewById(R.id.engineerIDImg);
        engineerIDIcon.setTypeface(icomoon);
        engineerIDIcon.setText(R.string.order);
        callbtn = (Button) findViewById(R.id.callBtn);
        engineerName.setText(fieldEngineer.getName());
        engineerID.setText(fieldEngineer.getEmpId());
        engineerMobile.setText(fieldEngineer.getMobileNo());

        callbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makePhoneCall(fieldEngineer.getMobileNo());
            }
        });
        LinearLayout sideHeaderView = (LinearLayout) findViewById(R.id.engg_availabity_sideheaderview);
        LinearLayout dataView = (LinearLayout) findViewById(R.id.engg_availabity_dataview);
        // Views are built with the application context from JioBeatPlanner rather than the
        // activity.
        CustomTvOrderView rowView = new CustomTvOrderView(JioBeatPlanner.context);
        rowView.setTag("DateHeader");
        sideHeaderView.addView(rowView);

        // The loop starts at 1 so the tags match initializeData, which increments position before
        // using it.
        for (int i = 1; i <= NO_OF_DAYS; i++) {
            CustomTvOrderView customView = new CustomTvOrderView(JioBeatPlanner.context);
            customView.setTag("DayText" + i);
            sideHeaderView.addView(customView);
        }

        CustomTvTvTvOrderView customView = new CustomTvTvTvOrderView(JioBeatPlanner.context);
        customView.setTag("Header");
        dataView.addView(customView);

        for (int i = 1; i <= NO_OF_DAYS; i++) {
            CustomTvTvTvOrderView dayDataView = new CustomTvTvTvOrderView(JioBeatPlanner.context);
            dayDataView.setTag("Day" + i);
            // Data rows stay hidden until initializeData fills them, so days with no entry stay
            // blank.
            dayDataView.setVisibility(View.INVISIBLE);
            dataView.addView(dayDataView);
        }

    }

    /**
     * Walks the date entries from MobileConfigDefaults in iteration order, writing the nth date
     * into row "DayTextn" and revealing row "Dayn". Each default slot takes its appointment count
     * from any server slot with an equal start date-time string; if several match, the last one
     * wins. A null or empty list leaves the default counts as they are. Each slot's time picks one
     * of six cells. A count of 0 shows "NA" on red, and any other count shows "A" on green.
     */
    public void initializeData(ArrayList<AppointmentSlot> appointmentSlots) {

        int position = 0;
        Iterator it = MobileConfigDefaults.getEngineersAvail(NO_OF_DAYS).entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, ArrayList<AppointmentSlot>> timeSlotMap = (Map.Entry) it.next();
            String date = timeSlotMap.getKey();
            position++;
            // scrollV must contain both columns, since each row is found by tag under it.
            TextView dateText = (TextView) ((CustomTvOrderView) scrollV.findViewWithTag("DayText" + position)).findViewById(R.id.otvh);
            dateText.setText(date);
            CustomTvTvTvOrderView dayData = (CustomTvTvTvOrderView) scrollV.findViewWithTag("Day" + position);
            dayData.setVisibility(View.VISIBLE);
            TextView oneText = (TextView) dayData.findViewById(R.id.otv1);
            TextView twoText = (TextView) dayData.findViewById(R.id.otv2);
            TextView threeText = (TextView) dayData.findViewById(R.id.otv3);
            TextView fourText = (TextView) dayData.findViewById(R.id.otv4);
            TextView fiveText = (TextView) dayData.findViewById(R.id.otv5);
            TextView sixText = (TextView) dayData.findViewById(R.id.otv6);
            // Every cell of the row is reset to white text before the slots are applied. A cell
            // whose time has no slot keeps whatever text and background it had before.
            oneText.setTextColor(mResources.getColor(R.color.white_text_color));
            twoText.setTextColor(mResources.getColor(R.color.white_text_color));
            threeText.setTextColor(mResources.getColor(R.color.white_text_color));
            fourText.setTextColor(mResources.getColor(R.color.white_text_color));
            fiveText.setTextColor(mResources.getColor(R.color.white_text_color));
            sixText.setTextColor(mResources.getColor(R.color.white_text_color));
            ArrayList<AppointmentSlot> appointmentsPerDay = timeSlotMap.getValue();
            for (AppointmentSlot appointmentSlot : appointmentsPerDay) {
                if (appointmentSlots != null && appointmentSlots.size() > 0) {
                    for (AppointmentSlot temp : appointmentSlots) {
                        if (appointmentSlot.getStartDateTime().equals(temp.getStartDateTime())) {
                            appointmentSlot.setNumberOfAppointment(temp.getNumberOfAppointment());
                        }
                    }
                }
                // Takes the part after "T". For example, a start value of the form
                // yyyy-MM-dd'T'10:00:00 gives "10:00:00", which selects the second cell.
                String startTime = appointmentSlot.getStartDateTime().split("T")[1].trim();

                // Only these six exact strings are matched; any other start time is ignored with
                // no cell changed.
                switch (startTime) {

                    case "08:00:00":
                        if (appointmentSlot.getNumberOfAppointment() == 0) {
                            oneText.setText("NA");
                            oneText.setBackgroundColor(mResources.getColor(R.color.flat_red));
                            oneText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                        } else {
                            oneText.setText("A");
                            oneText.setBackgroundColor(mResources.getColor(R.color.green_btn_color));
                            oneText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                        }
                        break;
                    case "10:00:00":
                        if (appointmentSlot.getNumberOfAppointment() == 0) {
                            twoText.setText("NA");
                            twoText.setBackgroundColor(mResources.getColor(R.color.flat_red));
                            twoText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                        } else {
                            twoText.setText("A");
                            twoText.setBackgroundColor(mResources.getColor(R.color.green_btn_color));
                            twoText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                        }
                        break;
                    case "12:00:00":
                        if (appointmentSlot.getNumberOfAppointment() == 0) {
                            threeText.setText("NA");
                            threeText.setBackgroundColor(mResources.getColor(R.color.flat_red));
                            threeText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                        } else {
                            threeText.setText("A");
                            threeText.setBackgroundColor(mResources.getColor(R.color.green_btn_color));
                            threeText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                        }
                        break;
                    case "14:00:00":
                        if (appointmentSlot.getNumberOfAppointment() == 0) {
                            fourText.setText("NA");
                            fourText.setBackgroundColor(mResources.getColor(R.color.flat_red));
                            fourText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                        } else {
                            fourText.setText("A");
                            fourText.setBackgroundColor(mResources.getColor(R.color.green_btn_color));
                            fourText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                        }
                        break;
                    case "16:00:00":
                        if (appointmentSlot.getNumberOfAppointment() == 0) {
                            fiveText.setText("NA");
                            fiveText.setBackgroundColor(mResources.getColor(R.color.flat_red));
                            fiveText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                        } else {
                            fiveText.setText("A");
                            fiveText.setBackgroundColor(mResources.getColor(R.color.green_btn_color));
                            fiveText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                        }
                        break;
                    case "18:00:00":
                        if (appointmentSlot.getNumberOfAppointment() == 0) {
                            sixText.setText("NA");
                            sixText.setBackgroundColor(mResources.getColor(R.color.flat_red));
                            sixText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                        } else {
                            sixText.setText("A");
                            sixText.setBackgroundColor(mResources.getColor(R.color.green_btn_color));
                            sixText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                        }
                        break;
                }
            }
        }

    }

    /**
     * This method is responsible to make phone call to a given phone number.
     */
    public void makePhoneCall(String phoneNo) {
        // ACTION_CALL dials directly and needs CALL_PHONE. When that permission is not granted,
        // the method only shows a toast and does not request it.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNo));

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            CustomToast.showToast(this, "Kindly turn on permission for phone.");
        } else {
            startActivity(intent);
        }
    }


    /**
     * Applies the system bar insets as padding on the root view, then reads the intent extras. The
     * extras must be read before initUI, because initUI displays fieldEngineer's fields. The first
     * fetch passes fetchFromLocal as true. okBtn returns from the order view to the calendar, or
     * closes the activity when already on the calendar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_assigned_engineer_detail);

        View root = findViewById(R.id.ll_form_template_dialog);
        if (root != null) {
            ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                return insets;
            });
            ViewCompat.requestApplyInsets(root);
        }


        Intent receivedIntent = getIntent();
        if (receivedIntent != null) {
            // The Technician is read from the "DATA" extra and cast; fetchSingleEngineerSchedule
            // later uses its ID and type.
            fieldEngineer = (Technician) receivedIntent.getExtras().get("DATA");
            lat = receivedIntent.getDoubleExtra("lat", 0);
            lon = receivedIntent.getDoubleExtra("lon", 0);

        }
        initUI();
        fetchSingleEngineerSchedule(fieldEngineer, true);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentView == ORDERVIEW) {
                    switchToCalenderView();
                } else {
                    finish();
                }

            }
        });

    }

    /**
     * Holds the map handed to onMapReady.
     */
    GoogleMap googleMap;

    /**
     * Centers the camera on a fixed point at zoom 5 and sets map type 1, the normal map. If
     * neither fine nor coarse location permission is granted, it returns at that point, leaving no
     * my-location layer, controls or marker. Otherwise it enables the location layer and button
     * and zoom controls, hides the toolbar, and places a violet marker (hue 270) with its info
     * window open. The camera then animates to that marker at zoom 15.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

        this.googleMap = googleMap;
        LatLng hcmc = new LatLng(23.084365, 78.606721);

        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(hcmc, 5));
        googleMap.setMapType(1);
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Location permission is missing

            return;
        }else {
            googleMap.setMyLocationEnabled(true);
        }

        googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        LatLng sydney = new LatLng(19.129505, 73.010448);
        googleMap.addMarker(new MarkerOptions().position(sydney)
                .title("Sample name")
                .icon(BitmapDescriptorFactory.defaultMarker(270))).showInfoWindow();
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(sydney, 15));

    }

    /**
     * Shows the grid and hides the map, and sets currentView so the next okBtn press closes the
     * activity.
     */
    public void switchToCalenderView() {
        gridLayout.setVisibility(View.VISIBLE);
        mapLayout.setVisibility(View.GONE);
        currentView = CALENDERVIEW;
    }

    /**
     * Hides the grid and shows the map, and sets currentView so the next okBtn press returns to
     * the calendar instead of finishing.
     */
    public void switchToOrderView() {
        gridLayout.setVisibility(View.GONE);
        mapLayout.setVisibility(View.VISIBLE);
        currentView = ORDERVIEW;
    }
}
