/*
 * Edits the user's nickname. onCreate fills the box from the "name" extra with the cursor at the
 * end. Save trims the text, rejects an empty result and sends it to SetInfoPrensenterCompl under
 * the "info[nickname]" key. The presenter answers through ISetInfoView, and both freshenData and
 * finishActivity close the screen.
 */
package com.welrarex.activity.home.modifyname.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.setting.presenter.SetInfoPrensenterCompl;
import com.welrarex.activity.home.setting.view.ISetInfoView;
import com.welrarex.utils.ToastUtil;

import java.util.HashMap;

/**
 * 修改昵称：extra "name" 为当前昵称，保存成功后关闭
 */
public class ModifyUserNameActivity extends BaseActivity implements ISetInfoView, View.OnClickListener {

    private EditText nameEdit;
    private SetInfoPrensenterCompl modifyPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_user_name);
        nameEdit = findViewById(R.id.modify_name_edit);
        String name = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(name)) {
            nameEdit.setText(name);
            // Puts the cursor after the last character, for example at index 4 for a
            // four-character name.
            nameEdit.setSelection(name.length());
        }
        modifyPresenter = new SetInfoPrensenterCompl(this, this);
        findViewById(R.id.modify_name_back).setOnClickListener(this);
        findViewById(R.id.modify_name_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.modify_name_back) {
            finish();
        } else if (id == R.id.modify_name_save) {
            // Trimming means input of only spaces counts as empty and is rejected below.
            String name = nameEdit.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showShort(this, "昵称不能为空");
                return;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("info[nickname]", name);
            // The screen stays open until the presenter calls freshenData or finishActivity.
            modifyPresenter.modifyInfo(map);
        }
    }

    @Override
    protected String initActivityName() {
        return "ModifyUserNameActivity";
    }

    @Override
    protected void shareDialogShow() {

    }

    /**
     * 保存成功，用户信息已写回本地
     */
    @Override
    public void freshenData() {
        finish();
    }

    @Override
    public void finishActivity() {
        finish();
    }
}
