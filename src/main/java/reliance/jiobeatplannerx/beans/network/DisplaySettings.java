/*
 * Holds display settings as four lists of SettingItem and one selected ProjectInfo, each null
 * until set. SettingItem pairs an int id with a title, and ProjectInfo holds an id, a name and a
 * level. Both are inner classes, so their instances need an enclosing DisplaySettings.
 * getSelectedFilterObj and getProjectDetailObj create them from this object.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;
import reliance.jiobeatplannerx.beans.DataCollector;

public class DisplaySettings extends DataCollector {
    /**
     * The lists are null rather than empty until their setters run, so callers that iterate them
     * need a null check first.
     */
    private ArrayList<SettingItem> roleList;
    private ArrayList<SettingItem> storeDispaySettings;
    private ArrayList<SettingItem> selfReportInDispSettings;
    private ArrayList<SettingItem> trackeeDisplaySettings;

    /**
     * Only setSelectedProject changes this field; getProjectDetailObj does not read or write it.
     */
    private ProjectInfo selectedProject;

    /**
     * Each call returns a new, empty ProjectInfo bound to this object, with id and level 0 and
     * name null. It is not stored and is not the selectedProject.
     */
    public ProjectInfo getProjectDetailObj(){
        return  new ProjectInfo();
    }
    public class ProjectInfo{// class to get info of current project;
        private int projectId;
        private String projectName;
        private int projectLevel;

        public int getProjectId() {
            return projectId;
        }

        public int getProjectLevel() {
            return projectLevel;
        }

        public String getProjectName() {
            return projectName;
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
    /**
     * Each call builds a new SettingItem with itemId 0 and title null, tied to this
     * DisplaySettings. Nothing keeps it unless the caller adds it to one of the lists.
     */
    public SettingItem getSelectedFilterObj(){
        return  new SettingItem();
    }
    public class SettingItem{ // class to get the setting item
        private int itemId;
        private String title;

        public int getItemId() {
            return itemId;
        }

        public String getTitle() {
            return title;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public ArrayList<SettingItem> getRoleList() {
        return roleList;
    }

    public ProjectInfo getSelectedProject() {
        return selectedProject;
    }

    public ArrayList<SettingItem> getSelfReportInDispSettings() {
        return selfReportInDispSettings;
    }

    public ArrayList<SettingItem> getStoreDispaySettings() {
        return storeDispaySettings;
    }

    public ArrayList<SettingItem> getTrackeeDisplaySettings() {
        return trackeeDisplaySettings;
    }

    public void setRoleList(ArrayList<SettingItem> roleList) {
        this.roleList = roleList;
    }

    public void setSelectedProject(ProjectInfo selectedProject) {
        this.selectedProject = selectedProject;
    }

    public void setSelfReportInDispSettings(ArrayList<SettingItem> selfReportInDispSettings) {
        this.selfReportInDispSettings = selfReportInDispSettings;
    }

    public void setStoreDispaySettings(ArrayList<SettingItem> storeDispaySettings) {
        this.storeDispaySettings = storeDispaySettings;
    }

    public void setTrackeeDisplaySettings(ArrayList<SettingItem> trackeeDisplaySettings) {
        this.trackeeDisplaySettings = trackeeDisplaySettings;
    }
}
