/*
 * Shows a paged, pull-to-refresh list of AssignModel.ListBean items for the current user, fetched
 * through PendingPresenter. initData creates that presenter, which registers itself back through
 * setPresenter. The activity owns the page counter. Refresh resets it to 1 and queries with mode
 * 1. Load-more advances it and queries with mode 2. The presenter then routes the result to
 * showDesignateModelDataList, which replaces the list, or to showLoadDesignateModelDataList, which
 * appends to it. Tapping a row opens MyImprovementDetailActivity for that item's id, the right
 * header button opens AppraisalHistoryActivity, and a returned result code of 1 triggers a
 * refresh.
 */
package com.welrarex.activity.improvement.pending;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.improvement.appraisalhistory.AppraisalHistoryActivity;
import com.welrarex.activity.improvement.improvementdetail.MyImprovementDetailActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.adapter.improvement.PendingAdapter;
import com.welrarex.model.improvement.AssignModel;
import com.welrarex.utils.ArrayUtils;
import com.welrarex.utils.ErrorLayoutUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

import java.util.List;

public class PendingActivity extends BaseActivity implements PendingConstract.View, RecycleViewAdapter.OnItemClickListener, PullToRefreshRecyclerView.OnRefreshListener, PullToRefreshRecyclerView.OnLoadMoreListener {

    @BindView(R.id.activity_pending_rx)
    RecyclerView activityPendingRx;
    @BindView(R.id.activity_pending_pull)
    PullToRefreshRecyclerView activityPendingPull;
    // 当前分页
    private int page = 1;
    /**
     * Assigned twice with the same instance: first by the presenter's constructor calling
     * setPresenter, then by the assignment in initData.
     */
    private PendingConstract.Presenter mPresenter;
    /**
     * Result code a child screen returns so that onActivityResult reloads this list from page 1.
     */
    public static final int RESULT_CODE = 1;
    private PendingAdapter pendingAdapter;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PendingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_pending;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setActionBarTitle("待指派");
        showRightBtn("审核历史", this);
        showBackBtn();
        // The adapter is created and attached before the first query because both show methods
        // write into pendingAdapter.
        pendingAdapter = new PendingAdapter(this);
        activityPendingRx.setAdapter(pendingAdapter);
        activityPendingRx.setLayoutManager(new LinearLayoutManager(this));
        mPresenter = new PendingPresenter(this);
        mPresenter.start();
        // The first load is a refresh of page 1, so its result replaces the adapter contents.
        mPresenter.queryImproveResolve(page, 1);
        enableLoading(true);
    }

    @Override
    public void setPresenter(PendingConstract.Presenter presenter) {
        // Called from inside the PendingPresenter constructor, before initData's own assignment
        // runs.
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String message) {
        // Both indicators are stopped because the failed request may have come from either a
        // refresh or a load-more.
        enableLoading(false);
        activityPendingPull.refreshComplete();
        activityPendingPull.loadMoreComplete();
        // A failed load-more gives back the page it moved forward to; refresh always sits on page 1.
        if (page > 1) {
            // Example: a load-more from page 2 asks for page 3; if it fails, page goes back to 2,
            // so the next load-more asks for page 3 again.
            page = page - 1;
        }
        ToastUtil.showShort(this, message);
    }

    @Override
    protected void addListener() {
        super.addListener();
        pendingAdapter.setOnItemClickListener(this);
        activityPendingPull.setOnRefreshListener(this);
        activityPendingPull.setOnLoadMoreListener(this);
    }

    @Override
    public void showDesignateModelDataList(List<AssignModel.ListBean> assignModelList) {
        enableLoading(false);
        // A refresh turns load-more back on, even if an earlier short page had turned it off.
        activityPendingPull.setEnableLoadMore(true);
        activityPendingPull.refreshComplete();
        // Any earlier empty-state layout is removed first, then shown again only when
        // ArrayUtils.isEmpty reports this page empty.
        ErrorLayoutUtils.layoutDismissDataNullActivity(this, activityPendingRx);
        if (ArrayUtils.isEmpty(assignModelList)) {
            ErrorLayoutUtils.layoutDataNullActivity(this, "暂无数据", R.drawable.img_group_content_null, activityPendingRx, null);
        } else {
            pendingAdapter.setList(assignModelList);
            pendingAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoadDesignateModelDataList(List<AssignModel.ListBean> assignModelList) {
        enableLoading(false);
        // 不足一页时不再加载更多
        if (assignModelList == null || 10 > assignModelList.size()) {
            activityPendingPull.setEnableLoadMore(false);
        } else {
            activityPendingPull.setEnableLoadMore(true);
        }
        activityPendingPull.loadMoreComplete();
        // A null page is skipped, so addAll is only ever given a real list.
        if (assignModelList != null) {
            pendingAdapter.addAll(assignModelList);
            pendingAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the adapter's current list, and the cast relies on both show
        // methods having filled it with AssignModel.ListBean items.
        AssignModel.ListBean listBean = (AssignModel.ListBean) pendingAdapter.getItem(position);
        MyImprovementDetailActivity.startActivity(this, listBean.getId(), true);
    }

    @Override
    public void onRefresh() {
        // The null checks cover calls that arrive before initData has bound the views or created
        // the presenter.
        page = 1;
        if (activityPendingPull != null) {
            activityPendingPull.setEnableLoadMore(true);
        }
        if (mPresenter != null) {
            mPresenter.queryImproveResolve(page, 1);
        }
    }

    @Override
    public void onLoadMore() {
        // The page moves forward before the request, and showErrorMessage steps it back on
        // failure. Mode 2 routes the result to showLoadDesignateModelDataList.
        page = page + 1;
        mPresenter.queryImproveResolve(page, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any request code that comes back with 1 reloads the
        // list.
        if (resultCode == RESULT_CODE) {
            onRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // head_right is the header button registered in initData through showRightBtn, with this
        // activity as its listener.
        if (v.getId() == R.id.head_right) {
            AppraisalHistoryActivity.startActivity(this);
        }
    }
}
