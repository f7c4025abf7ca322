/*
 * Wraps the community service calls behind the group chat details screen: reading group info and
 * paged members, renaming or editing the notice, changing permissions, dissolving a group,
 * leaving, removing, adding or transferring members, and reading or deciding join-audit requests.
 * Unlike the other classes in this package it has no singleton, so callers create their own
 * instance. Every method applies TransformUtils.defaultSchedulers. Two overloads read the current
 * user's uid from UserManager at call time, so they depend on a logged-in user.
 */
package com.welrarex.single;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.AuditInfo;
import com.welrarex.model.community.GroupChatDetailsModel;
import com.welrarex.model.community.GroupMemberInfoModel;
import com.welrarex.model.community.UserInfo;
import com.welrarex.utils.UserManager;

import java.util.List;

import rx.Observable;

public class GroupChatDetailsPresenterSingleApi {

    public Observable<GroupChatDetailsModel> easemobGroupInfo(String groupId) {
        return RetrofitManager.getInstance()
                .getCommunityService()
                .easemobGroupInfo(groupId)
                .compose(TransformUtils.defaultSchedulers());
    }

    /**
     * Pages through the group's members; the page number is forwarded unchanged.
     */
    public Observable<GroupMemberInfoModel> apiEasemobGroupAndMembers(String groupId, int page) {
        return RetrofitManager.getInstance()
                .getCommunityService()
                .apiEasemobGroupAndMembers(groupId, page)
                .compose(TransformUtils.defaultSchedulers());

    }

    /**
     * Three-argument update that leaves the permission field out of the request; use the
     * four-argument overload to change it.
     */
    public Observable<GroupChatDetailsModel> apiEasemobGroupUpdate(String grouId, String groupName, String groupNotice) {
        return RetrofitManager.getInstance()
                .getCommunityService()
                .apiEasemobGroupUpdate(grouId, groupName, groupNotice)
                .compose(TransformUtils.defaultSchedulers());
    }
    //修改群聊权限
    public Observable<GroupChatDetailsModel> apiEasemobGroupUpdate(String grouId, String groupName, String groupNotice, int tpye) {
        // Same update with an extra int tpye forwarded as the fourth service argument.
        return RetrofitManager.getInstance()
                .getCommunityService()
                .apiEasemobGroupUpdate(grouId, groupName, groupNotice,tpye)
                .compose(TransformUtils.defaultSchedulers());
    }


    //解散群聊
    public Observable<Object> apiEasemobGroupDel(String grouId) {
        return RetrofitManager.getInstance()
                .getCommunityService()
                .apiEasemobGroupDel(grouId)
                .compose(TransformUtils.defaultSchedulers());
    }

    //退群
    public Observable<Object> apiEasemobMemberDel(String grouId) {
        // Leaving the group is removal of yourself: the current user's uid fills the member slot
        // of the same apiEasemobMemberDel service call that the two-argument overload uses to
        // remove others.
        String uId = UserManager.getInstance().getUserUid();
        return RetrofitManager.getInstance()
                .getCommunityService()
                .apiEasemobMemberDel(grouId, uId)
                .compose(TransformUtils.defaultSchedulers());
    }


    //移除群成员
    public Observable<Object> apiEasemobMemberDel(String grouId, String memberUid) {
        // The removed member is chosen by the caller here, unlike the one-argument overload, which
        // always removes the current user.
        return RetrofitManager.getInstance()
                .getCommunityService()
                .apiEasemobMemberDel(grouId, memberUid)
                .compose(TransformUtils.defaultSchedulers());
    }

    /**
     * Forwards the group id and the target uid; no local check is made that the caller owns the
     * group.
     */
    public Observable<Object> memberTransfer(String grouId, String uid) {
        return RetrofitManager.getInstance()
                .getCommunityService()
                .memberTransfer(grouId, uid)
                .compose(TransformUtils.defaultSchedulers());
    }

    public Observable<Object> apiEasemobMemberAdd(String grouId, String memberUid) {
        String uId = UserManager.getInstance().getUserUid();
        return RetrofitManager.getInstance()
                .getCommunityService()
                .apiEasemobMemberAdd(grouId, memberUid, uId)
                .compose(TransformUtils.defaultSchedulers());
    }

    /**
     * Lets the caller name the operator explicitly instead of reading it from UserManager.
     */
    public Observable<Object> apiEasemobMemberAdd(String grouId, String memberUid, String optUserUid) {
        return RetrofitManager.getInstance()
                .getCommunityService()
                .apiEasemobMemberAdd(grouId, memberUid, optUserUid)
                .compose(TransformUtils.defaultSchedulers());
    }


    public Observable<AuditInfo> getAuditInfo(String applyId) {
        return
                RetrofitManager.getInstance()
                        .getCommunityService()
                        .getAuditInfo(applyId)
                        .compose(TransformUtils.defaultSchedulers());
    }


    /**
     * checkStatus and applyType are forwarded as given; the allowed values are decided by the
     * server, not by this method.
     */
    public Observable<Object> getAuditAudit(String applyId,String checkStatus, int applyType) {
        return
                RetrofitManager.getInstance()
                        .getCommunityService()
                        .getAuditAudit(applyId,checkStatus,applyType)
                        .compose(TransformUtils.defaultSchedulers());

    }

    //获取群成员列表
    public Observable<List<UserInfo>> apiEasemobGroupMembers(String grouId) {
        // Unlike apiEasemobGroupAndMembers, this takes no page number and returns a plain list of
        // UserInfo.
        return RetrofitManager.getInstance()
                .getCommunityService()
                .apiEasemobGroupMembers(grouId)
                .compose(TransformUtils.defaultSchedulers());
    }
}
