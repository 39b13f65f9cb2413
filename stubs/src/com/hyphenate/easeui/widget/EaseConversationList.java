// Stand-in for the EaseUI conversation list widget (not served): only the members this app calls.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.adapter.EaseConversationAdapter;

import java.util.Map;

public class EaseConversationList extends ListView {
    private final EaseConversationAdapter adapter;

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new EaseConversationAdapter(context);
    }

    public void init(Map<String, EMConversation> conversations, String currentUser) {
        adapter.setData(conversations);
        setAdapter(adapter);
    }

    public EMConversation getItem(int position) {
        return adapter.getItem(position);
    }

    /**
     * Notifies at once on the calling thread; EaseUI posts the refresh through a handler.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }
}
