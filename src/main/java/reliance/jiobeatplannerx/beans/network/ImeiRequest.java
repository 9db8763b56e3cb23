/*
 * Carries a single device IMEI number string for a request, stored as given with no length or
 * digit check.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class ImeiRequest extends DataCollector {

    private String deviceIMEINumber;

    public String getDeviceIMEINumber() {
        return deviceIMEINumber;
    }

    public void setDeviceIMEINumber(String deviceIMEINumber) {
        this.deviceIMEINumber = deviceIMEINumber;
    }

}
