/*
 * Hosts two child pages, an InformationFragment at index 0 and a BrandFragment at index 1, in a
 * NoScrollViewPager with swiping turned off. The only way to switch pages is therefore to tap one
 * of the two tab labels. Each tap restyles the tabs through setButtom and moves the pager to the
 * same index, keeping the highlighted tab and the shown page in step.
 */
package com.welrarex.fragment.home.brands_parent.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welrarex.R;
import com.welrarex.fragment.base.LSBaseFragment;
import com.welrarex.fragment.home.brands.view.BrandFragment;
import com.welrarex.fragment.home.brands_parent.BrandsFragmentAdapter;
import com.welrarex.fragment.home.information.view.InformationFragment;
import com.welrarex.view.NoScrollViewPager;

import java.util.ArrayList;

/**
 * 品牌 父
 */

public class BrandsParentFragent extends LSBaseFragment implements View.OnClickListener{


    /**
     * Pager holding the two child pages; swiping is turned off in initFragment.
     */
    private NoScrollViewPager brand_content_viewpager;

    /**
     * Tab labels and their underline views; setButtom keeps one label white with its underline
     * shown and the other grey.
     */
    private TextView news_rb;
    private TextView brands_rb;
    private View news_line;
    private View brand_line;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brand_parent,null);
        findView(view);
        return view;
    }

    void findView(View view){
        brand_content_viewpager = view.findViewById(R.id.brand_content_viewpager);

        news_rb = view.findViewById(R.id.tv_information);
        news_rb.setOnClickListener(this);
        brands_rb = view.findViewById(R.id.tv_brand);
        brands_rb.setOnClickListener(this);

        news_line = view.findViewById(R.id.v_information);
        brand_line = view.findViewById(R.id.v_brand);


        // The pager has just been found, so its adapter can be attached here.
        initFragment();

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_information:
                setButtom(0);
                brand_content_viewpager.setCurrentItem(0);
                break;
            case R.id.tv_brand:
                setButtom(1);
                brand_content_viewpager.setCurrentItem(1);
                break;
        }
    }

    /**
     * List order fixes the page indices used by onClick: information at 0, brands at 1. The child
     * fragment manager ties both pages to this fragment.
     */
    void initFragment(){
        ArrayList<Fragment> list = new ArrayList<>();
        Fragment infoFragment = new InformationFragment();
        Fragment brandFragment = new BrandFragment();

        list.add(infoFragment);
        list.add(brandFragment);
        BrandsFragmentAdapter adapter = new BrandsFragmentAdapter(getChildFragmentManager(), list);
        brand_content_viewpager.setAdapter(adapter);
        brand_content_viewpager.setNoScroll(true);
    }

    /**
     * Position 0 highlights the information tab and any other value the brand tab; e.g.
     * setButtom(1) makes the brand label white, the information label grey, and shows only the
     * brand underline.
     */
    void setButtom(int position){
        if (position == 0){
            news_rb.setTextColor(getActivity().getResources().getColor(R.color.color_ffffff));
            brands_rb.setTextColor(getActivity().getResources().getColor(R.color.color_cccccc));
            news_line.setVisibility(View.VISIBLE);
            brand_line.setVisibility(View.INVISIBLE);
        }else {
            news_rb.setTextColor(getActivity().getResources().getColor(R.color.color_cccccc));
            brands_rb.setTextColor(getActivity().getResources().getColor(R.color.color_ffffff));
            news_line.setVisibility(View.INVISIBLE);
            brand_line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initSubView(View v) {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {

    }
}
