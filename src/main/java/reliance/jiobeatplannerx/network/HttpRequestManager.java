/*
 * Singleton event handler that rejects event types outside 0 to 303 or a null payload, passes
 * everything else to ApiUrls.handleEvent, logs and swallows any exception it throws, and returns
 * false on every path; init runs base setup only until it first succeeds.
 */
package reliance.jiobeatplannerx.network;

import android.content.Context;

import reliance.jiobeatplannerx.util.FileLogger;

public class HttpRequestManager extends ApiUrls {
	/**
	 * Hides the inherited TAG inside this class only; ApiUrls code keeps logging with its own
	 * field.
	 */
	private final String TAG = "APIHttpRequestNM";

	private static HttpRequestManager httpReqNCObj = null;

	private HttpRequestManager() {
		super();
		this.initFlag = false;
		this.engObj = null;
	}

	public static HttpRequestManager getInstance() {
		if (httpReqNCObj == null)
			httpReqNCObj = new HttpRequestManager();
		return httpReqNCObj;
	}
	@Override
	public boolean handleEvent(int evType, int subType, Object obj) {
		if (evType < 0 || evType > 303 || obj == null) {
			FileLogger.error(TAG, "handleEvent() : incorrect parameter", true);
			return false;
		}

		try {
			super.handleEvent(evType, subType, obj);

		} catch (Exception e) {
			FileLogger.error(TAG, "APIHttpRequestNM : handleEvent() : exception caught : " + e, true);
			e.printStackTrace();
		}

		return false;
	}

	@Override
	public boolean init(Context context, FileLogger fileLogger) {
		if (this.initFlag) {
			FileLogger.debug(TAG, "init() : already initialized", true);
			return this.initFlag;
		}
		this.initFlag = super.init(context, fileLogger);
		return this.initFlag;
	}
}
