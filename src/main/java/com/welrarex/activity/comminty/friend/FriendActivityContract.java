/*
 * Splits the friend feed screen from its presenter. The view only displays data and forwards
 * clicks. The presenter runs requests and listens on the event bus, and each result comes back
 * through a show method.
 */
package com.welrarex.activity.comminty.friend;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.community.PraiseModel;
import com.welrarex.model.community.PublicModel;
import com.welrarex.model.community.RelationFollwModel;

import java.util.List;

public interface FriendActivityContract {

    public interface View extends BaseView<Presenter> {

        void showPlazaModel(List<PublicModel.ListBean> plazaModels);

        void showLoadMorePlazaModel(List<PublicModel.ListBean> plazaModels);

        void showClickPraiseModel(PraiseModel praiseModel, int position, List<PublicModel.ListBean> friendModelList);

        void showRefresh();

        void showRelationFollwModel(int position, RelationFollwModel relationFollwModel,List<PublicModel.ListBean> friendModelList);

        void showReturnCommentCount(Object obj);

        void showReturnAttentionStatus(Object obj);

        void showReturnPraiseStatus(Object obj);

    }

    public interface Presenter extends BasePresenter {

        /**
         * type 1 replaces the list and caches the answer; type 2 appends. page counts from 1.
         */
        void queryPlazaModel(int type, int page);

        void onClickPraise(PublicModel.ListBean bean, int position, List<PublicModel.ListBean> friendModelList);

        void updateFriendModelData(PraiseModel praiseModel, int position,List<PublicModel.ListBean> list);

        void queryAttention(int position, PublicModel.ListBean bean, List<PublicModel.ListBean> friendModelList);

        @Override
        void onDestroy();

        /**
         * These update methods change the items of the given list in place; the caller redraws
         * afterwards.
         */
        void updateAttentionStatus(List<PublicModel.ListBean> list,Object obj);

        void updatePraiseStatus(List<PublicModel.ListBean> list,Object obj);

        void updateCommentCount(List<PublicModel.ListBean> list,Object obj);

    }
}
