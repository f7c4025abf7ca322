/*
 * Runs a screen that binds scanned labels for one replenishment order on one machine. It shows the
 * recognised goods in a list and the number of unrecognised labels. Each scan is requested from
 * BindLabelImp with a fresh timestamp string in randomCode. Results arrive on the RxBus topic
 * "replenmentState", whose subscriber hands each event to the presenter's refresh or onError.
 * refreshUi accepts a result only when its random code matches the latest request; it then closes
 * the loading dialog, stops the ten-second countdown and drops the subscription. Tapping a
 * recognised item or the unrecognised-label area opens another screen, and when that returns,
 * onActivityResult subscribes again and starts a new scan.
 */
package com.welrarex.activity.machine.activity.bindlabel;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.R;
import com.welrarex.activity.machine.activity.qrcode.QrCodeManager;
import com.welrarex.activity.machine.activity.selectedGoods.MSelectedGoodsActivity;
import com.welrarex.activity.machine.activity.updatelabel.UpdateLabelActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.machine.MachineReplenOrderUpAdapterV2;
import com.welrarex.model.machine.QrCodeBean;
import com.welrarex.model.machine.ReplenOrderDetailBean;
import com.welrarex.utils.WaitDialogUtils;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.EventSubscriber;
import com.welrarex.utils.rx.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;

import rx.Observable;

/**
 * 功能描述：单纯的绑定，只是把扫到的标签做绑定处理
 */

public class BindingLabelActivity extends BaseActivity implements BindLabelConstract.BindingLabelView {

    private TextView tvReplenState;//获取补货状态
    private TextView tvUnkownNum;//显示未识别的标签数
    private TextView tvBtnRecognition;//读取标签，按钮重新识别标签
    private RelativeLayout rlUnidentified;
    /**
     * Read from the "orderNo" intent extra in initData and passed on to every scan request and to
     * both child screens.
     */
    private String orderNo = "";//补货单号
    /**
     * Taken from the "machineId" extra, not a "machineNo" one, and forwarded under "machineId"
     * again.
     */
    private String machineNo = "";
    private RecyclerView recyclerView;//上架商品的列表
    private ImageView ivBlank;
    private RelativeLayout rlErrorNet;
    private ImageView ivBack;
    private ReplenOrderDetailBean replenOrderDetailBean;//补货单详情
    private String TAG = "补货，绑定标签";
    private MachineReplenOrderUpAdapterV2 machineRepOrderGroundAdapter;//上架商品的适配器

    /**
     * Holds the handle of the most recent subscription; each re-registration overwrites it, and
     * refreshUi, onError(String), the reset button and onDestroy unregister whatever it holds at
     * that moment.
     */
    private Observable<Event> replenEvent;//这个是订阅返回补货状态的
    private Dialog dialog;//加载框

    private ImageView ivReplenIcon;//补货单单子的图标状态
    private TextView tvReplenConfig;
    private TextView tvRestart;//底部的重置按钮
    private BindLabelImp bindLabelImp;
    /**
     * Replaced by every accepted result and read by the unrecognised-label click, so that click
     * only works after a result has been shown.
     */
    ReplenOrderDetailBean.FailBean failBean;
    /**
     * Request code for UpdateLabelActivity; onActivityResult rescans for it only when the result
     * is RESULT_OK.
     */
    private int UPDATELAB = 1; //修改标签的回调码
    /**
     * Request code for MSelectedGoodsActivity; onActivityResult rescans for it whatever the result
     * code is.
     */
    private int SELECTGOODS = 2;//从新选择商品，未识别标签的回调码
    /**
     * Current request tag, set to System.currentTimeMillis() as a decimal string, e.g. 12345 ms
     * gives "12345"; a result carrying any other code is ignored by refreshUi.
     */
    private String randomCode = "";
    /**
     * Read once in initData; its getLabelBinding value must be "0" for the unrecognised-label
     * screen to open, otherwise a no-permission toast is shown.
     */
    private QrCodeBean qrCodeBean;//判断是否有绑定标签的权限

    @Override
    protected int initLayout() {
        return R.layout.activity_binding_label;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        orderNo = getIntent().getStringExtra("orderNo");
        machineNo = getIntent().getStringExtra("machineId");
        Log.e(TAG, "订单No" + orderNo);
        Log.e(TAG, "机器No" + machineNo);

        // Event value "0" is treated as a failure and goes to the presenter's onError with the
        // blank image shown; any other value goes to refresh with the blank image hidden.
        replenEvent = RxBus.get().register("replenmentState", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                //获取状态，并且刷新了列表
                if (event != null) {
                    if (event.obj.equals("0")) {
                        ivBlank.setVisibility(View.VISIBLE);
                        bindLabelImp.onError(event);
                    } else {
                        ivBlank.setVisibility(View.GONE);
                        bindLabelImp.refresh(event);
                    }
                }
            }
        });
        initView();

        // Fetched once here, so a permission change made later in QrCodeManager is not seen by
        // this screen.
        qrCodeBean =QrCodeManager.getInstance().getQrCode();

        // Presenter that receives the scan request and the forwarded bus events; this activity is
        // passed in as its view.
        bindLabelImp = new BindLabelImp(this);//Presenter层
        randomCode =System.currentTimeMillis()+"";
        Log.e("进入绑定标签页面",orderNo+"--"+machineNo);
        dialog = WaitDialogUtils.createLoadingDialog(this, "正在扫描...");
        // The first scan is sent only after the subscriber above exists, so its result has a
        // receiver on the bus.
        bindLabelImp.updateReplen(orderNo, machineNo,randomCode);
    }

    /**
     * 实例化控件
     */
    private void initView() {
        ivBlank = (ImageView) findViewById(R.id.iv_blank);
        tvReplenState = (TextView) findViewById(R.id.tv_replen_state);

        ivBack = (ImageView) findViewById(R.id.iv_back_shop_rep);//back
        // Every clickable view registers this activity itself, so all taps are dispatched through
        // onClick by view id.
        ivBack.setOnClickListener(this);
        rlUnidentified = (RelativeLayout) findViewById(R.id.rl_unidentified);
        rlUnidentified.setOnClickListener(this);
        rlUnidentified.setOnClickListener(this);
        tvReplenConfig = (TextView) findViewById(R.id.tv_replen_config);
        tvReplenConfig.setOnClickListener(this);
        tvUnkownNum = (TextView) findViewById(R.id.tv_unkown_num);

        recyclerView = (RecyclerView) findViewById(R.id.rv_identify);//识别商品的列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        ivReplenIcon = (ImageView) findViewById(R.id.iv_replen_icon);//补货状态的图标
        tvBtnRecognition = (TextView) findViewById(R.id.tv_btn_recognition);
        tvBtnRecognition.setOnClickListener(this);//重新识别标签
        rlErrorNet = (RelativeLayout) findViewById(R.id.rl_error_net);

        tvRestart = (TextView) findViewById(R.id.tv_restart);
        tvRestart.setOnClickListener(this);//重置
    }

    /**
     * Required by the view interface; this screen starts nothing here.
     */
    @Override
    public void startMyService() {

    }

    /**
     * 刷新列表，匹配信息
     * @param event 补货状态事件
     */
    @Override
    public void refreshUi(Event event) {
        try {
            // The order detail arrives as a Parcelable stored under the "orderDetail" key of the
            // event's bundle.
            replenOrderDetailBean = (ReplenOrderDetailBean) event.getData().getParcelable("orderDetail");
            /**只处理与本次请求的随机码一致的结果*/
            if(randomCode.equals(replenOrderDetailBean.getRandomCode())){
                // The order here matters: the wait dialog and countdown stop, and the subscription
                // is dropped, so later bus events are not handled until a new scan registers
                // again.
                WaitDialogUtils.closeDialog(dialog);
                cancleTimer();
                RxBus.get().unregister("replenmentState",replenEvent);//关闭订阅
                failBean = replenOrderDetailBean.getFail();//获取未成功，及无效的商品。
                rlUnidentified.setVisibility(View.VISIBLE);

                if (replenOrderDetailBean != null) {
                    // The unrecognised count is a string; null and "0" both count as none, while
                    // e.g. "3" shows "×3" with red text and the fail icon.
                    if (replenOrderDetailBean.getFail().getInvalidLabelNum() != null && !replenOrderDetailBean.getFail().getInvalidLabelNum().equals("0")) {
                        tvReplenState.setText("发现未识别标签");
                        tvUnkownNum.setText("×" + replenOrderDetailBean.getFail().getInvalidLabelNum());
                        tvReplenState.setTextColor(getResources().getColor(R.color.light_red));
                        ivReplenIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_fail));
                    } else {
                        tvUnkownNum.setText("×0");
                        tvReplenState.setText("未发现未识别标签");
                        tvReplenState.setTextColor(getResources().getColor(R.color.machine_color_theme));
                        ivReplenIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_success));
                    }

                    // The blank image appears when the recognised-goods list is null or empty, and
                    // is hidden when it has at least one item.
                    if (replenOrderDetailBean.getSuccess().getGroundingGoods() != null && replenOrderDetailBean.getSuccess().getGroundingGoods().size() > 0) {
                        ivBlank.setVisibility(View.GONE);
                    } else {
                        ivBlank.setVisibility(View.VISIBLE);
                    }
                    // A fresh adapter is built for each accepted result rather than updating the
                    // old one.
                    machineRepOrderGroundAdapter = new MachineReplenOrderUpAdapterV2(replenOrderDetailBean.getSuccess().getGroundingGoods(), this);
                    recyclerView.setAdapter(machineRepOrderGroundAdapter);
                }
                machineRepOrderGroundAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Log.e("补货标签", position + "");
                        // The tapped item is taken from the adapter's own data, so its position
                        // matches the list the user sees.
                        ReplenOrderDetailBean.SuccessBean.GroundingGoodsBean  goodsBean = (ReplenOrderDetailBean.SuccessBean.GroundingGoodsBean ) adapter.getData().get(position);
                        Intent intent = new Intent(BindingLabelActivity.this, UpdateLabelActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("goodsBean", goodsBean);
                        intent.putExtra("machineId", machineNo);
                        intent.putExtra("orderNo", orderNo);
                        // Passes the item, its position, the machine and the order; a RESULT_OK
                        // return triggers a rescan in onActivityResult.
                        startActivityForResult(intent, UPDATELAB);
                    }
                });
            }
        }catch (Exception e){

        }
    }

    @Override
    public void onError(Event event) {
        // Closes the wait dialog and logs the "exMsg" text but keeps the subscription, so a later
        // result can still reach refreshUi.
        WaitDialogUtils.closeDialog(dialog);
        String msg = (String) event.getData().get("exMsg");
        Log.e(TAG, "msg" + msg);
    }

    @Override
    public void onError(String msg) {
        // Unlike the event overload, this drops the subscription and shows the message to the user
        // as a toast.
        RxBus.get().unregister("replenmentState", replenEvent);//关闭订阅
        Log.e(TAG, "刚进入就出现错误");
        WaitDialogUtils.closeDialog(dialog);
        Toast.makeText(BindingLabelActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void checkReplenOrderState(ReplenOrderDetailBean replenOrderDetailBean) {
        // Draws the same state as refreshUi, but with no random-code check, no countdown cancel,
        // no unsubscribe and no change to the blank image.
        failBean = replenOrderDetailBean.getFail();//获取未成功，及无效的商品。
        if (replenOrderDetailBean != null) {
            rlUnidentified.setVisibility(View.VISIBLE);
            Log.e("刷新状态", "...");
            if (replenOrderDetailBean.getFail().getInvalidLabelNum() != null && !replenOrderDetailBean.getFail().getInvalidLabelNum().equals("0")) {
                tvReplenState.setText("发现未识别标签");
                tvUnkownNum.setText("×" + replenOrderDetailBean.getFail().getInvalidLabelNum());
                tvReplenState.setTextColor(getResources().getColor(R.color.light_red));
                ivReplenIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_fail));
            } else {
                tvUnkownNum.setText("×0");
                tvReplenState.setText("未发现未识别标签");
                tvReplenState.setTextColor(getResources().getColor(R.color.machine_color_theme));
                ivReplenIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_success));
            }
            machineRepOrderGroundAdapter = new MachineReplenOrderUpAdapterV2(replenOrderDetailBean.getSuccess().getGroundingGoods(), this);
            recyclerView.setAdapter(machineRepOrderGroundAdapter);
        }
        machineRepOrderGroundAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e("补货标签", position + "");

                ReplenOrderDetailBean.SuccessBean.GroundingGoodsBean  goodsBean = (ReplenOrderDetailBean.SuccessBean.GroundingGoodsBean) adapter.getData().get(position);

                Intent intent = new Intent(BindingLabelActivity.this, UpdateLabelActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("goodsBean", goodsBean);
                intent.putExtra("machineId", machineNo);
                intent.putExtra("orderNo", orderNo);
                startActivityForResult(intent, UPDATELAB);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("补货标签修改","--->"+requestCode+data);
        // Reuses the existing loading dialog if there is one, otherwise creates one with a "please
        // wait for refresh" text.
        if (dialog != null) {
            dialog.show();
        } else {
            dialog = WaitDialogUtils.createLoadingDialog(this, "请等待刷新");
        }
        // A new code is issued before the request-code check, so any result still pending from an
        // earlier scan no longer matches.
        randomCode =System.currentTimeMillis()+"";
        if (requestCode ==UPDATELAB && resultCode == RESULT_OK) {
            Log.e("补货标签修改","--->回调成功修改后的data");
            // Each rescan branch starts the countdown, then subscribes, then sends the request, so
            // the subscriber is in place before the scan result can arrive.
            restart();
            replenEvent = RxBus.get().register("replenmentState", new EventSubscriber<Event>() {
                @Override
                public void onEvent(Event event) {
                    //获取状态，并且刷新了列表
                    if (event != null) {
                        if (event.obj.equals("0")) {
                            bindLabelImp.onError(event);
                        } else {
                            bindLabelImp.refresh(event);
                        }
                    }
                }
            });
            bindLabelImp.updateReplen(orderNo, machineNo,randomCode);
        }else if(requestCode ==SELECTGOODS){
            restart();
            //选择完成后，刷新一遍
            replenEvent = RxBus.get().register("replenmentState", new EventSubscriber<Event>() {
                @Override
                public void onEvent(Event event) {
                    //获取状态，并且刷新了列表
                    if (event != null) {
                        if (event.obj.equals("0")) {
                            bindLabelImp.onError(event);
                        } else {
                            bindLabelImp.refresh(event);
                        }
                    }
                }
            });
            Log.e("选择完成后","...");
            bindLabelImp.updateReplen(orderNo, machineNo,randomCode);
        } else {
            // Other request codes, and a non-OK return from the label edit screen, only close the
            // dialog that was just shown.
            WaitDialogUtils.closeDialog(dialog);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back_shop_rep:
                finish();
                break;
            //未识别的标签
            case R.id.rl_unidentified:
                // Binding unrecognised labels needs permission value "0"; any other value only
                // shows a no-permission toast.
                if(qrCodeBean.getLabelBinding().equals("0")){
                    // Nothing happens when no result has been shown yet or the result had no
                    // invalid labels.
                    if(failBean!=null&&failBean.getInvalidLabels().size()>0){
                        String labelList ="";
                        for(int i =0;i<failBean.getInvalidLabels().size();i++){
                            // Builds a comma-separated list with a trailing comma, e.g. labels A
                            // and B give "A,B,".
                            labelList+=(failBean.getInvalidLabels().get(i)+",");
                        }

                        Intent intent = new Intent();
                        intent.setClass(this, MSelectedGoodsActivity.class);
                        intent.putExtra("orderNo", orderNo);
                        intent.putExtra("machineId", machineNo);
                        // The store id is read again from QrCodeManager here and turned into a
                        // string by prefixing "".
                        intent.putExtra("storeId",""+ QrCodeManager.getInstance().getQrCode().getStoreId());

                        // The trailing comma is cut only when the string is longer than two
                        // characters, so "A,B," becomes "A,B".
                        if(labelList.length()>2){
                            labelList =labelList.substring(0,labelList.length()-1);
                        }
                        intent.putExtra("labelList",labelList);
                        startActivityForResult(intent, SELECTGOODS);
                    }
                }else{
                    Toast.makeText(this,"您没有绑定标签的权限",Toast.LENGTH_SHORT).show();
                }
                break;
            //重新识别标签
            case R.id.tv_btn_recognition:
                // Rescans with a new subscriber, a new "scanning goods" dialog, a restarted
                // countdown and a fresh random code.
                replenEvent = RxBus.get().register("replenmentState", new EventSubscriber<Event>() {
                    @Override
                    public void onEvent(Event event) {
                        //获取状态，并且刷新了列表
                        if (event != null) {
                            if (event.obj.equals("0")) {
                                bindLabelImp.onError(event);
                            } else {
                                bindLabelImp.refresh(event);
                            }
                        }
                    }
                });
                dialog = WaitDialogUtils.createLoadingDialog(this, "正在扫描商品");
                restart();
                randomCode =System.currentTimeMillis()+"";
                bindLabelImp.updateReplen(orderNo, machineNo,randomCode);
                break;
            case R.id.tv_replen_config:
                // The confirm button just closes the screen; nothing is sent from here.
                finish();
                break;
            case R.id.tv_restart:
                // The reset button drops the current subscription before registering a new one,
                // then runs the same rescan steps as the read button.
                RxBus.get().unregister("replenmentState", replenEvent);
                replenEvent = RxBus.get().register("replenmentState", new EventSubscriber<Event>() {
                    @Override
                    public void onEvent(Event event) {
                        //获取状态，并且刷新了列表
                        if (event != null) {
                            if (event.obj.equals("0")) {
                                bindLabelImp.onError(event);
                            } else {
                                bindLabelImp.refresh(event);
                            }
                        }
                    }
                });
                dialog = WaitDialogUtils.createLoadingDialog(this, "正在扫描商品");
                restart();
                randomCode =System.currentTimeMillis()+"";
                bindLabelImp.updateReplen(orderNo, machineNo,randomCode);
                break;
            default:
                break;
        }
    }

    /**
     * 开始倒计时
     */
    private void restart() {
        // Starts the ten-second countdown that disables the read button while labels are read.
        timer.start();
    }

    /**
     * 读取标签的倒计时
     */
    private CountDownTimer timer = new CountDownTimer(10000, 1000) {//10秒倒计时
        @Override
        public void onTick(long millisUntilFinished) {
            tvBtnRecognition.setText("正在读取标签 " + millisUntilFinished / 1000);
            // The read button stays disabled and gray for the whole countdown, so a second read
            // cannot start by that button until it ends or is cancelled.
            tvBtnRecognition.setClickable(false);
            tvBtnRecognition.setBackground(getResources().getDrawable(R.color.gray_normal));
        }

        @Override
        public void onFinish() {
            // Restores the button's text, theme colour and clickability when the countdown runs
            // out before a matching result arrives.
            tvBtnRecognition.setClickable(true);
            tvBtnRecognition.setText("读取标签");
            tvBtnRecognition.setBackground(getResources().getDrawable(R.color.machine_color_theme));
        }
    };

    /**
     * 取消倒计时
     */
    private void cancleTimer() {
        // Android's CountDownTimer.cancel does not call onFinish, so the button reset is repeated
        // here by hand.
        if (timer != null) {
            timer.cancel();
            tvBtnRecognition.setClickable(true);
            tvBtnRecognition.setText("读取标签");
            tvBtnRecognition.setBackground(getResources().getDrawable(R.color.machine_color_theme));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the last registered subscription and lets the presenter release its own resources.
        RxBus.get().unregister("replenmentState",replenEvent);
        bindLabelImp.onDestroy();
    }

}
