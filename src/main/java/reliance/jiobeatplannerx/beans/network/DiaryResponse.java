/*
 * Response whose Result wraps a single diary string.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class DiaryResponse extends ApiResponse {
    /**
     * Result is created eagerly, so getResult is non-null on a new object until setResult(null) is
     * called; the string inside still starts null.
     */
    DiaryData Result = new DiaryData();

    public class DiaryData {
        String diaryData;

        public String getDiaryData() {
            return this.diaryData;
        }

        public void setDiaryData(String str) {
            this.diaryData = str;
        }
    }

    public DiaryData getResult() {
        return this.Result;
    }

    public void setResult(DiaryData diaryData) {
        this.Result = diaryData;
    }
}
