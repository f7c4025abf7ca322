/*
 * Collects the contact and relation queries of the community service behind a lazily created
 * singleton that holds no data. Each method does not keep the service in a field but fetches it
 * from RetrofitManager on every call. It then makes one request and composes
 * TransformUtils.defaultSchedulers() before handing back the Observable, so subscription and its
 * timing stay with the caller. Most methods return AllFriendInfoListModel, while queryReddot,
 * queryCommonalityGroupList and queryRelationFollow use their own models.
 */
package com.welrarex.single;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.ContactsReddotBean;
import com.welrarex.model.GroupBean;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.RelationFollwModel;

import rx.Observable;

public class CommonalityPresenterSingleApi {

    private static volatile CommonalityPresenterSingleApi instance;

    private CommonalityPresenterSingleApi() {
    }

    public static CommonalityPresenterSingleApi getInstance() {
        if (instance == null) {
            synchronized (CommonalityPresenterSingleApi.class) {
                if (instance == null) {
                    instance = new CommonalityPresenterSingleApi();
                }
            }
        }
        return instance;
    }

    public Observable<AllFriendInfoListModel> queryCommonalitylist() {
        return RetrofitManager.getInstance().getCommunityService().queryCommonalitylist().compose(TransformUtils.defaultSchedulers());
    }

    public Observable<AllFriendInfoListModel> queryCommonalitylistById(String s) {
        return RetrofitManager.getInstance().getCommunityService().queryCStaffslist().compose(TransformUtils.defaultSchedulers());
    }

    public Observable<ContactsReddotBean> queryReddot() {
        return RetrofitManager.getInstance().getCommunityService().queryReddot().compose(TransformUtils.defaultSchedulers());
    }

    public Observable<AllFriendInfoListModel> queryFriendslist() {
        return RetrofitManager.getInstance().getCommunityService().queryFriendslist().compose(TransformUtils.defaultSchedulers());
    }

    public Observable<AllFriendInfoListModel> queryAttentionlist() {
        return RetrofitManager.getInstance().getCommunityService().queryAttentionList().compose(TransformUtils.defaultSchedulers());
    }

    /**
     * The int id goes straight to queryCommonalityGroupList, with no range or existence check
     * here.
     */
    public Observable<GroupBean> queryCommonalityGroupList(int id) {
        return RetrofitManager.getInstance().getCommunityService().queryCommonalityGroupList(id).compose(TransformUtils.defaultSchedulers());
    }

    /**
     * Same service call as CommentPresenterSingleApi.queryRelationFollow.
     */
    public Observable<RelationFollwModel> queryRelationFollow(int userId) {
        return RetrofitManager.getInstance().getCommunityService().queryRelationFollow(userId).compose(TransformUtils.defaultSchedulers());

    }
}
