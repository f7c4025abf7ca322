/*
 * Declares the detail screen's contract. The presenter loads one improvement by integer id and
 * submits a resolution. The view shows the loaded details, signals the end of a submission, and
 * receives a StaffModel from the event bus.
 */
package com.welrarex.activity.improvement.improvementdetail;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.improvement.ImproveDetailsModel;
import com.welrarex.model.improvement.StaffModel;

interface MyImprovementDetailConstract {
  interface View extends BaseView<Presenter> {

    void showImpDetail(ImproveDetailsModel model);

    void resolveOver();

    void showRxBusStafModel(StaffModel staffModel);
  }

  interface Presenter extends BasePresenter {
    void getImpDetail(int id);
    void updateResolve(String content, String reviewContent, String nickname, int valuation,int resolveType, int resolveGroup);
  }
}
