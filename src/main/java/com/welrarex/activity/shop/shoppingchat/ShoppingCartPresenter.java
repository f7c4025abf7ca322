/*
 * Runs the shopping cart screen for the current user. It loads the cart from the cart API, clears
 * every item's selection flag and hands the list to the view. It keeps a settle list of the
 * selected items, from which it computes and shows the running total. start registers an RxBus
 * listener that reloads the cart whenever the cart-refresh tag is posted, and onDestroy
 * unregisters it. The last loaded list in shoppingChatModelList feeds select-all, edit mode,
 * checkout and delete. Each request's subscription goes into the inherited subscriptions
 * collection, and API errors reach the view as display messages.
 */
package com.welrarex.activity.shop.shoppingchat;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.shop.GoodsInfoDialogModel;
import com.welrarex.model.shop.MallclassificationGoodsModel;
import com.welrarex.single.shop.GoodsInfoPersenterSingleApi;
import com.welrarex.single.shop.ShoppingChatPresenterSingleApi;
import com.welrarex.utils.UserManager;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.EventSubscriber;
import com.welrarex.utils.rx.RxBus;
import com.welrarex.utils.shop.DecimalUtils;
import com.welrarex.utils.shop.GoodsUiSettingUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

class ShoppingCartPresenter extends AbstractBasePresenter implements ShoppingCartContract.Presenter {
    /**
     * Selected items used for price totals. querySelectedStatus adds or removes one entry at a
     * time, updateTotal and qureyAllCheck rebuild it, and every cart reload clears it.
     */
    private List<MallclassificationGoodsModel> settleList;
    private ShoppingCartContract.View view;
    /**
     * Handle from the RxBus registration, kept so onDestroy can unregister the same observable
     * under the same tag.
     */
    private Observable<Event> registerRefershShopCartNum;
    /**
     * Last cart list delivered by queryShoppingChatModel; it stays null until the first successful
     * load, and later methods read it without reloading.
     */
    private List<MallclassificationGoodsModel> shoppingChatModelList;

    ShoppingCartPresenter(ShoppingCartContract.View view) {
        settleList = new ArrayList<>();
        this.view = view;
        // Hands this presenter to the view so the view can call back into it.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        // Every event posted under this tag triggers a fresh cart query; the event's contents are
        // ignored.
        registerRefershShopCartNum = RxBus.get().register("shop_refresh_shopcart_num_operate", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                queryShoppingChatModel();
            }
        });
    }

    @Override
    public void queryShoppingChatModel() {
        String userId = UserManager.getInstance().getUserUid();
        // Selection flags are reset on the computation scheduler, then results switch to the main
        // thread before any view call.
        Subscription subscription = ShoppingChatPresenterSingleApi.getInstance()
                .queryCartList(userId)
                .observeOn(Schedulers.computation())
                .map(new Func1<List<MallclassificationGoodsModel>, List<MallclassificationGoodsModel>>() {
                    @Override
                    public List<MallclassificationGoodsModel> call(List<MallclassificationGoodsModel> mallclassificationGoodsModels) {
                        return deleteSelectedTag(mallclassificationGoodsModels);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionObserver<List<MallclassificationGoodsModel>>() {
                    @Override
                    protected void onError(ApiException e) {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(List<MallclassificationGoodsModel> mallclassificationGoodsModels) {
                        // The list is stored and then passed to the view as the same instance, so
                        // setSelected calls made later through shoppingChatModelList act on the
                        // objects that were shown.
                        shoppingChatModelList = mallclassificationGoodsModels;
                        // All loaded items arrive unselected, so any earlier settle entries would
                        // no longer match and are dropped.
                        settleList.clear();
                        view.showShoppingChatModel(mallclassificationGoodsModels);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Sets selected to 0 on each item in place and returns the same list, so a freshly loaded cart
     * starts with nothing checked.
     */
    private List<MallclassificationGoodsModel> deleteSelectedTag(List<MallclassificationGoodsModel> mallclassificationGoodsModels) {
        for (int i = 0; i < mallclassificationGoodsModels.size(); i++) {
            mallclassificationGoodsModels.get(i).setSelected(0);
        }
        return mallclassificationGoodsModels;
    }

    @Override
    public void querySelectedStatus(int position, List<MallclassificationGoodsModel> goodsList, boolean isCompile) {
        // A selected value of 1 means the item at position was just checked, so a copy of its id,
        // prices, flags, spec and quantity is appended. Any other value means it was unchecked.
        // For example, checking A then B gives [A, B], and unchecking A leaves [B]. Both branches
        // then recompute and show the total.
        if (1 == goodsList.get(position).getSelected()) {
            MallclassificationGoodsModel settleGoodsInfo = new MallclassificationGoodsModel();
            settleGoodsInfo.setGoods_id(goodsList.get(position).getGoods_id());
            settleGoodsInfo.setGoods_integral(goodsList.get(position).getGoods_integral());
            settleGoodsInfo.setIs_vip_goods(goodsList.get(position).getIs_vip_goods());
            settleGoodsInfo.setMember_goods_price(goodsList.get(position).getMember_goods_price());
            settleGoodsInfo.setGoods_is_staff(goodsList.get(position).getGoods_is_staff());
            settleGoodsInfo.setStaff_price(goodsList.get(position).getStaff_price());
            settleGoodsInfo.setShop_price(goodsList.get(position).getShop_price());
            settleGoodsInfo.setIs_staff(goodsList.get(position).getIs_staff());
            settleGoodsInfo.setSpec_key(goodsList.get(position).getSpec_key());
            settleGoodsInfo.setGoods_num(goodsList.get(position).getGoods_num());
            settleGoodsInfo.setShop_price(goodsList.get(position).getShop_price());
            settleGoodsInfo.setGoods_name(goodsList.get(position).getGoods_name());
            settleGoodsInfo.setStaff_price(goodsList.get(position).getStaff_price());
            settleList.add(settleGoodsInfo);
            getGoodsPrice(settleList, isCompile);
        } else {
            // Walks backwards so that removing index i does not shift entries still to be visited.
            for (int i = settleList.size() - 1; i >= 0; i--) {
                // An entry matches only when both goods id and spec key are equal, so the same
                // goods with a different spec stays selected.
                if (settleList.get(i).getGoods_id().equals(goodsList.get(position).getGoods_id()) && settleList.get(i).getSpec_key().equals(goodsList.get(position).getSpec_key())) {
                    settleList.remove(i);
                }
            }
            getGoodsPrice(settleList, isCompile);
        }
    }

    @Override
    public void updateCrat(List<MallclassificationGoodsModel> goodsList) {
        // An empty list shows an error message and sends no update request.
        if (goodsList.size()==0){
            view.showErrorMessage("没有商品");
        }else {
            String userId = UserManager.getInstance().getUserUid();
            Subscription subscription = ShoppingChatPresenterSingleApi.getInstance()
                    .updateCart(userId, goodsList)
                    .subscribe(new ExceptionObserver<Object>() {
                        @Override
                        protected void onError(ApiException e) {
                            view.showErrorMessage(e.getDisplayMessage());
                        }

                        @Override
                        public void onNext(Object o) {
                            // The server response is passed to the view unchanged; the cart is not
                            // reloaded here.
                            view.showUpdateShoppingChatList(o);
                        }

                        @Override
                        public void onCompleted() {
                        }
                    });
            subscriptions.add(subscription);
        }

    }

    @Override
    public void updateTotal(List<MallclassificationGoodsModel> goodsList) {
        // Rebuilds settleList from scratch out of goodsList instead of adjusting it incrementally.
        settleList.clear();
        String totalPrice = "0";
        int mark = 0;
        for (int i = 0; i < goodsList.size(); i++) {
            if (1 == goodsList.get(i).getSelected()) {
                // Adds quantity times real price through DecimalUtils string arithmetic. For
                // example, 2 of an item at 10.50 plus 1 at 3 accumulates to 24.
                totalPrice = DecimalUtils.addString2(totalPrice, DecimalUtils.mulString2(String.valueOf(goodsList.get(i).getGoods_num()), getRealGoodsPrice(goodsList.get(i))));
                // Each selected item adds exactly 1, so mark ends up as the count of selected
                // items.
                mark += goodsList.get(i).getSelected();
                MallclassificationGoodsModel settleGoodsInfo = new MallclassificationGoodsModel();
                settleGoodsInfo.setGoods_id(goodsList.get(i).getGoods_id());
                settleGoodsInfo.setGoods_integral(goodsList.get(i).getGoods_integral());
                settleGoodsInfo.setIs_vip_goods(goodsList.get(i).getIs_vip_goods());
                settleGoodsInfo.setMember_goods_price(goodsList.get(i).getMember_goods_price());
                settleGoodsInfo.setGoods_is_staff(goodsList.get(i).getGoods_is_staff());
                settleGoodsInfo.setStaff_price(goodsList.get(i).getStaff_price());
                settleGoodsInfo.setShop_price(goodsList.get(i).getShop_price());
                settleGoodsInfo.setIs_staff(goodsList.get(i).getIs_staff());
                settleGoodsInfo.setSpec_key(goodsList.get(i).getSpec_key());
                settleGoodsInfo.setGoods_num(goodsList.get(i).getGoods_num());
                settleGoodsInfo.setShop_price(goodsList.get(i).getShop_price());
                settleGoodsInfo.setGoods_name(goodsList.get(i).getGoods_name());
                settleGoodsInfo.setStaff_price(goodsList.get(i).getStaff_price());
                settleList.add(settleGoodsInfo);
            }
        }
        // The all-selected flag is 1 only when every item is selected. An empty goodsList also
        // gives 1, since 0 equals 0, together with a total of "0".
        if (mark == goodsList.size()) {
            view.showInitData(totalPrice, 1);
        } else {
            view.showInitData(totalPrice, 0);
        }
    }

    /**
     * Every total in this class takes its unit price from GoodsUiSettingUtils.getGoodsRealPrice.
     */
    private String getRealGoodsPrice(MallclassificationGoodsModel goodsInfo) {
        return GoodsUiSettingUtils.getGoodsRealPrice(goodsInfo);
    }

    @Override
    public void qureyAllCheck(boolean isAllChecked, boolean isCompile) {
        settleList.clear();
        if (!isAllChecked) {
            for (int i = 0; i < this.shoppingChatModelList.size(); i++) {
                this.shoppingChatModelList.get(i).setSelected(1);
            }
            // Unlike querySelectedStatus and updateTotal, settleList here holds the cart objects
            // themselves rather than copies.
            settleList.addAll(this.shoppingChatModelList);
            getGoodsPrice(settleList, isCompile);
        } else {
            for (int i = 0; i < this.shoppingChatModelList.size(); i++) {
                this.shoppingChatModelList.get(i).setSelected(0);
            }
            getGoodsPrice(settleList, isCompile);
        }
        // Sends false when the settle list covers the whole cart and true otherwise. getGoodsPrice
        // has just sent the same value, so the view receives it twice.
        view.showSelectedStatus(settleList.size() == this.shoppingChatModelList.size() ? false : true);
    }

    @Override
    public void queryCompileOrComplete(boolean isCompile) {
        // Both branches pass the current loaded list and differ only in the edit flag.
        if (isCompile) {
            view.showCompileStatus(true, this.shoppingChatModelList);
        } else {
            view.showCompileStatus(false, this.shoppingChatModelList);
        }
    }

    @Override
    public void querySettleOrDelete(boolean isSettle) {
        // true checks out the selected items; false deletes them from the cart.
        if (isSettle) {
            buyGoodsOperate();
        } else {
            deleteGoodsOperate();
        }
    }

    private void buyGoodsOperate() {
        // A null or empty loaded cart shows a failure message and sends no request.
        if (this.shoppingChatModelList != null && this.shoppingChatModelList.size() > 0) {
            ArrayList<GoodsInfoDialogModel> addList = new ArrayList<>();
            for (int i = 0; i < this.shoppingChatModelList.size(); i++) {
                if (1 == this.shoppingChatModelList.get(i).getSelected()) {
                    GoodsInfoDialogModel model = new GoodsInfoDialogModel();
                    model.setGoods_num(this.shoppingChatModelList.get(i).getGoods_num());
                    model.setSpec_key(this.shoppingChatModelList.get(i).getSpec_key());
                    // The goods id is converted to a String for the dialog model.
                    model.setGoods_id(String.valueOf(this.shoppingChatModelList.get(i).getGoods_id()));
                    addList.add(model);
                }
            }
            //购买addList集合中的商品(商品Id,规格key,商品数量)
            if (addList.size() <= 0) {
                view.showErrorMessage("请选择商品!");
            } else {
                view.showLoading();
                // Sends the user id, "1" or "0" from UserManager's staff flag, the selected items
                // and an empty string. On success the view is told to open the settle order
                // screen, and the returned string is not used.
                Subscription subscription = GoodsInfoPersenterSingleApi.getInstance()
                        .buyGoodsOperate(UserManager.getInstance().getUserUid(),
                                UserManager.getInstance().getIsStaff() ? "1" : "0",
                                addList, "")
                        .subscribe(new ExceptionObserver<String>() {
                            @Override
                            protected void onError(ApiException e) {
                                view.showErrorMessage(e.getDisplayMessage());
                            }

                            @Override
                            public void onNext(String o) {
                                view.showStartActivitySettleOrder();
                            }

                            @Override
                            public void onCompleted() {
                            }
                        });
                subscriptions.add(subscription);
            }
        } else {
            view.showErrorMessage("获取商品信息失败!");
        }
    }

    private void deleteGoodsOperate() {
        if (this.shoppingChatModelList != null && this.shoppingChatModelList.size() > 0) {
            // Collects getId of each selected item, the id passed to deleteCart, rather than the
            // goods id used elsewhere.
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < this.shoppingChatModelList.size(); i++) {
                if (1 == this.shoppingChatModelList.get(i).getSelected()) {
                    jsonArray.put(shoppingChatModelList.get(i).getId());
                }
            }
            // Nothing selected means an error message and no request.
            if (jsonArray.length() == 0) {
                view.showErrorMessage("请选择商品!");
            } else {
                view.showLoading();
                String userId = UserManager.getInstance().getUserUid();
                Subscription subscription = ShoppingChatPresenterSingleApi.getInstance()
                        .deleteCart(userId, jsonArray)
                        .subscribe(new ExceptionObserver<Object>() {
                            @Override
                            protected void onError(ApiException e) {
                                view.showErrorMessage(e.getDisplayMessage());
                            }

                            @Override
                            public void onNext(Object o) {
                                // The raw response goes to the view, and the cart is not reloaded
                                // here.
                                view.showDeleteStatus(o);
                            }

                            @Override
                            public void onCompleted() {
                            }
                        });
                subscriptions.add(subscription);
            }
        } else {
            view.showErrorMessage("获取商品信息失败!");
        }
    }

    /**
     * Sums quantity times real price over the given list, sends the total with the edit flag, then
     * reports whether the list falls short of the whole cart. For example, 2 settle entries out of
     * 3 cart items sends true. It reads shoppingChatModelList, so a cart must have been loaded
     * first.
     */
    private void getGoodsPrice(List<MallclassificationGoodsModel> goodsList, boolean isCompile) {
        String totalPrice = "0";
        for (int i = 0; i < goodsList.size(); i++) {
            totalPrice = DecimalUtils.addString2(totalPrice, DecimalUtils.mulString2(String.valueOf(goodsList.get(i).getGoods_num()), getRealGoodsPrice(goodsList.get(i))));
        }
        view.showGoodsPriceMsg(isCompile, totalPrice);
        view.showSelectedStatus(goodsList.size() == this.shoppingChatModelList.size() ? false : true);
    }

    @Override
    public void onDestroy() {
        // The superclass teardown runs first, before this presenter releases its own state.
        super.onDestroy();
        // Unregisters using the same tag and handle that start registered.
        RxBus.get().unregister("shop_refresh_shopcart_num_operate", registerRefershShopCartNum);
        if (settleList != null) {
            settleList.clear();
            settleList = null;
        }
        if (shoppingChatModelList != null) {
            shoppingChatModelList.clear();
            shoppingChatModelList = null;
        }
        // Drops the view reference, so the presenter no longer holds the screen.
        view = null;
    }
}
