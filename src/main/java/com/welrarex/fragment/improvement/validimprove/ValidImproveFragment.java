/*
 * Shows a pull-to-refresh list of AssignModel items, with ValidImprovePresenter fetching pages and
 * calling back into this view. initData builds the adapter and presenter and requests page 1. A
 * pull-down sets page back to 1 and requests it with refresh 1, so the result replaces the rows.
 * Load-more requests page + 1 with refresh 2, so the result is appended and page is advanced only
 * once it arrives. Tapping a row opens the detail screen for that item's id.
 */
package com.welrarex.fragment.improvement.validimprove;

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
import com.welrarex.adapter.improvement.ValidImproveAdapter;
import com.welrarex.fragment.base.NewBaseFragment;
import com.welrarex.model.improvement.AssignModel;
import com.welrarex.utils.ArrayUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

import java.util.List;

/**
 * Paged list of valid improvements with pull-to-refresh and load-more. page holds the last page
 * loaded.
 */
public class ValidImproveFragment extends NewBaseFragment implements ValidImproveConstracat.View,
        RecycleViewAdapter.OnItemClickListener, PullToRefreshRecyclerView.OnRefreshListener,
        PullToRefreshRecyclerView.OnLoadMoreListener
{
    @BindView(R.id.fragment_valid_rx)
    RecyclerView fragmentValidRx;
    @BindView(R.id.activity_null_img)
    TextView activityNullImg;
    @BindView(R.id.activity_null_tv)
    TextView activityNullTv;
    @BindView(R.id.activity_null_rel)
    RelativeLayout activityNullRel;
    @BindView(R.id.fragment_valid_pull)
    PullToRefreshRecyclerView fragmentValidPull;
    private ValidImproveAdapter validImproveAdapter;
    private ValidImproveConstracat.Presenter mPresenter;
    //第几页
    private int page = 1;
    @Override
    protected void initData(Bundle savedInstanceState)
    {
        validImproveAdapter = new ValidImproveAdapter(getActivity());
        fragmentValidRx.setAdapter(validImproveAdapter);
        fragmentValidRx.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The presenter's constructor already calls setPresenter on this view, which sets
        // mPresenter, so this assignment stores the same object again.
        mPresenter = new ValidImprovePresenter(this);
        mPresenter.start();
        // The first load sends tableId 1 and refresh 1, so the result replaces the list. Load-more
        // sends tableId 1 and refresh 2.
        mPresenter.queryValidImproveListData(1,page,1);
        enableLoading(true);
    }

    @Override
    protected int loadViewLayout()
    {
        return R.layout.fragment_valid;
    }

    @Override
    protected void setListener()
    {
        super.setListener();

        // validImproveAdapter is only created in initData, so it is null until initData has run.
        validImproveAdapter.setOnItemClickListener(this);
        fragmentValidPull.setOnRefreshListener(this);
        fragmentValidPull.setOnLoadMoreListener(this);
    }

    @Override
    public void setPresenter(ValidImproveConstracat.Presenter presenter)
    {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showImproveAppraisalHistoryModelListData(List<AssignModel.ListBean> listBeanList)
    {
        // Both the first load and a pull-down end here. page is left untouched because onRefresh
        // has already set it to 1.
        enableLoading(false);
        fragmentValidPull.refreshComplete();
        // A null or empty first page hides the list and shows the placeholder. A non-empty one
        // replaces all rows.
        if (ArrayUtils.isEmpty(listBeanList))
        {
            activityNullImg.setText("暂无内容");
            activityNullRel.setVisibility(View.VISIBLE);
            fragmentValidRx.setVisibility(View.GONE);
        }else
        {
            activityNullRel.setVisibility(View.GONE);
            fragmentValidRx.setVisibility(View.VISIBLE);
            validImproveAdapter.setList(listBeanList);
            validImproveAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showLoadMoreImproveAppraisalHistoryModelListData(List<AssignModel.ListBean> listBeanList)
    {
        fragmentValidPull.loadMoreComplete();
        // page is advanced before the empty check, so an empty reply still counts as a loaded
        // page.
        page++;
        if (ArrayUtils.isEmpty(listBeanList))
        {
            fragmentValidPull.setEnableLoadMore(false);
            return;
        }
        // Fewer than 10 rows is treated as the last page. For example, 7 rows turn load-more off,
        // while 10 rows keep it on for another request.
        if (10 > listBeanList.size())
        {
            fragmentValidPull.setEnableLoadMore(false);
        } else
        {
            fragmentValidPull.setEnableLoadMore(true);
        }
        validImproveAdapter.addAll(listBeanList);
        validImproveAdapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorMessage(String message)
    {
        // Errors can answer either request type, so both the refresh and load-more indicators are
        // stopped. page is unchanged, so the next load-more asks for the same page again.
        enableLoading(false);
        fragmentValidPull.refreshComplete();
        fragmentValidPull.loadMoreComplete();

        ToastUtil.showShort(getActivity(),message);

    }

    @Override
    public void onItemClick(View view, int position)
    {
        //进入详情
        AssignModel.ListBean bean = (AssignModel.ListBean) validImproveAdapter.getItem(position);
        MyImprovementDetailActivity.startActivity(getActivity(),bean.getId(),false);
    }

    @Override
    public void onRefresh()
    {
        page = 1;
        // Load-more is switched back on because a short or empty last page may have turned it off.
        fragmentValidPull.setEnableLoadMore(true);
        mPresenter.queryValidImproveListData(1,page,1);
    }

    @Override
    public void onLoadMore()
    {
        // page is not changed here. For example, with page 2 loaded this asks for page 3, and page
        // only becomes 3 when the reply reaches the load-more callback.
        mPresenter.queryValidImproveListData(1,page + 1,2);

    }
}
