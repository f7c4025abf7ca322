/*
 * Drives the settings screen through three calls on UserInfoApi: changing the transcript view
 * permission, logging out and reading the current report permission. Each call keeps its
 * Subscription in the inherited subscriptions collection. Every failure is sent to
 * view.showErrorMessage with the exception's display message. start subscribes to the
 * "update_permission" bus event so the view can refresh its permission display, and onDestroy
 * removes that same registration, so the two are meant to be called as a pair.
 */
package com.welrarex.activity.home.setting;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.community.QueryReportPermissionModel;
import com.welrarex.model.community.SettingReportModel;
import com.welrarex.single.UserInfoApi;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.EventSubscriber;
import com.welrarex.utils.rx.RxBus;

import java.util.List;

import rx.Observable;
import rx.Subscription;

public class SettingPresenter extends AbstractBasePresenter implements SettingContract.Presenter {

    private SettingContract.View view;
    private UserInfoApi userInfoApi;
    /**
     * Observable returned by the bus registration in start; onDestroy hands this same object back
     * so the matching listener is removed.
     */
    private Observable<Event> registerUpdaePermission;

    /**
     * Package-private; the presenter registers itself on the view before the constructor returns,
     * so the view holds it as soon as it exists.
     */
    SettingPresenter(SettingContract.View view) {
        this.view = view;
        userInfoApi = new UserInfoApi();
        view.setPresenter(this);
    }

    //修改成绩单查看权限
    @Override
    public void updateAllowTranscript(int allow) {
        Subscription sub = userInfoApi.updateAllowTranscript(allow)
                .subscribe(new ExceptionObserver<SettingReportModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(SettingReportModel permission) {
                        //为0表示可查看；反之，不可查看
                        boolean isViewPermission = permission.getIs_allow_view_report() == 0;
                        // Any non-zero flag counts as not viewable, for example 0 gives true and 1
                        // or 2 gives false.
                        view.showAllowTranscript(isViewPermission);
                    }
                });
        // The subscription is kept with the presenter's other subscriptions rather than dropped
        // once the call starts.
        subscriptions.add(sub);
    }

    //用户登出功能
    @Override
    public void userLoginOut() {
        Subscription sub = userInfoApi.logout()
                .subscribe(new ExceptionObserver<List>() {
                    @Override
                    protected void onError(ApiException e) {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List list) {
                        // The list's contents are ignored; any emitted value is treated as a
                        // successful logout.
                        view.loginOutSuccess();
                    }
                });
        subscriptions.add(sub);
    }

    //获取成绩单查看权限
    @Override
    public void queryReportPermission() {
        Subscription sub = userInfoApi.apiSettingReportGet()
                .subscribe(new ExceptionObserver<QueryReportPermissionModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(QueryReportPermissionModel model) {
                        // The model goes to the view unchanged; any reading of its fields is left
                        // to the view.
                        view.showQueryReportPermissionModel(model);
                    }
                });
        subscriptions.add(sub);

    }

    @Override
    public void start() {
        // The "update_permission" key must match the one used in onDestroy, or the listener stays
        // registered.
        registerUpdaePermission = RxBus.get().register("update_permission", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                view.showUpdatePermission();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same key and observable that start registered.
        RxBus.get().unregister("update_permission", registerUpdaePermission);
    }
}
