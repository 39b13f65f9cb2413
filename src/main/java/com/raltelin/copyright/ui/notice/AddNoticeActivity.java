/*
 * Lets the user write a notice or a meeting entry with a title, content, optional remark and
 * pictures, uploads the pictures one at a time, then posts the form to NoticeDao.URL_ADD_NOTICES.
 * The radio group sets NoticeType and the field labels. Pictures come from the camera or gallery
 * through Image and onActivityResult, are compressed into App.IMAGE_CACHE_DIR, appended to
 * fileList and shown by setGridView with a trailing placeholder entry. Save validates the input,
 * strips the placeholder and starts a chain in handle: countImage walks fileList, savePhone's
 * callbacks post the next step, and after the last picture submit sends the form. fileList,
 * countImage and message are shared by the grid, the handler and the upload callbacks.
 */
package com.raltelin.copyright.ui.notice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.OSSException;
import com.raltelin.copyright.R;
import com.raltelin.copyright.app.App;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.dao.NoticeDao;
import com.raltelin.copyright.utils.Adapter.CommonAdapter;
import com.raltelin.copyright.utils.Adapter.ViewHolder;
import com.raltelin.copyright.utils.GetImageFromPhotoAndCameraUtils;
import com.raltelin.copyright.utils.IUploadListener;
import com.raltelin.copyright.utils.ImageUtils;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.UploadImageToAliyunOSSUtils;
import com.raltelin.copyright.utils.UriAndFilePathChanger;
import com.raltelin.copyright.utils.UserAccount;
import com.raltelin.copyright.utils.log.Rlog;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.Xutils;
import com.raltelin.copyright.views.MyGridView;
import com.raltelin.copyright.views.MyImageDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class AddNoticeActivity extends BaseActivity {

    /**
     * Sent as "type" in submit: 3 for a notice and 2 for a meeting. It also picks which prompt
     * Save shows.
     */
    int NoticeType = 3;
    @Bind(R.id.TitleText)
    TextView TitleText;
    @Bind(R.id.addTitle)
    EditText addTitle;
    @Bind(R.id.contextText)
    TextView contextText;
    @Bind(R.id.addContext)
    EditText addContext;
    @Bind(R.id.IsType)
    RadioGroup IsType;
    @Bind(R.id.addRemark)
    EditText addRemark;
    @Bind(R.id.myGridView)
    MyGridView myGridView;
    @Bind(R.id.ImageViewLayout)
    TextView ImageViewLayout;
    @Bind(R.id.ImageViewGridView)
    LinearLayout ImageViewGridView;
    MyAdapter myAdapter;
    /**
     * Request codes that onActivityResult uses to tell a gallery result from a camera result.
     */
    public static final int REQUEST_CODE_USER_HEAD_FROM_PHOTOS = 19;// 相册返回码
    public static final int REQUEST_CODE_USER_HEAD_FROM_CAMERA = 20;// 相机返回码
    /**
     * For the camera, the name and file are set before launch, so the result handler saves the
     * compressed copy under the same name.
     */
    private String fileNameImage;// 文件名
    private File fileUserHead;// 文件
    private Uri uriImage;// 照片uri
    private Bitmap bitmapUserHead;// 图片
    private File fileUpImage;// 需要上传的文件
    /**
     * Pictures in display and upload order. While the grid is shown, the last element is the
     * placeholder file, which is not a real image; Save removes it before uploading.
     */
    private List<File> fileList = new ArrayList<>();
    /**
     * Goes into each generated file name and is increased after every accepted result, so two
     * pictures taken in the same millisecond still get different names.
     */
    private int imageCount = 1;
    /**
     * Abstract so each use supplies convert. getView only delegates to CommonAdapter.
     */
    private abstract class MyAdapter extends CommonAdapter<File> {
        public MyAdapter(Context context, List mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return super.getView(position, convertView, parent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_add_notice;
    }

    /**
     * Needs the bound fields to be set already, since it attaches listeners to IsType and
     * addTitle.
     */
    public void init() {
        IsType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // IsTypeOne selects a notice (type 3) and IsTypeTwo selects a meeting (type 2),
                // and each relabels the title and content captions to match.
                switch (i) {
                    case R.id.IsTypeOne:// 公告
                        NoticeType = 3;
                        TitleText.setText("公告主题");
                        contextText.setText("公告内容");
                        break;
                    case R.id.IsTypeTwo:// 会议
                        NoticeType = 2;
                        TitleText.setText("会议主题");
                        contextText.setText("会议内容");
                        break;
                }
            }
        });

        addTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the title at 20 characters. For example, if pasting makes it 25 characters
                // with the cursor at 25, the text becomes the first 20 and the cursor is clamped
                // to 20. setText calls this watcher again, but by then the length is 20, so it
                // stops there.
                int len = s.length();
                if (len > 20) {
                    int selEndIndex = Selection.getSelectionEnd(s);
                    String str = s.toString();
                    String newStr = str.substring(0, 20);
                    addTitle.setText(newStr);
                    Editable newable = addTitle.getText();
                    int newLen = newable.length();
                    if (selEndIndex > newLen) {
                        selEndIndex = newable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(newable, selEndIndex);
                    ToastUtils.showLong("您输入的内容已超出最大字数限制");
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.ImageViewLayout, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ImageViewLayout:// 图片选择
                Image();
                break;
            case R.id.save:// 提交信息
                Save();
                break;
        }
    }

    /**
     * The title and the content must both be non-empty after trimming and differ from their hints,
     * or a type-specific prompt is shown. countImage is not reset here, so a retry after a failed
     * upload resumes at the picture that failed rather than re-uploading earlier ones.
     */
    private void Save() {
        if (!MyTextUtil.isNullOrEmpty(addTitle.getText().toString().trim()) && !addTitle.getText().toString().trim().equals(addTitle.getHint().toString().trim())) {
            if (!MyTextUtil.isNullOrEmpty(addContext.getText().toString().trim()) && !addContext.getText().toString().trim().equals(addContext.getHint().toString().trim())) {
                // The placeholder is only a grid entry for adding pictures and must not be
                // uploaded or sent as a photo name.
                for (int i = 0;i<fileList.size();i++){
                    if(fileList.get(i).getName().equals("示例公司")){
                        fileList.remove(i);
                    }
                }
                message = new Message();
                message.what = 10;
                handle.sendMessage(message);
            } else {
                if (NoticeType == 3) {
                    ToastUtils.showLong("请输入公告内容");
                } else {
                    ToastUtils.showLong("请输入会议内容");
                }
            }
        } else {
            if (NoticeType == 3) {
                ToastUtils.showLong("请输入公告主题");
            } else {
                ToastUtils.showLong("请输入会议主题");
            }
        }
    }
    /**
     * Index of the next picture to upload, which also equals the number already uploaded. The
     * delete handler in setGridView keeps it aligned when earlier pictures are removed.
     */
    int countImage = 0;
    Message message;
    /**
     * Created without a Looper argument, so it runs on the thread that builds the activity. Upload
     * callbacks post here so each next step runs on that thread.
     */
    Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 10 uploads the next picture or finishes, 0 marks a successful upload, 1 reports a
            // failure and ends the chain, 2 submits the form, and 3 hides the loading state.
            switch (msg.what) {
                case 10:
                    // With two pictures: countImage 0 uploads #1, success moves it to 1 and
                    // uploads #2, and success moves it to 2, which is above the last index 1, so
                    // the form is submitted. With an empty list, 0 > -1 submits at once.
                    if (countImage > fileList.size() - 1) {
                        message = new Message();
                        message.what = 2;
                        handle.sendMessage(message);
                    } else {
                        savePhone(fileList.get(countImage), countImage + 1);
                    }
                    break;
                case 0:
                    countImage++;
                    message = new Message();
                    message.what = 10;
                    // Calls handleMessage directly, so the next upload starts within this same
                    // dispatch instead of waiting in the queue.
                    handle.handleMessage(message);
                    break;
                case 1:
                    ToastUtils.showLong("上传图片失败...");
                    break;
                case 2://  提交状态下
                    // submit starts its own loading status as well, and its callbacks are what
                    // stop it.
                    startLoadingStatus("正在提交数据，请稍后...");
                    submit();
                    break;
                case 3://取消提交状态
                    stopLoadingStatus();
                    break;
            }
        }
    };


    /**
     * count is 1-based and is only used for the progress text. The file's name is passed to the
     * uploader, and submit later sends that same name in "photo". Each callback clears the loading
     * state and posts 0 or 1, so the chain goes on in handle.
     */
    public void savePhone(File file, int count) {
        Rlog.d("-----file.getName()==" + file.getName());
        startLoadingStatus("正在上传第 " + count + " 张图片", false);
        UploadImageToAliyunOSSUtils.uploadFile(file, new IUploadListener() {
            @Override
            public void onProgress(int currentSize, int totalSize) {

            }

            @Override
            public void onFailure(String path, OSSException ossException) {
                stopLoadingStatus();
                message = new Message();
                message.what = 1;
                handle.sendMessage(message);
            }

            @Override
            public void onSuccess(String path) {
                stopLoadingStatus();
                message = new Message();
                message.what = 0;
                handle.sendMessage(message);
            }
        }, file.getName());
    }


    /**
     * Builds the form fields. "photo" joins the names of the uploaded files with commas, for
     * example "dy_..._1.PNG,dy_..._2.PNG", and becomes "" when there are no pictures. "phone"
     * comes from the current user account. A response code of 0 returns RESULT_OK and closes the
     * screen; any other code shows the server's msg.
     */
    private void submit() {
        Map<String, String> map = new HashMap<>();
        map.put("title", addTitle.getText().toString().trim());
        map.put("content", addContext.getText().toString().trim());
        map.put("type", String.valueOf(NoticeType));
        String note = MyTextUtil.isNullOrEmpty(addRemark.getText().toString().trim()) ? "" : addRemark.getText().toString().trim();
        map.put("note", note);

        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < fileList.size(); i++) {
            stringList.add(fileList.get(i).getName());
        }
        String picPhoneUrl = StringUtils.join(stringList.toArray(), ",");
        if (MyTextUtil.isNullOrEmpty(picPhoneUrl)) {
            picPhoneUrl = "";
        }
        map.put("photo", picPhoneUrl);
        map.put("phone", UserAccount.getInstance().getUser().getPhone());

        startLoadingStatus("正在提交数据，请稍后...");
        Xutils.Post(NoticeDao.URL_ADD_NOTICES, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                stopLoadingStatus();
                try {
                    if (result.getInt("code") == 0) {
                        ToastUtils.showLong("信息发布成功");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.showLong("提交失败：" + result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showLong("提交失败：" + e.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                stopLoadingStatus();
                ToastUtils.showLong("提交失败：" + ex.getMessage());
            }
        });
    }

    /**
     * The camera path creates the target name and file before launching, so onActivityResult can
     * read from fileUserHead. The gallery path names the file only after a result arrives.
     */
    public void Image() {
        MyImageDialog dialog = new MyImageDialog(this, new MyImageDialog.MyImageDialogCallBack() {

            @Override
            public void doFromCameraCallBack() {// 相机
                fileNameImage = "dy_" + new Date().getTime() + "_" + imageCount + ".PNG";// 用时间戳和序号创建文件名
                fileUserHead = new File(App.IMAGE_CACHE_DIR, fileNameImage);// 创建文件
                GetImageFromPhotoAndCameraUtils.requstFromCamera(AddNoticeActivity.this, fileUserHead, REQUEST_CODE_USER_HEAD_FROM_CAMERA);// 通过相机获取图片
            }

            @Override
            public void doFromPhotosCallBack() {// 相册
                GetImageFromPhotoAndCameraUtils.requstFromPhotos(AddNoticeActivity.this, REQUEST_CODE_USER_HEAD_FROM_PHOTOS);// 通过相册获取图片
            }

            @Override
            public void doCancelCallBack() {// 取消

            }
        });
        dialog.show();
    }

    /**
     * Only RESULT_OK results are handled. A gallery URI is resolved to a file, compressed, and
     * saved as a new PNG in the cache directory. A camera result is read from the file prepared in
     * Image. When compression yields null, nothing is added to the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_USER_HEAD_FROM_PHOTOS:// 相册
                    uriImage = data.getData();// 获取图片
                    fileUserHead = UriAndFilePathChanger.getRealFilePath(this, uriImage);// 获取真实路径下的文件
                    bitmapUserHead = ImageUtils.getCompressedImage(fileUserHead);// 进行图片压缩
                    if (bitmapUserHead != null) {// 进行判断，防止图片无效或其他异常导致的程序崩溃
                        fileNameImage = "dy_" + new Date().getTime() + "_" + imageCount + ".PNG";// 创建图片名称
                        fileUpImage = ImageUtils.saveBitmapWithName(App.IMAGE_CACHE_DIR, fileNameImage, bitmapUserHead);// 保存压缩后的图片
                        fileList.add(fileUpImage);
                        setGridView();
                    }
                    break;
                case REQUEST_CODE_USER_HEAD_FROM_CAMERA:// 相机
                    bitmapUserHead = ImageUtils.getCompressedImage(fileUserHead);
                    if (bitmapUserHead != null) {// 进行判断，防止图片无效或其他异常导致的程序崩溃
                        fileUpImage = ImageUtils.saveBitmapWithName(App.IMAGE_CACHE_DIR, fileNameImage, bitmapUserHead);// 保存压缩后的图片
                        fileList.add(fileUpImage);
                        setGridView();
                    }
                    break;
            }
            // Runs for every accepted result, even when no picture was added, so the numbers in
            // the file names stay increasing.
            imageCount++;
        }
    }

    /**
     * Shows the picture panel only when the list is non-empty, moves the placeholder to the end,
     * and installs a fresh adapter on every call. The adapter wraps fileList itself, so removals
     * in the delete handler change the same list that Save uploads.
     */
    public void setGridView() {
        if (fileList != null) {
            if (fileList.size() > 0) {
                ImageViewGridView.setVisibility(View.VISIBLE);
                for (int i = 0;i<fileList.size();i++){
                    if(fileList.get(i).getName().equals("示例公司")){
                        fileList.remove(i);
                    }
                }
                // 末尾的占位文件用作“添加图片”按钮
                File file = new File(App.IMAGE_CACHE_DIR,"示例公司");
                fileList.add(file);
            } else {
                ImageViewGridView.setVisibility(View.GONE);
            }
        } else {
            ImageViewGridView.setVisibility(View.GONE);
        }
        myAdapter = new MyAdapter(this, fileList, R.layout.accout_image_item) {
            @Override
            public void convert(final ViewHolder helper, final File item) {
                // The placeholder shows the add icon, and tapping it opens the picture dialog.
                // Real pictures are decoded again each time a cell is bound.
                if (item.getName().equals("示例公司")) {
                    helper.setImageResource(R.id.imageView, R.drawable.add_image);
                } else {
                    Bitmap bm = ImageUtils.getCompressedImage(item);
                    helper.setImageBitmap(R.id.imageView, bm);
                }
                helper.setOnClickListener(R.id.imageView, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.getName().equals("示例公司")) {
                            Image();
                        }
                    }
                });
                // A long press only reveals this cell's delete button. Returning true consumes the
                // press.
                helper.setOnLongClickListener(R.id.imageView, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        helper.setVisibility(R.id.imageDelete, View.VISIBLE);
                        return true;
                    }
                });
                helper.setOnClickListener(R.id.imageDelete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // If the removed picture was already uploaded (position below countImage),
                        // countImage is lowered so it still points at the same next picture. For
                        // example, with uploads done for positions 0 and 1 (countImage 2),
                        // deleting position 0 sets it to 1, which is where the former third
                        // picture now sits.
                        int position = helper.getPosition();
                        if (position < countImage) {
                            countImage--;
                        }
                        fileList.remove(position);
                        setGridView();
                    }
                });
            }
        };
        myGridView.setAdapter(myAdapter);
    }
}
