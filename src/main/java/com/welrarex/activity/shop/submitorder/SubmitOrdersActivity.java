/*
 * Android screen where a shop order is confirmed. It asks the presenter for an order summary for
 * an address and shows the address, goods, points, balance, coupon, member discount, freight and
 * amount due. The user can change points, balance and coupon on child pages that are opened for a
 * result. The user's current choices are kept as strings that the click handlers and
 * onActivityResult share, and each change recomputes the amount due through the presenter's
 * getRealPayMoney. Submitting sends the address id, coupon id, points and balance to the
 * presenter, and gotoPayPage then routes to a success page or a payment page. mPresenter is only
 * assigned in setPresenter, so the constructor call in initData must reach it before start() runs.
 */
package com.welrarex.activity.shop.submitorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.home.vip_enjoy.view.VipEnjoyAcitivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.shop.address.ShippingAddressListActivity;
import com.welrarex.activity.shop.order.BalancePageActivity;
import com.welrarex.activity.shop.order.IntegralPageActivity;
import com.welrarex.activity.shop.order.PaySuccessActivity;
import com.welrarex.activity.shop.paypage.PayPageActivity;
import com.welrarex.adapter.shop.CommentGoodsOrderAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.model.home.MineModel;
import com.welrarex.model.shop.AddressListModel;
import com.welrarex.model.shop.SubmitOrderModel;
import com.welrarex.model.shop.order.SubmitorderModel;
import com.welrarex.utils.SnackbarUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.utils.shop.DecimalUtils;
import com.welrarex.utils.shop.TextStyleUtils;
import com.welrarex.view.dialog.shop.AlertMessageDialog;
import com.google.android.material.snackbar.Snackbar;
import com.umeng.analytics.MobclickAgent;

/**
 * View side of the submit-order contract. It renders what the presenter delivers and forwards the
 * user's choices back to it; mModel stays null until the first summary arrives, and every handler
 * that reads it checks for that first.
 */
public class SubmitOrdersActivity extends BaseActivity implements SubmitOrderContract.View<SubmitOrderPresenter> {

    /**
     * Set only by setPresenter and cleared in onDestroy, so no call on it may happen after the
     * activity is destroyed.
     */
    private SubmitOrderPresenter mPresenter;

    @BindView(R.id.tv_user_addr)
    TextView tvUserAddr;//用户选择的地址
    @BindView(R.id.tv_user_name)
    TextView tvUserName;//用户姓名
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;//用户电话
    @BindView(R.id.user_integral)
    TextView userIntegral;//用户可用积分
    @BindView(R.id.integral_preferential)
    TextView integralPreferential;// 积分优惠金额
    @BindView(R.id.discount_preferential)
    TextView discountPreferential;//余额
    @BindView(R.id.coupon_preferential)
    TextView couponPreferential;//优惠券
    @BindView(R.id.user_residual)
    TextView userResidual;//用户剩余余额
    @BindView(R.id.user_coupon)
    TextView userCoupon;//用户优惠券tv
    @BindView(R.id.iv_user_integral)
    ImageView ivUserIntegral;//积分箭头
    @BindView(R.id.iv_user_residual)
    ImageView ivUserResidual;// 余额箭头
    @BindView(R.id.iv_user_coupon)
    ImageView ivUserCoupon;
    @BindView(R.id.rlv_goods_list)
    RecyclerView rlvGoodsList;//商品的列表
    @BindView(R.id.cl_goods_content)
    CoordinatorLayout clGoodsContent;//用于提示信息的布局
    //总商品数量
    @BindView(R.id.total_price)
    TextView totalPrice;
    //总优惠
    @BindView(R.id.total_preferential)
    TextView totalPreferential;
    //快递运费
    @BindView(R.id.freight)
    TextView freight;
    //合计实付款
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    // 优惠券
    @BindView(R.id.tv_user_coupon_tv_count)
    TextView tvUserCouponTvCount;
    @BindView(R.id.tv_freight_rule)
    TextView tvFreightRule;//运费规则
    //提交订单
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Kept so that repeated taps on submit while goods are unavailable reuse one snackbar instead
     * of stacking new ones.
     */
    private Snackbar mSnackbar;
    //修改收货地址
    @BindView(R.id.rl_user_addr)
    RelativeLayout rlUserAddr;
    @BindView(R.id.rl_user_integral)
    RelativeLayout rlUserIntegral;//积分
    @BindView(R.id.rl_user_residual)
    RelativeLayout rlUserResidual;//余额
    @BindView(R.id.rl_user_coupon)
    RelativeLayout rlUserCoupon;//优惠券
    private CommentGoodsOrderAdapter mAdapter;
    //会员
    @BindView(R.id.tv_open_the_member)
    TextView tvOpenTheMember;
    @BindView(R.id.rl_open_the_member)
    RelativeLayout rlOpenTheMember;
    @BindView(R.id.rl_member_preferential)
    RelativeLayout rlMemberPreferential;
    @BindView(R.id.member_preferential)
    TextView memberPreferential;

    /**
     * Request codes for the three child pages; onActivityResult matches them against requestCode
     * to decide which choice came back.
     */
    private final int INTEGRAL_PAGE_FLAG = 0;
    private final int BALANCE_PAGE_FLAG = 1;
    private final int COUPON_PAGE_FLAG = 2;
    /**
     * Freight of the current summary, updated from the model and from getGoodsFriengh; it is
     * passed as a string to every getRealPayMoney call.
     */
    private Double mShippingPrice = 0.00;
    private SubmitOrderModel mModel;
    /**
     * The choice strings start at "0" so the payable math works before a summary loads.
     * showSubmitOrderModel overwrites them with the server's optimal values.
     */
    private String mIntegralUser = "0";//用户输入积分
    private String mBalanceUser = "0";//用户输入余额
    private String mCouponUser = "0";//用户输入优惠券
    private String mCouponId = "0";//用户输入优惠券ID
    private String mMemberDiscountAmount = "0";// 用户会员优惠
    /**
     * "0" is used for the first summary request; after the user picks an address it holds that
     * address id, which getAddrId also returns.
     */
    private String mAddressId = "0";

    /**
     * Starts the screen with no extras; everything it shows comes from the presenter request made
     * in initData.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SubmitOrdersActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_submit_order;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        setActionBarTitle("提交订单");
        // The presenter is not stored here; its constructor is expected to hand itself back
        // through setPresenter so that mPresenter is set for the next lines.
        new SubmitOrderPresenter(this);
        enableLoading(true);
        // Loading is switched on before the request, and each view callback (summary, freight, pay
        // page, mine data, error) switches it off again.
        mPresenter.start();
        mPresenter.getSubmitOrderModel(mAddressId);
        mAdapter = new CommentGoodsOrderAdapter(this);
        rlvGoodsList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The list sits inside the page's own scrolling layout, so nested scrolling is disabled
        // and the outer container scrolls the goods.
        rlvGoodsList.setNestedScrollingEnabled(false);
        rlvGoodsList.setHasFixedSize(true);
        rlvGoodsList.setAdapter(mAdapter);
    }

    @Override
    protected void addListener() {
        super.addListener();
        rlUserAddr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShippingAddressListActivity.startActivity(SubmitOrdersActivity.this);
            }
        });
        /**
         * 积分
         */
        rlUserIntegral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Points page is opened only after a summary exists and the user has a points
                // value; the row itself is made clickable only when that value is above zero.
                if (mModel != null) {
                    if (!TextUtils.isEmpty(mModel.getUser_scores())){
                        Bundle bundle = new Bundle();
                        // Largest number of points this order can take, worked out by the
                        // presenter from the rate limit, the user's points, the goods total and
                        // the coupon chosen now, so a coupon change alters the cap.
                        String mOrderIntegrals = mPresenter.byIntegralLimitGetUserIntegral(
                                mModel.getIntegral_use_rate_limit(),
                                mModel.getUser_scores(),
                                mModel.getGoods_total_amount(),
                                mCouponUser);
                        /**
                         * 传入用户的积分 和订单的积分
                         */
                        bundle.putString(IntegralPageActivity.ORDER_SCORES, mOrderIntegrals);
                        bundle.putString(IntegralPageActivity.USER_SCORES, mModel.getUser_scores());
                        bundle.putString(IntegralPageActivity.USER_INPUT_SUM, mIntegralUser);
                        // Points are passed as "0" here so the points page receives the amount due
                        // before points, with balance, coupon and member discount already taken
                        // off.
                        bundle.putString(IntegralPageActivity.REAL_PAY_MONEY,
                                mPresenter.getRealPayMoney(
                                        mModel.getGoods_total_original_price(),
                                        String.valueOf(mShippingPrice), mBalanceUser, "0",
                                        mCouponUser,
                                        mMemberDiscountAmount));
                        IntegralPageActivity.startActivity(
                                SubmitOrdersActivity.this,
                                bundle,
                                INTEGRAL_PAGE_FLAG);
                    }
                }
            }
        });
        /**
         * 余额
         */
        rlUserResidual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mModel != null) {
                    if (!TextUtils.isEmpty(mModel.getUser_balance())){
                        Bundle bundle = new Bundle();
                        bundle.putString(BalancePageActivity.USER_BALANCE, mModel.getUser_balance());
                        bundle.putString(BalancePageActivity.USER_INPUT_SUM, mBalanceUser);
                        // Same idea as for points: balance is passed as "0", so the balance page
                        // sees what remains after points, coupon and member discount.
                        bundle.putString(BalancePageActivity.REAL_PAY_MONEY,
                                mPresenter.getRealPayMoney(
                                        mModel.getGoods_total_original_price(),
                                        String.valueOf(mShippingPrice), "0", mIntegralUser,
                                        mCouponUser,
                                        mMemberDiscountAmount));
                        BalancePageActivity.startActivity(SubmitOrdersActivity.this, bundle,
                                BALANCE_PAGE_FLAG);
                    }
                }
            }
        });
        /**
         * 优惠券
         */
        rlUserCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mModel == null) {
                    return;
                }
                //不计优惠券时的实付款，已为0则无需再选优惠券
                String realPayMoney = mPresenter.getRealPayMoney(
                        mModel.getGoods_total_original_price(),
                        String.valueOf(mShippingPrice),
                        mBalanceUser, mIntegralUser, "0",
                        mMemberDiscountAmount);
                // Example: goods 100, freight 0, balance 60, points 40, member discount 0 gives 0,
                // so the dialog is shown instead of the coupon page.
                if (Double.parseDouble(realPayMoney) <= 0.0) {
                    showHiteDialog();
                    return;
                }
                Bundle bundle = new Bundle();
                // The whole summary and the current coupon id go to the coupon page, which returns
                // its choice under COUPON_PAGE_FLAG.
                bundle.putSerializable("user_coupon_data", mModel);
                bundle.putString("mCouponId", mCouponId);
                OrderCouponPageActivity.startActivity(SubmitOrdersActivity.this, bundle,
                        COUPON_PAGE_FLAG);
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mModel == null) {
                    ToastUtil.showShort(LSApplication.getInstance(), "获取订单信息失败！");
                    return;
                }
                //用户提交订单统计
                MobclickAgent.onEvent(SubmitOrdersActivity.this, "ls_shop_confirmOrder");
                // A value of 0 means not all goods can be sold to this address. Submit is disabled
                // and only showSubmitOrderModel turns it back on, when a fresh summary reports 1.
                if (0 == mModel.getAll_goods_is_sale()) {
                    // An already visible snackbar is shown again rather than replaced, so only one
                    // hint exists at a time.
                    if (mSnackbar != null && mSnackbar.isShown()) {
                        mSnackbar.show();
                    } else {
                        mSnackbar =
                                SnackbarUtil.LongSnackbar(
                                        clGoodsContent,
                                        "请更换收货地址或商品!",
                                        4);
                        mSnackbar.show();
                    }
                    tvSubmit.setEnabled(false);
                    return;
                }
                enableLoading(true);
                // The address id is taken from the summary's address info, not from mAddressId, so
                // it matches the address the summary was priced for.
                mPresenter.submitOrder(mModel.getUser_address_info().getAddress_id(),
                        mCouponId, mIntegralUser, mBalanceUser);
            }
        });
        /**
         * 会员
         */
        rlOpenTheMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The user info query answers through showMineData, which opens the membership
                // page when a join link is present.
                enableLoading(true);
                mPresenter.queryUserInfo();
            }
        });

    }

    /**
     * 积分和余额已抵扣全部应付金额时，再选择优惠券没有意义，所以提示
     */
    private void showHiteDialog() {
        // The dialog's button callback does nothing extra; the dialog serves only as a notice.
        AlertMessageDialog alertMessageDialog = new AlertMessageDialog(this);
        alertMessageDialog.showHiteDialog("积分和余额已经付过了","知道了", new AlertMessageDialog.OnHiteClickListener() {
            @Override
            public void onNext() {

            }
        });
        alertMessageDialog.show();
    }

    @Override
    public void showSubmitOrderModel(SubmitOrderModel model) {
        // Loading ends even when the model is null, so a failed fetch leaves the previous screen
        // state in place.
        enableLoading(false);
        if (null == model) return;
        mIntegralUser = "0";
        mBalanceUser = "0";
        mCouponUser = "0";
        mCouponId = "0";
        // Choices from an earlier summary, for example before an address change, are cleared
        // before the new summary's optimal values are applied further down.
        mModel = model;
        //用户地址信息
        if (TextUtils.isEmpty(model.getUser_address_info().getConsignee())
                && TextUtils.isEmpty(model.getUser_address_info().getMobile())
                && TextUtils.isEmpty(model.getUser_address_info().getFull_address())) {
            // When all three address parts are empty, only the name field shows the prompt; the
            // phone and address fields keep whatever text they had.
            tvUserName.setText("请填写您的收货地址");
        } else {
            tvUserName.setText(model.getUser_address_info().getConsignee());
            tvUserPhone.setText(model.getUser_address_info().getMobile());
            tvUserAddr.setText(model.getUser_address_info().getFull_address());
        }
        /**
         * 积分
         */
        // 如果用户可用积分大于0 则显示此项并提供选择
        if (Double.valueOf(model.getUser_scores()) > 0) {
            // The row and its arrow follow the user's points, so a user without points cannot open
            // the points page.
            rlUserIntegral.setClickable(true);
            ivUserIntegral.setVisibility(View.VISIBLE);
        } else {
            rlUserIntegral.setClickable(false);
            ivUserIntegral.setVisibility(View.GONE);
        }
        userIntegral.setText("可用：" + model.getUser_scores());
        /**
         * 余额
         */
        if (Double.valueOf(model.getUser_balance()) > 0) {
            ivUserResidual.setVisibility(View.VISIBLE);
            rlUserResidual.setClickable(true);
        } else {
            rlUserResidual.setClickable(false);
            ivUserResidual.setVisibility(View.GONE);
        }
        userResidual.setText("可用：" + model.getUser_balance());
        /**
         * 优惠券
         */
        if ((model.getAllow_use_coupon_num()) > 0) {
            // Coupon row is usable only when the server reports at least one coupon allowed for
            // this order.
            ivUserCoupon.setVisibility(View.VISIBLE);
            rlUserCoupon.setClickable(true);
        } else {
            ivUserCoupon.setVisibility(View.GONE);
            rlUserCoupon.setClickable(false);
        }
        // For "优惠10元" the indices 2 and 2 + length of "10" bracket just the amount, so the amount
        // and the rest of the text get different colours.
        userCoupon.setText(TextStyleUtils.handleHintText("优惠" + model.getOptimal_coupon_money() + "元", 14,
                "#ff4444", 2, model.getOptimal_coupon_money().length() + 2,
                14, "#999999"));
        // An optimal coupon id of 0 means no coupon was preselected, so the "selected" count is
        // hidden.
        if ((model.getOptimal_coupon_id()) == 0) {
            tvUserCouponTvCount.setVisibility(View.GONE);
        } else {
            tvUserCouponTvCount.setVisibility(View.VISIBLE);
            if ("会员券".equals(model.getCoupon_name())){
                tvUserCouponTvCount.setText(TextStyleUtils.handleHintText("已选  1张会员券", 14,
                        "#ff4444", 2, tvUserCouponTvCount.getText().length(),
                        14, "#342e2e"));
            }else {
                tvUserCouponTvCount.setText(TextStyleUtils.handleHintText("已选  1张满减券", 14,
                        "#ff4444", 2, tvUserCouponTvCount.getText().length(),
                        14, "#342e2e"));
            }
        }
        /**
         * 会员
         */
        if (UserManager.getInstance().getIsHyMember()) {
            // Members get the discount taken off and shown. Non-members keep a discount of "0" in
            // all payable math and only see what joining would save.
            mMemberDiscountAmount = DecimalUtils.round2(model.getMember_discount_amount());
            rlOpenTheMember.setVisibility(View.GONE);
            memberPreferential.setText("-¥" + mMemberDiscountAmount);
            rlMemberPreferential.setVisibility(View.VISIBLE);
        } else {
            /**
             * 开通会员
             */
            rlOpenTheMember.setVisibility(View.VISIBLE);
            mMemberDiscountAmount = DecimalUtils.round2("0");
            rlMemberPreferential.setVisibility(View.GONE);
            tvOpenTheMember.setText("会员优惠 ¥" + DecimalUtils.round2(model.getMember_discount_amount()));

        }

        /**
         * 给默认最好的选择
         */
        mIntegralUser = model.getOptimal_intergral();
        // Together with the line above, the server's optimal points, balance and coupon become the
        // current choices. mCouponId is the optimal id as text, "0" when none was chosen.
        mBalanceUser = model.getOptimal_balance();
        mCouponUser = model.getOptimal_coupon_money();
        mCouponId = String.valueOf(model.getOptimal_coupon_id());
        /**
         * 显示优惠 积分 余额 优惠券
         */
        integralPreferential.setText("-¥" + model.getOptimal_intergral());
        discountPreferential.setText("-¥" + model.getOptimal_balance());
        couponPreferential.setText("-¥" + DecimalUtils.round2(mCouponUser));
        /**
         * 设置商品列表
         */
        mAdapter.setList(model.getGoods_list());
        // The adapter is told to redraw the whole list because setList replaces all the goods.
        mAdapter.notifyDataSetChanged();
        // The item count is worked out by the presenter from the goods list; the amount shown is
        // the original goods total, before any discount.
        totalPrice.setText("共" + mPresenter.getCurrentTotalNumber(model.getGoods_list()) + "件商品 商品总额：¥" +
                model.getGoods_total_original_price());
        // The total saved adds member discount, balance, points and coupon. Indices 0 to 4 cover
        // the "已优惠：" label, so the label and the amount after it get different styles.
        SpannableString handleHintText = TextStyleUtils.handleHintText("已优惠：-¥" + mPresenter.getcurrentTotalPreferential(mMemberDiscountAmount, mBalanceUser, mIntegralUser,
                model.getOptimal_coupon_money()),
                13,"#333333",0,
                4,13,"#ff4444");
        totalPreferential.setText(handleHintText);

        /**
         * 设置运费收取多少
         */
        freight.setText("¥" + DecimalUtils.round2(model.getShipping_price()));
        // Kept as a number because later recalculations reuse it without fetching the summary
        // again.
        mShippingPrice = Double.valueOf(model.getShipping_price());// 根据地址的运费
        // The free-shipping rule is shown only when the threshold is present and not zero; in
        // every other case the label is hidden.
        if (!TextUtils.isEmpty(model.getFreight_free())){
            if (Double.parseDouble(model.getFreight_free()) != 0) {
                tvFreightRule.setVisibility(View.VISIBLE);
                tvFreightRule.setText("满" + DecimalUtils.round2(model.getFreight_free()) + "包邮");
            } else {
                tvFreightRule.setVisibility(View.GONE);
            }
        }else {
            tvFreightRule.setVisibility(View.GONE);
        }
        //设置付款合计
        tvTotalMoney.setText("实付款：" + model.getPay_money());
        // This only enables submit. Summaries reporting 0 leave the button in whatever state it
        // had, and the submit handler disables it again on the next tap.
        if (1 == mModel.getAll_goods_is_sale()) {
            tvSubmit.setEnabled(true);
        }
    }

    @Override
    public void gotoPayPage(SubmitorderModel data) {
        enableLoading(false);
        // Without the price block neither target page can be filled, so the user gets a toast and
        // stays on this screen.
        if (data == null || data.getCar_price() == null) {
            ToastUtil.showShort(LSApplication.getInstance(), "获取订单支付信息失败！");
            return;
        }
        Bundle bundle = new Bundle();
        // Example: an order amount of "0" or "0.00" parses to 0, so the order was fully covered by
        // discounts and goes straight to the success page. Any other amount opens the payment
        // page, which also receives the expiry time.
        if (Double.valueOf(data.getCar_price().getOrder_amount()) == 0){
            bundle.putString("Order_sn", data.getOrder_sn());
            bundle.putString("order_id", data.getOrder_id());
            bundle.putString("Order_money", data.getCar_price().getOrder_amount());
            PaySuccessActivity.startActivity(this, bundle);
        }else {
            bundle.putString("Order_sn", data.getOrder_sn());
            bundle.putString("order_id", data.getOrder_id());
            bundle.putString("Order_money", data.getCar_price().getOrder_amount());
            bundle.putString("Order_time", data.getExpire_time());
            PayPageActivity.startActivity(this, bundle);
        }

    }

    @Override
    public void refurbishUserAddr(Object o) {
        // Anything other than an AddressListModel is ignored. A picked address triggers a fresh
        // summary, which resets points, balance and coupon to that address's optimal values.
        if (o instanceof AddressListModel) {
            AddressListModel data = (AddressListModel) o;
            enableLoading(true);
            mAddressId = data.getAddress_id();
            mPresenter.getSubmitOrderModel(mAddressId);
        }
    }

    /**
     * 设置重新获取的运费价格，并刷新实付款。
     *
     * @param freightPrice 运费
     */
    @Override
    public void getGoodsFriengh(Double freightPrice) {
        // Relies on mModel being set, since the goods total comes from it. The new freight is used
        // for the calculation and then stored, so later recalculations include it.
        enableLoading(false);
        //设置运费
        freight.setText("¥" + DecimalUtils.round2(String.valueOf(freightPrice)));
        //重新设置待付款金额
        String realPayMoney = mPresenter.getRealPayMoney(
                mModel.getGoods_total_original_price(),
                String.valueOf(freightPrice),
                mBalanceUser, mIntegralUser, mCouponUser,mMemberDiscountAmount);
        this.mShippingPrice = freightPrice;
        tvTotalMoney.setText("实付款：¥" + realPayMoney);
    }

    @Override
    public void showMineData(MineModel data) {
        enableLoading(false);
        // The membership page is opened only when the report carries a non-empty join URL;
        // otherwise the tap just ends the loading state.
        if (data == null || data.getReport() == null || TextUtils.isEmpty(data.getReport().getBecome_vip_url())) return;
        VipEnjoyAcitivity.startActivity(this,data.getReport().getBecome_vip_url(),data.getReport().getBecome_vip_amount(),false);
    }

    @Override
    public String getAddrId() {
        // Returns the id last requested, "0" until the user picks an address.
        return mAddressId;
    }

    @Override
    public void setPresenter(SubmitOrderPresenter presenter) {
        // The presenter is stored through checkNotNull, so later calls on mPresenter assume a
        // non-null value until onDestroy clears it.
        this.mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String message) {
        // Every failure path ends loading here, so a failed request never leaves the spinner
        // running.
        enableLoading(false);
        ToastUtil.showShort(LSApplication.getInstance(), message);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter and adapter are released and nulled so their resources are not kept past
        // the activity.
        if (mPresenter != null) {
           mPresenter.onDestroy();
           mPresenter = null;
        }
        if (mAdapter != null) {
            mAdapter.destoryOperate();
            mAdapter = null;
        }
        // The snackbar is dismissed and cleared only if it is still visible; a hidden one keeps
        // its reference.
        if (mSnackbar != null && mSnackbar.isShown()) {
            mSnackbar.dismiss();
            mSnackbar = null;
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so backing out of a child page leaves every current choice
        // unchanged.
        switch (resultCode) {
            case RESULT_OK:
                if (mModel == null)
                    return;
                switch (requestCode) {
                    case INTEGRAL_PAGE_FLAG:
                        // The points page returns its amount under "IntegralPage". The available
                        // label is recomputed from the user's total and that amount through
                        // DecimalUtils.subString2.
                        mIntegralUser = data.getStringExtra("IntegralPage");
                        userIntegral.setText("可用：" + DecimalUtils.subString2(mModel.getUser_scores(),
                                mIntegralUser));
                        integralPreferential.setText("-¥" + DecimalUtils.round2(mIntegralUser));
                        tvTotalMoney.setText("实付款：¥" + mPresenter.getRealPayMoney(
                                mModel.getGoods_total_original_price(),
                                String.valueOf(mShippingPrice),
                                mBalanceUser, mIntegralUser, mCouponUser,mMemberDiscountAmount));
                        break;
                    case BALANCE_PAGE_FLAG:
                        // The balance page returns its amount under "BalancePage". The balance
                        // label switches to the "可用余额：" prefix, unlike the "可用：" used elsewhere.
                        mBalanceUser = data.getStringExtra("BalancePage");
                        userResidual.setText("可用余额：" + DecimalUtils.subString2(mModel.getUser_balance(),
                                 mBalanceUser));
                        discountPreferential.setText("-¥" + DecimalUtils.round2(mBalanceUser));
                        tvTotalMoney.setText("实付款：¥" + mPresenter.getRealPayMoney(
                                mModel.getGoods_total_original_price(),
                                String.valueOf(mShippingPrice),
                                mBalanceUser, mIntegralUser, mCouponUser,mMemberDiscountAmount));
                        break;
                    case COUPON_PAGE_FLAG:
                        /**
                         * 切换优惠券时 重置付款项
                         */
                        mIntegralUser = "0";
                        mBalanceUser = "0";
                        integralPreferential.setText("-¥" + 0);
                        discountPreferential.setText("-¥" + 0);
                        userIntegral.setText("可用：" + mModel.getUser_scores());
                        userResidual.setText("可用：" + mModel.getUser_balance());
                        String preferential = data.getStringExtra("CouponPage");
                        mCouponId = data.getStringExtra("couponId");
                        // "-1" from the coupon page means no coupon. For type 2, the member
                        // coupon, the amount is taken from the summary's member discount instead
                        // of the page's value.
                        if (!"-1".equals(mCouponId)) {
                            if(2 == data.getIntExtra("CouponTypeId",0)){
                                preferential = mModel.getMember_discount_amount();
                            }
                        }

                        if (!"-1".equals(mCouponId)) {
                            mCouponUser = preferential;
                            couponPreferential.setText("-¥" + DecimalUtils.round2(mCouponUser));
                            userCoupon.setText(TextStyleUtils.handleHintText("优惠" + mCouponUser + "元", 14,
                                    "#ff4444", 2, mCouponUser.length() + 2,
                                    14, "#999999"));
                            // Type 1 is labelled as a full-reduction coupon, 2 as a member coupon
                            // and 3 as a single-item coupon; any other type, including a missing
                            // extra read as 0, gets the category label.
                            if (1 == data.getIntExtra("CouponTypeId", 0)) {
                                tvUserCouponTvCount.setText(TextStyleUtils.handleHintText("已选  1张满减券", 14,
                                        "#ff4444", 2, tvUserCouponTvCount.getText().length(),
                                        14, "#342e2e"));
                            } else if (2 == data.getIntExtra("CouponTypeId", 0)) {
                                tvUserCouponTvCount.setText(TextStyleUtils.handleHintText("已选  1张会员券", 14,
                                        "#ff4444", 2, tvUserCouponTvCount.getText().length(),
                                        14, "#342e2e"));
                            } else if (3 == data.getIntExtra("CouponTypeId", 0)) {
                                tvUserCouponTvCount.setText(TextStyleUtils.handleHintText("已选  1张单品券", 14,
                                        "#ff4444", 2, tvUserCouponTvCount.getText().length(),
                                        14, "#342e2e"));
                            } else {
                                tvUserCouponTvCount.setText(TextStyleUtils.handleHintText("已选  1张品类券", 14,
                                        "#ff4444", 2, tvUserCouponTvCount.getText().length(),
                                        14, "#342e2e"));
                            }
                            tvUserCouponTvCount.setVisibility(View.VISIBLE);
                        } else {
                            // Clearing the coupon sets the amount to 0 and the id back to "0", the
                            // same form used when no optimal coupon exists.
                            tvUserCouponTvCount.setVisibility(View.GONE);
                            mCouponUser = String.valueOf(0);
                            couponPreferential.setText("-¥" + DecimalUtils.round2(mCouponUser));
                            userCoupon.setText(TextStyleUtils.handleHintText("优惠" + mCouponUser + "元", 14,
                                    "#ff4444", 2, mCouponUser.length() + 2,
                                    14, "#999999"));
                            mCouponId = "0";
                        }
                        /**
                         * 重置运费
                         */
                        if(!TextUtils.isEmpty(mModel.getFreight_free()) && Double.valueOf(mModel.getFreight_free())>0){
                        enableLoading(true);
                        mPresenter.getFreightByCoupon(mModel.getUser_address_info().getAddress_id(),mCouponId);
                        }else{
                            tvTotalMoney.setText("实付款：¥" + mPresenter.getRealPayMoney(
                                    mModel.getGoods_total_original_price(),
                                    String.valueOf(mShippingPrice),
                                    mBalanceUser, mIntegralUser, mCouponUser,mMemberDiscountAmount));
                        }
                        break;
                }
                // Runs after every accepted result. In the coupon case with a freight request
                // pending, it runs before the new freight arrives, which is fine since freight is
                // not part of the total saved.
                SpannableString handleHintText = TextStyleUtils.handleHintText("已优惠：-¥" + mPresenter.getcurrentTotalPreferential(mMemberDiscountAmount,mBalanceUser, mIntegralUser, mCouponUser),
                        13, "#333333", 0,
                        4, 13, "#ff4444");
                totalPreferential.setText(handleHintText);
                break;
        }

    }
}
