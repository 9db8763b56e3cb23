/*
 * Request type that adds no fields or behaviour, so it carries only whatever DataCollector itself
 * holds.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class BaseEmptyBean extends DataCollector {
    public BaseEmptyBean() {
    }
}
