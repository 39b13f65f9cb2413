// Stand-in for the Hyphenate chat SDK (not served): a conversation; the stored list plays the local database, which EMChatManager keeps in a file.
package com.hyphenate.chat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every message of a conversation in stored and the ones in memory in loaded, both in stored
 * order; appending adds to both, loadMoreMsgFromDB pages older messages from stored into loaded,
 * unload empties loaded, and toJson writes stored only.
 */
public class EMConversation {

    public enum EMConversationType {
        Chat,
        GroupChat
    }

    private final String id;
    private final EMConversationType type;
    private final List<EMMessage> stored = new ArrayList<>();
    private final List<EMMessage> loaded = new ArrayList<>();

    EMConversation(String id, EMConversationType type) {
        this.id = id;
        this.type = type;
    }

    public String getUserName() {
        return id;
    }

    public EMConversationType getType() {
        return type;
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(loaded);
    }

    public synchronized EMMessage getLastMessage() {
        return stored.isEmpty() ? null : stored.get(stored.size() - 1);
    }

    public synchronized int getAllMsgCount() {
        return stored.size();
    }

    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = stored.size();
        if (startMsgId != null) {
            end = -1;
            for (int i = 0; i < stored.size(); i++) {
                if (stored.get(i).getMsgId().equals(startMsgId)) {
                    end = i;
                    break;
                }
            }
            if (end < 0) {
                return new ArrayList<>();
            }
        }
        List<EMMessage> page = new ArrayList<>(stored.subList(Math.max(0, end - pageSize), end));
        page.removeAll(loaded);
        List<EMMessage> inMemory = new ArrayList<>();
        for (EMMessage message : stored) {
            if (loaded.contains(message) || page.contains(message)) {
                inMemory.add(message);
            }
        }
        loaded.clear();
        loaded.addAll(inMemory);
        return page;
    }

    public void removeMessage(String msgId) {
        synchronized (this) {
            stored.removeIf(message -> message.getMsgId().equals(msgId));
            loaded.removeIf(message -> message.getMsgId().equals(msgId));
        }
        EMClient.getInstance().chatManager().save();
    }

    synchronized void appendMessage(EMMessage message) {
        stored.add(message);
        loaded.add(message);
    }

    synchronized JSONObject toJson() throws JSONException {
        JSONArray messages = new JSONArray();
        for (EMMessage message : stored) {
            messages.put(message.toJson());
        }
        return new JSONObject().put("id", id).put("type", type.name()).put("messages", messages);
    }

    synchronized void unload() {
        loaded.clear();
    }
}
