/*
 * Implements the add-goods presenter on top of BaseMachinePresenter. addGoods adds the user's uid
 * and token and the current store id to the caller's form fields. It posts them through
 * OkHttpUtils with an optional image file, parses the JSON reply into MachineAddGoodsModel, and
 * hands either its message or a fixed failure text to the view. queryDic loads the category
 * dictionary through the Retrofit machine service and adds the subscription to the inherited
 * subscriptions collection.
 */
package com.welrarex.activity.machine.activity.addgoods;

import android.util.Log;

import com.welrarex.activity.machine.activity.qrcode.QrCodeManager;
import com.welrarex.activity.machine.base.BaseMachinePresenter;
import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.machine.MachineAddGoodsModel;
import com.welrarex.model.machine.QueryDicBean;
import com.welrarex.utils.UserManager;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jetbrains.annotations.Nullable;

import rx.Subscription;

public class AddGoodsImp extends BaseMachinePresenter implements AddGoodsConstract.AddGoodsPresenter {

    private AddGoodsConstract.AddGoodsView addGoodsView;

    public AddGoodsImp(AddGoodsConstract.AddGoodsView addGoodsView) {
        this.addGoodsView = addGoodsView;
    }

    /**
     * 封装参数.
     */
    private RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    @Override
    public void addGoods(String type, @Nullable File file, Map<String, String> params) {
        // This writes into the caller's map, so the map must be mutable, and these three keys
        // overwrite any entries of the same name. It assumes UserManager holds a user and
        // QrCodeManager a QR code, because their results are dereferenced directly.
        params.put("uid", UserManager.getInstance().getUserUid());
        params.put("token", UserManager.getInstance().getUser().getToken());
        // Appending an empty string turns the store id into its text form, whatever its type.
        params.put("storeId", QrCodeManager.getInstance().getQrCode().getStoreId() + "");
        PostFormBuilder post = OkHttpUtils.post().url(HttpUrl.MACHINE_ADD_GOODS);
        // Without a file the request carries the text fields alone and has no goodsImgFile part.
        if (file != null) {
            post.addFile("goodsImgFile", file.getName(), file);
        }
        post.params(params).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The body is read once, in the callback's parsing step, and the parsed model
                // becomes the Object passed to onResponse.
                String response1 = response.body().string() + "";
                Gson gson = new Gson();
                return gson.fromJson(response1, MachineAddGoodsModel.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

                Log.e("上传", "-->onError");
                // Every failure reaches the view with the same fixed text, and the exception
                // itself is not passed on.
                addGoodsView.addGoodsError("上传失败");
            }

            @Override
            public void onResponse(Object response, int id) {
                // The cast matches the type that parseNetworkResponse builds from the reply.
                MachineAddGoodsModel machineAddGoodsModel = (MachineAddGoodsModel) response;
                Log.e("上传", "-->success");
                addGoodsView.addGoods(machineAddGoodsModel.getMsg());
            }
        });
    }

    @Override
    public void queryDic() {
        // Only onNext forwards to the view, so an error or completion produces no view callback.
        Subscription subscribe = RetrofitManager.getInstance()
                .getMachineService()
                .queryDicGoods()
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ExceptionObserver<QueryDicBean>() {
                    @Override
                    protected void onError(ApiException ex) {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(QueryDicBean classifyBean) {
                        addGoodsView.classify(classifyBean);
                    }
                });
        subscriptions.add(subscribe);
    }
}
