/*
 * Drives the appraisal list screen for a view that binds itself to this presenter in the
 * constructor. start builds a first-run hint and subscribes to the "refresh" RxBus event, which
 * onDestroy later unregisters; any screen posting "refresh" triggers view.showRefresh. Network
 * calls go through the shared ImproveMainPresenterSingleApi, and each returned Subscription is
 * added to the inherited subscriptions collection. Results and errors come back only through view
 * callbacks, and the popup menu and score dialog built here also report the user's choices through
 * the view.
 */
package com.welrarex.activity.improvement.appraisal;

import android.app.Dialog;
import android.content.Context;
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

class AppraisalPresneter extends AbstractBasePresenter implements AppraisalConstract.Presenter {

    private AppraisalConstract.View view;
    private Context context;
    private Observable<Event> register;
    private ImproveMainPresenterSingleApi improveMainPresenterSingleApi;
    /**
     * Kept as a field rather than a local because a lambda can capture only effectively final
     * locals, and the check listener must overwrite it for the confirm listener to read.
     */
    private String string;

    /**
     * The view receives this presenter through setPresenter before the API singleton is fetched.
     */
    public AppraisalPresneter(AppraisalConstract.View view, Context context) {
        this.context = context;
        this.view = view;
        this.view.setPresenter(this);
        improveMainPresenterSingleApi = ImproveMainPresenterSingleApi.getInstance();
    }

    @Override
    public void start() {
        // The flag is written right after the dialog is built, so the hint is produced only while
        // the flag still reads false.
        if (!PreferencesUtils.getSharePreBoolean(context, "isShowDialogHint")) {
            DialogUtils dialogUtils = new DialogUtils();
            Dialog dialog = dialogUtils.getDialog(context, View.inflate(context, R.layout.dialog_touch, null));
            dialog.setOnCancelListener(dialog1 -> dialog.dismiss());
            PreferencesUtils.putSharePre(context, "isShowDialogHint", true);
        }
        // The returned Observable is kept so onDestroy can pass the same instance to unregister;
        // the details screen posts "refresh" after a successful review, which ends up in
        // showRefresh here.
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
        // Uses the Observable saved by start, so start must have run before this.
        RxBus.get().unregister("refresh", register);
    }

    @Override
    public void popupWindowShow(Context mContext, TouchButton img) {
        View inflate = View.inflate(mContext, R.layout.pop_improve_appraisal_menu, null);
        // Width is a quarter of BaseActivity.screenW, so a 1080 px screen gives a 270 px popup;
        // height wraps its content.
        PopupWindow popupWindow = PopwindowUtils.popWinCustom(inflate, mContext, BaseActivity.screenW / 4, ViewGroup.LayoutParams.WRAP_CONTENT, img);
        RelativeLayout pop_improve_menu_rel_pending = (RelativeLayout) inflate.findViewById(R.id.pop_improve_menu_rel_pending);

        // Only impRole 2 sees the pending entry; every other role sees just the appraisal and
        // improve entries.
        if (2 == UserManager.getInstance().getImpRole()) {
            pop_improve_menu_rel_pending.setVisibility(View.VISIBLE);
        } else {
            pop_improve_menu_rel_pending.setVisibility(View.GONE);

        }
        // Each menu item dismisses the popup before asking the view to navigate, so the popup does
        // not stay open over the next screen.
        inflate.findViewById(R.id.pop_improve_menu_tv_appraisal).setOnClickListener(v -> {
            popupWindow.dismiss();
            view.startAppraisalHistoryActivity();

        });
        inflate.findViewById(R.id.pop_improve_menu_tv_improve).setOnClickListener(v -> {
            popupWindow.dismiss();
            view.startImproveActivity();
        });
        inflate.findViewById(R.id.pop_improve_menu_tv_pending).setOnClickListener(v -> {
            popupWindow.dismiss();
            view.startPendingActivity();
        });

    }

    @Override
    public void queryImproveAppraisal() {
        // Requests review data for the current user's uid; an error shows the ApiException's
        // display message, and the model goes to the view unchanged.
        Subscription subscription = improveMainPresenterSingleApi.improveReview(UserManager.getInstance().getUserUid()).subscribe(new ExceptionObserver<ImproveAppraisalModel>() {
            @Override
            protected void onError(ApiException ex) {
                view.showErrorMessage(ex.getDisplayMessage());
            }

            @Override
            public void onNext(ImproveAppraisalModel appraisalModel) {
                view.showImproveAppraisalListData(appraisalModel);
            }

            @Override
            public void onCompleted() {

            }
        });
        // Added to the inherited subscriptions collection rather than held in a local variable.
        subscriptions.add(subscription);

    }

    @Override
    public void dialogScore(Context context, int id, int type) {
        View inflate = View.inflate(context, R.layout.imp_addscore, null);
        // The close icon, the score layout area, cancel and a back-press cancel all just dismiss
        // this bottom dialog without reporting a score.
        Dialog dialog = new DialogUtils().getDialogBottom(context, inflate);
        RadioGroup imp_dialog_rg = (RadioGroup) inflate.findViewById(R.id.imp_dialog_rg);
        View imp_scorelayout = inflate.findViewById(R.id.imp_scorelayout);
        View dialogclose = inflate.findViewById(R.id.dialogclose);
        dialogclose.setOnClickListener(v -> {
            dialog.dismiss();

        });
        dialog.setOnCancelListener(dialog1 -> dialog.dismiss());
        imp_scorelayout.setOnClickListener(v -> dialog.dismiss());

        // The shared field string holds the trimmed label of the last checked radio button. It is
        // cleared each time the dialog opens, and confirm does nothing until a button is checked.
        string = null;
        imp_dialog_rg.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton radioButton = (RadioButton) group.findViewById(group.getCheckedRadioButtonId());
            string = radioButton.getText().toString().trim();


        });
        inflate.findViewById(R.id.imp_cancel).setOnClickListener(v -> dialog.dismiss());
        inflate.findViewById(R.id.imp_confirm).setOnClickListener(v -> {
            if (string == null) {
                return;
            }

            // type 1 goes to showScoreDatas and every other type to showScoreData, both with the
            // label and the caller's id; the dialog closes only after a score has been passed on.
            if (1 == type) {
                view.showScoreDatas(string, id);
            } else {
                view.showScoreData(string, id);

            }
            dialog.dismiss();

        });

    }

    @Override
    public void queryImproveReviewRes(int type, int titleId, int approved) {
        // Sends type, item id, approved flag and the current user's uid, whereas
        // queryGoImproveReviewApproval sends no uid; both report success through the same
        // showImproveRevicwRes callback.
        Subscription subscription = improveMainPresenterSingleApi.improveReviewRes(type, titleId, approved, UserManager.getInstance().getUserUid()).subscribe(new ExceptionObserver<Object>() {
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
        });
        subscriptions.add(subscription);


    }

    @Override
    public void queryGoImproveReviewApproval(int type, int titleId) {
        Subscription subscription = improveMainPresenterSingleApi.goImproveReviewApproval(  type,titleId).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException ex) {
                view.showErrorMessage(ex.getDisplayMessage());

            }

            @Override
            public void onNext(Object object) {
                // Any emitted value counts as success; the payload itself is ignored.
                view.showImproveRevicwRes();


            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }
}
