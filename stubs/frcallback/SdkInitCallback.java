// Stand-in for the SdkInitCallback interface of the Sukshi "vishwamfrlib" face-recognition SDK (proprietary,
// no artifact). One type for the spellings frcallback.SdkInitCallback and the minified fa.m_2.
package frcallback;

import frcore.DeviceFingerprint;

/**
 * Called on the main thread when NetworkHelper.initialize has finished.
 */
public interface SdkInitCallback {

    /**
     * @param productId the product id the FR server gave, or null when it could not be reached
     */
    void OnInitialized(String productId, DeviceFingerprint deviceFingerprint);
}
