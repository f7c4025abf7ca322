/*
 * Pairs the launch-ad screen with its presenter: the presenter receives the JSON string and target
 * ImageView, and the view receives the parsed list and chosen index.
 */
package com.welrarex.activity.comminty.launchadvertising;

import android.widget.ImageView;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.shop.AdBannerModel;

import java.util.List;

interface LaunchAdvertisingConstract {

    interface View extends BaseView<Presenter> {

        void showLaunchDataList(List<AdBannerModel> launchDataList,int index);

    }

    interface Presenter extends BasePresenter {

        void queryLaunchData(String data,ImageView view);
    }
}
