/*
 * Base for AppCompat screens that locks portrait orientation and a fixed status-bar color, and
 * registers each instance with the activity task manager. It also listens for chat-connection
 * events. The listener is added in onResume and removed in onDestroy. When the connection drops
 * because the same user logged in on another device, it shows a non-cancelable dialog whose
 * confirm button broadcasts a jump-to-login event. Subclasses supply a name used in lifecycle log
 * lines and a share-dialog hook.
 */
package com.welrarex.activity.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.welrarex.R;
import com.welrarex.activity.home.invite.presenter.InvitePrensenterComp;
import com.welrarex.global.LSApplication;
import com.welrarex.utils.ActivityTaskManager;
import com.welrarex.utils.BaseBroadcast;
import com.welrarex.utils.DialogUtils;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.StatusBarUtil;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity implements EMConnectionListener {

	protected InvitePrensenterComp invitePrensenterComp;
	protected BaseActivity mBaseActivity;
	protected String filePath;

	public BaseActivity() {
	}

	protected abstract String initActivityName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBaseActivity = this;
		StatusBarUtil.setColorNoTranslucent(this, Color.parseColor("#100E1B"));
		// Paired with finishActivity in onDestroy.
		ActivityTaskManager.getActivityManager().addActivity(this);
		initActivityName();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		LogUtil.log(initActivityName() + "onResume***");
		// Registered on each resume but removed only in onDestroy, so a paused activity still in
		// the back stack keeps receiving disconnect callbacks.
		EMClient.getInstance().addConnectionListener(this);
	}

	@Override
	protected void onPause() {
		// The analytics pause is recorded before super.onPause, while onResume records it after
		// super.
		MobclickAgent.onPause(this);
		super.onPause();
		hideKeyboard();
		LogUtil.log(initActivityName() + "onPause***");
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	protected void hideKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) this
				.getSystemService(this.INPUT_METHOD_SERVICE);
		// Skips the call when the window declares the keyboard hidden. A focused view is required
		// because its window token names the window to hide the keyboard from.
		if (this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null && inputMethodManager != null) {
				inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);// 隐藏输入法
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityTaskManager.getActivityManager().finishActivity(this);
		EMClient.getInstance().removeConnectionListener(this);
	}

	@Override
	public void onConnected() {
	}

	@Override
	public void onDisconnected(final int error) {
		// The dialog is built inside runOnUiThread because views may only be touched on the main
		// thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
					View diView = View.inflate(LSApplication.getInstance(), R.layout.dialog_disconnected, null);
					DialogUtils dialog = new DialogUtils();
					final Dialog disDialog = dialog.getDialog(BaseActivity.this.getActivity(), diView);
					// Neither back press nor an outside touch closes it, so only the confirm
					// button does.
					disDialog.setCancelable(false);
					disDialog.setCanceledOnTouchOutside(false);
					diView.findViewById(R.id.dialog_option_tv_affirm).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							disDialog.dismiss();
							BaseBroadcast.SendBroadcast(LSApplication.getInstance(), BaseBroadcast.JUMPLOGIN);
						}
					});
				}
			}
		});
	}

	protected Activity getActivity() {
		return this;
	}

	protected abstract void shareDialogShow();

}
