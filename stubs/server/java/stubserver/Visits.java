// Stand-in for the older customer screens: a user's customers and the visit records kept per user and customer
// (text, type 0 phone / 1 on site, photo names on the image host, recipient phones).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class Visits {
    private final StubServer s;

    Visits(StubServer s) {
        this.s = s;
        s.on("/customer/getCustomerByUser", s::customers);
        s.on("/log/getRecordByUserByCustomerByCreated", this::records);
        s.on("/log/doAddVisitRecord", this::add);
    }

    /** The user's customer with this phone (as the customer list gives it). */
    private String customer(Map<String, String> p, String user) {
        String phone = StubServer.required(p, "customerPhone", "客户电话不能为空");
        StubServer.need(s.find("customers", c -> user.equals(c.getString("ownerPhone")) && phone.equals(c.getString("phone"))),
                "客户不存在");
        return phone;
    }

    private String user(Map<String, String> p) {
        return s.knownPhone(Map.of("phone", StubServer.text(p, "userPhone")));
    }

    private JSONObject records(Map<String, String> p) {
        String user = user(p);
        String customer = customer(p, user);
        JSONArray list = new JSONArray();
        for (JSONObject r : s.select("visitRecords", r -> user.equals(r.getString("userPhone"))
                && customer.equals(r.getString("customerPhone")), StubServer.NEWEST)) {
            list.add(StubServer.obj("id", r.getIntValue("id"), "record", r.getString("record"), "created", r.getLongValue("created"),
                    "type", r.getIntValue("type"), "pic", r.getString("pic"), "sendTo", r.getString("sendTo")));
        }
        return StubServer.ok(list);
    }

    private JSONObject add(Map<String, String> p) {
        String user = user(p);
        String customer = customer(p, user);
        String record = StubServer.required(p, "record", "您没有输入拜访日志...");
        Integer type = StubServer.number(p.get("type"));
        StubServer.need(type != null && (type == 0 || type == 1) ? type : null, "请选择拜访类型...");
        String pic = StubServer.text(p, "pic");
        if (!pic.isEmpty() && pic.split(",").length > 2) {
            return StubServer.fail("最多只能上传两张图片");
        }
        String sendTo = StubServer.text(p, "sendTo");
        for (String phone : sendTo.isEmpty() ? new String[0] : sendTo.split(",")) {
            StubServer.need(s.userByPhone(phone), "发送人不存在：" + phone);
        }
        JSONObject r = StubServer.obj("id", s.nextId("visitRecords"), "userPhone", user, "customerPhone", customer,
                "record", record, "type", type, "pic", pic, "sendTo", sendTo, "remark", StubServer.text(p, "remark"),
                "created", System.currentTimeMillis());
        s.table("visitRecords").add(r);
        return StubServer.ok(StubServer.obj("id", r.getIntValue("id")));
    }
}
