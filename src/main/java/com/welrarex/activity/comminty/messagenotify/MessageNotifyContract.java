/*
 * Pairs the notification screen with its presenter. The view receives either a full page that
 * replaces the list or an extra page that is appended. The presenter fetches by page number and a
 * load type that picks between those two callbacks.
 */
package com.welrarex.activity.comminty.messagenotify;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.community.MessageNotifyModel;

import java.util.List;

interface MessageNotifyContract {

    interface View extends BaseView<Presenter> {
        void showMessageNotify(List<MessageNotifyModel.ListBean> list);

        void showLoadMessageNotify(List<MessageNotifyModel.ListBean> list);


    }

    interface Presenter extends BasePresenter {

        /**
         * In MessageNotifyPresenter, loadType 1 is delivered to showMessageNotify and any other
         * value to showLoadMessageNotify.
         */
        void queryMessageNotifyModel(int page, int loadType);

    }
}
