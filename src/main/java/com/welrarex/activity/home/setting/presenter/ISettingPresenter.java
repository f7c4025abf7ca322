/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package com.welrarex.activity.home.setting.presenter;

public interface ISettingPresenter {
}
