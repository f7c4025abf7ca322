/*
 * Shows one category of work items in a pull-to-refresh list and opens the detail screen when an
 * item is tapped. initData builds the adapter and presenter and asks for the first page. Results
 * come back through the View callbacks: showWorkListModel replaces the list, showLoadWorkListModel
 * appends and advances page, and showErrorMessage reports failures. Pulling down calls onRefresh,
 * which resets page and repeats the first-page request. Reaching the end calls onLoadMore, which
 * asks for page + 1.
 */
package com.welrarex.fragment.work.untreated;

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

/**
 * Work list for one category, paged by pull-to-refresh and load-more. page holds the last page
 * loaded and goes back to 1 on refresh.
 */
public class UntreatedWorkFragment extends NewBaseFragment implements WorkMainConstract.View, RecycleViewAdapter.OnItemClickListener, PullToRefreshRecyclerView.OnRefreshListener, PullToRefreshRecyclerView.OnLoadMoreListener {

    @BindView(R.id.fragment_untreated_work_rx)
    RecyclerView fragmentUntreatedWorkRx;
    @BindView(R.id.activity_null_img)
    TextView activityNullImg;
    @BindView(R.id.activity_null_tv)
    TextView activityNullTv;
    @BindView(R.id.activity_null_rel)
    RelativeLayout activityNullRel;
    @BindView(R.id.fragment_untreated_work_pull)
    PullToRefreshRecyclerView fragmentUntreatedWorkPull;
    private BaseWorkAdapter adapter;
    private WorkMainConstract.Presenter mPresenter;
    /**
     * Starts at 1, so the first request in initData and every refresh fetch page 1; only
     * showLoadWorkListModel moves it forward.
     */
    private int page = 1;

    @Override
    protected void setListener() {
        // adapter is dereferenced below, so this needs initData to have created it first.
        super.setListener();
        adapter.setOnItemClickListener(this);
        fragmentUntreatedWorkPull.setOnRefreshListener(this);
        fragmentUntreatedWorkPull.setOnLoadMoreListener(this);
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_untreated_work;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new BaseWorkAdapter(getActivity());
        mPresenter = new WorkMainPresenter(this);
        mPresenter.start();
        // Every request here passes 2 as the first argument; the third is 1 for first-page loads
        // and 2 for load-more.
        mPresenter.queryIndexGetList(2, page, 1);
        fragmentUntreatedWorkRx.setLayoutManager(new LinearLayoutManager(getActivity()));
        fragmentUntreatedWorkRx.addItemDecoration(new SpacesItemDecoration(2));
        fragmentUntreatedWorkRx.setAdapter(adapter);
    }

    @Override
    public void setPresenter(WorkMainConstract.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String text) {
        // Both spinners are stopped because the error may answer either a refresh or a load-more.
        fragmentUntreatedWorkPull.refreshComplete();
        fragmentUntreatedWorkPull.loadMoreComplete();
        ToastUtil.showShort(getActivity(), text);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The item is cast to ListBean, and its id goes to the detail screen with 1 as the third
        // argument, where the bug list passes 0.
        WorkListModel.ListBean bean = (WorkListModel.ListBean) adapter.getItem(position);
        WorkDetailActivity.startActivity(getActivity(), bean.getId(), 1);
    }

    @Override
    public void showWorkListModel(WorkListModel model) {
        // Ends the pull-down spinner, since this callback answers a first-page request from
        // initData or onRefresh.
        fragmentUntreatedWorkPull.refreshComplete();
        // An empty list swaps the RecyclerView for the placeholder panel, and the adapter's
        // earlier rows stay hidden rather than cleared.
        if (ArrayUtils.isEmpty(model.getList())) {
            activityNullImg.setText("暂无内容");
            activityNullRel.setVisibility(View.VISIBLE);
            fragmentUntreatedWorkRx.setVisibility(View.GONE);
        } else {
            activityNullRel.setVisibility(View.GONE);
            fragmentUntreatedWorkRx.setVisibility(View.VISIBLE);
            adapter.setList(model.getList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoadWorkListModel(WorkListModel model) {
        fragmentUntreatedWorkPull.loadMoreComplete();
        // page advances even on an empty reply. From page 1, a reply of 10 items gives page 2 with
        // load-more on, while 7 items gives page 2 with load-more off.
        page++;
        if (ArrayUtils.isEmpty(model.getList())) {
            fragmentUntreatedWorkPull.setEnableLoadMore(false);
        } else {
            // Fewer than 10 items turns load-more off; 10 or more keeps it enabled.
            if (10 > model.getList().size()) {
                fragmentUntreatedWorkPull.setEnableLoadMore(false);
            } else {
                fragmentUntreatedWorkPull.setEnableLoadMore(true);
            }
            adapter.addAll(model.getList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // Restarting at 1 and re-enabling load-more undo what earlier load-more replies may have
        // switched off.
        page = 1;
        // These null checks skip a step if the callback fires before the view is bound or the
        // presenter is created.
        if (null != fragmentUntreatedWorkPull) {
            fragmentUntreatedWorkPull.setEnableLoadMore(true);
        }
        if (null != mPresenter) {
            mPresenter.queryIndexGetList(2, page, 1);
        }
    }

    @Override
    public void onLoadMore() {
        // The next page is asked for, and page moves on only when it arrives: after page 1 the
        // first load-more asks for 2.
        mPresenter.queryIndexGetList(2, page + 1, 2);
    }
}
