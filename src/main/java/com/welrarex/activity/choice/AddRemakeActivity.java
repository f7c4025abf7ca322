/*
 * Lets the user edit an order note. Any note passed in the "remake" extra is prefilled, and the
 * right-hand "done" button returns the edited text under the same key with result code 4377 before
 * closing.
 */
package com.welrarex.activity.choice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;

public class AddRemakeActivity extends BaseActivity {

    private EditText et_personal_info_dynamic;
    @Override
    protected int initLayout() {
        return R.layout.activity_add_remake;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setActionBarTitle("添加备注");
        showBackBtn();
        // The listener reads the EditText only when clicked, so it can be registered before the
        // field is assigned below.
        showRightBtn("完成", (View view) -> {
           Intent intent = new Intent();
           intent.putExtra("remake",et_personal_info_dynamic.getText().toString());
           setResult(4377,intent);
           finish();
        });

        String remake = getIntent().getStringExtra("remake");

        et_personal_info_dynamic = (EditText) findViewById(R.id.et_personal_info_dynamic);
        // Only a non-empty note is prefilled; setSelection puts the cursor after its last
        // character.
        if (!TextUtils.isEmpty(remake)){
            et_personal_info_dynamic.setText(remake);
            et_personal_info_dynamic.setSelection(remake.length());
        }
    }

}
