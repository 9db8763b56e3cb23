/*
 * Response holding one DashboardResult, which groups three lists of TrendItem entries: trackee
 * items, store items and self report-in items. The accessors pass the list references through
 * unchanged, and each list is null until set.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.TrendItem;

public class DashboardResponse extends ApiResponse {

    /**
     * Stays null until setResult is called.
     */
    private DashboardResult result;

    public DashboardResult getResult() {
        return result;
    }

    public void setResult(DashboardResult result) {
        this.result = result;
    }

    /**
     * Declared as a non-static inner class, so each instance is tied to an enclosing
     * DashboardResponse. Creating one outside the class needs an existing response, as in
     * response.new DashboardResult().
     */
    public class DashboardResult {

        private ArrayList<TrendItem> trackeeDashboardItemList;
        private ArrayList<TrendItem> storeDashboardItemList;
        private ArrayList<TrendItem> selfReportInDashboardItemList;

        public ArrayList<TrendItem> getSelfReportInDashboardItemList() {
            return selfReportInDashboardItemList;
        }

        public ArrayList<TrendItem> getStoreDashboardItemList() {
            return storeDashboardItemList;
        }

        public ArrayList<TrendItem> getTrackeeDashboardItemList() {
            return trackeeDashboardItemList;
        }

        public void setSelfReportInDashboardItemList(ArrayList<TrendItem> selfReportInDashboardItemList) {
            this.selfReportInDashboardItemList = selfReportInDashboardItemList;
        }

        public void setStoreDashboardItemList(ArrayList<TrendItem> storeDashboardItemList) {
            this.storeDashboardItemList = storeDashboardItemList;
        }

        public void setTrackeeDashboardItemList(ArrayList<TrendItem> trackeeDashboardItemList) {
            this.trackeeDashboardItemList = trackeeDashboardItemList;
        }
    }
}
