/*
 * Holds an ApiResponse whose Result is a list of AppointmentSlot entries; getResult returns the
 * stored list itself, null until set.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.AppointmentSlot;

public class BeatListResponse extends ApiResponse{

    public ArrayList<AppointmentSlot> Result;

    public ArrayList<AppointmentSlot> getResult() {
        return Result;
    }

    public void setResult(ArrayList<AppointmentSlot> result) {
        Result = result;
    }




}
