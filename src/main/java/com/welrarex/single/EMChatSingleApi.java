/*
 * Exposes one lazily created shared instance that creates chat groups through the Hyphenate SDK
 * and forwards group, member, meeting and status requests to services from RetrofitManager.
 * chatGroup wraps the SDK's synchronous createGroup call in an Observable that emits the created
 * EMGroup or an ApiException. The other methods return the service's Observable. Most apply
 * TransformUtils.defaultSchedulers, but addChatGroup returns the raw service Observable, so its
 * caller must choose threads itself. The class holds no state besides the singleton reference.
 */
package com.welrarex.single;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.bean.Result;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.AttCodeBean;
import com.welrarex.model.AttLeaveStatusBean;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.CreateGroupModel;
import com.welrarex.model.community.UserInfo;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

public class EMChatSingleApi {

    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed object, not one still being built by another thread.
     */
    private static volatile EMChatSingleApi instance;

    private EMChatSingleApi() {
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating an instance.
     */
    public static EMChatSingleApi getInstance() {
        if (instance == null) {
            synchronized (EMChatSingleApi.class) {
                if (instance == null) {
                    instance = new EMChatSingleApi();
                }
            }
        }
        return instance;
    }

    //隐私模式
    public Observable<EMGroup> chatGroup(String name, String[] allMembers) {
        // Observable.create runs this lambda once per subscription, so subscribing twice creates
        // two groups. No scheduler is applied, so the blocking SDK call runs on whatever thread
        // subscribes.
        return Observable.create(subscriber -> {
            subscriber.onStart();
            EMGroupOptions option = new EMGroupOptions();
            // Options used for every group created here: a cap of 500 members and a private style
            // in which ordinary members may also invite others.
            option.maxUsers = 500;
            option.style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateMemberCanInvite;
            try {
                // Description and reason are passed as empty strings; only the name, the member
                // array and the options vary per call.
                subscriber.onNext(EMClient.getInstance().groupManager().createGroup(name, "", allMembers, "", option));
            } catch (HyphenateException e) {
                e.printStackTrace();
                // The SDK error is converted into an ApiException that carries the original cause
                // and the SDK error code, so subscribers can handle it like other API failures.
                subscriber.onError(new ApiException(e.getCause(), e.getErrorCode()));
            } finally {
                subscriber.onCompleted();
            }

        });
    }

    /**
     * Unlike the other methods here, this one does not compose defaultSchedulers, and it returns
     * the Result wrapper rather than an unwrapped model.
     */
    public Observable<Result<CreateGroupModel>> addChatGroup(HashMap<String, String> param){
      return   RetrofitManager.getInstance()
                .getCommunityService()
                .easemobGroupCreate(param);

    }

    public Observable<AllFriendInfoListModel> queryMeber(int pageIndex){
        return   RetrofitManager.getInstance()
                .getCommunityService()
                .queryCommonalitylist()
                .compose(TransformUtils.defaultSchedulers());
    }

    /**
     * Passes pageIndex through to getStaffs, so each call fetches one page of staff users.
     */
    public Observable<List<UserInfo>> queryStaffs(int pageIndex) {
        return    RetrofitManager.getInstance()
                .getCommunityService()
                .getStaffs(pageIndex)
                .compose(TransformUtils.defaultSchedulers());
    }

    /**
     * All nine arguments go to the service in the same order, so a new field must be added both
     * here and in the service signature.
     */
    public Observable<Object> saveMeetingRecord(int id, int activeId, String activeTitle, String activeAddress, String place, String activeDate, int hour,
                                                int minute, String remindTime) {
        return RetrofitManager.getInstance()
                .getCommunityService()
                .saveMeetingRecord(id, activeId, activeTitle, activeAddress, place, activeDate, hour, minute, remindTime)
                .compose(TransformUtils.defaultSchedulers());
    }

    //查询会议状态
    public Observable<List<AttLeaveStatusBean>> getMeetingStatus() {
        // Builds the status request with a fixed code, so callers get the meeting status list
        // without supplying an AttCodeBean; getFindStatus below makes the same getStatusList call
        // with a caller-supplied code.
        AttCodeBean attCodeBean = new AttCodeBean();
        attCodeBean.setCode("METTING");
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .getStatusList(attCodeBean)
                .compose(TransformUtils.defaultSchedulers());
    }
    //按编码查询状态
    public Observable<List<AttLeaveStatusBean>> getFindStatus(AttCodeBean attCodeBean) {
        // General form of getMeetingStatus: the caller's AttCodeBean decides which status list the
        // server returns.
        return RetrofitManager.getInstance()
                .getActiveConfigService()
                .getStatusList(attCodeBean)
                .compose(TransformUtils.defaultSchedulers());
    }






}
