/*
 * Shows the options for who may view the report card, lets the user pick one, and sends it to the
 * server when 完成 is tapped. initData builds the list and asks the presenter for data, either from
 * the model passed in the intent or from the server. The presenter answers through
 * showReportPermissionSettingModel, which sets reportId and the highlighted row. Tapping a row
 * with id 0 to 2 changes reportId directly, while ids 3 and 4 open a member picker whose result
 * comes back through the presenter's "selector" event into showSelectorMember.
 */
package com.welrarex.activity.comminty.reportpermissionsetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.comminty.reportpermissionsettingmember.ReportPermissionSettingMemberActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.adapter.ReportPermissionSettingAdapter;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.QueryReportPermissionModel;
import com.welrarex.model.community.ReportPermissionSettingModel;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.rx.RxBus;

import java.util.List;

public class ReportPermissionSettingActivity extends BaseActivity implements ReportPermissionSettingConstract.View, RecycleViewAdapter.OnItemClickListener {

    @BindView(R.id.activity_report_premission_setting_rx)
    RecyclerView activityReportPremissionSettingRx;

    private ReportPermissionSettingConstract.Presenter mPresenter;
    private ReportPermissionSettingAdapter adapter;

    /**
     * Current settings, passed on to the member picker; the presenter changes its uid list in
     * place when members are chosen.
     */
    private QueryReportPermissionModel queryReportPermissionModel;

    //选中的权限类型id
    private int reportId;
    /**
     * Comma-joined uids from the last member selection, sent only for types 3 and 4; it stays null
     * until a selector event arrives.
     */
    private String uid;

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn("取消",true);
        showRightBtn("完成", this);
        setActionBarTitle("成绩单权限设置");

        // Null when the caller passed no model, which makes the branch below fetch the settings
        // from the server instead.
        queryReportPermissionModel = (QueryReportPermissionModel) getIntent().getSerializableExtra("QueryReportPermissionModel");

        // The presenter's constructor also hands itself back through setPresenter, so mPresenter
        // is assigned the same object twice.
        mPresenter = new ReportPermissionSettingPresenter(this);
        adapter = new ReportPermissionSettingAdapter(this);
        activityReportPremissionSettingRx.setLayoutManager(new LinearLayoutManager(this));
        activityReportPremissionSettingRx.setAdapter(adapter);

        // start registers the selector subscription before any row can open the member picker, so
        // the picker's result has a listener.
        mPresenter.start();
        if (queryReportPermissionModel != null) {
            mPresenter.queryLocalReportPermissionModel(queryReportPermissionModel);
        } else {
            // The spinner is shown only on the network path; showErrorMessage or
            // showReportPermissionSettingModel turns it off again.
            enableLoading(true);
            mPresenter.queryReportPermissionModel();
        }


    }

    @Override
    protected void addListener() {
        super.addListener();
        adapter.setOnItemClickListener(this);
    }

    public static void startActivity(Context context, QueryReportPermissionModel queryReportPermissionModel) {
        Intent intent = new Intent(context, ReportPermissionSettingActivity.class);
        intent.putExtra("QueryReportPermissionModel", queryReportPermissionModel);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_report_permission_setting;
    }

    @Override
    public void setPresenter(ReportPermissionSettingConstract.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String msg) {
        enableLoading(false);
        ToastUtil.showShort(ReportPermissionSettingActivity.this, msg);
    }


    @Override
    public void showReportPermissionSettingModel(List<ReportPermissionSettingModel> list, QueryReportPermissionModel queryReportPermissionModel) {
        // Keeps the model the rows were built from, so later member picks update this same object.
        // reportId starts from the current server type, so tapping Done with no change sends that
        // type again.
        this.queryReportPermissionModel = queryReportPermissionModel;
        this.reportId = queryReportPermissionModel.getIs_allow_view_report();
        enableLoading(false);
        adapter.setList(list);
        adapter.notifyDataSetChanged();

        adapter.setSelector(String.valueOf(queryReportPermissionModel.getIs_allow_view_report()));
    }


    @Override
    public void showClickSettingReportPermission(QueryReportPermissionModel queryReportPermissionModel) {
        ToastUtil.showShort(ReportPermissionSettingActivity.this, "设置成功");
        adapter.setSelector(String.valueOf(queryReportPermissionModel.getIs_allow_view_report()));

        // Screens listening on "update_permission" can refresh before this screen closes.
        RxBus.get().post("update_permission");


        this.finish();
    }


    @Override
    public void showSelectorMember(String id, String uids, List<AllFriendInfoListModel.ListBean> list) {
        // Called from the presenter's selector event. id is the type chosen in the picker and must
        // parse as an int; uids is the joined uid string; the picked members in list are copied
        // into queryReportPermissionModel's uid list.
        this.uid = uids;
        this.reportId = Integer.parseInt(id);
        adapter.setSelector(id);
        mPresenter.updateQueryReportPermissionModel(list,queryReportPermissionModel);
    }

    @Override
    public void onItemClick(View view, int position) {
        //1、更新
        //2、在完成时，把更新的数据提交到服务器
        ReportPermissionSettingModel items = (ReportPermissionSettingModel) adapter.getItem(position);
        // Maps the row id text to an int. Any id other than "0" to "4" leaves -1, which matches no
        // case below, so the tap is ignored.
        int i = -1;
        switch (items.getId()) {
            case "0":
                i = 0;
                break;
            case "1":
                i = 1;
                break;
            case "2":
                i = 2;
                break;
            case "3":
                i = 3;
                break;
            case "4":
                i = 4;
                break;
        }
        switch (i) {
            case 0:
                reportId = Integer.parseInt(items.getId());
                adapter.setSelector(items.getId());
                break;
            case 1:
                reportId = Integer.parseInt(items.getId());
                adapter.setSelector(items.getId());
                break;
            case 2:
                reportId = Integer.parseInt(items.getId());
                adapter.setSelector(items.getId());
                break;
            case 3:
                // Types 3 and 4 leave reportId unchanged here; the choice only takes effect once
                // the picker posts a selector event back.
                ReportPermissionSettingMemberActivity.startActivity(this, items.getId(), queryReportPermissionModel);
                break;
            case 4:
                ReportPermissionSettingMemberActivity.startActivity(this, items.getId(), queryReportPermissionModel);
                break;
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The right button was wired to this activity through showRightBtn, so its click lands
        // here; super handles the other views.
        if (v.getId() == R.id.head_right) {
            //完成
            switch (reportId) {
                // If no data has loaded yet, reportId is still 0, so Done sends type 0 with an
                // empty uid.
                case 0:
                    mPresenter.clickSettingReportPermission(reportId, "");
                    break;
                case 1:
                    mPresenter.clickSettingReportPermission(reportId,"");
                    break;
                case 2:
                    mPresenter.clickSettingReportPermission(reportId,"");
                    break;
                // Only types 3 and 4 carry the member uids; types 0 to 2 send an empty string.
                case 3:
                    mPresenter.clickSettingReportPermission(reportId,uid);
                    break;
                case 4:
                    mPresenter.clickSettingReportPermission(reportId,uid);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the presenter's selector subscription so events no longer reach this closed
        // screen.
        mPresenter.onDestroy();
    }
}
