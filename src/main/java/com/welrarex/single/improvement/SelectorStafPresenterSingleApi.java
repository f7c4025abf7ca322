/*
 * Offers one shared instance whose single request asks the community service for the staff of a
 * department, filtered by a keyword that the javadoc describes as a phone number or name. The
 * Observable is composed with the default scheduler transform and left for the caller to subscribe
 * to.
 */
package com.welrarex.single.improvement;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.improvement.StaffModel;

import java.util.List;

import rx.Observable;

/**
 * SelectorStafPresenter单例
 */
public class SelectorStafPresenterSingleApi {

    private static volatile SelectorStafPresenterSingleApi instance;

    private SelectorStafPresenterSingleApi() {
    }

    public static SelectorStafPresenterSingleApi getInstance() {
        if (instance == null) {
            synchronized (SelectorStafPresenterSingleApi.class) {
                if (instance == null) {
                    instance = new SelectorStafPresenterSingleApi();
                }
            }
        }
        return instance;
    }

    /**
     * 获取部门人员列表
     * @param deptId  部门ID
     * @param keyword 手机号/姓名
     */
    public Observable<List<StaffModel>> improveStaffsGet(String deptId, String keyword) {
        return RetrofitManager.getInstance().getCommunityService().improveStaffsGet(deptId, keyword)
                .compose(TransformUtils.defaultSchedulers());
    }

}
