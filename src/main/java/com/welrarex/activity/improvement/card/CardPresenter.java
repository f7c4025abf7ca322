/*
 * Runs the logic of the card review page. It shows a one-time hint dialog, listens for "refresh"
 * events on RxBus, builds the menu popup and the score dialog, and makes four network calls
 * through the ImproveMainPresenterSingleApi singleton. Each call's Subscription is added to the
 * base presenter's subscriptions, and results go back to the view. The expected order is:
 * construct (which calls view.setPresenter), then start to register, then onDestroy to unregister.
 */
package com.welrarex.activity.improvement.card;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.welrarex.R;
import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.improvement.ImproveAppraisalModel;
import com.welrarex.single.improvement.ImproveMainPresenterSingleApi;
import com.welrarex.utils.DialogUtils;
import com.welrarex.utils.PopwindowUtils;
import com.welrarex.utils.PreferencesUtils;
import com.welrarex.utils.UserManager;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.EventSubscriber;
import com.welrarex.utils.rx.RxBus;
import com.welrarex.view.TouchButton;

import rx.Observable;
import rx.Subscription;

/**
 * Listens to user actions from the UI ( {@link CardActivity}), retrieves the data and updates the
 * UI as required.
 */

class CardPresenter extends AbstractBasePresenter implements CardConstract.Presenter {
    /**
     * Taken from getInstance, so it is shared with every other user of that API.
     */
    private ImproveMainPresenterSingleApi improveMainPresenterSingleApi;
    private Context context;
    private CardConstract.View view;
    /**
     * Holds the trimmed label of the checked radio button in the score dialog; confirm and cancel
     * reset it to an empty string.
     */
    private String string;
    /**
     * Handle returned by RxBus.register; onDestroy passes the same handle to unregister.
     */
    private Observable<Event> register;

    CardPresenter(CardConstract.View view, Context mContext) {
        this.view = view;
        this.view.setPresenter(this);
        this.context = mContext;
        improveMainPresenterSingleApi = ImproveMainPresenterSingleApi.getInstance();
    }

    @Override
    public void start() {
        // The hint appears once per stored preference. The flag is written as true right after the
        // dialog is built, whether or not the user taps a button. Both buttons and cancel just
        // dismiss it.
        if (!PreferencesUtils.getSharePreBoolean(context, "isShowDialogHint")) {
            View dialogView = View.inflate(context, R.layout.dialog_touch, null);
            Dialog dialog = new DialogUtils().getDialog(context, dialogView);
            dialogView.findViewById(R.id.dialog_touch_left).setOnClickListener(v -> dialog.dismiss());
            dialogView.findViewById(R.id.dialog_touch_right).setOnClickListener(v -> dialog.dismiss());
            dialog.setOnCancelListener(dialog1 -> dialog.dismiss());
            PreferencesUtils.putSharePre(context, "isShowDialogHint", true);
        }
        // Any "refresh" event posted on RxBus calls view.showRefresh until onDestroy unregisters.
        register = RxBus.get().register("refresh", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                view.showRefresh();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister("refresh", register);
    }

    @Override
    public void popupWindowShow(Context mContext, TouchButton touchButton) {
        View inflateView = View.inflate(mContext, R.layout.pop_improve_appraisal_menu, null);
        // The width is a quarter of BaseActivity.screenW: for example 1080 px gives 270 px. The
        // height wraps its content, and the popup is anchored to touchButton.
        PopupWindow popupWindow = PopwindowUtils.popWinCustom(inflateView, mContext, BaseActivity.screenW / 4, ViewGroup.LayoutParams.WRAP_CONTENT, touchButton);
        RelativeLayout pop_improve_menu_rel_pending = (RelativeLayout) inflateView.findViewById(R.id.pop_improve_menu_rel_pending);
        // The pending entry shows only for role value 2; for every other value it is GONE and
        // cannot be tapped.
        if (2 == UserManager.getInstance().getImpRole()) {
            pop_improve_menu_rel_pending.setVisibility(View.VISIBLE);
        } else {
            pop_improve_menu_rel_pending.setVisibility(View.GONE);
        }
        // Each of the three menu entries dismisses the popup before asking the view to navigate.
        inflateView.findViewById(R.id.pop_improve_menu_tv_appraisal).setOnClickListener(v -> {
            popupWindow.dismiss();
            view.startAppraisalHistoryActivity();//评审历史
        });
        inflateView.findViewById(R.id.pop_improve_menu_tv_improve).setOnClickListener(v -> {
            popupWindow.dismiss();
            view.startImproveActivity();//我的改进
        });
        inflateView.findViewById(R.id.pop_improve_menu_tv_pending).setOnClickListener(v -> {
            popupWindow.dismiss();
            view.startPendingActivity();//待审核
        });

    }

    @Override
    public void queryImproveAppraisal() {
        // Requests the review list for the current user's uid. A result goes to
        // showImproveAppraisalListData, and an ApiException goes to showErrorMessage as its
        // display text.
        Subscription subscribe = improveMainPresenterSingleApi.improveReview
                (UserManager.getInstance().getUserUid())
                .subscribe(new ExceptionObserver<ImproveAppraisalModel>() {
                    @Override
                    protected void onError(ApiException ex) {
                        view.showErrorMessage(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNext(ImproveAppraisalModel data) {
                        view.showImproveAppraisalListData(data);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        // Stored in the base presenter's collection together with every other request's
        // subscription.
        subscriptions.add(subscribe);
    }

    @Override
    public void dialogScore(Context mContext, int index, boolean isSingle) {
        View inflateView = View.inflate(mContext, R.layout.imp_addscore, null);
        Dialog dialog = new DialogUtils().getDialogBottom(mContext, inflateView);
        // Back and outside touches do not close the dialog, so only the cancel or confirm buttons
        // dismiss it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        RadioGroup radioGroup = (RadioGroup) inflateView.findViewById(R.id.imp_dialog_rg);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Reads the checked button's text, so checking a button labeled " 5 " stores "5".
            string = ((RadioButton) group.findViewById(radioGroup.getCheckedRadioButtonId())).getText().toString().trim();
        });
        // Cancel dismisses the dialog, drops any choice and asks the view to refresh.
        inflateView.findViewById(R.id.imp_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            string = "";
            view.showRefresh();
            string = "";
        });
        inflateView.findViewById(R.id.imp_confirm).setOnClickListener(v -> {
            // With no choice, the dialog stays open and shows "请选择评分". With a choice, it
            // dismisses, calls showScoreData if isSingle or showScoreDatas if not, then clears the
            // choice so the next dialog starts empty.
            if (!TextUtils.isEmpty(string)) {
                dialog.dismiss();
                if (isSingle) {
                    view.showScoreData(string, index);
                } else {
                    view.showScoreDatas(string, index);
                }
                string = "";
            } else {
                view.showErrorMessage("请选择评分");
            }
        });
    }


    /**
     * 提交评分
     */
    @Override
    public void queryGoImproveReviewApproval(int improveId, int voteRes) {
        // Sends improveId and voteRes; success calls showImproveAudit, and failure shows the error
        // text.
        Subscription subscribe = improveMainPresenterSingleApi.goImproveReviewApproval
                (improveId, voteRes)
                .subscribe(new ExceptionObserver<Object>() {
                    @Override
                    protected void onError(ApiException ex) {
                        view.showErrorMessage(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNext(Object data) {
                        view.showImproveAudit();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        subscriptions.add(subscribe);
    }

    /**
     * 提交评审
     */
    @Override
    public void queryImproveReviewRes(int improveId, int voteRes, int currentImproveScore) {
        // Like queryGoImproveReviewApproval but calls improveReviewRes with currentImproveScore
        // and the current uid; success also ends in showImproveAudit.
        Subscription subscribe = improveMainPresenterSingleApi.improveReviewRes
                (improveId, voteRes, currentImproveScore, UserManager.getInstance().getUserUid())
                .subscribe(new ExceptionObserver<Object>() {
                    @Override
                    protected void onError(ApiException ex) {
                        view.showErrorMessage(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNext(Object data) {
                        view.showImproveAudit();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        subscriptions.add(subscribe);
    }

    /**
     * 留白
     */
    @Override
    public void improveReviewStaypass() {
        // Takes no user id; its result goes to the same showImproveAppraisalListData as
        // queryImproveAppraisal, so the view handles both replies the same way.
        Subscription subscribe = improveMainPresenterSingleApi.improveReviewStaypass()
                .subscribe(new ExceptionObserver<ImproveAppraisalModel>() {
                    @Override
                    protected void onError(ApiException ex) {
                        view.showErrorMessage(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNext(ImproveAppraisalModel data) {
                        view.showImproveAppraisalListData(data);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        subscriptions.add(subscribe);
    }
}
