/*
 * Sends three POST requests for a friend-profile screen, each with a cookie header, and routes
 * every reply to the IFriendDataView it was built with. Each method builds a RequestCall and hands
 * it to OkHttpWork with the entity class to parse into. It then reacts in an OKHttpCallback: a
 * success calls the matching view method, and a failure passes the error message to showErrHint.
 * The presenter keeps no state beyond the view and the context, which supplies the cookie header
 * and the request worker.
 */
package com.welrarex.activity.home.friends_data.presenter;

import android.content.Context;

import com.welrarex.activity.home.friends_data.view.IFriendDataView;
import com.welrarex.http.home.OKHttpCallback;
import com.welrarex.http.home.OkHttpWork;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.bean.ErrEntity;
import com.welrarex.model.home.AddFriendEntity;
import com.welrarex.model.home.FriendsDetailedEntity;
import com.welrarex.model.home.SearchFriendEntity;
import com.welrarex.utils.SaveInforUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;

public class FriendsDataPresenter {
    IFriendDataView friendDataView;
    Context context;

    public FriendsDataPresenter(Context context,IFriendDataView friendDataView) {
        this.context = context;
        this.friendDataView = friendDataView;
    }

    /**
     * 通过手机号码查询用户信息
     *
     * @param mobile
     */
    public void getMobileInfo(String mobile) {
        // The lookup key is sent as the "mobile" form field, and the cookie comes from
        // SaveInforUtils for the same context, so the request carries the stored session.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        RequestCall call = OkHttpUtils
                .post()
                .url(HttpUrl.SEARCH_USER)
                .addHeader("Cookie", SaveInforUtils.Cookies(context))
                .params(params)
                .build();
        new OkHttpWork(context, SearchFriendEntity.class, call).getResult(new OKHttpCallback() {
            @Override
            public void result(Object entity) {
                // The cast matches the class passed to OkHttpWork above, and the whole entity, not
                // only its data, goes to onFriendBean.
                SearchFriendEntity entity_s = (SearchFriendEntity) entity;
                friendDataView.onFriendBean(entity_s);
            }

            @Override
            public void noResult(ErrEntity entity) {
                friendDataView.showErrHint(entity.getMsg());
            }
        });
    }


    /**
     * 获取好友资料
     *
     * @param uid
     */
    public void getFriendInfo(String uid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        // A fixed "type" value of "1" is sent with every profile request, and no caller can change
        // it.
        params.put("type", "1");
        //详情
        RequestCall call = OkHttpUtils
                .post()
                .url(HttpUrl.GET_MEMBER_INFO)
                .addHeader("Cookie", SaveInforUtils.Cookies(context))
                .params(params)
                .build();
        new OkHttpWork(context, FriendsDetailedEntity.class, call).getResult(new OKHttpCallback() {
            @Override
            public void result(Object entity) {
                FriendsDetailedEntity entity_s = (FriendsDetailedEntity) entity;
                // Only the inner data bean reaches the view, through setViewData.
                friendDataView.setViewData(entity_s.getData());
            }

            @Override
            public void noResult(ErrEntity entity) {
                friendDataView.showErrHint(entity.getMsg());
            }

        });
    }


    /**
     * 请求添加好友
     *
     * @param uid
     */
    public void addFrinds(String uid) {
        RequestCall call = OkHttpUtils
                .post()
                .url(HttpUrl.ADD_FRIEND)
                .addHeader("Cookie", SaveInforUtils.Cookies(context))
                .addParams("uid", uid)
                .build();
        new OkHttpWork(context, AddFriendEntity.class, call).getResult(new OKHttpCallback() {
            @Override
            public void result(Object entity) {
                // The reply body is not read, and any success only shows the confirmation dialog.
                friendDataView.showDialog();
            }

            @Override
            public void noResult(ErrEntity entity) {
                friendDataView.showErrHint(entity.getMsg());
            }
        });
    }
}
