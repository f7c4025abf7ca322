/*
 * Lets the user fill in a points red packet (amount, count and greeting) for a chat, then sends it
 * through the presenter. On start it asks the presenter for the user's balance. The answer arrives
 * in showUserBalanceModel and fills scoresInt, and sending is refused until then. Two text
 * watchers keep the send button enabled only while the amount is nonzero and below 20001 and the
 * count, when given, is 1 to 100; the amount watcher also stores the formatted total in moneyStr.
 * Pressing send runs further checks before the presenter shows a confirm dialog, and the presenter
 * answers through showSendRedPacketModel, showErrorMessage or showDismiss, each of which ends the
 * loading state.
 */
package com.welrarex.activity.comminty.compileredpacket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.comminty.myredpacket.MyRedPacketActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.model.community.SendRedPacketModel;
import com.welrarex.model.community.UserBalanceModel;
import com.welrarex.utils.StatusBarUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.RxBus;

import java.text.DecimalFormat;

public class CompileRedPacketActivity extends BaseActivity implements CompileRedPacketConstract.View {

    @BindView(R.id.activity_compileredpacket_tv_unit)
    TextView activityCompileredpacketTvUnit;
    @BindView(R.id.activity_compileredpacket_edt_money)
    EditText activityCompileredpacketEdtMoney;
    @BindView(R.id.activity_compileredpacket_tv_individual)
    TextView activityCompileredpacketTvIndividual;
    @BindView(R.id.activity_compileredpacket_edt_number)
    EditText activityCompileredpacketEdtNumber;
    @BindView(R.id.activity_compileredpacket_edt_doc)
    EditText activityCompileredpacketEdtDoc;
    @BindView(R.id.activity_compileredpacket_tv_money)
    TextView activityCompileredpacketTvMoney;
    @BindView(R.id.activity_compileredpacket_btn_send)
    Button activityCompileredpacketBtnSend;
    @BindView(R.id.activity_compileredpacket_tv_warning)
    TextView activityCompileredpacketTvWarning;
    @BindView(R.id.activity_compileredpacket_rel_number)
    RelativeLayout activityCompileredpacketRelNumber;
    @BindView(R.id.activity_compileredpacket_tv_balance)
    TextView activityCompileredpacketTvBalance;
    @BindView(R.id.activity_compileredpacket_rel_back)
    RelativeLayout activityCompileredpacketRelBack;
    @BindView(R.id.activity_compileredpacket_rel_more)
    RelativeLayout activityCompileredpacketRelMore;
    /**
     * Set twice during initData: first by the presenter's constructor calling setPresenter, then
     * by the assignment that follows it.
     */
    private CompileRedPacketConstract.Presenter mPresenter;

    /**
     * Chat to send to, read from the single_chat_id extra.
     */
    private String chatId;
    /**
     * Read from the chatType extra, default 0; the value 1 hides the count row, and send then uses
     * a count of 1.
     */
    private int chatType;

    /**
     * Balance truncated to whole points; it stays 0 until the balance query answers, and send is
     * refused while it is 0.
     */
    private int scoresInt;
    private double scores;

    /**
     * Amount as last formatted by the money watcher, e.g. 12.5 becomes "12.50"; this value, not
     * the raw field, goes to the presenter and the confirm dialog. It is written only when the
     * amount parses to a nonzero value.
     */
    private String moneyStr;

    @Override
    protected int initLayout() {
        return R.layout.activity_compileredpacket;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        // The presenter constructor calls setPresenter, so view and presenter are linked before
        // the balance query below.
        mPresenter = new CompileRedPacketPresenter(this);

        // Asynchronous: scoresInt stays 0 until the answer reaches showUserBalanceModel.
        mPresenter.queryUserBalance();

        chatId = getIntent().getStringExtra("single_chat_id");
        chatType = getIntent().getIntExtra("chatType", 0);


        // Type 1 hides the count row, so no count can be typed and send falls back to 1.
        if (1 == chatType) {
            activityCompileredpacketRelNumber.setVisibility(View.GONE);
        } else {
            activityCompileredpacketRelNumber.setVisibility(View.VISIBLE);
        }
    }

    public static void startActivity(Context context,String groupChatId,String userName,int chatType){
        Intent intent = new Intent(context,CompileRedPacketActivity.class);
        // groupChatId is stored under the single_chat_id key that initData reads back into chatId.
        intent.putExtra("single_chat_id",groupChatId);
        intent.putExtra("user_name",userName);
        intent.putExtra("chatType",chatType);
        context.startActivity(intent);
    }

    @Override
    protected void addListener() {
        super.addListener();

        // The activity's onClick handles all three of these ids.
        activityCompileredpacketRelBack.setOnClickListener(this);
        activityCompileredpacketRelMore.setOnClickListener(this);
        activityCompileredpacketBtnSend.setOnClickListener(this);

        activityCompileredpacketEdtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Reads the field rather than s. The text is trimmed, and empty or unparsable
                // input counts as 0.
                String s1 = activityCompileredpacketEdtMoney.getText().toString().trim();
                float moneyFloat;
                if ("".equals(s1)) {
                    moneyFloat = 0;
                } else {
                    moneyFloat = parseMoney(s1);
                }
                // A zero amount such as "0" or "0.00" takes the else branch: the button is turned
                // off and the total shows " 0.00".
                if (!"".equals(s1) && moneyFloat != 0) {
                    //数据格式化
                    DecimalFormat df = new DecimalFormat("##0.00");
                    // Rounds to two places with at least one integer digit: 0.5 gives "0.50" and
                    // 3.456 gives "3.46".
                    moneyStr = df.format(moneyFloat);

                    activityCompileredpacketTvMoney.setText(moneyStr);


                    String countStr = activityCompileredpacketEdtNumber.getText().toString().trim();
                    // A count over 100 turns the button off before the amount is checked, and
                    // leaves the warning the count watcher set.
                    if (!"".equals(countStr) && Integer.parseInt(countStr) > 100) {
                        activityCompileredpacketBtnSend.setClickable(false);
                        activityCompileredpacketBtnSend.setEnabled(false);
                        activityCompileredpacketBtnSend.setSelected(false);
                    } else if (20001 > moneyFloat) {
                        activityCompileredpacketBtnSend.setClickable(true);
                        activityCompileredpacketBtnSend.setEnabled(true);
                        activityCompileredpacketBtnSend.setSelected(true);

                        activityCompileredpacketTvWarning.setVisibility(View.GONE);

                    } else {
                        activityCompileredpacketBtnSend.setClickable(false);
                        activityCompileredpacketBtnSend.setEnabled(false);
                        activityCompileredpacketBtnSend.setSelected(false);

                        activityCompileredpacketTvWarning.setVisibility(View.VISIBLE);
                        activityCompileredpacketTvWarning.setText("红包不可超过20000元");
                    }
                } else {
                    activityCompileredpacketBtnSend.setClickable(false);
                    activityCompileredpacketBtnSend.setEnabled(false);
                    activityCompileredpacketBtnSend.setSelected(false);
                    activityCompileredpacketTvMoney.setText(" 0.00");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        activityCompileredpacketEdtNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // An empty count turns the button off; the amount is not checked again until a
                // count is typed.
                String s1 = activityCompileredpacketEdtNumber.getText().toString().trim();
                if ("".equals(s1)) {
                    activityCompileredpacketBtnSend.setClickable(false);
                    activityCompileredpacketBtnSend.setSelected(false);
                    activityCompileredpacketBtnSend.setEnabled(false);

                } else if (activityCompileredpacketEdtNumber.getText().toString().matches("^0")) {
                    activityCompileredpacketEdtNumber.setText("");
                    ToastUtil.showShort(CompileRedPacketActivity.this, "请输入正确红包个数");
                } else {

                    // Counts 1 to 100 pass: 100 goes on to the amount checks, while 101 shows the
                    // count warning.
                    if (101 > Integer.parseInt(s1)) {
                        // Only the literal text "0" counts as zero here. "0.00" goes on to the
                        // limit check and can enable the button.
                        if ("".equals(activityCompileredpacketEdtMoney.getText().toString().trim()) || "0".equals(activityCompileredpacketEdtMoney.getText().toString().trim())) {
                            activityCompileredpacketBtnSend.setClickable(false);
                            activityCompileredpacketBtnSend.setSelected(false);
                            activityCompileredpacketBtnSend.setEnabled(false);
                        } else {
                            if (20001 > parseMoney(activityCompileredpacketEdtMoney.getText().toString().trim())) {
                                activityCompileredpacketBtnSend.setClickable(true);
                                activityCompileredpacketBtnSend.setSelected(true);
                                activityCompileredpacketBtnSend.setEnabled(true);

                                activityCompileredpacketTvWarning.setVisibility(View.GONE);
                            } else {
                                activityCompileredpacketBtnSend.setClickable(false);
                                activityCompileredpacketBtnSend.setSelected(false);
                                activityCompileredpacketBtnSend.setEnabled(false);

                                activityCompileredpacketTvWarning.setVisibility(View.VISIBLE);
                                activityCompileredpacketTvWarning.setText("红包不可超过20000元");
                            }
                        }
                    } else {
                        activityCompileredpacketBtnSend.setClickable(false);
                        activityCompileredpacketBtnSend.setSelected(false);
                        activityCompileredpacketBtnSend.setEnabled(false);

                        activityCompileredpacketTvWarning.setVisibility(View.VISIBLE);
                        activityCompileredpacketTvWarning.setText("红包数量不可超过100个");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {

            case R.id.activity_compileredpacket_btn_send:
                String contentStr = activityCompileredpacketEdtDoc.getText().toString().trim();
                String numberStr = activityCompileredpacketEdtNumber.getText().toString().trim();
                String moneyStrEdt = activityCompileredpacketEdtMoney.getText().toString().trim();

                // An empty greeting is replaced with a default blessing text.
                if (TextUtils.isEmpty(contentStr)) {
                    contentStr = "恭喜发财，大吉大利";
                }

                // An empty count defaults to 1 for the checks below; the group branch still reads
                // the field itself and rejects it when empty.
                if (TextUtils.isEmpty(numberStr)) {
                    numberStr = "1";
                }

                // Each packet needs at least one point: 5 packets from 3 points is refused, while
                // 5 from 5 passes.
                if (Integer.parseInt(numberStr) > parseMoney(moneyStrEdt)) {
                    ToastUtil.showShort(this, "积分红包不能少于红包数量");
                    return;
                }

                // 0 means the balance has not arrived yet or was below 1 point.
                if (scoresInt == 0) {
                    ToastUtil.showShort(this, "积分获取失败");
                    return;
                }
                // The amount is compared with the truncated balance: with 99.9 points scoresInt is
                // 99, so 99.5 is refused.
                if (parseMoney(moneyStrEdt) > scoresInt) {
                    ToastUtil.showShort(this, "可用积分不足");
                    return;
                }
                // Both branches pass 1 as the presenter's chatType argument; this chatType only
                // decides whether the count comes from the default or from the field.
                if (1 == chatType) {
                    mPresenter.sendRedPacket(CompileRedPacketActivity.this, contentStr, moneyStr, numberStr, 1, chatId);
                    // Loading starts once the confirm dialog is up. Confirming, backing out or
                    // cancelling ends it through the view callbacks.
                    enableLoading(true);
                } else {
                    if ("".equals(activityCompileredpacketEdtNumber.getText().toString().trim())) {
                        ToastUtil.showShort(this, "请输入红包数量");
                        return;
                    }
                    mPresenter.sendRedPacket(CompileRedPacketActivity.this, contentStr, moneyStr, activityCompileredpacketEdtNumber.getText().toString().trim(), 1, chatId);
                    enableLoading(true);
                }
                break;

            case R.id.activity_compileredpacket_rel_back:
                finish();
                break;

            case R.id.activity_compileredpacket_rel_more:
                MyRedPacketActivity.startActivity(this);
                break;
        }
    }

    /**
     * Returns 0 for any text that Float.parseFloat rejects, so callers treat bad input like an
     * empty amount.
     */
    private static float parseMoney(String text) {
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void setPresenter(CompileRedPacketConstract.Presenter presenter) {
        // Called from the presenter's constructor, before initData assigns the same presenter
        // again.
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        // Also used for errors from the balance query, when no loading was started.
        enableLoading(false);
        ToastUtil.showShort(this, errorMessage);
    }

    @Override
    public void showSendRedPacketModel(SendRedPacketModel sendRedPacketModel) {
        enableLoading(false);
        // The sent packet is posted on RxBus under the send_red_packet tag for its subscribers,
        // and then this screen closes.
        Event event = new Event();
        event.obj = sendRedPacketModel;
        RxBus.get().post("send_red_packet", event);
        finish();
    }

    @Override
    public void showUserBalanceModel(UserBalanceModel userBalanceModel) {
        scores = Double.parseDouble(userBalanceModel.getScores());

        // The cast truncates, e.g. "150.75" gives scoresInt 150, while the label below shows the
        // raw text.
        scoresInt = (int) scores;

        activityCompileredpacketTvBalance.setText("当前余额：" + userBalanceModel.getScores());
    }

    @Override
    public void showDismiss() {
        // Reached when the confirm dialog is closed or cancelled without sending.
        enableLoading(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
