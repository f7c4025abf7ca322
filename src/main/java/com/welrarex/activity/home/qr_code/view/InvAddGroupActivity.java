/*
 * Lets a user review and confirm an invitation request identified by the "apply_id" extra. On
 * start it asks AddGroupPresenter for the audit info. showAudioInfo then fills in the inviter's
 * avatar and name, a count line, and a grid of the invited friends. The confirm button works only
 * after that info has arrived; it calls enterGroup, and showAudioAudioResult shows a toast and
 * closes the screen. The view fields are filled by the ButterKnife binding class.
 */
package com.welrarex.activity.home.qr_code.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.home.qr_code.presenter.AddGroupPresenter;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.GroupChatDetailsAdapter;
import com.welrarex.model.AuditInfo;
import com.welrarex.model.home.AddGroupModle;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.StatusBarUtil;
import com.welrarex.utils.ToastUtil;

public class InvAddGroupActivity extends BaseActivity implements View.OnClickListener, IAddGroupView {

    @BindView(R.id.iv_headimg)
    ImageView iv_headimg;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;

    @BindView(R.id.tv_button)
    TextView tv_button;

    @BindView(R.id.invText)
    TextView invText;
    @BindView(R.id.group_list)
    RecyclerView group_list;
    @BindView(R.id.iv_close)
    ImageView iv_close;

    private String apply_id;

    private AddGroupPresenter mPresenter;
    private GroupChatDetailsAdapter adapter;
    /**
     * Null until showAudioInfo runs, and onClick ignores the button while it is null.
     */
    private AuditInfo auditInfo;


    @Override
    protected int initLayout() {
        return R.layout.activity_invadd_group;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        apply_id = getIntent().getStringExtra("apply_id");
        mPresenter = new AddGroupPresenter(this, this, this);
        // The spinner stays up until showAudioInfo or onError clears it.
        enableLoading(true);
        mPresenter.getGroupData(apply_id);
        tv_button.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_button:
                if (auditInfo == null) {
                    break;
                }
                enableLoading(true);
                // Sends the group id from the loaded audit info, the same apply_id and the
                // constant 1.
                mPresenter.enterGroup(auditInfo.getGroup().getGid(), apply_id, 1);
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }

    @Override
    public void onGroupView(AddGroupModle.DataBean data) {

    }

    @Override
    public void onAddGroup() {

    }

    @Override
    public void onError(String error) {
        enableLoading(false);
        ToastUtil.showShort(this, error);
    }

    @Override
    public void showAudioInfo(AuditInfo auditInfo) {
        enableLoading(false);
        this.auditInfo = auditInfo;
        // Status 1 makes the button unclickable and gives it the unpressed background; any other
        // status enables it.
        if (auditInfo.getStatus() == 1) {
            tv_button.setClickable(false);
            tv_button.setBackgroundResource(R.drawable.acnv_login_bg_unpress);
        } else {
            tv_button.setBackgroundResource(R.drawable.acnv_login_bg);
            tv_button.setClickable(true);
        }


        GlideUtils.loadRoundHeadImage(this, auditInfo.getInviter().getHeadimg(), iv_headimg);

        tv_nickname.setText(auditInfo.getInviter().getNickname());

        // The column count is capped at five. For example, 3 invited friends give 3 columns, and 8
        // give 5 columns over two rows.
        int spanCount = auditInfo.getList().size();
        invText.setText("邀请了" + spanCount + "位朋友进入“" + auditInfo.getGroup().getTitle() + "”");
        // A new adapter is created on every call, replacing whatever list was shown before.
        adapter = new GroupChatDetailsAdapter(this);
        group_list.setLayoutManager(new GridLayoutManager(this, spanCount > 5 ? 5 : spanCount));
        group_list.setAdapter(adapter);
        adapter.setList(auditInfo.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showAudioAudioResult() {
        enableLoading(false);
        ToastUtil.showShort(this, "确认邀请成功");
        finish();
    }
}
