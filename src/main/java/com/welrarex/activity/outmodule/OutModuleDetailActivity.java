/*
 * Shows one out-of-office request and its approval trail. The user can cancel their own request
 * or, when the screen is opened for approval, go on to approve or reject it. initData reads the
 * request id and an approval flag from intent extras. Every onResume fetches the detail through
 * the presenter, which calls back showOutDetail to fill the views or showErrorMessage to stop the
 * loading indicator. After a successful cancel or approval the presenter calls outCancelResult,
 * which fetches the detail again.
 */
package com.welrarex.activity.outmodule;

import android.content.Intent;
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
import com.welrarex.activity.shop.goodsinfo.GoodsBigImageActivity;
import com.welrarex.adapter.AttDetailImageAdapter;
import com.welrarex.adapter.OutModuleSpListAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.model.AttDetailBean;
import com.welrarex.model.AttDetailPostBean;
import com.welrarex.model.LeaveNewDetailModel;
import com.welrarex.model.outmodule.OutDetailBean;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

public class OutModuleDetailActivity extends BaseActivity implements OutModuleActivityContract.LeaveDetailView {
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.time_choose_value)
    TextView time_choose_value;
    @BindView(R.id.time_choose_end_value)
    TextView time_choose_end_value;
    @BindView(R.id.day_choose_end_value)
    TextView day_choose_end_value;
    @BindView(R.id.reason)
    RelativeLayout reason;
    @BindView(R.id.reason_edittext)
    TextView reason_edittext;
    @BindView(R.id.updateimagercy)
    RecyclerView updateimagercy;
    @BindView(R.id.updatePic)
    RelativeLayout updatePic;
    @BindView(R.id.spList)
    RecyclerView spList;
    OutModuleSpListAdapter outModuleSpListAdapter;
    AttDetailImageAdapter attImageAdapter;
    @BindView(R.id.other_sub)
    TextView other_sub;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.approval_rl)
    RelativeLayout approval_rl;
    @BindView(R.id.sure)
    TextView sure;

    /**
     * Created in initData with this activity as its LeaveDetailView, so only the detail-related
     * presenter methods can be used.
     */
    private OutModuleActivityContract.LeaveDetailPresenter leaveDetailPresenter;
    /**
     * Defaults to 0 when the intent has no "id" extra. It is sent as the request id when fetching
     * and cancelling, and is passed on to OutApprovalIdea.
     */
    private int id=0;
    /**
     * Chooses between approve/reject actions (true) and the requester's cancel action (false).
     */
    private boolean approval=false;

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        leaveDetailPresenter =new OutModuleActivityPresenter(this);
        id=getIntent().getIntExtra("id",0);
        approval=getIntent().getBooleanExtra("approval",false);
    }

    /**
     * Fetching in onResume rather than initData reloads the detail each time the screen returns to
     * the foreground, for example after OutApprovalIdea finishes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        enableLoading(true);
        AttDetailPostBean attDetailPostBean=new AttDetailPostBean();
        attDetailPostBean.setId(id);
        attDetailPostBean.setToken(UserManager.getInstance().getUser().getToken());
        leaveDetailPresenter.getOutDetail(attDetailPostBean);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_out_detail;
    }

    /**
     * Left empty because the presenter is stored in leaveDetailPresenter directly in initData.
     */
    @Override
    public void setPresenter(OutModuleActivityContract.Presenter presenter) {

    }

    @Override
    public void showDetail(AttDetailBean model) {

    }

    @Override
    public void showLeaveDetail(LeaveNewDetailModel model) {

    }

    /**
     * Only turns off the loading indicator. The message itself is not displayed.
     */
    @Override
    public void showErrorMessage(String message) {
        enableLoading(false);
    }
    @Override
    public void showOutDetail(OutDetailBean model) {
        enableLoading(false);
        name.setText(model.getStaffBrief().getRealName());
        GlideUtils.loadRoundHeadImage(this,model.getStaffBrief().getAvatar(),head);
        time.setText(model.getStaffBrief().getUserCode()+"    "+model.getStaffBrief().getDutyName());
        String state="";
        // Status codes 0 to 3 map to pending, approved, rejected and revoked labels, each with its
        // own color. Any other value shows an empty label in the default item color.
        if (model.getStatus()==0){
            status.setTextColor(getResources().getColor(R.color.leave_status_undo));
            state="待审批";
        }else if (model.getStatus()==1){
            status.setTextColor(getResources().getColor(R.color.new_public_style_color));
            state="审批通过";
        }else if (model.getStatus()==2){
            status.setTextColor(getResources().getColor(R.color.leave_status_refuse));
            state="审批拒绝";
        }else if (model.getStatus()==3){
            status.setTextColor(getResources().getColor(R.color.leave_status_refuse));
            state="已撤销";
        }else{
            status.setTextColor(getResources().getColor(R.color.black_item));
            state="";
        }
        status.setText(state+"");

        // Requester mode hides the approval buttons and offers the cancel action, unless the
        // request is already revoked (status 3).
        if (!approval) {
            approval_rl.setVisibility(View.GONE);
            if (model.getStatus() != 3) {
                other_sub.setVisibility(View.VISIBLE);
                other_sub.setOnClickListener(v -> {
                    AttDetailPostBean bean1 = new AttDetailPostBean();
                    bean1.setId(id);
                    bean1.setToken(UserManager.getInstance().getUser().getToken());
                    leaveDetailPresenter.outCancel(bean1);
                    enableLoading(true);
                });
            } else {
                other_sub.setVisibility(View.GONE);
            }
        }else{
            // In approver mode the approve and reject buttons appear only while the request is
            // pending (status 0). Both open OutApprovalIdea with the id and with state 1 or 2.
            other_sub.setVisibility(View.GONE);
            if (model.getStatus()==0){
                approval_rl.setVisibility(View.VISIBLE);
                sure.setOnClickListener(v -> {
                    Intent intent = new Intent();
                    intent.putExtra("id",id);
                    intent.putExtra("state",1);
                    intent.setClass(OutModuleDetailActivity.this, OutApprovalIdea.class);
                    startActivity(intent);
                });
                cancel.setOnClickListener(v -> {
                    Intent intent = new Intent();
                    intent.putExtra("id",id);
                    intent.putExtra("state",2);
                    intent.setClass(OutModuleDetailActivity.this, OutApprovalIdea.class);
                    startActivity(intent);
                });
            }else{
                approval_rl.setVisibility(View.GONE);
            }
        }

        time_choose_value.setText(model.getFmtStart());
        time_choose_end_value.setText(model.getFmtEnd());
        // The duration is shown with an hours suffix.
        day_choose_end_value.setText(model.getDuration()+"小时");
        reason_edittext.setText(model.getReason());
        if (TextUtils.isEmpty(model.getReason())){
            reason.setVisibility(View.GONE);
        }else{
            reason.setVisibility(View.VISIBLE);
        }

        //图片。
        AttDetailBean.AttachBean attachBean = new AttDetailBean.AttachBean();
        List<AttDetailBean.AttachBean> detailBeans = new ArrayList<>();
        // pics is a comma-separated URL string: "u1,u2" yields two entries named "0" and "1". A
        // string without a comma, including an empty one, yields a single entry named "1".
        if (model.getPics().contains(",")){
            for (int j=0;j<model.getPics().split(",").length;j++){
                AttDetailBean.AttachBean bean = new AttDetailBean.AttachBean();
                bean.setUrl( model.getPics().split(",")[j]);
                bean.setName(j + "");
                detailBeans.add(bean);
            }
        }else{
            attachBean.setName("1");
            attachBean.setUrl(model.getPics());
            detailBeans.add(attachBean);
        }
        // The image section is hidden when pics is empty, which also hides the single empty entry
        // added above.
        if (TextUtils.isEmpty(model.getPics())){
            updatePic.setVisibility(View.GONE);
        }else{
            updatePic.setVisibility(View.VISIBLE);
        }
        // Layout managers and adapters are rebuilt on every callback, so each reload replaces the
        // previous lists and click listeners.
        GridLayoutManager managerType = new GridLayoutManager(LSApplication.getInstance(), 4);
        managerType.setOrientation(GridLayoutManager.VERTICAL);
        updateimagercy.setHasFixedSize(true);
        updateimagercy.setLayoutManager(managerType);
        attImageAdapter = new AttDetailImageAdapter(this);
        updateimagercy.setAdapter(attImageAdapter);
        attImageAdapter.setList(detailBeans);
        // Tapping an image opens the full-screen viewer at the tapped position. All the URLs are
        // passed as both the small and the large image lists.
        attImageAdapter.setOnItemClickListener((view, position) -> {
            ArrayList<String> smallUrl = new ArrayList<>();
            for (int i=0;i<detailBeans.size();i++){
                smallUrl.add(detailBeans.get(i).getUrl());
            }
            GoodsBigImageActivity.startActivity(OutModuleDetailActivity.this, smallUrl, smallUrl, position);
        });

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(LSApplication.getInstance());
        linearLayoutManager1.setOrientation(GridLayoutManager.VERTICAL);
        outModuleSpListAdapter = new OutModuleSpListAdapter(this);
        spList.setLayoutManager(linearLayoutManager1);
        spList.setAdapter(outModuleSpListAdapter);
        // The approval records come straight from the model's approval list.
        outModuleSpListAdapter.setList(model.getApprovalList());
    }

    @Override
    public void outCancelResult() {
            // Fetches the detail again so the new status and buttons appear after a cancel or an
            // approval.
            AttDetailPostBean attDetailPostBean=new AttDetailPostBean();
            attDetailPostBean.setId(id);
            attDetailPostBean.setToken(UserManager.getInstance().getUser().getToken());
            enableLoading(true);
            leaveDetailPresenter.getOutDetail(attDetailPostBean);
    }
}
