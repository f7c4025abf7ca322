/*
 * Exposes a lazily created single instance whose seven methods each forward their arguments
 * unchanged to a call on RetrofitManager's community service and return the resulting rx
 * Observable after composing it with the transformer from TransformUtils.defaultSchedulers(). No
 * state is kept besides the instance itself, so the methods can be called in any order and each
 * returned Observable is independent of the others.
 */
package com.welrarex.single;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.community.CommitteeModel;
import com.welrarex.model.community.MineImproveModel;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

public class ImproveApi {

    /**
     * Declared volatile so that a thread reading it outside the lock in getInstance sees either
     * null or a fully constructed object, never a half-built one.
     */
    private static volatile ImproveApi instance;

    private ImproveApi() {
    }

    public static ImproveApi getInstance() {
        // The outer null check lets callers skip the class lock once the instance exists. The
        // inner check, made under the lock, stops two threads that both saw null from each
        // building an instance.
        if (null == instance) {
            synchronized (ImproveApi.class) {
                if (null == instance) {
                    instance = new ImproveApi();
                }
            }
        }
        return instance;
    }

    // 获取小区基本信息
    public Observable<CommitteeModel> queryCommittee() {
        return RetrofitManager
                .getInstance()
                .getCommunityService()
                .queryCommittee()
                .compose(TransformUtils.<CommitteeModel>defaultSchedulers());
    }

    // 上传市民提到你的值
    public Observable<List> uploadImprove(String title, String content, String ownerUserid, int type) {
        // The four arguments are forwarded in the order they are received. type is passed as a
        // plain int with no range check here.
        return RetrofitManager
                .getInstance()
                .getCommunityService()
                .uploadImprove(title, content, ownerUserid, type)
                .compose(TransformUtils.<List>defaultSchedulers());
    }


    // 查找领导 条目
    public Observable<List<String>> queryLeader() {
        return RetrofitManager
                .getInstance()
                .getCommunityService()
                .queryLeader()
                .compose(TransformUtils.<List<String>>defaultSchedulers());
    }

    // 领导小信封
    public Observable<List> upLoadLeaderIssue(String title, String content, String picturealbumid) {
        return RetrofitManager
                .getInstance()
                .getCommunityService()
                .uploadLeaderIssue(title, content, picturealbumid)
                .compose(TransformUtils.<List>defaultSchedulers());
    }

    // 查询 我的 小区申请 纠错 列表
    public Observable<MineImproveModel> queryImproveList(int page) {
        return RetrofitManager
                .getInstance()
                .getCommunityService()
                .queryImproveList(page)
                .compose(TransformUtils.<MineImproveModel>defaultSchedulers());
    }

    // 纠错详情
    public Observable<MineImproveModel.ListBean> queryImproveDetail(String id) {
        return RetrofitManager
                .getInstance()
                .getCommunityService()
                .queryImproveDetail(id)
                .compose(TransformUtils.<MineImproveModel.ListBean>defaultSchedulers());
    }

    // 上报 邻里通
    public Observable<List> uploadReport(HashMap<String, String> params) {
        // The map is handed to the service as given, so its keys and values are whatever the
        // caller put in. The signature requires a HashMap rather than any Map.
        return RetrofitManager
                .getInstance()
                .getCommunityService()
                .uploadReport(params)
                .compose(TransformUtils.<List>defaultSchedulers());
    }
}
