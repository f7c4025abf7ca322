/*
 * Defines the two halves of the plaza screen's model-view-presenter pair. The view receives loaded
 * pages, request results and bus-driven updates. The presenter loads pages, sends praise and
 * follow requests, and edits a given list in place. PlazaActivity implements View and
 * PlazaFragmentPresenter implements Presenter; the presenter's constructor hands itself to the
 * view through setPresenter.
 */
package com.welrarex.activity.comminty.plaza;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.community.PraiseModel;
import com.welrarex.model.community.PublicModel;
import com.welrarex.model.community.RelationFollwModel;

import java.util.List;

public interface PlazaFragmentContract {

    /**
     * The showReturn methods receive raw bus payloads as Object, and each passes them to the
     * matching Presenter update method, which casts and applies them.
     */
    interface View extends BaseView<Presenter>{

        /**
         * 显示广场圈列表数据
         */
        void showPlazaModel(List<PublicModel.ListBean> model);

        /**
         * 显示加载更多数据
         */
        void showLoadMorePlazaModel(List<PublicModel.ListBean> list);

        /**
         * 显示点赞
         */
        void showPraiseModel(PraiseModel model, int position, List<PublicModel.ListBean> list);

        /**
         * 显示关注
         */
        void showRelationFollwModel(RelationFollwModel model, int position, List<PublicModel.ListBean> list);

        /**
         * 返回刷新页面
         */
        void showReturnRefresh();

        /**
         * 返回的评论次数
         */
        void showReturnCommentCount(Object obj);

        /**
         * 返回的关注
         */
        void showReturnAttentionStatus(Object obj);

        /**
         * 返回的点赞
         */
        void showReturnPraiseStatus(Object obj);

        /**
         * 刷新删除
         */
        void showReturnDeleteReleaseListData(Object uid);


    }

    /**
     * For queryPlazaModel, type 0 is the first load and may show the cached first page before the
     * network result. Type 1 replaces the list from the network, and any other value appends the
     * page. The update methods change the list passed in and leave redrawing to the caller.
     */
    interface Presenter extends BasePresenter{

        /**
         * 查询广场圈列表数据
         */
        void queryPlazaModel(int type, int page);

        /**
         * 点赞
         */
        void onClickPraise(PublicModel.ListBean model, int position, List<PublicModel.ListBean> list);

        /**
         * 查询关注
         */
        void queryAttention(int uid, int position, List<PublicModel.ListBean> list);

        /**
         * 客户端更新数据
         */
        void updatePublicModel(PraiseModel model, int position, List<PublicModel.ListBean> list);

        /**
         * 注销
         */
        @Override
        void onDestroy();

        /**
         * 刷新关注
         */
        void updateAttentionStatus(List<PublicModel.ListBean> list, Object obj);

        /**
         * 刷新点赞
         */
        void updatePraiseStatus(List<PublicModel.ListBean> list, Object obj);

        /**
         * 刷新评论次数
         */
        void updateCommentCount(List<PublicModel.ListBean> list, Object obj);

        /**
         * 刷新删除
         */
        void updateDeleteReleaseListData(Object uid, List<PublicModel.ListBean> list);
    }
}
