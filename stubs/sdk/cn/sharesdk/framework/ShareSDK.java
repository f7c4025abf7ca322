/* Stand-in for ShareSDK (cn.sharesdk.framework), which Maven Central does not serve. One Platform object per name.
 * No client app is installed here: the WeChat platforms follow the WeChat stand-in's switch
 * (WXAPIFactory.setWXAppInstalled); the others follow setClientInstalled. Both are for tests. */
package cn.sharesdk.framework;

import android.content.Context;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = new HashMap<>();
    private static final Map<String, Boolean> INSTALLED = new HashMap<>();
    private static final Map<String, Map<String, String>> ACCOUNTS = new HashMap<>();
    private static Context context;

    public static void initSDK(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static void initSDK(Context ctx, String appKey) {
        initSDK(ctx);
    }

    public static Context getContext() {
        return context;
    }

    /** The platform of this name (Wechat.NAME, QQ.NAME, ...), or null for an unknown name. */
    public static synchronized Platform getPlatform(String name) {
        Platform p = PLATFORMS.get(name);
        if (p == null) {
            if (Wechat.NAME.equals(name)) p = new Wechat();
            else if (WechatMoments.NAME.equals(name)) p = new WechatMoments();
            else if (QQ.NAME.equals(name)) p = new QQ();
            else if (QZone.NAME.equals(name)) p = new QZone();
            else if (SinaWeibo.NAME.equals(name)) p = new SinaWeibo();
            else return null;
            PLATFORMS.put(name, p);
        }
        return p;
    }

    public static Platform getPlatform(Context ctx, String name) {
        return getPlatform(name);
    }

    /** Test switch: whether this platform's client app counts as installed (not for the WeChat ones). */
    public static synchronized void setClientInstalled(String platformName, boolean installed) {
        INSTALLED.put(platformName, installed);
    }

    static synchronized boolean isClientInstalled(String platformName) {
        if (Wechat.NAME.equals(platformName) || WechatMoments.NAME.equals(platformName)) {
            return WXAPIFactory.isWXAppInstalledHere();
        }
        Boolean b = INSTALLED.get(platformName);
        return b != null && b;
    }

    /**
     * Test switch: the account authorize signs in on this platform (keys as PlatformDb: userID, nickname, icon,
     * gender, token, plus any other such as unionid); null removes it.
     */
    public static synchronized void setAccountForTests(String platformName, Map<String, String> account) {
        if (account == null) ACCOUNTS.remove(platformName);
        else ACCOUNTS.put(platformName, new HashMap<>(account));
    }

    static synchronized Map<String, String> accountForTests(String platformName) {
        Map<String, String> a = ACCOUNTS.get(platformName);
        return a == null ? null : new HashMap<>(a);
    }
}
