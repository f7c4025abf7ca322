/*
 * Fetches pages of the user list through VipPresenterSingleApi and passes each result to the view,
 * choosing replace or append by the request type. It also converts lists and stores them in the
 * local database through VipService. The constructor registers this presenter with the view, so
 * the view can use it as soon as it is built.
 */
package com.welrarex.fragment.community.communicate.vip;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.db.UserVip;
import com.welrarex.dbservice.VipService;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.single.VipPresenterSingleApi;

import java.util.List;

import rx.Subscription;

class VipFragmentPresenter extends AbstractBasePresenter implements VipFragmentContsact.Presenter {

    private VipFragmentContsact.View mContsact;

    public VipFragmentPresenter(VipFragmentContsact.View contsact) {
        mContsact = contsact;
        mContsact.setPresenter(this);
    }

    @Override
    public void start() {

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void queryVipModel(final int type, int page) {//获取高级校友数据, 网络请求
        Subscription subscription = VipPresenterSingleApi.getInstance().queryFollowlist(page).subscribe(new ExceptionObserver<AllFriendInfoListModel>() {
            @Override
            protected void onError(ApiException e) {
                // Only the display message of the ApiException reaches the view, which also resets
                // its loading state.
                mContsact.showErrorMessage(e.getDisplayMessage());
            }
            @Override
            public void onCompleted() {
            }
            @Override
            public void onNext(AllFriendInfoListModel data) {
                if (1 == type) {//下拉刷新
                    mContsact.showVipModel(data.getList());
                }else {
                    mContsact.showLoadDataModel(data.getList());//加载更多
                }
            }
        });
        // Kept in the inherited subscriptions collection instead of being discarded.
        subscriptions.add(subscription);
    }

    @Override
    public void queryLocalDataModel(List<AllFriendInfoListModel.ListBean> list) {//查询本地数据库
        // No database read happens here; the caller passes a list it has already loaded, and it is
        // shown as a first page.
        mContsact.showVipModel(list);
    }
    @Override
    public void addLoaclDataDB(List<AllFriendInfoListModel.ListBean> list) {//保存数据到本地
        // Conversion to UserVip comes first because saveOrUpdate takes the converted list.
        List<UserVip> userFriendListBeans = VipService.getInstance().saveNetworkVipDataModel(list);//将list转换为UserVip
        VipService.getInstance().saveOrUpdate(userFriendListBeans);//数据插入本地数据库
    }
}
