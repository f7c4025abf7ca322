/*
 * Screen where a user edits a group chat's notice, built like the title screen. The group id and
 * current notice arrive as intent extras, start() fills the field through showDefaultNotice, and
 * the right header button sends the trimmed notice to the presenter. The presenter replies through
 * showErrorMessage or showUpdateSucceed, and on success the screen posts the returned details and
 * closes. A text watcher swaps the header button's look and toggles delete_input and itextview as
 * the field empties or fills.
 */
package com.welrarex.activity.comminty.updategroupchatnotice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.model.community.GroupChatDetailsModel;
import com.welrarex.utils.StatusBarUtil;
import com.welrarex.utils.ToastUtil;

public class UpdateGroupChatNoticeActivity extends BaseActivity implements UpdateGroupChatNoticeConstract.View {
    @BindView(R.id.activity_update_group_notice_edt_content)
    EditText activityUpdateGroupNoticeEdtContent;
    @BindView(R.id.delete_input)
    TextView delete_input;
    @BindView(R.id.itextview)
    TextView itextview;
    @BindView(R.id.head_right)
    TextView head_right;
    private UpdateGroupChatNoticeConstract.Presenter mPresenter;
    private String groupId;
    /**
     * Read from the group_notice extra; showDefaultNotice calls length() on it, so it must be
     * non-null when start() runs.
     */
    private String groupNotice;

    @Override
    protected int initLayout() {
        return R.layout.activity_update_group_chat_notice;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        showBackBtn();
        groupId = getIntent().getStringExtra("group_id");
        groupNotice = getIntent().getStringExtra("group_notice");
        // Building the presenter also sets mPresenter through setPresenter; start() then needs
        // groupNotice to be read already.
        mPresenter = new UpdateGroupChatNoticePresenter(this);
        mPresenter.start();
        delete_input.setOnClickListener(v -> {
            // Setting empty text triggers afterTextChanged, which shows the inactive button look.
            activityUpdateGroupNoticeEdtContent.setText("");
        });
        activityUpdateGroupNoticeEdtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text shows delete_input and hides itextview; any text, spaces included,
                // reverses both and turns the button white on its active background.
                if(TextUtils.isEmpty(activityUpdateGroupNoticeEdtContent.getText().toString())){
                    head_right.setTextColor(getResources().getColor(R.color.groupbutton_color));
                    head_right.setBackgroundResource(R.drawable.acnv_mineinfo_iconbg_untouch);
                    delete_input.setVisibility(View.VISIBLE);
                    itextview.setVisibility(View.INVISIBLE);
                }else{
                    head_right.setTextColor(getResources().getColor(android.R.color.white));
                    head_right.setBackgroundResource(R.drawable.acnv_mineinfo_iconbg);
                    delete_input.setVisibility(View.INVISIBLE);
                    itextview.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Entry point for other screens; the extra keys must match the ones read in initData.
     */
    public static void statrActivity(Context context, String groupId, String groupNotice){
        Intent intent = new Intent(context, UpdateGroupChatNoticeActivity.class);
        intent.putExtra("group_id",groupId);
        intent.putExtra("group_notice",groupNotice);
        context.startActivity(intent);
    }
    @Override
    protected void addListener() {
        super.addListener();
        // Routes header button taps to onClick after the base listeners are set up.
        head_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.head_right:
                // Only the trimmed text is checked, so an empty field and a field of only spaces
                // both show the prompt toast; "  Hi " is sent as "Hi".
                if (TextUtils.isEmpty(activityUpdateGroupNoticeEdtContent.getText().toString().trim())) {
                    ToastUtil.showShort(this, "请输入群聊公告");
                } else {
                    // Loading stays on until showErrorMessage or showUpdateSucceed turns it off.
                    enableLoading(true);
                    mPresenter.updateGroupChatNotice(activityUpdateGroupNoticeEdtContent.getText().toString().trim(), groupId);
                }
                break;
        }
    }

    @Override
    public void setPresenter(UpdateGroupChatNoticeConstract.Presenter presenter) {
        this.mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String msg) {
        enableLoading(false);
        ToastUtil.showShort(this, msg);
    }

    @Override
    public void showDefaultNotice() {
        activityUpdateGroupNoticeEdtContent.setText(groupNotice);
        // Puts the cursor after the last character; for a notice of length 12, the selection index
        // is 12.
        activityUpdateGroupNoticeEdtContent.setSelection(groupNotice.length());
    }

    @Override
    public void showUpdateSucceed(GroupChatDetailsModel groupChatDetailsModel) {
        ToastUtil.showShort(this, "修改成功");
        enableLoading(false);
        // The presenter posts the model before finish() closes the screen.
        mPresenter.saveUpdateInfo(groupChatDetailsModel);
        finish();
    }
}
