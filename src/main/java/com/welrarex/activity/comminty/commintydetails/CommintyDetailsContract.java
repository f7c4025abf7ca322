/*
 * Declares the view and presenter roles for the topic detail screen: the view calls presenter
 * queries, and each response or bus event comes back through one show method.
 */
package com.welrarex.activity.comminty.commintydetails;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.community.CommintyDetailsModel;
import com.welrarex.model.community.PraiseModel;
import com.welrarex.model.community.RelationFollwModel;

/**
 * 社区详情
 */
public interface CommintyDetailsContract {

    interface View extends BaseView<Presenter> {

        void showCommintyDetailsModelUi(CommintyDetailsModel commintyDetailsModel);

        void showOnClickPraise(boolean add, int position, PraiseModel praiseModel);

        void showOnClickAttention(RelationFollwModel relationFollwModel, CommintyDetailsModel commintyDetailsModel,
                                  int uid);

        void showCommentModelListRefresh(CommintyDetailsModel commintyDetailsModel);

        void showCommentModelListLoad(CommintyDetailsModel commintyDetailsModel);

        void showRefreshComment();

        /**
         * The Object parameters carry RxBus payloads, which are string maps for follow and praise
         * and a topic id string for forwarding.
         */
        void showReturnAttentionStatus(Object obj);

        void showReturnPriaseStatus(Object obj);

        void showReturnTranspond(Object data);
    }

    interface Presenter extends BasePresenter {

        void queryCommintyDetailsModel(int id);

        void addOnClickPraise(int id, boolean add, int position);

        void queryAttention(int uid, CommintyDetailsModel commintyDetailsModel);

        /**
         * Page 1 is answered through showCommentModelListRefresh, and any other page through
         * showCommentModelListLoad.
         */
        void queryRefreshCommintydetails(int id, int page);

        void updatePriaseStatus(Object obj, CommintyDetailsModel commintyDetailsModel);

        void updateTranspondCount(Object data, CommintyDetailsModel commintyDetailsModel);
    }
}
