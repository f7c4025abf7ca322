/*
 * Presenter for the improvement-submission screen: it uploads the page picture and attachment
 * files, writes the returned names into the submission bean as URLs, sends the bean, and loads
 * banners, the page score and the page history. Each request is an RxJava Observable whose
 * Subscription is added to the inherited subscriptions collection. A failure goes to
 * view.showErrorMessage and a result goes to the matching show method on the view. The constructor
 * registers this presenter with the view, so the view can call it at once.
 */
package com.welrarex.activity.impsubmit;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.BannerPostBean;
import com.welrarex.model.BannerResultBean;
import com.welrarex.model.ImpPageHistoryListBean;
import com.welrarex.model.ImpPageInfoBean;
import com.welrarex.model.ImpPageInfoResultBean;
import com.welrarex.model.ImpSubBean;
import com.welrarex.model.improvement.FilePostBean;
import com.welrarex.single.NoticePresenterSingleApi;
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

/**
 * 改进提交页面的 Presenter
 */
class ImpPresneter extends AbstractBasePresenter implements ImpConstract.Presenter {

    /**
     * Passed to RxBus.unregister under the "refresh" key in onDestroy.
     */
    private Observable<Event> register;
    private ImpConstract.View view;


    /**
     * Obtained once in the constructor and used by every submitImp path to send the bean.
     */
    private ImpPresenterSingleApi improveMainPresenterSingleApi;


    public ImpPresneter(ImpConstract.View view) {
        this.view = view;
        // Hands this presenter to the view before anything else, so the view can start calling
        // request methods right after construction.
        this.view.setPresenter(this);
        improveMainPresenterSingleApi = ImpPresenterSingleApi.getInstance();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base cleanup, so the bus listener is removed last.
        RxBus.get().unregister("refresh", register);
    }

    /**
     * Chooses one of four paths: the page file alone, the page file plus attachments, attachments
     * alone, or neither. The third path also takes a file that is missing on disk, so its
     * attachments are still sent.
     */
    @Override
    public void submitImp(ImpSubBean bean, File file, List<FilePostBean> imgs) {
        //上传单张图片
        if (file != null && file.exists() && (imgs == null || imgs.size() == 0)) {
            // The submit is chained with flatMap, so it starts only after the upload has produced
            // a name. An error from either step reaches the same onError.
            Subscription subscription = FileHelper.uploadFile("3", file)
                    .flatMap(s -> {
                        LogUtil.log(s);
                        try {
                            // The uploaded name is appended to a fixed static prefix, so a name
                            // "a.png" becomes prefix + "a.png" in pagePic.
                            bean.setPagePic("https://static.example/" + s);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Returning the submit Observable means the observer below sees the submit
                        // response, not the upload name.
                        return improveMainPresenterSingleApi.submitImp(bean);
                    })
                    .subscribe(new ExceptionObserver<Object>() {
                        @Override
                        protected void onError(ApiException e) {
                            view.showErrorMessage(e.getDisplayMessage());
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onNext(Object o) {
                            // Called for each response the submit emits; onCompleted does nothing,
                            // so only onNext updates the view.
                            view.showSubmitResult();
                        }
                    });
            // Kept in the inherited subscriptions collection, like every request in this class.
            subscriptions.add(subscription);
            //上传多图和单张图片
        } else if (file != null && file.exists() && imgs != null && imgs.size() > 0) {
            // The page picture is uploaded first and the attachment upload is nested inside its
            // flatMap. pagePic is therefore set before the attachments are built and the bean is
            // submitted.
            Subscription subscription = FileHelper.uploadFile("3", file)
                    .flatMap(s -> {
                        LogUtil.log(s);
                        try {
                            bean.setPagePic("https://static.example/" + s);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The array keeps the order of imgs, so position i in the upload response
                        // pairs with files[i] and imgs.get(i).
                        File[] files = new File[imgs.size()];
                        for (int i = 0; i < imgs.size(); i++) {
                            files[i] = imgs.get(i).getFile();
                        }
                        // All attachment files go up in one call, and the answer s1 is a
                        // comma-separated list of stored names.
                        return FileHelper.uploadFile("3", files)
                                .flatMap(s1 -> {
                                    LogUtil.log(s1);
                                    List<ImpSubBean.AttachBean> beanAttach = new ArrayList<>();
                                    for (int i = 0; i < files.length; i++) {
                                        // Expects at least files.length names in file order; fewer
                                        // names throw ArrayIndexOutOfBoundsException inside the
                                        // flatMap. For example, with two files and s1
                                        // "a.png,b.png", the attachments get prefix + "a.png" and
                                        // prefix + "b.png".
                                        String[] name = s1.split(",");
                                        String realName = "https://static.example/" + name[i];
                                        ImpSubBean.AttachBean attachBean = new ImpSubBean.AttachBean();
                                        attachBean.setUrl(realName);
                                        for (int j = 0; j < imgs.size(); j++) {
                                            if (files[i].toString().equals(imgs.get(j).getFile().toString())) {
                                                attachBean.setType(imgs.get(i).getType());
                                            }
                                        }
                                        // One AttachBean is added per file, in the same order as
                                        // imgs.
                                        beanAttach.add(attachBean);
                                    }
                                    // Replaces the bean's attachment list with the one just built,
                                    // before the bean is submitted.
                                    bean.setAttach(beanAttach);
                                    // Returned from the inner flatMap, so the outer chain and its
                                    // observer receive the submit response.
                                    return improveMainPresenterSingleApi.submitImp(bean);
                                });
                    })
                    .subscribe(new ExceptionObserver<Object>() {
                        @Override
                        protected void onError(ApiException e) {
                            view.showErrorMessage(e.getDisplayMessage());
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onNext(Object o) {
                            view.showSubmitResult();
                        }
                    });
            // Stored with the other requests in the inherited subscriptions collection.
            subscriptions.add(subscription);
        } else if ((file == null || !file.exists()) && imgs != null && imgs.size() > 0) {
            //上传多张图片
            File[] files = new File[imgs.size()];
            // This path is used when there is no page file or it is missing on disk, but
            // attachments exist. The files array is built before subscribing because the flatMap
            // below reads it.
            for (int i = 0; i < imgs.size(); i++) {
                files[i] = imgs.get(i).getFile();
            }
            // Attachments only: pagePic is not touched, so it keeps whatever the caller put in the
            // bean.
            Subscription subscription = FileHelper.uploadFile("3", files)
                    .flatMap(s -> {
                        LogUtil.log(s);
                        List<ImpSubBean.AttachBean> beanAttach = new ArrayList<>();
                        for (int i = 0; i < files.length; i++) {
                            // Same parsing as the two-upload path: name[i] pairs with files[i],
                            // and the response must hold at least files.length comma-separated
                            // names.
                            String[] name = s.split(",");
                            String realName = "https://static.example/" + name[i];
                            ImpSubBean.AttachBean attachBean = new ImpSubBean.AttachBean();
                            attachBean.setUrl(realName);
                            for (int j = 0; j < imgs.size(); j++) {
                                if (files[i].toString().equals(imgs.get(j).getFile().toString())) {
                                    attachBean.setType(imgs.get(i).getType());
                                }
                            }
                            beanAttach.add(attachBean);
                        }
                        // The attachment list is set only after every name has been turned into a
                        // URL.
                        bean.setAttach(beanAttach);
                        return improveMainPresenterSingleApi.submitImp(bean);
                    })
                    .subscribe(new ExceptionObserver<Object>() {
                        @Override
                        protected void onError(ApiException e) {
                            view.showErrorMessage(e.getDisplayMessage());
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onNext(Object o) {
                            view.showSubmitResult();
                        }
                    });
            subscriptions.add(subscription);
        } else {
            // Reached when there is no usable page file and imgs is null or empty. The bean is
            // sent unchanged, with no upload.
            Subscription subscription = improveMainPresenterSingleApi.submitImp(bean)
                    .subscribe(new ExceptionObserver<Object>() {
                        @Override
                        protected void onError(ApiException e) {
                            view.showErrorMessage(e.getDisplayMessage());
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onNext(Object o) {
                            view.showSubmitResult();
                        }
                    });
            subscriptions.add(subscription);
        }
    }

    @Override
    public void getBannerList(BannerPostBean postBean) {
        // The notice API singleton is fetched on each call instead of being kept in a field. Its
        // result is passed straight to showBannerResult.
        Subscription subscription = NoticePresenterSingleApi.getInstance().getBannerList(postBean)
                .subscribe(new ExceptionObserver<BannerResultBean>() {
                    @Override
                    protected void onError(ApiException e) {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BannerResultBean result) {
                        view.showBannerResult(result);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void getPageScore(ImpPageInfoBean postBean) {
        // Requests the score for the page described by postBean and hands the result to
        // showPageScore.
        Subscription subscription = NoticePresenterSingleApi.getInstance().getImpScore(postBean)
                .subscribe(new ExceptionObserver<ImpPageInfoResultBean>() {
                    @Override
                    protected void onError(ApiException e) {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ImpPageInfoResultBean result) {
                        view.showPageScore(result);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void getPageHistory(ImpPageInfoBean impPageInfoBean) {
        // Requests the history list for the page and hands it to showPageHistory.
        Subscription subscription = NoticePresenterSingleApi.getInstance().getImpHistoryList(impPageInfoBean)
                .subscribe(new ExceptionObserver<ImpPageHistoryListBean>() {
                    @Override
                    protected void onError(ApiException e) {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ImpPageHistoryListBean result) {
                        view.showPageHistory(result);
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Does nothing; the view has to call the request methods itself.
     */
    @Override
    public void start() {
    }
}
