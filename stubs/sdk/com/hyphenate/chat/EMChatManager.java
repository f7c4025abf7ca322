/* Stand-in for the IM SDK, which is not served: its core is native and its server cannot be had.
   Own code written from the app's calls; an in-memory IM that lives inside the app process. */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Conversations and messages. Each user has their own conversations. A sent message goes into the
 * sender's conversation and a copy waits in each receiver's inbox until that receiver signs in.
 */
public class EMChatManager {
    private final EMClient client;
    /** By user, then by conversation id. */
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    /** Copies sent to each user, kept until the user's next login. */
    private final Map<String, List<EMMessage>> inboxes = new HashMap<>();
    private final CopyOnWriteArrayList<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /** The signed-in user's conversation with that id, or null. */
    public synchronized EMConversation getConversation(String id) {
        return conversationsOf(client.getCurrentUser()).get(id);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        return conversation(client.getCurrentUser(), id, type, createIfNotExists);
    }

    /** A copy of the signed-in user's conversations by id. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversationsOf(client.getCurrentUser()));
    }

    /** Conversations are kept in memory, so there is nothing to load. */
    public void loadAllConversations() {
    }

    /** Removes the conversation; its messages go with it. */
    public synchronized void deleteConversation(String id, boolean deleteMessages) {
        conversationsOf(client.getCurrentUser()).remove(id);
    }

    /**
     * Sends as the signed-in user: the message is kept in its conversation (commands are not), a
     * copy goes to the other user or to every other member of the group, the message turns SUCCESS
     * and its status callback hears onSuccess. Without a user or a receiver it turns FAIL.
     */
    public void sendMessage(EMMessage message) {
        String user = client.getCurrentUser();
        EMCallBack callback = message.getMessageStatusCallback();
        String to = message.getTo();
        if (user == null || to == null || to.isEmpty()) {
            message.setStatus(EMMessage.Status.FAIL);
            if (callback != null) {
                callback.onError(user == null ? EMClient.ERROR_NOT_LOGGED_IN : EMClient.ERROR_INVALID, "cannot send");
            }
            return;
        }
        if (message.getFrom() == null) {
            message.setFrom(user);
        }
        if (message.getBody() instanceof EMFileMessageBody) {
            ((EMFileMessageBody) message.getBody()).upload();
        }
        message.setProgress(100);
        List<String> receivers = new ArrayList<>();
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            receivers.addAll(client.groupManager().receivers(to, user));
            message.setGroupAckCount(receivers.size());
        } else if (message.getChatType() == EMMessage.ChatType.Chat && !to.equals(user)) {
            receivers.add(to);
        }
        synchronized (this) {
            if (message.getType() != EMMessage.Type.CMD) {
                conversation(user, message.conversationId(), typeOf(message), true).add(message);
            }
            for (String receiver : receivers) {
                List<EMMessage> inbox = inboxes.get(receiver);
                if (inbox == null) {
                    inbox = new ArrayList<>();
                    inboxes.put(receiver, inbox);
                }
                inbox.add(message.receivedCopy());
            }
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Keeps the message in the signed-in user's conversation without sending it. */
    public synchronized void saveMessage(EMMessage message) {
        conversation(client.getCurrentUser(), message.conversationId(), typeOf(message), true).add(message);
    }

    /** Thumbnails are files on this device: this checks that the file is there. */
    public void downloadThumbnail(EMMessage message) {
        EMMessageBody body = message.getBody();
        String thumb = null;
        EMFileMessageBody.EMDownloadStatus status;
        if (body instanceof EMImageMessageBody) {
            thumb = ((EMImageMessageBody) body).thumbnailLocalPath();
        } else if (body instanceof EMVideoMessageBody) {
            thumb = ((EMVideoMessageBody) body).getLocalThumb();
        }
        boolean found = thumb != null && new File(thumb).exists();
        status = found ? EMFileMessageBody.EMDownloadStatus.SUCCESS : EMFileMessageBody.EMDownloadStatus.FAILED;
        if (body instanceof EMImageMessageBody) {
            ((EMImageMessageBody) body).thumbnailStatus = status;
        } else if (body instanceof EMVideoMessageBody) {
            ((EMVideoMessageBody) body).thumbnailStatus = status;
        }
        EMCallBack callback = message.getMessageStatusCallback();
        if (callback != null) {
            if (found) {
                callback.onSuccess();
            } else {
                callback.onError(EMClient.ERROR_NOT_FOUND, "no thumbnail");
            }
        }
    }

    /** Marks a received one-to-one message as read, here and on the sender's side. */
    public void ackMessageRead(String to, String messageId) throws HyphenateException {
        String user = client.requireUser();
        synchronized (this) {
            EMMessage received = find(user, to, messageId);
            if (received != null) {
                received.setAcked();
            }
            EMMessage sent = find(to, user, messageId);
            if (sent != null) {
                sent.setAcked();
            }
        }
    }

    /** Marks a received group message as read; the sender's copy has one unread member fewer. */
    public void ackGroupMessageRead(String to, String messageId, String ext) throws HyphenateException {
        String user = client.requireUser();
        synchronized (this) {
            EMMessage received = find(user, to, messageId);
            if (received == null || received.isAcked()) {
                return;
            }
            received.setAcked();
            EMMessage sent = find(received.getFrom(), to, messageId);
            if (sent != null && sent.groupAckCount() > 0) {
                sent.setGroupAckCount(sent.groupAckCount() - 1);
            }
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** A message sent from the server's side: it waits for the receiver like any other, or reaches them now if signed in. */
    void deliver(String receiver, EMMessage message) {
        synchronized (this) {
            inboxes.computeIfAbsent(receiver, k -> new ArrayList<>()).add(message.receivedCopy());
        }
        if (receiver.equals(client.getCurrentUser())) {
            deliverInbox(receiver);
        }
    }

    /** At login: the user's waiting messages go into their conversations and to the listeners. */
    void deliverInbox(String user) {
        List<EMMessage> messages = new ArrayList<>();
        List<EMMessage> commands = new ArrayList<>();
        synchronized (this) {
            List<EMMessage> inbox = inboxes.remove(user);
            if (inbox == null) {
                return;
            }
            for (EMMessage message : inbox) {
                if (message.getType() == EMMessage.Type.CMD) {
                    commands.add(message);
                    continue;
                }
                conversation(user, message.conversationId(), typeOf(message), true).add(message);
                messages.add(message);
                String senderSide = message.getChatType() == EMMessage.ChatType.Chat ? user : message.getTo();
                EMMessage sent = find(message.getFrom(), senderSide, message.getMsgId());
                if (sent != null) {
                    sent.setDelivered();
                }
            }
        }
        for (EMMessageListener listener : listeners) {
            if (!messages.isEmpty()) {
                listener.onMessageReceived(messages);
            }
            if (!commands.isEmpty()) {
                listener.onCmdMessageReceived(commands);
            }
        }
    }

    private Map<String, EMConversation> conversationsOf(String user) {
        String key = user == null ? "" : user;
        Map<String, EMConversation> map = conversations.get(key);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(key, map);
        }
        return map;
    }

    private EMConversation conversation(String user, String id, EMConversation.EMConversationType type, boolean create) {
        Map<String, EMConversation> map = conversationsOf(user);
        EMConversation conversation = map.get(id);
        if (conversation == null && create) {
            conversation = new EMConversation(id, type);
            map.put(id, conversation);
        }
        return conversation;
    }

    private EMMessage find(String user, String conversationId, String messageId) {
        Map<String, EMConversation> map = conversations.get(user);
        EMConversation conversation = map == null ? null : map.get(conversationId);
        return conversation == null ? null : conversation.getMessage(messageId);
    }

    private static EMConversation.EMConversationType typeOf(EMMessage message) {
        switch (message.getChatType()) {
            case GroupChat:
                return EMConversation.EMConversationType.GroupChat;
            case ChatRoom:
                return EMConversation.EMConversationType.ChatRoom;
            default:
                return EMConversation.EMConversationType.Chat;
        }
    }
}
