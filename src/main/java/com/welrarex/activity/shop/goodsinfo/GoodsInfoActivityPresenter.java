/*
 * Backs the goods detail screen: it loads goods data, cart counts, user info, delivery checks and
 * province, city and district lists through singleton API objects, and passes each result to the
 * view. It also turns bus events into buy and add-to-cart requests. start() registers four RxBus
 * listeners under string tags, and onDestroy() unregisters them with the same tags and then drops
 * the view, so events are only handled between those two calls. Every request's Subscription goes
 * into the base presenter's subscriptions collection, and every failure reaches the view through
 * showErrorMessage with the exception's display message.
 */
package com.welrarex.activity.shop.goodsinfo;

import android.text.TextUtils;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.home.MineModel;
import com.welrarex.model.shop.AddCardModel;
import com.welrarex.model.shop.CarGoodsTotalAddNumModel;
import com.welrarex.model.shop.DefaultAddressModel;
import com.welrarex.model.shop.GoodsInfoCarNumModel;
import com.welrarex.model.shop.GoodsInfoDialogModel;
import com.welrarex.model.shop.GoodsInfoModel;
import com.welrarex.model.shop.GoodsIsSendModel;
import com.welrarex.model.shop.SendAreaModel;
import com.welrarex.model.shop.ShopProvinceModel;
import com.welrarex.single.UserInfoApi;
import com.welrarex.single.shop.AddShippingAddressPresenterSinleApi;
import com.welrarex.single.shop.GoodsInfoPersenterSingleApi;
import com.welrarex.single.shop.ShippingAddressPersenterSingleApi;
import com.welrarex.utils.BdLocationUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.EventSubscriber;
import com.welrarex.utils.rx.RxBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * The view given to the constructor receives all results, and it also supplies values read during
 * requests, such as the goods id when membership is refreshed and the province code for buy and
 * add-to-cart.
 */
public class GoodsInfoActivityPresenter extends AbstractBasePresenter implements GoodsInfoActivityContract.Presenter {

    /**
     * Assigned once in the constructor and set to null at the end of onDestroy.
     */
    private GoodsInfoActivityContract.View mView;

    private final UserInfoApi userInfoApi;

    /**
     * Links both ways by calling setPresenter(this) on the view, so the view holds this presenter
     * as soon as it is built; no bus listener exists until start() runs.
     */
    public GoodsInfoActivityPresenter(GoodsInfoActivityContract.View view) {
        mView = view;
        mView.setPresenter(this);
        userInfoApi = new UserInfoApi();
    }

    /**
     * Each of these four handles is returned by RxBus.register in start() and passed back to
     * unregister under the same tag in onDestroy.
     */
    private Observable<Event> mRegisterBuyGoodsOperate;

    private Observable<Event> mRegisterAddGoodsToShoppingCar;

    private Observable<Event> mRegisterOpenTheMember;

    private Observable<Event> mShoppingCartNumber;

    @Override
    public void start() {
        // Events whose obj is a GoodsInfoModel start the buy flow; any other payload is ignored.
        mRegisterBuyGoodsOperate = RxBus.get().register("shop_buy_goods_operate",
                new EventSubscriber<Event>() {
                    @Override
                    public void onEvent(Event event) {
                        if (event.obj instanceof GoodsInfoModel && event.obj != null) {
                            buyGoodsOperate((GoodsInfoModel) event.obj);
                        }
                    }
                });

        // Same payload check as the buy listener, but the model goes to the add-to-cart flow.
        mRegisterAddGoodsToShoppingCar = RxBus.get().register("shop_addgoods_to_shopping_car_operate",
                new EventSubscriber<Event>() {
                    @Override
                    public void onEvent(Event event) {
                        if (event.obj instanceof GoodsInfoModel && event.obj != null) {
                            addGoodsToShoppingCarOperate((GoodsInfoModel) event.obj);
                        }
                    }
                });

        // Marks the user as a member locally before reloading the goods detail for the view's
        // current goods id.
        mRegisterOpenTheMember = RxBus.get().register("shop_refresh_open_the_member",
                new EventSubscriber<Event>() {
                    @Override
                    public void onEvent(Event event) {
                        UserManager.getInstance().setIsHyMember(true);
                        getGoodsInfoModel(mView.getGoodsId());
                    }
                });

        // The payload is not read; any event on this tag triggers a fresh cart-count request.
        mShoppingCartNumber = RxBus.get().register("shop_refresh_shopcart_num_operate",
                new EventSubscriber<Event>() {
                    @Override
                    public void onEvent(Event event) {
                        updateShoppingChatNum();
                    }
                });

    }

    /**
     * Fetches the current user's cart total and passes its count to the view; it is called only
     * from the cart-number bus event.
     */
    private void updateShoppingChatNum() {
        String userUid = UserManager.getInstance().getUserUid();
        Subscription subscribe = GoodsInfoPersenterSingleApi.getInstance()
                .getCartGoodsTotalAddNum(userUid)
                .subscribe(new ExceptionObserver<CarGoodsTotalAddNumModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        mView.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(CarGoodsTotalAddNumModel carGoodsTotalAddNumModel) {
                        mView.updateShoppingChatNum(carGoodsTotalAddNumModel.getCount());
                    }
                });
        subscriptions.add(subscribe);
    }

    /**
     * Loads goods info for a province the caller names, with no location or send-address step. The
     * result is wrapped with null cart and send-area parts, so the view must accept a
     * GoodsInfoCarNumModel whose second and third parts are null.
     */
    @Override
    public void getGoodsInfoModelByProvinceId(String goodsId, String provinceId) {
        String userIdentity = UserManager.getInstance().getUserIdentity();
        Subscription subscribe = GoodsInfoPersenterSingleApi.getInstance()
                .getGoodsInfo(goodsId, provinceId, userIdentity)
                .subscribe(new ExceptionObserver<GoodsInfoModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        mView.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(GoodsInfoModel goodsInfoModel) {
                        mView.showGoodsInfoModel(new GoodsInfoCarNumModel(goodsInfoModel, null, null));
                    }
                });

        subscriptions.add(subscribe);
    }

    /**
     * Loads in two stages: first the send address for this goods from the user id and device
     * coordinates, then goods info and cart total requested together. The view gets one combined
     * model only after all three responses arrive.
     */
    @Override
    public void getGoodsInfoModel(String goodsId) {

        String userUid = UserManager.getInstance().getUserUid();//id
        String userIdentity = UserManager.getInstance().getUserIdentity();
        // The coordinates are sent as the string form of whatever values the location helper holds
        // at the moment of the call.
        String lat = String.valueOf(BdLocationUtil.getInstance().getLatitude());
        String lng = String.valueOf(BdLocationUtil.getInstance().getLongitude());

        Subscription subscribe = GoodsInfoPersenterSingleApi.getInstance()
                .getGoodsDetailSendAddress(goodsId, userUid, lat, lng)
                .flatMap(new Func1<SendAreaModel, Observable<GoodsInfoCarNumModel>>() {
                    @Override
                    public Observable<GoodsInfoCarNumModel> call(final SendAreaModel sendAreaModel) {
                        // The province area code of the returned send address becomes the province
                        // argument of the goods-info request.
                        String area_code = sendAreaModel.getSend_address().getProvince_info().getArea_code();
                        // zip pairs one item from each request; if either request fails, the
                        // combined stream errors and the view is shown nothing.
                        return Observable.zip(
                                GoodsInfoPersenterSingleApi.getInstance().getGoodsInfo(goodsId, area_code, userIdentity),
                                GoodsInfoPersenterSingleApi.getInstance().getCartGoodsTotalAddNum(userUid),
                                new Func2<GoodsInfoModel, CarGoodsTotalAddNumModel, GoodsInfoCarNumModel>() {
                                    @Override
                                    public GoodsInfoCarNumModel call(GoodsInfoModel goodsInfoModel, CarGoodsTotalAddNumModel cartModel) {
                                        return new GoodsInfoCarNumModel(goodsInfoModel, cartModel, sendAreaModel);
                                    }
                                });
                    }
                }).subscribe(new ExceptionObserver<GoodsInfoCarNumModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        mView.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(GoodsInfoCarNumModel goodsInfoCarNumModel) {
                        mView.showGoodsInfoModel(goodsInfoCarNumModel);
                    }
                });

        subscriptions.add(subscribe);
    }

    /**
     * Uses the UserInfoApi instance created in the constructor and passes the profile to
     * showMineData.
     */
    @Override
    public void queryUserInfo() {
        Subscription subscription = userInfoApi.queryUserInfo().subscribe(new ExceptionObserver<MineModel>() {
            @Override
            protected void onError(ApiException e) {
                mView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(MineModel mineModel) {
                mView.showMineData(mineModel);
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Sets the default address on the server. A successful response is not passed to the view;
     * only errors are shown.
     */
    @Override
    public void setDefaultAddress(String addressId) {
        Subscription subscription = ShippingAddressPersenterSingleApi.getInstance().setDefaultAddress(addressId).subscribe(new ExceptionObserver<DefaultAddressModel>() {
            @Override
            protected void onError(ApiException e) {
                mView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(DefaultAddressModel defaultAddressModel) {

            }
        });
        subscriptions.add(subscription);
    }

    //是否能送货到该区域
    @Override
    public void getGoodsIsSend(String goodsId, String provInceId, final String address_code) {
        // Only the goods id and province id are sent. address_code is handed back with the result
        // so that the view can tie the answer to the address it asked about.
        Subscription subscription = GoodsInfoPersenterSingleApi.getInstance().getGoodsIsSend(goodsId, provInceId).subscribe(new ExceptionObserver<GoodsIsSendModel>() {
            @Override
            protected void onError(ApiException e) {
                mView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(GoodsIsSendModel model) {
                mView.checkGoodsIsSend(model, address_code);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * 购买商品
     */
    private void buyGoodsOperate(GoodsInfoModel model) {
        // Goods that have a non-empty spec price list need a chosen spec key. Without one, the
        // attribute dialog opens with argument 1, which this buy path uses while the add-to-cart
        // path uses 0, and nothing is sent.
        if (model.getSpec_goods_price_list() != null
                && model.getSpec_goods_price_list().size() > 0
                && TextUtils.isEmpty(model.getUserSelectSpecKey())
                ) {
            mView.showGoodsAttrDialog(1);
            return;
        }
        // A count of zero also reopens the dialog and shows a short toast asking for a quantity.
        if (model.getUserSelectCount() == 0) {
            mView.showGoodsAttrDialog(1);
            ToastUtil.showShort(LSApplication.getInstance(), "请选择商品数量！");
            return;
        }
        // Without a province code from the view, the request is dropped with no message and no
        // loading dialog.
        if (TextUtils.isEmpty(mView.getProvinceCode())) {
            return;
        }
        // The loading dialog appears only after all three checks pass.
        mView.showLoaddingDialog();

        // The order is sent as a list holding one GoodsInfoDialogModel that carries count, spec
        // key and goods id.
        ArrayList<GoodsInfoDialogModel> goodsInfoDialogModels = new ArrayList<>();
        GoodsInfoDialogModel goodsInfoDialogModel = new GoodsInfoDialogModel();
        goodsInfoDialogModel.setGoods_num(model.getUserSelectCount());
        goodsInfoDialogModel.setSpec_key(model.getUserSelectSpecKey());
        goodsInfoDialogModel.setGoods_id(model.getId());
        goodsInfoDialogModels.add(goodsInfoDialogModel);

        // Staff users are sent as "1" and others as "0". The response string is not read; success
        // moves the view on through gotoCommentOrderPage.
        Subscription subscription = GoodsInfoPersenterSingleApi.getInstance().buyGoodsOperate(
                UserManager.getInstance().getUserUid(),
                UserManager.getInstance().getIsStaff()?"1":"0",
                goodsInfoDialogModels,
                mView.getProvinceCode()
        ).subscribe(new ExceptionObserver<String>() {
            @Override
            protected void onError(ApiException e) {
                mView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(String s) {
                mView.gotoCommentOrderPage();
            }
        });
        subscriptions.add(subscription);

    }

    /**
     * 添加购物车
     */
    private void addGoodsToShoppingCarOperate(final GoodsInfoModel model) {
        // Same spec check as the buy path, but the dialog opens with argument 0.
        if (model.getSpec_goods_price_list() != null
                && model.getSpec_goods_price_list().size() > 0
                && TextUtils.isEmpty(model.getUserSelectSpecKey())
                ) {
            mView.showGoodsAttrDialog(0);
            return;
        }
        // A zero count reopens the dialog in the same mode and shows the same toast.
        if (model.getUserSelectCount() == 0) {
            mView.showGoodsAttrDialog(0);
            ToastUtil.showShort(LSApplication.getInstance(), "请选择商品数量！");
            return;
        }
        // A missing province code drops the request with no feedback, as in the buy path.
        if (TextUtils.isEmpty(mView.getProvinceCode())) {
            return;
        }
        mView.showLoaddingDialog();

        // Unlike the buy path, goods id, count and spec key go as separate arguments rather than a
        // list, and no staff flag is sent.
        Subscription subscription = GoodsInfoPersenterSingleApi.getInstance().addCartOperate(
                UserManager.getInstance().getUserUid(),
                model.getId(),
                model.getUserSelectCount(),
                model.getUserSelectSpecKey(),
                mView.getProvinceCode()
        ).subscribe(new ExceptionObserver<AddCardModel>() {
            @Override
            protected void onError(ApiException e) {
                mView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(AddCardModel addCardModel) {
                // The view is given the count just added, read from the captured model rather than
                // a total from the server; the server total is fetched only on the cart-refresh
                // event.
                mView.showNewShoppingCarNum(model.getUserSelectCount());
            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void queryProvinceInfo(String goodsId) {

        // The API returns a bare list of provinces that this goods can be sent to. The list is
        // wrapped in a new ShopProvinceModel so that the view receives the same type as the city
        // and district queries.
        Subscription subscription = GoodsInfoPersenterSingleApi.getInstance()
                .getGoodsAllowSendProvinceList(goodsId)
                .subscribe(new ExceptionObserver<List<ShopProvinceModel.ProvinceInfoBean>>() {
                    @Override
                    public void onNext(List<ShopProvinceModel.ProvinceInfoBean> shopProvinceModels) {
                        ShopProvinceModel shopProvinceModel = new ShopProvinceModel();
                        shopProvinceModel.setProvince_info(shopProvinceModels);
                        mView.showPrivinceModelList(shopProvinceModel);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        mView.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void queryCityInfo(String privinceId) {
        // Passes the city list for the given province id to the view unchanged.
        Subscription subscription = AddShippingAddressPresenterSinleApi.getInstance().getCityInfo(privinceId).subscribe(new ExceptionObserver<ShopProvinceModel>() {
            @Override
            protected void onError(ApiException e) {
                mView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(ShopProvinceModel shopProvinceModel) {
                mView.showCityModelList(shopProvinceModel);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void queryDistrictInfo(String cityId) {
        // Passes the district list for the given city id to the view unchanged.
        Subscription subscription = AddShippingAddressPresenterSinleApi.getInstance().getDistrictInfo(cityId).subscribe(new ExceptionObserver<ShopProvinceModel>() {
            @Override
            protected void onError(ApiException e) {
                mView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ShopProvinceModel shopProvinceModel) {
                mView.showDistrictInfo(shopProvinceModel);
            }
        });
        subscriptions.add(subscription);
    }


    @Override
    public void onDestroy() {
        // Runs the base teardown first, then unregisters each bus listener with the tag used in
        // start(), and clears mView last. The tag strings must match those in start() exactly for
        // unregister to pair them with their handles.
        super.onDestroy();
        RxBus.get().unregister("shop_buy_goods_operate", mRegisterBuyGoodsOperate);
        RxBus.get().unregister("shop_addgoods_to_shopping_car_operate", mRegisterAddGoodsToShoppingCar);
        RxBus.get().unregister("shop_refresh_open_the_member", mRegisterOpenTheMember);
        RxBus.get().unregister("shop_refresh_shopcart_num_operate", mShoppingCartNumber);
        mView = null;
    }


}
