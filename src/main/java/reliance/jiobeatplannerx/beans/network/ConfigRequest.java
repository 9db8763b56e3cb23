/*
 * Requests configuration by an int module number and a last-updated marker held as text; both
 * fields are package-private, so classes in this package can read or write them without the
 * accessors.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class ConfigRequest extends DataCollector {
    String lastconfigupdated;
    int module;

    public ConfigRequest() {

    }


    public String getLastconfigupdated() {
        return lastconfigupdated;
    }

    public int getModule() {
        return module;
    }

    public void setLastconfigupdated(String lastconfigupdated) {
        this.lastconfigupdated = lastconfigupdated;
    }

    public void setModule(int module) {
        this.module = module;
    }
}
