/*
 * Dismisses a chat group or removes chosen members from it, first through the Hyphenate chat SDK
 * and then by reporting the change to the app's server. Each SDK call runs on a new Thread, and
 * its result is posted back with runOnUiThread before the HTTP request starts or the view is told.
 * The server is contacted only after the SDK step succeeds. Each HTTP call sends the stored
 * cookie, parses the body into BuidGroupEntity and treats code 0 as success. Outcomes reach the
 * screen through the RemoveView callbacks.
 */
package com.welrarex.activity.home.remove_member.presenter;

import android.app.Activity;
import android.content.Context;

import com.welrarex.activity.home.remove_member.view.RemoveView;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.community.GroupChatModel;
import com.welrarex.model.home.BuidGroupEntity;
import com.welrarex.utils.GsonUtils;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.SaveInforUtils;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class RemoveMemberPresenter {
    Context context;
    RemoveView removeView;

    /**
     * context is used for cookies and the stored group id, and removeItem also casts it to
     * Activity to finish it, so it must be an Activity for member removal.
     */
    public RemoveMemberPresenter(RemoveView removeView, Context context) {
        this.removeView = removeView;
        this.context = context;
    }

    /**
     * Destroys the group in the chat SDK first; only if that succeeds is the server told through
     * outGroup, and a HyphenateException skips the server and reports onError.
     */
    public void removerGroup(final String groupId, final Activity mActivity) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    EMClient.getInstance().groupManager().destroyGroup(groupId);
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            outGroup(groupId);
                        }
                    });
                } catch (HyphenateException e) {
                    e.printStackTrace();

                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            removeView.onError();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Public, so it can also be called on its own; it reports the dismissal of groupId to the
     * server.
     */
    public void outGroup(String groupId) {
        OkHttpUtils
                .post()
                .url(HttpUrl.DISMISS_GROUP)
                .addHeader("Cookie", SaveInforUtils.Cookies(context))
                .addParams("group_id", groupId)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        Gson gson = new Gson();
                        return gson.fromJson(string, BuidGroupEntity.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        removeView.onError();
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        //重置组ID为空
                        BuidGroupEntity BuidGroupEntity = (BuidGroupEntity) response;
                        // Code 0 means success; any other code, like a transport failure, ends in
                        // onError.
                        if (BuidGroupEntity.getCode() == 0)
                        {
                            // The saved group id is cleared before onResout so that the screen
                            // sees no group when it reacts.
                            SaveInforUtils.setGroupId(context,"");
                            removeView.onResout();
                        } else {
                            removeView.onError();
                        }

                    }
                });
    }

    /**
     * Called only from removeEMGroup after every SDK removal has succeeded. It sends all removed
     * uids in one request.
     */
    private void removeMember(String groupId, List<GroupChatModel.ListBean> list, ArrayList memberList) {


        HashMap<String, String> map = new HashMap<>();
        map.put("group_id", groupId);
        // All uids travel as one comma-separated value.
        map.put("uid", getRemoveId(list));
        LogUtils.e(GsonUtils.toJson(map));

        OkHttpUtils.post()
                .url(HttpUrl.DELETE_MEMBER)
                .addHeader("Cookie", SaveInforUtils.Cookies(context))
                .params(map)
                .build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                LogUtils.d(GsonUtils.toJson(response));
                String string = response.body().string();
                Gson gson = new Gson();
                return gson.fromJson(string, BuidGroupEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                removeView.onError();
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtils.e(GsonUtils.toJson(response));
                BuidGroupEntity buidGroupEntity = (BuidGroupEntity) response;
                // On code 0 the local list is pruned (which also finishes the activity) before the
                // progress bar is hidden.
                if (buidGroupEntity.getCode() == 0) {
                    //去更新adapter的数据
                    removeItem(list, memberList);
                    removeView.hideProgressBar();

                } else {
                    removeView.onError();

                }
            }
        });

    }

    /**
     * Joins the uids without a leading comma: uids 12, 34 and 56 give "12,34,56", and an empty
     * list gives "".
     */
    String getRemoveId(List<GroupChatModel.ListBean> list) {
        String remove_id = "";
        for (int i = 0; i < list.size(); i++) {
            if (i == 0)
                remove_id += list.get(i).getUid();
            else
                remove_id += "," + list.get(i).getUid();
        }
        return remove_id;
    }

    void removeItem(List<GroupChatModel.ListBean> list, ArrayList memberList) {

        // Each element of list must be present in memberList, matched by equals through indexOf,
        // or remove is given -1. After pruning, the hosting activity is closed.
        for (int i = 0; i < list.size(); i++) {
            int index = memberList.indexOf(list.get(i));
            memberList.remove(index);
        }
        ((Activity) context).finish();

    }

    /**
     * 批量踢人
     */
    public void removeEMGroup(final Activity mActivity, final String groupId, final List<GroupChatModel.ListBean> list, final ArrayList memberList) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the group is not cached locally, it is loaded from the server first so
                    // that the removals below can find it.
                    if (EMClient.getInstance().groupManager().getGroup(groupId) == null) {
                        EMClient.getInstance().groupManager().getGroupFromServer(groupId);
                    }
                    for (int i = 0; i < list.size(); i++) {
                        // Chat accounts are the app uid with the HEAD_HXUID prefix.
                        String member = HttpUrl.HEAD_HXUID + list.get(i).getUid();
                        EMClient.getInstance().groupManager().removeUserFromGroup(groupId, member);
                        // The server request is posted only after the last removal; an empty list
                        // never reaches it, so no callback fires at all.
                        if (i == (list.size() - 1)) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    removeMember(groupId, list, memberList);
                                }
                            });

                        }
                    }
                } catch (HyphenateException e) {

                    // A failure partway through leaves the earlier members already removed in the
                    // SDK while the server is never told about any of them.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            removeView.onError();
                        }
                    });
                    e.printStackTrace();

                }
            }
        }).start();

    }

}
