/*
 * Stand-in for the ETC back end's vehicle and OBU services (see StubServer): brand and VIN look-ups, vehicle
 * registration (with a plate check against the uploaded licence pictures), owner checks, OBU re-binding,
 * stop/re-enable, unbinding on sale, the OBU issue orders the Bluetooth activation and replacement write, audit
 * progress, and the enterprise company-vehicle lists. Steps: "0" real-name due, "1" payment due, "2" activation due,
 * "3" done (company cars are answered with the enterprise steps: Store.companyStep); obuState "0" not activated,
 * "3" active, "5" stopped. All state lives in Store.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.Store.b;
import static stubs.server.Store.obj;
import static stubs.server.Store.s;

/**
 * Registers request handlers with StubServer, many of them under both the personal and the
 * enterprise path prefix, and keeps every vehicle, OBU issue order and owner code in the shared
 * Store. checkByVin derives the factory OBU number from a SHA-1 digest of the VIN; it uses the VIN
 * plus "#n" for the n-th replacement device. Activation then runs through saveVehicleFirstStep and
 * deviceActivation, which needs step "2" and the vehicle's own OBU, records an issue order and
 * answers hex file images for the OBU and card. syncEquState consumes that order and sets step and
 * obuState to "3". Stopping saves the prior obuState in stateBeforeStop, so that re-enabling or
 * re-binding can restore it.
 */
final class Vehicles {
    private static final String P = "/front/sdkit/", E = "/front/bigsdkit/";
    private final Store store;

    Vehicles(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.on(P + "vehicle/getVehiclePlateColor", false, r -> store.data.get("plateColors"));
        server.on(E + "common/getVehiclePlateColor", false, r -> store.data.get("plateColors"));
        server.on(P + "common/queryVendorList", false, r -> store.data.get("vendors"));
        server.on(P + "common/queryVendorInfoById", false, r -> vendor(r.need("id")));
        server.on(P + "vehicle/checkByVin", true, this::checkVin);
        server.on(E + "bigCar/checkByVin", true, this::checkVin);
        server.on(P + "card/getVehicleLicenseInfo", true, r -> Ocr.recognize(store, r, "licence"));
        server.on(E + "bigCard/getVehicleLicenseInfo", true, r -> Ocr.recognize(store, r, "licence"));
        server.on(P + "vehicle/saveVehicleFirstStep", true, this::save);
        server.on(E + "bigCar/saveVehicleFirstStep", true, this::save);
        server.on(P + "vehicle/getFullVehicleInfo", true, r -> store.vehicleInfo(store.vehicleFor(r, r.need("vehicleId"))));
        server.on(E + "bigCar/getFullVehicleInfo", true, r -> store.vehicleInfo(store.vehicleFor(r, r.need("vehicleId"))));
        server.on(P + "vehicle/getObuMessage", true, this::obuMessage);
        server.on(E + "etc/getObuMessage", true, this::obuMessage);
        server.on(P + "vehicle/verifyOwner", true, r -> {
            store.vehicleFor(r, r.need("vehicleId"));
            checkOwnerCode(r, "ownerMobile", "verifyOwner");
            return "true";
        });
        server.on(P + "vehicle/changeVerifyOwner", true, this::changeOwnerCheck);
        server.on(P + "etc/rebindEqu", true, this::rebind);
        server.on(E + "etc/rebindEqu", true, this::rebind);
        server.on(P + "vehicle/saleVehicle", true, this::sell);
        server.on(E + "bigCar/saleCar", true, this::sell);
        server.on(P + "etc/reportLoss", true, this::reportLoss);
        server.on(E + "etc/reportLoss", true, this::reportLoss);
        server.on(E + "bigCar/findCarInfoList", true, this::findCars);
        server.on(E + "bigCar/topCarInfo", true, r -> {
            store.euser(r.user).addProperty("topCar", s(visible(r, r.need("vehicleId"), r.s("roleType")), "vehicleId"));
            return "true";
        });
        server.on(E + "bigCar/getInstitutionAndVehicleInfo", true, this::companyVehicles);
        for (String base : new String[]{P, E}) {
            server.on(base + "etc/checkObu", true, r -> {
                JsonObject v = store.vehicleFor(r, r.need("vehicleId"));
                return obj("obuStatus", "2".equals(s(v, "step")) && "0".equals(s(v, "obuState")) && s(v, "obuNumber").equals(r.s("obuNumber")));
            });
            server.on(base + "etc/deviceActivation", true, r -> issueOrder(r, "activate"));
            server.on(base + "etc/syncEquState", true, r -> finishOrder(r, "activate"));
            server.on(base + "etc/rebuildObu", true, r -> issueOrder(r, "rebuild"));
            server.on(base + "etc/rebuildObuSuccess", true, r -> finishOrder(r, "rebuild"));
        }
        server.on(P + "etc/rollbackObu", true, r -> {
            String id = s(store.vehicleFor(r, r.need("vehicleId")), "vehicleId");
            store.obuOrders.values().removeIf(o -> s(o, "vehicleId").equals(id) && s(o, "kind").equals("activate"));
            return "true";
        });
        server.on(P + "etc/getProgressAudit", true, this::progress);
        server.on(E + "common/getProgressAudit", true, this::progress);
    }

    private JsonObject vendor(String id) {
        for (JsonObject v : Store.objs(store.data.getAsJsonArray("vendors"))) if (s(v, "id").equals(id)) return v;
        throw new StubServer.Fail("6010", "车辆品牌不存在");
    }

    /** The factory's OBU number for a VIN ("#n" = the n-th replacement device). */
    private static String obuFor(String key) {
        String digits = new java.math.BigInteger(1, Store.digest("SHA-1", key.getBytes())).toString();
        return "3101" + digits.substring(0, 12);
    }

    /** VIN look-up: the OBU fitted at the factory. Enterprise: with installCode for a new car, without it a replacement OBU for a known car. */
    private Object checkVin(StubServer.Req r) {
        String vin = r.need("vin").toUpperCase();
        if (!vin.matches("[A-Z0-9]{17}")) throw new StubServer.Fail("400", "车辆识别代码格式不正确");
        JsonObject known = null;
        for (JsonObject v : store.vehicles.values()) if (s(v, "vin").equalsIgnoreCase(vin)) known = v;
        String obu = obuFor(vin);
        if (r.enterprise && r.s("installCode").isEmpty()) {
            if (known == null || !store.visible(r.user, "").contains(known)) throw new StubServer.Fail("6010", "车辆不存在");
            int n = 1;
            while (owner(obuFor(vin + "#" + n)) != null) n++;
            obu = obuFor(vin + "#" + n);
        } else {
            if (r.enterprise) branchByCode(r.s("installCode"));
            else vendor(r.need("brand"));
            if (known != null) throw new StubServer.Fail("6014", "该车辆已注册ETC");
        }
        return obj("printId", "P" + obu.substring(6), "obuNumber", obu, "vin", vin, "hasObu", true,
                "firmwareVersion", "V1." + obu.charAt(15), "manufactureTime", "20" + (18 + obu.charAt(14) % 6) + "-0" + (1 + obu.charAt(13) % 9) + "-15");
    }

    private JsonObject branchByCode(String code) {
        for (JsonObject b : store.branches.values()) if (s(b, "installCode").equalsIgnoreCase(code)) return b;
        throw new StubServer.Fail("6012", "机构编码不存在");
    }

    private JsonObject owner(String obu) {
        for (JsonObject v : store.vehicles.values()) if (s(v, "obuNumber").equals(obu)) return v;
        return null;
    }

    private void checkFree(String obu, JsonObject self) {
        JsonObject other = owner(obu);
        if (other != null && other != self) throw new StubServer.Fail("6008", "该OBU已绑定其他车辆");
    }

    /** Saves a new vehicle (or, with vehicleNo, updates it) and answers its id. */
    private Object save(StubServer.Req r) {
        JsonObject v = r.s("vehicleNo").isEmpty() ? null : store.vehicleFor(r, r.s("vehicleNo"));
        String plate = r.need("plateNo").replace(" ", ""), vin = r.need("vin").toUpperCase();
        String obu = r.s("obuNumber").isEmpty() && v != null ? s(v, "obuNumber") : r.need("obuNumber");
        if (!vin.matches("[A-Z0-9]{17}")) throw new StubServer.Fail("400", "车辆识别代码格式不正确");
        for (JsonObject o : store.vehicles.values()) {
            if (o != v && s(o, "plateNo").equals(plate)) throw new StubServer.Fail("6014", "该车牌已注册ETC");
            if (o != v && s(o, "vin").equals(vin)) throw new StubServer.Fail("6014", "该车辆已注册ETC");
        }
        checkFree(obu, v);
        if (v == null) {
            v = obj("vehicleId", store.next("V"), "createTime", Store.now(), "obuState", "0", "requestCore", "0");
            if (r.enterprise) {
                JsonObject branch = branchByCode(r.need("installCode"));
                JsonObject ins = store.institutions.get(s(branch, "institutionNo"));
                JsonObject me = store.euser(r.user);
                v.addProperty("institutionNo", s(branch, "institutionNo"));
                v.addProperty("branchInstitutionNo", s(branch, "branchInstitutionNo"));
                v.addProperty("registrant", s(me, "userId"));
                v.addProperty("payChName", bankName(s(ins, "signInstitutionNo")));
                v.addProperty("step", "2");
                me.addProperty("topCar", s(v, "vehicleId"));
            } else {
                v.addProperty("owner", r.user);
                v.addProperty("step", b(store.user(r.user), "realCheck") ? "1" : "0");
            }
        }
        for (String k : Store.VEHICLE_KEYS) if (r.body.has(k)) v.addProperty(k, r.s(k));
        v.addProperty("plateNo", plate);
        v.addProperty("vin", vin);
        v.addProperty("obuNumber", obu);
        v.addProperty("updateTime", Store.now());
        audit(v);
        store.vehicles.put(s(v, "vehicleId"), v);
        return s(v, "vehicleId");
    }

    private String bankName(String id) {
        for (JsonObject bank : Store.objs(store.data.getAsJsonArray("signBanks"))) if (s(bank, "id").equals(id)) return s(bank, "bankName");
        return "";
    }

    /** Licence check: the plate must be the one read from the uploaded licence pages; if not, the vehicle must be edited (editFlag "1"). */
    private void audit(JsonObject v) {
        List<String> plates = new ArrayList<>();
        for (String key : new String[]{"vlicImgUrl1Wb", "vlicImgUrl2Wb"}) {
            JsonObject img = store.images.get(s(v, key));
            if (img != null && "licence".equals(s(img, "kind"))) plates.add(s(img.getAsJsonObject("fields"), "plateNo"));
        }
        boolean bad = !plates.isEmpty() && !plates.contains(s(v, "plateNo"));
        v.addProperty("editFlag", bad ? "1" : "0");
        v.addProperty("auditNote", bad ? "号牌号码与行驶证照片不符，请重新上传" : "");
    }

    private Object obuMessage(StubServer.Req r) {
        JsonObject v = store.vehicleFor(r, r.need("vehicleId"));
        List<String> reasons = new ArrayList<>();
        if ("5".equals(s(v, "obuState"))) reasons.add("ETC已停用，启用后恢复使用");
        if ("1".equals(s(v, "editFlag"))) reasons.add(s(v, "auditNote"));
        if (!"3".equals(s(v, "step"))) reasons.add("ETC注册未完成");
        if (reasons.isEmpty()) reasons.add("设备状态正常");
        return obj("message", reasons);
    }

    /** The owner check for personal jobs: the phone (body key phoneKey) must be the account's or its ETC phone, and the code sent to it. */
    private void checkOwnerCode(StubServer.Req r, String phoneKey, String vType) {
        JsonObject u = store.user(r.user);
        String phone = r.need(phoneKey);
        if (!phone.equals(s(u, "mobile")) && !phone.equals(s(u, "etcPhoneNum"))) throw new StubServer.Fail("6011", "手机号与车主预留手机号不一致");
        store.checkCode(phone, vType, r.need("vCode"));
    }

    /** 补办 (make-up) starts on the 启用/停用 screen, whose only code button asks for a "reportLoss" code: that code serves its owner check too. */
    private String ownerCodeType(String phone) {
        String[] sent = store.codes.get(phone);
        return sent != null && "reportLoss".equals(sent[1]) ? "reportLoss" : "verifyOwner";
    }

    /** Replacement / make-up owner check: answers the OBU to bind, the one found (obuNumber) or a replacement device. */
    private Object changeOwnerCheck(StubServer.Req r) {
        JsonObject v = store.vehicleFor(r, r.need("vehicleId"));
        checkOwnerCode(r, "ownerMobile", ownerCodeType(r.s("ownerMobile")));
        String obu = r.s("obuNumber");
        if (obu.isEmpty()) {
            int n = 1;
            while (owner(obuFor(s(v, "vin") + "#" + n)) != null) n++;
            obu = obuFor(s(v, "vin") + "#" + n);
        }
        checkFree(obu, v);
        return obj("obuNumber", obu);
    }

    private Object rebind(StubServer.Req r) {
        JsonObject v = store.vehicleFor(r, r.need("vehicleId"));
        String obu = r.need("obuNumber");
        if (!r.enterprise) checkOwnerCode(r, "mobile", ownerCodeType(r.s("mobile")));
        checkFree(obu, v);
        v.addProperty("obuNumber", obu);
        if ("5".equals(s(v, "obuState"))) v.addProperty("obuState", s(v, "stateBeforeStop").isEmpty() ? "3" : s(v, "stateBeforeStop"));
        v.addProperty("updateTime", Store.now());
        return "true";
    }

    private Object sell(StubServer.Req r) {
        JsonObject v = store.vehicleFor(r, r.need("vehicleId"));
        store.vehicles.remove(s(v, "vehicleId"));
        for (JsonObject u : store.eusers.values()) if (s(u, "topCar").equals(s(v, "vehicleId"))) u.remove("topCar");
        return "true";
    }

    /** reportAction "1" stops the ETC (obuState 5), "2" re-enables it. Personal needs the SMS code; the enterprise side sends none. */
    private Object reportLoss(StubServer.Req r) {
        JsonObject v = store.vehicleFor(r, r.need("vehicleId"));
        if (!r.enterprise) checkOwnerCode(r, "mobile", "reportLoss");
        String action = r.need("reportAction"), state = s(v, "obuState");
        if ("1".equals(action)) {
            if ("5".equals(state)) throw new StubServer.Fail("6015", "ETC已是停用状态");
            v.addProperty("stateBeforeStop", state);
            v.addProperty("obuState", "5");
        } else if ("2".equals(action)) {
            if (!"5".equals(state)) throw new StubServer.Fail("6016", "ETC未停用，无需启用");
            v.addProperty("obuState", s(v, "stateBeforeStop").isEmpty() ? "3" : s(v, "stateBeforeStop"));
        } else {
            throw new StubServer.Fail("400", "reportAction不正确");
        }
        v.addProperty("updateTime", Store.now());
        return "true";
    }

    private JsonObject visible(StubServer.Req r, String id, String role) {
        JsonObject v = store.vehicle(id);
        if (!store.visible(r.user, role).contains(v)) throw new StubServer.Fail("6010", "车辆不存在");
        return v;
    }

    private JsonObject plateRow(JsonObject v) {
        JsonObject ins = store.institutions.get(s(v, "institutionNo")), br = store.branches.get(s(v, "branchInstitutionNo"));
        String color = s(v, "vehiclePlateColor");
        String colorName = "";
        for (JsonObject c : Store.objs(store.data.getAsJsonArray("plateColors"))) if (s(c, "code").equals(color)) colorName = s(c, "name");
        return obj("plateNo", s(v, "plateNo"), "vehicleId", s(v, "vehicleId"), "plateColor", colorName, "plateColorType", color,
                "institutionName", s(ins, "institutionName"), "branchInstitutionName", s(br, "branchInstitutionName"));
    }

    private Object findCars(StubServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : store.visible(r.user, r.s("roleType"))) if (s(v, "plateNo").contains(r.s("plateNo"))) rows.add(plateRow(v));
        return StubServer.array(rows);
    }

    /** Company vehicles the role sees, filtered by plate, paged, grouped by branch. */
    private Object companyVehicles(StubServer.Req r) {
        List<JsonObject> cars = new ArrayList<>();
        for (JsonObject v : store.visible(r.user, r.s("roleType"))) if (s(v, "plateNo").contains(r.s("plateNo"))) cars.add(v);
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject v : Store.page(cars, r.i("pageIndex", 1), r.i("pageSize", 10), 1)) {
            JsonObject row = plateRow(v);
            JsonObject g = groups.computeIfAbsent(s(v, "branchInstitutionNo"), k -> obj("branchInstitutionName", s(row, "branchInstitutionName"),
                    "branchInstitutionNo", k, "institutionName", s(row, "institutionName"), "institutionNo", s(v, "institutionNo"),
                    "totalInstitutionName", s(row, "institutionName") + " " + s(row, "branchInstitutionName"), "bigComonCarPlateInfoVos", new JsonArray()));
            for (String k : new String[]{"obuNumber", "payChName", "updateTime", "model"}) row.addProperty(k, s(v, k));
            row.addProperty("step", Store.companyStep(v, "list"));
            row.addProperty("obuStatus", s(v, "obuState"));
            row.addProperty("plateUrl", "");
            g.getAsJsonArray("bigComonCarPlateInfoVos").add(row);
        }
        return StubServer.array(new ArrayList<>(groups.values()));
    }

    // ---------------------------------------------------------------- OBU issue orders (Bluetooth activation / replacement)

    private Object issueOrder(StubServer.Req r, String kind) {
        JsonObject v = store.vehicleFor(r, r.need("vehicleId"));
        String obu = r.need("obuNumber");
        if (kind.equals("activate") && (!"2".equals(s(v, "step")) || !obu.equals(s(v, "obuNumber")))) {
            throw new StubServer.Fail("6011", "车辆当前不可激活该设备");
        }
        if (kind.equals("rebuild")) {
            if (!"3".equals(s(v, "step"))) throw new StubServer.Fail("6011", "车辆尚未激活");
            checkFree(obu, v);
        }
        JsonObject holder = r.enterprise ? store.euser(r.user) : store.user(r.user);
        String order = store.next("PO");
        store.obuOrders.put(order, obj("vehicleId", s(v, "vehicleId"), "obuNumber", obu, "kind", kind));
        return obj("produceOrderId", order, "orderId", order.replace("PO", "OR"), "fileContentMFEF01", file(mf(obu)),
                "fileContentDFEF01", file(df(v)), "fileContent15", file(card15(v, obu)), "fileContent16", file(card16(s(v, "userName"), s(holder, "idNumber") + s(holder, "idcard"))));
    }

    private Object finishOrder(StubServer.Req r, String kind) {
        JsonObject v = store.vehicleFor(r, r.need("vehicleId"));
        JsonObject order = store.obuOrders.get(r.need("produceOrderId"));
        if (order == null || !s(order, "kind").equals(kind) || !s(order, "vehicleId").equals(s(v, "vehicleId"))) {
            throw new StubServer.Fail("6010", "订单不存在");
        }
        store.obuOrders.remove(r.s("produceOrderId"));
        if (kind.equals("activate")) {
            v.addProperty("step", "3");
            v.addProperty("obuState", "3");
            v.addProperty("requestCore", "1");
        } else {
            checkFree(s(order, "obuNumber"), v);
            v.addProperty("obuNumber", s(order, "obuNumber"));
            v.addProperty("obuState", "3");
        }
        v.addProperty("updateTime", Store.now());
        return "true";
    }

    private static JsonObject file(String hex) {
        return obj("FileContent", hex, "StartIndex", "0", "Length", String.valueOf(hex.length() / 2), "VerNo", "01");
    }

    private static String gbk(String text, int bytes) {
        StringBuilder sb = new StringBuilder(Store.hex(text.getBytes(Charset.forName("GBK"))));
        sb.setLength(Math.min(sb.length(), bytes * 2));
        while (sb.length() < bytes * 2) sb.append("00");
        return sb.toString().toUpperCase();
    }

    private static String bcd(String digits, int bytes) {
        StringBuilder sb = new StringBuilder(digits.replaceAll("\\D", ""));
        while (sb.length() < bytes * 2) sb.insert(0, '0');
        return sb.substring(sb.length() - bytes * 2);
    }

    private static String today() {
        return new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
    }

    private static String tenYears() {
        return String.valueOf(Integer.parseInt(today().substring(0, 4)) + 10) + today().substring(4);
    }

    /** MF EF01 system info (27 bytes): issuer, contract type/version, contract serial (OBU no.), dates. */
    private static String mf(String obu) {
        return (gbk("沪ETC", 8) + "0101" + bcd(obu, 8) + today() + tenYears() + "00").toUpperCase();
    }

    /** DF EF01 vehicle info (59 bytes): plate, plate colour, vehicle class, holder type, size. */
    private static String df(JsonObject v) {
        return gbk(s(v, "plateNo"), 12) + bcd(s(v, "vehiclePlateColor"), 2) + "01" + "00" + gbk(s(v, "verandaSize"), 20) + gbk(s(v, "model"), 23);
    }

    /** Card file 0015 issue info (43 bytes): issuer, card type/version, network, card no., dates, plate, holder type, colour. */
    private static String card15(JsonObject v, String obu) {
        return gbk("沪ETC", 8) + "1601" + "3101" + bcd(obu, 8) + today() + tenYears() + gbk(s(v, "plateNo"), 12) + "00" + bcd(s(v, "vehiclePlateColor"), 1) + "00";
    }

    /** Card file 0016 holder info (55 bytes): holder flag, staff flag, name, ID number, ID type. */
    private static String card16(String name, String idNumber) {
        return "0000" + gbk(name, 20) + gbk(idNumber, 32) + "00";
    }

    // ---------------------------------------------------------------- audit progress

    private Object progress(StubServer.Req r) {
        boolean realNamed = b(r.enterprise ? store.euser(r.user) : store.user(r.user), "realCheck");
        List<JsonObject> cars = r.enterprise ? store.visible(r.user, r.s("roleType")) : store.vehiclesOf(r.user);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : cars) {
            int step = Integer.parseInt(s(v, "step").isEmpty() ? "0" : s(v, "step"));
            boolean stopped = "5".equals(s(v, "obuState")), edit = "1".equals(s(v, "editFlag"));
            JsonArray steps = new JsonArray();
            String todo = null;
            String[][] plan = stopped ? new String[][]{{"ETC已停用，启用后恢复通行", "2"}} : new String[][]{
                    {"实名认证", realNamed ? "1" : "2"}, {"车辆信息审核", edit ? "3" : "1"},
                    {r.enterprise ? "机构签约支付账户" : "签约绑定支付账户", r.enterprise || step >= 2 ? "1" : step == 1 ? "2" : "0"},
                    {"激活设备", step >= 3 ? "1" : step == 2 ? "2" : "0"}};
            for (int i = 0; i < plan.length; i++) {
                steps.add(obj("bussinessDes", plan[i][0], "id", s(v, "vehicleId") + "-" + i, "processStatus", plan[i][1]));
                if (todo == null && !"1".equals(plan[i][1])) todo = plan[i][0];
            }
            String type = stopped ? "2" : step >= 3 && !edit ? "1" : "0";
            String message = stopped ? "已停用" : edit ? s(v, "auditNote") : todo == null ? "已完成" : "待" + todo;
            rows.add(obj("planNo", s(v, "plateNo"), "step", r.enterprise ? Store.companyStep(v, "home") : s(v, "step"), "statusMessage", message, "planColor", s(v, "vehiclePlateColor"),
                    "status", s(v, "obuState"), "type", type, "vin", s(v, "vin"), "obuStatus", s(v, "obuState"), "vehicleId", s(v, "vehicleId"),
                    "progressAuditDetail", steps));
        }
        return StubServer.array(rows);
    }
}
