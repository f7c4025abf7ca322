package com.welrarex.fragment.base;

import androidx.fragment.app.Fragment;

/**
 * 旧版页面的 Fragment 基类
 */
public abstract class BaseFragment extends Fragment {

    /** 页面名称 */
    protected abstract String initFragmentName();
}
