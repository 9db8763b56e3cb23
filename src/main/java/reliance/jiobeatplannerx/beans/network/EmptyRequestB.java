/*
 * Declares no members, so instances hold only what DataCollector defines.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class EmptyRequestB extends DataCollector{

}
