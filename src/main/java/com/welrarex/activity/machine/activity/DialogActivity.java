/*
 * Hosts a dialog saying the door has closed and a new order has arrived. The order number and type
 * are read from the launching intent. The off button closes the dialog and finishes this activity.
 * The complete button first opens MachineOrderDetailsActivity with the same order number, then
 * does the same.
 */
package com.welrarex.activity.machine.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.utils.DialogUtils;

public class DialogActivity extends Activity {

    private String orderNo;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        orderNo = getIntent().getStringExtra("orderNo");
        type = getIntent().getStringExtra("type");
        View dialogView = View.inflate(this, R.layout.dialog_machine_complete, null);
        Dialog dialog = new DialogUtils().getDialog(this, dialogView);
        // Back presses and outside taps cannot close it, so only the two buttons end the dialog,
        // and each one also finishes the activity.
        dialog.setCancelable(false);
        TextView mTvOff = (TextView) dialogView.findViewById(R.id.dialog_machine_tv_off);
        TextView mTvComplete = (TextView) dialogView.findViewById(R.id.dialog_machine_tv_complete);
        TextView mTvContent = (TextView) dialogView.findViewById(R.id.dialog_order_content);
        mTvContent.setText("门已关闭，你有新的订单");
        mTvOff.setOnClickListener(view -> {
            dialog.dismiss();
            finish();
        });
        mTvComplete.setOnClickListener(view -> {
            // A type of "1" is passed on as "1", and every other value is sent as "2", so the
            // details screen only receives those two values.
            if (type.equals("1")) {
                startActivity(new Intent(this, MachineOrderDetailsActivity.class).putExtra("orderNo", orderNo).putExtra("type", "1"));
            } else {
                startActivity(new Intent(this, MachineOrderDetailsActivity.class).putExtra("orderNo", orderNo).putExtra("type", "2"));
            }
            dialog.dismiss();
            finish();
        });
        dialog.show();
    }
}
