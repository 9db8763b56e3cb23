/*
 * Request type with no fields of its own beyond DataCollector.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class EmptyRequest extends DataCollector {
    // Empty request body
}
