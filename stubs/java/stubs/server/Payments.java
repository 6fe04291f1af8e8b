/*
 * Stand-in for the ETC back end's payment, bill and outlet services and for the bank's signing page (see
 * StubServer): bank lists, withholding sign orders (the signUrl page; opening it with &confirm=1 stands for the
 * user signing at the bank), signed payment accounts with remarks and their binding to vehicles, transaction
 * records and monthly sums filtered and paged, trip details, service outlets by type, keyword and distance, and
 * the app's event log. All state lives in Store.
 */
package stubs.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

import static stubs.server.Store.b;
import static stubs.server.Store.obj;
import static stubs.server.Store.s;

/**
 * Handlers read and change shared Store state. signInit records a sign order, and bankPage turns a
 * confirmed order into a payment account once, because the done flag stops a second confirm from
 * opening another. signInquire succeeds only after that, and bind copies the account's channel id
 * and bank name onto the vehicle and moves step 1 to 2. Bill queries go through trades, which
 * filters by vehicle, start time, month prefix and txCode and sorts newest first before Store.page
 * cuts a page from 1. Outlet search sorts by great-circle distance in metres on a 6371 km sphere
 * and pages from 0.
 */
final class Payments {
    private static final String P = "/front/sdkit/", E = "/front/bigsdkit/";
    private static final String[] SERVICE = {"全部", "通行交易", "拓展应用", "充值", "退款"};
    private static final String[] TRADE = {"", "通行费", "停车费", "账户充值", "通行费退款"};
    private final Store store;

    Payments(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.on(P + "common/getBankList", false, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject bank : Store.objs(store.data.getAsJsonArray("banks"))) {
                rows.add(obj("id", s(bank, "id"), "name", s(bank, "name"), "icon", r.base + "/stub-img/bank/" + s(bank, "id") + ".png"));
            }
            return StubServer.array(rows);
        });
        server.on(P + "etc/signInit", true, this::signInit);
        server.on(P + "vehicle/signInquire", true, this::signInquire);
        server.on(P + "etc/getPaymentList", true, this::paymentList);
        server.on(P + "etc/bindingEtcAcount", true, this::bind);
        server.on(P + "etc/updateRemark", true, r -> {
            JsonObject a = account(r, r.need("signNo"));
            if (r.s("remark").length() > 20) throw new StubServer.Fail("400", "备注不能超过20个字");
            a.addProperty("remark", r.s("remark"));
            return "true";
        });
        server.on(P + "user/queryAccDealDetail", true, this::deals);
        server.on(E + "user/queryAccDealDetail", true, this::deals);
        server.on(P + "user/queryAccountSumDetail", true, this::monthSum);
        server.on(E + "user/queryAccountSumDetail", true, this::monthSum);
        server.on(P + "user/getTradeRecord", true, this::trip);
        server.on(E + "user/getTradeRecord", true, this::trip);
        server.on(P + "common/queryInfo", false, this::outlets);
        server.on(E + "common/queryInfo", false, this::outlets);
        server.on(P + "eventLog/add", false, r -> {
            store.events.add(r.body);
            return "true";
        });
    }

    private JsonObject bank(String id) {
        for (JsonObject bank : Store.objs(store.data.getAsJsonArray("banks"))) if (s(bank, "id").equals(id)) return bank;
        throw new StubServer.Fail("400", "银行不存在");
    }

    // ---------------------------------------------------------------- signing and binding

    private Object signInit(StubServer.Req r) {
        JsonObject v = store.vehicleFor(r, r.need("vehicleNo"));
        JsonObject bank = bank(r.need("payChannelId"));
        for (JsonObject a : store.accounts.values()) {
            if (s(a, "vehicleId").equals(s(v, "vehicleId")) && s(a, "bankId").equals(s(bank, "id"))) {
                return obj("signOrderNo", "", "signUrl", "", "message", "该车辆已签约" + s(bank, "name") + "，请直接绑定");
            }
        }
        String order = store.next("SO");
        store.signOrders.put(order, obj("owner", r.user, "vehicleId", s(v, "vehicleId"), "bankId", s(bank, "id"), "done", false));
        return obj("signOrderNo", order, "signUrl", r.base + "/stub-bank/sign?order=" + order, "message", "");
    }

    /** The bank's signing page; confirm = the user signs, which opens the payment account. */
    String bankPage(String orderNo, boolean confirm) {
        JsonObject order = store.signOrders.get(orderNo);
        String text;
        if (order == null) {
            text = "签约订单不存在";
        } else if (confirm || b(order, "done")) {
            if (!b(order, "done")) {
                JsonObject bank = bank(s(order, "bankId"));
                String channel = store.next("SN");
                store.accounts.put(channel, obj("channelId", channel, "owner", s(order, "owner"), "vehicleId", s(order, "vehicleId"),
                        "bankId", s(bank, "id"), "cardNumber", s(bank, "bin") + " **** **** " + String.format("%04d", store.random.nextInt(10000)), "remark", ""));
                order.addProperty("done", true);
            }
            text = "签约成功，请返回应用";
        } else {
            text = bank(s(order, "bankId")).get("name").getAsString() + " ETC代扣签约 <a href=\"?order=" + orderNo + "&confirm=1\">确认签约</a>";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>银行签约</title></head><body><p>" + text + "</p></body></html>";
    }

    /** Once the bank page was confirmed: the user's info (getInfoFull shape); until then a failure. */
    private Object signInquire(StubServer.Req r) {
        JsonObject order = store.signOrders.get(r.need("signOrderNo"));
        if (order == null || !s(order, "owner").equals(r.user)) throw new StubServer.Fail("6020", "签约订单不存在");
        if (!b(order, "done")) throw new StubServer.Fail("6021", "银行签约未完成");
        return store.userInfo(r.user);
    }

    private JsonObject account(StubServer.Req r, String channelId) {
        JsonObject a = store.accounts.get(channelId);
        if (a == null || !s(a, "owner").equals(r.user)) throw new StubServer.Fail("6010", "支付账户不存在");
        return a;
    }

    /** Accounts signed for the vehicle (or, with vehicleId "", all of the user's); JSON null when there are none. */
    private Object paymentList(StubServer.Req r) {
        String vehicleId = r.s("vehicleId");
        if (!vehicleId.isEmpty()) store.vehicleFor(r, vehicleId);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : store.accounts.values()) {
            if (!s(a, "owner").equals(r.user) || !vehicleId.isEmpty() && !s(a, "vehicleId").equals(vehicleId)) continue;
            boolean bound = false;
            for (JsonObject v : store.vehiclesOf(r.user)) bound |= s(v, "signNo").equals(s(a, "channelId"));
            String id = s(a, "bankId"), img = r.base + "/stub-img/bank";
            rows.add(obj("bankBackGroundIcon", img + "-bg/" + id + ".png", "bankIcon", img + "/" + id + ".png", "bankName", s(bank(id), "name"),
                    "bankSmallBackGroundIcon", img + "-bg-small/" + id + ".png", "bind", bound, "cardNumber", s(a, "cardNumber"),
                    "channelId", s(a, "channelId"), "remark", s(a, "remark"), "bankCornerMarkUrl", img + "-mark/" + id + ".png"));
        }
        return rows.isEmpty() ? null : StubServer.array(rows);
    }

    /** Binds a signed account to its vehicle as the withholding account; answers the user's info (getInfoFull shape). */
    private Object bind(StubServer.Req r) {
        JsonObject v = store.vehicleFor(r, r.need("vehicleId"));
        JsonObject a = account(r, r.need("signNo"));
        if (!s(a, "vehicleId").equals(s(v, "vehicleId"))) throw new StubServer.Fail("6011", "该账户未为此车辆签约");
        v.addProperty("signNo", s(a, "channelId"));
        v.addProperty("payChName", s(bank(s(a, "bankId")), "name"));
        if ("1".equals(s(v, "step"))) v.addProperty("step", "2");
        return store.userInfo(r.user);
    }

    // ---------------------------------------------------------------- bills

    private JsonObject row(JsonObject t, String base) {
        int type = Integer.parseInt(s(t, "type"));
        return obj("projectName", s(t, "project"), "tradeIcon", base + "/stub-img/trade/" + type + ".png", "tradeName", TRADE[type],
                "tradeTime", s(t, "tradeTime"), "fee", t.get("fee").getAsInt(), "tradeType", s(t, "type"),
                "travelDataOrderId", type == 1 ? s(t, "id") : null, "bankAcctDate", s(t, "tradeTime").substring(0, 10), "serviceType", SERVICE[type]);
    }

    /** The vehicle's trades of the asked types ("0" or none = all) since {@code from}, newest first. */
    private List<JsonObject> trades(StubServer.Req r, String from, String month) {
        JsonObject v = store.vehicleFor(r, r.need("vehicleId"));
        List<String> types = r.list("txCode");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : store.trades) {
            if (s(t, "vehicleId").equals(s(v, "vehicleId")) && s(t, "tradeTime").compareTo(from) >= 0 && s(t, "tradeTime").startsWith(month)
                    && (types.isEmpty() || types.contains("0") || types.contains(s(t, "type")))) out.add(t);
        }
        out.sort(Comparator.comparing((JsonObject t) -> s(t, "tradeTime")).reversed());
        return out;
    }

    /** timeRange 1/2/3 = last 1/3/6 months; pageIndex from 1. */
    private Object deals(StubServer.Req r) {
        Calendar from = Calendar.getInstance();
        int range = r.i("timeRange", 3);
        from.add(Calendar.MONTH, range == 1 ? -1 : range == 2 ? -3 : -6);
        List<JsonObject> all = trades(r, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(from.getTime()), "");
        int index = r.i("pageIndex", 1), size = r.i("pageSize", 20);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : Store.page(all, index, size, 1)) rows.add(row(t, r.base));
        return obj("rowNumber", String.valueOf(all.size()), "startRecords", String.valueOf((index - 1) * size), "tradeDetail", StubServer.array(rows));
    }

    /** Month statement for tradeDate yyyy-MM: toll (way) and extended (develop) counts and sums, all in fen, and the paged rows. */
    private Object monthSum(StubServer.Req r) {
        String month = r.need("tradeDate");
        if (!month.matches("\\d{4}-\\d{2}")) throw new StubServer.Fail("400", "tradeDate格式应为yyyy-MM");
        List<JsonObject> all = trades(r, "", month);
        int[] count = new int[5], fee = new int[5];
        for (JsonObject t : all) {
            count[Integer.parseInt(s(t, "type"))]++;
            fee[Integer.parseInt(s(t, "type"))] += t.get("fee").getAsInt();
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : Store.page(all, r.i("pageIndex", 1), r.i("pageSize", 20), 1)) rows.add(row(t, r.base));
        return obj("wayCount", count[1], "wayFee", fee[1], "developCount", count[2], "developFee", fee[2], "sumCount", all.size(),
                "sumFee", fee[1] + fee[2] + fee[3] + fee[4], "tradeDetail", StubServer.array(rows));
    }

    /** Toll trip detail; fee = paid, payFee = before discount. */
    private Object trip(StubServer.Req r) {
        String id = r.need("tradeId");
        for (JsonObject t : store.trades) {
            if (!s(t, "id").equals(id) || !"1".equals(s(t, "type"))) continue;
            store.vehicleFor(r, s(t, "vehicleId"));
            int fee = t.get("fee").getAsInt(), discount = t.has("discount") ? t.get("discount").getAsInt() : 0;
            Calendar in = Calendar.getInstance();
            try {
                in.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s(t, "tradeTime")));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
            // The entry time is invented from the exit time, not recorded: it is 15 plus fee mod
            // 40 minutes earlier, so a fee of 125 puts entry 20 minutes before exit.
            in.add(Calendar.MINUTE, -(15 + fee % 40));
            return obj("enTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(in.getTime()), "enTollStationName", s(t, "en"),
                    "exTime", s(t, "tradeTime"), "exTollStationName", s(t, "ex"), "fee", fee, "payFee", fee + discount, "discountFee", discount, "transFee", fee);
        }
        throw new StubServer.Fail("6010", "交易记录不存在");
    }

    // ---------------------------------------------------------------- service outlets

    /** queryType "0" all, "1" parking, "2" gas, "3" dealer; keyword in name/address/district; nearest first; pageIndex from 0. */
    private Object outlets(StubServer.Req r) {
        double lng, lat;
        try {
            lng = Double.parseDouble(r.need("longitude"));
            lat = Double.parseDouble(r.need("latitude"));
        } catch (NumberFormatException e) {
            throw new StubServer.Fail("400", "经纬度格式不正确");
        }
        String type = r.s("queryType"), keyword = r.s("keyword").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : Store.objs(store.data.getAsJsonArray("outlets"))) {
            if (!type.isEmpty() && !type.equals("0") && !type.equals(s(o, "type"))) continue;
            if (!(s(o, "site") + s(o, "addr") + s(o, "quyu") + s(o, "stype")).contains(keyword)) continue;
            JsonObject row = o.deepCopy();
            row.addProperty("juli", String.valueOf(metres(lat, lng, Double.parseDouble(s(o, "lat")), Double.parseDouble(s(o, "lng")))));
            row.add("photo", Store.tree(List.of(r.base + "/stub-img/outlet/" + s(o, "code") + ".png")));
            for (String k : new String[]{"jiaotongka", "lvyouka", "shanghu1", "shanghu2"}) row.add(k, Store.tree(List.of()));
            rows.add(row);
        }
        rows.sort(Comparator.comparingLong(o -> Long.parseLong(s(o, "juli"))));
        return StubServer.array(Store.page(rows, r.i("pageIndex", 0), r.i("pageSize", 10), 0));
    }

    private static long metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }
}
