/*
 * Drives the improvement-creation screen. It opens the image picker, or first asks for storage
 * read permission, and merges picked paths into the screen's image list, which ends with an add
 * placeholder. To submit, it uploads the complaint and suggestion image groups in parallel and
 * then posts the new entry with both upload results. It also loads committee lists and saves
 * drafts to shared preferences. Each network subscription is added to the inherited subscriptions,
 * and results go back through the View on the main thread.
 */
package com.welrarex.activity.improvement.creation;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.welrarex.R;
import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.UploadImageModel;
import com.welrarex.model.home.ImagePhotoModel;
import com.welrarex.model.improvement.AddImproveModel;
import com.welrarex.model.improvement.CommitteeListModel;
import com.welrarex.model.improvement.SaveUserDraftModel;
import com.welrarex.single.improvement.CreateImprovePresenterSingleApi;
import com.welrarex.utils.GsonUtils;
import com.welrarex.utils.PreferencesUtils;
import com.welrarex.utils.UserManager;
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
import rx.functions.Func2;
import rx.schedulers.Schedulers;

class CreatelmprovePresenter extends AbstractBasePresenter implements CreateImproveConstract.Presenter {

    private CreateImproveConstract.View view;
    private static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    /**
     * Holds the paths from the latest picker result; onActivityResult fills it and clears it after
     * use.
     */
    private ArrayList<String> mListStr;

    public CreatelmprovePresenter(CreateImproveConstract.View view) {
        this.view = view;
        // Registers itself with the view, so the view passed in must not be null.
        this.view.setPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the view reference so the presenter no longer points at the screen after
        // destruction.
        view = null;
        if (null != mListStr) {
            mListStr.clear();
            mListStr = null;
        }
    }

    @Override
    public void start() {
    }

    /**
     * 获取用户本地相册
     *
     */
    @Override
    public void getUserSelectPhotoAlbum(final CreateImproveActivity mContext, final ArrayList<ImagePhotoModel> imageListPhoto) {
        // Reset on every call, so it never carries paths from an earlier pick.
        mListStr = new ArrayList<>();
        //先判断当前app有没有读内存卡的权限
        if (Build.VERSION.SDK_INT >= 16
                && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
            // 请求权限 android.permission-group.STORAGE定义的读写内存权限
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                    mContext.getString(R.string.mis_permission_rationale),
                    REQUEST_STORAGE_READ_ACCESS_PERMISSION, mContext);
        } else {
            // Request code 0 here matches the only case onActivityResult handles. The limit
            // assumes the list ends with the add placeholder, so size minus one counts the real
            // images: a list of two images plus the placeholder has size 3, and 3 - (3 - 1) = 1
            // more may be picked; a null list allows 3.
            Matisse.from(mContext)
                    .choose(MimeType.ofImage(), true)
                    .countable(true)
                    .capture(false)
                    .captureStrategy(new CaptureStrategy(true, "com.zhihu.matisse.sample.fileprovider", "test"))
                    .maxSelectable(3 - (null == imageListPhoto ? 0 : imageListPhoto.size() - 1))
                    .gridExpectedSize(mContext.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .setOnSelectedListener((uriList, pathList) -> {
                        // Logging only; the selection is read back in onActivityResult.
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

    private void requestPermission(final String permission, String rationale, final int requestCode, final CreateImproveActivity mContext) {
        // When the system says a rationale should be shown, the explanation dialog comes first and
        // only its positive button asks for the permission; the negative button just closes the
        // dialog.
        if (ActivityCompat.shouldShowRequestPermissionRationale(mContext, permission)) {
            new AlertDialog.Builder(mContext)
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(mContext, new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create().show();
        } else {
            // With no rationale needed, the permission is asked for straight away; this branch
            // does not open the picker.
            ActivityCompat.requestPermissions(mContext, new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, List<ImagePhotoModel> imageListPhoto) {
        // Only request code 0, the picker started above, is handled; other codes do nothing.
        switch (requestCode) {
            case 0:
                // A result without data leaves the image list and the UI unchanged.
                if (null == data) {
                    return;
                }
                mListStr = data.getStringArrayListExtra("select_result");
                StringBuilder sb = new StringBuilder();
                for (String str : mListStr) {
                    sb.append(str).append("\n");
                    ImagePhotoModel model = new ImagePhotoModel();
                    model.setImageUrl(str);
                    // Inserting at size minus one keeps the placeholder last: with [a, +], adding
                    // b gives [a, b, +].
                    imageListPhoto.add(imageListPhoto.size() - 1, model);
                }
                //如果列表数量达到4，就不再保留默认的+按钮了
                if (4 == imageListPhoto.size()) {
                    imageListPhoto.remove(imageListPhoto.size() - 1);
                }
                //开始更新界面图片布局信息
                view.showUpdateImageViewUi(imageListPhoto);
                // Cleared once the paths have been copied into the image list.
                mListStr.clear();
                break;
        }
    }

    /**
     * 提交指定建议和投诉操作
     *
     * @param complaintStr
     * @param suggestStr
     * @param isContractor
     * @param isInner
     */
    @Override
    public void submitImproveOperate(final ArrayList<ImagePhotoModel> imageListPhotoComplaint, ArrayList<ImagePhotoModel> imageListPhotoIdeaStr, final String committeeId, final String committeeName, final String complaintStr, final String suggestStr, final String isContractor, final String isInner, final int mType) {
        //循环提交图片数据
        File[] complaintFiles = new File[imageListPhotoComplaint.size()];
        // Turns each complaint image path into a File, keeping list order.
        for (int i = 0; i < imageListPhotoComplaint.size(); i++) {
            complaintFiles[i] = FileHelper.getImageFile(imageListPhotoComplaint.get(i).getImageUrl());
        }
        // Builds the complaint upload as an Observable that emits one String result.
        Observable<String> fileObservableComplaint = FileHelper.uploadFiles("2", complaintFiles);
        File[] suggestFiles = new File[imageListPhotoIdeaStr.size()];
        for (int i = 0; i < imageListPhotoIdeaStr.size(); i++) {
            suggestFiles[i] = FileHelper.getImageFile(imageListPhotoIdeaStr.get(i).getImageUrl());
        }
        Observable<String> fileObservableSuggest = FileHelper.uploadFiles("2", suggestFiles);
        // zip waits until both uploads have emitted and pairs their results into one
        // UploadImageModel; if either upload fails, the whole chain ends in onError and nothing is
        // posted.
        Subscription subscriber = Observable.zip(fileObservableComplaint, fileObservableSuggest, new Func2<String, String, UploadImageModel>() {
            @Override
            public UploadImageModel call(String resultComplaint, String resultSuggest) {
                return new UploadImageModel(resultComplaint, resultSuggest);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(new Func1<UploadImageModel, Observable<AddImproveModel>>() {
                    @Override
                    public Observable<AddImproveModel> call(UploadImageModel uploadImageModel) {
                        // The current user's id is read when the uploads finish, not when the
                        // submit is started.
                        String personId = UserManager.getInstance().getUserUid();
                        //POST　新建个人持有的建议内容到服务器
                        if (1 == mType) {
                            return CreateImprovePresenterSingleApi.getInstance().addImprove(personId, committeeId, committeeName, complaintStr, suggestStr, isContractor, uploadImageModel.getmQuestionStr(), uploadImageModel.getmIdeaStr(), mType);
                        } else {
                            return CreateImprovePresenterSingleApi.getInstance().addImprove(personId, committeeId, committeeName, complaintStr, suggestStr, isInner, uploadImageModel.getmQuestionStr(), uploadImageModel.getmIdeaStr(), mType);
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionObserver<AddImproveModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void onError(ApiException exception) {
                        // Shows the error's display message through the view; upload errors and
                        // posting errors both end here.
                        view.showErrorMessage(exception.getDisplayMessage());
                    }

                    @Override
                    public void onNext(AddImproveModel addImproveModel) {
                        //上传成功进行的操作
                        view.submitSuccessOperate(addImproveModel);
                    }
                });
        // Stored in the inherited subscriptions together with the other requests.
        subscriptions.add(subscriber);
    }

    @Override
    public void getCommitteeList(String committeeId) {
        // The argument is passed on unchanged as the request's only parameter, and the list is
        // shown once on the main thread.
        Subscription subscriber = CreateImprovePresenterSingleApi.getInstance().getCommitteeList(committeeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionObserver<List<CommitteeListModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void onError(ApiException exception) {
                        view.showErrorMessage(exception.getDisplayMessage());
                    }

                    @Override
                    public void onNext(List<CommitteeListModel> addImproveModels) {
                        //展示委员会列表
                        view.ShowCommitteeList(addImproveModels);
                    }
                });
        subscriptions.add(subscriber);
    }

    @Override
    public void saveUserDraft(ArrayList<ImagePhotoModel> question_img,ArrayList<ImagePhotoModel> idea_img, String complaintStr, String suggestStr) {
        // The two image lists and two texts are turned into one JSON string.
        String draftStr = GsonUtils.toJson(new SaveUserDraftModel(question_img, idea_img, complaintStr, suggestStr));
        // Saved under a fixed key in the application's preferences, so each save replaces the
        // previous draft.
        PreferencesUtils.putSharePre(LSApplication.getInstance(), "improve_create_user_draft", draftStr);
    }
}
