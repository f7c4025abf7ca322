/*
 * Pairs a presenter interface with a view interface for the mine and article screens. Each
 * presenter request takes a post bean and returns nothing, so any results reach the screen through
 * View callbacks such as showDocTypes or showProfit.
 */
package com.welrarex.fragment.home.mine;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.AttDetailPostBean;
import com.welrarex.model.BannerPostBean;
import com.welrarex.model.BannerResultBean;
import com.welrarex.model.DocCommentListResultBean;
import com.welrarex.model.DocDetailResultBean;
import com.welrarex.model.DocTypesPostBean;
import com.welrarex.model.DocTypesResultBean;
import com.welrarex.model.NewMineModel;
import com.welrarex.model.ProfitPostBean;
import com.welrarex.model.ProfitResultBean;

import java.util.List;

public interface MineContract {
    /**
     * Implementations carry the BasePresenter contract along with these request methods.
     */
    interface Presenter extends BasePresenter {
        /**
         * Takes a DocTypesPostBean, the same post type as getDocTypes and the comment, detail and
         * like calls.
         */
        void getDocList(DocTypesPostBean docListPostBean);

        /**
         * Shares the DocTypesPostBean parameter type with getDocList, getDocCommentsList,
         * getDocDetail, addComment and prise.
         */
        void getDocTypes(DocTypesPostBean postBean);

        /**
         * 获取banner
         */
        void getBannerList(BannerPostBean mineAttentionPostBean);

        /**
         * 修改公告状态
         */
        void read(AttDetailPostBean postBean);

        /**
         * 获取个人信息
         */
        void queryUserInfo(AttDetailPostBean attDetailPostBean);

        /**
         * 获取收益
         *
         * @param postBean
         */
        void getMyProfit(ProfitPostBean postBean);

        /**
         * 文章详情,获取评论列表
         *
         * @param postBean
         */
        void getDocCommentsList(DocTypesPostBean postBean);

        /**
         * 文章详情界面
         *
         * @param postBean
         */
        void getDocDetail(DocTypesPostBean postBean);

        /**
         * 评论文章
         *
         * @param postBean
         */
        void addComment(DocTypesPostBean postBean);

        /**
         * 点赞,取消点赞
         */
        void prise(DocTypesPostBean postBean, boolean doc_like_type);
    }

    /**
     * BaseView is parameterised with this Presenter, which ties any implementing screen to this
     * contract's presenter type.
     */
    interface View extends BaseView<Presenter> {
        /**
         * Receives a list of NewMineModel items; no presenter method in this contract takes or
         * names that type.
         */
        void showMineData(List<NewMineModel> mineTopArray);

        /**
         * 获取文章种类
         *
         * @param data
         */
        void showDocTypes(List<DocTypesResultBean> data);

        /**
         * 获取文章banner
         *
         * @param result
         */
        void showBannerResult(BannerResultBean result);


        /**
         * 文章详情,获取评论
         *
         * @param data
         */
        void showDocCommentList(DocCommentListResultBean data);

        /**
         * 文章详情界面
         *
         * @param data
         */
        void showDocDetail(DocDetailResultBean data);

        //点赞
        void showPriseResult(boolean data_like_type);

        /**
         * 获取红包 金额相关
         *
         * @param data
         */
        void showProfit(ProfitResultBean data);
    }
}
