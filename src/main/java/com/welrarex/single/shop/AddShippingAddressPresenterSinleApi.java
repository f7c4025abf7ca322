/*
 * Wraps the shop service's address calls in one lazily created shared instance. It offers a
 * province list, cities for a province code, districts for a city code, and add or edit submission
 * of a field map. Each method gets the service from RetrofitManager at call time, applies
 * TransformUtils.defaultSchedulers() and returns the Observable without subscribing, so the caller
 * starts the request and handles its results. getCityInfo takes a province code and
 * getDistrictInfo takes a city code.
 */
package com.welrarex.single.shop;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.shop.ShopProvinceModel;

import java.util.Map;

import rx.Observable;

public class AddShippingAddressPresenterSinleApi {

    /**
     * volatile means a thread that reads a non-null value under double-checked locking sees a
     * fully built object.
     */
    private static volatile AddShippingAddressPresenterSinleApi instance = null;

    private AddShippingAddressPresenterSinleApi() {

    }

    /**
     * The first check skips the lock once the instance exists. The second check inside the lock
     * stops two threads that both saw null from each building an instance.
     */
    public static AddShippingAddressPresenterSinleApi getInstance() {
        if (instance == null) {
            synchronized (AddShippingAddressPresenterSinleApi.class) {
                if (instance == null) {
                    instance = new AddShippingAddressPresenterSinleApi();
                }
            }
        }
        return instance;
    }

    public Observable<ShopProvinceModel> getAddressProvince() {
        return RetrofitManager.getInstance().getShopService().addAddressShow()
                .compose(TransformUtils.defaultSchedulers());

    }
/*获取三级地址中的第二级地址*/
    public Observable<ShopProvinceModel> getCityInfo(String provinceCode) {
        return RetrofitManager.getInstance().getShopService().addressGetCityInfo(provinceCode)
                .compose(TransformUtils.defaultSchedulers());

    }
/*获取三级地址中的第三级地址*/
    public Observable<ShopProvinceModel> getDistrictInfo(String cityCode) {
        return RetrofitManager.getInstance().getShopService().addressGetDistrictInfo(cityCode)
                .compose(TransformUtils.defaultSchedulers());

    }
/*添加/编辑地址*/
    public Observable<Object> getAddAddressSubmit(Map<String, String> map) {
        // The map is forwarded as given. Add and edit differ only in which service endpoint
        // receives it, and both results are typed as Object.
        return RetrofitManager.getInstance().getShopService().AddressAddAddressSubmit(map)
                .compose(TransformUtils.defaultSchedulers());
    }

    public Observable<Object> getEditAddressSubmit(Map<String, String> map) {
        return RetrofitManager.getInstance().getShopService().addressEditAddressSubmit(map)
                .compose(TransformUtils.defaultSchedulers());
    }

}
