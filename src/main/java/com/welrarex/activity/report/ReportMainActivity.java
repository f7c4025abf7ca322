/*
 * Hosts a five-page report screen: a ViewPager holding the day, week, month, season and year
 * report fragments, with five tab labels kept in step with the page shown. Setup is deferred.
 * initData posts a message that, about 50 ms later, makes the status bar transparent, builds the
 * adapter, selects the day tab and fills the header with the signed-in user's avatar, duty and
 * name. Tab clicks move the pager, and onPageSelected stores the index in currentPosition and
 * updates the tab highlighting. Both the back key and the header back button use currentPosition
 * to call setDraftBean on the fragment now on screen.
 */
package com.welrarex.activity.report;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.report.fragment.ReportDayFragment;
import com.welrarex.activity.report.fragment.ReportMonthFragment;
import com.welrarex.activity.report.fragment.ReportSeasonFragment;
import com.welrarex.activity.report.fragment.ReportWeekFragment;
import com.welrarex.activity.report.fragment.ReportYearFragment;
import com.welrarex.adapter.TabAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class ReportMainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.head_right)
    TextView head_right;
    @BindView(R.id.vpr)
    ViewPager vpr;
    @BindView(R.id.day_tab)
    TextView day_tab;
    @BindView(R.id.week_tab)
    TextView week_tab;
    @BindView(R.id.month_tab)
    TextView month_tab;
    @BindView(R.id.season_tab)
    TextView season_tab;
    @BindView(R.id.year_tab)
    TextView year_tab;
    @BindView(R.id.headimg)
    ImageView headimg;
    @BindView(R.id.sign)
    ImageView sign;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.duty)
    TextView duty;
    /**
     * Each fragment is created once with the activity and added to the pager in index order 0 to
     * 4. onBackPressed and the head_back click use that same order to pick a fragment.
     */
    private ReportDayFragment reportDayFragment = new ReportDayFragment();
    private ReportWeekFragment reportWeekFragment = new ReportWeekFragment();
    private ReportMonthFragment reportMonthFragment = new ReportMonthFragment();
    private ReportSeasonFragment reportSeasonFragment = new ReportSeasonFragment();
    private ReportYearFragment reportYearFragment = new ReportYearFragment();
    private long companyId;
    @BindView(R.id.activity_personhome_tv_nickname)
    TextView activity_personhome_tv_nickname;
    @BindView(R.id.head_back)
    TextView head_back;


    @Override
    protected int initLayout() {
        return R.layout.activity_report_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Setup runs from the handler rather than here, so vpr has no adapter for the first 50 ms.
        // handleMessage does not check the what value of 1, so any message sent to this handler
        // runs the full setup.
        handler.sendEmptyMessageDelayed(1, 50);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If the activity closes within the first 50 ms, clearing the queue stops the delayed
        // setup from touching views of a destroyed screen.
        handler.removeCallbacksAndMessages(null);//移除所有的消息
    }

    /**
     * The no-argument Handler binds to the constructing thread's looper, which is the main thread
     * for an activity field. That lets handleMessage set the adapter and views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            StatusBarUtil.setTransparent(ReportMainActivity.this);
            companyId = LSApplication.getInstance().getOrg_id();
            List<Fragment> fragments = new ArrayList<>();
            fragments.add(reportDayFragment);
            fragments.add(reportWeekFragment);
            fragments.add(reportMonthFragment);
            fragments.add(reportSeasonFragment);
            fragments.add(reportYearFragment);
            // The list order fixes each page index: 0 day, 1 week, 2 month, 3 season, 4 year. The
            // tab clicks and the currentPosition switches depend on this order.
            adapter = new TabAdapter(getSupportFragmentManager(), fragments, ReportMainActivity.this);
            vpr.setAdapter(adapter);
            // The limit equals the page count (5), so every fragment stays alive while paging and
            // keeps its state when the user swipes away and back.
            vpr.setOffscreenPageLimit(fragments.size());
            // Only the day tab is marked here. Page 0 is shown first, and setting the adapter does
            // not report it through onPageSelected.
            day_tab.setSelected(true);
            initData();

        }
    };

    /**
     * Fills the header from values held by the application singleton. The nickname label is
     * overwritten only when the launching intent carries a non-empty "name" extra; otherwise it
     * keeps its layout text.
     */
    private void initData() {
        GlideUtils.loadRoundHeadImage(ReportMainActivity.this, LSApplication.getInstance().getHeadUrl(), headimg);
        duty.setText(LSApplication.getInstance().getDuty());
        name.setText(LSApplication.getInstance().getUserName());
        String Keywords = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(Keywords)) {
            activity_personhome_tv_nickname.setText(Keywords);
        }
    }

    /**
     * The activity is the click listener for the history button, all five tabs and the back
     * button, and the page listener for vpr. onClick passes every click to BaseActivity first.
     */
    @Override
    protected void addListener() {
        super.addListener();
        head_right.setOnClickListener(this);
        vpr.setOnPageChangeListener(this);

        day_tab.setOnClickListener(this);
        week_tab.setOnClickListener(this);
        month_tab.setOnClickListener(this);
        season_tab.setOnClickListener(this);
        year_tab.setOnClickListener(this);
        head_back.setOnClickListener(this);
    }

    //fragment适配器
    private TabAdapter adapter;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Index of the shown page, 0 to 4. It changes only in onPageSelected and starts at 0 to match
     * the first page.
     */
    private int currentPosition = 0;

    /**
     * Hands the back key to the fragment on screen. For example, after a swipe to the month page
     * (index 2), setDraftBean runs on reportMonthFragment.
     */
    @Override
    public void onBackPressed() {
        switch (currentPosition) {
            case 4:
                reportYearFragment.setDraftBean();
                break;
            case 3:
                reportSeasonFragment.setDraftBean();
                break;
            case 2:
                reportMonthFragment.setDraftBean();
                break;
            case 1:
                reportWeekFragment.setDraftBean();
                break;
            case 0:
                reportDayFragment.setDraftBean();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.head_back:
                // Uses the same routing as onBackPressed, so the header back button and the system
                // back key behave alike.
                switch (currentPosition) {
                    case 4:
                        reportYearFragment.setDraftBean();
                        break;
                    case 3:
                        reportSeasonFragment.setDraftBean();
                        break;
                    case 2:
                        reportMonthFragment.setDraftBean();
                        break;
                    case 1:
                        reportWeekFragment.setDraftBean();
                        break;
                    case 0:
                        reportDayFragment.setDraftBean();
                        break;
                }
                break;
            // Opens ReportHistoryActivity with no extras and leaves this screen on the back stack.
            case R.id.head_right:
                //点击历史记录
                Intent intent = new Intent();
                intent.setClass(ReportMainActivity.this, ReportHistoryActivity.class);
                startActivity(intent);
                break;
            // Tab clicks only move the pager. The highlighting changes later, when onPageSelected
            // reports the new page.
            case R.id.day_tab:
                vpr.setCurrentItem(0);
                break;

            case R.id.week_tab:
                vpr.setCurrentItem(1);
                break;

            case R.id.month_tab:
                vpr.setCurrentItem(2);
                break;

            case R.id.season_tab:
                vpr.setCurrentItem(3);
                break;

            case R.id.year_tab:
                vpr.setCurrentItem(4);
                break;

        }
    }

    @Override
    public void onPageSelected(int position) {
        LogUtil.log(position + " is what");
        currentPosition = position;
        // Each case selects exactly one tab and clears the other four. A position outside 0 to 4
        // only updates currentPosition.
        switch (position) {
            case 0:
                day_tab.setSelected(true);
                week_tab.setSelected(false);
                month_tab.setSelected(false);
                season_tab.setSelected(false);
                year_tab.setSelected(false);
                vpr.setCurrentItem(position);
                break;
            case 1:
                day_tab.setSelected(false);
                week_tab.setSelected(true);
                month_tab.setSelected(false);
                season_tab.setSelected(false);
                year_tab.setSelected(false);
                vpr.setCurrentItem(position);
                break;
            case 2:
                day_tab.setSelected(false);
                week_tab.setSelected(false);
                month_tab.setSelected(true);
                season_tab.setSelected(false);
                year_tab.setSelected(false);
                vpr.setCurrentItem(position);
                break;
            case 3:
                day_tab.setSelected(false);
                week_tab.setSelected(false);
                month_tab.setSelected(false);
                season_tab.setSelected(true);
                year_tab.setSelected(false);
                vpr.setCurrentItem(position);
                break;
            case 4:
                day_tab.setSelected(false);
                week_tab.setSelected(false);
                month_tab.setSelected(false);
                season_tab.setSelected(false);
                year_tab.setSelected(true);
                vpr.setCurrentItem(position);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
