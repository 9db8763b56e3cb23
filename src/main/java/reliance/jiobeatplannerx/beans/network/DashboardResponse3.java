/*
 * Wraps a dashboard reply whose result holds three TrendItem lists, one each for self-report,
 * store and trackee items. All three lists and result itself start null and are filled only
 * through the setters, so readers should check each one before iterating.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.TrendItem;

public class DashboardResponse3 extends ApiResponse {
    /**
     * This field is named result in lower case, whereas most sibling response classes name it
     * Result.
     */
    private DashboardData result;

    /**
     * Non-static inner class, so an instance is created through an enclosing response, as in
     * response.new DashboardData().
     */
    public class DashboardData {
        private ArrayList<TrendItem> selfReportInDashboardItemList;
        private ArrayList<TrendItem> storeDashboardItemList;
        private ArrayList<TrendItem> trackeeDashboardItemList;

        public ArrayList<TrendItem> getSelfReportInDashboardItemList() {
            return this.selfReportInDashboardItemList;
        }

        public ArrayList<TrendItem> getStoreDashboardItemList() {
            return this.storeDashboardItemList;
        }

        public ArrayList<TrendItem> getTrackeeDashboardItemList() {
            return this.trackeeDashboardItemList;
        }

        public void setSelfReportInDashboardItemList(ArrayList<TrendItem> arrayList) {
            this.selfReportInDashboardItemList = arrayList;
        }

        public void setStoreDashboardItemList(ArrayList<TrendItem> arrayList) {
            this.storeDashboardItemList = arrayList;
        }

        public void setTrackeeDashboardItemList(ArrayList<TrendItem> arrayList) {
            this.trackeeDashboardItemList = arrayList;
        }
    }

    public DashboardData getResult() {
        return this.result;
    }

    public void setResult(DashboardData dashboardData) {
        this.result = dashboardData;
    }
}
