/*
 * Loads, edits and saves report-card permission settings for the activity. Loading either wraps a
 * supplied model or fetches one from UserInfoApi, and in both cases pairs it with the fixed option
 * list from ListDataUtils before calling the view. Member picks arrive as RxBus "selector" events,
 * which start registers and onDestroy unregisters, and are turned into a uid string for the view.
 * Saving sends the type and uids and, on success, passes the server's reply back to the view.
 */
package com.welrarex.activity.comminty.reportpermissionsetting;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.QueryReportPermissionModel;
import com.welrarex.model.community.ReportPermissionSettingModel;
import com.welrarex.single.UserInfoApi;
import com.welrarex.utils.ListDataUtils;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.EventSubscriber;
import com.welrarex.utils.rx.RxBus;

import java.util.List;

import rx.Observable;
import rx.Subscription;

/**
 * 成绩单权限设置
 */

class ReportPermissionSettingPresenter extends AbstractBasePresenter implements ReportPermissionSettingConstract.Presenter {


    private ReportPermissionSettingConstract.View view;
    private UserInfoApi userInfoApi;



    /**
     * Held so that onDestroy can unregister exactly this subscription.
     */
    private Observable<Event> registerSelectorMember;

    public ReportPermissionSettingPresenter(ReportPermissionSettingConstract.View homeView) {
        this.view = homeView;
        // Hands itself to the view so the view can call back into this presenter.
        this.view.setPresenter(this);
        userInfoApi = new UserInfoApi();
    }

    @Override
    public void start() {
        // The event's obj must be the list of chosen members and its extra the type id as a
        // string, or the casts fail.
        registerSelectorMember = RxBus.get().register("selector", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                List<AllFriendInfoListModel.ListBean> listBeans = (List<AllFriendInfoListModel.ListBean>) event.obj;
                String str = (String) event.extra;
                String uids = "";
                // Each uid is prefixed with a comma, so uids 7 and 9 give ",7,9" and an empty list
                // gives "".
                for (int i = 0; i < listBeans.size(); i++) {
                    uids = uids + "," + listBeans.get(i).getUserinfo().getUid();
                }
                LogUtils.i("选中的成员列表：" + uids);
                LogUtils.i("选中的权限id：" + str);
                view.showSelectorMember(str, uids, listBeans);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister("selector", registerSelectorMember);
    }


    @Override
    public void queryLocalReportPermissionModel(QueryReportPermissionModel queryReportPermissionModel) {
        List<ReportPermissionSettingModel> list = ListDataUtils.reportPermissionSettingModelList();
        view.showReportPermissionSettingModel(list,queryReportPermissionModel);
    }



    @Override
    public void queryReportPermissionModel() {
        // A successful reply reuses queryLocalReportPermissionModel, so remote and local loads
        // reach the view the same way.
        Subscription subscription = userInfoApi.apiSettingReportGet()
                .subscribe(new ExceptionObserver<QueryReportPermissionModel>() {
                    @Override
                    protected void onError(ApiException ex) {
                        view.showErrorMessage(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(QueryReportPermissionModel queryReportPermissionModel) {
                        queryLocalReportPermissionModel(queryReportPermissionModel);
                    }
                });
        // Kept with the presenter's other subscriptions, which are held by the base class.
        subscriptions.add(subscription);
    }

    @Override
    public void clickSettingReportPermission(int type,String uid) {
        // Errors show only a toast through showErrorMessage; the screen stays open.
        Subscription subscription = userInfoApi.apiSettingReportSet(type,uid).subscribe(new ExceptionObserver<QueryReportPermissionModel>() {
            @Override
            protected void onError(ApiException ex) {
                view.showErrorMessage(ex.getDisplayMessage());
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(QueryReportPermissionModel queryReportPermissionModel) {
                view.showClickSettingReportPermission(queryReportPermissionModel);
            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void updateQueryReportPermissionModel(List<AllFriendInfoListModel.ListBean> list, QueryReportPermissionModel queryReportPermissionModel) {
        // Replaces the model's uid list in place instead of setting a new list, so the activity's
        // own reference sees the change; the list returned by the getter must be mutable.
        queryReportPermissionModel.getIs_allow_report_uids().clear();
        for (int i = 0; i < list.size(); i++) {
            queryReportPermissionModel.getIs_allow_report_uids().add(String.valueOf(list.get(i).getUserinfo().getUid()));
        }
    }



}
