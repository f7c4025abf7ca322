/*
 * Shows a swipeable set of images with a "current/total" counter, opened through one of two static
 * startActivity overloads. One overload passes parallel placeholder and full-image URL lists; the
 * other passes GoImageModel objects. initData turns either input into the two parallel lists for
 * ViewPagerImagedapter and jumps to the requested page. The page listener keeps the counter in
 * step, and both the back area and the adapter's callback close the screen.
 */
package com.welrarex.activity.comminty.examinebigimage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.ViewPagerImagedapter;
import com.welrarex.model.improvement.GoImageModel;
import com.welrarex.utils.ArrayUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图
 */

public class ExamineBigImageActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener, ViewPagerImagedapter.ViewPagerImageAdapterListener {


    @BindView(R.id.act_examinebigimage_rel_back)
    RelativeLayout actExaminebigimageRelBack;

    @BindView(R.id.act_examinebigimage_tv_number)
    TextView actExaminebigimageTvNumber;

    @BindView(R.id.act_examinebigimage_rel_title)
    RelativeLayout actExaminebigimageRelTitle;
    @BindView(R.id.act_examinedigimage_vp)
    ViewPager actExaminedigimageVp;

    private Intent intent;
    /**
     * 图片资源网址
     */
    private List<String> imgUrls, imgHolderUrls;
    private ViewPagerImagedapter viewPagerImagedapter;
    private List<GoImageModel> goImageModelList;
    private int position;

    @Override
    protected int initLayout() {
        //屏幕方向随传感器旋转
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        return R.layout.activity_examinebigimage;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        intent = getIntent();
        goImageModelList = (List<GoImageModel>) intent.getSerializableExtra("goImageList");
        position = intent.getIntExtra("position", 0);
        // When goImageList is missing or empty, the screen falls back to the "image" and
        // "holderImage" extras from the other startActivity overload.
        if (ArrayUtils.isEmpty(goImageModelList)) {
            imgUrls = (List<String>) intent.getSerializableExtra("image");
            imgHolderUrls = (List<String>) intent.getSerializableExtra("holderImage");
        } else {
            imgUrls = new ArrayList<>();
            imgHolderUrls = new ArrayList<>();
            // The thumbnail and origin URLs of each model go into the same index of the holder
            // list and the image list, keeping the two lists parallel.
            for (int i = 0; i < goImageModelList.size(); i++) {
                imgHolderUrls.add(goImageModelList.get(i).getThumbImgUrl());
                imgUrls.add(goImageModelList.get(i).getOriginImgUrl());
            }
        }
        //设置适配器
        viewPagerImagedapter = new ViewPagerImagedapter(this, imgUrls, imgHolderUrls);
        actExaminedigimageVp.setAdapter(viewPagerImagedapter);
        // position is zero-based, so position 2 of 5 images shows "3/5".
        actExaminebigimageTvNumber.setText((position+1) + "/" + imgUrls.size());
        //设置当前页码
        actExaminedigimageVp.setCurrentItem(position);
    }


    @Override
    protected void addListener() {
        super.addListener();
        actExaminebigimageRelBack.setOnClickListener(this);
        actExaminedigimageVp.setOnPageChangeListener(this);
        // Uses the adapter created in initData, so this method depends on initData having run
        // first.
        viewPagerImagedapter.setOnViewPagerImageAdapterListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.act_examinebigimage_rel_back:
                finish();
                break;
        }
    }

    /**
     * Stores both lists as Serializable extras, with position as the starting page.
     */
    public static void startActivity(Context context, List<String> holderImages, List<String> images, int Position) {
        Intent intent = new Intent(context, ExamineBigImageActivity.class);
        intent.putExtra("image", (Serializable) images);
        intent.putExtra("holderImage", (Serializable) holderImages);
        intent.putExtra("position", Position);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, List<GoImageModel> goImageList, int Position) {
        Intent intent = new Intent(context, ExamineBigImageActivity.class);
        intent.putExtra("goImageList", (Serializable) goImageList);
        intent.putExtra("position", Position);
        context.startActivity(intent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Repeats the one-based counter for the newly selected page.
        actExaminebigimageTvNumber.setText((position+1) + "/" + imgUrls.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClickFinsh() {
        finish();
    }
}
