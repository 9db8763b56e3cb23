/*
 * Wraps a single date string in a DataCollector subclass.
 */
package reliance.jiobeatplannerx.beans.network

import reliance.jiobeatplannerx.beans.DataCollector

data class FeelingRequest(val date : String): DataCollector()
