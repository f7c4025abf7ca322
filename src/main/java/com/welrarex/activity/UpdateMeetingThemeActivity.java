/*
 * Lets the user edit one text value and hand it back to the calling screen. initData reads the
 * title, the initial text and a request code from the intent, sets the length limit, fills the
 * field, and attaches a watcher. The watcher cuts overlong input, updates the "n/max" counter, and
 * switches the confirm button and clear icon on or off. Tapping the confirm button with non-empty
 * text finishes the screen with the trimmed text in the "text" extra and the request code as the
 * result code.
 */
package com.welrarex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.utils.StatusBarUtil;
import com.welrarex.utils.ToastUtil;

public class UpdateMeetingThemeActivity extends BaseActivity {

    @BindView(R.id.head_right)
    TextView head_right;
    @BindView(R.id.edit_info)
    TextView edit_info;
    @BindView(R.id.activity_personhome_tv_nickname)
    TextView activity_personhome_tv_nickname;
    @BindView(R.id.activity_update_group_title_edt_content)
    EditText activityUpdateGroupTitleEdtContent;
    @BindView(R.id.delete_input)
    TextView delete_input;
    @BindView(R.id.itextview)
    TextView itextview;
    /**
     * Sent back as the result code; 0 when the caller passes no "reqCode" extra.
     */
    private int reqCode = 0;
    /**
     * 500 characters for request code 10011, and 100 for any other code.
     */
    private int maxLength;
    /**
     * Makes the field focusable, focuses it, and asks the window to keep the soft keyboard
     * visible.
     */
    public void showSoftInputFromWindow(EditText editText){
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_meetingintext;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        showBackBtn();
        activity_personhome_tv_nickname.setText(getIntent().getStringExtra("title"));
        String msg = getIntent().getStringExtra("msg");
        reqCode = getIntent().getIntExtra("reqCode", 0);
        if (reqCode == 10011) {
            maxLength = 500;
        } else {
            maxLength = 100;
        }

        // The text is set before the watcher is attached, so the button style and counter for
        // prefilled text are applied here by hand; for example, a 12-character message with limit
        // 100 shows "12/100".
        if (!TextUtils.isEmpty(msg)) {
            activityUpdateGroupTitleEdtContent.setText(msg);
            head_right.setTextColor(this.getResources().getColor(android.R.color.white));
            head_right.setBackgroundResource(com.welrarex.R.drawable.acnv_mineinfo_iconbg);
            edit_info.setText(msg.length() + "/" + maxLength);
        } else {
            edit_info.setText("0/" + maxLength);
        }
        activityUpdateGroupTitleEdtContent.setHint("请输入" + getIntent().getStringExtra("title"));
        activityUpdateGroupTitleEdtContent.setSingleLine(false);
        delete_input.setOnClickListener(v -> {
            activityUpdateGroupTitleEdtContent.setText("");
        });
        showSoftInputFromWindow(activityUpdateGroupTitleEdtContent);
        activityUpdateGroupTitleEdtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String temp = s.toString();
                // Example with limit 100: a paste that makes 105 characters shows a toast, cuts
                // the text to its first 100 characters, moves the cursor to the end, and the
                // counter reads "100/100". The setText call runs this watcher again with a length
                // inside the limit.
                if (temp.length() > maxLength) {
                    ToastUtil.showShort(UpdateMeetingThemeActivity.this, "超出字数限制!");
                    temp = temp.substring(0, maxLength);
                    activityUpdateGroupTitleEdtContent.setText(temp);
                    activityUpdateGroupTitleEdtContent.setSelection(temp.length());
                }

                edit_info.setText(temp.length() + "/" + maxLength);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text greys out the confirm button and hides the clear icon; any text
                // enables the button and shows the icon.
                if (TextUtils.isEmpty(activityUpdateGroupTitleEdtContent.getText().toString())) {
                    head_right.setTextColor(UpdateMeetingThemeActivity.this.getResources().getColor(R.color.groupbutton_color));
                    head_right.setBackgroundResource(R.drawable.acnv_mineinfo_iconbg_untouch);
                    delete_input.setVisibility(View.GONE);
                } else {
                    head_right.setTextColor(UpdateMeetingThemeActivity.this.getResources().getColor(android.R.color.white));
                    head_right.setBackgroundResource(R.drawable.acnv_mineinfo_iconbg);
                    delete_input.setVisibility(View.VISIBLE);
                }

            }
        });


    }

    @Override
    protected void addListener() {
        super.addListener();
        head_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.head_right) {
            // With empty text the screen stays open and returns nothing.
            if (TextUtils.isEmpty(activityUpdateGroupTitleEdtContent.getText().toString())) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("text", activityUpdateGroupTitleEdtContent.getText().toString().trim());
            // The caller receives reqCode as the result code, and the text in the "text" extra.
            setResult(reqCode, intent);
            finish();
        }
    }
}
