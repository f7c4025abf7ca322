/*
 * Contract for the home screen: the presenter fetches activity data, logs tokens, registers push
 * tokens, and loads dialog and account info, while the view receives activity, dialog and account
 * results.
 */
package com.welrarex.activity;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.AccountInfoBean;
import com.welrarex.model.ActiveModel;
import com.welrarex.model.AttDetailPostBean;
import com.welrarex.model.DialogInfo;
import com.welrarex.model.RegTokenBean;

public interface HomeMainConstract {
    interface Presenter extends BasePresenter {
        void getActive(String type);
        void getTokenLog();
        void reg_token(RegTokenBean bean);
        void getDialogInfo();
        void getAccountInfo(AttDetailPostBean bean);
    }

    /**
     * Besides these callbacks, the view gets setPresenter and showErrorMessage through BaseView.
     */
    interface View extends BaseView<Presenter> {
        void getActiveResult(ActiveModel activeModel);
        void getDialogResult(DialogInfo activeModel);
        void showAccountInfo(AccountInfoBean accountInfoBean);

    }

}
