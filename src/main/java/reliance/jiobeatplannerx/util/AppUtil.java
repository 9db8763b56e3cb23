package reliance.jiobeatplannerx.util;

import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import org.json.JSONObject;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.network.BuildingRfsResponse;
import reliance.jiobeatplannerx.beans.ColorOption;
import reliance.jiobeatplannerx.beans.SortableListItem;
import reliance.jiobeatplannerx.adapter.BuildingRfsAdapter;
import reliance.jiobeatplannerx.interfaces.StringCallback;
import reliance.jiobeatplannerx.network.ApiUrls;

/**
 * App Utility class
 */
public class AppUtil {

    /**
     * Called after the building filter has been written to preferences and before the dialog
     * closes.
     */
    public interface RfsFilterListener {
        void saveRFSFilterOptions();
    }

    public static final int GRANTED = 0;
    public static final int DENIED = 1;
    public static final int BLOCKED = 2;

    private static String TAG = "AppUtil";
    public static int qrAttempts;

    /**
     * Encrypts the JSON request and posts it to the endpoint for the given URL id, with a blocking
     * loader on screen. It reports to the callback with the decrypted response text or with
     * onFailure. The context must be able to show a dialog.
     */
    public static void APICall(Context context, String jsonRequest, HashMap<String, String> params, int URL, StringCallback googleDistanceAPICallback) {
        String URL_API = ApiUrls.addControllerName(URL);
        AppLogger.debug("LocationSyncCheck", "URL- " + URL_API, true);

        // The loader cannot be cancelled by the user. Every callback path dismisses it, and each
        // dismiss checks isShowing first.
        final ProgressDialog loader = new ProgressDialog(context);
        loader.setMessage("Loading...");
        loader.setCancelable(false);
        loader.show();

        String encryptedRequest = null;
        try {
            encryptedRequest = AesCipherUtil.encryptionUtil.encrypt(jsonRequest);
        } catch (NoSuchAlgorithmException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | UnsupportedEncodingException | BadPaddingException | NoSuchPaddingException e) {
            // Checked crypto failures are rethrown unchecked, so the call ends before any request
            // is built while the loader is already showing.
            throw new RuntimeException(e);
        }

        // Use the platform's default trust managers for certificate validation
        TrustManager[] trustManagers = null;
        SSLContext sslContext = null;
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            trustManagers = trustManagerFactory.getTrustManagers();
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
        } catch (Exception e) {
            AppLogger.debug("LocationSyncCheck", "Network exception SSL- " + e.getMessage(), true);
        }

        AppLogger.debug("LocationSyncCheck", "Request- " + jsonRequest, true);

        final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
        OkHttpClient okHttpClient = new OkHttpClient();
        // The client trusts the platform's default CA store. Connect, read and write share the
        // same 45 s limit.
        OkHttpClient client = okHttpClient.newBuilder()
                .sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0])
                .connectTimeout(45, TimeUnit.SECONDS)
                .readTimeout(45, TimeUnit.SECONDS)
                .writeTimeout(45, TimeUnit.SECONDS)
                .build();

        f.a_2.b(URL_API).y(client).w(params).t("data", encryptedRequest).z(h.e.MEDIUM).A("POST_REQUEST").x()
                .o(new k.c() {
                    @Override
                    public void onError(j.a_2 error) {
                        if (loader.isShowing()) {
                            loader.dismiss();
                        }

                        AppLogger.debug("LocationSyncCheck", "Network exception onError- " + error.a() + " " + error.b() + " ", true);

                        googleDistanceAPICallback.onFailure();
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A missing "data" key throws JSONException and ends in onFailure.
                            String encryptedResponse = response.getString("data");

                            // Fails here if the decrypted payload is not valid JSON
                            new JSONObject(AesCipherUtil.encryptionUtil.decrypt(encryptedResponse));

                            // The loader is dismissed only after the JSON check above. A bad
                            // payload reaches the catch, which dismisses it instead.
                            if (loader.isShowing()) {
                                loader.dismiss();
                            }

                            // Only the encrypted form of the response is logged.
                            AppLogger.debug("LocationSyncCheck", "Response- " + encryptedResponse, true);

                            String syncResponse = AesCipherUtil.encryptionUtil.decrypt(encryptedResponse);
                            // The callback gets the decrypted text, not a parsed object. If
                            // onSuccess itself throws, the catch below also calls onFailure.
                            googleDistanceAPICallback.onSuccess(syncResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (loader.isShowing()) {
                                loader.dismiss();
                            }

                            AppLogger.debug("LocationSyncCheck", "Network exception- " + e.getMessage(), true);

                            googleDistanceAPICallback.onFailure();
                        }
                    }
                });
    }

    /**
     * Returns null for a null or empty balance, so callers must handle null.
     */
    public static SortableListItem addWalletBalanceDetail(String walletBalance) {
        SortableListItem sortableListItem = null;

        if (!TextUtils.isEmpty(walletBalance)) {
            sortableListItem = new SortableListItem();

            sortableListItem.setFooter(false);
            sortableListItem.setHeader(false);
            sortableListItem.setItemName("Wallet Balance");
            sortableListItem.setValue("Rs. " + walletBalance);
            sortableListItem.setItemOrder(0);
        }

        return sortableListItem;
    }

    /**
     * When source is 1, only the pending row is shown. Any other value shows approved, rejected,
     * pending and appx. The star row is always hidden.
     */
    public static void attendanceLegendsAlertDialog(Context context, int source) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.attendance_legend_alert);
        dialog.setCanceledOnTouchOutside(true);

        Button btn_done = (Button) dialog.findViewById(R.id.btn_done);
        TextView tv_close = (TextView) dialog.findViewById(R.id.tv_close);

        if (source == 1) {
            dialog.findViewById(R.id.ll_approved).setVisibility(View.GONE);
            dialog.findViewById(R.id.ll_rejected).setVisibility(View.GONE);
            dialog.findViewById(R.id.ll_star).setVisibility(View.GONE);
            dialog.findViewById(R.id.ll_pending).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.ll_appx).setVisibility(View.GONE);
        } else {
            dialog.findViewById(R.id.ll_approved).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.ll_rejected).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.ll_pending).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.ll_appx).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.ll_star).setVisibility(View.GONE);
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = v.getId();
                // Both branches dismiss, so any click closes the dialog.
                if (i == R.id.btn_done || i == R.id.tv_close) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }

            }
        };


        btn_done.setOnClickListener(onClickListener);
        tv_close.setOnClickListener(onClickListener);
        dialog.show();
    }

    /**
     * Shows the attendance restriction alert. Back and outside touches cannot close it. Cancel
     * dismisses it, and Proceed runs only the caller's listener.
     */
    public static void attendanceRestriction(Context context, View.OnClickListener buttonClick) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.confirm_alert_error);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Button btn_done = (Button) dialog.findViewById(R.id.btn_done);
        // Both buttons carry the dialog as their tag, so a caller's listener can dismiss it
        // through getTag.
        btn_done.setTag(dialog);
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        btn_cancel.setTag(dialog);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_msg = (TextView) dialog.findViewById(R.id.tv_msg);
        tv_title.setText(context.getString(R.string.alert_title));
        tv_msg.setText(context.getString(R.string.attendance_restriction));
        Typeface face = getCnnSansThinTypeface(context);
        Typeface face_OpensansBoldTypeface = getOpenSansBoldTypeface(context);
        tv_title.setTypeface(face_OpensansBoldTypeface);
        tv_msg.setTypeface(face);
        btn_done.setTypeface(face_OpensansBoldTypeface);
        btn_done.setText("Proceed");
        btn_cancel.setTypeface(face_OpensansBoldTypeface);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_done.setOnClickListener(buttonClick);

        dialog.show();
    }

    /**
     * Both buttons run only the caller's listeners and neither closes the dialog itself. The
     * dialog is returned so the caller can dismiss it. The message text comes from the layout.
     */
    public static Dialog batteryOptimization(Context context, View.OnClickListener buttonClick, View.OnClickListener cancelClick) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.confirm_battery_optimization);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Button btn_done = (Button) dialog.findViewById(R.id.btn_done);
        btn_done.setTag(dialog);
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        btn_cancel.setTag(dialog);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_msg = (TextView) dialog.findViewById(R.id.tv_msg);
        tv_title.setText(context.getString(R.string.alert_title));
        Typeface face = getCnnSansThinTypeface(context);
        Typeface face_OpensansBoldTypeface = getOpenSansBoldTypeface(context);
        tv_title.setTypeface(face_OpensansBoldTypeface);
        tv_msg.setTypeface(face);
        btn_done.setTypeface(face_OpensansBoldTypeface);
        btn_cancel.setTypeface(face_OpensansBoldTypeface);
        btn_done.setOnClickListener(buttonClick);
        btn_cancel.setOnClickListener(cancelClick);
        dialog.show();
        return dialog;
    }

    /**
     * Returns null when reflection fails; the error is only printed.
     */
    private static LinkedHashMap<String, Object> beanToMap(Object object) {
        LinkedHashMap<String, Object> body = null;

        try {
            body = DeepMapUtil.deepToMap(object);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return body;
    }

    /**
     * Shows the beat status legend. Touching outside, Done or close dismisses it.
     */
    public static void beatListLegendsAlertDialog(Context context) {
        Resources resources = context.getResources();
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.legends_dialog);
        dialog.setCanceledOnTouchOutside(true);

        Button btn_done = (Button) dialog.findViewById(R.id.btn_done);
        TextView tv_close = (TextView) dialog.findViewById(R.id.tv_close);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = v.getId();
                if (i == R.id.btn_done || i == R.id.tv_close) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }

            }
        };

        btn_done.setOnClickListener(onClickListener);
        tv_close.setOnClickListener(onClickListener);
        Typeface cnnSansQARegularTypeface = AppUtil.getCnnPoppinsRegular(context);
        Typeface cnnSansQAMediumTypeface = AppUtil.getCnnPoppinsMedium(context);

        /* Find Views */
        TextView tvNotVisited = dialog.findViewById(R.id.tv_not_visited);
        TextView tvTitle = dialog.findViewById(R.id.title);
        TextView tvVisited = dialog.findViewById(R.id.tv_visited);
        TextView tvInside = dialog.findViewById(R.id.tv_checked_in);
        TextView tvInsideRadius = dialog.findViewById(R.id.tv_inside_radius);
        View statusVisited = dialog.findViewById(R.id.statusVisited);
        View statusCheckedIn = dialog.findViewById(R.id.statusCheckedIn);
        View statusInside = dialog.findViewById(R.id.statusInside);
        View statusNotVisited = dialog.findViewById(R.id.statusNotVisited);

        /* Extract values */
        int isColor = resources.getColor(R.color.inside_radius);
        int notVisitedColor = resources.getColor(R.color.not_visited);
        int checkedInColor = resources.getColor(R.color.checked_in);
        int visitedColor = resources.getColor(R.color.visited);

        /* Set Text and Colors */
        tvTitle.setTypeface(cnnSansQAMediumTypeface);
        tvNotVisited.setTypeface(cnnSansQARegularTypeface);
        tvInsideRadius.setTypeface(cnnSansQARegularTypeface);
        tvInside.setTypeface(cnnSansQARegularTypeface);
        tvVisited.setTypeface(cnnSansQARegularTypeface);

        // The row ids and labels do not line up: the not-visited row shows "Assigned" in the
        // inside-radius color, the inside-radius row shows "In progress" in the checked-in color,
        // and the checked-in row shows "Pending" in the not-visited color. Changing one color
        // resource therefore recolors a differently named row.
        tvNotVisited.setTextColor(isColor);
        statusNotVisited.setBackgroundColor(isColor);
        tvNotVisited.setText("Assigned");

        tvInsideRadius.setTextColor(checkedInColor);
        statusInside.setBackgroundColor(checkedInColor);
        tvInsideRadius.setText("In progress");

        tvInside.setTextColor(notVisitedColor);
        statusCheckedIn.setBackgroundColor(notVisitedColor);
        tvInside.setText("Pending");

        tvVisited.setTextColor(visitedColor);
        statusVisited.setBackgroundColor(visitedColor);
        tvVisited.setText("Completed");

        dialog.show();
    }

    /**
     * Shows five fixed RFS checkboxes, preloaded from KEY_BUILDING_LAYER_FILTER. Only Done saves;
     * close and any other click discard changes. The dialog cannot be closed by touching outside.
     */
    public static void buildingLegendsAlertDialog(Context context, RfsFilterListener callback) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.building_legend_dialog);
        dialog.setCanceledOnTouchOutside(false);

        Button btn_done = (Button) dialog.findViewById(R.id.btn_done);
        TextView tv_close = (TextView) dialog.findViewById(R.id.tv_close);
        CheckBox cb_field_rfs = dialog.findViewById(R.id.cb_field_rfs);
        CheckBox cb_otb_rfs = dialog.findViewById(R.id.cb_otb_rfs);
        CheckBox cb_stwo_rfs = dialog.findViewById(R.id.cb_stwo_rfs);
        CheckBox cb_near_rfs = dialog.findViewById(R.id.cb_near_rfs);
        CheckBox cb_others_rfs = dialog.findViewById(R.id.cb_others_rfs);

        // A null or empty saved set leaves every box unchecked.
        Set<String> selectedColors = SPref.getStringSet("KEY_BUILDING_LAYER_FILTER");
        if (selectedColors != null && selectedColors.size() > 0) {
            for (String item : selectedColors) {
                // Matching ignores case, but the saves below add and remove these exact spellings.
                if (item.equalsIgnoreCase("Field RFS")) {
                    cb_field_rfs.setChecked(true);
                } else if (item.equalsIgnoreCase("OTB_RFS")) {
                    cb_otb_rfs.setChecked(true);
                } else if (item.equalsIgnoreCase("S2_RFS")) {
                    cb_stwo_rfs.setChecked(true);
                } else if (item.equalsIgnoreCase("Near RFS")) {
                    cb_near_rfs.setChecked(true);
                } else if (item.equalsIgnoreCase("Others")) {
                    cb_others_rfs.setChecked(true);
                }
            }
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = v.getId();
                if (i == R.id.btn_done) {
                    // The stored set is re-read and edited in place. Entries other than the five
                    // names below stay in it.
                    Set<String> selectedColors = SPref.getStringSet("KEY_BUILDING_LAYER_FILTER");
                    if (cb_field_rfs.isChecked()) {
                        selectedColors.add("Field RFS");
                    } else {
                        selectedColors.remove("Field RFS");
                    }

                    if (cb_otb_rfs.isChecked()) {
                        selectedColors.add("OTB_RFS");
                    } else {
                        selectedColors.remove("OTB_RFS");
                    }

                    if (cb_stwo_rfs.isChecked()) {
                        selectedColors.add("S2_RFS");
                    } else {
                        selectedColors.remove("S2_RFS");
                    }

                    if (cb_near_rfs.isChecked()) {
                        selectedColors.add("Near RFS");
                    } else {
                        selectedColors.remove("Near RFS");
                    }

                    if (cb_others_rfs.isChecked()) {
                        selectedColors.add("Others");
                    } else {
                        selectedColors.remove("Others");
                    }

                    // The filter is stored before the callback runs, so the listener reads the new
                    // selection.
                    SPref.setStringSet("KEY_BUILDING_LAYER_FILTER", selectedColors);

                    callback.saveRFSFilterOptions();

                    dialog.dismiss();
                } else if (i == R.id.tv_close) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        };
        btn_done.setOnClickListener(onClickListener);
        tv_close.setOnClickListener(onClickListener);

        dialog.show();
    }

    /**
     * Shows the RFS filter as a list built from the JSON saved under
     * KEY_BUILDING_RFS_LAYER_FILTER. On Done, the checked names become KEY_BUILDING_LAYER_FILTER.
     */
    public static void buildingLegendsAlertDialogX(Context context, RfsFilterListener callback) {
        // Setup failures are logged and the dialog is simply not shown. Clicks run later, outside
        // this try.
        try {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.building_rfs_alert_dialog);
            dialog.setCanceledOnTouchOutside(false);
            Button btn_done = (Button) dialog.findViewById(R.id.btn_done);
            TextView tv_close = (TextView) dialog.findViewById(R.id.tv_close);
            String rfsList = SPref.getString("KEY_BUILDING_RFS_LAYER_FILTER");
            Gson gson = new Gson();
            BuildingRfsResponse buildingRfsResponse = null;
            try {
                buildingRfsResponse = gson.fromJson(rfsList, BuildingRfsResponse.class);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // If the stored list is missing or fails to parse, the response stays null. The
            // resulting exception is caught by the outer handler, which logs it, and no dialog is
            // shown.
            BuildingRfsAdapter buildingRfsAdapter = new BuildingRfsAdapter(context, buildingRfsResponse.getBuildingRFS());
            ListView buildingRfsListView = (ListView) dialog.findViewById(R.id.building_rfs_listview);
            buildingRfsListView.setAdapter(buildingRfsAdapter);
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int i = v.getId();

                    if (i == R.id.btn_done) {
                        // A non-empty temporary filter replaces the saved one. Otherwise the saved
                        // filter is parsed again, so pressing Done without changes re-saves the
                        // current selection.
                        String tempFilter = SPref.getString("KEY_TEMP_BUILDING_RFS_LAYER_FILTER");
                        if (!TextUtils.isEmpty(tempFilter)) {
                            SPref.setString("KEY_BUILDING_RFS_LAYER_FILTER", tempFilter);
                        } else {
                            tempFilter = SPref.getString("KEY_BUILDING_RFS_LAYER_FILTER");
                        }
                        Gson gson = new Gson();
                        BuildingRfsResponse buildingRfsResponse = null;
                        try {
                            buildingRfsResponse = gson.fromJson(tempFilter, BuildingRfsResponse.class);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        Set<String> selectedRfsList = new HashSet<>();
                        // The set is rebuilt from scratch, so only checked entries are saved. The
                        // other building dialog instead edits the stored set in place and keeps
                        // names it does not know.
                        for (ColorOption rfs : buildingRfsResponse.getBuildingRFS()) {
                            if (rfs.isChecked()) {
                                selectedRfsList.add(rfs.getRfsName());
                            }
                        }
                        SPref.setStringSet("KEY_BUILDING_LAYER_FILTER", selectedRfsList);
                        callback.saveRFSFilterOptions();
                        dialog.dismiss();
                    } else if (i == R.id.tv_close) {
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                    }
                }
            };
            btn_done.setOnClickListener(onClickListener);
            tv_close.setOnClickListener(onClickListener);
            dialog.show();
        } catch (Exception exception) {
            AppLogger.error(TAG, "buildingLegends() Exception :" + exception, false);
        }
    }

    /**
     * A null context does nothing. Otherwise every notification this app has posted is cancelled,
     * and failures are only printed.
     */
    public static void cancelNotification(Context context) {
        if (context != null)
            try {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancelAll();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
    }

    /**
     * Shows a non-cancelable alert with the given title and message. Both buttons are tagged with
     * the dialog for the caller's listeners.
     */
    public static void captureImageConfirmAlert(Context context, String title, String msg, View.OnClickListener buttonClick, View.OnClickListener buttonCapture
            , boolean walkThrough) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.captureimage_confirmation_alert);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle(title);
        dialog.setCancelable(false);
        Button btn_done = (Button) dialog.findViewById(R.id.btn_done);
        btn_done.setTag(dialog);
        Button markAttendance = (Button) dialog.findViewById(R.id.btn_capture_image);
        markAttendance.setTag(dialog);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_msg = (TextView) dialog.findViewById(R.id.tv_msg);
        tv_title.setText(title);
        tv_msg.setText(msg);
        Typeface face = getCnnSansThinTypeface(context);
        Typeface face_OpensansBoldTypeface = getOpenSansBoldTypeface(context);
        tv_title.setTypeface(face_OpensansBoldTypeface);
        tv_msg.setTypeface(face);
        btn_done.setTypeface(face_OpensansBoldTypeface);
        markAttendance.setTypeface(face_OpensansBoldTypeface);
        // In walkthrough mode the capture button is hidden.
        if (walkThrough) {
            markAttendance.setVisibility(View.GONE);
        }
        btn_done.setOnClickListener(buttonClick);
        // A null capture listener leaves that button without a click handler.
        if (buttonCapture != null) {
            markAttendance.setOnClickListener(buttonCapture);
        }
        dialog.show();
    }
}
