/*
 * Fetches a machine's status info and goods list, and sends a hardware-control command, through
 * the shared machine service, handing results to the MachineStatusView. Each call builds an
 * observable from RetrofitManager's machine service, composes it with TransformUtils' default
 * schedulers, subscribes an ExceptionObserver and adds the subscription to the inherited
 * subscriptions collection. The view given to the constructor is the only callback target.
 * Status-info and control failures reach its onError as the exception's display message.
 */
package com.welrarex.activity.machine.activity.machinestatus;

import com.welrarex.activity.machine.base.BaseMachinePresenter;
import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.machine.MachineGoodsListBean;
import com.welrarex.model.machine.MachineStatusInfoBean;
import com.welrarex.model.machine.OnlyDataBean;

import java.util.ArrayList;

import rx.Subscription;

public class MachineStatusImp extends BaseMachinePresenter implements MachineStatusConstract.MachineStatusPresenter{

    /**
     * Set once in the constructor; it is the only receiver of results and error messages.
     */
    private MachineStatusConstract.MachineStatusView machineStatusView;

    public MachineStatusImp(MachineStatusConstract.MachineStatusView machineStatusView){
        this.machineStatusView = machineStatusView;
    }
    @Override
    public void getMachineInfo(String machineId) {
        // The fault-list presenter uses the same status-info request; here the full bean is
        // forwarded to the view on success.
        Subscription subscription = RetrofitManager.getInstance().getMachineService().getMachineStatusInfo(machineId)
                .compose(TransformUtils.<MachineStatusInfoBean>defaultSchedulers())
                .subscribe(new ExceptionObserver<MachineStatusInfoBean>() {
                    @Override
                    protected void onError(ApiException e) {
                        machineStatusView.onError(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(MachineStatusInfoBean machineStatusInfoBean) {
                        machineStatusView.getMachineInfo(machineStatusInfoBean);
                    }
                });
        // Stored in the inherited subscriptions collection; apart from the local variable, this is
        // the only reference kept to the request.
        subscriptions.add(subscription);
    }

    @Override
    public void getMachineGoodsList(String machineId) {
        // The list arrives as an ArrayList of MachineGoodsListBean and is passed to the view
        // unchanged.
        Subscription subscription = RetrofitManager.getInstance().getMachineService().getMachineGoodsList(machineId)
                .compose(TransformUtils.<ArrayList<MachineGoodsListBean>>defaultSchedulers())
                .subscribe(new ExceptionObserver<ArrayList<MachineGoodsListBean>>() {
                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ArrayList<MachineGoodsListBean> machineGoodsListBeen) {
                        machineStatusView.getMachineGoodsList(machineGoodsListBeen);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void hardwarecontrol(String machineId, String mode, String data) {
        // mode and data are passed to the service as given, with no checks here. Only a failure is
        // reported to the view, through onError.
        Subscription subscription = RetrofitManager.getInstance().getMachineService().hardwarecontrol(machineId,mode,data)
                .compose(TransformUtils.<OnlyDataBean>defaultSchedulers())
                .subscribe(new ExceptionObserver<OnlyDataBean>() {
                    @Override
                    protected void onError(ApiException e) {
                        machineStatusView.onError(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(OnlyDataBean onlyDataBean) {

                    }
                });
        subscriptions.add(subscription);
    }
}
