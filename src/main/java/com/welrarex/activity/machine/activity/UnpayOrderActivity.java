/*
 * Keeps a full-screen waiting page open for a vending-machine order still in progress, either a
 * purchase (type "1") or a restock (type "2"). onCreate reads the order number and type, picks a
 * background by time of day and plays an intro animation. It then registers a local receiver and
 * starts UnpayOrderService, which polls the server and broadcasts each state under UNPAYORDER. The
 * receiver updates the tip text and icon, shows or closes a loading dialog, and for states 4 to 8
 * opens the matching details page. The last state received also decides how back behaves.
 */
package com.welrarex.activity.machine.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.R;
import com.welrarex.activity.machine.utils.MachineDialogUtils;
import com.welrarex.activity.machine.utils.SharedPreferencesUtils;
import com.welrarex.utils.UserManager;

import java.util.Calendar;

/**
 * 未完成订单页面
 **/
public class UnpayOrderActivity extends AppCompatActivity {

    private ImageView imageView;
    private TextView tvTips;
    private View view;
    private String orderNo = "";
    /**
     * Starts as the launch extra, then each broadcast overwrites it, so the back handlers and
     * setClass follow the type the service last reported.
     */
    private String type = "";
    private RelativeLayout relativeLayout;
    private ImageView ivBack;
    /**
     * Derived on each state-2 purchase broadcast: "1" for a member, "0" otherwise.
     */
    private String vipValue = "";
    /**
     * The receiver filters on this action and the service builds its broadcast Intents with this
     * same constant, so both sides must keep using it.
     */
    public static final String UNPAYORDER = "com.welrarex.activity.machine.activity.UnpayOrderService.ACTION_MACHINE_STATE";
    /**
     * Set by states 9 and 10. It is closed by states 4 to 8, by back and by the back icon, and
     * dismissed in onDestroy if still showing.
     */
    private Dialog animDialog;
    /**
     * Empty until the first broadcast arrives, so until then back never matches "0", "7" or "8"
     * and always shows the warning dialog instead of finishing.
     */
    private String orderState = "";
    private int hour = 0;
    private int min = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //布局延伸至整个屏幕
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_unpay_order);
        // Both extras are passed unchanged to UnpayOrderService, which polls with them.
        orderNo = getIntent().getStringExtra("orderNo");
        type = getIntent().getStringExtra("type");
        Log.e("未完成订单:", orderNo + "-->" + type);
        // Must run before getCurrentHour and bgAnimation, because both use relativeLayout and
        // view, which are only looked up here.
        initView();
        getCurrentHour();
        bgAnimation();
        //注册广播
        registerReceiver();
        UnpayOrderService.startMyService(this, orderNo, type);
    }

    /**
     * 注册广播
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(UNPAYORDER);
        LocalBroadcastManager.getInstance(this).registerReceiver(machineReceier, filter);
    }

    private BroadcastReceiver machineReceier = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (UNPAYORDER.equals(intent.getAction())) {
                // The orderNo local shadows the field and is only used to build the next page's
                // extras.
                orderState = intent.getStringExtra("orderState");
                String orderNo = intent.getStringExtra("orderNo");
                type = intent.getStringExtra("type");
                intent.getStringExtra("isCk");

                // State "1" means the door is opening, "2" opened and "3" failed. States "4" to
                // "8" close the dialog and leave the page, and "9" and "10" show the loading
                // animation.
                if (orderState.equals("1")) {
                    tvTips.setText("正在开门，请稍后");
                } else if (orderState.equals("2")) {
                    if (type.equals("1")) {   //购物
                        // For example, a member gets "1", the crown icon and the member-price
                        // text. A non-member gets "0", the tick icon made visible and the plain
                        // text.
                        vipValue = UserManager.getInstance().getIsHyMember() ? "1" : "0";
                        if (vipValue != null && vipValue.equals("1")) {
                            imageView.setImageResource(R.drawable.icon_vip_crown);
                            tvTips.setText("门已开，请放心拿取" + "\n" + "关门后会自动按照会员价结算");
                        } else {
                            imageView.setImageResource(R.drawable.icon_whiteduihao);
                            imageView.setVisibility(View.VISIBLE);
                            tvTips.setText("门已开，请放心拿取");
                        }
                    } else {//补货
                        tvTips.setText("门已开，请执行补货");
                    }
                } else if (orderState.equals("3")) {
                    tvTips.setText("开门失败");

                } else if (orderState.equals("4")) {
                    // Closes the loading dialog before setClass finishes this screen, so it is not
                    // left showing over the next page.
                    MachineDialogUtils.closeDialog(animDialog);
                    setClass(type, "" + orderNo);
                } else if (orderState.equals("5")) {  //支付失败
                    Toast.makeText(UnpayOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    MachineDialogUtils.closeDialog(animDialog);
                    setClass(type, "" + orderNo);
                } else if (orderState.equals("6")) {
                    Toast.makeText(UnpayOrderActivity.this, "扣款失败", Toast.LENGTH_SHORT).show();
                    MachineDialogUtils.closeDialog(animDialog);
                    setClass(type, "" + orderNo);

                } else if (orderState.equals("7")) {
                    MachineDialogUtils.closeDialog(animDialog);
                    setClass(type, "" + orderNo);
                } else if (orderState.equals("8")) {
                    MachineDialogUtils.closeDialog(animDialog);
                    setClass(type, "" + orderNo);
                } else if (orderState.equals("9")) {
                    // Each call replaces the reference, so only the most recently shown dialog can
                    // later be closed through animDialog.
                    animDialog = MachineDialogUtils.showAnimLoading(UnpayOrderActivity.this);
                } else if (orderState.equals("10")) {
                    animDialog = MachineDialogUtils.showAnimLoading(UnpayOrderActivity.this);
                }
            }
        }
    };

    /**
     * 根据订单状态改变跳转页面
     *
     * @param type
     */
    private void setClass(String type, String orderNo) {
        // Only types "1" and "2" choose a target page, each clearing its own saved preference key
        // before the new page starts.
        Intent intentOrder = new Intent();
        if (type.equals("1")) {
            intentOrder.setClass(UnpayOrderActivity.this, MachineOrderDetailsActivity.class);
            SharedPreferencesUtils.setParam(this, "unpayorder", "");
        } else if (type.equals("2")) {
            SharedPreferencesUtils.setParam(this, "repnum", "");
            intentOrder.setClass(UnpayOrderActivity.this, ReplenishmentOrderActivity.class);
        }
        intentOrder.putExtra("orderNo", "" + orderNo);
        // Passes a marker extra so the next page can tell it was opened from this page.
        intentOrder.putExtra("fromState", "fromState");
        startActivity(intentOrder);
        // Finishing removes this page from the back stack, so back from the details page does not
        // return to a finished order.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops later service broadcasts from reaching views of a destroyed page.
        // Dismissing the dialog keeps its window from outliving the page.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(machineReceier);
        if (animDialog != null && animDialog.isShowing()) {
            animDialog.dismiss();
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        relativeLayout = (RelativeLayout) findViewById(R.id.rl_main_unpay);
        view = findViewById(R.id.view_mask);
        tvTips = (TextView) findViewById(R.id.tv_check_order);
        imageView = (ImageView) findViewById(R.id.iv_check_order);
        ivBack = (ImageView) findViewById(R.id.iv_back_unpay);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as onBackPressed: states "0", "7" and "8" leave at once. Any other
                // state, including the empty one before the first broadcast, closes the loading
                // dialog and shows a warning whose wording depends on type.
                if (orderState.equals("8") || orderState.equals("0") || orderState.equals("7")) {
                    finish();
                } else {
                    MachineDialogUtils.closeDialog(animDialog);
                    String content;
                    if(type.equals("1")){
                        content = "您正在进行购物，退出后可以在“我的订单”查看本次购物详情";
                    }else{
                        content = "您正在进行补货，退出后可以在“补货详情”查看本次补货详情";
                    }
                    MachineDialogUtils.dialogShoping(UnpayOrderActivity.this, content);
                }

            }
        });
    }

    /**
     * 监听返回键
     */
    @Override
    public void onBackPressed() {
        if (orderState.equals("8") || orderState.equals("0")||orderState.equals("7")) {
            finish();
        } else {
            MachineDialogUtils.closeDialog(animDialog);
            String content;
            if(type.equals("1")){
                content = "您正在进行购物，退出后可以在“我的订单”查看本次购物详情";
            }else{
                content = "您正在进行补货，退出后可以在“补货详情”查看本次补货详情";
            }
            MachineDialogUtils.dialogShoping(UnpayOrderActivity.this, content);
        }
    }

    /**
     * 获取当前小时数
     */
    private void getCurrentHour() {
        Calendar calendar = Calendar.getInstance();
        // HOUR_OF_DAY is 0 to 23. The branches then compare hour and minute against fixed ranges.
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        min = calendar.get(Calendar.MINUTE);

        if (hour >= 6 && hour < 10) {
            // Only hour 6 is split by minute: 6:15 gets the night background and 6:45 the daytime
            // one.
            if (hour == 6) {
                if (min >= 0 && min < 30) {
                    relativeLayout.setBackground(getResources().getDrawable(R.drawable.bg_machine_night));
                } else {
                    relativeLayout.setBackground(getResources().getDrawable(R.drawable.bg_machine));
                }
            }
        } else if (hour >= 10 && hour < 14) {
            // For example, 12:00 uses the noon background, 15:00 the 14–17 background, and 20:00
            // or 03:00 fall to the night background.
            relativeLayout.setBackground(getResources().getDrawable(R.drawable.bg_machine_noon));
        } else if (hour >= 14 && hour < 17) {
            relativeLayout.setBackground(getResources().getDrawable(R.drawable.bg_machine_type1));
        } else {
            relativeLayout.setBackground(getResources().getDrawable(R.drawable.bg_machine_night));
        }
    }

    /**
     * 背景动画
     */
    private void bgAnimation() {
        //背景稍微放大
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.6f,
                Animation.RELATIVE_TO_SELF, 0.6f);
        // The scale grows from 1.0 to 1.1 about a pivot at 60% of the layout's own width and
        // height.
        scaleAnimation.setDuration(1000);//设置动画时间
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);//设置透明度在由0.5到1
        alphaAnimation.setDuration(1000);
        // Passing true makes both child animations share the set's interpolator, so the zoom and
        // fade run in step over the same 1000 ms.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);//将动画加到集合里面
        animationSet.addAnimation(alphaAnimation);
        relativeLayout.startAnimation(animationSet);//启动动画
        //动画停留在最后一帧
        animationSet.setFillAfter(true);

        //蒙版渐变
        AlphaAnimation aanimation = new AlphaAnimation(1.0f, 0.3f);
        // The mask goes from fully opaque to 0.3 and stays there, revealing the background as it
        // zooms in.
        aanimation.setDuration(1000);
        aanimation.setFillAfter(true);//动画停留在最后一帧
        view.setAnimation(aanimation);
        aanimation.startNow();
    }

}
