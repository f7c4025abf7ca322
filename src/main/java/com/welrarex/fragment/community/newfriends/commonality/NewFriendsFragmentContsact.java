/*
 * Defines the two halves of the friends page: the Presenter operations the fragment calls and the
 * View callbacks the presenter answers with. The int type argument travels with a request and
 * comes back unchanged in the matching View call, so a result can be told apart by the type that
 * asked for it. The presenter links itself to its view through setPresenter, inherited from
 * BaseView.
 */
package com.welrarex.fragment.community.newfriends.commonality;

import android.content.Context;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.UnreadMessageModel;

import java.util.List;

public interface NewFriendsFragmentContsact {

    /**
     * Query methods either fetch data, over the network or from storage, or sort a given list.
     * Each query reports back through the View callbacks rather than by returning a value.
     */
    interface Presenter extends BasePresenter {


        /**
         * 点击事件
         *
         * @param mCommunicateType type
         */
        void selectedEvent(int mCommunicateType);

        /**
         * 新通讯录点击事件
         */
        void startActivity(int mCommunicateType);

        /**
         * 查询搜索列表数据
         *
         * @param seekinput  输入关键字
         * @param type       搜索类型
         */
        void querySeekListData(int type, String seekinput);

        /**
         * 查询好友集合
         */
        void queryCommonalityModel();

        /**
         * 查询缓存后的数据
         */
        void querySeekPinyList(int type, List<AllFriendInfoListModel.ListBean> allFriendInfoListModels);

        /**
         * 查询未读消息
         */
        void queryUnreadMessage(Context context);

        /**
         * 查询本地数据列表
         *
         * @param type
         * @param seekinput
         */
        void querySeekLocdListData(int type, String seekinput);

        /**
         * 查询本地拼音排序
         *
         * @param allFriendInfoListModels
         */
        void queryPinYin(int type, List<AllFriendInfoListModel.ListBean> allFriendInfoListModels);

        /**
         * 新通讯录popupwindow
         *
         * @param context
         * @param view
         * @param type
         * @param unreadMessageModel
         */
        void popupWindowShow(Context context, android.view.View view, int type, UnreadMessageModel unreadMessageModel);
    }

    /**
     * showGetPiny delivers a list that still needs letter grouping, and
     * showSeekAllFriendInfoListModel delivers the final sorted list. The show*Activity methods are
     * navigation requests that come from popup menu taps.
     */
    interface View extends BaseView<Presenter> {

        /**
         * 显示所有通讯录好友
         *
         * @param allFriendInfoListModels
         */
        void showSeekAllFriendInfoListModel(int type, List<AllFriendInfoListModel.ListBean> allFriendInfoListModels);

        /**
         * 显示未读消息数量
         *
         * @param unreadMessageModel
         */
        void showUnreadMessage(UnreadMessageModel unreadMessageModel);

        /**
         * 显示点击的效果
         *
         * @param i
         */
        void showSelectedEvent(int i);

        /**
         * 显示第一个按钮的Activity
         */
        void showStartActivity(int mCommunicateType);

        /**
         * 显示添加关注的Activity
         */
        void showStartActivityAddFirend();


        /**
         * 显示新通讯录的Activity
         */
        void showStartActivityNewContacts();

        /**
         * 展示要排序的好友
         *
         * @param i
         * @param allFriendInfoListModels
         */
        void showGetPiny(int i, List<AllFriendInfoListModel.ListBean> allFriendInfoListModels);

    }
}
