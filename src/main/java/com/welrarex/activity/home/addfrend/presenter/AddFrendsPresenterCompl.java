/*
 * Sends the two friend requests of the add-friend screen, both as POSTs carrying the saved cookie,
 * and routes results to IAddFrendView. Each callback first turns the body into an entity with
 * Gson, and onResponse receives that object and checks it for code 0. searchUser puts the mobile
 * in the URL path and reports through the search callbacks. addFriend sends it as a form field and
 * reports through showDialog or showErrHint.
 */
package com.welrarex.activity.home.addfrend.presenter;

import android.content.Context;

import com.welrarex.activity.home.addfrend.view.IAddFrendView;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.home.AddFriendEntity;
import com.welrarex.model.home.SearchFriendEntity;
import com.welrarex.utils.SaveInforUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class AddFrendsPresenterCompl {

    private IAddFrendView addFrendView;
    private Context context;

    public AddFrendsPresenterCompl(Context context, IAddFrendView addFrendView) {
        this.context = context;
        this.addFrendView = addFrendView;
    }

    /**
     * 搜索好友
     */
    public void searchUser(String mobile){
        String url= HttpUrl.SEARCH_USER;
        // The number becomes a path segment: a mobile of 13812345678 requests SEARCH_USER plus
        // "/mobile/13812345678".
        OkHttpUtils.post().url(url+"/mobile/"+mobile).addHeader("Cookie",SaveInforUtils.Cookies(context))
                .build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // An OkHttp response body can be read only once, so it is read here and the parsed
                // entity replaces the raw response.
                String string = response.body().string();
                return new Gson().fromJson(string, SearchFriendEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failures hand the exception to searchFriendFailed, while a server
                // rejection below hands it the entity.
                addFrendView.searchFriendFailed(e);
            }

            @Override
            public void onResponse(Object response, int id) {
                SearchFriendEntity searchFriendEntity = (SearchFriendEntity) response;
                if (searchFriendEntity.getCode()==0){
                    //搜索好友成功
                    addFrendView.searchFriendSuccess(searchFriendEntity);
                }else{
                    //搜索好友失败
                    addFrendView.searchFriendFailed(searchFriendEntity);
                }
            }
        });
    }


    /**
     * 添加好友
     * @param mobile
     */
    public void addFriend(String mobile){
        String url= HttpUrl.ADD_FRIEND;
        OkHttpUtils.post().url(url).addHeader("Cookie",SaveInforUtils.Cookies(context)).addParams("mobile",mobile)
                .build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                return new Gson().fromJson(string, AddFriendEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Any request failure shows the same fixed network-error text, whatever the
                // exception was.
                addFrendView.showErrHint("网络异常");
            }

            @Override
            public void onResponse(Object response, int id) {
                AddFriendEntity addFriendEntity=(AddFriendEntity)response;
                // Success and failure both surface the server's msg. Only the presentation
                // differs: a dialog versus an error hint.
                if (addFriendEntity.getCode()==0){
                    //添加好友成功
                    addFrendView.showDialog(addFriendEntity.getMsg());
                }else {
                    //添加好友失败
                    addFrendView.showErrHint(addFriendEntity.getMsg());
                }
            }
        });
    }
}
