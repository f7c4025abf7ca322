/*
 * Screen that shows a title passed by the caller and a back button. startActivity stores the title
 * under the "titleName" extra, and initData reads the same key back, so both places must use the
 * same key.
 */
package com.welrarex.activity.home.weight;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;

public class HomeWeightActivity extends BaseActivity {

    public static void startActivity(Context context, String titleName) {
        Intent intent = new Intent(context, HomeWeightActivity.class);
        intent.putExtra("titleName", titleName);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_home_weight;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String titleName = intent.getStringExtra("titleName");
        setActionBarTitle(titleName);
        showBackBtn();
    }
}
