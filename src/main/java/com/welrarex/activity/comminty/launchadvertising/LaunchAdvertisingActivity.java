/*
 * Shows a launch ad and then moves on to the home screen. The ad list arrives as a JSON string in
 * the "launch" extra. In initData the activity builds its presenter, which registers itself back
 * through setPresenter. queryLaunchData then loads one ad image into the icon view and returns the
 * list and the chosen position through showLaunchDataList. A jump home is posted on the shared
 * HanlderUtils instance for three seconds later. Tapping the ad clears that handler and runs the
 * banner action for the stored position, while tapping skip goes home at once.
 */
package com.welrarex.activity.comminty.launchadvertising;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.HomeMainActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.model.shop.AdBannerModel;
import com.welrarex.utils.HanlderUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.shop.GoodsUiSettingUtils;

import java.util.ArrayList;
import java.util.List;

public class LaunchAdvertisingActivity extends BaseActivity implements LaunchAdvertisingConstract.View {


    @BindView(R.id.activity_launch_advertising_img_icon)
    ImageView activityLaunchAdvertisingImgIcon;
    @BindView(R.id.activity_launch_advertising_img_skip)
    ImageView activityLaunchAdvertisingImgSkip;

    private LaunchAdvertisingConstract.Presenter mPresenter;
    /**
     * Starts as an empty list rather than null, so a tap on the ad before showLaunchDataList runs
     * still passes a list to checkBannerOperate.
     */
    private List<AdBannerModel> adBannerModelList = new ArrayList<>();
    /**
     * Position in adBannerModelList of the ad currently on screen, already reduced modulo the list
     * size by the presenter.
     */
    private int index;

    /**
     * The data argument must be a JSON array of AdBannerModel, because the presenter parses it as
     * one.
     */
    public static void startActivity(Context context,String data) {
        Intent intent = new Intent(context, LaunchAdvertisingActivity.class);
        intent.putExtra("launch",data);
        context.startActivity(intent);
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_launch_advertising;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String data  = getIntent().getStringExtra("launch");
        mPresenter = new LaunchAdvertisingPresenter(this);
        mPresenter.start();
        // The image load and the showLaunchDataList callback both happen inside this call, so the
        // list and index are stored before initData returns.
        mPresenter.queryLaunchData(data,activityLaunchAdvertisingImgIcon);
        // After 3000 ms the activity goes home and finishes, so Back on the home screen does not
        // return to the splash.
        HanlderUtils.getInstance().delayExecute(() -> {
            startActivity(new Intent(this, HomeMainActivity.class));
            overridePendingTransition(R.anim.anim_splash_enter, R.anim.anim_splash_quit);
            finish();
        }, 3000);
    }


    @Override
    public void setPresenter(LaunchAdvertisingConstract.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String errMsg) {
        ToastUtil.showShort(this,errMsg);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back sends the whole task to the background and returns true to consume the key, so
            // the activity is not finished here.
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the same shared handler that holds the delayed jump posted in initData.
        HanlderUtils.getInstance().clearHanlder();
    }

    @Override
    protected void addListener() {
        super.addListener();
        activityLaunchAdvertisingImgSkip.setOnClickListener(this);
        activityLaunchAdvertisingImgIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.activity_launch_advertising_img_icon:
                // Clears the shared handler before the banner action runs, so the timed jump home
                // is not left posted on it.
                HanlderUtils.getInstance().clearHanlder();
                GoodsUiSettingUtils.checkBannerOperate(this,adBannerModelList,index);
                break;
            case R.id.activity_launch_advertising_img_skip:
                startActivity(new Intent(this, HomeMainActivity.class));
                overridePendingTransition(R.anim.anim_splash_enter, R.anim.anim_splash_quit);
                finish();
                break;
        }
    }

    @Override
    public void showLaunchDataList(List<AdBannerModel> launchDataList,int index) {
        adBannerModelList = launchDataList;
        this.index = index;
    }
}
