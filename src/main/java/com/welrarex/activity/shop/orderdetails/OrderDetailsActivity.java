/*
 * Shows one shop order's details: the address, goods list, price breakdown, order info, and the
 * action buttons the server allows. initData reads the order id from the intent, builds the
 * presenter and adapter, and asks for the details; showOrderDetailsInfo then fills the screen and
 * keeps the model for later clicks. Cancel, confirm-receipt and refund events each end in a fresh
 * queryOrderInfo call, so the screen always redraws from a new server copy. The loading indicator
 * is switched on before each request and off in showOrderDetailsInfo or showErrorMessage.
 */
package com.welrarex.activity.shop.orderdetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.home.chat.view.SingleChatActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.shop.applyrefund.ApplyRefundActivity;
import com.welrarex.activity.shop.goodsinfo.GoodsInfoActivity;
import com.welrarex.activity.shop.paypage.PayPageActivity;
import com.welrarex.activity.shop.querylogistica.QueryLogisticsActivity;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.adapter.shop.CommentOrderAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.model.shop.AffirmOrderModel;
import com.welrarex.model.shop.MallclassificationGoodsModel;
import com.welrarex.model.shop.OrderDetailsModel;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.utils.rx.RxBus;
import com.welrarex.utils.shop.DecimalUtils;
import com.welrarex.utils.shop.TextStyleUtils;
import com.welrarex.view.dialog.shop.AlertMessageDialog;
import com.hyphenate.easeui.EaseConstant;

/**
 * 订单详情
 */
public class OrderDetailsActivity extends BaseActivity implements OrderDetailsActivityConstract.View, RecycleViewAdapter.OnItemClickListener {

    /**
     * Assigned twice during initData: first by the presenter's constructor through setPresenter,
     * then by the direct assignment that follows, both to the same object.
     */
    private OrderDetailsActivityConstract.Presenter mPresenter;

    @BindView(R.id.activity_orderdetails_layout)
    LinearLayout activityOrderdetailsLayout;
    @BindView(R.id.activity_orderdetails_tv_name)
    TextView activityOrderdetailsTvName;
    @BindView(R.id.activity_orderdetails_tv_phone)
    TextView activityOrderdetailsTvPhone;
    @BindView(R.id.activity_orderdetails_tv_addr)
    TextView activityOrderdetailsTvAddr;
    @BindView(R.id.activity_orderdetails_rv)
    RecyclerView activityOrderdetailsRv;
    @BindView(R.id.activity_orderdetails_tv_total_price)
    TextView activityOrderdetailsTvTotalPrice;
    @BindView(R.id.activity_orderdetails_integral_preferential)
    TextView activityOrderdetailsIntegralPreferential;
    @BindView(R.id.activity_orderdetails_coupon_preferential)
    TextView activityOrderdetailsCouponPreferential;
    @BindView(R.id.activity_orderdetails_discount_preferential)
    TextView activityOrderdetailsDiscountPreferential;
    @BindView(R.id.activity_orderdetails_freight)
    TextView activityOrderdetailsFreight;
    @BindView(R.id.activity_orderdetails_order_code)
    TextView activityOrderdetailsOrderCode;
    @BindView(R.id.activity_orderdetails_order_time)
    TextView activityOrderdetailsOrderTime;
    @BindView(R.id.activity_orderdetails_order_pay_method)
    TextView activityOrderdetailsOrderPayMethod;
    @BindView(R.id.activity_orderdetails_total_preferential)
    TextView activityTotalPreferential;
    @BindView(R.id.activity_orderdetails_account_paid)
    TextView activityOrderdetailsAccountPaid;
    @BindView(R.id.rl_member_preferential)
    RelativeLayout rlMemberPreferential;
    @BindView(R.id.member_preferential)
    TextView memberPreferential;
    @BindView(R.id.tv_order_code)
    TextView tvOrderCode;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_pay_method)
    TextView tvPayMethod;
    @BindView(R.id.tv_integral_preferential)
    TextView tvIntegralPreferential;
    @BindView(R.id.tv_discount_preferential)
    TextView tvDiscountPreferential;
    @BindView(R.id.tv_coupon_preferential)
    TextView tvCouponPreferential;

    @BindView(R.id.rl_user_addr)
    RelativeLayout rlUserAddr;
    @BindView(R.id.activity_orderdetails_btn_apply_refund)
    Button activityOrderdetailsBtnApplyRefund;
    @BindView(R.id.activity_orderdetails_btn_apply_cancel)
    Button activityOrderdetailsBtnApplyCancel;
    @BindView(R.id.activity_orderdetails_btn_apply_contact)
    Button activityOrderdetailsBtnApplyContact;
    @BindView(R.id.activity_orderdetails_btn_apply_query)
    Button activityOrderdetailsBtnApplyQuery;
    @BindView(R.id.activity_orderdetails_btn_apply_goods)
    Button activityOrderdetailsBtnApplyGoods;
    @BindView(R.id.activity_orderdetails_btn_apply_refund_of)
    TextView activityOrderdetailsBtnApplyRefundOf;
    @BindView(R.id.activity_orderdetails_tv_pay)
    TextView activityOrderdetailsTvPay;
    /**
     * Overlay shown when a tapped goods item is off sale; tapping it hides it again.
     */
    @BindView(R.id.fl_goods_off_theshelf)
    FrameLayout flGoodsOffTheshelf;
    private CommentOrderAdapter mAdapter;
    /**
     * Null until the first successful details response arrives, so every click handler that reads
     * it has to cope with null.
     */
    private OrderDetailsModel orderDetailsModel;
    private String orderId;

    /**
     * Callers must use this helper, because initData reads the id back under the same
     * "shop_orderId" key.
     */
    public static void startActivity(Context context, String orderId) {
        Intent starter = new Intent(context, OrderDetailsActivity.class);
        starter.putExtra("shop_orderId", orderId);
        context.startActivity(starter);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_shop_order_details;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        setActionBarTitle("订单详情");
        // A missing extra gives null here, and that null is passed on to every request and child
        // screen.
        orderId = getIntent().getStringExtra("shop_orderId");
        mPresenter = new OrderDetailsActivityPresenter(this);
        // The adapter must exist before addListener runs, because addListener registers the
        // item-click listener on it.
        mAdapter = new CommentOrderAdapter(this);
        //order list
        activityOrderdetailsRv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Turning off nested scrolling leaves scrolling to the parent view instead of the list
        // itself.
        activityOrderdetailsRv.setNestedScrollingEnabled(false);
        // Fixed size means updates to the list contents do not force the RecyclerView to measure
        // itself again.
        activityOrderdetailsRv.setHasFixedSize(true);
        activityOrderdetailsRv.setAdapter(mAdapter);
        // The loading indicator stays on until showOrderDetailsInfo or showErrorMessage turns it
        // off.
        enableLoading(true);
        mPresenter.queryOrderInfo(orderId);
        // start subscribes to refund events on the bus, so a refund finished on another screen
        // reloads this order.
        mPresenter.start();
    }

    @Override
    protected void addListener() {
        super.addListener();
        activityOrderdetailsBtnApplyRefund.setOnClickListener(this);
        activityOrderdetailsBtnApplyCancel.setOnClickListener(this);
        activityOrderdetailsBtnApplyContact.setOnClickListener(this);
        activityOrderdetailsBtnApplyQuery.setOnClickListener(this);
        activityOrderdetailsBtnApplyGoods.setOnClickListener(this);
        activityOrderdetailsTvPay.setOnClickListener(this);
        mAdapter.setOnItemClickListener(this);
        // The overlay gets its own click listener so that tapping it dismisses it.
        flGoodsOffTheshelf.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fl_goods_off_theshelf:
                flGoodsOffTheshelf.setVisibility(View.GONE);
                break;
            // Passes the current model, which is still null if the details have not loaded yet.
            case R.id.activity_orderdetails_btn_apply_refund:
                //申请退款
                ApplyRefundActivity.startActivity(this, orderId, orderDetailsModel);
                break;
            case R.id.activity_orderdetails_btn_apply_cancel:
                //取消订单
                showCancelDailog();
                break;
            case R.id.activity_orderdetails_btn_apply_contact:
                //联系客服
                Intent intent = new Intent(OrderDetailsActivity.this, SingleChatActivity.class);
                intent.putExtra("ec_chat_id", EaseConstant.IM_NUMBER);
                startActivity(intent);
                break;

            case R.id.activity_orderdetails_btn_apply_query:
                //查询物流
                QueryLogisticsActivity.startActivity(this, orderId);
                break;
            // On confirm, the presenter reports back through showAffirmOrderInfo, which reloads
            // the order; the loading indicator stays on until that reload completes.
            case R.id.activity_orderdetails_btn_apply_goods:
                //确认收货
                AlertMessageDialog affirmOrderDialog = new AlertMessageDialog(this);
                affirmOrderDialog.showWarnDialog("确认收货？", "取消", "确定", new AlertMessageDialog.OnWarnClickListener() {
                    @Override
                    public void onNext() {
                        enableLoading(true);
                        mPresenter.updateAffirmOrder(orderId);
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                break;
            case R.id.activity_orderdetails_tv_pay:
                // All three parts are read below, so the pay page only opens once both price and
                // order info have loaded.
                if (orderDetailsModel == null
                        || orderDetailsModel.getPrice_info() == null
                        || orderDetailsModel.getOrder_info() == null) {
                    ToastUtil.showShort(LSApplication.getInstance(), "获取支付信息失败！");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("Order_sn", orderDetailsModel.getOrder_info().getOrder_sn());
                bundle.putString("order_id", String.valueOf(orderId));
                // The raw pay_money string is passed on without DecimalUtils rounding, unlike the
                // paid amount shown on screen.
                bundle.putString("Order_money", orderDetailsModel.getPrice_info().getPay_money());
                bundle.putString("Order_time", orderDetailsModel.getExpire_time_str());
                // A fixed flag telling the pay page this is a normal order flow.
                bundle.putBoolean("order_flow_normal", true);
                PayPageActivity.startActivity(this, bundle);
                break;
        }
    }

    //显示取消订单弹窗
    private void showCancelDailog() {
        AlertMessageDialog dialog = new AlertMessageDialog(this);
        dialog.showWarnDialog("确定取消订单？", "取消", "确定", new AlertMessageDialog.OnWarnClickListener() {
            @Override
            public void onNext() {
                enableLoading(true);
                mPresenter.updateCancelOrder(orderId);
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    @Override
    public void setPresenter(OrderDetailsActivityConstract.Presenter presenter) {
        this.mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String message) {
        enableLoading(false);
        ToastUtil.showShort(this, message);
    }

    @Override
    public void showOrderDetailsInfo(OrderDetailsModel orderDetailsModel) {
        this.orderDetailsModel=orderDetailsModel;
        activityOrderdetailsTvName.setText(orderDetailsModel.getAddress_info().getConsignee());
        activityOrderdetailsTvPhone.setText(orderDetailsModel.getAddress_info().getMobile_code());
        // The four address parts are joined with no separator, for example province, city,
        // district and street run together in a single string.
        activityOrderdetailsTvAddr.setText(orderDetailsModel.getAddress_info().getProvince_name()
                + orderDetailsModel.getAddress_info().getCity_name()
                + orderDetailsModel.getAddress_info().getDistrict_name()
                + orderDetailsModel.getAddress_info().getDetail_address());
        // For example, 3 goods totalling 59.9 produce "共3件商品 商品总额：¥" followed by the rounded
        // total.
        activityOrderdetailsTvTotalPrice.setText("共" + orderDetailsModel.getGoods_list_info().getGoods_total_num() + "件商品 " +
                "商品总额：¥" + DecimalUtils.round2(orderDetailsModel.getGoods_list_info().getGoods_price()));
        // Each discount is turned into a string and rounded by DecimalUtils.round2, then shown
        // with a "-¥" prefix.
        activityOrderdetailsIntegralPreferential.setText("-¥" + DecimalUtils.round2(String.valueOf(orderDetailsModel.getPrice_info().getIntergral_discount())));
        // Only members see the member-discount row. Nothing here makes it visible again once it
        // has been hidden, so a later reload does not show it.
        if (UserManager.getInstance().getIsHyMember()) {
            memberPreferential.setText("-¥" + DecimalUtils.round2(orderDetailsModel.getPrice_info().getVip_member_discount()));
        } else {
            rlMemberPreferential.setVisibility(View.GONE);
        }
        activityOrderdetailsCouponPreferential.setText("-¥" + DecimalUtils.round2(String.valueOf(orderDetailsModel.getPrice_info().getCoupon_discount())));
        activityOrderdetailsDiscountPreferential.setText("-¥" + DecimalUtils.round2(String.valueOf(orderDetailsModel.getPrice_info().getBalance_discount())));
        activityOrderdetailsFreight.setText("-¥" + DecimalUtils.round2(String.valueOf(orderDetailsModel.getPrice_info().getShipping_price())));
        // The positions 0 and 4 match the four-character label "已优惠：". Two colours and the size 14
        // are passed to style the text.
        activityTotalPreferential.setText(TextStyleUtils.handleHintText("已优惠：-¥" + DecimalUtils.round2(String.valueOf(orderDetailsModel.getPrice_info().getAlready_discount_money()))
                , 14, "#333333", 0, 4, 14, "#009e96"));
        activityOrderdetailsAccountPaid.setText(TextStyleUtils.handleHintText("实付款：¥" + DecimalUtils.round2(String.valueOf(orderDetailsModel.getPrice_info().getPay_money()))
                , 14, "#333333", 0, 4, 14, "#009e96"));
        activityOrderdetailsOrderCode.setText(orderDetailsModel.getOrder_info().getOrder_sn());
        activityOrderdetailsOrderTime.setText(orderDetailsModel.getOrder_info().getAdd_time());
        activityOrderdetailsOrderPayMethod.setText(orderDetailsModel.getOrder_info().getPay_type_desc());

        // Each server flag shows its view only when it is exactly 1; any other value, 0 included,
        // hides it.
        if (1 == orderDetailsModel.getCancel_order_button_is_show()) {
            activityOrderdetailsBtnApplyCancel.setVisibility(View.VISIBLE);
        } else {
            activityOrderdetailsBtnApplyCancel.setVisibility(View.GONE);
        }

        if (1 == orderDetailsModel.getRefund_button_is_show()) {
            activityOrderdetailsBtnApplyRefund.setVisibility(View.VISIBLE);
        } else {
            activityOrderdetailsBtnApplyRefund.setVisibility(View.GONE);
        }

        if (1 == orderDetailsModel.getRefund_status_describe_is_show()) {
            activityOrderdetailsBtnApplyRefundOf.setVisibility(View.VISIBLE);
            activityOrderdetailsBtnApplyRefundOf.setText(orderDetailsModel.getRefund_status_describe_str());
        } else {
            activityOrderdetailsBtnApplyRefundOf.setVisibility(View.GONE);
        }

        // This flag controls the whole activityOrderdetailsLayout, not a single button.
        if (1 == orderDetailsModel.getSure_receive_is_show()) {
            activityOrderdetailsLayout.setVisibility(View.VISIBLE);
        } else {
            activityOrderdetailsLayout.setVisibility(View.GONE);
        }

        if (1 == orderDetailsModel.getPay_order_button_is_show()) {
            activityOrderdetailsTvPay.setVisibility(View.VISIBLE);
            // The button label uses pay_money as received, without rounding.
            activityOrderdetailsTvPay.setText("支付￥" + orderDetailsModel.getPrice_info().getPay_money());
        } else {
            activityOrderdetailsTvPay.setVisibility(View.GONE);
        }

        // This list is also the one onItemClick indexes, so item positions match the rows on
        // screen.
        mAdapter.setList(orderDetailsModel.getGoods_list_info().getGoods_info());
        mAdapter.notifyDataSetChanged();
        // Loading is turned off last, after the list has been given its new data.
        enableLoading(false);
    }

    @Override
    public void showRefundRefresh() {
        enableLoading(true);
        mPresenter.queryOrderInfo(orderId);
    }

    @Override
    public void showCancelOrderInfo(String orderId) {
        // Tells other bus subscribers that an order was cancelled, before this screen reloads its
        // own copy.
        RxBus.get().post("shop_cancel_order");
        ToastUtil.showShort(LSApplication.getInstance(), "取消订单成功！");
        // Loading was turned on in the cancel dialog and stays on until this reload finishes.
        mPresenter.queryOrderInfo(orderId);
    }

    @Override
    public void showAffirmOrderInfo(AffirmOrderModel affirmOrderModel) {
        RxBus.get().post("shop_affirm_order");
        // Reloads using the order id from the confirm response instead of the orderId field.
        mPresenter.queryOrderInfo(affirmOrderModel.getOrder_where().getOrder_id());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter unregisters its bus subscription and drops its reference to this view
        // here.
        mPresenter.onDestroy();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Taps that arrive before the details have loaded are ignored.
        if (orderDetailsModel == null
                || orderDetailsModel.getGoods_list_info() == null
                || orderDetailsModel.getGoods_list_info().getGoods_info() == null) {
            return;
        }
        MallclassificationGoodsModel mallclassificationGoodsModel = orderDetailsModel.getGoods_list_info().getGoods_info().get(position);
        // is_on_sale equal to 0 shows the off-shelf overlay; any other value opens the goods page
        // with goods_id.
        if (mallclassificationGoodsModel.getIs_on_sale() == 0) {
            flGoodsOffTheshelf.setVisibility(View.VISIBLE);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", mallclassificationGoodsModel.getGoods_id());
            GoodsInfoActivity.startActivity(this, bundle);
        }
    }
}
