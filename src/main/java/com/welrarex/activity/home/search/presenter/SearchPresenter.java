/*
 * Keeps shop search history in the "search_history" SharedPreferences and runs shop searches
 * against the server. Each history entry is keyed by the search text, and its value is the time of
 * the last search in milliseconds. getSearchHistroy orders the texts newest first and hands them
 * to the view. searchShop posts the query, wraps the stores in a new result adapter for the view
 * and records the text. The result field is shared with jumpAcitivity, which maps a tapped
 * position to a store id. sp is assigned only in getSearchHistroy or clearHistory, so one of them
 * must run before records are added or removed.
 */
package com.welrarex.activity.home.search.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.welrarex.activity.home.search.view.SearchView;
import com.welrarex.activity.home.shopinfo.view.ShopInfoActivity;
import com.welrarex.adapter.SearchResultAdpter;
import com.welrarex.http.home.OKHttpCallback;
import com.welrarex.http.home.OkHttpWork;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.bean.ErrEntity;
import com.welrarex.model.home.BrandsEntity;
import com.welrarex.utils.SaveInforUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SearchPresenter {
    Context context;
    SearchView searchView;
    SharedPreferences sp;
    ArrayList<BrandsEntity.DataBean.StoreBean> result;
    SearchResultAdpter adpter;

    public SearchPresenter(Context context, SearchView searchView) {
        this.context = context;
        this.searchView = searchView;
        result = new ArrayList<>();
    }

    public void getSearchHistroy() {
        sp = context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
        Map<String, ?> map = sp.getAll();
        // Inverts the stored map to timestamp → text, so the sorted timestamps can be turned back
        // into texts.
        Map<Object, String> resultMap = new HashMap<>();
        List list = new ArrayList<>();
        Iterator<? extends Map.Entry<String, ?>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = iterator.next();
            resultMap.put(entry.getValue(), (String) entry.getKey());
            list.add(entry.getValue());
        }
        //历史记录用此判断
        if (list.size() == 0) {
            // With no history the view is never called, so no adapter is set.
            return;
        }
        // Ascending sort, then reverse, gives newest first, e.g. times 100, 300, 200 become 300,
        // 200, 100.
        Collections.sort(list);
        Collections.reverse(list);
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            arrayList.add(resultMap.get(list.get(i)));
        }
        searchView.setAdapterList(arrayList);
    }

    public void searchShop(HashMap<String, String> params, final String search) {
        // Posts the search parameters with the saved session cookie.
        RequestCall req = OkHttpUtils.post().url(HttpUrl.SEARCH_SHOPS).addHeader("Cookie", SaveInforUtils.Cookies(context)).params(params).build();
        new OkHttpWork(context, BrandsEntity.class, req).getResult(new OKHttpCallback() {
            @Override
            public void result(Object object) {
                BrandsEntity brandsEntity = (BrandsEntity) object;
                // Only code 0 counts as success; any other code is shown as an empty result.
                if (brandsEntity.getCode() == 0) {
                    result = (ArrayList<BrandsEntity.DataBean.StoreBean>) brandsEntity.getData().getStore();
                    adpter = new SearchResultAdpter(context, result);
                    searchView.replaceListView(adpter);
                    if (result.size() == 0) {
                        searchView.setResultText();
                    }
                } else {
                    result = new ArrayList<>();
                    adpter = new SearchResultAdpter(context, result);
                    searchView.replaceListView(adpter);
                    searchView.setResultText();
                }
                // The text is recorded after any server response, but not on the noResult path.
                addSearchRecord(search);
            }

            @Override
            public void noResult(ErrEntity errEntity) {
                // On request failure, shows an empty result list and the no-content text.
                result = new ArrayList<>();
                adpter = new SearchResultAdpter(context, result);
                searchView.replaceListView(adpter);
                searchView.setResultText();


            }
        });
    }

    public void removeSearchRecord(String shopName) {
        SharedPreferences.Editor edit = sp.edit();
        edit.remove(shopName);
        edit.apply();
    }

    void addSearchRecord(String shopName) {
        SharedPreferences.Editor edit = sp.edit();
        Date date = new Date();
        // putLong overwrites the earlier time for the same text, so searching again moves that
        // entry to the top.
        edit.putLong(shopName, date.getTime());
        edit.apply();
    }

    public void jumpAcitivity(int position, double longitude, double latitude) {
        Intent intent = new Intent(context, ShopInfoActivity.class);
        // The position indexes the latest result list, so this is valid only after searchShop has
        // filled it.
        intent.putExtra("shopID", result.get(position).getStore_id());
        intent.putExtra("co[lat]", "" + longitude);
        intent.putExtra("co[lng]", "" + latitude);
        context.startActivity(intent);
    }

    public void clearHistory() {
        sp = context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
        // commit writes synchronously before the reload; the reload then returns early on empty
        // history, so the caller must clear its own adapter.
        sp.edit().clear().commit();
        getSearchHistroy();
    }
}
