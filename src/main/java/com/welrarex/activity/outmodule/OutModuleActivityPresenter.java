/*
 * Presenter for the attendance, out-of-office and leave screens. Each public method builds a
 * request through HomeMainPresenterSingleApi, subscribes with an ExceptionObserver, and forwards
 * either the result or an error to one of three view contracts. Each constructor stores only the
 * view it is given and registers itself with that view. The other two view fields stay null, so
 * only methods that report to the supplied view may be called. Every subscription is added to the
 * inherited subscriptions collection. The two submit methods that take files upload them first,
 * then use flatMap to chain the form submission on the upload result.
 */
package com.welrarex.activity.outmodule;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.AttBean;
import com.welrarex.model.AttCodeBean;
import com.welrarex.model.AttDetailBean;
import com.welrarex.model.AttDetailPostBean;
import com.welrarex.model.AttLeaveBean;
import com.welrarex.model.AttLeavePostBean;
import com.welrarex.model.AttLeaveStatusBean;
import com.welrarex.model.AttListBean;
import com.welrarex.model.AttListPostBean;
import com.welrarex.model.LeaveNewDetailModel;
import com.welrarex.model.outmodule.OutDetailBean;
import com.welrarex.model.outmodule.OutListItemBean;
import com.welrarex.model.outmodule.OutPostBean;
import com.welrarex.single.HomeMainPresenterSingleApi;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.file.FileHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class OutModuleActivityPresenter extends AbstractBasePresenter implements OutModuleActivityContract.Presenter, OutModuleActivityContract.LeavePresenter, OutModuleActivityContract.LeaveDetailPresenter {

    /**
     * Set only by the View constructor. It is used by queryAttList and attSubmit.
     */
    private OutModuleActivityContract.View mContract;
    /**
     * Set only by the LeaveView constructor. It receives the out and approval lists, the leave
     * status list and the submit results.
     */
    private OutModuleActivityContract.LeaveView leaveView;
    /**
     * Set only by the LeaveDetailView constructor. It receives detail data, error messages, and
     * the result of a cancel or approval.
     */
    private OutModuleActivityContract.LeaveDetailView leaveDetailView;

    OutModuleActivityPresenter(OutModuleActivityContract.View mContract) {
        this.mContract =  mContract ;
        mContract.setPresenter(this);
    }

    OutModuleActivityPresenter(OutModuleActivityContract.LeaveView mContract) {
        this.leaveView =  mContract ;
        mContract.setPresenter(this);
    }
    public OutModuleActivityPresenter(OutModuleActivityContract.LeaveDetailView mContract) {
        this.leaveDetailView =  mContract ;
        mContract.setPresenter(this);
    }
    @Override
    public void start() {

    }

    @Override
    public void queryAttList(AttListPostBean postBean) {
        // A failed request passes null to showAttendanceList instead of an error message, so the
        // view must treat null as no data.
        Subscription subscription=HomeMainPresenterSingleApi.getInstance().getAttList(postBean).subscribe(new ExceptionObserver<AttListBean>() {
            @Override
            protected void onError(ApiException e) {
                mContract.showAttendanceList(null);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(AttListBean attListBean) {
                mContract.showAttendanceList(attListBean);
            }
        });
        // The subscription is tracked in the inherited collection, as in every request method of
        // this class.
        subscriptions.add(subscription);
    }

    @Override
    public void attSubmit(AttBean attBean) {
        Subscription subscription=HomeMainPresenterSingleApi.getInstance().attSubmit(attBean).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException e) {
                // On failure the view gets both the display message and a false result. On success
                // it gets only attSubmitResult(true).
                mContract.showErrorMessage(e.getDisplayMessage());
                mContract.attSubmitResult(false);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(Object attListBean) {
                mContract.attSubmitResult(true);
            }
        });
        subscriptions.add(subscription);
    }


    @Override
    public void queryAttOutList(AttLeavePostBean attLeavePostBean) {
        Subscription subscription=HomeMainPresenterSingleApi.getInstance().getOutList(attLeavePostBean).subscribe(new ExceptionObserver<OutListItemBean>() {
            @Override
            protected void onError(ApiException e) {
                // As with the attendance list, a failure is reported by passing null to the list
                // callback rather than showing a message.
                leaveView.showOutList(null);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(OutListItemBean leaveListBean) {
                leaveView.showOutList(leaveListBean);
            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void queryApprovalList(AttLeavePostBean attLeavePostBean) {
        // Approval lists go to the same showOutList callback as the user's own out list, so the
        // view cannot tell the two responses apart by callback.
        Subscription subscription=HomeMainPresenterSingleApi.getInstance().getApprovalList(attLeavePostBean).subscribe(new ExceptionObserver<OutListItemBean>() {
            @Override
            protected void onError(ApiException e) {
                leaveView.showOutList(null);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(OutListItemBean leaveListBean) {
                leaveView.showOutList(leaveListBean);
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Has no body, so calling it sends no request and triggers no view callback.
     */
    @Override
    public void queryAttLeaveList(AttLeavePostBean attLeavePostBean) {

    }

    @Override
    public void attLeaveSubmit(AttLeaveBean attBean, File... file) {
        // Only an explicit null skips the upload. Calling with no file arguments gives an empty
        // array, which takes the upload branch.
        if (file==null){
            //如果没有图片的话，直接传送数据。
            Subscription subscription=HomeMainPresenterSingleApi.getInstance().attLeaveSubmit(attBean).subscribe(new ExceptionObserver<Object>() {
                @Override
                protected void onError(ApiException e) {
                    leaveView.showErrorMessage(e.getDisplayMessage());
                    leaveView.attLeaveSubmitResult(false,e.getDisplayMessage());
                }
                @Override
                public void onCompleted() {

                }

                @Override
                public void onNext(Object attListBean) {
                    leaveView.attLeaveSubmitResult(true,"");
                }
            });
            subscriptions.add(subscription);
        }else{
            // The submission starts only after uploadFile emits its comma-separated result string
            // s. An upload error skips the submission and goes to onError below.
            Subscription subscription= FileHelper.uploadFile("3", file).flatMap(s -> {
                LogUtil.log(s);
                try {
                    List<AttLeaveBean.AttachBean> filepath=new ArrayList<>();
                    // The i-th comma-separated piece of s is paired with the i-th file. If s has
                    // fewer pieces, the index exception is caught and printed, and the submission
                    // below still runs.
                    for (int i=0;i<file.length;i++){
                        AttLeaveBean.AttachBean attachBean=new AttLeaveBean.AttachBean();
                        attachBean.setName("");
                        attachBean.setUrl("https://static.example/"+s.split(",")[i]);
                        filepath.add(attachBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return HomeMainPresenterSingleApi.getInstance().attLeaveSubmit(attBean);
            }).subscribe(new ExceptionObserver<Object>() {
                @Override
                protected void onError(ApiException e) {
                    // Unlike the branch without files, a failure here reports only through
                    // attLeaveSubmitResult and does not call showErrorMessage.
                    leaveView.attLeaveSubmitResult(false,e.getDisplayMessage());
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onNext(Object attListBean) {
                    leaveView.attLeaveSubmitResult(true,"");
                }
            });
            subscriptions.add(subscription);
        }
    }

    @Override
    public void getLeaveStatus(AttCodeBean attCodeBean) {
        // On failure only a message is shown, and showLeaveStatus is not called.
        Subscription subscription=HomeMainPresenterSingleApi.getInstance().getLeaveStatus(attCodeBean).subscribe(new ExceptionObserver< List<AttLeaveStatusBean>>() {
            @Override
            protected void onError(ApiException e) {
                leaveView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(List<AttLeaveStatusBean> attListBean) {
                leaveView.showLeaveStatus(attListBean);
            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void attOutSubmit(OutPostBean attBean, File... file) {
        if (file==null){
            //如果没有图片的话，直接传送数据。
            Subscription subscription=HomeMainPresenterSingleApi.getInstance().attOutSubmit(attBean).subscribe(new ExceptionObserver<Object>() {
                @Override
                protected void onError(ApiException e) {
                    leaveView.showErrorMessage(e.getDisplayMessage());
                    leaveView.attOutSubmitResult(false,e.getDisplayMessage());
                }
                @Override
                public void onCompleted() {

                }

                @Override
                public void onNext(Object attListBean) {
                    leaveView.attOutSubmitResult(true,"");
                }
            });
            subscriptions.add(subscription);
        }else{
            // Uploads the files first, then rewrites the pics field from the returned names before
            // submitting.
            Subscription subscription= FileHelper.uploadFile("3", file).flatMap(s -> {
                LogUtil.log(s);
                String filepath="";
                try {
                    // Builds a comma-joined list of full URLs by adding the HttpUrl.fileUrl(...)
                    // prefix to each returned name. For example, two files with s = "a.jpg,b.jpg"
                    // give prefix+"a.jpg"+","+prefix+"b.jpg". The i != file.length-1 check keeps a
                    // trailing comma off the end.
                    for (int i=0;i<file.length;i++){
                        filepath=filepath+HttpUrl.fileUrl("https://static.example/")+s.split(",")[i];
                        if (i!=file.length-1) {
                            filepath=filepath+",";
                        }
                    }
                    // Reached only if every index was valid. After an exception, pics keeps
                    // whatever the caller set, and the submission still goes ahead.
                    attBean.setPics(filepath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return HomeMainPresenterSingleApi.getInstance().attOutSubmit(attBean);
            }).subscribe(new ExceptionObserver<Object>() {
                @Override
                protected void onError(ApiException e) {
                    // As in the leave upload branch, failure reports only through the result
                    // callback.
                    leaveView.attOutSubmitResult(false,e.getDisplayMessage());
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onNext(Object attListBean) {
                    leaveView.attOutSubmitResult(true,"");
                }
            });
            subscriptions.add(subscription);
        }
    }

    @Override
    public void getDetail(AttDetailPostBean bean) {
        Subscription subscription=HomeMainPresenterSingleApi.getInstance().getLeaveStatus(bean).subscribe(new ExceptionObserver<AttDetailBean>() {
            @Override
            protected void onError(ApiException e) {
                leaveDetailView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(AttDetailBean attDetailBean) {
                leaveDetailView.showDetail(attDetailBean);
            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void getOutDetail(AttDetailPostBean bean) {
        // The detail activity calls this on every resume, and again after a cancel or approval
        // succeeds.
        Subscription subscription=HomeMainPresenterSingleApi.getInstance().getOutDetail(bean).subscribe(new ExceptionObserver<OutDetailBean>() {
            @Override
            protected void onError(ApiException e) {
                leaveDetailView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(OutDetailBean modelBeans) {
                leaveDetailView.showOutDetail(modelBeans);
            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void getLeaveDetail(AttDetailPostBean bean) {
        Subscription subscription=HomeMainPresenterSingleApi.getInstance().getLeaveDetail(bean).subscribe(new ExceptionObserver<LeaveNewDetailModel>() {
            @Override
            protected void onError(ApiException e) {
                leaveDetailView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(LeaveNewDetailModel modelBeans) {
                leaveDetailView.showLeaveDetail(modelBeans);
            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void outCancel(AttDetailPostBean bean) {
        // Success carries no payload, so the view is only told to refresh through outCancelResult.
        Subscription subscription=HomeMainPresenterSingleApi.getInstance().outCancel(bean).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException e) {
                leaveDetailView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(Object modelBeans) {
                leaveDetailView.outCancelResult();
            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void submitApprovalResult(AttDetailPostBean bean) {
        Subscription subscription=HomeMainPresenterSingleApi.getInstance().submitApprovalResult(bean).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException e) {
                leaveDetailView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(Object modelBeans) {
                // A successful approval reuses outCancelResult, the same callback as a cancel, so
                // the detail view reloads the same way after either action.
                leaveDetailView.outCancelResult();
            }
        });
        subscriptions.add(subscription);
    }
}
