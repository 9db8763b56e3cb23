/*
 * Handles SMS Retriever broadcasts. It passes a successful result's consent intent, or any
 * failure, to the one listener held in the static smsBroadcastReceiverListener field, which must
 * be set before a broadcast arrives. Broadcasts with any other action are ignored.
 */
package reliance.jiobeatplannerx.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public class SMSBroadcastReceiver extends BroadcastReceiver {
    /**
     * Static and shared by every receiver instance; assigning a new listener replaces the previous
     * one.
     */
    public static SmsRetrieveListener smsBroadcastReceiverListener;

    public interface SmsRetrieveListener {
        void onSuccess(Intent intent);
        void onFailure();
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle bundle = intent.getExtras();
            // The status is read from the extras before the switch, so the bundle and this extra
            // must both be present for either callback to fire.
            Status status = (Status) bundle.get(SmsRetriever.EXTRA_STATUS);
            // SUCCESS forwards the consent intent; any other status code, such as TIMEOUT, is
            // reported through onFailure.
            switch (status.getStatusCode()) {
                case CommonStatusCodes.SUCCESS:
                    String message = (String) bundle.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                    Intent messageIntent = bundle.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                    smsBroadcastReceiverListener.onSuccess(messageIntent);
                    break;
                default:
                    smsBroadcastReceiverListener.onFailure();
                    break;
            }
        }

    }
}
