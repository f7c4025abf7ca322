/*
 * Loads contact lists for the picker, tags each entry with an uppercase pinyin initial, and passes
 * the results to ChoosePeopleContract.View. It also creates chat groups and adds members to
 * existing ones. Each network query is an Rx Observable: a doOnNext step tags the entries before
 * the ExceptionObserver hands the list to the view, and failures become showErrorMessage calls.
 * Sorting into lettered sections is a separate synchronous step that runs on a list passed in.
 */
package com.welrarex.activity.meeting;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.db.UserPerson;
import com.welrarex.dbservice.UserService;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.CreateGroupModel;
import com.welrarex.model.community.User;
import com.welrarex.model.community.UserInfo;
import com.welrarex.single.CommonalityPresenterSingleApi;
import com.welrarex.single.EMChatSingleApi;
import com.welrarex.single.GroupChatDetailsPresenterSingleApi;
import com.welrarex.utils.ListSortUtils;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.PinyinUtils;
import com.welrarex.utils.UserManager;

import java.util.HashMap;
import java.util.List;

import rx.Subscription;

/**
 * 选择联系人
 */
class ChoosePeoplePresenter extends AbstractBasePresenter implements ChoosePeopleContract.Presenter {

    private ChoosePeopleContract.View view;
    /**
     * Rebuilt on each addChatGroupIM call; holds the request body for creating a group.
     */
    private HashMap<String, String> params;
    /**
     * Used only by addMenberGroupIM to add members to an existing group.
     */
    private GroupChatDetailsPresenterSingleApi groupChatDetailsPresenterSingleApi;

    public ChoosePeoplePresenter(ChoosePeopleContract.View view) {
        this.view = view;
        // Registers itself with the view so the view can call back into this presenter.
        this.view.setPresenter(this);
        groupChatDetailsPresenterSingleApi = new GroupChatDetailsPresenterSingleApi();
    }

    @Override
    public void getStaffs(int iswork) {
        subscriptions.add(EMChatSingleApi.getInstance().queryStaffs(iswork).doOnNext(userInfos -> {
            for (int i = 0; i < userInfos.size(); i++) {
                // Takes the pinyin initial or initials of the nickname in upper case; the result
                // must be non-empty because its first character is read next.
                String pinyin = PinyinUtils.getPinyinFirstLetter(userInfos.get(i).getNickname()).toUpperCase();
                char sortString = pinyin.charAt(0);
                // A first character outside A–Z, such as a digit, files the entry under "#".
                // Otherwise the whole uppercased string is kept, not just its first letter.
                if (sortString > 'Z' || sortString < 'A') {
                    pinyin = "#";
                }
                userInfos.get(i).setPiny(pinyin);
            }
        }).subscribe(new ExceptionObserver<List<UserInfo>>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(List<UserInfo> list) {
                view.showGetPin(list);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    @Override
    public void getStaffsPre() {
        // Uses the same tagging as getStaffs, applied to each ListBean's userinfo nickname, before
        // the list is passed to showGetPinY.
        CommonalityPresenterSingleApi.getInstance().queryCommonalitylistById("").doOnNext(allFriendInfoListModel -> {
            for (int i = 0; i < allFriendInfoListModel.getList().size(); i++) {
                String pinyin = PinyinUtils.getPinyinFirstLetter(allFriendInfoListModel.getList().get(i).getUserinfo().getNickname()).toUpperCase();
                char sortString = pinyin.charAt(0);
                if (sortString > 'Z' || sortString < 'A') {
                    pinyin = "#";
                }
                allFriendInfoListModel.getList().get(i).setPiny(pinyin);
            }
        }).subscribe(new ExceptionObserver<AllFriendInfoListModel>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(AllFriendInfoListModel allFriendInfoListModel) {
                view.showGetPinY(allFriendInfoListModel.getList());
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void getStaffsPre(int iswork) {
        // Uses the same tagging and delivery as getStaffsPre(), fed by queryCommonalitylist().
        CommonalityPresenterSingleApi.getInstance().queryCommonalitylist().doOnNext(allFriendInfoListModel -> {
            for (int i = 0; i < allFriendInfoListModel.getList().size(); i++) {
                String pinyin = PinyinUtils.getPinyinFirstLetter(allFriendInfoListModel.getList().get(i).getUserinfo().getNickname()).toUpperCase();
                char sortString = pinyin.charAt(0);
                if (sortString > 'Z' || sortString < 'A') {
                    pinyin = "#";
                }
                allFriendInfoListModel.getList().get(i).setPiny(pinyin);
            }
        }).subscribe(new ExceptionObserver<AllFriendInfoListModel>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(AllFriendInfoListModel allFriendInfoListModel) {
                view.showGetPinY(allFriendInfoListModel.getList());
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void queryCreaChatGroupModel(List<AllFriendInfoListModel> createGroupModel) {
        // Passes the list straight through to the view without making a request.
        view.showCreaChatGroupModel(createGroupModel);
    }

    /**
     * 调用建聊天群聊
     *
     * @param selectValues
     */
    @Override
    public void addChatGroupIM(List<AllFriendInfoListModel.ListBean> selectValues, int addheadimg) {
        String[] members = new String[selectValues.size()];
        User user = UserManager.getInstance().getUser();
        String userNickName = user.getNickname();
        for (int i = 0; i < selectValues.size(); i++) {
            LogUtils.d("\u53d1\u8d77\u7fa4\u804a\u7684ID:" + selectValues.get(i).getUserinfo().getUid());
            members[i] = HttpUrl.HEAD_HXUID + selectValues.get(i).getUserinfo().getUid();
            userNickName += "\u3001" + selectValues.get(i).getUserinfo().getNickname();
        }
        params = new HashMap<>();
        // The request carries the current user's uid, the chosen members' uids and the type value
        // taken from addheadimg.
        params.put("uid", String.valueOf(user.getUid()));

        String str_id = "";
        for (int i = 0; i < selectValues.size(); i++) {
            // Joins the uids with commas and no trailing comma: uids 5, 8 and 9 give "5,8,9", and
            // an empty selection gives "".
            if (i != selectValues.size() - 1) {
                str_id += selectValues.get(i).getUserinfo().getUid() + ",";
            } else {
                str_id += selectValues.get(i).getUserinfo().getUid();
            }
        }
        params.put("str_id", str_id);//群成员字符串
        params.put("type", String.valueOf(addheadimg));
        // On success, the created group's model goes to showStartActivity(CreateGroupModel).
        Subscription subscription = EMChatSingleApi.getInstance().addChatGroup(params).compose(TransformUtils.defaultSchedulers())
                .subscribe(new ExceptionObserver<CreateGroupModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(CreateGroupModel createGroupModel) {
                        view.showStartActivity(createGroupModel);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * 返回群组成员列
     *
     * @param miss_type
     */
    @Override
    public void addGroupTypeMember(int miss_type) {
        // Tags the fetched members the same way as getStaffs before onNext handles them.
        subscriptions.add(EMChatSingleApi.getInstance().queryMeber(miss_type).doOnNext(allFriendInfoListModel -> {
            for (int i = 0; i < allFriendInfoListModel.getList().size(); i++) {
                String pinyin = PinyinUtils.getPinyinFirstLetter(allFriendInfoListModel.getList().get(i).getUserinfo().getNickname()).toUpperCase();
                char sortString = pinyin.charAt(0);
                if (sortString > 'Z' || sortString < 'A') {
                    pinyin = "#";
                }
                allFriendInfoListModel.getList().get(i).setPiny(pinyin);
            }
        }).subscribe(new ExceptionObserver<AllFriendInfoListModel>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(AllFriendInfoListModel allFriendInfoListModel) {
                // Converts the network entries to UserPerson rows and saves or updates them. It
                // then reads the local store back, so the view shows the stored data rather than
                // the fetched list.
                List<UserPerson> userPeople = UserService.getInstance().saveNetworkDataModel(allFriendInfoListModel.getList());
                UserService.getInstance().saveOrUpdate(userPeople);
                List<AllFriendInfoListModel.ListBean> localList = UserService.getInstance().queryLocalDataModel();
                view.showGetPinY(localList);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void queryFansModePinYin(List<AllFriendInfoListModel.ListBean> fansList) {
        // sectionHeaders gets one slot per entry and map starts empty. The same list, map and
        // array passed to sortList then go to the view, so whatever sortList writes into them is
        // what the view sees.
        int count = fansList.size();
        HashMap<String, Integer> map = new HashMap<>();//字母排序的idx结果
        String[] sectionHeaders = new String[count];
        ListSortUtils.getInstance().sortList(fansList, map, sectionHeaders);
        view.showFansModel(fansList, map, sectionHeaders);
    }


    @Override
    public void addMenberGroupIM(List<AllFriendInfoListModel.ListBean> selectValues, String addheadimg) {
        // Appends a comma after every uid, so uids 5 and 8 give "5,8," with a trailing comma,
        // unlike addChatGroupIM.
        String str_id = "";
        for (int i = 0; i < selectValues.size(); i++) {
            str_id += selectValues.get(i).getUserinfo().getUid() + ",";
        }
        // addheadimg is passed through as the first argument; the response value is ignored and
        // only triggers showAddGroupSuccess.
        subscriptions.add(groupChatDetailsPresenterSingleApi.apiEasemobMemberAdd(addheadimg, str_id).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(Object o) {
                view.showAddGroupSuccess();
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void queryLocalDataModel(List<AllFriendInfoListModel.ListBean> models) {
        // Runs the same sorting step as queryFansModePinYin on the given list.
        int count = models.size();
        HashMap<String, Integer> map = new HashMap<>();//字母排序的idx结果
        String[] sectionHeaders = new String[count];
        ListSortUtils.getInstance().sortList(models, map, sectionHeaders);
        view.showFansModel(models, map, sectionHeaders);
    }

    /**
     * Nothing runs on start; each load is requested explicitly.
     */
    @Override
    public void start() {

    }
}
