/*
 * A settings screen that shows the user's stored profile and account flags and sends each row
 * click to the matching screen. The profile (nickname, masked phone, birthday, head image, sex)
 * comes from saved user data. The flags (account protection, VIP level, pay-password state) come
 * from cached app info or from a presenter request. The gesture-lock text comes from shared
 * preferences. Presenters are created in onCreate before onStart uses them. They report back
 * through the ISettingView callbacks, and the birthday popup reports back through freshenData.
 * Both paths end by reloading the saved profile into the views. Birthday and sex are locked once
 * set: clicks on them only show a toast.
 */
package com.welrarex.activity.home.setting.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.adress.view.AdressActivity;
import com.welrarex.activity.home.change.view.ChangePhoneNumActivity;
import com.welrarex.activity.home.forget.ForgetPasswordActivity;
import com.welrarex.activity.home.gestur.view.GusturesActivity;
import com.welrarex.activity.home.guard.view.GuardActivity;
import com.welrarex.activity.home.modifyname.view.ModifyUserNameActivity;
import com.welrarex.activity.home.pay_pass.view.PayPassWordActivity;
import com.welrarex.activity.home.pay_pass.view.PayPassWordExistActivity;
import com.welrarex.activity.home.setting.presenter.SetInfoPrensenterCompl;
import com.welrarex.activity.home.setting.presenter.SettingPresenterCompl;
import com.welrarex.activity.home.sex.view.SexActivity;
import com.welrarex.http.home.LoginUtil;
import com.welrarex.model.home.BaseInfoEntity;
import com.welrarex.model.home.LoginEntity;
import com.welrarex.model.home.UserAPPInfoEntity;
import com.welrarex.model.home.UserInfoEntity;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.PicturePhotoUtil;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.dialog.ShareDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.hyphenate.easeui.GlideRoundTransform;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Implements both view interfaces, so the same instance is passed to the presenters and to the
 * birthday popup.
 */
@Deprecated
public class SettingActivity extends BaseActivity implements View.OnClickListener, ISettingView , ISetInfoView {

    private ImageView headimg_iv;
    private TextView address_tv;
    private TextView birthday_tv;
    private TextView name_tv;
    private TextView sex_tv;
    private TextView phoneNumber_tv;
    private TextView viplevl_tv;
    /**
     * Null until app info loads; the VIP click checks for null first.
     */
    private String vip;
    private PicturePhotoUtil picturePhotoUtil;
    private TextView shoushisuo;
    private String is_gustures;
    private SetInfoPrensenterCompl modifyPresenter;
    private String sex;
    private String mobile;
    private UserAPPInfoEntity entity;
    private TextView account_protect_tv;
    private String level_name;
    private String is_safe;
    /**
     * -1 means app info has not loaded yet; 1 opens the screen for an existing pay password and 0
     * opens the screen that sets one.
     */
    private int is_payw = -1;
    private String is_ck;
    private String nickname;
    private SettingPresenterCompl presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findView();
        setListenser();
        // Both presenters are built here because onStart calls presenter and the photo callback
        // uses it.
        presenter = new SettingPresenterCompl(this,this,this);
        modifyPresenter = new SetInfoPrensenterCompl(this,this);
        picturePhotoUtil = new PicturePhotoUtil(this, false, true, new PicturePhotoUtil.FetchImageCallback() {
            @Override
            public void handleResult(File file) {
                // A picked image file is handed to the presenter for upload.
                presenter.uplodinImg(file);
            }
        });
    }

    /**
     * 绑定组件
     */
    void findView() {
        account_protect_tv = (TextView) this.findViewById(R.id.account_protect_tv);
        headimg_iv = (ImageView) this.findViewById(R.id.touxianga);

        name_tv = (TextView) this.findViewById(R.id.name);
        viplevl_tv = (TextView) this.findViewById(R.id.vip);
        sex_tv = (TextView) this.findViewById(R.id.sex);
        phoneNumber_tv = (TextView) this.findViewById(R.id.phonenumber);
        shoushisuo = (TextView) this.findViewById(R.id.shoushisuo);
        birthday_tv = (TextView) this.findViewById(R.id.birthday_tv);
    }

    /**
     * 设置点击监听
     */
    void setListenser() {
        findViewById(R.id.setting_touxiang_view).setOnClickListener(this);
        findViewById(R.id.setting_name_view).setOnClickListener(this);
        findViewById(R.id.setting_vip_view).setOnClickListener(this);
        findViewById(R.id.setting_birth_view).setOnClickListener(this);
        findViewById(R.id.setting_sex_view).setOnClickListener(this);
        findViewById(R.id.setting_adress_view).setOnClickListener(this);
        findViewById(R.id.setting_guard_view).setOnClickListener(this);
        findViewById(R.id.setting_gestures_view).setOnClickListener(this);
        findViewById(R.id.setting_longin_view).setOnClickListener(this);
        findViewById(R.id.setting_pay_view).setOnClickListener(this);
        findViewById(R.id.setting_wecat_view).setOnClickListener(this);
        findViewById(R.id.setting_exit_btn).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.setting_change_view).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_touxiang_view:
                break;
            case R.id.setting_name_view:
                Intent intent = new Intent(this, ModifyUserNameActivity.class);
                intent.putExtra("name", nickname);
                startActivity(new Intent(intent));
                break;
            case R.id.setting_vip_view:
                if (vip == null) {
                    // App info has not loaded yet, so the click does nothing.
                } else if (vip.equals("7")) {
                    ToastUtil.showLong(SettingActivity.this, "你不是会员");
                } else {
                    ToastUtil.showLong(SettingActivity.this, "你是会员");
                }
                break;
            case R.id.setting_birth_view:
                // Non-empty text means a birthday is already set, because getUserInfo only fills
                // this view when the stored birthday is non-zero.
                if (!TextUtils.isEmpty(birthday_tv.getText().toString())){
                    ToastUtil.showShort(this,"生日设置后不可更改");
                }else {
                    // The popup receives this activity as its ISetInfoView.
                    ModifyDateView modifyDateView = new ModifyDateView(this,this);
                    modifyDateView.showAtLocation((View) findViewById(R.id.setting_layout), Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.setting_sex_view:
                // Only values 1 and 2 lock the choice; any other value, including null before the
                // profile loads, opens the sex picker.
                if ("1".equals(sex) || "2".equals(sex)){
                    ToastUtil.showShort(this,"性别设置后不可更改");
                }else {
                    Intent intent1 = new Intent(this, SexActivity.class);
                    intent1.putExtra("sex", sex);
                    startActivity(intent1);
                }
                break;
            case R.id.setting_adress_view:
                startActivity(new Intent(this, AdressActivity.class));
                break;
            case R.id.setting_guard_view:
                startActivity(new Intent(this, GuardActivity.class).putExtra("is_safe", is_safe));
                break;
            case R.id.setting_gestures_view:
                startActivity(new Intent(this, GusturesActivity.class));
                break;
            case R.id.setting_change_view:
                // mobile holds the masked number once getUserInfo has run, so the masked form is
                // what is passed on.
                startActivity(new Intent(this, ChangePhoneNumActivity.class).putExtra("phone_num", mobile));
                break;
            case R.id.setting_wecat_view:
                bindWeChat();
                break;
            case R.id.setting_longin_view:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            case R.id.setting_pay_view:
                LogUtil.log("is_payw"+is_payw);
                // Clicks are ignored until app info has set is_payw, and also for any value other
                // than 0 or 1.
                if (is_payw != -1){
                    if (is_payw == 1){
                        startActivity(new Intent(this, PayPassWordExistActivity.class).putExtra("phoneNum",mobile));
                    }else if (is_payw == 0){
                        startActivity(new Intent(this, PayPassWordActivity.class));
                    }
                }
                break;
            case R.id.setting_exit_btn:
                LoginUtil.clearLogin(this);
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        getGestures();
        presenter.getUserInfo();
        // Cached app info is used without a request; the presenter is only asked to fetch it when
        // nothing is saved under user_get_info.
        entity = (UserAPPInfoEntity) SaveInforUtils.geteUserInfor(SettingActivity.this,"user_get_info",UserAPPInfoEntity.class);
        //获取额外信息
        if (entity != null) {
            getUserAppInfo();
        }else {
            presenter.getAppInfor();
        }
    }
    @Override
    protected void shareDialogShow() {
        ShareDialog share = new ShareDialog(null, SettingActivity.this, invitePrensenterComp, filePath);
        share.showAtLocation((View) findViewById(R.id.setting_layout), Gravity.BOTTOM, 0, 0);
    }



    @Override
    public void getUsreDataBean(UserInfoEntity.DataBean bean) {
        //获取用户数据
        getUserInfo();
    }

    @Override
    public void modifHeadImg(String headImg) {
        HashMap<String, String> map = new HashMap<>();
        map.put("info[headimg]", headImg);
        modifyPresenter.modifyInfo(map);
    }

    @Override
    public void getAppUserInfoSuccess(Object result) {

        String s = (String) result;
        Gson gson = new Gson();
        entity = gson.fromJson(s,UserAPPInfoEntity.class);


        is_safe = entity.getData().getIs_safe();
        //是否是会员  7不是会员
        vip = entity.getData().getVip();
        //等级名称
        level_name = entity.getData().getLevel_name();

        //是否设置支付密码
        is_payw = entity.getData().getIs_payw();
        is_ck = entity.getData().getIs_ck();

        //保存信息
        SaveInforUtils.saveUserInfor(SettingActivity.this,"user_get_info",s,true);

        // Only the value 1 shows protection as enabled; every other value shows it as disabled.
        if (is_safe.equals("1")){
            account_protect_tv.setText("已开启");
        }else {
            account_protect_tv.setText("未开启");
        }

        viplevl_tv.setText(level_name);


    }

    @Override
    public void getAppUserInfoFailed(Object result) {
        // An Exception means the request itself failed; otherwise the result is an entity whose
        // message is shown.
        if (result instanceof Exception){
            ToastUtil.showLong(this,"网络异常");
        }else {
            ToastUtil.showLong(this,((UserAPPInfoEntity)result).getMsg());
        }
    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void freshenData() {
        getUserInfo();//刷新
    }

    /**
     * 获取特殊信息
     */
    private void getUserAppInfo() {
        is_safe = entity.getData().getIs_safe();
        //是否是会员  7不是会员
        vip = entity.getData().getVip();
        //等级名称
        level_name = entity.getData().getLevel_name();

        //是否设置支付密码
        is_payw = entity.getData().getIs_payw();
        is_ck = entity.getData().getIs_ck();

        if (is_safe.equals("1")){
            account_protect_tv.setText("已开启");
        }else {
            account_protect_tv.setText("未开启");
        }

        viplevl_tv.setText(level_name);


    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        //加载数据
        LoginEntity.DataBean userBean = (LoginEntity.DataBean) SaveInforUtils.geteUserInfor(this,"user_infor",LoginEntity.DataBean.class);
        if (userBean == null){
            userBean = (LoginEntity.DataBean) SaveInforUtils.geteUserInfor(this,"logon_infor",LoginEntity.DataBean.class);
    }
        nickname = userBean.getNickname();
        mobile = userBean.getMobile();
        // The mobile number must have at least 7 characters. Characters 3 to 6 are replaced, so
        // 12345678901 becomes 123****8901.
        String one = mobile.substring(0,3);
        String ss = mobile.substring(7,mobile.length());
        mobile = one+"****"+ss;
        name_tv.setText(nickname);

        phoneNumber_tv.setText(mobile);
        long birthday = userBean.getBirthday();
        // The stored birthday is in seconds and Date needs milliseconds, hence the multiplication
        // by 1000.
        String brithdayFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date(birthday*1000));
        Log.d("birthday", "getUserInfo: "+brithdayFormat);
        // A value of 0 means no birthday, so the view stays empty and the birthday row opens the
        // picker.
        if (birthday != 0){
            birthday_tv.setText(brithdayFormat);
        }
        String headimg = userBean.getHeadimg();
        // An empty image value shows the default avatar, and so does a failed load through the
        // error drawable.
        if (!TextUtils.isEmpty(headimg)) {
            Glide.with(this)
                    .load(headimg)
                    .transform(new GlideRoundTransform(this,7))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.img_group_default_avatar)
                    .into(headimg_iv);
        } else {
            headimg_iv.setImageResource(R.drawable.img_group_default_avatar);
        }
        //设置性别
        sex = userBean.getSex();
        // 1 shows male, 2 shows female, and any other value shows undisclosed.
        if (sex.equals("1")) {
            sex_tv.setText("男");

        } else if (sex.equals("2")) {
            sex_tv.setText("女");
        } else {
            sex_tv.setText("保密");
        }
        BaseInfoEntity.DataBean dataBean = (BaseInfoEntity.DataBean) SaveInforUtils.geteUserInfor(this,"home_infor",BaseInfoEntity.DataBean.class);
        // The row is hidden only when home info is saved and its bound flag is not 1; with no home
        // info it stays visible.
        if (dataBean!=null){
          if (dataBean.getIs_bound() != 1){
              findViewById(R.id.setting_return_06).setVisibility(View.GONE);
          }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the photo helper, whose callback set in onCreate uploads
        // the resulting file.
        picturePhotoUtil.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onRestart() {
        // Fresh app info is requested on every restart, even when a cached copy exists; onStart
        // then runs and reads the cache again.
        presenter.getAppInfor();
        getGestures();
        super.onRestart();
    }
    /**
     * 获取手势密码状态
     */
    private void getGestures() {
        SharedPreferences lockPatternSP = getSharedPreferences("welrarex", Context.MODE_PRIVATE);
        // The stored string is shown as is, and 未开启 is used when nothing is saved.
        is_gustures = lockPatternSP.getString("gesture_01", "未开启");
        shoushisuo.setText(is_gustures);
    }

    @Override
    protected String initActivityName() {
        return "SettingActivity";
    }

    void bindWeChat(){
    }
}
