/*
 * Asks for the existing pay password, shows each typed character in six boxes, and sends the text
 * to SecurityPayExistPresenter for checking. onCreate reads the stored mobile and the "what" flow
 * selector from the Intent, binds the views, attaches the text watcher, and schedules the keyboard
 * to open after 100 ms. Tapping a box or the box row focuses the input and opens the keyboard. The
 * presenter answers through verifyPayPassSuccess or verifyPayPassFailed. On success, "what"
 * decides whether to open gesture setup, clear the saved gesture, or save the password and return
 * result 1001.
 */
package com.welrarex.activity.home.security.view;

import android.content.Context;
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
import com.welrarex.activity.home.security.presenter.SecurityPayExistPresenter;
import com.welrarex.model.home.LoginEntity;
import com.welrarex.model.home.SecurityPayPasswordEntity;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.SecurityFlowUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.dialog.ShareDialog;

public class SecurityPayExistActivity extends BaseActivity implements SecurityPayExistView{
    private EditText paypass_pass_et;
    private TextView password_1, password_2, password_3, password_4, password_5,
            password_6;
    /**
     * Holds the same six boxes as password_1 to password_6, in order. It is only used to attach
     * the tap-to-focus listener; the text watcher writes to the individual fields.
     */
    private TextView[] textViews = new TextView[6];
    private SecurityPayExistPresenter presenter;
    /**
     * Flow selector taken from the launching Intent's "what" extra. verifyPayPassSuccess acts only
     * on gesture_edit, gesture_delete and security_prof.
     */
    private String what;
    private String mobile;
    /**
     * Set when Next is pressed, so verifyPayPassSuccess can pass it on or save it once the
     * presenter reports success.
     */
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_paypass_none);
        // User info saved under the "logon_infor" key. Its mobile is the key used when the
        // gesture_delete flow clears the saved gesture.
        LoginEntity.DataBean ud = SaveInforUtils.geteUserInfor(this, "logon_infor", LoginEntity.DataBean.class);
        mobile = ud.getMobile();
        what=getIntent().getStringExtra("what");
        // findView must run before editTextListener, because the listener attaches to the EditText
        // that findView assigns.
        findView();
        presenter=new SecurityPayExistPresenter(this,this);
        editTextListener();
        // mhandler does not check the message id. Any message focuses the input and shows the
        // keyboard.
        mhandler.sendEmptyMessageDelayed(1, 100);
    }

    @Override
    protected String initActivityName() {
        return "SecurityPayExistActivity";
    }


    @Override
    protected void shareDialogShow() {
        ShareDialog shareDialog=new ShareDialog(null,this,invitePrensenterComp,filePath);
        shareDialog.showAtLocation((View) findViewById(R.id.show), Gravity.BOTTOM, 0, 0);
    }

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
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.password_layout);
        linearLayout.setClickable(true);
        // This lookup replaces the earlier assignment, so the watcher, the Next button and every
        // focus call use the view with id password_edit.
        paypass_pass_et = (EditText) findViewById(R.id.password_edit);
        paypass_pass_et.setFocusable(true);
        paypass_pass_et.setFocusableInTouchMode(true);
        // Tapping any box focuses the input and asks InputMethodManager to show the keyboard for
        // it.
        for (int i=0;i<textViews.length;i++){
            textViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    paypass_pass_et.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(paypass_pass_et, 0);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    /**
     * 改变输入框内容
     * */
    private void editTextListener(){
        paypass_pass_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    password_1.setText("");
                }

                switch (s.length()) {
                    case 1:
                        password_1.setText(s.charAt(0) + "");
                        password_2.setText("");
                        break;
                    case 2:
                        password_2.setText( s.charAt(1) + "");
                        password_3.setText("");
                        break;
                    case 3:
                        password_3.setText(s.charAt(2) + "");
                        password_4.setText("");
                        break;
                    case 4:
                        password_4.setText(s.charAt(3) + "");
                        password_5.setText("");
                        break;
                    case 5:
                        password_5.setText(s.charAt(4) + "");
                        password_6.setText("");
                        break;
                    case 6:
                        password_6.setText(s.charAt(5) + "");
                        break;
                }
            }
        });
    }

    public void myClick(View view){
        int vid=view.getId();
        if (vid==R.id.back_btn){
            finish();
        }  else if (vid==R.id.paypass_next_btn){
            // An empty field is rejected with a toast. Any non-empty text, including fewer than
            // six characters, goes to the presenter.
            if(TextUtils.isEmpty(paypass_pass_et.getText().toString())){
                ToastUtil.showLong(this, "密码不能为空");
            }else {
                password=paypass_pass_et.getText().toString();
                presenter.startVerifyPayPass(paypass_pass_et.getText().toString());
            }
        } else if (vid==R.id.password_layout){
            paypass_pass_et.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(paypass_pass_et, 0);
        }else if (vid==R.id.forgot_pay_password_tv){
            // Uses request code 1002. onActivityResult only calls super, so the result of this
            // screen is not acted on here.
            startActivityForResult(new Intent(this,SecurityPayActivity.class),1002);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }




    @Override
    public void verifyPayPassSuccess(Object obj) {

        // Only the three known "what" values close the screen. Any other value shows the toast and
        // leaves the activity open.
        ToastUtil.showLong(this, "验证成功");
        if(what.equals("gesture_edit")){
            Intent intent = new Intent(this, GestureSecurityActivity.class);
            intent.putExtra("password",password);
            intent.putExtra("what", "open");
            startActivity(intent);
            finish();
        }else if(what.equals("gesture_delete")) {
            // Stores an empty gesture for the mobile read from login info in onCreate.
            SaveInforUtils.saveGestureInfo(this, mobile, "");
            finish();
        }else if(what.equals("security_prof")){
            // This flow saves the password under the mobile held by SecurityFlowUtils, not the one
            // from login info, then returns result 1001 to the caller.
            String tel= SecurityFlowUtils.getInstance(this).getMobile();
            LogUtil.log("看看密码和电话"+tel);
            SaveInforUtils.savePassWordByKey(this, tel, password);
            setResult(1001);
            finish();
        }
    }

    @Override
    public void verifyPayPassFailed(Object obj) {
        // An Exception means the request itself failed. Anything else is cast to
        // SecurityPayPasswordEntity and its message is shown, except one specific server message,
        // which is replaced by a shorter toast.
        if(obj instanceof Exception){
            ToastUtil.showLong(this, "网络异常");
        }else {
           SecurityPayPasswordEntity spe= (SecurityPayPasswordEntity) obj;
           if(spe.getMsg().equals("原支付密码输入错误。")){
               ToastUtil.showLong(this,"支付密码输入错误");
           }else {
               ToastUtil.showLong(this,spe.getMsg());
           }
        }
    }

    /**
     * The Handler is created with the default constructor during field initialisation, so
     * handleMessage runs on the thread that constructs the activity.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            paypass_pass_et.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(paypass_pass_et, 0);
        }
    };

}
