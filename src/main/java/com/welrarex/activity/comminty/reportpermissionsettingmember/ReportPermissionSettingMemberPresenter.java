/*
 * Loads friends for the member picker and pushes sorted lists to the view. A network fetch tags
 * each friend with an uppercase pinyin initial, or "#" for anything outside A to Z. It then saves
 * the friends through UserService and re-reads the local store. That result reaches queryPinYin by
 * way of the view. queryPinYin and querySeekListData both sort through ListSortUtils and call the
 * view's show method synchronously.
 */
package com.welrarex.activity.comminty.reportpermissionsettingmember;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.db.UserPerson;
import com.welrarex.dbservice.UserService;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.single.CommonalityPresenterSingleApi;
import com.welrarex.utils.ListSortUtils;
import com.welrarex.utils.PinyinUtils;

import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

class ReportPermissionSettingMemberPresenter extends AbstractBasePresenter implements ReportPermissionSettingMemberConstract.Presenter {
    private ReportPermissionSettingMemberConstract.View view;

    public ReportPermissionSettingMemberPresenter(ReportPermissionSettingMemberConstract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void queryFriendsListModel() {
        // The subscription is kept in the base presenter's subscriptions collection.
        Subscription subscription = CommonalityPresenterSingleApi.getInstance().queryCommonalitylist()
                .doOnNext(new Action1<AllFriendInfoListModel>() {
                    @Override
                    public void call(AllFriendInfoListModel allFriendInfoListModel) {
                        // This runs before onNext, so every entry already carries its initial when
                        // it is saved.
                        for (int i = 0; i < allFriendInfoListModel.getList().size(); i++) {
                            String firstLetter = PinyinUtils.getPinyinFirstLetter(allFriendInfoListModel.getList().get(i).getUserinfo().getNickname()).toUpperCase();
                            char c = firstLetter.charAt(0);
                            // For example, an initial of "3" gives c = '3', which is below 'A', so
                            // the entry is filed under "#".
                            if (c > 'Z' || c < 'A') {
                                firstLetter = "#";
                            }
                            allFriendInfoListModel.getList().get(i).setPiny(firstLetter);
                        }
                    }
                })
                .subscribe(new ExceptionObserver<AllFriendInfoListModel>() {

                    @Override
                    protected void onError(ApiException ex) {
                        // Errors go to the view, which also stops the loading and refresh
                        // indicators.
                        view.showErrorMessage(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(AllFriendInfoListModel model) {

                        // The response is converted and saved first. The view then gets the
                        // re-read local data rather than the raw response, so network and cached
                        // loads show the same shape of list.
                        List<UserPerson> userPeople = UserService.getInstance().saveNetworkDataModel(model.getList());

                        UserService.getInstance().saveOrUpdate(userPeople);

                        List<AllFriendInfoListModel.ListBean> listBeans = UserService.getInstance().queryLocalDataModel();
                        // This goes to the view, which passes the list straight back to
                        // queryPinYin for sorting.
                        view.showGetPinYin(listBeans);

                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void queryLocalDataModel(List<AllFriendInfoListModel.ListBean> listBeans) {
        // Cached lists need no conversion and go straight to sorting.
        queryPinYin(listBeans);
    }

    @Override
    public void queryPinYin(List<AllFriendInfoListModel.ListBean> bean) {
        // The section array is sized to one slot per entry. sortList receives the same list, map
        // and array, and the view gets them in whatever state sortList leaves them.
        int size = bean.size();
        HashMap<String, Integer> letterIndexes = new HashMap<>();
        final String[] sections = new String[size];
        ListSortUtils.getInstance().sortList(bean, letterIndexes, sections);
        view.showReportPermissionSettingMemberModel(bean, letterIndexes, sections);
    }

    @Override
    public void querySeekListData(String seekKey) {
        // Search only queries the local store and never the network.
        List<AllFriendInfoListModel.ListBean> listBeans = UserService.getInstance().seekLoaclDataModel(seekKey);
        int size = listBeans.size();
        HashMap<String, Integer> letterIndexes = new HashMap<>();
        final String[] sections = new String[size];
        ListSortUtils.getInstance().sortList(listBeans, letterIndexes, sections);
        view.showReportPermissionSettingMemberModel(listBeans, letterIndexes, sections);
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
    }
}
