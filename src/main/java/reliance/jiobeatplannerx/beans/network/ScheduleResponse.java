/*
 * An ApiResponse subclass whose Result is a list of AppointmentSlot entries.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;
import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.AppointmentSlot;

public class ScheduleResponse extends ApiResponse
{
    /**
     * The list field is public, so callers can read or replace it without the accessors; it is
     * null until assigned.
     */
    public ArrayList<AppointmentSlot> Result;

    public ArrayList<AppointmentSlot> getResult()
    {
        return this.Result;
    }

    public void setResult(ArrayList<AppointmentSlot> result)
    {
        this.Result = result;
    }
}
