/*
 * Customizes the base Hyphenate chat fragment for three kinds of conversation: the IM_NUMBER
 * service account, one-to-one ("single") chats, and groups. For each it picks the title, the
 * right-hand icon and the background. A custom row provider reads JSON message attributes to give
 * certain text messages custom row views. Taps on bubbles, avatars, the title button and the
 * extend menu are turned into presenter calls, new screens, or permission requests that resume in
 * onRequestPermissionsResult. The fragment is also the view for ChatPrensenter, which initView
 * creates and which setUpView, onResume and onDestroy rely on, so initView must run first.
 * Presenter results arrive through callbacks such as onPathLines and showGetRedPacketModel, most
 * of which dismiss the shared Loading dialog.
 */
package com.welrarex.activity.home.chat.view;

import android.Manifest;
import android.app.ActionBar;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.welrarex.R;
import com.welrarex.activity.comminty.compileredpacket.CompileRedPacketActivity;
import com.welrarex.activity.comminty.personhome.PersonHomeActivity;
import com.welrarex.activity.comminty.redpacketdetails.RedPacketDetailsActivity;
import com.welrarex.activity.home.chat.presenter.ChatPrensenter;
import com.welrarex.activity.home.detailed_data.view.DetailedDataActivity;
import com.welrarex.activity.home.group_data.view.GroupDataActivity;
import com.welrarex.activity.home.withdrawal.view.WithdrawalActivity;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.community.GetRedPacketModel;
import com.welrarex.model.home.ExtEntity;
import com.welrarex.utils.EmojiconExampleGroupData;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.utils.rx.RxBus;
import com.welrarex.view.Loading;
import com.welrarex.view.PublicDialog;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseBaiduMapActivity;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseChatExtendMenu;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.hyphenate.easeui.widget.chatrow.CharRowPathOnline;
import com.hyphenate.easeui.widget.chatrow.ChatRowGroupEarnings;
import com.hyphenate.easeui.widget.chatrow.ChatRowRobotMenu;
import com.hyphenate.easeui.widget.chatrow.EaseCharPathOnline;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;
import com.hyphenate.exceptions.HyphenateException;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own chat fragment helper, registered at the start of setUpView, and as the
 * title-bar click listener and the presenter's IChatView.
 */
public class ChatFragment extends EaseChatFragment implements View.OnClickListener, IChatView, EaseChatFragment.EaseChatFragmentHelper {
    private static final int REQUEST_CODE_CONTEXT_MENU = 14;
    /**
     * These permission request codes are matched in onRequestPermissionsResult so the camera, map
     * or gallery action resumes once access is granted; REQUEST_WRITE is the one used for
     * READ_EXTERNAL_STORAGE.
     */
    private final int REQUEST_CAMERA = 1000;
    private final int REQUEST_POSITION = 10001;
    private final int REQUEST_WRITE = 1002;
    /**
     * Shown when a red-packet bubble is tapped and dismissed by the presenter callbacks that
     * report success or failure.
     */
    private Loading loading;
    ChatPrensenter prensenter;
    private String uid;
    /**
     * Read from the "chat_tpye" argument in initView; only "single" means one-to-one, and any
     * other value, null included, is handled as a group.
     */
    private String chat_tpye;
    /**
     * Set only in the single-chat branch of setUpView, so it stays null for groups and the service
     * account when handed to CompileRedPacketActivity.
     */
    private String nickname;
    PackageManager pm;
    boolean permission;
    /**
     * Replaced by a new popup on every long press; the copy action dismisses it through dissshow.
     */
    private PopupWindow popupWindow;

    @Override
    protected void setUpView() {
        setChatFragmentListener(this);
        super.setUpView();
        uid = UserManager.getInstance().getUserUid();
        titleBar.setLeftImageResource(R.drawable.get_out);
        // The IM_NUMBER peer gets the service title and icon, plus a greeting and a fetch of menu
        // lines, at most once per four-hour window.
        if (EaseConstant.IM_NUMBER.equals(toChatUsername)) {
            titleBar.setRightImageResource(R.drawable.artificial);
            titleBar.setTitle("在线客服");
            if (HttpUrl.checkNetworkState(getActivity())) {
                // Elapsed milliseconds since onPathLines last stored a time. The threshold is 4 h
                // = 14,400,000 ms: a stored time 5 h old gives about 18,000,000, so the greeting
                // is inserted and the lines are fetched again, while 1 h old (3,600,000) skips
                // both.
                long mTime = System.currentTimeMillis() - SaveInforUtils.getPathTime(getActivity());
                if (mTime >= 1000 * 60 * 60 * 4) {
                    // Local greeting with an empty ext, so it carries no msgtype attribute and is
                    // shown as a plain text row.
                    setPathLines("您好，在线客服为您服务，请选择您要咨询的问题", "");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The presenter request runs off the main thread; its result comes
                            // back through onPathLines, which restarts the four-hour window.
                            prensenter.getPathLines();
                        }
                    }).start();
                }
            }
        } else {
            if ("single".equals(chat_tpye)) {
                titleBar.setRightImageResource(R.drawable.icon_data);
                // For single chats the title prefers the "chat_name" argument and falls back to
                // the nickname held by EaseUserUtils for toChatUsername.
                nickname = getArguments().getString("chat_name");
                if (nickname != null) {
                    titleBar.setTitle(getArguments().getString("chat_name"));
                } else {
                    EaseUser user = EaseUserUtils.getUserInfo(toChatUsername);
                    titleBar.setTitle(user.getNickname());
                }
            } else {
                titleBar.setRightImageResource(R.drawable.icon_group);
            }
        }
        // Both the service and the ordinary branches route the right-hand button to onClick below.
        titleBar.setRightLayoutClickListener(this);
        loading = new Loading(getActivity());
        prensenter.start();
    }

    /**
     * The two methods must stay consistent: getCustomChatRowType picks a type id from the
     * attributes, and getCustomChatRow builds the matching view from the same attributes.
     */
    public class CustomChatRowProvider implements EaseCustomChatRowProvider {
        @Override//进行返回发送本人消息和返回消息的区分
        public int getCustomChatRowType(EMMessage message) {
            // Each attribute is read on its own; a read that throws leaves its variable null, so a
            // missing attribute simply disables that branch.
            JSONObject obj = null;
            try {
                obj = message.getJSONObjectAttribute("msgtype");
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            JSONObject reasons = null;
            try {
                reasons = message.getJSONObjectAttribute(HttpUrl.HEAD_HXUID);
            } catch (HyphenateException e) {
            }
            JSONObject object = null;
            try {
                object = message.getJSONObjectAttribute("onwaygroup");
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            switch (message.getType()) {
                case TXT:
                    // Only a received message with msgtype gets id 1; a sent one falls through to
                    // the next checks.
                    if (obj != null && message.direct() == EMMessage.Direct.RECEIVE) {
                        return 1;
                    }
                    // The HEAD_HXUID attribute gives 2 when received and 0 when sent; onwaygroup
                    // gives 3 or 0 the same way. A text message with none of these falls through
                    // to default and returns 0.
                    if (reasons != null) {
                        return message.direct() == EMMessage.Direct.RECEIVE ? 2 : 0;
                    } else if (object != null) {
                        return message.direct() == EMMessage.Direct.RECEIVE ? 3 : 0;
                    }
                default:
                    break;
            }
            return 0;
        }

        @Override//进行不同消息布局的区分
        public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            EaseChatRow row = null;
            JSONObject obj = null;
            JSONObject onMoneyColoums = null;
            try {
                onMoneyColoums = message.getJSONObjectAttribute("msgtype");
            } catch (HyphenateException e) {
            }
            try {
                obj = message.getJSONObjectAttribute(HttpUrl.HEAD_HXUID);
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            JSONObject onwayGroup = null;
            try {
                onwayGroup = message.getJSONObjectAttribute("onwaygroup");
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            switch (message.getType()) {
                case TXT:
                    // In this method msgtype is checked first whatever the direction; each option
                    // tapped in the robot menu is sent through the two-argument sendTextMessage
                    // with its content and title.
                    if (onMoneyColoums != null) {
                        final ChatRowRobotMenu chatRowrobot = new ChatRowRobotMenu(getActivity(), message, position, adapter);
                        chatRowrobot.onClick(new ChatRowRobotMenu.IChatView() {
                            @Override
                            public void onClick(String content, String title) {
                                sendTextMessage(content, title);
                            }
                        });
                        row = chatRowrobot;
                    } else if (obj != null) {
                        // Rows carrying the HEAD_HXUID attribute use CharRowPathOnline. Only
                        // bubble types 7 and 9 react, opening WithdrawalActivity with the entry's
                        // mobile value as "id" plus the type.
                        CharRowPathOnline onlines = new CharRowPathOnline(getActivity(), message, position, adapter);
                        onlines.onBubbleClicks(new CharRowPathOnline.BubbleClick() {
                            @Override
                            public void onClick(EaseCharPathOnline charPathOnline) {
                                Intent intent = new Intent();
                                switch (charPathOnline.getType()) {
                                    case 7://提现
                                    case 9:
                                        intent.setClass(getActivity(), WithdrawalActivity.class);
                                        intent.putExtra("id", charPathOnline.getMobile());
                                        intent.putExtra("type", charPathOnline.getType());
                                        getActivity().startActivity(intent);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                        row = onlines;
                    } else if (onwayGroup != null && message.direct() == EMMessage.Direct.RECEIVE) {
                        ChatRowGroupEarnings earnings = new ChatRowGroupEarnings(getActivity(), message, position, adapter);
                        row = earnings;
                    }
                    break;
                default:
                    break;
            }
            return row;
        }

        @Override
        public int getCustomChatRowTypeCount() {//返回自定义消息种类的总数
            // Counts the three custom kinds behind the non-zero ids 1, 2 and 3 from
            // getCustomChatRowType.
            return 3;
        }
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return new CustomChatRowProvider();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The base teardown runs first, then the presenter's own cleanup.
        prensenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // registerRedPacket is set to null whenever onClick or an avatar tap unregisters it before
        // leaving, so coming back to this screen registers it again.
        if (prensenter.registerRedPacket == null) {
            prensenter.registerSendPacket();
        }
    }

    @Override
    public void onPathLines(String result) {
        // Records the fetch time before parsing, which is what the four-hour check in setUpView
        // compares against.
        SaveInforUtils.setPathTime(getActivity(), System.currentTimeMillis());
        // The server reply may carry HTML-escaped quotes. For example {&quot;a&quot;:1} becomes
        // {"a":1} before Gson parses it. The title becomes the text, and the re-serialised msgtype
        // goes into the ext so the menu row is chosen.
        if (result.contains("&quot;")) {
            ExtEntity entity = new Gson().fromJson(result.replaceAll("&quot;", "\""), ExtEntity.class);
            setPathLines(entity.getExt().getMsgtype().getChoice().getTitle(), new Gson().toJson(entity.getExt().getMsgtype()));
        } else {
            // A reply without escaped quotes is shown as plain text with no msgtype, so it gets
            // the default row rather than the menu row.
            setPathLines(result, "");
        }
    }

    /**
     * 群发红包消息更新
     *
     * @param message
     */
    @Override
    public void showRedPacketMessage(EMMessage message) {
        // Adds the presenter-built red-packet message to this conversation via the base
        // sendMessage.
        sendMessage(message);
    }

    @Override
    public void showErrorMessage(String result) {
        // Error results also close the loading dialog opened by the red-packet bubble tap.
        loading.dismiss();
        ToastUtil.showShort(getActivity(), result);
    }

    @Override
    public void showGetRedPacketModel(GetRedPacketModel model) {
        loading.dismiss();
        RedPacketDetailsActivity.startActivity(getActivity(), model);
    }

    @Override
    public void showRedPacketDetails(GetRedPacketModel model) {
        loading.dismiss();
        // Shows the same details screen as showGetRedPacketModel; both end the loading state
        // first.
        RedPacketDetailsActivity.startActivity(getActivity(), model);
    }

    @Override
    public void showDismiss() {
        loading.dismiss();
    }

    @Override
    public void showGroupNumber(int count) {
        EaseUser user = EaseUserUtils.getUserInfo(toChatUsername);
        // Appends the member count to the cached nickname, e.g. nickname "Team" and count 12 give
        // "Team(12)".
        titleBar.setTitle(user.getNickname() + "(" + count + ")");
    }

    @Override
    public void showClearAllMessage() {
        // Guards against a callback arriving when the list is null.
        if (messageList != null) {
            messageList.refresh();
        }
    }

    /**
     * Builds a received text message from IM_NUMBER and saves it locally into the conversation,
     * with nothing sent, then refreshes the list. ext must be non-null; an empty ext adds no
     * msgtype, and invalid JSON throws before saveMessage, so nothing is stored.
     */
    public void setPathLines(String message, String ext) {
        try {
            EMMessage messages = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
            messages.setTo("");
            messages.setFrom(EaseConstant.IM_NUMBER);
            messages.addBody(new EMTextMessageBody(message));
            if (ext.length() > 0) {
                JSONObject object = new JSONObject(ext);
                messages.setAttribute("msgtype", object);
            }
            // Marked as a one-to-one chat message so it is stored with the single-chat
            // conversation.
            messages.setChatType(EMMessage.ChatType.Chat);
            EMClient.getInstance().chatManager().saveMessage(messages);
            messageList.refresh();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        // In the service chat the right button sends a text asking for a human agent instead of
        // opening a screen.
        if (EaseConstant.IM_NUMBER.equals(toChatUsername)) {
            sendTextMessage("转人工服务");
        } else {
            Intent intent;
            if ("single".equals(chat_tpye)) {//点击个人
                intent = new Intent(getActivity(), DetailedDataActivity.class);
            } else {
                //取消注册点击红包广播
                if (prensenter.registerRedPacket != null) {
                    RxBus.get().unregister("send_red_packet", prensenter.registerRedPacket);
                    prensenter.registerRedPacket = null;
                }
                intent = new Intent(getActivity(), GroupDataActivity.class);
            }
            // Both detail screens receive the "userId" argument under the key "toChatId".
            intent.putExtra("toChatId", getArguments().getString("userId"));
            startActivity(intent);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Replaces the base input listener so blank messages can be rejected and voice recording
        // can wait for permission.
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                // Content is trimmed first, so input made only of spaces is also rejected with the
                // dialog below.
                content = content.trim();
                if (content.length() <= 0) {
                    hideKeyboard();
                    inputMenu.hideExtendMenuContainer();
                    PublicDialog mDialog = new PublicDialog(getActivity());
                    mDialog.setDialogView("不能发送空白消息", 1);
                    mDialog.setButtonBlue("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                        }
                    });
                    mDialog.showAtLocation((View) getView().findViewById(R.id.rlyt_chat), Gravity.CENTER, 0, 0);
                } else {
                    sendTextMessage(content);
                }
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                // From API 23 on, a press without RECORD_AUDIO requests the permission and returns
                // false. Request code 1003 has no case in onRequestPermissionsResult, so recording
                // starts only on a later press once access is granted.
                if (Build.VERSION.SDK_INT >= 23) {
                    int result = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO);
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1003);
                        return false;
                    }
                    return voiceRecorderView.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
                        @Override
                        public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                            sendVoiceMessage(voiceFilePath, voiceTimeLength);
                        }
                    });
                } else {
                    return voiceRecorderView.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
                        @Override
                        public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                            sendVoiceMessage(voiceFilePath, voiceTimeLength);
                        }
                    });
                }
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {
                sendBigExpressionMessage(emojicon.getName(), emojicon.getIdentityCode());
            }
        });
        // Created here because setUpView, onResume, onClick and the row callbacks all dereference
        // prensenter.
        prensenter = new ChatPrensenter(this, getContext());
        // Assigned before registerExtendMenuItem, because every registration passes this listener.
        extendMenuItemClickListener = new MyItemClickListener();
        registerExtendMenuItem();
        ((EaseEmojiconMenu) inputMenu.getEmojiconMenu()).addEmojiconGroup(EmojiconExampleGroupData.getData());
        messageList.setShowUserNick(true);
        // Read here so that setUpView and onClick, which branch on it, already see the value.
        chat_tpye = getArguments().getString("chat_tpye");
        if ("single".equals(chat_tpye)) {
            llyt_title.setVisibility(View.INVISIBLE);
        } else {
            // Only groups ask the presenter whether to show llyt_title; the answer arrives in
            // onChampion. Groups also apply their stored background.
            prensenter.isChampion(toChatUsername);
            setBackground();
        }
        pm = getActivity().getPackageManager();
    }

    @Override
    public void onChampion(int result) {
        // A result of 0 shows the title strip; any other value hides it.
        if (result == 0) {
            llyt_title.setVisibility(View.VISIBLE);
        } else {
            llyt_title.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 重发消息提醒
     *
     * @param message
     */
    private void onResend(final EMMessage message) {
        // The resend happens only from the red confirm button; the blue button just closes the
        // dialog.
        final PublicDialog mDialog = new PublicDialog(getActivity());
        mDialog.setDialogView("确认重发该信息？", -1);
        mDialog.setButtonRed("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resendMessage(message);
                mDialog.dismiss();
            }
        });
        mDialog.setButtonBlue("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.showAtLocation((View) getView().findViewById(R.id.rlyt_chat), Gravity.CENTER, 0, 0);
    }

    @Override
    protected void setListItemClickListener() {
        super.setListItemClickListener();
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public void onResendClick(final EMMessage message) {
                onResend(message);
            }

            @Override
            public boolean onBubbleClick(EMMessage message) {
                // An image with a non-empty "earnings" string returns true. A text message with an
                // "earnings" JSON object shows loading and hands the message to the presenter.
                // Every other case, including a thrown HyphenateException, returns false.
                try {
                    if (message.getType() == EMMessage.Type.IMAGE) {//点击图片红包按钮
                        if (!TextUtils.isEmpty(message.getStringAttribute("earnings", ""))) {
                            return true;
                        }
                    } else if (message.getType() == EMMessage.Type.TXT) {//点击红包按钮
                        JSONObject obj = message.getJSONObjectAttribute("earnings");
                        if (obj != null) {//点击红包按钮
                            loading.show(null);
                            prensenter.onClickRedPacket(message);
                        }
                    }
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public void onBubbleLongClick(EMMessage message) {
                showselect(message);
            }

            @Override
            public void onUserAvatarClick(String username) {
                if (!EaseConstant.IM_NUMBER.equals(username)) {
                    // The uid is whatever follows the first "y", e.g. "ly1024" gives "1024". With
                    // no "y", indexOf is -1 and the whole name is used. The rest must be digits,
                    // or Integer.parseInt throws.
                    String uid = username.substring(username.indexOf("y") + 1, username.length());
                    if (!TextUtils.isEmpty(uid)) {//取消红包注册
                        // The red-packet subscription is dropped before leaving; onResume
                        // registers it again on return.
                        if (prensenter.registerRedPacket != null) {
                            RxBus.get().unregister("send_red_packet", prensenter.registerRedPacket);
                            prensenter.registerRedPacket = null;

                        }
                        PersonHomeActivity.startActivity(getActivity(), Integer.parseInt(uid));
                    }
                }
            }

            @Override
            public void onUserAvatarLongClick(String username) {
            }
        });
    }

    private void showselect(final EMMessage message) {
        View childView = getActivity().getLayoutInflater().inflate(R.layout.layout_select_chat, null);
        // A new wrap-content popup is built on every long press; the background drawable together
        // with outside-touchable lets a tap outside close it.
        popupWindow = new PopupWindow(childView, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
//点击事件
        View storeHost = childView.findViewById(R.id.copy);
        // Copy is offered only for text messages, whose body is cast to EMTextMessageBody when the
        // copy is made.
        if (message.getType() == EMMessage.Type.TXT) {
            storeHost.setVisibility(View.VISIBLE);
        } else {
            storeHost.setVisibility(View.GONE);
        }
        storeHost.setOnClickListener(new android.view.View.OnClickListener() {
            //        设置button的点击监听，监听点击事件
            @Override
            public void onClick(android.view.View view) {
                clipboard.setPrimaryClip(ClipData.newPlainText(null,
                        ((EMTextMessageBody) message.getBody()).getMessage()));

                dissshow(popupWindow);
            }
        });
        // Finds the row view by the message's index in the conversation minus the first visible
        // list position; e.g. index 20 with position 15 visible first gives child 5. The method
        // returns early if that row has no tv_chatcontent view.
        View anchorView = messageList.getListView().getChildAt((conversation.getAllMessages().indexOf(message)) - messageList.getListView().getFirstVisiblePosition()).findViewById(R.id.tv_chatcontent);
        if (anchorView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //判断是接收的消息还是发送的消息
            if (message.getFrom().equals(HttpUrl.HEAD_HXUID + uid)) {
                popupWindow.showAsDropDown(anchorView, (int) (anchorView.getX()), -anchorView.getHeight() * 2, Gravity.LEFT);
            } else {
                popupWindow.showAsDropDown(anchorView, (int) (anchorView.getX()), -anchorView.getHeight() * 2, Gravity.LEFT);
            }
        } else {
            // Before KitKat the popup is shown only once the anchor has been laid out with a
            // height.
            if (anchorView.getHeight() > 0) {
                popupWindow.showAsDropDown(anchorView);
            }
        }
    }

    private void dissshow(PopupWindow p) {
        if ((p != null) && p.isShowing()) {
            p.dismiss();
        }
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        return false;
    }

    protected void registerExtendMenuItem() {
        // itemStrings, itemdrawables and itemIds are parallel arrays indexed together; the length
        // of itemStrings sets how many items are registered.
        for (int i = 0; i < itemStrings.length; i++) {
            inputMenu.registerExtendMenuItem(itemStrings[i], itemdrawables[i], itemIds[i], extendMenuItemClickListener);
        }
    }

    class MyItemClickListener implements EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {
        @Override
        public void onClick(int itemId, View view) {
            // A helper that returns true consumes the item before the built-in handling below.
            if (chatFragmentHelper != null) {
                if (chatFragmentHelper.onExtendMenuItemClick(itemId, view)) {
                    return;
                }
            }
            switch (itemId) {
                // With permission already granted, or below API 23, the camera opens at once;
                // otherwise it opens from onRequestPermissionsResult.
                case 1: // 拍照
                    if (Build.VERSION.SDK_INT >= 23) {
                        int result = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
                        } else {
                            selectPicFromCamera();
                        }
                    } else {
                        selectPicFromCamera();
                    }
                    // The input menu is collapsed after each item, whatever the permission result.
                    inputMenu.onBackPressed();
                    break;
                case 2: // 图库
                    if (Build.VERSION.SDK_INT >= 23) {
                        int result = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_WRITE);
                        } else {
                            selectPicFromLocal();
                        }
                    } else {
                        selectPicFromLocal();
                    }
                    inputMenu.onBackPressed();
                    break;
                case 3: // 位置
                    if (Build.VERSION.SDK_INT >= 23) {
                        int result = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_POSITION);
                        } else {
                            startActivityForResult(new Intent(getActivity(), EaseBaiduMapActivity.class), 1);
                        }
                    } else {
                        startActivityForResult(new Intent(getActivity(), EaseBaiduMapActivity.class), 1);
                    }
                    inputMenu.onBackPressed();
                    break;
                case 4://发红包
                    // Red packets cannot be sent to the service account; for groups nickname is
                    // null when passed on.
                    if (EaseConstant.IM_NUMBER.equals(toChatUsername)) {
                        ToastUtil.showShort(getActivity(), "客服聊天无法发送积分");
                    } else {
                        CompileRedPacketActivity.startActivity(getActivity(), toChatUsername, nickname, chatType);
                    }
                    inputMenu.onBackPressed();
                    break;
            }
        }
    }

    /**
     * Assigned in initView and passed to every registered extend menu item.
     */
    protected MyItemClickListener extendMenuItemClickListener;

    public ChatFragment() {
    }

    @Override
    public void setEarnings(JSONObject obj) {
        // Sends a text message with a JSON "earnings" attribute, which the bubble click handler
        // later routes to the presenter.
        EMMessage message = EMMessage.createTxtSendMessage("[收益]", toChatUsername);
        message.setAttribute("earnings", obj);
        sendMessage(message);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CAMERA:
                // Only the camera case checks that grantResults is non-empty before reading the
                // first entry.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectPicFromCamera();
                } else {
                    ToastUtil.showLong(getContext(), "亲~请为我打开照相机权限");
                }
                break;
            case REQUEST_POSITION:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(getActivity(), EaseBaiduMapActivity.class), 1);
                } else {
                    ToastUtil.showLong(getContext(), "亲~请为我打开定位权限");
                }
                break;
            case REQUEST_WRITE:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectPicFromLocal();
                } else {
                    ToastUtil.showLong(getContext(), "亲~请为我读取手机存储权限");
                }
                break;
        }
    }

    public void setBackground() {
        // The stored index is kept per conversation in the "background" preferences and defaults
        // to 0, the first colour. Values outside 0–5 leave the background unchanged.
        int position = getActivity().getSharedPreferences("background", Context.MODE_PRIVATE).getInt(toChatUsername, 0);
        switch (position) {
            case 0:
                messageList.setBackgroundColor(getContext().getResources().getColor(R.color.group_background_ffffff));
                break;
            case 1:
                messageList.setBackgroundColor(getContext().getResources().getColor(R.color.group_background_faf9de));
                break;
            case 2:
                messageList.setBackgroundColor(getContext().getResources().getColor(R.color.group_background_dce2f1));
                break;
            case 3:
                messageList.setBackgroundColor(getContext().getResources().getColor(R.color.group_background_fde6e0));
                break;
            case 4:
                messageList.setBackgroundColor(getContext().getResources().getColor(R.color.group_background_eaeaef));
                break;
            case 5:
                messageList.setBackgroundColor(getContext().getResources().getColor(R.color.group_background_cbe8cf));
                break;
        }
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        // Returns false and takes no action; bubble taps are handled by the list listener set in
        // setListItemClickListener.
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {

    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Analytics page tracking follows visibility: a page start and an event when shown, a page
        // end when hidden.
        if (!hidden) {
            MobclickAgent.onPageStart("ls_friend_chat");
            MobclickAgent.onEvent(getActivity(), "ls_friend_chat");
        } else {
            MobclickAgent.onPageEnd("ls_friend_chat");
        }
    }

    @Override
    public void onEnterToChatDetails() {

    }

    @Override
    public void onAvatarClick(String username) {

    }

    @Override
    public void onAvatarLongClick(String username) {

    }
}
