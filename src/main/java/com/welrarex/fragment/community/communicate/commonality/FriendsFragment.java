/*
 * Shows the friends list in a RecyclerView with a side letter bar that jumps to the first row
 * under a letter. initData creates the adapter and the presenter, starts the presenter, asks for
 * storage permission and loads friends. Results flow presenter → showGetPinYin →
 * presenter.queryCommonalityModePinYin → showCommonalityModel, which stores the sorted list,
 * letter index and sections and feeds them to the adapter. Follow clicks send a relation request,
 * and its success removes that row from both the local table and the list. searchKey filters the
 * stored full list by nickname without a network call.
 */
package com.welrarex.fragment.community.communicate.commonality;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.comminty.vitae.VitaeActivity;
import com.welrarex.adapter.CommonalityFragmentAdapter;
import com.welrarex.fragment.community.communicate.BaseCommunicateAdapter;
import com.welrarex.fragment.community.communicate.BaseCommunicateFragment;
import com.welrarex.model.ContactsReddotBean;
import com.welrarex.model.GroupBean;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.RelationFollwModel;
import com.welrarex.model.community.UserInfo;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;
import com.welrarex.view.sideLetterbar.SideLetterBar;
import com.apeng.permissions.EsayPermissions;
import com.apeng.permissions.OnPermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FriendsFragment extends BaseCommunicateFragment implements CommonalityFragmentContsact.View, SideLetterBar.OnLetterChangedListener, BaseCommunicateAdapter.OnCommonalityFragmentAdapterClickListener, PullToRefreshRecyclerView.OnRefreshListener, OnPermission {


    @BindView(R.id.fragment_commonality_recyclerview)
    RecyclerView fragmentCommonalityRecyclerview;
    @BindView(R.id.fragment_commonality_tv_overlay)
    TextView fragmentCommonalityTvOverlay;
    @BindView(R.id.fragment_commonality_side_letter_bar)
    SideLetterBar fragmentCommonalitySideLetterBar;
    @BindView(R.id.activity_null_rel)
    RelativeLayout activityNullRel;
    @BindView(R.id.activity_null_img)
    TextView activityNullImg;
    @BindView(R.id.fragment_commonality_pull)
    PullToRefreshRecyclerView fragmentCommonalityPull;

    /**
     * Created in initData; setListener also uses it, so initData must run first.
     */
    public CommonalityFragmentAdapter adapter;

    private CommonalityFragmentContsact.Presenter mPresenter;
    /**
     * Full, unfiltered list from the last non-empty load; searchKey filters this list and restores
     * it when the search text is cleared.
     */
    public List<AllFriendInfoListModel.ListBean> allFriendInfoListModels;
    public HashMap<String, Integer> letterIndexes;
    public String[] sections;


    public void setList(List<AllFriendInfoListModel.ListBean> allFriendInfoListModels) {
        adapter.setList(allFriendInfoListModels);
        adapter.notifyDataSetChanged();
    }


    /**
     * The null check covers calls made before initData has created the presenter.
     */
    @Override
    public void refreshData() {
        if (mPresenter != null) {
            mPresenter.queryFriendslist();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter unregister its RxBus listener; this assumes initData has already
        // created the presenter.
        mPresenter.onDestroy();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        fragmentCommonalitySideLetterBar.setOverlay(fragmentCommonalityTvOverlay);
        adapter = new CommonalityFragmentAdapter(getActivity());
        fragmentCommonalityRecyclerview.setAdapter(adapter);
        fragmentCommonalityRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The presenter's constructor calls setPresenter on this fragment, and the assignment here
        // then stores that same instance again.
        mPresenter = new CommonalityFragmentPresenter(FriendsFragment.this);
        mPresenter.start();
        // The permission results land in hasPermission and noPermission, which do nothing, so the
        // friends load below does not wait for them.
        EsayPermissions.with(getActivity())
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(FriendsFragment.this);
        mPresenter.queryFriendslist();
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_commonality;
    }

    @Override
    protected void setListener() {
        super.setListener();
        fragmentCommonalityPull.setOnRefreshListener(this);
        fragmentCommonalitySideLetterBar.setOnLetterChangedListener(this);
        adapter.setOnBaseCommunicateFragmentAdapterClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public void hasPermission(List<String> granted, boolean isAll) {
    }

    @Override
    public void noPermission(List<String> denied, boolean quick) {

    }

    @Override
    public void showGroupList(GroupBean groupBean) {

    }

    @Override
    public void showGetPinYin(List<AllFriendInfoListModel.ListBean> allFriendInfoListModels) {
        // Sends the tagged list back to the presenter to be sorted and indexed before anything is
        // shown.
        mPresenter.queryCommonalityModePinYin(allFriendInfoListModels);
    }

    @Override
    public void showCommonalityModel(List<AllFriendInfoListModel.ListBean> allFriendInfoListModels, HashMap<String, Integer> letterIndexes, String[] sections) {
        // Ends the pull-to-refresh spinner whether the list is empty or not.
        if (fragmentCommonalityPull != null) {
            fragmentCommonalityPull.refreshComplete();
        }

        // An empty result shows the placeholder and hides the list, but leaves the stored list,
        // index and sections untouched, so searchKey still works on the previous data.
        if (allFriendInfoListModels.size() == 0) {
            activityNullImg.setText("暂无内容");
            activityNullRel.setVisibility(View.VISIBLE);
            fragmentCommonalityRecyclerview.setVisibility(View.GONE);
        } else {
            activityNullRel.setVisibility(View.GONE);
            fragmentCommonalityRecyclerview.setVisibility(View.VISIBLE);
            this.allFriendInfoListModels = allFriendInfoListModels;
            this.letterIndexes = letterIndexes;
            this.sections = sections;
            // The index and sections are given to the adapter before the rows, and one notify call
            // then redraws everything.
            adapter.setList(letterIndexes, sections);
            adapter.setList(allFriendInfoListModels);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void showFansAttentionType(int potion, List<AllFriendInfoListModel.ListBean> allFriendInfoListModels, RelationFollwModel relationFollwModel) {
        // Removes the clicked row from the local table and the shown list, whichever way the
        // follow state changed, then redraws and closes the dialog.
        mPresenter.deleteLoaclDataDB(allFriendInfoListModels, potion, relationFollwModel);
        adapter.notifyDataSetChanged();
        dismissDialog();
    }


    @Override
    public void showReturnAttentionStatus(Object result) {
        // Uses the adapter's current list, which may be a search result, so only rows shown now
        // get the new follow flag.
        List allFriendInfoListModel = adapter.getList();//获取更改的数据源
        mPresenter.updateAttentionStatus(allFriendInfoListModel,result);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showReddot(ContactsReddotBean contactsReddotBean) {
    }

    @Override
    public void setPresenter(CommonalityFragmentContsact.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    /**
     * Ends the refresh spinner before showing the message, so a failed refresh does not leave the
     * spinner running.
     */
    @Override
    public void showErrorMessage(String message) {
        fragmentCommonalityPull.refreshComplete();
        ToastUtil.showShort(getActivity(), message);
    }

    @Override
    public void onLetterChanged(String letter) {
        // A result of -1 means no row exists under that letter, and the list then stays where it
        // is.
        int position = adapter.getLetterPosition(letter);
        if (-1 != position) {
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) fragmentCommonalityRecyclerview.getLayoutManager();
            // An offset of 0 puts the matching row at the top of the list.
            mLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    //关注按钮
    @Override
    public void onClickAttention(int type, int potion, List<AllFriendInfoListModel.ListBean> allFriendInfoListModels) {
        // Following someone new (is_follow 0) sends the request at once; any other value asks for
        // confirmation first. The user's uid is what gets passed as the type argument.
        if (allFriendInfoListModels.get(potion).getIs_follow() == 0) {
            mPresenter.queryFansAtentionType(allFriendInfoListModels.get(potion).getUserinfo().getUid(), potion, allFriendInfoListModels);
        } else {
            showOptionDialog("取消关注", v -> {
                mPresenter.queryFansAtentionType(allFriendInfoListModels.get(potion).getUserinfo().getUid(), potion, allFriendInfoListModels);
            });
        }
    }

    //跳转到用户详情
    @Override
    public void onClickStarActivity(int uid, String is_friend, UserInfo allFriendInfoListModel) {
        VitaeActivity.startActivity(getActivity(), String.valueOf(uid), is_friend);
    }

    /**
     * An empty text restores the full stored list; otherwise rows are kept if their nickname
     * contains the text, a case-sensitive substring match. If no list has been loaded yet, nothing
     * changes.
     */
    public void searchKey(String text) {
        if (TextUtils.isEmpty(text)) {
            adapter.setList(allFriendInfoListModels);
            adapter.notifyDataSetChanged();
        } else {
            List<AllFriendInfoListModel.ListBean> arrayList = new ArrayList<>();
            if(allFriendInfoListModels==null){

            }else{
                for (int i = 0; i < allFriendInfoListModels.size(); i++) {
                    if (allFriendInfoListModels.get(i).getUserinfo().getNickname().contains(text)) {
                        arrayList.add(allFriendInfoListModels.get(i));
                    }
                }
                adapter.setList(arrayList);
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onRefresh() {
        // A pull to refresh reloads only the friends list, using the same path as the first load.
        mPresenter.queryFriendslist();
    }
}
