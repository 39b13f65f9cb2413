/*
 * Shows the chat conversations in an EaseConversationList and rebuilds the list on every onStart
 * through getDate and chatDate. chatDate collects the conversations that hold messages, and
 * setListAdapter then loads up to 40 messages for each one from the database. It splits each
 * one-to-one chat into prefixed keys by each message's attribute "1" and hands that key map to the
 * list. mapKey holds the same keys, and both click handlers read it at the clicked position. A tap
 * opens CharMessageActivity for the item, while a long press shows a DeleteMessageDialog that
 * removes a group conversation or one part of a chat's messages and then reloads.
 */
package com.raltelin.copyright.ui.communication;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.raltelin.copyright.R;
import com.raltelin.copyright.app.App;
import com.raltelin.copyright.base.BaseFragment;
import com.raltelin.copyright.ui.message.CharMessageActivity;
import com.raltelin.copyright.utils.UserAccount;
import com.raltelin.copyright.views.DeleteMessageDialog;
import com.raltelin.copyright.views.DialogClickListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.deyuan.ImageService;
import com.hyphenate.easeui.deyuan.MyTextUtil;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageListfragment extends BaseFragment {
    @Bind(R.id.list)
    EaseConversationList listView;
    /**
     * Conversations with at least one message, refilled by chatDate before setListAdapter reads
     * it.
     */
    List<EMConversation> mList = new ArrayList<>();
    /**
     * Keys of the map last passed to listView, in HashMap entry order; handlers look them up by
     * list position.
     */
    List<String> mapKey = new ArrayList<>();
    /**
     * Rows of [userName, type] strings handed to ImageService, rebuilt on each setListAdapter
     * call.
     */
    ArrayList arrayList = new ArrayList();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_message_list;
    }

    /**
     * Runs from onStart, so the list reloads every time the fragment starts.
     */
    @Override
    protected void getDate() {
        chatDate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Sets listView before onStart runs, which lets getDate use it.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // listView is null from here until the next bind.
        ButterKnife.unbind(this);
    }

    /**
     * mList has to be refilled before setListAdapter, which builds its keys from it; the listeners
     * are set again on every call and replace the ones set before.
     */
    public void chatDate() {
        mList.clear();
        mList.addAll(loadConversationList());
        setListAdapter();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(getActivity(), CharMessageActivity.class);
                intent.putExtra("userId", listView.getItem(position).getUserName());
                // The type name "Chat" gives TAG "Chat" and "GroupChat" gives "Group"; any other
                // type leaves TAG unset.
                if (listView.getItem(position).getType().toString().equals("Chat")){
                    bundle.putString("TAG","Chat");
                }else if (listView.getItem(position).getType().toString().equals("GroupChat")){
                    bundle.putString("TAG","Group");
                }
                // For user "abc" whose key at this position is "是匿名:abc", CheckBox is "0"; a
                // "不是匿名:abc" key gives "1".
                bundle.putString("CheckBox",mapKey.get(position).equals("是匿名:"+listView.getItem(position).getUserName())?"0":"1");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Both buttons run the same removal and then call chatDate; for group chats they
                // differ only in the second deleteConversation argument.
                new DeleteMessageDialog(getActivity(), new DialogClickListener() {
                    @Override
                    public void onOKClick(DialogInterface dialog, Object which) {
                        if (listView.getItem(position).getType() == EMConversation.EMConversationType.GroupChat){
                            // A group conversation is deleted whole, with false as the second
                            // argument.
                            EMClient.getInstance().chatManager().deleteConversation(listView.getItem(position).getUserName(),false);
                        }else {
                            // On a "是匿名:" key, only messages whose attribute "1" is true are
                            // removed; a message whose attribute read throws is kept.
                            if (mapKey.get(position).equals("是匿名:"+listView.getItem(position).getUserName())){
                                for (EMMessage ss:listView.getItem(position).getAllMessages()){
                                    try {
                                        if (ss.getBooleanAttribute("1")){
                                            listView.getItem(position).removeMessage(ss.getMsgId());
                                        }
                                    } catch (HyphenateException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }else {
                                // On any other key, only messages whose attribute "1" is false are
                                // removed.
                                for (EMMessage ss:listView.getItem(position).getAllMessages()){
                                    try {
                                        if (!ss.getBooleanAttribute("1")){
                                            listView.getItem(position).removeMessage(ss.getMsgId());
                                        }
                                    } catch (HyphenateException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        // Reloads so mList, mapKey and the list reflect the removal.
                        chatDate();
                    }

                    @Override
                    public void onCancelClick(DialogInterface dialog) {
                        if (listView.getItem(position).getType() == EMConversation.EMConversationType.GroupChat){
                            // Same as the OK path, except true is passed here.
                            EMClient.getInstance().chatManager().deleteConversation(listView.getItem(position).getUserName(),true);
                        }else {
                            // Same split as the OK path: the key at this position decides which
                            // messages are removed.
                            if (mapKey.get(position).equals("是匿名:"+listView.getItem(position).getUserName())){
                                for (EMMessage ss:listView.getItem(position).getAllMessages()){
                                    try {
                                        if (ss.getBooleanAttribute("1")){
                                            listView.getItem(position).removeMessage(ss.getMsgId());
                                        }
                                    } catch (HyphenateException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }else {
                                for (EMMessage ss:listView.getItem(position).getAllMessages()){
                                    try {
                                        if (!ss.getBooleanAttribute("1")){
                                            listView.getItem(position).removeMessage(ss.getMsgId());
                                        }
                                    } catch (HyphenateException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        // Rebuilds the list after the removal.
                        chatDate();
                    }
                }).show();
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
    }

    /**
     * load conversation list
     *
     * @return all conversations that contain at least one message
     */
    protected List<EMConversation> loadConversationList() {
        // get all conversations
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        // Each pair keeps the last message's time beside its conversation; pairs are added in the
        // order the map yields its values.
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // hold the map's lock while reading the conversations
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                // Conversations with no messages in memory are left out.
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // Only the conversation half of each pair is returned, in the same order as sortList.
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    public void setListAdapter() {
        // Cleared first so repeated calls don't stack rows.
        arrayList.clear();
        for (int i=0;i<mList.size();i++){
            ArrayList<String> list = new ArrayList<>();
            list.add(mList.get(i).getUserName());
            list.add(String.valueOf(mList.get(i).getType()));
            arrayList.add(list);
        }
        // When a user is present, their phone is added as one more "Chat" row.
        if (!MyTextUtil.isNullOrEmpty(UserAccount.getInstance().getUser())){
            List<String> me = new ArrayList<>();
            me.add(UserAccount.getInstance().getUser().getPhone());
            me.add("Chat");
            arrayList.add(me);
        }

        // The service starts only when there is at least one row to send.
        if (arrayList.size()!=0){
            Intent intent = new Intent();
            intent.setClass(App.getContext(),ImageService.class);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("ImageService",arrayList);
            intent.putExtras(bundle);
            App.getContext().startService(intent);
        }

        // Keys are a prefix plus the userName, so one chat can show up under two keys.
        Map<String, EMConversation> newList = new HashMap<>();
        for (EMConversation ee:mList) {
            // load up to 40 messages from the database
            EMConversation emConversation = EMClient.getInstance().chatManager().getConversation(ee.getUserName());
            List<EMMessage> msgs = emConversation.getAllMessages();
            int msgCount = msgs != null ? msgs.size() : 0;
            // Loads messages only when the database holds more than memory and fewer than 40 are
            // loaded; with 10 loaded and 100 stored, loadMoreMsgFromDB gets the first message's id
            // and 30.
            if (msgCount < emConversation.getAllMsgCount() && msgCount < 40) {
                String msgId = null;
                // msgId stays null when no message is in memory.
                if (msgs != null && msgs.size() > 0) {
                    msgId = msgs.get(0).getMsgId();
                }
                emConversation.loadMoreMsgFromDB(msgId, 40 - msgCount);
            }

            // A one-to-one conversation gets one key per attribute "1" value it holds, both
            // pointing at the same conversation object. Messages whose attribute read throws count
            // toward the "不是匿名:" key.
            if (emConversation.getType() == EMConversation.EMConversationType.Chat){
                int count = 0;
                int countX = 0;
                for (EMMessage mm:emConversation.getAllMessages()){
                    try {
                        if (!mm.getBooleanAttribute("1")){
                            count ++;
                        }else {
                            countX++;
                        }
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                        count ++;
                    }
                }
                // Three messages with attribute false and two with true give both keys; all true
                // gives only the "是匿名:" key.
                if (count>0){
                    newList.put("不是匿名:" + ee.getUserName(), emConversation);
                }
                if (countX>0){
                    newList.put("是匿名:" + ee.getUserName(), emConversation);
                }
            }else {
                // Non-chat conversations always get a single "不是匿名:" key, whatever their messages
                // hold.
                newList.put("不是匿名:" + ee.getUserName(), emConversation);
            }
        }
        // Rebuilt from newList so positions line up with the map the list is given below.
        mapKey.clear();
        if (newList!=null){
            //遍历map中的键
            for (Map.Entry<String, EMConversation> entry : newList.entrySet()) {
                mapKey.add(entry.getKey());
            }
        }
        // An empty phone is passed when no user is present.
        listView.init(newList, MyTextUtil.isNullOrEmpty(UserAccount.getInstance().getUser()) ? "" : UserAccount.getInstance().getUser().getPhone());
        // init only stores the map and phone; refresh redraws the list from them.
        listView.refresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDate reloads conversations and listeners each time the fragment becomes visible.
        getDate();
    }
}
