/*
 * Shows pending improvements on a swipeable card panel, with a top-right menu that opens the
 * history, own-improvements or pending pages. initData creates CardPresenter, which registers
 * itself through setPresenter, starts it and requests the review list. Replies come back through
 * showImproveAppraisalListData or showErrorMessage. CardSlidePanel reports swipes to onCardVanish,
 * which treats beanList as a queue: it drops the head on each swipe and asks for a new list when a
 * type-0 swipe empties it.
 */
package com.welrarex.activity.improvement.card;

import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.improvement.appraisalhistory.AppraisalHistoryActivity;
import com.welrarex.activity.improvement.myimprovement.MyImprovementActivity;
import com.welrarex.activity.improvement.pending.PendingActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.model.improvement.ImproveAppraisalModel;
import com.welrarex.utils.ArrayUtils;
import com.welrarex.utils.ErrorLayoutUtils;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.CircleImageView;
import com.welrarex.view.TouchButton;
import com.welrarex.view.cardview.CardSlidePanel;

import java.util.ArrayList;
import java.util.List;

/**
 * 待评分。
 */

public class CardActivity extends BaseActivity implements CardConstract.View, CardSlidePanel.CardSwitchListener, View.OnTouchListener {


    /**
     * Filled in by CardActivity_ViewBinding from the layout named in initLayout, and set back to
     * null when the binding unbinds.
     */
    @BindView(R.id.head_right)
    TouchButton headRight;
    @BindView(R.id.activity_improve_appraisal_img_avatar)
    CircleImageView activityImproveAppraisalImgAvatar;
    @BindView(R.id.activity_improve_appraisal_tv_staydispose)
    TextView activityImproveAppraisalTvStaydispose;
    @BindView(R.id.activity_improve_appraisal_tv_date)
    TextView activityImproveAppraisalTvDate;
    @BindView(R.id.activity_improve_appraisal_cv)
    CardView activityImproveAppraisalCv;
    @BindView(R.id.activity_improve_appraisal_tv_no)
    TextView activityImproveAppraisalTvNo;
    @BindView(R.id.activity_improve_appraisal_tv_yes)
    TextView activityImproveAppraisalTvYes;
    @BindView(R.id.card_bottom_layout)
    LinearLayout cardBottomLayout;
    @BindView(R.id.image_slide_panel)
    CardSlidePanel imageSlidePanel;

    /**
     * Starts empty; onCardVanish removes one entry from the front per swiped card.
     */
    private List<ImproveAppraisalModel.ListBean> beanList = new ArrayList<>();

    private CardConstract.Presenter mPresenter;

    @Override
    protected int initLayout() {
        return R.layout.activity_demo_card;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        setActionBarTitle("小改进评审");
        showRightBtn(R.drawable.message_home_add, this);
        // The CardPresenter constructor already calls setPresenter(this), so this assignment
        // stores the same object again.
        mPresenter = new CardPresenter(this, this);
        mPresenter.start();
        // Runs after start(), so the first-run hint and the refresh subscription are set up before
        // the list request is sent.
        mPresenter.queryImproveAppraisal();
        enableLoading(true);
    }

    @Override
    protected void addListener() {
        super.addListener();
        // The activity gets card swipe and click callbacks; the touch listener returns false, so
        // the panel still handles its own touches.
        imageSlidePanel.setCardSwitchListener(this);
        imageSlidePanel.setOnTouchListener(this);
        headRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; head_right then opens the menu, anchored to that
        // button.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.head_right:
                mPresenter.popupWindowShow(CardActivity.this, headRight);
                break;
        }
    }

    @Override
    public boolean onLeftClick() {
        return false;
    }

    @Override
    public void onCardVanish(View view, int currentIndex, int vanishType) {
        // The emptiness check stops remove(0) from throwing IndexOutOfBoundsException when a card
        // vanishes with no queued entry.
        if(!ArrayUtils.isEmpty(beanList)){
            beanList.remove(0);
        }
        Log.d("CardFragment", "正在消失" + currentIndex + " 消失type=" + vanishType + "-----------" + beanList.size());
        // Example: with one entry queued, a type-0 swipe removes it, shows "不认可", sees size 0, and
        // turns loading on before querying again. A type-1 swipe only shows "认可", even when the
        // list is empty. Any other type only logs.
        switch (vanishType) {
            case 0:
                ToastUtil.showShort(CardActivity.this, "不认可");
                if (0 == beanList.size()) {
                    enableLoading(true);
                    mPresenter.queryImproveAppraisal();
                }
                break;
            case 1:
                ToastUtil.showShort(CardActivity.this, "认可");
                break;
        }
    }

    @Override
    public void onShow(View view, int index) {
    }

    @Override
    public void onViewPosition(View view, float left, float top) {

    }

    /**
     * item点击
     */
    @Override
    public void onItemClick(View view, int index) {
        imageSlidePanel.getDataList();
        // The index passed in is only logged.
        LogUtils.d("点击item：" + index);
    }

    @Override
    public void setPresenter(CardConstract.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }


    @Override
    public void showErrorMessage(String msg) {
        ToastUtil.showShort(CardActivity.this, msg);
    }

    @Override
    public void startAppraisalHistoryActivity() {
        AppraisalHistoryActivity.startActivity(CardActivity.this);
    }

    @Override
    public void startImproveActivity() {
        MyImprovementActivity.startActivity(CardActivity.this);
    }

    @Override
    public void startPendingActivity() {
        PendingActivity.startActivity(CardActivity.this);
    }

    @Override
    public void showImproveAppraisalListData(ImproveAppraisalModel listData) {
        // Turns off the loading state set in initData or onCardVanish, then hands the slide panel
        // to ErrorLayoutUtils; the model itself is not read here.
        enableLoading(false);
        ErrorLayoutUtils.layoutDismissDataNullActivity(this, imageSlidePanel);
    }

    /**
     * These View callbacks are required by CardConstract, but on this page the score, audit and
     * refresh results have no effect.
     */
    @Override
    public void showScoreData(String any, int index) {
    }

    @Override
    public void showScoreDatas(String any, int index) {
    }

    @Override
    public void showImproveAudit() {
    }


    @Override
    public void showRefresh() {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves the event unconsumed, so the panel's own touch handling still
        // runs.
        return false;
    }

}
