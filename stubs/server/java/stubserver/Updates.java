// Stand-in server area: the app's update feed (read by the Pgyer stand-in and by UpDateVersionService) and the
// package it offers.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

final class Updates {
    private final StubServer s;

    Updates(StubServer s) {
        this.s = s;
        s.on("/update/check", this::feed);
        s.on("/service/getNewVersion", this::feed);
        s.onReply("/service/package", this::apk);
    }

    /** The newest version, with the address of its package on this server. */
    private JSONObject feed(Map<String, String> p) {
        JSONObject latest = newest();
        JSONObject data = StubServer.obj("versionCode", latest.getIntValue("versionCode"),
                "versionName", latest.getString("versionName"), "releaseNote", latest.getString("releaseNote"),
                "downloadURL", "http://127.0.0.1:" + s.port() + "/service/package?versionCode=" + latest.getIntValue("versionCode"));
        JSONObject r = StubServer.result(0, "成功");
        r.put("data", data);
        return r;
    }

    /** The package bytes of a version (a stand-in package of the version's size). */
    private StubServer.Reply apk(Map<String, String> p) {
        Integer code = StubServer.number(p.get("versionCode"));
        JSONObject version = s.find("versions", v -> code != null && v.getIntValue("versionCode") == code);
        if (version == null) {
            return new StubServer.Reply(404, StubServer.JSON_TYPE, StubServer.bytes(StubServer.fail("安装包不存在")));
        }
        byte[] seed = ("PK" + version.getString("versionName")).getBytes(StandardCharsets.UTF_8);
        byte[] apk = new byte[version.getIntValue("size")];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = seed[i % seed.length];
        }
        return new StubServer.Reply(200, "application/vnd.android.package-archive", apk);
    }

    private JSONObject newest() {
        JSONObject latest = null;
        for (JSONObject v : s.rows("versions")) {
            if (latest == null || v.getIntValue("versionCode") > latest.getIntValue("versionCode")) {
                latest = v;
            }
        }
        return StubServer.need(latest, "暂无版本信息");
    }
}
