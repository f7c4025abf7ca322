/*
 * Sets the contract for the group list screen. The presenter fetches group info by id, sorts lists
 * and handles incoming chat messages. The view collects each fetched group and refreshes the list
 * when told to.
 */
package com.welrarex.activity.comminty.groupfile;

import android.content.Context;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.community.GroupInfoTypeModel;
import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * 门店群列表
 */

public interface GroupFileConstract {
    interface View extends BaseView<Presenter> {

        void showGroupInfoTypeModel(GroupInfoTypeModel groupInfoTypeModel);

        void showAdapterNotifyDataSetChanged();
    }

    interface Presenter extends BasePresenter {
        void queryGroupType(List<String> gids);

        boolean notDisturb(Context applicationContext, String hxGid);

        void onCmdMessageReceived(List<EMMessage> messages);

        void onMessageReceived(Context context, List<EMMessage> messages);

        void listsort(List<GroupInfoTypeModel> messages);

        /**
         * Unlike listsort, this returns a list, and the activity uses that list to replace its
         * own.
         */
        List<GroupInfoTypeModel> listSortUnreadCount(List<GroupInfoTypeModel> messages);

    }
}
