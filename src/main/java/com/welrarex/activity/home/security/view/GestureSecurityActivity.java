/*
 * Records or checks a gesture-lock pattern, with the mode taken from the "what" intent extra.
 * onBlockSelected builds a comma-separated string of touched block indices, and onGestureEvent
 * acts each time a draw ends. In "open" mode, a pattern of at least four points must be drawn
 * twice the same way. It is then saved, together with the "password" extra, under the user's
 * mobile number. In "test" mode, each draw is compared with the saved gesture, and repeated
 * failures log the user out. Passing the payment-password check instead also returns result 1001.
 */
package com.welrarex.activity.home.security.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.model.home.UserInfoEntity;
import com.welrarex.utils.BaseBroadcast;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.PublicDialog;
import com.welrarex.view.dialog.ShareDialog;
import com.welrarex.view.gesture.GestureLockViewGroup;
import com.hyphenate.easeui.helper.DemoHelper;

/**
 * <p>
 * 手势密码的设置与验证界面
 */
public class GestureSecurityActivity extends BaseActivity implements GestureLockViewGroup.OnGestureLockViewListener {

    private GestureLockViewGroup gesture;
    /**
     * "0" marks an empty recording; it is replaced, not appended to, when the first block is
     * touched.
     */
    private String answer = "0";
    private String answer_02 = "0";
    /**
     * isone becomes true after a valid first draw and istwo after a matching second draw; together
     * they choose which string onBlockSelected fills.
     */
    private boolean isone = false;
    private boolean istwo = false;
    private String what = "";//test验证手势，open打开手势
    private TextView text;
    /**
     * Remaining-attempt counter for test mode. From 4, the first four wrong draws show 4, 3, 2, 1,
     * and the fifth wrong draw logs the user out.
     */
    private int count = 4;
    private TextView wrong_tv;
    private String mobile;
    private String password;
    private String gestureword;
    private String isPath;

    /**
     * Copied from the saved user info. 1 lets the switch link open the payment-password check; 0
     * only shows a toast.
     */
    private int is_pay = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gestures_security);
        what = getIntent().getStringExtra("what");
        // The saved user info must be present, because its data supplies the mobile key for the
        // stored gesture and the is_payw flag.
        UserInfoEntity userInfoEntity = (UserInfoEntity) SaveInforUtils.geteUserInfor(this, "user_get_info", UserInfoEntity.class);
        isPath = SaveInforUtils.getGesturePath(this);
        gestureword = SaveInforUtils.getGestureInfo(this, userInfoEntity.getData().getMobile());
        mobile = userInfoEntity.getData().getMobile();
        is_pay = userInfoEntity.getData().getIs_payw();
        password = getIntent().getStringExtra("password");
        findView();

    }

    @Override
    protected void shareDialogShow() {
        new ShareDialog(null, this, invitePrensenterComp, filePath).showAtLocation((View) findViewById(R.id.show), Gravity.BOTTOM, 0, 0);
    }

    void findView() {

        wrong_tv = ((TextView) findViewById(R.id.wrong_tv)); //手势测试错误的时候看到

        TextView switch_tv = ((TextView) findViewById(R.id.switch_tv));
        // The payment-password alternative is hidden while recording a new gesture.
        if (what.equals("open")) {
            switch_tv.setVisibility(View.GONE);
        }
        switch_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_pay == 1) {
                    Intent intent = new Intent(GestureSecurityActivity.this, SecurityPayExistActivity.class);
                    intent.putExtra("what", "security_prof");
                    // Request code 301 is sent, but onActivityResult only looks at the result
                    // code.
                    startActivityForResult(intent, 301);
                } else if (is_pay == 0) {
                    ToastUtil.showLong(GestureSecurityActivity.this, "还没设置支付密码，请设置支付密码");
                }

            }
        });

        text = ((TextView) findViewById(R.id.gestur_text_tv));//手势提示文字
        gesture = ((GestureLockViewGroup) findViewById(R.id.id_gestureLockViewGroup));

        gesture.setOnGestureLockViewListener(this);

        findViewById(R.id.gestur_cancel_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        init();
    }


    /**
     * 初始化手势锁，提示文字的改变
     */
    void init() {

        if (what.equals("test")) {
            text.setText("输入手势验证身份");
        }

        // A saved path setting of "0" hides the drawn path; any other value shows it.
        if (isPath.equals("0")) {
            gesture.setPathVisible(false);
        } else {
            gesture.setPathVisible(true);
        }
    }


    @Override
    public void onBlockSelected(int i) {

        // Each selection is appended to the current phase's string. For example, touching blocks
        // 1, 2, 3 and 5 in the first draw gives "1,2,3,5". Once istwo is true, selections are no
        // longer recorded.
        if (!isone) {//记录第一次输入的点
            if (!answer.equals("0")) {
                answer += "," + i;
            } else {
                answer = i + "";
            }
        } else if (isone && !istwo) {//记录第二次输入的点
            if (!answer_02.equals("0")) {
                answer_02 += "," + i;
            } else {
                answer_02 = i + "";
            }
        }
    }


    boolean isLock;

    @Override
    public void onGestureEvent(boolean b) {

        LogUtil.log("手势锁" + what + isone + istwo);
        if (what.equals("open")) {                   //开启手势锁的验证
            LogUtil.log("手势锁 1");
            ///第一次输入
            if (!isone) {
                LogUtil.log("手势锁 2");
                // The length check counts characters, not points. Four single-digit indices give
                // "1,2,3,4" (7 characters) and pass, while three give "1,2,3" (5 characters) and
                // are rejected.
                if (answer.length() < 6) {
                    LogUtil.log("手势锁 3");
                    ToastUtil.showLong(this, "请至少连接4个点");
                    answer = "0";
                    return;
                }

                LogUtil.log("手势锁 4" + isone);
                //第一次录入有效，提示再次录入
                text.setText("再次录入手势");
                isone = true;
                gesture.reset();
                LogUtil.log("手势锁 5" + isone);
                // The return keeps the non-test block below from handling the same draw. Without
                // it, the empty answer_02 would not match answer and the recording would be reset.
                return;
            } else if (isone && !istwo) {//第二次输入的按钮事件
                LogUtil.log("手势锁 6" + isone);
                // The two comma-separated strings must be identical, so the same points in a
                // different order count as a mismatch.
                if (answer.equals(answer_02)) {  //两次输入的要正确
                    LogUtil.log("手势锁 7" + isone);
                    istwo = true;
                    Toast.makeText(this, "绘制成功!", Toast.LENGTH_SHORT).show();
                    //存进本地，绘制手势完成标志
                    SaveInforUtils.saveGestureInfo(GestureSecurityActivity.this, mobile, answer);
                    // The gesture and the password extra are both stored under the mobile number.
                    // istwo is already true, so the non-test block below matches no branch after
                    // finish.
                    SaveInforUtils.savePassWordByKey(GestureSecurityActivity.this, mobile, password);
                    finish();
                } else {
                    text.setText("绘制手势锁");
                    Toast.makeText(this, "两次绘制的不一致，重来吧!!", Toast.LENGTH_SHORT).show();
                    //重新画的时候从头开始
                    answer_02 = "0";
                    answer = "0";
                    istwo = false;
                    isone = false;
                    gesture.reset();
                    return;
                }
            }
        }

        if (what.equals("test")) {
            // Once the counter has gone below zero after a logout, further draws are ignored.
            if (count < 0) {
                return;
            }
            // If no gesture is saved, gestureword is null and no draw can match.
            if ((answer.equals(gestureword))) {
                ToastUtil.showLong(this, "验证成功!");
                // Result 1001 tells the caller the identity check passed.
                setResult(1001);
                finish();
            } else {
                if (count == 0) {
                    count--;
                    // Clearing the saved gesture and disabling the view ensures that no later draw
                    // can succeed while the logout dialog is up.
                    gestureword = null;
                    gesture.setFocusable(false);
                    // The session is ended and saved info cleared before the dialog is shown.
                    // Dismissing the dialog by any route broadcasts OUTLOGINS and finishes.
                    DemoHelper.getInstence().outLogin(this);
                    SaveInforUtils.clearInfor(this);
                    final PublicDialog mDialog = new PublicDialog(this);
                    mDialog.setDialogView("输入错误请重新登录", 1);
                    mDialog.setButtonBlue("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                            finish();
                        }
                    });
                    mDialog.showAtLocation((View) findViewById(R.id.show), Gravity.CENTER, 0, 0);
                    mDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            BaseBroadcast.SendBroadcast(GestureSecurityActivity.this, BaseBroadcast.OUTLOGINS);
                            finish();
                        }
                    });
                    return;
                }
                Toast.makeText(this, "解锁不正确，请重新解锁!", Toast.LENGTH_SHORT).show();
                text.setText("重新绘制");
                wrong_tv.setVisibility(View.VISIBLE);
                // The post-decrement shows the current count, then lowers it. A first wrong draw
                // reads "4" and leaves count at 3.
                wrong_tv.setText("输入错误，你还有" + (count--) + "次机会");
                // Only the recorded string is cleared, so the next draw starts a fresh comparison.
                answer = "0";

            }

        }

        ///非验证模式下的手势处理
        if (!what.equals("test")) {
            if (!isLock) {
                if (!isone) {
                    if (answer.length() < 6) {
                        ToastUtil.showLong(this, "请至少连接4个点");
                        answer = "0";
                        return;
                    }
                    text.setText("再次录入手势");
                    isone = true;
                    gesture.reset();
                } else if (isone && !istwo) {
                    if (answer.equals(answer_02)) {
                        istwo = true;
                        Toast.makeText(this, "绘制成功!", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        text.setText("绘制手势锁");
                        Toast.makeText(this, "两次绘制的不一致，重来吧!!", Toast.LENGTH_SHORT).show();
                        //重新画的时候从头开始
                        answer_02 = "0";
                        answer = "0";
                        istwo = false;
                        isone = false;
                        gesture.reset();
                    }
                }
            } else {

                if ((answer.equals(gestureword))) {
                    Toast.makeText(this, "解锁成功!", Toast.LENGTH_SHORT).show();
                    answer = "0";
                    isLock = false;
                    text.setText("绘制手势锁");
                    gesture.reset();
                } else {
                    Toast.makeText(this, "解锁不正确，请重新解锁!", Toast.LENGTH_SHORT).show();
                    text.setText("重新绘制");
                    answer = "0";
                }

            }
        }
    }


    @Override
    public void onUnmatchedExceedBoundary() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 1001 result from the payment-password check is passed on as this screen's own success
        // result, whatever the request code.
        if (resultCode == 1001) {
            setResult(1001);
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        LogUtil.log("onBackPressed");
        finish();
        super.onBackPressed();
    }

    @Override
    protected String initActivityName() {
        return "GestureSecurityActivity";
    }
}
