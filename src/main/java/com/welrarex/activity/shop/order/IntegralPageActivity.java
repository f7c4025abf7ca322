/*
 * Lets the user enter how many points to deduct from an order and returns the entry to the caller.
 * The caller passes a bundle under the extra "IntegralPage" holding four strings keyed by the
 * constants below; the confirm button checks the entry against the user's points, the order's cap
 * and the amount due, then returns it under the same extra name with RESULT_OK. A text watcher
 * keeps the entry to two decimals, and a tap outside the focused input hides the keyboard.
 */
package com.welrarex.activity.shop.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.global.LSApplication;
import com.welrarex.utils.ToastUtil;

public class IntegralPageActivity extends BaseActivity {

    /**
     * Keys of the input bundle; callers must use the same names when filling it.
     */
    public static String USER_SCORES = "user_scores";
    public static String USER_INPUT_SUM = "user_input_sum";
    public static String REAL_PAY_MONEY = "real_pay_money";
    public static String ORDER_SCORES = "order_scores";
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.tv_wait_pay)
    TextView tvWaitPay;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.et_integral)
    EditText etIntegral;
    private String mRealPayMoney;
    private String mOrderScores;
    private String mUserScores;
    private String mUserInputSum;

    /**
     * The result comes back to the caller's onActivityResult with this requestCode.
     */
    public static void startActivity(Activity mContext, Bundle data, int requestCode) {
        Intent intent = new Intent(mContext, IntegralPageActivity.class);
        intent.putExtra("IntegralPage", data);
        mContext.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        setActionBarTitle("积分抵扣");
        Bundle bundle = getIntent().getBundleExtra("IntegralPage");
        mUserScores = bundle.getString(USER_SCORES);
        mUserInputSum = bundle.getString(USER_INPUT_SUM);
        mRealPayMoney = bundle.getString(REAL_PAY_MONEY);
        // The order's cap on deductible points, compared with the entry in the click handler.
        mOrderScores = bundle.getString(ORDER_SCORES);//积分抵扣数量

        // The passed-in sum is shown only as a hint; the field itself starts empty.
        etIntegral.setHint(mUserInputSum);
        tvIntegral.setText("可用积分："+mUserScores);
        tvWaitPay.setText("待付款："+mRealPayMoney);
    }

    @Override
    protected void addListener() {
        super.addListener();
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so input of only spaces counts as empty.
                String inputIntegral = etIntegral.getText().toString().trim();
                if (TextUtils.isEmpty(inputIntegral)) {
                    ToastUtil.showShort(LSApplication.getInstance(),"输入不能为空！");
                    return;
                }
                // Checks run in this order and stop at the first failure: with points "500", cap
                // "100", due "30.5" and input "50", the first two pass and the third shows the
                // amount-due message.
                if(Double.valueOf(inputIntegral)>Double.valueOf(mUserScores)){
                    ToastUtil.showShort(LSApplication.getInstance(),"最多可以输入"+mUserScores+"积分");
                    return;
                }
                if(Double.valueOf(inputIntegral)>Double.valueOf(mOrderScores)){
                    ToastUtil.showShort(LSApplication.getInstance(),"活动期间，该订单最多可抵用"+mOrderScores+"积分");
                    return;
                }
                if(Double.valueOf(inputIntegral)>Double.valueOf(mRealPayMoney)){
                    ToastUtil.showShort(LSApplication.getInstance(), "输入数值不能大于支付金额！");
                    return;
                }
                Intent intent = new Intent();
                // Returns the trimmed text as typed, not a parsed number.
                intent.putExtra("IntegralPage", inputIntegral);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        //edit输入两位小数验证
        etIntegral.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().contains(".")) {
                    // Trims to two digits after the point: "12.345" becomes "12.34" with the
                    // cursor moved to the end.
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                        charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 3);
                        etIntegral.setText(charSequence);
                        etIntegral.setSelection(charSequence.length());
                    }
                }
                // substring(0) returns the whole trimmed string, so this matches only text that is
                // exactly "."; it becomes "0." with the cursor after the point.
                if (".".equals(charSequence.toString().trim().substring(0))) {
                    charSequence = "0" + charSequence;
                    etIntegral.setText(charSequence);
                    etIntegral.setSelection(2);
                }

                // A leading zero may only be followed by a point: "05" is cut back to "0", while
                // "0.5" stays.
                if (charSequence.toString().startsWith("0")
                        && charSequence.toString().trim().length() > 1) {
                    if (!".".equals(charSequence.toString().substring(1, 2))) {
                        etIntegral.setText(charSequence.subSequence(0, 1));
                        etIntegral.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_integral_page;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch is checked, and the event is always passed on afterwards so
        // normal handling still runs.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when an EditText has focus and the touch lies outside its bounds; with no
     * focused view, or a focused view that is not an EditText, the keyboard is left alone.
     */
    private boolean isShouldHideKeyboard(View view, MotionEvent ev) {
        boolean shouldHide = false;
        if (view != null && (view instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // The comparisons are strict, so a touch exactly on the field's edge counts as
            // outside.
            if (!(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom)) {
                // 点击的不是输入框区域，收起键盘
                shouldHide = true;
            }
        }
        return shouldHide;
    }
}
