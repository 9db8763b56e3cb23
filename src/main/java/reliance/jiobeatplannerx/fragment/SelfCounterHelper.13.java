package reliance.jiobeatplannerx.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.ImageCountSettings;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.database.DbTable;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.LocationSyncUtil;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

public class SelfCounterHelper extends Fragment implements
		SensorEventListener, DateSelectedListener, OnMapReadyCallback,
		TimeSelectionListener {

	Context mContext = getActivity();

	boolean isEmployeeJFlag;
	private boolean mIsFromReCreateActivity;
	private EngineController baseEngObj;
	private Resources mResources;
	private SensorManager mSensorMgr;

	private TextView tv_googlemaptype, tv_traffic,tv_building_layer_enable_disable,
			sortingTV;
	private TouchableMapFragment mapFragment;
	private PlaceResult mPlaceXObject;
	private PlannerStore mChannelObject;
	private StoreVisitRecord mLocationObj;
	private Animation zoomin, zoomout, move_up, move_down;

	/**
	 * When both numbers are valid, a chooser dialog with both entries is shown. When only one is
	 * valid, it is dialled directly, with the primary number tried first. The invalid toast covers
	 * both numbers being empty and neither being valid.
	 */
	private void handlePhoneCall(String primPhoneStr, String teriPhoneStr) {

		if (TextUtils.isEmpty(primPhoneStr)
				&& TextUtils.isEmpty(teriPhoneStr)) {
			CustomToast.showToast(getActivity(),
					getString(R.string.number_invalid));

		} else {

			if (AppUtil.isValidPhone(primPhoneStr)
					&& AppUtil.isValidPhone(teriPhoneStr)) {
				HashMap<String, String> nameNmberMap = new HashMap<String, String>(
						1);
				nameNmberMap.put(getString(R.string.store_contact), teriPhoneStr);
				nameNmberMap.put(getString(R.string.mgr), primPhoneStr);
				callSMSDialog(getActivity(), 3, R.drawable.call,
						getString(R.string.call_to), nameNmberMap);
			} else {
				if (AppUtil.isValidPhone(primPhoneStr)) {
					makePhoneCall(primPhoneStr);
				} else if (AppUtil.isValidPhone(teriPhoneStr)) {
					makePhoneCall(teriPhoneStr);
				} else {
					CustomToast.showToast(getActivity(),
							getString(R.string.number_invalid));
				}
			}
		}
	}

	/**
	 * Same rules as calling: both valid opens a chooser, one valid sends directly with the primary
	 * number first, and otherwise a toast is shown.
	 */
	private void handleSendSMS(String primPhoneStr, String liners_phone_string) {

		if (TextUtils.isEmpty(primPhoneStr)
				&& TextUtils.isEmpty(liners_phone_string)) {

			CustomToast.showToast(getActivity(), "No number details found.");
		} else {

			if (AppUtil.isValidPhone(primPhoneStr)
					&& AppUtil.isValidPhone(liners_phone_string)) {
				HashMap<String, String> nameNmberMap = new HashMap<String, String>(
						1);
				nameNmberMap.put(getString(R.string.store_contact), liners_phone_string);
				nameNmberMap.put(getString(R.string.mgr), primPhoneStr);
				callSMSDialog(getActivity(), 4, R.drawable.send_sms1,
						getString(R.string.sms_to), nameNmberMap);
			} else {
				if (AppUtil.isValidPhone(primPhoneStr)) {
					AppUtil.sendSMS(getActivity(), primPhoneStr);
				} else if (AppUtil.isValidPhone(liners_phone_string)) {
					AppUtil.sendSMS(getActivity(), liners_phone_string);
				} else {

					CustomToast.showToast(getActivity(),
							"Invalid number details found.");
				}

			}
		}
	}

	/**
	 * The number is appended to the URL as given, so it must already carry the country code and
	 * have no characters that need encoding.
	 */
	private void handleWhatsAppClick(String mPhoneNumberWithCountryCode) {
		String url = "https://api.whatsapp.com/send?phone="
				+ mPhoneNumberWithCountryCode;
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}


	/**
	 * An empty address and a malformed address both show the same invalid-email toast.
	 */
	private void handleSendEmail(String email) {
		if (TextUtils.isEmpty(email)) {
			CustomToast.showToast(getActivity(),
					getString(R.string.invalid_email));
		} else {
			if (AppUtil.isValidMail(email)) {
				AppUtil.sendMail(getActivity(), email, "", "");
			} else {
				CustomToast.showToast(getActivity(),
						getString(R.string.invalid_email));
			}
		}
	}



	/**
	 * Fused location is started before any distance is read, so the check-in and check-out
	 * decisions below use a fresh fix.
	 */
	private void handleSelfReportPlaceCheckInClick(PlaceResult placeResultObj) {
		EngineController.getInstance().startFusedLocationService(getActivity());
		this.mPlaceXObject = placeResultObj;
		PlaceResult checkedInPlaceObj = getCheckedInPlaceDetailObject();
		String masterPlaceId = this.mPlaceXObject.getPlace_id();
		ImageCountSettings imageCountSetting = getSelfReportImageCountObject();
		int status = this.mPlaceXObject.getStatus();

		// Status 2 means the place is checked in, so this branch runs check-out. Any other status
		// runs check-in, which is refused while another place is still checked in.
		if (status == 2) {

			// Inserting the prefix gives "imageType=? and prmId=? and status=?". The args must
			// follow that order: image type 2, the place id, then status 2 for check-out images.
			StringBuilder whereClause = new StringBuilder(
					" and prmId=? and status=?");
			whereClause.insert(0, "imageType=?");
			String[] args = new String[3];
			args[0] = "" + 2;
			args[1] = "" + masterPlaceId;
			args[2] = "" + 2;
			ArrayList<BeatImage> imageBeanList = EngineController
					.getInstance().dbObj.getStoreImageBeanList(
							DbTable.STORE_IMAGE_DETAIL, whereClause.toString(),
							args);
			int placeImageCount[] = new int[2];
			placeImageCount[0] = imageCountSetting.getPlaceImageCount()
					.getPlaceCheckOutMinImageCount();
			placeImageCount[1] = imageCountSetting.getPlaceImageCount()
					.getPlaceCheckOutMaxImageCount();

			boolean isInside = false;
			// No images yet sends the user to image capture first. Fewer than the minimum blocks
			// check-out. At or above the minimum goes on to the pre-check-out step.
			if (imageBeanList.size() == 0) {
				int distance = 0;
				distance = distanceCheck(new LatLng(this.mPlaceXObject
						.getGeometry().getLocation().getLat(),
						this.mPlaceXObject.getGeometry().getLocation().getLng()));

				isInside = (distance <= AppUtil.getMinimumInsideRadius(
						1, "", "") ? true : false);
				checkFRPreCheckoutImage(this.mPlaceXObject, true,
						1,
						isInside);
			} else if (imageBeanList.size() != 0
					&& imageBeanList.size() < placeImageCount[0]) {

				CustomToast.showCustomErrorToast(getActivity(),
						"Minimum " + placeImageCount[0] + " image is required.",
						false);
			} else {
				int distance = 0;
				distance = distanceCheck(new LatLng(this.mPlaceXObject
						.getGeometry().getLocation().getLat(),
						this.mPlaceXObject.getGeometry().getLocation().getLng()));
				isInside = (distance <= AppUtil
						.getMinimumInsideRadius(1,
								"", "") ? true : false);
				checkFRPreCheckout(isInside, distance, this.mPlaceXObject,
						1,
						false);
			}
		} else {
			if (checkedInPlaceObj != null) {
				CustomToast.showToast(getActivity(),
						"You are already Checked-In at place "
								+ checkedInPlaceObj.getName());
				return;
			}

			// The distance is measured from the last stored location, not from a new reading.
			LatLng here = new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(),
					SPref.getLastLocation(mContext, false, false).getLongitude());
			int distance = 0;
			distance = (int) AppUtil.distanceBetween(new LatLng(
					this.mPlaceXObject.getGeometry().getLocation().getLat(),
					this.mPlaceXObject.getGeometry().getLocation().getLng()),
					here);
			// The limit is inclusive. With KEY_MIN_DIST_INOUT_PLACES at 100, a distance of 100
			// passes and 101 is refused.
			if (!(distance <= SPref
					.getInt("KEY_MIN_DIST_INOUT_PLACES"))) {
				CustomToast.showToast(
						getActivity(),
						getString(R.string.place_outside_checkinout_radius_1)
								+ " "
								+ SPref.getInt("KEY_MIN_DIST_INOUT_PLACES")
								+ getString(R.string.place_outside_checkinout_radius_2));
				return;
			}

			StringBuilder whereClause = new StringBuilder(
					" and prmId=? and status=?");
			whereClause.insert(0, "imageType=?");
			String[] args = new String[3];
			args[0] = "" + 2;
			args[1] = "" + masterPlaceId;
			// Status 1 selects check-in images, unlike the status 2 used on the check-out path.
			args[2] = "" + 1;
			ArrayList<BeatImage> imageBeanList = EngineController
					.getInstance().dbObj.getStoreImageBeanList(
							DbTable.STORE_IMAGE_DETAIL, whereClause.toString(),
							args);
			int placeImageCount[] = new int[2];
			placeImageCount[0] = imageCountSetting.getPlaceImageCount()
					.getPlaceCheckInMinImageCount();
			placeImageCount[1] = imageCountSetting.getPlaceImageCount()
					.getPlaceCheckInMaxImageCount();

			if (imageBeanList.size() == 0) {
				displayImage(this.mPlaceXObject, true,
						1);
			} else if (imageBeanList.size() != 0
					&& imageBeanList.size() < placeImageCount[0]) {
				CustomToast.showCustomErrorToast(getActivity(),
						"Minimum " + placeImageCount[0] + " image is required.",
						false);
			} else {
				// Check-in only gets here after passing the KEY_MIN_DIST_INOUT_PLACES gate above.
				// isInside is judged separately against the type-1 inside radius.
				boolean isInside = (distance <= AppUtil
						.getMinimumInsideRadius(1,
								"", "") ? true : false);
				checkFRPreCheckIn(isInside, distance, this.mPlaceXObject,
						1,
						here);
			}

		}
	}

	private void handleSelfReportPlaceCheckOutClick(PlaceResult placeResultObj) {

		// Check-out stops here, with no further feedback, when check-in/out is not allowed.
		if (!AppUtil.isCheckinOutAllowed(getActivity())) {
			return;
		}

		this.mPlaceXObject = placeResultObj;

		if (this.mPlaceXObject != null) {

			// There is no status filter here, so any stored type-2 image for this place id counts.
			StringBuilder whereClause = new StringBuilder(
					" and prmId=?");
			whereClause.insert(0, "imageType=?");
			String[] args = new String[2];
			args[0] = "" + 2;
			args[1] = placeResultObj.getPlace_id();
			ArrayList<BeatImage> imageBeanList = EngineController.getInstance().dbObj
					.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL,
							whereClause.toString(), args);

			// a check-out image counts only if its file is still on disk
			boolean foundInDirectory = false;
			if (imageBeanList != null && imageBeanList.size() > 0) {
				for (BeatImage beatImage : imageBeanList) {
					String imagePath = beatImage.getImagePath();
					// new File(null) throws NullPointerException, so a record with no path is
					// skipped and the loop goes on to the next image.
					try {
						if (new File(imagePath).exists()) {
							foundInDirectory = true;
							break;
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}

			// A check-out image still on disk goes straight to the pre-check-out step; otherwise
			// the user is asked to capture a place image.
			if (foundInDirectory) {

				int distance = 0;
				distance = distanceCheck(new LatLng(this.mPlaceXObject
						.getGeometry().getLocation().getLat(),
						this.mPlaceXObject.getGeometry().getLocation().getLng()));

				boolean isInside = (distance <= AppUtil
						.getMinimumInsideRadius(1,
								"", "") ? true : false);
				checkFRPreCheckout(isInside, distance, this.mPlaceXObject,
						1,
						false);
			} else {
				openCaptureImageDialog(getString(R.string.capture_place_image),
						getString(R.string.take_place_image_msg),
						this.mPlaceXObject,
						1);
			}
		}

	}

	private void handleSelfReportPlaceCameraClick(PlaceResult object) {

		// A flag value of 1 means form configuration is still loading. An empty progress string
		// shows the failure message; otherwise the current progress is appended.
		if (SPref.getInt("IS_FORM_CONFIG_UPDATE_INPROGRESS") == 1) {
			if (EngineController.formsLoadProgress.equals("")) {
				Toast.makeText(getActivity(),
						getString(R.string.form_data_fail), Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(
						getActivity(),
						getString(R.string.form_data_downloading)
								+ EngineController.formsLoadProgress,
						Toast.LENGTH_SHORT).show();
			}
		} else {
			this.mPlaceXObject = object;
			displayImage(object, false,
					1);
		}
	}

	private void handlePlaceItemClick(PlaceResult object) {
		loadPlaceInfoWindow(object);
	}

	private boolean handleImageSaving(BeatImage imgObj) {

		try {

			ArrayList imageBeanList = new ArrayList();
			// The id is one past the last inserted id. If the last id is 41, this image gets 42.
			imgObj.setId(baseEngObj.dbObj
					.getLastInsertID(DbTable.STORE_IMAGE_DETAIL) + 1);
			imageBeanList.add(imgObj);
			// Returns the insert result. Any exception while assigning the id or inserting yields
			// false.
			return EngineController
					.getInstance()
					.dbObj
					.insertValuesIntoTable(DbTable.STORE_IMAGE_DETAIL,
							imageBeanList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	private void handlePoBReportInOutBtnClick(BaseBean object) {
		// From Android Q, background location is a separate permission. It is requested only when
		// the log sheet is enabled; without the log sheet, the click proceeds as before.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			if (ContextCompat.checkSelfPermission(getActivity(),
					Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED
					&& LocationSyncUtil.isLogSheetEnabled()) {
				// Request the permission
				showBackGroundLocationPermission();
			} else {
				proceedhandlePoBReportInOutBtnClick(object);
			}
		} else {
			proceedhandlePoBReportInOutBtnClick(object);
		}

	}

	private void handleJioLinkLeadCheckInOutBtnClick(PlannerStore object) {
		this.mChannelObject = object;
		PlannerStore checkedInObject = getCheckedInObject(this.mChannelObject
				.getType());
		int status = this.mChannelObject.getSelfReportStatus();

		if (status == 2) {
			popUpJioLinkLeadCheckOutAlert(this.mChannelObject, false);
		} else {
			// Only one lead of this type may be checked in at a time. A checked-in record without
			// a partner id does not block.
			if (checkedInObject != null
					&& checkedInObject.getPartnerPrmId() != null) {
				String leadName;

				// Example names: BA gives "Ravi Stores (P123)", CA gives "Asha Rao (P123)". When
				// the name is empty, or the type is anything else, only the partner id is shown.
				if (checkedInObject.getLeadtype().equalsIgnoreCase("BA")) {
					if (!TextUtils.isEmpty(checkedInObject
							.getShopContactName())) {
						leadName = checkedInObject.getShopContactName() + " ("
								+ checkedInObject.getPartnerPrmId() + ")";
					} else {
						leadName = checkedInObject.getPartnerPrmId();
					}
				} else if (checkedInObject.getLeadtype().equalsIgnoreCase("CA")) {
					if (!TextUtils.isEmpty(checkedInObject.getFirstname())) {
						leadName = checkedInObject.getFirstname();
						if (!TextUtils.isEmpty(checkedInObject.getLastname())) {
							leadName += " " + checkedInObject.getLastname();
						}
						leadName += " (" + checkedInObject.getPartnerPrmId()
								+ ")";
					} else {
						leadName = checkedInObject.getPartnerPrmId();
					}
				} else {
					leadName = checkedInObject.getPartnerPrmId();
				}
				CustomToast.showToast(getActivity(),
						"You are already Checked-In at lead " + leadName);
				return;
			}

			int distance = distanceCheck(new LatLng(
					this.mChannelObject.getLatitude(),
					this.mChannelObject.getLongitude()));
			// The lead's inside radius depends on type 17, its relationship type and its outlet
			// category.
			boolean isInside = (distance <= AppUtil.getMinimumInsideRadius(
					17, this.mChannelObject.getRelationshipType(), this.mChannelObject
							.getOutLetCategory()) ? true : false);
			popUpJioLinkLeadCheckInAlert(isInside, distance,
					this.mChannelObject);
		}
	}

	private void handleSelfReportLocationCheckInClick(StoreVisitRecord locObj) {

		this.mLocationObj = locObj;

		StoreVisitRecord selfCheckInRecordObj = SPref.getLocationDetails();
		ImageCountSettings imageCountSetting = getSelfReportImageCountObject();

		// This location check-out is also blocked while a form configuration update is in
		// progress.
		if (selfCheckInRecordObj != null) { // already
																	// checkin a
																	// location
																	// user need
																	// to
																	// checkout
																	// first.

			if (SPref.getInt("IS_FORM_CONFIG_UPDATE_INPROGRESS") == 1) {
				if (EngineController.formsLoadProgress.equals("")) {
					Toast.makeText(getActivity(),
							getString(R.string.form_data_fail),
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(
							getActivity(),
							getString(R.string.form_data_downloading)
									+ EngineController.formsLoadProgress,
							Toast.LENGTH_SHORT).show();
				}
				return;
			}

			// Location images use image type 8, and verificationId holds the open report id. The
			// args go in clause order: type 8, status 2, report id, then 0 for
			// isCheckInOutCompleted.
			StringBuilder whereClause = new StringBuilder(
					" and status=? and verificationId=? and isCheckInOutCompleted=?");
			whereClause.insert(0, "imageType=?");
			String[] args = new String[4];
			args[0] = "" + 8;
			args[1] = "" + 2;
			args[2] = "" + selfCheckInRecordObj.getReportId();
			args[3] = "" + 0;
			ArrayList<BeatImage> imageBeanList = EngineController
					.getInstance().dbObj.getStoreImageBeanList(
							DbTable.STORE_IMAGE_DETAIL, whereClause.toString(),
							args);
			int selfReportImageCount[] = new int[2];
			selfReportImageCount[0] = imageCountSetting
					.getLocationImageCount()
					.getLocationCheckOutMinImageCount();
			selfReportImageCount[1] = imageCountSetting
					.getLocationImageCount()
					.getLocationCheckOutMaxImageCount();

			if (imageBeanList.size() == 0) {
				int distance = 0;
				distance = distanceCheck(new LatLng(selfCheckInRecordObj
						.getLat(), selfCheckInRecordObj.getLon()));

				boolean isInside = (distance <= AppUtil.getMinimumInsideRadius(
						2, "", "") ? true
						: false);
				checkFRPreCheckoutImage(selfCheckInRecordObj, true,
						2,
						isInside);
			} else if (imageBeanList.size() != 0
					&& imageBeanList.size() < selfReportImageCount[0]) {
				CustomToast.showCustomErrorToast(getActivity(), "Minimum "
						+ selfReportImageCount[0] + " image is required.",
						false);
			} else {
				int distance = 0;
				distance = distanceCheck(new LatLng(selfCheckInRecordObj
						.getLat(), selfCheckInRecordObj.getLon()));
				boolean isInside = (distance <= AppUtil
						.getMinimumInsideRadius(
								2, "", "") ? true
						: false);
				checkFRPreCheckout(isInside, distance, selfCheckInRecordObj,
						2,
						false);
			}

		} else {

			// Before check-in no report exists, so check-in images are matched with status 1 and
			// verificationId "0".
			StringBuilder whereClause = new StringBuilder(
					" and status=? and verificationId=? and isCheckInOutCompleted=?");
			whereClause.insert(0, "imageType=?");
			String[] args = new String[4];
			args[0] = "" + 8;
			args[1] = "" + 1;
			args[2] = "0";
			args[3] = "0";
			ArrayList<BeatImage> imageBeanList = EngineController
					.getInstance().dbObj.getStoreImageBeanList(
							DbTable.STORE_IMAGE_DETAIL, whereClause.toString(),
							args);

			int selfReportImageCount[] = new int[2];
			selfReportImageCount[0] = imageCountSetting
					.getLocationImageCount()
					.getLocationCheckInMinImageCount();
			selfReportImageCount[1] = imageCountSetting
					.getLocationImageCount()
					.getLocationCheckInMaxImageCount();

			if (imageBeanList.size() == 0) {
				displayImage(mLocationObj, true,
						2);
			} else if (imageBeanList.size() != 0
					&& imageBeanList.size() < selfReportImageCount[0]) {
				CustomToast.showCustomErrorToast(getActivity(), "Minimum "
						+ selfReportImageCount[0] + " image is required.",
						false);
			} else {
				// Location check-in does not measure distance. Distance is passed as 0, and
				// isInside holds whenever the type-2 radius is not negative.
				boolean isInside = (AppUtil.getMinimumInsideRadius(
						2, "", "") >= 0 ? true
						: false);
				checkFRPreCheckIn(
						isInside,
						0,
						mLocationObj, 2,
						new LatLng(mLocationObj.getLat(), mLocationObj.getLon()));
			}
		}
	}

	private void handleSelfReportLocationCameraClick(StoreVisitRecord locObj) {

		this.displayImage(locObj, false,
				2);
	}

	private void handleJioLinkLeadSorting() {
		// The tag holds the current sort order, and the label names the order the next tap
		// switches to. A tag matching neither constant is passed on unchanged.
		int sortingType = (int) sortingTV.getTag();
		if (sortingType == R.integer.sort_by_distance) {
			sortingTV.setTag(R.integer.sort_by_datetime);
			sortingTV.setText("Sort By Distance");

			sortingType = R.integer.sort_by_datetime;
		} else if (sortingType == R.integer.sort_by_datetime) {
			sortingTV.setTag(R.integer.sort_by_distance);
			sortingTV.setText("Sort By Date");

			sortingType = R.integer.sort_by_distance;
		}
		setSortingEnableForJioLinkLeads(sortingType);

	}

	private void handleJioChatClick() {
		if (!AppUtil.isJioChatInstalled(getActivity())) {
			CustomToast.showToast(getActivity(),
					getString(R.string.jio_chat_not_installed));
		} else {
			if (!AppUtil.openJioChat(getActivity())) {
				CustomToast.showToast(getActivity(),
						getString(R.string.unable_to_open_jiochat));
			}
		}

	}

	/**
	 * Widgets must be initialised before initTag, because initTag writes tags on the map toggle
	 * TextViews. A non-null bundle marks a recreated activity.
	 */
	private void initCreate(Bundle bundle) {
		mResources = getResources();
		mapFragment = (TouchableMapFragment) getChildFragmentManager()
				.findFragmentById(R.id.map_dashBoard);
		mapFragment.getMapAsync(this);

		zoomin = AnimationUtils.loadAnimation(getActivity(),
				R.anim.cross_zoon_in);
		zoomout = AnimationUtils.loadAnimation(getActivity(),
				R.anim.cross_zoom_out);
		move_up = AnimationUtils.loadAnimation(getActivity(),
				R.anim.pin_move_up);
		move_down = AnimationUtils.loadAnimation(getActivity(),
				R.anim.pin_move_down);


		mSensorMgr = (SensorManager) getActivity().getSystemService(
				Context.SENSOR_SERVICE);
		isEmployeeJFlag = SPref.getBoolean("IS_EMPLOYEE_J_FLAG");
		initWidgets();

		initTag();

		if (bundle != null) {
			mIsFromReCreateActivity = true;
		}

		registerListener();
		setIcomoon();

		handleGoogleSearch();
		setTabs();

	}

	/**
	 * Initial map toggle state: traffic on, building layer off and shown in the disabled colour,
	 * map type tag 1.
	 */
	private void initTag() {
		tv_traffic.setTag(Boolean.TRUE);
		tv_building_layer_enable_disable.setTag(Boolean.FALSE);
		tv_building_layer_enable_disable.setTextColor(AppUtil.getColor(
				getActivity(), R.color.all));
		tv_googlemaptype.setTag(1);
	}

}
