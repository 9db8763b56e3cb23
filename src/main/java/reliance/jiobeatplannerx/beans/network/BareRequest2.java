/*
 * Subclass of DataCollector that adds no fields or methods of its own.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class BareRequest2 extends DataCollector
{
}
