/*
 * Gives one shared access point for fetching a department list through the community service when
 * an executor is designated. Callers take the single instance from getInstance() and call
 * improveDepartmentGet with a parent department id, getting back an Observable of DepartmentModel
 * items.
 */
package com.welrarex.single.improvement;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.improvement.DepartmentModel;

import java.util.List;

import rx.Observable;

/**
 * DesignateExecutorPresenter单例
 */
public class DesignateExecutorPresenterSingleApi {

    /**
     * Volatile so a thread that reads this without the lock still sees a fully built instance.
     */
    private static volatile DesignateExecutorPresenterSingleApi instance;

    private DesignateExecutorPresenterSingleApi() {
    }

    public static DesignateExecutorPresenterSingleApi getInstance() {
        if (instance == null) {
            synchronized (DesignateExecutorPresenterSingleApi.class) {
                if (instance == null) {
                    instance = new DesignateExecutorPresenterSingleApi();
                }
            }
        }
        return instance;
    }

    /**
     * 获取部门列表(指定执行人时)
     * @param deptId 上级部门ID
     */
    public Observable<List<DepartmentModel>> improveDepartmentGet(String deptId) {
        return RetrofitManager.getInstance().getCommunityService().improveDepartmentGet(deptId)
                .compose(TransformUtils.defaultSchedulers());

    }

}
