/*
 * Renders a robot menu message. onSetUpView reads the JSON attribute "msgtype", decodes its
 * "choice" object with Gson into an EaseChatMenu, sets the bubble text and adds one tappable row
 * per menu item. Each row tap reports the item's name and id to the IChatView registered through
 * onClick(IChatView). Received messages use the menu layout and sent ones use the plain
 * sent-message layout. After the menu is built, handleTextMessage shows send progress or sends a
 * read receipt.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.text.Spannable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Robot menu
 */
public class ChatRowRobotMenu extends EaseChatRow {

    private TextView contentView;
    private LinearLayout mLlytMenu;
    private IChatView click;
    private RelativeLayout image_01;
    private ImageView img_ll;
    protected ImageView imageView;
    private EMImageMessageBody imgBody;


    public ChatRowRobotMenu(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        inflater.inflate(
                message.direct()
                        == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_menu
                        : R.layout.ease_row_sent_message, this);

    }

    @Override
    protected void onFindViewById() {
        contentView = findViewById(R.id.tv_chatcontent);
        mLlytMenu = findViewById(R.id.llyt_menu);
    }

    @Override
    protected void onUpdateView() {

    }

    @Override
    protected void onSetUpView() {
        JSONObject jsonObject = null;
        try {
            // A HyphenateException leaves jsonObject null, which skips the menu but still runs
            // handleTextMessage.
            jsonObject = message.getJSONObjectAttribute("msgtype");
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        if (jsonObject != null)
            setRobotMenuMessageLayout(mLlytMenu, jsonObject);
        handleTextMessage();
    }


    private void setRobotMenuMessageLayout(final LinearLayout llMenu, JSONObject jsonObject) {
        Log.d("TAG", "msgType" + jsonObject.toString());
        // Clearing first stops rows from piling up as duplicates if setup runs again on the same
        // row.
        if (llMenu != null)
            llMenu.removeAllViews();
        EaseChatMenu easeChatMenu = null;
        try {
            // A missing or non-object "choice" raises JSONException, which is logged and leaves
            // easeChatMenu null, so neither the text nor the menu is set.
            JSONObject choice = jsonObject.getJSONObject("choice");
            easeChatMenu = new Gson()
                    .fromJson(choice.toString(), EaseChatMenu.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (easeChatMenu != null) {
            // Without a title, the plain content is shown and no menu rows are added. With a
            // title, the title is shown and every item becomes a row.
            if (easeChatMenu.getTitle() == null) {
                contentView.setText(easeChatMenu.getContent());
            } else {
                Spannable span = EaseSmileUtils.getSmiledText(context, easeChatMenu.getTitle());
                contentView.setText(span, TextView.BufferType.SPANNABLE);

                for (int i = 0; i < easeChatMenu.getItems().length; i++) {
                    EaseChatMenu.MenuItems menuItems = easeChatMenu.getItems()[i];
                    // Each row is inflated from layout_menu without a parent and then appended, so
                    // items appear in array order.
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_menu, null);
                    TextView tv_menu = view.findViewById(R.id.tv_menu);
                    tv_menu.setText(menuItems.getName(), TextView.BufferType.SPANNABLE);
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The listener is read at tap time, so it must be registered before
                            // the user taps an item.
                            click.onClick(menuItems.getName(), menuItems.getId());
                        }
                    });
                    llMenu.addView(view);
                }
            }

        }
    }

    /**
     * Registers the item-tap listener; a later call replaces the earlier one.
     */
    public void onClick(IChatView click) {
        this.click = click;
    }

    /**
     * Taps on the bubble itself are ignored; only menu rows react.
     */
    @Override
    protected void onBubbleClick() {

    }

    // 处理发送状态及已读回执
    protected void handleTextMessage() {
        // Outgoing messages register the send callback. CREATE and FAIL show the status icon,
        // INPROGRESS shows only progress, and SUCCESS hides both.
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
            // Incoming one-to-one messages get a read receipt while not yet acked; a failure is
            // only logged.
            if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public interface IChatView {
        public void onClick(String content, String id);
    }
}
