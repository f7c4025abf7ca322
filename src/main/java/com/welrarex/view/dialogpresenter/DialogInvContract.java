/*
 * Pairs the invitation dialog's requests with the view callbacks that receive their results. The
 * presenter sends phone invites, loads dialog info, answers invites and logs in by token, and the
 * view is handed each result.
 */
package com.welrarex.view.dialogpresenter;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.DialogInfo;
import com.welrarex.model.community.User;

public interface DialogInvContract {
    public interface Presenter extends BasePresenter {
        void sendPhoneNumber(String phoneNumber);

        void getDialogInfo();

        void agreeInvite(boolean apply);

        void loginWithToken(String token);

    }

    public interface View<P extends Presenter> extends BaseView<P> {
        void invitePhoneResult(boolean success, String message);

        void showDialogInfo(DialogInfo dialogInfo);

        void inviteResult(boolean apply);

        void loginSuccess(User user);

    }
}
