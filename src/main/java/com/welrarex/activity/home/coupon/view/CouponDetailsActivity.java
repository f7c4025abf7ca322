/*
 * Shows one coupon's details. onCreate binds the views, reads the "id" extra and starts a
 * CouponsDetailPresenter request. The success callback fills the text fields, shows a validity
 * period from createtime to availtime, and renders couponcode as a bitmap through ZXingCodeUtils.
 * The failure callback shows a toast. zXingCodeUtils is assigned at the end of onCreate, after the
 * request is started, and the success callback reads it.
 */
package com.welrarex.activity.home.coupon.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.coupon.presenter.CouponsDetailPresenter;
import com.welrarex.model.home.CouponDetailEntity;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.ZXingCodeUtils;
import com.welrarex.view.dialog.ShareDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CouponDetailsActivity extends BaseActivity implements ICouponsDetailsView {
    /**
     * Converts the millisecond form of the server's second-based timestamps into yyyy-MM-dd text.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private ZXingCodeUtils zXingCodeUtils;

    private TextView coupon_detail_cou_name_tv,coupon_details_day_tv,
            coupond_detail_direction_tv,coupond_detail_money_tv,coupon_detail_descs_tv,coupon_detail_other_direction_tv;
    private ImageView coupon_code_img;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupondetails);
        findView();
        // CouponsActivity puts the selected coupon's id under this key.
        String id = getIntent().getStringExtra("id");
        // The presenter is not stored in a field. The request callback holds the only reference to
        // it.
        new CouponsDetailPresenter(this,this).startDetail(id);
        zXingCodeUtils = ZXingCodeUtils.getInstance(this);
    }

    private void findView() {
        coupon_detail_cou_name_tv = ((TextView)findViewById(R.id.coupon_detail_cou_name_tv));
        coupon_details_day_tv = ((TextView)findViewById(R.id.coupon_details_day_tv));
        coupon_detail_descs_tv = ((TextView)findViewById(R.id.coupon_detail_descs_tv));
        coupon_detail_other_direction_tv = ((TextView)findViewById(R.id.coupon_detail_other_direction_tv));
        coupond_detail_direction_tv = ((TextView)findViewById(R.id.coupond_detail_direction_tv));
        coupond_detail_money_tv = ((TextView)findViewById(R.id.coupond_detail_money_tv));
        coupon_code_img = ((ImageView)findViewById(R.id.coupon_code_img));
        ImageView backImg = ((ImageView)findViewById(R.id.back));
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Hook from BaseActivity. It shows the share dialog anchored to the bottom of coupcon_show,
     * using the inherited invitePrensenterComp and filePath.
     */
    @Override
    protected void shareDialogShow() {
        new ShareDialog(null,this,invitePrensenterComp,filePath)
                .showAtLocation((View) findViewById(R.id.coupcon_show), Gravity.BOTTOM,0,0);
    }

    @Override
    public void getCounponsDetailSuccess(Object object) {
        CouponDetailEntity detailEntity = (CouponDetailEntity)object;
        // Both timestamps are epoch seconds, multiplied by 1000 before formatting. They are joined
        // as "start至end".
        String createTime = sdf.format(new Date(Long.parseLong(detailEntity.getData().getCreatetime() ) * 1000));
        String showTime = sdf.format(new Date(Long.parseLong(detailEntity.getData().getAvailtime()) * 1000));
        coupon_detail_cou_name_tv.setText(detailEntity.getData().getCou_name());
        coupond_detail_direction_tv.setText(detailEntity.getData().getDirection());
        // The money shown here comes from re_cou_money. The list row uses cou_money instead.
        coupond_detail_money_tv.setText(detailEntity.getData().getRe_cou_money());
        coupon_details_day_tv.setText(createTime +"至"+ showTime);
        coupon_detail_descs_tv.setText(detailEntity.getData().getDescs());
        coupon_detail_other_direction_tv.setText(detailEntity.getData().getOther_direction());
        // The coupon code text is encoded into a bitmap with no icon in the middle.
        Bitmap couponCode = zXingCodeUtils.createCodeWithoutIcon(detailEntity.getData().getCouponcode());
        coupon_code_img.setImageBitmap(couponCode);

    }

    @Override
    public void getCounponsDetailFailed(String msg) {
        ToastUtil.showLong(CouponDetailsActivity.this,msg);
    }

    @Override
    protected String initActivityName() {
        return "CouponDetailsActivity";
    }
}
