/*
 * Builds each banner page as a new ImageView, loads the banner image and attaches a click handler
 * that opens InforDetaileActivity with the banner's url as "news_url".
 */
package com.welrarex.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.welrarex.activity.home.infor_detailed.InforDetaileActivity;
import com.welrarex.model.home.BannerEntity;
import com.welrarex.utils.GlideUtils;

import java.util.ArrayList;

/**
 * 资讯页顶部轮播：页数不设上限，第 n 页显示第 n % size 张图，点击打开图的链接
 */
public class InformationHeaderAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<BannerEntity.DataBean> dataList;

    public InformationHeaderAdapter(Context context, ArrayList<BannerEntity.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE pages make swiping appear endless. A null or empty list gives zero
        // pages, so instantiateItem, which takes the remainder by the list size, is never reached
        // with size 0.
        return dataList == null || dataList.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The position wraps around the list. For example, with 3 banners, position 7 gives 7 % 3
        // = 1, which is the second banner.
        BannerEntity.DataBean bean = dataList.get(position % dataList.size());
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadImage(bean.img_url, context, imageView);
        imageView.setOnClickListener(v -> {
            // The url is checked at click time; a banner with an empty url ignores clicks.
            if (!TextUtils.isEmpty(bean.url)) {
                Intent intent = new Intent(context, InforDetaileActivity.class);
                intent.putExtra("news_url", bean.url);
                context.startActivity(intent);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Each page's ImageView is created new in instantiateItem, so removing it here is all the
        // cleanup needed.
        container.removeView((View) object);
    }
}
