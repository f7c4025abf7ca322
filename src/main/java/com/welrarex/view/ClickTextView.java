/*
 * Clickable text span that draws its text blue with no underline and, on a tap, opens
 * InvAddGroupActivity carrying the stored apply_id.
 */
package com.welrarex.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.welrarex.activity.home.qr_code.view.InvAddGroupActivity;

public class ClickTextView extends ClickableSpan {
	private Context context;
	private String apply_id;
	
	public ClickTextView(Context context, String apply_id) {
		this.context=context;
		this.apply_id=apply_id;
	}
	@Override
	public void updateDrawState(TextPaint ds) {
		// super applies the default link colour and underline, and the next two lines then
		// override both.
		super.updateDrawState(ds);
		ds.setColor(Color.parseColor("#0060FF")); // 设置文字颜色
		ds.setUnderlineText(false); // 去除超链接的下划线
	}

	@Override
	public void onClick(View widget) {

		Intent intent = new Intent();
		intent.setClass(context, InvAddGroupActivity.class);
		// apply_id is passed through unchanged, including null.
		intent.putExtra("apply_id", apply_id);
		context.startActivity(intent);

	}


}
