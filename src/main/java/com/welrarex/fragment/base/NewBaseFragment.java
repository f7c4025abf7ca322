/*
 * Base fragment that inflates its layout once, keeps that view for the fragment's life and returns
 * it again on later onCreateView calls. On first inflation it binds ButterKnife fields, creates a
 * Loading helper and then runs the subclass hooks initData, setFragmentLogic, setListener and
 * setRepuestURL in that order. It also builds a two-button option dialog held in a field, and
 * reports page start and end to MobclickAgent on show and hide once a page name is set.
 */
package com.welrarex.fragment.base;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welrarex.R;
import com.welrarex.global.LSApplication;
import com.welrarex.utils.DialogUtils;
import com.welrarex.view.Loading;
import com.umeng.analytics.MobclickAgent;

public abstract class NewBaseFragment extends Fragment implements View.OnClickListener {
    Unbinder unbinder;
    public View view;
    private Loading loading;
    private Dialog dialog;
    /**
     * onHiddenChanged sends nothing until setUmengPageName supplies a non-empty name.
     */
    private String umengPageName;// 友盟的页面名称

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
                             Bundle savedInstanceState) {
        if (view == null) {
            view = initView(inflater, parent, savedInstanceState);
        } else {
            // For a reused view, parent becomes its current parent so the remove below detaches it
            // from the old container before the fragment manager attaches it again.
            parent = (ViewGroup) view.getParent();
        }

        if (parent != null) {
            parent.removeView(view);
        }

        return view;
    }

    public View initView(LayoutInflater inflater, ViewGroup parent,
                         Bundle savedInstanceState) {
        // attachToRoot is false so the fragment manager, not this call, adds the view to the
        // container.
        View view = inflater.inflate(loadViewLayout(), parent, false);

        unbinder = ButterKnife.bind(this, view);

        // Loading is built before the hooks, so initData and the others may call enableLoading.
        loading = new Loading(getActivity());
        // These hooks run only on first inflation; a reused view skips them.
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
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            // Unbinding waits for onDestroy rather than onDestroyView because the cached view and
            // its bound fields are kept across view recreation.
            unbinder.unbind();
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
     * 显示自定义选项对话框 (点击了什么 我可以刷新界面)
     *
     * @param content         展示提示的内容
     * @param affirmClickTemp 点击确定的事件
     */

    public void showOptionDialog(String content, View.OnClickListener affirmClickTemp) {
        View view = View.inflate(LSApplication.getInstance(), R.layout.dialog_option, null);
        DialogUtils utils = new DialogUtils();

        // The dialog is half the display width, e.g. a display 1080 pixels wide gives 540.
        int width = getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
        // Each call replaces the dialog field, so dismissDialog and the cancel button act on the
        // most recent dialog.
        dialog = utils.getDialog(getActivity(), view, width / 2);

        TextView affirmClick = (TextView) view.findViewById(R.id.dialog_option_tv_affirm);
        TextView tv_content = (TextView) view.findViewById(R.id.dialog_del_property_tv_title);
        tv_content.setText(content);
        // The confirm button only runs the caller's listener and does not dismiss the dialog, so
        // the caller can use dismissDialog.
        affirmClick.setOnClickListener(affirmClickTemp);
        view.findViewById(R.id.dialog_option_tv_off).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

    }

    public void dismissDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (TextUtils.isEmpty(umengPageName)) {
            return;
        }
        if (!hidden) {
            //相当于  fragment 的  onResume()
            MobclickAgent.onPageStart(umengPageName);
        } else {
            MobclickAgent.onPageEnd(umengPageName);
        }
    }

    public void setUmengPageName(String umengPageName) {
        this.umengPageName = umengPageName;
    }
}
