package reliance.jiobeatplannerx.ui;

import android.content.Intent;
import android.hardware.SensorEventListener;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import com.google.android.gms.maps.model.LatLng;
import java.util.ArrayList;
import maps.OnMapReadyCallback;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.StoreListAdapter;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.network.VisitActionRequest;
import reliance.jiobeatplannerx.beans.CheckInRule;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.database.DbTable;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FrRequestFactory;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

public class StoresListNMapActivity extends BaseActivity implements
		SensorEventListener, OnMapReadyCallback {
	private static final String TAG = StoresListNMapActivity.class
			.getSimpleName();

	private StoreListAdapter mStoreListAdapter;
	private BeatStore currentStoreInfo;
	public static CheckInRule checkInOutParamHolder;

	private View storeinfo_on_map;
	String transactionID;

	public void displayImage(BaseBean bean, boolean shouldCheckInDialogShow, boolean is_checkedOut) {

		// A flag of 0 skips image capture: refresh the list and the visible info panel, then go on
		// with the current store, not the passed bean.
		if(SPref.getInt("IS_CHECKOUT_IMAGE_ENABLED")==0){
			mStoreListAdapter.updateDataChanged();
			mStoreListAdapter.notifyDataSetChanged();
			if(storeinfo_on_map!=null && storeinfo_on_map.getVisibility()==View.VISIBLE){
				showStoreInfo(currentStoreInfo);
			}
			if (shouldCheckInDialogShow){
				performCheckInCheckOut(currentStoreInfo.getStatus(), true, true);
			}
		}else{
			BeatStore beatStore = (BeatStore) bean;
			Intent camIntent = new Intent(StoresListNMapActivity.this,
					ImageCaptureActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("KEY_IMAGE_TITLE",
					"Store Image");
			int min_count,max_count;
			String params[] = {"" + beatStore.getBeatPlanId(), "" + beatStore.getPartnerPrmId(), ""+beatStore.getStatus()};
			ArrayList<BeatImage> beatImages = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL,"beatId=? and prmId=? and status=?", params);
			if(beatImages == null || beatImages.size() == 0){
				beatImages = new ArrayList<>();
			}

			// Status 1 uses the check-in limits, any other status the check-out ones; a
			// non-numeric preference makes parseInt throw.
			if(beatStore.getStatus() == 1) {
				min_count = Integer.parseInt(SPref.getString("CHECK_IN_PLANNEDBEAT_IMAGE_MIN_COUNT"));
				max_count = Integer.parseInt(SPref.getString("CHECK_IN_PLANNEDBEAT_IMAGE_MAX_COUNT"));
			}else{
				min_count = Integer.parseInt(SPref.getString("CHECK_OUT_PLANNEDBEAT_IMAGE_MIN_COUNT"));
				max_count = Integer.parseInt(SPref.getString("CHECK_OUT_PLANNEDBEAT_IMAGE_MAX_COUNT"));
			}
			// A minimum of 0 needs no photo, so the camera is skipped.
			if(min_count == 0) {
				performCheckInCheckOut(beatStore.getStatus(), shouldCheckInDialogShow, true);
				return;
			}
			// The camera opens at once only when no image is stored yet.
			if(beatImages.size() > 0){
				bundle.putBoolean("KEY_START_CAMERA",false);
			}else{
				bundle.putBoolean("KEY_START_CAMERA",true);
			}
			// The default entry is added after the stored images, so it is always last.
			BeatImage addImage = new BeatImage();
			addImage.setImageType(1);
			addImage.setDefault(true);
			addImage.setBeatId(beatStore.getBeatPlanId());
			addImage.setPrmId(beatStore.getPartnerPrmId());
			addImage.setStatus(beatStore.getStatus());
			beatImages.add(addImage);
			bundle.putInt("KEY_MIN_IMAGE_COUNT", min_count);
			bundle.putInt("KEY_MAX_IMAGE_COUNT",max_count);
			bundle.putBoolean("KEY_SHOW_CHECKIN_DIALOG",shouldCheckInDialogShow);
			bundle.putSerializable("KEY_IMAGE_LIST", beatImages);
			camIntent.putExtras(bundle);
			startActivityForResult(camIntent, 40);
		}

	}

	public void generateQRValidationRequest(String qr) {

		VisitActionRequest request = new VisitActionRequest();
		// Only the CHECKIN type maps to 1; every other type is sent as 2.
		request.setActionType(checkInOutParamHolder.getType() == FrRequestFactory.CHECKIN ? 1 : 2);
		request.setEmployeeId(SPref.getString("EMPLOYEE_ID"));
		request.setNoofattempt(AppUtil.qrAttempts);
		request.setQrString(qr);
		request.setStoreId(currentStoreInfo.getPartnerPrmId());
		request.setStoreType(currentStoreInfo.getBeatStoreType());
		request.setVisitType(VisitActionRequest.VISIT_TYPE_BEAT);
		// A new transaction id is made on every call and kept in the field, so it always belongs
		// to the latest QR request.
		transactionID=BaseActivity.generateRandomCode();
		request.setTransactionId(transactionID);
		Log.v(TAG,"QR:  "+qr);
		// The QR text must carry storeId, orn, zone and timestamp tags; its storeId must match the current store
		if(qr.contains("<storeId>") && qr.contains("</storeId>") && qr.contains("<orn>") && qr.contains("</orn>") && qr.contains("<zone>") && qr.contains("</zone>") && qr.contains("<timestamp>") && qr.contains("</timestamp>")){
			// The +9 skips the 9 characters of "<storeId>", so "<storeId> 42 </storeId>" yields
			// "42" after trim, which must equal the store's partner PRM id exactly.
			if(qr.substring(qr.indexOf("<storeId>")+9,qr.indexOf("</storeId>")).trim().equals(currentStoreInfo.getPartnerPrmId())){
				SPref.setString("QR_TRANSACTION_STOREID",currentStoreInfo.getPartnerPrmId());
				EngineController.engObj.qrValidation(request);
			}else{
				Toast.makeText(this,getString(R.string.qr_fail2),Toast.LENGTH_LONG).show();
			}
		}else{
			Toast.makeText(this,getString(R.string.qr_fail1),Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Turns a duration into text, e.g. 3725000 ms gives "1 hr  2 min  5 sec"; hours wrap at 24,
	 * zero parts are left out, and 0 ms gives "".
	 */
	public String getMillisToString(long value) {
		long millis = value; // Input Number
		long seconds = (millis / 1000) % 60;
		long minutes = (millis / (1000 * 60)) % 60;
		long hours = (millis / (1000 * 60 * 60)) % 24;

		String time = String.format("%02d:%02d:%02d:%d", hours, minutes,
				seconds, millis);

		String sHr = "", sMin = "", sSec = "";
		if (hours > 0)
			sHr = hours + " hr ";

		if (minutes > 0)
			sMin = " " + minutes + " min ";

		if (seconds > 0)
			sSec = " " + seconds + " sec";

		String s = sHr + sMin + sSec;
		return s;
	}

	/**
	 * A null store is ignored without any message.
	 */
	public void handleCheckInCheckOut(BeatStore beatstore) {
		if (beatstore != null) {
			// With no last known location, nothing proceeds.
			Location location = SPref.getLastLocation(this, false, false);
			if(location==null)
			{
				CustomToast.showToast(this, this.getString(R.string.no_location));
				return;
			}
			Log.d(TAG, "lat- "
					+ location.getLatitude() + "lng "
					+ location.getLongitude());
			LatLng cur = new LatLng(
					location.getLatitude(),
					location.getLongitude());
			// NaN store coordinates stop the flow before any distance is computed.
			if(Double.isNaN(beatstore.getDefaultLat()) || Double.isNaN(beatstore.getDefaultLng())){
				CustomToast.showToast(this,"Store location is not available. Unable to check-in/out.");
				return;
			}
			LatLng target = new LatLng(beatstore.getDefaultLat(),beatstore.getDefaultLng());
			float DistanceAppUtil = AppUtil.distanceBetween(cur, target);
			Log.d(TAG, "Checkin distance- "+DistanceAppUtil);


			// Only store type 14 is held to a distance limit; every other type proceeds whatever
			// the distance.
			if(beatstore.getBeatStoreType()!=14) {
				proceedCheckin(beatstore);
				return;
			}else if (beatstore.getBeatStoreType()==14) {
				// The limit is inclusive: a distance equal to the radius, in meters, still passes.
				if (beatstore.getRadius() >= DistanceAppUtil) {

					proceedCheckin(beatstore);
					return;
				} else {
					CustomToast.showToast(this, "Your location is too far. You need to be within "+beatstore.getRadius()+" meters of the store to check-in/out.");
					return;
				}
			}

		}
	}
}
