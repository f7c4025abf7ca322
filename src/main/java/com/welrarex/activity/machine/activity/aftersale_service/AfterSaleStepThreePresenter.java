package com.welrarex.activity.machine.activity.aftersale_service;

import androidx.fragment.app.Fragment;

import com.welrarex.model.home.ImagePhotoModel;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.ArrayList;

/**
 * The step-three presenter declared in AfterSaleStepThreeConstract. The picker answers the
 * fragment with request code 0.
 */
public class AfterSaleStepThreePresenter implements AfterSaleStepThreeConstract.AfterSaleStepThreePresenter {
    private final Fragment fragment;

    public AfterSaleStepThreePresenter(Fragment fragment) {
        this.fragment = fragment;
    }

    /** Up to three photos; the list also holds the add-photo placeholder. */
    @Override
    public void getUserSelectPhotoAlbum(ArrayList<ImagePhotoModel> mDataList) {
        if (mDataList.size() < 4) {
            Matisse.from(fragment).choose(MimeType.ofImage(), true)
                    .maxSelectable(4 - mDataList.size()).imageEngine(new GlideEngine()).forResult(0);
        }
    }
}
