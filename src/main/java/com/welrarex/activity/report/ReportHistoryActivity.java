/*
 * Shows the user's report history as six swipeable tabs, one per report type from 0 to 5 in the
 * order of the titles array, each page holding a RecyclerView that fills and pages itself from
 * presenter results. initData sends one page-1 request per type, then builds the RadioButton tab
 * strip and the pages. Each showReportList result goes to the page at its type index, where it
 * replaces or appends rows and wires up loading of the next page when the list is scrolled to its
 * end. The tab strip and the ViewPager keep each other in step through their listeners. The
 * fromMeeting extra turns the screen into a picker: tapping a report hands its id back to the
 * caller instead of opening details, and the header button leaves to write a report. Otherwise
 * that button picks the list filter kept in selectStasus and reloads every tab.
 */
package com.welrarex.activity.report;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.newmeeting.alunmeeting.MeetingDialog;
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
import com.welrarex.utils.AResultUtil;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.utils.album.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view. Only showReportList, showDeleteResult and showErrorMessage react
 * here; the other contract callbacks have empty bodies.
 */
public class ReportHistoryActivity extends BaseActivity implements View.OnClickListener , ReportActivityContract.View{


    @BindView(R.id.hs_activity_tabbar)
    HorizontalScrollView hs_activity_tabbar;
    @BindView(R.id.ll_activity_tabbar_content)
    LinearLayout ll_activity_tabbar_content;
    @BindView(R.id.act_coupon_viewpager)
    ViewPager act_coupon_viewpager;
    private CagegoryViewPagerAdapter cagegoryViewPagerAdapter;
    private ReportActivityPresenter reportActivityPresenter;

    @BindView(R.id.head_right)
    TextView head_right;
    @BindView(R.id.search_view)
    RelativeLayout search_view;

    /**
     * Filter sent as listType when the screen is not opened from a meeting, starting at 0. The
     * header popup sets it, and its labels map 0, 1 and 2 to all, sent by me and received by me.
     */
    private int selectStasus;
    private boolean fromMeeting = false;
    /**
     * A single flag shared by all six tabs. Every list result clears it and a scroll-triggered
     * request sets it, so no tab can start another page load until some result arrives.
     */
    private boolean isLoading = true;
    private boolean isLastPage = false; // 是否是最后的页码
    private static final int PAGE_START = 1;
    private int TOTAL_PAGES = 3;
    private int currentPage = PAGE_START;
    RadioGroup myRadioGroup;
    private String[] titles = new String[]{"全部", "日报", "周报", "月报","季报","年报"};
    private List<List<ReportListResultBean.ListBean>> lists=null;


    /**
     * Holds one inflated page per title in title order, so a page's index equals its report type;
     * showReportList finds pages by that index.
     */
    private List<View> viewList;//把需要滑动的页卡添加到这个list中
    private float mCurrentCheckedRadioLeft;//当前被选中的RadioButton距离左侧的距离

    @Override
    protected int initLayout() {
        return R.layout.acnv_report_history_main_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        viewList = new ArrayList<>();
        head_right.setOnClickListener(this);
        // A missing extra means false, which is the normal history mode.
        fromMeeting = getIntent().getBooleanExtra("fromMeeting", false);
        if (fromMeeting) {
            head_right.setText("写日志");
            // setCompoundDrawables draws each drawable at its bounds, so the bounds are set first,
            // here to the drawable's minimum size.
            Drawable dra = getDrawable(R.drawable.acnv_meeting_edit_icon);
            if (dra != null) {
                dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
            }
            head_right.setCompoundDrawables(dra, null, null, null);
        }

        // The presenter must exist before getData, which calls it.
        reportActivityPresenter = new ReportActivityPresenter(this);
        // Sends one page-1 request for each report type from 0 to 5. Meeting mode forces listType
        // 1; otherwise 0 matches the starting value of selectStasus.
        getData(fromMeeting ? 1 : 0, 1, 0);
        getData(fromMeeting ? 1 : 0, 1, 1);
        getData(fromMeeting ? 1 : 0, 1, 2);
        getData(fromMeeting ? 1 : 0, 1, 3);
        getData(fromMeeting ? 1 : 0, 1, 4);
        getData(fromMeeting ? 1 : 0, 1, 5);
        // One loading indicator covers all six requests, and the first result to arrive hides it.
        enableLoading(true);

        head_right.setOnClickListener(this);
        search_view.setOnClickListener(this);
        // makeTabView must run before initPageView, which sets listeners on myRadioGroup and
        // checks its first child.
        makeTabView();
        initPageView();
    }

    private void initPageView() {
        LayoutInflater inflaterRecovery = LayoutInflater.from(this);
        for (int i = 0; i < titles.length; i++) {
            // Passing the pager with attachToRoot false gives the page its layout params without
            // attaching it here.
            RelativeLayout view = (RelativeLayout) inflaterRecovery.inflate(R.layout.acnv_report_rcy_commonlayout, act_coupon_viewpager, false);

            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.report_history_rcy);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Each page gets its own adapter, whose delete callback opens the bottom confirm
            // dialog.
            recyclerView.setAdapter(new NewReportHistoryAdapter(this, new deleteHistoryItem()));
            recyclerView.setLayoutManager(new LinearLayoutManager(this));

            viewList.add(view);
        }
        // 绑定适配器
        cagegoryViewPagerAdapter = new CagegoryViewPagerAdapter(viewList);
        act_coupon_viewpager.setAdapter(cagegoryViewPagerAdapter);
        // A limit equal to the page count keeps all six pages alive, so a result for any type
        // finds a live RecyclerView.
        act_coupon_viewpager.setOffscreenPageLimit(viewList.size());

        // Selecting a tab drives the pager: the button's tag, set to its index in makeTabView, is
        // the page index.
        myRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton radioButton = (RadioButton) findViewById(group.getCheckedRadioButtonId());
            //当被点击的时候,把这个RadioButton的left值赋值给当前被选中的left值
            mCurrentCheckedRadioLeft = radioButton.getLeft();
            //当该Checked发生改变的时候,使用动画的形式把选中的RadioButton平滑移动到靠左的位置
            int dp90 = (int) CommonUtil.dp2px(this, 90);
            // Scrolls the strip so the chosen tab sits about 90dp from the left edge. For example,
            // a tab at left 400px where 90dp is 270px scrolls to 130, and negative targets clamp
            // to the start.
            hs_activity_tabbar.smoothScrollTo((int) mCurrentCheckedRadioLeft-dp90, 0);
            //让当前ViewPage的索引等于被选中的RadioButton的索引
            act_coupon_viewpager.setCurrentItem((int) radioButton.getTag());

            // Recolours every tab so that only the checked one is highlighted.
            for (int i = 0; i < titles.length; i++) {
                if (myRadioGroup.getChildAt(i) == radioButton) {
                    ((RadioButton) myRadioGroup.getChildAt(i)).setTextColor(getResources().getColor(R.color.acnv_new_main_color));
                } else {
                    ((RadioButton) myRadioGroup.getChildAt(i)).setTextColor(getResources().getColor(R.color.acnv_text_color));
                }
            }
        });

        //添加页卡被选中的监听，同步选中对应的RadioButton
        act_coupon_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //当前页卡发生改变的时候，重置当前checked值
                myRadioGroup.check(myRadioGroup.getChildAt(position).getId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Checking the first tab at start applies the initial colours and scroll position.
        myRadioGroup.check(myRadioGroup.getChildAt(0).getId());
    }
    ///获取数据
    private void getData(int status, int rows, int type) {
        ReportListPostBean reportListPostBean = new ReportListPostBean();
        reportListPostBean.setListType(status);
        reportListPostBean.setPage(rows);
        reportListPostBean.setSize(CommonUtil.PAGECOUNT);
        // Needs a current user, because its token is read directly.
        reportListPostBean.setToken(UserManager.getInstance().getUser().getToken());
        reportListPostBean.setType(type);
        reportActivityPresenter.getList(reportListPostBean);
    }
    /**
     * 创建item
     */
    private void makeTabView() {

        // The tabs are built in code: one radio button per title inside a horizontal group placed
        // in the scrollable strip.
        myRadioGroup = new RadioGroup(this);
        myRadioGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        myRadioGroup.setOrientation(RadioGroup.HORIZONTAL);
        ll_activity_tabbar_content.addView(myRadioGroup);
        for (int i = 0; i < titles.length; i++) {
            String name = titles[i];
            RadioButton radioButton = new RadioButton(this);
            // The transparent button drawable hides the radio circle; the line drawable under the
            // text marks the tab.
            radioButton.setButtonDrawable(android.R.color.transparent);
            Drawable drawable= getResources().getDrawable(R.drawable.acnv_line_check);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            radioButton.setCompoundDrawables(null,null,null, drawable);
            radioButton.setTextColor(getResources().getColor(R.color.acnv_line_text_check));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) CommonUtil.dp2px(this, 80), LinearLayout.LayoutParams.MATCH_PARENT, 17);
            radioButton.setLayoutParams(layoutParams);
            radioButton.setTextSize(15);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setText(name);
            radioButton.setTag(i);
            myRadioGroup.addView(radioButton);
        }

    }


    /**
     * Opens a bottom-anchored dialog to confirm deleting the report with this id. Confirming sends
     * the id and the user's token to the presenter, and a successful delete arrives in
     * showDeleteResult.
     */
    private void showBottomDialog(int id, int status, int type) {
        final Dialog bottomDialog = new Dialog(this, R.style.DialogTheme);
        View contentView = View.inflate(this, R.layout.dialog_report_delete, null);
        bottomDialog.setContentView(contentView);
        Window dialogWindow = bottomDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomDialog.show();
        // These views are looked up on the dialog after show(); this first one dismisses without
        // deleting.
        TextView cancel = (bottomDialog.findViewById(R.id.activity_singlechat_edt_content));
        cancel.setOnClickListener(view -> bottomDialog.dismiss());
        //删除
        RelativeLayout delete = (bottomDialog.findViewById(R.id.deleteRL));
        delete.setOnClickListener(view -> {
            ReportListPostBean reportListPostBean=new ReportListPostBean();
            reportListPostBean.setId(id);
            reportListPostBean.setToken(UserManager.getInstance().getUser().getToken());
            reportActivityPresenter.deleteHistoryItem(reportListPostBean);
            enableLoading(true);
            bottomDialog.dismiss();
        });

    }

    /**
     * Callback given to every page adapter; deleteItem carries a report id out of the list.
     */
    public interface DeleteItem {
        void deleteItem(int id, int status, int type);
    }

    /**
     * Sends each delete request from an adapter straight to the confirm dialog.
     */
    public class deleteHistoryItem implements DeleteItem{
        @Override
        public void deleteItem(int id, int status, int type) {
            showBottomDialog(id,status,type);
        }
    }

    /**
     * Turns a total item count into a page count by rounding up, never below 1. For example, if
     * PAGECOUNT were 10, totals from 0 to 10 give 1, 25 gives 3 and 30 gives 3.
     */
    private int getTotalPage(int totalPages){
        int pageCount = 1;
        if (totalPages > CommonUtil.PAGECOUNT){

            if (totalPages%CommonUtil.PAGECOUNT==0){
                pageCount =totalPages/CommonUtil.PAGECOUNT;
            }else {
                pageCount =totalPages/CommonUtil.PAGECOUNT+1;
            }
        }
        LogUtil.log("pageCount = "+pageCount);
        return pageCount;
    }



    @Override
    public void setPresenter(ReportActivityContract.Presenter presenter) {

    }

    @Override
    public void showReportList(ReportListResultBean reportListResultBean) {

        // The loading indicator is hidden before the null check, so a null result still clears it.
        enableLoading(false);
        if (reportListResultBean == null) return;
        // Results that arrive while no pages exist are dropped. Otherwise the result's type picks
        // the page, so it must lie between 0 and 5.
        if (viewList.size() > 0) {
            RelativeLayout relativeLayout = (RelativeLayout) viewList.get(reportListResultBean.getType());
            RecyclerView recyclerView = (RecyclerView) relativeLayout.findViewById(R.id.report_history_rcy);
            NewReportHistoryAdapter reportHistoryAdapter = (NewReportHistoryAdapter)
                    recyclerView.getAdapter();
            reportHistoryAdapter.setType(reportListResultBean.getType());
            RelativeLayout nodata = relativeLayout.findViewById(R.id.nodata_rl);
            // A null list or a size of 0 shows the empty placeholder instead of the list.
            if (reportListResultBean.getList() == null||reportListResultBean.getSize()==0) {
                recyclerView.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);
            } else {
                nodata.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            // Any result releases the shared loading flag.
            isLoading = false;
            // setOnScrollListener replaces this tab's previous listener, so the listener built
            // from the latest result supplies the page number for the next request.
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                boolean isSlidingToLast = false;
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    int itemCount = linearLayoutManager.getItemCount() - 1;
                    // Fetches the next page only when the last item is fully visible, the latest
                    // scroll moved downward, more pages remain and no load is pending. For
                    // example, page 2 of a total of 25 with a PAGECOUNT of 10 requests page 3.
                    if (lastVisibleItemPosition == itemCount && isSlidingToLast) {
                        if (reportListResultBean.getPage()<getTotalPage(reportListResultBean.getTotal())&&!isLoading){
                        isLoading=true;
                        // Meeting mode always lists with 1; otherwise the current filter is used.
                        getData(fromMeeting ? 1 : selectStasus, reportListResultBean.getPage() + 1, reportListResultBean.getType());
                         enableLoading(true);
                        }
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // A dy above 0 means the user scrolled toward the end of the list.
                    if (dy > 0){
                        isSlidingToLast = true;
                    }else {
                        isSlidingToLast = false;
                    }

                }
            });
            // With a null list, the adapter's rows stay unchanged after the placeholder is shown.
            if (reportListResultBean.getList() == null) {
                return;
            }
            // Later pages append to the existing rows, while page 1 replaces them, so a reload
            // after a delete or a filter change resets the tab.
            if (reportListResultBean.getPage()!= PAGE_START){
                isLoading = false;
                reportHistoryAdapter.addList(reportListResultBean.getList());

                // The loading footer stays while more pages follow and is removed on the last
                // page.
                if (reportListResultBean.getPage()!=(getTotalPage(reportListResultBean.getTotal()))){
                    reportHistoryAdapter.addLoadingFooter();
                }else {
                    isLastPage = true;
                    reportHistoryAdapter.removeLoadingFooter();
                }

            }else{
                reportHistoryAdapter.setList(reportListResultBean.getList());
                reportHistoryAdapter.notifyDataSetChanged();
                if (reportListResultBean.getPage()<getTotalPage(reportListResultBean.getTotal())) {
                    reportHistoryAdapter.addLoadingFooter();
                } else {
                    isLastPage = true;
                    reportHistoryAdapter.removeLoadingFooter();
                }
            }
            // The position indexes the adapter's list. In meeting mode a confirmed choice returns
            // the report id under jId with result code 10000 and closes the screen; otherwise the
            // report opens in ReportDetailActivity under itemId.
            reportHistoryAdapter.setOnItemClickListener((view, position) -> {
                if (fromMeeting) {
                    MeetingDialog.setNoticeDialog(ReportHistoryActivity.this, "是否导入到会议？", "取消", "确定",
                            R.color.black_item, R.color.acnv_m_color, type -> {
                                    // Only a callback value of 2 acts; any other value leaves the
                                    // screen as it is.
                                    if (type==2){
                                        ReportListResultBean.ListBean item= (ReportListResultBean.ListBean) reportHistoryAdapter.getItem(position);
                                        setResult(10000, new Intent().putExtra("jId", item.getId()));

                                        finish();
                                    }
                            });
                    return;
                }
                LogUtil.log("po = "+position);
                LogUtil.log("size = "+reportHistoryAdapter.getList().size());
                Intent intent = new Intent();
                intent.putExtra("itemId", ((ReportListResultBean.ListBean) reportHistoryAdapter.getList().get(position)).getId());
                        intent.setClass(ReportHistoryActivity.this, ReportDetailActivity.class);
                        startActivity(intent);
            });
        }
    }

    @Override
    public void showReportReviewList(ReportDetailReviewBean reportDetailReviewBean) {

    }

    @Override
    public void showCommentList(List<CommentListBean> commentListBeans) {

    }

    /**
     * After a delete, every tab reloads from page 1 using the same listType rules as scroll
     * loading, so the removed row disappears from every tab that listed it.
     */
    @Override
    public void showDeleteResult() {
        enableLoading(false);
        ToastUtil.showShort(this, "删除成功");
        getData(fromMeeting ? 1 : selectStasus, 1, 0);
        getData(fromMeeting ? 1 : selectStasus, 1, 1);
        getData(fromMeeting ? 1 : selectStasus, 1, 2);
        getData(fromMeeting ? 1 : selectStasus, 1, 3);
        getData(fromMeeting ? 1 : selectStasus, 1, 4);
        getData(fromMeeting ? 1 : selectStasus, 1, 5);
        enableLoading(true);
    }

    @Override
    public void showDeleteCommentResult() {

    }

    @Override
    public void showReportSubmitResult(boolean isManager) {

    }

    @Override
    public void showSubmitResultConfrim() {

    }

    @Override
    public void showReportDetail(ReportDetailBean reportDetailBean) {

    }

    @Override
    public void showGetDraftResult(ReportDraftResultBean draftResultBean) {

    }

    @Override
    public void showSaveDraftResult() {

    }

    @Override
    public void showReviewSubmitResult() {

    }

    @Override
    public void showReportEditSubResult() {

    }

    @Override
    public void showReportList(List<ReportPreBean> reportPreBeans) {

    }

    @Override
    public void showFieldList(List<ReportFieldBean> reportFieldBeans) {

    }

    @Override
    public void showIncome(List<ReportIncomeBean> incomeBeans) {

    }

    @Override
    public void showEditView(ReportSaveBean reportSaveBean) {

    }

    @Override
    public void showUnBindResult() {

    }

    @Override
    public void showDefaultReceivers(List<ReportDefaultReceiver> reportDefaultReceivers) {

    }

    public interface OnSelectCallBackListener {
        void onSelect(int selectType);
    }

    /**
     * Any presenter error hides the loading indicator and shows the message.
     */
    @Override
    public void showErrorMessage(String message) {
        enableLoading(false);
        ToastUtil.showShort(this,message);
    }

    @Override
    public void onClick(View v) {
        // BaseActivity handles the click first; the switch then handles only the header button and
        // the search box.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.head_right:
                // In meeting mode the header button asks to leave and, on confirm, opens
                // ReportMainActivity and finishes this screen.
                if (fromMeeting) {
                    MeetingDialog.setNoticeDialog(this, "确定退出会议，去写日志？", "取消", "确定",
                            R.color.black_item, R.color.acnv_m_color, type -> {
                                    if (type==2){
                                        Intent intent = new Intent(ReportHistoryActivity.this, ReportMainActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                            });
                    return;
                }
                // Otherwise a popup offers the filter. The choice is stored, shown in the header
                // and sent as new page-1 requests for all six types, and each result replaces its
                // tab's rows.
                AResultUtil.showReportPop(ReportHistoryActivity.this, v, selectStasus, new ReportHistoryActivity.OnSelectCallBackListener() {
                    @Override
                    public void onSelect(int selectType) {
                        selectStasus = selectType;
                        switch (selectStasus) {
                            case 0:
                                head_right.setText("全部");
                                break;
                            case 1:
                                head_right.setText("我发出的");
                                break;
                            case 2:
                                head_right.setText("我收到的");
                                break;

                        }
                        // Reloads only once the pages exist, because results are routed into
                        // viewList.
                        if (viewList.size() > 0) {
                            enableLoading(true);
                            // Meeting mode returned earlier, so selectStasus is sent as it is
                            // here.
                            getData(selectStasus, 1, 5);
                            getData(selectStasus, 1, 4);
                            getData(selectStasus, 1, 3);
                            getData(selectStasus, 1, 2);
                            getData(selectStasus, 1, 1);
                            getData(selectStasus, 1, 0);
                        }
                    }

                });
                break;
            case R.id.search_view:
                Intent intent =new Intent(this, ReportSearchActivity.class);
                startActivity(intent);
                break;
        }
    }

}
