/*
 * Shows another user's profile, looked up by uid, and lets the viewer either send a friend request
 * or, if they are already friends, open a chat. initData creates the presenter, which wires itself
 * back through setPresenter, and then asks it for the profile. The result arrives in
 * setFriendInfo, which stores the model and fills the views. Clicks do nothing until that model is
 * stored, and a successful request closes the screen.
 */
package com.welrarex.activity.comminty.friend.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrarex.R;
import com.welrarex.activity.comminty.newchat.ChatActivity;
import com.welrarex.activity.comminty.vitae.VitaeActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.model.community.FriendInfoModel;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.StringUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.CircleImageView;

import java.util.List;

/**
 * 搜索好友详情
 */
public class AddFriendActivity extends BaseActivity implements AddFriendContract.View {

    @BindView(R.id.add_friends_avatar)
    CircleImageView addFriendsAvatar;
    @BindView(R.id.add_friends_nick_name_tv)
    TextView addFriendsNickNameTv;
    @BindView(R.id.add_friends_fans_num_tv)
    TextView addFriendsFansNumTv;
    @BindView(R.id.add_friends_vip_num_tv)
    TextView addFriendsVipNumTv;
    @BindView(R.id.add_friends_vip_img)
    ImageView addFriendsVipImg;
    @BindView(R.id.add_friends_click_tv)
    TextView addFriendsClickTv;
    @BindView(R.id.add_friends_parent_rl)
    RelativeLayout addFriendsParentRl;

    /**
     * Intent extra key written by startActivity and read back in initData.
     */
    private static final String KEY_UID = "KEY_UID";

    private AddFriendContract.Presenter presenter;
    /**
     * Stays null until setFriendInfo runs, and onViewClicked returns early while it is null.
     */
    private FriendInfoModel friendInfoModel;
    private String uid;
    /**
     * Set from is_friend == 1 in setFriendInfo, and picks between opening a chat and sending a
     * request.
     */
    private boolean isFriend;

    public static void startActivity(Context context, String uid) {
        Intent intent = new Intent(context, AddFriendActivity.class);
        intent.putExtra(KEY_UID, uid);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setActionBarTitle("添加好友");
        showBackBtn();

        // The constructor calls setPresenter(this), so this line is what fills the presenter
        // field; without it presenter would still be null on the query call below.
        new AddFriendPresenter(this);

        // Passed on unchanged, so a start without the extra queries with a null uid.
        uid = getIntent().getStringExtra(KEY_UID);

       presenter.queryFriendInfo(uid);

    }


    @OnClick({R.id.add_friends_click_tv, R.id.add_friends_parent_rl})
    public void onViewClicked(View view) {
        // Both buttons need the looked-up user's uid and nickname, so clicks made before the
        // profile arrives are dropped.
        if(friendInfoModel == null){
            return;
        }
        switch (view.getId()) {
            case R.id.add_friends_click_tv:
                if(isFriend){
                    // The numeric uid is turned into a string for ChatActivity, and the trailing 1
                    // is passed as is.
                    ChatActivity.startActivity(this,String.valueOf(friendInfoModel.getUserinfo().getUid()), friendInfoModel.getUserinfo().getNickname(), 1);

                }else{
                    // The request is sent with an empty relation string.
                    presenter.addFriendByUid(String.valueOf(friendInfoModel.getUserinfo().getUid()),"");
                }
                break;
            case R.id.add_friends_parent_rl:
                if (friendInfoModel != null) {
                    // Opens VitaeActivity for the same uid and nickname.
                    VitaeActivity.startActivity(this, String.valueOf(friendInfoModel.getUserinfo().getUid()), friendInfoModel.getUserinfo().getNickname());
                }
                break;
        }

    }

    @Override
    public void setPresenter(AddFriendContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtil.showShort(this, message);
    }

    @Override
    public void setFriendInfo(FriendInfoModel model) {

        // Stored before the views are filled, so clicks work as soon as the data is on screen.
        friendInfoModel = model;
        addFriendsNickNameTv.setVisibility(View.VISIBLE);
        GlideUtils.loadAvatarImage(model.getUserinfo().getHeadimg(), this, addFriendsAvatar);

        addFriendsNickNameTv.setText(model.getUserinfo().getNickname());
        // For example, a fans_count of 12 gives the fans label followed by three spaces and 12.
        addFriendsFansNumTv.setText(StringUtils.format("粉丝数   %s", model.getFans_count()));
        addFriendsVipNumTv.setText(StringUtils.format("会员数   %s", model.getNum_vip()));
        // Any value other than 1 counts as not a friend, and the button then reads "加好友" instead
        // of "发送".
        isFriend = model.getIs_friend() == 1;
        addFriendsClickTv.setText(isFriend ? "发送" : "加好友");

        // There are three looks: user_type 1 with is_vip 1 gets the badge and theme colour,
        // user_type 1 without VIP gets the grey pair, and any other user_type gets color_0075a9
        // with no badge.
        if (model.getUserinfo().getUser_type() == 1) {
            if (model.getUserinfo().getIs_vip() == 1) {
                addFriendsVipImg.setVisibility(View.VISIBLE);
                addFriendsAvatar.setBorderColor(getResources().getColor(R.color.color_theme));
                addFriendsNickNameTv.setTextColor(getResources().getColor(R.color.color_theme));
            } else {
                addFriendsVipImg.setVisibility(View.GONE);
                addFriendsAvatar.setBorderColor(getResources().getColor(R.color.color_d2dbd7));
                addFriendsNickNameTv.setTextColor(getResources().getColor(R.color.color_342e2e));
            }
        } else {
            addFriendsVipImg.setVisibility(View.GONE);
            addFriendsAvatar.setBorderColor(getResources().getColor(R.color.color_0075a9));
            addFriendsNickNameTv.setTextColor(getResources().getColor(R.color.color_0075a9));
        }
        // The sex value is turned into a string, so 1 picks the boy icon, 2 picks the girl icon,
        // and any other value clears the right-hand drawable.
        switch (String.valueOf(model.getUserinfo().getSex())) {
            case "1":
                addFriendsNickNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.img_sex_boy), null);
                break;
            case "2":
                addFriendsNickNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.img_sex_girl), null);

                break;
            default:
                addFriendsNickNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                break;
        }
    }

    @Override
    public void addFriendSuccess(List list) {
        // The toast uses this activity as its context after finish has been called.
        AddFriendActivity.this.finish();
        ToastUtil.showShort(this,"添加好友请求发送成功");
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_add_friend;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the presenter the screen is gone, after the base class teardown.
        presenter.onDestroy();
    }

}
