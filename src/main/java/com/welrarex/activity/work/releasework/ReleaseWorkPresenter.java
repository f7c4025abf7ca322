/*
 * Drives the release-work screen. It opens the image picker, merges picked paths into the screen's
 * image list, and submits a work item in two steps: first it uploads the image files that exist on
 * disk, then it sends the form with the string the upload returns. Network results go to the view
 * on the main thread, and each Subscription joins the inherited subscriptions collection.
 * onDestroy drops the view and the path list.
 */
package com.welrarex.activity.work.releasework;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.welrarex.R;
import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.home.ImagePhotoModel;
import com.welrarex.model.improvement.AddImproveModel;
import com.welrarex.model.work.WorkProductModel;
import com.welrarex.single.improvement.CreateImprovePresenterSingleApi;
import com.welrarex.utils.file.FileHelper;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * <pre>
 *     desc   : 发布工作项
 * </pre>
 */
class ReleaseWorkPresenter extends AbstractBasePresenter implements ReleaseWorkConstract.Presenter {

    /**
     * Set in the constructor, which also registers this presenter with the view, and cleared in
     * onDestroy.
     */
    private ReleaseWorkConstract.View view;
    /**
     * Request code for the storage-permission prompt; the picker itself uses request code 0, which
     * onActivityResult checks for.
     */
    private static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    /**
     * Paths from the latest picker result; replaced by each result and emptied once they are
     * merged into the image list.
     */
    private ArrayList<String> mListStr;

    public ReleaseWorkPresenter(ReleaseWorkConstract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    /**
     * Runs the inherited teardown first, then releases the view and the path list.
     */
    public void onDestroy() {
        super.onDestroy();
        this.view = null;
        if (null != mListStr) {
            mListStr.clear();
            mListStr = null;
        }
    }

    @Override
    public void getUserSelectPhotoAlbum(ReleaseWorkActivity activity, ArrayList<ImagePhotoModel> arrayImgList) {
        // A fresh path list is made for every call, even when only the permission prompt is shown.
        mListStr = new ArrayList<>();
        // The check runs only on API level 16 and up, where READ_EXTERNAL_STORAGE exists; without
        // the permission the picker is not opened on this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    activity.getString(R.string.mis_permission_rationale),
                    REQUEST_STORAGE_READ_ACCESS_PERMISSION, activity);
        } else {
            // Opens the picker with request code 0, for images only, with counted selection, no
            // camera capture and portrait lock. The limit is 3 minus one less than the list size,
            // since the list keeps one extra entry at its end: with no list the limit is 3, and
            // with 2 entries it is 3 - 1 = 2.
            Matisse.from(activity)
                    .choose(MimeType.ofImage(), true)
                    .countable(true)
                    .capture(false)
                    .captureStrategy(new CaptureStrategy(true, "com.zhihu.matisse.sample.fileprovider", "test"))
                    .maxSelectable(3 - ((null == arrayImgList) ? 0 : arrayImgList.size() - 1))
                    .gridExpectedSize(activity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .setOnSelectedListener((uriList, pathList) -> {
                        Log.e("onSelected", "onSelected: pathList=" + pathList);
                    })
                    .showSingleMediaType(true)
                    .originalEnable(true)
                    .maxOriginalSize(10)
                    .autoHideToolbarOnSingleTap(true)
                    .setOnCheckedListener(isChecked -> {
                        Log.e("isChecked", "onCheck: isChecked=" + isChecked);

                    })
                    .forResult(0);
        }
    }

    /**
     * When the platform says a rationale should be shown, the request is made only from the
     * dialog's OK button, and Cancel just closes the dialog; otherwise it is requested at once.
     */
    private void requestPermission(final String permission, String rationale, final int requestCode, final Activity activity) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create().show();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }

    /**
     * Merges a picker result into allData in place, then hands the whole list to the view.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, List<ImagePhotoModel> allData) {
        // Only request code 0, the picker's, is handled; a null Intent leaves the list unchanged.
        if (requestCode == 0) {
            if (null == data) {
                return;
            }
            // The picked paths come from the select_result extra.
            mListStr = data.getStringArrayListExtra("select_result");
            StringBuilder sb = new StringBuilder();
            for (String p : mListStr) {
                sb.append(p);
                sb.append("\n");
                ImagePhotoModel model = new ImagePhotoModel();
                model.setImageUrl(p);
                // Each path is inserted before the last element, so the final entry stays last;
                // e.g. [a, last] plus b gives [a, b, last]. allData therefore must not be empty.
                allData.add(allData.size() - 1, model);
            }
            // At exactly ten entries the last one is removed.
            if (10 == allData.size()) {
                allData.remove(allData.size() - 1);
            }
            view.showUpdateImageViewUi(allData);
            // The path list is emptied after the models are built, since allData now holds them.
            mListStr.clear();
        }
    }

    /**
     * Uploads the images, then creates the item; a failure in either step reaches onError on the
     * main thread as an ApiException.
     */
    @Override
    public void submitWorkProductOperate(String projectId, String title,
                                         String procedure, String improveStandard,
                                         ArrayList<ImagePhotoModel> imageList,
                                         String callExpireTime, String telNum) {
        // Only images with a non-empty path whose file exists are uploaded.
        ArrayList<ImagePhotoModel> list = getPhotosData(imageList);
        // One File per kept image, in list order, from FileHelper.getImageFile.
        File[] files = new File[list.size()];
        for (int i = 0; i < list.size(); i++) {
            files[i] = FileHelper.getImageFile(list.get(i).getImageUrl());
        }
        // The upload runs on the io scheduler, the follow-up request is made on the computation
        // scheduler, and the result is delivered on the main thread.
        Subscription subscription = FileHelper.uploadFiles("2", files)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(new Func1<String, Observable<AddImproveModel>>() {
                    @Override
                    public Observable<AddImproveModel> call(String s) {
                        // The string emitted by the upload is passed to addWorkProduct between
                        // improveStandard and callExpireTime.
                        return CreateImprovePresenterSingleApi.getInstance()
                                .addWorkProduct(projectId, title, procedure, improveStandard, s, callExpireTime, telNum);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionObserver<AddImproveModel>() {
                    @Override
                    protected void onError(ApiException ex) {
                        view.showErrorMessage(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNext(AddImproveModel response) {
                        // The server response goes back to the view together with the same
                        // projectId.
                        view.submitSuccessOperate(response, projectId);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        // Kept with the presenter's other subscriptions in the inherited collection.
        subscriptions.add(subscription);
    }

    /**
     * Keeps images whose path is non-empty and names an existing file, in their original order; a
     * null input list gives null.
     */
    private ArrayList<ImagePhotoModel> getPhotosData(List<ImagePhotoModel> imageList) {
        ArrayList<ImagePhotoModel> photoFileList = null;
        if (imageList == null) {
            return null;
        }
        photoFileList = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            if (!TextUtils.isEmpty(imageList.get(i).getImageUrl()) && new File(imageList.get(i).getImageUrl()).exists()) {
                photoFileList.add(imageList.get(i));
            }
        }
        return photoFileList;
    }

    @Override
    public void getWorkProductList() {
        // Fetches the option list on the io scheduler and hands it to the view on the main thread;
        // errors show the ApiException's display message.
        Subscription subscription = CreateImprovePresenterSingleApi.getInstance()
                .getWorkProduct()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionObserver<List<WorkProductModel>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        view.showErrorMessage(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNext(List<WorkProductModel> response) {
                        view.ShowWorkProductList(response);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        subscriptions.add(subscription);
    }

}
