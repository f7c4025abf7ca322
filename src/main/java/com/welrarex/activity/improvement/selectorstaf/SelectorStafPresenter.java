/*
 * Requests the staff list for a designation id and uid from the SelectorStafPresenterSingleApi
 * singleton. It passes the list to the view in a single call, or passes the error's display
 * message to showErrorMessage. The constructor calls setPresenter on the view, so creating the
 * presenter is enough to connect them. start and onDestroy do nothing.
 */
package com.welrarex.activity.improvement.selectorstaf;

import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.improvement.StaffModel;
import com.welrarex.single.improvement.SelectorStafPresenterSingleApi;

import java.util.List;

class SelectorStafPresenter implements SelectorStafConstract.Presenter {

    private SelectorStafConstract.View view;
    private SelectorStafPresenterSingleApi selectorStafPresenterSingleApi;

    public SelectorStafPresenter(SelectorStafConstract.View view) {
        this.view = view;
        this.view.setPresenter(this);
        selectorStafPresenterSingleApi = SelectorStafPresenterSingleApi.getInstance();
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void querySeleaseStaf(String designateId, String uid) {
        // Both ids go to improveStaffsGet unchanged, and no empty check happens here, so whatever
        // list arrives is passed to the view as is.
        selectorStafPresenterSingleApi.improveStaffsGet(designateId, uid).subscribe(new ExceptionObserver<List<StaffModel>>() {

            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(List<StaffModel> staffModels) {
                view.showStaffModelDataList(staffModels);
            }
        });
    }

}
