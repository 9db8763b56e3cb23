/*
 * Shows a dialog for choosing one past date or a From/To range, checks the choice, and hands it
 * back through DateRangeSelectedListener. setOnDateRangeSelectedListener is expected before the
 * view is created, because onInit prefills the start date from the caller's value. The Single and
 * Multiple buttons switch the `type` field between 1 and 2, and each date row opens a platform
 * DatePickerDialog whose result is checked by validateDate before it is stored. Range rules come
 * from a JSON log-sheet config kept in shared preferences under "LOGSHEETCONFIG", with defaults
 * when it is absent. All dates travel as dd-MM-yyyy strings, which openCalendar and validateDate
 * both parse.
 */
package reliance.jiobeatplannerx.util;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.LogSheetSettings;
import reliance.jiobeatplannerx.views.CustomToast;

public class DateRangePickerDialog extends DialogFragment {

	 Button singleDate, multiDate, selectDate;
	 TextView close, endDate_tv, startDate_tv, startDateHeading_tv;
	 LinearLayout endDate_ll, startDate_ll;

	/**
	 * Current picks in dd-MM-yyyy form; an empty string means not chosen yet.
	 */
	String startDateString = "", endDateString = "";
	private DateRangeSelectedListener listener;
	String selectedStartDate = "";
	String selectedEndDate;
	/**
	 * 1 means a single day and 2 means a range; it is passed back as selectedType.
	 */
	int type = 1;
	 /**
	  * Raw log-sheet config JSON, read once in onInit and parsed again on each call to the config
	  * getters.
	  */
	 String value = "";

	private void dateSelected() {
		if(listener != null){
			// A range whose ends are the same day is reported as a single-day pick.
			if(startDateString.equals(endDateString)){
				type=1;
			}
			listener.onDateRangeSelected(startDateString,endDateString,type);
		}
		// The dialog closes even when no listener is set.
		dismiss();
	}

	private void multiDateSelected() {
		toggleButtonView(false);
		endDate_ll.setVisibility(View.VISIBLE);
	}

	private void onInit (View view) {
		singleDate = view.findViewById(R.id.singleDay_btn);
		multiDate = view.findViewById(R.id.multiDay_btn);
		selectDate = view.findViewById(R.id.setDate_btn);
		close = view.findViewById(R.id.close_btn);
		endDate_ll = view.findViewById(R.id.endDate_ll);
		startDate_ll = view.findViewById(R.id.startDate_ll);
		endDate_tv = view.findViewById(R.id.endDate_tv);
		startDate_tv = view.findViewById(R.id.startDate_tv);
		startDateHeading_tv = view.findViewById(R.id.startDateHeading_tv);
		// Read before any click handler runs, so the config checks see the stored value.
		value = SPref.getString("LOGSHEETCONFIG");


		close.setOnClickListener(v -> {
			dismiss();
		});
		selectDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dateSelected();
			}
		});

		// Until a button is tapped the dialog starts in single-day mode, prefilled with the
		// caller's start date.
		setTodaysDateAsStartDate();

		// Single Date
		singleDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startDateHeading_tv.setText("Select Date");
				setTodaysDateAsStartDate();
				endDateString = "";
				type=1;
				singleDateSelected();
			}
		});

		multiDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Range mode clears the start date so both ends must be picked again; when the
				// config disables it, the dialog stays in its current mode.
				if(logSheetConfigEnabled()){
					startDateHeading_tv.setText("From Date");
					startDateString = "";
				String dateFormat = getActivity().getApplicationContext().getResources().getString(R.string.date_format);
				startDate_tv.setText("");
				startDate_tv.setHint(dateFormat);
				type=2;
				multiDateSelected();
			} else {
					CustomToast.showToast(getActivity(), "LogSheet for multiple days is not enabled");
				}
			}
		});

		// From date selection
		startDate_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selectSingleDate();


			}
		});


		// End date selection
		endDate_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selectMultiDate();
			}
		});
	}

	private void selectMultiDate() {
		DateRangePickerDialog.DateSelectedListener listener = new DateSelectedListener() {
			@Override
			public void onDateSelected(String selectedDate) {
				// The new end date is checked against the current start date, and it is kept only
				// if it passes.
				if (validateDate(startDateString, selectedDate, 2)) {
					endDateString = selectedDate;
					endDate_tv.setText(selectedDate);
				}
			}
		};
		openCalendar(listener, 2, endDateString);
	}

	private void selectSingleDate() {
		DateRangePickerDialog.DateSelectedListener listener = new DateSelectedListener() {
			@Override
			public void onDateSelected(String selectedDate) {
				// In single-day mode endDateString is empty, so only the start date is checked; in
				// range mode a new start must still fit the chosen end.
				if (validateDate(selectedDate, endDateString, 1)) {
					startDateString = selectedDate;
					startDate_tv.setText(selectedDate);
				}
			}
		};
		openCalendar(listener, 1, startDateString);
	}

	private void setTodaysDateAsStartDate() {
		// The label and startDateString both take the caller's start date.
		if (!selectedStartDate.isEmpty()) {
			startDateString = selectedStartDate;
			startDate_tv.setText(selectedStartDate);
		}
	}

	private void singleDateSelected() {
		toggleButtonView(true);
		endDate_ll.setVisibility(View.GONE);
	}

	/**
	 * true highlights Single in blue with white text and greys Multiple; false does the reverse.
	 */
	private void toggleButtonView(boolean toggle) {
		if(toggle){
			Drawable singleDatebg = ContextCompat.getDrawable(getActivity(), R.drawable.custom_round_rectangle_blue);
			int singleDateTextColor = ContextCompat.getColor(getActivity(), R.color.white);
			singleDate.setBackground(singleDatebg);
			singleDate.setTextColor(singleDateTextColor);

			// Multi date options

			Drawable multiDatebg = ContextCompat.getDrawable(getActivity(), R.drawable.custom_round_rectangle_grey);
			int multiTextColor = ContextCompat.getColor(getActivity(), R.color.black);
			multiDate.setBackground(multiDatebg);
			multiDate.setTextColor(multiTextColor);
		}else {
			Drawable singleDatebg = ContextCompat.getDrawable(getActivity(), R.drawable.custom_round_rectangle_grey);
			int singleDateTextColor = ContextCompat.getColor(getActivity(), R.color.black);
			singleDate.setBackground(singleDatebg);
			singleDate.setTextColor(singleDateTextColor);

			// Multi date options

			Drawable multiDatebg = ContextCompat.getDrawable(getActivity(), R.drawable.custom_round_rectangle_blue);
			int multiTextColor = ContextCompat.getColor(getActivity(), R.color.white);
			multiDate.setBackground(multiDatebg);
			multiDate.setTextColor(multiTextColor);
		}
	}

	/**
	 * Returns false after showing a toast on the first broken rule; for type 1 an empty start only
	 * shows a toast and checking goes on.
	 */
	private boolean validateDate(String startDate, String endDate, int type) {
		if(type == 2){
			if(startDate.isEmpty() || endDate.isEmpty()){
				CustomToast.showToast(getActivity(),"Start and End date cannot be empty.");
				return false;
			}
		} else if(type == 1){
			if(startDate.isEmpty()){
				CustomToast.showToast(getActivity(),"Start date cannot be empty");
			}
		}

		// Define the date format (assuming your input is dd-mm-yyyy)
		@SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy",Locale.getDefault());

		try {
			// Parse the start date and end date
			Date sDate;
			if(!startDate.isEmpty()){
				 sDate = dateFormat.parse(startDate);
			} else {
				sDate = null;
			}

			Date eDate;
			if(!endDate.isEmpty()){
				eDate = dateFormat.parse(endDate);
			} else {
				eDate = null;
			}

			// Check if the start date is after the end date
			if (sDate != null && eDate != null && sDate.after(eDate)) {
				// Show error message if start date is after end date
				CustomToast.showToast(getActivity(),"Start date cannot be after end date.");
				return false;
			}

			if (sDate != null && eDate != null) {
				// Calculate the difference in time between the start and end dates
				long diffInTime = eDate.getTime() - sDate.getTime();

				// Convert milliseconds to days
				long diffInDays = diffInTime / (1000 * 60 * 60 * 24);

				// Check if the difference is greater than the allowed number of days
				if (diffInDays > logSheetMultiDatesDownload()) {
					// Show error message if the range exceeds the allowed number of days
					CustomToast.showToast(getActivity(),"Date range cannot be more than " + logSheetMultiDatesDownload() + " days." );
					return false;
				}
			}
			// This is a string comparison; DateTimeHelper gives today in the same dd-MM-yyyy format.
			if(endDate.equals(DateTimeHelper.getTodaysDate())){
				CustomToast.showToast(getActivity(),"End date should be less than today's date.");
				return false;
			}
			return true;

		} catch (ParseException e) {
			// A string not in dd-MM-yyyy form escapes as an unchecked exception instead of a
			// toast.
			throw new RuntimeException(e);
		}
	}

	  /**
	   * With no stored config, range mode is allowed; otherwise the parsed flag decides.
	   */
	  public boolean logSheetConfigEnabled(){
		if (value != null && !value.isEmpty()) {
			Gson gson = new Gson();
			LogSheetSettings settingsArray = gson.fromJson(value, LogSheetSettings.class);
			return settingsArray.isMultipleDateLogSheetEnabled();
		} else {
			return true;
		}
	}

	/**
	 * Largest allowed gap in days between From and To, 30 when no config is stored.
	 */
	public int logSheetMultiDatesDownload(){
		if (value != null && !value.isEmpty()) {
			Gson gson = new Gson();
			LogSheetSettings settingsArray = gson.fromJson(value, LogSheetSettings.class);
			return settingsArray.getMaxDateOflogSheetAllowed();
		} else {
			return 30;
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.custom_daterangepicker, container, false);
		onInit(view);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		if (dialog != null) {
			// Forces the user to leave through the close or set button.
			dialog.setCancelable(false);  // Disable dismiss on back key
			dialog.setCanceledOnTouchOutside(false);  // Disable dismiss on outside touch
			Window window = dialog.getWindow();
			// Widens the dialog to the full screen width, with height following its content.
			window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		}
	}

	//	 Init of the date picker
	public void openCalendar(DateRangePickerDialog.DateSelectedListener listener, int type, String value) {
		Calendar calendar = Calendar.getInstance();
		int year, month, day;

		// A stored dd-MM-yyyy value opens the picker on that day; otherwise it opens on today.
		if (!TextUtils.isEmpty(value)) {
			String[] dateParts = value.split("-");

			day = Integer.parseInt(dateParts[0]);
			month = Integer.parseInt(dateParts[1]) - 1; // Month is 0-based
			year = Integer.parseInt(dateParts[2]);
		} else {
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DAY_OF_MONTH);
		}

		Calendar maxDateCalendar = Calendar.getInstance();
		// Selectable days run from 45 days ago up to yesterday, so today and future days cannot be
		// picked.
		maxDateCalendar.add(Calendar.DAY_OF_MONTH, -1);
		long maxDate = maxDateCalendar.getTimeInMillis();

		Calendar minDateCalendar = Calendar.getInstance();
		minDateCalendar.add(Calendar.DAY_OF_MONTH, -45);
		long minDate = minDateCalendar.getTimeInMillis();

		DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
				(view, year1, monthOfYear, dayOfMonth) -> {
					// Zero padding keeps the result in dd-MM-yyyy form, so day 5 becomes 05 and
					// the parsers read it back correctly.
					String selectedDate = String.format("%02d-%02d-%04d", dayOfMonth, monthOfYear + 1, year1);
					if (listener != null) {
						listener.onDateSelected(selectedDate);
					}
				}, year, month, day);

		datePickerDialog.getDatePicker().setMaxDate(maxDate);
		datePickerDialog.getDatePicker().setMinDate(minDate);
		datePickerDialog.show();
	}

	public interface DateSelectedListener {
		void onDateSelected(String date);
	}

	/**
	 * The end date is stored but not read elsewhere in the dialog; the start date prefills the
	 * first row.
	 */
	public void setOnDateRangeSelectedListener(DateRangePickerDialog.DateRangeSelectedListener listener, String selectedStartDate, String selectedEndDate) {
		this.listener = listener;
		this.selectedStartDate = selectedStartDate;
		this.selectedEndDate = selectedEndDate;
	}

	public interface DateRangeSelectedListener {
		void onDateRangeSelected(String startDate, String endDate, int selectedType);
	}

}
