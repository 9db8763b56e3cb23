package reliance.jiobeatplannerx.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import playservices.PlayServicesChecker;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.network.VisitActionRequest;

public class AppUtil {

    private static String TAG = "AppUtil";

    /**
     * Shows a two-button confirmation with msg as the title and msg1 as the body.
     */
    public static void checkInOutRestrictionDialog(Context _context, View.OnClickListener listener, String msg, String msg1) {
        final Dialog dialog = new Dialog(_context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.confirm_alert_error);
        // Neither an outside touch nor back closes the dialog, so only the two buttons end it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        Button btn = (Button) dialog.findViewById(R.id.btn_done);
        // The dialog is stored as the tag so a listener that receives only the button can reach
        // the dialog and dismiss it.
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
        // The OK button runs only the caller's listener and does not dismiss the dialog itself, so
        // the listener must close it.
        btn.setOnClickListener(listener);
        dialog.show();


    }

    public static boolean checkLastLocationValidity() {
        long curTime = System.currentTimeMillis();
        // Valid while now is at or before the last fix time plus the buffer. Both are read as
        // milliseconds, e.g. a fix at 1,000,000 with a 300,000 buffer stays valid through
        // 1,300,000.
        long lastTime = SPref.getLong("KEY_LAST_LOCATION_DATETIME") + SPref.getLong("KEY_LAST_LOCATION_BUFFER_TIME");
        if (curTime <= lastTime) {
            return true;
        } else {
            return false;
        }
    }


    private static boolean checkPlayServices(final Activity act) {
        final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
        PlayServicesChecker mPlayServicesChecker = PlayServicesChecker.getInstance();
        int code = mPlayServicesChecker.checkAvailability(act);
        // 0 means the services are available
        if (code != 0) {
            if (mPlayServicesChecker.isUserResolvableError(code)) {
                mPlayServicesChecker.getErrorDialog(act, code, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                AppLogger.info(TAG, "This device is not supported.", false);
            }
            // Any non-zero code returns false, whether or not a resolution dialog was shown.
            return false;
        }
        return true;
    }

    /**
     * True when QR is enabled, mandatory for beats, enabled for check-in and the store type is 1.
     */
    public static boolean checkQrCodeForBeatStoreType(int trackingType) {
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
            // Only self report-in visits can require a scan. The check-in and check-out flags are
            // then checked independently.
            if (SPref.getInt("KEY_IS_QR_SELFREPORTIN_MANDATORY") == 1 && visitType == VisitActionRequest.VISIT_TYPE_SELFREPORTIN) {
                if (SPref.getInt("KEY_IS_QR_CHECKIN_ENABLED") == 1) {
                    if (trackingType == FrRequestFactory.CHECKIN) {
                        return true;
                    }
                }
                if (SPref.getInt("KEY_IS_QR_CHECKOUT_ENABLED") == 1) {
                    // An image check-out needs the scan under the same flag as a plain check-out.
                    if (trackingType == FrRequestFactory.CHECKOUT || trackingType == FrRequestFactory.CHECKOUT_IMAGE) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static void claimLegendsAlertDialog(Context mContext, int clegend) {
        mContext.getResources();
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.claim_legends_dialog);
        dialog.setCanceledOnTouchOutside(true);
        TextView tv_close = (TextView) dialog.findViewById(R.id.tv_close);
        ImageView iv=(ImageView) dialog.findViewById(R.id.iv);
        // Any value other than 1 shows the second legend image.
        if(clegend==1) iv.setImageResource(R.drawable.clegend);
        else iv.setImageResource(R.drawable.clegend2);

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches dismiss, so any click closes the dialog.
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

}
