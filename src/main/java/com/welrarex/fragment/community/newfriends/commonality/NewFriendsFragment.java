/*
 * Shows the user's friends in a RecyclerView with a side letter bar, and filters that list from a
 * search box. initData sets up the adapter, creates the presenter and asks it for the friend list.
 * The presenter answers through the View callbacks: showGetPiny sends a non-empty list back for
 * letter grouping and sorting, and showSeekAllFriendInfoListModel hands the sorted result to the
 * adapter. Each edit in the search box runs a new query through UserService and shows the sorted
 * result the same way.
 */
package com.welrarex.fragment.community.newfriends.commonality;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.adapter.CommonalityFragmentAdapter;
import com.welrarex.dbservice.UserService;
import com.welrarex.fragment.community.communicate.BaseCommunicateAdapter;
import com.welrarex.fragment.community.communicate.BaseCommunicateFragment;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.UnreadMessageModel;
import com.welrarex.model.community.UserInfo;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;
import com.welrarex.view.sideLetterbar.SideLetterBar;
import com.apeng.permissions.OnPermission;
import com.facebook.stetho.common.LogUtil;

import java.util.HashMap;
import java.util.List;

public class NewFriendsFragment extends BaseCommunicateFragment implements NewFriendsFragmentContsact.View, SideLetterBar.OnLetterChangedListener, BaseCommunicateAdapter.OnCommonalityFragmentAdapterClickListener, PullToRefreshRecyclerView.OnRefreshListener, OnPermission, TextWatcher {

    public List<AllFriendInfoListModel.ListBean> allFriendInfoListModels;
    public HashMap<String, Integer> letterIndexes;
    public String[] sections;

    @BindView(R.id.activity_null_rel)
    RelativeLayout activityNullRel;
    @BindView(R.id.activity_null_img)
    TextView activityNullImg;

    @BindView(R.id.fragment_commonality_pull)
    PullToRefreshRecyclerView fragmentCommonalityPull;

    public CommonalityFragmentAdapter adapter;

    @BindView(R.id.fragment_commonality_side_letter_bar_newfriends)
    SideLetterBar fragmentCommonalitySideLetterBar;

    @BindView(R.id.fragment_commonality_tv_overlay)
    TextView fragmentCommonalityTvOverlay;

    @BindView(R.id.fragment_commonality_recyclerview)
    RecyclerView fragmentCommonalityRecyclerview;

    @BindView(R.id.act_communitycate_edt_content)
    EditText actCommunitycateEdtContent;
    private NewFriendsFragmentContsact.Presenter mPresenter;

    public static NewFriendsFragment newInstance() {
        return new NewFriendsFragment();
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_commonalitynewfriends;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The letter bar is given the overlay TextView before any listener is attached, so the
        // overlay is ready as soon as the bar can report a letter.
        fragmentCommonalitySideLetterBar.setOverlay(fragmentCommonalityTvOverlay);
        // The adapter is created here, and setListener later registers a click listener on it, so
        // setListener depends on initData having run first; otherwise adapter would still be null
        // there.
        adapter = new CommonalityFragmentAdapter(getActivity());
        fragmentCommonalityRecyclerview.setAdapter(adapter);
        fragmentCommonalityRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The presenter's constructor already calls setPresenter on this fragment, so mPresenter
        // is set twice to the same object; start() on the next line then runs on that instance.
        mPresenter = new NewFriendsPresenter(this);
        mPresenter.start();

        // Focus goes to the search box as soon as the page opens.
        actCommunitycateEdtContent.requestFocus();
        // This starts the network fetch; its result returns asynchronously through showGetPiny and
        // then showSeekAllFriendInfoListModel.
        mPresenter.queryCommonalityModel();//Model层的，查询通讯录列表
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The fragment registers itself as the handler for pull-to-refresh, letter-bar changes,
        // adapter clicks and search-box edits.
        fragmentCommonalityPull.setOnRefreshListener(this);
        fragmentCommonalitySideLetterBar.setOnLetterChangedListener(this);
        adapter.setOnBaseCommunicateFragmentAdapterClickListener(this);
        actCommunitycateEdtContent.addTextChangedListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }


    @Override
    public void onLetterChanged(String letter) {
        LogUtil.d("letter = " + letter);
    }

    @Override
    public void onClickAttention(int position, int type, List<AllFriendInfoListModel.ListBean> list) {

    }

    @Override
    public void onClickStarActivity(int position, String type, UserInfo userInfo) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void showUnreadMessage(UnreadMessageModel unreadMessageModel) {

    }

    @Override
    public void noPermission(List<String> deniedPermission, boolean never) {

    }

    @Override
    public void hasPermission(List<String> granted, boolean isAll) {
    }




    /**
     * 获取的所有好友信息集合显示到页面
     *
     * @param i                              标识
     * @param allFriendInfoListModels        好友集合
     */
    @Override
    public void showSeekAllFriendInfoListModel(int i, List<AllFriendInfoListModel.ListBean> allFriendInfoListModels) {
        // The adapter receives the list the presenter sorted, and a full data-set change redraws
        // every row.
        adapter.setList(allFriendInfoListModels);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSelectedEvent(int i) {

    }

    @Override
    public void showStartActivity(int i) {

    }

    @Override
    public void showStartActivityAddFirend() {

    }

    @Override
    public void showStartActivityNewContacts() {

    }

    /**
     * 获取排序后的数据
     *
     * @param i     标识
     * @param list  传递的数据集合
     */
    @Override
    public void showGetPiny(int i, List<AllFriendInfoListModel.ListBean> list) {
        // An empty list stops here, so the adapter keeps whatever rows it already showed; the
        // letter grouping only runs on lists with at least one entry.
        if (list.size() != 0) {
            mPresenter.querySeekPinyList(i, list);
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        // getActivity() is null once the fragment is detached, for example after a late network
        // error, and the toast is skipped in that case.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setPresenter(NewFriendsFragmentContsact.Presenter presenter) {
        mPresenter = checkNotNull(presenter);//presenter为空则报错
    }

    @Override
    public void refreshData() {
        // mPresenter is only created in initData, so a refresh that arrives before then does
        // nothing.
        if (mPresenter != null) {
            mPresenter.queryCommonalityModel();//查询所有好友列表
            mPresenter.start();
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        //输入法中改变
        String strSeek = actCommunitycateEdtContent.getText().toString().trim();
        // Input is trimmed first, so whitespace-only input such as "  " counts as empty and brings
        // back the whole stored list. Any other text goes through the presenter's local search.
        // Both branches pass type 1 and call queryPinYin directly, so they skip the letter-index
        // pass that showGetPiny triggers.
        if ("".equals(strSeek)) {
            List<AllFriendInfoListModel.ListBean> allFriendInfoListModel = UserService.getInstance().queryLocalDataModel();//获取的本地数据
            //排序后显示
            mPresenter.queryPinYin(1, allFriendInfoListModel);
        } else {
            mPresenter.querySeekLocdListData(1, strSeek);
        }
    }

}
