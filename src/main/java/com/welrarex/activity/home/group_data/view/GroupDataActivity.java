/*
 * Drives the group settings screen through a presenter. findView reads the group id from the
 * intent, shows the cached nickname or the raw id, and asks for the mute flag, the pin flag and
 * the member data. Those answers come back through setDisturbCheck, setTopCheck and setViewData.
 * Clicks on the check boxes, the clear-history row and the leave button reach the presenter only
 * while the network is up. isCreator, set from the member data, picks dismiss or leave wording,
 * and hideProgressBar ends the leave flow.
 */
package com.welrarex.activity.home.group_data.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.group_data.presenter.GroupDataPresenter;
import com.welrarex.adapter.GroupMenberAdapter;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.community.GroupChatModel;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.rx.RxBus;
import com.welrarex.view.PublicDialog;
import com.welrarex.view.dialog.ShareDialog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.util.ArrayList;

/**
 * Settings of a group chat (from the group chat's title bar, "toChatId"): members, do not
 * disturb, pin to top, clear history, leave (or, for its creator, dismiss) the group.
 */
public class GroupDataActivity extends BaseActivity implements GroupDataView, View.OnClickListener {
    GroupDataPresenter presenter;
    /** The group's chat id; GroupMenberAdapter reads it when it opens the remove-member screen. */
    public String groupIds;
    private GroupMenberAdapter adapter;
    private TextView nameTv;
    private CheckBox disturbCb;
    private CheckBox topCb;
    private ProgressBar progressBar;
    /**
     * Stays false until setViewData runs, so a leave tapped before the member data arrives shows
     * the leave wording and passes false to the presenter.
     */
    private boolean isCreator;

    @Override
    protected void shareDialogShow() {
        View parent = findViewById(R.id.group_data);
        new ShareDialog(null, GroupDataActivity.this,
                invitePrensenterComp, filePath).showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected String initActivityName() {
        return "GroupDataActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before findView, because findView calls the presenter straight away.
        presenter = new GroupDataPresenter(this, this, this);
        setContentView(R.layout.activity_group_data);
        findView();
    }

    void findView() {
        groupIds = getIntent().getStringExtra("toChatId");
        nameTv = (TextView) findViewById(R.id.group_data_name_tv);
        disturbCb = (CheckBox) findViewById(R.id.group_data_disturb_cb);
        topCb = (CheckBox) findViewById(R.id.group_data_top_cb);
        progressBar = (ProgressBar) findViewById(R.id.group_data_progress);
        GridView memberGv = (GridView) findViewById(R.id.group_data_member_gv);
        adapter = new GroupMenberAdapter(this);
        memberGv.setAdapter(adapter);

        EaseUser group = EaseUserUtils.getUserInfo(groupIds);
        // Falls back to the raw group id when no cached user or no nickname exists for it.
        nameTv.setText(group != null && group.getNickname() != null ? group.getNickname() : groupIds);
        presenter.getDisturb(groupIds);
        presenter.getTop(groupIds);
        presenter.getGroupData(groupIds);

        findViewById(R.id.get_out).setOnClickListener(this);
        disturbCb.setOnClickListener(this);
        topCb.setOnClickListener(this);
        findViewById(R.id.group_data_empty_view).setOnClickListener(this);
        findViewById(R.id.group_data_out_btn).setOnClickListener(this);
    }

    /**
     * Shows the members, followed by the add entry and, for the creator, the remove entry.
     */
    @Override
    public void setViewData(GroupChatModel model) {
        if (model == null) {
            return;
        }
        // Only is_creator equal to 1 counts; 0 or any other value is treated as an ordinary
        // member.
        isCreator = model.getIs_creator() == 1;
        adapter.addGroupChat(model);
        ArrayList<GroupChatModel.ListBean> members = new ArrayList<>();
        // A null member list becomes an empty copy, so the adapter still receives the operate
        // entries.
        if (model.getList() != null) {
            members.addAll(model.getList());
        }
        // addOperateItem gets the copied list, not the model's own list.
        adapter.addAll(presenter.addOperateItem(isCreator, members));
    }

    /**
     * The end of leaving the group: true when both the chat server and the app server agreed.
     */
    @Override
    public void hideProgressBar(boolean isShow) {
        // The spinner is hidden on both outcomes; only success closes the screen.
        progressBar.setVisibility(View.GONE);
        if (isShow) {
            // The second argument true removes the conversation's stored messages too; this
            // happens before other screens hear "quit_group" over RxBus.
            EMClient.getInstance().chatManager().deleteConversation(groupIds, true);
            RxBus.get().post("quit_group");
            ToastUtil.showShort(this, isCreator ? "已解散该群" : "已退出该群");
            finish();
        } else {
            ToastUtil.showShort(this, isCreator ? "解散群聊失败" : "退出群聊失败");
        }
    }

    @Override
    public void setDisturbCheck(Boolean isCheck) {
        disturbCb.setChecked(isCheck);
    }

    @Override
    public void setTopCheck(Boolean isCheck) {
        topCb.setChecked(isCheck);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.get_out) {
            finish();
            return;
        }
        // Every action below needs the network; the back row is handled above, so it still works
        // offline.
        if (!HttpUrl.checkNetworkState(this)) {
            // The click has already flipped a check box, so toggling it again undoes that change
            // when no request can be sent.
            if (view instanceof CheckBox) {
                ((CheckBox) view).toggle();
            }
            ToastUtil.showShort(this, "当前网络不可用，请检查你的网络设置");
            return;
        }
        if (id == R.id.group_data_disturb_cb) {
            // The click has already toggled the box, so isChecked gives the new state.
            presenter.dontDisturb(groupIds, disturbCb.isChecked());
        } else if (id == R.id.group_data_top_cb) {
            // As with the mute box, the state passed is the one after the click.
            presenter.setTop(groupIds, topCb.isChecked());
        } else if (id == R.id.group_data_empty_view) {
            View parent = findViewById(R.id.group_data);
            presenter.clearChatHistory(parent, groupIds);
        } else if (id == R.id.group_data_out_btn) {
            final PublicDialog mDialog = new PublicDialog(GroupDataActivity.this);
            mDialog.setDialogView(isCreator ? "确定解散该群吗？" : "确定退出该群吗？", -1);
            mDialog.setButtonRed("确定", v -> {
                mDialog.dismiss();
                // The spinner stays visible until the presenter reports back through
                // hideProgressBar.
                progressBar.setVisibility(View.VISIBLE);
                // Passes the same isCreator flag that chose the dialog text, so the request
                // matches the wording the user confirmed.
                presenter.outEMGroup(isCreator, groupIds);
            });
            mDialog.setButtonBlue("取消", v -> mDialog.dismiss());
            View parent = findViewById(R.id.group_data);
            mDialog.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }
}
