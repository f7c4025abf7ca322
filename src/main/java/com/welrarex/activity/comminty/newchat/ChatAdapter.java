/*
 * Turns chat messages into RecyclerView rows. getItemViewType picks one of fourteen row kinds from
 * the message type, its direction and, for text, the em_is_big_expression flag; getItemLayout maps
 * that kind to a layout, and onBindData hands the row to one init method per message type. The
 * init methods share setBaseHolder for the common parts (recall banner, timestamp, nickname,
 * avatar, read marks and click listeners), and most of them finish in handleTextMessage, which
 * shows the send state or sends a read receipt. The fields progressBar, statusView,
 * percentageView, voiceImageView and readStatusView are overwritten on every bind, so status
 * updates and SDK callbacks act on the row bound most recently. Clicks go through
 * ChatAdapterOnClickListener, which either calls the host's OnChatAdapterBackCallListener or opens
 * a viewer screen, so the host must set that listener before the user can tap a row.
 */
package com.welrarex.activity.comminty.newchat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.glide.ImageLoader;

import com.welrarex.R;
import com.welrarex.activity.home.weight.CommonWebViewActivity;
import com.welrarex.activity.machine.utils.SharedPreferencesUtils;
import com.welrarex.adapter.NewsAdapter;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.PostNewsBean;
import com.welrarex.model.PushFileModel;
import com.welrarex.model.community.SendRedPacketModel;
import com.welrarex.model.shop.GoodsInfoModel;
import com.welrarex.utils.AResultUtil;
import com.welrarex.utils.ArrayUtils;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.GsonUtils;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.view.BigImageView;
import com.welrarex.view.ClickTextView;
import com.welrarex.view.httptextview.HttpTextView;
import com.bumptech.glide.Glide;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMNormalFileMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseImageCache;
import com.hyphenate.easeui.ui.EaseBaiduMapActivity;
import com.hyphenate.easeui.ui.EaseShowNormalFileActivity;
import com.hyphenate.easeui.ui.EaseShowVideoActivity;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseImageUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.DateUtils;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.FileUtils;
import com.hyphenate.util.ImageUtils;
import com.hyphenate.util.TextFormater;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.nereo.multi_image_selector.utils.TimeUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter over a list of EMMessage items, read back with getItem and getList from
 * RecycleViewAdapter; each row is bound through an ItemViewHolder looked up by view id.
 */
class ChatAdapter extends RecycleViewAdapter {
    /**
     * Used for resources, for starting screens, for runOnUiThread in the SDK callbacks and, in
     * getFileSize, as a ChatActivity through a cast.
     */
    private Activity activity;
    /**
     * Display width in pixels, read once in the constructor; showImageView sizes image thumbnails
     * to a quarter of it.
     */
    private int windowwidth;
    /**
     * These five views belong to whichever row was bound last: setBaseHolder or initVoiceHolder
     * reassign them on every bind, and handleTextMessage and the progress callbacks read them.
     */
    private ProgressBar progressBar;
    private ImageView statusView;
    private TextView percentageView;
    private ImageView voiceImageView;
    private ImageView readStatusView;
    /**
     * Voice player built on the most recent voice-bubble tap; stopRecoding stops it, and it stays
     * null until a voice message has been tapped.
     */
    ChatRowVoicePlayClickListener chatRowVoicePlayClickListener;

    /**
     * Replaced on every handleTextMessage call for a sent message, so it always refers to the
     * message bound last.
     */
    private EMCallBack messageSendCallback;
    /**
     * Created only on the first download that still needs tracking and reused after that; its
     * handlers end in updateView, which redraws the whole list.
     */
    private EMCallBack messageReceiveCallback;
    /**
     * Its methods are called without a null check in ChatAdapterOnClickListener, so a click on an
     * avatar, a resend icon, a red packet or a long press fails until the host has set it.
     */
    private OnChatAdapterBackCallListener onChatAdapterBackCallListener;
    /**
     * Row kinds run from 0 to 13, one for each direction of each message type, plus expression
     * rows; getItemLayout and getItemViewType both return -1 for anything outside this set.
     */
    private static final int MESSAGE_TYPE_SENT_TXT = 1;
    private static final int MESSAGE_TYPE_SENT_IMAGE = 2;
    private static final int MESSAGE_TYPE_SENT_LOCATION = 3;
    private static final int MESSAGE_TYPE_RECV_TXT = 0;
    private static final int MESSAGE_TYPE_RECV_IMAGE = 5;
    private static final int MESSAGE_TYPE_RECV_LOCATION = 4;
    private static final int MESSAGE_TYPE_SENT_VOICE = 6;//音文件
    private static final int MESSAGE_TYPE_RECV_VOICE = 7;
    private static final int MESSAGE_TYPE_SENT_VIDEO = 8;
    private static final int MESSAGE_TYPE_RECV_VIDEO = 9;
    /**
     * A local file path that starts with this prefix makes the FILE click look for the file by
     * name in the app's external files directory instead of at the stored path.
     */
    private static final String PATH = "/data/user/0/";
    private static final int MESSAGE_TYPE_SENT_FILE = 10;
    private static final int MESSAGE_TYPE_RECV_FILE = 11;
    private static final int MESSAGE_TYPE_SENT_EXPRESSION = 12;
    private static final int MESSAGE_TYPE_RECV_EXPRESSION = 13;


    /**
     * Callbacks for actions the adapter leaves to the host screen; each one gets the adapter
     * position that was bound with the message.
     */
    interface OnChatAdapterBackCallListener {
        void onLongClickUserAvatar(String from, int position);

        void onClickUserAvatar(String from, int position);

        void onLongClickMessage(EMMessage message, int position);

        void onClickRestartSendMessage(EMMessage message, int position);

        void onClickRedPacket(SendRedPacketModel redPacketModel, int position, EMMessage emMessage);

    }

    public void setOnChatAdapterBackCallListener(OnChatAdapterBackCallListener onChatAdapterBackCallListener) {
        this.onChatAdapterBackCallListener = onChatAdapterBackCallListener;
    }

    /**
     * Only reads the display width; the adapter list and the listener must be supplied separately.
     */
    ChatAdapter(Activity activity) {
        this.activity = activity;
        WindowManager wm = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        windowwidth = wm.getDefaultDisplay().getWidth();
    }


    /**
     * Expression rows reuse the plain text layouts, so a big-expression message is drawn by
     * initTextHolder like any other text message.
     */
    @Override
    public int getItemLayout(int itemType) {
        switch (itemType) {
            case MESSAGE_TYPE_RECV_TXT:
                return R.layout.ease_row_received_message;
            case MESSAGE_TYPE_SENT_TXT:
                return R.layout.ease_row_sent_message;
            case MESSAGE_TYPE_SENT_IMAGE:
                return R.layout.ease_row_sent_picture;
            case MESSAGE_TYPE_SENT_LOCATION:
                return R.layout.ease_row_sent_location;
            case MESSAGE_TYPE_RECV_LOCATION:
                return R.layout.ease_row_received_location;
            case MESSAGE_TYPE_RECV_IMAGE:
                return R.layout.ease_row_received_picture;
            case MESSAGE_TYPE_SENT_VOICE:
                return R.layout.ease_row_sent_voice;
            case MESSAGE_TYPE_RECV_VOICE:
                return R.layout.ease_row_received_voice;
            case MESSAGE_TYPE_RECV_VIDEO: {
                return R.layout.ease_row_received_video;
            }
            case MESSAGE_TYPE_SENT_VIDEO: {
                LogUtils.i("发送方：EaseChatRowVideo");
                return R.layout.ease_row_sent_video;
            }
            case MESSAGE_TYPE_SENT_FILE: {
                LogUtils.i("发送方：EaseChatRowFile");
                return R.layout.ease_row_sent_file;
            }
            case MESSAGE_TYPE_RECV_FILE: {
                LogUtils.i("接受方：EaseChatRowFile");
                return R.layout.ease_row_received_file;
            }
            case MESSAGE_TYPE_SENT_EXPRESSION: {
                LogUtils.i("发送方：EaseChatRowBigExpression");
                return R.layout.ease_row_sent_message;
            }
            case MESSAGE_TYPE_RECV_EXPRESSION: {
                LogUtils.i("接受方：EaseChatRowBigExpression");
                return R.layout.ease_row_received_message;
            }
        }
        // Any kind not listed here, including the -1 that getItemViewType gives for an unknown
        // message type, returns -1 as its layout.
        return -1;
    }


    /**
     * Dispatches on the SDK message type alone; the row kind chosen in getItemViewType has already
     * picked the layout, and any other type falls through to default and leaves the row as it was
     * bound before.
     */
    @Override
    public void onBindData(int i, ItemViewHolder holder) {
        EMMessage message = (EMMessage) getItem(i);
        switch (message.getType()) {
            case TXT: {
                initTextHolder(message, holder, i);
                break;
            }
            case IMAGE: {
                initImageHolder(message, holder, i);
                break;
            }
            case VOICE: {

                initVoiceHolder(message, holder, i);
                break;
            }
            case LOCATION: {
                initLocationHolder(message, holder, i);
                break;
            }
            case VIDEO: {
                initVideoHolder(message, holder, i);
                break;
            }
            case FILE: {
                initFileHolder(message, holder, i);
                break;
            }
            default:
        }
    }

    /**
     * Example: a received TXT message with em_is_big_expression true gives 13, the same message
     * without the flag gives 0, and a sent IMAGE gives 2.
     */
    @Override
    public int getItemViewType(int position) {
        EMMessage message = (EMMessage) getItem(position);
        if (message.getType() == EMMessage.Type.TXT) {
            return message.getBooleanAttribute("em_is_big_expression", false) ?
                    (message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_EXPRESSION : MESSAGE_TYPE_SENT_EXPRESSION)
                    : (message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_TXT : MESSAGE_TYPE_SENT_TXT);
        } else if (message.getType() == EMMessage.Type.IMAGE) {
            return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_IMAGE : MESSAGE_TYPE_SENT_IMAGE;

        } else if (message.getType() == EMMessage.Type.LOCATION) {
            return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_LOCATION : MESSAGE_TYPE_SENT_LOCATION;

        } else if (message.getType() == EMMessage.Type.VOICE) {
            return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VOICE : MESSAGE_TYPE_SENT_VOICE;

        } else if (message.getType() == EMMessage.Type.VIDEO) {
            return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VIDEO : MESSAGE_TYPE_SENT_VIDEO;

        } else if (message.getType() == EMMessage.Type.FILE) {
            return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_FILE : MESSAGE_TYPE_SENT_FILE;
        }
        // Reached for any message type other than the six handled above.
        return -1;// invalid
    }

    /**
     * 文件消息Holder
     *
     * @param message
     * @param holder
     * @param position
     */
    private void initFileHolder(EMMessage message, ItemViewHolder holder, int position) {
        setBaseHolder(message, holder, position);
        TextView tv_file_name = (TextView) holder.findViewById(R.id.tv_file_name);
        TextView tv_file_size = (TextView) holder.findViewById(R.id.tv_file_size);
        TextView tv_file_state = (TextView) holder.findViewById(R.id.tv_file_state);

        RelativeLayout relat_bubble = (RelativeLayout) holder.findViewById(R.id.bubble);
        RelativeLayout relat_content = (RelativeLayout) holder.findViewById(R.id.relcontent);
        RelativeLayout ease_row_received_file_rel = (RelativeLayout) holder.findViewById(R.id.ease_row_received_file_rel);
        ImageView ease_row_received_file_img_day = (ImageView) holder.findViewById(R.id.ease_row_received_file_img_day);
        TextView ease_row_received_file_tv_type = (TextView) holder.findViewById(R.id.ease_row_received_file_tv_type);
        TextView ease_row_received_file_tv_name = (TextView) holder.findViewById(R.id.ease_row_received_file_tv_name);
        LinearLayout ease_row_received_file_layout = (LinearLayout) holder.findViewById(R.id.ease_row_received_file_layout);

        // Both directions use the same bubble background.
        if (message.direct() == EMMessage.Direct.SEND) {
            //发送方,未设置
            relat_bubble.setBackgroundResource(R.drawable.acnv_receive_bg);
        } else {
            relat_bubble.setBackgroundResource(R.drawable.acnv_receive_bg);
        }

        // A missing or unreadable "file" attribute throws HyphenateException, which is caught and
        // leaves jsonObject null, so the row falls back to the ordinary file layout.
        JSONObject jsonObject = null;
        try {
            //解析推送文件消息
            jsonObject = message.getJSONObjectAttribute("file");
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        if (jsonObject == null) {
            relat_content.setVisibility(View.VISIBLE);
            // The push-card block is null-checked here because findViewById can return null when
            // the layout lacks that view.
            if (ease_row_received_file_rel != null) {
                ease_row_received_file_rel.setVisibility(View.GONE);
            }

            EMNormalFileMessageBody fileMessageBody = (EMNormalFileMessageBody) message.getBody();
            String filePath = fileMessageBody.getLocalUrl(); // 本地文件路径
            String url = fileMessageBody.getRemoteUrl(); // 远程文件地址
            LogUtils.d("本地文件路径：" + filePath + "-------" + fileMessageBody.getFileName());
            LogUtils.d("远程文件路径：" + url);
            LogUtils.d("文件大小：" + fileMessageBody.getFileSize());
            tv_file_name.setText(fileMessageBody.getFileName());
            tv_file_size.setText(TextFormater.getDataSize(fileMessageBody.getFileSize()));
            // For a received file the state text depends only on whether the local path exists on
            // disk; the early return skips handleTextMessage, so binding a received file sends no
            // read receipt (the click handler sends it).
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                if (new File(filePath).exists()) {
                    tv_file_state.setText(R.string.Have_downloaded);
                } else {
                    tv_file_state.setText(R.string.Did_not_download);
                }
                return;
            }
        } else {
            //推送文件消息
            LogUtils.d("推送文件消息Json数据：" + jsonObject.toString());
            // The push card replaces the ordinary content and gets its own click listener, handled
            // in the ease_row_received_file_rel case of onClick.
            relat_content.setVisibility(View.GONE);
            ease_row_received_file_rel.setVisibility(View.VISIBLE);
            ease_row_received_file_rel.setOnClickListener(new ChatAdapterOnClickListener(message, position));
            final PushFileModel pushFileModel = GsonUtils.fromJson(jsonObject.toString(), PushFileModel.class);
            // This path is only logged here; the click handler rebuilds it and checks it with
            // isInsideDir before opening anything.
            String filePath = activity.getExternalFilesDir("").getAbsoluteFile() +
                    "/" + pushFileModel.getFileName();
            LogUtils.d("手动获取文件路径：" + filePath);

            // The description lines are rebuilt on every bind because holders are recycled;
            // removeAllViews first stops lines from an earlier message from piling up. Blank
            // entries are skipped, so ["a", " ", "b"] produces two lines.
            if (!ArrayUtils.isEmpty(pushFileModel.getDescList())) {
                ease_row_received_file_layout.removeAllViews();
                for (String name : pushFileModel.getDescList()) {
                    if (!TextUtils.isEmpty(name.trim())) {
                        TextView textView = new TextView(activity);
                        textView.setTextColor(activity.getResources().getColor(R.color.color_666666));
                        textView.setTextSize(12);
                        textView.setMaxLines(1);
                        textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                        textView.setSingleLine(true);
                        textView.setText(name);
                        ease_row_received_file_layout.addView(textView);
                    }
                }
            } else {
                ease_row_received_file_layout.removeAllViews();
            }

            ease_row_received_file_tv_name.setText(pushFileModel.getTitle());
            // With an empty icon URL the built-in icon and label come from date type "1", "2" or
            // "3"; any other date type leaves both the image and the label as they were from the
            // previous bind.
            if ("".equals(pushFileModel.getIcoUrl())) {
                switch (pushFileModel.getDateType()) {
                    case "1":
                        ease_row_received_file_img_day.setImageResource(R.drawable.img_day);
                        ease_row_received_file_tv_type.setText("日报已生成");
                        break;
                    case "2":
                        ease_row_received_file_img_day.setImageResource(R.drawable.img_hebdomad);
                        ease_row_received_file_tv_type.setText("周报已生成");
                        break;
                    case "3":
                        ease_row_received_file_img_day.setImageResource(R.drawable.img_month);
                        ease_row_received_file_tv_type.setText("月报已生成");
                        break;
                }
            } else {
                // With an icon URL the image is loaded from it and the date type sets only the
                // label.
                GlideUtils.loadImage(pushFileModel.getIcoUrl(), activity, ease_row_received_file_img_day);
                switch (pushFileModel.getDateType()) {
                    case "1":
                        ease_row_received_file_tv_type.setText("日报已生成");
                        break;
                    case "2":
                        ease_row_received_file_tv_type.setText("周报已生成");
                        break;
                    case "3":
                        ease_row_received_file_tv_type.setText("月报已生成");
                        break;
                }
            }
        }
        // Reached by sent ordinary files and by push cards of either direction.
        handleTextMessage(message);
    }

    /**
     * 视频消息Holder
     *
     * @param message
     * @param holder
     * @param position
     */
    private void initVideoHolder(EMMessage message, final ItemViewHolder holder, int position) {
        setBaseHolder(message, holder, position);
        //获取布局控件
        ImageView imageView = (ImageView) holder.findViewById(R.id.chatting_content_iv);//缩略图
        TextView tv_size = (TextView) holder.findViewById(R.id.chatting_size_iv);//文件大小
        TextView tv_length = (TextView) holder.findViewById(R.id.chatting_length_iv);//视频时长
        TextView tv_percent = (TextView) holder.findViewById(R.id.percentage);//下载进度

        EMVideoMessageBody videoBody = (EMVideoMessageBody) message.getBody();

        // 视频缩略图
        String localThumb = videoBody.getLocalThumb();
        // The thumbnail is only tried when a local thumbnail path is known; otherwise the image
        // view keeps whatever it showed before.
        if (localThumb != null) {
            showVideoThumbView(localThumb, imageView, videoBody.getThumbnailUrl(), message);
        }

        // 视频时长
        if (videoBody.getDuration() > 0) {
            // Duration is formatted only when positive, so a zero duration leaves the previous
            // text in a recycled row.
            tv_length.setText(DateUtils.toTime(videoBody.getDuration()));
        }


        // A received video shows the size declared in its body, while a sent one measures its
        // local file, if present.
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            // 视频文件大小
            if (videoBody.getVideoFileLength() > 0) {
                tv_size.setText(TextFormater.getDataSize(videoBody.getVideoFileLength()));
            }
        } else {
            if (videoBody.getLocalUrl() != null && new File(videoBody.getLocalUrl()).exists()) {
                tv_size.setText(TextFormater.getDataSize(new File(videoBody.getLocalUrl()).length()));
            }
        }

        //文件下载状态判断
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            // While the received thumbnail is still pending or downloading, a placeholder is shown
            // and the receive callback is attached so the list redraws once the download ends.
            // Otherwise the placeholder is set and the thumbnail is loaded again, which may
            // replace it asynchronously.
            if (videoBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.DOWNLOADING ||
                    videoBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.PENDING) {
                imageView.setImageResource(R.drawable.ease_default_image);
                setMessageReceiveCallback(message);
            } else {
                imageView.setImageResource(R.drawable.ease_default_image);
                if (localThumb != null) {
                    showVideoThumbView(localThumb, imageView, videoBody.getThumbnailUrl(), message);
                }
            }
            // Received videos return here without handleTextMessage, so binding them sends no read
            // receipt; the click handler sends it instead.
            return;
        }
        handleTextMessage(message);
    }

    /**
     * 位置消息Holder
     *
     * @param message
     * @param holder
     * @param position
     */
    private void initLocationHolder(EMMessage message, ItemViewHolder holder, int position) {
        setBaseHolder(message, holder, position);
        TextView locationView = (TextView) holder.findViewById(R.id.tv_location);
        TextView street = (TextView) holder.findViewById(R.id.tv_location_detail);
        RelativeLayout relat_bubble = (RelativeLayout) holder.findViewById(R.id.bubble);
        EMLocationMessageBody locationBody = (EMLocationMessageBody) message.getBody();
        String address = locationBody.getAddress();
        // Example: "Plaza\nMain St" gives title "Plaza" and street "Main St"; "Plaza" alone gives
        // title "Plaza", and indexing [1] throws, so the street falls back to the placeholder
        // text.
        String detail = address.split("\n")[0];
        try {
            street.setText(address.split("\n")[1]);
        } catch (Exception e) {
            e.printStackTrace();
            street.setText("暂未获取街道信息");
        }
        locationView.setText(detail);
        //设置位置消息Bubble样式
        if (message.direct() == EMMessage.Direct.SEND) {
            //发送方,未设置
            relat_bubble.setBackgroundResource(R.drawable.acnv_receive_bg);
        } else {
            relat_bubble.setBackgroundResource(R.drawable.acnv_receive_bg);
        }
        // Both directions use the same bubble background before the shared status handling runs.
        handleTextMessage(message);
    }

    /**
     * 语音消息Holder
     *
     * @param message
     * @param holder
     * @param position
     */
    private void initVoiceHolder(EMMessage message, ItemViewHolder holder, int position) {
        // These two fields must be assigned before setBaseHolder, which reads voiceImageView to
        // decide whether the bubble gets the voice-playing click listener.
        voiceImageView = (ImageView) holder.findViewById(R.id.iv_voice);
        TextView tv_length = (TextView) holder.findViewById(R.id.tv_length);
        readStatusView = (ImageView) holder.findViewById(R.id.iv_unread_voice);
        RelativeLayout relat_bubble = (RelativeLayout) holder.findViewById(R.id.bubble);
        setBaseHolder(message, holder, position);
        EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) message.getBody();

        //设置语音时长
        if (voiceBody.getLength() > 0) {
            tv_length.setText(voiceBody.getLength() + "\"");
            tv_length.setVisibility(View.VISIBLE);
            setVoiceWith(voiceBody.getLength(), relat_bubble);
        } else {
            tv_length.setVisibility(View.INVISIBLE);
        }

        //设置语音状态
        if (ChatRowVoicePlayClickListener.playMsgId != null
                && ChatRowVoicePlayClickListener.playMsgId.equals(message.getMsgId())
                && ChatRowVoicePlayClickListener.isPlaying) {
            // 正在读取语音
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                voiceImageView.setImageResource(R.drawable.voice_from_icon);
            } else {
                voiceImageView.setImageResource(R.drawable.voice_to_icon);
            }
            // The cast needs the drawables set just above to be animation lists; start() runs the
            // frames while the clip plays.
            AnimationDrawable voiceAnimation = (AnimationDrawable) voiceImageView.getDrawable();
            voiceAnimation.start();
        } else {
            // 未读取语音
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                voiceImageView.setImageResource(R.drawable.ease_chatfrom_voice_playing);
            } else {
                voiceImageView.setImageResource(R.drawable.ease_chatto_voice_playing_f3);
            }

        }

        //设置语音文件下载状态
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            if (message.isListened()) {
                // 隐藏语音未听的小圆点
                readStatusView.setVisibility(View.INVISIBLE);
            } else {
                readStatusView.setVisibility(View.VISIBLE);
            }
            EMLog.d("TAG", "it is receive msg");
            if (voiceBody.downloadStatus() == EMFileMessageBody.EMDownloadStatus.DOWNLOADING ||
                    voiceBody.downloadStatus() == EMFileMessageBody.EMDownloadStatus.PENDING) {
                progressBar.setVisibility(View.VISIBLE);
                // Registers the shared receive callback so the list redraws when the voice file
                // finishes downloading.
                setMessageReceiveCallback(message);
            } else {
                progressBar.setVisibility(View.INVISIBLE);
            }
            // Received voices return without handleTextMessage, so binding them sends no read
            // receipt.
            return;
        } else {
            readStatusView.setVisibility(View.GONE);
        }

        handleTextMessage(message);
    }

    /**
     * Maps whole seconds to a bubble width: each length from 2 to 60 has its own dimension,
     * anything above 60 uses the 60-second width, and 1 or less passes 0, which setLayoutParams
     * turns into WRAP_CONTENT. Example: 10 seconds gives dimen_77_dip, and 90 seconds gives
     * dimen_178_dip.
     */
    private void setVoiceWith(int voiceLength, RelativeLayout relaBubble) {
        if (voiceLength == 2) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_54_dip));
        } else if (voiceLength == 3) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_54_dip));
        } else if (voiceLength == 4) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_56_dip));
        } else if (voiceLength == 5) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_60_dip));
        } else if (voiceLength == 6) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_63_dip));
        } else if (voiceLength == 7) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_67_dip));
        } else if (voiceLength == 8) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_70_dip));
        } else if (voiceLength == 9) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_73_dip));
        } else if (voiceLength == 10) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_77_dip));
        } else if (voiceLength == 11) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_80_dip));
        } else if (voiceLength == 12) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_83_dip));
        } else if (voiceLength == 13) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_87_dip));
        } else if (voiceLength == 14) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_90_dip));
        } else if (voiceLength == 15) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_93_dip));
        } else if (voiceLength == 16) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_97_dip));
        } else if (voiceLength == 17) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_100_dip));
        } else if (voiceLength == 18) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_103_dip));
        } else if (voiceLength == 19) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_107_dip));
        } else if (voiceLength == 20) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_110_dip));
        } else if (voiceLength == 21) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_113_dip));
        } else if (voiceLength == 22) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_117_dip));
        } else if (voiceLength == 23) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_120_dip));
        } else if (voiceLength == 24) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_123_dip));
        } else if (voiceLength == 25) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_127_dip));
        } else if (voiceLength == 26) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_130_dip));
        } else if (voiceLength == 27) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_133_dip));
        } else if (voiceLength == 28) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_137_dip));
        } else if (voiceLength == 29) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_140_dip));
        } else if (voiceLength == 30) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_143_dip));
        } else if (voiceLength == 31) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_147_dip));
        } else if (voiceLength == 32) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_150_dip));
        } else if (voiceLength == 33) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_151_dip));
        } else if (voiceLength == 34) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_152_dip));
        } else if (voiceLength == 35) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_153_dip));
        } else if (voiceLength == 36) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_154_dip));
        } else if (voiceLength == 37) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_155_dip));
        } else if (voiceLength == 38) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_156_dip));
        } else if (voiceLength == 39) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_157_dip));
        } else if (voiceLength == 40) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_158_dip));
        } else if (voiceLength == 41) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_159_dip));
        } else if (voiceLength == 42) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_160_dip));
        } else if (voiceLength == 43) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_161_dip));
        } else if (voiceLength == 44) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_162_dip));
        } else if (voiceLength == 45) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_163_dip));
        } else if (voiceLength == 46) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_164_dip));
        } else if (voiceLength == 47) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_165_dip));
        } else if (voiceLength == 48) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_166_dip));
        } else if (voiceLength == 49) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_167_dip));
        } else if (voiceLength == 50) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_168_dip));
        } else if (voiceLength == 51) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_169_dip));
        } else if (voiceLength == 52) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_170_dip));
        } else if (voiceLength == 53) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_171_dip));
        } else if (voiceLength == 54) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_172_dip));
        } else if (voiceLength == 55) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_173_dip));
        } else if (voiceLength == 56) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_174_dip));
        } else if (voiceLength == 57) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_175_dip));
        } else if (voiceLength == 58) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_176_dip));
        } else if (voiceLength == 59) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_177_dip));
        } else if (voiceLength == 60) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_178_dip));
        } else if (voiceLength > 60) {
            setLayoutParams(relaBubble, (int) activity.getResources().getDimension(R.dimen.dimen_178_dip));
        } else {
            setLayoutParams(relaBubble, 0);
        }
    }

    /**
     * Edits the bubble's existing layout params in place, so the bubble must already have params
     * from its layout. A width of 0 means wrap content, and the height is always 40.5dp.
     */
    private void setLayoutParams(RelativeLayout ralayout, int width) {
        ViewGroup.LayoutParams lp = ralayout.getLayoutParams();
        if (width == 0) {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            lp.width = width;
        }
        lp.height = dp2px(activity, 40.5f);
        ralayout.setLayoutParams(lp);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; at density 3, 40.5dp gives
     * 121.5 + 0.5 = 122px.
     */
    public int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 图片消息Holder
     *
     * @param message
     * @param holder
     * @param position
     */
    private void initImageHolder(EMMessage message, ItemViewHolder holder, int position) {
        setBaseHolder(message, holder, position);
        // Reassigned after setBaseHolder so the percentage field points at this row's view.
        percentageView = (TextView) holder.findViewById(R.id.percentage);
        ImageView imageView = (ImageView) holder.findViewById(R.id.image);
        EMImageMessageBody imgBody = (EMImageMessageBody) message.getBody();


        // 获取本地缩略图
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            LogUtil.log("imgBody.thumbnailDownloadStatus() = " + imgBody.thumbnailDownloadStatus());
            progressBar.setVisibility(View.GONE);
            percentageView.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.ease_default_image);
            String thumbPath = imgBody.thumbnailLocalPath();
            LogUtil.log("thumbPath = " + thumbPath);
            LogUtil.log("imgBody.getLocalUrl() = " + imgBody.getLocalUrl());
            if (!new File(thumbPath).exists()) {
                //接收方，如果没有缩略图则显示Remote的缩略图
                thumbPath = imgBody.getThumbnailUrl();
            }
            //加载显示图片
            GlideUtils.loadImage(thumbPath, activity, imageView);

        } else {
            // A sent image uses the local thumbnail, or one derived from the local original's path
            // when the first is missing.
            String filePath = imgBody.getLocalUrl(); // 获取图片的原始路径
            String thumbPath = imgBody.thumbnailLocalPath();
            if (!new File(thumbPath).exists()) {
                //发送方发送时，显示本地缩略图
                thumbPath = EaseImageUtils.getThumbnailImagePath(imgBody.getLocalUrl());
            }
            //加载显示图片
            GlideUtils.loadImage(thumbPath, activity, imageView);

        }
        handleTextMessage(message);
    }

    /**
     * 文本消息Holder
     *
     * @param message
     * @param holder
     * @param position
     */
    private void initTextHolder(EMMessage message, ItemViewHolder holder, int position) {
        //解析文本数据
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        //判断消息类型：1.文字  2.图文消息  3.普通通知  4.有确无确认的群通知  5.确认通知  6.图片文字 7.分享通知
        JSONObject image_text = null;
        // A missing attribute throws HyphenateException, which is swallowed and leaves image_text
        // null.
        try {
            //解析图文消息
            image_text = message.getJSONObjectAttribute("image_text");
        } catch (HyphenateException e) {
        }

        // image_text, group_notify, group_affirm, news and html return early and do not call
        // setBaseHolder. setBaseHolder sets relcontent visible for messages that are not recalled,
        // which would undo the hiding done in these branches.
        if (image_text != null) {
            //如果是图文消息,控制布局文件
            holder.findViewById(R.id.relcontent).setVisibility(View.GONE);
            holder.findViewById(R.id.textPicMessageRl).setVisibility(View.VISIBLE);
            // getString throws JSONException when any of the four keys is missing; in that case
            // neither the image nor the click listener is set for this bind.
            try {
                String image = image_text.getString("img");
                String linkUrl = image_text.getString("url");
                String desc = image_text.getString("desc");
                String title = image_text.getString("title");
                //给图文消息显示图片，点击跳转到网页
                if (!TextUtils.isEmpty(image)) {
                    ImageView textPicImg = (ImageView) holder.findViewById(R.id.textPicImg);
                    // Corner radius 10 with margin 0, rounded on the top edge only.
                    Glide.with(activity).load(image).transform(new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.TOP)).into(textPicImg);
                }
                // An empty link makes the card inert; otherwise a tap logs the analytics event and
                // opens the link in CommonWebViewActivity with an empty title.
                holder.findViewById(R.id.textPicMessageRl).setOnClickListener(v -> {
                    if (!TextUtils.isEmpty(linkUrl)) {
                        MobclickAgent.onEvent(activity, "ls_chat_img_txt_message_click");
                        CommonWebViewActivity.startActivity(activity, "", linkUrl);
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // 最后执行显示消息控制时间
            showTimeStamp((TextView) holder.findViewById(R.id.timestamp), message, position);
            return;
        } else {
            //不是图文消息
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                holder.findViewById(R.id.relcontent).setVisibility(View.VISIBLE);
                holder.findViewById(R.id.textPicMessageRl).setVisibility(View.GONE);
            }
        }

        //判断是不是普通通知消息
        JSONObject notify = null;
        try {
            notify = message.getJSONObjectAttribute("notify");
        } catch (HyphenateException e) {
        }
        // A notify message replaces the bubble with a push card. Unlike the variants before it,
        // this branch does not return, so the later checks still run, and the flow ends in
        // setBaseHolder and handleTextMessage.
        if (notify != null) {
            holder.findViewById(R.id.bubble).setVisibility(View.GONE);
            holder.findViewById(R.id.push_notify).setVisibility(View.VISIBLE);
            try {

                // All five keys must be present or JSONException skips the rest of the card,
                // including its click listener; empty values keep the recycled view's old text or
                // image.
                String url = notify.getString("url");
                String titleIcon = notify.getString("titleIcon");
                String content = notify.getString("content");
                String title = notify.getString("title");
                String urlDesc = notify.getString("urlDesc");
                if (!TextUtils.isEmpty(title)) {
                    ((TextView) holder.findViewById(R.id.notify_text)).setText(title);
                }
                if (!TextUtils.isEmpty(content)) {
                    ((TextView) holder.findViewById(R.id.notify_content)).setText(content);
                }
                if (!TextUtils.isEmpty(titleIcon)) {
                    ImageView imageView = (ImageView) holder.findViewById(R.id.notify_icon);
                    Glide.with(activity).load(titleIcon).into(imageView);
                }
                if (!TextUtils.isEmpty(urlDesc)) {
                    ((TextView) holder.findViewById(R.id.notify_detail)).setText(urlDesc);
                }
                TextView isRead = (TextView) holder.findViewById(R.id.isRead);
                if (isRead != null) {
                    // Read state lives in SharedPreferences under the message id. The label shows
                    // "未读" only when no true flag is stored and the card has a URL; a card without
                    // a URL always shows "已读".
                    Boolean mRead = (Boolean) SharedPreferencesUtils.getParam(activity, message.getMsgId(), false);
                    if (!mRead && !TextUtils.isEmpty(url)) {
                        isRead.setText("未读");
                        isRead.setTextColor(activity.getResources().getColor(R.color.acnv_color_unred));
                        isRead.setVisibility(View.VISIBLE);
                    } else {
                        isRead.setVisibility(View.VISIBLE);
                        isRead.setText("已读");
                        isRead.setTextColor(activity.getResources().getColor(R.color.color_cccccc));
                    }
                }

                //设置点击事件
                holder.findViewById(R.id.push_notify).setOnClickListener(v -> {
                    // Taps on a card without a URL do nothing. Otherwise the read flag is stored
                    // in both the message attribute and SharedPreferences before the link is
                    // opened, so the label changes on the next bind.
                    if (TextUtils.isEmpty(url)) {
                        return;
                    } else {
                        message.setAttribute("isRead", true);
                        SharedPreferencesUtils.setParam(activity, message.getMsgId(), true);
                    }
                    MobclickAgent.onEvent(activity, "ls_chat_img_txt_message_click");
                    AResultUtil.intoNativeModule(activity, url);
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // 最后执行显示消息控制时间
            showTimeStamp((TextView) holder.findViewById(R.id.timestamp), message, position);
        } else {
            //不是普通通知消息
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                holder.findViewById(R.id.relcontent).setVisibility(View.VISIBLE);
                holder.findViewById(R.id.textPicMessageRl).setVisibility(View.GONE);
            }
        }

        //有确无确认的群通知
        JSONObject group_notify = null;
        try {
            group_notify = message.getJSONObjectAttribute("group_notify");
        } catch (HyphenateException e) {
        }
        // A group notice with no confirm action: the panel shows aff_text_n with the msg text, and
        // the branch returns.
        if (group_notify != null) {
            holder.findViewById(R.id.relcontent).setVisibility(View.GONE);
            holder.findViewById(R.id.corner).setVisibility(View.GONE);
            holder.findViewById(R.id.group_affirm).setVisibility(View.VISIBLE);
            holder.findViewById(R.id.aff_text).setVisibility(View.GONE);
            holder.findViewById(R.id.aff_text_n).setVisibility(View.VISIBLE);
            try {
                LogUtil.log(GsonUtils.toJson(group_notify));
                String msg = group_notify.getString("msg");
                ((TextView) holder.findViewById(R.id.aff_text_n)).setText(msg);
                // 最后执行显示消息控制时间
                showTimeStamp((TextView) holder.findViewById(R.id.timestamp), message, position);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // 最后执行显示消息控制时间
            showTimeStamp((TextView) holder.findViewById(R.id.timestamp), message, position);

            return;
        } else {
            //不是群通知消息
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                holder.findViewById(R.id.relcontent).setVisibility(View.VISIBLE);
                holder.findViewById(R.id.aff_text_n).setVisibility(View.GONE);
                holder.findViewById(R.id.aff_text).setVisibility(View.VISIBLE);
                holder.findViewById(R.id.corner).setVisibility(View.VISIBLE);
                holder.findViewById(R.id.group_affirm).setVisibility(View.GONE);
            }
        }

        //群确认通知
        JSONObject group_affirm = null;
        try {
            group_affirm = message.getJSONObjectAttribute("group_affirm");
        } catch (HyphenateException e) {
        }
        // A group confirm request: every user sees msg, but only the owner named in owner_uid gets
        // the clickable confirm text.
        if (group_affirm != null) {
            holder.findViewById(R.id.relcontent).setVisibility(View.GONE);
            holder.findViewById(R.id.corner).setVisibility(View.GONE);
            holder.findViewById(R.id.group_affirm).setVisibility(View.VISIBLE);
            holder.findViewById(R.id.aff_text).setVisibility(View.VISIBLE);
            try {
                // 字段：msg、apply_id、owner_uid
                LogUtil.log(GsonUtils.toJson(group_affirm));
                // apply_id must be an int and all three keys must be present, or JSONException
                // leaves the panel without text.
                int apply_id = group_affirm.getInt("apply_id");
                String msg = group_affirm.getString("msg");
                String owner_uid = group_affirm.getString("owner_uid");

                // Anyone other than the owner sees plain text, and the branch returns.
                if (!owner_uid.equals(UserManager.getInstance().getUserUid())) {
                    ((TextView) holder.findViewById(R.id.aff_text)).setText(msg);
                    // 最后执行显示消息控制时间
                    showTimeStamp((TextView) holder.findViewById(R.id.timestamp), message, position);
                    return;
                } else {
                    // Example: msg "Join?" gives "Join? 去确认" (10 characters), and the span covers
                    // indexes 7 to 10, the last three characters; ClickTextView receives apply_id
                    // as a string.
                    String allString = msg + " 去确认";
                    SpannableString spannableString = new SpannableString(allString);
                    ClickTextView textSpan2 = new ClickTextView(activity, apply_id + "");
                    spannableString.setSpan(textSpan2, allString.length() - 3, allString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((TextView) holder.findViewById(R.id.aff_text)).setText(spannableString);
                    ((TextView) holder.findViewById(R.id.aff_text)).setMovementMethod(LinkMovementMethod.getInstance());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // 最后执行显示消息控制时间
            showTimeStamp((TextView) holder.findViewById(R.id.timestamp), message, position);
            return;
        } else {
            //不是群确认通知
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                holder.findViewById(R.id.relcontent).setVisibility(View.VISIBLE);
                holder.findViewById(R.id.corner).setVisibility(View.VISIBLE);
                holder.findViewById(R.id.aff_text).setVisibility(View.GONE);
                holder.findViewById(R.id.group_affirm).setVisibility(View.GONE);
            }
        }

        PostNewsBean newsBean = null;
        try {
            // The attribute is parsed fresh on every bind, so the remove(0) below only changes
            // this copy of the list.
            String json = message.getJSONObjectAttribute("news").toString();
            newsBean = GsonUtils.fromJson(json, PostNewsBean.class);
        } catch (HyphenateException e) {
        }
        if (newsBean != null) {
            holder.findViewById(R.id.relcontent).setVisibility(View.GONE);
            holder.findViewById(R.id.textPicMessageRl).setVisibility(View.VISIBLE);
            try {
                //自定义图文消息
                if (newsBean.getList().size() != 0) {
                    RecyclerView newsRcy = (RecyclerView) holder.findViewById(R.id.newsRcy);
                    ImageView textPicImg = (ImageView) holder.findViewById(R.id.textPicImg);
                    TextView newsContent = (TextView) holder.findViewById(R.id.news_first_content);
                    newsContent.setText(newsBean.getList().get(0).getTitle());
                    String url = newsBean.getList().get(0).getUrl();
                    textPicImg.setOnClickListener(v -> CommonWebViewActivity.startActivity(activity, "", url));
                    GlideUtils.loadImageForNew(newsBean.getList().get(0).getImg(), activity, textPicImg);
                    if (newsBean.getList().size() > 1) {
                        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                        NewsAdapter newsAdapter = new NewsAdapter(activity);
                        // After the header is removed, the nested list holds items 1 and onward,
                        // so position1 in the item click indexes that shorter list.
                        newsBean.getList().remove(0);
                        newsAdapter.setList(newsBean.getList());
                        newsRcy.setLayoutManager(layoutManager);
                        newsRcy.setAdapter(newsAdapter);
                        newsAdapter.notifyDataSetChanged();

                        newsAdapter.setOnItemClickListener((vv, position1) -> CommonWebViewActivity.startActivity(activity, "", ((PostNewsBean.NewsItemBean) newsAdapter.getList().get(position1)).getUrl()));

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // 最后执行显示消息控制时间
            showTimeStamp((TextView) holder.findViewById(R.id.timestamp), message, position);
            return;
        } else {
            //不是自定义新闻消息
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                holder.findViewById(R.id.relcontent).setVisibility(View.VISIBLE);
                holder.findViewById(R.id.textPicMessageRl).setVisibility(View.GONE);

            }
        }
        // 其他消息判断，获取UI基础布局控件
        HttpTextView contentView = (HttpTextView) holder.findViewById(R.id.tv_chatcontent);
        RelativeLayout earnings_layout = (RelativeLayout) holder.findViewById(R.id.earnings_layout);
        RelativeLayout relat_bubble = (RelativeLayout) holder.findViewById(R.id.bubble);
        ImageView earnings_img_icon = (ImageView) holder.findViewById(R.id.earnings_img_icon);
        TextView earnings_count = (TextView) holder.findViewById(R.id.earnings_count);
        TextView earnings_date = (TextView) holder.findViewById(R.id.earnings_date);

        ImageView iv_corner = (ImageView) holder.findViewById(R.id.corner);
        // The bubble's pointer corner is made visible by default; the earnings and share branches
        // change it.
        iv_corner.setVisibility(View.VISIBLE);
        //正常基础消息，判断是否是html消息数据
        JSONObject htmlobject = null;
        try {
            htmlobject = message.getJSONObjectAttribute("html");
        } catch (HyphenateException e) {
        }
        // An html message renders content as HTML, then copies each URLSpan's range onto a
        // MyClickSpan in a fresh builder whose spans were cleared, so links open inside the app.
        if (htmlobject != null) {
            holder.findViewById(R.id.htmlrl).setVisibility(View.GONE);
            holder.findViewById(R.id.relcontent).setVisibility(View.VISIBLE);
            try {
                String content = htmlobject.getString("content");
                if (!TextUtils.isEmpty(content)) {
                    contentView.setText(Html.fromHtml(content));
                    // 设置Clickablespan起作用
                    contentView.setMovementMethod(LinkMovementMethod.getInstance());
                    // 设置高亮色
                    contentView.setLinkTextColor(activity.getResources().getColor(android.R.color.white));
                    // remove underline
                    CharSequence text = contentView.getText();
                    if (text instanceof Spannable) {
                        int end = text.length();
                        Spannable sp = contentView.getText();
                        URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                        SpannableStringBuilder style = new SpannableStringBuilder(text);
                        style.clearSpans();//remove underline
                        for (URLSpan url : urls) {
                            // Each span keeps the start and end of the URLSpan it replaces.
                            MyClickSpan myClickSpan = new MyClickSpan(Uri.parse(url.getURL()).toString());
                            style.setSpan(myClickSpan, sp.getSpanStart(url),
                                    sp.getSpanEnd(url),
                                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                        }

                        contentView.setText(style);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //设置头像
            ImageView iv_userhead = (ImageView) holder.findViewById(R.id.iv_userhead);
            TextView tv_userId = (TextView) holder.findViewById(R.id.tv_userid);
            EaseUserUtils.setUserNick(message.getFrom(), tv_userId);
            // The sender id is compared after every match of HttpUrl.HEAD_HXUID is removed from
            // it; replaceAll treats that value as a regular expression. Own messages show the
            // stored head image.
            if (message.getFrom().replaceAll(HttpUrl.HEAD_HXUID, "").equals(UserManager.getInstance().getUserUid())) {
                //是自己发送的消息
                GlideUtils.loadRoundHeadImage(activity, UserManager.getInstance().getHeadImg(), iv_userhead);
            } else {
                //加载头像
                EaseUser user = EaseUserUtils.getUserInfo(message.getFrom());
                if (user.getAvatar() != null) {
                    // The R.id.avatar tag remembers which avatar this ImageView already shows, so
                    // a recycled row showing the same avatar is not loaded again.
                    if (!user.getAvatar().equals(iv_userhead.getTag(R.id.avatar))) {
                        // 防止ImageView重复加载
                        EaseUserUtils.setUserAvatar(activity, message.getFrom(), iv_userhead);
                        iv_userhead.setTag(R.id.avatar, user.getAvatar());
                    } else {
                        LogUtils.d("-------------------------头像图片已被加载--------------------");
                    }
                } else {
                    iv_userhead.setImageResource(R.drawable.img_group_default_avatar);
                }
            }
            // 最后执行显示消息控制时间
            showTimeStamp((TextView) holder.findViewById(R.id.timestamp), message, position);
            // html rows return here, so they skip setBaseHolder and handleTextMessage.
            return;
        }


        JSONObject earnings = null;
        try {
            earnings = message.getJSONObjectAttribute("earnings");
        } catch (HyphenateException e) {
        }
        // An earnings message shows a red-packet card on a transparent bubble, with no pointer
        // corner.
        if (earnings != null) {
            //收益消息
            iv_corner.setVisibility(View.GONE);
            relat_bubble.setBackgroundColor(0x0);
            contentView.setVisibility(View.GONE);
            earnings_layout.setVisibility(View.VISIBLE);
            try {
                earnings_count.setText(earnings.getString("desc"));
                // redpacket_status 0 means not yet opened and leaves the layout unselected; any
                // other value selects it and shows the opened icon and text.
                int redpacket_status = earnings.getInt("redpacket_status");
                if (redpacket_status == 0) {
                    //未领取
                    earnings_layout.setSelected(false);
                    earnings_img_icon.setImageResource(R.drawable.em_red_packet_chat_send_icon);
                    earnings_date.setText("查看红包");
                } else {
                    earnings_layout.setSelected(true);
                    earnings_img_icon.setImageResource(R.drawable.em_red_packet_icon_);
                    earnings_date.setText("红包已打开");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            //设置Bubble样式
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                // Plain text gets the bubble for its direction, and emoji codes are turned into
                // image spans before link detection in setUrlText.
                relat_bubble.setBackgroundResource(R.drawable.acnv_receive_bg);
            } else {
                relat_bubble.setBackgroundResource(R.drawable.acnv_send_bg);
            }
            //文本消息
            earnings_layout.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            Spannable span = EaseSmileUtils.getSmiledText(activity, txtBody.getMessage());
            contentView.setUrlText(span);

        }


        //分享消息
        GoodsInfoModel.ShareDataBean shareDataInfo = null;
        try {
            // Parses the share payload into GoodsInfoModel.ShareDataBean; a missing attribute
            // throws and is swallowed, so shareDataInfo stays null.
            shareDataInfo = GsonUtils.fromJson(message.getJSONObjectAttribute("userShareInfo").toString(), GoodsInfoModel.ShareDataBean.class);
        } catch (HyphenateException e) {
        }

        // A share card hides the text view and shows a title, a description and an optional image.
        // Both directions use the receive bubble, and only the corner image changes.
        if (shareDataInfo != null) {
            //Bubble样式
            if (message.direct() == EMMessage.Direct.SEND) {
                //发送方,未设置
                iv_corner.setImageResource(R.drawable.right_wc);
                //设置Bubble样式
                relat_bubble.setBackgroundResource(R.drawable.acnv_receive_bg);
            } else {
                //设置iv_corner
                iv_corner.setImageResource(R.drawable.left_c);
                //设置Bubble样式
                relat_bubble.setBackgroundResource(R.drawable.acnv_receive_bg);
            }
            //设置控制布局隐藏
            holder.findViewById(R.id.share_rl).setVisibility(View.VISIBLE);
            holder.findViewById(R.id.tv_chatcontent).setVisibility(View.GONE);
            //设置数据
            try {
                ((TextView) holder.findViewById(R.id.share_title)).setText(shareDataInfo.getTitle());
                ((TextView) holder.findViewById(R.id.share_msg)).setText(shareDataInfo.getDesc());
                ImageView imageView = (ImageView) holder.findViewById(R.id.share_img);
                if (!TextUtils.isEmpty(shareDataInfo.getImgUrl())) {
                    //加载Url
                    imageView.setVisibility(View.VISIBLE);
                    GlideUtils.loadImage(shareDataInfo.getImgUrl(), activity, imageView);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                GoodsInfoModel.ShareDataBean shareData = shareDataInfo;
                // The tap opens the share link through AResultUtil.intoNativeModule; the local
                // copy of the bean is used inside the lambda.
                holder.findViewById(R.id.share_rl).setOnClickListener(v -> AResultUtil.intoNativeModule(activity, shareData.getLink()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 最后执行显示消息控制时间
            showTimeStamp((TextView) holder.findViewById(R.id.timestamp), message, position);

        } else if (earnings != null) {
            //收益消息
            iv_corner.setVisibility(View.GONE);
            relat_bubble.setBackgroundColor(0x0);
            contentView.setVisibility(View.GONE);
            earnings_layout.setVisibility(View.VISIBLE);
        } else {
            // A sent notify message, whose bubble was hidden earlier, shows no corner; every other
            // row gets the corner and bubble for its direction, and the share block is hidden
            // again for recycled rows.
            if (message.direct() == EMMessage.Direct.SEND && notify != null) {
                iv_corner.setVisibility(View.GONE);
            } else {
                iv_corner.setVisibility(View.VISIBLE);
                if (message.direct() == EMMessage.Direct.SEND) {
                    //发送方,未设置
                    iv_corner.setImageResource(R.drawable.right_c);
                    relat_bubble.setBackgroundResource(R.drawable.acnv_send_bg);
                } else {
                    iv_corner.setImageResource(R.drawable.left_c);
                    relat_bubble.setBackgroundResource(R.drawable.acnv_receive_bg);
                }
            }
            holder.findViewById(R.id.share_rl).setVisibility(View.GONE);
            holder.findViewById(R.id.tv_chatcontent).setVisibility(View.VISIBLE);

        }


        //设置长按点击事件
        contentView.setOnLongClickListener(new ChatAdapterOnClickListener(message, position));
        // 最后执行显示消息控制时间
        setBaseHolder(message, holder, position);
        handleTextMessage(message);
    }

    /**
     * 显示消息时间
     *
     * @param timeStamp
     * @param message
     * @param position
     */
    private void showTimeStamp(TextView timeStamp, EMMessage message, int position) {
        if (timeStamp != null) {
            if (position == 0) {
                String timestamp = TimeUtils.getNewChatTime(message.getMsgTime(), 2);
                timeStamp.setText(timestamp);
                timeStamp.setVisibility(View.VISIBLE);
            } else {
                // 两条消息时间离得如果稍长，显示时间
                EMMessage prevMessage = (EMMessage) getItem(position - 1);
                if (prevMessage != null && DateUtils.isCloseEnough(
                        message.getMsgTime(),
                        prevMessage.getMsgTime())) {
                    timeStamp.setVisibility(View.GONE);
                } else {
                    String timestamp = TimeUtils.getNewChatTime(message.getMsgTime(), 2);
                    timeStamp.setText(timestamp);
                    timeStamp.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    //onwaward ack according to the message
    public void sendAckMessage(EMMessage msg) {
        if (msg.isAcked()) {
            return;
        }
        if (EMClient.getInstance().getCurrentUser().equalsIgnoreCase(msg.getFrom())) {
            return;
        }
        try {
            // send the acknowledgement
            if (msg.isNeedGroupAck() && msg.isUnread()) {
                String to = msg.conversationId();
                String msgId = msg.getMsgId();
                // The receipt carries the message text, so the body is cast to a text body; any
                // exception, including a failed cast, is caught and logged.
                EMClient.getInstance().chatManager().ackGroupMessageRead(to, msgId, ((EMTextMessageBody) msg.getBody()).getMessage());
                msg.setUnread(false);
                EMLog.i("TAG", "Send the group ack cmd-type message.");
            }
        } catch (Exception e) {
            EMLog.d("TAG", e.getMessage());
        }
    }

    /**
     * Shared setup for every row. It must run before handleTextMessage because it assigns
     * progressBar, statusView and percentageView from this row, and it marks group messages read
     * through sendAckMessage.
     */
    private void setBaseHolder(EMMessage message, ItemViewHolder holder, int position) {
        sendAckMessage(message);
        TextView timestamp = (TextView) holder.findViewById(R.id.timestamp);
        ImageView iv_userhead = (ImageView) holder.findViewById(R.id.iv_userhead);
        TextView tv_userId = (TextView) holder.findViewById(R.id.tv_userid);
        TextView deliveredView = (TextView) holder.findViewById(R.id.tv_delivered);
        TextView tv_ack = (TextView) holder.findViewById(R.id.tv_ack);
        RelativeLayout relat_bubble = (RelativeLayout) holder.findViewById(R.id.bubble);
        progressBar = (ProgressBar) holder.findViewById(R.id.progress_bar);
        statusView = (ImageView) holder.findViewById(R.id.msg_status);
        percentageView = (TextView) holder.findViewById(R.id.percentage);
        RelativeLayout relat_withdraw = (RelativeLayout) holder.findViewById(R.id.cmdwithdraw);
        RelativeLayout relcontent = (RelativeLayout) holder.findViewById(R.id.relcontent);
        TextView tv_withraw = (TextView) holder.findViewById(R.id.tvwithdraw);
        LogUtil.log("message.isUnread() = " + message.isUnread());
        LogUtil.log("message.isAcked() = " + message.isAcked());
        tv_userId.setVisibility(View.VISIBLE);
        //判断是不是撤回消息
        String stringAttribute = null;
        // Any cmd_flags attribute marks a recalled message: the content is hidden and the recall
        // banner shows "您撤回一条消息" for own messages or the sender's nickname followed by the notice.
        try {
            stringAttribute = message.getStringAttribute("cmd_flags");
        } catch (HyphenateException e) {
        }
        if (stringAttribute != null) {//代表是撤回消息
            relcontent.setVisibility(View.GONE);
            relat_withdraw.setVisibility(View.VISIBLE);
            if (message.direct() == EMMessage.Direct.SEND) {
                tv_withraw.setText("您撤回一条消息");
            } else {
                tv_withraw.setText(EaseUserUtils.getUserInfo(message.getFrom()).getNickname() + "撤回一条消息");
            }
        } else {
            relcontent.setVisibility(View.VISIBLE);
            relat_withdraw.setVisibility(View.GONE);
        }

        //显示当前消息的时间，用于控制间隔时间
        showTimeStamp(timestamp, message, position);


        // Sent rows hide the nickname. unred_sign is hidden, but its text is still filled: in
        // group chat "全部已读" when groupAckCount is 0, otherwise for example "3人未读"; in one-to-one
        // chat "[未读]" or "[已读]" from isAcked.
        if (message.direct() == EMMessage.Direct.SEND) {
            // 设置昵称和头像
            EaseUserUtils.setUserNick(message.getFrom(), tv_userId);
            tv_userId.setVisibility(View.GONE);

            //消息未读 ,消息状态显示
            TextView unred_sign = (TextView) holder.findViewById(R.id.unred_sign);
            unred_sign.setVisibility(View.GONE);
            if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                if (message.groupAckCount() == 0) {
                    unred_sign.setText("全部已读");
                    unred_sign.setTextColor(activity.getResources().getColor(R.color.color_666666));
                } else {
                    unred_sign.setText(message.groupAckCount() + "人未读");
                    unred_sign.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                }
            } else {
                //判断消息是否被读取
                if (!message.isAcked()) {
                    //消息未读
                    unred_sign.setText("[未读]");
                    unred_sign.setTextColor(activity.getResources().getColor(R.color.color_666666));

                } else {
                    //已读
                    unred_sign.setText("[已读]");
                    unred_sign.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                }
            }

        } else {
            // Received rows show the sender's nickname only in group chats.
            if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                tv_userId.setVisibility(View.VISIBLE);
            } else {
                tv_userId.setVisibility(View.GONE);

            }
            EaseUserUtils.setUserNick(message.getFrom(), tv_userId);
        }

        // The same avatar-tag check as in the html branch; a user with no avatar gets the default
        // round head loaded from an empty URL.
        EaseUser user = EaseUserUtils.getUserInfo(message.getFrom());
        if (user.getAvatar() != null) {
            if (!user.getAvatar().equals(iv_userhead.getTag(R.id.avatar))) {
                // 防止ImageView重复加载
                EaseUserUtils.setUserAvatar(activity, message.getFrom(), iv_userhead);
                iv_userhead.setTag(R.id.avatar, user.getAvatar());
            } else {
                LogUtils.d("-------------------------头像图片已被加载--------------------");
            }
        } else {
            GlideUtils.loadRoundHeadImage(activity, "", iv_userhead);
        }

        // The delivered and ack indicators end up invisible in every branch.
        if (deliveredView != null) {
            if (message.isDelivered()) {
                deliveredView.setVisibility(View.INVISIBLE);
            } else {
                deliveredView.setVisibility(View.INVISIBLE);
            }
        }
        //消息送達设置
        if (tv_ack != null) {
            if (message.isAcked()) {
                deliveredView.setVisibility(View.INVISIBLE);
                tv_ack.setVisibility(View.INVISIBLE);

            } else {
                tv_ack.setVisibility(View.INVISIBLE);
            }
        }


        // 设置点击监听事件
        iv_userhead.setOnClickListener(new ChatAdapterOnClickListener(message, position));
        iv_userhead.setOnLongClickListener(new ChatAdapterOnClickListener(message, position));
        relat_bubble.setOnLongClickListener(new ChatAdapterOnClickListener(message, position));
        //设置点击重发监听
        if (message.direct() == EMMessage.Direct.SEND) {
            // The status icon acts as a resend button only on sent rows.
            statusView.setOnClickListener(new ChatAdapterOnClickListener(message, position));
        }
        // Depends on the shared voiceImageView field: once any voice row has assigned it, bubbles
        // get the five-argument listener that carries the voice views.
        if (voiceImageView != null) {
            //语音设置点击事件
            relat_bubble.setOnClickListener(new ChatAdapterOnClickListener(message, position, voiceImageView, readStatusView, relat_bubble));
        } else {
            //普通点击事件
            relat_bubble.setOnClickListener(new ChatAdapterOnClickListener(message, position));
        }
    }

    /**
     * Sent messages get a fresh status callback and their progress, status and percentage views
     * set from the message state. Received one-to-one messages send a read receipt when not yet
     * acked; group messages are acked in sendAckMessage instead.
     */
    private void handleTextMessage(EMMessage message) {
        if (message.direct() == EMMessage.Direct.SEND) {
            setMessageSendCallback(message);
            switch (message.status()) {
                // CREATE shows the status icon, which on sent rows is also the resend button.
                case CREATE: {
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    if (percentageView != null) percentageView.setVisibility(View.INVISIBLE);
                    break;
                }
                case SUCCESS: {
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);
                    if (percentageView != null) percentageView.setVisibility(View.INVISIBLE);
                    break;
                }
                // FAIL keeps the status icon for resending and shows the progress reached, for
                // example "40%".
                case FAIL: {
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    if (percentageView != null) {
                        percentageView.setVisibility(View.VISIBLE);
                        percentageView.setText(message.progress() + "%");
                    }

                    break;
                }
                case INPROGRESS: {
                    progressBar.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                    if (percentageView != null) percentageView.setVisibility(View.INVISIBLE);
                    break;
                }
                default: {
                }
            }
        } else {
            // Sends the one-to-one read receipt as soon as the row is bound.
            if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The callback is rebuilt on each call, so it always holds the message passed in; its progress
     * text goes to the shared percentageView, that is, to the row bound last.
     */
    private void setMessageSendCallback(EMMessage message) {
        {
            messageSendCallback = new EMCallBack() {
                @Override
                public void onSuccess() {
                    updateView(message);
                }
                @Override
                public void onProgress(final int progress, String status) {
                    activity.runOnUiThread(() -> {
                        if(percentageView != null) {
                            percentageView.setText(progress+"%");
                        }
                    });
                }
                @Override
                public void onError(int i, String s) {
                    updateView(message);
                }
            };
        }
        // Setting the callback replaces any callback the message already had.
        message.setMessageStatusCallback(messageSendCallback);
    }

    /**
     * Built once and then reused by every message that is still downloading.
     */
    private void setMessageReceiveCallback(EMMessage message) {
        if (messageReceiveCallback == null) {
            messageReceiveCallback = new EMCallBack() {
                @Override
                public void onSuccess() {
                    updateView(message);
                }
                @Override
                public void onProgress(final int progress, String status) {
                    activity.runOnUiThread(() -> {
                        if(percentageView != null) {
                            percentageView.setText(progress+"%");
                        }
                    });
                }
                @Override
                public void onError(int i, String s) {
                    updateView(message);
                }
            };
        }
        message.setMessageStatusCallback(messageReceiveCallback);
    }

    /**
     * Runs on the UI thread because SDK callbacks arrive on other threads. A failed message also
     * shows a toast, and the whole list is rebound.
     */
    private void updateView(final EMMessage message) {
        activity.runOnUiThread(() -> {
            if (message.status() == EMMessage.Status.FAIL) {
                Toast.makeText(activity, activity.getString(R.string.send_fail) + activity.getString(R.string.connect_failuer_toast), Toast.LENGTH_SHORT).show();
            }
            notifyDataSetChanged();
        });
    }


    /**
     * Shows an image thumbnail at a quarter of the screen width, keeping the aspect ratio, either
     * from the bitmap cache or by decoding a local file in the background.
     */
    private void showImageView(final String thumbernailPath, final ImageView iv_localImg, final String remoteDir, final EMMessage message, final EMImageMessageBody imgBody) {
        // first check if the thumbnail image already loaded into cache
        Bitmap bitmap = EaseImageCache.getInstance().get(thumbernailPath);
        if (bitmap != null) {
            // thumbnail image is already loaded, reuse the drawable

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Example: with windowwidth 1080 and a 200×100 bitmap, the width is 270 and the height
            // is 100 × 1080 / (200 × 4) = 135.
            params.width = windowwidth / 4;
            params.height = height * windowwidth / (width * 4);
            iv_localImg.setLayoutParams(params);
            iv_localImg.setImageBitmap(bitmap);
        } else {
            new AsyncTask<Object, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(Object... args) {
                    // Tries the given path first, then the body's local thumbnail, then, for sent
                    // messages only, remoteDir as a local file; each is decoded at most 220×220.
                    if (new File(thumbernailPath).exists()) {
                        return EaseImageUtils.decodeScaleImage(thumbernailPath, 220, 220);
                    } else if (new File(imgBody.thumbnailLocalPath()).exists()) {
                        return EaseImageUtils.decodeScaleImage(imgBody.thumbnailLocalPath(), 220, 220);
                    } else if (message.direct() == EMMessage.Direct.SEND
                            && remoteDir != null && new File(remoteDir).exists()) {
                        return EaseImageUtils.decodeScaleImage(remoteDir, 220, 220);
                    } else {
                        return null;
                    }
                }

                @Override
                protected void onPostExecute(Bitmap image) {
                    if (image != null) {
                        int width = image.getWidth();
                        int height = image.getHeight();
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.width = windowwidth / 4;
                        params.height = height * windowwidth / (width * 4);
                        iv_localImg.setLayoutParams(params);
                        iv_localImg.setImageBitmap(image);
                        // The decoded bitmap is cached under the path that was asked for, so the
                        // next bind hits the fast path above.
                        EaseImageCache.getInstance().put(thumbernailPath, image);
                    } else {
                        // When nothing could be decoded and the message failed, the thumbnail is
                        // downloaded again on a new thread, but only while the network is
                        // connected.
                        if (message.status() == EMMessage.Status.FAIL) {
                            if (EaseCommonUtils.isNetWorkConnected(activity)) {
                                new Thread(() -> EMClient.getInstance().chatManager().downloadThumbnail(message)).start();
                            }
                        }
                    }
                }
            }.execute();
        }
    }

    /**
     * Reloads the adapter from the SDK conversation: i == 1 selects conversation type 1 and any
     * other value type 2. The conversation is created if missing, and all its messages are marked
     * read.
     */
    public void refreshList(String conversationId, int i) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId, i == 1 ? EaseCommonUtils.getConversationType(1) : EaseCommonUtils.getConversationType(2), true);
        conversation.markAllMessagesAsRead();
        List<EMMessage> messages = conversation.getAllMessages();
        List list = getList();
        // Removes messages with duplicate ids and keeps the first one. The inner loop walks
        // backward, so removing index z never skips an item. Example: ids [a, b, a, c] become [a,
        // b, c].
        for (int j = 0; j < messages.size() - 1; j++) {
            for (int z = messages.size() - 1; z > j; z--) {
                if (messages.get(j).getMsgId().equals(messages.get(z).getMsgId())) {
                    messages.remove(z);
                }
            }
        }
        // Replaces the adapter's own list with the de-duplicated messages, then redraws every row.
        list.clear();
        list.addAll(messages);
        notifyDataSetChanged();
    }

    public void stopRecoding() {
        if (chatRowVoicePlayClickListener != null) {
            chatRowVoicePlayClickListener.stopPlayVoice();
        }
    }

    /**
     * Canonical paths resolve "." and ".." segments, so a name such as "../x.pdf" lands outside
     * the base. Adding the separator rejects sibling folders that share a prefix ("/files2/x" is
     * not inside "/files"), and the base folder itself does not count as inside. An IOException
     * counts as outside.
     */
    private static boolean isInsideDir(String baseDir, File file) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Sets each image's size from the server's Content-Length when the original is not in the
     * image cache and its URL starts with http; images under 100 × 1024 bytes use the original as
     * their own thumbnail.
     */
    private void getFileSize(List<ImageInfo> imageInfos, int position, EMMessage message, View sourceImageView) {
        for (int i = 0; i < imageInfos.size(); i++) {
            if (ImageLoader.getGlideCacheFile(activity, imageInfos.get(i).getOriginUrl()) == null && imageInfos.get(i).getOriginUrl().startsWith("http")) {
                URL url = null;
                try {
                    url = new URL(imageInfos.get(i).getOriginUrl());
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                if (url == null)
                    continue;

                try {
                    // getContentLength returns -1 when the length is unknown, which passes the
                    // under-100K test below.
                    int fileSize = url.openConnection().getContentLength();
                    imageInfos.get(i).setSize(fileSize);
                    if (fileSize < 100 * 1024) {
                        imageInfos.get(i).setThumbnailUrl(imageInfos.get(i).getOriginUrl());
                    }
                    LogUtil.log("file size " + fileSize + ",position = " + i);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        ((ChatActivity) activity).enableLoading(false);
        BigImageView.showBigImg(activity, position, imageInfos, activity.getIntent().getStringExtra("single_chat_id"), message.getChatType() == EMMessage.ChatType.GroupChat ? 2 : 1, true, sourceImageView);
    }


    /**
     * 封装消息点击事件处理
     */
    public class ChatAdapterOnClickListener implements View.OnClickListener, View.OnLongClickListener {
        private EMMessage message;
        private int position;
        private ImageView iv_voice;
        private ImageView iv_read_status;
        private RelativeLayout bubble;

        //普通点击处理事件
        ChatAdapterOnClickListener(EMMessage message, int position) {
            this.message = message;
            this.position = position;
        }

        //语音点击处理事件
        ChatAdapterOnClickListener(EMMessage message, int position, ImageView iv_voice, ImageView iv_read_status, RelativeLayout bubble) {
            this.message = message;
            this.position = position;
            this.iv_voice = iv_voice;
            this.iv_read_status = iv_read_status;
            this.bubble = bubble;
        }


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.msg_status: {
                    //点击重新发送
                    onChatAdapterBackCallListener.onClickRestartSendMessage(message, position);
                    break;
                }
                case R.id.iv_userhead: {
                    if (message.direct() == EMMessage.Direct.SEND) {//点击自己的头像
                        onChatAdapterBackCallListener.onClickUserAvatar(EMClient.getInstance().getCurrentUser(), position);
                    } else {
                        onChatAdapterBackCallListener.onClickUserAvatar(message.getFrom(), position);
                    }
                    break;
                }
                // A push file card opens the file when it already exists in the external files
                // directory, and otherwise opens the download screen with the file's URL and name.
                case R.id.ease_row_received_file_rel:
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = message.getJSONObjectAttribute("file");
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                    if (jsonObject != null) {
                        PushFileModel pushFileModel = GsonUtils.fromJson(jsonObject.toString(), PushFileModel.class);
                        //判断文件是否已经下载，下载过了直接打开文件
                        String baseDir = String.valueOf(activity.getExternalFilesDir(""));
                        String filePath = baseDir +
                                "/" + pushFileModel.getFileName();
                        LogUtils.d("点击推送文件手动获取路径：" + filePath);
                        File file = new File(filePath);
                        // A file name that resolves outside the external files directory opens
                        // neither the file nor the download screen.
                        if (isInsideDir(baseDir, file)) {
                            if (file.exists()) {
                                //存在文件路径，打开文件
                                FileUtils.openFile(file, activity);
                            } else {
                                //未下载，进入文件页面
                                EaseShowNormalFileActivity.startActivity(activity,
                                        pushFileModel.getFileUrl(),
                                        pushFileModel.getFileName());
                            }
                        }
                    }
                    // 更改状态
                    if(message.direct() == EMMessage.Direct.RECEIVE && !message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat){
                        try {
                            EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case R.id.bubble: {

                    switch (this.message.getType()) {
                        case TXT:
                            // A text bubble only reacts when it carries an earnings attribute; the
                            // payload is handed to the host as a SendRedPacketModel. Without the
                            // attribute the lookup throws and nothing happens.
                            try {
                                JSONObject object = message.getJSONObjectAttribute("earnings");
                                if (object != null){
                                    LogUtils.i("红包消息数据：" + object.toString());
                                    SendRedPacketModel model = GsonUtils.fromJson(object.toString(), SendRedPacketModel.class);
                                    onChatAdapterBackCallListener.onClickRedPacket(model, position, message);
                                }
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                            }

                            break;
                        case IMAGE: {
                            MobclickAgent.onEvent(activity, "ls_chat_img_message_click");
                            // Builds a gallery from every image message in the adapter list, in
                            // list order, so the viewer can swipe through all of them.
                            List<EMMessage> emMessageList = getList();
                            List<String> imgvList = new ArrayList<>();
                            List<String> imgvThumbList = new ArrayList<>();
                            List<ImageInfo> imageInfos = new ArrayList<>();
                            for (int i = 0; i < emMessageList.size(); i++) {
                                EMMessage emMessage = emMessageList.get(i);
                                if (emMessage.getType() == EMMessage.Type.IMAGE) {
                                    EMImageMessageBody emImageMessageBody = (EMImageMessageBody) emMessage.getBody();
                                    LogUtil.log("xxxxxx=getRemoteUrl" + emImageMessageBody.getRemoteUrl());
                                    LogUtil.log("xxxxxx=getThumbnailUrl" + emImageMessageBody.getThumbnailUrl());
                                    LogUtil.log("img_length = " + emMessage.getLongAttribute("img_length", 0));
                                    // img_length defaults to 0, so images without it count as
                                    // small.
                                    long fileSize = emMessage.getLongAttribute("img_length", 0);
                                    ImageInfo imageInfo = new ImageInfo();
                                    // Original to show: the local file when it exists, the remote
                                    // original when at most 100 × 1024 bytes, and otherwise only
                                    // the remote thumbnail. Example: img_length 80 × 1024 uses the
                                    // remote original.
                                    if (new File(emImageMessageBody.getLocalUrl()).exists()) {
                                        //发送方，如果本地有源文件，则显示源文件
                                        imgvList.add(emImageMessageBody.getLocalUrl());
                                        imageInfo.setOriginUrl(emImageMessageBody.getLocalUrl());
                                    } else if (fileSize <= 100 * 1024) {
                                        //小于100k的源文件，接收方，则显示源文件
                                        imgvList.add(emImageMessageBody.getRemoteUrl());
                                        imageInfo.setOriginUrl(emImageMessageBody.getRemoteUrl());
                                    } else {
                                        //接收方，显示缩略图
                                        imgvList.add(emImageMessageBody.getThumbnailUrl());
                                        imageInfo.setOriginUrl(emImageMessageBody.getThumbnailUrl());
                                    }
                                    imageInfo.setSize(emMessage.getLongAttribute("img_length", 0));
                                    imageInfos.add(imageInfo);
                                    // Thumbnail: the local thumbnail when it exists, the remote
                                    // original for small images, and otherwise an empty string.
                                    String path = emImageMessageBody.thumbnailLocalPath();
                                    if (new File(path).exists()) {
                                        imgvThumbList.add(path);
                                        imageInfo.setThumbnailUrl(path);

                                    } else if (fileSize <= 100 * 1024) {
                                        //小于100k的源文件，接收方，则显示源文件
                                        imgvThumbList.add(emImageMessageBody.getRemoteUrl());
                                        imageInfo.setThumbnailUrl(emImageMessageBody.getRemoteUrl());
                                    } else {
                                        imageInfo.setThumbnailUrl("");
                                        imgvThumbList.add("");
                                    }
                                }
                            }
                            // The start index is the last gallery entry matching any of the tapped
                            // message's three URLs, and 0 when none match.
                            int index = 0;
                            for (int i = 0; i < imgvList.size(); i++) {
                                if (imgvList.get(i).equals(((EMImageMessageBody) message.getBody()).getLocalUrl()) ||
                                        imgvList.get(i).equals(((EMImageMessageBody) message.getBody()).getRemoteUrl()) ||
                                        imgvList.get(i).equals(((EMImageMessageBody) message.getBody()).getThumbnailUrl())) {
                                    index = i;
                                }
                            }
                            BigImageView.showBigImg(activity, index, imageInfos, activity.getIntent().getStringExtra("single_chat_id"),
                                    message.getChatType() == EMMessage.ChatType.GroupChat ? 2 : 1, true, v);
                            // 更改状态
                            if(message.direct() == EMMessage.Direct.RECEIVE && !message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat){
                                // 发送通知
                                try {
                                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        }

                        case VOICE: {
                            // 当前点击的语音文件之前有过播放处理
                            notifyDataSetChanged();
                            List<EMMessage> mVoiceMessages = getList();
                            chatRowVoicePlayClickListener = new ChatRowVoicePlayClickListener(message, iv_voice, iv_read_status, ChatAdapter.this, activity, mVoiceMessages, position);
                            chatRowVoicePlayClickListener.onClick(bubble);
                            break;
                        }
                        case LOCATION: {
                            EMLocationMessageBody locBody = (EMLocationMessageBody) message.getBody();
                            // Passes latitude, longitude and address to the map screen.
                            Intent intent = new Intent(activity, EaseBaiduMapActivity.class);
                            intent.putExtra("latitude", locBody.getLatitude());
                            intent.putExtra("longitude", locBody.getLongitude());
                            intent.putExtra("address", locBody.getAddress());
                            activity.startActivity(intent);
                            break;
                        }
                        case VIDEO: {
                            EMVideoMessageBody videoBody = (EMVideoMessageBody) message.getBody();
                            // Passes the local path, the secret and the remote path to the video
                            // screen, and sends the read receipt before starting it.
                            Intent intent = new Intent(activity, EaseShowVideoActivity.class);
                            intent.putExtra("localpath", videoBody.getLocalUrl());
                            intent.putExtra("secret", videoBody.getSecret());
                            intent.putExtra("remotepath", videoBody.getRemoteUrl());
                            // 更改状态
                            if (message != null && message.direct() == EMMessage.Direct.RECEIVE && !message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                                // 发送通知
                                try {
                                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            activity.startActivity(intent);
                            break;
                        }
                        case FILE: {
                            //普通文件点击处理
                            EMFileMessageBody fileMessageBody = (EMFileMessageBody) message.getBody();
                            String filePath = fileMessageBody.getLocalUrl();
                            String baseDir = String.valueOf(activity.getExternalFilesDir(""));
                            String filePath1 = baseDir + "/" + fileMessageBody.getFileName();
                            LogUtils.d("点击普通文件手动获取路径：" + filePath1);
                            // Example: a local URL starting with PATH and a file name "r.pdf" are
                            // looked for as "<external files dir>/r.pdf", which must also pass
                            // isInsideDir; any other local URL is used as it stands.
                            boolean useBaseDir = filePath.startsWith(PATH);
                            File file = useBaseDir ? new File(filePath1) : new File(filePath);
                            if (file.exists() && (!useBaseDir || isInsideDir(baseDir, file))) {
                                //存在文件路径，打开文件
                                try {
                                    // A file that exists but cannot be opened shows a toast; a
                                    // missing file opens the download screen with the whole
                                    // message body.
                                    AResultUtil.openAndroidFile(file, activity);
                                } catch (Exception e) {
                                    ToastUtil.showShort(activity, "文件不能正确打开或文件已损坏");
                                }
                            } else {
                                //未下载，进入文件页面
                                activity.startActivity(new Intent(activity, EaseShowNormalFileActivity.class).putExtra("msgbody", message.getBody()));
                            }
                            // 更改状态
                            if (message.direct() == EMMessage.Direct.RECEIVE && !message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                                // 发送通知
                                try {
                                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        }
                        default:
                            break;
                    }

                    break;
                }

            }
        }

        @Override
        public boolean onLongClick(View v) {
            switch (v.getId()) {
                case R.id.iv_userhead: {
                    if (message.direct() == EMMessage.Direct.SEND) {//点击自己的头像
                        onChatAdapterBackCallListener.onLongClickUserAvatar(EMClient.getInstance().getCurrentUser(), position);
                    } else {
                        onChatAdapterBackCallListener.onLongClickUserAvatar(message.getFrom(), position);
                    }
                    break;
                }

                case R.id.tv_chatcontent:
                case R.id.bubble: {
                    //长按消息
                    onChatAdapterBackCallListener.onLongClickMessage(message, position);
                    break;
                }
            }
            return true;
        }
    }


    /**
     * Shows a video thumbnail from the bitmap cache or decodes the local file in the background at
     * 90×120, caching the result for later binds.
     */
    private void showVideoThumbView(final String localThumb, final ImageView iv_thumbnail, final String remotePath, final EMMessage message) {
        // first check if the thumbnail image already loaded into cache
        Bitmap bitmap = EaseImageCache.getInstance().get(localThumb);
        if (bitmap != null) {
            // thumbnail image is already loaded, reuse the drawable
            iv_thumbnail.setImageBitmap(bitmap);
        } else {
            new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(Void... voids) {
                    if (new File(localThumb).exists()) {
                        return ImageUtils.decodeScaleImage(localThumb, 90, 120);
                    } else {
                        return null;
                    }
                }

                @Override
                protected void onPostExecute(Bitmap bitmaps) {
                    super.onPostExecute(bitmaps);
                    if (bitmaps != null) {
                        EaseImageCache.getInstance().put(localThumb, bitmaps);
                        iv_thumbnail.setImageBitmap(bitmaps);
                    } else {
                        // When nothing could be decoded and the message failed, the thumbnail is
                        // downloaded again, only while the network is connected; this call is made
                        // straight from onPostExecute.
                        if (message.status() == EMMessage.Status.FAIL) {
                            if (EaseCommonUtils.isNetWorkConnected(activity)) {
                                EMClient.getInstance().chatManager().downloadThumbnail(message);
                            }
                        }
                    }
                }
            }.execute();
        }
    }

    /**
     * Replaces the URLSpans from the HTML content so that a tapped link opens inside the app.
     */
    private class MyClickSpan extends ClickableSpan {
        private String url;

        MyClickSpan(String url) {
            this.url = url;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
            super.updateDrawState(ds);
        }

        /**
         * Opens the span's URL in CommonWebViewActivity with an empty title.
         */
        @Override
        public void onClick(View widget) {
            CommonWebViewActivity.startActivity(activity, "", url);
        }
    }


}
