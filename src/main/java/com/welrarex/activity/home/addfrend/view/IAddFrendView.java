/*
 * Callbacks the add-friend screen gets for search results, success dialogs and error hints.
 */
package com.welrarex.activity.home.addfrend.view;

public interface IAddFrendView {
    void searchFriendSuccess(Object data);

    void searchFriendFailed(Object data);

    void showDialog(String msg);

    void showErrHint(String errMsg);
}
