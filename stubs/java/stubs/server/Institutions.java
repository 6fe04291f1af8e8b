/*
 * Stand-in for the ETC back end's enterprise organisation services (see StubServer): institution registration with
 * its signing bank and business licence, branches with install codes, institution managers, agents and the
 * agent search. All state lives in Store.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import static stubs.server.Store.b;
import static stubs.server.Store.obj;
import static stubs.server.Store.s;

/**
 * Each handler registered in register reads and changes shared Store maps (institutions, branches,
 * enterprise users, images) and rejects bad input by throwing StubServer.Fail with a code and
 * message. Registering an institution needs a real-named caller, an unused certificate number, a
 * listed certificate type, a business-licence image id from Ocr.recognize and a listed signing
 * bank. It then makes the caller the first manager and adds a first branch. The later branch,
 * install-code, manager and agent-list calls first go through managedInstitution, which admits
 * only callers whose userId is in the institution's managers array.
 */
final class Institutions {
    private static final String E = "/front/bigsdkit/";
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private final Store store;

    Institutions(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.on(E + "certificates/getCertificatesType", false, r -> store.data.get("certificateTypes"));
        server.on(E + "bigCard/getBusinessLicense", true, r -> Ocr.recognize(store, r, "business"));
        server.on(E + "bank/getSignBankList", false, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject bank : Store.objs(store.data.getAsJsonArray("signBanks"))) {
                rows.add(obj("id", s(bank, "id"), "bankName", s(bank, "bankName"), "bankUrl", r.base + "/stub-img/bank/" + s(bank, "id") + ".png"));
            }
            return StubServer.array(rows);
        });
        server.on(E + "bigInstitution/institutionrRegister", true, this::registerInstitution);
        server.on(E + "BigBranchInstitution/addBranchInstitution", true,
                r -> addBranch(managedInstitution(r, r.need("institutionNo")), r.need("branchInstitutionName"), agent(r)));
        server.on(E + "BigBranchInstitution/getBranchInstitutionList", true, this::branchList);
        server.on(E + "BigBranchInstitution/refreshInstallCode", true, this::refreshInstallCode);
        server.on(E + "user/getInstitutionList", true, this::managers);
        server.on(E + "user/addInstitutionManger", true, r -> changeManager(r, true));
        server.on(E + "user/removeInstitutionManger", true, r -> changeManager(r, false));
        server.on(E + "role/getBigAgent", true, this::findPeople);
        server.on(E + "user/getAgentUserList", true, this::agents);
    }

    private Object registerInstitution(StubServer.Req r) {
        JsonObject me = store.euser(r.user);
        if (!b(me, "realCheck")) throw new StubServer.Fail("6030", "请先完成实名认证");
        String name = r.need("institutionName"), certificateNo = r.need("certificateNo"), type = r.need("certificateType");
        for (JsonObject i : store.institutions.values()) {
            if (s(i, "certificateNo").equals(certificateNo)) throw new StubServer.Fail("6013", "该机构已注册");
        }
        if (!listed("certificateTypes", "identityTypeNo", type)) throw new StubServer.Fail("400", "证件类型不存在");
        JsonObject picture = store.images.get(r.need("internalPicNo"));
        if (picture == null || !"business".equals(s(picture, "kind"))) throw new StubServer.Fail("400", "请上传营业执照");
        if (!listed("signBanks", "id", r.need("signInstitutionNo"))) throw new StubServer.Fail("400", "签约银行不存在");
        JsonObject agent = agent(r);
        JsonObject ins = obj("institutionNo", store.next("INS"), "institutionName", name, "certificateNo", certificateNo,
                "certificateType", type, "internalPicNo", r.s("internalPicNo"), "signInstitutionNo", r.s("signInstitutionNo"),
                "managers", StubServer.array(List.of(new JsonPrimitive(s(me, "userId")))));
        addBranch(ins, r.need("branchInstitutionName"), agent);
        store.institutions.put(s(ins, "institutionNo"), ins);
        return "true";
    }

    private boolean listed(String list, String key, String value) {
        for (JsonObject o : Store.objs(store.data.getAsJsonArray(list))) if (s(o, key).equals(value)) return true;
        return false;
    }

    /** The agent named by id: the caller when isAgent is true, else a real-named enterprise user. */
    private JsonObject agent(StubServer.Req r) {
        JsonObject a = store.euserById(r.need("id"));
        if (a == null || !b(a, "realCheck")) throw new StubServer.Fail("6011", "代理人不存在或未实名");
        return a;
    }

    private Object addBranch(JsonObject ins, String name, JsonObject agent) {
        for (JsonObject b : store.branches.values()) {
            if (s(b, "institutionNo").equals(s(ins, "institutionNo")) && s(b, "branchInstitutionName").equals(name)) {
                throw new StubServer.Fail("6013", "分支机构已存在");
            }
        }
        JsonObject branch = obj("branchInstitutionNo", store.next("BR"), "branchInstitutionName", name,
                "institutionNo", s(ins, "institutionNo"), "agentUserId", s(agent, "userId"), "installCode", newInstallCode());
        store.branches.put(s(branch, "branchInstitutionNo"), branch);
        return "true";
    }

    private String newInstallCode() {
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) sb.append(CODE_CHARS.charAt(store.random.nextInt(CODE_CHARS.length())));
            boolean used = false;
            for (JsonObject b : store.branches.values()) used |= s(b, "installCode").equals(sb.toString());
            if (!used) return sb.toString();
        }
    }

    private JsonObject managedInstitution(StubServer.Req r, String institutionNo) {
        JsonObject ins = store.institutions.get(institutionNo);
        if (ins == null) throw new StubServer.Fail("6010", "机构不存在");
        if (!ins.getAsJsonArray("managers").contains(new JsonPrimitive(s(store.euser(r.user), "userId")))) {
            throw new StubServer.Fail("6011", "无此机构权限");
        }
        return ins;
    }

    private Object branchList(StubServer.Req r) {
        JsonObject ins = managedInstitution(r, r.need("institutionNo"));
        String name = r.s("branchInstitutionName");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : store.branches.values()) {
            if (!s(b, "institutionNo").equals(s(ins, "institutionNo")) || !s(b, "branchInstitutionName").contains(name)) continue;
            JsonObject a = store.euserById(s(b, "agentUserId"));
            rows.add(obj("agentName", s(a, "name"), "agentNo", s(b, "agentUserId"), "agentPhoneNum", s(a, "phone"),
                    "branchInstitutionName", s(b, "branchInstitutionName"), "branchInstitutionNo", s(b, "branchInstitutionNo"),
                    "installCode", s(b, "installCode")));
        }
        return StubServer.array(Store.page(rows, r.i("pageIndex", 1), r.i("pageSize", 10), 1));
    }

    private Object refreshInstallCode(StubServer.Req r) {
        JsonObject b = store.branches.get(r.need("branchInstitutionNo"));
        if (b == null) throw new StubServer.Fail("6010", "分支机构不存在");
        managedInstitution(r, s(b, "institutionNo"));
        b.addProperty("installCode", newInstallCode());
        return s(b, "installCode");
    }

    private static JsonObject person(JsonObject u) {
        return obj("userName", s(u, "name"), "phone", s(u, "phone"), "idcard", s(u, "idcard"), "userId", s(u, "userId"));
    }

    private Object managers(StubServer.Req r) {
        JsonObject ins = managedInstitution(r, r.need("institutionNo"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement id : ins.getAsJsonArray("managers")) {
            JsonObject u = store.euserById(id.getAsString());
            if (u != null && s(u, "name").contains(r.s("userName"))) rows.add(person(u));
        }
        return StubServer.array(Store.page(rows, r.i("pageIndex", 1), r.i("pageSize", 10), 1));
    }

    private Object changeManager(StubServer.Req r, boolean add) {
        JsonObject ins = managedInstitution(r, r.need("institutionNo"));
        JsonObject u = store.euserById(r.need("userNo"));
        JsonPrimitive id = new JsonPrimitive(r.s("userNo"));
        boolean present = ins.getAsJsonArray("managers").contains(id);
        if (add) {
            if (u == null || !b(u, "realCheck")) throw new StubServer.Fail("6011", "用户不存在或未实名");
            if (present) throw new StubServer.Fail("6013", "该用户已是机构管理者");
            ins.getAsJsonArray("managers").add(id);
        } else {
            if (!present) throw new StubServer.Fail("6010", "该用户不是机构管理者");
            if (r.user.equals(s(u, "phone"))) throw new StubServer.Fail("6011", "不能解除自己的管理者身份");
            ins.getAsJsonArray("managers").remove(id);
        }
        return "true";
    }

    /** Real-named enterprise users matching the phone and name given (either may be empty, not both). */
    private Object findPeople(StubServer.Req r) {
        String phone = r.s("phoneNum"), name = r.s("userName");
        List<JsonObject> rows = new ArrayList<>();
        if (!phone.isEmpty() || !name.isEmpty()) for (JsonObject u : store.eusers.values()) {
            if (b(u, "realCheck") && (phone.isEmpty() || s(u, "phone").equals(phone)) && (name.isEmpty() || s(u, "name").equals(name))) rows.add(person(u));
        }
        return StubServer.array(rows);
    }

    private Object agents(StubServer.Req r) {
        JsonObject ins = managedInstitution(r, r.need("institutionNo"));
        List<String> seen = new ArrayList<>();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : store.branches.values()) {
            JsonObject u = store.euserById(s(b, "agentUserId"));
            if (u == null || !s(b, "institutionNo").equals(s(ins, "institutionNo")) || seen.contains(s(u, "userId"))) continue;
            seen.add(s(u, "userId"));
            if (s(u, "name").contains(r.s("agentName"))) rows.add(obj("userName", s(u, "name"), "phone", s(u, "phone"), "idcard", s(u, "idcard")));
        }
        return StubServer.array(Store.page(rows, r.i("pageIndex", 1), r.i("pageSize", 10), 1));
    }
}
