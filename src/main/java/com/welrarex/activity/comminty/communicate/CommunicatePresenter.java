/*
 * Loads contacts data for a CommunicateContract.View and hands each result back through the view's
 * show* callbacks. Network queries (red dots, relation search, new-friend count) subscribe to
 * singleton APIs, send failures to showErrorMessage, and add their Subscription to the inherited
 * subscriptions collection. A relation search runs in stages: querySeekListData fills in each
 * entry's pinyin, and the view's showGetPiny passes non-empty lists to querySeekPinyList.
 * querySeekPinyList builds the letter index, sorts through ListSortUtils and delivers the list
 * with showSeekAllFriendInfoListModel. popupWindowShow builds a menu whose items call back into
 * the view's navigation methods.
 */
package com.welrarex.activity.comminty.communicate;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.welrarex.R;
import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.dbservice.UserService;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.ContactsReddotBean;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.UnreadMessageModel;
import com.welrarex.single.CommonalityPresenterSingleApi;
import com.welrarex.single.CommunicatePresenterSingleApi;
import com.welrarex.utils.ListSortUtils;
import com.welrarex.utils.PingYinUtil;
import com.welrarex.utils.PopwindowUtils;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * <p>
 * 信息社区中心--表现层实现
 */
public class CommunicatePresenter extends AbstractBasePresenter implements
        CommunicateContract.Presenter {

    private CommunicateContract.View mContract;

    private View view;
    private ImageView mImageNewContacts;

    /**
     * Links both halves: the view receives this presenter through setPresenter before the
     * constructor returns.
     */
    public CommunicatePresenter(CommunicateContract.View communityCategory) {
        mContract = communityCategory;
        communityCategory.setPresenter(this);
    }

    @Override
    public void queryDot() {
        // The result goes to showReddot and errors go to showErrorMessage with the exception's
        // display message; onCompleted does nothing.
        Subscription subscription = CommonalityPresenterSingleApi.getInstance().queryReddot()
                .subscribe(new ExceptionObserver<ContactsReddotBean>() {
                    @Override
                    protected void onError(ApiException e) {
                        mContract.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ContactsReddotBean bean) {
                        mContract.showReddot(bean);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void selectedEvent(int index) {
        mContract.showSelectedEvent(index);
    }

    @Override
    public void querySeekListData(int type, String extra) {
        // doOnNext sets each entry's piny from its nickname before onNext runs, so the later
        // letter scan and sort work on pinyin values.
        Subscription subscription = CommunicatePresenterSingleApi.getInstance().relationSearch(type, extra).doOnNext(new Action1<AllFriendInfoListModel>() {
            @Override
            public void call(AllFriendInfoListModel listBean) {
                for (int i = 0; i < listBean.getList().size(); i++) {
                    String pingYin = PingYinUtil.getPingYin(listBean.getList().get(i).getUserinfo().getNickname());
                    listBean.getList().get(i).setPiny(pingYin);
                }
            }
        }).subscribe(new ExceptionObserver<AllFriendInfoListModel>() {
            @Override
            protected void onError(ApiException e) {
                mContract.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(AllFriendInfoListModel bean) {
                // type passes unchanged through showGetPiny and querySeekPinyList, and decides
                // which page gets filled.
                mContract.showGetPiny(type, bean.getList());
            }
        });
        subscriptions.add(subscription);
    }


    @Override
    public void startActivity(int type) {
        mContract.showStartActivity(type);
    }

    @Override
    public void querySeekPinyList(int type, List<AllFriendInfoListModel.ListBean> listBean) {
        // Scans the list in its current order and records a letter only where it differs from the
        // previous entry's letter. With first letters A, A, B, letterIndexes becomes {A=0, B=2}
        // and sections becomes [A, null, B]. A letter that comes back after a different letter
        // overwrites its earlier index. Both structures then go to ListSortUtils with the list
        // before it is shown.
        int size = listBean.size();
        //获得展示的汉字的首字母在集合中的位置
        HashMap<String, Integer> letterIndexes = new HashMap<String, Integer>();
        //String数组存放右侧A~Z和#字符
        String[] sections = new String[size];
        for (int index = 0; index < listBean.size(); index++) {
            //获取汉字的首字母
            String letter = PingYinUtil.getFirstLetter(listBean.get(index).getPiny());
            //上个首字母，如果不存在设为""
            String previousLetter = index >= 1 ? PingYinUtil.getFirstLetter(listBean.get(index - 1).getPiny()) : "";
            if (!TextUtils.equals(letter, previousLetter)) {
                letterIndexes.put(letter, index);
                sections[index] = letter;
            }
        }

        ListSortUtils.getInstance().sortList(listBean, letterIndexes, sections);
        mContract.showSeekAllFriendInfoListModel(type, listBean);
    }

    @Override
    public void queryUnreadMessage(Context context) {
        // The result goes to showUnreadMessage, where the fragment caches it.
        Subscription subscription = CommunicatePresenterSingleApi.getInstance().relationNewfriendnum()
                .subscribe(new ExceptionObserver<UnreadMessageModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        mContract.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(UnreadMessageModel bean) {
                        mContract.showUnreadMessage(bean);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void popupWindowShow(Context context, View v, int type, UnreadMessageModel unreadMessageModel) {
        // Inflates a new menu on every call, replacing view and mImageNewContacts. The popup is a
        // quarter of the screen width with height -2, the LayoutParams value for WRAP_CONTENT; a
        // 1080-pixel-wide display gives 270.
        view = View.inflate(context, R.layout.pop_communicate_menu, null);
        WindowManager manager = ((Activity) context).getWindow().getWindowManager();
        int width = manager.getDefaultDisplay().getWidth();
        final PopupWindow popupWindow = PopwindowUtils.popWinCustom(view, context, width / 4, -2, v);
        mImageNewContacts = view.findViewById(R.id.pop_communicate_menu_img_newcontacts);
        // With no model the badge keeps the visibility set in the layout; otherwise red_dot 0
        // hides it and any other value shows it.
        if (unreadMessageModel != null) {
            if (unreadMessageModel.getRed_dot() == 0) {
                mImageNewContacts.setVisibility(View.GONE);
            } else {
                mImageNewContacts.setVisibility(View.VISIBLE);
            }
        }
        //跳到发起聊天
        view.findViewById(R.id.pop_communicate_menu_tv_starchat).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes type on to showStartActivity, where only 4 opens group creation;
                        // every menu item dismisses the popup after acting.
                        mContract.showStartActivity(type);
                        popupWindow.dismiss();
                    }
                });
        //添加关注
        view.findViewById(R.id.pop_communicate_menu_tv_addattention).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContract.showStartActivityAddFirend();
                popupWindow.dismiss();
            }
        });
        //新的朋友
        view.findViewById(R.id.pop_communicate_menu_tv_newcontacts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContract.showStartActivityNewContacts();
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void queryPinYin(int type, List<AllFriendInfoListModel.ListBean> listBean) {
        // Skips the letter scan: ListSortUtils receives an empty map and an all-null sections
        // array the size of the list, and the list is then shown for type.
        int size = listBean.size();
        //获得展示的汉字的首字母在集合中的位置
        HashMap<String, Integer> letterIndexes = new HashMap<String, Integer>();
        //String数组存放右侧A~Z和#字符
        String[] sections = new String[size];

        ListSortUtils.getInstance().sortList(listBean, letterIndexes, sections);
        mContract.showSeekAllFriendInfoListModel(type, listBean);
    }

    @Override
    public void querySeekLocdListData(int type, String extra) {
        // Searches locally stored data instead of the network, so no subscription is made and the
        // result is shown synchronously through queryPinYin.
        List<AllFriendInfoListModel.ListBean> listBean = UserService.getInstance().seekLoaclDataModel(extra);
        queryPinYin(type, listBean);
    }

    @Override
    public void start() {

    }

    /**
     * Orders models only by the first character of piny, so entries sharing that character compare
     * equal. An empty or null piny is first overwritten with "#" on the model itself.
     */
    private class CityComparator implements Comparator<AllFriendInfoListModel> {

        @Override
        public int compare(AllFriendInfoListModel lhs, AllFriendInfoListModel rhs) {
            //判断是否为空""
            if (TextUtils.isEmpty(lhs.getPiny())) {
                lhs.setPiny("#");
            }
            if (TextUtils.isEmpty(rhs.getPiny())) {
                rhs.setPiny("#");
            }
            //按拼音首字母升序排列
            return lhs.getPiny().substring(0, 1).compareTo(rhs.getPiny().substring(0, 1));
        }

    }
}
