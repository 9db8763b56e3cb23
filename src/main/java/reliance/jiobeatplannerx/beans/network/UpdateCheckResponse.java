/*
 * ApiResponse carrying one boolean update flag, which reads false until setUpdateAvailable is
 * called.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class UpdateCheckResponse extends ApiResponse{

    private boolean isUpdateAvailable;

    public boolean isUpdateAvailable() {
        return isUpdateAvailable;
    }

    public void setUpdateAvailable(boolean updateAvailable) {
        isUpdateAvailable = updateAvailable;
    }
}
