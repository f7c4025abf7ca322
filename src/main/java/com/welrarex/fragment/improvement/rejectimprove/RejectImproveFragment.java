/*
 * Shows a paged list of improvement items of type 2, with pull-to-refresh and load-more. initData
 * builds the adapter and the presenter, which registers itself back through setPresenter, and
 * requests page 1. Results come back through the two show methods: one replaces the list and the
 * other appends to it. page tracks the last page merged into the list, and an item click opens
 * that item's detail screen. setListener uses the adapter built in initData, so initData must run
 * first.
 */
package com.welrarex.fragment.improvement.rejectimprove;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.improvement.improvementdetail.MyImprovementDetailActivity;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.adapter.improvement.RejectImproveAdapter;
import com.welrarex.fragment.base.NewBaseFragment;
import com.welrarex.model.improvement.AssignModel;
import com.welrarex.utils.ArrayUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

import java.util.List;

public class RejectImproveFragment extends NewBaseFragment implements RejectImproveConstract.View,
        RecycleViewAdapter.OnItemClickListener, PullToRefreshRecyclerView.OnLoadMoreListener,PullToRefreshRecyclerView.OnRefreshListener {
    @BindView(R.id.activity_fragment_reject_rx)
    RecyclerView activityFragmentRejectRx;
    @BindView(R.id.activity_null_img)
    TextView activityNullImg;
    @BindView(R.id.activity_null_tv)
    TextView activityNullTv;
    @BindView(R.id.activity_null_rel)
    RelativeLayout activityNullRel;
    @BindView(R.id.fragment_reject_pull)
    PullToRefreshRecyclerView fragmentRejectPull;

    private RejectImproveConstract.Presenter mPresenter;
    /**
     * Number of the last page merged into the list. It starts at 1, returns to 1 on refresh, and
     * rises only when a load-more result arrives. Example: with page at 1, onLoadMore asks for
     * page 2, and the reply sets page to 2.
     */
    private int page = 1;
    private RejectImproveAdapter rejectImproveAdapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        rejectImproveAdapter = new RejectImproveAdapter(getActivity());
        activityFragmentRejectRx.setAdapter(rejectImproveAdapter);
        activityFragmentRejectRx.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The presenter's constructor already calls setPresenter(this), so mPresenter is assigned
        // there and then assigned the same object again here.
        mPresenter = new RejectImprovePresenter(this);
        mPresenter.start();
        // Flag 1 routes the reply to showImproveAppraisalHistoryModelListData, which replaces the
        // list.
        mPresenter.rejectImproveListData(2, page, 1);
    }

    @Override
    public void setPresenter(RejectImproveConstract.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    /**
     * Both indicators are stopped because the error can follow either a refresh or a load-more
     * request.
     */
    @Override
    public void showErrorMessage(String message) {
        fragmentRejectPull.refreshComplete();
        fragmentRejectPull.loadMoreComplete();
        ToastUtil.showShort(getActivity(), message);
    }

    @Override
    protected void setListener() {
        super.setListener();
        rejectImproveAdapter.setOnItemClickListener(this);
        fragmentRejectPull.setOnLoadMoreListener(this);
        fragmentRejectPull.setOnRefreshListener(this);
    }

    @Override
    public void showImproveAppraisalHistoryModelListData(List<AssignModel.ListBean> assignBeanList) {
        fragmentRejectPull.refreshComplete();
        // For an empty result the list is hidden and the placeholder shown; the adapter keeps its
        // previous items. Load-more enablement is not changed here.
        if (ArrayUtils.isEmpty(assignBeanList)) {
            activityNullImg.setText("暂无内容");
            activityNullRel.setVisibility(View.VISIBLE);
            activityFragmentRejectRx.setVisibility(View.GONE);
        } else {
            activityNullRel.setVisibility(View.GONE);
            activityFragmentRejectRx.setVisibility(View.VISIBLE);
            rejectImproveAdapter.setList(assignBeanList);
            rejectImproveAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoadMoreImproveAppraisalHistoryModelListData(List<AssignModel.ListBean> assignBeanList) {
        fragmentRejectPull.loadMoreComplete();
        // page rises before the empty check, so an empty reply still counts as a loaded page.
        page++;
        if (ArrayUtils.isEmpty(assignBeanList)) {
            fragmentRejectPull.setEnableLoadMore(false);
            return;
        }
        // A reply with fewer than 10 items is taken as the last page. For example, 7 items turn
        // load-more off, while 10 keep it on.
        if (10 > assignBeanList.size()) {
            fragmentRejectPull.setEnableLoadMore(false);
        } else {
            fragmentRejectPull.setEnableLoadMore(true);
        }
        rejectImproveAdapter.addAll(assignBeanList);
        rejectImproveAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the adapter's items, which are assumed to be AssignModel.ListBean.
        AssignModel.ListBean assignBean = (AssignModel.ListBean) rejectImproveAdapter.getItem(position);
        MyImprovementDetailActivity.startActivity(getActivity(), assignBean.getId(), false);
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_reject;
    }

    @Override
    public void onRefresh() {
        // Load-more is turned back on because an earlier short or empty page may have switched it
        // off.
        page=1;
        fragmentRejectPull.setEnableLoadMore(true);
        mPresenter.rejectImproveListData(2, page, 1);
    }

    @Override
    public void onLoadMore() {
        // The next page is requested; the page number goes up when it arrives. Flag 2 makes the
        // result append to the list.
        mPresenter.rejectImproveListData(2, page + 1, 2);
    }
}
