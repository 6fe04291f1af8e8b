/*
 * Stand-in for the ETC back end's user services (see StubServer): personal sign-up, password and SMS login,
 * password reset, the car-factory authorised login, real-name check and user certificates; on the enterprise side
 * the authorised login, the user/role summary (getInfo) and the real-name check. All state lives in Store.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.List;

import static stubs.server.Store.b;
import static stubs.server.Store.obj;
import static stubs.server.Store.s;

final class Accounts {
    private static final String P = "/front/sdkit/", E = "/front/bigsdkit/";
    private final Store store;

    Accounts(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.on(P + "common/sendVerifyCode", false, this::sendCode);
        server.on(P + "user/login", false, this::smsLogin);
        server.on(P + "user/loginBypassword", false, this::passwordLogin);
        server.on(P + "user/userRegister", false, this::signUp);
        server.on(P + "common/validation", false, this::validation);
        server.on(P + "user/forgotPassword", false, this::resetPassword);
        server.on(P + "user/signOut", false, r -> store.tokens.remove(r.token) != null ? "true" : "false");
        server.on(P + "user/authUserInfo", false, this::authorised);
        server.on(P + "user/userGrantRegister", false, this::grant);
        server.on(P + "user/getInfoFull", true, r -> store.userInfo(r.user));
        server.on(P + "user/sendCode", true, this::realCheckCode);
        server.on(P + "user/confirmPhone", true, this::confirmPhone);
        server.on(P + "user/identify", true, this::realCheck);
        server.on(P + "cert/kms/getUserCertificate", true, this::certificate);
        server.on(P + "card/getIdentityTypes", false, r -> store.data.get("identityTypes"));
        server.on(P + "card/getIDCardInfo", true, r -> Ocr.recognize(store, r, "idcard"));
        server.on(E + "user/commontAuthlogin", false, this::authorised);
        server.on(E + "user/userGrantRegister", false, this::grant);
        server.on(E + "user/getInfo", true, this::enterpriseInfo);
        server.on(E + "certificates/realNameAuthentication", true, this::enterpriseRealCheck);
        server.on(E + "cert/kms/getUserCertificate", true, this::certificate);
        server.on(E + "bigCard/getIdentityTypes", false, r -> store.data.get("identityTypes"));
        server.on(E + "bigCard/getIDCardInfo", true, r -> Ocr.recognize(store, r, "idcard"));
    }

    // ---------------------------------------------------------------- personal accounts

    private Object sendCode(StubServer.Req r) {
        String mobile = r.need("mobile"), vType = r.need("vType");
        if (vType.equals("forgotPassword") && !store.users.containsKey(mobile)) throw new StubServer.Fail("6004", "该手机号未注册");
        store.sendCode(mobile, vType);
        return "true";
    }

    private Object smsLogin(StubServer.Req r) {
        String mobile = r.need("mobile");
        if (!store.users.containsKey(mobile)) throw new StubServer.Fail("6004", "该手机号未注册，请先注册");
        store.checkCode(mobile, "login", r.need("vCode"));
        return obj("token", store.issueToken("P:" + mobile));
    }

    private Object passwordLogin(StubServer.Req r) {
        JsonObject u = store.users.get(r.need("mobile"));
        if (u == null || s(u, "password").isEmpty() || !s(u, "password").equalsIgnoreCase(r.need("password"))) {
            throw new StubServer.Fail("6003", "手机号或密码错误");
        }
        return obj("token", store.issueToken("P:" + s(u, "mobile")));
    }

    private Object signUp(StubServer.Req r) {
        String mobile = r.need("mobile"), password = r.need("password");
        if (r.i("agreeFlag", 1) != 0) throw new StubServer.Fail("6002", "请阅读并同意用户协议");
        if (store.users.containsKey(mobile)) throw new StubServer.Fail("6005", "该手机号已注册，请直接登录");
        if (!password.matches("[0-9A-Fa-f]{40}")) throw new StubServer.Fail("400", "密码格式不正确");
        store.checkCode(mobile, "login", r.need("vCode"));
        store.users.put(mobile, obj("mobile", mobile, "password", password.toUpperCase(), "id", store.next("U"), "etcUserId", "",
                "name", "", "idNumber", "", "idType", "", "address", "", "etcPhoneNum", "", "realCheck", false, "headPortrait", "", "authNo", ""));
        return obj("token", store.issueToken("P:" + mobile));
    }

    private Object validation(StubServer.Req r) {
        String mobile = r.need("mobile");
        JsonObject u = store.users.get(mobile);
        if (u == null) throw new StubServer.Fail("6004", "该手机号未注册");
        store.checkCode(mobile, r.need("vType"), r.need("vCode"));
        u.addProperty("resetUntil", System.currentTimeMillis() + Store.CODE_LIFE_MS);
        return "true";
    }

    /** The app sends the new password under "Password"; answers {result, message} inside a success envelope. */
    private Object resetPassword(StubServer.Req r) {
        JsonObject u = store.users.get(r.need("mobile"));
        String password = r.s("password").isEmpty() ? r.s("Password") : r.s("password");
        String problem = u == null ? "该手机号未注册"
                : u.get("resetUntil") == null || u.get("resetUntil").getAsLong() < System.currentTimeMillis() ? "请先完成短信验证"
                : !password.matches("[0-9A-Fa-f]{40}") ? "密码格式不正确"
                : !password.equalsIgnoreCase(r.s("confirmPassword")) ? "两次输入的密码不一致" : null;
        if (problem != null) return obj("result", "false", "message", problem);
        u.addProperty("password", password.toUpperCase());
        u.remove("resetUntil");
        store.tokens.values().removeIf(("P:" + s(u, "mobile"))::equals);
        return obj("result", "true", "message", "密码修改成功");
    }

    /** Car-factory / enterprise host login: "true" when this phone already granted access under this authNo. */
    private Object authorised(StubServer.Req r) {
        JsonObject u = r.enterprise ? store.eusers.get(r.need("phoneNum")) : store.users.get(r.need("mobile"));
        return u != null && b(u, "granted") && s(u, "authNo").equals(r.need("authNo")) ? "true" : "false";
    }

    /** Grants access for the host's user: personal answers {token}, enterprise the token itself. */
    private Object grant(StubServer.Req r) {
        String phone = r.need(r.enterprise ? "phoneNum" : "mobile"), authNo = r.need("authNo");
        if (r.i("agreeFlag", 1) != 0) throw new StubServer.Fail("6002", "用户未同意授权");
        if (!phone.matches("1\\d{10}")) throw new StubServer.Fail("400", "手机号格式不正确");
        JsonObject u = (r.enterprise ? store.eusers : store.users).get(phone);
        if (u != null && b(u, "granted") && !s(u, "authNo").equals(authNo)) throw new StubServer.Fail("6011", "授权信息不符");
        if (u == null) {
            u = r.enterprise
                    ? obj("phone", phone, "userId", store.next("EU"), "name", "", "idcard", "", "address", "", "realCheck", false)
                    : obj("mobile", phone, "password", "", "id", store.next("U"), "etcUserId", "", "name", "", "idNumber", "", "idType", "",
                    "address", "", "etcPhoneNum", "", "realCheck", false, "headPortrait", "");
            (r.enterprise ? store.eusers : store.users).put(phone, u);
        }
        u.addProperty("authNo", authNo);
        u.addProperty("granted", true);
        String token = store.issueToken((r.enterprise ? "E:" : "P:") + phone);
        return r.enterprise ? token : obj("token", token);
    }

    // ---------------------------------------------------------------- real-name check and certificates

    /** {success 1 = code sent | 2 = this ID is already held with another phone (phoneNum tells which), phoneNum, etcUserId, newUser}. */
    private Object realCheckCode(StubServer.Req r) {
        String idNum = r.need("userCode"), phone = r.need("phoneNum");
        r.need("userName");
        if ("0".equals(r.s("userCertType")) && !Ocr.validId(idNum)) throw new StubServer.Fail("400", "证件号码格式不正确");
        JsonObject c = store.customers.get(idNum);
        if (c != null && !s(c, "phone").equals(phone)) {
            return obj("success", 2, "phoneNum", s(c, "phone"), "etcUserId", s(c, "etcUserId"), "newUser", false);
        }
        store.sendCode(phone, "realCheck");
        return obj("success", 1, "phoneNum", phone, "etcUserId", c == null ? store.next("ETCU") : s(c, "etcUserId"), "newUser", c == null);
    }

    private Object confirmPhone(StubServer.Req r) {
        String etcUserId = r.need("etcUserId"), phone = r.need("phoneNum");
        for (JsonObject c : store.customers.values()) {
            if (s(c, "etcUserId").equals(etcUserId)) {
                if (!s(c, "phone").equals(phone)) throw new StubServer.Fail("6011", "手机号与交通部认证手机号不一致");
                return "true";
            }
        }
        throw new StubServer.Fail("6010", "ETC用户不存在");
    }

    private Object realCheck(StubServer.Req r) {
        JsonObject u = store.user(r.user);
        String idNum = r.need("idNum"), name = r.need("userName"), phone = r.need("mobile"), etcUserId = r.need("etcUserId");
        store.checkCode(phone, "realCheck", r.need("vcode"));
        checkImages(r.s("ownerCertImgFrontid"), r.s("ownerCertImgBackid"));
        JsonObject c = store.customers.get(idNum);
        if (c == null) {
            c = obj("etcUserId", etcUserId, "idNum", idNum, "name", name, "phone", phone);
            store.customers.put(idNum, c);
        } else if (!s(c, "etcUserId").equals(etcUserId) || !s(c, "phone").equals(phone) || !s(c, "name").equals(name)) {
            throw new StubServer.Fail("6011", "身份信息与ETC用户记录不符");
        }
        for (String k : new String[]{"sex", "nation", "address"}) u.addProperty(k, r.s(k));
        u.addProperty("name", name);
        u.addProperty("idNumber", idNum);
        u.addProperty("idType", r.s("identityType"));
        u.addProperty("birth", r.s("birthDayDate"));
        u.addProperty("etcPhoneNum", phone);
        u.addProperty("etcUserId", etcUserId);
        u.addProperty("realCheck", true);
        for (JsonObject v : store.vehiclesOf(r.user)) if ("0".equals(s(v, "step"))) v.addProperty("step", "1");
        return "true";
    }

    private void checkImages(String front, String back) {
        JsonObject f = store.images.get(front), k = store.images.get(back);
        if (f == null || k == null || !"FRONT".equals(s(f, "side")) || !"BACK".equals(s(k, "side"))) {
            throw new StubServer.Fail("400", "请上传身份证正反面照片");
        }
    }

    /** {licence, endDate (ms epoch, a year on)} for a PKCS#10 request of a real-named user. */
    private Object certificate(StubServer.Req r) {
        JsonObject u = r.enterprise ? store.euser(r.user) : store.user(r.user);
        if (!b(u, "realCheck")) throw new StubServer.Fail("6030", "请先完成实名认证");
        if (r.enterprise && !belongsTo(s(u, "userId"), r.need("institutionNo"))) throw new StubServer.Fail("6011", "无此机构权限");
        String csr = r.need("licenceCsr");
        byte[] der;
        try {
            der = Base64.getMimeDecoder().decode(csr.replaceAll("-----[A-Z ]+-----", ""));
        } catch (IllegalArgumentException e) {
            der = new byte[0];
        }
        if (!csr.contains("BEGIN CERTIFICATE REQUEST") || der.length < 64 || der[0] != 0x30) throw new StubServer.Fail("400", "证书请求格式错误");
        long end = System.currentTimeMillis() + 365L * 86400000L;
        String holder = s(u, "etcUserId") + s(u, "mobile") + s(u, "phone");
        byte[] licence = Store.digest("SHA-256", (Store.hex(der) + "|" + holder + "|" + end).getBytes());
        return obj("licence", Base64.getEncoder().encodeToString(licence), "endDate", end);
    }

    private boolean belongsTo(String userId, String institutionNo) {
        for (JsonObject i : store.managed(userId)) if (s(i, "institutionNo").equals(institutionNo)) return true;
        for (JsonObject b : store.agentBranches(userId)) if (s(b, "institutionNo").equals(institutionNo)) return true;
        for (JsonObject v : store.vehicles.values()) if (userId.equals(s(v, "registrant")) && s(v, "institutionNo").equals(institutionNo)) return true;
        return false;
    }

    // ---------------------------------------------------------------- enterprise user

    /** AppSdkMechanismEntity for the asked roleType: resultList = the roles held, carBaseInfo = the pinned or latest car. */
    private Object enterpriseInfo(StubServer.Req r) {
        JsonObject u = store.euser(r.user);
        String id = s(u, "userId"), role = r.s("roleType");
        JsonArray roles = new JsonArray();
        JsonObject ins = null, branch = null, car = null;
        if (role.equals("0")) for (JsonObject i : store.managed(id)) {
            roles.add(obj("branchInstitutionNo", "", "institutionNo", s(i, "institutionNo"), "roleId", id, "roleType", "0"));
            if (ins == null) ins = i;
        }
        if (role.equals("2")) for (JsonObject b : store.agentBranches(id)) {
            roles.add(obj("branchInstitutionNo", s(b, "branchInstitutionNo"), "institutionNo", s(b, "institutionNo"), "roleId", id, "roleType", "2"));
            if (branch == null) branch = b;
        }
        if (!role.equals("0")) {
            List<JsonObject> cars = store.visible(r.user, role);
            for (JsonObject v : cars) if (s(v, "vehicleId").equals(s(u, "topCar"))) car = v;
            if (car == null && !cars.isEmpty()) car = cars.get(cars.size() - 1);
        }
        if (car != null) branch = store.branches.get(s(car, "branchInstitutionNo"));
        if (ins == null && branch != null) ins = store.institutions.get(s(branch, "institutionNo"));
        return obj("address", s(u, "address"), "branchInstitutionName", s(branch, "branchInstitutionName"),
                "branchInstitutionNo", s(branch, "branchInstitutionNo"), "carBaseInfo", car == null ? null : store.carBaseInfo(car),
                "etcPhoneNum", s(u, "phone"), "etcUserId", s(u, "etcUserId"), "headPortrait", "", "id", id, "idNumber", s(u, "idcard"),
                "certificateNo", s(ins, "certificateNo"), "idType", "0", "institutionName", s(ins, "institutionName"),
                "institutionNo", s(ins, "institutionNo"), "mobile", s(u, "phone"), "name", s(u, "name"), "realCheck", b(u, "realCheck"),
                "sign", !s(ins, "signInstitutionNo").isEmpty(), "resultList", roles);
    }

    private Object enterpriseRealCheck(StubServer.Req r) {
        JsonObject u = store.euser(r.user);
        if (!r.need("phoneNum").equals(r.user)) throw new StubServer.Fail("6011", "手机号与登录用户不符");
        String idNum = r.need("idNum");
        if ("0".equals(r.s("identityType")) && !Ocr.validId(idNum)) throw new StubServer.Fail("400", "证件号码格式不正确");
        checkImages(r.s("idCardPicPositve"), r.s("idCardPicOther"));
        for (String k : new String[]{"sex", "nation", "address"}) u.addProperty(k, r.s(k));
        u.addProperty("name", r.need("userName"));
        u.addProperty("idcard", idNum);
        u.addProperty("birth", r.s("birthDayDate"));
        if (s(u, "etcUserId").isEmpty()) u.addProperty("etcUserId", store.next("ETCE"));
        u.addProperty("realCheck", true);
        return "true";
    }
}
