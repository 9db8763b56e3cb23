/*
 * Backs a list of places with two lists: mFilterList holds the full set and is the source for
 * searches, while selfReportInStores holds the rows actually shown and is rebuilt by filter().
 * Each row shows name, distance and address, plus check-in, check-out, camera, forms and building
 * buttons whose taps go to a PlaceListListener along with the place at that row. A more button
 * expands or collapses a panel of extra buttons with staggered fade-ins, and each position's state
 * is kept in isHiddenViewVisible. updatePoBDataChanged loads each place's stored images from the
 * database, and a row's button set depends on the place's status and whether it has images.
 */
package reliance.jiobeatplannerx.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.database.DbTable;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.GeoUtils;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.TextBitmapDrawable;

public class PlaceListAdapter extends BaseAdapter {
	/**
	 * Implemented by the hosting screen; each method receives the place of the row whose button or
	 * body was tapped.
	 */
	public interface PlaceListListener {
		void placeCheckInButtonClick(PlaceResult mValue);
		void placeCheckOutButtonClick(PlaceResult mValue);
		void onFormsButtonClick(PlaceResult mValue);
		void onBuildingButtonClick(PlaceResult mValue);
		void onCameraButtonClick(PlaceResult mValue);
		void onCameraSelectedButtonClick(PlaceResult mValue);
		void onListItemClickListener(PlaceResult value);
	}

	/**
	 * The caller's own list, not a copy: filter() and addUpdatedPlaceList() clear and refill it in
	 * place, so the caller sees the same contents as the rows.
	 */
	ArrayList<PlaceResult> selfReportInStores;
	/**
	 * The full set that filter() searches, kept separate so that a later empty query can undo a
	 * narrowing search.
	 */
	ArrayList<PlaceResult> mFilterList;
	Context mContext;
	private TextBitmapDrawable marker		 = null;
	private TextBitmapDrawable distanceMarker = null;
	private Typeface robotoBold;
	private Typeface popInSemiBold;
	private Typeface popInMedium;
	private Typeface robotoRegular;

	PlaceListListener selfReportInListAdapterListeners;
	/**
	 * One expanded or collapsed flag per row position, sized from the list given to the
	 * constructor or to addUpdatedPlaceList, and again by filter().
	 */
	private boolean[] isHiddenViewVisible;

	/**
	 * Constructor for Adapter
	 * @param context
	 *            Context to be used
	 * @param list
	 *            Array of self Report in stores{@link PlaceResult}
	 */

	public PlaceListAdapter(Context context, ArrayList<PlaceResult> list,
							PlaceListListener selfReportInListAdapterListeners) {
		this.selfReportInStores = list;
		this.mContext = context;
		this.selfReportInListAdapterListeners = selfReportInListAdapterListeners;
		robotoBold = AppUtil.getOpenSansBoldTypeface(mContext);
		robotoRegular = AppUtil.getCnnSansThinTypeface(mContext);
		popInSemiBold = AppUtil.getCnnPoppinsSemiBold(mContext);
		popInMedium = AppUtil.getCnnPoppinsMedium(mContext);
		mFilterList = new ArrayList<PlaceResult>();
		mFilterList.addAll(list);

		// Every row starts collapsed.
		isHiddenViewVisible = new boolean[list.size()];

		marker = new TextBitmapDrawable(mContext,
				AppUtil.getIcomoonTypeface(mContext), R.string.marker);
		marker.setSizeDP(mContext, 12);
		marker.setColor(mContext.getResources().getColor(R.color.white));
		// Runs after mFilterList is filled; both lists hold the same PlaceResult objects, so the
		// loaded image lists are also seen by getView.
		updatePoBDataChanged();
		distanceMarker = new TextBitmapDrawable(mContext,
				AppUtil.getIcomoonTypeface(mContext), R.string.dist);
		distanceMarker.setSizeDP(mContext, 12);
		distanceMarker
				.setColor(mContext.getResources().getColor(R.color.white));
	}

	/**
	 * Holds the row's child views in the row's tag so that a recycled row skips the findViewById
	 * lookups.
	 */
	public class PlaceListViewHolder {
		LinearLayout ll_store_item_main_view_srp, checkInLL, checkOutLL,
				callLL, cameraLL, cameraSelectedLL,ll_hiddenBtnView;
		ImageView placeImageView,riv_store_sequence_srp,callBtn,
		checkInBtn,checkOutBtn,cameraBtn,cameraSelectedBtn,messageBtn,jioChat,whatsapp,moreBtn,lessBtn,forms,building;
		TextView nameText, distanceTextView, addressText,tv_image,
		tv_channel_sequence_srp,tv_lat_lng_onlistiew_srp;
		LinearLayout ll_listview_item_srp;
	}


	/**
	 * Builds the Places photo URL for the first photo of the given place
	 * 
	 * @param value
	 *            {@link PlaceResult}
	 * @return the photo URL, or an empty string if the place has no photos
	 */

	private String createPlacePhotoURL(PlaceResult value, int maxWidhtHeight) {
		// Example: a place whose first photo reference is R, with maxWidhtHeight 300, gives the
		// photo endpoint followed by "?&photoreference=R&maxwidth=300"; only the first photo is
		// ever used.
		StringBuilder urlString = new StringBuilder("https://maps.googleapis.com/maps/api/place");
		urlString.append("/photo?");

		if (value.photos != null && value.photos.size() > 0) {
			urlString.append("&photoreference="
					+ value.photos.get(0).photo_reference);
		} else {
			return "";
		}
		urlString.append("&maxwidth=" + maxWidhtHeight);
		return urlString.toString();
	}

	/**
	 * Returns only the vicinity, which can be null; in that case getView shows the formatted
	 * address and filter() skips the address match.
	 */
	private String getAddressLocFormattedString(PlaceResult value) {
		String str = "";
		str = value.getVicinity();
		return str;
	}

	private String getLocationDetail(PlaceResult value) {

		// Builds text such as "lat/lon: (1.5,2.5)" from the geometry's location.
		PlaceResult.LatLng2 loc = value.getGeometry().getLocation();
		StringBuilder locationSB = new StringBuilder("lat/lon: ");
		locationSB.append("(" + loc.getLat() + "," + loc.getLng() + ")");
		return locationSB.toString();
	}

	private String nearDistance(PlaceResult value) {

		// The int cast cuts the stored distance to whole units before GeoUtils formats it, so
		// 152.9 is formatted as 152.
		double distance = value.distance;
		return GeoUtils.showDistance((int) distance);
	}

	public void addUpdatedPlaceList(ArrayList<PlaceResult> list) {
		// A null or empty list is ignored, and the current rows stay as they are.
		if (list == null || list.size() == 0) {
			// no place found;
			return;
		}
		// The copy comes first because the caller may pass the very list held in
		// selfReportInStores; clearing that list before copying would lose the new data.
		ArrayList<PlaceResult> temp = new ArrayList<PlaceResult>();
		temp.addAll(list);
		selfReportInStores.clear();
		mFilterList.clear();
		selfReportInStores.addAll(temp);
		mFilterList.addAll(temp);
		isHiddenViewVisible = new boolean[temp.size()];
		// Only the search source is sorted, by PlaceResult's natural order; the shown list keeps
		// the given order until filter() rebuilds it from mFilterList.
		Collections.sort(mFilterList); // set sorted data for filter
		// Reloads stored images for the new places before the rows are redrawn.
		updatePoBDataChanged();
		notifyDataSetChanged();
	}

	public void filter(String charText) {
		// Matching ignores case using the default locale, and an empty query restores every place
		// from mFilterList.
		charText = charText.toLowerCase(Locale.getDefault());
		selfReportInStores.clear();
		if (charText.length() == 0) {
			for (PlaceResult s : mFilterList) {
				selfReportInStores.add(s);
			}
		} else {
			for (PlaceResult s : mFilterList) {
				String name = s.getName();
				String address = getAddressLocFormattedString(s);
				String distance = nearDistance(s);

				// A place matches when its name, its formatted distance text or its vicinity
				// contains the query; for example "mall" matches a place named "City Mall".
				if ((name != null && name.toLowerCase(Locale.getDefault())
						.contains(charText))
						|| (distance != null && distance.toLowerCase(
						Locale.getDefault()).contains(
						charText))
						|| (address != null && address.toLowerCase(
						Locale.getDefault()).contains(
						charText))) {
					selfReportInStores.add(s);
				}
			}
		}
		// The flags are reallocated to the new row count, so every row is collapsed after each
		// search.
		isHiddenViewVisible = new boolean[selfReportInStores.size()];
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return selfReportInStores.size();
	}

	@Override
	public Object getItem(int position) {
		return selfReportInStores.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unused")
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		try {
			 PlaceListViewHolder mViewHolder = null;
			if (convertView == null) {
				mViewHolder = new PlaceListViewHolder();
				LayoutInflater inflater = LayoutInflater.from(mContext);
				view = inflater.inflate(R.layout.self_checkin_places_list_new, null);
				mViewHolder.ll_listview_item_srp = (LinearLayout) view.findViewById(R.id.ll_listview_item_srp);
				mViewHolder.nameText = (TextView) view.findViewById(R.id.tv_place_name_srp);
				mViewHolder.nameText.setTypeface(popInSemiBold);
				mViewHolder.tv_image = (TextView) view.findViewById(R.id.tv_image);
				mViewHolder.tv_image.setTypeface(popInMedium);
				mViewHolder.distanceTextView = (TextView) view.findViewById(R.id.tv_distance_srp);
				mViewHolder.distanceTextView.setTypeface(popInMedium);
				mViewHolder.addressText = (TextView) view.findViewById(R.id.tv_full_address_srp);
				mViewHolder.addressText.setTypeface(popInMedium);
				mViewHolder.tv_lat_lng_onlistiew_srp = (TextView) view.findViewById(R.id.tv_lat_lng_onlistiew_srp);
				mViewHolder.cameraBtn = (ImageView) view.findViewById(R.id.iv_camera_onlistiew_srp);
				mViewHolder.cameraSelectedBtn = (ImageView) view.findViewById(R.id.iv_camera_selected_onlistiew_srp);
				mViewHolder.checkInBtn = (ImageView) view.findViewById(R.id.iv_checkin_onlistiew_srp);
				mViewHolder.checkOutBtn = (ImageView) view.findViewById(R.id.iv_checkout_onlistiew_srp);
				mViewHolder.callBtn = (ImageView) view.findViewById(R.id.iv_call_onlistiew_srp);
				mViewHolder.messageBtn = (ImageView) view.findViewById(R.id.iv_sms_onlistiew_srp);
				mViewHolder.jioChat = (ImageView) view.findViewById(R.id.iv_jiochat_onlistiew_srp);
				mViewHolder.whatsapp = (ImageView) view.findViewById(R.id.iv_whatsapp_onlistiew_srp);
				mViewHolder.moreBtn = (ImageView) view.findViewById(R.id.moreBtn);
				mViewHolder.lessBtn = (ImageView) view.findViewById(R.id.lessBtn);
				mViewHolder.forms = (ImageView) view.findViewById(R.id.iv_forms);
				mViewHolder.building = (ImageView) view.findViewById(R.id.iv_building);
				mViewHolder.ll_hiddenBtnView = (LinearLayout) view.findViewById(R.id.ll_hiddenBtnView);
				view.setTag(mViewHolder);
			} else {
				view = convertView;
				mViewHolder = (PlaceListViewHolder) view.getTag();
			}
			// The saved state is applied again because a recycled row may have belonged to another
			// position; alpha is reset to 1 because a collapse animation leaves it at 0.
			if (isHiddenViewVisible[position]) {
				mViewHolder.ll_hiddenBtnView.setVisibility(View.VISIBLE);
				mViewHolder.ll_hiddenBtnView.setAlpha(1f);
				mViewHolder.moreBtn.setRotation(90f);
			} else {
				mViewHolder.ll_hiddenBtnView.setVisibility(View.INVISIBLE);
				mViewHolder.moreBtn.setRotation(0f);
			}
			// An effectively final copy so the click listener can reach this row's views.
			PlaceListViewHolder finalMViewHolder = mViewHolder;
			mViewHolder.moreBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The flag belongs to the position, not the view, so the state survives
					// recycling; it is read at tap time to choose between expanding and
					// collapsing.
					boolean isVisible = isHiddenViewVisible[position];
					isHiddenViewVisible[position] = !isVisible;

					// The arrow turns to 90 degrees when expanding and back to 0 when collapsing,
					// over 300 ms.
					float endRotation = isVisible ? 0f : 90f;

					v.animate()
							.rotation(endRotation)
							.setDuration(300)
							.setInterpolator(new AccelerateDecelerateInterpolator())
							.start();

					if (!isVisible) {
						finalMViewHolder.ll_hiddenBtnView.setVisibility(View.VISIBLE);
						finalMViewHolder.ll_hiddenBtnView.setAlpha(0f);
						finalMViewHolder.ll_hiddenBtnView
								.animate()
								.alpha(1f)
								.setDuration(300)
								.setInterpolator(new AccelerateDecelerateInterpolator())
								.start();
						// Stagger visibility for child views
						int childCount = finalMViewHolder.ll_hiddenBtnView.getChildCount();
						// Only children that are already visible take part, so buttons hidden by
						// the status logic stay hidden.
						List<View> visibleViews = new ArrayList<>();
						for (int i = 0; i < childCount; i++) {
							View child = finalMViewHolder.ll_hiddenBtnView.getChildAt(i);
							if (child != null && child.getVisibility() == View.VISIBLE) {
								visibleViews.add(child);
							}
						}
						int delay = 300; // ms
						// Children are walked from last to first, with delays growing by 300 ms:
						// with three visible children the third starts at 300 ms, the second at
						// 600 ms and the first at 900 ms, each fading in over 300 ms.
						for (int j = visibleViews.size() - 1; j >= 0; j--) {
							View child = visibleViews.get(j);
							child.setAlpha(0f);
							child.setVisibility(View.VISIBLE);
							int finalDelay = delay + ((visibleViews.size() - 1 - j) * 300);
							new Handler().postDelayed(() ->
									child.animate()
											.alpha(1f)
											.setDuration(300)
											.setInterpolator(new AccelerateDecelerateInterpolator())
											.start(), finalDelay);
						}
					} else {
						// Collapsing fades the whole panel out in 200 ms and only then makes it
						// INVISIBLE, so the space it takes stays reserved.
						finalMViewHolder.ll_hiddenBtnView
								.animate()
								.alpha(0f)
								.setDuration(200)
								.setInterpolator(new AccelerateDecelerateInterpolator())
								.withEndAction(() -> finalMViewHolder.ll_hiddenBtnView.setVisibility(View.INVISIBLE))
								.start();
					}
				}
			});
			// Each listener reads selfReportInStores at tap time using the position captured at
			// bind time, so the place sent is whatever sits at that index when the tap happens.
			mViewHolder.ll_listview_item_srp.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selfReportInListAdapterListeners.onListItemClickListener(selfReportInStores.get(position));
				}
			});

			mViewHolder.cameraBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selfReportInListAdapterListeners.onCameraButtonClick(selfReportInStores.get(position));
				}
			});

			mViewHolder.cameraSelectedBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selfReportInListAdapterListeners.onCameraSelectedButtonClick(selfReportInStores.get(position));
				}
			});

			mViewHolder.checkInBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selfReportInListAdapterListeners.placeCheckInButtonClick(selfReportInStores.get(position));
				}
			});

			mViewHolder.checkOutBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selfReportInListAdapterListeners.placeCheckOutButtonClick(selfReportInStores.get(position));
				}
			});

			mViewHolder.forms.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selfReportInListAdapterListeners.onFormsButtonClick(selfReportInStores.get(position));
				}
			});
			mViewHolder.building.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selfReportInListAdapterListeners.onBuildingButtonClick(selfReportInStores.get(position));
				}
			});
			final PlaceResult place = selfReportInStores.get(position);
			mViewHolder.nameText.setText(place.getName());


			// Places without a reference get a live distance from the last saved location, and the
			// distance stays 0 if no location is saved. Places with a reference use their stored
			// distance.
			if(place.getReference() == null){
				double lat = place.getGeometry().getLocation().getLat();
				double lng   = place.getGeometry().getLocation().getLng();

				LatLng place2Location = new LatLng(lat, lng);
				double currentLatitude = 0;
				double currentLongitude = 0;
				LatLng currentLatLng = null;

				if (SPref.getLastLocation(mContext, false, false) != null) {
					currentLatitude = SPref.getLastLocation(mContext, false, false).getLatitude();
					currentLongitude = SPref.getLastLocation(mContext, false, false).getLongitude();
					currentLatLng = new LatLng(currentLatitude, currentLongitude);
				}
				int distance = 0;
				if(currentLatLng != null){
					distance = (int) AppUtil.distanceBetween(currentLatLng, place2Location);
				}
				mViewHolder.distanceTextView.setText(GeoUtils.showDistance(distance));
			}else{
				mViewHolder.distanceTextView.setText(nearDistance(place));
			}


			String address = getAddressLocFormattedString(place);
			// Falls back to the formatted address when the vicinity is null.
			if (address == null) {
				mViewHolder.addressText.setText(place.getFormatted_address());
			} else {
				mViewHolder.addressText.setText(address);
			}

			String image_path = createPlacePhotoURL(place, 300);

			mViewHolder.tv_lat_lng_onlistiew_srp.setVisibility(View.GONE);


			mViewHolder.distanceTextView.setVisibility(View.VISIBLE);
			// Sizes are in sp, the default unit of TextView.setTextSize.
			mViewHolder.addressText.setTextSize(10);
			mViewHolder.distanceTextView.setTextSize(10);

			// Status 2 rows show check-out and forms in place of check-in, with the plain camera
			// button only while no images are saved. Other rows show check-in and show a camera
			// icon only when images already exist, in its selected form.
			if (place.getStatus() == 2) {
				mViewHolder.checkInBtn.setVisibility(View.GONE);
				mViewHolder.checkOutBtn.setVisibility(View.VISIBLE);
				mViewHolder.forms.setVisibility(View.VISIBLE);
				if(place.getImageList() != null &&  place.getImageList().size() != 0){
					mViewHolder.cameraBtn.setVisibility(View.GONE);
					mViewHolder.cameraSelectedBtn.setVisibility(View.VISIBLE);
				}else {
					mViewHolder.cameraBtn.setVisibility(View.VISIBLE);
					mViewHolder.cameraSelectedBtn.setVisibility(View.GONE);
				}

			} else {
				mViewHolder.checkInBtn.setVisibility(View.VISIBLE);
				mViewHolder.checkOutBtn.setVisibility(View.GONE);
				mViewHolder.forms.setVisibility(View.GONE);
				if(place.getImageList() != null &&  place.getImageList().size() != 0){
					mViewHolder.cameraBtn.setVisibility(View.GONE);
					mViewHolder.cameraSelectedBtn.setVisibility(View.VISIBLE);
				}else {
					mViewHolder.cameraBtn.setVisibility(View.GONE);
					mViewHolder.cameraSelectedBtn.setVisibility(View.GONE);
				}
			}
		}catch (OutOfMemoryError oom){
			oom.printStackTrace();
		}catch (Exception e){
			e.printStackTrace();
		}

		return view;
	}

	/**
	 * For each place in mFilterList, replaces its image list with the store image rows whose image
	 * type is 2, whose prmId is the place id and whose completion flag is 0. Status and
	 * verificationId must also match: status 2 uses the current place details' report id, any
	 * other status uses status 1 with id 0.
	 */
	public void updatePoBDataChanged() {
		try {
			for (PlaceResult place : mFilterList) {
				int status = 1;
				int verificationId = 0;
				if (place.getStatus() == 2) {
					status = 2;
					verificationId = SPref.getPlaceDetails().getReportId();
				}
				// Cleared first, so if the query throws, this place is left with no images rather
				// than the old ones; the catch below then ends the loop, and later places keep
				// their old lists.
				place.setImageList(null);
				String[] selectionArgs = {String.valueOf(2), String.valueOf(place.getPlace_id()), String.valueOf(status), String.valueOf(verificationId), String.valueOf(0)};
				place.setImageList(EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=? and status=? and verificationId=? and isCheckInOutCompleted=?", selectionArgs));
			}

		}catch (OutOfMemoryError oom){
			oom.printStackTrace();
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
