package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

/**
 * Declares no fields of its own and holds only what DataCollector defines.
 */
public class EmptyRequest3 extends DataCollector {
    public EmptyRequest3() {
    }
}
