package reliance.jiobeatplannerx.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.config.AppConstants;
import app.config.ErrorMessages;
import app.maps.parse.GeocodeParser;

import k4.c;
import k4.e;

import m4.i_2;

import org.json.JSONException;
import org.json.JSONObject;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.StoreListAdapter;
import reliance.jiobeatplannerx.adapter.GooglePlacesAdapter;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.BeatTrackingRecord;
import reliance.jiobeatplannerx.beans.GeoLocation;
import reliance.jiobeatplannerx.beans.network.BeanListResponse;
import reliance.jiobeatplannerx.beans.network.EmptyResponse;
import reliance.jiobeatplannerx.beans.network.PromotionWalletResponse;
import reliance.jiobeatplannerx.beans.network.GeocodeResponse;
import reliance.jiobeatplannerx.beans.network.LocationSearchResponse;
import reliance.jiobeatplannerx.beans.network.LocationStatusResponse;
import reliance.jiobeatplannerx.beans.network.ResultCodeResponse2;
import reliance.jiobeatplannerx.beans.network.VisitActionRequest;
import reliance.jiobeatplannerx.beans.network.QrStatusResponse;
import reliance.jiobeatplannerx.beans.network.EmptyStatusResponse2;
import reliance.jiobeatplannerx.beans.network.TextResultResponse;
import reliance.jiobeatplannerx.beans.network.VerifyCheckInRequest;
import reliance.jiobeatplannerx.beans.network.BeatActionRequest;
import reliance.jiobeatplannerx.beans.network.VerificationResponse;
import reliance.jiobeatplannerx.beans.network.TextResponse2;
import reliance.jiobeatplannerx.beans.network.StartStopResponse;
import reliance.jiobeatplannerx.beans.network.VisitCheckDetails;
import reliance.jiobeatplannerx.beans.network.ReminderValidityResponse;
import reliance.jiobeatplannerx.beans.network.VisitListResponse;
import reliance.jiobeatplannerx.beans.network.BeatCountResponse;
import reliance.jiobeatplannerx.beans.network.GeocodeResponse2;
import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.CheckInRule;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.database.DbTable;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FrRequestFactory;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * Screen that shows the stores of the current beat on a list and a map. It reacts to every engine
 * response for this screen in handleEvent. Check-in, check-out, verified check-in, QR validation
 * and beat start and stop all end there. Each of them writes the checked-in and running-beat keys
 * in SPref, which later responses read back.
 */
public class StoresListNMapActivity extends BaseActivity implements SensorEventListener, e {
	private static final String TAG = StoresListNMapActivity.class.getSimpleName();
	private i_2 searchMarker;
	private i_2 nearbyBuildingMarker;
	/**
	 * Compared with the incoming transaction id of every QR status response in case 240.
	 */
	String transactionID;
	public c googleMap;
	private TextView tv_beat_start_stop;
	private boolean mBeatStatusChanged;
	Context mContext;
	boolean isStarted;
	private Resources mResources;
	private boolean animateMap;
	private boolean isStoreSearch;
	private ListView lv_google_search;
	private GooglePlacesAdapter mPlacesSearchListAdapter;

	private RelativeLayout ll_google_search_view_root;
	private ArrayList<BeatTrackingRecord> mActualPlanList;
	private LinearLayout ll_store_info_root;
	private BeatStore currentStoreInfo;
	private  LinearLayout mask;
	private RelativeLayout rl_pinpoint;
	private LatLng myCurrentLatLng;
	private ArrayList<BeatStore> mStoreInfoList;
	private StoreListAdapter mStoreListAdapter;
	private ArrayList<BeatStore> currentStoreList;
	/**
	 * The last check-in request is kept so the boundary prompt after status 5050 can resend it
	 * with forced attendance.
	 */
	reliance.jiobeatplannerx.beans.network.CheckInRequest paramsCheckIn;
	/**
	 * The last check-out request is kept so the boundary prompt after status 5050 can resend it
	 * under key 9.
	 */
	VisitCheckDetails paramsCheckOut;
	/**
	 * The last verified check-in request is kept so the boundary prompt after status 5050 can
	 * resend it under key 26.
	 */
	VerifyCheckInRequest paramsVerifyCheckIn;
	/**
	 * This is static so it is still there when the QR scanner returns. Its type (CHECKIN, CHECKOUT
	 * or CHECKOUT_IMAGE) decides which flow case 240 resumes, and its radius flag, distance and
	 * coordinates are passed on unchanged.
	 */
	public static CheckInRule checkInOutParamHolder;
	MenuItem startStopBeatMenuItem;

	/**
	 * Dispatches one engine response. A null payload only closes the progress dialog and shows
	 * no_data_found. Otherwise obj must be an ApiPacket, and respBean is cast to the bean type
	 * fixed for each event key, so a key must always carry that type. Most cases treat respcode
	 * 100 as a delivered response and pass any other code to checkResponse.
	 */
	@Override
	public void handleEvent(int event_key, Object obj) {
		if (obj == null) {
			dismissProgressDialogue();
			CustomToast.showToast(
					StoresListNMapActivity.this,
					getString(R.string.no_data_found));
			return;
		}

		ApiPacket packet = (ApiPacket) obj;

		// The slow-network message and the version check run for every packet before dispatch,
		// including keys no case handles.
		showNetworkSlowMessage(packet.requestTime);
		checkAppUpdatedVersion(StoresListNMapActivity.this, packet);

		switch (event_key) {
			case 19: {
				dismissProgressDialogue();
				ApiResponse resp10 = (EmptyStatusResponse2) packet.respBean;

				if (resp10 != null && resp10.getStatus() != 5001) {
					// Of the non-5001 statuses, only 5035 shows a message. The others pass
					// silently.
					if(resp10.getStatus()== 5035){
						CustomToast.showToast(StoresListNMapActivity.this, ErrorMessages.getMessage(5035));
					}
				}
				break;
			}
			case 31: {
				dismissProgressDialogue();
				ApiResponse resp11 = (StartStopResponse) packet.respBean;
				if (resp11 != null && resp11.getStatus() == 5001) {
					tv_beat_start_stop.setTag(false);
					isStarted = false;
					toggleBeatStartStop();
					// The toast reads RUNNING_BEAT_NAME, so keep it ahead of
					// clearRunningBeatPrefDetails.
					CustomToast.showToast(StoresListNMapActivity.this,
							SPref.getString("RUNNING_BEAT_NAME")+
									" beat stopped automatically as end time expired");
					clearRunningBeatPrefDetails();
				}
				break;
			}
			case 74: {
				if (packet.respcode == 100) {
					ReminderValidityResponse respBean2 = (ReminderValidityResponse) packet.respBean;
					if (respBean2 == null) {
						dismissProgressDialogue();
						if (rl_pinpoint != null) {
							rl_pinpoint.setVisibility(View.INVISIBLE);
						}
						hideKeyboardFromScreen(this);
						CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.invalid_response));
						break;
					}
					// On 5001 or 5012 with a result, the visit is closed locally: the checked-in
					// store goes to status 3 and the CHECKED_IN_PRM_* keys return to 0 or empty. A
					// beat action 3 is then sent as event 24, so its outcome arrives in case 24.
					if ((respBean2.getStatus() == 5001 || respBean2.getStatus() == 5012)
							&& respBean2.getResult() != null) {
						getCheckedInStoreObject().setStatus(3);
						AppConstants.Checked_Out_Time = 0;
						SPref.setLong("CHECKOUT_TIME", 0);
						SPref.setString("CHECKED_IN_PRM_ID", "");
						SPref.setInt("CHECKED_IN_BEAT_ID", 0);
						SPref.setFloat("CHECKED_IN_PRM_LAT", 0);
						SPref.setFloat("CHECKED_IN_PRM_LNG", 0);
						SPref.setInt("CHECKED_IN_PRM_RADIUS", 0);
						SPref.setInt("CHECKED_IN_PRM_MINDIST", 0);
						SPref.setInt("CHECKED_IN_PRM_MINTIMETOSPEND", 0);
						int beatId = SPref.getInt("RUNNING_BEAT_ID");

						// Falls back to the beat on screen when no beat is running
						if(beatId == 0) beatId = AppConstants.CUR_BEATID;

						BeatActionRequest reqParams = new BeatActionRequest();
						reqParams.setBeatId(beatId);
						reqParams.setBeatAction(3);

						// Any return code other than 101 is handed to checkResponse. With 101,
						// nothing more happens here.
						int returnCode2 =baseEngObj.addEngineRequest(24, reqParams);

						if(returnCode2 != 101) {
							checkResponse(returnCode2, "", false);
						}
					} else if (respBean2.getStatus() == 5038) {
						dismissProgressDialogue();
						AppUtil.errorDialog(this, mResources.getString(R.string.alert_title),
								mResources.getString(R.string.in_active_channel_partner), view -> {
									if (view.getTag() != null
											&& view.getTag() instanceof Dialog) {
										Dialog dialog = (Dialog) view.getTag();
										ll_store_info_root.setVisibility(View.GONE);
										ll_google_search_view_root.setVisibility(View.GONE);
										mask.setVisibility(View.GONE);
										dialog.dismiss();
										beatStoreListRequest(AppConstants.CUR_BEATID);
									}

								}, null, false);
					} else if (respBean2.getStatus() == 5021) {
						dismissProgressDialogue();
						AppUtil.errorDialog(this, mResources.getString(R.string.alert_title),
								mResources.getString(R.string.already_login),
								view -> {
									if (view.getTag() != null
											&& view.getTag() instanceof Dialog) {
										Dialog dialog = (Dialog) view.getTag();
										SPref.clearSharePref();
										startActivity(new Intent(
												StoresListNMapActivity.this,
												LoginActivity.class));
										finish();
										dialog.dismiss();
									}

								}, null, false);
					} else if (respBean2.getStatus() == 5023 || respBean2.getStatus() == 5022) {
						dismissProgressDialogue();
						AppUtil.errorDialog(this,
								mResources.getString(R.string.alert_title),
								mResources.getString(R.string.session_timedout),
								view -> {
									if (view.getTag() != null
											&& view.getTag() instanceof Dialog) {
										Dialog dialog = (Dialog) view.getTag();
										AppUtil.logoutActivity(StoresListNMapActivity.this, false);
										dialog.dismiss();
									}

								}, null, true);
					} else if (respBean2.getStatus() == 5040) {
						AppUtil.errorDialog(this, mResources.getString(R.string.alert_title),
								mResources.getString(R.string.beat_in_active),
								view -> {
									if (view.getTag() != null
											&& view.getTag() instanceof Dialog) {
										Dialog dialog = (Dialog) view.getTag();
										handleOnBackPressed();
										dialog.dismiss();
									}

								}, null, true);
					} else {
						dismissProgressDialogue();
						AppUtil.errorDialog(this, mResources.getString(R.string.alert_title),
								respBean2.getMessage(),
								view -> {
									if (view.getTag() != null
											&& view.getTag() instanceof Dialog) {
										Dialog dialog = (Dialog) view.getTag();

										dialog.dismiss();
									}

								}, null, false);
					}
					// This runs after every status branch, as long as the response bean was
					// present.
					if (rl_pinpoint != null) {
						rl_pinpoint.setVisibility(View.INVISIBLE);
					}
					hideKeyboardFromScreen(this);
					break;
				}
				// This is reached only when respcode is not 100.
				dismissProgressDialogue();
				checkResponse(packet.respcode, "", false);
				break;
			}
			case 152: {
				dismissProgressDialogue();
				PromotionWalletResponse rsp = (PromotionWalletResponse) packet.respBean;
				if (rsp != null && rsp.getStatus()== 5001){
					String prmIdFromUrl=rsp.getPrmId();
					// Sales stock and wallet balance are applied to the open store only when the
					// response prmId matches it. Matching list entries get the stock but not the
					// balance.
					if(currentStoreInfo !=null && currentStoreInfo.getPartnerPrmId().equalsIgnoreCase(prmIdFromUrl)){
						currentStoreInfo.setSalesStock(rsp.getResult());
						currentStoreInfo.setWalletBalance(rsp.getWalletBalance());
						showStoreInfo(currentStoreInfo);
					}
					if(mStoreInfoList!=null){
						for(BeatStore store:mStoreInfoList){
							if(store.getPartnerPrmId().equals(prmIdFromUrl)){
								store.setSalesStock(rsp.getResult());
							}
						}
					}
				}
				break;
			}
			case 237: {
				dismissProgressDialogue();
				LocationSearchResponse resp4 = (LocationSearchResponse) packet.respBean;
				if (resp4 != null && resp4.getStatus() == 5001) {
					if(this.nearbyBuildingMarker != null)
						this.nearbyBuildingMarker.e();

					googleMap.g();

					// Only the first result is used as the nearby building position.
					final LatLng locationNearbyBuilding = new LatLng(resp4.getResult().get(0).getLatitude(), resp4.getResult().get(0)
							.getLongitude());

					m4.j_2 markerOptions = new m4.j_2();
					markerOptions.e(false);
					markerOptions.J(m4.c.c(R.drawable.iconfinder_office_60282));
					markerOptions.N(locationNearbyBuilding);
					this.nearbyBuildingMarker = googleMap.b(markerOptions);
					nearbyBuildingMarker.i("NEARBY BUILDING");
					handleStoreItemClick(currentStoreInfo, resp4);

					// Focus the camera on the building once the marker is placed
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							// Zoom 17 is closer than the 15 used for search and unified location
							// results.
							googleMap.e(k4.b_2.d(new LatLng(resp4.getResult().get(0).getLatitude(), resp4.getResult().get(0)
									.getLongitude()), 17));
						}
					}, 1000);
				}
				else{
					Toast.makeText(StoresListNMapActivity.this, "No nearby building found", Toast.LENGTH_SHORT).show();
				}
				break;
			}
			case 240: {
				dismissProgressDialogue();
				// A respcode of -1 skips QR validation. The QR data is cleared and the pending
				// check-in, check-out or checkout image flow carries on as if no code had been
				// scanned.
				if (packet.respcode == -1) {
					AppUtil.clearQRData();
					if(checkInOutParamHolder.getType() == FrRequestFactory.CHECKIN) {
						isInsideRadiusCheckInAlert(checkInOutParamHolder.isInsideRadius(),checkInOutParamHolder.getDistance(),
								new LatLng(checkInOutParamHolder.getLat(),checkInOutParamHolder.getLng()));
					}else if(checkInOutParamHolder.getType() == FrRequestFactory.CHECKOUT){
						isInsideRadiusCheckOutAlert(checkInOutParamHolder.isInsideRadius(),checkInOutParamHolder.getDistance(),false);
					}else if(checkInOutParamHolder.getType() == FrRequestFactory.CHECKOUT_IMAGE){
						displayImage(currentStoreInfo,checkInOutParamHolder.isShowDialog(),true);
					}
					break;
				}
				QrStatusResponse qrResp = (QrStatusResponse) packet.respBean;
				// A response whose incoming transaction id differs from transactionID only shows
				// the failure toast. A late answer to an earlier scan therefore cannot complete
				// the current check.
				if (qrResp != null && qrResp.getResult().getIncommingTransactionId().equals(transactionID)) {
					if (qrResp.getStatus() == 5001) {
						// The scanned code must belong to the same store and employee
						if(qrResp.getResult().getStoreId() != null && !qrResp.getResult().getStoreId().equals(SPref.getString("QR_TRANSACTION_STOREID"))){
							Toast.makeText(this,getString(R.string.qr_fail6)+" - Store ID",Toast.LENGTH_LONG).show();
							break;
						}
						if(qrResp.getResult().getEmployeeId() != null && !qrResp.getResult().getEmployeeId().equals(SPref.getString("EMPLOYEE_ID"))){
							Toast.makeText(this,getString(R.string.qr_fail6)+" - Employee ID",Toast.LENGTH_LONG).show();
							break;
						}

						if(qrResp.getResult().getStatus() == QrStatusResponse.SUCCESS) {
							SPref.setString("QRCODESTATUS", "Valid");
							SPref.setString("QRCODETIME", "" + System.currentTimeMillis()/1000);
							SPref.setString("QRCODEMESSAGE", qrResp.getResult().getMessage());
							SPref.setString("QRCODEVERIFIED", "1");
							SPref.setString("QRCODESTATUS2", qrResp.getResult().getStatuscode());
							Toast.makeText(this,getString(R.string.qr_success),Toast.LENGTH_LONG).show();
							// A success raises the attempt count to at least 1. It does not add to
							// a count that earlier failures already raised.
							if(AppUtil.qrAttempts==0) AppUtil.qrAttempts++;
							if(checkInOutParamHolder.getType() == FrRequestFactory.CHECKIN) {
								isInsideRadiusCheckInAlert(checkInOutParamHolder.isInsideRadius(),checkInOutParamHolder.getDistance(),
										new LatLng(checkInOutParamHolder.getLat(),checkInOutParamHolder.getLng()));
							}else if(checkInOutParamHolder.getType() == FrRequestFactory.CHECKOUT){
								isInsideRadiusCheckOutAlert(checkInOutParamHolder.isInsideRadius(),checkInOutParamHolder.getDistance(),false);
							}else if(checkInOutParamHolder.getType() == FrRequestFactory.CHECKOUT_IMAGE){
								displayImage(currentStoreInfo,checkInOutParamHolder.isShowDialog(),true);
							}
						}
						else if(qrResp.getResult().getStatus() == QrStatusResponse.FAIL){
							SPref.setString("QRCODESTATUS", "Invalid");
							SPref.setString("QRCODETIME", "" + System.currentTimeMillis()/1000);
							SPref.setString("QRCODEMESSAGE", qrResp.getResult().getMessage());
							SPref.setString("QRCODEVERIFIED", "0");
							SPref.setString("QRCODESTATUS2", qrResp.getResult().getStatuscode());
							if(qrResp.getResult().getStatuscode().equals(QrStatusResponse.QR_QREXPIRE)){
								Toast.makeText(this,getString(R.string.qr_fail4),Toast.LENGTH_LONG).show();
							}else if(qrResp.getResult().getStatuscode().equals(QrStatusResponse.QR_05) ||qrResp.getResult().getStatuscode().equals(QrStatusResponse.QR_06)){
								Toast.makeText(this,getString(R.string.qr_fail5),Toast.LENGTH_LONG).show();
							}else {
								Toast.makeText(this,getString(R.string.qr_fail3),Toast.LENGTH_LONG).show();
							}

							// Every failed scan counts, whatever its status code, before the
							// mandatory check below compares the count.
							AppUtil.qrAttempts++;

							// A mandatory scan is asked again until the allowed attempts are used up
							if(checkInOutParamHolder.getType() == FrRequestFactory.CHECKIN) {
								// The flow goes on without a valid code only when the attempt
								// count equals KEY_QR_ATTEMPTS exactly and the store passes
								// checkQrCodeForBeatStoreType. Otherwise the scanner opens again.
								// With KEY_QR_ATTEMPTS at 3, failures 1 and 2 reopen the scanner
								// and failure 3 goes on to the radius alert.
								if(SPref.getInt("KEY_IS_QR_CHECKIN_MANDATORY") == 1){
									if(AppUtil.qrAttempts == SPref.getInt("KEY_QR_ATTEMPTS") &&
											AppUtil.checkQrCodeForBeatStoreType(currentStoreInfo.getIsQREnabledForStore())) {
										isInsideRadiusCheckInAlert(checkInOutParamHolder.isInsideRadius(),checkInOutParamHolder.getDistance(),
												new LatLng(checkInOutParamHolder.getLat(),checkInOutParamHolder.getLng()));
									}else{
										AppUtil.startScanner(this, FrRequestFactory.CHECKIN, VisitActionRequest.VISIT_TYPE_BEAT);
									}
								}else {
									isInsideRadiusCheckInAlert(checkInOutParamHolder.isInsideRadius(),checkInOutParamHolder.getDistance(),
											new LatLng(checkInOutParamHolder.getLat(),checkInOutParamHolder.getLng()));
								}
							}else if(checkInOutParamHolder.getType() == FrRequestFactory.CHECKOUT) {
								if(SPref.getInt("KEY_IS_QR_CHECKOUT_MANDATORY") == 1){
									if(AppUtil.qrAttempts == SPref.getInt("KEY_QR_ATTEMPTS") &&
											AppUtil.checkQrCodeForBeatStoreType(currentStoreInfo.getIsQREnabledForStore())) {
										isInsideRadiusCheckOutAlert(checkInOutParamHolder.isInsideRadius(),checkInOutParamHolder.getDistance(),false);
									}else{
										AppUtil.startScanner(this, FrRequestFactory.CHECKOUT, VisitActionRequest.VISIT_TYPE_BEAT);
									}
								}else {
									isInsideRadiusCheckOutAlert(checkInOutParamHolder.isInsideRadius(),checkInOutParamHolder.getDistance(),false);
								}
							}else if(checkInOutParamHolder.getType() == FrRequestFactory.CHECKOUT_IMAGE) {
								// The checkout image flow uses the checkout mandatory flag, not a
								// flag of its own.
								if(SPref.getInt("KEY_IS_QR_CHECKOUT_MANDATORY") == 1){
									if(AppUtil.qrAttempts == SPref.getInt("KEY_QR_ATTEMPTS") &&
											AppUtil.checkQrCodeForBeatStoreType(currentStoreInfo.getIsQREnabledForStore())) {
										displayImage(currentStoreInfo,checkInOutParamHolder.isShowDialog(),true);
									}else{
										AppUtil.startScanner(this, FrRequestFactory.CHECKOUT_IMAGE, VisitActionRequest.VISIT_TYPE_BEAT);
									}
								}else {
									displayImage(currentStoreInfo,checkInOutParamHolder.isShowDialog(),true);
								}
							}
						}else{ //Errors
							AppUtil.clearQRData();
							if(checkInOutParamHolder.getType() == FrRequestFactory.CHECKIN) {
								isInsideRadiusCheckInAlert(checkInOutParamHolder.isInsideRadius(),checkInOutParamHolder.getDistance(),
										new LatLng(checkInOutParamHolder.getLat(),checkInOutParamHolder.getLng()));
							}else if(checkInOutParamHolder.getType() == FrRequestFactory.CHECKOUT){
								isInsideRadiusCheckOutAlert(checkInOutParamHolder.isInsideRadius(),checkInOutParamHolder.getDistance(),false);
							}else if(checkInOutParamHolder.getType() == FrRequestFactory.CHECKOUT_IMAGE){
								displayImage(currentStoreInfo,checkInOutParamHolder.isShowDialog(),true);
							}
						}
					}else{
						//server error
						 AppUtil.clearQRData();
						 if(checkInOutParamHolder.getType() == FrRequestFactory.CHECKIN) {
							 isInsideRadiusCheckInAlert(checkInOutParamHolder.isInsideRadius(),checkInOutParamHolder.getDistance(),
									 new LatLng(checkInOutParamHolder.getLat(),checkInOutParamHolder.getLng()));
						 }else if(checkInOutParamHolder.getType() == FrRequestFactory.CHECKOUT){
							 isInsideRadiusCheckOutAlert(checkInOutParamHolder.isInsideRadius(),checkInOutParamHolder.getDistance(),false);
						 }else if(checkInOutParamHolder.getType() == FrRequestFactory.CHECKOUT_IMAGE){
							 displayImage(currentStoreInfo,checkInOutParamHolder.isShowDialog(),true);
						 }
						 Toast.makeText(this,getString(R.string.server_not_found),Toast.LENGTH_SHORT).show();
					}
				} else {
					CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.get_mydata_failure));
				}
				break;
			}
			// The whole count response is stored as JSON together with the time it was saved, and
			// then the badge is refreshed.
			case 242: {
				dismissProgressDialogue();
				if (packet.respcode == 100) {
					ApiResponse respBean1 = (BeatCountResponse) packet.respBean;
					if (respBean1.getStatus() == 5001) {
						String beatAction = new Gson().toJson(respBean1);
						SPref.setLong("KEY_LAST_VISITCOUNT_UPDATE_DATETIME", System.currentTimeMillis());
						SPref.setString("KEY_BEAT_VISIT_COUNT", beatAction);
						refreshVisitCountBadge();
					} else if (respBean1.getStatus() == 5023 || respBean1.getStatus() == 5022) {
						AppUtil.errorDialog(this,
								getResources().getString(R.string.alert_title),
								getResources().getString(R.string.session_timedout),
								view -> {
									if (view.getTag() != null
											&& view.getTag() instanceof Dialog) {
										Dialog dialog = (Dialog) view.getTag();
										AppUtil.logoutActivity(StoresListNMapActivity.this, false);
										dialog.dismiss();
									}

								}, null, true);
					}
				}
				// This runs for every response to this key, including failures and non-100 codes.
				MainActivity2.updateCounter();
				break;
			}
			case 286: {
				dismissProgressDialogue();
				if (packet.respcode == 100) {
					ApiResponse respBean17 = (EmptyResponse) packet.respBean;
					if (respBean17.getStatus() == 5001) {
						// On success the adapter is refreshed, then the store list for CUR_BEATID
						// is requested again.
						mStoreListAdapter.notifyDataSetChanged();
						beatStoreListRequest(AppConstants.CUR_BEATID);
					} else if (respBean17.getStatus() == 5023 || respBean17.getStatus() == 5022) {
						AppUtil.errorDialog(this,
								mContext.getResources().getString(R.string.alert_title),
								mContext.getResources().getString(R.string.session_timedout),
								view -> {
									if (view.getTag() != null
											&& view.getTag() instanceof Dialog) {
										Dialog dialog = (Dialog) view.getTag();
										AppUtil.logoutActivity(StoresListNMapActivity.this, false);
										dialog.dismiss();
									}

								}, null, true);
					} else {
						CustomToast.showToast(this, getString(R.string.get_mydata_failure));
					}
				} else {
					CustomToast.showToast(this, getString(R.string.get_mydata_failure));
				}
				break;
			}
			case 9: {
				dismissProgressDialogue();

				if (packet.respcode == 100) {

					ReminderValidityResponse resp = (ReminderValidityResponse) packet.respBean;

					if (resp == null) {
						if (rl_pinpoint != null) {
							rl_pinpoint.setVisibility(View.INVISIBLE);
						}
						hideKeyboardFromScreen(new EditText(getApplicationContext()));
						CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.invalid_response));
						break;
					}

					if ((resp.getStatus() == 5001 || resp.getStatus() == 5012)
							&& resp.getResult() != null) {

						CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.successful_check_out));
						setCheckInCheckOutImageView(3, true);

						// Counts this visit towards the reminder when the server marks it as valid
						if(resp.getResult().getIsValidForReminder() == 1){
							SPref.setInt("KEY_REMINDER_VISIT_COUNT",SPref.getInt("KEY_REMINDER_VISIT_COUNT")+1);
						}

						// The verification id must be read here, before the CHECKED_IN_PRM_* keys
						// are reset further down, because each check-out image row is rewritten
						// with it.
						int beatPlanId=currentStoreInfo.getBeatPlanId();
						String prmId=currentStoreInfo.getPartnerPrmId();
						int verificationId = (int) SPref.getLong("CHECKED_IN_PRM_VERIFICATIONID");
						String[] arg1 = {beatPlanId+"", ""+prmId, String.valueOf(2)};
						ArrayList<BeatImage> listBeatCheckINImages = baseEngObj.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL,
								"beatId=? and prmId=? and status=?", arg1);

						ArrayList<BeatImage> listBeatImages=new ArrayList<>();
						for (BeatImage img : listBeatCheckINImages) {
							int _id = img.getId();
							String note = img.getNote();
							String imagePath = img.getImagePath();
							int isSynce = img.isSync();
							listBeatImages.add(new BeatImage(_id, 1, 2, beatPlanId, prmId, note, imagePath, verificationId, isSynce, 0));
						}
						String[] arg={beatPlanId+"",""+prmId,"2"};
						// The rebuilt rows replace the rows with status 2 for this beat plan and
						// prm id.
						baseEngObj.dbObj.updateTable(DbTable.STORE_IMAGE_DETAIL, listBeatImages, "beatId=? and prmId=? and status=?", arg);

						if (currentStoreInfo != null) {
							String PRMId = currentStoreInfo.getPartnerPrmId();

							// Every list entry with the same prm id, compared without case, moves
							// to status 3 so the list and map match the closed visit.
							for (int i = 0; i < mStoreInfoList.size(); i++) {
								if (PRMId.equalsIgnoreCase(mStoreInfoList.get(i)
										.getPartnerPrmId())) {
									mStoreInfoList.get(i).setStatus(3);
								}
							}
							showStoreInfo(currentStoreInfo);
							// If this check-out leaves no store open, the beat is stopped as well.
							if(isAllStoreCheckedOut()){
								handleBeatStop();
							}
						}
						AppConstants.Checked_Out_Time = 0;
						SPref.setLong("CHECKOUT_TIME", 0);
						SPref.setString("CHECKED_IN_PRM_ID", "");
						SPref.setInt("CHECKED_IN_BEAT_ID", 0);
						SPref.setFloat("CHECKED_IN_PRM_LAT", 0);
						SPref.setFloat("CHECKED_IN_PRM_LNG", 0);
						SPref.setInt("CHECKED_IN_PRM_RADIUS", 0);
						SPref.setInt("CHECKED_IN_PRM_MINDIST", 0);
						SPref.setInt("CHECKED_IN_PRM_MINTIMETOSPEND", 0);
						SPref.setLong("CHECKED_IN_PRM_VERIFICATIONID", 0);

						beatStoreListRequest(AppConstants.CUR_BEATID);

						AppUtil.clearFormData("PLANNED_DETAILS");

						// Status 3 is set on the in-memory copies only after updateTable has
						// stored them, and each copy is then uploaded.
						if (listBeatImages.size() > 0) {

							for (int i = 0; i < listBeatImages.size(); i++) {
								listBeatImages.get(i).setStatus(3);
								uploadStoreImage(listBeatImages.get(i));
							}
						}

					}else if (resp.getStatus() == 5050) {
						// Outside the allowed boundary: ask before forcing the attendance
						Dialog dialog = new Dialog(StoresListNMapActivity.this);
						// This dialog opens for status 5050. An outside touch does not close it,
						// but back still cancels it. Cancelling or pressing No leaves the request
						// unsent.
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.getWindow().setSoftInputMode(
								WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
						dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
						dialog.setContentView(R.layout.dialog_sndchck);
						dialog.setCanceledOnTouchOutside(false);
						dialog.setCancelable(true);
						String stringTwo = "Check in/out from \"" + SPref.getLastLatitude() + "," +
								"" + SPref.getLastLongitude() + "\" \nby " + SPref.getString("EMPLOYEE_ID") + "" +
								"  \nis from outside JC/JP boundary. \n\nFor this check in/out\n" +
								"1. Attendance will not be captured\n2. Claim will not be allowed for travel done\n\nAre you sure you want to continue  ?";

						String msgtxt = stringTwo;
						TextView msgtv = (TextView) dialog.findViewById(R.id.msg);
						msgtv.setText(msgtxt);
						dialog.show();
						// Yes resends the same paramsCheckOut with forceAttendance 1 under key 9,
						// so the answer comes back through this case.
						dialog.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								paramsCheckOut.setForceAttendance(1);
								int returnCode = baseEngObj.addEngineRequest(9, paramsCheckOut);
								checkResponse(returnCode, getString(R.string.check_out_progress), false);
							}

						});
						dialog.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
					} else if (resp.getStatus() == 5038) {
						AppUtil.errorDialog(StoresListNMapActivity.this, mResources.getString(R.string.alert_title),
								mResources.getString(R.string.in_active_channel_partner), view -> {
									if (view.getTag() != null
											&& view.getTag() instanceof Dialog) {
										Dialog dialog = (Dialog) view.getTag();
										ll_store_info_root.setVisibility(View.GONE);
										ll_google_search_view_root.setVisibility(View.GONE);
										mask.setVisibility(View.GONE);
										dialog.dismiss();
										beatStoreListRequest(AppConstants.CUR_BEATID);
									}

								}, null, false);
					} else if (resp.getStatus() == 5021) {
						AppUtil.errorDialog(StoresListNMapActivity.this, mResources.getString(R.string.alert_title),
								mResources.getString(R.string.already_login),
								view -> {
									if (view.getTag() != null
											&& view.getTag() instanceof Dialog) {
										Dialog dialog = (Dialog) view.getTag();
										SPref.clearSharePref();
										startActivity(new Intent(
												StoresListNMapActivity.this,
												LoginActivity.class));
										finish();
										dialog.dismiss();
									}

								}, null, false);
					} else if (resp.getStatus() == 5023 || resp.getStatus() == 5022) {
						AppUtil.errorDialog(StoresListNMapActivity.this,
								mResources.getString(R.string.alert_title),
								mResources.getString(R.string.session_timedout),
								view -> {
									if (view.getTag() != null
											&& view.getTag() instanceof Dialog) {
										Dialog dialog = (Dialog) view.getTag();
										AppUtil.logoutActivity(StoresListNMapActivity.this, false);
										dialog.dismiss();
									}

								}, null, true);
					}else if(resp.getStatus() == 5040){
						AppUtil.errorDialog(StoresListNMapActivity.this, mResources.getString(R.string.alert_title),
								mResources.getString(R.string.beat_in_active),
								view -> {
									if (view.getTag() != null
											&& view.getTag() instanceof Dialog) {
										Dialog dialog = (Dialog) view.getTag();
										handleOnBackPressed();
										dialog.dismiss();
									}

								}, null, true);
					} else {
						AppUtil.errorDialog(StoresListNMapActivity.this, "Alert",
								resp.getMessage(),
								view -> {
									if (view.getTag() != null
											&& view.getTag() instanceof Dialog) {
										Dialog dialog = (Dialog) view.getTag();

										dialog.dismiss();
									}

								}, null, false);
					}
					if (rl_pinpoint != null) {
						rl_pinpoint.setVisibility(View.INVISIBLE);
					}
					hideKeyboardFromScreen(new EditText(getApplicationContext()));
					break;
				}
				checkResponse(packet.respcode, "", false);
				break;
			}
			case 10: {
				dismissProgressDialogue();

				if (packet.respcode == 100) {

					TextResponse2 resp4 = (TextResponse2) packet.respBean;

					if (resp4 != null) {
						// A check-in counts only when the status is 5001 and the result text is
						// "true", compared without case.
						if (resp4.getStatus() == 5001
								&& resp4.getResult() != null && resp4.getResult()
													.equalsIgnoreCase("true")) {

							CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.successful_check_in));

							if (currentStoreInfo != null) {

								// This is the earliest check-out time in ms: now plus
								// getMinTimeToSpend minutes. For example, 15 minutes adds 15 × 60
								// × 1000 = 900000 ms.
								AppConstants.Checked_Out_Time = System.currentTimeMillis()
										+ (currentStoreInfo.getMinTimeToSpend() * 60 * 1000);

								SPref.setLong("CHECKOUT_TIME", AppConstants.Checked_Out_Time);
								SPref.setString("CHECKED_IN_PRM_NAME", currentStoreInfo.getShopContactName());
								SPref.setString("CHECKED_IN_PRM_ID", currentStoreInfo.getPartnerPrmId());
								SPref.setInt("CHECKED_IN_BEAT_ID", currentStoreInfo.getBeatPlanId());
								SPref.setFloat("CHECKED_IN_PRM_LAT", (float) currentStoreInfo.getLatitude());
								SPref.setFloat("CHECKED_IN_PRM_LNG", (float) currentStoreInfo.getLongitude());
								// Store type 11 takes its radius from KEY_MIN_DIST_INOUT_JPP and
								// every other type from KEY_MIN_DIST_INOUT_BEATS. The minimum
								// distance below is always 100.
								if(currentStoreInfo.getBeatStoreType()==11)
									SPref.setInt("CHECKED_IN_PRM_RADIUS", SPref.getInt("KEY_MIN_DIST_INOUT_JPP"));
								else
									SPref.setInt("CHECKED_IN_PRM_RADIUS", SPref.getInt("KEY_MIN_DIST_INOUT_BEATS"));
								SPref.setInt("CHECKED_IN_PRM_MINDIST", 100);
								SPref.setInt("CHECKED_IN_PRM_MINTIMETOSPEND", currentStoreInfo.getMinTimeToSpend());
								// This check-in path stores a verification id of 0. Only case 26
								// stores one from the server.
								SPref.setLong("CHECKED_IN_PRM_VERIFICATIONID", 0);

								setCheckInCheckOutImageView(2, true);

								String PRMId = currentStoreInfo.getPartnerPrmId();

								for (int i = 0; i < mStoreInfoList.size(); i++) {
									if (PRMId.equalsIgnoreCase(mStoreInfoList.get(i)
											.getPartnerPrmId())) {
										mStoreInfoList.get(i).setStatus(2);
									}
								}
								showStoreInfo(currentStoreInfo);
							}

							// Images saved with status 1 for this beat plan and prm id are
							// uploaded once the check-in is accepted.
							String[] args = {currentStoreInfo.getBeatPlanId()+"", ""+currentStoreInfo
											.getPartnerPrmId(), "1"};

							ArrayList<BeatImage> list = baseEngObj.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL,
									"beatId=? and prmId=? and status=?", args);
							if (list.size() > 0) {
								for (int i = 0; i < list.size(); i++) {
									uploadStoreImage(list.get(i));
								}
							}
							// The pin is hidden when the search list is gone and shown in every
							// other case, including when lv_google_search is null.
							if (lv_google_search != null && lv_google_search.getVisibility() == View.GONE) {
								rl_pinpoint.setVisibility(View.INVISIBLE);
							} else {
								rl_pinpoint.setVisibility(View.VISIBLE);
							}
							beatStoreListRequest(AppConstants.CUR_BEATID);
						}else if (resp4.getStatus() == 5050) {
							// Outside the allowed boundary: ask before forcing the attendance
							Dialog dialog = new Dialog(StoresListNMapActivity.this);
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog.getWindow().setSoftInputMode(
									WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
							dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
							dialog.setContentView(R.layout.dialog_sndchck);
							dialog.setCanceledOnTouchOutside(false);
							dialog.setCancelable(true);
							String stringTwo = "Check in/out from \"" + SPref.getLastLatitude() + "," +
									"" + SPref.getLastLongitude() + "\" \nby " + SPref.getString("EMPLOYEE_ID") + "" +
									"  \nis from outside JC/JP boundary. \n\nFor this check in/out\n" +
									"1. Attendance will not be captured\n2. Claim will not be allowed for travel done\n\nAre you sure you want to continue  ?";

							String msgtxt = stringTwo;
							TextView msgtv = (TextView) dialog.findViewById(R.id.msg);
							msgtv.setText(msgtxt);
							dialog.show();
							// Yes resends the same paramsCheckIn with forceAttendance 1 under key
							// 10, so the answer comes back through this case.
							dialog.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
									paramsCheckIn.setForceAttendance(1);
									int returnCode = baseEngObj.addEngineRequest(10, paramsCheckIn);
									checkResponse(returnCode, getString(R.string.check_in_progress), false);
								}

							});
							dialog.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
						} else if (resp4.getStatus() == 5023 || resp4.getStatus() == 5022) {
							AppUtil.errorDialog(StoresListNMapActivity.this,
									mResources.getString(R.string.alert_title),
									mResources.getString(R.string.session_timedout),
									view -> {
										if (view.getTag() != null
												&& view.getTag() instanceof Dialog) {
											Dialog dialog = (Dialog) view.getTag();
											AppUtil.logoutActivity(StoresListNMapActivity.this, false);
											dialog.dismiss();
										}

									}, null, true);
						} else if (resp4.getStatus() == 5038) {
							AppUtil.errorDialog(StoresListNMapActivity.this, mResources.getString(R.string.alert_title),
									mResources.getString(R.string.in_active_channel_partner), view -> {
										if (view.getTag() != null
												&& view.getTag() instanceof Dialog) {
											Dialog dialog = (Dialog) view.getTag();
											ll_store_info_root.setVisibility(View.GONE);
											ll_google_search_view_root.setVisibility(View.GONE);
											mask.setVisibility(View.GONE);
											dialog.dismiss();
											beatStoreListRequest(AppConstants.CUR_BEATID);
										}

									}, null, false);
						} else if (resp4.getStatus() == 5021) {
							AppUtil.errorDialog(StoresListNMapActivity.this, mResources.getString(R.string.alert_title),
									mResources.getString(R.string.already_login),
									view -> {
										if (view.getTag() != null
												&& view.getTag() instanceof Dialog) {
											Dialog dialog = (Dialog) view.getTag();
											SPref.clearSharePref();
											startActivity(new Intent(
													StoresListNMapActivity.this,
													LoginActivity.class));
											finish();
											dialog.dismiss();
										}

									}, null, false);
						}else if(resp4.getStatus() == 5040){
							AppUtil.errorDialog(StoresListNMapActivity.this, mResources.getString(R.string.alert_title),
									mResources.getString(R.string.beat_in_active),
									view -> {
										if (view.getTag() != null
												&& view.getTag() instanceof Dialog) {
											Dialog dialog = (Dialog) view.getTag();
											handleOnBackPressed();
											dialog.dismiss();
										}

									}, null, true);
						} else {
							AppUtil.errorDialog(StoresListNMapActivity.this, "Alert",
									resp4.getMessage(),
									view -> {
										if (view.getTag() != null
												&& view.getTag() instanceof Dialog) {
											Dialog dialog = (Dialog) view.getTag();

											dialog.dismiss();
										}

									}, null, false);
						}
					} else if (resp4 != null && resp4.getStatus() == 5155) {
						CustomToast.showToast(StoresListNMapActivity.this, resp4.getMessage());
					}
					hideKeyboardFromScreen(new EditText(getApplicationContext()));
					break;
				}
				checkResponse(packet.respcode, "", false);
				break;
			}
			case 11: {
				dismissProgressDialogue();
				// Every response to this key ends in the session timeout dialog and a logout.
				AppUtil.errorDialog(StoresListNMapActivity.this, "Alert",
						mResources.getString(R.string.session_timedout),
						view -> {
							if (view.getTag() != null
									&& view.getTag() instanceof Dialog) {
								Dialog dialog = (Dialog) view.getTag();
								AppUtil.logoutActivity(StoresListNMapActivity.this, false);
								dialog.dismiss();
							}

						}, null, true);
				break;
			}
			case 22: {
				dismissProgressDialogue();
				if (packet.respcode == 100) {
					LocationStatusResponse respBean6 = (LocationStatusResponse) packet.respBean;
					if (respBean6 != null && respBean6.getResult() != null) {
						if (respBean6.getResult().getLocation() != null) {
							GeoLocation location = respBean6.getResult().getLocation();
							double lat = location.getLat();
							double lng = location.getLng();
							// A location of exactly 0,0 counts as not found, and the camera stays
							// where it is.
							if (lat == 0.0 && lng == 0.0) {
								CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.unified_loc_notfound));
								break;
							}
							myCurrentLatLng = new LatLng(lat, lng);
							// Both the unified location and the geocode search move the camera
							// first and then zoom to 15.
							k4.a_2 moveUpdate = k4.b_2.b(myCurrentLatLng);
							k4.a_2 zoomUpdate = k4.b_2.e(15.0F);
							googleMap.l(moveUpdate);
							googleMap.e(zoomUpdate);
							setUnifiedLocationMarkerOnMap();
							CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.unified_location_found));
							break;
						}
						CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.unified_loc_notfound));
						break;
					}
					CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.unified_loc_notfound));
					break;
				}
				checkResponse(packet.respcode, "", false);
				break;
			}
			case 23: {
				dismissProgressDialogue();
				if (packet.respcode == 100) {
					ApiResponse respBean14 = (StartStopResponse) packet.respBean;
					if (respBean14 != null && respBean14.getStatus() == 5001) {
						mBeatStatusChanged = true;
						tv_beat_start_stop.setTag(true);
						isStarted = true;
						toggleBeatStartStop();
						// The running-beat keys are copied from the CUR_BEAT_* values of the beat
						// on screen. Case 31 reads the name back, and the close in case 74 reads
						// the id back.
						SPref.setInt("RUNNING_BEAT_ID", AppConstants.CUR_BEATID);
						SPref.setInt("RUNNING_BEAT_STATUS", respBean14.getStatus());
						SPref.setString("RUNNING_BEAT_NAME", AppConstants.CUR_BEAT_NAME);
						SPref.setString("RUNNING_BEAT_STARTTIME", AppConstants.CUR_BEAT_START_DATE);
						SPref.setString("RUNNING_BEAT_ENDTIME", AppConstants.CUR_BEAT_END_DATE);
						restartLocationSync();
						// The on-screen beat is marked with status 2 before showStoreInfo and the
						// adapter refresh run.
						AppConstants.CUR_BEAT_STATUS = 2;
						showStoreInfo(currentStoreInfo);
						if(mStoreListAdapter!= null){
							mStoreListAdapter.updateDataChanged();
							mStoreListAdapter.notifyDataSetChanged();
						}
						handleBeatUIState();
						showCustomToast(getString(R.string.beat_start_alert_title), getString(R.string.beat_start_alert_message), Gravity.CENTER, false, 2);
					} else if (respBean14 != null && respBean14.getStatus() == 5023 || respBean14.getStatus() == 5022) {
						AppUtil.errorDialog(StoresListNMapActivity.this,
								mResources.getString(R.string.alert_title),
								mResources.getString(R.string.session_timedout),
								view -> {
									if (view.getTag() != null
											&& view.getTag() instanceof Dialog) {
										Dialog dialog = (Dialog) view.getTag();
										AppUtil.logoutActivity(StoresListNMapActivity.this, false);
										dialog.dismiss();
									}

								}, null, true);
					} else if(respBean14.getStatus() == 5040){
						AppUtil.errorDialog(StoresListNMapActivity.this, mResources.getString(R.string.alert_title),
								mResources.getString(R.string.beat_in_active),
								view -> {
									if (view.getTag() != null
											&& view.getTag() instanceof Dialog) {
										Dialog dialog = (Dialog) view.getTag();
										handleOnBackPressed();
										dialog.dismiss();
									}

								}, null, true);
					} else {
						CustomToast.showToast(this, getString(R.string.beat_start_failed_msg));
					}

				} else {
					checkResponse(packet.respcode, "", false);
				}
				break;
			}
			case 24: {
				dismissProgressDialogue();
				if (packet.respcode == 100) {
					ApiResponse respBean = (StartStopResponse) packet.respBean;
					if (respBean != null && respBean.getStatus() == 5001) {
						mBeatStatusChanged = true;
						tv_beat_start_stop.setTag(false);
						isStarted = false;
						toggleBeatStartStop();
						// RUNNING_BEAT_STATUS is written as 0 here and as 3 further down. 3 is the
						// value that stays stored.
						SPref.setInt("RUNNING_BEAT_ID", 0);
						SPref.setInt("RUNNING_BEAT_STATUS", 0);
						SPref.setString("RUNNING_BEAT_NAME", "");
						SPref.setString("RUNNING_BEAT_STARTTIME", "");
						SPref.setString("RUNNING_BEAT_ENDTIME", "");
						// Location tracking is switched through startStopLocationTracking with 12
						// once the beat stops.
						baseEngObj.startStopLocationTracking(12);
						tv_beat_start_stop.setVisibility(View.GONE);
						startStopBeatMenuItem.setVisible(false);
						AppConstants.CUR_BEAT_STATUS = 3;
						SPref.setInt("RUNNING_BEAT_STATUS", 3);
						showStoreInfo(currentStoreInfo);
						if(mStoreListAdapter!= null){
							mStoreListAdapter.updateDataChanged();
							mStoreListAdapter.notifyDataSetChanged();
						}
						handleBeatUIState();
						// A successful stop also leaves this screen.
						handleOnBackPressed();
					} else if (respBean != null && respBean.getStatus() == 5023 || respBean.getStatus() == 5022) {
						AppUtil.errorDialog(StoresListNMapActivity.this,
								mResources.getString(R.string.alert_title),
								mResources.getString(R.string.session_timedout),
								view -> {
									if (view.getTag() != null
											&& view.getTag() instanceof Dialog) {
										Dialog dialog = (Dialog) view.getTag();
										AppUtil.logoutActivity(StoresListNMapActivity.this, false);
										dialog.dismiss();
									}

								}, null, true);
					} else if(respBean.getStatus() == 5040){
						AppUtil.errorDialog(StoresListNMapActivity.this, mResources.getString(R.string.alert_title),
								mResources.getString(R.string.beat_in_active),
								view -> {
									if (view.getTag() != null
											&& view.getTag() instanceof Dialog) {
										Dialog dialog = (Dialog) view.getTag();
										handleOnBackPressed();
										dialog.dismiss();
									}

								}, null, true);
					} else {
						CustomToast.showToast(this, getString(R.string.beat_stop_failed_msg));
					}

				} else {
					checkResponse(packet.respcode, "", false);
				}
				break;
			}
			case 26: {
				dismissProgressDialogue();

				if (packet.respcode == 100) {

					VerificationResponse resp8 = (VerificationResponse) packet.respBean;
					if (resp8 != null) {
						if (resp8.getStatus() == 5001
								&& resp8.getResult() != null) {

							currentStoreInfo.setStatus(2);
							AppConstants.Checked_Out_Time = System.currentTimeMillis()
									+ (currentStoreInfo.getMinTimeToSpend() * 60 * 1000);
							SPref.setLong("CHECKOUT_TIME", AppConstants.Checked_Out_Time);
							// The verification id from the server goes into every status 1 image
							// row and into CHECKED_IN_PRM_VERIFICATIONID. Check-out in case 9
							// reads it back from there.
							int VerificationId = resp8.getResult().getVerificationId();
							ArrayList<BeatImage> listBeatImages;
							String[] args = {currentStoreInfo.getBeatPlanId()+"", ""+currentStoreInfo
									.getPartnerPrmId(), String.valueOf(1)};
							listBeatImages = baseEngObj.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL,
									"beatId=? and prmId=? and status=?", args);
							ArrayList<BeatImage> listBeatImages1=new ArrayList<>();
							for (BeatImage img : listBeatImages) {
								int _id = img.getId();
								int beatPlanId=currentStoreInfo.getBeatPlanId();
								String prmId=currentStoreInfo.getPartnerPrmId();
								String note = img.getNote();
								String imagePath = img.getImagePath();
								int isSynce = img.isSync();
								String[] arg={beatPlanId+"",""+prmId,"1"};

								listBeatImages1.add(new BeatImage(_id, 1, 1, beatPlanId, prmId, note, imagePath, VerificationId,isSynce, 0));
								baseEngObj.dbObj.updateTable(DbTable.STORE_IMAGE_DETAIL, listBeatImages1, "beatId=? and prmId=? and status=?", arg);
							}

							SPref.setString("CHECKED_IN_PRM_NAME", currentStoreInfo.getShopContactName());
							SPref.setString("CHECKED_IN_PRM_ID", currentStoreInfo.getPartnerPrmId());
							SPref.setInt("CHECKED_IN_BEAT_ID", currentStoreInfo.getBeatPlanId());
							SPref.setFloat("CHECKED_IN_PRM_LAT", (float) currentStoreInfo.getLatitude());
							SPref.setFloat("CHECKED_IN_PRM_LNG", (float) currentStoreInfo.getLongitude());
							if(currentStoreInfo.getBeatStoreType()==11)
								SPref.setInt("CHECKED_IN_PRM_RADIUS", SPref.getInt("KEY_MIN_DIST_INOUT_JPP"));
							else
								SPref.setInt("CHECKED_IN_PRM_RADIUS", SPref.getInt("KEY_MIN_DIST_INOUT_BEATS"));

							SPref.setInt("CHECKED_IN_PRM_MINDIST", 100);
							SPref.setInt("CHECKED_IN_PRM_MINTIMETOSPEND", currentStoreInfo.getMinTimeToSpend());
							SPref.setLong("CHECKED_IN_PRM_VERIFICATIONID", VerificationId);

							setCheckInCheckOutImageView(2, true);

							String PRMId11 = currentStoreInfo.getPartnerPrmId();

							for (int i = 0; i < mStoreInfoList.size(); i++) {
								if (PRMId11.equalsIgnoreCase(mStoreInfoList.get(i)
										.getPartnerPrmId())) {
									mStoreInfoList.get(i).setStatus(2);
								}
							}
							CustomToast.showToast(StoresListNMapActivity.this,
									getString(R.string.successful_check_in));
							showStoreInfo(currentStoreInfo);

							if (listBeatImages1.size() > 0) {
								for (int i = 0; i < listBeatImages1.size(); i++) {
									uploadStoreImage(listBeatImages1.get(i));
								}
							}

							// After a verified check-in the map is not animated on the next list
							// load until a later response sets animateMap again.
							animateMap=false;
							if (lv_google_search != null && lv_google_search.getVisibility() == View.GONE) {
								rl_pinpoint.setVisibility(View.INVISIBLE);
							} else {
								rl_pinpoint.setVisibility(View.VISIBLE);
							}
							beatStoreListRequest(AppConstants.CUR_BEATID);
						} else if (resp8.getStatus() == 5050) {
							// Outside the allowed boundary: ask before forcing the attendance
							Dialog dialog = new Dialog(StoresListNMapActivity.this);
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog.getWindow().setSoftInputMode(
									WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
							dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
							dialog.setContentView(R.layout.dialog_sndchck);
							dialog.setCanceledOnTouchOutside(false);
							dialog.setCancelable(true);
							String stringTwo = "Check in/out from \"" + SPref.getLastLatitude() + "," +
									"" + SPref.getLastLongitude() + "\" \nby " + SPref.getString("EMPLOYEE_ID") + "" +
									"  \nis from outside JC/JP boundary. \n\nFor this check in/out\n" +
									"1. Attendance will not be captured\n2. Claim will not be allowed for travel done\n\nAre you sure you want to continue  ?";

							String msgtxt = stringTwo;
							TextView msgtv = (TextView) dialog.findViewById(R.id.msg);
							msgtv.setText(msgtxt);
							dialog.show();
							// Yes resends the same paramsVerifyCheckIn with forceAttendance 1
							// under key 26, so the answer comes back through this case.
							dialog.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
									paramsVerifyCheckIn.setForceAttendance(1);
									int returnCode = baseEngObj.addEngineRequest(26, paramsVerifyCheckIn);
									checkResponse(returnCode, getString(R.string.check_in_progress), false);
								}

							});
							dialog.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
						} else if (resp8.getStatus() == 5023 || resp8.getStatus() == 5022) {
							AppUtil.errorDialog(StoresListNMapActivity.this,
									mResources.getString(R.string.alert_title),
									mResources.getString(R.string.session_timedout),
									view -> {
										if (view.getTag() != null
												&& view.getTag() instanceof Dialog) {
											Dialog dialog = (Dialog) view.getTag();
											AppUtil.logoutActivity(StoresListNMapActivity.this, false);
											dialog.dismiss();
										}

									}, null, true);
						} else if (resp8.getStatus() == 5038) {
							AppUtil.errorDialog(StoresListNMapActivity.this, mResources.getString(R.string.alert_title),
									mResources.getString(R.string.in_active_channel_partner), view -> {
										if (view.getTag() != null
												&& view.getTag() instanceof Dialog) {
											Dialog dialog = (Dialog) view.getTag();
											ll_store_info_root.setVisibility(View.GONE);
											ll_google_search_view_root.setVisibility(View.GONE);
											mask.setVisibility(View.GONE);
											dialog.dismiss();
											beatStoreListRequest(AppConstants.CUR_BEATID);
										}

									}, null, false);
						}else if(resp8.getStatus() == 5040){
							AppUtil.errorDialog(StoresListNMapActivity.this, mResources.getString(R.string.alert_title),
									mResources.getString(R.string.beat_in_active),
									view -> {
										if (view.getTag() != null
												&& view.getTag() instanceof Dialog) {
											Dialog dialog = (Dialog) view.getTag();
											handleOnBackPressed();
											dialog.dismiss();
										}

									}, null, true);
						}else if(resp8.getStatus() == 5040){
							AppUtil.errorDialog(StoresListNMapActivity.this, mResources.getString(R.string.alert_title),
									mResources.getString(R.string.beat_in_active),
									view -> {
										if (view.getTag() != null
												&& view.getTag() instanceof Dialog) {
											Dialog dialog = (Dialog) view.getTag();
											handleOnBackPressed();
											dialog.dismiss();
										}

									}, null, true);
						} else if (resp8.getStatus() == 5155) {
							CustomToast.showToast(StoresListNMapActivity.this, resp8.getMessage());
						} else {
							AppUtil.errorDialog(StoresListNMapActivity.this, "Alert",
									resp8.getMessage(),
									view -> {
										if (view.getTag() != null
												&& view.getTag() instanceof Dialog) {
											Dialog dialog = (Dialog) view.getTag();

											dialog.dismiss();
										}

									}, null, false);
						}
					}
					hideKeyboardFromScreen(new EditText(getApplicationContext()));
					break;
				}
				checkResponse(packet.respcode, "", false);
				break;
			}
			case 27: {
				dismissProgressDialogue();
                if (packet.respcode == 100) {
					GeocodeResponse2 resp3 = (GeocodeResponse2) packet.respBean;

					if (resp3 != null && resp3.getStatus() == 5001) {
                        GeocodeResponse2.Payload payload = resp3.getResult();

                        // Each missing level of the response shows no_address_found.
                        if(payload != null && payload.getResponse() != null){
                            GeocodeResponse2.ResponseBody body = payload.getResponse();
                            if(body != null){
                                ArrayList<GeocodeResponse2.GeocodeResult> _addressList = body.getAddressList();
                                if(_addressList != null && _addressList.size() > 0){
                                    // Results replace the search list only when the adapter
                                    // exists. Without an adapter there is no toast either.
                                    if(mPlacesSearchListAdapter != null) {
                                        mPlacesSearchListAdapter.updateSearchList(_addressList);
										CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.address_found_successfully));
                                    }
                                }else {
									CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.no_address_found));
								}
                            }else {
								CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.no_address_found));
							}
                        }else{
							CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.no_address_found));
						}

					} else {
						CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.no_address_found));
					}
				} else {
					checkResponse(packet.respcode, "", false);
				}
				break;
			}
			case 28: {
				dismissProgressDialogue();
				ApiResponse respBean7 = (TextResultResponse) packet.respBean;
				if (respBean7 != null) {
					respBean7.getStatus();
				}
				break;
			}
			case 29: {
				dismissProgressDialogue();
				ApiResponse respBean8 = (TextResultResponse) packet.respBean;
				if (respBean8 != null && respBean8.getStatus() == 5001) {
					// These are the same checked-in keys that check-in writes. They are cleared
					// only on status 5001.
					SPref.setString("CHECKED_IN_PRM_NAME", "");
					SPref.setString("CHECKED_IN_PRM_ID", "");
					SPref.setInt("CHECKED_IN_BEAT_ID", 0);
					SPref.setFloat("CHECKED_IN_PRM_LAT", 0.0F);
					SPref.setFloat("CHECKED_IN_PRM_LNG", 0.0F);
					SPref.setFloat("CHECKED_IN_PRM_RADIUS", 0.0F);
					SPref.setFloat("CHECKED_IN_PRM_MINDIST", 0.0F);
					SPref.setLong("CHECKED_IN_PRM_MINTIMETOSPEND", 0L);
					SPref.setLong("CHECKED_IN_PRM_VERIFICATIONID", 0L);
				}
				break;
			}
			case 44: {
                dismissProgressDialogue();
                if (packet.respcode == 100) {
					ResultCodeResponse2 respBean3 = (ResultCodeResponse2) packet.respBean;
					if (respBean3.getStatus() == 5001) {

						if (respBean3.getResult() != 0) {
							// The total is kept in ActualPlanCount. The page count rounds up: 45
							// records with RecordCount 20 give 2 full pages plus 1, so 3.
							AppConstants.ActualPlanCount = respBean3.getResult();
							int maxpageNo = AppConstants.ActualPlanCount / AppConstants.RecordCount;
							int a = AppConstants.ActualPlanCount % AppConstants.RecordCount;
							if (a > 0) {
								maxpageNo = maxpageNo + 1;
							}
							for (int i = 0; i < maxpageNo; i++) {
								int lastIndex = AppConstants.RecordCount * i + (AppConstants.RecordCount - 1);
								int totalCount = AppConstants.ActualPlanCount;
							}
						}

					} else if (respBean3.getStatus() == 5023) {
						AppUtil.errorDialog(StoresListNMapActivity.this,
								mResources.getString(R.string.alert_title),
								mResources.getString(R.string.session_timedout),
								view -> {
									if (view.getTag() != null
											&& view.getTag() instanceof Dialog) {
										Dialog dialog = (Dialog) view.getTag();
										AppUtil.logoutActivity(StoresListNMapActivity.this, false);
										dialog.dismiss();
									}

								}, null, true);
					} else if (respBean3.getStatus() == 5021) {
						AppUtil.errorDialog(StoresListNMapActivity.this,
								mResources.getString(R.string.alert_title),
								mResources.getString(R.string.already_login),
								view -> {
									if (view.getTag() != null
											&& view.getTag() instanceof Dialog) {
										Dialog dialog = (Dialog) view.getTag();
										SPref.clearSharePref();
										startActivity(new Intent(
												StoresListNMapActivity.this,
												LoginActivity.class));
										finish();
										dialog.dismiss();
									}

								}, null, false);
					}
        		// animateMap is set after every delivered response, whatever its status.
        		animateMap=true;
				} else {
					checkResponse(packet.respcode, "", false);
				}
				break;
			}
			case 43: {
                dismissProgressDialogue();

				if (packet.respcode == 100) {
					BeanListResponse respBean5 = (BeanListResponse) packet.respBean;
					if (respBean5.getStatus() == 5001) {
						// Only a non-empty result is drawn. An empty success shows nothing.
						if (respBean5.getResult() != null && respBean5.getResult().size() > 0) {
							mActualPlanList = respBean5.getResult();

							if (mActualPlanList != null) {
								drawPolyline(mActualPlanList);
							} else {
								CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.no_data_found));
							}
						}
					} else if (respBean5.getStatus() == 5023) {
						AppUtil.errorDialog(StoresListNMapActivity.this,
								mResources.getString(R.string.alert_title),
								mResources.getString(R.string.session_timedout),
								view -> {
									if (view.getTag() != null
											&& view.getTag() instanceof Dialog) {
										Dialog dialog = (Dialog) view.getTag();
										AppUtil.logoutActivity(StoresListNMapActivity.this, false);
										dialog.dismiss();
									}

								}, null, true);
					} else if (respBean5.getStatus() == 5021) {
						AppUtil.errorDialog(StoresListNMapActivity.this,
								mResources.getString(R.string.alert_title),
								mResources.getString(R.string.already_login),
								view -> {
									if (view.getTag() != null
											&& view.getTag() instanceof Dialog) {
										Dialog dialog = (Dialog) view.getTag();
										SPref.clearSharePref();
										startActivity(new Intent(
												StoresListNMapActivity.this,
												LoginActivity.class));
										finish();
										dialog.dismiss();
									}

								}, null, false);
					} else {
						CustomToast.showToast(StoresListNMapActivity.this, respBean5.getMessage());
					}
					animateMap=true;
				} else {
					checkResponse(packet.respcode, "", false);
				}
				break;
			}
			case 17: {
				dismissProgressDialogue();
				if (packet.respcode == 100) {
					GeocodeResponse respBean9 = (GeocodeResponse) packet.respBean;
					if (respBean9 != null) {
						try {
							// Only the first parsed result is used. Its lat and lng arrive as
							// strings and are parsed with Double.valueOf.
							List list = new GeocodeParser().parse(new JSONObject(respBean9.getJsonData()));
							Log.i(TAG, "lat: " + (String) ((HashMap) list.get(0)).get("lat"));
							Log.i(TAG, "lng" + (String) ((HashMap) list.get(0)).get("lng"));
							AppConstants.LAT = Double.valueOf((String) ((HashMap) list.get(0)).get("lat"));
							AppConstants.LNG = Double.valueOf((String) ((HashMap) list.get(0)).get("lng"));
							if (searchMarker != null) {
								searchMarker.e();
							}
							LatLng searchLatLng = new LatLng(AppConstants.LAT, AppConstants.LNG);
							m4.j_2 markerOptions = new m4.j_2();
							markerOptions.e(false);
							markerOptions.J(m4.c.c(R.drawable.greenmarker));
							markerOptions.N(searchLatLng);
							searchMarker = googleMap.b(markerOptions);
							setMarkerAlphaValue(searchMarker);
							k4.a_2 moveUpdate = k4.b_2.b(searchLatLng);
							k4.a_2 zoomUpdate = k4.b_2.e(15.0F);
							googleMap.l(moveUpdate);
							googleMap.e(zoomUpdate);
						} catch (NumberFormatException ex) {
							ex.printStackTrace();
						} catch (JSONException ex) {
							ex.printStackTrace();
						}
						break;
					}
					CustomToast.showToast(StoresListNMapActivity.this, "Unable to get location from Google");
					break;
				}
				checkResponse(packet.respcode, "", false);
				break;
			}
			case 2:
			case 16: {
				dismissProgressDialogue();
			if (packet.respcode == 100) {
				VisitListResponse respBean4 = (VisitListResponse) packet.respBean;
				if (respBean4 != null && respBean4.getStatus() == 5001) {
					// A null or empty result list changes nothing on screen, although animateMap
					// is still set below.
					if (respBean4.getResult() != null && respBean4.getResult().size() > 0) {
						mStoreInfoList = respBean4.getResult();
						if (mStoreInfoList != null) {
							showStoresOnMap(mStoreInfoList, true);
							// The same currentStoreList instance is kept, cleared and refilled on
							// every reload.
							if (currentStoreList == null) {
								currentStoreList = new ArrayList<>(mStoreInfoList.size());
							}
							currentStoreList.clear();
							currentStoreList.addAll(mStoreInfoList);
							// The selected store is looked up again by KEY_SELECTED_STORE_PRMID so
							// that currentStoreInfo points at the freshly loaded object. If no
							// store matches, the previous object stays.
							String storePRMId = SPref.getString("KEY_SELECTED_STORE_PRMID");
							for(int i=0;i<currentStoreList.size();i++) {
								BeatStore item = currentStoreList.get(i);
								if (storePRMId.equalsIgnoreCase(item.getPartnerPrmId())) {
									currentStoreInfo = item;
									break;
								}
							}
							updateBeatVisitCountData();
							updateSelectedMarker(storePRMId);
							toggleSearch(isStoreSearch);
							// A reloaded list in which every store is checked out stops the beat.
							if(isAllStoreCheckedOut()){
								handleBeatStop();
							}
						} else {
							CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.no_data_found));
						}
					}
				} else if (respBean4 != null && respBean4.getStatus() == 5023 || respBean4.getStatus() == 5022) {
					AppUtil.errorDialog(StoresListNMapActivity.this,
							mResources.getString(R.string.alert_title),
							mResources.getString(R.string.session_timedout),
							view -> {
								if (view.getTag() != null
										&& view.getTag() instanceof Dialog) {
									Dialog dialog = (Dialog) view.getTag();
									AppUtil.logoutActivity(StoresListNMapActivity.this, false);
									dialog.dismiss();
								}

							}, null, true);
				} else if (respBean4.getStatus() == 5021) {
					AppUtil.errorDialog(StoresListNMapActivity.this,
							mResources.getString(R.string.alert_title),
							mResources.getString(R.string.already_login),
							view -> {
								if (view.getTag() != null
										&& view.getTag() instanceof Dialog) {
									Dialog dialog = (Dialog) view.getTag();
									SPref.clearSharePref();
									startActivity(new Intent(
											StoresListNMapActivity.this,
											LoginActivity.class));
									finish();
									dialog.dismiss();
								}

							}, null, false);
				} else {
					CustomToast.showToast(StoresListNMapActivity.this, respBean4.getMessage());
				}
        		animateMap=true;
			} else {
				checkResponse(packet.respcode, "", false);
			}
			break;
			}
			default:
				break;
		}

	}
}
