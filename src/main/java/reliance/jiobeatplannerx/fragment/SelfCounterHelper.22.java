package reliance.jiobeatplannerx.fragment;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.hardware.SensorEventListener;
import android.location.Address;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.network.BuildingStatusResponse;
import reliance.jiobeatplannerx.beans.network.ProspectAddressRequest;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.SPref;

public class SelfCounterHelper extends Fragment implements SensorEventListener,DateSelectedListener,k4.e,TimeSelectionListener{

    private EngineController baseEngObj;

    /**
     * Shows a non-cancellable dialog that lists the lead and building details and, on OK, sends a
     * building-location change built from response's result. The caller must pass a response whose
     * getResult() is non-null, because OK reads it with no check.
     */
    private void showBuildingLocationChangeConfirmationDialog(
            final BuildingStatusResponse response, final String strLeadIdForFlow, final String strBuildingId,
            final String strselectedLeadName, final String strBuildingStatus, final String strFsaStatus, final String strLeadType) {
        final Dialog confirmAlert = new Dialog(getActivity());
        confirmAlert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        confirmAlert.setContentView(R.layout.building_location_confirmation_alert);
        // Together with setCancelable(false), this leaves the two buttons as the only way to close
        // the dialog.
        confirmAlert.setCanceledOnTouchOutside(false);
        confirmAlert.setTitle(getActivity().getResources().getString(R.string.form_submit_confirm_title));
        confirmAlert.setCancelable(false);
        // The thin face is for the shown values; the bold face is for the labels, the title line
        // and the buttons.
        final Typeface thinTypeface = AppUtil.getCnnSansThinTypeface(getActivity());
        Typeface typeface = AppUtil.getOpenSansBoldTypeface(getActivity());
        Button btnOk = (Button) confirmAlert.findViewById(R.id.btn_ok);
        // Each button carries its own dialog in its tag, so the click handlers get the dialog from
        // the clicked view rather than from the local variable.
        btnOk.setTag(confirmAlert);
        Button btnCancelAlert = (Button) confirmAlert.findViewById(R.id.btn_reset);
        btnCancelAlert.setTag(confirmAlert);
        TextView tvLeadId = (TextView) confirmAlert.findViewById(R.id.tv_title);
        tvLeadId.setText("Lead Id : " + strLeadIdForFlow);
        TextView tvBuildingIdKey = (TextView) confirmAlert.findViewById(R.id.tv_building_id);
        tvBuildingIdKey.setTypeface(typeface);
        TextView tvBuildingId = (TextView) confirmAlert.findViewById(R.id.tv_building_id_value);
        tvBuildingId.setText(strBuildingId);

        TextView tvBuildingNameKey = (TextView) confirmAlert.findViewById(R.id.tv_building_name);
        tvBuildingNameKey.setTypeface(typeface);
        TextView tvBuildingName = (TextView) confirmAlert.findViewById(R.id.tv_building_name_value);
        tvBuildingName.setText(strselectedLeadName);


        TextView tvBuildingStatusKey = (TextView) confirmAlert.findViewById(R.id.tv_building_status);
        tvBuildingStatusKey.setTypeface(typeface);
        TextView tvBuildingStatus = (TextView) confirmAlert.findViewById(R.id.tv_building_status_value);
        tvBuildingStatus.setText(strBuildingStatus);

        TextView tvFsaStatusKey = (TextView) confirmAlert.findViewById(R.id.tv_fsa_status);
        tvFsaStatusKey.setTypeface(typeface);
        TextView tvFsaStatus = (TextView) confirmAlert.findViewById(R.id.tv_fsa_status_value);
        tvFsaStatus.setText(strFsaStatus);

        TextView tvLeadTypeKey = (TextView) confirmAlert.findViewById(R.id.tv_lead_type);
        tvLeadTypeKey.setTypeface(typeface);
        TextView tvLeadType = (TextView) confirmAlert.findViewById(R.id.tv_lead_type_value);
        tvLeadType.setText(strLeadType);


        tvLeadId.setTypeface(typeface);
        tvBuildingId.setTypeface(thinTypeface);
        tvBuildingName.setTypeface(thinTypeface);
        tvBuildingStatus.setTypeface(thinTypeface);
        tvLeadType.setTypeface(thinTypeface);
        tvFsaStatus.setTypeface(thinTypeface);
        btnOk.setTypeface(typeface);
        btnCancelAlert.setTypeface(typeface);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ProspectAddressRequest prospectAddressRequest = new ProspectAddressRequest();
                prospectAddressRequest.setProspectid(response.getResult().getProspectid());
                prospectAddressRequest.setLat(response.getResult().getLat());
                prospectAddressRequest.setLon(response.getResult().getLon());
                prospectAddressRequest.setBuildinguid(response.getResult().getBuildinguid());
                prospectAddressRequest.setLeadtype(response.getResult().getLeadtype());
                prospectAddressRequest.setFsaStatus(response.getResult().getFsaStatus());
                prospectAddressRequest.setBuildingname(response.getResult().getBuildingname());


                // Address fields are filled only when a stored geocoded address exists. Otherwise
                // the request is still sent, carrying only the ids, coordinates and names from the
                // response.
                if (!TextUtils.isEmpty(SPref.getString("KEY_LAST_UPDATED_GEOCODED_ADDRESS"))) {
                    Address addressFromAutocomplete = new Gson().fromJson(SPref.getString("KEY_LAST_UPDATED_GEOCODED_ADDRESS"), Address.class);
                    // Gson can return null for a stored value such as "null", so the fields stay
                    // unset in that case too.
                    if (null != addressFromAutocomplete) {
                        String strAddress = addressFromAutocomplete.getAddressLine(0);
                        prospectAddressRequest.setAddress(strAddress);
                        prospectAddressRequest.setStreet1(addressFromAutocomplete.getFeatureName());
                        prospectAddressRequest.setStreet2(addressFromAutocomplete.getSubAdminArea());
                        prospectAddressRequest.setStreet3(addressFromAutocomplete.getSubLocality());
                        prospectAddressRequest.setPincode(addressFromAutocomplete.getPostalCode());
                        prospectAddressRequest.setDistrict(addressFromAutocomplete.getLocality());
                        prospectAddressRequest.setState(addressFromAutocomplete.getAdminArea());
                        prospectAddressRequest.setCountry(addressFromAutocomplete.getCountryName());
                        // Lead locality repeats the sub-locality already used for street3.
                        prospectAddressRequest.setLeadLocality(addressFromAutocomplete.getSubLocality());
                    }

                }

                // 190: request id for changing the building location
                int nRequestId = baseEngObj.addEngineRequest(190, prospectAddressRequest);
                ((MainActivity2) getActivity()).checkResponse(nRequestId, getString(R.string.loading), false);
                // The dialog is dismissed only after the request is queued, so a failure before
                // this point leaves it open.
                Dialog dialog = (Dialog) v.getTag();
                dialog.dismiss();
            }
        });
        btnCancelAlert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = (Dialog) v.getTag();
                dialog.dismiss();
            }
        });
        confirmAlert.show();
    }
}
