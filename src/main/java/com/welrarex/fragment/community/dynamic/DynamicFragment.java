/*
 * Shows a list of feed entries with pull-to-refresh and load-more, filled by
 * DynamicFragmentPresenter. initData creates the adapter and the presenter and requests the data
 * immediately. Refresh and load-more both repeat that same request, and each result replaces the
 * adapter's whole list. Tapping an item opens the details screen, while the praise, comment and
 * collect callbacks only show a toast.
 */
package com.welrarex.fragment.community.dynamic;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.comminty.commintydetails.CommintyDetailsActivity;
import com.welrarex.adapter.DynamicAdapter;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.fragment.base.NewBaseFragment;
import com.welrarex.model.home.DynamicFragmentModel;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

import java.util.List;

/**
 * 社区->动态
 */
public class DynamicFragment extends NewBaseFragment implements DynamicFragmentContract.View, PullToRefreshRecyclerView.OnLoadMoreListener, PullToRefreshRecyclerView.OnRefreshListener, DynamicAdapter.OnClickCallBackDynamicAdapterListener, RecycleViewAdapter.OnItemClickListener {
    @BindView(R.id.fragment_dynamic_recyclerview)
    RecyclerView fragmentDynamicRecyclerview;
    @BindView(R.id.fragment_dynamic_pulltoRefresh)
    PullToRefreshRecyclerView fragmentDynamicPulltoRefresh;

    private DynamicAdapter dynamicAdapter;

    private DynamicFragmentContract.Presenter mPresenter;

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected void initData(Bundle mBundle) {
        dynamicAdapter = new DynamicAdapter();
        fragmentDynamicRecyclerview.setAdapter(dynamicAdapter);
        fragmentDynamicRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The presenter's constructor calls setPresenter with itself, so mPresenter holds the same
        // object after this assignment.
        mPresenter = new DynamicFragmentPresenter(this);
        mPresenter.queryDynamicFragmentModel();
    }
    @Override
    protected void setListener() {
        super.setListener();
        fragmentDynamicPulltoRefresh.setOnRefreshListener(this);
        fragmentDynamicPulltoRefresh.setOnLoadMoreListener(this);
        // dynamicAdapter is created in initData, so initData must have run before these listeners
        // are set.
        dynamicAdapter.setOnClickCallBackDynamicAdapterListener(this);
        dynamicAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

    }

    @Override
    public void setPresenter(DynamicFragmentContract.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String message) {
        // Stops both indicators because the failed request may have come from either gesture.
        fragmentDynamicPulltoRefresh.refreshComplete();
        fragmentDynamicPulltoRefresh.loadMoreComplete();
        ToastUtil.showLong(getActivity(),message);
    }

    @Override
    public void onLoadMore() {//上拉
        // Issues the same request as onRefresh; there is no page counter, so the response replaces
        // the list instead of extending it.
        mPresenter.queryDynamicFragmentModel();
    }

    @Override
    public void onRefresh() {//下拉
        mPresenter.queryDynamicFragmentModel();
    }
    @Override
    public void onClickPraise(int position, DynamicFragmentModel data) {//点赞
        ToastUtil.showLong(getActivity(),"点击赞");
    }
    @Override
    public void onClickMessage(int position, DynamicFragmentModel data) {//评论
        ToastUtil.showLong(getActivity(),"消息");
    }
    @Override
    public void onClickCollect(int position, DynamicFragmentModel data) {//收藏
        ToastUtil.showLong(getActivity(),"点击收藏");
    }
    @Override
    public void onItemClick(View view, int position) {//进入详情页
        // Opens the details screen with 0 for both arguments, whichever item was tapped.
        CommintyDetailsActivity.startActivity(getActivity(),0,0);
    }
    @Override
    public void showDynamicFragmentModel(List<DynamicFragmentModel> list) {
        fragmentDynamicPulltoRefresh.refreshComplete();
        fragmentDynamicPulltoRefresh.loadMoreComplete();
        // setList replaces the content, so a load-more result does not append to what was already
        // shown.
        dynamicAdapter.setList(list);
        dynamicAdapter.notifyDataSetChanged();
    }
}
