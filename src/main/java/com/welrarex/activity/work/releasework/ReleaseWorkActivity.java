/*
 * Collects a work order (bug or need type, product, short title, details, priority, phone number
 * and a short strip of photos) and sends it through a ReleaseWorkPresenter. initData creates the
 * presenter, requests the product list for SelectWorkProductDialog and seeds the photo strip with
 * a single "+" tile. The radio groups, the dialog and the photo adapter write into
 * mCurrentTypeTag, mCurrentLevelTag, mProductId and mPhotos. The header submit button validates
 * these before calling the presenter. On success the type tag becomes a WorkMainActivity result
 * extra, so the caller refreshes the matching tab.
 */
package com.welrarex.activity.work.releasework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.work.main.WorkMainActivity;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.adapter.improvement.ReleaseWorkAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.model.home.ImagePhotoModel;
import com.welrarex.model.improvement.AddImproveModel;
import com.welrarex.model.work.WorkProductModel;
import com.welrarex.utils.ArrayUtils;
import com.welrarex.utils.EditTextUtils;
import com.welrarex.view.dialog.shop.SelectWorkProductDialog;

import java.util.ArrayList;
import java.util.List;

/**
 *    工单提交
 */
public class ReleaseWorkActivity extends BaseActivity implements ReleaseWorkConstract.View {

    @BindView(R.id.rg_group)
    RadioGroup rgGroup;
    @BindView(R.id.fl_select_product)
    FrameLayout flSelectProduct;
    @BindView(R.id.tv_user_select_product_name)
    TextView tvUserSelectProductName;
    @BindView(R.id.tv_issue_title)
    TextView tvIssueTitle;
    @BindView(R.id.tv_needs_title)
    TextView tvNeedsTitle;
    @BindView(R.id.et_user_phone)
    EditText etUserPhone;
    @BindView(R.id.et_user_needs)
    EditText etUserNeeds;
    @BindView(R.id.et_user_issue)
    EditText etUserIssue;
    @BindView(R.id.rg_level_group)
    RadioGroup rgLevelGroup;
    @BindView(R.id.rlv_select_img)
    RecyclerView rlvSelectImg;

    /**
     * Type values passed to the presenter on submit and mapped back to WorkMainActivity tags by
     * getStatus.
     */
    private final String TITLE_WORK_ISSUE = "0";
    private final String TITLE_WORK_NEEDS = "1";

    /**
     * Numbering runs opposite to the names: the low button stores LEVEL_TAG_1 ("3"), normal stores
     * "2" and tall stores LEVEL_TAG_3 ("1"), so the default level equals the low choice.
     */
    private final String LEVEL_TAG_1 = "3";
    private final String LEVEL_TAG_2 = "2";
    private final String LEVEL_TAG_3 = "1";

    private ReleaseWorkAdapter mAdapter;

    private SelectWorkProductDialog mWorkProductDialog;
    /**
     * Id of the product picked in the dialog; it stays null until a selection is made, and
     * submission is refused while it is empty.
     */
    private String mProductId;

    private ReleaseWorkConstract.Presenter mPresenter;
    /**
     * Picked photos plus, while there is room, a trailing "+" tile; the two are told apart by
     * imageRes, 0 for a photo and nonzero for the tile.
     */
    private ArrayList<ImagePhotoModel> mPhotos = new ArrayList<>();
    private String mCurrentTypeTag = TITLE_WORK_ISSUE;
    private String mCurrentLevelTag = LEVEL_TAG_1;

    public static void startActivity(Activity activity){

        Intent intent = new Intent(activity, ReleaseWorkActivity.class);
        // Request code 0 is fixed; WorkMainActivity only looks at the result code and extra.
        activity.startActivityForResult(intent, 0);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        showBackBtn();
        setActionBarTitle("工单提交");
        showRightBtn("提交",this);

        //设置过滤
        EditTextUtils.setEtFilter(etUserPhone);
        EditTextUtils.setEtFilter(etUserNeeds);
        EditTextUtils.setEtFilter(etUserIssue);

        // mPresenter is only assigned in setPresenter, so this constructor must register itself
        // before the calls below use mPresenter.
        new ReleaseWorkPresenter(this);

        // Stays on until ShowWorkProductList or showErrorMessage turns it off.
        enableLoading(true);

        mPresenter.getWorkProductList();

        mWorkProductDialog = new SelectWorkProductDialog(this);


        mPhotos.clear();
        mPhotos.add(addImagePhotobtn());

        LinearLayoutManager layoutManager = new LinearLayoutManager(LSApplication.getInstance());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvSelectImg.setLayoutManager(layoutManager);
        rlvSelectImg.setHasFixedSize(true);
        rlvSelectImg.setNestedScrollingEnabled(false);
        mAdapter = new ReleaseWorkAdapter(this);
        rlvSelectImg.setAdapter(mAdapter);
        mAdapter.setList(mPhotos);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    protected void addListener() {
        super.addListener();

        // Both radio groups share selectRadioChanged; their button ids differ, so one switch
        // updates type and level separately.
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                selectRadioChanged(checkedId);

            }
        });

        rgLevelGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                selectRadioChanged(checkedId);

            }
        });

        mAdapter.setOnItemClickListener(new RecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {

                // Tiles with imageRes 0 are photos, and clicks on them are ignored.
                int imageRes = mPhotos.get(position).getImageRes();

                // 点击的是 "+" 添加按钮
                if(0 != imageRes){
                    mPresenter.getUserSelectPhotoAlbum(ReleaseWorkActivity.this,mPhotos);

                }

            }
        });

        mAdapter.setOnMyclickListener(new ReleaseWorkAdapter.OnMyclickListener() {
            @Override
            public void DeleteOperate(int position) {

                deletePhotoOperate(position);

            }
        });

        mWorkProductDialog.setOnSelectAddrDialogListener(new SelectWorkProductDialog.OnSelectAddrDialogListener() {
            @Override
            public void selectWorkProductOperate(WorkProductModel workProductModel) {

                mProductId = workProductModel.getId();
                tvUserSelectProductName.setText(workProductModel.getName());

            }
        });

        flSelectProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(null != mWorkProductDialog){

                    mWorkProductDialog.show();

                }

            }
        });

    }

    private void deletePhotoOperate(int position) {

        mPhotos.remove(position);

        // Unless exactly three items remain, the "+" tile is appended when the last item is a
        // photo. Example: three photos and no tile, delete one, two photos remain, and the last
        // has imageRes 0, so the tile returns for three items. With one photo and the tile,
        // deleting the photo leaves only the tile, which is not duplicated.
        if(!(3 == mPhotos.size())){

            if( mPhotos.get(mPhotos.size() - 1).getImageRes() == 0){

                mPhotos.add(addImagePhotobtn());
            }

        }

        mAdapter.setList(mPhotos);
        mAdapter.notifyDataSetChanged();


    }

    private ImagePhotoModel addImagePhotobtn(){

        ImagePhotoModel imagePhotoModel = new ImagePhotoModel();
        imagePhotoModel.setImageRes(R.drawable.img_improve_photo_btn);

        return imagePhotoModel;
    }

    /**
     * Records the checked button's value; ids not listed leave both tags unchanged.
     */
    private void selectRadioChanged(int checkedId){

        switch (checkedId){

            case R.id.rb_issue:
                mCurrentTypeTag = TITLE_WORK_ISSUE;

                break;
            case R.id.rb_needs:
                mCurrentTypeTag = TITLE_WORK_NEEDS;

                break;
            case R.id.rb_level_tall:
                mCurrentLevelTag = LEVEL_TAG_3;

                break;
            case R.id.rb_level_normal:
                mCurrentLevelTag = LEVEL_TAG_2;

                break;
            case R.id.rb_level_low:
                mCurrentLevelTag = LEVEL_TAG_1;

                break;

        }

    }

    /**
     * Runs for the header submit button. Checks run in a fixed order and stop at the first failure
     * with a toast: type, product, title from etUserIssue, details from etUserNeeds, priority,
     * then a phone that is non-empty and exactly 11 characters after trimming.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        if(TextUtils.isEmpty(mCurrentTypeTag)){

            showToast("请选择类型！");
            return;

        }

        if(TextUtils.isEmpty(mProductId)){

            showToast("请选择产品！");
            return;

        }

        String title = etUserIssue.getText().toString().trim();

        if(TextUtils.isEmpty(title)){

            showToast("请简述问题！");
            return;

        }

        String content = etUserNeeds.getText().toString().trim();

        if(TextUtils.isEmpty(content)){

            showToast("请输入问题详细描述！");
            return;

        }

        if(TextUtils.isEmpty(mCurrentLevelTag)){

            showToast("请选择优先级！");
            return;

        }

        String phone = etUserPhone.getText().toString().trim();

        if(TextUtils.isEmpty(phone)){

            showToast("请输入手机号码！");
            return;

        }

        // Only the length is checked, so 10 or 12 characters are rejected whatever they contain.
        if(!(11 == phone.length())){

            showToast("请输入正确手机号码！");
            return;

        }

        // Turned off again by submitSuccessOperate or showErrorMessage.
        enableLoading(true);

        mPresenter.submitWorkProductOperate(mCurrentTypeTag,title,content,mProductId,mPhotos,
                mCurrentLevelTag,phone);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, a focused text field loses the soft keyboard when the touch lands
        // outside it; the event is still dispatched normally afterwards.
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
     * Compares the touch point with the field's window-relative rectangle. Bounds are exclusive,
     * so with left 0 and width 100 a touch at x 100 counts as outside. No focus or a non-EditText
     * returns false.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();

            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * Ends the screen with WorkMainActivity.RESULT_CODE and a status extra; for example, type "0"
     * becomes "bug", which makes the caller refresh its untreated bug tab.
     */
    @Override
    public void submitSuccessOperate(AddImproveModel addImproveModel,String typeTag) {
        enableLoading(false);

        showToast("提交成功！");

        Intent intent = new Intent();

        intent.putExtra(WorkMainActivity.RESULT_STATUS_TAG,getStatus(typeTag));

        setResult(WorkMainActivity.RESULT_CODE,intent);
        
        finish();

    }

    private String getStatus(String statusTag){

        // Types other than "0" and "1" return an empty string, which WorkMainActivity maps to no
        // refresh.
        switch (statusTag){
            case TITLE_WORK_ISSUE:
                return WorkMainActivity.BUG_TAG;

            case TITLE_WORK_NEEDS:
                return WorkMainActivity.NEEDS_TAG;

            default:
                return "";

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result, whatever its request code, is handed to the presenter together with the
        // current photo list.
        mPresenter.onActivityResult(requestCode,resultCode,data,mPhotos);

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_release_work;
    }

    @Override
    public void setPresenter(ReleaseWorkConstract.Presenter presenter) {

        mPresenter = checkNotNull(presenter);

    }

    @Override
    public void showErrorMessage(String msg) {

        enableLoading(false);

        showToast(msg);

    }

    @Override
    public void showUpdateImageViewUi(List<ImagePhotoModel> list) {

        // Caps the strip at three items by dropping the last entry when more are present; for
        // example, four items become three.
        if(list.size() > 3){

            list.remove(list.size() - 1);
        }

        mAdapter.setList(list);
        mAdapter.notifyDataSetChanged();


    }

    @Override
    public void ShowWorkProductList(List<WorkProductModel> productModels) {

        enableLoading(false);

        // An empty product list is reported, and the dialog keeps its previous contents.
        if(ArrayUtils.isEmpty(productModels)){

            showToast("产品列表失败！");

            return;
        }

        if(null != mWorkProductDialog){

            mWorkProductDialog.notifyUi(productModels);

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The photo list and the presenter are released and nulled, and the presenter gets its
        // onDestroy call here.
        if(null != mPhotos){

            mPhotos.clear();
            mPhotos = null;

        }

        if(null != mPresenter){
            mPresenter.onDestroy();
            mPresenter = null;
        }

    }
}
