/*
 * Static helpers that build and show the meeting screens' modal dialogs: a single-choice list,
 * confirm prompts with one or two buttons, a five-row schedule summary, a notice card, and a text
 * input for a refusal reason. Nearly every method first hides the soft keyboard, inflates its own
 * layout, shows an AlertDialog, and then swaps in that layout as the window content. Results go
 * back through OnSelectListener with a fixed code per button, or a list index. Several methods
 * also resize the window after it is shown. No state is shared between calls: each call makes an
 * independent dialog that dismisses itself once a button is handled.
 */
package com.welrarex.activity.newmeeting.alunmeeting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.tool.ui.PhoneUtil;

import com.welrarex.R;
import com.welrarex.adapter.MeetingDialogAdapter;

import java.util.List;

/**
 * Has only static methods and no fields, so callers need no instance, and two dialogs open at once
 * do not affect each other.
 */
public class MeetingDialog {

    /**
     * Shows typeTitle above a RecyclerView of maskParameters and reports the tapped item's index
     * through onSelectListener. The dialog then closes. Tapping outside it closes it with no
     * callback.
     */
    public static void setDialogSettings(Activity activity, List<String> maskParameters, String typeTitle, int mPosition, OnSelectListener onSelectListener) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Closing the keyboard of the activity's decor-view window first keeps it from staying
        // over the dialog when the caller had a text field focused.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        //  ========================================================
        //  View
        //  ========================================================
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.impDialog_style);
        View layout = LayoutInflater.from(activity).inflate(R.layout.acnv_meeting_choose_dialog, null);
        TextView title = layout.findViewById(R.id.title);
        RecyclerView mtdg_rcy = layout.findViewById(R.id.mtdg_rcy);
        // show() must come before getWindow().setContentView(): AlertDialog installs its own
        // content while it is first shown, which would replace a layout set earlier.
        Dialog dialog = builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setContentView(layout);
        title.setText(typeTitle);

        MeetingDialogAdapter meetingDialogAdapter = new MeetingDialogAdapter(activity);
        mtdg_rcy.setLayoutManager(new LinearLayoutManager(activity));
        mtdg_rcy.setAdapter(meetingDialogAdapter);
        meetingDialogAdapter.setList(maskParameters);
        // Only a nonzero mPosition reaches the adapter, so passing 0 leaves the adapter's own
        // starting position in place.
        if (mPosition != 0) {
            meetingDialogAdapter.setPosition(mPosition);
        }
        meetingDialogAdapter.notifyDataSetChanged();


        // The index comes from the adapter's click listener and is passed through unchanged. The
        // callback runs before dismiss, so the listener still sees the dialog open.
        meetingDialogAdapter.setOnItemClickListener((view, index) -> {
            onSelectListener.onSelect(index);
            dialog.dismiss();
        });
    }

    /**
     * Two-button confirm dialog. The left button reports 1 and the right button reports 2, and
     * either one then dismisses. An outside tap closes it with no callback.
     */
    public static void setNoticeDialog(Activity activity, String rightTitle, String leftContent, String rightContent, int leftColor, int rightColor, OnSelectListener onSelectListener) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        //  ========================================================
        //  View
        //  ========================================================
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.impDialog_style);
        View layout = LayoutInflater.from(activity).inflate(R.layout.acnv_meeting_notice_dialog, null);
        TextView title = layout.findViewById(R.id.title);
        Dialog dialog = builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setContentView(layout);
        // A title containing this fixed phrase is not shown as is. The phrase goes in as the first
        // argument of the meeting_poptext resource and a second line as the other argument. The
        // second argument starts with <br/>, so Html.fromHtml turns it into a line break.
        if (rightTitle.contains("确认发起会议")) {
            title.setText(Html.fromHtml(activity.getResources().getString(R.string.meeting_poptext, "确认发起会议", "<br/>请仔细确认会议信息")));
        } else {
            title.setText(rightTitle);
        }
        TextView leftBtn = layout.findViewById(R.id.leftBtn);
        TextView rightBtn = layout.findViewById(R.id.rightBtn);
        leftBtn.setText(leftContent);
        rightBtn.setText(rightContent);
        // A color of 0 keeps the layout's own text color. Any other value is used as a color
        // resource id, not as an ARGB value.
        if (leftColor != 0) {
            leftBtn.setTextColor(activity.getResources().getColor(leftColor));
        }
        if (rightColor != 0) {
            rightBtn.setTextColor(activity.getResources().getColor(rightColor));
        }

        leftBtn.setOnClickListener(view -> {
            onSelectListener.onSelect(1);
            dialog.dismiss();
        });

        rightBtn.setOnClickListener(view -> {
            onSelectListener.onSelect(2);
            dialog.dismiss();
        });
    }


    /**
     * Colors the first four characters (indices 0 to 3) with comment_hint and indices 5 to the end
     * with black_item. Index 4 gets no span and keeps the view's default color. For an
     * 11-character string the two spans cover 0 to 3 and 5 to 10. The message needs at least five
     * characters: a shorter one gives span bounds past its end or with end before start, and
     * setSpan throws.
     */
    public static CharSequence setColor(Context context, String message) {
        SpannableStringBuilder style = new SpannableStringBuilder(message);
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.comment_hint)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置textview的颜色
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black_item)), 5, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

    /**
     * Same split and length rule as setColor, but the part after index 4 takes acnv_m_color
     * instead of black_item.
     */
    public static CharSequence setMainColor(Context context, String message) {
        SpannableStringBuilder style = new SpannableStringBuilder(message);
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.comment_hint)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置textview的颜色
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.acnv_m_color)), 5, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

    /**
     * Shows a five-row summary from meetingScheduleText, which must have at least five entries,
     * each long enough for setColor's split. Entry 3 alone uses setMainColor. Entries 0, 1, 2 and
     * 4 use setColor. The buttons report 1 and 2 as in setNoticeDialog.
     */
    public static void setMeetingSubmitNoticeDialog(Activity activity, String[] meetingScheduleText, String leftContent, String rightContent, int leftColor, int rightColor, OnSelectListener onSelectListener) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        //  ========================================================
        //  View
        //  ========================================================
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyDialog);
        View layout = LayoutInflater.from(activity).inflate(R.layout.acnv_meeting_submit_notice_dialog, null);
        TextView meeting_title = layout.findViewById(R.id.meeting_title);
        TextView meeting_shape = layout.findViewById(R.id.meeting_shape);
        TextView meeting_ca = layout.findViewById(R.id.meeting_ca);
        TextView meeting_time = layout.findViewById(R.id.meeting_time);
        TextView meeting_place = layout.findViewById(R.id.meeting_place);


        meeting_title.setText(setColor(activity, meetingScheduleText[0]));
        meeting_shape.setText(setColor(activity, meetingScheduleText[1]));
        meeting_ca.setText(setColor(activity, meetingScheduleText[2]));
        meeting_time.setText(setMainColor(activity, meetingScheduleText[3]));
        meeting_place.setText(setColor(activity, meetingScheduleText[4]));


        Dialog dialog = builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setContentView(layout);

        WindowManager m = activity.getWindowManager();
        // The width can only be set after show(), once the window holds its attributes.
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        m.getDefaultDisplay();
        WindowManager windowManager = activity.getWindow().getWindowManager();
        int width = windowManager.getDefaultDisplay().getWidth();
        // 80% of the default display width, truncated to int: a 1080-pixel-wide display gives a
        // dialog 864 pixels wide.
        p.width = (int) (width * 0.8);
        dialog.getWindow().setAttributes(p);

        TextView leftBtn = layout.findViewById(R.id.leftBtn);
        TextView rightBtn = layout.findViewById(R.id.rightBtn);
        leftBtn.setText(leftContent);
        rightBtn.setText(rightContent);
        if (leftColor != 0) {
            leftBtn.setTextColor(activity.getResources().getColor(leftColor));
        }
        if (rightColor != 0) {
            rightBtn.setTextColor(activity.getResources().getColor(rightColor));
        }
        leftBtn.setOnClickListener(view -> {
            onSelectListener.onSelect(1);
            dialog.dismiss();
        });
        rightBtn.setOnClickListener(view -> {
            onSelectListener.onSelect(2);
            dialog.dismiss();
        });
    }


    /**
     * Shows the title text with a submit button and a close icon. Submit reports 1 and dismisses.
     * The icon, like an outside tap, just dismisses without calling the listener.
     */
    public static void setKnowledgeNoticeDialog(Activity activity, String title, OnSelectListener onSelectListener) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        //  ========================================================
        //  View
        //  ========================================================
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyDialog);
        View layout = LayoutInflater.from(activity).inflate(R.layout.acnv_knowledge_submit_notice_dialog, null);
        TextView content = layout.findViewById(R.id.content);
        ImageView cancel = layout.findViewById(R.id.cancel);
        content.setText(title);
        Dialog dialog = builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setContentView(layout);
        cancel.setOnClickListener(view -> dialog.dismiss());

        WindowManager m = activity.getWindowManager();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        m.getDefaultDisplay();
        WindowManager windowManager = activity.getWindow().getWindowManager();
        windowManager.getDefaultDisplay().getWidth();
        // Sets a fixed width from PhoneUtil.dp2px(activity, 300), so this dialog does not scale
        // with the display the way the schedule summary does.
        p.width = PhoneUtil.dp2px(activity, 300);
        dialog.getWindow().setAttributes(p);

        TextView submit = layout.findViewById(R.id.submit);
        submit.setOnClickListener(view -> {
            onSelectListener.onSelect(1);
            dialog.dismiss();
        });
    }


    /**
     * One-button notice that the back key and outside taps cannot close. The only way out is the
     * button, which finishes the calling activity and then dismisses the dialog. It is shown in
     * the left button's place, holding rightContent.
     */
    public static void setNoticeDialogWithOutCancel(Activity activity, String rightTitle, String rightContent) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        //  ========================================================
        //  View
        //  ========================================================
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.impDialog_style);
        View layout = LayoutInflater.from(activity).inflate(R.layout.acnv_meeting_notice_dialog, null);
        TextView title = layout.findViewById(R.id.title);
        Dialog dialog = builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setContentView(layout);
        if (rightTitle.contains("确认发起会议")) {
            title.setText(Html.fromHtml(activity.getResources().getString(R.string.meeting_poptext, "确认发起会议", "<br/>请仔细确认会议信息")));
        } else {
            title.setText(rightTitle);
        }
        TextView leftBtn = layout.findViewById(R.id.leftBtn);
        TextView rightBtn = layout.findViewById(R.id.rightBtn);
        // With the right button gone, hiding the vline view leaves the left button standing alone.
        layout.findViewById(R.id.vline).setVisibility(View.GONE);
        leftBtn.setOnClickListener(view -> {
            activity.finish();
            dialog.dismiss();
        });
        rightBtn.setVisibility(View.GONE);
        leftBtn.setText(rightContent);
    }

    /**
     * Same non-cancelable one-button notice as the overload above, told apart only by parameter
     * order. Its button is colored acnv_m_color and only dismisses the dialog, so the activity
     * stays open.
     */
    public static void setNoticeDialogWithOutCancel(String rightTitle, String rightContent, Activity mainActivity) {
        InputMethodManager imm = (InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mainActivity.getWindow().getDecorView().getWindowToken(), 0);
        //  ========================================================
        //  View
        //  ========================================================
        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity, R.style.impDialog_style);
        View layout = LayoutInflater.from(mainActivity).inflate(R.layout.acnv_meeting_notice_dialog, null);
        TextView title = layout.findViewById(R.id.title);
        Dialog dialog = builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setContentView(layout);
        if (rightTitle.contains("确认发起会议")) {
            title.setText(Html.fromHtml(mainActivity.getResources().getString(R.string.meeting_poptext, "确认发起会议", "<br/>请仔细确认会议信息")));
        } else {
            title.setText(rightTitle);
        }
        TextView leftBtn = layout.findViewById(R.id.leftBtn);
        TextView rightBtn = layout.findViewById(R.id.rightBtn);
        layout.findViewById(R.id.vline).setVisibility(View.GONE);
        leftBtn.setTextColor(mainActivity.getResources().getColor(R.color.acnv_m_color));
        leftBtn.setOnClickListener(view -> dialog.dismiss());
        rightBtn.setVisibility(View.GONE);
        leftBtn.setText(rightContent);
    }

    /**
     * Behaves exactly like the first setNoticeDialogWithOutCancel overload: it cannot be
     * cancelled, and its single button finishes the activity.
     */
    public static void setNoticeDialog(Activity activity, String rightTitle, String rightContent) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        //  ========================================================
        //  View
        //  ========================================================
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.impDialog_style);
        View layout = LayoutInflater.from(activity).inflate(R.layout.acnv_meeting_notice_dialog, null);
        TextView title = layout.findViewById(R.id.title);
        Dialog dialog = builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setContentView(layout);
        if (rightTitle.contains("确认发起会议")) {
            title.setText(Html.fromHtml(activity.getResources().getString(R.string.meeting_poptext, "确认发起会议", "<br/>请仔细确认会议信息")));
        } else {
            title.setText(rightTitle);
        }
        TextView leftBtn = layout.findViewById(R.id.leftBtn);
        TextView rightBtn = layout.findViewById(R.id.rightBtn);
        layout.findViewById(R.id.vline).setVisibility(View.GONE);
        leftBtn.setOnClickListener(view -> {
            activity.finish();
            dialog.dismiss();
        });
        rightBtn.setVisibility(View.GONE);
        leftBtn.setText(rightContent);
    }

    /**
     * Shows a title over a content line. The texts are mapped as written: leftContent fills the
     * content view, rightContent the left button, and leftTextColor the right button's text. The
     * left button reports 1 and the right reports 2.
     */
    public static void setNoticeDialogWithTitle(Activity activity, String title, String leftContent, String rightContent, String leftTextColor, int leftColor, int rightColor, OnSelectListener onSelectListener) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        //  ========================================================
        //  View
        //  ========================================================
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.impDialog_style);
        View layout = LayoutInflater.from(activity).inflate(R.layout.acnv_meeting_notice_dialog_withtitle, null);
        TextView titleView = layout.findViewById(R.id.title);
        TextView contentView = layout.findViewById(R.id.content);
        Dialog dialog = builder.create();
        // show() is skipped while the activity is finishing. The rest of the method still runs
        // against the dialog that was never shown, and since it never appears, no callback can
        // fire.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setContentView(layout);
        titleView.setText(title);
        contentView.setText(leftContent);

        TextView leftBtn = layout.findViewById(R.id.leftBtn);
        TextView rightBtn = layout.findViewById(R.id.rightBtn);
        leftBtn.setText(rightContent);
        rightBtn.setText(leftTextColor);
        if (leftColor != 0) {
            leftBtn.setTextColor(activity.getResources().getColor(leftColor));
        }
        if (rightColor != 0) {
            rightBtn.setTextColor(activity.getResources().getColor(rightColor));
        }

        leftBtn.setOnClickListener(view -> {
            onSelectListener.onSelect(1);
            dialog.dismiss();
        });

        rightBtn.setOnClickListener(view -> {
            onSelectListener.onSelect(2);
            dialog.dismiss();
        });
    }

    /**
     * Title, content and a single button from acnv_meeting_notice_dialog_sure. The button shows
     * rightContent and only dismisses, since this overload takes no listener. An outside tap also
     * closes it.
     */
    public static void setNoticeDialogWithTitle(Activity activity, String title, String leftContent, String rightContent, int leftColor) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        //  ========================================================
        //  View
        //  ========================================================
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.impDialog_style);
        View layout = LayoutInflater.from(activity).inflate(R.layout.acnv_meeting_notice_dialog_sure, null);
        TextView titleView = layout.findViewById(R.id.title);
        TextView contentView = layout.findViewById(R.id.content);
        Dialog dialog = builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setContentView(layout);
        titleView.setText(title);
        contentView.setText(leftContent);

        TextView leftBtn = layout.findViewById(R.id.leftBtn);
        leftBtn.setText(rightContent);
        if (leftColor != 0) {
            leftBtn.setTextColor(activity.getResources().getColor(leftColor));
        }
        leftBtn.setOnClickListener(view -> dialog.dismiss());
    }

    /**
     * Collects a refusal reason and hands the trimmed text to refuseDialogInterface.refuseReason
     * before dismissing. Unlike the other dialogs, it does not hide the keyboard first.
     */
    public static void setRefuseDialog(Activity activity, MeetingScheduleActivity.RefuseDialogInterface refuseDialogInterface) {
        //  ========================================================
        //  View
        //  ========================================================
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.impDialog_style);
        View layout = LayoutInflater.from(activity).inflate(R.layout.acnv_meeting_refuse_dialog, null);
        Dialog dialog = builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setContentView(layout);
        // keep the soft keyboard up for the reason input
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when it finds no text input in its own content.
        // The layout here is swapped in after show(), so without clearing the flag the EditText
        // could not bring up the keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        EditText reasonEditText = layout.findViewById(R.id.reasonEditText);
        TextView button = layout.findViewById(R.id.subMeeting);
        button.setOnClickListener(v -> {
            // Empty input, or input made only of spaces, leaves the dialog open.
            if (!TextUtils.isEmpty(reasonEditText.getText().toString().trim())) {
                // Trimming is done again for the value that is sent on, so "  busy  " is passed as
                // "busy".
                refuseDialogInterface.refuseReason(reasonEditText.getText().toString().trim());
                dialog.dismiss();
            }
        });
    }

    /**
     * One callback shared by all the dialogs. The button dialogs pass 1 for left and 2 for right,
     * and setKnowledgeNoticeDialog passes only 1. The list dialog passes the adapter's item index,
     * which can be any row, including 0.
     */
    public interface OnSelectListener {
        void onSelect(int position);
    }

    /**
     * Button callback of the confirm dialogs under the name sureClick; 1 is the left button and 2
     * the right one.
     */
    public interface NoticeInterface extends OnSelectListener {
        void sureClick(int chosiceBtn);

        /**
         * Forwards every onSelect value to sureClick unchanged, so a NoticeInterface can be passed
         * to any method here that takes an OnSelectListener.
         */
        @Override
        default void onSelect(int position) {
            sureClick(position);
        }
    }
}
