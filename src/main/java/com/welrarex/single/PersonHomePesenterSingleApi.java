/*
 * Keeps one lazily created shared instance with six community-service calls: a paged topic list
 * for an author, user info, follow relation, topic praise, topic deletion and adding a user to the
 * blacklist. Each call forwards its arguments and returns the rx Observable composed with
 * TransformUtils.defaultSchedulers().
 */
package com.welrarex.single;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.community.PersonHomeDeleteModel;
import com.welrarex.model.community.PersonHomeDynamicListModel;
import com.welrarex.model.community.PraiseModel;
import com.welrarex.model.community.PresonHomeUserInfoModel;
import com.welrarex.model.community.RelationFollwModel;

import java.util.List;

import rx.Observable;

public class PersonHomePesenterSingleApi {

    private static volatile PersonHomePesenterSingleApi instance;

    private PersonHomePesenterSingleApi() {
    }

    /**
     * Double-checked creation: the first check skips the lock once the instance exists, and the
     * locked recheck prevents a second construction.
     */
    public static PersonHomePesenterSingleApi getInstance() {
        if (null == instance) {
            synchronized (PersonHomePesenterSingleApi.class) {
                if (null == instance) {
                    instance = new PersonHomePesenterSingleApi();
                }
            }
        }
        return instance;
    }

    public Observable<PersonHomeDynamicListModel> queryTopicByuserList(int authorid, int page) {
        return RetrofitManager.getInstance()
                .getCommunityService()
                .queryTopicByuserList(authorid, page)
                .compose(TransformUtils.<PersonHomeDynamicListModel>defaultSchedulers());
    }


    public Observable<PresonHomeUserInfoModel> quertUser(int id) {
        return RetrofitManager
                .getInstance()
                .getCommunityService()
                .queryUser(id)
                .compose(TransformUtils.<PresonHomeUserInfoModel>defaultSchedulers());
    }

    /**
     * Integer.parseInt runs when this method is called, before any Observable exists. A null or
     * non-numeric loginuserid therefore throws NumberFormatException to the caller rather than
     * reaching a subscriber's error handler. For example, "42" is sent as 42, while "abc" throws.
     */
    public Observable<RelationFollwModel> queryAttention(String loginuserid) {
        return RetrofitManager
                .getInstance().
                        getCommunityService().
                        queryRelationFollow(Integer.parseInt(loginuserid))
                .compose(TransformUtils.<RelationFollwModel>defaultSchedulers());
    }


    /**
     * Calls the same addTopicPraise as PlazaPresenterSingleApi.onClickPraise, with the same int
     * argument and PraiseModel result.
     */
    public Observable<PraiseModel> onClickPraise(int id) {
        return RetrofitManager
                .getInstance()
                .getCommunityService()
                .addTopicPraise(id)
                .compose(TransformUtils.<PraiseModel>defaultSchedulers());
    }

    public Observable<PersonHomeDeleteModel> topicDel(int topicId) {
        return RetrofitManager
                .getInstance()
                .getCommunityService()
                .topicDel(topicId)
                .compose(TransformUtils.<PersonHomeDeleteModel>defaultSchedulers());
    }

    /**
     * Returns a raw List, so element types are unchecked and callers get no typed content.
     */
    public Observable<List> blackListAdd(int userid){
        return  RetrofitManager.getInstance()
                .getCommunityService()
                .addBlackList(userid).compose(TransformUtils.<List>defaultSchedulers());
    }
}
