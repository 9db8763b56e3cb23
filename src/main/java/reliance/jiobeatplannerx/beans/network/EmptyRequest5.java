package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

/**
 * Everything this request carries comes from DataCollector.
 */
public class EmptyRequest5 extends DataCollector {
    /*
     * Request that carries no fields of its own.
     */
}
