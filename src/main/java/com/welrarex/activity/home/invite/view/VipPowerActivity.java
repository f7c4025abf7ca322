/*
 * VIP benefits screen that shows pages in a ViewPager and lets the user share. onCreate binds the
 * views and creates a presenter with this activity as its view. It requests code data only when a
 * uid extra is present, then asks the presenter to set up the adapter from an empty ImageView
 * list. The presenter delivers the adapter through setAdapter, the only IInviteView callback with
 * a body here. The share button fetches code data again for the logged-in user, then opens a share
 * dialog.
 */
package com.welrarex.activity.home.invite.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.invite.presenter.InvitePrensenterComp;
import com.welrarex.adapter.VipPowerAdapter;
import com.welrarex.model.home.LoginEntity;
import com.welrarex.model.home.ShareUrlEntity;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.view.dialog.ShareDialog;

import java.util.ArrayList;

/**
 * VIP权益界面
 */
public class VipPowerActivity extends BaseActivity implements View.OnClickListener,IInviteView {
    ImageView get_out, acitvity_invite_share;
    InvitePrensenterComp inviteP;
    ViewPager activity_vip_power_vp;
    ImageView mImage;

    @Override
    protected String initActivityName() {
        return "VipPowerActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_power);
        // Must run before setAdapter can be called back, because the pager reference is assigned
        // in findView.
        findView();

        //邀请二维码数据
        inviteP = new InvitePrensenterComp(this, this);
        final String userID = getIntent().getStringExtra("uid");
        if (userID != null) {
            inviteP.getCodeUrl(userID); //二维码数据
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.dimen_5_dip), 0, 0, 0);
        //获取V力权益数据
        ArrayList<ImageView> lists = new ArrayList<>();
        // The list is empty when handed over, and the result reaches the pager only through the
        // setAdapter callback.
        inviteP.setAdapter(lists);


        // Copies the pager's current width and height into margin params so that only the margins
        // change.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(activity_vip_power_vp.getLayoutParams());
//设置外边距
        params.setMargins(getResources().getDimensionPixelSize(R.dimen.dimen_15_dip),
                getResources().getDimensionPixelSize(R.dimen.dimen_110_dip),
                getResources().getDimensionPixelSize(R.dimen.dimen_15_dip),
                getResources().getDimensionPixelSize(R.dimen.dimen_20_dip));
//重新设置布局
        RelativeLayout.LayoutParams relLayoutParam = new RelativeLayout.LayoutParams(params);
        activity_vip_power_vp.setLayoutParams(relLayoutParam);

        //两侧各预加载两页
        activity_vip_power_vp.setOffscreenPageLimit(2);
        //设置viewpage之间的间距
        activity_vip_power_vp.setPageMargin(-100);
    }

    @Override
    protected void shareDialogShow() {
        // Uses the inherited invitePrensenterComp and filePath rather than this screen's inviteP.
        ShareDialog shareDialog = new ShareDialog(null, this, invitePrensenterComp, filePath);
        shareDialog.showAtLocation((View) findViewById(R.id.main),
                Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.get_out) {
            finish();
        } else if (id == R.id.acitvity_invite_share) {
            // Reads the saved login data. With no saved login the user ID stays an empty string
            // and is still sent to getCodeUrl.
            LoginEntity.DataBean dataBean = (LoginEntity.DataBean) SaveInforUtils.geteUserInfor(this, "logon_infor", LoginEntity.DataBean.class);
            String userID = "";
            if (dataBean != null) {
                userID = dataBean.getUid();
            }
            inviteP.getCodeUrl(userID);
            // The dialog opens at once and does not wait for the getCodeUrl request above to
            // return.
            ShareDialog shareDialog = new ShareDialog(VipPowerActivity.this, inviteP);
            shareDialog.showAtLocation((View) findViewById(R.id.activity_vip_power),
                    Gravity.BOTTOM, 0, 0);
        }
    }

    private void findView() {
        get_out = (ImageView) findViewById(R.id.get_out);
        // Only the back and share images get this activity as their click listener; onClick
        // handles just those two ids.
        get_out.setOnClickListener(this);
        activity_vip_power_vp = findViewById(R.id.activity_vip_power_vp);
        acitvity_invite_share = findViewById(R.id.acitvity_invite_share);
        acitvity_invite_share.setOnClickListener(this);
    }

    @Override
    public void setBitmapCode(Bitmap dst) {

    }

    @Override
    public void setAdapter(VipPowerAdapter adapter) {
        activity_vip_power_vp.setAdapter(adapter);
    }

    @Override
    public void setDataView(ShareUrlEntity.DataBean data) {

    }
}
