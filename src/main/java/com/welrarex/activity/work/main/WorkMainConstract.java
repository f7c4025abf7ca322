/*
 * Contract for the work list screen: the presenter fetches a page by number and size, and the view
 * receives it as a refresh or as a further page.
 */
package com.welrarex.activity.work.main;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.work.WorkListModel;

public interface WorkMainConstract {

    interface View extends BaseView<Presenter>{

        void showWorkListModel(WorkListModel model);

        void showLoadWorkListModel(WorkListModel model);

    }

    interface Presenter extends BasePresenter{

        void queryIndexGetList(int page, int pageSize,int refresh);

    }

}
