/*
 * Loads goods details for the screen. The constructor registers the presenter with its view and
 * creates the API helper. queryGoodsDetals subscribes to goodsInfo and sends a loaded model to
 * showGoodsDetailsModel, or an error's display message to showErrorMessage. start, onDestroy and
 * onCompleted do nothing.
 */
package com.welrarex.activity.shop.goodsinfo.a;

import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.shop.GoodsInfoModel;
import com.welrarex.single.shop.GoodsInfoPersenterSingleApi;

class GoodsDetailsPresenter implements GoodsDetailsConstract.Presenter {

    private GoodsInfoPersenterSingleApi goodsInfoPersenterSingleApi;

    private GoodsDetailsConstract.View view;

    public GoodsDetailsPresenter(GoodsDetailsConstract.View view) {
        this.view = view;
        this.view.setPresenter(this);
        goodsInfoPersenterSingleApi = new GoodsInfoPersenterSingleApi();
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void queryGoodsDetals(String goodId) {
        // Each call starts a new request, and each result goes straight to the view.
        goodsInfoPersenterSingleApi.goodsInfo(goodId).subscribe(new ExceptionObserver<GoodsInfoModel>() {
            @Override
            protected void onError(ApiException ex) {
                view.showErrorMessage(ex.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(GoodsInfoModel goodsInfoModel) {
                view.showGoodsDetailsModel(goodsInfoModel);
            }
        });
    }
}
