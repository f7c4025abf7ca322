/*
 * Lets a view controller respond by opening the login page.
 */
package com.welrarex.activity.base;

/**
 * viewController可以响应的相关回调
 */
public interface IViewController {

    void goToLoginPage();
}
