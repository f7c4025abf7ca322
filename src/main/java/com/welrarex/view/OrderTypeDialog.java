/*
 * Dialog offering two choice buttons, where a tap on the surrounding layout dismisses it. Click
 * listeners are stored by setOnclickListener and attached only when onCreate builds the content on
 * first show. They must therefore be set before the dialog is first shown, because later calls
 * never reach the buttons.
 */
package com.welrarex.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.welrarex.R;

public class OrderTypeDialog extends Dialog {
    private Button btn_within;
    private Button btn_abroad;
    private View.OnClickListener btn_left;
    private View.OnClickListener btn_right;
    private RelativeLayout rl_dialog;

    public OrderTypeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public OrderTypeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_type);
        initView();
    }

    private void initView() {
            btn_within = (Button) findViewById(R.id.btn_within);
            btn_abroad = (Button) findViewById(R.id.btn_abroad);
            rl_dialog = (RelativeLayout) findViewById(R.id.rl_dialog);
            // The first (left) listener goes to the abroad button and the second (right) to the
            // within button; a null listener leaves that button with no click action.
            btn_abroad.setOnClickListener(btn_left);
            btn_within.setOnClickListener(btn_right);
            rl_dialog.setOnClickListener(view -> dismiss());
    }


    public void setOnclickListener(View.OnClickListener btn_left,View.OnClickListener btn_right){
        this.btn_left = btn_left;
        this.btn_right = btn_right;
    }
}
