/*
 * Declares the contract between a meeting screen and its presenter. Each presenter method takes a
 * post bean describing one request. The view receives results through its show… or …Result
 * callbacks. Failures arrive through showErrorMessage, which comes from BaseView, as
 * NewMeetingListActivity's override shows. Four callbacks take no arguments, so they only signal
 * completion.
 */
package com.welrarex.activity.newmeeting;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.DocCommentListResultBean;
import com.welrarex.model.FindListPostBean;
import com.welrarex.model.MeetingSumPostBean;
import com.welrarex.model.meeting.MeetingDetailPostBean;
import com.welrarex.model.meeting.MeetingDetailResultBean;
import com.welrarex.model.meeting.MeetingListResultBean;
import com.welrarex.model.meeting.MeetingShareLikeBean;
import com.welrarex.model.meeting.SubmitMeetingPostBean;

public interface NewMeetingConstract {
    /**
     * Receives the presenter through BaseView's setPresenter, which an implementer may ignore.
     */
    interface View extends BaseView<Presenter> {
        void showMeetingList(MeetingListResultBean resultBean);
        void showMeetingDetail(MeetingDetailResultBean resultBean);
        void showSubmitResult();
        void submitPPTResult();
        void shareResult();
        void showMeetingShareList(DocCommentListResultBean resultBean);
        void signResult();
    }

    /**
     * Every request method takes a bean and returns void, so results must come back through the
     * View callbacks.
     */
    interface Presenter extends BasePresenter {
        void getMeetingList(FindListPostBean postBean);
        void getMeetingDetail(MeetingDetailPostBean postBean);
        void submitMeeting(SubmitMeetingPostBean postBean);
        void submitSum(MeetingSumPostBean postBean);
        void submitPPT(MeetingSumPostBean postBean);
        void meeingShare(MeetingDetailPostBean postBean);
        void getMeetingShareList(MeetingDetailPostBean postBean);
        void shareLike(MeetingShareLikeBean postBean);
        void sign(MeetingDetailPostBean postBean);
        void meetingCreate(SubmitMeetingPostBean postBean);
    }
}
