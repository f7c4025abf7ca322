/*
 * Creates group chats and adds members, keeping two records in step: a group in the Hyphenate chat
 * SDK and a matching group on the app server. buildEMGroup builds the name and calls mGroup, which
 * creates the Hyphenate group off the main thread and then passes the new group id to buidGroup
 * for the server record. If the server refuses or the request fails, destroyEMGroup deletes the
 * Hyphenate group again. addEMGroup follows the same order for new members, chat SDK first and
 * server second. Chat users are addressed as HttpUrl.HEAD_HXUID plus the uid, while the server
 * receives bare uids.
 */
package com.welrarex.activity.home.address_book.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.welrarex.activity.home.address_book.view.IActivityView;
import com.welrarex.activity.home.chat.view.GroupChatActivity;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.home.BuidGroupEntity;
import com.welrarex.model.home.FriendListEtity;
import com.welrarex.model.home.LoginEntity;
import com.welrarex.utils.SaveInforUtils;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.easeui.helper.DemoHelper;
import com.hyphenate.exceptions.HyphenateException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressGroupPresenter {
    /**
     * mActivity is used only to post results back to the UI thread with runOnUiThread; mContext
     * supplies cookies and starts activities.
     */
    private Activity mActivity;
    private Context mContext;
    private IActivityView mView;

    public AddressGroupPresenter(Activity activity, Context context, IActivityView iActivityView) {
        this.mContext = context;
        this.mView = iActivityView;
        this.mActivity = activity;
    }

    /*
    创建环信群
     */
    public void buildEMGroup(List<FriendListEtity.DataBean> list) {
        // The two lists stay parallel, in the same order: prefixed Hyphenate IDs for the SDK and
        // bare uids for the server.
        List<String> adduserList = new ArrayList<>();
        List<String> adduserList_uid = new ArrayList<>();
        // The name starts from the logged-in user's nickname in the stored "logon_infor" record,
        // and each selected friend's nickname is appended after "、".
        LoginEntity.DataBean dataBean = (LoginEntity.DataBean) SaveInforUtils.geteUserInfor(mContext, "logon_infor", LoginEntity.DataBean.class);
        String groupname = dataBean.getNickname();
        for (int i = 0; i < list.size(); i++) {
            adduserList.add(HttpUrl.HEAD_HXUID + list.get(i).getUid());
            adduserList_uid.add(list.get(i).getUid());
            groupname += "、" + list.get(i).getNickname();
            // mGroup is called inside the loop on its last pass, so it runs once for a non-empty
            // list and never for an empty one, and in that case nothing is created and the view
            // hears nothing.
            if (i == list.size() - 1) {
                // Names are cut to their first 24 chars: "Ann" with friends "Bo" and "Cy" gives
                // "Ann、Bo、Cy", 10 chars, kept whole, while a 30-char name loses its last 6.
                if (groupname.length() > 24) {
                    groupname = groupname.substring(0, 24);
                }
                mGroup(adduserList.toArray(new String[]{}), adduserList_uid.toArray(new String[]{}), dataBean, groupname);
            }
        }
    }


    void mGroup(final String[] allMembers_em, final String[] allMembers, final LoginEntity.DataBean dataBean, final String groupname) {
        // createGroup is a blocking SDK call that throws HyphenateException, so it runs on a new
        // thread, and the failure message is posted back to the UI thread for the view.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMGroupOptions mEMGroupOptions = new EMGroupOptions();
                    mEMGroupOptions.maxUsers = 500;
                    mEMGroupOptions.style = EMGroupManager.EMGroupStyle.EMGroupStylePublicOpenJoin;//创建公开群
                    EMGroup group = EMClient.getInstance().groupManager().createGroup(groupname, "", allMembers_em, "", mEMGroupOptions);
                    // The server record is requested only after the SDK returned a group id, and
                    // buidGroup is called from this worker thread.
                    buidGroup(group.getGroupId(), allMembers, dataBean.getUid(), groupname);
                } catch (final HyphenateException e) {
                    e.printStackTrace();
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.onGroupError("建群失败，请稍后再试");
                        }
                    });
                }
            }
        }).start();
    }

    /*
    创建本地群
     */
    void buidGroup(final String group_id, final String[] allMembers, final String uid, final String groupname) {
        Map<String, String> params = new HashMap<>();
        params.put("group_id", group_id);
        params.put("uid", uid);
        params.put("title", groupname);
        // Member uids are joined with commas and the creator's uid is appended, so members 5 and 7
        // with creator 3 give "5,7,3"; an empty array would give ",3".
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < allMembers.length; i++) {
            if (i != allMembers.length - 1) {
                ids.append(allMembers[i] + ",");
            } else {
                ids.append(allMembers[i] + "");
            }
        }
        params.put("str_id", ids + "" + "," + uid);
        OkHttpUtils.post().url(HttpUrl.BUILD_GROUP).addHeader("Cookie", SaveInforUtils.Cookies(mContext)).params(params)
                .build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int i) throws Exception {
                Gson gson = new Gson();
                return gson.fromJson(response.body().string(), BuidGroupEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                mView.onGroupError("建群失败，请稍后再试");
                // A failed request rolls back by destroying the Hyphenate group, so the chat group
                // does not outlive a missing server record unless that destroy also fails.
                destroyEMGroup(group_id);
            }

            @Override
            public void onResponse(Object response, int i) {
                BuidGroupEntity groupEntity = (BuidGroupEntity) response;

                if (groupEntity.getCode() == 0) {
                    // On success the group id is saved, a row is added through
                    // DemoHelper.addSqLite with the name and empty picture fields, and the chat
                    // screen opens with the id under "ec_chat_groupid" before onGroupSuccess.
                    SaveInforUtils.setGroupId(mContext, group_id);
                    DemoHelper.getInstence().addSqLite(group_id, groupname, "", "", 0, 0, 0, 0, "");
                    Intent intent = new Intent(mContext, GroupChatActivity.class);
                    intent.putExtra("ec_chat_groupid", group_id);
                    mContext.startActivity(intent);
                    mView.onGroupSuccess();
                } else {
                    mView.onGroupError(groupEntity.getMsg());
                    // A non-zero code rolls back the same way as a failed request.
                    destroyEMGroup(group_id);
                }
            }


        });

    }

    /**
     * destroyGroup is blocking, so it runs on its own thread; a failure here is only printed, and
     * the caller, which has already reported the error, learns nothing more.
     */
    private void destroyEMGroup(final String group_id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().groupManager().destroyGroup(group_id);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void getInfo(final String groupId) {
        Map<String, String> params = new HashMap<>();
        // The group id travels in the "uid" parameter together with type "2", and the reply's data
        // object supplies the nickname and headimg cached below.
        params.put("uid", groupId);
        params.put("type", "2");
        OkHttpUtils.post().url(HttpUrl.GET_MEMBER_INFO).addHeader("Cookie", SaveInforUtils.Cookies(mContext)).params(params)
                .build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int i) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // Even when the request fails the chat still opens, just without a cached name or
                // picture; both paths cast mContext to Activity and finish it, so this presenter
                // must be given an Activity as its context.
                Intent intent = new Intent(mContext, GroupChatActivity.class);
                intent.putExtra("ec_chat_groupid", groupId);
                mContext.startActivity(intent);
                ((Activity) mContext).finish();
            }

            @Override
            public void onResponse(Object response, int i) {
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // A non-zero code skips caching but still opens the chat; only a JSON parse
                    // error stops navigation and leaves the current screen open.
                    if (jsonObject.getInt("code") == 0) {
                        // "data" is read as a string and then parsed again, which works when it
                        // holds a JSON object.
                        JSONObject data = new JSONObject(jsonObject.getString("data"));
                        DemoHelper.getInstence().addSqLite(groupId, data.getString("nickname"), data.getString("headimg"), "", 0, 0, 0, 0, "");
                    }
                    Intent intent = new Intent(mContext, GroupChatActivity.class);
                    intent.putExtra("ec_chat_groupid", groupId);
                    mContext.startActivity(intent);
                    ((Activity) mContext).finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*
    添加群成员

     */
    public void addGroupMember(final String group_id, List<FriendListEtity.DataBean> newmembers) {
        HashMap<String, String> params = new HashMap<>();
        params.put("group_id", group_id);
        String uids = "";
        // The uids are joined with commas, so 5 and 7 give "5,7"; an empty list sends an empty
        // "uid".
        for (int i = 0; i < newmembers.size(); i++) {
            if (i != newmembers.size() - 1) {
                uids += newmembers.get(i).getUid() + ",";
            } else {
                uids += newmembers.get(i).getUid();
            }
        }
        params.put("uid", uids);
        OkHttpUtils.post().url(HttpUrl.ADD_MEMBER).addHeader("Cookie", SaveInforUtils.Cookies(mContext)).params(params)
                .build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int i) throws Exception {
                Gson gson = new Gson();
                return gson.fromJson(response.body().string(), BuidGroupEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                mView.onGroupError("添加失败，请稍后再试");
            }

            @Override
            public void onResponse(Object response, int i) {
                BuidGroupEntity entity = (BuidGroupEntity) response;
                // Only code 0 counts as success; any other code shows the server's own message.
                if (entity.getCode() == 0) {
                    mView.onAddGroupSuccess();
                } else {
                    mView.onGroupError(entity.getMsg());
                }
            }
        });

    }

    /*
    添加环信成员
     */
    public void addEMGroup(final String groupId, final List<FriendListEtity.DataBean> newmembersList) {
        // The prefixed IDs are added to the Hyphenate group first, on a worker thread, and only if
        // that succeeds is the server updated, through addGroupMember on the UI thread.
        new Thread(new Runnable() {
            public void run() {
                try {
                    String[] newmembers = new String[newmembersList.size()];
                    for (int i = 0; i < newmembersList.size(); i++) {
                        newmembers[i] = HttpUrl.HEAD_HXUID + newmembersList.get(i).getUid();
                    }
                    //need to make sure the group does exits already
                    EMClient.getInstance().groupManager().addUsersToGroup(groupId, newmembers);
                    mActivity.runOnUiThread(new Runnable() {

                        public void run() {
                            addGroupMember(groupId, newmembersList);
                        }
                    });
                } catch (HyphenateException e) {
                    e.printStackTrace();

                    // Any HyphenateException is reported as a permission failure, and the server
                    // is never called.
                    mActivity.runOnUiThread(new Runnable() {
                        public void run() {
                            mView.onGroupError("操作失败，没有权限操作");
                        }
                    });
                }
            }
        }).start();
    }

}
