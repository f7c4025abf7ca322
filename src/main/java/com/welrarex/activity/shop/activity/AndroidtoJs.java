/*
 * Bridge for page JavaScript: gotoDetails opens GoodsInfoActivity for a goods id, passing it under
 * "goodsId", and holds the host activity only through a SoftReference so this object does not keep
 * it from being reclaimed.
 */
package com.welrarex.activity.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.welrarex.activity.shop.goodsinfo.GoodsInfoActivity;

import java.lang.ref.SoftReference;

public class AndroidtoJs {
    private final SoftReference<Activity> mSoftReference;
    public AndroidtoJs(Activity activity){
        mSoftReference=new SoftReference<>(activity);
    }

    @JavascriptInterface
    public void gotoDetails(String goodsid){
        // Calls that arrive after the activity is reclaimed are dropped.
        if (mSoftReference!=null&&mSoftReference.get()!=null){
            Bundle bundle=new Bundle();
            bundle.putString("goodsId",goodsid);
            GoodsInfoActivity.startActivity(mSoftReference.get(),bundle);
        }
    }
}
