/*
 * Callback pair that receives a NetResponse on success or on failure.
 */
package reliance.jiobeatplannerx.interfaces;

import reliance.jiobeatplannerx.classes.NetResponse;

public interface ApiResultCallback {
    void onSuccess(NetResponse netResponse);
    void onFailure(NetResponse netResponse);
}
