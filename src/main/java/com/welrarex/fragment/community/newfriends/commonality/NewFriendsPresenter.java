/*
 * Loads friend lists over the network and from local storage, gives each friend a pinyin key, and
 * hands lists back to the view, grouped by letter and sorted. The main path goes from
 * queryCommonalityModel (fetch, tag, store, reload from storage) to View.showGetPiny, then back
 * into querySeekPinyList, which indexes letters, sorts with ListSortUtils and calls
 * View.showSeekAllFriendInfoListModel. Local searches skip the indexing and go straight through
 * queryPinYin. Every Rx subscription is added to the inherited subscriptions collection, and
 * popupWindowShow builds the page's action menu.
 */
package com.welrarex.fragment.community.newfriends.commonality;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.welrarex.R;
import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.db.UserPerson;
import com.welrarex.dbservice.UserService;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.UnreadMessageModel;
import com.welrarex.single.CommonalityPresenterSingleApi;
import com.welrarex.single.CommunicatePresenterSingleApi;
import com.welrarex.utils.ListSortUtils;
import com.welrarex.utils.PingYinUtil;
import com.welrarex.utils.PinyinUtils;
import com.welrarex.utils.PopwindowUtils;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class NewFriendsPresenter extends AbstractBasePresenter implements NewFriendsFragmentContsact.Presenter {

    private NewFriendsFragmentContsact.View mContract;
    private ImageView mImageNewContacts;
    private View view;

    /**
     * Registering with the view here means a presenter is usable as soon as it is constructed; no
     * separate attach step is needed.
     */
    public NewFriendsPresenter(NewFriendsFragmentContsact.View mContract) {
        this.mContract = mContract;
        mContract.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void queryCommonalityModel() {
        Subscription subscription = CommonalityPresenterSingleApi.getInstance().queryCommonalitylist()
                .doOnNext(new Action1<AllFriendInfoListModel>() {
                    @Override
                    public void call(AllFriendInfoListModel allFriendInfoListModel) {

                        // Before onNext runs, each friend gets an uppercase initial as its piny.
                        // If the first character falls outside 'A'..'Z', for example '7' or '@',
                        // piny becomes "#" so all such names group together.
                        for (int i = 0; i < allFriendInfoListModel.getList().size(); i++) {
                            String pinyin = PinyinUtils.getPinyinFirstLetter(allFriendInfoListModel.getList().get(i).getUserinfo().getNickname()).toUpperCase();
                            //非字母开头的归入"#"
                            if (pinyin.charAt(0) > 'Z' || pinyin.charAt(0) < 'A') {
                                pinyin = "#";
                            }
                            //设置拼音首字母
                            allFriendInfoListModel.getList().get(i).setPiny(pinyin);
                        }
                    }
                })
                .subscribe(new ExceptionObserver<AllFriendInfoListModel>() {
                    @Override
                    protected void onError(ApiException apiException) {
                        mContract.showErrorMessage(apiException.getDisplayMessage());
                    }

                    @Override
                    public void onNext(AllFriendInfoListModel allFriendInfoListModel) {
                        //存储数据
                        List<UserPerson> userPersons = UserService.getInstance().saveNetworkDataModel(allFriendInfoListModel.getList());
                        UserService.getInstance().saveOrUpdate(userPersons);
                        //这个是显示新的好友列表
                        //查询本地数据
                        List<AllFriendInfoListModel.ListBean> allFriendInfoListModels = UserService.getInstance().queryLocalDataModel();
                        //显示到页面
                        mContract.showGetPiny(1, allFriendInfoListModels);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
        subscriptions.add(subscription);
    }


    @Override
    public void selectedEvent(int mCommunicateType) {
        mContract.showSelectedEvent(mCommunicateType);
    }

    @Override
    public void querySeekListData(int type, String seekinput) {
        Subscription subscribe = CommunicatePresenterSingleApi.getInstance().relationSearch(type, seekinput)
                .doOnNext(new Action1<AllFriendInfoListModel>() {
                    @Override
                    public void call(AllFriendInfoListModel allFriendInfoListModel) {
                        // Search results get the full pinyin of the nickname, not just the initial
                        // that queryCommonalityModel sets. They then go through showGetPiny with
                        // the caller's type.
                        for (int i = 0; i < allFriendInfoListModel.getList().size(); i++) {
                            //将昵称转换为拼音
                            String pinyin = PingYinUtil.getPingYin(allFriendInfoListModel.getList().get(i).getUserinfo().getNickname());
                            allFriendInfoListModel.getList().get(i).setPiny(pinyin);
                        }
                    }
                })
                .subscribe(new ExceptionObserver<AllFriendInfoListModel>() {
                    @Override
                    protected void onError(ApiException apiException) {
                        mContract.showErrorMessage(apiException.getDisplayMessage());
                    }

                    @Override
                    public void onNext(AllFriendInfoListModel allFriendInfoListModel) {
                        mContract.showGetPiny(type, allFriendInfoListModel.getList());
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

        subscriptions.add(subscribe);
    }

    @Override
    public void startActivity(int mCommunicateType) {
        mContract.showStartActivity(mCommunicateType);
    }

    //获取的首字母存放到集合中
    @Override
    public void querySeekPinyList(int type, List<AllFriendInfoListModel.ListBean> allFriendInfoListModels) {
        // Letter boundaries are found by comparing each entry's first letter with the previous
        // one, and index 0 is compared with "". For example, if the first letters are A, A, B,
        // then letterIndexes becomes {A=0, B=2} and sections becomes ["A", null, "B"]. The indexes
        // describe the incoming order, because sortList runs afterwards.
        int size = allFriendInfoListModels.size();
        HashMap<String, Integer> letterIndexes = new HashMap<String, Integer>();
        String[] sections = new String[size];
        for (int index = 0; index < size; index++) {
            //当前汉语拼音首字母
            String letter = PingYinUtil.getFirstLetter(allFriendInfoListModels.get(index).getPiny());
            //上个首字母，如果不存在设为""
            String previewLetter = (index >= 1) ? PingYinUtil.getFirstLetter(allFriendInfoListModels.get(index - 1).getPiny()) : "";
            if (!TextUtils.equals(letter, previewLetter)) {
                //字母
                letterIndexes.put(letter, index);
                sections[index] = letter;
            }
        }
        ListSortUtils listSortUtils = ListSortUtils.getInstance();
        listSortUtils.sortList(allFriendInfoListModels, letterIndexes, sections);

        mContract.showSeekAllFriendInfoListModel(type, allFriendInfoListModels);
    }

    @Override
    public void queryUnreadMessage(Context context) {
        Subscription subscribe = CommunicatePresenterSingleApi.getInstance().relationNewfriendnum()
                .subscribe(new ExceptionObserver<UnreadMessageModel>() {
                    @Override
                    protected void onError(ApiException apiException) {
                        mContract.showErrorMessage(apiException.getDisplayMessage());
                    }

                    @Override
                    public void onNext(UnreadMessageModel unreadMessageModel) {
                        mContract.showUnreadMessage(unreadMessageModel);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
        subscriptions.add(subscribe);
    }

    @Override
    public void popupWindowShow(Context context, View view1, int type, UnreadMessageModel unreadMessageModel) {
        // The menu view is inflated again on every call, and the view and mImageNewContacts fields
        // are overwritten each time. context must be an Activity, because it is cast in order to
        // reach the window manager.
        view = View.inflate(context, R.layout.pop_communicate_menu, null);
        WindowManager windowManager = ((Activity) context).getWindow().getWindowManager();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        int width = defaultDisplay.getWidth();

        //最新的popwindow模式
        PopupWindow popupWindow = PopwindowUtils.popWinCustom(view, context, width / 4, ViewGroup.LayoutParams.WRAP_CONTENT, view1);

        mImageNewContacts = (ImageView) view.findViewById(R.id.pop_communicate_menu_img_newcontacts);
        // A red_dot of 0 hides the new-contacts marker and any other value shows it. A null model
        // leaves the layout's own visibility unchanged.
        if (unreadMessageModel != null) {
            if (unreadMessageModel.getRed_dot() == 0) {
                mImageNewContacts.setVisibility(View.GONE);
            } else {
                mImageNewContacts.setVisibility(View.VISIBLE);
            }
        }

        //开始聊天
        view.findViewById(R.id.pop_communicate_menu_tv_starchat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each menu item passes its request to the view and then dismisses the popup. The
                // start-chat item reuses the type given to this method.
                mContract.showStartActivity(type);
                popupWindow.dismiss();
            }
        });
        //添加联系人
        view.findViewById(R.id.pop_communicate_menu_tv_addattention).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContract.showStartActivityAddFirend();
                popupWindow.dismiss();
            }
        });
        //新通讯录popupWindow
        view.findViewById(R.id.pop_communicate_menu_tv_newcontacts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContract.showStartActivityNewContacts();
                popupWindow.dismiss();
            }
        });

    }

    @Override
    public void queryPinYin(int type, List<AllFriendInfoListModel.ListBean> allFriendInfoListModels) {
        // Unlike querySeekPinyList, no first-letter scan runs here: sortList receives an empty map
        // and a sections array of size null entries.
        int size = allFriendInfoListModels.size();
        HashMap<String, Integer> letterIndexes = new HashMap<String, Integer>();
        String[] sections = new String[size];

        ListSortUtils listSortUtils = ListSortUtils.getInstance();
        //将集合传给工具类中进行排序
        listSortUtils.sortList(allFriendInfoListModels, letterIndexes, sections);
        mContract.showSeekAllFriendInfoListModel(type, allFriendInfoListModels);
    }

    @Override
    public void querySeekLocdListData(int type, String seekinput) {
        //获取的本地数据
        List<AllFriendInfoListModel.ListBean> allFriendInfoListModel = UserService.getInstance().seekLoaclDataModel(seekinput);
        //排序后显示
        queryPinYin(type, allFriendInfoListModel);
    }

    /**
     * Orders models by the first character of piny only. An empty piny is first overwritten in
     * place with "#", so comparing changes the models. Because String.compareTo is case-sensitive,
     * "Bob" comes before "alice" ('B' sorts below 'a').
     */
    private class CityComparator implements Comparator<AllFriendInfoListModel> {
        @Override
        public int compare(AllFriendInfoListModel o1, AllFriendInfoListModel o2) {
            if (TextUtils.isEmpty(o1.getPiny())) {
                o1.setPiny("#");
            }
            if (TextUtils.isEmpty(o2.getPiny())) {
                o2.setPiny("#");
            }

            return o1.getPiny().substring(0, 1).compareTo(o2.getPiny().substring(0, 1));
        }
    }
}
