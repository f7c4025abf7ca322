/*
 * One reusable dialog shows four layouts from a single inflated view: a warning with cancel and
 * confirm buttons, a notice with only confirm, a single-choice list, and a text or number input.
 * Each show method checks its arguments and calls show() so the views exist. It then toggles
 * section visibility and rebinds the button listeners for that mode, overwriting whatever an
 * earlier call set. Clicks report through the listener passed to that show call and dismiss the
 * dialog, except the confirm button of the text input mode. onCreate records the input field's
 * starting input type so the text input mode can undo the number mode.
 */
package com.welrarex.view.dialog.shop;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrarex.R;
import com.welrarex.global.LSApplication;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.dialog.shop.adapter.AlertSelectAdapter;

public class AlertMessageDialog extends Dialog {
    @BindView(R.id.edit_alert_title)
    TextView editAlertTitle;
    @BindView(R.id.edit_alert_msg)
    EditText editAlertMsg;
    @BindView(R.id.ll_alert_edit)
    LinearLayout llAlertEdit;
    @BindView(R.id.tv_alert_msg)
    TextView tvAlertMsg;
    @BindView(R.id.rl_alert_msg)
    RelativeLayout rlAlertMsg;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.lv_alert_msg)
    RecyclerView lvAlertMsg;
    @BindView(R.id.rl_message_list)
    LinearLayout rlMessageList;
    @BindView(R.id.tv_select_title)
    TextView tvSelectTitle;
    @BindView(R.id.view_vertical)
    View viewVertical;
    @BindView(R.id.ll_cancel_next)
    LinearLayout llCancelNext;
    private OnWarnClickListener onWarnClickListener;
    private OnEditCallBackListener onEditCallBackListener;
    private OnSelectCallBackListener onSelectCallBackListener;
    private int defaultInputType;

    public AlertMessageDialog(Context context) {
        this(context, 0);
    }

    /**
     * Back press and taps outside the window both cancel the dialog.
     */
    public AlertMessageDialog(Context context, int themeResId) {
        super(context, themeResId);
        setCancelable(true);// 用户可以点击后退关闭Dialog
        setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since a window feature can't be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_alert_message);
        // Fills the @BindView fields through AlertMessageDialog_ViewBinding using the window's
        // decor view; the fields stay null until the first show() runs onCreate.
        ButterKnife.bind(this);
        // Saved once, on the first creation, so showEditDialog can restore it after
        // showEditDialog_number has switched the field to numbers.
        defaultInputType = editAlertMsg.getInputType();
        LogUtils.d("onCreate");
    }

    /**
     * 警告框
     *
     * @param msg
     * @param listener
     */
    public void showWarnDialog(CharSequence msg, CharSequence cancel, CharSequence next, final OnWarnClickListener listener) {
        // An empty message or a null listener returns without showing anything.
        if (TextUtils.isEmpty(msg) || listener == null)
            return;
        // show() runs first because onCreate, which binds the views, only happens on the first
        // show; touching the fields earlier would hit null.
        showDialog();
        rlMessage.setVisibility(View.VISIBLE);
        rlAlertMsg.setVisibility(View.VISIBLE);
        llCancelNext.setVisibility(View.VISIBLE);
        llAlertEdit.setVisibility(View.GONE);
        rlMessageList.setVisibility(View.GONE);
        // The divider and cancel button are shown again here because showHiteDialog hides them on
        // the same dialog instance.
        viewVertical.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.VISIBLE);
        // An empty or null label falls back to the built-in cancel text, and the confirm label
        // below does the same.
        if (TextUtils.isEmpty(cancel)) {
            tvCancel.setText("取消");
        } else {
            tvCancel.setText(cancel);

        }
        if (TextUtils.isEmpty(next)) {
            tvNext.setText("确定");
        } else {
            tvNext.setText(next);
        }
        tvAlertMsg.setText(msg);


        // Listeners are replaced on each call, so only the latest show call's listener receives
        // clicks; both buttons report and then dismiss.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                hideDialog();
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNext();
                }
                hideDialog();
            }
        });
    }

    /**
     * 仅有提示功能的dialog
     *
     * @param msg
     * @param listener
     */
    public void showHiteDialog(CharSequence msg, CharSequence next, final OnHiteClickListener listener) {
        if (TextUtils.isEmpty(msg) || listener == null)
            return;
        showDialog();
        rlMessage.setVisibility(View.VISIBLE);
        rlAlertMsg.setVisibility(View.VISIBLE);
        llCancelNext.setVisibility(View.VISIBLE);
        llAlertEdit.setVisibility(View.GONE);
        // Hides the divider and cancel button so only the confirm button remains.
        viewVertical.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);
        rlMessageList.setVisibility(View.GONE);
        if (TextUtils.isEmpty(next)) {
            tvNext.setText("确定");
        } else {
            tvNext.setText(next);
        }
        tvAlertMsg.setText(msg);
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNext();
                }
                hideDialog();
            }
        });
    }

    /**
     * 选择框
     *
     * @param msgList  集合
     * @param listener
     */
    public void showSelectDialog(CharSequence title, final CharSequence msgList[], int select, final OnSelectCallBackListener listener) {
        // A missing title, a null or empty array, or a null listener returns without showing.
        if (TextUtils.isEmpty(title) || msgList == null || msgList.length == 0 || listener == null)
            return;
        showDialog();
        rlMessage.setVisibility(View.GONE);
        rlMessageList.setVisibility(View.VISIBLE);

        tvSelectTitle.setText(title);
        final AlertSelectAdapter selectAdapter = new AlertSelectAdapter();
        selectAdapter.setArrays(msgList);
        // Out-of-range choices fall back to the first item: with three items, select 5 or -1 gives
        // 0 and select 1 stays 1; other negative values are passed on unchanged.
        if (select == -1 || select >= msgList.length) {
            selectAdapter.setSelect(0);
        } else {
            selectAdapter.setSelect(select);

        }
        lvAlertMsg.setClickable(true);
        // A new layout manager and adapter are attached on every call, so the list reflects the
        // array passed this time.
        LinearLayoutManager layoutManager = new LinearLayoutManager(LSApplication.getInstance());
        lvAlertMsg.setLayoutManager(layoutManager);
        lvAlertMsg.setAdapter(selectAdapter);
        selectAdapter.setOnItemClickener(new AlertSelectAdapter.OnItemClickener() {
            @Override
            public void onItemClicker(int position, CharSequence msg) {
                selectAdapter.setSelect(position);
                if (listener != null) {
                    // Reports the entry from the caller's array at the clicked position, then
                    // dismisses.
                    listener.onItemClicker(position, msgList[position]);
                }
                hideDialog();
            }
        });
    }

    /**
     * 带输入框的dialog
     *
     * @param listener
     */
    public void showEditDialog(CharSequence titile, CharSequence hite, final OnEditCallBackListener listener) {
        if (TextUtils.isEmpty(titile) || TextUtils.isEmpty(hite) || listener == null)
            return;
        showDialog();
        rlMessage.setVisibility(View.VISIBLE);
        llAlertEdit.setVisibility(View.VISIBLE);
        llCancelNext.setVisibility(View.VISIBLE);
        rlAlertMsg.setVisibility(View.GONE);
        rlMessageList.setVisibility(View.GONE);
        editAlertTitle.setText(titile);
        editAlertMsg.setHint(hite);
        // Restores the type saved in onCreate, undoing TYPE_CLASS_NUMBER left by an earlier
        // showEditDialog_number call.
        editAlertMsg.setInputType(defaultInputType);
        viewVertical.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.VISIBLE);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                hideDialog();
            }
        });
        // Sends the trimmed text, or an empty string, to onNext but does not dismiss, so the
        // dialog stays open after confirm in this mode.
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input trims to empty, so "   " is reported as "".
                String msg = editAlertMsg.getText().toString().trim();
                if (TextUtils.isEmpty(msg)) {
                    msg = "";
                }
                if (listener != null) {
                    listener.onNext(msg);
                }
            }
        });
    }

    /**
     * 带输入框的dialog
     *
     * @param listener
     */
    public void showEditDialog_number(CharSequence titile, CharSequence hite, final OnEditCallBackListener listener) {
        if (TextUtils.isEmpty(titile) || TextUtils.isEmpty(hite) || listener == null)
            return;
        showDialog();
        rlMessage.setVisibility(View.VISIBLE);
        llAlertEdit.setVisibility(View.VISIBLE);
        llCancelNext.setVisibility(View.VISIBLE);
        rlAlertMsg.setVisibility(View.GONE);
        rlMessageList.setVisibility(View.GONE);
        editAlertTitle.setText(titile);
        editAlertMsg.setHint(hite);
        // Numeric keyboard; showEditDialog switches back to the saved default type.
        editAlertMsg.setInputType(InputType.TYPE_CLASS_NUMBER);
        viewVertical.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.VISIBLE);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                hideDialog();
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = editAlertMsg.getText().toString().trim();
                if (TextUtils.isEmpty(msg)) {
                    msg = "";
                }
                // Blank input shows a toast and returns, keeping the dialog open so the user can
                // type a quantity; non-blank input goes to onNext and then dismisses.
                if (TextUtils.isEmpty(msg)) {
                    ToastUtil.showShort(LSApplication.getInstance(), "请输入商品数量！");
                    return;
                }
                if (listener != null) {
                    listener.onNext(msg);
                }
                hideDialog();
            }
        });
    }

    /**
     * Thin wrappers over show() and dismiss() used by every mode.
     */
    private void showDialog() {
        show();
    }

    private void hideDialog() {
        dismiss();
    }

    public AlertMessageDialog.OnEditCallBackListener getOnEditCallBackListener() {
        return onEditCallBackListener;
    }

    public void setOnEditCallBackListener(AlertMessageDialog.OnEditCallBackListener onEditCallBackListener) {
        this.onEditCallBackListener = onEditCallBackListener;
    }

    public AlertMessageDialog.OnSelectCallBackListener getOnSelectCallBackListener() {
        return onSelectCallBackListener;
    }

    public void setOnSelectCallBackListener(AlertMessageDialog.OnSelectCallBackListener onSelectCallBackListener) {
        this.onSelectCallBackListener = onSelectCallBackListener;
    }

    public AlertMessageDialog.OnWarnClickListener getOnWarnClickListener() {
        return onWarnClickListener;
    }

    public void setOnWarnClickListener(AlertMessageDialog.OnWarnClickListener onWarnClickListener) {
        this.onWarnClickListener = onWarnClickListener;
    }

    /**
     * selectDilog
     */
    public interface OnSelectCallBackListener {
        /**
         * Receives the clicked position and the caller's array entry at that position.
         */
        void onItemClicker(int position, CharSequence title);

    }

    /**
     * EditDilog
     */
    public interface OnEditCallBackListener {

        /**
         * Gets the trimmed input; from these dialogs, blank input arrives as an empty string in
         * the text mode and never reaches here in the number mode.
         */
        void onNext(CharSequence msg);

        void onCancel();

    }

    /**
     * warnDilog
     */
    public interface OnWarnClickListener {
        /**
         * Warning mode callbacks; either one is called just before the dialog is dismissed.
         */
        void onNext();

        void onCancel();
    }

    /**
     * hiteDialog
     */
    public interface OnHiteClickListener {
        /**
         * The notice mode's only callback, fired by the confirm button before the dialog is
         * dismissed.
         */
        void onNext();

    }
}
