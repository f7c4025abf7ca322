/*
 * Error screen with two buttons: one closes this screen to return to the previous one, and the
 * other starts HomeMainActivity.
 */
package com.welrarex.activity.choice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.HomeMainActivity;
import com.welrarex.activity.newbase.BaseActivity;

public class MealOrderNoActivity extends BaseActivity {

    private TextView fanhui;
    private TextView fanhui_shouye;

    @Override
    protected int initLayout() {
        return R.layout.activity_meal_order_no;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setActionBarTitle("报错");
        showBackBtn();

        fanhui = (TextView) findViewById(R.id.fanhui);
        fanhui_shouye = (TextView) findViewById(R.id.fanhui_shouye);

        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fanhui_shouye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity is not finished here, so it stays on the back stack beneath the
                // home screen.
                startActivity(new Intent(MealOrderNoActivity.this, HomeMainActivity.class));
            }
        });
    }

}
