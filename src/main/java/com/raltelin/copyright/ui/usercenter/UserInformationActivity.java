/*
 * Shows the logged-in user's name, phone and avatar, and lets the user replace the avatar. Tapping
 * the avatar opens PicDialog, which launches either the camera, writing into tempFile, or a
 * gallery picker. onActivityResult compresses the chosen image into filePath, shows it, clears the
 * ImageLoader caches and calls savePhone. savePhone uploads the file to OSS under the key
 * "deyuan_headpic_" plus the phone; on success a Handler message runs update, which reports a
 * timestamp to the server and reloads the avatar. filePath is set only when onCreate finds a user,
 * and the upload path depends on it.
 */
package com.raltelin.copyright.ui.usercenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.OSSException;
import com.hyphenate.easeui.deyuan.AppSetting;
import com.raltelin.copyright.R;
import com.raltelin.copyright.app.App;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.beans.PhotoFile;
import com.raltelin.copyright.beans.User;
import com.raltelin.copyright.dao.UserDao;
import com.raltelin.copyright.utils.GetImageFromPhotoAndCameraUtils;
import com.raltelin.copyright.utils.IUploadListener;
import com.raltelin.copyright.utils.ImageUtils;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.UploadImageToAliyunOSSUtils;
import com.raltelin.copyright.utils.UserAccount;
import com.raltelin.copyright.utils.log.Rlog;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.Xutils;
import com.raltelin.copyright.views.CircleImageView;
import com.raltelin.copyright.views.DialogClickListener;
import com.raltelin.copyright.views.PicDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInformationActivity extends BaseActivity {

    @Bind(R.id.user_info_contact_head)
    CircleImageView userInfoContactHead;
    @Bind(R.id.user_info_name)
    TextView userInfoName;
    @Bind(R.id.user_info_phone)
    TextView userInfoPhone;
    @Bind(R.id.user_info_state)
    TextView userInfoState;
    @Bind(R.id.user_info_id_number)
    TextView userInfoIdNumber;
    @Bind(R.id.user_info_address)
    TextView userInfoAddress;

    /**
     * Read once in onCreate from UserAccount; savePhone later takes the phone for the upload key
     * from this copy.
     */
    User user;
    /**
     * Per-phone destination of the compressed image, e.g. phone 123 gives IMAGE_CACHE_DIR +
     * "/deyuan_headpic_123"; it stays null when no user was found.
     */
    String filePath;
    /**
     * Fixed file that the camera app writes its full-size photo into before compression.
     */
    File tempFile;
    /**
     * Set in onActivityResult to the compressed image; savePhone refuses to upload while it is
     * null.
     */
    PhotoFile avatarFile;
    PicDialog picDialog;

    /**
     * Distinguishes the gallery result from the camera result in onActivityResult.
     */
    private final int REQUEST_CODE_GALLERY = 1000;
    private final int REQUEST_CODE_CAMERA = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File dir = new File(App.IMAGE_CACHE_DIR);
        // mkdirs returns false when the folder already exists, so the log shows false on every run
        // after the first.
        Rlog.d("创建文件夹-->" + dir.mkdirs());
        tempFile = new File(App.IMAGE_CACHE_DIR, "deyuan_headpic_temp.jpg");
        user = UserAccount.getInstance().getUser();
        // Clears any compressed image left from an earlier session before a new one is written to
        // the same path.
        if (!MyTextUtil.isNullOrEmpty(user)) {
            filePath = App.IMAGE_CACHE_DIR + "/deyuan_headpic_" + user.getPhone();
            File file = new File(filePath);
            //如果已经存在旧的图片就删除
            if (file.exists()) {
                file.delete();
            }
        }
        // With no user only a toast is shown, and the name, phone and avatar views stay empty.
        if (MyTextUtil.isNullOrEmpty(user)) {
            ToastUtils.showShort("用户数据异常，请退出重新登录...");
        } else {
            userInfoName.setText(user.getName());
            userInfoPhone.setText(user.getPhone());
            // headPic serves only as a flag here; the image URL comes from the OSS address plus
            // the per-phone key, the same key savePhone uploads to.
            if (!MyTextUtil.isNullOrEmpty(user.getHeadPic())) {
                String picURL = "http://headpic-images.example/" + user.getPhone();
                Rlog.d("--picURL--" + picURL);
                ImageLoader.getInstance().displayImage(AppSetting.URL_OSS_ADDRESS + "deyuan_headpic_" + user.getPhone(), userInfoContactHead);
            }
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_user_information;
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    @OnClick(R.id.user_info_contact_head)
    public void onClick() {
        // The dialog passes the choice as an Object that is cast to int: 1 opens the camera, 2 the
        // gallery, and any other value does nothing.
        picDialog = new PicDialog(UserInformationActivity.this, new DialogClickListener() {
            @Override
            public void onOKClick(DialogInterface dialog, Object number) {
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
    }

    /**
     * Tells the server that the avatar changed by posting the phone and the current time in
     * milliseconds as headPic. On code 0 it stores a fresh timestamp in the saved user and
     * redisplays the avatar. Success and error both stop the loading state that savePhone started;
     * a non-zero code only stops loading, with no message.
     */
    private void update() {
        Rlog.d("-------------用户头像上传OSS成功");
        Map<String, String> map = new HashMap<>();
        map.put("phone", UserAccount.getInstance().getUser().getPhone());
        map.put("headPic", String.valueOf(new Date().getTime()));
        Xutils.Post(UserDao.USER_UPLOAD_HEADPIC, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {

                super.onSuccess(result);
                stopLoadingStatus();
                try {
                    if (result.getInt("code") == 0) {
                        ToastUtils.showShort("更新用户头像成功");
                        User user = UserAccount.getInstance().getUser();
                        user.setHeadPic(String.valueOf(new Date().getTime()));
                        UserAccount.getInstance().saveOrUpdateUser(user);
                        // The URL is unchanged from onCreate, but onActivityResult cleared
                        // ImageLoader's caches, so the newly uploaded image is fetched instead of
                        // a cached copy.
                        ImageLoader.getInstance().displayImage(AppSetting.URL_OSS_ADDRESS + "deyuan_headpic_" + user.getPhone(), userInfoContactHead);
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
     * A Handler built with no arguments is tied to the looper of the thread that creates the
     * activity, so update runs on that thread whatever thread delivers the upload callback.
     */
    Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Rlog.d("handleMessage");
            update();
        }
    };

    //从gallery中找图片
    private void requstFromGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }

    //通过头调用拍照接口
    private void requstFromCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera app save its photo into tempFile, so the camera branch of
        // onActivityResult reads tempFile and never uses the returned Intent.
        Uri uri = GetImageFromPhotoAndCameraUtils.cameraOutput(this, tempFile, cameraIntent);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picks are ignored, so nothing is compressed or uploaded.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                Rlog.d("in REQUEST_CODE_CAMERA");
                avatarFile = new PhotoFile(tempFile);
                try {
                    // The photo is compressed into filePath; on IOException the method returns
                    // early, so nothing is shown or uploaded.
                    ImageUtils.compressAndGenImage(avatarFile.getFile().getAbsolutePath(), filePath);
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtils.showShort("上传头像失败，请重新上传...");
                    return;
                }
                // avatarFile is switched to the compressed copy, so the display and the upload
                // both use the smaller file.
                avatarFile = new PhotoFile(new File(filePath));
            } else if (requestCode == REQUEST_CODE_GALLERY) {
                Rlog.d("in REQUEST_CODE_GALLERY");
                // The gallery result is a content Uri, which PhotoFile resolves to a file before
                // it is compressed into filePath.
                avatarFile = new PhotoFile(this, data.getData());
                try {
                    ImageUtils.compressAndGenImage(avatarFile.getFile().getAbsolutePath(), filePath);
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtils.showShort("上传头像失败，请重新上传...");
                    return;
                }
                avatarFile = new PhotoFile(new File(filePath));
            }
            ImageLoader.getInstance().displayImage(avatarFile.getUri().toString(), userInfoContactHead);
            // The OSS URL is the same on every change, so both caches are cleared to keep the old
            // avatar from being served again.
            ImageLoader.getInstance().clearDiscCache();
            ImageLoader.getInstance().clearMemoryCache();
            savePhone();
        }
    }

    /**
     * Marks the in-memory user with a new timestamp, shows a loading state and uploads avatarFile
     * under "deyuan_headpic_" plus the phone. Because the key is the same for each phone, a new
     * upload replaces the previous image. The loading state is cleared on upload failure here, or
     * later by update.
     */
    public void savePhone() {
        if (avatarFile != null) {
            user.setHeadPic(String.valueOf(new Date().getTime()));
            startLoadingStatus("正在上传头像，请稍后...");
            UploadImageToAliyunOSSUtils.uploadFile(avatarFile.getFile(), new IUploadListener() {
                @Override
                public void onProgress(int currentSize, int totalSize) {
                }

                @Override
                public void onFailure(String ossKey, OSSException error) {
                    ToastUtils.showShort("上传照片失败，请稍后再试...");
                    stopLoadingStatus();
                }

                @Override
                public void onSuccess(String ossKey) {
                    Rlog.d("----------图片上传阿里OSS成功-----");
                    // Only the arrival of the message matters; handleMessage ignores its what
                    // value and always calls update.
                    handle.sendEmptyMessage(0);
                }
            }, "deyuan_headpic_" + user.getPhone());
        } else {
            // Reached when no image has been prepared, so there is nothing to upload.
            ToastUtils.showShort("上传头像失败，请重新上传...");
        }
    }
}
