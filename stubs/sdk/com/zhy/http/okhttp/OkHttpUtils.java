/* Stand-in for okhttputils (com.zhy.http.okhttp), which Maven Central does not serve: request builders on an
 * OkHttpClient (okhttp 3.12), callbacks delivered on the main Looper. Written from this app's calls. */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFileBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class OkHttpUtils {
    public static final long DEFAULT_MILLISECONDS = 10_000L;

    private static volatile OkHttpUtils instance;

    private final OkHttpClient okHttpClient;
    private Handler delivery;

    public OkHttpUtils(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient != null ? okHttpClient : new OkHttpClient();
    }

    /** Sets the client every request runs on (call once, e.g. from the Application). */
    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        synchronized (OkHttpUtils.class) {
            // Replaces the instance on every call; in okhttputils only the first initClient or
            // getInstance call creates one, and later initClient calls return it unchanged.
            instance = new OkHttpUtils(okHttpClient);
        }
        return instance;
    }

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils(null);
                }
            }
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    /**
     * Only get and post exist here; okhttputils also offers postString and postFile.
     */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    private synchronized Handler delivery() {
        if (delivery == null) delivery = new Handler(Looper.getMainLooper());
        return delivery;
    }

    /** Runs the call on OkHttp's dispatcher; parsing happens there, the result goes to the main thread. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void execute(final RequestCall requestCall, Callback callback) {
        final Callback cb = callback != null ? callback : Callback.CALLBACK_DEFAULT;
        final int id = requestCall.getOkHttpRequest().getId();
        requestCall.getCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailResultCallback(call, e, cb, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        sendFailResultCallback(call, new IOException("Canceled!"), cb, id);
                        return;
                    }
                    // Non-2xx responses always fail here; okhttputils asks the callback's
                    // validateReponse, which a subclass may override to accept them.
                    if (!response.isSuccessful()) {
                        sendFailResultCallback(call, new IOException("request failed, response code is: " + response.code()), cb, id);
                        return;
                    }
                    Object o = cb.parseNetworkResponse(response, id);
                    sendSuccessResultCallback(o, cb, id);
                } catch (Exception e) {
                    sendFailResultCallback(call, e, cb, id);
                } finally {
                    if (response.body() != null) response.body().close();
                }
            }
        });
    }

    @SuppressWarnings("rawtypes")
    public void sendFailResultCallback(final Call call, final Exception e, final Callback callback, final int id) {
        delivery().post(() -> {
            callback.onError(call, e, id);
            callback.onAfter(id);
        });
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void sendSuccessResultCallback(final Object object, final Callback callback, final int id) {
        delivery().post(() -> {
            callback.onResponse(object, id);
            callback.onAfter(id);
        });
    }
}
