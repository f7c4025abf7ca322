/*
 * Sends meeting requests (list, detail, submit, create, share, like, sign, summary and PPT upload)
 * for a NewMeetingConstract.View and routes each outcome back to that view. Every method
 * subscribes to an observable from the shared ImpPresenterSingleApi object, sends an
 * ApiException's display message to showErrorMessage, and maps each onNext to one view callback.
 * The two attachment methods upload local files first through FileHelper.uploadFile. They then
 * match the comma-separated reply back to attachments by position, write the built urls into the
 * caller's bean and only then send the follow-up request. The view is fixed at construction, so
 * results always reach the object that built this presenter.
 */
package com.welrarex.activity.newmeeting;

import android.text.TextUtils;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.DocCommentListResultBean;
import com.welrarex.model.FindListPostBean;
import com.welrarex.model.MeetingSumPostBean;
import com.welrarex.model.meeting.MeetingDetailPostBean;
import com.welrarex.model.meeting.MeetingDetailResultBean;
import com.welrarex.model.meeting.MeetingListResultBean;
import com.welrarex.model.meeting.MeetingShareLikeBean;
import com.welrarex.model.meeting.SubmitMeetingPostBean;
import com.welrarex.single.improvement.ImpPresenterSingleApi;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.file.FileHelper;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.RxBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;

public class NewMeetingPresneter extends AbstractBasePresenter implements NewMeetingConstract.Presenter {

    /**
     * Callback target for every request; assigned once in the constructor and never replaced.
     */
    private NewMeetingConstract.View view;
    private ImpPresenterSingleApi improveMainPresenterSingleApi;
    private Observable<Event> register;
    /**
     * Hands itself to the view through setPresenter before any request can run; both activities in
     * this package leave that callback empty and keep their own reference instead.
     */
    public NewMeetingPresneter(NewMeetingConstract.View view){
        this.view = view;
        view.setPresenter(this);
        improveMainPresenterSingleApi=ImpPresenterSingleApi.getInstance();
    }

    @Override
    public void start() {

    }

    /**
     * Base teardown runs first, then the register field is unregistered from the RxBus "refresh"
     * topic.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister("refresh",register);
    }

    /**
     * Same shape as the other request methods: errors go to showErrorMessage, each onNext goes to
     * one view callback, and onCompleted does nothing.
     */
    @Override
    public void getMeetingList(FindListPostBean meetingListPostBean) {
        improveMainPresenterSingleApi.getMeetingList(meetingListPostBean).subscribe(new ExceptionObserver<MeetingListResultBean>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(MeetingListResultBean meetingListResultBean) {
                view.showMeetingList(meetingListResultBean);
            }
        });
    }

    @Override
    public void getMeetingDetail(MeetingDetailPostBean meetingDetailPostBean) {
        improveMainPresenterSingleApi.getMeetingDetail(meetingDetailPostBean).subscribe(new ExceptionObserver<MeetingDetailResultBean>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(MeetingDetailResultBean meetingDetailResultBean) {
                view.showMeetingDetail(meetingDetailResultBean);
            }
        });
    }

    /**
     * submitMeeting, meetingCreate and meeingShare all end in showSubmitResult, so a view issuing
     * more than one of them cannot tell from the callback which one succeeded.
     */
    @Override
    public void submitMeeting(SubmitMeetingPostBean submitMeetingPostBean) {
        improveMainPresenterSingleApi.submitMeeting(submitMeetingPostBean).subscribe(new ExceptionObserver<Object>() {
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
    }

    @Override
    public void meetingCreate(SubmitMeetingPostBean submitMeetingPostBean) {
        improveMainPresenterSingleApi.meetingCreate(submitMeetingPostBean).subscribe(new ExceptionObserver<Object>() {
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
    }

    /**
     * Uploads every attachment by its local path, then sends the summary with the resulting urls;
     * the caller's bean is changed in place.
     */
    @Override
    public void submitSum(MeetingSumPostBean meetingSumPostBean) {

        // One File per attachment in list order; order matters because the upload reply is matched
        // back to attachments by index.
        File[] files= new File[meetingSumPostBean.getAttachList().size()];
        for(int i=0;i<meetingSumPostBean.getAttachList().size();i++){
            files[i]=new File(meetingSumPostBean.getAttachList().get(i).getPath());
        }
        // flatMap sends meetingSubmitSum only after the upload emits; an upload error skips the
        // summary request and goes to the observer's error path.
        Subscription subscription=FileHelper.uploadFile("3",files).flatMap(s -> {
            LogUtil.log(s);
            JSONArray jsonArray = new JSONArray();
            try {
                for(int i=0;i<meetingSumPostBean.getAttachList().size();i++){
                    JSONObject jsonObject=new JSONObject();
                // The reply is split on commas and piece i gets HttpUrl.fileUrl's prefix. For two
                // attachments and reply "a,b", attachment 0 gets prefix+"a" and attachment 1 gets
                // prefix+"b".
                jsonObject.put("url",HttpUrl.fileUrl("https://static.example/")+s.split(",")[i]);
                jsonObject.put("name",meetingSumPostBean.getAttachList().get(i).getName());
                // The url is written back into the caller's bean, which is the object
                // meetingSubmitSum sends; the JSON array is only logged.
                meetingSumPostBean.getAttachList().get(i).setUrl(HttpUrl.fileUrl("https://static.example/")+s.split(",")[i]);
                jsonArray.put(jsonObject);
                }
                LogUtil.log(jsonArray.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return improveMainPresenterSingleApi.meetingSubmitSum(meetingSumPostBean);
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
                view.showSubmitResult();
            }
        });
        // Only this upload chain is added to the base class's subscriptions collection; the other
        // requests in this class are not added.
        subscriptions.add(subscription);

    }

    @Override
    public void meeingShare(MeetingDetailPostBean meetingDetailPostBean) {
        improveMainPresenterSingleApi.meetingShare(meetingDetailPostBean).subscribe(new ExceptionObserver<Object>() {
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
    }

    @Override
    public void getMeetingShareList(MeetingDetailPostBean meetingDetailPostBean) {
        improveMainPresenterSingleApi.getMeetingShareList(meetingDetailPostBean).subscribe(new ExceptionObserver<DocCommentListResultBean>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(DocCommentListResultBean docCommentListResultBean) {
                view.showMeetingShareList(docCommentListResultBean);
            }
        });
    }

    /**
     * A successful like reports through shareResult rather than showSubmitResult, so the share
     * list screen can react to it alone.
     */
    @Override
    public void shareLike(MeetingShareLikeBean meetingShareLikeBean) {
        improveMainPresenterSingleApi.meetingShareLike(meetingShareLikeBean).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(Object o) {
                view.shareResult();
            }
        });
    }

    @Override
    public void sign(MeetingDetailPostBean meetingDetailPostBean) {
        improveMainPresenterSingleApi.meetingSign(meetingDetailPostBean).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(Object o) {
                view.signResult();
            }
        });
    }

    /**
     * Uploads only attachments that still have a local path, then sends the whole list, uploaded
     * and path-less, through meetingSubPPT; success reports through submitPPTResult.
     */
    @Override
    public void submitPPT(MeetingSumPostBean meetingSumPostBean) {

        List<MeetingSumPostBean.AttachListBean> list=new ArrayList<>();
        List<MeetingSumPostBean.AttachListBean> urlList=new ArrayList<>();
        for(int i=0;i<meetingSumPostBean.getAttachList().size();i++){
            // TextUtils.isEmpty treats both null and "" as no path, so such attachments skip
            // upload and pass through unchanged.
            if(!TextUtils.isEmpty(meetingSumPostBean.getAttachList().get(i).getPath())){
                list.add(meetingSumPostBean.getAttachList().get(i));
            }else{
                urlList.add(meetingSumPostBean.getAttachList().get(i));
            }
        }

        // Nothing to upload: the caller's bean is sent as it is, with its attachment order kept.
        if(list.size()==0){
            improveMainPresenterSingleApi.meetingSubPPT(meetingSumPostBean).subscribe(new ExceptionObserver<Object>() {
                @Override
                protected void onError(ApiException e) {
                    view.showErrorMessage(e.getDisplayMessage());
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onNext(Object o) {
                    view.submitPPTResult();
                }
            });
        }else{
            // Files come from the with-path list only, so reply index i lines up with list entry
            // i, not with the original attachment index.
            File[] files= new File[list.size()];
            for(int i=0;i<list.size();i++){
                files[i]=new File(list.get(i).getPath());
            }
            FileHelper.uploadFile("3",files).flatMap(s -> {
                LogUtil.log(s);
                JSONArray jsonArray = new JSONArray();
                try {
                    for(int i=0;i<list.size();i++){
                        JSONObject jsonObject=new JSONObject();
                        jsonObject.put("url",HttpUrl.fileUrl("https://static.example/")+s.split(",")[i]);
                        jsonObject.put("name",list.get(i).getName());
                        list.get(i).setUrl(HttpUrl.fileUrl("https://static.example/")+s.split(",")[i]);
                        jsonArray.put(jsonObject);
                    }
                    LogUtil.log(jsonArray.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Path-less attachments are appended after the uploaded ones, so order can change:
                // [A with path, B without, C with] uploads A and C and sends [A, C, B].
                list.addAll(urlList);
                // Replaces the caller's attachment list with the rebuilt one before submitting.
                meetingSumPostBean.setAttachList(list);
                return improveMainPresenterSingleApi.meetingSubPPT(meetingSumPostBean);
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
                    view.submitPPTResult();
                }
            });
        }


    }
}
