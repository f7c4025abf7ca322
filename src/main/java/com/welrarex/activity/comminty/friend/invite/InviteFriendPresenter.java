/*
 * Loads poster data through FriendApi and passes it to the view, or shows the API's display
 * message on failure. The constructor registers itself with the view through setPresenter, which
 * InviteFriendActivity relies on before calling loadPosterData.
 */
package com.welrarex.activity.comminty.friend.invite;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.community.PosterModel;
import com.welrarex.single.FriendApi;

public class InviteFriendPresenter extends AbstractBasePresenter implements InviteFriendContract.Presenter{

    private final InviteFriendContract.View view;
    private final FriendApi friendApi;

    public InviteFriendPresenter(InviteFriendContract.View view) {
        this.view = view;
        this.view.setPresenter(this);

        friendApi = FriendApi.getInstance();
    }

    @Override
    public void loadPosterData() {

        friendApi.loadPosterData().subscribe(new ExceptionObserver<PosterModel>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(PosterModel posterModel) {
                // Each model that arrives makes the activity rebuild its pager adapter.
                view.showPosterData(posterModel);
            }

            @Override
            public void onCompleted() {

            }
        });

    }

    @Override
    public void start() {

    }
}
