/*
 * Process-wide application object that, when created, publishes itself as a static singleton and
 * builds a bitmap memory cache sized to an eighth of the heap. It then loads the saved token,
 * configures the shared OkHttpUtils client, registers the WeChat API, and initialises the database
 * and EaseUI. Other code reaches it through getInstance to read the login token, the
 * server-supplied app config and profile data. The staff and organisation getters reload the saved
 * MineModel on every call instead of caching it, so they always reflect the latest saved profile.
 */
package com.welrarex.global;

import android.app.Application;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.controller.EaseUI;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.welrarex.dao.DbCore;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.AppConfigBean;
import com.welrarex.model.home.MineModel;
import com.welrarex.utils.Constant;
import com.welrarex.utils.SaveInforUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class LSApplication extends Application {

    /**
     * Null until onCreate runs, so getInstance must not be called before the application object is
     * created.
     */
    private static LSApplication instance;
    public static IWXAPI api;
    private static LruCache<Integer, Bitmap> lruCache;

    /** 登录凭证，启动时从本地读取 */
    public String token;

    private String headUrl;
    private String title;
    private String currentHtmlUrl;
    private int dialogStatus;
    private List<EMConversation> list;
    private AppConfigBean appConfig;

    public static LSApplication getInstance() {
        return instance;
    }

    public static LruCache<Integer, Bitmap> getLruCache() {
        return lruCache;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the other setup steps, so any later step that calls getInstance gets
        // this object.
        instance = this;
        // The limit is in bytes because sizeOf reports getByteCount. With a 256 MB maximum heap,
        // the cache holds up to 32 MB of bitmaps before it evicts the least recently used ones.
        lruCache = new LruCache<Integer, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(Integer key, Bitmap value) {
                return value.getByteCount();
            }
        };
        // Loaded before any request is sent, so isLogin and the Retrofit header interceptor see
        // the saved login from the first request.
        token = SaveInforUtils.getToken();
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(HttpUrl.REDIRECT)
                .build());
        api = WXAPIFactory.createWXAPI(this, Constant.WX_APP_ID);
        api.registerApp(Constant.WX_APP_ID);
        DbCore.init(this);
        EaseUI.getInstance().init(this);
    }

    /** 本地保存的个人信息中的员工信息 */
    private MineModel.InfoBean.StaffBean getStaff() {
        MineModel mineModel = SaveInforUtils.getMineMode(this);
        return mineModel == null || mineModel.getInfo() == null ? null : mineModel.getInfo().getStaff();
    }

    public String getUserName() {
        MineModel.InfoBean.StaffBean staff = getStaff();
        return staff == null ? "" : staff.getRealName();
    }

    public String getDuty() {
        MineModel.InfoBean.StaffBean staff = getStaff();
        return staff == null ? "" : staff.getDutys();
    }

    /** 所在组织 id，未知时为 0 */
    public long getOrg_id() {
        MineModel mineModel = SaveInforUtils.getMineMode(this);
        if (mineModel == null || mineModel.getInfo() == null || mineModel.getInfo().getUser() == null) {
            return 0;
        }
        try {
            // Long.parseLong throws NumberFormatException for null as well as for non-digit text,
            // so both give 0. For example, "1024" yields 1024 and "A12" yields 0.
            return Long.parseLong(mineModel.getInfo().getUser().getOrganization_code());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** H5 页面的域名: 以服务端配置为准 */
    public String getH5Host() {
        // Until setAppConfig supplies a config with a non-empty host, this falls back to https
        // plus the built-in H5_HOST.
        if (appConfig != null && !TextUtils.isEmpty(appConfig.getH5host())) {
            return appConfig.getH5host();
        }
        return "https://" + HttpUrl.H5_HOST;
    }

    public boolean isOrgCGShow() {
        return appConfig != null && appConfig.isOrgCGShow();
    }

    public void setAppConfig(AppConfigBean appConfig) {
        this.appConfig = appConfig;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCurrentHtmlUrl(String currentHtmlUrl) {
        this.currentHtmlUrl = currentHtmlUrl;
    }

    public void setDialogStatus(int dialogStatus) {
        this.dialogStatus = dialogStatus;
    }

    public List<EMConversation> getList() {
        return list;
    }

    public void setList(List<EMConversation> list) {
        this.list = list;
    }
}
