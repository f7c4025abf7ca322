/*
 * Shows a paged list of RelpenListModelBean entries with pull-to-refresh and load-more. onCreate
 * binds the views, starts the refresh spinner, builds the adapter and loads the first page.
 * initData always asks for page 0 of size 10 and replaces the adapter data. loadMore increments
 * page and addData appends the result. Any page with fewer than 10 items ends load-more. The
 * restart button, pull-to-refresh and any returning activity result reload the first page; only
 * the last two also reset page.
 */
package com.welrarex.activity.machine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.R;
import com.welrarex.adapter.machine.MachineRepOrderListAdapterV2;
import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.machine.RelpenListModelBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class MachineRelpenListActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView ivBack;
    private RecyclerView rvRelpenList;
    private MachineRepOrderListAdapterV2 machineRepOrderListAdapter;
    private List<RelpenListModelBean> dataBeans;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView tvRestart;
    private RelativeLayout rlErrorNet;
    private LinearLayout llBlank;

    /**
     * Index of the last page requested; initData covers page 0, so the first loadMore asks for
     * page 1.
     */
    private int page = 0;
    /**
     * Holds every request so that onDestroy can cancel them all together.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_machine_relpen_list);
        initSubViews();
        initRefreshLayout();
        initAdapter();
        initData();
    }

    public void initAdapter() {
        machineRepOrderListAdapter = new MachineRepOrderListAdapterV2(dataBeans, this);
        machineRepOrderListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        rvRelpenList.setAdapter(machineRepOrderListAdapter);
    }

    public void initSubViews() {
        ivBack = (ImageView) findViewById(R.id.iv_back_shop_rep_list);
        ivBack.setOnClickListener(this);
        tvRestart = (TextView) findViewById(R.id.tv_restart);
        tvRestart.setOnClickListener(this);
        rlErrorNet = (RelativeLayout) findViewById(R.id.rl_error_net);
        llBlank = (LinearLayout) findViewById(R.id.ll_blank);
        rvRelpenList = (RecyclerView) findViewById(R.id.rv_relpen_list);
        rvRelpenList.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swip_relpenlist);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
    }

    private void initRefreshLayout() {
        // The spinner is shown before the first request, and the onNext or onError of initData
        // turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets the counter and turns load-more off while the first page is fetched
                // again. This keeps an append from running during the refresh, and onNext turns
                // load-more back on when a full page arrives.
                page = 0;
                machineRepOrderListAdapter.setEnableLoadMore(false);
                initData();
            }
        });
    }

    public void initData() {
        // Page and size go as strings; this always requests page "0" of "10" items, whatever the
        // page field holds.
        Subscription subscription = RetrofitManager.getInstance().getMachineService().relpenlist("0", "10")
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ExceptionObserver<List<RelpenListModelBean>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        rlErrorNet.setVisibility(View.VISIBLE);
                        Toast.makeText(MachineRelpenListActivity.this, ex.getDisplayMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(List<RelpenListModelBean> relpenListModel) {
                        rlErrorNet.setVisibility(View.GONE);
                        mSwipeRefreshLayout.setRefreshing(false);
                        // An empty first page shows the blank view and leaves the adapter's
                        // earlier data in place.
                        if (relpenListModel.size() > 0) {
                            machineRepOrderListAdapter.setNewData(relpenListModel);
                            // Fewer than 10 items means there is no further page. For example, 7
                            // items ends load-more, while 10 items turns it on, and the next
                            // scroll to the bottom asks for page 1.
                            if (relpenListModel.size() < 10) {
                                machineRepOrderListAdapter.loadMoreEnd();
                            } else {
                                machineRepOrderListAdapter.setEnableLoadMore(true);
                            }
                        } else {
                            llBlank.setVisibility(View.VISIBLE);
                        }

                    }
                });
        subscriptions.add(subscription);
    }

    public void addData(int page) {
        // Requests the given page, e.g. page 2 becomes "2" with size "10".
        Subscription subscription = RetrofitManager.getInstance().getMachineService().relpenlist("" + page, "10")
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ExceptionObserver<List<RelpenListModelBean>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        // Puts the load-more footer into its failed state, and steps the counter
                        // back so that a retry asks for the same page.
                        if (MachineRelpenListActivity.this.page == page) {
                            // Only steps back if no refresh or later load has changed page
                            // meanwhile. For example, if page 3 fails, page becomes 2 and the next
                            // loadMore asks for 3 again.
                            MachineRelpenListActivity.this.page--;
                        }
                        machineRepOrderListAdapter.loadMoreFail();
                        Toast.makeText(MachineRelpenListActivity.this, ex.getDisplayMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(List<RelpenListModelBean> relpenListModel) {
                        // Also stops any refresh spinner that may still be showing.
                        mSwipeRefreshLayout.setRefreshing(false);
                        // A null or empty reply adds nothing and ends load-more;
                        // loadMoreEnd(false) keeps the end footer visible.
                        if (null != relpenListModel && relpenListModel.size() > 0) {
                            machineRepOrderListAdapter.addData(relpenListModel);
                            // As in initData, fewer than 10 items marks the last page; a full page
                            // calls loadMoreComplete so the next scroll to the bottom asks for
                            // another.
                            if (relpenListModel.size() < 10) {
                                machineRepOrderListAdapter.loadMoreEnd(false);
                            } else {
                                machineRepOrderListAdapter.loadMoreComplete();
                            }
                        } else {
                            machineRepOrderListAdapter.loadMoreEnd(false);
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    public void loadMore() {
        // Incremented before the request; the onError of addData undoes it if the request fails.
        page++;
        addData(page);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_shop_rep_list:
                finish();
                break;
            case R.id.tv_restart:
                // Hides the error panel and reloads the first page, leaving the page counter as it
                // was.
                rlErrorNet.setVisibility(View.GONE);
                initData();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result, whatever its request or result code, resets paging and reloads
        // page 0.
        page = 0;
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear unsubscribes pending requests, so their callbacks no longer update the views after
        // destroy.
        if (subscriptions != null) {
            subscriptions.clear();
        }
        subscriptions = null;
    }
}
