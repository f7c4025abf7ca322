/*
 * Runs a three-step after-sale flow inside one activity: choose goods, describe, then upload
 * photos. The goods list arrives as a parcelable extra named goods and goes to the first step
 * fragment. All three step fragments share one container and are switched by hiding every one and
 * showing the current one. mCurrentTag holds the step, and setCurrentStepByTag redraws the
 * progress header from it. The fragments call nextStep and lastStep through AfterSaleServiceView
 * to move one step forward or back.
 */
package com.welrarex.activity.machine.activity.aftersale_service;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.model.machine.OrderDetailBean;

import java.util.ArrayList;

/**
 * Implementing AfterSaleServiceView is required, because each step fragment casts its host to it
 * in onAttach and throws otherwise.
 */
public class AfterSaleServiceActivity extends BaseActivity implements AfterSaleServiceConstract.AfterSaleServiceView {

    @BindView(R.id.iv_back_aftersale)
    ImageView ivBackAftersale;
    @BindView(R.id.tv_select_goods)
    TextView tvSelectGoods;
    @BindView(R.id.tv_sale_type)
    TextView tvSaleType;
    @BindView(R.id.tv_upload_pic)
    TextView tvUploadPic;
    @BindView(R.id.iv_dotted_left)
    ImageView ivDottedLeft;
    @BindView(R.id.iv_dotted_right)
    ImageView ivDottedRight;
    private AfterSaleServiceImp mAfterSaleServiceImp;
    private FragmentManager mFragmentManager;

    /**
     * Each one is either found by tag after a restore or created in addAllFragment. showFragment
     * hides all three, so none may be null when a step is shown.
     */
    private Fragment mStepOneFragment;
    private Fragment mStepTwoFragment;
    private Fragment mStepThreeFragment;

    /**
     * These are the step indices stored in mCurrentTag, and the switches in setCurrentStepByTag,
     * nextStep and lastStep rely on them being 0, 1 and 2 in flow order.
     */
    private final int STEP_SELECTGOODS = 0;
    private final int STEP_DESCRIBE = 1;
    private final int STEP_UPLOAD_PIC = 2;

    /**
     * The tags are used both to add the fragments and to find them again after the fragment
     * manager recreates them.
     */
    private static final String TAG_STEP_ONE = "after_sale_step_one";
    private static final String TAG_STEP_TWO = "after_sale_step_two";
    private static final String TAG_STEP_THREE = "after_sale_step_three";

    private int mCurrentTag;//默认为0,第一步选择商品，1第二步描述，2第三步拍照

    private ArrayList<OrderDetailBean.GoodsListBean> goodsListBeans;

    @Override
    protected int initLayout() {
        return R.layout.activity_after_sale_service;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mAfterSaleServiceImp = new AfterSaleServiceImp(this);
        mFragmentManager = getSupportFragmentManager();
        // This is null if the intent has no goods extra. It is read before addAllFragment, which
        // hands it as is to the first step fragment.
        goodsListBeans = getIntent().getParcelableArrayListExtra("goods");
        // The fragments must exist before setCurrentStepByTag, because it hides and shows all
        // three. Fragments restored by the manager are reused instead of added again.
        mStepOneFragment = mFragmentManager.findFragmentByTag(TAG_STEP_ONE);
        mStepTwoFragment = mFragmentManager.findFragmentByTag(TAG_STEP_TWO);
        mStepThreeFragment = mFragmentManager.findFragmentByTag(TAG_STEP_THREE);
        if (mStepOneFragment == null || mStepTwoFragment == null || mStepThreeFragment == null) {
            addAllFragment();
        }
        // The step goes back to the first one on every initData call, restores included.
        mCurrentTag = STEP_SELECTGOODS;
        tvSelectGoods.setSelected(true);
        /**
         * 0 init frugment
         */
        setCurrentStepByTag();

    }

    /**
     * Adds three fresh fragments to fl_content in one transaction. All of them start visible until
     * the showFragment transaction that setCurrentStepByTag commits next hides two of them.
     */
    private void addAllFragment() {
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        mStepOneFragment = AfterSaleStepOneFragment.newInstance(goodsListBeans);
        mStepTwoFragment = AfterSaleStepTwoFragment.newInstance();
        mStepThreeFragment = AfterSaleStepThreeFragment.newInstance();

        fragmentTransaction.add(R.id.fl_content, mStepOneFragment, TAG_STEP_ONE);
        fragmentTransaction.add(R.id.fl_content, mStepTwoFragment, TAG_STEP_TWO);
        fragmentTransaction.add(R.id.fl_content, mStepThreeFragment, TAG_STEP_THREE);

        // commitAllowingStateLoss lets the commit proceed even after state has been saved, at the
        // cost of the change possibly being lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Clears the selected state of all five header views, so each step selects only what it needs.
     */
    private void resetViewStatus() {
        tvSelectGoods.setSelected(false);
        tvSaleType.setSelected(false);
        tvUploadPic.setSelected(false);
        ivDottedLeft.setSelected(false);
        ivDottedRight.setSelected(false);
    }

    /**
     * Header marks accumulate by step. Step 0 selects the first label. Step 1 adds the left dots
     * and the second label, leaving tvSelectGoods, ivDottedLeft and tvSaleType selected. Step 2
     * adds the third label and the right dots.
     */
    private void setCurrentStepByTag() {

        resetViewStatus();
        switch (mCurrentTag) {
            case STEP_SELECTGOODS:
            // default shares this branch, so any value outside 0 to 2 shows the first step.
            default:
                tvSelectGoods.setSelected(true);
                showFragment(mStepOneFragment);
                break;
            case STEP_DESCRIBE:
                tvSelectGoods.setSelected(true);
                ivDottedLeft.setSelected(true);

                tvSaleType.setSelected(true);
                showFragment(mStepTwoFragment);
                break;
            case STEP_UPLOAD_PIC:
                tvSelectGoods.setSelected(true);
                ivDottedLeft.setSelected(true);

                tvSaleType.setSelected(true);
                tvUploadPic.setSelected(true);
                ivDottedRight.setSelected(true);

                showFragment(mStepThreeFragment);
                break;
        }
    }

    /**
     * Hides all three and shows the target in one transaction, so only the chosen step stays
     * visible.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.hide(mStepOneFragment);
        fragmentTransaction.hide(mStepTwoFragment);
        fragmentTransaction.hide(mStepThreeFragment);
        fragmentTransaction.show(fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields and wires the back-button click through the
        // generated binding class.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_back_aftersale)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_aftersale:
                break;
        }
    }

    /**
     * Moves one step forward and redraws, and does nothing at the last step. For example, from
     * step 0 with the first fragment present, mCurrentTag becomes 1 and the second fragment is
     * shown.
     */
    @Override
    public void nextStep() {
        switch (mCurrentTag) {
            case STEP_SELECTGOODS:
                if (mStepOneFragment != null) {
                    mCurrentTag = STEP_DESCRIBE;
                    setCurrentStepByTag();
                }
                break;
            case STEP_DESCRIBE:
                if (mStepTwoFragment != null) {
                    mCurrentTag = STEP_UPLOAD_PIC;
                    setCurrentStepByTag();
                }
                break;
            case STEP_UPLOAD_PIC:
                break;
        }
    }

    /**
     * Moves one step back and redraws: step 2 goes to 1, step 1 goes to 0, and step 0 stays put.
     */
    @Override
    public void lastStep() {
        switch (mCurrentTag) {
            case STEP_SELECTGOODS:
                break;
            case STEP_DESCRIBE:
                mCurrentTag = STEP_SELECTGOODS;
                setCurrentStepByTag();
                break;
            case STEP_UPLOAD_PIC:
                mCurrentTag = STEP_DESCRIBE;
                setCurrentStepByTag();
                break;
        }
    }
}
