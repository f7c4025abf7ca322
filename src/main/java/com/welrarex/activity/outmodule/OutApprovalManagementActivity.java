/*
 * Hosts two swipeable pages, OutApprovalAllFragment and then OutApprovalUndoFragment, under a pair
 * of tab labels. Tapping a label moves the pager, and swiping the pager updates the selected
 * label. Both paths end in onPageSelected, which keeps the labels in step with the page. The
 * fragments are created along with the activity, and the order they are handed to TabAdapter fixes
 * which is page 0 and which is page 1.
 */
package com.welrarex.activity.outmodule;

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

import java.util.ArrayList;
import java.util.List;

public class OutApprovalManagementActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.vpr)
    ViewPager vpr;
    private TabAdapter adapter;
    @BindView(R.id.left_tab)
    TextView left_tab;
    @BindView(R.id.right_tab)
    TextView right_tab;

    /**
     * Added first below, so this is page 0, tied to left_tab.
     */
    private OutApprovalAllFragment leaveFragment = new OutApprovalAllFragment();
    private OutApprovalUndoFragment leaveHistoryFragment = new OutApprovalUndoFragment();
    private long companyId;

    @Override
    protected int initLayout() {
        return R.layout.activity_outapproval_main;
    }

    @Override
    protected void initData(Bundle bundle) {
        StatusBarUtil.setTransparent(this);
        companyId = getIntent().getLongExtra("companyId", 0);
        // The value kept is the application's org id.
        companyId = LSApplication.getInstance().getOrg_id();
        showBackBtn();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(leaveFragment);
        fragments.add(leaveHistoryFragment);
        adapter = new TabAdapter(getSupportFragmentManager(), fragments, this);
        vpr.setAdapter(adapter);
        // With two pages, a limit of 2 keeps both fragments attached while the user switches
        // between them.
        vpr.setOffscreenPageLimit(fragments.size());
        // Page 0 is shown first, so its label starts out selected.
        left_tab.setSelected(true);
    }

    @Override
    protected void addListener() {
        super.addListener();
        vpr.setOnPageChangeListener(this);
        left_tab.setOnClickListener(this);
        right_tab.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The base onClick has already run. Ids other than the two tabs match no case and do
        // nothing more here.
        switch (v.getId()) {

            case R.id.left_tab:
                vpr.setCurrentItem(0);
                break;
            case R.id.right_tab:
                vpr.setCurrentItem(1);
                break;
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Exactly one label is selected after each case. For example, swiping to page 1 selects
        // right_tab and clears left_tab. Positions other than 0 and 1 are ignored.
        switch (position) {
            case 0:
                left_tab.setSelected(true);
                right_tab.setSelected(false);
                vpr.setCurrentItem(position);
                break;
            case 1:
                right_tab.setSelected(true);
                left_tab.setSelected(false);
                vpr.setCurrentItem(position);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


}
