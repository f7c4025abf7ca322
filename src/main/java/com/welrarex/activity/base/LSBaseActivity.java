/*
 * Base for FragmentActivity screens that sets a transparent status bar and offers a reusable
 * loading dialog and toasts. Its setup is split into init, which calls initSubViews, initData and
 * initEvent in that order. It listens for chat-connection events from onCreate to onDestroy. A
 * disconnect caused by a login on another device shows a non-cancelable dialog that broadcasts a
 * jump-to-login event, unless isExit is false. With isExit false, onResume also dismisses such a
 * dialog if it is still showing.
 */
package com.welrarex.activity.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.welrarex.R;
import com.welrarex.activity.home.register.view.NewRegisterActivity;
import com.welrarex.global.LSApplication;
import com.welrarex.utils.BaseBroadcast;
import com.welrarex.utils.DialogUtils;
import com.welrarex.utils.LSLoadingDialog;
import com.welrarex.utils.StatusBarUtil;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

/**
 * 功能：公共FragmentActivity基类<br>
 */
public abstract class LSBaseActivity extends FragmentActivity implements IViewController, EMConnectionListener {

	protected JSONObject mDataJson;

	/**
	 * Null until the first showLoading. It is kept after dismissal and replaced by the next
	 * showLoading once it is no longer showing.
	 */
	private LSLoadingDialog mLoadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EMClient.getInstance().addConnectionListener(this);
		StatusBarUtil.setTransparent(this);
	}

	public LSBaseActivity() {
	}

	/**
	 * Not called from this class's lifecycle, so a subclass must invoke it itself.
	 */
	public void init() {
		initSubViews();
		initData();
		initEvent();
	}

	public abstract void initSubViews();

	public abstract void initData();

	public abstract void initEvent();

	public void dealModel() {
	}

	/**
	 * 显示加载等待框
	 */
	public void showLoading() {
		// A dialog that is already showing is reused, so hideLoading dismisses the only one shown.
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			return;
		}
		mLoadingDialog = new LSLoadingDialog(this);
		mLoadingDialog.setCanceledOnTouchOutside(false);
		mLoadingDialog.show();
	}

	/**
	 * 隐藏加载等待框
	 */
	public void hideLoading() {
		// Does nothing before the first showLoading.
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}
	}

	@Override
	public void goToLoginPage() {
		startActivity(new Intent(this, NewRegisterActivity.class));
	}

	public void showToast(String errMsg) {
		Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * When false, onDisconnected shows no login-elsewhere dialog, and onResume dismisses one left
	 * showing.
	 */
	protected boolean isExit = true;
	/**
	 * Holds the most recently shown disconnect dialog so that onResume can dismiss it.
	 */
	private Dialog dialog;

	@Override
	protected void onResume() {
		super.onResume();
		if (!isExit) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
		MobclickAgent.onResume(this);
		hideKeyboard();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EMClient.getInstance().removeConnectionListener(this);
	}

	protected void hideKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) this
				.getSystemService(this.INPUT_METHOD_SERVICE);
		if (this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null && inputMethodManager != null) {
				inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
						0);// 隐藏输入法
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onConnected() {
	}

	@Override
	public void onDisconnected(final int error) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
					// Checked inside the UI runnable, so the flag's value when the dialog would
					// appear decides.
					if (!isExit) return;
					View diView = View.inflate(LSApplication.getInstance(), R.layout.dialog_disconnected, null);
					DialogUtils utils = new DialogUtils();
					final Dialog shownDialog = utils.getDialog(LSBaseActivity.this, diView);
					// Stored in the field for onResume. The click handler closes over shownDialog,
					// so it dismisses its own dialog even if a later disconnect replaces the
					// field.
					dialog = shownDialog;
					dialog.setCancelable(false);
					dialog.setCanceledOnTouchOutside(false);
					diView.findViewById(R.id.dialog_option_tv_affirm).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							shownDialog.dismiss();
							BaseBroadcast.SendBroadcast(LSApplication.getInstance(), BaseBroadcast.JUMPLOGIN);
						}
					});
				}
			}
		});
	}
}
