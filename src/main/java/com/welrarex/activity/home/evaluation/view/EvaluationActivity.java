/*
 * Shows an order's store details next to two rating bars, then hands the chosen ratings on to the
 * detailed evaluation screen. setViewData fills the labels and image from an order entity and
 * keeps its order and store ids. onRatingChanged records each bar's value as a whole number. The
 * submit case of myClick packs those four values into the Intent for EvalutionDetailsActivty.
 * Ratings left untouched are sent as 0, and the ids stay null until setViewData has run.
 */
package com.welrarex.activity.home.evaluation.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.evalutiondetails.EvalutionDetailsActivty;
import com.welrarex.model.home.OrderInfoEntity;
import com.welrarex.view.dialog.ShareDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class EvaluationActivity extends BaseActivity implements IEvaluationView, RatingBar.OnRatingBarChangeListener {


    private TextView name_tv, mobile_tv, date_tv, adress_tv;
    private ImageView img_iv;
    /**
     * Whole-star scores from the service and product bars; each stays 0 until the user moves that
     * bar.
     */
    private int RB_ser, RB_pro;
    /**
     * Set only by setViewData and forwarded as Intent extras on submit.
     */
    private String orderId;
    private String storeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        findView();
        init();

    }

    @Override
    protected void shareDialogShow() {
        new ShareDialog(null, this,invitePrensenterComp,filePath).showAtLocation((View) findViewById(R.id.show), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Caches the views that setViewData writes to and registers this activity as the listener on
     * both rating bars; it must run after setContentView, since findViewById returns null before a
     * layout is set.
     */
    void findView() {

        name_tv = findViewById(R.id.evaluate_name_tv);
        mobile_tv = findViewById(R.id.evaluate_mobile_tv);
        date_tv = findViewById(R.id.evaluate_date_tv);
        adress_tv = findViewById(R.id.evaluate_adress_tv);
        img_iv = findViewById(R.id.evaluate_background_iv);
        RatingBar serviceBar = findViewById(R.id.rb_service);
        RatingBar productsBar = findViewById(R.id.rb_products);
        serviceBar.setOnRatingBarChangeListener(this);
        productsBar.setOnRatingBarChangeListener(this);
    }


    void init() {
        String order_sn = getIntent().getStringExtra("order_sn");

    }

    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.evaluate_btn:
                Intent intent = new Intent(this, EvalutionDetailsActivty.class);
                // These extra keys must match the ones EvalutionDetailsActivty.initView reads
                // back.
                intent.putExtra("RB_ser", RB_ser).putExtra("RB_pro", RB_pro);
                intent.putExtra("orderId", orderId).putExtra("storeId", storeId);
                Log.i("tag", "EvaluationActivity   RB_ser:" + RB_ser + "   RB_pro:" + RB_pro);
                startActivity(intent);
                break;
        }

    }


    //  给ui赋值
    @Override
    public void setViewData(OrderInfoEntity.DataBean entity) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // createtime is in seconds while Date takes milliseconds, so 60 becomes 60000 ms;
        // multiplying by 1000L does the arithmetic in long.
        String formatDate = format.format(new Date(entity.getCreatetime() * 1000L));
        String img_url = entity.getStore_img();
        name_tv.setText(entity.getStore_name());
        mobile_tv.setText(entity.getMobile());
        date_tv.setText(formatDate);
        name_tv.setText(entity.getStore_name());
        adress_tv.setText(entity.getAddress());
        // A null or empty URL skips Glide, so the image view keeps whatever it already showed.
        if (!TextUtils.isEmpty(img_url))
            Glide.with(this).load(img_url).diskCacheStrategy(DiskCacheStrategy.ALL).into(img_iv);
        // Saved so the submit button can pass them on.
        orderId = entity.getId();
        storeId = entity.getStore_id();

    }

    @Override
    protected String initActivityName() {
        return "EvaluationActivity";
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean b) {
        int id = ratingBar.getId();
        switch (id) {
            case R.id.rb_service:
                RB_ser = (int) rating;
                break;
            case R.id.rb_products:
                RB_pro = (int) rating;
                break;
            default:
                break;
        }
    }
}
