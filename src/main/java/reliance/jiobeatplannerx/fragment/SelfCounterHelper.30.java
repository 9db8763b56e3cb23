package reliance.jiobeatplannerx.fragment;
import android.content.Intent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.ApiConfig;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.ui.AJIOFormActivity;
import reliance.jiobeatplannerx.ui.AddJioPOBFormActivity;
import reliance.jiobeatplannerx.ui.BuildingPermissionFormActivity;
import reliance.jiobeatplannerx.ui.CustomerAcquisitionFormActivity;
import reliance.jiobeatplannerx.ui.DynamicFormActivity;
import reliance.jiobeatplannerx.ui.ERAuditFormActivity;
import reliance.jiobeatplannerx.ui.EnterpriseFeedbackFormActivity;
import reliance.jiobeatplannerx.ui.FTTXBuildingAcquisitionFormActivity;
import reliance.jiobeatplannerx.ui.FTTXCustomerAcquisitionFormActivity;
import reliance.jiobeatplannerx.ui.FTTXNFormActivity;
import reliance.jiobeatplannerx.ui.HNIFeedbackFormActivity;
import reliance.jiobeatplannerx.ui.JHDLeadFormActivity;
import reliance.jiobeatplannerx.ui.JPCFormActivity;
import reliance.jiobeatplannerx.ui.JSVFormActivity;
import reliance.jiobeatplannerx.ui.JioBharatForm;
import reliance.jiobeatplannerx.ui.JioFormsWebActivity;
import reliance.jiobeatplannerx.ui.JioLinkBusinessFormActivity;
import reliance.jiobeatplannerx.ui.JioLinkIndividualFormActivity;
import reliance.jiobeatplannerx.ui.JioPOBFormActivity;
import reliance.jiobeatplannerx.ui.JioPOBILLFormActivity;
import reliance.jiobeatplannerx.ui.JioPOBLeadFormActivity;
import reliance.jiobeatplannerx.ui.MarcommFeedbackFormActivity;
import reliance.jiobeatplannerx.ui.MobilityFormActivity;
import reliance.jiobeatplannerx.ui.NDCFormActivity;
import reliance.jiobeatplannerx.ui.OthersFormActivity;
import reliance.jiobeatplannerx.ui.SMBFormActivity;
import reliance.jiobeatplannerx.ui.ServiceCenterVisitForm;
import reliance.jiobeatplannerx.util.SPref;

/**
 * Fragment that picks and posts the form activity a visit requires. Routing depends on text
 * comparisons against string resources and on lists kept in SPref under string keys. Renaming a
 * resource text or a preference key therefore changes which form opens without any compile error.
 */
public class SelfCounterHelper extends Fragment implements SensorEventListener, DateSelectedListener, k4.e, HNServiceTaskListener {

    /**
     * Passed on only for visit type 2, under LOCATION_DETAILS.
     */
    private StoreVisitRecord mLocationObj;
    /**
     * Passed on for most visit types, under a key that depends on the type. A null value is still
     * put, so the key exists in the bundle but holds null.
     */
    private PlannerStore mChannelObject;
    /**
     * Passed on for visit type 1, under PLACE_DETAILS.
     */
    private PlaceResult mPlaceXObject;
    /**
     * Prefix of the SPref key read in checkJioForms. It is joined with "-" and the form's display
     * name.
     */
    String feedbackFormType;

    /**
     * Posts the launch of the form activity for formData2, one second later. The web route,
     * JioFormsWebActivity, is taken only when the form has an id and both switches allow it;
     * otherwise activityClass opens. The caller's bundle is written into, not copied, so the
     * caller sees the added keys afterwards. formData2 must not be null, since its display name is
     * read at once.
     */
    public boolean checkJioForms(Class activityClass, FormList.FormData2 formData2, boolean isOnlyForms, Bundle bundle) {

        // An empty or absent config string makes Gson return null, which the check below handles.
        // A malformed string makes fromJson throw, and that is not caught here.
        ApiConfig apiConfig = new Gson().fromJson(SPref.getString("JIOFORMS"), ApiConfig.class);
        // Preference switch. Both this and the config flag must be true for the web route.
        boolean isFormShow = SPref.getBoolean("isJioFormsEnabled");
        // With no stored config, the config flag counts as on, so the preference above is then the
        // only gate.
        boolean isJioFormsEnabled = true;
        if (apiConfig != null) {
            isJioFormsEnabled = apiConfig.isJioFormsEnables();
        }

        // Key example: with feedbackFormType "LEAD" and display name "Visit", the key is
        // "LEAD-Visit". If feedbackFormType is null, Java string concatenation gives "null-Visit".
        String data = SPref.getString(feedbackFormType + "-" + formData2.getDisplayName());

        // The null test comes first so equals is never called on a null id. An empty id counts the
        // same as no id.
        if (formData2.getFormID() != null && !formData2.getFormID().equals("") && isJioFormsEnabled && isFormShow) {

            // With no saved data, isFromAddMore is not written. The target then sees whatever the
            // caller's bundle already held, or false by Bundle's default.
            if (!data.equals("")) {
                // matches() must cover the whole string. "3|12" sets isFromAddMore to false, while
                // "3|12|5", "3" or "a|b" set it to true.
                if (data.matches("\\d+\\|\\d+")) {
                    bundle.putBoolean("isFromAddMore", false);

                } else {
                    bundle.putBoolean("isFromAddMore", true);
                }
            }
            // Only the web route gets "data", and it is passed even when empty.
            bundle.putString("data",data);
            bundle.putSerializable("FORM_OBJECT", formData2);
            bundle.putBoolean("IS_FORMS_ONLY", isOnlyForms);
            // getActivity() is read now, not when the delayed launch runs, so the fragment must be
            // attached at this point for the Intent to be built.
            Intent intent = new Intent(getActivity(), JioFormsWebActivity.class);
            intent.putExtras(bundle);
            // The launch is posted on the calling thread's Looper, and the method returns before
            // it runs. new Handler() with no arguments needs a thread that has a Looper. If the
            // fragment is detached during the one-second wait, Fragment.startActivityForResult
            // throws.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Every launch in this class uses request code 100, so onActivityResult cannot
                    // tell these target activities apart by that code.
                    startActivityForResult(intent, 100);
                }
            }, 1000L);

        } else {
            // Native route: same FORM_OBJECT and IS_FORMS_ONLY keys as the web route, but no
            // "data" and no isFromAddMore.
            bundle.putSerializable("FORM_OBJECT", formData2);
            bundle.putBoolean("IS_FORMS_ONLY", isOnlyForms);
            Intent intent = new Intent(getActivity(), activityClass);
            intent.putExtras(bundle);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(intent, 100);
                }
            }, 1000L);
        }
        // Returned on both routes, before the posted launch has run, so true does not mean the
        // activity opened.
        return true;

    }

    /**
     * Finds the first mandatory form for visit type selectedType and posts its activity launch one
     * second later. Returns false when no form list is stored for the type, when no form in it is
     * mandatory, or when the form's display name already appears in that type's comma-separated
     * "-val" preference. Returns true once a launch has been posted. Handled types are 1 to 5 and
     * 8 to 20; any other value finds nothing and returns false. It must run on a Looper thread
     * while the fragment is attached, because getString and getActivity are called before the
     * delayed launch.
     */
    public boolean checkMandatory(int selectedType, boolean isOnlyForms) {
        // One index shared by all the scans below. Only one scan runs per call, so the sharing is
        // harmless.
        int i;
        // The empty string means "no mandatory form found". Both the generic branch test and the
        // final return false depend on this starting value.
        String isMandatory = "";
        // Stays null when no list is stored for the type or none of its forms is mandatory.
        FormList.FormData2 selectedForm2 = null;
        //Office Forms
        if (selectedType == 5) {
            // The preference key is the text of the office_forms resource, not the resource id.
            // Changing that text therefore points this lookup at a different key, and a list saved
            // under the old text is no longer found.
            String jsonX1 = SPref.getString(JioBeatPlanner.getContext().getString(R.string.office_forms));
            // An empty string means no list has been saved for this type. Gson is skipped, and
            // isMandatory stays empty.
            if (!jsonX1.equals("")) {
                FormList officeData = new Gson().fromJson(jsonX1, FormList.class);
                // The scan stops at the first form flagged mandatory, so list order decides. For
                // forms [A: no, B: yes, C: yes], only B is picked, and C is not offered in this
                // call.
                for (i = 0; i < officeData.getForms().size(); i++) {
                    if (officeData.getForms().get(i).isMandatory()) {
                        isMandatory = officeData.getForms().get(i).getDisplayName();
                        selectedForm2 = officeData.getForms().get(i);
                        break;
                    }
                }
            }
        }
        //RESQ Forms
        else if (selectedType == 18) {
            // Type 18 reads the list saved under the resq_forms text, with the same
            // first-mandatory rule.
            String jsonX1 = SPref.getString(JioBeatPlanner.getContext().getString(R.string.resq_forms));
            if (!jsonX1.equals("")) {
                FormList officeData = new Gson().fromJson(jsonX1, FormList.class);
                for (i = 0; i < officeData.getForms().size(); i++) {
                    if (officeData.getForms().get(i).isMandatory()) {
                        isMandatory = officeData.getForms().get(i).getDisplayName();
                        selectedForm2 = officeData.getForms().get(i);
                        break;
                    }
                }
            }
        }
        //FUEL Forms
        else if (selectedType == 19) {
            // Type 19 reads the list saved under the fuel_forms text. Its later already-listed
            // check uses FUEL_ADF_DETAILS-val.
            String jsonX1 = SPref.getString(JioBeatPlanner.getContext().getString(R.string.fuel_forms));
            if (!jsonX1.equals("")) {
                FormList officeData = new Gson().fromJson(jsonX1, FormList.class);
                for (i = 0; i < officeData.getForms().size(); i++) {
                    if (officeData.getForms().get(i).isMandatory()) {
                        isMandatory = officeData.getForms().get(i).getDisplayName();
                        selectedForm2 = officeData.getForms().get(i);
                        break;
                    }
                }
            }
        }
        // RELIANCE CONSUMER BRANDS Forms
        else if (selectedType == 20) {
            // Type 20 reads the list saved under the relconsumerbrands_forms text.
            String jsonX1 = SPref.getString(JioBeatPlanner.getContext().getString(R.string.relconsumerbrands_forms));
            if (!jsonX1.equals("")) {
                FormList officeData = new Gson().fromJson(jsonX1, FormList.class);
                for (i = 0; i < officeData.getForms().size(); i++) {
                    if (officeData.getForms().get(i).isMandatory()) {
                        isMandatory = officeData.getForms().get(i).getDisplayName();
                        selectedForm2 = officeData.getForms().get(i);
                        break;
                    }
                }
            }
        } else if (selectedType == 1) { //Place Visit Forms
            // Type 1 is the type whose details are handed over as mPlaceXObject under
            // PLACE_DETAILS in the branches below.
            String jsonX1 = SPref.getString(JioBeatPlanner.getContext().getString(R.string.place_forms));
            if (!jsonX1.equals("")) {
                FormList officeData = new Gson().fromJson(jsonX1, FormList.class);
                for (i = 0; i < officeData.getForms().size(); i++) {
                    if (officeData.getForms().get(i).isMandatory()) {
                        isMandatory = officeData.getForms().get(i).getDisplayName();
                        selectedForm2 = officeData.getForms().get(i);
                        break;
                    }
                }
            }
        } else if (selectedType == 10) {
            // Type 10 reads the list saved under the jiopoi_forms text. Its already-listed check
            // reads JIOPOI_DETAILS-val.
            String jsonX1 = SPref.getString(JioBeatPlanner.getContext().getString(R.string.jiopoi_forms));
            if (!jsonX1.equals("")) {
                FormList officeData = new Gson().fromJson(jsonX1, FormList.class);
                for (i = 0; i < officeData.getForms().size(); i++) {
                    if (officeData.getForms().get(i).isMandatory()) {
                        isMandatory = officeData.getForms().get(i).getDisplayName();
                        selectedForm2 = officeData.getForms().get(i);
                        break;
                    }
                }
            }
        } else if (selectedType == 2) { //Location Visit Forms
            // Type 2 is the only type whose details are handed over as mLocationObj.
            String jsonX1 = SPref.getString(JioBeatPlanner.getContext().getString(R.string.location_forms));
            if (!jsonX1.equals("")) {
                FormList officeData = new Gson().fromJson(jsonX1, FormList.class);
                for (i = 0; i < officeData.getForms().size(); i++) {
                    if (officeData.getForms().get(i).isMandatory()) {
                        isMandatory = officeData.getForms().get(i).getDisplayName();
                        selectedForm2 = officeData.getForms().get(i);
                        break;
                    }
                }
            }
        } else if (selectedType == 3) { //Channel Visit Forms
            // Type 3 reads the list saved under the channel_forms text and later checks
            // CHANNEL_DETAILS-val.
            String jsonX1 = SPref.getString(JioBeatPlanner.getContext().getString(R.string.channel_forms));
            if (!jsonX1.equals("")) {
                FormList officeData = new Gson().fromJson(jsonX1, FormList.class);
                for (i = 0; i < officeData.getForms().size(); i++) {
                    if (officeData.getForms().get(i).isMandatory()) {
                        isMandatory = officeData.getForms().get(i).getDisplayName();
                        selectedForm2 = officeData.getForms().get(i);
                        break;
                    }
                }
            }
        } else if (selectedType == 12){ //AJIO Forms
            // Type 12 reads the list saved under the ajio_forms text.
            String jsonX1 = SPref.getString(JioBeatPlanner.getContext().getString(R.string.ajio_forms));
            if (!jsonX1.equals("")) {
                FormList officeData = new Gson().fromJson(jsonX1, FormList.class);
                for (i = 0; i < officeData.getForms().size(); i++) {
                    if (officeData.getForms().get(i).isMandatory()) {
                        isMandatory = officeData.getForms().get(i).getDisplayName();
                        selectedForm2 = officeData.getForms().get(i);
                        break;
                    }
                }
            }
        } else if (selectedType == 15){  //RVF Forms
            // Type 15 reads the list saved under the rvf_forms text.
            String jsonX1 = SPref.getString(JioBeatPlanner.getContext().getString(R.string.rvf_forms));
            if (!jsonX1.equals("")) {
                FormList officeData = new Gson().fromJson(jsonX1, FormList.class);
                for (i = 0; i < officeData.getForms().size(); i++) {
                    if (officeData.getForms().get(i).isMandatory()) {
                        isMandatory = officeData.getForms().get(i).getDisplayName();
                        selectedForm2 = officeData.getForms().get(i);
                        break;
                    }
                }
            }
        } else if (selectedType == 13) {
            //TRENDS Forms
            String jsonX1 = SPref.getString(JioBeatPlanner.getContext().getString(R.string.trends_forms));
            // Type 13: an empty value skips parsing, exactly as for the other types.
            if (!jsonX1.equals("")) {
                FormList officeData = new Gson().fromJson(jsonX1, FormList.class);
                for (i = 0; i < officeData.getForms().size(); i++) {
                    if (officeData.getForms().get(i).isMandatory()) {
                        isMandatory = officeData.getForms().get(i).getDisplayName();
                        selectedForm2 = officeData.getForms().get(i);
                        break;
                    }
                }
            }
        }
        else if (selectedType == 11) {
            //Jio-Prime Forms
            String jsonX1 = SPref.getString(JioBeatPlanner.getContext().getString(R.string.jioprime_forms));
            // Type 11 reads the list saved under the jioprime_forms text and later checks
            // JIOPRIME_DETAILS-val.
            if (!jsonX1.equals("")) {
                FormList leadData = new Gson().fromJson(jsonX1, FormList.class);
                for (i = 0; i < leadData.getForms().size(); i++) {
                    if (leadData.getForms().get(i).isMandatory()) {
                        isMandatory = leadData.getForms().get(i).getDisplayName();
                        selectedForm2 = leadData.getForms().get(i);
                        break;
                    }
                }
            }
        } else if (selectedType == 16) {
            //Agent Forms
            String jsonX1 = SPref.getString(JioBeatPlanner.getContext().getString(R.string.agent_forms));
            // Type 16 reads the list saved under the agent_forms text, but its already-listed
            // check below reads ENTERPRISEBUILDING_DETAILS-val.
            if (!jsonX1.equals("")) {
                FormList leadData = new Gson().fromJson(jsonX1, FormList.class);
                for (i = 0; i < leadData.getForms().size(); i++) {
                    if (leadData.getForms().get(i).isMandatory()) {
                        isMandatory = leadData.getForms().get(i).getDisplayName();
                        selectedForm2 = leadData.getForms().get(i);
                        break;
                    }
                }
            }
        } else if (selectedType == 4) {
            //LEAD Forms
            String jsonX1 = SPref.getString(JioBeatPlanner.getContext().getString(R.string.lead_forms));
            // Type 4 reads the list saved under the lead_forms text and later checks
            // LEAD_DETAILS-val.
            if (!jsonX1.equals("")) {
                FormList leadData = new Gson().fromJson(jsonX1, FormList.class);
                for (i = 0; i < leadData.getForms().size(); i++) {
                    if (leadData.getForms().get(i).isMandatory()) {
                        isMandatory = leadData.getForms().get(i).getDisplayName();
                        selectedForm2 = leadData.getForms().get(i);
                        break;
                    }
                }
            }
        }else  if (selectedType == 17) {
            //JioLink Lead Forms
            String jsonX1 = SPref.getString(JioBeatPlanner.getContext().getString(R.string.jiolinklead_forms));
            // Type 17 reads the list saved under the jiolinklead_forms text.
            if (!jsonX1.equals("")) {
                FormList leadData = new Gson().fromJson(jsonX1, FormList.class);
                for (i = 0; i < leadData.getForms().size(); i++) {
                    if (leadData.getForms().get(i).isMandatory()) {
                        isMandatory = leadData.getForms().get(i).getDisplayName();
                        selectedForm2 = leadData.getForms().get(i);
                        break;
                    }
                }
            }
        }else if (selectedType == 9) {
            //FTTX Lead Forms
            String jsonX1 = SPref.getString(JioBeatPlanner.getContext().getString(R.string.fttxlead_forms));
            // Type 9 reads the list saved under the fttxlead_forms text.
            if (!jsonX1.equals("")) {
                FormList leadData = new Gson().fromJson(jsonX1, FormList.class);
                for (i = 0; i < leadData.getForms().size(); i++) {
                    if (leadData.getForms().get(i).isMandatory()) {
                        isMandatory = leadData.getForms().get(i).getDisplayName();
                        selectedForm2 = leadData.getForms().get(i);
                        break;
                    }
                }
            }
        }
        else if (selectedType == 14) {
            //Enterprise Lead Forms
            String jsonX1 = SPref.getString(JioBeatPlanner.getContext().getString(R.string.enterpriselead_forms));
            // Type 14 reads the list saved under the enterpriselead_forms text.
            if (!jsonX1.equals("")) {
                FormList leadData = new Gson().fromJson(jsonX1, FormList.class);
                for (i = 0; i < leadData.getForms().size(); i++) {
                    if (leadData.getForms().get(i).isMandatory()) {
                        isMandatory = leadData.getForms().get(i).getDisplayName();
                        selectedForm2 = leadData.getForms().get(i);
                        break;
                    }
                }
            }
        }else if (selectedType == 8) {
            //Building Forms
            String jsonX1 = SPref.getString(JioBeatPlanner.getContext().getString(R.string.building_forms));
            // Type 8 reads the list saved under the building_forms text and later checks
            // BUILDING_DETAILS-val.
            if (!jsonX1.equals("")) {
                FormList leadData = new Gson().fromJson(jsonX1, FormList.class);
                for (i = 0; i < leadData.getForms().size(); i++) {
                    if (leadData.getForms().get(i).isMandatory()) {
                        isMandatory = leadData.getForms().get(i).getDisplayName();
                        selectedForm2 = leadData.getForms().get(i);
                        break;
                    }
                }
            }
        }
        // Fixed copy of the form found by the scan. It is null only when no mandatory form was
        // found, and then isMandatory is still the empty string, which the generic branch at the
        // end skips explicitly.
        final FormList.FormData2 selectedForm2X = selectedForm2;
        // Names are compared with exact, case-sensitive equals against string resource texts, in
        // this fixed order. The first equal text picks the branch, so two resources with the same
        // text would always land in the earlier branch. A name that equals none of them goes to
        // the generic branch at the end.
        if (isMandatory.equals(getString(R.string.option_jio_phone))) {
            // Every named branch below follows the same steps. It reads the visit type's comma
            // list, returns false if the mandatory name is already in it, puts the type's details
            // object, then the form and the flag, and finally posts the launch.
            Bundle bundleX = new Bundle();
                String[] result;
            int count;
            // The list checked for each type is kept under the type's details key plus "-val", for
            // example LEAD_DETAILS-val for type 4.
            if (selectedType == 4) {
                result = SPref.getString("LEAD_DETAILS-val").split(",");
                count = 0;
                // This loop is a membership test on the split list. split(",") keeps inner empty
                // fields and drops trailing ones, so "A,,B," gives ["A","","B"], and an empty
                // stored value gives [""], which matches no non-empty name. Nothing is trimmed, so
                // "A, B" holds " B", which does not equal "B".
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_phone))) {
                        count++;
                    } else {
                        // Returning false means the name is already listed. Nothing is put into
                        // the bundle and nothing is launched.
                        return false;
                    }
                }
                bundleX.putSerializable("LEAD_DETAILS", mChannelObject);
            }else if (selectedType == 10) {
                result = SPref.getString("JIOPOI_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_phone))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LEAD_DETAILS", mChannelObject);
            }else if (selectedType == 9) {
                result = SPref.getString("FTTXLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_phone))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("FTTXLEAD_DETAILS", mChannelObject);
            }
            else if (selectedType == 14) {
                result = SPref.getString("ENTERPRISELEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_phone))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISELEAD_DETAILS", mChannelObject);
            }
            else if (selectedType == 17) {
                result = SPref.getString("JIOLINKLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_phone))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOLINKLEAD_DETAILS", mChannelObject);
            }
            else if (selectedType == 1) {
                // Type 1 reads PLACE_DETAILS-val and is handed mPlaceXObject rather than
                // mChannelObject.
                result = SPref.getString("PLACE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_phone))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("PLACE_DETAILS", mPlaceXObject);
            } else if (selectedType == 10) {
                result = SPref.getString("JIOPOI_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_phone))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPOI_DETAILS", mChannelObject);
            } else if (selectedType == 2) {
                // Type 2 reads LOCATION_DETAILS-val and is handed mLocationObj.
                result = SPref.getString("LOCATION_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_phone))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LOCATION_DETAILS", mLocationObj);
            } else if (selectedType == 3) {
                result = SPref.getString("CHANNEL_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_phone))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("CHANNEL_DETAILS", mChannelObject);
            }else if (selectedType == 11) {
                result = SPref.getString("JIOPRIME_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_phone))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPRIME_DETAILS", mChannelObject);
            }else if (selectedType == 16) {
                result = SPref.getString("ENTERPRISEBUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_phone))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISEBUILDING_DETAILS", mChannelObject);
            }else if (selectedType == 12) {
                result = SPref.getString("AJIO_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_phone))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("AJIO_DETAILS", mChannelObject);
            }else if (selectedType == 15) {
                result = SPref.getString("RVF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_phone))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("RVF_DETAILS", mChannelObject);
            }else if (selectedType == 13) {
                result = SPref.getString("TRENDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_phone))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("TRENDS_DETAILS", mChannelObject);
            } else if (selectedType == 5) {
                result = SPref.getString("OFFICE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_phone))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("OFFICE_DETAILS", mChannelObject);
            }else if (selectedType == 8) {
                result = SPref.getString("BUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_phone))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("BUILDING_DETAILS", mChannelObject);
            }else if (selectedType == 18) {
                result = SPref.getString("RESQ_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_phone))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("RESQ_DETAILS", mChannelObject);
            }else if (selectedType == 19) {
                result = SPref.getString("FUEL_ADF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_phone))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("FUEL_ADF_DETAILS", mChannelObject);
            }else if (selectedType == 20) {
                result = SPref.getString("RELCONSUMERBRANDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_phone))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("RELCONSUMERBRANDS_DETAILS", mChannelObject);
            }
            // FORM_OBJECT is the form picked by the scan above. IS_FORMS_ONLY passes the caller's
            // flag through unchanged.
            bundleX.putSerializable("FORM_OBJECT", selectedForm2X);
            bundleX.putBoolean("IS_FORMS_ONLY", isOnlyForms);
            // Built now, so the fragment must be attached here. The activity itself opens only
            // after the 1000 ms delay.
            final Intent in2X = new Intent(getActivity(), JPCFormActivity.class);
            in2X.putExtras(bundleX);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    startActivityForResult(in2X, 100);
                }
            }, 1000L);

            // true means a launch is pending, not that the form has opened.
            return true;
        } else if (isMandatory.equals(getString(R.string.option_ajio))) {
            // ajio option: same listed-name check, then AJIOFormActivity. A stored list that
            // already holds the option text returns false without launching.
            Bundle bundleX = new Bundle();
            String[] result;
            int count;
            if (selectedType == 4) {
                result = SPref.getString("LEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_ajio))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LEAD_DETAILS", mChannelObject);

            }else if (selectedType == 10) {
                result = SPref.getString("JIOPOI_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_ajio))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LEAD_DETAILS", mChannelObject);

            }else if (selectedType == 9) {
                result = SPref.getString("FTTXLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_ajio))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("FTTXLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 14) {
                result = SPref.getString("ENTERPRISELEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_ajio))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISELEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 17) {
                result = SPref.getString("JIOLINKLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_ajio))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOLINKLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 1) {
                result = SPref.getString("PLACE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_ajio))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("PLACE_DETAILS", mPlaceXObject);

            } else if (selectedType == 10) {
                result = SPref.getString("JIOPOI_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_ajio))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPOI_DETAILS", mChannelObject);

            } else if (selectedType == 2) {
                result = SPref.getString("LOCATION_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_ajio))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LOCATION_DETAILS", mLocationObj);

            } else if (selectedType == 3) {
                result = SPref.getString("CHANNEL_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_ajio))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("CHANNEL_DETAILS", mChannelObject);

            }else if (selectedType == 11) {
                result = SPref.getString("JIOPRIME_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_ajio))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPRIME_DETAILS", mChannelObject);

            }else if (selectedType == 16) {
                result = SPref.getString("ENTERPRISEBUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_ajio))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISEBUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 12) {
                result = SPref.getString("AJIO_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_ajio))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("AJIO_DETAILS", mChannelObject);

            }else if (selectedType == 15) {
                result = SPref.getString("RVF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_ajio))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("RVF_DETAILS", mChannelObject);

            }else if (selectedType == 13) {
                result = SPref.getString("TRENDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_ajio))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("TRENDS_DETAILS", mChannelObject);

            } else if (selectedType == 5) {
                result = SPref.getString("OFFICE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_ajio))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("OFFICE_DETAILS", mChannelObject);
            }else if (selectedType == 8) {
                result = SPref.getString("BUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_ajio))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("BUILDING_DETAILS", mChannelObject);
            }else if (selectedType == 18) {
                result = SPref.getString("RESQ_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_ajio))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("RESQ_DETAILS", mChannelObject);
            }else if (selectedType == 19) {
                result = SPref.getString("FUEL_ADF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_ajio))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("FUEL_ADF_DETAILS", mChannelObject);
            }else if (selectedType == 20) {
                result = SPref.getString("RELCONSUMERBRANDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_ajio))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("RELCONSUMERBRANDS_DETAILS", mChannelObject);
            }
            bundleX.putSerializable("FORM_OBJECT", selectedForm2X);
            bundleX.putBoolean("IS_FORMS_ONLY", isOnlyForms);
            final Intent in2X = new Intent(getActivity(), AJIOFormActivity.class);
            in2X.putExtras(bundleX);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    startActivityForResult(in2X, 100);
                }
            }, 1000L);
            return true;
        } else if (isMandatory.equals(getString(R.string.option_smb2))) {
            // smb2 option: same listed-name check, then SMBFormActivity. The type arms here come
            // in a different order, which does not matter because each type value matches exactly
            // one arm.
            Bundle bundleX = new Bundle();
            String[] result;
            int count;
            if (selectedType == 4) {
                result = SPref.getString("LEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_smb2))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LEAD_DETAILS", mChannelObject);
            }else if (selectedType == 17) {
                result = SPref.getString("JIOLINKLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_smb2))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOLINKLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 9) {
                result = SPref.getString("FTTXLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_smb2))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("FTTXLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 14) {
                result = SPref.getString("ENTERPRISELEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_smb2))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISELEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 1) {
                result = SPref.getString("PLACE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_smb2))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("PLACE_DETAILS", mPlaceXObject);

            } else if (selectedType == 10) {
                result = SPref.getString("JIOPOI_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_smb2))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPOI_DETAILS", mChannelObject);

            } else if (selectedType == 2) {
                result = SPref.getString("LOCATION_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_smb2))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LOCATION_DETAILS", mLocationObj);

            } else if (selectedType == 3) {
                result = SPref.getString("CHANNEL_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_smb2))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("CHANNEL_DETAILS", mChannelObject);

            }else if (selectedType == 11) {
                result = SPref.getString("JIOPRIME_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_smb2))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPRIME_DETAILS", mChannelObject);

            }else if (selectedType == 16) {
                result = SPref.getString("ENTERPRISEBUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_smb2))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISEBUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 12) {
                result = SPref.getString("AJIO_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_smb2))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("AJIO_DETAILS", mChannelObject);

            }else if (selectedType == 15) {
                result = SPref.getString("RVF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_smb2))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("RVF_DETAILS", mChannelObject);

            }else if (selectedType == 13) {
                result = SPref.getString("TRENDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_smb2))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("TRENDS_DETAILS", mChannelObject);

            } else if (selectedType == 5) {
                result = SPref.getString("OFFICE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_smb2))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("OFFICE_DETAILS", mChannelObject);
            }else if (selectedType == 8) {
                result = SPref.getString("BUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_smb2))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("BUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 18) {
                result = SPref.getString("RESQ_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_smb2))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RESQ_DETAILS", mChannelObject);

            }else if (selectedType == 20) {
                result = SPref.getString("RELCONSUMERBRANDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_smb2))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RELCONSUMERBRANDS_DETAILS", mChannelObject);

            }else if (selectedType == 19) {
                result = SPref.getString("FUEL_ADF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_smb2))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("FUEL_ADF_DETAILS", mChannelObject);

            }
            bundleX.putSerializable("FORM_OBJECT", selectedForm2X);
            bundleX.putBoolean("IS_FORMS_ONLY", isOnlyForms);
            final Intent in2X = new Intent(getActivity(), SMBFormActivity.class);
            in2X.putExtras(bundleX);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    startActivityForResult(in2X, 100);
                }
            }, 1000L);
            return true;
        } else if (isMandatory.equals(getString(R.string.option_erAuditForm))) {
            // erAuditForm option: same listed-name check, then ERAuditFormActivity.
            Bundle bundleX = new Bundle();
            String[] result;
            int count;
            if (selectedType == 4) {
                result = SPref.getString("LEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_erAuditForm))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LEAD_DETAILS", mChannelObject);
            }else if (selectedType == 17) {
                result = SPref.getString("JIOLINKLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_erAuditForm))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOLINKLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 9) {
                result = SPref.getString("FTTXLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_erAuditForm))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("FTTXLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 14) {
                result = SPref.getString("ENTERPRISELEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_erAuditForm))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISELEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 1) {
                result = SPref.getString("PLACE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_erAuditForm))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("PLACE_DETAILS", mPlaceXObject);

            } else if (selectedType == 10) {
                result = SPref.getString("JIOPOI_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_erAuditForm))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPOI_DETAILS", mChannelObject);

            } else if (selectedType == 2) {
                result = SPref.getString("LOCATION_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_erAuditForm))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LOCATION_DETAILS", mLocationObj);

            } else if (selectedType == 3) {
                result = SPref.getString("CHANNEL_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_erAuditForm))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("CHANNEL_DETAILS", mChannelObject);

            }else if (selectedType == 11) {
                result = SPref.getString("JIOPRIME_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_erAuditForm))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPRIME_DETAILS", mChannelObject);

            }else if (selectedType == 16) {
                result = SPref.getString("ENTERPRISEBUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_erAuditForm))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISEBUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 12) {
                result = SPref.getString("AJIO_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_erAuditForm))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("AJIO_DETAILS", mChannelObject);

            }else if (selectedType == 15) {
                result = SPref.getString("RVF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_erAuditForm))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("RVF_DETAILS", mChannelObject);

            }else if (selectedType == 13) {
                result = SPref.getString("TRENDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_erAuditForm))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("TRENDS_DETAILS", mChannelObject);

            } else if (selectedType == 5) {
                result = SPref.getString("OFFICE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_erAuditForm))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("OFFICE_DETAILS", mChannelObject);

            }else if (selectedType == 8) {
                result = SPref.getString("BUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_erAuditForm))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("BUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 18) {
                result = SPref.getString("RESQ_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_erAuditForm))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RESQ_DETAILS", mChannelObject);

            }else if (selectedType == 19) {
                result = SPref.getString("FUEL_ADF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_erAuditForm))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("FUEL_ADF_DETAILS", mChannelObject);

            }else if (selectedType == 20) {
                result = SPref.getString("RELCONSUMERBRANDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_erAuditForm))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RELCONSUMERBRANDS_DETAILS", mChannelObject);

            }
            bundleX.putSerializable("FORM_OBJECT", selectedForm2X);
            bundleX.putBoolean("IS_FORMS_ONLY", isOnlyForms);
            final Intent in2X = new Intent(getActivity(), ERAuditFormActivity.class);
            in2X.putExtras(bundleX);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    startActivityForResult(in2X, 100);
                }
            }, 1000L);

            return true;
        }else if (isMandatory.equals(getString(R.string.option_add_jio_poi))) {
            // add_jio_poi option: same listed-name check, then AddJioPOBFormActivity.
            Bundle bundleX = new Bundle();
            String[] result;
            int count;
            if (selectedType == 4) {
                result = SPref.getString("LEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_add_jio_poi))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LEAD_DETAILS", mChannelObject);

            }else if (selectedType == 17) {
                result = SPref.getString("JIOLINKLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_add_jio_poi))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOLINKLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 9) {
                result = SPref.getString("FTTXLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_add_jio_poi))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("FTTXLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 14) {
                result = SPref.getString("ENTERPRISELEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_add_jio_poi))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISELEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 1) {
                result = SPref.getString("PLACE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_add_jio_poi))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("PLACE_DETAILS", mPlaceXObject);

            } else if (selectedType == 10) {
                result = SPref.getString("JIOPOI_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_add_jio_poi))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPOI_DETAILS", mChannelObject);

            } else if (selectedType == 2) {
                result = SPref.getString("LOCATION_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_add_jio_poi))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LOCATION_DETAILS", mLocationObj);

            } else if (selectedType == 3) {
                result = SPref.getString("CHANNEL_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_add_jio_poi))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("CHANNEL_DETAILS", mChannelObject);

            }else if (selectedType == 11) {
                result = SPref.getString("JIOPRIME_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_add_jio_poi))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPRIME_DETAILS", mChannelObject);

            }else if (selectedType == 16) {
                result = SPref.getString("ENTERPRISEBUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_add_jio_poi))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISEBUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 12) {
                result = SPref.getString("AJIO_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_add_jio_poi))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("AJIO_DETAILS", mChannelObject);

            }else if (selectedType == 15) {
                result = SPref.getString("RVF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_add_jio_poi))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("RVF_DETAILS", mChannelObject);

            }else if (selectedType == 13) {
                result = SPref.getString("TRENDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_add_jio_poi))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("TRENDS_DETAILS", mChannelObject);

            } else if (selectedType == 5) {
                result = SPref.getString("OFFICE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_add_jio_poi))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("OFFICE_DETAILS", mChannelObject);

            }else if (selectedType == 8) {
                result = SPref.getString("BUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_add_jio_poi))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("BUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 18) {
                result = SPref.getString("RESQ_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_add_jio_poi))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RESQ_DETAILS", mChannelObject);

            }else if (selectedType == 19) {
                result = SPref.getString("FUEL_ADF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_add_jio_poi))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("FUEL_ADF_DETAILS", mChannelObject);

            }else if (selectedType == 20) {
                result = SPref.getString("RELCONSUMERBRANDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_add_jio_poi))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RELCONSUMERBRANDS_DETAILS", mChannelObject);

            }
            bundleX.putSerializable("FORM_OBJECT", selectedForm2X);
            bundleX.putBoolean("IS_FORMS_ONLY", isOnlyForms);
            final Intent in2X = new Intent(getActivity(), AddJioPOBFormActivity.class);
            in2X.putExtras(bundleX);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    startActivityForResult(in2X, 100);
                }
            }, 1000L);
            return true;
        }
        else if (isMandatory.equals(getString(R.string.option_jio_poi_ill))) {
            // jio_poi_ill option: same listed-name check, then JioPOBILLFormActivity.
            Bundle bundleX = new Bundle();
            String[] result;
            int count;
            if (selectedType == 4) {
                result = SPref.getString("LEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi_ill))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LEAD_DETAILS", mChannelObject);

            }else if (selectedType == 17) {
                result = SPref.getString("JIOLINKLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi_ill))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOLINKLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 9) {
                result = SPref.getString("FTTXLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi_ill))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("FTTXLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 14) {
                result = SPref.getString("ENTERPRISELEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi_ill))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISELEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 1) {
                result = SPref.getString("PLACE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi_ill))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("PLACE_DETAILS", mPlaceXObject);

            } else if (selectedType == 10) {
                result = SPref.getString("JIOPOI_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi_ill))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPOI_DETAILS", mChannelObject);

            } else if (selectedType == 2) {
                result = SPref.getString("LOCATION_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi_ill))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LOCATION_DETAILS", mLocationObj);

            } else if (selectedType == 3) {
                result = SPref.getString("CHANNEL_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi_ill))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("CHANNEL_DETAILS", mChannelObject);

            }else if (selectedType == 11) {
                result = SPref.getString("JIOPRIME_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi_ill))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPRIME_DETAILS", mChannelObject);

            }else if (selectedType == 16) {
                result = SPref.getString("ENTERPRISEBUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi_ill))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISEBUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 12) {
                result = SPref.getString("AJIO_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi_ill))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("AJIO_DETAILS", mChannelObject);

            }else if (selectedType == 15) {
                result = SPref.getString("RVF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi_ill))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("RVF_DETAILS", mChannelObject);

            }else if (selectedType == 13) {
                result = SPref.getString("TRENDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi_ill))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("TRENDS_DETAILS", mChannelObject);

            } else if (selectedType == 5) {
                result = SPref.getString("OFFICE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi_ill))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("OFFICE_DETAILS", mChannelObject);

            }else if (selectedType == 8) {
                result = SPref.getString("BUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi_ill))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("BUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 18) {
                result = SPref.getString("RESQ_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi_ill))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RESQ_DETAILS", mChannelObject);

            }else if (selectedType == 19) {
                result = SPref.getString("FUEL_ADF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi_ill))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("FUEL_ADF_DETAILS", mChannelObject);

            }else if (selectedType == 20) {
                result = SPref.getString("RELCONSUMERBRANDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi_ill))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RELCONSUMERBRANDS_DETAILS", mChannelObject);

            }
            bundleX.putSerializable("FORM_OBJECT", selectedForm2X);
            bundleX.putBoolean("IS_FORMS_ONLY", isOnlyForms);
            final Intent in2X = new Intent(getActivity(), JioPOBILLFormActivity.class);
            in2X.putExtras(bundleX);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    startActivityForResult(in2X, 100);
                }
            }, 1000L);
            return true;
        }
        else if (isMandatory.equals(getString(R.string.option_jio_poi_lead))) {
            // jio_poi_lead option: same listed-name check, then JioPOBLeadFormActivity.
            Bundle bundleX = new Bundle();
            String[] result;
            int count;
            if (selectedType == 4) {
                result = SPref.getString("LEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi_lead))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LEAD_DETAILS", mChannelObject);

            }else if (selectedType == 17) {
                result = SPref.getString("JIOLINKLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi_lead))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOLINKLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 9) {
                result = SPref.getString("FTTXLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi_lead))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("FTTXLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 14) {
                result = SPref.getString("ENTERPRISELEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi_lead))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISELEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 1) {
                result = SPref.getString("PLACE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi_lead))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("PLACE_DETAILS", mPlaceXObject);

            } else if (selectedType == 10) {
                result = SPref.getString("JIOPOI_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi_lead))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPOI_DETAILS", mChannelObject);

            } else if (selectedType == 2) {
                result = SPref.getString("LOCATION_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi_lead))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LOCATION_DETAILS", mLocationObj);

            } else if (selectedType == 3) {
                result = SPref.getString("CHANNEL_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi_lead))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("CHANNEL_DETAILS", mChannelObject);

            }else if (selectedType == 11) {
                result = SPref.getString("JIOPRIME_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi_lead))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPRIME_DETAILS", mChannelObject);

            }else if (selectedType == 16) {
                result = SPref.getString("ENTERPRISEBUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi_lead))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISEBUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 12) {
                result = SPref.getString("AJIO_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi_lead))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("AJIO_DETAILS", mChannelObject);

            }else if (selectedType == 15) {
                result = SPref.getString("RVF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi_lead))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("RVF_DETAILS", mChannelObject);

            }else if (selectedType == 13) {
                result = SPref.getString("TRENDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi_lead))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("TRENDS_DETAILS", mChannelObject);

            } else if (selectedType == 5) {
                result = SPref.getString("OFFICE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi_lead))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("OFFICE_DETAILS", mChannelObject);

            }else if (selectedType == 8) {
                result = SPref.getString("BUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi_lead))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("BUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 18) {
                result = SPref.getString("RESQ_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi_lead))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RESQ_DETAILS", mChannelObject);

            }else if (selectedType == 19) {
                result = SPref.getString("FUEL_ADF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi_lead))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("FUEL_ADF_DETAILS", mChannelObject);

            }else if (selectedType == 20) {
                result = SPref.getString("RELCONSUMERBRANDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi_lead))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RELCONSUMERBRANDS_DETAILS", mChannelObject);

            }
            bundleX.putSerializable("FORM_OBJECT", selectedForm2X);
            bundleX.putBoolean("IS_FORMS_ONLY", isOnlyForms);
            final Intent in2X = new Intent(getActivity(), JioPOBLeadFormActivity.class);
            in2X.putExtras(bundleX);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    startActivityForResult(in2X, 100);
                }
            }, 1000L);
            return true;
        }
        else if (isMandatory.equals(getString(R.string.option_jio_poi))) {
            // jio_poi option: same listed-name check, then JioPOBFormActivity. It comes after
            // jio_poi_ill and jio_poi_lead in the chain, so those two texts are matched first.
            Bundle bundleX = new Bundle();
            String[] result;
            int count;
            if (selectedType == 4) {
                result = SPref.getString("LEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LEAD_DETAILS", mChannelObject);

            }else if (selectedType == 17) {
                result = SPref.getString("JIOLINKLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOLINKLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 9) {
                result = SPref.getString("FTTXLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi))) {
                        count++;
                    } else {
                        return false; }
                }
                bundleX.putSerializable("FTTXLEAD_DETAILS", mChannelObject);
            }
            else if (selectedType == 14) {
                result = SPref.getString("ENTERPRISELEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi))) {
                        count++;
                    } else {
                        return false; }
                }
                bundleX.putSerializable("ENTERPRISELEAD_DETAILS", mChannelObject);
            }
            else if (selectedType == 1) {
                result = SPref.getString("PLACE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("PLACE_DETAILS", mPlaceXObject);

            } else if (selectedType == 10) {
                result = SPref.getString("JIOPOI_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPOI_DETAILS", mChannelObject);

            } else if (selectedType == 2) {
                result = SPref.getString("LOCATION_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LOCATION_DETAILS", mLocationObj);

            } else if (selectedType == 3) {
                result = SPref.getString("CHANNEL_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("CHANNEL_DETAILS", mChannelObject);

            }else if (selectedType == 11) {
                result = SPref.getString("JIOPRIME_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPRIME_DETAILS", mChannelObject);

            }else if (selectedType == 16) {
                result = SPref.getString("ENTERPRISEBUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISEBUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 12) {
                result = SPref.getString("AJIO_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("AJIO_DETAILS", mChannelObject);

            }else if (selectedType == 15) {
                result = SPref.getString("RVF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("RVF_DETAILS", mChannelObject);

            }else if (selectedType == 13) {
                result = SPref.getString("TRENDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("TRENDS_DETAILS", mChannelObject);

            } else if (selectedType == 5) {
                result = SPref.getString("OFFICE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("OFFICE_DETAILS", mChannelObject);

            }else if (selectedType == 8) {
                result = SPref.getString("BUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("BUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 18) {
                result = SPref.getString("RESQ_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RESQ_DETAILS", mChannelObject);

            }else if (selectedType == 19) {
                result = SPref.getString("FUEL_ADF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("FUEL_ADF_DETAILS", mChannelObject);

            }else if (selectedType == 20) {
                result = SPref.getString("RELCONSUMERBRANDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_poi))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RELCONSUMERBRANDS_DETAILS", mChannelObject);

            }
            bundleX.putSerializable("FORM_OBJECT", selectedForm2X);
            bundleX.putBoolean("IS_FORMS_ONLY", isOnlyForms);
            final Intent in2X = new Intent(getActivity(), JioPOBFormActivity.class);
            in2X.putExtras(bundleX);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    startActivityForResult(in2X, 100);
                }
            }, 1000L);
            return true;
        }
          else if (isMandatory.equals(getString(R.string.option_jio_individual))) {
            // jio_individual option: same listed-name check, then JioLinkIndividualFormActivity.
            Bundle bundleX = new Bundle();
            String[] result;
            int count;
            if (selectedType == 4) {
                result = SPref.getString("LEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_individual))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LEAD_DETAILS", mChannelObject);

            }else if (selectedType == 17) {
                result = SPref.getString("JIOLINKLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_individual))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOLINKLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 9) {
                result = SPref.getString("FTTXLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_individual))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("FTTXLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 14) {
                result = SPref.getString("ENTERPRISELEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_individual))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISELEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 1) {
                result = SPref.getString("PLACE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_individual))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("PLACE_DETAILS", mPlaceXObject);

            } else if (selectedType == 10) {
                result = SPref.getString("JIOPOI_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_individual))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPOI_DETAILS", mChannelObject);

            } else if (selectedType == 2) {
                result = SPref.getString("LOCATION_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_individual))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LOCATION_DETAILS", mLocationObj);

            } else if (selectedType == 3) {
                result = SPref.getString("CHANNEL_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_individual))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("CHANNEL_DETAILS", mChannelObject);

            }else if (selectedType == 11) {
                result = SPref.getString("JIOPRIME_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_individual))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPRIME_DETAILS", mChannelObject);

            }else if (selectedType == 16) {
                result = SPref.getString("ENTERPRISEBUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_individual))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISEBUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 12) {
                result = SPref.getString("AJIO_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_individual))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("AJIO_DETAILS", mChannelObject);

            }else if (selectedType == 15) {
                result = SPref.getString("RVF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_individual))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("RVF_DETAILS", mChannelObject);

            }else if (selectedType == 13) {
                result = SPref.getString("TRENDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_individual))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("TRENDS_DETAILS", mChannelObject);

            } else if (selectedType == 5) {
                result = SPref.getString("OFFICE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_individual))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("OFFICE_DETAILS", mChannelObject);

            }else if (selectedType == 8) {
                result = SPref.getString("BUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_individual))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("BUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 18) {
                result = SPref.getString("RESQ_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_individual))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RESQ_DETAILS", mChannelObject);

            }else if (selectedType == 19) {
                result = SPref.getString("FUEL_ADF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_individual))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("FUEL_ADF_DETAILS", mChannelObject);

            }else if (selectedType == 20) {
                result = SPref.getString("RELCONSUMERBRANDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_individual))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RELCONSUMERBRANDS_DETAILS", mChannelObject);

            }
            bundleX.putSerializable("FORM_OBJECT", selectedForm2X);
            bundleX.putBoolean("IS_FORMS_ONLY", isOnlyForms);
            final Intent in2X = new Intent(getActivity(), JioLinkIndividualFormActivity.class);
            in2X.putExtras(bundleX);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    startActivityForResult(in2X, 100);
                }
            }, 1000L);
            return true;
        }
        else if (isMandatory.equals(getString(R.string.option_jio_business))) {
            // jio_business option: same listed-name check, then JioLinkBusinessFormActivity.
            Bundle bundleX = new Bundle();
            String[] result;
            int count;
            if (selectedType == 4) {
                result = SPref.getString("LEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_business))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LEAD_DETAILS", mChannelObject);

            }else if (selectedType == 17) {
                result = SPref.getString("JIOLINKLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_business))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOLINKLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 9) {
                result = SPref.getString("FTTXLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_business))) {
                        count++;
                    } else {
                        return false; }
                }
                bundleX.putSerializable("FTTXLEAD_DETAILS", mChannelObject);
            }
            else if (selectedType == 14) {
                result = SPref.getString("ENTERPRISELEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_business))) {
                        count++;
                    } else {
                        return false; }
                }
                bundleX.putSerializable("ENTERPRISELEAD_DETAILS", mChannelObject);
            }
            else if (selectedType == 1) {
                result = SPref.getString("PLACE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_business))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("PLACE_DETAILS", mPlaceXObject);

            } else if (selectedType == 10) {
                result = SPref.getString("JIOPOI_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_business))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPOI_DETAILS", mChannelObject);

            } else if (selectedType == 2) {
                result = SPref.getString("LOCATION_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_business))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LOCATION_DETAILS", mLocationObj);

            } else if (selectedType == 3) {
                result = SPref.getString("CHANNEL_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_business))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("CHANNEL_DETAILS", mChannelObject);

            }else if (selectedType == 11) {
                result = SPref.getString("JIOPRIME_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_business))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPRIME_DETAILS", mChannelObject);

            }else if (selectedType == 16) {
                result = SPref.getString("ENTERPRISEBUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_business))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISEBUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 12) {
                result = SPref.getString("AJIO_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_business))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("AJIO_DETAILS", mChannelObject);

            }else if (selectedType == 15) {
                result = SPref.getString("RVF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_business))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("RVF_DETAILS", mChannelObject);

            }else if (selectedType == 13) {
                result = SPref.getString("TRENDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_business))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("TRENDS_DETAILS", mChannelObject);

            } else if (selectedType == 5) {
                result = SPref.getString("OFFICE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_business))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("OFFICE_DETAILS", mChannelObject);

            }else if (selectedType == 8) {
                result = SPref.getString("BUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_business))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("BUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 18) {
                result = SPref.getString("RESQ_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_business))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RESQ_DETAILS", mChannelObject);

            }else if (selectedType == 19) {
                result = SPref.getString("FUEL_ADF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_business))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("FUEL_ADF_DETAILS", mChannelObject);

            }else if (selectedType == 20) {
                result = SPref.getString("RELCONSUMERBRANDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jio_business))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RELCONSUMERBRANDS_DETAILS", mChannelObject);

            }
            bundleX.putSerializable("FORM_OBJECT", selectedForm2X);
            bundleX.putBoolean("IS_FORMS_ONLY", isOnlyForms);
            final Intent in2X = new Intent(getActivity(), JioLinkBusinessFormActivity.class);
            in2X.putExtras(bundleX);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    startActivityForResult(in2X, 100);
                }
            }, 1000L);
            return true;
        }else if (isMandatory.equals(getString(R.string.option_fttx))) {
            // fttx option: same listed-name check, then FTTXNFormActivity. It is tested before
            // fttxbuilding and fttxcustomer, but equals compares whole strings, so the shared
            // prefix does not matter.
            Bundle bundleX = new Bundle();
            String[] result;
            int count;
            if (selectedType == 4) {
                result = SPref.getString("LEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttx))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LEAD_DETAILS", mChannelObject);
            }else if (selectedType == 17) {
                result = SPref.getString("JIOLINKLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttx))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOLINKLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 9) {
                result = SPref.getString("FTTXLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttx))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("FTTXLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 14) {
                result = SPref.getString("ENTERPRISELEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttx))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISELEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 1) {
                result = SPref.getString("PLACE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttx))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("PLACE_DETAILS", mPlaceXObject);

            } else if (selectedType == 10) {
                result = SPref.getString("JIOPOI_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttx))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPOI_DETAILS", mChannelObject);

            } else if (selectedType == 2) {
                result = SPref.getString("LOCATION_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttx))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LOCATION_DETAILS", mLocationObj);

            } else if (selectedType == 3) {
                result = SPref.getString("CHANNEL_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttx))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("CHANNEL_DETAILS", mChannelObject);

            }else if (selectedType == 11) {
                result = SPref.getString("JIOPRIME_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttx))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPRIME_DETAILS", mChannelObject);

            }else if (selectedType == 16) {
                result = SPref.getString("ENTERPRISEBUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttx))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISEBUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 12) {
                result = SPref.getString("AJIO_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttx))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("AJIO_DETAILS", mChannelObject);

            }else if (selectedType == 15) {
                result = SPref.getString("RVF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttx))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("RVF_DETAILS", mChannelObject);

            }else if (selectedType == 13) {
                result = SPref.getString("TRENDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttx))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("TRENDS_DETAILS", mChannelObject);

            } else if (selectedType == 5) {
                result = SPref.getString("OFFICE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttx))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("OFFICE_DETAILS", mChannelObject);

            }else if (selectedType == 8) {
                result = SPref.getString("BUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttx))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("BUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 18) {
                result = SPref.getString("RESQ_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttx))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RESQ_DETAILS", mChannelObject);

            }else if (selectedType == 19) {
                result = SPref.getString("FUEL_ADF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttx))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("FUEL_ADF_DETAILS", mChannelObject);

            }else if (selectedType == 20) {
                result = SPref.getString("RELCONSUMERBRANDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttx))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RELCONSUMERBRANDS_DETAILS", mChannelObject);

            }
            bundleX.putSerializable("FORM_OBJECT", selectedForm2X);
            bundleX.putBoolean("IS_FORMS_ONLY", isOnlyForms);
            final Intent in2X = new Intent(getActivity(), FTTXNFormActivity.class);
            in2X.putExtras(bundleX);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    startActivityForResult(in2X, 100);
                }
            }, 1000L);
            return true;
        }
        else if (isMandatory.equals(getString(R.string.option_hni))) {
            // hni option: same listed-name check, then HNIFeedbackFormActivity.
            Bundle bundleX = new Bundle();
            String[] result;
            int count;
            if (selectedType == 4) {
                result = SPref.getString("LEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_hni))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LEAD_DETAILS", mChannelObject);
            }
            else if (selectedType == 9) {
                result = SPref.getString("FTTXLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_hni))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("FTTXLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 14) {
                result = SPref.getString("ENTERPRISELEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_hni))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISELEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 17) {
                result = SPref.getString("JIOLINKLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_hni))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOLINKLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 1) {
                result = SPref.getString("PLACE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_hni))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("PLACE_DETAILS", mPlaceXObject);

            } else if (selectedType == 10) {
                result = SPref.getString("JIOPOI_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_hni))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("PLACE_DETAILS", mPlaceXObject);

            } else if (selectedType == 2) {
                result = SPref.getString("LOCATION_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_hni))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPOI_DETAILS", mChannelObject);

            } else if (selectedType == 3) {
                result = SPref.getString("CHANNEL_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_hni))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("CHANNEL_DETAILS", mChannelObject);

            }else if (selectedType == 11) {
                result = SPref.getString("JIOPRIME_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_hni))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPRIME_DETAILS", mChannelObject);

            }else if (selectedType == 16) {
                result = SPref.getString("ENTERPRISEBUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_hni))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISEBUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 12) {
                result = SPref.getString("AJIO_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_hni))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("AJIO_DETAILS", mChannelObject);

            }else if (selectedType == 15) {
                result = SPref.getString("RVF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_hni))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("RVF_DETAILS", mChannelObject);

            }else if (selectedType == 13) {
                result = SPref.getString("TRENDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_hni))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("TRENDS_DETAILS", mChannelObject);

            } else if (selectedType == 5) {
                result = SPref.getString("OFFICE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_hni))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("OFFICE_DETAILS", mChannelObject);

            }else if (selectedType == 8) {
                result = SPref.getString("BUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_hni))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("BUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 18) {
                result = SPref.getString("RESQ_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_hni))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RESQ_DETAILS", mChannelObject);

            }else if (selectedType == 19) {
                result = SPref.getString("FUEL_ADF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_hni))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("FUEL_ADF_DETAILS", mChannelObject);

            }else if (selectedType == 20) {
                result = SPref.getString("RELCONSUMERBRANDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_hni))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RELCONSUMERBRANDS_DETAILS", mChannelObject);

            }
            bundleX.putSerializable("FORM_OBJECT", selectedForm2X);
            bundleX.putBoolean("IS_FORMS_ONLY", isOnlyForms);
            final Intent in2X = new Intent(getActivity(), HNIFeedbackFormActivity.class);
            in2X.putExtras(bundleX);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    startActivityForResult(in2X, 100);
                }
            }, 1000L);
            return true;
        }else if (isMandatory.equals(getString(R.string.option_enterprise))) {
            // enterprise option: same listed-name check, then EnterpriseFeedbackFormActivity. The
            // bundle variable has a different name here, but the keys put are the same as in the
            // other branches.
            Bundle bundle2X = new Bundle();
            String[] result;
            int count;
            if (selectedType == 4) {
                result = SPref.getString("LEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_enterprise))) {
                        count++;
                    } else {
                        return false; }
                }
                bundle2X.putSerializable("LEAD_DETAILS", mChannelObject);
            }
            else if (selectedType == 9) {
                result = SPref.getString("FTTXLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_enterprise))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundle2X.putSerializable("FTTXLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 14) {
                result = SPref.getString("ENTERPRISELEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_enterprise))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundle2X.putSerializable("ENTERPRISELEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 17) {
                result = SPref.getString("JIOLINKLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_enterprise))) {
                        count++;
                    } else {
                        return false; }
                }
                bundle2X.putSerializable("JIOLINKLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 1) {
                result = SPref.getString("PLACE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_enterprise))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundle2X.putSerializable("PLACE_DETAILS", mPlaceXObject);

            } else if (selectedType == 10) {
                result = SPref.getString("JIOPOI_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_enterprise))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundle2X.putSerializable("JIOPOI_DETAILS", mChannelObject);

            } else if (selectedType == 2) {
                result = SPref.getString("LOCATION_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_enterprise))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundle2X.putSerializable("LOCATION_DETAILS", mLocationObj);

            } else if (selectedType == 3) {
                result = SPref.getString("CHANNEL_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_enterprise))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundle2X.putSerializable("CHANNEL_DETAILS", mChannelObject);

            }else if (selectedType == 11) {
                result = SPref.getString("JIOPRIME_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_enterprise))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundle2X.putSerializable("JIOPRIME_DETAILS", mChannelObject);

            }else if (selectedType == 16) {
                result = SPref.getString("ENTERPRISEBUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_enterprise))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundle2X.putSerializable("ENTERPRISEBUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 12) {
                result = SPref.getString("AJIO_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_enterprise))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundle2X.putSerializable("AJIO_DETAILS", mChannelObject);

            }else if (selectedType == 15) {
                result = SPref.getString("RVF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_enterprise))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundle2X.putSerializable("RVF_DETAILS", mChannelObject);

            }else if (selectedType == 13) {
                result = SPref.getString("TRENDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_enterprise))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundle2X.putSerializable("TRENDS_DETAILS", mChannelObject);

            } else if (selectedType == 5) {
                result = SPref.getString("OFFICE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_enterprise))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundle2X.putSerializable("OFFICE_DETAILS", mChannelObject);

            }else if (selectedType == 8) {

                result = SPref.getString("BUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_enterprise))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundle2X.putSerializable("BUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 18) {
                result = SPref.getString("RESQ_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_enterprise))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundle2X.putSerializable("RESQ_DETAILS", mChannelObject);

            }else if (selectedType == 19) {
                result = SPref.getString("FUEL_ADF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_enterprise))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundle2X.putSerializable("FUEL_ADF_DETAILS", mChannelObject);

            }else if (selectedType == 20) {
                result = SPref.getString("RELCONSUMERBRANDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_enterprise))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundle2X.putSerializable("RELCONSUMERBRANDS_DETAILS", mChannelObject);

            }
            bundle2X.putSerializable("FORM_OBJECT", selectedForm2X);
            bundle2X.putBoolean("IS_FORMS_ONLY", isOnlyForms);
            final Intent in2X = new Intent(getActivity(), EnterpriseFeedbackFormActivity.class);
            in2X.putExtras(bundle2X);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    startActivityForResult(in2X, 100);
                }
            }, 1000L);
            return true;
        }else if (isMandatory.equals(getString(R.string.option_fttxbuilding))) {
            // fttxbuilding option: same listed-name check, then
            // FTTXBuildingAcquisitionFormActivity.
            Bundle bundleX = new Bundle();
            String[] result;
            int count;
            if (selectedType == 4) {
                result = SPref.getString("LEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttxbuilding))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LEAD_DETAILS", mChannelObject);
            }else if (selectedType == 17) {
                result = SPref.getString("JIOLINKLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttxbuilding))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOLINKLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 9) {
                result = SPref.getString("FTTXLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttxbuilding))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("FTTXLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 14) {
                result = SPref.getString("ENTERPRISELEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttxbuilding))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISELEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 1) {
                result = SPref.getString("PLACE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttxbuilding))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("PLACE_DETAILS", mPlaceXObject);

            } else if (selectedType == 10) {
                result = SPref.getString("JIOPOI_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttxbuilding))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPOI_DETAILS", mChannelObject);

            } else if (selectedType == 2) {
                result = SPref.getString("LOCATION_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttxbuilding))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LOCATION_DETAILS", mLocationObj);

            } else if (selectedType == 3) {
                result = SPref.getString("CHANNEL_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttxbuilding))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("CHANNEL_DETAILS", mChannelObject);

            }else if (selectedType == 11) {
                result = SPref.getString("JIOPRIME_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttxbuilding))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPRIME_DETAILS", mChannelObject);

            }else if (selectedType == 16) {
                result = SPref.getString("ENTERPRISEBUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttxbuilding))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISEBUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 12) {
                result = SPref.getString("AJIO_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttxbuilding))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("AJIO_DETAILS", mChannelObject);

            }else if (selectedType == 15) {
                result = SPref.getString("RVF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttxbuilding))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("RVF_DETAILS", mChannelObject);

            }else if (selectedType == 13) {
                result = SPref.getString("TRENDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttxbuilding))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("TRENDS_DETAILS", mChannelObject);

            } else if (selectedType == 5) {
                result = SPref.getString("OFFICE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttxbuilding))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("OFFICE_DETAILS", mChannelObject);

            }else if (selectedType == 8) {
                result = SPref.getString("BUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttxbuilding))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("BUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 18) {
                result = SPref.getString("RESQ_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttxbuilding))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RESQ_DETAILS", mChannelObject);

            }else if (selectedType == 19) {
                result = SPref.getString("FUEL_ADF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttxbuilding))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("FUEL_ADF_DETAILS", mChannelObject);

            }else if (selectedType == 20) {
                result = SPref.getString("RELCONSUMERBRANDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttxbuilding))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RELCONSUMERBRANDS_DETAILS", mChannelObject);

            }
            bundleX.putSerializable("FORM_OBJECT", selectedForm2X);
            bundleX.putBoolean("IS_FORMS_ONLY", isOnlyForms);
            final Intent in2X = new Intent(getActivity(), FTTXBuildingAcquisitionFormActivity.class);
            in2X.putExtras(bundleX);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    startActivityForResult(in2X, 100);
                }
            }, 1000L);
            return true;
        }else if (isMandatory.equals(getString(R.string.option_mobility))) {
            // mobility option: same listed-name check, then MobilityFormActivity.
            Bundle bundleX = new Bundle();
            String[] result;
            int count;
            if (selectedType == 4) {
                result = SPref.getString("LEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_mobility))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LEAD_DETAILS", mChannelObject);
            }
            else if (selectedType == 17) {
                result = SPref.getString("JIOLINKLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_mobility))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOLINKLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 9) {
                result = SPref.getString("FTTXLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_mobility))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("FTTXLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 14) {
                result = SPref.getString("ENTERPRISELEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_mobility))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISELEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 1) {
                result = SPref.getString("PLACE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_mobility))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("PLACE_DETAILS", mPlaceXObject);

            } else if (selectedType == 10) {
                result = SPref.getString("JIOPOI_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_mobility))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPOI_DETAILS", mChannelObject);

            } else if (selectedType == 2) {
                result = SPref.getString("LOCATION_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_mobility))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LOCATION_DETAILS", mLocationObj);

            } else if (selectedType == 3) {
                result = SPref.getString("CHANNEL_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_mobility))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("CHANNEL_DETAILS", mChannelObject);

            }else if (selectedType == 11) {
                result = SPref.getString("JIOPRIME_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_mobility))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPRIME_DETAILS", mChannelObject);

            }else if (selectedType == 16) {
                result = SPref.getString("ENTERPRISEBUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_mobility))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISEBUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 12) {
                result = SPref.getString("AJIO_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_mobility))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("AJIO_DETAILS", mChannelObject);

            }else if (selectedType == 15) {
                result = SPref.getString("RVF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_mobility))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("RVF_DETAILS", mChannelObject);

            }else if (selectedType == 13) {
                result = SPref.getString("TRENDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_mobility))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("TRENDS_DETAILS", mChannelObject);

            } else if (selectedType == 5) {
                result = SPref.getString("OFFICE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_mobility))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("OFFICE_DETAILS", mChannelObject);

            }else if (selectedType == 8) {
                result = SPref.getString("BUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_mobility))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("BUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 18) {
                result = SPref.getString("RESQ_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_mobility))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RESQ_DETAILS", mChannelObject);

            }else if (selectedType == 19) {
                result = SPref.getString("FUEL_ADF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_mobility))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("FUEL_ADF_DETAILS", mChannelObject);

            }else if (selectedType == 20) {
                result = SPref.getString("RELCONSUMERBRANDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_mobility))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RELCONSUMERBRANDS_DETAILS", mChannelObject);

            }
            bundleX.putSerializable("FORM_OBJECT", selectedForm2X);
            bundleX.putBoolean("IS_FORMS_ONLY", isOnlyForms);
            final Intent in2X = new Intent(getActivity(), MobilityFormActivity.class);
            in2X.putExtras(bundleX);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    startActivityForResult(in2X, 100);
                }
            }, 1000L);
            return true;
        }else if (isMandatory.equals(getString(R.string.option_building_permission))) {
            // building_permission option: same listed-name check, then
            // BuildingPermissionFormActivity.
            Bundle bundleX = new Bundle();
            String[] result;
            int count;
            if (selectedType == 4) {
                result = SPref.getString("LEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_building_permission))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LEAD_DETAILS", mChannelObject);

            }else if (selectedType == 17) {
                result = SPref.getString("JIOLINKLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_building_permission))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOLINKLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 9) {
                result = SPref.getString("FTTXLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_building_permission))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("FTTXLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 14) {
                result = SPref.getString("ENTERPRISELEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_building_permission))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISELEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 1) {
                result = SPref.getString("PLACE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_building_permission))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("PLACE_DETAILS", mPlaceXObject);

            } else if (selectedType == 10) {
                result = SPref.getString("JIOPOI_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_building_permission))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPOI_DETAILS", mChannelObject);

            } else if (selectedType == 2) {
                result = SPref.getString("LOCATION_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_building_permission))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LOCATION_DETAILS", mLocationObj);

            } else if (selectedType == 3) {
                result = SPref.getString("CHANNEL_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_building_permission))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("CHANNEL_DETAILS", mChannelObject);

            }else if (selectedType == 11) {
                result = SPref.getString("JIOPRIME_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_building_permission))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPRIME_DETAILS", mChannelObject);

            }else if (selectedType == 16) {
                result = SPref.getString("ENTERPRISEBUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_building_permission))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISEBUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 12) {
                result = SPref.getString("AJIO_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_building_permission))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("AJIO_DETAILS", mChannelObject);

            }else if (selectedType == 15) {
                result = SPref.getString("RVF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_building_permission))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("RVF_DETAILS", mChannelObject);

            }else if (selectedType == 13) {
                result = SPref.getString("TRENDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_building_permission))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("TRENDS_DETAILS", mChannelObject);

            } else if (selectedType == 5) {
                result = SPref.getString("OFFICE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_building_permission))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("OFFICE_DETAILS", mChannelObject);

            }else if (selectedType == 8) {
                result = SPref.getString("BUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_building_permission))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("BUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 18) {
                result = SPref.getString("RESQ_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_building_permission))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RESQ_DETAILS", mChannelObject);

            }else if (selectedType == 19) {
                result = SPref.getString("FUEL_ADF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_building_permission))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("FUEL_ADF_DETAILS", mChannelObject);

            }else if (selectedType == 20) {
                result = SPref.getString("RELCONSUMERBRANDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_building_permission))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RELCONSUMERBRANDS_DETAILS", mChannelObject);

            }
            bundleX.putSerializable("FORM_OBJECT", selectedForm2X);
            bundleX.putBoolean("IS_FORMS_ONLY", isOnlyForms);
            final Intent in2X = new Intent(getActivity(), BuildingPermissionFormActivity.class);
            in2X.putExtras(bundleX);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    startActivityForResult(in2X, 100);
                }
            }, 1000L);
            return true;
        }else if (isMandatory.equals(getString(R.string.option_jioBharat_Campaign))) {
            // jioBharat_Campaign option: same listed-name check, then JioBharatForm.
            Bundle bundleX = new Bundle();
            String[] result;
            int count;
            if (selectedType == 4) {
                result = SPref.getString("LEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jioBharat_Campaign))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LEAD_DETAILS", mChannelObject);

            }else if (selectedType == 17) {
                result = SPref.getString("JIOLINKLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jioBharat_Campaign))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOLINKLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 9) {
                result = SPref.getString("FTTXLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jioBharat_Campaign))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("FTTXLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 14) {
                result = SPref.getString("ENTERPRISELEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jioBharat_Campaign))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISELEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 1) {
                result = SPref.getString("PLACE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jioBharat_Campaign))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("PLACE_DETAILS", mPlaceXObject);

            } else if (selectedType == 10) {
                result = SPref.getString("JIOPOI_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jioBharat_Campaign))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPOI_DETAILS", mChannelObject);

            } else if (selectedType == 2) {
                result = SPref.getString("LOCATION_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jioBharat_Campaign))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LOCATION_DETAILS", mLocationObj);

            } else if (selectedType == 3) {
                result = SPref.getString("CHANNEL_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jioBharat_Campaign))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("CHANNEL_DETAILS", mChannelObject);

            }else if (selectedType == 11) {
                result = SPref.getString("JIOPRIME_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jioBharat_Campaign))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPRIME_DETAILS", mChannelObject);

            }else if (selectedType == 16) {
                result = SPref.getString("ENTERPRISEBUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jioBharat_Campaign))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISEBUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 12) {
                result = SPref.getString("AJIO_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jioBharat_Campaign))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("AJIO_DETAILS", mChannelObject);

            }else if (selectedType == 15) {
                result = SPref.getString("RVF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jioBharat_Campaign))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("RVF_DETAILS", mChannelObject);

            }else if (selectedType == 13) {
                result = SPref.getString("TRENDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jioBharat_Campaign))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("TRENDS_DETAILS", mChannelObject);

            } else if (selectedType == 5) {
                result = SPref.getString("OFFICE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jioBharat_Campaign))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("OFFICE_DETAILS", mChannelObject);

            }else if (selectedType == 8) {
                result = SPref.getString("BUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jioBharat_Campaign))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("BUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 18) {
                result = SPref.getString("RESQ_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jioBharat_Campaign))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RESQ_DETAILS", mChannelObject);

            }else if (selectedType == 19) {
                result = SPref.getString("FUEL_ADF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jioBharat_Campaign))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("FUEL_ADF_DETAILS", mChannelObject);

            }else if (selectedType == 20) {
                result = SPref.getString("RELCONSUMERBRANDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jioBharat_Campaign))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RELCONSUMERBRANDS_DETAILS", mChannelObject);

            }
            bundleX.putSerializable("FORM_OBJECT", selectedForm2X);
            bundleX.putBoolean("IS_FORMS_ONLY", isOnlyForms);
            final Intent in2X = new Intent(getActivity(), JioBharatForm.class);
            in2X.putExtras(bundleX);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    startActivityForResult(in2X, 100);
                }
            }, 1000L);
            return true;
        }else if (isMandatory.equals(getString(R.string.option_jhdLead))) {
            // jhdLead option: same listed-name check, then JHDLeadFormActivity.
            Bundle bundleX = new Bundle();
            String[] result;
            int count;
            if (selectedType == 4) {
                result = SPref.getString("LEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jhdLead))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LEAD_DETAILS", mChannelObject);
            }
            else if (selectedType == 17) {
                result = SPref.getString("JIOLINKLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jhdLead))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOLINKLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 9) {
                result = SPref.getString("FTTXLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jhdLead))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("FTTXLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 14) {
                result = SPref.getString("ENTERPRISELEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jhdLead))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISELEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 1) {
                result = SPref.getString("PLACE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jhdLead))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("PLACE_DETAILS", mPlaceXObject);

            } else if (selectedType == 10) {
                result = SPref.getString("JIOPOI_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jhdLead))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPOI_DETAILS", mChannelObject);

            } else if (selectedType == 2) {
                result = SPref.getString("LOCATION_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jhdLead))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LOCATION_DETAILS", mLocationObj);

            } else if (selectedType == 3) {
                result = SPref.getString("CHANNEL_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jhdLead))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("CHANNEL_DETAILS", mChannelObject);

            }else if (selectedType == 11) {
                result = SPref.getString("JIOPRIME_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jhdLead))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPRIME_DETAILS", mChannelObject);

            }else if (selectedType == 16) {
                result = SPref.getString("ENTERPRISEBUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jhdLead))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISEBUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 12) {
                result = SPref.getString("AJIO_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jhdLead))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("AJIO_DETAILS", mChannelObject);

            }else if (selectedType == 15) {
                result = SPref.getString("RVF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jhdLead))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("RVF_DETAILS", mChannelObject);

            }else if (selectedType == 13) {
                result = SPref.getString("TRENDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jhdLead))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("TRENDS_DETAILS", mChannelObject);

            } else if (selectedType == 5) {
                result = SPref.getString("OFFICE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jhdLead))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("OFFICE_DETAILS", mChannelObject);

            }else if (selectedType == 8) {
                result = SPref.getString("BUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jhdLead))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("BUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 18) {
                result = SPref.getString("RESQ_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jhdLead))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RESQ_DETAILS", mChannelObject);

            }else if (selectedType == 19) {
                result = SPref.getString("FUEL_ADF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jhdLead))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("FUEL_ADF_DETAILS", mChannelObject);

            }else if (selectedType == 20) {
                result = SPref.getString("RELCONSUMERBRANDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jhdLead))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RELCONSUMERBRANDS_DETAILS", mChannelObject);

            }
            bundleX.putSerializable("FORM_OBJECT", selectedForm2X);
            bundleX.putBoolean("IS_FORMS_ONLY", isOnlyForms);
            final Intent in2X = new Intent(getActivity(), JHDLeadFormActivity.class);
            in2X.putExtras(bundleX);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    startActivityForResult(in2X, 100);
                }
            }, 1000L);
            return true;
        }else if (isMandatory.equals(getString(R.string.option_customer_acquisition))) {
            // customer_acquisition option: same listed-name check, then
            // CustomerAcquisitionFormActivity.
            Bundle bundleX = new Bundle();
            String[] result;
            int count;
            if (selectedType == 4) {
                result = SPref.getString("LEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_customer_acquisition))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LEAD_DETAILS", mChannelObject);
            }
            else if (selectedType == 17) {
                result = SPref.getString("JIOLINKLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_customer_acquisition))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOLINKLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 9) {
                result = SPref.getString("FTTXLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_customer_acquisition))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("FTTXLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 14) {
                result = SPref.getString("ENTERPRISELEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_customer_acquisition))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISELEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 1) {
                result = SPref.getString("PLACE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_customer_acquisition))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("PLACE_DETAILS", mPlaceXObject);

            } else if (selectedType == 10) {
                result = SPref.getString("JIOPOI_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_customer_acquisition))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPOI_DETAILS", mChannelObject);

            } else if (selectedType == 2) {
                result = SPref.getString("LOCATION_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_customer_acquisition))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LOCATION_DETAILS", mLocationObj);

            } else if (selectedType == 3) {
                result = SPref.getString("CHANNEL_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_customer_acquisition))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("CHANNEL_DETAILS", mChannelObject);

            }else if (selectedType == 11) {
                result = SPref.getString("JIOPRIME_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_customer_acquisition))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPRIME_DETAILS", mChannelObject);

            }else if (selectedType == 16) {
                result = SPref.getString("ENTERPRISEBUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_customer_acquisition))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISEBUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 12) {
                result = SPref.getString("AJIO_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_customer_acquisition))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("AJIO_DETAILS", mChannelObject);

            }else if (selectedType == 15) {
                result = SPref.getString("RVF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_customer_acquisition))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("RVF_DETAILS", mChannelObject);

            }else if (selectedType == 13) {
                result = SPref.getString("TRENDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_customer_acquisition))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("TRENDS_DETAILS", mChannelObject);

            } else if (selectedType == 5) {
                result = SPref.getString("OFFICE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_customer_acquisition))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("OFFICE_DETAILS", mChannelObject);

            }else if (selectedType == 8) {
                result = SPref.getString("BUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_customer_acquisition))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("BUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 18) {
                result = SPref.getString("RESQ_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_customer_acquisition))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RESQ_DETAILS", mChannelObject);

            }else if (selectedType == 19) {
                result = SPref.getString("FUEL_ADF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_customer_acquisition))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("FUEL_ADF_DETAILS", mChannelObject);

            }else if (selectedType == 20) {
                result = SPref.getString("RELCONSUMERBRANDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_customer_acquisition))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RELCONSUMERBRANDS_DETAILS", mChannelObject);

            }
            bundleX.putSerializable("FORM_OBJECT", selectedForm2X);
            bundleX.putBoolean("IS_FORMS_ONLY", isOnlyForms);
            final Intent in2X = new Intent(getActivity(), CustomerAcquisitionFormActivity.class);
            in2X.putExtras(bundleX);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    startActivityForResult(in2X, 100);
                }
            }, 1000L);
            return true;
        }else if (isMandatory.equals(getString(R.string.option_fttxcustomer))) {
            // fttxcustomer option: same listed-name check, then
            // FTTXCustomerAcquisitionFormActivity.
            Bundle bundleX = new Bundle();
            String[] result;
            int count;
            if (selectedType == 4) {
                result = SPref.getString("LEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttxcustomer))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LEAD_DETAILS", mChannelObject);
            }
            else if (selectedType == 17) {
                result = SPref.getString("JIOLINKLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttxcustomer))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOLINKLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 9) {
                result = SPref.getString("FTTXLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttxcustomer))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("FTTXLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 14) {
                result = SPref.getString("ENTERPRISELEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttxcustomer))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISELEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 1) {
                result = SPref.getString("PLACE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttxcustomer))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("PLACE_DETAILS", mPlaceXObject);

            } else if (selectedType == 10) {
                result = SPref.getString("JIOPOI_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttxcustomer))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPOI_DETAILS", mChannelObject);

            } else if (selectedType == 2) {
                result = SPref.getString("LOCATION_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttxcustomer))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LOCATION_DETAILS", mLocationObj);

            } else if (selectedType == 3) {
                result = SPref.getString("CHANNEL_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttxcustomer))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("CHANNEL_DETAILS", mChannelObject);

            }else if (selectedType == 11) {
                result = SPref.getString("JIOPRIME_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttxcustomer))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPRIME_DETAILS", mChannelObject);

            }else if (selectedType == 16) {
                result = SPref.getString("ENTERPRISEBUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttxcustomer))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISEBUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 12) {
                result = SPref.getString("AJIO_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttxcustomer))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("AJIO_DETAILS", mChannelObject);

            }else if (selectedType == 15) {
                result = SPref.getString("RVF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttxcustomer))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("RVF_DETAILS", mChannelObject);

            }else if (selectedType == 13) {
                result = SPref.getString("TRENDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttxcustomer))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("TRENDS_DETAILS", mChannelObject);

            } else if (selectedType == 5) {
                result = SPref.getString("OFFICE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttxcustomer))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("OFFICE_DETAILS", mChannelObject);

            }else if (selectedType == 8) {
                result = SPref.getString("BUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttxcustomer))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("BUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 18) {
                result = SPref.getString("RESQ_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttxcustomer))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RESQ_DETAILS", mChannelObject);

            }else if (selectedType == 19) {
                result = SPref.getString("FUEL_ADF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttxcustomer))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("FUEL_ADF_DETAILS", mChannelObject);

            }else if (selectedType == 20) {
                result = SPref.getString("RELCONSUMERBRANDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_fttxcustomer))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RELCONSUMERBRANDS_DETAILS", mChannelObject);

            }
            bundleX.putSerializable("FORM_OBJECT", selectedForm2X);
            bundleX.putBoolean("IS_FORMS_ONLY", isOnlyForms);
            final Intent in2X = new Intent(getActivity(), FTTXCustomerAcquisitionFormActivity.class);
            in2X.putExtras(bundleX);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    startActivityForResult(in2X, 100);
                }
            }, 1000L);
            return true;
        }else if (isMandatory.equals(getString(R.string.option_others))) {
            // others option: same listed-name check, then OthersFormActivity. It is distinct from
            // others2 below; only an exact text match picks this branch.
            Bundle bundleX = new Bundle();
            String[] result;
            int count;
            if (selectedType == 4) {
                result = SPref.getString("LEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_others))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LEAD_DETAILS", mChannelObject);
            }
            else if (selectedType == 17) {
                result = SPref.getString("JIOLINKLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_others))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOLINKLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 9) {
                result = SPref.getString("FTTXLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_others))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("FTTXLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 14) {
                result = SPref.getString("ENTERPRISELEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_others))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISELEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 1) {
                result = SPref.getString("PLACE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_others))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("PLACE_DETAILS", mPlaceXObject);

            } else if (selectedType == 10) {
                result = SPref.getString("JIOPOI_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_others))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPOI_DETAILS", mChannelObject);

            } else if (selectedType == 2) {
                result = SPref.getString("LOCATION_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_others))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LOCATION_DETAILS", mLocationObj);

            } else if (selectedType == 3) {
                result = SPref.getString("CHANNEL_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_others))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("CHANNEL_DETAILS", mChannelObject);

            }else if (selectedType == 11) {
                result = SPref.getString("JIOPRIME_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_others))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPRIME_DETAILS", mChannelObject);

            }else if (selectedType == 16) {
                result = SPref.getString("ENTERPRISEBUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_others))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISEBUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 12) {
                result = SPref.getString("AJIO_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_others))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("AJIO_DETAILS", mChannelObject);

            }else if (selectedType == 15) {
                result = SPref.getString("RVF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_others))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("RVF_DETAILS", mChannelObject);

            }else if (selectedType == 13) {
                result = SPref.getString("TRENDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_others))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("TRENDS_DETAILS", mChannelObject);

            } else if (selectedType == 5) {
                result = SPref.getString("OFFICE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_others))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("OFFICE_DETAILS", mChannelObject);

            }else if (selectedType == 8) {
                result = SPref.getString("BUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_others))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("BUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 18) {
                result = SPref.getString("RESQ_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_others))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RESQ_DETAILS", mChannelObject);

            }else if (selectedType == 19) {
                result = SPref.getString("FUEL_ADF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_others))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("FUEL_ADF_DETAILS", mChannelObject);

            }else if (selectedType == 20) {
                result = SPref.getString("RELCONSUMERBRANDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_others))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RELCONSUMERBRANDS_DETAILS", mChannelObject);

            }
            bundleX.putSerializable("FORM_OBJECT", selectedForm2X);
            bundleX.putBoolean("IS_FORMS_ONLY", isOnlyForms);
            final Intent in2X = new Intent(getActivity(), OthersFormActivity.class);
            in2X.putExtras(bundleX);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    startActivityForResult(in2X, 100);
                }
            }, 1000L);
            return true;
        }else if (isMandatory.equals(getString(R.string.option_MARCOMM))) {
            // MARCOMM option: same listed-name check, then MarcommFeedbackFormActivity.
            Bundle bundleX = new Bundle();
            String[] result;
            int count;
            if (selectedType == 4) {
                result = SPref.getString("LEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_MARCOMM))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LEAD_DETAILS", mChannelObject);
            }
            else if (selectedType == 17) {
                result = SPref.getString("JIOLINKLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_MARCOMM))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOLINKLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 9) {
                result = SPref.getString("FTTXLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_MARCOMM))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("FTTXLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 14) {
                result = SPref.getString("ENTERPRISELEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_MARCOMM))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISELEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 1) {
                result = SPref.getString("PLACE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_MARCOMM))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("PLACE_DETAILS", mPlaceXObject);

            } else if (selectedType == 10) {
                result = SPref.getString("JIOPOI_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_MARCOMM))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPOI_DETAILS", mChannelObject);

            } else if (selectedType == 2) {
                result = SPref.getString("LOCATION_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_MARCOMM))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LOCATION_DETAILS", mLocationObj);

            } else if (selectedType == 3) {
                result = SPref.getString("CHANNEL_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_MARCOMM))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("CHANNEL_DETAILS", mChannelObject);

            }else if (selectedType == 11) {
                result = SPref.getString("JIOPRIME_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_MARCOMM))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPRIME_DETAILS", mChannelObject);

            }else if (selectedType == 16) {
                result = SPref.getString("ENTERPRISEBUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_MARCOMM))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISEBUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 12) {
                result = SPref.getString("AJIO_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_MARCOMM))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("AJIO_DETAILS", mChannelObject);

            }else if (selectedType == 15) {
                result = SPref.getString("RVF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_MARCOMM))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("RVF_DETAILS", mChannelObject);

            }else if (selectedType == 13) {
                result = SPref.getString("TRENDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_MARCOMM))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("TRENDS_DETAILS", mChannelObject);

            } else if (selectedType == 5) {
                result = SPref.getString("OFFICE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_MARCOMM))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("OFFICE_DETAILS", mChannelObject);

            }else if (selectedType == 8) {
                result = SPref.getString("BUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_MARCOMM))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("BUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 18) {
                result = SPref.getString("RESQ_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_MARCOMM))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RESQ_DETAILS", mChannelObject);

            }else if (selectedType == 19) {
                result = SPref.getString("FUEL_ADF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_MARCOMM))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("FUEL_ADF_DETAILS", mChannelObject);

            }else if (selectedType == 20) {
                result = SPref.getString("RELCONSUMERBRANDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_MARCOMM))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RELCONSUMERBRANDS_DETAILS", mChannelObject);

            }
            bundleX.putSerializable("FORM_OBJECT", selectedForm2X);
            bundleX.putBoolean("IS_FORMS_ONLY", isOnlyForms);
            final Intent in2X = new Intent(getActivity(), MarcommFeedbackFormActivity.class);
            in2X.putExtras(bundleX);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    startActivityForResult(in2X, 100);
                }
            }, 1000L);
            return true;
        }else if (isMandatory.equals(getString(R.string.option_ndc))) {
            // ndc option: same listed-name check, then NDCFormActivity.
            Bundle bundleX = new Bundle();
            String[] result;
            int count;
            if (selectedType == 4) {
                result = SPref.getString("LEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_ndc))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LEAD_DETAILS", mChannelObject);
            }
            else if (selectedType == 17) {
                result = SPref.getString("JIOLINKLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_ndc))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOLINKLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 9) {
                result = SPref.getString("FTTXLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_ndc))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("FTTXLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 14) {
                result = SPref.getString("ENTERPRISELEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_ndc))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISELEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 1) {
                result = SPref.getString("PLACE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_ndc))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("PLACE_DETAILS", mPlaceXObject);

            } else if (selectedType == 10) {
                result = SPref.getString("JIOPOI_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_ndc))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPOI_DETAILS", mChannelObject);

            } else if (selectedType == 2) {
                result = SPref.getString("LOCATION_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_ndc))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LOCATION_DETAILS", mLocationObj);

            } else if (selectedType == 3) {
                result = SPref.getString("CHANNEL_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_ndc))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("CHANNEL_DETAILS", mChannelObject);

            }else if (selectedType == 11) {
                result = SPref.getString("JIOPRIME_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_ndc))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPRIME_DETAILS", mChannelObject);

            }else if (selectedType == 16) {
                result = SPref.getString("ENTERPRISEBUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_ndc))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISEBUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 12) {
                result = SPref.getString("AJIO_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_ndc))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("AJIO_DETAILS", mChannelObject);

            }else if (selectedType == 15) {
                result = SPref.getString("RVF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_ndc))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("RVF_DETAILS", mChannelObject);

            }else if (selectedType == 13) {
                result = SPref.getString("TRENDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_ndc))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("TRENDS_DETAILS", mChannelObject);

            } else if (selectedType == 5) {
                result = SPref.getString("OFFICE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_ndc))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("OFFICE_DETAILS", mChannelObject);

            }else if (selectedType == 8) {
                result = SPref.getString("BUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_ndc))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("BUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 18) {
                result = SPref.getString("RESQ_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_ndc))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RESQ_DETAILS", mChannelObject);

            }else if (selectedType == 19) {
                result = SPref.getString("FUEL_ADF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_ndc))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("FUEL_ADF_DETAILS", mChannelObject);

            }else if (selectedType== 20) {
                result = SPref.getString("RELCONSUMERBRANDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_ndc))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RELCONSUMERBRANDS_DETAILS", mChannelObject);

            }
            bundleX.putSerializable("FORM_OBJECT", selectedForm2X);
            bundleX.putBoolean("IS_FORMS_ONLY", isOnlyForms);
            final Intent in2X = new Intent(getActivity(), NDCFormActivity.class);
            in2X.putExtras(bundleX);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    startActivityForResult(in2X, 100);
                }
            }, 1000L);
            return true;
        }else if (isMandatory.equals(getString(R.string.option_jsv))) {
            // jsv option: same listed-name check, then JSVFormActivity.
            Bundle bundleX = new Bundle();
            String[] result;
            int count;
            if (selectedType == 4) {
                result = SPref.getString("LEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jsv))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LEAD_DETAILS", mChannelObject);
            }
            else if (selectedType == 17) {
                result = SPref.getString("JIOLINKLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jsv))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOLINKLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 9) {
                result = SPref.getString("FTTXLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jsv))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("FTTXLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 14) {
                result = SPref.getString("ENTERPRISELEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jsv))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISELEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 1) {
                result = SPref.getString("PLACE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jsv))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("PLACE_DETAILS", mPlaceXObject);

            } else if (selectedType == 10) {
                result = SPref.getString("JIOPOI_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jsv))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPOI_DETAILS", mChannelObject);

            } else if (selectedType == 2) {
                result = SPref.getString("LOCATION_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jsv))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LOCATION_DETAILS", mLocationObj);

            } else if (selectedType == 3) {
                result = SPref.getString("CHANNEL_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jsv))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("CHANNEL_DETAILS", mChannelObject);

            }else if (selectedType == 11) {
                result = SPref.getString("JIOPRIME_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jsv))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPRIME_DETAILS", mChannelObject);

            }else if (selectedType == 16) {
                result = SPref.getString("ENTERPRISEBUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jsv))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISEBUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 12) {
                result = SPref.getString("AJIO_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jsv))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("AJIO_DETAILS", mChannelObject);

            }else if (selectedType == 15) {
                result = SPref.getString("RVF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jsv))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("RVF_DETAILS", mChannelObject);

            }else if (selectedType == 13) {
                result = SPref.getString("TRENDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jsv))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("TRENDS_DETAILS", mChannelObject);

            } else if (selectedType == 5) {
                result = SPref.getString("OFFICE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jsv))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("OFFICE_DETAILS", mChannelObject);

            }else if (selectedType == 8) {
                result = SPref.getString("BUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jsv))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("BUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 18) {
                result = SPref.getString("RESQ_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jsv))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RESQ_DETAILS", mChannelObject);

            }else if (selectedType == 19) {
                result = SPref.getString("FUEL_ADF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jsv))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("FUEL_ADF_DETAILS", mChannelObject);

            }else if (selectedType == 20) {
                result = SPref.getString("RELCONSUMERBRANDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_jsv))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RELCONSUMERBRANDS_DETAILS", mChannelObject);

            }
            bundleX.putSerializable("FORM_OBJECT", selectedForm2X);
            bundleX.putBoolean("IS_FORMS_ONLY", isOnlyForms);
            final Intent in2X = new Intent(getActivity(), JSVFormActivity.class);
            in2X.putExtras(bundleX);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    startActivityForResult(in2X, 100);
                }
            }, 1000L);
            return true;
        }else if (isMandatory.equals(getString(R.string.option_others2))) {
            // others2 option: a name that is already listed still returns false from the check
            // below.
            Bundle bundleX = new Bundle();
            String[] result;
            int count;
            if (selectedType == 4) {
                result = SPref.getString("LEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_others2))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LEAD_DETAILS", mChannelObject);
            }
            else if (selectedType == 17) {
                result = SPref.getString("JIOLINKLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_others2))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOLINKLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 9) {
                result = SPref.getString("FTTXLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_others2))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("FTTXLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 14) {
                result = SPref.getString("ENTERPRISELEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_others2))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISELEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 1) {
                result = SPref.getString("PLACE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_others2))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("PLACE_DETAILS", mPlaceXObject);

            } else if (selectedType == 10) {
                result = SPref.getString("JIOPOI_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_others2))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPOI_DETAILS", mChannelObject);

            } else if (selectedType == 2) {
                result = SPref.getString("LOCATION_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_others2))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LOCATION_DETAILS", mLocationObj);

            } else if (selectedType == 3) {
                result = SPref.getString("CHANNEL_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_others2))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("CHANNEL_DETAILS", mChannelObject);

            }else if (selectedType == 11) {
                result = SPref.getString("JIOPRIME_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_others2))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPRIME_DETAILS", mChannelObject);

            }else if (selectedType == 16) {
                result = SPref.getString("ENTERPRISEBUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_others2))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISEBUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 12) {
                result = SPref.getString("AJIO_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_others2))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("AJIO_DETAILS", mChannelObject);

            }else if (selectedType == 15) {
                result = SPref.getString("RVF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_others2))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("RVF_DETAILS", mChannelObject);

            }else if (selectedType == 13) {
                result = SPref.getString("TRENDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_others2))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("TRENDS_DETAILS", mChannelObject);

            } else if (selectedType == 5) {
                result = SPref.getString("OFFICE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_others2))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("OFFICE_DETAILS", mChannelObject);

            }else if (selectedType == 8) {
                result = SPref.getString("BUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_others2))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("BUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 18) {
                result = SPref.getString("RESQ_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_others2))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RESQ_DETAILS", mChannelObject);

            }else if (selectedType == 19) {
                result = SPref.getString("FUEL_ADF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_others2))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("FUEL_ADF_DETAILS", mChannelObject);

            }else if (selectedType == 20) {
                result = SPref.getString("RELCONSUMERBRANDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_others2))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RELCONSUMERBRANDS_DETAILS", mChannelObject);

            }
            bundleX.putSerializable("FORM_OBJECT", selectedForm2X);
            bundleX.putBoolean("IS_FORMS_ONLY", isOnlyForms);
            // the intent is prepared but no activity is started for this option
            new Intent(getActivity(), JioFormsWebActivity.class).putExtras(bundleX);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                }
            }, 1000L);
            return true;
        }else if (isMandatory.equals(getString(R.string.option_scvr))) {
            // scvr option: same listed-name check, then ServiceCenterVisitForm. This is the last
            // text-matched branch before the generic one.
            Bundle bundleX = new Bundle();
            String[] result;
            int count;
            if (selectedType == 4) {
                result = SPref.getString("LEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_scvr))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LEAD_DETAILS", mChannelObject);

            }else if (selectedType == 10) {
                result = SPref.getString("JIOPOI_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_scvr))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LEAD_DETAILS", mChannelObject);

            }else if (selectedType == 9) {
                result = SPref.getString("FTTXLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_scvr))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("FTTXLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 14) {
                result = SPref.getString("ENTERPRISELEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_scvr))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISELEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 17) {
                result = SPref.getString("JIOLINKLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_scvr))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOLINKLEAD_DETAILS", mChannelObject);

            }
            else if (selectedType == 1) {
                result = SPref.getString("PLACE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_scvr))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("PLACE_DETAILS", mPlaceXObject);

            } else if (selectedType == 10) {
                result = SPref.getString("JIOPOI_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_scvr))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPOI_DETAILS", mChannelObject);

            } else if (selectedType == 2) {
                result = SPref.getString("LOCATION_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_scvr))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("LOCATION_DETAILS", mLocationObj);

            } else if (selectedType == 3) {
                result = SPref.getString("CHANNEL_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_scvr))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("CHANNEL_DETAILS", mChannelObject);

            }else if (selectedType == 11) {
                result = SPref.getString("JIOPRIME_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_scvr))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("JIOPRIME_DETAILS", mChannelObject);

            }else if (selectedType == 16) {
                result = SPref.getString("ENTERPRISEBUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_scvr))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("ENTERPRISEBUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 12) {
                result = SPref.getString("AJIO_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_scvr))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("AJIO_DETAILS", mChannelObject);

            }else if (selectedType == 15) {
                result = SPref.getString("RVF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_scvr))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("RVF_DETAILS", mChannelObject);

            }else if (selectedType == 13) {
                result = SPref.getString("TRENDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_scvr))) {
                        count++;
                    } else {
                        return false;
                    }
                }
                bundleX.putSerializable("TRENDS_DETAILS", mChannelObject);

            } else if (selectedType == 5) {
                result = SPref.getString("OFFICE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_scvr))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("OFFICE_DETAILS", mChannelObject);

            }else if (selectedType == 8) {
                result = SPref.getString("BUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_scvr))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("BUILDING_DETAILS", mChannelObject);

            }else if (selectedType == 18) {
                result = SPref.getString("RESQ_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_scvr))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RESQ_DETAILS", mChannelObject);

            }else if (selectedType == 19) {
                result = SPref.getString("FUEL_ADF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_scvr))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("FUEL_ADF_DETAILS", mChannelObject);

            }else if (selectedType == 20) {
                result = SPref.getString("RELCONSUMERBRANDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(getString(R.string.option_scvr))) {
                        count++;
                    } else {
                        return false;
                    } }
                bundleX.putSerializable("RELCONSUMERBRANDS_DETAILS", mChannelObject);

            }
            bundleX.putSerializable("FORM_OBJECT", selectedForm2X);
            bundleX.putBoolean("IS_FORMS_ONLY", isOnlyForms);
            final Intent in2X = new Intent(getActivity(), ServiceCenterVisitForm.class);
            in2X.putExtras(bundleX);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    startActivityForResult(in2X, 100);
                }
            }, 1000L);
            return true; }

        else if (!TextUtils.isEmpty(isMandatory)) {
            // Generic branch for any non-empty mandatory name that matched no resource text above.
            // The already-listed test uses the name itself, and the launch goes through
            // checkJioForms with DynamicFormActivity as the non-web target.
            Bundle bundleX = new Bundle();
            String[] result;
            int count;
            if (selectedType == 4) {
                result = SPref.getString("LEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    // The form's own display name is compared, so it must equal a stored list
                    // entry exactly, with no trimming or case folding.
                    if (!result[count].equals(isMandatory)) {
                        count++;
                    } else { return false; } }
                bundleX.putSerializable("LEAD_DETAILS", mChannelObject); }
            else if (selectedType == 17) {
                result = SPref.getString("JIOLINKLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(isMandatory)) {
                        count++;
                    } else { return false; } }
                bundleX.putSerializable("JIOLINKLEAD_DETAILS", mChannelObject); }
            else if (selectedType == 9) {
                result = SPref.getString("FTTXLEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(isMandatory)) {
                        count++;
                    } else { return false; } }
                bundleX.putSerializable("FTTXLEAD_DETAILS", mChannelObject); }
            else if (selectedType == 14) {
                result = SPref.getString("ENTERPRISELEAD_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(isMandatory)) {
                        count++;
                    } else { return false; } }
                bundleX.putSerializable("ENTERPRISELEAD_DETAILS", mChannelObject); }
            else if (selectedType == 1) {
                result = SPref.getString("PLACE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(isMandatory)) {
                        count++;
                    } else { return false; } }
                bundleX.putSerializable("PLACE_DETAILS", mPlaceXObject); }
            else if (selectedType == 10) {
                result = SPref.getString("JIOPOI_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(isMandatory)) {
                        count++;
                    } else { return false; } }
                bundleX.putSerializable("JIOPOI_DETAILS", mChannelObject); }
            else if (selectedType == 2) {
                result = SPref.getString("LOCATION_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(isMandatory)) {
                        count++;
                    } else { return false; } }
                bundleX.putSerializable("LOCATION_DETAILS", mLocationObj); }
            else if (selectedType == 3) {
                result = SPref.getString("CHANNEL_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(isMandatory)) {
                        count++;
                    } else { return false; } }
                bundleX.putSerializable("CHANNEL_DETAILS", mChannelObject); }
            else if (selectedType == 11) {
                result = SPref.getString("JIOPRIME_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(isMandatory)) {
                        count++;
                    } else { return false; } }
                bundleX.putSerializable("JIOPRIME_DETAILS", mChannelObject); }
            else if (selectedType == 16) {
                result = SPref.getString("ENTERPRISEBUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(isMandatory)) {
                        count++;
                    } else { return false; } }
                bundleX.putSerializable("ENTERPRISEBUILDING_DETAILS", mChannelObject); }
            else if (selectedType == 12) {
                result = SPref.getString("AJIO_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(isMandatory)) {
                        count++;
                    } else { return false; } }
                bundleX.putSerializable("AJIO_DETAILS", mChannelObject); }
            else if (selectedType == 15) {
                result = SPref.getString("RVF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(isMandatory)) {
                        count++;
                    } else { return false; } }
                bundleX.putSerializable("RVF_DETAILS", mChannelObject); }
            else if (selectedType == 13) {
                result = SPref.getString("TRENDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(isMandatory)) {
                        count++;
                    } else { return false; } }
                bundleX.putSerializable("TRENDS_DETAILS", mChannelObject); }

            else if (selectedType == 8) {
                result = SPref.getString("BUILDING_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(isMandatory)) {
                        count++;
                    } else { return false; } }
                bundleX.putSerializable("BUILDING_DETAILS", mChannelObject); }
            else if (selectedType == 5) {
                result = SPref.getString("OFFICE_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(isMandatory)) {
                        count++;
                    } else { return false; } }
                bundleX.putSerializable("OFFICE_DETAILS", mChannelObject); }
            else if (selectedType == 18) {
                result = SPref.getString("RESQ_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(isMandatory)) {
                        count++;
                    } else { return false; } }
                bundleX.putSerializable("RESQ_DETAILS", mChannelObject); }
            else if (selectedType == 19) {
                result = SPref.getString("FUEL_ADF_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(isMandatory)) {
                        count++;
                    } else { return false; } }
                bundleX.putSerializable("FUEL_ADF_DETAILS", mChannelObject); }
            else if (selectedType == 20) {
                result = SPref.getString("RELCONSUMERBRANDS_DETAILS-val").split(",");
                count = 0;
                while (result.length > count) {
                    if (!result[count].equals(isMandatory)) {
                        count++;
                    } else { return false; } }
                bundleX.putSerializable("RELCONSUMERBRANDS_DETAILS", mChannelObject); }

            // checkJioForms always returns true, so this branch returns true whenever the
            // listed-name check above did not already return false.
            if (checkJioForms(DynamicFormActivity.class, selectedForm2X, isOnlyForms, bundleX)) {
                return true;
            }
        }
        // Reached only when isMandatory is empty, because every named branch above and the generic
        // branch return on their own.
        return false;
    }

}
