/*
 * Shows a popup with a single three-row wheel over a string array. The wheel starts on the first
 * entry, and each change rebuilds the wheel adapter with the new index so that entry is marked.
 * The sure button reports the string at the wheel's current position and closes the popup; cancel
 * only closes it.
 */
package com.welrarex.activity.home.personal_profile;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.view.wheel.OnWheelChangedListener;
import com.welrarex.view.wheel.WheelView;
import com.welrarex.view.wheel.adapters.WheelBrithdayAdapter;

/**
 * 底部弹出的单列滚轮选择框，确定时把选中的文字交给 OnItemsSelectListener 并关闭
 */
public class WheelViewDialog extends PopupWindow {

    /**
     * Shared by the change listener, which rebuilds the adapter from it, and by the sure button,
     * which indexes into it.
     */
    private String[] items;
    private Context context;
    private WheelView wheelView;
    private OnItemsSelectListener onItemsSelectListener;

    public interface OnItemsSelectListener {
        void onItemSelect(String items);
    }

    public WheelViewDialog(String[] items, Context context) {
        this.items = items;
        this.context = context;
        // Inflated without a parent, so the popup's own width and height set below decide the
        // size.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_wheel_view, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside touchable, together with a background, let a tap outside or the
        // back key dismiss the popup; the ColorDrawable of color 0 is fully transparent.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.popup_window_style);

        wheelView = view.findViewById(R.id.wheel_view_dialog_wheel);
        wheelView.setWheelBackground(R.drawable.wheel);
        wheelView.setWheelForeground(R.drawable.wheel_bg);
        wheelView.setVisibleItems(3);
        // The last argument is the index the adapter marks, kept equal to the current item, here
        // 0.
        wheelView.setViewAdapter(new WheelBrithdayAdapter<String>(context, items, 0));
        wheelView.setCurrentItem(0);
        wheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // 重建适配器以高亮新选中的一项
                wheelView.setViewAdapter(new WheelBrithdayAdapter<String>(WheelViewDialog.this.context, WheelViewDialog.this.items, newValue));
            }
        });

        TextView cancel = view.findViewById(R.id.wheel_view_dialog_cancel);
        TextView sure = view.findViewById(R.id.wheel_view_dialog_sure);
        cancel.setOnClickListener(v -> dismiss());
        sure.setOnClickListener(v -> {
            if (onItemsSelectListener != null) {
                // With no listener set, the sure button only dismisses.
                onItemsSelectListener.onItemSelect(WheelViewDialog.this.items[wheelView.getCurrentItem()]);
            }
            dismiss();
        });
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void setOnSureListener(OnItemsSelectListener onItemsSelectListener) {
        this.onItemsSelectListener = onItemsSelectListener;
    }
}
