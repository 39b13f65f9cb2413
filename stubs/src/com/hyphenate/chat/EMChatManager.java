// Stand-in for the Hyphenate chat SDK (not served): in-memory conversations, no chat server.
package com.hyphenate.chat;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, EMConversation> kept = new HashMap<>();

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
                }
            }
            return conversation;
        }
    }

    public boolean deleteConversation(String id, boolean deleteMessages) {
        synchronized (conversations) {
            EMConversation conversation = conversations.remove(id);
            if (conversation == null) {
                return deleteMessages && kept.remove(id) != null;
            }
            conversation.unload();
            if (!deleteMessages) {
                kept.put(id, conversation);
            }
            return true;
        }
    }

    public void sendMessage(EMMessage message) {
        String id = message.getTo();
        EMConversation conversation;
        synchronized (conversations) {
            conversation = getConversation(id);
            if (conversation == null) {
                EMConversation.EMConversationType type = EMClient.getInstance().groupManager().getGroup(id) != null
                        ? EMConversation.EMConversationType.GroupChat
                        : EMConversation.EMConversationType.Chat;
                conversation = new EMConversation(id, type);
                conversations.put(id, conversation);
            }
        }
        conversation.appendMessage(message);
    }
}
