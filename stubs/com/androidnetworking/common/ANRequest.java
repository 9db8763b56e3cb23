// Stand-in for com.androidnetworking.common.ANRequest and its PostRequestBuilder / MultiPartBuilder
// (Fast Android Networking), which is not served here. The request really runs on OkHttp: form or
// multipart fields are posted, the answer is parsed as JSON and handed to the listener on the main
// thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.UploadProgressListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * One built request. {@link #getAsJSONObject} sends it.
 */
public class ANRequest {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static OkHttpClient defaultClient;

    private final String url;
    private final Map<String, String> headers;
    private final RequestBody body;
    private final OkHttpClient client;
    /** Kept as given; OkHttp has no request priorities. */
    private final Priority priority;
    private final Object tag;
    private UploadProgressListener uploadProgressListener;

    private ANRequest(String url, Map<String, String> headers, RequestBody body, OkHttpClient client,
                      Priority priority, Object tag) {
        this.url = url;
        this.headers = headers;
        this.body = body;
        this.client = client;
        this.priority = priority;
        this.tag = tag;
    }

    public ANRequest setUploadProgressListener(UploadProgressListener listener) {
        this.uploadProgressListener = listener;
        return this;
    }

    /**
     * Sends the request. A 2xx answer whose body is a JSON object goes to onResponse; anything else
     * (no connection, another status, a body that is not JSON) goes to onError.
     */
    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        Request.Builder builder = new Request.Builder().url(url).post(new ProgressBody(body));
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getKey() != null && header.getValue() != null) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        if (tag != null) {
            builder.tag(tag);
        }
        clientOrDefault().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(listener, new ANError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text;
                try {
                    text = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    deliverError(listener, new ANError(e));
                    return;
                } finally {
                    response.close();
                }
                if (!response.isSuccessful()) {
                    deliverError(listener, new ANError(response.code(), text, "responseFromServerError"));
                    return;
                }
                final JSONObject json;
                try {
                    json = new JSONObject(text);
                } catch (JSONException e) {
                    deliverError(listener, new ANError(response.code(), text, "parseError"));
                    return;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResponse(json);
                    }
                });
            }
        });
    }

    private OkHttpClient clientOrDefault() {
        if (client != null) {
            return client;
        }
        synchronized (ANRequest.class) {
            if (defaultClient == null) {
                defaultClient = new OkHttpClient();
            }
            return defaultClient;
        }
    }

    private static void deliverError(final JSONObjectRequestListener listener, final ANError error) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }

    /** Wraps the body to report the bytes written to the upload progress listener. */
    private final class ProgressBody extends RequestBody {

        private final RequestBody delegate;

        ProgressBody(RequestBody delegate) {
            this.delegate = delegate;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final UploadProgressListener listener = uploadProgressListener;
            if (listener == null) {
                delegate.writeTo(sink);
                return;
            }
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final long soFar = written;
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(soFar, total);
                        }
                    });
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }

    /**
     * Builds a form-encoded POST (AndroidNetworking.post).
     */
    public static class PostRequestBuilder {

        private final String url;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private final FormBody.Builder form = new FormBody.Builder();
        private OkHttpClient client;
        private Priority priority = Priority.MEDIUM;
        private Object tag;

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        public PostRequestBuilder addHeaders(Map<String, String> headerMap) {
            if (headerMap != null) {
                headers.putAll(headerMap);
            }
            return this;
        }

        public PostRequestBuilder addBodyParameter(Map<String, String> params) {
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    addBodyParameter(param.getKey(), param.getValue());
                }
            }
            return this;
        }

        public PostRequestBuilder addBodyParameter(String key, String value) {
            if (key != null && value != null) {
                form.add(key, value);
            }
            return this;
        }

        public PostRequestBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public PostRequestBuilder setOkHttpClient(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public PostRequestBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(url, headers, form.build(), client, priority, tag);
        }
    }

    /**
     * Builds a multipart/form-data POST (AndroidNetworking.upload).
     */
    public static class MultiPartBuilder {

        private final String url;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private final MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);
        private OkHttpClient client;
        private Priority priority = Priority.MEDIUM;

        public MultiPartBuilder(String url) {
            this.url = url;
        }

        public MultiPartBuilder addHeaders(Map<String, String> headerMap) {
            if (headerMap != null) {
                headers.putAll(headerMap);
            }
            return this;
        }

        public MultiPartBuilder addMultipartParameter(String key, String value) {
            if (key != null && value != null) {
                parts.addFormDataPart(key, value);
            }
            return this;
        }

        /** The file's content type is guessed from its name. */
        public MultiPartBuilder addMultipartFile(String key, File file) {
            return addMultipartFile(key, file, URLConnection.guessContentTypeFromName(file.getName()));
        }

        public MultiPartBuilder addMultipartFile(String key, File file, String contentType) {
            MediaType type = MediaType.parse(contentType != null ? contentType : "application/octet-stream");
            parts.addFormDataPart(key, file.getName(), RequestBody.create(file, type));
            return this;
        }

        public MultiPartBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public MultiPartBuilder setOkHttpClient(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(url, headers, parts.build(), client, priority, null);
        }
    }
}
