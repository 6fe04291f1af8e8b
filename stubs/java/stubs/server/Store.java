/*
 * Stand-in for the ETC back end's database (see StubServer): the in-memory state of the stand-in server,
 * filled from stubs/server/data.json, and the shapes in which the app reads users and vehicles.
 * Records are Gson JsonObjects whose keys are the field names the app sends and reads.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Store {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final long CODE_LIFE_MS = 5 * 60 * 1000L;
    /** Vehicle keys the app sends when it saves a vehicle, kept as sent. */
    static final String[] VEHICLE_KEYS = {"vehiclePlateColor", "plateNo", "travelNo", "userName", "vehicleType", "vin",
            "vlicImgUrl1Wb", "vlicImgUrl2Wb", "vlicImgUrl1Nb", "vlicImgUrl2Nb", "engineNum", "model", "address",
            "useCharacter", "registDate", "certifiDate", "fileNumber", "totalMass", "curbMass", "loadCapacity",
            "verandaSize", "totalQuasiMass", "checkRecord", "authoCount", "effectPeriodDate", "certifiUnit", "remark",
            "printId", "brandId"};

    final JsonObject data;
    final SecureRandom random = new SecureRandom();
    final Map<String, JsonObject> users = new LinkedHashMap<>();      // personal accounts by mobile
    final Map<String, JsonObject> eusers = new LinkedHashMap<>();     // enterprise users by phone
    final Map<String, String> tokens = new HashMap<>();               // token -> "P:"+mobile | "E:"+phone
    final Map<String, String[]> codes = new HashMap<>();              // mobile -> {code, vType, expiry ms}
    final Map<String, JsonObject> customers = new HashMap<>();        // ETC customers by ID number
    final Map<String, JsonObject> vehicles = new LinkedHashMap<>();
    final Map<String, JsonObject> accounts = new LinkedHashMap<>();   // signed payment accounts by channelId
    final Map<String, JsonObject> signOrders = new HashMap<>();
    final Map<String, JsonObject> obuOrders = new HashMap<>();        // OBU issue orders by produceOrderId
    final Map<String, JsonObject> images = new HashMap<>();           // uploaded images by imgId: {kind, side, result}
    final Map<String, JsonObject> institutions = new LinkedHashMap<>();
    final Map<String, JsonObject> branches = new LinkedHashMap<>();
    final List<JsonObject> trades = new ArrayList<>();
    final List<JsonObject> events = new ArrayList<>();
    private int seq = 100000;

    Store() {
        data = new JsonParser().parse(new InputStreamReader(
                Store.class.getResourceAsStream("/stubs/server/data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject seed = data.getAsJsonObject("seed");
        for (JsonObject u : objs(seed.getAsJsonArray("users"))) {
            u.addProperty("password", sha1(s(u, "password")).toUpperCase());
            users.put(s(u, "mobile"), u);
            customers.put(s(u, "idNumber"), obj("etcUserId", s(u, "etcUserId"), "idNum", s(u, "idNumber"), "name", s(u, "name"), "phone", s(u, "etcPhoneNum")));
        }
        for (JsonObject u : objs(seed.getAsJsonArray("eusers"))) eusers.put(s(u, "phone"), u);
        for (JsonObject o : objs(seed.getAsJsonArray("institutions"))) institutions.put(s(o, "institutionNo"), o);
        for (JsonObject o : objs(seed.getAsJsonArray("branches"))) branches.put(s(o, "branchInstitutionNo"), o);
        for (JsonObject o : objs(seed.getAsJsonArray("accounts"))) accounts.put(s(o, "channelId"), o);
        List<JsonObject> cars = objs(seed.getAsJsonArray("vehicles"));
        cars.addAll(objs(seed.getAsJsonArray("companyVehicles")));
        for (JsonObject v : cars) {
            v.addProperty("createTime", now());
            v.addProperty("updateTime", now());
            vehicles.put(s(v, "vehicleId"), v);
        }
        long today = System.currentTimeMillis();
        int n = 0;
        for (JsonObject t : objs(seed.getAsJsonArray("trades"))) {
            String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(today - t.get("daysAgo").getAsLong() * 86400000L));
            t.addProperty("tradeTime", day + " " + s(t, "time"));
            t.addProperty("id", "T" + (++n));
            trades.add(t);
        }
    }

    String next(String prefix) {
        return prefix + (++seq);
    }

    // ---------------------------------------------------------------- codes and tokens

    String sendCode(String mobile, String vType) {
        if (!mobile.matches("1\\d{10}")) throw new StubServer.Fail("400", "手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, new String[]{code, vType, String.valueOf(System.currentTimeMillis() + CODE_LIFE_MS)});
        System.out.println("[stub-server] SMS to " + mobile + " (" + vType + "): " + code);
        return code;
    }

    /** A code stays valid for its purpose until it expires or a newer one is sent, so one code can serve a two-step job. */
    void checkCode(String mobile, String vType, String code) {
        String[] c = codes.get(mobile);
        if (c == null || !c[1].equals(vType) || !c[0].equals(code)) throw new StubServer.Fail("6006", "验证码错误");
        if (System.currentTimeMillis() > Long.parseLong(c[2])) throw new StubServer.Fail("6006", "验证码已过期，请重新获取");
    }

    String issueToken(String who) {
        String token = sha1(who + System.nanoTime() + random.nextLong());
        tokens.put(token, who);
        return token;
    }

    // ---------------------------------------------------------------- personal views

    JsonObject user(String mobile) {
        JsonObject u = users.get(mobile);
        if (u == null) throw new StubServer.Fail("500", "登录已失效，请重新登录");
        return u;
    }

    List<JsonObject> vehiclesOf(String mobile) {
        return select(vehicles.values(), v -> mobile.equals(s(v, "owner")));
    }

    JsonObject vehicle(String id) {
        JsonObject v = vehicles.get(id);
        if (v == null) throw new StubServer.Fail("6010", "车辆不存在");
        return v;
    }

    boolean vehicleSigned(JsonObject v) {
        for (JsonObject a : accounts.values()) if (s(a, "vehicleId").equals(s(v, "vehicleId"))) return true;
        return false;
    }

    /** getInfoFull: AppSdkUserInfoFullEntity. */
    JsonObject userInfo(String mobile) {
        JsonObject u = user(mobile);
        JsonArray cars = new JsonArray();
        boolean signed = false;
        for (JsonObject a : accounts.values()) signed |= mobile.equals(s(a, "owner"));
        for (JsonObject v : vehiclesOf(mobile)) {
            String plate = s(v, "plateNo");
            cars.add(obj("createTime", s(v, "createTime"), "editFlag", s(v, "editFlag"), "firstCharName", plate.isEmpty() ? "" : plate.substring(0, 1),
                    "model", s(v, "model"), "obuNo", s(v, "obuNumber"), "obuState", s(v, "obuState"),
                    "otherCharName", plate.length() > 1 ? plate.substring(1) : "", "payChName", s(v, "payChName"), "plateNo", plate,
                    "plateUrl", "", "requestCore", s(v, "requestCore"), "step", s(v, "step"), "userName", s(v, "userName"),
                    "vehicleId", s(v, "vehicleId"), "vehicleStatus", "1", "vin", s(v, "vin"), "sign", vehicleSigned(v), "brandId", s(v, "brandId")));
        }
        return obj("address", s(u, "address"), "etcPhoneNum", s(u, "etcPhoneNum"), "etcUserId", s(u, "etcUserId"),
                "headPortrait", s(u, "headPortrait"), "id", s(u, "id"), "idNumber", s(u, "idNumber"), "idType", s(u, "idType"),
                "mobile", mobile, "name", s(u, "name"), "realCheck", b(u, "realCheck"), "sign", signed, "vehicles", cars);
    }

    /** getFullVehicleInfo: AppSdkVehicleEntity. */
    JsonObject vehicleInfo(JsonObject v) {
        JsonObject out = new JsonObject();
        for (String k : VEHICLE_KEYS) out.addProperty(k, s(v, k));
        for (String k : new String[]{"payChName", "obuNumber"}) out.addProperty(k, s(v, k));
        out.addProperty("step", s(v, "institutionNo").isEmpty() ? s(v, "step") : companyStep(v, "lookUp"));
        out.addProperty("vehicleNo", s(v, "vehicleId"));
        out.addProperty("vehicleStatus", "1");
        return out;
    }

    /** getInfo.carBaseInfo: AppSdkMechanismEntity.CarBaseInfoBean. */
    JsonObject carBaseInfo(JsonObject v) {
        JsonObject ins = institutions.get(s(v, "institutionNo"));
        return obj("editFlag", s(v, "editFlag"), "institutionName", ins == null ? "" : s(ins, "institutionName"), "model", s(v, "model"),
                "obuNumber", s(v, "obuNumber"), "obuState", s(v, "obuState"), "payChName", s(v, "payChName"), "plateNo", s(v, "plateNo"),
                "requestCore", s(v, "requestCore"), "step", companyStep(v, "home"), "userName", s(v, "userName"), "vehicleId", s(v, "vehicleId"), "vin", s(v, "vin"));
    }

    /**
     * The step a company car is answered with; its record keeps the personal steps ("2" saved, "3" activated). Each
     * endpoint's readers take it their own way. getInfo's carBaseInfo and the progress list ("home"): "2" activation
     * due (home tile 0, the card's 继续注册, the progress row), "1" device issued (ETC更换 by Bluetooth), "0" ETC更换
     * re-binds the OBU on record, and the grid titles tile 0 "继续注册". The vehicle look-up ("lookUp"): "2" device
     * issued (ETC补办 writes a new one), else 补办 re-binds a number found by VIN. The company vehicle list ("list"):
     * "1" device issued (the sale clears it by Bluetooth), else a plain unbind. The grid title reads "0" as
     * registration unfinished, where tile 0 and the card read "2": a saved car answers "2", which keeps its
     * activation reachable, and "0" goes to a stopped car, whose re-bind lifts the stop (Vehicles.rebind), so that
     * every branch runs; tile 0 answers a stopped car "ETC停用中" before it reads the step.
     */
    static String companyStep(JsonObject v, String endpoint) {
        boolean issued = "3".equals(s(v, "step"));
        if (endpoint.equals("lookUp")) return issued ? "2" : "0";
        if (endpoint.equals("list")) return issued ? "1" : "0";
        return "5".equals(s(v, "obuState")) ? "0" : issued ? "1" : "2";
    }

    // ---------------------------------------------------------------- enterprise roles

    JsonObject euser(String phone) {
        JsonObject u = eusers.get(phone);
        if (u == null) throw new StubServer.Fail("500", "登录已失效，请重新登录");
        return u;
    }

    JsonObject euserById(String userId) {
        for (JsonObject u : eusers.values()) if (s(u, "userId").equals(userId)) return u;
        return null;
    }

    List<JsonObject> managed(String userId) {
        return select(institutions.values(), i -> i.getAsJsonArray("managers").contains(new JsonPrimitive(userId)));
    }

    List<JsonObject> agentBranches(String userId) {
        return select(branches.values(), b -> s(b, "agentUserId").equals(userId));
    }

    /** Company vehicles a role sees: manager "0" those of its institutions, agent "2" of its branches, driver "3" those it registered; any other value: all three. */
    List<JsonObject> visible(String phone, String roleType) {
        String id = s(euser(phone), "userId");
        boolean any = !roleType.matches("[023]");
        List<String> ins = new ArrayList<>(), brs = new ArrayList<>();
        for (JsonObject i : managed(id)) ins.add(s(i, "institutionNo"));
        for (JsonObject b : agentBranches(id)) brs.add(s(b, "branchInstitutionNo"));
        return select(vehicles.values(), v -> !s(v, "institutionNo").isEmpty()
                && ((any || roleType.equals("0")) && ins.contains(s(v, "institutionNo"))
                || (any || roleType.equals("2")) && brs.contains(s(v, "branchInstitutionNo"))
                || (any || roleType.equals("3")) && id.equals(s(v, "registrant"))));
    }

    /** The vehicle if the caller may act on it: the owner (personal) or a role that sees it (enterprise). */
    JsonObject vehicleFor(StubServer.Req r, String id) {
        JsonObject v = vehicle(id);
        if (r.enterprise ? !visible(r.user, "").contains(v) : !r.user.equals(s(v, "owner"))) throw new StubServer.Fail("6010", "车辆不存在");
        return v;
    }

    // ---------------------------------------------------------------- helpers

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean b(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "true".equals(e.getAsString()));
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        return GSON.toJsonTree(v);
    }

    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    static <T> List<T> select(Collection<T> in, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T t : in) if (p.test(t)) out.add(t);
        return out;
    }

    /** Page {@code index} (counted from {@code first}) of {@code size} rows. */
    static <T> List<T> page(List<T> in, int index, int size, int first) {
        int from = Math.max(0, (index - first) * Math.max(size, 1));
        return from >= in.size() ? new ArrayList<>() : new ArrayList<>(in.subList(from, Math.min(in.size(), from + Math.max(size, 1))));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String sha1(String text) {
        return hex(digest("SHA-1", text.getBytes(StandardCharsets.UTF_8)));
    }

    static byte[] digest(String algorithm, byte[] in) {
        try {
            return MessageDigest.getInstance(algorithm).digest(in);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte x : bytes) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
