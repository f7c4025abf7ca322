/*
 * Pay screen for a single order, started with a Bundle that carries the order number, amount,
 * payment deadline, order id and a normal-flow flag. initData reads these values, shows them and
 * creates the presenter, which registers itself through setPresenter. The pay button needs the
 * payment checkbox to be ticked. It then turns on loading and calls dopay, and the presenter later
 * turns loading off through showErrorMessage or hideLoadingView. When the flag is false, the back
 * button goes to the home screen and opens the order list before this screen finishes.
 */
package com.welrarex.activity.shop.paypage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.shop.orderlist.OrderPageActivity;
import com.welrarex.global.LSApplication;
import com.welrarex.utils.ActivityTaskManager;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.shop.TextStyleUtils;
import com.umeng.analytics.MobclickAgent;

public class PayPageActivity extends BaseActivity implements PayPageActivityConstract.View {

    /**
     * Keys the caller must use inside the Bundle passed to startActivity; initData reads each
     * value back with the same key.
     */
    public static final String ORDER_SN_TAG = "Order_sn";
    public static final String ORDER_ID_TAG = "order_id";
    public static final String ORDER_MONEY_TAG = "Order_money";
    public static final String ORDER_TIME_TAG = "Order_time";
    public static final String ORDER_FLOW_NORMAL = "order_flow_normal";


    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.cb_pay_weixin)
    CheckBox cbPayWeixin;
    @BindView(R.id.tv_order_code)
    TextView tvOrderCode;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_order_hint)
    TextView tvOrderHint;

    private PayPageActivityConstract.Presenter mPresenter;
    private String mOrderCode;
    private String mOrderMoney;
    private String mOrderTime;
    private String mOrderId;
    private boolean mIsFlowNormal;


    /**
     * The caller's Bundle is nested under the "bundle_data" extra, and initData reads every field
     * from that extra.
     */
    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, PayPageActivity.class);
        intent.putExtra("bundle_data", bundle);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_pay_page;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Records a Umeng analytics event when the pay screen opens.
        MobclickAgent.onEvent(this, "ls_shop_goPay");
//        获取订单号和订单金额
        mOrderCode = getIntent().getBundleExtra("bundle_data").getString(ORDER_SN_TAG);
        mOrderMoney = getIntent().getBundleExtra("bundle_data").getString(ORDER_MONEY_TAG);
        mOrderTime = getIntent().getBundleExtra("bundle_data").getString(ORDER_TIME_TAG);
        mOrderId = getIntent().getBundleExtra("bundle_data").getString(ORDER_ID_TAG);
        // The flag defaults to false when it is absent, which selects the intercepted back
        // behaviour and the return-home path in closeCurrentAllPage.
        mIsFlowNormal = getIntent().getBundleExtra("bundle_data").getBoolean(ORDER_FLOW_NORMAL, false);

        setActionBarTitle("支付");
        if (!mIsFlowNormal) {
            interceptorBack(true);
        }
        showBackBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeCurrentAllPage();
            }
        });

//        显示数据
        tvOrderCode.setText(TextStyleUtils.handleHintText("订单号: " + mOrderCode, 16, "#999999",
                0, 4, 16, "#ff4444"));
        tvOrderPrice.setText(TextStyleUtils.handleHintText("付款金额：¥" + mOrderMoney, 16, "#999999",
                0, 5, 16, "#ff4444"));
        tvOrderHint.setText("请您在" + mOrderTime + "前完成支付，否则订单将自动取消！");

        // The presenter sets mPresenter through setPresenter; the pay click listener and onDestroy
        // both call mPresenter, so this has to happen first.
        new PayPageActivityPresenter(this);
    }

    @Override
    protected void addListener() {
        super.addListener();
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no payment method ticked, only a toast is shown: no analytics event,
                // loading state or request.
                if (!cbPayWeixin.isChecked()) {
                    ToastUtil.showShort(LSApplication.getInstance(), "请选择支付方式！");
                    return;
                }
                MobclickAgent.onEvent(PayPageActivity.this, "ls_confirm_payment");
                // Loading stays on until the presenter calls showErrorMessage or hideLoadingView.
                enableLoading(true);
                mPresenter.dopay(mOrderCode, mOrderMoney, mOrderId);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public void setPresenter(PayPageActivityConstract.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String msg) {
        enableLoading(false);
        ToastUtil.showShort(LSApplication.getInstance(), msg);
    }

    @Override
    public void hideLoadingView() {
        enableLoading(false);
    }

    /**
     * Outside the normal flow the task returns home and opens the order list with true. In either
     * flow this screen finishes unless it is already finishing.
     */
    private void closeCurrentAllPage() {
        if (!mIsFlowNormal) {
            ActivityTaskManager.getActivityManager().goBackToHome();
            OrderPageActivity.startActivity(this, true);
        }
        if (!this.isFinishing()) {
            this.finish();
        }

    }
}
