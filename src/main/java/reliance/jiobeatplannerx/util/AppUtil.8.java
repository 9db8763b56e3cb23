package reliance.jiobeatplannerx.util;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.app.NotificationCompat;
import compat.NotificationChannelFactory;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.DataCollector;
import reliance.jiobeatplannerx.beans.NotificationData;
import reliance.jiobeatplannerx.beans.network.BuEmpRequest;
import reliance.jiobeatplannerx.beans.network.DeviceInfoRequest;
import reliance.jiobeatplannerx.beans.network.DeviceInfoRequest2;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.database.DbTable;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.interfaces.ConfirmationListener;
import reliance.jiobeatplannerx.ui.BaseActivity;
import reliance.jiobeatplannerx.ui.SplashActivity2;

public class AppUtil {
    private static String TAG = "AppUtil";

    public static void performanceDashboardLegendsAlertDialog(final Context context) {
        Resources res = context.getResources();
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape show without the default
        // frame.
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
        // This layout's legend views are relabeled for the performance dashboard, and the visited
        // entry is hidden.
        redLegend.setVisibility(View.GONE);
        green.setCompoundDrawablesWithIntrinsicBounds(res.getDrawable(R.drawable.green_legend), null, null, null);
        blueLegend.setCompoundDrawablesWithIntrinsicBounds(res.getDrawable(R.drawable.red_legend), null, null, null);
        greyLegend.setCompoundDrawablesWithIntrinsicBounds(res.getDrawable(R.drawable.grey_legend), null, null, null);
        // Every click dismisses the dialog, whichever view was clicked.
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

    @TargetApi(Build.VERSION_CODES.O)
    private static void prepareChannel(Context context, String id, int importance) {
        final String appName = context.getString(R.string.app_name);
        String description = context.getString(R.string.notifications_channel_description);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A channel is created only if none exists with this id. Android does not let an app
        // change a channel's importance after creation.
        if (notificationManager != null
                && notificationManager.getNotificationChannel(id) == null) {
            NotificationChannel notificationChannel =
                    NotificationChannelFactory.createChannel(id, appName, importance);
            notificationChannel.setDescription(description);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    public static String replaceEnterCharacterWithCommaNSpace(String msg) {
        if (msg == null || msg.equals(""))
            return "";
        // replaceAll takes a regex. A null or empty input returns "".
        msg = msg.replaceAll("\n", ", ");

        return msg;
    }
    public static String replacePipeCharacterWithSpace(String msg) {
        if (msg == null || msg.equals(""))
            return "";
        // The pipe is escaped because it is a regex metacharacter.
        msg = msg.replaceAll("\\|", " ");

        return msg;
    }

    public static String replaceSpecialCharacter(String msg) {
        if (msg == null || msg.equals(""))
            return "";
        // Removes |, =, ~, " and ' and turns newlines into ", ".
        msg = msg.replaceAll("\n", ", ").replaceAll("\\|", "").replaceAll("\\=", "").replaceAll("\\~", "").replaceAll("\"", "").replaceAll("'", "");
        return msg;
    }

    public static String replaceSpecialCharacter2(String msg) {
        if (msg == null || msg.equals(""))
            return "";
        // Unlike replaceSpecialCharacter, this keeps = and '.
        msg = msg.replaceAll("\n", ", ").replaceAll("\\|", "").replaceAll("\\~", "").replaceAll("\"", "");
        return msg;
    }

    public static File saveBitmapFile(BeatStore store, String newName, Bitmap bitmap) {
        String FILE_PATH = Environment.getExternalStorageDirectory().toString();
        int cunBeatId = store.getBeatPlanId();
        String BpId = store.getPartnerPrmId();
        EngineController engineController = EngineController.getInstance();
        // The new row's id is the last inserted id plus one.
        int lastInt = engineController.dbObj.getLastInsertID(DbTable.STORE_IMAGE_DETAIL);
        lastInt++;
        ArrayList<BeatImage> beatImages = new ArrayList<BeatImage>();
        // The row is written before the file, and it stays even if the file write below fails.
        beatImages.add((new BeatImage(lastInt, 1, 1, cunBeatId, BpId, "", FILE_PATH + "/" + newName, 0, 1, 0)));
        engineController.dbObj.insertValuesIntoTable(DbTable.STORE_IMAGE_DETAIL, beatImages);

        // A slash in the name would make it a subdirectory path, so slashes become underscores for
        // the file name.
        newName = newName.replace("/", "_");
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
        OutputStream out;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("file", "" + file);
        return file;
    }

    public static void sendMail(Context ctx, String mailTo, String subject, String body) {
        try {

            Intent intent2 = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", mailTo, null));
            intent2.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent2.putExtra(Intent.EXTRA_TEXT, body);
            // A chooser is used so the user picks the mail app. Any failure, such as no app
            // handling mailto, is silently ignored.
            ctx.startActivity(Intent.createChooser(intent2, "Send email..."));

        } catch (Exception e) {
        }
    }

    public static void sendSMS(Context ctx, String mobile_no) {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
            sendIntent.addCategory(Intent.CATEGORY_DEFAULT);
            sendIntent.setType("vnd.android-dir/mms-sms");
            // The number goes into an sms: URI, and the message body is left empty.
            sendIntent.setData(Uri.parse("sms:" + mobile_no));
            sendIntent.putExtra(Intent.EXTRA_TEXT, "");
            ctx.startActivity(sendIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setBadgeCount(Context context, LayerDrawable icon, String count) {
        BadgeDrawable badge;
        if (icon == null)
            return;

        // An existing badge layer is reused, so repeated calls update the same drawable.
        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_badge);
        if (reuse != null && reuse instanceof BadgeDrawable) {
            badge = (BadgeDrawable) reuse;
        } else {
            badge = new BadgeDrawable(context);
        }
        badge.setCount(count);

        // mutate keeps this change from reaching other icons that share the same drawable state.
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_badge, badge);
    }

    public static void setDeviceSpecificData(Context context, DataCollector collector, int eventId) {
        try {
            String deviceModel = Build.MODEL;
            String deviceDensity = DeviceInfo.getDensity(context);
            String resolution = "";

            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            if (metrics != null) {
                // For example "1080x2340", width first.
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

            // eventId 0 expects a DeviceInfoRequest and 33 a DeviceInfoRequest2. A mismatched
            // collector throws ClassCastException, which the catch below absorbs and leaves the
            // collector unfilled. Any other id fills nothing.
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

    public static void setFCMNotification(Context context, NotificationData notificationData) {
        // Nothing is posted while the "notification" preference is off.
        if (!SPref.getBoolean("notification"))
            return;
        Intent intent = new Intent(context, SplashActivity2.class);
        // Each of the three flags is written on every call. A notification for one feature resets
        // the other two to "n".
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
        // NEW_TASK is needed to start an activity from a non-activity context such as a messaging
        // service. CLEAR_TASK drops any existing task first.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        Bitmap megaPic = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
        // The second setContentTitle replaces the first, so the message title is what shows.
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
        // Each notification gets a random id from 0 to 999, so they usually stack. Two that draw
        // the same id replace each other.
        int id12 = new Random().nextInt(1000);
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

    public static void setLMSConfigValues(Context context, String config, String skipConfig) {
        try {
            // values are parsed only to reject non-numeric input
            if (!TextUtils.isEmpty(config)) {
                // A non-numeric config throws before anything is saved. skipConfig is then never
                // read, because the exception skips the rest of the block.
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

    public static void setMinimumTimeToSpend(BeatStore store) {
        try {
            // Minutes to milliseconds, e.g. 15 minutes gives 15 * 60 * 1000 = 900000.
            int minTime = (store.getMinTimeToSpend() * 60) * 1000;
            String checkin24time = store.getCheckedInTime();
            // A missing or unparsable check-in time stores 0, the same value as a stay that has
            // already met the minimum.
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
                // This equals check-in time plus the minimum stay. E.g. check-in 10:00, minimum 15
                // minutes, now 10:05 stores 10:15. A stay already over the minimum stores 0
                // instead.
                long lastTime = ((minTime - timeDiff) + System.currentTimeMillis());
                SPref.setLong("CHECKOUT_TIME", lastTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setTextWithSpan(TextView textView, String label, String substring, StyleSpan styleSpan) {
        String text = label;
        SpannableStringBuilder str = new SpannableStringBuilder(text);
        // substring must occur in label. If it does not, start is -1 and setSpan throws.
        int start = text.indexOf(substring);
        str.setSpan(styleSpan, start, start + substring.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(str);
    }

    public static void shortStoreBasedOnSequence(List<BeatStore> storeList) {
        if (storeList == null)
            return;
        Collections.sort(storeList, new Comparator<BeatStore>() {
            @Override
            public int compare(BeatStore beatStore, BeatStore t1) {
                // Sequences are compared as text, so for example "10" orders before "9".
                String storeSeq = beatStore.getStoreSequence() + "";
                String storeSeq2 = t1.getStoreSequence() + "";
                return storeSeq.compareTo(storeSeq2);
            }
        });
    }

    public static void showBeatRejectDialog(Context ctx, View.OnClickListener yesListener, View.OnClickListener noLisenter) {
        Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.beat_confirmation_alert);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle(ctx.getString(R.string.beatReject));
        // The dialog cannot be cancelled, so the user has to press one of the two buttons.
        dialog.setCancelable(false);

        Button btnDone = (Button) dialog.findViewById(R.id.btn_done);
        // Both buttons carry the dialog as their tag, so the caller's listeners can reach it
        // through view.getTag().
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

    public static void showCVDAlert(Context ctx, boolean forceShow, ConfirmationListener cvdDialogListener) {
        // A value of "0" turns the dialog off. The listener still gets onProceedClick so the
        // caller's flow continues.
        if (SPref.getString("CVD_FEATURE").equals("0")) {
            // feature is disabled
            if (cvdDialogListener != null)
                cvdDialogListener.onProceedClick();
            return;
        }
        // Unless forced, the dialog shows at most once per calendar day. On other days the caller
        // proceeds straight away, as if the user had confirmed.
        if(!forceShow && DateTimeHelper.isDateToday(SPref.getLong("LAST_CVD_ALERT"))){
            if (cvdDialogListener != null)
                cvdDialogListener.onProceedClick();
            return;
        }
        // The date is saved before the dialog appears, so a dismissed dialog still counts for
        // today.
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
        // An empty list still yields one element, the empty string, so one unlabeled button is
        // added.
        ArrayList<String> buList = (ArrayList<String>) new ArrayList<String>(Arrays.asList(cvdBuList.split(",")));
        ArrayList<RadioButton> buttons = new ArrayList<RadioButton>();
        int counter = 1;
        for (String bu : buList) {
            RadioButton radioButton = new RadioButton(ctx);
            radioButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DeviceInfo.dp2px(ctx, 35)));
            // Ids start at 1, and the loop below relies on that when it calls check(i + 1) for
            // index i.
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
            if (bu.equals(SPref.getString("CVD_BU"))) {
                // setSelected only changes the view state. The saved BU is actually checked in the
                // group by the loop below.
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
                // -1 means no button is checked. The dialog then stays open and shows a toast.
                if (radioGroup.getCheckedRadioButtonId() != -1) {
                    RadioButton selectedRadioButton = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                    SPref.setString("CVD_BU", selectedRadioButton.getText().toString());
                    dialog.dismiss();
                    BuEmpRequest buEmpRequest = new BuEmpRequest();
                    buEmpRequest.setEmpId(EngineController.getInstance().respLoginBean.getResult().getEmployeeId());
                    buEmpRequest.setBuId(selectedRadioButton.getText().toString());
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
}
