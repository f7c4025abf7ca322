package com.welrarex.fragment.worktable;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.BannerPostBean;
import com.welrarex.model.BannerResultBean;
import com.welrarex.model.WorkTableBean;

/**
 * MVP contract of the operation centre workbench (运营大全): its link sections and its top banner.
 */
public interface WorkTableFragmentConstract {

    interface View extends BaseView<Presenter> {
        //工作台的公告和各栏链接
        void showWrokTableInfo(WorkTableBean workTableBean);

        //顶部轮播图
        void showBannerResult(BannerResultBean bannerResultBean);
    }

    interface Presenter extends BasePresenter {
        void getWorkTableInfo();

        void getBannerList(BannerPostBean bannerPostBean);
    }
}
