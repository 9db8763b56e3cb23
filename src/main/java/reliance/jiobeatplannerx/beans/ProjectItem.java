/*
 * Describes a project by id, name and level code, with a flag for whether it is checked.
 */
package reliance.jiobeatplannerx.beans;

public class ProjectItem extends BaseBean {
    /**
     * Level codes 1 to 5 for projectLevel; setProjectLevel stores any int without checking it
     * against these values.
     */
    public static final int NATIONAL_LEVEL_PROJECT = 1;
    public static final int REGIONAL_LEVEL_PROJECT = 2;
    public static final int STATE_LEVEL_PROJECT = 3;
    public static final int JIOCENTER_LEVEL_PROJECT= 4;
    public static final int DSS_LEVEL_PROJECT = 5;
    private int projectId;
    private int projectLevel;
    private String projectName;
    /**
     * Defaults to false, so a new project starts unchecked, unlike MapLayerItem, which starts
     * checked.
     */
    private boolean isChecked;

    public int getProjectId() {
        return projectId;
    }

    public int getProjectLevel() {
        return projectLevel;
    }

    public String getProjectName() {
        return projectName;
    }


    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setProjectLevel(int projectLevel) {
        this.projectLevel = projectLevel;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
}
