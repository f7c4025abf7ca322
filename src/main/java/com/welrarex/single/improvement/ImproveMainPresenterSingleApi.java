/*
 * Groups the improvement-module requests to the community service behind one lazily created
 * instance. Every method builds a service call from its arguments and composes it with
 * TransformUtils.defaultSchedulers(). Several also add a value read from UserManager's singleton
 * at the moment the method is called: the improvement role, the mobile number or the user uid.
 * Because those values are fixed into the request when the Observable is built, a later user
 * change does not reach it. Two public methods share the name improveResolve and are told apart
 * only by how many arguments they take.
 */
package com.welrarex.single.improvement;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.ConfigUrlModel;
import com.welrarex.model.improvement.AssignModel;
import com.welrarex.model.improvement.ImproveAppraisalModel;
import com.welrarex.model.improvement.ImproveDetailsModel;
import com.welrarex.model.improvement.ImproveRankModel;
import com.welrarex.model.improvement.MyImprovementList;
import com.welrarex.model.improvement.Quantity;
import com.welrarex.model.work.WorkDetail;
import com.welrarex.model.work.WorkListModel;
import com.welrarex.utils.UserManager;

import rx.Observable;

/**
 * Improve主页面Api
 */
public class ImproveMainPresenterSingleApi {

    /**
     * Volatile so an unlocked read in getInstance never sees a reference to a half-constructed
     * object.
     */
    private static volatile ImproveMainPresenterSingleApi instance;

    private ImproveMainPresenterSingleApi() {
    }

    /**
     * The second null check inside the lock keeps two threads that both passed the first check
     * from building two instances.
     */
    public static ImproveMainPresenterSingleApi getInstance() {
        if (instance == null) {
            synchronized (ImproveMainPresenterSingleApi.class) {
                if (instance == null) {
                    instance = new ImproveMainPresenterSingleApi();
                }
            }
        }
        return instance;
    }

    /**
     * 首页改善排行榜
     * @param userId 用户ID
     */
    public Observable<ImproveRankModel> improveIndex(String userId, int page, int pageSize) {
        // page and pageSize go straight to the service with no range check.
        return RetrofitManager.getInstance().getCommunityService().improveIndex(userId, page, pageSize)
                .compose(TransformUtils.defaultSchedulers());
    }


    /**
     * 改善点详情
     * @param improveId 改善点Id
     */
    public Observable<ImproveDetailsModel> improveGet(String improveId) {
        // Fetches one improvement's detail by its string id as an ImproveDetailsModel.
        return RetrofitManager.getInstance().getCommunityService().improveGet(improveId)
                .compose(TransformUtils.defaultSchedulers());
    }

    /**
     * 改善点评审
     * @param improveId 改善点Id
     */
    public Observable<ImproveAppraisalModel> improveReview(String improveId) {
        // Fetches review data for one improvement as an ImproveAppraisalModel, the same type that
        // improveReviewStaypass returns.
        return RetrofitManager.getInstance().getCommunityService().improveReview(improveId)
                .compose(TransformUtils.defaultSchedulers());
    }


    /**
     * 我的改善
     * @param userId 用户ID
     */
    public Observable<MyImprovementList> improveMy(String userId, int status) {
        // status is passed through untouched; its meaning is set by the service.
        return RetrofitManager.getInstance().getCommunityService().improveMy(userId,status)
                .compose(TransformUtils.defaultSchedulers());
    }


    /**
     * 改善解决
     * @param improveId 改善ID
     * @param status  （1：转下一环节 3：超时申请）
     * @param type    （2用户提交，3用户审核，6接收人解决审核，98副改善点，部门主管改善点评审审核，99改善点，部门主管改善点评审审核）
     */
    public Observable<AssignModel> improveResolve(String improveId, int status, int type) {
        // Appends UserManager's current impRole as a fourth argument, so the same improveId,
        // status and type can build different requests for users with different roles; per the
        // javadoc, status 1 moves to the next step and 3 applies for a timeout.
        return RetrofitManager.getInstance().getCommunityService().improveResolve(improveId, status, type, UserManager.getInstance().getImpRole())
                .compose(TransformUtils.defaultSchedulers());
    }

    /**
     * 改善点赞
     * @param improveId 改善点Id
     * @param userId    用户ID
     */
    public Observable<Object> improvePraise(String improveId, String userId) {
        // Forwards both ids to the service's two-argument improveResolve, which Java picks over
        // the four-argument form by argument count.
        return RetrofitManager.getInstance().getCommunityService().improveResolve(improveId, userId)
                .compose(TransformUtils.defaultSchedulers());
    }



    /**
     * 改善点赞取消
     * @param improveId 改善点Id
     * @param userId    用户ID
     */
    public Observable<Object> improveResolveCancel(String improveId, String userId) {
        // Cancels a like with the same two ids that improvePraise sends.
        return RetrofitManager.getInstance().getCommunityService().improveResolveCancel(improveId, userId)
                .compose(TransformUtils.defaultSchedulers());
    }

    /**
     * 获取待处理数量
     * @param userId    用户ID
     */
    public Observable<Quantity> getPendingNum(String userId) {
        // Fetches the pending count for userId as a Quantity.
        return RetrofitManager.getInstance().getCommunityService().getPendingNum(userId)
                .compose(TransformUtils.defaultSchedulers());
    }


    /**
     * 改善提交指定
     * @param improveId 改善点Id
     * @param designateType    指定是否 1是 0否
     */
    public Observable<AssignModel> improveResolve(String improveId, int designateType) {
        // Shares its name with the three-argument improveResolve but calls improveDesignate; a
        // two-argument call such as improveResolve(id, 1) lands here, not there.
        return RetrofitManager.getInstance().getCommunityService().improveDesignate(improveId, designateType)
                .compose(TransformUtils.defaultSchedulers());
    }


    /**
     * 小改善评审
     * @param impNewId 改善ID
     * @param reviewId 评审ID
     * @param result  评审结果
     */
    public Observable<Object> improveReviewRes(int impNewId, int reviewId, int result, String remark) {
        // Unlike the string-keyed methods above, the ids here are ints; remark is passed as given.
        return RetrofitManager.getInstance().getCommunityService().improveReviewRes(impNewId, reviewId, result,remark)
                .compose(TransformUtils.defaultSchedulers());
    }


    /**
     * 部门审核(改善提交、改善审核)
     * @param improveId     改善点Id
     * @param resolveId     解决方案Id
     * @param remark        评审备注
     * @param result        审核结果
     * @param uid           改善点所属人ID
     * @param type          状态
     */
    public Observable<Object> resolve(String improveId, String resolveId, String remark, int result, int uid, int type) {
        // All six values, including uid of the improvement's owner, go to the service in this
        // order.
        return RetrofitManager.getInstance().getCommunityService().resolve(improveId, resolveId, remark, result, uid, type)
                .compose(TransformUtils.defaultSchedulers());
    }


    /**
     * 无申诉 -- 获取改善点详情  获取数据
     */
    public Observable<WorkDetail> getWorkDetail(int improveId, int reviewId, String userId) {
        // userId comes from the caller here, not from UserManager.
        return RetrofitManager.getInstance().getCommunityService().getWorkDetail(improveId, reviewId, userId)
                .compose(TransformUtils.defaultSchedulers());
    }

    /**
     * 无申诉站内改善 -- 重新打开
     */
    public Observable<Object> reOpen(int impNewId, int reviewId) {
        return RetrofitManager.getInstance().getCommunityService().reOpen(impNewId, reviewId)
                .compose(TransformUtils.defaultSchedulers());
    }

    /**
     * 评审组评价申诉
     */
    public Observable<Object> evaluForm(int impNewId, int reviewId, String remark, int speed, int attitude, int quality, int total) {
        // The three scores and total are sent as given; nothing here derives total from speed,
        // attitude and quality.
        return RetrofitManager.getInstance().getCommunityService().evaluForm(impNewId, reviewId,remark,speed,attitude,quality,total)
                .compose(TransformUtils.defaultSchedulers());
    }

    /**
     * 首页Search
     */
    public Observable<WorkListModel> indexGetList(int page, int pageSize) {
        // Adds UserManager's mobile number after the paging values.
        return RetrofitManager.getInstance().getCommunityService().indexGetList(page,pageSize, UserManager.getInstance().getMobile())
                .compose(TransformUtils.defaultSchedulers());
    }

    /**
     * 修改评审责任人
     */
    public Observable<Object> goImproveReviewApproval(int impNewId, int empId) {
        // Adds the current user's uid as a third argument after the improvement id and employee
        // id.
        return RetrofitManager.getInstance().getCommunityService().goImproveReviewApproval(impNewId, empId, UserManager.getInstance().getUserUid())
                .compose(TransformUtils.defaultSchedulers());
    }

    /**
     * 一键放过
     */
    public Observable<ImproveAppraisalModel> improveReviewStaypass() {
        // Takes nothing from the caller; the only value sent is the current user's uid from
        // UserManager.
        return RetrofitManager.getInstance().getCommunityService().improveReviewStaypass(UserManager.getInstance().getUserUid())
                .compose(TransformUtils.defaultSchedulers());
    }

    /**
     * 获取配置地址
     */
    public Observable<ConfigUrlModel> getUrl() {
        // Returns the configuration addresses as a ConfigUrlModel; no user value is attached.
        return RetrofitManager.getInstance().getCommunityService().getUrl()
                .compose(TransformUtils.defaultSchedulers());
    }

}
