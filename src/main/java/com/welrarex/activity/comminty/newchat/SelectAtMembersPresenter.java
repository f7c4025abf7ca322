/*
 * Turns group member data into an alphabetically sorted, letter-indexed list for the mention
 * picker. Members come either from a list the caller already has or from a network request for the
 * group, and in both cases the result reaches the view through showFansModel. Network replies go
 * to the view's showGroupDetailsInfo, which passes the members back into queryLocalDataModel.
 * Request subscriptions are kept in the base class's subscriptions collection.
 */
package com.welrarex.activity.comminty.newchat;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.GroupMemberInfoModel;
import com.welrarex.model.community.UserInfo;
import com.welrarex.single.GroupChatDetailsPresenterSingleApi;
import com.welrarex.utils.ListSortUtils;
import com.welrarex.utils.PingYinUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;

class SelectAtMembersPresenter extends AbstractBasePresenter implements SelectAtMembersContract.Presenter {

    private SelectAtMembersContract.View view;
    private GroupChatDetailsPresenterSingleApi groupChatDetailsPresenterSingleApi;
    private HashMap<String, String> params;

    /**
     * Registers itself with the view right away, so the view holds this presenter before any query
     * is made.
     */
    public SelectAtMembersPresenter(SelectAtMembersContract.View taskView) {
        view = taskView;
        view.setPresenter(this);
        groupChatDetailsPresenterSingleApi = new GroupChatDetailsPresenterSingleApi();
    }

    /**
     * Starting hands control back to the view, which then asks for the group's members.
     */
    @Override
    public void start() {
        view.startRequestGroupMembers();
    }

    /**
     * Sorts an already built list in place and derives its letter index; sections has one slot per
     * entry.
     */
    @Override
    public void queryFansModePinYin(List<AllFriendInfoListModel.ListBean> allFriendInfoListModel) {
        int length = allFriendInfoListModel.size();
        HashMap<String, Integer> letterIndexes = new HashMap<String, Integer>();
        String[] sections = new String[length];
        ListSortUtils.getInstance().sortList(allFriendInfoListModel, letterIndexes, sections);
        view.showFansModel(allFriendInfoListModel, letterIndexes, sections);
    }

    @Override
    public void queryGroupNumberList(String easeGroupId) {
        // Requests the group and its members for this group id; the second argument is fixed at 0.
        Subscription subscription = groupChatDetailsPresenterSingleApi.apiEasemobGroupAndMembers(easeGroupId, 0).subscribe(new ExceptionObserver<GroupMemberInfoModel>() {
            @Override
            protected void onError(ApiException e) {
                // Errors are shown as the exception's display message; nothing is sent to
                // showGroupDetailsInfo in that case.
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(GroupMemberInfoModel model) {
                view.showGroupDetailsInfo(model);

            }
        });
        // Kept in the base class's subscriptions collection with the other requests.
        subscriptions.add(subscription);
    }

    /**
     * Builds one list row per member by copying six profile fields into a new UserInfo, marking
     * the row as followed and not selected, and storing the nickname's pinyin as the sort key. An
     * empty input gives an empty list and empty index.
     */
    @Override
    public void queryLocalDataModel(List<UserInfo> listBeans) {
        List<AllFriendInfoListModel.ListBean> mSortList = new ArrayList<>();
        for (int index = 0; index < listBeans.size(); index++) {
            UserInfo userInfo = listBeans.get(index);
            AllFriendInfoListModel.ListBean listBean = new AllFriendInfoListModel.ListBean();

            UserInfo fansUserInfo = new UserInfo();
            fansUserInfo.setNickname(userInfo.getNickname());
            fansUserInfo.setHeadimg(userInfo.getHeadimg());
            fansUserInfo.setIs_vip(userInfo.getIs_vip());
            fansUserInfo.setSex(userInfo.getSex());
            fansUserInfo.setUid(userInfo.getUid());
            fansUserInfo.setUser_type(userInfo.getUser_type());
            listBean.setUserinfo(fansUserInfo);
            listBean.setIs_follow(1);
            listBean.setSelset(false);
            String pingYin = PingYinUtil.getPingYin(userInfo.getNickname());
            listBean.setPiny(pingYin);
            mSortList.add(listBean);
        }

        int length = mSortList.size();
        // Orders by pinyin, with "#" keys after all others; for keys "li", "#" and "an" the order
        // becomes "an", "li", "#".
        Collections.sort(mSortList, (lhs, rhs) -> {
            // "#" 排在最后
            if (lhs.getPiny().equals("#") && rhs.getPiny().equals("#")) {
                return 0;
            } else if (rhs.getPiny().equals("#")) {
                return -1;
            } else if (lhs.getPiny().equals("#")) {
                return 1;
            } else {
                return lhs.getPiny().compareTo(rhs.getPiny());
            }
        });
        // Letter positions are computed after sorting, so the indexes match the order shown.
        HashMap<String, Integer> letterIndexes = new HashMap<String, Integer>();
        String[] sections = new String[length];
        ListSortUtils.getInstance().sortList(mSortList, letterIndexes, sections);
        view.showFansModel(mSortList, letterIndexes, sections);
    }

    @Override
    public void queryGroupChatMemberData(String easeGroupId) {

    }

}
