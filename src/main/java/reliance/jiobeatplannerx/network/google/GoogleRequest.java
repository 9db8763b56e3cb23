package reliance.jiobeatplannerx.network.google;

import android.content.Context;
import android.os.Handler;

/**
 * One map web request: its type (e.g. 106 = place lookup), method ("get" / "post"), URL and
 * JSON. After it is sent the JSON holds the answer, and a task posts the request to mHandler
 * with what = the api type.
 */
public class GoogleRequest {

    private int apiType;
    private String requestmethod;
    private String url;
    private String json;
    private Handler mHandler;
    private Context ctx;

    public int getApiType() {
        return apiType;
    }

    public void setApiType(int apiType) {
        this.apiType = apiType;
    }

    public String getRequestmethod() {
        return requestmethod;
    }

    public void setRequestmethod(String requestmethod) {
        this.requestmethod = requestmethod;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public Handler getmHandler() {
        return mHandler;
    }

    public void setmHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    public Context getCtx() {
        return ctx;
    }

    public void setCtx(Context ctx) {
        this.ctx = ctx;
    }
}
