/*
 * Loads and shows the check-in/out details of one employee for one day, and can send an approve or
 * reject decision for that employee. onCreate reads the name, employee id, dd-MM-yyyy date and
 * navigation item from the intent, binds the views in initUI, then queues request 121 on the
 * shared EngineController. Replies come back through handleEvent, which fills the status line, the
 * visit-status summary and the list. While the activity is started, a local broadcast receiver
 * refetches the details when a notification for the same feature arrives.
 */
package reliance.jiobeatplannerx.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.config.AppConstants;
import app.config.MobileConfigDefaults;
import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.AttendanceDetailAdapter;
import reliance.jiobeatplannerx.beans.StoreVisit;
import reliance.jiobeatplannerx.beans.NavigationMenu;
import reliance.jiobeatplannerx.beans.NotificationData;
import reliance.jiobeatplannerx.beans.network.ApprovalRequest;
import reliance.jiobeatplannerx.beans.network.DataItemsRequest;
import reliance.jiobeatplannerx.beans.network.PendingFlagsResponse;
import reliance.jiobeatplannerx.beans.network.AttendanceDetailRequest;
import reliance.jiobeatplannerx.beans.network.VisitDetailResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DateTimeHelper;
import reliance.jiobeatplannerx.util.AppUtils;
import reliance.jiobeatplannerx.views.CustomToast;

public class ClaimNodesListActivity extends BaseActivity {
	/**
	 * View fields bound in initUI; handleEvent later writes into status, visitStatustxt, mobno and
	 * wid, so initUI must run before any reply arrives.
	 */
	TextView date, name, empid, mobno, img_mob, wid, img_wid, headerTitle, gcmMsg,
			visitStatustxt, status, totalHoursTV;
	ImageView backBtn, callbtn, acceptBtn, rejectBtn;
	ListView listView;
	AttendanceDetailAdapter listAdapter;
	RelativeLayout attdetmobdetails, statusLay;
	private LinearLayout mBackButtonContainerLL;
	/**
	 * Stays null until the first successful 121 reply, and is kept when a later reply fails, so
	 * the list keeps showing the last good data.
	 */
	private ArrayList<StoreVisit> mAttDetailList;
	/**
	 * Set in onCreate; each request is queued through it with a numeric id, and the reply returns
	 * to handleEvent under that same id.
	 */
	private EngineController engineObj=null;
	/**
	 * Filled from the intent extras in onCreate; dateStr must be in dd-MM-yyyy form, because
	 * initUI and fetchCheckInOutDetails both parse it with that pattern.
	 */
	String nameStr, employeeIdStr, dateStr;
	/**
	 * Null until a 121 reply with status 5001 arrives; the call button reads the phone number from
	 * it.
	 */
	private VisitDetailResponse.VisitDetail attRespData;
	/**
	 * Request code passed to ActivityCompat.requestPermissions when CALL_PHONE is not yet granted.
	 */
	private final static int CALL_PHONE_PERMISSION = 5;
	/**
	 * Taken from the intent bundle; its feature id decides which pushed notifications trigger a
	 * refetch.
	 */
	NavigationMenu.NavigationItem navigationItem;

	// Receives the local broadcasts registered in onStart
	final IntentFilter filters = new IntentFilter();
	/**
	 * Only the notification action does any work; the other two registered actions are matched and
	 * end with nothing done. Any exception, including a ParseException from the refetch, is caught
	 * here and only printed.
	 */
	BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			try {

				if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action." +
						"MAIN_ACTIVITY_BACK")) {

				} else if (intent.getAction().equals("reliance.jiobeatplannerx.intent." +
						"action.MESSAGE_PROCESSED")) {

				} else if (intent.getAction().equals("reliance.jiobeatplannerx.intent." +
						"action.ACTION_NOTIFICATION_RECEIVED")) {
					// The notification payload travels as a Serializable extra under
					// DATA_NOTIFICATION.
					NotificationData pushNotification = (NotificationData) intent.
							getSerializableExtra("DATA_NOTIFICATION");
					// Notifications for any other feature are ignored, so only pushes that concern
					// this screen reload it.
					if (navigationItem.getFeatureId() !=
							pushNotification.getFeatureId()) {
						return;
					}
					// Passing true makes the refetch show the loading progress through
					// checkResponse, as on the first load.
					fetchCheckInOutDetails(true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};

	/**
	 * Turns dateStr into the request's date field. The dd-MM-yyyy text is parsed to the start of
	 * that day in the default time zone, and those milliseconds are formatted with the
	 * yyyy-MM-dd'T'HH:mm:ss pattern. It throws ParseException when dateStr does not match, and
	 * both callers catch that.
	 */
	private void fetchCheckInOutDetails(boolean flag) throws ParseException {
		// Requests the check-in/out details of the employee for the selected date.
		AttendanceDetailRequest attReqObj = new AttendanceDetailRequest();
		attReqObj.setEmpId(employeeIdStr);
		SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
		Date date = formatter.parse(dateStr);

		attReqObj.setDate(DateTimeHelper.myDateFormatter(date.getTime(),
				"yyyy-MM-dd'T'HH:mm:ss"));
		// Id 121 is the key handleEvent switches on for this reply; the returned hit id is what
		// checkResponse is given.
		int hit_id = engineObj.addEngineRequest(
				121,
				attReqObj);
		// Both callers pass true, so the loading message is shown on every fetch from this class.
		if (flag) {
			checkResponse(hit_id, getString(R.string.loading), false);
		}
	}

	/**
	 * Builds a visit list from bundled test JSON for id 121 instead of the network. Gson parses it
	 * into a VisitDetailResponse, and the loop writes the parsed check-in and check-out times back
	 * onto each StoreVisit before the same list is returned.
	 */
	private ArrayList<StoreVisit> getTestData() {
		String filedata = MobileConfigDefaults.getTestData(
				121);
		VisitDetailResponse mResponseObj = new Gson().fromJson(filedata,
				VisitDetailResponse.class);

		for (int i = 0; i < mResponseObj.getResult().getAttendanceuser().size(); i++) {
			StoreVisit o = mResponseObj.getResult().getAttendanceuser().get(i);
			o.setCheckInDate(DateTimeHelper.getTimeFromString(o.getCheckedInOn()));
			o.setCheckOutDate(DateTimeHelper.getTimeFromString(o.getCheckedOutOn()));
		}

		return mResponseObj.getResult().getAttendanceuser();
	}

	/**
	 * Single callback for replies to both requests this activity sends, with i being the request
	 * id. A null object ends the call after hiding the progress dialog and showing "no data", so
	 * none of the per-request branches run.
	 */
	@Override
	public void handleEvent(int i, Object o) {
		if(o==null) {
			dismissProgressDialogue();
			CustomToast.showToast(this, getString(R.string.no_data_found));
			return;
		}
		// The packet carries the response bean, the response code, the original request bean and
		// the request timing used by the checks below.
		ApiPacket packet=(ApiPacket)o;

		// to check the time taken for particular network call.
		showNetworkSlowMessage(packet.requestTime);

		// Check if response contains the updated app version to be installed.
		checkAppUpdatedVersion(this, packet);

		// Only ids 121 and 122 are handled; any other id gets only the common checks above.
		switch(i) {
			// check-in/out details
			case 121:
				dismissProgressDialogue();
				final VisitDetailResponse mResponseObj =
						(VisitDetailResponse) packet.respBean;
				// Status 5001 means success. The branches below handle 5022 and 5023 (session
				// timed out, log out), null, 5021 (already logged in, back to login), 5025
				// (session timed out) and any other status (server message).
				if (mResponseObj != null && mResponseObj.getStatus() == 5001) {
					attRespData = mResponseObj.getResult();
					// An empty visit-status list makes visitStatusToText return "", so the label
					// shows NA instead of blank text.
					if (Html.fromHtml(visitStatusToText(mResponseObj.getResult().
							getVisitStatus())).toString().equals("")) {
						visitStatustxt.setText("NA");
					} else {
						visitStatustxt.setText(Html.fromHtml(visitStatusToText(mResponseObj.
								getResult().getVisitStatus())));
					}

					// Colour rules: mustard for 0, 6 and 10; red for 3, 4, 7, 8 and 12; green for
					// 11. For 1, 2 and 9 the colour depends on getTimespent against 480, which the
					// appended text ties to eight hours, so 479 gives orange with the warning
					// suffix and 480 gives green.
					status.setText(AppUtil.getAttendanceStatusText(attRespData.getStatus()));
					if (attRespData.getStatus() == 0) {
						status.setTextColor(getResources().getColor(R.color.flat_mustard));
					} else	if (attRespData.getStatus() == 6) {
						status.setTextColor(getResources().getColor(R.color.flat_mustard));
					} else if (attRespData.getStatus() == 9) {
						if (attRespData.getTimespent() < 480) {
							status.setText(AppUtil.getAttendanceStatusText(attRespData.getStatus()) + " (Minimum of 8 hours not completed)");
							status.setTextColor(getResources().getColor(R.color.DarkOrange));
						} else {
							status.setTextColor(getResources().getColor(R.color.green_btn_color));
						}
					} else if (attRespData.getStatus() == 2) {
						if (attRespData.getTimespent() < 480) {
							status.setText(AppUtil.getAttendanceStatusText(attRespData.getStatus()) + " (Minimum of 8 hours not completed)");
							status.setTextColor(getResources().getColor(R.color.DarkOrange));
						} else {
							status.setTextColor(getResources().getColor(R.color.green_btn_color));
						}
					} else if (attRespData.getStatus() == 1) {
						if (attRespData.getTimespent() < 480) {
							status.setText(AppUtil.getAttendanceStatusText(attRespData.getStatus()) + " (Minimum of 8 hours not completed)");
							status.setTextColor(getResources().getColor(R.color.DarkOrange));
						} else {
							status.setTextColor(getResources().getColor(R.color.green_btn_color));
						}
					} else if (attRespData.getStatus() == 3) {
						status.setTextColor(getResources().getColor(R.color.red_btn_color));
					} else if (attRespData.getStatus() == 4) {
						status.setTextColor(getResources().getColor(R.color.red_btn_color));
					} else if (attRespData.getStatus() == 7) {
						status.setTextColor(getResources().getColor(R.color.red_btn_color));
					} else if (attRespData.getStatus() == 8) {
						status.setTextColor(getResources().getColor(R.color.red_btn_color));
					} else if (attRespData.getStatus() == 10) {
						status.setTextColor(getResources().getColor(R.color.flat_mustard));
					} else if (attRespData.getStatus() == 12) {
						status.setTextColor(getResources().getColor(R.color.red_btn_color));
					} else if (attRespData.getStatus() == 11) {
						status.setTextColor(getResources().getColor(R.color.green_btn_color));
					} else {
						// Any other status code hides the status and its title. Nothing in this
						// class sets them visible again, so they stay hidden for later replies
						// too.
						status.setVisibility(View.GONE);
						findViewById(R.id.status_title).setVisibility(View.GONE);
					}

					// mobno was hidden in initUI, but its text is still kept in step with the
					// reply.
					if (TextUtils.isEmpty(attRespData.getPhoneNo())) {
						mobno.setText("NA");
					} else {
						mobno.setText(attRespData.getPhoneNo());
					}

					wid.setText("NA");

					// Copies the reply's list into a new ArrayList, so the adapter built below is
					// given its own list.
					mAttDetailList = new ArrayList<>(mResponseObj.getResult().
							getAttendanceuser());
				} else if (mResponseObj!=null && (mResponseObj.getStatus()==5023
						|| mResponseObj.getStatus()==5022)) {
					// The dialog's button arrives with the Dialog in its tag; only in that case is
					// the user logged out and the dialog closed.
					AppUtil.errorDialog(
							ClaimNodesListActivity.this,
							mResources.getString(R.string.alert_title),
							mResources.getString(R.string.session_timedout),
							new OnClickListener() {
								@Override
								public void onClick(View v) {
									if (v.getTag() != null &&
											v.getTag() instanceof Dialog) {
										Dialog dialog = (Dialog) v.getTag();
										AppUtil.logoutActivity(
												ClaimNodesListActivity.this, false);
										dialog.dismiss();
									}
								}
							}, null, true);
				} else if (mResponseObj == null) {
					CustomToast.showToast(this, getString(R.string.no_data_found));
				} else if (mResponseObj.getStatus() == 5021) {
					// For 5021 the button clears the shared preferences, opens LoginActivity and
					// finishes this screen.
					AppUtil.errorDialog(
							ClaimNodesListActivity.this,
							JioBeatPlanner.getContext().getResources().
									getString(R.string.alert_title),
							JioBeatPlanner.getContext().getResources().
									getString(R.string.already_login),
							new OnClickListener() {
								@Override
								public void onClick(View v) {
									if (v.getTag() != null &&
											v.getTag() instanceof Dialog) {
										Dialog dialog = (Dialog) v.getTag();
										SPref.clearSharePref();
										startActivity(new Intent(ClaimNodesListActivity.this,
												LoginActivity.class));
										finish();
										dialog.dismiss();
									}
								}
							}, null, false);

				} else if (mResponseObj.getStatus() == 5025) {
					AppUtil.errorDialog(
							ClaimNodesListActivity.this,
							JioBeatPlanner.getContext().getResources().
									getString(R.string.alert_title),
							JioBeatPlanner.getContext().getResources().
									getString(R.string.session_timedout),
							new OnClickListener() {
								@Override
								public void onClick(View v) {
									if (v.getTag() != null &&
											v.getTag() instanceof Dialog) {
										Dialog dialog = (Dialog) v.getTag();
										AppUtil.logoutActivity(ClaimNodesListActivity.this,
												false);
										dialog.dismiss();
									}
								}
							}, null, true);
				} else {
					// Any other status shows the message text the server returned.
					CustomToast.showToast(this, mResponseObj.getMessage());
				}

				// The adapter is rebuilt after every 121 reply, including error replies. Those
				// reuse whatever list was loaded last; with none loaded yet there is nothing to show.
				if (mAttDetailList == null) {
					break;
				}
				listAdapter = new AttendanceDetailAdapter(this, mAttDetailList);
				listView.setAdapter(listAdapter);
				break;

			// manual attendance approve / reject
			case 122:
				dismissProgressDialogue();
				// The body is read only when respcode is 100; any other code goes to checkResponse
				// below.
				int resp_code = packet.respcode;
				if (resp_code == 100) {
					final PendingFlagsResponse response = (PendingFlagsResponse) packet.respBean;
					if (response != null && response.getStatus() == 5001) {
						// The toast is chosen from the status the request itself carried, 2 from
						// the approve button and 3 from the reject button, not from the reply.
						int status = ((DataItemsRequest) packet.reqBean).getData().get(0)
								.getStatus();
						if (status == 2) {
							CustomToast.showCustomErrorToast(this, "Attendance Approved Successfully.",
									true);
						} else if (status == 3) {
							CustomToast.showCustomErrorToast(
									this,
									"Attendance Rejected Successfully.", true);
						}
						// One second later the activity finishes with RESULT_OK, reporting that
						// attendance data changed and the time the decision was processed.
						final Handler handler = new Handler();
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								Intent intent = new Intent();
								intent.putExtra("KEY_ATTENDANCE_DATA", true);
								intent.putExtra("KEY_APPROVE_REJECTED_DATE",
										DateTimeHelper.myDateFormatter(System.currentTimeMillis(),
												"yyyy-MM-dd'T'HH:mm:ss"));
								setResult(Activity.RESULT_OK, intent);
								finish();
							}
						}, 1000);

					} else if (response == null) {
						CustomToast.showToast(this,
								getString(R.string.no_data_found));
					} else if (response.getStatus() == 5023 || response.getStatus() == 5022
							|| response.getStatus() == 5025) {
						AppUtil.errorDialog(
								ClaimNodesListActivity.this,
								JioBeatPlanner.getContext()
										.getResources()
										.getString(R.string.alert_title),
								JioBeatPlanner.getContext()
										.getResources()
										.getString(R.string.session_timedout),
								new OnClickListener() {
									@Override
									public void onClick(View v) {
										if (v.getTag() != null &&
												v.getTag() instanceof Dialog) {
											Dialog dialog = (Dialog) v.getTag();
											AppUtil.logoutActivity(ClaimNodesListActivity.this,
													false);
											dialog.dismiss();
										}
									}
								}, null, true);
					} else if (response.getStatus() == 5021) {
						AppUtil.errorDialog(
								ClaimNodesListActivity.this,
								JioBeatPlanner.getContext()
										.getResources()
										.getString(R.string.alert_title),
								JioBeatPlanner.getContext()
										.getResources()
										.getString(R.string.already_login),
								new OnClickListener() {

									@Override
									public void onClick(View v) {
										if (v.getTag() != null &&
												v.getTag() instanceof Dialog) {
											Dialog dialog = (Dialog) v.getTag();
											SPref.clearSharePref();
											startActivity(new Intent(ClaimNodesListActivity.this,
													LoginActivity.class));
											finish();
											dialog.dismiss();
										}
									}
								}, null, false);
					} else {
						// Unlike request 121, an unknown status here shows the generic "no data"
						// text rather than the server's message.
						CustomToast.showToast(this,
								getString(R.string.no_data_found));
					}
				} else {
					checkResponse(resp_code, "", false);
				}

				break;
		}

	}

	/**
	 * Binds and styles the views from dateStr, nameStr and employeeIdStr, which onCreate must have
	 * filled first. dateStr has to parse as dd-MM-yyyy, because its time in milliseconds is read
	 * straight after the parse.
	 */
	public void initUI() {

		headerTitle = (TextView) findViewById(R.id.header_title);
		gcmMsg = (TextView) findViewById(R.id.tv_gcm_messages);
		gcmMsg.setVisibility(View.GONE);
		mBackButtonContainerLL = (LinearLayout) findViewById(R.id.backbtnContainerLL);
		backBtn = (ImageView) findViewById(R.id.backbtn);

		date = (TextView) findViewById(R.id.attdetdate);
		date.setTypeface(cnnSansBold);

		SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
		Date mDate = null;
		try {
			mDate = formatter.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		long dateinmills = mDate.getTime();

		date.setText(DateTimeHelper.myDateFormatter(dateinmills, AppConstants.OUTPUT_DATE_FORMAT));
		name = (TextView) findViewById(R.id.attdetname);
		name.setTypeface(cnnSansBold);
		name.setText(nameStr);

		empid = (TextView) findViewById(R.id.attdetempid);
		empid.setTypeface(cnnSansThin);
		empid.setText(employeeIdStr);

		mobno = (TextView) findViewById(R.id.attdetmob);
		mobno.setTypeface(cnnSansThin);
		mobno.setText("NA");
		// The mobile and workplace rows start hidden; handleEvent still fills their text.
		mobno.setVisibility(View.GONE);
		img_mob = (TextView) findViewById(R.id.attdetmobimg);
		img_mob.setVisibility(View.GONE);

		wid = (TextView) findViewById(R.id.attdetwid);
		wid.setText("NA");
		wid.setVisibility(View.GONE);
		wid.setVisibility(View.GONE);
		findViewById(R.id.attdetwiddetails).setVisibility(View.GONE);
		img_wid = (TextView) findViewById(R.id.attdetmwidimg);
		img_wid.setVisibility(View.GONE);

		listView = (ListView) findViewById(R.id.list);

		img_mob.setText(getString(R.string.phone));
		img_mob.setTypeface(icomoon);
		img_mob.setTextColor(getResources().getColor(R.color.flat_gray));

		img_wid.setText(getString(R.string.building));
		img_wid.setTypeface(icomoon);
		img_wid.setTextColor(getResources().getColor(R.color.flat_gray));

		headerTitle.setText(getResources().getString(R.string.attendance_details));
		headerTitle.setTypeface(cnnSansBold);
		headerTitle.setTextSize(22);

		visitStatustxt = (TextView) findViewById(R.id.visitStatustxt);
		visitStatustxt.setTypeface(cnnSansBold);

		statusLay = (RelativeLayout) findViewById(R.id.statuslay);
		status = (TextView) findViewById(R.id.statustxt);
		status.setTypeface(cnnSansBold);

		// The status row is shown from the start, before any reply has filled it.
		statusLay.setVisibility(View.VISIBLE);

			// Both the back container and the back icon only finish the activity, with no result
			// set.
			mBackButtonContainerLL.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			backBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			callbtn = (ImageView) findViewById(R.id.attdetcallbtn);

			acceptBtn = (ImageView) findViewById(R.id.attdetacceptbtn);
			rejectBtn = (ImageView) findViewById(R.id.attdetrejectbtn);

		// The approve, reject and call buttons start hidden, yet they still get their listeners
		// below.
		acceptBtn.setVisibility(View.GONE);
		rejectBtn.setVisibility(View.GONE);

		callbtn.setVisibility(View.GONE);

			// Before the first successful reply attRespData is null, and the exception from
			// reading it is caught and printed here.
			callbtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						if (AppUtil.isValidPhone(attRespData.getPhoneNo())) {
							makePhoneCall(attRespData.getPhoneNo());
						} else {
							CustomToast.showToast(ClaimNodesListActivity.this,
									getString(R.string.number_invalid));
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			acceptBtn.setOnClickListener(acceptBtnClickListener);
			rejectBtn.setOnClickListener(rejectBtnClickListener);
		}

	/**
	 * Asks for confirmation, then sends request 122 with one ApprovalRequest holding the employee
	 * id, the current time (not the viewed date) and status 2. The dialog is taken from the
	 * clicked view's tag and closed after the request is queued.
	 */
	View.OnClickListener acceptBtnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			AppUtil.confirmAlert(ClaimNodesListActivity.this,
					getString(R.string.approval_request),
					getString(R.string.approval_request_msg),
					new OnClickListener() {

								@Override
								public void onClick(View v) {
									if (v.getTag() != null &&
											v.getTag() instanceof Dialog) {
										DataItemsRequest reqBean = new DataItemsRequest();
										ArrayList<ApprovalRequest> approvalReqList =
												new ArrayList<>();
										approvalReqList.add(new ApprovalRequest(
												employeeIdStr, DateTimeHelper
												.myDateFormatter(
														System.currentTimeMillis(),
														"yyyy-MM-dd'T'HH:mm:ss"),
												2));
										reqBean.setData(approvalReqList);
										int hitkey = engineObj
												.addEngineRequest(
														122,
														reqBean);
										checkResponse(hitkey,
												getString(R.string.loading), false);

										((Dialog) v.getTag()).dismiss();
									}
								}
							},
						new OnClickListener() {
							@Override
							public void onClick(View v) {
								if (v.getTag() != null &&
										v.getTag() instanceof Dialog) {
									((Dialog) v.getTag()).dismiss();
								}
							}
						}, false);
		}
	};

	/**
	 * Same flow as the approve listener, but the single ApprovalRequest carries status 3, which
	 * handleEvent reports as a rejection.
	 */
	View.OnClickListener rejectBtnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			AppUtil.confirmAlert(ClaimNodesListActivity.this,
					getString(R.string.att_rejection_request),
					getString(R.string.att_rejection_request_msg),
					new OnClickListener() {

								@Override
								public void onClick(View v) {
									if (v.getTag() != null &&
											v.getTag() instanceof Dialog) {
										DataItemsRequest reqBean = new DataItemsRequest();
										ArrayList<ApprovalRequest> approvalReqList =
												new ArrayList<>();
										approvalReqList.add(new ApprovalRequest(
												employeeIdStr, DateTimeHelper
												.myDateFormatter(
														System.currentTimeMillis(),
														"yyyy-MM-dd'T'HH:mm:ss"),
												3));
										reqBean.setData(approvalReqList);
										int hitkey = engineObj
												.addEngineRequest(
														122,
														reqBean);
										checkResponse(hitkey,
												getString(R.string.loading), false);

										((Dialog) v.getTag()).dismiss();
									}
								}
							},
						new OnClickListener() {
							@Override
							public void onClick(View v) {
								if (v.getTag() != null &&
										v.getTag() instanceof Dialog) {
									((Dialog) v.getTag()).dismiss();
								}
							}
						}, false);

		}
	};

	/**
	 * Without CALL_PHONE this call places nothing; it only asks for the permission, so the user
	 * has to tap again after granting it.
	 */
	public void makePhoneCall(String number) {
		if (ContextCompat.checkSelfPermission(ClaimNodesListActivity.this,
						Manifest.permission.CALL_PHONE)
				!= PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]
					{Manifest.permission.CALL_PHONE},
					CALL_PHONE_PERMISSION);

		} else {
			try {
				// ACTION_CALL dials the tel: URI directly; a failure to start the call is caught
				// and printed.
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:" + number));
				startActivity(callIntent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The order matters: the typefaces and the intent strings must be set before initUI uses them,
	 * and the views must be bound before the fetch, whose reply writes into them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_approval_detail);

		View rootcus = findViewById(R.id.claimnodes_root);
		if (rootcus != null) {
			// Pads the root view by the system bar insets so content is not drawn under the status
			// and navigation bars.
			ViewCompat.setOnApplyWindowInsetsListener(
					rootcus,
					(v, insets1) -> {
						Insets systemBars =
								insets1.getInsets(WindowInsetsCompat.Type.systemBars());
						v.setPadding(
								systemBars.left,
								systemBars.top,
								systemBars.right,
								systemBars.bottom);
						return insets1;
					}
			);

			ViewCompat.requestApplyInsets(rootcus);
		}

		engineObj = EngineController.getInstance();
		cnnSansBold = AppUtil.getOpenSansBoldTypeface(this);
		cnnSansThin = AppUtil.getCnnSansThinTypeface(this);

		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			nameStr = intent.getStringExtra("name");
			employeeIdStr = intent.getStringExtra("employeeid");
			dateStr = intent.getStringExtra("date");
			// The navigation item is read from the extras under a key held in a string resource.
			navigationItem = (NavigationMenu.NavigationItem) bundle.get(getString(R.string.
					NAVIGATION_ITEM_BUNDLE));
		}

		initUI();

		try {
			fetchCheckInOutDetails(true);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStart() {
		// Registering here and unregistering in onStop limits notification refetches to while the
		// activity is started.
		super.onStart();
		filters.addAction("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK");
		filters.addAction("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED");
		filters.addAction("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED");
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filters);
	}

	@Override
	public void onStop() {
		super.onStop();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
	}

	/**
	 * Builds the HTML summary shown in visitStatustxt. Each entry becomes "label : count",
	 * coloured by AppUtil.getAttendanceStatusColor through AppUtils.getColoredSpanned, and entries
	 * are joined with a br tag, so two entries give two lines and an empty list gives "".
	 */
	public String visitStatusToText(ArrayList<VisitDetailResponse.VisitStatusItem> mVisitStatusList) {
		String statusString = "";
		for (int i = 0; i < mVisitStatusList.size(); i++) {
			if (i != 0) {
				statusString += "<br>";
			}

			final int status = mVisitStatusList.get(i).getStatus();
			String color = AppUtil.getAttendanceStatusColor(status);
			statusString += AppUtils.getColoredSpanned(AppUtil.
					getAttendanceStatusText(mVisitStatusList.get(i).getStatus()) + " : " +
					mVisitStatusList.get(i).getCount(), color);
		}
		return statusString;
	}
}
