/*
 * Privacy settings screen whose three checkboxes show the server values for mobile, ID card and
 * current address. initData creates the presenter and asks it to fetch the settings, which arrive
 * in showPrivacySetting. The checkbox states are sent back only when the activity is destroyed.
 */
package com.welrarex.activity.home.setting;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.model.PrivacyBean;
import com.welrarex.utils.ToastUtil;

public class PrivacySettingActivity extends BaseActivity implements PrivacySettingContract.View {
    @BindView(R.id.phone_select)
    CheckBox phone_select;
    @BindView(R.id.idcard_select)
    CheckBox idcard_select;
    @BindView(R.id.location_select)
    CheckBox location_select;
    @BindView(R.id.head_back)
    TextView head_back;

    private PrivacySettingContract.Presenter presenter;
    /**
     * Set only by showPrivacySetting. Until a fetch succeeds, onDestroy sends nothing, so a failed
     * load never uploads the default unchecked states.
     */
    private boolean settingsLoaded;


    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter =new PrivacySettingPresenter(this);
        presenter.getPrivacySetting();
        head_back.setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (settingsLoaded) {
            // Each checkbox is sent as "1" when checked and "0" otherwise, in the order mobile, ID
            // card, current address.
            presenter.setPrivacySetting(phone_select.isChecked()?"1":"0",idcard_select.isChecked()?"1":"0",location_select.isChecked()?"1":"0");
        }
    }

    @Override
    public void showPrivacySetting(PrivacyBean bean) {
        settingsLoaded = true;
        // A value of 0 means unchecked; any other value, for example 2, checks the box.
        if(bean.getCurrent_address()==0){
            location_select.setChecked(false);
        }else{
            location_select.setChecked(true);
        }
        if(bean.getId_card()==0){
            idcard_select.setChecked(false);
        }else{
            idcard_select.setChecked(true);
        }
        if(bean.getMobile()==0){
            phone_select.setChecked(false);
        }else{
            phone_select.setChecked(true);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtil.showShort(this,message);
    }

    @Override
    public void setPresenter(PrivacySettingContract.Presenter presenter) {

    }

    @Override
    protected int initLayout() {
        return R.layout.privacysettingactivity;
    }
}
