// Stand-in endpoints of the administration area: staff assessments (peer scores summed per month) and work logs.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.DAY;
import static stubserver.StubServer.need;
import static stubserver.StubServer.number;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.required;
import static stubserver.StubServer.slice;
import static stubserver.StubServer.text;

final class Admin {
    private static final int USER_PAGE = 10;
    private static final int LOG_PAGE = 10;
    private final StubServer s;

    Admin(StubServer s) {
        this.s = s;
        // Seed logs give their dates in days from now: targetInDays ahead, realDaysAgo back.
        long now = System.currentTimeMillis();
        for (JSONObject log : s.rows("dayRecords")) {
            if (log.containsKey("targetInDays")) {
                log.put("targetDate", now + Math.round(log.getDoubleValue("targetInDays") * DAY));
                log.remove("targetInDays");
            }
            if (log.containsKey("realDaysAgo")) {
                log.put("realDate", now - Math.round(log.getDoubleValue("realDaysAgo") * DAY));
                log.put("modified", log.getLongValue("realDate"));
                log.remove("realDaysAgo");
            }
        }
        s.table("assessments");
        s.on("/user/getUsersByPhone", this::colleagues);
        s.on("/assess/getAssessmentItems", this::items);
        s.on("/wx/doEmployeeAssessment", this::assess);
        s.on("/assess/getAssessmentRecord", this::record);
        s.on("/user/jobItems", this::jobItems);
        s.on("/user/dayRecords", this::dayRecords);
        s.on("/user/dayRecord", this::dayRecord);
    }

    private String role(JSONObject user) {
        JSONObject r = s.find("staffRoles", o -> o.getIntValue("userId") == user.getIntValue("id"));
        return r == null ? "" : r.getString("role");
    }

    private List<JSONObject> roleItems(String role) {
        return s.select("assessItems", i -> role.equals(i.getString("role")), (a, b) -> a.getIntValue("id") - b.getIntValue("id"));
    }

    /** The signed-in user's colleagues: every other user, a page at a time. */
    private JSONObject colleagues(Map<String, String> p) {
        String phone = s.knownPhone(p);
        List<JSONObject> others = s.select("users", u -> !phone.equals(u.getString("phone")), (a, b) -> a.getIntValue("id") - b.getIntValue("id"));
        JSONArray users = new JSONArray();
        for (JSONObject u : slice(others, page(p), USER_PAGE)) {
            users.add(obj("id", u.getIntValue("id"), "name", u.getString("name"), "phone", u.getString("phone"),
                    "role", role(u), "headPic", u.getString("headPic")));
        }
        return ok(obj("users", users, "total", others.size()));
    }

    /** The items a colleague is assessed on, by the colleague's role. */
    private JSONObject items(Map<String, String> p) {
        String phone = s.knownPhone(p);
        String other = required(p, "beAssessed", "请选择要评价的同事");
        JSONObject colleague = need(s.userByPhone(other), "该同事不存在");
        need(phone.equals(other) ? null : colleague, "不能评价自己");
        JSONArray list = new JSONArray();
        for (JSONObject i : roleItems(role(colleague))) {
            list.add(obj("id", i.getIntValue("id"), "item", i.getString("item"), "description", i.getString("description")));
        }
        return ok(list);
    }

    /** Stores one colleague's scores (item id = 0..100 for every item of the role), once a month per assessor. */
    private JSONObject assess(Map<String, String> p) {
        JSONObject user = s.user(p);
        JSONObject colleague = need(s.byId("users", p.get("beAssessedUser")), "请选择要评价的同事");
        need(colleague == user ? null : colleague, "不能评价自己");
        String role = role(colleague);
        need(role.equals(text(p, "role")) ? role : null, "考评角色不符");
        String month = month(System.currentTimeMillis());
        need(s.find("assessments", a -> a.getIntValue("userId") == user.getIntValue("id")
                && a.getIntValue("beAssessedUser") == colleague.getIntValue("id")
                && month.equals(month(a.getLongValue("created")))) == null ? role : null, "本月已评价过该同事");
        JSONObject scores = new JSONObject(true);
        for (JSONObject i : roleItems(role)) {
            Integer score = number(p.get(i.getString("id")));
            need(score == null || score < 0 || score > 100 ? null : score, "请输入" + i.getString("item") + "分数（0-100）");
            scores.put(i.getString("id"), score);
        }
        s.table("assessments").add(obj("id", s.nextId("assessments"), "userId", user.getIntValue("id"),
                "beAssessedUser", colleague.getIntValue("id"), "scores", scores, "created", System.currentTimeMillis()));
        return ok(null);
    }

    /** A user's month: each item's average over the scores received, and their mean as the total. */
    private JSONObject record(Map<String, String> p) {
        JSONObject user = s.knownUser(p);
        String month = required(p, "date", "请选择月份");
        List<JSONObject> received = s.select("assessments", a -> a.getIntValue("beAssessedUser") == user.getIntValue("id")
                && month.equals(month(a.getLongValue("created"))), StubServer.OLDEST);
        JSONArray items = new JSONArray();
        JSONArray scores = new JSONArray();
        int sum = 0;
        if (!received.isEmpty()) {
            for (JSONObject i : roleItems(role(user))) {
                int total = 0;
                for (JSONObject a : received) {
                    total += a.getJSONObject("scores").getIntValue(i.getString("id"));
                }
                int average = Math.round((float) total / received.size());
                items.add(i.getString("item"));
                scores.add(average);
                sum += average;
            }
        }
        return ok(obj("total", items.isEmpty() ? 0 : Math.round((float) sum / items.size()), "items", items, "scores", scores));
    }

    private static String month(long millis) {
        return new SimpleDateFormat("yyyy-MM").format(new Date(millis));
    }

    private JSONObject jobItems(Map<String, String> p) {
        s.user(p);
        JSONArray list = new JSONArray();
        for (JSONObject i : s.rows("jobItems")) {
            list.add(StubServer.copy(i));
        }
        return ok(list);
    }

    /** A user's logs in one state, a page at a time; completed ones can be limited to days of completion. */
    private JSONObject dayRecords(Map<String, String> p) {
        int userId = s.user(p).getIntValue("id");
        int state = need(number(p.get("state")), "日志状态错误");
        Long from = day(p, "realTimeStart", 0);
        Long to = day(p, "realTimeEnd", 1);
        List<JSONObject> mine = s.select("dayRecords", l -> l.getIntValue("userId") == userId && l.getIntValue("state") == state
                && (from == null || l.getLongValue("realDate") >= from) && (to == null || l.getLongValue("realDate") < to),
                state == 1 ? (a, b) -> Long.compare(a.getLongValue("targetDate"), b.getLongValue("targetDate"))
                        : (a, b) -> Long.compare(b.getLongValue("realDate"), a.getLongValue("realDate")));
        JSONArray list = new JSONArray();
        for (JSONObject l : slice(mine, page(p), LOG_PAGE)) {
            list.add(logView(l));
        }
        return ok(obj("list", list, "total", mine.size()));
    }

    /** The start of the day the millis in p[key] fall on, plus days; null when not given. */
    private static Long day(Map<String, String> p, String key, int days) {
        if (text(p, key).isEmpty()) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        try {
            c.setTimeInMillis(Long.parseLong(text(p, key)));
        } catch (NumberFormatException e) {
            throw new StubServer.Refused("日期错误");
        }
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DATE, days);
        return c.getTimeInMillis();
    }

    private JSONObject logView(JSONObject l) {
        JSONObject view = StubServer.copy(l);
        JSONObject item = s.byId("jobItems", l.getString("jobItemId"));
        view.put("jobItemName", item == null ? "" : item.getString("name"));
        JSONObject user = s.byId("users", l.getString("userId"));
        view.put("userName", user == null ? "" : user.getString("name"));
        return view;
    }

    /** Creates a running log, or (with an id) completes a running one. */
    private JSONObject dayRecord(Map<String, String> p) {
        if (!text(p, "id").isEmpty()) {
            JSONObject log = need(s.byId("dayRecords", p.get("id")), "日志不存在");
            need(log.getIntValue("state") == 1 ? log : null, "该日志已完成");
            need("2".equals(text(p, "state")) ? log : null, "日志状态错误");
            String result = required(p, "doResult", "请输入执行结果");
            long real = millis(p, "realTime", "请选择实际完成时间");
            log.put("state", 2);
            log.put("doResult", result);
            log.put("realDate", real);
            log.put("modified", text(p, "submitTime").isEmpty() ? System.currentTimeMillis() : millis(p, "submitTime", ""));
            if (!text(p, "remark").isEmpty()) {
                log.put("remark", text(p, "remark"));
            }
            return ok(null);
        }
        JSONObject user = s.user(p);
        JSONObject item = need(s.byId("jobItems", p.get("jobItemId")), "请选择工作项目");
        need("1".equals(text(p, "state")) ? item : null, "日志状态错误");
        String content = required(p, "content", "请填写工作内容");
        String participants = required(p, "participants", "请填写参与人员");
        long target = millis(p, "targetTime", "请选择目标完成时间");
        long now = System.currentTimeMillis();
        JSONObject log = obj("id", s.nextId("dayRecords"), "userId", user.getIntValue("id"), "jobItemId", item.getIntValue("id"),
                "content", content, "participants", participants, "state", 1, "remark", text(p, "remark"),
                "targetDate", target, "created", now, "modified", now);
        s.table("dayRecords").add(log);
        return ok(null);
    }

    /** A required time in millis; a value that is no time (0, text) is refused as wrong. */
    private static long millis(Map<String, String> p, String key, String msg) {
        String value = required(p, key, msg);
        try {
            long v = Long.parseLong(value);
            return need(v > 0 ? v : null, "日期错误");
        } catch (NumberFormatException e) {
            throw new StubServer.Refused("日期错误");
        }
    }
}
