/*
 * Collects an optional inviter phone number, the user's phone and an SMS code, then works through
 * BecomeVipPresenter. The presenter fills the phone fields through setViewData and requests a code
 * with the handler passed to getSmsCode. After vertifyCode it calls startPayActivity, which opens
 * VipPayActivity with the inviter number and the amount. The handler's message 1 drives the resend
 * countdown on the code button, and onDestroy clears any messages still pending.
 */
package com.welrarex.activity.home.become_vip.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.become_vip.presenter.BecomeVipPresenter;
import com.welrarex.activity.home.vip_pay.view.VipPayActivity;
import com.welrarex.view.dialog.ShareDialog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BecomeVipActivity extends BaseActivity implements IBecomeVipView {

    EditText invite_et,phone_et,smsCode_et;
    TextView getsms_btn,next_btn;

    BecomeVipPresenter presenter;

    private int time = 3;
    /**
     * Seconds left in the resend countdown; message 1 lowers it by one each tick and puts it back
     * to 60 once it reaches 0.
     */
    int totalTime = 60;
    String invite,money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built before findView, because findView calls presenter.getPhone() and
        // would otherwise reach a null field.
        presenter = new BecomeVipPresenter(this,this);
        setContentView(R.layout.activity_become_vip);
        findView();
    }

    @Override
    protected String initActivityName() {
        return "BecomeVipActivity";
    }

    @Override
    protected void shareDialogShow(){
        new ShareDialog(null,this,invitePrensenterComp,filePath).showAtLocation((View) findViewById(R.id.show), Gravity.BOTTOM, 0, 0);
    }


    void findView(){
        invite_et = (EditText) findViewById(R.id.becomevip_invite_phone_et);
        phone_et = (EditText) findViewById(R.id.becomevip_phone_edt);
        smsCode_et = (EditText) findViewById(R.id.becomevip_sms_edt);
        getsms_btn = (TextView) findViewById(R.id.becomevip_getsms_btn);
        next_btn = (TextView)findViewById(R.id.become_next_btn);
        presenter.getPhone();
        // Amount handed in by the caller; it labels the next button and is passed on to
        // VipPayActivity under the same extra key.
        money = getIntent().getStringExtra("tv_content");
        next_btn.setText("支付"+money+"元");
    }

    public void myClick(View view){
        switch (view.getId()){
            case R.id.become_next_btn:
                // Kept in a field rather than a local because startPayActivity forwards it later,
                // after the presenter has checked the code.
                invite = invite_et.getText().toString();
                // A non-empty inviter number shorter than 11 characters stops the step with a
                // toast, while an empty one is allowed through.
                if (!TextUtils.isEmpty(invite)) {
                    if (invite.length() < 11) {
                        Toast.makeText(this, "请输入11位邀请人手机号", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
                if (TextUtils.isEmpty(smsCode_et.getText())){
                    Toast.makeText(this,"请输入验证码",Toast.LENGTH_SHORT).show();
                    break;
                }
                presenter.vertifyCode(phone_et.getText().toString(),smsCode_et.getText().toString());
                break;
            case R.id.becomevip_getsms_btn:
                String invite_mobile = invite_et.getText().toString();
                String mobile = phone_et.getText().toString();
                // Requesting a code needs the user's own number; the invite number is optional. The
                // next button only needs the SMS code.
                if (TextUtils.isEmpty(mobile)) {
                    Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }
                presenter.getSmsCode(mobile,handler);
                break;
            case R.id.get_out:
                finish();
                break;
        }
    }


    @Override
    public void setViewData(String phone,String invite) {
        // A non-empty inviter number from the presenter is filled in and the field disabled, so
        // the user cannot change it; the user's own phone is always written.
        if (!TextUtils.isEmpty(invite)){
            invite_et.setText(invite);
            invite_et.setEnabled(false);
        }
        phone_et.setText(phone);
    }

    @Override
    public void startPayActivity() {
        Intent intent = new Intent(BecomeVipActivity.this,VipPayActivity.class);
        Map<String,String> params = new HashMap<>();
        // Key mobile carries the inviter number read at the last next-button press, not the user's
        // own phone; the HashMap is cast to Serializable so putExtra accepts it.
        params.put("mobile",invite);
        intent.putExtra("params",(Serializable) params);
        intent.putExtra("tv_content",money);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Removes every pending countdown message so the handler stops touching the views once the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    // Trace: the first message shows 59s, and a repost every 1000 ms counts down
                    // to 0s. The message after that resets to 60 and re-enables the button, about
                    // 60 seconds after the first.
                    if (totalTime==0){
                        totalTime = 60;
                        getsms_btn.setText("获取验证码");
                        getsms_btn.setTextSize(15);
                        getsms_btn.setEnabled(true);
                    }else {
                        getsms_btn.setEnabled(false);
                        getsms_btn.setTextSize(12);
                        getsms_btn.setText(--totalTime + "s重新发送");
                        sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
                case 2:
                    if(time==0){
                        time=3;
                    }else {
                        time--;
                        sendEmptyMessageDelayed(2,1000);
                    }
            }
        }
    };
}
