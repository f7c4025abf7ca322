/*
 * Pairs the content-detail screen with its presenter: the presenter fetches an item by its content
 * id, and the view receives the resulting model.
 */
package com.welrarex.activity.shop.homedetails;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.shop.HomeContentDetailsModel;

/**
 * Description:发现内容详情
 */

public interface HomeContentDetailsContract {

    interface View<P extends Presenter> extends BaseView<P>{
        void showContentDetails(HomeContentDetailsModel model);
    }

    interface Presenter extends BasePresenter{

        void getContentDetail(String contentId);

    }
}
