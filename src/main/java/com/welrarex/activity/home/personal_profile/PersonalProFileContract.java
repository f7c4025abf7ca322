/*
 * Pairs the profile view and presenter: the view receives region data and a success signal, and
 * the presenter takes an optional new avatar plus the fields to change.
 */
package com.welrarex.activity.home.personal_profile;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.home.ProvinceEntity;

import java.io.File;
import java.util.Map;

/**
 * 完善/修改个人资料
 */
public interface PersonalProFileContract {

    interface View extends BaseView<Presenter> {
        /** 省市区数据，供地区选择使用 */
        void setAddressData(ProvinceEntity provinceEntity);

        void updateUserInfoSuccess();
    }

    interface Presenter extends BasePresenter {
        /**
         * @param headFile 新头像，未选择时为 null
         * @param map      要修改的字段（nickname、sex、birth、address）
         */
        void updateUserInfo(File headFile, Map<String, String> map);
    }
}
