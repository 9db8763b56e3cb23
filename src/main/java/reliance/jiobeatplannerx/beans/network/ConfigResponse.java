/*
 * Wraps a configuration reply: the ApiResponse subclass adds one Result holding a ConfigData.
 * ConfigData pairs a list of MobileConfig entries with a lastupdate string.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;
import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.MobileConfig;

public class ConfigResponse extends ApiResponse {
    /**
     * Null until setResult is called. The capitalised name means setResult assigns it without
     * this.
     */
    private ConfigData Result;


    public ConfigData getResult() {
        return Result;
    }

    public void setResult(ConfigData result) {
        Result = result;
    }

    /**
     * An inner class, not static, so creating one in code needs an enclosing ConfigResponse, as in
     * response.new ConfigData(). Both of its fields are null until set.
     */
    public class ConfigData{
        private ArrayList<MobileConfig> mobileconfig;

        String lastupdate;

        public String getLastupdate() {
            return lastupdate;
        }

        public ArrayList<MobileConfig> getMobileconfig() {
            return mobileconfig;
        }

        public void setLastupdate(String lastupdate) {
            this.lastupdate = lastupdate;
        }

        public void setMobileconfig(ArrayList<MobileConfig> mobileconfig) {
            this.mobileconfig = mobileconfig;
        }
    }

}
