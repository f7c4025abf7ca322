/*
 * Collects twenty-four service calls behind one lazily created shared instance. The first seven go
 * to RetrofitManager's community service with plain String or int arguments; the other seventeen
 * go to its active-config service with a post bean. Every method returns the service's rx
 * Observable composed with TransformUtils.defaultSchedulers(), and none keeps state between calls,
 * so they can be made in any order. Several methods share parameter and result types, so it is the
 * method called, not the argument type, that decides which service call runs.
 */
package com.welrarex.single;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.AttDetailPostBean;
import com.welrarex.model.BannerPostBean;
import com.welrarex.model.BannerResultBean;
import com.welrarex.model.CompanyDutyBean;
import com.welrarex.model.ContactsOrg;
import com.welrarex.model.CreateGroupResult;
import com.welrarex.model.DocCommentListResultBean;
import com.welrarex.model.DocDetailResultBean;
import com.welrarex.model.DocTypesPostBean;
import com.welrarex.model.DocTypesResultBean;
import com.welrarex.model.ImpPageHistoryListBean;
import com.welrarex.model.ImpPageInfoBean;
import com.welrarex.model.ImpPageInfoResultBean;
import com.welrarex.model.ModuleChildPostBean;
import com.welrarex.model.ModuleChildResultBean;
import com.welrarex.model.NewMineModel;
import com.welrarex.model.ProfitPostBean;
import com.welrarex.model.ProfitResultBean;
import com.welrarex.model.QueryStaffListByIdPostBean;
import com.welrarex.model.community.RelationFollwModel;

import java.util.List;

import rx.Observable;

public class NoticePresenterSingleApi {

    /**
     * volatile ensures that a reader outside the lock sees either null or a completely constructed
     * instance.
     */
    private static volatile NoticePresenterSingleApi instance;

    private NoticePresenterSingleApi() {
    }

    /**
     * The first check avoids locking after creation. The second check, under the class lock, keeps
     * two racing first callers from each constructing an instance.
     */
    public static NoticePresenterSingleApi getInstance() {
        if (null == instance) {
            synchronized (NoticePresenterSingleApi.class) {
                if (null == instance) {
                    instance = new NoticePresenterSingleApi();
                }
            }
        }
        return instance;
    }


    /**
     * queryNoticelist, queryOrglist and queryCompanyLevelList all yield ContactsOrg. They differ
     * only in which service method receives the single String argument.
     */
    public Observable<ContactsOrg> queryNoticelist(String id) {
        return RetrofitManager
                .getInstance()
                .getCommunityService()
                .queryNoticelist(id)
                .compose(TransformUtils.<ContactsOrg>defaultSchedulers());
    }

    public Observable<ContactsOrg> queryOrglist(String parentId) {
        return RetrofitManager
                .getInstance()
                .getCommunityService()
                .queryOrglist(parentId)
                .compose(TransformUtils.<ContactsOrg>defaultSchedulers());
    }

    public Observable<ContactsOrg> queryCompanyLevelList(String orgId) {
        return RetrofitManager
                .getInstance()
                .getCommunityService()
                .queryCompanyLevelList(orgId)
                .compose(TransformUtils.<ContactsOrg>defaultSchedulers());
    }

    /**
     * Unlike the three calls above, the result comes back as a plain List of CompanyDutyBean
     * rather than a ContactsOrg.
     */
    public Observable<List<CompanyDutyBean>> queryCompanyDutyList(String orgId) {
        return RetrofitManager
                .getInstance()
                .getCommunityService()
                .queryCompanyDutyList(orgId)
                .compose(TransformUtils.<List<CompanyDutyBean>>defaultSchedulers());
    }

    /**
     * duty_ids is one String passed through unchanged, so joining several ids is up to the caller.
     * This differs from createGroupByOrg only by the extra duty_ids.
     */
    public Observable<CreateGroupResult> createGroupByDuty(String org_id, String title, String type, String duty_ids) {
        return RetrofitManager
                .getInstance()
                .getCommunityService()
                .createGroupByDuty(org_id, title, type, duty_ids)
                .compose(TransformUtils.<CreateGroupResult>defaultSchedulers());
    }

    /**
     * org_ids is likewise a single String forwarded as is. Both group-creation calls yield
     * CreateGroupResult, so callers can handle either result the same way.
     */
    public Observable<CreateGroupResult> createGroupByOrg(String org_ids, String title, String type) {
        return RetrofitManager
                .getInstance()
                .getCommunityService()
                .createGroupByOrg(org_ids, title, type)
                .compose(TransformUtils.<CreateGroupResult>defaultSchedulers());
    }

    /**
     * userid is an int here. PersonHomePesenterSingleApi.queryAttention reaches the same service
     * method queryRelationFollow by parsing a String first.
     */
    public Observable<RelationFollwModel> queryRelationFollow(int userid) {
        return RetrofitManager
                .getInstance()
                .getCommunityService()
                .queryRelationFollow(userid)
                .compose(TransformUtils.<RelationFollwModel>defaultSchedulers());
    }

    /**
     * Yields ContactsOrg like the community-service organisation queries above. Here the request
     * goes through the active-config service and takes a QueryStaffListByIdPostBean instead of a
     * String id.
     */
    public Observable<ContactsOrg> queryOrgListById(QueryStaffListByIdPostBean bean) {

        return RetrofitManager.getInstance().getActiveConfigService().queryOrgListById(bean).compose(TransformUtils.<ContactsOrg>defaultSchedulers());
    }

    /**
     * getNotifyList and getNotifyListOld take and return the same types and differ only in the
     * service method called. Switching between them therefore needs no change at the call site
     * beyond the method name.
     */
    public Observable<List<NewMineModel>> getNotifyList(AttDetailPostBean bean) {
        return RetrofitManager.getInstance().getActiveConfigService().getNotifyList(bean).compose(TransformUtils.<List<NewMineModel>>defaultSchedulers());
    }

    public Observable<List<NewMineModel>> getNotifyListOld(AttDetailPostBean bean) {
        return RetrofitManager.getInstance().getActiveConfigService().getNotifyListOld(bean).compose(TransformUtils.<List<NewMineModel>>defaultSchedulers());
    }

    /**
     * read, addComment, praise and saveModuleChild are typed Object, so subscribers receive no
     * typed payload and must cast whatever arrives.
     */
    public Observable<Object> read(AttDetailPostBean bean) {
        return RetrofitManager.getInstance().getActiveConfigService().read(bean).compose(TransformUtils.<Object>defaultSchedulers());
    }

    /**
     * One DocTypesPostBean type feeds six calls here: getDocTypesList, getDocList, getDocDetail,
     * getDocCommentList, addComment and praise. getDocTypesList calls the service's getDocTypes
     * and getDocList calls its getDocList, yet both return a List of DocTypesResultBean.
     */
    public Observable<List<DocTypesResultBean>> getDocTypesList(DocTypesPostBean bean) {
        return RetrofitManager.getInstance().getActiveConfigService().getDocTypes(bean).compose(TransformUtils.<List<DocTypesResultBean>>defaultSchedulers());
    }

    public Observable<List<DocTypesResultBean>> getDocList(DocTypesPostBean bean) {
        return RetrofitManager.getInstance().getActiveConfigService().getDocList(bean).compose(TransformUtils.<List<DocTypesResultBean>>defaultSchedulers());
    }

    public Observable<DocDetailResultBean> getDocDetail(DocTypesPostBean bean) {
        return RetrofitManager.getInstance().getActiveConfigService().getDocDetail(bean).compose(TransformUtils.<DocDetailResultBean>defaultSchedulers());
    }

    public Observable<DocCommentListResultBean> getDocCommentList(DocTypesPostBean bean) {
        return RetrofitManager.getInstance().getActiveConfigService().getDocCommentList(bean).compose(TransformUtils.<DocCommentListResultBean>defaultSchedulers());
    }

    public Observable<Object> addComment(DocTypesPostBean bean) {
        return RetrofitManager.getInstance().getActiveConfigService().addComment(bean).compose(TransformUtils.<Object>defaultSchedulers());
    }

    public Observable<Object> praise(DocTypesPostBean bean) {
        return RetrofitManager.getInstance().getActiveConfigService().praise(bean).compose(TransformUtils.<Object>defaultSchedulers());
    }

    public Observable<BannerResultBean> getBannerList(BannerPostBean bean) {
        return RetrofitManager.getInstance().getActiveConfigService().getBannerList(bean).compose(TransformUtils.<BannerResultBean>defaultSchedulers());
    }

    /**
     * getImpScore and getImpHistoryList take the same ImpPageInfoBean input but return different
     * result types.
     */
    public Observable<ImpPageInfoResultBean> getImpScore(ImpPageInfoBean bean) {
        return RetrofitManager.getInstance().getActiveConfigService().getImpScore(bean).compose(TransformUtils.<ImpPageInfoResultBean>defaultSchedulers());
    }

    public Observable<ImpPageHistoryListBean> getImpHistoryList(ImpPageInfoBean bean) {
        return RetrofitManager.getInstance().getActiveConfigService().getImpHistoryList(bean).compose(TransformUtils.<ImpPageHistoryListBean>defaultSchedulers());
    }

    public Observable<ProfitResultBean> getProfit(ProfitPostBean bean) {
        return RetrofitManager.getInstance().getActiveConfigService().getProfit(bean).compose(TransformUtils.<ProfitResultBean>defaultSchedulers());
    }

    /**
     * This method calls the service's getModuleChild and returns outer ModuleChildResultBean
     * entries, while getUsualUsed returns the nested ChildBean entries. Both, and saveModuleChild
     * too, take a ModuleChildPostBean.
     */
    public Observable<List<ModuleChildResultBean>> getModuleChildList(ModuleChildPostBean bean) {
        return RetrofitManager.getInstance().getActiveConfigService().getModuleChild(bean).compose(TransformUtils.<List<ModuleChildResultBean>>defaultSchedulers());
    }

    public Observable<List<ModuleChildResultBean.ChildBean>> getUsualUsed(ModuleChildPostBean bean) {
        return RetrofitManager.getInstance().getActiveConfigService().getUsualUsed(bean).compose(TransformUtils.<List<ModuleChildResultBean.ChildBean>>defaultSchedulers());
    }

    public Observable<Object> saveModuleChild(ModuleChildPostBean bean) {
        return RetrofitManager.getInstance().getActiveConfigService().saveModuleChild(bean).compose(TransformUtils.<Object>defaultSchedulers());
    }

}
