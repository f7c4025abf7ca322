/*
 * Shows a paged list of fans with follow buttons and links to each fan's profile. initData builds
 * the adapter and a FansFragmentPresenter, starts it, then asks for the storage permission; either
 * answer leads to hasPermission, which shows the locally stored fans or, if none are stored,
 * requests page 1 from the network. Network results come back through showFansModel (type 1,
 * replaces the list and stores it locally) or showLoadFansModel (type 2, appends). A follow change
 * posts an "attention" event that the presenter turns into a cleared local store and a fresh
 * page-1 load.
 */
package com.welrarex.fragment.community.communicate.fans;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.comminty.vitae.VitaeActivity;
import com.welrarex.adapter.FansFragmentAdapter;
import com.welrarex.dbservice.FansService;
import com.welrarex.fragment.community.communicate.BaseCommunicateAdapter;
import com.welrarex.fragment.community.communicate.BaseCommunicateFragment;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.RelationFollwModel;
import com.welrarex.model.community.UserInfo;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.RxBus;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;
import com.apeng.permissions.EsayPermissions;
import com.apeng.permissions.OnPermission;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fans list screen. Loading starts from hasPermission or noPermission, once the storage permission
 * request has returned.
 */
public class FansFragment extends BaseCommunicateFragment implements FansFragmentContsact.View, BaseCommunicateAdapter.OnCommonalityFragmentAdapterClickListener, PullToRefreshRecyclerView.OnRefreshListener, PullToRefreshRecyclerView.OnLoadMoreListener, OnPermission {

    /**
     * Filled in by FansFragment_ViewBinding from the same ids, and set back to null on unbind.
     */
    @BindView(R.id.fragment_fans_recyclerview)
    RecyclerView fragmentFansRecyclerview;
    @BindView(R.id.activity_null_rel)
    RelativeLayout activityNullRel;
    @BindView(R.id.activity_null_img)
    TextView activityNullImg;
    @BindView(R.id.fragment_fans_pull)
    PullToRefreshRecyclerView fragmentFansPull;
    /**
     * One-based page of the network list. Reset to 1 on refresh and on any follow change. Raised
     * by one when a load-more page arrives.
     */
    private int page = 1;
    private FansFragmentContsact.Presenter mPresenter;
    public FansFragmentAdapter adapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setUmengPageName("ls_fans_page");
        adapter = new FansFragmentAdapter(getActivity());
        fragmentFansRecyclerview.setAdapter(adapter);
        fragmentFansRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The presenter constructor already calls setPresenter, so mPresenter is set before this
        // assignment completes.
        mPresenter = new FansFragmentPresenter(this);
        // start registers the "attention" subscriber before any data is loaded.
        mPresenter.start();
        // Loading waits for this request's answer, since hasPermission and noPermission both start
        // it.
        EsayPermissions.with(getActivity()).permission("android.permission.WRITE_EXTERNAL_STORAGE").request(this);
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_fans;
    }

    @Override
    protected void setListener() {
        super.setListener();
        adapter.setOnBaseCommunicateFragmentAdapterClickListener(this);
        fragmentFansPull.setOnRefreshListener(this);
        fragmentFansPull.setOnLoadMoreListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void setPresenter(FansFragmentContsact.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String message) {
        // Both spinners are stopped because the failed call may have been a refresh (type 1) or a
        // load-more (type 2).
        fragmentFansPull.refreshComplete();
        fragmentFansPull.loadMoreComplete();
        ToastUtil.showShort(getActivity(), message);
    }

    @Override
    public void showFansModel(List<AllFriendInfoListModel.ListBean> model) {
        if (fragmentFansPull != null) {
            // Re-enables load-more, which a short page in showLoadFansModel may have switched off.
            fragmentFansPull.setEnableLoadMore(true);
            fragmentFansPull.refreshComplete();
        }
        if (model.size() == 0) {
            activityNullRel.setVisibility(View.VISIBLE);
            fragmentFansRecyclerview.setVisibility(View.GONE);
            activityNullImg.setText("暂无内容");
        } else {
            activityNullRel.setVisibility(View.GONE);
            fragmentFansRecyclerview.setVisibility(View.VISIBLE);
            // The non-empty list replaces the adapter content and is written to the local store,
            // including a list that was itself read from the store through queryLocalDataModel.
            adapter.setList(model);
            adapter.notifyDataSetChanged();
            mPresenter.addLoaclDataDB(model);
        }
    }

    @Override
    public void showFansAttentionType(int position, List<AllFriendInfoListModel.ListBean> model, RelationFollwModel list) {
        // The server's is_follow value, not a local toggle, becomes the clicked item's state.
        model.get(position).setIs_follow(list.getIs_follow());
        adapter.notifyDataSetChanged();
        dismissDialog();
        // FansFragmentPresenter's subscriber for this tag clears the local fans store and calls
        // showReturnAttentionStatus, so the list is reloaded from page 1 right after this update.
        Event event = new Event();
        Map<String, String> map = new HashMap();
        map.put("uid", String.valueOf(model.get(position).getUserinfo().getUid()));
        map.put("is_follow", String.valueOf(list.getIs_follow()));
        event.obj = map;
        RxBus.get().post("attention", event);
    }

    @Override
    public void showReturnAttentionStatus(Object obj) {
        // Starts over at page 1 because the local store was just emptied; the result goes to
        // showFansModel and is saved again.
        page = 1;
        mPresenter.queryFansModel(1, page);
    }

    @Override
    public void showLoadFansModel(List<AllFriendInfoListModel.ListBean> fansModel) {
        // Fewer than 10 items marks the last page, e.g. a page of 7 turns load-more off while a
        // page of 10 keeps it on.
        if (10 > fansModel.size()) {
            fragmentFansPull.setEnableLoadMore(false);
        } else {
            fragmentFansPull.setEnableLoadMore(true);
        }
        fragmentFansPull.loadMoreComplete();
        // page advances only when a page actually arrives, so after a failed load-more the next
        // attempt asks for the same page.
        page++;
        adapter.addAll(fansModel);
        adapter.notifyDataSetChanged();
        enableLoading(false);
    }

    @Override
    public void onClickAttention(int type, int position, List<AllFriendInfoListModel.ListBean> model) {
        // is_follow 0 follows at once; any other value asks for confirmation first. The same
        // request is sent either way and its response holds the new value.
        if (model.get(position).getIs_follow() == 0) {
            mPresenter.queryFansAtentionType(model.get(position).getUserinfo().getUid(), position, model);
        } else {
            showOptionDialog("取消关注", v -> mPresenter.queryFansAtentionType(model.get(position).getUserinfo().getUid(), position, model));
        }


    }

    @Override
    public void onClickStarActivity(int uid, String nickName, UserInfo userInfo) {
        VitaeActivity.startActivity(getActivity(), String.valueOf(uid), nickName);
    }

    @Override
    public void refreshData() {
        // The presenter is created in initData, so a call before that does nothing.
        if (mPresenter != null) {
            page = 1;
            mPresenter.queryFansModel(1, page);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();

    }

    @Override
    public void onRefresh() {
        page = 1;
        // A refresh starts paging over, so load-more is enabled again even if a short page had
        // turned it off.
        fragmentFansPull.setEnableLoadMore(true);
        mPresenter.queryFansModel(1, page);
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page without changing page; showLoadFansModel raises it once the data
        // arrives.
        mPresenter.queryFansModel(2, page + 1);
    }

    @Override
    public void hasPermission(List<String> granted, boolean isAll) {
        // A non-empty local store is shown as is, with no network call; an empty one, e.g. after a
        // follow change cleared it, leads to a page-1 request.
        List<AllFriendInfoListModel.ListBean> userFans = FansService.getInstance().queryLocalDataFansModel();
        if (userFans.size() == 0) {
            mPresenter.queryFansModel(1, page);
        } else {
            mPresenter.queryLocalDataModel(userFans);
        }

    }

    @Override
    public void noPermission(List<String> denied, boolean quick) {
        // Refusal takes the same path as a grant, so the list loads whatever the answer.
        hasPermission(denied, false);
    }
}
