package reliance.jiobeatplannerx.util;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import com.google.gson.Gson;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.AttendanceTime;
import reliance.jiobeatplannerx.beans.network.ImeiRequest;
import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.classes.NetResponse;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.control.ServerConfig;
import reliance.jiobeatplannerx.interfaces.FilterListener;
import reliance.jiobeatplannerx.receiver.NotificationReciever;
import reliance.jiobeatplannerx.service.LocationService;
import reliance.jiobeatplannerx.ui.BaseActivity;
import reliance.jiobeatplannerx.ui.SplashActivity2;

public class AppUtil {
    private static String TAG = "AppUtil";

    /**
     * The legend colours are red for not visited, blue for inside radius, yellow for checked in
     * and green for visited. Tapping outside or on either control closes the dialog.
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
     * Callers must pass a BaseActivity, because it is cast to dismiss the progress dialog and to
     * finish. This must run on a thread with a Looper, because it builds a Handler.
     */
    public static void logout(final Context activity, boolean isDiffUser) {
        final EngineController engController = EngineController.getInstance();
        engController.init(activity);

        if (activity == null) {
            return;
        }

        if (DeviceInfo.isServiceRunning(activity, LocationService.class)) {
            activity.stopService(new Intent(activity, LocationService.class));
        }

        engController.setJBPServerlog("LocationSync", "Logout");
        engController.cancelLocationSyncTriggerAlarm();
        engController.stopFusedLocationService(activity);
        // Keep the FCM token across the preference reset
        String fcmToken = SPref.getString("FCMTOKEN");
        // The token is read before this reset. Reading it afterwards would give the cleared value.
        SPref.clearSharePref();
        SPref.setString("FCMTOKEN", fcmToken);
        AppUtil.cancelNotification(activity);
        engController.dbObj.clearNotificationMsgDB();
        engController.dbObj.clearStorageImageDB();
        engController.dbObj.clearPositionDB();
        engController.dbObj.clearBeatsDetails();
        engController.dbObj.clearBeatStoreDetails();
        engController.dbObj.clearRequestDataDetails();
        engController.dbObj.clearUpdateLocationDB();

        engController.startStopLocationTracking(14);
        ((BaseActivity) activity).dismissProgressDialogue();

        if (isDiffUser) {
            LocationSyncUtil.isLocationSyncCancelRequired(activity.getApplicationContext(), false);
        } else {
            LocationSyncUtil.isLocationSyncCancelRequired(activity.getApplicationContext(), true);
            FileLogger.info("LocationSyncCheck", "check not cancel location sync", true);
        }

        // Splash opens 500 ms later, after the services, alarms, preferences and tables above are
        // cleared. The current activity is then finished.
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
     * A normal logout (isDiffUser false) sends a server request first and shows the progress
     * message. A different-user logout clears local state at once. Exceptions are only printed.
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
                        // logout() resets preferences, so an empty access token after 5 seconds
                        // means logout has already run, and it is not run again.
                        if (!TextUtils.isEmpty(SPref.getString("RILAccessToken"))) {
                            logout(activity, true);
                        }
                    }
                }, 5 * 1000);
            } else {
                // This uses the same empty-token guard as the delayed path.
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
        Context context = JioBeatPlanner.getContext();


        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Intent i = new Intent();
        // This stores the moment the reminder was scheduled, not the time it will fire.
        SPref.setLong(context.getResources().getString(R.string.sharepref_remindertime_mark_in), System.currentTimeMillis());
        i.setAction(context.getResources().getString(R.string.action_mark_in_alarm));
        int requestCode = 0;

        // Request code 0 plus the mark-in action identify this PendingIntent, so each call
        // replaces the mark-in alarm scheduled before instead of adding a second one. Mark-out
        // uses a different action and is not touched.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, i, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // If alarm time is already passed, then set alarm for next day.
        if (System.currentTimeMillis() < calendar.getTimeInMillis()) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY, pendingIntent);
        }
    }

    /**
     * @param hour   hr of day
     * @param minute min for hr
     */
    public static void markOutAlarm(int hour, int minute) {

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

        // The same replace-on-reschedule rule as mark-in applies: request code 0 with the mark-out
        // action always addresses the single mark-out alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, i, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // A time at or before now is pushed one INTERVAL_DAY (86,400,000 ms) ahead.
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

    public static String modifyCameraValue(String url, String salFile) {
            String encrypt = null;
            try {
                // Every checked cipher exception is rethrown unchecked, so a failed encryption
                // ends the call instead of producing a URL.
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
            // The flags are checked in this order, so the first one set decides the host. With
            // none set, the result is an empty string, not a URL.
            if (ServerConfig.ST_DEVVPN || ServerConfig.ST_BUILD) {
                return "https://st.planner.example/UploadFormFiles?Data=" + encrypt;
            } else if (ServerConfig.PREPRODUCTION_BUILD) {
                return "https://replica.planner.example/UploadFormFiles?Data=" + encrypt;
            } else if (ServerConfig.PRODUCTION_BUILD) {
                return "https://planner.example/UploadFormFiles?Data=" + encrypt;
            }

        return "";
    }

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

            // Any stored value other than ALL or MTF is reset to ALL and saved, so the setting
            // always ends up as one of the two.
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
                        // Anything other than All is saved as MTF. The preference is written
                        // before onFilter() runs.
                        if (wxrbAll.isChecked()) {
                            SPref.setString("KEY_MTF_FILTER", "ALL");
                            filterSelectionListener.onFilter();
                        } else {
                            SPref.setString("KEY_MTF_FILTER", "MTF");
                            filterSelectionListener.onFilter();
                        }
                        dialog.dismiss();
                    } else if (id == R.id.tv_close) {
                        // Close leaves the stored filter unchanged. Outside taps cannot dismiss
                        // this dialog.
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
     * This is the same dialog as mtfFilterDialog but keyed on KEY_MTF_FILTER2, so the two filters
     * are stored and changed independently.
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

    public static String myAttendanceMinHoursMessage(int minutes) {
        if (minutes < 0) {
            throw new IllegalArgumentException("Time in minutes cannot be negative");
        }

        // For example, 450 gives "Minimum of 7 hours 30 minutes not completed" and 480 gives
        // "Minimum of 8 hours not completed". Below 60, hours is 0 and the minutes are left out,
        // so 45 gives "Minimum of 0 hours not completed".
        int hours = minutes / 60;
        int remainingMinutes = minutes % 60;

        if (hours > 0 && remainingMinutes > 0) {
            return "Minimum of " + hours + " hours " + remainingMinutes + " minutes not completed";
        } else {
            return "Minimum of " + hours + " hours not completed";
        }
    }

    public static int myAttendanceMinTimeConfig() {
        String attendanceTimeJSON = SPref.getString("MIN_ATTENDANCE_TIME");
        // The defaults are in minutes: 7*60+30 = 450 for JHDTL users and 8*60 = 480 for others.
        // Stored values are parsed as minutes too.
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

    public static void notificationBroadCast(Context context) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, 29);
            cal.set(Calendar.MINUTE, 59);
            cal.set(Calendar.SECOND, 59);
            cal.set(Calendar.AM_PM, 1);
            // Request code 0 with the same receiver class makes each call replace the previous
            // repeating alarm.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                    new Intent(context, NotificationReciever.class), PendingIntent.FLAG_IMMUTABLE);
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // The alarm repeats every 24*60*60*1000 = 86,400,000 ms. RTC does not wake the device,
            // so a firing due while asleep is delivered at the next wake.
            am.setRepeating(AlarmManager.RTC, cal.getTimeInMillis(), 24 * 60 * 60 * 1000, pendingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This returns true after starting WhatsApp. When the package is not installed, getPackageInfo
     * throws before startActivity is reached and false is returned.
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
                // With a valid number, an smsto: URI restricted to the WhatsApp package opens a
                // chat with that number.
                String phoneNumber = msisdn;
                Uri uri = Uri.parse("smsto:" + phoneNumber);
                Intent waIntent = new Intent(Intent.ACTION_SENDTO, uri);
                waIntent.setPackage("com.whatsapp");
                context.startActivity(waIntent);
                return true;
            } else {
                Intent waIntent = pm.getLaunchIntentForPackage("com.whatsapp");
                PackageInfo info = pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
                context.startActivity(waIntent);

                return true;
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void onShakeImage(Context mcontext, View view) {
        Animation shake = AnimationUtils.loadAnimation(mcontext, R.anim.shake);
        view.startAnimation(shake);
    }

    /**
     * This returns true only when the package is installed and launched. Any exception, including
     * a missing package, returns false.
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
     * This maps transport codes to packet codes: -1001 to -10001, -1003 to -10007, -1002 to
     * -10008, -1004 to -10009, and any other code to -10000. It returns null only when netResponse
     * is null, and respBean is set only with respcode 100.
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
                // A success transport code can still give -10005 when the body does not convert to
                // a bean for this requestId.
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
}
