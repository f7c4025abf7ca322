/*
 * Loads region data for the profile screen and saves profile edits. start subscribes to the
 * address query and hands the result to the view. updateUserInfo chains an avatar upload into the
 * update request and, on success, writes the nickname and avatar back to the locally stored user
 * before notifying the view. Each subscription is added to the inherited subscriptions collection.
 */
package com.welrarex.activity.home.personal_profile;

import android.text.TextUtils;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.community.User;
import com.welrarex.model.home.ProvinceEntity;
import com.welrarex.single.UserInfoApi;
import com.welrarex.utils.Constant;
import com.welrarex.utils.UserManager;
import com.welrarex.utils.file.FileHelper;

import java.io.File;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 个人资料：start 时取省市区数据；提交时先上传新头像（有的话），再把头像地址连同其他字段一起保存
 */
public class PersonalProfilePresenter extends AbstractBasePresenter implements PersonalProFileContract.Presenter {

    private PersonalProFileContract.View view;
    private UserInfoApi userInfoApi;

    public PersonalProfilePresenter(PersonalProFileContract.View view) {
        this.view = view;
        userInfoApi = new UserInfoApi();
        // The view receives its presenter during construction, so it must be ready for
        // setPresenter at that point.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        Subscription subscription = userInfoApi.queryAddress()
                .subscribe(new ExceptionObserver<ProvinceEntity>() {
                    @Override
                    protected void onError(ApiException e) {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ProvinceEntity provinceEntity) {
                        view.setAddressData(provinceEntity);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void updateUserInfo(File headFile, Map<String, String> map) {
        // 没有新头像时 uploadFiles 发出 null，不带 headimg
        Subscription subscription = FileHelper.uploadFiles(Constant.OSSContans.ACTION_USER_PIC, headFile)
                .flatMap(path -> {
                    if (!TextUtils.isEmpty(path)) {
                        // The uploaded path is written into the caller's map itself, so saveUser
                        // later sees headimg too.
                        map.put("headimg", path);
                    }
                    // observeOn below brings the update result to the main thread before the view
                    // is touched.
                    return userInfoApi.updateUserInfo(map).compose(TransformUtils.<List>defaultSchedulers());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionObserver<List>() {
                    @Override
                    protected void onError(ApiException e) {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List list) {
                        // Local data changes only after the server call delivers a result; on
                        // error the stored user stays as it was.
                        saveUser(map);
                        view.updateUserInfoSuccess();
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * 把改过的昵称和头像写回本地保存的用户
     */
    private void saveUser(Map<String, String> map) {
        User user = UserManager.getInstance().getUser();
        // With no stored user nothing is saved locally, yet the view is still told the update
        // succeeded.
        if (user == null) {
            return;
        }
        // Only nickname and headimg are written back; other keys in the map, such as sex, birth or
        // address, are not stored locally here.
        if (map.containsKey("nickname")) {
            user.setNickname(map.get("nickname"));
        }
        if (map.containsKey("headimg")) {
            user.setHeadimg(map.get("headimg"));
        }
        UserManager.getInstance().saveUser(user);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
