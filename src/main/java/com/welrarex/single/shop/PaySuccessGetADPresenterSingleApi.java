/*
 * Supplies banner and pay-success data: ad banners for a position id, a recommended goods list,
 * and the user's profile. The banner calls read membership and identity from UserManager on every
 * call, so repeated calls with the same position id carry whatever flags the user has at that
 * moment. The profile call goes through the community service instead of the shop service, and it
 * stores each loaded profile via SaveInforUtils before passing it on. Every method returns an
 * Observable that the caller subscribes to.
 */
package com.welrarex.single.shop;

import com.welrarex.global.LSApplication;
import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.home.MineModel;
import com.welrarex.model.shop.AdBannerModel;
import com.welrarex.model.shop.RecommendGoodsListModel;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.UserManager;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class PaySuccessGetADPresenterSingleApi {

    /**
     * volatile backs the double-checked creation in getInstance.
     */
    private static volatile PaySuccessGetADPresenterSingleApi instance = null;

    private PaySuccessGetADPresenterSingleApi() {

    }

    public static PaySuccessGetADPresenterSingleApi getInstance() {
        if (instance == null) {
            synchronized (PaySuccessGetADPresenterSingleApi.class) {
                if (instance == null) {
                    instance = new PaySuccessGetADPresenterSingleApi();
                }
            }
        }
        return instance;
    }

public Observable<List<AdBannerModel>> getBannerList(String positionId) {
    // Starts as the non-member value, so the flag is set whichever branch runs.
    String isVip="0";//0:非会员
    boolean isHymember=UserManager.getInstance().getIsHyMember();
    // A member sends "1" and anyone else sends "0". For example, a non-member asking for a
    // position sends (positionId, identity, "0").
    if (isHymember){
        isVip="1";//1:会员

    }else {
        isVip="0";

    }
// Identity is read here at call time, alongside the flag.
return RetrofitManager.getInstance().getShopService().getBannerList(positionId,UserManager.getInstance().getUserIdentity(),isVip)
        .compose(TransformUtils.defaultSchedulers());
}


    /**
     * Builds the same request as getBannerList through the same endpoint, with the same membership
     * rule.
     */
    public Observable<List<AdBannerModel>> getPaySuccessAD(String positionId) {
        String isVip="0";
        boolean isHymember=UserManager.getInstance().getIsHyMember();
        if (isHymember){
            isVip="1";

        }else {
            isVip="0";

        }

        return RetrofitManager.getInstance().getShopService().getBannerList(positionId,UserManager.getInstance().getUserIdentity(),isVip)
                .compose(TransformUtils.defaultSchedulers());

    }

    public Observable<RecommendGoodsListModel> getPaySuccessRecommend() {
        // Takes no arguments, so this method adds no user or position values to the request.
        return RetrofitManager.getInstance().getShopService().getRecommendGoodsList()
                .compose(TransformUtils.defaultSchedulers());

    }


    public Observable<MineModel> queryUserInfo() {
        // doOnNext sits after the scheduler transform. Saving therefore runs on the thread that
        // transform delivers items on, before downstream subscribers receive each item.
        return RetrofitManager.getInstance().getCommunityService().queryUserInfo()
                .compose(TransformUtils.defaultSchedulers())
                .doOnNext(new Action1<MineModel>() {
                    @Override
                    public void call(MineModel mineModel) {
                        // Uses the application instance as the context, rather than any screen.
                        SaveInforUtils.saveMineMode(LSApplication.getInstance(),mineModel);
                    }
                });

    }
}
