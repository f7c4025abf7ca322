/*
 * Callbacks the presenter uses to hand fetched banner items and news items back to the screen that
 * shows them.
 */
package com.welrarex.fragment.home.information.view;

import android.view.LayoutInflater;

import com.welrarex.model.home.BannerEntity;
import com.welrarex.model.home.InformationEntity;

import java.util.ArrayList;

public interface InformationView {
    void initHeaderView(LayoutInflater inflater,ArrayList<BannerEntity.DataBean> dataList);
    void setAdapterList(ArrayList<InformationEntity.DataBean> dataList);
}
