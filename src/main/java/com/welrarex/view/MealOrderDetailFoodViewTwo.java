/*
 * Fills the order-detail footer layout from an EatModel holding the order totals and a list of
 * goods-type entries that supply the box price. Each constructor stores its arguments and calls
 * initView, which sets every row once. The original total comes straight from the EatModel, and
 * the box row multiplies one box price by the goods count. The stored-value and coupon rows are
 * formatted to two decimals, while the points row is rounded through BigDecimal. The box row is
 * filled first and hidden afterwards for dine-in orders, and the more link depends on the list
 * size.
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
import com.welrarex.model.store.EatModel;
import com.welrarex.model.store.GoodsModel;
import com.welrarex.model.store.WeChatOkModel;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 *   订单详情 footview
 *
 */
public class MealOrderDetailFoodViewTwo extends LinearLayout {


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
    private WeChatOkModel weChatOkModel;
    /**
     * Only the last entry's box price and the list size are read from this list.
     */
    private List<GoodsModel.GoodslistBean.GoodsTypeListBean> list;

    /**
     * Holds the box price of the last list entry after initView's loop; it stays null when the
     * list is empty.
     */
    private String boxPrice;
    private EatModel eatModel;


    /**
     * All arguments go straight into initView; eatModel and list must be non-null, and the amount
     * strings must be numeric, or construction throws.
     */
    public MealOrderDetailFoodViewTwo(Context context, WeChatOkModel weChatOkModel,
                                      List<GoodsModel.GoodslistBean.GoodsTypeListBean> list,EatModel eatModel) {
        super(context);
        this.weChatOkModel = weChatOkModel;
        this.list = list;
        this.eatModel = eatModel;
        initView(context, weChatOkModel, list,eatModel);
    }

    public MealOrderDetailFoodViewTwo(Context context, @Nullable AttributeSet attrs,
                                      WeChatOkModel weChatOkModel,
                                      List<GoodsModel.GoodslistBean.GoodsTypeListBean> list,EatModel eatModel) {
        super(context, attrs);
        this.weChatOkModel = weChatOkModel;
        this.list = list;
        this.eatModel = eatModel;
        initView(context, weChatOkModel, list,eatModel);
    }

    public MealOrderDetailFoodViewTwo(Context context,
                                      @Nullable AttributeSet attrs, int defStyleAttr,
                                      WeChatOkModel weChatOkModel,
                                      List<GoodsModel.GoodslistBean.GoodsTypeListBean> list,EatModel eatModel) {
        super(context, attrs, defStyleAttr);
        this.weChatOkModel = weChatOkModel;
        this.list = list;
        this.eatModel = eatModel;
        initView(context, weChatOkModel, list,eatModel);
    }

    /**
     * Annotated because LinearLayout's four-argument constructor exists only from API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MealOrderDetailFoodViewTwo(Context context, AttributeSet attrs, int defStyleAttr,
                                      int defStyleRes,
                                      WeChatOkModel weChatOkModel,
                                      List<GoodsModel.GoodslistBean.GoodsTypeListBean> list,EatModel eatModel) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.weChatOkModel = weChatOkModel;
        this.list = list;
        this.eatModel = eatModel;
        initView(context, weChatOkModel, list,eatModel);
    }

    private void initView(Context context, WeChatOkModel weChatOkModel,
                          List<GoodsModel.GoodslistBean.GoodsTypeListBean> list,EatModel eatModel) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        // Attaching to this view means the lookups below search its own children.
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

        //格式化
        DecimalFormat df = new DecimalFormat("######0.00");

        //堂食0,1:外卖
        String eatMode = eatModel.getEatMode();

        //商品总金额

        String payAmount = eatModel.getTotalPrice();
        double payAmountValue = Double.parseDouble(payAmount);

        //格式化
        String format = df.format(payAmountValue);

        //商品个数
        String totalNum = eatModel.getTotalNum();

        // The box count row shows the goods count totalNum, so three goods show ×3.
        canhegeshu.setText("×" + totalNum);//餐盒个数
        tv_original_price.setText("共" + totalNum + "件" + "   总价：¥" + format);


        // Each pass overwrites boxPrice, so only the last entry counts: prices "1" then "2" leave
        // "2".
        for (int i = 0; i < list.size(); i++) {
            //餐盒收费
            boxPrice = list.get(i).getBoxPrice();
        }
        // An empty list leaves boxPrice null, and parsing null throws NullPointerException, so the
        // list needs at least one entry.
        double boxPriceValue = Double.parseDouble(boxPrice);

        // totalNum is parsed as a double, so a count such as "3" becomes 3.0 for the
        // multiplication.
        double totalNumValue = Double.parseDouble(totalNum);
        // The box fee is the unit box price times the goods count, for example 1.5 × 3 = 4.5. It
        // goes through df, so it shows as "¥4.50".
        double zonge = boxPriceValue * totalNumValue; //餐盒总价
        cahezongjia.setText("¥" + df.format(zonge)); //餐盒总金额

        //储值付款金额
        String balancePay = eatModel.getBalancePay();
        double payValue = Double.parseDouble(balancePay);

        // Balance goes through df, so 10 prints as "-¥10.00", unlike the points row below.
        String format1 = df.format(payValue);

        tv_price2.setText("-¥"+format1);

        //优惠券付款金额
        double youhuijuan = eatModel.getYouhuijuan();
        //格式化
        String format2 = df.format(youhuijuan);

        tv_price1.setText("-¥" + format2);
        //积分扣了多少元
        String integralPay = eatModel.getIntegralPay();
        double jiFenValue = Double.parseDouble(integralPay);
        // The double is converted exactly, rounded to two places, then turned back into a double,
        // so 2.5 prints as "-¥2.5" without a trailing zero.
        BigDecimal bigDecimal = new BigDecimal(jiFenValue).setScale(2, BigDecimal.ROUND_HALF_EVEN);

        tv_price3.setText("-¥" + bigDecimal.doubleValue());
        // The box row is hidden only after its text was set, so box price and goods count must
        // parse even for dine-in orders.
        if ("0".equals(eatMode)) {
            canhe.setVisibility(GONE);
        }

        /**
         * 查看更多
         */
        tv_more.setVisibility(VISIBLE);
        // Uses this list's size, not the goods count, so the link appears only for three or more
        // entries.
        if (list.size() <= 2) {
            tv_more.setVisibility(GONE);
        }
        // clickListener is read at tap time, so setClickListener must run before the first tap.
        tv_more.setOnClickListener(view -> clickListener.onMoreClickListener());
    }

    public void setClickListener(MoreClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface MoreClickListener {
        void onMoreClickListener();
    }

}
