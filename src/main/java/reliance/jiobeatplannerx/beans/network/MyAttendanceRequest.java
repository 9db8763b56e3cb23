package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

/**
 * Asks for the user's own attendance; the token and app version go as headers.
 */
public class MyAttendanceRequest extends DataCollector {
}
