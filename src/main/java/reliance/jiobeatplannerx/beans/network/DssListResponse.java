/*
 * Response whose Result wraps a list of TeamMember entries.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.TeamMember;

public class DssListResponse extends ApiResponse {
    DssListResult Result;

    public DssListResult getResult() {
        return Result;
    }

    public void setResult(DssListResult result) {
        Result = result;
    }

    public class DssListResult {
        /**
         * Public and created empty, so a new DssListResult yields an empty list rather than null
         * until setDsslist replaces it, possibly with null.
         */
        public ArrayList<TeamMember> dsslist = new ArrayList<TeamMember>();

        public ArrayList<TeamMember> getDsslist() {
            return dsslist;
        }

        public void setDsslist(ArrayList<TeamMember> dsslist) {
            this.dsslist = dsslist;
        }

    }
}
