/*
 * Lets the user choose group members to mention, showing them in a searchable list with an
 * alphabet side bar. On creation it takes a group id and an optional member list from the intent;
 * a non-empty list is sorted locally, otherwise the members are fetched through the presenter.
 * Sorted results arrive in showFansModel, which keeps the full list and letter index for later
 * searching and side-bar jumps. Selection toggles from the adapter update a running count shown on
 * screen.
 */
package com.welrarex.activity.comminty.newchat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.CreaChatGroupAdapter;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.GroupMemberInfoModel;
import com.welrarex.model.community.UserInfo;
import com.welrarex.utils.ArrayUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.sideLetterbar.SideLetterBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectAtNumbersActivity extends BaseActivity implements SelectAtMembersContract.View, RecycleViewAdapter.OnItemClickListener, SideLetterBar.OnLetterChangedListener, CreaChatGroupAdapter.OnCreaChtGroupAdapterBackCallListener {

    @BindView(R.id.act_communitycate_edt_content)
    EditText act_communitycate_edt_content;

    @BindView(R.id.act_creachatgroup_rv)
    RecyclerView actCreachatgroupRv;

    @BindView(R.id.act_creachatgroup_side_letter_bar)
    SideLetterBar actCreachatgroupSideLetterBar;

    @BindView(R.id.act_creachatgroup_tv_overlay)
    TextView actCreachatgroupTvOverlay;

    @BindView(R.id.act_creachatgroup_tv_number)
    TextView actCreachatgroupTvNumber;

    @BindView(R.id.delete_input)
    TextView delete_input;

    private CreaChatGroupAdapter adapter;

    private SelectAtMembersContract.Presenter mPresenter;
    private List<UserInfo> listBeans;
    /**
     * Letter-to-position index from the last sorted list, read when a side-bar letter is chosen.
     */
    private HashMap<String, Integer> letterIndexes;
    private String groupIds;
    /**
     * The complete sorted list; search filters build new lists from it, and an empty search
     * restores it.
     */
    private List<AllFriendInfoListModel.ListBean> allFriendInfoListModels;

    private int creaChatType;
    private int type;
    /**
     * Count of selected members, raised or lowered on each adapter toggle.
     */
    private int number = 0;

    @Override
    protected int initLayout() {
        return R.layout.activity_select_at_numbers;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setActionBarTitle("选择提醒的人");
        groupIds = getIntent().getStringExtra("group_id");
        listBeans = (List<UserInfo>) getIntent().getSerializableExtra("group_member_list");
        adapter = new CreaChatGroupAdapter(this, true);
        mPresenter = new SelectAtMembersPresenter(this);
        actCreachatgroupRv.setAdapter(adapter);
        actCreachatgroupRv.setLayoutManager(new LinearLayoutManager(this));
        actCreachatgroupSideLetterBar.setOverlay(actCreachatgroupTvOverlay);
        // A passed-in member list avoids the network request; only an empty or absent list
        // triggers the fetch.
        if (!ArrayUtils.isEmpty(listBeans)) {
            mPresenter.queryLocalDataModel(listBeans);
        } else {
            mPresenter.queryGroupNumberList(groupIds);
        }


        act_communitycate_edt_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Searches on every edit with surrounding whitespace removed, so a blank field
                // shows the full list.
                searchKey(s.toString().trim());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }
        });
        // Clearing the field fires the watcher above, which restores the full list.
        delete_input.setOnClickListener(view -> {
            act_communitycate_edt_content.setText("");
        });

    }

    /**
     * Shows members whose nickname contains key as a case-sensitive substring; for key "an", "Dan"
     * matches but "AN" does not. Before the list has loaded, a non-empty key leaves the adapter
     * unchanged.
     */
    private void searchKey(String key) {

        if (TextUtils.isEmpty(key)) {
            adapter.setList(allFriendInfoListModels);
            adapter.notifyDataSetChanged();
        } else {
            List<AllFriendInfoListModel.ListBean> list = new ArrayList<>();
            if (allFriendInfoListModels == null) {
                return;
            }
            for (int i = 0; i < allFriendInfoListModels.size(); i++) {
                if (allFriendInfoListModels.get(i).getUserinfo().getNickname().contains(key)) {
                    list.add(allFriendInfoListModels.get(i));
                }
            }
            adapter.setList(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void addListener() {
        super.addListener();
        actCreachatgroupSideLetterBar.setOnLetterChangedListener(this);
        adapter.setOnCreaChtGroupAdapterBackCallListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }

    @Override
    public void onItemClick(View view, int postion) {

    }

    /**
     * Passes the member list as an intent extra, so the list must be Serializable for the cast to
     * succeed.
     */
    public static void startActivity(Context mContext, String groupIds, List<UserInfo> listBeans) {
        Intent intent = new Intent(mContext, SelectAtNumbersActivity.class);
        intent.putExtra("group_id", groupIds);
        intent.putExtra("group_member_list", (Serializable) listBeans);
        mContext.startActivity(intent);

    }


    @Override
    public void setPresenter(SelectAtMembersContract.Presenter presenter) {
        // Replaces the presenter created in initData with the one passed in, which is the same
        // object during that constructor call.
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String msg) {
        // Hides the loading state before the toast so a failed fetch does not leave it showing.
        enableLoading(false);
        ToastUtil.showShort(this, msg);
    }


    @Override
    public void showGetPinY(List<AllFriendInfoListModel.ListBean> list) {
        mPresenter.queryFansModePinYin(list);
    }

    @Override
    public void showFansModel(List<AllFriendInfoListModel.ListBean> data, HashMap<String, Integer> letterIndexes, String[] sections) {
        this.letterIndexes = letterIndexes;
        allFriendInfoListModels = data;
        adapter.setList(allFriendInfoListModels);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the member count in the title, then feeds the fetched members through the same local
     * sorting path used for a passed-in list.
     */
    @Override
    public void showGroupDetailsInfo(GroupMemberInfoModel model) {
        enableLoading(false);
        setActionBarTitle("聊天信息(" + model.getGroup_info().getNumbers() + ")");
        mPresenter.queryLocalDataModel(model.getList());

    }

    @Override
    public void startRequestGroupMembers() {
        mPresenter.queryGroupNumberList(groupIds);
    }

    /**
     * Jumps so the first member under the chosen letter sits at the top; -1 means no member starts
     * with that letter and the list stays put.
     */
    @Override
    public void onLetterChanged(String letter) {
        int index = adapter.getLetterPosition(letter, letterIndexes);
        if (-1 == index) {
            return;
        }
        LinearLayoutManager layoutManager = ((LinearLayoutManager) actCreachatgroupRv.getLayoutManager());
        layoutManager.scrollToPositionWithOffset(index, 0);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its resources after the activity's own teardown.
        mPresenter.onDestroy();
    }


    /**
     * Each toggle changes the count by one; for example, selecting two members and deselecting one
     * shows 1.
     */
    @Override
    public void onClick(boolean select) {
        if (select) {
            number++;
        } else {
            number--;
        }
        actCreachatgroupTvNumber.setText("已选择 " + number + " 人");


    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
