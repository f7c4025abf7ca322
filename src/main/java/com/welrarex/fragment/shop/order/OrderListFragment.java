/*
 * Shows the user's orders in a pull-to-refresh list, or an empty-state panel when a refresh
 * returns no orders. Pulling down or scrolling to the end does not fetch anything here; it posts a
 * string event on RxBus, and whoever handles that event calls back showOrderModelListData to
 * replace the rows, showOrderModelListDataLoad to append them, or showErrorMessage. setListener
 * registers on mAdapter, so it depends on initData having created the adapter first. Tapping a row
 * opens the order details screen for that order's id.
 */
package com.welrarex.fragment.shop.order;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.shop.orderdetails.OrderDetailsActivity;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.adapter.shop.OrderAllAdapter;
import com.welrarex.fragment.base.ShopBaseFragment;
import com.welrarex.model.shop.OrderModel;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.rx.RxBus;
import com.welrarex.utils.shop.UIUtils;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

import java.util.List;

/**
 * 所有订单
 */
public class OrderListFragment extends ShopBaseFragment implements RecycleViewAdapter.OnItemClickListener, PullToRefreshRecyclerView.OnRefreshListener, PullToRefreshRecyclerView.OnLoadMoreListener {
    /**
     * Vertical list of order rows, placed inside fragmentCouponPull, which supplies the refresh
     * and load-more gestures.
     */
    @BindView(R.id.fragment_coupon_recycler)
    RecyclerView fragmentCouponRecycler;
    @BindView(R.id.fragment_coupon_pull)
    PullToRefreshRecyclerView fragmentCouponPull;
    @BindView(R.id.activity_null_img)
    TextView activityNullImg;
    @BindView(R.id.activity_null_tv)
    TextView activityNullTv;
    @BindView(R.id.activity_null_rel)
    RelativeLayout activityNullRel;
    /**
     * Created in initData and set back to null by destoryOperate.
     */
    public OrderAllAdapter mAdapter;

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_base_coupon;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Shows the refresh indicator right away, while the first page of data is still awaited.
        fragmentCouponPull.showRefresh();
        mAdapter = new OrderAllAdapter();
        fragmentCouponRecycler.setLayoutManager(new LinearLayoutManager(UIUtils.getContext()));
        fragmentCouponRecycler.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Needs mAdapter to be non-null, which initData ensures by running first.
        mAdapter.setOnItemClickListener(this);
        fragmentCouponPull.setOnRefreshListener(this);
        fragmentCouponPull.setOnLoadMoreListener(this);
    }

    /**
     * 刷新数据
     */
    public void showOrderModelListData(List<OrderModel> shopRecomdList) {
        //视图已解绑时不处理
        if (fragmentCouponPull==null){
            // The view fields are null once the binding has been cleared, so a late callback is
            // dropped instead of touching released views.
            return;
        }
        // Stops the spinner before choosing what to show, whether or not any orders came back.
        fragmentCouponPull.refreshComplete();
        // With zero orders, the empty panel is shown and the list is hidden; the adapter keeps its
        // previous rows, which stay hidden until a non-empty refresh arrives.
        if (shopRecomdList.size() == 0) {
            activityNullRel.setVisibility(View.VISIBLE);
            activityNullImg.setText("\u6682\u65f6\u6ca1\u6709\u8ba2\u5355\u5c3c");
            activityNullImg.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.img_shop_off_theshelf, 0, 0);
            fragmentCouponRecycler.setVisibility(View.GONE);
        } else {
            activityNullRel.setVisibility(View.GONE);
            fragmentCouponRecycler.setVisibility(View.VISIBLE);
            // Replaces the whole list, unlike showOrderModelListDataLoad, which appends.
            mAdapter.setList(shopRecomdList);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载更多
     */
    public void showOrderModelListDataLoad(List<OrderModel> shopRecomdList) {
        //视图已解绑时不处理
        if (fragmentCouponPull==null){
            return;
        }
        // Appends even when the page is empty; a load-more never switches to the empty panel.
        fragmentCouponPull.loadMoreComplete();
        mAdapter.addAll(shopRecomdList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新数据后从新刷新
     */
    public void showRefreshOrderModel() {
        //视图已解绑时不处理
        if (fragmentCouponPull==null){
            return;
        }
        fragmentCouponPull.showRefresh();
    }

    public void showErrorMessage(String displayMessage) {
        //视图已解绑时不处理
        if (fragmentCouponPull==null){
            return;
        }
        // Both indicators are stopped because the failed request could have been either a refresh
        // or a load-more.
        fragmentCouponPull.refreshComplete();
        fragmentCouponPull.loadMoreComplete();
        ToastUtil.showShort(getActivity(), displayMessage);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Maps the tapped position to its adapter item and casts it to OrderModel in order to read
        // the order id.
        OrderModel item = (OrderModel) mAdapter.getItem(position);
        OrderDetailsActivity.startActivity(getActivity(),item.getOrder_id());
    }

    @Override
    public void onLoadMore() {
        // Only posts the event; loading and the matching callback are left to whatever subscribes
        // to this string.
        RxBus.get().post("order_list_loadmore");
    }

    @Override
    public void onRefresh() {
        RxBus.get().post("order_list_refresh");
    }

    /**
     * 释放适配器引用
     */
    public void destoryOperate() {
        // After this, any callback that uses mAdapter has no adapter to work with.
        mAdapter=null;
    }

}
