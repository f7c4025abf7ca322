/*
 * Contract between the red packet screen and its presenter: the view receives send results, the
 * balance and dialog dismissals, while the presenter sends packets and queries the balance.
 */
package com.welrarex.activity.comminty.compileredpacket;

import android.content.Context;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.community.SendRedPacketModel;
import com.welrarex.model.community.UserBalanceModel;

interface CompileRedPacketConstract {
    interface View extends BaseView<Presenter>{

        void showSendRedPacketModel(SendRedPacketModel sendRedPacketModel);

        void showUserBalanceModel(UserBalanceModel userBalanceModel);

        void showDismiss();

    }

    interface Presenter extends BasePresenter{
        void sendRedPacket(Context context,String contentStr, String moneyStr, String numberStr, int chatType, String chatId);

        void queryUserBalance();
    }
}
