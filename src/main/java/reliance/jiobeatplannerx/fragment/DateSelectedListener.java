/*
 * Callback that passes a chosen date back to its listener as a string.
 */
package reliance.jiobeatplannerx.fragment;

public interface DateSelectedListener {

	public void getSelectedDate(String selectedDate);

}
