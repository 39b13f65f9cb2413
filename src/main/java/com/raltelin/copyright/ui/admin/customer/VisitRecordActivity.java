/*
 * Shows a customer visit record, either for entry or for viewing. The record holds a visit type
 * from two radio buttons, a remark, up to two photos and the phones to send it to. With the extra
 * "Class" true, init fills the widgets from a serialized CustomerDetil, hides the submit and
 * recipient controls and disables editing; otherwise it keeps the customer phone for submission. A
 * photo goes from Image (picker dialog) to the camera or gallery, then onActivityResult compresses
 * it, savePhone uploads it to Aliyun OSS, and the handler advances ImageViewPosition and
 * onclickImageView to pick the next slot. Recipients return from NewChatGroupActivity as request
 * 8000 into setSendTo, and onClick posts the whole record to the server.
 */
package com.raltelin.copyright.ui.admin.customer;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.OSSException;
import com.hyphenate.easeui.deyuan.AppSetting;
import com.raltelin.copyright.R;
import com.raltelin.copyright.app.App;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.beans.CustomerDetil;
import com.raltelin.copyright.beans.PhotoFile;
import com.raltelin.copyright.beans.User;
import com.raltelin.copyright.dao.AdminDao;
import com.raltelin.copyright.ui.group.NewChatGroupActivity;
import com.raltelin.copyright.utils.GetImageFromPhotoAndCameraUtils;
import com.raltelin.copyright.utils.IUploadListener;
import com.raltelin.copyright.utils.ImageUtils;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.UploadImageToAliyunOSSUtils;
import com.raltelin.copyright.utils.UserAccount;
import com.raltelin.copyright.utils.log.Rlog;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.Xutils;
import com.raltelin.copyright.views.DialogClickListener;
import com.raltelin.copyright.views.HorizontalListView;
import com.raltelin.copyright.views.HorizontalListViews;
import com.raltelin.copyright.views.PicDialog;
import com.hyphenate.easeui.deyuan.MyTextUtil;
import com.hyphenate.easeui.deyuan.SPUtils;
import com.hyphenate.easeui.deyuan.XCRoundRectImageView;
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

/**
 * The activity listens to its own radio group so that radioGroupTag follows the checked button.
 */
public class VisitRecordActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.edText_remark)
    EditText edTextRemark;
    @Bind(R.id.textImageView)
    TextView textImageView;
    @Bind(R.id.textBelowImageView)
    LinearLayout textBelowImageView;
    @Bind(R.id.imageViewOne)
    XCRoundRectImageView imageViewOne;
    @Bind(R.id.imageViewTwo)
    XCRoundRectImageView imageViewTwo;
    @Bind(R.id.visit_record_button)
    Button visitRecordButton;
    @Bind(R.id.horizon_listviews)
    HorizontalListView horizonListview;
    @Bind(R.id.add_people_group)
    TextView addPeopleGroup;

    /**
     * These four codes serve twice: as activity request codes and as the handler's message codes.
     * As messages, the GALLERY codes mean an upload failed and the CAMERA codes mean it succeeded,
     * for slot one or two.
     */
    private final int REQUEST_CODE_GALLERY_ONE = 1000;
    private final int REQUEST_CODE_CAMERA_ONE = 1001;
    private final int REQUEST_CODE_GALLERY_TWO = 1002;
    private final int REQUEST_CODE_CAMERA_TWO = 1003;
    /**
     * Set in Image to the freshly built path of the slot being filled.
     */
    File file;
    /**
     * The camera writes every capture here, for both slots; the compressed copy then goes to the
     * slot's own path.
     */
    File tempFile;
    PicDialog picDialog;
    User user;
    /**
     * While editing, this is the local path the compressed slot-one image is written to; in view
     * mode it is the OSS URL. A tap on imageViewOne opens whichever is set.
     */
    private String one_filePath;
    private String two_filePath;
    /**
     * True while slot one is the next to fill. The handler sets it false after a slot-one upload
     * succeeds. onActivityResult and the upload callbacks read it to choose the slot, so it must
     * not change while an upload runs.
     */
    boolean ImageViewPosition=true;
    /**
     * Becomes false after the slot-two upload succeeds; from then on textImageView only shows the
     * two-picture limit toast.
     */
    boolean onclickImageView=true;
    /**
     * 0 for radioButtonOne, 1 for radioButtonTwo. It starts at 1, so "type" is sent as "1" if the
     * group is never changed.
     */
    int radioGroupTag = 1;
    PhotoFile one_file;
    PhotoFile two_file;
    /**
     * OSS object names, recorded in savePhone before the upload starts. The handler sets them back
     * to null when the upload fails, so onClick sends only names that did not fail.
     */
    String picOne;
    String picTwo;
    String pic;
    /**
     * Read from the extras only in entry mode; sent as "customerPhone".
     */
    String customerPhone;
    HorizontalListViews adapter;
    /**
     * Starts empty because setSendTo puts a comma before every phone and then drops a leading
     * comma.
     */
    String phone="";
    CustomerDetil customer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears any recipient list stored under "sendToPhone". setSendTo prepends that stored
        // value, so leftovers from an earlier screen would otherwise join this record's
        // recipients.
        SPUtils.put(App.getContext(),"sendToPhone","");
        // init must run first: it reads the intent, creates tempFile and sets the user, and Image,
        // savePhone and onClick all depend on these.
        init();
        getData();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_visit_record;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Any other id leaves radioGroupTag unchanged.
        switch (checkedId) {
            case R.id.radioButtonOne:
                radioGroupTag = 0;
                break;
            case R.id.radioButtonTwo:
                radioGroupTag = 1;
                break;
        }
    }

    /**
     * In view mode this fills the widgets and turns off editing. In either mode it then prepares
     * the cache directory and temp file and attaches the click listeners. The listeners are
     * attached in view mode too, so the thumbnails still open full size.
     */
    public void init() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getBoolean returns false when the key is absent, so a bundle without "Class" opens
            // the screen for entry.
            boolean tag = bundle.getBoolean("Class");
            if (tag) {
                visitRecordButton.setVisibility(View.GONE);
                addPeopleGroup.setVisibility(View.GONE);
                textImageView.setEnabled(false);
                radioGroup.setEnabled(false);
                customer = (CustomerDetil) bundle.getSerializable("customer");
                if (!MyTextUtil.isNullOrEmpty(customer)) {
                    // Type 0 checks the first child and type 1 the second; any other type leaves
                    // the group as the layout set it.
                    if (customer.getType() == 0) {
                        ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
                    } else if (customer.getType() == 1) {
                        ((RadioButton) radioGroup.getChildAt(1)).setChecked(true);
                    }
                }
                if (!MyTextUtil.isNullOrEmpty(customer.getRecord())) {
                    edTextRemark.setText(customer.getRecord());
                    edTextRemark.setEnabled(false);
                }
                if (!MyTextUtil.isNullOrEmpty(customer.getPic())) {
                    textBelowImageView.setVisibility(View.VISIBLE);
                    String s[] = new String[customer.getPic().length()];
                    // getPic holds comma-separated object names, each prefixed with
                    // URL_OSS_ADDRESS. For example, "a.jpg,b.jpg" fills both views. "," splits to
                    // zero names and hides the row. Three or more names match no case, so the
                    // views keep their layout state.
                    String[] pic = customer.getPic().split(",");
                    switch (pic.length) {
                        case 0:
                            textBelowImageView.setVisibility(View.GONE);
                            break;
                        case 1:
                            ImageLoader.getInstance().displayImage(AppSetting.URL_OSS_ADDRESS + pic[0], imageViewOne);
                            // The full URL is kept so that tapping the thumbnail opens the same
                            // image in ImageViewBig.
                            one_filePath = AppSetting.URL_OSS_ADDRESS + pic[0];
                            imageViewTwo.setVisibility(View.GONE);
                            break;
                        case 2:
                            ImageLoader.getInstance().displayImage(AppSetting.URL_OSS_ADDRESS + pic[0], imageViewOne);
                            one_filePath = AppSetting.URL_OSS_ADDRESS + pic[0];
                            ImageLoader.getInstance().displayImage(AppSetting.URL_OSS_ADDRESS + pic[1], imageViewTwo);
                            two_filePath = AppSetting.URL_OSS_ADDRESS + pic[1];
                            break;
                    }
                }
                if (!MyTextUtil.isNullOrEmpty(customer.getSendTo())) {
                    // setSendTo builds the recipient list and phone from the stored
                    // comma-separated phones.
                    setSendTo(customer.getSendTo());
                }
            } else {
                customerPhone = bundle.getString("customerPhone");
            }
        }
        // mkdirs returns false when the directory already exists, so a logged false does not by
        // itself mean creation failed.
        boolean ss = new File(App.IMAGE_CACHE_DIR).mkdirs();
        Rlog.d("创建文件夹-->" + ss);
        tempFile = new File(App.IMAGE_CACHE_DIR, "visit_record_temp.jpg");
        user = UserAccount.getInstance().getUser();
        radioGroup.setOnCheckedChangeListener(this);
        textImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the picker for the slot ImageViewPosition selects, until slot two has been
                // uploaded.
                if (onclickImageView){
                    Image(ImageViewPosition);
                }else{
                    ToastUtils.showShort("最多只能上传两张图片....");
                }

            }
        });
        imageViewOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty path means no image is set for this slot, so the tap does nothing.
                if (!MyTextUtil.isNullOrEmpty(one_filePath)) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(VisitRecordActivity.this,ImageViewBig.class);
                    bundle.putString("imageUrl", one_filePath);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        imageViewTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!MyTextUtil.isNullOrEmpty(two_filePath)) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(VisitRecordActivity.this,ImageViewBig.class);
                    bundle.putString("imageUrl", two_filePath);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        addPeopleGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(VisitRecordActivity.this, NewChatGroupActivity.class);
                bundle.putInt("key",0);
                intent.putExtras(bundle);
                // Request 8000 is answered in onActivityResult, which reads the chosen phones from
                // the "phone" extra.
                startActivityForResult(intent, 8000);
            }
        });
    }

    /**
     * image true fills slot one, false slot two. The slot path is fixed before the camera or
     * gallery opens, as cache dir + "/visit_record_" + user phone + "_" + current millis, for
     * example ".../visit_record_<phone>_<millis>".
     */
    public void Image(final boolean image) {
        picDialog = new PicDialog(this, new DialogClickListener() {
            @Override
            public void onOKClick(DialogInterface dialog, Object number) {
                if (image) {
                    one_filePath = App.IMAGE_CACHE_DIR + "/visit_record_"+ user.getPhone() + "_" + new Date().getTime();
                    file = new File(one_filePath);
                    // The dialog reports 1 for camera and 2 for gallery; any other value starts
                    // nothing, though the slot path has already been replaced. number must be an
                    // Integer, or the cast throws.
                    if ((Integer) number == 1) {
                        requstFromCamera(REQUEST_CODE_CAMERA_ONE);
                    } else if ((Integer) number == 2) {
                        requstFromGallery(REQUEST_CODE_GALLERY_ONE);
                    }
                } else {
                    two_filePath = App.IMAGE_CACHE_DIR + "/visit_record_"+ user.getPhone() + "_" + new Date().getTime();
                    file = new File(two_filePath);
                    if ((Integer) number == 1) {
                        requstFromCamera(REQUEST_CODE_CAMERA_TWO);
                    } else if ((Integer) number == 2) {
                        requstFromGallery(REQUEST_CODE_GALLERY_TWO);
                    }
                }
            }

            @Override
            public void onCancelClick(DialogInterface dialog) {

            }
        });
        picDialog.show();
    }

    /**
     * Called once from onCreate, after init; it does nothing.
     */
    public void getData() {

    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }


    @OnClick(R.id.visit_record_button)
    public void onClick() {
        // Trimming makes a remark of only spaces count as empty.
        final String remark = edTextRemark.getText().toString().trim();
        if (MyTextUtil.isNullOrEmpty(radioGroupTag)){
            ToastUtils.showShort("请选择拜访类型...");
        }else if (MyTextUtil.isNullOrEmpty(remark)){
            ToastUtils.showShort("您没有输入拜访日志...");
        }else{
            pic = picOne + "," + picTwo;
            // Joins only the names that are set. For example, picOne "a" with picTwo null gives
            // "a"; both set gives "a,b"; neither gives "". The value assigned just above is always
            // replaced here.
            if (MyTextUtil.isNullOrEmpty(picOne)) {
                if (MyTextUtil.isNullOrEmpty(picTwo)) {
                    pic = "";
                } else {
                    pic = picTwo;
                }
            } else {
                if (MyTextUtil.isNullOrEmpty(picTwo)) {
                    pic = picOne;
                } else {
                    pic = picOne + "," + picTwo;
                }
            }

            // This only warns; the submission still goes ahead with an empty sendTo.
            if (MyTextUtil.isNullOrEmpty(phone)){
                ToastUtils.showShort("您没有选择需要发送的人");
            }

            // The loading state is stopped in both callbacks below.
            startLoadingStatus("正在提交数据...");
            Map<String, String> map = new HashMap<>();
            map.put("userPhone", user.getPhone());
            // The submit button is hidden in view mode, so this is reached only in entry mode,
            // where customerPhone comes from the extras.
            map.put("customerPhone", customerPhone);
            map.put("record", remark); //记录内容
            map.put("pic", pic); //记录的图片
            map.put("remark", ""); //备注
            map.put("sendTo",phone); //发给谁
            // Sent as "0" or "1".
            map.put("type",String.valueOf(radioGroupTag)); //类型
            Xutils.Post(AdminDao.LOG_DOADD_VISIT_RECORD, map, new MyCallBack<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    super.onSuccess(result);
                    stopLoadingStatus();
                    try {
                        // Only code 0 closes the screen. Any other code leaves the screen open
                        // with no message, after the loading state has stopped.
                        if (result.getInt("code") == 0) {
                            Rlog.d("------提交成功=="+result.toString());
                            ToastUtils.showShort("数据提交成功");
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                    // On a network error the screen stays open with its input, so the user can
                    // submit again.
                    stopLoadingStatus();
                }
            });
        }
    }

    /**
     * The upload callbacks in savePhone report here through messages. The handler is created as a
     * field during construction on the main thread, so handleMessage runs there and can touch
     * views.
     */
    Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Rlog.d("handleMessage");
            switch (msg.what) {
                // Slot one failed: its name is dropped, slot one stays next and the image row is
                // hidden again.
                case REQUEST_CODE_GALLERY_ONE:
                    Rlog.d("----REQUEST_CODE_GALLERY_ONE");
                    picOne = null;
                    ToastUtils.showShort("上传图片失败....");
                    ImageViewPosition=true;
                    textBelowImageView.setVisibility(View.GONE);
                    break;
                // Slot one succeeded: the next pick goes to slot two and the image row is shown.
                case REQUEST_CODE_CAMERA_ONE:
                    Rlog.d("----REQUEST_CODE_CAMERA_ONE");
                    ToastUtils.showShort("上传图片成功....");
                    ImageViewPosition=false;
                    textBelowImageView.setVisibility(View.VISIBLE);
                    break;
                // Slot two failed: its name is dropped and slot two stays next.
                case REQUEST_CODE_GALLERY_TWO:
                    Rlog.d("----REQUEST_CODE_GALLERY_TWO");
                    picTwo = null;
                    ImageViewPosition=false;
                    ToastUtils.showShort("上传图片失败....");
                    break;
                // Slot two succeeded: both slots are used, so further picks are refused.
                case REQUEST_CODE_CAMERA_TWO:
                    Rlog.d("----REQUEST_CODE_CAMERA_TWO");
                    ToastUtils.showShort("上传图片成功....");
                    onclickImageView=false;
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_GALLERY_ONE:
                    Rlog.d("--------in REQUEST_CODE_GALLERY_ONE");
                    // A gallery result arrives as a content Uri in data. The image is compressed
                    // from there into the slot path. If that fails, the slot file becomes null and
                    // the block below skips the display and the upload.
                    one_file = new PhotoFile(this, data.getData());
                    try {
                        ImageUtils.compressAndGenImage(one_file.getFile().getAbsolutePath(), one_filePath);
                    } catch (IOException e) {
                        e.printStackTrace();
                        one_file = null;
                        break;
                    }
                    // The slot is rewrapped around the compressed copy, which is what gets
                    // displayed and uploaded.
                    one_file = new PhotoFile(new File(one_filePath));
                    break;
                case REQUEST_CODE_CAMERA_ONE:
                    Rlog.d("--------in REQUEST_CODE_CAMERA_ONE");
                    // The camera wrote to tempFile through EXTRA_OUTPUT, so data is not read here.
                    one_file = new PhotoFile(tempFile);
                    try {
                        ImageUtils.compressAndGenImage(one_file.getFile().getAbsolutePath(), one_filePath);
                    } catch (IOException e) {
                        e.printStackTrace();
                        one_file = null;
                        break;
                    }
                    one_file = new PhotoFile(new File(one_filePath));
                    break;
                case REQUEST_CODE_GALLERY_TWO:
                    Rlog.d("--------in REQUEST_CODE_GALLERY_TWO");
                    // Slot two follows the same steps as slot one, writing into two_filePath.
                    two_file = new PhotoFile(this, data.getData());
                    try {
                        ImageUtils.compressAndGenImage(two_file.getFile().getAbsolutePath(), two_filePath);
                    } catch (IOException e) {
                        e.printStackTrace();
                        two_file = null;
                        break;
                    }
                   two_file = new PhotoFile(new File(two_filePath));
                    break;
                case REQUEST_CODE_CAMERA_TWO:
                    Rlog.d("--------in REQUEST_CODE_CAMERA_TWO");
                    two_file = new PhotoFile(tempFile);
                    try {
                        ImageUtils.compressAndGenImage(two_file.getFile().getAbsolutePath(), two_filePath);
                    } catch (IOException e) {
                        e.printStackTrace();
                        two_file = null;
                        break;
                    }
                    two_file = new PhotoFile(new File(two_filePath));
                    break;
                case 8000:
                        // The group picker returns its phones comma-separated under "phone".
                        String phoneList = data.getExtras().getString("phone");
                        if (phoneList!= null){
                            setSendTo(phoneList);
                        }
                    Rlog.d("-----phoneList===="+phoneList);
                    // Returning here keeps the photo block below from running for a recipient
                    // result.
                    return;
            }
            // The slot comes from ImageViewPosition rather than requestCode. This block runs after
            // every OK picture result; 8000 returns before it.
            if(ImageViewPosition){
                if (one_file!=null){
                    ImageLoader.getInstance().displayImage(one_file.getUri().toString(), imageViewOne);
                    ImageLoader.getInstance().clearDiscCache();
                    ImageLoader.getInstance().clearMemoryCache();
                    // CAMERA_ONE here only tells savePhone to record the name in picOne, whichever
                    // source the photo came from.
                    savePhone(one_file,REQUEST_CODE_CAMERA_ONE);
                }
            }else{
                if (two_file!=null){
                    ImageLoader.getInstance().displayImage(two_file.getUri().toString(), imageViewTwo);
                    ImageLoader.getInstance().clearDiscCache();
                    ImageLoader.getInstance().clearMemoryCache();
                    savePhone(two_file,REQUEST_CODE_CAMERA_TWO);
                }
            }

        }
    }

    /**
     * OssTag picks the name field, CAMERA_ONE for picOne and CAMERA_TWO for picTwo; any other
     * value records no name. The file's name is also the OSS object name, so it must match what
     * onClick sends in "pic".
     */
    public void savePhone(final PhotoFile file,int OssTag){
        switch (OssTag){
            case REQUEST_CODE_CAMERA_ONE:
                picOne = file.getFileName();
                break;
            case REQUEST_CODE_CAMERA_TWO:
                picTwo = file.getFileName();
                break;
        }
        startLoadingStatus("正在上传图片...", false);
        UploadImageToAliyunOSSUtils.uploadFile(file.getFile(), new IUploadListener() {
            @Override
            public void onProgress(int current, int total) {
            }
            @Override
            public void onFailure(String arg0, OSSException arg1) {
                stopLoadingStatus();
                Message message = new Message();
                // The slot is read when the callback runs, not when the upload started. The result
                // is posted to handle instead of touching views here.
                if(ImageViewPosition){
                    message.what = REQUEST_CODE_GALLERY_ONE;
                }else{
                    message.what = REQUEST_CODE_GALLERY_TWO;
                }
                handle.sendMessage(message);
            }

            @Override
            public void onSuccess(String arg0) {
                stopLoadingStatus();
                Message message = new Message();
                if(ImageViewPosition){
                    message.what = REQUEST_CODE_CAMERA_ONE;
                }else{
                    message.what = REQUEST_CODE_CAMERA_TWO;
                }
                handle.sendMessage(message);
            }
        }, file.getFileName());
    }


    private void requstFromGallery(int requstCode) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, requstCode);
    }

    /**
     * 从相机获取图片
     */
    private void requstFromCamera(int requstCode) {
        // EXTRA_OUTPUT makes the camera write the full image to tempFile's Uri instead of
        // returning it in the result.
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        Uri imageUri = GetImageFromPhotoAndCameraUtils.cameraOutput(this, tempFile, cameraIntent);
        cameraIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(cameraIntent, requstCode);
    }

    /**
     * Merges any stored "sendToPhone" value in front of sendTo and splits on commas, dropping
     * repeats. It then appends the list to phone, which is not reset. For example, phone "" and
     * sendTo "a,b,a" give the list [a,b] and phone "a,b"; a later call with "c" makes phone
     * "a,b,c".
     */
    public void  setSendTo( String sendTo){
            //去掉数据里的重复的数据
        String spSendPhone = (String) SPUtils.get(App.getContext(),"sendToPhone","");
        if (!MyTextUtil.isNullOrEmpty(spSendPhone)){
            sendTo = spSendPhone+sendTo;
            SPUtils.put(App.getContext(),"sendToPhone","");
        }
        final List<String> list = new ArrayList<String>();
        String[] phoneList = sendTo.split(",");
        for (int i = 0; i < phoneList.length; i++) {
            list.add(phoneList[i]);
        }
        // For each i, the inner loop walks from the end down to i+1 and removes equal entries, so
        // the first occurrence is kept. Walking backward keeps the unvisited indices valid. For
        // example, [a,b,a,a] loses index 3, then index 2, giving [a,b].
        for (int i = 0; i < list.size(); i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(i).equals(list.get(j))) {
                    list.remove(j);
                }
            }
        }

        for (int i = 0; i < list.size(); i++) {
            phone = phone +","+ list.get(i);
        }
        // Because phone starts empty, the loop leaves a leading comma, for example ",a,b", which
        // is cut here to "a,b".
        phone = phone.startsWith(",") ? phone.substring(1,phone.length()) : phone;
        // Both this adapter and the one built on a long press share the same list, so the swap
        // changes the adapter's flag but keeps the phones shown.
        adapter = new HorizontalListViews(VisitRecordActivity.this,list,true);
        horizonListview.setAdapter(adapter);
        horizonListview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                adapter = new HorizontalListViews(VisitRecordActivity.this, list, false);
                horizonListview.setAdapter(adapter);
                return true;
            }
        });
    }
}
