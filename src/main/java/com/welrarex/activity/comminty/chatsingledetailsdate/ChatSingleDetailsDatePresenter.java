/*
 * Serves the chat detail screen from three sources: a profile request through UserInfoApi, the
 * Hyphenate chat client for clearing a conversation's messages, and a private SharedPreferences
 * file named dontDisturb for the per-chat flag. Only the profile request is tracked in
 * subscriptions. The other calls report back to the view, if at all, before returning.
 */
package com.welrarex.activity.comminty.chatsingledetailsdate;

import android.content.Context;
import android.content.SharedPreferences;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.community.GroupInfoTypeModel;
import com.welrarex.single.UserInfoApi;
import com.welrarex.utils.rx.RxBus;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import rx.Subscription;

public class ChatSingleDetailsDatePresenter extends AbstractBasePresenter implements ChatSingleDetailsDateConstract.Presenter {
    private ChatSingleDetailsDateConstract.View view;
    private UserInfoApi userInfoApi;

    public ChatSingleDetailsDatePresenter(ChatSingleDetailsDateConstract.View view) {
        this.view = view;
        this.view.setPresenter(this);
        // Each presenter builds its own UserInfoApi; nothing else in this code shares it.
        this.userInfoApi = new UserInfoApi();
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
        subscriptions.clear();
    }

    @Override
    public void queryUserInfo(String chat_id) {
        // The chat id is sent with type code 1, and the whole reply model is handed to the view.
        Subscription subscription = userInfoApi.easemobInfoType(chat_id, 1).subscribe(new ExceptionObserver<GroupInfoTypeModel>() {
            @Override
            protected void onError(ApiException ex) {
                view.showErrorMessage(ex.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(GroupInfoTypeModel groupInfoTypeModel) {
                view.showGroupInfo(groupInfoTypeModel);
            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void clearAllMessages(String chat_id) {
        EMConversation conversation = EMClient.getInstance().chatManager()
                .getConversation(HttpUrl.HEAD_HXUID + chat_id, EaseCommonUtils.getConversationType(1), true);
        conversation.clearAllMessages();
        // Posts a plain string event so other RxBus subscribers can react to the cleared history.
        RxBus.get().post("clear_all_message");
        view.showErrorMessage("聊天记录清除成功");
    }

    @Override
    public void queryGroupChatMessageDisturb(Context context, String chat_id, boolean isCheck) {
        SharedPreferences preferences = context.getSharedPreferences("dontDisturb", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a later queryDisturb sees the new value immediately.
        editor.putBoolean(HttpUrl.HEAD_HXUID + chat_id, isCheck).apply();
    }

    @Override
    public void queryDisturb(Context context, String chat_id) {
        SharedPreferences preferences = context.getSharedPreferences("dontDisturb", Context.MODE_PRIVATE);
        // A chat that was never toggled has no entry and reads as false, which leaves the checkbox
        // unchecked.
        boolean isDisturb = preferences.getBoolean(HttpUrl.HEAD_HXUID + chat_id, false);
        view.showDisturbCheck(isDisturb);
    }
}
