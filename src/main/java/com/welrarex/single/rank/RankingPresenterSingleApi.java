/*
 * Wraps ranking, improvement-workflow, praise and evaluation calls behind one shared instance.
 * Each request method asks RetrofitManager for the community service at call time and calls it
 * with plain values rather than beans. It returns the result composed with
 * TransformUtils.defaultSchedulers(). Several methods add the current user's role, mobile or uid,
 * read from UserManager at the moment of the call, so the values sent are whatever UserManager
 * holds then. Requests run only when the caller subscribes.
 */
package com.welrarex.single.rank;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.ConfigUrlModel;
import com.welrarex.model.PraiseListBean;
import com.welrarex.model.RankBean;
import com.welrarex.model.improvement.AssignModel;
import com.welrarex.model.improvement.ImproveAppraisalModel;
import com.welrarex.model.improvement.ImproveDetailsModel;
import com.welrarex.model.improvement.MyImprovementList;
import com.welrarex.model.improvement.Quantity;
import com.welrarex.model.work.WorkDetail;
import com.welrarex.model.work.WorkListModel;
import com.welrarex.utils.UserManager;

import java.util.List;

import rx.Observable;

public class RankingPresenterSingleApi {
    /**
     * The private constructor forces all access through getInstance.
     */
    private RankingPresenterSingleApi(){}
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile RankingPresenterSingleApi instance;
    public static RankingPresenterSingleApi getInstance(){
        if(instance==null){
            synchronized (RankingPresenterSingleApi.class){
                // The repeated null check under the lock stops a second thread, which also passed
                // the outer check, from creating another instance.
                if(instance==null){
                    instance=new RankingPresenterSingleApi();
                }
            }

        }
        return instance;
    }
    //排行榜
    public Observable<RankBean> rankSeh(String type,int isTotal,int page,String param) {
        // All four arguments are forwarded in the same order they are received.
        return RetrofitManager.getInstance()
                .getCommunityService()
                .getRankList(type,isTotal,page,param)
                .compose(TransformUtils.defaultSchedulers());
    }
    //判断那个角色展示改善列表
    public Observable<ImproveDetailsModel> improveGet(String param) {
        return RetrofitManager.getInstance()
                .getCommunityService()
                .improveGet(param)
                .compose(TransformUtils.defaultSchedulers());
    }

    //获取是否处于评审阶段
    public Observable<ImproveAppraisalModel> improveReview(String param) {
        return RetrofitManager.getInstance()
                .getCommunityService()
                .improveReview(param)
                .compose(TransformUtils.defaultSchedulers());
    }

    //改善我处理的
    public Observable<MyImprovementList> improveMy(String improverId,int page) {
        return RetrofitManager.getInstance()
                .getCommunityService()
                .improveMy(improverId,page)
                .compose(TransformUtils.defaultSchedulers());
    }
//接收指派
    public Observable<AssignModel> improveResolve(String id,int status,int isReceiveDesignate) {
        // The role is not a parameter. It is appended from UserManager.getImpRole() when this
        // method runs.
        return RetrofitManager.getInstance()
                .getCommunityService()
                .improveResolve(id,status,isReceiveDesignate, UserManager.getInstance().getImpRole())
                .compose(TransformUtils.defaultSchedulers());
    }
    //点赞
    public Observable<Object> goPraise(String id,String likeManId,int type,String remark) {
        return RetrofitManager.getInstance()
                .getCommunityService()
                .goPraise(id,likeManId,type,remark)
                .compose(TransformUtils.defaultSchedulers());
    }

    //取消改善
    public Observable<Object> improveResolveCancel(String refuseType,String refuseReason) {
        // Despite its name, this calls the service's two-argument improveResolve. It sends only
        // the refuse type and reason, with no improvement id.
        return RetrofitManager.getInstance()
                .getCommunityService()
                .improveResolve(refuseType,refuseReason)
                .compose(TransformUtils.defaultSchedulers());
    }

    //获取待处理列表
    public Observable<Quantity> getPendingNum(String param) {
        return RetrofitManager.getInstance()
                .getCommunityService()
                .getPendingNum(param)
                .compose(TransformUtils.defaultSchedulers());
    }
    //Praise list
    public Observable<List<PraiseListBean>> getPraiseList(String improveId, int type, String status, String keyword) {
        // The service receives status before type, the reverse of this method's parameter order.
        // For example, getPraiseList("7", 2, "1", "") sends ("7", "1", 2, "").
        return RetrofitManager.getInstance()
                .getCommunityService()
                .getPraiseList(improveId,status,type,keyword)
                .compose(TransformUtils.defaultSchedulers());
    }
    //指派
    public Observable<AssignModel> improveResolve(String id,int userId) {
        // This overload of improveResolve takes two arguments and calls improveDesignate. Java
        // picks it by argument count and types, so a call with a String and one int lands here,
        // not in the three-argument version.
        return RetrofitManager.getInstance()
                .getCommunityService()
                .improveDesignate(id,userId)
                .compose(TransformUtils.defaultSchedulers());
    }
    //审批
    public Observable<Object> improveReviewRes(int recordId, int member, int isAgree, String suggest) {
        return RetrofitManager.getInstance()
                .getCommunityService()
                .improveReviewRes(recordId,member,isAgree,suggest)
                .compose(TransformUtils.defaultSchedulers());
    }
    //审批
    public Observable<Object> resolve(String id,String improveId,String resolve,int isSolveSatisfy,int status,int resolveType) {
        // The six values are passed through in order, with no checks on status or resolveType.
        return RetrofitManager.getInstance()
                .getCommunityService()
                .resolve(id,improveId,resolve,isSolveSatisfy,status,resolveType)
                .compose(TransformUtils.defaultSchedulers());
    }

    //排行榜跳转到改善详情
    public Observable<WorkDetail> getWorkDetail(int isMy, int improverListId, String mobile) {
        // Here the caller supplies the mobile number, unlike indexGetList, which reads it from
        // UserManager.
        return RetrofitManager.getInstance().getCommunityService().getWorkDetail(isMy,improverListId,mobile).compose(TransformUtils.defaultSchedulers());
    }

    //改善列表打开
    public Observable<Object> reOpen(int id, int type) {
        return RetrofitManager.getInstance().getCommunityService().reOpen(id,type).compose(TransformUtils.defaultSchedulers());
    }

    //评价
    public Observable<Object> evaluForm(int id, int starNum, String evaluationDesc, int score1, int score2, int score3, int score4) {
        return RetrofitManager.getInstance().getCommunityService().evaluForm(id,starNum,evaluationDesc,score1,score2,score3,score4).compose(TransformUtils.defaultSchedulers());
    }

    //改善列表>审批列表
    public Observable<WorkListModel> indexGetList(int page,int type) {
        // The mobile number is taken from UserManager at call time and sent as the third argument.
        return RetrofitManager.getInstance().getCommunityService().indexGetList(page,type,UserManager.getInstance().getMobile()).compose(TransformUtils.defaultSchedulers());
    }

    //审批
    public Observable<Object> goImproveReviewApproval(int id, int finishId) {
        // The current user's uid from UserManager is appended as the third argument.
        return RetrofitManager.getInstance().getCommunityService().goImproveReviewApproval(id,finishId,UserManager.getInstance().getUserUid()).compose(TransformUtils.defaultSchedulers());
    }

    //获取改善评审人员身份
    public Observable<ImproveAppraisalModel> improveReviewStaypass() {
        // There are no parameters; the only value sent is the uid read from UserManager.
        return RetrofitManager.getInstance().getCommunityService().improveReviewStaypass(UserManager.getInstance().getUserUid()).compose(TransformUtils.defaultSchedulers());
    }

    /**
     * Takes no arguments and sends no user data; it just fetches a ConfigUrlModel from the
     * community service.
     */
    public Observable<ConfigUrlModel> getUrl() {
        return RetrofitManager.getInstance().getCommunityService().getUrl().compose(TransformUtils.defaultSchedulers());
    }
}
