/*
 * Declares the contract for the photo-upload step: the presenter opens an album picker for the
 * current photo list, and the view gets callbacks to refresh photos, submit, open the album and
 * delete a photo.
 */
package com.welrarex.activity.machine.activity.aftersale_service;

import com.welrarex.model.home.ImagePhotoModel;
import com.welrarex.model.improvement.AddImproveModel;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleStepThreeConstract {
    public interface AfterSaleStepThreePresenter {
        //弹出选择选图片
        void getUserSelectPhotoAlbum(ArrayList<ImagePhotoModel> mDataList);

    }

    public interface AfterSaleStepThreeView {


        //更新选择的图片
        void showUpdateImageViewUi(List<ImagePhotoModel> mDataList);

        //提交问题列表
        void submit(AddImproveModel addImproveModel);

        //打开相册
        void openPhotoAlbum(String tag);

        //删除照片
        void deletePhotoOperate(String tag, int position);
    }

}
