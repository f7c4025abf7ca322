/*
 * Pairs the table screen with its presenter: the presenter fetches matrix data for a request bean,
 * and the view shows it.
 */
package com.welrarex.activity.tableview;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.AttListPostBean;
import com.welrarex.model.MatrixBean;

public interface TableViewContract {
    interface Presenter extends BasePresenter {
        void getMTData(AttListPostBean bean);

    }

    interface View extends BaseView<Presenter> {
        void showMTData(MatrixBean bean);
    }
}
