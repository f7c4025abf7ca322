/*
 * Shows the detail of one replenishment order: it reads the order number from the launching
 * intent, asks the machine service for that order's state, and fills the header, shelved-goods,
 * removed-goods and failure lists from the reply. Status 8 is drawn as a failed replenishment and
 * offers a door check, which passes the invalid labels to the goods-selection screen; coming back
 * from that screen reloads the order. Scanning a code whose machine matches the order's machine
 * asks the server to open the door and starts MachineStateService. MACHINE_STATE broadcasts then
 * update the tips, close the screen once the door is open, or reload the order. All requests share
 * one CompositeSubscription, which onDestroy clears along with unregistering the receiver.
 */
package com.welrarex.activity.machine.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.R;
import com.welrarex.activity.HomeMainActivity;
import com.welrarex.activity.machine.MachineStateService;
import com.welrarex.activity.machine.activity.machinestate.MachineStateActivity;
import com.welrarex.activity.machine.activity.qrcode.QrCodeManager;
import com.welrarex.activity.machine.activity.selectedGoods.MSelectedGoodsActivity;
import com.welrarex.activity.machine.utils.SharedPreferencesUtils;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.machine.MachineRepOrderFailAdapter;
import com.welrarex.adapter.machine.MachineRepOrderGroundAdapterV2;
import com.welrarex.adapter.machine.MachineRepOrderUnderAdapterV2;
import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.machine.MachineOrderBean;
import com.welrarex.model.machine.QrCodeBean;
import com.welrarex.model.machine.ReplenOrderDetailBean;
import com.welrarex.utils.WaitDialogUtils;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 补货单详情页面
 */
public class ReplenishmentOrderActivity extends BaseActivity implements View.OnClickListener {
    private String OrderNo;

    /**
     * Action string the receiver filters on; broadcasts with any other action are ignored by this
     * screen.
     */
    public static final String MACHINE_STATE = "com.welrarex.activity.machine.MachineStateService.ACTION_MACHINE_STATE";
    private ImageView ivBackShopRepState;
    private TextView tvReplenOrder;
    private ImageView ivReplenIcon;
    private TextView tvReplenState;
    private TextView tvReplenTime;
    private TextView tvInvalidNum;
    private TextView tvGounding_num;
    private TextView tvUndercarriageNum;
    private RecyclerView rvUndercarriage;
    private RecyclerView rvGrounding;
    private RecyclerView rvOrderFail;
    private String fromList;
    private TextView tvDoorCheck;
    private TextView tvCheckDoorTips;
    private MachineRepOrderGroundAdapterV2 machineRepOrderGroundAdapter;
    private MachineRepOrderUnderAdapterV2 machineRepOrderUnderAdapter;
    private MachineRepOrderFailAdapter machineRepOrderFailAdapter;
    /**
     * Order being shown; set from the "orderNo" extra in initSubViews, and replaced by the new
     * order number after a door-open request succeeds, so a later retry queries that newer order.
     */
    private String orderNo = "";
    /**
     * Machine number of the loaded order, kept as text so it can be compared with the machine ID
     * decoded from a scanned code.
     */
    private String machineNum = "";
    /**
     * Holds every network subscription so onDestroy can cancel them all at once and no callback
     * reaches views after destroy.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();
    private Dialog dialog;
    private LinearLayout llBlank;
    private LinearLayout llDetailed;
    private TextView tvReReplen;//重新提交补货
    private TextView tvRepTips;
    private RelativeLayout rlErrorNet;
    private TextView tvRestart;
    private NestedScrollView nestedscrollview;

    @Override
    protected int initLayout() {
        return R.layout.layout_shop_rep_state;
    }

    /**
     * Order matters: initSubViews must read orderNo from the intent before initData(orderNo) uses
     * it, and the receiver is registered before the first query so no state broadcast is missed.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        //清空保存的补货编号
        SharedPreferencesUtils.setParam(this, "repnum", "");
        initSubViews();
        registerReceiver();
        initData(orderNo);
    }

    public void initSubViews() {
        rlErrorNet = findViewById(R.id.rl_error_net);
        tvRestart = findViewById(R.id.tv_restart);
        tvRestart.setOnClickListener(this);
        tvRepTips = findViewById(R.id.tv_rep_tips);

        nestedscrollview = findViewById(R.id.nestedscrollview);
        nestedscrollview.smoothScrollTo(0, 20);

        // Null when the launching intent carries no "orderNo" extra.
        orderNo = getIntent().getStringExtra("orderNo");
        llBlank = findViewById(R.id.ll_blank);
        ivBackShopRepState = findViewById(R.id.iv_back_shop_rep_state);
        ivBackShopRepState.setOnClickListener(this);
        tvReplenOrder = findViewById(R.id.tv_replen_order);
        tvReplenOrder.setOnClickListener(this);
        ivReplenIcon = findViewById(R.id.iv_replen_icon);
        tvReplenState = findViewById(R.id.tv_replen_state);
        tvReplenTime = findViewById(R.id.tv_replen_time);
        tvInvalidNum = findViewById(R.id.tv_invalid_num);
        tvGounding_num = findViewById(R.id.tv_grounding_num);
        tvUndercarriageNum = findViewById(R.id.tv_undercarriage_num);
        rvUndercarriage = findViewById(R.id.rv_undercarriage);
        // The three lists sit inside the NestedScrollView, so their own nested scrolling is off
        // and they move with the page as one scroll.
        rvUndercarriage.setNestedScrollingEnabled(false);
        rvGrounding = findViewById(R.id.rv_grounding);
        rvGrounding.setNestedScrollingEnabled(false);
        rvOrderFail = findViewById(R.id.rv_order_fail);
        rvOrderFail.setNestedScrollingEnabled(false);
        rvUndercarriage.setLayoutManager(new LinearLayoutManager(this));
        rvGrounding.setLayoutManager(new LinearLayoutManager(this));
        rvOrderFail.setLayoutManager(new LinearLayoutManager(this));
        tvDoorCheck = findViewById(R.id.tv_door_check);
        tvDoorCheck.setOnClickListener(this);
        tvCheckDoorTips = findViewById(R.id.tv_door_check_tips);
        dialog = WaitDialogUtils.createLoadingDialog(this, "请等待...");
        llDetailed = findViewById(R.id.ll_detailed);
        tvReReplen = findViewById(R.id.tv_re_replen);
        tvReReplen.setOnClickListener(this);
        // Any "fromList" extra, whatever its value, marks a read-only view: the re-replenish,
        // door-check and order-list actions are hidden.
        fromList = getIntent().getStringExtra("fromList");
        if (fromList != null) {
            tvReReplen.setVisibility(View.GONE);
            tvDoorCheck.setVisibility(View.GONE);
            tvReplenOrder.setVisibility(View.GONE);
        }
    }

    /**
     * Registers machineReceier for MACHINE_STATE; onDestroy unregisters it, so each create must
     * pair with a destroy.
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MACHINE_STATE);
        this.registerReceiver(machineReceier, intentFilter);
    }

    /**
     * 补货订单状态
     */
    public void initData(String orderNo) {
        Log.e("补货订单", orderNo);
        Subscription subscription = RetrofitManager.getInstance().getMachineService().monitorReplenOrderState(orderNo)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ExceptionObserver<ReplenOrderDetailBean>() {
                    // A failed query shows the retry panel (tv_restart) and marks the header as a
                    // replenishment exception, without touching the lists.
                    @Override
                    protected void onError(ApiException ex) {
                        WaitDialogUtils.closeDialog(dialog);
                        rlErrorNet.setVisibility(View.VISIBLE);
                        ivReplenIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_fail));
                        tvReplenState.setText("补货异常");
                        tvReplenState.setTextColor(getResources().getColor(R.color.light_red));
                        Toast.makeText(ReplenishmentOrderActivity.this, ex.getDisplayMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(ReplenOrderDetailBean replenOrderDetailModel) {
                        WaitDialogUtils.closeDialog(dialog);
                        try {
                            if (replenOrderDetailModel != null) {
                                // Cached so the door-check click can read the invalid labels; it
                                // stays null until the first successful load, and the click does
                                // nothing before then.
                                replenOrderDetailBean = replenOrderDetailModel;
                                tvReplenTime.setText(replenOrderDetailModel.getReplenishmentTime());
                                // String concatenation turns the number into text; a null value
                                // becomes "null", which no scanned machine ID would equal.
                                machineNum = "" + replenOrderDetailModel.getMachineNum();
                                rlErrorNet.setVisibility(View.GONE);
                                // 状态8为补货异常
                                if (!"8".equals("" + replenOrderDetailModel.getStatus())) {
                                    tvReplenState.setText("补货成功");
                                    tvDoorCheck.setVisibility(View.GONE);
                                    tvInvalidNum.setVisibility(View.VISIBLE);
                                    tvInvalidNum.setVisibility(View.GONE);
                                    rvOrderFail.setVisibility(View.GONE);
                                    tvReplenState.setTextColor(getResources().getColor(R.color.machine_color_theme));
                                    ivReplenIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_success));
                                    if (replenOrderDetailModel.getSuccess() != null) {
                                        String mGroundingNumber = "" + replenOrderDetailModel.getSuccess().getGroundingNumber();
                                        tvGounding_num.setText("共上架" + mGroundingNumber + "件商品");
                                        String mUndercarriageNum = "" + replenOrderDetailModel.getSuccess().getUndercarriageNumber();
                                        tvUndercarriageNum.setText("共下架" + mUndercarriageNum + "件商品");
                                        Log.e("上架下架", "" + mGroundingNumber + "--" + mUndercarriageNum);
                                        // Only when both counts print as "0" is the blank panel
                                        // shown; for example 0 and 2 show the detailed panel, and
                                        // a null count ("null") also shows it.
                                        if (mGroundingNumber.equals("0") && mUndercarriageNum.equals("0")) {
                                            llBlank.setVisibility(View.VISIBLE);
                                            llDetailed.setVisibility(View.GONE);
                                        } else {
                                            llBlank.setVisibility(View.GONE);
                                            llDetailed.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    ivReplenIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_fail));
                                    tvReplenState.setText("补货异常");
                                    tvReplenState.setTextColor(getResources().getColor(R.color.light_red));
                                    tvDoorCheck.setVisibility(View.VISIBLE);
                                    if (replenOrderDetailModel.getFail() != null) {
                                        tvInvalidNum.setVisibility(View.VISIBLE);
                                        tvInvalidNum.setText("共有" + replenOrderDetailModel.getFail().getInvalidLabelNum() + "个失效标签");
                                        // The header row is inflated with the list's parent only
                                        // to get layout parameters (attach is false), then added
                                        // as the fail adapter's header.
                                        View view = getLayoutInflater().inflate(R.layout.item_order_fail_detail, (ViewGroup) rvOrderFail.getParent(), false);
                                        rvOrderFail.setVisibility(View.VISIBLE);
                                        machineRepOrderFailAdapter = new MachineRepOrderFailAdapter(replenOrderDetailModel.getFail().getGoodsList(), ReplenishmentOrderActivity.this);
                                        machineRepOrderFailAdapter.addHeaderView(view);
                                        rvOrderFail.setAdapter(machineRepOrderFailAdapter);
                                    }
                                    if (replenOrderDetailModel.getSuccess() != null) {
                                        String mGroundingNumber = "" + replenOrderDetailModel.getSuccess().getGroundingNumber();
                                        if (mGroundingNumber != null) {
                                            tvGounding_num.setText("共上架" + mGroundingNumber + "件商品");
                                        }
                                        String mUndercarriageNum = "" + replenOrderDetailModel.getSuccess().getUndercarriageNumber();
                                        if (mUndercarriageNum != null) {
                                            tvUndercarriageNum.setText("共下架" + mUndercarriageNum + "件商品");
                                        }
                                    }
                                }
                                // The shelved and removed lists are filled in both branches; each
                                // list is hidden when its goods are null or empty.
                                if (replenOrderDetailModel.getSuccess().getGroundingGoods() != null && replenOrderDetailModel.getSuccess().getGroundingGoods().size() > 0) {
                                    machineRepOrderGroundAdapter = new MachineRepOrderGroundAdapterV2(replenOrderDetailModel.getSuccess().getGroundingGoods(), ReplenishmentOrderActivity.this);
                                    rvGrounding.setAdapter(machineRepOrderGroundAdapter);
                                    rvGrounding.setVisibility(View.VISIBLE);
                                } else {
                                    rvGrounding.setVisibility(View.GONE);
                                }
                                if (replenOrderDetailModel.getSuccess().getUndercarriageGoods() != null && replenOrderDetailModel.getSuccess().getUndercarriageGoods().size() > 0) {
                                    machineRepOrderUnderAdapter = new MachineRepOrderUnderAdapterV2(replenOrderDetailModel.getSuccess().getUndercarriageGoods(), ReplenishmentOrderActivity.this);
                                    rvUndercarriage.setAdapter(machineRepOrderUnderAdapter);
                                    rvUndercarriage.setVisibility(View.VISIBLE);
                                } else {
                                    rvUndercarriage.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_shop_rep_state:
                startActivity(new Intent(this, HomeMainActivity.class));
                finish();
                break;
            // Opens goods selection for the current order and machine, with the store ID taken
            // from the current QR code held by QrCodeManager.
            case R.id.tv_door_check:
                Intent intent = new Intent();
                intent.setClass(this, MSelectedGoodsActivity.class);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("machineId", machineNum);
                intent.putExtra("storeId", "" + QrCodeManager.getInstance().getQrCode().getStoreId());
                String labelList = "";
                if (replenOrderDetailBean != null) {
                    // A detail without a fail section has no invalid labels.
                    if (replenOrderDetailBean.getFail() != null) {
                        // Joins the invalid labels with trailing commas, for example labels A and
                        // B give "A,B,", which the trim below turns into "A,B"; with no labels an
                        // empty string is sent.
                        for (int i = 0; i < replenOrderDetailBean.getFail().getInvalidLabels().size(); i++) {
                            labelList += replenOrderDetailBean.getFail().getInvalidLabels().get(i) + ",";
                        }
                    }
                    if (labelList.length() > 1) {
                        labelList = labelList.substring(0, labelList.length() - 1);
                    }
                    intent.putExtra("labelList", labelList);
                    // Returning with SELECTGOODS reloads the order in onActivityResult, whatever
                    // the result code.
                    startActivityForResult(intent, SELECTGOODS);
                }
                break;
            case R.id.tv_replen_order:
                startActivity(new Intent(this, MachineRelpenListActivity.class));
                break;
            // Retry after a failed query: hides the error panel and requests the same orderNo
            // again.
            case R.id.tv_restart:
                rlErrorNet.setVisibility(View.GONE);
                initData(orderNo);
                break;
            case R.id.tv_re_replen:
                // Request 112 is handled in onActivityResult, which routes on the scanned result
                // text.
                startActivityForResult(new Intent(this, MachineQrCodeActivity.class), 112);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The default handling finishes this screen; the home screen is then started so back
        // always lands there.
        super.onBackPressed();
        startActivity(new Intent(this, HomeMainActivity.class));
        finish();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 111 carries a scanned code in the "result" extra, which is resolved to a machine
        // before any door is opened.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            String qrCode = data.getExtras().getString("result");
            distinguishQrCode(qrCode);
        } else if (requestCode == 112 && resultCode == RESULT_OK) {
            String result = data.getExtras().getString("result");
            // "protect" is checked first, so a result containing both words goes to
            // PutMachineCodeActivity; this screen finishes even when neither word matches.
            if (result.contains("protect")) {
                startActivity(new Intent(this, PutMachineCodeActivity.class).putExtra("result", result));
            } else if (result.contains("machine")) {
                startActivity(new Intent(this, MachineStateActivity.class).putExtra("result", result));
            }
            finish();
        } else if (requestCode == SELECTGOODS) {
            try {
                Thread.sleep(1500);
                initData(orderNo);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Request code for the goods-selection screen, matched in onActivityResult.
     */
    private int SELECTGOODS = 2;

    /**
     * 解析二维码
     *
     * @param qrCode
     */
    private void distinguishQrCode(String qrCode) {
        Subscription subscription = RetrofitManager.getInstance().getMachineService().qrCode(qrCode)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ExceptionObserver<QrCodeBean>() {
                    @Override
                    protected void onError(ApiException ex) {

                        String msg = ex.getDisplayMessage();
                        Toast.makeText(ReplenishmentOrderActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(QrCodeBean qrCodeBean) {
                        String machineId = qrCodeBean.getMachineID();
                        if (machineId.equals("" + machineNum)) {
                            toOpenDoor(machineId);
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * 开门
     *
     * @param machineId
     */
    private void toOpenDoor(String machineId) {
        Subscription subscription = RetrofitManager.getInstance().getMachineService().toOpenDoor(machineId, "1", "2")
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ExceptionObserver<MachineOrderBean>() {
                    @Override
                    protected void onError(ApiException ex) {
                        Toast.makeText(ReplenishmentOrderActivity.this, ex.getDisplayMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(MachineOrderBean machineOrderBean) {
                        orderNo = machineOrderBean.getOrderNo();
                        MachineStateService.startMyService(ReplenishmentOrderActivity.this, "2", orderNo, "1");
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Every broadcast hides the door-check and re-replenish buttons and shows the door tip; state
     * "2" closes this screen, and any state other than 1, 2 or 9 hides the tips and reloads using
     * the order number carried by the broadcast, which shadows the field.
     */
    private BroadcastReceiver machineReceier = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == MACHINE_STATE) {
                //订单编号
                String orderNo = intent.getStringExtra("orderNo");
                //  1开门 2门开 9门关
                String orderState = intent.getStringExtra("orderState");
                Log.e("补货订单", orderState);
                tvDoorCheck.setVisibility(View.GONE);
                tvCheckDoorTips.setVisibility(View.VISIBLE);
                tvReReplen.setVisibility(View.GONE);
                if (orderState.equals("1")) {
                    tvCheckDoorTips.setText("正在开门，请稍后");
                    tvRepTips.setText("正在开门，请稍后");
                } else if (orderState.equals("2")) {
                    tvCheckDoorTips.setText("门已开，请检查");
                    tvRepTips.setText("门已开，请检查");
                    ReplenishmentOrderActivity.this.finish();
                } else if (orderState.equals("9")) {
                    tvCheckDoorTips.setText("门已关");
                    tvRepTips.setText("门已关");
                } else {
                    tvCheckDoorTips.setVisibility(View.GONE);
                    tvRepTips.setVisibility(View.GONE);
                    initData(orderNo);
                }

            }
        }
    };
    /**
     * Last successfully loaded detail; null until the first onNext with a non-null body.
     */
    ReplenOrderDetailBean replenOrderDetailBean;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with registerReceiver in initData; clearing the subscriptions
        // unsubscribes pending requests so their callbacks do not touch destroyed views.
        unregisterReceiver(machineReceier);
        if (subscriptions != null) {
            subscriptions.clear();
        }
        subscriptions = null;
    }

}
