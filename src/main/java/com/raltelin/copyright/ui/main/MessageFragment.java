/*
 * Shows a contact list grouped by initial letter, a search box that filters it, and a two-page
 * ViewPager tied to a radio group. getDate loads the users from a cached JSON string or from a
 * server POST, and setListAdapter drops nameless users, tags each one with an initial, sorts by it
 * and attaches the adapter. It then keeps a deep copy of the result in groupUsers. As the search
 * text changes, changeText rebuilds userList, the adapter's own backing list, from that snapshot.
 * Radio checks move the pager, and a settling pager checks the matching radio button.
 */
package com.raltelin.copyright.ui.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.app.App;
import com.raltelin.copyright.base.BaseFragment;
import com.raltelin.copyright.beans.GroupUser;
import com.raltelin.copyright.dao.GroupDao;
import com.raltelin.copyright.ui.communication.ComViewPageAdapter;
import com.raltelin.copyright.ui.group.NewChatGroupActivity;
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
import com.raltelin.copyright.views.LoadingMaskView;
import com.raltelin.copyright.views.PhoneDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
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

public class MessageFragment extends BaseFragment implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.rg_mess)
    RadioGroup rgMess;
    @Bind(R.id.rb_mess_list)
    RadioButton reMessList;
    @Bind(R.id.rb_people_list)
    RadioButton rbPeopleList;
    @Bind(R.id.vp_mess)
    ViewPager vpMess;
    @Bind(R.id.deYuanListView)
    RecyclerView deYuanListView;
    @Bind(R.id.dialog)
    TextView dialog;
    @Bind(R.id.search_et)
    EditText searchEt;
    @Bind(R.id.hint_search_bt)
    Button hintSearchBt;
    @Bind(R.id.loadingMaskView)
    LoadingMaskView loadingMaskView;
    /**
     * Created in setListAdapter each time the data is loaded.
     */
    LinearLayoutManager linearLayoutManager;
    Intent intent;
    MyHomeAdapter adapter;
    /**
     * The adapter is built on this exact list object, so filtering must change it in place with
     * clear and addAll; assigning a new list would leave the adapter showing the old one.
     */
    List<GroupUser> userList = new ArrayList<>();
    /**
     * Full, sorted snapshot used as the search source; it stays null until a load succeeds, and
     * changeText returns early while it is null.
     */
    List<GroupUser> groupUsers;
    /**
     * Scratch list reused for each search; it is cleared at the start of every run.
     */
    List<GroupUser> searchList = new ArrayList<>();
    ComViewPageAdapter vpAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.message_fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only shows the failure state, leaving loading alone; the null check covers a resume
        // while the views are unbound.
        if (!NetworkUtils.isNetworkAvailable(App.getContext()) && loadingMaskView != null) {
            loadingMaskView.setFailureState("网络连接异常", "请打开网络连接后点击图标重试");
        }
    }

    /**
     * Kept as a field so initText can remove the previous watcher before adding a new one.
     */
    private TextWatcher searchWatcher;

    public void initText() {
        // getDate calls initText again on every retry, and without this removal the watchers would
        // pile up and each edit would run the filter several times.
        searchEt.removeTextChangedListener(searchWatcher);
        searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Both onTextChanged and afterTextChanged filter, so each edit runs changeText
                // twice; the result is the same because every run recomputes from groupUsers.
                changeText();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                changeText();
            }
        };
        searchEt.addTextChangedListener(searchWatcher);
    }

    //获取数组拷贝
    public static <T> List<T> deepCopyList(List<T> src) {

        // The elements must be serializable; on any IO or class error the exception is swallowed
        // and null is returned, which leaves search disabled.
        List<T> dest = null;
        try {
            //将流序列化到内存中
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out;
            out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());

            //将流反序列化成对象
            ObjectInputStream in;
            in = new ObjectInputStream(byteIn);
            // Reading back a freshly serialized graph gives new element objects, so later edits to
            // userList never touch the copy.
            dest = (List<T>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
        }
        return dest;
    }

    //搜索
    private void changeText() {
        //数据尚未加载时不搜索
        if (groupUsers == null) {
            return;
        }
        String s = searchEt.getText().toString();
        // "[0-9]*" also matches the empty string, so an empty box takes the phone branch, where
        // every phone starts with "", but the list is hidden below anyway.
        Pattern p = Pattern.compile("[0-9]*");
        Matcher m = p.matcher(s);
        searchList.clear();
        // Digits only filter by phone prefix, for example "138" keeps phones starting with 138;
        // any other text, such as "Li", filters by name prefix and is case-sensitive.
        if (m.matches()) {
            for (int j = 0; j < groupUsers.size(); j++) {
                if (groupUsers.get(j).getPhone().startsWith(s)) {
                    searchList.add(groupUsers.get(j));
                }
            }
        } else {
            for (int j = 0; j < groupUsers.size(); j++) {
                if (groupUsers.get(j).getName().startsWith(s)) {
                    searchList.add(groupUsers.get(j));
                }
            }
        }
        userList.clear();
        userList.addAll(searchList);
        // An empty query hides the list instead of showing every user, so the list is only visible
        // while something is typed.
        if (s.length() == 0) {
            deYuanListView.setVisibility(View.GONE);
        } else {
            adapter.notifyDataSetChanged();
            deYuanListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void getDate() {
        // The result list stays hidden until the user types a query.
        deYuanListView.setVisibility(View.INVISIBLE);
        initText();
        // Tapping the failure icon loads again.
        loadingMaskView.setOnImageButtonClick(new LoadingMaskView.ImageButtonClick() {
            @Override
            public void onImageButtonClicked() {
                getDate();
            }
        });
        // The cached user array, stored under "share_data" by an earlier server load, is used
        // first so the server is asked only when nothing is cached.
        String jsonString = (String) SPUtils.get(getContext(), "share_data", "");
        if (!MyTextUtil.isNullOrEmpty(jsonString)) {
            loadingMaskView.setSuccessState();
            userList.clear();
            // GsonBeanFactory returns a new list, so the clear above only empties the list held by
            // any earlier adapter; setListAdapter then builds a fresh adapter on this one.
            userList = GsonBeanFactory.getBeanList(jsonString, GroupUser.class);
            if (userList.size() != 0) {
                setListAdapter();
                // The copy is taken after setListAdapter so the snapshot already has nameless
                // users removed, codes set and sort order applied.
                groupUsers = deepCopyList(userList);
            }
        } else {
            Map<String, String> map = new HashMap<>();
            // The request carries an empty parameter map; the reply is expected to hold "code" and
            // an "object" array of users.
            Xutils.Post(GroupDao.USER_GETALLUSER, map, new MyCallBack<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    super.onSuccess(result);
                    // The reply can arrive after onDestroyView has nulled the bound views, hence
                    // the null checks in both callbacks.
                    if (loadingMaskView != null) {
                        loadingMaskView.setSuccessState();
                    }
                    try {
                        if (result.getInt("code") == 0) {
                            userList.clear();
                            userList = GsonBeanFactory.getBeanList(result.getJSONArray("object").toString(), GroupUser.class);
                            // The raw array is cached before parsing further, so later calls to
                            // getDate load from it without a request.
                            SPUtils.put(getContext(), "share_data", result.getJSONArray("object").toString());
                            if (userList.size() != 0 && deYuanListView != null) {
                                setListAdapter();
                                groupUsers = deepCopyList(userList);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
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

    //获取名称拼音首字母
    public static char getPinYinHeadChar(String name) {
        // name must be non-empty or charAt throws; setListAdapter removes empty names before
        // calling this.
        char result = name.charAt(0);
        String[] pinyinArray = PinyinHelper
                .toHanyuPinyinStringArray(result);
        // A Chinese character yields its pinyin readings, and the first letter of the first
        // reading is used; for other characters the array is null and the character itself is
        // kept.
        if (pinyinArray != null) {
            result = pinyinArray[0].charAt(0);
        }
        // Anything that is not an ASCII letter becomes '#', for example "3D" gives '#', while
        // "alice" gives 'a', which is returned as 'A'.
        if ((result < 'A' || result > 'Z') && (result < 'a' || result > 'z')) {
            result = '#';
        }
        return String.valueOf(result).toUpperCase().charAt(0);
    }

    public void setListAdapter() {
        for (int i = 0; i < userList.size(); i++) {
            // After a removal i steps back one so the element that moved into the same index is
            // checked too.
            if (MyTextUtil.isNullOrEmpty(userList.get(i).getName())) {
                userList.remove(i);
                i--;
            } else {
                userList.get(i).setCode(getPinYinHeadChar(userList.get(i).getName()));
            }
        }
        // Sorting by code keeps users of one initial together, which the header logic in
        // onBindViewHolder depends on; '#' sorts before 'A', and the stable sort keeps
        // same-initial users in their original order.
        Collections.sort(userList, new Comparator<GroupUser>() {
            @Override
            public int compare(GroupUser model1, GroupUser model2) {
                return String.valueOf(model1.getCode()).compareTo(
                        String.valueOf(model2.getCode()));
            }
        });
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        deYuanListView.setLayoutManager(linearLayoutManager);
        adapter = new MyHomeAdapter(userList);
        deYuanListView.setAdapter(adapter);
        // The listener is registered before the radio button is checked, so that check goes
        // through onCheckedChanged.
        rgMess.setOnCheckedChangeListener(this);
        rbPeopleList.setChecked(true);
        vpAdapter = new ComViewPageAdapter(getChildFragmentManager());
        vpMess.setAdapter(vpAdapter);
        vpMess.addOnPageChangeListener(this);
        vpMess.setCurrentItem(0);
    }

    //搜索或新建群聊
    @OnClick({R.id.hint_search_bt, R.id.message_deyaun})
    void deyuan(View view) {
        // The search button reruns the filter on the current text; the other view opens the group
        // creation screen.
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
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills every @Bind field via the generated binder; this must run before getDate touches
        // any view.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields to null, which is why the async callbacks and onResume test for
        // null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 2 is ViewPager.SCROLL_STATE_SETTLING, so the radio button is synced once the pager
        // settles on a page rather than on every scroll frame.
        if (state == 2) {
            switch (vpMess.getCurrentItem()) {
                case 0:
                    rbPeopleList.setChecked(true);
                    break;
                case 1:
                    reMessList.setChecked(true);
                    break;
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Maps radio button to page: the people list is page 0 and the message list is page 1,
        // matching onPageScrollStateChanged.
        switch (checkedId) {
            case R.id.rb_people_list:
                vpMess.setCurrentItem(0);
                break;
            case R.id.rb_mess_list:
                vpMess.setCurrentItem(1);
                break;
        }
    }

    //recycleview
    public class MyHomeAdapter extends BaseAdapter<GroupUser> {
        private List<GroupUser> mlist;

        public MyHomeAdapter(List<GroupUser> list) {
            super(R.layout.item_list_name, list);
            // mList is the field the item lookups below read, and it points at the fragment's
            // userList, so in-place filtering is visible here.
            mList = list;
        }

        @Override
        public void onBindViewHolder(BaseHolder holder, int position, List<Object> payloads) {
            super.onBindViewHolder(holder, position, payloads);

            TextView view = (TextView) holder.getView(R.id.tv_item_index);
            view.setText(String.valueOf(mList.get(position).getCode()));
            view.setVisibility(View.VISIBLE);
            // A letter header is shown only on the first item of each run of equal codes; codes A,
            // A, B show headers at positions 0 and 2 only.
            if (!(position == 0)) {
                if (mList.get(position - 1).getCode() == mList.get(position).getCode()) {
                    view.setVisibility(View.GONE);
                }
            }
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
                ImageButton phone = (ImageButton) holder.getView(R.id.goto_phone);
                phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PhoneDialog phoneDialog = new PhoneDialog(getActivity(), item.getName(), item.getPhone(), new DialogClickListener() {
                            @Override
                            public void onOKClick(DialogInterface dialog, Object number) {
                                // ACTION_DIAL opens the dialer with the number filled in but does
                                // not start the call.
                                Uri telUri = Uri.parse("tel:" + item.getPhone());
                                Intent intent = new Intent("android.intent.action.DIAL", telUri);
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
                ImageButton chat = (ImageButton) holder.getView(R.id.goto_chat);
                chat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(getActivity(), CharMessageActivity.class);
                        // The contact's phone number doubles as the chat user id, and the "TAG"
                        // extra set to "Chat" goes along with it.
                        intent.putExtra("userId", item.getPhone());
                        bundle.putString("TAG", "Chat");
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    }
                });
            }
        }
    }
}
