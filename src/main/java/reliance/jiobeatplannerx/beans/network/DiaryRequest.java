/*
 * Sends a diary text string tied to an int report id; reportId reads 0 until set, and diaryData is
 * passed on unparsed.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class DiaryRequest extends DataCollector{

    int reportId;
    String diaryData;

    public String getDiaryData() {
        return diaryData;
    }

    public int getReportId() {
        return reportId;
    }

    public void setDiaryData(String diaryData) {
        this.diaryData = diaryData;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }
}
