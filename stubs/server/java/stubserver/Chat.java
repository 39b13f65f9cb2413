// Stand-in server endpoints of the message tab: the colleague list, and the names and head pictures of chat partners and groups.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Chat {
    private final StubServer s;

    Chat(StubServer s) {
        this.s = s;
        s.table("groups");
        s.on("/user/getAllUser", this::allUsers);
        s.on("/user/getUsersByPhones", this::usersByPhones);
        s.on("/chat/getGroupsByIds", this::groupsByIds);
    }

    private JSONObject allUsers(Map<String, String> p) {
        return users(u -> true);
    }

    /** The users whose phones are in the comma-separated "phone"; unknown phones are left out. */
    private JSONObject usersByPhones(Map<String, String> p) {
        List<String> phones = commaList(p, "phone", "手机号不能为空");
        return users(u -> phones.contains(u.getString("phone")));
    }

    private JSONObject users(Predicate<JSONObject> which) {
        JSONArray list = new JSONArray();
        for (JSONObject u : s.rows("users")) {
            if (which.test(u)) {
                JSONObject view = StubServer.copy(u);
                view.remove("password");
                list.add(view);
            }
        }
        return StubServer.ok(list);
    }

    /** The groups whose ids are in the comma-separated "id", in the order asked; unknown ids are left out. */
    private JSONObject groupsByIds(Map<String, String> p) {
        JSONArray list = new JSONArray();
        for (String id : commaList(p, "id", "群组id不能为空")) {
            JSONObject g = s.find("groups", o -> id.equals(o.getString("groupId")));
            if (g != null) {
                list.add(StubServer.obj("groupId", g.getString("groupId"), "name", g.getString("name"),
                        "headPic", g.getString("headPic")));
            }
        }
        return StubServer.ok(list);
    }

    private static List<String> commaList(Map<String, String> p, String key, String msg) {
        return Arrays.stream(StubServer.required(p, key, msg).split(",")).map(String::trim)
                .filter(v -> !v.isEmpty()).distinct().toList();
    }
}
