package com.welrarex.activity.comminty.groupfile;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.community.GroupInfoTypeModel;
import com.welrarex.single.UserInfoApi;
import com.welrarex.utils.LogUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 门店群列表
 */

class GroupFilePresenter implements GroupFileConstract.Presenter {


    private GroupFileConstract.View view;
    private UserInfoApi userInfoApi;
    /**
     * Counts successful responses for the current batch of gids. It resets to zero when the count
     * reaches the number of ids.
     */
    private int index;

    GroupFilePresenter(GroupFileConstract.View view) {
        this.view = view;
        this.view.setPresenter(this);
        userInfoApi = new UserInfoApi();
    }


    @Override
    public void queryGroupType(List<String> gids) {
        List<String> stringList = gids;
        // One request is sent per gid, and all are issued at once. Responses can arrive in any
        // order, so the view sorts the rows afterwards.
        for (int i = 0; i < gids.size(); i++) {
            userInfoApi.easemobInfoType(stringList.get(i), 2).subscribe(new ExceptionObserver<GroupInfoTypeModel>() {
                @Override
                protected void onError(ApiException e) {
                    view.showErrorMessage(e.getDisplayMessage());
                }

                @Override
                public void onNext(final GroupInfoTypeModel groupInfoTypeModel) {
                    view.showGroupInfoTypeModel(groupInfoTypeModel);
                    index++;
                    LogUtils.d(stringList.size() + "----------------------------------------记录次数：" + index);
                    // When the number of delivered results equals the number of gids, the view is
                    // told to sort and show the list, and the counter resets for the next call.
                    // For example, with 3 gids the refresh follows the third onNext.
                    if (stringList.size() == index) {
                        LogUtils.d("个人信息查询完毕:" + stringList.size());
                        view.showAdapterNotifyDataSetChanged();
                        index = 0;
                    }
                }

                @Override
                public void onCompleted() {

                }
            });
        }
    }

    @Override
    public boolean notDisturb(Context applicationContext, String hxGid) {
        String toChatId = hxGid;
        // Mute flags live in the "dontDisturb" preferences, keyed by chat id. A missing key means
        // the chat is not muted.
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("dontDisturb", Context.MODE_PRIVATE);
        boolean disturb = sharedPreferences.getBoolean(toChatId, false);
        Log.i("tags", "消息免打扰" + "  toChatId:" + toChatId + "  disturb:" + disturb);
        return disturb;
    }


    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        Observable.just(messages)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<EMMessage>>() {
                    @Override
                    public void call(List<EMMessage> messages) {
                        // Only the first message of the batch is handled. Group chats are looked
                        // up by recipient (the group id); other chats are looked up by sender.
                        EMMessage msg = messages.get(0);
                        EMConversation conversation = null;
                        if (msg.getChatType() == EMMessage.ChatType.GroupChat) {
                            conversation = EMClient.getInstance().chatManager().getConversation(msg.getTo());
                        } else {
                            conversation = EMClient.getInstance().chatManager().getConversation(msg.getFrom());
                        }
                        if (conversation == null) return;
                        List<EMMessage> allMessages = conversation.getAllMessages();
                        try {
                            for (int i = 0; i < allMessages.size(); i++) {
                                // The command message names its target message in the MSG_ID
                                // attribute. The matching stored message gets the command body as
                                // cmd_flags, is saved, and is marked read. A HyphenateException
                                // ends the loop, but the list is still refreshed.
                                if (allMessages.get(i).getMsgId().equals(msg.getStringAttribute("MSG_ID"))) {
                                    allMessages.get(i).setAttribute("cmd_flags", msg.getBody().toString());
                                    conversation.updateMessage(allMessages.get(i));
                                    conversation.markMessageAsRead(allMessages.get(i).getMsgId());
                                }
                            }
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                        view.showAdapterNotifyDataSetChanged();
                    }
                });

    }

    @Override
    public void onMessageReceived(final Context context, List<EMMessage> messages) {
        Observable.just(messages)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<EMMessage>>() {
                    @Override
                    public void call(List<EMMessage> messages) {
                        // Only the last message of the batch drives the notification, so at most
                        // one notification is raised per batch.
                        final EMMessage message = messages.get(messages.size() - 1);

                        String toChatUsername = "";

                        if (EMMessage.ChatType.GroupChat == message.getChatType()) {
                            toChatUsername = message.getTo();
                        } else {
                            toChatUsername = message.getFrom();
                        }
                        //消息免打扰时不发通知
                        if (!notDisturb(context, toChatUsername)) {
                            // An id that starts with HEAD_HXUID + "_" loses that prefix, as in
                            // the conversation lookups.
                            String username = toChatUsername.startsWith(HttpUrl.HEAD_HXUID + "_") ? toChatUsername.replace(HttpUrl.HEAD_HXUID + "_", "") : toChatUsername;
                            EaseUI.getInstance().getNotifier().onNewMsg(message, username);
                        }
                        view.showAdapterNotifyDataSetChanged();
                    }
                });

    }

    @Override
    public void listsort(List<GroupInfoTypeModel> messages) {
        // A null or empty list is left unchanged.
        if (messages == null || messages.size() == 0) {
            return;
        }
        // Sorts by ascending numeric gid, so "12" comes before "100", unlike string order. If
        // either gid fails to parse, the pair compares as equal.
        Collections.sort(messages, (o1, o2) -> {
            try {
                return Long.compare(Long.parseLong(o1.getGroupinof().getGid()),Long.parseLong(o2.getGroupinof().getGid()));
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        });
    }

    /**
     * Stamps each group with its last message time, or 0 when there is no conversation or no
     * messages. Groups with unread messages are inserted at the front, so they end up in reverse
     * of input order; the rest are appended. The models in the input list are changed, but the
     * input list's order is not.
     */
    @Override
    public List<GroupInfoTypeModel> listSortUnreadCount(List<GroupInfoTypeModel> conversationList) {
        List<GroupInfoTypeModel> list = new ArrayList<GroupInfoTypeModel>();
        for (int i = 0; i < conversationList.size(); i++) {
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationList.get(i).getGroupinof().getGid());
            if (conversation != null) {
                if (conversation.getAllMsgCount() != 0) {
                    conversationList.get(i).getGroupinof().setMsgtime(conversation.getLastMessage().getMsgTime());
                } else {
                    conversationList.get(i).getGroupinof().setMsgtime(0L);
                }
                if (conversation.getUnreadMsgCount() != 0) {
                    list.add(0, conversationList.get(i));
                } else {
                    list.add(list.size(), conversationList.get(i));
                }
            } else {
                conversationList.get(i).getGroupinof().setMsgtime(0L);
                list.add(list.size(), conversationList.get(i));
            }
        }
        sortConversationByLastChatTime(list);
        return list;
    }

    /**
     * 根据最后一条消息的时间排序
     */
    private void sortConversationByLastChatTime(List<GroupInfoTypeModel> conversationList) {
        Collections.sort(conversationList, (con1, con2) -> {
            if (con1.getGroupinof().getMsgtime() < con2.getGroupinof().getMsgtime()) {
                return 0;
            } else {
                return -1;
            }
        });


    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void start() {

    }


}
