/*
 * Edits one group's name. onCreate takes the group id from the extras, closes at once if it is
 * missing, and fills the edit box from the SPUtils value stored under that id. save trims the
 * input and posts the id and new name with Xutils. On a zero result code it writes the name back
 * under the same key before closing, so the stored value changes only after the server accepts it.
 */
package com.raltelin.copyright.ui.group;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.raltelin.copyright.R;
import com.raltelin.copyright.app.App;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.dao.GroupDao;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.Xutils;
import com.hyphenate.easeui.deyuan.SPUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Renames a group. Reads the group id from the "GroupId" extra, sends the new name to the server
 * and, on success, caches it under the group id where GroupSettingActivity reads it.
 */
public class GroupSettingName extends BaseActivity {
    private EditText groupNameEdit;
    private String groupId;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_group_setting_name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupId = bundle.getString("GroupId");
        }
        // Without an id there is neither a key for the stored name nor a group to update, so the
        // screen closes before any view is bound.
        if (MyTextUtil.isNullOrEmpty(groupId)) {
            finish();
            return;
        }
        groupNameEdit = (EditText) findViewById(R.id.group_name_edit);
        String name = (String) SPUtils.get(App.getContext(), groupId, "");
        groupNameEdit.setText(name);
        // Puts the cursor after the prefilled text, so typing appends to the current name.
        groupNameEdit.setSelection(groupNameEdit.getText().length());
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.group_name_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        final String name = groupNameEdit.getText().toString().trim();
        // An input of only spaces trims to empty and is refused here with a toast, so no request
        // is sent.
        if (MyTextUtil.isNullOrEmpty(name)) {
            ToastUtils.showShort("请输入群名称");
            return;
        }
        startLoadingStatus("正在保存群名称，请稍后...");
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("name", name);
        Xutils.Post(GroupDao.CHAT_DOUPDATE_GROUP_DETAIL, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                stopLoadingStatus();
                try {
                    // getInt throws JSONException when the reply has no code field. That case is
                    // only logged and the screen stays open.
                    if (result.getInt("code") == 0) {
                        SPUtils.put(App.getContext(), groupId, name);
                        ToastUtils.showShort("群名称修改成功");
                        finish();
                    } else {
                        // A refused change shows the server's msg, or a default text when the
                        // reply has no msg.
                        ToastUtils.showShort(result.optString("msg", "群名称修改失败"));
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
