/*
 * Backs the red packet screen. queryUserBalance fetches the balance, and sendRedPacket asks for
 * confirmation in a dialog before it calls the send API. Results go back to the view through the
 * contract callbacks, and each API subscription is added to the inherited subscriptions
 * collection. The dialog's back image and cancellation both report showDismiss, so the view can
 * end its loading state.
 */
package com.welrarex.activity.comminty.compileredpacket;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.community.SendRedPacketModel;
import com.welrarex.model.community.UserBalanceModel;
import com.welrarex.single.CompileRedPacketSingleApi;
import com.welrarex.utils.DialogUtils;

import rx.Subscription;

class CompileRedPacketPresenter extends AbstractBasePresenter implements CompileRedPacketConstract.Presenter{

    CompileRedPacketConstract.View mConstract;

    CompileRedPacketPresenter(CompileRedPacketConstract.View view){
        mConstract = view;
        // Registers itself with the view during construction, so the link exists as soon as the
        // constructor returns.
        mConstract.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void sendRedPacket(Context context,String contentStr, String moneyStr, String numberStr, int chatType, String chatId) {
        // Inflated with the application context, while the dialog itself is built from the
        // caller's context.
        View view = View.inflate(LSApplication.getInstance(), R.layout.dialog_compileredpacket,null);
        DialogUtils dialogUtils = new DialogUtils();
        Dialog dialog = dialogUtils.getDialog(context,view);

        TextView textView = (TextView) view.findViewById(R.id.dialog_compilredpacket_tv_integral);
        // Shows the formatted amount passed in, followed by the points unit text.
        textView.setText(moneyStr+"积分");

        // Only this button starts the network call, and the dialog is dismissed before the call is
        // made.
        view.findViewById(R.id.dialog_compilredpacket_btn_affirm).setOnClickListener(v->{
            dialog.dismiss();
            Subscription subscribe = CompileRedPacketSingleApi.getInstance()
                    .redpacketSend(contentStr,moneyStr,numberStr,chatType,chatId)
                    .subscribe(new ExceptionObserver<SendRedPacketModel>() {
                        @Override
                        protected void onError(ApiException e) {
                            dialog.dismiss();
                            // The error's display text goes to the view, which also ends its
                            // loading state.
                            mConstract.showErrorMessage(e.getDisplayMessage());
                        }

                        @Override
                        public void onNext(SendRedPacketModel sendRedPacketModel) {
                            // The view posts the result on RxBus and closes itself.
                            mConstract.showSendRedPacketModel(sendRedPacketModel);
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
            // Added to the inherited collection alongside the presenter's other subscriptions.
            subscriptions.add(subscribe);
        });
        view.findViewById(R.id.dialog_compilredpacket_img_back).setOnClickListener(v->{
            dialog.dismiss();
            mConstract.showDismiss();
        });
        // Cancelling the dialog reports the same dismissal as the back image.
        dialog.setOnCancelListener(dialog1 -> {
            dialog.dismiss();
            mConstract.showDismiss();
        });
    }

    @Override
    public void queryUserBalance() {
        // The result reaches showUserBalanceModel. On error only a message is shown, so the view's
        // scoresInt stays 0 and send is refused.
        Subscription subscribe = CompileRedPacketSingleApi.getInstance()
                .queryRedpacketAccount()
                .subscribe(new ExceptionObserver<UserBalanceModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        mConstract.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(UserBalanceModel userBalanceModel) {
                        mConstract.showUserBalanceModel(userBalanceModel);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        subscriptions.add(subscribe);
    }
}
