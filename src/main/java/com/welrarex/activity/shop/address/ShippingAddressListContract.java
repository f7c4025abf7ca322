/*
 * Pairs the presenter actions of the address list screen with the view callbacks that report their
 * results; View is generic in its presenter type so that setPresenter takes the concrete
 * presenter.
 */
package com.welrarex.activity.shop.address;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.shop.AddressListModel;
import com.welrarex.model.shop.DeleteAddressModel;

import java.util.List;

public interface ShippingAddressListContract {

    interface Presenter extends BasePresenter {
        void getAddressList();

        void setDefaultAddress(String address_id);

        void deleteAddress(String address_id);

    }

    interface View<P extends Presenter> extends BaseView<P> {
        void showAddressListModel(List<AddressListModel> models);

        void notityDefaultAddr();

        void showDeleteAddressModel(DeleteAddressModel model);

        void showRefush();
    }

}
