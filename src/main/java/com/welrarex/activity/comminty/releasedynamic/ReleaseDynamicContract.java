package com.welrarex.activity.comminty.releasedynamic;

import android.content.Intent;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.adapter.ReleaseDyanamicAdapter;
import com.welrarex.model.home.ImagePhotoModel;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Links the release screen with its presenter, which builds the image grid and uploads the post.
 */
public interface ReleaseDynamicContract {
    /**
     * The list handlers receive the activity's own mList, together with the activity and, for
     * clicks, the adapter.
     */
    interface Presenter extends BasePresenter {
        /**
         * 请求图片数据
         */
        void queryImagePhotoModel();

        /**
         * 回调处理图片
         *
         * @param requestCode
         * @param resultCode
         * @param data
         * @param list
         */
        void onActivityResult(int requestCode, int resultCode, Intent data, List<ImagePhotoModel> list);

        /**
         * 上传图片并发布内容
         *
         * @param map
         * @param files
         */
        void uploadingImage(Map<String, String> map, File... files);

        /**
         * item点击回调
         *
         * @param activity
         * @param position
         * @param list
         * @param adapter
         */
        void onItemClickImagePhotoModel(ReleaseDyanamicActivity activity, int position, List<ImagePhotoModel> list, ReleaseDyanamicAdapter adapter);

        /**
         * item长按点击回调事件
         *
         * @param activity
         * @param position
         * @param list
         */
        void onItemLongClickImagePhotoModel(ReleaseDyanamicActivity activity, int position, List<ImagePhotoModel> list);
    }

    /**
     * showImagePhotoModel sets the first grid and the selected states. showItemLongClick removes
     * the entry at position from the given list itself. showReleaseDynamicContentModel finishes
     * the screen.
     */
    interface View extends BaseView<Presenter> {

        /**
         * 初始化数据
         *
         * @param list
         */
        void showImagePhotoModel(List<ImagePhotoModel> list);

        /**
         * 更新图片
         *
         * @param list
         */
        void showUpdateImageViewUi(List<ImagePhotoModel> list);

        /**
         * 返回成功回调
         */
        void showReleaseDynamicContentModel();

        /**
         * 显示长按点击事件
         *
         * @param position
         * @param list
         */
        void showItemLongClick(int position, List<ImagePhotoModel> list);
    }
}
