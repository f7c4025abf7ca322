/*
 * Holds one lazily created shared instance with two community-service calls, both returning rx
 * Observables composed with TransformUtils.defaultSchedulers(). publicVersion gathers the app's
 * version code and name plus device values from AppInfoUtils before sending them. getAppConfig
 * sends an app key.
 */
package com.welrarex.single;

import android.content.Context;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.AppConfigBean;
import com.welrarex.model.community.VersionModel;
import com.welrarex.utils.AppInfoUtils;

import rx.Observable;

public class UpdateVersionCode {

    private static volatile UpdateVersionCode instance;

    private UpdateVersionCode() {
    }

    public static UpdateVersionCode getInstance() {
        if (null == instance) {
            synchronized (UpdateVersionCode.class) {
                if (null == instance) {
                    instance = new UpdateVersionCode();
                }
            }
        }
        return instance;
    }


    public Observable<VersionModel> publicVersion(Context context) {
        // These four lookups run on the calling thread when publicVersion is called, before the
        // Observable is built. Any failure in AppInfoUtils therefore surfaces directly to the
        // caller.
        int verCode = AppInfoUtils.getVerCode(context);
        String verName = AppInfoUtils.getVerName(context);
        String alluser = AppInfoUtils.getAllDeviceUser();
        String deviceId = AppInfoUtils.getDeviceId(context);
        // The first argument is the fixed string "2", sent on every call; the gathered values
        // follow in the order they were read.
        return RetrofitManager
                .getInstance()
                .getCommunityService()
                .publicVersion("2", verCode, verName, alluser, deviceId)
                .compose(TransformUtils.<VersionModel>defaultSchedulers());
    }

    /**
     * The fixed int 2 is always sent alongside appkey.
     */
    public Observable<AppConfigBean> getAppConfig(Context context, String appkey) {
        return RetrofitManager
                .getInstance()
                .getCommunityService()
                .getAppConfig(appkey, 2)
                .compose(TransformUtils.<AppConfigBean>defaultSchedulers());
    }


}
