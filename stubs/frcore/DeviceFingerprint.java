// Stand-in for the DeviceFingerprint class of the Sukshi "vishwamfrlib" face-recognition SDK (proprietary,
// no artifact): the SDK's static device state. One type for the spellings frcore/frnetwork/frcallback
// DeviceFingerprint and the minified fa.e.
package frcore;

import requests.RequestBuilder;

/**
 * Static SDK state: whether the SDK was initialized, whether the registration screen still takes a
 * capture, and the device id sent with every FR call.
 */
public class DeviceFingerprint {

    /** Set by the app's authentication screen and by a successful NetworkHelper.initialize. */
    public static boolean initialized = false;

    /** Set by the app's registration screen: true while it waits for a capture, false after one. */
    public static boolean captureEnabled = false;

    /**
     * Returns the device id that RequestBuilder.init read (Settings.Secure.ANDROID_ID), or "" before that.
     */
    public static String getDeviceId() {
        return RequestBuilder.getDeviceId();
    }
}
