/*
 * Runs a chat screen for one conversation, either one-to-one (chat type 1) or a group, chosen by
 * intent extras read in initData. Loading, sending and red-packet work go to a ChatPresenter,
 * which answers through the ChatConstract.View callbacks that fill the ChatAdapter, title and mute
 * bar. The activity registers with EMClient as a message and group-change listener in addListener
 * and removes both in onDestroy; a "refresh_list" broadcast receiver follows the same pairing
 * between initData and onDestroy. The input bar switches between keyboard, emoji panel, voice
 * button and attachment menu through three shared boolean flags and 200 ms delayed steps. Group
 * @-mentions are typed as "@", picked in SelectAtNumbersActivity, inserted as image-span names,
 * mapped to member ids in cidNameMap and collected into atArray just before sending.
 */
package com.welrarex.activity.comminty.newchat;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.DynamicDrawableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.comminty.chatsingledetailsdate.ChatSingleDetailsDataActivity;
import com.welrarex.activity.comminty.compileredpacket.CompileRedPacketActivity;
import com.welrarex.activity.comminty.newgroupchatdetails.GroupChatDetailsActivity;
import com.welrarex.activity.comminty.redpacketdetails.RedPacketDetailsActivity;
import com.welrarex.activity.comminty.vitae.VitaeActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.ranking.RankingActivity;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.community.GetRedPacketModel;
import com.welrarex.model.community.GroupChatDetailsModel;
import com.welrarex.model.community.GroupFileModel;
import com.welrarex.model.community.GroupMemberInfoModel;
import com.welrarex.model.community.SendRedPacketModel;
import com.welrarex.utils.HanlderUtils;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.StatusBarUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.RxBus;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;
import com.apeng.permissions.EsayPermissions;
import com.apeng.permissions.OnPermission;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroupReadAck;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMucSharedFile;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenuBase;
import com.hyphenate.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Screen object that is at once the presenter's view, the adapter's callback, the SDK message and
 * group listener, the emoji menu listener, the touch handler for the list and voice button, the
 * input's text watcher and the camera permission callback, so all these events share the fields
 * below.
 */
public class ChatActivity extends BaseActivity implements ChatConstract.View, PullToRefreshRecyclerView.OnRefreshListener, TextView.OnEditorActionListener,
    ChatAdapter.OnChatAdapterBackCallListener, EMMessageListener, EaseEmojiconMenuBase.EaseEmojiconMenuListener, View.OnTouchListener, EMGroupChangeListener,
    TextWatcher, OnPermission {

    @BindView(R.id.activity_singlechat_rv)
    RecyclerView activitySinglechatRv;
    @BindView(R.id.activity_singlechat_pull)
    PullToRefreshRecyclerView activitySinglechatPull;
    @BindView(R.id.activity_chat_rel_emoji)
    RelativeLayout activityChatRelEmoji;
    @BindView(R.id.activity_chat_tv_emojicon)
    EaseEmojiconMenu activityChatTvEmojicon;
    @BindView(R.id.activity_singlechat_edt_content)
    EditText activitySinglechatEdtContent;
    @BindView(R.id.activity_singlechat_img_add)
    ImageView activitySinglechatImgAdd;
    @BindView(R.id.activity_singlechat_img_dictation)
    ImageView activitySinglechatImgDictation;
    @BindView(R.id.activity_singlechat_img_face)
    ImageView activitySinglechatImgFace;
    @BindView(R.id.activity_singlechat_tv_pressed)
    RelativeLayout activitySinglechatTvPressed;
    @BindView(R.id.activity_singlechat_tv_camera)
    RelativeLayout activitySinglechatTvCamera;
    @BindView(R.id.activity_singlechat_tv_redpackage)
    RelativeLayout activitySinglechatTvRedpackage;
    @BindView(R.id.activity_singlechat_tv_location)
    RelativeLayout activitySinglechatTvLocation;
    @BindView(R.id.activity_new_chat_img_user)
    ImageView activityNewChatImgUser;
    @BindView(R.id.activity_singlechat_layout_menu)
    LinearLayout activitySinglechatLayoutMenu;
    @BindView(R.id.activity_singlechat_tv_video)
    RelativeLayout activity_singlechat_tv_video;
    @BindView(R.id.activity_new_chat_img_back)
    ImageView activityNewChatImgBack;
    @BindView(R.id.activity_singlechat_layout_menu_bottom)
    LinearLayout activitySinglechatLayoutMenuBottom;
    @BindView(R.id.activity_singlechat_tv_file)
    RelativeLayout activitySinglechatTvFile;
    @BindView(R.id.activity_singlechat_btn_send)
    Button activitySinglechatBtnSend;
    @BindView(R.id.activity_new_chat_img_user_replace)
    TextView activity_new_chat_img_user_replace;

    @BindView(R.id.activity_chat_layout_menu)
    LinearLayout actvityChatLayoutMenu;
    @BindView(R.id.activity_chat_press_to_speak)
    LinearLayout actvityChatPressToSpeak;
    @BindView(R.id.activity_singlechat_rel_top)
    RelativeLayout activitySinglechatRelTop;
    @BindView(R.id.activity_chat_btn_sendemoji)
    Button activityChatBtnSendEmoji;
    @BindView(R.id.activity_new_chat_tv_title)
    TextView activityNewChatTvTitle;
    @BindView(R.id.activity_singlechat_rel_keyordic)
    RelativeLayout activitySinglechatRelKeyordic;
    @BindView(R.id.activity_chat_voice_recorder)
    EaseVoiceRecorderView voiceRecorderView;
    /**
     * Bar shown instead of the input row while showGroupChatDetailsModel reports the group as
     * muted.
     */
    @BindView(R.id.shutup_rl)
    RelativeLayout shutup_rl;
    /**
     * Input row holding the text field and buttons; hidden when the group is muted or its category
     * is 1.
     */
    @BindView(R.id.un_shut_up)
    LinearLayout un_shut_up;
    @BindView(R.id.act_groupchat_layout_zhong)
    LinearLayout actGroupchatLayoutZhong;


    /**
     * Presenter that receives every user action and query from this screen; setPresenter can
     * replace it with another instance.
     */
    private ChatConstract.Presenter mPresenter;
    private String chatId;
    private int chatType;
    private String nickname;
    private ChatAdapter adapter;
    /**
     * Toggle for the attachment menu: true means the next tap on the add button opens it, false
     * means it is open and the next tap closes it.
     */
    private boolean showOption = true;
    /**
     * Same open/close toggle for the emoji panel, read by the face button.
     */
    private boolean isface = true;
    /**
     * Same open/close toggle for the voice "press to speak" mode, read by the dictation button.
     */
    private boolean isDictation = true;
    /**
     * Group member data; while it is null the group details button only shows a toast and goAt
     * does nothing.
     */
    private GroupMemberInfoModel groupMemberInfoModel;
    /**
     * Member ids to mention, filled by upMembersId right before a send and cleared after every
     * send attempt.
     */
    List<String> atArray = new ArrayList<>();
    /**
     * Item index to scroll to when the history first loads; 0 means scroll to the newest message.
     */
    private int position = 0;
    /**
     * Set while handling incoming messages when the list was already showing its last item, so the
     * list scrolls down after the batch.
     */
    private boolean rvIsVisBottom = false;
    /**
     * Second ChatPresenter; this class reads and clears its registerRedPacket field and destroys
     * it in onDestroy.
     */
    private ChatPresenter presenter;
    /**
     * Optional text from the intent that is sent automatically once the screen opens.
     */
    private String msg = "";

    @Override
    protected int initLayout() {
        return R.layout.activity_newchat;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Reads all intent extras first, then builds both presenters and the adapter, loads the
        // history and, for group chats, asks for group info and members; the later visibility
        // rules depend on chatType, groupCategory and rank read here.
        StatusBarUtil.setTransparent(this);
        MobclickAgent.onEvent(this, "ls_friend_chat");
        chatId = getIntent().getStringExtra("single_chat_id");
        nickname = getIntent().getStringExtra("single_chat_name");
        chatType = getIntent().getIntExtra("chat_type", 0);
        msg = getIntent().getStringExtra("msg");
        // Group category from the "ca" extra; 0 when absent, and 1 hides the input row and the
        // details button below.
        groupCategory = getIntent().getIntExtra("ca", 0);
        // The unchecked cast leaves rank null when the extra is absent; any exception is only
        // printed, so the screen still opens.
        try {
            rank = (List<GroupFileModel.RankBean>) getIntent().getSerializableExtra("group_file_list_rank");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 0 when the extra is absent, which makes showChatDataList scroll to the last message.
        position = getIntent().getIntExtra("position", 0);
        activityNewChatTvTitle.setText(nickname);
        mPresenter = new ChatPresenter(ChatActivity.this, this);
        presenter = new ChatPresenter(ChatActivity.this, this);
        // The adapter is created here but only attached to the RecyclerView in showChatDataList.
        adapter = new ChatAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        activitySinglechatRv.setLayoutManager(manager);
        mPresenter.start();
        mPresenter.queryChatData(chatId, chatType);
        // Only pull-down refresh is enabled; it calls onRefresh, which loads older messages.
        activitySinglechatPull.setEnableLoadMore(false);
        activitySinglechatPull.setEnableRefresh(true);
        // Chat type 1 is a one-to-one chat: the details icon is hidden; any other type is handled
        // as a group and triggers group info and member queries.
        if (1 == chatType) {
            activityNewChatImgUser.setImageResource(R.drawable.icon_data);
            activityNewChatImgUser.setVisibility(View.GONE);
        } else {
            activityNewChatImgUser.setVisibility(View.VISIBLE);
            activityNewChatImgUser.setImageResource(R.drawable.img_person_home_more);
            mPresenter.queryGroupChatInfo(chatId);
            // Member data is requested only for groups whose category is not 1, so for category 1
            // groupMemberInfoModel stays null.
            if (groupCategory != 1) {
                mPresenter.queryGroupChatMemberData(chatId); //查找群成员
            }
        }

        // When opened from a file list and this group has ranking data, the details icon is
        // replaced by an underlined text that opens RankingActivity in onClick.
        if (getIntent().getBooleanExtra("fromFileList", false) && hasRankInfo()) {
            activityNewChatImgUser.setVisibility(View.GONE);
            activity_new_chat_img_user_replace.setVisibility(View.VISIBLE);
            activity_new_chat_img_user_replace.setOnClickListener(this);
            activity_new_chat_img_user_replace.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            activity_new_chat_img_user_replace.getPaint().setAntiAlias(true);
        }
        // Category 1 groups get no input row and no details icon, whatever chat type was passed.
        if (groupCategory == 1) {
            un_shut_up.setVisibility(View.GONE);
            activityNewChatImgUser.setVisibility(View.GONE);
        }
        LogUtil.log("msg = " + msg);
        // The null check sends the preset message only on the first creation; when the activity is
        // recreated with the same intent the message is not sent again.
        if (savedInstanceState == null && !TextUtils.isEmpty(msg)) {
            mPresenter.sendTextMessage(msg, chatId, chatType);
        }
        // Each "refresh_list" broadcast reloads the list and scrolls to the end; the receiver is
        // unregistered in onDestroy.
        registerReceiver(broadcastReceiver, new IntentFilter("refresh_list"));
    }

    /**
     * @return 是否有群排行榜资信
     */
    private boolean hasRankInfo() {
        // Looks only at the first rank entry whose getEgid equals chatId and returns true when its
        // type list is non-null and non-empty, e.g. a matching entry with two types gives true,
        // one with an empty list gives false even if a later entry also matches.
        if (rank == null) {
            return false;
        }
        for (int i = 0; i < rank.size(); i++) {
            if (rank.get(i).getEgid().equals(chatId)) {
                return rank.get(i).getTypeArr() != null && rank.get(i).getTypeArr().size() > 0;
            }
        }
        return false;
    }

    /**
     * 跳转到聊天界面
     */
    public static void startActivity(Context context, String userUId, String name, int chatType) {
        // Minimal launch: no position extra, so the history scrolls to its newest message.
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("single_chat_id", userUId);
        intent.putExtra("single_chat_name", name);
        intent.putExtra("chat_type", chatType);
        context.startActivity(intent);
    }
    public static void startActivity(Context context, String userUId, String name, int chatType, String msg) {
        // The msg extra is sent as a text message by initData when the screen is first created.
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("single_chat_id", userUId);
        intent.putExtra("single_chat_name", name);
        intent.putExtra("chat_type", chatType);
        intent.putExtra("msg", msg);
        context.startActivity(intent);
    }

    /**
     * Ranking entries from the file list, or null when no list was passed or the cast failed.
     */
    List<GroupFileModel.RankBean> rank;

    public static void startActivity(Context context, String chatId, String chatName, int chatType, int position) {
        // The position extra makes showChatDataList scroll to that index instead of the newest
        // message.
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("single_chat_id", chatId);
        intent.putExtra("single_chat_name", chatName);
        intent.putExtra("chat_type", chatType);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }


    /**
     * 从文件列表跳转过来的
     */
    public static void startActivity(Context context, String toChatId, String toChatUsername, int chatType, boolean from, List<GroupFileModel.RankBean> rank) {
        // The rank list is added only when non-null, and the cast to Serializable requires a
        // serializable List implementation such as ArrayList.
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("single_chat_id", toChatId);
        intent.putExtra("single_chat_name", toChatUsername);
        intent.putExtra("chat_type", chatType);
        if (rank != null)
            intent.putExtra("group_file_list_rank", (Serializable) rank);
        intent.putExtra("fromFileList", from); //跳转点击item进入聊天
        context.startActivity(intent);
    }

    /**
     * Read from the "ca" extra; only the value 1 changes behaviour in this class.
     */
    private int groupCategory;

    public static void startActivity(Context context, String toChatId, String toChatUsername, int chatType, boolean from, List<GroupFileModel.RankBean> rank, int groupCategory) {
        // Same as the file-list launcher above, plus the group category that hides input and
        // details when it is 1.
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("single_chat_id", toChatId);
        intent.putExtra("single_chat_name", toChatUsername);
        intent.putExtra("chat_type", chatType);
        intent.putExtra("ca", groupCategory);
        if (rank != null)
            intent.putExtra("group_file_list_rank", (Serializable) rank);
        intent.putExtra("fromFileList", from); //跳转点击item进入聊天
        context.startActivity(intent);
    }


    @Override
    public void setPresenter(ChatConstract.Presenter presenter) {
        // Replaces the presenter that later calls go to, after checkNotNull rejects null.
        mPresenter = checkNotNull(presenter);

    }

    @Override
    public void showErrorMessage(String errMsg) {
        ToastUtil.showShort(this, errMsg);
    }

    @Override
    public void showChatDataList(List<EMMessage> data) {
        // The adapter is set on the RecyclerView on every call, since this can run more than once
        // (showGroupMemderInfoModel asks for the history again); with position 0 a list of 30
        // messages scrolls to index 29, otherwise to the saved position.
        adapter.setList(data);
        activitySinglechatRv.setAdapter(adapter);
        if (position == 0) {
            activitySinglechatRv.scrollToPosition(data.size() - 1);
        } else {
            activitySinglechatRv.scrollToPosition(position);
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void showSendMessage() {
        // Rebuilds the adapter's list for this conversation after a send and scrolls toward the
        // end so the new message shows.
        adapter.refreshList(chatId, chatType);
        activitySinglechatRv.smoothScrollToPosition(adapter.getList().size());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSendPacKetEvent(Event event) {
        // A red-packet event from the compose screen is turned into a red-packet message for this
        // conversation.
        mPresenter.sendRedPackageMessage(chatId, event, chatType);
    }

    @Override
    public void showGetRedPacketModel(GetRedPacketModel model) {
        // Hides the loading indicator turned on in onClickRedPacket before opening the details
        // screen.
        enableLoading(false);
        RedPacketDetailsActivity.startActivity(this, model);
    }

    @Override
    public void showRedPacketDetails(GetRedPacketModel model) {
        // Same handling as showGetRedPacketModel: stop loading, then show the details.
        enableLoading(false);
        RedPacketDetailsActivity.startActivity(this, model);
    }

    @Override
    public void showDismiss() {
        // Ends the loading state started by onClickRedPacket when no details screen follows.
        enableLoading(false);
    }

    @Override
    public void showClearAllMessage() {
        adapter.refreshList(chatId, chatType);
    }

    @Override
    public void showEmojiconGroupEntityList(List<EaseEmojiconGroupEntity> data) {
        // Fills the emoji menu with its groups and keeps the panel hidden until the face button
        // opens it.
        activityChatTvEmojicon.init(data);
        activityChatRelEmoji.setVisibility(View.GONE);

    }

    @Override
    public void showClickUserAvatar(String easmobUserName, int chatType, String nickName) {
        // Before leaving for the profile screen, the red-packet subscription held by the second
        // presenter is unregistered and cleared, so the null check in onResume lets
        // registerSendPacket run again on return.
        if (presenter.registerRedPacket != null) {
            RxBus.get().unregister("send_red_packet", presenter.registerRedPacket);
            presenter.registerRedPacket = null;
        }
        MobclickAgent.onEvent(this, "ls_chat_avatar_click");
        VitaeActivity.startActivity(this, easmobUserName, nickName);
    }

    @Override
    public void showExitGroupChat() {
        // The presenter reports that the user left the group, so the screen closes.
        finish();
    }

    @Override
    public void showRefreshView() {
        // Reloads and redraws the whole list, then closes any open dialog.
        adapter.refreshList(chatId, chatType);
        adapter.notifyDataSetChanged();
        dismissDialog();
    }

    /**
     * True when the group owner's uid equals the current user's uid; also true while member data
     * has not arrived.
     */
    public boolean isOwner() {
        if (groupMemberInfoModel != null)
            return groupMemberInfoModel.getGroup_info().getUid().equals(UserManager.getInstance().getUserUid());
        return true;
    }

    @Override
    public void showGroupMemderInfoModel(GroupMemberInfoModel model) {
        // Stores the member data needed by the details button and goAt, reloads the history, then
        // sets the title with the member count, e.g. "Team" with 12 members gives "Team(12)";
        // category "1" drops the count.
        groupMemberInfoModel = model;
        mPresenter.queryChatData(chatId, chatType);
        String s = "(" + model.getList().size() + ")";
        if (model.getGroup_info().getCategory().equals("1"))
            s = "";
        activityNewChatTvTitle.setText(model.getGroup_info().getTitle() + s);
    }

    @Override
    public void showRefreshGroupChatInfo(GroupChatDetailsModel data) {
        // Same title rule from group details: title plus "(numbers)", no count when the category
        // is 1.
        String s = "(" + data.getNumbers() + ")";
        if (data.getCategory() == 1)
            s = "";
        activityNewChatTvTitle.setText(data.getTitle() + s);
    }

    @Override
    public void showGroupChatDetailsModel(GroupChatDetailsModel data) {
        // Sets the title, then shows the mute bar or the input row from isMute; category 1 hides
        // the input row and details icon in either case.
        String count = "(" + data.getNumbers() + ")";
        if (data.getCategory() == 1)
            count = "";
        activityNewChatTvTitle.setText(data.getTitle() + count);
        if (data.isMute()) {//禁言状态
            shutup_rl.setVisibility(View.VISIBLE);
            un_shut_up.setVisibility(View.GONE);
        } else {//可以发言状态
            shutup_rl.setVisibility(View.GONE);
            un_shut_up.setVisibility(View.VISIBLE);
        }
        if (data.getCategory() == 1) {
            un_shut_up.setVisibility(View.GONE);
            activityNewChatImgUser.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessageReceivedData(List<EMMessage> message) {
        // Works out each message's conversation id: group and chat-room messages use the recipient
        // (the group id), one-to-one messages use the sender.
        for (EMMessage eMessage : message) {
            String username = null;
            if (eMessage.getChatType() == EMMessage.ChatType.GroupChat || eMessage.getChatType() == EMMessage.ChatType.ChatRoom) {
                username = eMessage.getTo();
            } else {
                username = eMessage.getFrom();
            }
            // Checked before the list is refreshed, since a refresh adds items and the last item
            // would no longer be visible.
            if (isVisBottom(activitySinglechatRv)) {
                rvIsVisBottom = true;
            }
            // Messages for this conversation refresh the list and play the tone unless
            // do-not-disturb is set for this id.
            if (username.equals(chatId)) {
                adapter.refreshList(chatId, chatType);
                //新消息声音提醒
                if (!notDisturb(username))
                    EaseUI.getInstance().getNotifier().vibrateAndPlayTone(eMessage);
            } else {
                // Messages for other conversations go to the notifier; an id that starts with
                // HttpUrl.HEAD_HXUID + "_" loses that prefix, as in the conversation lookups.
                String username1 = username.startsWith(HttpUrl.HEAD_HXUID + "_") ? username.replace(HttpUrl.HEAD_HXUID + "_", "") : username;
                EaseUI.getInstance().getNotifier().onNewMsg(eMessage, username1);
            }
        }
        // Scrolls once after the whole batch and resets the flag for the next batch.
        if (rvIsVisBottom) {
            rvIsVisBottom = false;
            activitySinglechatRv.smoothScrollToPosition(adapter.getList().size());
        }
    }

    @Override
    protected void addListener() {
        // Wires every button, the list and the voice button to this activity; the two EMClient
        // listeners added here are removed in onDestroy.
        super.addListener();
        activitySinglechatPull.setOnRefreshListener(this);
        activitySinglechatImgAdd.setOnClickListener(this);
        activitySinglechatTvPressed.setOnClickListener(this);
        activitySinglechatTvCamera.setOnClickListener(this);
        activity_singlechat_tv_video.setOnClickListener(this);
        activitySinglechatTvLocation.setOnClickListener(this);
        activitySinglechatTvRedpackage.setOnClickListener(this);
        activitySinglechatImgDictation.setOnClickListener(this);
        activitySinglechatEdtContent.setOnEditorActionListener(this);
        activitySinglechatEdtContent.setOnClickListener(this);
        activitySinglechatImgFace.setOnClickListener(this);
        activityChatTvEmojicon.setEmojiconMenuListener(this);
        adapter.setOnChatAdapterBackCallListener(this);
        //注册消息监听和群组变化监听
        EMClient.getInstance().chatManager().addMessageListener(this);
        EMClient.getInstance().groupManager().addGroupChangeListener(this);
        activitySinglechatRv.setOnTouchListener(this);
        actvityChatPressToSpeak.setOnTouchListener(this);
        activityChatBtnSendEmoji.setOnClickListener(this);
        activityNewChatImgBack.setOnClickListener(this);
        activityNewChatImgUser.setOnClickListener(this);
        // The filter opens the member picker when "@" is typed in a group chat; setFilters
        // replaces any filters the field had.
        activitySinglechatEdtContent.setFilters(new InputFilter[]{new MyInputFilter()});
        activitySinglechatTvFile.setOnClickListener(this);
        activitySinglechatEdtContent.addTextChangedListener(this);
        activitySinglechatBtnSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_new_chat_img_back:
                //关闭当前聊天页面
                finish();
                break;
            case R.id.activity_new_chat_img_user:
                //查看个人还是群资料
                if (1 == chatType) {
                    ChatSingleDetailsDataActivity.statrActivity(this, chatId);
                } else {
                    // Group details cannot open until member data has arrived, so a toast is shown
                    // instead.
                    if (groupMemberInfoModel == null) {
                        ToastUtil.showShort(ChatActivity.this, "正在获取成员信息");
                        return;
                    }
                    // Clears the red-packet subscription before leaving, as in
                    // showClickUserAvatar, so onResume registers again.
                    if (presenter.registerRedPacket != null) {
                        RxBus.get().unregister("send_red_packet", presenter.registerRedPacket);
                        presenter.registerRedPacket = null;
                    }
                    MobclickAgent.onEvent(this, "ls_group_details_click");
                    GroupChatDetailsActivity.statrActivity(ChatActivity.this, chatId, groupMemberInfoModel);
                }
                break;
            case R.id.activity_new_chat_img_user_replace: //跳到排行榜
                // rank is non-null here because this link is only shown when hasRankInfo found an
                // entry; RankingActivity opens for each entry matching chatId.
                for (int i = 0; i < rank.size(); i++) {
                    if (rank.get(i).getEgid().equals(chatId)) {
                        RankingActivity.startActivity(ChatActivity.this, rank.get(i), nickname);
                    }
                }
                break;
            // Emoji panel send button: sends the trimmed text as a plain message without @
            // handling, clears the input and hides the panel 200 ms later.
            case R.id.activity_chat_btn_sendemoji:
                //发送文本消息
                if ("".equals(activitySinglechatEdtContent.getText().toString().trim())) {
                    ToastUtil.showShort(ChatActivity.this, "请输入聊天内容！");
                } else {
                    mPresenter.sendTextMessage(activitySinglechatEdtContent.getText().toString().trim(), chatId, chatType);
                    activitySinglechatEdtContent.setText("");
                    HanlderUtils.getInstance().delayExecute(() -> activityChatRelEmoji.setVisibility(View.GONE), 200);
                }
                break;
            // Main send button: upMembersId collects ids of mentioned names, so text with a known
            // "@name" goes as an @ message and anything else as plain text.
            case R.id.activity_singlechat_btn_send:
                if (TextUtils.isEmpty(activitySinglechatEdtContent.getText().toString().trim())) {
                    ToastUtil.showShort(ChatActivity.this, "请输入聊天内容！");
                } else {
                    upMembersId();
                    if (atArray.size() != 0) {
                        LogUtil.log("发送@消息");
                        mPresenter.sendAtMessage(activitySinglechatEdtContent.getText().toString().trim(), atArray, chatId);
                        activitySinglechatEdtContent.setText("");
                    } else {
                        mPresenter.sendTextMessage(activitySinglechatEdtContent.getText().toString().trim(), chatId, chatType);
                        activitySinglechatEdtContent.setText("");
                        LogUtil.log("发送普通消息");
                    }
                }
                // Cleared even when the input was empty, so stale ids never carry over to the next
                // send.
                atArray.clear();
                break;
            // Tapping the input closes every panel, resets all three toggles to their "open next"
            // state and restores the face and voice icons, then focuses and scrolls 200 ms later.
            case R.id.activity_singlechat_edt_content:
                LogUtil.log("触摸输入框");
                activityChatRelEmoji.setVisibility(View.GONE);
                activitySinglechatLayoutMenu.setVisibility(View.GONE);
                activitySinglechatLayoutMenuBottom.setVisibility(View.GONE);
                isDictation = true;
                isface = true;
                showOption = true;//参数改变，触发界面的改变
                activitySinglechatImgFace.setImageResource(R.drawable.expression_icon);
                activitySinglechatImgDictation.setImageResource(R.drawable.voice_icon);
                HanlderUtils.getInstance().delayExecute(() -> {
                    activitySinglechatEdtContent.requestFocus();
                    activitySinglechatRv.smoothScrollToPosition(adapter.getList().size());
                }, 200);
                break;
            // Face button: leaves voice mode and closes the attachment menu, then toggles between
            // emoji panel and keyboard.
            case R.id.activity_singlechat_img_face://切换表情界面
                showOption = true;
                isDictation = true;
                activitySinglechatEdtContent.setVisibility(View.VISIBLE);
                actvityChatPressToSpeak.setVisibility(View.GONE);
                activitySinglechatLayoutMenu.setVisibility(View.GONE);
                activitySinglechatLayoutMenuBottom.setVisibility(View.GONE);
                activitySinglechatImgDictation.setImageResource(R.drawable.voice_icon);
                // Opening the emoji panel hides the keyboard first and shows the panel after 200
                // ms; isface flips inside the delayed step, so a second tap within 200 ms still
                // reads the old value.
                if (isface) {
                    hideKeyboard();
                    HanlderUtils.getInstance().delayExecute(() -> {
                        activitySinglechatEdtContent.clearFocus();
                        activityChatRelEmoji.setVisibility(View.VISIBLE);
                        activitySinglechatImgFace.setImageResource(R.drawable.keyboard_icon);
                        activitySinglechatRv.smoothScrollToPosition(adapter.getList().size());
                        isface = false;
                    }, 200);
                } else {
                    // Closing the panel brings the keyboard back, then scrolls 100 ms later again
                    // so the newest message stays visible.
                    activityChatRelEmoji.setVisibility(View.GONE);
                    HanlderUtils.getInstance().delayExecute(() -> {
                        showKeyboard();
                        activitySinglechatEdtContent.requestFocus();
                        activitySinglechatImgFace.setImageResource(R.drawable.expression_icon);
                        isface = true;
                        HanlderUtils.getInstance().delayExecute(() -> {
                            activitySinglechatRv.smoothScrollToPosition(adapter.getList().size());
                        }, 100);
                    }, 200);
                }
                break;

            // Dictation button: resets the emoji toggle, then switches between voice mode (text
            // field hidden, press-to-speak shown) and keyboard mode.
            case R.id.activity_singlechat_img_dictation://切换语音界面
                isface = true;
                showOption = true;
                activitySinglechatImgFace.setImageResource(R.drawable.expression_icon);
                if (isDictation) {
                    hideKeyboard();
                    HanlderUtils.getInstance().delayExecute(() -> {
                        activitySinglechatEdtContent.clearFocus();
                        activityChatRelEmoji.setVisibility(View.GONE);
                        activitySinglechatLayoutMenu.setVisibility(View.GONE);
                        activitySinglechatLayoutMenuBottom.setVisibility(View.GONE);
                        activitySinglechatImgDictation.setImageResource(R.drawable.keyboard_icon);
                        activitySinglechatEdtContent.setVisibility(View.GONE);
                        actvityChatPressToSpeak.setVisibility(View.VISIBLE);
                        isDictation = false;
                    }, 200);
                } else {
                    showKeyboard();
                    HanlderUtils.getInstance().delayExecute(() -> {
                        actvityChatPressToSpeak.setVisibility(View.GONE);
                        activitySinglechatEdtContent.setVisibility(View.VISIBLE);
                        activitySinglechatEdtContent.requestFocus();
                        activitySinglechatRv.smoothScrollToPosition(adapter.getList().size());
                        activitySinglechatImgDictation.setImageResource(R.drawable.voice_icon);
                        isDictation = true;
                    }, 200);
                }
                break;
            // Add button: hides the keyboard and 200 ms later shows or hides the menu and its
            // bottom row together according to showOption.
            case R.id.activity_singlechat_img_add:
                isface = true;
                isDictation = true;
                hideKeyboard();
                HanlderUtils.getInstance().delayExecute(new Runnable() {
                    @Override
                    public void run() {
                        activitySinglechatImgFace.setImageResource(R.drawable.expression_icon);
                        activitySinglechatImgDictation.setImageResource(R.drawable.voice_icon);
                        activityChatRelEmoji.setVisibility(View.GONE);
                        if (showOption) {
                            //第一次点击显示menu
                            activitySinglechatLayoutMenu.setVisibility(View.VISIBLE);
                            activitySinglechatLayoutMenuBottom.setVisibility(View.VISIBLE);
                            activitySinglechatRv.smoothScrollToPosition(adapter.getList().size());
                            showOption = false;
                        } else {
                            showOption = true;
                            activitySinglechatLayoutMenu.setVisibility(View.GONE);
                            activitySinglechatLayoutMenuBottom.setVisibility(View.GONE);
                        }
                    }
                }, 200);
                break;
            // The camera needs camera and storage permissions; the result goes to hasPermission,
            // while the menu closes right away whatever the answer.
            case R.id.activity_singlechat_tv_camera://打开相机
                EsayPermissions.with(this)
                    .permission(Manifest.permission.CAMERA)
                    .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request(this);
                showOption = true;
                activitySinglechatLayoutMenu.setVisibility(View.GONE);
                activitySinglechatLayoutMenuBottom.setVisibility(View.GONE);
                break;
            // Album, red packet and location each close the attachment menu and reset showOption
            // so the next add tap opens it again.
            case R.id.activity_singlechat_tv_pressed://打开相册
                mPresenter.openAlbum(this, chatId);
                showOption = true;
                activitySinglechatLayoutMenu.setVisibility(View.GONE);
                activitySinglechatLayoutMenuBottom.setVisibility(View.GONE);
                break;
            case R.id.activity_singlechat_tv_redpackage://发送红包
                //跳转到发送红包界面
                CompileRedPacketActivity.startActivity(this, chatId, nickname, chatType);

                showOption = true;

                activitySinglechatLayoutMenu.setVisibility(View.GONE);
                activitySinglechatLayoutMenuBottom.setVisibility(View.GONE);
                break;
            case R.id.activity_singlechat_tv_location://定位位置
                mPresenter.sendLoactionMessage(this, chatId);
                //定位发送位置
                showOption = true;
                activitySinglechatLayoutMenu.setVisibility(View.GONE);
                activitySinglechatLayoutMenuBottom.setVisibility(View.GONE);
                break;
            // Video recording leaves the attachment menu as it is.
            case R.id.activity_singlechat_tv_video://录像
                mPresenter.openComeraVideo(this, chatId);
                break;
            // The file picker opens and the menu closes only when every requested storage
            // permission is granted; a denial changes nothing.
            case R.id.activity_singlechat_tv_file:  //文件
                EsayPermissions.with(ChatActivity.this)
                    .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            if (isAll) {
                                mPresenter.openFile(ChatActivity.this, chatId);
                                showOption = true;
                                activitySinglechatLayoutMenu.setVisibility(View.GONE);
                                activitySinglechatLayoutMenuBottom.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {

                        }
                    });
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Gets the conversation, creating it if missing, with type 1 for one-to-one and type 2
        // otherwise, then loads up to 20 messages older than the first one shown; nothing is
        // loaded when the list is empty.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(chatId, chatType == 1 ? EaseCommonUtils.getConversationType(1) : EaseCommonUtils.getConversationType(2), true);
        List<EMMessage> messages = adapter.getList();
        if (messages.size() != 0) {
            List<EMMessage> list = conversation.loadMoreMsgFromDB(messages.get(0).getMsgId(), 20);
            // The adapter rebuilds from the conversation only when older messages were found;
            // otherwise a "no more messages" toast appears.
            if (list.size() > 0) {
                adapter.refreshList(chatId, chatType);
            }else{
                ToastUtil.showShort(this,"没有更多的消息了") ;
            }
        }
        // Called on every path so the pull-to-refresh spinner always stops.
        activitySinglechatPull.refreshComplete();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        //点击回车发送文本信息
        if (actionId == EditorInfo.IME_ACTION_SEND) {

            if (TextUtils.isEmpty(activitySinglechatEdtContent.getText().toString().trim())) {
                ToastUtil.showShort(ChatActivity.this, "请输入聊天内容！");
            } else {
                upMembersId();
                if (atArray.size() != 0) {
                    LogUtil.log("发送@消息");
                    mPresenter.sendAtMessage(activitySinglechatEdtContent.getText().toString().trim(), atArray, chatId);
                    activitySinglechatEdtContent.setText("");
                } else {
                    mPresenter.sendTextMessage(activitySinglechatEdtContent.getText().toString().trim(), chatId, chatType);
                    activitySinglechatEdtContent.setText("");
                    LogUtil.log("发送普通消息");
                }
            }
            atArray.clear();
        }
        return false;
    }

    @Override
    public void onClickRedPacket(SendRedPacketModel model, int position, EMMessage message) {
        // Loading stays on until showGetRedPacketModel, showRedPacketDetails or showDismiss turns
        // it off.
        enableLoading(true);
        List<EMMessage> messages = adapter.getList();
        mPresenter.onClickRedPacket(this, model, position, messages, message, chatId);
    }

    @Override
    public void onClickUserAvatar(String easmobUserName, int chatType) {
        mPresenter.onClickUserAvatar(easmobUserName, chatType);
    }

    @Override
    public void onLongClickUserAvatar(String easmobUserName, int chatType) {
        // Long-pressing an avatar inserts an @mention, but not for the current user and only in
        // chat type 2.
        if (EMClient.getInstance().getCurrentUser().equals(easmobUserName))
            return;
        if (this.chatType != 2)
            return;
        // For user "u1" called "Ann" this gives cids "u1 " and names "@Ann ", so after splitting
        // cidNameMap gets u1 mapped to "@Ann"; a nickname with spaces maps only its first word.
        String cids = easmobUserName + " ";
        String names = "@" + EaseUserUtils.getUserInfo(easmobUserName).getNickname() + " ";
        String[] cidArray = cids.split(" ");
        String[] nameArray = names.split(" ");

        if (cidArray != null && cidArray.length > 0) {
            for (int i = 0; i < cidArray.length; i++) {
                if (nameArray.length > i) {
                    cidNameMap.put(cidArray[i], nameArray[i]);
                }
            }
        }
        //判断是否重复
        List<String> arrayFrom = new ArrayList<>();
        String oriSting = String.valueOf(activitySinglechatEdtContent.getText().toString().trim());
        String[] mStringArray = oriSting.split(" ");
        for (String s : mStringArray) {
            arrayFrom.add(s);
        }
        for (int i = 0; i < arrayFrom.size(); i++) {
            // The duplicate check compares whole space-separated words with "@nickname". On a
            // match nothing is inserted, and the character before the cursor is removed only when
            // it is an @ or ＠.
            if (arrayFrom.get(i).equals(names.trim())) {
                int index = activitySinglechatEdtContent.getSelectionStart();
                if (index >= 1 && (activitySinglechatEdtContent.getText().charAt(index - 1) == '@'
                        || activitySinglechatEdtContent.getText().charAt(index - 1) == '＠'))
                    activitySinglechatEdtContent.getText().replace(index - 1, index, "");
                return;
            }
        }
        // nameStr keeps every "@name " inserted so far; setAtImageSpan redraws all of them as
        // image spans.
        if (nameStr == null) {
            nameStr = names;
        } else {
            nameStr += names;
        }

        // lastNameStr holds the text being inserted, with its trailing space.
        lastNameStr = names;
        int index = activitySinglechatEdtContent.getSelectionStart();// 获取光标所在位置
        // The character just before the old cursor is removed only when it is an @ or ＠.
        activitySinglechatEdtContent.getText().insert(index, lastNameStr);
        // Example: "hi @" with the cursor at 4 becomes "hi @@Ann " after the insert, and index 3
        // is '@', so it is removed to give "hi @Ann ".
        if (index >= 1 && (activitySinglechatEdtContent.getText().charAt(index - 1) == '@'
                || activitySinglechatEdtContent.getText().charAt(index - 1) == '＠'))
            activitySinglechatEdtContent.getText().replace(index - 1, index, "");
        // Re-sets the whole text with spans for every name in nameStr.
        setAtImageSpan(nameStr);

    }

    @Override
    public void onLongClickMessage(EMMessage message, int position) {
        // Passes the list and RecyclerView so the presenter can show its message menu at that
        // item.
        List<EMMessage> messages = adapter.getList();
        mPresenter.onLogClickMessage(this, message, position, activitySinglechatRv, chatId, chatType, messages);
    }

    @Override
    public void onClickRestartSendMessage(EMMessage message, int position) {
        // Resending happens only after the user confirms in the option dialog.
        showOptionDialog("确认重发该信息？", view -> {
            mPresenter.onClickRestarSendMessage(message, chatId, chatType);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter handles every result first (album, camera, file and so on); the mention
        // check below keys on the result code, not the request code.
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(this, requestCode, resultCode, data, chatId, chatType);
        // The picker returns space-separated parallel lists, e.g. uid "u1 u2" and nickName "A B"
        // give u1 mapped to A and u2 mapped to B; extra ids without a name are skipped.
        if (resultCode == RESULTCODE_SELECT_NUMBERS) {
            String uid = data.getStringExtra("uid");
            String nickName = data.getStringExtra("nickName");
            String[] cidArray = uid.split(" ");
            String[] nameArray = nickName.split(" ");

            if (cidArray != null && cidArray.length > 0) {
                for (int i = 0; i < cidArray.length; i++) {
                    if (nameArray.length > i) {
                        cidNameMap.put(cidArray[i], nameArray[i]);
                    }
                }
            }
            //判断是否重复
            List<String> arrayFrom = new ArrayList<>();
            String oriSting = String.valueOf(activitySinglechatEdtContent.getText().toString().trim());
            String[] mStringArray = oriSting.split(" ");
            for (String s : mStringArray) {
                arrayFrom.add(s);
            }
            for (int i = 0; i < arrayFrom.size(); i++) {
                // A duplicate is only found when a single word equals the whole trimmed nickName
                // string; then the character before the cursor is removed without checking that it
                // is an @, and nothing is inserted.
                if (arrayFrom.get(i).equals(nickName.trim())) {
                    int index = activitySinglechatEdtContent.getSelectionStart();
                    if (index >= 1)
                        activitySinglechatEdtContent.getText().replace(index - 1, index, "");
                    return;
                }
            }
            // nickName is added to nameStr as returned, without the trailing space the long-press
            // path adds.
            if (nameStr == null) {
                nameStr = nickName;
            } else {
                nameStr += nickName;
            }

            lastNameStr = nickName;
            int index = activitySinglechatEdtContent.getSelectionStart();// 获取光标所在位置
            // Inserts at the cursor and then removes the character just before the old cursor,
            // which is the @ typed to open the picker when the cursor was right after it.
            activitySinglechatEdtContent.getText().insert(index, lastNameStr);
            if (index >= 1)
                activitySinglechatEdtContent.getText().replace(index - 1, index, "");
            setAtImageSpan(nameStr);
        }
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // subscribeOn with the Android main-thread scheduler makes Observable.just emit on the
        // main thread, so setEasemobMemberInfo runs there rather than on the SDK's callback
        // thread.
        LogUtils.d("聊天页面接收消息监听：" + messages.size());
        Observable.just(messages).subscribeOn(AndroidSchedulers.mainThread()).subscribe(eMMessages ->
            mPresenter.setEasemobMemberInfo(eMMessages)
        );
    }

    public boolean notDisturb(String toChatId) {
        // Reads the "dontDisturb" preferences with the conversation id as key; ids never stored
        // count as not muted.
        SharedPreferences sharedPreferences = getSharedPreferences("dontDisturb", Context.MODE_PRIVATE);
        boolean dontDisturb = sharedPreferences.getBoolean(toChatId, false);
        Log.i("tags", "消息免打扰  toChatId:" + toChatId + "  disturb:" + dontDisturb);
        return dontDisturb;
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        LogUtils.i("接受透传数据");
        // On the main thread, passes the adapter's current list and the received command messages
        // to the presenter for this chat.
        Observable.just(messages).subscribeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            List<EMMessage> eMMessages = adapter.getList();
            mPresenter.updateCmdMessageReceived(eMMessages, messages, chatId);
        });
    }

    @Override
    public void onMessageRead(List<EMMessage> list) {
        // Read receipts are only logged; the list is not updated here.
        LogUtil.log("list chatactivity = " + list.size());
    }

    @Override
    public void onMessageDelivered(List<EMMessage> list) {

    }

    @Override
    public void onMessageRecalled(List<EMMessage> list) {

    }

    @Override
    public void onMessageChanged(EMMessage eMMessage, Object o) {

    }


    @Override
    protected void onDestroy() {
        // Destroys both presenters, unregisters the receiver from initData and removes the SDK
        // listeners added in addListener.
        super.onDestroy();
        mPresenter.onDestroy();
        presenter.onDestroy();
        unregisterReceiver(broadcastReceiver);
        EMClient.getInstance().chatManager().removeMessageListener(this);
        EMClient.getInstance().groupManager().removeGroupChangeListener(this);
    }

    @Override
    protected void onPause() {
        // Stops any voice recording and the adapter's recording or playback when the screen leaves
        // the foreground; failures are only printed.
        super.onPause();
        try {
            voiceRecorderView.stopRecoding();
            adapter.stopRecoding();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // Group info is asked for again on every resume so the title and mute state can change
        // after visits to other screens.
        super.onResume();
        if (1 != chatType) {
            mPresenter.queryGroupChatInfo(chatId);
        }
        // Registers for red-packet send events whenever the second presenter's subscription has
        // been cleared.
        if (presenter.registerRedPacket == null) {
            mPresenter.registerSendPacket();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onExpressionClicked(EaseEmojicon emojicon) {
        // Appends the emoji's smiley text at the end of the input, not at the cursor.
        activitySinglechatEdtContent.append(EaseSmileUtils.getSmiledText(this, emojicon.getEmojiText()));
    }

    @Override
    public void onDeleteImageClicked() {
        // An empty field is left alone; otherwise a synthetic delete key press is sent so the
        // field removes text just as the keyboard would.
        if (!TextUtils.isEmpty(activitySinglechatEdtContent.getText())) {
            KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, 6);
            activitySinglechatEdtContent.dispatchKeyEvent(event);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.activity_singlechat_rv:
                // Touching the list hides the keyboard, emoji panel and attachment menu.
                hideKeyboard();
                activityChatRelEmoji.setVisibility(View.GONE);
                activitySinglechatLayoutMenu.setVisibility(View.GONE);
                activitySinglechatLayoutMenuBottom.setVisibility(View.GONE);
                break;
            case R.id.activity_chat_press_to_speak:
                //语音输入界面
                try {
                    // Stops any recording or playback in the adapter before a new recording
                    // starts.
                    adapter.stopRecoding();
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                // From API 23 the audio permission is checked at touch time; when missing it is
                // requested with code 1003 and the touch is dropped.
                if (Build.VERSION.SDK_INT >= 23) {
                    int checkAudioPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
                    if (checkAudioPermission != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1003);
                        return false;
                    }

                    // The recorder view handles press, move and release, and calls back with the
                    // file path and length, which are sent as a voice message.
                    return voiceRecorderView.onPressToSpeakBtnTouch(v, event, (filePath, length) ->
                        mPresenter.sendVoiceRecorderMessage(filePath, length, chatId, chatType)

                    );
                } else {
                    return voiceRecorderView.onPressToSpeakBtnTouch(v, event, (filePath, length) ->
                        mPresenter.sendVoiceRecorderMessage(filePath, length, chatId, chatType)
                    );
                }
            default:
                break;
        }
        return false;
    }

    /**
     * Created on the thread that builds the activity, the main thread, so finish runs there; what
     * 22 carries a group id and closes the screen only when it is this chat.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 22) {
                String groupId = (String) msg.obj;
                if (chatId.equals(groupId)) {
                    finish();
                }
            }
        }
    };

    @Override
    public void onUserRemoved(String groupId, String groupName) {
        // Removal from a group is posted to mHandler instead of finishing here, so the group check
        // and finish run on the main thread.
        Message message = new Message();
        message.what = 22;
        message.obj = groupId;
        mHandler.sendMessage(message);
    }

    @Override
    public void onGroupDestroyed(String groupId, String groupName) {
        // A destroyed group closes this screen the same way as removal.
        Message message = new Message();
        message.what = 22;
        message.obj = groupId;
        mHandler.sendMessage(message);
    }

    /**
     * The remaining group callbacks are required by EMGroupChangeListener and do nothing here.
     */
    @Override
    public void onAutoAcceptInvitationFromGroup(String groupId, String inviter, String inviteMessage) {

    }

    @Override
    public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {

    }

    @Override
    public void onInvitationAccepted(String groupId, String invitee, String reason) {

    }

    @Override
    public void onInvitationDeclined(String groupId, String invitee, String reason) {

    }

    @Override
    public void onMuteListAdded(String groupId, List<String> mutes, long muteExpire) {

    }

    @Override
    public void onMuteListRemoved(String groupId, List<String> mutes) {

    }

    @Override
    public void onAdminAdded(String groupId, String administrator) {

    }

    @Override
    public void onAdminRemoved(String groupId, String administrator) {

    }

    @Override
    public void onOwnerChanged(String groupId, String newOwner, String oldOwner) {

    }

    @Override
    public void onMemberJoined(String groupId, String member) {

    }

    @Override
    public void onMemberExited(String groupId, String member) {

    }

    @Override
    public void onAnnouncementChanged(String groupId, String announcement) {

    }

    @Override
    public void onSharedFileAdded(String groupId, EMMucSharedFile sharedFile) {

    }

    @Override
    public void onSharedFileDeleted(String groupId, String fileId) {

    }

    @Override
    public void onGroupMessageRead(List<EMGroupReadAck> groupReadAcks) {

    }

    @Override
    public void onReadAckForGroupMessageUpdated() {

    }

    @Override
    public void onWhiteListAdded(String groupId, List<String> whitelist) {

    }

    @Override
    public void onWhiteListRemoved(String groupId, List<String> whitelist) {

    }

    @Override
    public void onAllMemberMuteStateChanged(String groupId, boolean isMuted) {

    }

    @Override
    public void onRequestToJoinReceived(String groupId, String groupName, String applicant, String reason) {

    }

    @Override
    public void onRequestToJoinAccepted(String groupId, String groupName, String accepter) {

    }

    @Override
    public void onRequestToJoinDeclined(String groupId, String groupName, String decliner, String reason) {

    }

    public static boolean isVisBottom(RecyclerView recyclerView) {  //判断消息列表位置
        // True only when some rows are laid out, the last visible row is the last item and the
        // list is idle, e.g. 50 items with row 49 visible and no scroll gives true; an empty list
        // or an ongoing fling gives false.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //屏幕中最后一个可见子项的position
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        //当前屏幕所看到的子项个数
        int visibleItemCount = layoutManager.getChildCount();
        //当前RecyclerView的所有子项个数
        int totalItemCount = layoutManager.getItemCount();
        //RecyclerView的滑动状态
        int state = recyclerView.getScrollState();
        if (visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1 && state == RecyclerView.SCROLL_STATE_IDLE) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Reloads the list and scrolls toward the end each time "refresh_list" is broadcast.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showRefreshView();
            activitySinglechatRv.smoothScrollToPosition(adapter.getList().size());
        }
    };

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text that is empty after trimming, spaces included, shows the add button; anything else
        // shows the send button in its place.
        if (!TextUtils.isEmpty(activitySinglechatEdtContent.getText().toString().trim())) {
            activitySinglechatImgAdd.setVisibility(View.GONE);
            activitySinglechatBtnSend.setVisibility(View.VISIBLE);
        } else {
            activitySinglechatImgAdd.setVisibility(View.VISIBLE);
            activitySinglechatBtnSend.setVisibility(View.GONE);
        }
    }

    /**
     * The name text most recently inserted by a mention.
     */
    private String lastNameStr;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private class MyInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (chatType == 2 && (source.toString().equalsIgnoreCase("@") || source.toString().equalsIgnoreCase("＠"))) {
                goAt();
            }
            // Returning the source unchanged keeps the typed @, which the mention paths later
            // remove.
            return source;
        }
    }

    private void goAt() {
        //跳转到选择@群成员界面
        if (groupMemberInfoModel == null) {
            return;
        }
        // The picker gets the group id and member list and reports back with
        // RESULTCODE_SELECT_NUMBERS, handled in onActivityResult.
        Intent intent = new Intent(this, SelectAtNumbersActivity.class);
        intent.putExtra("group_id", chatId);
        intent.putExtra("group_member_list", (Serializable) groupMemberInfoModel.getList());
        startActivityForResult(intent, REQUESTCODE_SELECT_NUMBERS);
    }

    /**
     * Request and result codes shared with the member picker.
     */
    public static final int REQUESTCODE_SELECT_NUMBERS = 111;
    public static final int RESULTCODE_SELECT_NUMBERS = 112;

    //存储每一次的拼接
    private String nameStr;
    /**
     * Member id mapped to the name text shown in the input; entries are added by both mention
     * paths and none are removed in this class.
     */
    private Map<String, String> cidNameMap = new HashMap<>();

    public void upMembersId() {
        // Splits the trimmed text on single spaces and, for each word equal to a value in
        // cidNameMap, adds that key to atArray, e.g. "@Ann hi" with u1 mapped to "@Ann" gives
        // [u1]; a name repeated twice adds its id twice.
        List<String> arrayFrom = new ArrayList<>();
        String oriSting = String.valueOf(activitySinglechatEdtContent.getText().toString().trim());
        String[] mStringArray = oriSting.split(" ");
        for (String s : mStringArray) {
            arrayFrom.add(s);
        }
        for (int i = 0; i < arrayFrom.size(); i++) {
            String mString = "";
            // When several ids share the same name, the last match in map iteration order wins.
            for (Map.Entry<String, String> entry : cidNameMap.entrySet()) {
                Object value = entry.getValue();
                if (value != null && value.equals(arrayFrom.get(i))) {
                    mString = entry.getKey();
                }
            }
            if (!TextUtils.isEmpty(mString)) {
                atArray.add(mString);
            }
        }
    }


    /**
     * 替换@为成员的名字
     */
    private void setAtImageSpan(String memberName) {
        // Drops a trailing @ or ＠ before rebuilding the text with spans.
        String content = String.valueOf(activitySinglechatEdtContent.getText());
        if (content.endsWith("@") || content.endsWith("＠"))
            content = content.substring(0, content.length() - 1);
        SpannableString spannableString = new SpannableString(content);
        if (memberName != null) {
            // memberName is the accumulated nameStr, so "@Ann @Bob " yields "@Ann" and "@Bob", and
            // blank parts from double spaces are skipped.
            String[] names = memberName.split(" ");
            if (names != null && names.length > 0)
                for (String name : names) {
                    if (name == null || name.trim().length() <= 0)
                        continue;
                    final Bitmap bmp = getNameBitmap(name);
                    // Only the first occurrence of each name gets the image span.
                    if (content.indexOf(name) >= 0 && content.indexOf(name) + name.length() <= content.length()) {
                        spannableString.setSpan(new DynamicDrawableSpan(DynamicDrawableSpan.ALIGN_BASELINE) {
                            @Override
                            public Drawable getDrawable() {
                                BitmapDrawable drawable = new BitmapDrawable(getResources(), bmp);
                                drawable.setBounds(0, 0, bmp.getWidth(), bmp.getHeight());
                                return drawable;
                            }
                        }, content.indexOf(name), content.indexOf(name) + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
        }
        // setTextKeepState swaps in the spanned text while keeping the cursor position.
        activitySinglechatEdtContent.setTextKeepState(spannableString);
    }

    private Bitmap getNameBitmap(String name) {
        // Draws the name at 12 dp in a bitmap as wide as the measured text and as tall as its
        // glyph bounds; callers skip blank names, so the width is never zero from them.
        name = "" + name;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        int textSize = DensityUtil.dip2px(this, 12);
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        paint.getTextBounds(name, 0, name.length(), bounds);
        int width = (int) paint.measureText(name);
        int height = bounds.height();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888); // 创建可供作画的位图
        Canvas canvas = new Canvas(bitmap); // 先把位图安在画布上
        canvas.drawColor(getResources().getColor(R.color.transparent));
        // The baseline at height minus bounds.bottom equals -bounds.top, which puts the top of the
        // glyphs on the bitmap's top edge.
        canvas.drawText(name, bounds.left, bounds.height() - bounds.bottom, paint);
        return bitmap;
    }

    @Override
    public void hasPermission(List<String> granted, boolean isAll) {
        if (isAll) {
            mPresenter.openComera(ChatActivity.this, chatId);
        }
    }

    @Override
    public void noPermission(List<String> denied, boolean quick) {
    }

}
