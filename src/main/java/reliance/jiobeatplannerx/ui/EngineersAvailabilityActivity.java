/*
 * Shows how many engineers are available at six fixed start times, 08:00 to 18:00, for each of
 * thirteen day rows, and returns the slot the user picks to the calling screen. onCreate reads a
 * location and technician type from the intent, initUI builds hidden rows, and
 * fetchAllEngineersScheduleRequest asks a ViewModel for slot counts. Counts arrive either through
 * the ViewModel's LiveData or through handleEvent for call code 155, and both paths end in
 * initializeData. That method overlays the counts on default slots from MobileConfigDefaults.
 * Tapping a cell with a non-zero count puts its start and end times in the result intent and
 * finishes.
 */
package reliance.jiobeatplannerx.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import app.config.MobileConfigDefaults;
import app.viewmodel.factory.EngineersAvailabilityViewModelFactory;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.AppointmentSlot;
import reliance.jiobeatplannerx.beans.network.TechnicianSearchRequest;
import reliance.jiobeatplannerx.beans.network.BeatListResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.repositery.PostRequestRepositoryB;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.views.CustomTvOrderView;
import reliance.jiobeatplannerx.views.CustomTvTvTvOrderView;
import reliance.jiobeatplannerx.views.CustomToast;
import reliance.jiobeatplannerx.viewmodels.AllEngineersAvailabilityViewModel;

public class EngineersAvailabilityActivity extends BaseActivity {

	private final String TAG = EngineersAvailabilityActivity.class.getSimpleName();

	private ScrollView scrollV;
	private Button okBtn;
	/**
	 * Sets both the request window (now plus 13 days) and the number of row pairs built in initUI.
	 * initializeData passes its own literal 13 to MobileConfigDefaults, so the two must stay in
	 * step: a day without a row pair has no view to find.
	 */
	private final int  NO_OF_DAYS = 13;
	/**
	 * Search location from the intent; both default to 0 when the extras are missing.
	 */
	double lat;
	double lon;
	String technicianType;


	/**
	 * Configure viewModel
	 */
	private AllEngineersAvailabilityViewModel mViewModel = null;

	/**
	 * Builds a search request that runs from now to NO_OF_DAYS days later and gets the ViewModel
	 * through a factory carrying call code 155 and the checkInMemory flag. ViewModelProvider
	 * returns the instance already stored for this activity if one exists, and then the factory is
	 * not used. A progress dialog stays up until the observed LiveData emits.
	 */
	private void fetchAllEngineersScheduleRequest(boolean checkInMemory){

		TechnicianSearchRequest request = new TechnicianSearchRequest();
		String format =  "yyyy-MM-dd'T'HH:mm:ss";

		// Locale.US keeps the formatted digits in ASCII whatever the device locale is.
		DateFormat dateFormat = new SimpleDateFormat(format, Locale.US);
		Calendar calendar = Calendar.getInstance();
		String startDate = dateFormat.format(calendar.getTime());

		// Calendar.add rolls over month and year ends, so the end is exactly thirteen days after
		// the start at the same clock time.
		calendar.add(Calendar.DATE, NO_OF_DAYS);
		String endDate = dateFormat.format(calendar.getTime());

		request.setStartDate(startDate);
		request.setEndDate(endDate);
		request.setLat(lat);
		request.setLon(lon);
		request.setTechnicianType(technicianType);

		PostRequestRepositoryB postRequestRepository = new PostRequestRepositoryB();

		EngineersAvailabilityViewModelFactory viewModelFactory =
				new EngineersAvailabilityViewModelFactory(this, request, 155, postRequestRepository,
						checkInMemory);

		mViewModel = new ViewModelProvider(this, viewModelFactory).get(AllEngineersAvailabilityViewModel.class);

		showProgressDialogue(getString(R.string.loading), false);

		// The observer is tied to this activity's lifecycle, and each emission refills the cells
		// from the new list.
		mViewModel.onSubmitClick().observe(this, new Observer<ArrayList<AppointmentSlot>>() {
			@Override
			public void onChanged(ArrayList<AppointmentSlot> resultList) {
				dismissProgressDialogue();
				initializeData(resultList);
			}
		});
	}

	/**
	 * No request is made here. The chosen slot's start and end strings go back to the caller under
	 * KEY_START_DATETIME_VALUE and KEY_END_DATETIME_VALUE with RESULT_OK, and the screen closes.
	 */
	private void fetchEngineersForSelectedTimeSlot(String startDateTime, String endDateTime){
		Intent intent = new Intent();
		intent.putExtra("KEY_START_DATETIME_VALUE", startDateTime);
		intent.putExtra("KEY_END_DATETIME_VALUE", endDateTime);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	/**
	 * A null response only clears the progress dialog and shows the no-data toast. Otherwise the
	 * packet is checked for slow timing and an app-version notice before its call code is routed,
	 * and only 155 is handled.
	 */
	@Override
	public void handleEvent(int callCode, Object respBean) {
		if (respBean == null) {
			dismissProgressDialogue();
			CustomToast.showToast(this, getString(R.string.no_data_found));
			return;
		}
		ApiPacket apiPacket = (ApiPacket) respBean;
		showNetworkSlowMessage(apiPacket.requestTime);
		checkAppUpdatedVersion(this, apiPacket);
		switch (callCode) {
			case 155:
				dismissProgressDialogue();
				// Fills the grid from the defaults alone before the response is inspected, so the
				// rows show default counts even when the status is an error; a successful result
				// is then overlaid on top.
				initializeData(null);
				BeatListResponse beatListResponse = (BeatListResponse) apiPacket.respBean;

				// 5001 with a non-empty result is the success path; an empty result gets the same
				// toast as no data.
				if (beatListResponse != null && beatListResponse.getStatus() == 5001) {
					if (beatListResponse.getResult() != null && beatListResponse.getResult().size() > 0) {
						initializeData(beatListResponse.getResult());
					} else {
						CustomToast.showToast(this, getString(R.string.no_data_found));
					}
				} else if (beatListResponse == null) {
					CustomToast.showToast(this, getString(R.string.no_data_found));
				} else if (beatListResponse.getStatus() == 5023 || beatListResponse.getStatus() == 5022) {
					AppUtil.errorDialog(this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout), new View.OnClickListener(){
						@Override
						public void onClick(View arg0) {
							if ((arg0.getTag() != null) && (arg0.getTag() instanceof android.app.Dialog)) {
								android.app.Dialog dialog = (android.app.Dialog) arg0.getTag();
								AppUtil.logoutActivity(EngineersAvailabilityActivity.this, false);
								dialog.dismiss();
							}
						}
					}, null, true );
				} else if (beatListResponse.getStatus() == 5021) {
					// 5021 clears shared preferences, starts LoginActivity and finishes this
					// screen once the alert is confirmed.
					AppUtil.errorDialog(this, JioBeatPlanner.getContext().getResources().getString(R.string.alert_title), JioBeatPlanner.getContext().getResources().getString(R.string.already_login), new View.OnClickListener(){
						@Override
						public void onClick(View arg0) {
							if ((arg0.getTag() != null) && (arg0.getTag() instanceof android.app.Dialog)) {
								android.app.Dialog dialog1 = (android.app.Dialog) arg0.getTag();
								SPref.clearSharePref();
								EngineersAvailabilityActivity.this.startActivity(new Intent(EngineersAvailabilityActivity.this, LoginActivity.class));
								EngineersAvailabilityActivity.this.finish();
								dialog1.dismiss();
							}
						}
					}, null, false );
				} else if (beatListResponse.getStatus() == 5023 || beatListResponse.getStatus() == 5022 || beatListResponse.getStatus() == 5025) {
					// 5025 also gets the session-timeout alert and the logout.
					AppUtil.errorDialog(this, JioBeatPlanner.getContext().getResources().getString(R.string.alert_title), JioBeatPlanner.getContext().getResources().getString(R.string.session_timedout), new View.OnClickListener(){
						@Override
						public void onClick(View arg0) {
							if ((arg0.getTag() != null) && (arg0.getTag() instanceof android.app.Dialog)) {
								android.app.Dialog dialog1 = (android.app.Dialog) arg0.getTag();
								AppUtil.logoutActivity(EngineersAvailabilityActivity.this, false);
								dialog1.dismiss();
							}
						}
					}, null, true );
				} else if (beatListResponse.getStatus() == 5004) {
					// 5004 means no data; any other status shows the server's own message.
					CustomToast.showToast(this, getString(R.string.no_data_found));
				} else
					CustomToast.showToast(this, beatListResponse.getMessage());
				break;
			default:
				FileLogger.info(TAG, "Inside default switch case", true);
				break;
		}
	}
	
	/**
	 * Builds two parallel columns: a side header with a DateHeader cell plus DayText1 to
	 * DayText13, and a data column with a Header row plus Day1 to Day13. initializeData looks both
	 * up through scrollV by tag, so they have to sit inside it in the layout. Data rows start
	 * INVISIBLE, which still reserves their space, and become visible only when filled.
	 */
	public void initUI(){

		scrollV      = findViewById(R.id.form_template_container_sv);
		okBtn        = findViewById(R.id.okBtn);

		LinearLayout sideHeaderView = findViewById(R.id.engg_availabity_sideheaderview);
		LinearLayout dataView = findViewById(R.id.engg_availabity_dataview);

		CustomTvOrderView tvh = new CustomTvOrderView(JioBeatPlanner.context);
		tvh.setTag("DateHeader");
		sideHeaderView.addView(tvh);

		for(int i = 1;i<1+(NO_OF_DAYS);i++){
			tvh = new CustomTvOrderView(JioBeatPlanner.context);
			tvh.setTag("DayText"+i);
			sideHeaderView.addView(tvh);
		}


		CustomTvTvTvOrderView ll = new CustomTvTvTvOrderView(JioBeatPlanner.context);
		ll.setTag("Header");
		dataView.addView(ll);

		for(int i = 1;i<1+NO_OF_DAYS;i++){
			ll = new CustomTvTvTvOrderView(JioBeatPlanner.context);
			ll.setTag("Day"+i);
			ll.setVisibility(View.INVISIBLE);
			dataView.addView(ll);
		}
	}

	/**
	 * Walks the default availability map, from date text to its list of slots, in iteration order
	 * and fills the count-th row pair. The key becomes the side-header text and each slot lands in
	 * one of six cells. A null or empty list shows the defaults unchanged. Otherwise each default
	 * slot takes numberOfAppointment from any API slot with an identical start string, the last
	 * match winning. The default slot objects are updated in place.
	 */
	public void initializeData(ArrayList<AppointmentSlot>appointmentSlotList){

		int count = 0;

		for(Map.Entry<String, ArrayList<AppointmentSlot>> engAppBeanObj : MobileConfigDefaults.getEngineersAvail(13).entrySet()){
			String dt  = engAppBeanObj.getKey();
			ArrayList<AppointmentSlot> appointmentslot = engAppBeanObj.getValue();

			count++;
			CustomTvOrderView tvh2 = scrollV.findViewWithTag("DayText"+count);

			TextView txt = tvh2.findViewById(R.id.otvh);
			txt.setText(dt);

			CustomTvTvTvOrderView tv = scrollV.findViewWithTag("Day"+count);
			tv.setVisibility(View.VISIBLE);

			TextView col1 = tv.findViewById(R.id.otv1);
			TextView col2 = tv.findViewById(R.id.otv2);
			TextView col3 = tv.findViewById(R.id.otv3);
			TextView col4 = tv.findViewById(R.id.otv4);
			TextView col5 = tv.findViewById(R.id.otv5);
			TextView col6 = tv.findViewById(R.id.otv6);


			col1.setTextColor(mResources.getColor(R.color.white_text_color));
			col2.setTextColor(mResources.getColor(R.color.white_text_color));
			col3.setTextColor(mResources.getColor(R.color.white_text_color));
			col4.setTextColor(mResources.getColor(R.color.white_text_color));
			col5.setTextColor(mResources.getColor(R.color.white_text_color));
			col6.setTextColor(mResources.getColor(R.color.white_text_color));


			for(AppointmentSlot engAppBeanObj2:appointmentslot){
				// Take the number of available engineers for this slot from the API result

				if(appointmentSlotList != null && appointmentSlotList.size() > 0) {
					for(AppointmentSlot appointmentSlotApi : appointmentSlotList) {
						// Matching needs the very same start string, format included; a slot the
						// API omits keeps its default count.
						if (engAppBeanObj2.getStartDateTime().equals(appointmentSlotApi.getStartDateTime())) {
							engAppBeanObj2.setNumberOfAppointment(appointmentSlotApi.getNumberOfAppointment());
						}
					}
				}

				// Takes the time part after the T: a start ending in T14:00:00 gives 14:00:00 and
				// fills the fourth cell. A start without a T throws on index 1, and a time outside
				// the six cases leaves every cell untouched.
				String time = engAppBeanObj2.getStartDateTime().split("T")[1].trim();

				switch (time) {
					case "08:00:00":
						// A zero count shows NA on red and installs an empty listener. This also
						// replaces any listener left by an earlier fill, so the cell stops
						// reacting.
						if (engAppBeanObj2.getNumberOfAppointment() == 0) {
							col1.setText("NA");
							col1.setBackgroundColor(mResources.getColor(R.color.flat_red));
							col1.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
								}
							});
						} else {
							// A non-zero count is shown as a number on green. Each listener
							// captures its own loop slot, so a click returns that slot's start and
							// end.
							col1.setText("" + engAppBeanObj2.getNumberOfAppointment());
							col1.setBackgroundColor(mResources.getColor(R.color.green_btn_color));
							col1.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									fetchEngineersForSelectedTimeSlot(engAppBeanObj2.getStartDateTime(), engAppBeanObj2.getEndDateTime());
								}
							});
						}

						break;
					// The remaining cases repeat this rule for 10:00, 12:00, 14:00, 16:00 and
					// 18:00, mapped to the second through sixth cells.
					case "10:00:00":
						if (engAppBeanObj2.getNumberOfAppointment() == 0) {
							col2.setText("NA");
							col2.setBackgroundColor(mResources.getColor(R.color.flat_red));
							col2.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
								}
							});

						} else {
							col2.setText("" + engAppBeanObj2.getNumberOfAppointment());
							col2.setBackgroundColor(mResources.getColor(R.color.green_btn_color));
							col2.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									fetchEngineersForSelectedTimeSlot(engAppBeanObj2.getStartDateTime(), engAppBeanObj2.getEndDateTime());
								}
							});
						}

						break;
					case "12:00:00":
						if (engAppBeanObj2.getNumberOfAppointment() == 0) {
							col3.setText("NA");
							col3.setBackgroundColor(mResources.getColor(R.color.flat_red));
							col3.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
								}
							});

						} else {
							col3.setText("" + engAppBeanObj2.getNumberOfAppointment());
							col3.setBackgroundColor(mResources.getColor(R.color.green_btn_color));
							col3.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									fetchEngineersForSelectedTimeSlot(engAppBeanObj2.getStartDateTime(), engAppBeanObj2.getEndDateTime());
								}
							});
						}

						break;
					case "14:00:00":

						if (engAppBeanObj2.getNumberOfAppointment() == 0) {
							col4.setText("NA");
							col4.setBackgroundColor(mResources.getColor(R.color.flat_red));
							col4.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
								}
							});
						} else {
							col4.setText("" + engAppBeanObj2.getNumberOfAppointment());
							col4.setBackgroundColor(mResources.getColor(R.color.green_btn_color));
							col4.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									fetchEngineersForSelectedTimeSlot(engAppBeanObj2.getStartDateTime(), engAppBeanObj2.getEndDateTime());
								}
							});
						}

						break;
					case "16:00:00":
						if (engAppBeanObj2.getNumberOfAppointment() == 0) {
							col5.setText("NA");
							col5.setBackgroundColor(mResources.getColor(R.color.flat_red));
							col5.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
								}
							});

						} else {
							col5.setText("" + engAppBeanObj2.getNumberOfAppointment());
							col5.setBackgroundColor(mResources.getColor(R.color.green_btn_color));
							col5.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									fetchEngineersForSelectedTimeSlot(engAppBeanObj2.getStartDateTime(), engAppBeanObj2.getEndDateTime());
								}
							});
						}

						break;
					case "18:00:00":
						if (engAppBeanObj2.getNumberOfAppointment() == 0) {
							col6.setText("NA");
							col6.setBackgroundColor(mResources.getColor(R.color.flat_red));
							col6.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
								}
							});

						} else {
							col6.setText("" + engAppBeanObj2.getNumberOfAppointment());
							col6.setBackgroundColor(mResources.getColor(R.color.green_btn_color));
							col6.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									fetchEngineersForSelectedTimeSlot(engAppBeanObj2.getStartDateTime(), engAppBeanObj2.getEndDateTime());
								}
							});
						}

						break;
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.engineer_availability_activity);
		// initUI runs before the fetch because both result paths find the rows by the tags it
		// sets.
		initUI();

		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Closing through OK sets no result, so the caller receives RESULT_CANCELED.
				finish();
			}
		});

		Intent intent = getIntent();
		lat = intent.getDoubleExtra("lat",0);
		lon = intent.getDoubleExtra("lon",0);
		// getStringExtra returns null when the extra is absent, and that null goes into the
		// request as is.
		technicianType = intent.getStringExtra("technicianType");

		fetchAllEngineersScheduleRequest(true);
	}
}
