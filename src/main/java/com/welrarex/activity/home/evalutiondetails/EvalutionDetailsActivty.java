/*
 * Collects a full review of an order and sends it through EvaluationPresenterCompl: two star
 * scores, tags picked from a list and a text message. The scores and ids arrive from
 * EvaluationActivity's Intent. Each score change asks the presenter for tags that match the
 * combined score. The presenter answers through setTags and, after a review is accepted, through
 * successDialog. Checked tag texts are held in submitTags and joined by buildTag when the submit
 * button is pressed.
 */
package com.welrarex.activity.home.evalutiondetails;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.evaluation.presenter.EvaluationPresenterCompl;
import com.welrarex.model.home.CouponEntity;
import com.welrarex.model.home.TagsEntity;
import com.welrarex.view.FlowLayout;
import com.welrarex.view.dialog.ShareDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EvalutionDetailsActivty extends BaseActivity implements RatingBar.OnRatingBarChangeListener, IDetailsView {

    RatingBar serviceBar, productsBar;
    EditText msgEt;
    FlowLayout flowLayout;
    private int RB_ser, RB_pro;
    String orderId, storeId;
    EvaluationPresenterCompl presenter;
    /**
     * Texts of the tag checkboxes that are currently checked, in the order they were checked;
     * created in onCreate before any tag view exists.
     */
    ArrayList<String> submitTags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eveludetail);
        // The presenter must exist before initView runs, because initView already asks it for
        // tags.
        presenter = new EvaluationPresenterCompl(this, this);
        submitTags =new ArrayList<>();
        initView();
    }

    @Override
    protected void shareDialogShow() {
        new ShareDialog(null, this,invitePrensenterComp,filePath).showAtLocation((View) findViewById(R.id.show), Gravity.BOTTOM, 0, 0);
    }

    void initView() {
        Intent intent = getIntent();
        // Missing extras fall back to 0 stars and null ids.
        RB_ser = intent.getIntExtra("RB_ser", 0);
        RB_pro = intent.getIntExtra("RB_pro", 0);
        orderId = intent.getStringExtra("orderId");
        storeId = intent.getStringExtra("storeId");

        serviceBar = findViewById(R.id.detail_service_rb);
        productsBar = findViewById(R.id.detail_products_rb);
        msgEt = findViewById(R.id.detail_msg_et);
        flowLayout = findViewById(R.id.detail_tag_flow);
        // The bars are seeded before the listener is attached, so these calls do not reach
        // onRatingChanged.
        serviceBar.setRating(RB_ser);
        productsBar.setRating(RB_pro);
        serviceBar.setOnRatingBarChangeListener(this);
        productsBar.setOnRatingBarChangeListener(this);
        // The presenter gets the sum of both scores, e.g. 4 for service plus 5 for products gives
        // 9.
        presenter.getEvaluatTags(RB_ser + RB_pro);
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean b) {
        int id = ratingBar.getId();
        switch (id) {
            case R.id.detail_service_rb:
                // Fractional ratings are truncated to whole stars.
                RB_ser = (int) rating;
                break;
            case R.id.detail_products_rb:
                RB_pro = (int) rating;
                break;
        }
        // Runs on every change, even for an unmatched bar id, and passes the updated total.
        presenter.choseTag(RB_ser + RB_pro);
    }

    /**
     * 按键点击事件
     */
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.evaluate_btn://提交
                // Scores are sent as strings, and tag is null when no tag is checked.
                HashMap<String, Object> map = new HashMap<>();
                map.put("store_id", storeId);
                map.put("o_id", orderId);
                map.put("quality_score", String.valueOf(RB_pro));
                map.put("service_score", String.valueOf(RB_ser));
                map.put("tag", buildTag());
                // The form takes String values only, so the EditText's text is stored as a String.
                map.put("msg", msgEt.getText().toString());
                presenter.evaluate(map);

                break;
            default:
                break;
        }

    }


    @Override
    protected String initActivityName() {
        return "EvalutionDetailsActivty";
    }


    /*
      评论时赠送的优惠券
     */
    @Override
    public void successDialog(CouponEntity.DataBean entity) {
        // Inflated without a parent and then set as the dialog's content.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_coupon, null);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        TextView coupon_name_tv = view.findViewById(R.id.coupon_name_tv);
        // Shows the name of the coupon returned with the accepted review.
        coupon_name_tv.setText(entity.getCou_name());

        View coupon_details_btn = view.findViewById(R.id.coupon_details_btn);
        coupon_details_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Cancel closes the dialog.
        view.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    @Override
    public void setTags(List list) {
        // The list is cast without a check, so the presenter must pass an ArrayList of
        // TagsEntity.DataBean.Tags, or reading its elements throws ClassCastException.
        ArrayList<TagsEntity.DataBean.Tags> tagList = (ArrayList) list;

        for (int i = 0; i < tagList.size(); i++) {
            String text = tagList.get(i).getTag();
            // Each tag becomes a CheckBox from list_tag. It is inflated against flowLayout only
            // for its layout params and then added explicitly below, after any views the layout
            // already holds.
            CheckBox tv = (CheckBox) LayoutInflater.from(this).inflate(R.layout.list_tag, flowLayout, false);
            tv.setText(text);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checkbox has already toggled when onClick fires, so isChecked gives the
                    // new state. Checking adds the text and applies color_00954d; unchecking
                    // removes one matching entry and restores color_e1e1e1.
                    if (tv.isChecked()) {
                        submitTags.add( text);
                        tv.setTextColor(getResources().getColor(R.color.color_00954d));
                    } else {
                        submitTags.remove(text);
                        tv.setTextColor(getResources().getColor(R.color.color_e1e1e1));
                    }
                }
            });
            flowLayout.addView(tv);
        }
    }
    /**
     * Joins the checked tags with commas, e.g. ["a","b","c"] gives "a,b,c"; with nothing checked
     * it returns null, not an empty string.
     */
    String buildTag(){
        String tag=null;
        for (int i = 0; i <submitTags.size() ; i++) {
            if(i==0){
               tag=submitTags.get(0);
            }else{
                tag=tag+","+submitTags.get(i);
            }

        }
        Log.i("tag", "buildTag " + " tag:"+tag);

        return tag;
    }

}
