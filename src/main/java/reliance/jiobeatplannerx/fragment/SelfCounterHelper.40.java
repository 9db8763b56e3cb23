package reliance.jiobeatplannerx.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import app.config.AppConstants;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.GooglePlacesAdapter;
import reliance.jiobeatplannerx.adapter.SelfReportListAdapter;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.beans.MenuOption;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.network.AppointmentRequest;
import reliance.jiobeatplannerx.beans.network.AppointmentRequest2;
import reliance.jiobeatplannerx.beans.network.AppointmentUpdateRequest;
import reliance.jiobeatplannerx.beans.network.LeadLocationRequest;
import reliance.jiobeatplannerx.beans.network.LeadStatusUpdate;
import reliance.jiobeatplannerx.beans.network.LeadUpdateRequest;
import reliance.jiobeatplannerx.beans.network.LocationSearchResponse;
import reliance.jiobeatplannerx.beans.network.ProspectUpdateRequest;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.ui.FTTXBuildingAcquisitionFormActivity;
import reliance.jiobeatplannerx.ui.FTTXCustomerAcquisitionFormActivity;
import reliance.jiobeatplannerx.ui.FormTemplateActivity;
import reliance.jiobeatplannerx.ui.FormTemplateActivity2;
import reliance.jiobeatplannerx.ui.FormTemplateActivity3;
import reliance.jiobeatplannerx.ui.FormTemplateActivity4;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DateTimeHelper;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.TextDrawable;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * This fragment shows a selected planner store on the map in a draggable info card. It also
 * handles the card's lead actions and check-in/out, and lets the user change the store's location.
 */
public class SelfCounterHelper extends Fragment implements SensorEventListener, DateSelectedListener, k4.e, TimeSelectionListener {
	private static final String TAG;
	private Typeface icomoon;
	private Typeface popInSemiBold, popInMedium;

	/**
	 * This holds the store last shown in the card. Click handlers read it when clicked, and
	 * closing the card clears it.
	 */
	private PlannerStore mChannelObject;
	private ArrayList<MenuOption> mChannelPartnerInfoItemList;
	public k4.c googleMap;

	private LinearLayout ll_store_info_root;
	private RelativeLayout rl_pinpoint;

	private TextView tv_current_location;
	private GooglePlacesAdapter mPlacesSearchListAdapter;
	private View info_window_view;
	TextView currentAddressTxt;
	private Resources mResources;
	private ImageView iv_changelocation;
	private LinearLayout ll_secondary_data;
	private RelativeLayout ll_tertiary;

	private EngineController baseEngObj;
	private CardView draggableCard;
	private boolean isDragging;

	LinearLayout changeLocationHeaderLayout;
	EditText rjidEditTxt;
	TextView nameTxt;
	ListView google_place_search_list_view;
	Button btnUseLocation, btnUseRJID, cancelCLBtn, confirmCLBtn;
	private TabLayout tabLayout;
	private MenuItem mapListMenuItem;
	Button showAnalyticsData;
	Button showDssData;
	Button showDssNAnalyticsData;
	RelativeLayout vc3;
	Handler mGoogleHandler;
	SelfReportListAdapter.SelfReportClickListener selfReportChannelPartListAdapListener;

	/*
	 * Shows the info card on the map for the given store, filled with the building details of the
	 * first search result, and wires the card's buttons.
	 */
	@SuppressLint("MissingInflatedId")
	private void showChannelPartnerInfo(PlannerStore mPoBInfo, LocationSearchResponse locationResponse) {
		try {
			if (mPoBInfo == null) {

			} else {
				vc3.setVisibility(View.VISIBLE);

				vc3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						showVisitDetails();
					}
				});

				// The stored value is ten seconds ahead of now, not the click time: at 50 000 ms
				// it stores 60 000.
				SPref.setLong("MAP_LAST_CLICKED_TIME", (System.currentTimeMillis() + 10 * 1000));

				mChannelObject = mPoBInfo;

				// The list is reused between calls and cleared, so rows from the previous store
				// never mix in.
				if (mChannelPartnerInfoItemList == null) {
					mChannelPartnerInfoItemList = new ArrayList<>();
				} else {
					mChannelPartnerInfoItemList.clear();
				}

				// The NAME row is parsed back by the parentheses pattern further down, so the two
				// must stay in the same shape. "Shop A" with id 123 gives "Shop A(123)". An empty
				// contact name gives "(123)", which the header then shows as the id alone.
				String tempShopContactName = TextUtils.isEmpty(mPoBInfo.getShopContactName()) ? "(" + mPoBInfo.getPartnerPrmId() + ")" : mPoBInfo.getShopContactName() + "(" + mPoBInfo.getPartnerPrmId() + ")";

				mChannelPartnerInfoItemList.add(new MenuOption(tempShopContactName, getString(R.string.user), MenuOption.NAME));
				// Only the first search result is used. If getResult() is empty this get(0)
				// throws, the outer catch logs it and no card is shown. A null field appears as
				// the literal text "null".
				mChannelPartnerInfoItemList.add(new MenuOption("Nearby Building : " + locationResponse.getResult().get(0).getShopContactName(), getString(R.string.building), MenuOption.NEARBYBUILDING));
				mChannelPartnerInfoItemList.add(new MenuOption("Partner PRM ID : " + locationResponse.getResult().get(0).getPartnerPrmId(), getString(R.string.icon_info), MenuOption.INFO));
				mChannelPartnerInfoItemList.add(new MenuOption("RFS Status : " + locationResponse.getResult().get(0).getRfsstate(), getString(R.string.icon_info), MenuOption.INFO));

				mChannelPartnerInfoItemList.add(new MenuOption("Society Complex Name : " + locationResponse.getResult().get(0).getSocietycomplexname(), getString(R.string.icon_info), MenuOption.INFO));
				mChannelPartnerInfoItemList.add(new MenuOption("Building Type : " + locationResponse.getResult().get(0).getBldgtype(), getString(R.string.icon_info), MenuOption.INFO));
				mChannelPartnerInfoItemList.add(new MenuOption("Building Sub-Type : " + locationResponse.getResult().get(0).getBldgsubtype(), getString(R.string.icon_info), MenuOption.INFO));
				mChannelPartnerInfoItemList.add(new MenuOption("Building Class : " + locationResponse.getResult().get(0).getBldgclass(), getString(R.string.icon_info), MenuOption.INFO));
				mChannelPartnerInfoItemList.add(new MenuOption("Building Category : " + locationResponse.getResult().get(0).getBldgcategory(), getString(R.string.icon_info), MenuOption.INFO));
				mChannelPartnerInfoItemList.add(new MenuOption("Jio Center Name : " + locationResponse.getResult().get(0).getJiocentername(), getString(R.string.icon_info), MenuOption.INFO));
				mChannelPartnerInfoItemList.add(new MenuOption("Jio Center RJID : " + locationResponse.getResult().get(0).getJiocenterrjid(), getString(R.string.icon_info), MenuOption.INFO));
				mChannelPartnerInfoItemList.add(new MenuOption("Village Name : " + locationResponse.getResult().get(0).getVillagename(), getString(R.string.icon_info), MenuOption.INFO));
				mChannelPartnerInfoItemList.add(new MenuOption("Village RJID : " + locationResponse.getResult().get(0).getVillagerjid(), getString(R.string.icon_info), MenuOption.INFO));
				mChannelPartnerInfoItemList.add(new MenuOption("Number Of Flats : " + locationResponse.getResult().get(0).getNumberofflats(), getString(R.string.icon_info), MenuOption.INFO));
				mChannelPartnerInfoItemList.add(new MenuOption("JcCode " + locationResponse.getResult().get(0).getJcCode(), getString(R.string.icon_info), MenuOption.INFO));

				mChannelPartnerInfoItemList.add(new MenuOption("JcSapId : " + locationResponse.getResult().get(0).getJcSapId(), getString(R.string.icon_info), MenuOption.INFO));
				mChannelPartnerInfoItemList.add(new MenuOption("District : " + locationResponse.getResult().get(0).getDistrictname(), getString(R.string.icon_info), MenuOption.INFO));
				mChannelPartnerInfoItemList.add(new MenuOption("TalukName : " + locationResponse.getResult().get(0).getTalukname(), getString(R.string.icon_info), MenuOption.INFO));
				mChannelPartnerInfoItemList.add(new MenuOption("City : " + locationResponse.getResult().get(0).getCity(), getString(R.string.icon_info), MenuOption.INFO));
				mChannelPartnerInfoItemList.add(new MenuOption("State : " + locationResponse.getResult().get(0).getState(), getString(R.string.icon_info), MenuOption.INFO));

				mChannelPartnerInfoItemList.add(new MenuOption("Address : " + locationResponse.getResult().get(0).getFullAddress(), getString(R.string.icon_info), MenuOption.INFO));

				LayoutInflater inflater = LayoutInflater.from(getActivity());
				// A null parent means the root's layout_* attributes are ignored. Each call builds
				// a new card, which replaces the old one when attached.
				info_window_view = inflater.inflate(R.layout.channelpartnerinfo_on_map_new, null);
				TextView closeTxt = (TextView) info_window_view.findViewById(R.id.tv_close);
				ImageView diaryIcon = (ImageView) info_window_view.findViewById(R.id.iv_diary);

				RadioGroup heirarchyLayout = (RadioGroup) info_window_view.findViewById(R.id.rg_update_latlng);
				heirarchyLayout.setVisibility(View.GONE);
				LinearLayout latLngLayout = (LinearLayout) info_window_view.findViewById(R.id.ll_lat_lng_store);


				TextView latLngTxt = (TextView) info_window_view.findViewById(R.id.tv_lat_lng);

				LinearLayout primaryDataLayout = (LinearLayout) info_window_view.findViewById(R.id.ll_primary_data);
				ll_secondary_data = (LinearLayout) info_window_view.findViewById(R.id.ll_secondary_data);
				ImageView callIcon = (ImageView) info_window_view.findViewById(R.id.iv_call);
				ImageView smsIcon = (ImageView) info_window_view.findViewById(R.id.iv_sms);
				ImageView mailIcon = (ImageView) info_window_view.findViewById(R.id.iv_mail);

				ImageView jioChatIcon = (ImageView) info_window_view.findViewById(R.id.iv_jiochat);
				ImageView whatsappIcon = (ImageView) info_window_view.findViewById(R.id.iv_whatsapp);
				ImageView checkInOutIcon = (ImageView) info_window_view.findViewById(R.id.iv_checkin_checkout);
				ImageView acceptIcon = (ImageView) info_window_view.findViewById(R.id.iv_fttx_accept);
				ImageView rejectIcon = (ImageView) info_window_view.findViewById(R.id.iv_fttx_reject);
				ImageView followUpIcon = (ImageView) info_window_view.findViewById(R.id.iv_fttx_followup);
				ImageView formsIcon = (ImageView) info_window_view.findViewById(R.id.iv_forms);
				ImageView layerIcon = (ImageView) info_window_view.findViewById(R.id.iv_building);

				draggableCard = info_window_view.findViewById(R.id.draggable_card);


				TextView storeNameTxt = info_window_view.findViewById(R.id.tv_store_name);
				storeNameTxt.setTypeface(popInSemiBold);
				TextView storePrmIdTxt = info_window_view.findViewById(R.id.tv_store_prmId);
				storePrmIdTxt.setTypeface(popInSemiBold);

				iv_changelocation = info_window_view.findViewById(R.id.iv_changelocation);
				ImageView sendData = (ImageView) info_window_view.findViewById(R.id.iv_camera);
				LinearLayout buttonsLayout = (LinearLayout) info_window_view.findViewById(R.id.btns_ll);

				Button dssNAnalyticsDataBtn = (Button) info_window_view.findViewById(R.id.showDssNAnalyticsData);
				dssNAnalyticsDataBtn.setVisibility(View.GONE);
				Button dssDataBtn = (Button) info_window_view.findViewById(R.id.showDssData);
				Button analyticsDataBtn = (Button) info_window_view.findViewById(R.id.showAnalyticsData);
				dssDataBtn.setVisibility(View.GONE);
				analyticsDataBtn.setVisibility(View.GONE);


				// shows the list toggle icon on the menu item
				TextDrawable listDrawable = new TextDrawable(getActivity(), AppUtil.getIcomoonTypeface(getActivity()), R.string.list_toggle);
				listDrawable.setColor(mResources.getColor(R.color.AppBarIcon));
				listDrawable.setSizeDP(getActivity(), 50);
				// mapListMenuItem must already exist; if it is null the outer catch ends the call
				// before the card is shown.
				mapListMenuItem.setIcon(listDrawable);
				mapListMenuItem.setTitle("LIST");


				// tracks a single tap on the card
				GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

					@Override
					public boolean onSingleTapConfirmed(MotionEvent e) {
						if (!isDragging) {
							final double latitude = mPoBInfo.getLatitude();
							final double longitude = mPoBInfo.getLongitude();

							SPref.setLong("MAP_LAST_CLICKED_TIME", (System.currentTimeMillis() + 10 * 1000));
							tv_current_location.setTextColor(AppUtil.getColor(getActivity(), R.color.all));
							SPref.setBoolean("MAP_NAVIGATION_FLAG", false);
							SelfCounterHelper.this.moveMarker(googleMap, new LatLng(latitude, longitude));
						}
						return true;
					}
				});

				// Position the card once the height of the root view is known
				draggableCard.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					// The root height is only known after layout, so the card is placed here. The
					// listener is removed after its first call so that later layouts do not snap
					// the card back.
					@Override
					public void onGlobalLayout() {
						// Set the initial Y position after the layout is complete
						draggableCard.setY(draggableCard.getRootView().getHeight() - 1050);

						// Remove the listener to avoid multiple calls
						draggableCard.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					}
				});

				// Add touch listener for draggable effect
				draggableCard.setOnTouchListener(new View.OnTouchListener() {

					// This flag shadows the fragment's isDragging field. Setting it here never
					// changes the field read by the tap handler.
					private boolean isDragging = false;
					private float dY;
					// maxY is the root height minus 850 px. With a 2400 px root the card can move
					// between Y 0 and Y 1550. The initial Y of 2400 - 1050 = 1350 is 200 px above
					// that lower limit. All values are raw pixels, so the visible part differs
					// with screen density.
					private final int visibleHeight = 850;

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch (event.getAction()) {
							case MotionEvent.ACTION_DOWN:
								// Capture initial touch position
								dY = v.getY() - event.getRawY();
								isDragging = true;
								break;
							case MotionEvent.ACTION_UP:
							case MotionEvent.ACTION_CANCEL:
								// Reset dragging flag when touch is released or canceled
								isDragging = false;
								break;
							case MotionEvent.ACTION_MOVE:
								// Calculate new Y position based on touch movement
								float newY = event.getRawY() + dY;

								int cardHeight = v.getHeight();
								int screenHeight = v.getRootView().getHeight();
								float maxY = screenHeight - visibleHeight; // Maximum Y, keeps visibleHeight px of the screen above the card

								// Limit newY to remain within top and bottom bounds
								if (newY < 0) {
									newY = 0; // Minimum Y (top of the screen)
								} else if (newY > maxY) {
									newY = maxY;
								}

								// Apply new Y position to the view
								v.setY(newY);
								break;
							// ACTION_DOWN must return true, or MOVE and UP events for this gesture
							// are not delivered. Other actions return false so they pass on.
							default:
								return false;
						}
						return true;
					}
				});


				// This relies on the tab index, so reordering tabs changes which tab hides the
				// messaging icons.
				if (tabLayout.getSelectedTabPosition() == 6) {
					smsIcon.setVisibility(View.GONE);
					mailIcon.setVisibility(View.GONE);
					jioChatIcon.setVisibility(View.GONE);
					whatsappIcon.setVisibility(View.GONE);
				}

				String finalTempShopContactName = tempShopContactName;
				iv_changelocation.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						tv_current_location.setTextColor(AppUtil.getColor(getActivity(), R.color.all));
						SPref.setBoolean("MAP_NAVIGATION_FLAG", false);
						showAddressChangeLayout();
						// Location mode is the default each time the layout opens. These tags are
						// what confirm reads to choose between the RJID and the pin point.
						btnUseLocation.setTag(true);
						btnUseRJID.setTag(false);
						toggleChangeLocationView(btnUseLocation.getId());

						changeLocationHeaderLayout.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								k4.a_2 center =
										k4.b_2.e(17f);
								googleMap.e(center);
								SelfCounterHelper.this.moveMarker(googleMap, new LatLng(mPoBInfo.getLatitude(), mPoBInfo.getLongitude()));
							}
						});
						String str = getString(R.string.current_address_text) + " : " + mPoBInfo.getFullAddress();
						AppUtil.setTextWithSpan(currentAddressTxt, str, getString(R.string.current_address_text), new StyleSpan(Typeface.BOLD));
						nameTxt.setText(finalTempShopContactName);
						// The card is hidden while the change layout is open. Cancel or a non-101
						// confirm result shows it again.
						info_window_view.setVisibility(View.GONE);
						if (null != mPlacesSearchListAdapter) {
							mPlacesSearchListAdapter = null;
						}

						// A fresh adapter drops any earlier place-search results.
						mPlacesSearchListAdapter = new GooglePlacesAdapter(getActivity(), mGoogleHandler);
						google_place_search_list_view.setAdapter(mPlacesSearchListAdapter);
						SelfCounterHelper.this.moveMarker(googleMap, new LatLng(mPoBInfo.getLatitude(), mPoBInfo.getLongitude()));
					}
				});

				// cancelCLBtn and confirmCLBtn belong to the fragment and are rebound on every
				// call, so they act on the store shown most recently.
				cancelCLBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						hideAddressChangeLayout();
						info_window_view.setVisibility(View.VISIBLE);
					}
				});

				confirmCLBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The request always carries the store's stored coordinates. It then adds
						// either the typed RJID or the current pin-point position, never both.
						LeadLocationRequest locationRequest = new LeadLocationRequest();
						locationRequest.setProspectId(mPoBInfo.getPartnerPrmId());
						locationRequest.setLatLead(mPoBInfo.getLatitude());
						locationRequest.setLonLead(mPoBInfo.getLongitude());
						locationRequest.setLeadStatus(mPoBInfo.getLeadstatus());
						locationRequest.setLeadType(mPoBInfo.getLeadtype());

						// The tag is unboxed to boolean, so both mode tags must be set before
						// confirm is possible; a null tag throws here. In RJID mode the text must
						// be exactly 13 characters. An empty or wrong-length value only shows a
						// toast and sends nothing.
						if ((boolean) btnUseRJID.getTag() == true) {
							String rjid = rjidEditTxt.getText().toString();
							if (TextUtils.isEmpty(rjid)) {
								CustomToast.showToast(getActivity(), getString(R.string.rjid_cannot_be_empty));
								return;
							} else if (rjid.length() != 13) {
								CustomToast.showToast(getActivity(), getString(R.string.rjid_length_error));
								return;
							}
							locationRequest.setBuildingRjid(rjid);
						} else {
							LatLng latLng = getPinPointLatLng();
							locationRequest.setLatChange(latLng.latitude);
							locationRequest.setLonChange(latLng.longitude);
						}

						// When addEngineRequest returns 101 the loading state is shown and the
						// change-location layout stays open. Any other result closes it and brings
						// the card back.
						int requestID = baseEngObj.addEngineRequest(189, locationRequest);
						if (requestID == 101) {
							((MainActivity2) getActivity()).checkResponse(requestID, getString(R.string.loading), false);
						} else {
							hideAddressChangeLayout();
							info_window_view.setVisibility(View.VISIBLE);

						}
					}
				});

				// The change-location icon stays hidden unless a lead branch below shows it.
				iv_changelocation.setVisibility(View.GONE);


				// Types 9, 14 and 15 share one rule. Status "0001" shows only accept. "0002" shows
				// check-in/out and change location, plus reject unless selfReportStatus is 2. Any
				// other status shows check-in/out and change location, plus follow-up only when
				// selfReportStatus is 2. The status is read before it is reset further down, so
				// these choices use the store's previous selfReportStatus. A null lead status
				// throws into the outer catch.
				if (mPoBInfo.getType() == 9) {
					if (mPoBInfo.getLeadstatus().equals("0001")) {
						acceptIcon.setVisibility(View.VISIBLE);
						rejectIcon.setVisibility(View.GONE);
						followUpIcon.setVisibility(View.GONE);
						checkInOutIcon.setVisibility(View.GONE);
					} else if (mPoBInfo.getLeadstatus().equals("0002")) {
						checkInOutIcon.setVisibility(View.VISIBLE);
						iv_changelocation.setVisibility(View.VISIBLE);
						if (mPoBInfo.getSelfReportStatus() == 2) {
							acceptIcon.setVisibility(View.GONE);
							rejectIcon.setVisibility(View.GONE);
							followUpIcon.setVisibility(View.GONE);
						} else {
							acceptIcon.setVisibility(View.GONE);
							rejectIcon.setVisibility(View.VISIBLE);
							followUpIcon.setVisibility(View.GONE);
						}
					} else {
						iv_changelocation.setVisibility(View.VISIBLE);
						checkInOutIcon.setVisibility(View.VISIBLE);
						if (mPoBInfo.getSelfReportStatus() == 2) {
							acceptIcon.setVisibility(View.GONE);
							rejectIcon.setVisibility(View.GONE);
							followUpIcon.setVisibility(View.VISIBLE);
						} else {
							acceptIcon.setVisibility(View.GONE);
							rejectIcon.setVisibility(View.GONE);
							followUpIcon.setVisibility(View.GONE);
						}
					}

				} else if (mPoBInfo.getType() == 14) {
					if (mPoBInfo.getLeadstatus().equals("0001")) {
						acceptIcon.setVisibility(View.VISIBLE);
						rejectIcon.setVisibility(View.GONE);
						followUpIcon.setVisibility(View.GONE);
						checkInOutIcon.setVisibility(View.GONE);
					} else if (mPoBInfo.getLeadstatus().equals("0002")) {
						checkInOutIcon.setVisibility(View.VISIBLE);
						iv_changelocation.setVisibility(View.VISIBLE);
						if (mPoBInfo.getSelfReportStatus() == 2) {
							acceptIcon.setVisibility(View.GONE);
							rejectIcon.setVisibility(View.GONE);
							followUpIcon.setVisibility(View.GONE);
						} else {
							acceptIcon.setVisibility(View.GONE);
							rejectIcon.setVisibility(View.VISIBLE);
							followUpIcon.setVisibility(View.GONE);
						}
					} else {
						checkInOutIcon.setVisibility(View.VISIBLE);
						iv_changelocation.setVisibility(View.VISIBLE);
						if (mPoBInfo.getSelfReportStatus() == 2) {
							acceptIcon.setVisibility(View.GONE);
							rejectIcon.setVisibility(View.GONE);
							followUpIcon.setVisibility(View.VISIBLE);
						} else {
							acceptIcon.setVisibility(View.GONE);
							rejectIcon.setVisibility(View.GONE);
							followUpIcon.setVisibility(View.GONE);
						}
					}

				} else if (mPoBInfo.getType() == 15) {
					if (mPoBInfo.getLeadstatus().equals("0001")) {
						acceptIcon.setVisibility(View.VISIBLE);
						rejectIcon.setVisibility(View.GONE);
						followUpIcon.setVisibility(View.GONE);
						checkInOutIcon.setVisibility(View.GONE);
					} else if (mPoBInfo.getLeadstatus().equals("0002")) {
						checkInOutIcon.setVisibility(View.VISIBLE);
						iv_changelocation.setVisibility(View.VISIBLE);
						if (mPoBInfo.getSelfReportStatus() == 2) {
							acceptIcon.setVisibility(View.GONE);
							rejectIcon.setVisibility(View.GONE);
							followUpIcon.setVisibility(View.GONE);
						} else {
							acceptIcon.setVisibility(View.GONE);
							rejectIcon.setVisibility(View.VISIBLE);
							followUpIcon.setVisibility(View.GONE);
						}
					} else {
						checkInOutIcon.setVisibility(View.VISIBLE);
						iv_changelocation.setVisibility(View.VISIBLE);
						if (mPoBInfo.getSelfReportStatus() == 2) {
							acceptIcon.setVisibility(View.GONE);
							rejectIcon.setVisibility(View.GONE);
							followUpIcon.setVisibility(View.VISIBLE);
						} else {
							acceptIcon.setVisibility(View.GONE);
							rejectIcon.setVisibility(View.GONE);
							followUpIcon.setVisibility(View.GONE);
						}
					}

				} else {
					checkInOutIcon.setVisibility(View.VISIBLE);
					acceptIcon.setVisibility(View.GONE);
					rejectIcon.setVisibility(View.GONE);
					followUpIcon.setVisibility(View.GONE);
				}

				acceptIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						showAppointmentConfirmationAlert(getActivity(), mPoBInfo, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// findViewById searches the clicked view and its children, so the
								// date text must lie inside the view passed to this listener.
								final TextView dateTxt = v.findViewById(R.id.tv_date);
								Calendar c = Calendar.getInstance();
								int mYear = c.get(Calendar.YEAR);
								int mMonth = c.get(Calendar.MONTH);
								int mDay = c.get(Calendar.DAY_OF_MONTH);
								DatePickerDialog datePickerDialog = new DatePickerDialog(
										getActivity(),
										new DatePickerDialog.OnDateSetListener() {
											@Override
											public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
												String day = dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
												// monthOfYear is zero-based, so 1 is added. Day 5
												// with monthOfYear 0 gives "05-01-" followed by the
												// year, which matches the "dd-MM-yyyy" pattern
												// parsed on confirm.
												String month = (monthOfYear + 1) < 10 ? "0" + (monthOfYear + 1) : String.valueOf((monthOfYear + 1));
												dateTxt.setText(day + "-" + month + "-" + year);
											}
										},
										mYear, mMonth, mDay
								);
								// Subtracting one second from now keeps today selectable while
								// earlier days are disabled.
								datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
								datePickerDialog.show();
							}
						}, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								final TextView timeTxt = v.findViewById(R.id.tv_time);
								Calendar c = Calendar.getInstance();
								int mHour = c.get(Calendar.HOUR_OF_DAY);
								int mMinute = c.get(Calendar.MINUTE);
								TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(),
										new TimePickerDialog.OnTimeSetListener() {
											@Override
											public void onTimeSet(TimePicker view, int hourOfDay,
																  int minute) {
												// The picker runs in 12-hour mode, but the text is
												// built from hourOfDay in 24-hour form. 2:05 PM
												// becomes "14:05", matching the HH:mm pattern.
												String hourOfDayStr = hourOfDay < 10 ? "0" + hourOfDay : String.valueOf(hourOfDay);
												String minuteOfDayStr = minute < 10 ? "0" + minute : String.valueOf(minute);
												timeTxt.setText(hourOfDayStr + ":" + minuteOfDayStr);
											}
										}, mHour, mMinute, false);
								timePickerDialog.show();
							}
						}, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The confirm button's tag must hold the Dialog; otherwise the
								// click does nothing.
								if (null != v.getTag() && v.getTag() instanceof Dialog) {
									Dialog dialog = (Dialog) v.getTag();
									TextView dateTxt = (TextView) dialog.findViewById(R.id.tv_date);
									TextView timeTxt = (TextView) dialog.findViewById(R.id.tv_time);
									String dateString = dateTxt.getText().toString();
									String time = timeTxt.getText().toString();
									Date appoinmentTime = null;
									SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
									try {
										// If the date or time text does not parse, appoinmentTime
										// stays null. The past-time check is then skipped and null
										// is passed on to getDateTimeForDateObj.
										appoinmentTime = simpleDateFormat.parse(dateString + " " + time);
									} catch (ParseException e) {
										e.printStackTrace();
									}

									// An appointment must be strictly later than now; a time equal
									// to the current millisecond is refused.
									if (null != appoinmentTime && appoinmentTime.getTime() <= System.currentTimeMillis()) {
										CustomToast.showToast(getActivity(), getString(R.string.appointment_date_confirmation_error));
										return;
									}

									// Each type sends its own request class and id: 9 sends 162,
									// 14 sends 186 and 15 sends 174. Each sets status "0002".
									// Other types send nothing, but the dialog is still dismissed.
									int reqId = 0;
									if (mPoBInfo.getType() == 9) {

										ProspectUpdateRequest aRequest = new ProspectUpdateRequest();
										aRequest.setLeadStatus("0002");
										aRequest.setAppointmentDate(DateTimeHelper.getDateTimeForDateObj(appoinmentTime));
										aRequest.setProspectId(mPoBInfo.getPartnerPrmId());
										aRequest.setReason("");
										reqId = baseEngObj.addEngineRequest(162, aRequest);
										((MainActivity2) getActivity()).checkResponse(reqId, getString(R.string.loading), false);
									} else if (mPoBInfo.getType() == 14) {
										LeadUpdateRequest aRequest = new LeadUpdateRequest();
										aRequest.setLeadStatus("0002");
										aRequest.setAppointmentDate(DateTimeHelper.getDateTimeForDateObj(appoinmentTime));
										aRequest.setProspectId(mPoBInfo.getPartnerPrmId());
										aRequest.setReason("");
										reqId = baseEngObj.addEngineRequest(186, aRequest);
										((MainActivity2) getActivity()).checkResponse(reqId, getString(R.string.loading), false);
									} else if (mPoBInfo.getType() == 15) {
										AppointmentUpdateRequest aRequest = new AppointmentUpdateRequest();
										aRequest.setLeadStatus("0002");
										aRequest.setAppointmentDate(DateTimeHelper.getDateTimeForDateObj(appoinmentTime));
										aRequest.setProspectId(mPoBInfo.getPartnerPrmId());
										aRequest.setReason("");
										reqId = baseEngObj.addEngineRequest(174, aRequest);
										((MainActivity2) getActivity()).checkResponse(reqId, getString(R.string.loading), false);
									}
									dialog.dismiss();
								}

							}
						}, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (mPoBInfo.getType() == 9) {
									showFttxLeadCalenderAlert(getActivity(), null, null, null);
								} else if (mPoBInfo.getType() == 14) {
									showEnterpriseLeadCalenderAlert(getActivity(), null, null, null);
								} else if (mPoBInfo.getType() == 15) {
									showJioLinkLeadCalenderAlert(getActivity(), null, null, null);
								}
							}
						}, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								handlePhoneCall(mPoBInfo.getMobile(), mPoBInfo.getLandlineNumber());
							}
						});


					}
				});

				rejectIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showFttxLeadRejectionAlert(getActivity(), new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// "Others" requires free text, and an empty selection is refused.
								// Rejection sets the status back to "0001" with no date: type 9
								// sends 163, 14 sends 187 and 15 sends 175. For any other type the
								// dialog stays open.
								if (null != v.getTag() && v.getTag() instanceof Dialog) {
									Dialog dialog = (Dialog) v.getTag();
									Spinner spinner = (Spinner) dialog.findViewById(R.id.sp_reason);
									String selectedReason = spinner.getSelectedItem().toString();
									if (selectedReason.equals("Others")) {
										selectedReason = ((EditText) dialog.findViewById(R.id.et_others)).getText().toString();
										if (TextUtils.isEmpty(selectedReason)) {
											CustomToast.showToast(getActivity(), "Kindly provide reason for rejection.");
											return;
										}
									} else if (selectedReason.equals("")) {
										CustomToast.showToast(getActivity(), "Kindly provide reason for rejection.");
										return;
									}
									int reqId = 0;
									if (mPoBInfo.getType() == 9) {
										AppointmentRequest aRequest = new AppointmentRequest();
										aRequest.setLeadStatus("0001");
										aRequest.setAppointmentDate(null);
										aRequest.setProspectId(mPoBInfo.getPartnerPrmId());
										aRequest.setReason(selectedReason);
										reqId = baseEngObj.addEngineRequest(163, aRequest);
										((MainActivity2) getActivity()).checkResponse(reqId, getString(R.string.loading), false);
										dialog.dismiss();
									} else if (mPoBInfo.getType() == 14) {
										AppointmentRequest2 aRequest = new AppointmentRequest2();
										aRequest.setLeadStatus("0001");
										aRequest.setAppointmentDate(null);
										aRequest.setProspectId(mPoBInfo.getPartnerPrmId());
										aRequest.setReason(selectedReason);
										reqId = baseEngObj.addEngineRequest(187, aRequest);
										((MainActivity2) getActivity()).checkResponse(reqId, getString(R.string.loading), false);
										dialog.dismiss();
									} else if (mPoBInfo.getType() == 15) {
										LeadStatusUpdate aRequest = new LeadStatusUpdate();
										aRequest.setLeadStatus("0001");
										aRequest.setAppointmentDate(null);
										aRequest.setProspectId(mPoBInfo.getPartnerPrmId());
										aRequest.setReason(selectedReason);
										reqId = baseEngObj.addEngineRequest(175, aRequest);
										((MainActivity2) getActivity()).checkResponse(reqId, getString(R.string.loading), false);
										dialog.dismiss();
									}

								}
							}
						}, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (null != v.getTag() && v.getTag() instanceof Dialog) {
									Dialog dialog = (Dialog) v.getTag();
									dialog.dismiss();
								}
							}
						});
					}


				});


				followUpIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Follow-up picks its form from the store type and whether the lead type
						// is "CA" in any case. The form name and the details key differ per type,
						// and every form starts with request code 100. Other types launch nothing.
						FormList formList = new FormList();
						FormList.FormData2 formData2 = formList.getFormDataObj();
						formData2.setDisplayName("");

						if (mPoBInfo.getType() == 9) {
							if (mPoBInfo.getLeadtype().equalsIgnoreCase("CA")) {
								Intent i = new Intent(getActivity(), FTTXCustomerAcquisitionFormActivity.class);
								Bundle args = new Bundle();
								formData2.setFormName("FTTXCUSTOMER");
								formData2.setFormPages(1);
								formData2.setMandatory(false);
								formData2.setDisplayName("Customer Acquisition");
								args.putSerializable("FORM_OBJECT", formData2);
								args.putSerializable("FTTXLEAD_DETAILS", mPoBInfo);
								args.putBoolean("IS_FORM_EDIT", true);
								args.putBoolean("IS_FOLLOWUP", true);

								i.putExtras(args);
								startActivityForResult(i, 100);
							} else {
								Intent i = new Intent(getActivity(), FTTXBuildingAcquisitionFormActivity.class);
								Bundle args = new Bundle();
								formData2.setFormName("FTTXLEAD");
								formData2.setFormPages(1);
								formData2.setMandatory(false);
								formData2.setDisplayName("Building Acquisition");
								args.putSerializable("FORM_OBJECT", formData2);
								args.putSerializable("FTTXLEAD_DETAILS", mPoBInfo);
								args.putBoolean("IS_FORM_EDIT", true);
								args.putBoolean("IS_FOLLOWUP", true);
								i.putExtras(args);
								startActivityForResult(i, 100);
							}

						} else if (mPoBInfo.getType() == 14) {
							if (mPoBInfo.getLeadtype().equalsIgnoreCase("CA")) {
								Intent i = new Intent(getActivity(), FormTemplateActivity4.class);
								Bundle args = new Bundle();
								formData2.setFormName("ENTERPRISECUSTOMER");
								formData2.setFormPages(1);
								formData2.setMandatory(false);
								formData2.setDisplayName("Customer Acquisition");
								args.putSerializable("FORM_OBJECT", formData2);
								args.putSerializable("ENTERPRISELEAD_DETAILS", mPoBInfo);
								args.putBoolean("IS_FORM_EDIT", true);
								args.putBoolean("IS_FOLLOWUP", true);
								i.putExtras(args);
								startActivityForResult(i, 100);
							} else {
								Intent i = new Intent(getActivity(), FormTemplateActivity3.class);
								Bundle args = new Bundle();
								formData2.setFormName("ENTERPRISELEAD");
								formData2.setFormPages(1);
								formData2.setMandatory(false);
								formData2.setDisplayName("Building Acquisition");
								args.putSerializable("FORM_OBJECT", formData2);
								args.putSerializable("ENTERPRISELEAD_DETAILS", mPoBInfo);
								args.putBoolean("IS_FORM_EDIT", true);
								args.putBoolean("IS_FOLLOWUP", true);
								i.putExtras(args);
								startActivityForResult(i, 100);
							}

						} else if (mPoBInfo.getType() == 15) {
							if (mPoBInfo.getLeadtype().equalsIgnoreCase("CA")) {
								Intent i = new Intent(getActivity(), FormTemplateActivity2.class);
								Bundle args = new Bundle();
								formData2.setFormName("JIOLINKCUSTOMER");
								formData2.setFormPages(1);
								formData2.setMandatory(false);
								formData2.setDisplayName("Customer Acquisition");
								args.putSerializable("FORM_OBJECT", formData2);
								args.putSerializable("JIOLINKLEAD_DETAILS", mPoBInfo);
								args.putBoolean("IS_FORM_EDIT", true);
								args.putBoolean("IS_FOLLOWUP", true);
								i.putExtras(args);
								startActivityForResult(i, 100);
							} else {
								Intent i = new Intent(getActivity(), FormTemplateActivity.class);
								Bundle args = new Bundle();
								formData2.setFormName("JIOLINKLEAD");
								formData2.setFormPages(1);
								formData2.setMandatory(false);
								formData2.setDisplayName("Building Acquisition");
								args.putSerializable("FORM_OBJECT", formData2);
								args.putSerializable("JIOLINKLEAD_DETAILS", mPoBInfo);
								args.putBoolean("IS_FORM_EDIT", true);
								args.putBoolean("IS_FOLLOWUP", true);
								i.putExtras(args);
								startActivityForResult(i, 100);
							}
						}

					}
				});


				ListView dssListView = (ListView) info_window_view.findViewById(R.id.lv_dss);
				ListView primeListView = (ListView) info_window_view.findViewById(R.id.lv_prime);
				ll_tertiary = (RelativeLayout) info_window_view.findViewById(R.id.ll_tertiary_data);
				sendData.setImageResource(R.drawable.camera_icon);

				// Landline and mobile are stored under separate tag keys on both the call and SMS
				// icons. A null number leaves its key unset.
				if (mPoBInfo.getLandlineNumber() != null) {
					callIcon.setTag(R.integer.mgr_contact, mPoBInfo.getLandlineNumber());
					smsIcon.setTag(R.integer.mgr_contact, mPoBInfo.getLandlineNumber());
				}

				if (mPoBInfo.getMobile() != null) {
					callIcon.setTag(R.integer.store_contact, mPoBInfo.getMobile());
					smsIcon.setTag(R.integer.store_contact, mPoBInfo.getMobile());
				}

				if (mPoBInfo.getEmail() != null) {
					mailIcon.setTag(R.integer.email, mPoBInfo.getEmail());
				}

				// Closing clears mChannelObject, which is the object the card's action handlers
				// read when clicked.
				closeTxt.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ll_store_info_root.setVisibility(View.GONE);
						rl_pinpoint.setVisibility(View.GONE);
						mChannelObject = null;
					}
				});

				// This acts on mChannelObject read at click time, not on the captured mPoBInfo.
				// selfReportStatus 2 means check out; any other value means check in. Types 9, 15
				// and 14 have their own callbacks, and all other types use the generic ones.
				checkInOutIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (AppUtil.isCheckinOutAllowed(getActivity())) {
							// Only the value "1" puts the restriction dialog first. The action
							// then runs from that dialog's button, and the dialog is closed
							// through the view's tag.
							if (SPref.getString("KEY_RESTRICTION_CHECKINOUT").equals("1")) {
								AppUtil.attendanceRestriction(getActivity(), new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										if (mChannelObject.getSelfReportStatus() == 2) {
											if (mChannelObject.getType() == 9) {
												selfReportChannelPartListAdapListener.selfFTTXLeadCheckOutBtnClick(mChannelObject);
											} else if (mChannelObject.getType() == 15) {
												selfReportChannelPartListAdapListener.selfJioLinkLeadCheckOutBtnClick(mChannelObject);
											} else if (mChannelObject.getType() == 14) {
												selfReportChannelPartListAdapListener.selfEnterpriseLeadCheckOutBtnClick(mChannelObject);
											} else {
												selfReportChannelPartListAdapListener.selfCheckOutBtnClick(mChannelObject);
											}
										} else {
											if (mChannelObject.getType() == 9) {
												selfReportChannelPartListAdapListener.selfFTTXLeadCheckInBtnClick(mChannelObject);
											} else if (mChannelObject.getType() == 15) {
												selfReportChannelPartListAdapListener.selfJioLinkLeadCheckInBtnClick(mChannelObject);
											} else if (mChannelObject.getType() == 14) {
												selfReportChannelPartListAdapListener.selfEnterpriseLeadCheckInBtnClick(mChannelObject);
											} else {
												selfReportChannelPartListAdapListener.selfCheckInBtnClick(mChannelObject);
											}
										}
										if (null != view.getTag() && view.getTag() instanceof Dialog) {
											((Dialog) view.getTag()).dismiss();
										}
									}
								});
							} else {
								if (mChannelObject.getSelfReportStatus() == 2) {
									if (mChannelObject.getType() == 9) {
										selfReportChannelPartListAdapListener.selfFTTXLeadCheckOutBtnClick(mChannelObject);
									} else if (mChannelObject.getType() == 15) {
										selfReportChannelPartListAdapListener.selfJioLinkLeadCheckOutBtnClick(mChannelObject);
									} else if (mChannelObject.getType() == 14) {
										selfReportChannelPartListAdapListener.selfEnterpriseLeadCheckOutBtnClick(mChannelObject);
									} else {
										selfReportChannelPartListAdapListener.selfCheckOutBtnClick(mChannelObject);
									}
								} else {
									if (mChannelObject.getType() == 9) {
										selfReportChannelPartListAdapListener.selfFTTXLeadCheckInBtnClick(mChannelObject);
									} else if (mChannelObject.getType() == 15) {
										selfReportChannelPartListAdapListener.selfJioLinkLeadCheckInBtnClick(mChannelObject);
									} else if (mChannelObject.getType() == 14) {
										selfReportChannelPartListAdapListener.selfEnterpriseLeadCheckInBtnClick(mChannelObject);
									} else {
										selfReportChannelPartListAdapListener.selfCheckInBtnClick(mChannelObject);
									}
								}
							}
						}

					}
				});


				sendData.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only 0 blocks the camera; any other stored value allows it. Forms follow
						// the same rule with their own key.
						if (SPref.getInt("IS_CHECKOUT_IMAGE_ENABLED") == 0) {
							CustomToast.showToast(getActivity(), getActivity().getString(R.string.checkOutImageRestriction));
						} else {
							selfReportChannelPartListAdapListener.cameraBtnClick(mChannelObject);

						}
					}
				});

				callIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						selfReportChannelPartListAdapListener.phoneBtnClick(mChannelObject);
					}
				});

				smsIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						selfReportChannelPartListAdapListener.smsBtnClick(mChannelObject);
					}
				});

				mailIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						selfReportChannelPartListAdapListener.emailBtnClick(mChannelObject);
					}
				});

				jioChatIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						selfReportChannelPartListAdapListener.jioChatBtnClick(mChannelObject);
					}
				});

				whatsappIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						selfReportChannelPartListAdapListener.whatsappBtnClick(mChannelObject);
					}
				});
				formsIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (SPref.getInt("IS_CHECKOUT_FORM_ENABLED") == 0) {
							CustomToast.showToast(getActivity(), getActivity().getString(R.string.checkOutFormRestriction));
						} else {
							selfReportChannelPartListAdapListener.formsBtnClick(mChannelObject);
						}
					}
				});
				layerIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						selfReportChannelPartListAdapListener.buildingBtnClick(mChannelObject);
					}
				});

				// Types without a branch here, such as 5, 6 and 7, leave this null and are treated
				// as not checked in.
				PlannerStore checkedInStoreObj = null;
				if (mPoBInfo.getType() == 1) {
					checkedInStoreObj = getCheckedInChannelPartnerObject();
				} else if (mPoBInfo.getType() == 8) {
					checkedInStoreObj = getCheckedInBuildingObject();
				} else if (mPoBInfo.getType() == 2) {
					checkedInStoreObj = getCheckedInAccountsObject();
				} else if (mPoBInfo.getType() == 3) {
					checkedInStoreObj = getCheckedInOfficeBeanObject();
				} else if (mPoBInfo.getType() == 4) {
					checkedInStoreObj = getCheckedInLeadsObject();
				} else if (mPoBInfo.getType() == 15) {
					checkedInStoreObj = getCheckedInJioLinkLeadsObject();
				} else if (mPoBInfo.getType() == 9) {
					checkedInStoreObj = getCheckedInFTTXLeadsObject();
				} else if (mPoBInfo.getType() == 14) {
					checkedInStoreObj = getCheckedInEnterpriseLeadsObject();
				} else if (mPoBInfo.getType() == 10) {
					checkedInStoreObj = getCheckedInJioPOIBeanObject();
				} else if (mPoBInfo.getType() == 11) {
					checkedInStoreObj = getCheckedInJioPrimeBeanObject();
				} else if (mPoBInfo.getType() == 16) {
					checkedInStoreObj = getCheckedInEnterpriseBuildingBeanObject();
				} else if (mPoBInfo.getType() == 12) {
					checkedInStoreObj = getCheckedInAJIOBeanObject();
				} else if (mPoBInfo.getType() == 17) {
					checkedInStoreObj = getCheckedInRVFBeanObject();
				} else if (mPoBInfo.getType() == 13) {
					checkedInStoreObj = getCheckedInTrendsBeanObject();
				} else if (mPoBInfo.getType() == 18) {
					checkedInStoreObj = getCheckedInResqBeanObject();
				} else if (mPoBInfo.getType() == 19) {
					checkedInStoreObj = getCheckedInFuelBeanObject();
				} else if (mPoBInfo.getType() == 20) {
					checkedInStoreObj = getCheckedInRecConsumerBeanObject();
				}
				// If nothing is checked in, selfReportStatus is set to 1. If this store is the
				// checked-in one (PRM ids match ignoring case), it is set to 2 and the check-out
				// icon is shown. If another store is checked in, it is set to 1, and type 4 hides
				// the buttons row. The check-in/out handler depends on this value.
				if (null == checkedInStoreObj) {
					if (mPoBInfo.getType() == 4 || mPoBInfo.getType() == 15) {
						buttonsLayout.setVisibility(View.VISIBLE);
						sendData.setVisibility(View.GONE);
					} else {
						buttonsLayout.setVisibility(View.VISIBLE);
						sendData.setVisibility(View.GONE);
						checkInOutIcon.setImageResource(R.drawable.check_in_svg);
						formsIcon.setVisibility(View.GONE);
					}

					mPoBInfo.setSelfReportStatus(1);
				} else {
					if (mPoBInfo.getType() == 1) {
						diaryIcon.setVisibility(View.VISIBLE);
					} else {
						diaryIcon.setVisibility(View.GONE);
					}
					diaryIcon.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							handleDiaryClick(mPoBInfo);
						}
					});
					if (checkedInStoreObj.getPartnerPrmId().equalsIgnoreCase(mChannelObject.getPartnerPrmId())) {
						buttonsLayout.setVisibility(View.VISIBLE);
						checkInOutIcon.setImageResource(R.drawable.check_out_svg);
						formsIcon.setVisibility(View.GONE);
						// customer acquisition leads have no camera option
						if (checkedInStoreObj.getType() == 9 && checkedInStoreObj.getLeadtype().equals("CA")) {
							sendData.setVisibility(View.GONE);
						} else if (checkedInStoreObj.getType() == 14 && checkedInStoreObj.getLeadtype().equals("CA")) {
							sendData.setVisibility(View.GONE);
						} else if (checkedInStoreObj.getType() == 15 && checkedInStoreObj.getLeadtype().equals("CA")) {
							sendData.setVisibility(View.GONE);
						} else {
							sendData.setVisibility(View.VISIBLE);
						}
						mPoBInfo.setSelfReportStatus(2);
						// This is called only when this store is the one checked in.
						checkImageForChannel(sendData, mChannelObject);
					} else {
						if (mPoBInfo.getType() == 4) {
							buttonsLayout.setVisibility(View.GONE);
						} else {
							buttonsLayout.setVisibility(View.VISIBLE);
							checkInOutIcon.setImageResource(R.drawable.check_in_svg);
							sendData.setVisibility(View.GONE);
							formsIcon.setVisibility(View.GONE);
						}
						mPoBInfo.setSelfReportStatus(1);
					}

				}

				buttonsLayout.setVisibility(View.GONE);
				primaryDataLayout.removeAllViews();
				ll_secondary_data.removeAllViews();

				// The NAME row fills only the header texts and is never added as a row. The
				// nearby-building row goes to the primary layout, and every other row goes to the
				// secondary layout.
				if (mChannelPartnerInfoItemList.size() > 0) {
					for (MenuOption itemObject : mChannelPartnerInfoItemList) {
						// Each row has its own try, so one bad item is logged and the remaining
						// rows are still built.
						try {
							if (itemObject.getTitle() == null) {

							} else {
								View childView = inflater.inflate(R.layout.channel_info_row_for_map3, null);

								TextView indicatorTxt = null;
								TextView userrIndiTxt = null;

								// For the NAME row the two indicator views swap roles; the chosen
								// one is shown and the other hidden.
								if (itemObject.getTag() == MenuOption.NAME) {
									indicatorTxt = (TextView) childView.findViewById(R.id.ico_tv_name2);
									userrIndiTxt = (TextView) childView.findViewById(R.id.ico_tv_name);
								} else {
									indicatorTxt = (TextView) childView.findViewById(R.id.ico_tv_name);
									userrIndiTxt = (TextView) childView.findViewById(R.id.ico_tv_name2);
								}
								indicatorTxt.setVisibility(View.VISIBLE);
								userrIndiTxt.setVisibility(View.GONE);

								TextView labelTxt = (TextView) childView.findViewById(R.id.tv_name);
								labelTxt.setTag(itemObject.getTitle());
								labelTxt.setVisibility(View.VISIBLE);

								indicatorTxt.setTag(itemObject.getTitle());
								indicatorTxt.setTypeface(icomoon);
								if (itemObject.getTag() == MenuOption.NEARBYBUILDING) {
									labelTxt.setTypeface(popInMedium);
									labelTxt.setTextSize(15);
									indicatorTxt.setTextSize(12);
									indicatorTxt.setText(itemObject.getIcon());
								} else {
									labelTxt.setTypeface(popInMedium);
									labelTxt.setTextSize(13);
									indicatorTxt.setText(itemObject.getIcon());
								}


								userrIndiTxt.setVisibility(View.GONE);


								if (itemObject.getTag() == MenuOption.NAME) {
									String tempTitle = itemObject.getTitle();
									// Define a pattern to match content within parentheses
									Pattern pattern = Pattern.compile("\\((.*?)\\)");
									Matcher matcher = pattern.matcher(tempTitle);
									String prmId = null;
									if (matcher.find()) {
										// Get the content within the parentheses
										prmId = matcher.group(1);
										// Remove the substring containing the content within the parentheses
										tempTitle = tempTitle.replace(matcher.group(0), "").trim();
									}
									if (tempTitle.equals("")) {
										storeNameTxt.setText(prmId);
										storeNameTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.subTextList));
										storePrmIdTxt.setText("");
									} else {
										storeNameTxt.setText(tempTitle);
										storeNameTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.TitleColor));
										storePrmIdTxt.setText("(" + prmId + ")");
									}
								} else {
									if (itemObject.getTag() != MenuOption.PHONE && itemObject.getTag() == MenuOption.WATCH) {
										labelTxt.setText(itemObject.getTitle());
									}

									if (itemObject.getTag() == MenuOption.NEARBYBUILDING) {
										labelTxt.setText(itemObject.getTitle());
									} else if (itemObject.getTag() != MenuOption.NAME) {
										// This replaces a blank title with "NA" in the list item
										// itself, not only in the row.
										if (itemObject.getTitle().trim().equals("")) {
											itemObject.setTitle("NA");
										}

										labelTxt.setText(itemObject.getTitle());
										ll_secondary_data.addView(childView);
										Log.i(TAG, "Secondary Item Details : " + itemObject.getTitle());
									}
								}
								if (itemObject.getTag() == MenuOption.NEARBYBUILDING) {
									primaryDataLayout.addView(childView);

									// The listener is set on the whole primary layout, so tapping
									// anywhere in it recentres on the store's stored position.
									primaryDataLayout.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											final double latitude = mPoBInfo.getLatitude();
											final double longitude = mPoBInfo.getLongitude();

											SPref.setLong("MAP_LAST_CLICKED_TIME", (System.currentTimeMillis() + 10 * 1000));
											tv_current_location.setTextColor(AppUtil.getColor(getActivity(), R.color.all));
											SPref.setBoolean("MAP_NAVIGATION_FLAG", false);
											SelfCounterHelper.this.moveMarker(googleMap, new LatLng(latitude, longitude));
										}
									});
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							Log.i(TAG, "Secondary Item Details : Exception  " + e);
						}
					}

					dssDataBtn.setVisibility(View.GONE);
					analyticsDataBtn.setVisibility(View.GONE);
					dssListView.setVisibility(View.GONE);
					primeListView.setVisibility(View.GONE);
					ll_tertiary.setVisibility(View.GONE);
					dssNAnalyticsDataBtn.setVisibility(View.GONE);

				}

			}

			// This is also reached when mPoBInfo is null. In that case the view and mChannelObject
			// come from an earlier call, if there was one.
			if (null != info_window_view) {
				ll_store_info_root.removeAllViews();
				ll_store_info_root.addView(info_window_view);
				ll_store_info_root.setVisibility(View.VISIBLE);

				LatLng latLng = new LatLng(mChannelObject.getLatitude(), mChannelObject.getLongitude());
				if (mChannelObject.getType() == 8) {
					k4.a_2 location =
							k4.b_2.e(AppConstants.ZOOM_BUILDING_SELFREPORT_IN_MAP);
					googleMap.e(location);
					SelfCounterHelper.this.moveMarker(googleMap, latLng);
				} else {
					k4.a_2 location =
							k4.b_2.e(8.0F);
					googleMap.e(location);
					SelfCounterHelper.this.moveMarker(googleMap, latLng);
				}


			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.i(TAG, "Exception is : " + e);
		}
	}


}
