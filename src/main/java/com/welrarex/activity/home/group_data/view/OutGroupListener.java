/*
 * Callbacks that deliver a GroupDataEntity, report an error, or report outSuccess.
 */
package com.welrarex.activity.home.group_data.view;

import com.welrarex.model.home.GroupDataEntity;

public interface OutGroupListener {
    void setGroupDate(GroupDataEntity entity);
    void  onError();
    void outSuccess();

}
