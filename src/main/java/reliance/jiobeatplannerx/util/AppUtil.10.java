package reliance.jiobeatplannerx.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Base64OutputStream;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import maps.MapMarker;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.WmsLayerListAdapter;
import reliance.jiobeatplannerx.beans.MapLayerItem;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.TeamMember;
import reliance.jiobeatplannerx.beans.network.VisitActionRequest;
import reliance.jiobeatplannerx.beans.network.WmsLayersResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.ui.BaseActivity;
import reliance.jiobeatplannerx.ui.LoginActivity;
import reliance.jiobeatplannerx.ui.QRScannerActivity;

public class AppUtil {

    public static void startBeatConfirmAlertnew(final Context context,
                                                String title,int beat_approval,int beat_reject, String message,
                                                View.OnClickListener onDoneClick, View.OnClickListener onCancelClick, boolean isSinge) {
        // context must be an Activity. Showing a dialog for a finishing activity would fail with a
        // window token error, so nothing is shown then.
        if (context != null && !((Activity) context).isFinishing()) {

            final Dialog mDailog = new Dialog(context);
            /* remove the dialog title */
            mDailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            /* sets the dialogue layout */
            /* set the background of the dailog fully transparent */
            mDailog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            mDailog.setContentView(R.layout.beat_confirmation_alert_new);
            /* touching outside the dailog does not dismiss it */
            mDailog.setCanceledOnTouchOutside(false);
            /* string for the title */
            mDailog.setTitle(title);
            /* not cancelable while back button pressed */
            mDailog.setCancelable(false);
            Button btn_done = (Button) mDailog.findViewById(R.id.btn_done);
            // Each button carries its dialog as its tag, so the supplied listeners can dismiss it
            // through v.getTag().
            btn_done.setTag(mDailog);
            Button btn_cancel = (Button) mDailog.findViewById(R.id.btn_cancel);
            btn_cancel.setTag(mDailog);
            /* access  to the widget of dailogue */
            TextView tv_title = (TextView) mDailog.findViewById(R.id.tv_title);
            TextView tv_msg = (TextView) mDailog.findViewById(R.id.tv_msg);
            TextView v_appr_count = (TextView) mDailog.findViewById(R.id.visit_approval);
            TextView v_rej_count = (TextView) mDailog.findViewById(R.id.visit_reject);


            /* set the value of the widget of dailog */
            tv_title.setText(title);
            tv_msg.setText(message);
            v_appr_count.setText("Visits for approval: "+beat_approval);
            v_rej_count.setText("Visits marked for rejection: "+beat_reject);
            Typeface cnnSansThin = getCnnSansThinTypeface(context);
            Typeface cnnSerifRound = getOpenSansBoldTypeface(context);
            tv_title.setTypeface(cnnSerifRound);
            v_appr_count.setTypeface(cnnSansThin);
            v_rej_count.setTypeface(cnnSansThin);
            tv_msg.setTypeface(cnnSansThin);
            btn_done.setTypeface(cnnSerifRound);
            btn_cancel.setTypeface(cnnSerifRound);
            // isSinge leaves just the done button.
            if (isSinge)
                btn_cancel.setVisibility(View.GONE);

            btn_done.setOnClickListener(onDoneClick);

            // With a null cancel listener the cancel button does nothing. Since the dialog is not
            // cancelable, only done can close it.
            if (onCancelClick != null)
                btn_cancel.setOnClickListener(onCancelClick);

            mDailog.show();

        }
    }

    public static void startScanner(Activity context, int checkType, int visitType){
        // The scanner is skipped when QR is off globally, off for this check type, or not
        // mandatory for this visit type. In that case the activity's event 240 is raised directly
        // with an empty packet.
        if (SPref.getInt("KEY_IS_QR_ENABLED") == 0 ||
                (SPref.getInt("KEY_IS_QR_CHECKIN_ENABLED") == 0 && checkType == FrRequestFactory.CHECKIN) ||
                ((SPref.getInt("KEY_IS_QR_CHECKOUT_ENABLED") == 0) && (checkType == FrRequestFactory.CHECKOUT || checkType == FrRequestFactory.CHECKOUT_IMAGE)) ||
                ((SPref.getInt("KEY_IS_QR_BEAT_MANDATORY") == 0) && (visitType == VisitActionRequest.VISIT_TYPE_BEAT)) ||
                ((SPref.getInt("KEY_IS_QR_SELFREPORTIN_MANDATORY") == 0) && (visitType == VisitActionRequest.VISIT_TYPE_SELFREPORTIN))) {
            ApiPacket apiPacket = new ApiPacket();
            ((BaseActivity) context).handleEvent(240, apiPacket);

        } else {
            Intent intent = new Intent(context, QRScannerActivity.class);
            // The scan result returns to the caller's onActivityResult with request code 1017.
            context.startActivityForResult(intent, 1017);
        }
    }

    /**
     * Unlike the newer variant, this does not check that the activity is still alive before
     * showing.
     */
    public static void stopBeatConfirmAlert(final Context context, String title, String message, View.OnClickListener onDoneClick, View.OnClickListener onCancelClick) {
        final Dialog mDailog = new Dialog(context);
            /* remove the dialog title */
        mDailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            /* sets the dialogue layout */
            /* set the background of the dailog fully transparent */
        mDailog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mDailog.setContentView(R.layout.beat_confirmation_alert);
            /* touching outside the dailog does not dismiss it */
        mDailog.setCanceledOnTouchOutside(false);
            /* string for the title */
        mDailog.setTitle(title);
            /* not cancelable while back button pressed */
        mDailog.setCancelable(false);
        Button btn_done = (Button) mDailog.findViewById(R.id.btn_done);
        btn_done.setTag(mDailog);
        Button btn_cancel = (Button) mDailog.findViewById(R.id.btn_cancel);
        btn_cancel.setTag(mDailog);
            /* access  to the widget of dailogue */
        TextView tv_title = (TextView) mDailog.findViewById(R.id.tv_title);
        TextView tv_msg = (TextView) mDailog.findViewById(R.id.tv_msg);
            /* set the value of the widget of dailog */
        tv_title.setText(title);
        // The message is left-aligned because it may span several lines.
        tv_msg.setGravity(Gravity.LEFT);
        tv_msg.setText(message);

        Typeface cnnSansThin = getCnnSansThinTypeface(context);
        Typeface cnnSerifRound = getOpenSansBoldTypeface(context);
        tv_title.setTypeface(cnnSerifRound);
        tv_msg.setTypeface(cnnSansThin);
        btn_done.setTypeface(cnnSerifRound);
        btn_cancel.setTypeface(cnnSerifRound);

        btn_done.setOnClickListener(onDoneClick);
        btn_cancel.setOnClickListener(onCancelClick);

        mDailog.show();
    }


    public static void timeError(final Context context,
                                 View.OnClickListener onDoneClick) {
        final Dialog mDailog = new Dialog(context);
		/* remove the dialog title */
        mDailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		/* sets the dialogue layout */
		/* set the background of the dailog fully transparent */
        mDailog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mDailog.setContentView(R.layout.confirm_alert_error);
		/* touching outside the dailog does not dismiss it */
        mDailog.setCanceledOnTouchOutside(false);
		/* not cancelable while back button pressed */
        mDailog.setCancelable(false);
        Button btn_done = (Button) mDailog.findViewById(R.id.btn_done);
        btn_done.setTag(mDailog);
        Button btn_cancel = (Button) mDailog.findViewById(R.id.btn_cancel);
        btn_cancel.setTag(mDailog);
		/* access to the widget of dailogue */
        TextView tv_title = (TextView) mDailog.findViewById(R.id.tv_title);
        TextView tv_msg = (TextView) mDailog.findViewById(R.id.tv_msg);
		/* set the value of the widget of dailog */
        tv_title.setText(context.getString(R.string.alert_title));
        tv_msg.setText(context.getString(R.string.use_autonetwork_time));

        Typeface cnnSansThin = getCnnSansThinTypeface(context);
        Typeface cnnSerifRound = getOpenSansBoldTypeface(context);
        tv_title.setTypeface(cnnSerifRound);
        tv_msg.setTypeface(cnnSansThin);
        btn_done.setTypeface(cnnSerifRound);
        btn_cancel.setTypeface(cnnSerifRound);

        // A single-button dialog, so onDoneClick must dismiss it through the button's tag.
        btn_cancel.setVisibility(View.GONE);
        btn_done.setOnClickListener(onDoneClick);

        mDailog.show();
    }

    /**
     * Called after the layer filter has been saved, so the implementer can apply it.
     */
    public interface RfsFilterListener {
        void saveRFSFilterOptions();
    }


    public static String uploadURLJioForms(String splitedString) {

        StringBuilder stringBuilder = new StringBuilder();
        // splitedString must not be null. An empty string returns "". Otherwise every segment is
        // re-appended with a trailing "|", so "a|b" comes back as "a|b|".
        if (!splitedString.isEmpty()) {
            String[] keyvalue = splitedString.split("\\|");
            for (String key : keyvalue) {
                if(key.contains("::camera---") || key.contains("::file---")){
                    // Only segments that literally contain "::camera---" or "::file---" reach the
                    // regex. Its groups are the type word after "::", a digit run, a second word,
                    // and the value after "---" up to the next "|". For example,
                    // "photo::camera-1::camera---a.png" gives type "camera" and value "a.png".
                    Pattern regex = Pattern.compile("::(\\w+)-(\\d+)::(\\w+)---([^|]+)");
                    Matcher matcher = regex.matcher(key);
                    while (matcher.find()) {
                        String type = matcher.group(1);
                        String oldValue = matcher.group(4);
                        if("camera".equals(type) || "file".equals(type)) {
                            // String.replace swaps every occurrence of the value in this segment,
                            // not only the matched one. A value that also appears earlier in the
                            // segment is rewritten there too.
                            key = key.replace(oldValue, modifyCameraValue(oldValue, type));
                        }
                    }
                }
                stringBuilder.append(key).append("|");
            }
        }
        return stringBuilder.toString();
    }


    /*
    * For version Error...
    * */
    public static  void versionErrorDialog(final Context activityCtx,String message,int isMandatory){
        try {
            final Dialog dialog = new Dialog(activityCtx);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setContentView(R.layout.version_error_dialog);
            dialog.setCanceledOnTouchOutside(false);
            Button okBtn = (Button) dialog.findViewById(R.id.btn_done);
            Button cancelBtn =  (Button) dialog.findViewById(R.id.btn_cancel);
            // When mandatory, the cancel button is hidden.
            if (isMandatory==1){
                cancelBtn.setVisibility(View.GONE);
            }
            TextView tv_close = (TextView) dialog.findViewById(R.id.tv_close);
            TextView tv_message = (TextView) dialog.findViewById(R.id.tv_message);
            // A null or empty message falls back to the default update text.
            tv_message.setText(TextUtils.isEmpty(message)?"Kindly update latest version from Airwatch/Google PlayStore.":message);
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pressing OK logs the user out, except when already on the login screen.
                    if (!(activityCtx instanceof LoginActivity)) {
                        AppUtil.logoutActivity(activityCtx, false);
                    }
                    dialog.dismiss();
                }
            });
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling records RESET_IS_MANDATORY as 1 before closing.
                    SPref.setInt("RESET_IS_MANDATORY",1);
                    dialog.dismiss();
                }
            });
            tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
             }
            });
            dialog.show();
        } catch (Exception e){e.printStackTrace();}
    }


    /**
     * Tag used in FileLogger entries from this class.
     */
    private static String TAG=AppUtil.class.getSimpleName();



    // for wms layer legend visibility
    public static void wmsLayerLegendsAlertDialogX(Context context,RfsFilterListener listener) {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setContentView(R.layout.wms_layer_alert_dialog);
            dialog.setCanceledOnTouchOutside(false);
            Button okBtn = (Button) dialog.findViewById(R.id.btn_done);
            TextView tv_close = (TextView) dialog.findViewById(R.id.tv_close);
            // get object of wms layer filter data
            Object object;
            String filterJson = SPref.getString("KEY_WMS_LAYER_FILTER");
            WmsLayersResponse wmsLayersResponse=null;
            Gson gson = new Gson();
            // A JSON parse failure is printed and leaves wmsLayersResponse null.
            try {
                object = gson.fromJson(filterJson, WmsLayersResponse.class);
                wmsLayersResponse = (WmsLayersResponse) object;
            } catch (Exception e) {
                e.printStackTrace();
            }
            ListView layerListView = (ListView)dialog.findViewById(R.id.wms_layer_listview);

            WmsLayerListAdapter adapter = new WmsLayerListAdapter(context,wmsLayersResponse.getWmsLayers());
            layerListView.setAdapter(adapter);

            View.OnClickListener onclickListener = new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    switch (v.getId()){
                        case R.id.btn_done:
                            Object object2;
                            String index;
                            WmsLayersResponse wmsLayersResponse=null;
                            index = SPref.getString("KEY_TEMP_WMS_LAYER_FILTER");
                            // The temporary filter, when present, becomes the saved filter.
                            // Otherwise the previously saved filter is reused unchanged.
                            if(!TextUtils.isEmpty(index))
                            {
                                SPref.setString("KEY_WMS_LAYER_FILTER", index);
                            }
                            else
                            {
                                index = SPref.getString("KEY_WMS_LAYER_FILTER");
                            }
                            Gson gson = new Gson();
                            try {
                                object2 = gson.fromJson(index, WmsLayersResponse.class);
                                wmsLayersResponse = (WmsLayersResponse) object2;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The visible-layer set is rebuilt from scratch each time. With no
                            // layer checked, an empty set is stored.
                            Set<String> layerVisibilitySet = new HashSet<String>();
                            for(MapLayerItem item : wmsLayersResponse.getWmsLayers()) {
                                if(item.isChecked()){
                                    layerVisibilitySet.add(item.getLayerName());
                                }
                            }
                            SPref.setStringSet("KEY_WMS_LAYER_SET_FILTER", layerVisibilitySet);

                            // The listener runs only after the new set is stored, so it sees the
                            // updated layer visibility.
                            listener.saveRFSFilterOptions();
                            dialog.dismiss();
                            break;
                        case R.id.tv_close:
                            dialog.dismiss();
                            break;
                        default:
                            dialog.dismiss();
                            break;

                    }

                }
            };
            okBtn.setOnClickListener(onclickListener);
            tv_close.setOnClickListener(onclickListener);

            dialog.show();
        } catch (Exception e) {
            // Any failure while building or showing the dialog is only logged, and no dialog
            // appears.
            FileLogger.error(TAG, "buildingLegends() Exception :" + e,false);
        }
    }


    /*
    * for marker animation............
    * */
    public  void animateMarker(final MapMarker marker, final LatLng source, final LatLng destination) {
        // The Handler binds to the calling thread's Looper, so this must be called on a thread
        // that has one, normally the main thread.
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        final Interpolator interpolator = new LinearInterpolator();

        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                long duration = 1600;
                // The interpolator is linear, so t is the elapsed fraction of 1600 ms. At 800 ms t
                // is 0.5 and the marker sits midway between source and destination.
                double t = interpolator.getInterpolation((float) elapsed / duration);
                double lat = t * destination.latitude + (1 - t) * source.latitude;
                double lng = t * destination.longitude + (1 - t) * source.longitude;
                marker.setPosition(new LatLng(lat, lng));

                if (t < 1.0) {
                    // Reposts itself about every 16 ms, roughly 60 frames a second, until t
                    // reaches 1. This is about 100 steps over the animation.
                    handler.postDelayed(this, 16);
                }

            }
        });
    }

    /*
    * Error dialog builder
    * */
    public static void errorDialog(Context mContext  ,String title, String message, DialogInterface.OnClickListener onClickListener) {
        // Any exception while building or showing the dialog is swallowed silently.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton("OK", onClickListener);
            builder.create();
            builder.show();
        }catch(Exception e){}
    }
    // For File Uploads..
    public static String createBase64FromFile(String selectedFilePath, Context activity) {
        InputStream is = null;
        try {
            is = new FileInputStream(selectedFilePath);
            byte[] buffer = new byte[10240];
            int len1 = 0;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Base64.DEFAULT breaks output lines every 76 characters. The whole encoded file is
            // held in memory, about 4/3 of its size plus line breaks.
            Base64OutputStream b64os = new Base64OutputStream(bos, Base64.DEFAULT);
            while ((len1 = is.read(buffer)) != -1) {
                b64os.write(buffer, 0, len1);
            }
            // Closing the Base64 stream flushes the last partial group and its padding. Reading
            // bos before this would lose the tail. For example, 3 input bytes become 4 output
            // characters.
            b64os.close();
            return bos.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An empty string is returned both for a missing file and for a read error. Callers cannot
        // tell these apart from an empty file.
        return "";
    }

    public static Bitmap getMarkerIcon(Context context, int markerImage, String userName) {
        View markerLayout = LayoutInflater.from(context).inflate(R.layout.marker_icon, null);
        TextView tvName = (TextView) markerLayout.findViewById(R.id.tv_marker_text);
        tvName.setText(userName);
        TextView tvSq = (TextView) markerLayout.findViewById(R.id.tv_sequence);
        tvSq.setVisibility(View.GONE);
        ImageView markerImageView = (ImageView) markerLayout.findViewById(R.id.iv_marker);
        markerImageView.setImageResource(markerImage);

        // Measuring with UNSPECIFIED lets the layout take its natural size. Layout must run before
        // draw, or the views have no bounds and nothing is rendered.
        markerLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        markerLayout.layout(0, 0, markerLayout.getMeasuredWidth(), markerLayout.getMeasuredHeight());

        // ARGB_8888 keeps the transparent areas of the layout. A zero measured width or height
        // makes createBitmap throw.
        final Bitmap bitmap = Bitmap.createBitmap(markerLayout.getMeasuredWidth(), markerLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        markerLayout.draw(canvas);
        return bitmap;
    }


    public static boolean onClickWhatsApp(PlannerStore planner, Context context) {

        // Creating new intent
        Intent sendIntent;

        PackageManager pm = context.getPackageManager();
        try {

               String mobilePhone=planner.getMobile();
            if (TextUtils.isEmpty(mobilePhone) && isValidPhone(mobilePhone)) {
                sendIntent = pm.getLaunchIntentForPackage("com.whatsapp");
                // getPackageInfo throws NameNotFoundException if the package is absent. The method
                // then returns false before any activity is started.
                pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
                //Check if package exists or not. If not then code
                //in catch block will be called
                context.startActivity(sendIntent);

            }
            else if (!TextUtils.isEmpty(mobilePhone) &&  isValidPhone(mobilePhone)) {

                    // A non-empty, valid number opens a chat with that number through an smsto:
                    // URI limited to that package.
                    Uri smsUri = Uri.parse("smsto:" + mobilePhone);
                    Intent sendIntentx = new Intent(Intent.ACTION_SENDTO, smsUri);
                    sendIntentx.setPackage("com.whatsapp");
                    context.startActivity(sendIntentx);
                } else {
                    sendIntent = pm.getLaunchIntentForPackage("com.whatsapp");
                    pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
                    //Check if package exists or not. If not then code
                    //in catch block will be called
                    context.startActivity(sendIntent);
                }

                return true;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }

    }


    public static boolean onClickWhatsApp(TeamMember member, Context context) {

        // Creating new intent
        Intent sendIntent;

        PackageManager pm = context.getPackageManager();
        try {

            String mobilePhone=member.getMobile();
            // Same flow as the PlannerStore overload, using the member's mobile number.
            if (TextUtils.isEmpty(mobilePhone) && isValidPhone(mobilePhone)) {
                sendIntent = pm.getLaunchIntentForPackage("com.whatsapp");
                pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
                //Check if package exists or not. If not then code
                //in catch block will be called
                context.startActivity(sendIntent);

            }
            else if (!TextUtils.isEmpty(mobilePhone) &&  isValidPhone(mobilePhone)) {

                Uri smsUri = Uri.parse("smsto:" + mobilePhone);
                Intent sendIntentx = new Intent(Intent.ACTION_SENDTO, smsUri);
                sendIntentx.setPackage("com.whatsapp");
                context.startActivity(sendIntentx);
            } else {
                sendIntent = pm.getLaunchIntentForPackage("com.whatsapp");
                pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
                //Check if package exists or not. If not then code
                //in catch block will be called
                context.startActivity(sendIntent);
            }

            return true;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }

    }

    public static String getEngineersTimeSlots(Context context){
        // A fixed slot string, independent of context.
        String text = "10-14";
        return text;
    }

    /**
     * ids 0–4 and 6–12 are mapped. Id 5 and any unknown id return "", so callers must handle an
     * empty label.
     */
    public static String getAttendanceStatusText(int id){
        String text = "";
        if(id == 0){
            text = "Pending with L1";
        }
        else if(id == 1){
            text = "Auto Approved";
        }
        else if(id == 2){
            text = "Approved by L1";
        }
        else if(id == 3){
            text = "Rejected by L1";
        }
        else if(id == 4){
            text = "Rejected by Attendance System";
        }
        else if(id == 6){
            text = "Pending with State Head";
        }
        else if(id == 7){
            text = "Non-Compliant Visit";
        }
        else if(id == 8){
            text = "Rejected by State Head";
        }
        else if(id == 9){
            text = "Approved by State Head";
        }
        else if(id == 10){
            text = "Pending with D2C Lead";
        }
        else if(id == 11){
            text = "Approved by D2C Lead";
        }
        else if(id == 12){
            text = "Rejected by D2C Lead";
        }

        return text;
    }

    /**
     * Must stay in step with getAttendanceStatusText. #E1AD01 is used for pending, #26b67b for
     * approved, and #dc595e for rejected and non-compliant. Unmapped ids return "".
     */
    public static String getAttendanceStatusColor(int id){
        String text = "";
        if(id == 0){
            text = "#E1AD01";
        }
        else if(id == 1){
            text = "#26b67b";
        }
        else if(id == 2){
            text = "#26b67b";
        }
        else if(id == 3){
            text = "#dc595e";
        }
        else if(id == 4){
            text = "#dc595e";
        }
        else if(id == 6){
            text = "#E1AD01";
        }
        else if(id == 7){
            text = "#dc595e";
        }
        else if(id == 8){
            text = "#dc595e";
        }
        else if(id == 9){
            text = "#26b67b";
        }
        else if(id == 10){
            text = "#E1AD01";
        }
        else if(id == 11){
            text = "#26b67b";
        }
        else if(id == 12){
            text = "#dc595e";
        }

        return text;
    }

    /**
     * Always returns false.
     */
    public static boolean isSNDUser(){
        return false;
    }

}
