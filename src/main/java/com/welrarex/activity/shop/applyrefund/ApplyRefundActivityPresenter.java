/*
 * Handles the refund-request screen's network calls and its reason-picker dialog. The selected
 * reason is kept in two fields between item taps and the dialog's confirm. Each request goes
 * through ApplyRefundPresenterSingleApi with the current user's uid, and its Subscription is added
 * to the inherited subscriptions so onDestroy can cancel it. Results and errors go back to the
 * view through the contract callbacks.
 */
package com.welrarex.activity.shop.applyrefund;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.R;
import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.adapter.shop.ApplyRefundAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.shop.ApplyRefundModel;
import com.welrarex.model.shop.OrderDetailsModel;
import com.welrarex.model.shop.RefundCauseModel;
import com.welrarex.single.shop.ApplyRefundPresenterSingleApi;
import com.welrarex.utils.DialogUtils;
import com.welrarex.utils.UserManager;

import java.util.List;

import rx.Subscription;

class ApplyRefundActivityPresenter extends AbstractBasePresenter implements
        ApplyRefundActivityConstract.Presenter {
    private ApplyRefundActivityConstract.View mConstract;
    /**
     * -1 until a dialog item is tapped. Each time the dialog reopens it gets a fresh adapter, but
     * these fields keep the earlier choice, so confirming without a new tap reuses it.
     */
    private int typeId = -1;
    private String describe;

    ApplyRefundActivityPresenter(ApplyRefundActivityConstract.View view) {
        mConstract = view;
        // Registers itself with the view during construction, so the view's presenter field is set
        // as soon as this object exists.
        mConstract.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
        // Pending requests are cancelled before the view reference is dropped, so no callback
        // reaches a destroyed activity and the activity is not held.
        subscriptions.clear();
        mConstract = null;
    }


    @Override
    public void queryApplyRefundInfo(final OrderDetailsModel orderDetailsModel, String orderId) {
        // Both requests identify the user by the uid read from UserManager when the call is made.
        String user_uid = UserManager.getInstance().getUserUid();
        final Subscription subscription = ApplyRefundPresenterSingleApi
                .getInstance().refundApplyDetailShow(user_uid, orderId).
                        subscribe(new ExceptionObserver<List<ApplyRefundModel>>() {
                            @Override
                            protected void onError(ApiException e) {
                                // Errors are shown as a message only; the screen stays open and no
                                // state changes.
                                mConstract.showErrorMessage(e.getDisplayMessage());
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onNext(List<ApplyRefundModel> applyRefundModelList) {
                                // The reasons from the server are paired with the order model
                                // captured from the caller.
                                mConstract.showApplyRefunInfo(orderDetailsModel, applyRefundModelList);
                            }
                        });
        subscriptions.add(subscription);
    }

    @Override
    public void addRefundCauseDialog(final ApplyRefundActivity applyRefundActivity,
                                     List<ApplyRefundModel> list) {
        //添加退款原因的dialog
        final ApplyRefundAdapter applyRefundAdapter = new ApplyRefundAdapter();
        // Inflated with the application context and no parent; the activity only supplies the
        // dialog's host.
        View dialogView = View.inflate(LSApplication.getInstance(), R.layout.dialog_refundcause,
                null);
        RecyclerView dialogRx = (RecyclerView) dialogView.findViewById(R.id.dialog_refundcase_rx);
        dialogRx.setLayoutManager(new LinearLayoutManager(LSApplication.getInstance()));
        dialogRx.setAdapter(applyRefundAdapter);
        applyRefundAdapter.setList(list);
        final Dialog dialogBottom = new DialogUtils().getDialogBottom(applyRefundActivity,
                dialogView);
        dialogView.findViewById(R.id.dialog_refundcase_tv_confirm).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm with nothing chosen shows an error and leaves the dialog open.
                if (-1 == typeId) {
                    mConstract.showErrorMessage("请选择退款原因");
                } else {
                    mConstract.showRefunCauseId(typeId, describe);
                    dialogBottom.dismiss();
                }
            }
        });
        // A tap on this view closes the dialog without touching typeId or describe.
        dialogView.findViewById(R.id.dialog_refundcase_rel_content).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBottom.dismiss();
            }
        });
        applyRefundAdapter.setOnItemClickListener(new RecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping position 2, for example, reads the third reason's type id and
                // description, marks that row as selected and redraws the list.
                ApplyRefundModel applyRefundModel = (ApplyRefundModel) applyRefundAdapter.getItem
                        (position);
                typeId = applyRefundModel.getReason_type_id();
                describe = applyRefundModel.getReason_describe();
                applyRefundAdapter.setSelectItem(position);
                applyRefundAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void submitRefundCauseInfo(int id, String orderId, String describe) {
        String user_uid = UserManager.getInstance().getUserUid();
        // On success the view shows a confirmation and finishes, so this is the last request the
        // screen makes.
        Subscription subscription = ApplyRefundPresenterSingleApi
                .getInstance().refundApplyDetailSubmit(user_uid, id, orderId, describe).
                        subscribe(new ExceptionObserver<RefundCauseModel>() {
                            @Override
                            protected void onError(ApiException e) {
                                mConstract.showErrorMessage(e.getDisplayMessage());
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onNext(RefundCauseModel refundCauseModel) {
                                mConstract.showRefundCauseInfo(refundCauseModel);
                            }
                        });
        subscriptions.add(subscription);
    }
}
