/*
 * Renders a group message listing the top members by weekly earnings. onSetUpView decodes the JSON
 * string attribute "onwaygroup" with Gson into an EaseChatGroupEarnings, writes a header
 * containing the list size, and fills one avatar-and-nickname slot per list entry for lists of one
 * to three. Received messages use the earnings layout and sent ones use the plain sent-message
 * layout. Once the message decodes, handleTextMessage shows send progress for outgoing messages or
 * sends a read receipt for incoming single-chat messages.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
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
import com.hyphenate.easeui.GlideRoundTransform;
import com.hyphenate.easeui.R;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONException;

public class ChatRowGroupEarnings extends EaseChatRow {
    private TextView mTvContent;
    private ImageView mIvHeadimg1;
    private ImageView mIvHeadimg2;
    private ImageView mIvHeadimg3;
    private TextView mTvName1;
    private TextView mTvName2;
    private TextView mTvName3;
    private RelativeLayout mRlytOne;
    private RelativeLayout mRlytTwo;
    private RelativeLayout mRlytThree;

    public ChatRowGroupEarnings(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }


    @Override
    protected void onInflatView() {
        // Only received messages get the earnings layout, and onFindViewById binds to whichever
        // layout is inflated here.
        inflater.inflate(
                message.direct()
                        == EMMessage.Direct.RECEIVE ? R.layout.ease_row_group_earnings
                        : R.layout.ease_row_sent_message, this);

    }

    @Override
    protected void onFindViewById() {
        mTvContent=findViewById(R.id.tv_chatcontent);
        // View ids are offset from the field numbers. Slot 1 uses iv_headimg and tv_name, slot 2
        // uses iv_headimg1 and tv_name1, and slot 3 uses iv_headimg2 and tv_name2.
        mIvHeadimg1=findViewById(R.id.iv_headimg);
        mIvHeadimg2=findViewById(R.id.iv_headimg1);
        mIvHeadimg3=findViewById(R.id.iv_headimg2);
        mTvName1=findViewById(R.id.tv_name);
        mTvName2=findViewById(R.id.tv_name1);
        mTvName3=findViewById(R.id.tv_name2);
        mRlytOne=findViewById(R.id.rlyt_one);
        mRlytTwo=findViewById(R.id.rlyt_two);
        mRlytThree=findViewById(R.id.rlyt_three);
    }

    @Override
    protected void onUpdateView() {

    }

    /**
     * Bubble taps are ignored for this row.
     */
    @Override
    protected void onBubbleClick() {

    }

    @Override
    protected void onSetUpView() throws HyphenateException, JSONException {

            String onlineData = message.getStringAttribute("onwaygroup");
            EaseChatGroupEarnings easeGroupMemberList = new Gson()
                    .fromJson(onlineData, EaseChatGroupEarnings.class);
            // A null decode ends setup before handleTextMessage, so neither send status nor read
            // receipt is handled.
            if (easeGroupMemberList == null) {
                return;
            }
            // The header counts the list entries; for example, a list of two members puts 2 in the
            // text.
            mTvContent.setText("本周收益前"+easeGroupMemberList.getList().size()+"名");

            // Only sizes 1, 2 and 3 set slot visibility. A list of 0, or of 4 or more entries,
            // leaves the slots as the layout inflated them and loads no avatars, while the header
            // still shows the real count.
            if (easeGroupMemberList.getList().size()==1){
                mRlytOne.setVisibility(VISIBLE);
                mRlytTwo.setVisibility(GONE);
                mRlytThree.setVisibility(GONE);

                // Each avatar is rounded with radius 7, cached on disk, and uses the default group
                // avatar as placeholder and error image. List entry i always goes to slot i+1.
                Glide.with(context)
                        .load(easeGroupMemberList.getList().get(0).getHeadimg())
                        .transform(new GlideRoundTransform(context, 7))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.img_group_default_avatar)
                        .error(R.drawable.img_group_default_avatar)
                        .into(mIvHeadimg1);
                mTvName1.setText(easeGroupMemberList.getList().get(0).getNickname());

            }else if (easeGroupMemberList.getList().size()==2){
                // With two entries, slots one and two are visible and slot three is hidden.
                // Entries A and B fill mIvHeadimg1/mTvName1 and mIvHeadimg2/mTvName2.
                mRlytOne.setVisibility(VISIBLE);
                mRlytTwo.setVisibility(VISIBLE);
                mRlytThree.setVisibility(GONE);

                Glide.with(context)
                        .load(easeGroupMemberList.getList().get(0).getHeadimg())
                        .transform(new GlideRoundTransform(context, 7))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.img_group_default_avatar)
                        .error(R.drawable.img_group_default_avatar)
                        .into(mIvHeadimg1);
                mTvName1.setText(easeGroupMemberList.getList().get(0).getNickname());

                Glide.with(context)
                        .load(easeGroupMemberList.getList().get(1).getHeadimg())
                        .transform(new GlideRoundTransform(context, 7))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.img_group_default_avatar)
                        .error(R.drawable.img_group_default_avatar)
                        .into(mIvHeadimg2);
                mTvName2.setText(easeGroupMemberList.getList().get(1).getNickname());
            }else if (easeGroupMemberList.getList().size()==3){
                // Three entries fill every slot in list order.
                mRlytOne.setVisibility(VISIBLE);
                mRlytTwo.setVisibility(VISIBLE);
                mRlytThree.setVisibility(VISIBLE);

                Glide.with(context)
                        .load(easeGroupMemberList.getList().get(0).getHeadimg())
                        .transform(new GlideRoundTransform(context, 7))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.img_group_default_avatar)
                        .error(R.drawable.img_group_default_avatar)
                        .into(mIvHeadimg1);
                mTvName1.setText(easeGroupMemberList.getList().get(0).getNickname());

                Glide.with(context)
                        .load(easeGroupMemberList.getList().get(1).getHeadimg())
                        .transform(new GlideRoundTransform(context, 7))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.img_group_default_avatar)
                        .error(R.drawable.img_group_default_avatar)
                        .into(mIvHeadimg2);
                mTvName2.setText(easeGroupMemberList.getList().get(1).getNickname());

                Glide.with(context)
                        .load(easeGroupMemberList.getList().get(2).getHeadimg())
                        .transform(new GlideRoundTransform(context, 7))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.img_group_default_avatar)
                        .error(R.drawable.img_group_default_avatar)
                        .into(mIvHeadimg3);
                mTvName3.setText(easeGroupMemberList.getList().get(2).getNickname());
            }

        // Runs for every message that decoded to a non-null object, whatever its list size.
        handleTextMessage();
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
            // Incoming messages send a read receipt only in one-to-one chats and only while not
            // yet acked. A failed ack is only logged.
            if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
