/*
 * Pairs the red packet details screen with its presenter: the presenter takes a packet id, and the
 * view receives the loaded model through showGetRedPacketModel.
 */
package com.welrarex.activity.comminty.redpacketdetails;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.community.GetRedPacketModel;

interface RedPacketDetailsConstract {
    interface Presenter extends BasePresenter {
        /**
         * 查询红包详情
         *
         * @param id
         */
        void queryRedPacketDetails(String id);
    }

    interface View extends BaseView<Presenter> {
        /**
         * 成功的业务
         *
         * @param getRedPacketModel
         */
        void showGetRedPacketModel(GetRedPacketModel getRedPacketModel);

    }
}
