/*
 * Runs a prepared OkHttpUtils call and turns its JSON reply into either a parsed object or an
 * ErrEntity. Parsing happens in parseNetworkResponse, before the result is handed on. onResponse
 * only dispatches the outcome to the caller's callback.
 */
package com.welrarex.http.home;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.bean.ErrEntity;
import com.zhy.http.okhttp.request.RequestCall;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 执行旧接口(VIP_URL)的请求: code 为 0 且有 data 时按 clazz 解析交给 result，否则把 code/msg 交给 noResult
 */
public class OkHttpWork<T> {

    private final Context context;
    private final Class<T> clazz;
    private final RequestCall requestCall;

    public OkHttpWork(Context context, Class<T> clazz, RequestCall requestCall) {
        this.context = context;
        this.clazz = clazz;
        this.requestCall = requestCall;
    }

    public void getResult(final OKHttpCallback<T> callback) {
        requestCall.execute(new Callback<Object>() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // Called before body().string(), because reading the body consumes it.
                HttpUrl.Cookie(context, response);
                String body = response.body().string();
                // A body that is not a JSON object throws here.
                JsonObject json = new JsonParser().parse(body).getAsJsonObject();
                ErrEntity err = new Gson().fromJson(json, ErrEntity.class);
                JsonElement data = json.get("data");
                // Success needs code 0 and a present, non-null data field. A reply with code 0 and
                // "data": null still goes to noResult, carrying the server's msg.
                if (err.getCode() == 0 && data != null && !data.isJsonNull()) {
                    // Wrapped in an array so onResponse can tell success apart from an ErrEntity,
                    // even when T is itself ErrEntity.
                    return new Object[]{new Gson().fromJson(json, clazz)};
                }
                return err;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Any failure reported by the call becomes code -1 with a fixed message, whatever
                // the exception was.
                callback.noResult(new ErrEntity(-1, "网络连接失败，请检查网络"));
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(Object response, int id) {
                if (response instanceof Object[]) {
                    callback.result((T) ((Object[]) response)[0]);
                } else {
                    callback.noResult((ErrEntity) response);
                }
            }
        });
    }
}
