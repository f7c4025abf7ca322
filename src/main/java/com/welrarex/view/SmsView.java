/*
 * Text view that runs a resend countdown. smsSendSuccess disables it, picks a text colour by
 * whether a layout is given, and starts loopSms. loopSms reposts itself every 1000 ms, decrements
 * totalTime and shows the seconds left. At zero it resets to 60, re-enables itself, restores the
 * resend label, and, if a layout was given, makes that layout clickable with its background.
 */
package com.welrarex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.welrarex.R;
import com.welrarex.utils.LogUtils;

public class SmsView extends AppCompatTextView {
    private int totalTime = 60;

    public SmsView(Context context) {
        super(context, null);
    }

    public SmsView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public SmsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    public void smsSendSuccess(RelativeLayout relativeLayout) {
        setEnabled(false);
        if (relativeLayout == null) {
            setTextColor(getResources().getColor(R.color.color_999999));
        } else {
            setTextColor(getResources().getColor(android.R.color.white));
        }
        loopSms(relativeLayout);
    }

    private void loopSms(RelativeLayout rlSms) {
        postDelayed(() -> {
            LogUtils.e(totalTime + "");
            // Ticks begin 1 s after the call: the first shows 59, the sixtieth shows 0 and the
            // sixty-first resets, so the countdown lasts about 61 s. Each call starts its own
            // chain of posts, and all chains share totalTime.
            if (totalTime == 0) {
                totalTime = 60;
                setEnabled(true);
                if (null != rlSms) {
                    rlSms.setClickable(true);
                    rlSms.setBackgroundResource(R.drawable.acnv_login_bg);
                }
                setText("重新发送");
                if (rlSms == null) {
                    setTextColor(getResources().getColor(R.color.black_item));
                } else {
                    setTextColor(getResources().getColor(android.R.color.white));
                }
                return;
            }
            if (rlSms != null) {
                setText("重新发送" + "(" + (--totalTime) + "秒)");
            } else {
                setText("(" + (--totalTime) + "秒)");
            }
            loopSms(rlSms);
        }, 1000);
    }
}
