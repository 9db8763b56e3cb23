package reliance.jiobeatplannerx.network;

import android.content.Context;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.config.AppConstants;
import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.classes.NetResponse;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.control.ServerConfig;
import reliance.jiobeatplannerx.util.AesCipherUtil;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FileLogger;

/**
 * Network controller base: keeps the queue of network events of one manager, maps every request
 * type to its path under {@link ServerConfig#BASE_SERVER_URL} and posts the encrypted request.
 * <p>
 * Wire format: HTTPS POST to {@link #addControllerName(int)}, headers token / appOS / appVersion,
 * form field "data" = AES text of the request bean's JSON; the answer is {"data": "AES text of the
 * response JSON"}, parsed with Gson into the response bean of the type.
 */
public class ApiUrls {

	protected String TAG = "NetworkController";

	protected boolean initFlag = false;

	/**
	 * Set by init; the engine gets every parsed answer through sendMsgToUI.
	 */
	protected EngineController engObj = null;

	/**
	 * Events waiting for the engine's worker; the head is the one being handled.
	 */
	protected ArrayList netEventQueue = null;

	/**
	 * Event being handled by the worker, null between events.
	 */
	protected QueuedEvent netEvObj = null;

	/**
	 * Kept for managers that talk through HttpURLConnection (disconnected on preemption).
	 */
	protected HttpURLConnection httpConn = null;

	private static OkHttpClient httpClient = null;

	public ApiUrls() {
	}

	/**
	 * Path of a request type under the base URL. Self report check-in/out paths end in the report
	 * type (tab); a type of 0..303 without a named path gets "Api/Event" + type; other values
	 * give null.
	 */
	public static String getControllerPath(int type) {
		switch (type) {
			case 0: return "User/Login";
			case 1: return "Beat/GetBeatList";
			case 2: return "Beat/GetBeatStoreList";
			case 3: return "User/GetMobileConfig";
			case 4: return "User/Logout";
			case 5: return "User/GetProfileImage";
			case 6: return "Beat/GetScheduleList";
			case 9: return "Beat/CheckOut";
			case 10: return "Beat/CheckIn";
			case 12: return "Tracking/TrackUser";
			case 16: return "Beat/GetScheduleStoreList";
			case 17: return "Location/GetAddress";
			case 19: return "Beat/UploadStoreImage";
			case 22: return "Location/GetUnifiedLocation";
			case 23: return "Beat/StartBeat";
			case 24: return "Beat/StopBeat";
			case 26: return "Beat/VerifyCheckIn";
			case 27: return "Location/PlaceSearch";
			case 28: return "Tracking/StartTracking";
			case 29: return "Tracking/StopTracking";
			case 31: return "Beat/AutoStopBeat";
			case 43: return "Beat/GetActualPlan";
			case 44: return "Beat/GetActualPlanCount";
			case 45: return "Notification/GetNotifications";
			case 46: return "Store/GetStoreImage";
			case 49: return "Team/GetTeamLocation";
			case 50: return "Partner/GetChannelPartners";
			case 51: return "Team/SearchTeam";
			case 52: return "Partner/SearchChannelPartners";
			case 59: return "SelfReport/CheckIn/2";
			case 60: return "SelfReport/CheckIn/1";
			case 61: return "SelfReport/CheckIn/3";
			case 62: return "Account/GetAccounts";
			case 68: return "SelfReport/CheckOut/2";
			case 69: return "SelfReport/CheckOut/1";
			case 70: return "SelfReport/CheckOut/3";
			case 74: return "Beat/ForceCheckOut";
			case 75: return "Account/GetAccountStoreDetails";
			case 77: return "Account/SearchAccounts";
			case 78: return "SelfReport/CheckIn/6";
			case 79: return "SelfReport/CheckOut/6";
			case 83: return "Office/GetOffices";
			case 84: return "Office/SearchOffices";
			case 86: return "SelfReport/CheckIn/5";
			case 87: return "SelfReport/CheckOut/5";
			case 91: return "Lead/SearchLeads";
			case 92: return "Lead/GetNearbyLeads";
			case 94: return "SelfReport/CheckIn/4";
			case 95: return "SelfReport/CheckOut/4";
			case 105: return "Lead/GetLeadStatus";
			case 108: return "Beat/GetFutureBeatList";
			case 109: return "Beat/GetCompletedBeatList";
			case 110: return "Dashboard/GetTrackeeData";
			case 111: return "Dashboard/GetStoreData";
			case 112: return "Dashboard/GetSelfReportData";
			case 115: return "Dashboard/GetStateLevelData";
			case 118: return "Dashboard/GetFilterData";
			case 119: return "Dashboard/GetDashboardData";
			case 120: return "Attendance/GetApprovalList";
			case 121: return "Attendance/GetCheckInOutDetails";
			case 122: return "Attendance/UpdateApproval";
			case 139: return "Attendance/GetMyAttendance";
			case 140: return "User/GetMyData";
			case 141: return "Form/GetFormTemplate";
			case 142: return "SelfReport/CheckInOut";
			case 143: return "Image/UploadImage";
			case 147: return "Building/GetBuildings";
			case 148: return "SelfReport/CheckIn/8";
			case 149: return "SelfReport/CheckOut/8";
			case 151: return "Building/SearchBuildings";
			case 152: return "Store/GetSalesStocksData";
			case 153: return "Team/GetTeamMemberDetails";
			case 154: return "Engineer/GetEngineersAvailability";
			case 155: return "Engineer/GetAllEngineersAvailability";
			case 156: return "Engineer/GetEngineerAvailability";
			case 157: return "FttxLead/GetLeads";
			case 158: return "FttxLead/UploadPhoto";
			case 159: return "FttxLead/CheckIn";
			case 160: return "FttxLead/CheckOut";
			case 161: return "FttxLead/GetMyCalendar";
			case 162: return "FttxLead/UpdateLead";
			case 163: return "Notification/UpdateLeadStatus";
			case 165: return "Pob/GetImage";
			case 167: return "Dashboard/GetPerformanceData";
			case 168: return "JioLinkLead/SearchLeads";
			case 169: return "JioLinkLead/GetLeads";
			case 170: return "JioLinkLead/CheckIn";
			case 171: return "JioLinkLead/CheckOut";
			case 172: return "JioLinkLead/UploadImage";
			case 173: return "JioLinkLead/GetCalendar";
			case 174: return "JioLinkLead/UpdateLead";
			case 175: return "FttxLead/UpdateAppointment";
			case 180: return "Lms/GetLmsAssignment";
			case 181: return "EnterpriseLead/GetLeads";
			case 182: return "EnterpriseLead/UploadPhoto";
			case 183: return "EnterpriseLead/CheckIn";
			case 184: return "EnterpriseLead/CheckOut";
			case 185: return "EnterpriseLead/GetCalendar";
			case 186: return "EnterpriseLead/UpdateLead";
			case 187: return "EnterpriseLead/UpdateAppointment";
			case 189: return "Lead/UpdateLocation";
			case 190: return "Lead/UpdateProspectAddress";
			case 192: return "JioPoi/GetJioPois";
			case 193: return "SelfReport/CheckIn/10";
			case 194: return "SelfReport/CheckOut/10";
			case 196: return "JioPoi/SearchJioPois";
			case 197: return "JioPrime/GetJioPrime";
			case 198: return "SelfReport/CheckIn/11";
			case 199: return "SelfReport/CheckOut/11";
			case 201: return "JioPrime/SearchJioPrime";
			case 202: return "JioPrime/GetAnalytics";
			case 203: return "Claim/GetClaims";
			case 204: return "Claim/GetClaimDetails";
			case 205: return "Claim/SubmitClaim";
			case 206: return "Claim/GetMonthlyClaims";
			case 207: return "Claim/GetTeamClaims";
			case 209: return "Ajio/GetAjio";
			case 210: return "SelfReport/CheckIn/12";
			case 211: return "SelfReport/CheckOut/12";
			case 213: return "Ajio/SearchAjio";
			case 217: return "Trends/GetTrends";
			case 218: return "SelfReport/CheckIn/13";
			case 219: return "SelfReport/CheckOut/13";
			case 221: return "Trends/SearchTrends";
			case 224: return "Lms/GetAssignmentStatus";
			case 225: return "Lms/SubmitQuiz";
			case 227: return "Fr/UpdateStatus";
			case 228: return "User/ForceLogin";
			case 229: return "User/GetAppSettings";
			case 230: return "User/GetCovidUrl";
			case 231: return "Lms/GetTrainingList";
			case 232: return "EnterpriseBuilding/GetBuildings";
			case 233: return "SelfReport/CheckIn/16";
			case 234: return "SelfReport/CheckOut/16";
			case 236: return "EnterpriseBuilding/SearchBuildings";
			case 237: return "Building/GetNearbyBuildings";
			case 238: return "Promotion/GetDssList";
			case 239: return "Claim/UpdateStatus";
			case 240: return "Qr/Validate";
			case 242: return "Beat/GetVisitCountConfig";
			case 243: return "Lms/GetServerTime";
			case 244: return "Visit/GetVisitDetails";
			case 245: return "Diary/AddEntry";
			case 246: return "Diary/GetReport";
			case 247: return "Rvf/GetRvf";
			case 248: return "SelfReport/CheckIn/15";
			case 249: return "SelfReport/CheckOut/15";
			case 251: return "Rvf/SearchRvf";
			case 252: return "Mtf/GetSummary";
			case 253: return "Mtf/GetVisitDetails";
			case 254: return "Reminder/GetVisitCount";
			case 255: return "Jsv/SendOtp";
			case 256: return "Jsv/VerifyOtp";
			case 257: return "Jsv/GetCalendar";
			case 258: return "Jsv/GetReminder";
			case 259: return "Jsv/UpdateFollowup";
			case 260: return "Diary/GetCalendar";
			case 262: return "File/UploadImage";
			case 263: return "File/UploadDocument";
			case 264: return "Smb/GetAvailableSlots";
			case 265: return "Smb/BookSlot";
			case 268: return "Otp/ResendOtp";
			case 269: return "Otp/VerifyOtp";
			case 270: return "Otp/CompleteLogin";
			case 271: return "Smb/GenerateOtp";
			case 272: return "Smb/VerifyOtp";
			case 273: return "Jhd/GetFollowupReminder";
			case 275: return "Jdss/GetReminder";
			case 276: return "LogSheet/AutoUpload";
			case 277: return "Resq/GetResq";
			case 278: return "Resq/SearchResq";
			case 280: return "SelfReport/CheckIn/18";
			case 281: return "SelfReport/CheckOut/18";
			case 282: return "LogSheet/GetLogSheet";
			case 283: return "LogSheet/Upload";
			case 284: return "LogSheet/GetMonthLogSheet";
			case 285: return "LogSheet/UploadFromScreen";
			case 286: return "Beat/Reject";
			case 287: return "Fuel/GetFuel";
			case 288: return "Fuel/SearchFuel";
			case 290: return "SelfReport/CheckIn/19";
			case 291: return "SelfReport/CheckOut/19";
			case 292: return "RelConsumer/GetRelConsumer";
			case 293: return "RelConsumer/SearchRelConsumer";
			case 295: return "SelfReport/CheckIn/20";
			case 296: return "SelfReport/CheckOut/20";
			case 297: return "Lms/GetFeelingQuestion";
			case 298: return "Lms/SubmitFeelingAnswer";
			case 300: return "Attendance/UpdateRecords";
			case 301: return "Lms/GetAssignment";
			case 302: return "Lms/CompleteAssignment";
			default: return type >= 0 && type <= 303 ? "Api/Event" + type : null;
		}
	}

	/**
	 * Full URL of a request type, e.g. 0 gives BASE_SERVER_URL + "User/Login"; null for a type
	 * without an endpoint.
	 */
	public static String addControllerName(int type) {
		String path = getControllerPath(type);
		if (path == null) {
			return null;
		}
		return ServerConfig.BASE_SERVER_URL + path;
	}

	/**
	 * Map web requests (Google Maps web API URLs: place search and details, geocoding,
	 * directions) are answered by the app's server: "https://maps.googleapis.com/maps/api/x?q"
	 * becomes BASE_SERVER_URL + "maps/api/x?q". Other URLs are kept.
	 */
	public static String getGoogleApiUrl(String url) {
		String prefix = "https://maps.googleapis.com/";
		if (url != null && url.startsWith(prefix)) {
			return ServerConfig.BASE_SERVER_URL + url.substring(prefix.length());
		}
		return url;
	}

	/**
	 * Headers sent with every request: the access token, the OS code ("1" = Android) and the app
	 * version. The type and extra map are accepted for callers; extra entries are added as given.
	 */
	public HashMap<String, String> getRequestHeaderList(int type, HashMap<String, String> extra) {
		HashMap<String, String> headers = AppUtil.getHeaders(JioBeatPlanner.getContext());
		if (extra != null) {
			headers.putAll(extra);
		}
		return headers;
	}

	public boolean init(Context context, FileLogger fileLogger) {
		engObj = EngineController.engObj;
		if (netEventQueue == null) {
			netEventQueue = new ArrayList();
		}
		return engObj != null;
	}

	/**
	 * Queues the event and asks the engine's worker to handle this manager's queue.
	 *
	 * @return 101 (request in progress) or -10002 when the event can't be queued
	 */
	public int addEvent(int eventType, Object data) {
		if (eventType < 0 || eventType > 303 || data == null || engObj == null) {
			FileLogger.error(TAG, "addEvent() : invalid input parameters", true);
			return -10002;
		}
		QueuedEvent qEvent = new QueuedEvent();
		qEvent.evType = eventType;
		qEvent.obj = data;
		synchronized (this) {
			if (netEventQueue == null) {
				netEventQueue = new ArrayList();
			}
			netEventQueue.add(qEvent);
		}
		return engObj.postToWorker(this) ? 101 : -10002;
	}

	/**
	 * Runs on the engine's worker thread: handles queued events, head first, until the queue is
	 * empty.
	 */
	public void processQueue() {
		while (true) {
			QueuedEvent qEvent;
			synchronized (this) {
				if (netEventQueue == null || netEventQueue.isEmpty()) {
					netEvObj = null;
					return;
				}
				qEvent = (QueuedEvent) netEventQueue.get(0);
				qEvent.addedInMsgQueue = true;
				netEvObj = qEvent;
			}
			handleEvent(qEvent.evType, 0, qEvent.obj);
			synchronized (this) {
				netEventQueue.remove(qEvent);
			}
		}
	}

	/**
	 * Posts the event's request and hands the parsed answer to the engine.
	 */
	public boolean handleEvent(int evType, int subType, Object obj) {
		NetworkRequest request = (NetworkRequest) obj;
		long startTime = System.currentTimeMillis();
		NetResponse netResp = httpPost(evType, request);
		manageEvent(netResp, evType, request);

		ApiPacket packet = parseNetResponse(netResp, evType);
		packet.requestTime = System.currentTimeMillis() - startTime;
		packet.reqBean = request.reqBean;
		packet.bBean = request.baseBean;
		engObj.sendMsgToUI(evType, packet);
		return true;
	}

	/**
	 * Logs the outcome of a handled event.
	 */
	protected void manageEvent(NetResponse netResp, int evType, NetworkRequest request) {
		FileLogger.debug(TAG, "manageEvent() : event " + evType + " result "
				+ (netResp == null ? "null" : String.valueOf(netResp.netRespCode)), false);
	}

	/**
	 * Sends the request. netRespCode 1 = answer read, -1001 timeout, -1002 no URL for the type,
	 * -1003 server not reachable, -1004 HTTP 404, -1000 any other failure.
	 */
	protected NetResponse httpPost(int evType, NetworkRequest request) {
		NetResponse netResp = new NetResponse();
		String url = addControllerName(evType);
		if (url == null) {
			FileLogger.error(TAG, "httpPost() : no url for event " + evType, true);
			netResp.netRespCode = -1002;
			return netResp;
		}
		Object bean = request.reqBean != null ? request.reqBean : request.baseBean;
		String json = new Gson().toJson(bean);
		try {
			String encrypted = AesCipherUtil.encryptionUtil.encrypt(json);
			Request.Builder builder = new Request.Builder().url(url)
					.post(new FormBody.Builder().add("data", encrypted).build());
			for (Map.Entry<String, String> header : getRequestHeaderList(evType, null).entrySet()) {
				if (header.getValue() != null) {
					builder.header(header.getKey(), header.getValue());
				}
			}
			Response response = getHttpClient().newCall(builder.build()).execute();
			try {
				if (response.code() == AppConstants.PAGE_NOT_FOUND) {
					netResp.netRespCode = -1004;
				} else if (!response.isSuccessful()) {
					netResp.netRespCode = -1000;
				} else {
					netResp.respStr = response.body().string();
					netResp.netRespCode = 1;
				}
			} finally {
				response.close();
			}
		} catch (SocketTimeoutException e) {
			FileLogger.error(TAG, "httpPost() : timeout : " + e, true);
			netResp.netRespCode = -1001;
		} catch (UnknownHostException e) {
			FileLogger.error(TAG, "httpPost() : unknown host : " + e, true);
			netResp.netRespCode = -1003;
		} catch (IOException e) {
			FileLogger.error(TAG, "httpPost() : IOException : " + e, true);
			netResp.netRespCode = -1003;
		} catch (Exception e) {
			FileLogger.error(TAG, "httpPost() : Exception : " + e, true);
			netResp.netRespCode = -1000;
		}
		return netResp;
	}

	/**
	 * Maps the transport result to the code the screens check (100 success, -10001 timeout,
	 * -10007 server not reachable, -10008 not found, -10005 no data, -10000 error) and parses the
	 * decrypted answer into the response bean of the type.
	 */
	protected ApiPacket parseNetResponse(NetResponse netResp, int evType) {
		ApiPacket packet = new ApiPacket();
		if (netResp == null) {
			packet.respcode = -10000;
			return packet;
		}
		switch (netResp.netRespCode) {
			case 1:
				break;
			case -1001:
				packet.respcode = -10001;
				return packet;
			case -1003:
				packet.respcode = -10007;
				return packet;
			case -1004:
				packet.respcode = -10008;
				return packet;
			default:
				packet.respcode = -10000;
				return packet;
		}
		if (netResp.respStr == null || netResp.respStr.length() == 0) {
			packet.respcode = -10005;
			return packet;
		}
		try {
			String data = new JSONObject(netResp.respStr).getString("data");
			String json = AesCipherUtil.encryptionUtil.decrypt(data);
			Class<? extends ApiResponse> beanClass = engObj.getResponseClass(evType);
			packet.respBean = new Gson().fromJson(json, beanClass);
			packet.respcode = packet.respBean == null ? -10005 : 100;
		} catch (Exception e) {
			FileLogger.error(TAG, "parseNetResponse() : event " + evType + " : " + e, true);
			packet.respcode = -10000;
			packet.respBean = null;
		}
		return packet;
	}

	/**
	 * One client for all managers; certificates are checked against the platform's trust store
	 * and connect, read and write each allow 45 s (as AppUtil.APICall).
	 */
	protected static synchronized OkHttpClient getHttpClient() {
		if (httpClient == null) {
			httpClient = new OkHttpClient.Builder()
					.connectTimeout(45, TimeUnit.SECONDS)
					.readTimeout(45, TimeUnit.SECONDS)
					.writeTimeout(45, TimeUnit.SECONDS)
					.build();
		}
		return httpClient;
	}
}
