/*
 * Lists chat groups in a pull-to-refresh RecyclerView and opens a group chat when a row is tapped,
 * using a presenter that reports back through the view callbacks. initData builds the adapter and
 * presenter, then onResume, onRefresh and refreshData each call queryGroupList(1), which ends in
 * showGroupList or showErrorMessage; both stop the refresh spinner. The last GroupBean received is
 * kept so searchKey can filter it locally without a new request. The same adapter also serves the
 * contact-list callbacks, where the side letter bar jumps to sections and follow toggles go
 * through the presenter.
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
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;
import com.welrarex.view.sideLetterbar.SideLetterBar;
import com.apeng.permissions.EsayPermissions;
import com.apeng.permissions.OnPermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupFragment extends BaseCommunicateFragment implements CommonalityFragmentContsact.View,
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
     * Set in initData and possibly again through setPresenter; stays null until initData runs.
     */
    private CommonalityFragmentContsact.Presenter mPresenter;

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_newattention;
    }


    @BindView(R.id.fragment_commonality_pull)
    PullToRefreshRecyclerView fragmentCommonalityPull;
    /**
     * One adapter for the fragment's whole life, reused for group rows, contact rows and search
     * results.
     */
    public GroupFragmentAdapter adapter;

    /**
     * Filled only by a non-empty showCommonalityModel; an empty result leaves the previous values
     * in place.
     */
    public List<AllFriendInfoListModel.ListBean> allFriendInfoListModels;
    public HashMap<String, Integer> letterIndexes;
    public String[] sections;

    /**
     * Swaps the adapter's rows for the given list and redraws all of them.
     */
    public void setList(List<AllFriendInfoListModel.ListBean> list) {
        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Filters the last group list by title. Matching is a case-sensitive substring test, so "ab"
     * keeps "Lab" but not "AB". Any exception, such as searching before showGroupList has set
     * groupBean, is caught and printed, and the adapter keeps its old rows.
     */
    public void searchKey(String s) {
        try {
            List list1 = groupBean.getList();
            List nlist = new ArrayList<>();
            // An empty or null query restores the full list instead of filtering, since every
            // title would contain "" anyway.
            if (TextUtils.isEmpty(s)) {
                adapter.setList(list1);
                adapter.notifyDataSetChanged();
                if (list1.size() == 0) {
                    activityNullImg.setText("抱歉，暂无匹配结果~");
                    activityNullRel.setVisibility(View.VISIBLE);
                    fragmentCommonalityRecyclerview.setVisibility(View.GONE);
                } else {
                    activityNullRel.setVisibility(View.GONE);
                    fragmentCommonalityRecyclerview.setVisibility(View.VISIBLE);
                }
            } else {
                // Items are cast to GroupBean.ListBean, so this only works while the adapter holds
                // group rows.
                for (int i = 0; i < list1.size(); i++) {
                    if (((GroupBean.ListBean) list1.get(i)).getTitle().contains(s)) {
                        nlist.add(list1.get(i));
                    }
                }
                adapter.setList(nlist);
                adapter.notifyDataSetChanged();
                // When nothing matches, the empty-state panel replaces the list so the user
                // doesn't see a blank screen.
                if (nlist.size() == 0) {
                    activityNullImg.setText("抱歉，暂无匹配结果~");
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

    /**
     * Snapshot of the last server response; searchKey always filters this, never the adapter's
     * current (possibly already filtered) list.
     */
    private GroupBean groupBean;

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

        // The side bar shows the touched letter in this overlay view while the user drags.
        fragmentCommonalitySideLetterBar.setOverlay(fragmentCommonalityTvOverlay);
        adapter = new GroupFragmentAdapter(getActivity());
        fragmentCommonalityRecyclerview.setAdapter(adapter);
        fragmentCommonalityRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The presenter holds a reference to this fragment as its view, so its callbacks can
        // arrive at any later time, including after unbind.
        mPresenter = new CommonalityFragmentPresenter(this);
        mPresenter.start();
        EsayPermissions.with(getActivity()).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).request(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from a chat shows fresh data.
        mPresenter.queryGroupList(1);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Registering here routes pull gestures to onRefresh and side-bar touches to
        // onLetterChanged.
        fragmentCommonalityPull.setOnRefreshListener(this);
        fragmentCommonalitySideLetterBar.setOnLetterChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

    }

    @Override
    public void showGetPinYin(List<AllFriendInfoListModel.ListBean> result) {
        // Hands the raw list back to the presenter for its pinyin step.
        mPresenter.queryCommonalityModePinYin(result);
    }

    @Override
    public void showCommonalityModel(List<AllFriendInfoListModel.ListBean> contactList, HashMap<String, Integer> letterIndexes, String[] sections) {
        // The views are null after unbind, so a late callback must not touch them.
        if (fragmentCommonalityPull == null) {
            return;
        }
        // Stops the pull-to-refresh spinner before the result is shown.
        fragmentCommonalityPull.refreshComplete();

        // An empty result shows the empty-state panel and leaves the adapter's rows and the stored
        // index fields as they were.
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
            // The letter index is given to the adapter before the rows, so getLetterPosition
            // matches the list that is drawn next.
            adapter.setList(letterIndexes, sections);
            adapter.setList(contactList);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void showFansAttentionType(int position, List<AllFriendInfoListModel.ListBean> list, RelationFollwModel model) {
        // The presenter updates the list in place, so redrawing afterward shows the new follow
        // state; the dialog from onClickAttention is then closed.
        mPresenter.deleteLoaclDataDB(list, position, model);
        adapter.notifyDataSetChanged();
        dismissDialog();
    }

    @Override
    public void showReturnAttentionStatus(Object position) {
        // Uses the adapter's live list, so the presenter updates exactly the rows on screen.
        List list = adapter.getList();
        mPresenter.updateAttentionStatus(list, position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showReddot(ContactsReddotBean bean) {
    }

    @Override
    public void showGroupList(GroupBean bean) {
        // Null after unbind; the data is still stored below, so a later search can use it.
        if (fragmentCommonalityPull != null) {
            fragmentCommonalityPull.refreshComplete();
        }

        groupBean = bean;
        LogUtil.log(bean.getList().size() + " = size");
        adapter.setList(bean.getList());
        adapter.notifyDataSetChanged();

        // The listener reads adapter.getList() at click time, so after searchKey filters, the
        // position maps into the filtered rows, not the full list.
        adapter.setOnItemClickListener((view, position) -> {
            GroupBean.ListBean item = (GroupBean.ListBean) adapter.getList().get(position);
            ChatActivity.startActivity(getActivity(), item.getGid(), item.getTitle(), 2);
        });
    }

    @Override
    public void setPresenter(CommonalityFragmentContsact.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String msg) {
        // Spinner stops on failure too, otherwise a failed pull would spin forever.
        if (fragmentCommonalityPull != null) {
            fragmentCommonalityPull.refreshComplete();
        }
        ToastUtil.showShort(getActivity(), msg);
    }

    @Override
    public void onLetterChanged(String letter) {
        // getLetterPosition returns -1 when no row starts with that letter; offset 0 puts the
        // matching row at the top.
        int position = adapter.getLetterPosition(letter);
        if (-1 != position) {
            ((LinearLayoutManager) fragmentCommonalityRecyclerview.getLayoutManager())
                    .scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public void onClickAttention(int status, int position, List<AllFriendInfoListModel.ListBean> list) {
        // Following (is_follow 0) happens at once; any other value asks for confirmation in a
        // dialog before the same request is sent.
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

    @Override
    public void refreshData() {
        // Guarded because this can be called before initData has created the presenter.
        if (mPresenter != null) {
            mPresenter.queryGroupList(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter release what it holds once the fragment is gone.
        mPresenter.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Triggered by the pull gesture; showGroupList or showErrorMessage ends the refresh.
        mPresenter.queryGroupList(1);
    }


    @Override
    public void hasPermission(List<String> granted, boolean isAll) {

    }

    @Override
    public void noPermission(List<String> denied, boolean quick) {
    }
}
