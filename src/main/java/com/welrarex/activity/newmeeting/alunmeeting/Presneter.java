/*
 * Drives the meeting screens by turning view requests into server calls and sending each reply
 * back to a view callback. One instance serves a single screen: whichever of the seven
 * constructors runs stores its view, registers itself on it through setPresenter, and fetches the
 * MeetingPresenterSingleApi singleton. Each request method follows one pattern. It calls an
 * Observable-returning method on MeetingPresenterSingleApi, HomeMainPresenterSingleApi or
 * EMChatSingleApi and subscribes an ExceptionObserver. That observer sends onNext data to a show
 * or result callback and the ApiException display text to showErrorMessage. The returned
 * Subscription is then added to the inherited subscriptions collection.
 */
package com.welrarex.activity.newmeeting.alunmeeting;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.AttLeaveStatusBean;
import com.welrarex.model.MeetingStaffItemBean;
import com.welrarex.model.PPTViewPostBean;
import com.welrarex.model.comment.CommentAddPostBean;
import com.welrarex.model.comment.CommentListBean;
import com.welrarex.model.meeting.CommonMeetingPostBean;
import com.welrarex.model.meeting.MeetingDetailBean;
import com.welrarex.model.meeting.MeetingHomeBean;
import com.welrarex.model.meeting.MeetingNoteDetailBean;
import com.welrarex.model.meeting.MeetingNoteListBean;
import com.welrarex.model.meeting.MeetingNoteShareBean;
import com.welrarex.model.meeting.MeetingRankItemBean;
import com.welrarex.model.meeting.MeetingSignBean;
import com.welrarex.model.meeting.MeetingSummaryBean;
import com.welrarex.model.meeting.MeetingTaskPostBean;
import com.welrarex.model.meeting.ScheduleItemBean;
import com.welrarex.model.meeting.SubmitMeetingPostBean;
import com.welrarex.single.EMChatSingleApi;
import com.welrarex.single.HomeMainPresenterSingleApi;
import com.welrarex.single.meeting.MeetingPresenterSingleApi;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.RxBus;

import java.util.List;

import rx.Observable;
import rx.Subscription;

/**
 * Implements Constract and seven of its nested presenter types, so the same object can be handed
 * to any of the seven view types as their presenter. Which methods are usable depends on which
 * constructor built the instance.
 */
public class Presneter extends AbstractBasePresenter implements Constract.TaskPresenter,
        Constract.NotePresenter, Constract.Presenter, Constract.SchedulePresenter,
        Constract.DetailPresenter, Constract.SignPresenter, Constract,
        Constract.SummaryPresenter {
    /**
     * One field per view type. Only the field matching the constructor that ran gets a value, and
     * no method reassigns them, so the other six stay null. Calling a request whose callbacks
     * target one of those null views throws a NullPointerException inside the observer when the
     * reply or error arrives.
     */
    private Constract.TaskView taskView;
    private Constract.View view;
    private Constract.ScheduleView scheduleView;
    private Constract.NoteView noteView;
    private Constract.SignView signView;
    private Constract.DetailView detailView;
    private Constract.SummaryView summaryView;
    /**
     * Fetched in each constructor after setPresenter has run. It serves most meeting requests
     * here, while comment and PPT calls go through HomeMainPresenterSingleApi and the category
     * list through EMChatSingleApi.
     */
    private MeetingPresenterSingleApi meetingPresenterSingleApi;
    private Observable<Event> register;


    /**
     * Builds the presenter for the task and home screen, whose requests are taskBindJournal,
     * getTaskList, getRankingList, homeEndScheduleMeeting, getHomeData and
     * homeRefuseOrJoinMeeting. As in every constructor, setPresenter is called before
     * meetingPresenterSingleApi is assigned. A view that starts a meeting request from inside
     * setPresenter would therefore meet a null API field.
     */
    public Presneter(Constract.TaskView taskView) {
        this.taskView = taskView;
        this.taskView.setPresenter(this);
        meetingPresenterSingleApi = MeetingPresenterSingleApi.getInstance();
    }

    /**
     * Builds the presenter for the screen behind Constract.View. Its requests are
     * getStaffByGroupIds, getStaffByOrgIds, getMeetingCategory, creatMeeting and
     * getCreateMeetingDetail, and all of them report to this view.
     */
    public Presneter(Constract.View view) {
        this.view = view;
        this.view.setPresenter(this);
        meetingPresenterSingleApi = MeetingPresenterSingleApi.getInstance();
    }

    /**
     * Builds the presenter for the schedule screen, which uses the four schedule range lists, the
     * four history lists, scheduleBindJournal, endScheduleMeeting and refuseOrJoinMeeting.
     */
    public Presneter(Constract.ScheduleView scheduleView) {
        this.scheduleView = scheduleView;
        this.scheduleView.setPresenter(this);
        meetingPresenterSingleApi = MeetingPresenterSingleApi.getInstance();
    }

    /**
     * Builds the presenter for the note screen, which uses note detail, list, save, share and
     * delete, and both overloads of the note comment methods.
     */
    public Presneter(Constract.NoteView noteView) {
        this.noteView = noteView;
        this.noteView.setPresenter(this);
        meetingPresenterSingleApi = MeetingPresenterSingleApi.getInstance();
    }

    /**
     * Builds the presenter for the meeting detail screen, which uses the comment calls, delPPT,
     * setComment, getMeetingDetail, bindJournal, signIn and endMeeting.
     */
    public Presneter(Constract.DetailView detailView) {
        this.detailView = detailView;
        this.detailView.setPresenter(this);
        meetingPresenterSingleApi = MeetingPresenterSingleApi.getInstance();
    }

    /**
     * Builds the presenter for the sign list screen. Of the methods here, only getSignList reports
     * to signView.
     */
    public Presneter(Constract.SignView signView) {
        this.signView = signView;
        this.signView.setPresenter(this);
        meetingPresenterSingleApi = MeetingPresenterSingleApi.getInstance();
    }

    /**
     * Builds the presenter for the summary screen, whose requests are getSummary, closeTask and
     * saveSummary.
     */
    public Presneter(Constract.SummaryView summaryView) {
        this.summaryView = summaryView;
        this.summaryView.setPresenter(this);
        meetingPresenterSingleApi = MeetingPresenterSingleApi.getInstance();
    }


    /**
     * Left empty, so nothing loads on its own. Each view has to call the request methods itself
     * once it holds this presenter.
     */
    @Override
    public void start() {

    }

    /**
     * Runs the base class teardown first, then takes the register observable off the RxBus
     * "refresh" channel.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister("refresh", register);
    }

    /**
     * Asks HomeMainPresenterSingleApi for comments and passes the list to detailView unchanged.
     * getNoteCommentList(CommentAddPostBean) uses the same endpoint but reports to noteView.
     */
    @Override
    public void getCommentList(CommentAddPostBean postBean) {
        Subscription subscription = HomeMainPresenterSingleApi.getInstance().getCommentList(postBean).subscribe(new ExceptionObserver<List<CommentListBean>>() {
            // The error text comes from ApiException.getDisplayMessage. Under the Rx contract, an
            // error ends the stream, so onCompleted does not follow it.
            @Override
            protected void onError(ApiException e) {
                detailView.showErrorMessage(e.getDisplayMessage());
            }


            @Override
            public void onNext(List<CommentListBean> commentListBean) {
                detailView.showCommentList(commentListBean);
            }

            // Left empty because all UI updates happen in onNext. The view gets no separate signal
            // that the stream has finished.
            @Override
            public void onCompleted() {

            }
        });
        // The subscription is kept in the inherited subscriptions collection. Requests made
        // through meetingPresenterSingleApi further down keep their Subscription the same way.
        subscriptions.add(subscription);
    }

    /**
     * The reply object is discarded and only showDeleteResult is called. Refreshing the list
     * afterwards is left to the view.
     */
    @Override
    public void deleteComment(CommentAddPostBean postBean) {
        Subscription subscription = HomeMainPresenterSingleApi.getInstance().deleteComment(postBean).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException e) {
                detailView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(Object o) {
                detailView.showDeleteResult();
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Uses the same addComment endpoint as addNoteComment(CommentAddPostBean), but success goes to
     * detailView.showCommentResult. setComment reaches that same callback through a different
     * endpoint.
     */
    @Override
    public void addComment(CommentAddPostBean postBean) {
        Subscription subscription = HomeMainPresenterSingleApi.getInstance().addComment(postBean).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException e) {
                detailView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(Object o) {
                detailView.showCommentResult();

            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Calls the deletePPT endpoint. The reply is dropped, and success is reported only through
     * showDelPPTResult.
     */
    @Override
    public void delPPT(PPTViewPostBean postBean) {
        Subscription subscription = HomeMainPresenterSingleApi.getInstance().deletePPT(postBean).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException e) {
                detailView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(Object o) {
                detailView.showDelPPTResult();
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Loads staff for the groups named in postBean and gives the list to
     * view.showGetStaffByGroupIds.
     */
    @Override
    public void getStaffByGroupIds(CommonMeetingPostBean postBean) {
        // The returned Subscription is stored in subscriptions, like the comment and
        // category requests.
        Subscription subscription = meetingPresenterSingleApi.getStaffByGroupIds(postBean).subscribe(new ExceptionObserver<List<MeetingStaffItemBean>>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(List<MeetingStaffItemBean> meetingStaffItemBeen) {
                view.showGetStaffByGroupIds(meetingStaffItemBeen);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Calls the organisation endpoint but reports through showGetStaffByGroupIds, the same
     * callback getStaffByGroupIds uses. The view receives both kinds of staff list through one
     * method and cannot tell from the call which lookup produced it.
     */
    @Override
    public void getStaffByOrgIds(CommonMeetingPostBean postBean) {
        Subscription subscription = meetingPresenterSingleApi.getStaffByOrgIds(postBean).subscribe(new ExceptionObserver<List<MeetingStaffItemBean>>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(List<MeetingStaffItemBean> meetingStaffItemBeen) {
                view.showGetStaffByGroupIds(meetingStaffItemBeen);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Takes no post bean. The category options come from EMChatSingleApi.getMeetingStatus as
     * AttLeaveStatusBean items, not from the meeting API.
     */
    @Override
    public void getMeetingCategory() {
        Subscription subscription = EMChatSingleApi.getInstance().getMeetingStatus().subscribe(new ExceptionObserver<List<AttLeaveStatusBean>>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(List<AttLeaveStatusBean> mCategoryBeans) {
                view.showMeetingCategory(mCategoryBeans);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);

    }

    /**
     * Submits the new meeting described by postBean. The server reply is not passed on; the view
     * only learns of success through showCreateResult.
     */
    @Override
    public void creatMeeting(SubmitMeetingPostBean postBean) {
        Subscription subscription = meetingPresenterSingleApi.createMeeting(postBean).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(Object o) {
                view.showCreateResult();

            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);


    }

    /**
     * Calls the same bindJournal endpoint as bindJournal and taskBindJournal. The three differ
     * only in which view receives the result or the error, here scheduleView.showBindResult.
     */
    @Override
    public void scheduleBindJournal(CommonMeetingPostBean postBean) {
        Subscription subscription = meetingPresenterSingleApi.bindJournal(postBean).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException e) {
                scheduleView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(Object o) {
                scheduleView.showBindResult();

            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Shares the endMeeting endpoint with endMeeting and homeEndScheduleMeeting, and reports to
     * scheduleView.showEndResult.
     */
    @Override
    public void endScheduleMeeting(CommonMeetingPostBean postBean) {
        Subscription subscription = meetingPresenterSingleApi.endMeeting(postBean).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException e) {
                scheduleView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(Object o) {
                scheduleView.showEndResult();

            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * All four range methods call the same getScheduleList endpoint, so any difference between
     * today, tomorrow, week and month has to come from postBean. The method chosen only decides
     * which scheduleView callback receives the ScheduleItemBean, here showScheduleTodayList.
     */
    @Override
    public void getScheduleTodayList(CommonMeetingPostBean postBean) {
        Subscription subscription = meetingPresenterSingleApi.getScheduleList(postBean).subscribe(new ExceptionObserver<ScheduleItemBean>() {
            @Override
            protected void onError(ApiException e) {
                scheduleView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(ScheduleItemBean scheduleItemBean) {
                scheduleView.showScheduleTodayList(scheduleItemBean);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Same endpoint as getScheduleTodayList; the ScheduleItemBean goes to
     * showScheduleTomorrowList.
     */
    @Override
    public void getScheduleTomorrowList(CommonMeetingPostBean postBean) {
        Subscription subscription = meetingPresenterSingleApi.getScheduleList(postBean).subscribe(new ExceptionObserver<ScheduleItemBean>() {
            @Override
            protected void onError(ApiException e) {
                scheduleView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(ScheduleItemBean scheduleItemBean) {
                scheduleView.showScheduleTomorrowList(scheduleItemBean);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Same endpoint as getScheduleTodayList; the ScheduleItemBean goes to showScheduleWeekList.
     */
    @Override
    public void getScheduleWeekList(CommonMeetingPostBean postBean) {
        Subscription subscription = meetingPresenterSingleApi.getScheduleList(postBean).subscribe(new ExceptionObserver<ScheduleItemBean>() {
            @Override
            protected void onError(ApiException e) {
                scheduleView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(ScheduleItemBean scheduleItemBean) {
                scheduleView.showScheduleWeekList(scheduleItemBean);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Same endpoint as getScheduleTodayList; the ScheduleItemBean goes to showScheduleMonthList.
     */
    @Override
    public void getScheduleMonthList(CommonMeetingPostBean postBean) {
        Subscription subscription = meetingPresenterSingleApi.getScheduleList(postBean).subscribe(new ExceptionObserver<ScheduleItemBean>() {
            @Override
            protected void onError(ApiException e) {
                scheduleView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(ScheduleItemBean scheduleItemBean) {
                scheduleView.showScheduleMonthList(scheduleItemBean);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * One endpoint handles both refusing and joining, so the choice must travel in postBean. The
     * reply is ignored despite its parameter name, and only showResult is called.
     * homeRefuseOrJoinMeeting does the same for taskView.
     */
    @Override
    public void refuseOrJoinMeeting(CommonMeetingPostBean postBean) {
        Subscription subscription = meetingPresenterSingleApi.refuseOrJoinMeeting(postBean).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException e) {
                scheduleView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(Object scheduleItemBean) {
                scheduleView.showResult();
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * All four history methods call getHistoryAll and reuse the schedule range callbacks as output
     * slots. All history goes to today, created to tomorrow, joined to week and refused to month.
     * Any filtering between them has to come from postBean.
     */
    @Override
    public void getHistoryAll(CommonMeetingPostBean postBean) {
        Subscription subscription = meetingPresenterSingleApi.getHistoryAll(postBean).subscribe(new ExceptionObserver<ScheduleItemBean>() {
            @Override
            protected void onError(ApiException e) {
                scheduleView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(ScheduleItemBean scheduleItemBean) {
                scheduleView.showScheduleTodayList(scheduleItemBean);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Calls getHistoryAll and delivers the result through showScheduleTomorrowList, the slot this
     * class assigns to meetings the user created.
     */
    @Override
    public void getHistoryICreated(CommonMeetingPostBean postBean) {
        Subscription subscription = meetingPresenterSingleApi.getHistoryAll(postBean).subscribe(new ExceptionObserver<ScheduleItemBean>() {
            @Override
            protected void onError(ApiException e) {
                scheduleView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(ScheduleItemBean scheduleItemBean) {
                scheduleView.showScheduleTomorrowList(scheduleItemBean);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Calls getHistoryAll and delivers the result through showScheduleWeekList, the slot for
     * meetings the user joined.
     */
    @Override
    public void getHistoryIJoined(CommonMeetingPostBean postBean) {
        Subscription subscription = meetingPresenterSingleApi.getHistoryAll(postBean).subscribe(new ExceptionObserver<ScheduleItemBean>() {
            @Override
            protected void onError(ApiException e) {
                scheduleView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(ScheduleItemBean scheduleItemBean) {
                scheduleView.showScheduleWeekList(scheduleItemBean);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Calls getHistoryAll and delivers the result through showScheduleMonthList, the slot for
     * meetings the user refused.
     */
    @Override
    public void getHistoryIRefused(CommonMeetingPostBean postBean) {
        Subscription subscription = meetingPresenterSingleApi.getHistoryAll(postBean).subscribe(new ExceptionObserver<ScheduleItemBean>() {
            @Override
            protected void onError(ApiException e) {
                scheduleView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(ScheduleItemBean scheduleItemBean) {
                scheduleView.showScheduleMonthList(scheduleItemBean);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Posts through meetingPresenterSingleApi.setComment rather than the
     * HomeMainPresenterSingleApi comment endpoint. Success still reaches the same
     * detailView.showCommentResult that addComment triggers.
     */
    @Override
    public void setComment(CommonMeetingPostBean postBean) {
        Subscription subscription = meetingPresenterSingleApi.setComment(postBean).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException e) {
                detailView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(Object o) {
                detailView.showCommentResult();
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Shares the getMeetingDetail endpoint with getCreateMeetingDetail. This version hands the
     * MeetingDetailBean to detailView.
     */
    @Override
    public void getMeetingDetail(CommonMeetingPostBean postBean) {
        Subscription subscription = meetingPresenterSingleApi.getMeetingDetail(postBean).subscribe(new ExceptionObserver<MeetingDetailBean>() {
            @Override
            protected void onError(ApiException e) {
                detailView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(MeetingDetailBean meetingDetailBean) {
                detailView.showMeetingDetail(meetingDetailBean);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Loads an existing meeting's details into the Constract.View screen through
     * view.showMeetingDetail, using the same endpoint as getMeetingDetail.
     */
    @Override
    public void getCreateMeetingDetail(CommonMeetingPostBean postBean) {
        Subscription subscription = meetingPresenterSingleApi.getMeetingDetail(postBean).subscribe(new ExceptionObserver<MeetingDetailBean>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(MeetingDetailBean meetingDetailBean) {
                view.showMeetingDetail(meetingDetailBean);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Same bindJournal endpoint as scheduleBindJournal and taskBindJournal. The result goes to
     * detailView.showBindResult.
     */
    @Override
    public void bindJournal(CommonMeetingPostBean postBean) {
        Subscription subscription = meetingPresenterSingleApi.bindJournal(postBean).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException e) {
                detailView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(Object o) {
                detailView.showBindResult();
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * The sign-in result goes to detailView, not signView. The reply is dropped and showSignResult
     * is called without data.
     */
    @Override
    public void signIn(CommonMeetingPostBean postBean) {
        Subscription subscription = meetingPresenterSingleApi.signIn(postBean).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException e) {
                detailView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(Object o) {
                detailView.showSignResult();

            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Same endMeeting endpoint as endScheduleMeeting and homeEndScheduleMeeting. The result goes
     * to detailView.showEndResult.
     */
    @Override
    public void endMeeting(CommonMeetingPostBean postBean) {
        Subscription subscription = meetingPresenterSingleApi.endMeeting(postBean).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException e) {
                detailView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(Object o) {
                detailView.showEndResult();

            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Hands the whole MeetingSignBean to signView.showSignList; no parts are picked out here.
     */
    @Override
    public void getSignList(CommonMeetingPostBean postBean) {
        Subscription subscription = meetingPresenterSingleApi.getSignList(postBean).subscribe(new ExceptionObserver<MeetingSignBean>() {
            @Override
            protected void onError(ApiException e) {
                signView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(MeetingSignBean meetingSignBean) {
                signView.showSignList(meetingSignBean);

            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Loads the summary described by postBean and gives the MeetingSummaryBean to summaryView
     * unchanged.
     */
    @Override
    public void getSummary(CommonMeetingPostBean postBean) {
        Subscription subscription = meetingPresenterSingleApi.getSummary(postBean).subscribe(new ExceptionObserver<MeetingSummaryBean>() {
            @Override
            protected void onError(ApiException e) {
                summaryView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(MeetingSummaryBean meetingSummaryBean) {
                summaryView.showSummary(meetingSummaryBean);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Calls the deleteTask endpoint. The summary view learns of success through closeTaskResult,
     * and the reply object is not passed on.
     */
    @Override
    public void closeTask(CommonMeetingPostBean postBean) {
        Subscription subscription = meetingPresenterSingleApi.deleteTask(postBean).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException e) {
                summaryView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(Object meetingSummaryBean) {
                summaryView.closeTaskResult();

            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Saves the summary in postBean. Success reaches summaryView.showSaveResult with no data, and
     * failure reaches showErrorMessage.
     */
    @Override
    public void saveSummary(CommonMeetingPostBean postBean) {
        Subscription subscription = meetingPresenterSingleApi.saveSummary(postBean).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException e) {
                summaryView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(Object o) {
                summaryView.showSaveResult();
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Loads a single note's details into noteView.showNoteDetail.
     */
    @Override
    public void getNoteDetail(CommonMeetingPostBean postBean) {
        Subscription subscription = meetingPresenterSingleApi.getNoteDetail(postBean).subscribe(new ExceptionObserver<MeetingNoteDetailBean>() {
            @Override
            protected void onError(ApiException e) {
                noteView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(MeetingNoteDetailBean meetingNoteDetailBean) {
                noteView.showNoteDetail(meetingNoteDetailBean);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * The only note request that takes a MeetingNoteShareBean instead of a CommonMeetingPostBean.
     * Success is reported through showShareResult.
     */
    @Override
    public void noteShare(MeetingNoteShareBean postBean) {
        Subscription subscription = meetingPresenterSingleApi.noteShare(postBean).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException e) {
                noteView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(Object o) {
                noteView.showShareResult();
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Saves the note in postBean. The server reply is dropped, and noteView.showSaveResult signals
     * success.
     */
    @Override
    public void saveNote(CommonMeetingPostBean postBean) {
        Subscription subscription = meetingPresenterSingleApi.saveNote(postBean).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException e) {
                noteView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(Object o) {
                noteView.showSaveResult();

            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Gives the MeetingNoteListBean to noteView.showNoteList unchanged.
     */
    @Override
    public void getNoteList(CommonMeetingPostBean postBean) {
        Subscription subscription = meetingPresenterSingleApi.getNoteList(postBean).subscribe(new ExceptionObserver<MeetingNoteListBean>() {
            @Override
            protected void onError(ApiException e) {
                noteView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(MeetingNoteListBean meetingNoteListBean) {
                noteView.showNoteList(meetingNoteListBean);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Overloads getNoteCommentList(CommentAddPostBean), and Java picks between them by the
     * argument's declared type. This version uses meetingPresenterSingleApi and yields a
     * MeetingNoteListBean through showNotCommentList. The other yields a List of CommentListBean
     * through showCommentList.
     */
    @Override
    public void getNoteCommentList(CommonMeetingPostBean postBean) {
        Subscription subscription = meetingPresenterSingleApi.getNoteCommentList(postBean).subscribe(new ExceptionObserver<MeetingNoteListBean>() {
            @Override
            protected void onError(ApiException e) {
                noteView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(MeetingNoteListBean meetingNoteListBean) {
                noteView.showNotCommentList(meetingNoteListBean);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Overloads addNoteComment(CommentAddPostBean). This version posts through
     * meetingPresenterSingleApi and reports success through addNoteCommentResult. The
     * CommentAddPostBean version posts through HomeMainPresenterSingleApi and reports through
     * showCommentResult.
     */
    @Override
    public void addNoteComment(CommonMeetingPostBean postBean) {
        Subscription subscription = meetingPresenterSingleApi.addNoteComment(postBean).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException e) {
                noteView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(Object meetingNoteListBean) {
                noteView.addNoteCommentResult();

            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Deletes the note named in postBean. The reply is ignored, and noteView.showDeleteResult
     * signals success.
     */
    @Override
    public void deleteNote(CommonMeetingPostBean postBean) {
        Subscription subscription = meetingPresenterSingleApi.deleteNote(postBean).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException e) {
                noteView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(Object meetingNoteListBean) {
                noteView.showDeleteResult();

            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Uses the same HomeMainPresenterSingleApi addComment endpoint as addComment, but reports to
     * noteView.showCommentResult instead of detailView.
     */
    @Override
    public void addNoteComment(CommentAddPostBean postBean) {
        Subscription subscription = HomeMainPresenterSingleApi.getInstance().addComment(postBean).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException e) {
                noteView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(Object o) {
                noteView.showCommentResult();
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Uses the same comment list endpoint as getCommentList and sends the List of CommentListBean
     * to noteView.showCommentList.
     */
    @Override
    public void getNoteCommentList(CommentAddPostBean postBean) {
        Subscription subscription = HomeMainPresenterSingleApi.getInstance().getCommentList(postBean).subscribe(new ExceptionObserver<List<CommentListBean>>() {
            @Override
            protected void onError(ApiException e) {
                noteView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(List<CommentListBean> commentListBeans) {
                noteView.showCommentList(commentListBeans);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Uses the same deleteComment endpoint as deleteComment. Success goes to
     * showNoteCommentDeleteResult, so the note screen can treat comment deletion apart from note
     * deletion.
     */
    @Override
    public void deleteNoteComment(CommentAddPostBean postBean) {
        Subscription subscription = HomeMainPresenterSingleApi.getInstance().deleteComment(postBean).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException e) {
                noteView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(Object o) {
                noteView.showNoteCommentDeleteResult();
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Third user of the bindJournal endpoint. The result goes to taskView.showTaskBindResult.
     */
    @Override
    public void taskBindJournal(CommonMeetingPostBean postBean) {
        Subscription subscription = meetingPresenterSingleApi.bindJournal(postBean).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException e) {
                taskView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(Object o) {
                taskView.showTaskBindResult();
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * The only request here that takes a MeetingTaskPostBean. Tasks arrive as
     * MeetingDetailBean.TaskListBean items, the nested type also used inside meeting details, and
     * are passed to taskView.taskList as received.
     */
    @Override
    public void getTaskList(MeetingTaskPostBean postBean) {
        Subscription subscription = meetingPresenterSingleApi.getTaskList(postBean).subscribe(new ExceptionObserver<List<MeetingDetailBean.TaskListBean>>() {
            @Override
            protected void onError(ApiException e) {
                taskView.showErrorMessage(e.getDisplayMessage());

            }

            @Override
            public void onNext(List<MeetingDetailBean.TaskListBean> s) {
                taskView.taskList(s);


            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);


    }

    /**
     * Calls the getRankList endpoint and hands the List of MeetingRankItemBean to
     * taskView.rankingList unchanged.
     */
    @Override
    public void getRankingList(CommonMeetingPostBean postBean) {
        Subscription subscription = meetingPresenterSingleApi.getRankList(postBean).subscribe(new ExceptionObserver<List<MeetingRankItemBean>>() {
            @Override
            protected void onError(ApiException e) {
                taskView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(List<MeetingRankItemBean>  meetingRankBeans) {
                taskView.rankingList(meetingRankBeans);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Same endMeeting endpoint as endMeeting and endScheduleMeeting, but it reports to
     * taskView.showEndResult so the home screen can end a meeting directly.
     */
    @Override
    public void homeEndScheduleMeeting(CommonMeetingPostBean postBean) {
        Subscription subscription = meetingPresenterSingleApi.endMeeting(postBean).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException e) {
                taskView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(Object s) {
                taskView.showEndResult();


            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Loads the home screen data as one MeetingHomeBean and gives it to taskView.showHomeData.
     */
    @Override
    public void getHomeData(CommonMeetingPostBean postBean) {
        Subscription subscription = meetingPresenterSingleApi.getHomeData(postBean).subscribe(new ExceptionObserver<MeetingHomeBean>() {
            @Override
            protected void onError(ApiException e) {
                taskView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(MeetingHomeBean meetingHomeBean) {
                taskView.showHomeData(meetingHomeBean);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Same endpoint as refuseOrJoinMeeting, so the refuse or join choice again travels in
     * postBean. Success goes to taskView.showResult.
     */
    @Override
    public void homeRefuseOrJoinMeeting(CommonMeetingPostBean postBean) {
        Subscription subscription = meetingPresenterSingleApi.refuseOrJoinMeeting(postBean).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException e) {
                taskView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(Object scheduleItemBean) {
                taskView.showResult();
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);

    }
}
