/*
 * Shows the user's coupons in tabs. initData binds the TabLayout and ViewPager, then asks
 * CouponCountApi for the counts. onNext builds one tab title per non-empty count, attaches a
 * CouponFragmentAdapter and narrows the tab indicator through setIndicator. The request's
 * subscription is kept in a CompositeSubscription and cancelled in onDestroy.
 */
package com.welrarex.activity.choice;

import android.content.res.Resources;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.CouponFragmentAdapter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.store.CouponCountModel;
import com.welrarex.single.store.CouponCountApi;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class PlaceCouponActivity extends BaseActivity {
    public CouponFragmentAdapter adapter;
    private List<String> list;
    private ViewPager view_pager;
    /**
     * Holds the count request so onDestroy can cancel it if the screen closes before the reply
     * arrives.
     */
    private CompositeSubscription mCompositeSubscription;


    private TabLayout tabLayout;
    @Override
    protected int initLayout() {
        return R.layout.activity_place_coupon;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        setActionBarTitle("我的优惠券");
        showBackBtn();

        tabLayout = (TabLayout) findViewById(R.id.coupon_tabLayout);
        view_pager = (ViewPager) findViewById(R.id.coupon_view_pager);
        initgethui();
    }


    /**
     * 优惠券 数量
     */
    private void initgethui() {
        // The composite is created here, so onDestroy checks it for null in case this method was
        // never reached.
        mCompositeSubscription = new CompositeSubscription();
        Subscription rxSubscription = CouponCountApi.getInstance()
                .QueryCouponCount()
                .subscribe(new ExceptionObserver<CouponCountModel>() {
                    @Override
                    protected void onError(ApiException ex) {
                        ex.getDisplayMessage();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(CouponCountModel couponCountModel) {
                        Log.d("aaa",couponCountModel.toString());
                        // A tab is added only for a count that is neither null nor empty. For
                        // example, notUsed "3", alreadUsed "" and expired "1" give two tabs,
                        // "未使用(3)" and "已过期(1)", so tab positions depend on which counts came
                        // back.
                        list = new ArrayList<String>();
                        String notUsed = couponCountModel.getNotUsed();
                        Log.d("aaa",String.valueOf(notUsed));
                        if(notUsed!=null && !notUsed.equals("")){
                            list.add("未使用("+notUsed+")");
                        }
                        String alreadUsed = couponCountModel.getAlreadUsed();
                        if(alreadUsed!=null && !alreadUsed.equals("")){
                            list.add("使用记录("+alreadUsed+")");
                        }
                        String expired = couponCountModel.getExpired();
                        if(expired!=null && !expired.equals("")){
                            list.add("已过期("+expired+")");
                        }

                        adapter = new CouponFragmentAdapter(getSupportFragmentManager(),list);
                        // After setupWithViewPager, setting the adapter makes the TabLayout build
                        // its tabs from the adapter's page titles.
                        tabLayout.setupWithViewPager(view_pager);
                        view_pager.setAdapter(adapter);
                        // Page 1 is requested first, and then tab 0 is selected, which moves the
                        // linked pager back to the first page.
                        view_pager.setCurrentItem(1);
                        TabLayout.Tab firstTab = tabLayout.getTabAt(0);
                        if (firstTab != null) {
                            firstTab.select();
                        }
                        // Posted so it runs after the new tabs have been laid out and their views
                        // exist for setIndicator to adjust.
                        tabLayout.post(() -> setIndicator(tabLayout, 30, 30));
                    }
                });
        mCompositeSubscription.add(rxSubscription);
    }


    @Override
    protected void onDestroy() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }


    @Override
    protected void onStart() {
        super.onStart();
// 必须在tablayout初始化之后执行，否则获取不到tablayout
        tabLayout.post(() -> setIndicator (tabLayout, 30, 30));
    }


    /**
     * Reads the TabLayout's private "mTabStrip" field through reflection and returns early if no
     * such field exists. It converts the dip values to pixels with the system display metrics (30
     * dip at density 2.0 gives 60 px). Each tab view then gets an equal-weight slot with those
     * side margins, so the indicator under each tab is narrower than its slot.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Zero width with weight 1 shares the strip equally among the tabs before the margins
            // are taken off.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
