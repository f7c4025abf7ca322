/*
 * Shows one replenished goods item taken from the intent: its image, name, quantity after
 * replenishment, original price and member price. From here the user can revise its price or
 * unbind its label. Price revision runs in ReviseThePriceActivity and returns a result. Unbinding
 * goes through UpdateLabelImp and is allowed only when the stored QR code's labelBinding is "0".
 * All paths that close the screen (back icon, back key, a successful price revision, a completed
 * unbind) go through finishOperation, which returns RESULT_OK carrying the position received in
 * the intent.
 */
package com.welrarex.activity.machine.activity.updatelabel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.R;
import com.welrarex.activity.machine.activity.qrcode.QrCodeManager;
import com.welrarex.activity.machine.activity.revisetheprice.ReviseThePriceActivity;
import com.welrarex.activity.machine.view.RoundImageView;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.model.machine.QrCodeBean;
import com.welrarex.model.machine.ReplenOrderDetailBean;
import com.welrarex.utils.rx.Event;
import com.bumptech.glide.Glide;

import rx.Observable;

public class UpdateLabelActivity extends BaseActivity implements UpdateLabelConstract.UpdateLabelView {

    private ImageView ivBackUpdate;
    private RoundImageView roundIvLabel;
    private TextView tvLabelName, tvLabelNum, tvLabelPrice, tvUnbind, tvRevisePrice, tvLabelMemberPrice;
    private ReplenOrderDetailBean.SuccessBean.GroundingGoodsBean goodsBean;
    private String orderNo, machineId;
    /**
     * Row index from the intent, 0 if absent, returned unchanged in the result.
     */
    private int position;
    private UpdateLabelImp updateLabelImp;
    private QrCodeBean qrCodeBean;
    /**
     * Request code that onActivityResult matches to recognise the price revision reply.
     */
    private int REVISETHEPRICE = 100;
    private Observable<Event> rxBusEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_update_label;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {


        ivBackUpdate = (ImageView) findViewById(R.id.iv_back_update_label);
        roundIvLabel = (RoundImageView) findViewById(R.id.riv_label);
        tvLabelName = (TextView) findViewById(R.id.tv_label_name);
        tvLabelNum = (TextView) findViewById(R.id.tv_label_num);
        tvLabelPrice = (TextView) findViewById(R.id.tv_label_price);
        tvLabelMemberPrice = (TextView) findViewById(R.id.tv_label_membleprice);

        tvUnbind = (TextView) findViewById(R.id.tv_unbind);
        tvRevisePrice = (TextView) findViewById(R.id.tv_revise_price);

        ivBackUpdate.setOnClickListener(this);
        tvUnbind.setOnClickListener(this);
        tvRevisePrice.setOnClickListener(this);

        machineId = getIntent().getStringExtra("machineId");
        goodsBean = getIntent().getParcelableExtra("goodsBean");
        position = getIntent().getIntExtra("position", 0);
        orderNo = getIntent().getStringExtra("orderNo");
        // Read once at start. The unbind permission check uses this value for the life of the
        // screen.
        qrCodeBean = QrCodeManager.getInstance().getQrCode();
        updateLabelImp = new UpdateLabelImp(goodsBean, this);
        // Without a goods bean the views keep their layout defaults, and nothing is displayed.
        if (goodsBean != null) {
            try {
                displayData(goodsBean);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Each text is set only when its value is non-null, so missing fields keep the layout text.
     * Glide shows the default banner when the image fails to load. Any exception is swallowed, so
     * the fields that were already set stay as they are.
     */
    private void displayData(ReplenOrderDetailBean.SuccessBean.GroundingGoodsBean data) {
        try {
            Glide.with(this).load(data.getGoodsImage()).error(R.drawable.img_shop_banner_default).into(roundIvLabel);
            if (data.getGoodsName() != null) {
                tvLabelName.setText("商品:" + data.getGoodsName() + "");
            }
            if (data.getAfterNum() != null) {
                // Example: an afterNum of 12 is shown as "×12".
                tvLabelNum.setText("×" + data.getAfterNum() + "");
            }
            if (data.getGoodsOriginal() != null) {
                tvLabelPrice.setText(data.getGoodsOriginal() + "");
            }
            if (data.getMemberPrice() != null) {
                tvLabelMemberPrice.setText(data.getMemberPrice() + "");
            }


        } catch (Exception e) {
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back_update_label:
                finishOperation();
                break;
            case R.id.tv_revise_price:
                // The whole goods bean goes to the price screen, and its reply is handled in
                // onActivityResult under REVISETHEPRICE.
                startActivityForResult(new Intent(this, ReviseThePriceActivity.class).putExtra("machineId", machineId).putExtra("goodsBean", goodsBean), REVISETHEPRICE);
                break;
            case R.id.tv_unbind:
                // A labelBinding of "0" permits unbinding; any other value only shows a
                // no-permission toast.
                if (qrCodeBean.getLabelBinding().equals("0")) {
                    updateLabelImp.unBindLab(orderNo, goodsBean.getGoodsId());
                } else {
                    Toast.makeText(this, "您没有解除标签的权限", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before the back key finishes the screen, which hands it to the caller.
        finishOperation();
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled revision leaves this screen open. On RESULT_OK the returned prices are shown
        // and the screen closes with the position result.
        if (requestCode == REVISETHEPRICE) {
            if (resultCode == RESULT_OK) {
                tvLabelPrice.setText(data.getStringExtra("labelPrice"));
                tvLabelMemberPrice.setText(data.getStringExtra("labelMemberPrice"));
                finishOperation();
            }
        }
    }

    @Override
    public void unBindComplete() {
        // After an unbind, the screen closes with the same position result as the other exits.
        finishOperation();
    }

    @Override
    public void onError(String msg) {
        // The error is shown as a toast, and the screen stays open so the user can retry.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * RESULT_OK is returned on every exit, even when nothing changed, so the caller always
     * receives the position.
     */
    private void finishOperation() {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
