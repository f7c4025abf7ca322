/*
 * Drives the image grid and submission for the screen that publishes a post, reporting to a view
 * contract. The grid starts as a single add tile. Tapping that tile checks the storage-read
 * permission where needed and opens a Matisse picker limited to the slots left, launched with
 * request code 0. The activity's result for code 0 comes back here, and each returned path is
 * inserted ahead of the add tile; the add tile is dropped once nine images fill the grid.
 * Publishing first uploads the files, then sends the form map with the returned ids, and the view
 * shows either success or the error text.
 */
package com.welrarex.activity.comminty.releasedynamic;

import android.Manifest;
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
import com.welrarex.adapter.ReleaseDyanamicAdapter;
import com.welrarex.http.home.bean.Result;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.home.ImagePhotoModel;
import com.welrarex.single.ReleaseDynamicPresenterSingleApi;
import com.welrarex.utils.file.FileHelper;
import com.apeng.permissions.EsayPermissions;
import com.apeng.permissions.OnPermission;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

/**
 * 发布动态
 */

class ReleaseDynamicPresenter extends AbstractBasePresenter implements ReleaseDynamicContract.Presenter {

    /**
     * View this presenter reports to; it is the one passed to the constructor, which also
     * registers the presenter back on it.
     */
    private ReleaseDynamicContract.View mContract;
    /**
     * Scratch list of paths: reset in pickImage, replaced by the result extra in onActivityResult,
     * and emptied once the paths are copied into the grid.
     */
    private ArrayList<String> mListStr;

    // 请求相册/拍照
    private static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    //选择图片的数量
    private static final int SELECTOR_COUNT_NINE = 9;
    /**
     * These sizes are matched against the grid list, which includes the add tile, so a size of n
     * leaves 10 - n images to pick: size 1 allows 9, size 9 allows 1.
     */
    private static final int SELECTOR_COUNT_EIGHT = 8;
    private static final int SELECTOR_COUNT_SEVER = 7;
    private static final int SELECTOR_COUNT_SIX = 6;
    private static final int SELECTOR_COUNT_FIVE = 5;
    private static final int SELECTOR_COUNT_FOUR = 4;
    private static final int SELECTOR_COUNT_THRRE = 3;
    private static final int SELECTOR_COUNT_TWO = 2;
    private static final int SELECTOR_COUNT_ONE = 1;

    /**
     * Registers itself on the view right away, so the view holds this presenter as soon as it is
     * built.
     */
    public ReleaseDynamicPresenter(ReleaseDynamicContract.View contract) {

        mContract = contract;
        mContract.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * 显示加入图片
     */
    @Override
    public void queryImagePhotoModel() {

        // The seed list holds one tile that has only the add drawable set and no URL;
        // onItemClickImagePhotoModel relies on that null URL to tell this tile apart from picked
        // images.
        List<ImagePhotoModel> imagePhotoModelList = new ArrayList<>();

        ImagePhotoModel imagePhotoModel = new ImagePhotoModel();
        imagePhotoModel.setImageRes(R.drawable.img_add_poho);
        imagePhotoModelList.add(imagePhotoModel);

        mContract.showImagePhotoModel(imagePhotoModelList);
    }

    /**
     * 图片item 点击事件
     *
     * @param imagePhotoModelList 集合
     */
    @Override
    public void onItemClickImagePhotoModel(ReleaseDyanamicActivity activity, int item, List<ImagePhotoModel> imagePhotoModelList, ReleaseDyanamicAdapter releaseDyanamicAdapter) {

        // Only the tile without a URL, the add tile, opens the picker; taps on picked images do
        // nothing here.
        ImagePhotoModel imagePhotoModel = imagePhotoModelList.get(item);

        if (imagePhotoModel.getImageUrl() == null) {
            pickImage(activity, imagePhotoModelList);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, List<ImagePhotoModel> imagePhotoModelList) {

        // Request code 0 is the one pickImage passes to forResult. A null intent, as when the
        // picker is left without choosing, leaves the grid untouched.
        if (requestCode == 0) {
            if (data == null) {
                return;
            }

            mListStr = data.getStringArrayListExtra("select_result");
            StringBuilder sb = new StringBuilder();
            for (String p : mListStr) {
                sb.append(p);
                sb.append("\n");

                ImagePhotoModel imagePhotoModel = new ImagePhotoModel();
                imagePhotoModel.setImageUrl(p);
                // Inserting at size - 1 keeps the add tile last: [add] plus paths a and b becomes
                // [a, b, add].
                imagePhotoModelList.add(imagePhotoModelList.size() - 1, imagePhotoModel);
            }

            // Ten entries means nine images plus the add tile, so the add tile is removed and no
            // further pick can start. With the 10 - size limit set in pickImage, the list reaches
            // at most ten.
            if (10 == imagePhotoModelList.size()) {
                imagePhotoModelList.remove(imagePhotoModelList.size() - 1);
            }

            mContract.showUpdateImageViewUi(imagePhotoModelList);

            // The paths now live in the grid models, so the scratch list is emptied.
            mListStr.clear();
        }
    }

    /**
     * 上传图片
     */
    @Override
    public void uploadingImage(Map<String, String> map, File... files) {
        // The files are uploaded first, and the string emitted is the combined id path returned by
        // the image server. flatMap chains the publish request onto it, so the post is sent only
        // after the upload emits.
        Subscription subscribe = FileHelper.uploadFiles("2", files)
                .flatMap(new Func1<String, Observable<Result<Object>>>() {
                    @Override
                    public Observable<Result<Object>> call(String paths) {

                        // 上传到图片服务器返回路径ID组合
                        if (!TextUtils.isEmpty(paths)) {
                            // An empty result leaves pic_ids out of the map, so the post carries
                            // only the caller's fields; the caller's map is changed in place.
                            map.put("pic_ids", paths);
                        }
                        return ReleaseDynamicPresenterSingleApi.getInstance().requestReleaseDynamic(map);
                    }
                })
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ExceptionObserver<Object>() {
                    // A failure in either the upload or the publish step arrives here, and the
                    // view shows its display message.
                    @Override
                    protected void onError(ApiException e) {

                        // 上传失败
                        mContract.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object o) {
                        // A publish result triggers the success display on the view.
                        mContract.showReleaseDynamicContentModel();
                    }
                });
        // Kept in the inherited subscriptions collection alongside the presenter's other requests.
        subscriptions.add(subscribe);
    }

    @Override
    public void onItemLongClickImagePhotoModel(ReleaseDyanamicActivity activity, int item, List<ImagePhotoModel> imagePhotoModelList) {
        // The long-press is handed straight to the view with the position and the list.
        mContract.showItemLongClick(item, imagePhotoModelList);
    }

    /**
     * 开启相册选择页面
     */
    private void pickImage(ReleaseDyanamicActivity releaseDyanamicActivity, List<ImagePhotoModel> imagePhotoModelList) {
        // The pick limit is the grid size mapped through the constants above, and a size outside 1
        // to 9 leaves count at 0. On API 16 and up, the storage-read permission is checked first;
        // below 16, the picker opens directly.
        mListStr = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 16) {
            int state = ActivityCompat.checkSelfPermission(releaseDyanamicActivity, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (state != PackageManager.PERMISSION_GRANTED) {
                // A missing permission is requested through EsayPermissions. The picker opens only
                // when every requested permission is granted, and a denial opens nothing.
                EsayPermissions.with(releaseDyanamicActivity)
                        //申请相册权限
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                if (isAll) {
                                    int count = 0;

                                    MultiImageSelector mMultiImageSelector = MultiImageSelector.create(releaseDyanamicActivity);
                                    mMultiImageSelector.showCamera(true);

                                    // Same mapping as the constants describe: a grid size of 4
                                    // (three images plus the add tile) gives a limit of 6.
                                    if (imagePhotoModelList.size() == SELECTOR_COUNT_NINE) {
                                        mMultiImageSelector.count(1);
                                        count = 1;
                                    } else if (imagePhotoModelList.size() == SELECTOR_COUNT_EIGHT) {
                                        mMultiImageSelector.count(2);
                                        count = 2;
                                    } else if (imagePhotoModelList.size() == SELECTOR_COUNT_SEVER) {
                                        mMultiImageSelector.count(3);
                                        count = 3;
                                    } else if (imagePhotoModelList.size() == SELECTOR_COUNT_SIX) {
                                        mMultiImageSelector.count(4);
                                        count = 4;
                                    } else if (imagePhotoModelList.size() == SELECTOR_COUNT_FIVE) {
                                        mMultiImageSelector.count(5);
                                        count = 5;
                                    } else if (imagePhotoModelList.size() == SELECTOR_COUNT_FOUR) {
                                        mMultiImageSelector.count(6);
                                        count = 6;
                                    } else if (imagePhotoModelList.size() == SELECTOR_COUNT_THRRE) {
                                        mMultiImageSelector.count(7);
                                        count = 7;
                                    } else if (imagePhotoModelList.size() == SELECTOR_COUNT_TWO) {
                                        mMultiImageSelector.count(8);
                                        count = 8;
                                    } else if (imagePhotoModelList.size() == SELECTOR_COUNT_ONE) {
                                        mMultiImageSelector.count(9);
                                        count = 9;
                                    }

                                    // Matisse is limited to images, numbers each selection, has
                                    // capture off, enables originals with maxOriginalSize 10 and
                                    // locks portrait. It returns with request code 0, which
                                    // onActivityResult handles, and the two listeners only log.
                                    Matisse.from(releaseDyanamicActivity)
                                            //只显示图片
                                            .choose(MimeType.ofImage(), true)
                                            .countable(true)
                                            .capture(false)
                                            .captureStrategy(new CaptureStrategy(true, "com.zhihu.matisse.sample.fileprovider", "test"))
                                            //最大选择数量
                                            .maxSelectable(count)
                                            .gridExpectedSize(releaseDyanamicActivity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                            .thumbnailScale(0.85f)
                                            .imageEngine(new GlideEngine())
                                            .setOnSelectedListener((uriList, pathList) -> {
                                                Log.e("onSelected", "onSelected: pathList=" + pathList);
                                            })
                                            .showSingleMediaType(true)
                                            //原图
                                            .originalEnable(true)
                                            .maxOriginalSize(10)
                                            .autoHideToolbarOnSingleTap(true)
                                            .setOnCheckedListener(isChecked -> {
                                                Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                                            })
                                            .forResult(0);
                                }
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {

                            }
                        });


            } else {
                // Permission already granted: the same limit mapping and the same picker settings,
                // without the request step.
                int count = 0;
                if (imagePhotoModelList.size() == SELECTOR_COUNT_NINE) {
                    count = 1;
                } else if (imagePhotoModelList.size() == SELECTOR_COUNT_EIGHT) {
                    count = 2;
                } else if (imagePhotoModelList.size() == SELECTOR_COUNT_SEVER) {
                    count = 3;
                } else if (imagePhotoModelList.size() == SELECTOR_COUNT_SIX) {
                    count = 4;
                } else if (imagePhotoModelList.size() == SELECTOR_COUNT_FIVE) {
                    count = 5;
                } else if (imagePhotoModelList.size() == SELECTOR_COUNT_FOUR) {
                    count = 6;
                } else if (imagePhotoModelList.size() == SELECTOR_COUNT_THRRE) {
                    count = 7;
                } else if (imagePhotoModelList.size() == SELECTOR_COUNT_TWO) {
                    count = 8;
                } else if (imagePhotoModelList.size() == SELECTOR_COUNT_ONE) {
                    count = 9;
                }
                Matisse.from(releaseDyanamicActivity)
                        //只显示图片
                        .choose(MimeType.ofImage(), true)
                        .countable(true)
                        .capture(false)
                        .captureStrategy(new CaptureStrategy(true, "com.zhihu.matisse.sample.fileprovider", "test"))
                        //最大选择数量
                        .maxSelectable(count)
                        .gridExpectedSize(releaseDyanamicActivity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .setOnSelectedListener((uriList, pathList) -> {
                            Log.e("onSelected", "onSelected: pathList=" + pathList);
                        })
                        .showSingleMediaType(true)
                        //原图
                        .originalEnable(true)
                        .maxOriginalSize(10)
                        .autoHideToolbarOnSingleTap(true)
                        .setOnCheckedListener(isChecked -> {
                            Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                        })
                        .forResult(0);
            }
        } else {
            // Below API 16 there is no runtime check; the limit and the picker setup match the
            // branches above.
            int count = 0;
            if (imagePhotoModelList.size() == SELECTOR_COUNT_NINE) {
                count = 1;
            } else if (imagePhotoModelList.size() == SELECTOR_COUNT_EIGHT) {
                count = 2;
            } else if (imagePhotoModelList.size() == SELECTOR_COUNT_SEVER) {
                count = 3;
            } else if (imagePhotoModelList.size() == SELECTOR_COUNT_SIX) {
                count = 4;
            } else if (imagePhotoModelList.size() == SELECTOR_COUNT_FIVE) {
                count = 5;
            } else if (imagePhotoModelList.size() == SELECTOR_COUNT_FOUR) {
                count = 6;
            } else if (imagePhotoModelList.size() == SELECTOR_COUNT_THRRE) {
                count = 7;
            } else if (imagePhotoModelList.size() == SELECTOR_COUNT_TWO) {
                count = 8;
            } else if (imagePhotoModelList.size() == SELECTOR_COUNT_ONE) {
                count = 9;
            }
            Matisse.from(releaseDyanamicActivity)
                    //只显示图片
                    .choose(MimeType.ofImage(), true)
                    .countable(true)
                    .capture(false)
                    .captureStrategy(new CaptureStrategy(true, "com.zhihu.matisse.sample.fileprovider", "test"))
                    //最大选择数量
                    .maxSelectable(count)
                    .gridExpectedSize(releaseDyanamicActivity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .setOnSelectedListener((uriList, pathList) -> {
                        Log.e("onSelected", "onSelected: pathList=" + pathList);
                    })
                    .showSingleMediaType(true)
                    //原图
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
     * 请求权限，必要时先弹出说明对话框
     */
    private void requestPermission(final String permission, String rationale, final int requestCode, final ReleaseDyanamicActivity releaseDyanamicActivity) {
        // When the system says a rationale should be shown, a dialog with the rationale text
        // appears first, and only its OK button sends the request; cancel closes it without
        // asking. Otherwise the request goes out directly, and the answer returns to the
        // activity's permission result callback under requestCode.
        if (ActivityCompat.shouldShowRequestPermissionRationale(releaseDyanamicActivity, permission)) {
            AlertDialog dialog = new AlertDialog.Builder(releaseDyanamicActivity)
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            ActivityCompat.requestPermissions(releaseDyanamicActivity,
                                    new String[]{permission},
                                    requestCode);
                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create();
            dialog.show();
        } else {
            ActivityCompat.requestPermissions(releaseDyanamicActivity, new String[]{permission}, requestCode);
        }
    }

}
