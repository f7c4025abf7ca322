/*
 * Shows an organization's staff as an alphabetized list, lets the user follow or unfollow people,
 * filters by nickname, and hands a chosen person back to the calling activity. initData builds the
 * adapter and presenter, then requests storage permission. Both permission callbacks send the
 * first list query with org_id, so org_id must be set before that callback fires, and setUid and
 * setState must be called before initData runs. Presenter results come back through the View
 * callbacks: showGetPinYin either forwards the raw list for letter grouping or just keeps it, and
 * showCommonalityModel fills the adapter. allFriendInfoListModels keeps the last full list that
 * searchKey filters.
 */
package com.welrarex.fragment.community.communicate.commonality;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.adapter.CommonalityFragmentAdapter;
import com.welrarex.fragment.community.communicate.BaseCommunicateAdapter;
import com.welrarex.fragment.community.communicate.BaseCommunicateFragment;
import com.welrarex.model.ContactsReddotBean;
import com.welrarex.model.GroupBean;
import com.welrarex.model.H5SelectPeopleResultBean;
import com.welrarex.model.QueryStaffListByIdPostBean;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.RelationFollwModel;
import com.welrarex.model.community.UserInfo;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;
import com.welrarex.view.sideLetterbar.SideLetterBar;
import com.apeng.permissions.EsayPermissions;
import com.apeng.permissions.OnPermission;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StaffSearchFragment extends BaseCommunicateFragment implements CommonalityFragmentContsact.View, SideLetterBar.OnLetterChangedListener, BaseCommunicateAdapter.OnCommonalityFragmentAdapterClickListener, PullToRefreshRecyclerView.OnRefreshListener, OnPermission {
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
    private List<AllFriendInfoListModel.ListBean> commonalityModels;
    private String org_id;
    /**
     * Request bean holding the current user's token and the uid given through setUid.
     */
    private QueryStaffListByIdPostBean queryStaffListByIdPostBean;
    /**
     * Last full list received from the presenter; searchKey filters from this and restores it on
     * an empty key, so it must stay unfiltered.
     */
    public List<AllFriendInfoListModel.ListBean> allFriendInfoListModels;
    /**
     * Maps a letter to the adapter position of its first row, as handed to the adapter in
     * showCommonalityModel.
     */
    public HashMap<String, Integer> letterIndexes;
    public String[] sections;
    public CommonalityFragmentAdapter adapter;
    private CommonalityFragmentContsact.Presenter mPresenter;

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_commonality;
    }

    /**
     * Replaces only the rows; the letter indexes and sections already in the adapter are left as
     * they were.
     */
    public void setList(List<AllFriendInfoListModel.ListBean> list) {
        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }

    private String id = "";

    public void setUid(String id) {
        this.id = id;
    }

    /**
     * When false, the side letter bar is hidden and the rows are never grouped or shown; the list
     * is only stored for searchKey.
     */
    private boolean showList = true;

    /**
     * Must run before initData and before results arrive, because both read showList.
     */
    public void setState() {
        this.showList = false;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        queryStaffListByIdPostBean = new QueryStaffListByIdPostBean();
        queryStaffListByIdPostBean.setToken(UserManager.getInstance().getUser().getToken());
        try {
            // If the id is not a decimal integer, parseInt throws, the stack trace is printed and
            // the bean keeps no uid.
            queryStaffListByIdPostBean.setUid(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Gives the side bar the TextView it uses as its letter overlay.
        fragmentCommonalitySideLetterBar.setOverlay(fragmentCommonalityTvOverlay);
        // 设置RecyclerView 的Adapter
        adapter = new CommonalityFragmentAdapter(getActivity());

        fragmentCommonalityRecyclerview.setAdapter(adapter);
        fragmentCommonalityRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));


        mPresenter = new CommonalityFragmentPresenter(this);
        mPresenter.start();
        // The first list query is sent from hasPermission or noPermission, so loading waits for
        // the permission result; a denial still loads the list.
        EsayPermissions.with(getActivity())
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(this);
        // The hide happens here rather than in setState because the bound views only exist once
        // initData runs.
        if (!showList) {
            fragmentCommonalitySideLetterBar.setVisibility(View.GONE);
        }
    }

    /**
     * Registers the adapter listener, so initData must have created the adapter before this runs.
     */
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
    public void showGroupList(GroupBean groupBeans) {

    }

    /**
     * Stops the pull-to-refresh spinner for every result. With showList true, the presenter is
     * asked to group the list by pinyin and is expected to answer through showCommonalityModel.
     * Otherwise the list is only stored, and the adapter stays empty until searchKey fills it.
     */
    @Override
    public void showGetPinYin(List<AllFriendInfoListModel.ListBean> allFriendInfoListModels) {
        fragmentCommonalityPull.refreshComplete();
        if (showList) {
            mPresenter.queryCommonalityModePinYin(allFriendInfoListModels);
        } else {
            this.allFriendInfoListModels = allFriendInfoListModels;
        }
    }

    @Override
    public void showCommonalityModel(final List<AllFriendInfoListModel.ListBean> allFriendInfoListModels, final HashMap<String, Integer> letterIndexes, final String[] sections) {
        // Stored before the showList check so searchKey works in both modes.
        this.allFriendInfoListModels = allFriendInfoListModels;
        this.fragmentCommonalityPull.refreshComplete();
        enableLoading(false);
        if (showList) {
            if (fragmentCommonalityPull != null) {
                fragmentCommonalityPull.refreshComplete();
            }
            // An empty result shows the "no content" panel in place of the list. Otherwise the
            // letter indexes and sections go to the adapter before the rows, so side-bar lookups
            // match the new rows.
            if (allFriendInfoListModels.size() == 0) {
                activityNullImg.setText("暂无内容");
                activityNullRel.setVisibility(View.VISIBLE);
                fragmentCommonalityRecyclerview.setVisibility(View.GONE);
            } else {
                activityNullRel.setVisibility(View.GONE);
                fragmentCommonalityRecyclerview.setVisibility(View.VISIBLE);
                this.letterIndexes = letterIndexes;
                this.sections = sections;
                adapter.setList(letterIndexes, sections);
                adapter.setList(allFriendInfoListModels);
                adapter.notifyDataSetChanged();
            }
        }


    }

    /**
     * The presenter updates the given list for the new follow relation, using the type the query
     * returned. The list is then redrawn, and the dialog opened on the way here is dismissed.
     */
    @Override
    public void showFansAttentionType(int type, List<AllFriendInfoListModel.ListBean> allFriendInfoListModels, RelationFollwModel relationFollwModel) {
        mPresenter.deleteLoaclDataDB(allFriendInfoListModels, type, relationFollwModel);
        adapter.notifyDataSetChanged();
        dismissDialog();

    }

    /**
     * Applies the status to whatever the adapter currently holds, which may be a search-filtered
     * subset rather than the full list.
     */
    @Override
    public void showReturnAttentionStatus(Object type) {
        List<AllFriendInfoListModel.ListBean> data = adapter.getList();
        mPresenter.updateAttentionStatus(data, type);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showReddot(ContactsReddotBean bean) {

    }

    @Override
    public void setPresenter(CommonalityFragmentContsact.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }


    @Override
    public void showErrorMessage(String msg) {
        fragmentCommonalityPull.refreshComplete();
        ToastUtil.showShort(getActivity(), msg);
    }

    @Override
    public void onLetterChanged(String letter) {
        // 该字母首次出现的位置
        int position = adapter.getLetterPosition(letter);
        // getLetterPosition yields -1 when no row starts with that letter, and the list then stays
        // where it is. Otherwise that row is scrolled to the very top at offset 0.
        if (-1 != position) {
            ((LinearLayoutManager) fragmentCommonalityRecyclerview.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * 点击关注
     */
    @Override
    public void onClickAttention(int groupPosition, final int position, final List<AllFriendInfoListModel.ListBean> allFriendInfoListModels) {
        // is_follow 0 sends the follow query at once. Any other value first asks for confirmation
        // with the "取消关注" option, then sends the same query. position indexes the list the adapter
        // passed in, not allFriendInfoListModels.
        if (allFriendInfoListModels.get(position).getIs_follow() == 0) {
            mPresenter.queryFansAtentionType(allFriendInfoListModels.get(position).getUserinfo().getUid(), position, allFriendInfoListModels);
        } else {
            showOptionDialog("取消关注", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.queryFansAtentionType(allFriendInfoListModels.get(position).getUserinfo().getUid(), position, allFriendInfoListModels);
                }
            });
        }

    }

    /**
     * 选中人员，把结果返回给上一页并关闭
     */
    @Override
    public void onClickStarActivity(final int i, final String url, UserInfo staffBean) {
        H5SelectPeopleResultBean h5SelectPeopleResultBean = new H5SelectPeopleResultBean();
        h5SelectPeopleResultBean.setDutyName(staffBean.getDutyName());
        h5SelectPeopleResultBean.setHeadimg(staffBean.getHeadimg());
        h5SelectPeopleResultBean.setNickname(staffBean.getNickname());
        h5SelectPeopleResultBean.setUid(staffBean.getUid() + "");
        h5SelectPeopleResultBean.setUserCode(staffBean.getUserCode());
        Intent intent = new Intent();
        intent.putExtra("uids", new Gson().toJson(h5SelectPeopleResultBean));
        getActivity().setResult(10003, intent);
        getActivity().finish();

    }


    @Override
    public void refreshData() {
        // Guarded because this can be called before initData has created the presenter.
        if (mPresenter != null) {
            mPresenter.queryCommonalityModelById(org_id);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the fragment's own teardown.
        mPresenter.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the query for the same org_id and replaces the whole list.
        mPresenter.queryCommonalityModelById(org_id);
    }


    @Override
    public void hasPermission(List<String> permissions, boolean isAllGranted) {
        // The loading state turned on here is turned off in showCommonalityModel.
        enableLoading(true);
        mPresenter.queryCommonalityModelById(org_id);
    }

    @Override
    public void noPermission(List<String> permission, boolean hasAlwaysDeniedPermission) {
        // A denial is handled like a grant with isAllGranted false, so the list still loads
        // without the permission.
        hasPermission(permission, false);
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public void searchKey(String key) {
        // Before the first result arrives there is nothing to filter, so the call does nothing.
        if (allFriendInfoListModels == null) {
            return;
        }
        List<AllFriendInfoListModel.ListBean> list = new ArrayList<>();
        if (TextUtils.isEmpty(key)) {
            adapter.setList(allFriendInfoListModels);
            adapter.notifyDataSetChanged();
            activityNullRel.setVisibility(View.GONE);
            fragmentCommonalityRecyclerview.setVisibility(View.VISIBLE);
        } else {
            // Case-sensitive substring match on the nickname that keeps the original order. For
            // example, the key "张" keeps both "张三" and "小张". When nothing matches, the "no match"
            // panel replaces the list.
            for (int i = 0; i < allFriendInfoListModels.size(); i++) {
                if (allFriendInfoListModels.get(i).getUserinfo().getNickname().contains(key)) {
                    list.add(allFriendInfoListModels.get(i));
                }
            }
            adapter.setList(list);
            adapter.notifyDataSetChanged();
            if (list.size() == 0) {
                activityNullImg.setText("抱歉，暂无匹配结果~");
                activityNullRel.setVisibility(View.VISIBLE);
                fragmentCommonalityRecyclerview.setVisibility(View.GONE);
            } else {
                activityNullRel.setVisibility(View.GONE);
                fragmentCommonalityRecyclerview.setVisibility(View.VISIBLE);
            }
        }
    }

}
