/*
 * Membership details screen that loads a text from the server through
 * MembershipPresenterCompl.getTVContent and shows it, rendered as HTML, in a single TextView; the
 * back button closes it.
 */
package com.welrarex.activity.home.membership.view;

import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.membership.presenter.MembershipPresenterCompl;
import com.welrarex.view.dialog.ShareDialog;

public class MembershipDtailsActivity extends BaseActivity implements View.OnClickListener, IMembershipDatilsView {
    private TextView textView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolves to the IMembershipDatilsView constructor; the request starts only after
        // findView, so textView is assigned before setText can use it.
        MembershipPresenterCompl presenter = new MembershipPresenterCompl(this,this);
        setContentView(R.layout.activity_membership_dtails);
        findView();
        presenter.getTVContent();
    }

    @Override
    protected void shareDialogShow() {
        ShareDialog dialog = new ShareDialog(null,this, invitePrensenterComp,filePath);
        dialog.showAtLocation((View) findViewById(R.id.show), Gravity.BOTTOM, 0, 0);
    }

    private void findView(){
        textView = (TextView) findViewById(R.id.text);
        findViewById(R.id.back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    public void setText(String text) {
        // The server text is wrapped in an html body and run through Html.fromHtml, so its tags
        // become styled spans rather than literal text.
        textView.setText(Html.fromHtml("<html lang='zh-CN'><body>"+text+"</body></html>"));
    }

    @Override
    protected String initActivityName() {
        return "MembershipDtailsActivity";
    }

}
