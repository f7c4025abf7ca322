/*
 * Collects a phone number, SMS code, password (entered twice) and an optional inviter phone for a
 * paid VIP sign-up, then passes them to the payment screen instead of registering directly. Taps
 * are routed through myClick, which validates the form and either shows a toast or calls the
 * no-argument startActivity(). That method reads the phone, code and password fields that the
 * submit branch has just filled. The SMS button's resend countdown runs on a Handler that is
 * handed to the presenter together with the phone number. The handler is cleared when the activity
 * is destroyed.
 */
package com.welrarex.activity.home.register_vip.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.R;
import com.welrarex.activity.WebviewActivity;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.register.view.NewRegisterActivity;
import com.welrarex.activity.home.register_vip.presenter.RegisterVipPresenter;
import com.welrarex.activity.home.vip_pay.view.VipPayActivity;
import com.welrarex.view.dialog.ShareDialog;

import java.util.HashMap;

public class RegisterVipActivity extends BaseActivity implements IRegisterVipView {

    EditText phone_et, password_et, smsCode_et, password2_et, invite_phone_et;

    TextView getsms_btn, registor_next_btn;
    ImageButton ibtn_eyes;
    /**
     * Counter for the "what 2" handler messages: it steps down from 3 once a second and is reset
     * to 3 when it reaches 0.
     */
    private int time = 3;
    /**
     * Seconds left on the SMS resend countdown; 60 is both the start value and the value it is
     * reset to.
     */
    int totalTime = 60;
    /**
     * phone, smsCode and password are captured only when submit passes validation, and
     * startActivity() reads them from here; money is the price passed in by the caller.
     */
    String smsCode, phone, password, money;
    RegisterVipPresenter presenter;

    @Override
    protected void shareDialogShow() {
        // invitePrensenterComp and filePath are inherited from BaseActivity; the dialog is
        // anchored to the bottom of the view with id show.
        ShareDialog dialog = new ShareDialog(null, this, invitePrensenterComp, filePath);
        dialog.showAtLocation((View) findViewById(R.id.show), Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter gets this activity both as the view interface and as the context.
        presenter = new RegisterVipPresenter(this, this);
        setContentView(R.layout.activity_registor_vip);
        findView();
        // The price arrives under the "tv_content" extra and is forwarded unchanged to the payment
        // screen; if the extra is absent, the concatenation below prints "null".
        money = getIntent().getStringExtra("tv_content");
        registor_next_btn.setText("支付" + money + "元，开始会员之旅");
    }

    void findView() {
        phone_et = findViewById(R.id.registor_phone_et);
        smsCode_et = findViewById(R.id.registor_code_et);
        password_et = findViewById(R.id.registor_password_et);
        password2_et = findViewById(R.id.registor_password2_et);
        invite_phone_et = findViewById(R.id.registor_invite_phone_et);
        getsms_btn = findViewById(R.id.registor_getsms_btn);
        ibtn_eyes = findViewById(R.id.ibtn_eyes);
        registor_next_btn = findViewById(R.id.registor_next_btn);

    }

    /**
     * Dispatches on the id of the tapped view; ids that are not listed fall through and do
     * nothing.
     */
    public void myClick(View view) {
        switch (view.getId()) {

            case R.id.registor_aggrement_tv:
                WebviewActivity.startActivity(this, "http://203.0.113.10/user/clause");
                break;


            case R.id.registor_next_btn:
                phone = phone_et.getText().toString();
                smsCode = smsCode_et.getText().toString();
                password = password_et.getText().toString();
                // The checks run in order and the first failure shows its toast and stops, so a
                // 10-character phone with an empty code only reports the phone. The password needs
                // at least 6 characters; the confirmation must match exactly.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    Toast.makeText(RegisterVipActivity.this, "请输入11位手机号码", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(smsCode)) {
                    Toast.makeText(RegisterVipActivity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(password) || password.length() < 6) {
                    Toast.makeText(RegisterVipActivity.this, "请输入6-20位密码", Toast.LENGTH_SHORT).show();
                } else if (!password.equals(password2_et.getText().toString())) {
                    Toast.makeText(RegisterVipActivity.this, "两次密码输入不一致，请重新输入", Toast.LENGTH_SHORT).show();
                } else {
                    // Only a fully valid form reaches here, so the fields read by startActivity()
                    // are current.
                    startActivity();
                }
                break;

            case R.id.registor_getsms_btn:

                // This local phone hides the field of the same name, and only emptiness is checked
                // here, not the 11-character rule.
                String phone = phone_et.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The handler is passed along so the presenter can post to it; a "what 1" message
                // starts the resend countdown below.
                presenter.getSmsCode(phone, handler);

                break;

            case R.id.ibtn_eyes:
                // The selected state of the eye button doubles as the "password visible" flag and
                // applies to both password fields at once.
                ibtn_eyes.setSelected(!ibtn_eyes.isSelected());
                if (ibtn_eyes.isSelected()) {
                    //显示密码
                    password_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    password2_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏密码
                    password_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    password2_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // After the transformation method changes, the cursor of whichever password field
                // has focus is moved to the end of its text.
                if (password_et.isFocused()) {
                    //设置光标位置
                    password_et.postInvalidate();
                    CharSequence text = password_et.getText();
                    //光标移动到最后
                    if (text instanceof Spannable) {
                        Spannable spanText = (Spannable) text;
                        Selection.setSelection(spanText, text.length());
                    }
                } else if (password2_et.isFocused()) {
                    //设置光标位置
                    password2_et.postInvalidate();
                    CharSequence text = password2_et.getText();
                    //光标移动到最后
                    if (text instanceof Spannable) {
                        Spannable spanText = (Spannable) text;
                        Selection.setSelection(spanText, text.length());
                    }
                }

                break;

            case R.id.get_out:
                finish();
                break;

            case R.id.registor_login_tv:
                startActivity(new Intent(this, NewRegisterActivity.class));
                break;
        }
    }

    /**
     * Runs on the looper of the thread that created the activity. Each "what 1" message takes one
     * step of the resend countdown, and "what 2" steps the short time counter.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:

                    // Starting from 60, each tick shows 59, 58, down to "0s" one second apart. The
                    // tick after that finds 0, resets to 60 and re-enables the button, so one
                    // countdown takes 61 messages.
                    if (totalTime == 0) {
                        totalTime = 60;
                        getsms_btn.setText("获取验证码");
                        getsms_btn.setTextSize(15);
                        getsms_btn.setEnabled(true);
                    } else {
                        getsms_btn.setEnabled(false);
                        getsms_btn.setTextSize(12);
                        getsms_btn.setText((--totalTime) + "s重新发送");
                        // Each tick schedules the next one, so the chain stops only in the reset
                        // branch or when onDestroy clears the queue.
                        sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
                case 2:
                    // The counter goes 3, 2, 1, 0 at one-second intervals, then resets to 3 and
                    // stops posting.
                    if (time == 0) {
                        time = 3;
                    } else {
                        time--;
                        sendEmptyMessageDelayed(2, 1000);
                    }
                    break;
            }

        }
    };

    @Override
    protected void onRestart() {
        super.onRestart();
        // The SMS code is cleared whenever the screen comes back, for example after returning from
        // the payment screen, so a fresh code must be entered.
        smsCode_et.setText("");
    }

    @Override
    protected void onDestroy() {
        // Pending countdown messages are dropped so they cannot touch this activity's views after
        // it is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected String initActivityName() {
        return "RegisterVipActivity";
    }

    /**
     * Takes no arguments and overloads Activity's startActivity(Intent), which is called at the
     * end of this method.
     */
    @Override
    public void startActivity() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("smsCode", smsCode);
        params.put("mobile", phone);
        params.put("password", password);
        // The inviter phone is optional and is sent as typed, including an empty string.
        params.put("recom", invite_phone_et.getText().toString());
        params.put("client", "3");

        Intent intent = new Intent(this, VipPayActivity.class);
        // The whole request map travels as a Serializable extra, with type "registor" telling the
        // payment screen that this is a registration.
        intent.putExtra("params", params);
        intent.putExtra("type", "registor");
        intent.putExtra("tv_content", money);
        startActivity(intent);
    }
}
