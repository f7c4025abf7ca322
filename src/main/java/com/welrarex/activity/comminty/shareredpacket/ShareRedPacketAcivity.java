/*
 * Runs a form screen where the user enters a points amount, a packet count and an optional wishing
 * text, then hands them to ShareRedPacketPresenter for sending. The presenter is created in
 * initData, and its start() loads the user's points balance, which comes back through
 * showUserBalanceModel and fills scoresInt. Two text watchers enable or disable the send button
 * while the user types, applying the 20000-point and 100-packet limits. onClick then rechecks
 * count against amount and against the balance. Loading is switched on just before the presenter
 * is called and switched off by showErrorMessage or showDismiss.
 */
package com.welrarex.activity.comminty.shareredpacket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.model.community.UserBalanceModel;
import com.welrarex.utils.ToastUtil;

import java.text.DecimalFormat;

public class ShareRedPacketAcivity extends BaseActivity implements ShareRedPacketConstract.View {


    /**
     * Each annotated field is filled by ShareRedPacketAcivity_ViewBinding from the view with the
     * matching id and is nulled again by its unbind().
     */
    @BindView(R.id.activity_share_red_packet_tv_warning)
    TextView activityShareRedPacketTvWarning;
    @BindView(R.id.activity_share_red_packet_tv_unit)
    TextView activityShareRedPacketTvUnit;
    @BindView(R.id.activity_share_red_packet_edt_money)
    EditText activityShareRedPacketEdtMoney;
    @BindView(R.id.activity_share_red_packet_tv_balance)
    TextView activityShareRedPacketTvBalance;
    @BindView(R.id.activity_share_red_packet_tv_individual)
    TextView activityShareRedPacketTvIndividual;
    @BindView(R.id.activity_share_red_packet_edt_number)
    EditText activityShareRedPacketEdtNumber;
    @BindView(R.id.activity_share_red_packet_rel_number)
    RelativeLayout activityShareRedPacketRelNumber;
    @BindView(R.id.activity_share_red_packet_edt_doc)
    EditText activityShareRedPacketEdtDoc;
    @BindView(R.id.activity_share_red_packet_tv_money)
    TextView activityShareRedPacketTvMoney;
    @BindView(R.id.activity_share_red_packet_btn_send)
    Button activityShareRedPacketBtnSend;
    @BindView(R.id.activity_share_red_packet_rel_content)
    LinearLayout activityShareRedPacketRelContent;

    /**
     * Amount formatted with the "##0.00" pattern by the amount watcher (for example "5" becomes
     * "5.00"); this string, not the raw field text, is what onClick sends. It is only written when
     * the field holds a nonzero number.
     */
    private String moneyStr;


    private ShareRedPacketConstract.Presenter mPresenter;

    /**
     * Starts this screen with an Intent that carries no extras; everything it shows is loaded
     * after it opens.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ShareRedPacketAcivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_share_red_packet;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        setActionBarTitle("发积分红包");
        // The presenter's constructor calls setPresenter(this) back on this view, so mPresenter
        // already holds the same instance before this assignment.
        mPresenter = new ShareRedPacketPresenter(this);
        // Starts the balance query; until it answers, scoresInt stays -1 and onClick refuses to
        // send.
        mPresenter.start();
    }

    @Override
    public void setPresenter(ShareRedPacketConstract.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String msg) {
        // Loading is cleared first, so any failure the presenter reports also stops the spinner
        // that onClick started.
        enableLoading(false);
        ToastUtil.showShort(this, msg);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_share_red_packet_btn_send:
                // All three inputs are read fresh from the fields on each click rather than taken
                // from watcher state.
                String wishing = activityShareRedPacketEdtDoc.getText().toString().trim();
                String num = activityShareRedPacketEdtNumber.getText().toString().trim();
                String money = activityShareRedPacketEdtMoney.getText().toString().trim();

                if (TextUtils.isEmpty(wishing)) {
                    wishing = "恭喜发财，大吉大利";
                }
                // The default of 1 only feeds the comparisons below; an empty count field still
                // ends at the "enter a count" prompt further down.
                if (TextUtils.isEmpty(num)) {
                    num = "1";
                }
                //积分数量比总个数少
                int n = Integer.parseInt(num);
                int m = Integer.parseInt(money);
                // Checks run in order: count limit, then count against amount (count 5 with amount
                // 3 is rejected, since each packet needs at least one point), then whether a
                // balance has loaded, then the balance itself.
                if (n > 100) {
                    ToastUtil.showShort(this, "红包数量不可超过100个");
                } else if (n > m) {


                    ToastUtil.showShort(this, "积分红包不能少于红包数量");
                } else if (-1 != scoresInt) {
                    // Compared with the truncated balance: a balance of "150.7" gives scoresInt
                    // 150, so an amount of 151 is rejected.
                    int open = Integer.parseInt(money);
                    if (open > scoresInt) {
                        ToastUtil.showShort(this, "可用积分不足");

                    } else if ("".equals(activityShareRedPacketEdtNumber.getText().toString().trim())) {
                        ToastUtil.showShort(this, "请输入红包数量");
                    } else {
                        // Loading stays on until the presenter calls showDismiss (send succeeded
                        // or dialog closed) or showErrorMessage.
                        enableLoading(true);
                        // Sends moneyStr, the two-decimal form, together with the raw count text,
                        // which is non-empty at this point.
                        mPresenter.sendRedPacket(this, wishing, moneyStr, activityShareRedPacketEdtNumber.getText().toString().trim());
                    }
                } else {
                    ToastUtil.showShort(this, "积分获取失败");

                }


                break;

        }
    }


    @Override
    protected void addListener() {
        super.addListener();
        // This activity is the click listener; onClick picks the action by view id.
        activityShareRedPacketBtnSend.setOnClickListener(this);
        activityShareRedPacketEdtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field directly instead of s, so the trimmed text is used.
                String str = activityShareRedPacketEdtMoney.getText().toString().trim();
                float input;
                // Empty text counts as 0, which falls into the disabled branch below.
                if ("".equals(str)) {
                    input = 0f;
                } else {
                    input = Float.parseFloat(str);
                }
                if (!"".equals(str) && input != 0.0) {
                    // For example, input 12.5 shows and stores "12.50".
                    DecimalFormat fnum = new DecimalFormat("##0.00");
                    moneyStr = fnum.format(input);
                    activityShareRedPacketTvMoney.setText(moneyStr);

                    // The bound is exclusive at 20001, so 20000 is accepted and 20001 is not; the
                    // count field is not checked here, and onClick catches an empty count.
                    if (20001 > input) {
                        activityShareRedPacketBtnSend.setClickable(true);
                        activityShareRedPacketBtnSend.setEnabled(true);
                        activityShareRedPacketBtnSend.setSelected(true);
                        activityShareRedPacketTvWarning.setVisibility(View.GONE);
                    } else {
                        activityShareRedPacketBtnSend.setClickable(false);
                        activityShareRedPacketBtnSend.setEnabled(false);
                        activityShareRedPacketBtnSend.setSelected(false);
                        activityShareRedPacketTvWarning.setVisibility(View.VISIBLE);
                        activityShareRedPacketTvWarning.setText("红包不可超过20000积分");
                    }
                } else {
                    // An empty or zero amount disables sending and resets the total display; the
                    // warning text is left as it was.
                    activityShareRedPacketBtnSend.setClickable(false);
                    activityShareRedPacketBtnSend.setEnabled(false);
                    activityShareRedPacketBtnSend.setSelected(false);
                    activityShareRedPacketTvMoney.setText(" 0.00");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        activityShareRedPacketEdtNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluates the button from both fields, so editing the count can re-enable
                // sending when a valid amount is already present.
                String str = activityShareRedPacketEdtNumber.getText().toString().trim();
                if ("".equals(str)) {
                    activityShareRedPacketBtnSend.setClickable(false);
                    activityShareRedPacketBtnSend.setSelected(false);
                    activityShareRedPacketBtnSend.setEnabled(false);
                } else {
                    //输入内容只有0时清空并提示
                    boolean boole = activityShareRedPacketEdtNumber.getText().toString().matches("^0");
                    if (boole) {
                        // Clearing the field triggers this watcher again with empty text, which
                        // disables the button.
                        activityShareRedPacketEdtNumber.setText("");
                        ToastUtil.showShort(ShareRedPacketAcivity.this, "请输入正确红包个数");

                    } else {
                        // Counts 1 to 100 pass; the amount is then checked again so the button
                        // reflects both fields.
                        if (101 > Integer.parseInt(str)) {
                            if (!"".equals(activityShareRedPacketEdtMoney.getText().toString().trim()) && !"0".equals(activityShareRedPacketEdtMoney.getText().toString().trim())) {
                                if (20001 > Integer.parseInt(activityShareRedPacketEdtMoney.getText().toString().trim())) {
                                    activityShareRedPacketBtnSend.setClickable(true);
                                    activityShareRedPacketBtnSend.setSelected(true);
                                    activityShareRedPacketBtnSend.setEnabled(true);
                                    activityShareRedPacketTvWarning.setVisibility(View.GONE);
                                } else {
                                    activityShareRedPacketBtnSend.setClickable(false);
                                    activityShareRedPacketBtnSend.setSelected(false);
                                    activityShareRedPacketBtnSend.setEnabled(false);
                                    activityShareRedPacketTvWarning.setVisibility(View.VISIBLE);
                                    activityShareRedPacketTvWarning.setText("红包不可超过20000积分");

                                }
                            } else {
                                activityShareRedPacketBtnSend.setClickable(false);
                                activityShareRedPacketBtnSend.setSelected(false);
                                activityShareRedPacketBtnSend.setEnabled(false);
                            }
                        } else {
                            // Over 100 packets disables sending and shows the count warning.
                            activityShareRedPacketBtnSend.setClickable(false);
                            activityShareRedPacketBtnSend.setSelected(false);
                            activityShareRedPacketBtnSend.setEnabled(false);
                            activityShareRedPacketTvWarning.setVisibility(View.VISIBLE);
                            activityShareRedPacketTvWarning.setText("红包数量不可超过100个");
                        }
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        enableLoading(false);
        // Reloads the balance each time the screen resumes, so the balance check in onClick uses
        // the latest value the presenter returns.
        mPresenter.start();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        enableLoading(false);
        // Returning from the stopped state runs onRestart and then onResume, so the balance is
        // queried by both.
        mPresenter.start();
    }

    /**
     * Balance parsed from the model's string; only its truncated int copy is used in checks.
     */
    private double scores;

    @Override
    public void showUserBalanceModel(UserBalanceModel model) {
        scores = Double.parseDouble(model.getScores());
        // The cast truncates toward zero: 99.9 becomes 99.
        scoresInt = (int) scores;
        // Shows the server string unchanged rather than the parsed value.
        activityShareRedPacketTvBalance.setText("当前余额：" + model.getScores());
    }

    /**
     * -1 marks "no balance yet"; onClick treats it as a failed balance query.
     */
    private int scoresInt = -1;

    @Override
    public void showDismiss() {
        // Called after a successful send, or when the confirm dialog is closed without sending.
        enableLoading(false);
    }
}
