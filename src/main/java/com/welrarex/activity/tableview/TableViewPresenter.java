/*
 * Fetches the matrix for a request through HomeMainPresenterSingleApi and forwards it to the view.
 * Each emitted MatrixBean goes to showMTData. An ApiException also reaches showMTData, as null, so
 * the view clears its loading state either way. The constructor registers itself through the
 * view's setPresenter. Each subscription is added to the inherited subscriptions collection.
 */
package com.welrarex.activity.tableview;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.AttListPostBean;
import com.welrarex.model.MatrixBean;
import com.welrarex.single.HomeMainPresenterSingleApi;

import rx.Subscription;

public class TableViewPresenter extends AbstractBasePresenter implements TableViewContract.Presenter {

    private TableViewContract.View mContract;

    TableViewPresenter(TableViewContract.View contract) {
        mContract = contract;
        mContract.setPresenter(this);
    }


    @Override
    public void start() {
    }

    @Override
    public void getMTData(AttListPostBean bean) {
        Subscription subscription = HomeMainPresenterSingleApi.getInstance().getMTData(bean).subscribe(new ExceptionObserver<MatrixBean>() {
            @Override
            protected void onError(ApiException ex) {
                mContract.showMTData(null);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(MatrixBean matrixBean) {
                mContract.showMTData(matrixBean);
            }
        });

        subscriptions.add(subscription);
    }
}
