/*
 * Connects the home screen's view to network calls. Each presenter method builds a request,
 * subscribes to it and passes any reply on to the view. User and staff records are also written
 * into the local chat-user store through DemoHelper. Construction registers the presenter with its
 * view. getTokenLog calls the open service directly, while the other methods go through the shared
 * HomeMainPresenterSingleApi instance or a new UserInfoApi. Only token logging and account info
 * pass errors to the view; getActive, reg_token and getDialogInfo drop them.
 */
package com.welrarex.activity;

import android.text.TextUtils;

import com.welrarex.global.LSApplication;
import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.AccountInfoBean;
import com.welrarex.model.AttDetailPostBean;
import com.welrarex.model.DialogInfo;
import com.welrarex.model.RegTokenBean;
import com.welrarex.model.StaffTokenBean;
import com.welrarex.model.TokenVerify;
import com.welrarex.model.home.MineModel;
import com.welrarex.single.HomeMainPresenterSingleApi;
import com.welrarex.single.UserInfoApi;
import com.welrarex.utils.ArrayUtils;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.PreferencesUtils;
import com.welrarex.utils.UserManager;
import com.hyphenate.easeui.helper.DemoHelper;

public class HomeMainPresenter implements HomeMainConstract.Presenter {
    private HomeMainConstract.View view;
    private HomeMainPresenterSingleApi homeMainPresenterSingleApi;

    /**
     * Hands itself to the view before the constructor returns, so the view already holds the
     * presenter when it issues its first request.
     */
    public HomeMainPresenter(HomeMainConstract.View view) {
        this.view = view;
        view.setPresenter(this);
        homeMainPresenterSingleApi = HomeMainPresenterSingleApi.getInstance();
    }

    @Override
    public void start() {
        
    }

    @Override
    public void getActive(String type) {
        // The view receives a null result at once, before the user-info query runs; the query's
        // reply only goes into the local store.
        view.getActiveResult(null);
        new UserInfoApi().queryUserInfo().subscribe(new ExceptionObserver<MineModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            protected void onError(ApiException ex) {

            }

            @Override
            public void onNext(MineModel response) {
                // Stores the user under HEAD_HXUID followed by the uid, with nickname, head image,
                // organisation code, position star and colour, nation flag, career direction, and
                // the profit list joined into one string.
                DemoHelper.getInstence().addSqLite(HttpUrl.HEAD_HXUID + response.getUserinfo().getUid(),
                        response.getUserinfo().getNickname()
                        , response.getUserinfo().getHeadimg(),
                        response.getUserinfo().getOrganization_code(),
                        response.getUserinfo().getPosition_star(),
                        response.getUserinfo().getPosition_color(),
                        response.getUserinfo().getIs_nation(),
                        response.getUserinfo().getCareer_direction(),
                        ArrayUtils.listToString(response.getUserinfo().getEight_profit()));
            }
        });

    }

    @Override
    public void getTokenLog() {
        TokenVerify tokenVerify = new TokenVerify();
        // Mobile and token are added only when a mobile number is stored, and the URL comes from
        // the "TOKEN_LOG" preference.
        tokenVerify.setOs("2");
        if (!TextUtils.isEmpty(UserManager.getInstance().getMobile())) {
            tokenVerify.setMobile(UserManager.getInstance().getMobile());
            tokenVerify.setToken(UserManager.getInstance().getUser().getToken());
        }
        tokenVerify.setUrl(PreferencesUtils.getSharePreStr(LSApplication.getInstance(), "TOKEN_LOG"));

        // This is the only call here that applies TransformUtils.defaultSchedulers itself. A
        // failure is logged and shown by the view; a success is only logged.
        RetrofitManager.getInstance().getOpenService().tokenVerify(tokenVerify)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ExceptionObserver<Object>() {
                    @Override
                    protected void onError(ApiException ex) {
                        LogUtils.d("CRM日志抓取："+ex.getDisplayMessage());
                        view.showErrorMessage(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNext(Object response) {
                        LogUtils.d("日志抓取成功");
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

    }

    @Override
    public void reg_token(RegTokenBean regTokenBean) {
        // Both the reply and any error are ignored.
        homeMainPresenterSingleApi.regToekn(regTokenBean).subscribe(new ExceptionObserver<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            protected void onError(ApiException ex) {

            }

            @Override
            public void onNext(Object response) {

            }
        });
    }

    @Override
    public void getDialogInfo() {
        StaffTokenBean staffTokenBean = new StaffTokenBean();
        staffTokenBean.setToken(UserManager.getInstance().getUser().getToken());
        // A reply goes to the view's dialog callback; failures produce nothing.
        homeMainPresenterSingleApi.getDialogInfo(staffTokenBean).subscribe(new ExceptionObserver<DialogInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            protected void onError(ApiException ex) {

            }

            @Override
            public void onNext(DialogInfo response) {
                view.getDialogResult(response);
            }
        });

    }

    @Override
    public void getAccountInfo(AttDetailPostBean attDetailPostBean) {
        homeMainPresenterSingleApi.getAccountInfo(attDetailPostBean).subscribe(new ExceptionObserver<AccountInfoBean>() {
            @Override
            protected void onError(ApiException ex) {
                view.showErrorMessage(ex.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(AccountInfoBean response) {
                // The staff record is cached only when present, with fields other than uid, real
                // name and avatar passed as empty strings and zeros. The view receives the reply
                // even when it has no staff record.
                if (response.getStaff() != null) {
                    DemoHelper.getInstence().addSqLite(HttpUrl.HEAD_HXUID + response.getStaff().getUid(), response.getStaff().getRealName()
                            , response.getStaff().getAvatar(), "", 0, 0, 0, 0, "");
                }
                view.showAccountInfo(response);
            }
        });
    }


    @Override
    public void onDestroy() {

    }
}
