/*
 * Shows a one-to-one chat partner's avatar and nickname. It lets the user clear the local chat
 * history, toggle a stored do-not-disturb flag, or open the partner's profile. The chat id comes
 * from the launching intent and is passed to every presenter call. Profile data arrives later
 * through showGroupInfo, while the stored disturb flag is read back into the checkbox during
 * initData.
 */
package com.welrarex.activity.comminty.chatsingledetailsdate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.comminty.vitae.VitaeActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.model.community.GroupInfoTypeModel;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.CircleImageView;

public class ChatSingleDetailsDataActivity extends BaseActivity implements ChatSingleDetailsDateConstract.View {
    private ChatSingleDetailsDateConstract.Presenter mPresenter;
    /**
     * Set in initData from the chat_id extra; it is null if the screen was started without that
     * extra.
     */
    private String chatId;
    @BindView(R.id.activity_chat_single_details_data_img_headimg)
    CircleImageView activityChatSingleDetailsDataImgHeadimg;
    @BindView(R.id.activity_chat_single_details_date_tv_nickname)
    TextView activityChatSingleDetailsDateTvNickname;
    @BindView(R.id.activity_chat_single_details_data_rel)
    LinearLayout activityChatSingleDetailsDataRel;
    @BindView(R.id.activity_chat_single_details_data_cb_disturb)
    CheckBox activityChatSingleDetailsDataCbDisturb;
    @BindView(R.id.activity_chat_single_details_data_rel_clear)
    RelativeLayout activityChatSingleDetailsDataRelClear;
    /**
     * Stays null until showGroupInfo runs, which is why the avatar click checks it before reading
     * the nickname.
     */
    private GroupInfoTypeModel groupInfoTypeModel;

    @Override
    protected int initLayout() {
        return R.layout.activity_chat_single_details_data;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        setActionBarTitle("详细资料");
        chatId = getIntent().getStringExtra("chat_id");
        mPresenter = new ChatSingleDetailsDatePresenter(this);
        // The disturb query reads stored preferences and sets the checkbox before returning,
        // whereas the profile query waits for a reply.
        mPresenter.start();
        mPresenter.queryUserInfo(chatId);
        mPresenter.queryDisturb(this,chatId);
    }

    public static void statrActivity(Context context, String extName) {
        // extName must contain 'y'. The text between the first and second 'y' becomes the chat id:
        // for example "aby42" splits into ["ab","42"], giving chat id "42". If there is no 'y',
        // index 1 is out of range and this throws.
        String[] extName_str = extName.split("y");
        Intent intent = new Intent(context, ChatSingleDetailsDataActivity.class);
        intent.putExtra("chat_id", extName_str[1]);
        context.startActivity(intent);
    }

    @Override
    public void setPresenter(ChatSingleDetailsDateConstract.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String message) {
        // Also receives the success notice after history is cleared, so one call both closes the
        // option dialog and shows the toast.
        dismissDialog();
        ToastUtil.showShort(this, message);
    }

    @Override
    public void showGroupInfo(GroupInfoTypeModel groupInfoTypeModel) {
        this.groupInfoTypeModel = groupInfoTypeModel;
        GlideUtils.loadAvatarImage(groupInfoTypeModel.getUserinfo().getHeadimg(), this, activityChatSingleDetailsDataImgHeadimg);
        activityChatSingleDetailsDateTvNickname.setText(groupInfoTypeModel.getUserinfo().getNickname());
    }

    @Override
    public void showDisturbCheck(boolean isDiscurb) {
        activityChatSingleDetailsDataCbDisturb.setChecked(isDiscurb);
    }

    @Override
    protected void addListener() {
        super.addListener();
        activityChatSingleDetailsDataRelClear.setOnClickListener(this);
        activityChatSingleDetailsDataCbDisturb.setOnClickListener(this);
        activityChatSingleDetailsDataImgHeadimg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_chat_single_details_data_rel_clear:

                showOptionDialog("是否要清空聊天记录？", v1 -> mPresenter.clearAllMessages(chatId));

                break;
            case R.id.activity_chat_single_details_data_cb_disturb:

                // A CheckBox toggles before its click listener runs, so isChecked here is the new
                // state that gets stored.
                mPresenter.queryGroupChatMessageDisturb(this, chatId, activityChatSingleDetailsDataCbDisturb.isChecked());
                break;

            case R.id.activity_chat_single_details_data_img_headimg:

                // Falls back to a fixed title when the profile has not loaded yet.
                VitaeActivity.startActivity(this, chatId, groupInfoTypeModel == null ? "个人档案" : groupInfoTypeModel.getUserinfo().getNickname());

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter clear the subscription of the profile request.
        mPresenter.onDestroy();
    }
}
