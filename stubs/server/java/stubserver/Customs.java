// Stand-in server, customers area (/custom/*): customers by state, follow-ups, defeat analyses,
// vehicles with partners, return visits, conversion to a company and merging.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.DAY;
import static stubserver.StubServer.NEWEST;
import static stubserver.StubServer.OLDEST;
import static stubserver.StubServer.copy;
import static stubserver.StubServer.empty;
import static stubserver.StubServer.need;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.required;
import static stubserver.StubServer.slice;
import static stubserver.StubServer.text;

final class Customs {
    private static final int PAGE = 10;
    /** Customer states: intention, returning (buys again), deal (purchased), defeated (out of the lists). */
    private static final int INTENTION = 1, RETURNING = 2, DEAL = 3, DEFEATED = 4;
    /** Follow-up results (the app's resultArr): 1 closes as a deal, 3 as a defeat. */
    private static final int RESULT_DEAL = 1, RESULT_DEFEAT = 3;
    /** shiftState: 1 the owner's own customer, 2 a transfer to another user is asked for. */
    private static final int OWN = 1, SHIFT_ASKED = 2;
    private static final String[] CUSTOMER_FIELDS = {"name", "phone", "address", "purchasIntention", "intentionGrade",
            "contactType", "informationType", "remark", "followTime", "companyUser", "companyAdmin", "adminPhone", "focus"};
    private static final String[] VEHICLE_FIELDS = {"purchaser", "carNumber", "purchaseMode", "lenderName", "lenderPhone",
            "purchaseModel", "colour", "dealer", "cartType", "drivingForm", "internalModel", "vanNumber", "chassisNumber",
            "cab", "engineManufacturer", "engineModel", "horsepower", "transmissionCase", "speedRatio"};
    private static final String[] RETURN_FIELDS = {"visitTheme", "vehicleEvaluation", "satisfact", "noSatisfact", "fault",
            "emergencyDegree", "suggestionsImprovement", "solvingSituation"};

    private final StubServer s;

    Customs(StubServer s) {
        this.s = s;
        inDays("customs", "followInDays", "followTime");
        inDays("customProgress", "nextInDays", "nextTime");
        inDays("customReturns", "nextVisitInDays", "nextVisitTime");
        s.table("customVehicles");
        s.table("customDefeats");
        s.table("customPartners");
        s.on("/custom/getAllCustom", this::list);
        s.on("/custom/addCustom", this::addPerson);
        s.on("/custom/addCompanyCustom", this::addCompany);
        s.on("/custom/addCustomDetail", this::addDetail);
        s.on("/custom/toRemoveCustomer", this::askTransfer);
        s.on("/custom/changeCustomerState", this::changeState);
        s.on("/custom/addCustomerProgress", this::addProgress);
        s.on("/custom/getAllCustomerProgress", this::progresses);
        s.on("/custom/addDefeatAnalysis", this::addDefeat);
        s.on("/custom/getFileCard", this::fileCard);
        s.on("/custom/getVehicle", this::vehicle);
        s.on("/custom/addVehicle", this::addVehicle);
        s.on("/custom/getAllCustomerReturn", this::returns);
        s.on("/custom/addCustomerReturn", this::addReturn);
        s.on("/custom/customerToCompany", this::toCompany);
        s.on("/custom/customerCombine", this::combine);
    }

    /** Seed rows give future times as days from now. */
    private void inDays(String table, String key, String field) {
        for (Object row : s.table(table)) {
            JSONObject o = (JSONObject) row;
            if (o.containsKey(key)) {
                o.put(field, System.currentTimeMillis() + Math.round(o.getDoubleValue(key) * DAY));
                o.remove(key);
            }
        }
    }

    /** One state of the user's customers, newest first, searched by name or phone and by register date. */
    private JSONObject list(Map<String, String> p) {
        String owner = owner(p, "userPhone").getString("phone");
        int state = need(StubServer.number(p.get("state")), "客户状态错误");
        String command = text(p, "command");
        long from = day(text(p, "createdTime"), 0);
        long to = day(text(p, "createdEndTime"), DAY);
        List<JSONObject> found = s.select("customs", c -> owner.equals(c.getString("reception"))
                && c.getIntValue("state") == state
                && (command.isEmpty() || c.getString("name").contains(command) || String.valueOf(c.getString("phone")).contains(command))
                && c.getLongValue("created") >= from && c.getLongValue("created") < to, NEWEST);
        JSONArray rows = new JSONArray();
        for (JSONObject c : slice(found, page(p), PAGE)) {
            rows.add(view(c));
        }
        return ok(obj("Customs", rows, "count", found.size()));
    }

    /** A person: an existing one answers code 0 with the record (its owner may hand it over); a new one 210. */
    private JSONObject addPerson(Map<String, String> p) {
        JSONObject user = owner(p, "userPhone");
        required(p, "name", "请输入客户姓名");
        String phone = required(p, "phone", "请输入11位手机号码");
        if (!phone.matches("\\d{11}")) {
            return StubServer.fail("请输入11位手机号码");
        }
        return existing(user, byPhone(phone), "该客户不存在，请完善客户信息");
    }

    private JSONObject addCompany(Map<String, String> p) {
        JSONObject user = owner(p, "userPhone");
        String name = required(p, "name", "请输入企业名称");
        return existing(user, s.find("customs", c -> !empty(c.getString("companyUser")) && name.equals(c.getString("name"))),
                "该企业客户不存在，请完善企业信息");
    }

    private JSONObject existing(JSONObject user, JSONObject found, String missing) {
        if (found == null) {
            return StubServer.result(210, missing);
        }
        if (user.getString("phone").equals(found.getString("reception"))) {
            return StubServer.fail("该客户已在您的客户列表中");
        }
        return ok(view(found));
    }

    /** Stores a new customer (person or company) as the user's intention customer. */
    private JSONObject addDetail(Map<String, String> p) {
        JSONObject user = owner(p, "userPhone");
        JSONObject in = parsed(p, "customer");
        JSONObject c = new JSONObject(true);
        for (String key : CUSTOMER_FIELDS) {
            if (in.get(key) != null) {
                c.put(key, in.get(key) instanceof String ? in.getString(key).trim() : in.get(key));
            }
        }
        boolean company = !empty(c.getString("companyUser"));
        refuseIf(empty(c.getString("name")), company ? "请输入企业名称" : "请输入客户姓名");
        String phones = phones(c.getString("phone"));
        refuseIf(phones.isEmpty(), company ? "请输入决策人电话" : "请输入11位手机号码");
        for (String one : phones.split(",")) {
            refuseIf(!one.matches("\\d{11}"), "请输入11位手机号");
            refuseIf(byPhone(one) != null, "手机号" + one + "的客户已存在");
        }
        c.put("phone", phones);
        refuseIf(empty(c.getString("address")), "请输入客户地址");
        refuseIf(empty(c.getString("purchasIntention")), "请输入购买意向");
        if (company) {
            refuseIf(empty(c.getString("companyAdmin")), "请输入企业法人");
        }
        index(c, "intentionGrade", 4, "请选择有望客级");
        index(c, "contactType", 4, "请选择接触方式");
        index(c, "informationType", 5, "请选择信息来源");
        refuseIf(c.getLongValue("followTime") <= 0, "请选择下次跟进时间");
        c.put("id", s.nextId("customs"));
        c.put("state", INTENTION);
        c.put("shiftState", OWN);
        c.put("reception", user.getString("phone"));
        c.put("created", System.currentTimeMillis());
        s.table("customs").add(c);
        return ok(view(c));
    }

    /** Asks for another user's customer to become the caller's; the customer's owner or a supervisor decides. */
    private JSONObject askTransfer(Map<String, String> p) {
        JSONObject c = customer(p);
        JSONObject to = owner(p, "shiftPhone");
        if (to.getString("phone").equals(c.getString("reception"))) {
            return StubServer.fail("该客户已是您的客户");
        }
        if (c.getIntValue("shiftState") == SHIFT_ASKED) {
            return StubServer.fail("该客户已在转移审核中");
        }
        c.put("shiftState", SHIFT_ASKED);
        c.put("shiftPhone", to.getString("phone"));
        return ok(view(c));
    }

    /** 3 closes an intention or returning customer as a deal; 2 makes a purchased customer a returning one. */
    private JSONObject changeState(Map<String, String> p) {
        JSONObject c = customer(p);
        Integer state = StubServer.number(p.get("state"));
        int now = c.getIntValue("state");
        boolean allowed = state != null && (state == DEAL && (now == INTENTION || now == RETURNING) || state == RETURNING && now == DEAL);
        if (!allowed) {
            return StubServer.fail("该客户当前状态不能变更");
        }
        c.put("state", state);
        return ok(view(c));
    }

    /** Records a follow-up; it sets the next follow-up and grade, and a deal or defeat result moves the customer. */
    private JSONObject addProgress(Map<String, String> p) {
        JSONObject in = parsed(p, "customerProgress");
        JSONObject c = need(byPhone(in.getString("customerPhone")), "客户不存在");
        if (c.getIntValue("state") == DEFEATED) {
            return StubServer.fail("该客户已战败");
        }
        String content = filled(in, "content", "请输入跟进内容");
        int result = index(in, "progressState", 4, "请选择跟进结果");
        int grade = index(in, "intentionGrade", 4, "请选择有望客级");
        long next = need(in.getLongValue("nextTime") > 0 ? in.getLongValue("nextTime") : null, "请选择下次跟进时间");
        JSONObject owner = s.userByPhone(c.getString("reception"));
        JSONObject record = obj("id", s.nextId("customProgress"), "customerId", c.getIntValue("id"),
                "content", content, "progressState", result, "intentionGrade", grade, "nextTime", next,
                "userName", owner == null ? "" : owner.getString("name"), "userPhone", c.getString("reception"),
                "created", System.currentTimeMillis());
        s.table("customProgress").add(record);
        c.put("followTime", next);
        c.put("intentionGrade", grade);
        if (result == RESULT_DEAL) {
            c.put("state", DEAL);
        } else if (result == RESULT_DEFEAT) {
            c.put("state", DEFEATED);
        }
        return ok(progressView(record, c));
    }

    private JSONObject progresses(Map<String, String> p) {
        JSONObject c = customer(p);
        List<JSONObject> of = s.select("customProgress", r -> r.getIntValue("customerId") == c.getIntValue("id"), NEWEST);
        JSONArray rows = new JSONArray();
        for (JSONObject r : slice(of, page(p), PAGE)) {
            rows.add(progressView(r, c));
        }
        return ok(obj("customerProgresses", rows, "count", of.size()));
    }

    private static JSONObject progressView(JSONObject r, JSONObject c) {
        JSONObject view = copy(r);
        view.put("followTime", view.remove("created"));
        view.put("customerPhone", c.getString("phone"));
        view.put("customerName", c.getString("name"));
        return view;
    }

    /** The analysis of a lost (defeated) customer: the brand it went to and why. */
    private JSONObject addDefeat(Map<String, String> p) {
        JSONObject in = parsed(p, "defeatAnalysis");
        JSONObject c = need(byPhone(in.getString("customerPhone")), "客户不存在");
        if (c.getIntValue("state") != DEFEATED) {
            return StubServer.fail("该客户未战败");
        }
        String analysis = filled(in, "defeatAnalysis", "请输入战败分析");
        String brand = filled(in, "defeatBrand", "请输入战败品牌");
        JSONObject row = obj("customerId", c.getIntValue("id"), "defeatBrand", brand, "defeatAnalysis", analysis,
                "created", System.currentTimeMillis());
        s.table("customDefeats").add(row);
        return ok(row);
    }

    /** The customer's file card: the record and its vehicles. */
    private JSONObject fileCard(Map<String, String> p) {
        JSONObject c = customer(p);
        JSONArray vehicles = new JSONArray();
        for (JSONObject v : s.select("customVehicles", v -> v.getIntValue("customerId") == c.getIntValue("id"), OLDEST)) {
            vehicles.add(vehicleView(v, c));
        }
        return ok(obj("custom", view(c), "vehicles", vehicles));
    }

    private static JSONObject vehicleView(JSONObject v, JSONObject c) {
        JSONObject view = copy(v);
        view.put("customerPhone", c.getString("phone"));
        view.put("customerName", c.getString("name"));
        return view;
    }

    /** A vehicle's partners (co-owners). */
    private JSONObject vehicle(Map<String, String> p) {
        JSONObject v = need(s.byId("customVehicles", p.get("id")), "车辆不存在");
        JSONArray partners = new JSONArray();
        for (JSONObject o : s.select("customPartners", o -> o.getIntValue("vehicleId") == v.getIntValue("id"), OLDEST)) {
            partners.add(obj("name", o.getString("name"), "phone", o.getString("phone"), "remark", o.getString("remark")));
        }
        return ok(obj("vehicle", copy(v), "customs", partners));
    }

    /** Adds a vehicle to a customer, with its partners. */
    private JSONObject addVehicle(Map<String, String> p) {
        JSONObject in = parsed(p, "map");
        JSONObject given = need(in.getJSONObject("vehicle"), "车辆信息为空");
        JSONObject c = need(byPhone(given.getString("customerPhone")), "客户不存在");
        JSONObject v = new JSONObject(true);
        for (String key : VEHICLE_FIELDS) {
            if (given.get(key) != null) {
                v.put(key, given.get(key) instanceof String ? given.getString(key).trim() : given.get(key));
            }
        }
        refuseIf(empty(v.getString("purchaseModel")), "请输入车型");
        refuseIf(given.getLongValue("created") <= 0, "请选择开票时间");
        refuseIf(v.getIntValue("purchaseMode") != 1 && v.getIntValue("purchaseMode") != 2, "请选择购买方式");
        JSONArray partners = in.getJSONArray("customs") == null ? new JSONArray() : in.getJSONArray("customs");
        for (int i = 0; i < partners.size(); i++) {
            JSONObject o = partners.getJSONObject(i);
            refuseIf(empty(o.getString("name")), "请输入合伙人姓名");
            refuseIf(!String.valueOf(o.getString("phone")).trim().matches("\\d{11}"), "请输入合伙人11位手机号");
        }
        v.put("id", s.nextId("customVehicles"));
        v.put("customerId", c.getIntValue("id"));
        v.put("created", given.getLongValue("created"));
        s.table("customVehicles").add(v);
        for (int i = 0; i < partners.size(); i++) {
            JSONObject o = partners.getJSONObject(i);
            s.table("customPartners").add(obj("vehicleId", v.getIntValue("id"), "name", o.getString("name").trim(),
                    "phone", o.getString("phone").trim(), "remark", o.getString("remark") == null ? "" : o.getString("remark").trim()));
        }
        return ok(vehicleView(v, c));
    }

    /** A vehicle's return visits, the latest first. */
    private JSONObject returns(Map<String, String> p) {
        JSONObject v = need(s.byId("customVehicles", p.get("vehicleId")), "车辆不存在");
        JSONArray rows = new JSONArray();
        for (JSONObject r : s.select("customReturns", r -> r.getIntValue("vehicleId") == v.getIntValue("id"), NEWEST)) {
            JSONObject view = copy(r);
            view.put("visitTime", view.remove("created"));
            rows.add(view);
        }
        return ok(rows);
    }

    private JSONObject addReturn(Map<String, String> p) {
        JSONObject in = parsed(p, "customerReturn");
        JSONObject v = need(s.byId("customVehicles", in.getString("vehicleId")), "车辆不存在");
        JSONObject r = new JSONObject(true);
        for (String key : RETURN_FIELDS) {
            r.put(key, in.getString(key) == null ? "" : in.getString(key).trim());
        }
        refuseIf(r.getString("visitTheme").isEmpty(), "请输入回访主题");
        refuseIf(in.getLongValue("nextVisitTime") <= 0, "请选择下次回访时间");
        r.put("id", s.nextId("customReturns"));
        r.put("vehicleId", v.getIntValue("id"));
        r.put("nextVisitTime", in.getLongValue("nextVisitTime"));
        r.put("created", System.currentTimeMillis());
        s.table("customReturns").add(r);
        return ok(r);
    }

    /** Makes a person customer a company one: the person becomes its decision maker. */
    private JSONObject toCompany(Map<String, String> p) {
        JSONObject in = parsed(p, "custom");
        JSONObject c = need(s.byId("customs", in.getString("id")), "客户不存在");
        if (!empty(c.getString("companyUser"))) {
            return StubServer.fail("该客户已是企业客户");
        }
        String name = filled(in, "name", "请输入企业名称");
        String admin = filled(in, "companyAdmin", "请输入企业法人");
        String user = filled(in, "companyUser", "请输入决策人");
        String phones = phones(text(p, "phone"));
        for (String one : phones.split(",")) {
            refuseIf(!one.matches("\\d{11}"), "请输入11位手机号");
            JSONObject other = byPhone(one);
            refuseIf(other != null && other != c, "手机号" + one + "的客户已存在");
        }
        c.put("name", name);
        c.put("companyAdmin", admin);
        c.put("companyUser", user);
        c.put("phone", phones);
        c.put("adminPhone", in.getString("adminPhone") == null ? "" : in.getString("adminPhone").trim());
        c.put("focus", in.getString("focus") == null ? "" : in.getString("focus").trim());
        if (!empty(in.getString("address"))) {
            c.put("address", in.getString("address").trim());
        }
        return ok(view(c));
    }

    /** Merges the second customer into the first: its phones, vehicles and follow-ups move over, and it is removed. */
    private JSONObject combine(Map<String, String> p) {
        JSONObject keep = need(s.byId("customs", p.get("id")), "客户不存在");
        JSONObject gone = need(s.byId("customs", p.get("combineId")), "合并的客户不存在");
        if (keep == gone) {
            return StubServer.fail("不能与自己合并");
        }
        if (!keep.getString("reception").equals(gone.getString("reception"))) {
            return StubServer.fail("只能合并您自己的客户");
        }
        List<String> phones = new ArrayList<>(Arrays.asList(keep.getString("phone").split(",")));
        for (String one : gone.getString("phone").split(",")) {
            if (!phones.contains(one)) {
                phones.add(one);
            }
        }
        keep.put("phone", String.join(",", phones));
        for (String table : new String[]{"customVehicles", "customProgress", "customDefeats"}) {
            for (JSONObject o : s.rows(table)) {
                if (o.getIntValue("customerId") == gone.getIntValue("id")) {
                    o.put("customerId", keep.getIntValue("id"));
                }
            }
        }
        s.table("customs").remove(gone);
        return ok(view(keep));
    }

    /** A customer as the app reads it (NewCustom), with its counts and its owner's name. */
    private JSONObject view(JSONObject c) {
        JSONObject v = copy(c);
        int id = c.getIntValue("id");
        v.put("registerTime", c.getLongValue("created"));
        v.put("followCount", s.select("customProgress", r -> r.getIntValue("customerId") == id, OLDEST).size());
        v.put("vehicleCount", s.select("customVehicles", r -> r.getIntValue("customerId") == id, OLDEST).size());
        JSONObject owner = s.userByPhone(c.getString("reception"));
        v.put("receptionName", owner == null ? "" : owner.getString("name"));
        return v;
    }

    private JSONObject owner(Map<String, String> p, String key) {
        String phone = required(p, key, "用户不存在，请重新登录");
        return need(s.userByPhone(phone), "用户不存在，请重新登录");
    }

    /** The customer named by customerPhone (its phone list as the app holds it, or one number of it). */
    private JSONObject customer(Map<String, String> p) {
        return need(byPhone(required(p, "customerPhone", "客户手机号为空")), "客户不存在");
    }

    private JSONObject byPhone(String phones) {
        String first = phones(phones);
        if (first.isEmpty()) {
            return null;
        }
        String one = first.split(",")[0];
        return s.find("customs", c -> Arrays.asList(String.valueOf(c.getString("phone")).split(",")).contains(one));
    }

    /** The non-empty numbers of a comma-separated list, joined again. */
    private static String phones(String list) {
        List<String> out = new ArrayList<>();
        for (String one : String.valueOf(list == null ? "" : list).split(",")) {
            if (!one.trim().isEmpty()) {
                out.add(one.trim());
            }
        }
        return String.join(",", out);
    }

    /** The trimmed text of a field that must be filled in. */
    private static String filled(JSONObject o, String key, String msg) {
        refuseIf(empty(o.getString(key)), msg);
        return o.getString(key).trim();
    }

    private static void refuseIf(boolean refused, String msg) {
        if (refused) {
            throw new StubServer.Refused(msg);
        }
    }

    private static int index(JSONObject o, String key, int size, String msg) {
        Integer i = o.getInteger(key);
        return need(i != null && i >= 0 && i < size ? i : null, msg);
    }

    private static JSONObject parsed(Map<String, String> p, String key) {
        try {
            return need(JSON.parseObject(required(p, key, "参数错误")), "参数错误");
        } catch (JSONException e) {
            throw new StubServer.Refused("参数错误");
        }
    }

    /** Milliseconds of the day "yyyy-MM-dd" plus the offset; no bound when empty. */
    private static long day(String date, long offset) {
        if (date.isEmpty()) {
            return offset == 0 ? Long.MIN_VALUE : Long.MAX_VALUE;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime() + offset;
        } catch (ParseException e) {
            throw new StubServer.Refused("日期格式错误");
        }
    }
}
