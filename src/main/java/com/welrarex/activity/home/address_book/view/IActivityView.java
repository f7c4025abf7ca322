/*
 * Callbacks a view implements so results, group outcomes, errors and a friend item's checked state
 * can be pushed to it.
 */
package com.welrarex.activity.home.address_book.view;

import com.welrarex.model.home.FriendListEtity;

public interface IActivityView {
    void onResult();

    void onAddGroupSuccess();

    void onGroupSuccess();

    void onGroupError(String error);

    void onSelect(FriendListEtity.DataBean bean, boolean isChecked);

}
