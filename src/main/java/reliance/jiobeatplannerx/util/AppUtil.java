/*
 * Collects the app's static helpers in one class: dialog builders, map-marker bitmap renderers,
 * typeface loaders, form-data string encoders, preference-backed feature checks, alarm and
 * notification setup, and logout. Most helpers read or write SPref under string keys, so they
 * share state with any other code that uses the same keys; apart from qrAttempts the class keeps
 * no state of its own. The dialog helpers inflate a layout, style its views with typefaces loaded
 * from assets, attach the caller's listeners and show it, so they need a live UI Context. The
 * network helper encrypts the request body with AesCipherUtil and decrypts the reply before
 * passing it to a callback. Logout stops services and clears preferences and database tables in a
 * fixed order, then restarts at the splash screen.
 */
package reliance.jiobeatplannerx.util;

import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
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
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import org.json.JSONObject;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.network.BuildingRfsResponse;
import reliance.jiobeatplannerx.beans.ColorOption;
import reliance.jiobeatplannerx.beans.SortableListItem;
import reliance.jiobeatplannerx.adapter.BuildingRfsAdapter;
import reliance.jiobeatplannerx.interfaces.StringCallback;
import reliance.jiobeatplannerx.network.ApiUrls;
import android.app.Activity;
import android.widget.ImageView;
import com.google.android.gms.common.GoogleApiAvailability;
import reliance.jiobeatplannerx.beans.network.VisitActionRequest;
import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.beans.network.FormTemplateResponse;
import reliance.jiobeatplannerx.ui.StoresListNMapActivity;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.media.ExifInterface;
import android.util.Base64;
import android.util.Log;
import android.widget.SearchView;
import com.google.android.gms.maps.model.LatLng;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import reliance.jiobeatplannerx.beans.SalesStocksData;
import reliance.jiobeatplannerx.control.ServerConfig;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import androidx.core.content.ContextCompat;
import com.makeramen.roundedimageview.RoundedImageView;
import java.math.BigDecimal;
import java.math.RoundingMode;
import reliance.jiobeatplannerx.beans.FeaturedConfigData;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View.OnClickListener;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import com.google.gson.JsonSyntaxException;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.MapLayerItem;
import reliance.jiobeatplannerx.beans.network.EventAlertResponse;
import reliance.jiobeatplannerx.beans.network.LoginResponse;
import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.views.CustomToast;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import reliance.jiobeatplannerx.beans.AttendanceTime;
import reliance.jiobeatplannerx.beans.network.ImeiRequest;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.classes.NetResponse;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.interfaces.FilterListener;
import reliance.jiobeatplannerx.receiver.NotificationReciever;
import reliance.jiobeatplannerx.service.LocationService;
import reliance.jiobeatplannerx.ui.BaseActivity;
import reliance.jiobeatplannerx.ui.SplashActivity2;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.content.res.ColorStateList;
import android.graphics.drawable.LayerDrawable;
import android.media.RingtoneManager;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.Toast;
import notify.NotificationChannelFactory;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Random;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.DataCollector;
import reliance.jiobeatplannerx.beans.NotificationData;
import reliance.jiobeatplannerx.beans.network.BuEmpRequest;
import reliance.jiobeatplannerx.beans.network.DeviceInfoRequest;
import reliance.jiobeatplannerx.beans.network.DeviceInfoRequest2;
import reliance.jiobeatplannerx.database.DbTable;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.interfaces.ConfirmationListener;
import android.widget.ProgressBar;
import reliance.jiobeatplannerx.database.PlannerDatabaseManager;
import reliance.jiobeatplannerx.threads.ImageLoader;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.util.Base64OutputStream;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import java.io.FileNotFoundException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.google.android.gms.maps.model.Marker;
import reliance.jiobeatplannerx.adapter.WmsLayerListAdapter;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.TeamMember;
import reliance.jiobeatplannerx.beans.network.WmsLayersResponse;
import reliance.jiobeatplannerx.ui.LoginActivity;
import reliance.jiobeatplannerx.ui.QRScannerActivity;

/**
 * App Utility class
 *
 * Static helpers whose state lives in SPref under keys built from detail type names. The key
 * formats below must stay in step with the code that writes those keys.
 *
 * Static helpers that build and show the app's dialogs and the store-info slide animations; every
 * method needs a live Context.
 */
public class AppUtil {

    /**
     * Called after the building filter has been written to preferences and before the dialog
     * closes.
     *
     * Called after the layer filter has been saved, so the implementer can apply it.
     */
    public interface RfsFilterListener {
        /**
         * Called by buildingLegendsAlertDialog, buildingLegendsAlertDialogX and
         * wmsLayerLegendsAlertDialogX only when the user taps Done, after the matching SPref
         * string set has been rewritten. Closing the dialog with the close text or any other click
         * never calls it, so an implementer can treat each call as "a new selection was saved".
         */
        void saveRFSFilterOptions();
    }

    /**
     * These match the literal 0, 1 and 2 that getPermissionStatus returns, so callers can compare
     * its result against these names. If a value changes here, the literals in getPermissionStatus
     * must change with it, or the names and the results stop lining up.
     */
    public static final int GRANTED = 0;
    public static final int DENIED = 1;
    public static final int BLOCKED = 2;

    /**
     * Posts an encrypted JSON request to the endpoint for the given id and reports the decrypted
     * reply through the callback. A non-cancelable progress dialog covers the screen for the whole
     * call and is dismissed before the callback runs on each completion path. The body is sent as
     * one form field, "data", holding AesCipherUtil's ciphertext of jsonRequest, and the params
     * map is sent as HTTP headers.
     */
    public static void APICall(Context context, String jsonRequest, HashMap<String, String> params, int URL, StringCallback googleDistanceAPICallback) {
        // ApiUrls.addControllerName turns the numeric id into the full endpoint string. That same
        // string is logged and then posted to.
        String URL_API = ApiUrls.addControllerName(URL);
        AppLogger.debug("LocationSyncCheck", "URL- " + URL_API, true);

        // The loader is shown before any other work starts, so every exit path below has to
        // dismiss it. setCancelable(false) keeps the back button from closing it while the request
        // runs.
        final ProgressDialog loader = new ProgressDialog(context);
        loader.setMessage("Loading...");
        loader.setCancelable(false);
        loader.show();

        String encryptedRequest = null;
        try {
            // Encryption happens before the request is built. Any cryptographic exception is
            // rethrown as a RuntimeException to the caller, and neither callback method is invoked
            // in that case.
            encryptedRequest = AesCipherUtil.encryptionUtil.encrypt(jsonRequest);
        } catch (NoSuchAlgorithmException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | UnsupportedEncodingException | BadPaddingException | NoSuchPaddingException e) {
            throw new RuntimeException(e);
        }

        // Use the platform's default trust managers for certificate validation
        TrustManager[] trustManagers = null;
        SSLContext sslContext = null;
        try {
            // Initialising the factory with a null KeyStore loads the platform's default trust
            // anchors, and the resulting trust managers seed a TLS context. OkHttp needs both the
            // socket factory and its matching X509TrustManager, which is why trustManagers[0] is
            // kept and passed to the builder below.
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
        // Each call builds its own client with 45-second connect, read and write timeouts and the
        // TLS setup above, so no other request changes these settings.
        OkHttpClient okHttpClient = new OkHttpClient();
        OkHttpClient client = okHttpClient.newBuilder()
                .sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0])
                .connectTimeout(45, TimeUnit.SECONDS)
                .readTimeout(45, TimeUnit.SECONDS)
                .writeTimeout(45, TimeUnit.SECONDS)
                .build();

        // The request goes through AndroidNetworking with MEDIUM priority and the tag
        // "POST_REQUEST". Every call made through this method uses the same tag. The reply is
        // expected to be a JSON object.
        AndroidNetworking.post(URL_API).setOkHttpClient(client).addHeaders(params).addBodyParameter("data", encryptedRequest).setPriority(Priority.MEDIUM).setTag("POST_REQUEST").build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onError(ANError error) {
                        // The isShowing check keeps the dismiss from acting on a loader that is no
                        // longer showing.
                        if (loader.isShowing()) {
                            loader.dismiss();
                        }

                        AppLogger.debug("LocationSyncCheck", "Network exception onError- " + error.getErrorBody() + " " + error.getErrorCode() + " ", true);

                        // Transport and HTTP errors reach the caller only as onFailure, with no
                        // details. The error body and code go to the log only.
                        googleDistanceAPICallback.onFailure();
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // The server wraps its reply in a JSON object whose "data" field holds
                            // ciphertext. If the field is missing, getString throws into the catch
                            // below and the caller gets onFailure.
                            String encryptedResponse = response.getString("data");

                            // Fails here if the decrypted payload is not valid JSON
                            new JSONObject(AesCipherUtil.encryptionUtil.decrypt(encryptedResponse));

                            if (loader.isShowing()) {
                                loader.dismiss();
                            }

                            AppLogger.debug("LocationSyncCheck", "Response- " + encryptedResponse, true);

                            // A second decryption produces the string handed to the caller.
                            // onSuccess receives the decrypted JSON text, not a parsed object, so
                            // the caller parses it again.
                            String syncResponse = AesCipherUtil.encryptionUtil.decrypt(encryptedResponse);
                            googleDistanceAPICallback.onSuccess(syncResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (loader.isShowing()) {
                                loader.dismiss();
                            }

                            AppLogger.debug("LocationSyncCheck", "Network exception- " + e.getMessage(), true);

                            // Every failure after the response arrives ends here as onFailure:
                            // decryption errors, invalid JSON, and also any exception thrown from
                            // inside the caller's own onSuccess, because that call sits inside
                            // this try block.
                            googleDistanceAPICallback.onFailure();
                        }
                    }
                });
    }

    /**
     * Returns null for a null or empty balance, so callers must null-check before adding the row.
     * Otherwise it builds a plain row (neither header nor footer) with item order 0. For example,
     * "250.50" becomes a row named Wallet Balance with the value "Rs. 250.50".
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
     * Shows the attendance legend. source 1 shows only the pending row; any other value shows the
     * approved, rejected, pending and ll_appx rows. The star row is hidden in both cases. Tapping
     * outside the dialog dismisses it, and so do the two wired buttons.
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

        // Both branches dismiss, so any click on a wired view closes the dialog. Only btn_done and
        // tv_close are given this listener.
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
        dialog.show();
    }

    /**
     * Shows a non-cancelable alert with the attendance restriction message. Cancel dismisses it
     * here. Proceed only runs the caller's listener and does not dismiss, so that listener has to
     * close the dialog itself; it can reach the dialog through the clicked button's tag.
     */
    public static void attendanceRestriction(Context context, View.OnClickListener buttonClick) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.confirm_alert_error);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Button btn_done = (Button) dialog.findViewById(R.id.btn_done);
        // Each button carries the dialog as its tag. An outside listener can call getTag on the
        // clicked view, cast the result to Dialog and dismiss it.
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
     * Works like attendanceRestriction, but both buttons run caller listeners and the dialog is
     * returned, so the caller can dismiss it directly or through either button's tag. The message
     * text comes from the layout, since tv_msg is only restyled here.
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
     * Turns a bean into an insertion-ordered map through DeepMapUtil. Any exception is printed and
     * null is returned. createAnalyticsData relies on its own try block to absorb the failure that
     * a null map then causes.
     */
    private static LinkedHashMap<String, Object> beanToMap(Object object) {
        LinkedHashMap<String, Object> body = null;

        try {
            body = DeepMapUtil.deepToMap(object);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return body;
    }

    /**
     * Reuses the legends_dialog layout but relabels its four rows, so the labels set here differ
     * from what the view ids suggest. For example, tv_not_visited shows "Assigned" in the
     * inside_radius color. Any click on a wired view, or a tap outside, dismisses it.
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

        // Pairings as set here: tv_not_visited uses the inside_radius color and reads Assigned;
        // tv_inside_radius uses checked_in and reads In progress; tv_checked_in uses not_visited
        // and reads Pending; tv_visited uses visited and reads Completed. Each status swatch gets
        // the same color as its label.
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
     * Lets the user choose which of five fixed building RFS categories to show. The current choice
     * is read from the string set "KEY_BUILDING_LAYER_FILTER" and written back to the same key on
     * Done. Loading compares names ignoring case, but saving writes the exact literals, so the
     * names in both places must stay identical.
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

        // Only the five known names tick a box. Any other entry in the stored set is ignored here
        // but stays in the set when it is saved.
        Set<String> selectedColors = SPref.getStringSet("KEY_BUILDING_LAYER_FILTER");
        if (selectedColors != null && selectedColors.size() > 0) {
            for (String item : selectedColors) {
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
                    // Starts from the stored set and adds or removes each of the five names
                    // according to its checkbox. Entries written under this key by other code
                    // survive the save.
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

                    // The set is written before the listener runs, so saveRFSFilterOptions already
                    // sees the new selection.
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
     * List-based variant. The options come from JSON stored under "KEY_BUILDING_RFS_LAYER_FILTER",
     * parsed into BuildingRfsResponse and shown through BuildingRfsAdapter. On Done, a non-empty
     * "KEY_TEMP_BUILDING_RFS_LAYER_FILTER" replaces the stored JSON, and the names of the checked
     * options become the new "KEY_BUILDING_LAYER_FILTER" set, replacing the old set rather than
     * merging with it. Any exception while the dialog is being built is logged, and no dialog is
     * shown.
     */
    public static void buildingLegendsAlertDialogX(Context context, RfsFilterListener callback) {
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
                // If parsing fails, buildingRfsResponse stays null. The adapter construction below
                // then throws, the outer catch logs it, and the dialog never appears.
                buildingRfsResponse = gson.fromJson(rfsList, BuildingRfsResponse.class);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            BuildingRfsAdapter buildingRfsAdapter = new BuildingRfsAdapter(context, buildingRfsResponse.getBuildingRFS());
            ListView buildingRfsListView = (ListView) dialog.findViewById(R.id.building_rfs_listview);
            buildingRfsListView.setAdapter(buildingRfsAdapter);
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int i = v.getId();

                    if (i == R.id.btn_done) {
                        // The temp key takes priority. When it is empty, the stored JSON is parsed
                        // again unchanged.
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
                        // A new set is built, so categories that are unchecked or missing from the
                        // JSON drop out of the filter. buildingLegendsAlertDialog works
                        // differently: it edits the stored set in place.
                        Set<String> selectedRfsList = new HashSet<>();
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
     * Clears every notification this app has posted. A null context does nothing, and any failure
     * from the system service is printed and ignored.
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
     * Two-button alert that cannot be cancelled. walkThrough hides the capture button, and a null
     * buttonCapture leaves that button with no listener. Neither listener is wrapped here, so
     * closing the dialog is up to them, using the dialog stored in each button's tag.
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
        if (walkThrough) {
            markAttendance.setVisibility(View.GONE);
        }
        btn_done.setOnClickListener(buttonClick);
        if (buttonCapture != null) {
            markAttendance.setOnClickListener(buttonCapture);
        }
        dialog.show();
    }

    /**
     * msg becomes the title and msg1 the body text. Cancel always dismisses here; OK only runs the
     * caller's listener, which must close the dialog through the button tag if needed.
     */
    public static void checkInOutRestrictionDialog(Context _context, View.OnClickListener listener, String msg, String msg1) {
        final Dialog dialog = new Dialog(_context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.confirm_alert_error);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        Button btn = (Button) dialog.findViewById(R.id.btn_done);
        btn.setTag(dialog);

        Button cancelbtn = (Button) dialog.findViewById(R.id.btn_cancel);
        cancelbtn.setTag(dialog);

        TextView title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_msg = (TextView) dialog.findViewById(R.id.tv_msg);

        title.setText(msg);
        tv_msg.setText(msg1);

        Typeface typeSemibold = getCnnPoppinsSemiBold(_context);
        Typeface typeRegular = getCnnPoppinsRegular(_context);

        title.setTypeface(typeSemibold);
        tv_msg.setTypeface(typeRegular);
        btn.setTypeface(typeRegular);
        cancelbtn.setTypeface(typeRegular);

        cancelbtn.setVisibility(View.VISIBLE);
        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn.setText("OK");
        btn.setOnClickListener(listener);
        dialog.show();


    }

    /**
     * True while the current time has not passed the stored location time plus the stored buffer,
     * both in milliseconds. For example, a fix stored at T with a buffer of 120000 counts as valid
     * up to and including T plus 120 seconds.
     */
    public static boolean checkLastLocationValidity() {
        long curTime = System.currentTimeMillis();
        long lastTime = SPref.getLong("KEY_LAST_LOCATION_DATETIME") + SPref.getLong("KEY_LAST_LOCATION_BUFFER_TIME");
        if (curTime <= lastTime) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true only when Google Play services report code 0 (available). For a problem the
     * user can resolve, it shows the library's error dialog with request code 9000, and the
     * hosting activity gets the outcome under that code. Other problems are only logged. Both
     * failure cases return false.
     */
    private static boolean checkPlayServices(final Activity act) {
        final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
        GoogleApiAvailability mPlayServicesChecker = GoogleApiAvailability.getInstance();
        int code = mPlayServicesChecker.isGooglePlayServicesAvailable(act);
        // 0 means the services are available
        if (code != 0) {
            if (mPlayServicesChecker.isUserResolvableError(code)) {
                mPlayServicesChecker.getErrorDialog(act, code, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                AppLogger.info(TAG, "This device is not supported.", false);
            }
            return false;
        }
        return true;
    }

    /**
     * True when QR is enabled, mandatory for beats, enabled for check-in and the store type is 1.
     */
    public static boolean checkQrCodeForBeatStoreType(int trackingType) {
        // All three flags must equal exactly 1, and the tracking type must be 1. Any other stored
        // value counts as disabled.
        if (SPref.getInt("KEY_IS_QR_ENABLED") == 1 && SPref.getInt("KEY_IS_QR_BEAT_MANDATORY") == 1) {
            if (SPref.getInt("KEY_IS_QR_CHECKIN_ENABLED") == 1) {
                if (trackingType == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when a QR scan is required for a self report-in check-in or check-out.
     */
    public static boolean checkScannerSelf(int trackingType, int visitType) {
        if (SPref.getInt("KEY_IS_QR_ENABLED") == 1) {
            // The self-report-in mandatory flag gates both check-in and check-out. For any visit
            // type other than self report-in, the method returns false whatever the check-in and
            // check-out flags say.
            if (SPref.getInt("KEY_IS_QR_SELFREPORTIN_MANDATORY") == 1 && visitType == VisitActionRequest.VISIT_TYPE_SELFREPORTIN) {
                if (SPref.getInt("KEY_IS_QR_CHECKIN_ENABLED") == 1) {
                    if (trackingType == FrRequestFactory.CHECKIN) {
                        return true;
                    }
                }
                if (SPref.getInt("KEY_IS_QR_CHECKOUT_ENABLED") == 1) {
                    // Both CHECKOUT and CHECKOUT_IMAGE count as check-out, the same pairing
                    // startScanner uses.
                    if (trackingType == FrRequestFactory.CHECKOUT || trackingType == FrRequestFactory.CHECKOUT_IMAGE) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Shows one of two legend images: clegend 1 selects the first drawable and any other value the
     * second. Tapping outside or the close text dismisses it.
     */
    public static void claimLegendsAlertDialog(Context mContext, int clegend) {
        mContext.getResources();
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.claim_legends_dialog);
        dialog.setCanceledOnTouchOutside(true);
        TextView tv_close = (TextView) dialog.findViewById(R.id.tv_close);
        ImageView iv=(ImageView) dialog.findViewById(R.id.iv);
        if(clegend==1) iv.setImageResource(R.drawable.clegend);
        else iv.setImageResource(R.drawable.clegend2);

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_close: {
                        dialog.dismiss();
                        break;
                    }
                    default:
                        dialog.dismiss();
                        break;
                }
            }
        });

        dialog.show();
    }

    /**
     * Restores the stored form templates of the given detail type into their temp slots,
     * then clears the saved values, signatures and images of that detail type.
     */
    public static void clearFormData(String detailType) {
        // Every branch below follows one pattern. It reads the detail type's form-list JSON, then
        // for each form and each page restores the stored template into a temp slot whose key ends
        // in a suffix for that type. Only the source of the list and the suffix differ between
        // branches.
        if (detailType == "BUILDING_DETAILS") {
            // The preference key is itself a string resource, so the stored list is found under
            // the resource's text, not under its numeric id.
            String buildingForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.building_forms));

            // An empty stored list skips the restore, but the clearing at the end of the method
            // still runs.
            if (!buildingForms.equals("")) {

                Gson gson = new Gson();

                FormList formList = gson.fromJson(buildingForms, FormList.class);

                for (int i = 0; i < formList.getForms().size(); i++) {

                    // Pages are numbered from 1 in the keys. A form named "Survey" with 2 pages is
                    // looked up as "Survey1" and "Survey2".
                    for (int j = 0; j < formList.getForms().get(i).getFormPages(); j++) {

                        // Only pages whose persistent template JSON is non-empty are restored.
                        // Each one is parsed as FormTemplateResponse and its template is stored,
                        // for example under "Survey1_TEMPLATE_TEMP_BUILDING_DATA".
                        if (!SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)).equals("")) {

                            SPref.setFormTemplateTempData(formList.getForms().get(i).getFormName() + (j + 1) + "_TEMPLATE_TEMP_BUILDING_DATA", gson.fromJson(SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)), FormTemplateResponse.class).getTemplate());

                        }
                    }
                }
            }
        } else if (detailType == "OFFICE_DETAILS") {
            // Same restore as the building branch, reading the office_forms list and writing keys
            // that end in _TEMPLATE_TEMP_OFFICE_DATA.
            String buildingForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.office_forms));

            if (!buildingForms.equals("")) {

                Gson gson = new Gson();

                FormList formList = gson.fromJson(buildingForms, FormList.class);

                for (int i = 0; i < formList.getForms().size(); i++) {

                    for (int j = 0; j < formList.getForms().get(i).getFormPages(); j++) {

                        if (!SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)).equals("")) {

                            SPref.setFormTemplateTempData(formList.getForms().get(i).getFormName() + (j + 1) + "_TEMPLATE_TEMP_OFFICE_DATA", gson.fromJson(SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)), FormTemplateResponse.class).getTemplate());

                        }
                    }
                }
            }
        } else if (detailType == "PLACE_DETAILS") {
            // Same restore for places: list from place_forms, keys ending in
            // _TEMPLATE_TEMP_PLACE_DATA.
            String buildingForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.place_forms));

            if (!buildingForms.equals("")) {

                Gson gson = new Gson();

                FormList formList = gson.fromJson(buildingForms, FormList.class);

                for (int i = 0; i < formList.getForms().size(); i++) {

                    for (int j = 0; j < formList.getForms().get(i).getFormPages(); j++) {

                        if (!SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)).equals("")) {

                            SPref.setFormTemplateTempData(formList.getForms().get(i).getFormName() + (j + 1) + "_TEMPLATE_TEMP_PLACE_DATA", gson.fromJson(SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)), FormTemplateResponse.class).getTemplate());

                        }
                    }
                }
            }
        } else if (detailType == "LOCATION_DETAILS") {
            // Same restore for locations: list from location_forms, keys ending in
            // _TEMPLATE_TEMP_LOCATION_DATA.
            String buildingForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.location_forms));

            if (!buildingForms.equals("")) {

                Gson gson = new Gson();

                FormList formList = gson.fromJson(buildingForms, FormList.class);

                for (int i = 0; i < formList.getForms().size(); i++) {

                    for (int j = 0; j < formList.getForms().get(i).getFormPages(); j++) {

                        if (!SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)).equals("")) {

                            SPref.setFormTemplateTempData(formList.getForms().get(i).getFormName() + (j + 1) + "_TEMPLATE_TEMP_LOCATION_DATA", gson.fromJson(SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)), FormTemplateResponse.class).getTemplate());

                        }
                    }
                }
            }
        } else if (detailType == "CHANNEL_DETAILS") {
            // Same restore for channels: list from channel_forms, keys ending in
            // _TEMPLATE_TEMP_CHANNEL_DATA.
            String buildingForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.channel_forms));

            if (!buildingForms.equals("")) {

                Gson gson = new Gson();

                FormList formList = gson.fromJson(buildingForms, FormList.class);

                for (int i = 0; i < formList.getForms().size(); i++) {

                    for (int j = 0; j < formList.getForms().get(i).getFormPages(); j++) {

                        if (!SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)).equals("")) {

                            SPref.setFormTemplateTempData(formList.getForms().get(i).getFormName() + (j + 1) + "_TEMPLATE_TEMP_CHANNEL_DATA", gson.fromJson(SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)), FormTemplateResponse.class).getTemplate());

                        }
                    }
                }
            }
        }
        else if (detailType == "PLANNED_DETAILS") {
            // This list is not read from preferences; it comes from
            // StoresListNMapActivity.getPoBTypeFormList(0). Otherwise the restore matches the
            // other branches, with the suffix _TEMPLATE_TEMP_PLANNED_DATA.
            String buildingForms = StoresListNMapActivity.getPoBTypeFormList(0);

            if (!buildingForms.equals("")) {

                Gson gson = new Gson();

                FormList formList = gson.fromJson(buildingForms, FormList.class);

                for (int i = 0; i < formList.getForms().size(); i++) {

                    for (int j = 0; j < formList.getForms().get(i).getFormPages(); j++) {

                        if (!SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)).equals("")) {

                            SPref.setFormTemplateTempData(formList.getForms().get(i).getFormName() + (j + 1) + "_TEMPLATE_TEMP_PLANNED_DATA", gson.fromJson(SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)), FormTemplateResponse.class).getTemplate());

                        }
                    }
                }
            }
        } else if (detailType == "LEAD_DETAILS") {
            // Same restore for leads: list from lead_forms, keys ending in
            // _TEMPLATE_TEMP_LEAD_DATA.
            String buildingForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.lead_forms));

            if (!buildingForms.equals("")) {

                Gson gson = new Gson();

                FormList formList = gson.fromJson(buildingForms, FormList.class);

                for (int i = 0; i < formList.getForms().size(); i++) {

                    for (int j = 0; j < formList.getForms().get(i).getFormPages(); j++) {

                        if (!SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)).equals("")) {

                            SPref.setFormTemplateTempData(formList.getForms().get(i).getFormName() + (j + 1) + "_TEMPLATE_TEMP_LEAD_DATA", gson.fromJson(SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)), FormTemplateResponse.class).getTemplate());

                        }
                    }
                }
            }
        }
        else if (detailType == "JIOLINKLEAD_DETAILS") {
            // Same restore with the jiolinklead_forms list and the _TEMPLATE_TEMP_JIOLINKLEAD_DATA
            // suffix.
            String buildingForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.jiolinklead_forms));

            if (!buildingForms.equals("")) {

                Gson gson = new Gson();

                FormList formList = gson.fromJson(buildingForms, FormList.class);

                for (int i = 0; i < formList.getForms().size(); i++) {

                    for (int j = 0; j < formList.getForms().get(i).getFormPages(); j++) {

                        if (!SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)).equals("")) {

                            SPref.setFormTemplateTempData(formList.getForms().get(i).getFormName() + (j + 1) + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA", gson.fromJson(SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)), FormTemplateResponse.class).getTemplate());

                        }
                    }
                }
            }
        }
        else if (detailType == "RESQ_DETAILS") {
            // Same restore with the resq_forms list and the _TEMPLATE_TEMP_RESQ_DATA suffix.
            String buildingForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.resq_forms));
            if (!buildingForms.equals("")) {

                Gson gson = new Gson();

                FormList formList = gson.fromJson(buildingForms, FormList.class);

                for (int i = 0; i < formList.getForms().size(); i++) {

                    for (int j = 0; j < formList.getForms().get(i).getFormPages(); j++) {

                        if (!SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)).equals("")) {

                            SPref.setFormTemplateTempData(formList.getForms().get(i).getFormName() + (j + 1) + "_TEMPLATE_TEMP_RESQ_DATA", gson.fromJson(SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)), FormTemplateResponse.class).getTemplate());

                        }
                    }
                }
            }
        }
        else if (detailType == "FUEL_ADF_DETAILS") {
            // Same restore with the fuel_forms list. The suffix here is
            // _TEMPLATE_TEMP_FUELADF_DATA, with no underscore between FUEL and ADF, unlike the
            // detail type string.
            String buildingForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.fuel_forms));
            if (!buildingForms.equals("")) {

                Gson gson = new Gson();

                FormList formList = gson.fromJson(buildingForms, FormList.class);

                for (int i = 0; i < formList.getForms().size(); i++) {

                    for (int j = 0; j < formList.getForms().get(i).getFormPages(); j++) {

                        if (!SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)).equals("")) {

                            SPref.setFormTemplateTempData(formList.getForms().get(i).getFormName() + (j + 1) + "_TEMPLATE_TEMP_FUELADF_DATA", gson.fromJson(SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)), FormTemplateResponse.class).getTemplate());

                        }
                    }
                }
            }
        }
        else if (detailType == "FTTXLEAD_DETAILS") {
                // Same restore with the fttxlead_forms list and the _TEMPLATE_TEMP_FTTXLEAD_DATA
                // suffix.
                String buildingForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.fttxlead_forms));
                if (!buildingForms.equals("")) {

                    Gson gson = new Gson();

                    FormList formList = gson.fromJson(buildingForms, FormList.class);

                    for (int i = 0; i < formList.getForms().size(); i++) {

                        for (int j = 0; j < formList.getForms().get(i).getFormPages(); j++) {

                            if (!SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)).equals("")) {

                                SPref.setFormTemplateTempData(formList.getForms().get(i).getFormName() + (j + 1) + "_TEMPLATE_TEMP_FTTXLEAD_DATA", gson.fromJson(SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)), FormTemplateResponse.class).getTemplate());

                            }
                        }
                    }
                }
            }
        else if (detailType == "ENTERPRISELEAD_DETAILS") {
            // Same restore with the enterpriselead_forms list and the
            // _TEMPLATE_TEMP_ENTERPRISELEAD_DATA suffix.
            String buildingForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.enterpriselead_forms));
            if (!buildingForms.equals("")) {

                Gson gson = new Gson();

                FormList formList = gson.fromJson(buildingForms, FormList.class);

                for (int i = 0; i < formList.getForms().size(); i++) {

                    for (int j = 0; j < formList.getForms().get(i).getFormPages(); j++) {

                        if (!SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)).equals("")) {

                            SPref.setFormTemplateTempData(formList.getForms().get(i).getFormName() + (j + 1) + "_TEMPLATE_TEMP_ENTERPRISELEAD_DATA", gson.fromJson(SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)), FormTemplateResponse.class).getTemplate());

                        }
                    }
                }
            }
        }
        else if (detailType == "JIOLINKLEAD_DETAILS") {
            String buildingForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.jiolinklead_forms));
            if (!buildingForms.equals("")) {

                Gson gson = new Gson();

                FormList formList = gson.fromJson(buildingForms, FormList.class);

                for (int i = 0; i < formList.getForms().size(); i++) {

                    for (int j = 0; j < formList.getForms().get(i).getFormPages(); j++) {

                        if (!SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)).equals("")) {

                            SPref.setFormTemplateTempData(formList.getForms().get(i).getFormName() + (j + 1) + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA", gson.fromJson(SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)), FormTemplateResponse.class).getTemplate());

                        }
                    }
                }
            }
        }
        else if (detailType == "JIOPOI_DETAILS") {
            // Same restore with the jiopoi_forms list and the _TEMPLATE_TEMP_JIOPOI_DATA suffix.
            String buildingForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.jiopoi_forms));
            if (!buildingForms.equals("")) {

                Gson gson = new Gson();

                FormList formList = gson.fromJson(buildingForms, FormList.class);

                for (int i = 0; i < formList.getForms().size(); i++) {

                    for (int j = 0; j < formList.getForms().get(i).getFormPages(); j++) {

                        if (!SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)).equals("")) {

                            SPref.setFormTemplateTempData(formList.getForms().get(i).getFormName() + (j + 1) + "_TEMPLATE_TEMP_JIOPOI_DATA", gson.fromJson(SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)), FormTemplateResponse.class).getTemplate());

                        }
                    }
                }
            }
        }
        else if (detailType == "JIOPRIME_DETAILS") {
            // Same restore with the jioprime_forms list and the _TEMPLATE_TEMP_JIOPRIME_DATA
            // suffix.
            String buildingForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.jioprime_forms));
            if (!buildingForms.equals("")) {

                Gson gson = new Gson();

                FormList formList = gson.fromJson(buildingForms, FormList.class);

                for (int i = 0; i < formList.getForms().size(); i++) {

                    for (int j = 0; j < formList.getForms().get(i).getFormPages(); j++) {

                        if (!SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)).equals("")) {

                            SPref.setFormTemplateTempData(formList.getForms().get(i).getFormName() + (j + 1) + "_TEMPLATE_TEMP_JIOPRIME_DATA", gson.fromJson(SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)), FormTemplateResponse.class).getTemplate());

                        }
                    }
                }
            }
        }
        else if (detailType == "ENTERPRISEBUILDING_DETAILS") {
            // The enterprise-building list is read from the agent_forms resource key, while the
            // temp keys end in _TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA.
            String buildingForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.agent_forms));
            if (!buildingForms.equals("")) {

                Gson gson = new Gson();

                FormList formList = gson.fromJson(buildingForms, FormList.class);

                for (int i = 0; i < formList.getForms().size(); i++) {

                    for (int j = 0; j < formList.getForms().get(i).getFormPages(); j++) {

                        if (!SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)).equals("")) {

                            SPref.setFormTemplateTempData(formList.getForms().get(i).getFormName() + (j + 1) + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA", gson.fromJson(SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)), FormTemplateResponse.class).getTemplate());

                        }
                    }
                }
            }
        }
        else if (detailType == "AJIO_DETAILS") {
            // Same restore with the ajio_forms list and the _TEMPLATE_TEMP_AJIO_DATA suffix.
            String buildingForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.ajio_forms));
            if (!buildingForms.equals("")) {

                Gson gson = new Gson();

                FormList formList = gson.fromJson(buildingForms, FormList.class);

                for (int i = 0; i < formList.getForms().size(); i++) {

                    for (int j = 0; j < formList.getForms().get(i).getFormPages(); j++) {

                        if (!SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)).equals("")) {

                            SPref.setFormTemplateTempData(formList.getForms().get(i).getFormName() + (j + 1) + "_TEMPLATE_TEMP_AJIO_DATA", gson.fromJson(SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)), FormTemplateResponse.class).getTemplate());

                        }
                    }
                }
            }
        }
        else if (detailType == "RVF_DETAILS") {
            // Same restore with the rvf_forms list and the _TEMPLATE_TEMP_RVF_DATA suffix.
            String buildingForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.rvf_forms));
            if (!buildingForms.equals("")) {

                Gson gson = new Gson();

                FormList formList = gson.fromJson(buildingForms, FormList.class);

                for (int i = 0; i < formList.getForms().size(); i++) {

                    for (int j = 0; j < formList.getForms().get(i).getFormPages(); j++) {

                        if (!SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)).equals("")) {

                            SPref.setFormTemplateTempData(formList.getForms().get(i).getFormName() + (j + 1) + "_TEMPLATE_TEMP_RVF_DATA", gson.fromJson(SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)), FormTemplateResponse.class).getTemplate());

                        }
                    }
                }
            }
        }
        else if (detailType == "TRENDS_DETAILS") {
            // Same restore with the trends_forms list and the _TEMPLATE_TEMP_TRENDS_DATA suffix.
            String buildingForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.trends_forms));

            if (!buildingForms.equals("")) {

                Gson gson = new Gson();

                FormList formList = gson.fromJson(buildingForms, FormList.class);

                for (int i = 0; i < formList.getForms().size(); i++) {

                    for (int j = 0; j < formList.getForms().get(i).getFormPages(); j++) {

                        if (!SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)).equals("")) {

                            SPref.setFormTemplateTempData(formList.getForms().get(i).getFormName() + (j + 1) + "_TEMPLATE_TEMP_TRENDS_DATA", gson.fromJson(SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)), FormTemplateResponse.class).getTemplate());

                        }
                    }
                }
            }
        }

        // The clearing runs for every detailType, including one that matched no branch above. Each
        // saved value is stored under detailType + "-" + a name, so "BUILDING_DETAILS-val" and one
        // key per option string resource are reset to empty strings.
        SPref.setString(detailType + "-" + "val", "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_others), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_scvr), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_ndc), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_default), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_jio_point), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_jio_phone), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_ajio), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_fttx), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_hni), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_enterprise), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_none), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_MARCOMM), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_fttxbuilding), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_fttxcustomer), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_enterprisebuilding), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_enterprisecustomer), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_jiolinkbuilding), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_jiolinkcustomer), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_jio_poi), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_add_jio_poi), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_add_jio_prime), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_jprime), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_jio_poi_ill), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_jio_poi_lead), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_building_permission), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_customer_acquisition), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_mobility), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_jioBharat_Campaign), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_jhdLead), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_smb2), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_erAuditForm), "");
        // The audit form also keeps a map whose key adds " HashMap" after the option name. It is
        // cleared separately because setString on the option key does not touch that key.
        SPref.clearHashMap(detailType+"-"+JioBeatPlanner.getContext().getResources().getString(R.string.option_erAuditForm)+" HashMap");
        SPref.setString(detailType + "-" + "JIOFORMSCOUNT", "");
        // Signature slots 1 to 8 and form image slots 1 to 15 are joined to detailType with no
        // separator, for example "BUILDING_DETAILSSignatureImage1". Slots beyond these counts are
        // not cleared.
        for (int i = 1; i <= 8; i++) {
            SPref.setString(detailType + "SignatureImage" + i, "");
        }
        for (int i = 1; i <= 15; i++) {
            SPref.setString(detailType + "FormImage" + i, "");
        }
    }

    /**
     * Log tag for the FileLogger and AppLogger calls in this class. Methods declared earlier in
     * the file can use it because static field initialisers run when the class is loaded, before
     * any method is called.
     */
    private static String TAG=AppUtil.class.getSimpleName();

    // Number of QR code verification attempts; reset by clearQRData().
    public static int qrAttempts = 0;

    /**
     * Resets the five QR status strings to empty and the attempt counter to zero, so code that
     * reads these keys afterwards sees no earlier scan result.
     */
    public static void clearQRData(){

        SPref.setString("QRCODESTATUS", "");
        SPref.setString("QRCODETIME", "");
        SPref.setString("QRCODEMESSAGE", "");
        SPref.setString("QRCODEVERIFIED", "");
        SPref.setString("QRCODESTATUS2", "");

        qrAttempts = 0;
    }

    /**
     * Builds today's local date with a fixed 23:30:00 time and no zone, in the form
     * year-month-dayTtime. Date's deprecated getters return the year minus 1900 and a zero-based
     * month, hence the +1900 and +1. Month and day are not zero-padded, so single-digit values
     * appear as one digit.
     */
    public static String getBeatExpiryDate() {
        String todaysDate = "";

        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();

        todaysDate = date.getYear() + 1900 + "-" + (date.getMonth() + 1) + "-" + date.getDate() + "T23:30:00";

        Log.i("AppUtil", "Todays Date : " + todaysDate);

        return todaysDate;
    }

    /**
     * Thin alias for startBeatConfirmAlert. It inherits that method's checks: a null context or a
     * finishing activity shows nothing, and the context must be an Activity.
     */
    public static void confirmAlert(Context context, String title, String msg, View.OnClickListener positiveListener, View.OnClickListener negativeListener, boolean hideCancel){

        startBeatConfirmAlert(context, title, msg, positiveListener, negativeListener, hideCancel);

    }

    /**
     * Same wiring as startBeatConfirmAlert, but on a scrollable layout and without the
     * null-context and finishing checks. A null negativeListener leaves Cancel with no action
     * unless hideCancel removes it. Done never dismisses on its own.
     */
    public static void confirmAlertWithScroll(Context context, String title, String msg, View.OnClickListener positiveListener, View.OnClickListener negativeListener, boolean hideCancel){

        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.confirm_alert_with_scroll);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle(title);
        dialog.setCancelable(false);

        Button btnDone   = (Button)dialog.findViewById(R.id.btn_done);
        btnDone.setTag(dialog);

        Button btnCancel = (Button)dialog.findViewById(R.id.btn_cancel);
        btnCancel.setTag(dialog);

        TextView titleView  = (TextView) dialog.findViewById(R.id.tv_title);
        TextView msgView    = (TextView) dialog.findViewById(R.id.tv_msg);

        titleView.setText(title);
        msgView.setText(msg);

        Typeface msgFont   = AppUtil.getCnnSansThinTypeface(context);
        Typeface titleFont = AppUtil.getOpenSansBoldTypeface(context);

        titleView.setTypeface(titleFont);
        msgView.setTypeface(msgFont);
        btnDone.setTypeface(titleFont);
        btnCancel.setTypeface(titleFont);

        if (hideCancel)
            btnCancel.setVisibility(View.GONE);

        btnDone.setOnClickListener(positiveListener);

        if (null != negativeListener)
            btnCancel.setOnClickListener(negativeListener);

        dialog.show();

    }

    /**
     * Alias for startBeatConfirmAlertnew. id and multiplier arrive there as the approval and
     * rejection counts shown in the dialog.
     */
    public static void confirmAlertnew(Context context, String title,int id, int multiplier, String msg, View.OnClickListener positiveListener, View.OnClickListener negativeListener, boolean hideCancel){
        startBeatConfirmAlertnew(context, title,id,multiplier, msg, positiveListener, negativeListener, hideCancel);

    }

    /**
     * Restyles the SearchView's internal text field and background plate by looking up platform
     * view ids by name. A lookup that finds no view is skipped, and any other failure is printed
     * and ignored, so the widget keeps its default look.
     */
    public static void customSearch(Context mContext, SearchView searchView){

        try {

            int id =searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
            TextView searchTextView = (TextView) searchView.findViewById(id);

            if (null != searchTextView){
                searchTextView.setTextSize(14);
                searchTextView.setTextColor(mContext.getResources().getColor(R.color.dark_text_color));
                searchTextView.setHintTextColor(mContext.getResources().getColor(R.color.grey_btn_color));

            }
            //set background color
            int searchPlateId = searchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
            View searchPlateView = searchView.findViewById(searchPlateId);
            if (null != searchPlateView){
                searchPlateView.setBackgroundColor(Color.TRANSPARENT);
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * dayNames replaces the "[dates]" placeholder in the diary_reminder string. Cancel always
     * dismisses; the "View Calender" button only runs the caller's listener.
     */
    public static void diaryReminder(Context context, View.OnClickListener positiveListener, String dayNames){

        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.confirm_alert_error);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        Button btnDone   = (Button)dialog.findViewById(R.id.btn_done);
        btnDone.setTag(dialog);

        Button btnCancel = (Button)dialog.findViewById(R.id.btn_cancel);
        btnCancel.setTag(dialog);

        TextView titleView  = (TextView) dialog.findViewById(R.id.tv_title);
        TextView msgView    = (TextView) dialog.findViewById(R.id.tv_msg);

        titleView.setText(context.getString(R.string.alert_title));
        msgView.setText(context.getString(R.string.diary_reminder).replace("[dates]", dayNames));

        Typeface msgFont   = AppUtil.getCnnSansThinTypeface(context);
        Typeface titleFont = AppUtil.getOpenSansBoldTypeface(context);

        titleView.setTypeface(titleFont);
        msgView.setTypeface(msgFont);
        btnDone.setTypeface(titleFont);
        btnCancel.setTypeface(titleFont);

        btnCancel.setVisibility(View.VISIBLE);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnDone.setText("View Calender");
        btnDone.setOnClickListener(positiveListener);

        dialog.show();

    }

    /**
     * Same as confirmAlert: both pass identical arguments to startBeatConfirmAlert. The overload
     * further down that takes a DialogInterface listener builds a platform AlertDialog instead.
     */
    public static void errorDialog(Context context, String title, String msg, View.OnClickListener positiveListener, View.OnClickListener negativeListener, boolean hideCancel){

        startBeatConfirmAlert(context, title, msg, positiveListener, negativeListener, hideCancel);

    }

    /**
     * The label depends on ServerConfig flags, checked in this order: DEVELOPMENT, then ST or
     * ST_DEVVPN, then PREPRODUCTION, then PRODUCTION; the first true flag wins. For a version name
     * V on a development build the result is "V ( DEV )". If no flag is set or the package lookup
     * fails, the result is an empty string.
     */
    public static String getAppVersionString(Context context){

        String versionName = "";
        int versionNumber = 0;

        try{

            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionNumber = pInfo.versionCode;

            if (ServerConfig.DEVELOPMENT_BUILD) {
                versionName = pInfo.versionName +" ( DEV )";
            } else if (ServerConfig.ST_BUILD || ServerConfig.ST_DEVVPN) {
                versionName = pInfo.versionName +" ( ST )";
            } else if (ServerConfig.PREPRODUCTION_BUILD) {
                versionName = pInfo.versionName +" ( REPLICA )";
            } else if (ServerConfig.PRODUCTION_BUILD) {
                versionName = pInfo.versionName;
            }


        }catch (Exception e){
            FileLogger.error(TAG, "getAppVersionString() Exception is :"+e, true);
        }

        FileLogger.info(TAG, "getAppVersionString() Version No is :"+versionNumber, false);
        FileLogger.info(TAG, "getAppVersionString() Version Name is :"+versionName, false);

        return versionName;
    }

    /**
     * Returns the manifest versionName, or an empty string when the package lookup fails.
     * getHeaders sends this value as appVersion.
     */
    public static String getAppVersionName(Context context){

        String versionName = "";
        int versionNumber = 0;

        try{

            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionNumber = pInfo.versionCode;
            versionName = pInfo.versionName;

        }catch (Exception e){

            FileLogger.error(TAG, "getAppVersionName() Exception is :"+e, true);
        }

        return versionName;
    }

    /**
     * Returns the manifest versionCode, or 0 when the package lookup fails. setDeviceSpecificData
     * sends this number with the device details.
     */
    public static int getAppVersionCode(Context context){

        int versionNumber = 0;
        String versionName = "";

        try{

            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionNumber = pInfo.versionCode;

        }catch (Exception e){

            FileLogger.error(TAG, "getAppVersionCode() Exception is :" + e, true);
        }

        FileLogger.debug(TAG, "getAppVersionCode() Version No is :" + versionNumber, false);
        FileLogger.debug(TAG, "getAppVersionCode() Version Name is :" + versionName, false);

        return versionNumber;
    }

    /**
     * Reverse-geocodes a point using the device locale and joins every line of the first result
     * with ", ". For example, lines "12 Main St" and "Springfield" become "12 Main St,
     * Springfield". No result, or an IOException, gives an empty string. The Geocoder call is
     * synchronous.
     */
    public static String getAddress(Context context, double latitude, double longitude){

        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        String result = "";

        try{

            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);

            if (null != addresses && addresses.size() > 0){

                Address address = addresses.get(0);

                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    result = result + address.getAddressLine(i);
                    if (i < address.getMaxAddressLineIndex())
                        result = result + ", ";
                }
            }

        }catch (IOException e){
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Encodes a map as key=value pairs separated by "|". Each value is cleaned with
     * replaceSpecialCharacter so a separator inside a value cannot split the record:
     * {"Name":"A|B"} becomes "Name=AB". The trailing "|" is cut off, and a null or empty map gives
     * "". Keys are not cleaned, and a null value throws.
     */
    public static String convertFormDataInKeyValuePair(Map<String, String> map){

        if (null != map && map.size() != 0){

            StringBuilder formData = new StringBuilder();

            for (Map.Entry<String, String> entry : map.entrySet()) {
                formData.append(entry.getKey().toString() + "=" + replaceSpecialCharacter(entry.getValue().toString()) + "|");
            }

            String result = formData.toString();

            return result.substring(0, result.length()-1);

        }

        return "";
    }

    /**
     * Display-oriented variant. Keys lose "*" and have newlines turned into spaces, values are
     * left as they are, and pairs end with " | ". Only the final character is trimmed, so
     * {"Qty*":"3","Rate":"9"} gives "Qty=3 | Rate=9 |" in the map's iteration order.
     */
    public static String convertFormDataInKeyValuePair2(Map<String, String> map){

        if (null != map && map.size() != 0){

            StringBuilder formData = new StringBuilder();

            for (Map.Entry<String, String> entry : map.entrySet()) {
                formData.append(entry.getKey().toString().replace("*", "").replace("\n", " ") + "=" + entry.getValue().toString() + " | ");
            }

            String result = formData.toString();

            return result.substring(0, result.length()-1);

        }

        return "";
    }

    /**
     * Like convertFormDataInKeyValuePair, but values are cleaned with replaceSpecialCharacter2,
     * which keeps "=" and "'". The value of the "Upload Video From Gallery" key is not cleaned at
     * all and is sent as stored.
     */
    public static String convertFormDataInKeyValuePair3(Map<String, String> map){

        if (null != map && map.size() != 0){

            StringBuilder formData = new StringBuilder();

            for (Map.Entry<String, String> entry : map.entrySet()) {

                if (entry.getKey().toString().equals("Upload Video From Gallery"))
                    formData.append(entry.getKey().toString() + "=" + entry.getValue().toString() + "|");
                else
                    formData.append(entry.getKey().toString() + "=" + replaceSpecialCharacter2(entry.getValue().toString()) + "|");

            }

            String result = formData.toString();

            return result.substring(0, result.length()-1);

        }

        return "";
    }

    /**
     * Uses "---" between key and value instead of "=", with values cleaned by
     * replaceSpecialCharacter2 and pairs joined by "|". For example, {"Site":"North"} gives
     * "Site---North". uploadURLJioForms looks for this "---" form when it rewrites file entries.
     */
    public static String convertFormDataInKeyValuePair5(Map<String, String> map){

        if (null != map && map.size() != 0){

            StringBuilder formData = new StringBuilder();

            for (Map.Entry<String, String> entry : map.entrySet()) {

                formData.append(entry.getKey().toString() + "---" + replaceSpecialCharacter2(entry.getValue().toString()) + "|");

            }

            String result = formData.toString();

            return result.substring(0, result.length()-1);

        }

        return "";
    }

    /**
     * Same output as convertFormDataInKeyValuePair, except that values go through
     * replaceSpecialCharacter2, so "=" and "'" survive inside values: {"Note":"a=b"} gives
     * "Note=a=b".
     */
    public static String convertFormDataInKeyValuePair4(Map<String, String> map){

        if (null != map && map.size() != 0){

            StringBuilder formData = new StringBuilder();

            for (Map.Entry<String, String> entry : map.entrySet()) {
                formData.append(entry.getKey().toString() + "=" + replaceSpecialCharacter2(entry.getValue().toString()) + "|");
            }

            String result = formData.toString();

            return result.substring(0, result.length()-1);

        }

        return "";
    }

    /**
     * Builds a display string where the two pending-count keys end with "|" and every other pair
     * ends with " | ". Null values become empty, and "*" is removed from keys and values. result
     * is rebuilt from the whole buffer after each pair, and only in the " | " case is its last
     * character cut. For example, {"A":"1","Pending Stock Defective":"2"} in that order gives "A=1
     * | Pending Stock Defective=2|".
     */
    public static String convertFormDataInKeyValuePair1(Map<String, String> map){

        if ((null != map) && (map.size() != 0)){

            StringBuilder formData = new StringBuilder();

            String result = "";
            String key = "";
            String value = "";

            for (Map.Entry<String, String> entry : map.entrySet()) {

                key = entry.getKey();
                value = entry.getValue();

                if (value == null)
                    value = "";

                key =  key.replace("*", "");
                value = value.replace("*", "");

                if ((key.equals("Pending Stock Defective")) ||
                        (key.equals("Pending Customer Complaint"))) {

                    formData.append(key.replace("\n", " ") + "=" + value + "|");
                    result = formData.toString();

                } else {

                    formData.append(key.replace("\n", " ") + "=" + value + " | ");
                    result = formData.toString();

                    result = result.substring(0, result.length()-1);

                }

            }

            return result;

        }

        return "";
    }

    /**
     * Reads the whole file into memory in 8 KB chunks and returns it Base64-encoded with the
     * DEFAULT flag, which inserts line breaks. A read error partway through is printed and the
     * bytes read so far are still encoded. A missing file returns null.
     */
    public static String createBase64FromFile(String path) {
        InputStream inputStream = null;
        String base64 = null;
        try {
            inputStream = new FileInputStream(path);
            byte[] buffer = new byte[8192];
            int bytesRead;
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            try {
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    output.write(buffer, 0, bytesRead);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            byte[] output1 = output.toByteArray();
            Log.v("IMAGEBYTEARRAY", output1.toString());
            base64 = Base64.encodeToString(output1, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64;
    }

    /**
     * Maps the EXIF orientation to a rotation (6 to 90, 3 to 180, 8 to 270, anything else to 0).
     * It then decodes the file, rotates it and shows it. IO errors and OutOfMemoryError are
     * logged. If the file cannot be decoded, bitmap stays null, the rotation throws into the
     * generic catch, and the view keeps its previous image.
     */
    private static void displayImageFile(String filePath, ImageView imageView) {
        try {

            File file = new File(filePath);
            ExifInterface exif = new ExifInterface(file.getPath());
            int rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int rotationInDegrees = 0;

            if (rotation == 6) {
                rotationInDegrees = 90;
            } else if (rotation == 0) {
                rotationInDegrees = 0;
            } else if (rotation == 3) {
                rotationInDegrees = 180;
            } else if (rotation == 8) {
                rotationInDegrees = 270;
            }

            Matrix matrix = new Matrix();
            matrix.postRotate(rotationInDegrees);

            FileInputStream fis = null;
            Bitmap bitmap = null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 2 decodes at half the width and half the height, a quarter of the
            // pixels, which reduces the memory needed for large photos.
            options.inSampleSize = 2;

            fis = new FileInputStream(file);
            try {
                bitmap = BitmapFactory.decodeStream(fis, null, options);
            } finally {
                fis.close();
            }

            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true); // rotating bitmap
            imageView.setImageBitmap(bitmap);

        } catch (IOException e) {
            Log.w("TAG", "-- Error in setting image");
        } catch (OutOfMemoryError oom) {
            Log.w("TAG", "-- OOM Error in setting image");
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Formats a "minutes:seconds" string as "m min s sec", "s sec" or an empty string.
     */
    public static String displayTimeFormat(String time) {

        // Expects "minutes:seconds" with numeric parts. "2:05" gives "2 min 5 sec", "0:30" gives
        // "30 sec" and "0:00" gives "". Input without ":" throws ArrayIndexOutOfBoundsException,
        // and non-numeric parts throw NumberFormatException.
        String[] timeParts = time.split(":");
        int minutes = Integer.valueOf(timeParts[0]);
        int seconds = Integer.valueOf(timeParts[1]);

        if (minutes != 0) {
            return minutes + " min " + seconds + " sec";
        }

        if (seconds != 0) {
            return seconds + " sec";
        }

        return "";
    }

    /**
     * Gets two Location objects from SPref.getLastLocation only to have instances to overwrite,
     * then returns the platform's distanceTo between the two points, in metres. getLastLocation
     * must return a non-null, separate object on each call; otherwise both ends would share one
     * location.
     */
    public static float distanceBetween(LatLng from, LatLng to) {

        Location fromLocation = SPref.getLastLocation(JioBeatPlanner.getContext(), false, false);
        Location toLocation = SPref.getLastLocation(JioBeatPlanner.getContext(), false, false);

        fromLocation.setLatitude(from.latitude);
        fromLocation.setLongitude(from.longitude);
        toLocation.setLatitude(to.latitude);
        toLocation.setLongitude(to.longitude);

        return fromLocation.distanceTo(toLocation);
    }

    /**
     * Installs a TLS context initialised with the default key managers and trust managers as the
     * process-wide default socket factory for HttpsURLConnection. It does not affect OkHttp
     * clients such as the one in APICall. Any exception is swallowed, and the previous default
     * stays in place.
     */
    public static void disableSSLCertificateChecking() {
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) { }
    }

    /**
     * Draws a dashed line through the points. Each leg is split into pieces of about 0.006 in the
     * units returned by getConvertedDistance, and every other piece is drawn as its own polyline.
     * The draw flag carries over from one leg to the next, so the dash pattern continues along the
     * route instead of restarting at each point.
     */
    public static void drawDottedLine(com.google.android.gms.maps.GoogleMap mMap, ArrayList<LatLng> latLngList, int color, int width) {

        boolean draw = false;
        int i = 0;

        // Stops at the second-to-last point because each step reads both point i and point i + 1.
        // A list with fewer than two points draws nothing.
        while (i < latLngList.size() - 1) {
            // Every other segment (or dash) is drawn, the ones between are skipped.
            double dashes_seperation = getConvertedDistance(latLngList.get(i), latLngList.get(i + 1));
            // A leg shorter than one piece is drawn whole or skipped as a single unit. It keeps
            // the polyline's default width, because width() is not applied in this branch.
            if (dashes_seperation < 0.006) {
                if (!draw) {

                    mMap.addPolyline(new com.google.android.gms.maps.model.PolylineOptions()
                            .add(latLngList.get(i))
                            .add(latLngList.get(i + 1))
                            .color(color));
                    draw = true;
                } else {
                    draw = false;
                }
            } else {
                // Draw dots
                // Find total number of dots
                double dashes_count = (int) (dashes_seperation / 0.006);

                // Find latitude and longitude increments for every dot

                double latitude_increment = (latLngList.get(i + 1).latitude - latLngList.get(i).latitude)
                        / dashes_count;
                // The piece count was truncated, so a leg of 0.020 gives 3 pieces, each a third of
                // the leg. The pieces therefore always cover the whole leg, even though each one
                // is a little longer than 0.006.
                double longitude_increment = (latLngList.get(i + 1).longitude - latLngList.get(i).longitude)
                        / dashes_count;

                // Initialize start point. EndPoint will be computed in the loop

                LatLng startPoint = new LatLng(latLngList.get(i).latitude,
                        latLngList.get(i).longitude);

                // Draw each dot
                for (int j = 0; j < dashes_count; j++) {

                    // Increment start point by constant latlng values
                    LatLng endPoint = new LatLng(startPoint.latitude + latitude_increment,
                            startPoint.longitude + longitude_increment);

                    // if dash not drawn, draw it.
                    if (!draw) {
                        // Pieces alternate. With 3 pieces and draw false on entry, pieces 1 and 3
                        // are drawn and piece 2 is skipped, which leaves draw true for the next
                        // leg.
                        mMap.addPolyline(new com.google.android.gms.maps.model.PolylineOptions()
                                .add(startPoint)
                                .add(endPoint)
                                .color(color).width(width));

                        draw = true;
                    } else {
                        draw = false;
                    }

                    // Initialise new start poing
                    startPoint = new LatLng(endPoint.latitude,
                            endPoint.longitude);

                }

            }

            i++;
        }
    }

    /**
     * Fixed legend dialog whose content comes entirely from fsa_alert_dialog. Both wired views
     * dismiss it, and any exception while it is built is logged instead of thrown.
     */
    public static void fsaLegendsAlertDialogX(final Context appContext) {
        try {
            final Dialog dialog = new Dialog(appContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.fsa_alert_dialog);
            dialog.setCanceledOnTouchOutside(false);

            Button btnDone = (Button) dialog.findViewById(R.id.btn_done);
            TextView close = (TextView) dialog.findViewById(R.id.tv_close);

            View.OnClickListener ClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.btn_done:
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

            btnDone.setOnClickListener(ClickListener);
            close.setOnClickListener(ClickListener);

            dialog.show();

        } catch (Exception e) {
            FileLogger.error(TAG, "buildingLegends() Exception :" + e, false);
        }
    }

    /**
     * Create Analytics list data.
     */
    public static ArrayList<SortableListItem> createAnalyticsData(ArrayList<SalesStocksData> list) {
        // Each bean becomes a block of rows. DeepMapUtil keys are expected in the form
        // "<order>_<name>", for example "2_Sales". An entry named Type becomes a header row
        // showing its value. Orders are offset per bean so that the blocks sort one after another.
        ArrayList<SortableListItem> analyticList = new ArrayList<SortableListItem>();

        if (list == null) {
            return analyticList;
        }

        try {
            int totalItemRow = 0;
            int headerFoorTypeTotal = 0;
            int total = 1;

            ArrayList<Integer> xyz = new ArrayList<Integer>();

            for (int i = 1; i <= list.size(); i++) {
                // Offset for bean i: total starts at 1 and becomes total times i plus the largest
                // order seen so far. Bean 1 with keys 1_Type and 2_Sales gets offset 1, so orders
                // 2 and 3. Bean 2 then gets offset 1*2+3 = 5, so orders 6 and 7, and its block
                // sorts after the first.
                total = (total * i) + headerFoorTypeTotal;

                Map<String, Object> map = AppUtil.beanToMap(list.get(i - 1));

                Set<Map.Entry<String, Object>> set = map.entrySet();
                Iterator<Map.Entry<String, Object>> iterator = set.iterator();

                while (iterator.hasNext()) {
                    SortableListItem listItem = null;
                    totalItemRow = total;

                    Map.Entry<String, Object> item = iterator.next();
                    String tempItemName = item.getKey();

                    String[] itemKey = tempItemName.split("_");
                    // A key without "_", or with a non-numeric prefix, throws. The outer catch
                    // logs it and returns the rows built so far, unsorted.
                    int itemKeyInt = Integer.valueOf(itemKey[0]);
                    String itemName = itemKey[1];

                    totalItemRow = totalItemRow + itemKeyInt;
                    xyz.add(totalItemRow);

                    listItem = new SortableListItem();
                    listItem.setItemName(itemName);


                    if (itemName.equalsIgnoreCase("Type")) {
                        listItem.setHeader(true);
                        if (null != item.getValue()) {
                            listItem.setItemName(item.getValue().toString());
                        }

                    } else {
                        if (null != item.getValue()) {
                            listItem.setValue(item.getValue().toString());
                        }
                    }
                    listItem.setItemOrder(totalItemRow);
                    analyticList.add(listItem);
                }

                // headerFoorTypeTotal becomes the largest order in xyz. xyz holds the orders from
                // every bean so far, so the next offset always clears all earlier blocks.
                headerFoorTypeTotal = xyz.get(0);

                for (int i1 = 1; i1 < xyz.size(); i1++) {
                    if (xyz.get(i1) > headerFoorTypeTotal) {
                        headerFoorTypeTotal = xyz.get(i1);
                    }
                }

            }

            // The sort relies on SortableListItem's own ordering, which is expected to use the
            // item order set above.
            Collections.sort(analyticList);

        } catch (Exception e) {
            FileLogger.error(DeepMapUtil.class.getSimpleName(), "Exception is : " + e,
                    true);
        }

        return analyticList;
    }

	// Status 222 is drawn green, 333 yellow, anything else red.
	public static com.google.android.gms.maps.model.BitmapDescriptor getFTTXLeadImageDrawableId(Context context, String leadTye, int status, boolean showHoloImage, String recordCount) {


		// The letters B, C and O label building-permission, customer-acquisition and any other
		// lead type. The lead type is compared with string resources, ignoring case. An empty or
		// null lead type always gets the B glyph on red, whatever the status.
		String B = "B";
		String C = "C";
		String O = "O";


		// The three backgrounds are loaded on every call, and each call renders a new bitmap
		// through getFTTxIcoMoonMarkerIcon. Every marker therefore pays for a layout inflation and
		// a draw.
		Drawable greenBackground = context.getResources().getDrawable(R.drawable.circle_green_bg);

		Drawable yellowBackground = context.getResources().getDrawable(R.drawable.circle_yellow_bg);

		Drawable redBackground = context.getResources().getDrawable(R.drawable.circle_red_bg);


		if (!TextUtils.isEmpty(leadTye))
			if (leadTye.equalsIgnoreCase(context.getString(R.string.customer_aquisition)))
				if (status == 111)
					return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getFTTxIcoMoonMarkerIcon(context, C, redBackground, recordCount, showHoloImage));
				else if (status == 222)
					return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getFTTxIcoMoonMarkerIcon(context, C, greenBackground, recordCount, showHoloImage));
				else if (status == 333)
					return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getFTTxIcoMoonMarkerIcon(context, C, yellowBackground, recordCount, showHoloImage));
				else
					return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getFTTxIcoMoonMarkerIcon(context, C, redBackground, recordCount, showHoloImage));
			else if (leadTye.equalsIgnoreCase(context.getString(R.string.building_permission)))
				if (status == 111)
					return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getFTTxIcoMoonMarkerIcon(context, B, redBackground, recordCount, showHoloImage));
				else if (status == 222)
					return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getFTTxIcoMoonMarkerIcon(context, B, greenBackground, recordCount, showHoloImage));
				else if (status == 333)
					return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getFTTxIcoMoonMarkerIcon(context, B, yellowBackground, recordCount, showHoloImage));
				else
					return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getFTTxIcoMoonMarkerIcon(context, B, redBackground, recordCount, showHoloImage));
			else
				if (status == 111)
					return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getFTTxIcoMoonMarkerIcon(context, O, redBackground, recordCount, showHoloImage));
				else if (status == 222)
					return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getFTTxIcoMoonMarkerIcon(context, O, greenBackground, recordCount, showHoloImage));
				else if (status == 333)
					return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getFTTxIcoMoonMarkerIcon(context, O, yellowBackground, recordCount, showHoloImage));
				else
					return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getFTTxIcoMoonMarkerIcon(context, O, redBackground, recordCount, showHoloImage));
		else {
			return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getFTTxIcoMoonMarkerIcon(context, B, redBackground, recordCount, showHoloImage));

		}
	}

	/**
	 * Same status-to-color mapping as getFTTXLeadImageDrawableId: 111 red, 222 green, 333 yellow,
	 * anything else red. The glyph text comes from string resources instead: user for customer
	 * acquisition, fttx_lead_building for building permission, fttx_lead_others otherwise, and
	 * building on red when the lead type is empty.
	 */
	public static com.google.android.gms.maps.model.BitmapDescriptor getEnterpriseLeadImageDrawableId(Context context, String leadTye, int status, boolean showHoloImage, String recordCount) {


		String building = context.getString(R.string.fttx_lead_building);
		String user = context.getString(R.string.user);
		String others = context.getString(R.string.fttx_lead_others);


		Drawable greenBackground = context.getResources().getDrawable(R.drawable.circle_green_bg);

		Drawable yellowBackground = context.getResources().getDrawable(R.drawable.circle_yellow_bg);

		Drawable redBackground = context.getResources().getDrawable(R.drawable.circle_red_bg);


		if (!TextUtils.isEmpty(leadTye))
			if (leadTye.equalsIgnoreCase(context.getString(R.string.customer_aquisition)))
				if (status == 111)
					return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getFTTxIcoMoonMarkerIcon(context, user, redBackground, recordCount, showHoloImage));
				else if (status == 222)
					return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getFTTxIcoMoonMarkerIcon(context, user, greenBackground, recordCount, showHoloImage));
				else if (status == 333)
					return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getFTTxIcoMoonMarkerIcon(context, user, yellowBackground, recordCount, showHoloImage));
				else
					return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getFTTxIcoMoonMarkerIcon(context, user, redBackground, recordCount, showHoloImage));
			else if (leadTye.equalsIgnoreCase(context.getString(R.string.building_permission)))
				if (status == 111)
					return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getFTTxIcoMoonMarkerIcon(context, building, redBackground, recordCount, showHoloImage));
				else if (status == 222)
					return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getFTTxIcoMoonMarkerIcon(context, building, greenBackground, recordCount, showHoloImage));
				else if (status == 333)
					return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getFTTxIcoMoonMarkerIcon(context, building, yellowBackground, recordCount, showHoloImage));
				else
					return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getFTTxIcoMoonMarkerIcon(context, building, redBackground, recordCount, showHoloImage));
			else
				if (status == 111)
					return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getFTTxIcoMoonMarkerIcon(context, others, redBackground, recordCount, showHoloImage));
				else if (status == 222)
					return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getFTTxIcoMoonMarkerIcon(context, others, greenBackground, recordCount, showHoloImage));
				else if (status == 333)
					return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getFTTxIcoMoonMarkerIcon(context, others, yellowBackground, recordCount, showHoloImage));
				else
					return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getFTTxIcoMoonMarkerIcon(context, others, redBackground, recordCount, showHoloImage));
		else {
			return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getFTTxIcoMoonMarkerIcon(context, building, redBackground, recordCount, showHoloImage));

		}
	}

	/**
	 * Same logic and output as getEnterpriseLeadImageDrawableId. A change to one mapping must be
	 * repeated in the other if both kinds of marker should stay alike.
	 */
	public static com.google.android.gms.maps.model.BitmapDescriptor getJioLinkLeadImageDrawableId(Context context, String leadTye, int status, boolean showHoloImage, String recordCount) {


		String building = context.getString(R.string.fttx_lead_building);
		String user = context.getString(R.string.user);
		String others = context.getString(R.string.fttx_lead_others);


		Drawable greenBackground = context.getResources().getDrawable(R.drawable.circle_green_bg);

		Drawable yellowBackground = context.getResources().getDrawable(R.drawable.circle_yellow_bg);

		Drawable redBackground = context.getResources().getDrawable(R.drawable.circle_red_bg);


		if (!TextUtils.isEmpty(leadTye))
			if (leadTye.equalsIgnoreCase(context.getString(R.string.customer_aquisition)))
				if (status == 111)
					return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getFTTxIcoMoonMarkerIcon(context, user, redBackground, recordCount, showHoloImage));
				else if (status == 222)
					return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getFTTxIcoMoonMarkerIcon(context, user, greenBackground, recordCount, showHoloImage));
				else if (status == 333)
					return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getFTTxIcoMoonMarkerIcon(context, user, yellowBackground, recordCount, showHoloImage));
				else
					return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getFTTxIcoMoonMarkerIcon(context, user, redBackground, recordCount, showHoloImage));
			else if (leadTye.equalsIgnoreCase(context.getString(R.string.building_permission)))
				if (status == 111)
					return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getFTTxIcoMoonMarkerIcon(context, building, redBackground, recordCount, showHoloImage));
				else if (status == 222)
					return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getFTTxIcoMoonMarkerIcon(context, building, greenBackground, recordCount, showHoloImage));
				else if (status == 333)
					return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getFTTxIcoMoonMarkerIcon(context, building, yellowBackground, recordCount, showHoloImage));
				else
					return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getFTTxIcoMoonMarkerIcon(context, building, redBackground, recordCount, showHoloImage));
			else
				if (status == 111)
					return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getFTTxIcoMoonMarkerIcon(context, others, redBackground, recordCount, showHoloImage));
				else if (status == 222)
					return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getFTTxIcoMoonMarkerIcon(context, others, greenBackground, recordCount, showHoloImage));
				else if (status == 333)
					return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getFTTxIcoMoonMarkerIcon(context, others, yellowBackground, recordCount, showHoloImage));
				else
					return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getFTTxIcoMoonMarkerIcon(context, others, redBackground, recordCount, showHoloImage));
		else {
			return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getFTTxIcoMoonMarkerIcon(context, building, redBackground, recordCount, showHoloImage));

		}
	}

	/**
	 * Renders a marker layout off-screen into a bitmap. The title is drawn as a white icon-font
	 * glyph over the given background, recordCount goes into the text view, and the holo ring is
	 * shown or hidden. The sequence badge is always hidden.
	 */
	public static Bitmap getFTTxIcoMoonMarkerIcon(Context context, String title, Drawable backgroundDrawbale, String recordCount,
												   boolean showHoloImage) {

		View marker = LayoutInflater.from(context)
				.inflate(R.layout.fttx_icomoon_marker_icon, null);

		TextView numTxt = (TextView) marker.findViewById(R.id.tv_marker_text);
		numTxt.setText(recordCount);


		TextView sequenceView = (TextView) marker.findViewById(R.id.tv_sequence);
		sequenceView.setVisibility(View.GONE);

		TextView markerImageView = marker
				.findViewById(R.id.tv_imageview);

		markerImageView.setText(title);
		markerImageView.setTextColor(Color.WHITE);
		markerImageView.setTypeface(Typeface.DEFAULT_BOLD);

		LinearLayout llCircularHoloDrawable = marker.findViewById(R.id.ll_circular_holo_drawable);


		if (showHoloImage) {
			llCircularHoloDrawable.setVisibility(View.VISIBLE);
		} else {
			llCircularHoloDrawable.setVisibility(View.GONE);
		}

		markerImageView.setBackgroundDrawable(backgroundDrawbale);
		markerImageView.setTypeface(getIcomoonTypeface(context));
		// Without measure and layout, the detached view has zero size and createBitmap would
		// throw. Both calls must come before the bitmap is sized. UNSPECIFIED specs let the view
		// take its natural size.
		marker.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());

		Bitmap bitmap = Bitmap.createBitmap(marker.getMeasuredWidth(),
				marker.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		marker.draw(canvas);

		return bitmap;
	}

	/**
	 * Draws any drawable, vector or not, into a bitmap at its intrinsic size. Returns null when
	 * the id resolves to nothing. A drawable without an intrinsic size reports -1, and
	 * createBitmap then throws.
	 */
	public static Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
		Drawable drawable = ContextCompat.getDrawable(context, drawableId);
		if (drawable == null) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * Converts the server date-time to milliseconds and formats it relative to now with the
	 * platform's DateUtils, abbreviated. Only the part before the first comma is kept, so the
	 * clock time that follows a comma is dropped.
	 */
	public static String getCheckInOutStatusDateTime(Context context, String dateTime) {


		long getStatusDateTime = DateTimeHelper.getDateTimeZoneFromString(dateTime);

		String relTime = ((String) DateUtils.getRelativeDateTimeString(context,
				getStatusDateTime,
				DateUtils.MINUTE_IN_MILLIS,
				DateUtils.WEEK_IN_MILLIS,
				DateUtils.FORMAT_ABBREV_ALL)).split(",")[0];


		return relTime;
	}

	/**
	 * Returns a filled, anti-aliased circle in the given color string, such as "#FF0000". A color
	 * that cannot be parsed falls back to black instead of throwing.
	 */
	public static Drawable getCircularDrawable(String color) {
		try {
			ShapeDrawable circle = new ShapeDrawable(new OvalShape());
			circle.getPaint().setColor(Color.parseColor(color));
			circle.getPaint().setStyle(Paint.Style.FILL);
			circle.getPaint().setAntiAlias(true);
			circle.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
			return circle;
		} catch (Exception e) {
			ShapeDrawable circle = new ShapeDrawable(new OvalShape());
			circle.getPaint().setColor(Color.parseColor("#000000"));
			circle.getPaint().setStyle(Paint.Style.FILL);
			circle.getPaint().setAntiAlias(true);
			circle.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
			return circle;
		}
	}

	// Distance between two points, truncated to three decimal places.
	private static double getConvertedDistance(LatLng start, LatLng end) {
		// DistanceUtil supplies the raw distance. Truncating with RoundingMode.DOWN means 0.0069
		// becomes 0.006, which is the value drawDottedLine compares against its 0.006 step.
		double distance = DistanceUtil.distance(start.latitude, start.longitude, end.latitude, end.longitude);
		return new BigDecimal(distance).setScale(3, RoundingMode.DOWN).doubleValue();
	}

	/**
	 * Same off-screen rendering as getFTTxIcoMoonMarkerIcon, but with a drawable in a
	 * RoundedImageView. An empty markerSequence hides the sequence badge instead of showing empty
	 * text.
	 */
	public static Bitmap getMarkerIcon(Context context, int drawableId,
									   String markerTxt, String markerSequence) {
		View marker = LayoutInflater.from(context)
				.inflate(R.layout.marker_icon, null);

		TextView numTxt = (TextView) marker.findViewById(R.id.tv_marker_text);
		numTxt.setText(markerTxt);

		TextView sequenceView = (TextView) marker.findViewById(R.id.tv_sequence);

		if (!TextUtils.isEmpty(markerSequence))
			sequenceView.setText(markerSequence);
		else
			sequenceView.setVisibility(View.GONE);


		final RoundedImageView markerImageView = (RoundedImageView) marker
				.findViewById(R.id.iv_marker);
		markerImageView.setImageResource(drawableId);

		marker.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());

		Bitmap bitmap = Bitmap.createBitmap(marker.getMeasuredWidth(),
				marker.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmap);
		marker.draw(canvas);

		return bitmap;
	}

	/**
	 * Icon-font marker without the holo ring. The title is drawn as a white glyph on the supplied
	 * background, and the sequence badge is always hidden.
	 */
	public static Bitmap getIcoMoonMarkerIcon(Context context,
									String title, Drawable backgroundDrawbale, String markerTxt) {
		View marker = LayoutInflater.from(context)
				.inflate(R.layout.icomoon_marker_icon, null);

		TextView numTxt = (TextView) marker.findViewById(R.id.tv_marker_text);
		numTxt.setText(markerTxt);

		TextView sequenceView = (TextView) marker.findViewById(R.id.tv_sequence);
		sequenceView.setVisibility(View.GONE);


		TextView markerImageView = (TextView)marker
				.findViewById(R.id.tv_imageview);

		markerImageView.setText(title);
		markerImageView.setTextColor(Color.WHITE);
		markerImageView.setBackgroundDrawable(backgroundDrawbale);
		markerImageView.setTypeface(getIcomoonTypeface(context));
		marker.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());

		Bitmap bitmap = Bitmap.createBitmap(marker.getMeasuredWidth(),
				marker.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		marker.draw(canvas);

		return bitmap;
	}

	/**
	 * Renders a white icon-font glyph on a circle of the given color. An invalid color gives a
	 * black circle, through getCircularDrawable.
	 */
	public static Bitmap getIcoMoonMenuIcon(Context context,
									String title, String color) {
		View menu = LayoutInflater.from(context)
				.inflate(R.layout.icomoon_menu_icon, null);

		LinearLayout ll_icomoon = menu.findViewById(R.id.ll_icomoon);

		ll_icomoon.setBackgroundDrawable(getCircularDrawable(color));

		TextView markerImageView = (TextView)menu
				.findViewById(R.id.tv_imageview);


		markerImageView.setText(title);
		markerImageView.setTextColor(Color.WHITE);

		markerImageView.setTypeface(getIcomoonTypeface(context));
		menu.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		menu.layout(0, 0, menu.getMeasuredWidth(), menu.getMeasuredHeight());

		Bitmap bitmap = Bitmap.createBitmap(menu.getMeasuredWidth(),
				menu.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		menu.draw(canvas);

		return bitmap;
	}

	/**
	 * Reverse styling of getIcoMoonMenuIcon: a white rectangular background with the glyph in the
	 * given color. Here Color.parseColor throws on an invalid color, because nothing catches it.
	 */
	public static Bitmap getIcoMoonMenuIcon1(Context context,
									String title, String color, int radius) {
		View menu = LayoutInflater.from(context)
				.inflate(R.layout.icomoon_menu_icon, null);

		LinearLayout ll_icomoon = menu.findViewById(R.id.ll_icomoon);

		ll_icomoon.setBackgroundDrawable(getRoundedDrawable("#FFFFFF", radius));


		TextView markerImageView = (TextView) menu
				.findViewById(R.id.tv_imageview);

		markerImageView.setText(title);
		markerImageView.setTextColor(Color.parseColor(color));

		markerImageView.setTypeface(getIcomoonTypeface(context));
		menu.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		menu.layout(0, 0, menu.getMeasuredWidth(), menu.getMeasuredHeight());

		Bitmap bitmap = Bitmap.createBitmap(menu.getMeasuredWidth(),
				menu.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		menu.draw(canvas);

		return bitmap;
	}

	/**
	 * Looks up a color resource through ContextCompat, which resolves it against the context's
	 * theme where the platform supports that.
	 */
	public static final int getColor(Context context, int id) {
		return ContextCompat.getColor(context, id);
	}

	/**
	 * Each typeface getter loads its font file from assets on every call. Callers that style many
	 * views in a loop pay that cost each time unless they keep the result.
	 */
	public static Typeface getCnnPoppinsMedium(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "fonts/JioType-Medium.ttf");
	}

	public static Typeface getCnnPoppinsLight(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "fonts/JioType-Light.ttf");
	}

	/**
	 * The semibold getter loads the Bold file, and the bold getter below it loads the Black file.
	 */
	public static Typeface getCnnPoppinsSemiBold(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "fonts/JioType-Bold.ttf");
	}

	public static Typeface getCnnPoppinsBold(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "fonts/JioType-Black.ttf");
	}

	/**
	 * The regular getter loads the same Medium file as the medium getter, so text styled with
	 * either looks the same.
	 */
	public static Typeface getCnnPoppinsRegular(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "fonts/JioType-Medium.ttf");
	}

	public static Typeface getCnnSansBoldTypeface(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "fonts/cnnsans_bold.ttf");
	}

	public static Typeface getCnnSansRegularTypeface(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "fonts/cnnsans_regular.ttf");
	}

	public static Typeface getCnnSansThinTypeface(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "fonts/cnnsans_thin.ttf");
	}

	/**
	 * Four separate icon fonts are shipped. A glyph code only draws correctly with the font it
	 * belongs to, so the marker and menu helpers here all use getIcomoonTypeface.
	 */
	public static Typeface getIcomoonCategoryTypeface(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "fonts/icomooncat/icomoon.ttf");
	}

	public static Typeface getIcomoonTypeface(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "fonts/icomoon.ttf");
	}

	public static Typeface getIcomoonNavigationTypeface(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "fonts/icomoon_navigation/icomoon.ttf");
	}

	public static Typeface getIcomoonPerformanceTypeface(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "fonts/icomoon_performance/icomoon.ttf");
	}

	/**
	 * Maps a lead-type code, compared with string resources ignoring case, to a display label. An
	 * unknown code gives an empty string, and a null leadType throws.
	 */
	public static String getLeadTypeName(Context context, String leadType) {
		if (leadType.equalsIgnoreCase(context.getString(R.string.customer_aquisition)))
			return "Customer Aquisition";
		else if (leadType.equalsIgnoreCase(context.getString(R.string.building_permission)))
			return "Building Permission";
		else if (leadType.equalsIgnoreCase(context.getString(R.string.fttx_others_lead)))
			return "Others Lead";
		else
			return "";
	}

	/**
	 * Joins the non-null parts with ", ". A null houseNo leaves a leading separator, so (null,
	 * "Main St", "Town") gives ", Main St, Town". All three null gives "N/A"; empty strings count
	 * as present.
	 */
	public static String getFullAddress(String houseNo, String streetAddress, String city) {
		String fullAddress = "";
		if (houseNo != null) {
			fullAddress = houseNo;
		}
		if (streetAddress != null) {
			fullAddress = fullAddress + ", " + streetAddress;
		}
		if (city != null) {
			fullAddress = fullAddress + ", " + city;
		}

		if (houseNo == null && streetAddress == null && city == null) {
			fullAddress = "N/A";
		}
		return fullAddress;
	}

	/**
	 * Reads the limit from the preference whose key is the text of sharepref_maxcheckoutforms, and
	 * falls back to 5 when the stored value is not numeric.
	 */
	public static int getMaxFormsAllowed(Context context) {
		String maxCheckoutForms = SPref.getString(context.getString(R.string.sharepref_maxcheckoutforms));
		if (isNumeric(maxCheckoutForms))
			return Integer.parseInt(maxCheckoutForms);
		else
			return 5;
	}

	/**
	 * Returns 40% of the device height using integer arithmetic, which truncates: 1920 gives 768
	 * and 1281 gives 512.
	 */
	public static int getInfoWindowHeight(int deviceHeight) {
		FileLogger.info(TAG, "Device Height is : " + deviceHeight, true);

		int height1 = ((deviceHeight * 40) / 100);


		FileLogger.info(TAG, "Calculated InfoWindow Height is : " + height1, true);

		return height1;
	}

	/**
	 * Builds the header map sent with API requests: the stored access token under "token", "1" as
	 * appOS, and the manifest version name as appVersion.
	 */
	public static HashMap<String, String> getHeaders(Context context) {
		HashMap<String, String> headers = new HashMap<>();
		headers.put("token", SPref.getString("RILAccessToken"));
		headers.put("appOS", "1");
		headers.put("appVersion", getAppVersionName(context));
		return headers;
	}

	/**
	 * Parses the stored features JSON on every call. Key 1 returns the locationSyncon flag and key
	 * 2 the getIdentityCall flag. Any other key, or no stored JSON, gives 0. Malformed JSON throws
	 * from Gson rather than returning 0.
	 */
	public static int getFeaturedConfigForApi(int key){
		String jsonString  = SPref.getString("FeaturesConfig");
		if (jsonString!=null && !jsonString.isEmpty()){
			FeaturedConfigData callData = new Gson().fromJson(jsonString, FeaturedConfigData.class);

			FileLogger.debug("getFeaturedConfigForApi","Key -" +callData, true);

			switch (key){
				case 1 : return callData.getLocationSyncon();
				case 2 : return callData.getGetIdentityCall();
			}
		}
		return 0;
	}

	/**
	 * Returns the stored LMS configuration as an int. A missing value or one that is not an
	 * integer gives 0. setLMSConfigValues writes this key.
	 */
	public static int getLMSConfiguration(Context context){
		try{
			return Integer.parseInt(SPref.getString("LMS_CONFIGURATION"));
		}catch (Exception e){
			FileLogger.error(TAG, "getLMSConfiguration() : Error in parsing LMS Configuration variable", true);
			return 0;
		}
	}

	/**
	 * Same parsing as getLMSConfiguration, for the skip-button setting, with 0 as the fallback.
	 */
	public static int getLMSSkipButtonConfig(Context context){
		try{
			return Integer.parseInt(SPref.getString("LMS_SKIP_CONFIG"));
		}catch (Exception e){
			FileLogger.error(TAG, "getLMSCloseButtonConfiguration() : Error in parsing LMS Skip Button Config variable", true);
			return 0;
		}
	}

    /**
     * Picks the check-in radius preference for a tracking type. Type 5 uses the office radius,
     * replaced by the NHQ radius for category NHQ under OFFICES, or by the ENODE key for ENODEB.
     * Type 8 uses the building key, 1 the places key, 11 the JPP key, and 15, 18, 19 and 20 have
     * their own keys. Types 2, 3, 4, 6, 9, 10, 12, 13 and 16 share the POB key. Any other type
     * gives 100.
     */
    public static int getMinimumInsideRadius(int tType, String category, String officeName) {

        int minttInsideRadius;
        if (tType == 5) {

            minttInsideRadius = SPref.getInt("KEY_MIN_DIST_INOUT_OFFICES");

            if(!TextUtils.isEmpty(officeName) && officeName.equalsIgnoreCase("OFFICES")) {

                if(!TextUtils.isEmpty(category) && category.equalsIgnoreCase("NHQ")) {
                    minttInsideRadius = SPref.getInt("KEY_MIN_DIST_INOUT_NHQ");}

            } else if (!TextUtils.isEmpty(officeName) && officeName.equalsIgnoreCase("ENODEB")) {
                minttInsideRadius = SPref.getInt("KEY_MIN_DIST_INOUT_ENODE");
            }
        } else if(tType == 8) {
            minttInsideRadius = SPref.getInt("KEY_MIN_DIST_INOUT_BUILDING"); } else if (tType == 1)
            minttInsideRadius = SPref.getInt("KEY_MIN_DIST_INOUT_PLACES");
            else if (tType == 2)
                minttInsideRadius = SPref.getInt("KEY_MIN_DIST_INOUT_POB");
            else if (tType == 3)
                minttInsideRadius = SPref.getInt("KEY_MIN_DIST_INOUT_POB");
            else if (tType == 4)
                minttInsideRadius = SPref.getInt("KEY_MIN_DIST_INOUT_POB");
            else if (tType == 9)
                minttInsideRadius = SPref.getInt("KEY_MIN_DIST_INOUT_POB");
            else if (tType == 6)
                minttInsideRadius = SPref.getInt("KEY_MIN_DIST_INOUT_POB");
            else if (tType == 10)
                minttInsideRadius = SPref.getInt("KEY_MIN_DIST_INOUT_POB");
            else if (tType == 11)
                minttInsideRadius = SPref.getInt("KEY_MIN_DIST_INOUT_JPP");
            else if (tType == 16)
                minttInsideRadius = SPref.getInt("KEY_MIN_DIST_INOUT_POB");
            else if (tType == 12)
                minttInsideRadius = SPref.getInt("KEY_MIN_DIST_INOUT_POB");
            else if (tType == 15)
                minttInsideRadius = SPref.getInt("KEY_MIN_DIST_INOUT_RVF");
            else if (tType == 19)
                minttInsideRadius = SPref.getInt("KEY_MIN_DIST_INOUT_FUELADF");
            else if (tType == 20)
                minttInsideRadius = SPref.getInt("KEY_MIN_DIST_INOUT_RELCONSUMERBRANDS");
            else if (tType == 13)
                minttInsideRadius = SPref.getInt("KEY_MIN_DIST_INOUT_POB");
            else if (tType == 18)
                minttInsideRadius = SPref.getInt("KEY_MIN_DIST_INOUT_RESQ");
            else
                minttInsideRadius = 100;
        return minttInsideRadius;
    }

    /**
     * On Build version 26 or greater prepares the notification channel and creates
     * {@link NotificationCompat.Builder} with {@link Context} and channel id,
     * otherwise creates {@link NotificationCompat.Builder} with {@link Context} only
     *
     * @param context    reference of {@link Context}
     * @param channelId  channelid or the name of the channel to be created
     * @param importance importance(priority) of notification whether is low or medium or high etc
     * @return instance of {@link NotificationCompat.Builder}
     */
    public static NotificationCompat.Builder getNotificationBuilder(Context context, String channelId, int importance) {
        NotificationCompat.Builder notificationBuilder;
        // Notification channels exist only from API 26. prepareChannel creates the channel once;
        // on later calls the importance passed in is ignored, because an existing channel is left
        // alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            prepareChannel(context, channelId, importance);
            notificationBuilder = new NotificationCompat.Builder(context, channelId);
        } else {
            notificationBuilder = new NotificationCompat.Builder(context);
        }
        return notificationBuilder;
    }

    /**
     * Returns the prefix "EnodeB : " only for ENODEB (in any case) and "Offices : " for everything
     * else, including empty input.
     */
    public static String getOfficeIdType(String strOfficeType) {
        String OfficeIdName = "Offices : ";

        if (TextUtils.isEmpty(strOfficeType))
            return OfficeIdName;

        if (strOfficeType.equalsIgnoreCase("OFFICES"))
            OfficeIdName = "Offices : ";
        else if (strOfficeType.equalsIgnoreCase("ENODEB"))
            OfficeIdName = "EnodeB : ";
        else
            OfficeIdName = "Offices : ";
        return OfficeIdName;
    }

    /**
     * OFFICES uses status 111 for red, 222 for green and 333 for yellow, with the circled variant
     * when selected; any other status gives plain red. ENODEB uses the same colors but ignores
     * isSelected and defaults to red. An empty type gives the red office icon, while any other
     * non-empty type returns 0.
     */
    public static int getOfficeImageDrawableId(String strOfficeType, int OfficeType, boolean isSelected) {
        int drawableId = 0;

        if (TextUtils.isEmpty(strOfficeType)) {
            drawableId = R.drawable.offices_red;
            return drawableId;
        }

        if (strOfficeType.equalsIgnoreCase("OFFICES")) {
            if (OfficeType == 111) {
                if(isSelected)
                    drawableId = R.drawable.offices_red_circle_red;
                else
                    drawableId = R.drawable.offices_red;
            } else if (OfficeType == 222) {
                if(isSelected)
                    drawableId = R.drawable.offices_green_circle_green;
                else
                    drawableId = R.drawable.offices_green;
            } else if (OfficeType == 333) {
                if(isSelected)
                    drawableId = R.drawable.offices_yellow_circle_yellow;
                else
                    drawableId = R.drawable.offices_yellow;
            } else {
                drawableId = R.drawable.offices_red;
            }
        } else if (strOfficeType.equalsIgnoreCase("ENODEB")) {
            drawableId = R.drawable.enodeb_red;
            if (OfficeType == 111) {
                drawableId = R.drawable.enodeb_red;
            } else if (OfficeType == 222) {
                drawableId = R.drawable.enodeb_green;
            } else if (OfficeType == 333) {
                drawableId = R.drawable.enodeb_yellow;
            }
        }
        return drawableId;
    }

    /**
     * Only ENODEB (in any case) maps to "E". Empty input and every other value map to the default
     * label set at the top.
     */
    public static String getOfficeOutletCategoryType(String strOfficeCategory) {
        String strCategoryType = "Jio";

        if (TextUtils.isEmpty(strOfficeCategory)) {
            strCategoryType = "Jio";
            return strCategoryType;
        }

        if (strOfficeCategory.equalsIgnoreCase("OFFICES"))
            strCategoryType = "Jio";
        else if (strOfficeCategory.equalsIgnoreCase("ENODEB"))
            strCategoryType = "E";
        else
            strCategoryType = "Jio";
        return strCategoryType;
    }

    public static Typeface getOpenSansBoldTypeface(Context mContext) {
        return Typeface.createFromAsset(mContext.getAssets(), "fonts/opensans_codensed_bold.ttf");
    }

    public static Typeface getOpenSansRegularTypeface(Context mContext) {
        return Typeface.createFromAsset(mContext.getAssets(), "fonts/opensans_condensed_light.ttf");
    }

    /**
     * Joins the place's type strings with commas and no spaces, so [cafe, food] gives "cafe,food".
     * Null types give an empty string.
     */
    public static String getPOBTypeString(PlaceResult place) {
        String strTypes = "";
        if (place.getTypes() != null) {
            for (int i = 0; i < place.getTypes().size(); i++) {
                if (strTypes.equals("")) {
                    strTypes = place.getTypes().get(i);
                } else {
                    strTypes = strTypes + "," + place.getTypes().get(i);
                }
            }
        }
        return strTypes;
    }

    // returns
    // 0 if permission is already granted for this app
    // 1 if permission is not granted for this app and a rationale should be shown
    // 2 if permission is not granted for this app and no rationale should be shown
    public static int getPermissionStatus(Activity activity, String androidPermissionName) {
        if (ContextCompat.checkSelfPermission(activity, androidPermissionName) != PackageManager.PERMISSION_GRANTED) {
            // shouldShowRequestPermissionRationale returns false both before the permission is
            // first requested and after the user has blocked it, so a result of 2 does not by
            // itself mean the user blocked the permission.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, androidPermissionName)) {
                return 2;
            }
            return 1;
        }
        return 0;
    }

    public static Typeface getRobotoBoldTypeface(Context mContext) {
        return Typeface.createFromAsset(mContext.getAssets(), "fonts/roboto_bold.ttf");
    }

    public static Typeface getRobotoRegularTypeface(Context mContext) {
        return Typeface.createFromAsset(mContext.getAssets(), "fonts/roboto_regular.ttf");
    }

    public static Typeface getRobotoThinTypeface(Context mContext) {
        return Typeface.createFromAsset(mContext.getAssets(), "fonts/roboto_thin.ttf");
    }

    /**
     * Returns a solid rectangle in the given color. Color.parseColor throws on an invalid color
     * string.
     */
    public static GradientDrawable getRoundedDrawable(String color, int shape) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(Color.parseColor(color));
        return gradientDrawable;
    }

    public static Typeface getSampleTypeface(Context mContext) {
        return Typeface.createFromAsset(mContext.getAssets(), "fonts/seorgeui.ttf");
    }

    /**
     * Same rendering as getMarkerIcon: text is the label, and position goes into the sequence
     * badge, which is hidden when position is empty.
     */
    public static Bitmap getSelectedMarkerIcon(Context context, int iconId, String text, String position) {

        @SuppressLint("InflateParams") View marker = LayoutInflater.from(context).inflate(R.layout.marker_icon, null);
        TextView txt_name = marker.findViewById(R.id.tv_marker_text);
        txt_name.setText(text);

        TextView tv_sequence = marker.findViewById(R.id.tv_sequence);
        if (!TextUtils.isEmpty(position)) {
            tv_sequence.setText(position);
        } else {
            tv_sequence.setVisibility(View.GONE);
        }

        RoundedImageView img = marker.findViewById(R.id.iv_marker);
        img.setImageResource(iconId);

        marker.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
        final Bitmap bitmap = Bitmap.createBitmap(marker.getMeasuredWidth(),
                marker.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        marker.draw(canvas);
        return bitmap;
    }

    /**
     * Applies a thin typeface and a foreground color across the whole text.
     * SPAN_EXCLUSIVE_EXCLUSIVE means text inserted at either end later does not pick up the style.
     */
    public static SpannableString getSpannableString(Context ctx, String strTxt,
                                                     int color) {
        SpannableString spanString = new SpannableString(strTxt);
        CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan(ctx,
                getCnnSansThinTypeface(ctx));
        spanString.setSpan(customTypefaceSpan, 0, spanString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(color), 0, spanString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * Unlike getSelectedMarkerIcon, the sequence badge always stays visible and shows position
     * even when it is empty.
     */
    public static Bitmap getTeamMemberIcon(Context context, int iconId, String text, String position) {
        @SuppressLint("InflateParams") View marker = LayoutInflater.from(context).inflate(
                R.layout.marker_icon, null);

        TextView txt_name = marker.findViewById(R.id.tv_marker_text);
        txt_name.setText(text);

        TextView tv_sequence = marker.findViewById(R.id.tv_sequence);
        tv_sequence.setText(position);

        ImageView img = marker.findViewById(R.id.iv_marker);
        img.setImageResource(iconId);

        marker.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        marker.layout(0, 0,
                marker.getMeasuredWidth(), marker.getMeasuredHeight());
        final Bitmap bitmap = Bitmap.createBitmap(marker.getMeasuredWidth(),
                marker.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        marker.draw(canvas);
        return bitmap;
    }

    /**
     * Returns the value of the first layer whose name matches, ignoring case, or an empty string
     * when none matches. A layer with a null name throws.
     */
    public static String getWMSLayerValue(ArrayList<MapLayerItem> mapLayerItemArrayList, String layerName) {
        String layerValue = "";
        for (MapLayerItem mapLayerItem : mapLayerItemArrayList) {
            if (mapLayerItem.getLayerName().equalsIgnoreCase(layerName)) {
                layerValue = mapLayerItem.getLayerValue();
                break;
            }
        }
        return layerValue;
    }

    /**
     * Single-message info dialog, centred horizontally. Every wired click, and a tap outside,
     * dismisses it.
     */
    public static void infoAlertDialog(Context context, String message) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));

        dialog.setContentView(R.layout.infodialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL);

        Button btnDone = (Button) dialog.findViewById(R.id.btn_done);
        TextView tvInfo = (TextView) dialog.findViewById(R.id.infotv);
        TextView tvClose = (TextView) dialog.findViewById(R.id.tv_close);
        tvInfo.setText(message);

        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_done:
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

        btnDone.setOnClickListener(listener);
        tvClose.setOnClickListener(listener);

        dialog.show();
    }

    /**
     * True once the current time reaches the time parsed from dotTime by DateTimeHelper. A parse
     * failure, or any other exception, gives false, so bad input reads as not expired.
     */
    public static boolean isBeatTimeExpired(String dotTime) {
        try {
            Date startSend = DateTimeHelper.getTimeFromString(dotTime);
            DateTimeHelper client_st_dt = new DateTimeHelper(startSend);
            Date time = client_st_dt.getTime();
            return DateTimeHelper.getCurrentTime() >= time.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /* check if number of dynamic Forms is less than Max Form allowed */
    public static boolean isBelowMaxFormLimit(Context c, String formIds) {
        // Counts comma-separated ids: "3,7,9" is 3, which is below a limit of 5. An empty string
        // still splits into one element, so it counts as one form.
        int maxforms = AppUtil.getMaxFormsAllowed(c);
        return formIds.split(",").length < maxforms;
    }

    /* Check restriction from the todays work*/
    public static boolean isCheckinOutAllowed(Context c) {
        // A stored "1" blocks the action and shows the stored restriction message as a toast. Any
        // other value allows it.
        String strRestriction = SPref.getString("TODAYWORK_RESTRICTION");

        if (strRestriction.equals("1")) {
            CustomToast.showToast(c, SPref.getString("TODAYWORK_RESTRICTION_MESSAGE"));
            return false;
        } else {
            return true;
        }
    }

    /**
     * True only when the stored flag is exactly 1.
     */
    public static boolean isFREnabled() {
        if (SPref.getInt("KEY_IS_FR_ENABLED") == 1) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isFRReferencePresent() {
        return SPref.getBoolean("KEY_IS_FR_REFERENCE_UPLOADED");
    }

    /**
     * Works out whether face recognition is enabled for any of login, check-in or check-out now,
     * and the same from the saved before-values. It returns true when the two answers differ,
     * except in the all-9 case handled below.
     */
    public static boolean isFRStatusChanged() {
        boolean isEnabledNow, isEnabledBefore;

        if (SPref.getInt("KEY_IS_FR_LOGIN_ENABLED") == 1 ||
                SPref.getInt("KEY_IS_FR_CHECKIN_ENABLED") == 1 ||
                SPref.getInt("KEY_IS_FR_CHECKOUT_ENABLED") == 1) {
            // enabled for either of the tt
            isEnabledNow = true;
        } else {
            isEnabledNow = false;
        }

        if (SPref.getInt("KEY_IS_FR_LOGIN_ENABLED_BEFORE") == 1 ||
                SPref.getInt("KEY_IS_FR_CHECKIN_ENABLED_BEFORE") == 1 ||
                SPref.getInt("KEY_IS_FR_CHECKOUT_ENABLED_BEFORE") == 1) {
            // enabled for either of the tt
            isEnabledBefore = true;
        } else {
            isEnabledBefore = false;
        }

        if (SPref.getInt("KEY_IS_FR_LOGIN_ENABLED_BEFORE") == 9  // check if the FR Login is 9 - if yes then FR is supposed to be disabled yet
                && SPref.getInt("KEY_IS_FR_CHECKIN_ENABLED_BEFORE") == 9 // check if the FR Checkin  is 9 - if yes then FR is supposed to be disabled yet
                && SPref.getInt("KEY_IS_FR_CHECKOUT_ENABLED_BEFORE") == 9) { // check if the FR Checkout is 9 - if yes then FR is supposed to be disabled yet
            // FR is not enabled yet
            return false;
        }

        // check if both values are not same - meaning  that FR status has changed
        return isEnabledNow != isEnabledBefore;
    }

    /**
     * Only the exact string "1" enables the feature; values such as "true" or "01" do not.
     */
    public static boolean isFeelingEnabled() {
        if ("1".equals(SPref.getString("isLMSHowAreYouFeelTodayFeatureEnable"))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Compares the stored last-call date with today in DateTimeHelper's DDMMYYYY form. The stored
     * value must be written in that same form, or this never matches.
     */
    public static boolean isFeelingFormCalledToday() {
        String lastDate = SPref.getPersistentString("FEELING_FORM_LAST_CALLED");
        String currentDate = DateTimeHelper.getCurrentDateInDDMMYYYY().toString();
        return lastDate != null && lastDate.equals(currentDate);
    }

    /**
     * Compares the given distance with the fuel ADF radius, inclusive: a distance of 50 with a
     * radius of 50 counts as inside.
     */
    public static boolean isInsideRadiousCheck(LatLng latLng, int km) {
        int minimum_distance = SPref.getInt("KEY_MIN_DIST_INOUT_FUELADF");
        return km <= minimum_distance;
    }

    /**
     * Same inclusive comparison, against the consumer-brands radius.
     */
    public static boolean isInsideRadiousCheck1(LatLng latLng, int km) {
        int minimum_distance = SPref.getInt("KEY_MIN_DIST_INOUT_RELCONSUMERBRANDS");
        return km <= minimum_distance;
    }

    /**
     * True when the stored user flag is 1. myAttendanceMinTimeConfig uses it to choose between its
     * two minimum times.
     */
    public static boolean isJHDTLUser() {
        return SPref.getInt("IS_JHDTL_USER") == 1;
    }

    /**
     * Checks whether a package is installed by asking PackageManager for it and treating
     * NameNotFoundException as not installed. From API 30, package visibility rules hide other
     * apps unless the manifest declares them.
     */
    public static boolean isJioChatInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        boolean app_installed = false;
        try {
            packageManager.getPackageInfo("com.jiochat.jiochatapp", PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Reads the employee or the partner access key, depending on USERTYPE. "1", or "true" in any
     * case, grants access; anything else denies it.
     */
    public static boolean isLMSAccessAllowed() {

        boolean value = false;

        if (isUserEmployee()) {
            String lmsAccess = SPref.getString("LMS_ACCESS_FOR_EMP");

            FileLogger.debug("isLMSAccessAllowed", "Emp - LMS_ACCESS_FOR_EMP: " + lmsAccess, true);

            if ("1".equals(lmsAccess) || "true".equalsIgnoreCase(lmsAccess)) {
                value = true;
            }
        } else {
            String partnerLMSAccess = SPref.getString("LMS_ACCESS_FOR_PARTNER");
            FileLogger.debug("isLMSAccessAllowed", "Partner - LMS_ACCESS_FOR_PARTNER: " + partnerLMSAccess, true);

            if ("1".equals(partnerLMSAccess) || "true".equalsIgnoreCase(partnerLMSAccess)) {
                value = true;
            }
        }

        return value;
    }

    /**
     * True only when the stored configuration for the given kind of user is exactly "NEW". Case
     * matters here, unlike in isLMSAccessAllowed.
     */
    public static boolean isNewLMSCallRequired(boolean isEmployee) {
        if (isEmployee) {
            String lmsConfiguration = SPref.getString("LMS_CONFIGURATION_FOR_EMP");

            FileLogger.debug("isNewLMSCallRequired", "Emp -" + lmsConfiguration, true);

            if (!lmsConfiguration.isEmpty() && lmsConfiguration.equals("NEW")) {
                return true;
            } else {
                return false;
            }
        } else {
            String partnerLMSConfiguration = SPref.getString("LMS_CONFIGURATION_FOR_PARTNER");
            FileLogger.debug("isNewLMSCallRequired", "Partner -" + partnerLMSConfiguration, true);

            if (!partnerLMSConfiguration.isEmpty() && partnerLMSConfiguration.equals("NEW")) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Accepts anything Double.parseDouble accepts, such as "5", " 5 ", "2.5" or "1e3". A null
     * input throws NullPointerException, which is not caught.
     */
    public static boolean isNumeric(String strNum) {
        try {
            Double.parseDouble(strNum);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    /**
     * Matches serviceName against the fully qualified class names of running services. From API
     * 26, getRunningServices reports only this app's own services.
     */
    public static boolean isServiceRunning(Context context, String serviceName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningServiceInfo runningServiceInfo : manager.getRunningServices(Integer.MAX_VALUE))
            if (serviceName.equals(runningServiceInfo.service.getClassName()))
                return true;

        return false;
    }

    /**
     * Exact, case-sensitive match on "Employee".
     */
    public static boolean isUserEmployee() {
        String strUserType = SPref.getString("USERTYPE");

        if (strUserType.equals("Employee")) {
            return true;
        }
        return false;
    }

    /**
     * method is used for checking valid email id format.
     *
     * @param target email id
     * @return boolean true for valid false for invalid
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * method is used for checking valid email id format.
     *
     * @param email email id
     * @return boolean true for valid false for invalid
     */
    public static boolean isValidMail(String email) {
        boolean check;

        try {
            // Unlike isValidEmail, a null input here throws inside matcher; the exception is
            // caught and false is returned.
            check = Patterns.EMAIL_ADDRESS.matcher(email).matches();
        } catch (Exception e) {
            e.printStackTrace();
            check = false;
        }
        return check;
    }

    /**
     * method is used for checking valid phone no.
     *
     * @param phone phone no
     * @return boolean true for valid false for invalid
     */
    public static boolean isValidPhone(String phone) {
        boolean check = false;
        try {
            // Patterns.PHONE is permissive and accepts digits mixed with spaces, dashes,
            // parentheses and a leading plus. A null input is caught and returns false.
            check = Patterns.PHONE.matcher(phone).matches();
        } catch (Exception e) {
            e.printStackTrace();
            check = false;
        }
        return check;
    }

    /**
     * Same installed-package check as the one above, for a different package name.
     */
    public static boolean isWhatsAppInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        boolean app_installed = false;
        try {
            packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Same installed-package check, for a third package name.
     */
    public static boolean ismHereInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        boolean app_installed = false;
        try {
            packageManager.getPackageInfo("com.jio.lbs.mattendancex", PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Picks the Gson target class from the event type: 223 gives LoginResponse and 222 gives
     * EventAlertResponse. Any other type, null json or malformed JSON returns null, which
     * parseNetResponse turns into -10005.
     */
    public static ApiResponse jsonToBean(String json, int eventTYpe) {

        // method response to Bean
        ApiResponse response = null;

        if (json == null) {
            FileLogger.error(TAG, "jsonToBean : null json response", true);
            return null;
        } else {
            FileLogger.info(TAG, "jsonToBean : response json  for event type : " + eventTYpe + " : json : " + json, false);
        }

        Gson gson = new Gson();

        switch (eventTYpe) {
            case 223: {
                try {
                    response = gson.fromJson(json, LoginResponse.class);
                    break;
                } catch (JsonSyntaxException e) {
                    FileLogger.error(TAG, "jsonToBean : JsonSyntaxException For event Type " + eventTYpe + ": " + e, true);
                    break;
                }
            }

            case 222: {
                try {
                    response = gson.fromJson(json, EventAlertResponse.class);
                    break;
                } catch (JsonSyntaxException e) {
                    FileLogger.error(TAG, "jsonToBean : JsonSyntaxException For event Type " + eventTYpe + ": " + e, true);
                    break;
                }
            }
        }
        return response;
    }

    /**
     * Yes/No alert that cannot be cancelled. Both buttons run caller listeners without dismissing,
     * so each listener has to close the dialog through the button's tag.
     */
    public static void lastCheckOutAlert(Context context,
                                         OnClickListener onYesClickListner,
                                         OnClickListener onNoClickListner) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));

        dialog.setContentView(R.layout.confirm_alert_error);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        Button btnDialog = (Button) dialog.findViewById(R.id.btn_done);
        btnDialog.setTag(dialog);
        Button btnDialogCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        btnDialogCancel.setTag(dialog);
        TextView txtDialog = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_msg = (TextView) dialog.findViewById(R.id.tv_msg);
        txtDialog.setText(context.getString(R.string.checkoutAlertHeading));
        tv_msg.setText(context.getString(R.string.checkoutAlertSubHeading));

        Typeface tfCnnThin = AppUtil.getCnnSansThinTypeface(context);
        final Typeface tfOpenSansBold = AppUtil.getOpenSansBoldTypeface(context);

        txtDialog.setTypeface(tfOpenSansBold);
        tv_msg.setTypeface(tfCnnThin);
        btnDialog.setTypeface(tfOpenSansBold);
        btnDialog.setText("Yes");
        btnDialogCancel.setTypeface(tfOpenSansBold);
        btnDialogCancel.setText("No");

        btnDialog.setOnClickListener(onYesClickListner);
        btnDialogCancel.setOnClickListener(onNoClickListner);

        dialog.show();
    }

    /**
     * Store-status legend that reuses legends_dialog, with red, blue, yellow and green store icons
     * next to not visited, inside radius, checked in and visited.
     */
    public static void legendsAlertDialog(final Context activity1) {

        final Resources resources = activity1.getResources();
        final Dialog dialog = new Dialog(activity1);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.legends_dialog);
        dialog.setCanceledOnTouchOutside(true);

        Button btnDone = (Button) dialog.findViewById(R.id.btn_done);
        TextView textClose = (TextView) dialog.findViewById(R.id.tv_close);
        TextView tvNotVisited = (TextView) dialog.findViewById(R.id.tv_not_visited);
        TextView tvVisited = (TextView) dialog.findViewById(R.id.tv_visited);
        TextView tvCheckedIn = (TextView) dialog.findViewById(R.id.tv_checked_in);
        TextView tvInsideRadius = (TextView) dialog.findViewById(R.id.tv_inside_radius);

        tvNotVisited.setText("Not visited");

        tvInsideRadius.setText("Inside radius");
        tvCheckedIn.setText("Checked in");
        tvVisited.setText("Visited");

        tvNotVisited.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.store_red), null, null, null);
        tvInsideRadius.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.store_blue), null, null, null);
        tvCheckedIn.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.store_yellow), null, null, null);
        tvVisited.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.store_green), null, null, null);

        final View.OnClickListener btnClose = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.btn_done) {
                    dialog.dismiss();
                } else if (id == R.id.tv_close) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }


        };

        btnDone.setOnClickListener(btnClose);


        textClose.setOnClickListener(btnClose);


        dialog.show();


    }

    /**
     * Clears the local session and restarts at the splash screen. The context must be a
     * BaseActivity, because it is cast to dismiss the progress dialog and to finish. Steps run in
     * order: stop location work, wipe preferences keeping only the FCM token, cancel
     * notifications, clear seven database tables, update the location-sync flag, then open
     * SplashActivity2 after 500 ms.
     */
    public static void logout(final Context activity, boolean isDiffUser) {
        final EngineController engController = EngineController.getInstance();
        engController.init(activity);

        if (activity == null) {
            return;
        }

        // Stops the location service only if it is running. The sync alarm and the fused location
        // updates are cancelled next, so no location work carries on after logout.
        if (DeviceInfo.isServiceRunning(activity, LocationService.class)) {
            activity.stopService(new Intent(activity, LocationService.class));
        }

        engController.setJBPServerlog("LocationSync", "Logout");
        engController.cancelLocationSyncTriggerAlarm();
        engController.stopFusedLocationService(activity);
        // Keep the FCM token across the preference reset
        String fcmToken = SPref.getString("FCMTOKEN");
        // Everything else in SPref is lost here. Any value that must outlive logout has to be
        // saved and restored around this call, the way the token is.
        SPref.clearSharePref();
        SPref.setString("FCMTOKEN", fcmToken);
        AppUtil.cancelNotification(activity);
        // Clears the local tables for notifications, stored images, positions, beats, beat stores,
        // request data and location updates.
        engController.dbObj.clearNotificationMsgDB();
        engController.dbObj.clearStorageImageDB();
        engController.dbObj.clearPositionDB();
        engController.dbObj.clearBeatsDetails();
        engController.dbObj.clearBeatStoreDetails();
        engController.dbObj.clearRequestDataDetails();
        engController.dbObj.clearUpdateLocationDB();

        engController.startStopLocationTracking(14);
        ((BaseActivity) activity).dismissProgressDialogue();

        // isDiffUser decides the flag passed to LocationSyncUtil.isLocationSyncCancelRequired:
        // false for a different user, true otherwise.
        if (isDiffUser) {
            LocationSyncUtil.isLocationSyncCancelRequired(activity.getApplicationContext(), false);
        } else {
            LocationSyncUtil.isLocationSyncCancelRequired(activity.getApplicationContext(), true);
            FileLogger.info("LocationSyncCheck", "check not cancel location sync", true);
        }

        // The Handler is bound to the looper of the calling thread, so logout must run on a thread
        // that has a looper, normally the main thread. The activity is finished only after the
        // splash screen has been started.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, SplashActivity2.class);
                activity.startActivity(intent);
                ((BaseActivity) activity).finish();
            }
        }, 500L);
    }

    /**
     * With isDiffUser false, sends request type 4 with the device id and shows progress through
     * checkResponse. With isDiffUser true, it logs out locally at once if an access token is
     * stored. Both local paths call logout with isDiffUser true. The context must be a
     * BaseActivity.
     */
    public static void logoutActivity(final Context activity, boolean isDiffUser) {
        try {
            if (!isDiffUser) {
                ImeiRequest request = new ImeiRequest();
                request.setDeviceIMEINumber(DeviceInfo.getAndroidDeviceID(activity));
                int transId = EngineController.engObj.addEngineRequest(4, request);
                ((BaseActivity) activity).checkResponse(transId, activity.getString(R.string.logout_progress_msg), false);

                // Fall back to a local logout if the server logout has not completed
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // logout wipes SPref, so an empty access token shows that logout has
                        // already happened. Checking it here keeps logout from running twice.
                        if (!TextUtils.isEmpty(SPref.getString("RILAccessToken"))) {
                            logout(activity, true);
                        }
                    }
                }, 5 * 1000);
            } else {
                if (!TextUtils.isEmpty(SPref.getString("RILAccessToken"))) {
                    logout(activity, true);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param hour   hr of day
     * @param minute min for hr
     */
    public static void markInAlarm(int hour, int minute) {
        // Schedules an exact wake-up broadcast at hour:minute today, or at the same time tomorrow
        // if that moment has already passed. For example, 9:30 requested at 10:00 fires at 9:30
        // the next day. The broadcast carries only the action string, so the receiver has to match
        // on that action.
        Context context = JioBeatPlanner.getContext();


        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Intent i = new Intent();
        // Stores when the reminder was scheduled, not when it will fire.
        SPref.setLong(context.getResources().getString(R.string.sharepref_remindertime_mark_in), System.currentTimeMillis());
        i.setAction(context.getResources().getString(R.string.action_mark_in_alarm));
        int requestCode = 0;

        // Request code 0 with the same action gives the same PendingIntent each time, so a new
        // call replaces the earlier mark-in alarm instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, i, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // If alarm time is already passed, then set alarm for next day.
        if (System.currentTimeMillis() < calendar.getTimeInMillis()) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else {
            // Adding INTERVAL_DAY keeps the same wall-clock time across a normal day, but not
            // across a daylight-saving change.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY, pendingIntent);
        }
    }

    /**
     * @param hour   hr of day
     * @param minute min for hr
     */
    public static void markOutAlarm(int hour, int minute) {

        // Mark-out counterpart of markInAlarm. It uses its own action, so the two alarms do not
        // replace each other even though both use request code 0.
        Context context = JioBeatPlanner.getContext();
        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Intent i = new Intent();
        i.setAction(context.getResources().getString(R.string.action_mark_out_alarm));
        int requestCode = 0;
        SPref.setLong(context.getResources().getString(R.string.sharepref_remindertime_mark_out), System.currentTimeMillis());

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, i, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (System.currentTimeMillis() < calendar.getTimeInMillis()) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            FileLogger.info(TAG, "Alarm MarkOut not yet received today", true);
            FileLogger.info(TAG, "TIME : " + calendar.getTimeInMillis(), true);
        } else {
            FileLogger.info(TAG, "Alarm MarkOut already received today", true);
            FileLogger.info(TAG, "TIME : " + (calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY), true);
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY, pendingIntent);
        }

    }

    /**
     * Encrypts the file path with AesCipherUtil and appends it to the upload endpoint for the
     * active build flag; ST and ST_DEVVPN share one endpoint. With no matching flag it returns an
     * empty string. Any cryptographic failure is rethrown as a RuntimeException.
     */
    public static String modifyCameraValue(String url, String salFile) {
            String encrypt = null;
            try {
                encrypt = AesCipherUtil.encryptionUtil.encrypt(url);
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException(e);
            } catch (NoSuchPaddingException e) {
                throw new RuntimeException(e);
            } catch (InvalidKeyException e) {
                throw new RuntimeException(e);
            } catch (InvalidAlgorithmParameterException e) {
                throw new RuntimeException(e);
            } catch (BadPaddingException e) {
                throw new RuntimeException(e);
            } catch (IllegalBlockSizeException e) {
                throw new RuntimeException(e);
            }
            if (ServerConfig.ST_DEVVPN || ServerConfig.ST_BUILD) {
                return "https://st.planner.example/UploadFormFiles?Data=" + encrypt;
            } else if (ServerConfig.PREPRODUCTION_BUILD) {
                return "https://replica.planner.example/UploadFormFiles?Data=" + encrypt;
            } else if (ServerConfig.PRODUCTION_BUILD) {
                return "https://planner.example/UploadFormFiles?Data=" + encrypt;
            }

        return "";
    }

    /**
     * Two-choice filter stored under "KEY_MTF_FILTER" as "ALL" or "MTF". An unset or unknown value
     * is changed to "ALL" as soon as the dialog opens. Done saves the choice and calls onFilter;
     * closing leaves the stored value as it was.
     */
    public static void mtfFilterDialog(final Context context, FilterListener filterSelectionListener) {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.mtf_filter_dialog);
            dialog.setCanceledOnTouchOutside(false);

            Button btnDone = (Button) dialog.findViewById(R.id.btn_done);
            TextView textClose = (TextView) dialog.findViewById(R.id.tv_close);
            RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radioGroup);
            RadioButton wxrbAll = (RadioButton) dialog.findViewById(R.id.radioAll);
            RadioButton wxrbMTF = (RadioButton) dialog.findViewById(R.id.radioMTF);

            if (SPref.getString("KEY_MTF_FILTER").equals("ALL")) {
                wxrbAll.setChecked(true);
            } else if (SPref.getString("KEY_MTF_FILTER").equals("MTF")) {
                wxrbMTF.setChecked(true);
            } else {
                wxrbAll.setChecked(true);
                SPref.setString("KEY_MTF_FILTER", "ALL");
            }

            final View.OnClickListener btnClose = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = v.getId();
                    if (id == R.id.btn_done) {
                        int selectedId = radioGroup.getCheckedRadioButtonId();
                        // Anything other than All counts as MTF.
                        if (wxrbAll.isChecked()) {
                            SPref.setString("KEY_MTF_FILTER", "ALL");
                            filterSelectionListener.onFilter();
                        } else {
                            SPref.setString("KEY_MTF_FILTER", "MTF");
                            filterSelectionListener.onFilter();
                        }
                        dialog.dismiss();
                    } else if (id == R.id.tv_close) {
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                    }
                }


            };

            btnDone.setOnClickListener(btnClose);
            textClose.setOnClickListener(btnClose);
            dialog.show();
        } catch (Exception e) {
            FileLogger.error(TAG, "buildingLegends() Exception :" + e, false);
        }
    }

    /**
     * Same dialog and rules as mtfFilterDialog, but the state is kept under "KEY_MTF_FILTER2", so
     * this filter is independent of the other one.
     */
    public static void mtfFilterDialogBeat(final Context context, FilterListener filterSelectionListener) {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.mtf_filter_dialog);
            dialog.setCanceledOnTouchOutside(false);

            Button btnDone = (Button) dialog.findViewById(R.id.btn_done);
            TextView textClose = (TextView) dialog.findViewById(R.id.tv_close);
            RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radioGroup);
            RadioButton wxrbAll = (RadioButton) dialog.findViewById(R.id.radioAll);
            RadioButton wxrbMTF = (RadioButton) dialog.findViewById(R.id.radioMTF);

            if (SPref.getString("KEY_MTF_FILTER2").equals("ALL")) {
                wxrbAll.setChecked(true);
            } else if (SPref.getString("KEY_MTF_FILTER2").equals("MTF")) {
                wxrbMTF.setChecked(true);
            } else {
                wxrbAll.setChecked(true);
                SPref.setString("KEY_MTF_FILTER2", "ALL");
            }

            final View.OnClickListener btnClose = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = v.getId();
                    if (id == R.id.btn_done) {
                        int selectedId = radioGroup.getCheckedRadioButtonId();
                        if (wxrbAll.isChecked()) {
                            SPref.setString("KEY_MTF_FILTER2", "ALL");
                            filterSelectionListener.onFilter();
                        } else {
                            SPref.setString("KEY_MTF_FILTER2", "MTF");
                            filterSelectionListener.onFilter();
                        }
                        dialog.dismiss();
                    } else if (id == R.id.tv_close) {
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                    }
                }


            };

            btnDone.setOnClickListener(btnClose);
            textClose.setOnClickListener(btnClose);
            dialog.show();
        } catch (Exception e) {
            FileLogger.error(TAG, "buildingLegends() Exception :" + e, false);
        }
    }

    /**
     * Splits the minutes into whole hours and leftover minutes: 450 gives "Minimum of 7 hours 30
     * minutes not completed" and 480 gives "Minimum of 8 hours not completed". Below an hour the
     * minutes are dropped, so 45 gives "Minimum of 0 hours not completed". Negative input throws
     * IllegalArgumentException.
     */
    public static String myAttendanceMinHoursMessage(int minutes) {
        if (minutes < 0) {
            throw new IllegalArgumentException("Time in minutes cannot be negative");
        }

        int hours = minutes / 60;
        int remainingMinutes = minutes % 60;

        if (hours > 0 && remainingMinutes > 0) {
            return "Minimum of " + hours + " hours " + remainingMinutes + " minutes not completed";
        } else {
            return "Minimum of " + hours + " hours not completed";
        }
    }

    /**
     * Returns the minimum attendance time in minutes for the current kind of user: 450 (7 h 30)
     * when isJHDTLUser is true and 480 otherwise, unless the stored JSON supplies non-empty
     * overrides.
     */
    public static int myAttendanceMinTimeConfig() {
        String attendanceTimeJSON = SPref.getString("MIN_ATTENDANCE_TIME");
        int defTime_JHDTL = 7 * 60 + 30;
        int defTime_Other = 8 * 60;

        boolean isJhdtlUser = isJHDTLUser();
        Gson gson = new Gson();
        if (attendanceTimeJSON != null && !attendanceTimeJSON.isEmpty()) {
            try {
                AttendanceTime attendanceTime = gson.fromJson(attendanceTimeJSON, AttendanceTime.class);
                String str_JHDTL_MinAttendanceTime = attendanceTime.getJhdtlMinAttendanceTim();
                String str_Other_MinAttendanceTime = attendanceTime.getMinAttendanceTime();
                if (str_JHDTL_MinAttendanceTime != null && !str_JHDTL_MinAttendanceTime.isEmpty()) {
                    defTime_JHDTL = Integer.parseInt(str_JHDTL_MinAttendanceTime);
                }
                if (str_Other_MinAttendanceTime != null && !str_Other_MinAttendanceTime.isEmpty()) {
                    defTime_Other = Integer.parseInt(str_Other_MinAttendanceTime);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return isJhdtlUser ? defTime_JHDTL : defTime_Other;
    }

    /**
     * Registers a repeating RTC alarm every 24 hours that broadcasts directly to
     * NotificationReciever. RTC does not wake the device, so a broadcast that falls due while the
     * device sleeps is delivered when it next wakes. Repeating alarms are inexact on modern API
     * levels.
     */
    public static void notificationBroadCast(Context context) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, 29);
            cal.set(Calendar.MINUTE, 59);
            cal.set(Calendar.SECOND, 59);
            cal.set(Calendar.AM_PM, 1);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                    new Intent(context, NotificationReciever.class), PendingIntent.FLAG_IMMUTABLE);
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            am.setRepeating(AlarmManager.RTC, cal.getTimeInMillis(), 24 * 60 * 60 * 1000, pendingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the messaging app. A valid number opens a chat through an smsto: URI limited to that
     * app's package; otherwise the app's launch screen opens. Returns false when the app is
     * missing or no activity handles the intent.
     */
    public static boolean onClickWhatsApp(String msisdn, Context context) {
        PackageManager pm = context.getPackageManager();


        try {
            if (TextUtils.isEmpty(msisdn) && isValidPhone(msisdn)) {

                Intent waIntent = pm.getLaunchIntentForPackage("com.whatsapp");
                PackageInfo info = pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
                context.startActivity(waIntent);

                return true;
            } else if (!TextUtils.isEmpty(msisdn) && isValidPhone(msisdn)) {
                String phoneNumber = msisdn;
                Uri uri = Uri.parse("smsto:" + phoneNumber);
                Intent waIntent = new Intent(Intent.ACTION_SENDTO, uri);
                waIntent.setPackage("com.whatsapp");
                context.startActivity(waIntent);
                return true;
            } else {
                Intent waIntent = pm.getLaunchIntentForPackage("com.whatsapp");
                // getPackageInfo is called here only so that it throws NameNotFoundException when
                // the app is missing, before the launch intent, which may be null, is used.
                PackageInfo info = pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
                context.startActivity(waIntent);

                return true;
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Plays the shake animation resource once on the view.
     */
    public static void onShakeImage(Context mcontext, View view) {
        Animation shake = AnimationUtils.loadAnimation(mcontext, R.anim.shake);
        view.startAnimation(shake);
    }

    /**
     * Opens the chat app's launch screen. A missing app throws from getPackageInfo and returns
     * false, as does any other exception.
     */
    public static boolean openJioChat(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            Intent waIntent = pm.getLaunchIntentForPackage("com.jiochat.jiochatapp");
            PackageInfo info = pm.getPackageInfo("com.jiochat.jiochatapp", PackageManager.GET_META_DATA);
            context.startActivity(waIntent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Translates the transport result code into an ApiPacket code: -1001 (timeout) gives -10001,
     * -1003 (network exception) -10007, -1002 (invalid URL) -10008, -1004 (file not found) -10009.
     * 1 (success) gives 100 with the parsed bean, or -10005 when parsing yields null. Anything
     * else gives -10000. A null response returns null instead of a packet.
     */
    public static ApiPacket parseNetResponse(NetResponse netResponse, int requestId) {
        if (netResponse == null) {
            FileLogger.error(TAG, "parseNetResponse() :network response is null", true);
            return null;
        }
        ApiPacket aPacket = new ApiPacket();
        switch (netResponse.netRespCode) {


            case -1001:
                FileLogger.debug(TAG, "parseNetResponse() :network response req time out", true);
                aPacket.respcode = -10001;
                aPacket.respBean = null;
                break;

            case -1003:
                FileLogger.debug(TAG, "parseNetResponse() :network exception", true);
                aPacket.respcode = -10007;
                aPacket.respBean = null;
                break;

            case -1002:
                FileLogger.debug(TAG, "parseNetResponse() : invalid url", true);
                aPacket.respcode = -10008;
                aPacket.respBean = null;
                break;
            case -1004:
                FileLogger.debug(TAG, "parseNetResponse() : file not found", true);
                aPacket.respcode = -10009;
                aPacket.respBean = null;
                break;
            case 1: {
                FileLogger.debug(TAG, "parseNetResponse() :network response is success", true);
                ApiResponse responseBean = jsonToBean(netResponse.respStr, requestId);
                if (responseBean == null) {
                    FileLogger.error(TAG, "parseNetResponse() :response bean is null", true);
                    aPacket.respcode = -10005;
                    aPacket.respBean = null;
                } else {
                    FileLogger.debug(TAG, "parseNetResponse() :network response is success and response bean is not null", true);
                    aPacket.respcode = 100;
                    aPacket.respBean = responseBean;
                }
                break;
            }



            default: {
                FileLogger.error(TAG, "parseNetResponse() :network response exception :" + netResponse.netRespCode, true);
                aPacket.respcode = -10000;
                aPacket.respBean = null;

            }

        }
        return aPacket;
    }

    /**
     * Reuses legends_dialog for three entries: tv_not_visited shows Target Achieved with the green
     * icon, tv_inside_radius shows Total Target with the red icon, tv_checked_in shows Data Not
     * Available with the grey icon, and tv_visited is hidden.
     */
    public static void performanceDashboardLegendsAlertDialog(final Context context) {
        Resources res = context.getResources();
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.legends_dialog);
        dialog.setCanceledOnTouchOutside(true);
        Button btnDone = (Button) dialog.findViewById(R.id.btn_done);
        TextView close = (TextView) dialog.findViewById(R.id.tv_close);
        TextView green = (TextView) dialog.findViewById(R.id.tv_not_visited);
        TextView redLegend = (TextView) dialog.findViewById(R.id.tv_visited);
        TextView greyLegend = (TextView) dialog.findViewById(R.id.tv_checked_in);
        TextView blueLegend = (TextView) dialog.findViewById(R.id.tv_inside_radius);
        green.setText("Target Achieved");
        blueLegend.setText("Total Target");
        greyLegend.setText("Data Not Available");
        redLegend.setVisibility(View.GONE);
        green.setCompoundDrawablesWithIntrinsicBounds(res.getDrawable(R.drawable.green_legend), null, null, null);
        blueLegend.setCompoundDrawablesWithIntrinsicBounds(res.getDrawable(R.drawable.red_legend), null, null, null);
        greyLegend.setCompoundDrawablesWithIntrinsicBounds(res.getDrawable(R.drawable.grey_legend), null, null, null);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.btn_done) {
                    dialog.dismiss();
                } else if (id == R.id.tv_close) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        };
        btnDone.setOnClickListener(onClickListener);
        close.setOnClickListener(onClickListener);
        dialog.show();
    }

    /**
     * Creates the channel, named after the app, only when no channel with this id exists. An
     * existing channel keeps its first importance and description, which the platform does not let
     * an app change afterwards.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private static void prepareChannel(Context context, String id, int importance) {
        final String appName = context.getString(R.string.app_name);
        String description = context.getString(R.string.notifications_channel_description);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null
                && notificationManager.getNotificationChannel(id) == null) {
            NotificationChannel notificationChannel =
                    NotificationChannelFactory.createChannel(id, appName, importance);
            notificationChannel.setDescription(description);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Turns each newline into ", ", so "a\nb" gives "a, b". Null or empty input gives "".
     */
    public static String replaceEnterCharacterWithCommaNSpace(String msg) {
        if (msg == null || msg.equals(""))
            return "";
        msg = msg.replaceAll("\n", ", ");

        return msg;
    }
    /**
     * Replaces each "|" with a space. The pipe is escaped because replaceAll takes a regular
     * expression.
     */
    public static String replacePipeCharacterWithSpace(String msg) {
        if (msg == null || msg.equals(""))
            return "";
        msg = msg.replaceAll("\\|", " ");

        return msg;
    }

    /**
     * Prepares a value for the "|"-separated key=value format. Newlines become ", ", and |, =, ~,
     * double quotes and single quotes are removed, so "it's=5|x" becomes "its5x".
     */
    public static String replaceSpecialCharacter(String msg) {
        if (msg == null || msg.equals(""))
            return "";
        msg = msg.replaceAll("\n", ", ").replaceAll("\\|", "").replaceAll("\\=", "").replaceAll("\\~", "").replaceAll("\"", "").replaceAll("'", "");
        return msg;
    }

    /**
     * Lighter variant that keeps "=" and single quotes: "a=b|it's" becomes "a=bit's".
     */
    public static String replaceSpecialCharacter2(String msg) {
        if (msg == null || msg.equals(""))
            return "";
        msg = msg.replaceAll("\n", ", ").replaceAll("\\|", "").replaceAll("\\~", "").replaceAll("\"", "");
        return msg;
    }

    /**
     * Records an image row for the store's beat and partner, then writes the bitmap as a PNG under
     * newName at the root of external storage. The row id is the table's last id plus one, and the
     * stored path matches the file path used for the write.
     */
    public static File saveBitmapFile(BeatStore store, String newName, Bitmap bitmap) {
        String FILE_PATH = Environment.getExternalStorageDirectory().toString();
        int cunBeatId = store.getBeatPlanId();
        String BpId = store.getPartnerPrmId();
        EngineController engineController = EngineController.getInstance();
        int lastInt = engineController.dbObj.getLastInsertID(DbTable.STORE_IMAGE_DETAIL);
        lastInt++;
        // A slash in the name would make it a subdirectory path, so slashes become underscores for
        // the file name and the row's path.
        newName = newName.replace("/", "_");
        ArrayList<BeatImage> beatImages = new ArrayList<BeatImage>();
        beatImages.add((new BeatImage(lastInt, 1, 1, cunBeatId, BpId, "", FILE_PATH + "/" + newName, 0, 1, 0)));
        engineController.dbObj.insertValuesIntoTable(DbTable.STORE_IMAGE_DETAIL, beatImages);

        File file = new File(FILE_PATH,
                newName);
        boolean exist = file.exists();
        if (!exist) {
            try {
                file.createNewFile();  //create a file
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Log.e("file", "" + file);
        return file;
    }

    /**
     * Opens a chooser of apps that handle mailto:, with the recipient, subject and body filled in.
     * Any failure, such as having no mail app, is ignored.
     */
    public static void sendMail(Context ctx, String mailTo, String subject, String body) {
        try {

            Intent intent2 = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", mailTo, null));
            intent2.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent2.putExtra(Intent.EXTRA_TEXT, body);
            ctx.startActivity(Intent.createChooser(intent2, "Send email..."));

        } catch (Exception e) {
        }
    }

    /**
     * Opens a messaging app for the number with an empty body. setData after setType clears the
     * type, so the intent is resolved on the sms: URI alone.
     */
    public static void sendSMS(Context ctx, String mobile_no) {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
            sendIntent.addCategory(Intent.CATEGORY_DEFAULT);
            sendIntent.setType("vnd.android-dir/mms-sms");
            sendIntent.setData(Uri.parse("sms:" + mobile_no));
            sendIntent.putExtra(Intent.EXTRA_TEXT, "");
            ctx.startActivity(sendIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts a BadgeDrawable with the count into the ic_badge layer of the icon, reusing the badge
     * already there if that layer holds one. mutate keeps the change from reaching other users of
     * the same drawable. An icon with no layer of that id is not changed.
     */
    public static void setBadgeCount(Context context, LayerDrawable icon, String count) {
        BadgeDrawable badge;
        if (icon == null)
            return;

        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_badge);
        if (reuse != null && reuse instanceof BadgeDrawable) {
            badge = (BadgeDrawable) reuse;
        } else {
            badge = new BadgeDrawable(context);
        }
        badge.setCount(count);

        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_badge, badge);
    }

    /**
     * Fills device details into collector: model, density, resolution, MAC address, app version,
     * and SIM and network operator codes. eventId 0 expects a DeviceInfoRequest and 33 a
     * DeviceInfoRequest2; any other id reads the values but fills nothing. A collector of the
     * wrong type throws ClassCastException, which is caught and printed.
     */
    public static void setDeviceSpecificData(Context context, DataCollector collector, int eventId) {
        try {
            String deviceModel = Build.MODEL;
            String deviceDensity = DeviceInfo.getDensity(context);
            String resolution = "";

            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            if (metrics != null) {
                resolution = metrics.widthPixels + "x" + metrics.heightPixels;
            }
            WifiManager wManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String deviceMac = DeviceInfo.getDeviceMacAddress(wManager);
            String appVersionName = AppUtil.getAppVersionName(context);
            int appVersionNo = getAppVersionCode(context);

            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String simMCCMNC = tm.getSimOperator();
            String nwOprMCCMNC = tm.getNetworkOperator();

            String nwOprNm = tm.getNetworkOperatorName();

            switch (eventId) {
                case 0:
                    DeviceInfoRequest deviceInfoRequest = ((DeviceInfoRequest) collector);
                    deviceInfoRequest.setAppVersionNo(appVersionNo);
                    deviceInfoRequest.setAppVersionName(appVersionName);
                    deviceInfoRequest.setDeviceDensity(deviceDensity);
                    deviceInfoRequest.setDeviceMacAddr(deviceMac);
                    deviceInfoRequest.setDeviceModel(deviceModel);
                    deviceInfoRequest.setSimNetworkOprNm(nwOprNm);
                    deviceInfoRequest.setDeviceResolution(resolution);
                    deviceInfoRequest.setSimNetworkOprMccMnc(nwOprMCCMNC);
                    deviceInfoRequest.setSimOprMccMnc(simMCCMNC);
                    break;
                case 33:
                    DeviceInfoRequest2 deviceInfoRequest2 = ((DeviceInfoRequest2) collector);
                    deviceInfoRequest2.setAppVersionNo(appVersionNo);
                    deviceInfoRequest2.setAppVersionName(appVersionName);
                    deviceInfoRequest2.setDeviceDensity(deviceDensity);
                    deviceInfoRequest2.setDeviceMacAddr(deviceMac);
                    deviceInfoRequest2.setDeviceModel(deviceModel);
                    deviceInfoRequest2.setSimNetworkOprNm(nwOprNm);
                    deviceInfoRequest2.setDeviceResolution(resolution);
                    deviceInfoRequest2.setSimNetworkOprMccMnc(nwOprMCCMNC);
                    deviceInfoRequest2.setSimOprMccMnc(simMCCMNC);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a high-importance, ongoing notification that reopens SplashActivity2 on a cleared
     * task. Nothing happens unless the "notification" preference is true. Feature ids 4002, 4003
     * and 4004 set their calendar flag to "y" and add a matching extra, and every call sets the
     * other two flags to "n".
     */
    public static void setFCMNotification(Context context, NotificationData notificationData) {
        if (!SPref.getBoolean("notification"))
            return;
        Intent intent = new Intent(context, SplashActivity2.class);
        if (notificationData.getFeatureId() == 4002) {
            SPref.setString("KEY_IS_SHOW_JSV_CALENDER", "y");
            intent.putExtra("jsv", "yes");
        } else {
            SPref.setString("KEY_IS_SHOW_JSV_CALENDER", "n");
        }
        if (notificationData.getFeatureId() == 4003) {
            SPref.setString("KEY_IS_SHOW_DIARY_CALENDER", "y");
            intent.putExtra("diary", "yes");
        } else {
            SPref.setString("KEY_IS_SHOW_DIARY_CALENDER", "n");
        }
        if (notificationData.getFeatureId() == 4004) {
            SPref.setString("KEY_IS_SHOW_JHD_CALENDER", "y");
            intent.putExtra("jhd", "yes");
        } else {
            SPref.setString("KEY_IS_SHOW_JHD_CALENDER", "n");
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        Bitmap megaPic = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
        Notification notification = getNotificationBuilder(context, "JBP_FCM_CHANNEL", NotificationManager.IMPORTANCE_HIGH)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentTitle(notificationData.getMessageTitle())
                .setContentText(notificationData.getMessage())
                .setSmallIcon(R.drawable.ic_stat_calendar_today)
                .setLargeIcon(Bitmap.createScaledBitmap(megaPic, 128, 128, false))
                .setContentIntent(pi)
                .setOngoing(true)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(notificationData.getMessage()))
                .build();
        // The id is random in the range 0 to 999, so two notifications can get the same id, and
        // the later one then replaces the earlier.
        int id12 = new Random().nextInt(1000);
        // Sound and light defaults are added after build(). On API 26 and later the channel's
        // settings control these instead.
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        try {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.notify(id12, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores each non-empty value as its original string, but only if it parses as an int. A
     * non-numeric config throws before either key is written, so skipConfig is dropped too.
     */
    public static void setLMSConfigValues(Context context, String config, String skipConfig) {
        try {
            // values are parsed only to reject non-numeric input
            if (!TextUtils.isEmpty(config)) {
                int configValue = Integer.valueOf(config);
                SPref.setString("LMS_CONFIGURATION", config);

            }

            if (!TextUtils.isEmpty(skipConfig)) {
                int skipConfigValue = Integer.valueOf(skipConfig);
                SPref.setString("LMS_SKIP_CONFIG", skipConfig);
            }

        } catch (Exception e) {
            FileLogger.error(TAG, "Exception is :" + e, true);
        }
    }

    /**
     * Stores in "CHECKOUT_TIME" the time in epoch milliseconds before which check-out has to wait,
     * or 0 when there is no wait. With a 10-minute minimum and check-in 4 minutes ago, minTime is
     * 600000 and timeDiff 240000, so the stored time is now plus 360000.
     */
    public static void setMinimumTimeToSpend(BeatStore store) {
        try {
            // Converts minutes to milliseconds in int arithmetic, which holds up to 35791 minutes.
            int minTime = (store.getMinTimeToSpend() * 60) * 1000;
            String checkin24time = store.getCheckedInTime();
            if (TextUtils.isEmpty(checkin24time)) {
                SPref.setLong("CHECKOUT_TIME", 0L);
                return;

            }
            Date date = DateTimeHelper.getTimeFromString(checkin24time);
            if (date == null) {
                SPref.setLong("CHECKOUT_TIME", 0L);
                return;
            }
            long checkInTimeLong = date.getTime();

            long timeDiff = System.currentTimeMillis() - checkInTimeLong;

            if (timeDiff > minTime) {
                SPref.setLong("CHECKOUT_TIME", 0L);
            } else {
                long lastTime = ((minTime - timeDiff) + System.currentTimeMillis());
                SPref.setLong("CHECKOUT_TIME", lastTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Styles the first occurrence of substring within label. If the substring is absent, start is
     * -1 and setSpan throws.
     */
    public static void setTextWithSpan(TextView textView, String label, String substring, StyleSpan styleSpan) {
        String text = label;
        SpannableStringBuilder str = new SpannableStringBuilder(text);
        int start = text.indexOf(substring);
        str.setSpan(styleSpan, start, start + substring.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(str);
    }

    /**
     * Sorts the list in place by ascending store sequence. The sort is stable, so stores with the
     * same sequence keep their current order.
     */
    public static void shortStoreBasedOnSequence(List<BeatStore> storeList) {
        if (storeList == null)
            return;
        Collections.sort(storeList, new Comparator<BeatStore>() {
            @Override
            public int compare(BeatStore beatStore, BeatStore t1) {
                // Sequences are compared by value, so for example 9 orders before 10.
                return Integer.compare(beatStore.getStoreSequence(), t1.getStoreSequence());
            }
        });
    }

    /**
     * Non-cancelable reject confirmation that uses the beatReject string as both the window title
     * and the message. Both listeners have to dismiss the dialog themselves, using the button
     * tags.
     */
    public static void showBeatRejectDialog(Context ctx, View.OnClickListener yesListener, View.OnClickListener noLisenter) {
        Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.beat_confirmation_alert);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle(ctx.getString(R.string.beatReject));
        dialog.setCancelable(false);

        Button btnDone = (Button) dialog.findViewById(R.id.btn_done);
        btnDone.setTag(dialog);
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        btnCancel.setTag(dialog);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tvMsg = (TextView) dialog.findViewById(R.id.tv_msg);
        tvTitle.setText("Alert");
        tvMsg.setGravity(Gravity.LEFT);
        tvMsg.setText(ctx.getString(R.string.beatReject));

        Typeface typeface = getCnnPoppinsBold(ctx);
        Typeface typeface2 = getCnnPoppinsMedium(ctx);
        getCnnPoppinsRegular(ctx);
        tvTitle.setTypeface(typeface);
        tvMsg.setTypeface(typeface2);
        btnDone.setTypeface(typeface);
        btnCancel.setTypeface(typeface);


        btnCancel.setOnClickListener(noLisenter);
        btnDone.setOnClickListener(yesListener);
        dialog.show();
    }

    /**
     * Asks the user to choose a business unit from the comma-separated "CVD_BU_LIST". If
     * "CVD_FEATURE" is "0", or the alert was already shown today and forceShow is false, the
     * dialog is skipped and onProceedClick is called directly. "LAST_CVD_ALERT" is stamped before
     * the dialog shows, so the once-a-day rule holds even if the user cancels.
     */
    public static void showCVDAlert(Context ctx, boolean forceShow, ConfirmationListener cvdDialogListener) {
        if (SPref.getString("CVD_FEATURE").equals("0")) {
            // feature is disabled
            if (cvdDialogListener != null)
                cvdDialogListener.onProceedClick();
            return;
        }
        if(!forceShow && DateTimeHelper.isDateToday(SPref.getLong("LAST_CVD_ALERT"))){
            if (cvdDialogListener != null)
                cvdDialogListener.onProceedClick();
            return;
        }
        SPref.setLong("LAST_CVD_ALERT", System.currentTimeMillis());
        final Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.alert_cvd);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle(ctx.getResources().getString(R.string.form_submit_confirm_title));
        dialog.setCancelable(false);
        final RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.cvdRadioGroup);
        String cvdBuList = SPref.getString("CVD_BU_LIST");
        // An empty list string still gives one button with empty text, because splitting "" yields
        // one element.
        ArrayList<String> buList = new ArrayList<String>(Arrays.asList(cvdBuList.split(",")));
        ArrayList<RadioButton> buttons = new ArrayList<RadioButton>();
        // Radio ids are assigned 1, 2, 3 and so on in list order. That is what lets the loop below
        // check button i by id i + 1.
        int counter = 1;
        for (String bu : buList) {
            RadioButton radioButton = new RadioButton(ctx);
            // Each button is 35 dp tall, converted to pixels for this screen by DeviceInfo.dp2px.
            radioButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DeviceInfo.dp2px(ctx, 35)));
            radioButton.setId(counter++);
            radioButton.setTypeface(getCnnSansThinTypeface(ctx));
            radioButton.setTextColor(Color.BLACK);
            radioButton.setText(bu);
            radioButton.setButtonTintList(new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_enabled}
                    },
                    new int[]{ctx.getResources().getColor(R.color.light_grey)}
            ));
            // setSelected only changes the view's selected state. The radio is actually ticked by
            // radioGroup.check below.
            if (bu.equals(SPref.getString("CVD_BU"))) {
                radioButton.setSelected(true);
            } else {
                radioButton.setSelected(false);
            }
            buttons.add(radioButton);
            radioGroup.addView(radioButton);
        }
        for (int i = 0; i < buttons.size(); i++) {
            if (buttons.get(i).getText().equals(SPref.getString("CVD_BU"))) {
                radioGroup.check(i + 1);
                break;
            }
        }

        Button btnYes = (Button) dialog.findViewById(R.id.btn_yes);
        btnYes.setTag(dialog);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // -1 means nothing is checked. In that case a toast is shown and the dialog stays
                // open.
                if (radioGroup.getCheckedRadioButtonId() != -1) {
                    RadioButton selectedRadioButton = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                    SPref.setString("CVD_BU", selectedRadioButton.getText().toString());
                    dialog.dismiss();
                    BuEmpRequest buEmpRequest = new BuEmpRequest();
                    buEmpRequest.setEmpId(EngineController.getInstance().respLoginBean.getResult().getEmployeeId());
                    buEmpRequest.setBuId(selectedRadioButton.getText().toString());
                    // Stores the chosen unit, sends request 230 with the employee id and the unit,
                    // and shows a progress dialog; ctx must be a BaseActivity. onProceedClick is
                    // not called on this path.
                    EngineController.getInstance().addEngineRequest(230, buEmpRequest);
                    ((BaseActivity) ctx).showProgressDialogue("Processing", false);
                } else {
                    Toast.makeText(ctx, "Kindly select your BU", Toast.LENGTH_SHORT).show();
                }
            }
        });


        Button btnNo = (Button) dialog.findViewById(R.id.btn_cancel);
        btnNo.setTag(dialog);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cvdDialogListener != null)
                    cvdDialogListener.onCancelClick();
                dialog.dismiss();

            }
        });

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tvMsg = (TextView) dialog.findViewById(R.id.tv_msg);


        Typeface typeface3 = getCnnSansThinTypeface(ctx);
        Typeface typeface = getOpenSansBoldTypeface(ctx);
        tvTitle.setTypeface(typeface);
        tvMsg.setTypeface(typeface3);

        dialog.show();

    }

	/**
	 * Shows the check-in/out comment layout with an icon-font title. Done, the close text and a
	 * tap outside all dismiss it.
	 */
	public static void showCheckInOutCommentDetailsDialog(Context context, final BeatStore store) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.checkinout_comment_dialog);
		dialog.setCanceledOnTouchOutside(true);

		Button button = (Button) dialog.findViewById(R.id.btn_done);
		TextView iconTextView = (TextView) dialog.findViewById(R.id.title_icon);
		iconTextView.setTypeface(getIcomoonTypeface(context));
		TextView closeTextView = (TextView) dialog.findViewById(R.id.tv_close);
		View.OnClickListener clickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.btn_done:
				case R.id.tv_close:
					dialog.dismiss();
					break;
				default:
					dialog.dismiss();
					break;
				}
			}
		};

		button.setOnClickListener(clickListener);
		closeTextView.setOnClickListener(clickListener);
		dialog.show();
	}

	/**
	 * Same behaviour as the comment dialog above, using the check-in/out time layout.
	 */
	public static void showCheckInOutTimeDetailsDialog(Context context, final BeatStore store) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.checkinout_time_dialog);
		dialog.setCanceledOnTouchOutside(true);

		Button button = (Button) dialog.findViewById(R.id.btn_done);
		TextView iconTextView = (TextView) dialog.findViewById(R.id.title_icon);
		iconTextView.setTypeface(getIcomoonTypeface(context));
		TextView closeTextView = (TextView) dialog.findViewById(R.id.tv_close);
		View.OnClickListener clickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.btn_done:
				case R.id.tv_close:
					dialog.dismiss();
					break;
				default:
					dialog.dismiss();
					break;
				}
			}
		};

		button.setOnClickListener(clickListener);
		closeTextView.setOnClickListener(clickListener);
		dialog.show();
	}

	/**
	 * Form-submit confirmation with Add More hidden. Continue and Cancel run the caller's
	 * listeners, which must dismiss the dialog through the button tags.
	 */
	public static void showEnterpriseLeadFormSubmitConfirmAlert(Context context, View.OnClickListener continueClickListener, View.OnClickListener cancelClickListener) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.form_confirmation_alert);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setTitle(context.getResources().getString(R.string.form_submit_confirm_title));
		dialog.setCancelable(false);

		Button addMoreButton = (Button) dialog.findViewById(R.id.btn_more);
		addMoreButton.setTag(dialog);
		addMoreButton.setText("Add More");
		addMoreButton.setVisibility(View.GONE);

		Button continueButton = (Button) dialog.findViewById(R.id.btn_continue);
		continueButton.setTag(dialog);
		continueButton.setText("Continue");

		Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
		cancelButton.setTag(dialog);
		cancelButton.setText("Cancel");

		TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
		TextView tvMsg = (TextView) dialog.findViewById(R.id.tv_msg);
		tvTitle.setText(context.getResources().getString(R.string.form_submit_confirm_title));
		tvMsg.setText(context.getResources().getString(R.string.form_submit_confirm_msg_fttxlead));

		Typeface faceThin = AppUtil.getCnnSansThinTypeface(context);
		Typeface faceBold = AppUtil.getOpenSansBoldTypeface(context);

		tvTitle.setTypeface(faceBold);
		tvMsg.setTypeface(faceThin);
		addMoreButton.setTypeface(faceBold);
		cancelButton.setTypeface(faceBold);
		continueButton.setTypeface(faceBold);
		cancelButton.setOnClickListener(cancelClickListener);
		continueButton.setOnClickListener(continueClickListener);
		dialog.show();
	}

	/**
	 * Three-button form confirmation. Each button runs its own caller listener, and none of them
	 * dismisses the dialog here.
	 */
	public static void showFormSubmitConfirmAlert(Context context,
			View.OnClickListener addMoreClickListene,
			View.OnClickListener nextClickListener, View.OnClickListener cancelClickListener) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.form_confirmation_alert);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setTitle(context.getResources().getString(R.string.form_submit_confirm_title));
		dialog.setCancelable(false);

		Button addMoreButton = (Button) dialog.findViewById(R.id.btn_more);
		addMoreButton.setTag(dialog);
		addMoreButton.setText("Add More");

		Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
		cancelButton.setTag(dialog);
		cancelButton.setText("Cancel");

		Button nextButton = (Button) dialog.findViewById(R.id.btn_continue);
		nextButton.setTag(dialog);
		nextButton.setText("Continue");

		TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
		TextView tvMsg = (TextView) dialog.findViewById(R.id.tv_msg);
		tvTitle.setText(context.getResources().getString(
				R.string.form_submit_confirm_title));
		tvMsg.setText(context.getResources().getString(
				R.string.form_submit_confirm_msg));

		Typeface faceThin = AppUtil.getCnnSansThinTypeface(context);
		Typeface faceBold = AppUtil.getOpenSansBoldTypeface(context);

		tvTitle.setTypeface(faceBold);
		tvMsg.setTypeface(faceThin);
		addMoreButton.setTypeface(faceBold);
		cancelButton.setTypeface(faceBold);
		nextButton.setTypeface(faceBold);
		addMoreButton.setOnClickListener(addMoreClickListene);
		cancelButton.setOnClickListener(cancelClickListener);
		nextButton.setOnClickListener(nextClickListener);
		dialog.show();
	}

	/**
	 * Variant with Cancel hidden and given no listener, so Add More and Continue are the only ways
	 * out of this non-cancelable dialog.
	 */
	public static void showFormSubmitConfirmAlertForJioForms(Context context,
			View.OnClickListener addMoreClickListene,
			View.OnClickListener nextClickListener) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.form_confirmation_alert);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setTitle(context.getResources().getString(R.string.form_submit_confirm_title));
		dialog.setCancelable(false);

		Button addMoreButton = (Button) dialog.findViewById(R.id.btn_more);
		addMoreButton.setTag(dialog);
		addMoreButton.setText("Add More");

		Button nextButton = (Button) dialog.findViewById(R.id.btn_continue);
		nextButton.setTag(dialog);
		nextButton.setText("Continue");

		Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
		cancelButton.setTag(dialog);
		cancelButton.setText("Cancel");
		cancelButton.setVisibility(View.GONE);

		TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
		TextView tvMsg = (TextView) dialog.findViewById(R.id.tv_msg);
		tvTitle.setText(context.getResources().getString(R.string.form_submit_confirm_title));
		tvMsg.setText(context.getResources().getString(R.string.form_submit_confirm_msg));

		Typeface faceThin = AppUtil.getCnnSansThinTypeface(context);
		Typeface faceBold = AppUtil.getOpenSansBoldTypeface(context);

		tvTitle.setTypeface(faceBold);
		tvMsg.setTypeface(faceThin);
		addMoreButton.setTypeface(faceBold);
		cancelButton.setTypeface(faceBold);
		nextButton.setTypeface(faceBold);
		addMoreButton.setOnClickListener(addMoreClickListene);
		nextButton.setOnClickListener(nextClickListener);
		dialog.show();
	}

	/**
	 * Shows an image through ImageLoader with the loading spinner visible. The context must be an
	 * Activity because of the cast for DisplayImage. Only the close text is wired, and a tap
	 * outside also dismisses.
	 */
	public static void showImageDialog(Context context,String imagePath) {
		context.getResources();
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.image_alert_dialog);
		dialog.setCanceledOnTouchOutside(true);

		TextView closeText = (TextView) dialog.findViewById(R.id.tv_close);
		ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.pb_loading);
		progressBar.setVisibility(View.VISIBLE);
		ImageView image=(ImageView)dialog.findViewById(R.id.iv_diaplay_storeimage);
		ImageLoader loader=new ImageLoader(context);
		loader.DisplayImage((Activity)context, imagePath, image, null);

		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.btn_done:
				case R.id.tv_close:
					dialog.dismiss();
					break;
				default:
					dialog.dismiss();
					break;
				}
			}
		};

		closeText.setOnClickListener(clickListener);
		dialog.show();
	}

	/**
	 * Tries an explicit imagePath first, then the store's remote image path, and otherwise every
	 * stored image row for this beat and partner. The dialog is shown only if one of these
	 * produced an image; otherwise a toast says no image is available.
	 */
	public static void showImagePathDialog(Context context,String imagePath,BeatStore beatstore) {
		context.getResources();
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.image_alert_dialog);
		dialog.setCanceledOnTouchOutside(true);
		boolean ImageFlag=false;
		TextView closeText = (TextView) dialog.findViewById(R.id.tv_close);
		ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.pb_loading);
		progressBar.setVisibility(View.VISIBLE);
		ImageView image=(ImageView)dialog.findViewById(R.id.iv_diaplay_storeimage);
		ImageLoader loader=new ImageLoader(context);
		if (imagePath!=null) {
			displayImageFile(imagePath,image);
			ImageFlag=true;
		}
		if(!TextUtils.isEmpty(beatstore.getImageFilePath())){
			loader.DisplayImage((Activity)context, beatstore.getImageFilePath(), image, null);
			// a remote image path always opens the dialog
			ImageFlag=true;
		}else{
			int callplanId = beatstore.getBeatPlanId();
			String prmId = beatstore.getPartnerPrmId();
			PlannerDatabaseManager databaseManager = EngineController.getInstance().dbObj;
			// Rows are matched on beat id and partner id. Each file that exists is drawn in turn,
			// so the last one found is the one left visible.
			ArrayList<BeatImage> imageBeansList = databaseManager.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "beatId=? and prmId=?", new String[]{callplanId+"",prmId+""});
			if (imageBeansList.size()>0) {
				for(BeatImage beatImage : imageBeansList){
					String absolutePath=beatImage.getImagePath();
					if (!TextUtils.isEmpty(absolutePath)) {
						File imgFile = new  File(absolutePath);
						if(imgFile.exists()){
							displayImageFile(absolutePath,image);
							ImageFlag=true;
						}
					}
				}
			}
		}

		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.btn_done:
				case R.id.tv_close:
					dialog.dismiss();
					break;
				default:
					dialog.dismiss();
					break;
				}
			}
		};

		closeText.setOnClickListener(clickListener);
		if (ImageFlag) {
			dialog.show();
		}else{
			CustomToast.showToast(context, "Image not available");
		}
	}

	/**
	 * Same two-button confirmation as showEnterpriseLeadFormSubmitConfirmAlert, including its
	 * message string.
	 */
	public static void showJioLinkLeadFormSubmitConfirmAlert(Context context, View.OnClickListener continueClickListener, View.OnClickListener cancelClickListener) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.form_confirmation_alert);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setTitle(context.getResources().getString(R.string.form_submit_confirm_title));
		dialog.setCancelable(false);

		Button addMoreButton = (Button) dialog.findViewById(R.id.btn_more);
		addMoreButton.setTag(dialog);
		addMoreButton.setText("Add More");
		addMoreButton.setVisibility(View.GONE);

		Button continueButton = (Button) dialog.findViewById(R.id.btn_continue);
		continueButton.setTag(dialog);
		continueButton.setText("Continue");

		Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
		cancelButton.setTag(dialog);
		cancelButton.setText("Cancel");

		TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
		TextView tvMsg = (TextView) dialog.findViewById(R.id.tv_msg);
		tvTitle.setText(context.getResources().getString(R.string.form_submit_confirm_title));
		tvMsg.setText(context.getResources().getString(R.string.form_submit_confirm_msg_fttxlead));

		Typeface faceThin = AppUtil.getCnnSansThinTypeface(context);
		Typeface faceBold = AppUtil.getOpenSansBoldTypeface(context);

		tvTitle.setTypeface(faceBold);
		tvMsg.setTypeface(faceThin);
		addMoreButton.setTypeface(faceBold);
		cancelButton.setTypeface(faceBold);
		continueButton.setTypeface(faceBold);
		cancelButton.setOnClickListener(cancelClickListener);
		continueButton.setOnClickListener(continueClickListener);
		dialog.show();
	}

	/**
	 * Same two-button confirmation and message as showEnterpriseLeadFormSubmitConfirmAlert.
	 */
	public static void showNoMoreFormSubmitConfirmAlert(Context context, View.OnClickListener continueClickListener, View.OnClickListener cancelClickListener) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.form_confirmation_alert);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setTitle(context.getResources().getString(R.string.form_submit_confirm_title));
		dialog.setCancelable(false);

		Button addMoreButton = (Button) dialog.findViewById(R.id.btn_more);
		addMoreButton.setTag(dialog);
		addMoreButton.setText("Add More");
		addMoreButton.setVisibility(View.GONE);

		Button continueButton = (Button) dialog.findViewById(R.id.btn_continue);
		continueButton.setTag(dialog);
		continueButton.setText("Continue");

		Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
		cancelButton.setTag(dialog);
		cancelButton.setText("Cancel");

		TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
		TextView tvMsg = (TextView) dialog.findViewById(R.id.tv_msg);
		tvTitle.setText(context.getResources().getString(R.string.form_submit_confirm_title));
		tvMsg.setText(context.getResources().getString(R.string.form_submit_confirm_msg_fttxlead));

		Typeface faceThin = AppUtil.getCnnSansThinTypeface(context);
		Typeface faceBold = AppUtil.getOpenSansBoldTypeface(context);

		tvTitle.setTypeface(faceBold);
		tvMsg.setTypeface(faceThin);
		addMoreButton.setTypeface(faceBold);
		cancelButton.setTypeface(faceBold);
		continueButton.setTypeface(faceBold);
		cancelButton.setOnClickListener(cancelClickListener);
		continueButton.setOnClickListener(continueClickListener);
		dialog.show();
	}

	/**
	 * Same two-button layout, with the follow-up message string
	 * form_submit_confirm_msg_jsvfollowup.
	 */
	public static void showNoMoreFormSubmitConfirmAlert2(Context context, View.OnClickListener continueClickListener, View.OnClickListener cancelClickListener) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.form_confirmation_alert);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setTitle(context.getResources().getString(R.string.form_submit_confirm_title));
		dialog.setCancelable(false);

		Button addMoreButton = (Button) dialog.findViewById(R.id.btn_more);
		addMoreButton.setTag(dialog);
		addMoreButton.setText("Add More");
		addMoreButton.setVisibility(View.GONE);

		Button continueButton = (Button) dialog.findViewById(R.id.btn_continue);
		continueButton.setTag(dialog);
		continueButton.setText("Continue");

		Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
		cancelButton.setTag(dialog);
		cancelButton.setText("Cancel");

		TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
		TextView tvMsg = (TextView) dialog.findViewById(R.id.tv_msg);
		tvTitle.setText(context.getResources().getString(R.string.form_submit_confirm_title));
		tvMsg.setText(context.getResources().getString(R.string.form_submit_confirm_msg_jsvfollowup));

		Typeface faceThin = AppUtil.getCnnSansThinTypeface(context);
		Typeface faceBold = AppUtil.getOpenSansBoldTypeface(context);

		tvTitle.setTypeface(faceBold);
		tvMsg.setTypeface(faceThin);
		addMoreButton.setTypeface(faceBold);
		cancelButton.setTypeface(faceBold);
		continueButton.setTypeface(faceBold);
		cancelButton.setOnClickListener(cancelClickListener);
		continueButton.setOnClickListener(continueClickListener);
		dialog.show();
	}

	/**
	 * Shows the given bitmap. The caller keeps ownership; the dialog does not recycle it.
	 */
	public static void showStoreImageDialog(Context context,Bitmap bitmap) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.store_image_dialog);
		dialog.setCanceledOnTouchOutside(true);

		Button button = (Button) dialog.findViewById(R.id.btn_done);
		TextView iconTextView = (TextView) dialog.findViewById(R.id.title_icon);
		iconTextView.setTypeface(getIcomoonTypeface(context));
		TextView closeText = (TextView) dialog.findViewById(R.id.tv_close);
		ImageView imageView = (ImageView) dialog.findViewById(R.id.store_imageview);
		imageView.setImageBitmap(bitmap);
		View.OnClickListener clickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.btn_done:
				case R.id.tv_close:
					dialog.dismiss();
					break;
				default:
					dialog.dismiss();
					break;
				}
			}
		};

		button.setOnClickListener(clickListener);
		closeText.setOnClickListener(clickListener);
		dialog.show();
	}

	/**
	 * Makes the view visible before starting a 500 ms slide-down, so the view animates in from its
	 * hidden state.
	 */
	public static void slideDownStoreInfo(Context context, View view) {
		Animation slideDown = AnimationUtils.loadAnimation(context,
				R.anim.slidedown);
		@SuppressWarnings("unused")
		Animation slideUp = AnimationUtils.loadAnimation(context,
				R.anim.slideup);


		view.setVisibility(View.VISIBLE);

		slideDown.setDuration(500);
		view.startAnimation(slideDown);

	}

	/**
	 * setAnimation attaches the slide-up animation without starting it, and the view is set to
	 * GONE in the same call.
	 */
	public static void slideUpStoreInfo(Context context, View view) {
		Animation slideUp = AnimationUtils.loadAnimation(context, R.anim.slideup);
		view.setAnimation(slideUp);
		view.setVisibility(View.GONE);
	}

	/**
	 * Shared confirmation dialog behind confirmAlert and errorDialog. It shows nothing for a null
	 * context or a finishing activity, which avoids adding a window to an activity that is going
	 * away. The context must be an Activity because of the cast. Neither button dismisses on its
	 * own, and a null cancel listener leaves Cancel with no action.
	 */
	public static void startBeatConfirmAlert(Context context, String title, String message,
											 View.OnClickListener doneClickListene, View.OnClickListener cancelClickListene, boolean hideCancelButton) {
		if(context != null) {
			if (!((Activity) context).isFinishing()) {
				final Dialog dialog = new Dialog(context);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialog.setContentView(R.layout.beat_confirmation_alert);
				dialog.setCanceledOnTouchOutside(false);
				dialog.setTitle(title);
				dialog.setCancelable(false);

				Button doneButton = (Button) dialog.findViewById(R.id.btn_done);
				doneButton.setTag(dialog);

				Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
				cancelButton.setTag(dialog);

	        	/*
                    title
                 */
				TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
				tvTitle.setText(title);

	        	/*
                    message
                 */

				TextView tvMsg = (TextView) dialog.findViewById(R.id.tv_msg);
				tvMsg.setText(message);

				Typeface faceThin = AppUtil.getCnnSansThinTypeface(context);
				Typeface faceBold = AppUtil.getOpenSansBoldTypeface(context);

				tvTitle.setTypeface(faceBold);
				tvMsg.setTypeface(faceThin);
				doneButton.setTypeface(faceBold);
				cancelButton.setTypeface(faceBold);

				if (hideCancelButton) {
					cancelButton.setVisibility(View.GONE);
				}

				doneButton.setOnClickListener(doneClickListene);

				if (cancelClickListene != null) {
					cancelButton.setOnClickListener(cancelClickListene);
				}

				dialog.show();

			}
		}
	}

    /**
     * Same checks and wiring as startBeatConfirmAlert, plus two count lines: counts 3 and 1 give
     * "Visits for approval: 3" and "Visits marked for rejection: 1". isSinge hides Cancel.
     */
    public static void startBeatConfirmAlertnew(final Context context,
                                                String title,int beat_approval,int beat_reject, String message,
                                                View.OnClickListener onDoneClick, View.OnClickListener onCancelClick, boolean isSinge) {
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
            if (isSinge)
                btn_cancel.setVisibility(View.GONE);

            btn_done.setOnClickListener(onDoneClick);

            if (onCancelClick != null)
                btn_cancel.setOnClickListener(onCancelClick);

            mDailog.show();

        }
    }

    /**
     * Skips the scanner when QR is off altogether, off for this kind of check, or not mandatory
     * for this visit type. In that case it passes event 240 with an empty packet to the activity's
     * handleEvent, so the context must be a BaseActivity. Otherwise it opens QRScannerActivity for
     * result, with request code 1017, which the activity must handle.
     */
    public static void startScanner(Activity context, int checkType, int visitType){
        if (SPref.getInt("KEY_IS_QR_ENABLED") == 0 ||
                (SPref.getInt("KEY_IS_QR_CHECKIN_ENABLED") == 0 && checkType == FrRequestFactory.CHECKIN) ||
                ((SPref.getInt("KEY_IS_QR_CHECKOUT_ENABLED") == 0) && (checkType == FrRequestFactory.CHECKOUT || checkType == FrRequestFactory.CHECKOUT_IMAGE)) ||
                ((SPref.getInt("KEY_IS_QR_BEAT_MANDATORY") == 0) && (visitType == VisitActionRequest.VISIT_TYPE_BEAT)) ||
                ((SPref.getInt("KEY_IS_QR_SELFREPORTIN_MANDATORY") == 0) && (visitType == VisitActionRequest.VISIT_TYPE_SELFREPORTIN))) {
            ApiPacket apiPacket = new ApiPacket();
            ((BaseActivity) context).handleEvent(240, apiPacket);

        } else {
            Intent intent = new Intent(context, QRScannerActivity.class);
            context.startActivityForResult(intent, 1017);
        }
    }

    /**
     * Like startBeatConfirmAlert, but without the null and finishing checks, with a left-aligned
     * message, and with both listeners always attached.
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

    /**
     * Single-button alert asking for automatic network time. Only the caller's listener can close
     * it, since the dialog is not cancelable and Cancel is hidden.
     */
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

        btn_cancel.setVisibility(View.GONE);
        btn_done.setOnClickListener(onDoneClick);

        mDailog.show();
    }

    /**
     * Rewrites each "|"-separated entry that contains a camera or file marker, so that its file
     * path becomes an upload URL from modifyCameraValue; other entries are copied unchanged. Every
     * entry, including the last, is followed by "|", and an empty input gives "".
     */
    public static String uploadURLJioForms(String splitedString) {

        StringBuilder stringBuilder = new StringBuilder();
        if (!splitedString.isEmpty()) {
            String[] keyvalue = splitedString.split("\\|");
            for (String key : keyvalue) {
                if(key.contains("::camera---") || key.contains("::file---")){
                    // The groups are type, index, tag and value. In
                    // "Photo::camera-1::camera---/img/a.jpg", group 1 is camera and group 4 is
                    // /img/a.jpg. The value runs to the end of the entry, since "|" was already
                    // split off.
                    Pattern regex = Pattern.compile("::(\\w+)-(\\d+)::(\\w+)---([^|]+)");
                    Matcher matcher = regex.matcher(key);
                    while (matcher.find()) {
                        String type = matcher.group(1);
                        String oldValue = matcher.group(4);
                        if("camera".equals(type) || "file".equals(type)) {
                            // String.replace swaps every occurrence of the path within the entry,
                            // not only the matched one.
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
        // isMandatory 1 hides Cancel, leaving OK and the close text. OK logs out unless the
        // context is a LoginActivity; Cancel sets "RESET_IS_MANDATORY" to 1; the close text only
        // dismisses. An empty message falls back to a built-in update prompt.
        try {
            final Dialog dialog = new Dialog(activityCtx);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setContentView(R.layout.version_error_dialog);
            dialog.setCanceledOnTouchOutside(false);
            Button okBtn = (Button) dialog.findViewById(R.id.btn_done);
            Button cancelBtn =  (Button) dialog.findViewById(R.id.btn_cancel);
            if (isMandatory==1){
                cancelBtn.setVisibility(View.GONE);
            }
            TextView tv_close = (TextView) dialog.findViewById(R.id.tv_close);
            TextView tv_message = (TextView) dialog.findViewById(R.id.tv_message);
            tv_message.setText(TextUtils.isEmpty(message)?"Kindly update latest version from Airwatch/Google PlayStore.":message);
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!(activityCtx instanceof LoginActivity)) {
                        AppUtil.logoutActivity(activityCtx, false);
                    }
                    dialog.dismiss();
                }
            });
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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

    // for wms layer legend visibility
    public static void wmsLayerLegendsAlertDialogX(Context context,RfsFilterListener listener) {
        // Works like buildingLegendsAlertDialogX, for map layers. Options come from JSON under
        // "KEY_WMS_LAYER_FILTER". Done promotes "KEY_TEMP_WMS_LAYER_FILTER" when it is non-empty,
        // and the names of the checked layers replace the "KEY_WMS_LAYER_SET_FILTER" set before
        // the listener runs. A parse failure leaves the response null, so the adapter setup throws
        // and is logged, and no dialog is shown.
        try {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setContentView(R.layout.wms_layer_alert_dialog);
            dialog.setCanceledOnTouchOutside(false);
            Button okBtn = (Button) dialog.findViewById(R.id.btn_done);
            TextView tv_close = (TextView) dialog.findViewById(R.id.tv_close);
            // get object of wms layer filter data
            String filterJson = SPref.getString("KEY_WMS_LAYER_FILTER");
            WmsLayersResponse wmsLayersResponse=null;
            Gson gson = new Gson();
            try {
                wmsLayersResponse = gson.fromJson(filterJson, WmsLayersResponse.class);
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
                            String index;
                            WmsLayersResponse wmsLayersResponse=null;
                            index = SPref.getString("KEY_TEMP_WMS_LAYER_FILTER");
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
                                wmsLayersResponse = gson.fromJson(index, WmsLayersResponse.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            Set<String> layerVisibilitySet = new HashSet<String>();
                            for(MapLayerItem item : wmsLayersResponse.getWmsLayers()) {
                                if(item.isChecked()){
                                    layerVisibilitySet.add(item.getLayerName());
                                }
                            }
                            SPref.setStringSet("KEY_WMS_LAYER_SET_FILTER", layerVisibilitySet);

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
            FileLogger.error(TAG, "buildingLegends() Exception :" + e,false);
        }
    }

    /*
    * for marker animation............
    * */
    public  void animateMarker(final Marker marker, final LatLng source, final LatLng destination) {
        // Moves the marker linearly from source to destination over 1600 ms by reposting itself
        // every 16 ms on the calling thread's looper, about 100 frames. This is an instance
        // method, so callers need an AppUtil object.
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        final Interpolator interpolator = new LinearInterpolator();

        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                long duration = 1600;
                // Linear interpolation: at t = 0.5 the marker is halfway, so latitude 10 to 20
                // gives 15.
                double t = interpolator.getInterpolation((float) elapsed / duration);
                double lat = t * destination.latitude + (1 - t) * source.latitude;
                double lng = t * destination.longitude + (1 - t) * source.longitude;
                marker.setPosition(new LatLng(lat, lng));

                if (t < 1.0) {
                    handler.postDelayed(this, 16);
                }

            }
        });
    }

    /*
    * Error dialog builder
    * */
    public static void errorDialog(Context mContext  ,String title, String message, DialogInterface.OnClickListener onClickListener) {
        // Builds a platform AlertDialog with a single OK button that runs onClickListener. The
        // platform dismisses it after the click, unlike the custom dialogs above. Any exception is
        // swallowed.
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
        // Streams the file through a Base64OutputStream in 10 KB chunks, so only the encoded text
        // builds up in memory. close must run before the buffer is read, so that the final padded
        // block is written. A missing or unreadable file returns an empty string, not null as in
        // the single-argument overload.
        InputStream is = null;
        try {
            is = new FileInputStream(selectedFilePath);
            byte[] buffer = new byte[10240];
            int len1 = 0;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            Base64OutputStream b64os = new Base64OutputStream(bos, Base64.DEFAULT);
            while ((len1 = is.read(buffer)) != -1) {
                b64os.write(buffer, 0, len1);
            }
            b64os.close();
            return bos.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * Overload for a person marker: the name is the label, the sequence badge is hidden, and the
     * image sits in a plain ImageView.
     */
    public static Bitmap getMarkerIcon(Context context, int markerImage, String userName) {
        View markerLayout = LayoutInflater.from(context).inflate(R.layout.marker_icon, null);
        TextView tvName = (TextView) markerLayout.findViewById(R.id.tv_marker_text);
        tvName.setText(userName);
        TextView tvSq = (TextView) markerLayout.findViewById(R.id.tv_sequence);
        tvSq.setVisibility(View.GONE);
        ImageView markerImageView = (ImageView) markerLayout.findViewById(R.id.iv_marker);
        markerImageView.setImageResource(markerImage);

        markerLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        markerLayout.layout(0, 0, markerLayout.getMeasuredWidth(), markerLayout.getMeasuredHeight());

        final Bitmap bitmap = Bitmap.createBitmap(markerLayout.getMeasuredWidth(), markerLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        markerLayout.draw(canvas);
        return bitmap;
    }

    /**
     * Same behaviour as the msisdn overload, using planner.getMobile(). A null planner throws
     * NullPointerException, which is not caught.
     */
    public static boolean onClickWhatsApp(PlannerStore planner, Context context) {

        // Creating new intent
        Intent sendIntent;

        PackageManager pm = context.getPackageManager();
        try {

               String mobilePhone=planner.getMobile();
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
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Same logic for a team member's mobile number. A null member throws NullPointerException,
     * which is not caught.
     */
    public static boolean onClickWhatsApp(TeamMember member, Context context) {

        // Creating new intent
        Intent sendIntent;

        PackageManager pm = context.getPackageManager();
        try {

            String mobilePhone=member.getMobile();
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
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Returns the fixed slot text "10-14" whatever the context.
     */
    public static String getEngineersTimeSlots(Context context){
        String text = "10-14";
        return text;
    }

    /**
     * Maps attendance status ids 0 to 4 and 6 to 12 to labels; 5 and any other id give an empty
     * string. getAttendanceStatusColor uses the same ids, so a new status needs an entry in both.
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
     * The pending ids (0, 6, 10) share #E1AD01, the approved ids (1, 2, 9, 11) share #26b67b, and
     * the rejected ids together with 7 share #dc595e. An unknown id gives an empty string, which
     * Color.parseColor rejects.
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
     * Always returns false, so any branch guarded by this check never runs.
     */
    public static boolean isSNDUser(){
        return false;
    }
}
