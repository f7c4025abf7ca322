/*
 * Declares the two sides of the followed-list screen: the presenter loads pages and follow
 * changes, and the view receives the results. A page request carries a type that decides whether
 * the view replaces or appends its list. A follow request carries the row index and list, so the
 * result can be written back to that row.
 */
package com.welrarex.activity.comminty.queryattentioninfo;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.RelationFollwModel;

import java.util.List;

interface QueryAttentionInfoContract {
    interface View extends BaseView<Presenter> {
        /**
         * 显示第一页数据
         * @param model
         */
        void showNoticeModel(List<AllFriendInfoListModel.ListBean> model);

        /**
         * 加载数据
         * @param model
         */
        void showLoadDataModel(List<AllFriendInfoListModel.ListBean> model);

        /**
         * 显示关注类型
         * @param index
         * @param list
         * @param model
         */
        void showFansAttentionType(int index, List<AllFriendInfoListModel.ListBean> list,RelationFollwModel model);


    }

    /**
     * Implemented by QueryAttentionInfoPresenter, which calls setPresenter on the view from its
     * constructor.
     */
    interface Presenter extends BasePresenter {
        /**
         * 实现查询内容列表
         * @param mUid
         * @param type
         * @param page
         */
        void queryAttiontenList(String mUid,int type,int page);

        /**
         * 实现关注方法
         * @param uid
         */
        void queryFansAtentionType(int uid, int index, List<AllFriendInfoListModel.ListBean> list);
    }
}
