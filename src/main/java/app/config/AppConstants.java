/*
 * Collects values the rest of the program shares: string keys, intent action strings, HTTP header
 * names, numeric result and type codes, default thresholds and timings, and mutable static fields
 * that act as process-wide state. The only work done here is static initialization when the class
 * first loads, which reads Build.MODEL into DEVICE_MODEL, creates the asynclist list and copies
 * NOT_ALLOW and APPLICATION_UP into their defaults. Final fields with literal initializers are
 * compile-time constants that javac copies into each class using them, so editing one requires
 * those classes to be rebuilt. Non-final fields are read live and any caller can reassign them.
 */
package app.config;

import android.os.Build;

import java.util.ArrayList;

import reliance.jiobeatplannerx.network.google.DirectionsApi;

/**
 * Every member is a static field and there are no methods, so nothing depends on an instance. The
 * non-final fields are shared by all code in the process, with no locking in this class, and keep
 * a value only until it is reassigned or the process ends.
 */
public class AppConstants {

	/**
	 * The value has no trailing slash, so any path appended to it must begin with one.
	 */
	public static final String GOOGLE_PLACES_API_BASE_URL = "https://maps.googleapis.com/maps/api/place";

	/**
	 * These three keys are not final, so they are not compile-time constants: users read the
	 * current value from this class, and a reassignment anywhere is seen by every later reader.
	 */
	public static String JKEY_FR_RESPONSE = "frLoginResponseVO";
	public static String JKEY_XCALLID = "xcallid";
	public static String JKEY_FR_STATUS = "fr_status";

	/**
	 * Most values in this block equal their field name, but several do not: KEY_LMS_DONE_TIME
	 * holds LMS_CALL_TIME and KEY_JSV_LOV holds JSV_LOVS. Code that writes and reads the same
	 * entry must use the same field on both sides, not a literal retyped from the name.
	 */
	public static final String TODAYS_DATE_TIME = "TODAYS_DATE_TIME";
	public static final String KEY_LMS_DONE_TIME = "LMS_CALL_TIME";
	public static final String KEY_SHOW_CHECKIN_DIALOG = "KEY_SHOW_CHECKIN_DIALOG";
	public static final String KEY_PLAN_SELECTOR_URL = "";
	public static final String KEY_IS_SHOW_JHD_CALENDER = "KEY_IS_SHOW_JHD_CALENDER";
	public static final String KEY_IS_SHOW_DIARY_CALENDER = "KEY_IS_SHOW_DIARY_CALENDER";
	public static final String KEY_IS_SHOW_JSV_CALENDER = "KEY_IS_SHOW_JSV_CALENDER";
	public static final String KEY_START_DATETIME_VALUE = "KEY_START_DATETIME_VALUE";
	public static final String KEY_END_DATETIME_VALUE = "KEY_END_DATETIME_VALUE";
	public static final String KEY_JSV_CAL = "KEY_JSV_CAL";
	public static final String KEY_LAST_JHD_REMINDER = "KEY_LAST_JHD_REMINDER";
	public static final String KEY_LAST_JSV_REMINDER = "KEY_LAST_JSV_REMINDER";
	public static final String KEY_LAST_JDSS_REMINDER = "KEY_LAST_JDSS_REMINDER";
	public static final String KEY_JSV_LOV = "JSV_LOVS";
	/**
	 * KEY_JSV_LOV and KEY_JSV_LOV_NEW, and likewise KEY_JSV_SAVE and KEY_JSV_SAVE2, hold different
	 * strings, so each pair names two separate entries that never overwrite each other.
	 */
	public static final String KEY_JSV_LOV_NEW = "JSV_LOVS1";
	public static final String KEY_JSV_OTPRESEND_ATTEMPTS = "JSV_OTPRESEND_ATTEMPTS";
    public static final String KEY_JSV_MAX_FOLLOWUP_DAYS = "JSV_MAX_FOLLOWUP_DAYS";
	public static final String KEY_JSV_SAVE   = "KEY_JSV_SAVE";
	public static final String KEY_JSV_SAVE2   = "KEY_JSV_SAVE2";
	public static final String KEY_JSV_DEMOVIDEOURL = "JSV_DEMOVIDEOURL";
	public static final String KEY_JSV_DASHBOARDURL = "JSV_DASHBOARDURL";
	public static final String KEY_JSV_DEMOVIDEOURLS = "JSV_DEMOVIDEOURLS";
	public static final String KEY_JSV_PLANSELECTORURL = "JSV_PLANSELECTORURL";
	public static final String KEY_LAST_DIARY_REMINDER = "KEY_LAST_DIARY_REMINDERKEY_LAST_DIARY_REMINDER";
	public static final String KEY_LAST_LMS_SKIP_TIME = "KEY_LAST_LMS_SKIP_TIME";
	/**
	 * The filter keys come in pairs, a plain form and a KEY_TEMP_ form, for example
	 * KEY_WMS_LAYER_FILTER and KEY_TEMP_WMS_LAYER_FILTER. The two strings differ, so writing one
	 * of a pair leaves the other untouched.
	 */
	public static final String KEY_BUILDING_LAYER_FILTER = "KEY_BUILDING_LAYER_FILTER";
	public static final String KEY_WMS_LAYER_FILTER = "KEY_WMS_LAYER_FILTER";
	public static final String KEY_POI_LAYER_FILTER = "KEY_POI_LAYER_FILTER";
	public static final String KEY_WMS_LAYER_SET_FILTER = "KEY_WMS_LAYER_SET_FILTER";
	public static final String KEY_POB_RFS_LAYER_FILTER = "KEY_POB_RFS_LAYER_FILTER";
	public static final String KEY_TEMP_BUILDING_RFS_LAYER_FILTER = "KEY_TEMP_BUILDING_RFS_LAYER_FILTER";
	public static final String KEY_BUILDING_RFS_LAYER_FILTER = "KEY_BUILDING_RFS_LAYER_FILTER";
	public static final String KEY_TEMP_POB_RFS_LAYER_FILTER = "KEY_TEMP_POB_RFS_LAYER_FILTER";
	public static final String KEY_TEMP_WMS_LAYER_FILTER = "KEY_TEMP_WMS_LAYER_FILTER";
	public static final String KEY_LAST_UPDATED_GEOCODED_ADDRESS = "KEY_LAST_UPDATED_GEOCODED_ADDRESS";

	public static final String KEY_FR_SECRET_KEY = "KEY_FR_KEY";
	public static final String KEY_QR_ATTEMPTS = "KEY_QR_ATTEMPTS";
	public static final String KEY_GOOGLE_PLACES_KEY = "GOOGLE_PLACES_KEY";

	/**
	 * A compile-time int constant, so changing this limit of 5 only takes effect in classes that
	 * are recompiled.
	 */
	public static final int MAX_CHECKOUT_FORMS = 5;

	/**
	 * Two distinct codes, 2 and 1; neither is 0, so an int left at its default value matches
	 * neither.
	 */
	public static final int DISPLAY_MORE_CATEGORY = 2;
	public static final int DISPLAY_LESS_CATEGORY = 1;
	public static final int ON_BACK_PRESS_CLICKED = 1;
	public static final String JIO_BEAT_PLANNER_INTENT = "reliance.jiobeatplannerx.intent.action.LAUNCHER";

	/**
	 * BEAT_ACTION_START is 2 and BEAT_ACTION_STOP is 3. Neither equals 0, the value of an unset
	 * int, so an unset action falls through any comparison against these.
	 */
	public static final int BEAT_ACTION_START = 2;
	public static final int BEAT_ACTION_STOP = 3;
	public static final int REFRESH_POB_LIST = 100;
	public static final int REFRESH_CLAIM_LIST = 1212;
	/**
	 * NO equals 0, the default of any int field, so an int that was never assigned reads as NO
	 * rather than as an unknown state.
	 */
	public static final int YES = 1;
	public static final int NO = 0;
	/**
	 * Each visit category has up to three names, a _DETAILS, an _OBJ and a _CHECK string. Most
	 * values repeat the field name, but FUEL_ADF_CHECK holds FUELADF_CHECK and
	 * RELCONSUMERBRANDS_CHECK holds RBRAND_CHECK. Always use the field itself, since a string
	 * typed from the name would not match.
	 */
	public static final String BUILDING_DETAILS = "BUILDING_DETAILS";
	public static final String CHANNEL_DETAILS = "CHANNEL_DETAILS";
	public static final String ENTERPRISEBUILDING_DETAILS = "ENTERPRISEBUILDING_DETAILS";
	public static final String ENTERPRISELEAD_DETAILS = "ENTERPRISELEAD_DETAILS";
	public static final String RESQ_DETAILS = "RESQ_DETAILS";
	public static final String RVF_DETAILS = "RVF_DETAILS";
	public static final String FUEL_ADF_DETAILS = "FUEL_ADF_DETAILS";
	public static final String PLACE_DETAILS = "PLACE_DETAILS";
	public static final String OFFICE_DETAILS = "OFFICE_DETAILS";
	public static final String LEAD_DETAILS = "LEAD_DETAILS";
	public static final String RELCONSUMERBRANDS_DETAILS = "RELCONSUMERBRANDS_DETAILS";
	public static final String ENTERPRISELEAD_OBJ = "ENTERPRISELEAD_OBJ";
	public static final String ENTERPRISEBUILDING_OBJ = "ENTERPRISEBUILDING_OBJ";
	public static final String BUILDING_OBJ = "BUILDING_OBJ";
	public static final String FUEL_OBJ = "FUEL_OBJ";
	public static final String RESQ_OBJ = "RESQ_OBJ";
	public static final String RVF_OBJ = "RVF_OBJ";
	public static final String CHANNEL_OBJ = "CHANNEL_OBJ";
	public static final String PLACE_OBJ = "PLACE_OBJ";
	public static final String OFFICE_OBJ = "OFFICE_OBJ";
	public static final String LEAD_OBJ = "LEAD_OBJ";
	public static final String LEAD_CHECK = "LEAD_CHECK";
	public static final String ENTERPRISELEAD_CHECK = "ENTERPRISELEAD_CHECK";
	public static final String RESQ_CHECK = "RESQ_CHECK";
	public static final String RVF_CHECK = "RVF_CHECK";
	public static final String FUEL_ADF_CHECK = "FUELADF_CHECK";
	public static final String BUILDING_CHECK = "BUILDING_CHECK";
	public static final String CHANNEL_CHECK = "CHANNEL_CHECK";
	public static final String OFFICE_CHECK = "OFFICE_CHECK";
	public static final String ENTERPRISEBUILDING_CHECK = "ENTERPRISEBUILDING_CHECK";
	public static final String RELCONSUMERBRANDS_CHECK = "RBRAND_CHECK";
	public static final String RELCONSUMERBRANDS_OBJ = "RELCONSUMERBRANDS_OBJ";

	public static final String PLANNED_DETAILS = "PLANNED_DETAILS";
	public static final String LOCATION_DETAILS = "LOCATION_DETAILS";
	public static final String LOCATION_OBJ = "LOCATION_OBJ";
	public static final String PLANNED_CHECK = "PLANNED_CHECK";

	public static final String TRENDS_DETAILS = "TRENDS_DETAILS";
	public static final String TRENDS_OBJ = "TRENDS_OBJ";
	public static final String TRENDS_CHECK = "TRENDS_CHECK";

	public static final String FTTXLEAD_DETAILS = "FTTXLEAD_DETAILS";
	public static final String FTTXLEAD_OBJ = "FTTXLEAD_OBJ";
	public static final String FTTXLEAD_CHECK = "FTTXLEAD_CHECK";
	public static final String JIOLINKLEAD_DETAILS = "JIOLINKLEAD_DETAILS";
	public static final String JIOLINKLEAD_OBJ = "JIOLINKLEAD_OBJ";
    public static final String PLANNEDBEAT_OBJ = "PLANNEDBEAT_OBJ";

	public static final String JIOPOI_DETAILS = "JIOPOI_DETAILS";
	public static final String JIOPOI_OBJ = "JIOPOI_OBJ";
	public static final String JIOPOI_CHECK = "JIOPOI_CHECK";

	public static final String MAP_NAVIGATION_FLAG = "MAP_NAVIGATION_FLAG";

	public static final String JIOPRIME_DETAILS = "JIOPRIME_DETAILS";
	public static final String JIOPRIME_OBJ = "JIOPRIME_OBJ";
	public static final String JIOPRIME_CHECK = "JIOPRIME_CHECK";

	public static final String POB_CHECK = "POB_CHECK";

	/**
	 * These are plain int codes compared by value; the name matters only through its number.
	 * Before adding one, compare its value against every code in this block, as the numbers keep
	 * no order.
	 */
	public static final int DIARY = 11231;
	public static final int MISC_PERMISSION = 0;
	public static final int PICK_FROM_FILE = 30;
	public static final int PICK_FROM_CAMERA = 10;
	public static final String TAB_POSITION = "TAB_POSITION";
	public static final int START_FORMIMAGE_ACTIVITY = 101;
	public static final int RECAPTURE_FROM_CAMERA = 11;
	public static final int PICK_FROM_GALLERY = 101;
	public static final int CAPTURE_IMAGE = 200;
	public static final int CAMERA_PERMISSION = 103;
	public static final int CAMERA_GRID_PERMISSION = 102;
	public static final int PHONE_PERMISSION = 103;
	public static final int START_SIGNATURE_ACTIVITY = 102;
	public static final int ACTION_MANAGE_OVERLAY_PERMISSION = 4;
	public static final int CROP_FROM_CAMERA = 20;
	public static final int START_IMAGE_ACTIVITY = 40;
	public static final int CHECKCONFIRM = 112;

	public static final String CAMERA_IMAGE_CAPTURE_PATH = "CAMERA_IMAGE_CAPTURE_PATH";
	public static final int PLACE_SEARCH_RADIUS = 500;
	public static final String IS_DB_SYNC_INPROGRESS = "IS_DB_SYNC_INPROGRESS";
	public static final String IS_TEMP_TOKEN = "IS_TEMP_TOKEN";
	public static final String IS_EMPLOYEE_J_FLAG = "IS_EMPLOYEE_J_FLAG";
	public static final String LASTLOGGEDINUSER_PERSPREF = "LASTLOGGEDINUSER_PERSPREF";
	public static final String USERNAMEX_PERSPREF = "USERNAMEX_PERSPREF";
	public static final String EMAIL_ID = "EMAILID";
	public static final String EMPIDX_PERSPREF = "EMPIDX_PERSPREF";
	public static final String FCM_TOKEN = "FCM_TOKEN";
	public static final String DOMAINID_PERSPREF = "DOMAINID_PERSPREF";
	public static final String RUNNING_BEAT_ID = "RUNNING_BEAT_ID";
	public static final String RUNNING_BEAT_NAME = "RUNNING_BEAT_NAME";
	public static final String RUNNING_BEAT_STATUS = "RUNNING_BEAT_STATUS";
	public static final String RUNNING_BEAT_STARTTIME = "RUNNING_BEAT_STARTTIME";
	public static final String RUNNING_BEAT_ENDTIME = "RUNNING_BEAT_ENDTIME";
	public static final String CHECKED_IN_BEAT_ID = "CHECKED_IN_BEAT_ID";
	public static final String FIREBASE_ID = "FIREBASE_ID";
	/**
	 * These three values are camelCase or lower case, unlike the upper-case keys around them.
	 * String keys compare case-sensitively, so the exact case must be kept wherever the same entry
	 * is read.
	 */
	public static final String TRACKINGFREQUENCY = "trackingfrequency";
	public static final String LOCATIONTRACKINGTIME = "LocationTrackingTime";
	public static final String ISLOCATIONTRACKINGON = "isLocationTrackingOn";
	public static final String ISGETAPIFORTODAYSDATACALLED = "ISGETAPIFORTODAYSDATACALLED";
	public static final String ISLOCATIONSYNCREQUIRED = "ISLOCATIONSYNCREQUIRED";
	/**
	 * A one-character String, not an int; compare it with equals, since the int 1 does not match
	 * it.
	 */
	public static final String ANDROID_OS = "1";

	/**
	 * ACCESS_TOKEN and TOKEN_EXPIRED_IN hold only the names of entries, not a token or a time
	 * value.
	 */
	public static final String ACCESS_TOKEN = "RILAccessToken";
	/**
	 * Two distinct int codes, 999 and 888.
	 */
	public static final int FRREG = 999;
	public static final int FRAUTH = 888;
	public static final String TOKEN_EXPIRED_IN = "RILTokenExpiredIn";
	public static final String IS_MENU_RESTRICTED = "IS_MENU_RESTRICTED";
	public static final String MENU_RESTRICTED_ITEMS = "MENU_RESTRICTED_ITEMS";
	public static final String AGENT_CODE = "AGENT_CODE";
	public static final String BUSINESS_NAME = "BUSINESS_NAME";
	public static final String TOURTYPE = "TOURTYPE";
	public static final String USERNAME = "USERNAME";
	public static final String EMPLOYEE_ID = "EMPLOYEE_ID";
	public static final String USERTYPE = "USERTYPE";
	public static final String CHECKED_IN_PRM_ID = "CHECKED_IN_PRM_ID";
	public static final String CHECKED_IN_PRM_NAME = "CHECKED_IN_PRM_NAME";
	public static final String CHECKED_IN_PRM_VERIFICATIONID = "CHECKED_IN_PRM_VERIFICATIONID";
	public static final String CHECKED_IN_PRM_MINTIMETOSPEND = "CHECKED_IN_PRM_MINTIMETOSPEND";
	public static final String CHECKED_IN_PRM_MINDIST = "CHECKED_IN_PRM_MINDIST";
	public static final String CHECKED_IN_PRM_RADIUS = "CHECKED_IN_PRM_RADIUS";
	public static final String CHECKED_IN_PRM_LAT = "CHECKED_IN_PRM_LAT";
	public static final String CHECKED_IN_PRM_LNG = "CHECKED_IN_PRM_LNG";
	public static final String KEY_OTP_TEMPLOCK = "TMPLOCK";
	public static final String KEY_OTP_ATTEMPTS = "OTP_ATTEMPTS";
	public static final String KEY_REMINDER_VISIT_COUNT = "KEY_REMINDER_VISIT_COUNT";
	public static final String KEY_FIRST_VISIT_COUNT_THRESHOLD = "VISIT_COUNT_FIRST_THRESHOLD";
	public static final String KEY_SECOND_VISIT_COUNT_THRESHOLD = "VISIT_COUNT_SECOND_THRESHOLD";
	public static final String KEY_BEAT_VISIT_COUNT = "KEY_BEAT_VISIT_COUNT";
	public static final String KEY_BEAT_ID = "KEY_BEAT_ID";
	public static final String FIRST_VISIT_COUNT_TIME = "FIRST_VISIT_COUNT_TIME";
	public static final String SECOND_VISIT_COUNT_TIME = "SECOND_VISIT_COUNT_TIME";
	public static final String KEY_TRENDS_TIMESTAMPS = "KEY_TRENDS_TIMESTAMPS";
	public static final String ACCOUNT_DETAILS = "ACCOUNT_DETAILS";
	/**
	 * Display filter keys again come in pairs with a TEMP_ twin holding a different string, so
	 * each pair keeps two independent entries.
	 */
	public static final String STORE_DISPLAY_FILTER = "STORE_DISPLAY_FILTER";
	public static final String SELFREPORT_DISPLAY_FILTER = "SELFREPORT_DISPLAY_FILTER";
	public static final String TRACKEE_DISPLAY_FILTER = "TRACKEE_DISPLAY_FILTER";
	public static final String TEMP_STORE_DISPLAY_FILTER = "TEMP_STORE_DISPLAY_FILTER";
	public static final String TEMP_SELFREPORT_DISPLAY_FILTER = "TEMP_SELFREPORT_DISPLAY_FILTER";
	public static final String TEMP_TRACKEE_DISPLAY_FILTER = "TEMP_TRACKEE_DISPLAY_FILTER";
	public static final String STORE_DASHBOARD_DATA = "STORE_DASHBOARD_DATA";
	public static final String SELFREPORTIN_DASHBOARD_DATA = "SELFREPORTIN_DASHBOARD_DATA";
	public static final String TRACKEE_DASHBOARD_DATA = "TRACKEE_DASHBOARD_DATA";

	public static final String SHOW_CLAIMAPPROVAL = "SHOW_CLAIMAPPROVAL";
	public static final String TYPE_AGENT = "AGENT";

	public static final String MYDATA_LAST_SYNC_DATE_TIME = "MYDATA_LAST_SYNC_DATE_TIME";
	public static final String APPSETTINGS_LAST_SYNC_DATE_TIME = "APPSETTINGS_LAST_SYNC_DATE_TIME";
	public static final String IS_FOLLOWUP = "IS_FOLLOWUP";
	public static final String IS_SURVEY_CLICKED = "IS_SURVEY_CLICKED";
	public static final String TEMP_SELECTED_USER_ROLE = "TEMP_SELECTED_USER_ROLE";
	public static final String SELECTED_USER_ROLE = "SELECTED_USER_ROLE";
	public static final String TEMP_SELECTED_PROJECT_DETAIL = "public static final String ";
	public static final String SELECTED_PROJECT_DETAIL = "SELECTED_PROJECT_DETAIL";
	public static final String KEY_APPROVE_REJECTED_DATE = "KEY_APPROVE_REJECTED_DATE";
	public static final String MIN_ATTENDANCE_TIME = "MIN_ATTENDANCE_TIME";
	/**
	 * The value is mixed-case camel text rather than the field name, so it must be copied exactly
	 * where the same entry is read.
	 */
	public static final String IS_HOW_ARE_YOU_FEELING_ENABLED = "isLMSHowAreYouFeelTodayFeatureEnable";

	public static final String IS_NOTIFICATION_CONFIGURATION_REQUIRED = "IS_NOTIFICATION_CONFIGURATION_REQUIRED";
	public static final String DATA_NOTIFICATION = "DATA_NOTIFICATION";
	public static final String IS_LMS_QUIZ_COMPLETED = "IS_LMS_QUIZ_COMPLETED";
	public static final String IS_JIO_SURVEY = "IS_JIO_SURVEY";
	public static final String IS_LOGSHEET_ENABLED = "IS_LOGSHEET_ENABLED";
	/**
	 * The value contains a space and is upper case, while the two event strings below are lower
	 * case with underscores; each comparison must use the exact string.
	 */
	public static final String SYSTEM_CHECKOUT = "SYSTEM CHECKOUT";
	public static final String EVENT_CHECKED_IN = "checked_in";
	public static final String EVENT_CHECKED_OUT = "checked_out";
	/**
	 * Five distinct codes, 11, 22, 33, 44 and 55, declared out of numeric order; code that
	 * switches on them sees only the number.
	 */
	public static final int ENTERPRISE_CHECKIN = 11;
	public static final int OTHERS_CHECKIN = 33;
	public static final int HNI_CHECKIN = 22;
	public static final int FTTX_CHECKIN = 44;
	public static final int JPC_CHECKIN = 55;
	/**
	 * Has no initializer, so it starts at 0 and is a mutable process-wide value until some caller
	 * assigns it.
	 */
	public static int CUR_BEAT_VERIFICATION_FLAG;
	public static final String LEAD_DATA_LAST_UPDATED_TIME = "LEAD_DATA_LAST_UPDATED_TIME";
	/**
	 * ATTENDANCE_APPROVAL_DETAIL is 2 and MY_ATTENDANCE_DETAIL is 1, so the two attendance detail
	 * modes stay distinct by value.
	 */
	public static final int ATTENDANCE_APPROVAL_DETAIL = 2;

	public static final String LOGSHEETCONFIG = "LOGSHEETCONFIG";
	public static final String LOGSHEETMFACTOR = "LOGSHEETMFACTOR";
	public static final String ERAUDITFORM1 = "SITEAUDITREPORT";

	public static final int BYPASS_QR = 4444;

	/**
	 * The provider strings are lower case and are matched exactly, so a value read back from
	 * storage must keep that case.
	 */
	public static final String LOCATION_PROVIDER_FUSED = "fused";
	public static final String LOCATION_PROVIDER_UNIFIED = "unified";

	public static final String LOCATION_PROVIDER_GPSTRACKER = "gpstracker";
	public static final String LAST_LOCATION_SOURCE = "LAST_LOCATION_SOURCE";

	public static final String QRCODESTATUS = "QRCODESTATUS";
	public static final String QRCODESTATUS2 = "QRCODESTATUS2";
	public static final String QRCODETIME = "QRCODETIME";
	public static final String QRCODEVERIFIED = "QRCODEVERIFIED";
	public static final String QRCODEMESSAGE = "QRCODEMESSAGE";
	public static final int MY_ATTENDANCE_DETAIL = 1;

	public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

	public static final String KEY_REQUEST_DATA = "KEY_REQUEST_DATA";
	public static final String KEY_NOTICE = "NOTICE";
	public static final String KEY_OTP_MSG = "OTP_MSG";
	public static final String KEY_OTP_TOKEN = "OTP_TOKEN";
	public static final String KEY_OTP_ATTEMPTSLEFT = "ATTEMPTSLEFT";
	public static final String KEY_MTF_SUMMARY = "KEY_MTF_SUMMARY";
	/**
	 * KEY_MTF_FILTER_SELF holds KEY_MTF_FILTER and KEY_MTF_FILTER_BEAT holds KEY_MTF_FILTER2, so
	 * the value and the field name differ for both.
	 */
	public static final String KEY_MTF_FILTER_SELF = "KEY_MTF_FILTER";
	public static final String KEY_MTF_FILTER_BEAT = "KEY_MTF_FILTER2";
	public static final String KEY_MTF_SUMMARY_TIME = "KEY_MTF_SUMMARY_TIME";
	public static final String KEY_UPDATE_TODAYS_BEATLIST = "KEY_UPDATE_TODAYS_BEATLIST";
	public static final String KEY_REFERESH_DATA_LIST = "KEY_REFERESH_DATA_LIST";
	public static final String KEY_IS_FR_ENABLED = "KEY_IS_FR_ENABLED";
	public static final String KEY_IS_FR_FORCE_REGISTER = "KEY_IS_FR_FORCE_REGISTER";
	public static final String KEY_IS_FR_ENABLED_BEFORE = "KEY_IS_FR_ENABLED_BEFORE";
	public static final String KEY_IS_FR_REFERENCE_UPLOADED = "KEY_IS_FR_REFERENCE_UPLOADED";
	public static final String KEY_MAX_IMAGE_COUNT = "KEY_MAX_IMAGE_COUNT";
	public static final String KEY_MIN_IMAGE_COUNT = "KEY_MIN_IMAGE_COUNT";
	public static final String KEY_UPDATE_IMAGE_DB = "KEY_UPDATE_IMAGE_DB";
	public static final String KEY_IS_OTP_ENABLED = "IS_OTP_ENABLED";
	public static final String KEY_IS_QR_ENABLED = "KEY_IS_QR_ENABLED";

	public static final String KEY_IS_FR_CHECKIN_ENABLED = "KEY_IS_FR_CHECKIN_ENABLED";
	public static final String KEY_IS_FR_CHECKOUT_ENABLED = "KEY_IS_FR_CHECKOUT_ENABLED";
	public static final String KEY_IS_FR_LOGIN_ENABLED = "KEY_IS_FR_LOGIN_ENABLED";
	public static final String KEY_IS_FR_CHECKIN_MANDATORY = "KEY_IS_FR_CHECKIN_MANDATORY";
	public static final String KEY_IS_FR_CHECKOUT_MANDATORY = "KEY_IS_FR_CHECKOUT_MANDATORY";
	public static final String KEY_IS_FR_LOGIN_MANDATORY = "KEY_IS_FR_LOGIN_MANDATORY";
	public static final String KEY_IS_FR_CHECKIN_ENABLED_BEFORE = "KEY_IS_FR_CHECKIN_ENABLED_BEFORE";
	public static final String KEY_IS_FR_CHECKOUT_ENABLED_BEFORE = "KEY_IS_FR_CHECKOUT_ENABLED_BEFORE";
	public static final String KEY_IS_FR_LOGIN_ENABLED_BEFORE = "KEY_IS_FR_LOGIN_ENABLED_BEFORE";
	/**
	 * These strings differ from JKEY_FR_STATUS and JKEY_XCALLID at the top of the class, so the
	 * two sets name separate entries even though the names look alike.
	 */
	public static final String LAST_FR_STATUS = "LAST_FR_STATUS";
	public static final String LAST_FR_XCALLID = "LAST_FR_XCALLID";

	public static final String KEY_IS_QR_CHECKIN_ENABLED = "KEY_IS_QR_CHECKIN_ENABLED";
	public static final String KEY_IS_QR_CHECKOUT_ENABLED = "KEY_IS_QR_CHECKOUT_ENABLED";
	public static final String KEY_IS_QR_SELFREPORTIN_ENABLED = "KEY_IS_QR_SELFREPORTIN_MANDATORY";
	public static final String KEY_IS_QR_BEAT_ENABLED = "KEY_IS_QR_BEAT_MANDATORY";
	public static final String KEY_IS_QR_CHECKIN_MANDATORY = "KEY_IS_QR_CHECKIN_MANDATORY";
	public static final String KEY_IS_QR_CHECKOUT_MANDATORY = "KEY_IS_QR_CHECKOUT_MANDATORY";

	public static final String IS_FORM_CONFIG_UPDATE_INPROGRESS = "IS_FORM_CONFIG_UPDATE_INPROGRESS";
	public static final String SHOW_CHECKOUT_CONTINUE_DIALOG = "SHOW_CHECKOUT_CONTINUE_DIALOG";
	public static final String IS_FORMS_ONLY = "IS_FORMS_ONLY";
	public static final String KEY_FORM_CONFIG_UPDATE_DATETIME = "KEY_FORM_CONFIG_UPDATE_DATETIME";
	public static final String KEY_DEVICE_CONFIG_UPDATE_DATETIME = "KEY_DEVICE_CONFIG_UPDATE_DATETIME";
	public static final String KEY_LAST_CONFIG_UPDATE_DATETIME = "KEY_LAST_CONFIG_UPDATE_DATETIME";
	public static final String KEY_TEAM_MEMBER_DATA = "KEY_TEAM_MEMBER_DATA";
	/**
	 * Each of these twelve KEY_MIN_DIST_INOUT_ keys has a KEYNAME_MIN_DIST_CHECK_INOUT_
	 * counterpart further down that holds a different string. The two sets therefore never
	 * collide, and a value written under one is not visible under the other.
	 */
	public static final String KEY_MIN_DIST_INOUT_BEATS = "KEY_MIN_DIST_INOUT_BEATS";
	public static final String KEY_MIN_DIST_INOUT_PLACES = "KEY_MIN_DIST_INOUT_PLACES";
	public static final String KEY_MIN_DIST_INOUT_OFFICES = "KEY_MIN_DIST_INOUT_OFFICES";
	public static final String KEY_MIN_DIST_INOUT_JPP = "KEY_MIN_DIST_INOUT_JPP";
	public static final String KEY_MIN_DIST_INOUT_POB = "KEY_MIN_DIST_INOUT_POB";
	public static final String KEY_MIN_DIST_INOUT_NHQ = "KEY_MIN_DIST_INOUT_NHQ";
	public static final String KEY_MIN_DIST_INOUT_FUELADF = "KEY_MIN_DIST_INOUT_FUELADF";
	public static final String KEY_MIN_DIST_INOUT_BUILDING = "KEY_MIN_DIST_INOUT_BUILDING";
	public static final String KEY_MIN_DIST_INOUT_ENODE = "KEY_MIN_DIST_INOUT_ENODE";
	public static final String KEY_MIN_DIST_INOUT_RELCONSUMERBRANDS = "KEY_MIN_DIST_INOUT_RELCONSUMERBRANDS";
	public static final String KEY_MIN_DIST_INOUT_RVF = "KEY_MIN_DIST_INOUT_RVF";
	public static final String KEY_MIN_DIST_INOUT_RESQ = "KEY_MIN_DIST_INOUT_RESQ";
	public static final String KEY_CHECK_OUT_RESPONSE_FROM_FORM = "KEY_CHECK_OUT_RESPONSE_FROM_FORM";
	public static final String KEY_OTP_RESEND_TIMER = "OTP_RESEND_TIMER";

	public static final String KEY_CURRENTVERSION = "CURRENT_VERSION";

	public static final String KEY_LAST_LOCATION_PERMISSIBLE_TIME = "LAST_LOCATION_PERMISSIBLE_TIME";
	public static final String LAST_REMINDER_NOTIFICATION_TIME = "LAST_BEAT_NOTIFICATION_TIME";
	public static final String KEY_LAST_LOCATION_PERMISSIBLE_TIME_SYNC = "LAST_LOCATION_PERMISSIBLE_TIME_SYNC";
	public static final String LAST_LOCATION_SYNC_TIME = "LAST_LOCATION_SYNC_TIME";
	public static final String LAST_SYNC_TIME = "LAST_SYNC_TIME";
	public static final String LAST_DB_SYNC_TIME = "LAST_DB_SYNC_TIME";
	public static final String LAST_LATITUDE = "LAST_LATITUDE";
	public static final String LAST_LONGITUDE = "LAST_LONGITUDE";
	public static final String TODAYWORK_RESTRICTION = "TODAYWORK_RESTRICTION";
	public static final String TODAYWORK_RESTRICTION_MESSAGE ="TODAYWORK_RESTRICTION_MESSAGE";
	public static final String RESET_IS_MANDATORY="RESET_IS_MANDATORY";

	public static final String KEY_UNIFIED_ERROR_MARGIN = "KEY_UNIFIED_ERROR_MARGIN";
	public static final String LOCATION_LOGSHEET_MANUAL_SYNC_TIME = "LOCATION_LOGSHEET_MANUAL_SYNC_TIME";
	public static final String LOCATION_LOGSHEET_AUTO_SYNC_TIME = "LOCATION_LOGSHEET_AUTO_SYNC_TIME";
	public static final String LOCATION_LOGSHEET_CHECKOUT_SYNC_TIME = "LOCATION_LOGSHEET_CHECKOUT_SYNC_TIME";
	public static final String KEY_LAST_LOCATION_BUFFER_TIME = "KEY_LAST_LOCATION_BUFFER_TIME";
	/**
	 * Stored as a String, so a numeric comparison needs parsing first; Integer.parseInt on it
	 * gives 5000.
	 */
	public static final String DEFAULT_CLAIM_DIST = "5000";

	public static final String KEY_LAST_GPSLOCATION_DATETIME = "KEY_LAST_GPSLOCATION_DATETIME";
	public static final String KEY_LAST_LOCATION_DATETIME = "KEY_LAST_LOCATION_DATETIME";
	public static final String KEY_LAST_REMINDERCOUNT_UPDATE_DATETIME = "KEY_LAST_REMINDERCOUNT_UPDATE_DATETIME";
	public static final String KEY_LAST_VISITCOUNT_UPDATE_DATETIME = "KEY_LAST_VISITCOUNT_UPDATE_DATETIME";
	public static final String SELECTED_POB_LIST = "SELECTED_POB_LIST";
	public static final String PROFILE_IMAGE = "PROFILE_IMAGE";
	public static final String PROFILE_IMAGE_PATH = "PROFILE_IMAGE_PATH";
	public static final String MYDATA_EMPLOYEE_FLAG = "MYDATA_EMPLOYEE_FLAG";

	public static final String LMS_CONFIGURATION_FOR_EMP = "LMS_CONFIGURATION_FOR_EMP";
	public static final String LMS_CONFIGURATION_FOR_PARTNER = "LMS_CONFIGURATION_FOR_PARTNER";

	public static final String JIO_SURVEY_URL = "JIO_SURVEY_URL";
	public static final String PD_TEAM_LIST = "PD_TEAM_LIST";
	public static final String LMS_SKIP_COUNTDOWN = "LMS_SKIP_COUNTDOWN";
	public static final String IS_LIST_VISIBLE = "IS_LIST_VISIBLE";
	public static final String SELECTED_PD_TEAM_ID = "SELECTED_PD_TEAM_ID";
	public static final String KEY_CAPTURE_IMAGE = "KEY_CAPTURE_IMAGE";
	public static final String GOOGLE_PLACE_IMAGE = "GOOGLE_PLACE_IMAGE";

	public static final String ENTERPRISE_LEADSTATUS_DATETIME = "ENTERPRISE_LEADSTATUS_DATETIME";
	public static final String FTTX_LEADSTATUS_DATETIME = "FTTX_LEADSTATUS_DATETIME";
	public static final String QR_TRANSACTION_STOREID = "QR_TRANSACTION_STOREID";

	/**
	 * IntentType is used without an import, so it belongs to this package. The field is mutable
	 * and starts at BEAT, so it holds that value until some caller reassigns it.
	 */
	public static IntentType INTENT_FOR = IntentType.BEAT;
	/**
	 * CUR_BEATID starts at 0, so code cannot tell an unset beat id from a real id of 0 by value
	 * alone.
	 */
	public static int CUR_BEATID = 0;
	public static String CUR_SCHEDULE_ID = "";
	public static String CUR_BEAT_NAME = "";

	public static final String NEXT_PAGE_TOKEN = "NEXT_PAGE_TOKEN";
	/**
	 * CUR_BEAT_START_DATE and CUR_BEAT_END_DATE start as null, so readers must check for null
	 * before calling methods on them.
	 */
	public static int CUR_BEAT_STATUS = 0;
	public static boolean IS_ATTENDENCE_REQUIRED = false;
	public static String CUR_BEAT_START_DATE = null;
	public static String CUR_BEAT_END_DATE = null;
	/**
	 * 60 * 1000 evaluates to 60000, twenty times the 3 * 1000 = 3000 of
	 * MAP_REFERSH_STATUS_FREQUENCY. This one is not final and can be changed at run time, while
	 * the map value is fixed.
	 */
	public static long REFERSH_STATUS_FREQUENCY = 60 * 1000;
	public static final long MAP_REFERSH_STATUS_FREQUENCY = 3 * 1000;
	public static boolean isSSL_Disable = true;
	/**
	 * Starts as null, so any use must check for null first.
	 */
	public static String STORES = null;
	/**
	 * The suffix is a lower-case l, making this a long literal 0.
	 */
	public static long Checked_Out_Time = 0l;
	/**
	 * Plain mutable ints: ActualPlanCount starts at 0, RecordCount at 100 and DirectionCount at
	 * 10, and any caller may reassign them.
	 */
	public static int ActualPlanCount = 0;
	public static int RecordCount = 100;
	public static int DirectionCount = 10;

	/**
	 * A single static list shared by the whole process. ArrayList is not synchronized, so adding
	 * and removing from several threads needs outside locking, and tasks stay reachable from this
	 * field until they are removed.
	 */
	public static ArrayList<DirectionsApi.DirectionsFetchTask> asynclist = new ArrayList<>();

	/**
	 * All Constants for Settings
	 **/

	public static long DEFAULT_TRACKING_FREQUENCY = 30 * 60 * 1000; // 30mins
	/**
	 * Like most defaults in this block these ints are not final, so code can overwrite them at run
	 * time and every later reader sees the new value.
	 */
	public static int DEFAULT_FTTX_CUSTOMER_SIZE = 1;
	public static int DEFAULT_MAXIMUM_CHECKOUT_COMMENT_SIZE = 20000;
	/**
	 * Final, unlike the neighbouring defaults, so this id of 1000 is inlined and cannot be changed
	 * at run time.
	 */
	public final static int DEFAULT_NOTIFICATION_ID = 1000;
	/**
	 * 5 * 60 evaluates to 300. It is not multiplied by 1000 the way DEFAULT_TRACKING_FREQUENCY is
	 * (30 * 60 * 1000 = 1,800,000), so the two values are not on the same scale and cannot be
	 * mixed without converting.
	 */
	public static long DEFAULT_FIVE_MIN_TRACKING_FREQUENCY =
		5 * 60;
	/**
	 * 90 * 1000 evaluates to 90000, and the field is final while the defaults around it are not.
	 */
	public static final long DEFAULT_LAST_PERMISSIBLE_TIME_SYNC = 90 * 1000;
	/**
	 * 3 * 60 * 1000 = 180000 is computed in int and only then widened to long. That is safe here
	 * because it is far below Integer.MAX_VALUE, 2,147,483,647. A product above that limit, about
	 * 24.8 days in milliseconds, would wrap before widening unless one factor is a long, as the L
	 * suffix on ONE_DAY does.
	 */
	public static long DEFAULT_LAST_LOCATION_TIME_BUFFER = 3 * 60 * 1000; // 3mins
	/**
	 * 1 * 60 * 60 * 1000 evaluates to 3,600,000, sixty times the 60000 of
	 * REFERSH_STATUS_FREQUENCY.
	 */
	public static long MAX_NEW_LOCATION_ENTRY_TIMEDIFFERENCE =
		1 * 60 * 60 * 1000;
	/**
	 * The value 80 carries no unit in this class; the unit is set by whatever code reads it.
	 */
	public static long SPEED_FOR_MAX_DISTANCE_TRAVELLED =
		80;
	/**
	 * The value 20 has no scaling, while NETWORK_TIMEOUT below is 30000, so the two are of
	 * different magnitudes and each caller must know which unit it expects.
	 */
	public final static long MAX_REQUEST_TIMEOUT =
		20;
	/**
	 * These key names are not final, so unlike most keys here they can be reassigned and are read
	 * live rather than inlined.
	 */
	public static String KEY_MAX_NEW_LOCATION_ENTRY_TIMEDIFFERENCE =
		"KEY_MAX_NEW_LOCATION_ENTRY_TIMEDIFFERENCE";
	public static String KEY_SPEED_FOR_MAX_DISTANCE_TRAVELLED =
		"KEY_SPEED_FOR_MAX_DISTANCE_TRAVELLED";

	/**
	 * ALLOW is 1 and NOT_ALLOW is 2, so 0 matches neither. DEFAULT_ALLOW_UNAUTHORIZED_USERS copies
	 * 2 when the class is initialized, and because NOT_ALLOW is not final, reassigning NOT_ALLOW
	 * later does not change this default.
	 */
	public static int ALLOW = 1;
	public static int NOT_ALLOW = 2;
	public static int DEFAULT_ALLOW_UNAUTHORIZED_USERS = NOT_ALLOW;
	/**
	 * The same pattern as ALLOW: APPLICATION_UP is 1 and APPLICATION_DOWN is 2, and
	 * DEFAULT_APPLICATION_LIVE_STATUS copies 1 at class initialization, so later changes to
	 * APPLICATION_UP do not reach it.
	 */
	public static int APPLICATION_UP = 1;
	public static int APPLICATION_DOWN = 2;
	public static int DEFAULT_APPLICATION_LIVE_STATUS = APPLICATION_UP;

	/**
	 * User-facing text held as a literal rather than an Android string resource, so the resource
	 * system does not localize it.
	 */
	public static final String DEFAULT_VERSION_MESSAGE =
		"Kindly update latest version from Airwatch/Google PlayStore.";
	/**
	 * 60, not scaled by 1000. Multiplying by 1440 minutes gives 86400, which is ONE_DAY's
	 * 86,400,000 divided by 1000, so the two fields are on different scales.
	 */
	public static long ONE_MINUTE = 60;

	/**
	 * These are key names in lower case, not date or time patterns; the patterns are the
	 * OUTPUT_DATE_FORMAT fields below.
	 */
	public static final String TIME_FORMAT = "time_format";
	public static final String DATE_FORMAT = "date_format";

	/**
	 * A SimpleDateFormat-style pattern: two-digit day, abbreviated month name and four-digit year
	 * joined by hyphens. The month text depends on the formatter's locale.
	 */
	public static String OUTPUT_DATE_FORMAT = "dd-MMM-yyyy";
	/**
	 * Extends the date pattern with a 00 to 23 hour (HH), a dot, two-digit minutes and an AM/PM
	 * marker (a).
	 */
	public static String OUTPUT_DATE_FORMAT1 = "dd-MMM-yyyy HH.mm a";

	/**
	 * Per-category distance thresholds as ints: 100 for the default and POB, 200 for places,
	 * offices and RESQ, and 50 for ENODE. MAX_CHECKOUT_DISTANCE_POB is 500. MIN_DISTANCE_FUEL_ADF
	 * and MIN_DISTANCE_NHQ further down are also 500.
	 */
	public static final int MIN_DISTANCE = 100;
	public static final int MIN_DISTANCE_POB = 100;
	public static final int MIN_DISTANCE_PLACES = 200;
	public static final int MIN_DISTANCE_OFFICES = 200;
	public static final int MIN_DISTANCE_ENODE = 50;
	public static final int MIN_DISTANCE_RESQ = 200;
	public static final int MAX_CHECKOUT_DISTANCE_POB = 500;
	/**
	 * Both start at 0.0 with no initializer. The point 0,0 is a real coordinate, so an unset
	 * position cannot be told apart from one reported there by value alone.
	 */
	public static double LAT;
	public static double LNG;

	/**
	 * A float literal; the F suffix is required because 2500.0 alone would be a double.
	 */
	public static final float VAL_MAX_FUSED_ACCURACY = 2500.0F;

	/**
	 * The values are lower case except NETWORK_TYPE_NOT_FOUND, which is mixed case, so each
	 * comparison must match its field exactly.
	 */
	public static final String NETWORK_TYPE_CDMA = "cdma";
	public static final String NETWORK_TYPE_WCDMA = "wcdma";
	public static final String NETWORK_TYPE_GSM = "gsm";
	public static final String NETWORK_TYPE_LTE = "lte";
	public static final String NETWORK_TYPE_NOT_FOUND = "Notfound";

	public static final String ALL_CATEGORY = "";

	public static final String KEYNAME_DEFAULT_TRACKING_FREQ_TIME = "DEFAULT_TRACKING_FREQ_TIME";
	public static final String KEYNAME_APPLICATION_LIVE_STATUS = "APPLICATION_LIVE_STATUS";
	public static final String KEYNAME_MIN_DIST_CHECK_INOUT_BEAT =
		"MIN_DIST_CHECK_INOUT_BEAT";
	public static final String KEYNAME_MIN_DIST_CHECK_INOUT_PLACE =
		"MIN_DIST_CHECK_INOUT_PLACE";
	public static final String KEYNAME_MIN_DIST_CHECK_INOUT_NHQ =
		"MIN_DIST_CHECK_INOUT_NHQ";
	public static final String KEYNAME_MIN_DIST_CHECK_INOUT_OFFICE =
		"MIN_DIST_CHECK_INOUT_OFFICE";
	public static final String KEYNAME_MIN_DIST_CHECK_INOUT_POB =
		"MIN_DIST_CHECK_INOUT_POB";
	public static final String KEYNAME_MIN_DIST_CHECK_INOUT_FUELADF =
		"MIN_DIST_CHECK_INOUT_FUELADF";
	public static final String KEYNAME_MIN_DIST_CHECK_INOUT_ENODE =
		"MIN_DIST_CHECK_INOUT_ENODE";
	public static final String KEYNAME_MIN_DIST_CHECK_INOUT_BUILDING =
		"MIN_DIST_CHECK_INOUT_BUILDING";
	public static final String KEYNAME_MIN_DIST_CHECK_INOUT_JPP =
		"MIN_DIST_CHECK_INOUT_JPP";
	public static final String KEYNAME_MIN_DIST_CHECK_INOUT_RBRAND =
		"MIN_DIST_CHECK_INOUT_RBRAND";
	public static final String KEYNAME_MIN_DIST_CHECK_INOUT_RVF =
		"MIN_DIST_CHECK_INOUT_RVF";
	public static final String KEYNAME_MIN_DIST_CHECK_INOUT_RESQ =
		"MIN_DIST_CHECK_INOUT_RESQ";

	public static final String KEYNAME_LAST_LOCATION_BUFFER_TIME =
		"LAST_LOCATION_BUFFER_TIME";
	public static final String KEYNAME_ALLOW_UNAUTHORIZED_USERS =
		"ALLOW_UNAUTHORIZED_USERS";

	/**
	 * KEYNAME_ and KEY_ forms of the same setting hold different strings, for example
	 * FTTX_CUSTOMER_SIZE and KEY_FTTX_CUSTOMER_SIZE, so they name separate entries.
	 */
	public static final String KEYNAME_LEAD_CAPTURE_HYPERLINK =
		"KEYNAME_LEAD_CAPTURE_HYPERLINK";

	public static final String KEYNAME_FTTX_CUSTOMER_SIZE =
		"FTTX_CUSTOMER_SIZE";

	public static final String KEYNAME_MAXIMUM_CHECKOUT_COMMENT_SIZE =
		"MAXIMUM_CHECKOUT_COMMENT_SIZE";
	public static final String KEY_FTTX_CUSTOMER_SIZE = "KEY_FTTX_CUSTOMER_SIZE";
	public static final String KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE =
		"KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE";

	/**
	 * Module selectors 0, 1 and 2. ALL equals 0, the default of an unset int, and the fields are
	 * not final.
	 */
	public static int MOBILE_CONFIG_MODULE_ALL = 0;
	public static int MOBILE_CONFIG_MODULE_NONFORM = 1;
	public static int MOBILE_CONFIG_MODULE_FORM = 2;

	public static final String MAP_LAST_CLICKED_TIME = "MAP_LAST_CLICKED_TIME";
	/**
	 * Message strings, not final, so a caller can replace them and later readers see the change.
	 */
	public static String EXCEPTION = "Connection Exception";
	public static String SOCKET_TIMEOUT_EXCEPTION = "Socket Timeout Exception";
	public static String CONNECT_TIMEOUT_EXCEPTION = "Connect Timeout Exception";
	public static String EMPTY_RESULT = "Empty Result";
	/**
	 * HTTP treats header names case-insensitively, so the lower-case t in this name still matches
	 * the standard Content-Type header. The two values are the standard multipart/form-data and
	 * application/json media types.
	 */
	public static String HEADER_CONTENTTYPE = "Content-type";
	public static String HEADER_VAL_FORMDATA_TYPE = "multipart/form-data";
	public static String HEADER_VAL_JSON_TYPE = "application/json";

	/**
	 * The header names keep their exact mixed case, for example UserType and OTPTransactionId.
	 * HTTP ignores case in header names, but the strings here are what gets sent.
	 */
	public static final String HEADER_KEY_TOKEN = "token";
	public static final String HEADER_KEY_EMPLOYEE_ID = "employeeId";
	public static final String HEADER_KEY_APP_VERSION = "appVersion";
	public static final String HEADER_KEY_APP_OS = "appOS";
	public static final String HEADER_KEY_USERTYPE = "UserType";
	public static final String HEADER_KEY_OTP_TRANSACTIONID = "OTPTransactionId";
	public static final String HEADER_KEY_USERID = "userID";

	/**
	 * Response codes held as Strings, so they must be compared with equals; the int 200 would not
	 * match.
	 */
	public static final String LBS_RESPONSE_CODE_200 = "200";
	public static final String LBS_RESPONSE_CODE_ID0204 = "ID0204";

	/**
	 * Mutable, unlike MAX_REQUEST_TIMEOUT, so code can change this 30000 value at run time.
	 */
	public static int NETWORK_TIMEOUT = 30000;

	public final static String UNIFIED_ADDRESSREQ_NO = "N";

	/**
	 * Distinct result codes 1, 2 and 3; none is 0, so an unset int matches none of them.
	 */
	public static final int GET_MYDATA_SUCCESS = 1;
	public static final int GET_MYDATA_FAILURE = 2;
	public static final int GET_MYDATA_UNAUTHORIZED = 3;

	/**
	 * The image type codes run from 1 to 20 with no gaps or repeats, so a new type would take 21
	 * to keep the values unique.
	 */
	public final static int IMAGE_TYPE_STORE = 1;
	public final static int IMAGE_TYPE_PLACE = 2;
	public final static int IMAGE_TYPE_CHANNEL = 3;
	public final static int IMAGE_TYPE_ACCOUNT = 4;
	public final static int IMAGE_TYPE_OFFICE = 5;
	public final static int IMAGE_TYPE_LEAD = 6;
	public final static int IMAGE_TYPE_BUILDING = 7;
	public final static int IMAGE_TYPE_LOCATION = 8;
	public final static int IMAGE_TYPE_FTTXLEAD = 9;
	public final static int IMAGE_TYPE_ENTERPRISELEAD = 10;
	public final static int IMAGE_TYPE_JIOLINKLEAD = 11;
	public final static int IMAGE_TYPE_JIOPOIS = 12;
	public final static int IMAGE_TYPE_JIOPRIME = 13;
	public final static int IMAGE_TYPE_AJIO = 14;
	public final static int IMAGE_TYPE_TRENDS = 15;
	public final static int IMAGE_TYPE_ENTERPRISEBUILDING = 16;
	public final static int IMAGE_TYPE_RVF = 17;
	public final static int IMAGE_TYPE_RESQ = 18;
	public final static int IMAGE_TYPE_FUEL_ADF =19;
	public final static int IMAGE_TYPE_RELCONSUMERBRANDS = 20;
	/**
	 * Build.MODEL is read when this class is initialized, so it is not a compile-time constant and
	 * is not inlined into other classes.
	 */
	public static final String DEVICE_MODEL = Build.MODEL;
	/**
	 * An intent action string; Android matches actions by exact string, so a sender and a receiver
	 * must use this same value.
	 */
	public static final String mHERE_INTENT = "com.jio.lbs.mattendancex.INTENT_RECEIVER_DIRECT_APP_OPEN";
	/**
	 * String.equals is case-sensitive, so a model name reported in a different case would only
	 * match if compared with equalsIgnoreCase.
	 */
	public static final String VIVO_MODEL = "Vivo";

	/**
	 * Boxed Float fields, not final. If one is ever set to null, unboxing it to a float throws
	 * NullPointerException. Both start non-null, at 16.0 and 17.0.
	 */
	public static Float ZOOM_SELFREPORT_IN_MAP = 16.0f;
	public static Float ZOOM_BUILDING_SELFREPORT_IN_MAP = 17.0f;
	public static final String KEY_EVENT_TYPE = "EventType" ;
	public static final String KEY_EVENT_OBJECT = "EventObject";

	/**
	 * 3 * 60 * 1000 evaluates to 180000, six times the 30000 of JSV_SKIP_COUNTDOWN_DEFAULT below.
	 */
	public static int LMS_SKIP_COUNTDOWN_DEFAULT = 3 * 60 * 1000;//milliseconds

	public static int JSV_SKIP_COUNTDOWN_DEFAULT = 30000;//milliseconds
	/**
	 * These strings contain spaces and hyphens and must be matched exactly. S2_RFS_POB holds "S2
	 * RFS" with a space, while S2_RFS below holds "S2_RFS" with an underscore. FIELD_RFS_POB holds
	 * "FieldRFS" while FIELD_RFS holds "Field RFS". LMS_ERROR_CODE is the String "404", unlike the
	 * int PAGE_NOT_FOUND.
	 */
	public static String TRANSACTIONID_ADDSELFREPORTING_LOCATION = "Transaction_Id_Selfreporting_Report";
	public static String KEY_LMSURL = "KEY_LMSURL";
	public static String S2_RFS_POB = "S2 RFS";
	public static String RFS_POB = "RFS";
	public static String FIELD_RFS_POB ="FieldRFS";
	public static String NR_CR_PASS_POB ="NR-CR PASS";
	public static String IP_NR_CR_PASS_POB ="IP NR-CR PASS";
	public static String LMS_ERROR_CODE = "404";

	public static final String OTB_RFS = "OTB_RFS";
	public static final String NEAR_RFS = "Near RFS";
	public static final String FIELD_RFS = "Field RFS";
	public static final String S2_RFS = "S2_RFS";
	public static final String OTHERS_RFS = "Others";

	/**
	 * FR_ENABLED and FR_MANDATORY both equal 1, and FR_DISABLED and FR_NONMANDATORY both equal 0.
	 * They describe separate settings, so a value read for one setting must be compared only with
	 * the pair meant for that setting.
	 */
	public static final int FR_DISABLED = 0;
	public static final int FR_ENABLED = 1;
	public static final int FR_MANDATORY = 1;
	public static final int FR_NONMANDATORY = 0;

	public static final int FR_DISABLED_CHECKIN = 0;
	public static final int FR_ALLOWED_CHECKIN = 1;

	public static final int FR_REREGISTER_ALLOW = 1;
	public static final int FR_REREGISTER_DISALLOW = 0;


	/**
	 * UPLOAD_FR_IMAGE and VERIFY_FR_IMAGE both hold "image", as do the two image2 fields, so the
	 * upload and verify requests use the same part names. None of these fields is final.
	 */
	public static String UPLOAD_FR_IMAGE = "image";
	public static String UPLOAD_FR_IMAGE2 = "image2";
	public static String TYPE = "type";
	public static String UPLOAD_FR_IMEI = "imei";

	public static String osVersion = "osVersion";
	public static String deviceModel = "deviceModel";
	public static String deviceIdType = "deviceIdType";
	public static String deviceId = "deviceId";
	public static String deviceOs = "deviceOs";
	public static String app_id = "app_id";


	public static String VERIFY_FR_IMAGE = "image";
	public static String VERIFY_FR_IMAGE_2 = "image2";
	public static String VERIFY_FR_GESTURE = "gesture";
	public static String VERIFY_FR_GESTURE_2 = "gesture2";
	public static String VERIFY_FR_DELAY = "delay";
	public static String VERIFY_FR_VERSION = "version";
	public static String VERIFY_FR_OVAL = "oval";
	public static String N = "nValue";
	public static String VERIFY_FR_SIGNATURE = "signature";
	public static String VERIFY_FR_LANDMARK = "landmarks" ;
	public static String VERIFY_FR_LANDMARK_2 = "landmarks2" ;


	/**
	 * An int, matching the HTTP 404 Not Found status code.
	 */
	public static final int PAGE_NOT_FOUND = 404;

	public static final String SecretKey = "YOUR_SECRET_KEY";

	public static final int JIOBEATPLANNER_DB_VERSION = 6;
	public static final String CHECKOUT_TIME = "CHECKOUT_TIME";
	public static final String IS_FIRST_TIME_LOGIN = "IS_FIRST_TIME_LOGIN";
	public static final String JIOFORMS = "JIOFORMS";

	public static final String OBJECT_VALUE = "OBJECT_VALUE";

	public static final String VIEWBEATBEAN_OBJ = "VIEWBEATBEAN_OBJ";
	public static final int SELF_REPORT_CHECK_INOUT_COMPLETED = 1;

	public static final String IS_JIOSTAR_USER = "IS_JIOSTAR_USER";
	/**
	 * Each value starts with an underscore and drops the FORM prefix of its field name, so the
	 * value and the name do not match.
	 */
	public static final String FORM_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA = "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA";
	public static final String FORM_TEMPLATE_TEMP_ENTERPRISELEAD_DATA = "_TEMPLATE_TEMP_ENTERPRISELEAD_DATA";
	public static final String FORM_TEMPLATE_TEMP_FUEL_ADF_DATA = "_TEMPLATE_TEMP_FUELADF_DATA";
	public static final String FORM_TEMPLATE_TEMP_RVF_DATA = "_TEMPLATE_TEMP_RVF_DATA";
	public static final String FORM_TEMPLATE_TEMP_RESQ_DATA = "_TEMPLATE_TEMP_RESQ_DATA";
	public static final String FORM_TEMPLATE_TEMP_BUILDING_DATA = "_TEMPLATE_TEMP_BUILDING_DATA";
	public static final String FORM_TEMPLATE_TEMP_RELCONSUMERBRANDS_DATA = "_TEMPLATE_TEMP_RELCONSUMERBRANDS_DATA";
	public static final String FORM_TEMPLATE_TEMP_PLANNED_DATA = "_TEMPLATE_TEMP_PLANNED_DATA";
	public static final String FORM_TEMPLATE_TEMP_LOCATION_DATA = "_TEMPLATE_TEMP_LOCATION_DATA";
	public static final String FORM_TEMPLATE_TEMP_TRENDS_DATA = "_TEMPLATE_TEMP_TRENDS_DATA";
	public static final String FORM_TEMPLATE_TEMP_FTTXLEAD_DATA = "_TEMPLATE_TEMP_FTTXLEAD_DATA";
	public static final String FORM_TEMPLATE_TEMP_JIOLINKLEAD_DATA = "_TEMPLATE_TEMP_JIOLINKLEAD_DATA";
	public static final String FORM_TEMPLATE_TEMP_JIOPOI_DATA = "_TEMPLATE_TEMP_JIOPOI_DATA";
	public static final String FORM_TEMPLATE_TEMP_AJIO_DATA = "_TEMPLATE_TEMP_AJIO_DATA";
	public static final String FORM_TEMPLATE_TEMP_JIOPRIME_DATA = "_TEMPLATE_TEMP_JIOPRIME_DATA";
	public static final String FORM_TEMPLATE_TEMP_LEAD_DATA = "_TEMPLATE_TEMP_LEAD_DATA";
	public static final String FORM_TEMPLATE_TEMP_CHANNEL_DATA = "_TEMPLATE_TEMP_CHANNEL_DATA";
	public static final String FORM_TEMPLATE_TEMP_PLACE_DATA = "_TEMPLATE_TEMP_PLACE_DATA";
	public static final String FORM_TEMPLATE_TEMP_OFFICE_DATA = "_TEMPLATE_TEMP_OFFICE_DATA";
	public static final String KEY_BUNDLE_DATA ="KEY_BUNDLE_DATA";
	public static final String IS_PRIMEMERCHANT = "IS_PRIMEMERCHANT" ;
	public static final String FORM_INDEX = "FORM_INDEX" ;
	public static final String FORM_OBJECT = "FORM_OBJECT" ;

	/**
	 * Intent action strings are matched exactly by Android, so a broadcast and the filter that
	 * receives it must use the same field.
	 */
	public static final String ACTION_FORMS_DOWNLOAD_COMPLETE = "reliance.jiobeatplannerx.intent.action.ACTION_FORMS_DOWNLOAD_COMPLETE";
	public static final String ACTION_FORMS_DOWNLOAD_UPDATE = "reliance.jiobeatplannerx.intent.action.ACTION_FORMS_DOWNLOAD_UPDATE";
	public static final String ACTION_MAIN_ACTIVITY_BACK = "reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK";
	public static final String ACTION_NOTIFICATION_RECEIVED = "reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED";
	public static final String ACTION_QR = "reliance.jiobeatplannerx.intent.action.QR";
	public static final String ACTION_RESP = "reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED";
	public static final String AGENT_RETAILERS_REJECTION_REASON = "AGENT_RETAILERS_REJECTION_REASON";
	public static final String AJIO_CHECK = "AJIO_CHECK";
	public static final String AJIO_DETAILS = "AJIO_DETAILS";
	public static final String AJIO_OBJ = "AJIO_OBJ";
	public static final int ALL_SOURCE = 5;
	public static final String CHECK_IN_PLANNEDBEAT_IMAGE_MAX_COUNT = "CHECK_IN_PLANNEDBEAT_IMAGE_MAX_COUNT";
	public static final String CHECK_IN_PLANNEDBEAT_IMAGE_MIN_COUNT = "CHECK_IN_PLANNEDBEAT_IMAGE_MIN_COUNT";
	public static final String CHECK_OUT_PLANNEDBEAT_IMAGE_MAX_COUNT = "CHECK_OUT_PLANNEDBEAT_IMAGE_MAX_COUNT";
	public static final String CHECK_OUT_PLANNEDBEAT_IMAGE_MIN_COUNT = "CHECK_OUT_PLANNEDBEAT_IMAGE_MIN_COUNT";
	public static final String CVD_ALERT_TIMER = "CVD_ALERT_TIMER";
	public static final String CVD_BU = "CVD_BU";
	public static final String CVD_BU_LIST = "CVD_BU_LIST";
	public static final String CVD_FEATURE = "CVD_FEATURE";
	public static final String DATADASHBOARD = "DATADASHBOARD";
	public static float DISTANCE_CHECK = 100.0F;
	public static final String EFFECTIVE_DATE = "EFFECTIVE_DATE";
	public static final String END_MARKER = "END_MARKER";
	public static final String FEATURED_CONFIG = "FeaturesConfig";
	public static final String FEELING_FORM_LAST_CALLED = "FEELING_FORM_LAST_CALLED";
	/**
	 * The filter codes are 1 for today, 2 for future and 3 for past, declared here in a different
	 * order from their values.
	 */
	public static final int FILTER_FUTURE_BEATPLANS = 2;
	public static final int FILTER_PAST_BEATPLANS = 3;
	public static final int FILTER_TODAYS_BEATPLANS = 1;
	/**
	 * Foreground notification ids 99, 299 and 301 are distinct and non-zero. Android requires a
	 * non-zero id for a foreground service notification, and posting a new notification with an
	 * existing id replaces the old one.
	 */
	public static final int FOREGROUND_SERVICE_NOTIFICATION_ID = 99;
	public static final int FOREGROUND_SERVICE_NOTIFICATION_ID2 = 299;
	public static final int FOREGROUND_SYNC_SERVICE_NOTIFICATION_ID = 301;
	public static final int FORM_TROUBLE_RESPONSE_CODE = 1013;
	public static final String FROM_NOTIFICATION = "FROM_NOTIFICATION";
	/**
	 * GREEN is 222, RED 111 and YELLOW 333, distinct int codes spread through this block.
	 */
	public static final int GREEN = 222;
	/**
	 * These match the status strings returned by the Google Maps web services, which are upper
	 * case and compared exactly.
	 */
	public static final String G_STATUS_INVALID_REQUEST = "INVALID_REQUEST";
	public static final String G_STATUS_NOT_FOUND = "NOT_FOUND";
	public static final String G_STATUS_OK = "OK";
	public static final String G_STATUS_OVER_QUERY_LIMIT = "OVER_QUERY_LIMIT";
	public static final String G_STATUS_REQUEST_DENIED = "REQUEST_DENIED";
	public static final String G_STATUS_UNKNOWN_ERROR = "UNKNOWN_ERROR";
	public static final String G_STATUS_ZERO_RESULTS = "ZERO_RESULTS";
	public static final String IDENTITY = "identity";
	public static final String IS_CHECKIN_FORM_ENABLED = "IS_CHECKIN_FORM_ENABLED";
	public static final String IS_CHECKOUT_FORM_ENABLED = "IS_CHECKOUT_FORM_ENABLED";
	public static final String IS_CHECKOUT_IMAGE_ENABLED = "IS_CHECKOUT_IMAGE_ENABLED";
	public static final String IS_CLAIM_SUBMIT_PENDING = "IS_CLAIM_SUBMIT_PENDING";
	public static final String IS_FORM_EDIT = "IS_FORM_EDIT";
	public static final String IS_JHDTL_USER = "IS_JHDTL_USER";
	public static final String IS_JIO_SURVEY_ENABLED = "IS_JIO_SURVEY_ENABLED";
	public static final String JIOFORMSCOUNT = "JIOFORMSCOUNT";
	public static final String JSV_OTP_TRANSACTIONID = "JSV_OTP_TRANSACTIONID";
	public static final String KEYNAME_UNIFIED_ERROR_MARGIN_DIST = "UNIFIED_ERROR_MARGIN_DIST";
	public static final String KEY_ALLOW_UNAUTHORIZED_USERS = "KEY_ALLOW_UNAUTHORIZED_USERS";
	public static final String KEY_APPLICATION_LIVE_STATUS = "KEY_APPLICATION_LIVE_STATUS";
	public static final String KEY_ATTENDANCE_APP_OBJECT = "KEY_ATTENDANCE_APP_OBJECT";
	public static final String KEY_ATTENDANCE_DATA = "KEY_ATTENDANCE_DATA";
	public static final String KEY_ATTENDANCE_ITEM_OBJECT = "KEY_ATTENDANCE_ITEM_OBJECT";
	public static final String KEY_ATTENDANCE_STATUS = "KEY_ATTENDANCE_STATUS";
	public static final String KEY_CLAIM_DATA = "KEY_CLAIM_DATA";
	public static final String KEY_DASHBOARD_ITEM_DATA = "KEY_DASHBOARD_ITEM_DATA";
	public static final String KEY_DASHBOARD_TYPE = "KEY_DASHBOARD_TYPE";
	public static final String KEY_DEFAULT_IMAGE_BEAN = "KEY_DEFAULT_IMAGE_BEAN";
	public static final String KEY_ENGINEERS_TIME_SLOTS = "KEY_ENGINEERS_TIME_SLOTS";
	public static final String KEY_FEEDBACKFORM_TYPE = "KEY_FEEDBACKFORM_TYPE";
	public static final String KEY_IMAGE_LIST = "KEY_IMAGE_LIST";
	public static final String KEY_IMAGE_TITLE = "KEY_IMAGE_TITLE";
	public static final String KEY_IS_DIARY_ENABLED_FOR_USER = "KEY_IS_DIARY_ENABLED_FOR_USER";
	public static final String KEY_LAST_GETMYDATA = "KEY_LAST_GETMYDATA";
	public static final String KEY_LAST_NOTIFICATION_SYNC_TIME = "KEY_LAST_NOTIFICATION_SYNC_TIME";
	public static final String KEY_LMS_ACCESS_FOR_EMP = "LMS_ACCESS_FOR_EMP";
	public static final String KEY_LMS_ACCESS_FOR_PARTNER = "LMS_ACCESS_FOR_PARTNER";
	public static final String KEY_LMS_BLOCK_TIME_CONFIG = "KEY_LMS_BLOCK_TIME_CONFIG";
	public static final String KEY_LMS_CONFIGURATION = "LMS_CONFIGURATION";
	public static final String KEY_LMS_SKIPTIME_CONFIG = "KEY_LMS_TIME_DIFF";
	public static final String KEY_LMS_SKIP_CONFIG = "LMS_SKIP_CONFIG";
	public static final String KEY_LMS_TEMP_BLOCKTIME = "KEY_LMS_TEMP_BLOCKTIME";
	public static final String KEY_MORE_FLAG = "KEY_MORE_FLAG";
	public static final String KEY_REMINDER_ALERT1 = "KEY_REMINDER_ALERT1";
	public static final String KEY_REMINDER_ALERT2 = "KEY_REMINDER_ALERT2";
	public static final String KEY_REMINDER_ALERT_MSG = "KEY_REMINDER_ALERT_MSG";
	public static final String KEY_REMINDER_ALERT_THRESHOLD = "KEY_REMINDER_ALERT_THRESHOLD";
	public static final String KEY_REMINDER_ALERT_THRESHOLD2 = "KEY_REMINDER_ALERT_THRESHOLD2";
	public static final String KEY_REMINDER_ENABLED = "KEY_REMINDER_ENABLED";
	public static final String KEY_RESTRICTIONMSG_CHECKINOUT = "KEY_RESTRICTIONMSG_CHECKINOUT";
	public static final String KEY_RESTRICTION_CHECKINOUT = "KEY_RESTRICTION_CHECKINOUT";
	public static final String KEY_RESTRICTION_LOGIN = "KEY_RESTRICTION_LOGIN";
	public static final String KEY_SECURITY_CHECK = "SECURITY_CHECKS_ANDROID";
	public static final String KEY_SELECTED_STORE_PRMID = "KEY_SELECTED_STORE_PRMID";
	public static final String KEY_START_CAMERA = "KEY_START_CAMERA";
	public static final String KEY_SUBMITTED_CHANNEL = "KEY_SUBMITTED_CHANNEL";
	public static final String KEY_SUBMITTED_CHANNEL_TIME = "KEY_SUBMITTED_CHANNEL_TIME";
	public static final String KEY_SUBMITTED_OFFICE = "KEY_SUBMITTED_OFFICE";
	public static final String KEY_SUBMITTED_OFFICE_TIME = "KEY_SUBMITTED_OFFICE_TIME";
	public static final String KEY_TRACKING_TIME = "KEY_TRACKING_TIME";
	public static final String LAST_CVD_ALERT = "LAST_CVD_ALERT";
	/**
	 * MANDATORY is 1, NOT_MANDATORY 0 and NOT_REQUIRED 2, so an unset int reads as NOT_MANDATORY.
	 */
	public static final int MANDATORY = 1;
	public static final int MIN_DISTANCE_FUEL_ADF = 500;
	public static final int MIN_DISTANCE_NHQ = 500;
	public static final String NOTIFICATION = "notification";
	public static final String NOTIFICATION_ICON_SRC_ICOMOON = "ICOMOON";
	public static final String NOTIFICATION_ICON_SRC_URL = "URL";
	public static final String NOTIFICATION_TIMING = "NOTIFICATION_TIMING";
	public static final String NOTIFICATION_TYPE_CUSTOM = "CUSTOM";
	public static final String NOTIFICATION_TYPE_FEATURE = "FEATURE";
	public static final String NOTIFICATION_TYPE_PLAIN = "PLAIN";
	public static final String NOTIFICATION_TYPE_URL = "URL";
	public static final int NOT_MANDATORY = 0;
	public static final int NOT_REQUIRED = 2;
	public static final int PHOTO_MIN_WIDTH = 300;
	public static final int RED = 111;
	public static final String SELFBEAT_IMAGE_COUNT = "SELFBEAT_IMAGE_COUNT";
	public static final int SHOW_VERSION_DIALOG = 0;
	public static final String SMBMASTER = "SMBMASTER";
	public static final String SMB_OTP_TRANSACTIONID = "SMB_OTP_TRANSACTIONID";
	public static final String START_MARKER = "START_MARKER";
	/**
	 * An int code of 16, separate from the String TYPE_AGENT, which is "AGENT"; the two cannot be
	 * compared with each other.
	 */
	public static final int TYPE_AGENT_CODE = 16;
	/**
	 * The int 1000 here is separate from KEY_UNIFIED_ERROR_MARGIN and
	 * KEYNAME_UNIFIED_ERROR_MARGIN_DIST, which are only key names.
	 */
	public static final int UNIFIED_ERRORMARGIN = 1000;
	public static final String UNKNOWN_MAC = "";
	public static final String USER_PROFILE_DETAILS = "user_profile_details";
	public static final int YELLOW = 333;

	/**
	 * NOTIFY_MARKIN is 1 and NOTIFY_MARKOUT is 2, and both are mutable.
	 */
	public static int NOTIFY_MARKIN = 1;
	public static int NOTIFY_MARKOUT = 2;
	/**
	 * The L suffix makes this a long literal of 30000, equal to JSV_SKIP_COUNTDOWN_DEFAULT.
	 */
	public static long MARK_REMINDER_BUFFER = 30000L;
	/**
	 * 86,400,000 is 24 * 60 * 60 * 1000. The L suffix keeps it a long literal, so later arithmetic
	 * on it, such as multiplying by 30, stays in long and does not wrap.
	 */
	public static long ONE_DAY = 86400000L;
	/**
	 * FORM_MORE_RESPONSE_CODE 1011 and SUBMIT_CLAIM_RESPONSE_CODE 1012 sit next to
	 * FORM_TROUBLE_RESPONSE_CODE 1013. That one is final while these two are not, so only these
	 * can be changed at run time.
	 */
	public static int FORM_MORE_RESPONSE_CODE = 1011;
	public static int SUBMIT_CLAIM_RESPONSE_CODE = 1012;
	/**
	 * Distinct ids 4001 and 4002, well above the other notification ids in this class.
	 */
	public static int CUSTOM_FTTX_LEAD_REJECT_NOTIFICATION = 4001;
	public static int JSV_NOTIFICATION = 4002;

}
