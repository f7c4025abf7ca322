/*
 * Presenter for the home shop screen: it turns view requests into Rx network calls and delivers
 * each result to the View it was built with. Every request's Subscription is added to the
 * inherited subscriptions collection. start registers two RxBus topics whose handlers reopen the
 * shop home or refetch the cart count. The recommended-goods path zips banner, category and home
 * data, flattens the grouped goods into one header-plus-item list off the main thread, caches it
 * as JSON per level and shows it. Call start before onDestroy, which unregisters the same topics
 * and drops the view.
 */
package com.welrarex.fragment.homeshop;

import android.content.Context;
import android.text.TextUtils;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.ConfigUrlModel;
import com.welrarex.model.home.HomeEntity;
import com.welrarex.model.improvement.Quantity;
import com.welrarex.model.shop.AdBannerModel;
import com.welrarex.model.shop.CarGoodsTotalAddNumModel;
import com.welrarex.model.shop.HomePageCateModel;
import com.welrarex.model.shop.MainPageRecommendGoodsBean;
import com.welrarex.model.shop.order.ShopCouponList;
import com.welrarex.single.HomeMainPresenterSingleApi;
import com.welrarex.single.UserInfoApi;
import com.welrarex.single.improvement.ImproveMainPresenterSingleApi;
import com.welrarex.single.shop.GoodsInfoPersenterSingleApi;
import com.welrarex.single.shop.HomeShopPersenterSingleApi;
import com.welrarex.single.shop.PaySuccessGetADPresenterSingleApi;
import com.welrarex.utils.ArrayUtils;
import com.welrarex.utils.GsonUtils;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.PreferencesUtils;
import com.welrarex.utils.UserManager;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.EventSubscriber;
import com.welrarex.utils.rx.RxBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

class HomeShopFragmentPresenter extends AbstractBasePresenter implements HomeShopFragmentConstract.Presenter {
    /**
     * Cleared in onDestroy; every callback below writes to it.
     */
    private HomeShopFragmentConstract.View view;
    /**
     * Supplies queryHomeData, the third input of the recommended-goods zip.
     */
    private UserInfoApi api;
    /**
     * Used only for the SharedPreferences read and write of the cached recommended goods.
     */
    private Context context;
    /**
     * Both bus observables are stored so that onDestroy can pass the same instances back to
     * unregister under the same topic strings.
     */
    private Observable<Event> registerGotoHomePage;
    private Observable<Event> registerRefershShopCartNum;

    /**
     * Registers itself on the view at once, so the view holds its presenter as soon as
     * construction ends.
     */
    public HomeShopFragmentPresenter(Context context, HomeShopFragmentConstract.View view) {
        this.view = view;
        this.view.setPresenter(this);
        api = new UserInfoApi();
        this.context = context;
    }

    @Override
    public void start() {
        // A "shop_goto_home_page" event makes the view return to its shop home state; the event
        // payload is ignored.
        registerGotoHomePage = RxBus.get().register("shop_goto_home_page", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                view.gotoShopHomeOperate();
            }
        });
        // A refresh event reuses getCartGoodsTotalAddNum, so the badge goes through the same clamp
        // as a direct call.
        registerRefershShopCartNum = RxBus.get().register("shop_refresh_shopcart_num_operate", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                getCartGoodsTotalAddNum();
            }
        });
    }

    @Override
    public void getCartGoodsTotalAddNum() {
        // Asks for the current user's cart total; the result is clamped in setShoppingCarNum
        // before it reaches the view.
        String userUid = UserManager.getInstance().getUserUid();
        Subscription subscribe = GoodsInfoPersenterSingleApi.getInstance().getCartGoodsTotalAddNum(userUid)
                .subscribe(new ExceptionObserver<CarGoodsTotalAddNumModel>() {
                    @Override
                    protected void onError(ApiException ex) {
                        view.showErrorMessage(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(CarGoodsTotalAddNumModel carGoodsTotalAddNumModel) {
                        setShoppingCarNum(carGoodsTotalAddNumModel.getCount());
                    }
                });
        // Added to the inherited collection like every other request here.
        subscriptions.add(subscribe);


    }

    /**
     * Clamps the badge count to 0..99: 150 becomes 99, -3 becomes 0, 42 stays 42.
     */
    private void setShoppingCarNum(int cartGoodsCount) {
        if (cartGoodsCount > 99) {
            cartGoodsCount = 99;
        }
        if (cartGoodsCount <= 0) {
            cartGoodsCount = 0;
        }
        view.setShoppingCarNum(cartGoodsCount);
    }

    @Override
    public void getMainPageRecommendGoods(int type_jido, String level) {
        // With type_jido 0 the last cached result for this level is shown first, so the screen has
        // content before the network answers; any other value skips the cache. Both cases still
        // fetch fresh data below.
        if (type_jido == 0) {
            String sharePreStr = PreferencesUtils.getSharePreStr(context, "MainPageRecommendGoodsBean" + level);
            // An empty or missing entry means nothing has been cached yet for this level.
            if (!TextUtils.isEmpty(sharePreStr)) {
                MainPageRecommendGoodsBean jsonListData = GsonUtils.fromJson(sharePreStr, MainPageRecommendGoodsBean.class);
                view.showMainPageRecommendGoods(jsonListData);

            }
        }
        String userUid = UserManager.getInstance().getUserUid();
        // zip waits for one item from each of the three sources and emits once all have arrived;
        // if any source fails, the whole request goes to onError and nothing is cached. The
        // network work is subscribed on io.
        Subscription subscribe = Observable.zip(PaySuccessGetADPresenterSingleApi.getInstance().getBannerList("DSA152472938087"), getHomePageCate(userUid, level), api.queryHomeData(), new Func3<List<AdBannerModel>, HomePageCateModel, HomeEntity, MainPageRecommendGoodsBean>() {


            // Only bundles the three results; all reshaping happens later in transform.
            @Override
            public MainPageRecommendGoodsBean call(List<AdBannerModel> advertisingModel, HomePageCateModel homePageCateModel, HomeEntity homeBean) {
                return new MainPageRecommendGoodsBean(advertisingModel, homePageCateModel, homeBean);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new Func1<MainPageRecommendGoodsBean, MainPageRecommendGoodsBean>() {
                    // Runs transform on the computation scheduler chosen just above, keeping the
                    // list flattening off the main thread; the callbacks below run on the main
                    // thread.
                    @Override
                    public MainPageRecommendGoodsBean call(MainPageRecommendGoodsBean model) {
                        return transform(model);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionObserver<MainPageRecommendGoodsBean>() {
                    @Override
                    protected void onError(ApiException ex) {
                        view.showErrorMessage(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(MainPageRecommendGoodsBean model) {
                        // Caching before display keeps the per-level entry in step with what the
                        // user last saw; the next call with type_jido 0 reads this entry.
                        PreferencesUtils.putSharePre(context, "MainPageRecommendGoodsBean" + level, GsonUtils.toJson(model));
                        view.showMainPageRecommendGoods(model);
                    }
                });
        subscriptions.add(subscribe);
    }

    /**
     * Picks the category endpoint by level: "1" and any unknown value use the C variant, "2" the B
     * variant, "3" the A variant. level must not be null, since switching on a null String throws
     * NullPointerException.
     */
    private Observable<HomePageCateModel> getHomePageCate(String userUid, String level) {
        Observable<HomePageCateModel> observable = null;
        switch (level) {
            case "1":
                observable = HomeShopPersenterSingleApi.getInstance().getHomePageCateOfC(userUid);
                break;
            case "2":
                observable = HomeShopPersenterSingleApi.getInstance().getHomePageCateOfB(userUid);
                break;
            case "3":
                observable = HomeShopPersenterSingleApi.getInstance().getHomePageCateOfA(userUid);
                break;
            default:
                observable = HomeShopPersenterSingleApi.getInstance().getHomePageCateOfC(userUid);
                break;
        }
        return observable;
    }

    @Override
    public void resetSelectState(List<HomePageCateModel.CateListBean> datas) {
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).setSelect(false);
        }
    }

    @Override
    public int getChildItemByGroup(List<HomePageCateModel.CateGoodsListBean.GoodsListBean> goods_list, String groupId) {
        int positon = 0;
        if (goods_list != null) {
            for (int i = 0; i < goods_list.size(); i++) {
                if (TextUtils.equals(groupId, goods_list.get(i).getFirst_level_cate_id())) {
                    positon = i;
                    break;
                }
            }
        }
        return positon;
    }

    /**
     * Prepares the zipped result for display; it needs a non-null banner list and, for each group,
     * a non-null goods list.
     */
    private MainPageRecommendGoodsBean transform(MainPageRecommendGoodsBean model) {
        ArrayList<String> imageurls = new ArrayList<>();
        // Collects each banner path in banner order into the image URL list.
        for (int i = 0; i < model.getmAdvertisingModel().size(); i++) {
            imageurls.add(model.getmAdvertisingModel().get(i).getPath());
        }
        model.setmImageUrls(imageurls);
        // The flat list is built only when both the category tabs and the grouped goods are
        // non-empty; otherwise goodsInfoBeans is left as the bean was constructed.
        if (model.getmHomePageCateModel() != null && !ArrayUtils.isEmpty(model.getmHomePageCateModel().getCate_goods_list()) && !ArrayUtils.isEmpty(model.getmHomePageCateModel().getCate_list())) {
            // The first category tab starts selected.
            model.getmHomePageCateModel().getCate_list().get(0).setSelect(true);
            List<HomePageCateModel.CateGoodsListBean.GoodsListBean> lists = new ArrayList<>();
            for (int i = 0; i < model.getmHomePageCateModel().getCate_goods_list().size(); i++) {
                HomePageCateModel.CateGoodsListBean cateGoodsListBean = model.getmHomePageCateModel().getCate_goods_list().get(i);
                // Each group starts with a header row flagged as title that carries the group
                // index and the category id and name, followed by one body row per product; groups
                // of 3 and 2 goods give 7 rows.
                HomePageCateModel.CateGoodsListBean.GoodsListBean head = new HomePageCateModel.CateGoodsListBean.GoodsListBean();
                head.setTitle(true);
                head.setGroupIndex(i);
                head.setFirst_level_cate_id(cateGoodsListBean.getFirst_level_cate_id());
                head.setFirst_level_cate_name(cateGoodsListBean.getFirst_level_cate_name());
                lists.add(head); //头部
                List<HomePageCateModel.CateGoodsListBean.GoodsListBean> goods_list = cateGoodsListBean.getGoods_list();
                for (int z = 0; z < goods_list.size(); z++) {
                    // Body rows are fresh objects filled field by field, plus the group index and
                    // category of their header.
                    HomePageCateModel.CateGoodsListBean.GoodsListBean body = new HomePageCateModel.CateGoodsListBean.GoodsListBean();
                    body.setGroupIndex(i);
                    body.setFirst_level_cate_id(cateGoodsListBean.getFirst_level_cate_id());
                    body.setFirst_level_cate_name(cateGoodsListBean.getFirst_level_cate_name());

                    body.setGoods_id(goods_list.get(z).getGoods_id());
                    body.setGoods_name(goods_list.get(z).getGoods_name());
                    body.setOriginal_img(goods_list.get(z).getOriginal_img());
                    body.setIs_on_sale(goods_list.get(z).getIs_on_sale());
                    body.setIs_staff(goods_list.get(z).getIs_staff());
                    body.setIs_vip_goods(goods_list.get(z).getIs_vip_goods());
                    body.setShort_title(goods_list.get(z).getShort_title());
                    body.setStore_count(goods_list.get(z).getStore_count());
                    body.setShop_price(goods_list.get(z).getShop_price());
                    body.setStaff_price(goods_list.get(z).getStaff_price());
                    body.setMember_goods_price(goods_list.get(z).getMember_goods_price());
                    body.setCost_price(goods_list.get(z).getCost_price());
                    body.setGoods_integral(goods_list.get(z).getGoods_integral());
                    body.setMin_rebate(goods_list.get(z).getMin_rebate());
                    body.setMin_rebate_prcie(goods_list.get(z).getMin_rebate_prcie());
                    body.setSale_count(goods_list.get(z).getSale_count());
                    body.setReturn_rebate(goods_list.get(z).getReturn_rebate());
                    body.setGross_rebate(goods_list.get(z).getGross_rebate());
                    body.setGross_rebate_prcie(goods_list.get(z).getGross_rebate_prcie());
                    body.setClass_price(goods_list.get(z).getClass_price());
                    body.setClass_price_percent(goods_list.get(z).getClass_price_percent());
                    body.setCost_price_percent(goods_list.get(z).getCost_price_percent());
                    body.setOther_price_percent(goods_list.get(z).getOther_price_percent());
                    body.setOther_price(goods_list.get(z).getOther_price());
                    body.setReturn_rebate_percent(goods_list.get(z).getReturn_rebate_percent());
                    body.setGoods_integral_percent(goods_list.get(z).getGoods_integral_percent());
                    // Share data is copied into a new object only when present; otherwise it is
                    // not set on the body row.
                    if (goods_list.get(z).getShare_data() != null) {
                        HomePageCateModel.CateGoodsListBean.GoodsListBean.ShareDataBean shareDataBean = new HomePageCateModel.CateGoodsListBean.GoodsListBean.ShareDataBean();
                        shareDataBean.setTitle(goods_list.get(z).getShare_data().getTitle());
                        shareDataBean.setDesc(goods_list.get(z).getShare_data().getDesc());
                        shareDataBean.setImgUrl(goods_list.get(z).getShare_data().getImgUrl());
                        shareDataBean.setLink(goods_list.get(z).getShare_data().getLink());
                        body.setShare_data(shareDataBean);
                    }
                    lists.add(body); //内容
                }
            }
            // Stores the flattened rows on the bean; onNext later caches them as part of the JSON.
            model.setGoodsInfoBeans(lists);
        }
        return model;
    }

    @Override
    public void getPendingNum(String id) {
        // Fetches the pending count for the given id and passes the Quantity unchanged to the
        // view.
        Subscription subscribe = ImproveMainPresenterSingleApi.getInstance().getPendingNum(id)
                .subscribe(new ExceptionObserver<Quantity>() {
                    @Override
                    protected void onError(ApiException ex) {
                        view.showErrorMessage(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Quantity model) {
                        LogUtils.i("获取待处理小改进数量");
                        view.showPendingNum(model);
                    }
                });
        subscriptions.add(subscribe);
    }

    @Override
    public void getUrl() {
        // Loads the config URL model and hands it to the view as it is.
        Subscription subscribe = ImproveMainPresenterSingleApi.getInstance().getUrl()
                .subscribe(new ExceptionObserver<ConfigUrlModel>() {
                    @Override
                    protected void onError(ApiException ex) {
                        view.showErrorMessage(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ConfigUrlModel model) {
                        view.setUrl(model);
                    }
                });
        subscriptions.add(subscribe);
    }


    @Override
    public void getFirstOrderCoupon() {
        // The coupon request is keyed by the member flag that UserManager holds.
        Subscription subscribe = HomeMainPresenterSingleApi.getInstance().firstOrderCoupon(UserManager.getInstance().getIsHyMember()).subscribe(new ExceptionObserver<ShopCouponList>() {
            @Override
            protected void onError(ApiException ex) {
                view.showErrorMessage(ex.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ShopCouponList shopCouponList) {
                view.showShopCouponList(shopCouponList);
            }
        });
        subscriptions.add(subscribe);
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then both bus registrations from start are removed with the
        // same topic strings, and the view reference is cleared last.
        super.onDestroy();
        RxBus.get().unregister("shop_goto_home_page", registerGotoHomePage);
        RxBus.get().unregister("shop_refresh_shopcart_num_operate",registerRefershShopCartNum);
        view = null;
    }
}
