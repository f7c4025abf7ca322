/*
 * Collects a refund request for one shop order. The screen is opened with an order id and an
 * OrderDetailsModel; the presenter fetches the refund reasons and hands them back with the order
 * through showApplyRefunInfo, which fills the totals and the goods list. Tapping the reason row
 * opens the presenter's dialog, whose confirm calls showRefunCauseId to store the chosen id.
 * Submitting sends that id, the order id and the trimmed explanation to the presenter. On success
 * an RxBus event is posted and the screen closes. Two fields carry the shared state: the reason
 * list and the chosen id.
 */
package com.welrarex.activity.shop.applyrefund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.shop.CommentOrderAdapter;
import com.welrarex.model.shop.ApplyRefundModel;
import com.welrarex.model.shop.OrderDetailsModel;
import com.welrarex.model.shop.RefundCauseModel;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.rx.RxBus;

import java.util.List;

/**
 * Implements the View side of the contract, so the presenter drives every update through the
 * callbacks below.
 */
public class ApplyRefundActivity extends BaseActivity implements ApplyRefundActivityConstract.View {

    @BindView(R.id.activity_applyrefund_rx)
    RecyclerView activityApplyrefundRx;
    @BindView(R.id.activity_applyrefund_total_price)
    TextView activityApplyrefundTotalPrice;
    @BindView(R.id.activity_applyrefund_rel_refund_cause)
    RelativeLayout activityApplyrefundRelRefundCause;
    @BindView(R.id.activity_applyrefund_integral_preferential)
    TextView activityApplyrefundIntegralPreferential;
    @BindView(R.id.activity_applyrefund_tv_coupon_preferential)
    TextView activityApplyrefundTvCouponPreferential;
    @BindView(R.id.activity_applyrefund_discount_preferential)
    TextView activityApplyrefundDiscountPreferential;
    @BindView(R.id.activity_applyrefund_tv_refund_explain)
    TextView activityApplyrefundTvRefundExplain;
    @BindView(R.id.activity_applyrefund_edt_explain)
    EditText activityApplyrefundEdtExplain;
    @BindView(R.id.activity_applyrefund_btn_pay)
    Button activityApplyrefundBtnPay;
    @BindView(R.id.activity_applyrefund_tv_refundcause)
    TextView activityApplyrefundTvRefundcause;

    /**
     * Shows the order's goods; it is filled in showApplyRefunInfo from the order model, not from
     * the fetched reasons.
     */
    private CommentOrderAdapter mAdapter;
    private String orderId;
    /**
     * Null until the reason query answers, so a tap on the reason row before then passes null to
     * the dialog.
     */
    private List<ApplyRefundModel> applyRefundModelList;
    /**
     * -1 means no reason chosen yet. Only showRefunCauseId changes it, and submit refuses to run
     * while it is still -1.
     */
    private int id = -1;
    private ApplyRefundActivityConstract.Presenter mPresenter;

    /**
     * The extra keys written here are the ones initData reads back, so they must change together.
     * The order model comes back through getSerializableExtra.
     */
    public static void startActivity(Context context, String orderId,
                                     OrderDetailsModel orderDetailsModel) {
        Intent intent = new Intent(context, ApplyRefundActivity.class);
        intent.putExtra("shop_orderId", orderId);
        intent.putExtra("shop_orderDetailsModel", orderDetailsModel);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_apply_refund;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        setActionBarTitle("退款申请");
        orderId = getIntent().getStringExtra("shop_orderId");
        // Not checked for null; it goes through the presenter unchanged and is dereferenced in
        // showApplyRefunInfo.
        OrderDetailsModel orderDetailsModel = (OrderDetailsModel) getIntent().getSerializableExtra
                ("shop_orderDetailsModel");
        // The presenter constructor calls setPresenter(this), so mPresenter is already set before
        // this assignment stores the same object.
        mPresenter = new ApplyRefundActivityPresenter(this);

        // The adapter and RecyclerView are set up before the query starts, so the adapter exists
        // by the time the result is shown.
        mAdapter = new CommentOrderAdapter(this);
        activityApplyrefundRx.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        activityApplyrefundRx.setNestedScrollingEnabled(false);
        activityApplyrefundRx.setHasFixedSize(true);
        activityApplyrefundRx.setAdapter(mAdapter);
        mPresenter.start();
        // Asynchronous: the reason list and the order totals show up later through
        // showApplyRefunInfo.
        mPresenter.queryApplyRefundInfo(orderDetailsModel, orderId);
    }

    @Override
    protected void addListener() {
        super.addListener();
        // Both rows use this activity as listener, and onClick below tells them apart by view id.
        activityApplyrefundRelRefundCause.setOnClickListener(this);
        activityApplyrefundBtnPay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_applyrefund_rel_refund_cause:
                // Passes the list stored by the last showApplyRefunInfo. The dialog reports the
                // choice back through showRefunCauseId.
                mPresenter.addRefundCauseDialog(this, applyRefundModelList);
                break;
            case R.id.activity_applyrefund_btn_pay:
                //提交数据
                if (-1 == id) {
                    ToastUtil.showShort(this, "请选择退款原因");
                    return;
                }
                // Trimmed and sent even when empty, so the explanation is optional.
                String describe = activityApplyrefundEdtExplain.getText().toString().trim();
                mPresenter.submitRefundCauseInfo(id, orderId, describe);
                break;
        }
    }

    @Override
    public void setPresenter(ApplyRefundActivityConstract.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtil.showShort(this, message);
    }

    @Override
    public void showApplyRefunInfo(OrderDetailsModel model, List<ApplyRefundModel> list) {
        applyRefundModelList = list;
        // With 3 goods and a price of 99.00 this reads "共3件商品 商品总额：￥99.00". The values are
        // concatenated as returned, with no formatting.
        activityApplyrefundTotalPrice.setText("共" + model.getGoods_list_info().getGoods_total_num
                () + "件商品 商品总额：￥" + model.getGoods_list_info().getGoods_price());
        // Each of the three rows gets a "-￥" prefix: the integral discount goes in the integral
        // view, the balance discount in the coupon view and the pay money in the discount view.
        activityApplyrefundIntegralPreferential.setText("-￥" + model.getPrice_info()
                .getIntergral_discount());
        activityApplyrefundTvCouponPreferential.setText("-￥" + model.getPrice_info()
                .getBalance_discount());
        activityApplyrefundDiscountPreferential.setText("-￥" + model.getPrice_info().getPay_money
                ());

        mAdapter.setList(model.getGoods_list_info().getGoods_info());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRefunCauseId(int id, String describe) {
        // Storing the id is what lets the submit button go through; the text row only shows the
        // reason's description.
        this.id = id;
        this.activityApplyrefundTvRefundcause.setText(describe);
    }

    @Override
    public void showRefundCauseInfo(RefundCauseModel refundCauseModel) {
        ToastUtil.showShort(this, "提交成功");
        // Posts the plain string "shop_refund" so that subscribers elsewhere can react to the new
        // refund before this screen closes.
        RxBus.get().post("shop_refund");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter clears its pending requests and drops this view, so no callback reaches
        // the destroyed activity.
        mPresenter.onDestroy();
    }
}
