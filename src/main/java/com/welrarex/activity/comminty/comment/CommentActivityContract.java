/*
 * Declares the comment screen's roles. The presenter posts either a top-level comment or a reply,
 * which adds a topic id, a sender id and a sender name; the view receives the created
 * CommentModel.
 */
package com.welrarex.activity.comminty.comment;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.community.CommentModel;

interface CommentActivityContract {
    interface View extends BaseView<Presenter> {

        void showCommentModel(CommentModel commentModel);
    }

    interface Presenter extends BasePresenter {
        void addCommentModel(int id, String content);

        void addCommentModel(int id, String content, int topicId, int fromUid, String fromUserName);
    }
}
