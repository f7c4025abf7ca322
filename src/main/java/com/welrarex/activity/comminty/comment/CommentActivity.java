/*
 * Composes a comment on a topic, or a reply to another user's comment, depending on the integer
 * type passed in the extras. Type 1 sends only the id and the text; any other value also sends the
 * stored topic and user ids. The keyboard opens on start and again when the surrounding layout is
 * tapped, and a text watcher keeps a character counter updated. Loading stays on while a request
 * runs. An error turns it off with a toast; a success turns it off, broadcasts the topic id on the
 * "comment" bus tag and closes the screen.
 */
package com.welrarex.activity.comminty.comment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.model.community.CommentModel;
import com.welrarex.utils.InputMethodUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.RxBus;

/**
 * 评论
 **/
public class CommentActivity extends BaseActivity implements TextWatcher, CommentActivityContract.View {

    @BindView(R.id.act_comment_rel_soft)
    RelativeLayout actCommentRelSoft;
    @BindView(R.id.activity_comment_edt_content)
    EditText activityCommentEdtContent;
    @BindView(R.id.activity_comment_tv_number)
    TextView activityCommentTvNumber;

    private CommentActivityContract.Presenter presenter;
    private int id;
    private int topicId;
    private int fromUid;
    private String fromUserName;
    private int type;
    /**
     * Bundle keys shared by both startActivity overloads and by initData.
     */
    public static final String KEY_COMMENT_MODEL_ID = "id";
    public static final String KEY_COMMENT_MODEL_TOPIC_ID = "topic_id";
    public static final String KEY_COMMENT_MODEL_FROM_UID = "from_uid";
    public static final String KEY_COMMENT_MODEL_FROM_USER_NAME = "from_user_name";
    public static final String KEY_COMMENT_MODEL_TYPE = "type";
    /**
     * Snapshot of the text that onTextChanged uses to compute the counter.
     */
    private CharSequence input_num;

    @Override
    protected int initLayout() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        setActionBarTitle("评论");
        showRightBtn("确认", this);
        final Bundle extras = getIntent().getExtras();
        // When the screen is opened through either startActivity overload, extras is non-null.
        type = extras.getInt(KEY_COMMENT_MODEL_TYPE);
        id = extras.getInt(KEY_COMMENT_MODEL_ID);
        // Only type 2 reads the reply fields, so for other types topicId, fromUid and fromUserName
        // keep their defaults of 0, 0 and null. If the short starter is used with type 2, the
        // missing keys read as 0 and null.
        if (2 == type) {
            topicId = extras.getInt(KEY_COMMENT_MODEL_TOPIC_ID);
            fromUid = extras.getInt(KEY_COMMENT_MODEL_FROM_UID);
            fromUserName = extras.getString(KEY_COMMENT_MODEL_FROM_USER_NAME);
        }
        // The constructor already calls setPresenter with this same object, so this assignment
        // repeats it.
        presenter = new CommentActivityPresenter(this);
        InputMethodUtils.getInstance().showInputMethod(activityCommentEdtContent);
    }

    @Override
    protected void addListener() {
        super.addListener();
        actCommentRelSoft.setOnClickListener(this);
        activityCommentEdtContent.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.act_comment_rel_soft:
                InputMethodUtils.getInstance().showInputMethod(activityCommentEdtContent);
                break;
            case R.id.head_right:
                // Blank or whitespace-only text shows a toast and sends nothing. Otherwise loading
                // is turned on before the request, so that showErrorMessage or showCommentModel
                // can turn it off.
                if (TextUtils.isEmpty(activityCommentEdtContent.getText().toString().trim())) {
                    showToast("请输入内容");
                } else {
                    enableLoading(true);
                    // Any type other than 1 takes the reply overload, which also carries topicId,
                    // fromUid and fromUserName.
                    if (1 == type) {
                        presenter.addCommentModel(id, activityCommentEdtContent.getText().toString().trim());
                    } else {
                        presenter.addCommentModel(id, activityCommentEdtContent.getText().toString().trim(), topicId, fromUid, fromUserName);
                    }
                }
                break;
        }
    }

    public static void startActivity(Context context, int id, int topicId, int fromUid, String fromUserName, int type) {
        final Bundle bundle = new Bundle();
        bundle.putInt(KEY_COMMENT_MODEL_ID, id);
        bundle.putInt(KEY_COMMENT_MODEL_TOPIC_ID, topicId);
        bundle.putInt(KEY_COMMENT_MODEL_FROM_UID, fromUid);
        bundle.putString(KEY_COMMENT_MODEL_FROM_USER_NAME, fromUserName);
        bundle.putInt(KEY_COMMENT_MODEL_TYPE, type);
        final Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Writes only id and type, which matches type 1, where initData reads nothing else.
     */
    public static void startActivity(Context context, int id, int type) {
        final Bundle bundle = new Bundle();
        bundle.putInt(KEY_COMMENT_MODEL_ID, id);
        bundle.putInt(KEY_COMMENT_MODEL_TYPE, type);
        final Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        input_num = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Replaces the field with a String copy of the current text, so the length used below
        // reflects the edit just made rather than the CharSequence stored in beforeTextChanged.
        input_num = activityCommentEdtContent.getText().toString();

        // This local shadows the field: below, input_num is 256 while this.input_num is the text.
        final int input_num = 255 + 1;
        try {
            if ((activityCommentEdtContent.getText().toString() != null)
                    && (this.input_num != null)) {
                // The counter color changes only at exactly 255 characters; every other length,
                // including 256 or more, uses the other color.
                if (input_num - 1 == this.input_num.length()) {

                    activityCommentTvNumber.setTextColor(Color.parseColor("#ee4d4d"));
                } else {
                    activityCommentTvNumber.setTextColor(Color.parseColor("#999999"));
                }
                // 256 - (256 - length) reduces to the length, so 12 characters display as "12字".
                activityCommentTvNumber.setText((input_num - (input_num - this.input_num
                        .length())) + "字");
            }
        } catch (Exception e) {
            // Any exception while reading the text resets the counter to "0字".
            activityCommentTvNumber.setText("0字");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void setPresenter(CommentActivityContract.Presenter presenter) {
        this.presenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String errerMessage) {
        enableLoading(false);
        ToastUtil.showShort(this, errerMessage);
    }

    @Override
    public void showCommentModel(CommentModel commentModel) {
        enableLoading(false);
        final Event event = new Event();
        // Subscribers on the "comment" tag receive the topic id of the created comment in
        // event.obj.
        event.obj = commentModel.getTopic_id();
        RxBus.get().post("comment", event);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}
