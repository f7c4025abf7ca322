/*
 * Callbacks the delete presenter uses to report success or failure.
 */
package com.welrarex.activity.home.newfriends.view;

public interface DeleteRequestView {

    void deleteRequestSuccess(Object object);
    void deleteRequestFailed(Object object);
}
