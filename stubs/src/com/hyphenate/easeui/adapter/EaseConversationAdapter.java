// Stand-in for the EaseUI conversation adapter (not served): one text row per conversation key, with the name and head picture that ImageService cached.
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.deyuan.SPUtils;
import com.hyphenate.exceptions.HyphenateException;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EaseConversationAdapter extends BaseAdapter {
    private static final String ANONYMOUS_PREFIX = "是匿名:";

    private final Context context;
    private final List<String> keys = new ArrayList<>();
    private final List<EMConversation> conversations = new ArrayList<>();

    public EaseConversationAdapter(Context context) {
        this.context = context;
    }

    public static Bitmap getLoacalBitmap(String path) {
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public void setData(Map<String, EMConversation> data) {
        keys.clear();
        conversations.clear();
        for (Map.Entry<String, EMConversation> entry : data.entrySet()) {
            keys.add(entry.getKey());
            conversations.add(entry.getValue());
        }
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public EMConversation getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        EMConversation conversation = conversations.get(position);
        boolean anonymous = keys.get(position).startsWith(ANONYMOUS_PREFIX);
        String id = conversation.getUserName();
        String title = (String) SPUtils.get(context, id, "");
        EMMessage last = null;
        if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(id);
            if (title.isEmpty()) {
                title = group != null ? group.getGroupName() : id;
            }
            last = conversation.getLastMessage();
        } else {
            if (title.isEmpty()) {
                title = id;
            }
            if (anonymous) {
                title = title + " (匿名)";
            }
            for (EMMessage message : conversation.getAllMessages()) {
                try {
                    if (message.getBooleanAttribute("1") == anonymous) {
                        last = message;
                    }
                } catch (HyphenateException e) {
                    continue;
                }
            }
        }
        // The row carries only the title and the last message text; EaseUI's conversation row also
        // shows the time of the last message and the unread count.
        row.setText(last == null ? title : title + "\n" + last.getBody().getMessage());
        Bitmap avatar = getLoacalBitmap((String) SPUtils.get(context, "GroupImages" + id, ""));
        row.setCompoundDrawablesWithIntrinsicBounds(avatar == null ? null : new BitmapDrawable(context.getResources(), avatar),
                null, null, null);
        return row;
    }
}
