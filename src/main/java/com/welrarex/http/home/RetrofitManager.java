/*
 * Holds one OkHttpClient and lazily builds one Retrofit interface per backend; each has its own
 * base URL, but all share that client. The first interceptor copies the current token and saved
 * cookie string into headers on every request, so a login or logout takes effect without
 * rebuilding anything. HttpUrl.REDIRECT runs after it and sees those headers. Each service is
 * built on the first call to its getter and then reused. The getters are synchronized on the
 * manager, so concurrent first calls build only one instance.
 */
package com.welrarex.http.home;

import android.text.TextUtils;

import com.welrarex.global.LSApplication;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.services.ActiveService;
import com.welrarex.http.home.services.CommunityService;
import com.welrarex.http.home.services.MachineService;
import com.welrarex.http.home.services.OpenService;
import com.welrarex.http.home.services.OrderService;
import com.welrarex.http.home.services.ShopService;
import com.welrarex.http.home.services.UserCenterService;
import com.welrarex.http.home.services.VipService;
import com.welrarex.utils.SaveInforUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 各后台服务的 Retrofit 接口，请求带上 token 与会话 cookie
 */
public class RetrofitManager {

    /**
     * volatile, so the double-checked getInstance never hands out a partly constructed manager.
     */
    private static volatile RetrofitManager instance;
    private final OkHttpClient client;

    private ActiveService activeService;
    private CommunityService communityService;
    private MachineService machineService;
    private OpenService openService;
    private OrderService orderService;
    private ShopService shopService;
    private UserCenterService userCenterService;
    private VipService vipService;

    private RetrofitManager() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    // Read at request time, not at construction, so the empty token set by
                    // clearLogin stops the header from being sent.
                    String token = LSApplication.getInstance().token;
                    // An empty token or cookie leaves the header out rather than sending an empty
                    // value. header() replaces any value the call had already set under that name.
                    if (!TextUtils.isEmpty(token)) {
                        builder.header("token", token);
                    }
                    String cookie = SaveInforUtils.Cookies(LSApplication.getInstance());
                    if (!TextUtils.isEmpty(cookie)) {
                        builder.header("Cookie", cookie);
                    }
                    return chain.proceed(builder.build());
                })
                .addInterceptor(HttpUrl.REDIRECT)
                .build();
    }

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each call builds a new Retrofit, and the getters cache the result so this runs once per
     * service. Converters are tried in the order they are added, so Scalars handles String and
     * primitive return types as plain text before Gson parses everything else.
     */
    private <T> T create(String baseUrl, Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(service);
    }

    public synchronized ActiveService getActiveConfigService() {
        // Retrofit rejects a base URL that does not end in "/", so one is appended here and in
        // getOpenService. The other constants are passed unchanged and must already end in one.
        if (activeService == null) activeService = create(HttpUrl.ACTIVECONFIGURL + "/", ActiveService.class);
        return activeService;
    }

    public synchronized CommunityService getCommunityService() {
        if (communityService == null) communityService = create(HttpUrl.COMMUNITY_URL, CommunityService.class);
        return communityService;
    }

    public synchronized MachineService getMachineService() {
        if (machineService == null) machineService = create(HttpUrl.MACHINE_BASE_URL, MachineService.class);
        return machineService;
    }

    public synchronized OpenService getOpenService() {
        if (openService == null) openService = create(HttpUrl.OPEN_URL + "/", OpenService.class);
        return openService;
    }

    public synchronized OrderService getOrderService() {
        if (orderService == null) orderService = create(HttpUrl.ORDER_URL, OrderService.class);
        return orderService;
    }

    public synchronized ShopService getShopService() {
        if (shopService == null) shopService = create(HttpUrl.SHOP_URL, ShopService.class);
        return shopService;
    }

    public synchronized UserCenterService getUserCenterService() {
        if (userCenterService == null) userCenterService = create(HttpUrl.USER_CENTER_URL, UserCenterService.class);
        return userCenterService;
    }

    public synchronized VipService getVipService() {
        if (vipService == null) vipService = create(HttpUrl.VIP_URL, VipService.class);
        return vipService;
    }
}
