/*
 * Shows one staff member's profile, with actions to reach that person. initData reads the "uid"
 * extra, hides the bottom action bar when that uid is the signed-in user's, then creates a
 * VitaePresneter and asks it to query that uid. The presenter answers through showStaffInfo, which
 * fills the views and stores the model. The click handlers and hasPermission all read that stored
 * model to start a chat, open a friend request, load the staff detail page or dial the mobile
 * number.
 */
package com.welrarex.activity.comminty.vitae;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.comminty.newchat.ChatActivity;
import com.welrarex.activity.comminty.searchfriend.SendCheckActivity;
import com.welrarex.activity.home.weight.CommonWebViewActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.community.VitaeModel;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.apeng.permissions.EsayPermissions;
import com.apeng.permissions.OnPermission;

import java.util.List;

/**
 * Permission results from EsayPermissions come back through hasPermission and noPermission,
 * because this activity is passed as the OnPermission callback.
 */
public class VitaeActivity extends BaseActivity implements VitaeConstract.View, OnPermission {
    @BindView(R.id.activity_vitae_img_portrait)
    ImageView activityVitaeImgPortrait;
    @BindView(R.id.activity_vitae_tv_name)
    TextView activityVitaeTvName;
    @BindView(R.id.activity_vitae_tv_kpi)
    TextView activityVitaeTvKpi;
    @BindView(R.id.activity_vitae_tv_title)
    TextView activityVitaeTvTitle;
    @BindView(R.id.activity_vitae_rel_back)
    RelativeLayout activityVitaeRelBack;
    @BindView(R.id.activity_vitae_btn_query)
    Button activityVitaeBtnQuery;
    @BindView(R.id.activity_vitae_tv_chat)
    TextView activityVitaeTvChat;
    @BindView(R.id.activity_vitae_tv_tel)
    TextView activityVitaeTvTel;
    /**
     * Bound as an ImageView despite its name; a click on it starts the same call-permission
     * request as a click on tel.
     */
    @BindView(R.id.activity_vitae_tv_phone)
    ImageView activity_vitae_tv_phone;

    @BindView(R.id.activity_vitae_tv_status)
    TextView activityVitaeTvStatus;
    /**
     * Bottom action bar; initData hides it only when the viewed uid equals the current user's uid.
     */
    @BindView(R.id.activity_vitae_layout_buttom)
    RelativeLayout activityVitaeLayoutButtom;

    /**
     * These four rows show the company, organisation, duty name and mobile number, in that order,
     * once showStaffInfo runs.
     */
    @BindView(R.id.item_vitae_tv_name)
    TextView item_vitae_tv_name;
    @BindView(R.id.item_vitae_tv_name1)
    TextView item_vitae_tv_name1;
    @BindView(R.id.item_vitae_tv_name2)
    TextView item_vitae_tv_name2;
    @BindView(R.id.item_vitae_tv_name3)
    TextView item_vitae_tv_name3;
    @BindView(R.id.tel)
    TextView tel;
    /**
     * Carries the staff page URL as its view tag, which onClick reads back when it is tapped.
     */
    @BindView(R.id.detail)
    TextView detail;

    private VitaeConstract.Presenter presenter;
    /**
     * Stays null until the presenter delivers data, so every click handler that reads it checks
     * for null first.
     */
    private VitaeModel vitaeModel;


    /**
     * Opens a web view rather than this activity, with the nickname as title and the URL built
     * from the H5 host, for example uid "42" gives host + "/operation-ap/#/staffDetail?id=42".
     */
    public static void startActivity(Context context, String uid, String nikename) {
        CommonWebViewActivity.startActivity(context, nikename, LSApplication.getInstance().getH5Host() + "/operation-ap/#/staffDetail?id=" + uid);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String uid = getIntent().getStringExtra("uid");
        getIntent().getStringExtra("nickName");

        // A null or empty uid also shows the bar; only an exact match with the signed-in uid hides
        // it.
        if (!TextUtils.isEmpty(uid)) {
            if (uid.equals(UserManager.getInstance().getUserUid())) {
                activityVitaeLayoutButtom.setVisibility(View.GONE);
            } else {
                activityVitaeLayoutButtom.setVisibility(View.VISIBLE);
            }
        } else {
            activityVitaeLayoutButtom.setVisibility(View.VISIBLE);
        }
        // The constructor calls setPresenter back on this view, so the field ends up holding the
        // same presenter; the query runs even when uid is empty.
        presenter = new VitaePresneter(this);
        presenter.start();
        presenter.queryData(uid);
    }

    @Override
    protected void addListener() {
        super.addListener();
        // Every listener is this activity, so all taps arrive in onClick and are told apart by
        // view id.
        activityVitaeRelBack.setOnClickListener(this);
        activityVitaeTvChat.setOnClickListener(this);
        activityVitaeTvTel.setOnClickListener(this);
        activityVitaeBtnQuery.setOnClickListener(this);
        activity_vitae_tv_phone.setOnClickListener(this);
        detail.setOnClickListener(this);
        tel.setOnClickListener(this);
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_vitae;
    }

    @Override
    public void setPresenter(VitaeConstract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtil.showShort(this, message);
    }

    @Override
    public void showStaffInfo(VitaeModel vitaeModel) {
        // Kept for the click handlers and the call placed in hasPermission.
        this.vitaeModel = vitaeModel;
        activityVitaeTvName.setText(vitaeModel.getNickname());
        activityVitaeTvStatus.setText(vitaeModel.getDuty_name());
        item_vitae_tv_name.setText(vitaeModel.getCompanyName());
        item_vitae_tv_name1.setText(vitaeModel.getOrgName());
        // An empty duty name is replaced by a fixed placeholder text.
        item_vitae_tv_name2.setText(TextUtils.isEmpty(vitaeModel.getDutyName())?"暂无岗位信息":vitaeModel.getDutyName());
        item_vitae_tv_name3.setText(vitaeModel.getMobile());
        // The friend-request entry is shown only when is_friend is exactly 0; any other value
        // hides it.
        activityVitaeTvChat.setVisibility(vitaeModel.getIs_friend() == 0 ? View.VISIBLE : View.GONE);
        // The tag is read back in the R.id.detail case of onClick.
        detail.setTag(vitaeModel.getStaff_url());
        GlideUtils.loadRoundHeadImage(this, vitaeModel.getHeadimg(), activityVitaeImgPortrait);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_vitae_rel_back:
                finish();
                break;
            case R.id.activity_vitae_tv_chat:
                if (vitaeModel != null) {
                    Intent intent = new Intent();
                    // Concatenating with "" turns the uid into a String extra whatever its type.
                    intent.putExtra("uid", "" + vitaeModel.getUid());
                    intent.setClass(this, SendCheckActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.activity_vitae_tv_tel:
                if (vitaeModel != null) {
                    // The chat id is the HttpUrl.HEAD_HXUID prefix joined directly to the staff
                    // uid.
                    ChatActivity.startActivity(this, String.valueOf(HttpUrl.HEAD_HXUID + vitaeModel.getUid()), vitaeModel.getNickname(), 1);
                }
                break;
            case R.id.activity_vitae_btn_query:
                LogUtils.d("人力通跳转");
                break;
            case R.id.activity_vitae_tv_phone:
                if (vitaeModel != null) {
                    // The request happens only when a mobile number exists; the call itself is
                    // placed in hasPermission after the user answers.
                    if (!TextUtils.isEmpty(vitaeModel.getMobile())){
                        EsayPermissions.with(this).permission(Manifest.permission.CALL_PHONE).request(this);
                    }
                }
                break;
            case R.id.tel:
                if (vitaeModel != null) {
                    if (!TextUtils.isEmpty(vitaeModel.getMobile())){
                        EsayPermissions.with(this).permission(Manifest.permission.CALL_PHONE).request(this);
                    }
                }
                break;
            case R.id.detail:
                // Opens the URL stored as the view tag by showStaffInfo, with an empty title.
                CommonWebViewActivity.startActivity(this, "", (String) v.getTag());
                break;
        }
    }

    @Override
    public void hasPermission(List<String> granted, boolean isAll) {
        // Acts only when every requested permission was granted, that is when isAll is true.
        if (isAll){
            Intent intent = new Intent(Intent.ACTION_CALL);
            // 指定拨打的电话号码
            intent.setData(Uri.parse("tel:" + vitaeModel.getMobile()));
            // Checks CALL_PHONE again just before firing ACTION_CALL and returns without calling
            // if it is not held.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(intent);
        }
    }

    @Override
    public void noPermission(List<String> denied, boolean quick) {

    }
}
