/*
 * Drives the appraisal-details screen. It builds the score-picking bottom dialog and forwards the
 * chosen score to the view, and it runs three server calls through the shared improvement API,
 * passing each result or error message back to the view. The dialog's listeners share the string
 * field, which holds the pending choice until confirm, cancel or close. Each request's
 * subscription goes into the inherited subscriptions collection.
 */
package com.welrarex.activity.improvement.appraisaldetails;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.welrarex.R;
import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.improvement.ImproveDetailsModel;
import com.welrarex.single.improvement.ImproveMainPresenterSingleApi;
import com.welrarex.utils.DialogUtils;
import com.welrarex.utils.UserManager;

import rx.Subscription;

class AppraisalDetailsPresenter extends AbstractBasePresenter implements AppraisalDetailsConstract.Presenter{


    private AppraisalDetailsConstract.View view;
    /**
     * This holds the text of the last checked score button, and an empty string means nothing is
     * chosen. It is reset by close, cancel and after a confirmed score.
     */
    private String string = "";

    /**
     * Hands itself to the view before the API singleton is assigned, so the view must not start a
     * query from inside setPresenter; queries work once this constructor returns.
     */
    AppraisalDetailsPresenter(AppraisalDetailsConstract.View view) {
        this.view = view;
        this.view.setPresenter(this);
        improveMainPresenterSingleApi = ImproveMainPresenterSingleApi.getInstance();
    }
    /**
     * 单例请求
     */
    private ImproveMainPresenterSingleApi improveMainPresenterSingleApi;

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void dialogScore(Context context) {
        // A fresh dialog is inflated on each call; the layout must contain the dialogclose,
        // imp_dialog_rg, imp_cancel and imp_confirm ids used below.
        View inflate = View.inflate(context, R.layout.imp_addscore, null);
        Dialog dialogBottom = new DialogUtils().getDialogBottom(context, inflate);
        inflate.findViewById(R.id.dialogclose).setOnClickListener(v -> {
            dialogBottom.dismiss();
            string = "";
        });
        RadioGroup rg = (RadioGroup) inflate.findViewById(R.id.imp_dialog_rg);
        // Back press and outside touches are turned off, so the dialog closes only through close,
        // cancel or a confirmed score, and each of those resets string.
        dialogBottom.setCancelable(false);
        dialogBottom.setCanceledOnTouchOutside(false);
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            // Reads the text of whichever button is now checked; for a button labelled " 4 ",
            // string becomes "4".
            RadioButton radioButton = (RadioButton) group.findViewById(group.getCheckedRadioButtonId());
            string = radioButton.getText().toString().trim();
        });
        inflate.findViewById(R.id.imp_cancel).setOnClickListener(v -> {
            dialogBottom.dismiss();
            string = "";
        });
        inflate.findViewById(R.id.imp_confirm).setOnClickListener(v -> {
            // With no choice made, the dialog stays open and the view shows an error asking for a
            // score. Otherwise the dialog closes, the score goes to the view, and string is
            // cleared for the next dialog.
            if (!TextUtils.isEmpty(string)) {
                dialogBottom.dismiss();
                view.showScoreData(string);
                string = "";
            } else {
                view.showErrorMessage("请选择评分");
            }
        });
    }

    /**
     * 获取改进详情
     */
    @Override
    public void queryImproveDetails(int id) {
        // The int id goes to improveGet as its decimal string, so 42 becomes "42". A loaded model
        // goes straight to showImproveDetalsModel, and errors reach the view as their display
        // message.
        Subscription subscription = improveMainPresenterSingleApi.improveGet(String.valueOf(id))
                .subscribe(new ExceptionObserver<ImproveDetailsModel>() {
                    @Override
                    protected void onError(ApiException ex) {
                        view.showErrorMessage(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNext(ImproveDetailsModel impDetailsBean) {
                        view.showImproveDetalsModel(impDetailsBean);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        // This subscription is kept in the inherited collection. The review and approval calls
        // below are kept there too.
        subscriptions.add(subscription);
    }

    /**
     * 评论
     * @param improveId
     * @param state
     */
    @Override
    public void queryImproveReviewRes(int improveId, int state ,int type) {
        // Sends the improvement id, state and type together with the current user's uid from
        // UserManager; the response object is ignored, and the view only gets
        // showImproveRevicwRes.
        subscriptions.add(improveMainPresenterSingleApi.improveReviewRes(improveId,state,type, UserManager.getInstance().getUserUid())
                .subscribe(new ExceptionObserver<Object>() {

                    @Override
                    protected void onError(ApiException ex) {
                        view.showErrorMessage(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNext(Object object) {
                        view.showImproveRevicwRes();
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }
    /**
     * 决议
     * @param improveId
     * @param type
     */
    @Override
    public void queryGoImproveReviewApproval(int improveId, int type) {
        // Sends only the id and the value received as type, with no user uid. Success triggers the
        // same showImproveRevicwRes callback as a review, so the view cannot tell which request
        // finished.
        subscriptions.add(improveMainPresenterSingleApi.goImproveReviewApproval(improveId, type)
                .subscribe(new ExceptionObserver<Object>() {
                    @Override
                    protected void onError(ApiException ex) {
                        view.showErrorMessage(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNext(Object object) {
                        view.showImproveRevicwRes();
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));

    }
}
