/*
 * Wraps the shop service's cart calls in one lazily created singleton: reading the cart, pushing
 * quantity and selection changes, and deleting entries. updateCart first reduces each goods model
 * to an id, a quantity and a selected value through updateList. It then serializes that reduced
 * list with Gson and sends the JSON text. deleteCart sends the given JSON array as text. Every
 * call returns the service Observable composed with the shared default scheduler transformer.
 */
package com.welrarex.single.shop;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.shop.MallclassificationGoodsModel;
import com.welrarex.model.shop.UpdateShoppingChatModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class ShoppingChatPresenterSingleApi {
    /**
     * Volatile, so a thread that reads a non-null instance outside the lock also sees it fully
     * constructed.
     */
    private static volatile ShoppingChatPresenterSingleApi instance;

    private ShoppingChatPresenterSingleApi() {
    }

    public static ShoppingChatPresenterSingleApi getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two racing threads from each building an instance.
        if (instance == null) {
            synchronized (ShoppingChatPresenterSingleApi.class) {
                if (instance == null) {
                    instance = new ShoppingChatPresenterSingleApi();
                }
            }
        }
        return instance;
    }

    public Observable<List<MallclassificationGoodsModel>> queryCartList(String shopId) {
        return RetrofitManager.getInstance().getShopService().queryCartList(shopId)
                .compose(TransformUtils.defaultSchedulers());
    }

    public Observable<Object> updateCart(String shopId, List<MallclassificationGoodsModel> mallclassificationGoodsModels) {

        List<UpdateShoppingChatModel> updateShoppingChatModels = updateList(mallclassificationGoodsModels);
        Gson gson = new Gson();
        // goods holds the JSON text of the reduced list, not of the full goods models.
        String goods = gson.toJson(updateShoppingChatModels);

        return RetrofitManager.getInstance().getShopService().updateCart(shopId, goods)
                .compose(TransformUtils.defaultSchedulers());
    }

    public Observable<Object> deleteCart(String userId, JSONArray cartId) {
        // Sent as the array's JSON text, for example [3,7]. A null array throws
        // NullPointerException here.
        String carts = cartId.toString();

        return RetrofitManager.getInstance().getShopService().deleteCart(userId, carts)
                .compose(TransformUtils.defaultSchedulers());
    }

    /**
     * Round-trips the models through JSON so their fields can be read by key: Gson writes them,
     * and org.json reads id, goods_num and selected back as ints. If an entry lacks a key or holds
     * a non-integer, getInt throws and the loop stops. Only the entries built before that point
     * are returned, so three items with a bad second one give a list of one. A null input
     * serializes to "null", which JSONArray rejects, so the result is an empty list.
     */
    private List<UpdateShoppingChatModel> updateList(List<MallclassificationGoodsModel> mapList) {
        List<UpdateShoppingChatModel> shoppingChatModels = new ArrayList<>();
        String res = new Gson().toJson(mapList);

        try {
            JSONArray jsonArray = new JSONArray(res);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                UpdateShoppingChatModel shoppingChatModel = new UpdateShoppingChatModel();
                shoppingChatModel.setId(jsonObject.getInt("id"));
                shoppingChatModel.setUpdate_num(jsonObject.getInt("goods_num"));
                shoppingChatModel.setSelected(jsonObject.getInt("selected"));
                shoppingChatModels.add(shoppingChatModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shoppingChatModels;
    }
}
