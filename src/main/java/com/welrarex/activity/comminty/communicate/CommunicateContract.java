package com.welrarex.activity.comminty.communicate;

import android.content.Context;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.ContactsReddotBean;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.UnreadMessageModel;

import java.util.List;

public interface CommunicateContract {

    interface Presenter extends BasePresenter {
        /**
         * 选项
         *
         * @param selected
         */
        void selectedEvent(int selected);

        /**
         * 发起群聊
         *
         * @param type
         */
        void startActivity(int type);

        void queryPinYin(int type, List<AllFriendInfoListModel.ListBean> allFriendInfoListModels);

        /**
         *  拿到用户列表 拆分用户名，得到全拼，首字母等
         * @param type
         * @param allFriendInfoListModels
         */
        void querySeekPinyList(int type, List<AllFriendInfoListModel.ListBean> allFriendInfoListModels);

        /**
         * 输入框查询
         *
         * @param type
         * @param keyContent
         */
        void querySeekListData(int type, String keyContent);
        /**
         * 输入框查询
         *
         * @param type
         * @param keyContent
         */
        void querySeekLocdListData(int type, String keyContent);


        void queryDot();//红点查询

        /**
         * 弹出菜单
         *
         * @param context
         */
        void popupWindowShow(Context context, android.view.View view, int type, UnreadMessageModel unreadMessageModel);
        void queryUnreadMessage(Context context);//查询 新朋友，

    }

    interface View extends BaseView<Presenter> {
        /**
         * 展示选项
         *
         * @param selected
         */
        void showSelectedEvent(int selected);

        /**
         * 展示查询通讯录可选可选列表
         *
         * @param type
         */
        void showSeekAllFriendInfoListModel(int type, List<AllFriendInfoListModel.ListBean> allFriendInfoListModels);
        /**
         * 展示查询通讯录可选可选列表 拿到用户列表 拆分用户名，得到全拼，首字母等
         *
         * @param type
         */
        void showGetPiny(int type, List<AllFriendInfoListModel.ListBean> allFriendInfoListModels);


        /**
         * 展示红点查询
         * @param type
         */
        void showReddot(ContactsReddotBean type);

        /**
         * 展示查询新朋友
         *
         * @param type
         */
        void showUnreadMessage(UnreadMessageModel type);//展示 enety 数据 展示未读消息数量

        /**
         * //展示发起群聊界面
         *
         * @param type
         */
        void showStartActivity(int type);

        /**
         * 启动 好友申请
         *
         */
        void showStartActivityNewContacts();

        /**
         * 启动添加好友界面
         *
         */
        void showStartActivityAddFirend();
    }
}
