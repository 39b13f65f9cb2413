// Stand-in for the Hyphenate chat SDK (not served): a text message with attributes.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {

    /**
     * The SDK also has a ChatRoom type, which this stub lacks.
     */
    public enum ChatType {
        Chat,
        GroupChat
    }

    private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis());

    private final String msgId;
    private final long msgTime;
    private final String to;
    private final EMTextMessageBody body;
    private final Map<String, Object> attributes = new HashMap<>();
    private ChatType chatType = ChatType.Chat;

    private EMMessage(String msgId, long msgTime, String content, String to) {
        this.msgId = msgId;
        this.msgTime = msgTime;
        this.to = to;
        this.body = new EMTextMessageBody(content);
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(String.valueOf(NEXT_ID.incrementAndGet()), System.currentTimeMillis(), content, username);
    }

    static EMMessage fromJson(JSONObject o) throws JSONException {
        EMMessage message = new EMMessage(o.getString("msgId"), o.getLong("msgTime"), o.getString("body"), o.getString("to"));
        message.chatType = ChatType.valueOf(o.getString("chatType"));
        JSONObject attributes = o.getJSONObject("attributes");
        for (Iterator<String> keys = attributes.keys(); keys.hasNext(); ) {
            String key = keys.next();
            message.attributes.put(key, attributes.getBoolean(key));
        }
        return message;
    }

    synchronized JSONObject toJson() throws JSONException {
        return new JSONObject().put("msgId", msgId).put("msgTime", msgTime).put("to", to).put("chatType", chatType.name())
                .put("body", body.getMessage()).put("attributes", new JSONObject(attributes));
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public EMTextMessageBody getBody() {
        return body;
    }

    String getTo() {
        return to;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    /**
     * Only the boolean overload exists here; the SDK also takes string, int, long and JSON values.
     */
    public synchronized void setAttribute(String key, boolean value) {
        attributes.put(key, value);
    }

    public synchronized boolean getBooleanAttribute(String key) throws HyphenateException {
        Object value = attributes.get(key);
        if (!(value instanceof Boolean)) {
            throw new HyphenateException("no boolean attribute " + key);
        }
        return (Boolean) value;
    }
}
