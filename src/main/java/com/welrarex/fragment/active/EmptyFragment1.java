/*
 * Inflates the same empty_fragment layout as EmptyFragment, and initData loads nothing.
 */
package com.welrarex.fragment.active;

import android.os.Bundle;

import com.welrarex.R;
import com.welrarex.fragment.base.NewBaseFragment;

public class EmptyFragment1 extends NewBaseFragment {
    @Override
    protected int loadViewLayout() {
        return R.layout.empty_fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
