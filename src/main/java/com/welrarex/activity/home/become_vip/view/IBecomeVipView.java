/*
 * Callbacks BecomeVipPresenter uses to fill phone fields and open payment.
 */
package com.welrarex.activity.home.become_vip.view;

public interface IBecomeVipView {

    void setViewData(String phone, String invite_phone);

    void startPayActivity();
}
