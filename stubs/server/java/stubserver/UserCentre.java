// Stand-in endpoints of the "me" tab: head picture, password reset, feedback (the wallet and history are StubServer's).
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class UserCentre {
    /** The OSS bucket the app uploads to (AppSetting.URL_OSS_ADDRESS) and the key prefix of head pictures. */
    private static final String HEAD_PICS = "http://images.logistics.example/deyuan_headpic_";

    private final StubServer s;

    UserCentre(StubServer s) {
        this.s = s;
        s.on("/user/uploadHeadPic", this::uploadHeadPic);
        s.on("/user/passwordReset", this::passwordReset);
        s.on("/notices/feedback", this::feedback);
    }

    /** Records the head picture that the app put in the bucket under the user's phone. */
    private JSONObject uploadHeadPic(Map<String, String> p) {
        JSONObject user = s.knownUser(p);
        StubServer.required(p, "headPic", "头像参数为空");
        String url = HEAD_PICS + user.getString("phone");
        StubServer.need(s.uploaded(url) ? url : null, "头像图片未上传");
        user.put("headPic", url);
        return StubServer.result(0, "头像更新成功");
    }

    private JSONObject passwordReset(Map<String, String> p) {
        JSONObject user = s.knownUser(p);
        String old = StubServer.required(p, "password", "请输入旧密码");
        String changed = StubServer.required(p, "newPassword", "请输入新密码");
        if (!old.equals(user.getString("password"))) {
            return StubServer.fail("原密码错误");
        }
        user.put("password", changed);
        return StubServer.result(0, "密码重置成功");
    }

    private JSONObject feedback(Map<String, String> p) {
        JSONObject user = s.user(p);
        String content = StubServer.required(p, "content", "请输入您的意见或建议");
        s.table("feedback").add(StubServer.obj("id", s.nextId("feedback"), "userId", user.getIntValue("id"),
                "content", content, "created", System.currentTimeMillis()));
        return StubServer.result(0, "提交成功");
    }
}
