/*
 * Shows the empty_fragment layout and loads no data, because initData does nothing.
 */
package com.welrarex.fragment.active;

import android.os.Bundle;

import com.welrarex.R;
import com.welrarex.fragment.base.NewBaseFragment;

/**
 * 空的Fragment
 */
public class EmptyFragment extends NewBaseFragment {
    @Override
    protected int loadViewLayout() {
        return R.layout.empty_fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
