/*
 * When the activity is created, the fragment reads its arguments and finds its views. It then
 * titles the chat, opens or creates the conversation, marks it read, fills the message list and
 * registers a message listener that onDestroy removes. Every outgoing message is built by a send
 * helper and passes through sendMessage, which lets the optional helper add attributes, sets the
 * group type and refreshes the list on each status change. Pictures and locations come back
 * through onActivityResult under three request codes. The optional EaseChatFragmentHelper receives
 * taps and supplies custom rows, and each use checks it for null.
 */
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.util.PathUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.List;

/**
 * A chat with one user or group: title bar, message list, input menu and voice recorder. Its
 * arguments are "chatType" (1 one-to-one, 2 group) and "userId" (the chat id). A subclass adds
 * its own rows and extend-menu items through EaseChatFragmentHelper and registerExtendMenuItem.
 */
public class EaseChatFragment extends Fragment {
    /**
     * Request codes of the location screen, the camera and the album; onActivityResult tells the
     * results apart by them.
     */
    protected static final int REQUEST_CODE_MAP = 1;
    protected static final int REQUEST_CODE_CAMERA = 2;
    protected static final int REQUEST_CODE_LOCAL = 3;

    protected Bundle fragmentArgs;
    protected int chatType;
    protected String toChatUsername;
    /**
     * Opened in setUpView, which creates the conversation there if it does not exist yet.
     */
    protected EMConversation conversation;

    protected EaseTitleBar titleBar;
    protected View llyt_title;
    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;
    protected EaseVoiceRecorderView voiceRecorderView;

    protected ClipboardManager clipboard;
    protected InputMethodManager inputManager;
    /**
     * Target file of the running camera request. It is set in selectPicFromCamera and read back
     * when the camera returns, because the photo arrives as this file rather than in the result
     * intent.
     */
    protected File cameraFile;

    /** Names, pictures and ids of the extend-menu items: camera, album, location, red packet. */
    protected int[] itemStrings = {R.string.attach_take_pic, R.string.attach_picture, R.string.attach_location,
            R.string.attach_red_packet};
    /**
     * Parallel to itemStrings and itemIds: index i of the three arrays describes one item, so the
     * arrays must keep the same length and order.
     */
    protected int[] itemdrawables = {R.drawable.ease_chat_takepic, R.drawable.ease_chat_image,
            R.drawable.ease_chat_location, R.drawable.em_red_packet_icon_};
    protected int[] itemIds = {1, 2, 3, 4};

    /**
     * Optional. Set it through setChatFragmentListener before onActivityCreated, because setUpView
     * asks it for the row provider only once.
     */
    protected EaseChatFragmentHelper chatFragmentHelper;

    /**
     * Refreshes the list when a message of this chat arrives or changes.
     */
    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                // A one-to-one message belongs to the chat of its sender, and a group message to
                // its recipient, the group id.
                String id = message.getChatType() == EMMessage.ChatType.Chat ? message.getFrom() : message.getTo();
                if (id != null && id.equals(toChatUsername)) {
                    // One matching message is enough: the list refreshes once per batch and
                    // scrolls to the newest message.
                    messageList.refreshSelectLast();
                    return;
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
            // Read, delivered, changed or recalled messages only alter how existing rows look, so
            // the list is redrawn without scrolling.
            messageList.refresh();
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
            messageList.refresh();
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            messageList.refresh();
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            messageList.refresh();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments must be set; without "chatType" the chat is one-to-one.
        fragmentArgs = getArguments();
        chatType = fragmentArgs.getInt("chatType", EaseConstant.CHATTYPE_SINGLE);
        toChatUsername = fragmentArgs.getString("userId");
        // initView must run first, because setUpView uses the title bar and message list it finds.
        initView();
        setUpView();
    }

    /**
     * Finds the views and gives the input menu its default listener.
     */
    protected void initView() {
        View view = getView();
        titleBar = view.findViewById(R.id.title_bar);
        llyt_title = view.findViewById(R.id.llyt_title);
        messageList = view.findViewById(R.id.message_list);
        inputMenu = view.findViewById(R.id.input_menu);
        voiceRecorderView = view.findViewById(R.id.voice_recorder);
        if (chatType != EaseConstant.CHATTYPE_SINGLE) {
            // Group chats turn on sender nicknames in the list.
            messageList.setShowUserNick(true);
        }
        inputMenu.init(null);
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                sendTextMessage(content);
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                // The recorder reports the finished file's path and length, which are sent as a
                // voice message.
                return voiceRecorderView.onPressToSpeakBtnTouch(v, event, (voiceFilePath, voiceTimeLength) ->
                        sendVoiceMessage(voiceFilePath, voiceTimeLength));
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {
                sendBigExpressionMessage(emojicon.getName(), emojicon.getIdentityCode());
            }
        });
        clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Fills the title, opens the conversation and shows its messages.
     */
    protected void setUpView() {
        EaseUser user = EaseUserUtils.getUserInfo(toChatUsername);
        // The title falls back to the chat id when no nickname is known.
        titleBar.setTitle(user != null && user.getNickname() != null ? user.getNickname() : toChatUsername);
        titleBar.setLeftLayoutClickListener(v -> onBackPressed());
        titleBar.setRightLayoutClickListener(v -> {
            if (chatFragmentHelper != null) {
                chatFragmentHelper.onEnterToChatDetails();
            }
        });
        // EaseCommonUtils maps the chat type to the SDK's conversation type; passing true gives
        // even a chat with no history a conversation.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                EaseCommonUtils.getConversationType(chatType), true);
        // Opening the chat clears its unread count.
        conversation.markAllMessagesAsRead();
        // The custom row provider is asked for only here; null keeps just the default rows.
        messageList.init(toChatUsername, chatType,
                chatFragmentHelper != null ? chatFragmentHelper.onSetCustomChatRowProvider() : null);
        setListItemClickListener();
        // The listener is added last, after the list is ready, since it refreshes the list;
        // onDestroy removes it.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    /**
     * Hands the taps of the message list to the helper; a tap on the failure mark resends.
     */
    protected void setListItemClickListener() {
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public void onResendClick(EMMessage message) {
                resendMessage(message);
            }

            @Override
            public boolean onBubbleClick(EMMessage message) {
                // Without a helper, a bubble tap counts as unhandled.
                return chatFragmentHelper != null && chatFragmentHelper.onMessageBubbleClick(message);
            }

            @Override
            public void onBubbleLongClick(EMMessage message) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onMessageBubbleLongClick(message);
                }
            }

            @Override
            public void onUserAvatarClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarClick(username);
                }
            }

            @Override
            public void onUserAvatarLongClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarLongClick(username);
                }
            }
        });
    }

    public void setChatFragmentListener(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    /**
     * Closes an open input panel, or else leaves the chat.
     */
    public void onBackPressed() {
        // The input menu returns true when it had nothing open to close; only then does the
        // activity finish.
        if (inputMenu.onBackPressed()) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results send nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_CAMERA) {
            // The camera wrote to cameraFile through EXTRA_OUTPUT; if no file was written, nothing
            // is sent.
            if (cameraFile != null && cameraFile.exists()) {
                sendImageMessage(cameraFile.getAbsolutePath());
            }
        } else if (requestCode == REQUEST_CODE_LOCAL) {
            if (data != null && data.getData() != null) {
                sendPicByUri(data.getData());
            }
        } else if (requestCode == REQUEST_CODE_MAP) {
            // These are the extras returned by EaseBaiduMapActivity's send button.
            double latitude = data.getDoubleExtra("latitude", 0);
            double longitude = data.getDoubleExtra("longitude", 0);
            String address = data.getStringExtra("address");
            // An empty or missing address sends nothing and shows a toast instead.
            if (address != null && !address.equals("")) {
                sendLocationMessage(latitude, longitude, address);
            } else {
                Toast.makeText(getActivity(), R.string.unable_to_get_loaction, Toast.LENGTH_SHORT).show();
            }
        }
    }

    protected void sendTextMessage(String content) {
        sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
    }

    /**
     * The answer to a robot menu: the chosen item's text, with the item's id in
     * "msgtype".choice.menuid so the robot knows which item was chosen.
     */
    protected void sendTextMessage(String content, String menuId) {
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        try {
            JSONObject choice = new JSONObject();
            choice.put("content", content);
            choice.put("menuid", menuId);
            // With content "A" and menuId "3" the attribute is
            // {"choice":{"content":"A","menuid":"3"}}. If building it throws, the text is still
            // sent without the attribute.
            message.setAttribute("msgtype", new JSONObject().put("choice", choice));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendMessage(message);
    }

    /**
     * A big expression goes as a text message "[name]" that names the expression.
     */
    protected void sendBigExpressionMessage(String name, String identityCode) {
        // A name "smile" sends the text "[smile]" flagged as a big expression; the expression id
        // is attached only when it is known.
        EMMessage message = EMMessage.createTxtSendMessage("[" + name + "]", toChatUsername);
        message.setAttribute("em_is_big_expression", true);
        if (identityCode != null) {
            message.setAttribute("em_expression_id", identityCode);
        }
        sendMessage(message);
    }

    protected void sendVoiceMessage(String filePath, int length) {
        sendMessage(EMMessage.createVoiceSendMessage(filePath, length, toChatUsername));
    }

    protected void sendImageMessage(String imagePath) {
        sendMessage(EMMessage.createImageSendMessage(imagePath, false, toChatUsername));
    }

    protected void sendLocationMessage(double latitude, double longitude, String locationAddress) {
        sendMessage(EMMessage.createLocationSendMessage(latitude, longitude, locationAddress, toChatUsername));
    }

    /**
     * Sends the message into this chat (as a group message in a group) and shows it at the bottom
     * of the list.
     */
    protected void sendMessage(EMMessage message) {
        // A null message does nothing, so a factory that returns null sends nothing.
        if (message == null) {
            return;
        }
        if (chatFragmentHelper != null) {
            // The helper's attributes go on before sending, so they travel with the message.
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            // In a group chat the message is switched to group type before sending; in a
            // one-to-one chat it keeps the type it was created with.
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        // Every status change, including progress, redraws the list so the row shows the current
        // state.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                messageList.refresh();
            }

            @Override
            public void onError(int code, String error) {
                messageList.refresh();
            }

            @Override
            public void onProgress(int progress, String status) {
                messageList.refresh();
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
        // Shows the new row at once, before the send completes.
        messageList.refreshSelectLast();
    }

    protected void resendMessage(EMMessage message) {
        // The status goes back to CREATE so the message is sent again, and the list is redrawn to
        // show the new status.
        message.setStatus(EMMessage.Status.CREATE);
        EMClient.getInstance().chatManager().sendMessage(message);
        messageList.refresh();
    }

    /**
     * Takes a photo into the IM picture folder; it is sent when the camera returns.
     */
    protected void selectPicFromCamera() {
        // Without external storage no file can be made, so the camera is not opened.
        if (!EaseCommonUtils.isSdcardExist()) {
            Toast.makeText(getActivity(), R.string.sd_card_does_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        String user = EMClient.getInstance().getCurrentUser();
        // The name is the current user (or nothing) plus the current time in ms, as in
        // "bob123456.jpg", so photos do not overwrite each other.
        cameraFile = new File(PathUtil.getInstance().getImagePath(), (user == null ? "" : user) + System.currentTimeMillis() + ".jpg");
        // The picture folder may not exist yet.
        cameraFile.getParentFile().mkdirs();
        // The authority packageName + ".fileprovider" must match a FileProvider declared for the
        // app, and the file must lie in a path that provider shares.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", cameraFile)),
                REQUEST_CODE_CAMERA);
    }

    /**
     * Picks a picture from the album; it is sent when the album returns.
     */
    protected void selectPicFromLocal() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    /**
     * Sends the picture behind a content or file uri.
     */
    protected void sendPicByUri(Uri selectedImage) {
        String path = null;
        // A file uri already holds the path. A content uri is queried for its DATA column, which
        // holds the file path in the media store.
        if ("file".equals(selectedImage.getScheme())) {
            path = selectedImage.getPath();
        } else {
            Cursor cursor = getActivity().getContentResolver().query(selectedImage,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                }
                cursor.close();
            }
        }
        // With no path, or no file on disk, the user is told and nothing is sent.
        if (path == null || !new File(path).exists()) {
            Toast.makeText(getActivity(), R.string.cant_find_pictures, Toast.LENGTH_SHORT).show();
            return;
        }
        sendImageMessage(path);
    }

    protected void hideKeyboard() {
        // With no focused view there is no window token to hide the keyboard from.
        if (getActivity().getCurrentFocus() != null && inputManager != null) {
            inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * What a chat screen adds to the chat: its rows, message attributes and taps.
     */
    public interface EaseChatFragmentHelper {
        /** Sets extra attributes on each message before it is sent. */
        void onSetMessageAttributes(EMMessage message);

        /** The right button of the title bar. */
        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        /** Returns true when the tap was handled. */
        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        /** Returns true when the tap was handled. */
        boolean onExtendMenuItemClick(int itemId, View view);

        /**
         * Read only in setUpView; null keeps the default rows.
         */
        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }
}
