/*
 * Shows an ad or campaign link in the shop web view screen. Callers put the title under AD_NAME
 * and the URL under AD_LINK in a Bundle and pass it to startActivity, which wraps it as the
 * "bundle_data" extra for initData to read back. The toolbar back button and the system back key
 * follow one exit rule: open HomeMainActivity unless ActivityTaskManager reports isGoBackToHome,
 * then finish.
 */
package com.welrarex.activity.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.HomeMainActivity;
import com.welrarex.activity.shop.BaseShopWebViewActivity;
import com.welrarex.utils.ActivityTaskManager;

public class ActivPageActivity extends BaseShopWebViewActivity {
    @BindView(R.id.ll_root)
    LinearLayout llRoot;/*root view*/
    public static final String AD_NAME="ad_name";
    public static final String AD_LINK="ad_link";
    private String mLoadUrl;
    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ActivPageActivity.class);
        // initData reads the caller's bundle back from this "bundle_data" key, so both places must
        // use the same key.
        intent.putExtra("bundle_data", bundle);
        context.startActivity(intent,bundle);
    }

    @Override
    public ViewGroup getRootView() {
        return llRoot;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ActivityTaskManager.getActivityManager().isGoBackToHome()){
                    startActivity(new Intent(ActivPageActivity.this,HomeMainActivity.class));
                }
                finish();
            }
        });
        setActionBarTitle(getIntent().getBundleExtra("bundle_data").getString(AD_NAME));
        // Set before super.initData runs, so addLoadUrl already returns the ad link by then.
        mLoadUrl=getIntent().getBundleExtra("bundle_data").getString(AD_LINK);
        super.initData(savedInstanceState);
    }

    @Override
    protected String addLoadUrl() {
        return mLoadUrl;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_shop_activi_page;
    }

    @Override
    public String getJsTag() {
        return "android_gotoDetails";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same rule as the toolbar back button, so both ways out land on the same screen.
        if (!ActivityTaskManager.getActivityManager().isGoBackToHome()){
            startActivity(new Intent(ActivPageActivity.this,HomeMainActivity.class));
        }
        finish();
    }
}
