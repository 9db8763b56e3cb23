/*
 * Request with no fields of its own; it carries only what DataCollector holds.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class EmptyRequest4 extends DataCollector {

	public EmptyRequest4() {
		super();
	}	
}
