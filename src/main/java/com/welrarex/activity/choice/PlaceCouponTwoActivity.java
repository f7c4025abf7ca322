/*
 * Coupon picker with two tabs, for usable and unusable coupons. Both tab titles start with a fixed
 * count of 0, and the "storeId" and "orderPrice" extras are passed on to CouponTwoFragmentAdapter.
 * It builds its own title bar rather than using BaseActivity. initView has to run before initTab,
 * which uses the tab and pager views it binds.
 */
package com.welrarex.activity.choice;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.adapter.CouponTwoFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class PlaceCouponTwoActivity extends FragmentActivity {
    public CouponTwoFragmentAdapter adapter;
    private List<String> list;

    private TabLayout mTab;
    private ViewPager mViePager;
    private Button mTitlebarBackBtn;
    private TextView mTitlebarTitleTxtv;
    private Button mTitlebarEditBtn;
    private FrameLayout mTitlebarNormalLayout;
    private View mTitlebarLine;
    private FrameLayout mTitlebarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_coupon_two);

        initView();
        initTab();

    }

    private void initTab() {
        list = new ArrayList<String>();
        // Both titles carry a literal count of 0; nothing in this class updates them later.
        list.add("可用优惠券(" + "0" + ")");
        list.add("不可用优惠券(" + "0" + ")");
        Intent intent = getIntent();
        String storeId = intent.getStringExtra("storeId");
        String orderPrice = intent.getStringExtra("orderPrice");

        adapter = new CouponTwoFragmentAdapter(getSupportFragmentManager(), list, storeId, orderPrice);
        mTab.setupWithViewPager(mViePager);
        mViePager.setAdapter(adapter);
        // As on the other coupon screen, page 1 is requested and then tab 0 is selected, which
        // moves the pager back to the first page.
        mViePager.setCurrentItem(1);
        mTab.getTabAt(0).select();
    }

    private void initView() {
        mTab = (TabLayout) findViewById(R.id.tab);
        mViePager = (ViewPager) findViewById(R.id.viePager);

        mTitlebarBackBtn = (Button) findViewById(R.id.titlebar_back_btn);
        // The title bar's back button just closes this screen without setting a result.
        mTitlebarBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitlebarTitleTxtv = (TextView) findViewById(R.id.titlebar_title_txtv);
        mTitlebarTitleTxtv.setText("使用优惠券");
        mTitlebarEditBtn = (Button) findViewById(R.id.titlebar_edit_btn);

        mTitlebarNormalLayout = (FrameLayout) findViewById(R.id.titlebar_normal_layout);
        mTitlebarLine = (View) findViewById(R.id.titlebar_line);
        mTitlebarLayout = (FrameLayout) findViewById(R.id.titlebar_layout);
    }
}
