/*
 * Shows the goods configured in each channel of a machine once a replenishment order has been
 * issued, and follows that order's status while the screen is open. On creation it reads the
 * machine id and order number from the intent and asks ShelfConfigurationImp for the channel list,
 * which comes back through displayConfig into a ShelfFloorAdapter. It also subscribes to the
 * "replenmentState" bus topic. Each handled event records the latest order status, which
 * finishDialog later checks to decide whether leaving needs confirmation, and a status of 7 or 8
 * moves the user on to the order screen. The presenter and the bus subscription are both released
 * in onDestroy.
 */
package com.welrarex.activity.machine.activity.shelfconfiguration;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.R;
import com.welrarex.activity.machine.ReplenishmentService;
import com.welrarex.activity.machine.activity.ReplenishmentOrderActivity;
import com.welrarex.activity.machine.activity.bindlabel.BindingLabelActivity;
import com.welrarex.activity.machine.utils.MachineDialogUtils;
import com.welrarex.activity.machine.view.NoDoubleClickListener;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.machine.ShelfFloorAdapter;
import com.welrarex.model.machine.DistributionBean;
import com.welrarex.model.machine.ReplenOrderDetailBean;
import com.welrarex.utils.ActivityTaskManager;
import com.welrarex.utils.WaitDialogUtils;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.EventSubscriber;
import com.welrarex.utils.rx.RxBus;

import cz.msebera.android.httpclient.util.TextUtils;

import java.util.List;

import rx.Observable;

/**
 * 后台下发补货之后显示货柜通道商品信息
 */
public class ShelfConfigurationActivity extends BaseActivity implements ShelfConfigurationConstract.ShelfConfigurationView {


    private ImageView ivBack;
    private ShelfConfigurationImp shelfConfigurationImp;
    private TextView tvGoReplen;
    private String machineId;
    private String orderNo;
    private RecyclerView recyclerView;
    private ShelfFloorAdapter shelfFloorAdapter;
    private Dialog dialog;
    //监听补货订单状态
    private Observable<Event> replenEvent;
    private String role;
    /**
     * Latest status taken from a bus event; it stays null until the first event arrives, and while
     * null, back navigation finishes at once.
     */
    private String orderState;

    @Override
    protected int initLayout() {
        return R.layout.activity_shelf_configuration;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        ivBack = (ImageView) findViewById(R.id.iv_back_shelf);
        tvGoReplen = (TextView) findViewById(R.id.tv_config_go_replen);

        ivBack.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_shelf_floor);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        machineId = getIntent().getStringExtra("machineId");
        orderNo = getIntent().getStringExtra("orderNo");
        shelfConfigurationImp = new ShelfConfigurationImp(this);

        // The request is asynchronous: displayConfig is called later with the list, or onError if
        // the request fails.
        shelfConfigurationImp.getConfig(machineId);
        final String s = System.currentTimeMillis() + "";
        // Both this button and updateReplenComplate open label binding with the same order number
        // and machine id extras.
        tvGoReplen.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startActivity(new Intent(ShelfConfigurationActivity.this, BindingLabelActivity.class)
                .putExtra("orderNo", orderNo).putExtra("machineId", machineId));

            }
        });
        // The topic name and the returned observable are the pair that onDestroy passes to
        // unregister, so both must stay in step.
        replenEvent = RxBus.get().register("replenmentState", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {

                if (event != null) {
                    // Only events whose obj equals "1" carry an order detail to inspect; any other
                    // value is ignored.
                    if (event.obj.equals("1")) {
                        orderState(event);
                    }
                }
            }
        });
    }


    /**
     * Expects the event's bundle to hold a ReplenOrderDetailBean under "orderDetail". Every status
     * is recorded in orderState. Status 7 or 8 ends the flow: a non-empty fault adds a warning
     * toast, the order screen opens for this order number, and ActivityTaskManager's
     * finishAllActivity is called. Any other status is only recorded.
     */
    public void orderState(Event event) {
        ReplenOrderDetailBean data = (ReplenOrderDetailBean) event.getData().getParcelable("orderDetail");
        String status = data.getStatus();
        orderState = data.getStatus();
        Log.d("补货状态",status+"");
        if (status.equals("7") || status.equals("8")) {
            if (data.getFault() != null && !data.getFault().equals("")) {
                Toast.makeText(this, "补货过程中出现异常", Toast.LENGTH_SHORT).show();
            }
            startActivity(new Intent(this, ReplenishmentOrderActivity.class).putExtra("orderNo", orderNo));
            ActivityTaskManager.getActivityManager().finishAllActivity();
        }
    }


    /**
     * 显示货柜通道商品的配置详情
     *
     * @param distributionBean
     */
    @Override
    public void displayConfig(List<DistributionBean> distributionBean) {
        // A new adapter is built for each result and replaces any earlier one.
        shelfFloorAdapter = new ShelfFloorAdapter(distributionBean, this);
        recyclerView.setAdapter(shelfFloorAdapter);
    }

    @Override
    public void updateReplenComplate() {
        // The wait dialog is closed before label binding is opened for the same order and machine.
        WaitDialogUtils.closeDialog(dialog);
        startActivity(new Intent(this, BindingLabelActivity.class)
                .putExtra("orderNo", orderNo).putExtra("machineId", machineId));
    }


    @Override
    public void onError(String msg) {
        // Only the wait dialog is closed here; the message is not shown to the user.
        WaitDialogUtils.closeDialog(dialog);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The back icon takes the same path as the back key, so both check the order state.
            case R.id.iv_back_shelf:
                finishDialog();
                break;
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        shelfConfigurationImp.onDestroy();
        RxBus.get().unregister("replenmentState", replenEvent);
    }


    @Override
    public void onBackPressed() {
        finishDialog();

    }

    /**
     * Leaving is immediate when no status has arrived yet or the status is 8, 0, 7 or 13. Any
     * other status shows a confirmation dialog, and only its button sets ReplenishmentService.falg
     * to 2 and finishes. Example: after an event with status "3", pressing back opens the dialog
     * instead of closing the screen.
     */
    private void finishDialog() {
        if (TextUtils.isEmpty(orderState)) {
            finish();
            return;
        }

        if ((orderState != null && orderState.equals("8")) || (orderState.equals("0")) || orderState.equals("7") || orderState.equals("13")) {
            finish();
            return;
        }
        MachineDialogUtils.dialogShoping(this, "您正在进行补货，退出后可以在“补货详情”查看本次补货详情", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReplenishmentService.falg = 2;
                finish();
            }
        });

    }
}
