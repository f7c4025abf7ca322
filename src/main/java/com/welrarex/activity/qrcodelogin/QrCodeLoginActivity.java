/*
 * Shows a confirmation screen for a scanned login QR code. On first start (initData) and on a new
 * scan sent to the running screen (onNewIntent), it reads the qrResult extra and strips control
 * characters. It then pairs the text with the current user's token, shows loading and asks the
 * presenter to check the scan. The reply reveals one panel. The login button sends the same bean
 * for confirmation, and a 200 reply closes the screen. The reqr button opens the scanner with
 * request code 1011, and every activity result is handed to AResultUtil.
 */
package com.welrarex.activity.qrcodelogin;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.machine.activity.MachineQrCodeActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.global.LSApplication;
import com.welrarex.model.QrLoginResultBean;
import com.welrarex.model.QrResultBean;
import com.welrarex.utils.AResultUtil;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.StatusBarUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class QrCodeLoginActivity extends BaseActivity implements QrActivityContract.View {
    @BindView(R.id.head_close)
    TextView head_close;
    @BindView(R.id.deal_space)
    RelativeLayout deal_space;
    @BindView(R.id.timeoutRl)
    RelativeLayout timeoutRl;
    @BindView(R.id.loginFailRl)
    RelativeLayout loginFailRl;
    @BindView(R.id.reqr)
    TextView reqr;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.desc)
    TextView desc;

    /**
     * Created in initData and used for both requests.
     */
    QrActivityPresenter qrActivityPresenter;

    /**
     * The bean checked by loginScan is reused by the login button for confirmation. It is replaced
     * on each new intent.
     */
    private QrResultBean qrResultBean;
    @Override
    protected int initLayout() {
        return R.layout.acnv_qrcode_layout;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // All three panels are hidden so nothing from the previous scan stays visible while the
        // new one is checked.
        loginFailRl.setVisibility(View.GONE);
        timeoutRl.setVisibility(View.GONE);
        deal_space.setVisibility(View.GONE);
        String qrResult = intent.getStringExtra("qrResult");
        LogUtil.log(qrResult);
        // The qrResult extra is required, since replaceAll on null throws. \p{C} removes control,
        // format, private-use, surrogate and unassigned characters, such as a trailing newline or
        // a zero-width character in the scanned text.
        qrResult = qrResult.replaceAll("\\p{C}", "");
        LogUtil.log(qrResult);
        qrResultBean = new QrResultBean();
        qrResultBean.setText(qrResult);
        qrResultBean.setToken(UserManager.getInstance().getUser().getToken());
        enableLoading(true);
        qrActivityPresenter.loginScan(qrResultBean);
        // The request has already been sent, so a parse failure only leaves desc unchanged. For
        // {"title":"X"}, desc becomes "X登录确认".
        try {
            JSONObject jsonObject = JSON.parseObject(qrResult);
            String title = jsonObject.getString("title");
            desc.setText(title + "登录确认");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColorNoTranslucent(this, android.R.color.white);
        StatusBarUtil.setStatusBarTextColor(this,true);
        // The enter animation slides in from the bottom. finish() pairs it with bottom_out on
        // exit.
        overridePendingTransition(R.anim.bottom_in,R.anim.bottom_out);
        qrActivityPresenter = new QrActivityPresenter(this);

        login.setOnClickListener(this);
        cancel.setOnClickListener(this);
        reqr.setOnClickListener(this);
        head_close.setOnClickListener(this);
        // Same sequence as onNewIntent, but for the intent that started the activity; the panels
        // keep their layout state here.
        String qrResult = getIntent().getStringExtra("qrResult");
        LogUtil.log(qrResult);
        qrResult = qrResult.replaceAll("\\p{C}", "");
        LogUtil.log(qrResult);
        qrResultBean = new QrResultBean();
        qrResultBean.setText(qrResult);
        qrResultBean.setToken(UserManager.getInstance().getUser().getToken());
        enableLoading(true);
        qrActivityPresenter.loginScan(qrResultBean);
        try {
            JSONObject jsonObject = JSON.parseObject(qrResult);
            String title = jsonObject.getString("title");
            desc.setText(title + "登录确认");
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so the closing slides out downward, with no enter animation for
        // the screen underneath.
        overridePendingTransition(0,R.anim.bottom_out);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.reqr:
                // Runtime camera permission exists from API 23. Without it, the request goes out
                // with code 1000 and the scanner is not opened on this tap.
                if (Build.VERSION.SDK_INT >= 23) {
                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(LSApplication.getInstance(), Manifest.permission.CAMERA);
                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 1000);
                        return;
                    } else {
                        startActivityForResult(new Intent(this, MachineQrCodeActivity.class), 1011);
                    }
                } else {
                    startActivityForResult(new Intent(this, MachineQrCodeActivity.class), 1011);
                }
                break;
            case R.id.login:
                // The reply callback clears the loading indicator that is shown here.
                qrActivityPresenter.loginScanConfirm(qrResultBean);
                enableLoading(true);
                break;
            case R.id.cancel:
            case R.id.head_close:
                finish();
                break;
                default:break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result, including the scanner's 1011, is handed to AResultUtil with this activity.
        AResultUtil.dealActivityResult(requestCode, resultCode, data, this);
    }

    @Override
    public void loginScanResult(QrLoginResultBean qrLoginResultBean) {
        enableLoading(false);
        // Panels are only made visible here, which relies on onNewIntent having hidden them. Any
        // other code shows no panel and just clears loading.
        if(qrLoginResultBean.getCode() == 2012){ // 登录失败
            loginFailRl.setVisibility(View.VISIBLE);
        }else if(qrLoginResultBean.getCode() == 2011){ // 已过期
            timeoutRl.setVisibility(View.VISIBLE);
        }else if(qrLoginResultBean.getCode() == 200){
            deal_space.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loginScanConfirmResult(QrLoginResultBean qrLoginResultBean) {
        // For 2012, 2011 and any other code, exactly one panel stays visible. For 200, a toast is
        // shown and the screen closes.
        enableLoading(false);
        if(qrLoginResultBean.getCode() == 2012){ // 登录失败
            loginFailRl.setVisibility(View.VISIBLE);
            deal_space.setVisibility(View.GONE);
            timeoutRl.setVisibility(View.GONE);
        }else if(qrLoginResultBean.getCode() == 2011){ // 已过期
            timeoutRl.setVisibility(View.VISIBLE);
            deal_space.setVisibility(View.GONE);
            loginFailRl.setVisibility(View.GONE);
        }else if(qrLoginResultBean.getCode() == 200){
            deal_space.setVisibility(View.VISIBLE);
            timeoutRl.setVisibility(View.GONE);
            loginFailRl.setVisibility(View.GONE);
            ToastUtil.showShort(this,"登录成功");
            finish();
        }else{
            loginFailRl.setVisibility(View.VISIBLE);
            deal_space.setVisibility(View.GONE);
            timeoutRl.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(QrActivityContract.Presenter presenter) {

    }

    @Override
    public void showErrorMessage(String message) {
        // Both presenter requests end here on failure, so loading is cleared just as in the result
        // callbacks.
        enableLoading(false);
        ToastUtil.showShort(this, message);
    }

}
