/*
 * Shows the result screen after a cash-out request, reading the amount and two type codes from the
 * launching Intent and filling the labels once in onCreate. The "type" extra chooses between a
 * transfer into the stored-value balance and an external withdrawal. For a withdrawal, "cash_type"
 * chooses the channel wording. Both buttons simply close the screen.
 */
package com.welrarex.activity.home.cashrequest;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.view.dialog.ShareDialog;

/**
 * 提现成功英文：cash-out success
 */
public class CashRequestActivity extends BaseActivity {
    /**
     * Value of the "type" extra that means a transfer into the stored-value balance; any other
     * value, including a missing extra, takes the withdrawal branch.
     */
    final int ROLL_TO_STORE=1;   //转到储值余额
    final int ROLL_TO_WEIXIN=0;
    TextView name_tv;  // 姓名
    TextView type_tv;  // 提现的类型
    TextView money;  // 提现的金额
    TextView money_tv;  // 提现的金额
    TextView money_text_tv;  // 提现的金额
    TextView  tixian_success;  // 提现成功
    TextView title_tv;  // 标题头

    TextView tv_hint; //提现到账的提示文字（即时到账，延时到账）


    @Override
    protected String initActivityName() {
        return "CashRequestActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_request);
       findView();
    }


    /**
     * Hook from BaseActivity; builds the share popup from the inherited presenter and file path
     * and pins it to the bottom of the view with id show.
     */
    @Override
    protected void shareDialogShow() {
        ShareDialog dialog = new ShareDialog(null,CashRequestActivity.this,invitePrensenterComp,filePath);
        dialog.showAtLocation((View) findViewById(R.id.show), Gravity.BOTTOM,0,0);
    }

    void findView(){
        Intent intent = getIntent();
        money = (TextView) findViewById(R.id.money);
        money_tv = (TextView) findViewById(R.id.request_money_tv);
        name_tv = (TextView) findViewById(R.id.request_name_tv);
        type_tv = (TextView) findViewById(R.id.request_tpye_tv);
        tixian_success=(TextView) findViewById(R.id.tixian_success);
        title_tv=(TextView) findViewById(R.id.title_tv);
        money_text_tv=(TextView) findViewById(R.id.money_tv);
        tv_hint=(TextView) findViewById(R.id.tv_hint);
        // This local string shadows the money field, so the amount is written to money_tv only.
        String money=intent.getStringExtra("money");
        final int type = intent.getIntExtra("cash_type", 0);

        money_tv.setText(money);
        // A missing extra defaults to 0, so a caller that omits "type" gets the withdrawal branch
        // with the 24-hour hint.
        int ROLL_TYPE=intent.getIntExtra("type",ROLL_TO_WEIXIN);
        if(ROLL_TYPE==ROLL_TO_STORE){
            type_tv.setText("转出到储值余额");
            tv_hint.setText("立即到账");
        }else{
            // cash_type 1 and 2 select the WeChat and Alipay texts; any other value, including the
            // default 0, leaves those four labels as the layout sets them, but the delayed hint is
            // still shown.
            if(type==1){
                type_tv.setText("提现到微信");
                tixian_success.setText("提现到微信成功");
                money_text_tv.setText("提现金额");
                title_tv.setText("提现到微信");
            }else if(type==2){
                type_tv.setText("提现到支付宝");
                tixian_success.setText("提现到支付宝成功");
                money_text_tv.setText("提现金额");
                title_tv.setText("提现到支付宝");
            }
            tv_hint.setText("延时到账[24小时]");
        }
    }

    /**
     * The back control and the request button both just finish this screen; other ids are ignored.
     */
    public void myClick(View view){
        switch (view.getId()){
            case R.id.get_out:
                finish();
                break;
            case R.id.request_btn:
                finish();
                break;
        }
    }


}
