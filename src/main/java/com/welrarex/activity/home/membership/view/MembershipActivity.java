/*
 * Member card screen. On creation it asks the presenter for the card data, and setViewData then
 * shows the card number, stored balance and points. Its rows and labels open the records, points,
 * card details and coupon screens through onClick. The activity is both the IMembershipView and
 * the Context handed to the presenter.
 */
package com.welrarex.activity.home.membership.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.integral.view.IntegralActivity;
import com.welrarex.activity.home.membership.presenter.MembershipPresenterCompl;
import com.welrarex.activity.home.membershipcoupon.view.MembershipCouponActivity;
import com.welrarex.activity.home.records.view.RecordsActivity;
import com.welrarex.model.home.CardEntity;
import com.welrarex.utils.ZXingCodeUtils;
import com.welrarex.view.dialog.ShareDialog;

public class MembershipActivity extends BaseActivity implements View.OnClickListener, IMembershipView {
    private ImageView code_iv;
    private TextView number_tv;
    private TextView stored_tv;
    private TextView integral_tv;
    MembershipPresenterCompl presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membership);
        findView();
        // This class implements IMembershipView only, so the IMembershipView constructor is
        // chosen; findView has already run, so the text views exist before the fetch starts.
        presenter=new MembershipPresenterCompl(this,this);
        presenter.getCardData();
    }

    @Override
    protected void shareDialogShow() {
        // Builds the share dialog from the inherited invitePrensenterComp and filePath and pins it
        // to the bottom of the R.id.show view.
        ShareDialog dialog = new ShareDialog(null,this, invitePrensenterComp,filePath);
        dialog.showAtLocation((View) findViewById(R.id.show), Gravity.BOTTOM, 0, 0);
    }

    private void findView(){
        number_tv = (TextView) findViewById(R.id.membership_number);
        stored_tv = (TextView) findViewById(R.id.tv_unused_balance);
        integral_tv = (TextView) findViewById(R.id.tv_integral_balance);
        TextView show_twocode = (TextView) findViewById(R.id.show_twocode);
        findViewById(R.id.purchase_history).setOnClickListener(this);
        findViewById(R.id.unused_balance).setOnClickListener(this);
        findViewById(R.id.records_of_consumption).setOnClickListener(this);
        findViewById(R.id.membership_card_details).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        show_twocode.setOnClickListener(this);
        stored_tv.setOnClickListener(this);
        integral_tv.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // unused_balance and records_of_consumption both open IntegralActivity, but only the
        // second adds the extra from=Integral. Any other id, including those of the two balance
        // text views registered in findView, falls through with no action.
        if (id == R.id.purchase_history) {
            startActivity(new Intent(this, RecordsActivity.class));
        } else if (id == R.id.unused_balance) {
            startActivity(new Intent(this, IntegralActivity.class));
        } else if (id == R.id.records_of_consumption) {
            Intent intent1=new Intent(this, IntegralActivity.class);
            intent1.putExtra("from","Integral");
            startActivity(intent1);
        } else if (id == R.id.membership_card_details) {
            startActivity(new Intent(this, MembershipDtailsActivity.class));
        } else if (id == R.id.back) {
            finish();
        } else if (id == R.id.show_twocode) {
            startActivity(new Intent(this, MembershipCouponActivity.class));
        }
    }

    @Override
    public void setViewData(CardEntity.DataBean dataBean) {
        //使用代码生成二维码
        ZXingCodeUtils.getInstance(this).createCodeWithoutIcon(dataBean.getStr());
        // Fills the card number, balance and points labels; the last two also act as click
        // targets.
        number_tv.setText(dataBean.getCardcode());
        stored_tv.setText(dataBean.getAcount());
        integral_tv.setText(dataBean.getScore());

    }

    @Override
    protected String initActivityName() {
        return "MembershipActivity";
    }

}
