/*
 * Request payload extending DataCollector with three strings: beatplanid, storenumber and
 * denailtype, read and written through plain accessors.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class BeatplanStoreRequest extends DataCollector {
        public String getBeatplanid() {
                return beatplanid;
        }

        /**
         * All three fields start as empty strings rather than null, so an unset field reads as
         * empty; each setter accepts null and replaces that default.
         */
        String beatplanid = "";

        public String getStorenumber() {
                return storenumber;
        }

        public void setBeatplanid(String beatplanid) {
                this.beatplanid = beatplanid;
        }

        public void setStorenumber(String storenumber) {
                this.storenumber = storenumber;
        }

        String storenumber ="";

        public String getDenailtype() {
                return denailtype;
        }

        public void setDenailtype(String denailtype) {
                this.denailtype = denailtype;
        }

        String denailtype = "";
}
