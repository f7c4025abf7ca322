/*
 * Loads the shop page's category data and banner ads together, merges them into one
 * SeventeenBuyModel and flattens the goods of each category into a single list for display.
 * getCatePage zips the two requests and runs transform on a computation thread. It then delivers
 * the result, or an error message, to the view on the main thread. The subscription is added to
 * subscriptions, which the base presenter holds. The flat list opens with one recommendation
 * entry, then has a title entry for each category followed by copies of its goods, each tagged
 * with the category's index; getChildItemByGroup finds where a category starts in it.
 */
package com.welrarex.activity.shop.seventeenbuy;

import android.text.TextUtils;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.shop.AdBannerModel;
import com.welrarex.model.shop.CatePageOfABModel;
import com.welrarex.model.shop.HomePageCateModel;
import com.welrarex.model.shop.SeventeenBuyModel;
import com.welrarex.single.shop.PaySuccessGetADPresenterSingleApi;
import com.welrarex.single.shop.SeventeenBuyActivityPersenterSingleApi;
import com.welrarex.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

class SeventeenBuyPresenter extends AbstractBasePresenter implements SeventeenBuyConstract.Presenter {

    private SeventeenBuyConstract.View view;

    /**
     * Read once in the constructor and final, so a later change of user is not picked up by this
     * presenter's requests.
     */
    private final String mUserId;

    SeventeenBuyPresenter(SeventeenBuyConstract.View view) {
        this.view = view;
        // Registers itself with the view inside the constructor, so creating the presenter is
        // enough to wire both sides together.
        this.view.setPresenter(this);
        this.mUserId = UserManager.getInstance().getUserUid();

    }

    @Override
    public void start() {
        // Nothing to do
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.view = null;
    }

    @Override
    public void getCatePage(){
        // zip emits one combined model only after both requests have produced a value. If either
        // request fails, the call ends in onError and no partial data reaches the view.
        Subscription subscribes = Observable.zip(
                SeventeenBuyActivityPersenterSingleApi.getInstance()
                        .getCatePageOfAB(mUserId),
                PaySuccessGetADPresenterSingleApi.getInstance()
                        .getBannerList("DSA152472941983"),

                new Func2<CatePageOfABModel, List<AdBannerModel>, SeventeenBuyModel>() {

                    @Override
                    public SeventeenBuyModel call(CatePageOfABModel catePageOfABModel,
                                                  List<AdBannerModel> advertisingModel) {
                        return new SeventeenBuyModel(catePageOfABModel, advertisingModel);

                    }
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new Func1<SeventeenBuyModel, SeventeenBuyModel>() {
                    @Override
                    public SeventeenBuyModel call(SeventeenBuyModel model) {
                        // The flattening runs on the computation scheduler. The observeOn that
                        // follows switches back so that onNext and onError touch the view on the
                        // main thread.
                        return transform(model);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionObserver<SeventeenBuyModel>() {

                    @Override
                    protected void onError(ApiException e) {
                        // Shows the display message carried by the ApiException;
                        // showGoodsListModel is not called in this case.
                        view.showErrorMessage(e.getDisplayMessage());

                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(SeventeenBuyModel value) {
                        view.showGoodsListModel(value);
                    }
                });

        // Kept with the presenter's other subscriptions so that it is handled along with them.
        subscriptions.add(subscribes);
    }


    /**
     * Fills in the banner image URLs, marks the first category selected and builds the flat goods
     * list. Example: category A with 2 goods and B with 1 give [recommend, title A (group 0), A1,
     * A2, title B (group 1), B1], which is 6 entries. Needs at least one entry in both cate_list
     * and cate_goods_list, because index 0 of each is read.
     */
    private SeventeenBuyModel transform(SeventeenBuyModel seventeenBuyModel) {
        ArrayList<String> imgs = new ArrayList<>();

        // Banner paths are collected in the same order as the ads.
        for (int i = 0; i < seventeenBuyModel.getAdvertisingModel().size(); i++) {
            imgs.add(seventeenBuyModel.getAdvertisingModel().get(i).getPath());
        }
        seventeenBuyModel.setmImageUrls(imgs);

        // The first category starts out selected; resetSelectState clears every flag, including
        // this one.
        seventeenBuyModel.getCatePageOfABModel().getCate_list().get(0).setSelect(true);

        List<HomePageCateModel.CateGoodsListBean.GoodsListBean> goodsListBeans = new ArrayList<>();
        // The recommendation entry is added first, so it sits at position 0, ahead of every
        // category title.
        addRecommandData(seventeenBuyModel,goodsListBeans);
        for (int i = 0; i < seventeenBuyModel.getCatePageOfABModel().getCate_goods_list().size(); i++) {
            HomePageCateModel.CateGoodsListBean cateGoodsListBean =
                    seventeenBuyModel.getCatePageOfABModel().getCate_goods_list().get(i);
            // A title entry carries only the title flag, group index, category id and name, and
            // marks where that category's goods begin.
            HomePageCateModel.CateGoodsListBean.GoodsListBean goodsListBeanTitle = new HomePageCateModel.CateGoodsListBean.GoodsListBean();
            goodsListBeanTitle.setTitle(true);
            goodsListBeanTitle.setGroupIndex(i);
            goodsListBeanTitle.setFirst_level_cate_id(cateGoodsListBean.getFirst_level_cate_id());
            goodsListBeanTitle.setFirst_level_cate_name(cateGoodsListBean.getFirst_level_cate_name());
            goodsListBeans.add(goodsListBeanTitle);
            List<HomePageCateModel.CateGoodsListBean.GoodsListBean> goods_list = cateGoodsListBean.getGoods_list();
            for (int j = 0; j < goods_list.size(); j++) {
                // Each goods item is copied field by field into a new bean instead of being
                // reused; any field not set here keeps the bean's default.
                HomePageCateModel.CateGoodsListBean.GoodsListBean goodsListBean = new HomePageCateModel.CateGoodsListBean.GoodsListBean();
                goodsListBean.setGroupIndex(i);//标识下在哪个大区间
                goodsListBean.setFirst_level_cate_id(cateGoodsListBean.getFirst_level_cate_id());
                goodsListBean.setFirst_level_cate_name(cateGoodsListBean.getFirst_level_cate_name());
                goodsListBean.setGoods_id(goods_list.get(j).getGoods_id());
                goodsListBean.setGoods_name(goods_list.get(j).getGoods_name());
                goodsListBean.setOriginal_img(goods_list.get(j).getOriginal_img());
                goodsListBean.setIs_on_sale(goods_list.get(j).getIs_on_sale());
                goodsListBean.setIs_staff(goods_list.get(j).getIs_staff());
                goodsListBean.setIs_vip_goods(goods_list.get(j).getIs_vip_goods());
                goodsListBean.setShort_title(goods_list.get(j).getShort_title());
                goodsListBean.setStore_count(goods_list.get(j).getStore_count());
                goodsListBean.setShop_price(goods_list.get(j).getShop_price());
                goodsListBean.setStaff_price(goods_list.get(j).getStaff_price());
                goodsListBean.setMember_goods_price(goods_list.get(j).getMember_goods_price());
                goodsListBean.setCost_price(goods_list.get(j).getCost_price());

                goodsListBean.setGoods_integral(goods_list.get(j).getGoods_integral());
                goodsListBean.setMin_rebate(goods_list.get(j).getMin_rebate());
                goodsListBean.setMin_rebate_prcie(goods_list.get(j).getMin_rebate_prcie());

                // Share data is copied only when it is present; otherwise share_data stays unset
                // on the copy.
                if (goods_list.get(j).getShare_data() != null) {
                    HomePageCateModel.CateGoodsListBean.GoodsListBean.ShareDataBean shareDataBean = new HomePageCateModel.CateGoodsListBean.GoodsListBean.ShareDataBean();
                    shareDataBean.setTitle(goods_list.get(j).getShare_data().getTitle());
                    shareDataBean.setDesc(goods_list.get(j).getShare_data().getDesc());
                    shareDataBean.setImgUrl(goods_list.get(j).getShare_data().getImgUrl());
                    shareDataBean.setLink(goods_list.get(j).getShare_data().getLink());
                    goodsListBean.setShare_data(shareDataBean);
                }

                goodsListBeans.add(goodsListBean);

            }
        }
        seventeenBuyModel.setGoodsInfoBeans(goodsListBeans);
        return seventeenBuyModel;

    }

    /**
     * 添加今日推荐的数据
     */
    private void addRecommandData(SeventeenBuyModel seventeenBuyModel,
                                  List<HomePageCateModel.CateGoodsListBean.GoodsListBean> goodsListBeans) {
            // Builds the single recommendation entry. Its group index is 0, the same as the first
            // category's, and it takes that category's id and name.
            HomePageCateModel.CateGoodsListBean.GoodsListBean goodsListBeanTitle = new HomePageCateModel.CateGoodsListBean.GoodsListBean();
            goodsListBeanTitle.setRecommand(true);
            goodsListBeanTitle.setGroupIndex(0);

          CatePageOfABModel catePageOfABModel = seventeenBuyModel.getCatePageOfABModel();

          // Server recommendations are used only when the flag equals 1 and both the
          // recommendation and its goods list are non-null. Otherwise the first category's leading
          // goods are used.
          if(catePageOfABModel.getIs_have_today_new_recommand() == 1
                  && catePageOfABModel.getToday_new_recommand()!=null
                  && catePageOfABModel.getToday_new_recommand().getGoods_list()!=null){
              goodsListBeanTitle.setRecommandGoodsLists(catePageOfABModel.getToday_new_recommand().getGoods_list());
          }else{
              goodsListBeanTitle.setRecommandGoodsLists(getItemGoods(seventeenBuyModel.getCatePageOfABModel().getCate_goods_list()));
          }
        // Reads the first category, so an empty cate_goods_list throws here even when
        // recommendations were supplied.
        HomePageCateModel.CateGoodsListBean cateGoodsListBean =
                seventeenBuyModel.getCatePageOfABModel().getCate_goods_list().get(0);
            goodsListBeanTitle.setFirst_level_cate_id(cateGoodsListBean.getFirst_level_cate_id());
            goodsListBeanTitle.setFirst_level_cate_name(cateGoodsListBean.getFirst_level_cate_name());
            goodsListBeans.add(goodsListBeanTitle);
    }

    /**
     * 今日推荐产品取第一个分类的前10个
     */
    private List<HomePageCateModel.CateGoodsListBean.GoodsListBean> getItemGoods(List<HomePageCateModel.CateGoodsListBean> data){
        List<HomePageCateModel.CateGoodsListBean.GoodsListBean> goodsListBeans = new ArrayList<>();
        // Takes up to the first 10 goods of the first category: 25 goods give 10 copies, 4 give 4
        // and 0 give an empty list.
        List<HomePageCateModel.CateGoodsListBean.GoodsListBean> goods_list = data.get(0).getGoods_list();
        int count = 10;
        if(goods_list.size() < 10){
            count = goods_list.size();
        }

        // Unlike the copies in transform, these set no group index, category or rebate fields.
        for (int j = 0; j < count; j++) {
            HomePageCateModel.CateGoodsListBean.GoodsListBean goodsListBean = new HomePageCateModel.CateGoodsListBean.GoodsListBean();
            goodsListBean.setGoods_id(goods_list.get(j).getGoods_id());
            goodsListBean.setGoods_name(goods_list.get(j).getGoods_name());
            goodsListBean.setOriginal_img(goods_list.get(j).getOriginal_img());
            goodsListBean.setIs_on_sale(goods_list.get(j).getIs_on_sale());
            goodsListBean.setIs_staff(goods_list.get(j).getIs_staff());
            goodsListBean.setIs_vip_goods(goods_list.get(j).getIs_vip_goods());
            goodsListBean.setShort_title(goods_list.get(j).getShort_title());
            goodsListBean.setStore_count(goods_list.get(j).getStore_count());
            goodsListBean.setShop_price(goods_list.get(j).getShop_price());
            goodsListBean.setStaff_price(goods_list.get(j).getStaff_price());
            goodsListBean.setMember_goods_price(goods_list.get(j).getMember_goods_price());
            goodsListBean.setCost_price(goods_list.get(j).getCost_price());

            goodsListBean.setGoods_integral(goods_list.get(j).getGoods_integral());

            if (goods_list.get(j).getShare_data() != null) {
                HomePageCateModel.CateGoodsListBean.GoodsListBean.ShareDataBean shareDataBean = new HomePageCateModel.CateGoodsListBean.GoodsListBean.ShareDataBean();
                shareDataBean.setTitle(goods_list.get(j).getShare_data().getTitle());
                shareDataBean.setDesc(goods_list.get(j).getShare_data().getDesc());
                shareDataBean.setImgUrl(goods_list.get(j).getShare_data().getImgUrl());
                shareDataBean.setLink(goods_list.get(j).getShare_data().getLink());
                goodsListBean.setShare_data(shareDataBean);
            }

            goodsListBeans.add(goodsListBean);

        }
        return goodsListBeans;
    }

    @Override
    public void resetSelectState(List<HomePageCateModel.CateListBean> catePageOfABModels) {
        // Clears the select flag of every entry in place; an empty list changes nothing.
        for (int i =0;i<catePageOfABModels.size();i++){
            catePageOfABModels.get(i).setSelect(false);
        }
    }

    @Override
    public int getChildItemByGroup(List<HomePageCateModel.CateGoodsListBean.GoodsListBean> goodsInfoBeans, String cate_id) {
        // Returns 0 for a null list and also when nothing matches, which cannot be told apart from
        // a match at index 0.
        if (goodsInfoBeans==null)return  0;
        for (int i =0;i<goodsInfoBeans.size();i++){
            // TextUtils.equals treats two nulls as equal, and the first match wins. In the list
            // built by transform, the recommendation entry at 0 shares the first category's id, so
            // that id maps to 0, and every other category maps to its title entry. Example: in
            // [recommend(A), title A, A1, title B, B1], id B gives 3.
            if (TextUtils.equals(cate_id,goodsInfoBeans.get(i).getFirst_level_cate_id())){
                return i;
            }

        }
        return 0;
    }
}
