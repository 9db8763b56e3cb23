/*
 * Describes one beat assigned to an employee: its id and name, start and end dates as strings, the
 * employee's id and name, a status code and store counts. Callers fill it with the setters and
 * read it back with the getters, and nothing here checks that the values agree with each other.
 */
package reliance.jiobeatplannerx.beans;

public class BeatAssignment extends BaseBean {
    /**
     * Status codes 1 to 4 for beatStatus; setBeatStatus accepts any int, so only callers keep the
     * value within this set.
     */
    public static final int BEAT_ASSIGNED = 1;
    public static final int BEAT_IN_PROGRESS = 2;
    public static final int BEAT_PENDING = 3;
    public static final int BEAT_COMPLETED = 4;
    private String assignedToEmpId;
    private String assignedToEmpName;
    private String beatEndDate;
    private long beatId;
    private String beatName;
    private String beatStartDate;
    /**
     * Starts at 0, which matches none of the status constants until a setter assigns one.
     */
    private int beatStatus;

    public String getAssignedToEmpId() {
        return assignedToEmpId;
    }

    public String getAssignedToEmpName() {
        return assignedToEmpName;
    }

    public String getBeatEndDate() {
        return beatEndDate;
    }

    public long getBeatId() {
        return beatId;
    }

    public String getBeatName() {
        return beatName;
    }

    public String getBeatStartDate() {
        return beatStartDate;
    }

    public int getBeatStatus() {
        return beatStatus;
    }

    public int getNoOfStores() {
        return noOfStores;
    }

    public int getNoOfStoresVisited() {
        return noOfStoresVisited;
    }

    /**
     * noOfStoresVisited is not checked against noOfStores, and both default to 0.
     */
    private int noOfStores;
    private int noOfStoresVisited;



    public void setAssignedToEmpId(String assignedToEmpId) {
        this.assignedToEmpId = assignedToEmpId;
    }

    public void setAssignedToEmpName(String assignedToEmpName) {
        this.assignedToEmpName = assignedToEmpName;
    }

    public void setBeatEndDate(String beatEndDate) {
        this.beatEndDate = beatEndDate;
    }

    public void setBeatId(long beatId) {
        this.beatId = beatId;
    }

    public void setBeatName(String beatName) {
        this.beatName = beatName;
    }

    public void setBeatStartDate(String beatStartDate) {
        this.beatStartDate = beatStartDate;
    }

    public void setBeatStatus(int beatStatus) {
        this.beatStatus = beatStatus;
    }

    public void setNoOfStores(int noOfStores) {
        this.noOfStores = noOfStores;
    }

    public void setNoOfStoresVisited(int noOfStoresVisited) {
        this.noOfStoresVisited = noOfStoresVisited;
    }
}
