/*
 * Shows one withdrawal as either a success receipt or a failure notice. onCreate reads the type
 * and id extras, opens a loading dialog and starts the lookup through WithdrawalPresenter. It then
 * binds the views for the chosen layout. The presenter answers through onSuccess or onError, and
 * both close the dialog. findview and onSuccess both branch on the same type value, so the fields
 * that findview binds are exactly the ones that onSuccess fills.
 */
package com.welrarex.activity.home.withdrawal.view;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.withdrawal.presenter.WithdrawalPresenter;
import com.welrarex.model.home.WithdrawalModle;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.DialogLoging;
import com.welrarex.view.dialog.ShareDialog;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * @Description: WithdrawalActivity
 */
public class WithdrawalActivity extends BaseActivity implements View.OnClickListener, IWithdrawalCallback {

/**
 * Type code taken from the launching intent: 7 selects the success layout, and any other value,
 * including the default 0, selects the failure layout.
 */
private int type=0;

private DialogLoging mLoging;

    //成功
    private TextView mTvMoney;
    private TextView mTvType;
    private TextView mTvApplyTime;
    private TextView mTvAccountTime;
    private TextView mTvNumber;
    private TextView mTvOrder;
    private TextView mTvRemaining;

    //失败
    private TextView mTvError;

    @Override
    protected String initActivityName() {
        return "WithdrawalActivity";
    }

    @Override
    protected void shareDialogShow() {
        // Anchors the share dialog at the bottom of the root layout, using invitePrensenterComp
        // and filePath from the base class.
        new ShareDialog(null, this, invitePrensenterComp, filePath).showAtLocation((View) findViewById(R.id.llyt_withdrawal), Gravity.BOTTOM, 0, 0);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        mLoging = new DialogLoging(this);
        WithdrawalPresenter mPresenter=new WithdrawalPresenter(this,this);

        // Must be read before findview, which branches on it.
        type=getIntent().getIntExtra("type",0);

        mLoging.show();
        mPresenter.getWithdrawal(getIntent().getStringExtra("id"));

        findview();

    }

    private void findview() {

        findViewById(R.id.iv_close).setOnClickListener(this);

        LinearLayout llyt_one= (LinearLayout) findViewById(R.id.llyt_one);
        LinearLayout llyt_two = (LinearLayout) findViewById(R.id.llyt_two);

        // Only the fields of the visible branch are looked up and the rest stay null, which is why
        // onSuccess checks the same condition before touching them.
        if (type==7){ //成功

            llyt_one.setVisibility(View.VISIBLE);
            llyt_two.setVisibility(View.GONE);

            mTvMoney = (TextView) findViewById(R.id.tv_money);
            mTvType = (TextView) findViewById(R.id.tv_type);
            mTvApplyTime = (TextView) findViewById(R.id.tv_apply_time);
            mTvAccountTime = (TextView) findViewById(R.id.tv_account_time);
            mTvNumber = (TextView) findViewById(R.id.tv_number);
            mTvOrder = (TextView) findViewById(R.id.tv_order);
            mTvRemaining = (TextView) findViewById(R.id.tv_remaining);

        }else{//失败
            llyt_one.setVisibility(View.GONE);
            llyt_two.setVisibility(View.VISIBLE);

            mTvError= (TextView) findViewById(R.id.tv_error);
            TextView mTvClick = (TextView) findViewById(R.id.tv_click);
            mTvClick.getPaint().setFlags(Paint. UNDERLINE_TEXT_FLAG ); //下划线
            mTvClick.getPaint().setAntiAlias(true);//抗锯齿
            mTvClick.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {

        // The close icon and the underlined back link both just close the screen.
        switch (v.getId()){
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_click: //返回钱包
                finish();
                break;

        }
    }


    @Override
    public void onSuccess(WithdrawalModle model) {

        mLoging.dismiss();

        if (type==7){ //成功

            mTvMoney.setText(model.getData().getCash());
            mTvType.setText(model.getData().getCash_type());
            mTvApplyTime.setText(getDateTotime(model.getData().getCreatetime()));
            mTvAccountTime.setText(getDateTotime(model.getData().getPayment_time()));
            // A type of "1" selects the first payment-channel label, and any other value selects
            // the second.
            mTvNumber.setText(model.getData().getType().equals("1")?"微信":"支付宝");
            mTvOrder.setText(model.getData().getOrder_id());
            mTvRemaining.setText(model.getData().getReward());

        }else{//失败

            // The failure notice puts the request time and the amount into one fixed sentence.
            mTvError.setText("您于"+getDateTotime(model.getData().getCreatetime())
                               +"发起的体现服务(金额"+model.getData().getCash()+")，"+" 提现失败。资产已退还至您的账户。");
        }
    }

    /**
     * Turns a Unix time in seconds, given as a decimal string, into yyyy-MM-dd HH:mm:ss text; for
     * example, "90" becomes 90,000 ms, whose time part formats as 00:01:30, and a non-numeric
     * string throws NumberFormatException.
     */
    public static String getDateTotime(String time) {

        long timeLong = Integer.valueOf(time).longValue();
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // A fixed zero offset makes the output independent of the device's own time zone.
        sdr.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return sdr.format(1000L * timeLong);
    }

    @Override
    public void onError(String msg) {
        mLoging.dismiss();
        // Shows the presenter's error message as a short toast after the dialog closes.
        ToastUtil.showShort(this, msg);
    }
}
