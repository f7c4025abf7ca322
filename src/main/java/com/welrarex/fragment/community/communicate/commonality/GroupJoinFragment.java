/*
 * Shows a second list of chat groups with the same layout and flow as GroupFragment, but every
 * load calls queryGroupList(2). initData creates the adapter and presenter, and onResume,
 * onRefresh and refreshData request the list; the presenter answers through showGroupList or
 * showErrorMessage, both ending any pull refresh. The stored GroupBean lets searchKey filter
 * titles locally. Contact-list callbacks share the same adapter for the letter bar and follow
 * actions.
 */
package com.welrarex.fragment.community.communicate.commonality;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.comminty.newchat.ChatActivity;
import com.welrarex.activity.comminty.vitae.VitaeActivity;
import com.welrarex.adapter.GroupFragmentAdapter;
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

public class GroupJoinFragment extends BaseCommunicateFragment implements CommonalityFragmentContsact.View,
        SideLetterBar.OnLetterChangedListener, BaseCommunicateAdapter.OnCommonalityFragmentAdapterClickListener,
        PullToRefreshRecyclerView.OnRefreshListener, OnPermission {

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
    /**
     * Null until initData; refreshData checks for this, while onResume and onRefresh assume it is
     * set.
     */
    private CommonalityFragmentContsact.Presenter mPresenter;

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_newattention;
    }

    @BindView(R.id.fragment_commonality_pull)
    PullToRefreshRecyclerView fragmentCommonalityPull;
    /**
     * The single adapter reused for group rows, contact rows and filtered search results.
     */
    public GroupFragmentAdapter adapter;

    /**
     * Updated only when showCommonalityModel gets a non-empty list.
     */
    public List<AllFriendInfoListModel.ListBean> allFriendInfoListModels;
    public HashMap<String, Integer> letterIndexes;
    public String[] sections;

    public void setList(List<AllFriendInfoListModel.ListBean> list) {
        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Lets the side bar show the touched letter in the overlay TextView.
        fragmentCommonalitySideLetterBar.setOverlay(fragmentCommonalityTvOverlay);
        adapter = new GroupFragmentAdapter(getActivity());
        fragmentCommonalityRecyclerview.setAdapter(adapter);
        fragmentCommonalityRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPresenter = new CommonalityFragmentPresenter(this);
        mPresenter.start();
        // The result reaches hasPermission or noPermission on this fragment.
        EsayPermissions.with(getActivity()).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).request(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes 2 where GroupFragment passes 1; every request in this class uses 2.
        mPresenter.queryGroupList(2);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Registered after the views are bound, so pull gestures reach onRefresh and letter
        // touches reach onLetterChanged.
        fragmentCommonalityPull.setOnRefreshListener(this);
        fragmentCommonalitySideLetterBar.setOnLetterChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

    }

    /**
     * The last server response; searchKey always filters this full list.
     */
    private GroupBean groupBean;

    @Override
    public void showGetPinYin(List<AllFriendInfoListModel.ListBean> result) {
        mPresenter.queryCommonalityModePinYin(result);
    }

    @Override
    public void showCommonalityModel(List<AllFriendInfoListModel.ListBean> contactList, HashMap<String, Integer> letterIndexes, String[] sections) {
        // The spinner is stopped before the panel check, so a refresh ends even if the rest is
        // skipped.
        if (fragmentCommonalityPull != null) {
            fragmentCommonalityPull.refreshComplete();
        }

        // After unbind the views are null and the update is dropped.
        if (activityNullRel == null) {
            return;
        }

        // An empty list shows the empty panel and leaves the adapter and stored index fields
        // unchanged.
        if (contactList.size() == 0) {
            activityNullImg.setText("暂无内容");
            activityNullRel.setVisibility(View.VISIBLE);
            fragmentCommonalityRecyclerview.setVisibility(View.GONE);
        } else {
            activityNullRel.setVisibility(View.GONE);
            fragmentCommonalityRecyclerview.setVisibility(View.VISIBLE);
            allFriendInfoListModels = contactList;
            this.letterIndexes = letterIndexes;
            this.sections = sections;
            // The index goes in before the rows, so letter jumps line up with the rows drawn next.
            adapter.setList(letterIndexes, sections);
            adapter.setList(contactList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showFansAttentionType(int position, List<AllFriendInfoListModel.ListBean> list, RelationFollwModel model) {
        // The presenter changes the list in place; the redraw shows it and the confirm dialog
        // closes.
        mPresenter.deleteLoaclDataDB(list, position, model);
        adapter.notifyDataSetChanged();
        dismissDialog();
    }

    @Override
    public void showReturnAttentionStatus(Object position) {
        List list = adapter.getList();
        // The adapter's current rows are passed, so the presenter updates what is on screen.
        mPresenter.updateAttentionStatus(list, position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showReddot(ContactsReddotBean bean) {
    }

    @Override
    public void showGroupList(GroupBean bean) {

        if (fragmentCommonalityPull != null) {
            fragmentCommonalityPull.refreshComplete();
        }
        // Stored even when the views are gone, so a later searchKey can still filter it.
        groupBean = bean;
        adapter.setList(bean.getList());
        adapter.notifyDataSetChanged();
        // Reads the adapter's list when the click happens, so after a search the position indexes
        // the filtered rows.
        adapter.setOnItemClickListener((view, position) -> {
            GroupBean.ListBean item = (GroupBean.ListBean) adapter.getList().get(position);
            ChatActivity.startActivity(getActivity(), item.getGid(), item.getTitle(), 2);

        });
    }

    /**
     * 设置Presenter
     *
     * @param presenter
     */
    @Override
    public void setPresenter(CommonalityFragmentContsact.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String msg) {
        // Ends the pull spinner on failure as well as on success.
        if (fragmentCommonalityPull != null) {
            fragmentCommonalityPull.refreshComplete();
        }
        ToastUtil.showShort(getActivity(), msg);
    }

    /**
     * 设置拼音位置
     *
     * @param letter
     */
    @Override
    public void onLetterChanged(String letter) {
        // -1 means no row for this letter; otherwise that row is scrolled to the top with no
        // offset.
        int position = adapter.getLetterPosition(letter);
        if (-1 != position) {
            ((LinearLayoutManager) fragmentCommonalityRecyclerview.getLayoutManager())
                    .scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public void onClickAttention(int status, int position, List<AllFriendInfoListModel.ListBean> list) {
        // is_follow 0 sends the request at once; other values confirm first in a dialog, then send
        // the same request.
        if (list.get(position).getIs_follow() == 0) {
            mPresenter.queryFansAtentionType(list.get(position).getUserinfo().getUid(), position, list);
        } else {
            showOptionDialog("取消关注", (View view) -> {
                mPresenter.queryFansAtentionType(list.get(position).getUserinfo().getUid(), position, list);
            });
        }

    }

    @Override
    public void onClickStarActivity(int uid, String realname, UserInfo userInfo) {
        VitaeActivity.startActivity(getActivity(), String.valueOf(uid), realname);
    }

    /**
     * 刷新数据
     */

    @Override
    public void refreshData() {
        // Guarded because it may run before initData creates the presenter.
        if (mPresenter != null) {
            mPresenter.queryGroupList(2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells the presenter the fragment is gone.
        mPresenter.onDestroy();
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh() {
        // Fired by the pull gesture; the reply handlers end the refresh.
        mPresenter.queryGroupList(2);

    }

    @Override

    public void hasPermission(List<String> granted, boolean isAll) {

    }

    @Override
    public void noPermission(List<String> denied, boolean quick) {
    }

    /**
     * Keeps group rows whose title contains s as a case-sensitive substring, so "ab" matches "Lab"
     * but not "AB". An empty or null query restores the full list. Both branches use the same
     * empty text as showCommonalityModel. Exceptions, such as groupBean still being null before
     * the first response, are printed and the adapter is left unchanged.
     */
    public void searchKey(String s) {
        try {
            List list1 = groupBean.getList();
            List nlist = new ArrayList<>();
            if (TextUtils.isEmpty(s)) {
                adapter.setList(list1);
                adapter.notifyDataSetChanged();
                if (list1.size() == 0) {
                    activityNullImg.setText("暂无内容");
                    activityNullRel.setVisibility(View.VISIBLE);
                    fragmentCommonalityRecyclerview.setVisibility(View.GONE);
                } else {
                    activityNullRel.setVisibility(View.GONE);
                    fragmentCommonalityRecyclerview.setVisibility(View.VISIBLE);
                }
            } else {
                for (int i = 0; i < list1.size(); i++) {
                    // The cast assumes the stored list holds GroupBean.ListBean items.
                    if (((GroupBean.ListBean) list1.get(i)).getTitle().contains(s)) {
                        nlist.add(list1.get(i));
                    }
                }
                adapter.setList(nlist);
                adapter.notifyDataSetChanged();
                // With no match the list is hidden and the empty panel shown instead.
                if (nlist.size() == 0) {
                    activityNullImg.setText("暂无内容");
                    activityNullRel.setVisibility(View.VISIBLE);
                    fragmentCommonalityRecyclerview.setVisibility(View.GONE);
                } else {
                    activityNullRel.setVisibility(View.GONE);
                    fragmentCommonalityRecyclerview.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
