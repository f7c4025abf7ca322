/*
 * Shows the user's own small-improvement entries as a paged, pull-to-refresh list. The activity
 * creates an ImproveListPresenter, which registers itself back through setPresenter. Every
 * onResume and every pull-down refresh asks it for page 1, and load-more asks for currentPage+1.
 * Results come back through showImprove, which stores the server's current and last page numbers,
 * replaces the adapter list on page 1 and appends to it otherwise. The top-right button and the
 * empty-state text both open SmallImproveActivity, and tapping a row opens the detail screen for
 * that row's id.
 */
package com.welrarex.activity.home.improve.improvelist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrarex.R;
import com.welrarex.activity.home.improve.SmallImproveActivity;
import com.welrarex.activity.home.improve.detail.ImproveDetailActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.model.community.MineImproveModel;
import com.welrarex.utils.ArrayUtils;
import com.welrarex.utils.ErrorLayoutUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

import java.util.List;

/**
 * @描述: 我的小改进
 */
public class ImproveListActivity extends BaseActivity implements ImproveListContract.View, PullToRefreshRecyclerView.OnLoadMoreListener, PullToRefreshRecyclerView.OnRefreshListener, RecycleViewAdapter.OnItemClickListener {

    @BindView(R.id.improve_list)
    RecyclerView improveListView;
    @BindView(R.id.improve_refresh)
    PullToRefreshRecyclerView improveRefresh;
    /**
     * Filled by setPresenter while the presenter's constructor runs in initData, and null before
     * that.
     */
    private ImproveListContract.Presenter presenter;
    private ImproveListAdapter improveListAdapter;
    /**
     * Both page numbers come from the last successful response, and onLoadMore compares them to
     * decide whether another page exists. For example, current 1 with last 3 requests page 2,
     * while current 3 with last 3 stops.
     */
    private int currentPage = 1;
    private int lastPage;

    public static void startActivity(Context context){
        Intent intent = new Intent(context,ImproveListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_improve_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        showRightBtn(R.drawable.img_add_improve, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SmallImproveActivity.startActivity(ImproveListActivity.this);
            }
        });
        setActionBarTitle("我的小改进");
        // Built only for its side effect: the constructor calls setPresenter, which fills the
        // presenter field that onResume and the listeners use.
        new ImproveListPresenter(this);
        improveListAdapter = new ImproveListAdapter();
        improveListView.setAdapter(improveListAdapter);
        improveRefresh.setOnRefreshListener(this);
        improveRefresh.setOnLoadMoreListener(this);
        improveListAdapter.setOnItemClickListener(this);
        setUmengPageName("ls_mine_small_improve");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, including the return from the add and detail screens, so the list
        // reloads from page 1 every time.
        presenter.start();
    }


    @Override
    public void showImprove(MineImproveModel data) {
        // Both spinners are stopped whichever gesture started the request, since this one callback
        // serves refresh and load-more alike.
        improveRefresh.loadMoreComplete();
        improveRefresh.refreshComplete();
        MineImproveModel.PageBean page = data.getPage();
        int last_page = page.getLast_page();
        lastPage = last_page;
        int current_page = page.getCurrent_page();
        currentPage = current_page;
        List<MineImproveModel.ListBean> list = data.getList();
        // Removes any earlier empty-state layout before the new list is judged.
        ErrorLayoutUtils.layoutDismissDataNullActivity(this,improveRefresh);
        // An empty list shows the empty-state layout and returns before the adapter is touched.
        if (ArrayUtils.isEmpty(list)){
            ErrorLayoutUtils.layoutDataNullActivity(this,"你还没有小改进","去提一条",0,improveRefresh,null);
            return;
        }
        // Page 1 replaces the rows, as after a refresh; a later page appends, so page 2 is added
        // under page 1's rows.
        if (current_page == 1){
            improveListAdapter.setList(list);
        }else {
            improveListAdapter.addAll(list);
        }
        improveListAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(ImproveListContract.Presenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        improveRefresh.loadMoreComplete();
        improveRefresh.refreshComplete();
        ToastUtil.showShort(getApplicationContext(),errorMessage);
    }

    @Override
    public void onLoadMore() {
        // When the last response was the final page, no request is sent, so showImprove will not
        // run and the load-more spinner must be stopped here.
        if (currentPage == lastPage){
            ToastUtil.showShort(getApplicationContext(),"无更多数据");
            improveRefresh.loadMoreComplete();
            return;
        }
        presenter.queryImproveList(currentPage+1);
    }

    @Override
    public void onRefresh() {
        // Resetting here restarts paging; showImprove then overwrites the value with the page the
        // server reports.
        currentPage = 1;
        presenter.queryImproveList(currentPage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @OnClick(R.id.activity_null_tv)
    public void onViewClicked(View view) {
        // The empty-state text leads to the same add screen as the title-bar button.
        switch (view.getId()) {
            case R.id.activity_null_tv:
                SmallImproveActivity.startActivity(this);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes straight into the adapter's list, and the item's id is passed on as
        // a string.
        MineImproveModel.ListBean item = (MineImproveModel.ListBean) improveListAdapter.getItem(position);
        ImproveDetailActivity.startActivity(this,String.valueOf(item.getId()));
    }
}
