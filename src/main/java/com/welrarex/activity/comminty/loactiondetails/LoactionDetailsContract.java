/*
 * Links the nearby-shops screen to a presenter that supplies its list of LoactionDetailsModel
 * entries.
 */
package com.welrarex.activity.comminty.loactiondetails;

import com.welrarex.activity.base.BaseView;
import com.welrarex.model.home.LoactionDetailsModel;

import java.util.List;

public interface LoactionDetailsContract {

    interface Presenter{

        void queryLoactionDetailsModel();


    }

    interface View extends BaseView<Presenter> {

        void showLoactionDetailsModel(List<LoactionDetailsModel> loactionDetailsModels);
    }
}
