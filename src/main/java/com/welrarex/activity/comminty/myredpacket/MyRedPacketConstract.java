/*
 * Pairs the red-packet record screen with its presenter. The presenter offers separate queries for
 * received and sent records, and each one has a matching view callback that receives the whole
 * record model.
 */
package com.welrarex.activity.comminty.myredpacket;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.community.RedPacketRecordModel;

interface MyRedPacketConstract {

    interface View extends BaseView<Presenter> {
        void showReceiveRedPacketRecordModel(RedPacketRecordModel redPacketRecordModel);

        void showSendRedPacketRecordModel(RedPacketRecordModel redPacketRecordModel);

    }

    interface Presenter extends BasePresenter {

        /**
         * The result arrives through showReceiveRedPacketRecordModel; a failure goes to
         * showErrorMessage.
         */
        void queryReceiveRedPacketData();

        /**
         * The result arrives through showSendRedPacketRecordModel; a failure goes to
         * showErrorMessage.
         */
        void querySendRedPacketData();
    }
}
