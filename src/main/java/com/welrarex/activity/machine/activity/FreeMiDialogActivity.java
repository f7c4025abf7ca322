package com.welrarex.activity.machine.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.welrarex.R;
import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.utils.DialogUtils;

import java.net.URISyntaxException;

import android.widget.Toast;

import rx.Subscription;

/**
 * FreeMi免密信息
 */
public class FreeMiDialogActivity extends Activity {

    private Dialog dialog;
    /**
     * The only request handle, kept so that onDestroy can unsubscribe it if it is still running.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // getExtras returns null when the intent carries no extras, hence the check before
        // logging.
        if (intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            Log.e("开通免密", bundle + "");
        }
        initView();
        initData();
    }

    private void initView() {
        View view = View.inflate(this, R.layout.dialog_freemi_waitting, null);
        dialog = new DialogUtils().getDialog(this, view);
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing first stops a late reply from reaching the dialog or starting Alipay after
        // destroy.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // A dialog still showing when its activity goes away leaks its window, so it is dismissed
        // here.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    private void initData() {
        subscription = RetrofitManager.getInstance().getMachineService().signContract("lscf://vendingmachine", "APP")
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ExceptionObserver<String>() {
                    @Override
                    protected void onError(ApiException ex) {
                        // On failure the waiting dialog is closed and the message is shown; the
                        // activity itself stays open.
                        dialog.dismiss();
                        Toast.makeText(FreeMiDialogActivity.this, ex.getDisplayMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCompleted() {
                        // The dialog is closed here rather than in onNext, so it stays up until
                        // the Alipay intent has been started.
                        dialog.dismiss();
                    }

                    @Override
                    public void onNext(String s) {
                        Intent intent;
                        try {
                            intent = Intent.parseUri("alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params=" + s,
                                    Intent.URI_INTENT_SCHEME);
                            startActivity(intent);
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
