/*
 * Shows a pull-to-refresh list of items fetched through WorkMainPresenter with 1 as the first
 * query argument. Its request, refresh and load-more flow matches ProcessedWorkFragment's page
 * handling, with three differences. It adds no item spacing, it opens details with flag 0, and its
 * refresh checks for null first. initData must run before setListener, because setListener uses
 * the adapter that initData creates.
 */
package com.welrarex.fragment.work.processedbug;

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

//已经处理的保修
public class ProcessedBugFragment extends NewBaseFragment implements WorkMainConstract.View, RecycleViewAdapter.OnItemClickListener, PullToRefreshRecyclerView.OnLoadMoreListener, PullToRefreshRecyclerView.OnRefreshListener {

    @BindView(R.id.fragment_processed_bug_rx)
    RecyclerView fragmentProcessedBugRx;
    @BindView(R.id.activity_null_img)
    TextView activityNullImg;
    @BindView(R.id.activity_null_tv)
    TextView activityNullTv;
    @BindView(R.id.activity_null_rel)
    RelativeLayout activityNullRel;
    @BindView(R.id.fragment_processed_bug_pull)
    PullToRefreshRecyclerView fragmentProcessedBugPull;
    private BaseWorkAdapter adapter;
    /**
     * Created in initData, and setPresenter can replace it with another non-null presenter.
     */
    private WorkMainConstract.Presenter mPresenter;

    /**
     * Starts at 1. Refresh resets it to 1, and each successful load-more raises it.
     */
    private int page = 1;//分页
    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_processed_bug;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // setListener later registers the click listener on this adapter, so it is created here
        // first.
        adapter = new BaseWorkAdapter(getActivity());
        mPresenter = new WorkMainPresenter(this);
        mPresenter.start();
        // Requests the first page before the RecyclerView is configured, and the result comes back
        // through showWorkListModel.
        mPresenter.queryIndexGetList(1, page, 1);
        fragmentProcessedBugRx.setLayoutManager(new LinearLayoutManager(getActivity()));
        fragmentProcessedBugRx.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        super.setListener();
        adapter.setOnItemClickListener(this);
        fragmentProcessedBugPull.setOnLoadMoreListener(this);
        fragmentProcessedBugPull.setOnRefreshListener(this);
    }

    @Override
    public void showWorkListModel(WorkListModel model) {
        fragmentProcessedBugPull.refreshComplete();
        // An empty result shows the empty panel and hides the list, but it leaves the adapter's
        // previous rows in place.
        if (ArrayUtils.isEmpty(model.getList())) {
            activityNullImg.setText("暂无内容");
            activityNullRel.setVisibility(View.VISIBLE);
            fragmentProcessedBugRx.setVisibility(View.GONE);
        } else {
            activityNullRel.setVisibility(View.GONE);
            fragmentProcessedBugRx.setVisibility(View.VISIBLE);
            // A non-empty result replaces all rows, matching a refresh that went back to page 1.
            adapter.setList(model.getList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoadWorkListModel(WorkListModel model) {
        fragmentProcessedBugPull.loadMoreComplete();
        // page is raised even when the page comes back empty. For example, page 1 becomes 2 once
        // the first load-more result arrives.
        page += 1;
        if (ArrayUtils.isEmpty(model.getList())) {
            fragmentProcessedBugPull.setEnableLoadMore(false);
            // An empty page turns load-more off and stops, leaving the adapter unchanged.
            return;
        }
        // A page with fewer than 10 rows is taken as the last one. For example, 4 rows disable
        // load-more and 10 rows keep it enabled.
        if (10 > model.getList().size()) {
            fragmentProcessedBugPull.setEnableLoadMore(false);
        } else {
            fragmentProcessedBugPull.setEnableLoadMore(true);
        }
        adapter.addAll(model.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(WorkMainConstract.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String msg) {
        // Ends both the refresh and the load-more spinner, since either request may have failed.
        fragmentProcessedBugPull.refreshComplete();
        fragmentProcessedBugPull.loadMoreComplete();
        ToastUtil.showShort(getActivity(), msg);

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its work after the fragment's own teardown.
        mPresenter.onDestroy();
    }

    @Override
    public void onItemClick(View v, int position) {
        // The cast requires every adapter item to be a WorkListModel.ListBean.
        WorkListModel.ListBean bean = (WorkListModel.ListBean) adapter.getItem(position);
        // Passes flag 0 to the detail screen, where ProcessedWorkFragment passes 1.
        WorkDetailActivity.startActivity(getActivity(), bean.getId(), 0);
    }

    @Override
    public void onRefresh() {
        page = 1;
        // The views are null before binding and after unbind, so a refresh at those times skips
        // the UI call instead of throwing.
        if (null != fragmentProcessedBugPull) {
            fragmentProcessedBugPull.setEnableLoadMore(true);
        }
        // mPresenter stays null until initData runs, so the query is skipped before then.
        if (null != mPresenter) {
            mPresenter.queryIndexGetList(1, page, 1);
        }
    }

    @Override
    public void onLoadMore() {
        // Page 2 is requested on the first load-more; page is raised when it arrives.
        mPresenter.queryIndexGetList(1, page + 1, 2);
    }
}
