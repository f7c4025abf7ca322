/*
 * Shows a password dialog that keeps the latest text typed into a GridPasswordView and hands it to
 * the opening context when confirm is tapped. The close icon dismisses without any callback.
 */
package com.welrarex.view.passwordview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;

import java.util.List;

/**
 * @Description 支付密码弹窗
 */

public class PassWordDialog extends Dialog implements View.OnClickListener, GridPasswordView.OnPasswordChangedListener {

    private GridPasswordView mGridpassword;

    private IChargeView mIChargeView;
    private TextView mTv;
    /**
     * Starts empty, so confirming before any input passes an empty string.
     */
    private String mPsw = "";

    public PassWordDialog(Context context) {

        super(context, R.style.TranslucentDialog);
        // The context must implement IChargeView, or this cast throws during construction.
        mIChargeView = (IChargeView) context;

    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_for_password);
        // 设置点击外部不可消失
        setCanceledOnTouchOutside(false);
        // Views exist only after setContentView, so lookup and listener wiring must follow it.
        findView();
        setOnListener();
    }

    private void setOnListener() {
        mGridpassword.setOnPasswordChangedListener(this);
        mTv.setOnClickListener(this);
    }

    private void findView() {

        mGridpassword = findViewById(R.id.gridpassword);
        ImageView iv = findViewById(R.id.iv);
        iv.setOnClickListener(this);
        mTv = findViewById(R.id.tv_queren);

    }


    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.iv) {
            dismiss();
        }

        if (v.getId() == R.id.tv_queren) {
            mIChargeView.getPassWord(mPsw);
            dismiss();
        }
    }

    @Override
    public void onTextChanged(String psw) {
        // Both callbacks store the latest text, so confirm sends whatever is entered, whether
        // complete or not.
        this.mPsw = psw;
    }

    @Override
    public void onInputFinish(String psw) {
        this.mPsw = psw;
    }
}
