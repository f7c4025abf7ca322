/*
 * A contact picker that chooses which friends a report's permission setting covers. It lists
 * friends alphabetically with a side letter bar, shows the chosen ones in a horizontal strip, and
 * posts them on the "selector" bus when the right header button is pressed. initData reads the
 * report id and permission model from the intent, builds both adapters and the presenter, then
 * loads friends from the local store, or from the network when the store is empty. Every result
 * comes back through showReportPermissionSettingMemberModel. That method stores the list and
 * letter index used later by letter jumps and chip removal. The search box and the chosen strip
 * take turns being visible, depending on whether anything is selected.
 */
package com.welrarex.activity.comminty.reportpermissionsettingmember;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.CreaChatGroupAdapter;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.adapter.ReportPermissionSettingMemberAdapter;
import com.welrarex.dbservice.UserService;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.QueryReportPermissionModel;
import com.welrarex.utils.ArrayUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.RxBus;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;
import com.welrarex.view.sideLetterbar.SideLetterBar;

import java.util.HashMap;
import java.util.List;

/**
 * The activity is its own listener for letter taps, row selection changes, chip taps in the strip,
 * search text and pull-to-refresh; addListener registers each one after initData has created the
 * adapters.
 */
public class ReportPermissionSettingMemberActivity extends BaseActivity implements ReportPermissionSettingMemberConstract.View,
        SideLetterBar.OnLetterChangedListener, CreaChatGroupAdapter.OnCreaChtGroupAdapterBackCallListener
        , RecycleViewAdapter.OnItemClickListener, TextWatcher, PullToRefreshRecyclerView.OnRefreshListener {
    /**
     * Already set once by the presenter's constructor calling setPresenter, so the assignment in
     * initData stores the same instance again.
     */
    private ReportPermissionSettingMemberConstract.Presenter mPresenter;

    @BindView(R.id.activity_report_premission_setting_member_edt_seek)
    EditText activityReportPremissionSettingMemberEdtSeek;
    @BindView(R.id.activity_report_premission_setting_member_rx_selector)
    RecyclerView activityReportPremissionSettingMemberRxSelector;
    @BindView(R.id.activity_report_premission_setting_member_rx)
    RecyclerView activityReportPremissionSettingMemberRx;
    @BindView(R.id.activity_report_premission_setting_member_tv_overlay)
    TextView activityReportPremissionSettingMemberTvOverlay;
    @BindView(R.id.activit_report_premission_setting_side_letter_bar)
    SideLetterBar activitReportPremissionSettingSideLetterBar;
    @BindView(R.id.activity_null_img)
    TextView activityNullImg;
    @BindView(R.id.activity_null_tv)
    TextView activityNullTv;
    @BindView(R.id.activity_null_rel)
    RelativeLayout activityNullRel;
    @BindView(R.id.activity_report_premission_setting_member_pull)
    PullToRefreshRecyclerView activityReportPremissionSettingMemberPull;
    /**
     * Last non-empty friend list shown; it stays null until the first non-empty result, and an
     * empty result leaves the previous value in place.
     */
    private List<AllFriendInfoListModel.ListBean> allFriendInfoListModels;
    /**
     * Letter-to-row map produced by the presenter's sort; onLetterChanged hands it to the main
     * adapter to find the row for a letter.
     */
    private HashMap<String, Integer> letterIndexes;
    /**
     * Main vertical list of friends, where rows are selected.
     */
    private CreaChatGroupAdapter adapter;
    /**
     * Horizontal strip of the currently selected friends; tapping an entry deselects it.
     */
    private ReportPermissionSettingMemberAdapter memberAdapter;

    /**
     * Returned unchanged as the event's extra so the receiver knows which report the selection
     * belongs to.
     */
    private String reportId;
    private QueryReportPermissionModel queryReportPermissionModel;
    /**
     * The extra keys must match the ones initData reads; the model must not be null, because
     * initData calls a getter on it straight away.
     */
    public static void startActivity(Context context, String reportId,QueryReportPermissionModel queryReportPermissionModel) {
        Intent intent = new Intent(context, ReportPermissionSettingMemberActivity.class);
        intent.putExtra("report_id",reportId);
        intent.putExtra("QueryReportPermissionModel",queryReportPermissionModel);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_report_permission_setting_member;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn("取消", true);
        showRightBtn("完成", this);
        setActionBarTitle("选择联系人");
        reportId = getIntent().getStringExtra("report_id");
        queryReportPermissionModel = (QueryReportPermissionModel) getIntent().getSerializableExtra("QueryReportPermissionModel");
        activitReportPremissionSettingSideLetterBar.setOverlay(activityReportPremissionSettingMemberTvOverlay);
        // The adapter starts with no list; its rows arrive later through setList. It gets the uids
        // already allowed to report, plus a mode tag.
        adapter = new CreaChatGroupAdapter(this,null,queryReportPermissionModel.getIs_allow_report_uids(),"report_permission");
        activityReportPremissionSettingMemberRx.setAdapter(adapter);
        activityReportPremissionSettingMemberRx.setLayoutManager(new LinearLayoutManager(this));
        // Constructing the presenter also calls setPresenter on this activity, which sets
        // mPresenter before this assignment completes.
        mPresenter = new ReportPermissionSettingMemberPresenter(this);
        memberAdapter = new ReportPermissionSettingMemberAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        activityReportPremissionSettingMemberRxSelector.setLayoutManager(manager);
        activityReportPremissionSettingMemberRxSelector.setAdapter(memberAdapter);
        mPresenter.start();
        // An empty local store triggers a network fetch with a loading indicator; that path saves
        // to the store and re-reads it before sorting. Otherwise the cached list is sorted
        // directly.
        List<AllFriendInfoListModel.ListBean> listBeans = UserService.getInstance().queryLocalDataModel();
        if (listBeans.size() == 0) {
            enableLoading(true);
            mPresenter.queryFriendsListModel();
        } else {
            mPresenter.queryLocalDataModel(listBeans);
        }
    }

    @Override
    protected void addListener() {
        super.addListener();
        activitReportPremissionSettingSideLetterBar.setOnLetterChangedListener(this);
        adapter.setOnCreaChtGroupAdapterBackCallListener(this);
        memberAdapter.setOnItemClickListener(this);
        activityReportPremissionSettingMemberEdtSeek.addTextChangedListener(this);
        activityReportPremissionSettingMemberPull.setOnRefreshListener(this);
    }

    @Override
    public void setPresenter(ReportPermissionSettingMemberConstract.Presenter presenter) {
        mPresenter = checkNotNull(presenter);

    }

    @Override
    public void showErrorMessage(String errorMessage) {
        enableLoading(false);
        activityReportPremissionSettingMemberPull.refreshComplete();
        ToastUtil.showShort(this, errorMessage);
    }

    @Override
    public void showGetPinYin(List<AllFriendInfoListModel.ListBean> bean) {
        mPresenter.queryPinYin(bean);
    }

    @Override
    public void showReportPermissionSettingMemberModel(List<AllFriendInfoListModel.ListBean> allFriendInfoListModels, HashMap<String, Integer> letterIndexes, String[] sections) {
        enableLoading(false);
        if (allFriendInfoListModels.size() == 0) {
            activityReportPremissionSettingMemberPull.refreshComplete();
            activityNullImg.setText("暂无内容");
            activityNullRel.setVisibility(View.VISIBLE);
            activityReportPremissionSettingMemberRx.setVisibility(View.GONE);
        } else {
            activityReportPremissionSettingMemberPull.refreshComplete();
            activityNullRel.setVisibility(View.GONE);
            activityReportPremissionSettingMemberRx.setVisibility(View.VISIBLE);
            this.allFriendInfoListModels = allFriendInfoListModels;
            this.letterIndexes = letterIndexes;
            adapter.setSelector(allFriendInfoListModels);
            adapter.setList(allFriendInfoListModels);
            // The strip is rebuilt from whatever the adapter reports as selected in the new list.
            // With nothing selected, the search box is shown in place of the strip; the strip's
            // old contents are left but hidden.
            List<AllFriendInfoListModel.ListBean> selectorMember = adapter.getSelectorMember(allFriendInfoListModels);
            if(ArrayUtils.isEmpty(selectorMember)){
                activityReportPremissionSettingMemberEdtSeek.setVisibility(View.VISIBLE);
                activityReportPremissionSettingMemberRxSelector.setVisibility(View.GONE);
            }else {
                activityReportPremissionSettingMemberEdtSeek.setVisibility(View.GONE);
                activityReportPremissionSettingMemberRxSelector.setVisibility(View.VISIBLE);
                memberAdapter.setList(selectorMember);
                memberAdapter.notifyDataSetChanged();
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLetterChanged(String letter) {
        // A position of -1 means no row starts with that letter, so no scroll happens. An offset
        // of 0 puts the first row of the section at the top of the list.
        int position = adapter.getLetterPosition(letter, letterIndexes);
        if (-1 != position) {
            ((LinearLayoutManager) activityReportPremissionSettingMemberRx.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }

    }

    @Override
    public void onClick(boolean isSlect) {
        List<AllFriendInfoListModel.ListBean> slectItems = adapter.getSlectItems();
        if(ArrayUtils.isEmpty(slectItems)){
            activityReportPremissionSettingMemberEdtSeek.setVisibility(View.VISIBLE);
            activityReportPremissionSettingMemberRxSelector.setVisibility(View.GONE);
        }else {
            activityReportPremissionSettingMemberEdtSeek.setVisibility(View.GONE);
            activityReportPremissionSettingMemberRxSelector.setVisibility(View.VISIBLE);
            memberAdapter.setList(slectItems);
            memberAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field rather than the callback's text, trimmed, so whitespace-only input
        // counts as empty and reloads the full local list. Any other text runs a search against
        // the local store on every keystroke.
        String seekKey = activityReportPremissionSettingMemberEdtSeek.getText().toString().trim();
        if("".equals(seekKey)){
            List<AllFriendInfoListModel.ListBean> listBeans = UserService.getInstance().queryLocalDataModel();
            mPresenter.queryPinYin(listBeans);
        }else {
            mPresenter.querySeekListData(seekKey);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public void onItemClick(View view, int position) {
        AllFriendInfoListModel.ListBean bean = (AllFriendInfoListModel.ListBean) memberAdapter.getItem(position);
        List<AllFriendInfoListModel.ListBean> list = memberAdapter.getList();
        list.remove(position);
        // While no non-empty list has arrived, this field is null and only the chip itself is
        // removed.
        if(!ArrayUtils.isEmpty(allFriendInfoListModels)){
            for (int i = 0; i < allFriendInfoListModels.size(); i++) {
                if(bean.getUserinfo().getUid() == allFriendInfoListModels.get(i).getUserinfo().getUid()){
                    allFriendInfoListModels.get(i).setSelset(false);
                }
            }

        }
        if(ArrayUtils.isEmpty(list)){
            activityReportPremissionSettingMemberEdtSeek.setVisibility(View.VISIBLE);
            activityReportPremissionSettingMemberRxSelector.setVisibility(View.GONE);
        }else {
            activityReportPremissionSettingMemberEdtSeek.setVisibility(View.GONE);
            activityReportPremissionSettingMemberRxSelector.setVisibility(View.VISIBLE);
        }
        memberAdapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId() == R.id.head_right){
            List<AllFriendInfoListModel.ListBean> slectItems = adapter.getSlectItems();
            if(!ArrayUtils.isEmpty(slectItems)){
                Event event = new Event();
                event.obj = slectItems;
                event.extra = reportId;
                RxBus.get().post("selector", event);
                finish();
            }else {
                ToastUtil.showShort(this,"请选择成员");
            }
        }
    }

    @Override
    public void onRefresh() {
        activityReportPremissionSettingMemberPull.setEnableLoadMore(true);
        mPresenter.queryFriendsListModel();
    }
}
