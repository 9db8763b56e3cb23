/*
 * Polls once a minute for nearby leads around the last stored location, using a java.util.Timer
 * that starts on the first start command. On each tick with a connected network it builds a
 * NearbySearchRequest2 and queues it on the EngineController singleton. The request uses the SPref
 * latitude and longitude that FusedLocationService stores.
 */
package reliance.jiobeatplannerx.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import reliance.jiobeatplannerx.beans.network.NearbySearchRequest2;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.util.SPref;

public class LeadsSyncService extends Service {

    Context mContext = null;
    int ticker = 0;
    boolean isTimerStarted = false;
    Timer timer;
    ArrayList pobList = new ArrayList();
    /**
     * Returns true only when an active network exists and reports itself connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the timer and clears the flag, so a later start schedules a new timer.
        timer.cancel();
        isTimerStarted = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // isTimerStarted makes repeated start commands reuse the single timer instead of
        // scheduling another one.
        if(!isTimerStarted) {
            isTimerStarted = true;
            timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    if(isNetworkAvailable()) {
                        ticker++;
                        // Timer tasks run on one background thread, and Looper.prepare may be
                        // called only once per thread, so it runs only on the first tick. ticker
                        // counts only ticks that had a network.
                        if(ticker == 1)
                            Looper.prepare();
                        NearbySearchRequest2 request = new NearbySearchRequest2();
                        request.setLat(SPref.getLastLatitude());
                        request.setLng(SPref.getLastLongitude());
                        request.setSearchText(null);
                        pobList.clear();
                        // The shared list is cleared and refilled with the single value 4 before
                        // each request.
                        pobList.add(Integer.valueOf(4));
                        request.setPobList(pobList);

                        EngineController.getInstance().addEngineRequest(92, request);

                        Log.v(LeadsSyncService.class.getSimpleName(), "LeadService Tick : "+ticker);
                    }
                }
            };
            // The first run comes after 60,000 ms, then it repeats every 60,000 ms.
            timer.schedule(timerTask, 60*1000, 60*1000);
        }
        return START_STICKY;
    }
}
