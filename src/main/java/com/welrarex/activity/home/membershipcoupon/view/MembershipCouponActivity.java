/*
 * Member coupon screen that shows the card's QR code, number, balance and points, refreshed every
 * 60 seconds by MembershipCouponPresenterComp with a visible countdown. The activity is the
 * presenter's MembershipCouponView. The presenter pushes card data and remaining seconds into it,
 * calls getOrder at the end of each cycle, and reports the order result through getOrderSuccess or
 * getOrderFailed. onDestroy stops the cycle, so no timer tick or card result reaches the finished
 * screen.
 */
package com.welrarex.activity.home.membershipcoupon.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.evaluation.view.EvaluationActivity;
import com.welrarex.activity.home.invite.view.VipPowerActivity;
import com.welrarex.activity.home.membership.view.MembershipDtailsActivity;
import com.welrarex.activity.home.membershipcoupon.presenter.MembershipCouponPresenterComp;
import com.welrarex.activity.home.records.view.RecordsActivity;
import com.welrarex.model.home.CardEntity;
import com.welrarex.model.home.NewOrderEntity;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.ZXingCodeUtils;
import com.welrarex.view.dialog.ShareDialog;
import com.bumptech.glide.Glide;

/**
 * 会员卡券界面
 */
public class MembershipCouponActivity extends BaseActivity implements MembershipCouponView, View.OnClickListener {
    private TextView tv_coupon_id;
    private TextView activity_coupon_balance;
    private TextView activity_coupon_integration;
    private TextView tv_membership_coupon_time;
    private MembershipCouponPresenterComp membershipCouponPresenterComp;
    private ImageView activity_coupon_twocode;
    private ImageView back;
    private Button coupon_finish;
    /**
     * Last QR bitmap shown in activity_coupon_twocode, kept so it can be recycled when it is
     * replaced and in onDestroy.
     */
    Bitmap bitmap;

    @Override
    public void getOrder() {
        // Called by the presenter when the countdown finishes; it starts the new-order request.
        membershipCouponPresenterComp.startGetOrder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membership_coupon);
        findView();
        // The application context is handed over for cookies and requests, while the activity
        // itself serves as the view.
        membershipCouponPresenterComp = new MembershipCouponPresenterComp(getApplication(), this);
        membershipCouponPresenterComp.getCardData();

    }

    @Override
    protected void shareDialogShow() {
        ShareDialog dialog = new ShareDialog(null,this, invitePrensenterComp,filePath);
        dialog.showAtLocation((View) findViewById(R.id.activity_membership_coupon), Gravity.BOTTOM, 0, 0);
    }

    private void findView() {
        activity_coupon_twocode = (ImageView) findViewById(R.id.activity_coupon_twocode);
        ImageView iv_memberbg = (ImageView) findViewById(R.id.iv_member_bg);
        ImageView activity_coupon_whitebackground = (ImageView) findViewById(R.id.activity_coupon_whitebackground);

        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.coupon_finish).setOnClickListener(this);
        tv_coupon_id = (TextView) findViewById(R.id.tv_coupon_id);
        activity_coupon_balance = (TextView) findViewById(R.id.activity_coupon_balance);
        activity_coupon_integration = (TextView) findViewById(R.id.activity_coupon_integration);

        findViewById(R.id.consum).setOnClickListener(this);
        findViewById(R.id.vipdetails).setOnClickListener(this);
        findViewById(R.id.vippower).setOnClickListener(this);

        tv_membership_coupon_time = (TextView) findViewById(R.id.tv_membership_coupon_time);
        // Matches the presenter's starting count of 60 until the first tick replaces it.
        tv_membership_coupon_time.setText("60s");
        // Both background images load the same default cover drawable, which is also the error
        // fallback.
        Glide.with(this).load(R.drawable.img_group_default_cover).error(R.drawable.img_group_default_cover).into(iv_memberbg);
        Glide.with(this).load(R.drawable.img_group_default_cover).error(R.drawable.img_group_default_cover).into(activity_coupon_whitebackground);

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // The back arrow and the finish button both just close the screen; the other three ids
        // open RecordsActivity, MembershipDtailsActivity and VipPowerActivity.
        if (id == R.id.back) {

            finish();

        } else if (id == R.id.coupon_finish) {

            finish();

        } else if (id == R.id.consum) {

            startActivity(new Intent(this, RecordsActivity.class));

        } else if (id == R.id.vipdetails) {

            startActivity(new Intent(this, MembershipDtailsActivity.class));

        } else if (id == R.id.vippower) {

            startActivity(new Intent(this, VipPowerActivity.class));

        }

    }

    @Override
    public void setVipCardInfo(CardEntity.DataBean cardInfo) {
        if (bitmap!=null){
            // Frees the previous code image's pixels before a new one replaces it, since every 60
            // second cycle generates a fresh bitmap.
            bitmap.recycle();
        }
        bitmap = ZXingCodeUtils.getInstance(this).createCodeWithoutIcon(cardInfo.getStr());
        activity_coupon_twocode.setImageBitmap(bitmap);
        tv_coupon_id.setText(cardInfo.getCardcode());
        activity_coupon_balance.setText(cardInfo.getAcount());
        activity_coupon_integration.setText(cardInfo.getScore());
    }

    @Override
    public void setTime(int time) {
        tv_membership_coupon_time.setText(time + "s");
    }

    @Override
    public void getOrderSuccess(Object newOrderEntity) {
        // The parsed order is not read; a successful poll only opens EvaluationActivity.
        startActivity(new Intent(this, EvaluationActivity.class));
    }

    @Override
    public void getOrderFailed(Object newOrderEntity) {
        // An Exception means the request itself failed and shows a generic network toast; a
        // NewOrderEntity shows its server message; any other object shows nothing.
        if (newOrderEntity instanceof Exception) {
            Exception exception = (Exception) newOrderEntity;
            LogUtil.log("网络异常" + exception.getMessage());
            ToastUtil.showLong(this, "网络异常");

        } else if (newOrderEntity instanceof NewOrderEntity) {

            NewOrderEntity orderEntity = (NewOrderEntity) newOrderEntity;
            ToastUtil.showLong(this, orderEntity.getMsg());

        }

    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap!=null){
            bitmap.recycle();
        }
        // Cancels the timer and sets the stop flag, so a card response still in flight does not
        // restart the countdown or write into this screen.
        membershipCouponPresenterComp.stopSleep();

    }

    @Override
    protected String initActivityName() {
        return "MembershipCouponActivity";
    }
}
