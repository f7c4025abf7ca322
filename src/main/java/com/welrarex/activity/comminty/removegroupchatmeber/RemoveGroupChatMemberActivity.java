/*
 * Lists the members of a group, minus the logged-in user, and either removes several of them or
 * transfers to one, depending on the memberTransfer extra. The member list is loaded through the
 * query presenter and arrives in showGroupAllMemberInfo, while removal and transfer requests go
 * through this screen's own presenter. In removal mode, taps toggle selection and the right button
 * sends the selection; in transfer mode, a tap sends the request at once. Loading is switched on
 * before each request and off in each callback, and success shows a toast and closes the screen.
 */
package com.welrarex.activity.comminty.removegroupchatmeber;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.comminty.querygroupchatmember.QueryGroupChatMemberConstract;
import com.welrarex.activity.comminty.querygroupchatmember.QueryGroupChatMemberPresenter;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.adapter.RemoveGroupChatMemberAdapter;
import com.welrarex.model.community.GroupMemberInfoModel;
import com.welrarex.model.community.UserInfo;
import com.welrarex.utils.ArrayUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.utils.rx.RxBus;

import java.util.List;

/**
 * 删除群成员
 */

public class RemoveGroupChatMemberActivity extends BaseActivity implements RemoveGroupChatMemberConstract.View, QueryGroupChatMemberConstract.View, RecycleViewAdapter.OnItemClickListener {

    @BindView(R.id.activity_remove_group_chat_member_rv)
    RecyclerView activityRemoveGroupChatMemberRv;

    private RemoveGroupChatMemberAdapter adapter;

    private RemoveGroupChatMemberConstract.Presenter mPresenter;
    private QueryGroupChatMemberConstract.Presenter mqPresenter;
    private String groupId;

    /**
     * False means removal mode; the value is read from the intent in initData.
     */
    private boolean memberTransfer = false;

    /**
     * Opens in removal mode, since no memberTransfer extra is put.
     */
    public static void statrActivity(Context context, String fid) {
        Intent intent = new Intent(context, RemoveGroupChatMemberActivity.class);
        intent.putExtra("group_id", fid);
        context.startActivity(intent);
    }

    public static void statrActivity(Context context, String fid, boolean member_transfer) {
        Intent intent = new Intent(context, RemoveGroupChatMemberActivity.class);
        intent.putExtra("group_id", fid);
        intent.putExtra("memberTransfer", member_transfer);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_remove_group_chat_member;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setActionBarTitle("选择联系人");
        groupId = getIntent().getStringExtra("group_id");

        adapter = new RemoveGroupChatMemberAdapter(this);
        mPresenter = new RemoveGroupChatMemberPresenter(this);
        mqPresenter = new QueryGroupChatMemberPresenter(this);
        mPresenter.start();
        enableLoading(true);
        // Loading stays on until the member list arrives in showGroupAllMemberInfo or an error
        // message is shown.
        mqPresenter.queryGroupChatMember(groupId, null);
        memberTransfer = getIntent().getBooleanExtra("memberTransfer", false);
        // Only removal mode gets the cancel back button and the done button, whose clicks come to
        // onClick.
        if (!memberTransfer) {
            showBackBtn("取消", true);
            showRightBtn("完成", this);
        }
    }

    @Override
    protected void addListener() {
        super.addListener();
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View v, int position) {
        UserInfo userInfo = (UserInfo) adapter.getItem(position);
        // Transfer mode sends the request for the tapped member at once, passing the uid as a
        // string.
        if (memberTransfer) {
            enableLoading(true);
            mPresenter.memberTransfer(groupId, "" + userInfo.getUid());
        } else {
            // Removal mode only flips the member's selected flag and redraws the list; nothing is
            // sent until done is pressed.
            if (userInfo.isSelset()) {
                userInfo.setSelset(false);
            } else {
                userInfo.setSelset(true);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.head_right:
                List<UserInfo> slect = adapter.getSlectItems();
                // An empty selection shows a prompt and sends no request.
                if (ArrayUtils.isEmpty(slect)) {
                    ToastUtil.showShort(this, "请选择成员");
                    return;
                }
                enableLoading(true);
                mPresenter.removeGroupChatMember(slect, groupId);
                break;
        }
    }

    @Override
    public void setPresenter(RemoveGroupChatMemberConstract.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String msg) {
        // Loading is turned off so the user can try again.
        ToastUtil.showShort(this, msg);
        enableLoading(false);

    }

    @Override
    public void showRemoveSucceed() {
        enableLoading(false);
        // The event string lets screens listening on RxBus refresh their member info before this
        // one closes.
        RxBus.get().post("refresh_group_member_info");
        ToastUtil.showShort(this, "删除成员成功");
        finish();
    }

    @Override
    public void memberTransferResult() {
        enableLoading(false);
        ToastUtil.showShort(this, "转让成功");
        finish();
    }


    /**
     * 查询 群聊成员回调
     */
    @Override
    public void showGroupAllMemberInfo(List<UserInfo> list, GroupMemberInfoModel model) {
        // The layout manager and adapter are attached only once the list has arrived.
        activityRemoveGroupChatMemberRv.setLayoutManager(new LinearLayoutManager(RemoveGroupChatMemberActivity.this));
        activityRemoveGroupChatMemberRv.setAdapter(adapter);
        // 从列表中去掉当前登录用户
        for (int i = 0; i < model.getList().size(); i++) {
            int od = 0;
            try {
                // The logged-in uid is parsed again on each pass, and a uid that is not numeric
                // leaves od at 0.
                od = Integer.parseInt(UserManager.getInstance().getUserUid());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // A numeric uid such as 105 is compared with each member's int uid; a uid of 0 or a
            // non-numeric uid falls back to comparing strings.
            if (od != 0) {
                if (od == ((UserInfo) model.getList().get(i)).getUid()) {
                    model.getList().remove(i);
                }
            } else {
                if (UserManager.getInstance().getUserUid().equals(((UserInfo) model.getList().get(i)).getUid() + "")) {
                    model.getList().remove(i);
                    // Stepping i back after a removal makes the next pass check the element that
                    // slid into slot i: removing index 2 sets i to 1, and the loop's increment
                    // returns it to 2.
                    i--;
                }
            }

        }
        // The mode flag and the filtered list are handed to the adapter before the redraw.
        adapter.setBShowSelect(memberTransfer);
        adapter.setList(model.getList());
        adapter.notifyDataSetChanged();
        enableLoading(false);
    }
}
