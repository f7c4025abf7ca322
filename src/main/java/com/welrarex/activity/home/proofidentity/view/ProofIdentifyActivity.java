/*
 * Lets the user prove identity by requesting an SMS code for a phone number and typing it back.
 * onCreate chooses the number from the "extra" intent value and passes it through the presenter
 * back into setPhoneNumber. Tapping the code area calls getSmsCode, whose success reaches
 * setIdentitynumber and starts a 60-second countdown run by mHandler. Tapping next calls
 * vertifyCode, whose success reaches goNext, which opens gesture setup or finishes with a result
 * code chosen by the same "extra" value.
 */
package com.welrarex.activity.home.proofidentity.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.gestur.view.GesturesSetActivity;
import com.welrarex.activity.home.proofidentity.presenter.ProofIdentityPresenter;
import com.welrarex.model.home.LoginEntity;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.dialog.ShareDialog;

public class ProofIdentifyActivity extends BaseActivity implements View.OnClickListener, IProofIdentityView {
    private TextView telephone;
    private ProofIdentityPresenter proofIdentityPresenter;
    private EditText identity_number;
    private TextView identity_text;
    /**
     * Number sent with both requests; it stays null until setPhoneNumber runs.
     */
    private String phoneNumber;

    private String extra;
    /**
     * Seconds left before another code may be requested; 60 is the resting value that the handler
     * restores.
     */
    private int count = 60;
    /**
     * Each message with what 1 decrements and shows the count, then reposts itself one second
     * later. From 60 the label shows 59 down to 0; the next message finds 0, resets count to 60
     * and re-enables the label, about 60 seconds after the first.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (count == 0) {
                    count = 60;
                    identity_text.setText("获取验证码");
                    identity_text.setTextSize(15);
                    identity_text.setEnabled(true);
                } else {
                    identity_text.setTextSize(12);
                    identity_text.setText(--count + "s重新发送");
                    sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proof_identify);
        findView();
        extra = getIntent().getStringExtra("extra");
        proofIdentityPresenter = new ProofIdentityPresenter(this, this);
        // With no extra the number comes from the stored login info and the method returns early,
        // so setResult(100012) is not reached.
        if (extra == null) {
            LoginEntity.DataBean finalentity = SaveInforUtils.geteUserInfor(this, "logon_infor", LoginEntity.DataBean.class);
            proofIdentityPresenter.setPhoneNumber(finalentity.getMobile());
            return;
        } else if (extra.equals("guard")) {
            LoginEntity.DataBean finalentity = SaveInforUtils.geteUserInfor(this, "logon_infor", LoginEntity.DataBean.class);
            proofIdentityPresenter.setPhoneNumber(finalentity.getMobile());

        } else if (extra.equals("login")) {
            // For login the number comes from the "num" intent extra; if it is missing,
            // phoneNumber stays null and taps on the code area are ignored.
            phoneNumber = getIntent().getStringExtra("num");
            proofIdentityPresenter.setPhoneNumber(phoneNumber);

        } else {
            LoginEntity.DataBean finalentity = SaveInforUtils.geteUserInfor(this, "logon_infor", LoginEntity.DataBean.class);
            proofIdentityPresenter.setPhoneNumber(finalentity.getMobile());

        }
        // Default result for guard, login and any other extra; goNext replaces it for guard, login
        // and switch.
        setResult(100012);
    }

    @Override
    protected String initActivityName() {
        return "ProofIdentifyActivity";
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown messages so the handler does not update the label after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void shareDialogShow() {
        ShareDialog shareDialog = new ShareDialog(null, this, invitePrensenterComp, filePath);
        shareDialog.showAtLocation((View) findViewById(R.id.activity_proof_identify), Gravity.BOTTOM, 0, 0);
    }

    protected void findView() {
        identity_text = (TextView) findViewById(R.id.identity_text);
        ImageView get_out = (ImageView) findViewById(R.id.get_out);
        get_out.setOnClickListener(this);
        telephone = (TextView) findViewById(R.id.telephone);
        identity_number = (EditText) findViewById(R.id.identity_number);
        Button next = (Button) findViewById(R.id.next);
        next.setOnClickListener(this);
        LinearLayout get_identitynumber = (LinearLayout) findViewById(R.id.get_identitynumber);
        get_identitynumber.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_out:
                finish();
                break;
            case R.id.next:

                // The check looks at the code field and the displayed number text, but the request
                // sends the phoneNumber field.
                if (!TextUtils.isEmpty(identity_number.getText().toString()) && !TextUtils.isEmpty(telephone.getText().toString())) {
                    proofIdentityPresenter.vertifyCode(phoneNumber, identity_number.getText().toString());

                } else {
                    ToastUtil.showLong(this, "验证码不能为空");


                }

                break;
            case R.id.get_identitynumber:
                // A disabled label means a countdown is running, so repeat taps send no new
                // request until it resets.
                if (phoneNumber != null && identity_text.isEnabled()) {
                    proofIdentityPresenter.getSmsCode(phoneNumber);
                }
                break;
        }
    }

    @Override
    public void setIdentitynumber() {
        // Disabling first keeps onClick from requesting again; the immediate message starts the
        // countdown.
        identity_text.setEnabled(false);
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void setPhoneNumber(String s) {
        telephone.setText(s);
        phoneNumber = s;
    }

    @Override
    public void goNext() {
        // With no extra the user goes on to change the gesture; the other branches only set a
        // result code for the caller.
        if (extra == null) {
            Intent intent = new Intent(ProofIdentifyActivity.this, GesturesSetActivity.class);
            intent.putExtra("what", "alter");
            startActivity(intent);

        }else if (extra.equals("guard")) {
            setResult(2);
        } else if (extra.equals("login")) {
            setResult(4);
        } else if (extra.equals("switch")) {
            setResult(1001);


        }
        // The screen closes on every verification success, including an extra that matches no
        // branch, which keeps the 100012 result.
        finish();

    }
}
