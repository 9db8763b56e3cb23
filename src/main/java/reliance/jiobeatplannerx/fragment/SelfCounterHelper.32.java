package reliance.jiobeatplannerx.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.SensorEventListener;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.model.LatLng;
import java.util.Map;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.views.CustomToast;

@SuppressWarnings("FieldCanBeLocal")
public class SelfCounterHelper extends Fragment implements
        SensorEventListener,
        Step2FragmentListener,
        k4.e,
        FragmentActionListener
{

    @SuppressWarnings("FieldCanBeLocal")
    private LinearLayout ll_store_info_root;

    /**
     * These codes are not contiguous and several numbers are skipped. currentSearch holds one of
     * them, so keep new values distinct from the existing ones.
     */
    public static int LEADS_SEARCH = 6, ACCOUNTS_SEARCH = 5, OFFICES_SEARCH = 1, CHANNEL_PARTNERS = 2, TRENDS_SEARCH = 0,
            BUILDING_SEARCH = 7, FTTXLEADS_SEARCH = 8, JIOPOIS_SEARCH = 9,
            JIOPRIME_SEARCH = 10, AJIO_SEARCH = 11, ENTERPRISEBUILDING_SEARCH = 15, RVF_SEARCH = 16, JIOLINKLEADS_SEARCH = 14,
            ENTERPRISELEADS_SEARCH = 13, RESQ_SEARCH = 18, FUEL_ADF_SEARCH = 19,RELCONSUMERBRANDS_SEARCH = 20;

    LinearLayout changeLocationFooterLayout, changeLocationHeaderLayout;

    public k4.c googleMap;

    @SuppressWarnings("FieldCanBeLocal")
    private ImageView iv_pin, iv_cross;
    ListView google_place_search_list_view;
    boolean isEmployeeJFlag;

    private RelativeLayout ll_google_search_view_root;
    private LinearLayout mask;
    private int currentSearch;
    private RelativeLayout rl_pinpoint;
    private Map<String, PlannerStore> markerIdAndChannelInfoMap;

    public void handlePOBChannelClick(
            PlannerStore plannerStore
    )
    {
        try
        {
            ll_google_search_view_root.setVisibility(View.GONE);
            mask.setVisibility(View.GONE);
            m4.i_2 mapMarker = null;

            // pick the search mode and the existing marker for the store type
            if (plannerStore.getType() == 1)
            {
                currentSearch = CHANNEL_PARTNERS;
                // The marker kind passed to getMarkerObject is its own code and does not always
                // match the search constant. Type 1 maps to CHANNEL_PARTNERS (2) with kind 2, but
                // type 13 maps to TRENDS_SEARCH (0) with kind 14. Keep each pair together when
                // adding a type.
                mapMarker = getMarkerObject(2, plannerStore);
            }
            else if (plannerStore.getType() == 8)
            {
                currentSearch = BUILDING_SEARCH;
                mapMarker = getMarkerObject(7, plannerStore);
            }
            else if (plannerStore.getType() == 10)
            {
                currentSearch = JIOPOIS_SEARCH;
                mapMarker = getMarkerObject(11, plannerStore);
            }
            else if (plannerStore.getType() == 11)
            {
                currentSearch = JIOPRIME_SEARCH;
                mapMarker = getMarkerObject(12, plannerStore);
            }
            else if (plannerStore.getType() == 16)
            {
                currentSearch = ENTERPRISEBUILDING_SEARCH;
                mapMarker = getMarkerObject(15, plannerStore);
            }
            else if (plannerStore.getType() == 12)
            {
                currentSearch = AJIO_SEARCH;
                mapMarker = getMarkerObject(13, plannerStore);
            }
            else if (plannerStore.getType() == 17)
            {
                currentSearch = RVF_SEARCH;
                mapMarker = getMarkerObject(16, plannerStore);
            }
            else if (plannerStore.getType() == 13)
            {
                currentSearch = TRENDS_SEARCH;
                mapMarker = getMarkerObject(14, plannerStore);
            }
            else if (plannerStore.getType() == 2)
            {
                currentSearch = ACCOUNTS_SEARCH;
                mapMarker = getMarkerObject(4, plannerStore);
            }
            else if (plannerStore.getType() == 3)
            {
                currentSearch = OFFICES_SEARCH;
                mapMarker = getMarkerObject(5, plannerStore);
            }
            else if (plannerStore.getType() == 4)
            {
                currentSearch = LEADS_SEARCH;
                mapMarker = getMarkerObject(6, plannerStore);
            }
            else if (plannerStore.getType() == 15)
            {
                currentSearch = JIOLINKLEADS_SEARCH;
                mapMarker = getMarkerObject(9, plannerStore);
            }
            else if (plannerStore.getType() == 9)
            {
                currentSearch = FTTXLEADS_SEARCH;
                mapMarker = getMarkerObject(8, plannerStore);
            }             else if (plannerStore.getType() == 14)
            {
                currentSearch = ENTERPRISELEADS_SEARCH;
                mapMarker = getMarkerObject(10, plannerStore);
            }
            else if (plannerStore.getType() == 18)
            {
                currentSearch = RESQ_SEARCH;
                mapMarker = getMarkerObject(18, plannerStore);
            }
            else if (plannerStore.getType() == 19)
            {
                currentSearch = FUEL_ADF_SEARCH;
                mapMarker = getMarkerObject(19, plannerStore);
            }
            else if (plannerStore.getType() == 20)
            {
                currentSearch = RELCONSUMERBRANDS_SEARCH;
                mapMarker = getMarkerObject(20, plannerStore);
            }


            // For a type not listed above, currentSearch keeps its previous value and mapMarker
            // stays null. The rest still runs, but no old marker is removed.
            LatLng latLng = null;

            // Coordinates of exactly 0 count as "no location". If either is 0, nothing below runs:
            // markers stay as they were, the info panel is not shown and the camera does not move.
            // The search panel and mask are already hidden by then.
            if ((plannerStore.getLatitude() != 0) && (plannerStore.getLongitude() != 0))
            {
                latLng = new LatLng(
                        plannerStore.getLatitude(), plannerStore.getLongitude());
                // set marker to initial state
                resetGoogleMapMarker(plannerStore);
                // add selected marker
                m4.j_2 selectedMarker = getSelectedMarker(plannerStore);

                if (selectedMarker != null)
                {
                    if (mapMarker != null)
                    {
                        // The old marker is removed before the selected one is added, so the store
                        // never shows two pins.
                        mapMarker.e();
                    }
                    m4.i_2 choosenMarker = googleMap.b(selectedMarker);
                    if (choosenMarker != null)
                    {
                        // The new marker's id must be mapped to the store, or later marker taps
                        // cannot find which store they belong to.
                        markerIdAndChannelInfoMap.put(choosenMarker.a(), plannerStore);
                        addUpdateMarkerObjectToMarkerList(choosenMarker, plannerStore);
                        // push it to front
                        choosenMarker.l(2.0F);
                    }
                }
                ll_store_info_root.setVisibility(View.VISIBLE);
                showChannelPartnerInfo(plannerStore);
                moveMarker(googleMap, latLng);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


    }

    /**
     * This hides every part of the change-location UI at once: header, footer, place list,
     * pinpoint, pin and cross.
     */
    public void hideAddressChangeLayout()
    {
        changeLocationHeaderLayout.setVisibility(View.GONE);
        changeLocationFooterLayout.setVisibility(View.GONE);
        google_place_search_list_view.setVisibility(View.GONE);
        rl_pinpoint.setVisibility(View.GONE);
        iv_pin.setVisibility(View.GONE);
        iv_cross.setVisibility(View.GONE);


    }


    /**
     * Only SND users who are outside the radius are asked to confirm. Every other case goes
     * straight to popUpPreCheckInAlert with the same arguments.
     */
    public void isInsideRadiusCheckInAlert(final boolean isInsideRadius, final int distance, final BaseBean channelPartnerObject, final int checkInType, final LatLng location)
    {
        if (AppUtil.isSNDUser())
        {
            if (!isInsideRadius)
            {
                // getActivity() is null once the fragment is detached. These dialogs must only be
                // built while it is attached.
                final Dialog insideRadiusCheckInAlert = new Dialog(getActivity());
                insideRadiusCheckInAlert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                insideRadiusCheckInAlert.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                insideRadiusCheckInAlert.getWindow().setBackgroundDrawable(new ColorDrawable(
                        Color.TRANSPARENT));
                insideRadiusCheckInAlert.setContentView(R.layout.dialog_sndchck);
                // Back dismisses the dialog but a touch outside does not. Dismissing with Back
                // acts like "no", and the check-in flow stops.
                insideRadiusCheckInAlert.setCanceledOnTouchOutside(false);
                insideRadiusCheckInAlert.setCancelable(true);

                TextView message = (TextView) insideRadiusCheckInAlert.findViewById(R.id.msg);
                message.setText(getString(R.string.isinsideradiuscheck_msg));
                insideRadiusCheckInAlert.show();
                View yes_btn = insideRadiusCheckInAlert.findViewById(R.id.yes_btn);
                yes_btn.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        insideRadiusCheckInAlert.dismiss();
                        popUpPreCheckInAlert(isInsideRadius, distance, channelPartnerObject, checkInType, location);
                    }
                });
                View no_btn = insideRadiusCheckInAlert.findViewById(R.id.no_btn);
                no_btn.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        insideRadiusCheckInAlert.dismiss();
                    }
                });
            }
            else
            {
                popUpPreCheckInAlert(isInsideRadius, distance, channelPartnerObject, checkInType, location);
            }
        }
        else
        {
            popUpPreCheckInAlert(isInsideRadius, distance, channelPartnerObject, checkInType, location);
        }
    }


    /**
     * Same gate as check-in, with isEmployeeJFlag checked last on every path. The out-of-radius
     * prompt comes first for SND users, before the flag is looked at.
     */
    public void isInsideRadiusCheckOutAlert(final boolean isInsideRadius, final int distance,
                                            final BaseBean channelPartnerObject, final int checkOutType,
                                            final boolean isFormsOnly)
    {


        if (AppUtil.isSNDUser())
        {
            if (!isInsideRadius)
            {
                final Dialog insideRadiusCheckInAlert = new Dialog(getActivity());
                insideRadiusCheckInAlert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                insideRadiusCheckInAlert.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                insideRadiusCheckInAlert.getWindow().setBackgroundDrawable(new ColorDrawable(
                        Color.TRANSPARENT));
                insideRadiusCheckInAlert.setContentView(R.layout.dialog_sndchck);
                insideRadiusCheckInAlert.setCanceledOnTouchOutside(false);
                insideRadiusCheckInAlert.setCancelable(true);
                TextView message = (TextView) insideRadiusCheckInAlert.findViewById(R.id.msg);
                message.setText(getString(R.string.isinsideradiuschecko_msg));
                insideRadiusCheckInAlert.show();

                View yes_btn = insideRadiusCheckInAlert.findViewById(R.id.yes_btn);
                yes_btn.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        insideRadiusCheckInAlert.dismiss();
                        // isEmployeeJFlag is a field, so it is read when the button is tapped, not
                        // when the dialog was built.
                        if (isEmployeeJFlag)
                            popUpBatteryOptCheckOutAlert(isInsideRadius, distance, channelPartnerObject, checkOutType, isFormsOnly);
                        else
                            CustomToast.showToast(getActivity(), getString(R.string.isEmployeeJflag));
                    }
                });
                View no_btn = insideRadiusCheckInAlert.findViewById(R.id.no_btn);
                no_btn.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        insideRadiusCheckInAlert.dismiss();
                    }
                });

            }
            else if (isEmployeeJFlag)
            {
                popUpBatteryOptCheckOutAlert(isInsideRadius, distance, channelPartnerObject, checkOutType, isFormsOnly);
            }
            else
            {
                CustomToast.showToast(getActivity(), getString(R.string.isEmployeeJflag));
            }
        }
        else if (isEmployeeJFlag)
        {
            popUpBatteryOptCheckOutAlert(isInsideRadius, distance, channelPartnerObject, checkOutType, isFormsOnly);
        }
        else
        {
            CustomToast.showToast(getActivity(), getString(R.string.isEmployeeJflag));
        }

    }

    /**
     * This is the first step of the check-in chain: allocated-tab prompt, then radius prompt, then
     * pre-check-in. Each step shows its dialog only for SND users. Answering "no" at any step ends
     * the chain.
     */
    public void isUsingAllocatedCheckInTabAlert(final boolean isInsideRadius, final int distance, final BaseBean channelPartnerObject, final int checkInType, final LatLng location)
    {
        if (AppUtil.isSNDUser())
        {
            // checkInType 3 skips the allocated-tab prompt and goes straight to the radius check.
            if (checkInType != 3)
            {
                final Dialog useAllocatedTabCheckInAlert = new Dialog(getActivity());
                useAllocatedTabCheckInAlert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                useAllocatedTabCheckInAlert.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                useAllocatedTabCheckInAlert.getWindow().setBackgroundDrawable(new ColorDrawable(
                        Color.TRANSPARENT));
                useAllocatedTabCheckInAlert.setContentView(R.layout.dialog_sndchck);
                useAllocatedTabCheckInAlert.setCanceledOnTouchOutside(false);
                useAllocatedTabCheckInAlert.setCancelable(true);
                TextView message = (TextView) useAllocatedTabCheckInAlert.findViewById(R.id.msg);
                message.setText(getString(R.string.allocatedtabcheck_msg));
                useAllocatedTabCheckInAlert.show();

                View yes_btn = useAllocatedTabCheckInAlert.findViewById(R.id.yes_btn);
                yes_btn.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        useAllocatedTabCheckInAlert.dismiss();
                        isInsideRadiusCheckInAlert(isInsideRadius, distance, channelPartnerObject, checkInType, location);

                    }
                });
                View no_btn = useAllocatedTabCheckInAlert.findViewById(R.id.no_btn);
                no_btn.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        useAllocatedTabCheckInAlert.dismiss();
                    }
                });

            }
            else
            {
                isInsideRadiusCheckInAlert(isInsideRadius, distance, channelPartnerObject, checkInType, location);
            }
        }
        else
        {
            isInsideRadiusCheckInAlert(isInsideRadius, distance, channelPartnerObject, checkInType, location);
        }
    }

    /**
     * ACTION_CALL dials straight away and needs the CALL_PHONE runtime permission, so the
     * permission is checked first.
     */
    public void makePhoneCall(final String phoneNumber)
    {

        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)
        {


            try
            {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                // The number is appended as is, so any formatting or blanks are passed through to
                // the dialer.
                callIntent.setData(Uri.parse("tel:" + phoneNumber));
                startActivity(callIntent);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            // Request permission to place phone calls
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CALL_PHONE}, 5);
        }
    }

}
