/*
 * Shows the images and videos of one chat conversation as a list grouped by age, and lets the user
 * select items to share, save or delete. initData reads the conversation id and type from the
 * Intent, then initRcy loads the conversation's messages and makeGroup turns image and video
 * messages into beans sorted into buckets by Calendar-based week and month boundaries. The adapter
 * reports checkbox changes and taps through CheckChangeClass, which rebuilds sendList as the
 * current selection and opens the big-image viewer from the parallel localUrls and thumbUrls
 * lists. The delete button toggles selection mode, which shows the bottom bar whose share, delete
 * and save listeners all act on sendList.
 */
package com.welrarex.activity.util;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.glide.ImageLoader;
import cc.shinichi.library.tool.image.DownloadPictureUtil;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.newmeeting.alunmeeting.MeetingDialog;
import com.welrarex.activity.search.NewSearchActivity;
import com.welrarex.adapter.ChatGalleryGroupAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.model.ChatGalleryDataBean;
import com.welrarex.model.ChatGalleryGroupDataBean;
import com.welrarex.utils.BaseBroadcast;
import com.welrarex.utils.GroupDecoration;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.StatusBarUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.BigImageView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class ChatPicturesActivity extends BaseActivity {

    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.deletePic)
    ImageView deletePic;
    @BindView(R.id.save)
    ImageView save;
    @BindView(R.id.activity_personhome_tv_nickname)
    TextView activity_personhome_tv_nickname;
    @BindView(R.id.bottomSelect)
    LinearLayout bottomSelect;
    @BindView(R.id.share)
    ImageView share;
    private String chatId;
    /**
     * Current selection, rebuilt from scratch by checkChanged; it is null after leaving selection
     * mode or after a delete, and the share, delete and save listeners do nothing while it is
     * null.
     */
    private List<ChatGalleryDataBean> sendList;
    private int chatType;
    private ChatGalleryGroupAdapter chatGalleryGroupAdapter;
    /**
     * Parallel to thumbUrls: setImgData appends one entry to each for every image message, in
     * makeGroup order, so index j in both lists describes the same image; video messages add
     * nothing to either list.
     */
    private ArrayList<String> localUrls = new ArrayList<String>();
    private ArrayList<String> thumbUrls = new ArrayList<String>();

    @Override
    protected int initLayout() {
        return R.layout.acnv_chatpic_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();

        StatusBarUtil.setColorNoTranslucent(this, android.R.color.black);
        StatusBarUtil.setStatusBarTextColor(this, false);
        // The same id is used both to load the conversation in initRcy and to remove messages from
        // it in the delete listener.
        chatId = getIntent().getStringExtra("chatId");
        LogUtil.log("chatId = " + chatId);
        // A value of 1 selects getConversationType(1) in initRcy; any other value, including the
        // default 0, selects getConversationType(2).
        chatType = getIntent().getIntExtra("chatType", 0);
        LogUtil.log("chatType = " + chatType);
        initRcy();
    }

    /**
     * Uses the downloaded original as localUrl when its file exists on disk; otherwise it stores
     * the thumbnail's remote URL as picUrl. Whichever one is chosen is also appended to localUrls,
     * so every image adds exactly one entry there.
     */
    private ChatGalleryDataBean setImgData(EMMessage emMessage) {
        EMImageMessageBody emImageMessageBody = (EMImageMessageBody) emMessage.getBody();
        ChatGalleryDataBean chatGalleryDataBean = new ChatGalleryDataBean();
        if (new File(emImageMessageBody.getLocalUrl()).exists()) {
            LogUtil.log("local big pic url = " + emImageMessageBody.getLocalUrl());
            chatGalleryDataBean.setLocalUrl(emImageMessageBody.getLocalUrl());

            localUrls.add(emImageMessageBody.getLocalUrl());
        } else {
            chatGalleryDataBean.setPicUrl(emImageMessageBody.getThumbnailUrl());

            localUrls.add(emImageMessageBody.getThumbnailUrl());
            LogUtil.log("network big pic url = " + emImageMessageBody.getThumbnailUrl());
        }
        // The thumbnail path is appended to thumbUrls even when the file is missing, which keeps
        // it the same length as localUrls; the bean only gets thumbUrl if the file exists.
        String thumFilePath = emImageMessageBody.thumbnailLocalPath();//本地小图路径
        thumbUrls.add(thumFilePath);
        if (new File(thumFilePath).exists()) {
            chatGalleryDataBean.setThumbUrl(thumFilePath);
            LogUtil.log("local thumb pic url = " + thumFilePath);
        }
        chatGalleryDataBean.setMsgId(emMessage.getMsgId());
        return chatGalleryDataBean;
    }

    /**
     * Copies the local video path, local thumbnail, secret, remote URL and duration from the video
     * body without checking that the files exist. The share listener checks for the video file
     * later.
     */
    private ChatGalleryDataBean setVideoData(EMMessage emMessage) {
        ChatGalleryDataBean chatGalleryDataBean = new ChatGalleryDataBean();
        String imagePath = ((EMVideoMessageBody) (emMessage.getBody())).getLocalUrl();
        LogUtil.log("video local file  url = " + imagePath);
        String imageSmallPath = ((EMVideoMessageBody) (emMessage.getBody())).getLocalThumb();
        LogUtil.log("video local thFile  url = " + imageSmallPath);
        int imageDur = ((EMVideoMessageBody) (emMessage.getBody())).getDuration();
        LogUtil.log("video local dur   = " + imageDur);

        chatGalleryDataBean.setVideo(true);
        chatGalleryDataBean.setVideoUrl(imagePath);
        chatGalleryDataBean.setThumbUrl(imageSmallPath);
        chatGalleryDataBean.setSecret(((EMVideoMessageBody) (emMessage.getBody())).getSecret());
        chatGalleryDataBean.setRemoteUrl(((EMVideoMessageBody) (emMessage.getBody())).getRemoteUrl());
        chatGalleryDataBean.setDur(imageDur);
        chatGalleryDataBean.setMsgId(emMessage.getMsgId());
        return chatGalleryDataBean;
    }

    /**
     * Each image or video message goes into the first bucket whose test matches, tried in this
     * order: current week, rest of current month, last month, earlier. All four tests use strict
     * comparisons, so a message stamped exactly on a boundary instant matches none of them and is
     * left out. Messages of other types are skipped.
     */
    private List<ChatGalleryGroupDataBean> makeGroup(List<EMMessage> emMessageList) {
        List<ChatGalleryGroupDataBean> returnDataList = new ArrayList<>();
        ChatGalleryGroupDataBean chatGalleryDataBean1 = new ChatGalleryGroupDataBean();
        chatGalleryDataBean1.setGroupName("本周");

        ChatGalleryGroupDataBean chatGalleryDataBean2 = new ChatGalleryGroupDataBean();
        chatGalleryDataBean2.setGroupName("本月");


        ChatGalleryGroupDataBean chatGalleryDataBean3 = new ChatGalleryGroupDataBean();
        chatGalleryDataBean3.setGroupName("上月");

        ChatGalleryGroupDataBean chatGalleryDataBean4 = new ChatGalleryGroupDataBean();
        chatGalleryDataBean4.setGroupName("更早以前");

        List<ChatGalleryDataBean> chatGalleryDataList1 = new ArrayList<>();
        List<ChatGalleryDataBean> chatGalleryDataList2 = new ArrayList<>();
        List<ChatGalleryDataBean> chatGalleryDataList3 = new ArrayList<>();
        List<ChatGalleryDataBean> chatGalleryDataList4 = new ArrayList<>();

        // A null list runs zero iterations, so the result is an empty list.
        for (int i = 0; i < (emMessageList != null ? emMessageList.size() : 0); i++) {
            EMMessage emMessage = emMessageList.get(i);
            if (emMessage.getType() == EMMessage.Type.IMAGE) {
                if (isCurrentWeek(emMessage.getMsgTime())) {
                    chatGalleryDataList1.add(setImgData(emMessage));
                } else if (isCurrentMonth(emMessage.getMsgTime())) {
                    chatGalleryDataList2.add(setImgData(emMessage));
                } else if (lastMonth(emMessage.getMsgTime())) {
                    chatGalleryDataList3.add(setImgData(emMessage));
                } else if (isOtherDate(emMessage.getMsgTime())) {
                    chatGalleryDataList4.add(setImgData(emMessage));
                }
            } else if (emMessage.getType() == EMMessage.Type.VIDEO) {
                if (isCurrentWeek(emMessage.getMsgTime())) {
                    chatGalleryDataList1.add(setVideoData(emMessage));
                } else if (isCurrentMonth(emMessage.getMsgTime())) {
                    chatGalleryDataList2.add(setVideoData(emMessage));
                } else if (lastMonth(emMessage.getMsgTime())) {
                    chatGalleryDataList3.add(setVideoData(emMessage));
                } else if (isOtherDate(emMessage.getMsgTime())) {
                    chatGalleryDataList4.add(setVideoData(emMessage));
                }
            }
        }
        chatGalleryDataBean4.setList(chatGalleryDataList4);
        chatGalleryDataBean3.setList(chatGalleryDataList3);
        chatGalleryDataBean2.setList(chatGalleryDataList2);
        chatGalleryDataBean1.setList(chatGalleryDataList1);
        // Only non-empty groups are returned, added from oldest to newest so the newest group is
        // last; initRcy scrolls to that last group.
        if (chatGalleryDataList4.size() > 0) {
            returnDataList.add(chatGalleryDataBean4);
        }
        if (chatGalleryDataList3.size() > 0) {
            returnDataList.add(chatGalleryDataBean3);
        }
        if (chatGalleryDataList2.size() > 0) {
            returnDataList.add(chatGalleryDataBean2);
        }
        if (chatGalleryDataList1.size() > 0) {
            returnDataList.add(chatGalleryDataBean1);
        }
        return returnDataList;
    }

    /**
     * True strictly between the first of this month and the start of this week. Example: today is
     * Thursday the 18th and the week starts Sunday the 14th, so a message from the 10th lands
     * here. If the week began in the previous month, weekStart is before monthStart and no time
     * satisfies this test.
     */
    private boolean isCurrentMonth(long time) {

        return (time > getTimeOfMonthStart() && time < getTimeOfWeekStart());
    }

    /**
     * True strictly between the first of last month and the first of this month.
     */
    private boolean lastMonth(long time) {
        return (time < getTimeOfMonthStart() && time > getTimeOfLastMonthStart());
    }

    private boolean isCurrentWeek(long time) {
        return (time > getTimeOfWeekStart());
    }


    /**
     * True strictly before the first of last month.
     */
    private boolean isOtherDate(long time) {
        return (time < getTimeOfLastMonthStart());
    }


    /**
     * Sets the time to midnight today, then moves DAY_OF_WEEK to the Calendar's locale-dependent
     * first day of the week. For a locale whose week starts on Monday, a Thursday gives midnight
     * of the Monday three days earlier.
     */
    public static long getTimeOfWeekStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        return calendar.getTimeInMillis();
    }

    /**
     * Midnight on the first day of the current month, in the default time zone.
     */
    public static long getTimeOfMonthStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    /**
     * The day is set to 1 before subtracting a month, so the result is always the first of the
     * previous month. Example: on March 31 this gives March 1 and then February 1, with no
     * month-end clamping.
     */
    public static long getTimeOfLastMonthStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * The delete button's label stores the mode: "选择" means selection is off. Switching on resets
     * the counter title, shows the bottom bar and shows checkboxes. Switching off hides them and
     * sets sendList to null.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.delete:
                if (delete.getText().toString().equals("选择")) {
                    delete.setText("取消");
                    activity_personhome_tv_nickname.setText("已选择0个文件");
                    showBottomDialog();
                    chatGalleryGroupAdapter.setShowCheck(true);
                    chatGalleryGroupAdapter.notifyDataSetChanged();

                } else {
                    chatGalleryGroupAdapter.setShowCheck(false);
                    chatGalleryGroupAdapter.notifyDataSetChanged();
                    sendList = null;
                    activity_personhome_tv_nickname.setText("图片和视频");
                    delete.setText("选择");
                    hideBottomDialog();
                }
                break;
        }
    }

    /**
     * desc   : 隐藏底部布局
     */
    private void hideBottomDialog() {
        bottomSelect.setVisibility(View.GONE);
    }

    /**
     * desc   : 显示底部布局
     */
    private void showBottomDialog() {
        bottomSelect.setVisibility(View.VISIBLE);
        // Every selected item must be available locally before anything is shared. An image needs
        // an existing localUrl file or a Glide cache file for its picUrl, and a video needs its
        // video file. The first item that fails shows a toast and cancels the whole share;
        // otherwise the list is passed as a Serializable extra to NewSearchActivity.
        share.setOnClickListener(v -> {
            if (sendList != null) {
                for (int i = 0; i < sendList.size(); i++) {
                    if (TextUtils.isEmpty(sendList.get(i).getVideoUrl())) {//图片
                        if (TextUtils.isEmpty(sendList.get(i).getLocalUrl()) || !new File(sendList.get(i).getLocalUrl()).exists()) {
                            File f = ImageLoader.getGlideCacheFile(this, sendList.get(i).getPicUrl());
                            if (f == null || !f.exists()) {
                                ToastUtil.showShort(ChatPicturesActivity.this, "请下载或查看完成原图再分享");
                                return;
                            }
                        }
                    } else {
                        //视频
                        if (!new File(sendList.get(i).getVideoUrl()).exists()) {
                            ToastUtil.showShort(ChatPicturesActivity.this, "请下载或查看完成原图再分享");
                            return;
                        }
                    }
                }

                Intent intent = new Intent();
                intent.setClass(ChatPicturesActivity.this, NewSearchActivity.class);
                intent.putExtra("msg", "list");
                intent.putExtra("sendList", (Serializable) sendList);
                startActivity(intent);
            }
        });
        // After confirmation, and only when the dialog callback reports 2, each selected message
        // is removed from the conversation by its id. The list is then rebuilt from the database,
        // the selection is cleared, and a "refresh_list" broadcast is sent for other screens.
        deletePic.setOnClickListener(v -> {
            if (sendList != null) {
                MeetingDialog.setNoticeDialog(this, "确认删除？", "取消", "删除", R.color.black_item, R.color.acnv_m_color, i -> {
                    if (i == 2) {
                        for (int j = 0; j < sendList.size(); j++) {
                            EMClient.getInstance().chatManager().getConversation(chatId).removeMessage(sendList.get(j).getMsgId());
                        }
                        initRcy();
                        sendList = null;
                        activity_personhome_tv_nickname.setText("已选择0个文件");
                        BaseBroadcast.SendBroadcast(LSApplication.getInstance(), "refresh_list");
                    }
                });
            }
        });
        // Works item by item. An image is downloaded only when picUrl holds an http URL, meaning
        // the original was not on disk. A video is downloaded from its remote URL. Every other
        // item shows its own toast instead.
        save.setOnClickListener(v -> {
            if (sendList != null) {
                for (int i = 0; i < sendList.size(); i++) {
                    if (TextUtils.isEmpty(sendList.get(i).getVideoUrl())) {//图片
                        if (!TextUtils.isEmpty(sendList.get(i).getPicUrl()) && sendList.get(i).getPicUrl().startsWith("http")) {
                            //下载图片
                            DownloadPictureUtil.downloadPicture(getApplicationContext(), sendList.get(i).getPicUrl());
                        } else {
                            ToastUtil.showShort(ChatPicturesActivity.this, "本地图片，无需保存");
                        }
                    } else {
                        //视频
                        if (sendList.get(i).getRemoteUrl().startsWith("http")) {
                            DownloadPictureUtil.downloadPicture(getApplicationContext(), sendList.get(i).getRemoteUrl());
                        } else {
                            ToastUtil.showShort(ChatPicturesActivity.this, "本地视频，无需保存");
                        }
                    }
                }
            }
        });
    }

    /**
     * Runs at startup and after each delete. The URL lists are cleared first because makeGroup
     * only appends to them.
     */
    private void initRcy() {
        if (chatGalleryGroupAdapter != null) {
            chatGalleryGroupAdapter.clear();
        }
        // the url lists are rebuilt by makeGroup below
        localUrls.clear();
        thumbUrls.clear();

        //获取此会话的所有消息
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(chatId, chatType == 1 ? EaseCommonUtils.getConversationType(1) : EaseCommonUtils.getConversationType(2), true);
        EMMessage lastMsg = conversation.getLastMessage();


        List<EMMessage> emMessageList = null;
        if (lastMsg != null) {
            // Loads up to 2000 messages before the last one, then appends the last message itself;
            // reversing the list puts the last message first.
            emMessageList = conversation.loadMoreMsgFromDB(lastMsg.getMsgId(), 2000);
            emMessageList.add(lastMsg);
            LogUtil.log("emMessageList = " + emMessageList.size());
            Collections.reverse(emMessageList);
        }


        // A new adapter and listener are created on every call; the adapter's check state starts
        // fresh and is restored below from the mode label.
        chatGalleryGroupAdapter = new ChatGalleryGroupAdapter(this, new CheckChangeClass());
        rcy.setLayoutManager(new LinearLayoutManager(this));
        rcy.setAdapter(chatGalleryGroupAdapter);

        // Existing item decorations are removed so that repeated calls do not stack
        // GroupDecoration; a new one is only added when the conversation has messages.
        for (int i = 0; i < rcy.getItemDecorationCount(); i++) {
            rcy.removeItemDecorationAt(i);
        }
        if (lastMsg != null) {
            rcy.addItemDecoration(new GroupDecoration(this));
        }

        chatGalleryGroupAdapter.setList(makeGroup(emMessageList));
        chatGalleryGroupAdapter.notifyDataSetChanged();
        // Scrolls to the last group, which holds the newest items.
        rcy.scrollToPosition(chatGalleryGroupAdapter.getList().size() - 1);
        rcy.setFocusableInTouchMode(false);
        rcy.requestFocus();
        delete.setOnClickListener(this);
        // Keeps checkbox visibility in line with the current mode, because the rebuilt adapter
        // does not carry it over.
        if (delete.getText().toString().equals("选择")) {
            chatGalleryGroupAdapter.setShowCheck(false);
            chatGalleryGroupAdapter.notifyDataSetChanged();
        } else {
            chatGalleryGroupAdapter.setShowCheck(true);
            chatGalleryGroupAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Callback object handed to the adapter; it reads and writes the activity's sendList,
     * localUrls and thumbUrls.
     */
    private class CheckChangeClass implements CheckChangeLinstener {

        @Override
        public void checkChanged() {
            // sendList becomes a new, non-null list on every change, even when nothing is checked.
            // It is filled by walking every bean of every group in display order.
            sendList = new ArrayList<>();
            //获取当前选择list
            int count = 0;
            List<ChatGalleryGroupDataBean> list = chatGalleryGroupAdapter.getList();
            for (int i = 0; i < list.size(); i++) {
                ChatGalleryGroupDataBean chatGalleryGroupDataBean = list.get(i);
                for (int j = 0; j < chatGalleryGroupDataBean.getList().size(); j++) {
                    if (chatGalleryGroupDataBean.getList().get(j).isChecked()) {
                        count++;
                        sendList.add(chatGalleryGroupDataBean.getList().get(j));
                    }
                }
            }
            activity_personhome_tv_nickname.setText("已选择" + count + "个文件");
        }

        /**
         * Looks for the index whose thumbUrls entry equals the given string. On a match it builds
         * one ImageInfo per image, pairing thumbUrls[j] with localUrls[j], and opens BigImageView
         * at that index with the conversation id and type.
         */
        @Override
        public void itemClick(View view, String msgId) {
            for (int i = 0; i < thumbUrls.size(); i++) {
                if (!TextUtils.isEmpty(msgId)) {
                    if (thumbUrls.get(i) != null) {
                        if (msgId.equals(thumbUrls.get(i))) {
                            List<ImageInfo> list = new ArrayList<>();
                            for (int j = 0; j < localUrls.size(); j++) {
                                ImageInfo imageInfo = new ImageInfo();
                                imageInfo.setThumbnailUrl(thumbUrls.get(j));
                                imageInfo.setOriginUrl(localUrls.get(j));
                                list.add(imageInfo);
                            }
                            BigImageView.showBigImg(ChatPicturesActivity.this, i, list, chatId, chatType, false, view);
                        }
                    }
                }
            }
        }
    }

    /**
     * Contract between ChatGalleryGroupAdapter and this activity: checkChanged after any checkbox
     * toggle, itemClick when an item is tapped.
     */
    public interface CheckChangeLinstener {
        //当点击改变的时候调用该方法
        void checkChanged();

        void itemClick(View view, String msgId);
    }

}
