/*
 * Fills the nearby-shops view with five default-constructed LoactionDetailsModel entries, passed
 * back synchronously through showLoactionDetailsModel.
 */
package com.welrarex.activity.comminty.loactiondetails;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.model.home.LoactionDetailsModel;

import java.util.ArrayList;
import java.util.List;

public class LoactionDetailsPresenter extends AbstractBasePresenter implements LoactionDetailsContract.Presenter{

    private LoactionDetailsContract.View mLoactionDetailsView;

    public LoactionDetailsPresenter(LoactionDetailsContract.View loactionDetailsView) {
        mLoactionDetailsView = loactionDetailsView;
        // Registering here sets the view's presenter field before the constructor returns.
        mLoactionDetailsView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void queryLoactionDetailsModel() {

        List<LoactionDetailsModel> loactionDetailsModels = new ArrayList<>();

        // Builds exactly five entries, each made with the no-argument constructor.
        for (int i = 0;i<5;i++) {
            loactionDetailsModels.add(new LoactionDetailsModel());
        }

        mLoactionDetailsView.showLoactionDetailsModel(loactionDetailsModels);
    }
}
