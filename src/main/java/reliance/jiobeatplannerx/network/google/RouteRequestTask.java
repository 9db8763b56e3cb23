package reliance.jiobeatplannerx.network.google;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import reliance.jiobeatplannerx.network.NetworkManager;

/**
 * Sends map web requests off the main thread and posts each one, holding its answer in the JSON
 * (null when nothing came back), to the request's handler with what = the request's api type.
 */
public class RouteRequestTask extends AsyncTask<GoogleRequest, Void, GoogleRequest[]> {

    @Override
    protected GoogleRequest[] doInBackground(GoogleRequest... requests) {
        for (GoogleRequest request : requests) {
            if (NetworkManager.getInstance().sendGoogleSearchHttpRequest(request) == null) {
                request.setJson(null);
            }
        }
        return requests;
    }

    @Override
    protected void onPostExecute(GoogleRequest[] requests) {
        for (GoogleRequest request : requests) {
            Handler handler = request.getmHandler();
            if (handler != null) {
                handler.sendMessage(Message.obtain(handler, request.getApiType(), request));
            }
        }
    }
}
