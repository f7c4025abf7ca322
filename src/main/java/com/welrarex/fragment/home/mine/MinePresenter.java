/*
 * Serves the "mine" screen's data: each method subscribes to one network request through an
 * ExceptionObserver and passes the result to the MineContract.View. getAppInfo goes through this
 * presenter's own UserInfoApi. Every other request goes through the NoticePresenterSingleApi
 * singleton. Every Subscription is added to the inherited subscriptions collection. Most failures
 * reach the view as ApiException.getDisplayMessage() text, but getAppInfo and read drop both
 * errors and results. The constructor registers the presenter with its view, and start() only
 * refreshes the cached user info.
 */
package com.welrarex.fragment.home.mine;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.AttDetailPostBean;
import com.welrarex.model.BannerPostBean;
import com.welrarex.model.BannerResultBean;
import com.welrarex.model.DocCommentListResultBean;
import com.welrarex.model.DocDetailResultBean;
import com.welrarex.model.DocTypesPostBean;
import com.welrarex.model.DocTypesResultBean;
import com.welrarex.model.NewMineModel;
import com.welrarex.model.ProfitPostBean;
import com.welrarex.model.ProfitResultBean;
import com.welrarex.single.NoticePresenterSingleApi;
import com.welrarex.single.UserInfoApi;
import com.welrarex.utils.SaveInforUtils;

import java.util.List;

import rx.Subscription;

public class MinePresenter extends AbstractBasePresenter implements MineContract.Presenter {
    /**
     * Used only by getAppInfo; all other requests go through the shared NoticePresenterSingleApi
     * instance.
     */
    private final UserInfoApi api;
    /**
     * Receiver of every result and error message; the callbacks call it with no null check.
     */
    private MineContract.View view;

    public MinePresenter(MineContract.View view) {
        this.view = view;
        api = new UserInfoApi();
        // Called last, after api is assigned, so the view gets a fully built presenter.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // Banners, profit, documents and notices are loaded only when the view asks for them.
        getAppInfo();
    }

    /**
     * Caches the raw AppUser/getInfo answer under "user_get_info", which the payment security check
     * (SecurityFlowUtils) and the gesture screens read.
     */
    public void getAppInfo() {
        // onError is empty, so a failed refresh leaves the previously saved value in place.
        Subscription subscription = api.getAppInfo().subscribe(new ExceptionObserver<String>() {
            @Override
            protected void onError(ApiException e) {
            }

            @Override
            public void onNext(String info) {
                // Saved with the application instance rather than the view, so the result is
                // stored even if the screen is gone.
                SaveInforUtils.saveUserInfor(LSApplication.getInstance(), SaveInforUtils.USER_GET_INFO, info, true);
            }

            @Override
            public void onCompleted() {

            }
        });
        // Stored like every other request here in the inherited subscriptions collection.
        subscriptions.add(subscription);
    }

    @Override
    public void getBannerList(BannerPostBean bean) {
        Subscription subscription = NoticePresenterSingleApi.getInstance().getBannerList(bean).subscribe(new ExceptionObserver<BannerResultBean>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(BannerResultBean bannerResult) {
                view.showBannerResult(bannerResult);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void queryUserInfo(AttDetailPostBean postBean) {
        // The data comes from getNotifyListOld as a list of NewMineModel items, which the view
        // shows with showMineData.
        Subscription subscription = NoticePresenterSingleApi.getInstance().getNotifyListOld(postBean).subscribe(new ExceptionObserver<List<NewMineModel>>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(List<NewMineModel> userInfo) {
                view.showMineData(userInfo);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void read(AttDetailPostBean postBean) {
        // No result or error from this request reaches the view.
        Subscription subscription = NoticePresenterSingleApi.getInstance().read(postBean).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException e) {
            }

            @Override
            public void onNext(Object userInfo) {
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void getMyProfit(ProfitPostBean postBean) {
        // On success the ProfitResultBean goes straight to showProfit.
        Subscription subscription = NoticePresenterSingleApi.getInstance().getProfit(postBean).subscribe(new ExceptionObserver<ProfitResultBean>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(ProfitResultBean profitResultBean) {
                view.showProfit(profitResultBean);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void getDocTypes(DocTypesPostBean bean) {
        // getDocTypes and getDocList both deliver to showDocTypes, so the view cannot tell which
        // of the two requests answered.
        Subscription subscription = NoticePresenterSingleApi.getInstance().getDocTypesList(bean).subscribe(new ExceptionObserver<List<DocTypesResultBean>>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(List<DocTypesResultBean> docTypesResultBeans) {
                view.showDocTypes(docTypesResultBeans);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void getDocList(DocTypesPostBean bean) {
        Subscription subscription = NoticePresenterSingleApi.getInstance().getDocList(bean).subscribe(new ExceptionObserver<List<DocTypesResultBean>>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(List<DocTypesResultBean> docTypesResultBeans) {
                view.showDocTypes(docTypesResultBeans);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void getDocDetail(DocTypesPostBean bean) {
        // The whole DocDetailResultBean is handed to showDocDetail unchanged.
        Subscription subscription = NoticePresenterSingleApi.getInstance().getDocDetail(bean).subscribe(new ExceptionObserver<DocDetailResultBean>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(DocDetailResultBean docResultBeans) {
                view.showDocDetail(docResultBeans);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void getDocCommentsList(DocTypesPostBean bean) {
        // The whole DocCommentListResultBean is handed to showDocCommentList unchanged.
        Subscription subscription = NoticePresenterSingleApi.getInstance().getDocCommentList(bean).subscribe(new ExceptionObserver<DocCommentListResultBean>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(DocCommentListResultBean docCommentListResultBean) {
                view.showDocCommentList(docCommentListResultBean);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void addComment(DocTypesPostBean bean) {
        // The response body is ignored; a successful comment is reported through showPriseResult
        // with false.
        Subscription subscription = NoticePresenterSingleApi.getInstance().addComment(bean).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(Object o) {
                view.showPriseResult(false);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void prise(DocTypesPostBean bean, boolean isPraise) {
        // isPraise is captured by the anonymous observer and echoed back on success, so the view
        // learns which action succeeded from the argument, not from the response.
        Subscription subscription = NoticePresenterSingleApi.getInstance().praise(bean).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(Object o) {
                view.showPriseResult(isPraise);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }
}
