/*
 * Callback interface that receives a chosen time, passed as a string.
 */
package reliance.jiobeatplannerx.fragment;

public interface TimeSelectionListener {
    void getSelectedTime(String selectedTime);
}
