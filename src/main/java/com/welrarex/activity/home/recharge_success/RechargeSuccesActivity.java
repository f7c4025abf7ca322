/*
 * Shows the result of a top-up and then closes itself after a short countdown. findView reads the
 * credited amount and the earlier balance from the launching Intent, fills in the summary text and
 * posts runnable on handler. runnable then re-posts itself once a second, lowering the shared time
 * field and updating mTime until time reaches zero, when it finishes the activity. Both buttons
 * close the screen at once.
 */
package com.welrarex.activity.home.recharge_success;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.view.dialog.ShareDialog;

/**
 * //描述：充值成功
 */
public class RechargeSuccesActivity extends BaseActivity {
    private Handler handler;
    private TextView mTime;
    /**
     * Seconds left on the countdown. The first tick shows 2 and the third shows 0. The fourth
     * tick, about four seconds after posting, finishes the activity.
     */
    private int time = 3;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (time == 0) {
                handler.removeCallbacks(runnable);
                finish();
            } else {
                time--;
                mTime.setText(time + "s后自动返回");
                handler.postDelayed(runnable, 1000);
            }

        }
    };

    @Override
    protected String initActivityName() {
        return "RechargeSuccesActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before findView so that the first postDelayed has a handler to use.
        handler = new Handler();
        setContentView(R.layout.activity_recharge_succes);
        findView();
    }

    @Override
    protected void shareDialogShow() {
        ShareDialog dialog = new ShareDialog(null, this, invitePrensenterComp, filePath);
        dialog.showAtLocation((View) findViewById(R.id.activity_recharge_succes), Gravity.BOTTOM, 0, 0);
    }

    void findView() {
        Intent intent = getIntent();
        float money = intent.getFloatExtra("momey", 0);
        float remaining = intent.getFloatExtra("remaining", 0);
        // The "remaining" extra is treated as the balance before this top-up: money 50 and
        // remaining 20 show 70.0 as the current balance.
        remaining=remaining+money;
        TextView tv_content = (TextView) findViewById(R.id.tv_content);
        mTime = (TextView) findViewById(R.id.tv_time);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_topup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_content.setText("到账" + money + "元，当前余额" + remaining + "元");
        mTime.setText(time + "s后自动返回");
        handler.postDelayed(runnable, 1000);



    }


}
