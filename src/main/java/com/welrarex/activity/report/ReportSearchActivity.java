/*
 * Searches reports by keyword and shows the results on two swipeable pages, each with its own list
 * and an empty-state layout. initData builds both pages and creates the presenter, and this must
 * happen before a search can be sent. A tap on the search button sends two list requests for the
 * same word, with key types 1 and 2. The presenter then calls showReportList once per answer, and
 * each answer's key type chooses page 0 or page 1. A top CheckBox and the ViewPager keep each
 * other in step: checked means page 0, unchecked means page 1.
 */
package com.welrarex.activity.report;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.report.fragment.ReportActivityContract;
import com.welrarex.activity.report.fragment.ReportActivityPresenter;
import com.welrarex.adapter.CagegoryViewPagerAdapter;
import com.welrarex.adapter.NewReportHistoryAdapter;
import com.welrarex.model.ReportDefaultReceiver;
import com.welrarex.model.ReportDetailBean;
import com.welrarex.model.ReportDetailReviewBean;
import com.welrarex.model.ReportDraftResultBean;
import com.welrarex.model.ReportFieldBean;
import com.welrarex.model.ReportIncomeBean;
import com.welrarex.model.ReportListPostBean;
import com.welrarex.model.ReportListResultBean;
import com.welrarex.model.ReportPreBean;
import com.welrarex.model.ReportSaveBean;
import com.welrarex.model.comment.CommentListBean;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of ReportActivityContract, but only the list result and error callbacks do
 * work here.
 */
public class ReportSearchActivity extends BaseActivity implements View.OnClickListener, ReportActivityContract.View {


    /**
     * Holds the two result pages built in initPageView.
     */
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Switches between the two pages: checked shows page 0, unchecked shows page 1.
     */
    @BindView(R.id.activity_new_cb_group_top)
    CheckBox activity_new_cb_group_top;
    /**
     * Page roots in ViewPager order. Index 0 takes key type 1 results, and index 1 takes key type
     * 2 results.
     */
    private List<View> viewList;
    /**
     * The search keyword is read from this field when the search button is tapped.
     */
    @BindView(R.id.act_communitycate_edt_content)
    EditText act_communitycate_edt_content;
    @BindView(R.id.search_button)
    TextView search_button;

    private CagegoryViewPagerAdapter cagegoryViewPagerAdapter;

    /**
     * initPageView must run before any click or presenter callback, because it creates the
     * presenter and fills viewList.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        initPageView();
        showBackBtn();
    }

    @Override
    protected void addListener() {
        super.addListener();
        // The listener is also set in initPageView, and setting the same listener again only
        // replaces it.
        search_button.setOnClickListener(this);
    }

    /**
     * Created in initPageView with this activity as its view. It sends the list requests whose
     * answers arrive in showReportList.
     */
    private ReportActivityPresenter reportActivityPresenter;

    private void initPageView() {
        viewList = new ArrayList<>();
        reportActivityPresenter = new ReportActivityPresenter(this);
        LayoutInflater mInflater = LayoutInflater.from(this);
        search_button.setOnClickListener(this);
        // Two pages are built from one layout. Each page gets its own RecyclerView and
        // NewReportHistoryAdapter, so the pages can show different results.
        for (int i = 0; i < 2; i++) {
            // Inflated without attaching to the ViewPager, because the pager adapter adds the page
            // itself.
            RelativeLayout relativeLayout = (RelativeLayout) mInflater.inflate(R.layout.acnv_report_rcy_commonlayout, viewpager, false);
            RecyclerView recyclerView = relativeLayout.findViewById(R.id.report_history_rcy);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            NewReportHistoryAdapter reportHistoryAdapter = new NewReportHistoryAdapter(this);
            recyclerView.setAdapter(reportHistoryAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            viewList.add(relativeLayout);
        }
        // The pager adapter serves the views in viewList order, so page positions match the key
        // type mapping used in showReportList.
        cagegoryViewPagerAdapter = new CagegoryViewPagerAdapter(viewList);
        viewpager.setAdapter(cagegoryViewPagerAdapter);
        // With the limit equal to the page count (2), both pages stay created, so the views found
        // through viewList are still live.
        viewpager.setOffscreenPageLimit(viewList.size());
        activity_new_cb_group_top.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Example: unchecking the box moves the pager to page 1, the key type 2 results.
            viewpager.setCurrentItem(isChecked ? 0 : 1);
            LogUtil.log("check =" + isChecked);
        });
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.log("position =" + position);
                // Swiping updates the box. CompoundButton only notifies on a real state change, so
                // this does not start the box-to-pager path again in a loop.
                activity_new_cb_group_top.setChecked(position == 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // An empty keyword sends no request, but the keyboard is still hidden.
        if (v.getId() == R.id.search_button) {
            String word = act_communitycate_edt_content.getText().toString();
            if (!TextUtils.isEmpty(word)) {
                // Both key types are requested with the same word. Their answers can arrive in any
                // order because each is routed by its own key type.
                getData(1, word);
                getData(2, word);
            }
            hideKeyboard();
        }


    }

    /**
     * Builds one list request for the given key type. Page 1 with size 10000 asks for all matches
     * in a single page, and listType 0 is fixed for search.
     */
    private void getData(int keyType, String word) {
        ReportListPostBean reportListPostBean = new ReportListPostBean();
        reportListPostBean.setListType(0);
        reportListPostBean.setPage(1);
        reportListPostBean.setKeyword(word);
        reportListPostBean.setSize(10000);
        // Uses the token of the signed-in user from UserManager, so a user must be set before a
        // search is sent.
        reportListPostBean.setToken(UserManager.getInstance().getUser().getToken());
        reportListPostBean.setKeyType(keyType);
        reportActivityPresenter.getList(reportListPostBean);
        // The loading indicator is turned off again in showReportList or in showErrorMessage.
        enableLoading(true);
    }

    @Override
    public void showReportList(ReportListResultBean data) {
        enableLoading(false);
        // A null result only hides the loading indicator and leaves both pages as they are.
        if (data == null) return;
        // Key type 1 goes to page 0. A result with any key type other than 1 or 2 changes neither
        // page.
        if (data.getKeyType() == 1) {
            RelativeLayout relativeLayout = (RelativeLayout) viewList.get(0);
            RecyclerView recyclerView = relativeLayout.findViewById(R.id.report_history_rcy);
            NewReportHistoryAdapter reportHistoryAdapter = (NewReportHistoryAdapter) recyclerView.getAdapter();
            RelativeLayout nodataRl = relativeLayout.findViewById(R.id.nodata_rl);

            // A null list or a size of 0 shows the empty-state layout in place of the list.
            if (data.getList() == null || data.getSize() == 0) {
                recyclerView.setVisibility(View.GONE);
                nodataRl.setVisibility(View.VISIBLE);
            } else {
                nodataRl.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            // The adapter is given the list even when it is null, so the old results are replaced,
            // not kept.
            reportHistoryAdapter.setList(data.getList());
            reportHistoryAdapter.notifyDataSetChanged();

            // The click listener is set again on each result. It reads the item from the adapter's
            // current list by position and opens ReportDetailActivity with that item's id as the
            // "itemId" extra.
            reportHistoryAdapter.setOnItemClickListener((item, position) -> {
                LogUtil.log("po = " + position);
                LogUtil.log("size = " + reportHistoryAdapter.getList().size());
                Intent intent = new Intent();
                intent.putExtra("itemId", ((ReportListResultBean.ListBean) reportHistoryAdapter.getList().get(position)).getId());
                intent.setClass(this, ReportDetailActivity.class);
                startActivity(intent);
            });
        }

        // Key type 2 fills page 1 with the same steps as page 0 above.
        if (data.getKeyType() == 2) {
            RelativeLayout relativeLayout = (RelativeLayout) viewList.get(1);
            RecyclerView recyclerView = relativeLayout.findViewById(R.id.report_history_rcy);
            NewReportHistoryAdapter reportHistoryAdapter = (NewReportHistoryAdapter) recyclerView.getAdapter();
            RelativeLayout nodataRl = relativeLayout.findViewById(R.id.nodata_rl);
            if (data.getList() == null || data.getSize() == 0) {
                recyclerView.setVisibility(View.GONE);
                nodataRl.setVisibility(View.VISIBLE);
            } else {
                nodataRl.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            reportHistoryAdapter.setList(data.getList());
            reportHistoryAdapter.notifyDataSetChanged();

            reportHistoryAdapter.setOnItemClickListener((item, position) -> {
                LogUtil.log("po = " + position);
                LogUtil.log("size = " + reportHistoryAdapter.getList().size());
                Intent intent = new Intent();
                intent.putExtra("itemId", ((ReportListResultBean.ListBean) reportHistoryAdapter.getList().get(position)).getId());
                intent.setClass(this, ReportDetailActivity.class);
                startActivity(intent);
            });

        }

    }

    /**
     * The remaining contract callbacks are empty on this screen, because search only asks the
     * presenter for lists.
     */
    @Override
    public void showSaveDraftResult() {

    }

    @Override
    public void showUnBindResult() {

    }

    @Override
    public void showEditView(ReportSaveBean data) {

    }

    @Override
    public void showDeleteResult() {

    }

    @Override
    public void showReportDetail(ReportDetailBean data) {

    }

    @Override
    public void showCommentList(List<CommentListBean> data) {

    }

    @Override
    public void showDeleteCommentResult() {

    }

    @Override
    public void showReviewSubmitResult() {

    }

    @Override
    public void showGetDraftResult(ReportDraftResultBean data) {

    }

    @Override
    public void showIncome(List<ReportIncomeBean> data) {

    }

    @Override
    public void showSubmitResultConfrim() {

    }

    @Override
    public void showReportReviewList(ReportDetailReviewBean data) {

    }

    @Override
    public void showReportEditSubResult() {

    }

    @Override
    public void showReportSubmitResult(boolean state) {

    }

    @Override
    public void showFieldList(List<ReportFieldBean> data) {

    }

    @Override
    public void showDefaultReceivers(List<ReportDefaultReceiver> data) {

    }

    /**
     * This overload takes a List of ReportPreBean and does nothing here. Search results arrive
     * through the ReportListResultBean overload.
     */
    @Override
    public void showReportList(List<ReportPreBean> data) {

    }

    /**
     * Presenter errors hide the loading indicator and show the message as a short toast.
     */
    @Override
    public void showErrorMessage(String response) {
        enableLoading(false);
        ToastUtil.showShort(this, response);
    }

    /**
     * Left empty because the presenter is created directly in initPageView.
     */
    @Override
    public void setPresenter(ReportActivityContract.Presenter presenter) {

    }

    @Override
    protected int initLayout() {
        return R.layout.acnv_report_search_activity;
    }
}
