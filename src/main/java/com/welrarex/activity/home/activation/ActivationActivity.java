/*
 * Displays the outcome of a membership-card activation from two intent extras. A "type" of 1 gives
 * the success icon and title with tv_click shown. Any other value, including the default 0 when
 * the extra is missing, gives the failure icon and title, shows "content" as the reason and hides
 * that button. Both clickable views just finish the screen, and the caller sees the result code
 * set in onCreate.
 */
package com.welrarex.activity.home.activation;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.view.dialog.ShareDialog;

/**
 * 激活成功，激活失败
 */
public class ActivationActivity extends BaseActivity implements View.OnClickListener {
    private int type = 0;
    private String content = "";
    @Override
    protected void shareDialogShow() {
        new ShareDialog(null,this,invitePrensenterComp,filePath).showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM, 0, 0);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation);
        type = getIntent().getIntExtra("type",0);
        content = getIntent().getStringExtra("content");
        findview();

        // The result is set once up front, so leaving through either click returns 101.
        // ActivationVipActivity finishes itself on that code when it started this screen with
        // request 111.
        setResult(101);
    }

    private void findview() {
        findViewById(R.id.back_btn).setOnClickListener(this);
        ImageView ivIcon = findViewById(R.id.iv_icon);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvClick = findViewById(R.id.tv_click);
        TextView tvContent = findViewById(R.id.tv_content);
        tvClick.setOnClickListener(this);
        if (type==1){
            ivIcon.setImageResource(R.drawable.buy_card_success);
            tvTitle.setText("激活成功");
            tvContent.setText("");
            tvClick.setVisibility(View.VISIBLE);
        }else {
            ivIcon.setImageResource(R.drawable.img_group_default_cover);
            tvTitle.setText("激活失败");
            tvContent.setText(content);
            tvClick.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            //点击返回
            case R.id.tv_click:
                finish();
                break;
        }
    }

    @Override
    protected String initActivityName() {
        return "ActivationActivity";
    }
}
