package app.config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;

import reliance.jiobeatplannerx.beans.AppointmentSlot;

/**
 * Defaults the app builds on the device where the server sends nothing: the engineer appointment
 * grid (six two-hour slots a day from 08:00) and the bundled sample answers.
 */
public class MobileConfigDefaults {

	/**
	 * Slot start hours; the availability screens have one column for each.
	 */
	private static final int[] SLOT_HOURS = {8, 10, 12, 14, 16, 18};

	/**
	 * One entry per day from today, in date order, keyed by the date shown on the row
	 * (dd-MM-yyyy). Each day holds its six slots with no appointments counted; start and end are
	 * written yyyy-MM-dd'T'HH:mm:ss like the server's slots, so the screens match them by text.
	 */
	public static LinkedHashMap<String, ArrayList<AppointmentSlot>> getEngineersAvail(int days) {
		LinkedHashMap<String, ArrayList<AppointmentSlot>> map = new LinkedHashMap<>();
		SimpleDateFormat label = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		Calendar cal = Calendar.getInstance();
		for (int i = 0; i < days; i++) {
			ArrayList<AppointmentSlot> slots = new ArrayList<>();
			String date = day.format(cal.getTime());
			for (int hour : SLOT_HOURS) {
				AppointmentSlot slot = new AppointmentSlot();
				slot.setStartTime(String.format(Locale.US, "%02d:00:00", hour));
				slot.setEndTime(String.format(Locale.US, "%02d:00:00", hour + 2));
				slot.setStartDateTime(date + "T" + slot.getStartTime());
				slot.setEndDateTime(date + "T" + slot.getEndTime());
				slots.add(slot);
			}
			map.put(label.format(cal.getTime()), slots);
			cal.add(Calendar.DAY_OF_MONTH, 1);
		}
		return map;
	}

	/**
	 * The bundled sample answer (JSON) for a request type: a successful answer with nothing in it.
	 * Request 121 (attendance details) answers with an empty visit list.
	 */
	public static String getTestData(int requestType) {
		if (requestType == 121) {
			return "{\"Status\":5001,\"Message\":\"\",\"Result\":{\"attendanceuser\":[],\"visitStatus\":[]}}";
		}
		return "{\"Status\":5001,\"Message\":\"\"}";
	}
}
