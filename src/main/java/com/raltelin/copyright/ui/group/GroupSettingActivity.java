/*
 * Shows a chat group's settings: it loads the group's details from the server on create and on
 * each resume, then fills in the header picture, the name, the member count and a horizontal
 * member strip. Renaming, changing the picture and switching the strip's adapter mode are allowed
 * only when the current user's phone equals the group's creator; everyone else gets a toast. A new
 * picture goes through a chain: picker dialog, then a camera or gallery result compressed into
 * filePath, then an upload keyed by the group id, then a handler message that posts the update
 * request. Leaving or dissolving calls the chat SDK on a worker thread and then tells the server,
 * returning to the home screen on success. groupInfo is shared by the handlers and stays null
 * until a detail request succeeds, so the rename, picture and leave handlers do nothing before
 * that.
 */
package com.raltelin.copyright.ui.group;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.OSSException;
import com.raltelin.copyright.R;
import com.raltelin.copyright.app.App;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.beans.GroupInfo;
import com.raltelin.copyright.beans.GroupUser;
import com.raltelin.copyright.beans.PhotoFile;
import com.raltelin.copyright.dao.GroupDao;
import com.raltelin.copyright.ui.main.HomeActivity;
import com.raltelin.copyright.utils.GetImageFromPhotoAndCameraUtils;
import com.raltelin.copyright.utils.GsonBeanFactory;
import com.raltelin.copyright.utils.IUploadListener;
import com.raltelin.copyright.utils.ImageUtils;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.UploadImageToAliyunOSSUtils;
import com.raltelin.copyright.utils.UserAccount;
import com.raltelin.copyright.utils.log.Rlog;
import com.raltelin.copyright.views.DialogClickListener;
import com.raltelin.copyright.views.HorizontalListView;
import com.raltelin.copyright.views.HorizontalListViewAdapter;
import com.raltelin.copyright.views.InfoDialog;
import com.raltelin.copyright.views.PicDialog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.adapter.EaseConversationAdapter;
import com.hyphenate.easeui.deyuan.AppSetting;
import com.hyphenate.easeui.deyuan.MyTextUtil;
import com.hyphenate.easeui.deyuan.SPUtils;
import com.hyphenate.easeui.deyuan.XCRoundRectImageView;
import com.hyphenate.easeui.utils.xutils3.MyCallBack;
import com.hyphenate.easeui.utils.xutils3.Xutils;
import com.hyphenate.exceptions.HyphenateException;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupSettingActivity extends BaseActivity {


    @Bind(R.id.horizon_listview)
    HorizontalListView horizontalListView;

    @Bind(R.id.group_headpic)
    XCRoundRectImageView groupHeadpic;

    @Bind(R.id.group_name)
    TextView groupName;

    @Bind(R.id.group_people_number)
    TextView groupPeopleNumber;

    @Bind(R.id.group_setting_name)
    TextView groupSettingName;

    /**
     * Reassigned by setData and by the creator's long press, so it refers to whichever adapter the
     * strip was last given.
     */
    HorizontalListViewAdapter adapter;
    /**
     * Taken from the launching intent's "groupId" extra and used for the adapter and for leaving
     * or dissolving, while rename, upload and update use groupInfo's own id.
     */
    String groupId;

    /**
     * Shared by the navigation methods; getData also overwrites bundle with the launching extras
     * each time it runs.
     */
    Intent intent;
    Bundle bundle;
    GroupInfo groupInfo;

    /**
     * Cleared and refilled in place by setData, so every adapter built here shares this same list.
     */
    private List<GroupUser> list = new ArrayList<>();
    /*相册请求*/
    private final int REQUEST_CODE_GALLERY = 1000;
    /*相机请求*/
    private final int REQUEST_CODE_CAMERA = 1001;

    /**
     * Set by upDataHeadPic before the picker opens; onActivityResult writes the compressed image
     * there, so a picker result depends on that call having run first.
     */
    String filePath;
    /*头像临时文件*/
    File tempFile;
    /*头像文件*/
    PhotoFile avatarFile;
    /*图片对话框*/
    PicDialog picDialog;
    /**
     * A no-argument Handler uses the looper of the thread that created it, here the one that built
     * the activity, so update runs there rather than on the upload callback's thread.
     */
    Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Rlog.d("handleMessage");
            update();
        }
    };
    String GroupName;
    String GroupRemark;
    String GroupNotice;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_group_setting;
    }

    /**
     * Details are requested here and again from onResume, which follows onCreate right away on
     * first launch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getData();
    }


    /**
     * Reloading on every resume refreshes the screen after returning from any activity started
     * from here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        startLoadingStatus("正在加载群设置，请稍后...");
        bundle = this.getIntent().getExtras();
        // Without extras no request is sent and groupId keeps whatever value it already had.
        if (bundle != null) {
            groupId = bundle.getString("groupId");
            Map<String, String> map = new HashMap<>();
            map.put("id", groupId);
            // On success the loading state is stopped first; only code 0 goes on to parse and
            // display, while other codes and JSON errors leave the screen unchanged. On error only
            // the loading state is stopped.
            Xutils.Post(GroupDao.CHAT_GETGROUP_DETAIL_BYID, map, new MyCallBack<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    super.onSuccess(result);
                    stopLoadingStatus();
                    try {
                        if (result.getInt("code") == 0) {
                            Rlog.d("--------" + result.toString());
                            // groupInfo is overwritten even when parsing yields null, which turns
                            // the guarded click handlers back into no-ops.
                            groupInfo = GsonBeanFactory.getBean(result.getJSONObject("object").toString(), GroupInfo.class);
                            if (groupInfo != null) {
                                setData(groupInfo);
                            }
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

    /**
     * 设置数据
     */
    public void setData(final GroupInfo grInfo) {
        // A non-null headPic only decides whether to try; the picture itself comes from a local
        // path saved under "GroupImages" plus the group id. No saved path, or a path whose file is
        // gone, shows the default avatar.
        if (grInfo.getHeadPic() != null) {
            String getGroupImage = (String) SPUtils.get(App.getContext(), "GroupImages" + grInfo.getGroupId(), "");
            File ad_pic_file = new File(getGroupImage);
            if (MyTextUtil.isNullOrEmpty(getGroupImage)) {
                groupHeadpic.setImageResource(R.drawable.deyuan_default_avatar);
            } else {
                boolean exists = ad_pic_file.exists();
                if (exists) {
                    Bitmap bitmap = EaseConversationAdapter.getLoacalBitmap(getGroupImage);
                    groupHeadpic.setImageBitmap(bitmap);
                } else {
                    groupHeadpic.setImageResource(R.drawable.deyuan_default_avatar);
                }
            }
        }

        // A name saved under the bare group id wins and fills both name views; otherwise only
        // groupSettingName gets the SDK's group name and groupName is left as it was. With
        // neither, no name is set.
        EMGroup group = EMClient.getInstance().groupManager().getGroup(grInfo.getGroupId());
        String userGetName = (String) SPUtils.get(App.getContext(), grInfo.getGroupId(), "");
        if (!MyTextUtil.isNullOrEmpty(userGetName)) {
            groupName.setText(userGetName);
            groupSettingName.setText(userGetName);
        } else if (group != null) {
            groupSettingName.setText(group.getGroupName());
        }

        list.clear();
        list.addAll(grInfo.getGroupUsers());
        // The count is the number of group users, for example 5 users show as "5人".
        groupPeopleNumber.setText(list.size() + "人");
        // Built with true here; the creator's long press rebuilds it with false over the same list
        // and groupId.
        adapter = new HorizontalListViewAdapter(this, groupId, list, true);
        horizontalListView.setAdapter(adapter);
        horizontalListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // For anyone but the creator the long press is still consumed by returning true,
                // but the strip is unchanged.
                if (grInfo.getCreator().equals(UserAccount.getInstance().getUser().getPhone())) {
                    adapter = new HorizontalListViewAdapter(GroupSettingActivity.this, groupId, list, false);
                    horizontalListView.setAdapter(adapter);
                }
                return true;
            }
        });
    }

    /**
     * Not guarded by groupInfo, so before details load the invite screen receives a null
     * "GroupInfo" extra along with key 1.
     */
    @OnClick(R.id.add_people_group)
    void addGroup() {
        intent = new Intent();
        bundle = new Bundle();
        intent.setClass(this, NewChatGroupActivity.class);
        bundle.putInt("key", 1);
        bundle.putSerializable("GroupInfo", groupInfo);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 点击退出群设置界面
     */
    @OnClick(R.id.back)
    void back() {
        finish();
    }

    /**
     * Only the group id is passed, under the key "GroupId", to the rename screen.
     */
    @OnClick(R.id.group_setting_name)
    void settingGrouName() {
        if (!MyTextUtil.isNullOrEmpty(groupInfo)) {
            if (groupInfo.getCreator().equals(UserAccount.getInstance().getUser().getPhone())) {
                intent = new Intent();
                bundle = new Bundle();
                intent.setClass(this, GroupSettingName.class);
                bundle.putString("GroupId", groupInfo.getGroupId());
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                ToastUtils.showShort("您不是群组管理员，不能上传群昵称");
            }
        }
    }

    @OnClick(R.id.group_headpic)
    void upDataHeadPic() {
        if (!MyTextUtil.isNullOrEmpty(groupInfo)) {
            if (groupInfo.getCreator().equals(UserAccount.getInstance().getUser().getPhone())) {
               //产生头像临时文件
                boolean mkdirs = new File(App.IMAGE_CACHE_DIR).mkdirs();
                Rlog.d("创建文件夹-->" + mkdirs);
                tempFile = new File(App.IMAGE_CACHE_DIR, "deyuan_group_temp.jpg");

                // Any earlier output for this group is deleted so the compression step writes a
                // fresh file at this path.
                filePath = App.IMAGE_CACHE_DIR + "/deyuan_group_" + groupInfo.getGroupId();
                File file1 = new File(filePath);
                if (file1.exists()) {
                    file1.delete();
                }
                picDialog = new PicDialog(this, new DialogClickListener() {
                    @Override
                    public void onOKClick(DialogInterface dialog, Object number) {
                        // Choice 1 opens the camera and 2 the gallery; any other value does
                        // nothing and the dialog stays as the dialog class leaves it.
                        if ((int) number == 1) {
                            requstFromCamera();
                        } else if ((int) number == 2) {
                            requstFromGallery();
                        }
                    }

                    @Override
                    public void onCancelClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                picDialog.show();
            } else {
                ToastUtils.showShort("您不是群组管理员，不能上传群头像");
            }

        }
    }

    /**
     * 从相册获取群头像图片
     */
    private void requstFromGallery() {
        // Asks for any image type; the chosen content Uri comes back in onActivityResult under
        // REQUEST_CODE_GALLERY.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }

    /**
     * 拍照获取群头像图片
     */
    private void requstFromCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image into tempFile through this Uri, which is why the camera
        // branch reads tempFile rather than the returned data.
        Uri uri = GetImageFromPhotoAndCameraUtils.cameraOutput(this, tempFile, cameraIntent);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers are ignored and avatarFile keeps its previous value.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                Rlog.d("in REQUEST_CODE_CAMERA");
                avatarFile = new PhotoFile(tempFile);
                try {
                    // This compresses the picked image into filePath. If it throws, the user is
                    // told and nothing is uploaded.
                    ImageUtils.compressAndGenImage(avatarFile.getFile().getAbsolutePath(), filePath);
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtils.showShort("上传头像失败，请重新上传...");
                    return;
                }
                // From here on display and upload use the compressed file at filePath, not the
                // camera's temp file.
                avatarFile = new PhotoFile(new File(filePath));
            } else if (requestCode == REQUEST_CODE_GALLERY) {
                Rlog.d("in REQUEST_CODE_GALLERY");
                // The gallery result is the content Uri from data.getData(), wrapped together with
                // this context.
                avatarFile = new PhotoFile(this, data.getData());
                try {
                    // A failure here toasts and returns, so nothing is displayed or uploaded.
                    ImageUtils.compressAndGenImage(avatarFile.getFile().getAbsolutePath(), filePath);
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtils.showShort("上传头像失败，请重新上传...");
                    return;
                }

                avatarFile = new PhotoFile(new File(filePath));
            }
            // The new local image is shown at once, then both image loader caches are cleared so a
            // later load of the group's remote picture URL is fetched again rather than served
            // from cache.
            ImageLoader.getInstance().displayImage(avatarFile.getUri().toString(), groupHeadpic);
            ImageLoader.getInstance().clearDiscCache();
            ImageLoader.getInstance().clearMemoryCache();
            savePhone();
        }
    }

    /**
     * Uploads avatarFile under the object key "deyuan_group_" plus the group id. Failure toasts
     * and stops the loading state; success leaves the loading state running until update's
     * response stops it. Progress reports are ignored.
     */
    public void savePhone() {
        if (avatarFile != null) {
            startLoadingStatus("正在上传头像，请稍后...");
            UploadImageToAliyunOSSUtils.uploadFile(avatarFile.getFile(), new IUploadListener() {
                @Override
                public void onProgress(int progress, int total) {

                }

                @Override
                public void onFailure(String objectKey, OSSException e) {
                    ToastUtils.showShort("上传照片失败，请稍后再试...");
                    stopLoadingStatus();
                }

                @Override
                public void onSuccess(String objectKey) {
                    Rlog.d("----------图片上传阿里OSS成功-----");
                    // Sending an empty message hands the follow-up request to the handler, which
                    // calls update.
                    handle.sendEmptyMessage(0);
                }

            }, "deyuan_group_" + groupInfo.getGroupId());
        } else {
            ToastUtils.showShort("上传头像失败，请重新上传...");
        }
    }

    /**
     * 发送修改群资料的信息
     */

    private void update() {
        // Sends the group id, the three text fields as they stand, and as headPic the current time
        // in milliseconds as a decimal string, so each upload produces a different headPic value.
        Rlog.d("-------------上传群组更改信息---");
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupInfo.getGroupId());
        map.put("name", GroupName);
        map.put("remark", GroupRemark);
        map.put("notice", GroupNotice);
        map.put("headPic", String.valueOf(new Date().getTime()));
        com.raltelin.copyright.utils.xutils3.Xutils.Post(GroupDao.CHAT_DOUPDATE_GROUP_DETAIL, map,
                new com.raltelin.copyright.utils.xutils3.MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                stopLoadingStatus();
                try {
                    if (result.getInt("code") == 0) {
                        ToastUtils.showShort("更新用户头像成功");
                        // On code 0 the picture is reloaded from the OSS base address, the group
                        // path and the group id, which the caches cleared earlier let the loader
                        // fetch anew.
                        ImageLoader.getInstance().displayImage(AppSetting.URL_OSS_ADDRESS + AppSetting.group_OSS + groupInfo.getGroupId(),
                                groupHeadpic);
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

    /**
     * The prompt differs for the creator, who dissolves the group, and for other members, who
     * leave it.
     */
    @OnClick(R.id.groupDeleteOrSignOut)
    void SignOutOrDelete() {
        String message;
        if (MyTextUtil.isNullOrEmpty(groupInfo)) {
            return;
        }
        if (groupInfo.getCreator().equals(UserAccount.getInstance().getUser().getPhone())) {
            message = "您是否要解散该群组";
        } else {
            message = "您是否要退出该群";
        }
        InfoDialog infoDialog = new InfoDialog(this, "提示", message, new DialogClickListener() {

            @Override
            public void onOKClick(DialogInterface dialog, Object number) {
                // On confirm the creator check is made again against the current user. The SDK
                // call runs on a new thread, and the server request is sent only when it returns
                // without throwing. A HyphenateException shows a toast on the UI thread and leaves
                // the server untouched.
                if (groupInfo.getCreator().equals(UserAccount.getInstance().getUser().getPhone())) {
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                // 如果是群主，调用这个方法
                                EMClient.getInstance().groupManager().destroyGroup(groupId);
                                deleteGroup();
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                                GroupSettingActivity.this.runOnUiThread(new Runnable() {
                                    public void run() {
                                        ToastUtils.showShort("操作失败，请稍后再试...");
                                    }
                                });
                            }
                        }
                    }).start();
                } else {
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                // 如果不是群主，调用这个方法
                                EMClient.getInstance().groupManager().leaveGroup(groupId); //需异步处理
                                SignOutGroup();
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                                GroupSettingActivity.this.runOnUiThread(new Runnable() {
                                    public void run() {
                                        ToastUtils.showShort("操作失败，请稍后再试...");
                                    }
                                });
                            }
                        }
                    }).start();
                }
            }

            @Override
            public void onCancelClick(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        infoDialog.show();
    }

    /**
     * 退出群组
     */

    public void SignOutGroup() {
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("phone", UserAccount.getInstance().getUser().getPhone());
        map.put("type", "0");
        Xutils.Post(GroupDao.CHAT_DO_ADD_OR_DELETE_USER, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                try {
                    if (result.getInt("code") == 0) {
                        ToastUtils.showShort("您已退出该群....");
                        startHomeActivity();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * 解散群组
     */
    public void deleteGroup() {
        // Called from the worker thread after destroyGroup returns; code 0 toasts and goes home,
        // and other codes or errors leave the user here.
        Map<String, String> map = new HashMap<>();
        map.put("id", groupId);
        Xutils.Post(GroupDao.CHAT_DO_DELETE_GROUP, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                try {
                    if (result.getInt("code") == 0) {
                        ToastUtils.showShort("群组已解散....");
                        startHomeActivity();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }


    /**
     * 退出群组或解散群组后回到首页
     */
    void startHomeActivity() {
        intent = new Intent();
        bundle = new Bundle();
        intent.setClass(this, HomeActivity.class);
        bundle.putInt("Class", 0);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }
}
