/*
 * Pairs the privacy settings view, which shows a PrivacyBean, with the presenter that loads and
 * saves it.
 */
package com.welrarex.activity.home.setting;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.PrivacyBean;

public interface PrivacySettingContract {
    interface View extends BaseView<Presenter>{
        void showPrivacySetting(PrivacyBean bean);
    }

    interface Presenter extends BasePresenter {
        void getPrivacySetting();
        /**
         * PrivacySettingActivity passes each flag as "1" or "0".
         */
        void setPrivacySetting(String mobile,String id_card,String current_address);
    }
}
