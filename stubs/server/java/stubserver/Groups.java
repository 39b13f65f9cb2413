// Stand-in server, group chats: the company tree to pick colleagues from, and the groups with their members.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.need;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.required;
import static stubserver.StubServer.text;

final class Groups {
    private final StubServer s;

    Groups(StubServer s) {
        this.s = s;
        s.table("groups");
        s.on("/company/getAllCompanyNew", this::companyTree);
        s.on("/chat/doCreateGroupChat", this::create);
        s.on("/chat/getGroupDetailById", p -> ok(view(group(p, "id"))));
        s.on("/chat/doUpdateGroupDetail", this::update);
        s.on("/chat/doAddOrDeleteUser", this::addOrDelete);
        s.on("/chat/doDeleteGroup", this::delete);
    }

    /** The root company with its departments nested under "children", each with its staff. */
    private JSONObject companyTree(Map<String, String> p) {
        JSONObject root = need(s.find("companies", c -> c.getIntValue("parentId") == 0), "暂无组织架构");
        return ok(department(root));
    }

    private JSONObject department(JSONObject c) {
        JSONArray staff = new JSONArray();
        JSONArray members = c.getJSONArray("members");
        for (int i = 0; members != null && i < members.size(); i++) {
            JSONObject m = members.getJSONObject(i);
            JSONObject u = s.byId("users", m.getString("userId"));
            if (u != null) {
                staff.add(obj("id", u.getIntValue("id"), "name", u.getString("name"), "phone", u.getString("phone"),
                        "role", m.getString("role"), "headPic", u.getString("headPic")));
            }
        }
        JSONArray children = new JSONArray();
        int id = c.getIntValue("id");
        for (JSONObject child : s.select("companies", o -> o.getIntValue("parentId") == id, StubServer.OLDEST)) {
            children.add(department(child));
        }
        return obj("id", id, "parentId", c.getIntValue("parentId"), "name", c.getString("name"),
                "attributes", obj("companyUsers", staff), "children", children);
    }

    private JSONObject create(Map<String, String> p) {
        String creator = s.knownPhone(p);
        String groupId = required(p, "groupId", "群组ID不能为空");
        String name = required(p, "name", "群名称不能为空");
        if (s.find("groups", g -> groupId.equals(g.getString("groupId"))) != null) {
            throw new StubServer.Refused("群组已存在");
        }
        Set<String> members = new LinkedHashSet<>();
        members.add(creator);
        members.addAll(users(p));
        if (members.size() < 2) {
            throw new StubServer.Refused("请选择群组成员");
        }
        JSONObject g = obj("id", s.nextId("groups"), "groupId", groupId, "name", name, "remark", text(p, "remark"),
                "notice", "", "headPic", "", "creator", creator, "members", new JSONArray(new ArrayList<>(members)),
                "created", System.currentTimeMillis());
        s.table("groups").add(g);
        return ok(view(g));
    }

    /** Changes the name, remark, notice or picture stamp that the request carries. */
    private JSONObject update(Map<String, String> p) {
        JSONObject g = group(p, "groupId");
        boolean changed = false;
        for (String key : new String[]{"name", "remark", "notice", "headPic"}) {
            if (!text(p, key).isEmpty()) {
                g.put(key, text(p, key));
                changed = true;
            }
        }
        if (!changed) {
            throw new StubServer.Refused("没有要修改的群资料");
        }
        return ok(view(g));
    }

    /** type 1 adds the listed users, type 0 removes them; the creator stays. */
    private JSONObject addOrDelete(Map<String, String> p) {
        JSONObject g = group(p, "groupId");
        String type = text(p, "type");
        JSONArray members = g.getJSONArray("members");
        Set<String> phones = users(p);
        if (phones.isEmpty()) {
            throw new StubServer.Refused("请选择群组成员");
        }
        if (type.equals("1")) {
            for (String phone : phones) {
                if (!members.contains(phone)) {
                    members.add(phone);
                }
            }
        } else if (type.equals("0")) {
            for (String phone : phones) {
                if (phone.equals(g.getString("creator"))) {
                    throw new StubServer.Refused("群主不能退出群组，请解散该群");
                }
                if (!members.contains(phone)) {
                    throw new StubServer.Refused(phone + "不在该群组中");
                }
            }
            members.removeAll(phones);
        } else {
            throw new StubServer.Refused("操作类型错误");
        }
        return ok(view(g));
    }

    private JSONObject delete(Map<String, String> p) {
        s.table("groups").remove(group(p, "id"));
        return StubServer.result(0, "群组已解散");
    }

    private JSONObject group(Map<String, String> p, String key) {
        String groupId = required(p, key, "群组ID不能为空");
        return need(s.find("groups", g -> groupId.equals(g.getString("groupId"))), "群组不存在");
    }

    /** The comma-separated phones of "array" (or "phone" when there is no array), all known users. */
    private Set<String> users(Map<String, String> p) {
        String list = p.containsKey("array") ? text(p, "array") : text(p, "phone");
        Set<String> phones = new LinkedHashSet<>();
        for (String phone : list.split(",")) {
            String each = phone.trim();
            if (!each.isEmpty()) {
                need(s.userByPhone(each), "用户不存在：" + each);
                phones.add(each);
            }
        }
        return phones;
    }

    private JSONObject view(JSONObject g) {
        JSONArray users = new JSONArray();
        for (Object phone : g.getJSONArray("members")) {
            JSONObject u = s.find("users", o -> phone.equals(o.getString("phone")));
            users.add(obj("id", u.getIntValue("id"), "name", u.getString("name"), "phone", u.getString("phone"),
                    "headPic", u.getString("headPic")));
        }
        return obj("id", g.getIntValue("id"), "groupId", g.getString("groupId"), "name", g.getString("name"),
                "remark", g.getString("remark"), "notice", g.getString("notice"), "headPic", g.getString("headPic"),
                "creator", g.getString("creator"), "groupUsers", users);
    }
}
