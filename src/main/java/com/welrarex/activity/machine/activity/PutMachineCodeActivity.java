/*
 * Lets the user attach a typed machine number to a scanned protector QR code. onCreate takes the
 * scanned text from the "result" extra. The time of day picks a background, which then animates
 * in. A non-empty submit saves the number under "machineId" in shared preferences, shows a loading
 * dialog and passes both values to PutMachineCodeImp. The two PutMachineCodeView methods close
 * that dialog and either show the failure message or swap the form for a success panel; onDestroy
 * forwards to the presenter.
 */
package com.welrarex.activity.machine.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.R;
import com.welrarex.activity.machine.presenter.PutMachineCodeImp;
import com.welrarex.activity.machine.utils.SharedPreferencesUtils;
import com.welrarex.utils.StatusBarUtil;
import com.welrarex.utils.WaitDialogUtils;

import java.util.Calendar;

public class PutMachineCodeActivity extends AppCompatActivity implements PutMachineCodeView, View.OnClickListener {

    private ImageView ivBack;
    private TextView tvPutcodeTitle;
    private EditText etCode;
    private TextView tvPutCodeBtn;
    private RelativeLayout rlPutCode;
    private LinearLayout llPutCode;
    /**
     * Created on submit and closed by whichever of the two view callbacks runs.
     */
    private Dialog dialog;
    private RelativeLayout rlMainPutmachine;
    /**
     * Set by getCurrentHour from the device clock, as a 24-hour value.
     */
    private int hour = 0;
    private int min = 0;
    private PutMachineCodeImp putMachineCodeImp;
    private String qrCode;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //黑色状态栏
        StatusBarUtil.setStatusBarTextColor(this, false);
        StatusBarUtil.setColorNoTranslucent(this, Color.parseColor("#000000"));
        setContentView(R.layout.activity_put_machine_code);
        putMachineCodeImp = new PutMachineCodeImp(this);
        // The screens shown here launch this one with the scanned text under "result" when that
        // text contains "protect".
        qrCode = getIntent().getStringExtra("result");
        Log.e("设置机器的二维码", qrCode);
        initView();
    }

    public void initView() {
        rlMainPutmachine = (RelativeLayout) findViewById(R.id.rl_main_putmachine);
        ivBack = (ImageView) findViewById(R.id.iv_back_machinecode);
        ivBack.setOnClickListener(this);
        tvPutcodeTitle = (TextView) findViewById(R.id.tv_putcode_title);
        rlPutCode = (RelativeLayout) findViewById(R.id.rl_put_code);
        llPutCode = (LinearLayout) findViewById(R.id.ll_putcode_success);
        etCode = (EditText) findViewById(R.id.et_code);
        // Starts empty, so submit is rejected until the user types something.
        etCode.setText("");
        tvPutCodeBtn = (TextView) findViewById(R.id.tv_putcode_btn);
        tvPutCodeBtn.setOnClickListener(this);
        // Runs last because it sets the background on rlMainPutmachine, which must already be
        // looked up.
        getCurrentHour();
    }


    /**
     * 背景的动画效果
     */
    private void bgAnimation() {
        //缩放动画（1-1.1倍）
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //设置缩放时间
        scaleAnimation.setDuration(1000);

        //透明度动画（0.5-1）
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1);
        //设置透明度缩放时间
        alphaAnimation.setDuration(1000);

        //动画集
        AnimationSet animationSet = new AnimationSet(true);
        // Scale 1.0 to 1.1 about the view's centre and alpha 0.5 to 1 run together over 1000 ms;
        // the true argument makes both share one interpolator.
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        rlMainPutmachine.startAnimation(animationSet);
        // With fill-after, the view keeps the 1.1 scale and full opacity once the set ends.
        animationSet.setFillAfter(true);
    }

    /**
     * 获取当前时间
     */
    private void getCurrentHour() {
        Calendar calendar = Calendar.getInstance();
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        min = calendar.get(Calendar.MINUTE);
        // Examples: 06:15 uses the night image, 06:45 uses bg_machine, 12:00 the noon image, 15:30
        // bg_machine_type1, and any time from 17:00 through 05:59 the night image.
        if (hour >= 6 && hour < 10) {
            //早上  6点 --10 点
            if (hour == 6) {
                if (min >= 0 && min < 30) {
                    rlMainPutmachine.setBackground(getResources().getDrawable(R.drawable.bg_machine_night));
                } else {
                    rlMainPutmachine.setBackground(getResources().getDrawable(R.drawable.bg_machine));
                }
            }
        } else if (hour >= 10 && hour < 14) {
            //中午  10点--下午2点
            rlMainPutmachine.setBackground(getResources().getDrawable(R.drawable.bg_machine_noon));
        } else if (hour >= 14 && hour < 17) {
            //下午时间  2 点---下午 5点
            rlMainPutmachine.setBackground(getResources().getDrawable(R.drawable.bg_machine_type1));
        } else {
            //夜晚
            rlMainPutmachine.setBackground(getResources().getDrawable(R.drawable.bg_machine_night));
        }
        // Runs after the background choice, so the image picked above is what scales and fades in.
        bgAnimation();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_machinecode:
                finish();
                break;
            case R.id.tv_putcode_btn:
                // Only text that is all whitespace counts as empty, but the untrimmed text is what
                // gets saved and sent; for example, " A12 " is stored with its spaces.
                if (etCode.getText().toString().trim().length() > 0) {
                    // Saved before the request, so the number stays stored even if setting the
                    // machine fails.
                    SharedPreferencesUtils.setParam(this, "machineId", etCode.getText().toString());
                    dialog = WaitDialogUtils.createLoadingDialog(this, "请耐心等待");
                    putMachineCodeImp.putMachineCode(qrCode, etCode.getText().toString());
                } else {
                    Toast.makeText(this, "机器编号不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void putMachineCodeFail(String msg) {
        WaitDialogUtils.closeDialog(dialog);
        WaitDialogUtils.putMachine(this, msg + "");
    }

    @Override
    public void putMachineCode(String msg) {
        WaitDialogUtils.closeDialog(dialog);
        // toggleSoftInput flips the keyboard state, and isActive then decides whether to hide it
        // from the code field's window. An exception from hiding is ignored, so the success panel
        // still appears.
        InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        //得到InputMethodManager的实例
        imm.toggleSoftInput(0, 2);
        boolean isOpen = imm.isActive();
        if (isOpen) {
            try {
                imm.hideSoftInputFromWindow(etCode.getWindowToken(), 0);
            } catch (Exception ex) {

            }
        }
        // Success retitles the screen and replaces the input form with the success layout; the
        // screen stays in that state until the user leaves.
        tvPutcodeTitle.setText("设置机器成功");
        rlPutCode.setVisibility(View.GONE);
        llPutCode.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes destruction on to the presenter created in onCreate.
        putMachineCodeImp.onDestroy();
    }
}
