/*
 * Wraps the app's Retrofit services in RxJava Observables for account, profile, address, search,
 * privacy and group calls, most of them composed with TransformUtils.defaultSchedulers(). The
 * login paths share one shape. Parameters go into an EncryptMap and are posted encrypted. The
 * returned User may then pass through loginEasy, which signs into the Hyphenate chat client. Last,
 * a doOnNext stores the token in SaveInforUtils, LSApplication.token and UserManager, and may
 * replace the global EaseConstant.IM_NUMBER. register chains into login, and loginEasy's failure
 * path clears saved info and calls logout, so these methods depend on each other.
 */
package com.welrarex.single;

import android.text.TextUtils;

import com.welrarex.global.LSApplication;
import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.bean.Result;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.GroupBean;
import com.welrarex.model.NewSearchListBean;
import com.welrarex.model.PrivacyBean;
import com.welrarex.model.WorkTableBean;
import com.welrarex.model.community.GroupFileModel;
import com.welrarex.model.community.GroupInfoTypeModel;
import com.welrarex.model.community.QueryReportPermissionModel;
import com.welrarex.model.community.SettingReportModel;
import com.welrarex.model.community.User;
import com.welrarex.model.community.UserInfo;
import com.welrarex.model.home.HomeEntity;
import com.welrarex.model.home.MineModel;
import com.welrarex.model.home.ProvinceEntity;
import com.welrarex.utils.EncryptMap;
import com.welrarex.utils.GsonUtils;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.PreferencesUtils;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.UserManager;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Keeps no instance state: every method builds a fresh Observable from RetrofitManager's services,
 * so any instance behaves the same. The state they share is global, namely EaseConstant.IM_NUMBER,
 * LSApplication.token and the saved user data.
 */
public class UserInfoApi {
    /**
     * Preferences key under which queryAddress stores the last ProvinceEntity as JSON and from
     * which it reads that JSON back when the request fails.
     */
    public static final String KEY_ADDRESS = "KEY_ADDRESS";

    public UserInfoApi() {
    }

    /**
     * Returns the service Observable without any scheduler transform, so the caller must choose
     * threads; the map is sent as given, not through EncryptMap.
     */
    public Observable<Result<List>> updateUserInfo(Map<String, String> map) {
        return RetrofitManager.getInstance().getCommunityService()
                .updateUserInfo(map);
    }

    /**
     * Subscribes on the io scheduler, so both the network call and the cache fallback run off the
     * main thread. Results are delivered on the main thread.
     */
    public Observable<ProvinceEntity> queryAddress() {
        return RetrofitManager.getInstance().getVipService().queryAddressData()
                .doOnNext(new Action1<ProvinceEntity>() {
                    @Override
                    public void call(ProvinceEntity provinceEntity) {
                        // This action sits before onErrorResumeNext, so an exception thrown while
                        // saving the cache is also caught and answered from the previously cached
                        // value.
                        PreferencesUtils.putSharePre(LSApplication.getInstance(), KEY_ADDRESS, GsonUtils.toJson(provinceEntity));
                    }
                }).onErrorResumeNext(throwable -> {
                    // Replaces any upstream error with one item read from the KEY_ADDRESS
                    // preference, then completes, so subscribers get onNext rather than onError.
                    throwable.printStackTrace();
                    // fall back to the cached address data
                    return Observable.unsafeCreate(subscriber -> {
                        ProvinceEntity provinceEntity = GsonUtils.fromJson(PreferencesUtils.getSharePreStr(LSApplication.getInstance(), KEY_ADDRESS), ProvinceEntity.class);
                        subscriber.onNext(provinceEntity);
                        subscriber.onCompleted();
                    });
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HomeEntity> queryHomeData() {
        return RetrofitManager.getInstance().getCommunityService().queryHomeData()
                .compose(TransformUtils.defaultSchedulers());
    }

    public Observable<List> logout() {
        return RetrofitManager.getInstance().getUserCenterService()
                .logout()
                .compose(TransformUtils.defaultSchedulers());
    }

    public Observable<SettingReportModel> updateAllowTranscript(int allowTranscript) {
        return RetrofitManager.getInstance().getCommunityService()
                .updateAllowTranscript(allowTranscript)
                .compose(TransformUtils.defaultSchedulers());
    }


    /**
     * The doOnNext comes after the scheduler transform, so the save runs on the thread that
     * transform observes on, before the subscriber sees the model.
     */
    public Observable<MineModel> queryUserInfo() {
        return RetrofitManager.getInstance().getCommunityService()
                .queryUserInfo()
                .compose(TransformUtils.defaultSchedulers())
                .doOnNext(new Action1<MineModel>() {
                    @Override
                    public void call(MineModel mineModel) {
                        // Copies the nested info user into the top-level userinfo field before
                        // saving. If getInfo() returns null, the resulting NullPointerException
                        // reaches the subscriber as onError.
                        mineModel.setUserinfo(mineModel.getInfo().getUser());
                        SaveInforUtils.saveMineMode(LSApplication.getInstance(), mineModel);
                    }
                });
    }

    /**
     * Unlike most calls here, this one applies io and main-thread schedulers directly instead of
     * defaultSchedulers, and emits the raw String body.
     */
    public Observable<String> getAppInfo() {
        return RetrofitManager.getInstance().getVipService()
                .getAppInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 发送短信验证码
     */

    public Observable<List> sendSmsCode(String mobile, int sendType, int isCheckMobile, int purposeType) {
        // All four values are encrypted together by map.encrypt() into the request argument;
        // nothing is validated here.
        EncryptMap map = new EncryptMap();
        map.put("mobile", mobile);
        map.put("sendType", sendType);
        map.put("isCheckMobile", isCheckMobile);
        map.put("purposeType", purposeType);
        return RetrofitManager.getInstance().getUserCenterService()
                .sendSmsCode(map.encrypt())
                .compose(TransformUtils.defaultSchedulers());
    }

    /**
     * 微信登录
     */
    public Observable<User> wxLogin(
            String wxUid,
            String unionid
    ) {
        EncryptMap map = new EncryptMap();
        map.put("wxUid", wxUid);
        map.put("unionid", unionid);
        // Unlike login, newLogin and loginWithToken, this path always goes through loginEasy, with
        // no isStaff check.
        return RetrofitManager.getInstance().getUserCenterService()
                .wxLogin(map.encrypt())
                .compose(TransformUtils.defaultSchedulers())
                .flatMap((Func1<User, Observable<User>>) user -> loginEasy(user))
                .doOnNext(user -> {
                    // IM_NUMBER is replaced only when hxCustom is non-null, non-empty and
                    // different; otherwise the existing global value stays.
                    if (user.gethxCustom() != null && user.gethxCustom().length() > 0 && !EaseConstant.IM_NUMBER.equals(user.gethxCustom())) {
                        EaseConstant.IM_NUMBER = user.gethxCustom();
                    }
                    // The token is kept both persisted and in memory on LSApplication, and the
                    // whole user is handed to UserManager, so later requests can read it from
                    // either place.
                    SaveInforUtils.savaToken(user.getToken());
                    LSApplication.getInstance().token = user.getToken();
                    UserManager.getInstance().saveUser(user);

                });
    }

    public Observable<User> newLogin(
            String smsCode,
            String mobile,
            String extra,
            int client,
            int sex,
            String headImg,
            String wxUid,
            int loginType
    ) {
        EncryptMap map = new EncryptMap();
        // Long.valueOf runs while the request is being built, so a non-numeric mobile throws
        // NumberFormatException from newLogin itself instead of reaching onError. login handles
        // the same case by returning Observable.error.
        map.put("mobile", Long.valueOf(mobile));
        map.put("smsCode", smsCode);
        map.put("client", client);
        map.put("nickName", "");
        map.put("sex", sex);
        map.put("headimg", headImg);
        map.put("wxUid", wxUid);
        map.put("loginType", loginType);

        return RetrofitManager.getInstance().getUserCenterService()
                .newLogin(map.encrypt(), extra)
                .compose(TransformUtils.defaultSchedulers())
                .flatMap((Func1<User, Observable<User>>) user -> {
                    // Non-staff users skip the chat sign-in. The user is re-emitted unchanged
                    // through a one-item Observable so both branches yield Observable<User> for
                    // the shared doOnNext.
                    if (user.isStaff()) {//只有登录的人是员工的时候，登录环信
                        LogUtils.d("登录环信");
                        return loginEasy(user);
                    } else {
                        LogUtils.d("不登录环信");
                        return Observable.unsafeCreate(new Observable.OnSubscribe<User>() {
                            @Override
                            public void call(Subscriber<? super User> subscriber) {
                                subscriber.onNext(user);
                                subscriber.onCompleted();
                            }
                        });
                    }
                })
                .doOnNext(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        if (user.gethxCustom() != null && user.gethxCustom().length() > 0 && !EaseConstant.IM_NUMBER.equals(user.gethxCustom())) {
                            EaseConstant.IM_NUMBER = user.gethxCustom();
                        }
                        SaveInforUtils.savaToken(user.getToken());
                        LSApplication.getInstance().token = user.getToken();
                        UserManager.getInstance().saveUser(user);

                    }
                });

    }

    public Observable<User> login(
            String number,
            String pword,
            String smsCode,
            int loginType
    ) {
        EncryptMap map = new EncryptMap();
        try {
            // Parses the number into a Long; for example, "138abc" fails, and the error is
            // returned as Observable.error so the subscriber sees it in onError.
            map.put("mobile", Long.valueOf(number));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return Observable.error(e);
        }
        // A null or empty smsCode selects password login and sends pword. Any other smsCode is
        // sent instead and the password is left out, which register relies on by passing null.
        if (TextUtils.isEmpty(smsCode)) {
            map.put("password", pword);
        } else {
            map.put("smsCode", smsCode);
        }
        // The client value is fixed at 2 here, whereas newLogin takes it as a parameter.
        map.put("client", 2);
        map.put("loginType", loginType);
        return RetrofitManager.getInstance().getUserCenterService()
                .login(map.encrypt())
                .compose(TransformUtils.defaultSchedulers())
                .flatMap((Func1<User, Observable<User>>) user -> {
                    if (user.isStaff()) {//只有登录的人是员工的时候，登录环信
                        LogUtils.d("登录环信");
                        return loginEasy(user);
                    } else {
                        LogUtils.d("不登录环信");
                        return Observable.unsafeCreate(new Observable.OnSubscribe<User>() {
                            @Override
                            public void call(Subscriber<? super User> subscriber) {
                                subscriber.onNext(user);
                                subscriber.onCompleted();
                            }
                        });
                    }
                })
                .doOnNext(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        if (user.gethxCustom() != null && user.gethxCustom().length() > 0 && !EaseConstant.IM_NUMBER.equals(user.gethxCustom())) {
                            EaseConstant.IM_NUMBER = user.gethxCustom();
                        }
                        // Stores number and pword as passed, whichever of password or SMS code was
                        // actually sent.
                        SaveInforUtils.saveNumPass(LSApplication.getInstance(), number, pword);
                        SaveInforUtils.savaToken(user.getToken());
                        LSApplication.getInstance().token = user.getToken();
                        UserManager.getInstance().saveUser(user);

                    }
                });

    }

    /**
     * 使用Token登录
     */
    public Observable<User> loginWithToken(String token) {
        // Calls the same login endpoint as login but sends only the token; number and password are
        // not saved on this path.
        EncryptMap map = new EncryptMap();
        map.put("token", token);
        return RetrofitManager.getInstance().getUserCenterService()
                .login(map.encrypt())
                .compose(TransformUtils.defaultSchedulers())
                .flatMap((Func1<User, Observable<User>>) user -> {
                    if (user.isStaff()) {
                        LogUtils.d("登录环信");
                        return loginEasy(user);
                    } else {
                        LogUtils.d("不登录环信");
                        return Observable.unsafeCreate(new Observable.OnSubscribe<User>() {
                            @Override
                            public void call(Subscriber<? super User> subscriber) {
                                subscriber.onNext(user);
                                subscriber.onCompleted();
                            }
                        });
                    }
                })
                .doOnNext(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        if (user.gethxCustom() != null && user.gethxCustom().length() > 0 && !EaseConstant.IM_NUMBER.equals(user.gethxCustom())) {
                            EaseConstant.IM_NUMBER = user.gethxCustom();
                        }
                        SaveInforUtils.savaToken(user.getToken());
                        LSApplication.getInstance().token = user.getToken();
                        UserManager.getInstance().saveUser(user);
                    }
                });

    }

    public Observable<User> loginEasy(User user) {
        // Performs the chat sign-in inside an Observable. It emits the same user on success and an
        // ApiException on failure, so the login chains can flatMap into it.
        Observable loginObservable = Observable.unsafeCreate(new Observable.OnSubscribe<User>() {
            @Override
            public void call(Subscriber<? super User> subscriber) {
                // Ends any current chat session first, so the login below always starts from a
                // signed-out client.
                EMClient.getInstance().logout(true);// 登录前先退出
                // The chat user id is HttpUrl.HEAD_HXUID followed by the uid; easemobInfoType
                // strips the same prefix from group ids.
                EMClient.getInstance().login(HttpUrl.HEAD_HXUID + user.getUid(), "YOUR_IM_PASSWORD", new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        try {
                            // A HyphenateException here is only printed, so a failure to fetch
                            // joined groups does not fail the login.
                            EMClient.getInstance().groupManager().getJoinedGroupsFromServer();//加载群信息到内存
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                        //获取会话列表
                        EMClient.getInstance().chatManager().loadAllConversations();

                        //加载群组信息
                        EMClient.getInstance().groupManager().loadAllGroups();

                        // Updates IM_NUMBER before getConversation, so the conversation opened
                        // below uses the new number; the callers' doOnNext repeats the same check.
                        if (user.gethxCustom() != null && user.gethxCustom().length() > 0 && !EaseConstant.IM_NUMBER.equals(user.gethxCustom())) {
                            EaseConstant.IM_NUMBER = user.gethxCustom();
                        }
                        // Opens the conversation for IM_NUMBER, and the true argument creates it
                        // if it does not exist yet.
                        EMClient.getInstance().chatManager().getConversation(EaseConstant.IM_NUMBER, EaseCommonUtils.getConversationType(1), true);
                        subscriber.onNext(user);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i, String s) {
                        // The chat error code i and message s are discarded; subscribers always
                        // see code 1009 with a fixed display message.
                        ApiException apiException = new ApiException(new Exception(), 1009);
                        apiException.setDisplayMessage("网络异常，请重新登录");
                        subscriber.onError(apiException);
                        // After the error is emitted, saved info is cleared and a server logout is
                        // started without waiting; its errors are only printed.
                        SaveInforUtils.clearInfor(LSApplication.getInstance());
                        logout().subscribe(o -> {
                        }, Throwable::printStackTrace);
                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }
                });
            }
        });
        // The EMCallBack may fire on a thread the chat library chooses, so observeOn moves
        // emissions to the main thread.
        return loginObservable.unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 邀请码邀请注册
     */
    public Observable<User> register(
            String mobile,
            String password,
            String smsCode,
            int client,
            String nickName,
            String deviceToken,
            String code,
            String payType
    ) {
        EncryptMap map = new EncryptMap();
        map.put("mobile", mobile);
        // Integer.valueOf runs while the request is built, so a non-numeric code throws from
        // register, and leading zeros are dropped, for example "0123" is sent as 123.
        map.put("smsCode", Integer.valueOf(smsCode));
        map.put("client", client);
        map.put("nickName", nickName);

        map.put("password", password);

        map.put("deviceToken", deviceToken);
        map.put("code", code);
        map.put("payType", payType);

        // The user returned by registration is ignored. The chain logs in again with the same
        // mobile and password, a null smsCode (the password branch) and loginType 1. That login
        // also fails with Observable.error if the mobile is not numeric.
        return RetrofitManager.getInstance().getUserCenterService()
                .register(map.encrypt())
                .compose(TransformUtils.defaultSchedulers())
                .flatMap(user -> login(mobile, password, null, 1));
    }

    public Observable<Object> modifyPhoneNum(
            String newMobile,
            String mobile,
            String smsCode
    ) {
        EncryptMap map = new EncryptMap();
        map.put("mobile", mobile);
        map.put("newMobile", newMobile);
        map.put("smsCode", smsCode);
        return RetrofitManager.getInstance().getUserCenterService()
                .modifyPhoneNum(map.encrypt())
                .compose(TransformUtils.defaultSchedulers());
    }

    public Observable<Object> updatePassWord(
            String mobile,
            String smsCode,
            String newPassword
    ) {
        EncryptMap map = new EncryptMap();
        // Long.valueOf is not guarded here, so a non-numeric mobile throws from updatePassWord
        // itself.
        map.put("mobile", Long.valueOf(mobile));
        map.put("smsCode", smsCode);
        // The current password comes from what UserManager stored, not from a parameter.
        map.put("password", UserManager.getInstance().getPsw(LSApplication.getInstance()));
        map.put("newPassword", newPassword);
        return RetrofitManager.getInstance().getUserCenterService()
                .updatePassWord(map.encrypt())
                .compose(TransformUtils.defaultSchedulers())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object result) {
                        // After the server accepts the change, the stored password becomes
                        // newPassword, so the next call sends it as the current password.
                        UserManager.getInstance().setPsw(LSApplication.getInstance(), newPassword);
                    }
                });
    }


    public Observable<GroupInfoTypeModel> easemobInfoType(String groupid, int type) {
        // Removes every occurrence of HEAD_HXUID, not only a leading one, turning a chat group id
        // back into the server id; a null groupid throws NullPointerException.
        String id = groupid.replace(HttpUrl.HEAD_HXUID, "");
        return RetrofitManager.getInstance().getCommunityService()
                .easemobInfoType(id, type)
                .compose(TransformUtils.defaultSchedulers());
    }

    /**
     * Reads the current report setting; apiSettingReportSet below returns the same model type
     * after a change.
     */
    public Observable<QueryReportPermissionModel> apiSettingReportGet() {
        return RetrofitManager.getInstance().getCommunityService()
                .apiSettingReportGet()
                .compose(TransformUtils.defaultSchedulers());
    }


    public Observable<PrivacyBean> getPrivacySetting() {
        return RetrofitManager.getInstance().getCommunityService().getPrivacySetting().compose(TransformUtils.defaultSchedulers());
    }

    /**
     * The three settings are sent as the given strings, with no checking or local caching.
     */
    public Observable<Object> setPrivacySetting(String contact, String friendsRemind, String interest) {
        return RetrofitManager.getInstance().getCommunityService().setPrivacySetting(contact, friendsRemind, interest).compose(TransformUtils.defaultSchedulers());
    }


    public Observable<QueryReportPermissionModel> apiSettingReportSet(
            int openReportCode,
            String closeReasonCode
    ) {
        return RetrofitManager.getInstance().getCommunityService()
                .apiSettingReportSet(openReportCode,
                        closeReasonCode)
                .compose(TransformUtils.defaultSchedulers());
    }

    public Observable<List<GroupFileModel>> easemobGroupDir() {
        return RetrofitManager.getInstance().getCommunityService()
                .easemobGroupDir()
                .compose(TransformUtils.defaultSchedulers());
    }


    public Observable<WorkTableBean> getWorkTableInfo() {
        return RetrofitManager.getInstance().getCommunityService()
                .getWorkTableInfo()
                .compose(TransformUtils.defaultSchedulers());
    }


    /**
     * Searches across the same words as getSearchGroupResult and getSearchStaffResult, but through
     * the general search endpoint.
     */
    public Observable<NewSearchListBean> getSearchResult(String words) {
        return RetrofitManager.getInstance().getCommunityService()
                .newSearch(words)
                .compose(TransformUtils.defaultSchedulers());
    }

    public Observable<List<GroupBean.ListBean>> getSearchGroupResult(String words) {
        return RetrofitManager.getInstance().getCommunityService()
                .newSearchGroup(words)
                .compose(TransformUtils.defaultSchedulers());
    }

    public Observable<List<UserInfo>> getSearchStaffResult(String words) {
        return RetrofitManager.getInstance().getCommunityService()
                .newSearchStaff(words)
                .compose(TransformUtils.defaultSchedulers());
    }
}
