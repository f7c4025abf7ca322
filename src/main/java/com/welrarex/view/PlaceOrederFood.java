/*
 * Renders the price-summary header of an order screen and works out the amount still to pay.
 * setData with the goods list sums box fees, original prices and member prices, then requests
 * coupons for the store. The reply stores the first coupon or clears it, then re-runs setData with
 * the account. That pass sets the member, points and balance displays, pre-sets both deduction
 * switches and writes the payable amount into the host activity. getPrice applies base price, box
 * fee, coupon, points and balance in that order, and both switch listeners recompute it on every
 * toggle. The context must be a BaseActivity and a PlaceOrederActivity, since both are reached by
 * casting.
 */
package com.welrarex.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.choice.AddRemakeActivity;
import com.welrarex.activity.choice.PlaceCouponTwoActivity;
import com.welrarex.activity.choice.PlaceOrederActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.store.AccountModel;
import com.welrarex.model.store.CouponModel;
import com.welrarex.model.store.CouponWrapModel;
import com.welrarex.model.store.GoodsModel;
import com.welrarex.single.store.GoodsApi;
import com.welrarex.utils.ToastUtil;
import com.hyphenate.easeui.widget.EaseSwitchButton;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class PlaceOrederFood extends LinearLayout {
    private Context mContext;
    private LayoutInflater inflater;
    private View rootView;
    private ImageView im_integral;
    private RelativeLayout rl_other_cost;
    private TextView tv_other_cost;
    private TextView tv_original_price;
    private TextView tv_member_price;
    private TextView tv_regis_member;
    private RelativeLayout rl_discount_coupons;
    private TextView tv_integral;
    private EaseSwitchButton btn_integral_switch;
    private TextView tv_balance;
    private EaseSwitchButton btn_integral_switch2;
    private TextView tv_vip_price;
    private TextView tv_vip_total_price;
    /**
     * Goods lines every total is summed from; set by setData or Refresh and iterated without a
     * null check by totalBoxPrice, totalPrice and totalVipPrice, so it must be set before any
     * price is asked for.
     */
    private List<GoodsModel.GoodslistBean.GoodsTypeListBean> mList;
    private RelativeLayout rl_jifen;
    private TextView tv_coupon;
    private RelativeLayout ll_vip;
    //用户信息
    private AccountModel mineModel;
    /**
     * Coupon whose face amount is subtracted in every price path after the box fee is added; null
     * means no coupon. Filled by the coupon request or by setCoupon.
     */
    private CouponModel couponData;
    private RelativeLayout rl_remake;
    private TextView tv_remake;
    /**
     * Only compared with "1": when equal, box fees are added to every price and the box-fee row is
     * shown, otherwise both are left out.
     */
    private String eatMode;

    /**
     * Points and balance amounts last applied, written as side effects by getPrice, getUseIntegral
     * and getUseBalance; only getPrice resets them to zero before recomputing.
     */
    public double useIntegral;
    public double useBalance;
    /**
     * Kept from setData so the coupon picker and Refresh can reuse them; is_ck equal to "1" makes
     * the coupon request use member prices.
     */
    private String storeId;
    private String is_ck;
    /**
     * Holds the coupon request so it can be cleared when the view is detached from a finishing
     * activity.
     */
    private final CompositeSubscription compositeSubscription = new CompositeSubscription();


    /**
     * Every constructor ends in initView, so the child views and the default account exist however
     * the view is created.
     */
    public PlaceOrederFood(Context context) {
        super(context);
        initView(context);
    }


    public PlaceOrederFood(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PlaceOrederFood(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PlaceOrederFood(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * 布局加载
     *
     * @param context
     */
    private void initView(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        // Inflated with this layout as parent and attached, so the later findViewById calls on
        // this and on rootView reach the same children.
        rootView = inflater.inflate(R.layout.layout_place_oreder_header, this);
        im_integral = rootView.findViewById(R.id.im_integral);
        rl_other_cost = rootView.findViewById(R.id.rl_other_cost);
        tv_other_cost = rootView.findViewById(R.id.tv_other_cost);
        tv_original_price = rootView.findViewById(R.id.tv_original_price);
        tv_member_price = rootView.findViewById(R.id.tv_member_price);
        tv_regis_member = rootView.findViewById(R.id.tv_regis_member);
        rl_discount_coupons = rootView.findViewById(R.id.rl_discount_coupons);
        tv_integral = rootView.findViewById(R.id.tv_integral);
        btn_integral_switch = rootView.findViewById(R.id.btn_integral_switch);
        tv_balance = rootView.findViewById(R.id.tv_balance);
        btn_integral_switch2 = rootView.findViewById(R.id.btn_integral_switch2);
        tv_vip_price = findViewById(R.id.tv_vip_price);
        tv_vip_total_price = findViewById(R.id.tv_vip_total_price);
        rl_jifen = findViewById(R.id.rl_jifen);
        tv_coupon = findViewById(R.id.tv_coupon);
        ll_vip = findViewById(R.id.ll_vip);
        rl_remake = findViewById(R.id.rl_remake);
        tv_remake = findViewById(R.id.tv_remake);
        // Both deduction switches start closed; setData with an account may open them later.
        btn_integral_switch.closeSwitch();
        btn_integral_switch2.closeSwitch();

        // Opens the coupon picker with the store and the order price before any coupon, from
        // getTotalPrice; the result goes back to the host activity under request code 4371.
        rl_discount_coupons.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, PlaceCouponTwoActivity.class);
            intent.putExtra("storeId",storeId);
            intent.putExtra("orderPrice", String.valueOf(getTotalPrice()));
            ((BaseActivity) mContext).startActivityForResult(intent, 4371);
        });
        im_integral.setVisibility(View.VISIBLE);


        // Toggles use of points. Opening shows the deducted amount from getUseIntegral, printed
        // twice because the score is subtracted one-for-one from the price; closing shows the full
        // score again.
        btn_integral_switch.setOnClickListener(v -> {

            if (btn_integral_switch.isSwitchOpen()) {
                btn_integral_switch.closeSwitch();

                if (mineModel != null) {
                    tv_integral.setText("共" + mineModel.getScores() + "积分");
                    im_integral.setVisibility(View.VISIBLE);
                }
            } else {
                btn_integral_switch.openSwitch();
                if (mineModel != null) {
                    tv_integral.setText(getUseIntegral()+ "积分抵扣" + getUseIntegral() + "元");
                    im_integral.setVisibility(View.GONE);
                }
            }
            // Title reads 实付金额 (amount paid) when neither switch is on and 还需支付 (still to pay)
            // when either is open.
            if (!(btn_integral_switch.isSwitchOpen() || btn_integral_switch2.isSwitchOpen())) {
                ((PlaceOrederActivity) mContext).tv_total_price_title.setText("实付金额");
            } else {
                ((PlaceOrederActivity) mContext).tv_total_price_title.setText("还需支付");
            }

            // getPrice reads the switch state just changed above, so the toggle must come before
            // this recomputation.
            BigDecimal payPrice = new BigDecimal(getPrice());
            DecimalFormat df = new DecimalFormat("0.00");

            ((PlaceOrederActivity) mContext).tv_total_price.setText("¥" + df.format(payPrice));
        });
        // Toggles use of balance: opening shows the balance to be used as a negative amount,
        // closing shows the whole balance.
        btn_integral_switch2.setOnClickListener(v -> {
            if (btn_integral_switch2.isSwitchOpen()) {
                btn_integral_switch2.closeSwitch();
                if (mineModel != null) {
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    String value = decimalFormat.format(mineModel.getBalance());
                    tv_balance.setText("¥" + value);
                }
            } else {
                btn_integral_switch2.openSwitch();
                if (mineModel != null) {
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    String value = decimalFormat.format(getUseBalance());
                    tv_balance.setText("-¥" + value);
                }
            }
            if (!(btn_integral_switch.isSwitchOpen() || btn_integral_switch2.isSwitchOpen())) {
                ((PlaceOrederActivity) mContext).tv_total_price_title.setText("实付金额");
            } else {
                ((PlaceOrederActivity) mContext).tv_total_price_title.setText("还需支付");
            }

            BigDecimal payPrice = new BigDecimal(getPrice());
            DecimalFormat df = new DecimalFormat("0.00");

            ((PlaceOrederActivity) mContext).tv_total_price.setText("¥" + df.format(payPrice));
        });

        tv_integral.setOnClickListener(v -> {
            IntegralDialog dialog = new IntegralDialog(mContext, R.style.MyDialog);
            dialog.show();
        });
        tv_regis_member.setOnClickListener(v -> ToastUtil.show(mContext, "暂未开放", 0));


        // Passes the current remark, if any, to AddRemakeActivity for editing; the result goes
        // back to the host activity under request code 281, and setRemake writes a remark into
        // tv_remake.
        rl_remake.setOnClickListener(v -> {

            Intent intent = new Intent(context, AddRemakeActivity.class);
            if (!TextUtils.isEmpty(tv_remake.getText().toString())) {
                intent.putExtra("remake", tv_remake.getText().toString());
            }
            ((BaseActivity) context).startActivityForResult(intent, 281);
        });


        // Seeds a zero account (not a member, balance 0, score "0") so the price methods, which
        // dereference mineModel and parse its score, work before account data arrives.
        if (mineModel == null) {
            mineModel = new AccountModel();
            mineModel.setIs_ck(0);
            mineModel.setBalance(0d);
            mineModel.setScores("0");
        }


    }

    /**
     * Stores the order inputs, shows box fee, original price and member saving, then starts the
     * coupon request. Sums here are not rounded per step, unlike totalBoxPrice, totalPrice and
     * totalVipPrice.
     */
    public void setData(List<GoodsModel.GoodslistBean.GoodsTypeListBean> groupList, String eatMode, String storeId, String is_ck) {
        this.is_ck = is_ck;
        this.storeId = storeId;
        //设置商品列表
        mList = groupList;
        this.eatMode = eatMode;
        double boxPrice = 0d;
        double totalPrice = 0d;
        double vipPrice = 0d;

        for (GoodsModel.GoodslistBean.GoodsTypeListBean bean : groupList) {
            double price1 = Double.parseDouble(bean.getBoxPrice());
            // Box fee is per unit and is multiplied by the quantity, e.g. box price "1.5" with
            // userCount 2 adds 3.0; userPrice and userVipPrice are added as given.
            boxPrice = new BigDecimal(price1).multiply(new BigDecimal(bean.getUserCount())).add(new BigDecimal(boxPrice)).doubleValue();
            totalPrice = new BigDecimal(bean.getUserPrice()).add(new BigDecimal(totalPrice)).doubleValue();
            vipPrice = new BigDecimal(bean.getUserVipPrice()).add(new BigDecimal(vipPrice)).doubleValue();
        }
        //设置餐盒费

        tv_other_cost.setText("¥" + new DecimalFormat("0.00").format(boxPrice));
        // Saving is original minus member total, e.g. 35.00 minus 30.00 gives 5.0; the text shows
        // the double as is, so it reads "5.0" rather than "5.00".
        double savePrice = new BigDecimal(totalPrice).subtract(new BigDecimal(vipPrice)).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue();
        tv_member_price.setText("本单会员可节省 " + savePrice + "元");
        if (savePrice == 0) {
            tv_member_price.setVisibility(View.GONE);
        } else {
            tv_member_price.setVisibility(View.VISIBLE);
        }
        DecimalFormat df = new DecimalFormat("0.00");

        // Original price includes the box fee only when eatMode is "1", matching the visibility of
        // the box-fee row.
        if ("1".equals(eatMode)) {
            rl_other_cost.setVisibility(VISIBLE);
            BigDecimal originalPrice = (new BigDecimal(totalPrice).add(new BigDecimal(boxPrice))).setScale(2, BigDecimal.ROUND_HALF_EVEN);
            tv_original_price.setText("原价¥" + df.format(originalPrice));
        } else {
            rl_other_cost.setVisibility(GONE);
            BigDecimal originalPrice = new BigDecimal(totalPrice).setScale(2, BigDecimal.ROUND_HALF_EVEN);
            tv_original_price.setText("原价¥" + df.format(originalPrice));
        }

        // Coupon eligibility is checked against the price this order would be charged: member
        // total when is_ck is "1", else original total, plus box fee for eatMode "1". E.g. member
        // 28.0 plus box 3.0 sends "31.0".
        if ("1".equals(is_ck)) {
            if ("1".equals(eatMode)) {
                getCoupon(storeId, String.valueOf((new BigDecimal(vipPrice)).add(new BigDecimal(boxPrice)).doubleValue()), is_ck);
            } else {
                getCoupon(storeId, String.valueOf(vipPrice), is_ck);
            }

        } else {
            if ("1".equals(eatMode)) {
                getCoupon(storeId, String.valueOf((new BigDecimal(totalPrice)).add(new BigDecimal(boxPrice)).doubleValue()), is_ck);
            } else {
                getCoupon(storeId, String.valueOf(totalPrice), is_ck);
            }
        }
        // setFlags replaces every paint flag, so clearing with 0 also drops anti-aliasing.
        if ("1".equals(is_ck)) {
            tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            tv_original_price.getPaint().setFlags(0);
        }

    }


    /**
     * 设置用户信息，刷新会员价、积分和余额的显示
     *
     * @param data
     */
    public void setData(AccountModel data) {
        // A null account is replaced with the same zero account initView seeds, so the rest of the
        // method never sees null.
        if (data == null) {
            data = new AccountModel();
            data.setIs_ck(0);
            data.setBalance(0d);
            data.setScores("0");
        }

        //餐盒钱
        double boxPrice = totalBoxPrice();
        mineModel = data;
        double totalPrice = totalPrice();

        double vipPrice = totalVipPrice();
        ll_vip.setVisibility(View.VISIBLE);

        double savePrice = new BigDecimal(totalPrice).subtract(new BigDecimal(vipPrice)).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue();

        // Member branch: hides the saving hint and the sign-up link, shows the member total and
        // the amount saved, and strikes through the original price.
        if (data.getIs_ck() == 1) {

            tv_member_price.setVisibility(View.GONE);
            tv_regis_member.setVisibility(View.GONE);
            tv_vip_price.setVisibility(View.VISIBLE);
            tv_vip_total_price.setVisibility(View.VISIBLE);
            DecimalFormat df = new DecimalFormat("0.00");

            if ("1".equals(eatMode)) {
                BigDecimal vipTotalPrice = (new BigDecimal(vipPrice).add(new BigDecimal(boxPrice))).setScale(2, BigDecimal.ROUND_HALF_EVEN);
                tv_vip_total_price.setText("会员¥" + df.format(vipTotalPrice));


                BigDecimal vipjiesheng = new BigDecimal(savePrice);
                tv_vip_price.setText("¥" + df.format(vipjiesheng));

            } else {
                BigDecimal vipTotalPrice = new BigDecimal(vipPrice);
                tv_vip_total_price.setText("会员¥" + df.format(vipTotalPrice));

                BigDecimal vipjiesheng = new BigDecimal(savePrice);

                tv_vip_price.setText("¥" + df.format(vipjiesheng));
            }

            tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);


            // With no saving there is no member row to show, so the whole row is hidden.
            if (savePrice <= 0) {
                tv_vip_price.setVisibility(GONE);
                ll_vip.setVisibility(GONE);
            }

        } else {
            // Non-member branch: shows the saving hint only when members would pay less, plus the
            // sign-up link, and removes the strike-through.
            if (savePrice > 0) {
                tv_member_price.setVisibility(View.VISIBLE);
            }
            tv_regis_member.setVisibility(View.VISIBLE);
            tv_vip_price.setVisibility(GONE);
            tv_vip_total_price.setVisibility(GONE);
            tv_original_price.getPaint().setFlags(0);
        }
        // Only user_type 1 gets the points row.
        if (data.getUser_type() == 1) {
            rl_jifen.setVisibility(View.VISIBLE);
        } else {
            rl_jifen.setVisibility(View.GONE);
        }

        tv_integral.setText("共" + data.getScores() + "积分");

        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String value = decimalFormat.format(data.getBalance());
        tv_balance.setText("¥" + value);


        //实际支付金额
        double balancePrice = 0d;
        // Price before deductions, computed the same way as in getPrice: member or original total,
        // box fee for eatMode "1", minus the coupon face amount.
        if (data.getIs_ck() == 1) {
            if ("1".equals(eatMode)) {
                balancePrice = new BigDecimal(vipPrice).add(new BigDecimal(boxPrice)).doubleValue();
            } else {
                balancePrice = vipPrice;
            }

        } else {
            if ("1".equals(eatMode)) {
                balancePrice = new BigDecimal(totalPrice).add(new BigDecimal(boxPrice)).doubleValue();
            } else {
                balancePrice = totalPrice;
            }
        }

        //减去优惠券金额
        if (couponData != null) {
            double faceAmount = Double.parseDouble(couponData.getFaceAmount());
            balancePrice = new BigDecimal(balancePrice).subtract(new BigDecimal(faceAmount)).doubleValue();
        }


        im_integral.setVisibility(View.VISIBLE);

        // Switches are pre-set from the account: points turn on whenever the score is non-zero.
        // parseDouble throws if the score text is not numeric.
        double scores = Double.parseDouble(mineModel.getScores());
        if (scores == 0) {
            btn_integral_switch.closeSwitch();
            if (mineModel != null) {
                tv_integral.setText("共" + mineModel.getScores() + "积分");
                im_integral.setVisibility(View.VISIBLE);
            }
        } else {
            btn_integral_switch.openSwitch();
            if (mineModel != null) {
                tv_integral.setText(getUseIntegral() +"积分抵扣" + getUseIntegral() + "元");
                im_integral.setVisibility(View.GONE);
            }
        }


        // Balance turns on when the price exceeds the score, so points alone cannot cover it; e.g.
        // price 30 with 10 points opens it, price 8 with 10 points closes it. The score is
        // compared even when the points switch is closed.
        if (balancePrice > scores) {

            btn_integral_switch2.openSwitch();
            if (mineModel != null) {
                String values = decimalFormat.format(getUseBalance());
                tv_balance.setText("-¥" + values);
            }
        } else {

            btn_integral_switch2.closeSwitch();
            if (mineModel != null) {
                String values = decimalFormat.format(mineModel.getBalance());
                tv_balance.setText("¥" + values);
            }
        }

        // A zero balance always leaves the balance switch closed, overriding the choice above.
        if (mineModel.getBalance() == 0) {
            btn_integral_switch2.closeSwitch();
        }

        // Read after both switches are set, so the shown total matches their states.
        BigDecimal payPrice = new BigDecimal(getPrice());
        DecimalFormat df = new DecimalFormat("0.00");

        ((PlaceOrederActivity) mContext).tv_total_price.setText("¥" + df.format(payPrice));
    }

    /**
     * Payable amount: base price, then box fee, coupon, points and balance, each deduction clamped
     * at zero. E.g. member 30 plus box 2 minus coupon 5 gives 27; 10 points leave 17; a balance of
     * 20 sets useBalance to 17 and returns 0.
     */
    public double getPrice() {
        if (mineModel == null) {
            return 0d;
        }
        // Both used amounts are reset so a closed switch leaves zero instead of a stale value.
        useBalance = 0d;
        useIntegral = 0d;

        //餐盒钱
        double boxPrice = totalBoxPrice();
        double totalPrice = totalPrice();
        double vipPrice = totalVipPrice();

        double price = 0d;
        if (mineModel.getIs_ck() == 1) {
            price = vipPrice;
        } else {
            price = totalPrice;
        }

        //eatMode 为 1 时加上餐盒费
        if ("1".equals(eatMode)) {
            price = new BigDecimal(price).add(new BigDecimal(boxPrice)).doubleValue();
        }
        //计算优惠券减钱
        if (couponData != null) {
            double faceAmount = Double.parseDouble(couponData.getFaceAmount());
            price = new BigDecimal(price).subtract(new BigDecimal(faceAmount)).doubleValue();
        }

        //积分开关是否打开
        if (btn_integral_switch.isSwitchOpen()) {
            // The score is subtracted from the price one-for-one; useIntegral keeps the smaller of
            // score and price.
            double scores = Double.parseDouble(mineModel.getScores());
            if (scores >= price) {
                useIntegral = price;
            } else {
                useIntegral = scores;
            }
            price = price - scores;
            if (price < 0) {
                price = 0d;
            }
        }

        //余额开关是否打开
        if (btn_integral_switch2.isSwitchOpen()) {
            // useBalance keeps the smaller of balance and remaining price, and the full balance is
            // subtracted before clamping to zero.
            if (mineModel.getBalance() > price) {
                useBalance = price;
            } else {
                useBalance = mineModel.getBalance();
            }
            price = new BigDecimal(price).subtract(new BigDecimal(mineModel.getBalance())).doubleValue();

            if (price < 0) {
                price = 0d;
            }

        }

        // Rounded half-even to two places, e.g. 17.125 becomes 17.12.
        price = new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue();

        return price;
    }

    /**
     * Repeats getPrice up to the points step without resetting the fields, returning the points
     * used. mineModel must be set, which initView ensures.
     */
    public double getUseIntegral() {
        double boxPrice = totalBoxPrice();
        double totalPrice = totalPrice();
        double vipPrice = totalVipPrice();

        double price = 0d;
        if (mineModel.getIs_ck() == 1) {
            price = vipPrice;
        } else {
            price = totalPrice;
        }

        //eatMode 为 1 时加上餐盒费
        if ("1".equals(eatMode)) {
            price = new BigDecimal(price).add(new BigDecimal(boxPrice)).doubleValue();
        }
        //计算优惠券减钱
        if (couponData != null) {
            double faceAmount = Double.parseDouble(couponData.getFaceAmount());
            price = new BigDecimal(price).subtract(new BigDecimal(faceAmount)).doubleValue();
        }

        //积分开关是否打开
        if (btn_integral_switch.isSwitchOpen()) {
            double scores = Double.parseDouble(mineModel.getScores());
            if (scores >= price) {
                useIntegral = price;
            } else {
                useIntegral = scores;
            }

            price = new BigDecimal(price).subtract(new BigDecimal(scores)).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue();

            if (price < 0) {
                price = 0d;
            }
        }
        // With the points switch closed this returns whatever useIntegral held before, so callers
        // read it right after opening the switch.
        return useIntegral;
    }

    /**
     * Price before coupon and deductions: member or original total plus box fee for eatMode "1";
     * this is what the coupon picker receives.
     */
    public double getTotalPrice() {
        double boxPrice = totalBoxPrice();
        double totalPrice = totalPrice();
        double vipPrice = totalVipPrice();

        double price = 0d;
        if (mineModel.getIs_ck() == 1) {
            price = vipPrice;
        } else {
            price = totalPrice;
        }

        //eatMode 为 1 时加上餐盒费
        if ("1".equals(eatMode)) {
            price = new BigDecimal(price).add(new BigDecimal(boxPrice)).doubleValue();
        }
        return price;
    }

    /*
     *@Description 计算可使用的余额
     *
     */
    public double getUseBalance() {

        // Repeats getPrice through the points step, then only records the balance to use; the
        // price itself is not reduced here.
        double boxPrice = totalBoxPrice();
        double totalPrice = totalPrice();
        double vipPrice = totalVipPrice();

        double price = 0d;
        if (mineModel.getIs_ck() == 1) {
            price = vipPrice;
        } else {
            price = totalPrice;
        }

        //eatMode 为 1 时加上餐盒费
        if ("1".equals(eatMode)) {
            price = new BigDecimal(price).add(new BigDecimal(boxPrice)).doubleValue();

        }
        //计算优惠券减钱
        if (couponData != null) {
            double faceAmount = Double.parseDouble(couponData.getFaceAmount());
            price = new BigDecimal(price).subtract(new BigDecimal(faceAmount)).doubleValue();
        }



        //积分开关是否打开
        if (btn_integral_switch.isSwitchOpen()) {
            double scores = Double.parseDouble(mineModel.getScores());
            if (scores >= price) {
                useIntegral = price;
            } else {
                useIntegral = scores;
            }
            price = new BigDecimal(price).subtract(new BigDecimal(scores)).doubleValue();
            if (price < 0) {
                price = 0d;
            }
        }

        //余额开关是否打开
        if (btn_integral_switch2.isSwitchOpen()) {
            // With the balance switch closed, useBalance keeps its previous value, so callers read
            // it right after opening the switch.
            if (mineModel.getBalance() > price) {
                useBalance = price;
            } else {
                useBalance = mineModel.getBalance();
            }
        }


        // Only positive amounts are rounded half-even to two places.
        if (useBalance > 0) {
            useBalance = new BigDecimal(useBalance).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue();
        }

        return useBalance;
    }




    /**
     * Loading is turned on before the request and off in both onError and onNext; onCompleted does
     * nothing.
     */
    private void getCoupon(String storeId, String price, String is_ck) {
        ((BaseActivity) mContext).enableLoading(true);
        Subscription subscribe = GoodsApi.getInstance().getCoupon(storeId, price, is_ck).subscribe(new ExceptionObserver<CouponWrapModel>() {
            @Override
            protected void onError(ApiException ex) {
                ToastUtil.show(mContext, ex.getDisplayMessage(), 0);
                ((BaseActivity) mContext).enableLoading(false);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(CouponWrapModel s) {
                ((BaseActivity) mContext).enableLoading(false);
                // Only the first coupon in the reply is used; an empty list clears couponData so
                // no face amount is subtracted.
                if (s != null && s.getList().size() > 0) {
                    couponData = s.getList().get(0);
                    String mianJia = s.getList().get(0).getCouponName() + " 满" + s.getList().get(0).getArriveAmount() + "减" + s.getList().get(0).getFaceAmount();


                    tv_coupon.setText(mianJia);

                } else {
                    tv_coupon.setText("暂无优惠劵");
                    couponData = null;
                }
                // Re-runs the account pass so the totals and switch defaults include the coupon
                // just set or cleared.
                if (mineModel != null) {
                    setData(mineModel);
                }
            }
        });
        // Kept so onDetachedFromWindow can clear it.
        compositeSubscription.add(subscribe);
    }

    /*
     *@Description 重新计算价格
     * @Param storeId
     */
    public void Refresh(List<GoodsModel.GoodslistBean.GoodsTypeListBean> groupList, String eatMode, String storeId) {
        //刷新总额
        mList = groupList;
        // Re-runs setData with the stored is_ck, which sends a new coupon request whose reply
        // replaces couponData, then re-renders the account section now and again when that reply
        // arrives.
        this.eatMode = eatMode;
        setData(groupList, eatMode, storeId, this.is_ck);
        //刷新用户信息相关的显示
        if (mineModel != null) {
            setData(mineModel);
        }
    }

    /*
     *@Description 优惠卷回显
     */
    public void setCoupon(CouponModel coupon) {
        // coupon must not be null, since its name is read directly; the account pass then
        // recomputes the prices with it.
        couponData = coupon;
        String mianJia = coupon.getCouponName() + " 满" + coupon.getArriveAmount() + "减" + coupon.getFaceAmount();


        tv_coupon.setText(mianJia);
        if (mineModel != null) {
            setData(mineModel);

        }
    }

    //返回优惠券信息
    public CouponModel getCouponData() {
        if (couponData != null) {
            return couponData;
        }
        return null;
    }

    //计算餐盒费

    public double totalBoxPrice() {
        // Rounds the running sum half-even to two places after each line, then returns it; an
        // empty list gives 0.
        double boxPrice = 0d;
        for (GoodsModel.GoodslistBean.GoodsTypeListBean bean : mList) {
            double price1 = Double.parseDouble(bean.getBoxPrice());
            boxPrice = new BigDecimal(price1).multiply(new BigDecimal(bean.getUserCount())).add(new BigDecimal(boxPrice)).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue();
        }
        return boxPrice;
    }

    //计算原价总额
    public double totalPrice() {
        // Adds each line's userPrice, rounded half-even to two places after each step.
        double totalPrice = 0d;
        for (GoodsModel.GoodslistBean.GoodsTypeListBean bean : mList) {
            double price2 = bean.getUserPrice();
            totalPrice = new BigDecimal(price2).add(new BigDecimal(totalPrice)).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue();

        }
        return totalPrice;
    }

    //计算会员价总额
    public double totalVipPrice() {
        // Same as totalPrice but over userVipPrice.
        double vipPrice = 0d;
        for (GoodsModel.GoodslistBean.GoodsTypeListBean bean : mList) {
            vipPrice = new BigDecimal(bean.getUserVipPrice()).add(new BigDecimal(vipPrice)).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue();
        }
        return vipPrice;
    }

    public double DifferencePrice() {
        //原价与会员价的差额
        double totalPrice = totalPrice();
        double vipPrice = totalVipPrice();
        // E.g. original 35.00 and member 30.00 give 5.0.
        return new BigDecimal(totalPrice).subtract(new BigDecimal(vipPrice)).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue();
    }

    //使用是否折扣开关
    public boolean isCheckMoney() {
        // True when points or balance is being applied.
        return btn_integral_switch.isSwitchOpen() || btn_integral_switch2.isSwitchOpen();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending coupon work is dropped only when the activity is finishing; a detached view in a
        // live activity keeps its subscription and may still be updated.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            compositeSubscription.clear();
        }
    }

    public void setRemake(String remake) {
        // Shows the remark and is read again the next time the remark row is tapped.
        tv_remake.setText(remake);
    }
}
