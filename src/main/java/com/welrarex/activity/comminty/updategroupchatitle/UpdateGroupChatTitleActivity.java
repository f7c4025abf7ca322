/*
 * Screen where a user edits a group chat's title. The group id and current title arrive as intent
 * extras, and the presenter's start() puts the current title into the field. The right header
 * button sends the trimmed text to the presenter, which answers through showErrorMessage or
 * showUpdateSucceed; on success the screen posts the returned group details and closes. A text
 * watcher keeps the header button's colour and background in step with whether the field is empty.
 */
package com.welrarex.activity.comminty.updategroupchatitle;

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
import com.welrarex.utils.EditTextUtils;
import com.welrarex.utils.StatusBarUtil;
import com.welrarex.utils.ToastUtil;

public class UpdateGroupChatTitleActivity extends BaseActivity implements UpdateGroupChatTitleConstract.View {
    @BindView(R.id.activity_update_group_title_edt_content)
    EditText activityUpdateGroupTitleEdtContent;
    @BindView(R.id.head_right)
    TextView head_right;
    @BindView(R.id.delete_input)
    TextView delete_input;
    @BindView(R.id.itextview)
    TextView itextview;
    /**
     * Set twice in initData: first by the presenter's constructor through setPresenter, then by
     * assigning that same instance.
     */
    private UpdateGroupChatTitleConstract.Presenter mPresenter;
    /**
     * Read from the group_id extra and passed unchanged with every update request.
     */
    private String groupId;
    /**
     * Read from the group_title extra and written into the field by showDefaultTitle;
     * getStringExtra gives null when the extra is absent.
     */
    private String groupTilte;

    @Override
    public void setPresenter(UpdateGroupChatTitleConstract.Presenter presenter) {
        this.mPresenter = checkNotNull(presenter);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_update_group_chat_title;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        showBackBtn();
        groupId = getIntent().getStringExtra("group_id");
        groupTilte = getIntent().getStringExtra("group_title");
        // The presenter must exist before start(), and start() calls showDefaultTitle, so both
        // extras have to be read first.
        mPresenter = new UpdateGroupChatTitlePresenter(this);
        mPresenter.start();
        // Clearing the field fires afterTextChanged, which switches the header button to its
        // inactive look.
        delete_input.setOnClickListener(v -> {
                activityUpdateGroupTitleEdtContent.setText("");
        });
        activityUpdateGroupTitleEdtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks the untrimmed text, so a field holding only spaces counts as non-empty
                // here and the button shows its active look.
                if(TextUtils.isEmpty(activityUpdateGroupTitleEdtContent.getText().toString())){
                    head_right.setTextColor(getResources().getColor(R.color.groupbutton_color));
                    head_right.setBackgroundResource(R.drawable.acnv_mineinfo_iconbg_untouch);
                    delete_input.setVisibility(View.VISIBLE);
                    itextview.setVisibility(View.INVISIBLE);
                }else{
                    head_right.setTextColor(getResources().getColor(android.R.color.white));
                    head_right.setBackgroundResource(R.drawable.acnv_mineinfo_iconbg);
                    itextview.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Entry point for other screens; the extra keys must match the ones read in initData.
     */
    public static void statrActivity(Context context, String groupId, String groupTilte){
       Intent intent = new Intent(context, UpdateGroupChatTitleActivity.class);
       intent.putExtra("group_id",groupId);
       intent.putExtra("group_title",groupTilte);
       context.startActivity(intent);
    }
    @Override
    protected void addListener() {
        super.addListener();
        // Applies the EditTextUtils filter to the title field; registering this activity on
        // head_right routes its taps to onClick.
        EditTextUtils.setEtFilter(activityUpdateGroupTitleEdtContent);
        head_right.setOnClickListener(this);
    }

    @Override
    public void showErrorMessage(String msg) {
        // Called by the presenter when the request fails; it turns off the loading state that
        // onClick turned on, then shows the message.
        enableLoading(false);
        ToastUtil.showShort(this, msg);
    }

    @Override
    public void showDefaultTitle() {
        activityUpdateGroupTitleEdtContent.setText(groupTilte);
    }

    @Override
    public void showUpdateSucceed(GroupChatDetailsModel groupChatDetailsModel) {
        enableLoading(false);
        ToastUtil.showShort(this, "修改成功");
        // The presenter posts the model before finish(), so listeners get the new details as this
        // screen closes.
        mPresenter.saveUpdateInfo(groupChatDetailsModel);
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.head_right:
                // An empty field does nothing, which matches the inactive look the text watcher
                // gives the button.
                if(TextUtils.isEmpty(activityUpdateGroupTitleEdtContent.getText().toString())){
                    return;
                }
                // Text of only spaces, such as "   ", passes the first check but trims to empty,
                // so a prompt toast is shown and no request is sent; "  Team " is sent as "Team".
                if (TextUtils.isEmpty(activityUpdateGroupTitleEdtContent.getText().toString().trim())) {
                    ToastUtil.showShort(this, "请输入群聊名称");
                } else {
                    // Loading stays on until the presenter calls showErrorMessage or
                    // showUpdateSucceed.
                    enableLoading(true);
                    mPresenter.updateGroupChatTitle(activityUpdateGroupTitleEdtContent.getText().toString().trim(), groupId);
                }
                break;
        }
    }
}
