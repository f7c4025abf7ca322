/*
 * Shows and edits the settings of one group chat: name, notice, member grid, mute and pin
 * switches, QR code, and dissolve or leave. initData reads the group id and an optional member
 * model from the intent, builds a five-column grid and a GroupChatDetailsPresenter, and asks the
 * presenter for the switch states. The presenter answers through the show callbacks, which fill
 * the views. The current model is kept in groupMemberInfoModel, and click handlers that need it
 * return early while it is null. Which controls appear depends on whether the group's owner uid
 * equals the logged-in user's uid and on the group type.
 */
package com.welrarex.activity.comminty.newgroupchatdetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.comminty.GroupSearchHistoryActivity;
import com.welrarex.activity.comminty.creachatgroup.CreaChatGroupActivity;
import com.welrarex.activity.comminty.querygroupchatmember.QueryGroupChatMemberActivity;
import com.welrarex.activity.comminty.querygroupchatmember.SearchGroupChatMemberActivity;
import com.welrarex.activity.comminty.removegroupchatmeber.RemoveGroupChatMemberActivity;
import com.welrarex.activity.comminty.updategroupchatitle.UpdateGroupChatTitleActivity;
import com.welrarex.activity.comminty.updategroupchatnotice.UpdateGroupChatNoticeActivity;
import com.welrarex.activity.comminty.vitae.VitaeActivity;
import com.welrarex.activity.home.qr_code.view.QrCodeActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.GroupChatDetailsAdapter;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.model.community.GroupChatDetailsModel;
import com.welrarex.model.community.GroupMemberInfoModel;
import com.welrarex.model.community.User;
import com.welrarex.model.community.UserInfo;
import com.welrarex.utils.FullyGridLayoutManager;
import com.welrarex.utils.MyScrollview;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.utils.rx.RxBus;
import com.welrarex.view.TouchButton;
import com.hyphenate.chat.EMClient;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GroupChatDetailsActivity extends BaseActivity implements GroupChatDetailsContract.View, RecycleViewAdapter.OnItemClickListener {
    @Override
    protected int initLayout() {
        return R.layout.activity_new_groupchatdetails;
    }

    @BindView(R.id.head_back)
    TouchButton headBack;
    @BindView(R.id.head_ly)
    RelativeLayout headLy;
    @BindView(R.id.head_right)
    TouchButton headRight;
    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.activity_new_rel_group_name)
    RelativeLayout activityNewRelGroupName;
    @BindView(R.id.activity_new_tv_group_name)
    TextView activityNewTvGroupName;
    @BindView(R.id.activity_new_rel_group_affiche)
    RelativeLayout activityNewRelGroupAffiche;
    @BindView(R.id.activity_new_tv_group_affiche)
    TextView activityNewTvGroupAffiche;
    @BindView(R.id.activity_new_gv_group_member)
    RecyclerView activityNewGvGroupMember;
    @BindView(R.id.activity_new_btn_group_delete)
    TextView activityNewBtnGroupDelete;
    @BindView(R.id.activity_new_scroll_group)
    MyScrollview activityNewScrollGroup;
    @BindView(R.id.activity_new_tv_group_title)
    TextView activityNewTvGroupTitle;
    @BindView(R.id.activity_new_rel_group_empty)
    RelativeLayout activityNewRelGroupEmpty;
    @BindView(R.id.activity_new_cb_group_disturb)
    CheckBox activityNewCbGroupDisturb;
    @BindView(R.id.activity_new_cb_group_top)
    CheckBox activity_new_cb_group_top;
    @BindView(R.id.activity_new_cb_group_top_always)
    CheckBox activity_new_cb_group_top_always;
    @BindView(R.id.activity_new_rel_group_qrcode)
    RelativeLayout activity_new_rel_group_qrcode;
    @BindView(R.id.activity_new_rel_search_history)
    RelativeLayout activity_new_rel_search_history;

    @BindView(R.id.activity_new_tv_group_query)
    TextView activityNewTvGroupQuery;
    @BindView(R.id.activity_new_tv_group_affiche_title)
    TextView activityNewTvGroupAfficheTitle;

    @BindView(R.id.activity_group_owner_change)
    RelativeLayout activity_group_owner_change;
    @BindView(R.id.activity_group_owner_change_value)
    TextView activity_group_owner_change_value;

    @BindView(R.id.activity_group_owner_shutup)
    RelativeLayout activity_group_owner_shutup;

    @BindView(R.id.invcheck)
    RelativeLayout invcheck;
    private GroupChatDetailsContract.Presenter mPresenter;
    private GroupChatDetailsAdapter adapter;
    private String groupId;
    private GroupMemberInfoModel groupMemberInfoModel;

    /**
     * Holds the full member list, copied in showGroupDetailsInfo before the grid's list is trimmed
     * and given placeholder tiles. onItemClick builds its uid list from here.
     */
    List<UserInfo> list = new ArrayList<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        setActionBarTitle("聊天信息");
        groupId = getIntent().getStringExtra("chat_id");
        groupMemberInfoModel = (GroupMemberInfoModel) getIntent().getSerializableExtra("groupMemberInfoModel");
        // With no model passed in, or when the owner uid differs from the current user's, the
        // owner-only rows start hidden. showGroupDetailsInfo decides again once data arrives.
        if (null == groupMemberInfoModel || !groupMemberInfoModel.getGroup_info().getUid().equals(UserManager.getInstance().getUserUid())) {
            invcheck.setVisibility(View.GONE);
            activity_group_owner_change.setVisibility(View.GONE);
            activity_group_owner_shutup.setVisibility(View.GONE);
        } else {
            invcheck.setVisibility(View.VISIBLE);
            activity_group_owner_change.setVisibility(View.VISIBLE);
            activity_group_owner_shutup.setVisibility(View.VISIBLE);
        }
        adapter = new GroupChatDetailsAdapter(this);
        // Five columns, and the caps in showGroupDetailsInfo keep the grid to at most ten cells,
        // so it fills no more than two rows.
        activityNewGvGroupMember.setLayoutManager(new FullyGridLayoutManager(this, 5));
        activityNewGvGroupMember.setAdapter(adapter);
        mPresenter = new GroupChatDetailsPresenter(this);
        mPresenter.start();
        // Switch states are fetched on every start. A passed-in model is handed straight to the
        // presenter; otherwise the loading indicator stays on until showGroupDetailsInfo or
        // showErrorMessage turns it off.
        mPresenter.queryDisturbCheckBox(this, groupId);
        mPresenter.queryTopChecBox(this, groupId);
        if (null != groupMemberInfoModel)
            mPresenter.queryGroupMemberInfo(groupMemberInfoModel);
        else
            enableLoading(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the title, notice or member screens reloads
        // the group data.
        mPresenter.queryGroupChatMemberData(groupId);
    }

    @Override
    public void setPresenter(GroupChatDetailsContract.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String msg) {
        // Clears both the dialog and the loading indicator, so a failed request does not leave
        // either on screen.
        dismissDialog();
        enableLoading(false);
        ToastUtil.showShort(this, msg);
    }

    @Override
    public void setCheckSuccess() {
        // Only turns off the loading indicator, such as the one the group-top checkbox listener
        // turns on.
        enableLoading(false);

    }

    @Override
    public void showGroupDetailsInfo(GroupMemberInfoModel groupInfo) {
        // Stores the model so the click handlers that need the title, notice, image or owner uid
        // can run.
        groupMemberInfoModel = groupInfo;
        // 如果为管理员,显示禁言,群成员权限设置
        if (groupInfo.getGroup_info().getUid().equals(UserManager.getInstance().getUserUid())) {
            invcheck.setVisibility(View.VISIBLE);
            activity_group_owner_change.setVisibility(View.VISIBLE);
            activity_group_owner_shutup.setVisibility(View.VISIBLE);
            activity_group_owner_change_value.setText(UserManager.getInstance().getNickName());
            // The state is set before the listener is attached, so on the first call, filling in
            // is_audit does not itself send an update. After that, each change calls
            // apiEasemobGroupUpdate with 1 for checked and 0 for unchecked.
            activity_new_cb_group_top.setChecked(groupInfo.getGroup_info().getIs_audit() == 1);
            activity_new_cb_group_top.setOnCheckedChangeListener((buttonView, isChecked) -> {
                enableLoading(true);
                mPresenter.apiEasemobGroupUpdate("", "", groupId, isChecked ? 1 : 0);
            });
        } else {
            invcheck.setVisibility(View.GONE);
            activity_group_owner_shutup.setVisibility(View.GONE);
            activity_group_owner_change.setVisibility(View.GONE);
        }
        // Type 2 groups hide the QR code row, the invcheck row and the delete button whatever the
        // ownership, overriding what the owner branch above made visible.
        if (groupInfo.getGroup_info().getGroup_type() == 2) {
            activity_new_rel_group_qrcode.setVisibility(View.GONE);
            invcheck.setVisibility(View.GONE);
            activityNewBtnGroupDelete.setVisibility(View.GONE);
        }
        // Copies the members before the list is cut below, keeping the full set for onItemClick.
        list = new ArrayList<>();
        for (int i = 0; i < groupInfo.getList().size(); i++) {
            list.add(groupInfo.getList().get(i));
        }
        enableLoading(false);
        setActionBarTitle("聊天信息(" + groupInfo.getGroup_info().getNumbers() + ")");
        activityNewTvGroupName.setText(groupInfo.getGroup_info().getTitle());
        if (!TextUtils.isEmpty(groupInfo.getGroup_info().getNotice())) {
            activityNewTvGroupAffiche.setVisibility(View.VISIBLE);
            activityNewTvGroupAffiche.setText(groupInfo.getGroup_info().getNotice());
        } else {
            activityNewTvGroupAffiche.setVisibility(View.GONE);
        }

        // Each cap leaves room for the placeholder tiles added below, so the grid tops out at ten
        // cells. Type 2 groups get no tiles and show up to 10 members. In category "0" groups the
        // owner shows 8 plus two tiles, and anyone else 9 plus one. Example: the owner of a
        // category "0" group with 12 members sees the query link (12 > 8), 8 members, then the
        // -1111 and -2222 tiles.
        if (groupInfo.getGroup_info().getGroup_type() == 2) {
            if (10 < groupInfo.getList().size()) {
                activityNewTvGroupQuery.setVisibility(View.VISIBLE);
            } else {
                activityNewTvGroupQuery.setVisibility(View.GONE);
            }

            if (groupInfo.getList().size() > 10) {
                groupInfo.setList(groupInfo.getList().subList(0, 10));
            }
        } else {
            if (groupInfo.getGroup_info().getUid().equals(UserManager.getInstance().getUserUid())) {
                if (8 < groupInfo.getList().size()) {
                    activityNewTvGroupQuery.setVisibility(View.VISIBLE);
                } else {
                    activityNewTvGroupQuery.setVisibility(View.GONE);
                }
                if (groupInfo.getList().size() > 8) {
                    groupInfo.setList(groupInfo.getList().subList(0, 8));
                }
            } else {
                if (9 < groupInfo.getList().size()) {
                    activityNewTvGroupQuery.setVisibility(View.VISIBLE);
                } else {
                    activityNewTvGroupQuery.setVisibility(View.GONE);
                }
                if (groupInfo.getList().size() > 9) {
                    groupInfo.setList(groupInfo.getList().subList(0, 9));
                }
            }
        }
        // Only category "0" groups that are not type 2 get the delete button and placeholder
        // entries. Entries with uid -1111 and -2222 are not real members; onItemClick turns them
        // into opening CreaChatGroupActivity and RemoveGroupChatMemberActivity. Only the owner
        // gets the -2222 entry.
        if (groupInfo.getGroup_info().getCategory().equals("0") && groupInfo.getGroup_info().getGroup_type() != 2) {
            if (groupInfo.getGroup_info().getUid().equals(UserManager.getInstance().getUserUid())) {
                activityNewBtnGroupDelete.setText("解散群聊");
                UserInfo userInfo = new UserInfo();
                userInfo.setUid(-1111);
                groupInfo.getList().add(userInfo);

                UserInfo removeUserInfo = new UserInfo();
                removeUserInfo.setUid(-2222);
                groupInfo.getList().add(removeUserInfo);
            } else {
                UserInfo userInfo = new UserInfo();
                userInfo.setUid(-1111);
                groupInfo.getList().add(userInfo);
                activityNewBtnGroupDelete.setText("退出群聊");
            }
        } else {
            activityNewBtnGroupDelete.setVisibility(View.GONE);
            activityNewScrollGroup.setPadding(0, 0, 0, 0);
        }

        // The adapter receives the trimmed list with its placeholders, not the full copy kept in
        // list.
        adapter.setList(groupInfo.getList());
        adapter.setGroupInfo(groupInfo.getGroup_info());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRefreshGroupChatInfo(GroupChatDetailsModel group_info) {
        // Refreshes only the title, member count and notice; the member grid and owner controls
        // stay as they were.
        setActionBarTitle("聊天信息(" + group_info.getNumbers() + ")");
        activityNewTvGroupName.setText(group_info.getTitle());
        if (!TextUtils.isEmpty(group_info.getNotice())) {
            activityNewTvGroupAffiche.setVisibility(View.VISIBLE);
            activityNewTvGroupAffiche.setText(group_info.getNotice());
        } else {
            activityNewTvGroupAffiche.setVisibility(View.GONE);
        }
    }

    @Override
    public void showdissolveSucceed() {
        // Removes the local conversation for this group and posts "exit_groupChat" on RxBus so
        // other subscribers can react before this screen closes.
        EMClient.getInstance().chatManager().deleteConversation(groupId, true);
        RxBus.get().post("exit_groupChat");
        finish();
    }

    @Override
    public void showDisturbCheck(boolean disturbCheck) {
        activityNewCbGroupDisturb.setChecked(disturbCheck);
    }

    @Override
    public void showTopCheck(boolean disturbCheck) {
        activity_new_cb_group_top_always.setChecked(disturbCheck);
    }

    @Override
    public void showRefreshGroupMemberList() {
        // Only re-queries the member list through the presenter; the grid itself is not touched
        // here.
        mPresenter.queryGroupNumberList(groupId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    /**
     * Passing the model lets initData hand it straight to the presenter; the overload without it
     * makes the screen start in the loading state.
     */
    public static void statrActivity(Context mContext, String mChatId, GroupMemberInfoModel groupMemberInfoModel) {
        Intent intent = new Intent(mContext, GroupChatDetailsActivity.class);
        intent.putExtra("chat_id", mChatId);
        intent.putExtra("groupMemberInfoModel", groupMemberInfoModel);
        mContext.startActivity(intent);
    }

    public static void statrActivity(Context mContext, String mChatId) {
        Intent intent = new Intent(mContext, GroupChatDetailsActivity.class);
        intent.putExtra("chat_id", mChatId);
        mContext.startActivity(intent);
    }

    @Override
    protected void addListener() {
        super.addListener();
        // These views all route to onClick below. The group-top checkbox is left out because its
        // change listener is set in showGroupDetailsInfo.
        activityNewRelGroupName.setOnClickListener(this);
        activityNewRelGroupAffiche.setOnClickListener(this);
        activityNewBtnGroupDelete.setOnClickListener(this);
        activityNewRelGroupEmpty.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
        activityNewCbGroupDisturb.setOnClickListener(this);
        activity_new_cb_group_top_always.setOnClickListener(this);
        activity_new_rel_search_history.setOnClickListener(this);
        activityNewTvGroupQuery.setOnClickListener(this);
        activity_new_rel_group_qrcode.setOnClickListener(this);
        activity_group_owner_change.setOnClickListener(this);
        activity_group_owner_shutup.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_new_rel_group_name:
                // Rows that need group data do nothing until the model has been loaded.
                if (null == groupMemberInfoModel)
                    return;
                UpdateGroupChatTitleActivity.statrActivity(this, groupId, groupMemberInfoModel.getGroup_info().getTitle());
                break;
            case R.id.activity_new_rel_group_affiche:
                if (null == groupMemberInfoModel)
                    return;
                UpdateGroupChatNoticeActivity.statrActivity(this, groupId, groupMemberInfoModel.getGroup_info().getNotice());
                break;
            case R.id.activity_new_btn_group_delete:
                if (TextUtils.isEmpty(UserManager.getInstance().getUserUid()) || null == groupMemberInfoModel) {
                    return;
                }
                // The owner dissolves the group and anyone else leaves it. Either action runs only
                // after the user confirms it in an option dialog.
                if (groupMemberInfoModel.getGroup_info().getUid().equals(UserManager.getInstance().getUserUid())) {
                    showOptionDialog("是否解散群聊？", view -> mPresenter.dissolveGroupChat(groupId));
                } else {
                    showOptionDialog("是否退出群聊？", view -> mPresenter.exitGroupChat(groupId));
                }
                break;
            case R.id.activity_new_rel_group_empty:
                showOptionDialog("是否要清空聊天记录？", view -> mPresenter.clearAllMessages(groupId));
                break;
            case R.id.activity_new_cb_group_disturb:
                // A CheckBox toggles before its click listener runs, so isChecked is already the
                // new state the user chose.
                mPresenter.queryGroupChatMessageDisturb(this, groupId, activityNewCbGroupDisturb.isChecked());
                break;
            case R.id.activity_new_cb_group_top:
                break;
            case R.id.activity_new_cb_group_top_always:
                mPresenter.queryGroupChatMessageTop(this, groupId, activity_new_cb_group_top_always.isChecked());
                break;
            case R.id.activity_new_rel_search_history:
                Intent searchIntent = new Intent();
                searchIntent.putExtra("groupId", groupId);
                searchIntent.putExtra("chatType", 2);
                searchIntent.setClass(this, GroupSearchHistoryActivity.class);
                startActivity(searchIntent);
                break;
            case R.id.activity_new_tv_group_query:
                QueryGroupChatMemberActivity.statrActivity(this, groupId);
                break;
            case R.id.activity_new_rel_group_qrcode:
                User user = UserManager.getInstance().getUser();
                // Needs both the logged-in user and the group model. The QR screen receives the
                // owner uid and is_audit alongside the group's title and image.
                if (user == null || null == groupMemberInfoModel)
                    return;
                Intent intent = new Intent();
                intent.setClass(this, QrCodeActivity.class);
                intent.putExtra("mNickName", groupMemberInfoModel.getGroup_info().getTitle());
                intent.putExtra("mHeadimg", groupMemberInfoModel.getGroup_info().getImg());
                intent.putExtra("groupId", groupId);
                intent.putExtra("owner_uid", groupMemberInfoModel.getGroup_info().getUid());
                intent.putExtra("is_audit", groupMemberInfoModel.getGroup_info().getIs_audit());
                intent.putExtra("isGroup", true);
                intent.putExtra("uid", user.getUid());
                startActivity(intent);
                break;
            case R.id.activity_group_owner_change:
                RemoveGroupChatMemberActivity.statrActivity(this, groupId, true);
                break;
            case R.id.activity_group_owner_shutup:
                SearchGroupChatMemberActivity.statrActivity(this, groupId);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The tile's uid picks the action. -1111 opens CreaChatGroupActivity in mode 4 with the
        // current member uids, and -2222 opens member removal. Any other uid logs an analytics
        // event and opens VitaeActivity for that uid and nickname.
        UserInfo userInfo = (UserInfo) adapter.getItem(position);
        // idList comes from list, the untrimmed copy, so it holds every member even when the grid
        // shows only eight or nine.
        List<Integer> idList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            idList.add(list.get(i).getUid());
        }
        if (userInfo.getUid() != 0 && userInfo.getUid() == -1111) {
            CreaChatGroupActivity.startActivity(this, 4, groupId, 2, idList);
        } else if (userInfo.getUid() != 0 && userInfo.getUid() == -2222) {
            RemoveGroupChatMemberActivity.statrActivity(this, groupId);
        } else {
            MobclickAgent.onEvent(this, "ls_group_details_avatar_click");
            VitaeActivity.startActivity(this, String.valueOf(userInfo.getUid()), userInfo.getNickname());
        }
    }
}
