/*
 * Shows a pending invitation to join a group chat and lets the current user accept or dismiss it.
 * The group id, inviter uid, owner uid, inviter name, avatar, group name and audit flag all arrive
 * as intent extras, and the current user's uid comes from saved user info. Tapping the button
 * sends a join request through AddGroupPresenter. The presenter reports back through the
 * IAddGroupView callbacks, where onAddGroup either opens the chat or asks the user to wait for
 * approval. onGroupView refreshes the title and avatar from server data.
 */
package com.welrarex.activity.home.qr_code.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.comminty.newchat.ChatActivity;
import com.welrarex.activity.home.qr_code.presenter.AddGroupPresenter;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.AuditInfo;
import com.welrarex.model.home.AddGroupModle;
import com.welrarex.model.home.UserInfoEntity;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.StatusBarUtil;
import com.welrarex.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.hyphenate.easeui.GlideRoundTransform;
import com.hyphenate.easeui.helper.DemoHelper;

import java.util.List;

public class AddGroupActivity extends BaseActivity implements View.OnClickListener, IAddGroupView {

    private ImageView mIvHeadimg;
    private TextView mTvNickName;
    private TextView invText;

    private TextView mTvBtn;

    /**
     * mUid is the signed-in user, fUid the "uid" extra; onAddGroup compares fUid with owner_uid.
     */
    private String mGroupId = "";
    private String mUid = "";
    private String fUid = "";

    private AddGroupPresenter mPresenter;

    private String groupImg;
    private String invName;
    private String owner_uid;
    /**
     * Stays 0 when the extra is absent; a nonzero value turns on the wait-for-approval branch in
     * onAddGroup.
     */
    private int is_audit=0;

    @Override
    protected int initLayout() {
        return R.layout.activity_add_group;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        mGroupId = getIntent().getStringExtra("groupid");
        // The saved user info is dereferenced on the next line, so it must already exist when this
        // screen opens.
        UserInfoEntity.DataBean eUserInfo = SaveInforUtils.<UserInfoEntity.DataBean>geteUserInfor(this,"user_infor", UserInfoEntity.DataBean.class);
        mUid = eUserInfo.getUid();
        owner_uid=getIntent().getStringExtra("owner_uid");
        fUid=getIntent().getStringExtra("uid");
        invName=getIntent().getStringExtra("invName");
        groupImg=getIntent().getStringExtra("groupImg");
        is_audit=getIntent().getIntExtra("is_audit",0);
        mPresenter = new AddGroupPresenter(this, this, this);
        // Views have to be looked up before the next three lines write to them, or those writes
        // would hit null fields.
        findViewById();
        GlideUtils.loadRoundHeadImage(this, groupImg, mIvHeadimg);
        mTvNickName.setText(getIntent().getStringExtra("groupName"));
        // The inviter name is wrapped in curly quote marks ahead of the fixed invitation sentence.
        invText.setText("\u201c"+invName+"\u201d" + "邀请你加入群聊");
    }

    private void findViewById() {


        mIvHeadimg = (ImageView) findViewById(R.id.iv_headimg);
        mTvNickName = (TextView) findViewById(R.id.tv_nickname);
        mTvBtn = (TextView) findViewById(R.id.tv_button);
        invText=(TextView) findViewById(R.id.invText) ;
        mTvBtn.setOnClickListener(this);

        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_button:
                // The spinner stays up until onAddGroup or onError turns it off.
                enableLoading(true);
                mPresenter.addMenberGroupIM(mUid, mGroupId, fUid);
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }

    /**
     * 网络请求成功回调--初始化群聊数据
     */
    @Override
    public void onGroupView(AddGroupModle.DataBean data) {
        AddGroupModle.DataBean.GroupInfoBean group_info = data.getGroup_info();

        List<AddGroupModle.DataBean.ListBean> list = data.getList();

        // If the signed-in user already appears in the member list, the button is relabelled to
        // enter the chat, and the loop stops at the first match; the click still sends the same
        // request.
        for (AddGroupModle.DataBean.ListBean bean : list) {
            if (mUid.equals(bean.getUid())) {
                mTvBtn.setText("进入群聊");
                break;
            }
        }
        //保存数据
        DemoHelper.getInstence().addSqLite(this.mGroupId, group_info.getTitle(), group_info.getImg(),
                "", 0, 0, 0, 0, "");

        mTvNickName.setText(group_info.getTitle());
        String path = group_info.getImg();
        if (path.indexOf("http") != 0) {
            path = HttpUrl.VIP_URL + path;
        }
        Glide.with(this).load(path).transform(new GlideRoundTransform(this, 7)).error(R.drawable.img_group_default_avatar).into(mIvHeadimg);
    }
    /**
     * 网络请求成功回调--加群成功回调
     */
    @Override
    public void onAddGroup() {
        enableLoading(false);
        // Example: owner_uid "10", fUid "12", is_audit 1 gives the wait toast and closes the
        // screen. With fUid "10", or with is_audit 0, it opens the chat instead. TextUtils.equals
        // treats two nulls as equal.
        if(!TextUtils.equals(owner_uid, fUid) && is_audit!=0){//非群主，是否有审核
            ToastUtil.showShort(this,"请等待群主验证");
            finish();
        }else {
            ChatActivity.startActivity(this, this.mGroupId, "",
                    2);
            finish();
        }
    }

    @Override
    public void showAudioInfo(AuditInfo auditInfo) {

    }

    @Override
    public void showAudioAudioResult() {

    }

    /**
     * 网络请求失败回调--
     */
    @Override
    public void onError(String error) {
        enableLoading(false);
        ToastUtil.showShort(this, error);
    }

}
