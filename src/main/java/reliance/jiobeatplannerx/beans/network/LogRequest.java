/*
 * Packages one log entry for sending, holding the log text, its type, the user id, the app
 * version, the device model and an environment label, all as Strings that start null. The
 * accessors pass values through unchanged, and the constructor only runs DataCollector's
 * no-argument constructor, so every field must be set explicitly.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class LogRequest extends DataCollector {

    private String appversion;
    private String devicemodel;
    private String environment;
    /**
     * log holds the whole entry text as one String, and nothing here limits or truncates its
     * length.
     */
    private String log;
    private String logtype;
    private String userid;

    public LogRequest(){
        super();
    }

    public String getAppversion() {
        return appversion;
    }

    public String getDevicemodel() {
        return devicemodel;
    }

    public String getEnvironment() {
        return environment;
    }

    public String getLog() {
        return log;
    }

    public String getLogtype() {
        return logtype;
    }

    public String getUserid() {
        return userid;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public void setDevicemodel(String devicemodel) {
        this.devicemodel = devicemodel;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public void setLogtype(String logtype) {
        this.logtype = logtype;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
