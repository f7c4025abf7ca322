/*
 * Wraps the meeting-related remote calls behind one shared instance. Each request method asks
 * RetrofitManager for the active config service at the moment of the call and invokes the
 * corresponding service method with the given bean. It then returns that Observable composed with
 * TransformUtils.defaultSchedulers(). Nothing here subscribes, so no request runs until the caller
 * subscribes to the returned Observable. The class keeps no state besides its singleton reference,
 * and its methods need no particular call order.
 */
package com.welrarex.single.meeting;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.MeetingStaffItemBean;
import com.welrarex.model.ReportDefaultReceiver;
import com.welrarex.model.ReportDraftPostBean;
import com.welrarex.model.ReportDraftResultBean;
import com.welrarex.model.ReportListPostBean;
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

import rx.Observable;

public class MeetingPresenterSingleApi {
    /**
     * The constructor is private, so getInstance is the only way to obtain an object and every
     * caller shares the same one.
     */
    private MeetingPresenterSingleApi(){}
    /**
     * volatile matters for the double-checked locking below. A thread that reads a non-null
     * reference here also sees the fully constructed object, not a partly initialised one.
     */
    private static volatile MeetingPresenterSingleApi instance;
    public static MeetingPresenterSingleApi getInstance(){
        // This first check runs without the lock, so once the instance exists, later calls return
        // it without entering the synchronized block.
        if(instance==null){
            synchronized (MeetingPresenterSingleApi.class){
                // The check is repeated under the lock because two threads can both pass the outer
                // check. Only the first to enter creates the instance, and the second finds it
                // already set.
                if(instance==null){
                    instance=new MeetingPresenterSingleApi();
                }
            }

        }
        // Always returns the same non-null instance after the first call.
        return instance;
    }

    //本部门
    public Observable<List<MeetingStaffItemBean>> getStaffByGroupIds(CommonMeetingPostBean bean) {
        // The service is looked up anew on every call rather than cached in a field. If
        // RetrofitManager changes which config service is active, later calls use the new one. The
        // bean is forwarded unchanged.
        return RetrofitManager.getInstance().getActiveConfigService().getStaffByGroupIds(bean).compose(TransformUtils.defaultSchedulers());
    }

    //跨部门
    public Observable<List<MeetingStaffItemBean>> getStaffByOrgIds(CommonMeetingPostBean bean) {
        return RetrofitManager.getInstance().getActiveConfigService().getStaffByOrgIds(bean).compose(TransformUtils.defaultSchedulers());
    }



    //创建会议
    public Observable<Object> createMeeting(SubmitMeetingPostBean bean) {
        return RetrofitManager.getInstance().getActiveConfigService().createMeeting(bean).compose(TransformUtils.defaultSchedulers());
    }

    //日程列表中的会议
    public Observable<ScheduleItemBean> getScheduleList(CommonMeetingPostBean bean) {
        // The service method called here is getSchedule, not getScheduleList. The result is a
        // single ScheduleItemBean rather than a list.
        return RetrofitManager.getInstance().getActiveConfigService().getSchedule(bean).compose(TransformUtils.defaultSchedulers());
    }

    //获取会议详情
    public Observable<MeetingDetailBean> getMeetingDetail(CommonMeetingPostBean bean) {
        return RetrofitManager.getInstance().getActiveConfigService().getMeetingDetail(bean).compose(TransformUtils.defaultSchedulers());
    }

    //关联日志
    public Observable<Object> bindJournal(CommonMeetingPostBean bean) {
        return RetrofitManager.getInstance().getActiveConfigService().bindJournal(bean).compose(TransformUtils.defaultSchedulers());
    }

    //获取推荐抄送人
    public Observable<List<ReportDefaultReceiver>> getReceivers(ReportListPostBean bean) {
        // This takes a report bean rather than a meeting bean but still goes through the same
        // active config service.
        return RetrofitManager.getInstance().getActiveConfigService().getReceivers(bean).compose(TransformUtils.defaultSchedulers());
    }

    //获取模板草稿
    public Observable<ReportDraftResultBean> getDraft(ReportDraftPostBean bean) {
        // Like getReceivers, this reuses report draft types on the meeting config service.
        return RetrofitManager.getInstance().getActiveConfigService().getDraft(bean).compose(TransformUtils.defaultSchedulers());
    }

    //拒绝参会或确认参会
    public Observable<Object> refuseOrJoinMeeting(CommonMeetingPostBean bean) {
        return RetrofitManager.getInstance().getActiveConfigService().refuseOrJoinMeeting(bean).compose(TransformUtils.defaultSchedulers());
    }

    //签到列表
    public Observable<MeetingSignBean> getSignList(CommonMeetingPostBean bean) {
        return RetrofitManager.getInstance().getActiveConfigService().getSignList(bean).compose(TransformUtils.defaultSchedulers());
    }

    //获取概要
    public Observable<MeetingSummaryBean> getSummary(CommonMeetingPostBean bean) {
        return RetrofitManager.getInstance().getActiveConfigService().getSummary(bean).compose(TransformUtils.defaultSchedulers());
    }

    //删除代办
    public Observable<Object> deleteTask(CommonMeetingPostBean bean) {
        // The bean is forwarded as is. Which task gets deleted depends only on what the caller put
        // in it.
        return RetrofitManager.getInstance().getActiveConfigService().deleteTask(bean).compose(TransformUtils.defaultSchedulers());
    }

    //保存概要
    public Observable<Object> saveSummary(CommonMeetingPostBean bean) {
        return RetrofitManager.getInstance().getActiveConfigService().saveSummary(bean).compose(TransformUtils.defaultSchedulers());
    }


    //设置主持人，秘书
    public Observable<Object> setComment(CommonMeetingPostBean bean) {
        // Despite the method name setComment, this is the call for assigning roles, and it
        // forwards straight to the service's setComment.
        return RetrofitManager.getInstance().getActiveConfigService().setComment(bean).compose(TransformUtils.defaultSchedulers());
    }

    //签到
    public Observable<Object> signIn(CommonMeetingPostBean bean) {
        return RetrofitManager.getInstance().getActiveConfigService().signIn(bean).compose(TransformUtils.defaultSchedulers());
    }

    //结束会议
    public Observable<Object> endMeeting(CommonMeetingPostBean bean) {
        return RetrofitManager.getInstance().getActiveConfigService().endMeeting(bean).compose(TransformUtils.defaultSchedulers());
    }



    //纪要详情
    public Observable<MeetingNoteDetailBean> getNoteDetail(CommonMeetingPostBean bean) {
        // The returned Observable emits a MeetingNoteDetailBean for whichever note the bean
        // identifies.
        return RetrofitManager.getInstance().getActiveConfigService().getNoteDetail(bean).compose(TransformUtils.defaultSchedulers());
    }

    //分享
    public Observable<Object> noteShare(MeetingNoteShareBean bean) {
        // This is the only note method here that takes a MeetingNoteShareBean instead of
        // CommonMeetingPostBean.
        return RetrofitManager.getInstance().getActiveConfigService().noteShare(bean).compose(TransformUtils.defaultSchedulers());
    }

    //保存会议纪要
    public Observable<Object> saveNote(CommonMeetingPostBean bean) {
        return RetrofitManager.getInstance().getActiveConfigService().saveNote(bean).compose(TransformUtils.defaultSchedulers());
    }

    //纪要列表
    public Observable<MeetingNoteListBean> getNoteList(CommonMeetingPostBean bean) {
        return RetrofitManager.getInstance().getActiveConfigService().getNoteList(bean).compose(TransformUtils.defaultSchedulers());
    }

    //会议纪要评论 list
    public Observable<MeetingNoteListBean> getNoteCommentList(CommonMeetingPostBean bean) {
        // This and getCommentList hit different endpoints but share MeetingNoteListBean as their
        // result type.
        return RetrofitManager.getInstance().getActiveConfigService().getNoteCommentList(bean).compose(TransformUtils.defaultSchedulers());
    }

    //评论列表
    public Observable<MeetingNoteListBean> getCommentList(CommonMeetingPostBean bean) {
        return RetrofitManager.getInstance().getActiveConfigService().getCommentList(bean).compose(TransformUtils.defaultSchedulers());
    }

    //添加评论
    public Observable<Object> addComment(CommonMeetingPostBean bean) {
        // This is the general counterpart of addNoteComment below; the two call different service
        // methods with the same bean type.
        return RetrofitManager.getInstance().getActiveConfigService().addComment(bean).compose(TransformUtils.defaultSchedulers());
    }

    //会议纪要  添加评论
    public Observable<Object> addNoteComment(CommonMeetingPostBean bean) {
        return RetrofitManager.getInstance().getActiveConfigService().addNoteComment(bean).compose(TransformUtils.defaultSchedulers());
    }
    //我的待办
    public Observable<List<MeetingDetailBean.TaskListBean>> getTaskList(MeetingTaskPostBean bean) {
        // This takes a MeetingTaskPostBean and yields a list of MeetingDetailBean.TaskListBean,
        // the same nested type used inside meeting detail.
        return RetrofitManager.getInstance().getActiveConfigService().getTaskList(bean).compose(TransformUtils.defaultSchedulers());
    }

    //会议特色排行  type:1 会议纪要  2 会议总结
    public Observable<List<MeetingRankItemBean>> getRankList(CommonMeetingPostBean bean) {
        // The type is not checked here. Whatever value the bean carries is sent on, and the
        // ranking kind is decided by the service.
        return RetrofitManager.getInstance().getActiveConfigService().getRankList(bean).compose(TransformUtils.defaultSchedulers());
    }

    //删除纪要
    public Observable<Object> deleteNote(CommonMeetingPostBean bean) {
        return RetrofitManager.getInstance().getActiveConfigService().deleteNote(bean).compose(TransformUtils.defaultSchedulers());
    }

    //会议首页
    public Observable<MeetingHomeBean> getHomeData(CommonMeetingPostBean bean) {
        // The returned Observable emits one MeetingHomeBean per subscription result from the
        // service.
        return RetrofitManager.getInstance().getActiveConfigService().getHomeData(bean).compose(TransformUtils.defaultSchedulers());
    }

    //历史会议
    public Observable<ScheduleItemBean> getHistoryAll(CommonMeetingPostBean bean) {
        // This returns ScheduleItemBean just like getScheduleList, but it calls the service's
        // getHistoryAll endpoint.
        return RetrofitManager.getInstance().getActiveConfigService().getHistoryAll(bean).compose(TransformUtils.defaultSchedulers());
    }

}
