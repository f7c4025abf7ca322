/*
 * Inflates one food row of a meal order and keeps references to its image, name, attribute,
 * member-price, original-price and count views. All four constructors funnel into initView, which
 * binds those views once. It also marks the original-price label with a strike-through, so that
 * price reads as crossed out beside the member price.
 */
package com.welrarex.view;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrarex.R;

public class MealOrderFoodView extends LinearLayout {
    private Context mContext;
    private LayoutInflater inflater;
    private View rootView;
    private RoundHeaderImageView iv_food_img;//菜品图片
    private TextView tv_food_name;//菜品名字
    private TextView tv_food_info;//菜品属性
    private TextView tv_vip_price;//会员价格
    /**
     * This view gets strike-through in initView, so any text placed here shows crossed out.
     */
    private TextView tv_original_price;//原始价格
    private TextView tv_count;//数量

    public MealOrderFoodView(Context context) {
        super(context);
        initView(context);
    }

    public MealOrderFoodView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MealOrderFoodView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MealOrderFoodView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Passing this as root attaches the item layout to this view and returns it, so rootView is
     * this view itself. Each id must exist in that layout, or the matching field stays null and
     * the paint-flag call below would throw.
     */
    private void initView(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.layout_meal_order_food_item, this);
        iv_food_img = rootView.findViewById(R.id.iv_food_img);
        tv_food_name = rootView.findViewById(R.id.tv_food_name);
        tv_food_info = rootView.findViewById(R.id.tv_food_info);
        tv_vip_price = rootView.findViewById(R.id.tv_vip_price);
        tv_original_price = rootView.findViewById(R.id.tv_original_price);
        tv_count = rootView.findViewById(R.id.tv_count);

        // Strike-through is added to the existing flags of this TextView's paint, which are kept.
        // It stays for any price text set later.
        tv_original_price.setPaintFlags(tv_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//设置中划线
    }
}
