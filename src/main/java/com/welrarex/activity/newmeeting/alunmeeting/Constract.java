/*
 * Groups the presenter and view contracts for the meeting screens in MVP style. Each XPresenter
 * has request methods that take a post bean, and the matching XView extends BaseView<XPresenter>
 * and receives the results. There are seven pairs: the bare Presenter/View for creating meetings,
 * then Detail, Schedule, Task, Sign, Note and Summary. A screen implements one View and builds the
 * matching presenter, which reports back through that View's methods.
 */
package com.welrarex.activity.newmeeting.alunmeeting;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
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

import java.util.List;

/**
 * Only nested interfaces are declared; implementers pick the pair for their screen.
 */
public interface Constract {
    /**
     * Covers creating a meeting, loading categories and detail, and resolving staff from group or
     * org ids. Results arrive through the View interface below.
     */
    interface Presenter extends BasePresenter {
        /**
         * Submits the new meeting; success is reported through View.showCreateResult.
         */
        void creatMeeting(SubmitMeetingPostBean submitMeetingPostBean);

        void getMeetingCategory();

        void getCreateMeetingDetail(CommonMeetingPostBean commonMeetingPostBean);

        /**
         * 根据group 选择人
         *
         * @param commonMeetingPostBean
         */
        void getStaffByGroupIds(CommonMeetingPostBean commonMeetingPostBean);

        /**
         * 根据org 选择人
         *
         * @param commonMeetingPostBean
         */
        void getStaffByOrgIds(CommonMeetingPostBean commonMeetingPostBean);
    }

    /**
     * Results for the create flow. showGetStaffByGroupIds returns a list of MeetingStaffItemBean.
     */
    interface View extends BaseView<Presenter> {
        void showCreateResult();

        void showMeetingCategory(List<AttLeaveStatusBean> listBeans);

        void showMeetingDetail(MeetingDetailBean meetingDetailBean);

        void showGetStaffByGroupIds(List<MeetingStaffItemBean> list);
    }

    /**
     * Actions on one meeting: detail, comments, ending it, removing a PPT, binding a journal and
     * signing in. Requests use three bean types: CommonMeetingPostBean, CommentAddPostBean and
     * PPTViewPostBean.
     */
    interface DetailPresenter extends BasePresenter {
        void getMeetingDetail(CommonMeetingPostBean commonMeetingPostBean);

        void setComment(CommonMeetingPostBean commonMeetingPostBean);

        void endMeeting(CommonMeetingPostBean commonMeetingPostBean);

        void getCommentList(CommentAddPostBean commentAddPostBean);

        void addComment(CommentAddPostBean commentAddPostBean);

        void deleteComment(CommentAddPostBean commentAddPostBean);

        void delPPT(PPTViewPostBean pptViewPostBean);

        void bindJournal(CommonMeetingPostBean commonMeetingPostBean);

        void signIn(CommonMeetingPostBean commonMeetingPostBean);
    }


    /**
     * Each method reports one DetailPresenter result. For example, showDelPPTResult follows
     * delPPT, and showSignResult follows signIn.
     */
    interface DetailView extends BaseView<DetailPresenter> {
        void showMeetingDetail(MeetingDetailBean meetingDetailBean);

        void showCommentResult();

        void showCommentList(List<CommentListBean> listBeans);

        void showEndResult();

        void showDeleteResult();

        void showDelPPTResult();

        void showBindResult();

        void showSignResult();
    }


    /**
     * Receives schedule lists split by period (today, tomorrow, week, month), each as a
     * ScheduleItemBean, plus results for join/refuse, end and bind actions.
     */
    interface ScheduleView extends BaseView<SchedulePresenter> {
        void showScheduleTodayList(ScheduleItemBean scheduleItemBean);

        void showScheduleTomorrowList(ScheduleItemBean scheduleItemBean);

        void showScheduleWeekList(ScheduleItemBean scheduleItemBean);

        void showResult();

        void showScheduleMonthList(ScheduleItemBean scheduleItemBean);

        void showEndResult();

        void showBindResult();
    }


    /**
     * Requests for the schedule screen. The four period getters feed the matching ScheduleView
     * list methods, and the history getters filter by all, joined, refused or created.
     */
    interface SchedulePresenter extends BasePresenter {
        /**
         * 时间列表
         *
         * @param commonMeetingPostBean
         */
        void getScheduleTodayList(CommonMeetingPostBean commonMeetingPostBean);

        void getScheduleTomorrowList(CommonMeetingPostBean commonMeetingPostBean);

        void getScheduleWeekList(CommonMeetingPostBean commonMeetingPostBean);

        void getHistoryAll(CommonMeetingPostBean commonMeetingPostBean);

        void getHistoryIJoined(CommonMeetingPostBean commonMeetingPostBean);

        void getHistoryIRefused(CommonMeetingPostBean commonMeetingPostBean);

        void getHistoryICreated(CommonMeetingPostBean commonMeetingPostBean);

        void getScheduleMonthList(CommonMeetingPostBean commonMeetingPostBean);

        //加入拒绝会议
        void refuseOrJoinMeeting(CommonMeetingPostBean commonMeetingPostBean);

        void endScheduleMeeting(CommonMeetingPostBean commonMeetingPostBean);

        void scheduleBindJournal(CommonMeetingPostBean commonMeetingPostBean);

    }

    /**
     * Home screen results: summary data, ranking list, task list, and outcomes of join/refuse, end
     * and journal binding.
     */
    interface TaskView extends BaseView<TaskPresenter> {

        void showHomeData(MeetingHomeBean meetingHomeBean);

        void showResult();

        void rankingList(List<MeetingRankItemBean> meetingRankItemBeans);

        void taskList(List<MeetingDetailBean.TaskListBean> taskListBeans);

        void showEndResult();

        void showTaskBindResult();

    }

    /**
     * Home screen requests. Every method takes a CommonMeetingPostBean except getTaskList, which
     * takes a MeetingTaskPostBean.
     */
    interface TaskPresenter extends BasePresenter {
        //首页数据
        void getHomeData(CommonMeetingPostBean commonMeetingPostBean);

        //拒接和加入会以
        void homeRefuseOrJoinMeeting(CommonMeetingPostBean commonMeetingPostBean);


        void getRankingList(CommonMeetingPostBean commonMeetingPostBean);

        void homeEndScheduleMeeting(CommonMeetingPostBean commonMeetingPostBean);

        void getTaskList(MeetingTaskPostBean meetingTaskPostBean);

        void taskBindJournal(CommonMeetingPostBean commonMeetingPostBean);


    }

    /**
     * Shows the sign-in list returned as a MeetingSignBean.
     */
    interface SignView extends BaseView<SignPresenter> {

        void showSignList(MeetingSignBean meetingSignBean);
    }

    /**
     * Loads the sign-in list, which is delivered through SignView.showSignList.
     */
    interface SignPresenter extends BasePresenter {

        void getSignList(CommonMeetingPostBean commonMeetingPostBean);
    }

    /**
     * Note requests. getNoteCommentList and addNoteComment are overloaded for CommentAddPostBean
     * and CommonMeetingPostBean, so the argument's static type decides which one runs.
     */
    interface NotePresenter extends BasePresenter{

        /**
         * 保存笔记
         * @param noteSaveBean
         */
        void saveNote(CommonMeetingPostBean noteSaveBean);

        void deleteNote(CommonMeetingPostBean noteDeleteBean);

        void getNoteList(CommonMeetingPostBean noteListPostBean);

        void getNoteDetail(CommonMeetingPostBean commonMeetingPostBean);

        void noteShare(MeetingNoteShareBean meetingNoteShareBean);

        void addNoteComment(CommentAddPostBean commentAddPostBean);

        void getNoteCommentList(CommentAddPostBean commentAddPostBean);

        void deleteNoteComment(CommentAddPostBean commentAddPostBean);

        /**
         * Overload of getNoteCommentList taking a CommonMeetingPostBean; see the note on overloads
         * above.
         */
        void getNoteCommentList(CommonMeetingPostBean commonMeetingPostBean);

        void addNoteComment(CommonMeetingPostBean commonMeetingPostBean);

    }

    /**
     * Note results. Comment lists can arrive through showCommentList or showNoteComment, both
     * carrying CommentListBean lists.
     */
    interface NoteView extends BaseView<NotePresenter>{
        void showSaveResult();

        void showDeleteResult();

        void showNoteList(MeetingNoteListBean meetingNoteListBean);

        void showNoteDetail(MeetingNoteDetailBean meetingNoteDetailBean);

        void showShareResult();

        void showCommentResult();

        void addNoteCommentResult();

        void showCommentList(List<CommentListBean> listBeans);

        void showNoteComment(List<CommentListBean> listBeans);

        void showNotCommentList(MeetingNoteListBean meetingNoteListBean);

        void showNoteCommentDeleteResult();

    }



    /**
     * Loads and saves a meeting summary and closes a task, each with a CommonMeetingPostBean.
     */
    interface SummaryPresenter extends BasePresenter{
        void getSummary(CommonMeetingPostBean commonMeetingPostBean);

        void saveSummary(CommonMeetingPostBean commonMeetingPostBean);

        void closeTask(CommonMeetingPostBean commonMeetingPostBean);

    }



    /**
     * Results for SummaryPresenter, one per request: the loaded MeetingSummaryBean, the save
     * result and the close-task result.
     */
    interface SummaryView extends BaseView<SummaryPresenter>{
        void showSummary(MeetingSummaryBean meetingSummaryBean);

        void showSaveResult();

        void closeTaskResult();
    }




}
