/*
 * Pairs the improvement-list screen with its presenter: the view receives one MineImproveModel per
 * page, and the presenter fetches a page by its number.
 */
package com.welrarex.activity.home.improve.improvelist;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.community.MineImproveModel;

public interface ImproveListContract {
    interface View extends BaseView<Presenter> {

        void showImprove(MineImproveModel data);
    }

    interface Presenter extends BasePresenter {

        /**
         * Pages start at 1, which is the page that start and refresh request.
         */
        void queryImproveList(int page);
    }
}
