/*
 * Shows the user's shop orders on five tabbed OrderListFragment pages and acts as the view for a
 * presenter that loads them. Paging state lives here: mFragmentIndex follows the selected tab and
 * mCurrentPage holds the page number. Both go to queryOrderInfo on first display, on tab change,
 * on refresh and on load more. Results and errors come back through the View methods and are
 * forwarded to the fragment at the current index. Row actions open the logistics or payment screen
 * or confirm receipt through the presenter, and back navigation either returns home or finishes,
 * depending on a launch flag.
 */
package com.welrarex.activity.shop.orderlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.welrarex.activity.shop.order.BaseShopListPageActivity;
import com.welrarex.activity.shop.paypage.PayPageActivity;
import com.welrarex.activity.shop.querylogistica.QueryLogisticsActivity;
import com.welrarex.fragment.shop.order.OrderListFragment;
import com.welrarex.model.shop.OrderModel;
import com.welrarex.utils.ActivityTaskManager;
import com.welrarex.utils.LogUtils;
import com.welrarex.view.dialog.shop.AlertMessageDialog;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class OrderPageActivity extends BaseShopListPageActivity implements OrderPageActivityConstract.View {

    /**
     * 1-based page number of the current tab's list; reset to 1 for every query that starts over
     * and raised by one on load more.
     */
    private int mCurrentPage = 1;
    /**
     * Key for the launch flag inside the nested "bundle" extra; initData reads it back.
     */
    public static String IS_FLOW_NORMAL = "Is_Flow_Normal";
    /**
     * When true, closing this screen goes back to home instead of only finishing this activity.
     */
    private boolean mIsFlowNormal;

    // 当前选中的页签下标
    private int mFragmentIndex = 0;
    /**
     * Created in initData and also replaceable through setPresenter; used for every query and
     * released in onDestroy.
     */
    private OrderPageActivityConstract.Presenter mPresenter;

    /**
     * Wraps the flag in a nested Bundle stored under the "bundle" extra, which is exactly where
     * initData looks for it.
     */
    public static void startActivity(Context context, boolean is_flow_normal) {
        Intent intent = new Intent(context, OrderPageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_FLOW_NORMAL, is_flow_normal);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    @Override
    protected void addTab(TabLayout tabLayout) {
        // Only sets titles on tabs that already exist; the TabLayout must hold at least as many
        // tabs as getTabNames returns (five), since getTabAt returns null past the last tab.
        for (int i = 0; i < getTabNames().length; i++) {
            tabLayout.getTabAt(i).setText(getTabNames()[i]);
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        // Reads the flag from the nested "bundle" extra written by startActivity, defaulting to
        // false when the key is absent.
        mIsFlowNormal = getIntent().getBundleExtra("bundle").getBoolean(IS_FLOW_NORMAL, false);
        setActionBarTitle("我的订单");
        // The presenter is created before super.initData runs, and the first query, for tab 0 and
        // page 1 without load more, is sent only after it.
        mPresenter = new OrderPageActivityPresenter(this);
        mPresenter.start();
        super.initData(bundle);
        mPresenter.queryOrderInfo(mFragmentIndex, false, mCurrentPage);
    }

    @Override
    protected void addListener() {
        super.addListener();
        showBackBtn(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closePage();
            }
        });

        getCouponsViewpager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Ignores any position without a matching fragment, so mFragmentIndex always
                // indexes getFragments() before it is used.
                if (position < 0 || position >= getFragments().size()) {
                    LogUtils.e("OrderPageActivity", "*******订单列表滑动界面角标越界******");
                    return;
                }

                // A tab switch restarts paging: the page goes back to 1 and the query is sent with
                // isLoadMore false.
                mCurrentPage = 1;
                mFragmentIndex = position;
                mPresenter.queryOrderInfo(mFragmentIndex, false, mCurrentPage);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void closePage() {
        // Example: if the screen was started with is_flow_normal true, back leads to the home
        // screen; if it was started with false, only this activity finishes.
        if (mIsFlowNormal) {
            ActivityTaskManager.getActivityManager().goBackToHome();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base class teardown.
        mPresenter.onDestroy();
    }

    @Override
    protected void initFragments(List<Fragment> fragments) {
        // Five identical fragments, one per tab name in the same order; the list index is the
        // fragmentIndex sent to the presenter, so the index, not the fragment, decides which
        // orders a tab shows.
        fragments.add(new OrderListFragment());
        fragments.add(new OrderListFragment());
        fragments.add(new OrderListFragment());
        fragments.add(new OrderListFragment());
        fragments.add(new OrderListFragment());
    }

    @Override
    protected String[] getTabNames() {
        return new String[]{"全部", "待支付", "待发货", "待收货", "已完成"};
    }

    @Override
    public void setPresenter(OrderPageActivityConstract.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String message) {
        // Routes the message to the fragment of the tab selected when this call arrives, not when
        // the query was sent.
        final Fragment fragment = getFragments().get(mFragmentIndex);
        if (fragment != null && fragment instanceof OrderListFragment) {
            ((OrderListFragment) fragment).showErrorMessage(message);
        }
    }

    @Override
    public void showOrderModelListData(List<OrderModel> list) {
        final Fragment fragment = getFragments().get(mFragmentIndex);
        if (fragment != null && fragment instanceof OrderListFragment) {
            ((OrderListFragment) fragment).showOrderModelListData(list);
        }
    }

    @Override
    public void showOrderModelListDataLoad(List<OrderModel> list) {
        // Load-more results also go to the selected tab's fragment, through its separate load-more
        // method.
        final Fragment fragment = getFragments().get(mFragmentIndex);
        if (fragment != null && fragment instanceof OrderListFragment) {
            ((OrderListFragment) fragment).showOrderModelListDataLoad(list);
        }
    }

    @Override
    public void showRefreshOrderModel() {
        final Fragment fragment = getFragments().get(mFragmentIndex);
        if (fragment != null && fragment instanceof OrderListFragment) {
            ((OrderListFragment) fragment).showRefreshOrderModel();
        }
        // Re-queries from the first page, so the page is reset here.
        mCurrentPage = 1;
        mPresenter.queryOrderInfo(mFragmentIndex, false, mCurrentPage);
    }


    @Override
    public void showLoading() {
        enableLoading(true);
    }

    @Override
    public void hideLoading() {
        enableLoading(false);
    }

    @Override
    public void onRefreshList() {
        // Pull-to-refresh restarts at page 1 with isLoadMore false.
        mCurrentPage = 1;
        mPresenter.queryOrderInfo(mFragmentIndex, false, mCurrentPage);
    }

    @Override
    public void onLoadMoreList() {
        // Example: after page 1 is shown, load more requests page 2 with isLoadMore true; the
        // counter is raised before the request and is not lowered here if the request fails.
        mCurrentPage = mCurrentPage + 1;
        mPresenter.queryOrderInfo(mFragmentIndex, true, mCurrentPage);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs the same close logic as the toolbar back button, and the event still
        // goes on to the base class, whose result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void queryLogisticsOperate(String order_sn) {
        QueryLogisticsActivity.startActivity(this, order_sn);
    }

    @Override
    public void confirmReceiptOperate(final String order_id) {
        AlertMessageDialog dialog = new AlertMessageDialog(this);
        // Only the confirm choice calls updateAffirmOrder with the captured order id; cancelling
        // does nothing.
        dialog.showWarnDialog("确认收货？", "取消", "确定", new AlertMessageDialog.OnWarnClickListener() {
            @Override
            public void onNext() {
                mPresenter.updateAffirmOrder(order_id);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void PayOrderOperate(OrderModel item) {
        // Hands the order to the payment screen under these keys; the order id is turned into a
        // String with String.valueOf, and order_flow_normal is always true from this list.
        Bundle bundle = new Bundle();
        bundle.putString("Order_sn", item.getOrder_sn());
        bundle.putString("order_id", String.valueOf(item.getOrder_id()));
        bundle.putString("Order_money", item.getOrder_amount());
        bundle.putString("Order_time", item.getExpire_time_str());
        bundle.putBoolean("order_flow_normal", true);
        PayPageActivity.startActivity(this, bundle);
    }
}
