/* Stand-in for the IM SDK, which is not served: its core is native and its server cannot be had.
   Own code written from the app's calls; an in-memory IM that lives inside the app process. */
package com.hyphenate.chat;

import android.net.Uri;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {

    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
    }

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    private static final AtomicLong lastId = new AtomicLong(System.currentTimeMillis());

    private final String msgId;
    private final long msgTime;
    private final Type type;
    private final Direct direct;
    private String from;
    private String to;
    private ChatType chatType = ChatType.Chat;
    private Status status = Status.CREATE;
    private EMMessageBody body;
    private final Map<String, Object> attributes = new LinkedHashMap<>();
    private boolean unread;
    private boolean acked;
    private boolean delivered;
    private int groupAckCount;
    private int progress;
    private EMCallBack statusCallback;

    private EMMessage(String msgId, long msgTime, Type type, Direct direct) {
        this.msgId = msgId;
        this.msgTime = msgTime;
        this.type = type;
        this.direct = direct;
    }

    /** A new outgoing message from the signed-in user. */
    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(String.valueOf(lastId.incrementAndGet()), System.currentTimeMillis(), type, Direct.SEND);
        message.from = EMClient.getInstance().getCurrentUser();
        return message;
    }

    /** A new incoming message; the caller fills in its sender. */
    public static EMMessage createReceiveMessage(Type type) {
        EMMessage message = new EMMessage(String.valueOf(lastId.incrementAndGet()), System.currentTimeMillis(), type, Direct.RECEIVE);
        message.unread = true;
        return message;
    }

    private static EMMessage createSendMessage(Type type, EMMessageBody body, String to) {
        EMMessage message = createSendMessage(type);
        message.body = body;
        message.to = to;
        return message;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return createSendMessage(Type.TXT, new EMTextMessageBody(content), to);
    }

    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String to) {
        return createSendMessage(Type.IMAGE, new EMImageMessageBody(new File(filePath), sendOriginalImage), to);
    }

    /** @param timeLength the recording's length in seconds */
    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String to) {
        return createSendMessage(Type.VOICE, new EMVoiceMessageBody(new File(filePath), timeLength), to);
    }

    /** @param timeLength the video's length in seconds */
    public static EMMessage createVideoSendMessage(String videoPath, String thumbPath, int timeLength, String to) {
        return createSendMessage(Type.VIDEO, new EMVideoMessageBody(videoPath, thumbPath, timeLength), to);
    }

    /** A file: URI is read as its path, any other URI as its text. */
    public static EMMessage createVideoSendMessage(Uri videoUri, String thumbPath, int timeLength, String to) {
        String path = "file".equals(videoUri.getScheme()) ? videoUri.getPath() : videoUri.toString();
        return createVideoSendMessage(path, thumbPath, timeLength, to);
    }

    public static EMMessage createLocationSendMessage(double latitude, double longitude, String address, String to) {
        return createSendMessage(Type.LOCATION, new EMLocationMessageBody(address, latitude, longitude), to);
    }

    public static EMMessage createFileSendMessage(String filePath, String to) {
        return createSendMessage(Type.FILE, new EMNormalFileMessageBody(new File(filePath)), to);
    }

    /** The copy that a receiver gets: same id, time, body and attributes. */
    EMMessage receivedCopy() {
        EMMessage copy = new EMMessage(msgId, msgTime, type, Direct.RECEIVE);
        copy.from = from;
        copy.to = to;
        copy.chatType = chatType;
        copy.status = Status.SUCCESS;
        copy.body = body;
        copy.attributes.putAll(attributes);
        copy.unread = true;
        copy.progress = 100;
        return copy;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    /** The other side of a one-to-one chat; the group for a group message. */
    public String getUserName() {
        return direct == Direct.RECEIVE && chatType == ChatType.Chat ? from : to;
    }

    public String conversationId() {
        return getUserName();
    }

    public Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Direct direct() {
        return direct;
    }

    public Status status() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    /** For a sent message: the receiver has read it. For a received one: its read receipt was sent. */
    public boolean isAcked() {
        return acked;
    }

    void setAcked() {
        acked = true;
    }

    public boolean isDelivered() {
        return delivered;
    }

    void setDelivered() {
        delivered = true;
    }

    /** No voice message is marked as listened to. */
    public boolean isListened() {
        return false;
    }

    /** Group messages ask their readers for a read receipt. */
    public boolean isNeedGroupAck() {
        return chatType == ChatType.GroupChat;
    }

    /** For a sent group message: how many members have not yet read it. */
    public int groupAckCount() {
        return groupAckCount;
    }

    void setGroupAckCount(int groupAckCount) {
        this.groupAckCount = groupAckCount;
    }

    /** Upload progress in percent. */
    public int progress() {
        return progress;
    }

    void setProgress(int progress) {
        this.progress = progress;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.statusCallback = callback;
    }

    EMCallBack getMessageStatusCallback() {
        return statusCallback;
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public void setAttribute(String name, boolean value) {
        attributes.put(name, value);
    }

    public void setAttribute(String name, long value) {
        attributes.put(name, value);
    }

    public void setAttribute(String name, JSONObject value) {
        attributes.put(name, value);
    }

    public void setAttribute(String name, JSONArray value) {
        attributes.put(name, value);
    }

    /** Text and JSON attributes read as text; a missing or other attribute throws. */
    public String getStringAttribute(String name) throws HyphenateException {
        Object value = attributes.get(name);
        if (value instanceof String || value instanceof JSONObject || value instanceof JSONArray) {
            return value.toString();
        }
        throw new HyphenateException(EMClient.ERROR_NOT_FOUND, "attribute not found: " + name);
    }

    public String getStringAttribute(String name, String defaultValue) {
        try {
            return getStringAttribute(name);
        } catch (HyphenateException e) {
            return defaultValue;
        }
    }

    /** A JSON object attribute, or a text attribute that holds one. */
    public JSONObject getJSONObjectAttribute(String name) throws HyphenateException {
        Object value = attributes.get(name);
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        try {
            return new JSONObject(getStringAttribute(name));
        } catch (JSONException e) {
            throw new HyphenateException(EMClient.ERROR_INVALID, "attribute is not a JSON object: " + name);
        }
    }

    /** A JSON array attribute, or a text attribute that holds one. */
    public JSONArray getJSONArrayAttribute(String name) throws HyphenateException {
        Object value = attributes.get(name);
        if (value instanceof JSONArray) {
            return (JSONArray) value;
        }
        try {
            return new JSONArray(getStringAttribute(name));
        } catch (JSONException e) {
            throw new HyphenateException(EMClient.ERROR_INVALID, "attribute is not a JSON array: " + name);
        }
    }

    public long getLongAttribute(String name, long defaultValue) {
        Object value = attributes.get(name);
        return value instanceof Long ? (Long) value : defaultValue;
    }

    public boolean getBooleanAttribute(String name, boolean defaultValue) {
        Object value = attributes.get(name);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }
}
