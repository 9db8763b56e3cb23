package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

/**
 * Asks for the dashboard figures of one project.
 */
public class DashboardDataRequest extends DataCollector {
    private int projectId;
    private String projectName;

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
}
