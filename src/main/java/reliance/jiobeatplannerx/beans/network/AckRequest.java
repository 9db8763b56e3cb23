/*
 * Declares a DataCollector subtype with no fields or methods of its own.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class AckRequest extends DataCollector {
}
