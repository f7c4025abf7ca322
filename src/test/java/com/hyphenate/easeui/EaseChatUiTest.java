package com.hyphenate.easeui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.helper.DemoHelper;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.hyphenate.easeui.widget.chatrow.ChatRowRobotMenu;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.fragment.chat.LuShangChatConversationListAdapter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The chat UI as the app's chat screens use it: names from the local friends table, the
 * customer-service robot menu, the conversation lists.
 */
@RunWith(RobolectricTestRunner.class)
public class EaseChatUiTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        EMClient.getInstance().login("onway1", "pw", new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        });
    }

    @Test
    public void namesComeFromTheFriendsTableAndServiceHasItsLabel() {
        DemoHelper.getInstence().addSqLite("onway77", "Alice", "http://127.0.0.1/a.png", "", 0, 1, 0, 0, "1,2");
        assertEquals("Alice", EaseUserUtils.getUserInfo("onway77").getNickname());
        assertEquals(Arrays.asList(1, 2), EaseUserUtils.getUserInfo("onway77").getEight_profit());
        assertNull(EaseUserUtils.getUserInfo("onway78").getNickname());

        TextView nick = new TextView(app);
        EaseUserUtils.setUserNick("onway78", nick);
        assertEquals("onway78", nick.getText().toString());
        EaseUserUtils.setUserNick(EaseConstant.IM_NUMBER, nick);
        assertEquals("在线客服", nick.getText().toString());
    }

    @Test
    public void robotMenuItemsBecomeButtonsThatReportTheirChoice() throws Exception {
        EMMessage menu = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        menu.setFrom(EaseConstant.IM_NUMBER);
        menu.setTo("onway1");
        menu.setChatType(EMMessage.ChatType.Chat);
        menu.addBody(new EMTextMessageBody("menu"));
        menu.setAttribute("msgtype", new JSONObject(
                "{\"choice\":{\"title\":\"请选择\",\"items\":[{\"name\":\"查订单\",\"id\":\"1\"},{\"name\":\"转人工\",\"id\":\"2\"}]}}"));
        EMClient.getInstance().chatManager().saveMessage(menu);

        final List<String> picked = new ArrayList<>();
        EaseChatMessageList list = new EaseChatMessageList(app);
        list.init(EaseConstant.IM_NUMBER, 1, new EaseCustomChatRowProvider() {
            public int getCustomChatRowTypeCount() {
                return 1;
            }

            public int getCustomChatRowType(EMMessage message) {
                return 1;
            }

            public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
                ChatRowRobotMenu row = new ChatRowRobotMenu(app, message, position, adapter);
                row.onClick((content, id) -> picked.add(content + "#" + id));
                return row;
            }
        });
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        int last = list.getListView().getAdapter().getCount() - 1;
        View row = list.getListView().getAdapter().getView(last, null, list.getListView());
        assertEquals("请选择", ((TextView) row.findViewById(R.id.tv_chatcontent)).getText().toString());
        LinearLayout items = row.findViewById(R.id.llyt_menu);
        assertEquals(2, items.getChildCount());
        items.getChildAt(1).performClick();
        assertEquals(Arrays.asList("转人工#2"), picked);
    }

    @Test
    public void summaryRowShowsTotalsAndOtherRowsTheirLastMessage() {
        EMConversation conversation = EMClient.getInstance().chatManager()
                .getConversation("onway55", EMConversation.EMConversationType.Chat, true);
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("hello", "onway55"));
        LuShangChatConversationListAdapter adapter = new LuShangChatConversationListAdapter(app);
        adapter.setList(new ArrayList<>(Arrays.asList(conversation, conversation)));
        adapter.setData("10:00", 120, "客服: 您好");
        RecyclerView parent = new RecyclerView(app);
        parent.setLayoutManager(new LinearLayoutManager(app));

        RecycleViewAdapter.ItemViewHolder summary = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(summary, 0);
        assertEquals("···", ((TextView) summary.itemView.findViewById(R.id.unread_msg_number)).getText().toString());
        assertEquals("客服: 您好", ((TextView) summary.itemView.findViewById(R.id.message)).getText().toString());

        RecycleViewAdapter.ItemViewHolder row = adapter.onCreateViewHolder(parent, 1);
        adapter.onBindViewHolder(row, 1);
        assertEquals("hello", ((TextView) row.itemView.findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void storeGroupsAreLeftOutOfTheHomeConversationList() {
        EMClient.getInstance().chatManager().getConversation("store-g1", EMConversation.EMConversationType.GroupChat, true);
        EMClient.getInstance().chatManager().getConversation("onway66", EMConversation.EMConversationType.Chat, true);
        List<EMConversation> all = new ArrayList<>(EMClient.getInstance().chatManager().getAllConversations().values());
        EaseConversationList list = new EaseConversationList(app);
        list.init(all);
        list.screenListData(Arrays.asList("store-g1"), null);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(all.size() - 1, list.conversations.size());
        boolean hasStoreGroup = false;
        for (EMConversation conversation : list.conversations) {
            hasStoreGroup |= conversation.conversationId().equals("store-g1");
        }
        assertFalse(hasStoreGroup);
        assertTrue(list.conversations.size() > 0);
    }
}
