/*
 * Shows one leave request. initData sends the request id from the launching intent plus the user's
 * token through the presenter, and showDetail fills the header, the leave fields, an attachment
 * thumbnail grid and the first approval record from the returned bean. Rows without content are
 * hidden: the reason row when the remark is empty, and the attachment row when there are no
 * attachments. Tapping a thumbnail opens GoodsBigImageActivity on all attachment URLs, starting at
 * the tapped one.
 */
package com.welrarex.activity.attendance;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.shop.goodsinfo.GoodsBigImageActivity;
import com.welrarex.adapter.AttDetailImageAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.model.AttDetailBean;
import com.welrarex.model.AttDetailPostBean;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.UserManager;

import java.util.ArrayList;

public class LeaveDetailActivity extends BaseActivity implements AttendanceActivityContract.LeaveDetailView {
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.status)
    TextView status;//  0-未审批 1-已同意 2-已驳回
    @BindView(R.id.updateimagercy)
    RecyclerView updateimagercy;
    @BindView(R.id.baseInfoNumber_value)
    TextView baseInfoNumber_value;
    @BindView(R.id.baseInfoGW_value)
    TextView baseInfoGW_value;
    @BindView(R.id.status_choose_value)
    TextView status_choose_value;
    @BindView(R.id.time_choose_value)
    TextView time_choose_value;
    @BindView(R.id.time_choose_end_value)
    TextView time_choose_end_value;
    @BindView(R.id.day_choose_end_value)
    TextView day_choose_end_value;
    @BindView(R.id.reason_edittext)
    TextView reason_edittext;
    @BindView(R.id.approvalLogView)
    RelativeLayout approvalLogView;
    @BindView(R.id.appr_name)
    TextView appr_name;
    @BindView(R.id.appr_time)
    TextView appr_time;
    @BindView(R.id.appr_desc)
    TextView appr_desc;
    @BindView(R.id.app_image)
    ImageView appr_image;
    @BindView(R.id.reason)
    RelativeLayout reason;
    @BindView(R.id.updatePic)
    RelativeLayout updatePic;

    /**
     * Last bean passed to showDetail; replaced on each call.
     */
    private AttDetailBean attDetailBean;

    private AttendanceActivityContract.LeaveDetailPresenter leaveDetailPresenter;

    /**
     * Recreated on every showDetail call, so a repeated call replaces the grid's adapter together
     * with its click listener.
     */
    AttDetailImageAdapter attImageAdapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        leaveDetailPresenter = new AttendanceActivityPresenter(this);
        AttDetailPostBean bean = new AttDetailPostBean();
        // An intent without an id extra sends id 0.
        bean.setId(getIntent().getIntExtra("id", 0));
        bean.setToken(UserManager.getInstance().getUser().getToken());
        leaveDetailPresenter.getDetail(bean);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_leave_detail;
    }

    @Override
    public void showErrorMessage(String content) {

    }

    @Override
    public void setPresenter(AttendanceActivityContract.Presenter presenter) {

    }

    @Override
    public void showDetail(AttDetailBean attDetailBean) {
        this.attDetailBean = attDetailBean;
        // The name comes from the logged-in user's nickname rather than from the bean, while the
        // avatar comes from the bean.
        name.setText(UserManager.getInstance().getNickName());
        GlideUtils.loadRoundHeadImage(this, attDetailBean.getAvatar(), head);
        time.setText(attDetailBean.getGmtCreate());
        status.setText(attDetailBean.getStatusString());
        // Statuses 0, 1 and 2 each get their own color; 3 and any other value share black_item.
        if (attDetailBean.getStatus() == 0) {
            status.setTextColor(getResources().getColor(R.color.leave_status_undo));
        } else if (attDetailBean.getStatus() == 1) {
            status.setTextColor(getResources().getColor(R.color.leave_status_pass));
        } else if (attDetailBean.getStatus() == 2) {
            status.setTextColor(getResources().getColor(R.color.leave_status_refuse));
        } else if (attDetailBean.getStatus() == 3) {
            status.setTextColor(getResources().getColor(R.color.black_item));
        } else {
            status.setTextColor(getResources().getColor(R.color.black_item));
        }
        baseInfoGW_value.setText(attDetailBean.getDutyName());
        baseInfoNumber_value.setText(attDetailBean.getUserCode());
        status_choose_value.setText(attDetailBean.getLeaveTypeDesc());
        // Start and end each show the time and the day type joined by a single space. The duration
        // is shown as its value with 天 appended.
        time_choose_value.setText(attDetailBean.getStartTime() + " " + attDetailBean.getStartDayType());
        time_choose_end_value.setText(attDetailBean.getEndTime() + " " + attDetailBean.getEndDayType());
        day_choose_end_value.setText(attDetailBean.getLeaveTimeLong() + "天");
        reason_edittext.setText(attDetailBean.getRemark());
        // TextUtils.isEmpty treats null and an empty string alike, so a missing remark also hides
        // the reason row. The text is set before this check either way.
        if (TextUtils.isEmpty(attDetailBean.getRemark())) {
            reason.setVisibility(View.GONE);
        } else {
            reason.setVisibility(View.VISIBLE);
        }

        // Null and empty attachment lists both hide the photo row; only a list with at least one
        // entry shows it. The adapter below still receives the list, null included.
        if (attDetailBean.getAttach() != null && attDetailBean.getAttach().size() == 0) {
            updatePic.setVisibility(View.GONE);
        } else if (attDetailBean.getAttach() == null) {
            updatePic.setVisibility(View.GONE);
        } else {
            updatePic.setVisibility(View.VISIBLE);
        }

        // Four thumbnails per row, with rows added downward.
        GridLayoutManager att_gridLayoutManager = new GridLayoutManager(LSApplication.getInstance(), 4);
        att_gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        updateimagercy.setHasFixedSize(true);//使RecyclerView保持固定的大小, 这样会提高RecyclerView的性能
        updateimagercy.setLayoutManager(att_gridLayoutManager);
        attImageAdapter = new AttDetailImageAdapter(this);
        updateimagercy.setAdapter(attImageAdapter);
        attImageAdapter.setList(attDetailBean.getAttach());

        // Only the first approval log entry is displayed, however many the bean holds. With no
        // entries, the whole approval block is hidden.
        if (attDetailBean.getApprovalLogs() != null && attDetailBean.getApprovalLogs().size() > 0) {
            approvalLogView.setVisibility(View.VISIBLE);
            appr_name.setText(attDetailBean.getApprovalLogs().get(0).getName());
            appr_time.setText(attDetailBean.getApprovalLogs().get(0).getGmtCreate());
            appr_desc.setText(attDetailBean.getApprovalLogs().get(0).getRemark());
            GlideUtils.loadRoundHeadImage(this, attDetailBean.getApprovalLogs().get(0).getImgUrl(), appr_image);
        } else {
            approvalLogView.setVisibility(View.GONE);
        }


        // The URL list is rebuilt from the attachments on each tap and passed twice, with the
        // tapped position as the starting index. The position therefore has to index the same
        // attachment list the adapter shows.
        attImageAdapter.setOnItemClickListener((view, position) -> {
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < attDetailBean.getAttach().size(); i++) {
                list.add(attDetailBean.getAttach().get(i).getUrl());
            }

            GoodsBigImageActivity.startActivity(this, list, list, position);

        });

    }

}
