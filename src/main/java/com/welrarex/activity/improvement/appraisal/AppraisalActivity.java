/*
 * Shows pending small-improvement reviews as a stack of swipeable cards and sends each verdict
 * through a presenter. initData wires an adapter, a CardItemTouchHelperCallback, an
 * ItemTouchHelper and a CardLayoutManager onto one RecyclerView, then creates the presenter and
 * requests the list. The View methods below take the results back. A swipe or a button press ends
 * in one of the onSwiped methods, which pick the presenter call by direction and by the role from
 * UserManager. Role 1 sends approvals and sees pass and reject counts, while other roles send
 * results, where passing needs a score first. The fields score, isTouch, ratioIndex and
 * improveAppraisalModel carry state between these callbacks.
 */
package com.welrarex.activity.improvement.appraisal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.improvement.appraisaldetails.AppraisalDetailsActivity;
import com.welrarex.activity.improvement.appraisalhistory.AppraisalHistoryActivity;
import com.welrarex.activity.improvement.myimprovement.MyImprovementActivity;
import com.welrarex.activity.improvement.pending.PendingActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.AppraisalAdapter;
import com.welrarex.model.improvement.ImproveAppraisalModel;
import com.welrarex.utils.ArrayUtils;
import com.welrarex.utils.ErrorLayoutUtils;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.view.CircleImageView;
import com.welrarex.view.TouchButton;
import com.welrarex.view.cardswipelayout.CardItemTouchHelperCallback;
import com.welrarex.view.cardswipelayout.CardLayoutManager;
import com.welrarex.view.cardswipelayout.OnSwipeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 小改进评审页面
 */

public class AppraisalActivity extends BaseActivity implements AppraisalConstract.View, OnSwipeListener{

    /**
     * Created in initData; setPresenter may replace it, and checkNotNull there rejects a null
     * presenter.
     */
    private AppraisalConstract.Presenter mPresenter;

    private AppraisalAdapter adapter;
    /**
     * Handed to the swipe callback at setup; this class never adds to it. The cards shown come
     * from adapter.setList and are read back with adapter.getList.
     */
    private List<ImproveAppraisalModel.ListBean> listBeanList = new ArrayList<>();

    @BindView(R.id.head_right)
    TouchButton headRight;
    @BindView(R.id.activity_improve_appraisal_img_avatar)
    CircleImageView activityImproveAppraisalImgAvatar;
    @BindView(R.id.activity_improve_appraisal_tv_staydispose)
    TextView activityImproveAppraisalTvStaydispose;
    @BindView(R.id.activity_improve_appraisal_tv_date)
    TextView activityImproveAppraisalTvDate;
    @BindView(R.id.activity_improve_appraisal_rx)
    RecyclerView activityImproveAppraisalRx;
    @BindView(R.id.activity_improve_appraisal_tv_no)
    TextView activityImproveAppraisalTvNo;
    @BindView(R.id.activity_improve_appraisal_tv_yes)
    TextView activityImproveAppraisalTvYes;
    @BindView(R.id.activity_null_img)
    TextView activityNullImg;
    @BindView(R.id.activity_null_tv)
    TextView activityNullTv;
    @BindView(R.id.activity_null_rel)
    RelativeLayout activityNullRel;
    @BindView(R.id.activity_appraisal_tv_nickname)
    TextView activityAppraisalTvNickname;
    @BindView(R.id.activity_improve_appraisal_layout_bottom)
    LinearLayout activityImproveAppraisalLayoutBottom;

    private ItemTouchHelper touchHelper;
    private CardItemTouchHelperCallback cardItemTouchHelperCallback;

    private String identity;
    /**
     * Counts onSwiping calls whose ratio is exactly 0 since the last reset; onSwiped and the
     * threshold in onSwiping set it back to 0.
     */
    private int ratioIndex;

    /**
     * Last score from showScoreData, parsed with Integer.parseInt when a non-role-1 pass is
     * submitted.
     */
    private String score;
    /**
     * Set only when a non-empty list arrives; the pending counters read its count after each
     * swipe.
     */
    private ImproveAppraisalModel improveAppraisalModel;
    /**
     * True when the No or Yes button started the swipe; only then does showImproveRevicwRes
     * refresh the counters, and onSwiped clears it.
     */
    private boolean isTouch = false;

    /**
     * Puts the identity string into the intent as the "identity" extra, which initData reads back.
     */
    public static void startActivity(Context context, String identity) {
        Intent intent = new Intent(context,AppraisalActivity.class);
        intent.putExtra("identity",identity);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();//显示返回按钮
        setActionBarTitle("小改进评审");
        LogUtils.d("用户身份：" + UserManager.getInstance().getImpRole());
        showRightBtn(R.drawable.message_home_add,this);

        identity = getIntent().getStringExtra("identity");

        adapter = new AppraisalAdapter(this);
        activityImproveAppraisalRx.setItemAnimator(new DefaultItemAnimator());
        activityImproveAppraisalRx.setAdapter(adapter);
        cardItemTouchHelperCallback = new CardItemTouchHelperCallback<>(adapter,listBeanList);
        touchHelper = new ItemTouchHelper(cardItemTouchHelperCallback);
        CardLayoutManager cardLayoutManager = new CardLayoutManager(activityImproveAppraisalRx, touchHelper);
        activityImproveAppraisalRx.setLayoutManager(cardLayoutManager);
        touchHelper.attachToRecyclerView(activityImproveAppraisalRx);

        mPresenter = new AppraisalPresneter(this, this);
        mPresenter.start();
        mPresenter.queryImproveAppraisal();
    }

    @Override
    protected void addListener() {
        super.addListener();
        // This activity receives both swipe progress and swipe completion; the two buttons go to
        // onClick.
        cardItemTouchHelperCallback.setOnSwipedListener(this);
        activityImproveAppraisalTvNo.setOnClickListener(this);
        activityImproveAppraisalTvYes.setOnClickListener(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_improve_appraisal;
    }

    @Override
    public void setPresenter(AppraisalConstract.Presenter presenter) {
        this.mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String msg) {
        // Hides the loading state before the toast, so a failed request does not leave the spinner
        // showing.
        enableLoading(false);
        ToastUtil.showShort(this, msg);
    }

    @Override
    public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
        LogUtils.i("滑动时触发：ratio" + ratio + "------------- direction" + direction);
        if(0d == ratio){
            ratioIndex++;
            if(ratioIndex > 10){
                ratioIndex = 0;
                List<ImproveAppraisalModel.ListBean> data = adapter.getList();
                if(!ArrayUtils.isEmpty(data))
                    AppraisalDetailsActivity.startActivity(this,data.get(0).getId());
            }
        }
    }

    /**
     * 滑动完成触发回调
     * @param viewHolder
     * @param o
     * @param direction
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, Object o, int direction) {
        ratioIndex = 0;
        isTouch = false;
        List<ImproveAppraisalModel.ListBean> data = adapter.getList();
        if(ArrayUtils.isEmpty(data)){
            activityImproveAppraisalTvStaydispose.setText("0/" + improveAppraisalModel.getCount() + "待处理");
        }else{
            activityImproveAppraisalTvStaydispose.setText(data.size() + "/" + improveAppraisalModel.getCount() + "待处理");
            if(1 == UserManager.getInstance().getImpRole()){
                activityImproveAppraisalTvNo.setText("不通过("+data.get(0).getRejectCount()+")");
                activityImproveAppraisalTvYes.setText("通过("+data.get(0).getPassCount()+")");
            }
        }
        ImproveAppraisalModel.ListBean listBean = (ImproveAppraisalModel.ListBean) o;
        switch (direction){
            case 1:
                if(1 == UserManager.getInstance().getImpRole()){
                    mPresenter.queryGoImproveReviewApproval(2,listBean.getId());
                }else{
                    mPresenter.queryImproveReviewRes(2,listBean.getId(),0);
                }
                break;
            case 4:
                if(1 == UserManager.getInstance().getImpRole()){
                    mPresenter.queryGoImproveReviewApproval(1,listBean.getId());
                }else{
                    mPresenter.dialogScore(this,listBean.getId(),1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSwipedClear() {
        ErrorLayoutUtils.layoutDataNullActivity(this,"暂无内容",R.drawable.img_group_content_null,activityImproveAppraisalRx,null);
    }

    @Override
    public void onSwiped(int direction, int orderId, Object obj, boolean isSubmit) {
        ImproveAppraisalModel.ListBean listBean = (ImproveAppraisalModel.ListBean) obj;
        if(isSubmit){
            if(1 == UserManager.getInstance().getImpRole()){
                mPresenter.queryGoImproveReviewApproval(1,listBean.getId());
            }else{
                mPresenter.queryImproveReviewRes(1,listBean.getId(),Integer.parseInt(score));
            }
        }else{
            if(1 == UserManager.getInstance().getImpRole()){
                mPresenter.queryGoImproveReviewApproval(2,listBean.getId());
            }else{
                mPresenter.queryImproveReviewRes(2,listBean.getId(),0);
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.head_right:
                mPresenter.popupWindowShow(this,headRight);
                break;
            case R.id.activity_improve_appraisal_tv_no:
                isTouch = true;
                cardItemTouchHelperCallback.toLeft(activityImproveAppraisalRx);
                break;
            case R.id.activity_improve_appraisal_tv_yes:
                isTouch = true;
                List<ImproveAppraisalModel.ListBean> list = adapter.getList();
                // Role 1 moves the card right at once. Other roles need a score first, and
                // showScoreData then moves the card. Nothing is scored if no cards remain.
                if(1 == UserManager.getInstance().getImpRole()){
                    cardItemTouchHelperCallback.toRight(activityImproveAppraisalRx);
                }else if(!ArrayUtils.isEmpty(list)){
                    mPresenter.dialogScore(this,list.get(0).getId(),2);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is told after the activity's own teardown in super.onDestroy.
        mPresenter.onDestroy();
    }

    @Override
    public void showImproveAppraisalListData(ImproveAppraisalModel improveAppraisalModel) {
        enableLoading(false);
        ErrorLayoutUtils.layoutDismissDataNullActivity(this,activityImproveAppraisalRx);
        GlideUtils.loadAvatarImage(improveAppraisalModel.getUserInfo().getHeadImg(),this,activityImproveAppraisalImgAvatar);
        activityAppraisalTvNickname.setText(improveAppraisalModel.getUserInfo().getNickname());
        activityImproveAppraisalTvDate.setText(improveAppraisalModel.getTime());
        // On an empty list, the stored model is kept, the adapter is cleared and the review
        // buttons are hidden.
        if(ArrayUtils.isEmpty(improveAppraisalModel.getList())){
            adapter.setList(new ArrayList<ImproveAppraisalModel.ListBean>());
            adapter.notifyDataSetChanged();
            activityImproveAppraisalLayoutBottom.setVisibility(View.GONE);
            activityImproveAppraisalTvStaydispose.setText("0/" + improveAppraisalModel.getCount() + "待处理");
            ErrorLayoutUtils.layoutDataNullActivity(this,"暂无内容",R.drawable.img_group_content_null,activityImproveAppraisalRx,null);
        }else{
            activityImproveAppraisalLayoutBottom.setVisibility(View.VISIBLE);//底部评审显示布局
            if(1 == UserManager.getInstance().getImpRole()){
                activityImproveAppraisalTvNo.setText("不通过("+improveAppraisalModel.getList().get(0).getRejectCount()+")");
                activityImproveAppraisalTvYes.setText("通过("+improveAppraisalModel.getList().get(0).getPassCount()+")");
            }else {
                activityImproveAppraisalTvNo.setText("不认可");
                activityImproveAppraisalTvYes.setText("认可");
            }
            activityImproveAppraisalTvStaydispose.setText(improveAppraisalModel.getList().size() + "/" + improveAppraisalModel.getCount() + "待处理");
            this.improveAppraisalModel = improveAppraisalModel;
            adapter.setList(improveAppraisalModel.getList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showScoreData(String score,int id) {
        this.score = score;
        cardItemTouchHelperCallback.toRight(activityImproveAppraisalRx);
    }

    @Override
    public void showImproveRevicwRes() {
        if(isTouch)
            removeAdapterData();
    }

    @Override
    public void showRefresh() {
        //刷新数据
        mPresenter.queryImproveAppraisal();
    }

    @Override
    public void showScoreDatas(String score, int id) {
        mPresenter.queryImproveReviewRes(1,id,Integer.parseInt(score));
    }

    /**
     * Rewrites the pending counter and the role-1 button counts from the adapter's current list;
     * an empty list shows "0/count" and the empty-content layout.
     */
    private void removeAdapterData(){
        List<ImproveAppraisalModel.ListBean> data = adapter.getList();
        if(!ArrayUtils.isEmpty(data)){
            activityImproveAppraisalTvStaydispose.setText(data.size() + "/" + improveAppraisalModel.getCount() + "待处理");
            if(1 == UserManager.getInstance().getImpRole()){
                activityImproveAppraisalTvNo.setText("不通过("+data.get(0).getRejectCount()+")");
                activityImproveAppraisalTvYes.setText("通过("+data.get(0).getPassCount()+")");
            }
        }else{
            activityImproveAppraisalTvStaydispose.setText("0/" + improveAppraisalModel.getCount() + "待处理");
            ErrorLayoutUtils.layoutDataNullActivity(this,"暂无内容",R.drawable.img_group_content_null,activityImproveAppraisalRx,null);
        }
    }


    @Override
    public void startAppraisalHistoryActivity() {
        AppraisalHistoryActivity.startActivity(this);
    }

    @Override
    public void startImproveActivity() {
        MyImprovementActivity.startActivity(this);
    }

    @Override
    public void startPendingActivity() {
        PendingActivity.startActivity(this);
    }
}
