package reliance.jiobeatplannerx.ui;
import android.content.Intent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import com.google.gson.Gson;
import java.util.Arrays;
import java.util.List;
import k4.e;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.ApiConfig;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.beans.network.VisitCheckDetails;
import reliance.jiobeatplannerx.util.AppGlobals;
import reliance.jiobeatplannerx.util.SPref;

/**
 * Activity that opens the mandatory visit form for the selected store and sends its check-out
 * request.
 */
public class StoresListNMapActivity extends BaseActivity implements SensorEventListener, e {

    /**
     * The store being visited. checkMandatory requires it to be set, and checkOut returns early
     * when it is null.
     */
    private BeatStore currentStoreInfo;

    /**
     * Holds the most recent check-out request and is replaced on each checkOut call.
     */
    VisitCheckDetails paramsCheckOut;

    /**
     * Opens the entry screen for the first mandatory form of the current store's type. Returns
     * true only when a form screen has been scheduled to open. Returns false when the type has no
     * mandatory form, or when that form's name is already listed in "PLANNED_DETAILS-val".
     * currentStoreInfo must be set before calling.
     */
    public boolean checkMandatory(boolean isformOnly)
    {
        String sString= getPoBTypeFormList(currentStoreInfo.getBeatStoreType());
        FormList.FormData2 f=null;
        String  formJson="";
        // An empty form list string means this store type has no forms, so formJson stays empty
        // and the method returns false.
        if(!sString.equals(""))
        {
            FormList formList = new Gson().fromJson(sString, FormList.class);

            // Only the first mandatory form in list order counts. Later mandatory forms are not
            // considered in this call.
            for (int i = 0; i < formList.getForms().size(); i++) {
                if(formList.getForms().get(i).isMandatory())
                {
                    formJson = formList.getForms().get(i).getDisplayName();

                    f = formList.getForms().get(i);

                    break;
                }



            }
        }

        // The mandatory form is matched by display name against string resources and the first
        // match wins, so each known name gets its own screen. Any other non-empty name falls to
        // the generic branch at the end. Every branch follows the same steps: skip when the form
        // is already filled, pack the form, the store and the forms-only flag, then open the
        // screen.
        if (formJson.equals(getString(R.string.option_jio_phone))) {
            Bundle bundle=new Bundle();
            String strFormList=SPref.getString("PLANNED_DETAILS-val");
            // "PLANNED_DETAILS-val" holds the names of forms already filled, comma separated; for
            // example "A,B" splits to ["A","B"]. Matching is exact with no trimming, so "A, B"
            // gives " B", which does not match "B". An empty saved value splits to [""], which
            // matches no non-empty name.
            List<String> listFormList = Arrays.asList(strFormList.split(","));
            for (int i = 0; i < listFormList.size(); i++) {
                if (listFormList.get(i).equals(getString(R.string.option_jio_phone))) {
                    return false;
                }
            }
            bundle.putSerializable("FORM_OBJECT", f);
            bundle.putSerializable("PLANNED_DETAILS",  currentStoreInfo);
            bundle.putBoolean("IS_FORMS_ONLY",isformOnly);
            Intent intent = new Intent(StoresListNMapActivity.this, JPCFormActivity.class);
            intent.putExtras(bundle);
            // The screen opens 1000 ms later through a Handler, but this method has already
            // returned true by then. Every form screen uses request code 100, so a result handler
            // cannot tell the screens apart by code.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(intent, 100);
                }
            }, 1000);


        }
        else if (formJson.equals(getString(R.string.option_ajio))) {
            Bundle bundle=new Bundle();
            String strFormList=SPref.getString("PLANNED_DETAILS-val");
            List<String> listFormList = Arrays.asList(strFormList.split(","));
            for (int i = 0; i < listFormList.size(); i++) {
                if (listFormList.get(i).equals(getString(R.string.option_ajio))) {
                    return false;
                }
            }
            bundle.putSerializable("FORM_OBJECT", f);
            bundle.putSerializable("PLANNED_DETAILS",  currentStoreInfo);
            bundle.putBoolean("IS_FORMS_ONLY",isformOnly);
            Intent intent = new Intent(StoresListNMapActivity.this, AJIOFormActivity.class);
            intent.putExtras(bundle);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(intent, 100);
                }
            }, 1000);

        }
        else if (formJson.equals(getString(R.string.option_fttx))) {
            Bundle bundle=new Bundle();
            String strFormList=SPref.getString("PLANNED_DETAILS-val");
            List<String> listFormList = Arrays.asList(strFormList.split(","));
            for (int i = 0; i < listFormList.size(); i++) {
                if (listFormList.get(i).equals(getString(R.string.option_fttx))) {
                    return false;
                }
            }
            bundle.putSerializable("FORM_OBJECT", f);
            bundle.putSerializable("PLANNED_DETAILS",  currentStoreInfo);
            bundle.putBoolean("IS_FORMS_ONLY",isformOnly);
            Intent intent = new Intent(StoresListNMapActivity.this, FTTXNFormActivity.class);
            intent.putExtras(bundle);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(intent, 100);
                }
            }, 1000);

        }
        else if (formJson.equals(getString(R.string.option_add_jio_poi))) {
            Bundle bundle=new Bundle();
            String strFormList=SPref.getString("PLANNED_DETAILS-val");
            List<String> listFormList = Arrays.asList(strFormList.split(","));
            for (int i = 0; i < listFormList.size(); i++) {
                if (listFormList.get(i).equals(getString(R.string.option_add_jio_poi))) {
                    return false;
                }
            }
            bundle.putSerializable("FORM_OBJECT", f);
            bundle.putSerializable("PLANNED_DETAILS",  currentStoreInfo);
            bundle.putBoolean("IS_FORMS_ONLY",isformOnly);
            Intent intent = new Intent(StoresListNMapActivity.this, AddJioPOBFormActivity.class);
            intent.putExtras(bundle);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(intent, 100);
                }
            }, 1000);

        }
        else if (formJson.equals(getString(R.string.option_jio_poi_ill))) {
            Bundle bundle=new Bundle();
            String strFormList=SPref.getString("PLANNED_DETAILS-val");
            List<String> listFormList = Arrays.asList(strFormList.split(","));
            for (int i = 0; i < listFormList.size(); i++) {
                if (listFormList.get(i).equals(getString(R.string.option_jio_poi_ill))) {
                    return false;
                }
            }
            bundle.putSerializable("FORM_OBJECT", f);
            bundle.putSerializable("PLANNED_DETAILS",  currentStoreInfo);
            bundle.putBoolean("IS_FORMS_ONLY",isformOnly);
            Intent intent = new Intent(StoresListNMapActivity.this, JioPOBILLFormActivity.class);
            intent.putExtras(bundle);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(intent, 100);
                }
            }, 1000);

        }
        else if (formJson.equals(getString(R.string.option_jio_poi_lead))) {
            Bundle bundle=new Bundle();
            String strFormList=SPref.getString("PLANNED_DETAILS-val");
            List<String> listFormList = Arrays.asList(strFormList.split(","));
            for (int i = 0; i < listFormList.size(); i++) {
                if (listFormList.get(i).equals(getString(R.string.option_jio_poi_lead))) {
                    return false;
                }
            }
            bundle.putSerializable("FORM_OBJECT", f);
            bundle.putSerializable("PLANNED_DETAILS",  currentStoreInfo);
            bundle.putBoolean("IS_FORMS_ONLY",isformOnly);
            Intent intent = new Intent(StoresListNMapActivity.this, JioPOBLeadFormActivity.class);
            intent.putExtras(bundle);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(intent, 100);
                }
            }, 1000);

        }
        else if (formJson.equals(getString(R.string.option_jio_poi))) {
            Bundle bundle=new Bundle();
            String strFormList=SPref.getString("PLANNED_DETAILS-val");
            List<String> listFormList = Arrays.asList(strFormList.split(","));
            for (int i = 0; i < listFormList.size(); i++) {
                if (listFormList.get(i).equals(getString(R.string.option_jio_poi))) {
                    return false;
                }
            }
            bundle.putSerializable("FORM_OBJECT", f);
            bundle.putSerializable("PLANNED_DETAILS",  currentStoreInfo);
            bundle.putBoolean("IS_FORMS_ONLY",isformOnly);
            Intent intent = new Intent(StoresListNMapActivity.this, JioPOBFormActivity.class);
            intent.putExtras(bundle);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(intent, 100);
                }
            }, 1000);

        }
        else if (formJson.equals(getString(R.string.option_hni))) {
            Bundle bundle=new Bundle();
            String strFormList=SPref.getString("PLANNED_DETAILS-val");
            List<String> listFormList = Arrays.asList(strFormList.split(","));
            for (int i = 0; i < listFormList.size(); i++) {
                if (listFormList.get(i).equals(getString(R.string.option_hni))) {
                    return false;
                }
            }
            bundle.putSerializable("FORM_OBJECT", f);
            bundle.putSerializable("PLANNED_DETAILS",  currentStoreInfo);
            bundle.putBoolean("IS_FORMS_ONLY",isformOnly);
            Intent intent = new Intent(StoresListNMapActivity.this, HNIFeedbackFormActivity.class);
            intent.putExtras(bundle);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(intent, 100);
                }
            }, 1000);

        }
        else if (formJson.equals(getString(R.string.option_mobility))) {
            Bundle bundle=new Bundle();
            String strFormList=SPref.getString("PLANNED_DETAILS-val");
            List<String> listFormList = Arrays.asList(strFormList.split(","));
            for (int i = 0; i < listFormList.size(); i++) {
                if (listFormList.get(i).equals(getString(R.string.option_mobility))) {
                    return false;
                }
            }
            bundle.putSerializable("FORM_OBJECT", f);
            bundle.putSerializable("PLANNED_DETAILS",  currentStoreInfo);
            bundle.putBoolean("IS_FORMS_ONLY",isformOnly);
            Intent intent = new Intent(StoresListNMapActivity.this, MobilityFormActivity.class);
            intent.putExtras(bundle);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(intent, 100);
                }
            }, 1000);

        }
        else if (formJson.equals(getString(R.string.option_building_permission))) {
            Bundle bundle=new Bundle();
            String strFormList=SPref.getString("PLANNED_DETAILS-val");
            List<String> listFormList = Arrays.asList(strFormList.split(","));
            for (int i = 0; i < listFormList.size(); i++) {
                if (listFormList.get(i).equals(getString(R.string.option_building_permission))) {
                    return false;
                }
            }
            bundle.putSerializable("FORM_OBJECT", f);
            bundle.putSerializable("PLANNED_DETAILS",  currentStoreInfo);
            bundle.putBoolean("IS_FORMS_ONLY",isformOnly);
            Intent intent = new Intent(StoresListNMapActivity.this, BuildingPermissionFormActivity.class);
            intent.putExtras(bundle);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(intent, 100);
                }
            }, 1000);


        }
        else if (formJson.equals(getString(R.string.option_customer_acquisition))) {
            Bundle bundle=new Bundle();
            String strFormList=SPref.getString("PLANNED_DETAILS-val");
            List<String> listFormList = Arrays.asList(strFormList.split(","));
            for (int i = 0; i < listFormList.size(); i++) {
                if (listFormList.get(i).equals(getString(R.string.option_customer_acquisition))) {
                    return false;
                }
            }
            bundle.putSerializable("FORM_OBJECT", f);
            bundle.putSerializable("PLANNED_DETAILS",  currentStoreInfo);
            bundle.putBoolean("IS_FORMS_ONLY",isformOnly);
            Intent intent = new Intent(StoresListNMapActivity.this, CustomerAcquisitionFormActivity.class);
            intent.putExtras(bundle);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(intent, 100);
                }
            }, 1000);


        } else if (formJson.equals(getString(R.string.option_jio_individual))) {
            Bundle bundle=new Bundle();
            String strFormList=SPref.getString("PLANNED_DETAILS-val");
            List<String> listFormList = Arrays.asList(strFormList.split(","));
            for (int i = 0; i < listFormList.size(); i++) {
                if (listFormList.get(i).equals(getString(R.string.option_jio_individual))) {
                    return false;
                }
            }
            bundle.putSerializable("FORM_OBJECT", f);
            bundle.putSerializable("PLANNED_DETAILS",  currentStoreInfo);
            bundle.putBoolean("IS_FORMS_ONLY",isformOnly);
            Intent intent = new Intent(StoresListNMapActivity.this, JioLinkIndividualFormActivity.class);
            intent.putExtras(bundle);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(intent, 100);
                }
            }, 1000);


        } else if (formJson.equals(getString(R.string.option_jio_business))) {
            Bundle bundle=new Bundle();
            String strFormList=SPref.getString("PLANNED_DETAILS-val");
            List<String> listFormList = Arrays.asList(strFormList.split(","));
            for (int i = 0; i < listFormList.size(); i++) {
                if (listFormList.get(i).equals(getString(R.string.option_jio_business))) {
                    return false;
                }
            }
            bundle.putSerializable("FORM_OBJECT", f);
            bundle.putSerializable("PLANNED_DETAILS",  currentStoreInfo);
            bundle.putBoolean("IS_FORMS_ONLY",isformOnly);
            Intent intent = new Intent(StoresListNMapActivity.this, JioLinkBusinessFormActivity.class);
            intent.putExtras(bundle);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(intent, 100);
                }
            }, 1000);


        } else if (formJson.equals(getString(R.string.option_enterprise))) {
            Bundle bundle=new Bundle();
            String strFormList=SPref.getString("PLANNED_DETAILS-val");
            List<String> listFormList = Arrays.asList(strFormList.split(","));
            for (int i = 0; i < listFormList.size(); i++) {
                if (listFormList.get(i).equals(getString(R.string.option_enterprise))) {
                    return false;
                }
            }
            bundle.putSerializable("FORM_OBJECT", f);
            bundle.putSerializable("PLANNED_DETAILS",  currentStoreInfo);
            bundle.putBoolean("IS_FORMS_ONLY",isformOnly);
            Intent intent = new Intent(StoresListNMapActivity.this, EnterpriseFeedbackFormActivity.class);
            intent.putExtras(bundle);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(intent, 100);
                }
            }, 1000);
        } else if (formJson.equals(getString(R.string.option_others))) {
            Bundle bundle=new Bundle();
            String strFormList=SPref.getString("PLANNED_DETAILS-val");
            List<String> listFormList = Arrays.asList(strFormList.split(","));
            for (int i = 0; i < listFormList.size(); i++) {
                if (listFormList.get(i).equals(getString(R.string.option_others))) {
                    return false;
                }
            }
            bundle.putSerializable("FORM_OBJECT", f);
            bundle.putSerializable("PLANNED_DETAILS",  currentStoreInfo);
            bundle.putBoolean("IS_FORMS_ONLY",isformOnly);
            Intent intent = new Intent(StoresListNMapActivity.this, OthersFormActivity.class);
            intent.putExtras(bundle);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(intent, 100);
                }
            }, 1000);
        } else if (formJson.equals(getString(R.string.option_MARCOMM))) {
            Bundle bundle=new Bundle();
            String strFormList=SPref.getString("PLANNED_DETAILS-val");
            List<String> listFormList = Arrays.asList(strFormList.split(","));
            for (int i = 0; i < listFormList.size(); i++) {
                if (listFormList.get(i).equals(getString(R.string.option_MARCOMM))) {
                    return false;
                }
            }
            bundle.putSerializable("FORM_OBJECT", f);
            bundle.putSerializable("PLANNED_DETAILS",  currentStoreInfo);
            bundle.putBoolean("IS_FORMS_ONLY",isformOnly);
            Intent intent = new Intent(StoresListNMapActivity.this, MarcommFeedbackFormActivity.class);
            intent.putExtras(bundle);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(intent, 100);
                }
            }, 1000);

        }
        else
        {
            // Generic branch for a mandatory form whose name matched none of the above. formJson
            // is non-empty only when f was set in the loop, so f is not null here.
            if (!TextUtils.isEmpty(formJson)) {
                Bundle bundle=new Bundle();
                String strFormList=SPref.getString("PLANNED_DETAILS-val");
                List<String> listFormList = Arrays.asList(strFormList.split(","));
                for (int i = 0; i <listFormList.size() ; i++) {
                    if(listFormList.get(i).equals(formJson)){
                        return false;
                    }
                }
                // The web form is used only when both switches are on: the stored
                // "isJioFormsEnabled" flag and the flag in the stored "JIOFORMS" config. When that
                // config is absent its flag counts as on, so the stored boolean alone decides.
                ApiConfig apiConfig = new Gson().fromJson(SPref.getString("JIOFORMS"), ApiConfig.class);
                boolean isJioFormEnabled=SPref.getBoolean("isJioFormsEnabled");
                boolean isJioFormEnabledLocal=(apiConfig!=null)?apiConfig.isJioFormsEnables():true;
                // Saved data for this form is stored under "PLANNED_DETAILS-" plus its display
                // name, and it is passed to the web form as "data".
                String data=SPref.getString("PLANNED_DETAILS-"+f.getDisplayName());
                bundle.putSerializable("FORM_OBJECT", f);
                bundle.putSerializable("PLANNED_DETAILS",  currentStoreInfo);
                bundle.putBoolean("IS_FORMS_ONLY",isformOnly);
                // A form with a missing or empty form ID always goes to DynamicFormActivity,
                // whatever the two switches say.
                if(f.getFormID()!=null && !f.getFormID().equals("") && isJioFormEnabledLocal && isJioFormEnabled) {

                    // saved data of the form "<number>|<number>" is not an add-more entry
                    if(!data.equals("")){
                        // For example "12|3" gives isFromAddMore false, while "12|3|4" or "abc"
                        // gives true. When the saved data is empty the flag is left out of the
                        // bundle entirely.
                        if(data.matches("\\d+\\|\\d+")){
                            bundle.putBoolean("isFromAddMore",false);
                        }else {
                            bundle.putBoolean("isFromAddMore",true);
                        }
                    }
                    bundle.putString("data",data);

                    Intent intent = new Intent(StoresListNMapActivity.this, JioFormsWebActivity.class);
                    intent.putExtras(bundle);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivityForResult(intent, 100);
                        }
                    }, 1000);
                }
                else {
                    Intent intent = new Intent(StoresListNMapActivity.this, DynamicFormActivity.class);
                    intent.putExtras(bundle);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivityForResult(intent, 100);
                        }
                    }, 1000);

                }

            } else {
                // No mandatory form exists for this store type, so nothing is opened.
                return false;
            }
        }
        // Reached only after a form screen has been scheduled.
        return true;
    }
    /**
     * Builds the check-out request for the current store from the given position, comment and
     * distance, plus values read back from SPref, then sends it. Does nothing when no store is
     * selected.
     */
    public void checkOut(String comment, boolean isInsideRadius, double latitude, double longitude,int distance) {

        if (currentStoreInfo == null) {
            return;
        }
        paramsCheckOut = new VisitCheckDetails();
        paramsCheckOut.setPrmId(currentStoreInfo.getPartnerPrmId());
        paramsCheckOut.setBeatPlanId(currentStoreInfo.getBeatPlanId());
        paramsCheckOut.setCheckedOutComment(comment);
        paramsCheckOut.setInsideRadius(isInsideRadius);
        paramsCheckOut.setLatitude(latitude);
        paramsCheckOut.setLongitude(longitude);
        paramsCheckOut.setMinTimeToSpend(SPref.getInt("CHECKED_IN_PRM_MINTIMETOSPEND"));
        // The form type sent is the same comma-separated list of filled forms that checkMandatory
        // checks against.
        paramsCheckOut.setFormtype(SPref.getString("PLANNED_DETAILS-val"));
        paramsCheckOut.setDistance(distance);
        paramsCheckOut.setxCallId(SPref.getString("LAST_FR_XCALLID"));
        paramsCheckOut.setFrStatus(SPref.getInt("LAST_FR_STATUS"));
        paramsCheckOut.setBeatStoreType(currentStoreInfo.getBeatStoreType());
        paramsCheckOut.setStoreLat(currentStoreInfo.getDefaultLat());
        paramsCheckOut.setStoreLon(currentStoreInfo.getDefaultLng());
        paramsCheckOut.setQrcodestatus(SPref.getString("QRCODESTATUS"));
        paramsCheckOut.setQrcodemessage(SPref.getString("QRCODEMESSAGE"));
        paramsCheckOut.setQrcodetime(SPref.getString("QRCODETIME"));
        paramsCheckOut.setQrcodeverified(SPref.getString("QRCODEVERIFIED"));
        paramsCheckOut.setQrstatuscode(SPref.getString("QRCODESTATUS2"));
        // The attempt count is sent as 0 when no QR status was saved, so the global counter is
        // reported only once a QR status exists.
        if(SPref.getString("QRCODESTATUS").equals("")){
            paramsCheckOut.setQrcodenoofattempts(0);
        }else {
            paramsCheckOut.setQrcodenoofattempts(AppGlobals.qrAttempts);
        }
        // Check-out through this method is never forced.
        paramsCheckOut.setForceAttendance(0);
        // Request type 9 is queued with the engine, and checkResponse receives it along with the
        // check-out progress text.
        checkResponse(baseEngObj.addEngineRequest(9, paramsCheckOut), getString(R.string.check_out_progress),false);

    }



}
