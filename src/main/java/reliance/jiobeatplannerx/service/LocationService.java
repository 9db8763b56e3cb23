package reliance.jiobeatplannerx.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;

import java.util.Timer;
import java.util.TimerTask;

import reliance.jiobeatplannerx.beans.network.BeatTrackingRequest;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.SPref;

import app.config.AppConstants;

/**
 * On each tick it sends the stored last location, or asks the engine for a new one when the stored
 * one is stale. It posts no foreground notification.
 */
@SuppressLint("NewApi")
@TargetApi(9) public class LocationService extends Service
{
	private final String TAG = LocationService.class.getSimpleName();

	private Timer mUserTrackingTimer=null;

	private EngineController engObject=null;
	
	Runnable userTrackingRunnable = new Runnable() {
		@Override
		public void run() { startUserTracking();
		}
		};
		
	private long defaultTrackingFreqTime=AppConstants.DEFAULT_FIVE_MIN_TRACKING_FREQUENCY;
		
	// Message 14 stops the service, message 12 reschedules the tracking timer
	Handler userTrackingTracingHandler = new Handler() {
	
		@Override public void handleMessage(Message msg)
		{
			switch(msg.what) { case 14: stopSelf();
							   break;
							   case 12:rescheduleTracking();
							   								   break;
				default: break; 
			}
		}
	};
	    
	/**
	 * The period is trackingfrequency in seconds during a beat and the five-minute default
	 * otherwise. An empty, non-numeric or non-positive value keeps the default.
	 */
	private void rescheduleTracking()
	{
		try {
			if (mUserTrackingTimer != null) { mUserTrackingTimer.cancel();
											  mUserTrackingTimer = new Timer("locationTracker", true);
											} 
			else { mUserTrackingTimer = new Timer(); }			
			int prmId = SPref.getInt("RUNNING_BEAT_ID");
			long defaulttime = defaultTrackingFreqTime;
			if(prmId != 0){
				defaulttime = LocationOnDemandService.beatTrackingPeriod(TAG, defaulttime);
			}
			mUserTrackingTimer.scheduleAtFixedRate(new TrackingTimerTask(), defaulttime * 1000, defaulttime * 1000);
			// The immediate check runs only with no beat running. During a beat the first send
			// waits one full period.
			if(prmId == 0){
				startUserTracking();
			}
		    } catch (Exception e) {
			FileLogger.error(TAG, "rescheduleTracking() Exception is "+e, true);
		}
	}
    
	private void startUserTracking()
	{
		if((ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)== PackageManager.PERMISSION_GRANTED)
				|| (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
			// With no beat running, a tick tracks only when more than KEY_TRACKING_TIME ms have
			// passed since LAST_LOCATION_SYNC_TIME.
			if (SPref.getInt("RUNNING_BEAT_ID") == 0) {
				long oldtimeDifference = SPref.getLong("LAST_LOCATION_SYNC_TIME");
				long currenttimeDifference = System.currentTimeMillis();
				long timingDifference = currenttimeDifference - oldtimeDifference;
				if (timingDifference > SPref.getLong("KEY_TRACKING_TIME")) {
					trackUser();
				}
			} else {
				trackUser();
			}
		}
	}
	    
	private void trackUser()
	{
		final Context applicationContext = getApplicationContext();		
		if(SPref.getString("RILAccessToken").length() > 0 ) {
			String apiGShishObj = SPref.getString("LAST_LOCATION_PERMISSIBLE_TIME_SYNC");
			// An empty or non-numeric setting falls back to 90000 ms.
			final long permissibleTimeInMillis   = (apiGShishObj.isEmpty()) ? 90000 : !AppUtil.isNumeric(apiGShishObj) ? 90000 : Long.parseLong(apiGShishObj);
			final long lastSyncTime = SPref.getLong("KEY_LAST_LOCATION_DATETIME");
			Location lastSyncLoc = SPref.getLastLocation(applicationContext, false, false);
			// A fresh stored location whose provider is not "unified" is sent as is. Otherwise the
			// engine is asked with code 47.
			if((System.currentTimeMillis()-lastSyncTime ) > permissibleTimeInMillis || TextUtils.isEmpty(lastSyncLoc.getProvider()) || lastSyncLoc.getProvider().equalsIgnoreCase("unified") ) {
				// init is reached only when engObject is null or lacks locHttpReqNCObj, and
				// engObject is reassigned to the engine instance before init runs.
				if(engObject != null && engObject.locHttpReqNCObj != null || (engObject = EngineController.getInstance()).init(applicationContext) == 1) {
					int resReasonId = engObject.getUnifiedLocation(applicationContext, 47);					
					switch(resReasonId)
					{
						case 101 : 
							FileLogger.debug(TAG, "trackUser() Fetch Location Request Added Successfully", false);
							break;					
					}
				}
				else { FileLogger.debug(TAG, "trackUser() Engine initialization failed", true); 	}
			}
			else {
        
        Double lat=lastSyncLoc.getLatitude();
        Double lng=lastSyncLoc.getLongitude();
        // The accuracy is truncated to whole metres.
        int errorMargin=(int)lastSyncLoc.getAccuracy();
        String provider=lastSyncLoc.getProvider();
        int prmId = SPref.getInt("RUNNING_BEAT_ID");
        if(prmId==0){
          BeatTrackingRequest request = new BeatTrackingRequest();
          request.setLat(lat);
          request.setLon(lng);
          request.setProvider(provider);
          request.setBeatId(prmId);
          request.setErrorMargin(errorMargin);
          String ideentity = SPref.getString("identity");
          if(!TextUtils.isEmpty(ideentity))
            request.setDestSubscriberIdentity(ideentity);
          if (this.engObject.addEngineRequest(12, request) == 101) {
            FileLogger.debug(TAG, "trackUser() Location tracking request added successfully", false);
          }
        } else {
          BeatTrackingRequest request = new BeatTrackingRequest();
          request.setLat(lat);
          request.setLon(lng);
          request.setProvider(provider);
          request.setBeatId(prmId);
          request.setErrorMargin(errorMargin);
          String ideentity = SPref.getString("identity");
          if(!TextUtils.isEmpty(ideentity))
            request.setDestSubscriberIdentity(ideentity);
          double latitude;
          double longitude;
          if(!TextUtils.isEmpty(SPref.getString("CHECKED_IN_PRM_ID"))){
            latitude=lat;
            longitude=lng;
            float distance = AppUtil.distanceBetween(new LatLng(latitude, longitude)
                  ,new LatLng(SPref.getFloat("CHECKED_IN_PRM_LAT"), SPref.getFloat("CHECKED_IN_PRM_LNG")));
            int iski=SPref.getInt("CHECKED_IN_PRM_RADIUS");
            // A radius of 0 falls back to CHECKED_IN_PRM_MINDIST, and the distance is sent
            // truncated.
            iski= iski==0 ? SPref.getInt("CHECKED_IN_PRM_MINDIST"): iski;
            boolean isInsideRadius = distance <= (float)iski;
            request.setPrmId(SPref.getString("CHECKED_IN_PRM_ID"));
            request.setIsInsideRadius(isInsideRadius);
            request.setDistance( (int)distance);
          }
          else{
            FileLogger.debug(TAG, "trackUser() DSS has not Checked-In in any Store.", true);
          }
          if(this.engObject.addEngineRequest(12,request)==101){
            FileLogger.debug(TAG, "trackUser() Location tracking request added successfully",false);
          }
        }
			}
		}
		else
		{
			// With no access token the service stops itself.
			stopService(new Intent(applicationContext, LocationService.class));			
			FileLogger.debug(TAG, "trackUser() Token length is 0 ", true);
		}
	}
	
	@Override
	public IBinder onBind(Intent arg0) { return null; }

	@Override
	public void onCreate()
	{
		engObject = EngineController.getInstance();
		engObject = EngineController.getInstance();
		engObject.setLocationServiceHandler(userTrackingTracingHandler);
		rescheduleTracking();
	}

	@Override
	public void onDestroy() 
	{ 
		super.onDestroy();		
		try {
			if(mUserTrackingTimer != null) mUserTrackingTimer.cancel();
			if(userTrackingTracingHandler != null && userTrackingRunnable != null) userTrackingTracingHandler.removeCallbacks(userTrackingRunnable);
		} catch (Exception e) { e.printStackTrace(); }		
	}

	@Override public int onStartCommand(Intent intent, int flags, int startId)
	{
		super.onStartCommand(intent, flags, startId);		
		// 1 is START_STICKY, so the system restarts the service after killing it.
		return 1;
	}
		
	/**
	 * Hands each tick from the timer thread to the handler's thread.
	 */
	class TrackingTimerTask extends TimerTask {
		@Override public void run() { userTrackingTracingHandler.post(userTrackingRunnable);
					     }  
	  						  }
}
