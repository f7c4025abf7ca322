/*
 * Collects an existing payment password through one edit field whose characters are mirrored into
 * six single-character boxes, and hands it to PayPassExistPresenter for checking. onCreate binds
 * the views, creates the presenter, attaches the text watcher, then posts a delayed handler
 * message that focuses the field and raises the keyboard. Tapping a box or the box layout does the
 * same. The presenter answers through verifyPayPassSuccess, which opens PayPassWordActivity and
 * closes this screen, or verifyPayPassFailed, which shows a toast.
 */
package com.welrarex.activity.home.pay_pass.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.pay_pass.presenter.PayPassExistPresenter;
import com.welrarex.model.home.VerifyPayPassEntity;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.dialog.ShareDialog;

/**
 * 输入 支付密码界面 （ 支付密码存在）
 */
public class PayPassWordExistActivity extends BaseActivity implements IPayPassExistView {

    private PayPassExistPresenter presenter;
    private EditText paypass_pass_et;
    private TextView password_1, password_2, password_3, password_4, password_5, password_6;
    /**
     * Box order follows character index: textViews[k] shows the k-th typed character, so findView
     * must fill all six slots before the watcher first runs.
     */
    private TextView[] textViews = new TextView[6];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paypass_none);
        findView();
        presenter = new PayPassExistPresenter(this, this);
        // Must follow findView, because the watcher reads paypass_pass_et and textViews, which are
        // still null before it.
        editTextListener();

        // The handler ignores the message code; after 100 ms it focuses the field and shows the
        // keyboard, running only after onCreate has returned.
        mhandler.sendEmptyMessageDelayed(1, 100);
    }

    @Override
    protected void shareDialogShow() {
        // Uses invitePrensenterComp and filePath inherited from BaseActivity and opens the dialog
        // at the bottom of the view with id show.
        ShareDialog dialog = new ShareDialog(null, this, invitePrensenterComp, filePath);
        dialog.showAtLocation((View) findViewById(R.id.show), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 绑定控件
     */
    private void findView() {
        paypass_pass_et = (EditText) findViewById(R.id.paypass_pass_et);
        password_1 = (TextView) findViewById(R.id.password_1);
        password_2 = (TextView) findViewById(R.id.password_2);
        password_3 = (TextView) findViewById(R.id.password_3);
        password_4 = (TextView) findViewById(R.id.password_4);
        password_5 = (TextView) findViewById(R.id.password_5);
        password_6 = (TextView) findViewById(R.id.password_6);
        textViews[0] = password_1;
        textViews[1] = password_2;
        textViews[2] = password_3;
        textViews[3] = password_4;
        textViews[4] = password_5;
        textViews[5] = password_6;


        LinearLayout layout = (LinearLayout) findViewById(R.id.password_layout);
        layout.setClickable(true);
        // The field is assigned again here, so the view with id password_edit is the one that
        // every later click handler, the watcher and the next button read.
        paypass_pass_et = (EditText) findViewById(R.id.password_edit);

        for (int i = 0; i < textViews.length; i++) {
            // The boxes only display text, so a tap on any of them sends focus to the edit field
            // and asks for the soft keyboard.
            textViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    paypass_pass_et.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(paypass_pass_et, 0);
                }
            });
        }

    }

    /**
     * 点击事件处理
     *
     * @param view
     */
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.paypass_next_btn:
                // Only emptiness is checked, so a partial entry such as four digits still goes to
                // the presenter.
                if (TextUtils.isEmpty(paypass_pass_et.getText().toString())) {
                    ToastUtil.showLong(this, "密码不能为空");
                } else {
                    //验证支付密码
                    presenter.startVerifyPayPass(paypass_pass_et.getText().toString());
                }
                break;

            case R.id.password_layout:

                paypass_pass_et.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(paypass_pass_et, 0);
                break;
        }
    }

    @Override
    public void verifyPayPassSuccess(Object entity) {
        // Finishing here means that pressing back on the next screen skips this one.
        startActivity(new Intent(PayPassWordExistActivity.this, PayPassWordActivity.class));
        finish();
    }

    @Override
    public void verifyPayPassFailed(Object msg) {
        // An Exception means the request itself failed; any other value is treated as the server
        // rejecting the password.
        if (msg instanceof Exception) {
            ToastUtil.showLong(this, "网络异常");
        } else {
            VerifyPayPassEntity entity = (VerifyPayPassEntity) msg;
            ToastUtil.showLong(this, "支付密码错误");
        }
    }

    @Override
    protected String initActivityName() {
        return "PayPassWordExistActivity";
    }

    /**
     * 文本输入监听
     */
    private void editTextListener() {
        paypass_pass_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every box shows the digit at its index, or is cleared when the entry is shorter.
                // Lengths above 6 fill only the six boxes.
                for (int k = 0; k < textViews.length; k++) {
                    textViews[k].setText(k < editable.length() ? editable.charAt(k) + "" : "");
                }

                // Writes the same values the loop just set: for length 3, box 3 gets the third
                // character and box 4 is cleared. Lengths 0 and above 6 match no case.
                switch (editable.length()) {
                    case 1:
                        password_1.setText(editable.charAt(0) + "");
                        password_2.setText("");
                        break;

                    case 2:
                        password_2.setText(editable.charAt(1) + "");
                        password_3.setText("");
                        break;

                    case 3:
                        password_3.setText(editable.charAt(2) + "");
                        password_4.setText("");
                        break;

                    case 4:
                        password_4.setText(editable.charAt(3) + "");
                        password_5.setText("");
                        break;

                    case 5:
                        password_5.setText(editable.charAt(4) + "");
                        password_6.setText("");
                        break;

                    case 6:
                        password_6.setText(editable.charAt(5) + "");
                        break;

                }
            }
        });
    }

    /**
     * Created during activity construction, so it is bound to the main looper, and every message
     * it gets, whatever its code, re-focuses the field and asks for the keyboard.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            paypass_pass_et.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(paypass_pass_et, 0);
        }
    };
}
