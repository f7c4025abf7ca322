/*
 * Runs a three-step form for filing an improvement entry: question text and photos, then an
 * improvement idea with photos, then a committee choice. Each step has its own fragment; all three
 * sit in one container and mCurrentTag decides which one is shown. Choosing the complaint type
 * (improveType 2) hides the committee step and submits straight from the idea step. The photo
 * lists live here, each holding up to three photos plus a trailing add-button entry, and
 * mCurrentNotifyPage records which list an album pick, delete or activity result belongs to. A
 * draft is restored from shared preferences on start, offered for saving on back, and cleared on
 * discard or on a successful submit.
 */
package com.welrarex.activity.improvement.creation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.fragment.improvement.creation.CommitteeFragment;
import com.welrarex.fragment.improvement.creation.IdeaFragment;
import com.welrarex.fragment.improvement.creation.QuestionFragment;
import com.welrarex.global.LSApplication;
import com.welrarex.model.home.ImagePhotoModel;
import com.welrarex.model.improvement.AddImproveModel;
import com.welrarex.model.improvement.CommitteeListModel;
import com.welrarex.model.improvement.SaveUserDraftModel;
import com.welrarex.utils.ArrayUtils;
import com.welrarex.utils.GsonUtils;
import com.welrarex.utils.HanlderUtils;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.PreferencesUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.dialog.shop.AlertMessageDialog;
import com.welrarex.view.dialog.shop.SelectCommitteeDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 新建小改进页面
 */
public class CreateImproveActivity extends BaseActivity implements CreateImproveConstract.View {
    @BindView(R.id.activity_create_improve_img_sugges)
    ImageView activityCreateImproveImgSugges;
    @BindView(R.id.activity_create_improve_img_complaint)
    ImageView activityCreateImproveImgComplaint;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_idea)
    TextView tvIdea;
    @BindView(R.id.iv_dotted_left)
    ImageView ivDottedLeft;
    @BindView(R.id.tv_committee)
    TextView tvCommittee;
    @BindView(R.id.iv_dotted_right)
    ImageView ivDottedRight;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    private CreateImproveConstract.Presenter mPresenter;
    private CommitteeFragment mCommitteeFragment;
    private QuestionFragment mQuestionFragment;
    private IdeaFragment mIdeaFragment;
    /**
     * Index of the visible step; the switches below handle only the three TITLE_OPERATE values.
     */
    private int mCurrentTag;
    private final int TITLE_OPERATE_QUESTION = 0;
    private final int TITLE_OPERATE_IDEA = 1;
    private final int TITLE_OPERATE_COMMITTEE = 2;
    private FragmentManager mFragmentManager;
    private SelectCommitteeDialog mSelectCommitteeDialog;  // 选择委员会弹窗
    /**
     * Value 1 leads on to the committee step; any other value submits from the idea step without a
     * committee.
     */
    public int improveType = 1;// 据数据协议，1表示建议，2表示投诉
    private List<CommitteeListModel> mCommitteeModels;   // 委员会数据集合
    private CommitteeListModel mUserSelectCommitteeModel; // 用户选择委员会数据实体
    /**
     * Compared against QuestionFragment.QUESTION_PHOTO_TAG; any other value, including null,
     * routes to the idea photos.
     */
    private String mCurrentNotifyPage;   // 当前图片选择器，属于哪个页面
    /**
     * After getLocalCache each photo list holds at least one entry, which backOperate relies on
     * when it reads index 0.
     */
    private ArrayList<ImagePhotoModel> mQuestionPhotos = new ArrayList<>();   // 问题方向界面图片数据集合
    private ArrayList<ImagePhotoModel> mIdeaPhotos = new ArrayList<>();   // 意见方向界面图片数据集合
    private SaveUserDraftModel mSaveUserDraftModel;  // 用户暂存数据
    public int getImproveType() {
        return improveType;
    }

    public void setImproveType(int improveType) {
        this.improveType = improveType;
    }

    /**
     * Starts with no extras; an earlier draft comes back from shared preferences in initData, not
     * from the intent.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CreateImproveActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_create_improve;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must run before addAllFragment, which hands the restored photo lists and draft texts to
        // the fragments as arguments.
        getLocalCache();
        // The action bar back arrow goes through the same draft prompt as the hardware back key.
        showBackBtn(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backOperate();
            }
        });
        setActionBarTitle("小改进 大奖励");
        // Nothing here assigns mPresenter except setPresenter, so getCommitteeList below depends
        // on that callback having happened during construction.
        new CreatelmprovePresenter(this);
        mFragmentManager = getSupportFragmentManager();
        // All three fragments are added before setCurrentPageByTag, which hides them and shows
        // only the question step.
        addAllFragment();
        tvQuestion.setSelected(true);
        mCurrentTag = TITLE_OPERATE_QUESTION;
        setCurrentPageByTag();
        //获取委员会数据
        enableLoading(true);
        // Loading stays on until ShowCommitteeList or showErrorMessage turns it off.
        mPresenter.getCommitteeList("");
        // The dialog is built here and gets its listener in addListener, which needs it to exist
        // by then.
        mSelectCommitteeDialog = new SelectCommitteeDialog(this);
        // The suggestion button starts selected to match the default improveType of 1.
        activityCreateImproveImgSugges.setSelected(true);
    }

    @Override
    protected void addListener() {
        super.addListener();
        activityCreateImproveImgComplaint.setOnClickListener(this);
        activityCreateImproveImgSugges.setOnClickListener(this);
        //设置选择委员会的监听
        mSelectCommitteeDialog.setOnSelectAddrDialogListener(new SelectCommitteeDialog.OnSelectCommitteeDialogListener() {
            @Override
            public void UserSelectCommitteeOperate(CommitteeListModel addModel) {
                // The chosen committee is kept for the check in the final submit step, and its
                // name is shown on the committee page.
                mUserSelectCommitteeModel = addModel;
                mCommitteeFragment.shopCommitteeName(mUserSelectCommitteeModel.getName());
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.activity_create_improve_img_sugges:
                // Suggestion keeps the committee step, so its header label and right connector are
                // shown again.
                setImproveType(1);
                activityCreateImproveImgSugges.setSelected(true);
                activityCreateImproveImgComplaint.setSelected(false);
                ivDottedRight.setVisibility(View.VISIBLE);
                tvCommittee.setVisibility(View.VISIBLE);
                mIdeaFragment.updateUI();
                break;
            case R.id.activity_create_improve_img_complaint:
                // Complaint drops the committee step: its header label and right connector are
                // hidden, and the idea fragment refreshes for the new type.
                setImproveType(2);
                activityCreateImproveImgSugges.setSelected(false);
                activityCreateImproveImgComplaint.setSelected(true);
                ivDottedRight.setVisibility(View.GONE);
                tvCommittee.setVisibility(View.GONE);
                mIdeaFragment.updateUI();
                break;
        }
    }

    /**
     * @Description: 获取暂存数据
     */
    private void getLocalCache() {
        try {
            // A failure reading or parsing the saved JSON is only logged, leaving
            // mSaveUserDraftModel null so the form starts empty.
            String localCacheJson = PreferencesUtils.getSharePreStr(LSApplication.getInstance(), "improve_create_user_draft");
            if (!TextUtils.isEmpty(localCacheJson)) {
                mSaveUserDraftModel = GsonUtils.fromJson(localCacheJson, SaveUserDraftModel.class);
            }
        } catch (Exception ex) {
            LogUtils.e("新建小改进--获取缓存失败！" + getClass().getName());
        }
        mQuestionPhotos.clear();
        if (mSaveUserDraftModel == null || ArrayUtils.isEmpty(mSaveUserDraftModel.getQuestionPhotos())) {
            mQuestionPhotos.add(addImagePhotobtn());
        } else {
            // Saved photos pass through getPhotosData, which drops entries whose files are gone.
            // The add button is appended only while fewer than three remain: two saved photos give
            // two photos plus the button, three give no button.
            mQuestionPhotos.addAll(getPhotosData(mSaveUserDraftModel.getQuestionPhotos()));
            if (mQuestionPhotos.size() < 3) {
                mQuestionPhotos.add(addImagePhotobtn());
            }
        }
        mIdeaPhotos.clear();
        if (mSaveUserDraftModel == null || ArrayUtils.isEmpty(mSaveUserDraftModel.getIdeaPhotos())) {
            mIdeaPhotos.add(addImagePhotobtn());
        } else {
            mIdeaPhotos.addAll(getPhotosData(mSaveUserDraftModel.getIdeaPhotos()));
            if (mIdeaPhotos.size() < 3) {
                mIdeaPhotos.add(addImagePhotobtn());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super stops the system from closing the screen;
        // backOperate decides whether to finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backOperate();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @Description: 返回操作
     */
    private void backOperate() {
        // Only the first photo entry is checked; with no photos it is the add button, which has no
        // URL. Both fragments' texts must also be empty for the screen to close without a prompt.
        if (TextUtils.isEmpty(mQuestionPhotos.get(0).getImageUrl())
                && TextUtils.isEmpty(mIdeaPhotos.get(0).getImageUrl())
                && TextUtils.isEmpty(mIdeaFragment.getUserImportText())
                && TextUtils.isEmpty(mQuestionFragment.getUserImportText())) {
            finish();
        } else {
            // The save button stores the draft through the presenter and the other button wipes
            // the stored draft; either way the screen closes.
            new AlertMessageDialog(this).showWarnDialog("是否保存草稿？", "不保存", "保存", new AlertMessageDialog.OnWarnClickListener() {
                @Override
                public void onNext() {
                    // Only real photo files are saved, because getPhotosData filters out the add
                    // buttons.
                    mPresenter.saveUserDraft(getPhotosData(mQuestionPhotos), getPhotosData(mIdeaPhotos), mQuestionFragment.getUserImportText(), mIdeaFragment.getUserImportText());
                    finish();
                }

                @Override
                public void onCancel() {
                    //用户主动放弃，清空草稿数据
                    PreferencesUtils.putSharePre(LSApplication.getInstance(), "improve_create_user_draft", "");
                    finish();
                }
            });
        }
    }

    /**
     * @Description: 添加图片加号按钮
     */
    private ImagePhotoModel addImagePhotobtn() {
        ImagePhotoModel model = new ImagePhotoModel();
        // A drawable resource and no URL mark this entry as the add button. getPhotosData skips
        // it, and deletePhotoOperate tells it apart by its nonzero resource.
        model.setImageRes(R.drawable.img_improve_photo_btn);
        return model;
    }

    /**
     * @Description: 添加fragment
     */
    private void addAllFragment() {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        mQuestionFragment = new QuestionFragment();
        //传递图片数据
        Bundle bundle = new Bundle();
        // The fragments receive the activity's photo lists and any draft text through their
        // arguments before they are added.
        bundle.putParcelableArrayList(QuestionFragment.QUESTION_PHOTO_TAG, mQuestionPhotos);
        if (mSaveUserDraftModel != null) {
            bundle.putString(QuestionFragment.QUESTION_TEXT_TAG, mSaveUserDraftModel.getQuestionStr());
        }
        mQuestionFragment.setArguments(bundle);
        mIdeaFragment = new IdeaFragment();
        //传递图片数据
        Bundle bundle1 = new Bundle();
        bundle1.putParcelableArrayList(IdeaFragment.IDEA_PHOTO_TAG, mIdeaPhotos);
        if (mSaveUserDraftModel != null) {
            bundle1.putString(IdeaFragment.IDEA_STR_TAG, mSaveUserDraftModel.getIdeaStr());
        }
        mIdeaFragment.setArguments(bundle1);
        mCommitteeFragment = new CommitteeFragment();
        // All three fragments share the fl_content container; visibility is handled by hide and
        // show, not by replace.
        transaction.add(R.id.fl_content, mQuestionFragment);
        transaction.add(R.id.fl_content, mIdeaFragment);
        transaction.add(R.id.fl_content, mCommitteeFragment);
        transaction.commitAllowingStateLoss();
        // commitAllowingStateLoss only schedules the transaction, so the idea fragment's updateUI
        // runs 1000 ms later instead of right away.
        HanlderUtils.getInstance().delayExecute(() -> {
            mIdeaFragment.updateUI();
        }, 1000L);
    }

    /**
     * @Description: 设置当前界面显示
     */
    private void setCurrentPageByTag() {
        // Selection is cumulative: each step marks its own label plus the labels and connectors of
        // earlier steps. For example, the idea step selects the question and idea labels and the
        // left connector.
        resetViewStatus();
        switch (mCurrentTag) {
            case TITLE_OPERATE_QUESTION:
                tvQuestion.setSelected(true);
                showFragment(mQuestionFragment);
                break;
            case TITLE_OPERATE_IDEA:
                tvIdea.setSelected(true);
                ivDottedLeft.setSelected(true);
                tvQuestion.setSelected(true);
                showFragment(mIdeaFragment);
                break;
            case TITLE_OPERATE_COMMITTEE:
                tvIdea.setSelected(true);
                ivDottedLeft.setSelected(true);
                tvQuestion.setSelected(true);
                tvCommittee.setSelected(true);
                ivDottedRight.setSelected(true);
                showFragment(mCommitteeFragment);
                break;
        }
    }

    @Override
    public void openPhotoAlbum(String tag) {
        // Stored so that the album result, arriving through onActivityResult or
        // showUpdateImageViewUi, goes back to the same list.
        mCurrentNotifyPage = tag;
        if (TextUtils.equals(mCurrentNotifyPage, QuestionFragment.QUESTION_PHOTO_TAG)) {
            mPresenter.getUserSelectPhotoAlbum(this, mQuestionPhotos);
        } else {
            mPresenter.getUserSelectPhotoAlbum(this, mIdeaPhotos);
        }
    }

    @Override
    public void deletePhotoOperate(String page, int position) {
        mCurrentNotifyPage = page;
        if (TextUtils.equals(mCurrentNotifyPage, QuestionFragment.QUESTION_PHOTO_TAG)) {
            // position indexes the list of the page named by page, and that list includes the add
            // button entry.
            mQuestionPhotos.remove(position);
            if (mQuestionFragment != null) {
                // After a removal the add button comes back when the list is not full and its last
                // entry has a zero image resource, i.e. is a photo. Deleting one of three photos
                // leaves two, so the button is added. Deleting the photo from photo-plus-button
                // leaves only the button, so nothing is added.
                if (3 != mQuestionPhotos.size() &&
                        mQuestionPhotos.get(mQuestionPhotos.size() - 1).getImageRes() == 0) {
                    mQuestionPhotos.add(addImagePhotobtn());
                }
                mQuestionFragment.notifyPhotoAlbum(mQuestionPhotos);
            }
        } else {
            mIdeaPhotos.remove(position);
            if (mIdeaFragment != null) {
                if (3 != mIdeaPhotos.size() &&
                        mIdeaPhotos.get(mIdeaPhotos.size() - 1).getImageRes() == 0) {
                    mIdeaPhotos.add(addImagePhotobtn());
                }
                mIdeaFragment.notifyPhotoAlbum(mIdeaPhotos);
            }
        }
    }

    @Override
    public void submitSuccessOperate(AddImproveModel addImproveModel) {
        enableLoading(false);
        //清除草稿数据
        PreferencesUtils.putSharePre(LSApplication.getInstance(), "improve_create_user_draft", "");
        ToastUtil.showShort(LSApplication.getInstance(), "提交成功");
        finish();
    }


    @Override
    public void ShowCommitteeList(List<CommitteeListModel> committeeListModels) {
        enableLoading(false);
        // The root layout is made visible here, once the committee list has arrived.
        rlRoot.setVisibility(View.VISIBLE);
        mCommitteeModels = committeeListModels;
        mSelectCommitteeDialog.notifyData(mCommitteeModels, false);
        if (mQuestionFragment != null) {
            // Opens the keyboard on the question step, the page shown first.
            mQuestionFragment.openImportKeybord();
        }
    }

    @Override
    public void shopCommitteeDialog() {
        if (mSelectCommitteeDialog != null) {
            mSelectCommitteeDialog.show();
        }
    }

    @Override
    public void showUpdateImageViewUi(List<ImagePhotoModel> imagePhotoModels) {
        // A list over three entries loses only its last one. Three photos plus the add button
        // become three photos, but a list of five would still hold four.
        if (imagePhotoModels.size() > 3) {
            imagePhotoModels.remove(imagePhotoModels.size() - 1);
        }
        if (TextUtils.equals(mCurrentNotifyPage, QuestionFragment.QUESTION_PHOTO_TAG)) {
            if (mQuestionFragment == null) {
                return;
            }
            mQuestionFragment.notifyPhotoAlbum(imagePhotoModels);
        } else {
            if (mIdeaFragment == null) {
                return;
            }
            mIdeaFragment.notifyPhotoAlbum(imagePhotoModels);
        }
    }

    @Override
    public void setPresenter(CreateImproveConstract.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String message) {
        enableLoading(false);
        ToastUtil.showShort(LSApplication.getInstance(), message);
    }

    /**
     * @Description: 初始化界面显示
     */
    private void resetViewStatus() {
        tvQuestion.setSelected(false);
        tvIdea.setSelected(false);
        tvCommittee.setSelected(false);
        ivDottedLeft.setSelected(false);
        ivDottedRight.setSelected(false);
    }

    /**
     * @Description: 显示指定fragment
     */
    private void showFragment(Fragment f) {
        // Hides all three fragments in one transaction, then shows the target in a second one.
        resetPageAndTag();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.show(f);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commitAllowingStateLoss();
    }

    /**
     * @Description: 隐藏所有fragment
     */
    private void resetPageAndTag() {
        // Needs all three fragments created by addAllFragment; showFragment calls it on every step
        // change.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.hide(mQuestionFragment);
        transaction.hide(mIdeaFragment);
        transaction.hide(mCommitteeFragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void nextStepAndCommitOperate() {
        // Each step checks its own input before moving on; on failure only a toast is shown and
        // the step stays the same.
        switch (mCurrentTag) {
            case TITLE_OPERATE_QUESTION:
                if (mQuestionFragment == null) return;
                if (TextUtils.isEmpty(mQuestionFragment.getUserImportText())) {
                    ToastUtil.showShort(LSApplication.getInstance(), "输入问题后才可进行下一步操作");
                    return;
                }
                // The idea keyboard is requested before the idea page is shown.
                mCurrentTag = TITLE_OPERATE_IDEA;
                if (mIdeaFragment != null) {
                    mIdeaFragment.openImportKeybord();
                }
                setCurrentPageByTag();
                break;
            case TITLE_OPERATE_IDEA:
                if (mIdeaFragment == null || mCommitteeFragment == null) return;
                if (TextUtils.isEmpty(mIdeaFragment.getUserImportText())) {
                    ToastUtil.showShort(LSApplication.getInstance(), "输入改进意见后才可进行下一步操作");
                    return;
                }
                // Any type other than 1 submits right away with an empty committee id and name.
                // Type 1 moves to the committee page and hands it both texts and the filtered
                // photo lists.
                if (1 != getImproveType()) {
                    if (mIdeaFragment == null || mCommitteeFragment == null || mQuestionFragment == null) {
                        return;
                    }
                    enableLoading(true);
                    // The committee fragment's isAnonymity and the idea fragment's ismIsAnonymity
                    // are each sent as "1" for true and "0" for false.
                    mPresenter.submitImproveOperate(getPhotosData(mQuestionPhotos), getPhotosData(mIdeaPhotos), "", "", mQuestionFragment.getUserImportText(), mIdeaFragment.getUserImportText(),
                            mCommitteeFragment.isAnonymity() ? "1" : "0",
                            mIdeaFragment.ismIsAnonymity() ? "1" : "0", getImproveType()
                    );
                } else {
                    mCurrentTag = TITLE_OPERATE_COMMITTEE;
                    setCurrentPageByTag();
                    mCommitteeFragment.shopPageData(mQuestionFragment.getUserImportText(), mIdeaFragment.getUserImportText(),
                            getPhotosData(mQuestionPhotos), getPhotosData(mIdeaPhotos));
                }
                break;
            case TITLE_OPERATE_COMMITTEE:
                if (mIdeaFragment == null || mCommitteeFragment == null || mQuestionFragment == null) {
                    return;
                }
                // Submitting from the committee step needs a committee picked in the dialog with a
                // non-empty id and name.
                if (mUserSelectCommitteeModel == null || TextUtils.isEmpty(mUserSelectCommitteeModel.getId())
                        || TextUtils.isEmpty(mUserSelectCommitteeModel.getName())) {
                    showToast("请选择委员会！");
                    return;
                }
                enableLoading(true);
                mPresenter.submitImproveOperate(getPhotosData(mQuestionPhotos), getPhotosData(mIdeaPhotos), mUserSelectCommitteeModel.getId(), mUserSelectCommitteeModel.getName(), mQuestionFragment.getUserImportText(), mIdeaFragment.getUserImportText(),
                        mCommitteeFragment.isAnonymity() ? "1" : "0",
                        mIdeaFragment.ismIsAnonymity() ? "1" : "0",
                        getImproveType()
                );
                break;
        }
    }

    /**
     * @Description: 去除无效照片数据--加号按钮
     */
    private ArrayList<ImagePhotoModel> getPhotosData(List<ImagePhotoModel> photoModels) {
        // Null input gives null; otherwise a new list keeps only entries with a non-empty URL
        // naming a file that exists. Two photos plus the add button yield the two photos, or just
        // one if a file was deleted from disk.
        if (photoModels == null) return null;
        ArrayList<ImagePhotoModel> imagePhotoModels = new ArrayList<>();
        for (int i = 0; i < photoModels.size(); i++) {
            if (!TextUtils.isEmpty(photoModels.get(i).getImageUrl()) && new File(photoModels.get(i).getImageUrl()).exists()) {
                imagePhotoModels.add(photoModels.get(i));
            }
        }
        return imagePhotoModels;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the list chosen by the last openPhotoAlbum or deletePhotoOperate
        // call. If neither ran, mCurrentNotifyPage is null and the idea list is used.
        if (TextUtils.equals(mCurrentNotifyPage, QuestionFragment.QUESTION_PHOTO_TAG)) {
            mPresenter.onActivityResult(requestCode, resultCode, data, mQuestionPhotos);
        } else {
            mPresenter.onActivityResult(requestCode, resultCode, data, mIdeaPhotos);
        }
    }

    @Override
    public void lastStepOperate() {
        // Steps back one page; on the question step nothing happens.
        switch (mCurrentTag) {
            case TITLE_OPERATE_IDEA:
                mCurrentTag = TITLE_OPERATE_QUESTION;
                setCurrentPageByTag();
                break;
            case TITLE_OPERATE_COMMITTEE:
                mCurrentTag = TITLE_OPERATE_IDEA;
                setCurrentPageByTag();
                break;
        }
    }

    @Override
    public int getContractImproveType() {
        return getImproveType();
    }

    @Override
    public void forbiddenClick(boolean forget) {
        // true makes both type buttons clickable and focusable; false stops the type from being
        // switched.
        activityCreateImproveImgComplaint.setClickable(forget);
        activityCreateImproveImgComplaint.setFocusable(forget);
        activityCreateImproveImgSugges.setClickable(forget);
        activityCreateImproveImgSugges.setFocusable(forget);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The photo lists are emptied and dropped, and the presenter's onDestroy is called before
        // the field is cleared.
        if (mQuestionPhotos != null) {
            mQuestionPhotos.clear();
            mQuestionPhotos = null;
        }
        if (mIdeaPhotos != null) {
            mIdeaPhotos.clear();
            mIdeaPhotos = null;
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    /**
     * 点击EditText之外的区域隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial touch is checked, and the event is always passed on to super, so the
        // tap still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时，则不能隐藏
     *
     * @param v     v
     * @param event event
     * @return boolean
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only a focused EditText can cause the keyboard to hide.
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            // Bounds come from window coordinates and are compared with the event's x and y. The
            // tests are strict, so with left 100 and width 200 a tap at x 300 counts as outside
            // and hides the keyboard.
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }
}
