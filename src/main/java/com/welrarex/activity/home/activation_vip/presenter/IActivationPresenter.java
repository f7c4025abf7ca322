/*
 * Receives the activation outcome: success, or failure with a message to show.
 */
package com.welrarex.activity.home.activation_vip.presenter;

public interface IActivationPresenter {
    void Success();
    void Error(String content);
}
