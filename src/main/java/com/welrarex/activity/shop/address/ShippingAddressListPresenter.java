/*
 * Drives the address list screen: each request method subscribes to
 * ShippingAddressPersenterSingleApi, sends the result or the ApiException display message to the
 * view, and adds its Subscription to the inherited subscriptions. start subscribes to three RxBus
 * tags so that adds and deletes trigger a reload and an address selection closes the screen.
 * onDestroy unregisters them with the same observables and drops the view. The constructor stores
 * the view and registers this presenter with it.
 */
package com.welrarex.activity.shop.address;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.shop.AddressListModel;
import com.welrarex.model.shop.DefaultAddressModel;
import com.welrarex.model.shop.DeleteAddressModel;
import com.welrarex.single.shop.ShippingAddressPersenterSingleApi;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.EventSubscriber;
import com.welrarex.utils.rx.RxBus;

import java.util.List;

import rx.Observable;
import rx.Subscription;

public class ShippingAddressListPresenter extends AbstractBasePresenter implements ShippingAddressListContract.Presenter {

    /**
     * Observables returned by register, kept so onDestroy can pass each one back to unregister
     * with its tag.
     */
    private Observable<Event> registerDeleteAddress;
    private Observable<Event> registerAddress;
    private Observable<Event> registerClosePage;
    /**
     * Typed as the concrete activity, since notityDefaultAddr needs getmModels and the close-page
     * listener calls finish.
     */
    private ShippingAddressListActivity mView;

    public ShippingAddressListPresenter(ShippingAddressListActivity mView) {
        this.mView = mView;
        this.mView.setPresenter(this);
    }

    @Override
    public void start() {
        registerDeleteAddress = RxBus.get().register("shop_delete_address", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                // Triggered by showDeleteAddressModel after a delete; reloads the whole list.
                mView.showRefush();
            }
        });
        registerAddress = RxBus.get().register("shop_add_address", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                // Any "shop_add_address" post reloads the list.
                mView.showRefush();
            }
        });

        registerClosePage = RxBus.get().register("shop_user_select_addr", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {

                // Any "shop_user_select_addr" post closes this screen.
                mView.finish();
            }
        });
    }

    @Override
    public void getAddressList() {
        Subscription subscription = ShippingAddressPersenterSingleApi.getInstance()
                .getAddressList()
                .subscribe(new ExceptionObserver<List<AddressListModel>>() {
                    @Override
                    protected void onError(ApiException e) {
                        // Errors go to the view, which clears the loading state and shows the
                        // message as a toast.
                        mView.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(List<AddressListModel> addressListModels) {
                        mView.showAddressListModel(addressListModels);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void setDefaultAddress(String address_id) {
        Subscription subscription = ShippingAddressPersenterSingleApi.getInstance()
                .setDefaultAddress(address_id)
                .subscribe(new ExceptionObserver<DefaultAddressModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        mView.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(DefaultAddressModel defaultAddressModel) {
                        // Flags are updated in mModels first, then the view redraws that same
                        // list; the other order would redraw the old flags.
                        notityDefaultAddr(defaultAddressModel.getAddress_id());

                        mView.notityDefaultAddr();
                    }


                    @Override
                    public void onCompleted() {

                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void deleteAddress(String address_id) {
        Subscription subscription = ShippingAddressPersenterSingleApi.getInstance()
                .getDeleteAddress(address_id)
                .subscribe(new ExceptionObserver<DeleteAddressModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        mView.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(DeleteAddressModel deleteAddressModel) {
                        // The view leaves the list alone here and posts "shop_delete_address",
                        // which comes back through start's subscriber as a reload.
                        mView.showDeleteAddressModel(deleteAddressModel);
                    }


                    @Override
                    public void onCompleted() {

                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Marks each model whose address_id equals addressid as default and every other as not
     * default; ids A, B, C with B returned give flags 0, 1, 0, and no match leaves all at 0. It
     * walks getmModels, so a list must have been loaded before a default is set.
     */
    private void notityDefaultAddr(String addressid) {
        for (int i = 0; i < mView.getmModels().size(); i++) {
            if (addressid.equals(mView.getmModels().get(i).getAddress_id())) {
                mView.getmModels().get(i).setIs_default(1);
            } else {
                 mView.getmModels().get(i).setIs_default(0);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each tag is paired with the observable its register call returned.
        RxBus.get().unregister("shop_delete_address", registerDeleteAddress);
        RxBus.get().unregister("shop_add_address", registerAddress);
        RxBus.get().unregister("shop_user_select_addr", registerClosePage);
        mView = null;
    }
}
