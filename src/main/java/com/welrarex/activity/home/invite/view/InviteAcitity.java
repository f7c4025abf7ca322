/*
 * Invite screen for non-VIP users. init builds an InvitePrensenterComp with this activity as its
 * view, binds the widgets, then asks the presenter for code data for the uid taken from the
 * intent. The presenter answers through setBitmapCode and setDataView. myClick dispatches on the
 * view id: it can close the screen, hide the tutorial, open a share dialog, or open
 * VipPowerActivity with the same uid.
 */
package com.welrarex.activity.home.invite.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.invite.presenter.InvitePrensenterComp;
import com.welrarex.adapter.VipPowerAdapter;
import com.welrarex.model.home.ShareUrlEntity;
import com.welrarex.view.dialog.ShareDialog;
import com.bumptech.glide.Glide;

/*
 *
 * 不是VIP的邀请页面
 *
 * */
public class InviteAcitity extends BaseActivity implements IInviteView {
    ImageView invite_code_iv;
    LinearLayout invite_tip;
    InvitePrensenterComp prensenter;
    TextView getmoney_tv1, getmoney_tv2;
    ImageView iv_red_package;
    RelativeLayout share_layout;
    /**
     * Taken from the intent extra. It is null when the extra is missing, and it is forwarded
     * unchecked to the presenter and to VipPowerActivity.
     */
    String uid ;

    @Override
    protected String initActivityName() {
        return "InviteAcitity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        init();
    }

    void init() {
        // This only asks the VM to collect garbage; the VM may ignore it.
        System.gc();
        prensenter = new InvitePrensenterComp(this, this);
        invite_code_iv = (ImageView) findViewById(R.id.invite_code_iv);
        invite_tip = (LinearLayout) findViewById(R.id.invite_tip);
        getmoney_tv1 = (TextView) findViewById(R.id.invite_getmoney_tv1);
        getmoney_tv2 = (TextView) findViewById(R.id.invite_getmoney_tv2);
        iv_red_package = (ImageView) findViewById(R.id.iv_red_package); //红包
        uid = getIntent().getStringExtra("uid");
        // Runs last so that every view the presenter's callbacks write into is already bound.
        prensenter.getCodeUrl(uid);
    }

    public void myClick(View v) {
        int id = v.getId();
        if (id == R.id.get_out) { // 退出
            finish();
        } else if (id == R.id.invite_delete) { //关闭
            // 隐藏教程
            invite_tip.setVisibility(View.GONE);
        } else if (id == R.id.acitvity_invite_share) { //分享VIP
            // This dialog gets the activity and presenter; shareDialogShow instead builds one with
            // the inherited filePath.
            ShareDialog shareDialog = new ShareDialog(InviteAcitity.this, prensenter);
            shareDialog.showAtLocation((View) findViewById(R.id.activity_invite_layout),
                    Gravity.BOTTOM, 0, 0);
        } else if (id == R.id.activity_invite_btn) { //开始邀请赢红包
            Intent intent = new Intent(InviteAcitity.this, VipPowerActivity.class);
            intent.putExtra("uid",uid);
            startActivity(intent);
        }
    }

    @Override
    public void setBitmapCode(Bitmap dst) {
        // A null bitmap is ignored, so any previous QR image stays on screen.
        if (dst != null) {
            invite_code_iv.setImageBitmap(dst);
        }
    }

    @Override
    public void setAdapter(VipPowerAdapter adapter) {

    }

    @Override
    public void setDataView(ShareUrlEntity.DataBean data) {
        // The same default drawable is both the image and the error fallback, so nothing from data
        // affects this image.
        Glide.with(this).load(R.drawable.img_group_default_cover).error(R.drawable
                .img_group_default_cover).into(iv_red_package);
        // data must not be null here; both text views show the same cash amount with the 元 suffix.
        getmoney_tv1.setText(data.getCash() + "元");
        getmoney_tv2.setText(data.getCash() + "元");
    }

    @Override
    protected void shareDialogShow() {
        ShareDialog shareDialog = new ShareDialog(null, this, prensenter, filePath);
        shareDialog.showAtLocation((View) findViewById(R.id.activity_invite_layout),
                Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
