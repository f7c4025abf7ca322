/*
 * Pairs a presenter that fetches business info by business id with a view that receives the
 * resulting model or an error message.
 */
package com.welrarex.activity.shop.business_info;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.shop.BusinessInfoModel;

interface BusinessInfoActivityConstract  {
    interface Presenter extends BasePresenter{
        void getBusinessInfo(String businessId);
    }

    interface View extends BaseView<Presenter>{
        void setBusinessInfoData(BusinessInfoModel businessInfoModel);
    }
}
