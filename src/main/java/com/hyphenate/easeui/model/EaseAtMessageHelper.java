/*
 * Answers from the local conversation only, without asking the server. It walks the messages the
 * conversation returns and stops at the first unread one whose mention list holds the current
 * user's id.
 */
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONArray;

import java.util.List;

/**
 * Tells whether a group conversation holds an unread message that mentions the current user.
 * Mentions travel as a JSON array of user ids under the "em_at_list" attribute.
 */
public class EaseAtMessageHelper {

    private static EaseAtMessageHelper instance;

    public static synchronized EaseAtMessageHelper get() {
        if (instance == null) {
            instance = new EaseAtMessageHelper();
        }
        return instance;
    }

    private EaseAtMessageHelper() {
    }

    public boolean hasAtMeMsg(String groupId) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(groupId);
        // A missing conversation or an unread count of zero answers false without walking any
        // messages.
        if (conversation == null || conversation.getUnreadMsgCount() == 0) {
            return false;
        }
        String me = EMClient.getInstance().getCurrentUser();
        List<EMMessage> messages = conversation.getAllMessages();
        for (EMMessage message : messages) {
            if (!message.isUnread()) {
                continue;
            }
            JSONArray atList;
            try {
                atList = message.getJSONArrayAttribute("em_at_list");
            } catch (HyphenateException e) {
                continue;
            }
            if (atList == null) {
                continue;
            }
            for (int i = 0; i < atList.length(); i++) {
                // Each entry is compared as a string with the current user: a list ["alice","bob"]
                // answers true for "bob". When there is no current user, equals(null) never
                // matches.
                if (atList.optString(i).equals(me)) {
                    return true;
                }
            }
        }
        return false;
    }
}
