/*
 * Hosts the home screen. It inflates the home layout, places a HomeContentFragment in its content
 * area, and wires the two header buttons: the left one opens the communicate screen and the right
 * one shows a HomeMenuPop menu. The menu starts as a fixed pair of items. It is rebuilt whenever
 * an event arrives on the RxBus tag refresh_pop, whose HomeEntity decides which extra items appear
 * and supplies the web addresses they open. On resume, and on becoming visible after a resume, a
 * logged-in user's counts and info are requested through HomePresenterCompl, the child fragment is
 * refreshed, and the user is logged into the EMClient chat service.
 */
package com.welrarex.fragment.home.home.view;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrarex.R;
import com.welrarex.activity.WebviewActivity;
import com.welrarex.activity.comminty.communicate.CommunicateActivity;
import com.welrarex.activity.comminty.friend.invite.InviteFriendActivity;
import com.welrarex.activity.comminty.releasedynamic.ReleaseDyanamicActivity;
import com.welrarex.activity.machine.activity.MachineQrCodeActivity;
import com.welrarex.activity.shop.mall.StaffMallClassificationActivity;
import com.welrarex.fragment.base.LSBaseFragment;
import com.welrarex.fragment.home.home.presenter.HomePresenterCompl;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.ConfigUrlModel;
import com.welrarex.model.community.GroupFileModel;
import com.welrarex.model.community.GroupInfoTypeModel;
import com.welrarex.model.home.HomeEntity;
import com.welrarex.model.home.LoginEntity;
import com.welrarex.utils.BaseBroadcast;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.EventSubscriber;
import com.welrarex.utils.rx.RxBus;
import com.welrarex.view.pop.HomeMenuPop;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class HomeMessageFragment extends LSBaseFragment implements View.OnClickListener, IHomeView {
    /**
     * Tag used by whoever posts menu-refresh events. The subscriber in onCreateView casts the
     * event's obj to HomeEntity.
     */
    public static final String RXBUS_TAG_REFRESH_POP = "refresh_pop";

    private HomePresenterCompl presenter;
    private View hasCountImg;

    /**
     * Each label is both the text shown in the menu and the switch key in initPopWindow, so
     * changing one string changes both.
     */
    public static final String
            ITEM_SWEEP = "扫一扫",
            ITEM_DYNAMIC = "发动态",
            ITEM_SHOP_MANAGER = "店长通",
            ITEM_SMALL_IMPROVE = "员工内购",
            ITEM_INVITE_FRIEND = "邀请好友",
            ITEM_STORE_DAILY = "门店日报";

    /**
     * Created anew in each onCreateView and null before that, which is why the forwarding methods
     * check it.
     */
    private HomeContentFragment mHomeContentFragment = null;
    /**
     * Rebuilt in place by the refresh_pop subscriber, after which a new HomeMenuPop is made from
     * it.
     */
    private List<String> popData;
    private HomeMenuPop homeMenuPop;
    private View headRight;
    /**
     * These addresses come from the last HomeEntity received and stay null until one arrives. The
     * shop manager and store daily items check theirs before opening a web page.
     */
    private String tongUrl;
    private String inviteUrl;
    private String dailyUrl;
    final int TIPS_GONE = 102;

    /**
     * Both forwarders do nothing until onCreateView has created the child fragment.
     */
    public void update() {
        if (mHomeContentFragment != null)
            mHomeContentFragment.update();
    }

    public void setData() {
        if (mHomeContentFragment != null) {
            mHomeContentFragment.setData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout params from the container are not applied to the root
        // view.
        View view = inflater.inflate(R.layout.fragment_home, null);
        presenter = new HomePresenterCompl(getContext(), getActivity(), this);
        // isFirst stays false until onResume, so visibility hints that arrive before the first
        // resume skip the login work.
        isFirst = false;
        findView(view);
        mHomeContentFragment = new HomeContentFragment();
        // commitAllowingStateLoss lets the transaction go through even after state has been saved,
        // at the risk of the change being lost on restore.
        getChildFragmentManager().beginTransaction().replace(R.id.home_content_layout, mHomeContentFragment).commitAllowingStateLoss();

        // Default menu before any HomeEntity arrives: scan and post only.
        popData = new ArrayList<>();
        popData.add(ITEM_SWEEP);
        popData.add(ITEM_DYNAMIC);
        initPopWindow();
        // Dropping the earlier subscription first means a repeated onCreateView on this instance
        // does not leave two subscribers rebuilding the menu.
        if (register != null) {
            RxBus.get().unregister(RXBUS_TAG_REFRESH_POP, register);
        }
        register = RxBus.get().register(RXBUS_TAG_REFRESH_POP, new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                // Each event rebuilds the list from scratch. Example: is_shopkeeper 1, is_staff 0,
                // a non-empty invite_url and an empty daily_url give shop manager, scan, post and
                // invite friend, in that order.
                popData.clear();
                HomeEntity homeEntity = (HomeEntity) event.obj;
                tongUrl = homeEntity.getTong_url();
                inviteUrl = homeEntity.getInvite_url();
                dailyUrl = homeEntity.getDaily_url();
                // Only the value 1 counts as true for these flags; any other value is false.
                boolean isStaff = homeEntity.getIs_staff() == 1 ? true : false;
                boolean isShopkeeper = homeEntity.getIs_shopkeeper() == 1 ? true : false;
                boolean hasUnread = homeEntity.getHas_unread() == 1 ? true : false;
                if (isShopkeeper) {
                    popData.add(ITEM_SHOP_MANAGER);
                }
                popData.add(ITEM_SWEEP);
                popData.add(ITEM_DYNAMIC);
                if (!TextUtils.isEmpty(homeEntity.getInvite_url())) {
                    popData.add(ITEM_INVITE_FRIEND);
                }
                if (!TextUtils.isEmpty(dailyUrl)) {
                    popData.add(ITEM_STORE_DAILY);
                }
                if (isStaff) {
                    popData.add(ITEM_SMALL_IMPROVE);
                }
                // A fresh HomeMenuPop is built so the new list, with its listener, is what the
                // header button shows.
                initPopWindow();
            }
        });
        return view;
    }

    /**
     * Subscription handle from RxBus, kept so it can be unregistered in onCreateView and in
     * onDestroy.
     */
    Observable<Event> register;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Passes hide and show changes to the child fragment, which otherwise would not get them
        // as a nested fragment.
        if (mHomeContentFragment != null)
            mHomeContentFragment.onHiddenChanged(hidden);

    }

    private void initPopWindow() {
        homeMenuPop = new HomeMenuPop(getActivity(), popData);
        homeMenuPop.setItemListener((position, string) -> {
            // When no token is set, any tapped item sends the jump-to-login broadcast and returns,
            // and the menu stays open.
            if (TextUtils.isEmpty(LSApplication.getInstance().token)) {
                BaseBroadcast.SendBroadcast(LSApplication.getInstance(), BaseBroadcast.JUMPLOGIN);
                return;
            }
            // Items are matched by their label text, so the cases only work with the same
            // constants that filled popData.
            switch (string) {
                case ITEM_SWEEP:
                    // Runtime permission checks exist from API 23. Below that, the camera
                    // permission is granted at install and the scanner opens directly.
                    if (Build.VERSION.SDK_INT >= 23) {
                        int checkCAMERAPermission = ContextCompat.checkSelfPermission(getContext(),
                                Manifest.permission.CAMERA);
                        if (checkCAMERAPermission != PERMISSION_GRANTED) {
                            // With request code 1000, the scanner is not started from this path on
                            // this tap.
                            requestPermissions(new String[]{Manifest.permission.CAMERA},
                                    1000);
                        } else {
                            // Started through the activity with request code 1011, so the result
                            // reaches the activity's onActivityResult rather than this fragment's.
                            getActivity().startActivityForResult(new Intent(getActivity(), MachineQrCodeActivity.class), 1011);
                        }
                    } else {
                        getActivity().startActivityForResult(new Intent(getActivity(), MachineQrCodeActivity.class), 1011);
                    }
                    homeMenuPop.dismiss();
                    break;
                case ITEM_DYNAMIC:
                    MobclickAgent.onEvent(getActivity(), "ls_plus_compose_status");
                    ReleaseDyanamicActivity.startActivity(getActivity());
                    homeMenuPop.dismiss();
                    break;
                case ITEM_SMALL_IMPROVE: {
                    MobclickAgent.onEvent(getActivity(), "ls_staff_prompt");
                    StaffMallClassificationActivity.startActivity(getActivity());
                    homeMenuPop.dismiss();
                }
                break;
                case ITEM_INVITE_FRIEND:
                    InviteFriendActivity.startActivity(getActivity());
                    homeMenuPop.dismiss();
                    break;
                case ITEM_STORE_DAILY:
                    // With an empty or null address, the menu closes and nothing is opened.
                    if (!TextUtils.isEmpty(dailyUrl)) {
                        WebviewActivity.startActivity(getActivity(), dailyUrl);
                    }
                    homeMenuPop.dismiss();
                    break;
                case ITEM_SHOP_MANAGER:
                    if (!TextUtils.isEmpty(tongUrl)) {
                        WebviewActivity.startActivity(getActivity(), tongUrl);
                    }
                    homeMenuPop.dismiss();
                    break;
            }

        });


    }

    void findView(View view) {
        // Kept as a field because the menu is shown anchored to this view.
        headRight = view.findViewById(R.id.head_right);
        headRight.setOnClickListener(this);
        View headLeft = view.findViewById(R.id.head_left);
        headLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_left:
                CommunicateActivity.startActivity(getActivity(), 0);
                break;
            case R.id.head_right:
                MobclickAgent.onEvent(getActivity(), "ls_home_plus_event");
                // Shows whichever menu instance the last initPopWindow call built.
                homeMenuPop.showPopupWindow(headRight);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the refresh_pop subscriber so later events no longer touch this fragment's list
        // or menu.
        RxBus.get().unregister(RXBUS_TAG_REFRESH_POP, register);
    }

    @Override
    public void initSubView(View view) {
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks that a resume has happened, which lets setUserVisibleHint do its work.
        isFirst = true;
        // Server requests are made only for a logged-in user.
        if (SaveInforUtils.isLgoin(getActivity())) {
            presenter.setQuestCount();
            presenter.getUserInfo();
        }
    }

    boolean isFirst;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isFirst is not cleared here, so every later visible hint after a resume repeats the
        // refresh and the chat login.
        if (isVisibleToUser && isFirst) {
            if (SaveInforUtils.isLgoin(getActivity())) {
                LoginEntity.DataBean info = (LoginEntity.DataBean) SaveInforUtils.geteUserInfor(getActivity(), "logon_infor", LoginEntity.DataBean.class);
                // A stored record whose uid is empty is handled like no record, and nothing is
                // done.
                if (info != null && info.getUid().length() > 0) {
                    presenter.setQuestCount();
                    // mHomeContentFragment exists at this point, because onCreateView sets it
                    // before onResume can set isFirst.
                    mHomeContentFragment.setData();
                    //登录环信
                    EMClient.getInstance().login(HttpUrl.HEAD_HXUID + info.getUid(), "123456", new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            //环信登录成功 执行回调代码
                            try {
                                // The group fetch from the server happens before switching
                                // threads. A HyphenateException is only printed, and the rest of
                                // the callback still runs.
                                EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                            }

                            // The fragment may be detached by the time login completes. With no
                            // activity there is no UI thread to post to, so the refresh is
                            // skipped.
                            Activity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Loads the stored conversations and groups, then asks the
                                    // child fragment to refresh with them on the UI thread.
                                    EMClient.getInstance().chatManager().loadAllConversations();
                                    EMClient.getInstance().groupManager().loadAllGroups();
                                    mHomeContentFragment.update();
                                }
                            });
                        }

                        @Override
                        public void onError(int i, String s) {

                        }

                        @Override
                        public void onProgress(int i, String s) {

                        }
                    });
                }
            }

        }
    }

    @Override
    public void setBaseData(HomeEntity dataBean) {
    }


    @Override
    public void onUpdate() {

    }


    @Override
    public void showErrorMessage(String displayMessage) {
        // Unlike the other view callbacks in this class, which are empty, this one shows presenter
        // errors as a short toast.
        ToastUtil.showShort(getActivity(), displayMessage);
    }

    @Override
    public void showGroupInfoTypeModel(GroupInfoTypeModel groupInfoTypeModel) {

    }

    @Override
    public void setUrl(ConfigUrlModel configUrlModel) {

    }

    @Override
    public void showGroupFileModel(int countOne, int countTwo, List<String> gidOneList, List<String> gidTwoList, List<GroupFileModel> groupFileModels) {

    }
}
