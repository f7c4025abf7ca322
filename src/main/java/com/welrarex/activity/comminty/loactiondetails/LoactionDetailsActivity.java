/*
 * Shows a list of nearby shops in a RecyclerView that has a header row, with pull-to-refresh off
 * and load-more on. The presenter built in initData registers itself through setPresenter and
 * fills the list at once with five empty LoactionDetailsModel entries. A load-more gesture only
 * ends the loading state and adds no rows.
 */
package com.welrarex.activity.comminty.loactiondetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.LoactionDetailsAdapter;
import com.welrarex.model.home.LoactionDetailsModel;
import com.welrarex.model.home.LoactionFragmentModel;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

import java.util.List;

public class LoactionDetailsActivity extends BaseActivity implements LoactionDetailsContract.View, PullToRefreshRecyclerView.OnLoadMoreListener{
    @BindView(R.id.activity_loaction_recyclerView)
    RecyclerView activityLoactionRecyclerView;
    @BindView(R.id.activity_loactiondetails_pulltoRefresh)
    PullToRefreshRecyclerView activityLoactiondetailsPulltoRefresh;

    //Adapter
    private LoactionDetailsAdapter loactionDetailsAdapter;

    //Presenter
    private LoactionDetailsContract.Presenter mPresenter;


    public static void startActivity(Context context, LoactionFragmentModel loactionFragmentModel){
        Intent intent = new Intent(context,LoactionDetailsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_loactiondetails;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setActionBarTitle("附近商铺");
        showBackBtn();

        //初始化适配器
        loactionDetailsAdapter = new LoactionDetailsAdapter();

        //添加头
        loactionDetailsAdapter.addHeader(R.layout.activity_loactiondetails_head);

        activityLoactionRecyclerView.setAdapter(loactionDetailsAdapter);

        // Only load-more is enabled, so onLoadMore is the only callback this screen gets from the
        // pull-to-refresh view.
        activityLoactiondetailsPulltoRefresh.setEnableRefresh(false);
        activityLoactiondetailsPulltoRefresh.setEnableLoadMore(true);
        activityLoactionRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        //初始化数据
        mPresenter = new LoactionDetailsPresenter(this);
        // The presenter answers synchronously through showLoactionDetailsModel, so the adapter
        // must already exist at this point.
        mPresenter.queryLoactionDetailsModel();

    }

    @Override
    protected void addListener() {
        super.addListener();

        activityLoactiondetailsPulltoRefresh.setOnLoadMoreListener(this);
    }

    @Override
    public void showErrorMessage(String errMsg) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void setPresenter(LoactionDetailsContract.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showLoactionDetailsModel(List<LoactionDetailsModel> loactionDetailsModels) {
        // Passes the presenter's list to the adapter through setList.
        loactionDetailsAdapter.setList(loactionDetailsModels);
    }

    @Override
    public void onLoadMore() {
        // Marks load-more as finished right away, with no data appended.
        activityLoactiondetailsPulltoRefresh.loadMoreComplete();
    }
}
