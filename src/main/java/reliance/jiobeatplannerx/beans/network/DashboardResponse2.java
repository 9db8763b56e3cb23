/*
 * Returns dashboard content in an ApiResponse, where Result holds one DashboardData that pairs a
 * list of TrendItem entries with a list of DailyStat points for the graph.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.DailyStat;
import reliance.jiobeatplannerx.beans.TrendItem;

public class DashboardResponse2 extends ApiResponse {
    private DashboardData Result;

    public DashboardData getResult() {
        return Result;
    }

    public void setResult(DashboardData result) {
        Result = result;
    }

    /**
     * As a non-static inner class, DashboardData can only be created through an enclosing
     * DashboardResponse2; its getters hand back the stored lists themselves, so changes made
     * through them show in this object.
     */
    public class DashboardData {
        private ArrayList<TrendItem> dashboardItemList;
        private ArrayList<DailyStat> graphData;

        public ArrayList<TrendItem> getDashboardItemList() {
            return dashboardItemList;
        }

        public ArrayList<DailyStat> getGraphData() {
            return graphData;
        }

        public void setDashboardItemList(ArrayList<TrendItem> dashboardItemList) {
            this.dashboardItemList = dashboardItemList;
        }

        public void setGraphData(ArrayList<DailyStat> graphData) {
            this.graphData = graphData;
        }
    }

}
