/*
 * Hosts two pages in a ViewPager, the self-sent list first and the received list second, under two
 * tab labels whose selected state follows the current page. A tab tap moves the pager, and a page
 * change updates the tabs, so either path keeps tabs and page in step. initData builds the pages
 * from the two fragment fields and reads the screen title and a key from the intent; getKey
 * exposes that key. A third link opens a web page on the app's H5 host.
 */
package com.welrarex.activity.imp;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.home.weight.CommonWebViewActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.TabAdapter;
import com.welrarex.global.LSApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: CMS 空间修改列表
 */

public class ImpListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.vpr)
    ViewPager vpr;
    @BindView(R.id.left_tab)
    TextView left_tab;
    @BindView(R.id.right_tab)
    TextView right_tab;
    @BindView(R.id.send_detail)
    TextView send_detail;
    @BindView(R.id.activity_personhome_tv_nickname)
    TextView activity_personhome_tv_nickname;
    /**
     * Created with the activity and added to the adapter in this order: index 0 is the self-sent
     * list and index 1 the received list.
     */
    private ImpSendBySelfFragment impSendBySelfFragment = new ImpSendBySelfFragment();
    private ImpReceiveFragment impReceiveFragment = new ImpReceiveFragment();
    private TabAdapter adapter;
    private String key;
    @Override
    protected int initLayout() {
        return R.layout.implist_layout;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        // The page numbers match the order in which initData adds the fragments.
        switch (view.getId()){
            case R.id.left_tab:
                vpr.setCurrentItem(0);
                break;
            case R.id.right_tab:
                vpr.setCurrentItem(1);
                break;
            case R.id.send_detail:
                // Opens the H5 page with an empty title.
                CommonWebViewActivity.startActivity(this,"",LSApplication.getInstance().getH5Host()+"/operation-ap/#/littleImpro");
                break;
        }
    }

    @Override
    protected void addListener() {
        super.addListener();
        left_tab.setOnClickListener(this);
        right_tab.setOnClickListener(this);
        send_detail.setOnClickListener(this);
        // This listener is what lets a swipe update the tab highlight, not just a tab tap.
        vpr.setOnPageChangeListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        key = getIntent().getStringExtra("key");
        activity_personhome_tv_nickname.setText(getIntent().getStringExtra("title"));
        List<Fragment> list = new ArrayList<>();
        list.add(impSendBySelfFragment);
        list.add(impReceiveFragment);
        adapter = new TabAdapter(getSupportFragmentManager(),list,this);
        vpr.setAdapter(adapter);
        // A limit equal to the page count keeps both pages alive off-screen, so switching tabs
        // does not rebuild either fragment's view.
        vpr.setOffscreenPageLimit(list.size());
        // Page 0 is where the pager starts, so its tab starts selected; onPageSelected handles
        // every later change.
        left_tab.setSelected(true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only positions 0 and 1 exist, so one tab is always selected and the other cleared.
        switch (position){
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

    /**
     * Key from the launching intent's "key" extra; it is null if the intent carried none.
     */
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
