package reliance.jiobeatplannerx.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.hardware.SensorEventListener;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import com.google.android.gms.maps.model.LatLng;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import k4.e;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.HintSpinnerAdapter;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.database.DbTable;
import reliance.jiobeatplannerx.database.bean.LocationChange;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * Holds the store being checked into and the comment sent with its check-in; the click handlers of
 * popUpCheckInAlert read both.
 */
public class StoresListNMapActivity extends BaseActivity implements
	SensorEventListener, e {
	
	private BeatStore currentStoreInfo;
	/**
	 * Built by the check-in dialogs and passed to checkIn or checkInVerify.
	 */
	private String currentComment;
		
	/**
	 * Backs the rejection-reason spinner and must hold the reasons before the verification dialog
	 * opens.
	 */
	ArrayList<String> agentRetailersRejectionReasonList;
	
	/**
	 * Shows the check-in prompt for currentStoreInfo, then checks in. There are three routes: with
	 * the form disabled, a restriction dialog leads straight to check-in; a verified store of type
	 * 16 or 1 gets a Verify/Reject dialog; any other store must enter a free-text comment.
	 */
	public void popUpCheckInAlert(boolean isInsideRadius, int distance, boolean isConsideredForClaim, LatLng latLng) {
		
		// With the form disabled there is no comment dialog: currentComment is passed on as it
		// stands, since this path never sets or resets it.
		if (SPref.getInt("IS_CHECKIN_FORM_ENABLED") == 0) {
			AppUtil.checkInOutRestrictionDialog(StoresListNMapActivity.this,
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The restriction dialog comes through the clicked view's tag; it is
							// dismissed only when the tag really is a Dialog.
							if (v.getTag() != null && v.getTag() instanceof Dialog) {
								((Dialog) v.getTag()).dismiss();
							}

							// Branch order matters: a verified store takes the verify path even
							// when PV is also required. Both verify paths need a location and
							// record a position row, and the last path does neither.
							if(currentStoreInfo.isStoreVerified()) {
								if(latLng == null) {
									CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.no_location));
									return;
								}
								
								double oLat = latLng.latitude;
								double oLng = latLng.longitude;
								
								//insert in db
								int lastInsertRowId = baseEngObj.dbObj.getLastInsertID(DbTable.POSITION_DETAIL)+1;
								
								ArrayList<LocationChange> locDataList = new ArrayList<>();
								
								// The row id is the table's last insert id plus one, so a last id
								// of 41 gives 42. The row keeps both the store's default
								// coordinates and the current fix.
								LocationChange locData = new LocationChange(lastInsertRowId, currentStoreInfo.getBeatPlanId(), currentStoreInfo.getPartnerPrmId(), currentStoreInfo.getDefaultLat(), currentStoreInfo.getDefaultLng(), oLat, oLng);
								
								locDataList.add(locData);

								// The position row is written before logging and checkInVerify, so
								// it is stored even if the log fails.
								baseEngObj.dbObj.insertValuesIntoTable(DbTable.POSITION_DETAIL, locDataList);
								
								// Logging is best effort: any exception here is swallowed so the
								// check-in call below still runs.
								try {
									String message =  "Source:" + oLat + "," + oLng + "||BeatStore(verifyCheckIn):" + currentStoreInfo.getDefaultLat() + "," + currentStoreInfo.getDefaultLng() + "||Dist:" + distance + "||isInsideRadius:" + isInsideRadius + "||isConsideredForClaim:" + isConsideredForClaim;
									if(baseEngObj != null) {
										baseEngObj.setJBPServerlog("BeatStore", message);
									}
								} catch (Exception e2) {
									
								}
								
								checkInVerify(currentComment, isInsideRadius, oLat, oLng, distance, isConsideredForClaim);
							} else if(currentStoreInfo.getIsPVRequired() == 1) {
								
								if(latLng == null) {
									CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.no_location));
									return;
								}
								
								double oLat = latLng.latitude;
								double oLng = latLng.longitude;
								
								//insert in db
								int lastInsertRowId = baseEngObj.dbObj.getLastInsertID(DbTable.POSITION_DETAIL)+1;
								
								ArrayList<LocationChange> locDataList = new ArrayList<>();
								
								LocationChange locData = new LocationChange(lastInsertRowId, currentStoreInfo.getBeatPlanId(), currentStoreInfo.getPartnerPrmId(), currentStoreInfo.getDefaultLat(), currentStoreInfo.getDefaultLng(), oLat, oLng);
								
								locDataList.add(locData);

								baseEngObj.dbObj.insertValuesIntoTable(DbTable.POSITION_DETAIL, locDataList);
								
								try {
									String message =  "Source:" + oLat + "," + oLng + "||BeatStore(verifyCheckIn):" + currentStoreInfo.getDefaultLat() + "," + currentStoreInfo.getDefaultLng() + "||Dist:" + distance + "||isInsideRadius:" + isInsideRadius + "||isConsideredForClaim:" + isConsideredForClaim;
									if(baseEngObj != null) {
										baseEngObj.setJBPServerlog("BeatStore", message);
									}
								} catch (Exception e2) {
									
								}
								
								checkInVerify(currentComment, isInsideRadius, oLat, oLng, distance, isConsideredForClaim);
							} else {
								
								try {
									// latLng is not null-checked on this plain check-in path; a
									// null throws inside the try, the catch swallows it, the log
									// is skipped and checkIn still receives the null latLng.
									String message =  "Source:" + latLng.latitude + "," + latLng.longitude + "||BeatStore(checkIn):" + currentStoreInfo.getDefaultLat() + "," + currentStoreInfo.getDefaultLng() + "||Dist:" + distance + "isInsideRadius:" + isInsideRadius +"||isConsideredForClaim:" + isConsideredForClaim;
									if(baseEngObj != null) {
										baseEngObj.setJBPServerlog("BeatStore", message);
									}
								} catch (Exception e2) {
									
								}
								
								checkIn(currentComment, isInsideRadius, distance, isConsideredForClaim, latLng);
							}
							
							
						}
					},getApplicationContext().getString(R.string.checkInHeadingMessage),getApplicationContext()
							.getString(R.string.checkInSubHeadingMessage));

		} else {
			// && binds tighter than ||, so this reads as (type 16 and verified) or (type 1 and
			// verified); every other store gets the free-text comment dialog.
			if (currentStoreInfo.getBeatStoreType() == 16 && currentStoreInfo.isStoreVerified() || currentStoreInfo.getBeatStoreType() == 1 && currentStoreInfo.isStoreVerified()) {
				final Dialog dialog = new Dialog(this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				dialog.setContentView(R.layout.alert_remarks);
				dialog.setCanceledOnTouchOutside(false);
				dialog.setTitle("Check-In Comment");
				// Back and outside taps cannot close it; only the clear icon or a completed submit
				// dismisses it.
				dialog.setCancelable(false);
				
				((RadioGroup) dialog.findViewById(R.id.select_account_type_rg)).setVisibility(View.GONE);
				
				TextView tv_comment_label = (TextView) dialog.findViewById(R.id.tv_comment_label);
				if(isInsideRadius) {
					tv_comment_label.setText("Check-In Comment(Inside Radius)");
				} else {
					tv_comment_label.setText("Check-In Comment(Outside Radius)");
				}
				
				TextView tv_clear = (TextView) dialog.findViewById(R.id.tv_clear);
				tv_clear.setTypeface(AppUtil.getIcomoonTypeface(this));
				
				final Button btn_comment = (Button) dialog.findViewById(R.id.btn_remarks);
				final EditText et_comment = (EditText) dialog.findViewById(R.id.et_remarks);
				
				// The free-text field is hidden; the verification spinners build the comment
				// instead.
				et_comment.setVisibility(View.GONE);

				((LinearLayout) dialog.findViewById(R.id.slp_container_ll)).setVisibility(View.GONE);

				((LinearLayout) dialog.findViewById(R.id.verification_ll)).setVisibility(View.VISIBLE);
				
				final TextView statusTV = (TextView) dialog.findViewById(R.id.status_tv);
				final TextView statusSubTitleTV = (TextView) dialog.findViewById(R.id.sub_title);
				final Spinner statusTypeSpin = (Spinner) dialog.findViewById(R.id.status_sp);
				final LinearLayout reasonLayout = (LinearLayout) dialog.findViewById(R.id.reasonLayout);
				final Spinner reasonTypespin = (Spinner) dialog.findViewById(R.id.reason_sp);
				final TextView rejectionReasonTV = (TextView) dialog.findViewById(R.id.rejectionReason_tv);
				final Spinner businessTypeSpin = (Spinner) dialog.findViewById(R.id.title_sp);
				reasonLayout.setVisibility(View.GONE);

				final ArrayList<String> calculateStreetPointRatingStringList = new ArrayList<>();

				calculateStreetPointRatingStringList.add("Physical Address Verification");
				// The trailing empty string is the no-choice entry that the selection logic below
				// targets.
				calculateStreetPointRatingStringList.add("");

				final ArrayList<String> statusArrayList = new ArrayList<>();
				statusArrayList.add("Verify");
				statusArrayList.add("Reject");
				statusArrayList.add("");



				HintSpinnerAdapter businessTypeAdapter = new HintSpinnerAdapter(StoresListNMapActivity.this, android.R.layout.simple_spinner_dropdown_item, calculateStreetPointRatingStringList);
				businessTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				businessTypeSpin.setAdapter(businessTypeAdapter);
				businessTypeSpin.setBackgroundDrawable( getResources().getDrawable( android.R.drawable.btn_dropdown ) );
				businessTypeSpin.setPrompt("Select Verification Type");
				if (!TextUtils.isEmpty("")) {
					int i = 0;
					for (String item : calculateStreetPointRatingStringList) {
						if (item.equals("")) {
							businessTypeSpin.setSelection(i);
							break;
						}
						i++;
					}
				} else {
					businessTypeSpin.setSelection(calculateStreetPointRatingStringList.size() - 1);
				}

				// This overrides the selection just made, so the verification type is always the
				// first entry, and the spinner is then locked.
				businessTypeSpin.setSelection(0);
				businessTypeSpin.setEnabled(false);

				HintSpinnerAdapter statusAdapter = new HintSpinnerAdapter(StoresListNMapActivity.this, android.R.layout.simple_spinner_dropdown_item, statusArrayList);
				statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				statusTypeSpin.setAdapter(statusAdapter);
				statusTypeSpin.setBackgroundDrawable( getResources().getDrawable( android.R.drawable.btn_dropdown ) );
				statusTypeSpin.setPrompt("Select Verification Type");
				if (!TextUtils.isEmpty("")) {
					int i = 0;
					for (String item : statusArrayList) {
						if (item.equals("")) {
							statusTypeSpin.setSelection(i);
							break;
						}
						i++;
					}
				} else {
					// Status starts on the trailing empty entry, so submit is refused until Verify
					// or Reject is picked.
					statusTypeSpin.setSelection(statusArrayList.size() - 1);
				}

				final HintSpinnerAdapter rejectreasonAdapter = new HintSpinnerAdapter(StoresListNMapActivity.this, android.R.layout.simple_spinner_dropdown_item,
						agentRetailersRejectionReasonList);
				rejectreasonAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				reasonTypespin.setAdapter(rejectreasonAdapter);
				reasonTypespin.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.btn_dropdown));
				reasonTypespin.setPrompt("Select Reason");

				if (!TextUtils.isEmpty("")) {
					int i = 0;
					for (String item : agentRetailersRejectionReasonList) {
						if (item.equals("")) {
							reasonTypespin.setSelection(i);
							break;
						}
						i++;
					}
				} else {
					// The reason list must be non-null before this dialog opens, because the
					// adapter and this selection both read it. The spinner starts on its last
					// entry.
					reasonTypespin.setSelection(agentRetailersRejectionReasonList.size() - 1);
				}

				statusTypeSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						// The reason row appears only while Reject is selected; any other pick
						// hides it again.
						if (parent.getSelectedItem().equals("Reject")) {
							reasonLayout.setVisibility(View.VISIBLE);
						} else {
							reasonLayout.setVisibility(View.GONE);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
				tv_clear.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

				btn_comment.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// currentStoreInfo is read at click time, not when the dialog was built;
						// if it is null the click does nothing and the dialog stays open.
						if (currentStoreInfo == null)
							return;

						// An empty string is the unselected entry, so it counts as no choice.
						if (statusTypeSpin.getSelectedItem() == null || statusTypeSpin.getSelectedItem().equals("")) {
							CustomToast.showToast(StoresListNMapActivity.this, "Please select verification Status");
						} else {

							if (statusTypeSpin.getSelectedItem() != null && statusTypeSpin.getSelectedItem().equals("Reject")) {
								if (reasonTypespin.getSelectedItem() == null || reasonTypespin.getSelectedItem().equals("")) {
									CustomToast.showToast(StoresListNMapActivity.this, "Please select reason for Rejecting");
									return;
								}
							} else if (statusTypeSpin.getSelectedItem() != null && statusTypeSpin.getSelectedItem().equals("Verified")) {
								reasonLayout.setVisibility(View.GONE);
							}


							// Insertion order is kept, so the comment lists business type, status
							// and reason in that order. The status and reason keys are the label
							// texts shown in the dialog.
							LinkedHashMap<String, String> mainData = new LinkedHashMap<String, String>();
							mainData.put(getString(R.string.key_business_type), businessTypeSpin.getSelectedItem().toString());
							mainData.put(statusTV.getText().toString(), statusTypeSpin.getSelectedItem().toString());
							// The reason is recorded whatever the status, so on Verify it holds
							// whatever entry the reason spinner shows.
							mainData.put(rejectionReasonTV.getText().toString(), reasonTypespin.getSelectedItem().toString());
							currentComment = AppUtil.convertFormDataInKeyValuePair(mainData);


							if(currentStoreInfo.isStoreVerified()) {

								// Returning here leaves the dialog open, so the user can retry
								// once a location fix exists.
								if(latLng == null) {
									CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.no_location));
									return;
								}

								double oLat = latLng.latitude;
								double oLng = latLng.longitude;

								//insert in db
								int lastInsertRowId = baseEngObj.dbObj.getLastInsertID(DbTable.POSITION_DETAIL)+1;

								ArrayList<LocationChange> locDataList = new ArrayList<>();

								LocationChange locData = new LocationChange(lastInsertRowId, currentStoreInfo.getBeatPlanId(), currentStoreInfo.getPartnerPrmId(), currentStoreInfo.getDefaultLat(), currentStoreInfo.getDefaultLng(), oLat, oLng);

								locDataList.add(locData);

								baseEngObj.dbObj.insertValuesIntoTable(DbTable.POSITION_DETAIL, locDataList);

								try {
									String message =  "Source:" + oLat + "," + oLng + "||BeatStore(verifyCheckIn):" + currentStoreInfo.getDefaultLat() + "," + currentStoreInfo.getDefaultLng() + "||Dist:" + distance + "||isInsideRadius:" + isInsideRadius + "||isConsideredForClaim:" + isConsideredForClaim;
									if(baseEngObj != null) {
										baseEngObj.setJBPServerlog("BeatStore", message);
									}
								} catch (Exception e2) {

								}

								checkInVerify(currentComment, isInsideRadius, oLat, oLng, distance, isConsideredForClaim);
							} else if(currentStoreInfo.getIsPVRequired() == 1) {

								if(latLng == null) {
									CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.no_location));
									return;
								}

								double oLat = latLng.latitude;
								double oLng = latLng.longitude;

								//insert in db
								int lastInsertRowId = baseEngObj.dbObj.getLastInsertID(DbTable.POSITION_DETAIL)+1;

								ArrayList<LocationChange> locDataList = new ArrayList<>();

								LocationChange locData = new LocationChange(lastInsertRowId, currentStoreInfo.getBeatPlanId(), currentStoreInfo.getPartnerPrmId(), currentStoreInfo.getDefaultLat(), currentStoreInfo.getDefaultLng(), oLat, oLng);

								locDataList.add(locData);

								baseEngObj.dbObj.insertValuesIntoTable(DbTable.POSITION_DETAIL, locDataList);

								try {
									String message =  "Source:" + oLat + "," + oLng + "||BeatStore(verifyCheckIn):" + currentStoreInfo.getDefaultLat() + "," + currentStoreInfo.getDefaultLng() + "||Dist:" + distance + "||isInsideRadius:" + isInsideRadius + "||isConsideredForClaim:" + isConsideredForClaim;
									if(baseEngObj != null) {
										baseEngObj.setJBPServerlog("BeatStore", message);
									}
								} catch (Exception e2) {

								}

								checkInVerify(currentComment, isInsideRadius, oLat, oLng, distance, isConsideredForClaim);
							} else {

								try {
									// Same unchecked latLng as the restriction path; a null is
									// only absorbed by this catch.
									String message =  "Source:" + latLng.latitude + "," + latLng.longitude + "||BeatStore(checkIn):" + currentStoreInfo.getDefaultLat() + "," + currentStoreInfo.getDefaultLng() + "||Dist:" + distance + "isInsideRadius:" + isInsideRadius +"||isConsideredForClaim:" + isConsideredForClaim;
									if(baseEngObj != null) {
										baseEngObj.setJBPServerlog("BeatStore", message);
									}
								} catch (Exception e2) {

								}

								checkIn(currentComment, isInsideRadius, distance, isConsideredForClaim, latLng);
							}

							// Reached only after a check-in call; every early return above keeps
							// the dialog showing.
							dialog.dismiss();
						}
					}
				});
				dialog.show();
			} else {
				final Dialog dialog = new Dialog(this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				dialog.setContentView(R.layout.alert_remarks);
				dialog.setCanceledOnTouchOutside(false);
				dialog.setTitle("Check-In Comment");
				dialog.setCancelable(false);
				
				((RadioGroup) dialog.findViewById(R.id.select_account_type_rg)).setVisibility(View.GONE);
				
				TextView tv_comment_label = (TextView) dialog.findViewById(R.id.tv_comment_label);
				if(isInsideRadius) {
					tv_comment_label.setText("Check-In Comment(Inside Radius)");
				} else {
					tv_comment_label.setText("Check-In Comment(Outside Radius)");
				}
				
				TextView tv_clear = (TextView) dialog.findViewById(R.id.tv_clear);
				tv_clear.setTypeface(AppUtil.getIcomoonTypeface(this));
				
				final Button btn_comment = (Button) dialog.findViewById(R.id.btn_remarks);
				final EditText et_comment = (EditText) dialog.findViewById(R.id.et_remarks);
				
				// Cleared so an earlier comment is never prefilled or carried into this check-in.
				currentComment = "";
				et_comment.setText(currentComment);
				
				final LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.slp_container_ll);
				final CheckBox cb_slp_dis_cat = (CheckBox) dialog.findViewById(R.id.slp_checkbox);
				
				ll.setVisibility(View.GONE);

				((LinearLayout) dialog.findViewById(R.id.verification_ll)).setVisibility(View.GONE);
				
				tv_clear.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				
				btn_comment.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (currentStoreInfo == null)
							return;
						
						// The text is trimmed first, so a whitespace-only comment counts as empty
						// and is refused.
						currentComment = et_comment.getText().toString().trim();
						
						if(TextUtils.isEmpty(currentComment)) {
							CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.provide_checkin_comment));
							return;
						} else {
							LinkedHashMap<String, String> mainData = new LinkedHashMap<String, String>();
							mainData.put(getString(R.string.key_check_in_comment), currentComment);
							// The typed text is sent as a single keyed pair, not as raw text.
							currentComment = AppUtil.convertFormDataInKeyValuePair(mainData);
						}
						
						if(currentStoreInfo.isStoreVerified()) {
							
							if(latLng == null) {
								CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.no_location));
								return;
							}
							
							double oLat = latLng.latitude;
							double oLng = latLng.longitude;
							
							//insert in db
							int lastInsertRowId = baseEngObj.dbObj.getLastInsertID(DbTable.POSITION_DETAIL)+1;
							
							ArrayList<LocationChange> locDataList = new ArrayList<>();
							
							LocationChange locData = new LocationChange(lastInsertRowId, currentStoreInfo.getBeatPlanId(), currentStoreInfo.getPartnerPrmId(), currentStoreInfo.getDefaultLat(), currentStoreInfo.getDefaultLng(), oLat, oLng);
							
							locDataList.add(locData);

							baseEngObj.dbObj.insertValuesIntoTable(DbTable.POSITION_DETAIL, locDataList);
							
							try {
								String message =  "Source:" + oLat + "," + oLng + "||BeatStore(verifyCheckIn):" + currentStoreInfo.getDefaultLat() + "," + currentStoreInfo.getDefaultLng() + "||Dist:" + distance + "||isInsideRadius:" + isInsideRadius + "||isConsideredForClaim:" + isConsideredForClaim;
								if(baseEngObj != null) {
									baseEngObj.setJBPServerlog("BeatStore", message);
								}
							} catch (Exception e2) {
								
							}
							
							checkInVerify(currentComment, isInsideRadius, oLat, oLng, distance, isConsideredForClaim);
						} else if(currentStoreInfo.getIsPVRequired() == 1) {
							
							if(latLng == null) {
								CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.no_location));
								return;
							}
							
							double oLat = latLng.latitude;
							double oLng = latLng.longitude;
							
							//insert in db
							int lastInsertRowId = baseEngObj.dbObj.getLastInsertID(DbTable.POSITION_DETAIL)+1;
							
							ArrayList<LocationChange> locDataList = new ArrayList<>();
							
							LocationChange locData = new LocationChange(lastInsertRowId, currentStoreInfo.getBeatPlanId(), currentStoreInfo.getPartnerPrmId(), currentStoreInfo.getDefaultLat(), currentStoreInfo.getDefaultLng(), oLat, oLng);
							
							locDataList.add(locData);

							baseEngObj.dbObj.insertValuesIntoTable(DbTable.POSITION_DETAIL, locDataList);
							
							try {
								String message =  "Source:" + oLat + "," + oLng + "||BeatStore(verifyCheckIn):" + currentStoreInfo.getDefaultLat() + "," + currentStoreInfo.getDefaultLng() + "||Dist:" + distance + "||isInsideRadius:" + isInsideRadius + "||isConsideredForClaim:" + isConsideredForClaim;
								if(baseEngObj != null) {
									baseEngObj.setJBPServerlog("BeatStore", message);
								}
							} catch (Exception e2) {
								
							}
							
							checkInVerify(currentComment, isInsideRadius, oLat, oLng, distance, isConsideredForClaim);
						} else {
							
							try {
								// Same unchecked latLng as the other plain check-in paths; a null
								// is only absorbed by this catch.
								String message =  "Source:" + latLng.latitude + "," + latLng.longitude + "||BeatStore(checkIn):" + currentStoreInfo.getDefaultLat() + "," + currentStoreInfo.getDefaultLng() + "||Dist:" + distance + "isInsideRadius:" + isInsideRadius +"||isConsideredForClaim:" + isConsideredForClaim;
								if(baseEngObj != null) {
									baseEngObj.setJBPServerlog("BeatStore", message);
								}
							} catch (Exception e2) {
								
							}
							
							checkIn(currentComment, isInsideRadius, distance, isConsideredForClaim, latLng);
						}
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		}
	}
	
}
