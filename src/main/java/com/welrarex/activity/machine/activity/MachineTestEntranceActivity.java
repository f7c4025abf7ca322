/*
 * Test entry screen for setting up machines. On startup it parses a fixed JSON user record with
 * Gson and stores its token and user through the token, application and user managers. Four text
 * buttons do three jobs: one opens the status-debug screen, two launch the QR scanner with request
 * code 1001, and one calls the unbind endpoint for the fixed machineId. Scan results come back in
 * onActivityResult, which picks the code-setup or machine-state screen by substring. A successful
 * unbind starts a 60-second countdown that locks tvTrial; onDestroy clears the shared
 * subscriptions and cancels that timer.
 */
package com.welrarex.activity.machine.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.R;
import com.welrarex.activity.machine.activity.machinestate.MachineStateActivity;
import com.welrarex.activity.machine.activity.machinestatusdebug.MachineStatusDebugActivity;
import com.welrarex.activity.machine.utils.ActivityCollector;
import com.welrarex.activity.machine.view.NoDoubleClickListener;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.community.User;
import com.welrarex.model.machine.QrCodeBean;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.UserManager;
import com.welrarex.utils.WaitDialogUtils;
import com.google.gson.Gson;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class MachineTestEntranceActivity extends BaseActivity {

    private TextView tvTrial;
    private TextView tvQrcode;
    private TextView tvUnbind;
    private TextView tvMachineOnekeyStatu;
    /**
     * Fixed machine number that unBindMachine sends; initDialog takes its own id argument instead
     * of reading this field.
     */
    private String machineId = "8888886";
    /**
     * Collects every network subscription this screen starts, so that onDestroy can cancel them
     * all at once; onDestroy then sets it to null, so nothing can be added after the screen is
     * destroyed.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Loading dialog shown by putCode, kept in a field so that both the error and success
     * callbacks can close it.
     */
    private Dialog dialog;

    @Override
    protected int initLayout() {
        // Both flags let the window lay out over the whole screen, including the system-bar areas
        // and beyond the normal screen bounds.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        return R.layout.activity_machine_test_entrance;
    }

    @Override
    protected void initData(Bundle bundle) {
        // Fixed user record in the JSON shape that User is parsed from; the token field is the
        // value stored below.
        String myInfo ="{\n" +
                "\t\"uid\": 202383,\n" +
                "\t\"mobile\": \"13800000000\",\n" +
                "\t\"password\": \"YOUR_PASSWORD_HASH\",\n" +
                "\t\"openid\": \" \",\n" +
                "\t\"nickname\": \"testuser\",\n" +
                "\t\"sex\": \"1\",\n" +
                "\t\"regTime\": 1508829139,\n" +
                "\t\"headimg\": \"http: //community-static.example/upload/topic/2018-03-05/3904c5af0e22581e23d2e5d044ef6037\",\n" +
                "\t\"descriptions\": \"\",\n" +
                "\t\"birthday\": \"1125532800\",\n" +
                "\t\"isSafe\": 0,\n" +
                "\t\"equipment\":\"\",\n" +
                "\t\"appLogin\": true,\n" +
                "\t\"token\": \"YOUR_TOKEN\"\n" +
                "}";

        Gson gson = new Gson();
        // Gson maps the JSON keys onto User's fields; malformed text would make fromJson throw
        // here, and setup would stop before any listener is attached.
        User userModel = gson.fromJson(myInfo, User.class);


        // The token is written to saved settings and to the application singleton, the whole user
        // goes to the user manager, and the session is flagged as an SMS login, all before any
        // button listener exists.
        SaveInforUtils.savaToken(userModel.getToken());
        LSApplication.getInstance().token = userModel.getToken();
        UserManager.getInstance().saveUser(userModel);
        SaveInforUtils.smsLogin(this, true);


        tvTrial = (TextView) findViewById(R.id.tv_machine_trial);
        tvMachineOnekeyStatu = (TextView) findViewById(R.id.tv_machine_onekey_statu);
        // Opens the status-debug screen without asking for a result back.
        tvMachineOnekeyStatu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                startActivity(new Intent(MachineTestEntranceActivity.this, MachineStatusDebugActivity.class));
            }
        });
        // The trial and QR buttons both start the scanner with request code 1001, which
        // onActivityResult matches to route the scanned text.
        tvTrial.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                startActivityForResult(new Intent(MachineTestEntranceActivity.this, MachineQrCodeActivity.class), 1001);
            }
        });

        tvUnbind = (TextView) findViewById(R.id.tv_machine_Unbind);
        // Unbinds the fixed machineId without asking the user for a number.
        tvUnbind.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                unBindMachine();
            }
        });

        tvQrcode = (TextView) findViewById(R.id.tv_machine_qrcode);
        tvQrcode.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                startActivityForResult(new Intent(MachineTestEntranceActivity.this, MachineQrCodeActivity.class), 1001);
            }
        });
    }

    /**
     * 解绑默认机器号对应的机器
     */
    private void unBindMachine() {
        // defaultSchedulers applies the app's threading to the call. Failures arrive as an
        // ApiException in onError and show a failure toast; a response in onNext shows success and
        // starts the countdown through restart.
        Subscription subscription = RetrofitManager.getInstance().getMachineService().unBindMachine(machineId)
                .compose(TransformUtils.<QrCodeBean>defaultSchedulers())
                .subscribe(new ExceptionObserver<QrCodeBean>() {
                    @Override
                    protected void onError(ApiException ex) {
                        Toast.makeText(MachineTestEntranceActivity.this, "解绑失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(QrCodeBean qrCodeBean) {
                        Toast.makeText(MachineTestEntranceActivity.this, "解绑成功", Toast.LENGTH_SHORT).show();
                        restart();
                    }
                });
        // Registered so that onDestroy can cancel the call if the screen closes before the reply
        // arrives.
        subscriptions.add(subscription);
    }

    /**
     * Builds a confirm dialog whose text field is prefilled with the given machine id, so the user
     * can edit the number before the positive button unbinds it.
     */
    private void initDialog(String machineId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);// 自定义对话框
        builder.setTitle("请确认输入的机器号:");

        final EditText edit = new EditText(this);
        edit.setText(machineId);
        builder.setView(edit);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The id is read when the button is clicked, so any edits made in the dialog are
                // what gets sent.
                String editMachineId = edit.getText().toString();
                Subscription subscription = RetrofitManager.getInstance().getMachineService().unBindMachine(editMachineId)
                        .compose(TransformUtils.<QrCodeBean>defaultSchedulers())
                        .subscribe(new ExceptionObserver<QrCodeBean>() {
                            @Override
                            protected void onError(ApiException ex) {
                                Toast.makeText(MachineTestEntranceActivity.this, "解绑失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onNext(QrCodeBean qrCodeBean) {
                                Toast.makeText(MachineTestEntranceActivity.this, "解绑成功", Toast.LENGTH_SHORT).show();
                                // Same success path as unBindMachine: a toast, then the 60-second
                                // countdown.
                                restart();
                            }
                        });
                subscriptions.add(subscription);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // Back can still dismiss the dialog, but a tap outside it cannot.
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 1001 with RESULT_OK is handled. In that case data must carry extras with a
        // "result" string; otherwise getExtras() or contains() would throw.
        switch (requestCode) {
            case 1001:
                if (resultCode == RESULT_OK) {
                    String result = data.getExtras().getString("result");
                    // "protect" is checked first, so text containing both words goes to the
                    // code-setup screen. Text with only "machine" opens the state screen, and text
                    // with neither opens nothing.
                    if (result.contains("protect")) {
                        startActivity(new Intent(this, PutMachineCodeActivity.class).putExtra("result", result));
                    } else if (result.contains("machine")) {
                        startActivity(new Intent(this, MachineStateActivity.class).putExtra("result", result));
                    }
                    // Runs after either branch, and also when neither word matched.
                    ActivityCollector.finishOrderAll();
                }
                break;
        }

    }

    /**
     * 将机器号与保护器绑定
     *
     * @param qrCode
     * @param machineId
     */
    private void putCode(String qrCode, String machineId) {
        // The loading dialog is shown before the request so that both callbacks have one to close;
        // the error path shows the ApiException's display message.
        dialog = WaitDialogUtils.createLoadingDialog(this, "请等待设置完成");
        Subscription subscription = RetrofitManager.getInstance().getMachineService().putMachineCode(qrCode, machineId)
                .compose(TransformUtils.<String>defaultSchedulers())
                .subscribe(new ExceptionObserver<String>() {
                    @Override
                    protected void onError(ApiException ex) {
                        WaitDialogUtils.closeDialog(dialog);
                        Toast.makeText(MachineTestEntranceActivity.this, ex.getDisplayMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(String s) {
                        WaitDialogUtils.closeDialog(dialog);
                        Toast.makeText(MachineTestEntranceActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Counts down 60 seconds in 1-second ticks. Each tick shows the whole seconds left on tvTrial
     * and keeps it unclickable; for example, 42500 ms left shows "42s" because the integer
     * division truncates.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long l) {
            tvTrial.setText(l / 1000 + "s");
            tvTrial.setClickable(false);
            tvTrial.setTextColor(getResources().getColor(R.color.gray_normal));
        }

        @Override
        public void onFinish() {
            // When the count ends, the button becomes clickable again, with its original label and
            // white text.
            tvTrial.setClickable(true);
            tvTrial.setText("1.设置机器号");
            tvTrial.setTextColor(getResources().getColor(R.color.white));
        }
    };

    private void restart() {
        // Called after each successful unbind to begin the 60-second lockout of tvTrial.
        timer.start();
    }

    private void cancleTimer() {
        if (timer != null) {
            // Cancelling stops any further onTick and onFinish calls, so the timer no longer
            // touches tvTrial after the screen is destroyed.
            timer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing unsubscribes every pending request, so no callback can show a toast or restart
        // the timer on a destroyed screen.
        if (subscriptions != null)
            subscriptions.clear();
        subscriptions = null;
        cancleTimer();
    }
}
