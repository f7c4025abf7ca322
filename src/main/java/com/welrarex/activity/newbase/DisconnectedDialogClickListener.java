/*
 * Handles the affirm button of the "logged in on another device" dialog: it closes the dialog and
 * broadcasts the jump-to-login action application-wide.
 */
package com.welrarex.activity.newbase;

import android.app.Dialog;
import android.view.View;

import com.welrarex.global.LSApplication;
import com.welrarex.utils.BaseBroadcast;

class DisconnectedDialogClickListener implements View.OnClickListener{
  final Dialog dialog;
  final BaseActivity activity;

  DisconnectedDialogClickListener(BaseActivity activity,Dialog dialog){
    this.activity = activity;
    this.dialog = dialog;
  }
  /**
   * Dismisses before broadcasting. The activity reference is stored but not used here.
   */
  @Override public void onClick(View view) {
    dialog.dismiss();
    BaseBroadcast.SendBroadcast(LSApplication.getInstance(), BaseBroadcast.JUMPLOGIN);
  }
};
