/*
 * Wraps one CellLocationRequest in a field named the same as the class itself. The accessors store
 * and return that reference unchanged, and it is null until set.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.CellLocationRequest;
import reliance.jiobeatplannerx.beans.DataCollector;

public class UnifiedLocationRequest extends DataCollector {
    private CellLocationRequest UnifiedLocationRequest;

    public CellLocationRequest getUnifiedLocationRequest() {
        return UnifiedLocationRequest;
    }

    public void setUnifiedLocationRequest(CellLocationRequest UnifiedLocationRequest) {
        this.UnifiedLocationRequest = UnifiedLocationRequest;
    }
}
