/*
 * Builds the footer of a meal order detail from one AddGoodsBean. Constructors store the bean and
 * call initView, which inflates the footer layout into this LinearLayout, toggles the more link
 * and the box row, shows the three deductions and computes the total before deductions. Taps on
 * the more link go to a MoreClickListener that must be set first with setClickListener. All amount
 * fields must be numeric strings, because Double.parseDouble reads them and a bad value throws
 * during construction.
 */
package com.welrarex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.store.CheckAddGoodsModel;

import java.text.DecimalFormat;

public class AddGoodsDetailsViews extends LinearLayout{
    private RelativeLayout rl_type1;
    private RelativeLayout rl_type2;
    private RelativeLayout rl_type3;

    private TextView tv_more;
    private TextView btn_switch1;
    private TextView btn_switch2;

    private TextView cahezongjia;
    private TextView tv_type1;
    private TextView tv_type2;
    private TextView tv_type3;
    private TextView tv_title1;
    private TextView tv_title2;
    private TextView tv_title3;
    private TextView tv_price1;
    private TextView tv_price2;
    private TextView tv_price3;

    private TextView canhegeshu;
    private TextView tv_total_price;
    private TextView tv_price;
    private RelativeLayout canhe;
    private TextView tv_original_price;

    /**
     * Callback for the more link, invoked with no arguments.
     */
    public interface MoreClickListener{
        void onMoreClickListener();
    }

    private MoreClickListener clickListener;

    public void setClickListener(MoreClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private Context mContext;
    private LayoutInflater inflater;
    private View rootView;
    private CheckAddGoodsModel.AddGoodsBean addGoodsBean;

    /**
     * Every constructor takes the bean as its last argument and passes it straight to initView.
     */
    public AddGoodsDetailsViews(Context context,CheckAddGoodsModel.AddGoodsBean addGoodsBean) {
        super(context);
        this.addGoodsBean=addGoodsBean;
        initView(context,addGoodsBean);
    }

    public AddGoodsDetailsViews(Context context, AttributeSet attrs,CheckAddGoodsModel.AddGoodsBean addGoodsBean) {
        super(context, attrs);
        this.addGoodsBean=addGoodsBean;
        initView(context,addGoodsBean);
    }

    public AddGoodsDetailsViews(Context context, AttributeSet attrs, int defStyleAttr,CheckAddGoodsModel.AddGoodsBean addGoodsBean) {
        super(context, attrs, defStyleAttr);
        this.addGoodsBean=addGoodsBean;
        initView(context,addGoodsBean);
    }

    public AddGoodsDetailsViews(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes,CheckAddGoodsModel.AddGoodsBean addGoodsBean) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.addGoodsBean=addGoodsBean;
        initView(context,addGoodsBean);
    }

    private void initView(Context context, CheckAddGoodsModel.AddGoodsBean addGoodsBean) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.layout_meal_order_detail_foot_view, this);

        tv_more = (TextView) rootView.findViewById(R.id.tv_more);
        tv_original_price = (TextView) rootView.findViewById(R.id.tv_original_price);
        btn_switch1 = (TextView) rootView.findViewById(R.id.btn_switch1);
        btn_switch2 = (TextView) rootView.findViewById(R.id.btn_switch2);

        rl_type1 = (RelativeLayout) rootView.findViewById(R.id.rl_type1);
        tv_type1 = (TextView) rootView.findViewById(R.id.tv_type1);
        tv_title1 = (TextView) rootView.findViewById(R.id.tv_title1);
        tv_price1 = (TextView) rootView.findViewById(R.id.tv_price1);

        rl_type2 = (RelativeLayout) rootView.findViewById(R.id.rl_type2);
        tv_type2 = (TextView) rootView.findViewById(R.id.tv_type2);
        tv_title2 = (TextView) rootView.findViewById(R.id.tv_title2);
        tv_price2 = (TextView) rootView.findViewById(R.id.tv_price2);

        rl_type3 = (RelativeLayout) rootView.findViewById(R.id.rl_type3);
        tv_type3 = (TextView) rootView.findViewById(R.id.tv_type3);
        tv_title3 = (TextView) rootView.findViewById(R.id.tv_title3);
        tv_price3 = (TextView) rootView.findViewById(R.id.tv_price3);

        tv_total_price = (TextView) rootView.findViewById(R.id.tv_total_price);
        tv_price = (TextView) rootView.findViewById(R.id.tv_price);

        canhe = (RelativeLayout) rootView.findViewById(R.id.canhe);
        canhegeshu = (TextView) rootView.findViewById(R.id.canhegeshu);
        cahezongjia = (TextView) rootView.findViewById(R.id.cahezongjia);

        // The more link is shown by default and hidden when the goods list has at most two
        // entries; with three items, for example, it stays visible.
        tv_more.setVisibility(View.VISIBLE);
        int listsizs = addGoodsBean.getGoodsLists() .size();
        if (listsizs <= 2){
            tv_more.setVisibility(View.GONE);
        }

        //更多
        tv_more.setOnClickListener(v -> {
            // clickListener must be set before the link is tapped, because it is called directly.
            clickListener.onMoreClickListener();
        });

        // Eat mode "0" hides the box row. Any other mode fills it with the box count and box
        // price, e.g. "2" and "1.00" show as "×2" and "¥1.00".
        String eatModes = addGoodsBean.getEatMode();
        if (eatModes.equals("0")){
            canhe.setVisibility(View.GONE);
        }else {
            String boxNum = addGoodsBean.getBoxNum();
            canhegeshu.setText("×"+boxNum);

            String boxPrice = addGoodsBean.getBoxPrice();
            cahezongjia.setText("¥"+boxPrice);
        }

        //余额
        String topupPayAmount = addGoodsBean.getTopupPayAmounts();
        // Each deduction row shows the raw string after "-¥"; the total below parses these same
        // strings.
        tv_price2.setText("-¥"+topupPayAmount);

        //优惠券
        String couponDeduction = addGoodsBean.getCouponDeductionAmount();
        tv_price1.setText("-¥"+couponDeduction);

        //积分
        String integralDeduction = addGoodsBean.getIntegralPayAmount();
        tv_price3.setText("-¥"+integralDeduction);

        // The total adds all three deductions back to the amount paid; for example, paid "20.5"
        // plus balance "5", coupon "3" and points "1.5" gives 30.0.
        Double payment = Double.parseDouble(addGoodsBean.getPayAmountTotal());
        double price2 = Double.parseDouble(topupPayAmount);
        double price1 = Double.parseDouble(couponDeduction);
        double price3 = Double.parseDouble(integralDeduction);
        double totalPrice = payment+price2+price1+price3;
        //菜品数量
        String goodsNumTotal = addGoodsBean.getGoodsNumTotal();

        // The pattern keeps at least one integer digit and always two decimals, so 30.0 prints as
        // "30.00" and 0.5 as "0.50".
        DecimalFormat df = new DecimalFormat("######0.00");
        String totalPrices = df.format(totalPrice);
        // Shows the item count and the total together, e.g. "共3件  总价：¥30.00".
        tv_original_price.setText("共"+goodsNumTotal+"件  总价：¥"+totalPrices);


    }
}
