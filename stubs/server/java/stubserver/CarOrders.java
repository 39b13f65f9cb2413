// Stand-in for the car order endpoints (/business/*): vehicle orders per operator; an order counts as delivered
// (deliverState 1) once vehicleDeliveries holds a row for it.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

final class CarOrders {
    private static final int PAGE = 10;
    /** The order's fields that the app sends with /business/orderVehicle (all text). */
    private static final String[] FIELDS = {"name", "phone", "payType", "bank", "orderDate", "deliverDate", "frontMoney",
            "vehicleType", "color", "engineType", "speedChanging", "vehicleBridge", "otherConfig", "price", "amount",
            "orderNo", "chassisNumber", "vehicleNumber", "trailerConfig", "trailerOtherConfig", "trailerPrice",
            "trailerAmount", "trailerOrderNo", "trailerChassisNumber", "trailerNumber", "buildDate", "insuranceDate",
            "outDate", "guarantor", "guarantorCard", "guarantorWife", "guarantorWifeCard", "guarantorPhone",
            "linkedCompany", "linkedPhone", "remark"};
    /** Required order fields with the refusal for each, in the order the app's forms ask for them. */
    private static final String[][] REQUIRED = {{"name", "请输入车主姓名"}, {"phone", "请输入车主联系电话"},
            {"payType", "请输入客户的付款方式"}, {"orderDate", "请选择客户的订车日期"}, {"frontMoney", "请输入客户的定金额"},
            {"vehicleType", "请输入车型"}, {"color", "请输入颜色"}, {"engineType", "请输入发动机型号"}, {"amount", "请输入数量"}};
    private static final String[][] DELIVERY_REQUIRED = {{"vehicleFitType", "请输入车型"}, {"van", "请输入VAN号"},
            {"vin", "请输入VIN号"}, {"sd", "请输入SD屏编号"}};

    private final StubServer s;

    CarOrders(StubServer s) {
        this.s = s;
        s.on("/business/getAllVehicleOrder", this::list);
        s.on("/business/orderVehicle", this::order);
        s.on("/business/getOrderDetail", this::detail);
        s.on("/business/deliverVehicle", this::deliver);
        s.on("/business/deleteVehicleOrder", this::delete);
    }

    private String operator(Map<String, String> p) {
        String phone = StubServer.required(p, "operator", "操作员不能为空");
        StubServer.need(s.userByPhone(phone), "操作员不存在");
        return phone;
    }

    private JSONObject list(Map<String, String> p) {
        String operator = operator(p);
        int page = StubServer.page(p);
        String operatorName = s.userByPhone(operator).getString("name");
        List<JSONObject> mine = s.select("vehicleOrders", o -> operator.equals(o.getString("operator")), StubServer.NEWEST);
        JSONArray list = new JSONArray();
        for (JSONObject o : StubServer.slice(mine, page, PAGE)) {
            JSONObject delivery = delivery(o);
            list.add(StubServer.obj("id", o.getIntValue("id"), "name", o.getString("name"), "phone", o.getString("phone"),
                    "deliverState", delivery == null ? 0 : 1, "deliverDate", o.getString("deliverDate"),
                    "deliverInfo", delivery, "price", o.getString("price"), "payType", o.getString("payType"),
                    "engineType", o.getString("engineType"), "operatorName", operatorName,
                    "orderDate", o.getString("orderDate")));
        }
        return StubServer.ok(list);
    }

    private JSONObject delivery(JSONObject order) {
        int id = order.getIntValue("id");
        JSONObject d = s.find("vehicleDeliveries", v -> v.getIntValue("vehicleBusinessId") == id);
        if (d == null) {
            return null;
        }
        JSONObject view = StubServer.copy(d);
        view.put("deliverDate", d.getLongValue("created"));
        return view;
    }

    private JSONObject order(Map<String, String> p) {
        String operator = operator(p);
        for (String[] field : REQUIRED) {
            StubServer.required(p, field[0], field[1]);
        }
        JSONObject o = StubServer.obj("id", s.nextId("vehicleOrders"), "operator", operator,
                "created", System.currentTimeMillis());
        for (String field : FIELDS) {
            o.put(field, StubServer.text(p, field));
        }
        s.table("vehicleOrders").add(o);
        return StubServer.ok(StubServer.obj("id", o.getIntValue("id")));
    }

    private JSONObject order(String id) {
        return StubServer.need(s.byId("vehicleOrders", id), "订单不存在");
    }

    private JSONObject detail(Map<String, String> p) {
        JSONObject order = order(p.get("id"));
        JSONObject view = StubServer.copy(order);
        view.put("deliverState", delivery(order) == null ? 0 : 1);
        return StubServer.ok(view);
    }

    private JSONObject deliver(Map<String, String> p) {
        JSONObject order = order(p.get("orderId"));
        if (delivery(order) != null) {
            return StubServer.fail("该车辆已交付");
        }
        for (String[] field : DELIVERY_REQUIRED) {
            StubServer.required(p, field[0], field[1]);
        }
        int qualified = choice(p, "qualifiedState", 0, 1);
        int ticket = choice(p, "ticketState", 0, 1);
        int type = choice(p, "vehicleType", 1, 2);
        JSONObject d = StubServer.obj("id", s.nextId("vehicleDeliveries"), "vehicleBusinessId", order.getIntValue("id"),
                "qualifiedState", qualified, "ticketState", ticket, "vehicleType", type, "created", System.currentTimeMillis());
        for (String field : new String[]{"vehicleFitType", "van", "vin", "sd", "vehicleState", "objectState", "remark"}) {
            d.put(field, StubServer.text(p, field));
        }
        s.table("vehicleDeliveries").add(d);
        return StubServer.ok(StubServer.obj("id", d.getIntValue("id")));
    }

    private static int choice(Map<String, String> p, String key, int a, int b) {
        Integer n = StubServer.number(p.get(key));
        return StubServer.need(n != null && (n == a || n == b) ? n : null, "交车信息错误：" + key);
    }

    private JSONObject delete(Map<String, String> p) {
        String operator = operator(p);
        JSONObject order = order(p.get("id"));
        if (!operator.equals(order.getString("operator"))) {
            return StubServer.fail("只能删除自己的订单");
        }
        int id = order.getIntValue("id");
        s.table("vehicleOrders").remove(order);
        s.table("vehicleDeliveries").removeIf(d -> ((JSONObject) d).getIntValue("vehicleBusinessId") == id);
        return StubServer.result(0, "删除成功");
    }
}
