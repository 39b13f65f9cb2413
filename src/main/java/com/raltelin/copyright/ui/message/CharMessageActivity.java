/*
 * Shows and sends the text messages of one chat conversation, keyed by the "userId" extra.
 * onCreate reads the extras, closes if there is no id, sets the title and the group-settings
 * button, and loads the conversation. send creates a text message tagged with the anonymous flag,
 * hands it to the chat manager and reloads the list. loadMessages rebuilds the rows from the
 * conversation's messages, first reading from the local store any that are not yet in memory.
 */
package com.raltelin.copyright.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.ui.group.GroupSettingActivity;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.ToastUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat with one person (extra "userId" is the phone, TAG "Chat") or a group ("userId" is the group
 * id, TAG "Group"). A one-to-one chat shows and sends only the messages whose attribute "1" matches
 * the anonymous flag, which is on when "CheckBox" is "0".
 */
public class CharMessageActivity extends BaseActivity {

    private String userId;
    private boolean isGroup;
    /**
     * True only when "CheckBox" is exactly "0"; a missing extra leaves it false.
     */
    private boolean anonymous;
    private EditText etContent;
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView lvMessages;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_char_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userId = bundle.getString("userId");
            isGroup = "Group".equals(bundle.getString("TAG"));
            anonymous = "0".equals(bundle.getString("CheckBox"));
        }
        if (MyTextUtil.isNullOrEmpty(userId)) {
            ToastUtils.showShort("聊天对象不存在");
            finish();
            return;
        }

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        // The title falls back to the raw id when the group is not known locally or has no name.
        String title = userId;
        if (isGroup) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(userId);
            if (group != null && !MyTextUtil.isNullOrEmpty(group.getGroupName())) {
                title = group.getGroupName();
            }
        } else if (anonymous) {
            title = userId + "（匿名）";
        }
        tvTitle.setText(title);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        View setting = findViewById(R.id.tv_group_setting);
        if (isGroup) {
            setting.setVisibility(View.VISIBLE);
            setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CharMessageActivity.this, GroupSettingActivity.class);
                    Bundle extras = new Bundle();
                    extras.putString("groupId", userId);
                    intent.putExtras(extras);
                    startActivity(intent);
                }
            });
        } else {
            setting.setVisibility(View.GONE);
        }

        etContent = (EditText) findViewById(R.id.et_content);
        lvMessages = (ListView) findViewById(R.id.lv_messages);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        lvMessages.setAdapter(adapter);

        findViewById(R.id.bt_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });

        loadMessages();
    }

    private void send() {
        String content = etContent.getText().toString().trim();
        if (MyTextUtil.isNullOrEmpty(content)) {
            ToastUtils.showShort("请输入消息内容");
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, userId);
        // Every sent message carries attribute "1", also in group chats, where loadMessages does
        // not filter on it.
        message.setAttribute("1", anonymous);
        if (isGroup) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        etContent.setText("");
        // Reloading right after sending puts the new text at the bottom of the list.
        loadMessages();
    }

    private void loadMessages() {
        rows.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userId);
        if (conversation != null) {
            List<EMMessage> messages = conversation.getAllMessages();
            // Only part of the history may be in memory. The missing count is loaded from the
            // database starting at the oldest message held; for example, 20 stored and 5 loaded
            // reads 15 more.
            if (messages.size() < conversation.getAllMsgCount()) {
                String startId = messages.isEmpty() ? null : messages.get(0).getMsgId();
                conversation.loadMoreMsgFromDB(startId, conversation.getAllMsgCount() - messages.size());
                messages = conversation.getAllMessages();
            }
            for (EMMessage message : messages) {
                // One-to-one rows are filtered on attribute "1": with the flag on only anonymous
                // messages show, and with it off only the others. A message without the attribute
                // throws HyphenateException and is skipped in either mode.
                if (!isGroup) {
                    try {
                        if (message.getBooleanAttribute("1") != anonymous) {
                            continue;
                        }
                    } catch (HyphenateException e) {
                        continue;
                    }
                }
                rows.add(message.getBody().getMessage());
            }
        }
        adapter.notifyDataSetChanged();
        if (!rows.isEmpty()) {
            // Scrolls to the newest message, which is the last row.
            lvMessages.setSelection(rows.size() - 1);
        }
    }
}
