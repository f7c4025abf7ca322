/*
 * Shows the signed-in user's profile and settings screen and routes each row to its editing
 * screen. onCreateView binds views and wires every row either to the fragment's own handler or,
 * when no uid is stored, to a handler that opens registration. onResume then creates the settings
 * presenter and asks it for user and app info. Its callbacks (getUsreDataBean,
 * getAppUserInfoSuccess, freshenData) store values in fields and fill the text views. The click
 * handler reads those same fields, so rows that depend on them do nothing until the app info has
 * arrived.
 */
package com.welrarex.fragment.home;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.welrarex.R;
import com.welrarex.activity.home.adress.view.AdressActivity;
import com.welrarex.activity.home.change.view.ChangePhoneNumActivity;
import com.welrarex.activity.home.forget.ForgetPasswordActivity;
import com.welrarex.activity.home.gestur.view.GusturesActivity;
import com.welrarex.activity.home.guard.view.GuardActivity;
import com.welrarex.activity.home.modifyname.view.ModifyUserNameActivity;
import com.welrarex.activity.home.pay_pass.view.PayPassWordActivity;
import com.welrarex.activity.home.pay_pass.view.PayPassWordExistActivity;
import com.welrarex.activity.home.qr_code.view.QrCodeActivity;
import com.welrarex.activity.home.register.view.NewRegisterActivity;
import com.welrarex.activity.home.setting.presenter.SetInfoPrensenterCompl;
import com.welrarex.activity.home.setting.presenter.SettingPresenterCompl;
import com.welrarex.activity.home.setting.view.ISetInfoView;
import com.welrarex.activity.home.setting.view.ISettingView;
import com.welrarex.activity.home.setting.view.ModifyDateView;
import com.welrarex.activity.home.sex.view.SexActivity;
import com.welrarex.activity.machine.activity.MachineQrCodeActivity;
import com.welrarex.fragment.base.LSBaseFragment;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.home.BaseInfoEntity;
import com.welrarex.model.home.LoginEntity;
import com.welrarex.model.home.UserAPPInfoEntity;
import com.welrarex.model.home.UserInfoEntity;
import com.welrarex.utils.BaseBroadcast;
import com.welrarex.utils.PicturePhotoUtil;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.PublicDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.hyphenate.easeui.GlideRoundTransform;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心
 */
@Deprecated
public class MineFragment extends LSBaseFragment implements View.OnClickListener, ISettingView, ISetInfoView {


    private TextView setting_exit_btn, birthday_tv, name_tv, phoneNumber_tv, shoushisuo, sex_tv, viplevl_tv;
    private TextView setting_return_06;
    private View view;
    private ImageView headimg_iv;
    /**
     * Protection flag as a string; "1" means on. It is sent to GuardActivity and updated from its
     * result in onActivity.
     */
    private String is_safe;
    private TextView account_protect_tv;
    private String level_name;
    private String vip;
    private RelativeLayout mRlytCard;
    /**
     * App-level account info, first loaded from the "user_get_info" cache and later replaced by
     * each successful getAppUserInfoSuccess.
     */
    private UserAPPInfoEntity entity;
    private SettingPresenterCompl presenter;
    private int is_bound;
    private String name;
    private TextView address_tv;
    //上下文
    private Context context;
    private String sex;
    private ModifyDateView dialogDate;
    /**
     * Profile delivered by the presenter through getUsreDataBean; the pay and QR-code rows read
     * the phone, uid and other details from it.
     */
    private UserInfoEntity.DataBean dataBean;

    private String openid;
    /**
     * After getUserInfo runs, this holds the masked number (first three characters, four
     * asterisks, then the rest), not the full one. That masked value is what the change-phone and
     * password rows pass on.
     */
    private String mobile;

    private String is_ck;
    private ScrollView mine_scrollView;

    private RelativeLayout setting_order_view;

    private onVipEnjoyClickListener listener;

    private SetInfoPrensenterCompl modifyPresenter;
    private String uid;
    private String mobilephone;
    /**
     * -1 means app info has not arrived yet, and the pay row ignores clicks. 1 and 0 pick the two
     * pay-password screens.
     */
    private int is_payw = -1;
    /**
     * WeChat follow dialog, created once in bindWeChat and reused. It is shown from the WeChat row
     * and from the scroll broadcast.
     */
    private AlertDialog dialog = null;
    private String nickname;
    /**
     * Gesture lock data for the current number; an empty string means the lock is shown as not
     * enabled.
     */
    private String guesture = "";

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnVipEnjoyClickListener(onVipEnjoyClickListener listener) {
        this.listener = listener;
    }

    /**
     * VIP特权点击回调
     */
    public interface onVipEnjoyClickListener {
        /**
         * Called from the VIP row only when the vip value is exactly "7".
         */
        void onVipClick();
    }


    /**
     * Handler for the logged-out layout. After the network check, every row it is attached to
     * opens the registration screen.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!HttpUrl.checkNetworkState(context)) {
                ToastUtil.showShort(context, "当前网络不可用，请检查你的网络设置");
                return;
            }
            getActivity().startActivity(new Intent(getActivity(), NewRegisterActivity.class));
        }
    };

    /**
     * Static, so every instance of the fragment shares it. onActivity passes request codes below 4
     * to it.
     */
    private static PicturePhotoUtil picturePhotoUtil;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes scrollbto to BaseBroadcast with the SCROLLBTO action. onDestroy unregisters that
        // same receiver through context, so both calls must refer to it.
        BaseBroadcast.Broadcast(getActivity(), scrollbto, BaseBroadcast.SCROLLBTO);
        view = inflater.inflate(R.layout.fragment_mine, null);
        findView();
        // Resets the visibility guard, so the next time the fragment becomes visible
        // setUserVisibleHint skips one refresh.
        isFirst = false;
        // 初始化
        context = getActivity();
        //获取用户信息
        LoginEntity.DataBean dataBean = (LoginEntity.DataBean) SaveInforUtils.geteUserInfor(context, "logon_infor", LoginEntity.DataBean.class);
        // A missing stored login and a login without a uid are both treated as logged out.
        String uid = dataBean != null ? dataBean.getUid() : "";
        if (!TextUtils.isEmpty(uid)) {
            modifyPresenter = new SetInfoPrensenterCompl(getActivity(), this);
            setListenser();
        } else {
            // Returns early, so the cached app info is not loaded while logged out.
            setNoLoginListenser();
            return view;
        }

        // Reads the cached app info so onResume can fill the views at once, before the network
        // reply arrives.
        entity = (UserAPPInfoEntity) SaveInforUtils.geteUserInfor(getActivity(), "user_get_info", UserAPPInfoEntity.class);

        return view;
    }


    /**
     * Every row except the order row gets the registration handler. The order row keeps the
     * fragment's handler, whose case for it does nothing.
     */
    void setNoLoginListenser() {
        (view.findViewById(R.id.setting_touxiang_view)).setOnClickListener(onClickListener);
        (view.findViewById(R.id.setting_name_view)).setOnClickListener(onClickListener);
        (view.findViewById(R.id.setting_vip_view)).setOnClickListener(onClickListener);
        (view.findViewById(R.id.setting_birth_view)).setOnClickListener(onClickListener);
        (view.findViewById(R.id.setting_sex_view)).setOnClickListener(onClickListener);
        (view.findViewById(R.id.setting_adress_view)).setOnClickListener(onClickListener);
        (view.findViewById(R.id.setting_guard_view)).setOnClickListener(onClickListener);
        (view.findViewById(R.id.setting_gestures_view)).setOnClickListener(onClickListener);
        (view.findViewById(R.id.setting_longin_view)).setOnClickListener(onClickListener);
        (view.findViewById(R.id.setting_pay_view)).setOnClickListener(onClickListener);
        (view.findViewById(R.id.setting_wecat_view)).setOnClickListener(onClickListener);
        (view.findViewById(R.id.setting_exit_btn)).setOnClickListener(onClickListener);
        (view.findViewById(R.id.setting_change_view)).setOnClickListener(onClickListener);
        (view.findViewById(R.id.rlyt_code)).setOnClickListener(onClickListener);
        (view.findViewById(R.id.rlyt_scan)).setOnClickListener(onClickListener);
        (view.findViewById(R.id.setting_order_view)).setOnClickListener(MineFragment.this);
        (mRlytCard).setOnClickListener(onClickListener);
    }


    /**
     * Same rows as the logged-out wiring, plus the back button, all sent to this fragment's
     * onClick switch.
     */
    void setListenser() {
        (view.findViewById(R.id.setting_touxiang_view)).setOnClickListener(MineFragment.this);
        (view.findViewById(R.id.setting_name_view)).setOnClickListener(MineFragment.this);
        (view.findViewById(R.id.setting_vip_view)).setOnClickListener(MineFragment.this);
        (view.findViewById(R.id.setting_birth_view)).setOnClickListener(MineFragment.this);
        (view.findViewById(R.id.setting_sex_view)).setOnClickListener(MineFragment.this);
        (view.findViewById(R.id.setting_adress_view)).setOnClickListener(MineFragment.this);
        (view.findViewById(R.id.setting_guard_view)).setOnClickListener(MineFragment.this);
        (view.findViewById(R.id.setting_gestures_view)).setOnClickListener(MineFragment.this);
        (view.findViewById(R.id.setting_longin_view)).setOnClickListener(MineFragment.this);
        (view.findViewById(R.id.setting_pay_view)).setOnClickListener(MineFragment.this);
        (view.findViewById(R.id.setting_wecat_view)).setOnClickListener(MineFragment.this);
        (view.findViewById(R.id.setting_exit_btn)).setOnClickListener(MineFragment.this);
        (view.findViewById(R.id.back)).setOnClickListener(MineFragment.this);
        (view.findViewById(R.id.setting_change_view)).setOnClickListener(MineFragment.this);
        (view.findViewById(R.id.rlyt_code)).setOnClickListener(MineFragment.this);
        (view.findViewById(R.id.rlyt_scan)).setOnClickListener(MineFragment.this);
        (view.findViewById(R.id.setting_order_view)).setOnClickListener(MineFragment.this);
        (mRlytCard).setOnClickListener(MineFragment.this);
    }


    /**
     * Also runs again on logout to rebind the views. It reads the stored login only to set the
     * exit button's label.
     */
    void findView() {
        setting_order_view = (RelativeLayout) view.findViewById(R.id.setting_order_view);
        mRlytCard = (RelativeLayout) view.findViewById(R.id.rlyt_card);
        mine_scrollView = (ScrollView) view.findViewById(R.id.mine_scrollView);
        // 微信关注状态
        setting_return_06 = (TextView) view.findViewById(R.id.setting_return_06);
        // 账户保护
        account_protect_tv = (TextView) view.findViewById(R.id.account_protect_tv);
        // 头像
        headimg_iv = (ImageView) view.findViewById(R.id.touxianga);
        // 名字
        name_tv = (TextView) view.findViewById(R.id.name);
        // vip等级
        viplevl_tv = (TextView) view.findViewById(R.id.vip);
        sex_tv = (TextView) view.findViewById(R.id.sex);
        // 电话号码
        phoneNumber_tv = (TextView) view.findViewById(R.id.phonenumber);
        // 手势锁
        shoushisuo = (TextView) view.findViewById(R.id.shoushisuo);

        // 生日
        birthday_tv = (TextView) view.findViewById(R.id.birthday_tv);
        // 退出按钮
        setting_exit_btn = (TextView) view.findViewById(R.id.setting_exit_btn);
        // Uses the same "logon_infor" key as onCreateView, so the label agrees with the listener
        // set chosen there.
        LoginEntity.DataBean dataBean = (LoginEntity.DataBean) SaveInforUtils.geteUserInfor(getContext(), "logon_infor", LoginEntity.DataBean.class);
        String uid = dataBean != null ? dataBean.getUid() : "";
        if (TextUtils.isEmpty(uid)) {
            setting_exit_btn.setText("登录");
        } else {
            setting_exit_btn.setText("退出登录");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Each case runs only after the network check passes, so while offline every row, logout
     * included, only shows a toast.
     */
    @Override
    public void onClick(View v) {
        if (!HttpUrl.checkNetworkState(context)) {
            ToastUtil.showShort(context, "当前网络不可用，请检查你的网络设置");
            return;
        }
        Intent intent;
        switch (v.getId()) {
            // The avatar row has no action in this handler.
            case R.id.setting_touxiang_view:

                break;
            case R.id.setting_name_view:
                intent = new Intent(getActivity(), ModifyUserNameActivity.class);
                intent.putExtra("name", nickname);
                // Wraps the prepared intent in a copy; the "name" extra comes from the nickname
                // loaded by getUserInfo.
                getActivity().startActivity(new Intent(intent));
                break;
            case R.id.setting_vip_view:
                // vip is null until app info arrives, so the row does nothing before then.
                if (vip == null) {
                    break;
                }
                // For example, a vip of "7" calls the listener, "3" shows the already-member
                // dialog, and null was handled above.
                if (vip.equals("7")) {
                    if (listener != null) {
                        listener.onVipClick();
                    }
                } else {
                    PublicDialog dialog = new PublicDialog(getContext());
                    dialog.setDialogView("你已是会员", 1);
                    dialog.setButtonBlue("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.showAtLocation((View) view.findViewById(R.id.title), Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.setting_birth_view:
                PublicDialog dialog = new PublicDialog(getContext());
                // An empty birthday label means none is set: the user confirms and then picks a
                // date. Once a date is shown, the dialog only informs.
                if (TextUtils.isEmpty(birthday_tv.getText().toString())) {
                    dialog.setDialogView("生日设置后不可更改", -1);
                    dialog.setButtonBlue("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setButtonRed("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ModifyDateView reports back through this fragment. It is anchored to
                            // the activity's setting_layout, not to this fragment's view.
                            dialogDate = new ModifyDateView(context, MineFragment.this);
                            //设置Popwindow的显示位置  // 在底部显示
                            dialogDate.showAtLocation((View) getActivity().findViewById(R.id.setting_layout), Gravity.BOTTOM, 0, 0);
                            dialog.dismiss();
                        }
                    });
                    dialog.showAtLocation((View) view.findViewById(R.id.title), Gravity.CENTER, 0, 0);
                } else {
                    dialog.setDialogView("生日设置后不可更改", 1);
                    dialog.setButtonBlue("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.showAtLocation((View) view.findViewById(R.id.title), Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.setting_sex_view:
                PublicDialog sexDialog = new PublicDialog(getContext());
                // Both an empty label and "保密" count as no sex set, so only those allow the sex
                // screen to open.
                if (TextUtils.isEmpty(sex_tv.getText().toString()) || sex_tv.getText().equals("保密")) {
                    sexDialog.setDialogView("性别设置后不可更改", -1);
                    sexDialog.setButtonBlue("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sexDialog.dismiss();
                        }
                    });
                    sexDialog.setButtonRed("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 设置性别
                            Intent intent = new Intent(getActivity(), SexActivity.class);
                            intent.putExtra("sex", sex);
                            getActivity().startActivity(intent);
                            sexDialog.dismiss();
                        }
                    });
                    sexDialog.showAtLocation((View) view.findViewById(R.id.title), Gravity.CENTER, 0, 0);
                } else {
                    sexDialog.setDialogView("性别设置后不可更改", 1);
                    sexDialog.setButtonBlue("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sexDialog.dismiss();
                        }
                    });
                    sexDialog.showAtLocation((View) view.findViewById(R.id.title), Gravity.CENTER, 0, 0);
                }

                break;
            case R.id.setting_adress_view:
                getActivity().startActivity(new Intent(getActivity(), AdressActivity.class));
                break;
            case R.id.setting_guard_view:
                // Request code 200 comes back through onActivity, which the host activity must
                // forward.
                getActivity().startActivityForResult(new Intent(getActivity(), GuardActivity.class).putExtra("is_safe", is_safe), 200);
                break;
            case R.id.setting_gestures_view:
                getActivity().startActivity(new Intent(getActivity(), GusturesActivity.class));
                break;
            case R.id.setting_change_view:
                // Passes the masked number stored in mobile.
                getActivity().startActivity(new Intent(getActivity(), ChangePhoneNumActivity.class).putExtra("phone_num", mobile));
                break;
            case R.id.setting_longin_view:
                getActivity().startActivity(new Intent(getActivity(), ForgetPasswordActivity.class).putExtra("phone_num", mobile));
                break;
            case R.id.setting_pay_view:
                // For example, is_payw 1 opens the change screen with the profile phone, 0 opens
                // the set screen, and -1 or any other value does nothing.
                if (is_payw != -1) {
                    if (is_payw == 1) {
                        getActivity().startActivity(new Intent(getActivity(), PayPassWordExistActivity.class).putExtra("phoneNum", dataBean.getMobile()));
                    } else if (is_payw == 0) {
                        getActivity().startActivity(new Intent(getActivity(), PayPassWordActivity.class));
                    }
                }
                break;
            case R.id.setting_wecat_view:
                // Uses return instead of break: with no app info, or when is_bound is 1, nothing
                // happens.
                if (entity == null || entity.getData().getIs_bound() == 1) {
                    return;
                }
                // The dialog exists only after bindWeChat has run in an app-info update.
                if (this.dialog != null) {
                    this.dialog.show();
                }
                break;
            case R.id.setting_exit_btn:
                // Logout order: firstTime is re-armed so the nickname prompt can show after the
                // next login. findView re-binds the views, then the button text is set to "登录". The rows
                // are rewired to the logged-out handler before the presenter logs out.
                firstTime = true;
                findView();
                setting_exit_btn.setText("登录");
                setNoLoginListenser();
                presenter.unLogin();
                break;
            case R.id.setting_order_view:

                break;
            case R.id.rlyt_card:
                // Only sends the BUYCARD broadcast; whoever receives it handles the card purchase.
                BaseBroadcast.SendBroadcast(getActivity(), BaseBroadcast.BUYCARD);
                break;
            case R.id.rlyt_code://个人二维码
                Intent intent1 = new Intent();
                intent1.setClass(getActivity(), QrCodeActivity.class);
                // All five extras come from the presenter's profile in dataBean, not from the
                // local login cache.
                intent1.putExtra("mNum", dataBean.getUid());
                intent1.putExtra("mMobile", dataBean.getMobile());
                intent1.putExtra("mNickName", dataBean.getNickname());
                intent1.putExtra("mHeadimg", dataBean.getHeadimg());
                intent1.putExtra("mSex", dataBean.getSex());
                getActivity().startActivity(intent1);
                break;
            case R.id.rlyt_scan:
                // Runtime camera permission exists only from API 23 on. Result code 1011 goes to
                // the host activity's result handler.
                if (Build.VERSION.SDK_INT >= 23) {
                    int checkPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
                    if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                        // Request code 1000. The grant result is forwarded to the presenter in
                        // onRequestPermissionsResult. Below API 23, or when the permission is
                        // already granted, the scanner opens at once.
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 1000);
                    } else {
                        // Permission is already granted, so the scanner opens without a prompt.
                        getActivity().startActivityForResult(new Intent(getActivity(), MachineQrCodeActivity.class), 1011);
                    }
                } else {
                    getActivity().startActivityForResult(new Intent(getActivity(), MachineQrCodeActivity.class), 1011);
                }
                break;
        }
    }


    /**
     * 构建关注微信公众号的弹窗
     */
    void bindWeChat(final UserAPPInfoEntity entity) {
        // The dialog is created once and reused. Each call replaces its content with a freshly
        // inflated layout built from the latest entity.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(getActivity(), R.style.Dialog_Fullscreen).create();
        }
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // This local view hides the fragment's view field inside this method.
        View view = inflater.inflate(R.layout.dialog_bind_wecha, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvWechat = (TextView) view.findViewById(R.id.tv_wechat);
        ImageView ivQrCode = (ImageView) view.findViewById(R.id.iv_qr_code);
        View tvCopy = view.findViewById(R.id.tv_copy);
        View ibClose = view.findViewById(R.id.ibtn_close);

        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the account id shown in the dialog text, not its display name.
                clipboard.setText(entity.getData().getWxcard());
                ToastUtil.showShort(getActivity(), "微信公众号已复制，去微信搜索即可关注！");
            }
        });

        ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvTitle.setText(entity.getData().getWxname());
        tvWechat.setText("关注微信公众号：" + entity.getData().getWxcard());
        Glide.with(getActivity()).load(entity.getData().getWximg()).into(ivQrCode);
        // The dialog is only given its content here; showing it is left to the WeChat row and the
        // scroll broadcast.
        dialog.setView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When logged out, the rows are rewired to registration and the views are cleared, and no
        // presenter is created.
        if (!SaveInforUtils.isLgoin(getActivity())) {
            setNoLoginListenser();
            cleanData();
            return;
        }
        // 获取系统用户信息
        presenter = new SettingPresenterCompl(getActivity(), getActivity(), this);
        // The results come back through getUsreDataBean and getAppUserInfoSuccess.
        presenter.getUserInfo();

        presenter.getAppInfor();

        // Rewiring on every resume restores the logged-in handlers after a login made on another
        // screen.
        setListenser();

        // Shows the gesture value kept from the last load; the app-info callback refreshes it.
        if (guesture.equals("")) {
            shoushisuo.setText("未开启");
        } else {
            shoushisuo.setText("已开启");
        }
        setting_exit_btn.setText("退出登录");
        // Fills the views from the cached entity right away; the network reply overwrites them
        // later.
        if (entity != null) {
            getUserAppInfo();
        }
    }

    /**
     * Stays true until the nickname prompt has been shown once. Logout sets it back so the prompt
     * can appear again after the next login.
     */
    private boolean firstTime = true;

    /**
     * 获取个人信息
     *
     * @param dataBean
     */
    @Override
    public void getUsreDataBean(UserInfoEntity.DataBean dataBean) {
        // The profile is stored first, because the pay and QR-code rows read it later. The labels,
        // however, come from local storage through getUserInfo.
        this.dataBean = dataBean;
        getUserInfo();

    }

    /**
     * 设置头像部分
     *
     * @param content
     */
    @Override
    public void modifHeadImg(String content) {
        // The server field is named "info[headimg]"; content is sent as given.
        HashMap<String, String> map = new HashMap<>();
        map.put("info[headimg]", content);

        // Created here when needed, because onCreateView builds it only for a stored uid.
        if (modifyPresenter == null) {
            modifyPresenter = new SetInfoPrensenterCompl(getActivity(), this);
        }
        modifyPresenter.modifyInfo(map);
    }


    @Override
    public void initSubView(View view) {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {

    }

    /**
     * Must be called by the host activity, since the guard screen and the photo picker are started
     * from the activity, not the fragment.
     */
    public void onActivity(int requestCode, int resultCode, Intent data) {
        // For example, resultCode 1 sets is_safe to "1" and shows "已开启"; any other code sets "0".
        if (requestCode == 200) {
            if (resultCode == 1) {
                entity.getData().setIs_safe("1");
                is_safe = entity.getData().getIs_safe();
                account_protect_tv.setText("已开启");
            } else {
                entity.getData().setIs_safe("0");
                is_safe = entity.getData().getIs_safe();
                account_protect_tv.setText("未开启");
            }
        } else if (requestCode < 4) {
            // Codes 0 to 3, and any negative code, go to the photo helper.
            picturePhotoUtil.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void getAppUserInfoSuccess(Object result) {
        String userInfoJson = (String) result;
        // Saved under the key that onCreateView reads, so the next start shows these values before
        // the network replies.
        SaveInforUtils.saveUserInfor(getActivity(), "user_get_info", userInfoJson, true);
        Gson gson = new Gson();
        // Replaces the cached entity; the vip, pay and WeChat rows now use the new data.
        entity = gson.fromJson(userInfoJson, UserAPPInfoEntity.class);
        // 手机
        mobilephone = entity.getData().getMobile();
        // 是否绑定微信
        is_bound = entity.getData().getIs_bound();
        // is_bound 1 shows the account as following; any other value shows not following.
        if (is_bound == 1) {
            setting_return_06.setText("已关注");
        } else {
            setting_return_06.setText("未关注");
        }
        name = entity.getData().getNickname();
        is_safe = entity.getData().getIs_safe();
        vip = entity.getData().getVip();
        level_name = entity.getData().getLevel_name();
        is_payw = entity.getData().getIs_payw();
        is_ck = entity.getData().getIs_ck();
        // Only the exact string "1" counts as protection on.
        if (is_safe.equals("1")) {
            account_protect_tv.setText("已开启");
        } else {
            account_protect_tv.setText("未开启");
        }
        // Members at the "创客会员" level have the card row hidden; every other level shows it.
        if (level_name.equals("创客会员")) {
            mRlytCard.setVisibility(View.GONE);
        } else {
            mRlytCard.setVisibility(View.VISIBLE);
        }
        viplevl_tv.setText(level_name);
        // The gesture lookup uses the full number from app info, not the masked mobile field.
        guesture = SaveInforUtils.getGestureInfo(getContext(), entity.getData().getMobile());
        if (guesture.equals("")) {
            shoushisuo.setText("未开启");
        } else {
            shoushisuo.setText("已开启");
        }
        // Rebuilds the WeChat dialog's content with the new data.
        bindWeChat(entity);
        // For example, a nickname of "匿名" on the first response after login shows the prompt once;
        // later responses skip it.
        if (name.equals("匿名") && firstTime) {
            PublicDialog dialog = new PublicDialog(getContext());
            dialog.setDialogView("恭喜您成功加入路上，赶紧去给自己起一个响亮的昵称，开启美食之旅吧", 1);
            dialog.setButtonBlue("确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ModifyUserNameActivity.class);
                    intent.putExtra("name", name);
                    firstTime = false;
                    getActivity().startActivity(new Intent(intent));
                    dialog.dismiss();
                }
            });
            dialog.showAtLocation((View) view.findViewById(R.id.title), Gravity.CENTER, 0, 0);
            // Cleared as soon as the prompt is shown, not when it is confirmed, so the prompt
            // never stacks.
            firstTime = false;
        }

    }

    @Override
    public void getAppUserInfoFailed(Object result) {
        // Only an Exception shows the network toast; a String error shows nothing to the user.
        if (result instanceof Exception) {
            ToastUtil.showLong(getActivity(), "网络异常");
        } else if (result instanceof String) {
            // A string that is not valid JSON only has its stack trace printed.
            String errorJson = (String) result;
            try {
                new JSONObject(errorJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void freshenData() {
        // Reloads the labels from local storage, not from the network.
        getUserInfo();
    }

    /**
     * Same as the app-info success path, but uses the cached entity. It does not save the entity,
     * change the card row, or show the nickname prompt.
     */
    private void getUserAppInfo() {
        is_bound = entity.getData().getIs_bound();
        if (is_bound == 1) {
            setting_return_06.setText("已关注");
        } else {
            setting_return_06.setText("未关注");
        }
        is_safe = entity.getData().getIs_safe();
        vip = entity.getData().getVip();
        level_name = entity.getData().getLevel_name();
        is_payw = entity.getData().getIs_payw();
        is_ck = entity.getData().getIs_ck();
        if (is_safe.equals("1")) {
            account_protect_tv.setText("已开启");
        } else {
            account_protect_tv.setText("未开启");
        }
        viplevl_tv.setText(level_name);
        guesture = SaveInforUtils.getGestureInfo(getContext(), entity.getData().getMobile());
        if (guesture.equals("")) {
            shoushisuo.setText("未开启");
        } else {
            shoushisuo.setText("已开启");
        }
        bindWeChat(entity);
    }

    /**
     * 获取本地保存信息
     */
    public void getUserInfo() {
        // "user_infor" is used first, with the login record as fallback.
        LoginEntity.DataBean entity = (LoginEntity.DataBean) SaveInforUtils.geteUserInfor(getActivity(), "user_infor", LoginEntity.DataBean.class);
        if (entity == null) {
            entity = (LoginEntity.DataBean) SaveInforUtils.geteUserInfor(getActivity(), "logon_infor", LoginEntity.DataBean.class);
        }
        uid = entity.getUid();
        nickname = entity.getNickname();


        mobile = entity.getMobile();
        // The gesture is looked up before masking, because the masking below overwrites mobile.
        guesture = SaveInforUtils.getGestureInfo(getContext(), mobile);
        if (guesture.equals("")) {
            shoushisuo.setText("未开启");
        } else {
            shoushisuo.setText("已开启");
        }
        // For example, 12345678901 becomes "123" + "****" + "8901": the first three characters,
        // four asterisks, then everything from index 7.
        String pName = mobile.substring(0, 3);
        mobile = pName + "****" + mobile.substring(7, mobile.length());
        name_tv.setText(nickname);
        phoneNumber_tv.setText(mobile);

        // Zero or a negative value means no birthday, and the label is left empty. The click
        // handler depends on that empty label.
        if (entity.getBirthday() > 0) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日");//设置日期格式
            // The stored value is in seconds, so it is multiplied by 1000L to get milliseconds.
            // For example, 86400 becomes 86,400,000.
            String date = df.format(new Date(entity.getBirthday() * 1000L));
            birthday_tv.setText(date);
        } else {
            birthday_tv.setText("");
        }

        String headimg_url = entity.getHeadimg();
        if (!TextUtils.isEmpty(headimg_url)) {
            // Uses a rounded transform with radius 7 and caches every variant on disk. The default
            // avatar is shown if loading fails.
            Glide.with(this).load(headimg_url).transform(new GlideRoundTransform(getActivity(), 7))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.img_group_default_avatar)
                    .into(headimg_iv);
        } else {
            headimg_iv.setImageResource(R.drawable.img_group_default_avatar);
        }
        sex = entity.getSex();
        // "1" shows 男, "2" shows 女, and anything else shows 保密, which the sex row treats as not
        // set.
        if (sex.equals("1")) {
            sex_tv.setText("男");
        } else if (sex.equals("2")) {
            sex_tv.setText("女");
        } else {
            sex_tv.setText("保密");
        }
        // The openid is updated only when the home info is cached.
        BaseInfoEntity.DataBean infoEntity = (BaseInfoEntity.DataBean) SaveInforUtils.geteUserInfor(getActivity(), "home_infor", BaseInfoEntity.DataBean.class);
        if (infoEntity != null) {
            openid = infoEntity.getOpenid();
        }
    }

    /**
     * Clears everything the logged-in path fills in, except the hidden card row and the stored
     * fields.
     */
    public void cleanData() {
        setting_exit_btn.setText("登录");
        phoneNumber_tv.setText("");
        viplevl_tv.setText("");
        birthday_tv.setText("");
        shoushisuo.setText("未开启");
        sex_tv.setText("");
        account_protect_tv.setText("未开启");
        // Sets the default avatar at once; the Glide load below replaces it with the rounded
        // version.
        Drawable drawable = getResources().getDrawable(R.drawable.img_group_default_avatar);
        headimg_iv.setImageDrawable(drawable);
        Glide.with(this).load(R.drawable.img_group_default_avatar).transform(new GlideRoundTransform(getActivity(), 7)).into(headimg_iv);
        name_tv.setText("");
        setting_return_06.setText("");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The camera request from the scan row (code 1000) is handled by the presenter, which
        // onResume creates.
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver passed to BaseBroadcast in onCreateView.
        context.unregisterReceiver(scrollbto);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * false right after onCreateView, so the first visible call only sets it. Only later calls
     * reload the labels.
     */
    boolean isFirst;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The first visible call after the view is created is skipped, leaving the refresh to
            // onResume.
            if (!isFirst) {
                isFirst = true;
                return;
            }
            // Refreshes only when a uid is stored, which matches the check in onCreateView.
            LoginEntity.DataBean dataBean = (LoginEntity.DataBean) SaveInforUtils.geteUserInfor(getActivity(), "logon_infor", LoginEntity.DataBean.class);
            String uid = dataBean != null ? dataBean.getUid() : "";
            if (TextUtils.isEmpty(uid)) {
                return;
            }
            // Reloads only the local labels; the app info is not requested again.
            getUserInfo();
        }
    }

    /**
     * On the SCROLLBTO broadcast, scrolls to the bottom and opens the WeChat follow dialog.
     */
    private BroadcastReceiver scrollbto = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // FOCUS_DOWN scrolls to the end of the content.
            mine_scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            dialog.show();
        }
    };
}
