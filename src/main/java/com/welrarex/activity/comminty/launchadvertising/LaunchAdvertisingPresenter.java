/*
 * Picks which launch ad to show, rotating through the list across launches with a counter kept in
 * shared preferences under "launchIndex", and loads that ad's image with Glide.
 */
package com.welrarex.activity.comminty.launchadvertising;

import android.widget.ImageView;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.global.LSApplication;
import com.welrarex.model.shop.AdBannerModel;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.GsonUtils;
import com.welrarex.utils.PreferencesUtils;

import java.util.List;

class LaunchAdvertisingPresenter  extends AbstractBasePresenter implements LaunchAdvertisingConstract.Presenter {

    private LaunchAdvertisingConstract.View view;


    LaunchAdvertisingPresenter(LaunchAdvertisingConstract.View view) {
        this.view = view;

        // Registers itself on the view, so the view's presenter field points here as soon as
        // construction ends.
        this.view.setPresenter(this);
    }


    @Override
    public void start() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void queryLaunchData(String data,ImageView launch_image) {
        List<AdBannerModel> launchDataList = GsonUtils.jsonArrayList(data,AdBannerModel.class);
        int launchIndex = PreferencesUtils.getSharePreInt(LSApplication.getInstance(), "launchIndex");
        // The list must hold at least one entry, since its size is the divisor. With a stored
        // count of 7 and three ads, index 7 % 3 = 1 is shown.
        AdBannerModel splashModel = launchDataList.get(launchIndex% launchDataList.size());
        GlideUtils.loadLaunchSplash(splashModel.getPath(), LSApplication.getInstance(), launch_image);
        // Stores the raw count plus one, such as 8, so the next launch shows 8 % 3 = 2.
        PreferencesUtils.putSharePre(LSApplication.getInstance(), "launchIndex", (launchIndex + 1));
        view.showLaunchDataList(launchDataList,launchIndex% launchDataList.size());


    }


}
