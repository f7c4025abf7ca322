/*
 * Collects a password typed into an edit text, shows it as masked slots and reports it to a
 * caller-supplied Handler. buildPayDialog creates and shows a separate AlertDialog holding the
 * layout and wires six text views as slots. The text watcher copies the edit text into key and
 * redraws the slots, and onKey handles deletion. The confirm button sends key in a message whose
 * what is 111.
 */
package com.welrarex.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.utils.ToastUtil;

public class PayDialog extends Dialog implements View.OnClickListener, View.OnKeyListener {

	EditText et;

	TextView tv1, tv2, tv3, tv4, tv5, tv6;

	/**
	 * Mirror of the edit text's contents; it starts empty so length checks work before any input.
	 */
	String key = "";

	TextWatcher tw = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			key = s.toString();

			setKey();
		}
	};
	Context context;
	Handler handler;

	public PayDialog(Context context, Handler handler) {
		super(context);
		this.context = context;
		this.handler = handler;
	}

	AlertDialog dialog;

	/**
	 * Must run before the other methods, since it sets dialog, et and the slot views that they
	 * use.
	 */
	public void buildPayDialog() {
		final LayoutInflater inflater = LayoutInflater.from(context);
		final RelativeLayout paydialog = (RelativeLayout) inflater.inflate(
				R.layout.dialog_pay, null);// 获取自定义布局
		dialog = new AlertDialog.Builder(context).create();
		dialog.setView(paydialog);
		dialog.show();

		// Views are looked up after show, once the AlertDialog has installed its content.
		tv1 = (TextView) dialog.findViewById(R.id.t1);
		tv2 = (TextView) dialog.findViewById(R.id.t2);
		tv3 = (TextView) dialog.findViewById(R.id.t3);
		tv4 = (TextView) dialog.findViewById(R.id.t4);
		tv5 = (TextView) dialog.findViewById(R.id.t5);
		tv6 = (TextView) dialog.findViewById(R.id.t6);

		et = (EditText) dialog.findViewById(R.id.editHide);
		et.addTextChangedListener(tw);
		et.setOnKeyListener(this);
		dialog.findViewById(R.id.confirm_btn).setOnClickListener(this);
	}



	/**
	 * Clears all six slots, then writes an asterisk into one slot per character of key, from the
	 * left; for example, key "123" fills the first three slots and leaves three blank. key is
	 * expected to hold at most six characters.
	 */
	void setKey() {
		char[] cs = key.toCharArray();
		TextView[] tvs = new TextView[] { tv1, tv2, tv3, tv4, tv5, tv6 };
		for (int i = 0; i < tvs.length; i++) {
			tvs[i].setText("");
		}
		for (int i = 0; i < cs.length; i++) {
			tvs[i].setText("*");
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Delete on key-down trims the last character and rewrites the edit text, which fires the
		// watcher to redraw, and the cursor is moved to the end. The event is consumed even when
		// key is empty.
		if (keyCode == KeyEvent.KEYCODE_DEL
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (key.length() > 0) {
				key = key.substring(0, key.length() - 1);
				et.setText(key);
				et.setSelection(et.getText().length());
			}
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.confirm_btn:
				// Fewer than six characters shows a toast instead of sending.
				if(key.length()<6){
					ToastUtil.showShort(this.context,"密码长度不能少于6位");
				}else {
					Message message = new Message();
					message.what = 111;
					message.obj = key;
					handler.sendMessage(message);
				}
				break;
			default:

				break;
		}
	}
	/**
	 * Also dismisses the separately built AlertDialog, which is where the content is actually
	 * shown.
	 */
	@Override
	public void cancel() {
		super.cancel();
		dialog.dismiss();
	}
}
