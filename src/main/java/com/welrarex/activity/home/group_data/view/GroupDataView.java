/*
 * Callbacks a group-data screen implements: toggle the progress bar, show a GroupChatModel, and
 * set the disturb and top check states.
 */
package com.welrarex.activity.home.group_data.view;

import com.welrarex.model.community.GroupChatModel;

public interface GroupDataView {

    void hideProgressBar(boolean isShow);
    void setViewData(GroupChatModel model);
     void setDisturbCheck(Boolean isCheck);
    void setTopCheck(Boolean isCheck);

}
