/*
 * Pairs the screen's view contract, which receives the balance and a signal to clear loading, with
 * a presenter contract that sends a packet from text, amount and count and closes its dialog.
 */
package com.welrarex.activity.comminty.shareredpacket;

import android.content.Context;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.community.UserBalanceModel;

interface ShareRedPacketConstract {
    interface View extends BaseView<Presenter> {

        void showUserBalanceModel(UserBalanceModel userBalanceModel);

        void showDismiss();
    }

    interface Presenter extends BasePresenter {
        void sendRedPacket(Context context,String doc,String money ,String betNum);
        void disMissDialog();
    }
}
