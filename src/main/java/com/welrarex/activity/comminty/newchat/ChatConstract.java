package com.welrarex.activity.comminty.newchat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.community.GetRedPacketModel;
import com.welrarex.model.community.GroupChatDetailsModel;
import com.welrarex.model.community.GroupMemberInfoModel;
import com.welrarex.model.community.SendRedPacketModel;
import com.welrarex.utils.rx.Event;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;

import java.util.List;

/**
 * Contract between ChatActivity and its presenter. Both interfaces are package-private, so only
 * classes in this package implement them.
 */
interface ChatConstract {

    /**
     * Callbacks through which the presenter hands results to the chat screen. Message data always
     * arrives as lists of Hyphenate EMMessage objects, both for a local history page and for newly
     * received messages.
     */
    interface View extends BaseView<Presenter> {

        /**
         * 获取全局的会话数据
         *
         * @param messageList
         */
        void showChatDataList(List<EMMessage> messageList);

        /**
         * 获取群聊信息数据
         *
         * @param model
         */
        void showGroupChatDetailsModel(GroupChatDetailsModel model);

        /**
         * 刷新群聊信息
         *
         * @param model
         */
        void showRefreshGroupChatInfo(GroupChatDetailsModel model);

        /**
         * 刷新
         */
        void showRefreshView();

        /**
         * 清空聊天记录
         */
        void showClearAllMessage();

        /**
         * 获取到最新的消息
         *
         * @param messageList
         */
        void showMessageReceivedData(List<EMMessage> messageList);

        /**
         * 点击某个用户头像查看用户信息
         *
         * @param uid
         */
        void showClickUserAvatar(String uid, int login, String pass);

        /**
         * 退出群聊
         */
        void showExitGroupChat();

        /**
         * 刷新view
         */
        void showSendMessage();

        /**
         * 获取群成员信息
         *
         * @param model
         */
        void showGroupMemderInfoModel(GroupMemberInfoModel model);

        /**
         * 获取红包详情
         *
         * @param model
         */
        void showGetRedPacketModel(GetRedPacketModel model);

        /**
         * 显示发送红包的数据
         *
         * @param event
         */
        void showSendPacKetEvent(Event event);

        /**
         * 加载表情数据
         */
        void showEmojiconGroupEntityList(List<EaseEmojiconGroupEntity> list);


        /**
         * 显示红包详情
         *
         * @param model
         */
        void showRedPacketDetails(GetRedPacketModel model);

        /**
         * 离开页面
         */
        void showDismiss();

    }

    /**
     * No method holds the conversation as state; easeId and, where needed, chatType are passed on
     * every call. The picker methods take the ChatActivity itself so they can start other screens
     * from it. Their results come back through onActivityResult, which needs the same easeId and
     * chatType to address the outgoing message. sendRedPackageMessage's type is 0 for one-to-one,
     * 1 for group, and 2 for a received packet.
     */
    interface Presenter extends BasePresenter {
        /**
         * 查询会话消息
         * 本地消息
         *
         * @param easeId
         * @param page
         */
        void queryChatData(String easeId, int page);

        /**
         * 查询群聊信息
         *
         * @param easeId
         */
        void queryGroupChatInfo(String easeId);


        /**
         * 点击用户头像查看信息
         *
         * @param uid
         * @param chatType
         */
        void onClickUserAvatar(String uid, int chatType);

        /**
         * 获取聊天内容
         */
        void queryGroupChatMemberData(String easeId);


        /**
         * 打开文件选择器
         *
         * @param activity
         */
        void openFile(ChatActivity activity, String str);

        /**
         * 选取图片
         *
         * @param activity
         */
        void openAlbum(ChatActivity activity, String str);

        /**
         * 拍照
         *
         * @param activity
         */
        void openComera(ChatActivity activity, String str);

        /**
         * 视频
         *
         * @param activity
         */
        void openComeraVideo(ChatActivity activity, String str);

        /**
         * 选择定位
         *
         * @param activity
         */
        void sendLoactionMessage(ChatActivity activity, String str);

        /**
         * 发送录音
         *
         * @param voiceFilePath
         * @param durationMs
         * @param easeId
         * @param chatType
         */
        void sendVoiceRecorderMessage(String voiceFilePath, int durationMs, String easeId, int chatType);


        /**
         * 重新发送消息
         *
         * @param message
         * @param easeId
         */
        void onClickRestarSendMessage(EMMessage message, String easeId, int chatType);


        /**
         * 发送文件消息
         *
         * @param activity
         * @param requestCode
         * @param resultCode
         * @param data
         * @param easeId
         * @param chatType
         */
        void onActivityResult(ChatActivity activity, int requestCode, int resultCode, Intent data, String easeId, int chatType);


        /**
         * 长按事件
         *
         * @param context
         * @param bean
         * @param position
         * @param mRecyclerView
         */
        void onLogClickMessage(final Activity context, EMMessage bean, final int position, RecyclerView mRecyclerView,
                               String easeId, int chatType, List<EMMessage> easeData);

        /**
         * 发送红包
         *
         * @param easeId
         * @param model
         * @param type   0 单聊发送红包 1 群聊发送红包 2接收红包
         */
        void sendRedPackageMessage(String easeId, Event model, int type);


        /**
         * 发送文本消息
         */
        void sendTextMessage(String content, String easeId, int chatType);


        /**
         * 收到透传消息
         * u_status:发红包人已经退群了：1
         * 发出透传消息后，自己收到透传信息，更新余额和退群标识
         * event_type:redpackets_status  其它用户领了我的红包
         * event_type:redpackets_status  我领了其它用户的红包
         */
        void updateCmdMessageReceived(List<EMMessage> message, List<EMMessage> groupListData, String easeId);


        /**
         * 注册消息
         */
        void registerSendPacket();


        /**
         * 设置环信数据
         *
         * @param easeData
         */
        void setEasemobMemberInfo(List<EMMessage> easeData);

        /**
         * Unlike the picker methods, this one takes a plain Context, so it does not depend on the
         * chat screen class. It receives both the tapped message and the list it sits in, with its
         * position.
         */
        void onClickRedPacket(Context mContext, SendRedPacketModel model, int position, List<EMMessage> easeMessageData, EMMessage message, String easeId);

        /**
         * @发送消息
         *
         * @param content
         */
        void sendAtMessage(String atUsername, List<String> atAllMemberId, String content);


    }
}
