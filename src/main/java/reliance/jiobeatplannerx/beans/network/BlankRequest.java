/*
 * Subclass of DataCollector that adds nothing, so instances carry only inherited state.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class BlankRequest extends DataCollector {
}
