package com.welrarex.activity.home.chat.view;

import com.welrarex.model.community.GetRedPacketModel;
import com.hyphenate.chat.EMMessage;

import org.json.JSONObject;

/**
 * 聊天页面
 */

public interface IChatView {

    /**
     * 常用语
     */
    void onPathLines(String greetingText);

    /**
     * 每日昨日收益
     */
    void setEarnings(JSONObject data);

    /**
     * 清空聊天记录
     */
    void showClearAllMessage();

    /**
     * 接收到红包消息
     */
    void showRedPacketMessage(EMMessage message);

    /**
     * 显示红包详情
     */
    void showRedPacketDetails(GetRedPacketModel model);

    /**
     * 领取红包
     */
    void showGetRedPacketModel(GetRedPacketModel model);

    /**
     * 红包错误信息
     */
    void showErrorMessage(String message);

    /**
     * 群成员数量
     */
    void showGroupNumber(int size);

    /**
     * 关闭Dialog
     */
    void showDismiss();

    /**
     * 获取冠军信息
     * @param state
     */
    void onChampion(int state);

}
