/*
 * Carries a dialog's configuration from the builder into a built dialog. AlertParams collects the
 * layout, per-view texts, click listeners, visibility flags, image URLs, window gravity, animation
 * and size. apply() then builds a DialogViewHelper, puts its content view on the dialog and hands
 * the helper to AlertController. It then replays each collected setting through the helper before
 * adjusting the window. AlertController keeps the dialog, its window and that helper, and getView
 * only works once apply has stored the helper.
 */
package com.welrarex.view.dialog.shop;

import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

import lombok.Getter;

class AlertController {

    @Getter
    private final BaseAlertDialog mAlertDialog;
    @Getter
    private final Window mWindow;
    private DialogViewHelper mViewHelper;

    public AlertController(BaseAlertDialog mAlertDialog, Window mWindow) {
        this.mAlertDialog = mAlertDialog;
        this.mWindow = mWindow;

    }


    private void setViewHelper(DialogViewHelper viewHelper) {
        mViewHelper = viewHelper;
    }

    /**
     * Looks views up through the helper that apply stored, so a call made before apply throws
     * NullPointerException instead of returning null.
     */
    public <T extends View> T getView(int viewId) {
        if (mViewHelper != null) {
            return mViewHelper.getView(viewId);

        } else {
            throw new NullPointerException("请先显示dialog，执行show（）方法");
        }
    }


    public static class AlertParams {
        public final Context mContext;
        public final int mThemeResId;


        public boolean mCancelable = true;

        public DialogInterface.OnCancelListener mOnCancelListener;
        public DialogInterface.OnDismissListener mOnDismissListener;
        public DialogInterface.OnKeyListener mOnKeyListener;


        public View mView;
        /**
         * Zero means no layout resource; apply treats zero as unset.
         */
        public int mViewLayoutResId;
        //用来存放View的text值
        public SparseArray<CharSequence> mTextArray = new SparseArray<>();


        //用来存放View的click值,使用弱引用
        public SparseArray<WeakReference<View.OnClickListener>> mClickArray = new SparseArray<>();

        //用来存放View的显示隐藏
        public SparseArray<Boolean> mVisibilityArray = new SparseArray<>();

        //用来存放ImageView的图片地址
        public SparseArray<String> mUrlArray = new SparseArray<>();

        //默认的宽高
        public int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * Zero keeps the window's own animation; apply only calls setWindowAnimations for a
         * non-zero style.
         */
        public int mAinmation = 0;
        public int mGravity = Gravity.CENTER;//默认中间
        public int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;


        public AlertParams(Context context, int themeResId) {
            mContext = context;
            mThemeResId = themeResId;
            mTextArray.clear();
            mClickArray.clear();
            mVisibilityArray.clear();
            mUrlArray.clear();
        }

        /**
         * bind and set to dialog controller
         * 绑定和设置参数 到我们的dialog 的controller
         */
        public void apply(AlertController dialogController) {

            //1.设置我们的布局
            DialogViewHelper viewHelper = null;
            // When both mView and a layout id are set, the mView branch below runs second and
            // replaces this helper, so the View wins.
            if (mViewLayoutResId != 0) {
                viewHelper = new DialogViewHelper(mContext, mViewLayoutResId);
            }
            if (mView != null) {
                viewHelper = new DialogViewHelper(mContext);
                viewHelper.setContentView(mView);
            }

            // Neither a layout id nor a View was given, so there is nothing to show, and create()
            // fails with this exception.
            if (viewHelper == null) {
                throw new IllegalArgumentException("请设置布局setContentView()");
            }

            //给我们的 Dialog 设置布局
            dialogController.getAlertDialog().setContentView(viewHelper.getContentView());

            //设置controller的ViewHelper
            dialogController.setViewHelper(viewHelper);

            //2.设置文本
            for (int i = 0; i < mTextArray.size(); i++) {
                // SparseArray keeps one entry per id sorted by key, so texts are set in ascending
                // id order and a repeated id only carries its last value.
                viewHelper.setText(mTextArray.keyAt(i), mTextArray.valueAt(i));
            }

            //3.设置点击事件
            for (int i = 0; i < mClickArray.size(); i++) {
                viewHelper.setOnClickListener(mClickArray.keyAt(i), mClickArray.valueAt(i));
            }
            //4.设置visibility
            for (int i = 0; i < mVisibilityArray.size(); i++) {
                viewHelper.setVisibility(mVisibilityArray.keyAt(i), mVisibilityArray.valueAt(i));
            }


            for (int i = 0; i < mUrlArray.size(); i++) {
                viewHelper.setImgUrl(mUrlArray.keyAt(i), mUrlArray.valueAt(i));
            }


            //5.设置默认效果
            Window window = dialogController.getWindow();
            //设置位置
            window.setGravity(mGravity);

            //设置动画
            if (mAinmation != 0) {
                window.setWindowAnimations(mAinmation);
            }
            //设置宽高
            WindowManager.LayoutParams params = window.getAttributes();
            // Both default to WRAP_CONTENT, and the builder's fullWidth sets MATCH_PARENT;
            // setAttributes pushes the changed values to the window.
            params.width = mWidth;
            params.height = mHeight;
            window.setAttributes(params);


        }

    }
}
