/*
 * Confirmation screen shown after a card purchase. It reads the per-card amount from the launching
 * intent and shows it in a sentence. It offers two exits: closing itself, or opening
 * AddressBookActivity. Sharing goes through an override that anchors a ShareDialog to the screen's
 * root layout.
 */
package com.welrarex.activity.home.buycard.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.address_book.view.AddressBookActivity;
import com.welrarex.view.dialog.ShareDialog;

public class BuyCardSuccessfulActivity extends BaseActivity implements View.OnClickListener {
    private String money;

    @Override
    protected void shareDialogShow(){
        // invitePrensenterComp and filePath are inherited fields, and the first argument is passed
        // as null.
        ShareDialog share = new ShareDialog(null,BuyCardSuccessfulActivity.this,invitePrensenterComp,filePath);
        share.showAtLocation((View) findViewById(R.id.llyt_success), Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_card_success);

        // This must be read before findView runs, because the label text is built from it. With no
        // "single_money" extra the value is null and the sentence shows the word null.
        money = getIntent().getStringExtra("single_money");

        findView();
    }

    private void findView(){
        findViewById(R.id.get_out).setOnClickListener(this);
        findViewById(R.id.check_buy_card_btn).setOnClickListener(this);

        // findView has to follow setContentView in onCreate, or these lookups would find no views.
        TextView content = (TextView)findViewById(R.id.tv_content);
        content.setText("储值金额每张" + money + "元,点击可查看多张卡的状态");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.get_out:
                finish();
                break;
            case R.id.check_buy_card_btn:
                Intent intent = new Intent();
                intent.setClass(this, AddressBookActivity.class);
                intent.putExtra("item",0);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected String initActivityName() {
        return BuyCardSuccessfulActivity.class.getSimpleName();
    }
}
