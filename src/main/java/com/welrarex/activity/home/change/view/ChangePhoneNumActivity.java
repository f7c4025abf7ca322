/*
 * First step of changing the bound phone number. It shows the number passed in the "phone_num"
 * extra, takes the password, and lets ChangePresenterCompl check it. On success it opens
 * ChangPhoneNumConfirmActivity and finishes itself; on failure it shows a message. The
 * forgot-password button opens ForgetPasswordActivity with the current user's mobile.
 */
package com.welrarex.activity.home.change.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.change.presenter.ChangePresenterCompl;
import com.welrarex.activity.home.change.presenter.IChangePhonePresenter;
import com.welrarex.activity.home.forget.ForgetPasswordActivity;
import com.welrarex.model.community.User;
import com.welrarex.model.home.ModifyPhoneEntity;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.view.dialog.ShareDialog;

public class ChangePhoneNumActivity extends BaseActivity  implements IChangeView {
    private IChangePhonePresenter presenter;
    private EditText edit;
    private TextView phone;

    @Override
    protected String initActivityName() {
        return "ChangePhoneNumActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_num);
        findView();
        // The same activity serves as both context and IChangeView.
        presenter=new ChangePresenterCompl(this,this);
        String phoneNum=getIntent().getStringExtra("phone_num");
        // The extra is shown exactly as passed, with no masking done here.
        setPhoneNum(phoneNum);
    }

    @Override
    protected void shareDialogShow() {
        ShareDialog dialog = new ShareDialog(null,this,invitePrensenterComp,filePath);
        dialog.showAtLocation((View) findViewById(R.id.show), Gravity.BOTTOM,0,0);

    }

    private void findView() {
        edit= (EditText) findViewById(R.id.edit_change);
        phone= (TextView) findViewById(R.id.change_phone_tv);

    }
    public void myClick(View v){
        switch (v.getId()){
            case R.id.change_next_btn:
                next();
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.change_delet_im:
                edit.setText("");
                break;
            case R.id.change_forget_btn:
                User user = UserManager.getInstance().getUser();

                // Passes the cached user's mobile and a true "cancelEdit" flag; the user must be
                // present in UserManager.
                startActivity(new Intent(this, ForgetPasswordActivity.class).putExtra("phone_num",user.getMobile()).putExtra("cancelEdit",true));
                break;
        }

    }

    private void next() {
        String pwd=edit.getText().toString();
        // Empty input stops here with a short toast, so the presenter never receives an empty
        // password.
        if(TextUtils.isEmpty(pwd)){
            Toast.makeText(this, "输入不能为空哦",Toast.LENGTH_SHORT).show();
            return;
        }
        presenter.verifyPassword(pwd);

    }

    @Override
    public void setPhoneNum(String number) {
        if(number!=null)
        phone.setText(number);
    }

    @Override
    public void verifyPwdSuccess(Object obj) {
        startActivity(new Intent(this,ChangPhoneNumConfirmActivity.class));
        // Finishing here means pressing back on the confirm screen does not return to the password
        // step.
        finish();
    }

    @Override
    public void verifyPwdFailed(Object obj) {
        // A ModifyPhoneEntity's message is shown when one is given; the presenter passes null, so
        // the generic wrong-password text appears.
        if(obj instanceof ModifyPhoneEntity){
            ToastUtil.showLong(this,((ModifyPhoneEntity)obj).getMsg());
        }else{
            ToastUtil.showLong(this,"密码不正确");
        }
    }
}
