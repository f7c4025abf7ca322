/*
 * Declares the Retrofit endpoints the app calls, each over HTTP POST, covering path groups such as
 * go-out, vacation, attendance, journal, document, comment, meeting, course, QR login, staff
 * entry, improve and insight. Each method pairs one path with a request bean that the Retrofit
 * instance's converter serializes into the body. Each returns an RxJava 1 Observable of Result<T>,
 * where T is the payload type the response is converted into. The interface holds no state, and a
 * call only runs when its Observable is subscribed, so callers decide the order of any calls.
 */
package com.welrarex.http.home.services;

import com.welrarex.http.home.bean.Result;
import com.welrarex.model.AccountInfoBean;
import com.welrarex.model.ActiveModel;
import com.welrarex.model.ActivePostModel;
import com.welrarex.model.ApprovalBean;
import com.welrarex.model.AttBean;
import com.welrarex.model.AttCodeBean;
import com.welrarex.model.AttDetailBean;
import com.welrarex.model.AttDetailPostBean;
import com.welrarex.model.AttGetDaysPostBean;
import com.welrarex.model.AttHistoryListItemBean;
import com.welrarex.model.AttLeaveBean;
import com.welrarex.model.AttLeaveListBean;
import com.welrarex.model.AttLeavePostBean;
import com.welrarex.model.AttLeaveStatusBean;
import com.welrarex.model.AttListBean;
import com.welrarex.model.AttListPostBean;
import com.welrarex.model.BannerPostBean;
import com.welrarex.model.BannerResultBean;
import com.welrarex.model.ContactsOrg;
import com.welrarex.model.DialogInfo;
import com.welrarex.model.DocCommentListResultBean;
import com.welrarex.model.DocDetailResultBean;
import com.welrarex.model.DocTypesPostBean;
import com.welrarex.model.DocTypesResultBean;
import com.welrarex.model.FindDetailPostBean;
import com.welrarex.model.FindDetailResultBean;
import com.welrarex.model.FindEvaPostBean;
import com.welrarex.model.FindListPostBean;
import com.welrarex.model.FindListResultBean;
import com.welrarex.model.FindSubPostBean;
import com.welrarex.model.ImpDetailPostBean;
import com.welrarex.model.ImpDetailResultBean;
import com.welrarex.model.ImpListPostBean;
import com.welrarex.model.ImpListResultBean;
import com.welrarex.model.ImpPageHistoryListBean;
import com.welrarex.model.ImpPageInfoBean;
import com.welrarex.model.ImpPageInfoResultBean;
import com.welrarex.model.ImpReceiveListResultBean;
import com.welrarex.model.ImpSubBean;
import com.welrarex.model.KnowExamCheckResult;
import com.welrarex.model.KnowledgeIndexResultBean;
import com.welrarex.model.KnowledgeInfoDetailResultBean;
import com.welrarex.model.KnowledgePostBean;
import com.welrarex.model.LeaveNewDetailModel;
import com.welrarex.model.MatrixBean;
import com.welrarex.model.MeetingStaffItemBean;
import com.welrarex.model.MeetingSumPostBean;
import com.welrarex.model.ModuleChildPostBean;
import com.welrarex.model.ModuleChildResultBean;
import com.welrarex.model.NewMineModel;
import com.welrarex.model.PPTViewPostBean;
import com.welrarex.model.PayAccount;
import com.welrarex.model.ProfitPostBean;
import com.welrarex.model.ProfitResultBean;
import com.welrarex.model.QrLoginResultBean;
import com.welrarex.model.QrResultBean;
import com.welrarex.model.QueryStaffListByIdPostBean;
import com.welrarex.model.RegTokenBean;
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
import com.welrarex.model.ReportSubmitBean;
import com.welrarex.model.StaffScheduleInfoPostBean;
import com.welrarex.model.StaffScheduleInfoResultBean;
import com.welrarex.model.StaffTokenBean;
import com.welrarex.model.comment.CommentAddPostBean;
import com.welrarex.model.comment.CommentListBean;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.meeting.CommonMeetingPostBean;
import com.welrarex.model.meeting.MeetingDetailBean;
import com.welrarex.model.meeting.MeetingDetailPostBean;
import com.welrarex.model.meeting.MeetingDetailResultBean;
import com.welrarex.model.meeting.MeetingHomeBean;
import com.welrarex.model.meeting.MeetingListResultBean;
import com.welrarex.model.meeting.MeetingNoteDetailBean;
import com.welrarex.model.meeting.MeetingNoteListBean;
import com.welrarex.model.meeting.MeetingNoteShareBean;
import com.welrarex.model.meeting.MeetingRankItemBean;
import com.welrarex.model.meeting.MeetingShareLikeBean;
import com.welrarex.model.meeting.MeetingSignBean;
import com.welrarex.model.meeting.MeetingSummaryBean;
import com.welrarex.model.meeting.MeetingTaskPostBean;
import com.welrarex.model.meeting.ScheduleItemBean;
import com.welrarex.model.meeting.SubmitMeetingPostBean;
import com.welrarex.model.outmodule.OutDetailBean;
import com.welrarex.model.outmodule.OutListItemBean;
import com.welrarex.model.outmodule.OutPostBean;
import com.welrarex.model.outmodule.SearchOutDate;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit implements this interface through a proxy, and each method call returns a fresh
 * Observable. With the RxJava 1 call adapter, every subscription sends its own request. Three
 * names are overloaded with different bean types: addComment, getCommentList and getMeetingDetail.
 * The static type of the argument picks the endpoint. For example,
 * getMeetingDetail(MeetingDetailPostBean) posts to meeting/meeting-view, while
 * getMeetingDetail(CommonMeetingPostBean) posts to meeting/v2/meeting-view. setComment and
 * addComment(CommonMeetingPostBean) both post to meeting/v2/meeting-comment.
 */
public interface ActiveService {
    /**
     * Posts an outing request serialized from OutPostBean. The payload is typed as Object, so only
     * the Result wrapper is read in typed form. A leading slash makes Retrofit resolve the path
     * from the host root of the base URL and drop any path the base URL carries. The journal,
     * document and meeting paths below, which start without a slash, are appended to the base
     * URL's path instead.
     */
    @POST("/go/rlt/go-out/apply")
    Observable<Result<Object>> attOutSubmit(@Body OutPostBean body);

    /**
     * The payload is a single OutListItemBean rather than a List, so any list or paging structure
     * lives inside that bean. The same AttLeavePostBean type drives apply-list here and
     * approval-list next, so a field change on that bean reaches both requests.
     */
    @POST("/go/rlt/go-out/apply-list")
    Observable<Result<OutListItemBean>> getOutList(@Body AttLeavePostBean body);

    /**
     * 获取审批列表（外出）
     */
    @POST("/go/rlt/go-out/approval-list")
    Observable<Result<OutListItemBean>> getApprovalList(@Body AttLeavePostBean body);


    /**
     * 撤销外出申请
     */
    @POST("/go/rlt/go-out/apply-cancel")
    Observable<Result<Object>> outCancel(@Body AttDetailPostBean body);

    /**
     * 详情（审核 撤销外出申请记录）
     */
    @POST("/go/rlt/go-out/detail")
    Observable<Result<OutDetailBean>> getOutDetail(@Body AttDetailPostBean body);

    /**
     * 审批通过or拒绝
     */
    @POST("/go/rlt/go-out/approval")
    Observable<Result<Object>> submitApprovalResult(@Body AttDetailPostBean body);

    /**
     * This call sits under account rather than go-out, but reuses AttDetailPostBean as its body.
     * Any change to that bean's fields therefore reaches this request as well as the outing
     * detail, cancel and approval calls, the leave detail calls and the notify calls that take the
     * same type.
     */
    @POST("/go/rlt/account/info")
    Observable<Result<AccountInfoBean>> getAccountInfo(@Body AttDetailPostBean body);

    /**
     * 根据日期获取外出 使用特殊字段
     */
    @POST("/go/rlt/go-out/get-by-date")
    Observable<Result<List<SearchOutDate>>> getOutDate(@Body AttListPostBean body);

    /**
     * 年假历史列表
     */
    @POST("/go/rlt/vacation/list-leave")
    Observable<Result<List<AttHistoryListItemBean>>> getVaLeaveList(@Body AttLeavePostBean body);

    /**
     * 获取考勤系统--假期状态标签
     */
    @POST("/go/rlt/common/data-dictionary/search-by-code")
    Observable<Result<List<AttLeaveStatusBean>>> getStatusList(@Body AttCodeBean body);

    /**
     * 获取假期列表
     */
    @POST("/go/rlt/vacation/vct-used-list")
    Observable<Result<List<AttLeaveStatusBean>>> getVctList(@Body AttCodeBean body);

    /**
     * 新增假期申请
     */
    @POST("/go/rlt//vacation/add-leave")
    Observable<Result<Object>> attAddLeave(@Body AttLeaveBean body);

    /**
     * 获取新申请请假详情
     */
    @POST("/go/rlt/vacation/view-leave")
    Observable<Result<LeaveNewDetailModel>> getLeaveDetail(@Body AttDetailPostBean body);

    /**
     * 获取可请假日期
     */
    @POST("/go/rlt/vacation/leave/clock")
    Observable<Result<List<SearchOutDate>>> getLeaveDate(@Body AttListPostBean body);

    /**
     * Posts an AttBean to the schedule punch-in path, with an Object payload. Because a Retrofit
     * Observable sends its request on each subscription, subscribing twice to the same Observable
     * sends two punch-in requests.
     */
    @POST("/go/rlt/schedule/punch-in")
    Observable<Result<Object>> attSubmit(@Body AttBean body);

    /**
     * 打卡记录
     */
    @POST("/go/rlt/attendance/list")
    Observable<Result<AttListBean>> getAttList(@Body AttListPostBean body);

    /**
     * 通知修改
     */
    @POST("/go/rlt/notify/read-type")
    Observable<Result<Object>> read(@Body AttDetailPostBean body);


    /**
     * 新请假申请
     */
    @POST("/go/rlt/attendance/leave/submit")
    Observable<Result<Object>> attLeaveSubmit(@Body AttLeaveBean body);

    /**
     * 请假申请列表
     */
    @POST("/go/rlt/attendance/leave/list")
    Observable<Result<AttLeaveListBean>> getLeaveList(@Body AttLeavePostBean body);

    /**
     * 请假详情
     */
    @POST("/go/rlt/attendance/leave/view")
    Observable<Result<AttDetailBean>> getDetail(@Body AttDetailPostBean body);

    /**
     * 根据人员类型获取假期
     */
    @POST("/go/rlt/vacation/get-days")
    Observable<Result<Float>> getDays(@Body AttGetDaysPostBean body);


    /**
     * 我的通知
     */
    @POST("/go/rlt/notify/list")
    Observable<Result<List<NewMineModel>>> getNotifyListOld(@Body AttDetailPostBean body);

    /**
     * Has the same signature as getNotifyListOld but posts to module/list instead of notify/list.
     * Switching a caller between the two changes the endpoint without any type change, since both
     * decode to List<NewMineModel>.
     */
    @POST("/go/rlt/module/list")
    Observable<Result<List<NewMineModel>>> getNotifyList(@Body AttDetailPostBean body);

    /**
     * 获取矩阵
     */
    @POST("/go/rlt/matrix/view")
    Observable<Result<MatrixBean>> getMTData(@Body AttListPostBean body);


    /**
     * 提交绩效报告
     */
    @POST("go/rlt/journal/submit")
    Observable<Result<Object>> reportSubmit(@Body ReportSubmitBean body);

    /**
     * 获取绩效报告自定义表单
     */
    @POST("go/rlt/journal/field-list")
    Observable<Result<List<ReportFieldBean>>> getFieldList(@Body ReportListPostBean body);

    /**
     * 获取绩效报告列表
     */
    @POST("go/rlt/journal/list")
    Observable<Result<ReportListResultBean>> getReportList(@Body ReportListPostBean body);

    /**
     * 删除绩效报告
     */
    @POST("go/rlt/journal/delete")
    Observable<Result<Object>> deleteItem(@Body ReportListPostBean body);

    /**
     * 获取业务数据
     */
    @POST("go/rlt/journal/business-data")
    Observable<Result<List<ReportIncomeBean>>> getReportData(@Body ReportListPostBean body);

    /**
     * 获取绩效日志默认接收人
     */
    @POST("go/rlt/journal/default-receiver")
    Observable<Result<List<ReportDefaultReceiver>>> getReceivers(@Body ReportListPostBean body);

    /**
     * 绩效日志审核详情列表
     */
    @POST("go/rlt/journal/view")
    Observable<Result<ReportDetailBean>> getReportDetail(@Body ReportListPostBean body);

    /**
     * 绩效草稿列表
     */
    @POST("go/rlt/journal/draft-get")
    Observable<Result<ReportDraftResultBean>> getDraft(@Body ReportDraftPostBean body);

    /**
     * 历史目标获取
     */
    @POST("go/rlt/journal/extract")
    Observable<Result<List<ReportPreBean>>> getExtract(@Body CommonMeetingPostBean body);

    /**
     * 提交日志草稿
     */
    @POST("go/rlt/journal/draft")
    Observable<Result<Object>> saveDraft(@Body ReportDraftDetailBean body);

    /**
     * 绩效日志审核评论详情列表
     */
    @POST("go/rlt/journal/review-list")
    Observable<Result<ReportDetailReviewBean>> getReportReview(@Body ReportListPostBean body);


    /**
     * 绩效日志提交评论
     */
    @POST("go/rlt/journal/review-submit")
    Observable<Result<Object>> reportReviewSubmit(@Body ReportListPostBean body);

    /**
     * 获取主页面板块
     */
    @POST("/go/rlt/module/category-list")
    Observable<Result<List<ModuleChildResultBean>>> getModuleChild(@Body ModuleChildPostBean body);

    /**
     * 获取常用模块
     */
    @POST("/go/rlt/module/staff-module-list")
    Observable<Result<List<ModuleChildResultBean.ChildBean>>> getUsualUsed(@Body ModuleChildPostBean body);

    /**
     * 保存常用模块
     */
    @POST("/go/rlt/module/staff-module-save")
    Observable<Result<Object>> saveModuleChild(@Body ModuleChildPostBean body);

    /**
     * 调度人员详情
     */
    @POST("/go/rlt/schedule/staff-schedule-info")
    Observable<Result<StaffScheduleInfoResultBean>> getStaffScheduleInfo(@Body StaffScheduleInfoPostBean body);

    /**
     * 收益排程列表
     */
    @POST("go/rlt/account/my-profit-schedule")
    Observable<Result<ProfitResultBean>> getProfit(@Body ProfitPostBean body);

    /**
     * 获取审批/评论列表
     */
    @POST("go/rlt/comment/list")
    Observable<Result<List<CommentListBean>>> getCommentList(@Body CommentAddPostBean body);

    /**
     * 审批/评论提交
     */
    @POST("go/rlt/comment/add")
    Observable<Result<Object>> commentAdd(@Body CommentAddPostBean body);

    /**
     * 点赞评论
     */
    @POST("go/rlt/document/doc-comment-like")
    Observable<Result<Object>> praise(@Body DocTypesPostBean body);

    /**
     * 评论
     */
    @POST("go/rlt/document/comment-add")
    Observable<Result<Object>> addComment(@Body DocTypesPostBean body);

    /**
     * 删除评论
     */

    @POST("go/rlt/comment/del")
    Observable<Result<Object>> delComment(@Body CommentAddPostBean body);

    /**
     * 获取文档类型列表
     */
    @POST("go/rlt/document/doc-types")
    Observable<Result<List<DocTypesResultBean>>> getDocTypes(@Body DocTypesPostBean body);

    /**
     * 获取文档列表
     */
    @POST("go/rlt/document/doc-list")
    Observable<Result<List<DocTypesResultBean>>> getDocList(@Body DocTypesPostBean body);

    /**
     * 获取文档分享人列表
     */
    @POST("go/rlt/meeting/meeting-share-list")
    Observable<Result<DocCommentListResultBean>> getMeetingShareList(@Body MeetingDetailPostBean body);

    /**
     * 获取文档详情
     */
    @POST("go/rlt/document/doc-detail")
    Observable<Result<DocDetailResultBean>> getDocDetail(@Body DocTypesPostBean body);


    /**
     * 获取文档评论列表
     */
    @POST("go/rlt/document/comment-list")
    Observable<Result<DocCommentListResultBean>> getDocCommentList(@Body DocTypesPostBean body);

    /**
     * 访问人数+1
     */
    @POST("go/rlt/meeting/meeting-share")
    Observable<Result<Object>> meetingShare(@Body MeetingDetailPostBean body);

    /**
     * 获取会议列表
     */
    @POST("go/rlt/meeting/meeting-list")
    Observable<Result<MeetingListResultBean>> getMeetingList(@Body FindListPostBean body);

    /**
     * 相关会议获取
     */
    @POST("go/rlt/meeting/meeting-view")
    Observable<Result<MeetingDetailResultBean>> getMeetingDetail(@Body MeetingDetailPostBean body);

    /**
     * 部门树获取
     */
    @POST("go/rlt/common/organization/get-staff-by-org-ids")
    Observable<Result<List<MeetingStaffItemBean>>> getStaffByOrgIds(@Body CommonMeetingPostBean body);

    /**
     * 组树获取
     */
    @POST("go/rlt/common/organization/get-staff-by-group-ids")
    Observable<Result<List<MeetingStaffItemBean>>> getStaffByGroupIds(@Body CommonMeetingPostBean body);

    /**
     * 创建提报
     */
    @POST("go/rlt/meeting/meeting-create")
    Observable<Result<Object>> meetingCreate(@Body SubmitMeetingPostBean body);

    /**
     * 签到
     */
    @POST("go/rlt/meeting/meeting-sign-in")
    Observable<Result<Object>> meetingSign(@Body MeetingDetailPostBean body);

    /**
     * 会议点赞
     */
    @POST("go/rlt/meeting/meeting-share-like")
    Observable<Result<Object>> meetingShareLike(@Body MeetingShareLikeBean body);

    /**
     * 提交PPT分享收益
     */
    @POST("go/rlt/meeting/meeting-ppt")
    Observable<Result<Object>> meetingPpt(@Body MeetingSumPostBean body);

    /**
     * 提交会议总结
     */
    @POST("go/rlt/meeting/meeting-summary")
    Observable<Result<Object>> meetingSummary(@Body MeetingSumPostBean body);

    /**
     * 发布提报
     */
    @POST("go/rlt/meeting/meeting-publish")
    Observable<Result<Object>> meetingSubmit(@Body SubmitMeetingPostBean body);

    /**
     * 关闭任务或取消关闭任务
     */

    @POST("go/rlt/task/open-or-close")
    Observable<Result<Object>> deleteTask(@Body CommonMeetingPostBean body);

    /**
     * 获取体系知识列表
     */
    @POST("/app/go-rlt-edu-api/v1/education/course/index")
    Observable<Result<KnowledgeIndexResultBean>> getKnowledgeIndex(@Body KnowledgePostBean body);

    /**
     * 获取体系知识详情
     */
    @POST("/app/go-rlt-edu-api/v1/education/course/play")
    Observable<Result<KnowledgeInfoDetailResultBean>> getKnowledgeDetail(@Body KnowledgePostBean body);

    /**
     * 设置播放进度
     */
    @POST("/app/go-rlt-edu-api/v1/education/course/process")
    Observable<Result<Object>> setProcess(@Body KnowledgePostBean body);

    /**
     * 知识考试检测
     */
    @POST("/app/go-rlt-edu-api/v1/education/paper/exam/check")
    Observable<Result<KnowExamCheckResult>> getExamCheck(@Body KnowledgePostBean body);

    /**
     * 添加收藏
     */
    @POST("/app/go-rlt-edu-api/v1/education/favorite/submit")
    Observable<Result<Object>> favoriteSubmit(@Body KnowledgePostBean body);

    /**
     * 二维码扫码
     */
    @POST("app/onwaychat/staff/login/scan")
    Observable<Result<QrLoginResultBean>> qrLoginScan(@Body QrResultBean body);

    /**
     * 扫二维码确认登录
     */
    @POST("app/onwaychat/staff/login/confirm")
    Observable<Result<QrLoginResultBean>> qrLoginScanConfirm(@Body QrResultBean body);

    /**
     * 同意邀请
     */
    @POST("/go/rlt/staff/entry/update-invite-status")
    Observable<Result<Object>> inviteResult(@Body StaffTokenBean body);

    /**
     * 拒绝入职
     */
    @POST("/go/rlt/staff/entry/invite")
    Observable<Result<Object>> invite(@Body StaffTokenBean body);

    /**
     * 拒绝入职弹窗
     */
    @POST("/go/rlt/staff/entry/agree-window")
    Observable<Result<DialogInfo>> getDialogInfo(@Body StaffTokenBean body);

    /**
     * The staff entry calls above start with a slash, but this path does not. It is therefore
     * appended to the base URL's path rather than resolved from the host root. The Object payload
     * gives callers only the wrapper to check.
     */
    @POST("go/rlt/staff/common/reg-token")
    Observable<Result<Object>> regToken(@Body RegTokenBean body);

    /**
     * 会议日程列表
     */
    @POST("go/rlt/meeting/v2/schedule-list")
    Observable<Result<ScheduleItemBean>> getSchedule(@Body CommonMeetingPostBean body);

    /**
     * 会议日志
     */
    @POST("go/rlt/meeting/v2/meeting-journal-bind")
    Observable<Result<Object>> bindJournal(@Body CommonMeetingPostBean body);

    /**
     * 会议确认参加或拒绝
     */

    @POST("go/rlt/meeting/v2/is-join")
    Observable<Result<Object>> refuseOrJoinMeeting(@Body CommonMeetingPostBean body);

    /**
     * 会议纪要排名
     */
    @POST("go/rlt/meeting/v2/rank-list")
    Observable<Result<List<MeetingRankItemBean>>> getRankList(@Body CommonMeetingPostBean body);

    /**
     * 会议纪要保存
     */
    @POST("go/rlt/meeting/v2/meeting-note-save")
    Observable<Result<Object>> saveNote(@Body CommonMeetingPostBean body);

    /**
     * 会议评分
     */

    @POST("go/rlt/meeting/v2/meeting-comment")
    Observable<Result<Object>> setComment(@Body CommonMeetingPostBean body);

    /**
     * 公用评论
     */
    @POST("go/rlt/meeting/v2/meeting-comment")
    Observable<Result<Object>> addComment(@Body CommonMeetingPostBean body);

    /**
     * 会议评论列表
     */
    @POST("go/rlt/meeting/v2/meeting-comment-list")
    Observable<Result<MeetingNoteListBean>> getCommentList(@Body CommonMeetingPostBean body);

    /**
     * The other meeting v2 calls take CommonMeetingPostBean, but this one takes
     * MeetingTaskPostBean. It decodes the payload into a list of the nested
     * MeetingDetailBean.TaskListBean type, so task items share that nested class rather than a
     * standalone model.
     */
    @POST("go/rlt/meeting/v2/task/list")
    Observable<Result<List<MeetingDetailBean.TaskListBean>>> getTaskList(@Body MeetingTaskPostBean body);

    /**
     * 会议纪要列表
     */
    @POST("go/rlt/meeting/v2/meeting-note-list")
    Observable<Result<MeetingNoteListBean>> getNoteList(@Body CommonMeetingPostBean body);

    /**
     * Takes a QueryStaffListByIdPostBean and returns one AllFriendInfoListModel. queryOrgListById
     * posts the same bean type to get-org-by-perm, so a field added to that bean is sent on both
     * the staff and the organization lookups.
     */
    @POST("/go/rlt/common/organization/get-staffs-by-perm")
    Observable<Result<AllFriendInfoListModel>> queryStaffListById(@Body QueryStaffListByIdPostBean bean);

    /**
     * The payload is a single ContactsOrg, not a list, so callers read any collection from within
     * that model.
     */
    @POST("/go/rlt/common/organization/get-org-by-perm")
    Observable<Result<ContactsOrg>> queryOrgListById(@Body QueryStaffListByIdPostBean bean);

    /**
     * 互动问答
     */
    @POST("/api/apollo-fission/app/config/app")
    Observable<Result<ActiveModel>> getActive(@Body ActivePostModel bean);


    /**
     * 广告位列表
     */
    @POST("go/rlt/banner/list")
    Observable<Result<BannerResultBean>> getBannerList(@Body BannerPostBean bean);

    /**
     * 会议首页数据
     */
    @POST("go/rlt/meeting/v2/index")
    Observable<Result<MeetingHomeBean>> getHomeData(@Body CommonMeetingPostBean bean);

    /**
     * 查看会议日程详情
     */
    @POST("go/rlt/meeting/v2/meeting-view")
    Observable<Result<MeetingDetailBean>> getMeetingDetail(@Body CommonMeetingPostBean bean);

    /**
     * 查看历史排程
     */
    @POST("go/rlt/meeting/v2/history-list")
    Observable<Result<ScheduleItemBean>> getHistoryAll(@Body CommonMeetingPostBean bean);

    /**
     * 创建会议
     */
    @POST("go/rlt/meeting/v2/meeting-create")
    Observable<Result<Object>> createMeeting(@Body SubmitMeetingPostBean bean);

    /**
     * 签到列表
     */
    @POST("go/rlt/meeting/v2/sign-in/list")
    Observable<Result<MeetingSignBean>> getSignList(@Body CommonMeetingPostBean bean);

    /**
     * 会议签到
     */
    @POST("go/rlt/meeting/v2/meeting-sign-in")
    Observable<Result<Object>> signIn(@Body CommonMeetingPostBean bean);

    /**
     * 签到投屏
     */
    @POST("go/rlt/ppt/view")
    Observable<Result<ReportSaveBean>> getPPTView(@Body PPTViewPostBean bean);

    /**
     * 保存投屏
     */
    @POST("go/rlt/ppt/save")
    Observable<Result<Object>> savePPT(@Body ReportSaveBean bean);

    /**
     * Takes the same PPTViewPostBean that getPPTView sends. savePPT sends a ReportSaveBean, which
     * is the payload type getPPTView returns, so a view result can be posted back to save without
     * any type conversion.
     */
    @POST("go/rlt/ppt/del")
    Observable<Result<Object>> deletePPT(@Body PPTViewPostBean bean);

    /**
     * 提交会议纪要
     */
    @POST("go/rlt/meeting/v2/meeting-note-share")
    Observable<Result<Object>> noteShare(@Body MeetingNoteShareBean bean);

    /**
     * 会议纪要详情
     */
    @POST("go/rlt/meeting/v2/meeting-note-view")
    Observable<Result<MeetingNoteDetailBean>> getNoteDetail(@Body CommonMeetingPostBean bean);


    /**
     * 会议纪要评论列表
     */
    @POST("go/rlt/meeting/v2/meeting-note-comment-list")
    Observable<Result<MeetingNoteListBean>> getNoteCommentList(@Body CommonMeetingPostBean bean);

    /**
     * 会议纪要评论
     */
    @POST("go/rlt/meeting/v2/meeting-note-comment")
    Observable<Result<Object>> addNoteComment(@Body CommonMeetingPostBean bean);

    /**
     * 删除纪要
     */
    @POST("go/rlt/meeting/v2/meeting-note-del")
    Observable<Result<Object>> deleteNote(@Body CommonMeetingPostBean bean);

    /**
     * 结束会议
     */
    @POST("go/rlt/meeting/v2/operate-meeting")
    Observable<Result<Object>> endMeeting(@Body CommonMeetingPostBean bean);

    /**
     * 生成摘要
     */
    @POST("go/rlt/meeting/v2/get-summary")
    Observable<Result<MeetingSummaryBean>> getSummary(@Body CommonMeetingPostBean bean);

    /**
     * 保存摘要
     */
    @POST("go/rlt/meeting/v2/save-summary")
    Observable<Result<Object>> saveSummary(@Body CommonMeetingPostBean bean);

    /**
     * 课题开展串改好进展
     */
    @POST("go/rlt/improve/view")
    Observable<Result<ImpDetailResultBean>> getImpDetail(@Body ImpDetailPostBean bean);

    /**
     * 课题开展审核
     */
    @POST("go/rlt/improve/approval")
    Observable<Result<Object>> approval(@Body ApprovalBean bean);

    /**
     * 课题保存/提交
     */
    @POST("go/rlt/improve/submit")
    Observable<Result<Object>> submitImp(@Body ImpSubBean bean);

    /**
     * 评分
     */
    @POST("go/rlt/improve/vote")
    Observable<Result<Object>> vote(@Body ApprovalBean bean);

    /**
     * Shares ImpPageInfoBean with getImpScore. One page-info bean type therefore fetches both
     * history, decoded as ImpPageHistoryListBean, and history-score, decoded as
     * ImpPageInfoResultBean.
     */
    @POST("go/rlt/improve/history")
    Observable<Result<ImpPageHistoryListBean>> getImpHistoryList(@Body ImpPageInfoBean bean);

    /**
     * submit-list and received-list take the same ImpListPostBean but decode into different result
     * types: ImpListResultBean here and ImpReceiveListResultBean next. A subscriber typed for one
     * will not compile against the other.
     */
    @POST("go/rlt/improve/submit-list")
    Observable<Result<ImpListResultBean>> getImpList(@Body ImpListPostBean bean);

    /**
     * Only the path and the ImpReceiveListResultBean payload differ from getImpList, so any field
     * added to ImpListPostBean is sent on both paths.
     */
    @POST("go/rlt/improve/received-list")
    Observable<Result<ImpReceiveListResultBean>> getImpReceiveList(@Body ImpListPostBean bean);

    /**
     * Returns ImpPageInfoResultBean from history-score. As with every method here, Retrofit builds
     * the request lazily, so nothing is sent until the Observable is subscribed.
     */
    @POST("go/rlt/improve/history-score")
    Observable<Result<ImpPageInfoResultBean>> getImpScore(@Body ImpPageInfoBean bean);

    /**
     * Reuses FindListPostBean, the same request type that getMeetingList sends to meeting-list, so
     * a field on that bean reaches both the insight list and the meeting list endpoints.
     */
    @POST("go/rlt/insight/list")
    Observable<Result<FindListResultBean>> getFindList(@Body FindListPostBean bean);

    /**
     * The meeting and journal detail calls share request beans, but this insight detail call has
     * its own FindDetailPostBean and decodes into FindDetailResultBean, separate from the
     * FindListResultBean list model.
     */
    @POST("go/rlt/insight/view")
    Observable<Result<FindDetailResultBean>> getFindDetail(@Body FindDetailPostBean bean);

    /**
     * Submits a FindSubPostBean to insight/submit. Like the other write calls here, its Object
     * payload leaves only the Result wrapper typed.
     */
    @POST("go/rlt/insight/submit")
    Observable<Result<Object>> findSub(@Body FindSubPostBean bean);

    /**
     * evaluate, feedback and deliver all take FindEvaPostBean and return Result<Object>, so the
     * three differ only by path. Calling one in place of another still compiles, because the types
     * do not tell them apart.
     */
    @POST("go/rlt/insight/evaluate")
    Observable<Result<Object>> findEvaluate(@Body FindEvaPostBean bean);

    /**
     * Same request and response types as findEvaluate, posted to insight/feedback.
     */
    @POST("go/rlt/insight/feedback")
    Observable<Result<Object>> findFeedBack(@Body FindEvaPostBean bean);

    /**
     * Posts to insight/deliver with the same FindEvaPostBean, so a bean filled for evaluate or
     * feedback can be passed here unchanged as far as the types go.
     */
    @POST("go/rlt/insight/deliver")
    Observable<Result<Object>> findDeliver(@Body FindEvaPostBean bean);

    @POST("/open/helios-crm/vip/app/amount")
    Observable<Result<PayAccount>> getPrice();
}
