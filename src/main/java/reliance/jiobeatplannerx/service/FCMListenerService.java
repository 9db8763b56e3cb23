/*
 * Receives Firebase Cloud Messaging callbacks. Each refreshed token is stored in a private
 * preference file and, when a user is logged in, passed to sendRegistrationToServer. A message is
 * handled only when the RILAccessToken preference is non-empty and the EngineController singleton
 * exists and is, or can be, initialized. Its payload string is parsed into a NotificationData
 * bean, which is optionally saved to the notification table, broadcast locally to in-app
 * listeners, and optionally posted to the system tray. KEY_LAST_NOTIFICATION_SYNC_TIME, written
 * when a message is saved, decides whether the stored notifications are wiped when the first
 * message of a new day arrives.
 */
package reliance.jiobeatplannerx.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.collection.ArrayMap;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Set;

import app.maps.parse.BeanJsonConverter;
import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.NotificationData;
import reliance.jiobeatplannerx.beans.network.GcmKeyRequest;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.database.DbTable;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.SPref;

public class FCMListenerService extends FirebaseMessagingService {
    private static final String TAG = "FCMListenerService";

    @Override
    public void onNewToken(String refreshedToken) {
        super.onNewToken(refreshedToken);
        Log.v("NEW TOKEN","NEW TOKEN received");
        Context context = JioBeatPlanner.getContext();
        // The token goes in its own preference file, named after the app_name string plus "_GCM",
        // separate from SPref. commit() writes synchronously, so the token is on disk before
        // registration is attempted.
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getResources().getString(R.string.app_name)+"_GCM",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("FCM_TOKEN",refreshedToken);
        editor.commit();

        // An empty RILAccessToken means no user is logged in, so the token is only stored and not
        // registered.
        if(!SPref.getString("RILAccessToken").equals(""))
        {
            sendRegistrationToServer(refreshedToken);
        }
    }

    /**
     * Assigned again for each handled message and used only to send the local broadcast below.
     */
    LocalBroadcastManager lMgr = null;

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {

            // Login is checked first, so a logged-out user triggers nothing, not even engine
            // initialization. FusedLocationService empties this same preference when it detects a
            // mock location.
            if(android.text.TextUtils.isEmpty(SPref.getString("RILAccessToken")))
            {
                Log.d("FCMListenerService", "User is not Logged-In");
                return;
            }

            // The cast assumes the data map is an ArrayMap. Any other type throws, and the outer
            // catch absorbs it.
            ArrayMap<String, String> data = (ArrayMap<String, String>) remoteMessage.getData();

            String message = "";
            // Each pass overwrites message, so the result is the value of the last key iterated. A
            // single-key payload yields that key's value, and a payload with no keys leaves
            // message empty.
            Set<String> keys = data.keySet();
            for (String key : keys) {
                message = data.get(key);
            }

            FileLogger.verbose("FCM",message,false);

            EngineController engine = EngineController.getInstance();
            if (engine == null) {
                Log.d("FCMListenerService", "Engine Object is found null");
                return;
            }

            // An uninitialized engine is initialized here with the application context. Any status
            // other than 1 counts as failure and the message is dropped.
            if(!engine.isInitialized()) {

                FileLogger.error("FCMListenerService", "Engine is not initialized, Initializing Engine", true);
                int status = engine.init(getApplicationContext());

                if(status != 1)
                {
                    FileLogger.error("FCMListenerService", "Engine initialized Failed", true);
                    return;
                }
            }
            // This check comes after engine setup, so an empty payload still triggers
            // initialization.
            if (android.text.TextUtils.isEmpty(message)) {
                FileLogger.debug("FCMListenerService", " GCM Message received is Null or Empty : ", true);
                return;
            }
            FileLogger.debug("FCMListenerService", "Message: " + message, false);
            NotificationData beanData = null;
            try {
                // A parse failure ends handling, which guarantees beanData is non-null for every
                // step below.
                beanData = (NotificationData) BeanJsonConverter.getJsonToBean(30, message);
            }catch (Exception e)
            {
                FileLogger.error("FCMListenerService", "Exception in Parsing : "+e, true);
                return;
            }
            // If the last saved notification was not from today, the whole notification table is
            // cleared before this message is considered, so the table only holds the current day's
            // messages. Messages that are not saved do not move this timestamp.
            if(!DateUtils.isToday(SPref.getLong("KEY_LAST_NOTIFICATION_SYNC_TIME")))
            {
                engine.dbObj.clearNotificationMsgDB();

            }
            if(beanData.isShowAppNotification())
                saveMessageInDB(engine,beanData);
            ApiPacket api = new ApiPacket();
            api.respBean = beanData;
            // The broadcast carries the bean as a Serializable extra under DATA_NOTIFICATION. It
            // is sent whether or not the message was saved or shown in the tray.
            lMgr = LocalBroadcastManager.getInstance(JioBeatPlanner.getContext());
            Intent localIntent = new Intent();
            localIntent.setAction("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED");
            Bundle b = new Bundle();
            b.putSerializable("DATA_NOTIFICATION",beanData);
            localIntent.putExtras(b);
            lMgr.sendBroadcast(localIntent);
            // The tray notification uses the engine's context and is posted last, after in-app
            // listeners have been told.
            if(beanData.isShowTrayNotification())
                AppUtil.setFCMNotification(engine.mContext,beanData);

        } catch (Exception e) {
            // Any failure above, such as a bad cast or a null value, is only logged and the
            // message is lost.
            Log.e("GCMReceiver", "Exception is : "+e);
        }
    }

    /**
     * Wraps the token in a GcmKeyRequest. onNewToken calls this only when a user is logged in.
     */
    private void sendRegistrationToServer(String token) {

        GcmKeyRequest request =  new GcmKeyRequest();
        request.setGcmKey(token);
    }

    private void saveMessageInDB(EngineController engine,NotificationData beanData) {

        try {
            // The new row's id is the table's last insert id plus one; for example, a last id of
            // 41 gives 42. The id is set on the bean before insertion.
            int nextID = engine.dbObj.getLastInsertID(DbTable.NOTIFICATION_MSG_DETAIL);
            nextID = nextID + 1;
            ArrayList list = new ArrayList();
            beanData.setId(nextID);
            list.add(beanData);
            // The sync time is recorded before the insert, so it moves to now even if the insert
            // then throws.
            SPref.setLong("KEY_LAST_NOTIFICATION_SYNC_TIME", System.currentTimeMillis());
            engine.dbObj.insertValuesIntoTable(DbTable.NOTIFICATION_MSG_DETAIL, list);
        } catch (Exception e) {
            // Errors are logged and swallowed, so onMessageReceived still sends the broadcast and
            // the tray notification.
            Log.e("GCMReceiver", "Exception in Save to DB is : " + e);
        }
    }
}
