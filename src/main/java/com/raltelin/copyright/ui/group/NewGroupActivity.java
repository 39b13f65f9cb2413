/*
 * Shows every user from a server request as a letter-sorted, searchable list with check boxes,
 * then acts on the checked users. A key of 0 returns their phone numbers to the caller; otherwise
 * a Hyphenate group is either created and registered on the server, or the users are added to an
 * existing group. The flow runs onCreate, initViews, getData, then setData, whose item clicks
 * rebuild seclecUser and count. OK puts the current user at index 0 of seclecUser and fills
 * groupName and groupPhone. addGroupUser and newGroup call the SDK on a worker thread and continue
 * on the UI thread through handler or runOnUiThread.
 */
package com.raltelin.copyright.ui.group;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.beans.GroupInfo;
import com.raltelin.copyright.beans.GroupUser;
import com.raltelin.copyright.dao.GroupDao;
import com.raltelin.copyright.ui.message.CharMessageActivity;
import com.raltelin.copyright.utils.GsonBeanFactory;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.NetworkUtils;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.UserAccount;
import com.raltelin.copyright.utils.log.Rlog;
import com.raltelin.copyright.utils.sort.CharacterParser;
import com.raltelin.copyright.utils.sort.ClearEditText;
import com.raltelin.copyright.utils.sort.PinyinComparator;
import com.raltelin.copyright.utils.sort.SideBar;
import com.raltelin.copyright.utils.sort.SortAdapter;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.Xutils;
import com.raltelin.copyright.views.LoadingMaskView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.easeui.deyuan.ImageService;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择用户：新建群组，或向已有群组添加成员。
 * key == 1：群设置过来的，向已有群组添加成员。
 * key == 0：把选中用户的手机号作为结果返回。
 */
public class NewGroupActivity extends BaseActivity {

    /**
     * These bound fields are filled by NewGroupActivity$$ViewBinder.bind and set back to null by
     * its unbind.
     */
    @Bind(R.id.loadingMaskView)
    LoadingMaskView loadingMaskView;
    @Bind(R.id.listView)
    ListView sortListView;
    @Bind(R.id.sidrbar)
    SideBar sideBar;
    @Bind(R.id.dialog)
    TextView dialog;
    @Bind(R.id.filter_edit)
    ClearEditText mClearEditText;
    @Bind(R.id.title_ok)
    TextView TitleOk;
    /**
     * The adapter stays null until setData runs, so the letter bar and the search box do nothing
     * before the users load.
     */
    SortAdapter adapter;
    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    /**
     * Holds the sorted copies that filledData builds; filterData always filters from this full
     * list.
     */
    private List<GroupUser> SourceDateList;
    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;
    /**
     * Counts the checked rows; it is recomputed on every item click and shown in the OK button
     * text.
     */
    int count = 0;
    List<GroupUser> userList = new ArrayList<>();//所有的用户
    /**
     * Rebuilt on each item click; OK inserts the current user at index 0, and the later steps rely
     * on that position.
     */
    ArrayList<GroupUser> seclecUser = new ArrayList<>();//记录选中的用户
    String groupId;//群组的id号
    /**
     * A value of 0 returns the chosen phone numbers as the result; any other value leads to
     * creating a group or adding members.
     */
    int ClassKey;
    boolean isNewGroup = true;//true为新建群聊，false为群聊设置中添加成员
    /**
     * Current members of the existing group; setData hides them from the list when adding members.
     */
    List<GroupUser> SetUser = new ArrayList<>();//要去除的用户
    GroupInfo groupInfo;//该群组的信息
    /**
     * Filled by OK from seclecUser, so index 0 is the current user's own phone.
     */
    String[] groupPhone;  //记录选中的手机号
    /**
     * Built up by OK, which appends names to it; it starts empty.
     */
    String groupName = "";  //记录群组的名称
    /**
     * Phone of the group owner. It starts as the current user's phone and becomes the group
     * creator in add mode; addGroupUser compares it with the current user's phone.
     */
    String GroupUser = UserAccount.getInstance().getUser().getPhone();//群主的手机号

    /**
     * initViews must run before getData, because it reads the extras that set isNewGroup and
     * SetUser, and setData relies on both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        getData();
    }

    /**
     * Supplies the layout resource for this screen to BaseActivity.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_new_group;
    }

    private void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 when "key" is absent, so a bundle without it selects the
            // return-phone-numbers mode.
            ClassKey = bundle.getInt("key");
            if (ClassKey == 1) {
                Rlog.d("------我是群设置---");
                groupInfo = (GroupInfo) bundle.getSerializable("GroupInfo");
                if (null != groupInfo) {
                    groupId = groupInfo.getGroupId();//获得群组Id号
                    isNewGroup = false;
                    GroupUser = groupInfo.getCreator();
                    SetUser.clear();
                    // SetUser now holds the group's current members, which setData later filters
                    // out.
                    SetUser = groupInfo.getGroupUsers();
                } else {
                    ToastUtils.showLong("数据异常，请稍后再试...");
                    // finish() only schedules the close; the rest of initViews still runs.
                    finish();
                }
            } else {
                Rlog.d("--------这是拜访记录跳过来的-----");
            }
            Rlog.d("------ClassKey==" + ClassKey);
        } else {
            // With no extras, ClassKey is 1 but isNewGroup stays true, so OK() creates a new
            // group.
            ClassKey = 1;
        }
        if (loadingMaskView != null) {
            // The mask's retry icon reloads the user list.
            loadingMaskView.setOnImageButtonClick(new LoadingMaskView.ImageButtonClick() {
                @Override
                public void onImageButtonClicked() {
                    getData();
                }
            });
            if (!NetworkUtils.isNetworkAvailable(this)) {
                // Without a network the failure mask is shown; the rest of this setup still runs,
                // and the mask icon calls getData again.
                loadingMaskView.setFailureState("网络连接异常", "请打开网络连接后点击图标重试");
            }
        }
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        // The side bar shows the letter being touched in the dialog TextView.
        sideBar.setTextView(dialog);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Nothing to scroll until the users have loaded.
                if (adapter == null) {
                    return;
                }
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });
        //根据输入框输入值的改变来过滤搜索
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void getData() {
        if (loadingMaskView != null) {
            loadingMaskView.setLoadingState();
        }
        Map<String, String> map = new HashMap<>();
        // The map is empty, so the request carries no parameters.
        Xutils.Post(GroupDao.USER_GETALLUSER, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                if (loadingMaskView != null) {
                    loadingMaskView.setSuccessState();
                }
                try {
                    // Only code 0 replaces the list. Any other code leaves the mask in its success
                    // state with the old list.
                    if (result.getInt("code") == 0) {
                        userList.clear();
                        // userList is replaced by the parsed "object" array. An empty array skips
                        // setData, so the list gets no adapter.
                        userList = GsonBeanFactory.getBeanList(result.getJSONArray("object").toString(), GroupUser.class);
                        if (userList.size() != 0) {
                            setData();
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

    public void setData() {
        // This is a raw list of [phone, "Chat"] pairs, passed to ImageService as a parcelable list
        // extra.
        ArrayList nameUrl = new ArrayList<>();//每项保存用户的手机号和类型
        nameUrl.clear();
        List<GroupUser> list = new ArrayList<>();
        // Removals work on this copy, so userList keeps every user for later reloads.
        list.addAll(userList);
        //1 先移除自己
        for (int i = 0; i < list.size(); i++) {
            // Drops the current user, matched by phone.
            if (UserAccount.getInstance().getUser().getPhone().equals(list.get(i).getPhone())) {
                list.remove(i);
            }
        }
        //2 在过滤不用显示的数据
        if (!isNewGroup)
            for (int i = 0; i < SetUser.size(); i++) {
                for (int j = 0; j < list.size(); j++) {
                    if (SetUser.get(i).getPhone().equals(list.get(j).getPhone())) {
                        list.remove(list.get(j));
                    }
                }
            }
        for (int i = 0; i < list.size(); i++) {
            // Users with an empty phone get no image entry but still appear in the list.
            if (!MyTextUtil.isNullOrEmpty(list.get(i).getPhone())) {
                ArrayList<String> name = new ArrayList<>();
                name.add(list.get(i).getPhone());
                name.add("Chat");
                nameUrl.add(name);
            }
        }
        //1下载图片
        if (nameUrl.size() != 0) {
            Intent intent = new Intent();
            intent.setClass(this, ImageService.class);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("ImageService", nameUrl);
            intent.putExtras(bundle);
            startService(intent);
            Rlog.d("----------跳转到ImageService");
        }
        //2根据a-z进行排序源数据
        SourceDateList = filledData(list);
        Collections.sort(SourceDateList, pinyinComparator);
        adapter = new SortAdapter(NewGroupActivity.this, SourceDateList);
        // Each setData call replaces the previous adapter and item listener.
        sortListView.setAdapter(adapter);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The selection is rebuilt from scratch on every click, using SortAdapter's shared
                // selection map, which is keyed by list item.
                seclecUser.clear();
                // SortAdapter stores a ViewHolder as each row's tag. The row's check box is
                // toggled and its new state is saved for that item.
                SortAdapter.ViewHolder viewHolder = (SortAdapter.ViewHolder) view
                        .getTag();
                viewHolder.checkBox.toggle();
                SortAdapter.getIsSelected()
                        .put(adapter.getItem(i),
                                viewHolder.checkBox.isChecked());
                count = 0;
                // This walks SourceDateList rather than the filtered rows, so picks made before a
                // search stay counted. For example, two picks, then a filter and one more pick
                // give a count of 3.
                for (int j = 0; j < SourceDateList.size(); j++) {
                    if (SortAdapter.getIsSelected().get(
                            SourceDateList.get(j)) != null
                            && SortAdapter.getIsSelected().get(
                            SourceDateList.get(j))) {
                        count++;
                        seclecUser.add(SourceDateList.get(j));
                    }
                }
                Rlog.d("--------现在共选中=" + count);
                // For three picks the button reads "确定(3)".
                if (count == 0) {
                    TitleOk.setText("确定");
                } else {
                    TitleOk.setText("确定(" + count + ")");
                }
            }
        });
    }

    /**
     * 为ListView填充数据
     */
    private List<GroupUser> filledData(List<GroupUser> date) {
        List<GroupUser> mSortList = new ArrayList<>();
        // Only the name, head picture, phone and id are copied into each row model.
        for (int i = 0; i < date.size(); i++) {
            GroupUser sortModel = new GroupUser();
            sortModel.setName(date.get(i).getName());//设置填充成员姓名
            sortModel.setHeadPic(date.get(i).getHeadPic());//设置填充成员头像
            sortModel.setPhone(date.get(i).getPhone());//设置填充成员手机号码
            sortModel.setId(date.get(i).getId());//设置填充成员id号
            //获取姓名拼音装换的大写首字母
            String sortString = characterParser.getSelling(date.get(i).getName()).substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        // Nothing to filter until the users have loaded.
        if (adapter == null) {
            return;
        }
        List<GroupUser> filterDateList = new ArrayList<>();
        // With an empty filter, filterDateList becomes SourceDateList itself, so the sort below
        // reorders the full list in place.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (GroupUser sortModel : SourceDateList) {
                String name = sortModel.getName();
                // A row matches if the filter text appears anywhere in the name, or if the name's
                // pinyin starts with it. Both checks are case-sensitive.
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // Only the adapter's data changes; SourceDateList keeps every row for the next filter.
        adapter.updateListView(filterDateList);
    }

    @OnClick(R.id.title_back)
    void back() {
        finish();
    }

    @OnClick(R.id.title_ok)
    void OK() {
        // With nothing checked, a toast is shown and the screen stays open.
        if (seclecUser.size() == 0) {
            ToastUtils.showShort("请选择需要添加的群组成员...");
            return;
        }
        //1 提取出自己的信息
        GroupUser myUser = new GroupUser();
        myUser.setId(UserAccount.getInstance().getUser().getId());
        myUser.setPhone(UserAccount.getInstance().getUser().getPhone());
        myUser.setHeadPic(UserAccount.getInstance().getUser().getHeadPic());
        myUser.setName(UserAccount.getInstance().getUser().getName());
        // The current user goes to index 0. The key-0 branch removes it again, and the handler
        // removes it after the SDK call.
        seclecUser.add(0, myUser);
        if (ClassKey == 0) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            seclecUser.remove(0);//移除自己
            String phone = "";
            for (int i = 0; i < seclecUser.size(); i++) {
                // For phones A and B this builds ",A,B", and the substring below gives "A,B".
                phone = phone + "," + seclecUser.get(i).getPhone();
            }
            phone = phone.substring(1, phone.length());
            bundle.putString("phone", phone);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            //组织群名称和成员手机号
            if (seclecUser.size() > 2) {
                for (int i = 0; i < 3; i++) {
                    groupName += "、" + seclecUser.get(i).getName();
                }
                groupName += "等的群聊";
            } else {
                for (int i = 0; i < seclecUser.size(); i++) {
                    groupName += "、" + seclecUser.get(i).getName();
                }
            }
            // Every selected phone, the current user's included, is passed to the SDK.
            groupPhone = new String[seclecUser.size()];
            for (int i = 0; i < seclecUser.size(); i++) {
                groupPhone[i] = seclecUser.get(i).getPhone();
            }
            groupName = groupName.substring(1, groupName.length());
            // isNewGroup is false only when GroupInfo arrived with key 1.
            if (!isNewGroup) {
                addGroupUser();
            } else {
                newGroup();
            }
        }
    }

    /**
     * 增加群中成员,如果自己是群主，直接增加。如果自己不是群主，发送邀请。
     */
    public void addGroupUser() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    // The owner adds the users directly; anyone else sends them an invitation with
                    // a null reason.
                    if (GroupUser.equals(UserAccount.getInstance().getUser().getPhone())) {
                        Rlog.d("------群主是  ===  " + EMClient.getInstance().getCurrentUser());
                        Rlog.d("-------我是群主，添加人员成功");
                        EMClient.getInstance().groupManager().addUsersToGroup(groupId, groupPhone);
                    } else {
                        Rlog.d("-------我不是群主，添加人员成功");
                        EMClient.getInstance().groupManager().inviteUser(groupId, groupPhone, null);
                    }
                    // The handler continues only after the SDK call returns without error. On a
                    // HyphenateException no message is sent and the server is not updated.
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 创建群组的方法：
     * 1  先处理环信的群组
     */
    public void newGroup() {
        EMGroupManager.EMGroupOptions option = new EMGroupManager.EMGroupOptions();
        // The group allows up to 200 members and is private, but members may invite others.
        option.maxUsers = 200;
        option.style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateMemberCanInvite;
        // The reason is the current Hyphenate user id followed by the group name.
        String reason = EMClient.getInstance().getCurrentUser() + groupName;
        // The SDK call blocks, so it runs on a worker thread, and what follows runs on the UI thread.
        new Thread(new Runnable() {
            public void run() {
                try {
                    // createGroup blocks until the group exists. On a HyphenateException it is
                    // only logged, and nothing is shown on screen.
                    final EMGroup group = EMClient.getInstance().groupManager().createGroup(groupName, "", groupPhone, reason, option);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (group.getGroupId() != null) {
                                // Removes repeated phones and keeps the first of each. The inner
                                // loop counts down so a removal does not shift indices it has yet
                                // to visit. For example [A, B, A] becomes [A, B].
                                for (int i = 0; i < seclecUser.size(); i++) {
                                    for (int j = seclecUser.size() - 1; j > i; j--) {
                                        if (TextUtils.equals(seclecUser.get(i).getPhone(), seclecUser.get(j).getPhone())) {
                                            seclecUser.remove(j);
                                        }
                                    }
                                }
                                String phone = "";
                                for (int i = 0; i < seclecUser.size(); i++) {
                                    phone = phone + "," + seclecUser.get(i).getPhone();
                                }
                                phone = phone.substring(1, phone.length());
                                Map<String, String> map = new HashMap<>();
                                // The server gets the current user's phone, the comma-joined
                                // member phones (own phone included), the group name, an empty
                                // remark and the Hyphenate group id.
                                map.put("phone", UserAccount.getInstance().getUser().getPhone());
                                map.put("array", phone);
                                map.put("name", groupName);
                                map.put("remark", "");
                                map.put("groupId", group.getGroupId());
                                startLoadingStatus("正在创建新的群组，请稍后...");
                                Xutils.Post(GroupDao.NEW_CHAT_DOCREATE_GROUPCHAT, map, new MyCallBack<JSONObject>() {
                                    @Override
                                    public void onSuccess(JSONObject result) {
                                        super.onSuccess(result);
                                        stopLoadingStatus();
                                        try {
                                            // On code 0 the returned group is opened in chat;
                                            // otherwise the server's msg is shown.
                                            if (result.getInt("code") == 0) {
                                                GroupInfo groupInfo = GsonBeanFactory.getBean(result.getJSONObject("object").toString(), GroupInfo.class);
                                                startChatActivity(groupInfo);
                                            } else {
                                                ToastUtils.showLong("建群失败：" + result.getString("msg"));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            ToastUtils.showLong("网络连接异常，请稍后再试...");
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable ex, boolean isOnCallback) {
                                        super.onError(ex, isOnCallback);
                                        ToastUtils.showLong("建群失败：" + ex.getMessage());
                                        stopLoadingStatus();
                                    }
                                });
                            }
                        }
                    });
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * The Handler is created with no Looper argument while the activity is built, so handleMessage
     * runs on that thread's looper.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                final Map<String, String> map;
                // Drops the current user that OK put at index 0, so only the new members are sent,
                // with type "1".
                seclecUser.remove(0);
                String phone = "";
                for (int i = 0; i < seclecUser.size(); i++) {
                    phone = phone + "," + seclecUser.get(i).getPhone();
                }
                startLoadingStatus("正在加载数据，请稍后...");

                phone = phone.substring(1, phone.length());
                map = new HashMap<>();
                map.put("groupId", groupId);
                map.put("phone", phone);
                map.put("type", "1");
                Xutils.Post(GroupDao.CHAT_DO_ADD_OR_DELETE_USER, map, new MyCallBack<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        super.onSuccess(result);
                        stopLoadingStatus();
                        try {
                            if (result.getInt("code") == 0) {
                                // Only code 0 closes the screen; other codes just end the loading
                                // state.
                                ToastUtils.showShort("添加成功....");
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        stopLoadingStatus();
                    }
                });
            }
        }
    };

    /**
     * Opens the chat screen with the group id as "userId" and TAG "Group", then finishes this
     * screen.
     */
    public void startChatActivity(GroupInfo groupInfo) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(NewGroupActivity.this, CharMessageActivity.class);
        intent.putExtra("userId", groupInfo.getGroupId());
        bundle.putString("TAG", "Group");
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }
}
