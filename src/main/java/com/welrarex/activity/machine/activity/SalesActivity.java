/*
 * Opens the sales screen, switching the status bar to an opaque black bar with the light-text
 * setting before inflating the layout; initView holds no setup.
 */
package com.welrarex.activity.machine.activity;

import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import com.welrarex.R;
import com.welrarex.utils.StatusBarUtil;

public class SalesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置状态栏文字颜色
        StatusBarUtil.setStatusBarTextColor(this,false);
        //设置状态栏为不透明黑色
        StatusBarUtil.setColorNoTranslucent(this, Color.parseColor("#000000"));
        setContentView(R.layout.activity_sales);
        initView();
    }

    public void initView(){

    }

}
