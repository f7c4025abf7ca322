/*
 * Shows the about screen: it sets the layout, back button and title, writes the app version after
 * a fixed prefix and hides the URL label. The static startActivity helper opens it from any
 * Context without extras.
 */
package com.welrarex.activity.home.setting.aboutus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.utils.DeviceUtils;

import java.util.Locale;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.about_us_version_name_tv)
    TextView aboutUsVersionNameTv;
    @BindView(R.id.about_us_url)
    TextView aboutUsUrl;

    @Override
    protected int initLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        setActionBarTitle("关于我们");
        String versionName = DeviceUtils.getAppVersionName(this);
        // The version name from DeviceUtils follows the prefix directly, so version "1.2.0"
        // appears as the prefix followed by "1.2.0".
        aboutUsVersionNameTv.setText(String.format(Locale.getDefault(), "路上%s", versionName));
        // The URL label is hidden whatever the layout puts in it.
        aboutUsUrl.setVisibility(View.GONE);
    }

    public static void startActivity(Context context) {
        // No extras are added; initData reads nothing from the intent.
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }


}
