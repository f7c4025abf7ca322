/*
 * Pairs the settings view with a presenter that changes the transcript permission, logs the user
 * out and queries report permission.
 */
package com.welrarex.activity.home.setting;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.community.QueryReportPermissionModel;

public interface SettingContract {
    interface View extends BaseView<Presenter> {
        void showAllowTranscript(boolean allowTranscript);

        void loginOutSuccess();

        void showQueryReportPermissionModel(QueryReportPermissionModel queryReportPermission);

        void showUpdatePermission();
    }

    interface Presenter extends BasePresenter {
        /**
         * Takes the permission as an int, while the view is notified with a boolean through
         * showAllowTranscript.
         */
        void updateAllowTranscript(int allow);

        void userLoginOut();

        void queryReportPermission();
    }
}
