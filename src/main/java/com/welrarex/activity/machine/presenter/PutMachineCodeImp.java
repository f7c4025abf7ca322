/*
 * Sends a scanned QR code together with a vending-machine code to the machine service. It reports
 * the server's string reply, or its error message, to the view. The subscription goes into the
 * composite inherited from BaseMachinePresenter, where it is held with the presenter's other
 * requests.
 */
package com.welrarex.activity.machine.presenter;

import com.welrarex.activity.machine.activity.PutMachineCodeView;
import com.welrarex.activity.machine.base.BaseMachinePresenter;
import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.http.home.rx.TransformUtils;

import rx.Subscription;

public class PutMachineCodeImp extends BaseMachinePresenter implements PutMachineCodePresenter {
    private PutMachineCodeView putMachineCodeView;
    public PutMachineCodeImp(PutMachineCodeView putMachineCodeView){
     this.putMachineCodeView = putMachineCodeView;
    }
    @Override
    public void putMachineCode(String qrCode,String vmCode) {
        Subscription subscription = RetrofitManager.getInstance().getMachineService().putMachineCode(qrCode,vmCode)
                .compose(TransformUtils.<String>defaultSchedulers())
                .subscribe(new ExceptionObserver<String>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    protected void onError(ApiException ex) {
                        // Failures reach the view as a display message through putMachineCodeFail,
                        // separate from the success callback.
                        putMachineCodeView.putMachineCodeFail(ex.getDisplayMessage());
                    }
                    @Override
                    public void onNext(String s) {
                        putMachineCodeView.putMachineCode(s);
                    }
                });
        subscriptions.add(subscription);
    }
}
