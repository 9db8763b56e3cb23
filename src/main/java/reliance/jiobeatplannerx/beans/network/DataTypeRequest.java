/*
 * Selects which data a request concerns through a dataType code, along with a level, a project id
 * and optional parent and main type ids.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class DataTypeRequest extends DataCollector {

    /**
     * Named codes for dataType. The setter takes any int, and dataType starts at 0, which matches
     * none of them.
     */
    public static final int TRACKEE_DATA = 1;
    public static final int STORE_DATA = 2;
    public static final int SELF_REPORTIN_DATA = 3;

    private int dataType;
    private int level;
    /**
     * These two ids are boxed Integers so they can be left null, unlike level and projectId, which
     * start at 0.
     */
    private Integer parentTypeId;
    private Integer mainTypeId;

    private int projectId;

    public int getDataType() {
        return dataType;
    }

    public int getLevel() {
        return level;
    }

    public Integer getMainTypeId() {
        return mainTypeId;
    }

    public Integer getParentTypeId() {
        return parentTypeId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMainTypeId(Integer mainTypeId) {
        this.mainTypeId = mainTypeId;
    }

    public void setParentTypeId(Integer parentId) {
        this.parentTypeId = parentId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }
}
