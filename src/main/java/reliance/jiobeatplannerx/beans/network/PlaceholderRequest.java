/*
 * DataCollector subclass with an empty body, contributing no fields of its own.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class PlaceholderRequest extends DataCollector {

}
