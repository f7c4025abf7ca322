/*
 * Screen for changing one goods item's sale price and member price on a machine. It reads the
 * machine id and the item from the launching intent and shows the current values. On Save it
 * checks the stored QR-code permission, validates both inputs and hands them to
 * RevisePricePresenter. The presenter answers through revisePriceComplete or revisePriceError. The
 * loading dialog opened on Save must be closed on every validation failure; otherwise whichever
 * callback fires closes it.
 */
package com.welrarex.activity.machine.activity.revisetheprice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.R;
import com.welrarex.activity.machine.ListGoodInfo;
import com.welrarex.activity.machine.activity.qrcode.QrCodeManager;
import com.welrarex.activity.machine.view.NoDoubleClickListener;
import com.welrarex.activity.machine.view.RoundImageView;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.model.machine.MachineGoodsListBean;
import com.welrarex.model.machine.ReplenOrderDetailBean;
import com.welrarex.utils.WaitDialogUtils;
import com.welrarex.utils.rx.Event;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ReviseThePriceActivity extends BaseActivity implements RevisePriceConstract.RevisePriceView {
    private ImageView ivBack;
    private RoundImageView roundImageView;
    private TextView tvReviseGoodsName;
    private TextView tvRevicePriceNum;
    private TextView tvReviseGoodsSell;
    private TextView tvReviseGoodsMember;
    private EditText etReviseGoodsSellChange;
    private EditText etReviseGoodsMemberChange;
    private TextView tvBtnSava;
    /**
     * Created at the end of the try block in initData; used by the Save handler and in onDestroy.
     */
    private RevisePricePresenter revisePricePresenter;
    private String machineId;
    /**
     * Loading dialog of the current Save attempt, shared between the click handler and the
     * presenter callbacks that close it.
     */
    private Dialog dialog;
    private Observable<Event> replenEvent;
    private ReplenOrderDetailBean.SuccessBean.GroundingGoodsBean goodsBean;
    private MachineGoodsListBean machineGoods;
    private List<ListGoodInfo> listGoodInfos = new ArrayList<>();
    /**
     * One request object reused across Save attempts; each attempt overwrites its id and both
     * prices before its toString text is sent.
     */
    private ListGoodInfo goodInfo = new ListGoodInfo();


    @Override
    protected int initLayout() {
        return R.layout.activity_revise_the_price;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        ivBack = (ImageView) findViewById(R.id.iv_back_revice_label);
        ivBack.setOnClickListener(this);
        roundImageView = (RoundImageView) findViewById(R.id.iv_revice_price);
        tvReviseGoodsName = (TextView) findViewById(R.id.tv_revise_goods_name);
        tvRevicePriceNum = (TextView) findViewById(R.id.tv_revice_price_num);
        tvReviseGoodsSell = (TextView) findViewById(R.id.tv_revise_goods_sell);
        tvReviseGoodsMember = (TextView) findViewById(R.id.tv_revise_goods_member);
        etReviseGoodsSellChange = (EditText) findViewById(R.id.et_revise_goods_sell_change);
        etReviseGoodsMemberChange = (EditText) findViewById(R.id.et_revise_goods_member_change);
        tvBtnSava = (TextView) findViewById(R.id.tv_revise_btn_sava);
        // Passed to the presenter as its volumeno argument.
        machineId = getIntent().getStringExtra("machineId");
        goodsBean = getIntent().getParcelableExtra("goodsBean");

        tvBtnSava.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Editing is allowed only when a stored QR-code record exists and its updatePrice
                // equals "0"; each getQrCode call reads and parses the stored JSON again. Without
                // permission only a toast appears and no dialog is opened.
                if (QrCodeManager.getInstance().getQrCode() != null
                        && QrCodeManager.getInstance().getQrCode().getUpdatePrice().equals("0")) {
                    dialog = WaitDialogUtils.createLoadingDialog(ReviseThePriceActivity.this, "正在保存...");
                    String sell = etReviseGoodsSellChange.getText().toString();
                    String member = etReviseGoodsMemberChange.getText().toString();
                    if (sell.equals("") || member.equals("")) {
                        Toast.makeText(ReviseThePriceActivity.this, "未填写价格", Toast.LENGTH_LONG).show();
                        WaitDialogUtils.closeDialog(dialog);
                    } else {  //不为空的时候
                        // && short-circuits, so member is checked only when sell passes, and at
                        // most one isNum toast appears.
                        if (isNum(sell) && isNum(member)) {
                            int sellIndex = sell.indexOf(".");
                            int sLength = sell.length();
                            // 没有小数点时小数位数为0
                            int sellContent = sellIndex < 0 ? 0 : sLength - sellIndex - 1;
                            Log.e("小数点个数sell", sellContent + "");
                            if (sellContent > 2) {
                                Toast.makeText(ReviseThePriceActivity.this, "小数点后最多2位", Toast.LENGTH_LONG).show();
                                WaitDialogUtils.closeDialog(dialog);
                            } else {
                                int memberIndex = member.indexOf(".");
                                int mLength = member.length();
                                int memberContent = memberIndex < 0 ? 0 : mLength - memberIndex - 1;
                                Log.e("小数点个数Member", memberContent + "");
                                if (memberContent > 2) {
                                    Toast.makeText(ReviseThePriceActivity.this, "小数点后最多2位", Toast.LENGTH_LONG).show();
                                    WaitDialogUtils.closeDialog(dialog);
                                } else {
                                    double sellInt = Double.parseDouble(sell);
                                    double memberInt = Double.parseDouble(member);
                                    // Member price may equal the sale price but not exceed it:
                                    // sell 10 and member 12 give -2 and are refused, while 10 and
                                    // 10 give 0 and pass.
                                    double changeChaJia = sellInt - memberInt;
                                    if (changeChaJia < 0) {
                                        Toast.makeText(ReviseThePriceActivity.this, "会员价大于售价", Toast.LENGTH_SHORT).show();
                                        WaitDialogUtils.closeDialog(dialog);
                                    } else {
                                        // The dialog stays open from here until a presenter
                                        // callback closes it; the prices are read again from the
                                        // fields, which still hold the validated text.
                                        goodInfo.setGoodsId(goodsBean.getGoodsId());
                                        goodInfo.setMemberPrice(etReviseGoodsMemberChange.getText().toString());
                                        goodInfo.setOriginalPrice(etReviseGoodsSellChange.getText().toString());
                                        revisePricePresenter.revisePriceSave(machineId, goodInfo.toString());
                                    }

                                }
                            }
                        } else {
                            WaitDialogUtils.closeDialog(dialog);
                        }
                    }
                } else {
                    Toast.makeText(ReviseThePriceActivity.this, "你没有权限修改价格", Toast.LENGTH_LONG).show();
                }
            }
        });


        // Any exception here is swallowed, so the screen still opens, and the presenter is
        // constructed only if every line before it completes.
        try {

            Glide.with(this).load(goodsBean.getGoodsImage()).error(R.drawable.img_shop_banner_default).into(roundImageView);
            tvReviseGoodsName.setText("商品:" + goodsBean.getGoodsName());
            tvRevicePriceNum.setText("×" + goodsBean.getGoodsNumber());
            tvReviseGoodsSell.setText("售价:" + goodsBean.getGoodsOriginal());
            tvReviseGoodsMember.setText("会员价:" + goodsBean.getMemberPrice());
            revisePricePresenter = new RevisePricePresenter(this);

        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled here; it closes the screen without setting a result.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back_revice_label:
                this.finish();
                break;
        }
    }

    @Override
    public void revisePriceComplete() {
        WaitDialogUtils.closeDialog(dialog);
        Intent intent = new Intent();
        intent.putExtra("labelPrice", etReviseGoodsSellChange.getText().toString());
        intent.putExtra("labelMemberPrice", etReviseGoodsMemberChange.getText().toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void revisePriceError() {
        WaitDialogUtils.closeDialog(dialog);
        Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        revisePricePresenter.onDestroy();
    }

    /**
     * Checks one price string and toasts the first rule it breaks: a leading or trailing point, a
     * value of zero, or a value of 100000 or more. For example, "0.00" parses to 0 and is refused,
     * "99999.99" passes, and "100000" fails. Text that Double.parseDouble cannot read returns
     * false with no toast.
     */
    private boolean isNum(String num) {
        boolean flag = false;
        try{
            if (num.startsWith(".") || num.endsWith(".")){
                Toast.makeText(this, "商品价格填写格式错误", Toast.LENGTH_SHORT).show();
            }else {
                double price = Double.parseDouble(num);
                if (price == 0) {
                    Toast.makeText(this, "商品价格不能为零", Toast.LENGTH_SHORT).show();
                } else {
                    if (price >= 100000) {
                        Toast.makeText(this, "数字不可大于100000", Toast.LENGTH_SHORT).show();
                    } else {
                        flag = true;
                    }
                }
            }
        }catch (NumberFormatException nf){

        }

        return flag;
    }

}
