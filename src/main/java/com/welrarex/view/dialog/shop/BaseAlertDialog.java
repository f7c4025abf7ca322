/*
 * Builder-made dialog whose layout and per-view settings come from AlertController.AlertParams.
 * Bulider methods only record values in that params object and return the builder for chaining.
 * create() constructs the dialog and lets params.apply inflate or attach the layout and replay
 * texts, clicks, visibility, images and window options. It then copies the cancel flag and
 * listeners. getView reaches views of the built content through the controller.
 */
package com.welrarex.view.dialog.shop;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.welrarex.R;

import java.lang.ref.WeakReference;

public class BaseAlertDialog extends Dialog {
    private final AlertController mController;

    /**
     * Private, so instances only come from Bulider.create; the controller takes the window now
     * because apply adjusts it before the dialog is shown.
     */
    private BaseAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        mController = new AlertController(this, getWindow());
    }

    /**
     * Delegates to the controller, which finds views in the content applied by create.
     */
    public <T extends View> T getView(int viewId) {

        if (mController != null) {
            return mController.getView(viewId);
        } else {
            throw new NullPointerException("请先显示dialog，执行show（）方法");
        }

    }

    public static class Bulider {
        private AlertController.AlertParams mParams;
        /**
         * Uses the same ids as mParams.mClickArray; putting an id again replaces its earlier
         * listener in both arrays.
         */
        private final SparseArray<View.OnClickListener> mClickListeners = new SparseArray<>();

        public Bulider(Context context) {
            // Without a theme argument, the shop_dialog style is used.
            this(context, R.style.shop_dialog);

        }

        public Bulider(Context context, int themeResId) {
            mParams = new AlertController.AlertParams(context, themeResId);

        }

        /**
         * 添加布局View
         */
        public Bulider setContentView(View view) {
            // Resets the layout id so that only the View is used; the int overload does the
            // reverse, so the last call wins.
            mParams.mView = view;
            mParams.mViewLayoutResId = 0;
            return this;
        }

        /**
         * 添加布局
         */
        public Bulider setContentView(int layoutId) {
            mParams.mView = null;
            mParams.mViewLayoutResId = layoutId;
            return this;
        }


        /**
         * 全屏
         */
        public Bulider fullWidth() {
            mParams.mWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }

        /**
         * 从底部进入
         */

        public Bulider fromBottom(boolean isAnimation) {
            // Gravity changes to BOTTOM either way; false only leaves whatever animation was
            // already set.
            if (isAnimation) {
                mParams.mAinmation = R.style.AlertDialogAnimation;//animation属性
            }
            mParams.mGravity = Gravity.BOTTOM;
            return this;
        }

        /**
         * 设置位置
         */
        public Bulider setGravity(int gravity) {
            mParams.mGravity = gravity;
            return this;
        }

        /**
         * 设置宽高
         */
        public Bulider setWidthAndHeight(int width, int height) {
            // The values go straight into WindowManager.LayoutParams, so pixel sizes as well as
            // MATCH_PARENT and WRAP_CONTENT are accepted.
            mParams.mHeight = height;
            mParams.mWidth = width;
            return this;
        }

        /**
         * 添加默认动画
         */
        public Bulider addDefaultAnimation() {
            mParams.mAinmation = R.style.AlertDialogAnimation;//animation属性
            return this;
        }

        /**
         * 添加动画
         */
        public Bulider addAnimation(int styleAnimation) {
            mParams.mAinmation = styleAnimation;
            return this;
        }

        /**
         * 设置文本
         */
        public Bulider setText(int viewId, CharSequence text) {
            // Stored until apply, which sets the text only if that id exists in the layout; a
            // repeated id keeps the last text.
            mParams.mTextArray.put(viewId, text);
            return this;
        }

        /**
         * 设置点击事件
         */
        public Bulider setOnlick(int viewId, View.OnClickListener onClickListener) {
            // The params keep a WeakReference, so the builder also holds the listener until create().
            // If it has been collected, apply() skips it.
            mClickListeners.put(viewId, onClickListener);
            mParams.mClickArray.put(viewId, new WeakReference<View.OnClickListener>(onClickListener));
            return this;
        }

        /**
         * 设置显示隐藏
         */
        public Bulider setVisibility(int viewId, boolean visible) {
            // True shows the view and false makes it GONE when apply runs.
            mParams.mVisibilityArray.put(viewId, visible);
            return this;
        }

        public Bulider setImgUrl(int viewId, String url) {
            mParams.mUrlArray.put(viewId, url);
            return this;
        }

        /**
         * 设置是否可以取消
         */
        public Bulider setCancelable(boolean cancelable) {
            mParams.mCancelable = cancelable;
            return this;
        }

        /**
         * 设置取消监听
         */
        public Bulider setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            mParams.mOnCancelListener = onCancelListener;
            return this;
        }

        /**
         * 设置消失监听
         */
        public Bulider setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            mParams.mOnDismissListener = onDismissListener;
            return this;
        }

        /**
         * 设置key监听
         */
        public Bulider setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
            mParams.mOnKeyListener = onKeyListener;
            return this;
        }

        /**
         * 创建Dialog
         */
        public BaseAlertDialog create() {
            // Each call builds a new dialog and controller; apply then sets its content and window
            // options, and throws IllegalArgumentException when no layout was given.
            final BaseAlertDialog dialog = new BaseAlertDialog(mParams.mContext, mParams.mThemeResId);

            //给dialog设置绑定参数
            mParams.apply(dialog.mController);

            dialog.setCancelable(mParams.mCancelable);
            // A cancelable dialog also cancels on outside taps; for a non-cancelable one this step
            // is skipped.
            if (mParams.mCancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            // Listeners are set only when given, so unset ones leave Dialog's defaults.
            if (mParams.mOnCancelListener != null) {
                dialog.setOnCancelListener(mParams.mOnCancelListener);

            }
            if (mParams.mOnDismissListener != null) {
                dialog.setOnDismissListener(mParams.mOnDismissListener);

            }
            if (mParams.mOnKeyListener != null) {
                dialog.setOnKeyListener(mParams.mOnKeyListener);
            }

            return dialog;
        }


    }
}
