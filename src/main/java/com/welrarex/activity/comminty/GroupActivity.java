/*
 * Shows two pages of group lists in a ViewPager: page 0 is a GroupFragment and page 1 is a
 * GroupJoinFragment, with a checkbox and a search box above them. A page swipe sets type and the
 * checkbox. A checkbox toggle sets type and hands the page index to CommunicatePresenter. Each
 * search edit goes to the fragment chosen by type. List results from the view callbacks fill the
 * adapter of the fragment chosen by their page value.
 */
package com.welrarex.activity.comminty;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.comminty.communicate.CommunicateContract;
import com.welrarex.activity.comminty.communicate.CommunicatePresenter;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.TabAdapter;
import com.welrarex.fragment.community.communicate.commonality.GroupFragment;
import com.welrarex.fragment.community.communicate.commonality.GroupJoinFragment;
import com.welrarex.model.ContactsReddotBean;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.UnreadMessageModel;
import com.welrarex.utils.AResultUtil;
import com.welrarex.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊列表
 */
public class GroupActivity extends BaseActivity implements TextWatcher, CommunicateContract.View, ViewPager.OnPageChangeListener {

    @BindView(R.id.act_communitycate_edt_content)
    EditText actCommunitycateEdtContent;
    @BindView(R.id.act_coupon_viewpager)
    ViewPager actCouponViewpager;
    @BindView(R.id.activity_new_cb_group_top)
    CheckBox activity_new_cb_group_top;
    @BindView(R.id.head_right)
    ImageView head_right;
    /**
     * Built in initData with this activity as its view, and assigned nowhere else, because
     * setPresenter ignores its argument.
     */
    private CommunicateContract.Presenter mPresenter;
    /**
     * Kept in step with the pager page and the checkbox: 1 goes with page 0, 2 with page 1.
     * afterTextChanged sends the search key to groupJoinFragment only when this is 2.
     */
    int type = 1;
    private TabAdapter adapter;
    /**
     * Both fragment fields are replaced by new instances in initData before the pager is built,
     * and those later instances are the ones shown and reached by the search and list callbacks.
     */
    private GroupJoinFragment groupJoinFragment = new GroupJoinFragment();
    private GroupFragment groupFragment = new GroupFragment();


    @Override
    protected void addListener() {
        super.addListener();
        actCouponViewpager.setOnPageChangeListener(this);

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_newgroup;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        showBackBtn();
        head_right.setOnClickListener(v -> {
            AResultUtil.showPop(this, v, false);
        });
        actCommunitycateEdtContent.requestFocus();
        actCommunitycateEdtContent.addTextChangedListener(this);
        mPresenter = new CommunicatePresenter(this);
        // List order fixes the page indices: groupFragment is page 0 (type 1) and
        // groupJoinFragment is page 1 (type 2), which onPageSelected, showSelectedEvent and
        // afterTextChanged all assume.
        List<Fragment> list = new ArrayList<>();
        groupJoinFragment = new GroupJoinFragment();
        groupFragment = new GroupFragment();
        list.add(groupFragment);
        list.add(groupJoinFragment);
        adapter = new TabAdapter(getSupportFragmentManager(), list, this);
        actCouponViewpager.setAdapter(adapter);
        // A limit equal to the page count (2) creates both pages up front and keeps them, so a
        // search can reach the page not on screen.
        actCouponViewpager.setOffscreenPageLimit(list.size());
        //type  1 我管理的 2 我加入的
        activity_new_cb_group_top.setOnCheckedChangeListener((group, checkedId) -> {
            // Checked maps to page 0 and type 1, unchecked to page 1 and type 2; moving the pager
            // is left to the presenter.
            if (checkedId) {
                type = 1;
                mPresenter.selectedEvent(0);
            } else {
                type = 2;
                mPresenter.selectedEvent(1);
            }

        });
    }

    @Override
    public void setPresenter(CommunicateContract.Presenter presenter) {
    }

    @Override
    public void showErrorMessage(String message) {

    }

    @Override
    public void showUnreadMessage(UnreadMessageModel model) {

    }

    @Override
    public void showStartActivity(int type) {

    }

    @Override
    public void showStartActivityNewContacts() {

    }

    @Override
    public void showStartActivityAddFirend() {

    }

    @Override
    public void showReddot(ContactsReddotBean bean) {

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the box again rather than s and trims it, so "  abc " is searched as "abc" and a
        // box of only spaces sends an empty key.
        String text = actCommunitycateEdtContent.getText().toString().trim();

        // Any type other than 2 goes to groupFragment, so the starting value 1 searches page 0.
        if (type == 2) {
            groupJoinFragment.searchKey(text);
        } else {
            groupFragment.searchKey(text);
        }
    }

    @Override
    public void showSelectedEvent(int type) {
        // Only indices 0 and 1 move the pager; other values are ignored. Moving to a different
        // page also fires onPageSelected, which brings type and the checkbox into line.
        switch (type) {
            case 0:
                actCouponViewpager.setCurrentItem(type);
                break;
            case 1:
                actCouponViewpager.setCurrentItem(type);
                break;
        }
    }

    @Override
    public void showSeekAllFriendInfoListModel(int page, List<AllFriendInfoListModel.ListBean> listBeans) {
        // page uses the same coding as type (2 for the joined list), not the pager index; any
        // other value, 0 and 1 included, fills groupFragment's list.
        if (page == 2) {
            groupJoinFragment.adapter.setList(listBeans);
        } else {
            groupFragment.adapter.setList(listBeans);
        }

    }

    @Override
    public void showGetPiny(int page, List<AllFriendInfoListModel.ListBean> listBeans) {
        if (page == 2) {
            groupJoinFragment.adapter.setList(listBeans);
        } else {
            groupFragment.adapter.setList(listBeans);
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                type = 1;
                mPresenter.selectedEvent(position);
                // setChecked fires the checkbox listener only when the state changes, so a swipe
                // that leaves the checkbox as it was makes no second presenter call.
                activity_new_cb_group_top.setChecked(true);
                break;
            case 1:
                type = 2;
                mPresenter.selectedEvent(position);
                activity_new_cb_group_top.setChecked(false);
                break;
            default:
                break;

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to AResultUtil.dealActivityResult with this activity after the
        // base class has seen it.
        AResultUtil.dealActivityResult(requestCode, resultCode, data, this);
    }
}
