/*
 * Loads the address-book lists, the new-request count and contact cards, and deletes friends. Each
 * action is an HTTP request that carries the stored cookie, and the results go to the
 * IFragmentView callbacks. getAddressBook and getCard go through OkHttpWork, which yields either a
 * typed entity or an ErrEntity, while getNewFriend and deleteFriend parse the raw response
 * themselves. A successful index-3 load chains into getNewFriend, so the view gets onResult before
 * onNewNum. Deleting a friend touches both the server, which knows the bare uid, and the Hyphenate
 * chat client, which knows the same user as HttpUrl.HEAD_HXUID followed by the uid.
 */
package com.welrarex.activity.home.address_book.presenter;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welrarex.activity.home.address_book.view.IFragmentView;
import com.welrarex.http.home.OKHttpCallback;
import com.welrarex.http.home.OkHttpWork;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.bean.ErrEntity;
import com.welrarex.model.home.CardEtity;
import com.welrarex.model.home.DeleteFriendEntity;
import com.welrarex.model.home.FriendListEtity;
import com.welrarex.utils.SaveInforUtils;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class AddressBookPresenter {
    private Context mContext;
    private IFragmentView mView;

    public AddressBookPresenter(Context context, IFragmentView view) {
        this.mContext = context;
        this.mView = view;
    }

    /*
    1:我的关注
    2：我的粉丝
    3:所有好友
     */
    public void getAddressBook(final int index) {
        // Indexes 1 and 2 post to the same GET_FANS endpoint and differ only in is_ck ("1" or
        // "0"), and index 3 is a GET on FRIENDS_LIST; any other index leaves requestCall null, and
        // it is still handed to OkHttpWork.
        RequestCall requestCall = null;
        switch (index) {
            case 1:
                requestCall = OkHttpUtils.post().url(HttpUrl.GET_FANS).addHeader("Cookie", SaveInforUtils.Cookies(mContext))
                        .addParams("is_ck", "1").build();
                break;
            case 2:
                requestCall = OkHttpUtils.post().url(HttpUrl.GET_FANS).addHeader("Cookie", SaveInforUtils.Cookies(mContext))
                        .addParams("is_ck", "0").build();
                break;
            case 3:
                requestCall = OkHttpUtils.get().url(HttpUrl.FRIENDS_LIST).addHeader("Cookie", SaveInforUtils.Cookies(mContext))
                        .build();
                break;
        }
        new OkHttpWork(mContext, FriendListEtity.class, requestCall).getResult(new OKHttpCallback() {
            @Override
            public void result(Object result) {
                FriendListEtity friendListEtity = (FriendListEtity) result;
                mView.onResult(friendListEtity.getData());
                // Only index 3 fetches the new-request count, and only after its list succeeded,
                // so a failed list never triggers getNewFriend.
                if (index == 3) {
                    getNewFriend();
                }
            }

            @Override
            public void noResult(ErrEntity errEntity) {
                mView.onErrors(errEntity.getMsg());
            }
        });
    }

    /*
    新的朋友；
     */
    public void getNewFriend() {
        OkHttpUtils.get().url(HttpUrl.REQUEST_NUM).addHeader("Cookie", SaveInforUtils.Cookies(mContext))
                .build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int i) throws Exception {
                Gson gson = new Gson();
                String result = response.body().string();
                JSONObject jsonObject = new JSONObject(result);
                // The result is either a boxed int taken from "data" when code is 0 or an
                // ErrEntity, so onResponse has to tell them apart by type; for example,
                // {"code":0,"data":3} ends as onNewNum(3).
                int code = jsonObject.getInt("code");
                if (code == 0) {
                    return jsonObject.getInt("data");
                } else {
                    return gson.fromJson(result, ErrEntity.class);
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(Object response, int i) {
                // An ErrEntity reply is dropped, so the count already shown on the view stays as
                // it was.
                if (!(response instanceof ErrEntity)) {
                    int data = (int) response;
                    mView.onNewNum(data);
                }


            }
        });
    }

    /*
   查看名片
    */
    public void getCard(String cardCode, final boolean isCard) {
        RequestCall requestCall = OkHttpUtils.post().url(HttpUrl.GET_CARD_INFOMATION).addHeader("Cookie", SaveInforUtils.Cookies(mContext))
                .addParams("cardcode", cardCode).build();
        new OkHttpWork(mContext, CardEtity.class, requestCall).getResult(new OKHttpCallback() {
            @Override
            public void result(Object result) {
                CardEtity cardEtity = (CardEtity) result;
                // isCard is not read here and is only passed through with the entity to showCard.
                mView.showCard(cardEtity, isCard);
            }

            @Override
            public void noResult(ErrEntity errEntity) {

            }
        });
    }

    /*
      删除好友
      */
    public void deleteFriend(final String uid) {
        // The uid goes into the path, not the body: for uid 42 the URL is DELETE_FRIEND followed
        // by "/uid/42".
        OkHttpUtils.post().url(HttpUrl.DELETE_FRIEND + "/" + "uid" + "/" + uid).addHeader("Cookie", SaveInforUtils.Cookies(mContext))
                .build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int i) throws Exception {
                Gson gson = new Gson();
                String result = response.body().string();
                return gson.fromJson(result, DeleteFriendEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                mView.onErrors(e.getMessage());
            }

            @Override
            public void onResponse(Object response, int i) {
                DeleteFriendEntity entity = (DeleteFriendEntity) response;
                // The server must accept the deletion first; only then are the view, the peer and
                // the local chat touched, so a refused delete leaves the conversation in place.
                if (entity.getCode() == 0) {
                    mView.onDelete();
                    //创建一条cmd消息
                    EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
                    String action = "deleteChatEM";
                    EMCmdMessageBody cmdBody = new EMCmdMessageBody(action);
                    // The CMD message carrying the action "deleteChatEM" is addressed to the
                    // removed friend's Hyphenate ID, the prefixed uid, and the send is not
                    // awaited.
                    cmdMsg.setTo(HttpUrl.HEAD_HXUID + uid);//uid  toUid
                    cmdMsg.addBody(cmdBody);
                    //发送消息
                    EMClient.getInstance().chatManager().sendMessage(cmdMsg);
                    // This uses the same prefixed ID as the CMD target, and the true argument asks
                    // the SDK to remove the conversation's stored messages as well.
                    EMClient.getInstance().chatManager().deleteConversation(HttpUrl.HEAD_HXUID + uid, true);
                    // Through LocalBroadcastManager the "168" intent reaches only receivers
                    // registered inside this app.
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("168"));
                } else {
                    mView.onErrors(entity.getMsg());
                }
            }
        });
    }

}
