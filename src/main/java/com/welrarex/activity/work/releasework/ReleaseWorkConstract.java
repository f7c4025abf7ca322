/*
 * Declares the contract for the release-work screen. The presenter submits a work item or bug with
 * its images, loads the selectable options and runs image picking. The view receives the options,
 * the submit result and the refreshed image list.
 */
package com.welrarex.activity.work.releasework;

import android.content.Intent;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.home.ImagePhotoModel;
import com.welrarex.model.improvement.AddImproveModel;
import com.welrarex.model.work.WorkProductModel;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 发布工作项
 * </pre>
 */
public interface ReleaseWorkConstract {
    /**
     * onActivityResult edits the passed image list in place, so it should be the same list the
     * view displays.
     */
    interface Presenter extends BasePresenter {
        //提交工作项或bug提交
        void submitWorkProductOperate(String projectId, String title, String procedure, String improveStandard, ArrayList<ImagePhotoModel> imageList, String callExpireTime, String telNum);

        //获取提交工作项或bug的相关选择项
        void getWorkProductList();

        //matisse选择图片
        void getUserSelectPhotoAlbum(ReleaseWorkActivity activity, ArrayList<ImagePhotoModel> arrayImgList);

        //matisse返回图片结果数据
        void onActivityResult(int requestCode, int resultCode, Intent data, List<ImagePhotoModel> allData);
    }

    /**
     * The presenter calls the two network-driven callbacks on the main thread.
     */
    interface View extends BaseView<Presenter> {
        //展示获取的各种选择项数据
        void ShowWorkProductList(List<WorkProductModel> list);

        //提交成功后的回调
        void submitSuccessOperate(AddImproveModel addImproveModel, String projectId);

        //修改图片item的展示
        void showUpdateImageViewUi(List<ImagePhotoModel> imgUrlList);
    }
}
