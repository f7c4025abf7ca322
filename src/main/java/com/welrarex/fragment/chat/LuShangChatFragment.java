/*
 * Drives the home screen that shows the chat conversation list under a collapsible profile header
 * with score badges, profit figures, a banner and paged shortcut grids. The view calls a
 * presenter, which calls back into the show* methods; showConversationList fills the RecyclerView
 * with conversations, and showAdapterNotifyDataSetChanged swaps in the group list adapter.
 * Incoming chat SDK messages either raise a notification, when the fragment is detached, or ask
 * the presenter to reload on the main thread. setAccountInfo can run before the view is attached;
 * it keeps the bean and returns early, and gotoDetail later passes it on. Shared state is held in
 * fields: the two adapters, the current conversation and group lists, and the flags create and
 * hasShow.
 */
package com.welrarex.fragment.chat;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.ChildChatActivity;
import com.welrarex.activity.HeadDetailActivity;
import com.welrarex.activity.HomeMainActivity;
import com.welrarex.activity.comminty.groupfile.GroupFileAcativity;
import com.welrarex.activity.comminty.newchat.ChatActivity;
import com.welrarex.activity.comminty.newgroupchatdetails.GroupChatDetailsActivity;
import com.welrarex.activity.comminty.plaza.PlazaActivity;
import com.welrarex.activity.comminty.vitae.VitaeActivity;
import com.welrarex.activity.home.chat.view.SingleChatActivity;
import com.welrarex.activity.home.weight.CommonWebViewActivity;
import com.welrarex.activity.justdoit.DoMainActivity;
import com.welrarex.activity.machine.utils.SharedPreferencesUtils;
import com.welrarex.activity.modulechild.ModuleChildActivity;
import com.welrarex.activity.search.NewSearchActivity;
import com.welrarex.adapter.GridViewAdapter;
import com.welrarex.adapter.GroupFileAdapter;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.adapter.ViewPagerAdapter;
import com.welrarex.fragment.base.NewBaseFragment;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.AccountInfoBean;
import com.welrarex.model.AttDetailPostBean;
import com.welrarex.model.BannerPostBean;
import com.welrarex.model.BannerResultBean;
import com.welrarex.model.ConfigUrlModel;
import com.welrarex.model.NewMineModel;
import com.welrarex.model.ProfitPostBean;
import com.welrarex.model.ProfitResultBean;
import com.welrarex.model.StringListBean;
import com.welrarex.model.community.GroupFileModel;
import com.welrarex.model.community.GroupInfoTypeModel;
import com.welrarex.model.home.HomeEntity;
import com.welrarex.utils.AResultUtil;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.GsonUtils;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.StatusBarUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.utils.rx.RxBus;
import com.welrarex.view.EasyBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.helper.DemoHelper;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.utils.TimeUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 会话列表
 */
public class LuShangChatFragment extends NewBaseFragment implements LuShangChatFragmentConstract.View, EMMessageListener, LuShangChatConversationListAdapter.LuShangChatConversationListAdapterOnBackCallListener, SwipeMenuCreator, SwipeMenuItemClickListener,
        SwipeItemClickListener, RecycleViewAdapter.OnItemClickListener, GroupFileAdapter.GroupFileAdapterOnBackCallListener {

    @BindView(value = R.id.fragment_main_swipemenu_lv)
    SwipeMenuRecyclerView fragmentMainSwipemnuLv;
    @BindView(value = R.id.head_right)
    ImageView fragmentMainImgAdd;
    @BindView(value = R.id.sign)
    ImageView sign;
    @BindView(R.id.tm_rl)
    RelativeLayout tm_rl;
    @BindView(value = R.id.head_main)
    ImageView head;
    @BindView(value = R.id.appbar_main)
    AppBarLayout appbar;
    @BindView(value = R.id.top_head)
    ImageView top_head;
    @BindView(value = R.id.top_sign)
    ImageView top_sign;
    @BindView(value = R.id.top_name)
    TextView top_name;
    @BindView(value = R.id.transition_tv)
    TextView transition_tv;
    @BindView(value = R.id.head_ln)
    RelativeLayout head_ln;
    @BindView(value = R.id.top_bottom_viewll)
    LinearLayout top_bottom_viewll;
    @BindView(value = R.id.toolbar)
    Toolbar toolbar;

    @BindView(value = R.id.head_right_search)
    ImageView search_view;

    @BindView(value = R.id.icon1_rl)
    RelativeLayout icon1_rl;
    @BindView(value = R.id.icon2_rl)
    RelativeLayout icon2_rl;
    @BindView(value = R.id.icon3_rl)
    RelativeLayout icon3_rl;
    @BindView(value = R.id.icon4_rl)
    RelativeLayout icon4_rl;
    @BindView(value = R.id.acnv_new_board)
    RelativeLayout acnv_new_board;
    @BindView(R.id.sp)
    LinearLayout sp;
    @BindView(R.id.acnv_vpitem)
    View acnv_vpitem;

    @BindView(R.id.mineValue)
    TextView mineValue;
    @BindView(R.id.mineTeamValue)
    TextView mineTeamValue;
    @BindView(R.id.mineRl)
    RelativeLayout mineRl;
    @BindView(R.id.mineTeamRl)
    RelativeLayout mineTeamRl;

    @BindView(R.id.mineProfitValue)
    TextView mineProfitValue;
    @BindView(R.id.mineProfitFromClassValue)
    TextView mineProfitFromClassValue;
    @BindView(R.id.mineProfitFromGroupValue)
    TextView mineProfitFromGroupValue;
    @BindView(R.id.mineProfitFromStudentsValue)
    TextView mineProfitFromStudentsValue;

    @BindView(R.id.mineProfit)
    TextView mineProfit;
    @BindView(R.id.mineProfitFromClass)
    TextView mineProfitFromClass;
    @BindView(R.id.mineProfitFromGroup)
    TextView mineProfitFromGroup;
    @BindView(R.id.mineProfitFromStudents)
    TextView mineProfitFromStudents;

    @BindView(R.id.mineStudentValue)
    TextView mineStudentValue;
    @BindView(R.id.mineStudentsValue)
    TextView mineStudentsValue;
    @BindView(R.id.mineStudentRl)
    RelativeLayout mineStudentRl;
    @BindView(R.id.mineStudentsRl)
    RelativeLayout mineStudentsRl;
    @BindView(R.id.mineStudentName)
    TextView mineStudentName;
    @BindView(R.id.mineStudentsName)
    TextView mineStudentsName;

    @BindView(R.id.name_main)
    TextView name_main;

    /**
     * Conversation list adapter; its row 0 is the summary entry that showConversationList puts in
     * front of the real conversations.
     */
    private LuShangChatConversationListAdapter adapter;

    /**
     * Last list shown by showConversationList while tab 0 is active.
     */
    private List<EMConversation> emConversationList;

    /**
     * Entry of the selected non-zero tab; the else branch of onItemClick looks up its rank list
     * when opening a group chat.
     */
    private GroupFileModel groupFileModel;
    /**
     * One-element tab list rebuilt on each showConversationList call; onClick searches it by rang.
     */
    private List<GroupFileModel> groupFileModels;

    private LuShangChatFragmentConstract.Presenter mPresenter;
    private LinearLayoutManager linearLayoutManager;
    private List<String> popData = new ArrayList<>();
    /**
     * The three gid lists are replaced only when no conversation has unread messages, because
     * showConversationList returns early otherwise.
     */
    private List<String> gidOneList = new ArrayList<>();
    private List<String> gidTwoList = new ArrayList<>();
    private List<String> gidThreeList = new ArrayList<>();

    /**
     * Index into groupFileModels; 0 shows conversations, any other value loads group info through
     * queryGroupType.
     */
    private int tabPosition = 0;

    private GroupFileAdapter groupFileAdapter;
    /**
     * Group rows gathered one by one by showGroupInfoTypeModel, then sorted and shown by
     * showAdapterNotifyDataSetChanged.
     */
    private List<GroupInfoTypeModel> groupInfoTypeModelList = new ArrayList<>();
    private boolean loading = false;
    /**
     * Reset to true in initData and cleared after the first profit request, so getMyProfit runs at
     * most once per view creation.
     */
    private boolean create = true;
    private ConfigUrlModel configUrlModel;
    /**
     * Kept even when the fragment is not added, so gotoDetail can still pass it to
     * HeadDetailActivity.
     */
    private AccountInfoBean accountInfoBean;

    public void setAccountInfo(AccountInfoBean accountInfo) {
        LogUtil.log("x setAccountInfo");
        // The bean is stored before the isAdded check so a call made before attachment is not
        // lost; the view updates below need bound views.
        accountInfoBean = accountInfo;
        if (!isAdded()) {
            return;
        }
        if (accountInfo == null) return;

        if (accountInfo.getStaff() != null) {
            LSApplication.getInstance().setHeadUrl(accountInfo.getStaff().getAvatar());
            GlideUtils.loadCircleImageBorder(accountInfo.getStaff().getAvatar(), getActivity(), head);
            GlideUtils.loadCircleImageBorder(accountInfo.getStaff().getAvatar(), getActivity(), top_head);

            name_main.setText(accountInfo.getStaff().getRealName());
            top_name.setText(accountInfo.getStaff().getRealName());
        }
        // Touches on the toolbar are forwarded to tm_rl so the area under the toolbar still gets
        // them.
        toolbar.setOnTouchListener((v, ev) -> tm_rl.dispatchTouchEvent(ev));

        head.setOnClickListener(this);
        head_ln.setOnClickListener(this);
        transition_tv.setOnClickListener(this);
        top_head.setOnClickListener(v -> gotoDetail());

        // Only staff of type 1 request profit, and only once per view because create is cleared
        // here.
        if (accountInfo.getStaff() != null && accountInfo.getStaff().getType() == 1 && create) {
            create = false;
            ProfitPostBean profitPostBean = new ProfitPostBean();
            profitPostBean.setToken(UserManager.getInstance().getUser().getToken());
            mPresenter.getMyProfit(profitPostBean);
        }

        // Score letters A, B and C map to 0, 1 and 2 and select the large and small badge
        // drawables; any other letter, a null score or no staff keeps type -1, and both badges
        // stay unchanged.
        int type = -1;
        switch (accountInfo.getStaff() != null && accountInfo.getStaff().getScore() != null ? accountInfo.getStaff().getScore() : "") {
            case "A":
                type = 0;
                break;
            case "B":
                type = 1;
                break;
            case "C":
                type = 2;
                break;
        }
        switch (type) {
            case 0:
                sign.setBackgroundResource(R.drawable.acnv_a);
                top_sign.setBackgroundResource(R.drawable.acnv_la);
                break;
            case 1:
                top_sign.setBackgroundResource(R.drawable.acnv_lb);
                sign.setBackgroundResource(R.drawable.acnv_b);
                break;
            case 2:
                top_sign.setBackgroundResource(R.drawable.acnv_lc);
                sign.setBackgroundResource(R.drawable.acnv_c);
                break;
        }
        // getProfit and getScoreAccount are used without null checks, so the bean must carry both.
        setUnOrdinary(accountInfo.getProfit());

        // Both the personal and team value fields show the same scores string.
        mineValue.setText(accountInfo.getScoreAccount().getScores());
        mineTeamValue.setText(accountInfo.getScoreAccount().getScores());
    }

    /**
     * Opens the profile detail screen with the stored account bean and the host's show flag; the
     * cast requires the fragment to be hosted by HomeMainActivity.
     */
    public void gotoDetail() {
        Intent intent = new Intent();
        intent.putExtra("accountInfo", accountInfoBean);
        intent.putExtra("show", ((HomeMainActivity) getActivity()).getShow());
        intent.setClass(getActivity(), HeadDetailActivity.class);
        startActivity(intent);
    }

    /**
     * Instance field rather than a per-view flag, so the banner request in initData runs once for
     * the fragment's lifetime even if its view is rebuilt.
     */
    private boolean hasShow = true;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Reset so that the next setAccountInfo call may request profit again for this new view.
        create = true;
        // 用户名
        name_main.setText(UserManager.getInstance().getNickName());
        adapter = new LuShangChatConversationListAdapter(getActivity());
        mPresenter = new LuShangChatFragmentPresenter(this);
        mPresenter.start();
        // 创建一个线性布局管理器
        linearLayoutManager = new LinearLayoutManager(getActivity());
        // 给RecyclerView设置布局管理器
        fragmentMainSwipemnuLv.setLayoutManager(linearLayoutManager);
        // Zero change duration and disabled change animations stop rows from flashing when
        // notifyDataSetChanged refreshes the list.
        fragmentMainSwipemnuLv.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) fragmentMainSwipemnuLv.getItemAnimator()).setSupportsChangeAnimations(false);
        // 注册监听器。
        fragmentMainSwipemnuLv.setSwipeMenuCreator(this);
        fragmentMainSwipemnuLv.setSwipeMenuItemClickListener(this);
        LogUtils.d("环信服务器连接状态------------" + EMClient.getInstance().isConnected());
        LogUtils.d("环信登录状态-------------" + EMClient.getInstance().isLoggedInBefore());
        groupFileAdapter = new GroupFileAdapter(getActivity());
        StatusBarUtil.setTransparent(getActivity());
        StatusBarUtil.setStatusBarTextColor(getActivity(), false);
        // Home data returns through showHomeData, which builds the popup menu from popData.
        mPresenter.indexHomeData();
        // The store card ("vip_info") that the dine-in screens read.
        mPresenter.queryUserInfo(getActivity());
        if (hasShow) {
            hasShow = false;
            showTopList();
        }

        // The listener receives the vertical offset: 0 when fully expanded, down to minus the
        // total scroll range when collapsed. Between the two, alpha is 1 - |offset| / range; with
        // a range of 800 and an offset of -200, alpha is 0.75. Past -525 pixels the compact header
        // appears and taps on head_ln and transition_tv are turned off; above it the full header
        // returns. At the two ends only the alpha changes, so the header keeps its last state.
        appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> {
                    LogUtil.log(i + "==yyyy");
                    if (i == 0) {
                        acnv_new_board.setAlpha(1);
                    } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                        acnv_new_board.setAlpha(0);
                    } else {
                        float alpha = (float) 1 - (float) Math.abs(i) / appBarLayout.getTotalScrollRange();
                        acnv_new_board.setAlpha(alpha);
                        if (i < -525) {
                            appbar.setBackgroundResource(R.drawable.acnv_top_short_bg);
                            top_head.setVisibility(View.VISIBLE);
                            top_sign.setVisibility(View.VISIBLE);
                            top_name.setVisibility(View.VISIBLE);
                            top_bottom_viewll.setVisibility(View.VISIBLE);
                            head_ln.setOnClickListener(null);
                            transition_tv.setOnClickListener(null);
                        } else {
                            appbar.setBackgroundResource(R.drawable.acnv_main_top_bg_n);
                            top_head.setVisibility(View.GONE);
                            top_sign.setVisibility(View.GONE);
                            top_name.setVisibility(View.GONE);
                            top_bottom_viewll.setVisibility(View.GONE);
                            head_ln.setOnClickListener(this);
                            transition_tv.setOnClickListener(this);
                        }
                    }
                }
        );
    }

    @Override
    public void setPresenter(LuShangChatFragmentConstract.Presenter presenter) {
        // checkNotNull comes from the base fragment; it rejects a null presenter.
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtil.showShort(getActivity(), message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroyView also calls the presenter's onDestroy, so it can run twice for one
        // fragment.
        mPresenter.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplies the transparent status bar each time the fragment is shown or hidden, since
        // another fragment may have changed it.
        StatusBarUtil.setTransparent(getActivity());
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_main;
    }

    @Override
    protected void setListener() {
        super.setListener();
        adapter.setOnItemClickListener(this);
        fragmentMainImgAdd.setOnClickListener(this);
        search_view.setOnClickListener(this);
        // Registers this fragment with the chat SDK, so the onMessage* callbacks below start
        // arriving from here on.
        EMClient.getInstance().chatManager().addMessageListener(this);
        adapter.setLuShangChatConversationListAdapterOnBackCallListener(this);
        groupFileAdapter.setGroupFileAdapterOnBackCallListener(this);
        groupFileAdapter.setOnItemClickListener(this);
    }

    @Override
    public void showHomeData(HomeEntity homeEntity) {
        // popData is passed by reference to the presenter together with the home data and the host
        // activity for the popup window.
        mPresenter.initPopWindow(getActivity(), popData, homeEntity);
    }

    @Override
    public void showGroupInfoTypeModel(GroupInfoTypeModel model) {
        // Type 1 caches a user under HEAD_HXUID plus uid; type 3 caches a system account under
        // HEAD_HXUID, "_" and uid; any other type caches a group under its gid. Groups of category
        // 1 are also flagged 1 under their gid in preferences, which makes onClickAvatar skip the
        // group details screen and gives the default category passed to ChatActivity in
        // onItemClick.
        if (1 == model.getType()) {
            DemoHelper.getInstence().addSqLite(HttpUrl.HEAD_HXUID + model.getUserinfo().getUid(), model.getUserinfo().getNickname(), model.getUserinfo().getHeadimg());
        } else if (3 == model.getType()) {
            DemoHelper.getInstence().addSqLite(HttpUrl.HEAD_HXUID + "_" + model.getSysinfo().getUid(), model.getSysinfo().getNickname(), model.getSysinfo().getHeadimg());
        } else {
            if (model.getGroupinof().getCategory() == 1) {
                SharedPreferencesUtils.setParam(getActivity(), model.getGroupinof().getGid(), 1);
            }
            DemoHelper.getInstence().addSqLite(model.getGroupinof().getGid(), model.getGroupinof().getTitle(), model.getGroupinof().getImg());
        }
        groupInfoTypeModelList.add(model);
    }

    @Override
    public void showConversationList(List<EMConversation> emConversationList, int upCount, int downCount, int downCountComponent, List<String> gidOneList, List<String> gidTwoList, List<String> gidThreeList, List<GroupFileModel> groupFileModels) {
        // Sorts pinned groups to the top, folds the conversations whose ids are in AResultUtil.id
        // into one summary row, then shows either the conversation list or, on a non-zero tab,
        // starts loading group info.
        LogUtils.d("showConversationList");
        try {
            // 置顶排序 start
            String topGroupInfo = getActivity().getSharedPreferences("topGroup", Context.MODE_PRIVATE).getString("topGroup",
                    "");
            // The "topGroup" preference holds a JSON StringListBean of pinned group ids. Each
            // match is moved to index 0 in pin order, so pins [g1, g2] end up as g2, g1. Any parse
            // or lookup error is caught and the unsorted list is kept.
            if (!TextUtils.isEmpty(topGroupInfo)) {
                StringListBean stringBean = GsonUtils.fromJson(topGroupInfo, StringListBean.class);
                List<String> topGrouplt = stringBean.getList();
                for (int i = 0; i < topGrouplt.size(); i++) {
                    for (int j = 0; j < emConversationList.size(); j++) {
                        if (emConversationList.get(j).isGroup()) {
                            if (topGrouplt.get(i).equals(emConversationList.get(j).conversationId())) {
                                emConversationList.add(0, emConversationList.remove(j));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For each id in AResultUtil.id, the first matching conversation is removed from the list;
        // its unread count is added to count and the digest of the newest last message is kept.
        // With unread counts 3 and 2 and last message times 1000 and 2000, count becomes 5, date
        // 2000 and content comes from the second conversation.
        int count = 0;
        long date = 0;
        String content = "";
        List<EMConversation> removeConversationList = new ArrayList<>();
        EMConversation removeEMConversation = null;
        for (int i = 0; i < AResultUtil.id.length; i++) {
            for (int j = 0; j < emConversationList.size(); j++) {
                if (emConversationList.get(j).conversationId().equals(AResultUtil.id[i])) {
                    LogUtils.d("emConversationList.get(i).conversationId() = " + emConversationList.get(j).conversationId());
                    if (null != emConversationList.get(j)) {
                        count += emConversationList.get(j).getUnreadMsgCount();
                    }
                    if (null != emConversationList.get(j).getLastMessage()) {
                        if (date == 0) {
                            date = emConversationList.get(j).getLastMessage().getMsgTime();
                            content = EaseSmileUtils.getSmiledText(getActivity(), EaseCommonUtils.getMessageDigest(emConversationList.get(j).getLastMessage(), (getActivity()))).toString();
                        } else {
                            if (date < emConversationList.get(j).getLastMessage().getMsgTime()) {
                                date = emConversationList.get(j).getLastMessage().getMsgTime();
                                content = EaseSmileUtils.getSmiledText(getActivity(), EaseCommonUtils.getMessageDigest(emConversationList.get(j).getLastMessage(), (getActivity()))).toString();
                            }
                        }
                        removeConversationList.add(emConversationList.get(j));
                        emConversationList.remove(j);
                    } else {
                        removeConversationList.add(emConversationList.get(j));
                        removeEMConversation = emConversationList.get(j);
                        emConversationList.remove(j);
                    }
                    break;
                }
            }
        }

        // Index 0 always gets an extra entry; the adapter draws it with the summary passed to
        // setData, onItemClick opens ChildChatActivity for it, and the swipe delete refuses it.
        if (emConversationList.size() == 0) {
            emConversationList.add(0, removeEMConversation);
        } else {
            emConversationList.add(0, emConversationList.get(0));
        }

        // A date of 0 means no matched conversation had a last message, so the time text is left
        // empty.
        adapter.setData(date != 0 ? TimeUtils.getNewChatTime(date, 1) : "", count, content);
        List<GroupFileModel> groupFileModels1 = new ArrayList<>();
        GroupFileModel groupFileModel = new GroupFileModel();
        // The tab list is rebuilt with a single "聊天" entry on every call, and the entry at
        // tabPosition is marked selected.
        groupFileModel.setName("聊天");
        groupFileModels1.add(0, groupFileModel);
        groupFileModels1.get(tabPosition).setSelect(true);
        loading = false;
        this.groupFileModels = groupFileModels1;
        if (tabPosition == 0) {
            // The conversation adapter is attached only when the RecyclerView has none, and the
            // group adapter is emptied at that moment; onItemClick relies on an empty group
            // adapter to know that conversations are showing.
            if (null != fragmentMainSwipemnuLv && null == fragmentMainSwipemnuLv.getAdapter()) {
                fragmentMainSwipemnuLv.setAdapter(adapter);
                groupFileAdapter.setList(new ArrayList<>());
            }
            this.emConversationList = emConversationList;
            adapter.setList(emConversationList);
            adapter.notifyDataSetChanged();
        } else {
            // Group rows are collected again from scratch by showGroupInfoTypeModel after
            // queryGroupType answers.
            groupInfoTypeModelList = new ArrayList<>();
            this.groupFileModel = groupFileModels1.get(tabPosition);
            // 获取群信息
            mPresenter.queryGroupType(groupFileModels1.get(tabPosition).getGid());
        }

        // Any unread conversation, including the summary row, marks the first tab as having
        // messages and returns at once.
        for (int i = 0; i < emConversationList.size(); i++) {
            if (null != emConversationList.get(i) && emConversationList.get(i).getUnreadMsgCount() > 0) {
                this.groupFileModels.get(0).setHasMsg(true);
                return;
            }
        }
        this.gidOneList = gidOneList;
        this.gidTwoList = gidTwoList;
        this.gidThreeList = gidThreeList;

    }

    @Override
    public void setUrl(ConfigUrlModel urlModel) {
        configUrlModel = urlModel;
    }

    @Override
    public void showAdapterNotifyDataSetChanged() {
        loading = false;
        // The presenter orders the collected groups by unread count; the adapter's old list is
        // emptied before the new one is set and the RecyclerView switches over to the group
        // adapter.
        groupInfoTypeModelList = mPresenter.listSortUnreadCount(groupInfoTypeModelList);
        groupFileAdapter.getList().removeAll(groupFileAdapter.getList());
        groupFileAdapter.setList(groupInfoTypeModelList);
        fragmentMainSwipemnuLv.setAdapter(groupFileAdapter);
        groupFileAdapter.notifyDataSetChanged();
    }

    /**
     * Asks for the top banner of the work page; the answer comes back through showBannerResult.
     */
    private void showTopList() {
        BannerPostBean bannerPostBean = new BannerPostBean();
        bannerPostBean.setCode("BANNER_WORK_PAGE_TOP");
        bannerPostBean.setToken(UserManager.getInstance().getUser().getToken());
        mPresenter.getBannerList(bannerPostBean);
    }

    private void setUnOrdinary(AccountInfoBean.Profit profit) {
        LogUtil.log("setUnOrdinary");

        // Each total is shown as text and opens a web page with the matching URL when either its
        // label or its value is tapped.
        mineProfitValue.setText(profit.getTotal());
        mineProfitFromClassValue.setText(profit.getOwn());
        mineProfitFromGroupValue.setText(profit.getDisciple());
        mineProfitFromStudentsValue.setText(profit.getGrandDisciple());

        // The "(" check appends the disciple counts only once, so "Group" becomes "Group(3)" on
        // the first call; later calls keep the first counts.
        if (!mineProfitFromGroup.getText().toString().contains("(")) {
            mineProfitFromGroup.setText(mineProfitFromGroup.getText().toString() + "(" + profit.getDiscipleCount() + ")");
            mineProfitFromStudents.setText(mineProfitFromStudents.getText().toString() + "(" + profit.getGrandDiscipleCount() + ")");
        }

        mineProfit.setOnClickListener(v -> CommonWebViewActivity.startActivity(getActivity(), "", profit.getTotalUrl()));
        mineProfitFromClass.setOnClickListener(v -> CommonWebViewActivity.startActivity(getActivity(), "", profit.getOwnUrl()));
        mineProfitFromGroup.setOnClickListener(v -> CommonWebViewActivity.startActivity(getActivity(), "", profit.getDiscipleUrl()));
        mineProfitFromStudents.setOnClickListener(v -> CommonWebViewActivity.startActivity(getActivity(), "", profit.getGrandDiscipleUrl()));
        mineProfitValue.setOnClickListener(v -> CommonWebViewActivity.startActivity(getActivity(), "", profit.getTotalUrl()));
        mineProfitFromClassValue.setOnClickListener(v -> CommonWebViewActivity.startActivity(getActivity(), "", profit.getOwnUrl()));
        mineProfitFromGroupValue.setOnClickListener(v -> CommonWebViewActivity.startActivity(getActivity(), "", profit.getDiscipleUrl()));
        mineProfitFromStudentsValue.setOnClickListener(v -> CommonWebViewActivity.startActivity(getActivity(), "", profit.getGrandDiscipleUrl()));
        sp.setVisibility(View.VISIBLE);
    }

    private BannerResultBean bannerResultBean;

    @Override
    public void showBannerResult(BannerResultBean bannerResultBean) {
        // Stored before the user info request, because reloadMineData reads this field when it
        // builds the banner.
        this.bannerResultBean = bannerResultBean;
        AttDetailPostBean attDetailPostBean = new AttDetailPostBean();
        attDetailPostBean.setCategory(2);
        attDetailPostBean.setToken(UserManager.getInstance().getUser().getToken());
        mPresenter.queryUserInfo(attDetailPostBean);
    }

    /**
     * Last shortcut list received through showMineData.
     */
    private List<NewMineModel> mineModel;

    /**
     * Rebuilds the banner and the paged shortcut grids under the header; a fresh layout manager is
     * set on the list each time.
     */
    private void reloadMineData(List<NewMineModel> mineModel) {
        LogUtil.log("reloadMineData");
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        fragmentMainSwipemnuLv.setLayoutManager(linearLayoutManager1);
        fragmentMainSwipemnuLv.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) fragmentMainSwipemnuLv.getItemAnimator()).setSupportsChangeAnimations(false);

        EasyBanner easyBanner = (EasyBanner) acnv_vpitem.findViewById(R.id.banner);
        // The banner is filled only while it is INVISIBLE; once the delayed task below makes it
        // VISIBLE, or it is set to GONE, later calls leave it alone.
        if (easyBanner.getVisibility() == View.INVISIBLE) {
            if (bannerResultBean == null || bannerResultBean.getList() == null || bannerResultBean.getList().size() <= 0) {
                easyBanner.setVisibility(View.GONE);
            } else {
                easyBanner.setVisibility(View.VISIBLE);
                // A single image does not autoplay; two or more do.
                if (bannerResultBean.getList().size() == 1) {
                    easyBanner.setIsAutoPlay(false);
                } else {
                    easyBanner.setIsAutoPlay(true);
                }
                String[] imageUrls = new String[bannerResultBean.getList().size()];
                for (int i = 0; i < bannerResultBean.getList().size(); i++) {
                    imageUrls[i] = bannerResultBean.getList().get(i).getPic();
                }
                easyBanner.setImaForUrl(imageUrls);
            }
        }

        try {
            // The click position is reduced by one to index the banner list, so the listener's
            // positions are handled as one-based; errors while setting it are only logged.
            easyBanner.setItemClickListener((position, url) -> CommonWebViewActivity.startActivity(getActivity(), "", bannerResultBean.getList().get(position - 1).getLink()));
        } catch (Exception e) {
            e.printStackTrace();
        }


        ViewPager mPager = (ViewPager) acnv_vpitem.findViewById(R.id.viewpager);

        List<View> pages = new ArrayList<>();
        GridView gridView;

        if (mineModel != null) {
            List<NewMineModel> mineModels = mineModel;
            int mPageCount = 0;
            int mCurIndex;
            int mPageSize = 4;
            // Four shortcuts per page, so the page count is ceil(size / 4); 10 items give 3 pages.
            int pages1 = (int) Math.ceil(mineModel.size() * 1.0 / mPageSize);

            for (mCurIndex = 0; mCurIndex < pages1; mCurIndex++) {
                gridView = (GridView) LayoutInflater.from(getActivity()).inflate(R.layout.gridview, mPager, false);
                GridViewAdapter gridViewAdapter = new GridViewAdapter(getActivity(), mineModel, mCurIndex, mPageSize, mPageCount);
                gridView.setAdapter(gridViewAdapter);
                pages.add(gridView);
                int pageIndex = mCurIndex;
                // The grid position is made global by adding 4 times the page index: position 1 on
                // page 2 becomes 9. Each key opens its own screen, and keys not listed do nothing.
                gridView.setOnItemClickListener((parent, view, position, id) -> {
                    position = position + mPageSize * pageIndex;
                    switch (mineModels.get(position).getKey()) {
                        case "m-things":
                            PlazaActivity.startActivity(getActivity());
                            break;
                        case "m-learn":
                            AResultUtil.intoKnowledgeFlutter(getActivity());
                            break;
                        case "m-res":
                            Intent intent1 = new Intent();
                            MobclickAgent.onEvent(getActivity(), "ls_result_click");
                            intent1.putExtra("title", "结果");
                            intent1.putExtra("pid", mineModels.get(position).getId());
                            intent1.putExtra("key", mineModels.get(position).getKey());
                            intent1.setClass(getActivity(), ModuleChildActivity.class);
                            getActivity().startActivity(intent1);
                            break;
                        case "m-do":
                            Intent intent = new Intent();
                            intent.putExtra("title", mineModels.get(position).getName());
                            intent.putExtra("pid", mineModels.get(position).getId());
                            intent.putExtra("key", mineModels.get(position).getKey());
                            intent.setClass(getActivity(), DoMainActivity.class);
                            getActivity().startActivity(intent);
                            break;
                    }
                });
                // The four header icons are set again on every page pass, so the last pass wins.
                // Icons 3 and 4 use items 2 and 3 (page size minus 2 and minus 1), so at least
                // four shortcuts are needed.
                int finalMPageSize = mPageSize;
                List<NewMineModel> finalMineModels = mineModels;
                icon1_rl.setOnClickListener(v -> PlazaActivity.startActivity(getActivity()));
                icon2_rl.setOnClickListener(v -> AResultUtil.intoKnowledgeFlutter(getActivity()));
                icon3_rl.setOnClickListener(v -> {
                    Intent intent = new Intent();
                    intent.putExtra("title", finalMineModels.get(finalMPageSize - 2).getName());
                    intent.putExtra("pid", finalMineModels.get(finalMPageSize - 2).getId());
                    intent.putExtra("key", finalMineModels.get(finalMPageSize - 2).getKey());
                    intent.setClass(getActivity(), DoMainActivity.class);
                    getActivity().startActivity(intent);
                });
                icon4_rl.setOnClickListener(v -> {
                    Intent intent = new Intent();
                    intent.putExtra("title", finalMineModels.get(finalMPageSize - 1).getName());
                    intent.putExtra("pid", finalMineModels.get(finalMPageSize - 1).getId());
                    intent.putExtra("key", finalMineModels.get(finalMPageSize - 1).getKey());
                    intent.setClass(getActivity(), ModuleChildActivity.class);
                    getActivity().startActivity(intent);
                });
            }
        }

        // With a null shortcut list the pager gets an adapter with no pages.
        ViewPagerAdapter contentAdapter = new ViewPagerAdapter(pages);


        mPager.setAdapter(contentAdapter);
        contentAdapter.notifyDataSetChanged();
        mPager.setCurrentItem(0);

        LogUtil.log("mPager height = " + mPager.getHeight());
        LogUtil.log("easyBanner height = " + easyBanner.getHeight());
        LogUtil.log("mPager VISIABLE = " + mPager.getVisibility());
        LogUtil.log("easyBanner VISIABLE = " + easyBanner.getVisibility());
        LogUtil.log(" VISIABLE = 084");
        mPager.requestApplyInsets();
        // After 300 ms the pager and banner are laid out again and made visible, so the sizes
        // logged above may still be zero at this point.
        mPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPager.requestLayout();
                mPager.requestApplyInsets();
                mPager.setVisibility(View.VISIBLE);
            }
        }, 300);
        easyBanner.postDelayed(new Runnable() {
            @Override
            public void run() {
                easyBanner.requestLayout();
                easyBanner.requestApplyInsets();
                easyBanner.setVisibility(View.VISIBLE);
            }
        }, 300);

    }

    @Override
    public void showMineData(List<NewMineModel> mineModel) {
        // Turns off the base class loading view before the shortcuts are drawn.
        enableLoading(false);
        this.mineModel = mineModel;
        reloadMineData(mineModel);
    }

    @Override
    public void showProfit(ProfitResultBean profitResultBean) {
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // The avatar, the header row and the transition text all open the profile detail
            // screen.
            case R.id.transition_tv:
            case R.id.head_ln:
                gotoDetail();
                break;
            case R.id.head_main:
                gotoDetail();
                break;
            case R.id.rel_file_one:
                MobclickAgent.onEvent(getActivity(), "ls_eight_ranking");
                // Every tab entry whose rang is 1 opens the group folder with gidOneList and type
                // 1, or shows "暂无数据" when it has no gids; a null tab list shows a failure toast.
                if (null == groupFileModels) {
                    ToastUtil.showShort(getActivity(), "群文件夹数量获取失败");
                } else {
                    for (int j = 0; j < groupFileModels.size(); j++) {
                        if (1 == groupFileModels.get(j).getRang()) {
                            if (0 == groupFileModels.get(j).getGid().size()) {
                                ToastUtil.showShort(getActivity(), "暂无数据");
                            } else {
                                // 通知打开文件夹
                                GroupFileAcativity.startActivity(getActivity(), groupFileModels.get(j), gidOneList, 1);
                            }
                        }
                    }
                }
                break;
            case R.id.rel_file_two:
                MobclickAgent.onEvent(getActivity(), "ls_worth_evaluate");
                if (null == groupFileModels) {
                    ToastUtil.showShort(getActivity(), "群文件夹数量获取失败");
                } else {
                    // Same as above for rang 3, with gidTwoList and type 2.
                    for (int k = 0; k < groupFileModels.size(); k++) {
                        if (3 == groupFileModels.get(k).getRang()) {
                            if (0 == groupFileModels.get(k).getGid().size()) {
                                ToastUtil.showShort(getActivity(), "暂无数据");
                            } else {
                                // 通知打开文件夹
                                GroupFileAcativity.startActivity(getActivity(), groupFileModels.get(k), gidTwoList, 2);
                            }
                        }
                    }
                }
                break;
            case R.id.head_right_search:
                MobclickAgent.onEvent(getActivity(), "ls_left_addressbook");
                startActivity(new Intent().setClass(getActivity(), NewSearchActivity.class));
                break;
            case R.id.head_right:
                AResultUtil.showPop(getActivity(), view);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the conversation list each time the fragment resumes; null means there are no
        // new messages to merge.
        mPresenter.setEasemobGroupDir(getActivity(), null);
    }

    /**
     * @Description: 是否消息免打扰
     */
    public boolean notDisturb(String chatTo) {
        // Do-not-disturb flags live in the "dontDisturb" preferences keyed by chat id; a missing
        // key counts as false.
        SharedPreferences sharedPreferences = LSApplication.getInstance().getSharedPreferences("dontDisturb", Context.MODE_PRIVATE);
        boolean isDisturb = sharedPreferences.getBoolean(chatTo, false);
        Log.i("tags", "消息免打扰  toChatId:" + chatTo + "  disturb:" + isDisturb);
        return isDisturb;

    }

    /**
     * 收到新消息
     *
     * @param messages 收到的新消息
     */
    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        LogUtils.i("LuShangChatFragment页面接收用户消息");
        // With no host activity, a notification is raised for the last message in the batch
        // instead of refreshing the list. Group messages use the recipient id, single chats the
        // sender id.
        if (getActivity() == null) {
            EMMessage msg = messages.get(messages.size() - 1);
            // 群聊和单聊 id
            String toChatName;
            if (EMMessage.ChatType.GroupChat == msg.getChatType()) {
                toChatName = msg.getTo();
            } else {
                toChatName = msg.getFrom();
            }

            if (notDisturb(toChatName)) {
                return;
            }
            // 去掉前缀的 id
            toChatName = toChatName.replaceAll((HttpUrl.HEAD_HXUID + (toChatName.contains(HttpUrl.HEAD_HXUID + "_") ? "_" : "")), "");

            // 触发消息通知栏
            EaseUI.getInstance().getNotifier().onNewMsg(msg, toChatName);
        } else {
            // Subscribing on the main thread makes the presenter refresh run on the UI thread
            // whatever thread the SDK called from.
            Observable.just(messages)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> mPresenter.setEasemobGroupDir(getActivity(), list));
        }
    }

    /**
     * 收到新的CMD消息
     *
     * @param messages
     */
    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        //.subscribeOn 可以决定其实报文的类型在那个线程运行,  .observeOn 可以决定与之绑定的操作在那个线程运行
        Observable.just(messages).subscribeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
            // Only the first command message is used. Every stored message whose id matches its
            // MSG_ID attribute gets the command body stored as "cmd_flags" and is saved and marked
            // read; if reading the attribute throws, the loop stops and the list refresh still
            // runs.
            EMMessage message = messages.get(0);
            EMConversation emConversation;
            if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                emConversation = EMClient.getInstance().chatManager().getConversation(message.getTo());
            } else {
                emConversation = EMClient.getInstance().chatManager().getConversation(message.getFrom());
            }
            if (emConversation == null) {
                return;
            }

            List<EMMessage> list1 = emConversation.getAllMessages();
            try {
                for (int i = 0; i < list1.size(); i++) {
                    if (list1.get(i).getMsgId().equals(message.getStringAttribute("MSG_ID"))) {
                        list1.get(i).setAttribute("cmd_flags", message.getBody().toString());
                        emConversation.updateMessage(list1.get(i));
                        emConversation.markMessageAsRead(list1.get(i).getMsgId());
                    }
                }
            } catch (HyphenateException e) {
                e.printStackTrace();

            }
            mPresenter.setEasemobGroupDir(getActivity(), list);
        });
    }

    /**
     * 收到消息已读回执
     *
     * @param list 收到的新消息
     */
    @Override
    public void onMessageRead(List<EMMessage> list) {
        // Read receipts are only logged; delivery, recall and change events are ignored.
        LogUtil.log("list chatactivity = " + list.size());
    }

    /**
     * 收到消息已送达回执
     *
     * @param messages 收到的新消息
     */
    @Override
    public void onMessageDelivered(List<EMMessage> messages) {

    }

    @Override
    public void onMessageRecalled(List<EMMessage> list) {

    }

    /**
     * 消息状态发生变化
     *
     * @param msg    收到的新消息
     * @param object
     */
    @Override
    public void onMessageChanged(EMMessage msg, Object object) {

    }

    /**
     * 有头像时, 点击头像.
     *
     * @param hxId     环信的 ID
     * @param position
     */
    @Override
    public void onClickAvatar(String hxId, int position, String nickName) {
        // 系统信息
        if (hxId.startsWith(HttpUrl.HEAD_HXUID + "_")) {
            // Ids with HEAD_HXUID followed by "_" belong to system accounts and open nothing.
            return;
        }
        // 去掉前缀的 id
        String id = hxId.replaceAll(HttpUrl.HEAD_HXUID, "");
        // 当前处于群聊聊天状态
        if (((EMConversation) adapter.getItem(position)).isGroup()) {
            // Group details open only when the stored flag for the id is 0, so groups flagged 1 by
            // showGroupInfoTypeModel do nothing.
            MobclickAgent.onEvent(getActivity(), "ls_conversation_group_avatar_click");
            if (((Integer) SharedPreferencesUtils.getParam(getActivity(), id, 0)) == 0) {
                GroupChatDetailsActivity.statrActivity(getActivity(), id);
            }
        } else {
            MobclickAgent.onEvent(getActivity(), "ls_conversations_single_avatar_click");
            try {
                // A NumberFormatException from the profile screen is only logged.
                VitaeActivity.startActivity(getActivity(), id, nickName);
            } catch (NumberFormatException e) {
                LogUtils.d(this.getClass().getName() + "NumberFormatException ");
            }
        }
    }

    @Override
    public void onClickAvatar(String hxId, int position) {
        // This overload opens group details for any id, without the checks made above.
        GroupChatDetailsActivity.statrActivity(getActivity(), hxId);
    }

    /**
     * Every row, including row 0, gets one full-height delete item on the right;
     * onItemClick(SwipeMenuBridge) refuses the delete for row 0.
     */
    @Override
    public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
        // 1. MATCH_PARENT 自适应高度，保持和内容一样高；也可以指定菜单具体高度，也可以用WRAP_CONTENT
        // 2. 指定具体的高，比如80;
        // 3. 指定WRAP_CONTENT，菜单将使用第一个或者最大Item的高度;

        swipeRightMenu.addMenuItem(new SwipeMenuItem(getActivity())
                .setBackground(R.drawable.acnv_delete_item)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)); // 侧滑菜单的高度设置。
    }

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {
        menuBridge.closeMenu(); // 关闭被点击的菜单

        // Row 0 is the summary entry and cannot be removed.
        if (menuBridge.getAdapterPosition() == 0) {
            ToastUtil.showShort(getActivity(), "该项不能删除");
            return;
        }

        List<EMConversation> list = adapter.getList();

        // Deletes the conversation and its messages in the SDK, then removes it from the adapter's
        // list; "message_count" on RxBus signals that unread totals changed.
        EMClient.getInstance().chatManager().deleteConversation(list.get(menuBridge.getAdapterPosition()).conversationId(), true);
        list.remove(menuBridge.getAdapterPosition());
        adapter.notifyDataSetChanged();
        RxBus.get().post("message_count");
    }

    /**
     * Item点击事件
     *
     * @param view     view
     * @param position position
     */
    @Override
    public void onItemClick(View view, int position) {

        // Row 0 opens the summary chat screen; otherwise an empty group adapter means the
        // conversation list is showing.
        if (position == 0) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), ChildChatActivity.class);
            getActivity().startActivity(intent);
            return;
        } else if (groupFileAdapter.getItemCount() == 0) {

            MobclickAgent.onEvent(getActivity(), "ls_conversation_click");

            EMConversation emConversation = (EMConversation) adapter.getItem(position);
            String hxId = emConversation.conversationId();
            if (hxId.equals(EMClient.getInstance().getCurrentUser())) {
                Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
            } else {
                NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                // 群组
                if (emConversation.isGroup()) {// 启动群聊天页面
                    // For a group, the rank list of tab entry 1 is searched for the group's egid;
                    // a match opens the chat with that rank list. Any exception, or no match,
                    // falls through to opening it with the stored category flag, which defaults to
                    // 0.
                    try {
                        GroupFileModel groupFileModel = groupFileModels.get(1);
                        for (int i = 0; i < groupFileModel.getRank().size(); i++) {
                            for (int j = 0; j < groupFileModel.getRank().size(); j++) {
                                if (groupFileModel.getRank().get(i).getEgid().equals(hxId)) {
                                    List<GroupFileModel.RankBean> rankBeans = groupFileModel.getRank();
                                    ChatActivity.startActivity(getActivity(), hxId, EaseUserUtils.getUserInfo(hxId).getNickname(), 2, true, rankBeans);
                                    return;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ChatActivity.startActivity(getActivity(), hxId, EaseUserUtils.getUserInfo(hxId).getNickname(), 2, true, null, (Integer) SharedPreferencesUtils.getParam(getActivity(), hxId, 0));
                } else if (EaseConstant.IM_NUMBER.equals(hxId)) {
                    Intent intent = new Intent(getActivity(), SingleChatActivity.class);
                    intent.putExtra("ec_chat_id", hxId);
                    startActivity(intent);
                } else {// 单聊页面
                    ChatActivity.startActivity(getActivity(), hxId, EaseUserUtils.getUserInfo(hxId).getNickname(), 1);
                }
                // All notifications of the app are cleared once a conversation is opened.
                notificationManager.cancelAll();
            }
        } else {
            // In the group list the rank list comes from groupFileModel of the selected tab, and
            // the group's category is used as the last argument when no rank matches.
            GroupInfoTypeModel groupInfoTypeModel = (GroupInfoTypeModel) groupFileAdapter.getItem(position);
            try {
                for (int i = 0; i < groupFileModel.getRank().size(); i++) {
                    for (int j = 0; j < groupFileModel.getRank().size(); j++) {
                        if (groupFileModel.getRank().get(i).getEgid().equals(groupInfoTypeModel.getGroupinof().getGid())) {
                            List<GroupFileModel.RankBean> rankBeans = groupFileModel.getRank();
                            ChatActivity.startActivity(getActivity(), groupInfoTypeModel.getGroupinof().getGid(), groupInfoTypeModel.getGroupinof().getTitle(), 2, true, rankBeans);
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtil.log("groupInfoTypeModel.getGroupinof().getCategory() = " + groupInfoTypeModel.getGroupinof().getCategory());
            ChatActivity.startActivity(getActivity(), groupInfoTypeModel.getGroupinof().getGid(), groupInfoTypeModel.getGroupinof().getTitle(), 2, true, null, groupInfoTypeModel.getGroupinof().getCategory());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tears the presenter down with the view; onDestroy calls it again.
        mPresenter.onDestroy();
    }

}
