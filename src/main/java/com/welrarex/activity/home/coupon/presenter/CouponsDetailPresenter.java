/*
 * Loads the details of one coupon. It POSTs the coupon id with the saved session cookie and
 * reports the outcome to an ICouponsDetailsView. The response body is read as a String in
 * parseNetworkResponse and handed to onResponse. onResponse checks the JSON "code" field before
 * mapping the full body into CouponDetailEntity with Gson.
 */
package com.welrarex.activity.home.coupon.presenter;

import android.content.Context;

import com.welrarex.activity.home.coupon.view.ICouponsDetailsView;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.home.CouponDetailEntity;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.SaveInforUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponsDetailPresenter {
    private ICouponsDetailsView view;
    private Context context;

    public CouponsDetailPresenter(ICouponsDetailsView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Sends the id as the form field "id". The Cookie header comes from SaveInforUtils, so the
     * request is sent with whatever session was stored last.
     */
    public void startDetail(String id) {
        OkHttpUtils.post().url(HttpUrl.COUPONS_DETAIL)
                .addParams("id", id)
                .addHeader("Cookie", SaveInforUtils.Cookies(context))
                .build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int i) throws Exception {
                // The body is read once, here. onResponse works only on this String, which reaches
                // it as an Object.
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // Transport failures and exceptions raised while parsing are passed on as their
                // message text.
                view.getCounponsDetailFailed(e.getMessage());
            }

            @Override
            public void onResponse(Object o, int i) {
                LogUtil.log("AiChiTagLiu~!~:" + o.toString());
                try {
                    JSONObject objectT = new JSONObject(o.toString());
                    // Code 0 means success; the whole body is then mapped with Gson. A body that
                    // is not JSON is reported to the view as a failure.
                    if (objectT.getInt("code") == 0) {
                        view.getCounponsDetailSuccess(new Gson().fromJson(o.toString(), CouponDetailEntity.class));
                    } else {
                        // A non-zero code passes the server's "msg" text to the view. If "code" or
                        // "msg" is missing, a JSONException is thrown and the catch below reports
                        // it instead.
                        view.getCounponsDetailFailed(objectT.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.getCounponsDetailFailed(e.getMessage());
                }
            }
        });
    }
}
