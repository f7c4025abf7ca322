/*
 * Pairs the screen's View and Presenter for the MVP setup. The presenter calls the View with
 * loaded pages, praise and follow results, and RxBus payloads. The View calls the Presenter for
 * requests and for the helpers that change list rows in place.
 */
package com.welrarex.activity.comminty.myreleasecontent;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.community.PraiseModel;
import com.welrarex.model.community.PublicModel;
import com.welrarex.model.community.RelationFollwModel;
import com.welrarex.model.community.User;

import java.util.List;

public interface MyReleaseContentContract {
    interface View extends BaseView<Presenter> {
        /**
         * Appends a further page, while showPlazaModel replaces the whole list.
         */
        void showLoadMorePlazaModel(List<PublicModel.ListBean> result);

        void showPlazaModel(List<PublicModel.ListBean> result);

        void showPraiseModel(PraiseModel result, int position, List<PublicModel.ListBean> list);

        void showRelationFollwModel(RelationFollwModel result, int position, List<PublicModel.ListBean> list);

        /**
         * obj is the Integer row index posted on the "comment" bus topic.
         */
        void showReturnCommentCount(Object obj);

        void showReturnAttentionStatus(Object obj);

        void showReturnPraiseStatus(Object obj);

    }

    interface Presenter extends BasePresenter {
        /**
         * type 1 means a first page or refresh, and any other value appends. page is 1-based, and
         * the user supplies the uid.
         */
        void queryPlazaModel(int type, int page, User loginEntity);

        void onClickPraise(PublicModel.ListBean listBean, int position, List<PublicModel.ListBean> listBeanList);

        void queryAttention(int uid, int position, List<PublicModel.ListBean> listBeanList);

        void updatePublicModel(PraiseModel result, int position, List<PublicModel.ListBean> list);

        /**
         * obj is a Map<String, String> holding "uid" and "is_follow".
         */
        void updateAttentionStatus(List<PublicModel.ListBean> list, Object obj);

        /**
         * obj is a Map<String, String> holding "is_praise" and "position".
         */
        void updatePraiseStatus(List<PublicModel.ListBean> list, Object obj);
    }
}
