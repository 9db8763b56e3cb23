/*
 * Wraps a list of AppointmentSlot entries like BeatListResponse but without extending ApiResponse,
 * so it carries nothing inherited from that class.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.AppointmentSlot;

public class BeatListResult {

    public ArrayList<AppointmentSlot> Result;

    public ArrayList<AppointmentSlot> getResult() {
        return Result;
    }

    public void setResult(ArrayList<AppointmentSlot> result) {
        Result = result;
    }

}
