/*
 * Fills the same order-detail footer layout as MealOrderDetailFoodView, but reads every value from
 * a single OrderListModel instead of per-entry details. The constructors store the model and call
 * initView, which sets all text once. The coupon, stored-value and points rows show the order's
 * raw amount strings, and the original total adds those three back onto the paid amount. The box
 * row shows the order's box count and price unless the order is dine-in. Taps on the more link go
 * to the MoreClickListener set through setClickListener.
 */
package com.welrarex.view;

import android.content.Context;
import android.os.Build;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.store.OrderListModel;

import java.text.DecimalFormat;

/**
 *
 * 美食订单详情
 */
public class MealOrderDetailFoodViewThree extends LinearLayout {


    private LayoutInflater inflater;
    private View rootView;
    private RelativeLayout rl_type1;
    private RelativeLayout rl_type2;
    private RelativeLayout rl_type3;
    private RelativeLayout canhe;
    private TextView btn_switch1;
    private TextView btn_switch2;
    private TextView canhegeshu;
    private TextView cahezongjia;
    private TextView tv_type1;
    private TextView tv_title1;
    private TextView tv_price1;
    private TextView tv_type2;
    private TextView tv_title2;
    private TextView tv_price2;
    private TextView tv_type3;
    private TextView tv_title3;
    private TextView tv_price3;
    private TextView tv_total_price;
    private TextView tv_price;
    private TextView tv_original_price;
    private TextView tv_more;
    private Context mContext;
    private MoreClickListener clickListener;

    private OrderListModel orderListModels;


    /**
     * The model goes straight into initView, so it must be non-null and its four amount strings
     * must parse as numbers, or construction throws.
     */
    public MealOrderDetailFoodViewThree(Context context, OrderListModel orderListModels) {
        super(context);
        this.orderListModels = orderListModels;
        initView(context, orderListModels);
    }

    public MealOrderDetailFoodViewThree(Context context, @Nullable AttributeSet attrs, OrderListModel orderListModels) {
        super(context, attrs);
        this.orderListModels = orderListModels;
        initView(context, orderListModels);
    }

    public MealOrderDetailFoodViewThree(Context context, @Nullable AttributeSet attrs, int defStyleAttr, OrderListModel orderListModels) {
        super(context, attrs, defStyleAttr);
        this.orderListModels = orderListModels;
        initView(context, orderListModels);
    }

    /**
     * Needed because LinearLayout's four-argument constructor exists only from API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MealOrderDetailFoodViewThree(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, OrderListModel orderListModels) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.orderListModels = orderListModels;
        initView(context, orderListModels);
    }

    private void initView(Context context, OrderListModel orderListModels) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        // Attaches the layout's children to this view and returns it, so findViewById searches
        // this view's own tree.
        rootView = inflater.inflate(R.layout.layout_meal_order_detail_foot_view, this);

        tv_more = rootView.findViewById(R.id.tv_more);
        tv_original_price = rootView.findViewById(R.id.tv_original_price);
        btn_switch1 = rootView.findViewById(R.id.btn_switch1);
        btn_switch2 = rootView.findViewById(R.id.btn_switch2);
        rl_type1 = rootView.findViewById(R.id.rl_type1);
        tv_type1 = rootView.findViewById(R.id.tv_type1);
        tv_title1 = rootView.findViewById(R.id.tv_title1);
        tv_price1 = rootView.findViewById(R.id.tv_price1);
        rl_type2 = rootView.findViewById(R.id.rl_type2);
        tv_type2 = rootView.findViewById(R.id.tv_type2);
        tv_title2 = rootView.findViewById(R.id.tv_title2);
        tv_price2 = rootView.findViewById(R.id.tv_price2);
        rl_type3 = rootView.findViewById(R.id.rl_type3);
        tv_type3 = rootView.findViewById(R.id.tv_type3);
        tv_title3 = rootView.findViewById(R.id.tv_title3);
        tv_price3 = rootView.findViewById(R.id.tv_price3);
        tv_total_price = rootView.findViewById(R.id.tv_total_price);
        tv_price = rootView.findViewById(R.id.tv_price);
        canhe = rootView.findViewById(R.id.canhe);
        canhegeshu = rootView.findViewById(R.id.canhegeshu);
        cahezongjia = rootView.findViewById(R.id.cahezongjia);

        String topupPayAmounts = orderListModels.getTopupPayAmounts();
        double topupPayAmount = Double.parseDouble(topupPayAmounts);//储值付款金额
        tv_price2.setText("-¥" + topupPayAmounts);

        String all = orderListModels.getCouponDeductionAmount();//优惠券
        double yhq = Double.parseDouble(all);
        // Raw strings go to the rows unchanged, so "5" shows as "-¥5", while the same strings are
        // also parsed for the total below.
        tv_price1.setText("-¥" + all);

        String alljf = orderListModels.getIntegralPayAmount();//积分
        double yhqjf = Double.parseDouble(alljf);
        tv_price3.setText("-¥" + alljf);

        String allTotal = orderListModels.getPayAmountTotal();//支付金额
        double total = Double.parseDouble(allTotal);

        //总金额
        double totalPrice = yhq + yhqjf + topupPayAmount + total;
        //格式化价格
        DecimalFormat df = new DecimalFormat("######0.00");
        String format = df.format(totalPrice);
        String totalNum = orderListModels.getGoodsNumTotal();//商品个数
        tv_original_price.setText("共" + totalNum + "件" + "   总价：¥" + format);
        //堂食0,1:外卖
        String eatMode = orderListModels.getEatMode();
        // Comparing from the literal side means a null eat mode falls into the else branch and
        // shows the box row instead of throwing.
        if ("0".equals(eatMode)) {
            canhe.setVisibility(GONE);
        } else {
            String boxNum = orderListModels.getBoxNum();
            // Box count and price come from the order as strings and are shown as given, with no
            // summing or formatting.
            canhegeshu.setText("×" + boxNum); //餐盒个数
            //餐盒收费
            String boxPrice = orderListModels.getBoxPrice();
            cahezongjia.setText("¥" + boxPrice);
        }
        /**
         * 查看更多
         */
        tv_more.setVisibility(VISIBLE);
        // The more link is shown only for more than two goods; getGoodsLists must not return null.
        if (orderListModels.getGoodsLists().size() <= 2) {
            tv_more.setVisibility(GONE);
        }
        // clickListener is read at tap time, so setClickListener must have been called before the
        // first tap.
        tv_more.setOnClickListener(view -> clickListener.onMoreClickListener());
    }

    /**
     * Replaces any earlier listener; the click handler picks up the new one on the next tap.
     */
    public void setClickListener(MoreClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface MoreClickListener {
        void onMoreClickListener();
    }

}
