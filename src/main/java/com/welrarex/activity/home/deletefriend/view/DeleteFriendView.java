/*
 * Callbacks that report a friend deletion's success or failure to the screen.
 */
package com.welrarex.activity.home.deletefriend.view;

public interface DeleteFriendView {
    void deleteFriendSuccess(Object response);
    void deleteFriendFailed(Object response);
}
