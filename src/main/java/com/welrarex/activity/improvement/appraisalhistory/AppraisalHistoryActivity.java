/*
 * Shows a two-tab history of past reviews, with ValidImproveFragment on the first tab and
 * RejectImproveFragment on the second, and picks the tab labels from the user's role value.
 * initData sets up the action bar, then creates and starts the presenter; onDestroy releases it.
 * The base page activity builds the pages from initFragments, and addTab labels them from
 * getTabNames, so the two must stay the same length.
 */
package com.welrarex.activity.improvement.appraisalhistory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.welrarex.activity.shop.order.BaseShopListPageActivity;
import com.welrarex.fragment.improvement.rejectimprove.RejectImproveFragment;
import com.welrarex.fragment.improvement.validimprove.ValidImproveFragment;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * 评审历史.
 */

public class AppraisalHistoryActivity extends BaseShopListPageActivity implements AppraisalHistoryConstract.View {


    /**
     * Starts the page with a plain intent and no extras, so a caller needs only a Context.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AppraisalHistoryActivity.class);
        context.startActivity(intent);
    }

    /**
     * Set in initData and used again in onDestroy, which calls it without a null check.
     */
    private AppraisalHistoryConstract.Presenter mPresenter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        showBackBtn();
        setActionBarTitle("评审历史");
        mPresenter = new AppraisalHistoryPresenter(this);
        mPresenter.start();

    }

    @Override
    protected void addTab(TabLayout tab) {
        // TabLayout.getTabAt returns null for a missing index, so the layout must already hold at
        // least as many tabs as getTabNames returns.
        for (int i = 0; i < getTabNames().length; i++) {
            tab.getTabAt(i).setText(getTabNames()[i]);
        }
    }


    @Override
    protected void initFragments(List<Fragment> fragments) {
        // The order of adds sets the tab index: the first fragment gets the first name from
        // getTabNames.
        fragments.add(new ValidImproveFragment());//我通过
        fragments.add(new RejectImproveFragment());//我不通过
    }

    @Override
    protected String[] getTabNames() {
        // A role value of 3 picks the first label pair; any other value falls through to the
        // second pair.
        if (UserManager.getInstance().getImpRole() == 3) {
            return new String[]{"我认可的", "我不认可的"};
        }
        return new String[]{"我通过的", "我不通过的"};
    }

    @Override
    public void setPresenter(AppraisalHistoryConstract.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }


    @Override
    public void showErrorMessage(String msg) {
        ToastUtil.showShort(AppraisalHistoryActivity.this, msg);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();

    }

}
