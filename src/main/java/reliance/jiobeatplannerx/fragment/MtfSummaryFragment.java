/*
 * Shows one employee's compliance summary. On creation it hides the dashboard, shows a progress
 * dialog and asks EngineController for the summary, then waits for the reply to arrive as a local
 * broadcast. The receiver is registered only between onStart and onStop, and it routes
 * MESSAGE_PROCESSED broadcasts into handleEvent. handleEvent dismisses the progress dialog and, by
 * event type and status code, either fills the dashboard through setData, puts an explanatory
 * message in noData, or opens a re-login or logout dialog. setData writes each count into its grid
 * cell and makes every cell that carries a value clickable, so it can request the matching visit
 * list. When that list comes back as event 253, showVisitDetails hands it on as JSON to
 * MTFVisitDetailsActivity.
 */
package reliance.jiobeatplannerx.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;

import java.text.ParseException;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.NavigationMenu;
import reliance.jiobeatplannerx.beans.NotificationData;
import reliance.jiobeatplannerx.beans.network.ComplianceStatsResponse;
import reliance.jiobeatplannerx.beans.network.RetailerListResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.ui.BaseActivity;
import reliance.jiobeatplannerx.ui.LoginActivity;
import reliance.jiobeatplannerx.ui.MTFVisitDetailsActivity;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * The host activity must be castable to both BaseActivity and MainActivity2, and the fragment must
 * be created with an arguments bundle holding a serialized NavigationItem; otherwise the casts or
 * the argument read in onCreateView throw.
 */
public class MtfSummaryFragment extends Fragment {

    /**
     * Read from the arguments in onCreateView and used only by the back-press branch of the
     * receiver, where isHome() picks between the host's double-back handling and returning to the
     * home screen.
     */
    NavigationMenu.NavigationItem navigationItem;
    /**
     * Kept in opposite visibility to noData: every branch that changes one of the two also sets
     * the other to the opposite state.
     */
    ScrollView dashboard;
    /**
     * Placeholder shown instead of the dashboard; handleEvent replaces its text with one of
     * several string resources depending on why no data is shown.
     */
    TextView  noData;
    /**
     * The numeric suffix on the grid cells is the column: in setData, 1 holds the ThirtyForty
     * count, 2 the Others count and 3 the sum of the two for the same bucket.
     */
    TextView empId,empName,empRole,date,mappedRetailers,mtdWorkDays,mtdCompliantDays,twWorkDays,
    mtdnil1,mtdnil2,mtdnil3,othnil1,othnil2,othnil3;

    /**
     * The oth* cells receive the Weekly values in setData, using the same column scheme: 1 for
     * ThirtyForty, 2 for Others and 3 for their sum.
     */
    TextView mtdOneFour1,mtdOneFour2,mtdOneFour3,othOne1,othOne2,othOne3,othTwoThree1,othTwoThree2,othTwoThree3,othFourPlus1,
    othFourPlus2,othFourPlus3;
    /**
     * The remaining MTD bucket cells, filled the same way as the Nil and OneFour rows.
     */
    TextView mtdFiveNine1,mtdFiveNine2,mtdFiveNine3,mtdTenPlus1,mtdTenPlus2,mtdTenPlus3;

    /**
     * Filled with the three handled actions in onStart, just before the receiver is registered
     * with it.
     */
    IntentFilter filters = new IntentFilter();

    /**
     * LocalBroadcastManager delivers on the main thread, so the view updates made from here are
     * allowed. Any exception, including a missing extra, a bad cast or a call made while no
     * activity is attached, is printed and swallowed, so it does not propagate out of onReceive.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // On a back press the fragment decides whether the host should treat it as a
                // possible app exit (home item) or should navigate back to home.
                if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK")) {
                    if (navigationItem.isHome()) {
                        ((MainActivity2) getActivity()).handleDoubleBack();
                    } else {
                        ((MainActivity2) getActivity()).goHome();
                    }
                } else if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED")) {
                    NotificationData notificationData = (NotificationData) intent.getSerializableExtra("DATA_NOTIFICATION");
                    navigationItem.getFeatureId();
                    notificationData.getFeatureId();

                } else if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED")) {
                    // Defaults to -1 when the extra is absent; -1 matches no case in handleEvent,
                    // so only the shared network checks run for such a broadcast.
                    int eventType = intent.getIntExtra("EventType", -1);
                    Bundle b = intent.getExtras();
                    // A broadcast without extras makes this dereference throw, which falls to the
                    // catch below instead of reaching handleEvent.
                    ApiPacket mapPacket = (ApiPacket) b.getSerializable("EventObject");
                    // The packet may be null here; handleEvent treats null as a failed request and
                    // shows the error state.
                    handleEvent(eventType, mapPacket);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Binds every cell once per inflated layout. It must run before handleEvent or setData touch
     * any of these fields, because both dereference them without null checks.
     */
    private void initUI(View view) {

        // Container for the whole summary grid, toggled as a unit against noData.
        dashboard = view.findViewById(R.id.dashboard);
        noData=view.findViewById(R.id.nodata);

        // Header labels, filled by setData directly from the result.
        empId = view.findViewById(R.id.empIdTxt);
        empName = view.findViewById(R.id.empNameTxt);
        empRole = view.findViewById(R.id.empRoleTxt);
        date = view.findViewById(R.id.statusOnTxt);
        mappedRetailers = view.findViewById(R.id.mappedRetailersTxt);
        mtdWorkDays = view.findViewById(R.id.mtdWorkdaysTxt);
        mtdCompliantDays = view.findViewById(R.id.mtdCompliantdaysTxt);
        twWorkDays = view.findViewById(R.id.twWorkdaysTxt);

        // MTD Nil row: column 1, column 2 and the total column.
        mtdnil1 = view.findViewById(R.id.mtdnilvisit1);
        mtdnil2 = view.findViewById(R.id.mtdnilvisit2);
        mtdnil3 = view.findViewById(R.id.mtdnilvisit3);

        mtdOneFour1 = view.findViewById(R.id.mtdonefourvisit1);
        mtdOneFour2 = view.findViewById(R.id.mtdonefourvisit2);
        mtdOneFour3 = view.findViewById(R.id.mtdonefourvisit3);

        mtdFiveNine1 = view.findViewById(R.id.mtdfiveninevisit1);
        mtdFiveNine2 = view.findViewById(R.id.mtdfiveninevisit2);
        mtdFiveNine3 = view.findViewById(R.id.mtdfiveninevisit3);

        mtdTenPlus1 = view.findViewById(R.id.mtdtenplusvisit1);
        mtdTenPlus2= view.findViewById(R.id.mtdtenplusvisit2);
        mtdTenPlus3= view.findViewById(R.id.mtdtenplusvisit3);

        //**************************** others ***************************//

        othnil1 = view.findViewById(R.id.othnilvisit1);
        othnil2 = view.findViewById(R.id.othnilvisit2);
        othnil3 = view.findViewById(R.id.othnilvisit3);

        // In setData the others block takes the Weekly values, so the onefourvisit ids here show
        // the One bucket, the fiveninevisit ids show the TwoThree bucket and the tenplusvisit ids
        // show the FourPlus bucket.
        othOne1 = view.findViewById(R.id.othonefourvisit1);
        othOne2 = view.findViewById(R.id.othonefourvisit2);
        othOne3 = view.findViewById(R.id.othonefourvisit3);

        othTwoThree1 = view.findViewById(R.id.othfiveninevisit1);
        othTwoThree2 = view.findViewById(R.id.othfiveninevisit2);
        othTwoThree3 = view.findViewById(R.id.othfiveninevisit3);

        othFourPlus1 = view.findViewById(R.id.othtenplusvisit1);
        othFourPlus2= view.findViewById(R.id.othtenplusvisit2);
        othFourPlus3= view.findViewById(R.id.othtenplusvisit3);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_mtf, container, false);

        // getArguments() must be non-null and hold the item under this string-resource key; a
        // fragment created without arguments fails here with a NullPointerException.
        navigationItem = (NavigationMenu.NavigationItem) getArguments().getSerializable(getString(R.string.NAVIGATION_ITEM_BUNDLE));

        initUI(view);
        // The dashboard stays hidden until a successful summary arrives, so the empty grid is
        // never shown while the request is in flight.
        dashboard.setVisibility(View.GONE);
        noData.setVisibility(View.VISIBLE);
         ((BaseActivity)getActivity()).showProgressDialogue("",false);
         // Starts the summary request. The result is handled only when it comes back as a
         // MESSAGE_PROCESSED broadcast to the receiver, which is registered from onStart.
         EngineController.getInstance().getMTFSummary();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The same IntentFilter instance is reused on every onStart, and these actions are added
        // to it each time.
        filters.addAction("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK");
        filters.addAction("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED");
        filters.addAction("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED");
        // Registration here is paired with unregistration in onStop, so broadcasts sent while the
        // fragment is stopped are not delivered to it.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filters);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Must use the same receiver instance that was registered, or LocalBroadcastManager has
        // nothing to remove.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }


    /**
     * Dispatches a processed network packet by event type. Event 252 carries the summary
     * (ComplianceStatsResponse) and event 253 carries a visit list (RetailerListResponse). Both
     * branches dismiss the progress dialog first, then succeed only when respcode is 100 and the
     * bean status is 5001.
     */
    public void handleEvent(int eventType, Object object) {

        // A null packet skips the switch entirely and goes to the generic error state at the
        // bottom. A non-null object is cast to ApiPacket, so any other type throws a
        // ClassCastException, which the receiver catches.
        if (object != null) {
            ((MainActivity2)getActivity()).showNetworkSlowMessage(((ApiPacket)object).requestTime);
            ((MainActivity2)getActivity()).checkAppUpdatedVersion(getActivity(),(ApiPacket)object);
            // Event types other than 252 and 253 match no case. For them only the two host calls
            // above run, and the progress dialog is left as it is.
            switch (eventType) {
                // MTF summary response
                case 252:
                     ((MainActivity2)getActivity()).dismissProgressDialogue();
                    // respcode 100 is the only value that leads to reading respBean; any other
                    // value goes to checkResponse in the else branch.
                    ApiPacket complianceApiPacket = (ApiPacket) object;
                    if (complianceApiPacket.respcode == 100) {
                         // respBean is cast without a type check, so it must be a
                         // ComplianceStatsResponse (or null) for event 252. A null bean falls
                         // through to the generic data error below.
                         ComplianceStatsResponse complianceStatsResponse = (ComplianceStatsResponse) complianceApiPacket.respBean;
                        if(complianceStatsResponse!=null && complianceStatsResponse.getStatus()==5001){
                            if(complianceStatsResponse.getResult()!=null){
                                // getIsApplicable selects the screen: 0 and 2 each show their own
                                // message with the dashboard hidden, and any other value, for
                                // example 1, shows the dashboard and fills it.
                                if(complianceStatsResponse.getResult().getIsApplicable()==0){
                                    dashboard.setVisibility(View.GONE);
                                    noData.setVisibility(View.VISIBLE);
                                    noData.setText(getActivity().getString(R.string.mtf_na));
                                }else if(complianceStatsResponse.getResult().getIsApplicable() == 2){
                                    dashboard.setVisibility(View.GONE);
                                    noData.setVisibility(View.VISIBLE);
                                    noData.setText(getActivity().getString(R.string.mtf_nd));
                                }
                                else{
                                    dashboard.setVisibility(View.VISIBLE);
                                    noData.setVisibility(View.GONE);
                                    // setData declares ParseException. If it is thrown, the
                                    // dashboard that was just made visible is hidden again and the
                                    // data error message replaces it.
                                    try {
                                        setData(complianceStatsResponse);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                        dashboard.setVisibility(View.GONE);
                                        noData.setVisibility(View.VISIBLE);
                                        noData.setText(getActivity().getString(R.string.data_error2));
                                    }
                                }
                            }else{
                                // Status 5001 with a null result is treated like malformed data
                                // rather than an empty summary.
                                dashboard.setVisibility(View.GONE);
                                noData.setVisibility(View.VISIBLE);
                                noData.setText(getActivity().getString(R.string.data_error2));
                            }
                        }else{
                            // Status 5021 opens a non-cancellable-looking alert whose button wipes
                            // saved preferences and restarts at LoginActivity. This is the only
                            // status in the summary branch that clears preferences directly.
                            if (complianceStatsResponse != null && complianceStatsResponse.getStatus()== 5021) {
                                AppUtil.errorDialog(getActivity(), JioBeatPlanner.getContext().getResources().getString(R.string.alert_title), JioBeatPlanner.getContext().getResources().getString(R.string.already_login), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The dialog instance is passed in through the clicked
                                        // view's tag. Without a Dialog tag, the click does nothing
                                        // and the dialog stays open.
                                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                            Dialog dialog = (Dialog) v.getTag();
                                            // Preferences are cleared before LoginActivity starts,
                                            // so the login screen does not find the old saved
                                            // state; the host is then finished so back does not
                                            // return here.
                                            SPref.clearSharePref();
                                            startActivity(new Intent(getActivity(), LoginActivity.class));
                                            getActivity().finish();
                                            dialog.dismiss();
                                        }
                                    }
                                }, null, false);
                            }else if(complianceStatsResponse != null && (complianceStatsResponse.getStatus()== 5023 || complianceStatsResponse.getStatus()== 5022 || complianceStatsResponse.getStatus()== 5025)){
                                // Statuses 5022, 5023 and 5025 share one timeout dialog. Its
                                // button delegates the whole sign-out to AppUtil.logoutActivity
                                // instead of clearing preferences here.
                                AppUtil.errorDialog(getActivity(), JioBeatPlanner.getContext().getResources().getString(R.string.alert_title),JioBeatPlanner.getContext().getResources().getString(R.string.session_timedout) , new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(v.getTag()!=null && v.getTag() instanceof Dialog){
                                            Dialog dialog = (Dialog) v.getTag();
                                            AppUtil.logoutActivity(getActivity(),false);
                                            dialog.dismiss();
                                        }
                                    }
                                } , null , true);
                            }
                             else{
                                // Any other status, or a null bean, ends in the generic data error
                                // with the dashboard hidden.
                                dashboard.setVisibility(View.GONE);
                                noData.setVisibility(View.VISIBLE);
                                noData.setText(getActivity().getString(R.string.data_error2));
                            }

                        }
                    }else{
                        // A non-100 respcode shows the error state, then lets the host's
                        // checkResponse react to the code itself.
                        dashboard.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                        noData.setText(getActivity().getString(R.string.data_error2));
                        ((MainActivity2)getActivity()).checkResponse(complianceApiPacket.respcode, "",false);
                    }
                    break;

                // MTF visit details response
                case 253:
                    ((MainActivity2)getActivity()).dismissProgressDialogue();
                    // Same respcode and status rules as the summary branch, but the bean must be a
                    // RetailerListResponse for event 253.
                    ApiPacket visitListApiPacket = (ApiPacket) object;
                    if (visitListApiPacket.respcode == 100) {
                        RetailerListResponse visitListResponse = (RetailerListResponse) visitListApiPacket.respBean;
                        if(visitListResponse!=null && visitListResponse.getStatus()==5001){
                            if(visitListResponse.getResult()!=null){
                                   // Only a status 5001 reply with a non-null result opens the
                                   // visit details screen.
                                   showVisitDetails(visitListResponse);
                            }
                            else{
                                // Failures in this branch only toast, so the summary already on
                                // screen stays visible and usable.
                                Toast.makeText(getActivity(), getActivity().getString(R.string.data_error2), Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            // Status handling mirrors the summary branch: 5021 clears preferences
                            // and goes to login, while 5022, 5023 and 5025 go through the timeout
                            // logout dialog.
                            if(visitListResponse != null && visitListResponse.getStatus() == 5021){
                                AppUtil.errorDialog(getActivity(), JioBeatPlanner.getContext().getResources().getString(R.string.alert_title), JioBeatPlanner.getContext().getResources().getString(R.string.already_login), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                            Dialog dialog = (Dialog) v.getTag();
                                            SPref.clearSharePref();
                                            startActivity(new Intent(getActivity(), LoginActivity.class));
                                            getActivity().finish();
                                            dialog.dismiss();
                                        }
                                    }
                                }, null, false);

                            }else if(visitListResponse != null && (visitListResponse.getStatus()== 5023 || visitListResponse.getStatus()== 5022 || visitListResponse.getStatus()== 5025)){
                                AppUtil.errorDialog(getActivity(), JioBeatPlanner.getContext().getResources().getString(R.string.alert_title),JioBeatPlanner.getContext().getResources().getString(R.string.session_timedout) , new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(v.getTag()!=null && v.getTag() instanceof Dialog){
                                            Dialog dialog = (Dialog) v.getTag();
                                            AppUtil.logoutActivity(getActivity(),false);
                                            dialog.dismiss();
                                        }
                                    }
                                } , null , true);
                            }
                            else{
                                // Any other status, or a null bean, only shows a short toast; the
                                // dashboard is not hidden.
                                Toast.makeText(getActivity(), getActivity().getString(R.string.data_error2), Toast.LENGTH_SHORT).show();
                            }

                        }
                    }else{
                        ((MainActivity2)getActivity()).checkResponse(visitListApiPacket.respcode, "",false);
                    }
             break;

            }
        }else {
            ((MainActivity2)getActivity()).dismissProgressDialogue();
            // A null packet both toasts and replaces the dashboard with the data error text,
            // because no response arrived to display.
            CustomToast.showToast(getActivity(),getString(R.string.no_data_found));
            dashboard.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            noData.setText(getActivity().getString(R.string.data_error2));

        }

    }

    /**
     * Fills the dashboard from data.getResult(), which must be non-null. The dashboard visibility
     * is set again so the method also works when it is called outside handleEvent. It only adds
     * underline flags, click listeners or grey colour to cells and never removes them. A cell that
     * was styled by an earlier call keeps that styling if a later response has -1 for it.
     */
    public void setData(ComplianceStatsResponse data) throws ParseException {
        dashboard.setVisibility(View.VISIBLE);
        noData.setVisibility(View.GONE);

        // Header values are passed straight to the text views and shown exactly as they arrive.
        empId.setText(data.getResult().getEmpId());
        empName.setText(data.getResult().getName());
        empRole.setText(data.getResult().getJob_Role());
        String  dateStr=data.getResult().getDateOfUpdate();
        // The update date is shown unparsed, as the raw string from the result.
        date.setText(dateStr);
        // Appending "" turns the number into its decimal text; an int passed straight to
        // TextView.setText would be read as a string resource id.
        mtdWorkDays.setText(data.getResult().getMTDWorkDays() +"");
        mtdCompliantDays.setText(data.getResult().getMTDCompliantDays()+"");
        twWorkDays.setText(data.getResult().getWeeklyCompliantDays()+"");


        // -1 marks a count as absent. Such a cell gets no text, no underline and no listener, only
        // the grey colour in the else branch. Any other value, including 0, is shown and made
        // clickable.
        if(data.getResult().getMTDThirtyFortyNil()!=-1){
            mtdnil1.setText(data.getResult().getMTDThirtyFortyNil()+"");
            // OR-ing the flag keeps the existing paint flags and adds the underline that marks the
            // cell as tappable.
            mtdnil1.setPaintFlags(mtdnil1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // The listener reads the cell's current text at click time rather than capturing the
            // count, so it always acts on what is displayed.
            mtdnil1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A cell showing "0" only toasts the no-visits message. A cell showing, say,
                    // "3" requests the visit list for its bucket key, and the reply returns to the
                    // 253 case of handleEvent.
                    if(!mtdnil1.getText().toString().equals("0")){
                        // The string names the bucket for the request and must match exactly what
                        // EngineController forwards; each cell sends its own fixed key.
                        EngineController.getInstance().getMTFVisitDetails("MTDThirtyFortyNil", getActivity());
                    }
                    else{
                        Toast.makeText(getActivity(),getString(R.string.mtf_novisits),Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        else{
            // An absent count keeps whatever text the layout had, only greyed out, and stays
            // non-clickable.
            mtdnil1.setTextColor(getActivity().getColor(R.color.grey_text_color));
        }
        if(data.getResult().getMTDThirtyFortyOneFour()!=-1){
            mtdOneFour1.setText(data.getResult().getMTDThirtyFortyOneFour()+"");
            mtdOneFour1.setPaintFlags(mtdOneFour1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            mtdOneFour1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!mtdOneFour1.getText().toString().equals("0")){
                        EngineController.getInstance().getMTFVisitDetails("MTDThirtyFortyOneFour", getActivity());
                    }
                    else{
                        Toast.makeText(getActivity(),getString(R.string.mtf_novisits),Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        else{
            mtdOneFour1.setTextColor(getActivity().getColor(R.color.grey_text_color));
        }
        if(data.getResult().getMTDThirtyFortyFiveNine()!=-1){
            mtdFiveNine1.setPaintFlags(mtdFiveNine1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            mtdFiveNine1.setText(data.getResult().getMTDThirtyFortyFiveNine()+"");
            mtdFiveNine1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!mtdFiveNine1.getText().toString().equals("0")){
                        EngineController.getInstance().getMTFVisitDetails("MTDThirtyFortyFiveNine", getActivity());
                    }
                    else{
                        Toast.makeText(getActivity(),getString(R.string.mtf_novisits),Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        else{
            mtdFiveNine1.setTextColor(getActivity().getColor(R.color.grey_text_color));
        }
        // Last MTD ThirtyForty bucket, handled the same way as the three above.
        if(data.getResult().getMTDThirtyFortyTenPlus()!=-1){
            mtdTenPlus1.setPaintFlags(mtdTenPlus1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            mtdTenPlus1.setText(data.getResult().getMTDThirtyFortyTenPlus()+"");
            mtdTenPlus1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!mtdTenPlus1.getText().toString().equals("0")){
                        EngineController.getInstance().getMTFVisitDetails("MTDThirtyFortyTenPlus", getActivity());
                    }
                    else{
                        Toast.makeText(getActivity(),getString(R.string.mtf_novisits),Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        else{
            mtdTenPlus1.setTextColor(getActivity().getColor(R.color.grey_text_color));
        }

        // Column 2 of the MTD grid repeats the same pattern for the Others counts, each with its
        // own request key.
        if(data.getResult().getMTDOthersNil()!=-1){
            mtdnil2.setPaintFlags(mtdnil2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            mtdnil2.setText(data.getResult().getMTDOthersNil()+"");
            mtdnil2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!mtdnil2.getText().toString().equals("0")){
                        EngineController.getInstance().getMTFVisitDetails("MTDOthersNil", getActivity());
                    }
                    else{
                        Toast.makeText(getActivity(),getString(R.string.mtf_novisits),Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        else{
            mtdnil2.setTextColor(getActivity().getColor(R.color.grey_text_color));
        }
        if(data.getResult().getMTDOthersOneFour()!=-1){
            mtdOneFour2.setPaintFlags(mtdOneFour2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            mtdOneFour2.setText(data.getResult().getMTDOthersOneFour()+"");
            mtdOneFour2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!mtdOneFour2.getText().toString().equals("0")){
                        EngineController.getInstance().getMTFVisitDetails("MTDOthersOneFour", getActivity());
                    }
                    else{
                        Toast.makeText(getActivity(),getString(R.string.mtf_novisits),Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        else{
            mtdOneFour2.setTextColor(getActivity().getColor(R.color.grey_text_color));
        }
        if(data.getResult().getMTDOthersFiveNine()!=-1){
            mtdFiveNine2.setPaintFlags(mtdFiveNine2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            mtdFiveNine2.setText(data.getResult().getMTDOthersFiveNine()+"");
            mtdFiveNine2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!mtdFiveNine2.getText().toString().equals("0")){
                        EngineController.getInstance().getMTFVisitDetails("MTDOthersFiveNine", getActivity());
                    }
                    else{
                        Toast.makeText(getActivity(),getString(R.string.mtf_novisits),Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        else{
            mtdFiveNine2.setTextColor(getActivity().getColor(R.color.grey_text_color));
        }
        // Last Others bucket in the MTD grid.
        if(data.getResult().getMTDOthersTenPlus()!=-1){
            mtdTenPlus2.setPaintFlags(mtdTenPlus2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            mtdTenPlus2.setText(data.getResult().getMTDOthersTenPlus()+"");
            mtdTenPlus2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!mtdTenPlus2.getText().toString().equals("0")){
                        EngineController.getInstance().getMTFVisitDetails("MTDOthersTenPlus", getActivity());
                    }
                    else{
                        Toast.makeText(getActivity(),getString(R.string.mtf_novisits),Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        else{
            mtdTenPlus2.setTextColor(getActivity().getColor(R.color.grey_text_color));
        }
        // The total column is shown only when both parts are present. If either part is -1, the
        // total cell is greyed rather than summing with -1.
        if(data.getResult().getMTDThirtyFortyNil()!=-1 && data.getResult().getMTDOthersNil()!=-1) {
            mtdnil3.setPaintFlags(mtdnil3.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // The total is computed here, not read from the response: for example, a ThirtyForty
            // Nil of 3 and an Others Nil of 4 display "7".
            mtdnil3.setText((data.getResult().getMTDThirtyFortyNil() + data.getResult().getMTDOthersNil()) + "");
            mtdnil3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!mtdnil3.getText().toString().equals("0")) {
                        // The total cell requests its own combined key rather than issuing the two
                        // column requests.
                        EngineController.getInstance().getMTFVisitDetails("MTDTotalNil", getActivity());
                    }
                    else{
                        Toast.makeText(getActivity(),getString(R.string.mtf_novisits),Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        else{
            mtdnil3.setTextColor(getActivity().getColor(R.color.grey_text_color));

        }
        // Same summing rule for the OneFour bucket.
        if(data.getResult().getMTDThirtyFortyOneFour()!=-1 && data.getResult().getMTDOthersOneFour()!=-1) {
            mtdOneFour3.setPaintFlags(mtdOneFour3.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            mtdOneFour3.setText((data.getResult().getMTDThirtyFortyOneFour() + data.getResult().getMTDOthersOneFour()) + "");
            mtdOneFour3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     if(!mtdOneFour3.getText().toString().equals("0")) {
                         EngineController.getInstance().getMTFVisitDetails("MTDTotalOneFour", getActivity());
                     }
                     else{
                         Toast.makeText(getActivity(),getString(R.string.mtf_novisits),Toast.LENGTH_SHORT).show();
                     }
                 }
            });
        }
        else{
            mtdOneFour3.setTextColor(getActivity().getColor(R.color.grey_text_color));

        }
        // Same summing rule for the FiveNine bucket.
        if(data.getResult().getMTDThirtyFortyFiveNine()!=-1 && data.getResult().getMTDOthersFiveNine()!=-1) {
            mtdFiveNine3.setPaintFlags(mtdFiveNine3.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            mtdFiveNine3.setText((data.getResult().getMTDThirtyFortyFiveNine() + data.getResult().getMTDOthersFiveNine()) + "");
            mtdFiveNine3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!mtdFiveNine3.getText().toString().equals("0")) {
                        EngineController.getInstance().getMTFVisitDetails("MTDTotalFiveNine", getActivity());
                    }
                    else{
                        Toast.makeText(getActivity(),getString(R.string.mtf_novisits),Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        else{
            mtdFiveNine3.setTextColor(getActivity().getColor(R.color.grey_text_color));
        }
        // Same summing rule for the TenPlus bucket.
        if(data.getResult().getMTDThirtyFortyTenPlus()!=-1 && data.getResult().getMTDOthersTenPlus()!=-1) {
            mtdTenPlus3.setPaintFlags(mtdTenPlus3.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            mtdTenPlus3.setText((data.getResult().getMTDThirtyFortyTenPlus() + data.getResult().getMTDOthersTenPlus()) + "");
            mtdTenPlus3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!mtdTenPlus3.getText().toString().equals("0")) {
                        EngineController.getInstance().getMTFVisitDetails("MTDTotalTenPlus", getActivity());
                    }
                    else{
                        Toast.makeText(getActivity(),getString(R.string.mtf_novisits),Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        else{
            mtdTenPlus3.setTextColor(getActivity().getColor(R.color.grey_text_color));
        }


// others
        if(data.getResult().getWeeklyThirtyFortyNil()!=-1){
            // The Weekly block uses the buckets Nil, One, TwoThree and FourPlus, with the same -1
            // handling, underline and zero check as the MTD block.
            othnil1.setPaintFlags(othnil1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            othnil1.setText(data.getResult().getWeeklyThirtyFortyNil()+"");
            othnil1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!othnil1.getText().toString().equals("0")){
                        EngineController.getInstance().getMTFVisitDetails("WeeklyThirtyFortyNil", getActivity());
                    }
                    else{
                        Toast.makeText(getActivity(),getString(R.string.mtf_novisits),Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        else{
            othnil1.setTextColor(getActivity().getColor(R.color.grey_text_color));
        }
        // Single-visit Weekly bucket, column 1.
        if(data.getResult().getWeeklyThirtyFortyOne()!=-1){
            othOne1.setPaintFlags(othOne1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            othOne1.setText(data.getResult().getWeeklyThirtyFortyOne()+"");
            othOne1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!othOne1.getText().toString().equals("0")){
                        EngineController.getInstance().getMTFVisitDetails("WeeklyThirtyFortyOne", getActivity());
                    }
                    else{
                        Toast.makeText(getActivity(),getString(R.string.mtf_novisits),Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        else{
            othOne1.setTextColor(getActivity().getColor(R.color.grey_text_color));
        }
        // Weekly TwoThree bucket, written into the cells bound to the others fiveninevisit ids.
        if(data.getResult().getWeeklyThirtyFortyTwoThree()!=-1){
            othTwoThree1.setPaintFlags(othTwoThree1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            othTwoThree1.setText(data.getResult().getWeeklyThirtyFortyTwoThree()+"");
            othTwoThree1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!othTwoThree1.getText().toString().equals("0")){
                        EngineController.getInstance().getMTFVisitDetails("WeeklyThirtyFortyTwoThree", getActivity());
                    }
                    else{
                        Toast.makeText(getActivity(),getString(R.string.mtf_novisits),Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        else{
            othTwoThree1.setTextColor(getActivity().getColor(R.color.grey_text_color));
        }
        // Weekly FourPlus bucket, written into the cells bound to the others tenplusvisit ids.
        if(data.getResult().getWeeklyThirtyFortyFourPlus()!=-1){
            othFourPlus1.setPaintFlags(othFourPlus1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            othFourPlus1.setText(data.getResult().getWeeklyThirtyFortyFourPlus()+"");
            othFourPlus1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!othFourPlus1.getText().toString().equals("0")){
                        EngineController.getInstance().getMTFVisitDetails("WeeklyThirtyFortyFourPlus", getActivity());
                    }
                    else{
                        Toast.makeText(getActivity(),getString(R.string.mtf_novisits),Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        else{
            othFourPlus1.setTextColor(getActivity().getColor(R.color.grey_text_color));
        }
        // Column 2 of the Weekly block takes the Others counts.
        if(data.getResult().getWeeklyOthersNil()!=-1){
            othnil2.setPaintFlags(othnil2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            othnil2.setText(data.getResult().getWeeklyOthersNil()+"");
            othnil2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!othnil2.getText().toString().equals("0")){
                        EngineController.getInstance().getMTFVisitDetails("WeeklyOthersNil", getActivity());
                    }
                    else{
                        Toast.makeText(getActivity(),getString(R.string.mtf_novisits),Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        else{
            othnil2.setTextColor(getActivity().getColor(R.color.grey_text_color));
        }
        if(data.getResult().getWeeklyOthersOne()!=-1){
            othOne2.setPaintFlags(othOne2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            othOne2.setText(data.getResult().getWeeklyOthersOne()+"");
            othOne2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!othOne2.getText().toString().equals("0")){
                        EngineController.getInstance().getMTFVisitDetails("WeeklyOthersOne", getActivity());
                    }
                    else{
                        Toast.makeText(getActivity(),getString(R.string.mtf_novisits),Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        else{
            othOne2.setTextColor(getActivity().getColor(R.color.grey_text_color));
        }
        if(data.getResult().getWeeklyOthersTwoThree()!=-1){
            othTwoThree2.setPaintFlags(othTwoThree2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            othTwoThree2.setText(data.getResult().getWeeklyOthersTwoThree()+"");
            othTwoThree2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!othTwoThree2.getText().toString().equals("0")){
                        EngineController.getInstance().getMTFVisitDetails("WeeklyOthersTwoThree", getActivity());
                    }
                    else{
                        Toast.makeText(getActivity(),getString(R.string.mtf_novisits),Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        else{
            othTwoThree2.setTextColor(getActivity().getColor(R.color.grey_text_color));
        }
        // Last Weekly Others bucket.
        if(data.getResult().getWeeklyOthersFourPlus()!=-1){
            othFourPlus2.setPaintFlags(othFourPlus2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            othFourPlus2.setText(data.getResult().getWeeklyOthersFourPlus()+"");
            othFourPlus2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!othFourPlus2.getText().toString().equals("0")){
                        EngineController.getInstance().getMTFVisitDetails("WeeklyOthersFourPlus", getActivity());
                    }
                    else{
                        Toast.makeText(getActivity(),getString(R.string.mtf_novisits),Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        else{
            othFourPlus2.setTextColor(getActivity().getColor(R.color.grey_text_color));
        }
        // Weekly totals follow the MTD rule: both parts must be present, and the shown value is
        // their sum.
        if(data.getResult().getWeeklyThirtyFortyNil()!=-1 && data.getResult().getWeeklyOthersNil()!=-1) {
            othnil3.setPaintFlags(othnil3.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            othnil3.setText((data.getResult().getWeeklyThirtyFortyNil() + data.getResult().getWeeklyOthersNil()) + "");
            othnil3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!othnil3.getText().toString().equals("0")) {
                        EngineController.getInstance().getMTFVisitDetails("WeeklyTotalNil", getActivity());
                    }
                    else{
                        Toast.makeText(getActivity(),getString(R.string.mtf_novisits),Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        else{
            othnil3.setTextColor(getActivity().getColor(R.color.grey_text_color));

        }
        // Weekly One total; for example, 2 and 0 show "2" and stay clickable, while 0 and 0 show
        // "0" and only toast.
        if(data.getResult().getWeeklyThirtyFortyOne()!=-1 && data.getResult().getWeeklyOthersOne()!=-1) {
            othOne3.setPaintFlags(othOne3.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            othOne3.setText((data.getResult().getWeeklyThirtyFortyOne() + data.getResult().getWeeklyOthersOne()) + "");
            othOne3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!othOne3.getText().toString().equals("0")) {
                        EngineController.getInstance().getMTFVisitDetails("WeeklyTotalOne", getActivity());
                    }
                    else{
                        Toast.makeText(getActivity(),getString(R.string.mtf_novisits),Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        else{
            othOne3.setTextColor(getActivity().getColor(R.color.grey_text_color));

        }
        // Weekly TwoThree total under the same rule.
        if(data.getResult().getWeeklyThirtyFortyTwoThree()!=-1 && data.getResult().getWeeklyOthersTwoThree()!=-1) {
            othTwoThree3.setPaintFlags(othTwoThree3.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            othTwoThree3.setText((data.getResult().getWeeklyThirtyFortyTwoThree() + data.getResult().getWeeklyOthersTwoThree()) + "");
            othTwoThree3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!othTwoThree3.getText().toString().equals("0")) {
                        EngineController.getInstance().getMTFVisitDetails("WeeklyTotalTwoThree", getActivity());
                    }
                    else{
                        Toast.makeText(getActivity(),getString(R.string.mtf_novisits),Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        else{
            othTwoThree3.setTextColor(getActivity().getColor(R.color.grey_text_color));
        }
        // Weekly FourPlus total under the same rule.
        if(data.getResult().getWeeklyThirtyFortyFourPlus()!=-1 && data.getResult().getWeeklyOthersFourPlus()!=-1) {
            othFourPlus3.setPaintFlags(othFourPlus3.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            othFourPlus3.setText((data.getResult().getWeeklyThirtyFortyFourPlus() + data.getResult().getWeeklyOthersFourPlus()) + "");
            othFourPlus3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!othFourPlus3.getText().toString().equals("0")) {
                        EngineController.getInstance().getMTFVisitDetails("WeeklyTotalFourPlus", getActivity());
                    }
                    else{
                        Toast.makeText(getActivity(),getString(R.string.mtf_novisits),Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        else{
            othFourPlus3.setTextColor(getActivity().getColor(R.color.grey_text_color));
        }
        // Runs only after every cell was filled without an exception. It stores the whole response
        // as JSON under this key, together with the time of storing in the next line.
        SPref.setString("KEY_MTF_SUMMARY", new Gson().toJson(data));
        // Wall-clock milliseconds at the moment of caching; this value is written together with
        // the JSON above.
        SPref.setLong("KEY_MTF_SUMMARY_TIME", System.currentTimeMillis());
   }

    /**
     * Hands the full visit list to the details screen. Nothing is kept in the fragment, so each
     * tap on a cell issues a fresh request.
     */
    public void showVisitDetails(RetailerListResponse visitListResponse){
        Intent intent = new Intent(getActivity(), MTFVisitDetailsActivity.class);
        // The whole response is serialized with Gson under the "data" extra, so the receiving
        // activity has to parse it back as a RetailerListResponse.
        intent.putExtra("data", new Gson().toJson(visitListResponse));
        startActivity(intent);
    }
}
