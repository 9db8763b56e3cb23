/*
 * Downloads files for a fixed set of event types and reports each result to the UI. handleEvent
 * routes events 5, 46 and 165 to downloadFile. downloadFile runs one HTTP GET through Apache
 * HttpClient, wrapped by Firebase Performance, and streams a 200 response body into a storage
 * directory chosen by the event type. Its NetResponse code goes to the inherited manageEvent, then
 * checkDownLoadResponse turns it into an ApiPacket code, and the packet goes to
 * engObj.sendMsgToUI. addEvent either puts a preempting request at the head of the shared queue
 * and aborts the request held in the httpGet field, or hands the event to ApiUrls.
 */
package reliance.jiobeatplannerx.network;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfHttpClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.classes.NetResponse;
import reliance.jiobeatplannerx.util.FileLogger;

import app.config.StorageType;

public class DownloadRequestManager extends ApiUrls {
	/**
	 * Single shared instance, created by the first getInstance call.
	 */
	private static DownloadRequestManager downloadReqNCObj = null;
	/**
	 * Request currently in flight, kept as a field so addEvent can abort it from a preempting
	 * request; downloadFile resets it to null on each failure exit but leaves it set after a
	 * successful download.
	 */
	private HttpGet httpGet = null;
	private InputStream is = null;
	private String result = null;
	private String line = null;

	private DownloadRequestManager() {
		super();
		// Inherited log tag used by every FileLogger call in this class.
		TAG = "DOWNLOADREQUESTNC";
		// Stays false until init succeeds, which lets init skip repeat setup.
		this.initFlag = false;
		this.engObj = null;
	}

	public static DownloadRequestManager getInstance() {
		if (downloadReqNCObj == null)
			downloadReqNCObj = new DownloadRequestManager();
		return downloadReqNCObj;
	}

	/**
	 * Maps a raw download result to a UI code: null becomes -10000, -1001 (connect timeout)
	 * becomes -10001, 1 becomes 100, and every other code (-1000, -1002, -1003, -1004) becomes
	 * -10000. A null here comes from a ClientProtocolException in downloadFile, so that case looks
	 * like any other failure.
	 */
	private ApiPacket checkDownLoadResponse(NetResponse netresponse) {

		ApiPacket responsePacket = new ApiPacket();
		if (netresponse == null) {
			FileLogger.error(TAG, "parseNetResponse() :"
					+ "network response is null", true);
			responsePacket.respcode = -10000;
			responsePacket.respBean = null;
		} else {
			if (netresponse.netRespCode == -1001) {
				FileLogger.debug(TAG, "parseNetResponse() :"
						+ "network response req time out", true);
				responsePacket.respcode = -10001;
				responsePacket.respBean = null;
			} else if (netresponse.netRespCode == 1) {
				FileLogger.debug(TAG,
						"parseNetResponse() :"
								+ "network response is success and response bean is not null",
						true);
				// respBean is not assigned on success; the caller only fills bBean afterwards.
				responsePacket.respcode = 100;
			} else {
				FileLogger.error(TAG, "parseNetResponse() :"
						+ "network response exception :"
						+ netresponse.netRespCode, true);
				responsePacket.respcode = -10000;
				responsePacket.respBean = null;
			}
		}

		return responsePacket;
	}


	/**
	 * Writes the downloaded body to local storage. Returns netRespCode -1000 for missing input,
	 * -1001 for a connect timeout, -1002 for a bad URL, -1003 for I/O or network errors, a null
	 * entity or a null status line and -1004 for a status other than 200. Returns null on a
	 * ClientProtocolException and 1 after a file is written.
	 */
	private NetResponse downloadFile(NetworkRequest obj, int evtType) {
		HttpResponse response;
		String FileName = "";
		String filepath;
		NetResponse netResObj;

		netResObj = new NetResponse();

		if (obj == null) {
			FileLogger.error(TAG, "downloadFile: event object is null", true);
			netResObj.netRespCode = -1000;
			return netResObj;
		}

		filepath = obj.filePath;
		FileName = obj.fileName;

		FileLogger.info(TAG, "downloadFile: filepath name is : " + filepath
				+ "  File Name is : " + FileName, true);
		// TextUtils.isEmpty treats both null and "" as empty; this returns before any HttpClient
		// exists, so there is no connection manager to shut down.
		if (TextUtils.isEmpty(filepath)) {
			FileLogger.error(TAG, "downloadFile: filepath is null", true);
			netResObj.netRespCode = -1000;
			return netResObj;
		}

		// Connect to the server

		// Sets the request timeout for HttpComponents
		BasicHttpParams params = new BasicHttpParams();

		// Connect timeout of 10 s and socket read timeout of 30 s; only the connect timeout
		// reaches the ConnectTimeoutException branch (-1001), a read timeout lands in the generic
		// Exception branch (-1003).
		HttpConnectionParams.setConnectionTimeout(params,
				10000);
		HttpConnectionParams.setSoTimeout(params,
				30000);

		// A new client for each call; every exit below shuts down its connection manager so the
		// connection is released.
		DefaultHttpClient httpClient = new DefaultHttpClient(params);

		try {
			// Image downloads carry the full URL in filePath
			if (evtType == 165 ||
					evtType == 46) {
				httpGet = new HttpGet(filepath);
			} else {
				// For event 5 (and any other type) the request URL is the base path with the file
				// name appended, so filePath must end with its separator; for 165 and 46 fileName
				// only names the local file.
				httpGet = new HttpGet(filepath + FileName);
			}
		} catch (IllegalArgumentException iae) {
			FileLogger.error(TAG, "downloadFile() : IllegalArgumentException "
					+ iae, true);
			netResObj.netRespCode = -1002;
			httpGet = null;
			httpClient.getConnectionManager().shutdown();
			return netResObj;
		}

		try {
			// The Firebase wrapper delegates to httpClient.execute and records request metrics.
			response = FirebasePerfHttpClient.execute(httpClient, httpGet);
		} catch (ClientProtocolException e) {
			FileLogger.error(TAG, "downloadFile : ClientProtocolException" + e,
					true);
			e.printStackTrace();
			httpGet = null;
			httpClient.getConnectionManager().shutdown();
			return null;
		} catch (ConnectTimeoutException e) {
			netResObj.netRespCode = -1001;
			FileLogger.error(TAG, "downloadFile : ConnectTimeoutException" + e,
					true);
			httpGet = null;
			httpClient.getConnectionManager().shutdown();
			return netResObj;
		} catch (Exception e) {
			netResObj.netRespCode = -1003;
			FileLogger.error(TAG, "downloadFile : Network Exception" + e, true);
			httpGet = null;
			httpClient.getConnectionManager().shutdown();
			return netResObj;
		}

		// checking the status of the response
		StatusLine httpStatus = response.getStatusLine();
		// Only status 200 with a body writes a file and ends with code 1. Other codes, a null
		// entity or a null status line are reported as failures.
		if (null != httpStatus) {
			int statusCode = httpStatus.getStatusCode();

			if (statusCode == 200) {
				HttpEntity entity = response.getEntity();

				if (entity != null) {
					InputStream inputStream;
					try {
						// Both exceptions from getContent are reported as the generic I/O code
						// -1003.
						inputStream = entity.getContent();
					} catch (IllegalStateException e) {
						netResObj.netRespCode = -1003;
						FileLogger.error(TAG, "downloadFile : IllegalStateException" + e,
								true);
						httpGet = null;
						httpClient.getConnectionManager().shutdown();
						return netResObj;
					} catch (IOException e) {
						netResObj.netRespCode = -1003;
						FileLogger.error(TAG, "downloadFile :IOException" + e,
								true);
						httpGet = null;
						httpClient.getConnectionManager().shutdown();
						return netResObj;
					}

					File directoryObj = null;
					// Only these three event types pick a target directory, matching the cases
					// handleEvent routes here; the file keeps the request's fileName in either
					// directory.
					if (evtType == 5) {
						directoryObj = new File(
								engObj.storagehandler
										.getPathByType(StorageType.IMAGES_PROFILE_DIRECTORY),
								FileName);
					} else if (evtType == 165 ||
							evtType == 46) {
						directoryObj = new File(
								engObj.storagehandler
										.getPathByType(StorageType.IMAGES_DIRECTORY),
								FileName);
					}

					FileOutputStream fos;
					try {
						// Opening the stream creates the file or truncates an existing one; a
						// missing or unwritable directory raises FileNotFoundException, reported
						// as -1003.
						fos = new FileOutputStream(directoryObj);
					} catch (FileNotFoundException fn) {
						netResObj.netRespCode = -1003;
						FileLogger.error(TAG, "downloadFile : FileNotFoundException" + fn,
								true);
						httpGet = null;
						httpClient.getConnectionManager().shutdown();
						return netResObj;
					}
					int read = 0;
					byte[] bytes = new byte[1024];

					try {
						// Copies in 1024-byte chunks until read returns -1 at end of stream; a
						// 2500-byte body is written as 1024, 1024 and 452 bytes.
						while ((read = inputStream.read(bytes)) > 0) {
							fos.write(bytes, 0, read);
						}
						fos.close();
					} catch (IOException ie) {
						try {
							fos.close();
						} catch (IOException e) {
						}
						try {
							inputStream.close();
						} catch (IOException e) {
						}
						directoryObj.delete();
						netResObj.netRespCode = -1003;
						FileLogger.error(TAG, "downloadFile : IOException" + ie,
								true);
						httpGet = null;
						httpClient.getConnectionManager().shutdown();
						return netResObj;
					}
				} else {
					FileLogger.error(TAG, "downloadFile : " + "null http entity", true);
					netResObj.netRespCode = -1003;
					httpGet = null;
					httpClient.getConnectionManager().shutdown();
					return netResObj;
				}
			} else {
				FileLogger.error(TAG, "downloadFile : " + "status code  is not ok"
						+ statusCode, true);
				netResObj.netRespCode = -1004;
				httpGet = null;
				httpClient.getConnectionManager().shutdown();
				return netResObj;
			}

		} else {

			String httpClientNull = "status line is null";
			FileLogger.error(TAG, "downloadFile : " + httpClientNull, true);
			netResObj.netRespCode = -1003;
			httpGet = null;
			httpClient.getConnectionManager().shutdown();
			return netResObj;

		}

		// Reached only after status 200, a non-null entity and a complete copy.
		httpClient.getConnectionManager().shutdown();
		netResObj.netRespCode = 1;
		return netResObj;

	}

	/**
	 * Reads every line and joins them with no separator, so "a\nb" becomes "ab"; on an IOException
	 * it returns what it read up to then, and the reader is closed in every case.
	 */
	private static String getStringFromInputStream(InputStream inptst) {
		BufferedReader br = null;
		StringBuilder sb = new StringBuilder();

		String line;
		try {

			br = new BufferedReader(new InputStreamReader(inptst));
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return sb.toString();

	}

	@Override
	public int addEvent(int eventType, Object data) {

		// Accepts event types 0 to 302 and a non-null payload, which must be a NetworkRequest or
		// the cast below throws.
		if (eventType < 0 || eventType >= 303 || data == null) {
			FileLogger.error(TAG, "addEvent() : invalid input parameters", true);
			return -10003;
		}

		NetworkRequest reqBean = (NetworkRequest) data;

		if (reqBean.preemptedFlag) {
			FileLogger.debug(TAG, "addEvent() : request event is preepted",
					true);
			if (netEventQueue == null)
				netEventQueue = new ArrayList();

			QueuedEvent qEvent = new QueuedEvent();
			qEvent.evType = eventType;
			qEvent.obj = data;
			// Index 0 puts the preempting event at the front of the queue, ahead of events already
			// waiting.
			netEventQueue.add(0, qEvent);
			qEvent.addedInMsgQueue = false;
			// Disconnects the inherited connection and aborts the in-flight HttpGet so the current
			// request stops before the preempting one is handled.
			if (this.httpConn != null) {
				this.httpConn.disconnect();
			}

			if (this.httpGet != null && this.httpGet.isAborted() != true) {
				this.httpGet.abort();
			}

			// If the currently tracked event is in the queue, its entry is also marked as not yet
			// posted to the message queue.
			if (netEventQueue.contains(netEvObj)) {
				int index;
				index = netEventQueue.indexOf(netEvObj);
				QueuedEvent qEvObj = (QueuedEvent) netEventQueue.get(index);
				qEvObj.addedInMsgQueue = false;
			}
			return 101;
		} else {
			FileLogger.debug(TAG, "addEvent() : request event is non-preempted",
					true);
			// Non-preempted events take the ApiUrls queueing path unchanged.
			return (super.addEvent(eventType, data));
		}
	}

	@Override
	public boolean handleEvent(int evtType, int subEvtType, Object obj) {
		// The upper bound here includes 303, one more than addEvent accepts.
		if (evtType < 0 || evtType > 303 || obj == null) {
			FileLogger.error(TAG, "handleEvent() : incorrect parameter", true);
			return false;
		}

		try {

			NetworkRequest reqObj = (NetworkRequest) obj;
			NetResponse netResObj = null;
			switch (evtType) {

				case 5:
				case 46:
				case 165: {
					FileLogger.info(TAG, "handleEvent() : filePath= "
							+ reqObj.filePath, true);
					netResObj = downloadFile(reqObj, evtType);

				}
				break;
				default:
					// Other event types are handled entirely by ApiUrls, and no UI message is sent
					// from here.
					super.handleEvent(evtType, subEvtType, obj);
					return false;
			}

			// manageEvent receives the raw result, which may be null, before it is turned into a
			// UI code.
			manageEvent(netResObj, evtType, reqObj);
			ApiPacket pack = checkDownLoadResponse(netResObj);
			// Attaches the request's baseBean so the UI receiver can match the response to its
			// request.
			pack.bBean = reqObj.baseBean;

			engObj.sendMsgToUI(evtType, pack);
		} catch (Exception e) {
			FileLogger.error(TAG,
					"DownloadRequestNM : handleEvent() : exception caught : "
							+ e, true);
			e.printStackTrace();
		}

		return false;
	}

	@Override
	public boolean init(Context context, FileLogger fileLoggerObj) {
		// A second call returns the cached true without running base setup again; after a failure
		// the flag stays false, so a later call retries.
		if (this.initFlag)
			return this.initFlag;
		this.initFlag = super.init(context, fileLoggerObj);
		return this.initFlag;
	}

}
