/*
 * Shows one improvement record fetched by id and lets the user act on it. initData takes the id
 * from the launching intent, or from a link's Id query parameter, and asks ImpPresneter for the
 * detail. onResume sends the same request again after hiding every action panel. The presenter
 * hands the result to showImpDetail, which stores it, picks the document or other panel, shows the
 * vote and result panels by their permission flags, and fills in the status, rating, pictures and
 * vote history. Button taps then open ImpApprovalSubmit with the stored record id, and the preview
 * tap opens DocDetailPreViewActivity with the stored record's changed text range.
 */
package com.welrarex.activity.imp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.DocDetailPreViewActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.shop.goodsinfo.GoodsBigImageActivity;
import com.welrarex.adapter.AttDetailImageAdapter;
import com.welrarex.adapter.imp.ImpSpListAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.model.AttDetailBean;
import com.welrarex.model.ImpDetailPostBean;
import com.welrarex.model.ImpDetailResultBean;
import com.welrarex.model.ImpListResultBean;
import com.welrarex.model.ImpReceiveListResultBean;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: CMS 空间修改详情
 */

public class ImpDetailActivity extends BaseActivity  implements ImpConstract.View{
    @BindView(R.id.reason_edittext)
    TextView reason_edittext;
    @BindView(R.id.space_state_tv)
    TextView space_state_tv;
    @BindView(R.id.state_icon)
    ImageView state_icon;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.updateimagercy)
    RecyclerView updateimagercy;
    @BindView(R.id.approval_rcy)
    RecyclerView approval_rcy;
    @BindView(R.id.result_rcy)
    RecyclerView result_rcy;
    @BindView(R.id.approval_history)
    RelativeLayout approval_history;
    @BindView(R.id.result_history)
    RelativeLayout result_history;
    @BindView(R.id.btrl)
    RelativeLayout btrl;
    @BindView(R.id.unpress)
    TextView unpress;
    @BindView(R.id.wy)
    RelativeLayout wy;
    @BindView(R.id.sure_w)
    TextView sure_w;
    @BindView(R.id.unsure_w)
    TextView unsure_w;
    @BindView(R.id.unsure_o)
    TextView unsure_o;
    @BindView(R.id.zb)
    RelativeLayout zb;
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.unsure)
    TextView unsure;
    @BindView(R.id.show_app_history)
    ImageView show_app_history;
    @BindView(R.id.tv_result)
    TextView tv_result;
    @BindView(R.id.updatePic)
    RelativeLayout updatePic;
    @BindView(R.id.imp_app)
    RelativeLayout imp_app;
    @BindView(R.id.doc_imp)
    RelativeLayout doc_imp;
    @BindView(R.id.doc_imp_title)
    TextView doc_imp_title;
    @BindView(R.id.doc_imp_show_pre)
    TextView doc_imp_show_pre;
    @BindView(R.id.doc_imp_selectTitle_value)
    TextView doc_imp_selectTitle_value;
    @BindView(R.id.doc_imp_changeTitle_value)
    TextView doc_imp_changeTitle_value;
    /**
     * True while the vote history list is collapsed; it starts false, so the first tap on the
     * arrow hides the list and shows the open icon.
     */
    private boolean showAppHistory = false;

    /**
     * Created again each time a result with pictures arrives; the thumbnail click handler reads
     * the URLs back out of it.
     */
    private AttDetailImageAdapter attImageAdapter;
    private ImpPresneter impPresneter;
    /**
     * Id of the loaded record, copied from the detail result and passed to every approval screen;
     * it stays 0 until showImpDetail runs.
     */
    private int improveId = 0;
    /**
     * Id sent with each detail request; it is read once in initData and reused by every later
     * onResume.
     */
    private int impid = 0;
    private ImpDetailResultBean impDetailResultBean;
    @Override
    protected int initLayout() {
        return R.layout.impdetail_layout;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        // Each action button opens ImpApprovalSubmit for improveId with an action code and a group
        // code. The vote buttons in wy pass group 2 with codes 1, 2 and 3. The result buttons in
        // zb pass group 1 with codes 2 and 101, the same values the status switch below draws as
        // passed and refused.
        switch (view.getId()){
            case R.id.sure_w://通过
                ImpApprovalSubmit.statrActivity(this,improveId,1,2);
                break;
            case R.id.unsure_w://不通过
                ImpApprovalSubmit.statrActivity(this,improveId,2,2);
                break;
            case R.id.unsure_o://指派
                ImpApprovalSubmit.statrActivity(this,improveId,3,2);
                break;
            case R.id.sure://成功
                ImpApprovalSubmit.statrActivity(this,improveId,2,1);
                break;
            case R.id.unsure://失败
                ImpApprovalSubmit.statrActivity(this,improveId,101,1);
                break;
            // impDetailResultBean is non-null here because this listener is only attached in
            // showImpDetail, after the field is set. The preview receives the content id,
            // paragraph id, start and end of the changed range, the title and the new text.
            case R.id.doc_imp_show_pre://预览差异
                Intent intent = new Intent();
                intent.putExtra("id",impDetailResultBean.getContentId());
                intent.putExtra("idx",impDetailResultBean.getParagraphId());
                intent.putExtra("start",impDetailResultBean.getStart());
                intent.putExtra("end",impDetailResultBean.getEnd());
                intent.putExtra("title",impDetailResultBean.getContentTitle());
                intent.putExtra("content",impDetailResultBean.getFreshContent());
                intent.setClass(this,DocDetailPreViewActivity.class);
                startActivity(intent);
                break;

        }
    }

    /**
     * The contract's list, submit and receive callbacks have no use on this screen and are left
     * empty.
     */
    @Override
    public void showImpList(ImpListResultBean impListResultBean) {

    }

    @Override
    public void appResult(boolean result) {

    }

    @Override
    public void showSendResult(boolean result) {

    }

    @Override
    public void showImpDetail(ImpDetailResultBean impDetailResultBean) {
        // Ends the loading state that was turned on right after the request in initData or
        // onResume.
        enableLoading(false);
        this.impDetailResultBean = impDetailResultBean;
        // The preview link is only offered while the record is in state 1, the state the switch
        // below draws as in progress.
        if (impDetailResultBean.getState()==1){
            doc_imp_show_pre.setVisibility(View.VISIBLE);
        }else {
            doc_imp_show_pre.setVisibility(View.GONE);
        }
        // Type 1 shows the document panel with the old and new text, and type 2 shows the other
        // panel. Any other type leaves both panels as they were.
        if (impDetailResultBean.getImproveType()==1){
            imp_app.setVisibility(View.GONE);
            doc_imp.setVisibility(View.VISIBLE);
            doc_imp_title.setText(impDetailResultBean.getContentTitle());
            doc_imp_selectTitle_value.setText(impDetailResultBean.getOldContent());
            doc_imp_changeTitle_value.setText(impDetailResultBean.getFreshContent());
            doc_imp_show_pre.setOnClickListener(this);
        }else if (impDetailResultBean.getImproveType()==2){
            imp_app.setVisibility(View.VISIBLE);
            doc_imp.setVisibility(View.GONE);
        }

        improveId = impDetailResultBean.getId();
        // Panels are only ever made visible here, never hidden, which is why onResume hides them
        // before each request. Either flag also shows the shared container btrl.
        if (impDetailResultBean.getVoteButton()==1){//投票按钮权限
            btrl.setVisibility(View.VISIBLE);
            wy.setVisibility(View.VISIBLE);
        }
        if (impDetailResultBean.getApprovalButton()==1){//结果按钮权限
            btrl.setVisibility(View.VISIBLE);
            zb.setVisibility(View.VISIBLE);
        }
        sure_w.setOnClickListener(this);
        unsure_w.setOnClickListener(this);
        unsure_o.setOnClickListener(this);
        sure.setOnClickListener(this);
        unsure.setOnClickListener(this);

        //修改件状态，ing,passed,refuse
        space_state_tv.setText(impDetailResultBean.getStateDes());
        // States 1, 2 and 101 get their own text color and icon. Any other state keeps the text
        // from getStateDes, with whatever color and icon the views already had.
        switch (impDetailResultBean.getState()){
            case 1:
                space_state_tv.setTextColor(getResources().getColor(R.color.imp_text_r_color));
                state_icon.setImageResource(R.drawable.acnv_state_ing);
                break;
            case 2:
                space_state_tv.setTextColor(getResources().getColor(R.color.imp_text_suc_color));
                state_icon.setImageResource(R.drawable.acnv_state_passed);
                break;
            case 101:
                space_state_tv.setTextColor(getResources().getColor(R.color.imp_text_f_color));
                state_icon.setImageResource(R.drawable.acnv_state_refuse);
                break;
        }
        reason_edittext.setText(impDetailResultBean.getDesc());
        ratingBar.setRating(impDetailResultBean.getEqually());
        // A non-empty picUrl is a comma-separated list: "a.jpg,b.jpg" gives two entries and
        // "a.jpg" takes the single-entry branch. Java's split drops trailing empty parts, so
        // "a.jpg," gives one entry.
        if (!TextUtils.isEmpty(impDetailResultBean.getPicUrl())){
            updatePic.setVisibility(View.VISIBLE);
            //修改图片显示
            List<AttDetailBean.AttachBean> attList = new ArrayList<>();
            if (impDetailResultBean.getPicUrl().contains(",")){
                // The string is split again at each index; every call returns the same parts, so
                // index i stays within range.
                int length = impDetailResultBean.getPicUrl().split(",").length;
                for (int i = 0; i<length; i++){
                    AttDetailBean.AttachBean attachBean = new AttDetailBean.AttachBean();
                    attachBean.setUrl(impDetailResultBean.getPicUrl().split(",")[i]);
                    attList.add(attachBean);
                }
            }else {
                AttDetailBean.AttachBean attachBean = new AttDetailBean.AttachBean();
                attachBean.setUrl(impDetailResultBean.getPicUrl());
                attList.add(attachBean);
            }
            // Four thumbnails per row, filled from top to bottom.
            GridLayoutManager schedulegridlayoutManager = new GridLayoutManager(LSApplication.getInstance(), 4);
            schedulegridlayoutManager.setOrientation(RecyclerView.VERTICAL);
            updateimagercy.setHasFixedSize(true);
            updateimagercy.setLayoutManager(schedulegridlayoutManager);
            attImageAdapter = new AttDetailImageAdapter(ImpDetailActivity.this);
            updateimagercy.setAdapter(attImageAdapter);
            attImageAdapter.setList(attList);
            // The full-screen viewer receives every URL in adapter order and opens at the tapped
            // position; the same list is passed for both list arguments.
            attImageAdapter.setOnItemClickListener((itemView, position) -> {
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0;i < attImageAdapter.getList().size();i++){
                    list.add(((AttDetailBean.AttachBean) attImageAdapter.getList().get(i)).getUrl());
                }
                GoodsBigImageActivity.startActivity(this, list,list,position);
            });
        }else
            updatePic.setVisibility(View.GONE);

        //历史投票记录
        if (impDetailResultBean.getImproveLog()!=null&&impDetailResultBean.getImproveLog().size()>0){
            // Shown only when the log is non-null and non-empty; each result gets a new adapter,
            // which replaces the previous one.
            approval_history.setVisibility(View.VISIBLE);
            //显示历史投票记录列表
            ImpSpListAdapter impListAdapter = new ImpSpListAdapter(this);
            approval_rcy.setLayoutManager(new LinearLayoutManager(ImpDetailActivity.this));
            approval_rcy.setAdapter(impListAdapter);
            impListAdapter.setList(impDetailResultBean.getImproveLog());
            // Each result installs a new listener in place of the old one, but showAppHistory
            // keeps its value across results, so the toggle continues from its last state.
            show_app_history.setOnClickListener(view -> {
                if (!showAppHistory){
                    showAppHistory = true;
                    show_app_history.setImageResource(R.drawable.att_detail_icon_open);
                    approval_rcy.setVisibility(View.GONE);
                }else {
                    showAppHistory = false;
                    show_app_history.setImageResource(R.drawable.att_detail_icon_close);
                    approval_rcy.setVisibility(View.VISIBLE);
                }
            });
        }else
            approval_history.setVisibility(View.GONE);
        // The result history panel is always hidden on this screen.
        result_history.setVisibility(View.GONE);
    }

    @Override
    public void showReceiveImpList(ImpReceiveListResultBean impReceiveListResultBean) {

    }

    /**
     * Left empty: this screen shows no error text.
     */
    @Override
    public void showErrorMessage(String message) {

    }

    /**
     * The presenter is created directly in initData, so nothing is stored here.
     */
    @Override
    public void setPresenter(ImpConstract.Presenter presenter) {

    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        impPresneter = new ImpPresneter(this);
        ImpDetailPostBean impDetailPostBean = new ImpDetailPostBean();
        // The impid extra is the default. A launch by link with a numeric Id query parameter
        // overrides it, so ?Id=42 gives 42. A non-numeric Id is caught and ignored, which keeps
        // the extra's value, or 0 when there is no extra.
        impid = getIntent().getIntExtra("impid",0);
        if (getIntent().getData()!=null){
            String scid = getIntent().getData().getQueryParameter("Id");
            LogUtil.log("scid = "+scid);
            if (!TextUtils.isEmpty(scid)){
                try {
                    impid = Integer.parseInt(scid);
                }catch (NumberFormatException e){

                }
            }
        }
        impDetailPostBean.setImproveId(impid);
        // A current user must exist, since its token is read directly from getUser().
        impDetailPostBean.setToken(UserManager.getInstance().getUser().getToken());
        impPresneter.getImpDetail(impDetailPostBean);//详情接口

        enableLoading(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides every action panel and the unpress label before asking again, because
        // showImpDetail can only turn panels on. This way the screen reloads each time it returns
        // to the front, such as after ImpApprovalSubmit closes.
        btrl.setVisibility(View.GONE);
        unpress.setVisibility(View.GONE);
        zb.setVisibility(View.GONE);
        wy.setVisibility(View.GONE);
        ImpDetailPostBean impDetailPostBean = new ImpDetailPostBean();
        impDetailPostBean.setImproveId(impid);
        impDetailPostBean.setToken(UserManager.getInstance().getUser().getToken());
        impPresneter.getImpDetail(impDetailPostBean);//详情接口

        enableLoading(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the destroy event on to the presenter created in initData.
        impPresneter.onDestroy();
    }
}
