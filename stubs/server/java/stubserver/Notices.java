// Stand-in server area: company notices (type 3, table "notices") and meeting records (type 2, table "records"),
// each with its publisher and photos; seed photos count as uploaded to the app's image host.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

final class Notices {
    private static final int PAGE = 10;
    /** Where the app uploads photos (its OSS bucket) and shows them from. */
    private static final String UPLOAD_HOST = "http://images.logistics.example/";

    private final StubServer s;

    Notices(StubServer s) {
        this.s = s;
        s.on("/notices/getAllNotices", p -> list("notices", p));
        s.on("/notices/getAllRecords", p -> list("records", p));
        s.on("/notices/doAddNotice", this::add);
        for (String table : new String[]{"notices", "records"}) {
            s.table(table);
            for (JSONObject n : s.rows(table)) {
                for (String name : photos(n.getString("photo"))) {
                    s.uploads.put(UPLOAD_HOST + name, StubServer.png(UPLOAD_HOST + name));
                }
            }
        }
    }

    private JSONObject list(String table, Map<String, String> p) {
        s.knownPhone(p);
        int page = StubServer.page(p);
        JSONArray list = new JSONArray();
        for (JSONObject n : StubServer.slice(s.select(table, n -> true, StubServer.NEWEST), page, PAGE)) {
            list.add(view(n));
        }
        return StubServer.ok(StubServer.obj("allNotice", list));
    }

    private JSONObject view(JSONObject n) {
        String phone = n.getString("phone");
        JSONObject user = s.userByPhone(phone);
        return StubServer.obj("id", n.getIntValue("id"), "title", n.getString("title"), "content", n.getString("content"),
                "name", user == null ? "" : user.getString("name"), "date", n.getLongValue("created"),
                "photo", n.getString("photo") == null ? "" : n.getString("photo"),
                "note", n.getString("note") == null ? "" : n.getString("note"));
    }

    private JSONObject add(Map<String, String> p) {
        String phone = s.knownPhone(p);
        String title = StubServer.required(p, "title", "请输入主题");
        String content = StubServer.required(p, "content", "请输入内容");
        String type = StubServer.text(p, "type");
        String table = type.equals("3") ? "notices" : type.equals("2") ? "records" : null;
        StubServer.need(table, "类型错误");
        String photo = StubServer.text(p, "photo");
        for (String name : photos(photo)) {
            StubServer.need(s.uploads.get(UPLOAD_HOST + name), "图片未上传：" + name);
        }
        JSONObject n = StubServer.obj("id", s.nextId(table), "title", title, "content", content, "phone", phone,
                "photo", photo, "note", StubServer.text(p, "note"), "created", System.currentTimeMillis());
        s.table(table).add(n);
        return StubServer.ok(view(n));
    }


    private static List<String> photos(String photo) {
        return StubServer.empty(photo) ? List.of() : List.of(photo.split(","));
    }
}
