/*
 * Lets a logged-in user type or paste a membership activation code and submits it through
 * ActivationPresenterComl, which calls back Success or Error on this activity. Both callbacks open
 * ActivationActivity. Success starts it for result with request 111, so when that screen returns
 * 101 this one finishes too. Failure starts it plainly, so the user lands back here to retry. The
 * saved login info supplies the phone number shown masked at the top.
 */
package com.welrarex.activity.home.activation_vip.view;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.activation.ActivationActivity;
import com.welrarex.activity.home.activation_vip.presenter.ActivationPresenterComl;
import com.welrarex.activity.home.activation_vip.presenter.IActivationPresenter;
import com.welrarex.model.home.LoginEntity;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.dialog.ShareDialog;

/**
 * 会员卡激活，输入激活码
 */
public class ActivationVipActivity extends BaseActivity implements View.OnClickListener,IActivationPresenter{
    private EditText mActivation;
    private ClipboardManager clipboard;
    private LoginEntity.DataBean data;
    private ActivationPresenterComl mPresenter;
    @Override
    protected void shareDialogShow() {
        new ShareDialog(null,this,invitePrensenterComp,filePath).showAtLocation((View) findViewById(R.id.show), Gravity.BOTTOM, 0, 0);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_activation);
        clipboard= (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Loaded from saved preferences under "logon_infor". findview reads the mobile from it
        // with no null check, so this screen expects a saved login.
        data=(LoginEntity.DataBean) SaveInforUtils.geteUserInfor(this, "logon_infor", LoginEntity.DataBean.class);
        mPresenter=new ActivationPresenterComl(this,this);
        findview();
    }

    private void findview() {
        findViewById(R.id.get_out).setOnClickListener(this);
        findViewById(R.id.tv_activation).setOnClickListener(this);
        findViewById(R.id.tv_activ).setOnClickListener(this);
        TextView tvPhone=findViewById(R.id.tv_phone);
        mActivation=findViewById(R.id.edit_activation);
        String phone=data.getMobile();
        // Keeps the first three characters and everything from the eighth onward, so "13812345678"
        // shows as "138****5678". A number shorter than seven characters would make substring
        // throw.
        tvPhone.setText(phone.substring(0,3)+"****"+phone.substring(7,phone.length()));
    }

    /**
     * 点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.get_out:
                finish();
                break;
            case R.id.tv_activation:
                // getText is null when the clipboard holds no text, and a whitespace-only clip
                // trims to empty. Each case gets its own toast instead of overwriting the input.
                if (clipboard.getText()!=null){
                    String str=clipboard.getText().toString().trim();
                    if (TextUtils.isEmpty(str)) {
                        ToastUtil.showShort(this,"您粘贴激活码为空");
                    }else {
                        mActivation.setText(str);
                    }
                }else {
                    ToastUtil.showShort(this,"您没有复制过激活码");
                }
                break;
            case R.id.tv_activ:
                    String content=mActivation.getText().toString().trim();
                    // The code is trimmed first, so input of only spaces is rejected here and
                    // never sent.
                    if (content.length()<=0){
                        ToastUtil.showShort(this, "激活码不能为空，请重新输入。");
                        return;
                    }
                    mPresenter.mActiva(content);
                break;
        }

    }

    /**
     * 会员卡激活成功
     */
    @Override
    public void Success() {
        Intent intent=new Intent();
        intent.setClass(this,ActivationActivity.class);
        intent.putExtra("type",1);
        intent.putExtra("content","");
        // onActivityResult matches request code 111 to close this screen once the success page is
        // dismissed.
        startActivityForResult(intent,111);
    }

    /**
     * 会员卡激活失败
     */
    @Override
    public void Error(String content) {
        Intent intent=new Intent();
        intent.setClass(this,ActivationActivity.class);
        intent.putExtra("type",2);
        intent.putExtra("content",content);
        // Started without a request code, so its 101 result never reaches onActivityResult and
        // this screen stays open.
        startActivity(intent);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==111&&resultCode==101){
            finish();
        }
    }

    @Override
    protected String initActivityName() {
        return "ActivationVipActivity";
    }
}
