/*
 * Fetches one staff record for VitaeConstract.View. The constructor registers this presenter on
 * the view through setPresenter and takes the VitaePresenterSingleApi singleton. queryData
 * subscribes to queryStaff(uid) and routes each result to showStaffInfo and each ApiException's
 * display message to showErrorMessage. start and onDestroy have empty bodies.
 */
package com.welrarex.activity.comminty.vitae;

import com.welrarex.R;
import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.community.VitaeModel;
import com.welrarex.single.VitaePresenterSingleApi;

import rx.Subscription;

class VitaePresneter extends AbstractBasePresenter implements VitaeConstract.Presenter {
    private VitaePresenterSingleApi vitaePresenterSingleApi;
    private VitaeConstract.View view;
    private String[] stringArray = new String[]{"岗位：", "发展路径：", "当前职级：", "资格认证：", "直接师傅：", "间接师傅：", "手机号码：", "健康证截止时间：", "离职时间："};
    private Integer[] integerArray = new Integer[]{R.drawable.img_rank, R.drawable.img_developurl, R.drawable.img_crown, R.drawable.img_medal, R.drawable.img_task, R.drawable.img_task, R.drawable.img_phone, R.drawable.img_time, R.drawable.img_dimission_date};

    VitaePresneter(VitaeConstract.View view) {
        this.view = view;
        // Registering here means the view holds this instance before it calls start or queryData.
        this.view.setPresenter(this);
        vitaePresenterSingleApi = VitaePresenterSingleApi.getInstance();
    }

    @Override
    public void start() {

    }

    @Override
    public void queryData(String uid) {
        Subscription subscription = vitaePresenterSingleApi.queryStaff(uid)
                .subscribe(new ExceptionObserver<VitaeModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(VitaeModel vitaeModel) {
                        view.showStaffInfo(vitaeModel);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        // The subscription is kept in the subscriptions collection inherited from
        // AbstractBasePresenter.
        subscriptions.add(subscription);
    }

    @Override
    public void onDestroy() {

    }
}
