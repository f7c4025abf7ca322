/*
 * Lets the user rate an insight and write a comment of up to 500 characters, then sends both for
 * the insight id received from FindDetailActivity. initData sets up the presenter, the rating
 * listener and a text watcher that caps the input and updates a character counter. Tapping
 * head_right checks the input, sends the request through FindPresneter and shows a loading
 * indicator. The screen closes when the presenter calls showFindEvaSubResult.
 */
package com.welrarex.activity.find;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.model.AttLeaveStatusBean;
import com.welrarex.model.FindDetailResultBean;
import com.welrarex.model.FindEvaPostBean;
import com.welrarex.model.FindListResultBean;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;

import java.util.List;

public class FindEstimateSub extends BaseActivity implements FindConstract.View{

    @BindView(R.id.head_right)
    TextView head_right;
    @BindView(R.id.reason_edittext)
    EditText reason_edittext;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.count_tv)
    TextView count_tv;
    private FindPresneter presneter;
    private int insightid;
    /**
     * Current score, copied from the rating bar; it starts at 1, so the check in onClick passes
     * even if the bar is never touched.
     */
    private int rat=1;
    @Override
    protected void addListener() {
        super.addListener();
        head_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.head_right:
                // Rejects a score of 0 or an empty comment before any request is sent.
                if (rat==0||TextUtils.isEmpty(reason_edittext.getText().toString())){
                    ToastUtil.showShort(this,"请输入完整的信息");
                    return;
                }
                FindEvaPostBean findEvaPostBean=new FindEvaPostBean();
                findEvaPostBean.setDesc(reason_edittext.getText().toString());
                findEvaPostBean.setInsightId(insightid);
                findEvaPostBean.setToken(UserManager.getInstance().getUser().getToken());
                // The score sent is the whole-number value kept in rat, not the bar's raw float.
                findEvaPostBean.setScore(rat);
                presneter.findEvaSub(findEvaPostBean);
                enableLoading(true);
                break;
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.find_estimate;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        presneter=new FindPresneter(this);
        // Falls back to 0 when the launching intent carries no insight id.
        insightid=getIntent().getIntExtra("insightid",0);
        head_right.setTextColor(getResources().getColor(android.R.color.white));
        head_right .setBackgroundResource(R.drawable.acnv_mineinfo_iconbg);
        // The cast drops any fraction, so a rating of 3.5 is kept as 3, and anything below 1
        // becomes 0, which onClick rejects.
        ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> rat= (int) rating);

        reason_edittext.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                // Cuts the text back to 500 characters and moves the cursor to the end. setText
                // runs this watcher again, but the second pass sees exactly 500 characters, so it
                // does not loop.
                if (string.length() > 500) {
                    ToastUtil.showShort(FindEstimateSub.this,"超出字数限制!");
                    string = string.substring(0, 500);
                    reason_edittext.setText(string);
                    reason_edittext.setSelection(string.length());
                }

                // Shows the count out of 500, using the trimmed text when a cut was made.
                count_tv.setText(string.length() + "/500");
            }
        });
    }

    @Override
    public void setPresenter(FindConstract.Presenter presenter) {

    }

    @Override
    public void showFindList(FindListResultBean bean) {

    }

    @Override
    public void showFindResult(FindDetailResultBean bean) {

    }

    @Override
    public void findSubResult() {

    }

    /**
     * Called by the presenter when the evaluation is accepted; it stops the loading indicator,
     * confirms with a toast and closes the screen.
     */
    @Override
    public void showFindEvaSubResult() {
        enableLoading(false);
        ToastUtil.showShort(this,"提交成功");
        finish();
    }

    @Override
    public void showStatus(List<AttLeaveStatusBean> bean) {

    }

    @Override
    public void showErrorMessage(String msg) {

    }
}
