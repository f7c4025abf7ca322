/*
 * Posts the removal of a friend request to the server and reports the outcome to a
 * DeleteRequestView. The request carries the session cookie, the request id and a fixed status
 * parameter. The body is parsed into a DeleteRequestEntity, and onResponse sends code 0 to
 * deleteRequestSuccess and any other code, like transport errors, to deleteRequestFailed.
 */
package com.welrarex.activity.home.newfriends.presenter;

import android.content.Context;

import com.welrarex.activity.home.newfriends.view.DeleteRequestView;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.home.DeleteRequestEntity;
import com.welrarex.utils.SaveInforUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class DeleteRequestPresenter {

    private Context context;
    private DeleteRequestView view;

    public DeleteRequestPresenter(Context context, DeleteRequestView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Each call starts its own asynchronous request and has no guard of its own; NewFriendActivity
     * gates calls with its mDeleting flag.
     */
    public void  startDeleteRequest(String id){
        OkHttpUtils
                .post()
                .url(HttpUrl.REQUEST_DISPOSE)
                .addHeader("Cookie", SaveInforUtils.Cookies(context))
                .addParams("id", id)
                .addParams("status","2")
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // Whatever parseNetworkResponse returns is the Object handed to
                        // onResponse, which is why onResponse can cast it back to
                        // DeleteRequestEntity.
                        String deleteRequest = response.body().string();
                        Gson gson = new Gson();
                        return gson.fromJson(deleteRequest, DeleteRequestEntity.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // deleteRequestFailed receives either this Exception or the parsed entity
                        // below, so implementations must check the type before using it.
                        view.deleteRequestFailed(e);
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        DeleteRequestEntity requestEntity = (DeleteRequestEntity) response;
                        if (requestEntity.getCode() == 0) {
                            view.deleteRequestSuccess(requestEntity);

                        }else {
                            view.deleteRequestFailed(requestEntity);
                        }
                    }
                });
    }


}
