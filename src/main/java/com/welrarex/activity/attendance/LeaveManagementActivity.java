/*
 * Hosts two pages, LeaveFragment and LeaveHistoryFragment, in a ViewPager under a pair of tab
 * labels. Clicking a tab moves the pager, and onPageSelected then updates the highlight. This
 * keeps the labels in step whether the user taps or swipes. The header button is visible only on
 * the first page; it logs an analytics event and opens AttendanceCheckListActivity.
 */
package com.welrarex.activity.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.TabAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.utils.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class LeaveManagementActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    @BindView(R.id.head_right)
    TextView head_right;
    @BindView(R.id.vpr)
    ViewPager vpr;
    private TabAdapter adapter;
    private long companyId;

    @BindView(R.id.left_tab)
    TextView left_tab;
    @BindView(R.id.right_tab)
    TextView right_tab;

    /**
     * Both pages are created with the activity and handed to the adapter in this order. Index 0 is
     * LeaveFragment and index 1 is the history, which the tab clicks and onPageSelected both rely
     * on.
     */
    private LeaveFragment leaveFragment = new LeaveFragment();
    private LeaveHistoryFragment leaveHistoryFragment = new LeaveHistoryFragment();

    @Override
    protected int initLayout() {
        return R.layout.activity_leavemanager_main;
    }

    @Override
    protected void initData(Bundle arg) {

        StatusBarUtil.setTransparent(this);
        companyId = getIntent().getLongExtra("companyId", 0);
        companyId = LSApplication.getInstance().getOrg_id();
        showBackBtn();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(leaveFragment);
        fragments.add(leaveHistoryFragment);
        adapter = new TabAdapter(getSupportFragmentManager(), fragments, this);
        vpr.setAdapter(adapter);
        // An offscreen limit equal to the page count keeps both fragments in place while the user
        // switches, so neither is torn down and rebuilt.
        vpr.setOffscreenPageLimit(fragments.size());

        // Page 0 is shown first, so only the left label starts selected. onPageSelected does not
        // run for the initial page, and its listener is only added later in addListener.
        left_tab.setSelected(true);
    }


    @Override
    protected void addListener() {
        super.addListener();
        head_right.setOnClickListener(this);
        vpr.setOnPageChangeListener(this);
        left_tab.setOnClickListener(this);
        right_tab.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Tab clicks only move the pager; the highlight and header changes follow from
        // onPageSelected.
        switch (v.getId()) {
            case R.id.head_right:
                MobclickAgent.onEvent(LeaveManagementActivity.this, "ls_view_remaining_leave");
                Intent intent = new Intent();
                intent.setClass(this, AttendanceCheckListActivity.class);
                startActivity(intent);
                break;
            case R.id.left_tab:
                vpr.setCurrentItem(0);
                break;
            case R.id.right_tab:
                vpr.setCurrentItem(1);
                break;
            default: {
                break;
            }
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }


    @Override
    public void onPageScrollStateChanged(int i) {
    }


    /**
     * Keeps the labels and header in step with the page, whether it was reached by tab click or
     * swipe. Leaving page 0 hides the header button, and each arrival on page 1 also logs an
     * analytics event.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0: {
                left_tab.setSelected(true);
                right_tab.setSelected(false);
                vpr.setCurrentItem(position);
                head_right.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                right_tab.setSelected(true);
                left_tab.setSelected(false);
                vpr.setCurrentItem(position);
                head_right.setVisibility(View.GONE);
                MobclickAgent.onEvent(LeaveManagementActivity.this, "ls_leave_record");
                break;
            }
            default:
                break;
        }

    }
}
