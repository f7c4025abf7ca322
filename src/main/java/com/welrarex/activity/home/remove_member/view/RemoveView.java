/*
 * Callbacks the remove-member presenter uses to report reset, success and failure.
 */
package com.welrarex.activity.home.remove_member.view;

public interface RemoveView {

    void hideProgressBar();
    void onResout();
    void  onError();
}
