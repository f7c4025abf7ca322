/*
 * Fills the footer of a meal order detail screen by inflating layout_meal_order_detail_foot_view
 * into this LinearLayout and writing prices from an OrderListModel and its OrderDetailsModel
 * entries. Every constructor stores both models and then runs initView, so all text is set once
 * while the view is built and later changes to the models are not shown. The original total is
 * rebuilt by adding the coupon, stored-value and points deductions back onto the paid amount. Box
 * fees are summed over the detail entries for orders that are not dine-in. A more link forwards
 * taps to the MoreClickListener set through setClickListener.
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
import com.welrarex.model.store.OrderDetailsModel;
import com.welrarex.model.store.OrderListModel;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 *   美食订单详情
 *
 */
public class MealOrderDetailFoodView extends LinearLayout {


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
    /**
     * Read inside the tv_more click lambda at tap time, so it may be set after construction but
     * has to be set before the link is tapped.
     */
    private MoreClickListener clickListener;
    /**
     * Kept as fields, but initView reads the constructor arguments directly rather than these.
     */
    private List<OrderDetailsModel> orderDetailsModels;
    private OrderListModel orderListModel;

    /**
     * Each model goes straight into initView, so neither may be null and every amount string it
     * parses must be numeric, or construction throws.
     */
    public MealOrderDetailFoodView(Context context, List<OrderDetailsModel> orderDetailsModels, OrderListModel orderListModel) {
        super(context);
        this.orderDetailsModels = orderDetailsModels;
        this.orderListModel = orderListModel;
        initView(context, orderDetailsModels, orderListModel);
    }

    public MealOrderDetailFoodView(Context context, @Nullable AttributeSet attrs, List<OrderDetailsModel> orderDetailsModels, OrderListModel orderListModel) {
        super(context, attrs);
        this.orderDetailsModels = orderDetailsModels;
        this.orderListModel = orderListModel;
        initView(context, orderDetailsModels, orderListModel);
    }

    public MealOrderDetailFoodView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, List<OrderDetailsModel> orderDetailsModels, OrderListModel orderListModel) {
        super(context, attrs, defStyleAttr);
        this.orderDetailsModels = orderDetailsModels;
        this.orderListModel = orderListModel;
        initView(context, orderDetailsModels, orderListModel);
    }

    /**
     * The four-argument LinearLayout constructor exists only from API 21, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MealOrderDetailFoodView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, List<OrderDetailsModel> orderDetailsModels, OrderListModel orderListModel) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.orderDetailsModels = orderDetailsModels;
        this.orderListModel = orderListModel;
        initView(context, orderDetailsModels, orderListModel);
    }

    private void initView(Context context, List<OrderDetailsModel> orderDetailsModels, OrderListModel orderListModel) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        // With this as the root, the layout's children are attached to this view and inflate
        // returns this view, so the lookups below search its own tree.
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

        String topupPayAmounts = orderListModel.getTopupPayAmounts();
        double topupPayAmount = Double.parseDouble(topupPayAmounts);//储值付款金额
        // The stored-value deduction is shown as the raw string, so "50" prints as "-¥50" with no
        // forced decimals.
        tv_price2.setText("-¥" + topupPayAmounts);
        String goodsNumTotal = orderListModel.getGoodsNumTotal();//商品个数

        //支付金额
        String payAmountTotal = orderListModel.getPayAmountTotal();
        double payAmountTotalValue = Double.parseDouble(payAmountTotal);
        //优惠券
        String couponDeductionAmount1 = orderListModel.getCouponDeductionAmount();
        double couponDeductionAmountValue = Double.parseDouble(couponDeductionAmount1);
        //积分
        String integralPayAmount1 = orderListModel.getIntegralPayAmount();
        double integralPayAmountValue = Double.parseDouble(integralPayAmount1);
        //总金额
        double totalPrice = payAmountTotalValue + couponDeductionAmountValue + topupPayAmount + integralPayAmountValue;
        //格式化价格
        DecimalFormat df = new DecimalFormat("######0.00");
        String format = df.format(totalPrice);

        tv_original_price.setText("共" + goodsNumTotal + "件" + "  总价：¥" + format);

        // Each pass writes to the same single set of views; the box row shows sums over all detail
        // entries, and the coupon and points rows show the order totals. An empty list leaves those
        // rows at the layout defaults.
        BigDecimal boxNumSum = BigDecimal.ZERO;
        BigDecimal boxPriceSum = BigDecimal.ZERO;
        // BigDecimal built from the strings keeps their decimals: box counts "1" and "2" give ×3,
        // and box prices "1.5" and "2" give ¥3.5; a blank or non-numeric box value throws
        // NumberFormatException.
        for (int i = 0; i < orderDetailsModels.size(); i++) {

            //堂食0,1:外卖
            String eatMode = orderListModel.getEatMode();
            // Eat mode comes from the order, so every pass takes the same branch, and getEatMode
            // must not return null because equals is called on it.
            if (eatMode.equals("0")) {
                canhe.setVisibility(GONE);
            } else {
                String boxNum = orderDetailsModels.get(i).getBoxNum();
                boxNumSum = boxNumSum.add(new BigDecimal(boxNum));
                canhegeshu.setText("×" + boxNumSum.toPlainString());
                //餐盒收费
                String boxPrice = orderDetailsModels.get(i).getBoxPrice();
                boxPriceSum = boxPriceSum.add(new BigDecimal(boxPrice));
                cahezongjia.setText("¥" + boxPriceSum.toPlainString());
            }
            //优惠券
            String couponDeductionAmount = orderDetailsModels.get(i).getCouponDeductionAmount();
            // The coupon row takes the order-level amount parsed above, so each pass writes the
            // same text.
            tv_price1.setText("-¥" + couponDeductionAmount1);
            //抵扣多少元
            String integralPayAmount = orderDetailsModels.get(i).getIntegralPayAmount();
            double price3 = integralPayAmountValue;
            // new BigDecimal(double) holds the exact binary value, which is then rounded to two
            // places; doubleValue drops trailing zeros, so 2.5 prints as "-¥2.5" and 3 as "-¥3.0".
            BigDecimal bigDecimal = new BigDecimal(price3).setScale(2, BigDecimal.ROUND_HALF_EVEN);

            tv_price3.setText("-¥" + bigDecimal.doubleValue());

        }
        /**
         * 查看更多
         */
        tv_more.setVisibility(VISIBLE);
        // The link stays only when the order has more than two goods, so three goods show it and
        // two hide it; getGoodsLists must not return null.
        if(orderListModel.getGoodsLists().size()<=2){
            tv_more.setVisibility(GONE);
        }
        tv_more.setOnClickListener(view->clickListener.onMoreClickListener());
    }

    /**
     * Can be called any time before a tap, since the click handler reads the field rather than a
     * captured copy.
     */
    public void setClickListener(MoreClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Callback with no arguments, invoked once per tap on tv_more.
     */
    public interface MoreClickListener {
        void onMoreClickListener();
    }

}
