/*
 * Drives a chat screen on top of the Hyphenate chat SDK. It loads a conversation page, builds
 * text, @-mention, red-packet, image, video, voice, file and location messages, and turns results
 * from the camera, the Matisse gallery, the file picker and the map screen into those messages.
 * Nearly every outgoing message goes through sendMessage, which maps the int chatType (2 group, 3
 * chat room, anything else keeps the SDK default) and attaches push attributes. Red packets run as
 * a status query, an optional grab dialog and a rob request, and then rewrite the "earnings"
 * attribute on the matching local message. RxBus registrations made in start and
 * registerSendPacket are released in onDestroy. The cameraFile set by openComera or
 * openComeraVideo is what onActivityResult reads back.
 */
package com.welrarex.activity.comminty.newchat;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.glide.ImageLoader;

import com.welrarex.R;
import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.activity.search.NewSearchActivity;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.community.GetRedPacketModel;
import com.welrarex.model.community.GroupChatDetailsModel;
import com.welrarex.model.community.GroupInfoTypeModel;
import com.welrarex.model.community.GroupMemberInfoModel;
import com.welrarex.model.community.SendRedPacketModel;
import com.welrarex.model.community.UserInfo;
import com.welrarex.single.CompileRedPacketSingleApi;
import com.welrarex.single.GroupChatDetailsPresenterSingleApi;
import com.welrarex.single.UserInfoApi;
import com.welrarex.utils.ArrayUtils;
import com.welrarex.utils.DialogUtils;
import com.welrarex.utils.FileUriUtils;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.GsonUtils;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.MediaUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.EventSubscriber;
import com.welrarex.utils.rx.RxBus;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.helper.DemoHelper;
import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;
import com.hyphenate.easeui.ui.EaseBaiduMapActivity;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.utils.UidConfig;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.PathUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;

/**
 * Every visible effect goes out through the view contract. The SDK singletons hold the
 * conversations, and network calls are added to the inherited subscriptions collection.
 */
class ChatPresenter extends AbstractBasePresenter implements ChatConstract.Presenter {
    /**
     * The view this presenter reports to. Every callback, success or error, ends in one of its
     * show... methods.
     */
    private ChatConstract.View mConstract;
    private ChatActivity chatActivity;
    private GroupChatDetailsPresenterSingleApi groupChatDetailsPresenterSingleApi;
    private UserInfoApi userInfoApi;
    private EMConversation conversation;
    /**
     * Target file of the last camera or video capture. openComera and openComeraVideo assign it,
     * and onActivityResult reads it for REQUEST_CODE_CAMERA and REQUEST_CODE_RECORD_VIDEO. It
     * stays null until one of those two methods has run.
     */
    private File cameraFile;
    //定位
    private static final int REQUEST_CODE_MAP = 1;
    //拍照
    private static final int REQUEST_CODE_CAMERA = 2;
    //本地图片
    private static final int REQUEST_CODE_LOCAL = 3;
    //发送文件
    private static final int REQUEST_CODE_FILE = 4;
    //拍视频
    private static final int REQUEST_CODE_RECORD_VIDEO = 5;
    //表情
    private List<EaseEmojiconGroupEntity> easeEmojiconGroupEntityList = new ArrayList<>();
    /**
     * Holds the RxBus observable returned by registerSendPacket so that onDestroy can pass the
     * same instance back to unregister under the "send_red_packet" tag.
     */
    public Observable<Event> registerRedPacket;
    /**
     * Static fields are evaluated once, when the class is first loaded, so both directories are
     * fixed for the life of the process.
     */
    private static File imagePath = PathUtil.getInstance().getImagePath();
    private static File videoPath = PathUtil.getInstance().getVideoPath();
    /**
     * Captured once at class load, so capture file names keep using whoever was the current user
     * at that moment, even after a later login change.
     */
    private static String userString = EMClient.getInstance().getCurrentUser();
    /**
     * This observable and the two below are set in start and handed back to RxBus.unregister in
     * onDestroy under the same tag strings.
     */
    public Observable<Event> registerClearMessage;
    public Observable<Event> registerGroupInfo;
    public Observable<Event> registerExitGroupChat;

    /**
     * Registers itself with the view right away, so the view can call the presenter as soon as
     * construction returns. The API helpers are created once per presenter.
     */
    public ChatPresenter(ChatConstract.View mConstract, ChatActivity chatActivity) {
        this.mConstract = mConstract;
        this.chatActivity = chatActivity;
        this.mConstract.setPresenter(this);
        groupChatDetailsPresenterSingleApi = new GroupChatDetailsPresenterSingleApi();
        userInfoApi = new UserInfoApi();
    }

    /**
     * Registers the three bus handlers and pushes the default emoji group to the view. Each call
     * adds another registration and another copy of the emoji group, so call it once per
     * presenter.
     */
    @Override
    public void start() {
        //注册清空消息
        registerClearMessage = RxBus.get().register("clear_all_message", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                mConstract.showClearAllMessage();
            }
        });
        //注册退群
        registerExitGroupChat = RxBus.get().register("exit_groupChat", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                mConstract.showExitGroupChat();
            }
        });
        //注册更新
        registerGroupInfo = RxBus.get().register("update_group_info", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                // The publisher of "update_group_info" must put a GroupChatDetailsModel in
                // event.obj. Any other type makes this cast throw a ClassCastException.
                GroupChatDetailsModel model = (GroupChatDetailsModel) event.obj;
                mConstract.showRefreshGroupChatInfo(model);
            }
        });
        //设置默认表情
        easeEmojiconGroupEntityList.add(new EaseEmojiconGroupEntity(R.drawable.f_001, Arrays.asList(EaseDefaultEmojiconDatas.getData())));
        // Shows the list after the default group is added, so the view gets at least one emoji
        // group.
        mConstract.showEmojiconGroupEntityList(easeEmojiconGroupEntityList);
    }

    /**
     * 查询会话列表
     */
    @Override
    public void queryChatData(String groupId, int chatType) {
        //获取会话
        conversation = EMClient.getInstance().chatManager().getConversation(groupId, EaseCommonUtils.getConversationType(chatType), true);
        // The conversation field set here is also what onLogClickMessage later uses to locate a
        // message's row.
        if (conversation == null) return;
        //将未读列表设置为0
        conversation.markAllMessagesAsRead();
        //查询本地所有会话列表
        final List<EMMessage> msgs = conversation.getAllMessages();
        // Tops the in-memory page up to 20 messages when the store holds more. For example, with 5
        // messages in memory and 50 stored, 15 older ones are loaded before the earliest one. With
        // 20 or more in memory, nothing is loaded.
        int msgCount = msgs != null ? msgs.size() : 0;
        //更新列表的条数
        if (msgCount < conversation.getAllMsgCount() && msgCount < 20) {
            //最早一条消息的id
            String msgId = null;
            if (msgs != null && msgs.size() > 0) {
                // The oldest in-memory message is the anchor, so the database load returns
                // messages older than it. A null anchor (nothing in memory) loads from the newest
                // end.
                msgId = msgs.get(0).getMsgId();
            }
            //加载更多消息
            conversation.loadMoreMsgFromDB(msgId, 20 - msgCount);
        }
        //得到最新的会话列表
        conversation = EMClient.getInstance().chatManager().getConversation(groupId, EaseCommonUtils.getConversationType(chatType), true);
        // Reads the list again after the database load so the view receives the topped-up page
        // rather than the earlier snapshot.
        List<EMMessage> messages = conversation.getAllMessages();
        mConstract.showChatDataList(messages);
    }

    /**
     * 打开相册
     *
     * @param chatActivity
     */
    @Override
    public void openAlbum(ChatActivity chatActivity, String chatId) {
        // Starts the Matisse picker with request code 0. onActivityResult handles that code by
        // reading the "select_result" string list and passing it to uploadImg. Selection is capped
        // at 9 items, and images and videos may be mixed.
        Matisse.from(chatActivity)
                //图片和视频一起选
                .choose(MimeType.ofAll(), true)
                //展示选中的数量
                .countable(true)
                .capture(false)
                .captureStrategy(new CaptureStrategy(true, "com.zhihu.matisse.sample.fileprovider", "test"))
                //最多选择9个
                .maxSelectable(9)
                .gridExpectedSize(chatActivity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .setOnSelectedListener((uriList, pathList) -> {
                    // Only logs the selection. The actual paths come back through
                    // onActivityResult.
                    Log.e("onSelected", "onSelected: pathList=" + pathList);
                })
                //显示单独的视频或图片
                .showSingleMediaType(true)
                //是否使用原图
                .originalEnable(true)
                //原图大小
                .maxOriginalSize(10)
                .autoHideToolbarOnSingleTap(true)
                .setOnCheckedListener(isChecked -> {
                    // Only logs the state of the original-image toggle.
                    Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                })
                .forResult(0);
    }


    /**
     * 发送文字消息
     *
     * @param content  消息内容
     * @param toChatId 发送给谁
     */
    @Override
    public void sendTextMessage(String content, String toChatId, int chatType) {
        // A plain text message. sendMessage applies the chat type and the push fields before
        // handing it to the SDK.
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatId);
        sendMessage(message, chatType);
    }


    /**
     * 发送红包消息
     */
    @Override
    public void sendRedPackageMessage(String mChatId, Event event, int chatType) {
        // The event must carry a SendRedPacketModel. Status 0 marks the packet as not yet opened,
        // and updateRedpacketStatus later rewrites it to 1.
        SendRedPacketModel packetModel = (SendRedPacketModel) event.obj;
        packetModel.setStatus(0);
        // The recipient comes from the packet model's own chat id, not from mChatId. The visible
        // text is a label plus the packet description, and the full packet data goes in the
        // "earnings" attribute.
        EMMessage message = EMMessage.createTxtSendMessage("[福红包]" + packetModel.getDesc(), packetModel.getCaht_id());
        // The model goes to Gson JSON and is then parsed into an org.json JSONObject, because that
        // is the form setAttribute stores as a nested JSON attribute.
        String str = GsonUtils.toJson(packetModel);
        try {
            JSONObject jsonObject = new JSONObject(str);
            message.setAttribute("earnings", jsonObject);
            // Sending sits inside the try, so if the JSON cannot be parsed the red-packet message
            // is never sent and only a stack trace is printed.
            sendMessage(message, chatType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击红包
     *
     * @param model
     */
    @Override
    public void onClickRedPacket(Context context, SendRedPacketModel model, int position, List<EMMessage> messageList, EMMessage mEMMessage, String mChatId) {
        // Asks the server for the packet's current state before doing anything. State 1 opens the
        // grab dialog. Any other state shows the details and marks the local message as opened, so
        // it is not offered again.
        Subscription subscription = CompileRedPacketSingleApi.getInstance().queryRedpacketStatus(model.getRedpacket_id())
                .subscribe(new ExceptionObserver<GetRedPacketModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        mConstract.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(GetRedPacketModel getRedPacketModel) {
                        if (1 == getRedPacketModel.getState()) {
                            grabRedPacket(context, getRedPacketModel, model, messageList, position, mEMMessage, mChatId);
                        } else {
                            mConstract.showRedPacketDetails(getRedPacketModel);
                            updateRedpacketStatus(model, messageList, position, mEMMessage, mChatId);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        // Kept in the inherited subscriptions collection so the base presenter can manage the
        // request together with the others.
        subscriptions.add(subscription);
    }

    /**
     * 发送@信息
     *
     * @param content  内容
     * @param ids      用户id
     * @param toChatId
     */
    @Override
    public void sendAtMessage(String content, List<String> ids, String toChatId) {
        // An @-mention is a text message whose "em_at_list" attribute holds the mentioned user ids
        // as a JSON array. Gson renders the list, for example ["a","b"], and org.json parses it
        // back.
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatId);
        String toJson = GsonUtils.toJson(ids);
        try {
            message.setAttribute("em_at_list", new JSONArray(toJson));
            // Always sent with chat type 2 (group chat), whatever the conversation type. If
            // parsing fails, nothing is sent.
            sendMessage(message, 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds every entry in messageList whose id equals mEMMessage's id. It sets the packet status
     * to 1, rewrites "earnings" on that entry, and saves it through updateMessage so the opened
     * state survives a reload.
     */
    private void updateRedpacketStatus(SendRedPacketModel model, List<EMMessage> messageList, int position, EMMessage mEMMessage, String mChatId) {
        for (int i = 0; i < messageList.size(); i++) {
            if (messageList.get(i).getMsgId().equals(mEMMessage.getMsgId())) {
                // Fetches the conversation by id alone, without a type or create flag, so it is
                // looked up each time a matching entry is found.
                EMConversation conversation = EMClient.getInstance().chatManager().getConversation(mChatId);
                model.setStatus(1);
                String str = GsonUtils.toJson(model);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(str);
                    messageList.get(i).setAttribute("earnings", jsonObject);
                    conversation.updateMessage(messageList.get(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Refreshes the view even when no entry matched, for example after the list was reloaded
        // without that message.
        mConstract.showRefreshView();
    }

    /**
     * Builds the grab dialog from the status response. The sender avatar, nickname and description
     * come from model.getInfo(). The open button starts the rob flow, and cancelling or closing
     * tells the view through showDismiss.
     */
    private void grabRedPacket(final Context context, final GetRedPacketModel model, final SendRedPacketModel mModel, final List<EMMessage> messageList, final int position, final EMMessage mEMMessage, String mChatId) {
        View view = View.inflate(context, R.layout.dialog_redpacket, null);
        Dialog dialog = new DialogUtils().getDialog(context, view);
        ImageView avatar = view.findViewById(R.id.dialog_redpacket_img_avatar);
        ImageView open = view.findViewById(R.id.dialog_redpacket_img_open);
        TextView nickName = view.findViewById(R.id.dialog_redpacket_tv_nickname);
        TextView doc = view.findViewById(R.id.dialog_redpacket_tv_doc);
        // getInfo() must be non-null in a state-1 response. The avatar, nickname and description
        // reads all depend on it.
        GlideUtils.loadAvatarImage(model.getInfo().getHeadimg(), context, avatar);
        nickName.setText(model.getInfo().getNickname());
        doc.setText(model.getInfo().getDesc());
        //退出关闭弹框
        view.findViewById(R.id.dialog_redpacket_img_clone).setOnClickListener(v -> {
            dialog.dismiss();
        });
        //开始帧动画
        open.setBackgroundResource(R.drawable.progress_round);
        // The cast needs progress_round to inflate as an AnimationDrawable (an animation-list).
        // Any other drawable type throws a ClassCastException here.
        AnimationDrawable animationDrawable = (AnimationDrawable) open.getBackground();
        open.setOnClickListener(v -> {
            onOpenRedPacketClick(animationDrawable, open, dialog, model, mModel, messageList, position, mEMMessage, mChatId, v);
        });
        // Cancelling (back key or touch outside, when the dialog allows it) goes through this
        // listener as well, so the view is told the dialog closed.
        dialog.setOnCancelListener(dialog1 -> {
            dialog.dismiss();
            mConstract.showDismiss();
        });
        view.findViewById(R.id.dialog_redpacket_img_clone).setOnClickListener(v -> {
            dialog.dismiss();
            mConstract.showDismiss();
        });
    }

    /**
     * 打开红包
     *
     * @param view
     */
    public void onOpenRedPacketClick(AnimationDrawable animationDrawable, ImageView open, final Dialog dialog, GetRedPacketModel mRedPacketModel, SendRedPacketModel mModel, List messageList, int position, EMMessage mEMMessage, String mChatId, View view) {
        // Plays the spin animation for one second before the request. The Runnable runs on the
        // main thread through the view's handler.
        animationDrawable.start();
        open.postDelayed(() -> {
            // The dialog may have been closed during that second. The request runs only if it is
            // still showing, so closing the dialog cancels the rob.
            if (dialog.isShowing()) {
                getRedPacket(dialog, mRedPacketModel.getInfo().getRedpacket_id(), mModel, messageList, position, mEMMessage, mChatId);
                // The dialog is closed as soon as the request is queued. The dismiss calls in
                // getRedPacket's callbacks then act on a dialog that is already closed.
                dialog.dismiss();
            }
        }, 1000);
    }

    private void getRedPacket(Dialog dialog, String redpacket_id, SendRedPacketModel mModel, List<EMMessage> messageList, int position, EMMessage mEMMessage, String mChatId) {
        // Sends the rob request for the packet id. On success the view shows the result and the
        // local message is marked opened. On failure only the error text is shown and the message
        // keeps its unopened state.
        Subscription subscription = CompileRedPacketSingleApi.getInstance().redpacketRob(redpacket_id)
                .subscribe(new ExceptionObserver<GetRedPacketModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        dialog.dismiss();
                        mConstract.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(GetRedPacketModel getRedPacketModel) {
                        dialog.dismiss();
                        mConstract.showGetRedPacketModel(getRedPacketModel);
                        updateRedpacketStatus(mModel, messageList, position, mEMMessage, mChatId);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void onActivityResult(ChatActivity chatActivity, int requestCode, int resultCode, Intent data, String toChatUsername, int chatType) {
        // Any result other than RESULT_OK, such as the user backing out of the camera, is ignored.
        if (resultCode == ChatActivity.RESULT_OK) {
            switch (requestCode) {
                // Code 0 is the Matisse picker started by openAlbum. It returns absolute paths
                // under "select_result".
                case 0:
                    if (data == null) {
                        return;
                    }
                    ArrayList<String> list = data.getStringArrayListExtra("select_result");
                    LogUtil.log("REQUEST_CODE_GETIMAGE_BYSDCARD select result = " + list.toString());
                    uploadImg(list, toChatUsername, chatType);
                    break;
                // Relies on cameraFile from openComera. The camera wrote straight into that file
                // through the FileProvider Uri, so no data Intent is needed.
                case REQUEST_CODE_CAMERA: // 发送照片
                    if (cameraFile != null && cameraFile.exists())
                        //调用发送图片
                        sendImageMessage(cameraFile.getAbsolutePath(), toChatUsername, chatType);
                    break;
                case REQUEST_CODE_LOCAL: // 发送本地图片
                    if (data != null) {
                        Uri selectedImage = data.getData();
                        LogUtil.log("select result = " + selectedImage);
                        if (selectedImage != null) {
                            sendPicByUri(selectedImage, chatActivity, toChatUsername, chatType);
                        }
                    }
                    break;
                // A recorder may return a Uri in the Intent. Otherwise the file that
                // openComeraVideo passed as EXTRA_OUTPUT is used.
                case REQUEST_CODE_RECORD_VIDEO:
                    Uri uri = data != null && data.getData() != null ? data.getData() : Uri.fromFile(cameraFile);
                    // Reads the duration in whole seconds by integer division, so 12,800 ms
                    // becomes 12. If preparation fails the duration stays 0, and finally releases
                    // the player in both cases.
                    MediaPlayer mp = new MediaPlayer();
                    int seconds = 0;
                    try {
                        mp.setDataSource(LSApplication.getInstance().getApplicationContext(), uri);
                        mp.prepare();
                        seconds = mp.getDuration() / 1000;
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        mp.release();
                    }
                    //获取视频时长
                    int dur = seconds;
                    // The thumbnail is taken from cameraFile's path, not from the returned Uri.
                    // The video is sent only after the thumbnail callback, and only if the
                    // captured file still exists.
                    MediaUtils.getImageForVideo(cameraFile.getAbsolutePath(), new MediaUtils.OnLoadVideoImageListener() {
                        @Override
                        public void onLoadImage(File file) {
                            if (cameraFile != null && cameraFile.exists()) {
                                sendVideoMessage(cameraFile.getAbsolutePath(), file.getAbsolutePath(), toChatUsername, chatType, dur);
                            }
                        }
                    });
                    break;
                // Result of openFile. The picked content Uri is resolved to a real path in
                // sendFileByUri.
                case REQUEST_CODE_FILE: // 发送选中的文件
                    uri = data.getData();
                    if (uri != null) {
                        sendFileByUri(chatActivity, uri, toChatUsername, chatType);
                    }
                    break;

                // Result of the map screen started by sendLoactionMessage. Missing coordinates
                // default to 0, and a null or empty address blocks the send with a toast.
                case REQUEST_CODE_MAP: // 地图
                    double latitude = data.getDoubleExtra("latitude", 0);
                    double longitude = data.getDoubleExtra("longitude", 0);
                    String locationAddress = data.getStringExtra("address");
                    if (locationAddress != null && !locationAddress.equals("")) {
                        sendLocationMessage(latitude, longitude, locationAddress, toChatUsername, chatType);
                    } else {
                        Toast.makeText(chatActivity, R.string.unable_to_get_loaction, Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Grabs a frame from the video and writes it as PNG under /sdcard/namecard/. The file name is
     * the URL-encoded source path, so each "/" becomes "%2F" and each video gets its own name. An
     * existing file with that name is deleted first.
     */
    private String getVideoThumbPath(String filePath) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(filePath);
        Bitmap bitmap = media.getFrameAtTime();
        File saveFile = new File("/sdcard/namecard/", URLEncoder.encode(filePath));
        if (saveFile.exists()) {
            saveFile.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(saveFile);
            // PNG is lossless, so Bitmap.compress ignores the quality argument of 90.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns the target path even when writing failed and the exception was only printed, so
        // the file at that path may not exist.
        return saveFile.getAbsolutePath();
    }


    /**
     * 根据uri获取文件路径
     *
     * @param uri
     */
    private String getPath(Context context, Uri uri) throws URISyntaxException {
        // For content Uris, reads the "_data" column of the first row. Any exception is swallowed
        // and gives null. File Uris return their path directly, and every other scheme returns
        // null.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {"_data"};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow("_data");
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * 根据uri发送文件
     *
     * @param fileUri
     */
    private void sendFileByUri(ChatActivity chatActivity, Uri fileUri, String toChatUsername, int chatType) {
        LogUtil.log("uri = " + fileUri.toString());
        String filePath = null;
        try {
            // Resolution failures end with a toast instead of an exception, and an empty path gets
            // a different toast below.
            filePath = FileUriUtils.getByUri(chatActivity.getApplicationContext(), fileUri);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShort(chatActivity, "错误的文件路径，或权限不足");

            return;
        }
        if (TextUtils.isEmpty(filePath)) {
            ToastUtil.showShort(chatActivity, "请选择正确文件！");
            return;
        }
        File file = null;
        // For Uris from this one provider authority, the Uri's path minus its first ten characters
        // is resolved against external storage instead of using the resolved filePath.
        if ("com.tencent.mtt.fileprovider".equals(fileUri.getAuthority())) {
            String uri = fileUri.getPath();
            File rootDataDir = Environment.getExternalStorageDirectory();
            file = new File(rootDataDir, uri.substring(10));
            LogUtil.log("file = " + file.toString());
        } else {
            file = new File(filePath);
        }
        if (!file.exists()) {
            Toast.makeText(chatActivity, R.string.File_does_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        // Limit is 10 MiB, which is 10,485,760 bytes. A file one byte larger is rejected with a
        // toast and no message is sent.
        if (file.length() > 10 * 1024 * 1024) {
            Toast.makeText(chatActivity, R.string.The_file_is_not_greater_than_10_m, Toast.LENGTH_SHORT).show();
            return;
        }

        // 创建一个文件消息
        sendFileMessage(file.getPath(), toChatUsername, chatType);

    }

    /**
     * 判断是否为图片
     *
     * @param path
     * @return
     */
    public static boolean isImageFile(String path) {
        // Decodes only the image header, with inJustDecodeBounds, so no pixels are loaded. When
        // the file cannot be decoded as an image, outWidth is -1 and the method returns false.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth != -1;
    }

    /**
     * 上传图片
     *
     * @param list
     */
    private void uploadImg(ArrayList<String> list, String toChatUsername, int chatType) {
        // Sends each selected path in order. Decodable images go out as image messages, and
        // everything else is handled as a video.
        for (int i = 0; i < list.size(); i++) {
            if (isImageFile(list.get(i))) {
                sendImageMessage(list.get(i), toChatUsername, chatType);
            } else {
                // A non-image over 10 MiB stops the whole loop with return, not continue. Items
                // before it are already sent, and items after it are skipped.
                if (new File(list.get(i)).length() > 10 * 1024 * 1024) {
                    ToastUtil.showShort(chatActivity, "不能选择大于10m的视频");
                    return;
                }
                MediaPlayer mp = new MediaPlayer();
                int seconds = 0;
                try {
                    mp.setDataSource(list.get(i));
                    mp.prepare();
                    // Whole seconds by integer division, for example 45,600 ms gives 45. If
                    // preparation throws, the duration stays 0.
                    seconds = mp.getDuration() / 1000;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                //获取视频时长
                int dur = seconds;
                mp.release();
                // Copies i into an effectively final local because the anonymous listener below
                // cannot capture the changing loop variable.
                int temp = i;
                // The thumbnail is produced through a callback. The video message goes out only
                // when a thumbnail file exists, so a video without a frame is silently not sent.
                MediaUtils.getImageForVideo(list.get(i), new MediaUtils.OnLoadVideoImageListener() {
                    @Override
                    public void onLoadImage(File file) {
                        if (file != null && file.exists()) {
                            sendVideoMessage(list.get(temp), file.getAbsolutePath(), toChatUsername, chatType, dur);
                        }
                    }
                });
            }
        }
    }

    /**
     * 发送位置消息
     *
     * @param latitude
     * @param longitude
     * @param locationAddress
     */
    private void sendLocationMessage(double latitude, double longitude, String locationAddress, String toChatUsername, int chatType) {
        // Coordinates and address come from the map result, and the SDK stores them in a location
        // body.
        EMMessage message = EMMessage.createLocationSendMessage(latitude, longitude, locationAddress, toChatUsername);
        sendMessage(message, chatType);
    }

    private void sendFileMessage(String filePath, String toChatUsername, int chatType) {
        // The SDK builds a file body from the local path. Its upload is handled by the SDK send.
        EMMessage message = EMMessage.createFileSendMessage(filePath, toChatUsername);
        sendMessage(message, chatType);
    }

    @Override
    public void openComera(ChatActivity chatActivity, String ChatId) {
        // Names the capture after the cached user id plus the current time in milliseconds, for
        // example <user>1700000000000.jpg, so repeated captures do not overwrite each other.
        if (EaseCommonUtils.isSdcardExist()) {
            cameraFile = new File(imagePath, userString + System.currentTimeMillis() + ".jpg");
            if (cameraFile.getParentFile() != null) {
                cameraFile.getParentFile().mkdirs();
                // The camera writes through a FileProvider Uri whose authority is the package name
                // plus ".fileprovider". That authority must match a provider declared in the app
                // manifest, or getUriForFile throws.
                chatActivity.startActivityForResult(
                        new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(
                                MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(chatActivity, chatActivity.getPackageName() + ".fileprovider", cameraFile)),
                        REQUEST_CODE_CAMERA);
            } else {
                Toast.makeText(chatActivity, "拒绝权限过多，请重新开启应用以正常使用", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(chatActivity, R.string.sd_card_does_not_exist, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void openComeraVideo(ChatActivity chatActivity, String ChatId) {
        if (EaseCommonUtils.isSdcardExist()) {

            // Same naming scheme as openComera, with an .mp4 extension in the SDK's video
            // directory. The recorder is limited to 30 seconds.
            cameraFile = new File(videoPath, userString + System.currentTimeMillis() + ".mp4");
            if (cameraFile.getParentFile() != null) {
                cameraFile.getParentFile().mkdirs();
                chatActivity.startActivityForResult(
                        new Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                                //设置时长
                                .putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30)
                                //设置视频质量，0~1
                                .putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0.9)
                                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(chatActivity, chatActivity.getPackageName() + ".fileprovider", cameraFile)),
                        REQUEST_CODE_RECORD_VIDEO);
            } else {
                Toast.makeText(chatActivity, "拒绝权限过多，请重新开启应用以正常使用", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(chatActivity, R.string.sd_card_does_not_exist, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void sendLoactionMessage(ChatActivity chatActivity, String ChatId) {
        // The map screen returns "latitude", "longitude" and "address" extras, which
        // onActivityResult reads under REQUEST_CODE_MAP.
        chatActivity.startActivityForResult(new Intent(chatActivity, EaseBaiduMapActivity.class), REQUEST_CODE_MAP);
    }

    @Override
    public void registerSendPacket() {
        //注册发送红包信息
        registerRedPacket = RxBus.get().register("send_red_packet", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                mConstract.showSendPacKetEvent(event);
            }
        });
    }

    /**
     * 发送语音消息
     *
     * @param filePath
     * @param length
     * @param toChatId
     */
    @Override
    public void sendVoiceRecorderMessage(String filePath, int length, String toChatId, int chatType) {
        // The length is passed through unchanged from the recorder.
        EMMessage message = EMMessage.createVoiceSendMessage(filePath, length, toChatId);
        sendMessage(message, chatType);
    }

    /**
     * 点击用户头像
     *
     * @param imUserName
     * @param position
     */
    @Override
    public void onClickUserAvatar(String imUserName, int position) {
        // Ids that start with HttpUrl.HEAD_HXUID followed by "_" do nothing, and so does
        // EaseConstant.IM_NUMBER. Every other id has UidConfig.HEAD_HXUID removed before the view
        // gets it with the cached nickname.
        if (imUserName.startsWith(HttpUrl.HEAD_HXUID + "_")) {
        } else if (!EaseConstant.IM_NUMBER.equals(imUserName)) {
            // String.replace removes every occurrence of the prefix string, not only a leading
            // one.
            String nameStr = imUserName.replace(UidConfig.HEAD_HXUID, "");
            mConstract.showClickUserAvatar(nameStr, position, EaseUserUtils.getUserInfo(imUserName).getNickname());
        }
    }

    /**
     * 长按消息
     */
    @Override
    public void onLogClickMessage(Activity activity, EMMessage message, int position, RecyclerView recyclerView, String mChatId, int chatType, List<EMMessage> messageList) {
        // Builds a popup for one message with copy, forward, withdraw and delete actions. Options
        // are hidden according to type and direction, and the popup is anchored above the message
        // bubble.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        View contentView = activity.getLayoutInflater().inflate(R.layout.layout_select_chat, null);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置可以点击
        popupWindow.setTouchable(true);
        //进行外部点击消失
        popupWindow.setOutsideTouchable(true);
        // Gives the popup a background, which older platform versions need before an outside touch
        // will dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        //复制
        View copy = contentView.findViewById(R.id.copy);
        //发送
        View send = contentView.findViewById(R.id.send);
        //撤回
        TextView tvWithdraw = contentView.findViewById(R.id.withdraw);
        //删除
        TextView tvDel = contentView.findViewById(R.id.delete);
        View oneView = contentView.findViewById(R.id.one_view);
        View twiView = contentView.findViewById(R.id.two_view);
        // Copy is offered only for text messages, which is what lets the copy handler cast the
        // body to EMTextMessageBody.
        if (message.getType() == EMMessage.Type.TXT) {
            copy.setVisibility(View.VISIBLE);
            oneView.setVisibility(View.VISIBLE);
        } else {
            copy.setVisibility(View.GONE);
            oneView.setVisibility(View.GONE);
        }
        // Withdraw is offered only on messages this device sent. The time limit is checked when
        // the option is tapped.
        if (message.direct() == EMMessage.Direct.SEND) {
            tvWithdraw.setVisibility(View.VISIBLE);
            twiView.setVisibility(View.VISIBLE);
        } else {
            tvWithdraw.setVisibility(View.GONE);
            twiView.setVisibility(View.GONE);
        }
        // Forwarding opens NewSearchActivity with a "msg" payload and a "type" tag. Bodies that
        // match none of the branches below, such as a location body, do nothing and leave the
        // popup open.
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (message.getBody() instanceof EMImageMessageBody) {
                    String filePath = "";
                    // Uses the local original if it is still on disk, otherwise the Glide cache
                    // file for the thumbnail URL. If neither exists, forwarding is refused with a
                    // toast.
                    File file = new File(((EMImageMessageBody) message.getBody()).getLocalUrl());
                    if (file.exists()) {
                        filePath = file.getAbsolutePath();
                    } else {
                        File file1 = ImageLoader.getGlideCacheFile(chatActivity, ((EMImageMessageBody) message.getBody()).getThumbnailUrl());
                        if (file1 != null && file1.exists()) {
                            filePath = file1.getAbsolutePath();
                        }
                    }
                    if (!TextUtils.isEmpty(filePath)) {
                        Intent intent = new Intent();
                        intent.setClass(activity, NewSearchActivity.class);
                        intent.putExtra("msg", filePath);
                        intent.putExtra("type", "image");
                        activity.startActivity(intent);
                    } else {
                        ToastUtil.showShort(activity, "未下载或删除过的图片文件暂不支持转发");
                    }
                    dissshow(popupWindow);
                } else if (message.getBody() instanceof EMTextMessageBody) {
                    String msg_str = ((EMTextMessageBody) message.getBody()).getMessage();
                    LogUtil.log("msg_str = " + msg_str);
                    Intent intent = new Intent();
                    intent.setClass(activity, NewSearchActivity.class);
                    intent.putExtra("msg", msg_str);
                    intent.putExtra("type", "text");
                    activity.startActivity(intent);
                    dissshow(popupWindow);
                } else if (message.getBody() instanceof EMFileMessageBody) {
                    // The video check must come before the general file branch, because
                    // EMVideoMessageBody is a subtype of EMFileMessageBody and would otherwise be
                    // forwarded as a plain file.
                    if (message.getBody() instanceof EMVideoMessageBody) {
                        String file = ((EMVideoMessageBody) message.getBody()).getLocalUrl();
                        String thFile = ((EMVideoMessageBody) message.getBody()).getLocalThumb();
                        int dur = ((EMVideoMessageBody) message.getBody()).getDuration();
                        File downFile = new File(file);
                        if (!downFile.exists()) {
                            ToastUtil.showShort(activity, "未下载或删除过的视频文件暂不支持转发");
                            // Returns without dismissing, so the popup stays open after the toast.
                            return;
                        }
                        LogUtil.log("file = " + file);
                        LogUtil.log("thFile = " + thFile);
                        LogUtil.log("dur = " + dur);
                        Intent intent = new Intent();
                        intent.setClass(activity, NewSearchActivity.class);
                        intent.putExtra("msg", file);
                        intent.putExtra("dur", dur);
                        intent.putExtra("thFile", thFile);
                        intent.putExtra("type", "video");
                        activity.startActivity(intent);
                        dissshow(popupWindow);
                    } else {
                        String filePath = ((EMFileMessageBody) message.getBody()).getLocalUrl();
                        LogUtil.log("localUrl = " + filePath);
                        File file = new File(filePath);
                        if (!file.exists()) {
                            ToastUtil.showShort(activity, "未下载或删除过的文件暂不支持转发");
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setClass(activity, NewSearchActivity.class);
                        intent.putExtra("msg", filePath);
                        intent.putExtra("type", "file");
                        activity.startActivity(intent);
                        dissshow(popupWindow);
                    }
                }
            }
        });
        // The cast is safe only because copy is visible for TXT messages alone.
        copy.setOnClickListener(v -> {
            ClipData clip = ClipData.newPlainText(null, ((EMTextMessageBody) message.getBody()).getMessage());
            clipboard.setPrimaryClip(clip);
            dissshow(popupWindow);
        });
        tvWithdraw.setOnClickListener(v -> {
            // Withdraw window is 120,000 ms, two minutes. A message sent 90 s ago gives 90,000 and
            // is withdrawn, while one sent 130 s ago gives 130,000 and shows the toast. A message
            // time later than the device clock gives a negative value and also passes.
            long msgTime = System.currentTimeMillis() - message.getMsgTime();
            if (0 == msgTime || msgTime <= 120000) {
                withdrawMessage(message, position, mChatId, chatType, messageList);
            } else {
                ToastUtil.showLong(activity, "消息超过两分钟无法撤回");
            }
            dissshow(popupWindow);
        });
        // Removes the message from the stored conversation only. No command goes to other members,
        // unlike withdraw.
        tvDel.setOnClickListener(v -> {
            deleteMessage(message, mChatId);
            dissshow(popupWindow);
        });
        //获取弹出显示的位置
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Converts the message's conversation index into a RecyclerView child index. For example,
        // index 25 with the first visible item at 20 gives child 5. The message must be on screen,
        // and the conversation field must have been set by queryChatData.
        View view = recyclerView.getChildAt(conversation.getAllMessages().indexOf(message) - layoutManager.findFirstVisibleItemPosition()).findViewById(R.id.bubble);
        if (view == null) return;
        // On API 19 and later the popup is shifted by fixed pixel offsets, which differ for own
        // messages (sender equal to the prefixed current uid) and for others. Older versions drop
        // it under the bubble only when the bubble has a height.
        if (Build.VERSION.SDK_INT >= 19) {
            if (message.getFrom().equals(HttpUrl.HEAD_HXUID + UserManager.getInstance().getUserUid())) {
                popupWindow.showAsDropDown(view, -(int) view.getX() + 550, -view.getHeight() - 100, Gravity.LEFT);

            } else {
                popupWindow.showAsDropDown(view, (int) view.getX() - 310, -view.getHeight() - 90, Gravity.LEFT);
            }
        } else {
            if (view.getHeight() > 0) {
                popupWindow.showAsDropDown(view);
            }
        }

    }

    /**
     * Removes the message by id from the stored conversation. The caller's list is not changed
     * here, so the view's refresh must reload or adjust it.
     */
    private void deleteMessage(EMMessage message, String mChatId) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(mChatId);
        conversation.removeMessage(message.getMsgId());
        mConstract.showRefreshView();
    }

    @Override
    public void updateCmdMessageReceived(List<EMMessage> messageList, List<EMMessage> list, String mChatId) {
        // Each received command carries the target's id in "MSG_ID", as written by
        // withdrawMessage. A local message is flagged only when its id matches and its sender
        // equals the command's sender, so a command can only affect that same sender's messages.
        for (EMMessage message : list) {
            // getStringAttribute throws when "MSG_ID" is missing. The try is per command, so one
            // bad command skips only itself.
            try {
                for (int i = 0; i < messageList.size(); i++) {
                    //判断消息的id是否等于
                    LogUtils.d(messageList.get(i).getMsgId());
                    if (messageList.get(i).getMsgId().equals(message.getStringAttribute("MSG_ID"))
                            && message.getFrom() != null
                            && message.getFrom().equals(messageList.get(i).getFrom())) {
                        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(mChatId);
                        // Stores the command body's string form in "cmd_flags" and saves the
                        // message, so the flag survives a reload of the conversation.
                        messageList.get(i).setAttribute("cmd_flags", message.getBody().toString());
                        conversation.updateMessage(messageList.get(i));
                    }
                }
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
        mConstract.showRefreshView();
    }

    /**
     * 查询群聊信息
     *
     * @param mChatId
     */
    @Override
    public void queryGroupChatMemberData(String mChatId) {
        // Requests the group and its members starting at 0. doOnNext writes each member into the
        // local user database before onNext passes the model to the view, so the cache is filled
        // when the view renders.
        Subscription subscription = groupChatDetailsPresenterSingleApi.apiEasemobGroupAndMembers(mChatId, 0)
                .doOnNext(getGroupMemderInfoModel -> {
                    List<UserInfo> list = getGroupMemderInfoModel.getList();
                    for (int i = 0; i < list.size(); i++) {
                        // Cache keys use the same HEAD_HXUID prefix that chat sender ids carry, so
                        // later lookups by message sender find these rows.
                        DemoHelper.getInstence().addSqLite(HttpUrl.HEAD_HXUID + list.get(i).getUid(), list.get(i).getNickname(), list.get(i).getHeadimg(), list
                                .get(i).getOrganization_code(), list.get(i).getPosition_star(), list.get(i).getPosition_color(), list.get(i).getIs_nation(), list.get(i).getCareer_direction(), ArrayUtils.listToString(list.get(i).getEight_profit()));
                    }
                })
                .subscribe(new ExceptionObserver<GroupMemberInfoModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        mConstract.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(GroupMemberInfoModel getGroupMemderInfoModel) {
                        mConstract.showGroupMemderInfoModel(getGroupMemderInfoModel);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * 重新发送消息
     */
    @Override
    public void onClickRestarSendMessage(EMMessage message, String mChatId, int chatType) {
        //发送失败，将其变状态变为发送中
        message.setStatus(EMMessage.Status.CREATE);
        // Resends the same message object after its status is reset. The attributes and chat type
        // from the first send are kept, because it does not pass through sendMessage again.
        EMClient.getInstance().chatManager().sendMessage(message);
        mConstract.showRefreshView();
    }

    /**
     * 查询群聊详情
     *
     * @param mChatId
     */
    @Override
    public void queryGroupChatInfo(String mChatId) {
        // Fetches the group's details for the header. On error only the message is shown, and the
        // group is not cached.
        Subscription subscription = groupChatDetailsPresenterSingleApi.easemobGroupInfo(mChatId)
                .subscribe(new ExceptionObserver<GroupChatDetailsModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        mConstract.showErrorMessage(e.getDisplayMessage());
                    }

                    // Caches the group id, title and image in the local database with empty or
                    // zero extra fields before showing the model, so group rows resolve like user
                    // rows.
                    @Override
                    public void onNext(GroupChatDetailsModel getGroupChatDetailsModel) {
                        //添加到数据库
                        DemoHelper.getInstence().addSqLite(getGroupChatDetailsModel.getGid(), getGroupChatDetailsModel.getTitle(), getGroupChatDetailsModel.getImg(), "", 0, 0, 0, 0, "");
                        mConstract.showGroupChatDetailsModel(getGroupChatDetailsModel);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * 选择文件
     */
    @Override
    public void openFile(ChatActivity chatActivity, String mChatId) {
        // Any MIME type is accepted. CATEGORY_OPENABLE limits the picker to content that can be
        // opened as a stream, and the result arrives under REQUEST_CODE_FILE.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        chatActivity.startActivityForResult(intent, REQUEST_CODE_FILE);
    }

    /**
     * 设置环信的用户信息
     *
     * @param messageList
     */
    @Override
    public void setEasemobMemberInfo(List<EMMessage> messageList) {
        // Looks only at the first message's sender. The list must not be empty, or get(0) throws
        // an IndexOutOfBoundsException.
        EMMessage emMessage = messageList.get(0);
        // When ifinto reports true, the sender's profile is fetched and cached before the messages
        // are shown. Otherwise the messages are shown at once.
        if (DemoHelper.getInstence().ifinto(emMessage.getFrom())) {
            LogUtils.d("获取会话列表数据id：" + emMessage.getFrom() + "-----------用户信息不存在-----------" + DemoHelper.getInstence().ifinto(emMessage.getFrom()));
            queryReceivedEasemobInfoType(emMessage.getFrom(), 1, messageList);
        } else {
            LogUtils.d("获取会话列表数据id：" + emMessage.getFrom() + "-----------用户已存在-----------" + DemoHelper.getInstence().ifinto(emMessage.getFrom()));
            mConstract.showMessageReceivedData(messageList);
        }
    }

    /**
     * 根据环信id查询用户真实信息
     *
     * @param emMessageFrom
     * @param type
     */
    private void queryReceivedEasemobInfoType(String emMessageFrom, int type, List<EMMessage> messageList) {
        // doOnNext stores the profile, with the prefixed uid, nickname and avatar, before onNext
        // hands the messages to the view. On failure the messages are not shown and only the error
        // is.
        Subscription subscription = userInfoApi.easemobInfoType(emMessageFrom, type)
                .doOnNext(getGroupInfoTypeModel -> {
                    DemoHelper.getInstence().addSqLite(HttpUrl.HEAD_HXUID + getGroupInfoTypeModel.getUserinfo().getUid(), getGroupInfoTypeModel.getUserinfo().getNickname(), getGroupInfoTypeModel.getUserinfo().getHeadimg());
                })
                .subscribe(new ExceptionObserver<GroupInfoTypeModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        mConstract.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(GroupInfoTypeModel getGroupInfoTypeModel) {
                        mConstract.showMessageReceivedData(messageList);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * 撤回消息
     */
    private void withdrawMessage(EMMessage message, int position, String mChatId, int chatType, List<EMMessage> messageList) {
        // Withdraw sends a command message with action "REVOKE_FLAGS" rather than deleting
        // anything remotely. Receivers match it through "MSG_ID" in updateCmdMessageReceived.
        EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        //设置消息体
        if (chatType == 2) {
            // Uses the same chatType mapping as sendMessage. The command is sent directly, so it
            // gets no push attributes.
            cmdMsg.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == 3) {
            cmdMsg.setChatType(EMMessage.ChatType.ChatRoom);
        }

        EMCmdMessageBody cmdBody = new EMCmdMessageBody("REVOKE_FLAGS");
        cmdMsg.addBody(cmdBody);
        cmdMsg.setTo(mChatId);
        //设置附加消息
        cmdMsg.setAttribute("MSG_ID", message.getMsgId());
        // Carries the original sender's cached nickname so receivers can name who withdrew the
        // message.
        cmdMsg.setAttribute("MSG_NAME", EaseUserUtils.getUserInfo(message.getFrom()).getNickname());
        //发送消息
        EMClient.getInstance().chatManager().sendMessage(cmdMsg);
        // Marks the local copy with the same "cmd_flags" value and saves it, so the sender's own
        // view shows the message as withdrawn.
        for (int i = 0; i < messageList.size(); i++) {
            //判断消息的id是否等于
            if (messageList.get(i).getMsgId().equals(message.getMsgId())) {
                EMConversation conversation = EMClient.getInstance().chatManager().getConversation(mChatId);
                messageList.get(i).setAttribute("cmd_flags", "REVOKE_FLAGS");
                conversation.updateMessage(messageList.get(i));
            }
        }
        mConstract.showRefreshView();
    }

    /**
     * 隐藏投影布局
     *
     * @param popupWindow
     */
    private void dissshow(PopupWindow popupWindow) {
        // Closes the popup only when it is still showing, so calling it twice is harmless.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 根据图库图片uri发送图片
     *
     * @param selectedImage
     */
    private void sendPicByUri(Uri selectedImage, ChatActivity chatActivity, String toChatUsername, int chatType) {
        // Reads the MediaStore DATA column of the picked image. A null path, or the literal string
        // "null", gets a centered "picture not found" toast instead of a send.
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = chatActivity.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();
            cursor = null;
            if (picturePath == null || picturePath.equals("null")) {
                Toast toast = Toast.makeText(chatActivity, R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            sendImageMessage(picturePath, toChatUsername, chatType);
        } else {
            // Without a cursor, the Uri's path is treated as a file path and must exist on disk.
            File file = new File(selectedImage.getPath());
            if (!file.exists()) {
                Toast toast = Toast.makeText(chatActivity, R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;

            }
            sendImageMessage(file.getAbsolutePath(), toChatUsername, chatType);
        }

    }

    /**
     * 发送图片
     */
    private void sendImageMessage(String filePath, String toChatUsername, int chatType) {
        LogUtil.log("new File(picturePath).length() = " + new File(filePath).length());
        //大于100k时发送原图
        EMMessage message = EMMessage.createImageSendMessage(filePath, new File(filePath).length() > 102400, toChatUsername);
        // Stores the byte length as a long attribute, so receivers can know the file size.
        message.setAttribute("img_length", new File(filePath).length());
        sendMessage(message, chatType);
    }

    private void sendVideoMessage(String videoPath, String thPath, String toChatUsername, int chatType, int dur) {
        // Path-based video message. The thumbnail path and duration in seconds come from the
        // capture or gallery flow.
        EMMessage message = EMMessage.createVideoSendMessage(videoPath, thPath, dur, toChatUsername);
        sendMessage(message, chatType);
    }

    private void sendVideoMessage(Uri localUri, String thumbPath, String toChatUsername, int chatType, int dur) {
        // Same as the path overload, but the SDK reads the video through a Uri.
        EMMessage message = EMMessage.createVideoSendMessage(localUri, thumbPath, dur, toChatUsername);
        sendMessage(message, chatType);
    }

    /**
     * 消息发送
     *
     * @param message
     */
    private void sendMessage(EMMessage message, int chatType) {
        // Only 2 and 3 change the chat type. Any other value, including 1, keeps the SDK's default
        // single-chat type.
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == 3) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        // Forces a push notification for this message, and the "em_apns_ext" object below supplies
        // its title and body.
        message.setAttribute("em_force_notification", true);
        // The push title is the app user's name plus a space, and the switch appends the phrase
        // for the message type.
        String pushName = LSApplication.getInstance().getUserName() + " ";
        JSONObject jsonObject = new JSONObject();
        try {
            String[] msgPushStrArray = {"发来新消息", "发来一张图片", "发来一段语音", "发来位置信息", "发来一个视频", "发来一个文件"};
            String pushContent = "";
            // Types without a case here, such as CMD, keep the name-only title and an empty
            // content string. A text message puts its full text in the push content.
            switch (message.getType()) {
                case TXT://文本消息类型。
                    pushName = pushName + msgPushStrArray[0];
                    pushContent = ((EMTextMessageBody) message.getBody()).getMessage();
                    break;
                case IMAGE://图片消息类型。
                    pushName = pushName + msgPushStrArray[1];
                    pushContent = "[图片]";
                    break;
                case VOICE://语音消息类型。
                    pushName = pushName + msgPushStrArray[2];
                    pushContent = "[语音]";
                    break;
                case LOCATION://地理位置类型。
                    pushName = pushName + msgPushStrArray[3];
                    pushContent = "[位置]";
                    break;
                case VIDEO://视频消息类型。
                    pushName = pushName + msgPushStrArray[4];
                    pushContent = "[视频]";
                    break;
                case FILE://文件消息类型。
                    pushName = pushName + msgPushStrArray[5];
                    pushContent = "[文件]";
                    break;
            }
            jsonObject.put("em_push_name", pushName);
            jsonObject.put("em_push_content", pushContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Attached even if a JSON put failed, in which case the object may be missing fields.
        message.setAttribute("em_apns_ext", jsonObject);

        // 发送消息
        EMClient.getInstance().chatManager().sendMessage(message);
        // The view is told right after the message is handed to the SDK, before delivery is known.
        mConstract.showSendMessage();
    }

    @Override
    public void onDestroy() {
        // The tag strings must match those used at registration. Each stored observable is passed
        // back so RxBus removes exactly that registration.
        super.onDestroy();
        RxBus.get().unregister("send_red_packet", registerRedPacket);
        RxBus.get().unregister("clear_all_message", registerClearMessage);
        RxBus.get().unregister("update_group_info", registerGroupInfo);
        RxBus.get().unregister("exit_groupChat", registerExitGroupChat);
    }
}
