/*
 * Loads a machine's status info for the fault-list screen, using the same getMachineStatusInfo
 * request as the machine status presenter. The request is composed with TransformUtils' default
 * schedulers and observed by an ExceptionObserver. Its subscription is stored in the inherited
 * subscriptions collection.
 */
package com.welrarex.activity.machine.activity.machinestoppage;

import com.welrarex.activity.machine.base.BaseMachinePresenter;
import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.machine.MachineStatusInfoBean;

import rx.Subscription;

public class MachineStoppageImp extends BaseMachinePresenter implements MachineStoppageConstract.MachineStoppagePresenter{

    /**
     * Set once in the constructor; it is the only callback target.
     */
    private MachineStoppageConstract.MachineStoppageView machineStoppageView;

    public  MachineStoppageImp(MachineStoppageConstract.MachineStoppageView machineStoppageView){
        this.machineStoppageView = machineStoppageView;
    }

    /**
     * A successful result reaches the view, which picks the faults out of the bean itself; a
     * failure reaches its onError with the message.
     */
    @Override
    public void getMachineStoppage(String machineId) {
        // The whole MachineStatusInfoBean is fetched, although the screen uses only its fault
        // list.
        Subscription subscription = RetrofitManager.getInstance().getMachineService().getMachineStatusInfo(machineId)
                .compose(TransformUtils.<MachineStatusInfoBean>defaultSchedulers())
                .subscribe(new ExceptionObserver<MachineStatusInfoBean>() {
                    @Override
                    protected void onError(ApiException e) {
                        machineStoppageView.onError(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(MachineStatusInfoBean machineStatusInfoBean) {
                        machineStoppageView.getMachineStoppage(machineStatusInfoBean);
                    }
                });
        // Stored so that the base presenter holds the request; the activity keeps the presenter
        // only as a local variable.
        subscriptions.add(subscription);
    }
}
