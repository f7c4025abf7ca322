/*
 * Fetches a machine's status bean by id from the machine service and forwards it to the debug
 * view. getMachineStatus composes the request with TransformUtils' default schedulers, subscribes
 * an ExceptionObserver and stores the subscription in the inherited subscriptions collection. A
 * result goes to displayMachineStatus, and an ApiException goes to onError as its display message.
 * Completion does nothing.
 */
package com.welrarex.activity.machine.activity.machinestatusdebug;

import com.welrarex.activity.machine.base.BaseMachinePresenter;
import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.machine.MachineStatusBean;

import rx.Subscription;

public class MachineStatusDebugImp extends BaseMachinePresenter implements MachineStatusDebugConstract.MachineStatusDebugPresenter {

    private MachineStatusDebugConstract.MachineStatusDebugView machineStatusDebugView;

    public MachineStatusDebugImp(MachineStatusDebugConstract.MachineStatusDebugView machineStatusDebugView) {
        this.machineStatusDebugView = machineStatusDebugView;
    }

    @Override
    public void getMachineStatus(String machineId) {
        Subscription subscription = RetrofitManager.getInstance().getMachineService().getMachineStatus(machineId)
                .compose(TransformUtils.<MachineStatusBean>defaultSchedulers())
                .subscribe(new ExceptionObserver<MachineStatusBean>() {
                    @Override
                    protected void onError(ApiException e) {
                        // The view's onError closes its waiting dialog, so a failure has to reach
                        // this call for the dialog to close.
                        machineStatusDebugView.onError(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(MachineStatusBean machineStatusBean) {
                        machineStatusDebugView.displayMachineStatus(machineStatusBean);
                    }
                });
        // Each call adds another subscription; earlier ones are not cancelled here.
        subscriptions.add(subscription);
    }
}
