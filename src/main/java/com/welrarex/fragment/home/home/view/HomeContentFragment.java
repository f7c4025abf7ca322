/*
 * Shows the home tab as a chat conversation list with a header view on top that holds account
 * totals, shortcut entries and two group-file rows, and routes taps on these to other screens. A
 * presenter fills the view through the IHomeView callbacks: setBaseData for the totals,
 * showGroupFileModel for the file rows and list filter, setUrl for a config URL and
 * showGroupInfoTypeModel for cached user or group info. reset() rebuilds the conversation list and
 * asks the presenter for all of that data again. It runs on resume and on becoming visible while
 * logged in, on an RxBus reset event, and after file data arrives. The touch and scroll callbacks
 * share flags that decide when the header area collapses or expands by animation.
 */
package com.welrarex.fragment.home.home.view;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welrarex.R;
import com.welrarex.activity.WebviewActivity;
import com.welrarex.activity.comminty.communicate.CommunicateActivity;
import com.welrarex.activity.comminty.friend.FriendActivity;
import com.welrarex.activity.comminty.groupfile.GroupFileAcativity;
import com.welrarex.activity.comminty.newchat.ChatActivity;
import com.welrarex.activity.comminty.personhome.PersonHomeActivity;
import com.welrarex.activity.comminty.plaza.PlazaActivity;
import com.welrarex.activity.home.bonus.view.BonusActivity;
import com.welrarex.activity.home.chat.view.SingleChatActivity;
import com.welrarex.activity.home.weight.CommonWebViewActivity;
import com.welrarex.activity.home.weight.HomeWeightActivity;
import com.welrarex.fragment.home.home.presenter.HomePresenterCompl;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.ConfigUrlModel;
import com.welrarex.model.community.GroupFileModel;
import com.welrarex.model.community.GroupInfoTypeModel;
import com.welrarex.model.home.BaseInfoEntity;
import com.welrarex.model.home.HomeEntity;
import com.welrarex.utils.ArrayUtils;
import com.welrarex.utils.BaseBroadcast;
import com.welrarex.utils.IsEditTextEditor;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.EventSubscriber;
import com.welrarex.utils.rx.RxBus;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.helper.DemoHelper;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;

/**
 * Extends the library conversation list fragment, so the inherited list, its data and its refresh
 * logic are reused while this class adds the header, click routing and the collapse gesture. It is
 * its own item, scroll, touch and click listener, which is why one onClick switches on view ids.
 */
public class HomeContentFragment extends EaseConversationListFragment implements AdapterView.OnItemClickListener,
        AbsListView.OnScrollListener, View.OnTouchListener, View.OnClickListener, IHomeView {

    /**
     * The four clickable total rows, bound by ButterKnife in onCreateView from the fragment's root
     * view and released by unbind in onDestroyView.
     */
    @BindView(R.id.message_total_fans_rl)
    View messageNumFansRl;
    @BindView(R.id.message_total_vip_rl)
    View messageNumVipRl;
    @BindView(R.id.message_total_scores_rl)
    View messageNumScoresRl;
    @BindView(R.id.message_total_reword_rl)
    View messageNumRewordRl;
    /**
     * Header entries looked up with findViewById in initView from the inflated search header
     * rather than by ButterKnife, since that header is a separate view added to the list.
     */
    TextView messageMineCommunityTv;
    TextView message_mine_community_xbzyy;
    TextView messageNewCommunityTv;
    TextView messageMineFollowTv;

    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it.
     */
    Unbinder unbinder;
    /**
     * Totals written by setBaseData, each as a label followed by three spaces and the value.
     */
    @BindView(R.id.message_total_fans_tv)
    TextView messageTotalFansTv;
    @BindView(R.id.message_total_vip_tv)
    TextView messageTotalVipTv;
    @BindView(R.id.message_total_scores_tv)
    TextView messageTotalScoresTv;
    @BindView(R.id.message_total_reword_tv)
    TextView messageTotalRewordTv;
    /**
     * Increments written by setBaseData with a leading plus, for example fans_num 3 shows +3.
     */
    @BindView(R.id.message_num_fans_tv)
    TextView messageNumFansTv;
    @BindView(R.id.message_num_vip_tv)
    TextView messageNumVipTv;
    @BindView(R.id.message_num_scores_tv)
    TextView messageNumScoresTv;
    @BindView(R.id.message_num_reword_tv)
    TextView messageNumRewordTv;
    /**
     * Arrow in the header strip whose drawable onTouch swaps between the up and down images;
     * scaless also reads its height.
     */
    @BindView(R.id.message_push_down_icon)
    ImageView messagePushDownIcon;
    /**
     * Passed to IsEditTextEditor in onTouch when isEdit is true.
     */
    protected EditText search;
    /**
     * Becomes true once initView has added the header; update and setData do nothing before that,
     * so calls made earlier are dropped.
     */
    private boolean isFalse = false;
    /**
     * Set from outside through setEdit; while true, the next touch goes to IsEditTextEditor and
     * clears the flag instead of driving the drag logic.
     */
    private boolean isEdit = false;
    /**
     * Created in initView; reset and setUpView use it without a null check, so they need initView
     * to have run first, while setData does check for null.
     */
    private HomePresenterCompl presenter;

    @Override
    protected void initView() {
        // super.initView runs first so the inherited list view exists before the header is added
        // to it.
        super.initView();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        presenter = new HomePresenterCompl(getContext(), getActivity(), this);
        // The display height is kept for setUpView, which sizes the list as a share of it.
        screenHeight = wm.getDefaultDisplay().getHeight();
        // The search header is inflated without a parent and added as a list header, which shifts
        // every adapter position by one; onItemClick subtracts that one.
        View view = View.inflate(getActivity(), R.layout.fragment_home_search, null);
        conversationListView.addHeaderView(view);
        isFalse = true;
        messageMineCommunityTv = (TextView) view.findViewById(R.id.message_mine_community_tv);
        messageNewCommunityTv = (TextView) view.findViewById(R.id.message_new_community_tv);
        messageMineFollowTv = (TextView) view.findViewById(R.id.message_mine_follow_tv);
        message_mine_community_xbzyy = (TextView) view.findViewById(R.id.message_mine_community_xbzyy);
        relativeLayoutFileOne = (RelativeLayout) view.findViewById(R.id.rel_file_one);
        relativeLayoutFileTwo = (RelativeLayout) view.findViewById(R.id.rel_file_two);
        textViewAssessCount = (TextView) view.findViewById(R.id.tv_group_file_assess_count);
        textViewIncomeCount = (TextView) view.findViewById(R.id.tv_group_file_income_count);
        // setListener needs both the ButterKnife fields and the header views found just above, so
        // it must stay after these lookups.
        setListener();
        // Subscribing on a string tag lets any sender trigger reset; the returned observable is
        // kept so onDestroy can unregister with the same tag.
        register = RxBus.get().register("RXBUS_HOME_CONTENT_RESET_TAG", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                reset();
            }
        });
        // The search box and its container both lead to the same community search screen.
        RelativeLayout act_communitycate = (RelativeLayout) view.findViewById(R.id.act_communitycate);
        EditText act_communitycate_edt_content = (EditText) view.findViewById(R.id.act_communitycate_edt_content);
        act_communitycate.setOnClickListener(this);
        act_communitycate_edt_content.setOnClickListener(this);
        // Opens the screen when the finger lifts but returns false, so the EditText still handles
        // the event itself.
        act_communitycate_edt_content.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                CommunicateActivity.startActivity(getActivity(), 3, true);
            }
            return false;
        });
    }

    /**
     * Routes every header tap into the single onClick switch.
     */
    private void setListener() {
        messageNumFansRl.setOnClickListener(this);
        messageNumVipRl.setOnClickListener(this);
        messageNumScoresRl.setOnClickListener(this);
        messageNumRewordRl.setOnClickListener(this);
        messageMineCommunityTv.setOnClickListener(this);
        message_mine_community_xbzyy.setOnClickListener(this);
        messageMineFollowTv.setOnClickListener(this);
        messageNewCommunityTv.setOnClickListener(this);
        relativeLayoutFileOne.setOnClickListener(this);
        relativeLayoutFileTwo.setOnClickListener(this);
    }


    /**
     * Obtained in onActivityCreated and used again in onDestroyView to unregister the same
     * receiver.
     */
    private LocalBroadcastManager instance;  //本地广播管理器
    /**
     * Handle returned by the RxBus registration in initView, needed to unregister in onDestroy.
     */
    private Observable<Event> register;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops reset from being called on a destroyed fragment.
        RxBus.get().unregister("RXBUS_HOME_CONTENT_RESET_TAG", register);
    }

    /**
     * Does nothing until initView has run. Otherwise it fetches the IM_NUMBER conversation with
     * the last argument true, so the SDK creates it if missing. It then refreshes the list and
     * runs setUpView again, which repeats its presenter requests.
     */
    public void update() {
        if (isFalse) {
            EMClient.getInstance().chatManager().getConversation(EaseConstant.IM_NUMBER, EaseCommonUtils.getConversationType(1), true);
            refresh();
            setUpView();
        }
    }

    public boolean getEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The local receiver is created here and removed in onDestroyView, so it lives only while
        // the view does.
        super.onActivityCreated(savedInstanceState); //注册广播接收者 IntentFilter过滤器  BroadcastReceiver广播接收者
        instance = LocalBroadcastManager.getInstance(getActivity());
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // An empty or absent uid means a plain refresh request, and any other uid opens
                // that person's page. For example "42" opens page 42, while "abc" fails parsing
                // and is only logged.
                String uid = intent.getStringExtra("uid");
                if (TextUtils.isEmpty(uid)) {
                    update();
                } else {
                    try {
                        // isAdded keeps an activity from being started while the fragment is not
                        // attached.
                        if (isAdded())
                            PersonHomeActivity.startActivity(getActivity(), Integer.parseInt(uid));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // 指定广播接收者要接受什么广播
        instance.registerReceiver(receiver, new IntentFilter("168"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView(); // 取消注册广播接收者
        // Undoes the registration from onActivityCreated. unbind releases the ButterKnife views,
        // so the bound fields must not be used after this.
        instance.unregisterReceiver(receiver);
        unbinder.unbind();
    }


    /**
     * Display height stored by initView; it stays 0 until then.
     */
    private int screenHeight;

    @Override
    protected void setUpView() {
        super.setUpView();
        // Registering the list enables long-press context menus, whose items onContextItemSelected
        // hands to the parent class.
        registerForContextMenu(conversationListView); //设置contextMenu
        // Integer math on the display height, for example 1334 gives 1075 and 2000 gives 1611
        // after truncation.
        int height = screenHeight * 1075 / (1334);
        // Replaces the list's layout params with full width and that fixed height.
        conversationListView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        // The listener removes itself after the first layout pass, so dynamicHeight holds the height of
        // home_dynamic from that first layout only. Until then dynamicHeight is 0, which makes the collapse
        // offset just the icon height.
        home_dynamic.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                home_dynamic.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                dynamicHeight = home_dynamic.getHeight();
            }
        });
        // This fragment takes item clicks and scroll events, so onItemClick and onScroll run for
        // the list.
        conversationListView.setOnItemClickListener(this);   //设置item项的点击监听
        conversationListView.setOnScrollListener(this);
        // Each setUpView run sends these two presenter requests again, for the current
        // conversationList.
        presenter.loadGroupListInfor(conversationList);
        presenter.setEasemobGroupDir();


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The inherited hidden field is read by onResume, so it must follow the visibility given
        // here.
        this.hidden = hidden;
        // Showing the tab starts the Umeng page timer and logs an event, and reloads only when
        // logged in. Hiding ends the page timer, pairing each start.
        if (!hidden) {
            MobclickAgent.onPageStart("ls_home_tab_page");
            MobclickAgent.onEvent(getActivity(), "ls_home_tab_page");
            if (SaveInforUtils.isLgoin(getActivity()))
                reset();
        } else {
            MobclickAgent.onPageEnd("ls_home_tab_page");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming reloads only when the tab is visible and the user is logged in, so a hidden tab
        // does not reload.
        if (!hidden && SaveInforUtils.isLgoin(getActivity()))
            reset();
    }

    /**
     * 加载个人基础信息
     */
    public void setData() {
        // Skips silently before initView or while there is no presenter.
        if (isFalse && presenter != null)
            presenter.myBaseInfo();

    }

    @Override  //上下文菜单
    public boolean onContextItemSelected(MenuItem item) {
        // Leaves context menu handling entirely to the library fragment.
        return super.onContextItemSelected(item);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the search header and is ignored.
        if (position > 0) {
            // 获取点击的聊天 会话
            EMConversation conversation = conversationListView.conversations.get(position - 1); //-1是由于列表有头部视图
            // 获取聊天的 ID
            String emChatId = conversation.conversationId();
            // 判断是否是自己
            if (emChatId.equals(EMClient.getInstance().getCurrentUser())) { //判断传来的名字是否是自己
                // Tapping one's own conversation only shows a message and opens nothing.
                Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
            } else {
                // Obtained before branching so that notifications are cleared after whichever chat
                // screen opens.
                NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                if (conversation.isGroup()) { // 群聊
                    // Groups pass 2 and one-to-one chats pass 1 as the last argument; the nickname
                    // comes from cached user info for the conversation id.
                    ChatActivity.startActivity(getActivity(), emChatId, EaseUserUtils.getUserInfo(emChatId).getNickname(), 2);
                } else { // 单聊
                    // 客服会话跳转到 SingleChatActivity
                    if (EaseConstant.IM_NUMBER.equals(emChatId)) {
                        // The conversation id travels in the ec_chat_id extra.
                        Intent intent = new Intent(getActivity(), SingleChatActivity.class);
                        intent.putExtra("ec_chat_id", emChatId);
                        startActivity(intent);
                    }
                    // 单聊
                    else {
                        ChatActivity.startActivity(getActivity(), emChatId, EaseUserUtils.getUserInfo(emChatId).getNickname(), 1);
                    }
                }
                // Cancels every notification this app has shown, not only those for this
                // conversation.
                notificationManager.cancelAll(); //通知栏窗口删除所有通知
            }
        }
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Height of home_dynamic after its first layout; both animations are offset by it.
     */
    private int dynamicHeight;
    private float downY = 0, moveY = 0; //手指滑动的坐标
    /**
     * iswuhua is true only while row 0, the header, is the first visible row.
     */
    private boolean iswuhua = false;  //滑动到消息置顶的判断
    /**
     * isdown is set when a drag collapses the header and cleared when the expand animation in
     * scale ends.
     */
    private boolean isdown = false;
    /**
     * isup is true while the first visible row is 0 or 1, and is also set when a collapse
     * animation ends.
     */
    private boolean isup = false;  //在上一页开启下拉事件的处理

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) { //第一个位置   展示多少   总数

        // Example: first visible item 1 gives isup true and iswuhua false, so an upward drag can
        // still collapse but a downward one cannot expand.
        if (firstVisibleItem == 0 || firstVisibleItem == 1) {
            isup = true;
            iswuhua = firstVisibleItem == 0; //最高处
        } else {
            iswuhua = false;
            isup = false;
        }

    }

    /**
     * Tracks a vertical drag from raw screen Y values: downY is where the finger went down, moveY is the
     * latest move. Returning false lets the list still receive the event and scroll.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While editing, a touch only ends the edit and updates no drag state, so downY keeps its
        // earlier value.
        if (isEdit) {
            IsEditTextEditor.isEditor(getActivity(), search, false);
            isEdit = false;
        } else
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // getRawY is screen-relative, so the values stay comparable even though the
                    // list itself moves during the animations.
                    downY = event.getRawY();
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    // On release, a downward drag longer than 50 px but shorter than dynamicHeight collapses
                    // the header. This needs the collapsed state, being near the top, and row 0
                    // showing.
                    if (moveY - downY < dynamicHeight && isdown && isup && iswuhua && moveY > downY)
                        if (moveY - downY > 50)
                            scaless(); //缩小
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // Each move updates moveY, and both checks below measure from downY.
                    moveY = event.getRawY();
                    // Dragging down more than 66 px while collapsed with row 0 first expands. For
                    // example downY 200 and moveY 300 give 100 > 66 and call scale(100). isdown is
                    // cleared only when that animation ends, so further moves before then pass
                    // this check again.
                    if (moveY - downY > 66 && isdown && iswuhua) {
                        messagePushDownIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.img_home_transcript_puck_up));
                        scale(moveY - downY); //放大
                    }
                    // Dragging up more than 66 px near the top while expanded collapses once:
                    // isdown, set here, blocks repeats, and the list stays disabled until an
                    // animation end enables it. For example downY 500 and moveY 400 give 100 > 66.
                    if (downY - moveY > 66 && isup && !isdown) {
                        messagePushDownIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.img_home_transcript_puck_down));
                        conversationListView.setEnabled(false);
                        scaless(); //缩小
                        isdown = true;
                    }

                    break;
                }
            }

        return false;
    }

    /**
     * Slides home_dynamic and the list up by dynamicHeight minus the icon height, so the push-down icon strip
     * stays visible. For example, dynamicHeight = 400 and an icon of 60 gives translationY -340.
     */
    private void scaless() {
        // Debug log of the two heights used in the offset.
        LogUtils.d("height:" + messagePushDownIcon.getHeight() + "    i:" + dynamicHeight);
        // 初始化动画对象
        ObjectAnimator animParams1 = ObjectAnimator.ofFloat(home_dynamic,
                "translationY", 0f, -dynamicHeight + messagePushDownIcon.getHeight());

        // 设置时间
        animParams1.setDuration(300);
        // 启动动画
        animParams1.start();

        // 设置监听
        animParams1.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When done it scrolls to the top, enables the list and sets isup so a later
                // downward drag counts as near the top.
                conversationListView.smoothScrollToPosition(0);
                conversationListView.setEnabled(true);
                isup = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        // 初始化动画对象
        ObjectAnimator animParams2 = ObjectAnimator.ofFloat(conversationListView,
                "translationY", 0f, -dynamicHeight + messagePushDownIcon.getHeight());

        // 设置时间
        animParams2.setDuration(300);
        // 启动动画
        animParams2.start();

        // 设置监听
        animParams2.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // setSelection jumps to row 0 at once, unlike the smooth scroll in the other
                // listener.
                conversationListView.setSelection(0);
                conversationListView.setEnabled(true);
                isup = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }

    /**
     * Slides the list and home_dynamic back to 0 over 300 ms. The list starts at f - 66 - dynamicHeight to
     * account for how far the finger went past the 66 px threshold. For example, f = 100 and dynamicHeight =
     * 400 start it at -366.
     */
    private void scale(float f) {
        // The list stays disabled until the animation ends and is enabled again only if row 0 is
        // first visible then.
        conversationListView.setEnabled(false);
        // 初始化动画对象
        ObjectAnimator animParams1 = ObjectAnimator.ofFloat(conversationListView,
                "translationY", f - 66 - dynamicHeight, 0f);

        // 设置时间
        animParams1.setDuration(300);
        // 启动动画
        animParams1.start();

        // 设置监听
        animParams1.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing isdown lets a later upward drag collapse again.
                isdown = false;
                if (conversationListView.getFirstVisiblePosition() == 0) {
                    conversationListView.smoothScrollToPosition(0);
                    conversationListView.setEnabled(true);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        // 初始化动画对象
        ObjectAnimator animParams2 = ObjectAnimator.ofFloat(home_dynamic,
                "translationY", -dynamicHeight, 0f);

        // 设置时间
        animParams2.setDuration(300);
        // 启动动画
        animParams2.start();
    }

    @Override
    public void onClick(View v) {
        // One handler for every header view; ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.message_total_vip_rl:  //会员
                CommunicateActivity.startActivity(getActivity(), 0);
                break;
            case R.id.message_total_scores_rl: //积分
                // Scores and earnings open a web page from the last home data; with no data or no
                // URL, a login broadcast is sent instead.
                if (homeData != null && !TextUtils.isEmpty(homeData.getIntegral_url())) {
                    WebviewActivity.startActivity(getActivity(), homeData.getIntegral_url(), "ls_integral_page");
                } else {
                    BaseBroadcast.SendBroadcast(LSApplication.getInstance(), BaseBroadcast.JUMPLOGIN);
                }
                break;
            case R.id.message_total_reword_rl:  //收益
                if (homeData != null && !TextUtils.isEmpty(homeData.getEarnings_url())) {
                    WebviewActivity.startActivity(getActivity(), homeData.getEarnings_url(), "ls_bonus_page");
                } else {
                    BaseBroadcast.SendBroadcast(LSApplication.getInstance(), BaseBroadcast.JUMPLOGIN);
                }
                break;
            case R.id.message_total_fans_rl:  //粉丝
                CommunicateActivity.startActivity(getActivity(), 1);
                break;
            case R.id.act_communitycate://点击搜索
            case R.id.act_communitycate_edt_content://点击搜索
                CommunicateActivity.startActivity(getActivity(), 3, true);
                break;   //社区界面
            case R.id.message_mine_community_tv:  //mine community
                // Opens the user's own home page by parsing the stored uid as an int.
                PersonHomeActivity.startActivity(getActivity(), Integer.parseInt(UserManager.getInstance().getUserUid()));
                break;
            case R.id.message_mine_community_xbzyy:  //小巴扎运营
                // Uses the config URL from setUrl when present, otherwise a fallback screen with
                // the same title.
                if (configUrlModel != null && !TextUtils.isEmpty(configUrlModel.getEduUrl())) {
                    CommonWebViewActivity.startActivity(getActivity(), "小巴扎运营", configUrlModel.getEduUrl());
                } else {
                    HomeWeightActivity.startActivity(getActivity(), "小巴扎运营");

                }
                break;
            case R.id.message_mine_follow_tv:  //mine follow
                FriendActivity.statrActivity(getActivity());
                break;
            case R.id.message_new_community_tv: //new community
                PlazaActivity.startActivity(getActivity());
                break;
            case R.id.rel_file_one:
                // The file rows use groupFileModels entries 0 and 1 with the matching id list and
                // 1 or 2, and do nothing until showGroupFileModel has supplied enough entries. For
                // example, a single entry makes only the first row respond.
                if (groupFileModels != null && groupFileModels.size() > 0) {
                    GroupFileAcativity.startActivity(getActivity(), groupFileModels.get(0), oneList, 1);
                }
                break;
            case R.id.rel_file_two:
                if (groupFileModels != null && groupFileModels.size() > 1) {
                    GroupFileAcativity.startActivity(getActivity(), groupFileModels.get(1), twoList, 2);
                }
                break;
        }
    }

    /**
     * Latest data from setBaseData; null until the first result, which onClick checks for.
     */
    private HomeEntity homeData;

    @Override
    public void setBaseData(HomeEntity data) {
        // Posts the same data on the refresh_pop tag so other subscribers receive it too.
        this.homeData = data;
        Event event = new Event();
        event.obj = data;
        RxBus.get().post("refresh_pop", event);
        // The score row and its increment are shown only when UserManager reports isCUser.
        messageNumScoresRl.setVisibility(UserManager.getInstance().isCUser() ? View.VISIBLE : View.GONE);
        messageNumScoresTv.setVisibility(UserManager.getInstance().isCUser() ? View.VISIBLE : View.GONE);
        // Numbers are formatted with the default locale; reward and score values use %s while fan
        // and vip counts use %d.
        messageTotalRewordTv.setText(String.format(Locale.getDefault(), "收益   %s", data.getTotal_reward()));
        messageTotalFansTv.setText(String.format(Locale.getDefault(), "粉丝   %d", data.getTotal_fans()));
        messageTotalVipTv.setText(String.format(Locale.getDefault(), "会员   %d", data.getTotal_vip()));
        messageTotalScoresTv.setText(String.format(Locale.getDefault(), "积分   %s", data.getTotal_scores()));
        messageNumRewordTv.setText(String.format(Locale.getDefault(), "+%s", data.getRewards_num()));
        messageNumFansTv.setText(String.format(Locale.getDefault(), "+%d", data.getFans_num()));
        messageNumVipTv.setText(String.format(Locale.getDefault(), "+%d", data.getVips_num()));
        messageNumScoresTv.setText(String.format(Locale.getDefault(), "+%s", data.getIntegral_num()));
    }

    @Override
    public void onUpdate() {
        // Refreshes the inherited list without asking the presenter for data again.
        refresh();
    }

    @Override
    public void showErrorMessage(String displayMessage) {
        ToastUtil.showShort(getActivity(), displayMessage);
    }

    @Override
    public void showGroupInfoTypeModel(GroupInfoTypeModel groupInfoTypeModel) {
        // 类型 1 为用户信息，其余为群组信息
        if (1 == groupInfoTypeModel.getType()) {
            DemoHelper.getInstence().addSqLite(String.valueOf(HttpUrl.HEAD_HXUID + groupInfoTypeModel.getUserinfo().getUid()),
                    groupInfoTypeModel.getUserinfo().getNickname(), groupInfoTypeModel.getUserinfo().getHeadimg(), groupInfoTypeModel.getUserinfo().getOrganization_code(),
                    groupInfoTypeModel.getUserinfo().getPosition_star(), groupInfoTypeModel.getUserinfo().getPosition_color(), groupInfoTypeModel.getUserinfo().getIs_nation(),
                    groupInfoTypeModel.getUserinfo().getCareer_direction(), ArrayUtils.listToString(groupInfoTypeModel.getUserinfo().getEight_profit()));
        } else {
            DemoHelper.getInstence().addSqLite(String.valueOf(groupInfoTypeModel.getGroupinof().getGid()),
                    groupInfoTypeModel.getGroupinof().getTitle(), groupInfoTypeModel.getGroupinof().getImg(), "", 0,
                    0, 0, 0, "");
        }
        refresh();
    }

    @Override
    public void setUrl(ConfigUrlModel configUrlModel) {
        // Kept for the operations entry in onClick.
        this.configUrlModel = configUrlModel;
    }

    /**
     * Set by showGroupFileModel and read by the two file rows in onClick.
     */
    private List<GroupFileModel> groupFileModels;
    private RelativeLayout relativeLayoutFileTwo;
    private TextView textViewIncomeCount;
    private TextView textViewAssessCount;
    private RelativeLayout relativeLayoutFileOne;

    @Override
    public void showGroupFileModel(int incomeCount, int assessCount, List<String> groupIdOne, List<String> groupIdTwo, List<GroupFileModel> groupFileModels) {
        this.groupFileModels = groupFileModels;
        this.oneList = groupIdOne;
        this.twoList = groupIdTwo;
        // A zero count hides its badge, for example 0 hides it and 5 shows "5".
        if (incomeCount == 0) {
            textViewIncomeCount.setVisibility(View.GONE);
        } else {
            textViewIncomeCount.setVisibility(View.VISIBLE);
            textViewIncomeCount.setText(String.valueOf(incomeCount));
        }
        if (assessCount == 0) {
            textViewAssessCount.setVisibility(View.GONE);
        } else {
            textViewAssessCount.setVisibility(View.VISIBLE);
            textViewAssessCount.setText(String.valueOf(assessCount));
        }
        // Hands both id lists to the list view, then reset reloads the conversations and repeats
        // the presenter requests.
        conversationListView.screenListData(groupIdOne, groupIdTwo);
        reset();
    }

    private ConfigUrlModel configUrlModel;
    private BaseInfoEntity.DataBean dataBean;
    /**
     * Rebuilds conversationList in place rather than replacing it, so the same list object given
     * to the presenter stays current. It then requests group info, home data and the config URL,
     * and needs the presenter from initView.
     */
    public void reset() {
        conversationList.clear();
        conversationList.addAll(loadConversationList());
        presenter.loadGroupListInfor(conversationList);
        presenter.loadHomeData();
        presenter.getUrl();
    }

    private BroadcastReceiver receiver;
    /**
     * Empty lists until showGroupFileModel replaces them.
     */
    private List<String> oneList = new ArrayList<>();
    private List<String> twoList = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request that returns result code 1001 opens the bonus screen; the request code is
        // not checked.
        if (resultCode == 1001)
            startActivity(new Intent(getContext(), BonusActivity.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds ButterKnife to the view built by the library fragment; the unbinder is released in
        // onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
}
