package com.welrarex.view.dialog.shop;

import android.app.Activity;

import com.welrarex.R;

/**
 * 商品权益说明弹窗: slides up from the bottom with the list of rights that come with the goods;
 * the close button hides it and show() brings it back.
 */
public class LegalRightDialog {

    private final BaseAlertDialog mDialog;

    public LegalRightDialog(Activity activity) {
        mDialog = new BaseAlertDialog.Bulider(activity)
                .setContentView(R.layout.dialog_legal_right)
                .fullWidth()
                .fromBottom(true)
                .setOnlick(R.id.legal_right_close, v -> dismiss())
                .create();
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
