/*
 * Dialog that shows an HTML string in a text view of the dialog_vip_detail layout and closes when
 * its cancel image is tapped.
 */
package com.welrarex.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;

public class VipDetailDialog extends Dialog {
    private String data;
    private TextView tv_detail;
    private ImageView iv_cancel;

    public VipDetailDialog(Context context) {
        super(context);
    }

    public VipDetailDialog(Context context, int themeResId, String data) {
        super(context, themeResId);
        // Only this constructor sets data; dialogs built with the other constructors show empty
        // text.
        this.data = data;
    }

    protected VipDetailDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_detail);
        tv_detail = (TextView) findViewById(R.id.tv_detail);
        iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
        // The views exist only after setContentView, so the lookups follow it. A null string is
        // shown as empty HTML.
        tv_detail.setText(Html.fromHtml(data != null ? data : ""));
        iv_cancel.setOnClickListener(view -> {
            dismiss();
        });
    }
}
