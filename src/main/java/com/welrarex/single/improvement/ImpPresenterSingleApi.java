/*
 * Wraps the active-config service calls for case notices, published items, meetings and knowledge
 * behind one lazily created singleton. Each method forwards its post bean unchanged to a service
 * method of the same or a near-matching name. It then composes the result with
 * TransformUtils.defaultSchedulers(), passing an explicit type argument so the returned Observable
 * keeps the response type. No state is held apart from the instance itself, and no method needs
 * another one to run first.
 */
package com.welrarex.single.improvement;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.ApprovalBean;
import com.welrarex.model.DocCommentListResultBean;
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
import com.welrarex.model.ImpReceiveListResultBean;
import com.welrarex.model.ImpSubBean;
import com.welrarex.model.KnowExamCheckResult;
import com.welrarex.model.KnowledgeIndexResultBean;
import com.welrarex.model.KnowledgeInfoDetailResultBean;
import com.welrarex.model.KnowledgePostBean;
import com.welrarex.model.MeetingSumPostBean;
import com.welrarex.model.meeting.MeetingDetailPostBean;
import com.welrarex.model.meeting.MeetingDetailResultBean;
import com.welrarex.model.meeting.MeetingListResultBean;
import com.welrarex.model.meeting.MeetingShareLikeBean;
import com.welrarex.model.meeting.SubmitMeetingPostBean;

import rx.Observable;

/**
 * 改善Util类
 */
public class ImpPresenterSingleApi {
    /**
     * Written once under the class lock and read without the lock in getInstance; volatile makes
     * the constructed object visible to those unlocked reads.
     */
    private static volatile ImpPresenterSingleApi instance;

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private ImpPresenterSingleApi() {
    }

    /**
     * Double-checked locking: the unlocked check skips the lock once the instance exists, and the
     * second check inside the lock stops two threads that both saw null from each creating one.
     */
    public static ImpPresenterSingleApi getInstance() {
        if (instance == null) {
            synchronized (ImpPresenterSingleApi.class) {
                if (instance == null) {
                    instance = new ImpPresenterSingleApi();
                }
            }
        }
        return instance;
    }

    /**
     * 通报案件单据提交
     */
    public Observable<Object> submitImp(ImpSubBean impSubBean) {
         // Sends the bean to the service's submitImp; the result is typed Object, so callers get
         // no typed body from this call.
         return RetrofitManager.getInstance().getActiveConfigService()
                .submitImp(impSubBean)
                .compose(TransformUtils.<Object>defaultSchedulers());
    }

    /**
     * 案件详情获取
     */
    public Observable<ImpDetailResultBean> getImpDetail(ImpDetailPostBean postBean) {
        // Fetches one case's detail for the ids carried in postBean and emits it as an
        // ImpDetailResultBean.
        return RetrofitManager.getInstance().getActiveConfigService()
                .getImpDetail(postBean)
                .compose(TransformUtils.<ImpDetailResultBean>defaultSchedulers());
    }
    /**
     * 我的通报
     */
    public Observable<ImpListResultBean> getImpList(ImpListPostBean postBean) {
        // getImpList and getImpReceiveList take the same ImpListPostBean type but call different
        // service methods, giving the sent and the received lists.
        return RetrofitManager.getInstance().getActiveConfigService()
                .getImpList(postBean)
                .compose(TransformUtils.<ImpListResultBean>defaultSchedulers());
    }
    /**
     * 我的接收
     */
    public Observable<ImpReceiveListResultBean> getImpReceiveList(ImpListPostBean postBean) {
        return RetrofitManager.getInstance().getActiveConfigService()
                .getImpReceiveList(postBean)
                .compose(TransformUtils.<ImpReceiveListResultBean>defaultSchedulers());
    }
    /**
     * 通报审批
     */
    public Observable<Object> approval(ApprovalBean approvalBean) {
        // approval and vote both send ApprovalBean and differ only in the service method, so a
        // change to that bean affects both calls.
        return RetrofitManager.getInstance().getActiveConfigService()
                .approval(approvalBean)
                .compose(TransformUtils.<Object>defaultSchedulers());
    }
    /**
     * 通报投票
     */
    public Observable<Object> vote(ApprovalBean approvalBean) {
        return RetrofitManager.getInstance().getActiveConfigService()
                .vote(approvalBean)
                .compose(TransformUtils.<Object>defaultSchedulers());
    }
    /**
     * 发布列表
     */
    public Observable<FindListResultBean> getFindList(FindListPostBean postBean) {
        // FindListPostBean is also the request type of getMeetingList, so its fields serve both
        // the published-item list and the meeting list.
        return RetrofitManager.getInstance().getActiveConfigService()
                .getFindList(postBean)
                .compose(TransformUtils.<FindListResultBean>defaultSchedulers());
    }

    /**
     * 发布详情
     */
    public Observable<FindDetailResultBean> getFindDetail(FindDetailPostBean postBean) {
        // Fetches the detail of one published item as a FindDetailResultBean.
        return RetrofitManager.getInstance().getActiveConfigService()
                .getFindDetail(postBean)
                .compose(TransformUtils.<FindDetailResultBean>defaultSchedulers());
    }

    /**
     * 发布人提交
     */
    public Observable<Object> findSub(FindSubPostBean postBean) {
        // Submission by the publisher; the bean goes to the service's findSub and the result is
        // typed Object.
        return RetrofitManager.getInstance().getActiveConfigService()
                .findSub(postBean)
                .compose(TransformUtils.<Object>defaultSchedulers());
    }

    /**
     * 发布人评价
     */
    public Observable<Object> findEvaSub(FindEvaPostBean postBean) {
        // The wrapper is named findEvaSub but calls the service's findEvaluate, so a search for
        // one name will not find the other.
        return RetrofitManager.getInstance().getActiveConfigService()
                .findEvaluate(postBean)
                .compose(TransformUtils.<Object>defaultSchedulers());
    }

    /**
     * 发布人反馈
     */
    public Observable<Object> findFeedBack(FindEvaPostBean postBean) {
        // findFeedBack and findDeliver reuse the FindEvaPostBean type from the evaluation call, so
        // that bean carries the fields for all three actions.
        return RetrofitManager.getInstance().getActiveConfigService()
                .findFeedBack(postBean)
                .compose(TransformUtils.<Object>defaultSchedulers());
    }

    /**
     * 发布人送达/作废
     */
    public Observable<Object> findDeliver(FindEvaPostBean postBean) {
        // The javadoc lists both delivery and voiding for this one call; this method passes only
        // the bean, so nothing here chooses between the two.
        return RetrofitManager.getInstance().getActiveConfigService()
                .findDeliver(postBean)
                .compose(TransformUtils.<Object>defaultSchedulers());
    }

    /**
     * 会议列表
     */
    public Observable<MeetingListResultBean> getMeetingList(FindListPostBean postBean) {
        // Takes a FindListPostBean rather than a meeting-specific bean, and returns a
        // MeetingListResultBean.
        return RetrofitManager.getInstance().getActiveConfigService()
                .getMeetingList(postBean)
                .compose(TransformUtils.<MeetingListResultBean>defaultSchedulers());
    }
    /**
     * 会议详情
     */
    public Observable<MeetingDetailResultBean> getMeetingDetail(MeetingDetailPostBean postBean) {
        // MeetingDetailPostBean is also the request type of meetingShare, getMeetingShareList and
        // meetingSign.
        return RetrofitManager.getInstance().getActiveConfigService()
                .getMeetingDetail(postBean)
                .compose(TransformUtils.<MeetingDetailResultBean>defaultSchedulers());
    }
    /**
     * 会议提交
     */
    public Observable<Object> submitMeeting(SubmitMeetingPostBean postBean) {
        // submitMeeting and meetingCreate both send SubmitMeetingPostBean, to the service's
        // meetingSubmit and meetingCreate respectively.
        return RetrofitManager.getInstance().getActiveConfigService()
                .meetingSubmit(postBean)
                .compose(TransformUtils.<Object>defaultSchedulers());
    }
    /**
     * 会议创建接口
     */
    public Observable<Object> meetingCreate(SubmitMeetingPostBean postBean) {
        return RetrofitManager.getInstance().getActiveConfigService()
                .meetingCreate(postBean)
                .compose(TransformUtils.<Object>defaultSchedulers());
    }
    /**
     * 会议总结提交
     */
    public Observable<Object> meetingSubmitSum(MeetingSumPostBean postBean) {
        // Summary submission goes to the service's meetingSummary; MeetingSumPostBean is also the
        // request type of meetingSubPPT.
        return RetrofitManager.getInstance().getActiveConfigService()
                .meetingSummary(postBean)
                .compose(TransformUtils.<Object>defaultSchedulers());
    }
    /**
     * 会议分享
     */
    public Observable<Object> meetingShare(MeetingDetailPostBean postBean) {
        // Posts a share for the meeting identified by postBean; the shares are read back through
        // getMeetingShareList.
        return RetrofitManager.getInstance().getActiveConfigService()
                .meetingShare(postBean)
                .compose(TransformUtils.<Object>defaultSchedulers());
    }

    /**
     * 会议分享列表
     */
    public Observable<DocCommentListResultBean> getMeetingShareList(MeetingDetailPostBean postBean) {
        // Share entries come back as DocCommentListResultBean, the same result type the name gives
        // to document comments.
        return RetrofitManager.getInstance().getActiveConfigService()
                .getMeetingShareList(postBean)
                .compose(TransformUtils.<DocCommentListResultBean>defaultSchedulers());
    }

    /**
     * 会议分享点赞
     */
    public Observable<Object> meetingShareLike(MeetingShareLikeBean postBean) {
        // Liking a share uses its own MeetingShareLikeBean rather than the meeting detail bean.
        return RetrofitManager.getInstance().getActiveConfigService()
                .meetingShareLike(postBean)
                .compose(TransformUtils.<Object>defaultSchedulers());
    }
    /**
     * 会议签到
     */
    public Observable<Object> meetingSign(MeetingDetailPostBean postBean) {
        // Sign-in for a meeting, sent with the same bean type that is used to fetch its detail.
        return RetrofitManager.getInstance().getActiveConfigService()
                .meetingSign(postBean)
                .compose(TransformUtils.<Object>defaultSchedulers());
    }

    /**
     * 会议PPT提交
     */
    public Observable<Object> meetingSubPPT(MeetingSumPostBean postBean) {
        // PPT submission maps to the service's meetingPpt, with the summary bean type.
        return RetrofitManager.getInstance().getActiveConfigService()
                .meetingPpt(postBean)
                .compose(TransformUtils.<Object>defaultSchedulers());
    }

    /**
     * 知识
     */
    public Observable<KnowledgeIndexResultBean> knowledgeIndex(KnowledgePostBean postBean) {
        // All five knowledge calls send KnowledgePostBean; this one returns the index as a
        // KnowledgeIndexResultBean.
        return RetrofitManager.getInstance().getActiveConfigService()
                .getKnowledgeIndex(postBean)
                .compose(TransformUtils.<KnowledgeIndexResultBean>defaultSchedulers());
    }
    /**
     * 知识详情
     */
    public Observable<KnowledgeInfoDetailResultBean> knowledgeDetail(KnowledgePostBean postBean) {
        // Fetches one knowledge item's detail as a KnowledgeInfoDetailResultBean.
        return RetrofitManager.getInstance().getActiveConfigService()
                .getKnowledgeDetail(postBean)
                .compose(TransformUtils.<KnowledgeInfoDetailResultBean>defaultSchedulers());
    }
    /**
     * 知识收藏
     */
    public Observable<Object> favouriteSubmit(KnowledgePostBean postBean) {
        // Named favouriteSubmit here but favoriteSubmit on the service.
        return RetrofitManager.getInstance().getActiveConfigService()
                .favoriteSubmit(postBean)
                .compose(TransformUtils.<Object>defaultSchedulers());
    }
    /**
     * 知识修改进度
     */
    public Observable<Object> setProcess(KnowledgePostBean postBean) {
        // Updates progress through the service's setProcess; the result is typed Object.
        return RetrofitManager.getInstance().getActiveConfigService()
                .setProcess(postBean)
                .compose(TransformUtils.<Object>defaultSchedulers());
    }
    /**
     * 知识获取考试题
     */
    public Observable<KnowExamCheckResult> getEaxmCheck(KnowledgePostBean postBean) {
        // Callers use the name getEaxmCheck, which forwards to the service's getExamCheck and
        // emits a KnowExamCheckResult.
        return RetrofitManager.getInstance().getActiveConfigService()
                .getExamCheck(postBean)
                .compose(TransformUtils.<KnowExamCheckResult>defaultSchedulers());
    }
}
