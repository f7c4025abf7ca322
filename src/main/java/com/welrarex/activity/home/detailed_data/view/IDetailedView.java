/*
 * Callbacks that fill the profile fields and the do-not-disturb checkbox.
 */
package com.welrarex.activity.home.detailed_data.view;

import com.welrarex.model.home.FriendsDetailedEntity;

public interface IDetailedView {
    void setViewData(FriendsDetailedEntity.DataBean data);
    void setDisturbCheck(Boolean dis);
}
