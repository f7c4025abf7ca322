/*
 * Pairs the group-member screen with its presenter: the presenter fetches a group by id, and the
 * view receives the members inside the model. The view does not extend a base view, so the
 * presenter holds it without registering itself back.
 */
package com.welrarex.activity.comminty.querygroupchatmember;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.model.community.GroupMemberInfoModel;
import com.welrarex.model.community.UserInfo;

import java.util.List;

public interface QueryGroupChatMemberConstract {
    interface View{
        /**
         * 显示群组信息
         * @param list
         * @param model
         */
        void showGroupAllMemberInfo(List<UserInfo> list, GroupMemberInfoModel model);
    }

    interface Presenter extends BasePresenter {
        /**
         *
         * @param group_id
         * @param model
         */
        void queryGroupChatMember(String group_id, GroupMemberInfoModel model);
    }
}
