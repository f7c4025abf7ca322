/*
 * Shows whether Alipay password-free payment is turned on and lets the user turn it on or off. The
 * agreement query runs from initData(Bundle) and from every onResume. A reply marks it on, an
 * error marks it off, and isFreeMi carries that result to the click handler. Tapping the row
 * either shows a close-confirm dialog from FreeMiDialogUtils, whose unSignCallback resets the
 * state, or asks the server for signing parameters and opens Alipay with them. All requests live
 * in one CompositeSubscription that is cleared on destroy.
 */
package com.welrarex.activity.machine.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.R;
import com.welrarex.activity.machine.FreeMiCallback;
import com.welrarex.activity.machine.utils.FreeMiDialogUtils;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.http.home.rx.TransformUtils;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * FreeMi免密信息
 */
public class FreeMiActivity extends BaseActivity implements FreeMiCallback, View.OnClickListener {

    private TextView textView;
    private RelativeLayout relativeLayout;
    private ImageView imageView;
    /**
     * Written only by the query callbacks and unSignCallback; it decides whether a row tap closes
     * or opens the service.
     */
    private boolean isFreeMi = false;
    /**
     * Collects every request started here so that onDestroy can cancel them all at once.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected int initLayout() {
        return R.layout.activity_free_mi;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initView();
        // Registers this activity as the FreeMiCallback, which receives the sign and unsign
        // results.
        FreeMiDialogUtils.setCallBack(this);
        initData();
    }

    private void initView() {
        imageView = (ImageView) findViewById(R.id.iv_back_freemi);
        imageView.setOnClickListener(this);
        textView = (TextView) findViewById(R.id.tv_freemi_state);
        relativeLayout = (RelativeLayout) findViewById(R.id.rl_machine_alifreemi);
        relativeLayout.setOnClickListener(this);
    }

    private void initData() {
        Subscription subscription = RetrofitManager.getInstance().getMachineService().agreementQuery()
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ExceptionObserver<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Any emitted value counts as an active agreement; the payload itself is
                        // not read.
                        textView.setText("已开通 优先支付");
                        isFreeMi = true;
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        // Any error is shown as not turned on, and the error message is also shown
                        // as a toast.
                        textView.setText("未开通 点击开通");
                        Toast.makeText(FreeMiActivity.this, ex.getDisplayMessage(), Toast.LENGTH_SHORT).show();
                        isFreeMi = false;
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscriptions != null) {
            // clear unsubscribes every pending request, so their callbacks no longer touch the
            // views after destroy.
            subscriptions.clear();
        }
        subscriptions = null;
    }

    @Override
    public void signCallback() {
        // Only logs; the state text and isFreeMi are left unchanged here.
        Log.e("开通免密", "........");
    }

    @Override
    public void unSignCallback() {
        Log.e("取消免密", "........");
        textView.setText("未开通 点击开通");
        isFreeMi = false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_freemi:
                finish();
                break;
            case R.id.rl_machine_alifreemi:
                if (isFreeMi) {
                    FreeMiDialogUtils.unSignDialog(this, "确认关闭", "关闭免密", "您确定关闭支付宝免密支付吗？", "不关了");
                } else {
                    // Signing needs the Alipay app, because the signing parameters are opened
                    // through an alipays scheme link.
                    if (isAppInstalled(this,"com.eg.android.AlipayGphone")){
                        signFreeMi();
                    } else{
                        Toast.makeText(this, "未安装支付宝", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Gathers the package name of every installed package and checks for an exact match; a null
     * package list gives false.
     */
    public boolean isAppInstalled(Context context, String appPackageName) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if(pinfo != null){
            for(int i=0; i<pinfo.size(); i++){
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(appPackageName);
    }

    private void signFreeMi(){
        // The server's reply string is appended to the Alipay start link in onNext.
        Subscription subscription = RetrofitManager.getInstance().getMachineService().signContract("lscf://freemi","APP")
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ExceptionObserver<String>() {
                    @Override
                    protected void onError(ApiException ex) {
                        Toast.makeText(FreeMiActivity.this, ""+ex.getDisplayMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(String s) {
                        Intent intent;
                        try {
                            // URI_INTENT_SCHEME parses the string as an intent URI with the reply
                            // as sign_params. This screen finishes once Alipay starts, and a
                            // malformed URI is only logged.
                            intent = Intent.parseUri("alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params="+s,
                                    Intent.URI_INTENT_SCHEME);
                            startActivity(intent);
                            finish();
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
        subscriptions.add(subscription);


    }
}
