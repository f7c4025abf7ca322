/*
 * Groups comment and follow lookups for a topic behind a lazily created singleton with no state.
 * Every method gets the community service from RetrofitManager, makes one call with its arguments
 * unchanged and composes TransformUtils.defaultSchedulers() onto the result.
 */
package com.welrarex.single;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.community.CommentModel;
import com.welrarex.model.community.CommintyDetailsModel;
import com.welrarex.model.community.RelationFollwModel;

import rx.Observable;

public class CommentPresenterSingleApi {

    /**
     * The double-checked lock in getInstance needs volatile: without it, a thread could see a
     * non-null instance before the constructor's writes are visible to it.
     */
    private static volatile CommentPresenterSingleApi instance;

    private CommentPresenterSingleApi() {
    }

    public static CommentPresenterSingleApi getInstance() {
        if (instance == null) {
            synchronized (CommentPresenterSingleApi.class) {
                if (instance == null) {
                    instance = new CommentPresenterSingleApi();
                }
            }
        }
        return instance;
    }

    public Observable<CommentModel> addTopicComment(int topicId, String commentContent) {
        return RetrofitManager.getInstance().getCommunityService().addCommentContent(topicId, commentContent).compose(TransformUtils.defaultSchedulers());
    }

    /**
     * Overload of the two-argument form that also forwards parentId and type, to the four-argument
     * addCommentContent; the two overloads reach different service methods.
     */
    public Observable<CommentModel> addTopicComment(int topicId, String commentContent, int parentId, int type) {
        return RetrofitManager.getInstance().getCommunityService().addCommentContent(topicId, commentContent, parentId, type).compose(TransformUtils.defaultSchedulers());
    }

    public Observable<RelationFollwModel> queryRelationFollow(int userId) {
        return RetrofitManager.getInstance().getCommunityService().queryRelationFollow(userId).compose(TransformUtils.defaultSchedulers());
    }

    public Observable<CommintyDetailsModel> topicCommentList(int topicId, int isHot) {
        return RetrofitManager.getInstance().getCommunityService().queryTopicCommentList(topicId, isHot).compose(TransformUtils.defaultSchedulers());
    }
}
