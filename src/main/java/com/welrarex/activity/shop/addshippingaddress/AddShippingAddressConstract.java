/*
 * Defines how the address screen and its presenter talk: the presenter fetches region lists and
 * submits forms, and the view shows each result. Each side holds the other, and the presenter
 * hands itself to the view through setPresenter.
 */
package com.welrarex.activity.shop.addshippingaddress;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.shop.AddressListModel;
import com.welrarex.model.shop.ShopProvinceModel;

interface AddShippingAddressConstract
{
    interface View extends BaseView<Presenter>
    {

        void showPrivinceModelList(ShopProvinceModel shopProvinceModel);

        void showCityModelList(ShopProvinceModel shopProvinceModel);

        void showDistrictInfo(ShopProvinceModel shopProvinceModel);

        void showAddressSuccess();

        void showEditAddressInfo(AddressListModel addressListModel);
    }

    interface Presenter extends BasePresenter
    {

        void queryProvinceInfo();

        void queryCityInfo(String provinceId);

        void queryDistrictInfo(String cityId);

        /**
         * The activity passes the selected province, city and district ids in the three region
         * parameters, and the presenter sends them under province_id, city_id and district_id.
         */
        void submitAddress(String consignee, String mobileCode, String provinceName, String cityName, String districtName, String addressDetail);

        void editAddress(int is_default, String address_id, String consignee, String mobileCode, String provinceName, String cityName, String districtName, String addressDetail);

        /**
         * Gives the presenter the model being edited so that it can pass it back to
         * showEditAddressInfo.
         */
        void queryEditAddress(AddressListModel addressListModel);
    }
}
