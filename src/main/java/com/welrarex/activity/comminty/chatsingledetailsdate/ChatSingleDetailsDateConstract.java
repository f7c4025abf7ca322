/*
 * Pairs the chat partner detail screen with its presenter, covering profile lookup, local history
 * clearing and a per-chat do-not-disturb flag.
 */
package com.welrarex.activity.comminty.chatsingledetailsdate;

import android.content.Context;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.community.GroupInfoTypeModel;

public interface ChatSingleDetailsDateConstract {

    interface Presenter extends BasePresenter{
        void queryUserInfo(String chat_id);
        void clearAllMessages(String chat_id);
        /**
         * The Context is used by the implementation to open SharedPreferences, and isCheck is the
         * flag value to store.
         */
        void queryGroupChatMessageDisturb(Context context, String chat_id, boolean isCheck);
        void queryDisturb(Context context, String chat_id);
    }

    interface View extends BaseView<Presenter>{
        void showGroupInfo(GroupInfoTypeModel groupInfoTypeModel);
        void showDisturbCheck(boolean isDiscurb);
    }
}
