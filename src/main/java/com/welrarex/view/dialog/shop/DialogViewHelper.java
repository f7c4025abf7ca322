/*
 * Holds a dialog's content view and applies values to its children by id. getView caches each
 * found child in a SparseArray of weak references. It searches the content view again when an
 * entry is missing or cleared. setText, setOnClickListener, setVisibility and setImgUrl all go
 * through getView and skip ids the layout lacks.
 */
package com.welrarex.view.dialog.shop;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.utils.GlideUtils;

import java.lang.ref.WeakReference;

/**
 * 通过id来设置值
 */
class DialogViewHelper {

    private View mContentView;


    //存放控件
    private SparseArray<WeakReference<View>> mViews;
    private Context mContext;


    /**
     * 这里的构造函数不需要设置布局，或者获得LayoutInflater实例，待用户通过AlertDialog设置
     */
    public DialogViewHelper(Context mContext) {
        mViews = new SparseArray<WeakReference<View>>();
        this.mContext = mContext;
        mViews.clear();
    }

    public DialogViewHelper(Context mContext, int mViewLayoutResId) {
        mViews = new SparseArray<WeakReference<View>>();
        this.mContext = mContext;
        // Inflated with no parent, so layout_ attributes on the root element are not applied.
        mContentView = LayoutInflater.from(mContext).inflate(mViewLayoutResId, null);
        mViews.clear();
    }


    public void setContentView(View view) {
        mContentView = view;

    }

    /**
     * 通过Id设置内容
     */
    public void setText(int viewId, CharSequence text) {
        // The id must belong to a TextView or a subclass; otherwise the cast on this assignment
        // throws ClassCastException.
        TextView textView = getView(viewId);
        if (textView != null) {
            textView.setText(text);

        }

    }

    /**
     * 通过Id设置点击事
     */
    public void setOnClickListener(int viewId, WeakReference<View.OnClickListener> listener) {
        View view = getView(viewId);
        // A listener already collected by the garbage collector is skipped, just like a missing
        // view.
        View.OnClickListener li = listener.get();
        if (view != null && li != null) {
            view.setOnClickListener(li);

        }

    }

    /**
     * 通过Id显示隐藏
     */
    public void setVisibility(int viewId, Boolean visible) {
        View view = getView(viewId);
        if (view != null) {
            // false maps to GONE, so the hidden view also gives up its space.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 获得网络图片
     *
     * @param viewId
     * @param url
     */
    public void setImgUrl(int viewId, String url) {
        ImageView mImageView = getView(viewId);
        if (mImageView != null) {
            GlideUtils.loadImage_shop(url, mContext, mImageView);
        }
    }

    public View getContentView() {
        return mContentView;
    }

    /**
     * 通过控件的ID获取对应的控制
     *
     * @param viewId
     * @param <T>
     * @return
     */
    public <T extends View> T getView(int viewId) {
        WeakReference<View> viewWeakReference = mViews.get(viewId);
        View view = null;
        if (viewWeakReference != null) {


            view = viewWeakReference.get();
        }
        // Needs mContentView set first, either by the layout constructor or by setContentView.
        if (view == null) {
            //当view的弱引用被回收之后，又从新查找加入到集合中
            view = mContentView.findViewById(viewId);
            if (view != null) {
                // Only found views are cached, so an absent id is searched again on each call.
                mViews.put(viewId, new WeakReference<View>(view));
            }
        }
        return (T) view;
    }
}
