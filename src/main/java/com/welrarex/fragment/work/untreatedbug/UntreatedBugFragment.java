/*
 * Shows the bug list in a pull-to-refresh RecyclerView and opens the detail screen for a tapped
 * item. initData wires the adapter, creates the presenter and requests the first page.
 * showWorkListModel puts a first page in place of the current rows, and showLoadWorkListModel
 * appends a later page and counts it in page. onRefresh resets page and asks again for page 1,
 * while onLoadMore asks for page + 1.
 */
package com.welrarex.fragment.work.untreatedbug;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.work.main.WorkMainConstract;
import com.welrarex.activity.work.main.WorkMainPresenter;
import com.welrarex.activity.work.workdetail.WorkDetailActivity;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.adapter.work.BaseWorkAdapter;
import com.welrarex.fragment.base.NewBaseFragment;
import com.welrarex.model.work.WorkListModel;
import com.welrarex.utils.ArrayUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

/**
 * Bug list paged by pull-to-refresh and load-more. page holds the last page loaded and restarts
 * at 1 on refresh.
 */
public class UntreatedBugFragment extends NewBaseFragment implements WorkMainConstract.View, RecycleViewAdapter.OnItemClickListener, PullToRefreshRecyclerView.OnLoadMoreListener, PullToRefreshRecyclerView.OnRefreshListener {

    @BindView(R.id.fragment_untreated_bug_rx)
    RecyclerView fragmentUntreatedBugRx;
    @BindView(R.id.activity_null_img)
    TextView activityNullImg;
    @BindView(R.id.activity_null_tv)
    TextView activityNullTv;
    @BindView(R.id.activity_null_rel)
    RelativeLayout activityNullRel;
    @BindView(R.id.fragment_untreated_bug_pull)
    PullToRefreshRecyclerView fragmentUntreatedBugPull;

    private BaseWorkAdapter adapter;
    private WorkMainConstract.Presenter mPresenter;
    /**
     * Begins at 1 for the first request and each refresh; only showLoadWorkListModel increments
     * it.
     */
    private int page = 1;

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new BaseWorkAdapter(getActivity());
        mPresenter = new WorkMainPresenter(this);
        fragmentUntreatedBugRx.setLayoutManager(new LinearLayoutManager(getActivity()));
        fragmentUntreatedBugRx.setAdapter(adapter);
        // Here the adapter is attached before the presenter starts and the first request goes out,
        // and no spacing decoration is added.
        mPresenter.start();
        // Every request here passes 0 as the first argument; the third is 1 for first-page loads
        // and 2 for load-more.
        mPresenter.queryIndexGetList(0, page, 1);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Relies on initData having created adapter, or this line fails.
        adapter.setOnItemClickListener(this);
        fragmentUntreatedBugPull.setOnLoadMoreListener(this);
        fragmentUntreatedBugPull.setOnRefreshListener(this);
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_untreated_bug;
    }

    @Override
    public void setPresenter(WorkMainConstract.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String text) {
        // Both spinners end because a failed request may have been either a refresh or a
        // load-more.
        fragmentUntreatedBugPull.refreshComplete();
        fragmentUntreatedBugPull.loadMoreComplete();
        ToastUtil.showShort(getActivity(), text);
    }

    @Override
    public void showWorkListModel(WorkListModel model) {
        // Stops the pull-down spinner, since a first page comes from initData or onRefresh.
        fragmentUntreatedBugPull.refreshComplete();
        // An empty list shows the placeholder panel and hides the RecyclerView, whose earlier rows
        // stay in the adapter.
        if (ArrayUtils.isEmpty(model.getList())) {
            activityNullImg.setText("暂无内容");
            activityNullRel.setVisibility(View.VISIBLE);
            fragmentUntreatedBugRx.setVisibility(View.GONE);
        } else {
            activityNullRel.setVisibility(View.GONE);
            fragmentUntreatedBugRx.setVisibility(View.VISIBLE);
            adapter.setList(model.getList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoadWorkListModel(WorkListModel model) {
        fragmentUntreatedBugPull.loadMoreComplete();
        // Incremented even for an empty reply. From page 1, 10 items give page 2 with more loading
        // allowed, while 4 items give page 2 with load-more off.
        page++;
        if (ArrayUtils.isEmpty(model.getList())) {
            fragmentUntreatedBugPull.setEnableLoadMore(false);
        } else {
            // A reply shorter than 10 items switches load-more off; a full one keeps it on.
            if (10 > model.getList().size()) {
                fragmentUntreatedBugPull.setEnableLoadMore(false);
            } else {
                fragmentUntreatedBugPull.setEnableLoadMore(true);
            }
            adapter.addAll(model.getList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public void onItemClick(View view, int position) {
        WorkListModel.ListBean bean = (WorkListModel.ListBean) adapter.getItem(position);
        // Opens the detail screen with the item's id and 0 as the third argument, where the work
        // list passes 1.
        WorkDetailActivity.startActivity(getActivity(), bean.getId(), 0);
    }

    @Override
    public void onRefresh() {
        // Back to page 1, with load-more re-enabled in case an earlier short reply turned it off.
        page = 1;
        // The null checks skip a step when the callback arrives before binding or before initData
        // has made the presenter.
        if (null != fragmentUntreatedBugPull) {
            fragmentUntreatedBugPull.setEnableLoadMore(true);
        }
        if (null != mPresenter) {
            mPresenter.queryIndexGetList(0, page, 1);
        }
    }

    @Override
    public void onLoadMore() {
        // The request carries the next page number, e.g. 2 after the initial page; page is
        // incremented only when it arrives.
        mPresenter.queryIndexGetList(0, page + 1, 2);
    }
}
