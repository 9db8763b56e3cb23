/*
 * Describes one slot by id, start time, end time and availability, all kept as Strings. It is
 * Serializable through BaseBean.
 */
package reliance.jiobeatplannerx.beans;

public class TimeSlot extends BaseBean {

    /**
     * The times are text that is never parsed, so nothing here checks that the end time comes
     * after the start time or that availableSlot holds a number.
     */
    String availableSlot, slotEndTime, slotId, slotStartTime;

    public String getAvailableSlot() {
        return availableSlot;
    }

    public String getSlotEndTime() {
        return slotEndTime;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getSlotStartTime() {
        return slotStartTime;
    }

    public void setAvailableSlot(String availableSlot) {
        this.availableSlot = availableSlot;
    }

    public void setSlotEndTime(String slotEndTime) {
        this.slotEndTime = slotEndTime;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setSlotStartTime(String slotStartTime) {
        this.slotStartTime = slotStartTime;
    }
}
