/*
 * Runs the search screen's network calls and hands each reply to the view. Every method builds a
 * new UserInfoApi, subscribes an ExceptionObserver, and passes onNext to the matching view method
 * and onError to showErrorMessage, except searchItemIcon, whose errors are dropped. searchItemIcon
 * stores the returned name and image for a chat id through DemoHelper, then asks the view to
 * refresh.
 */
package com.welrarex.activity.search;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.GroupBean;
import com.welrarex.model.NewSearchListBean;
import com.welrarex.model.community.GroupInfoTypeModel;
import com.welrarex.model.community.UserInfo;
import com.welrarex.single.UserInfoApi;
import com.hyphenate.easeui.helper.DemoHelper;

import java.util.List;

class NewSearchActivityPresenter extends AbstractBasePresenter implements NewSearchActivityContract.Presenter {

    private NewSearchActivityContract.View mContract;

    /**
     * Registers itself with the view at once, so the view's setPresenter runs before this
     * constructor returns.
     */
    NewSearchActivityPresenter(NewSearchActivityContract.View mContract) {
        this.mContract = mContract;
        this.mContract.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void search(String key) {
        // One request returns both staff and group hits, delivered together to showSearchResult.
        new UserInfoApi().getSearchResult(key).subscribe(new ExceptionObserver<NewSearchListBean>() {
            @Override
            protected void onError(ApiException e) {
                mContract.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(NewSearchListBean newSearchListBean) {
                mContract.showSearchResult(newSearchListBean);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void searchStaff(String key) {
        // Staff-only search; the reply goes to showSearchStaffResult.
        new UserInfoApi().getSearchStaffResult(key).subscribe(new ExceptionObserver<List<UserInfo>>() {
            @Override
            protected void onError(ApiException e) {
                mContract.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(List<UserInfo> userInfos) {
                mContract.showSearchStaffResult(userInfos);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void searchGroup(String key) {
        // Group-only search; the reply goes to showSearchGroupResult.
        new UserInfoApi().getSearchGroupResult(key).subscribe(new ExceptionObserver<List<GroupBean.ListBean>>() {
            @Override
            protected void onError(ApiException e) {
                mContract.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(List<GroupBean.ListBean> groupBeans) {
                mContract.showSearchGroupResult(groupBeans);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void searchItemIcon(String easemobId, int type) {
        // The reply's type picks the part read: 1 stores a user under HEAD_HXUID plus uid, 3
        // stores a system account under HEAD_HXUID, "_" and uid, and any other value stores a
        // group under its gid; uid 42 gives HEAD_HXUID + "42" for type 1 and HEAD_HXUID + "_42"
        // for type 3.
        new UserInfoApi().easemobInfoType(easemobId,type).subscribe(new ExceptionObserver<GroupInfoTypeModel>() {
            @Override
            protected void onError(ApiException e) {

            }

            @Override
            public void onNext(GroupInfoTypeModel groupInfoTypeModel) {
                if (1 == groupInfoTypeModel.getType()) {
                    DemoHelper.getInstence().addSqLite(HttpUrl.HEAD_HXUID + groupInfoTypeModel.getUserinfo().getUid(), groupInfoTypeModel.getUserinfo().getNickname(), groupInfoTypeModel.getUserinfo().getHeadimg());
                } else if (3 == groupInfoTypeModel.getType()) {
                    DemoHelper.getInstence().addSqLite(HttpUrl.HEAD_HXUID +"_"+ groupInfoTypeModel.getSysinfo().getUid(), groupInfoTypeModel.getSysinfo().getNickname(), groupInfoTypeModel.getSysinfo().getHeadimg());
                } else {
                    DemoHelper.getInstence().addSqLite(groupInfoTypeModel.getGroupinof().getGid(), groupInfoTypeModel.getGroupinof().getTitle(), groupInfoTypeModel.getGroupinof().getImg());
                }
                // Runs once per reply, so N conversations lacking avatars cause up to N redraws of
                // the recent list.
                mContract.refresh();
            }

            @Override
            public void onCompleted() {

            }
        });
    }
}
