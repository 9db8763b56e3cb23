package reliance.jiobeatplannerx.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import java.util.List;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.SearchResult;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.GeoUtils;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.TextDrawable;
import reliance.jiobeatplannerx.views.CustomToast;

public class SelfCounterHelper extends Fragment
	implements SensorEventListener, DateSelectedListener, k4.e, TimeSelectionListener {

	private TabLayout tabLayout;

	/**
	 * This field is not final, and it is compared with currentSearch, not with the type argument.
	 */
	public static int GOOGLE_PLACES_SEARCH = 3;
	private static final String TAG;
	private int currentSearch;
	private StoreVisitRecord mLocationObj;
	private PlaceResult mPlaceXObject;

	private RelativeLayout ll_google_search_view_root;
	private LinearLayout mask;
	private LinearLayout ll_store_info_root;
	private LinearLayout ll_secondary_data;
	/**
	 * Static and shared across instances. It must hold at least one building result before a
	 * window is shown with isFromNearbyBuilding set.
	 */
	public static SearchResult nearbyBuildingQuery;

	private boolean isFromNearbyBuilding;
	private boolean isDragging;

	Context mContext = getActivity();
	private Resources mResources;
	private ImageView iv_changelocation;
	private MenuItem mapListMenuItem;

	private Typeface icomoon, popInMedium, popInSemiBold;
	View.OnClickListener mcurrentLocationItemClick;

	public k4.c googleMap;
	private View info_window_view;

	RelativeLayout vc3;
	private TextView tv_current_location;

	// Builds and shows the info window for a place on the map or a nearby building, wiring up its buttons.
	private void showCurrentLocationInfo(final int type, BaseBean baseBean) {
		try {
			// Type 3 without a nearby building goes to the else branch, which casts the bean to
			// StoreVisitRecord. Every other combination builds the window from the
			// currentlocation_on_map2 layout here.
			if (isFromNearbyBuilding || type != 3) {
				LayoutInflater inflater = LayoutInflater.from(getActivity());
				info_window_view = null;
				info_window_view = inflater.inflate(R.layout.currentlocation_on_map2, null);
				info_window_view.setVisibility(View.VISIBLE);
				final View divider = info_window_view.findViewById(R.id.divider);
				updateCounterUI(type);

				TextView iv_close = info_window_view.findViewById(R.id.tv_close);
				TextView store_address = info_window_view.findViewById(R.id.tv_store_name);
				TextView nearby_building = info_window_view.findViewById(R.id.tv_nearby_building_name);
				TextView building_icon = info_window_view.findViewById(R.id.building_icon);
				store_address.setText("");
				CardView draggable_card = info_window_view.findViewById(R.id.draggable_card);
				store_address.setTypeface(popInSemiBold);
				nearby_building.setTypeface(popInSemiBold);
				// The field is repointed to the container in each newly inflated window, so it
				// always refers to the window currently being built.
				ll_secondary_data = info_window_view.findViewById(R.id.ll_secondary_data);

				ll_secondary_data.removeAllViews();

				ImageView iv_checkout = info_window_view.findViewById(R.id.iv_checkin_checkout);
				ImageView iv_camera = info_window_view.findViewById(R.id.iv_camera);
				iv_camera.setImageResource(R.drawable.camera_icon);
				iv_camera.setVisibility(View.GONE);
				ImageView iv_call = (ImageView) info_window_view.findViewById(R.id.iv_call);
				ImageView iv_sms = (ImageView) info_window_view.findViewById(R.id.iv_sms);
				ImageView iv_mail = (ImageView) info_window_view.findViewById(R.id.iv_mail);
				ImageView iv_jiochat = (ImageView) info_window_view.findViewById(R.id.iv_jiochat);
				ImageView iv_whatsapp = (ImageView) info_window_view.findViewById(R.id.iv_whatsapp);
				ImageView iv_changelocation = (ImageView) info_window_view.findViewById(R.id.iv_changelocation);
				ImageView iv_forms = (ImageView) info_window_view.findViewById(R.id.iv_forms);
				ImageView iv_building = (ImageView) info_window_view.findViewById(R.id.iv_building);
				LinearLayout ll_btns = (LinearLayout) info_window_view.findViewById(R.id.btns_ll);
				ImageView moreBtn = (ImageView) info_window_view.findViewById(R.id.moreBtn);
				ImageView lessBtn = (ImageView) info_window_view.findViewById(R.id.lessBtn);
				final LinearLayout ll_hiddenBtnView = (LinearLayout) info_window_view.findViewById(R.id.ll_hiddenBtnView);
				iv_changelocation.setVisibility(View.GONE);

				moreBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						// The state is read before any animation starts, so the arrow rotation and
						// the fade direction always match the state at the moment of the tap.
						boolean isExpanded = ll_hiddenBtnView.getVisibility() == View.VISIBLE;
						float rotateAngle = isExpanded ? 0 : 90;

						v.animate()
								.rotation(rotateAngle)
								.setDuration(300)
								.setInterpolator(new AccelerateDecelerateInterpolator())
								.start();

						if (!isExpanded) {
							ll_hiddenBtnView.setVisibility(View.VISIBLE);
							ll_hiddenBtnView.setAlpha(0f);
							ll_hiddenBtnView.animate()
									.alpha(1f)
									.setDuration(300)
									.setInterpolator(new AccelerateDecelerateInterpolator())
									.start();

							int childCount = ll_hiddenBtnView.getChildCount();
							Log.d("ButtonAnimator", "Child Count: " + childCount);

							List<View> visibleButtons = new ArrayList<>();
							for (int i = 0; i < childCount; i++) {
								View child = ll_hiddenBtnView.getChildAt(i);
								if (child != null && child.getVisibility() == View.VISIBLE) {
									visibleButtons.add(child);
								}
							}

							// Fade the visible buttons in one after another, last one first
							for (int i = visibleButtons.size() - 1; i >= 0; i--) {
								final View child = visibleButtons.get(i);
								Log.d("ButtonAnimator", "Animating Button ID: " + child.getId());

								// Resets each button to transparent so that it stays hidden until
								// its delayed fade-in runs.
								child.setAlpha(0f);
								child.setVisibility(View.VISIBLE);

								// Worked example with three visible buttons: i=2 waits 300 ms, i=1
								// waits 600 ms and i=0 waits 900 ms, so the last child appears
								// first and each one starts 300 ms after the previous.
								final long delay = (visibleButtons.size() - 1 - i) * 300 + 300L;

								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										child.animate()
												.alpha(1f)
												.setDuration(300)
												.setInterpolator(new AccelerateDecelerateInterpolator())
												.start();
									}
								}, delay);
							}

						} else {
							// Collapsing ends with INVISIBLE, not GONE, so the row keeps its
							// space. The check above treats anything that is not VISIBLE as
							// collapsed.
							ll_hiddenBtnView.animate()
									.alpha(0f)
									.setDuration(200)
									.setInterpolator(new AccelerateDecelerateInterpolator())
									.withEndAction(() -> ll_hiddenBtnView.setVisibility(View.INVISIBLE))
									.start();
						}
					}
				});

				draggable_card.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// Starts the card 1050 px above the bottom of the root view; for a 2200 px
						// root the card top sits at y=1150. The listener removes itself on the
						// first layout, so later layouts do not snap the card back after it has
						// been dragged.
						draggable_card.setY(draggable_card.getRootView().getHeight() - 1050);
						draggable_card.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					}
				});
				draggable_card.setOnTouchListener(new View.OnTouchListener() {
					private float dY;
					private final int visibleHeight = 800;
					private boolean isDragging = false;

					@Override
					public boolean onTouch(View view, MotionEvent event) {
						switch (event.getAction()) {
							case MotionEvent.ACTION_DOWN:
								// Stores the finger-to-card offset so the card does not jump to
								// the touch point when the move begins.
								dY = view.getY() - event.getRawY();
								isDragging = true;
								// Returning true on ACTION_DOWN is what makes this listener
								// receive the MOVE and UP events of the same gesture.
								return true;

							case MotionEvent.ACTION_MOVE:
								float newY = event.getRawY() + dY;

								float cardHeight = view.getHeight();
								// Lowest allowed top edge is root height minus 800 px; for a 2200
								// px root maxY is 1400, so at least 800 px of card height stays on
								// screen.
								float maxY = view.getRootView().getHeight() - visibleHeight;

								// Keep the card between the top of the screen and its lowest visible position
								if (newY < 0) {
									newY = 0;
								} else if (newY > maxY) {
									newY = maxY;
								}

								view.setY(newY);
								return true;

							case MotionEvent.ACTION_UP:
							case MotionEvent.ACTION_CANCEL:
								isDragging = false;
								return true;

							default:
								return false;
						}
					}
				});

				// Stores a time 10 seconds in the future. The same value is written again when the
				// store name is tapped.
				SPref.setLong("MAP_LAST_CLICKED_TIME", System.currentTimeMillis() + 10000);

				// Only type 2 treats the bean as a PlaceResult. For other types only the shared
				// setup and the close button apply.
				if (type == 2) {
					vc3.setVisibility(View.VISIBLE);
					vc3.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							showVisitDetails();
						}
					});

					PlaceResult placeXDetail = (PlaceResult) baseBean;
					mPlaceXObject = placeXDetail;

					iv_call.setVisibility(View.VISIBLE);
					iv_sms.setVisibility(View.VISIBLE);
					iv_mail.setVisibility(View.VISIBLE);
					iv_jiochat.setVisibility(View.GONE);
					iv_whatsapp.setVisibility(View.GONE);
					store_address.setVisibility(View.VISIBLE);

					final TextView tv_latlon = (TextView) info_window_view.findViewById(R.id.tv_lat_lon_places);
					tv_latlon.setVisibility(View.VISIBLE);

					ll_google_search_view_root.setVisibility(View.GONE);
					mask.setVisibility(View.GONE);
					ll_store_info_root.setVisibility(View.VISIBLE);
					store_address.setText(placeXDetail.getName());

					// The secondary rows are shown only on tab 2. On other tabs they are still
					// filled in below but keep the layout's own visibility.
					if (tabLayout.getSelectedTabPosition() == 2) {

						ll_secondary_data.setVisibility(View.VISIBLE);
					}

					// Check-in state rule: with no checked-in place, status is 1 and the check-in
					// icon is shown. If the checked-in place_id matches this place
					// (case-insensitive), status is 2 and the check-out icon and camera are shown.
					// If a different place is checked in, status is 1 and the camera is hidden.
					PlaceResult mLastCheckedInPlaceXObject = getCheckedInPlaceDetailObject();
					if (mLastCheckedInPlaceXObject == null) {
						iv_checkout.setImageResource(R.drawable.check_in_svg);
						// setStatus changes the bean that was passed in, and the check-in click
						// handler later receives that same object.
						placeXDetail.setStatus(1);
						iv_forms.setVisibility(View.GONE);
						if (placeXDetail.getImageList() == null || placeXDetail.getImageList().size() == 0) {
							iv_camera.setVisibility(View.GONE);
						} else {
							iv_camera.setImageResource(R.drawable.camera_tick_svg);
							iv_camera.setVisibility(View.VISIBLE);
						}

					} else if (mLastCheckedInPlaceXObject.getPlace_id().equalsIgnoreCase(placeXDetail.getPlace_id())) {
						iv_checkout.setImageResource(R.drawable.check_out_svg);
						iv_forms.setVisibility(View.GONE);
						iv_camera.setVisibility(View.VISIBLE);

						placeXDetail.setStatus(2);

						checkImageForPlace(iv_camera, placeXDetail);

						// The camera icon chosen here shows whether the place already has images,
						// and it is set after checkImageForPlace has run.
						if (placeXDetail.getImageList() == null || placeXDetail.getImageList().size() == 0) {
							iv_camera.setImageResource(R.drawable.camera_svg);
						} else {

							iv_camera.setImageResource(R.drawable.camera_tick_svg);
						}
					} else {

						iv_checkout.setImageResource(R.drawable.check_in_svg);
						iv_forms.setVisibility(View.GONE);
						iv_camera.setVisibility(View.GONE);
						placeXDetail.setStatus(1);
					}

					// If the selected tab is not the type's tab, the action buttons are hidden and
					// the menu item switches to the list toggle.
					if (tabLayout.getSelectedTabPosition() != type) {

						// The type is different from the current tab position, hide the views

						TextDrawable listToggle = new TextDrawable(getActivity(),
								AppUtil.getIcomoonTypeface(getActivity()), R.string.list_toggle);
						listToggle.setColor(mResources.getColor(R.color.AppBarIcon));
						listToggle.setSizeDP(getActivity(), 50);
						mapListMenuItem.setIcon(listToggle);
						mapListMenuItem.setTitle("LIST");
						ll_btns.setVisibility(View.GONE);
						divider.setVisibility(View.GONE);
						iv_checkout.setVisibility(View.GONE);
						iv_call.setVisibility(View.GONE);
						iv_sms.setVisibility(View.GONE);
						iv_mail.setVisibility(View.GONE);
						iv_jiochat.setVisibility(View.GONE);
						iv_whatsapp.setVisibility(View.GONE);
					}
					final PlaceResult.LatLng2 latLng2 = placeXDetail.getGeometry().getLocation();
					final double tempLat = latLng2.getLat();
					final double tempLng = placeXDetail.getGeometry().getLocation().getLng();
					final LatLng tempLatLng = new LatLng(tempLat, tempLng);
					// The distance stays 0 when no last location is stored, so the distance row
					// then shows GeoUtils.showDistance(0).
					int distance = 0;

					com.google.android.gms.maps.model.LatLng fromCoordinate = null;
					if (SPref.getLastLocation(mContext, false, false) != null) {
						fromCoordinate = new com.google.android.gms.maps.model.LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(), SPref.getLastLocation(mContext, false, false).getLongitude());
					}
					store_address.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							SPref.setLong("MAP_LAST_CLICKED_TIME", System.currentTimeMillis() + 10000);
							tv_current_location.setTextColor(AppUtil.getColor(getActivity(), R.color.all));
							SPref.setBoolean("MAP_NAVIGATION_FLAG", false);
							moveMarker(googleMap, tempLatLng);
						}
					});
					if (fromCoordinate != null) {
						distance = (int) AppUtil.distanceBetween(fromCoordinate, tempLatLng);
					}

					// The distance row is always added first. The phone and address rows follow,
					// and only when their text is not empty.
					View dist_row = inflater.inflate(R.layout.store_info_row_for_map2, null);
					TextView icon = (TextView) dist_row.findViewById(R.id.ico_tv_name);
					TextView row_txt = (TextView) dist_row.findViewById(R.id.tv_name);
					String dist = GeoUtils.showDistance(distance);
					row_txt.setText(dist);
					row_txt.setTypeface(popInMedium);

					icon.setVisibility(View.VISIBLE);
					icon.setText(getString(R.string.dist));
					icon.setTextSize(12);
					icon.setTypeface(icomoon);

					ll_secondary_data.addView(dist_row);

					View phone_row;
					TextView icon_1;
					TextView row_txt_1;
					final String phoneNumber = placeXDetail.getFormatted_phone_number();
					if (!TextUtils.isEmpty(phoneNumber)) {
						phone_row = inflater.inflate(R.layout.store_info_row_for_map2, null);
						icon_1 = (TextView) phone_row.findViewById(R.id.ico_tv_name);
						row_txt_1 = (TextView) phone_row.findViewById(R.id.tv_name);

						row_txt_1.setText(phoneNumber);
						row_txt_1.setTypeface(popInMedium);

						icon_1.setVisibility(View.VISIBLE);
						icon_1.setText(getString(R.string.phone_land_line));
						icon_1.setTextSize(12);
						icon_1.setTypeface(icomoon);

						ll_secondary_data.addView(phone_row);
					}

					String address = placeXDetail.getFormatted_address();
					if (!TextUtils.isEmpty(address)) {
						View address_row = inflater.inflate(R.layout.store_info_row_for_map2, null);
						TextView icon_2 = (TextView) address_row.findViewById(R.id.ico_tv_name);
						TextView row_txt_2 = (TextView) address_row.findViewById(R.id.tv_name);
						row_txt_2.setText(address);
						row_txt_2.setTypeface(popInMedium);

						icon_2.setVisibility(View.VISIBLE);
						icon_2.setText(getString(R.string.marker));
						icon_2.setTextSize(12);
						icon_2.setTypeface(icomoon);

						ll_secondary_data.addView(address_row);
					}
					// Exactly 0.0 for both coordinates is treated as having no coordinates, and
					// the label is cleared.
					if (tempLat == 0.0 && tempLng == 0.0) {
						tv_latlon.setText("");
					} else {
						tv_latlon.setText("Lat: " + tempLat + ", Lon: " + tempLng);
						tv_latlon.setTypeface(popInMedium);
					}

					iv_checkout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (AppUtil.isCheckinOutAllowed(getActivity())) {

								AppUtil.clearQRData();
								// When the restriction flag is "1", check-in goes through the
								// attendance restriction dialog. The callback dismisses that
								// dialog through the view's tag, which only happens when the tag
								// is a Dialog.
								if (SPref.getString("KEY_RESTRICTION_CHECKINOUT").equals("1")) {
									AppUtil.attendanceRestriction(getActivity(), new View.OnClickListener() {
										@Override
										public void onClick(View view) {
											handleSelfReportPlaceCheckInClick(placeXDetail);
											if (view.getTag() != null && view.getTag() instanceof Dialog) {
												((Dialog) view.getTag()).dismiss();
											}
										}
									});
								} else {
									handleSelfReportPlaceCheckInClick(placeXDetail);
								}
							}
						}
					});

					iv_camera.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// A flag value of 0 shows a toast instead of opening the camera flow.
							if (SPref.getInt("IS_CHECKOUT_IMAGE_ENABLED") == 0) {
								CustomToast.showToast(getActivity(), getActivity().getString(R.string.checkOutImageRestriction));
							} else {
								handleSelfReportPlaceCameraClick(placeXDetail);
							}
						}
					});

					iv_call.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							handlePhoneCall(phoneNumber, null);
						}
					});

					iv_sms.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							handleSendSMS(phoneNumber, null);
						}
					});

					iv_mail.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							handleSendEmail("");
						}
					});

					iv_jiochat.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							handleJioChatClick();
						}
					});

					iv_whatsapp.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							handleWhatsAppClick(phoneNumber);
						}
					});

					iv_forms.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// A flag value of 0 shows a toast instead of opening forms. Otherwise
							// this place becomes mPlaceXObject again before the forms open.
							if (SPref.getInt("IS_CHECKOUT_FORM_ENABLED") == 0) {
								CustomToast.showToast(getActivity(), getActivity().getString(R.string.checkOutFormRestriction));
							} else {
								mPlaceXObject = placeXDetail;
								handleFormsClick(placeXDetail, 1);
							}
						}
					});

					iv_building.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							getNearbyBuildingDetails(tempLatLng);
						}
					});

					// The marker is changed only while the current search mode equals
					// GOOGLE_PLACES_SEARCH (3).
					if (currentSearch == GOOGLE_PLACES_SEARCH) {
						handleChangePlaceMarker(placeXDetail);
					}
				}
				// This runs after the type 2 block and clears the rows it added. A nearby-building
				// window therefore shows only the building rows below, with no action buttons.
				if (isFromNearbyBuilding) {
					ll_btns.setVisibility(View.GONE);
					divider.setVisibility(View.GONE);
					ll_secondary_data.removeAllViews();
					View row_1 = inflater.inflate(R.layout.store_info_row_for_map2, null);
					TextView icon_1 = (TextView) row_1.findViewById(R.id.ico_tv_name);
					TextView row_txt_1 = (TextView) row_1.findViewById(R.id.tv_name);
					// Every building row reads the first entry of the static nearbyBuildingQuery
					// result. An empty result list throws here, and the outer catch then leaves
					// the window unattached.
					row_txt_1.setText("Nearby Building" + " : " + nearbyBuildingQuery.getNearbyBuildingReponse().getResult().get(0).getShopContactName());
					row_txt_1.setTypeface(popInMedium);

					icon_1.setVisibility(View.VISIBLE);
					icon_1.setText(getString(R.string.building));
					icon_1.setTextSize(12);
					icon_1.setTypeface(icomoon);
					ll_secondary_data.addView(row_1);

					View row_2 = inflater.inflate(R.layout.store_info_row_for_map2, null);
					TextView icon_2 = (TextView) row_2.findViewById(R.id.ico_tv_name);
					TextView row_txt_2 = (TextView) row_2.findViewById(R.id.tv_name);
					row_txt_2.setText("Society Complex Name" + " : " + nearbyBuildingQuery.getNearbyBuildingReponse().getResult().get(0).getSocietycomplexname());
					row_txt_2.setTypeface(popInMedium);

					icon_2.setVisibility(View.VISIBLE);
					icon_2.setText(getString(R.string.icon_info));
					icon_2.setTextSize(12);
					icon_2.setTypeface(icomoon);
					ll_secondary_data.addView(row_2);

					View row_3 = inflater.inflate(R.layout.store_info_row_for_map2, null);
					TextView icon_3 = (TextView) row_3.findViewById(R.id.ico_tv_name);
					TextView row_txt_3 = (TextView) row_3.findViewById(R.id.tv_name);
					row_txt_3.setText("Number Of Flats" + " : " + nearbyBuildingQuery.getNearbyBuildingReponse().getResult().get(0).getNumberofflats());
					row_txt_3.setTypeface(popInMedium);
					icon_3.setVisibility(View.VISIBLE);
					icon_3.setText(getString(R.string.icon_info));
					icon_3.setTextSize(12);
					icon_3.setTypeface(icomoon);
					ll_secondary_data.addView(row_3);

					View row_4 = inflater.inflate(R.layout.store_info_row_for_map2, null);
					TextView icon_4 = (TextView) row_4.findViewById(R.id.ico_tv_name);
					TextView row_txt_4 = (TextView) row_4.findViewById(R.id.tv_name);
					row_txt_4.setText("Jio Center Name" + " : " + nearbyBuildingQuery.getNearbyBuildingReponse().getResult().get(0).getJiocentername());
					row_txt_4.setTypeface(popInMedium);
					icon_4.setVisibility(View.VISIBLE);
					icon_4.setText(getString(R.string.icon_info));
					icon_4.setTextSize(12);
					icon_4.setTypeface(icomoon);
					ll_secondary_data.addView(row_4);

					View row_5 = inflater.inflate(R.layout.store_info_row_for_map2, null);
					TextView icon_5 = (TextView) row_5.findViewById(R.id.ico_tv_name);
					TextView row_txt_5 = (TextView) row_5.findViewById(R.id.tv_name);
					// This label is followed by a space only, unlike the " : " separator used in
					// the other rows.
					row_txt_5.setText("JC Code" + " " + nearbyBuildingQuery.getNearbyBuildingReponse().getResult().get(0).getJcCode());
					row_txt_5.setTypeface(popInMedium);
					icon_5.setVisibility(View.VISIBLE);
					icon_5.setText(getString(R.string.icon_info));
					icon_5.setTextSize(12);
					icon_5.setTypeface(icomoon);
					ll_secondary_data.addView(row_5);

					View row_6 = inflater.inflate(R.layout.store_info_row_for_map2, null);
					TextView icon_6 = (TextView) row_6.findViewById(R.id.ico_tv_name);
					TextView row_txt_6 = (TextView) row_6.findViewById(R.id.tv_name);
					row_txt_6.setText("Partner PRM ID" + " : " + nearbyBuildingQuery.getNearbyBuildingReponse().getResult().get(0).getPartnerPrmId());
					row_txt_6.setTypeface(popInMedium);
					icon_6.setVisibility(View.VISIBLE);
					icon_6.setText(getString(R.string.icon_info));
					icon_6.setTextSize(12);
					icon_6.setTypeface(icomoon);
					ll_secondary_data.addView(row_6);

					View row_9 = inflater.inflate(R.layout.store_info_row_for_map2, null);
					TextView icon_9 = (TextView) row_9.findViewById(R.id.ico_tv_name);
					TextView row_txt_9 = (TextView) row_9.findViewById(R.id.tv_name);
					row_txt_9.setText("JC SAP ID" + " :  " + nearbyBuildingQuery.getNearbyBuildingReponse().getResult().get(0).getJcSapId());
					row_txt_9.setTypeface(popInMedium);
					icon_9.setVisibility(View.VISIBLE);
					icon_9.setText(getString(R.string.icon_info));
					icon_9.setTextSize(12);
					icon_9.setTypeface(icomoon);
					ll_secondary_data.addView(row_9);

					View row_10 = inflater.inflate(R.layout.store_info_row_for_map2, null);
					TextView icon_10 = (TextView) row_10.findViewById(R.id.ico_tv_name);
					TextView row_txt_10 = (TextView) row_10.findViewById(R.id.tv_name);
					row_txt_10.setText("Address" + " : " + nearbyBuildingQuery.getNearbyBuildingReponse().getResult().get(0).getFullAddress());
					row_txt_10.setTypeface(popInMedium);
					icon_10.setVisibility(View.VISIBLE);
					icon_10.setText(getString(R.string.icon_info));
					icon_10.setTextSize(12);
					icon_10.setTypeface(icomoon);
					ll_secondary_data.addView(row_10);

					View row_11 = inflater.inflate(R.layout.store_info_row_for_map2, null);
					TextView icon_11 = (TextView) row_11.findViewById(R.id.ico_tv_name);
					TextView row_txt_11 = (TextView) row_11.findViewById(R.id.tv_name);
					row_txt_11.setText("City" + " : " + nearbyBuildingQuery.getNearbyBuildingReponse().getResult().get(0).getCity());
					row_txt_11.setTypeface(popInMedium);
					icon_11.setVisibility(View.VISIBLE);
					icon_11.setText(getString(R.string.icon_info));
					icon_11.setTextSize(12);
					icon_11.setTypeface(icomoon);
					ll_secondary_data.addView(row_11);

					View row_12 = inflater.inflate(R.layout.store_info_row_for_map2, null);
					TextView icon_12 = (TextView) row_12.findViewById(R.id.ico_tv_name);
					TextView row_txt_12 = (TextView) row_12.findViewById(R.id.tv_name);
					row_txt_12.setText("District Name" + " : " + nearbyBuildingQuery.getNearbyBuildingReponse().getResult().get(0).getDistrictname());
					row_txt_12.setTypeface(popInMedium);
					icon_12.setVisibility(View.VISIBLE);
					icon_12.setText(getString(R.string.icon_info));
					icon_12.setTextSize(12);
					icon_12.setTypeface(icomoon);
					ll_secondary_data.addView(row_12);

					View row_13 = inflater.inflate(R.layout.store_info_row_for_map2, null);
					TextView icon_13 = (TextView) row_13.findViewById(R.id.ico_tv_name);
					TextView row_txt_13 = (TextView) row_13.findViewById(R.id.tv_name);
					row_txt_13.setText("State" + " : " + nearbyBuildingQuery.getNearbyBuildingReponse().getResult().get(0).getState());
					row_txt_13.setTypeface(popInMedium);
					icon_13.setVisibility(View.VISIBLE);
					icon_13.setText(getString(R.string.icon_info));
					icon_13.setTextSize(12);
					icon_13.setTypeface(icomoon);
					ll_secondary_data.addView(row_13);

					View row_14 = inflater.inflate(R.layout.store_info_row_for_map2, null);
					TextView icon_14 = (TextView) row_14.findViewById(R.id.ico_tv_name);
					TextView row_txt_14 = (TextView) row_14.findViewById(R.id.tv_name);
					row_txt_14.setText("Building Class" + " : " + nearbyBuildingQuery.getNearbyBuildingReponse().getResult().get(0).getBldgclass());
					row_txt_14.setTypeface(popInMedium);
					icon_14.setVisibility(View.VISIBLE);
					icon_14.setText(getString(R.string.icon_info));
					icon_14.setTextSize(12);
					icon_14.setTypeface(icomoon);
					ll_secondary_data.addView(row_14);

					View row_15 = inflater.inflate(R.layout.store_info_row_for_map2, null);
					TextView icon_15 = (TextView) row_15.findViewById(R.id.ico_tv_name);
					TextView row_txt_15 = (TextView) row_15.findViewById(R.id.tv_name);
					row_txt_15.setText("Building Category" + " : " + nearbyBuildingQuery.getNearbyBuildingReponse().getResult().get(0).getBldgcategory());
					row_txt_15.setTypeface(popInMedium);
					icon_15.setVisibility(View.VISIBLE);
					icon_15.setText(getString(R.string.icon_info));
					icon_15.setTextSize(12);
					icon_15.setTypeface(icomoon);
					ll_secondary_data.addView(row_15);

					View row_16 = inflater.inflate(R.layout.store_info_row_for_map2, null);
					TextView icon_16 = (TextView) row_16.findViewById(R.id.ico_tv_name);
					TextView row_txt_16 = (TextView) row_16.findViewById(R.id.tv_name);
					row_txt_16.setText("Building Type" + " : " + nearbyBuildingQuery.getNearbyBuildingReponse().getResult().get(0).getBldgtype());
					row_txt_16.setTypeface(popInMedium);
					icon_16.setVisibility(View.VISIBLE);
					icon_16.setText(getString(R.string.icon_info));
					icon_16.setTextSize(12);
					icon_16.setTypeface(icomoon);
					ll_secondary_data.addView(row_16);

					View row_17 = inflater.inflate(R.layout.store_info_row_for_map2, null);
					TextView icon_17 = (TextView) row_17.findViewById(R.id.ico_tv_name);
					TextView row_txt_17 = (TextView) row_17.findViewById(R.id.tv_name);
					row_txt_17.setText("Building Sub-Type" + " : " + nearbyBuildingQuery.getNearbyBuildingReponse().getResult().get(0).getBldgsubtype());
					row_txt_17.setTypeface(popInMedium);
					icon_17.setVisibility(View.VISIBLE);
					icon_17.setText(getString(R.string.icon_info));
					icon_17.setTextSize(12);
					icon_17.setTypeface(icomoon);
					ll_secondary_data.addView(row_17);

					View row_18 = inflater.inflate(R.layout.store_info_row_for_map2, null);
					TextView icon_18 = (TextView) row_18.findViewById(R.id.ico_tv_name);
					TextView row_txt_18 = (TextView) row_18.findViewById(R.id.tv_name);
					row_txt_18.setText("RFS Status" + " : " + nearbyBuildingQuery.getNearbyBuildingReponse().getResult().get(0).getRfsstate());
					row_txt_18.setTypeface(popInMedium);
					icon_18.setVisibility(View.VISIBLE);
					icon_18.setText(getString(R.string.icon_info));
					icon_18.setTextSize(12);
					icon_18.setTypeface(icomoon);
					ll_secondary_data.addView(row_18);


				} else {
					nearby_building.setVisibility(View.GONE);
				}
				// The close button reuses the fragment-wide click listener instead of a listener
				// made for this window.
				iv_close.setOnClickListener(mcurrentLocationItemClick);

				if (info_window_view != null) {
					// Removes any earlier window before adding this one, so the container holds
					// only one info window at a time.
					ll_store_info_root.removeAllViews();
					ll_store_info_root.addView(info_window_view);
					ll_store_info_root.setVisibility(View.VISIBLE);
				}
			} else {
				mLocationObj = (StoreVisitRecord) baseBean;
				createLocationInfoWindowView(type, mLocationObj);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.i(TAG, "Exception is : " + e);
		}
	}
}
