/*
 * Request carrying a single int reportId, which is 0 until setReportId is called.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class ReportIdRequest extends DataCollector {
    int reportId;

    public int getReportId() {
        return this.reportId;
    }

    public void setReportId(int i) {
        this.reportId = i;
    }
}
