/*
 * Provides one lazily created, shared HTTP manager built on ApiUrls for location requests, with
 * its own log tag. Events are range-checked before being passed to the parent handler. Setup runs
 * the parent init only until it succeeds, and the result is cached in initFlag.
 */
package reliance.jiobeatplannerx.network;

import android.content.Context;

import reliance.jiobeatplannerx.util.FileLogger;

public class LocationHttpRequestManager extends ApiUrls {
    private static LocationHttpRequestManager locationHttpRequestNMObj	=	null;

    private LocationHttpRequestManager () {

        TAG						= "LocationHttpRequestNM";
        initFlag				= false;

        engObj					= null;
    }

    public static LocationHttpRequestManager getInstance () {

        if (locationHttpRequestNMObj == null)
            locationHttpRequestNMObj = new LocationHttpRequestManager();

        return locationHttpRequestNMObj;
    }

    @Override
    public boolean handleEvent (int reqCode, int retCode, Object obj){

        // Request codes outside 0 to 303 or a null payload are logged and rejected before they
        // reach the parent.
        if (reqCode < 0 || reqCode > 303 || obj == null) {
            FileLogger.error(TAG, "handleEvent() : incorrect parameter", true);
            return false;
        }

        try{

            super.handleEvent(reqCode, retCode, obj);
        }
        catch (Exception e) {
            FileLogger.error(TAG, "LocationHttpRequestNM : handleEvent() : exception caught : " + e, true);
            e.printStackTrace();
        }

        // Returns false even when the parent handled the event without throwing.
        return(false);
    }

    @Override
    public boolean init (Context ctx, FileLogger flInit) {

        // After a failed init, initFlag stays false, so a later call retries the parent setup.
        if (initFlag == true) {
            FileLogger.debug(TAG, "init() : already initialized", true);
            return initFlag;
        }

        initFlag	=	super.init(ctx, flInit);

        return(initFlag);
    }
}
