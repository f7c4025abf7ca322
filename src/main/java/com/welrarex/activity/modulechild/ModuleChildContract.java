/*
 * Pairs the module-child screen's view callbacks with its presenter requests. Each Presenter
 * request has one matching View callback: list to setModuleChildData, usual-used to showUsualUsed,
 * save to saveResult, banner to showBannerResult.
 */
package com.welrarex.activity.modulechild;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.BannerPostBean;
import com.welrarex.model.BannerResultBean;
import com.welrarex.model.ModuleChildPostBean;
import com.welrarex.model.ModuleChildResultBean;

import java.util.List;

public interface ModuleChildContract {

    /**
     * Extends BaseView, whose setPresenter the presenter calls from its constructor.
     */
    interface View extends BaseView<Presenter> {
        void setModuleChildData(List<ModuleChildResultBean> list);

        void showUsualUsed(List<ModuleChildResultBean.ChildBean> arrayList);

        void saveResult();

        void showBannerResult(BannerResultBean bannerResultBean);
    }

    interface Presenter extends BasePresenter {
        void getModuleChildList(ModuleChildPostBean postBean);

        void getUsualUsed(ModuleChildPostBean postBean);

        void saveUsualUsed(ModuleChildPostBean postBean);

        void getBannerList(BannerPostBean postBean);
    }
}
