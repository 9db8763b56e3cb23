/*
 * Shows one technician's schedule as a table of seven day rows with three shift cells each, and
 * can swap that table for a map panel. onCreate reads the technician and an optional service order
 * from the launching intent's extras. initUI then builds the empty rows and initializeData fills
 * them, and this order matters because filling looks the rows up by tag. A free cell opens an
 * assignment confirmation for the order, and a busy cell switches to the map panel. The OK button
 * either returns from the map to the table or closes the screen, reading currentView, the state
 * the two switch methods share with it.
 */
package reliance.jiobeatplannerx.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Map;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.Technician;
import reliance.jiobeatplannerx.beans.ServiceOrder;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DeviceInfo;
import reliance.jiobeatplannerx.views.CustomTvTvTvOrderView;

public class EngineerScheduleActivity extends BaseActivity implements OnMapReadyCallback {

    ScrollView scrollV;
    ServiceOrder order;
    Technician fieldEngineer;
    GoogleMap googleMap;
    RelativeLayout mapLayout;
    Button okBtn;
    /**
     * Values for currentView: 0 is the table, 1 is the map panel.
     */
    private int CALENDERVIEW = 0, ORDERVIEW =1;
    /**
     * Starts on the table, which matches initUI hiding the map layout.
     */
    int currentView = 0;

    /**
     * Builds the empty table inside the scroll view: a header row plus rows tagged Day1 to Day7,
     * stacked vertically under a 10dp top margin. The map layout is hidden here so the screen
     * opens on the table. A ScrollView accepts only one direct child, so this must run once per
     * activity.
     */
    public void initUI(){

        scrollV      = findViewById(R.id.form_template_container_sv);
        okBtn        = findViewById(R.id.okBtn);
        mapLayout    = findViewById(R.id.maplayout);
        mapLayout.setVisibility(View.GONE);
        LinearLayout ll = new LinearLayout(JioBeatPlanner.context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        params.setMargins( 0, DeviceInfo.dp2px( JioBeatPlanner.getContext(), 10 ), 0, 0);
        ll.setLayoutParams(params);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setTag("ScheduleTable");

        CustomTvTvTvOrderView tv = new CustomTvTvTvOrderView(JioBeatPlanner.context);
        tv.setTag("Header");
        ll.addView(tv);

        tv = new CustomTvTvTvOrderView(JioBeatPlanner.context);
        tv.setTag("Day1");
        ll.addView(tv);

        tv = new CustomTvTvTvOrderView(JioBeatPlanner.context);
        tv.setTag("Day2");
        ll.addView(tv);

        tv = new CustomTvTvTvOrderView(JioBeatPlanner.context);
        tv.setTag("Day3");
        ll.addView(tv);

        tv = new CustomTvTvTvOrderView(JioBeatPlanner.context);
        tv.setTag("Day4");
        ll.addView(tv);

        tv = new CustomTvTvTvOrderView(JioBeatPlanner.context);
        tv.setTag("Day5");
        ll.addView(tv);

        tv = new CustomTvTvTvOrderView(JioBeatPlanner.context);
        tv.setTag("Day6");
        ll.addView(tv);

        tv = new CustomTvTvTvOrderView(JioBeatPlanner.context);
        tv.setTag("Day7");
        ll.addView(tv);


        scrollV.addView(ll);


    }

    /**
     * Fills the rows from the technician's schedule map, one entry per row in the map's iteration
     * order: the first entry fills Day1, the second Day2, and so on, so only seven entries have a
     * row to land in. Each value is a comma-separated string whose first three parts feed the
     * three cells, so a value needs at least three parts.
     */
    public void initializeData(){

        int count = 0;

        for(Map.Entry<String, String> engAppBeanObj : fieldEngineer.getSchedule().entrySet()){
            String dt  = engAppBeanObj.getKey();
            String avail = engAppBeanObj.getValue();

            count++;

            // Rows are found by the tags set in initUI; count is 1-based because it is incremented
            // before this lookup.
            CustomTvTvTvOrderView tv = scrollV.findViewWithTag("Day"+count);

            TextView col1 = tv.findViewById(R.id.otv1);
            TextView col2 = tv.findViewById(R.id.otv2);
            TextView col3 = tv.findViewById(R.id.otv3);

            col1.setTextColor(mResources.getColor(R.color.white_text_color));
            col2.setTextColor(mResources.getColor(R.color.white_text_color));
            col3.setTextColor(mResources.getColor(R.color.white_text_color));
            // Example: the value "0,2,0" gives a green "A" in the first and third cells and a red
            // "2" in the middle one.
            String[] shifts = avail.split(",");

            // A part of exactly "0" marks the shift as free; any other text is shown as-is on red,
            // and clicking it opens the map panel.
            if (!shifts[0].equals("0")) {
                col1.setText(shifts[0]);
                col1.setBackgroundColor(mResources.getColor(R.color.flat_red));
                col1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switchToOrderView();
                    }
                });


            }
            else {
                // Free cell: shown as "A" on green, and a click asks to assign the intent's order
                // to this technician; it does nothing when no order was passed.
                col1.setText("A");
                col1.setBackgroundColor(mResources.getColor(R.color.green_btn_color));
                col1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(order != null){
                            showDialog(order,fieldEngineer.getName());
                        }
                    }
                });

            }

            // The second and third cells follow the same rule as the first, reading parts 1 and 2
            // of the split value.
            if (!shifts[1].equals("0")) {
                col2.setText(shifts[1]);
                col2.setBackgroundColor(mResources.getColor(R.color.flat_red));
                col2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switchToOrderView();
                    }
                });

            }
            else {

                col2.setText("A");
                col2.setBackgroundColor(mResources.getColor(R.color.green_btn_color));
                col2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(order != null){
                            showDialog(order,fieldEngineer.getName());
                        }
                    }
                });

            }

            if (!shifts[2].equals("0")) {

                col3.setText(shifts[2]);
                col3.setBackgroundColor(mResources.getColor(R.color.flat_red));
                col3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switchToOrderView();
                    }
                });

            }
            else {

                col3.setText("A");
                col3.setBackgroundColor(mResources.getColor(R.color.green_btn_color));
                col3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(order != null){
                            showDialog(order,fieldEngineer.getName());
                        }
                    }
                });

            }

        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.engineerschedule_activity);
        View v = findViewById(R.id.ll_form_template_dialog);
        if (v != null) {
            // Pads the root by the system bar insets so content is not drawn under the status or
            // navigation bars; requestApplyInsets makes the listener run for the current window.
            ViewCompat.setOnApplyWindowInsetsListener(v, (view, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                return insets;
            });
            ViewCompat.requestApplyInsets(v);
        }

        Intent i = getIntent();



        if (i != null){
            Bundle b = i.getExtras();
            // Bundle.get returns null for a missing key. DATA has to hold a Technician because
            // initializeData reads its schedule straight away, while a missing ORDER leaves order
            // null and makes free cells do nothing.
            fieldEngineer = (Technician)b.get("DATA");
            order =  (ServiceOrder)b.get("ORDER");

        }

        // initUI must come first, because initializeData finds the rows by the tags initUI sets.
        initUI();
        initializeData();

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From the map panel OK goes back to the table; from the table it closes the
                // activity.
                if(currentView == ORDERVIEW)
                    switchToCalenderView();
                else
                finish();
            }
        });

    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Keeps the map in a field, jumps to a wide view at zoom 5, then animates in to a single
        // fixed marker at zoom 15. setMyLocationEnabled throws a SecurityException unless location
        // permission has already been granted.
        this.googleMap = googleMap;
        LatLng iconLocation = new LatLng(19.129505,73.010448);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(23.084365, 78.606721),5));
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        googleMap.setMyLocationEnabled(true);
        googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        // Hue 270 on the 0 to 360 colour wheel tints the default marker; showInfoWindow opens its
        // title bubble immediately.
        googleMap.addMarker(new MarkerOptions().position(iconLocation).title("Sample name").icon(BitmapDescriptorFactory.defaultMarker(270))).showInfoWindow();
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(iconLocation,15f));
    }

    /**
     * Asks for confirmation before assigning the order to the named technician. The label reads
     * (New Installation) only when the order type equals ServiceOrder.TYPE_NEW, and (Repair) for
     * any other type. Both button listeners only dismiss the dialog, which they find in the
     * clicked button's tag.
     */
    public void showDialog(ServiceOrder order,String name){

        final View.OnClickListener clk = new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // The instanceof test skips the dismiss when the button's tag is unset or holds
                // something other than its dialog.
                if (arg0.getTag() != null
                        && arg0.getTag() instanceof Dialog) {
                    Dialog dialog = (Dialog) arg0.getTag();
                    dialog.dismiss();
                }
            }
        };
        String type = "(New Installation)";
        if(order.getType() != ServiceOrder.TYPE_NEW)
            type = "(Repair)";

        AppUtil.confirmAlert(this,"Confirmation","Are you sure you want to assign Order "+order.getOrderID()+" "+type+" to "+name+"?",clk, new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                if (arg0.getTag() != null
                        && arg0.getTag() instanceof Dialog) {
                    Dialog dialog = (Dialog) arg0.getTag();
                    dialog.dismiss();
                }
            }
        } , false );
    }

    /**
     * Shows the table, hides the map and records the state that the OK button reads.
     */
    public void switchToCalenderView(){
        scrollV.setVisibility(View.VISIBLE);
        mapLayout.setVisibility(View.GONE);
        currentView = CALENDERVIEW ;
    }

    /**
     * The reverse of switchToCalenderView, reached from any busy cell.
     */
    public void switchToOrderView(){
        scrollV.setVisibility(View.GONE);
        mapLayout.setVisibility(View.VISIBLE);
        currentView = ORDERVIEW ;

    }


}
