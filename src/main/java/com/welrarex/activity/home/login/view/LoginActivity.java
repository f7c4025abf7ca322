/*
 * Login screen that collects a phone number and either a password or an SMS code, checks the
 * network and input lengths, and hands off to LoginPresenterCompl, which calls back through
 * ILogineView. It starts in password mode and switches to SMS mode when the presenter calls
 * setSmsMode. A Handler drives the 60-second resend countdown by reposting message 1 once per
 * second, and shows a toast on message 22. onActivityResult finishes or cancels login after the
 * identity-proof screen. onDestroy releases the subscription, the presenter's references and any
 * pending handler messages.
 */
package com.welrarex.activity.home.login.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.login.presenter.LoginPresenterCompl;
import com.welrarex.activity.home.proofidentity.view.ProofIdentifyActivity;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.LoginUtil;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.dialog.ShareDialog;

import rx.Subscription;

/**
 * Function:用于登录的Activity
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, ILogineView {

    private EditText phonenumber;//手机号输入框
    private EditText password;//密码或短信输入框
    /**
     * Trimmed phone and password texts, tracked so the login button background can change once
     * both are filled.
     */
    private String phoneStr;
    private TextView phone_login; // 登录
    private String psStr;
    private TextView get_sms; //获取短信
    private RelativeLayout progress_layout; // 进度
    private CheckBox login_read_ch; //阅读协议
    private ImageView iv_app;
    private ImageButton mIvEyes;
    private Subscription subscribe;
    private TextView passwordTv;
    private TextView loginPsSmsTv;//跳转到登陆界面

    private String number;
    private LoginPresenterCompl presenter;
    private int loginClickCount; //点击登录次数
    /**
     * Login modes 1 and 2, which are also the type values sent to the presenter; the value 1 is
     * also the Handler's countdown message id.
     */
    final int LOGIN_PASSWORD = 1;
    final int LOGIN_SMSCODE = 2;
    private int loginModel;//登录模式 1,密码登录 2,短信登录
    /**
     * Seconds left on the resend countdown; it is reset to 60 when the count reaches 0.
     */
    private int totalTime = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        findview();
        // The activity serves as the view, the context and the activity, and saved credentials are
        // filled in straight away.
        presenter = new LoginPresenterCompl(this, this, this);
        presenter.getUserAccount();
        // On Android M and later, READ_PHONE_STATE needs a runtime grant. The device id is read
        // now if the grant is already held, or later in onRequestPermissionsResult for request
        // 1001.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                //申请READ_PHONE_STATE权限
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 1001);
            } else {
                presenter.getDeviceId();
            }
        } else {
            presenter.getDeviceId();
        }
    }

    @Override
    protected String initActivityName() {
        return "LoginActivity";
    }

    @Override
    protected void shareDialogShow() {
        ShareDialog shareDialog = new ShareDialog(null, LoginActivity.this, invitePrensenterComp, filePath);
        //设置Dialog从窗体底部弹出
        shareDialog.showAtLocation((View) findViewById(R.id.show), Gravity.BOTTOM, 0, 0);
    }

    private void findview() {
        progress_layout = (RelativeLayout) findViewById(R.id.progress_layout);
        phonenumber = (EditText) findViewById(R.id.login_phonenumber_ed);
        password = (EditText) findViewById(R.id.login_password_ed);
        phone_login = (TextView) findViewById(R.id.phone_login_tv);

        get_sms = (TextView) findViewById(R.id.login_sms_text);
        loginPsSmsTv = (TextView) findViewById(R.id.login_ps_sms_tv);
        iv_app = (ImageView) findViewById(R.id.iv_app);
        phone_login.setOnClickListener(this);
        get_sms.setOnClickListener(this);
        loginPsSmsTv.setOnClickListener(this);
        // Each screen opening starts in password mode.
        loginModel = LOGIN_PASSWORD;

        mIvEyes = (ImageButton) findViewById(R.id.iv_eyes);
        mIvEyes.setOnClickListener(this);
        // The phone field is prefilled from storage, and each edit below is saved back through
        // mPhone.
        phoneStr = SaveInforUtils.Phone(this);
        phonenumber.setText(phoneStr);
        phonenumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phoneStr = s.toString().trim();
                // This only switches the button to the "on" background; emptying a field does not
                // switch it back.
                if (!TextUtils.isEmpty(phoneStr) && !TextUtils.isEmpty(psStr)) {
                    phone_login.setBackground(getResources().getDrawable(R.drawable.bg_edittext_login_on));
                }
                SaveInforUtils.mPhone(LoginActivity.this, s.toString().trim());
            }
        });

        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                psStr = s.toString().trim();
                if (!TextUtils.isEmpty(phoneStr) && !TextUtils.isEmpty(psStr)) {
                    phone_login.setBackground(getResources().getDrawable(R.drawable.bg_edittext_login_on));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void startActivity(String userInfos) {
        // The result comes back to onActivityResult with request code 102.
        Intent intent = new Intent(this, ProofIdentifyActivity.class);
        intent.putExtra("extra", "login");
        intent.putExtra("num", userInfos);
        startActivityForResult(intent, 102);
    }

    // 接收用户授予权限的结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1001) {
            if (grantResults.length > 0) {
                // A value of 0 means PERMISSION_GRANTED.
                if (grantResults[0] == 0) {
                    presenter.getDeviceId();
                } else {
                    ToastUtil.showShort(this, "未获取到设备信息");
                }
            }
        }
    }

    /**
     * 登录
     */
    @Override
    public void login() {
        // Applies the same 8- or 11-character phone check as the presenter, plus a network check
        // first.
        number = phonenumber.getText().toString();
        String pword = password.getText().toString();
        if (!HttpUrl.checkNetworkState(this)) {
            ToastUtil.showShort(this, "当前网络不可用，请检查你的网络设置");
            return;
        }
        if (TextUtils.isEmpty(number) || (number.length() != 11 && number.length() != 8)) {
            ToastUtil.showShort(this, "请输入11位手机号");
            return;
        }
        if (loginModel == LOGIN_PASSWORD) { //密码登录
            // Password mode needs at least 6 characters and SMS mode exactly 4. The credential
            // that is not used is passed as null. The progress layout is shown before the request,
            // and the presenter hides it on failure.
            if (pword.length() < 6) {
                ToastUtil.showShort(this, "请输入6位或以上的密码");
                return;
            }
            progress_layout.setVisibility(View.VISIBLE);
            presenter.login(number, pword, null, 1, progress_layout);
        } else if (loginModel == LOGIN_SMSCODE) { //短信登录
            if (pword.length() != 4) {
                ToastUtil.showShort(this, "请输入验证码");
                return;
            }
            progress_layout.setVisibility(View.VISIBLE);
            presenter.login(number, null, pword, 2, progress_layout);
        }
    }

    /**
     * 变为短信
     */
    @Override
    public void setSmsMode() {
        // Message 22 shows the too-many-attempts toast. The mode changes at once, while the widget
        // changes are posted with runOnUiThread, because the presenter calls this from its reply
        // parsing.
        handler.sendEmptyMessage(22);
        loginModel = 2;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mIvEyes.setVisibility(View.GONE);
                get_sms.setVisibility(View.VISIBLE);
                password.setText("");
                password.setHint("验证码");
                // Codes are shown as plain text, and the eye toggle is hidden.
                password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        });

    }

    /**
     * 解析需要的数据
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 22) {
            if (resultCode == 22) {
                login_read_ch.setChecked(true);
            }
        } else if (requestCode == 102) {
            //认证
            if (resultCode == 4) {
                presenter.saveInfo();
            } else if (resultCode == 100012) {
                LoginUtil.clearLogin(this);
                progress_layout.setVisibility(View.GONE);
                SaveInforUtils.clearInfor(this);
                SaveInforUtils.saveUserInfor(this, "logon_infor", "", true);
                ToastUtil.showShort(this, "验证取消");
            }
        }
    }

    @Override
    public void setUserEidText(String number, String pwassword) {
        phonenumber.setText(number);
        password.setText(pwassword);
    }

    @Override
    public void setSmsEidText(String msCode) {
        password.setText(msCode);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The countdown runs on message 1. From 60, each tick decrements before it is
                // shown, so "59s" appears after 1 second and "0s" after 60 seconds. The next tick
                // resets totalTime to 60 and re-enables the button with the green style.
                case LOGIN_PASSWORD: //短信倒计时:
                    if (totalTime == 0) {
                        totalTime = 60;
                        get_sms.setEnabled(true);
                        get_sms.setText("获取验证码");
                        get_sms.setBackground(getResources().getDrawable(R.drawable.btn_gree_bacground));
                        get_sms.setTextColor(getResources().getColor(R.color.color_home_tab_select_text));
                    } else {
                        get_sms.setTextColor(getResources().getColor(R.color.gray_pressed));
                        get_sms.setBackground(getResources().getDrawable(R.drawable.btn_gray_bacground));
                        get_sms.setText((--totalTime) + "s重新发送");
                        sendEmptyMessageDelayed(1, 1000);
                    }
                    break;

                case 22:
                    ToastUtil.showShort(LSApplication.getInstance(), "密码验证次数过多，请使用短信方式登录！");
                    break;
            }
        }
    };

    // 获取验证码 倒计时
    @Override
    public void getSmsCountDown() {
        // The button is disabled, and the first tick arrives 1 second later.
        get_sms.setEnabled(false);
        handler.sendEmptyMessageDelayed(1, 1000);

    }

    @Override
    public String getPhonenumber() {
        return phonenumber.getText().toString();
    }

    @Override
    public String getPassword() {
        return password.getText().toString();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back skips the default key handling by returning false; other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscribe != null) {
            subscribe.unsubscribe();
            subscribe = null;
        }
        if (null != presenter) {
            presenter.destoryOperate();
            presenter = null;
        }
        // Removes pending countdown ticks so that none run after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Crops to a centered square of the shorter side. For example, a 200x100 bitmap becomes a
     * 100x100 canvas with the original drawn at x = -50, so the middle 100 columns remain. Because
     * borderWidthHalf is 0, the square is not enlarged, and the white circle is drawn with a zero
     * stroke width, which Android renders as a hairline. The result is then made circular.
     */
    private Drawable createRoundImageWithBorder(Bitmap bitmap) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // 边框宽度
        int borderWidthHalf = 0;

        int bitmapSquareWidth = Math.min(bitmapWidth, bitmapHeight);

        // 最终图像的宽
        int newBitmapSquareWidth = bitmapSquareWidth + borderWidthHalf;

        Bitmap roundedBitmap = Bitmap.createBitmap(newBitmapSquareWidth, newBitmapSquareWidth, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundedBitmap);

        // 居中绘制原图
        canvas.drawBitmap(bitmap, (newBitmapSquareWidth - bitmapWidth) / 2, (newBitmapSquareWidth - bitmapHeight) / 2, null);

        Paint paint = new Paint();
        // 设置边框
        paint.setStyle(Paint.Style.STROKE);
        // 边框宽度
        paint.setStrokeWidth(borderWidthHalf);
        // 边框颜色
        paint.setColor(Color.WHITE);
        // 画边框
        canvas.drawCircle(canvas.getWidth() / 2, canvas.getWidth() / 2, newBitmapSquareWidth / 2, paint);

        // 变成圓型
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), roundedBitmap);
        roundedBitmapDrawable.setGravity(Gravity.CENTER);
        roundedBitmapDrawable.setCircular(true);
        return roundedBitmapDrawable;
    }
}
