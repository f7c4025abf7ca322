/*
 * Backs a group-chat details screen: it fetches group data for the view, keeps per-group mute and
 * a single pinned group in local preferences, leaves or dissolves a group, and clears its chat
 * history. Results go back through GroupDataView callbacks, not return values. Leaving takes two
 * steps. outEMGroup first acts on the chat SDK on a worker thread. Only if that succeeds does it
 * call outGroup on the UI thread to tell the app server, and the server's reply decides the
 * argument passed to hideProgressBar.
 */
package com.welrarex.activity.home.group_data.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.welrarex.activity.home.group_data.view.GroupDataView;
import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.community.GroupChatModel;
import com.welrarex.model.home.BuidGroupEntity;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.rx.RxBus;
import com.welrarex.view.PublicDialog;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class GroupDataPresenter {
    private Activity mActivity;
    private Context context;
    private GroupDataView dataView;

    public GroupDataPresenter(Activity mActivity, Context context, GroupDataView dataView) {
        this.mActivity = mActivity;
        this.context = context;
        this.dataView = dataView;
    }

    //获取群组信息
    public void getGroupData(String group_id) {
        // Only onNext reaches the view; completion and errors are ignored, so a failed fetch
        // leaves the view unchanged.
        RetrofitManager.getInstance().getCommunityService()
                .queryRelationGroupinfo(group_id)
                .compose(TransformUtils.<GroupChatModel>defaultSchedulers())
                .subscribe(new ExceptionObserver<GroupChatModel>() {
                    @Override
                    public void onNext(GroupChatModel bean) {
                        dataView.setViewData(bean);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void onError(ApiException ex) {

                    }
                });
    }

    //设为免打扰
    public void dontDisturb(String group_id, boolean isChecked) {
        // Each group id is its own boolean key in the "dontDisturb" file, so muting one group
        // leaves the others as they are.
        context.getSharedPreferences("dontDisturb", Context.MODE_PRIVATE).edit()
                .putBoolean(group_id, isChecked).apply();
    }

    //获取当前聊天对象设置免打扰的状态
    public void getDisturb(String chat_id) {
        // An id that was never saved reads as false, meaning not muted.
        boolean dead = context.getSharedPreferences("dontDisturb", Context.MODE_PRIVATE).getBoolean(chat_id, false);
        dataView.setDisturbCheck(dead);
    }

    //设为置顶--用的sharepreference存储
    public void setTop(String group_id, boolean isChecked) {
        // Only one id is kept under "topGroup": pinning B after A replaces A, and unpinning writes
        // "default" instead of removing the key.
        if (isChecked)
            context.getSharedPreferences("topGroup", Context.MODE_PRIVATE).edit()
                    .putString("topGroup", group_id).apply();
        else
            context.getSharedPreferences("topGroup", Context.MODE_PRIVATE).edit()
                    .putString("topGroup", "default").apply();
    }

    public void getTop(String chat_id) {
        String top_id = context.getSharedPreferences("topGroup", Context.MODE_PRIVATE).getString("topGroup", "");
        // A chat shows as pinned only when its id equals the single saved id; after unpinning, it
        // is compared with the stored "default".
        boolean equals = top_id.equals(chat_id);
        dataView.setTopCheck(equals);
    }

    //退出群聊
    private void outGroup(boolean is_creator, String group_id) {
        String url=null;
        // Creators dissolve the group and other members leave it; both requests send the same
        // parameter and parse the same response type.
        if (is_creator) {
            url = HttpUrl.DISMISS_GROUP;
        } else {
            url = HttpUrl.OUT_GROUP;
        }
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("Cookie", SaveInforUtils.Cookies(context))
                .addParams("group_id", group_id)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        String result = response.body().string();
                        return new Gson().fromJson(result, BuidGroupEntity.class);
                    }

                    @Override
                    public void onResponse(Object o, int id) {
                        BuidGroupEntity buidGroupEntity = (BuidGroupEntity) o;
                        // Code 0 means success: the saved group id is cleared and true is passed
                        // to the view. Any other code, or a network error, passes false.
                        if (buidGroupEntity.getCode() == 0) {
                            SaveInforUtils.setGroupId(context, "");
                            dataView.hideProgressBar(true);
                        } else {
                            dataView.hideProgressBar(false);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dataView.hideProgressBar(false);
                    }
                });
    }

    //环信中退出群聊的方法
    public void outEMGroup(final boolean is_creator, final String group_id) {
        // The SDK calls run off the UI thread, and every view update is posted back with
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (is_creator) {//解散本群
                        EMClient.getInstance().groupManager().destroyGroup(group_id);
                    } else {//退群
                        EMClient.getInstance().groupManager().leaveGroup(group_id);
                    }
                    // The app server is told only after the chat SDK call returns without
                    // HyphenateException. On an exception no server request is sent and the view
                    // gets false.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                           outGroup(is_creator,group_id);
                        }
                    });
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dataView.hideProgressBar(false);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Appends one add entry to the end of members, plus a delete entry for creators, and returns
     * that same list, so the caller's list changes too. The uids set here tell these entries apart
     * from real members. For a creator with 3 members, the list ends with 5 entries.
     */
    public ArrayList<GroupChatModel.ListBean> addOperateItem(boolean is_creator, ArrayList<GroupChatModel.ListBean> members) {
        //添加成员圆圈
        GroupChatModel.ListBean addBean = new GroupChatModel.ListBean();
        addBean.setUid("-1111");
        addBean.setNickname("");
        members.add(addBean);
        if (is_creator) {//添加删除按钮
            GroupChatModel.ListBean deleteBean = new GroupChatModel.ListBean();
            deleteBean.setUid("-1112");
            deleteBean.setNickname("");
            members.add(deleteBean);
        }
        return members;
    }

    //清空聊天记录
    public void clearChatHistory(View parent, final String group_id) {
        final PublicDialog mDialog = new PublicDialog(context);
        mDialog.setDialogView("是否要清空聊天记录", -1);
        mDialog.setButtonRed("清空", new View.OnClickListener() {
            // Local messages are cleared first, then the "clear_all_message" event tells
            // subscribers to empty their displayed list, and only then does the dialog close.
            @Override
            public void onClick(View view) {
                //清空聊天数据
                EMConversation conversation = EMClient.getInstance().chatManager().getConversation(group_id,
                        EaseCommonUtils.getConversationType(1), true);
                conversation.clearAllMessages();//清空所有消息
                RxBus.get().post("clear_all_message");//清空界面数据
                mDialog.dismiss();
            }
        });
        mDialog.setButtonBlue("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        mDialog.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
