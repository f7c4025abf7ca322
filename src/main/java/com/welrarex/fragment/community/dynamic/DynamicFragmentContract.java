/*
 * Pairs the feed view, which displays a list of DynamicFragmentModel entries, with a presenter
 * that has a single query method taking no arguments.
 */
package com.welrarex.fragment.community.dynamic;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.home.DynamicFragmentModel;

import java.util.List;

public interface DynamicFragmentContract {
    interface View extends BaseView<Presenter>{
        void showDynamicFragmentModel(List<DynamicFragmentModel> data);
    }
    interface Presenter extends BasePresenter{
        void queryDynamicFragmentModel();
    }
}
