/*
 * Loads shop details and share data for the shop screen and reports results through IShopInfoView.
 * getShopInfo posts the caller's params with the saved cookie. On code 0 it passes the store to
 * setViewData, then packs the goods two per CommodityEntity and hands them to addAdapterList.
 * getShareInfo posts uid, type 4 and the store id, and parses the JSON with Gson into
 * ShopShareEntity. Success and both kinds of failure go to the view's share callbacks. context and
 * shopView are fixed at construction and shared by both requests.
 */
package com.welrarex.activity.home.shopinfo.presenter;

import android.content.Context;

import com.welrarex.activity.home.shopinfo.view.IShopInfoView;
import com.welrarex.http.home.OKHttpCallback;
import com.welrarex.http.home.OkHttpWork;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.bean.ErrEntity;
import com.welrarex.model.home.CommodityEntity;
import com.welrarex.model.home.ShopInfoEntity;
import com.welrarex.model.home.ShopShareEntity;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.SaveInforUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ShopInfoPresenter {
    IShopInfoView shopView;
    Context context;
    public ShopInfoPresenter(Context context,IShopInfoView shopView) {
        this.context=context;
        this.shopView=shopView;
    }
    public void getShopInfo(HashMap<String,String> map){
        // The cookie header comes from SaveInforUtils via the stored context. The map becomes the
        // form params.
        RequestCall call = OkHttpUtils.post().url(HttpUrl.SHOPS_INFO).addHeader("Cookie", SaveInforUtils.Cookies(context)).params(map).build();
        // The delivered object is cast to ShopInfoEntity in result, so the class passed here must
        // match that cast.
        new OkHttpWork(context, ShopInfoEntity.class,call).getResult(new OKHttpCallback() {
            @Override
            public void result(Object entity) {
                ShopInfoEntity infoEntity= (ShopInfoEntity) entity;

                // The view is updated only for code 0. A failure goes to getShopInfoFailed in
                // noResult.
                if (infoEntity.getCode()==0){

                    ShopInfoEntity.DataBean.StoreBean dataBean = infoEntity.getData().getStore();
                    shopView.setViewData(dataBean);
                    List<ShopInfoEntity.DataBean.StoreBean.GoodsBean> goods=dataBean.getGoods();
                    // With no goods, addAdapterList is not called at all.
                    if (goods.size()>0){
                        getGoodsdata(goods);
                    }
                }
            }

            @Override
            public void noResult(ErrEntity message) {
                shopView.getShopInfoFailed(message);
            }

        });
    }


    public void getShareInfo(String uid,String store_id){
        LogUtil.log("ShopShareInfo");
        // type is always "4" here, and id carries the store id.
        RequestCall build = OkHttpUtils.post().url(HttpUrl.SHARE_URL).addHeader("Cookie", SaveInforUtils.Cookies(context)).addParams("uid", uid).addParams("type", "4").addParams("id", store_id).build();
        build.execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String s = response.body().string();
                LogUtil.log("ShopShareInfo--"+s);
                return new Gson().fromJson(s, ShopShareEntity.class);
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                shopView.getShareInfoFailed(e);
            }

            @Override
            public void onResponse(Object response, int id) {
                ShopShareEntity msg= (ShopShareEntity) response;
                if (msg.getCode()==0){
                    shopView.getShareInfoSuccess(msg);
                }else {
                    // A non-zero code passes the entity itself. getShareInfoFailed therefore gets
                    // either a ShopShareEntity or the Exception from onError.
                    shopView.getShareInfoFailed(msg);
                }
            }
        });
    }







    /**
     * Entry i holds goods 2i and 2i+1. With 5 goods, (5+1)/2 gives 3 entries: (0,1), (2,3) and (4,
     * none).
     */
    private  void getGoodsdata(   List<ShopInfoEntity.DataBean.StoreBean.GoodsBean> goods  ){
        List<CommodityEntity>  lists=new ArrayList <>();
        for (int i=0;i<(goods.size()+1)/2;i++){

            CommodityEntity entity=new CommodityEntity();
            entity.setImg_01(goods.get(2*i).getGoods_logo());
            entity.setName_01(goods.get(2*i).getGoods_name());
            entity.setVprice_01(goods.get(2*i).getGoods_vprice());
            entity.setPrice_01(goods.get(2*i).getGoods_price());
            // True while 2i+1 is a valid index. For example, with 4 goods both entries are full
            // and the else branch never runs.
            if ((2*i+1)<=(goods.size()-1)){
                entity.setImg_02(goods.get(2*i+1).getGoods_logo());
                entity.setName_02(goods.get(2*i+1).getGoods_name());
                entity.setPrice_02(goods.get(2*i+1).getGoods_price());
                entity.setVprice_02(goods.get(2*i+1).getGoods_vprice());
            }else {
                // An odd last good leaves the second slot empty, so all four second-slot fields
                // get the string "GG".
                entity.setImg_02("GG");
                entity.setName_02("GG");
                entity.setPrice_02("GG");
                entity.setVprice_02("GG");
            }
          lists.add(entity);
        }
        // The whole list is handed over in one call after the loop.
        shopView.addAdapterList(lists);
    }





}
