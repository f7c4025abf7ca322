/*
 * Shows another user's profile, loaded either by user ID or by mobile number, and lets the viewer
 * chat with that user, add them as a friend or open their home page. onCreate reads the intent
 * extras and asks FriendsDataPresenter for one lookup. The presenter calls back onFriendBean or
 * setViewData on success, or showErrHint on failure. Those callbacks fill uids and is_friend, and
 * the click handler reads these two fields to choose between retrying, chatting and adding a
 * friend. A group-change listener, added on each resume and dropped in onDestroy, closes the
 * screen when the group named by the "groupId" extra is destroyed or the user is removed from it.
 */
package com.welrarex.activity.home.friends_data.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.comminty.friend.add.AddFriendActivity;
import com.welrarex.activity.comminty.personhome.PersonHomeActivity;
import com.welrarex.activity.home.chat.view.SingleChatActivity;
import com.welrarex.activity.home.friends_data.presenter.FriendsDataPresenter;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.community.UserInfo;
import com.welrarex.model.home.FriendsDetailedEntity;
import com.welrarex.model.home.LoginEntity;
import com.welrarex.model.home.SearchFriendEntity;
import com.welrarex.utils.ArrayUtils;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.dialog.ShareDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMucSharedFile;
import com.hyphenate.easeui.GlideRoundTransform;
import com.hyphenate.easeui.helper.DemoHelper;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Describe:朋友资料界面
 */
public class FriendsDataActivity extends BaseActivity implements View.OnClickListener, IFriendDataView {
    private ImageView mIvHeadimg;
    private TextView mTvNickname;
    /**
     * Reused unchanged as the key for every retry, and shown as the nickname when loading fails.
     */
    private String mUid = "";//用户ID或手机号
    /**
     * Stays empty until a lookup succeeds, so showErrHint and the add-friend branch test it to
     * tell whether a profile was ever loaded.
     */
    private String uids = "";//查询得到的用户ID
    /**
     * Set only in the callbacks: 1 when the server reports 1, 0 for any other server value, and 2
     * only from showErrHint.
     */
    int is_friend=0;//好友状态(0非好友,1好友，2信息获取失败)
    private boolean isFriends = false;//是否是手机号查询

    FriendsDataPresenter presenter; //中间层
    private TextView tv_send;
    /**
     * Taken from the "groupId" extra and compared with the group ID of each group event.
     */
    String groupids;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new FriendsDataPresenter(this,this);
        setContentView(R.layout.activity_friends_data);
        mUid = getIntent().getStringExtra("uid");
        // Views are bound before either lookup starts, because both the success and failure
        // callbacks write to mTvNickname and tv_send.
        initview();
        groupids = getIntent().getStringExtra("groupId");
        isFriends = getIntent().getBooleanExtra("isFriends", false);
        if (isFriends) {
            presenter.getMobileInfo(mUid);
        } else {
            presenter.getFriendInfo(mUid);
        }
    }

    @Override
    protected void shareDialogShow() {
        // Opens the share popup at the bottom of the R.id.show view, passing the invite presenter
        // and file path inherited from BaseActivity.
        new ShareDialog(null, this, invitePrensenterComp, filePath).showAtLocation((View) findViewById(R.id.show), Gravity.BOTTOM, 0, 0);
    }
    /**
     * 初始化控件
     */
    private void initview() {
        findViewById(R.id.iv_return).setOnClickListener(this);
        findViewById(R.id.tv_send).setOnClickListener(this);
        mIvHeadimg = (ImageView) findViewById(R.id.iv_headimg);
        mTvNickname = (TextView) findViewById(R.id.tv_nickname);
        tv_send = (TextView) findViewById(R.id.tv_send);
        findViewById(R.id.friend_data_user_ll).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return://返回
                finish();
                break;
            case R.id.tv_send://发送消息
                // Example: a failed first lookup sets is_friend to 2, so a tap reruns the same
                // request onCreate chose, and a later success moves the state to 0 or 1.
                if (is_friend==2){
                    if (isFriends){
                        //手机号
                        presenter.getMobileInfo(mUid);
                    }else {
                        //ID
                        presenter.getFriendInfo(mUid);
                    }
                } else if (is_friend==1){
                    //发送聊天消息
                    Intent intent = new Intent(this, SingleChatActivity.class);
                    // The chat ID is HttpUrl.HEAD_HXUID followed by the loaded user ID, the same
                    // form the callbacks use as the addSqLite key.
                    intent.putExtra("ec_chat_id",HttpUrl.HEAD_HXUID+uids);
                    startActivity(intent);
                }else {//否为非好友
                    //需要添加好友
                    if (!TextUtils.isEmpty(uids)){
                        AddFriendActivity.startActivity(this,uids);
                    }else {
                        ToastUtil.showLong(this,"用户信息错误");
                    }
                }
                break;
            case R.id.friend_data_user_ll://好友资料详情
                String personId = isFriends ? uids : mUid;
                if (!TextUtils.isEmpty(personId)) {
                    // The user ID is parsed as an int here. A mobile lookup uses the loaded uid
                    // instead of the number. An empty ID does nothing.
                    PersonHomeActivity.startActivity(this, Integer.valueOf(personId));
                }
                break;
        }
    }

    /**
     * 设置界面数据
     *
     * @param data
     */
    public void setViewData(FriendsDetailedEntity.DataBean data) {
        // Filling uids switches showErrHint to toast-only mode and gives the chat and add-friend
        // branches their target.
        uids = data.getUid();
        mTvNickname.setText(data.getNickname());
        String path = data.getHeadimg();
        if (!TextUtils.isEmpty(path)) {
            // A path that does not start with "http" is treated as relative: "avatar/1.png"
            // becomes HttpUrl.VIP_URL followed by "avatar/1.png", while a path beginning with
            // "https" is loaded as is.
            if (path.indexOf("http") != 0) {
                path = HttpUrl.VIP_URL + path;
            }
            // Glide rounds the corners with radius 7, caches on disk and falls back to the default
            // avatar when loading fails.
            Glide.with(this).load(path).transform(new GlideRoundTransform(this, 7))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.img_group_default_avatar)
                    .into(mIvHeadimg);
        } else {
            mIvHeadimg.setImageResource(R.drawable.img_group_default_avatar);
        }
        // Any server value other than 1 is treated as not a friend.
        if (data.getIs_friend()==1){//好友
            tv_send.setText("发送消息");
            is_friend=1;
        }else {//非好友
            tv_send.setText("添加好友");
            is_friend=0;
        }
        // In an ID lookup mUid is a user ID, so it is compared with the logged-in uid, and a match
        // means the viewer is on their own profile, so the action button is hidden.
        if (((LoginEntity.DataBean) SaveInforUtils.geteUserInfor(this, "logon_infor", LoginEntity.DataBean.class)).getUid().equals(mUid)) {
            tv_send.setVisibility(View.GONE);
        }
        UserInfo myentity = SaveInforUtils.getMineMode(LSApplication.getInstance().getApplicationContext()).getInfo().getUser();
        // Integer.parseInt needs the loaded uid to be a decimal number. When it equals the
        // viewer's own ID the full own profile is stored; otherwise only the ID, nickname and
        // avatar are stored, with empty or zero extras.
        if (myentity.getUid() == Integer.parseInt(data.getUid())) {
            DemoHelper.getInstence().addSqLite
                    (HttpUrl.HEAD_HXUID + myentity.getUid(), myentity.getNickname(), myentity.getHeadimg(), myentity.getOrganization_code(), myentity.getPosition_star(), myentity.getPosition_color(), myentity.getIs_nation(), myentity.getCareer_direction(), ArrayUtils.listToString(myentity.getEight_profit()));
        } else {
            //好友信息
            DemoHelper.getInstence().addSqLite(HttpUrl.HEAD_HXUID + data.getUid(), data.getNickname(), data.getHeadimg(), "", 0, 0, 0, 0, "");
        }

    }

    /**
     * 提示好友添加成功
     */
    public void showDialog() {
        // The secondary text line of the success layout is hidden so only the main message shows.
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_success, null);
        final Dialog dialog = new Dialog(this,R.style.Dialog_Fullscreen);
        View tv_2 = inflate.findViewById(R.id.succes_tv2);
        tv_2.setVisibility(View.GONE);
        dialog.setContentView(inflate);
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // The dialog closes on a tap or after 2000 ms, whichever comes first.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 2000);
    }


    /**
     * 显示错误信息
     *
     * @param msg
     */
    public void showErrHint(String msg) {
        // Example: if the first lookup fails, uids is still empty, so the raw mUid is shown as the
        // name and the button becomes a retry; if a profile was already loaded, as when adding a
        // friend fails, only the toast appears.
        if (uids.length()<=0){
            is_friend=2;
            mTvNickname.setText(mUid);
            tv_send.setText("信息获取失败，点击重新获取");
        }
        ToastUtil.showShort(this, msg);
    }


    @Override
    public void onFriendBean(SearchFriendEntity entity) {
        uids = entity.getData().getUid();
        mTvNickname.setText(entity.getData().getNickname());
        String path = entity.getData().getHeadimg();
        if (!TextUtils.isEmpty(path)) {
            if (path.indexOf("http") != 0) {
                path = HttpUrl.VIP_URL + path;
            }

            Glide.with(this).load(path).transform(new GlideRoundTransform(this, 7))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.img_group_default_avatar)
                    .into(mIvHeadimg);
        } else {
            mIvHeadimg.setImageResource(R.drawable.img_group_default_avatar);
        }
        if (entity.getData().getIs_friend()==1){//好友
            tv_send.setText("发送消息");
            is_friend=1;
        }else {//非好友
            tv_send.setText("添加好友");
            is_friend=0;
        }
        // A mobile lookup compares mUid with the logged-in user's mobile number rather than the
        // uid, since mUid holds the number here.
        if (((LoginEntity.DataBean) SaveInforUtils.geteUserInfor(this, "logon_infor", LoginEntity.DataBean.class)).getMobile().equals(mUid)) {
            tv_send.setVisibility(View.GONE);
        }
        //保存用户信息到数据库
        UserInfo myentity = SaveInforUtils.getMineMode(LSApplication.getInstance().getApplicationContext()).getInfo().getUser();
        // Same storage rule as setViewData: the viewer's own full profile when the found uid is
        // theirs, otherwise a minimal record keyed by HEAD_HXUID plus the uid.
        if (myentity.getUid() == Integer.parseInt(entity.getData().getUid())) {
            DemoHelper.getInstence().addSqLite
                    (HttpUrl.HEAD_HXUID + myentity.getUid(), myentity.getNickname(), myentity.getHeadimg(), myentity.getOrganization_code(), myentity.getPosition_star(), myentity.getPosition_color(), myentity.getIs_nation(), myentity.getCareer_direction(), ArrayUtils.listToString(myentity.getEight_profit()));
        } else {
            //好友信息
            DemoHelper.getInstence().addSqLite(HttpUrl.HEAD_HXUID + entity.getData().getUid(), entity.getData().getNickname(), entity.getData().getHeadimg(), "", 0, 0, 0, 0, "");
        }

    }

    /**
     * Only onGroupDestroyed and onUserRemoved act, and both close this screen when the event's
     * group ID equals groupids; every other callback is empty.
     */
    EMGroupChangeListener emGroupChangeListener = new EMGroupChangeListener() {
        @Override
        public void onInvitationReceived(String s, String s1, String s2, String s3) {

        }

        @Override
        public void onRequestToJoinReceived(String s, String s1, String s2, String s3) {

        }

        @Override
        public void onRequestToJoinAccepted(String s, String s1, String s2) {

        }

        @Override
        public void onRequestToJoinDeclined(String s, String s1, String s2, String s3) {

        }

        @Override
        public void onMuteListAdded(String s, List<String> list, long l) {

        }

        @Override
        public void onMuteListRemoved(String s, List<String> list) {

        }

        @Override
        public void onWhiteListAdded(String s, List<String> list) {

        }

        @Override
        public void onWhiteListRemoved(String s, List<String> list) {

        }

        @Override
        public void onAllMemberMuteStateChanged(String s, boolean b) {

        }

        @Override
        public void onAdminAdded(String s, String s1) {

        }

        @Override
        public void onAdminRemoved(String s, String s1) {

        }

        @Override
        public void onOwnerChanged(String s, String s1, String s2) {

        }

        @Override
        public void onMemberJoined(String s, String s1) {

        }

        @Override
        public void onMemberExited(String s, String s1) {

        }

        @Override
        public void onAnnouncementChanged(String s, String s1) {

        }

        @Override
        public void onSharedFileAdded(String s, EMMucSharedFile emMucSharedFile) {

        }

        @Override
        public void onSharedFileDeleted(String s, String s1) {

        }

        @Override
        public void onGroupDestroyed(String s, String s1) {
            if (groupids.equals(s)){
                finish();
            }
        }

        @Override
        public void onInvitationAccepted(String s, String s1, String s2) {

        }

        @Override
        public void onInvitationDeclined(String s, String s1, String s2) {

        }

        @Override
        public void onUserRemoved(String s, String s1) {
            if (groupids.equals(s)){
                finish();
            }
        }

        @Override
        public void onAutoAcceptInvitationFromGroup(String s, String s1, String s2) {

        }
    };
    @Override
    protected void onResume() {
        super.onResume();
        // Removing before adding keeps the listener registered only once, since onResume runs
        // again each time the screen comes back to the foreground.
        EMClient.getInstance().groupManager().removeGroupChangeListener(emGroupChangeListener);
        EMClient.getInstance().groupManager().addGroupChangeListener(emGroupChangeListener);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before teardown so the chat client stops calling into a destroyed screen.
        EMClient.getInstance().groupManager().removeGroupChangeListener(emGroupChangeListener);
        super.onDestroy();
    }

    @Override
    protected String initActivityName() {
        return FriendsDataActivity.class.getSimpleName();
    }
}
