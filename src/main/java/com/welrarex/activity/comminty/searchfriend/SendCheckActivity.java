/*
 * Sends a friend request to the user whose id arrives in the "uid" intent extra, using the text in
 * the box as the accompanying message. Tapping the header's right button calls
 * AddFriendPresenter.addFriendByUid. Success finishes the screen, while an error turns off loading
 * and shows the message as a toast. The presenter is created in initData and released in
 * onDestroy.
 */
package com.welrarex.activity.comminty.searchfriend;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.comminty.friend.add.AddFriendContract;
import com.welrarex.activity.comminty.friend.add.AddFriendPresenter;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.model.community.FriendInfoModel;
import com.welrarex.utils.ToastUtil;

import java.util.List;

public class SendCheckActivity extends BaseActivity implements AddFriendContract.View, TextView.OnEditorActionListener {

    @BindView(R.id.act_communitycate_edt_content)
    EditText actCommunitycateEdtContent;
    @BindView(R.id.head_right)
    TextView head_right;

    @BindView(R.id.delete_input)
    TextView delete_input;
    private String                             uid;
    private AddFriendContract.Presenter presenter;

    @Override
    protected int initLayout() {
        return R.layout.activity_sendcheck;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        // Null when the launching intent has no "uid" extra; the value is passed on unchanged.
        uid = getIntent().getStringExtra("uid");
        presenter = new AddFriendPresenter(this);
    }

    @Override
    protected void addListener() {
        super.addListener();
        actCommunitycateEdtContent.setOnEditorActionListener(this);
        // Both views route to onClick below, which tells them apart by id after the base class has
        // handled the click.
        head_right.setOnClickListener(this);
        delete_input.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.head_right) {
            presenter.addFriendByUid(uid, actCommunitycateEdtContent.getText().toString().trim());
        } else if (v.getId() == R.id.delete_input) {
            actCommunitycateEdtContent.setText("");
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {


        return false;
    }

    @Override
    public void setPresenter(AddFriendContract.Presenter presenter) {

    }

    @Override
    public void showErrorMessage(String errMsg) {
        enableLoading(false);
        ToastUtil.showShort(SendCheckActivity.this, errMsg);
    }

    @Override
    public void setFriendInfo(FriendInfoModel friendInfoModel) {

    }

    @Override
    public void addFriendSuccess(List list) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}
