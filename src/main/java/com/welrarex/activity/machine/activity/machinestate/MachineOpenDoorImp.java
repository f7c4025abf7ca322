/*
 * Opens a machine's door through the machine service and reports the outcome to the view given at
 * construction. staffOpenDoor sends the request with the machine id and runs it on the default
 * schedulers. It then passes the returned order to the view's getMachineState, or the error's
 * display message to openDoorError. The subscription is kept in the inherited subscriptions
 * collection, and onDestroy runs the base teardown before clearing the shared handler helper.
 */
package com.welrarex.activity.machine.activity.machinestate;

import com.welrarex.activity.machine.base.BaseMachinePresenter;
import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.machine.MachineOrderBean;
import com.welrarex.model.machine.OpenDoorFindModel;
import com.welrarex.utils.HanlderUtils;
import com.welrarex.utils.LogUtils;

import rx.Subscription;

public class MachineOpenDoorImp extends BaseMachinePresenter implements MachineOpenDoorConstract.MachineOpenDoorPresenter {

    private MachineOpenDoorConstract.MachineOpenDoorView machineOpenDoorView;

    /**
     * Holds the view that every response callback reports to.
     */
    public MachineOpenDoorImp(MachineOpenDoorConstract.MachineOpenDoorView machineOpenDoorView) {
        this.machineOpenDoorView = machineOpenDoorView;
    }


    @Override
    public void staffOpenDoor(String machineId) {
        Subscription subscription = RetrofitManager.getInstance().getMachineService()
                .toOpenDoor(machineId, "1","2").compose(TransformUtils.defaultSchedulers())
                .subscribe(new ExceptionObserver<MachineOrderBean>() {
                    @Override
                    protected void onError(ApiException ex) {
                        // Appending an empty string turns a null display message into the text
                        // "null", so the view never receives a null argument.
                        machineOpenDoorView.openDoorError(ex.getDisplayMessage() + "");
                    }

                    // Nothing happens on completion; the single result is handled in onNext.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(MachineOrderBean machineOrderBean) {
                        // The returned order goes straight to the view as the successful open-door
                        // result.
                        machineOpenDoorView.getMachineState(machineOrderBean);
                    }
                });
        // Stored in the subscriptions collection inherited from BaseMachinePresenter rather than
        // in a field of this class.
        subscriptions.add(subscription);
    }

    //查询开门状态 0 处理中 1 成功 2 失败
    private void openDoorFind(MachineOrderBean machineOrderBeanResult, String machineId) {
        RetrofitManager.getInstance().getMachineService().opendoorFind(machineId, machineOrderBeanResult.getOrderNo(), "2").compose(TransformUtils.defaultSchedulers())
                .subscribe(new ExceptionObserver<OpenDoorFindModel>() {
                    @Override
                    protected void onError(ApiException ex) {
                        machineOpenDoorView.openDoorError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(OpenDoorFindModel openDoorFindModel) {
                        switch (openDoorFindModel.getResult()) {
                            case "0":
                                HanlderUtils.getInstance().delayExecute(() -> {
                                    //每三秒查询一次开门状态
                                    openDoorFind(machineOrderBeanResult, machineId);
                                }, 3000);
                                break;
                            case "1":
                                machineOpenDoorView.getMachineState(machineOrderBeanResult);
                                break;
                            case "2":
                                machineOpenDoorView.openDoorError("开门失败，请重试");

                                break;
                        }
                        LogUtils.d("查询上位机打印数据：" + openDoorFindModel.getResult());
                    }
                });
    }


    @Override
    public void getMachineState() {
    }

    /**
     * 释放资源
     */
    @Override
    public void onDestroy() {
        // The base presenter's teardown runs before the shared HanlderUtils instance is cleared.
        super.onDestroy();
        HanlderUtils.getInstance().clearHanlder();
    }
}
