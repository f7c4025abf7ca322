/*
 * Builds a full-width, bottom-anchored share sheet for goods and routes each button to a share, a
 * copy or a search-screen hand-off. The bean constructor shows the bean's description, and both of
 * its share buttons open the search activity with the bean as JSON. The four-string constructor
 * stores the image, title, description and link in a fresh presenter through initData; its buttons
 * then call that presenter's shareToo or copy the link. settingInfo picks a share image. When
 * neither the bean nor the user has one, wechatAccredit runs WeChat authorization, pushes the
 * nickname and avatar to the user API, patches the cached user and chat record, and then shares.
 */
package com.welrarex.view.dialog.shop;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.welrarex.R;
import com.welrarex.activity.home.invite.presenter.InvitePrensenterComp;
import com.welrarex.activity.search.NewSearchActivity;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.community.User;
import com.welrarex.model.community.UserInfo;
import com.welrarex.model.home.ShareUrlEntity;
import com.welrarex.model.shop.GoodsInfoModel;
import com.welrarex.single.UserInfoApi;
import com.welrarex.utils.ArrayUtils;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.google.gson.Gson;
import com.hyphenate.easeui.helper.DemoHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsInfoShareDialog {

    /**
     * Stays null if building the bean dialog throws, so show, dismiss and isShowing each check it
     * first.
     */
    private BaseAlertDialog mDialog;

    /**
     * When isShare is true, this text replaces the bean's title in the data handed to initData.
     */
    String shaerText;

    boolean isShare;

    /**
     * Replaced on every initData call, so a share always uses the most recently set image, title,
     * description and link.
     */
    InvitePrensenterComp mInvitePrensenterComp;

    /**
     * Holds the WeChat profile under the keys nickname and headimg. It is sent to the update API
     * and then read back by updateUserInfo. Each successful authorization replaces it with a new
     * map, so old entries do not carry over.
     */
    Map<String, String> map = new HashMap<>();

    public GoodsInfoShareDialog(Activity activity, GoodsInfoModel.ShareDataBean bean) {
        // The bean is dereferenced here, before the try, so a null bean throws out of the
        // constructor rather than reaching the toast.
        LogUtils.d("分享数据："+bean.toString());
        // Any failure while inflating or building leaves mDialog null and shows a toast, so a
        // later show() does nothing.
        try {
            View view = View.inflate(activity, R.layout.dialog_new_share, null);
            TextView title = view.findViewById(R.id.dialog_new_share_tv_title);
            TextView tvHite = view.findViewById(R.id.dialog_new_share_tv_hite);
            tvHite.setText(bean.getDesc());
            mDialog = new BaseAlertDialog.Bulider(activity).setContentView(view)
                    .fullWidth()
                    .setOnlick(R.id.dialog_new_share_tv_friends, view1 -> {
                        // The friends and WeChat buttons behave the same: they start the search
                        // activity with the Gson-serialized bean under "msg" and "share" under
                        // "type", and the dialog stays open.
                        Intent intent = new Intent();
                        intent.setClass(activity, NewSearchActivity.class);
                        intent.putExtra("msg", new Gson().toJson(bean));
                        intent.putExtra("type", "share");
                        activity.startActivity(intent);
                    }).setOnlick(R.id.dialog_new_share_tv_wechat, view1 -> {
                        Intent intent = new Intent();
                        intent.setClass(activity, NewSearchActivity.class);
                        intent.putExtra("msg", new Gson().toJson(bean));
                        intent.putExtra("type", "share");
                        activity.startActivity(intent);
                    }).setOnlick(R.id.dialog_new_share_tv_btn_cancel, view2 -> {
                        dismiss();
                    }).fromBottom(true)
                    .create();
        }catch (Exception e){
            e.printStackTrace();
            ToastUtil.showShort(LSApplication.getInstance(),"网络数据异常无法分享");
        }
    }

    public GoodsInfoShareDialog(Activity activity,String imgUrl, String title, String desc, String link) {
        mDialog = new BaseAlertDialog.Bulider(activity).setContentView(R.layout.dialog_goods_info_share)
                .fullWidth()
                .setOnlick(R.id.tv_friends, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mInvitePrensenterComp is set by initData at the end of this constructor,
                        // so by the time a click arrives it is normally present.
                        if (mInvitePrensenterComp != null) {
                            MobclickAgent.onEvent(activity, "ls_product_sharemoment");
                            // Flag 2 is paired with the sharemoment analytics event and flag 3
                            // with the sharefriend event, matching the flag check in
                            // wechatAccredit.
                            mInvitePrensenterComp.shareToo("分享", 2, null);
                        }
                    }
                }).setOnlick(R.id.tv_wechat, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mInvitePrensenterComp != null) {
                            MobclickAgent.onEvent(activity, "ls_product_sharefriend");
                            mInvitePrensenterComp.shareToo("分享", 3, null);
                        }
                    }
                }).setOnlick(R.id.tv_sharing_links, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes and the toast appears before the clipboard is written;
                        // the link passed to the constructor is copied as plain text with no
                        // label.
                        dismiss();
                        MobclickAgent.onEvent(activity, "ls_product_sharecopy");
                        ToastUtil.showShort(LSApplication.getInstance(), "复制成功");
                        //获取剪贴板管理器：
                        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 创建普通字符型ClipData(label:标签可以不要)
                        ClipData mClipData = ClipData.newPlainText(null, link);
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                    }
                }).setOnlick(R.id.btn_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                }).fromBottom(true)
                .create();
        // This runs after create(), but clicks are handled later on the UI thread, so the
        // presenter already holds these values when a button is pressed.
        initData(imgUrl, title, desc, link);
    }

    /**
     * The branch depends on available images. If the bean has an image, it shares at once with
     * whatever data the presenter already holds. If the bean has no image but the user has a head
     * image, it rebuilds the data with that avatar first. For example, an empty imgUrl with an
     * empty head image falls through to WeChat authorization.
     */
    private void settingInfo(int flag, GoodsInfoModel.ShareDataBean bean) {
        dismiss();
        if (TextUtils.isEmpty(bean.getImgUrl())) {
            if (TextUtils.isEmpty(UserManager.getInstance().getHeadImg())) {
                wechatAccredit(flag, bean);
            } else {
                initData(UserManager.getInstance().getHeadImg(), isShare ? shaerText : bean.getTitle(), bean.getShareDesc(), bean.getLink());
                mInvitePrensenterComp.shareToo("", flag);
            }
        } else {
            mInvitePrensenterComp.shareToo("", flag);
        }
    }

    /**
     * 微信授权
     */
    private void wechatAccredit(int flag, GoodsInfoModel.ShareDataBean bean) {
        // Emission happens only from onComplete. The error and cancel callbacks only toast and
        // log, so on those paths the stream never emits or terminates and no share follows.
        Observable.unsafeCreate(subscriber -> {
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            // Removing the stored account first makes authorize() go through a fresh WeChat login
            // instead of reusing a cached one.
            wechat.removeAccount(true);
            wechat.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> map) {
                    subscriber.onStart();
                    GoodsInfoShareDialog.this.map = new HashMap<>();
                    LogUtils.d("微信授权成功：" + platform.getName() + "\n" + platform.getDb().getUserId() +
                            "\n" + platform.getDb().getUserIcon() + "\n" + platform.getDb().getUserName() +
                            "\n" + platform.getDb().getUserGender() + "\n");
                    GoodsInfoShareDialog.this.map.put("nickname", platform.getDb().getUserName());
                    GoodsInfoShareDialog.this.map.put("headimg", platform.getDb().getUserIcon());


                    // The presenter data is rebuilt with the WeChat avatar before onNext, so the
                    // share triggered downstream uses that image.
                    initData(platform.getDb().getUserIcon(), isShare ? shaerText : bean.getTitle(), bean.getShareDesc(), bean.getLink());
                    subscriber.onNext(GoodsInfoShareDialog.this.map);
                    subscriber.onCompleted();

                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    ToastUtil.showShort(LSApplication.getInstance(), "微信授权失败");
                    LogUtils.d("微信授权失败：\n" + platform.getName() + "\n" + throwable.getMessage() + "\n" + throwable.getLocalizedMessage());
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    ToastUtil.showShort(LSApplication.getInstance(), "微信授权取消");
                    LogUtils.d("微信授权取消");
                }
            });
            wechat.authorize();
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(o -> {
                    UserInfoApi userInfoApi = new UserInfoApi();
                    return userInfoApi.updateUserInfo((Map<String, String>) o);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // This runs on the main thread after the API succeeds. Flag 2 shares with
                        // 2, and every other flag shares with 3.
                        dismiss();
                        updateUserInfo();
                        if (2 == flag) {
                            mInvitePrensenterComp.shareToo("", 2);
                        } else {
                            mInvitePrensenterComp.shareToo("", 3);
                        }

                    }

                    // API failures are swallowed, so no local update and no share happen.
                    @Override
                    protected void onError(ApiException ex) {
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * Copies only the nickname and headimg entries from map onto the cached user and saves it. It
     * then refreshes the chat helper's local record for that uid. If the saved profile has the
     * same uid, the record uses that profile's full fields; otherwise it uses the new name and
     * avatar with empty or zero defaults.
     */
    private void updateUserInfo() {
        User user = UserManager.getInstance().getUser();
        for (String key : map.keySet()) {
            String value = map.get(key);
            switch (key) {
                case "nickname":
                    user.setNickname(value);
                    break;
                case "headimg":
                    user.setHeadimg(value);
                    break;
            }
        }
        UserManager.getInstance().saveUser(user);
        //修改头像同时，修改头像地址

        UserInfo userBean = SaveInforUtils.getMineMode(LSApplication.getInstance().getApplicationContext()).getInfo().getUser();
        if (userBean.getUid() == user.getUid()) {
            DemoHelper.getInstence().addSqLite(HttpUrl.HEAD_HXUID + userBean.getUid(), userBean.getNickname(), userBean.getHeadimg(), userBean.getOrganization_code(), userBean.getPosition_star(), userBean.getPosition_color(), userBean.getIs_nation(), userBean.getCareer_direction(), ArrayUtils.listToString(userBean.getEight_profit()));
        } else {
            DemoHelper.getInstence().addSqLite(HttpUrl.HEAD_HXUID + user.getUid(), user.getNickname(), user.getHeadimg(), "", 0, 0, 0, 0, "");
        }

    }

    /**
     * A new presenter is created each time with the application context, so data set on an earlier
     * presenter is discarded.
     */
    final void initData(String imgUrl, String title, String desc, String link) {
        ShareUrlEntity.DataBean bean = new ShareUrlEntity.DataBean();
        bean.setDesc(desc);
        bean.setLink(link);
        bean.setTitle(title);
        bean.setImgUrl(imgUrl);
        mInvitePrensenterComp = new InvitePrensenterComp(LSApplication.getInstance(), null);
        mInvitePrensenterComp.setDataBean(bean);
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * A dialog that was never built reports as not showing.
     */
    public boolean isShowing() {
        if (mDialog == null) {
            return false;
        }
        return mDialog.isShowing();
    }

}
