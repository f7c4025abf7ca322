/*
 * Defines both sides of the followed-feed screen: a View that draws results and a Presenter that
 * sends requests and edits list rows. User actions and loads go from View to Presenter; results,
 * errors and bus events come back as View calls. The Object parameters carry bus payloads, which
 * the presenter reads either as a string map or as an id string.
 */
package com.welrarex.activity.comminty.attention;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.community.PraiseModel;
import com.welrarex.model.community.PublicModel;
import com.welrarex.model.community.RelationFollwModel;

import java.util.List;

public interface AttentionActivityContract {
    interface View extends BaseView<Presenter> {

        void showPlazaModel(List<PublicModel.ListBean> list);

        void showLoadMorePlazaModel(List<PublicModel.ListBean> listLoad);

        void showPraiseModel(PraiseModel model, int postion, List<PublicModel.ListBean> list);

        void showRelationFollwModel(RelationFollwModel model, int postion, List<PublicModel.ListBean> list);

        void showReturnRefresh();

        void showReturnCommentCount(Object object);

        void showReturnAttentionStatus(Object object);

        void showReturnPraiseStatus(Object object);

        void showReturnDeleteReleaseListData(Object object);

    }


    interface Presenter extends BasePresenter {

        /**
         * A type of 1 replaces the shown list and any other value appends; page is 1-based.
         */
        void queryPlazaModel(int type, int page);

        void onClickPraise(PublicModel.ListBean listBean, int position, List<PublicModel.ListBean> listBeanList);

        /**
         * postion and list are not used by the request; they come back unchanged in
         * showRelationFollwModel.
         */
        void queryAttention(int uid, int postion, List<PublicModel.ListBean> list);

        void updatePublicModel(PraiseModel model, int postion, List<PublicModel.ListBean> list);

        void updateAttentionStatus(List<PublicModel.ListBean> list, Object object);

        void updateCommentCount(List<PublicModel.ListBean> list, Object object);

        void updatePraiseStatus(List<PublicModel.ListBean> list, Object object);

        /**
         * Takes the payload first and the list second, unlike the other update methods.
         */
        void updateDeleteReleaseListData(Object object, List<PublicModel.ListBean> list);

        @Override
        void onDestroy();
    }
}
