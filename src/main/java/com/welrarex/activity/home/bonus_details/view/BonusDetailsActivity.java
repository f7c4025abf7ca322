/*
 * Bonus details screen: it shows a record list plus two amounts, each split into an integer
 * TextView and a decimal TextView. Its views are bound inside the setContentView override, so they
 * exist only after setContentView has run.
 */
package com.welrarex.activity.home.bonus_details.view;

import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.adapter.RecordAdapter;
import com.welrarex.view.dialog.ShareDialog;

/**
 * 分红明细界面
 */

public class BonusDetailsActivity extends BaseActivity{
    @Override
    protected String initActivityName() {
        return "BonusDetailsActivity";
    }

    private ListView mListview;
    private TextView mPrincipal,mPrincipalDecimal;
    private TextView mObtain,mObtainDecimal;
    /**
     * Opens the inherited share dialog anchored to the bottom of the R.id.show view, using the
     * invitePrensenterComp and filePath inherited from BaseActivity.
     */
    @Override
    protected void shareDialogShow() {
        new ShareDialog(null,this,invitePrensenterComp,filePath).showAtLocation((View) findViewById(R.id.show), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Whatever layout is passed in, the second super call replaces it with activity_bonus_details,
     * so the lookups below always run against that layout.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        super.setContentView(R.layout.activity_bonus_details);

        mListview = (ListView) findViewById(R.id.lv_listview);
        mPrincipal = (TextView) findViewById(R.id.tv_principal);
        mPrincipalDecimal = (TextView) findViewById(R.id.tv_principal_decimal);
        mObtain = (TextView) findViewById(R.id.tv_obtain);
        mObtainDecimal = (TextView) findViewById(R.id.tv_obtain_decimal);

        findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.iv_question).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Fills the list with a RecordAdapter and shows fixed amounts; e.g. principal 128.00 is shown
     * as "128" plus ".00".
     */
    void setData(){
        RecordAdapter ra = new RecordAdapter(this);
        mListview.setAdapter(ra);
        mPrincipal.setText("128");
        mPrincipalDecimal.setText(".00");
        mObtain.setText("125");
        mObtainDecimal.setText(".00");

    }
}
