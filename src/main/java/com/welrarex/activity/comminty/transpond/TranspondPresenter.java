/*
 * Presenter for the forwarding screen: it registers itself with the view on construction and
 * passes each query straight back to the view's show method without changes. It sends the forward
 * request through TransPondPresenterSingleApi and routes the result or error to the view.
 */
package com.welrarex.activity.comminty.transpond;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.community.CommintyDetailsModel;
import com.welrarex.model.community.PersonHomeDynamicListModel;
import com.welrarex.model.community.PublicModel;
import com.welrarex.model.community.TranspondModel;
import com.welrarex.single.TransPondPresenterSingleApi;

import rx.Subscription;

class TranspondPresenter extends AbstractBasePresenter implements TranspondContract.Presenter {

    private TranspondContract.View mContract;

    /**
     * Calling setPresenter here means the view already holds this presenter when the constructor
     * returns.
     */
    TranspondPresenter(TranspondContract.View contract) {
        mContract = contract;
        mContract.setPresenter(this);
    }

    @Override
    public void queryCommintyDetailsModel(CommintyDetailsModel cdm, CommintyDetailsModel.TopicBean topicBean) {
        mContract.showCommintyDetailsModel(cdm, topicBean);
    }

    @Override
    public void addTranpondContent(int transpondType, int notifyVip, int notifyFans, String content, int id) {
        Subscription subscription;
        // A success reaches the view through onNext, which closes the screen, and an ApiException
        // shows its display message as a toast; onCompleted does nothing because onNext handles
        // the result.
        subscription = TransPondPresenterSingleApi.getInstance().requestTransPond(transpondType, notifyVip, notifyFans, content, id)
                .subscribe(new ExceptionObserver<TranspondModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        mContract.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(TranspondModel model) {
                        mContract.showTranpondContent(model);
                    }
                });
        // Kept in the inherited subscriptions collection alongside earlier requests; each accepted
        // confirm click adds one.
        subscriptions.add(subscription);
    }

    @Override
    public void queryPublicModel(PublicModel.ListBean lBean) {
        mContract.showPublicModel(lBean);
    }

    @Override
    public void queryPersonHomeModel(PersonHomeDynamicListModel.ListBean phdlBean) {
        mContract.showPersonHomeModel(phdlBean);
    }

    @Override
    public void start() {

    }
}
