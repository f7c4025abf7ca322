/*
 * Base fragment for shop screens that inflates its layout once and keeps the view, rebinding
 * ButterKnife fields and recreating the Loading helper each time that view is returned again.
 * First inflation runs findViewsById, binds, then calls initData, setFragmentLogic, setListener
 * and setRepuestURL in order; onDestroyView undoes the binding and destroys the loading helper, so
 * the next onCreateView must restore both. It also shows full-width prompt popups for empty or
 * failed loads below a given view, and a two-button option dialog, each kept in a field so one
 * dismiss method can close it.
 */
package com.welrarex.fragment.base;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.global.LSApplication;
import com.welrarex.utils.DialogUtils;
import com.welrarex.utils.PopwindowUtils;
import com.welrarex.view.Loading;

public abstract class ShopBaseFragment extends Fragment implements View.OnClickListener {
    Unbinder unbinder;
    /**
     * Holds the latest empty-data or error popup; dismissPopwin closes only that one.
     */
    private PopupWindow popupWindow;
    View view;
    private Loading loading;
    private Dialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        if (view == null) {
            view = initView(inflater, parent, savedInstanceState);
        } else {
            // Rebinding is needed here because onDestroyView unbinds every time, leaving bound
            // fields null until this runs.
            unbinder = ButterKnife.bind(this, view);
            loading = new Loading(getActivity());
            // parent becomes the view's current parent so the view is detached from the old
            // container before being returned.
            parent = (ViewGroup) view.getParent();

        }
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    public View initView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(loadViewLayout(), parent, false);
        // findViewsById runs before ButterKnife.bind, so fields bound by annotation are not yet
        // set inside it.
        findViewsById(view);
        unbinder = ButterKnife.bind(this, view);

        loading = new Loading(getActivity());
        // The subclass hooks run only on first inflation; a reused view is rebound but not set up
        // again.
        initData(savedInstanceState);
        setFragmentLogic();
        setListener();
        setRepuestURL();
        return view;
    }

    @Override
    public void onClick(View v) {
        onClickEvent(v);
    }

    protected void onClickEvent(View view) {
    }

    /**
     * 数据请求地址的设置
     */
    protected void setRepuestURL() {

    }

    /**
     * 数据逻辑
     */
    protected void setFragmentLogic() {
    }

    /**
     * 事件处理
     */
    protected void setListener() {

    }

    protected void findViewsById(View view) {
    }

    /**
     * 初始化数据
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * 加载布局
     *
     * @return
     */
    protected abstract int loadViewLayout();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned on both paths of onCreateView, so it is set whenever a view was
        // created.
        unbinder.unbind();
        // loading is created again in onCreateView when the kept view is reused after this point.
        if (loading != null) {
            loading.destory();
            loading = null;
        }
    }


    /**
     * 检查实例不为空
     *
     * @param reference
     * @param <T>
     * @return
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }


    /**
     * 隐藏或显示加载
     *
     * @param isShow 是否显示 true 或 false
     */
    public void enableLoading(boolean isShow) {
        enableLoading(isShow, null);
    }

    /**
     * 隐藏或显示加载
     *
     * @param isShow 是否显示 true 或 false
     */
    public void enableLoading(boolean isShow, String loadText) {
        if (isShow) {
            loading.show(loadText);
        } else {
            loading.dismiss();
        }
    }

    /**
     * 展示无数据时的提示
     *
     * @param view
     */
    public void showNoDatePopwin(View view) {
        View packview = View.inflate(getActivity(), R.layout.activity_null, null);
        Drawable dImg = this.getResources().getDrawable(R.drawable.img_group_content_null);
        // setCompoundDrawables draws with the bounds as given, so they are set to the image's
        // minimum size first.
        dImg.setBounds(0, 0, dImg.getMinimumWidth(), dImg.getMinimumHeight());
        TextView tv_nulltitle = (TextView) packview.findViewById(R.id.activity_null_img);
        int sum = this.getResources().getDimensionPixelOffset(R.dimen.dimen_5_dip);
        tv_nulltitle.setCompoundDrawablePadding(sum);
        tv_nulltitle.setCompoundDrawables(null, dImg, null, null);
        tv_nulltitle.setText("暂无数据");
        int[] location = new int[2];
        // location receives the view's on-screen x and y; the popup height is BaseActivity.screenH
        // minus that y, e.g. 1920 minus a top of 300 gives 1620, covering from the view's top
        // down.
        view.getLocationOnScreen(location);
        popupWindow = PopwindowUtils.popWinCenter(packview, getActivity(), ViewGroup.LayoutParams.MATCH_PARENT,
                BaseActivity.screenH - location[1], view, location);
    }

    /**
     * 数据获取失败时
     *
     * @param view
     */
    public void showErrorPopwin(final View view, String errortext, View.OnClickListener tryAgain) {
        View packview = View.inflate(getActivity(), R.layout.activity_null, null);
        Drawable dImg = this.getResources().getDrawable(R.drawable.img_group_content_null);
        dImg.setBounds(0, 0, dImg.getMinimumWidth(), dImg.getMinimumHeight());
        TextView tv_nulltitle = (TextView) packview.findViewById(R.id.activity_null_img);
        int sum = this.getResources().getDimensionPixelOffset(R.dimen.dimen_5_dip);
        tv_nulltitle.setCompoundDrawablePadding(sum);
        tv_nulltitle.setCompoundDrawables(null, dImg, null, null);
        tv_nulltitle.setText(errortext);
        // Tapping the message runs tryAgain; this code does not dismiss the popup, so the listener
        // may call dismissPopwin.
        tv_nulltitle.setOnClickListener(tryAgain);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        popupWindow = PopwindowUtils.popWinCenter(packview, getActivity(), ViewGroup.LayoutParams.MATCH_PARENT,
                BaseActivity.screenH - location[1], view, location);
    }

    /**
     * 隐藏提示弹窗
     */
    public void dismissPopwin() {
        if (popupWindow != null)
            popupWindow.dismiss();
    }

    /**
     * 显示自定义选项对话框 (点击了什么 我可以刷新界面)
     *
     * @param content         展示提示的内容
     * @param affirmClickTemp 点击确定的事件
     */

    public void showOptionDialog(String content, View.OnClickListener affirmClickTemp) {
        View view = View.inflate(LSApplication.getInstance(), R.layout.dialog_option, null);
        DialogUtils utils = new DialogUtils();
        // Width is 60% of BaseActivity.screenW, e.g. 1080 gives 648.0, passed as a double.
        dialog = utils.getDialog(getActivity(), view, BaseActivity.screenW * 0.6);

        TextView affirmClick = (TextView) view.findViewById(R.id.dialog_option_tv_affirm);
        TextView tv_content = (TextView) view.findViewById(R.id.dialog_del_property_tv_title);
        tv_content.setText(content);
        affirmClick.setOnClickListener(affirmClickTemp);
        view.findViewById(R.id.dialog_option_tv_off).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Dismisses whatever dialog the field holds at click time, which is the latest one
                // shown.
                dialog.dismiss();
            }
        });

    }

    public void dismissDialog() {
        if (dialog != null)
            dialog.dismiss();
    }


    /**
     * Empty hook that subclasses may override.
     */
    protected void intiTitleBuilder() {

    }

}
