/*
 * Card purchase screen: the user picks a card count and an optional per-card amount, sees the card
 * cost, the extra cost and the total, then pays with WeChat or Alipay through BuyCardPresenter.
 * Prices load once in onCreate, and getPriceSuccess relabels all buttons. Selection methods do
 * nothing until that has set priceList. The choices are kept in peiceNum, moneyNum and
 * single_money, which feed both the totals and the order request. An Alipay result arrives through
 * the GetPriceView callbacks. A WeChat result is read from saved state in onRestart. isShowDialog
 * and the single popupWindow field track whichever popup is on screen.
 */
package com.welrarex.activity.home.buycard.view;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.buycard.presenter.BuyCardPresenter;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.home.GetPriceModel;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.dialog.ShareDialog;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 购卡
 */

public class BuyCardActivity extends BaseActivity implements View.OnClickListener, GetPriceView {


    /**
     * Six buttons each; index i is labelled from entry i of the server lists in getPriceSuccess,
     * so button order must match list order.
     */
    private RadioButton[] peice_btns, money_btns;
    private TextView card_amount_tv, money_amount_tv, amount_tv, piece_number_tv, money_number_tv, piece_tv;
    private ImageView get_out;
    private TextView pay_now_btn;
    private PopupWindow popupWindow;
    private RelativeLayout rlyt_loging;
    private BuyCardPresenter presenter;
    /**
     * Per-card extra amounts from the server; null until getPriceSuccess, which makes both switch
     * methods return early before prices load.
     */
    private List<Double> priceList;

    /**
     * Set only by switchMoneySwith: the formatted amount, e.g. "100.00", or "0" after deselecting;
     * null until a money button has been chosen.
     */
    private String single_money ;//单笔金额
    String allMoney;//总金额

    /**
     * Price of one card, parsed from the server's price string; it stays 0 until prices load.
     */
    private float basePrice;
    /**
     * Both selections start at 0.0, so every product, and the total, is 0.00 until the user picks.
     */
    private Double moneyNum = 0.0;
    private Double peiceNum = 0.0;
    /**
     * Two-decimal format used for all amounts, e.g. 12.5 becomes "12.50".
     */
    private DecimalFormat format = new DecimalFormat("0.00");

    @Override
    protected String initActivityName() {
        return "BuyCardActivity";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_card);

        initView();
        setOnclick();

        // The activity acts as both the GetPriceView and the Context; the presenter later casts
        // that context to Activity for Alipay.
        presenter = new BuyCardPresenter(this,this);
        // Prices are requested only when a network is present; if it is not, priceList stays null
        // and the selection buttons have no effect.
        if (HttpUrl.checkNetworkState(this)) {
            presenter.getPrice();
        }else {
            ToastUtil.showShort(this, "网络未连接");
        }
        // Resets the saved WeChat state to "100", a code that matches none of the branches in
        // onRestart, so an older result is not acted on.
        SaveInforUtils.saveWeixinState(BuyCardActivity.this, "100", "");
        
    }

    private void initView() {
        peice_btns = new RadioButton[6];
        peice_btns[0] = (RadioButton) findViewById(R.id.one_piece_radioBtn);
        peice_btns[1] = (RadioButton) findViewById(R.id.two_piece_radioBtn);
        peice_btns[2] = (RadioButton) findViewById(R.id.three_piece_radioBtn);
        peice_btns[3] = (RadioButton) findViewById(R.id.four_piece_radioBtn);
        peice_btns[4] = (RadioButton) findViewById(R.id.five_piece_radioBtn);
        peice_btns[5] = (RadioButton) findViewById(R.id.six_piece_radioBtn);

        money_btns = new RadioButton[6];
        money_btns[0] = (RadioButton) findViewById(R.id.one_hundred_radioBtn);
        money_btns[1] = (RadioButton) findViewById(R.id.two_hundred_radioBtn);
        money_btns[2] = (RadioButton) findViewById(R.id.three_hundred_radioBtn);
        money_btns[3] = (RadioButton) findViewById(R.id.four_hundred_radioBtn);
        money_btns[4] = (RadioButton) findViewById(R.id.five_hundred_radioBtn);
        money_btns[5] = (RadioButton) findViewById(R.id.six_hundred_radioBtn);

        card_amount_tv = (TextView) findViewById(R.id.card_amount_tv);
        money_amount_tv = (TextView) findViewById(R.id.money_amount_tv);
        amount_tv = (TextView) findViewById(R.id.amount_tv);

        get_out = (ImageView) findViewById(R.id.get_out);

        piece_number_tv = (TextView) findViewById(R.id.piece_number_tv);
        money_number_tv = (TextView) findViewById(R.id.money_number_tv);
        pay_now_btn = (TextView) findViewById(R.id.pay_now_btn);
        piece_tv = (TextView) findViewById(R.id.piece_tv);
        rlyt_loging = (RelativeLayout) findViewById(R.id.rlyt_loging);

    }

    private void setOnclick() {

        // All twelve buttons, plus exit and pay, share this activity's onClick, which tells them
        // apart by view id.
        for (int i=0;i<peice_btns.length; i++){
            peice_btns[i].setOnClickListener(this);
        }

        for (int i=0;i<money_btns.length; i++){
            money_btns[i].setOnClickListener(this);
        }
        get_out.setOnClickListener(this);
        pay_now_btn.setOnClickListener(this);
    }

    /**
     * Single choice: the tapped button is selected and all others are cleared; tapping a selected
     * button keeps it selected. Both subtotals are recomputed; e.g. 3 cards at basePrice 10 show
     * "30.00元", and at moneyNum 100 show "300.00元".
     */
    private void switchPieceSwith(int location) {
        if (priceList == null) {
            return;
        }
        for (int i = 0; i < peice_btns.length; i++) {
            if (i == location) {
                peice_btns[i].setSelected(true);
                peice_btns[i].setTextColor(getResources().getColor(R.color.color_ffffff));
                // The count is the number on the label; e.g. a "3张" label gives 3.0 cards.
                peiceNum = Double.valueOf(peice_btns[i].getText().toString().split("张")[0]);
                piece_number_tv.setText(peice_btns[i].getText().toString().split("张")[0]);
                card_amount_tv.setText(format.format(peiceNum*basePrice)+"元");
                money_amount_tv.setText(format.format(peiceNum*moneyNum)+"元");
            } else {
                peice_btns[i].setSelected(false);
                peice_btns[i].setTextColor(getResources().getColor(R.color.color_333333));
            }
        }
    }

    /**
     * Toggle choice: tapping the selected button clears it and zeroes moneyNum and single_money;
     * tapping another selects it and clears the rest.
     */
    private void switchMoneySwith(int location) {
        if (priceList == null) {
            return;
        }
        for (int i = 0; i < money_btns.length; i++) {
            if (i == location) {
                if (money_btns[i].isSelected()) {
                    money_btns[i].setSelected(false);
                    money_btns[i].setTextColor(getResources().getColor(R.color.color_333333));
                    money_number_tv.setText("0");
                    moneyNum =  0.0;
                    single_money = "0";
                    money_amount_tv.setText(format.format(peiceNum*moneyNum)+"元");
                } else {
                    money_btns[i].setSelected(true);
                    money_btns[i].setTextColor(getResources().getColor(R.color.color_ffffff));
                    // Shows the label's number, e.g. "100.0元/张" gives "100.0". The amount used for
                    // math comes from priceList, not from the label.
                    money_number_tv.setText(money_btns[i].getText().toString().split("元/张")[0]);
                    // Example: priceList entry 100.0 with peiceNum 3 gives single_money "100.00"
                    // and a subtotal of "300.00元".
                    moneyNum =  priceList.get(location);
                    single_money = format.format(moneyNum);
                    money_amount_tv.setText(format.format(peiceNum*moneyNum)+"元");
                }
            } else {
                money_btns[i].setSelected(false);
                money_btns[i].setTextColor(getResources().getColor(R.color.color_333333));
            }
        }
    }

    /**
     * Set when the payment popup opens; showPaySwitch returns at once while it is true, so a
     * second pay tap cannot open another popup. It is cleared by the dismiss paths, the back key,
     * onRestart and the order and payment callbacks.
     */
    private boolean isShowDialog = false;

    /**
     * 选择支付视图
     */
    private void showPaySwitch() {
        if (isShowDialog) {
            return;
        }
        View inflate = View.inflate(this, R.layout.card_pay_select, null);
        // The popup has a translucent dark background and fills the width of the screen at the
        // bottom.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow = new PopupWindow(this);
        popupWindow.setContentView(inflate);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation((View) findViewById(R.id.father), Gravity.BOTTOM, 0, 0);
        isShowDialog = true;
        final View mView = popupWindow.getContentView();
        // Touches are all consumed; a release above the top of content_pay_layout, i.e. on the dim
        // area, closes the popup.
        popupWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int top = mView.findViewById(R.id.content_pay_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        popupWindow.dismiss();
                        isShowDialog = false;
                    }
                }
                return true;
            }
        });

        final ImageView mWechatPay = (ImageView) mView.findViewById(R.id.weixin_pay_btn);
        final ImageView mTreasurePay = (ImageView) mView.findViewById(R.id.aliy_pay_btn);
        // Shows the loading overlay and requests an APP_WEIXING order with the count as text, e.g.
        // "3.0", and single_money. The popup closes either way, but when online isShowDialog stays
        // true until a result callback or onRestart clears it.
        mView.findViewById(R.id.rlyt_wechat_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWechatPay.setSelected(true);
                mTreasurePay.setSelected(false);
                if (HttpUrl.checkNetworkState(BuyCardActivity.this) ) {
                    rlyt_loging.setVisibility(View.VISIBLE);
                    presenter.getCardPay(BuyCardPresenter.APP_WEIXING, String.valueOf(peiceNum), single_money);
                }else {
                    ToastUtil.showShort(BuyCardActivity.this, "网络未连接");
                    isShowDialog = false;
                }
                popupWindow.dismiss();
            }
        });

        // Same flow as the WeChat row, but with type ALIY, so the presenter parses an Alipay order
        // and starts PayTask.
        mView.findViewById(R.id.rlyt_treasure_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWechatPay.setSelected(false);
                mTreasurePay.setSelected(true);
                if (HttpUrl.checkNetworkState(BuyCardActivity.this)) {
                    rlyt_loging.setVisibility(View.VISIBLE);
                    presenter.getCardPay(BuyCardPresenter.ALIY, String.valueOf(peiceNum), single_money);
                }else {
                    ToastUtil.showShort(BuyCardActivity.this, "网络未连接");
                    isShowDialog = false;
                }
                popupWindow.dismiss();
            }
        });
    }




    /**
     * 显示错误提示
     *
     * @param reason
     */
    private void showErrorDialog(String reason) {
        popupWindow = new PopupWindow(this);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View view = View.inflate(this, R.layout.buy_card_error, null);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView textView = (TextView) view.findViewById(R.id.tv_content);
        textView.setText(reason);
        popupWindow.setContentView(view);
        popupWindow.showAtLocation((View) findViewById(R.id.father), Gravity.CENTER, 0, 0);
    }

    /**
     * While a popup is flagged, Back closes it and clears the flag without calling super, so the
     * activity does not finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowDialog) {
            popupWindow.dismiss();
            isShowDialog = false;
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void shareDialogShow() {
        new ShareDialog(null,this,invitePrensenterComp,filePath).showAtLocation((View) findViewById(R.id.father), Gravity.BOTTOM, 0, 0);

    }

    /**
     * The exit button finishes the activity. The pay button needs a non-zero total and returns
     * early, so it never recomputes. Any other click updates a selection and then recomputes the
     * total.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.get_out){
            finish();
        }else if (v.getId() == R.id.pay_now_btn){
            // The total is checked as text, so only the exact strings "0元" and "0.00元" count as
            // nothing selected.
            if (amount_tv.getText().toString().trim().equals("0元")
                    || amount_tv.getText().toString().trim().equals("0.00元")) {
                ToastUtil.showLong(this, "请至少选择一张卡片");
            } else {
                showPaySwitch();
            }
            return;
        }
        for (int i = 0; i < peice_btns.length; i++) {
            if (v.getId() == peice_btns[i].getId()) {
                switchPieceSwith(i);
            }
        }
        for (int i = 0; i < money_btns.length; i++) {
            if (v.getId() == money_btns[i].getId()) {
                switchMoneySwith(i);
            }
        }
        // Total = per-card extra × count + base price × count; e.g. 3 cards, moneyNum 100 and
        // basePrice 10 give 300 + 30 = "330.00元".
        Double aDouble = peiceNum * moneyNum;
        Double bDouble = peiceNum * basePrice;
        Double cDouble = aDouble + bDouble;
        allMoney = format.format(cDouble);
        amount_tv.setText(format.format(cDouble)+"元");

    }

    @Override
    public void getPriceSuccess(Object obj) {
        GetPriceModel mGetPriceModel = (GetPriceModel) obj;
          basePrice = Float.parseFloat(mGetPriceModel.getData().getPrice());
        priceList = mGetPriceModel.getData().getList();
        List numlist = mGetPriceModel.getData().getNumlist();

        piece_tv.setText("("+format.format(basePrice)+"元/张"+")");
        for (int i = 0; i < money_btns.length; i++) {
            // A Double entry is concatenated through its string form, e.g. 100.0 gives "100.0元/张".
            money_btns[i].setText(priceList.get(i)+"元/张");
        }
        for (int i = 0; i < peice_btns.length; i++) {
            // The label is the entry followed by "张", which switchPieceSwith later splits back
            // into a number.
            peice_btns[i].setText(numlist.get(i)+"张");
        }
    }

    /**
     * An Exception means the request itself failed, so a generic network toast is shown; a
     * GetPriceModel carries the server's own message.
     */
    @Override
    public void getPriceFailed(Object obj) {
        if (obj instanceof Exception) {
            ToastUtil.showLong(this, "网络异常");
        } else if (obj instanceof GetPriceModel) {
            GetPriceModel mGetPriceModel = (GetPriceModel) obj;
            ToastUtil.showLong(this, mGetPriceModel.getMsg());
        }
    }

    /**
     * Reads the saved WeChat result. "0" is handled as success. "-1" and "-2" show the saved
     * message in an error popup. "-3" only hides the overlay. Any other value, including "100",
     * changes nothing here.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        String code = SaveInforUtils.getWeixinState(BuyCardActivity.this);
        if (code.equals("0")) {
            rlyt_loging.setVisibility(View.GONE);
            paySuccess();
        } else {
            if (code.equals("-1")) {
                isShowDialog = false;
                rlyt_loging.setVisibility(View.GONE);
                showErrorDialog(SaveInforUtils.getWeixinContent(BuyCardActivity.this));
            } else if (code.equals("-2")) {
                isShowDialog = false;
                rlyt_loging.setVisibility(View.GONE);
                showErrorDialog(SaveInforUtils.getWeixinContent(BuyCardActivity.this));
            } else if (code.equals("-3")) {
                isShowDialog = false;
                rlyt_loging.setVisibility(View.GONE);
            }
        }
        // Reset after every check, so the same WeChat result is not handled again on a later
        // restart.
        SaveInforUtils.saveWeixinState(BuyCardActivity.this, "100", "");
    }

    @Override
    public void getOrderSuccess() {
        isShowDialog = false;
        rlyt_loging.setVisibility(View.GONE);
    }

    @Override
    public void getOrderFailed(String msg) {
        showErrorDialog(msg);
        isShowDialog = false;
        rlyt_loging.setVisibility(View.GONE);
    }

    /**
     * Opens the success screen with the per-card amount; a null or empty single_money is sent as
     * "0.00". This activity stays on the back stack.
     */
    @Override
    public void paySuccess() {
        isShowDialog = false;
        rlyt_loging.setVisibility(View.GONE);
        Intent intent = new Intent();
        intent.setClass(this,BuyCardSuccessfulActivity.class);
        intent.putExtra("single_money", TextUtils.isEmpty(single_money)?"0.00":single_money);
        startActivity(intent);
    }

    /**
     * Shows the failure text in the error popup, then clears the flag and the overlay so a new
     * payment can be started.
     */
    @Override
    public void payFailed(String msg) {
        showErrorDialog(msg);
        isShowDialog = false;
        rlyt_loging.setVisibility(View.GONE);

    }


}
