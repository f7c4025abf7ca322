/*
 * Loads a paged list of shops near the current position and keeps the accumulated list behind the
 * brand view. It also opens the shop-info and search screens with the stored coordinates. Location
 * updates adjust the coordinates and city; the first fix starts the initial page-1 load, and a
 * later city change reloads page 1. The field named latitude receives getLongitude() and is sent
 * as "lng", and the field named longitude works the other way round. Both are used crosswise the
 * same way everywhere in this class. setLocation must run before stopLocation or
 * onReceiveLocation, and initLocation must run before unregisterReceiver.
 */
package com.welrarex.fragment.home.brands.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welrarex.activity.home.search.view.SearchActivity;
import com.welrarex.activity.home.shopinfo.view.ShopInfoActivity;
import com.welrarex.fragment.home.brands.view.IBrandView;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.home.BrandsEntity;
import com.welrarex.utils.SaveInforUtils;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class BrandPresenterComl implements IBrandPresenter {

    private IBrandView brandView;
    private Context context;
    /**
     * Default coordinates and city are used until the first location fix replaces them.
     */
    private double latitude = 116.322987;
    private double longitude = 39.983424071404;
    /**
     * Set by the first fix, so later fixes only reload when the city changes.
     */
    private boolean loadedOnce = false;
    private String city = "北京";

    /**
     * The accumulated shop list: page 1 replaces it and later pages append to it.
     */
    private List<BrandsEntity.DataBean.StoreBean> brandses;
    public BrandPresenterComl(Context context, IBrandView brandView) {
        this.context = context;
        this.brandView = brandView;
        brandses = new ArrayList<>();
    }

    public void getBrandList(HashMap<String,String> map){

    }

    @Override
    public void downData(final String page) {
        brandView.hideProgressBar();
        HashMap<String , String> map = new HashMap<>();
        // The field named latitude is sent as "lng" and the field named longitude as "lat",
        // matching how onReceiveLocation fills them.
        map.put("lng",latitude+"");
        map.put("lat",longitude+"");
        map.put("page",page);
        map.put("rows","10");
        map.put("nopage","1");
        OkHttpUtils.post().url(HttpUrl.GET_SHOPS_LSIT).addHeader("Cookie", SaveInforUtils.Cookies(context)).params(map).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                HttpUrl.Cookie(context, response);
                // The body is parsed on the callback's parse step, and the result arrives in
                // onResponse as an Object.
                return new Gson().fromJson(response.body().string(),BrandsEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                brandView.onError(e.getMessage());
            }

            @Override
            public void onResponse(Object response, int id) {
                BrandsEntity entity = (BrandsEntity) response;
                // A code of 0 means success; any other code hands the server's msg to the view as
                // an error.
                if (entity.getCode() == 0){
                    List<BrandsEntity.DataBean.StoreBean> list = entity.getData().getStore();
                    Log.e("fuck","list "+list.size());
                    if (page.equals("1")){
                        // For page "1" the response's own list becomes brandses, so later pages
                        // are appended to that same list object.
                        brandses = list;
                    }else{
                        brandses.addAll(list);
                    }
                    Log.e("fuck","brandses "+brandses.size());
                    // The view drops its old rows before receiving the new list on a fresh load.
                    if ("1".equals(page))
                        brandView.clearList();
                    brandView.setAdapterList(brandses);
                }else{
                    brandView.onError(entity.getMsg());
                }

            }
        });

    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // The coordinates are stored crosswise, matching the parameter names used in downData and
        // the intent extras.
        latitude=location.getLongitude();
        longitude = location.getLatitude();
        String site=location.getStreet()+ location.getStreetNumber();
        // Continuous updates stop once a fix has both street and street number, so client must
        // already exist from setLocation.
        if (location.getStreet() != null && location.getStreetNumber() != null) {
            client.stop();
        }
        if (null != location.getCity()) {
            if (!location.getCity().equals(city)){
                // On the first fix loadedOnce is still false, so even a city change loads through
                // the block below; page 1 is requested only once.
                if (loadedOnce)
                    downData("1");
                Log.e("fuck","1111111111");
                city = location.getCity();
                brandView.setAddress(location.getCity());
            }
        }
        if (!loadedOnce){
            Log.e("fuck","2222222222");
            downData("1");
            loadedOnce = true;
        }
    }

    private LocationClient client;
    private LocalBroadcastManager instance;
    private BroadcastReceiver receiver;
    @Override
    public void initLocation() {
        instance = LocalBroadcastManager.getInstance(context);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };
        // The receiver is kept in a field so unregisterReceiver can remove this same instance.
        instance.registerReceiver(receiver, new IntentFilter("169"));

    }

    @Override
    public void setLocation(BDLocationListener listener) {
        client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(
                LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        option.setScanSpan(10000);//设置发起定位请求的间隔
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);//使用gps
        // Options must be set before start; the listener registered here receives each fix.
        client.setLocOption(option);
        client.registerLocationListener(listener);
        client.start();
    }

    @Override
    public void stopLocation() {
        client.stop();
    }

    @Override
    public void unregisterReceiver() {
        instance.unregisterReceiver(receiver);
    }
    public void jumpAcitivity(int position){
        Intent intent = new Intent(context, ShopInfoActivity.class);
        // position is one-based relative to brandses, so position 1 opens brandses.get(0).
        intent.putExtra("shopID",brandses.get(position-1).getStore_id());
        // The "co[lat]" extra gets the field named longitude, which holds the fix's latitude.
        intent.putExtra("co[lat]",longitude+"");
        intent.putExtra("co[lng]",latitude+"");
        context.startActivity(intent);
    }

    public void search(){
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("latitude",latitude);
        intent.putExtra("longitude",longitude);
        context.startActivity(intent);
    }
}
