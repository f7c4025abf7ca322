/*
 * Hosts the four-tab work order screen: tab indexes 0 to 3 show untreated bugs, processed bugs,
 * untreated needs and processed needs, the order in which initFragments adds fragments and
 * getTabNames lists labels. The right header button opens ReleaseWorkActivity for a result.
 * onActivityResult turns the returned result_status string into a status number that picks which
 * tab fragments refresh. A WorkMainPresenter is created in initData and registers itself through
 * setPresenter, and onDestroy hands teardown to it.
 */
package com.welrarex.activity.work.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.welrarex.R;
import com.welrarex.activity.shop.order.BaseShopListPageActivity;
import com.welrarex.activity.work.releasework.ReleaseWorkActivity;
import com.welrarex.fragment.work.processed.ProcessedWorkFragment;
import com.welrarex.fragment.work.processedbug.ProcessedBugFragment;
import com.welrarex.fragment.work.untreated.UntreatedWorkFragment;
import com.welrarex.fragment.work.untreatedbug.UntreatedBugFragment;
import com.welrarex.model.work.WorkListModel;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 *  我的工单
 */
public class WorkMainActivity extends BaseShopListPageActivity implements WorkMainConstract.View {

    /**
     * Result code a returning screen must set for onActivityResult to act; ReleaseWorkActivity
     * sets it after a successful submit. The request code is never checked.
     */
    public static final int RESULT_CODE = 1;

    /**
     * Extra key holding one of the six tag strings below; onActivityResult maps them, in
     * declaration order, to status 0 through 5.
     */
    public static final String RESULT_STATUS_TAG = "result_status";
    public static final String BUG_TAG = "bug";
    public static final String NEEDS_TAG = "needs";
    public static final String EVALU_SUCCESS_TAG_BUG = "evalu_success_bug";
    public static final String REOPEN_TAG_BUG = "reopen_bug";
    public static final String EVALU_SUCCESS_TAG_WORK = "evalu_success_work";
    public static final String REOPEN_TAG_WORK = "reopen_work";
    /**
     * Kept in fields so onActivityResult can call onRefresh on the affected tabs; each stays null
     * until initFragments runs.
     */
    private ProcessedWorkFragment mProcessedWorkFragment;
    private UntreatedWorkFragment mUntreatedWorkFragment;
    private ProcessedBugFragment mProcessedBugFragment;
    private UntreatedBugFragment mUntreatedBugFragment;
    private WorkMainConstract.Presenter mPresenter;

    public static void startActivity(Context context){
        context.startActivity(new Intent(context, WorkMainActivity.class));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        showBackBtn();
        setActionBarTitle("我的工单");

        showRightBtn(R.drawable.message_home_add, this);

        // The constructor calls setPresenter, the only place mPresenter is assigned, so it must
        // run before the start call below.
        new WorkMainPresenter(this);
        mPresenter.start();

    }

    @Override
    protected void addTab(TabLayout tabLayout) {
        // Labels existing tabs by index, so the layout must already hold a tab for each of the
        // four names; getTabNames builds a new array on every call.
        for (int i = 0; i < getTabNames().length; i++) {
            tabLayout.getTabAt(i).setText(getTabNames()[i]);
        }
    }

    @Override
    protected void initFragments(List<Fragment> mListFragment) {

        mUntreatedBugFragment = new UntreatedBugFragment();

        mProcessedBugFragment = new ProcessedBugFragment();

        mUntreatedWorkFragment = new UntreatedWorkFragment();

        mProcessedWorkFragment = new ProcessedWorkFragment();

        // Add order fixes tab positions and must stay aligned with getTabNames: bug tabs at 0 and
        // 1, need tabs at 2 and 3.
        mListFragment.add(mUntreatedBugFragment);
        mListFragment.add(mProcessedBugFragment);

        mListFragment.add(mUntreatedWorkFragment);
        mListFragment.add(mProcessedWorkFragment);

    }

    @Override
    protected String[] getTabNames() {
        return new String[]{"未处理Bug", "已处理Bug", "未处理需求", "已处理需求"};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Only the right header button is handled here; any other id falls through after the
        // superclass has seen the click.
        switch (v.getId()){

            case R.id.head_right:
                ReleaseWorkActivity.startActivity(this);

                break;
        }

    }

    @Override
    public void setPresenter(WorkMainConstract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showWorkListModel(WorkListModel model) {

    }

    @Override
    public void showLoadWorkListModel(WorkListModel model) {

    }

    @Override
    public void showErrorMessage(String displayMessage) {
        // Loading is hidden first so a failed request does not leave the loading state showing.
        enableLoading(false);

        showToast(displayMessage);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if( RESULT_CODE == resultCode && data != null){

            String stringExtra = data.getStringExtra(RESULT_STATUS_TAG);

            // -1 marks an unrecognised tag that no case below matches, so nothing refreshes; for
            // example, the empty string ReleaseWorkActivity.getStatus returns for an unknown type
            // leaves status at -1.
            int status = -1;

            switch (stringExtra){
                case BUG_TAG:
                    status = 0;
                    break;
                case NEEDS_TAG:
                    status = 1;
                    break;
                case EVALU_SUCCESS_TAG_BUG:
                    status = 2;
                    break;
                case REOPEN_TAG_BUG:
                    status = 3;
                    break;
                case EVALU_SUCCESS_TAG_WORK:
                    status = 4;
                    break;
                case REOPEN_TAG_WORK:
                    status = 5;
                    break;
            }

            // Each status refreshes only the tabs it affects: a new bug (0) or need (1) refreshes
            // its untreated tab, a successful evaluation (2, 4) the processed tab, and a reopen
            // (3, 5) both tabs of that kind. For example, "reopen_work" gives 5 and refreshes the
            // untreated and processed need tabs.
            switch (status){

                case 0:

                    if(null != mUntreatedBugFragment){

                        mUntreatedBugFragment.onRefresh();

                    }

                    break;
                case 1:

                    if(null != mUntreatedWorkFragment){

                        mUntreatedWorkFragment.onRefresh();

                    }

                    break;
                case 2:

                    if(null != mProcessedBugFragment){

                        mProcessedBugFragment.onRefresh();

                    }

                    break;
                case 3:

                    if(null != mUntreatedBugFragment){

                        mUntreatedBugFragment.onRefresh();

                    }
                    if(null != mProcessedBugFragment){

                        mProcessedBugFragment.onRefresh();

                    }

                    break;
                case 4:

                    if(null != mProcessedWorkFragment){

                        mProcessedWorkFragment.onRefresh();

                    }

                    break;
                case 5:

                    if(null != mUntreatedWorkFragment){

                        mUntreatedWorkFragment.onRefresh();

                    }

                    if(null != mProcessedWorkFragment){

                        mProcessedWorkFragment.onRefresh();

                    }

                    break;

            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Passes teardown to the presenter after the activity's own.
        mPresenter.onDestroy();
    }
}
