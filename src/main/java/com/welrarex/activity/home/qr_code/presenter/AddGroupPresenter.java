/*
 * Joins groups on two systems, the chat SDK's group manager and the app server's member list, and
 * also loads a group's audit info and submits audit decisions. addEMGroup joins through the SDK on
 * a worker thread, then posts addGroupMember on the UI thread. Both success paths end in the
 * view's onAddGroup. The Rx-based calls go through GroupChatDetailsPresenterSingleApi, send an
 * ApiException's display text to onError, and do nothing in onCompleted.
 */
package com.welrarex.activity.home.qr_code.presenter;

import android.app.Activity;
import android.content.Context;

import com.welrarex.activity.home.qr_code.view.IAddGroupView;
import com.welrarex.http.home.OKHttpCallback;
import com.welrarex.http.home.OkHttpWork;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.bean.ErrEntity;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.AuditInfo;
import com.welrarex.model.home.AddModle;
import com.welrarex.single.GroupChatDetailsPresenterSingleApi;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

public class AddGroupPresenter {

    private Context mContext;
    private IAddGroupView mGroupView;

    /**
     * Shared by the three Rx-based calls; each call subscribes to a new request.
     */
    private GroupChatDetailsPresenterSingleApi groupChatDetailsPresenterSingleApi;
    /**
     * Needed to run view callbacks back on the UI thread from addEMGroup's worker thread.
     */
    private Activity mActivity;

    public AddGroupPresenter(Activity activity, Context mContext, IAddGroupView mGroupView) {
        this.mContext = mContext;
        this.mGroupView = mGroupView;
        this.mActivity = activity;
        groupChatDetailsPresenterSingleApi = new GroupChatDetailsPresenterSingleApi();
    }

    /**
     * The API receives the arguments in the order uid, emgroup_id, group_id, not in this method's
     * parameter order.
     */
    public void addMenberGroupIM(String emgroup_id, String uid, String group_id) {
        groupChatDetailsPresenterSingleApi.apiEasemobMemberAdd(uid, emgroup_id, group_id).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException e) {
                mGroupView.onError(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(Object o) {
                mGroupView.onAddGroup();

            }
        });
    }

    /**
     * 获取群的参数
     *
     * @param id
     */
    public void getGroupData(String id) {
        // Emits the group's audit info, which the view shows through showAudioInfo.
        groupChatDetailsPresenterSingleApi.getAuditInfo(id).subscribe(new ExceptionObserver<AuditInfo>() {
            @Override
            protected void onError(ApiException e) {
                mGroupView.onError(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(AuditInfo auditInfo) {
                mGroupView.showAudioInfo(auditInfo);
            }
        });
    }

    /**
     * 进群拉事
     */
    public void enterGroup(String user_id, String group_id, int result) {
        // The result value is passed to the API unchanged, and a success carries no data to the
        // view.
        groupChatDetailsPresenterSingleApi.getAuditAudit(user_id, group_id, result).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException e) {
                mGroupView.onError(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(Object o) {
                mGroupView.showAudioAudioResult();
            }
        });
    }

    /**
     * Posts the group and user ids with the session cookie; any reply that parses as AddModle
     * counts as success, and its content is not read.
     */
    public void addGroupMember(String group_id, String uid) {
        RequestCall build = OkHttpUtils.post().url(HttpUrl.ADD_MEMBER)
                .addHeader("Cookie", SaveInforUtils.Cookies(mContext))
                .addParams("group_id", group_id)
                .addParams("uid", uid)
                .build();

        new OkHttpWork(mContext, AddModle.class, build).getResult(new OKHttpCallback() {
            @Override
            public void result(Object obj) {
                ToastUtil.showShort(mContext,"加群成功");
                mGroupView.onAddGroup();
            }

            @Override
            public void noResult(ErrEntity errEntity) {
                mGroupView.onError(errEntity.getMsg());
            }
        });
    }

    public void addEMGroup(final String groupId, final String uid) {
        // joinGroup blocks until the SDK answers, so it runs on its own thread, and every view
        // callback is posted back with runOnUiThread.
        new Thread(new Runnable() {
            public void run() {
                try {
                    EMClient.getInstance().groupManager().joinGroup(groupId);//需异步处理
                    mActivity.runOnUiThread(new Runnable() {
                        public void run() {
                            // The server is told about the member only after the SDK join
                            // succeeds, so a failed SDK join leaves the server list untouched.
                            addGroupMember(groupId,uid);
                        }
                    });
                } catch (final HyphenateException e) {
                    e.printStackTrace();
                    mActivity.runOnUiThread(new Runnable() {
                        public void run() {
                            // An "already joined" error counts as success and skips the server
                            // call; any other SDK error reports the group as not public.
                            if (e.getMessage().equals("UserPerson already joined the group")){
                                mGroupView.onAddGroup();
                            }else {
                                mGroupView.onError("该群非公开群，不能加入");
                            }

                        }
                    });
                }
            }
        }).start();
    }
}
