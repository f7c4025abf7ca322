/*
 * Shows a non-cancelable dialog over a bare activity with two choices. Close dismisses the dialog
 * and finishes; rescan opens the QR scanner with request code 1011. The scanned text is routed by
 * substring to the code-setup screen or the machine-state screen, or produces a toast when neither
 * matches, and the activity then finishes.
 */
package com.welrarex.activity.machine.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.R;
import com.welrarex.activity.machine.activity.machinestate.MachineStateActivity;
import com.welrarex.utils.DialogUtils;

public class OpenFaliDialogActivity extends Activity {

    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);

        View view = View.inflate(this, R.layout.dialog_open_fail, null);
        dialog = new DialogUtils().getDialog(this, view);
        // Back presses and outside taps do not dismiss it; only the two buttons' handlers close
        // it.
        dialog.setCancelable(false);

        TextView mTvOff = (TextView) view.findViewById(R.id.dialog_machine_tv_off);
        TextView mTvComplete = (TextView) view.findViewById(R.id.dialog_machine_tv_complete);
        mTvOff.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });

        mTvComplete.setOnClickListener(v -> {
            //去扫码设置，结果在onActivityResult中处理后再关闭页面
            startActivityForResult(new Intent(this, MachineQrCodeActivity.class), 1011);
        });

        dialog.show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1011:
                // A result other than RESULT_OK leaves the dialog open, so the user can rescan or
                // close. A handled result dismisses and finishes whichever branch ran, and
                // "protect" is tested before "machine".
                if (resultCode == RESULT_OK) {
                    String result = data.getExtras().getString("result");
                    if (result.contains("protect")) {
                        //该二维码是保护器设置二维码
                        startActivity(new Intent(this, PutMachineCodeActivity.class).putExtra("result", result));
                    } else if (result.contains("machine")) {
                        //该二维码是机器初始化的二维码
                        startActivity(new Intent(this, MachineStateActivity.class).putExtra("result", result));
                    } else {
                        //既不是保护器也不是机器的二维码
                        Toast.makeText(this, "重新扫码的并非原售卖机", Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                    finish();
                }
                break;
        }

    }
}
