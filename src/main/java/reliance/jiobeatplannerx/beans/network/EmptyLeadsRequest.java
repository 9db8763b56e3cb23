/*
 * Request type that adds no members of its own to DataCollector.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class EmptyLeadsRequest extends DataCollector {
}
