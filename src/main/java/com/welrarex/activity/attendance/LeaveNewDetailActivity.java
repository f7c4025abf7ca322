/*
 * Shows one leave request: the applicant, leave type, start and end with half-day markers, length,
 * reason, attached images and approval trail. initData reads the request id from the intent and
 * creates the presenter. onResume asks the presenter for that id with the user's token each time
 * the screen returns, so the page refreshes after coming back. The presenter answers through
 * showLeaveDetail or showOutDetail, which fill the same views from two different bean shapes.
 * outCancelResult requests the detail again so the status updates after a cancellation.
 */
package com.welrarex.activity.attendance;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.outmodule.OutModuleActivityContract;
import com.welrarex.activity.outmodule.OutModuleActivityPresenter;
import com.welrarex.activity.shop.goodsinfo.GoodsBigImageActivity;
import com.welrarex.adapter.AttDetailImageAdapter;
import com.welrarex.adapter.LeaveDetailSpListAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.model.AttDetailBean;
import com.welrarex.model.AttDetailPostBean;
import com.welrarex.model.LeaveNewDetailModel;
import com.welrarex.model.outmodule.OutDetailBean;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

public class LeaveNewDetailActivity extends BaseActivity implements OutModuleActivityContract.LeaveDetailView {

    @BindView(R.id.time_choose_value)
    TextView time_choose_value;
    @BindView(R.id.leave_ca_value)
    TextView leave_ca_value;
    @BindView(R.id.time_choose_end_value)
    TextView time_choose_end_value;
    @BindView(R.id.day_choose_end_value)
    TextView day_choose_end_value;
    @BindView(R.id.reason_text)
    TextView reason_text;
    @BindView(R.id.reason_edittext)
    TextView reason_edittext;
    @BindView(R.id.other_sub)
    TextView other_sub;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.reason)
    RelativeLayout reason;
    @BindView(R.id.approval_rl)
    RelativeLayout approval_rl;
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.spList)
    RecyclerView spList;
    @BindView(R.id.updatePic)
    RelativeLayout updatePic;
    @BindView(R.id.updateimagercy)
    RecyclerView updateimagercy;
    @BindView(R.id.timeText)
    TextView timeText;

    /**
     * Rebuilt on every result, so the approval list always matches the latest detail.
     */
    LeaveDetailSpListAdapter outModuleSpListAdapter;
    /**
     * Rebuilt on every result; its click handler captures that result's image list.
     */
    AttDetailImageAdapter attImageAdapter;


    private OutModuleActivityContract.LeaveDetailPresenter leaveDetailPresenter;

    @Override
    protected int initLayout() {
        return R.layout.activity_out_detail;
    }

    /**
     * Request id taken from the intent's id extra; 0 when the extra is absent.
     */
    private int id = 0;
    private boolean approval = false;

    @Override
    protected void initData(Bundle arg) {
        showBackBtn();
        reason_text.setText("请假事由");
        timeText.setText("请假时间");
        leaveDetailPresenter = new OutModuleActivityPresenter(this);
        // Read once here, so every later fetch in onResume and outCancelResult uses the same id.
        id = getIntent().getIntExtra("id", 0);
        approval = getIntent().getBooleanExtra("approval", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The indicator shown here is hidden by whichever callback answers: showErrorMessage,
        // showOutDetail or showLeaveDetail.
        enableLoading(true);
        AttDetailPostBean attDetailPostBean = new AttDetailPostBean();
        attDetailPostBean.setId(id);
        attDetailPostBean.setToken(UserManager.getInstance().getUser().getToken());
        leaveDetailPresenter.getLeaveDetail(attDetailPostBean);
    }

    @Override
    public void setPresenter(OutModuleActivityContract.Presenter presenter) {

    }

    @Override
    public void showErrorMessage(String error) {
        enableLoading(false);
    }

    /**
     * Fills the screen from an OutDetailBean. Here the applicant data sits in a nested staff brief
     * and the length is given in hours.
     */
    @Override
    public void showOutDetail(OutDetailBean detail) {
        enableLoading(false);
        name.setText(detail.getStaffBrief().getRealName());
        GlideUtils.loadRoundHeadImage(this, detail.getStaffBrief().getAvatar(), head);
        leave_ca_value.setText(detail.getLeaveTypeDesc());
        time.setText(detail.getStaffBrief().getDutyNo() + "   " + detail.getStaffBrief().getDutyName());

        // The label starts empty, so a status outside 0 to 3 gets the neutral colour and no text.
        String statues = "";
        //0：'待审批',1：'审批通过',2：'审批拒绝',3：'已撤销'
        if (detail.getStatus() == 0) {
            status.setTextColor(getResources().getColor(R.color.leave_status_undo));
            statues = "待审批";
        } else if (detail.getStatus() == 1) {
            status.setTextColor(getResources().getColor(R.color.new_public_style_color));
            statues = "审批通过";
        } else if (detail.getStatus() == 2) {
            status.setTextColor(getResources().getColor(R.color.leave_status_refuse));
            statues = "审批拒绝";
        } else if (detail.getStatus() == 3) {
            status.setTextColor(getResources().getColor(R.color.leave_status_refuse));
            statues = "已撤销";
        } else {
            status.setTextColor(getResources().getColor(R.color.black_item));
        }

        this.status.setText(statues + "");

        // Day type 1 marks the morning half of a day; every other value is shown as the afternoon.
        time_choose_value.setText(detail.getFmtStart() + " " + (detail.getStartDayType() == 1 ? "上午" : "下午"));
        time_choose_end_value.setText(detail.getFmtEnd() + " " + (detail.getEndDayType() == 1 ? "上午" : "下午"));
        day_choose_end_value.setText(detail.getDuration() + "小时");
        reason_edittext.setText(detail.getReason());

        // The reason row is hidden when the text is null or empty, since TextUtils.isEmpty covers
        // both.
        if (TextUtils.isEmpty(detail.getReason())) {
            reason.setVisibility(View.GONE);
        } else {
            reason.setVisibility(View.VISIBLE);
        }

        AttDetailBean.AttachBean attachBean = new AttDetailBean.AttachBean();
        List<AttDetailBean.AttachBean> attBeans = new ArrayList<>();
        // A comma-separated value is split into one entry per URL, named by index: "a,b" gives
        // entries named "0" and "1". A value without a comma gives one entry named "1" holding the
        // whole string.
        if (detail.getPics().contains(",")) {
            for (int i = 0; i < detail.getPics().split(",").length; i++) {
                attachBean = new AttDetailBean.AttachBean();
                attachBean.setUrl(detail.getPics().split(",")[i]);
                attachBean.setName(i + "");
                attBeans.add(attachBean);
            }
        } else {
            attachBean.setName(1 + "");
            attachBean.setUrl(detail.getPics());
            attBeans.add(attachBean);
        }

        // An empty attachment string still produced one entry above, but the whole image section
        // is hidden here, so that entry is never seen.
        if (TextUtils.isEmpty(detail.getPics())) {
            updatePic.setVisibility(View.GONE);
        } else {
            updatePic.setVisibility(View.VISIBLE);
        }

        // Images are laid out four per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(LSApplication.getInstance(), 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        updateimagercy.setHasFixedSize(true);
        updateimagercy.setLayoutManager(gridLayoutManager);
        attImageAdapter = new AttDetailImageAdapter(this);
        updateimagercy.setAdapter(attImageAdapter);
        attImageAdapter.setList(attBeans);
        // Tapping an image opens the full-screen viewer with every attachment URL, starting at the
        // tapped position. The same list is passed for both path arguments.
        attImageAdapter.setOnItemClickListener((view, position) -> {
            ArrayList<String> paths = new ArrayList<>();
            for (int j = 0; j < attBeans.size(); j++) {
                paths.add(attBeans.get(j).getUrl());
            }
            GoodsBigImageActivity.startActivity(LeaveNewDetailActivity.this, paths, paths, position);
        });


        LinearLayoutManager manager2 = new LinearLayoutManager(LSApplication.getInstance());
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        outModuleSpListAdapter = new LeaveDetailSpListAdapter(this);
        spList.setLayoutManager(manager2);
        spList.setAdapter(outModuleSpListAdapter);
        // The approval trail comes from getApprovalList, one entry per row.
        outModuleSpListAdapter.setList(detail.getApprovalList());

    }

    /**
     * Requests the same detail again so the status and trail reflect the change just made.
     */
    @Override
    public void outCancelResult() {
        AttDetailPostBean attDetailPostBean = new AttDetailPostBean();
        attDetailPostBean.setId(id);
        attDetailPostBean.setToken(UserManager.getInstance().getUser().getToken());
        enableLoading(true);
        leaveDetailPresenter.getLeaveDetail(attDetailPostBean);
    }

    /**
     * Uses the same layout as showOutDetail, but reads fields directly from LeaveNewDetailModel.
     * The length is in days, the reason comes from the remark, and the attachments and trail come
     * from getAttach and getLogs.
     */
    @Override
    public void showLeaveDetail(LeaveNewDetailModel detail) {
        enableLoading(false);
        name.setText(detail.getRealName());
        GlideUtils.loadRoundHeadImage(this, detail.getAvatar(), head);
        time.setText(detail.getUserCode() + "   " + detail.getDutyName());

        String statues = "";
        // Statuses 0 to 3 map to unprocessed, passed, rejected and cancelled. Any other value
        // shows the expired label in the neutral colour, unlike showOutDetail, which leaves the
        // label empty.
        if (detail.getStatus() == 0) {
            status.setTextColor(getResources().getColor(R.color.leave_status_undo));
            statues = "未处理";
        } else if (detail.getStatus() == 1) {
            status.setTextColor(getResources().getColor(R.color.new_public_style_color));
            statues = "已通过";
        } else if (detail.getStatus() == 2) {
            status.setTextColor(getResources().getColor(R.color.leave_status_refuse));
            statues = "已拒绝";
        } else if (detail.getStatus() == 3) {
            status.setTextColor(getResources().getColor(R.color.leave_status_refuse));
            statues = "已取消";
        } else {
            status.setTextColor(getResources().getColor(R.color.black_item));
            statues = "已过期";
        }

        this.status.setText(statues + "");

        // The same half-day rule applies: 1 is morning, anything else is afternoon.
        time_choose_value.setText(detail.getStartTime() + " " + (detail.getStartDayType() == 1 ? "上午" : "下午"));
        time_choose_end_value.setText(detail.getEndTime() + " " + (detail.getEndDayType() == 1 ? "上午" : "下午"));
        day_choose_end_value.setText(detail.getDays() + "天");
        reason_edittext.setText(detail.getRemark());
        leave_ca_value.setText(detail.getLeaveTypeDesc());

        if (TextUtils.isEmpty(detail.getRemark())) {
            reason.setVisibility(View.GONE);
        } else {
            reason.setVisibility(View.VISIBLE);
        }

        AttDetailBean.AttachBean attachBean = new AttDetailBean.AttachBean();
        List<AttDetailBean.AttachBean> attBeans = new ArrayList<>();
        // Attachments are split as in showOutDetail: one entry per comma-separated URL named by
        // index, or a single entry named "1".
        if (detail.getAttach().contains(",")) {
            for (int i = 0; i < detail.getAttach().split(",").length; i++) {
                attachBean = new AttDetailBean.AttachBean();
                attachBean.setUrl(detail.getAttach().split(",")[i]);
                attachBean.setName(i + "");
                attBeans.add(attachBean);
            }
        } else {
            attachBean.setName(1 + "");
            attachBean.setUrl(detail.getAttach());
            attBeans.add(attachBean);
        }

        // The image section is hidden whenever the attachment string is null or empty.
        if (TextUtils.isEmpty(detail.getAttach())) {
            updatePic.setVisibility(View.GONE);
        } else {
            updatePic.setVisibility(View.VISIBLE);
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(LSApplication.getInstance(), 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        updateimagercy.setHasFixedSize(true);
        updateimagercy.setLayoutManager(gridLayoutManager);
        attImageAdapter = new AttDetailImageAdapter(this);
        updateimagercy.setAdapter(attImageAdapter);
        attImageAdapter.setList(attBeans);
        // The handler rebuilds the URL list from this call's entries, so it opens the images of
        // the result now on screen.
        attImageAdapter.setOnItemClickListener((view, position) -> {
            ArrayList<String> paths = new ArrayList<>();
            for (int j = 0; j < attBeans.size(); j++) {
                paths.add(attBeans.get(j).getUrl());
            }
            GoodsBigImageActivity.startActivity(LeaveNewDetailActivity.this, paths, paths, position);
        });


        LinearLayoutManager manager2 = new LinearLayoutManager(LSApplication.getInstance());
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        outModuleSpListAdapter = new LeaveDetailSpListAdapter(this);
        spList.setLayoutManager(manager2);
        spList.setAdapter(outModuleSpListAdapter);
        // Approval steps come from the detail's logs.
        outModuleSpListAdapter.setList(detail.getLogs());
    }

    @Override
    public void showDetail(AttDetailBean detail) {

    }
}
