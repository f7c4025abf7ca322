/*
 * Pairs the detail screen's view and presenter: the presenter fetches one improvement by id and
 * the view displays the returned record or an error message.
 */
package com.welrarex.activity.home.improve.detail;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.community.MineImproveModel;

public interface ImproveDetailContract {
    interface Presenter extends BasePresenter {
        void queryImproveDetail(String id);
    }

    interface View extends BaseView<Presenter> {
        void showImproveDetail(MineImproveModel.ListBean detail);
    }
}
