package reliance.jiobeatplannerx.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.appbroker.roundedimageview.RoundedImageView;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import java.util.ArrayList;
import java.util.Date;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.MapLayerItem;
import reliance.jiobeatplannerx.beans.network.EventAlertResponse;
import reliance.jiobeatplannerx.beans.network.LoginResponse;
import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.views.CustomToast;

public class AppUtil {
    private static String TAG = "AppUtil";

    public static int getMinimumInsideRadius(int tType, String category, String officeName) {

        int minttInsideRadius;
        // For type 5 the offices radius is read first as the default. NHQ replaces it only when
        // the office name is OFFICES, and ENODEB uses its own key. Any other office name keeps the
        // offices value.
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
        // Notification channels exist only from API 26. The channel is prepared before the builder
        // so the id passed in refers to an existing channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            prepareChannel(context, channelId, importance);
            notificationBuilder = new NotificationCompat.Builder(context, channelId);
        } else {
            notificationBuilder = new NotificationCompat.Builder(context);
        }
        return notificationBuilder;
    }

    public static String getOfficeIdType(String strOfficeType) {
        String OfficeIdName = "Offices : ";

        // Null, empty and unrecognised types all give the offices label.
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

    public static int getOfficeImageDrawableId(String strOfficeType, int OfficeType, boolean isSelected) {
        int drawableId = 0;

        // Null or empty type gives the red office icon. A type other than OFFICES or ENODEB
        // returns 0, which is not a drawable resource.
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
            // ENODEB icons ignore isSelected, and codes other than 111, 222 and 333 keep the red
            // icon.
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

    public static String getOfficeOutletCategoryType(String strOfficeCategory) {
        String strCategoryType = "Jio";

        // "E" is returned only for ENODEB; everything else, empty included, gives "Jio".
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

    /**
     * Each call loads a new Typeface from assets, and a missing asset file throws.
     */
    public static Typeface getOpenSansBoldTypeface(Context mContext) {
        return Typeface.createFromAsset(mContext.getAssets(), "fonts/opensans_codensed_bold.ttf");
    }

    public static Typeface getOpenSansRegularTypeface(Context mContext) {
        return Typeface.createFromAsset(mContext.getAssets(), "fonts/opensans_condensed_light.ttf");
    }

    public static String getPOBTypeString(PlaceResult place) {
        String strTypes = "";
        // Joins the types with commas and no spaces: ["a","b"] gives "a,b". A null list gives "".
        // Leading empty entries add no comma, so ["","b"] gives "b".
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
            // shouldShowRequestPermissionRationale is false both before the first request and
            // after the user chose not to be asked again, so 2 covers both cases.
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

    public static GradientDrawable getRoundedDrawable(String color, int shape) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, such as a
        // missing '#'.
        gradientDrawable.setColor(Color.parseColor(color));
        return gradientDrawable;
    }

    public static Typeface getSampleTypeface(Context mContext) {
        return Typeface.createFromAsset(mContext.getAssets(), "fonts/seorgeui.ttf");
    }

    public static Bitmap getSelectedMarkerIcon(Context context, int iconId, String text, String position) {

        // Inflated without a parent because the view is never attached; it is only drawn into a
        // bitmap.
        @SuppressLint("InflateParams") View marker = LayoutInflater.from(context).inflate(R.layout.marker_icon, null);
        TextView txt_name = marker.findViewById(R.id.tv_marker_text);
        txt_name.setText(text);

        TextView tv_sequence = marker.findViewById(R.id.tv_sequence);
        // An empty position hides the sequence badge here. The team member variant always shows
        // it, even when empty.
        if (!TextUtils.isEmpty(position)) {
            tv_sequence.setText(position);
        } else {
            tv_sequence.setVisibility(View.GONE);
        }

        RoundedImageView img = marker.findViewById(R.id.iv_marker);
        img.setImageResource(iconId);

        // UNSPECIFIED lets the view take its content size. The view is then laid out at that size,
        // because an unmeasured or unlaid view would give a zero-size bitmap. Bitmap.createBitmap
        // throws for zero width or height.
        marker.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
        final Bitmap bitmap = Bitmap.createBitmap(marker.getMeasuredWidth(),
                marker.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        marker.draw(canvas);
        return bitmap;
    }

    public static SpannableString getSpannableString(Context ctx, String strTxt,
                                                     int color) {
        SpannableString spanString = new SpannableString(strTxt);
        CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan(ctx,
                getCnnSansThinTypeface(ctx));
        // Both spans cover the whole text and do not grow when text is inserted at either edge.
        spanString.setSpan(customTypefaceSpan, 0, spanString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(color), 0, spanString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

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

    public static String getWMSLayerValue(ArrayList<MapLayerItem> mapLayerItemArrayList, String layerName) {
        String layerValue = "";
        // Returns the first case-insensitive name match, or "" when none matches.
        for (MapLayerItem mapLayerItem : mapLayerItemArrayList) {
            if (mapLayerItem.getLayerName().equalsIgnoreCase(layerName)) {
                layerValue = mapLayerItem.getLayerValue();
                break;
            }
        }
        return layerValue;
    }

    public static void infoAlertDialog(Context context, String message) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The background is transparent so only the layout's own background shows around the
        // content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));

        dialog.setContentView(R.layout.infodialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL);

        Button btnDone = (Button) dialog.findViewById(R.id.btn_done);
        TextView tvInfo = (TextView) dialog.findViewById(R.id.infotv);
        TextView tvClose = (TextView) dialog.findViewById(R.id.tv_close);
        tvInfo.setText(message);

        // Every click dismisses the dialog, whichever view was tapped.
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

    public static boolean isBeatTimeExpired(String dotTime) {
        try {
            Date startSend = DateTimeHelper.getTimeFromString(dotTime);
            DateTimeHelper client_st_dt = new DateTimeHelper(startSend);
            Date time = client_st_dt.getTime();
            // The equal instant already counts as expired. Any parse or lookup failure lands in
            // the catch and reports not expired.
            return DateTimeHelper.getCurrentTime() >= time.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /* check if number of dynamic Forms is less than Max Form allowed */
    public static boolean isBelowMaxFormLimit(Context c, String formIds) {
        int maxforms = AppUtil.getMaxFormsAllowed(c);
        // Counts comma-separated ids. "1,2,3" gives 3, which is allowed only when the maximum is 4
        // or more. An empty string still counts as 1, and a trailing comma adds nothing ("1,2,"
        // gives 2).
        return formIds.split(",").length < maxforms;
    }

    /* Check restriction from the todays work*/
    public static boolean isCheckinOutAllowed(Context c) {
        String strRestriction = SPref.getString("TODAYWORK_RESTRICTION");

        // Only the exact value "1" blocks. Blocking also shows the stored message as a toast.
        if (strRestriction.equals("1")) {
            CustomToast.showToast(c, SPref.getString("TODAYWORK_RESTRICTION_MESSAGE"));
            return false;
        } else {
            return true;
        }
    }

    public static boolean isFREnabled() {
        // Only the value 1 enables FR.
        if (SPref.getInt("KEY_IS_FR_ENABLED") == 1) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isFRReferencePresent() {
        return SPref.getBoolean("KEY_IS_FR_REFERENCE_UPLOADED");
    }

    public static boolean isFRStatusChanged() {
        boolean isEnabledNow, isEnabledBefore;

        // FR counts as enabled now if any one of login, check-in or check-out is 1; any other
        // value, 9 included, counts as off.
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

        // If all three "before" flags are 9, this returns false even when a flag is now 1, so that
        // state never counts as a change. Example: before 9/9/9 and now login 1 gives false;
        // before login 1 and now 0/0/0 gives true.
        if (SPref.getInt("KEY_IS_FR_LOGIN_ENABLED_BEFORE") == 9  // check if the FR Login is 9 - if yes then FR is supposed to be disabled yet
                && SPref.getInt("KEY_IS_FR_CHECKIN_ENABLED_BEFORE") == 9 // check if the FR Checkin  is 9 - if yes then FR is supposed to be disabled yet
                && SPref.getInt("KEY_IS_FR_CHECKOUT_ENABLED_BEFORE") == 9) { // check if the FR Checkout is 9 - if yes then FR is supposed to be disabled yet
            // FR is not enabled yet
            return false;
        }

        // check if both values are not same - meaning  that FR status has changed
        return isEnabledNow != isEnabledBefore;
    }

    public static boolean isFeelingEnabled() {
        // Only the exact string "1" enables the feature.
        if ("1".equals(SPref.getString("isLMSHowAreYouFeelTodayFeatureEnable"))) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isFeelingFormCalledToday() {
        // Matches only when the stored date uses the same DDMMYYYY text as today's date; a missing
        // value gives false.
        String lastDate = SPref.getPersistentString("FEELING_FORM_LAST_CALLED");
        String currentDate = DateTimeHelper.getCurrentDateInDDMMYYYY().toString();
        return lastDate != null && lastDate.equals(currentDate);
    }

    public static boolean isInsideRadiousCheck(LatLng latLng, int km) {
        int minimum_distance = SPref.getInt("KEY_MIN_DIST_INOUT_FUELADF");
        // Inclusive: a distance equal to the configured value counts as inside.
        return km <= minimum_distance;
    }

    public static boolean isInsideRadiousCheck1(LatLng latLng, int km) {
        // Inclusive in the same way, using the consumer brands distance.
        int minimum_distance = SPref.getInt("KEY_MIN_DIST_INOUT_RELCONSUMERBRANDS");
        return km <= minimum_distance;
    }

    public static boolean isJHDTLUser() {
        return SPref.getInt("IS_JHDTL_USER") == 1;
    }

    /**
     * A missing package surfaces as NameNotFoundException and is reported as not installed. From
     * Android 11 the package is found only if the manifest declares it visible.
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

    public static boolean isLMSAccessAllowed() {

        boolean value = false;

        if (isUserEmployee()) {
            String lmsAccess = SPref.getString("LMS_ACCESS_FOR_EMP");

            FileLogger.debug("isLMSAccessAllowed", "Emp - LMS_ACCESS_FOR_EMP: " + lmsAccess, true);

            // Access is granted for "1" or for "true" in any case. The key read depends on the
            // user type.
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

    public static boolean isNewLMSCallRequired(boolean isEmployee) {
        if (isEmployee) {
            String lmsConfiguration = SPref.getString("LMS_CONFIGURATION_FOR_EMP");

            FileLogger.debug("isNewLMSCallRequired", "Emp -" + lmsConfiguration, true);

            // Only the exact, case-sensitive "NEW" selects the new call.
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

    public static boolean isNumeric(String strNum) {
        try {
            // Double.parseDouble also accepts surrounding whitespace, exponents, "NaN", "Infinity"
            // and a trailing d or f. A null argument throws NullPointerException, which is not
            // caught here.
            Double.parseDouble(strNum);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    public static boolean isServiceRunning(Context context, String serviceName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // From Android 8.0 this list holds only the app's own services. Names are compared as
        // fully qualified class names.
        for (ActivityManager.RunningServiceInfo runningServiceInfo : manager.getRunningServices(Integer.MAX_VALUE))
            if (serviceName.equals(runningServiceInfo.service.getClassName()))
                return true;

        return false;
    }

    public static boolean isUserEmployee() {
        String strUserType = SPref.getString("USERTYPE");

        // Case-sensitive: only "Employee" counts as an employee.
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

        // A null email makes the matcher throw; the catch turns that into false.
        try {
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
        // A null phone is caught the same way and gives false.
        try {
            check = Patterns.PHONE.matcher(phone).matches();
        } catch (Exception e) {
            e.printStackTrace();
            check = false;
        }
        return check;
    }

    /**
     * Same check as above for the package named in the call.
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
     * Same check as above for the package named in the call.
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

    public static ApiResponse jsonToBean(String json, int eventTYpe) {

        // method response to Bean
        ApiResponse response = null;

        // Null input returns null before any Gson work.
        if (json == null) {
            FileLogger.error(TAG, "jsonToBean : null json response", true);
            return null;
        } else {
            FileLogger.info(TAG, "jsonToBean : response json  for event type : " + eventTYpe + " : json : " + json, false);
        }

        Gson gson = new Gson();

        // Only event types 223 and 222 map to a bean; any other type returns null without logging.
        // Each case breaks on both paths, so there is no fall-through.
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

    public static void lastCheckOutAlert(Context context,
                                         OnClickListener onYesClickListner,
                                         OnClickListener onNoClickListner) {
        final Dialog dialog = new Dialog(context);
        // The no-title feature must be requested before setContentView; Android throws if content
        // is already set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));

        dialog.setContentView(R.layout.confirm_alert_error);
        // The dialog cannot be closed by outside touch or back, so only Yes or No leaves it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        Button btnDialog = (Button) dialog.findViewById(R.id.btn_done);
        // The dialog is stored as the tag of both buttons because nothing here dismisses it. The
        // caller's listeners must read it from the view's tag and dismiss it themselves.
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

}
