// Stand-in for the Hyphenate chat SDK (not served): no chat server; each user's conversations are kept in a file on the device.
package com.hyphenate.chat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, EMConversation> kept = new HashMap<>();
    private File store;

    EMChatManager() {
    }

    public Map<String, EMConversation> getAllConversations() {
        return conversations;
    }

    public EMConversation getConversation(String id) {
        synchronized (conversations) {
            EMConversation conversation = conversations.get(id);
            if (conversation == null) {
                conversation = kept.remove(id);
                if (conversation != null) {
                    conversations.put(id, conversation);
                    save();
                }
            }
            return conversation;
        }
    }

    public boolean deleteConversation(String id, boolean deleteMessages) {
        synchronized (conversations) {
            EMConversation conversation = conversations.remove(id);
            boolean deleted = conversation != null || (deleteMessages && kept.remove(id) != null);
            if (conversation != null) {
                conversation.unload();
                if (!deleteMessages) {
                    kept.put(id, conversation);
                }
            }
            save();
            return deleted;
        }
    }

    /**
     * Sending only appends the message to the conversation for its recipient id, creating a Chat
     * or GroupChat one from the message's chat type, and writes the file, all on the calling
     * thread. The SDK sends asynchronously and reports the outcome through the message's status
     * callback.
     */
    public void sendMessage(EMMessage message) {
        String id = message.getTo();
        synchronized (conversations) {
            EMConversation conversation = getConversation(id);
            if (conversation == null) {
                EMConversation.EMConversationType type = message.getChatType() == EMMessage.ChatType.GroupChat
                        ? EMConversation.EMConversationType.GroupChat
                        : EMConversation.EMConversationType.Chat;
                conversation = new EMConversation(id, type);
                conversations.put(id, conversation);
            }
            conversation.appendMessage(message);
            save();
        }
    }

    /** Reads the signed-in user's conversations from the file, each with its last message in memory, as a login does. */
    void open(File file) {
        synchronized (conversations) {
            conversations.clear();
            kept.clear();
            store = file;
            if (file == null || !file.exists()) {
                return;
            }
            try {
                JSONArray all = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                for (int i = 0; i < all.length(); i++) {
                    JSONObject c = all.getJSONObject(i);
                    EMConversation conversation = new EMConversation(c.getString("id"),
                            EMConversation.EMConversationType.valueOf(c.getString("type")));
                    JSONArray messages = c.getJSONArray("messages");
                    for (int j = 0; j < messages.length(); j++) {
                        conversation.appendMessage(EMMessage.fromJson(messages.getJSONObject(j)));
                    }
                    conversation.unload();
                    if (c.getBoolean("listed")) {
                        EMMessage last = conversation.getLastMessage();
                        conversation.loadMoreMsgFromDB(null, last == null ? 0 : 1);
                        conversations.put(conversation.getUserName(), conversation);
                    } else {
                        kept.put(conversation.getUserName(), conversation);
                    }
                }
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("cannot read the chat store " + file, e);
            }
        }
    }

    /** Writes every conversation, listed or deleted with its messages kept, to the user's file. */
    void save() {
        synchronized (conversations) {
            if (store == null) {
                return;
            }
            try {
                JSONArray all = new JSONArray();
                List<EMConversation> listed = new ArrayList<>(conversations.values());
                for (EMConversation conversation : listed) {
                    all.put(conversation.toJson().put("listed", true));
                }
                for (EMConversation conversation : kept.values()) {
                    all.put(conversation.toJson().put("listed", false));
                }
                store.getParentFile().mkdirs();
                Files.write(store.toPath(), all.toString().getBytes(StandardCharsets.UTF_8));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("cannot write the chat store " + store, e);
            }
        }
    }
}
