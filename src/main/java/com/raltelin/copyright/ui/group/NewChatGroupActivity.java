/*
 * Shows an organization tree of departments and their people, lets the user tick people, and then
 * returns the ticked phone numbers, adds them to an existing chat group, or creates a new group.
 * onCreate reads the launch extras into ClassKey, isNewGroup, groupId, the creator phone and the
 * current members, then init fetches the tree and refreshData turns it into adapter nodes. Every
 * tick change rebuilds companyList, the shared selection that createGroup later reads and changes.
 * Group changes go to the EMClient group manager on a worker thread first, and only after that
 * succeeds are they posted to the server: addGroupUser does this through handler, newGroup through
 * runOnUiThread.
 */
package com.raltelin.copyright.ui.group;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.beans.Company;
import com.raltelin.copyright.beans.DeYuan;
import com.raltelin.copyright.beans.GroupInfo;
import com.raltelin.copyright.beans.GroupUser;
import com.raltelin.copyright.dao.GroupDao;
import com.raltelin.copyright.dao.MessageDao;
import com.raltelin.copyright.ui.group.tree.MyNodeBean;
import com.raltelin.copyright.ui.group.tree.MyTreeListViewAdapter;
import com.raltelin.copyright.ui.group.tree.Node;
import com.raltelin.copyright.ui.group.tree.TreeListViewAdapter;
import com.raltelin.copyright.ui.message.CharMessageActivity;
import com.raltelin.copyright.utils.GsonBeanFactory;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.UserAccount;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.Xutils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建群组 界面
 * 有在 群聊界面的 邀请群成员  与新建群聊 界面
 * classKey=0 为新建群聊跳转 1为邀请群成员跳转
 */
public class NewChatGroupActivity extends BaseActivity {

    @Bind(R.id.deYuanListView)
    ListView listView;
    @Bind(R.id.Title)
    TextView Title;
    @Bind(R.id.newGroup)
    TextView newGroup;
    @Bind(R.id.title_back)
    TextView title_back;
    @Bind(R.id.iv_back)
    ImageButton iv_back;

    /**
     * Top-level departments parsed from the server reply; each one holds its second-level
     * children.
     */
    private List<DeYuan> list = new ArrayList<>();                                          //德元 list
    /**
     * Ticked people that have a phone. onCheckChange rewrites it, and createGroup inserts the
     * current user and removes entries from it.
     */
    private List<Company> companyList = new ArrayList<>();                                  //选择的公司list

    /**
     * Stays null until the organization reply arrives and refreshData builds it.
     */
    private MyTreeListViewAdapter<MyNodeBean> adapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_new_chat_group;
    }

    /**
     * true while browsing and false while picking members; passed to the adapter when it is built
     * and on each mode switch.
     */
    private boolean isHide = true;
    int ClassKey;               //0 为新建群聊 1为 长按群聊界面状态  群聊设置状态 下
    GroupInfo groupInfo;
    String groupId;             //群组 的 GroupId
    boolean isNewGroup = true;            //true为新建群聊，false为群聊设置中添加成员
    /**
     * For an existing group this is replaced by the group's own member list, which is used to drop
     * people who are already members.
     */
    List<GroupUser> SetUser = new ArrayList<GroupUser>();   //群成员
    /**
     * Starts as the current user's phone and becomes the group creator's phone for an existing
     * group; addGroupUser compares it with the current user.
     */
    String GroupUser = UserAccount.getInstance().getUser().getPhone();               //群主账号

    //初始化数据
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // A missing "key" reads as 0, which keeps the browse-mode layout and later makes "完成"
            // return a result instead of changing a group.
            ClassKey = bundle.getInt("key");
            if (ClassKey == 1) {
                groupInfo = (GroupInfo) bundle.getSerializable("GroupInfo");
                if (groupInfo != null) {
                    groupId = groupInfo.getGroupId();
                    isNewGroup = false;
                    GroupUser = groupInfo.getCreator();
                    SetUser.clear();
                    SetUser = groupInfo.getGroupUsers();
                } else {
                    ToastUtils.showLong("数据异常，请稍后再试...");
                    finish();
                }
                // Opening from a group starts straight in picking mode, with only iv_back shown
                // for leaving.
                isHide = false;
                Title.setText("添加成员");
                newGroup.setText("完成");
                title_back.setVisibility(View.GONE);
                iv_back.setVisibility(View.VISIBLE);

            }
        } else {
            // Without extras the key is 1 but isNewGroup stays true, so "完成" creates a new group
            // rather than returning a result.
            ClassKey = 1;
        }

        // The tree is fetched in every case, including after finish() has been called for missing
        // group data.
        init();
    }

    //网络获取公司列表
    private void init() {
        Map<String, String> map = new HashMap<>();
        Xutils.Post(MessageDao.NEW_MESSAGE_ORGANIZATION, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                try {
                    // Only code 0 is treated as success; the departments are the "children" array
                    // inside "object".
                    if (result.getInt("code") == 0) {
                        list.clear();
                        list = GsonBeanFactory.getBeanList(result.getJSONObject("object").getJSONArray("children").toString(), DeYuan.class);
                        refreshData();
                    } else {
                        ToastUtils.showLong(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showLong("数据解析异常，请稍后再试...");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                ToastUtils.showLong(ex.getMessage());
            }
        });
    }

    private List<MyNodeBean> mDatas = new ArrayList<>();

    /**
     * Flattens the tree into mDatas as id/parentId nodes in four passes (top departments,
     * second-level departments, people under second-level departments, people directly under top
     * departments), then builds the adapter from them. Department nodes get a Company with only a
     * name, so they carry no phone.
     */
    public void refreshData() {
        for (DeYuan dy : list) {
            Company company = new Company();
            company.setName(dy.getName());
            mDatas.add(new MyNodeBean(dy.getId(), dy.getParentId(), company));
        }                           //一级部门
        for (DeYuan dy : list) {
            for (DeYuan.Children children : dy.getChildren()) {
                Company company = new Company();
                company.setName(children.getName());
                mDatas.add(new MyNodeBean(children.getId(), children.getParentId(), company));
            }
        }                           //二级部门
        // Person nodes get made-up ids counting up from 10000, so the first person is 10000, the
        // next 10001, and so on, with parentId pointing at the department id.
        int ff = 10000;
        for (DeYuan dy : list) {
            for (DeYuan.Children children : dy.getChildren()) {
                for (Company company : children.getAttributes().getCompanyUsers()) {
                    mDatas.add(new MyNodeBean(ff++, children.getId(), company));
                }
            }
        }                           //二级部门下人物
        for (DeYuan dy : list) {
            // Top-level departments may have no attributes, so they are checked before their users
            // are read.
            if (dy.getAttributes() != null && dy.getAttributes().getCompanyUsers().size() > 0) {
                for (Company company : dy.getAttributes().getCompanyUsers()) {
                    mDatas.add(new MyNodeBean(ff++, dy.getId(), company));
                }
            }
        }                         //一级部门下用户

        try {
            // The constructor can throw IllegalAccessException; if it does, adapter stays null and
            // the list gets no adapter.
            adapter = new MyTreeListViewAdapter<>(listView, this, mDatas, 0, isHide);
            adapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
                @Override
                public void onClick(Node node, int position) {

                }

                @Override
                public void onCheckChange(Node node, int position, List<Node> checkedNodes) {
                    //保存选择的人名与 电话号码   便于获取
                    companyList.clear();
                    // Department nodes have no phone, so this keeps only people. For example,
                    // ticking a department with two people yields those two Company entries.
                    for (Node n : checkedNodes) {
                        if (!MyTextUtil.isNullOrEmpty(n.getCompany().getPhone()))
                            companyList.add(n.getCompany());
                    }
                }
            });

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        listView.setAdapter(adapter);
    }

    /**
     * Built during activity construction on the main thread, so the server call below runs there
     * after addGroupUser signals that the SDK step succeeded.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                String arrayId = "";
                // Joins phones with a leading comma, then the substring drops it: "111" and "222"
                // give ",111,222" and then "111,222". createGroup ensures the list is not empty,
                // so there is always a comma to drop.
                for (int i = 0; i < companyList.size(); i++) {
                    arrayId += "," + companyList.get(i).getPhone();
                }
                startLoadingStatus("正在加载数据，请稍后...");
                arrayId = arrayId.substring(1, arrayId.length());
                Map<String, String> map = new HashMap<>();
                map.put("groupId", groupId);
                map.put("phone", arrayId);
                map.put("type", "1");
                Xutils.Post(GroupDao.CHAT_DO_ADD_OR_DELETE_USER, map, new MyCallBack<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        super.onSuccess(result);
                        stopLoadingStatus();
                        try {
                            // Only code 0 shows the toast and closes; any other code just leaves
                            // the loading state cleared and the screen open.
                            if (result.getInt("code") == 0) {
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

    @OnClick({R.id.iv_back, R.id.title_back, R.id.newGroup})
    public void onViewClicked(View view) {
        // Dispatches the three bound clicks: iv_back leaves, title_back returns to browsing, and
        // newGroup enters picking mode or submits.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.title_back:               //返回按钮
                // Returns to browse mode and passes the flag to the adapter so it redraws the
                // list.
                isHide = true;
                Title.setText("德元集团");
                newGroup.setText("新建群聊");
                title_back.setVisibility(View.GONE);
                iv_back.setVisibility(View.VISIBLE);
                adapter.updateView(isHide);
                break;
            case R.id.newGroup:                 //新建 或完成
                // The label is the mode marker: the first tap finds "新建群聊" and only switches to
                // picking, and a tap on "完成" submits.
                if (newGroup.getText().equals("完成")) {
                    createGroup();
                }
                // Runs after createGroup too, so an early return from it leaves the screen in
                // picking mode.
                isHide = false;
                Title.setText("新建群聊");
                newGroup.setText("完成");
                title_back.setVisibility(View.VISIBLE);
                iv_back.setVisibility(View.GONE);
                adapter.updateView(isHide);
                break;
        }
    }

    String[] groupPhone;            //群组成员
    String groupName = "";        //群组名字


    /**
     * 创建环信 和服务器的 群聊
     */
    private void createGroup() {
        // With nothing ticked, nothing is sent and companyList is left unchanged.
        if (companyList.size() == 0) {
            ToastUtils.showShort("请选择需要添加的群组成员...");
        } else {
            // The current user is put at index 0 so a new group and its name include them.
            Company myUser = new Company();
            myUser.setId(UserAccount.getInstance().getUser().getId());
            myUser.setPhone(UserAccount.getInstance().getUser().getPhone());
            myUser.setHeadPic(UserAccount.getInstance().getUser().getHeadPic());
            myUser.setName(UserAccount.getInstance().getUser().getName());
            companyList.add(0, myUser);
            // Removes later entries that share a phone with an earlier one, so the first
            // occurrence wins and the current user stays at index 0. For example, [me, A, me]
            // becomes [me, A].
            for (int i = 0; i < companyList.size(); i++) {
                for (int j = companyList.size() - 1; j > i; j--) {
                    if ((companyList.get(i).getPhone()).equals(companyList.get(j).getPhone())) {
                        companyList.remove(j);
                    }
                }
            }                    //去掉重复建的公司
            if (ClassKey == 0) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Index 0 is still the current user after the dedupe, so this leaves only the
                // people who were picked.
                companyList.remove(0);
                // Picking only oneself leaves no one to return.
                if (companyList.size() == 0) {
                    ToastUtils.showShort("请选择需要添加的群组成员...");
                    return;
                }
                String phone = "";
                for (int i = 0; i < companyList.size(); i++) {
                    phone += "," + companyList.get(i).getPhone();
                }
                phone = phone.substring(1, phone.length());
                bundle.putString("phone", phone);
                intent.putExtras(bundle);
                // -1 is Activity.RESULT_OK; the caller gets the picked phones joined by commas
                // under "phone".
                setResult(-1, intent);
                finish();
            } else {
                // 添加群聊成员
                //除重
                if (!isNewGroup) {
                    // Drops picked people whose phone matches a current member, so only new
                    // members are added.
                    for (int i = 0; i < SetUser.size(); i++) {
                        for (int j = 0; j < companyList.size(); j++) {
                            if (SetUser.get(i).getPhone().equals(companyList.get(j).getPhone())) {
                                companyList.remove(companyList.get(j));
                            }
                        }
                    }
                }
                // This also catches the case where everyone picked is already a member.
                if (companyList.size() == 0) {
                    ToastUtils.showShort("请选择需要添加的群组成员...");
                    return;
                }

                // Names up to three people from companyList, each after "、", and adds "等的群聊" when
                // there are more than two. For example, [me, A, B, C] gives "、me、A、B等的群聊", and the
                // substring below drops the first "、".
                groupName = "";
                if (companyList.size() > 2) {
                    for (int i = 0; i < 3; i++) {
                        groupName = groupName + "、" + companyList.get(i).getName();
                    }
                    groupName = groupName + "等的群聊";
                } else {
                    for (int i = 0; i < companyList.size(); i++) {
                        groupName = groupName + "、" + companyList.get(i).getName();
                    }
                }
                // Holds every remaining phone; for a new group this includes the current user's
                // phone at index 0.
                groupPhone = new String[companyList.size()];
                for (int i = 0; i < companyList.size(); i++) {
                    groupPhone[i] = companyList.get(i).getPhone();
                }
                groupName = groupName.substring(1, groupName.length());

                if (!isNewGroup) {
                    addGroupUser();
                } else {
                    newGroup();

                }

            }
        }
    }

    //添加环信群聊成员
    public void addGroupUser() {
        // The SDK calls block, so they run on a new thread and report success to handler with what
        // = 0.
        new Thread(new Runnable() {
            public void run() {
                try {
                    // The creator adds members directly, while any other member can only send
                    // invitations.
                    if (GroupUser.equals(UserAccount.getInstance().getUser().getPhone())) {
                        EMClient.getInstance().groupManager().addUsersToGroup(groupId, groupPhone);
                    } else {
                        EMClient.getInstance().groupManager().inviteUser(groupId, groupPhone, null);
                    }
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                } catch (final HyphenateException e) {
                    // On an SDK failure the error is only printed; handler gets no message, so
                    // nothing is posted to the server.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //创建环信 群聊
    public void newGroup() {
        EMGroupManager.EMGroupOptions option = new EMGroupManager.EMGroupOptions();
        // Caps the group at 200 members, and the style lets ordinary members invite others.
        option.maxUsers = 200;
        option.style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateMemberCanInvite;
        // The SDK's reason text is the current user's id followed by the built group name.
        String reason = EMClient.getInstance().getCurrentUser() + groupName;

        // The SDK call blocks, so it runs on a worker thread, and what follows runs on the UI thread.
        new Thread(new Runnable() {
            public void run() {
                try {
                    final EMGroup newGroup = EMClient.getInstance().groupManager().createGroup(groupName, "", groupPhone, reason, option);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // The server record is created only once the SDK returns a group id,
                            // which becomes the record's groupId.
                            if (newGroup.getGroupId() != null) {
                                //选择的成员list
                                for (int i = 0; i < companyList.size(); i++) {
                                    for (int j = companyList.size() - 1; j > i; j--) {
                                        if ((companyList.get(i).getPhone()).equals(companyList.get(j).getPhone())) {
                                            companyList.remove(j);
                                        }
                                    }
                                }                    //去掉重复建的公司

                                String arrayId = "";
                                for (int i = 0; i < companyList.size(); i++) {
                                    arrayId += "," + companyList.get(i).getPhone();
                                }
                                arrayId = arrayId.substring(1, arrayId.length());

                                Map<String, String> map = new HashMap<>();
                                // Sends the creator's phone, the comma-joined member phones
                                // (current user included), the built name, an empty remark and the
                                // SDK group id.
                                map.put("phone", UserAccount.getInstance().getUser().getPhone());
                                map.put("array", arrayId);
                                map.put("name", groupName);
                                map.put("remark", "");
                                map.put("groupId", newGroup.getGroupId());
                                startLoadingStatus("正在创建新的群组，请稍后...");

                                Xutils.Post(GroupDao.NEW_CHAT_DOCREATE_GROUPCHAT, map, new MyCallBack<JSONObject>() {
                                    @Override
                                    public void onSuccess(JSONObject result) {
                                        super.onSuccess(result);
                                        stopLoadingStatus();
                                        try {
                                            if (result.getInt("code") == 0) {
                                                // On success the reply's "object" is parsed as
                                                // GroupInfo and the chat for that group opens.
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
                    // A failed SDK creation is only printed; no loading state was started, and the
                    // screen stays open.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //开启新的 页面跳转
    public void startChatActivity(GroupInfo groupInfo) {

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(NewChatGroupActivity.this, CharMessageActivity.class);
        // The chat screen gets the group id as "userId" and the "TAG" value "Group", and this
        // screen closes so that going back skips it.
        intent.putExtra("userId", groupInfo.getGroupId());
        bundle.putString("TAG", "Group");
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

}
