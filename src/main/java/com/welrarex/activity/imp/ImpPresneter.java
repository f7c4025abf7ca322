/*
 * Presenter for the improvement screens: each public method starts one request through the shared
 * ImpPresenterSingleApi singleton, subscribes with an ExceptionObserver, and passes the result or
 * the error's display message to the ImpConstract.View it was built with. Every Subscription goes
 * into the inherited subscriptions collection, so owners must call onDestroy when they go away; it
 * runs the base cleanup and then unregisters the refresh bus observable. Only sendImp chains two
 * calls: when files are given it uploads them, writes their URLs into the bean, and only then
 * submits it.
 */
package com.welrarex.activity.imp;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.ApprovalBean;
import com.welrarex.model.AttLeaveBean;
import com.welrarex.model.ImpDetailPostBean;
import com.welrarex.model.ImpDetailResultBean;
import com.welrarex.model.ImpListPostBean;
import com.welrarex.model.ImpListResultBean;
import com.welrarex.model.ImpReceiveListResultBean;
import com.welrarex.model.ImpSubBean;
import com.welrarex.single.improvement.ImpPresenterSingleApi;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.file.FileHelper;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.RxBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;

class ImpPresneter extends AbstractBasePresenter implements ImpConstract.Presenter {

    private ImpConstract.View view;

    private ImpPresenterSingleApi improveMainPresenterSingleApi;

    private Observable<Event> register;


    /**
     * Registers itself with the view straight away; the views in this package leave setPresenter
     * empty and keep their own reference instead.
     */
    public ImpPresneter(ImpConstract.View view) {
        this.view = view;
        this.view.setPresenter(this);
        improveMainPresenterSingleApi = ImpPresenterSingleApi.getInstance();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister("refresh", register);
    }

    @Override
    public void start() {

    }

    @Override
    public void sendImp(final ImpSubBean bean, File... file) {
        // A null varargs array, which SendImprovement passes when no picture was picked, submits
        // the bean unchanged; an empty, non-null array still takes the upload branch.
        if (file == null) {
            Subscription subscription = improveMainPresenterSingleApi.submitImp(bean).subscribe(new ExceptionObserver<Object>() {
                @Override
                protected void onError(ApiException e) {
                    // Failures reach only showErrorMessage, and showSendResult is called here with
                    // true only, on the first emitted value.
                    view.showErrorMessage(e.getDisplayMessage());
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onNext(Object o) {
                    view.showSendResult(true);
                }
            });

            // This subscription is kept in the base presenter's subscriptions. The read requests
            // below are kept there too.
            subscriptions.add(subscription);
        } else {
            // flatMap waits for the upload result string before it calls submitImp, so the bean
            // goes out only after the files are stored and picUrl is set.
            Subscription subscription = FileHelper.uploadFile("3", file).flatMap(src -> {
                LogUtil.log(src);
                try {
                    List<AttLeaveBean.AttachBean> data = new ArrayList<>();
                    String change = "";
                    // The upload result is read as a comma-separated list with one entry per file,
                    // in file order: for two files and a result of "a,b", attachment 0 gets the
                    // fixed prefix plus a and attachment 1 the prefix plus b.
                    for (int i = 0; i < file.length; i++) {
                        AttLeaveBean.AttachBean attachBean = new AttLeaveBean.AttachBean();
                        attachBean.setName("");
                        attachBean.setUrl("https://community-static.example/" + src.split(",")[i]);
                        data.add(attachBean);
                    }
                    // Joins the URLs with commas and no trailing comma, so two attachments give
                    // url0,url1, which becomes the bean's picture URL.
                    for (int i = 0; i < data.size(); i++) {
                        String flg;
                        if (i == data.size() - 1) {
                            flg = "";
                        } else {
                            flg = ",";
                        }
                        change += data.get(i).getUrl() + flg;
                    }
                    bean.setPicUrl(change);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return improveMainPresenterSingleApi.submitImp(bean);
            }).subscribe(new ExceptionObserver<Object>() {
                @Override
                protected void onError(ApiException e) {
                    view.showErrorMessage(e.getDisplayMessage());
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onNext(Object o) {
                    view.showSendResult(true);
                }
            });
            subscriptions.add(subscription);
        }
    }

    /**
     * Only onNext and onError reach the view; onCompleted is empty, so a response that completes
     * without emitting leaves the view untouched.
     */
    @Override
    public void getImpDetail(ImpDetailPostBean bean) {
        // Like sendImp, this subscription is added to subscriptions.
        subscriptions.add(improveMainPresenterSingleApi.getImpDetail(bean).subscribe(new ExceptionObserver<ImpDetailResultBean>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ImpDetailResultBean bean) {
                view.showImpDetail(bean);
            }
        }));
    }

    @Override
    public void getImpList(ImpListPostBean bean) {
        subscriptions.add(improveMainPresenterSingleApi.getImpList(bean).subscribe(new ExceptionObserver<ImpListResultBean>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ImpListResultBean bean) {
                view.showImpList(bean);
            }
        }));
    }

    @Override
    public void getImpReceiveList(ImpListPostBean bean) {
        subscriptions.add(improveMainPresenterSingleApi.getImpReceiveList(bean).subscribe(new ExceptionObserver<ImpReceiveListResultBean>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ImpReceiveListResultBean bean) {
                view.showReceiveImpList(bean);
            }
        }));
    }

    @Override
    public void approval(ApprovalBean bean) {
        // Approval and vote report the same way: the error message followed by appResult(false),
        // or appResult(true) on success.
        subscriptions.add(improveMainPresenterSingleApi.approval(bean).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
                view.appResult(false);

            }


            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(Object o) {
                view.appResult(true);
            }
        }));
    }

    @Override
    public void vote(ApprovalBean bean) {
        subscriptions.add(improveMainPresenterSingleApi.vote(bean).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
                view.appResult(false);

            }


            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(Object o) {
                view.appResult(true);
            }
        }));

    }


}
