/*
 * Lists a set of chat groups under a title chosen by an integer type and keeps the list updated as
 * chat messages arrive. The caller passes group ids and an optional model holding a rank list. The
 * presenter fetches each group, and this view stores the group through DemoHelper and adds it to
 * its list. showAdapterNotifyDataSetChanged then sorts the list and displays it. The activity
 * registers with the chat client in addListener and unregisters in onDestroy, forwarding received
 * and command messages to the presenter. Tapping a row opens the group chat, attaching the rank
 * list when a rank entry matches that group.
 */
package com.welrarex.activity.comminty.groupfile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.comminty.newchat.ChatActivity;
import com.welrarex.activity.comminty.newgroupchatdetails.GroupChatDetailsActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.GroupFileAdapter;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.model.community.GroupFileModel;
import com.welrarex.model.community.GroupInfoTypeModel;
import com.welrarex.utils.ToastUtil;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.helper.DemoHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 门店群列表
 */
public class GroupFileAcativity extends BaseActivity implements GroupFileConstract.View,
        RecycleViewAdapter.OnItemClickListener, EMMessageListener, GroupFileAdapter.GroupFileAdapterOnBackCallListener {


    @BindView(R.id.activity_group_file_rx)
    RecyclerView activityGroupFileRx;
    private GroupFileConstract.Presenter presenter;
    private GroupFileAdapter groupFileAdapter;
    /**
     * Collects groups one at a time from showGroupInfoTypeModel. It is replaced by the list the
     * presenter returns on each refresh.
     */
    private List<GroupInfoTypeModel> groupInfoTypeModelList = new ArrayList<>();
    /**
     * Stays null if the extra is missing or has the wrong type. In that case onItemClick falls
     * through and opens the chat without ranks.
     */
    private GroupFileModel groupFileModel;

    @Override
    protected int initLayout() {
        return R.layout.activity_group_file;
    }


    @Override
    protected void initData(Bundle instance) {
        showBackBtn();
        // Type 1 gives the income-ranking title and 2 gives the committee title. Any other value,
        // including the default 0, gives the store-group title.
        int type = getIntent().getIntExtra("group_file_type", 0);
        List<String> gidList = (List<String>) getIntent().getSerializableExtra("group_file_list");
        // The cast is wrapped so that an extra of the wrong type leaves groupFileModel null
        // instead of crashing.
        try {
            groupFileModel = (GroupFileModel) getIntent().getSerializableExtra("group_file_list_rank");
        } catch (Exception e) {
            e.printStackTrace();
        }
        presenter = new GroupFilePresenter(this);
        groupFileAdapter = new GroupFileAdapter(this);
        activityGroupFileRx.setLayoutManager(new LinearLayoutManager(GroupFileAcativity.this));
        activityGroupFileRx.setAdapter(groupFileAdapter);
        if (type == 1) {
            setActionBarTitle("收入排行");
        } else if (type == 2) {
            setActionBarTitle("委员会");
        } else {
            setActionBarTitle("门店群");
        }
        // Without a gid list, nothing is fetched and the list stays empty.
        if (gidList != null) {
            presenter.queryGroupType(gidList);
        }
    }

    /**
     * gids must be a Serializable List, such as an ArrayList, because it is cast before it goes
     * into the intent. groupFileModel may be null.
     */
    public static void startActivity(Context context, GroupFileModel groupFileModel, List<String> gids, int type) {
        Intent intent = new Intent(context, GroupFileAcativity.class);
        intent.putExtra("group_file_type", type);
        intent.putExtra("group_file_list", (Serializable) gids);
        intent.putExtra("group_file_list_rank", groupFileModel);
        context.startActivity(intent);
    }

    @Override
    public void setPresenter(GroupFileConstract.Presenter presenter) {
        this.presenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtil.showShort(GroupFileAcativity.this, message);
    }

    @Override
    public void showGroupInfoTypeModel(GroupInfoTypeModel groupInfoTypeModel) {
        // Each group's id, title and image are written through DemoHelper, with the remaining
        // fields blank or zero. The row is only added to the list here and is not shown until
        // showAdapterNotifyDataSetChanged runs.
        DemoHelper.getInstence().addSqLite(String.valueOf(groupInfoTypeModel.getGroupinof().getGid()), groupInfoTypeModel.getGroupinof().getTitle(), groupInfoTypeModel.getGroupinof().getImg(), "", 0, 0, 0, 0, "");
        groupInfoTypeModelList.add(groupInfoTypeModel);
    }

    @Override
    public void showAdapterNotifyDataSetChanged() {
        // listsort returns nothing, so any effect it has is on the list itself. The list that
        // listSortUnreadCount returns then replaces the field and goes to the adapter.
        presenter.listsort(groupInfoTypeModelList);
        groupInfoTypeModelList = presenter.listSortUnreadCount(groupInfoTypeModelList);
        groupFileAdapter.setList(groupInfoTypeModelList);
        groupFileAdapter.notifyDataSetChanged();
    }

    @Override
    protected void addListener() {
        super.addListener();
        groupFileAdapter.setGroupFileAdapterOnBackCallListener(this);
        groupFileAdapter.setOnItemClickListener(this);
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Looks for a rank entry whose egid equals the tapped group's gid. On the first match the
        // chat opens with the rank list, and the method returns.
        GroupInfoTypeModel groupInfoTypeModel = (GroupInfoTypeModel) groupFileAdapter.getItem(position);
        try {
            for (int i = 0; i < groupFileModel.getRank().size(); i++) {
                for (int j = 0; j < groupFileModel.getRank().size(); j++) {
                    if (groupFileModel.getRank().get(i).getEgid().equals(groupInfoTypeModel.getGroupinof().getGid())) {
                        List<GroupFileModel.RankBean> rank = groupFileModel.getRank();
                        ChatActivity.startActivity(this, groupInfoTypeModel.getGroupinof().getGid(), groupInfoTypeModel.getGroupinof().getTitle(), 2, true,rank);
                        return;
                    }
                }
            }

        } catch (Exception e) {
            // A null groupFileModel or rank list lands here, so the tap still opens the chat
            // below.
            e.printStackTrace();
        }

        // Reached when no rank entry matches or the lookup threw an exception. The chat opens with
        // a null rank list.
        ChatActivity.startActivity(GroupFileAcativity.this, groupInfoTypeModel.getGroupinof().getGid(), groupInfoTypeModel.getGroupinof().getTitle(), 2, true,null);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws every row from the adapter's current data each time the screen resumes.
        if (groupFileAdapter != null) {
            groupFileAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in addListener, so the chat client stops calling back into a
        // destroyed activity.
        EMClient.getInstance().chatManager().removeMessageListener(this);
        super.onDestroy();
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // Passes this activity as the Context that the presenter's message handling takes.
        presenter.onMessageReceived(GroupFileAcativity.this, messages);
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        presenter.onCmdMessageReceived(messages);
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {

    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {

    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {

    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {

    }

    @Override
    public void onClickAvatar(String groupId, int position) {
        // Avatar taps open the group's details screen instead of the chat.
        GroupChatDetailsActivity.statrActivity(GroupFileAcativity.this, groupId);
    }
}
