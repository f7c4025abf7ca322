/*
 * Shows a pull-to-refresh list of work items fetched through WorkMainPresenter, always passing 3
 * as the first query argument. initData creates the adapter and presenter and asks for page 1.
 * Refresh repeats that request, and load-more asks for page + 1 with 2 as the last argument. The
 * presenter reports back through showWorkListModel, which replaces the list, and
 * showLoadWorkListModel, which appends items and raises page. setListener dereferences adapter, so
 * it must run after initData.
 */
package com.welrarex.fragment.work.processed;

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
import com.welrarex.utils.SpacesItemDecoration;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

//已经处理的工单
public class ProcessedWorkFragment extends NewBaseFragment implements WorkMainConstract.View, RecycleViewAdapter.OnItemClickListener, PullToRefreshRecyclerView.OnRefreshListener, PullToRefreshRecyclerView.OnLoadMoreListener {

    @BindView(R.id.fragment_processed_work_rv)
    RecyclerView fragmentProcessedWorkRv;
    @BindView(R.id.activity_null_img)
    TextView activityNullImg;
    @BindView(R.id.activity_null_tv)
    TextView activityNullTv;
    @BindView(R.id.activity_null_rel)
    RelativeLayout activityNullRel;
    @BindView(R.id.fragment_processed_work_pull)
    PullToRefreshRecyclerView fragmentProcessedWorkPull;
    /**
     * Created in initData. Holds the rows that showWorkListModel replaces and
     * showLoadWorkListModel appends to.
     */
    private BaseWorkAdapter adapter;
    /**
     * Built in initData with this fragment as its view. setPresenter can swap it for another
     * non-null presenter.
     */
    private WorkMainConstract.Presenter mPresenter;
    /**
     * Last page loaded. It starts at 1, refresh resets it to 1, and each load-more asks for the
     * next page and raises it when that page arrives, so the first load-more asks for page 2.
     */
    private int page = 1;

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_processed_work;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter has to exist before setListener registers the click listener on it.
        adapter = new BaseWorkAdapter(getActivity());
        mPresenter = new WorkMainPresenter(this);
        // The presenter is started before its first query.
        mPresenter.start();
        // Fires the first page-1 request before the RecyclerView is configured. Its answer arrives
        // later through showWorkListModel.
        mPresenter.queryIndexGetList(3, page, 1);
        fragmentProcessedWorkRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        fragmentProcessedWorkRv.addItemDecoration(new SpacesItemDecoration(2));
        fragmentProcessedWorkRv.setAdapter(adapter);
    }


    @Override
    public void setPresenter(WorkMainConstract.Presenter presenter) {
        // checkNotNull rejects a null presenter, so later calls on mPresenter can assume it is
        // set.
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String msg) {
        // Both spinners are stopped because the failed request could have been a refresh or a
        // load-more.
        fragmentProcessedWorkPull.refreshComplete();
        fragmentProcessedWorkPull.loadMoreComplete();
        ToastUtil.showShort(getActivity(), msg);
    }


    @Override
    protected void setListener() {
        super.setListener();
        adapter.setOnItemClickListener(this);
        fragmentProcessedWorkPull.setOnRefreshListener(this);
        fragmentProcessedWorkPull.setOnLoadMoreListener(this);
    }

    @Override
    public void onItemClick(View v, int position) {
        // The cast assumes every adapter item is a WorkListModel.ListBean.
        WorkListModel.ListBean bean = (WorkListModel.ListBean) adapter.getItem(position);
        // Opens the detail screen for the tapped item with flag 1, where ProcessedBugFragment
        // passes 0.
        WorkDetailActivity.startActivity(getActivity(), bean.getId(), 1);
    }

    @Override
    public void showWorkListModel(WorkListModel model) {
        fragmentProcessedWorkPull.refreshComplete();
        // On an empty result the empty panel replaces the list, but the adapter keeps its old
        // rows.
        if (ArrayUtils.isEmpty(model.getList())) {
            activityNullImg.setText("暂无内容");
            activityNullRel.setVisibility(View.VISIBLE);
            fragmentProcessedWorkRv.setVisibility(View.GONE);
        } else {
            activityNullRel.setVisibility(View.GONE);
            fragmentProcessedWorkRv.setVisibility(View.VISIBLE);
            // A non-empty result replaces the whole list, which is what a refresh back to page 1
            // needs.
            adapter.setList(model.getList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoadWorkListModel(WorkListModel model) {
        fragmentProcessedWorkPull.loadMoreComplete();
        // page rises before the result is checked, so even an empty page counts as loaded. For
        // example, with page 1, load-more asks for 2 and page becomes 2 when it arrives, so the
        // next load-more asks for 3.
        page++;
        if (ArrayUtils.isEmpty(model.getList())) {
            fragmentProcessedWorkPull.setEnableLoadMore(false);
        } else {
            // Fewer than 10 rows is treated as the last page. For example, 7 rows turn load-more
            // off and 10 rows keep it on.
            if (10 > model.getList().size()) {
                fragmentProcessedWorkPull.setEnableLoadMore(false);
            } else {
                fragmentProcessedWorkPull.setEnableLoadMore(true);
            }
            adapter.addAll(model.getList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its work once the fragment is going away.
        mPresenter.onDestroy();
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Turns load-more back on, since a short or empty page may have switched it off.
        fragmentProcessedWorkPull.setEnableLoadMore(true);
        mPresenter.queryIndexGetList(3, page, 1);
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page, so the first load-more asks for 2.
        mPresenter.queryIndexGetList(3, page + 1, 2);
    }
}
