package reliance.jiobeatplannerx.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;

import alarm.AlarmScheduler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.config.AppConstants;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.DataCollector;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.beans.MobileConfig;
import reliance.jiobeatplannerx.beans.NotificationData;
import reliance.jiobeatplannerx.beans.OtpResponse;
import reliance.jiobeatplannerx.beans.network.PobImageRequest;
import reliance.jiobeatplannerx.beans.network.AttendanceResponse;
import reliance.jiobeatplannerx.beans.network.ConfigRequest;
import reliance.jiobeatplannerx.beans.network.ConfigResponse;
import reliance.jiobeatplannerx.beans.network.CourseRequest;
import reliance.jiobeatplannerx.beans.network.DataListResponse2;
import reliance.jiobeatplannerx.beans.network.DataRequestBean;
import reliance.jiobeatplannerx.beans.network.EmptyRequest;
import reliance.jiobeatplannerx.beans.network.FormTemplateRequest;
import reliance.jiobeatplannerx.beans.network.FormTemplateResponse;
import reliance.jiobeatplannerx.beans.network.GetAssignmentRequest;
import reliance.jiobeatplannerx.beans.network.KeywordRequest;
import reliance.jiobeatplannerx.beans.network.LocationTypeRequest;
import reliance.jiobeatplannerx.beans.network.LoginResponse;
import reliance.jiobeatplannerx.beans.network.VisitRequest;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.classes.LocationProvider;
import reliance.jiobeatplannerx.database.DbTable;
import reliance.jiobeatplannerx.database.PlannerDatabaseManager;
import reliance.jiobeatplannerx.network.ApiUrls;
import reliance.jiobeatplannerx.network.DownloadRequestManager;
import reliance.jiobeatplannerx.network.HttpRequestManager;
import reliance.jiobeatplannerx.network.LocationHttpRequestManager;
import reliance.jiobeatplannerx.network.NetworkManager;
import reliance.jiobeatplannerx.network.NetworkRequest;
import reliance.jiobeatplannerx.service.FusedLocationService;
import reliance.jiobeatplannerx.ui.BaseActivity;
import reliance.jiobeatplannerx.ui.StoresListNMapActivity;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.StorageHandler;

/**
 * Engine of the app (singleton, also reachable as engObj once created). Screens queue requests
 * with addEngineRequest(type, bean); a worker thread posts each one through the network manager
 * of its type and every answer comes back, as an ApiPacket holding the response bean of that
 * type, to the current screen's handleEvent(type, packet) on the main thread through uiHandler.
 */
public class EngineController extends ControlBase {

    private static final String TAG = "EngineController";

    public static EngineController engObj = null;

    /**
     * Progress text of a form configuration download; empty when none is running.
     */
    public static String formsLoadProgress = "";

    public PlannerDatabaseManager dbObj = null;

    public UiStateMachine statMachineObj = null;

    public StorageHandler storagehandler = null;

    /**
     * Main-thread handler that hands answers to the current screen; made by createHandler.
     */
    public Handler uiHandler = null;

    /**
     * Result of the last successful login (types 0, 228, 270), kept across restarts.
     */
    public LoginResponse respLoginBean = null;

    public boolean isAppInBackground = true;

    public HttpRequestManager httpReqNCObj = null;

    public LocationHttpRequestManager locHttpReqNCObj = null;

    public DownloadRequestManager downloadReqNCObj = null;

    /**
     * Application context, set by init.
     */
    public Context mContext = null;

    private boolean initFlag = false;

    private HandlerThread workerThread = null;

    private Handler workerHandler = null;

    private Handler locationServiceHandler = null;

    /**
     * Transaction id of the last queued request.
     */
    private int transactionId = 0;

    /**
     * Request beans waiting for their answer, oldest first, per request type.
     */
    private final HashMap<Integer, LinkedList<DataCollector>> pendingRequests = new HashMap<>();

    private static final String KEY_LOGIN_RESPONSE = "KEY_LOGIN_RESPONSE";

    /**
     * Response bean of each request type, as the screens' handleEvent casts it.
     */
    private static final HashMap<Integer, String> RESPONSE_CLASSES = new HashMap<>();

    /**
     * Screens that cast a type to another bean than the one above: "Screen:type" -> bean.
     */
    private static final HashMap<String, String> SCREEN_RESPONSE_CLASSES = new HashMap<>();

    static {
        String[] table = {
                "0:LoginResponse", "3:ConfigResponse", "229:ConfigResponse", "1:LeadListResponse", "2:VisitListResponse", "6:ScheduleListResponse",
                "9:ReminderValidityResponse", "10:TextResponse2", "16:VisitListResponse", "17:GeocodeResponse",
                "19:EmptyStatusResponse2", "22:LocationStatusResponse", "23:StartStopResponse",
                "24:StartStopResponse", "26:VerificationResponse", "27:GeocodeResponse2",
                "28:TextResultResponse", "29:TextResultResponse", "31:StartStopResponse",
                "43:BeanListResponse", "44:ResultCodeResponse2", "45:DataListResponse2",
                "49:TeamMembersResponse", "50:LeadListResponse2", "51:TeamMembersListResponse",
                "52:HierarchyListResponse", "74:ReminderValidityResponse", "108:LeadListResponse",
                "109:LeadListResponse", "110:DashboardResponse2", "111:DashboardResponse2",
                "112:DashboardResponse2", "115:DashboardResponse2", "118:DashboardResponse3",
                "120:ItemListResponse5", "121:VisitDetailResponse", "122:PendingFlagsResponse",
                "139:ApprovalHistoryResponse", "140:AttendanceResponse", "142:ReminderResponse",
                "143:StringResultResponse", "152:PromotionWalletResponse", "153:StoreListResponse",
                "154:ItemListResponse3", "155:BeatListResponse", "156:ScheduleResponse",
                "158:EmptyResponse2", "160:ResultCodeResponse", "161:LeadListResponse3",
                "163:PlainResponse", "167:DataListResponse", "171:CountResponse2", "172:BareResponseTwo", "173:PoiListResponse",
                "180:LmsAssignmentResponse", "182:EmptyStatusResponse", "184:CountResponse",
                "185:LeadListResponse4", "203:ItemListResponse", "204:TravelRequestResponse",
                "205:ResponseMarker", "206:ItemListResponse4", "207:RecordListResponse",
                "224:AssignmentResponse", "225:ClaimDetailResponse", "228:LoginResponse",
                "230:CovidUrlResponse", "231:TrainingListResponse", "237:LocationSearchResponse",
                "239:ClaimStatusResponse", "240:QrStatusResponse", "242:BeatCountResponse",
                "243:ServerTimeResponse", "244:VisitTypeResponse", "245:EmptyResponseB",
                "246:DiaryResponse", "252:ComplianceStatsResponse", "253:RetailerListResponse",
                "254:ReminderCountResponse", "255:ProgressResponse", "256:DefaultResultResponse",
                "258:VisitReportResponse", "259:EmptyAckResponse", "260:CalendarResponse",
                "264:PlanListResponse", "265:StringResponse2", "268:ResendOtpResponse",
                "269:ObjectResponse", "270:LoginResponse", "271:TransactionResponse",
                "272:ResultWrapperResponse", "273:ErrorMessageResponse", "275:MessageResponse",
                "276:StringResponse", "282:DistanceLogListResponse", "283:StringResponse",
                "284:DistanceLogListResponse", "285:StringResponse", "286:EmptyResponse", "300:PendingFlagsResponse",
                "301:GetAssignmentResponse", "302:CompleteAssignmentResponse",
                // JSVCalenderActivity's follow-up days; FeelingQuestionActivity's question (its answer,
                // 298, is a plain ApiResponse)
                "257:CalendarDataResponse", "297:FeelingResponse",
                // the forms download: one page of a form's template
                "141:FormTemplateResponse",
                // SelfCounterHelper: its tabs' store searches and its check-ins (report id in Result)
                "62:PobListResponse", "75:PobListResponse", "77:PobListResponse", "83:PobListResponse", "84:PobListResponse",
                "91:PobListResponse", "92:PobListResponse", "147:PobListResponse", "151:PobListResponse", "157:PobListResponse",
                "168:PobListResponse", "169:PobListResponse", "181:PobListResponse", "192:PobListResponse", "196:PobListResponse",
                "197:PobListResponse", "201:PobListResponse", "209:PobListResponse", "213:PobListResponse", "217:PobListResponse",
                "221:PobListResponse", "232:PobListResponse", "236:PobListResponse", "247:PobListResponse", "251:PobListResponse",
                "277:PobListResponse", "278:PobListResponse", "287:PobListResponse", "288:PobListResponse", "292:PobListResponse",
                "293:PobListResponse", "59:IntResultResponse", "60:IntResultResponse", "61:IntResultResponse", "78:IntResultResponse",
                "86:IntResultResponse", "94:IntResultResponse", "148:IntResultResponse", "159:IntResultResponse", "170:IntResultResponse",
                "183:IntResultResponse", "193:IntResultResponse", "198:IntResultResponse", "210:IntResultResponse", "218:IntResultResponse",
                "233:IntResultResponse", "248:IntResultResponse", "280:IntResultResponse", "290:IntResultResponse", "295:IntResultResponse",
                // SelfCounterHelper: a partner's DSS list and a prime merchant's analytics
                "238:DssListResponse", "202:ListResponse"};
        for (String row : table) {
            int sep = row.indexOf(':');
            RESPONSE_CLASSES.put(Integer.parseInt(row.substring(0, sep)), row.substring(sep + 1));
        }
        String[] screens = {
                "DashboardLevelDSSMapActivity:49:TeamMembersListResponse",
                "DashboardLevelDSSMapActivity:51:TeamMembersListResponse",
                "OthersFormActivity:22:StringResponse",
                "OthersFormActivity:283:LocationStatusResponse",
                "JioFormsWebActivity:142:ReminderResponse",
                "JioFormsWebActivity:143:ImageUploadResponse",
                "FTTXCustomerAcquisitionFormActivity:143:ImageUploadResponse"};
        for (String row : screens) {
            int sep = row.lastIndexOf(':');
            SCREEN_RESPONSE_CLASSES.put(row.substring(0, sep), row.substring(sep + 1));
        }
    }

    private EngineController() {
    }

    public static synchronized EngineController getInstance() {
        if (engObj == null) {
            engObj = new EngineController();
        }
        return engObj;
    }

    /**
     * Sets up the state machine, database, worker thread, UI handler and network managers. A
     * second call returns at once.
     *
     * @return 1 on success, -1 when a part could not be set up
     */
    public synchronized int init(Context context) {
        if (initFlag) {
            return 1;
        }
        if (context == null) {
            FileLogger.error(TAG, "init() : context is null", true);
            return -1;
        }
        engObj = this;
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;

        statMachineObj = UiStateMachine.getInstance();
        statMachineObj.init(mContext);
        storagehandler = StorageHandler.getInstance();
        try {
            dbObj = new PlannerDatabaseManager(mContext);
        } catch (Exception e) {
            FileLogger.error(TAG, "init() : database : " + e, true);
            return -1;
        }

        if (workerThread == null) {
            workerThread = new HandlerThread("EngineWorker");
            workerThread.start();
            workerHandler = new Handler(workerThread.getLooper());
        }
        if (uiHandler == null) {
            createHandler();
        }

        NetworkManager.getInstance().init(mContext);
        httpReqNCObj = HttpRequestManager.getInstance();
        locHttpReqNCObj = LocationHttpRequestManager.getInstance();
        downloadReqNCObj = DownloadRequestManager.getInstance();
        if (!httpReqNCObj.init(mContext, null) || !locHttpReqNCObj.init(mContext, null)
                || !downloadReqNCObj.init(mContext, null)) {
            FileLogger.error(TAG, "init() : network managers not initialized", true);
            return -1;
        }

        restoreLoginBean();
        initFlag = true;
        return 1;
    }

    public boolean isInitialized() {
        return initFlag;
    }

    /**
     * Makes the main-thread handler that passes each answer to the current screen.
     */
    public void createHandler() {
        uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                BaseActivity activity = statMachineObj != null ? statMachineObj.curActivity : null;
                if (activity == null) {
                    FileLogger.error(TAG, "handleMessage() : no current screen for event " + msg.what, true);
                    return;
                }
                activity.handleEvent(msg.what, msg.obj);
                // No screen handles the log-out answer (4): the engine ends the session, unless
                // the local fall-back logout has already cleared the token.
                if (msg.what == 4 && !SPref.getString("RILAccessToken").isEmpty()) {
                    reliance.jiobeatplannerx.util.AppUtil.logout(activity, false);
                }
            }
        };
    }

    /**
     * Queues a request of the given type (0-303).
     *
     * @return 101 while the request is in progress, -10006 when the device is offline, -10002
     * when the request can't be queued
     */
    public int addEngineRequest(int type, Object reqBean) {
        if (!initFlag && JioBeatPlanner.getContext() != null) {
            init(JioBeatPlanner.getContext());
        }
        if (!initFlag || type < 0 || type > 303 || reqBean == null) {
            FileLogger.error(TAG, "addEngineRequest() : invalid request " + type, true);
            return -10002;
        }
        if (!NetworkManager.getInstance().isDeviceOnline(mContext)) {
            FileLogger.error(TAG, "addEngineRequest() : network not available for " + type, false);
            return -10006;
        }
        DataCollector dataBean = reqBean instanceof DataCollector ? (DataCollector) reqBean : null;
        if (dataBean == null && !(reqBean instanceof BaseBean)) {
            FileLogger.error(TAG, "addEngineRequest() : not a request bean: " + reqBean.getClass(), true);
            return -10002;
        }
        int transaction;
        synchronized (pendingRequests) {
            transaction = ++transactionId;
            LinkedList<DataCollector> pending = pendingRequests.get(type);
            if (pending == null) {
                pending = new LinkedList<>();
                pendingRequests.put(type, pending);
            }
            pending.add(dataBean);
        }
        FileLogger.debug(TAG, "addEngineRequest() : type " + type + " transaction " + transaction, false);

        int result;
        if (type == 46 || type == 165) {
            result = addDownloadRequest(type, reqBean);
        } else {
            NetworkRequest request = new NetworkRequest();
            if (dataBean != null) {
                request.reqBean = dataBean;
            } else {
                request.baseBean = (BaseBean) reqBean;
            }
            ApiUrls manager = (type == 12 || type == 28 || type == 29) ? locHttpReqNCObj : httpReqNCObj;
            result = manager.addEvent(type, request);
        }
        if (result != 101) {
            // Not queued: no answer will come for this request.
            synchronized (pendingRequests) {
                pendingRequests.get(type).removeLastOccurrence(dataBean);
            }
        }
        return result;
    }

    /**
     * Image downloads: 46 fetches the store image named in the bean's data under the type's
     * URL, 165 every URL of the lead's image list.
     */
    private int addDownloadRequest(int type, Object reqBean) {
        try {
            if (type == 46) {
                DataRequestBean imageName = (DataRequestBean) reqBean;
                String fileName = imageName.getData();
                NetworkRequest request = new NetworkRequest();
                request.fileName = fileName;
                request.filePath = ApiUrls.addControllerName(46) + "?fileName=" + URLEncoder.encode(fileName, "UTF-8");
                request.reqBean = imageName;
                return downloadReqNCObj.addEvent(type, request);
            }
            PobImageRequest imageRequest = (PobImageRequest) reqBean;
            int result = -10002;
            ArrayList urls = imageRequest.getImageURL();
            for (int i = 0; urls != null && i < urls.size(); i++) {
                String url = String.valueOf(urls.get(i));
                NetworkRequest request = new NetworkRequest();
                request.filePath = url;
                request.fileName = url.substring(url.lastIndexOf('/') + 1);
                request.reqBean = imageRequest;
                result = downloadReqNCObj.addEvent(type, request);
            }
            return result;
        } catch (Exception e) {
            FileLogger.error(TAG, "addDownloadRequest() : " + e, true);
            return -10002;
        }
    }

    /**
     * Runs the manager's queue on the worker thread.
     */
    public boolean postToWorker(final ApiUrls manager) {
        if (workerHandler == null) {
            return false;
        }
        return workerHandler.post(new Runnable() {
            @Override
            public void run() {
                manager.processQueue();
            }
        });
    }

    /**
     * Response bean class of a type for the current screen; ApiResponse for a type no screen
     * reads a bean of its own from.
     */
    public Class<? extends ApiResponse> getResponseClass(int type) {
        String name = null;
        BaseActivity activity = statMachineObj != null ? statMachineObj.curActivity : null;
        if (activity != null) {
            name = SCREEN_RESPONSE_CLASSES.get(activity.getClass().getSimpleName() + ":" + type);
        }
        if (name == null) {
            name = RESPONSE_CLASSES.get(type);
        }
        if (name == null) {
            return ApiResponse.class;
        }
        try {
            return Class.forName("reliance.jiobeatplannerx.beans.network." + name).asSubclass(ApiResponse.class);
        } catch (ClassNotFoundException e) {
            FileLogger.error(TAG, "getResponseClass() : " + e, true);
            return ApiResponse.class;
        }
    }

    /**
     * Called by the network managers with each answer: keeps what the engine itself needs and
     * posts the answer to the current screen.
     */
    public void sendMsgToUI(int type, Object obj) {
        if (obj instanceof ApiPacket) {
            ApiPacket packet = (ApiPacket) obj;
            DataCollector reqBean = null;
            synchronized (pendingRequests) {
                LinkedList<DataCollector> pending = pendingRequests.get(type);
                if (pending != null && !pending.isEmpty()) {
                    reqBean = pending.removeFirst();
                }
            }
            if (packet.reqBean == null) {
                packet.reqBean = reqBean;
            }
            if (packet.respcode == 100) {
                storeResponse(type, packet.respBean);
            }
            if (type == 3) {
                downloadForms(packet);
            } else if (type == 141) {
                // the engine's own forms download: no screen waits for these answers
                storeFormPage(packet);
                return;
            }
        }
        if (uiHandler == null) {
            createHandler();
        }
        uiHandler.sendMessage(uiHandler.obtainMessage(type, obj));
    }

    /**
     * Login answers keep the login result, the access token, the OTP state and the app settings;
     * app-settings answers keep the settings; the my-data answer keeps the employee flags.
     */
    private void storeResponse(int type, ApiResponse respBean) {
        if ((type == 0 || type == 228 || type == 270) && respBean instanceof LoginResponse) {
            LoginResponse loginResponse = (LoginResponse) respBean;
            LoginResponse.AgentDetails result = loginResponse.getResult();
            if (loginResponse.getStatus() != 5001 || result == null) {
                return;
            }
            respLoginBean = loginResponse;
            SPref.setString(KEY_LOGIN_RESPONSE, new Gson().toJson(loginResponse));
            // the dashboards read the profile (projects, roles) from here
            SPref.setUserProfileDetails(new Gson().toJson(loginResponse));
            SPref.setString("EMPLOYEE_ID", result.getEmployeeId());
            String token = loginResponse.getCommonResponse() != null ? loginResponse.getCommonResponse().getToken() : null;
            if (token == null) {
                token = result.getToken();
            }
            if (token != null) {
                SPref.setString("RILAccessToken", token);
            }
            storeMobileConfig(result.getMobileConfig());
            if (type != 270) {
                SPref.setInt("IS_OTP_ENABLED", result.getOTP_ON());
            }
            // Until the log-in completes (270 after the OTP, 228 after the face check) the token
            // only allows the log-in's own requests.
            SPref.setBoolean("IS_TEMP_TOKEN", type == 0 && (result.getOTP_ON() == 1
                    || (SPref.getInt("KEY_IS_FR_ENABLED") == 1 && SPref.getInt("KEY_IS_FR_LOGIN_ENABLED") == 1)));
            OtpResponse otpInfo = result.getOtpInfo();
            if (type != 270 && otpInfo != null) {
                SPref.setString("OTP_MSG", otpInfo.getMessage());
                SPref.setString("ATTEMPTSLEFT", otpInfo.getNumerator() + "/" + otpInfo.getDenominator());
                SPref.setString("TMPLOCK", otpInfo.getFooterMessage());
                SPref.setInt("OTP_RESEND_TIMER", otpInfo.getOtpResendTimer());
            }
        } else if ((type == 3 || type == 229) && respBean instanceof ConfigResponse) {
            ConfigResponse config = (ConfigResponse) respBean;
            if (config.getStatus() == 5001 && config.getResult() != null) {
                storeMobileConfig(config.getResult().getMobileconfig());
                if (config.getResult().getLastupdate() != null) {
                    SPref.setString("KEY_LAST_CONFIG_UPDATE", config.getResult().getLastupdate());
                }
            }
        } else if (type == 45 && respBean instanceof DataListResponse2) {
            // The user's notifications replace the local table that the notification screen lists.
            DataListResponse2 notifications = (DataListResponse2) respBean;
            if (notifications.getStatus() == 5001 && notifications.getResult() != null && dbObj != null) {
                ArrayList<NotificationData> rows = new ArrayList<>(notifications.getResult());
                for (int i = 0; i < rows.size(); i++) {
                    rows.get(i).setId(i + 1);
                }
                dbObj.clearNotificationMsgDB();
                dbObj.insertValuesIntoTable(DbTable.NOTIFICATION_MSG_DETAIL, rows);
            }
        } else if (type == 140 && respBean instanceof AttendanceResponse) {
            AttendanceResponse myData = (AttendanceResponse) respBean;
            if (myData.getStatus() == 5001 && myData.getResult() != null) {
                String empType = myData.getResult().getEmpType();
                SPref.setString("MYDATA_EMPLOYEE_FLAG", empType == null ? "" : empType);
                SPref.setBoolean("IS_EMPLOYEE_J_FLAG", "J".equalsIgnoreCase(empType));
            }
        }
    }

    /**
     * Stores each app setting under its key with the preference type it names.
     */
    private void storeMobileConfig(ArrayList<MobileConfig> configs) {
        if (configs == null) {
            return;
        }
        for (MobileConfig config : configs) {
            if (config == null || config.getKey() == null || config.getValue() == null) {
                continue;
            }
            String kind = config.getType() == null ? "" : config.getType().toLowerCase();
            try {
                if (kind.equals("int")) {
                    SPref.setInt(config.getKey(), Integer.parseInt(config.getValue().trim()));
                } else if (kind.equals("long")) {
                    SPref.setLong(config.getKey(), Long.parseLong(config.getValue().trim()));
                } else if (kind.equals("boolean")) {
                    SPref.setBoolean(config.getKey(), Boolean.parseBoolean(config.getValue().trim()));
                } else if (kind.equals("float")) {
                    SPref.setFloat(config.getKey(), Float.parseFloat(config.getValue().trim()));
                } else {
                    SPref.setString(config.getKey(), config.getValue());
                }
            } catch (NumberFormatException e) {
                FileLogger.error(TAG, "storeMobileConfig() : bad value for " + config.getKey(), true);
            }
        }
    }

    /**
     * Preference keys (string resources) of the form lists the device configuration brings, one
     * per kind of visit.
     */
    private static final int[] FORM_LISTS = {R.string.planned_forms, R.string.channel_forms, R.string.office_forms,
            R.string.place_forms, R.string.location_forms, R.string.building_forms, R.string.lead_forms,
            R.string.fttxlead_forms, R.string.enterpriselead_forms, R.string.jiolinklead_forms, R.string.jiopoi_forms,
            R.string.jioprime_forms, R.string.ajio_forms, R.string.trends_forms, R.string.rvf_forms, R.string.resq_forms,
            R.string.fuel_forms, R.string.relconsumerbrands_forms, R.string.agent_forms};

    /**
     * Per-visit template slots ("_TEMPLATE_TEMP_" + suffix + "_DATA") and the form list each is
     * filled from, as AppUtil.clearFormData fills them.
     */
    private static final Object[][] FORM_SLOTS = {{"CHANNEL", R.string.channel_forms}, {"OFFICE", R.string.office_forms},
            {"PLACE", R.string.place_forms}, {"LOCATION", R.string.location_forms}, {"BUILDING", R.string.building_forms},
            {"LEAD", R.string.lead_forms}, {"JIOLINKLEAD", R.string.jiolinklead_forms}, {"RESQ", R.string.resq_forms},
            {"FUELADF", R.string.fuel_forms}, {"FTTXLEAD", R.string.fttxlead_forms},
            {"ENTERPRISELEAD", R.string.enterpriselead_forms}, {"JIOPOI", R.string.jiopoi_forms},
            {"JIOPRIME", R.string.jioprime_forms}, {"ENTERPRISEBUILDING", R.string.agent_forms},
            {"AJIO", R.string.ajio_forms}, {"RVF", R.string.rvf_forms}, {"TRENDS", R.string.trends_forms}};

    /**
     * Beat store types whose form list the beat's form picker reads (getPoBTypeFormList); their
     * forms open on the PLANNED slots.
     */
    private static final int[] BEAT_STORE_TYPES = {0, 1, 3, 4, 10, 11, 12, 13, 16, 17};

    /**
     * Pages of the running forms download still waiting for their answer.
     */
    private final ArrayList<FormTemplateRequest> formPagesPending = new ArrayList<>();

    private int formPagesTotal = 0;

    private boolean formPagesFailed = false;

    /**
     * After the device configuration (3) of the FORM or ALL module is stored: asks for every page
     * of every form its lists name (141, one request a page). IS_FORM_CONFIG_UPDATE_INPROGRESS is
     * 1 until the last page is in; the progress goes out as ACTION_FORMS_DOWNLOAD_UPDATE (max,
     * current) and the end as ACTION_FORMS_DOWNLOAD_COMPLETE.
     */
    private void downloadForms(ApiPacket packet) {
        if (packet.respcode != 100 || !(packet.reqBean instanceof ConfigRequest)
                || !(packet.respBean instanceof ConfigResponse) || packet.respBean.getStatus() != 5001) {
            return;
        }
        int module = ((ConfigRequest) packet.reqBean).getModule();
        if (module != AppConstants.MOBILE_CONFIG_MODULE_ALL && module != AppConstants.MOBILE_CONFIG_MODULE_FORM) {
            return;
        }
        LinkedHashMap<String, Integer> pages = new LinkedHashMap<>();
        for (int list : FORM_LISTS) {
            FormList forms = formList(SPref.getString(mContext.getString(list)));
            for (int i = 0; forms != null && i < forms.getForms().size(); i++) {
                FormList.FormData2 form = forms.getForms().get(i);
                if (form.getFormName() != null) {
                    pages.put(form.getFormName(), Math.max(form.getFormPages(), pages.containsKey(form.getFormName()) ? pages.get(form.getFormName()) : 0));
                }
            }
        }
        ArrayList<FormTemplateRequest> requests = new ArrayList<>();
        for (String formName : pages.keySet()) {
            for (int page = 1; page <= pages.get(formName); page++) {
                requests.add(new FormTemplateRequest(formName, page));
            }
        }
        synchronized (formPagesPending) {
            formPagesPending.clear();
            formPagesPending.addAll(requests);
            formPagesTotal = requests.size();
            formPagesFailed = false;
        }
        SPref.setInt(AppConstants.IS_FORM_CONFIG_UPDATE_INPROGRESS, 1);
        formsLoadProgress = " 0/" + requests.size();
        if (requests.isEmpty()) {
            endFormsDownload();
        }
        for (FormTemplateRequest request : requests) {
            if (addEngineRequest(141, request) != 101) {
                synchronized (formPagesPending) {
                    formPagesFailed = true;
                }
                storeFormPage(null, request);
            }
        }
    }

    private void storeFormPage(ApiPacket packet) {
        storeFormPage(packet, (FormTemplateRequest) packet.reqBean);
    }

    /**
     * Keeps a downloaded page as the persistent string formName + page (the JSON of the
     * FormTemplateResponse) and counts it; the last page ends the download.
     */
    private void storeFormPage(ApiPacket packet, FormTemplateRequest page) {
        FormTemplateResponse answer = packet != null && packet.respcode == 100 ? (FormTemplateResponse) packet.respBean : null;
        boolean stored = answer != null && answer.getStatus() == 5001 && answer.getTemplate() != null;
        if (stored) {
            SPref.setPersistentString(page.getFormName() + page.getFormIndex(), new Gson().toJson(answer));
        }
        int done;
        int total;
        synchronized (formPagesPending) {
            if (!formPagesPending.remove(page)) {
                // a page of a download that a newer one replaced
                return;
            }
            formPagesFailed |= !stored;
            total = formPagesTotal;
            done = total - formPagesPending.size();
        }
        formsLoadProgress = " " + done + "/" + total;
        Intent update = new Intent(AppConstants.ACTION_FORMS_DOWNLOAD_UPDATE);
        update.putExtra("max", total);
        update.putExtra("current", done);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(update);
        if (done == total) {
            endFormsDownload();
        }
    }

    /**
     * Fills the per-visit slots from the stored pages, clears the in-progress flag and stamps the
     * update time; a failed page leaves the flag at 1 with no progress text (the screens then
     * show "Form data fail") until the next download.
     */
    private void endFormsDownload() {
        boolean failed;
        synchronized (formPagesPending) {
            failed = formPagesFailed;
        }
        formsLoadProgress = "";
        if (!failed) {
            for (Object[] slot : FORM_SLOTS) {
                fillFormSlots(SPref.getString(mContext.getString((Integer) slot[1])), (String) slot[0]);
            }
            for (int storeType : BEAT_STORE_TYPES) {
                fillFormSlots(StoresListNMapActivity.getPoBTypeFormList(storeType), "PLANNED");
            }
            SPref.setInt(AppConstants.IS_FORM_CONFIG_UPDATE_INPROGRESS, 0);
            SPref.setLong(AppConstants.KEY_FORM_CONFIG_UPDATE_DATETIME, System.currentTimeMillis());
        }
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(AppConstants.ACTION_FORMS_DOWNLOAD_COMPLETE));
    }

    /**
     * Copies each page of the list's forms into formName + page + "_TEMPLATE_TEMP_" + suffix +
     * "_DATA"; a slot holding a saved draft is kept.
     */
    private void fillFormSlots(String listJson, String suffix) {
        FormList forms = formList(listJson);
        Gson gson = new Gson();
        for (int i = 0; forms != null && i < forms.getForms().size(); i++) {
            FormList.FormData2 form = forms.getForms().get(i);
            for (int page = 1; page <= form.getFormPages(); page++) {
                String stored = SPref.getPersistentString(form.getFormName() + page);
                String slot = form.getFormName() + page + "_TEMPLATE_TEMP_" + suffix + "_DATA";
                FormTemplateResponse.FormTemplate draft = SPref.getFormTemplateTempData(slot);
                if (!stored.equals("") && (draft == null || !draft.isSavedOnce())) {
                    SPref.setFormTemplateTempData(slot, gson.fromJson(stored, FormTemplateResponse.class).getTemplate());
                }
            }
        }
    }

    private static FormList formList(String json) {
        try {
            FormList forms = json == null || json.equals("") ? null : new Gson().fromJson(json, FormList.class);
            return forms != null && forms.getForms() != null ? forms : null;
        } catch (RuntimeException e) {
            FileLogger.error(TAG, "formList() : " + e, true);
            return null;
        }
    }

    private void restoreLoginBean() {
        if (respLoginBean != null) {
            return;
        }
        try {
            String json = SPref.getString(KEY_LOGIN_RESPONSE);
            if (json != null && json.length() > 0) {
                respLoginBean = new Gson().fromJson(json, LoginResponse.class);
            }
        } catch (Exception e) {
            FileLogger.error(TAG, "restoreLoginBean() : " + e, true);
        }
    }

    /**
     * Location of the device from the unified location service (LocationProvider); the answer
     * comes back as event eventType.
     */
    public int getUnifiedLocation(Context context, int eventType) {
        return new LocationProvider(context).getUnifiedLocation(eventType);
    }

    public void startFusedLocationService(Context context) {
        try {
            Intent intent = new Intent(context, FusedLocationService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            FileLogger.error(TAG, "startFusedLocationService() : " + e, true);
        }
    }

    public void stopFusedLocationService(Context context) {
        try {
            context.stopService(new Intent(context, FusedLocationService.class));
        } catch (Exception e) {
            FileLogger.error(TAG, "stopFusedLocationService() : " + e, true);
        }
    }

    /**
     * Handler of the running location service; startStopLocationTracking sends it its messages.
     */
    public void setLocationServiceHandler(Handler handler) {
        locationServiceHandler = handler;
    }

    /**
     * 12 reschedules the location service's tracking, 14 stops the service.
     */
    public void startStopLocationTracking(int what) {
        if (locationServiceHandler != null) {
            locationServiceHandler.sendEmptyMessage(what);
        }
    }

    /**
     * Cancels the log sheet's location sampling alarm when one is scheduled.
     */
    public void cancelLocationSyncTriggerAlarm() {
        if (AlarmScheduler.isAlarmScheduled(mContext)) {
            AlarmScheduler.cancelAlarm(mContext);
        }
    }

    /**
     * Server log line; kept in the app log file (server logs are off in this build).
     */
    public void setJBPServerlog(String logType, String message) {
        FileLogger.info(TAG, "JBPServerLog[" + logType + "] " + message, true);
    }

    /**
     * My data (140): the employee record; the answer sets the employee flags.
     */
    public int getMyData() {
        return addEngineRequest(140, new EmptyRequest());
    }

    /**
     * Visit-count configuration of beats (242).
     */
    public int updateBeatVisitCountConfiguration() {
        return addEngineRequest(242, new EmptyRequest());
    }

    /**
     * Reminder visit count (254).
     */
    public int getVisitCountReminder() {
        return addEngineRequest(254, new EmptyRequest());
    }

    /**
     * Device configuration of the given module (AppConstants.MOBILE_CONFIG_MODULE_*) (3); stamps
     * the day of the update, the answer keeps the configuration's update stamp.
     */
    public int updateDeviceConfiguration(int module) {
        ConfigRequest request = new ConfigRequest();
        request.setModule(module);
        request.setLastconfigupdated(SPref.getString("KEY_LAST_CONFIG_UPDATE"));
        SPref.setLong("KEY_LAST_CONFIG_UPDATE_DATETIME", System.currentTimeMillis());
        return addEngineRequest(3, request);
    }

    /**
     * LMS training list (231).
     */
    public int checkLMSSummary(Activity activity) {
        return addEngineRequest(231, new EmptyRequest());
    }

    /**
     * LMS assignment of the incoming transaction (301).
     */
    public int getLMSCourseData(Activity activity, String incomingTransactionId) {
        return addEngineRequest(301, new GetAssignmentRequest(incomingTransactionId == null ? "" : incomingTransactionId));
    }

    /**
     * Assignment status of a course for an employee (224).
     */
    public int checkEmployeeLMSAssignmentAPIRequest(String classCourseId) {
        CourseRequest request = new CourseRequest();
        request.setClass_course_id(classCourseId);
        return addEngineRequest(224, request);
    }

    /**
     * Assignment of a course for a non-employee (180).
     */
    public int checkNonEmployeeLMSAssignmentAPIRequest(String classCourseId) {
        CourseRequest request = new CourseRequest();
        request.setClass_course_id(classCourseId);
        return addEngineRequest(180, request);
    }

    /**
     * MTF compliance summary (252).
     */
    public int getMTFSummary() {
        return addEngineRequest(252, new EmptyRequest());
    }

    /**
     * Retailers of one MTF summary cell (253), e.g. "MTDTotalNil".
     */
    public int getMTFVisitDetails(String keyword, Activity activity) {
        KeywordRequest request = new KeywordRequest();
        request.setKeyword(keyword);
        return addEngineRequest(253, request);
    }

    /**
     * Visits of a self report type on a date (244).
     */
    public int getVisitDetails(String selfReportType, String visitDate) {
        VisitRequest request = new VisitRequest();
        request.setSelfReportTypes(selfReportType);
        request.setVisitDate(visitDate);
        return addEngineRequest(244, request);
    }

    /**
     * The user's notifications (45).
     */
    public int refreshUserNotification() {
        return addEngineRequest(45, new EmptyRequest());
    }

    /**
     * QR code check of a store (240).
     */
    public int qrValidation(Object qrRequest) {
        return addEngineRequest(240, qrRequest);
    }

    /**
     * Places of a type around a point (27).
     */
    public int getNearbyPlaces(Double lat, Double lon, String placeType) {
        LocationTypeRequest request = new LocationTypeRequest();
        request.setLAT(String.valueOf(lat));
        request.setLON(String.valueOf(lon));
        request.setTYPE(placeType);
        return addEngineRequest(27, request);
    }

    /**
     * Day stamp of the self report check-in details, which the screens clear once a day.
     */
    public void selfReportInStatusRequest() {
        SPref.setLong("TODAYS_DATE_TIME", System.currentTimeMillis());
    }

    /**
     * Day stamp of the FTTX lead details, which the screens clear once a day.
     */
    public void fttxCheckInLeadStatus() {
        SPref.setLong("FTTX_LEADSTATUS_DATETIME", System.currentTimeMillis());
    }

    /**
     * FTTX lead photos are uploaded by the lead forms themselves; on reconnect this only logs.
     */
    public void getUnsyncedFTTxLeadImage() {
        FileLogger.info(TAG, "getUnsyncedFTTxLeadImage() : network back", true);
    }
}
