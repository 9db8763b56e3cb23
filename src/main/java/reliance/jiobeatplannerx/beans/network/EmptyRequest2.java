/*
 * Adds no fields to DataCollector, so its content is only what the base class holds.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class EmptyRequest2 extends DataCollector {
    public EmptyRequest2() {

    }
}
