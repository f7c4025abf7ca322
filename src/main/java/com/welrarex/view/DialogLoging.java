/*
 * A dialog that shows the dialog_loging layout in the Dialog_Fullscreen style as soon as it is
 * constructed.
 */
package com.welrarex.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.welrarex.R;

public class DialogLoging extends Dialog {


    public DialogLoging(Context context) {
        super(context, R.style.Dialog_Fullscreen);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_loging, null));
    }
}
