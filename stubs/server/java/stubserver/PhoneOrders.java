// Stand-in for the phone-order server (sign-in of order staff, customer search, orders stored as waybills) and the waybill lists.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.empty;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.need;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.required;
import static stubserver.StubServer.result;

final class PhoneOrders {
    private static final List<String> PAY_TYPES = List.of("提付", "现付", "回付", "两头付");
    private static final String[] AMOUNTS = {"xianfu", "tifu", "huifu", "dianfu", "daishou", "daishoufee", "baojia", "baojiafee",
            "pickfee", "deliveryfee", "transferCount", "servicecharge", "yingshou", "xianshou"};
    private static final int FIRST_ITEM_ID = 10000000;

    private final StubServer s;

    PhoneOrders(StubServer s) {
        this.s = s;
        for (JSONObject w : s.rows("waybills")) {
            if (w.containsKey("outDaysAgo")) {
                w.put("outTime", System.currentTimeMillis() - Math.round(w.getDoubleValue("outDaysAgo") * StubServer.DAY));
                w.remove("outDaysAgo");
            }
        }
        s.on("/dologin", this::login);
        s.on("/phone/getAllStockCustomerMap", this::searchCustomers);
        s.on("/phone/doAddOrUpdateStock", this::addOrder);
        s.on("/waybill/getWayBillByState", this::byState);
        s.on("/waybill/getWaybillDetailByNo", this::detail);
    }

    /** Order staff sign in with their staff account; only those with a phone-order role may. */
    private JSONObject login(Map<String, String> p) {
        String phone = required(p, "phone", "请输入手机号");
        String password = required(p, "password", "请输入密码");
        JSONObject user = s.userByPhone(phone);
        if (user == null || !password.equals(user.getString("password"))) {
            return fail("账号或密码错误");
        }
        JSONObject staff = s.find("phoneStaff", st -> st.getIntValue("userId") == user.getIntValue("id"));
        if (staff == null) {
            return fail("该账号没有电话下单权限");
        }
        return ok(obj("userId", user.getIntValue("id"), "userName", user.getString("name"),
                "role", staff.getString("role"), "branchesName", staff.getString("branchesName")));
    }

    private JSONObject searchCustomers(Map<String, String> p) {
        String phone = required(p, "searchStr", "请输入要查找的手机号");
        JSONArray list = new JSONArray();
        for (JSONObject c : s.rows("stockCustomers")) {
            if (String.valueOf(c.getString("phone")).contains(phone) || String.valueOf(c.getString("phone02")).contains(phone)) {
                list.add(StubServer.copy(c));
            }
        }
        if (list.isEmpty()) {
            return fail("没有找到该手机号的客户");
        }
        JSONObject r = result(0, "查询成功");
        r.put("map", obj("list", list));
        return r;
    }

    /** Stores the customers (updating a picked one) and the order as a waybill in state 1, and answers what the slip prints. */
    private JSONObject addOrder(Map<String, String> p) {
        JSONObject waybill = part(p, "waybill", "运单信息不能为空");
        JSONObject finance = part(p, "finance", "费用信息不能为空");
        JSONObject from = part(p, "fromCustomer", "发货人信息不能为空");
        JSONObject target = part(p, "targetCustomer", "收货人信息不能为空");
        JSONArray stocks = need(parse(p.get("stockList"), JSONArray.class), "请添加货物信息");
        JSONObject staff = need(s.find("phoneStaff", st -> st.getIntValue("userId") == waybill.getIntValue("manager")), "开单人不存在，请重新登录");
        JSONObject fromBranch = branch(waybill.getString("from"), "发货网点不存在");
        JSONObject targetBranch = branch(waybill.getString("target"), "请选择网点");
        if (!PAY_TYPES.contains(finance.getString("paytype"))) {
            return fail("请选择付款方式");
        }
        if (empty(from.getString("phone")) && empty(from.getString("phone02"))) {
            return fail("请输入发货人手机号或固定电话");
        }
        if (empty(from.getString("address"))) {
            return fail("请输入发货人地址");
        }
        if (empty(target.getString("phone")) && empty(target.getString("phone02"))) {
            return fail("请输入收货人手机号或固定电话");
        }
        if (stocks.isEmpty()) {
            return fail("请添加货物信息");
        }
        for (int i = 0; i < stocks.size(); i++) {
            JSONObject g = stocks.getJSONObject(i);
            if (empty(g.getString("stockName")) || empty(g.getString("pack")) || g.getIntValue("numbers") <= 0) {
                return fail("请检查第" + (i + 1) + "行货物的品名、包装和件数");
            }
        }
        JSONObject money = new JSONObject(true);
        for (String key : AMOUNTS) {
            int v = finance.getIntValue(key);
            if (v < 0) {
                return fail("金额不能为负数");
            }
            money.put(key, v);
        }
        money.put("paytype", finance.getString("paytype"));
        money.put("priceMethod", finance.getString("priceMethod"));
        int id = s.nextId("waybills");
        String no = empty(waybill.getString("waybillNo"))
                ? "DY" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", id)
                : waybill.getString("waybillNo").trim();
        if (s.find("waybills", w -> no.equals(w.getString("waybillNo"))) != null) {
            return fail("货号" + no + "已存在");
        }
        if (money.getIntValue("transferCount") > 0
                && (empty(from.getString("bankUserName")) || empty(from.getString("bankName")) || empty(from.getString("bankNo")))) {
            return fail("有转账金额时请填写发货人的开户人、开户行和卡号");
        }
        JSONObject sender = customer(from);
        JSONObject receiver = customer(target);
        int item = FIRST_ITEM_ID;
        for (JSONObject w : s.rows("waybills")) {
            for (JSONObject st : stocks(w)) {
                for (Object itemId : st.containsKey("items") ? st.getJSONArray("items") : new JSONArray()) {
                    item = Math.max(item, ((Number) itemId).intValue());
                }
            }
        }
        JSONArray kept = new JSONArray();
        for (int i = 0; i < stocks.size(); i++) {
            JSONObject g = stocks.getJSONObject(i);
            JSONArray items = new JSONArray();
            for (int n = 0; n < g.getIntValue("numbers"); n++) {
                items.add(++item);
            }
            kept.add(obj("stockNo", no + "-" + (i + 1), "stockName", g.getString("stockName").trim(), "pack", g.getString("pack").trim(),
                    "numbers", g.getIntValue("numbers"), "weight", Math.round(g.getDoubleValue("weight")),
                    "volume", Math.round(g.getDoubleValue("volume")), "items", items));
        }
        JSONObject w = obj("id", id, "waybillNo", no, "state", 1, "created", System.currentTimeMillis(),
                "from", fromBranch.getString("branchesName"), "target", targetBranch.getString("branchesName"),
                "twoStateLine", field(waybill, "twoStateLine"), "pickType", field(waybill, "pickType"),
                "deliveryType", field(waybill, "deliveryType"), "remark", field(waybill, "remark"),
                "manager", staff.getIntValue("userId"), "managerName", waybill.getString("managerName"),
                "huidanState", "未回单", "fromCustomer", sender.getIntValue("id"), "targetCustomer", receiver.getIntValue("id"),
                "stocks", kept, "finance", money);
        s.table("waybills").add(w);
        return ok(printView(w, fromBranch, targetBranch, sender, receiver));
    }

    private JSONObject printView(JSONObject w, JSONObject fromBranch, JSONObject targetBranch, JSONObject sender, JSONObject receiver) {
        JSONArray stockList = new JSONArray();
        int pieces = 0;
        long weight = 0;
        long volume = 0;
        for (JSONObject st : stocks(w)) {
            JSONObject view = StubServer.copy(st);
            JSONArray items = new JSONArray();
            for (Object itemId : st.getJSONArray("items")) {
                items.add(obj("id", itemId));
            }
            view.remove("items");
            view.put("stockItemList", items);
            stockList.add(view);
            pieces += st.getIntValue("numbers");
            weight += st.getLongValue("weight");
            volume += st.getLongValue("volume");
        }
        JSONObject waybill = obj("waybillId", String.valueOf(w.getIntValue("id")), "waybillNo", w.getString("waybillNo"),
                "from", w.getString("from"), "target", w.getString("target"), "twoStateLine", w.getString("twoStateLine"),
                "paytype", w.getJSONObject("finance").getString("paytype"), "pickType", w.getString("pickType"),
                "deliveryType", w.getString("deliveryType"), "remark", w.getString("remark"),
                "managerName", w.getString("managerName"), "created", w.getLongValue("created"),
                "stocks", JSON.parseArray(stockList.toJSONString()));
        return obj("waybill", waybill, "waybillId", w.getIntValue("id"), "managerName", w.getString("managerName"),
                "jianshu", String.valueOf(pieces), "zhongliang", String.valueOf(weight), "tiji", String.valueOf(volume),
                "stockStr", stockNames(w), "stockList", stockList, "finance", w.getJSONObject("finance"),
                "from", party(sender, "bankName", "bankUserName", "bankNo"), "target", party(receiver, "address"),
                "fromPhone", fromBranch.getString("phone"), "fromAddress", fromBranch.getString("address"),
                "targetPhone", targetBranch.getString("phone"));
    }

    /** A customer as the slip prints it: the mobile number as phone and the landline as mobilePhone. */
    private static JSONObject party(JSONObject c, String... more) {
        JSONObject view = obj("contact", c.getString("contact"), "phone", c.getString("phone"), "mobilePhone", c.getString("phone02"),
                "companyName", c.getString("companyName"));
        for (String key : more) {
            view.put(key, c.getString(key));
        }
        return view;
    }

    /** Updates the stored customer that the order names by id, or stores a new one. */
    private JSONObject customer(JSONObject given) {
        JSONObject stored = given.containsKey("id") ? need(s.byId("stockCustomers", given.getString("id")), "客户不存在") : null;
        if (stored == null) {
            stored = obj("id", s.nextId("stockCustomers"));
            s.table("stockCustomers").add(stored);
        }
        for (String key : new String[]{"contact", "phone", "phone02", "address", "companyName", "bankName", "bankUserName", "bankNo"}) {
            if (!empty(given.getString(key))) {
                stored.put(key, given.getString(key).trim());
            }
        }
        return stored;
    }

    private JSONObject byState(Map<String, String> p) {
        int state = need(StubServer.number(p.get("state")), "货单状态错误");
        String day = StubServer.text(p, "billCreatedTime");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        JSONArray list = new JSONArray();
        for (JSONObject w : s.select("waybills", w -> w.getIntValue("state") == state
                && (day.isEmpty() || day.equals(format.format(new Date(w.getLongValue("created"))))), StubServer.NEWEST)) {
            int pieces = 0;
            for (JSONObject st : stocks(w)) {
                pieces += st.getIntValue("numbers");
            }
            list.add(obj("wayBillNo", w.getString("waybillNo"), "from", w.getString("from"), "target", w.getString("target"),
                    "stockName", stockNames(w), "numbers", pieces, "billCreated", w.getLongValue("created")));
        }
        return ok(list);
    }

    private JSONObject detail(Map<String, String> p) {
        String no = required(p, "wayBillNo", "货单号不能为空");
        JSONObject w = need(s.find("waybills", o -> no.equals(o.getString("waybillNo"))), "货单不存在");
        JSONObject f = w.getJSONObject("finance");
        int pieces = 0;
        for (JSONObject st : stocks(w)) {
            pieces += st.getIntValue("numbers");
        }
        JSONObject bill = obj("waybillNo", w.getString("waybillNo"), "from", w.getString("from"), "target", w.getString("target"),
                "stockName", stockNames(w), "numbers", pieces, "payType", f.getString("paytype"), "pickType", w.getString("pickType"),
                "deliveryType", w.getString("deliveryType"), "tifu", f.getIntValue("tifu"), "xianfu", f.getIntValue("xianfu"),
                "daishou", f.getIntValue("daishou"), "daishouFee", f.getIntValue("daishoufee"), "baojia", f.getIntValue("baojia"),
                "baojiaFee", f.getIntValue("baojiafee"), "deliveryFee", f.getIntValue("deliveryfee"), "pickFee", f.getIntValue("pickfee"),
                "total", f.getIntValue("yingshou"), "huidanState", w.getString("huidanState"), "remark", w.getString("remark"),
                "billCreated", w.getLongValue("created"), "outTime", w.getLongValue("outTime"));
        JSONObject manager = s.byId("users", w.getString("manager"));
        JSONObject staff = s.find("phoneStaff", st -> st.getIntValue("userId") == w.getIntValue("manager"));
        return ok(obj("wayBill", bill,
                "fromCustomer", contact(s.byId("stockCustomers", w.getString("fromCustomer"))),
                "targetCustomer", contact(s.byId("stockCustomers", w.getString("targetCustomer"))),
                "manager", obj("name", manager == null ? w.getString("managerName") : manager.getString("name"),
                        "title", staff == null ? "" : staff.getString("role"))));
    }

    /** A customer as the detail shows it; both numbers joined with "," so that either can be dialled. */
    private static JSONObject contact(JSONObject c) {
        List<String> phones = new ArrayList<>();
        for (String key : new String[]{"phone", "phone02"}) {
            if (!empty(c.getString(key))) {
                phones.add(c.getString(key));
            }
        }
        return obj("name", empty(c.getString("contact")) ? c.getString("companyName") : c.getString("contact"),
                "address", c.getString("address"), "phone", String.join(",", phones));
    }

    private static List<JSONObject> stocks(JSONObject w) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : w.getJSONArray("stocks")) {
            list.add((JSONObject) o);
        }
        return list;
    }

    private static String stockNames(JSONObject w) {
        List<String> names = new ArrayList<>();
        for (JSONObject st : stocks(w)) {
            if (!names.contains(st.getString("stockName"))) {
                names.add(st.getString("stockName"));
            }
        }
        return String.join(",", names);
    }

    private JSONObject branch(String name, String msg) {
        return need(s.find("branches", b -> b.getString("branchesName").equals(name)), msg);
    }

    private static JSONObject part(Map<String, String> p, String key, String msg) {
        return need(parse(p.get(key), JSONObject.class), msg);
    }

    private static <T> T parse(String json, Class<T> type) {
        try {
            return empty(json) ? null : JSON.parseObject(json, type);
        } catch (JSONException e) {
            return null;
        }
    }

    private static String field(JSONObject o, String key) {
        return o.getString(key) == null ? "" : o.getString(key).trim();
    }
}
