/*
 * Runs the swipe-card review screen. Each card is one ImproveAppraisalModel.ListBean shown by
 * CardAdapter inside a SwipeFlingAdapterView, and swiping or pressing the two bottom buttons
 * records a decision through CardConstract.Presenter. initData picks the load call by
 * UserManager's impRole (1 versus any other value), and the presenter answers through the View
 * callbacks such as showImproveAppraisalListData. Card exits call back into the presenter with
 * code 1 for a right swipe and 2 for a left swipe. The stored model, the adapter list and the
 * header counters are shared state that showCardExitData keeps in step after each swipe.
 */
package com.welrarex.activity.improvement.card;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.improvement.appraisaldetails.AppraisalDetailsActivity;
import com.welrarex.activity.improvement.appraisalhistory.AppraisalHistoryActivity;
import com.welrarex.activity.improvement.myimprovement.MyImprovementActivity;
import com.welrarex.activity.improvement.pending.PendingActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.model.improvement.ImproveAppraisalModel;
import com.welrarex.utils.ArrayUtils;
import com.welrarex.utils.ErrorLayoutUtils;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.utils.shop.TextStyleUtils;
import com.welrarex.view.CircleImageView;
import com.welrarex.view.TouchButton;
import com.welrarex.view.flingswipe.SwipeFlingAdapterView;

import java.util.ArrayList;

/**
 * 小改进评审
 */

public class NewCardActivity extends BaseActivity implements CardConstract.View
        , SwipeFlingAdapterView.onFlingListener
        , SwipeFlingAdapterView.OnItemClickListener {

    @BindView(R.id.activity_new_card_view)
    SwipeFlingAdapterView activityNewCardView;
    @BindView(R.id.activity_new_card_layout_no)
    LinearLayout activityNewCardLayoutNo;
    @BindView(R.id.activity_new_card_layout_yes)
    LinearLayout activityNewCardLayoutYes;
    @BindView(R.id.activity_new_card_img_avatar)
    CircleImageView activityNewCardImgAvatar;
    @BindView(R.id.activity_new_card_tv_nickname)
    TextView activityNewCardTvNickname;
    @BindView(R.id.activity_new_card_tv_staydispose)
    TextView activityNewCardTvStaydispose;
    @BindView(R.id.activity_new_card_tv_date)
    TextView activityNewCardTvDate;
    @BindView(R.id.activity_new_card_rel)
    RelativeLayout activityNewCardRel;
    @BindView(R.id.activity_new_card_tv_no)
    TextView activityNewCardTvNo;
    @BindView(R.id.activity_new_card_yes)
    TextView activityNewCardYes;

    @BindView(R.id.activiy_new_card_layout_content)
    LinearLayout activiyNewCardLayoutContent;

    @BindView(R.id.activity_null_img)
    TextView activityNullImg;
    @BindView(R.id.activity_null_tv)
    TextView activityNullTv;
    @BindView(R.id.activity_null_rel)
    RelativeLayout activityNullRel;
    @BindView(R.id.head_right)
    TouchButton headRight;
    @BindView(R.id.activity_new_card_tv_average)
    TextView activityNewCardTvAverage;
    @BindView(R.id.activity_new_card_img_no)
    ImageView activityNewCardImgNo;
    @BindView(R.id.activity_new_card_img_yes)
    ImageView activityNewCardImgYes;
    @BindView(R.id.activity_new_card_tv_vote_number)
    TextView activityNewCardTvVoteNumber;
    @BindView(R.id.activity_new_card_tv_pass_number)
    TextView activityNewCardTvPassNumber;
    @BindView(R.id.activity_new_card_layout)
    LinearLayout activityNewCardLayout;

    /**
     * Set to true by the yes button and reset to false in showRefresh.
     */
    private boolean isTouch = false;

    private CardAdapter cardAdapter;
    /**
     * Last load result that had cards; showCardExitData reads its getCount() for the total shown
     * in the pending counter.
     */
    private ImproveAppraisalModel improveAppraisalModel;

    /**
     * Created in initData and replaceable through setPresenter; the user's role decides which of
     * its query methods is called.
     */
    private CardConstract.Presenter mPresenter;

    private String score;

    /**
     * The adapter is attached before the presenter is created and the first query fires, so
     * returned data always has a list to fill. enableLoading(true) keeps the loading state until
     * showImproveAppraisalListData or showErrorMessage turns it off.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        setActionBarTitle("小改进评审");
        showBackBtn();
        showRightBtn("审批历史", this);
        cardAdapter = new CardAdapter(this);
        activityNewCardView.setAdapter(cardAdapter);
        mPresenter = new CardPresenter(this, this);
        // Role 1 loads through improveReviewStaypass and every other role through
        // queryImproveAppraisal; showRefresh repeats the same choice.
        if (1 == UserManager.getInstance().getImpRole()) {
            mPresenter.improveReviewStaypass();
        } else {
            mPresenter.queryImproveAppraisal();
        }
        mPresenter.start();

        enableLoading(true);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_new_card;
    }

    @Override
    protected void addListener() {
        // The activity itself handles fling exits, card taps and both bottom buttons; head_right
        // reaches onClick because initData passes this to showRightBtn.
        super.addListener();
        activityNewCardView.setFlingListener(this);
        activityNewCardView.setOnItemClickListener(this);
        activityNewCardLayoutNo.setOnClickListener(this);
        activityNewCardLayoutYes.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_new_card_layout_no:
                // The no button takes the same path as a manual left fling, so onLeftCardExit
                // submits the decision.
                activityNewCardView.swipeLeft();
                break;
            case R.id.activity_new_card_layout_yes:
                isTouch = true;
                // With no cards left, the yes press stops here before any swipe.
                if (ArrayUtils.isEmpty(cardAdapter.getList())) {
                    return;
                }
                if (1 == UserManager.getInstance().getImpRole()) {
                    activityNewCardView.swipeRight();

                } else {
                    activityNewCardView.swipeRight();
                }

                break;
            case R.id.head_right:
                AppraisalHistoryActivity.startActivity(this);
                break;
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

    @Override
    public void showImproveAppraisalListData(ImproveAppraisalModel improveAppraisalModel) {
        enableLoading(false);
        ErrorLayoutUtils.layoutDismissDataNullActivity(this, activityNewCardView);
        GlideUtils.loadAvatarImage(improveAppraisalModel.getUserInfo().getHeadImg(), this, activityNewCardImgAvatar);
        activityNewCardTvNickname.setText(improveAppraisalModel.getUserInfo().getNickname());
        activityNewCardTvDate.setText(improveAppraisalModel.getTime() + "前处理完成");
        if (ArrayUtils.isEmpty(improveAppraisalModel.getList())) {
            activityNewCardTvStaydispose.setText("0/" + improveAppraisalModel.getCount() + "待处理");
            ErrorLayoutUtils.layoutDataNullActivity(this, "暂无内容", R.drawable.img_group_content_null, activityNewCardView, null);
        } else {
            activiyNewCardLayoutContent.setVisibility(View.VISIBLE);
            if (1 == UserManager.getInstance().getImpRole()) {
                activityNewCardLayout.setVisibility(View.VISIBLE);
                String num = "共:" + (improveAppraisalModel.getList().get(0).getRejectCount() + improveAppraisalModel.getList().get(0).getPassCount()) + "人";
                activityNewCardTvAverage.setText(TextStyleUtils.handleHintText(num, 13, "#009196", 1, num.length(), 14, "#342e2e"));
                activityNewCardImgYes.setImageResource(R.drawable.img_improve_pass);
                activityNewCardImgNo.setImageResource(R.drawable.img_improve_vote);
                //不通过数量
                activityNewCardTvVoteNumber.setText(TextStyleUtils.handleHintText("否决:" + improveAppraisalModel.getList().get(0).getRejectCount() + "人", 13, "#342e2e", 0, 3, 13, "#ff4a4a"));
                //通过数量
                activityNewCardTvPassNumber.setText(TextStyleUtils.handleHintText("通过:" + improveAppraisalModel.getList().get(0).getPassCount() + "人", 13, "#342e2e", 0, 3, 13, "#009e96"));

                activityNewCardTvNo.setText("否决");
                activityNewCardYes.setText("通过");
            } else {
                activityNewCardLayout.setVisibility(View.GONE);
                activityNewCardTvNo.setText("不认可");
                activityNewCardYes.setText("认可");
            }
            activityNewCardTvStaydispose.setText(improveAppraisalModel.getList().size() + "/" + improveAppraisalModel.getCount() + "待处理");
            // The model is stored only when it has cards, so a later empty load keeps the earlier
            // one.
            this.improveAppraisalModel = improveAppraisalModel;
            cardAdapter.setList(this.improveAppraisalModel.getList());
            cardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showScoreData(String score, int position) {
        this.score = score;
        activityNewCardView.swipeRight();
    }

    @Override
    public void showImproveAudit() {
        LogUtils.d("审核成功");
    }

    @Override
    public void showRefresh() {
        isTouch = false;
        cardAdapter.clearList();
        if (1 == UserManager.getInstance().getImpRole()) {
            mPresenter.improveReviewStaypass();
        } else {
            mPresenter.queryImproveAppraisal();
        }
    }

    @Override
    public void showScoreDatas(String score, int id) {
        mPresenter.queryImproveReviewRes(1, id, Integer.parseInt(score));
    }

    @Override
    public void setPresenter(CardConstract.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String msg) {
        enableLoading(false);
        ToastUtil.showShort(this, msg);
    }

    @Override
    public void removeFirstObjectInAdapter() {
        cardAdapter.remove(0);
    }

    @Override
    public void onLeftCardExit(Object dataObject) {
        // Refreshes the counters from the adapter list before submitting. Role 1 sends approval
        // code 2; other roles send result code 2 with score 0.
        showCardExitData();
        ImproveAppraisalModel.ListBean data = (ImproveAppraisalModel.ListBean) dataObject;
        if (1 == UserManager.getInstance().getImpRole()) {
            mPresenter.queryGoImproveReviewApproval(2, data.getId());
        } else {
            mPresenter.queryImproveReviewRes(2, data.getId(), 0);
        }
    }

    /**
     * Recomputes the pending counter and, for role 1, the vote summary from whichever card is now
     * first in the adapter list. For example, a list of 2 cards with a count of 10 reads 2/10待处理,
     * and an empty list shows 0/count. It expects improveAppraisalModel to have been stored by a
     * load that had cards.
     */
    private void showCardExitData() {
        ArrayList<ImproveAppraisalModel.ListBean> list = cardAdapter.getList();
        if (ArrayUtils.isEmpty(list)) {
            activityNewCardTvStaydispose.setText("0/" + improveAppraisalModel.getCount() + "待处理");
        } else {
            activityNewCardTvStaydispose.setText(list.size() + "/" + improveAppraisalModel.getCount() + "待处理");
            if (1 == UserManager.getInstance().getImpRole()) {
                String num = "共:" + (list.get(0).getRejectCount() + list.get(0).getPassCount()) + "人";
                activityNewCardTvAverage.setText(TextStyleUtils.handleHintText(num, 13, "#009196", 1, num.length(), 14, "#342e2e"));
                activityNewCardImgYes.setImageResource(R.drawable.img_improve_pass);
                activityNewCardImgNo.setImageResource(R.drawable.img_improve_vote);
                //不通过数量
                activityNewCardTvVoteNumber.setText(TextStyleUtils.handleHintText("否决:" + list.get(0).getRejectCount() + "人", 13, "#342e2e", 0, 3, 13, "#ff4a4a"));
                //通过数量
                activityNewCardTvPassNumber.setText(TextStyleUtils.handleHintText("通过:" + list.get(0).getPassCount() + "人", 13, "#342e2e", 0, 3, 13, "#009e96"));

                activityNewCardTvNo.setText("否决");
                activityNewCardYes.setText("通过");
            } else {
                activityNewCardTvNo.setText("不认可");
                activityNewCardYes.setText("认可");
            }

        }
    }

    @Override
    public void onRightCardExit(Object dataObject) {
        // Mirrors the left exit, but role 1 sends approval code 1 and other roles send result code
        // 1 with score 1.
        showCardExitData();
        ImproveAppraisalModel.ListBean data = (ImproveAppraisalModel.ListBean) dataObject;
        if (1 == UserManager.getInstance().getImpRole()) {
            mPresenter.queryGoImproveReviewApproval(1, data.getId());
        } else {
            mPresenter.queryImproveReviewRes(1, data.getId(), 1);
        }
    }

    @Override
    public void onAdapterAboutToEmpty(int itemsInAdapter) {
        // Zero remaining cards swaps in the 暂无内容 empty layout; any other count hides it and shows
        // the content block again.
        if (itemsInAdapter == 0) {
            ErrorLayoutUtils.layoutDataNullActivity(this, "暂无内容", R.drawable.img_group_content_null, activityNewCardView, null);
        } else {
            ErrorLayoutUtils.layoutDismissDataNullActivity(this, activityNewCardView);
            activiyNewCardLayoutContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScroll(float scrollProgressPercent, float scrollYProgressPercent) {

    }

    @Override
    public void onItemClicked(MotionEvent event, View v, Object dataObject) {
        ImproveAppraisalModel.ListBean data = (ImproveAppraisalModel.ListBean) dataObject;
        AppraisalDetailsActivity.startActivity(this, data.getId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is torn down after the activity's own teardown.
        mPresenter.onDestroy();
    }
}
