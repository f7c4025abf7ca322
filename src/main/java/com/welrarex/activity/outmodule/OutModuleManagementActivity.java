/*
 * Hosts a two-page ViewPager: page 0 is an OutModuleFragment whose submit() is fired by the
 * header's right button, and page 1 is an OutModuleHistoryFragment. Tabs and pager are kept in
 * step both ways. A tab click moves the pager, and onPageSelected then updates the tabs' selected
 * state and shows the submit button just on page 0. The fragment fields are settled in initData
 * before the adapter is built, so the adapter's list and the field used by onClick refer to the
 * same instances.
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class OutModuleManagementActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
    private TabAdapter adapter;
    /**
     * Created with the activity, or replaced by the restored instance after recreation, so that
     * onClick calls submit() on the same instance that the pager shows.
     */
    private OutModuleFragment leaveFragment=new OutModuleFragment();
    /**
     * Like leaveFragment, this is swapped for the restored instance in initData when state is
     * restored.
     */
    private OutModuleHistoryFragment leaveHistoryFragment=new OutModuleHistoryFragment();
    private long companyId;

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        companyId = getIntent().getLongExtra("companyId",0);
        companyId = LSApplication.getInstance().getOrg_id();
        showBackBtn();

        // After recreation the fragment manager already holds the restored fragments, matched here
        // by type, and they replace the freshly constructed field values.
        if (savedInstanceState != null) {
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof OutModuleHistoryFragment) {
                    leaveHistoryFragment = (OutModuleHistoryFragment) f;
                } else if (f instanceof OutModuleFragment) {
                    leaveFragment = (OutModuleFragment) f;
                }
            }
        }
        List<Fragment> fmlist = new ArrayList<>();
        fmlist.add(leaveFragment);
        fmlist.add(leaveHistoryFragment);
        adapter = new TabAdapter(getSupportFragmentManager(), fmlist,this);
        vpr.setAdapter(adapter);
        // A limit equal to the page count (2) keeps both pages created, so neither fragment is
        // torn down while the other one is shown.
        vpr.setOffscreenPageLimit(fmlist.size());
        // The pager starts on page 0, so the left tab is marked here by hand. The other views keep
        // their layout state until onPageSelected first runs.
        left_tab.setSelected(true);
    }

    @Override
    protected void addListener() {
        super.addListener();
        // The activity itself handles these clicks, and its onClick calls super.onClick first.
        head_right.setOnClickListener(this);
        vpr.setOnPageChangeListener(this);
        left_tab.setOnClickListener(this);
        right_tab.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // head_right submits the form page. Each tab only moves the pager, and the resulting
        // onPageSelected updates the tab state.
        switch (v.getId()){
            case R.id.head_right:
                leaveFragment.submit();
                MobclickAgent.onEvent(this, "ls_application_submission");
                break;
            case R.id.left_tab:
                vpr.setCurrentItem(0);
                break;
            case R.id.right_tab:
                vpr.setCurrentItem(1);
                break;
                default:break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions other than 0 and 1 change nothing. setCurrentItem with the already-current
        // position does not raise onPageSelected again, so these calls do not recurse.
        switch (position){
            case 0:
                left_tab.setSelected(true);
                right_tab.setSelected(false);
                vpr.setCurrentItem(position);
                // The submit button is shown just for the form page. It is hidden on the history
                // page, so a click there cannot call submit().
                head_right.setVisibility(View.VISIBLE);
                break;
            case 1:
                right_tab.setSelected(true);
                left_tab.setSelected(false);
                vpr.setCurrentItem(position);
                head_right.setVisibility(View.GONE);
                // The analytics event is counted each time the history page becomes selected,
                // whether by swipe or by tab click.
                MobclickAgent.onEvent(this, "ls_office_records");
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * These fields are assigned from outside by OutModuleManagementActivity_ViewBinding, so they
     * must stay non-private.
     */
    @BindView(R.id.head_right)
    TextView head_right;
    @BindView(R.id.vpr)
    ViewPager vpr;
    @BindView(R.id.left_tab)
    TextView left_tab;
    @BindView(R.id.right_tab)
    TextView right_tab;

    @Override
    protected int initLayout() {
        return R.layout.activity_outmodule_main;
    }
}
