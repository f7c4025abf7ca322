/*
 * Compound view that inflates a layout holding one number label into itself, sets its text and
 * restyles it when selection changes. Every constructor runs initView, so tv_number is ready
 * before setData or setSelected is used. The stored context supplies the drawables and colours for
 * the two selection styles.
 */
package com.welrarex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrarex.R;

public class PeoplyNumberView extends LinearLayout {
    private LayoutInflater inflater;
    private View rootView;
    private TextView tv_number;
    private Context mContext;
    public PeoplyNumberView(Context context) {
        super(context);
        initView(context);
    }

    public PeoplyNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PeoplyNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public PeoplyNumberView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext=context;
        inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout as a child, so rootView is this view
        // itself.
        rootView = inflater.inflate(R.layout.layout_peoply_item, this);
        tv_number=(TextView)rootView.findViewById(R.id.tv_number);
    }

    public void setData(String numberStr){
        tv_number.setText(numberStr);
    }

    /**
     * Only swaps the label's look: selected gives a green background and white text, unselected
     * the other background with black text. super.setSelected is not called, so this view's own
     * selected state and drawable states stay unchanged.
     */
    @Override
    public void setSelected(boolean value) {
        if(value){
            tv_number.setBackground(mContext.getResources().getDrawable(R.drawable.bg_btn_green1));
            tv_number.setTextColor(mContext.getResources().getColor(R.color.white));
        }else{
            tv_number.setBackground(mContext.getResources().getDrawable(R.drawable.bg_btn_eeee));
            tv_number.setTextColor(mContext.getResources().getColor(R.color.black));
        }
    }

}
