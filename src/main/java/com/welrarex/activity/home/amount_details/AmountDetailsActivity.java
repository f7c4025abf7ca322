/*
 * Shows a screen with a back control and two buttons. Each button opens a bonus screen, one for
 * stored bonus and one for cash bonus, and passes the extra "total" with the string value "1300".
 * The class also fills two BaseActivity hooks: one shows the share dialog and one gives the
 * activity's name.
 */
package com.welrarex.activity.home.amount_details;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.cash.view.BonusCashActivity;
import com.welrarex.activity.home.cash.view.BonusStoredActivity;
import com.welrarex.view.dialog.ShareDialog;

public class AmountDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amount_detail);
        // Finishing pops this screen, so the previous activity on the back stack shows again.
        findViewById(R.id.get_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        findViewById(R.id.btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplication(), BonusStoredActivity.class);
                // The value is put as a String, so the receiving screen gets it with
                // getStringExtra and not with getIntExtra.
                intent.putExtra("total","1300");
                startActivity(intent);

            }
        });


        findViewById(R.id.btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplication(), BonusCashActivity.class);
                intent.putExtra("total","1300");
                startActivity(intent);
            }
        });

    }
    @Override
    protected void shareDialogShow() {
        // invitePrensenterComp and filePath are inherited from BaseActivity, and the dialog is
        // anchored to the bottom of the view R.id.show.
        ShareDialog shareDialog = new ShareDialog(null, this, invitePrensenterComp, filePath);
        shareDialog.showAtLocation((View) findViewById(R.id.show), Gravity.BOTTOM, 0, 0);
    }
    @Override
    protected String initActivityName() {
        return "AmountDetailsActivity";
    }
}
