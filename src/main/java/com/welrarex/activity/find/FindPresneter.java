/*
 * Handles requests for the insight screens. Each public request method subscribes to one rx
 * Observable, from ImpPresenterSingleApi or, for the category list, from EMChatSingleApi, and
 * routes the outcome to the view. Emitted results go to a view callback such as showFindList or
 * showFindEvaSubResult, and any ApiException goes to showErrorMessage with its display message.
 * The three submission methods can upload files first and write the resulting URLs into the bean's
 * picUrl before sending it. Most subscriptions are added to the inherited subscriptions
 * collection.
 */
package com.welrarex.activity.find;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.AttCodeBean;
import com.welrarex.model.AttLeaveBean;
import com.welrarex.model.AttLeaveStatusBean;
import com.welrarex.model.FindDetailPostBean;
import com.welrarex.model.FindDetailResultBean;
import com.welrarex.model.FindEvaPostBean;
import com.welrarex.model.FindListPostBean;
import com.welrarex.model.FindListResultBean;
import com.welrarex.model.FindSubPostBean;
import com.welrarex.single.EMChatSingleApi;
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

class FindPresneter extends AbstractBasePresenter implements FindConstract.Presenter {

    /**
     * Receives every callback; assigned once in the constructor.
     */
    private FindConstract.View view;
    private ImpPresenterSingleApi improveMainPresenterSingleApi;
    private Observable<Event> register ;

    /**
     * Hands itself to the view through setPresenter and takes the shared ImpPresenterSingleApi
     * instance used by most requests.
     */
    public FindPresneter(FindConstract.View view) {
        this.view = view;
        this.view.setPresenter(this);
        improveMainPresenterSingleApi = ImpPresenterSingleApi.getInstance();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister("refresh",register);
    }

    @Override
    public void start() {
    }

    /**
     * Requests the list for FindListActivity. Each emitted result goes to showFindList, an error
     * goes to showErrorMessage, and completion does nothing.
     */
    @Override
    public void getFindList(FindListPostBean findListPostBean) {
        improveMainPresenterSingleApi
                .getFindList(findListPostBean)
                .subscribe(new ExceptionObserver<FindListResultBean>() {
                    @Override
                    protected void onError(ApiException e) {

                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onNext(FindListResultBean findListResultBean) {
                        view.showFindList(findListResultBean);
                    }

                });
    }

    /**
     * Submits a new item. With a null file array the bean is sent as is. Otherwise the files are
     * uploaded first and the submission is chained with flatMap, so it starts only after the
     * upload emits its result. A call with no file arguments passes an empty array, not null, so
     * it takes the upload path.
     */
    @Override
    public void findSub(FindSubPostBean bean, File... file) {
        if(file==null){
            Subscription subscription = improveMainPresenterSingleApi
                    .findSub(bean)
                    .subscribe(new ExceptionObserver<Object>() {
                        @Override
                        public void onCompleted() {
                        }
                        @Override
                        protected void onError(ApiException e) {

                            view.showErrorMessage(e.getDisplayMessage());
                        }

                        @Override
                        public void onNext(Object o) {
                            view.findSubResult();
                        }
                    });
            subscriptions.add(subscription);
            return;
        }
        // uploadFile receives "3" and the files, and its result string is split on commas. Piece i
        // is appended to the prefix from HttpUrl.fileUrl to form the URL for file i. For example,
        // with prefix P and result "a,b" for two files, picUrl becomes "Pa,Pb".
        Subscription subscription = FileHelper.uploadFile("3",file).flatMap(ret -> {
            LogUtil.log(ret);
            try {
                List<AttLeaveBean.AttachBean> beanList =new ArrayList<>();
                // The split is redone for each file. If it yields fewer pieces than there are
                // files, the index throws, the catch below prints the exception, setPicUrl is
                // skipped, and the submission still goes ahead.
                for (int i=0;i<file.length;i++){
                    AttLeaveBean.AttachBean attachBean=new AttLeaveBean.AttachBean();
                    attachBean.setName("");
                    attachBean.setUrl(HttpUrl.fileUrl("https://files.example/")+ret.split(",")[i]);
                    beanList.add(attachBean);
                }
                String picUrl="";
                // Joins the URLs with a comma after every item except the last, whose separator is
                // empty.
                for (int i=0;i<beanList.size();i++){
                    String douhao=i==beanList.size()-1?"":",";
                    picUrl+=beanList.get(i).getUrl()+douhao;
                }

                bean.setPicUrl(picUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs whether or not picUrl was set above. The result goes to findSubResult, or to
            // showErrorMessage on an error.
            return improveMainPresenterSingleApi
                    .findSub(bean);
        }).subscribe(new ExceptionObserver<Object>() {
            @Override
            public void onCompleted() {
            }
            @Override
            protected void onError(ApiException e) {

                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(Object o) {
                view.findSubResult();
            }
        });
        subscriptions.add(subscription);

    }

    /**
     * Sends an evaluation with no upload step; each emitted result triggers showFindEvaSubResult.
     */
    @Override
    public void findEvaSub(FindEvaPostBean bean) {
        Subscription subscription = improveMainPresenterSingleApi
                .findEvaSub(bean)
                .subscribe(new ExceptionObserver<Object>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    protected void onError(ApiException e) {

                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        view.showFindEvaSubResult();
                    }
                });
        subscriptions.add(subscription);

    }

    /**
     * Follows the same null-or-upload flow as findSub but sends through findFeedBack. Success
     * calls showFindEvaSubResult, the same callback findEvaSub and findDeliver use.
     */
    @Override
    public void findFeedBack(FindEvaPostBean bean, File... file) {
        if(file==null){
            Subscription subscription = improveMainPresenterSingleApi
                    .findFeedBack(bean)
                    .subscribe(new ExceptionObserver<Object>() {
                        @Override
                        public void onCompleted() {
                        }
                        @Override
                        protected void onError(ApiException e) {

                            view.showErrorMessage(e.getDisplayMessage());
                        }

                        @Override
                        public void onNext(Object o) {
                            view.showFindEvaSubResult();
                        }
                    });
            subscriptions.add(subscription);
            return;
        }
        Subscription subscription = FileHelper.uploadFile("3",file).flatMap(ret -> {
            LogUtil.log(ret);
            try {
                List<AttLeaveBean.AttachBean> beanList =new ArrayList<>();
                for (int i=0;i<file.length;i++){
                    AttLeaveBean.AttachBean attachBean=new AttLeaveBean.AttachBean();
                    attachBean.setName("");
                    attachBean.setUrl(HttpUrl.fileUrl("https://files.example/")+ret.split(",")[i]);
                    beanList.add(attachBean);
                }
                String picUrl="";
                for (int i=0;i<beanList.size();i++){
                    String douhao=i==beanList.size()-1?"":",";
                    picUrl+=beanList.get(i).getUrl()+douhao;
                }

                bean.setPicUrl(picUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return improveMainPresenterSingleApi
                    .findFeedBack(bean);
        }).subscribe(new ExceptionObserver<Object>() {
            @Override
            public void onCompleted() {
            }
            @Override
            protected void onError(ApiException e) {

                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(Object o) {
                view.showFindEvaSubResult();
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Uses the same flow again through findDeliver, with picUrl built exactly as in findSub, and
     * reports success through showFindEvaSubResult.
     */
    @Override
    public void findDeliver(FindEvaPostBean bean, File... file) {
        if(file==null){
            Subscription subscription = improveMainPresenterSingleApi
                    .findDeliver(bean)
                    .subscribe(new ExceptionObserver<Object>() {
                        @Override
                        public void onCompleted() {
                        }
                        @Override
                        protected void onError(ApiException e) {

                            view.showErrorMessage(e.getDisplayMessage());
                        }

                        @Override
                        public void onNext(Object o) {
                            view.showFindEvaSubResult();
                        }
                    });
            subscriptions.add(subscription);
            return;
        }
        Subscription subscription = FileHelper.uploadFile("3",file).flatMap(ret -> {
            LogUtil.log(ret);
            try {
                List<AttLeaveBean.AttachBean> beanList =new ArrayList<>();
                for (int i=0;i<file.length;i++){
                    AttLeaveBean.AttachBean attachBean=new AttLeaveBean.AttachBean();
                    attachBean.setName("");
                    attachBean.setUrl(HttpUrl.fileUrl("https://files.example/")+ret.split(",")[i]);
                    beanList.add(attachBean);
                }
                String picUrl="";
                for (int i=0;i<beanList.size();i++){
                    String douhao=i==beanList.size()-1?"":",";
                    picUrl+=beanList.get(i).getUrl()+douhao;
                }

                bean.setPicUrl(picUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return improveMainPresenterSingleApi
                    .findDeliver(bean);
        }).subscribe(new ExceptionObserver<Object>() {
            @Override
            public void onCompleted() {
            }
            @Override
            protected void onError(ApiException e) {

                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(Object o) {
                view.showFindEvaSubResult();
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Fetches the status list from EMChatSingleApi instead of the improvement API and passes the
     * emitted list to showStatus.
     */
    @Override
    public void getFindCategory(AttCodeBean bean) {
        Subscription subscription = EMChatSingleApi.getInstance()
                .getFindStatus(bean)
                .subscribe(new ExceptionObserver<List<AttLeaveStatusBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(List<AttLeaveStatusBean> list) {
                        view.showStatus(list);
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Fetches one item's detail from getFindDetail and passes each emitted result to
     * showFindResult.
     */
    @Override
    public void getFindResult(FindDetailPostBean bean) {

        improveMainPresenterSingleApi
                .getFindDetail(bean)
                .subscribe(new ExceptionObserver<FindDetailResultBean>() {
                    @Override
                    protected void onError(ApiException e) {

                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(FindDetailResultBean findDetailResultBean) {
                        view.showFindResult(findDetailResultBean);
                    }
                });
    }

}
