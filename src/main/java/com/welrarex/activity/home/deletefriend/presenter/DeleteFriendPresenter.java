/*
 * Deletes a friend on the server and, once the server accepts, removes the chat with that user on
 * the client. startDeleteFriend posts to the delete endpoint with the saved cookie. The response
 * body is parsed into a DeleteFriendEntity in parseNetworkResponse and passed on to onResponse. A
 * code of 0 tells the view, sends a command message to the former friend, removes the local
 * conversation and broadcasts a refresh. Any other code, or a transport error, goes to
 * deleteFriendFailed.
 */
package com.welrarex.activity.home.deletefriend.presenter;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welrarex.activity.home.deletefriend.view.DeleteFriendView;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.home.DeleteFriendEntity;
import com.welrarex.utils.SaveInforUtils;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class DeleteFriendPresenter {
    private Context context;
    private DeleteFriendView view;

    public DeleteFriendPresenter(Context context, DeleteFriendView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * uid goes into the path, so uid 42 gives DELETE_FRIEND + "/uid/42". It is final because the
     * callback reuses it to build the chat id.
     */
    public void startDeleteFriend(final String uid) {
        OkHttpUtils.post()
                .url(HttpUrl.DELETE_FRIEND + "/uid/" + uid)
                .addHeader("Cookie", SaveInforUtils.Cookies(context))
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        String s = response.body().string();
                        return new Gson().fromJson(s, DeleteFriendEntity.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.deleteFriendFailed(e);
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        DeleteFriendEntity entity = (DeleteFriendEntity) response;

                        if (entity.getCode() == 0) {
                            view.deleteFriendSuccess(entity);
                            //发送透传消息
                            //发送给谁
                            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
                            EMCmdMessageBody cmdBody = new EMCmdMessageBody("deleteChatEM");
                            message.setTo(HttpUrl.HEAD_HXUID + uid);
                            message.addBody(cmdBody);
                            EMClient.getInstance().chatManager().sendMessage(message);
                            // The second argument also deletes the stored messages, not just the
                            // conversation entry.
                            EMClient.getInstance().chatManager().deleteConversation(HttpUrl.HEAD_HXUID + uid, true);

                            //通知刷新
                            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("168"));

                        } else {
                            // Failure reaches the view either as the Exception from onError or as
                            // the entity itself, which is why the view takes Object.
                            view.deleteFriendFailed(entity);
                        }
                    }
                });
    }

}
