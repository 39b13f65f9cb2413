// Stand-in server area: the company directory (business units, their sites and the staff of each site).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class Directory {
    private final StubServer s;

    Directory(StubServer s) {
        this.s = s;
        s.on("/company/getAllCompany", this::units);
        s.on("/user/getUsersByCompany", this::staff);
    }

    /** The business units with their sites, without the staff. */
    private JSONObject units(Map<String, String> p) {
        JSONArray list = new JSONArray();
        for (JSONObject unit : s.rows("organization")) {
            JSONObject view = StubServer.copy(unit);
            JSONArray sites = new JSONArray();
            for (Object site : unit.getJSONArray("secondaryBu")) {
                JSONObject siteView = StubServer.copy((JSONObject) site);
                siteView.remove("staff");
                sites.add(siteView);
            }
            view.put("secondaryBu", sites);
            list.add(view);
        }
        return StubServer.ok(list);
    }

    /** The staff of one site, with their names and head pictures from the users. */
    private JSONObject staff(Map<String, String> p) {
        String id = StubServer.required(p, "companyId", "站点不能为空");
        for (JSONObject unit : s.rows("organization")) {
            for (Object o : unit.getJSONArray("secondaryBu")) {
                JSONObject site = (JSONObject) o;
                if (id.equals(site.getString("secondaryBuId"))) {
                    JSONArray list = new JSONArray();
                    for (Object m : site.getJSONArray("staff")) {
                        JSONObject member = (JSONObject) m;
                        JSONObject user = StubServer.need(s.userByPhone(member.getString("phone")), "用户不存在");
                        list.add(StubServer.obj("id", user.getIntValue("id"), "name", user.getString("name"),
                                "phone", user.getString("phone"), "role", member.getString("role"), "headPic", user.getString("headPic")));
                    }
                    return StubServer.ok(list);
                }
            }
        }
        return StubServer.fail("站点不存在");
    }
}
