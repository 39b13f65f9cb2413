/*
 * Lists the contacts of one organization unit picked in DeYuanOrganizationActivity. init reads the
 * Major and SecondaryBu passed as Group and Child, picks the title and arms the retry icon.
 * getData then posts the child's id as companyId to MESSAGE_COMPANY, and a code 0 reply becomes
 * the Company list that refreshData binds to the ListView. Each row can open a dial dialog or a
 * chat screen. The loading mask shows loading during a request, success after a reply, and failure
 * on request errors, parse errors, a blank id or an empty result.
 */
package com.raltelin.copyright.ui.site;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.beans.Company;
import com.raltelin.copyright.beans.Major;
import com.raltelin.copyright.beans.SecondaryBu;
import com.raltelin.copyright.dao.MessageDao;
import com.raltelin.copyright.ui.message.CharMessageActivity;
import com.raltelin.copyright.utils.Adapter.CommonAdapter;
import com.raltelin.copyright.utils.Adapter.ViewHolder;
import com.raltelin.copyright.utils.GsonBeanFactory;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.NetworkUtils;
import com.raltelin.copyright.utils.log.Rlog;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.Xutils;
import com.raltelin.copyright.views.DialogClickListener;
import com.raltelin.copyright.views.LoadingMaskView;
import com.raltelin.copyright.views.PhoneDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 组织架构联系人信息
 */
public class OrganContactActivity extends BaseActivity {
    @Bind(R.id.loadingMaskView)
    LoadingMaskView loadingMaskView;
    @Bind(R.id.organ_contact_title)
    TextView ContactTitle;
    @Bind(R.id.organ_contact_listView)
    ListView ContactListView;
    /**
     * Replaced by each code 0 reply; refreshData passes it to a new adapter each time.
     */
    List<Company> list=new ArrayList<>();
    /**
     * Holds the incoming extras after init, then is overwritten by the bundle built for a chat
     * tap.
     */
    Bundle bundle;
    Intent intent;
    /**
     * Group and Child come from the extras under the keys DeYuanOrganizationActivity writes;
     * getData reads Child on every call, including retries.
     */
    Major Group;
    SecondaryBu Child;
    MyAdapter myAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        getData();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_organ_contact;
    }
    public void init(){
        bundle=getIntent().getExtras();
        // Without extras, Group and Child stay null and the title is left as the layout sets it.
        if (bundle!=null){
            Group= (Major) bundle.getSerializable("Group");
            Child= (SecondaryBu) bundle.getSerializable("Child");
        // The child's name wins whenever it is present; the group's name is used only for a blank
        // child name, and 公司同事 only when both are blank. For example, a group named A with a blank
        // child name gives the title A.
        if (MyTextUtil.isNullOrEmpty(Group.getMajorBuName())){
            if (MyTextUtil.isNullOrEmpty(Child.getSecondaryBuName())){
                ContactTitle.setText("公司同事");
            }else
            ContactTitle.setText(Child.getSecondaryBuName());
        }else{
            if (MyTextUtil.isNullOrEmpty(Child.getSecondaryBuName())){
                ContactTitle.setText(Group.getMajorBuName());
            }else{
                ContactTitle.setText(Child.getSecondaryBuName());
            }
        }

        }
        if (loadingMaskView != null) {
            loadingMaskView.setOnImageButtonClick(new LoadingMaskView.ImageButtonClick() {
                @Override
                public void onImageButtonClicked() {
                    getData();
                }
            });
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            loadingMaskView.setFailureState("网络连接异常", "请打开网络连接后点击图标重试");
        }
    }
    private void getData() {
        if (loadingMaskView != null) {
            loadingMaskView.setLoadingState();
        }
        // A blank unit id fails at once without a network request; the retry icon runs this same
        // check again.
        if (MyTextUtil.isNullOrEmpty(Child.getSecondaryBuId())){
            if (loadingMaskView != null) {
                loadingMaskView.setFailureState("服务器异常", "亲，加载数据失败~，请稍后再试！");
            }
        }else{
            Map<String, String> map = new HashMap<>();
            // The unit id is sent as the only form field.
            map.put("companyId",String.valueOf(Child.getSecondaryBuId()));
            Xutils.Post(MessageDao.MESSAGE_COMPANY, map, new MyCallBack<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    super.onSuccess(result);
                    if (loadingMaskView != null) {
                        loadingMaskView.setSuccessState();
                    }
                    try {
                        // Only code 0 refreshes the list. Other codes keep the earlier list under a
                        // success mask; a JSONException shows the failure mask.
                        if (result.getInt("code") == 0) {
                            list.clear();
                            list = GsonBeanFactory.<Company>getBeanList(result.getJSONArray("object").toString(), Company.class);
                            refreshData();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (loadingMaskView != null) {
                            loadingMaskView.setFailureState("服务器异常", "亲，加载数据失败~，请稍后再试！");
                        }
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
    public void refreshData() {
        // A null or empty result shows a no-contacts failure mask; the adapter below is set in
        // both cases.
        if (list == null || list.size() == 0) {
            if (loadingMaskView != null) {
                loadingMaskView.setFailureState("抱歉~！", "该站点暂时没有联系人");
            }
        } else {
            if (loadingMaskView != null) {
                loadingMaskView.setSuccessState();
            }
        }
        // A new adapter is built on each refresh so that it holds the current list object.
        myAdapter=new MyAdapter(this,list,R.layout.item_organ_contact) {
            @Override
            public void convert(final ViewHolder helper, final Company item) {
                 // Blank head pictures fall back to the bundled default avatar; otherwise the
                 // image is loaded from the URL.
                 if (MyTextUtil.isNullOrEmpty(item.getHeadPic())){
                     helper.setImageBitmap(R.id.organ_contact_head, BitmapFactory.decodeResource(getResources(), R.drawable.deyuan_default_avatar));
                 }else{
                     helper.setImageByUrl(R.id.organ_contact_head,item.getHeadPic());
                 }
                // Logs each contact's name and role as rows are drawn.
                Rlog.d("--------角色 == "+item.getName()+" 是 "+item.getRole());

                helper.setText(R.id.organ_contact_name,item.getName());
                helper.setText(R.id.organ_contact_identity,item.getRole());
                // Row listeners capture item, so each button acts on the contact of its own row.
                helper.setOnClickListener(R.id.goto_phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog shows the name and phone; OK opens the dialer with the number
                        // filled in through ACTION_DIAL, which does not place the call by itself,
                        // and Cancel only dismisses.
                        PhoneDialog phoneDialog = new PhoneDialog(OrganContactActivity.this, item.getName(), item.getPhone(), new DialogClickListener() {
                            @Override
                            public void onOKClick(DialogInterface dialog, Object number) {
                                Uri telUri = Uri.parse("tel:" + item.getPhone());
                                Intent intent = new Intent(Intent.ACTION_DIAL, telUri);
                                startActivity(intent);
                            }

                            @Override
                            public void onCancelClick(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        });
                        phoneDialog.show();
                    }
                });
                helper.setOnClickListener(R.id.goto_chat, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        intent=new Intent();
                        bundle=new Bundle();
                        intent.setClass(OrganContactActivity.this, CharMessageActivity.class);
                        // The contact's phone number doubles as the chat user id, and TAG Chat is
                        // passed alongside it.
                        intent.putExtra("userId",item.getPhone());
                        bundle.putString("TAG","Chat");
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // Finishing here means leaving the chat returns past this contact list.
                        finish();
                    }
                });

            }
        };
        ContactListView.setAdapter(myAdapter);

    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    /**
     * Abstract, so each use must supply convert inline, as refreshData does; getView only forwards
     * to CommonAdapter.
     */
    private abstract class MyAdapter extends CommonAdapter<Company> {
        public MyAdapter(Context context, List mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return super.getView(position, convertView, parent);
        }

    }

}
