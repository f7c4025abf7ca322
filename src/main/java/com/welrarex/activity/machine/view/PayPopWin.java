package com.welrarex.activity.machine.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrarex.R;

/**
 * Bottom sheet for paying a machine order: the amount, an unpaid-order notice, and the choices
 * Alipay, WeChat Pay and password-free payment. The close icon, the notice (opens the unpaid order)
 * and the three choices go to the caller's click listener; taps outside do not dismiss it.
 */
public class PayPopWin extends PopupWindow {

    public TextView tvPayPrice;
    public TextView tvUnpayOrder;
    public ImageView ivPopCancle;
    private View view;

    public PayPopWin(Activity mContext, View.OnClickListener itemsOnClick) {
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_pay_pop_win, null);
        tvPayPrice = (TextView) view.findViewById(R.id.tv_pay_price);
        tvUnpayOrder = (TextView) view.findViewById(R.id.tv_unpay_order);
        ivPopCancle = (ImageView) view.findViewById(R.id.iv_pop_cancle);
        ivPopCancle.setOnClickListener(itemsOnClick);
        tvUnpayOrder.setOnClickListener(itemsOnClick);
        view.findViewById(R.id.ll_ailipay).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.ll_wechat_pay).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.ll_freemi).setOnClickListener(itemsOnClick);

        this.setContentView(view);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setAnimationStyle(R.style.popup_window_style);
    }
}
