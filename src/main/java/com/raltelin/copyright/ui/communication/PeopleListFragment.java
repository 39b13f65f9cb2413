/*
 * Shows the app's contact list: getDate loads users from the cached share_data string or, when
 * that is empty, from a POST whose result also fills the cache, and setListAdapter then drops
 * nameless users, derives each one's index letter, initials and toneless pinyin, sorts by index
 * letter and builds MyHomeAdapter over userList. groupUsers keeps the prepared list, and
 * changeText refills userList from it on each search, so the adapter, which holds that same list
 * object, redraws only the matches. The side LetterIndexView and the scroll listener keep list
 * position and letter bar in step, and each row offers a dial dialog and a chat screen.
 */
package com.raltelin.copyright.ui.communication;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.app.App;
import com.raltelin.copyright.base.BaseFragment;
import com.raltelin.copyright.beans.GroupUser;
import com.raltelin.copyright.dao.GroupDao;
import com.raltelin.copyright.ui.group.NewChatGroupActivity;
import com.raltelin.copyright.ui.main.MessageFragment;
import com.raltelin.copyright.ui.message.CharMessageActivity;
import com.raltelin.copyright.utils.Adapter.BaseAdapter;
import com.raltelin.copyright.utils.Adapter.BaseHolder;
import com.raltelin.copyright.utils.GsonBeanFactory;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.NetworkUtils;
import com.raltelin.copyright.utils.SPUtils;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.Xutils;
import com.raltelin.copyright.views.DialogClickListener;
import com.raltelin.copyright.views.LetterIndexView;
import com.raltelin.copyright.views.LoadingMaskView;
import com.raltelin.copyright.views.PhoneDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class PeopleListFragment extends BaseFragment {

    @Bind(R.id.loadingMaskView)
    LoadingMaskView loadingMaskView;
    @Bind(R.id.deYuanListView)
    RecyclerView deYuanListView;
    @Bind(R.id.dialog)
    TextView dialog;
    @Bind(R.id.search_et)
    EditText searchEt;
    @Bind(R.id.hint_search_bt)
    Button hintSearchBt;
    @Bind(R.id.v_letter)
    LetterIndexView vLetter;
    LinearLayoutManager linearLayoutManager;
    /**
     * The list the adapter shows; a load replaces it, and after setListAdapter it is only cleared
     * and refilled by changeText.
     */
    List<GroupUser> userList = new ArrayList<>();
    List<GroupUser> searchList = new ArrayList<>();
    MyHomeAdapter adapter;
    Intent intent;
    /**
     * Null until a load with at least one user finishes, and changeText does nothing while it is
     * null.
     */
    List<GroupUser> groupUsers;


    @Override
    protected int getLayoutResource() {
        return R.layout.frament_people_list;
    }

    @Override
    protected void getDate() {
        // initText removes its previous watcher first, so calling getDate again from the retry
        // icon still leaves a single search watcher.
        initText();
        // Tapping the failure icon loads again.
        loadingMaskView.setOnImageButtonClick(new LoadingMaskView.ImageButtonClick() {
            @Override
            public void onImageButtonClicked() {
                getDate();
            }
        });
        // A non-empty cached string skips the network request entirely; within this class the
        // cache is written only in the success branch below.
        String jsonString = (String) SPUtils.get(getContext(), "share_data", "");
        //设置索引更新监听
        vLetter.setUpdateListView(new LetterIndexView.UpdateListView() {
            @Override
            public void updateListView(String currentChar) {
                // The letter bar can be touched before any data has arrived.
                if (adapter == null) {
                    return;
                }
                // Finds the first row whose index letter equals the touched letter; -1 comes back
                // when no contact has that letter.
                int positionForSection = adapter.getPositionForSection(currentChar.charAt(0));
                deYuanListView.scrollToPosition(positionForSection);
            }
        });
        //RecycleView滚动监听
        deYuanListView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                vLetter.updateLetterIndexView(firstVisiblePosition + 1);
            }

        });
        if (!MyTextUtil.isNullOrEmpty(jsonString)) {
            loadingMaskView.setSuccessState();
            userList.clear();
            userList = GsonBeanFactory.getBeanList(jsonString, GroupUser.class);
            // An empty result leaves adapter and groupUsers unset, so the letter bar and the
            // search stay inactive.
            if (userList.size() != 0) {
                setListAdapter();
                // Taken after setListAdapter has filled the code, initials and pinyin fields and
                // sorted the list, so search reads prepared, sorted entries.
                groupUsers = MessageFragment.deepCopyList(userList);
            }
        } else {
            Map<String, String> map = new HashMap<>();
            Xutils.Post(GroupDao.USER_GETALLUSER, map, new MyCallBack<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    super.onSuccess(result);
                    // The response can arrive after onDestroyView has unbound the views; a null
                    // mask view means the screen is gone, so the result is dropped and the cache
                    // is not written.
                    if (loadingMaskView == null) {
                        return;
                    }
                    try {
                        // Only code 0 counts as success; the user array under object is both
                        // parsed and saved as the cache for later loads.
                        if (result.getInt("code") == 0) {
                            loadingMaskView.setSuccessState();
                            userList.clear();
                            userList = GsonBeanFactory.getBeanList(result.getJSONArray("object").toString(), GroupUser.class);
                            SPUtils.put(getContext(), "share_data", result.getJSONArray("object").toString());
                            if (userList.size() != 0) {
                                setListAdapter();
                                groupUsers = MessageFragment.deepCopyList(userList);
                            }
                        } else {
                            loadingMaskView.setFailureState("服务器异常", "亲，加载数据失败~，请稍后再试！");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        loadingMaskView.setFailureState("服务器异常", "亲，加载数据失败~，请稍后再试！");
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                    if (loadingMaskView != null) {
                        loadingMaskView.setFailureState("服务器异常", "亲，加载数据失败~，请稍后再试！");
                    }
                }
            });
        }
    }


    /**
     * 取汉字的首字符
     */
    public char getPinYinHeadChar(String str) {
        Log.d("getPinYinHeadChar", str);
        // 提取汉字的首字母
        char convert = str.charAt(0);
        // pinyin4j returns null for a character that is not a Chinese character, so Latin letters
        // and digits keep their own value, while a Chinese character takes the first letter of its
        // first reading.
        String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(convert);
        if (pinyinArray != null) {
            convert = pinyinArray[0].charAt(0);
        }
        // Anything that is not an ASCII letter becomes '#', and the result is upper-cased: "bob"
        // gives 'B', "7up" gives '#'. The string must be non-empty, since charAt(0) is read first.
        if (convert < 'A' || convert > 'Z') {
            if (convert < 'a' || convert > 'z') {
                convert = '#';
            }
        }
        return String.valueOf(convert).toUpperCase().charAt(0);
    }

    /**
     * 取每个汉字的首字母
     */
    public String getFirstPinYin(String str) {
        Log.d("getFirstPinYin", str);
        // 提取汉字的首字母
        String stringA = "";
        // Applies the getPinYinHeadChar rules to every character but without upper-casing, so
        // "Ann" stays "Ann" and a digit becomes '#'; null or empty input returns an empty string.
        if (!MyTextUtil.isNullOrEmpty(str)) {
            for (int i = 0; i < str.length(); i++) {
                char convert = str.charAt(i);
                if (!MyTextUtil.isNullOrEmpty(convert)) {
                    String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(convert);
                    if (pinyinArray != null) {
                        convert = pinyinArray[0].charAt(0);
                    }
                    if (convert < 'A' || convert > 'Z') {
                        if (convert < 'a' || convert > 'z') {
                            convert = '#';
                        }
                    }
                    stringA = stringA + String.valueOf(convert);
                }
            }
        }
        return stringA;
    }


    /**
     * 取汉字的拼音
     */
    public String getPinYin(String str) {
        Log.d("getPinYin", str);
        // 提取汉字的拼音（去掉声调数字）
        String stringA = "";
        if (!MyTextUtil.isNullOrEmpty(str)) {
            for (int i = 0; i < str.length(); i++) {
                char convert = str.charAt(i);
                if (!MyTextUtil.isNullOrEmpty(convert)) {
                    String pass = "";
                    // Only characters outside A–Z and a–z are looked up; a Chinese character
                    // yields its first reading with a tone digit such as li3, and other symbols
                    // keep themselves.
                    if ((convert < 'A' || convert > 'Z')) {
                        if (convert < 'a' || convert > 'z') {
                            String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(convert);
                            pass = pinyinArray != null ? pinyinArray[0] : String.valueOf(convert);
                        } else {
                            pass = String.valueOf(convert);
                        }
                    } else {
                        pass = String.valueOf(convert);
                    }
                    // Drops the last character of any result longer than one, which strips the
                    // tone digit: li3 becomes li. Letters and symbols have length 1 and pass
                    // through unchanged.
                    if (pass != null && pass.length() > 1) {
                        pass = pass.substring(0, pass.length() - 1);
                    }
                    stringA = stringA + pass;
                }
            }
        }
        return stringA;
    }

    public void setListAdapter() {
        for (int i = 0; i < userList.size(); i++) {
            if (MyTextUtil.isNullOrEmpty(userList.get(i).getName())) {
                // Removing at i and stepping i back keeps the loop from skipping the element that
                // slides into slot i.
                userList.remove(i);
                i--;
            } else {
                // Spaces, hyphens and underscores are stripped before letters are derived, so a
                // name made only of them becomes empty and is filed under '#'.
                String name = userList.get(i).getName().trim().replace(" ", "").replace("-", "").replace("_", "");
                userList.get(i).setCode(name.isEmpty() ? '#' : getPinYinHeadChar(name));
                userList.get(i).setFiretcode(getFirstPinYin(name));
                userList.get(i).setPinyin(getPinYin(name));
            }
        }

        // Compares the single index letter only; '#' sorts before 'A' in character order, and
        // Collections.sort is stable, so contacts sharing a letter keep their loaded order.
        Collections.sort(userList, new Comparator<GroupUser>() {
            @Override
            public int compare(GroupUser model1, GroupUser model2) {
                return String.valueOf(model1.getCode())
                        .compareTo(String.valueOf(model2.getCode()));
            }
        });
        // A fresh layout manager and adapter are built on every load, and the adapter keeps
        // userList itself, which is what lets changeText update it in place.
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        deYuanListView.setLayoutManager(linearLayoutManager);
        adapter = new MyHomeAdapter(userList);
        deYuanListView.setAdapter(adapter);
    }

    @OnClick({R.id.hint_search_bt, R.id.message_deyaun})
    void deyuan(View view) {
        // Both bound views share this handler: the search button reruns the search on the current
        // text, and the other view opens NewChatGroupActivity.
        switch (view.getId()) {
            case R.id.hint_search_bt:
                changeText();
                break;
            case R.id.message_deyaun:
                intent = new Intent();
                intent.setClass(getActivity(), NewChatGroupActivity.class);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the returned view; onDestroyView clears them again, which is
        // why callbacks check loadingMaskView for null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only shows the offline message; reloading waits for the user to tap the mask icon.
        if (!NetworkUtils.isNetworkAvailable(App.getContext()) && loadingMaskView != null) {
            loadingMaskView.setFailureState("网络连接异常", "请打开网络连接后点击图标重试");
        }
    }

    private TextWatcher searchWatcher;

    public void initText() {
        searchEt.removeTextChangedListener(searchWatcher);
        searchEt.addTextChangedListener(searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Both onTextChanged and afterTextChanged run the search, so each edit filters
                // twice with the same text.
                changeText();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                changeText();
            }
        });
    }

    private void changeText() {
        // 联系人数据尚未加载时不做搜索
        if (groupUsers == null || adapter == null) {
            return;
        }
        String s = searchEt.getText().toString();
        // The pattern also matches the empty string, so empty text takes the phone branch, where
        // every phone contains "" and the full list returns. Example: "138" filters by phone,
        // while "zh" or a name fragment filters by initials, pinyin or name; contains is
        // case-sensitive.
        Pattern p = Pattern.compile("[0-9]*");
        Matcher m = p.matcher(s);
        searchList.clear();
        if (m.matches()) {
            for (int j = 0; j < groupUsers.size(); j++) {
                if (groupUsers.get(j).getPhone().contains(s)) {
                    searchList.add(groupUsers.get(j));
                }
            }
        } else {
            for (int j = 0; j < groupUsers.size(); j++) {
                if (groupUsers.get(j).getFiretcode().contains(s)
                        || groupUsers.get(j).getPinyin().contains(s)
                        || groupUsers.get(j).getName().contains(s)) {
                    searchList.add(groupUsers.get(j));
                }
            }
        }
        // userList is the adapter's own list, so copying the matches into it changes what is shown
        // without building a new adapter.
        userList.clear();
        userList.addAll(searchList);
        // The adapter is notified for empty text too, so clearing the query shows every contact again.
        adapter.notifyDataSetChanged();
        if (s.length() != 0) {
            deYuanListView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Row adapter that also answers index-letter lookups for the letter bar; list is the object
     * passed to the constructor and is what the section lookups scan.
     */
    public class MyHomeAdapter extends BaseAdapter<GroupUser> implements SectionIndexer {

        private List<GroupUser> list;

        public MyHomeAdapter(List<GroupUser> list) {
            super(R.layout.item_list_name, list);
            this.list = list;
        }

        @Override
        public void onBindViewHolder(BaseHolder holder, int position, List<Object> payloads) {
            super.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return super.onCreateViewHolder(parent, viewType);
        }

        @Override
        protected void convert(BaseHolder holder, final GroupUser item) {
            if (item != null) {
                holder.setText(R.id.organ_contact_name, item.getName());
                holder.setImageVisibility(R.id.id_treenode_icon);
                holder.setCheckVisibility(R.id.id_treeNode_check);
                holder.setVisibility(R.id.organ_contact_identity);
                ImageButton imageButton = holder.getView(R.id.goto_phone);
                imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog confirms before dialling; ACTION_DIAL only opens the dialer
                        // with the number filled in and leaves the call itself to the user.
                        PhoneDialog phoneDialog = new PhoneDialog(getActivity(), item.getName(), item.getPhone(), new DialogClickListener() {
                            @Override
                            public void onOKClick(DialogInterface dialog, Object content) {
                                Uri phone = Uri.parse("tel:" + item.getPhone());
                                Intent intent = new Intent(Intent.ACTION_DIAL, phone);//启动拨号页面
                                getActivity().startActivity(intent);
                            }

                            @Override
                            public void onCancelClick(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        });
                        phoneDialog.show();
                    }
                });
                ImageButton chat = holder.getView(R.id.goto_chat);
                chat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The chat screen gets the contact's phone number as its userId extra,
                        // along with the TAG value Chat.
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(getActivity(), CharMessageActivity.class);
                        intent.putExtra("userId", item.getPhone());
                        bundle.putString("TAG", "Chat");
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    }
                });
                TextView view = holder.getView(R.id.tv_item_index);
                view.setText(String.valueOf(mList.get(holder.getAdapterPosition()).getCode()));
                // The letter header is shown on the first row and on any row whose letter differs
                // from the row above: codes A, A, B show headers on rows 0 and 2. This relies on
                // the list being sorted by code.
                if (holder.getAdapterPosition() == 0 ||
                        mList.get(holder.getAdapterPosition() - 1).getCode() !=
                                mList.get(holder.getAdapterPosition()).getCode()) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }

            }
        }

        @Override
        public Object[] getSections() {
            return new Object[0];
        }

        @Override
        public int getPositionForSection(int sectionCode) {
            // Linear scan for the first row with the given letter; returns -1 when none has it,
            // including for an empty or null list.
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getCode() == sectionCode) {
                        return i;
                    }
                }
            }
            return -1;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Returns the row's index letter as its character code, for example 65 for 'A', or 0
            // when the list is empty.
            return list != null && list.size() > 0 ?
                    (int) list.get(position).getCode() : 0;
        }
    }


}
