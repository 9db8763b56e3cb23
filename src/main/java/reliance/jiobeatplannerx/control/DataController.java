/*
 * Holds the shared beat, store and schedule lists in one process-wide instance so screens can read
 * what others stored. Each setter keeps the list reference it is given and each getter returns
 * that same reference, so a caller that changes a returned list changes the shared one. Every
 * field is null until its setter runs.
 */
package reliance.jiobeatplannerx.control;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.Beat;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.network.ScheduleListResponse;

public class DataController {

    /**
     * Created by the first getInstance call and kept in this static field afterwards.
     */
    private static DataController dataController;

    /**
     * Beat lists: all, completed and future; this class sets each one on its own and never derives
     * one from another.
     */
    private ArrayList<Beat> beatInfoBeenList;
    private ArrayList<Beat> completedList;
    private ArrayList<Beat> futureList;
    private ArrayList<ScheduleListResponse.ScheduleItem> scheduleList;
    private ArrayList<BeatStore> storeInfoList;

    private DataController() {
    }

    public static DataController getInstance() {
        // Creates the instance only on the first call; later calls return the same object.
        if (dataController == null) {
            dataController = new DataController();
        }
        return dataController;
    }

    /**
     * Returns null if setBeatInfoBeenList has not been called yet; the other getters behave the
     * same way.
     */
    public ArrayList<Beat> getBeatInfoBeenList() {
        return beatInfoBeenList;
    }

    public ArrayList<Beat> getCompletedList() {
        return completedList;
    }

    public ArrayList<Beat> getFutureList() {
        return futureList;
    }

    public ArrayList<ScheduleListResponse.ScheduleItem> getScheduleList() {
        return scheduleList;
    }

    public ArrayList<BeatStore> getStoreInfoList() {
        return storeInfoList;
    }

    public void setBeatInfoBeenList(ArrayList<Beat> beatInfoBeenList) {
        this.beatInfoBeenList = beatInfoBeenList;
    }

    public void setCompletedList(ArrayList<Beat> completedList) {
        this.completedList = completedList;
    }

    public void setFutureList(ArrayList<Beat> futureList) {
        this.futureList = futureList;
    }

    public void setScheduleList(ArrayList<ScheduleListResponse.ScheduleItem> scheduleList) {
        this.scheduleList = scheduleList;
    }

    public void setStoreInfoList(ArrayList<BeatStore> storeInfoList) {
        this.storeInfoList = storeInfoList;
    }
}
