/*
 * Renders a custom chat message whose payload is JSON in a string attribute. onSetUpView decodes
 * it with Gson into an EaseCharPathOnline, keeps it in mBean, and fills the nickname, title,
 * content, avatar and amount views according to the payload's type. Received messages get the
 * path-online layout; sent ones get the plain sent-message layout. After the views are filled,
 * handleTextMessage shows send progress for outgoing messages or sends a read receipt for incoming
 * single-chat messages. A bubble tap hands the stored bean to the BubbleClick listener registered
 * through onBubbleClicks.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.GlideRoundTransform;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.helper.DemoHelper;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.UidConfig;
import com.hyphenate.exceptions.HyphenateException;

public class CharRowPathOnline extends EaseChatRow {

    private TextView contentView;
    private RelativeLayout mBubble;
    /**
     * Listener set by onBubbleClicks. onBubbleClick calls it with no null check, so it has to be
     * set before the row can be tapped.
     */
    private BubbleClick click;
    private TextView mNickName;
    private TextView mTvContent;
    private ImageView mContentHeadImg;
    private RelativeLayout mRlytMoney;
    private TextView mTvMoney;
    private TextView mTvHint;

    public CharRowPathOnline(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        // The views looked up in onFindViewById come from whichever of these two layouts is
        // inflated here.
        inflater.inflate(
                message.direct()
                        == EMMessage.Direct.RECEIVE ? R.layout.ease_row_path_online
                        : R.layout.ease_row_sent_message, this);

    }

    @Override
    protected void onFindViewById() {
        contentView = findViewById(R.id.tv_chatcontent);
        mNickName = findViewById(R.id.tv_userid);
        mContentHeadImg = findViewById(R.id.iv_content_head);
        mTvContent = findViewById(R.id.tv_content);
        mBubble = findViewById(R.id.bubble);
        //金额
        mRlytMoney = findViewById(R.id.rlyt_money);
        mTvMoney = findViewById(R.id.tv_money);
        mTvHint = findViewById(R.id.tv_hint);

    }

    @Override
    protected void onUpdateView() {

    }

    /**
     * Decoded payload of the current message. It stays null if setup returned before assigning it,
     * and onBubbleClick passes it on as it is.
     */
    private EaseCharPathOnline mBean;

    @Override
    protected void onSetUpView() {
        try {
            // The payload is read from the attribute named by UidConfig.HEAD_HXUID. If reading it
            // throws HyphenateException, the catch below logs it, and no view and no send status
            // is updated.
            String onlineData = message.getStringAttribute(UidConfig.HEAD_HXUID);
            EaseCharPathOnline bean = new Gson()
                    .fromJson(onlineData, EaseCharPathOnline.class);
            // A null result ends setup here, before handleTextMessage, so send status and read
            // receipt are not handled for such a message.
            if (bean == null) {
                return;
            }
            mBean = bean;
            // Runs on every setup of this row that decoded a bean, before any view is filled. It
            // passes the bean's image together with fixed values.
            DemoHelper.getInstence().addSqLite(EaseConstant.IM_NUMBER, "小改进", mBean.getImg(), "", 0, 0, 0, 0, "");
            Spannable span = EaseSmileUtils.getSmiledText(context, mBean.getName());
            // 设置昵称
            mNickName.setText(span, TextView.BufferType.SPANNABLE);


            //设置内容
            Spannable Content = EaseSmileUtils.getSmiledText(context, mBean.getTitle());
            contentView.setText(Content, TextView.BufferType.SPANNABLE);

            // The type picks which views show. Types 1 to 4 show title, content and avatar. Types
            // 5 and 6 drop the title. Types 7 and 9 show only the amount block, with a different
            // bubble. Type 8 shows the content alone. Any other value changes no visibility or
            // background, so the views stay as the layout set them.
            switch (mBean.getType()) {
                case 1:
                case 2:
                case 3:
                case 4:
                    mRlytMoney.setVisibility(GONE);
                    mTvContent.setVisibility(VISIBLE);
                    contentView.setVisibility(VISIBLE);
                    mContentHeadImg.setVisibility(VISIBLE);
                    // The avatar is rounded with radius 7 and cached on disk. It shows the default
                    // group avatar while loading and on error.
                    Glide.with(context)
                            .load(mBean.getHeadimg())
                            .transform(new GlideRoundTransform(context, 7))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.img_group_default_avatar)
                            .error(R.drawable.img_group_default_avatar)
                            .into(mContentHeadImg);
                    //设置内容
                    Spannable Content2 = EaseSmileUtils.getSmiledText(context, mBean.getContent() + (mBean.getMobile() != null && !"".equals(mBean.getMobile()) ? "\n" + mBean.getMobile() : ""));
                    // The mobile is added on its own line unless it is null or empty, e.g.
                    // content "A" and mobile "123" give "A\n123".
                    mTvContent.setText(Content2, TextView.BufferType.SPANNABLE);
                    mBubble.setBackgroundResource(R.drawable.ease_chatfrom_bg);
                    break;
                case 5:
                case 6:
                    mRlytMoney.setVisibility(GONE);
                    mTvContent.setVisibility(VISIBLE);
                    contentView.setVisibility(GONE);
                    mContentHeadImg.setVisibility(VISIBLE);
                    Glide.with(context)
                            .load(mBean.getHeadimg())
                            .transform(new GlideRoundTransform(context, 7))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.img_group_default_avatar)
                            .error(R.drawable.img_group_default_avatar)
                            .into(mContentHeadImg);
                    //设置内容
                    Spannable Content5 = EaseSmileUtils.getSmiledText(context, mBean.getContent() + (mBean.getMobile() != null && !"".equals(mBean.getMobile()) ? "\n" + mBean.getMobile() : ""));
                    mTvContent.setText(Content5, TextView.BufferType.SPANNABLE);
                    mBubble.setBackgroundResource(R.drawable.ease_chatfrom_bg);
                    break;
                case 7:
                case 9:
                    mRlytMoney.setVisibility(VISIBLE);
                    mTvContent.setVisibility(GONE);
                    contentView.setVisibility(GONE);
                    mContentHeadImg.setVisibility(GONE);
                    //设置内容
                    Spannable moneyText = EaseSmileUtils.getSmiledText(context, mBean.getContent());
                    Spannable hintText = EaseSmileUtils.getSmiledText(context, mBean.getTitle());
                    mTvMoney.setText(moneyText, TextView.BufferType.SPANNABLE);
                    mTvHint.setText(hintText, TextView.BufferType.SPANNABLE);
                    // Amount messages use the ease_chatfrom_bgs bubble, while types 1 to 6 and 8
                    // use ease_chatfrom_bg.
                    mBubble.setBackgroundResource(R.drawable.ease_chatfrom_bgs);
                    break;
                case 8:
                    mRlytMoney.setVisibility(GONE);
                    mTvContent.setVisibility(VISIBLE);
                    contentView.setVisibility(GONE);
                    mContentHeadImg.setVisibility(GONE);
                    //设置内容
                    Spannable Content8 = EaseSmileUtils.getSmiledText(context, mBean.getContent() + (mBean.getMobile() != null && !"".equals(mBean.getMobile()) ? "\n" + mBean.getMobile() : ""));
                    mTvContent.setText(Content8, TextView.BufferType.SPANNABLE);
                    mBubble.setBackgroundResource(R.drawable.ease_chatfrom_bg);
                    break;
            }
            handleTextMessage();
        } catch (HyphenateException e) {
            e.printStackTrace();
        }


    }

    /**
     * Registers the listener used by onBubbleClick; a later call replaces the earlier one.
     */
    public void onBubbleClicks(BubbleClick click) {
        this.click = click;
    }

    // 处理发送状态及已读回执
    protected void handleTextMessage() {
        // Outgoing messages register the send callback and map status to views. CREATE and FAIL
        // show the status icon, INPROGRESS shows only the progress bar, and SUCCESS hides both.
        if (message.direct() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
            switch (message.status()) {
                case CREATE:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);
                    break;
                case FAIL:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case INPROGRESS:
                    progressBar.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } else {
            // Incoming messages send a read receipt only in one-to-one chats and only while the
            // message is not yet acked. A failed ack is logged and not retried here.
            if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onBubbleClick() {
        // Hands the decoded bean to the listener.
        click.onClick(mBean);
    }

    public interface BubbleClick {
        public void onClick(EaseCharPathOnline cp);
    }
}
