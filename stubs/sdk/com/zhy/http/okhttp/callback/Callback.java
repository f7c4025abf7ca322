/* Stand-in for okhttputils' Callback (com.zhy.http.okhttp), not served by Maven Central. parseNetworkResponse runs
 * on OkHttp's worker thread; onError/onResponse/onAfter run on the main Looper. */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {

    /** Called on the caller's thread just before the request is queued. */
    public void onBefore(Request request, int id) {
    }

    /** Called on the main thread after onError or onResponse. */
    public void onAfter(int id) {
    }

    /** Upload/download progress (0..1); only reported by requests that measure it. */
    public void inProgress(float progress, long total, int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /** Used when a call is executed with a null callback: the body is discarded. */
    @SuppressWarnings("rawtypes")
    public static Callback CALLBACK_DEFAULT = new Callback() {
        @Override
        public Object parseNetworkResponse(Response response, int id) {
            return null;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(Object response, int id) {
        }
    };
}
