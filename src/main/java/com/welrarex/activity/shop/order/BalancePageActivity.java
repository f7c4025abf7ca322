/*
 * Collects how much of the user's balance to deduct from a payment. The caller starts it with
 * startActivity, passing a bundle keyed by the three public constants. initData reads and shows
 * the three strings, and a watcher keeps the entry to at most two decimals. The confirm button
 * checks the entry against both the balance and the amount due before returning it with RESULT_OK
 * and closing.
 */
package com.welrarex.activity.shop.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.global.LSApplication;
import com.welrarex.utils.ToastUtil;

/**
 * Balance-deduction input page. The caller passes the user's balance, the amount entered before
 * and the amount still to pay in a bundle, and receives the entered amount as a result.
 */
public class BalancePageActivity extends BaseActivity {

    /**
     * Keys inside the request bundle; all three values are read as strings, not numbers.
     */
    public static String USER_BALANCE = "user_balance";
    public static String USER_INPUT_SUM = "user_input_sum";
    public static String REAL_PAY_MONEY = "real_pay_money";
    @BindView(R.id.tv_wait_pay)
    TextView tvWaitPay;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.et_balance)
    EditText etBalance;
    @BindView(R.id.btn_ok)
    Button btnOk;
    private String mUserBalance;
    private String mUserInputSum;
    private String mRealPayMoney;

    /**
     * Both the request bundle and the result string travel under the extra key "BalancePage".
     */
    public static void startActivity(Activity mContext, Bundle data, int requestCode) {
        Intent intent = new Intent(mContext, BalancePageActivity.class);
        intent.putExtra("BalancePage", data);
        mContext.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        setActionBarTitle("余额抵扣");
        // Without the "BalancePage" extra this bundle is null, and the reads below throw.
        Bundle bundle = getIntent().getBundleExtra("BalancePage");
        mUserBalance = bundle.getString(USER_BALANCE);
        mUserInputSum = bundle.getString(USER_INPUT_SUM);
        mRealPayMoney = bundle.getString(REAL_PAY_MONEY);

        // The previous amount is only a hint, so confirming without typing counts as empty input.
        etBalance.setHint(mUserInputSum);
        tvBalance.setText("可用余额：" + mUserBalance);
        tvWaitPay.setText("待付款：" + mRealPayMoney);
    }

    @Override
    protected void addListener() {
        super.addListener();
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputBalance = etBalance.getText().toString().trim();
                if (TextUtils.isEmpty(inputBalance)) {
                    ToastUtil.showShort(LSApplication.getInstance(), "输入不能为空！");
                    return;
                }
                // Both limits are compared as doubles. For example, with a balance of 50, 30 due
                // and an entry of 40, this check passes but the next one fails, so at most the
                // smaller of balance and amount due can be returned.
                if (Double.valueOf(inputBalance) > Double.valueOf(mUserBalance)) {
                    ToastUtil.showShort(LSApplication.getInstance(), "最多可以输入" + mUserBalance + "元");
                    return;
                }
                if (Double.valueOf(inputBalance) > Double.valueOf(mRealPayMoney)) {
                    ToastUtil.showShort(LSApplication.getInstance(), "输入数值不能大于支付金额！");
                    return;
                }
                // The entry goes back as the trimmed string under the same "BalancePage" key the
                // request used.
                Intent intent = new Intent();
                intent.putExtra("BalancePage", inputBalance);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        //edit输入两位小数验证
        etBalance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Cuts anything past two decimals. "1.234" has 3 digits after the dot at index 1,
                // so it becomes subSequence(0, 4) = "1.23", with the cursor moved to the end.
                if (charSequence.toString().contains(".")) {
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                        charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 3);
                        etBalance.setText(charSequence);
                        etBalance.setSelection(charSequence.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the dot.
                if (".".equals(charSequence.toString().trim())) {
                    charSequence = "0" + charSequence;
                    etBalance.setText(charSequence);
                    etBalance.setSelection(2);
                }
                // A leading zero may only be followed by a dot: "05" is cut back to "0", while
                // "0.5" is kept.
                if (charSequence.toString().startsWith("0")
                        && charSequence.toString().trim().length() > 1) {
                    if (!".".equals(charSequence.toString().substring(1, 2))) {
                        etBalance.setText(charSequence.subSequence(0, 1));
                        etBalance.setSelection(1);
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
        return R.layout.activity_balance_page;
    }
}
