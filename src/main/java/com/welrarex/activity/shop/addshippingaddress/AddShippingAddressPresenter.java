/*
 * Turns view requests into calls on the AddShippingAddressPresenterSinleApi singleton and sends
 * each result back to the view. Each request subscribes to that API's observable; a failure
 * reaches onError as an ApiException whose display message goes to showErrorMessage, and the value
 * from onNext goes to the matching view method. Every Subscription is added to the inherited
 * subscriptions collection. onDestroy runs the base teardown, then drops the view.
 */
package com.welrarex.activity.shop.addshippingaddress;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.shop.AddressListModel;
import com.welrarex.model.shop.ShopProvinceModel;
import com.welrarex.single.shop.AddShippingAddressPresenterSinleApi;
import com.welrarex.utils.UserManager;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

class AddShippingAddressPresenter extends AbstractBasePresenter implements AddShippingAddressConstract.Presenter
{
    private AddShippingAddressConstract.View view;

    /**
     * Registers itself with the view at once, so creating the presenter is enough to link both
     * sides.
     */
    public AddShippingAddressPresenter(AddShippingAddressConstract.View view)
    {
        this.view = view;
        this.view.setPresenter(this);
    }

    /**
     * Nothing runs here; the view starts each request itself.
     */
    @Override
    public void start()
    {

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        view = null;
    }

    /**
     * 查询省列表
     */
    @Override
    public void queryProvinceInfo()
    {
        // The result goes to showPrivinceModelList, which builds the picker popup. onCompleted has
        // nothing to do because the data arrives through onNext.
        Subscription subscribe = AddShippingAddressPresenterSinleApi.getInstance()
                .getAddressProvince()
                .subscribe(new ExceptionObserver<ShopProvinceModel>()
                {
                    @Override
                    protected void onError(ApiException e)
                    {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onNext(ShopProvinceModel shopProvinceModel)
                    {
                        view.showPrivinceModelList(shopProvinceModel);
                    }
                });
        // Tracked in the inherited subscriptions collection along with every other request made by
        // this presenter.
        subscriptions.add(subscribe);
    }

    /**
     * 查询市列表
     */
    @Override
    public void queryCityInfo(String provinceId)
    {
        // Can run many times while the user scrolls provinces. Each call is a separate request,
        // and each result goes to showCityModelList in the order it arrives.
        Subscription subscription = AddShippingAddressPresenterSinleApi.getInstance()
                .getCityInfo(provinceId)
                .subscribe(new ExceptionObserver<ShopProvinceModel>()
                {
                    @Override
                    protected void onError(ApiException e)
                    {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onNext(ShopProvinceModel shopProvinceModel)
                    {
                        view.showCityModelList(shopProvinceModel);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void queryDistrictInfo(String cityId)
    {
        // Same pattern as queryCityInfo, one level down: the city id selects the districts, and
        // the result goes to showDistrictInfo.
        Subscription subscription = AddShippingAddressPresenterSinleApi.getInstance()
                .getDistrictInfo(cityId)
                .subscribe(new ExceptionObserver<ShopProvinceModel>()
                {
                    @Override
                    protected void onError(ApiException e)
                    {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onNext(ShopProvinceModel shopProvinceModel)
                    {
                        view.showDistrictInfo(shopProvinceModel);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void submitAddress(String consignee, String mobileCode, String provinceName, String cityName, String districtName, String addressDetail)
    {
        // Builds the string map the API call takes. The user's sex comes from UserManager as an
        // int and is sent as its decimal string, so 1 becomes "1".
        int userSex = UserManager.getInstance().getSex();
        Map<String, String> parameters = new HashMap<>();
        parameters.put("consignee", consignee);
        parameters.put("mobile_code", mobileCode);
        parameters.put("province_id", provinceName);
        parameters.put("city_id", cityName);
        parameters.put("district_id", districtName);
        parameters.put("detaile_address", addressDetail);
        parameters.put("sex", String.valueOf(userSex));
        // Any onNext counts as success, whatever its payload, and leads to showAddressSuccess,
        // which closes the screen.
        Subscription subscription = AddShippingAddressPresenterSinleApi.getInstance()
                .getAddAddressSubmit(parameters)
                .subscribe(new ExceptionObserver<Object>()
                {
                    @Override
                    protected void onError(ApiException e)
                    {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onNext(Object o)
                    {
                        view.showAddressSuccess();
                    }
                });
        subscriptions.add(subscription);
    }


    @Override
    public void editAddress(int is_default, String address_id, String consignee, String mobileCode, String provinceName, String cityName, String districtName, String addressDetail)
    {
        // Sends the same fields as submitAddress, plus address_id to name the record and
        // is_default taken from the model the activity was opened with. The default flag is
        // therefore sent back as it was.
        int userSex = UserManager.getInstance().getSex();
        Map<String, String> parameters = new HashMap<>();
        parameters.put("address_id", address_id);
        parameters.put("consignee", consignee);
        parameters.put("mobile_code", mobileCode);
        parameters.put("province_id", provinceName);
        parameters.put("city_id", cityName);
        parameters.put("district_id", districtName);
        parameters.put("detaile_address", addressDetail);
        parameters.put("sex", String.valueOf(userSex));
        parameters.put("is_default", String.valueOf(is_default));
        Subscription subscription = AddShippingAddressPresenterSinleApi.getInstance()
                .getEditAddressSubmit(parameters)
                .subscribe(new ExceptionObserver<Object>()
                {
                    @Override
                    protected void onError(ApiException e)
                    {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onNext(Object o)
                    {
                        view.showAddressSuccess();
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void queryEditAddress(AddressListModel addressListModel)
    {
        // No request is made; the model from the Intent goes straight back to the view to fill in
        // the form.
        view.showEditAddressInfo(addressListModel);
    }
}
