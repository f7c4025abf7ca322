/*
 * Interface with a single call, getData, that takes an integer id.
 */
package com.welrarex.activity.home.sex.presenter;

public interface ISexPresenter {
    void getData(int id);
}
