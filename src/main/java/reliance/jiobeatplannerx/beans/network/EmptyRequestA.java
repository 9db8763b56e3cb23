package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

/**
 * Bean for APIs where request does not involve any parameters.
 */
public class EmptyRequestA extends DataCollector{

}
