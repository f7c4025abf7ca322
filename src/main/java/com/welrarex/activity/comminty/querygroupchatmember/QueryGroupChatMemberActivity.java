/*
 * Shows the members of a chat group in a five-column grid and opens a member's profile on tap.
 * Without the "bFromMeeting" flag it fetches the group named by "group_id" through the presenter,
 * which calls back showGroupAllMemberInfo. With the flag set it reads a serialized member list
 * from the "bean" extra and shows it without any request. Fetched members are also written to a
 * local store through DemoHelper before they are displayed.
 */
package com.welrarex.activity.comminty.querygroupchatmember;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.comminty.vitae.VitaeActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.GroupChatDetailsAdapter;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.GroupMemberInfoModel;
import com.welrarex.model.community.UserInfo;
import com.welrarex.utils.ArrayUtils;
import com.hyphenate.easeui.helper.DemoHelper;

import java.util.ArrayList;
import java.util.List;

public class QueryGroupChatMemberActivity extends BaseActivity implements QueryGroupChatMemberConstract.View, RecycleViewAdapter.OnItemClickListener {

    @BindView(R.id.activity_query_group_chat_member_rx)
    RecyclerView activityQueryGroupChatMemberRx;
    private String groupId;
    private GroupChatDetailsAdapter adapter;

    private QueryGroupChatMemberConstract.Presenter mPresenter;

    private GroupMemberInfoModel groupMemberInfoModel;

    @Override
    protected int initLayout() {
        return R.layout.activity_query_group_chat_member;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        adapter = new GroupChatDetailsAdapter(this);
        activityQueryGroupChatMemberRx.setLayoutManager(new GridLayoutManager(this, 5));
        activityQueryGroupChatMemberRx.setAdapter(adapter);


        Intent intent = getIntent();
        // statrActivity sets only group_id, so screens opened through it always take the request
        // path.
        boolean isFromMeeting = intent.getBooleanExtra("bFromMeeting", false);
        if(!isFromMeeting) {
            setActionBarTitle("群成员");
            groupId = getIntent().getStringExtra("group_id");
            // This presenter does not call setPresenter, so mPresenter is set only here; on the
            // meeting path it stays null.
            mPresenter = new QueryGroupChatMemberPresenter(this);
            mPresenter.start();
            enableLoading(true);
            mPresenter.queryGroupChatMember(groupId, null);
        }else{
            // members passed in from a meeting are shown directly
            List<AllFriendInfoListModel.ListBean> list = (List<AllFriendInfoListModel.ListBean>)getIntent().getSerializableExtra("bean");
            // Each list item is reduced to its user info, because the grid adapter holds UserInfo
            // objects in both modes.
            List<UserInfo> memberList = new ArrayList<>();
            for(int i=0; i<list.size(); i++) {
                memberList.add(list.get(i).getUserinfo());
            }

            adapter.setList(memberList);
            adapter.notifyDataSetChanged();
        }

    }


    public static void statrActivity(Context context, String group_id) {
        Intent intent = new Intent(context, QueryGroupChatMemberActivity.class);
        intent.putExtra("group_id", group_id);
        context.startActivity(intent);
    }

    @Override
    public void showGroupAllMemberInfo(List<UserInfo> list, GroupMemberInfoModel model) {
        // The list argument is not read; the presenter passes null and the members come from the
        // model.
        List<UserInfo> memberList = model.getList();
        for(int i=0; i<memberList.size(); i++){
            // Each member is stored under HttpUrl.HEAD_HXUID followed by the uid, so uid 42 gives
            // HEAD_HXUID + "42". Its eight_profit list is joined into one string by
            // ArrayUtils.listToString.
            DemoHelper.getInstence().addSqLite(HttpUrl.HEAD_HXUID + memberList.get(i).getUid(), memberList.get(i).getNickname(), memberList.get(i).getHeadimg(), memberList.get(i).getOrganization_code(),
                    memberList.get(i).getPosition_star(), memberList.get(i).getPosition_color(), memberList.get(i).getIs_nation(), memberList.get(i).getCareer_direction(), ArrayUtils.listToString(memberList.get(i).getEight_profit()));
        }
        adapter.setList(model.getList());
        adapter.notifyDataSetChanged();
        enableLoading(false);
    }


    @Override
    protected void addListener() {
        super.addListener();
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The item is cast to UserInfo, and its uid is turned into a string for VitaeActivity.
        UserInfo userInfo = (UserInfo) adapter.getItem(position);

        VitaeActivity.startActivity(this, String.valueOf(userInfo.getUid()), userInfo.getNickname());
    }
}
