/*
 * Builds the mall category screen for the current user. It requests the category page and a banner
 * list at the same time and zips the two answers into a MallClassificationModel. The model is
 * flattened on the computation scheduler and then delivered to the view on the main thread.
 * transform turns the nested first-level, second-level and goods structure into one list of title
 * rows and goods rows. getChildItemByGroup maps a first-level category id onto that list, and
 * resetSelectState clears the selection flags of the first-level categories.
 */
package com.welrarex.activity.shop.mall;

import android.text.TextUtils;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.shop.AdBannerModel;
import com.welrarex.model.shop.CatePageOfCModel;
import com.welrarex.model.shop.MallClassificationModel;
import com.welrarex.model.shop.MallclassificationGoodsModel;
import com.welrarex.single.shop.MallClassificationPersenterSingleApi;
import com.welrarex.single.shop.PaySuccessGetADPresenterSingleApi;
import com.welrarex.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Description:商城分类
 */

public class MallClassificationPresenter extends AbstractBasePresenter implements MallClassificationContract.Presenter {

    private MallClassificationContract.View mView;

    public MallClassificationPresenter(MallClassificationContract.View mView) {
        this.mView = mView;
        this.mView.setPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mView = null;
    }

    @Override
    public void getCateModel() {
        String uid = UserManager.getInstance().getUserUid();
        // zip pairs the first item of each source and emits only once both have answered. An error
        // from either source goes to onError instead.
        Subscription subscription = Observable.zip(MallClassificationPersenterSingleApi.getInstance().getCatePageOfC(uid),
                PaySuccessGetADPresenterSingleApi.getInstance().getBannerList("DSA152542717594"),
                new Func2<CatePageOfCModel, List<AdBannerModel>, MallClassificationModel>() {
                    @Override
                    public MallClassificationModel call(CatePageOfCModel catePageOfCModel, List<AdBannerModel> bannerModels) {
                        return new MallClassificationModel(catePageOfCModel, bannerModels);
                    }
                })
                .observeOn(Schedulers.computation())
                .map(new Func1<MallClassificationModel, MallClassificationModel>() {
                    @Override
                    public MallClassificationModel call(MallClassificationModel model) {
                        return transform(model);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionObserver<MallClassificationModel>() {
                    @Override
                    protected void onError(ApiException apiException) {
                        mView.showErrorMessage(apiException.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(MallClassificationModel model) {
                        mView.showGoodsListModel(model);
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Mutates the given model in place and returns it. For example, first-level "A" with
     * second-level "X" (two goods) and "Y" (no goods) produces four rows: title X, goods, goods,
     * title Y. All four rows have groupIndex 0 and first-level id "A".
     */
    private MallClassificationModel transform(MallClassificationModel model) {
        ArrayList<String> imageUrls = new ArrayList<>();
        // Yields one image URL per banner, in the order of the banner list.
        for (int i = 0; i < model.getBannerModel().size(); i++) {
            imageUrls.add(model.getBannerModel().get(i).getPath());
        }
        model.setImageUrls(imageUrls);
        // The first first-level category starts out selected, when there is one.
        if (!model.getCatePageOfCModel().getCate_list().isEmpty()) {
            model.getCatePageOfCModel().getCate_list().get(0).setSelect(true);
        }
        // Each second-level category contributes one title row followed by one row per goods item,
        // so group order and goods order are preserved.
        List<MallclassificationGoodsModel> goodsModelList = new ArrayList<>();
        for (int i = 0; i < model.getCatePageOfCModel().getCate_goods_list().size(); i++) {
            CatePageOfCModel.CateGoodsListBean bean = model.getCatePageOfCModel().getCate_goods_list().get(i);
            List<CatePageOfCModel.CateGoodsListBean.SecondLevelCateListBean> secondLevelCateList = bean.getSecond_level_cate_list();
            for (int j = 0; j < secondLevelCateList.size(); j++) {
                MallclassificationGoodsModel goodsModel = new MallclassificationGoodsModel();
                goodsModel.setTitle(true);
                // groupIndex is the position of the first-level entry in cate_goods_list, not in
                // cate_list.
                goodsModel.setGroupIndex(i);
                goodsModel.setFirst_level_cate_id(bean.getFirst_level_cate_id());
                // A title row stores the second-level name in the first_level_cate_name field, and
                // that name is also copied onto each goods row below it.
                goodsModel.setFirst_level_cate_name(secondLevelCateList.get(j).getSecond_level_cate_name());
                goodsModelList.add(goodsModel);
                List<CatePageOfCModel.CateGoodsListBean.SecondLevelCateListBean.GoodsListBean> goodsListBeans =
                        secondLevelCateList.get(j).getGoods_list();
                for (int k = 0; k < goodsListBeans.size(); k++) {
                    CatePageOfCModel.CateGoodsListBean.SecondLevelCateListBean.GoodsListBean goodsListBean = goodsListBeans.get(k);
                    // Goods rows never call setTitle, so their title flag keeps
                    // MallclassificationGoodsModel's default.
                    MallclassificationGoodsModel goodsModel2 = new MallclassificationGoodsModel();
                    goodsModel2.setGroupIndex(i);
                    goodsModel2.setFirst_level_cate_id(bean.getFirst_level_cate_id());
                    goodsModel2.setFirst_level_cate_name(secondLevelCateList.get(j).getSecond_level_cate_name());
                    goodsModel2.setGoods_name(goodsListBean.getGoods_name());
                    goodsModel2.setOriginal_img(goodsListBean.getOriginal_img());
                    goodsModel2.setGoods_id(goodsListBean.getGoods_id());
                    goodsModel2.setIs_on_sale(goodsListBean.getIs_on_sale());
                    goodsModel2.setIs_staff(goodsListBean.getIs_staff());
                    goodsModel2.setIs_vip_goods(goodsListBean.getIs_vip_goods());
                    goodsModel2.setShort_title(goodsListBean.getShort_title());
                    goodsModel2.setStore_count(goodsListBean.getStore_count());
                    goodsModel2.setShop_price(goodsListBean.getShop_price());
                    goodsModel2.setStaff_price(goodsListBean.getStaff_price());
                    goodsModel2.setMember_goods_price(goodsListBean.getMember_goods_price());
                    goodsModel2.setCost_price(goodsListBean.getCost_price());
                    goodsModel2.setGoods_integral(goodsListBean.getGoods_integral());
                    goodsModelList.add(goodsModel2);
                }
            }

        }
        model.setGoodsInfoBeans(goodsModelList);
        return model;
    }

    @Override
    public void resetSelectState(List<CatePageOfCModel.CateListBean> list) {
        // Clears the flag on every entry of the given list; the list itself is modified, and no
        // new list is returned.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(false);
        }

    }

    @Override
    public int getChildItemByGroup(List<MallclassificationGoodsModel> list, String categoryId) {
        // A null list, a list with no match, and a match at row 0 all return 0, so the caller
        // cannot tell these cases apart.
        if (list == null) return 0;
        for (int i = 0; i < list.size(); i++) {
            // Title rows carry the first-level id too, so the first match is the title row that
            // opens the group. For rows [title of A, goods of A, title of B], the id "B" returns
            // 2.
            if (TextUtils.equals(categoryId, list.get(i).getFirst_level_cate_id())) {
                return i;
            }
        }
        return 0;
    }


    @Override
    public void start() {

    }
}
