/*
 * Implements ISexPresenter. The constructor stores the Context it is given in the package-visible
 * context field.
 */
package com.welrarex.activity.home.sex.presenter;

import android.content.Context;

public class SexPresenterCompl implements ISexPresenter {
    Context context;
    public SexPresenterCompl(Context context) {
        this.context=context;
    }

    private void getDataa(int id) {

    }

    @Override
    public void getData(int id) {
    }
}
