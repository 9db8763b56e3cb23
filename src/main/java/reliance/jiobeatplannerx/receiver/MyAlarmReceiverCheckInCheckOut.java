package reliance.jiobeatplannerx.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Calendar;

import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.CheckInOutNotifier;

public class MyAlarmReceiverCheckInCheckOut extends BroadcastReceiver {

    private static final String TAG = "MyAlarmReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Task to perform when the alarm is triggered
        Log.d(TAG, "Alarm triggered! Performing background task...");

        //recieve time and then show notification
        showNotification(context);
    }

    /**
     * NOTIFICATION_TIMING holds comma-separated 24-hour HH:mm entries, e.g. "09:30,18:00". One
     * notification is shown for each entry equal to the current hour and minute.
     */
    private void showNotification(Context context) {

        Log.d(TAG, "In Show Notification");

        String data = SPref.getString("NOTIFICATION_TIMING");

        if(!data.isEmpty()) {

            String[] timeArray = data.split(",");//with 24hrs format

            //pass current time for comparison
            for (int i = 0; i < timeArray.length; i++) {
                Log.d(TAG, "time recieved " + timeArray[i]);
                // Spaces around each part are trimmed, so " 18:00" parses as hour 18, minute 0.
                String[] parts = timeArray[i].split(":");
                int hour = Integer.parseInt(parts[0].trim());
                int minute = Integer.parseInt(parts[1].trim());

                //Logic to get current time
                Calendar calendar = Calendar.getInstance();
                int currentHour24 = calendar.get(Calendar.HOUR_OF_DAY);
                int currentMinute = calendar.get(Calendar.MINUTE);


                //compare the string list & display notification
                if (hour == currentHour24 && minute == currentMinute) {
                    //show notification in this condition
                    Log.d(TAG, "calling howNotificationWithFullScreenIntent");
                    CheckInOutNotifier.showNotificationWithFullScreenIntent(context.getApplicationContext(), true, true);
                }
            }
        }else {
            Log.d(TAG, "null time recieved ");
        }
    }
}
