/*
 * Runs the network requests and bus wiring behind the organization list screen and passes every
 * result to the view. Each query subscribes to an observable from NoticePresenterSingleApi using
 * an ExceptionObserver. Its onNext calls one View method and its onError sends the display message
 * to showErrorMessage. Each Subscription is added to the inherited subscriptions collection. start
 * registers an attention listener on RxBus and onDestroy unregisters it, so these two calls
 * bracket the presenter's active life.
 */
package com.welrarex.fragment.community.communicate.notice;

import android.text.TextUtils;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.db.UserAttention;
import com.welrarex.dbservice.AttentionService;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.CompanyDutyBean;
import com.welrarex.model.ContactsOrg;
import com.welrarex.model.CreateGroupResult;
import com.welrarex.model.QueryStaffListByIdPostBean;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.RelationFollwModel;
import com.welrarex.single.NoticePresenterSingleApi;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.EventSubscriber;
import com.welrarex.utils.rx.RxBus;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;

public class NoticeFragmentPresenter extends AbstractBasePresenter implements NoticeFragmentContsact.Presenter {
    private NoticeFragmentContsact.View mContsact;
    /**
     * Kept so that onDestroy can unregister the same observable that register returned.
     */
    private Observable<Event> registrAttention;

    public NoticeFragmentPresenter(NoticeFragmentContsact.View view) {
        this.mContsact = view;
        // Registers itself with the view, so the view has its presenter as soon as this
        // constructor returns.
        this.mContsact.setPresenter(this);
    }

    @Override
    public void start() {
        //投递关注事件 用于刷新
        registrAttention = RxBus.get().register("attention", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                // Clearing the local attention table means a later permission-granted start finds
                // no local rows and loads fresh data from the network.
                AttentionService.getInstance().deleteAll();
                mContsact.showReturnAttentionStatus(event.obj);
            }
        });
    }

    @Override
    public void queryNoticeModel(int type, String code) {
        // All three branches deliver a ContactsOrg to showNoticeModel; they differ only in the
        // endpoint and in how code is passed.
        if (type == 1) {
            Subscription subscription = NoticePresenterSingleApi.getInstance().queryNoticelist(code).subscribe(new ExceptionObserver<ContactsOrg>() {
                @Override
                protected void onError(ApiException e) {
                    mContsact.showErrorMessage (e.getDisplayMessage ());
                }

                @Override
                public void onNext(ContactsOrg noticeModel) {
                    mContsact.showNoticeModel(noticeModel);
                }

                @Override
                public void onCompleted() {

                }
            });

            subscriptions.add(subscription);
        } else if (type == 2) {
            Subscription subscription = NoticePresenterSingleApi.getInstance().queryOrglist(code).subscribe(new ExceptionObserver<ContactsOrg>() {
                @Override
                protected void onError(ApiException e) {
                    mContsact.showErrorMessage (e.getDisplayMessage ());
                }

                @Override
                public void onNext(ContactsOrg noticeModel) {
                    mContsact.showNoticeModel(noticeModel);
                }

                @Override
                public void onCompleted() {

                }
            });

            subscriptions.add(subscription);
        } else {
            // An empty or null code becomes "00" on this branch only. For example, "" sends "00"
            // and "12" sends "12".
            String group = TextUtils.isEmpty(code)?"00":code;
            Subscription subscription = NoticePresenterSingleApi.getInstance().queryCompanyLevelList(group).subscribe(new ExceptionObserver<ContactsOrg>() {
                @Override
                protected void onError(ApiException e) {
                    mContsact.showErrorMessage (e.getDisplayMessage ());
                }

                @Override
                public void onNext(ContactsOrg noticeModel) {
                    mContsact.showNoticeModel(noticeModel);
                }

                @Override
                public void onCompleted() {

                }
            });

            subscriptions.add(subscription);
        }

    }

    @Override
    public void queryCompanyDutyList(String key) {
        // In NoticeFragment, showCompanyDutyList only hides the loading indicator.
        Subscription subscription = NoticePresenterSingleApi.getInstance().queryCompanyDutyList(key).subscribe(new ExceptionObserver<List<CompanyDutyBean>>() {
            @Override
            protected void onError(ApiException e) {
                mContsact.showErrorMessage (e.getDisplayMessage ());
            }

            @Override
            public void onNext(List<CompanyDutyBean> list) {
                mContsact.showCompanyDutyList(list);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void createGroupByDuty(String orgId, String dutyNames, String type, String dutyIds) {
        // The success and failure paths match createGroupByOrg: showCreatResult or
        // showErrorMessage.
        Subscription subscription = NoticePresenterSingleApi.getInstance().createGroupByDuty(orgId, dutyNames, type, dutyIds).subscribe(new ExceptionObserver<CreateGroupResult>() {
            @Override
            protected void onError(ApiException e) {
                mContsact.showErrorMessage (e.getDisplayMessage ());
            }

            @Override
            public void onNext(CreateGroupResult createGroupResult) {
                mContsact.showCreatResult(createGroupResult);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void createGroupByOrg(String org_Ids, String org_Names, String orgType) {
        // The ids and names arrive as comma-joined strings built in NoticeFragment.onClick.
        Subscription subscription = NoticePresenterSingleApi.getInstance().createGroupByOrg(org_Ids, org_Names, orgType).subscribe(new ExceptionObserver<CreateGroupResult>() {
            @Override
            protected void onError(ApiException e) {
                mContsact.showErrorMessage (e.getDisplayMessage ());
            }

            @Override
            public void onNext(CreateGroupResult createGroupResult) {
                mContsact.showCreatResult(createGroupResult);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void queryOrgListById(QueryStaffListByIdPostBean queryStaffListBean) {
        // Delivers to showNoticeModel, so the result replaces the list the same way
        // queryNoticeModel does.
        Subscription subscription = NoticePresenterSingleApi.getInstance().queryOrgListById(queryStaffListBean).subscribe(new ExceptionObserver<ContactsOrg>() {
            @Override
            protected void onError(ApiException e) {
                mContsact.showErrorMessage (e.getDisplayMessage ());
            }

            @Override
            public void onNext(ContactsOrg ContactsOrg) {
                mContsact.showNoticeModel(ContactsOrg);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void queryFansAtentionType(int uId, int position, List<AllFriendInfoListModel.ListBean> list) {
        // The request uses only uId; position and list are carried through unchanged to the
        // callback.
        Subscription subscription = NoticePresenterSingleApi.getInstance().queryRelationFollow(uId).subscribe(new ExceptionObserver<RelationFollwModel>() {
            @Override
            protected void onError(ApiException e) {
                mContsact.showErrorMessage (e.getDisplayMessage ());
            }

            @Override
            public void onNext(RelationFollwModel relationFollwModel) {
                mContsact.showFansAttentionType(position, list, relationFollwModel);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void queryLocalDataModel(List<AllFriendInfoListModel.ListBean> lists) {


    }

    @Override
    public void updateAttentionStatus(List<AllFriendInfoListModel> list, Object o) {
        // Expects the map shape posted by NoticeFragment.showFansAttentionType, with uid and
        // is_follow stored as strings. Each entry whose user uid matches gets is_follow parsed
        // back to an int. For example, uid "42" with is_follow "1" sets 1 on every entry for user
        // 42.
        Map<String, String> map = (Map<String, String>) o;
        for (int i = 0; i < list.size(); i++) {
            if (map.get("uid").equals(String.valueOf(list.get(i).getUserinfo().getUid()))) {
                list.get(i).setIs_follow(Integer.parseInt(map.get("is_follow")));
            }
        }
    }

    @Override
    public void addLoaclDataDB(List<AllFriendInfoListModel.ListBean> list) {//添加本地数据库数据
        // Rows are converted to UserAttention records first and then saved or updated in a single
        // call.
        List<UserAttention> dbListModels = AttentionService.getInstance().saveNetworkFansDataModel(list);
        AttentionService.getInstance().saveOrUpdate(dbListModels);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the same observable that register returned in start.
        RxBus.get().unregister("attention", registrAttention);
    }
}
