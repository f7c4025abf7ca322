/*
 * Presenter for the report screens that turns each view request into one network call and sends
 * the outcome back to the view. Most methods subscribe to a single Observable from the
 * HomeMainPresenterSingleApi or MeetingPresenterSingleApi singleton, pass the success value to a
 * matching View callback and pass failures to showErrorMessage, with a few error codes given their
 * own handling. editSub, saveDraft and reportSubmit first upload local image files through
 * FileHelper.uploadFile. They turn the comma-separated upload result into full URLs, write those
 * URLs into the caller's bean, and chain the save or submit call with flatMap. Every Subscription
 * is added to the inherited subscriptions collection. The upload methods change the beans passed
 * in, so callers see the URL fields updated after the call.
 */
package com.welrarex.activity.report.fragment;

import android.text.TextUtils;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.PPTViewPostBean;
import com.welrarex.model.ReportDefaultReceiver;
import com.welrarex.model.ReportDetailBean;
import com.welrarex.model.ReportDetailReviewBean;
import com.welrarex.model.ReportDraftDetailBean;
import com.welrarex.model.ReportDraftPostBean;
import com.welrarex.model.ReportDraftResultBean;
import com.welrarex.model.ReportFieldBean;
import com.welrarex.model.ReportIncomeBean;
import com.welrarex.model.ReportListPostBean;
import com.welrarex.model.ReportListResultBean;
import com.welrarex.model.ReportPreBean;
import com.welrarex.model.ReportSaveBean;
import com.welrarex.model.ReportSubToolsBean;
import com.welrarex.model.ReportSubmitBean;
import com.welrarex.model.comment.CommentAddPostBean;
import com.welrarex.model.comment.CommentListBean;
import com.welrarex.model.meeting.CommonMeetingPostBean;
import com.welrarex.single.HomeMainPresenterSingleApi;
import com.welrarex.single.meeting.MeetingPresenterSingleApi;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.file.FileHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class ReportActivityPresenter extends AbstractBasePresenter implements ReportActivityContract.Presenter {
    /**
     * The view that receives every result and error callback; it is assigned once in the
     * constructor and is never replaced.
     */
    private ReportActivityContract.View mContract;

    /**
     * The view must already be able to accept a presenter, because setPresenter is called on it
     * during construction.
     */
    public ReportActivityPresenter(ReportActivityContract.View contract) {
        this.mContract = contract;
        // Registers this presenter with the view before any request method can run.
        this.mContract.setPresenter(this);
    }

    /**
     * Fetches a list of ReportPreBean and hands it to the List overload of showReportList; getList
     * calls the same view method with a ReportListResultBean instead.
     */
    @Override
    public void extract(CommonMeetingPostBean commonMeetingPostBean) {
        Subscription subscription = HomeMainPresenterSingleApi.getInstance().getExtract(commonMeetingPostBean).subscribe(new ExceptionObserver<List<ReportPreBean>>() {
            @Override
            protected void onError(ApiException ex) {
                mContract.showErrorMessage(ex.getDisplayMessage());
            }

            @Override
            public void onNext(List<ReportPreBean> reportPreBeans) {
                mContract.showReportList(reportPreBeans);
            }

            // Nothing happens on completion because the single onNext already carries the result;
            // the other observers in this class follow the same pattern.
            @Override
            public void onCompleted() {

            }
        });
        // Adding the subscription keeps it in the inherited collection with every other request
        // this presenter starts.
        subscriptions.add(subscription);
    }


    /**
     * Uploads each local image referenced by the template entries, writes the returned URLs into
     * url1 or url2 of the same entry, and then saves with savePPT. If no entry has a local path,
     * the method saves at once.
     */
    @Override
    public void editSub(ReportSaveBean commonMeetingPostBean) {
        // Each ReportSubToolsBean records the entry index and the side (left for path1, right for
        // path2). Upload results are matched back to entries by this data, not by file name.
        List<ReportSubToolsBean> pictures = new ArrayList<>();

        // The loop order sets the order of pictures, files and the upload result. For three
        // entries where entry 0 has both paths and entry 2 has only path2, pictures becomes
        // (0,left), (0,right), (2,right).
        for (int i = 0; i < commonMeetingPostBean.getTplList().size(); i++) {
            if (!TextUtils.isEmpty(commonMeetingPostBean.getTplList().get(i).getTem_localpath1())) {
                ReportSubToolsBean reportSubToolsBean = new ReportSubToolsBean();
                reportSubToolsBean.setPosition(i);
                reportSubToolsBean.setUrl(commonMeetingPostBean.getTplList().get(i).getTem_localpath1());
                reportSubToolsBean.setLeft(true);
                pictures.add(reportSubToolsBean);
            }


            // The two checks are independent, so an entry can add zero, one or two pictures.
            if (!TextUtils.isEmpty(commonMeetingPostBean.getTplList().get(i).getTem_localpath2())) {
                ReportSubToolsBean reportSubToolsBean = new ReportSubToolsBean();
                reportSubToolsBean.setPosition(i);
                reportSubToolsBean.setUrl(commonMeetingPostBean.getTplList().get(i).getTem_localpath2());
                reportSubToolsBean.setLeft(false);
                pictures.add(reportSubToolsBean);
            }
        }

        // With no local images there is nothing to upload, and the bean is saved exactly as given.
        if (pictures.size() == 0) {
            Subscription subscription = HomeMainPresenterSingleApi.getInstance().savePPT(commonMeetingPostBean).subscribe(new ExceptionObserver<Object>() {
                @Override
                protected void onError(ApiException ex) {
                    mContract.showErrorMessage(ex.getDisplayMessage());
                }

                @Override
                public void onNext(Object o) {
                    mContract.showReportEditSubResult();
                }

                @Override
                public void onCompleted() {

                }
            });
            subscriptions.add(subscription);


        } else {

            // The files array lines up with pictures index for index; this is what lets result i
            // map back to pictures i.
            File[] files = new File[pictures.size()];

            for (int i = 0; i < pictures.size(); i++) {
                files[i] = new File(pictures.get(i).getUrl());
            }

            // The upload emits one string of comma-separated names in file order. With the earlier
            // example and a result of "a,b,c", entry 0 gets url1 = prefix + "a" and url2 = prefix
            // + "b", and entry 2 gets url2 = prefix + "c", where prefix is whatever
            // HttpUrl.fileUrl returns.
            Subscription subscription = FileHelper.uploadFile("3", files).flatMap(stringCondition -> {
                LogUtil.log(stringCondition);
                // Any exception while mapping names is printed and swallowed, for example when the
                // result has fewer names than pictures. savePPT still runs with the URLs set
                // before the exception.
                try {
                    for (int i = 0; i < pictures.size(); i++) {
                        if (pictures.get(i).isLeft()) {//如果在左侧
                            commonMeetingPostBean.getTplList().get(pictures.get(i).getPosition()).setUrl1(HttpUrl.fileUrl("https://cdn.example/") + stringCondition.split(",")[i]);
                        } else {
                            commonMeetingPostBean.getTplList().get(pictures.get(i).getPosition()).setUrl2(HttpUrl.fileUrl("https://cdn.example/") + stringCondition.split(",")[i]);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning the save Observable from flatMap makes its emission reach the observer
                // below. If the upload fails, the save is never started and the error goes to
                // onError.
                return HomeMainPresenterSingleApi.getInstance().savePPT(commonMeetingPostBean);
            }).subscribe(new ExceptionObserver<Object>() {
                @Override
                protected void onError(ApiException ex) {
                    mContract.showErrorMessage(ex.getDisplayMessage());
                }

                @Override
                public void onNext(Object o) {
                    // Both branches report success through the same view callback, so the view
                    // cannot tell whether an upload took place.
                    mContract.showReportEditSubResult();
                }

                @Override
                public void onCompleted() {

                }
            });
            subscriptions.add(subscription);
        }
    }


    /**
     * Loads the ReportSaveBean for a PPT view, the same type that editSub later sends back to be
     * saved.
     */
    @Override
    public void getEditView(PPTViewPostBean pptViewPostBean) {
        Subscription subscription = HomeMainPresenterSingleApi.getInstance().getPPTView(pptViewPostBean).subscribe(new ExceptionObserver<ReportSaveBean>() {
            @Override
            protected void onError(ApiException ex) {
                mContract.showErrorMessage(ex.getDisplayMessage());
            }

            @Override
            public void onNext(ReportSaveBean reportSaveBean) {
                mContract.showEditView(reportSaveBean);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Uses the meeting API singleton, not the home one, and passes the draft result straight to
     * the view.
     */
    @Override
    public void getDraft(ReportDraftPostBean reportDraftPostBean) {
        Subscription subscription = MeetingPresenterSingleApi.getInstance().getDraft(reportDraftPostBean).subscribe(new ExceptionObserver<ReportDraftResultBean>() {
            @Override
            protected void onError(ApiException ex) {
                mContract.showErrorMessage(ex.getDisplayMessage());
            }

            @Override
            public void onNext(ReportDraftResultBean reportDraftResultBean) {
                mContract.showGetDraftResult(reportDraftResultBean);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Saves a report draft and chooses one of four paths based on which image arrays are empty.
     * Both arrays are read for length, so neither may be null; empty arrays mean there is nothing
     * to upload.
     */
    @Override
    public void saveDraft(ReportDraftDetailBean reportDraftDetailBean, File[] pics, File[] planpics) {

        Subscription subscription;

        // With no new images, one trailing comma is removed from pic and planPic before saving;
        // for example "u1,u2," becomes "u1,u2". A string with two trailing commas keeps one.
        if (pics.length == 0 && planpics.length == 0) {

            if ((!TextUtils.isEmpty(reportDraftDetailBean.getPic())) && reportDraftDetailBean.getPic().endsWith(",")) {
                reportDraftDetailBean.setPic(reportDraftDetailBean.getPic().substring(0, reportDraftDetailBean.getPic().length() - 1));
            }

            if ((!TextUtils.isEmpty(reportDraftDetailBean.getPlanPic())) && reportDraftDetailBean.getPlanPic().endsWith(",")) {
                reportDraftDetailBean.setPlanPic(reportDraftDetailBean.getPlanPic().substring(0, reportDraftDetailBean.getPlanPic().length() - 1));
            }

            // The draft is saved directly; the stripped strings are sent as they now stand in the
            // bean.
            subscription = HomeMainPresenterSingleApi.getInstance().reportSaveDraft(reportDraftDetailBean).subscribe(new ExceptionObserver<Object>() {
                @Override
                protected void onError(ApiException ex) {
                    mContract.showErrorMessage(ex.getDisplayMessage());
                }

                @Override
                public void onNext(Object o) {
                    mContract.showSaveDraftResult();
                }

                @Override
                public void onCompleted() {

                }
            });
        } else if (pics.length != 0 && planpics.length != 0) {
            // Both arrays are non-empty: pics are uploaded first and planpics only inside the
            // first flatMap. The two uploads run one after the other, and reportSaveDraft runs
            // once after both have finished.
            subscription = FileHelper.uploadFile("3", pics).flatMap(s -> {
                LogUtil.log(s);
                String picUrl = "";
                try {
                    for (int i = 0; i < pics.length; i++) {
                        // Builds a comma-joined list with no trailing comma. For two files and a
                        // result of "x,y" it produces prefix+x, then a comma, then prefix+y.
                        picUrl = picUrl + HttpUrl.fileUrl("https://cdn.example/") + s.split(",")[i];
                        if (i != pics.length - 1) {
                            picUrl = picUrl + ",";
                        }
                    }
                    // An empty pic takes the new list as it is. Otherwise the new list is appended
                    // directly with no separator added, so existing "u1," plus "p1,p2" gives
                    // "u1,p1,p2", while existing "u1" would give "u1p1,p2".
                    if (TextUtils.isEmpty(reportDraftDetailBean.getPic())) {
                        reportDraftDetailBean.setPic(picUrl);
                    } else {
                        reportDraftDetailBean.setPic(reportDraftDetailBean.getPic() + picUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The second upload is nested, so its result string s1 is parsed separately; its
                // index i counts from zero within planpics.
                return FileHelper.uploadFile("3", planpics).flatMap(s1 -> {
                    LogUtil.log(s1);
                    String planPicsUrl = "";
                    try {
                        for (int i = 0; i < planpics.length; i++) {
                            planPicsUrl = planPicsUrl + HttpUrl.fileUrl("https://cdn.example/") + s1.split(",")[i];
                            if (i != planpics.length - 1) {
                                planPicsUrl = planPicsUrl + ",";
                            }
                        }
                        // Same append rule as for pic: a separator appears only if the existing
                        // planPic already ends with a comma.
                        if (TextUtils.isEmpty(reportDraftDetailBean.getPlanPic())) {
                            reportDraftDetailBean.setPlanPic(planPicsUrl);
                        } else {
                            reportDraftDetailBean.setPlanPic(reportDraftDetailBean.getPlanPic() + planPicsUrl);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The save is returned from the innermost flatMap, so the observer sees one
                    // onNext only after both uploads and the save succeed.
                    return HomeMainPresenterSingleApi.getInstance().reportSaveDraft(reportDraftDetailBean);
                });
            }).subscribe(new ExceptionObserver<Object>() {

                @Override
                protected void onError(ApiException ex) {
                    mContract.showErrorMessage(ex.getDisplayMessage());
                }

                @Override
                public void onNext(Object o) {
                    mContract.showSaveDraftResult();
                }

                @Override
                public void onCompleted() {

                }
            });

        } else if (pics.length != 0) {
            subscription = FileHelper.uploadFile("3", pics).flatMap(s -> {
                LogUtil.log(s);
                String picUrl = "";
                try {
                    for (int i = 0; i < pics.length; i++) {
                        picUrl = picUrl + HttpUrl.fileUrl("https://cdn.example/") + s.split(",")[i];
                        if (i != pics.length - 1) {
                            picUrl = picUrl + ",";
                        }
                    }
                    if (TextUtils.isEmpty(reportDraftDetailBean.getPic())) {
                        reportDraftDetailBean.setPic(picUrl);
                    } else {
                        reportDraftDetailBean.setPic(reportDraftDetailBean.getPic() + picUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The draft is saved after pic has been updated; an exception in the mapping step
                // still leads to this save.
                return HomeMainPresenterSingleApi.getInstance().reportSaveDraft(reportDraftDetailBean);
            }).subscribe(new ExceptionObserver<Object>() {
                @Override
                protected void onError(ApiException ex) {
                    mContract.showErrorMessage(ex.getDisplayMessage());
                }

                @Override
                public void onNext(Object o) {
                    mContract.showSaveDraftResult();
                }

                @Override
                public void onCompleted() {

                }
            });
        } else {
            subscription = FileHelper.uploadFile("3", planpics).flatMap(s -> {
                LogUtil.log(s);
                String planPicsUrl = "";
                try {
                    for (int i = 0; i < planpics.length; i++) {
                        planPicsUrl = planPicsUrl + HttpUrl.fileUrl("https://cdn.example/") + s.split(",")[i];
                        if (i != planpics.length - 1) {
                            planPicsUrl = planPicsUrl + ",";
                        }
                    }
                    if (TextUtils.isEmpty(reportDraftDetailBean.getPlanPic())) {
                        reportDraftDetailBean.setPlanPic(planPicsUrl);
                    } else {
                        reportDraftDetailBean.setPlanPic(reportDraftDetailBean.getPlanPic() + planPicsUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Saves once the planPic URLs have been appended.
                return HomeMainPresenterSingleApi.getInstance().reportSaveDraft(reportDraftDetailBean);
            }).subscribe(new ExceptionObserver<Object>() {
                @Override
                protected void onError(ApiException ex) {
                    mContract.showErrorMessage(ex.getDisplayMessage());
                }

                @Override
                public void onNext(Object o) {
                    mContract.showSaveDraftResult();
                }

                @Override
                public void onCompleted() {

                }
            });
        }

        // Each branch assigns subscription, so a single add covers whichever path ran.
        subscriptions.add(subscription);
    }

    /**
     * Requests the field definitions for a report and passes the list unchanged to showFieldList.
     */
    @Override
    public void getFieldList(ReportListPostBean reportListPostBean) {
        Subscription subscription = HomeMainPresenterSingleApi.getInstance().getFieldList(reportListPostBean).subscribe(new ExceptionObserver<List<ReportFieldBean>>() {

            @Override
            protected void onError(ApiException ex) {
                mContract.showErrorMessage(ex.getDisplayMessage());
            }

            @Override
            public void onNext(List<ReportFieldBean> reportFieldBeans) {
                mContract.showFieldList(reportFieldBeans);
            }

            @Override
            public void onCompleted() {

            }
        });

        subscriptions.add(subscription);
    }

    /**
     * Same four-way upload structure and URL-joining rules as saveDraft, but it ends with
     * reportSumit. A server error code of 502 is shown as a confirmation rather than an error, and
     * success always calls showReportSubmitResult with true.
     */
    @Override
    public void reportSubmit(ReportSubmitBean reportSubmitBean, File[] pics, File[] planpics) {
        Subscription subscription;

        // With no new images, one trailing comma is stripped from pic and planPic, as in
        // saveDraft.
        if (pics.length == 0 && planpics.length == 0) {

            if ((!TextUtils.isEmpty(reportSubmitBean.getPic())) && reportSubmitBean.getPic().endsWith(",")) {
                reportSubmitBean.setPic(reportSubmitBean.getPic().substring(0, reportSubmitBean.getPic().length() - 1));
            }

            if ((!TextUtils.isEmpty(reportSubmitBean.getPlanPic())) && reportSubmitBean.getPlanPic().endsWith(",")) {
                reportSubmitBean.setPlanPic(reportSubmitBean.getPlanPic().substring(0, reportSubmitBean.getPlanPic().length() - 1));
            }

            subscription = HomeMainPresenterSingleApi.getInstance().reportSumit(reportSubmitBean).subscribe(new ExceptionObserver<Object>() {
                @Override
                protected void onError(ApiException ex) {
                    // Code 502 calls showSubmitResultConfrim instead of showing the error text;
                    // every other code shows the display message.
                    if (ex.getCode() == 502) {
                        mContract.showSubmitResultConfrim();
                    } else {
                        mContract.showErrorMessage(ex.getDisplayMessage());
                    }

                }

                @Override
                public void onNext(Object o) {
                    mContract.showReportSubmitResult(true);
                }

                @Override
                public void onCompleted() {

                }
            });

        } else if (pics.length != 0 && planpics.length != 0) {
            // Uploads pics, then planpics inside the first flatMap, then submits once both lists
            // have been written to the bean.
            subscription = FileHelper.uploadFile("3", pics).flatMap(s -> {
                LogUtil.log(s);
                String picUrl = "";
                try {
                    for (int i = 0; i < pics.length; i++) {
                        // Builds the URL list in upload-result order; for three files and a result
                        // of "a,b,c" it yields prefix+a, prefix+b and prefix+c joined by commas.
                        picUrl = picUrl + HttpUrl.fileUrl("https://cdn.example/") + s.split(",")[i];
                        if (i != pics.length - 1) {
                            picUrl = picUrl + ",";
                        }
                    }
                    if (TextUtils.isEmpty(reportSubmitBean.getPic())) {
                        reportSubmitBean.setPic(picUrl);
                    } else {
                        // Appends with no added separator, so an existing pic needs a trailing
                        // comma for the lists to stay comma-separated.
                        reportSubmitBean.setPic(reportSubmitBean.getPic() + picUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The nested upload starts only after the pics upload has emitted, and a failure
                // in either upload skips the submit.
                return FileHelper.uploadFile("3", planpics).flatMap(s1 -> {
                    LogUtil.log(s1);
                    String planPicsUrl = "";
                    try {
                        for (int i = 0; i < planpics.length; i++) {
                            planPicsUrl = planPicsUrl + HttpUrl.fileUrl("https://cdn.example/") + s1.split(",")[i];
                            if (i != planpics.length - 1) {
                                planPicsUrl = planPicsUrl + ",";
                            }
                        }
                        if (TextUtils.isEmpty(reportSubmitBean.getPlanPic())) {
                            reportSubmitBean.setPlanPic(planPicsUrl);
                        } else {
                            reportSubmitBean.setPlanPic(reportSubmitBean.getPlanPic() + planPicsUrl);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The submit is the innermost Observable, so the single observer below handles
                    // its result and any upload error alike.
                    return HomeMainPresenterSingleApi.getInstance().reportSumit(reportSubmitBean);
                });
            }).subscribe(new ExceptionObserver<Object>() {

                @Override
                protected void onError(ApiException ex) {
                    // The 502 handling is repeated in every branch, so all four upload cases
                    // behave the same on that code.
                    if (ex.getCode() == 502) {
                        mContract.showSubmitResultConfrim();
                    } else {
                        mContract.showErrorMessage(ex.getDisplayMessage());
                    }

                }

                @Override
                public void onNext(Object o) {
                    mContract.showReportSubmitResult(true);
                }

                @Override
                public void onCompleted() {

                }
            });

        } else if (pics.length != 0) {
            // Only pics has files; planPic goes out unchanged.
            subscription = FileHelper.uploadFile("3", pics).flatMap(s -> {
                LogUtil.log(s);
                String picUrl = "";
                try {
                    for (int i = 0; i < pics.length; i++) {
                        picUrl = picUrl + HttpUrl.fileUrl("https://cdn.example/") + s.split(",")[i];
                        if (i != pics.length - 1) {
                            picUrl = picUrl + ",";
                        }
                    }
                    if (TextUtils.isEmpty(reportSubmitBean.getPic())) {
                        reportSubmitBean.setPic(picUrl);
                    } else {
                        reportSubmitBean.setPic(reportSubmitBean.getPic() + picUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Submits after pic is updated, even if the mapping step threw and printed an
                // exception.
                return HomeMainPresenterSingleApi.getInstance().reportSumit(reportSubmitBean);
            }).subscribe(new ExceptionObserver<Object>() {
                @Override
                protected void onError(ApiException ex) {
                    if (ex.getCode() == 502) {
                        mContract.showSubmitResultConfrim();
                    } else {
                        mContract.showErrorMessage(ex.getDisplayMessage());
                    }
                }

                @Override
                public void onNext(Object o) {
                    mContract.showReportSubmitResult(true);
                }

                @Override
                public void onCompleted() {

                }
            });
        } else {
            // Only planpics has files; pic goes out unchanged, including any trailing comma.
            subscription = FileHelper.uploadFile("3", planpics).flatMap(s -> {
                LogUtil.log(s);
                String planPicsUrl = "";
                try {
                    for (int i = 0; i < planpics.length; i++) {
                        planPicsUrl = planPicsUrl + HttpUrl.fileUrl("https://cdn.example/") + s.split(",")[i];
                        if (i != planpics.length - 1) {
                            planPicsUrl = planPicsUrl + ",";
                        }
                    }
                    if (TextUtils.isEmpty(reportSubmitBean.getPlanPic())) {
                        reportSubmitBean.setPlanPic(planPicsUrl);
                    } else {
                        reportSubmitBean.setPlanPic(reportSubmitBean.getPlanPic() + planPicsUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Submits after planPic is updated.
                return HomeMainPresenterSingleApi.getInstance().reportSumit(reportSubmitBean);
            }).subscribe(new ExceptionObserver<Object>() {
                @Override
                protected void onError(ApiException ex) {
                    if (ex.getCode() == 502) {
                        mContract.showSubmitResultConfrim();
                    } else {
                        mContract.showErrorMessage(ex.getDisplayMessage());
                    }
                }

                @Override
                public void onNext(Object o) {
                    mContract.showReportSubmitResult(true);
                }

                @Override
                public void onCompleted() {

                }
            });
        }
        // One add after the branches registers whichever submit chain was built.
        subscriptions.add(subscription);
    }

    /**
     * Fetches one page or set of reports as a ReportListResultBean and passes it to the
     * showReportList overload for that type.
     */
    @Override
    public void getList(ReportListPostBean reportListPostBean) {
        Subscription subscription = HomeMainPresenterSingleApi.getInstance().getReportList(reportListPostBean).subscribe(new ExceptionObserver<ReportListResultBean>() {
            @Override
            protected void onError(ApiException ex) {
                mContract.showErrorMessage(ex.getDisplayMessage());
            }

            @Override
            public void onNext(ReportListResultBean reportListResultBean) {
                mContract.showReportList(reportListResultBean);
            }

            @Override
            public void onCompleted() {

            }
        });

        subscriptions.add(subscription);

    }

    /**
     * Loads one report's details. An error with code 501 sends the literal text "501" to
     * showErrorMessage instead of the display message, so the view can single out that case by
     * comparing strings.
     */
    @Override
    public void getReportDetail(ReportListPostBean reportListPostBean) {
        Subscription subscription = HomeMainPresenterSingleApi.getInstance().getReportDetail(reportListPostBean).subscribe(new ExceptionObserver<ReportDetailBean>() {
            @Override
            protected void onError(ApiException ex) {

                // Every other code falls through to the server's display message.
                if (ex.getCode() == 501) {
                    mContract.showErrorMessage("501");
                } else {
                    mContract.showErrorMessage(ex.getDisplayMessage());
                }

            }

            @Override
            public void onNext(ReportDetailBean reportDetailBean) {
                mContract.showReportDetail(reportDetailBean);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Loads the review data for a report; the single ReportDetailReviewBean is passed on as one
     * object, not as a list.
     */
    @Override
    public void getReportReviewList(ReportListPostBean reportListPostBean) {
        Subscription subscription = HomeMainPresenterSingleApi.getInstance().getReviewList(reportListPostBean).subscribe(new ExceptionObserver<ReportDetailReviewBean>() {
            @Override
            protected void onError(ApiException ex) {
                mContract.showErrorMessage(ex.getDisplayMessage());
            }

            @Override
            public void onNext(ReportDetailReviewBean reportDetailReviewBeans) {
                mContract.showReportReviewList(reportDetailReviewBeans);
            }

            @Override
            public void onCompleted() {

            }
        });

        subscriptions.add(subscription);
    }

    /**
     * Submits a review; success carries no payload and only triggers showReviewSubmitResult.
     */
    @Override
    public void reviewSubmit(ReportListPostBean reportListPostBean) {
        Subscription subscription = HomeMainPresenterSingleApi.getInstance().submitReview(reportListPostBean).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException ex) {
                mContract.showErrorMessage(ex.getDisplayMessage());
            }

            @Override
            public void onNext(Object o) {
                mContract.showReviewSubmitResult();
            }

            @Override
            public void onCompleted() {

            }
        });

        subscriptions.add(subscription);
    }

    /**
     * Requests report data through getReportData and shows it as a list of ReportIncomeBean.
     */
    @Override
    public void getIncome(ReportListPostBean reportListPostBean) {

        Subscription subscription = HomeMainPresenterSingleApi.getInstance().getReportData(reportListPostBean).subscribe(new ExceptionObserver<List<ReportIncomeBean>>() {
            @Override
            protected void onError(ApiException ex) {
                mContract.showErrorMessage(ex.getDisplayMessage());
            }

            @Override
            public void onNext(List<ReportIncomeBean> reportIncomeBeans) {
                mContract.showIncome(reportIncomeBeans);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Deletes a history item. Success calls showDeleteResult, the same callback deleteComment
     * uses, so the view gets no sign of which delete finished.
     */
    @Override
    public void deleteHistoryItem(ReportListPostBean reportListPostBean) {
        Subscription subscription = HomeMainPresenterSingleApi.getInstance().deleteHistoryItem(reportListPostBean).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException ex) {
                mContract.showErrorMessage(ex.getDisplayMessage());
            }

            @Override
            public void onNext(Object o) {
                mContract.showDeleteResult();
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Calls the meeting API's bindJournal with the given bean and reports success through
     * showUnBindResult.
     */
    @Override
    public void unBind(CommonMeetingPostBean commonMeetingPostBean) {
        Subscription subscription = MeetingPresenterSingleApi.getInstance().bindJournal(commonMeetingPostBean).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException ex) {
                mContract.showErrorMessage(ex.getDisplayMessage());
            }

            @Override
            public void onNext(Object o) {
                mContract.showUnBindResult();
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Loads the default receivers from the meeting API and passes the list unchanged to
     * showDefaultReceivers.
     */
    @Override
    public void getReceivers(ReportListPostBean reportListPostBean) {
        Subscription subscription = MeetingPresenterSingleApi.getInstance().getReceivers(reportListPostBean).subscribe(new ExceptionObserver<List<ReportDefaultReceiver>>() {
            @Override
            protected void onError(ApiException ex) {
                mContract.showErrorMessage(ex.getDisplayMessage());
            }

            @Override
            public void onNext(List<ReportDefaultReceiver> reportDefaultReceivers) {
                mContract.showDefaultReceivers(reportDefaultReceivers);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Loads the comments for the item described by the bean and shows them as a list.
     */
    @Override
    public void getCommentList(CommentAddPostBean commentAddPostBean) {
        Subscription subscription = HomeMainPresenterSingleApi.getInstance().getCommentList(commentAddPostBean).subscribe(new ExceptionObserver<List<CommentListBean>>() {
            @Override
            protected void onError(ApiException ex) {
                mContract.showErrorMessage(ex.getDisplayMessage());
            }

            @Override
            public void onNext(List<CommentListBean> commentListBeans) {
                mContract.showCommentList(commentListBeans);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Adds a comment; success calls showReviewSubmitResult, the same callback as reviewSubmit.
     */
    @Override
    public void addComment(CommentAddPostBean commentAddPostBean) {
        Subscription subscription = HomeMainPresenterSingleApi.getInstance().addComment(commentAddPostBean).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException ex) {
                mContract.showErrorMessage(ex.getDisplayMessage());
            }

            @Override
            public void onNext(Object o) {
                mContract.showReviewSubmitResult();
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Deletes a comment; success shares showDeleteResult with deleteHistoryItem.
     */
    @Override
    public void deleteComment(CommentAddPostBean commentAddPostBean) {
        Subscription subscription = HomeMainPresenterSingleApi.getInstance().deleteComment(commentAddPostBean).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException ex) {
                mContract.showErrorMessage(ex.getDisplayMessage());
            }

            @Override
            public void onNext(Object o) {
                mContract.showDeleteResult();
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }


    /**
     * Does nothing on start; every request begins only when the view calls one of the methods
     * above.
     */
    @Override
    public void start() {

    }
}
