/*
 * Background service that receives group ids and user phone numbers in its start intent, sends
 * them to the API, and stores the returned names through SPUtils. onStart splits the entries by
 * kind and sends one request per kind. Each successful response flows into setGroupUser or
 * setUser, which post a message to mHandler for every head picture whose cached file is absent or
 * stale. The handler runs getPicFile, and each finished download records its file under the same
 * key those checks read next time.
 */
package com.hyphenate.easeui.deyuan;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.hyphenate.easeui.utils.xutils3.MyCallBack;
import com.hyphenate.easeui.utils.xutils3.Xutils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageService extends Service {
    ArrayList list;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        String num = "";
        String numUser = "";
        // Entries of kind "GroupChat" are joined into num and "Chat" entries into numUser, each
        // prefixed by a comma; other kinds are skipped. Example: ["g1","GroupChat"],
        // ["g2","GroupChat"], ["138","Chat"] give num ",g1,g2" and numUser ",138".
        list = intent.getExtras().getParcelableArrayList("ImageService");
        for (int i = 0; i < list.size(); i++) {
            List<String> list1 = (List<String>) list.get(i);
            if (list1.get(1).equals("GroupChat")) {
                num += "," + list1.get(0);
            } else if (list1.get(1).equals("Chat")) {
                numUser += "," + list1.get(0);
            }
        }
        // Dropping the leading comma turns ",g1,g2" into "g1,g2"; an empty string means no entries
        // of that kind, so no request is sent.
        if (num.length() != 0) {
            num = num.substring(1, num.length());
            getDataGroup(num);
        }
        if (numUser.length() != 0) {
            numUser = numUser.substring(1, numUser.length());
            getDataUser(numUser);
        }
    }

    /**
     * Shared by both request methods and overwritten by each call, so it only holds the most
     * recent request URL.
     */
    String URL;

    //群组
    public void getDataGroup(String num) {
        String URL_BASE = AppSetting.URL_BASE;
        Map<String, String> map = new HashMap<>();
        URL = URL_BASE + "/chat/getGroupsByIds";
        map.put("id", num);
        Xutils.Post(URL, map, new MyCallBack<JSONObject>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                try {
                    if (result.getInt("code") == 0) {
                            List<DyGrou> groupUser = GsonBeanFactory.getBeanList(result.getJSONArray("object").toString(), DyGrou.class);
                            if (groupUser != null && groupUser.size()!=0){
                                setGroupUser(groupUser);
                            }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //用户
    public void getDataUser(String num) {
        String URL_BASE = AppSetting.URL_BASE;
        Map<String, String> map = new HashMap<>();
        URL = URL_BASE + "/user/getUsersByPhones";
        map.put("phone", num);
        Xutils.Post(URL, map, new MyCallBack<JSONObject>() {

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                try {
                    if (result.getInt("code") == 0) {
                            List<DyUser> user = GsonBeanFactory.getBeanList(result.getJSONArray("object").toString(), DyUser.class);
                            if (user != null && user.size()!=0){
                                setUser(user);
                            }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //群组
    public void setGroupUser(List<DyGrou> dyGrous) {
        // Each group name is stored under the bare group id, while the last downloaded picture is
        // tracked under "GroupImages" plus the id. A download is queued when that stored path is
        // empty, its file is gone, or it differs from IMAGE_CACHE_DIR/headPic. A group without a
        // head picture has its stored path cleared.
        for (int i = 0; i < dyGrous.size(); i++) {
            SPUtils.put(getApplicationContext(), dyGrous.get(i).getGroupId(), dyGrous.get(i).getName());
            String imageUrl = dyGrous.get(i).getHeadPic();
            if (!MyTextUtil.isNullOrEmpty(imageUrl)) {
                if (!MyTextUtil.isNullOrEmpty(imageUrl)) {
                    String new_pic_file_path = AppSetting.IMAGE_CACHE_DIR + "/" + imageUrl;
                    String ori_pic_file_path = (String) SPUtils.get(getApplicationContext(), "GroupImages" + dyGrous.get(i).getGroupId(), "");
                    File ori_pic_file = new File(ori_pic_file_path);
                    if (ori_pic_file_path == null || ori_pic_file_path.isEmpty() || !ori_pic_file.exists() || !ori_pic_file_path.equals(new_pic_file_path)) {
                        Message msg = new Message();
                        // Packed as "headPic,groupId" with what 0; getPicFile splits this string
                        // and uses the 0 to choose the group name prefix.
                        msg.obj = imageUrl + "," + dyGrous.get(i).getGroupId();
                        msg.what = 0;
                        mHandler.sendMessage(msg);
                    }
                }
            } else {
                SPUtils.put(getApplicationContext(), "GroupImages" + dyGrous.get(i).getGroupId(), "");
            }

        }
    }

    //用户
    public void setUser(List<DyUser> dyGrous) {
        // Mirrors setGroupUser but is keyed by phone number, still under the "GroupImages" prefix,
        // and queues messages with what 1.
        for (int i = 0; i < dyGrous.size(); i++) {
            SPUtils.put(getApplicationContext(), dyGrous.get(i).getPhone(), dyGrous.get(i).getName());
            String imageUrl = dyGrous.get(i).getHeadPic();
            if (!MyTextUtil.isNullOrEmpty(imageUrl)) {
                if (!MyTextUtil.isNullOrEmpty(imageUrl)) {
                    String new_pic_file_path = AppSetting.IMAGE_CACHE_DIR + "/" + imageUrl;
                    String ori_pic_file_path = (String) SPUtils.get(getApplicationContext(), "GroupImages" + dyGrous.get(i).getPhone(), "");
                    File ori_pic_file = new File(ori_pic_file_path);
                    if (ori_pic_file_path == null || ori_pic_file_path.isEmpty() || !ori_pic_file.exists() || !ori_pic_file_path.equals(new_pic_file_path)) {
                        Message msg = new Message();
                        msg.obj = imageUrl + "," + dyGrous.get(i).getPhone();
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    }
                }
            } else {
                SPUtils.put(getApplicationContext(), "GroupImages" + dyGrous.get(i).getPhone(), "");
            }
        }

    }

    protected void getPicFile(final String adurl, int Type) {
        // adurls[0] is the cache file name and adurls[1] the group id or phone. Example:
        // "a.jpg,g1" with Type 0 downloads URL_OSS_ADDRESS + "deyuan_group_" + "g1" into
        // IMAGE_CACHE_DIR/a.jpg.
        String[] adurls = adurl.split(",");
        String adurl0 = adurls[0];
        String adurl1 = adurls[1];
        // Stops before any download if the head picture name would resolve outside the image
        // cache, for example a name starting with "../".
        if (!isInsideImageCache(new File(AppSetting.IMAGE_CACHE_DIR + "/" + adurl0))) {
            return;
        }
        String adurl2;
        if (Type == 0) {
            adurl2 = AppSetting.URL_OSS_ADDRESS + AppSetting.group_OSS + adurl1;
        } else {
            adurl2 = AppSetting.URL_OSS_ADDRESS + AppSetting.chat_OSS + adurl1;
        }
        Xutils.DownLoadFile(adurl2, AppSetting.IMAGE_CACHE_DIR + "/" + adurl0, new MyCallBack<File>() {
            @Override
            public void onSuccess(File result) {
                super.onSuccess(result);
                File file = result;
                // Records the file under the key that setGroupUser and setUser compare against, so
                // an unchanged picture is not fetched again.
                SPUtils.put(getApplicationContext(), "GroupImages" + adurl1, file.getAbsoluteFile());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first. Requiring
     * a separator after the base rejects both the cache directory itself and siblings like
     * "images2". Any IOException counts as outside.
     */
    private static boolean isInsideImageCache(File file) {
        try {
            String base = new File(AppSetting.IMAGE_CACHE_DIR).getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Created without a Looper argument, so it binds to the thread that constructs the service and
     * runs getPicFile there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            getPicFile((String) msg.obj, msg.what);
        }
    };

}
