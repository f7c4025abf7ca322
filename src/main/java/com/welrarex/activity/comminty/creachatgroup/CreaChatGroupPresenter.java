/*
 * Presenter for the screen that creates a group chat or adds members to an existing one, driven by
 * its view through the contract methods. Requests go through the EMChat, Commonality and
 * group-details API objects, and every Subscription is added to the inherited subscriptions
 * collection. Friend lists fetched from the network first get an uppercase initial letter, or "#",
 * set on each entry inside doOnNext. They are then sorted so "#" comes last and handed with a
 * letter map and letter array to the view. The same sorting is used for lists the view passes in.
 */
package com.welrarex.activity.comminty.creachatgroup;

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
import com.welrarex.single.CommonalityPresenterSingleApi;
import com.welrarex.single.EMChatSingleApi;
import com.welrarex.single.GroupChatDetailsPresenterSingleApi;
import com.welrarex.utils.ListSortUtils;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.PinyinUtils;
import com.welrarex.utils.UserManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;

/**
 * Describe:创建群聊Presenter
 */
class CreaChatGroupPresenter extends AbstractBasePresenter implements CreaChatGroupContract.Presenter {
    private CreaChatGroupContract.View view;
    private GroupChatDetailsPresenterSingleApi groupChatDetailsPresenterSingleApi;
    private HashMap<String, String> params;

    /**
     * Registers itself on the view at construction, so the view can call back into this presenter
     * as soon as the presenter exists.
     */
    public CreaChatGroupPresenter(CreaChatGroupContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
        groupChatDetailsPresenterSingleApi = new GroupChatDetailsPresenterSingleApi();
    }

    @Override
    public void queryCreaChatGroupModel(List<AllFriendInfoListModel> model) {
        // Passes the given list straight back to the view without changing it.
        view.showCreaChatGroupModel(model);
    }

    @Override
    public void addChatGroupIM(List<AllFriendInfoListModel.ListBean> data, int type) {
        String[] members = new String[data.size()];
        User user = UserManager.getInstance().getUser();
        String chatName = user.getNickname();
        for (int i = 0; i < data.size(); i++) {
            LogUtils.d("发起群聊的ID:"+data.get(i).getUserinfo().getUid() );
            members[i] = HttpUrl.HEAD_HXUID + data.get(i).getUserinfo().getUid();
            chatName += "、" + data.get(i).getUserinfo().getNickname();
        }
        // A new params map is made on each call, so a later call replaces the map used by an
        // earlier one.
        params = new HashMap();
        params.put("uid", user.getUid() + "");
        String uid ="",strcat;
        // Joins the selected uids with commas and no trailing comma, e.g. uids 7, 9 and 12 give
        // "7,9,12"; an empty list gives "".
        for (int i = 0;i<data.size();i++) {
            if(i != data.size()-1){
                strcat=data.get(i).getUserinfo().getUid()+",";
            }else {
                strcat=data.get(i).getUserinfo().getUid()+"";
            }
            uid += strcat;
        }
        params.put("str_id", uid);
        params.put("type", type + "");

        // The request runs through TransformUtils.defaultSchedulers(). On success the returned
        // CreateGroupModel goes to the view to open the next screen; on failure only the display
        // message is shown.
        Subscription subscription = EMChatSingleApi.getInstance().addChatGroup(params)
                .compose(TransformUtils.defaultSchedulers()).subscribe(new ExceptionObserver<CreateGroupModel>() {
            @Override
            protected void onError(ApiException ex) {
                view.showErrorMessage(ex.getDisplayMessage());
            }

            @Override
            public void onNext(CreateGroupModel s) {
                view.showStartActivity(s);
            }

            @Override
            public void onCompleted() {

            }
        });
        // Kept in the inherited subscriptions collection together with this presenter's other
        // requests.
        subscriptions.add(subscription);
    }

    @Override
    public void addGroupTypeMember(int type) {
        //请求成功之后把网络中的数据存到本地数据库中
        Subscription subscription = EMChatSingleApi.getInstance().queryMeber(type).doOnNext(commonalityModel -> {
            for (int i = 0; i < commonalityModel.getList().size(); i++) {
                String pinyin = PinyinUtils.getPinyinFirstLetter(commonalityModel.getList().get(i).getUserinfo().getNickname()).toUpperCase();
                // The first character is read from the uppercased result, so getPinyinFirstLetter
                // must return at least one character for every nickname.
                char front = pinyin.charAt(0);
                // Any first character outside 'A' to 'Z' becomes "#", e.g. a result starting with
                // '3' is labelled "#".
                if (front > 'Z' || front < 'A')
                    pinyin = "#";
                commonalityModel.getList().get(i).setPiny(pinyin);
            }
        }).subscribe(new ExceptionObserver<AllFriendInfoListModel>() {
            @Override
            protected void onError(ApiException ex) {
                view.showErrorMessage(ex.getDisplayMessage());
            }

            @Override
            public void onNext(AllFriendInfoListModel allFriendInfoListModel) {
                // The network entries are converted and saved or updated in the local store. The
                // list shown afterwards is read back from that store, not taken from the response
                // itself.
                List<UserPerson> data = UserService.getInstance().saveNetworkDataModel(allFriendInfoListModel.getList());
                UserService.getInstance().saveOrUpdate(data);
                //请求成功之后先去拿数据库里面数据
                List<AllFriendInfoListModel.ListBean> persons = UserService.getInstance().queryLocalDataModel();
                //显示列表
                view.showGetPinY(persons);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void queryFansModePinYin(List<AllFriendInfoListModel.ListBean> data) {
        final int size = data.size();
        //进行排序
        Collections.sort(data, (one, two) -> {
            if (one.getPiny().equals(two.getPiny()))
                return 0;
            //将#排到最后
            if (two.getPiny().equals("#"))
                return -1;
            if (one.getPiny().equals("#"))
                return 1;
            return one.getPiny().compareTo(two.getPiny());
        });
        // An empty map and an array with one slot per entry are passed to ListSortUtils.sortList.
        // The same objects then go to the view together with the sorted list.
        HashMap<String, Integer> hashMap = new HashMap<>();
        //获取所有的字母
        String[] fisrt = new String[size];
        ListSortUtils.getInstance().sortList(data, hashMap, fisrt);
        //显示列表
        view.showFansModel(data, hashMap, fisrt);
    }

    @Override
    public void addMenberGroupIM(List<AllFriendInfoListModel.ListBean> data, String gId) {
        // Each uid is followed by a comma, including the last, e.g. uids 7 and 9 give "7,9,"; an
        // empty list gives "".
        String uid = "";
        for (int i = 0; i < data.size(); i++) {
            uid += data.get(i).getUserinfo().getUid() + ",";
        }
        // The group id and the joined uids go to the group-details API without a compose step. Any
        // onNext value simply tells the view the members were added.
        Subscription subscription = groupChatDetailsPresenterSingleApi.apiEasemobMemberAdd(gId, uid)
                .subscribe(new ExceptionObserver<Object>() {
                    @Override
                    protected void onError(ApiException ex) {
                        view.showErrorMessage(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        view.showAddGroupSuccess();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        subscriptions.add(subscription);

    }

    @Override
    public void queryLocalDataModel(List<AllFriendInfoListModel.ListBean> data) {
        final int size = data.size();
        Collections.sort(data, (one, two) -> {
            if (one.getPiny().equals(two.getPiny()))
                return 0;
            //将#排到最后
            if (two.getPiny().equals("#"))
                return -1;
            if (one.getPiny().equals("#"))
                return 1;
            return one.getPiny().compareTo(two.getPiny());
        });
        HashMap<String, Integer> hashMap = new HashMap<>();
        //获取所有的字母
        String[] fisrt = new String[size];
        ListSortUtils.getInstance().sortList(data, hashMap, fisrt);
        //显示列表
        view.showFansModel(data, hashMap, fisrt);
    }

    @Override
    public void queryCommonalityModelById(String type) {
        // Fetches the list for the given type and sets each entry's initial in doOnNext. The
        // sorting and indexing then happen in onNext, on the response's own list.
        Subscription subscription = CommonalityPresenterSingleApi.getInstance().queryCommonalitylistById(type)
                .doOnNext(commonalityModel -> {
                    for (int i = 0; i < commonalityModel.getList().size(); i++) {
                        String pinyin = PinyinUtils.getPinyinFirstLetter(commonalityModel.getList().get(i).getUserinfo().getNickname()).toUpperCase();
                        char front = pinyin.charAt(0);
                        if (front > 'Z' || front < 'A')
                            pinyin = "#";
                        commonalityModel.getList().get(i).setPiny(pinyin);
                    }
                })
                .subscribe(new ExceptionObserver<AllFriendInfoListModel>() {
                    @Override
                    protected void onError(ApiException ex) {
                        view.showErrorMessage(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNext(AllFriendInfoListModel user) {
                        // The array size is taken before sorting, which does not change the list
                        // length.
                        final int size = user.getList().size();
                        //进行排序
                        Collections.sort(user.getList(), (one, two) -> {
                            if (one.getPiny().equals(two.getPiny()))
                                return 0;
                            //将#排到最后
                            if (two.getPiny().equals("#"))
                                return -1;
                            if (one.getPiny().equals("#"))
                                return 1;
                            return one.getPiny().compareTo(two.getPiny());
                        });
                        HashMap<String, Integer> hashMap = new HashMap<>();
                        //获取所有的字母
                        String[] fisrt = new String[size];
                        ListSortUtils.getInstance().sortList(user.getList(), hashMap, fisrt);
                        //显示列表
                        view.showFansModel(user.getList(), hashMap, fisrt);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        subscriptions.add(subscription);
    }


    @Override
    public void start() {

    }
}
