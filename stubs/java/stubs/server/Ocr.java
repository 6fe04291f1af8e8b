/*
 * Stand-in for the OCR service behind the ETC back end (ID card, vehicle licence, business licence) and for the
 * image host its replies point at (see StubServer). No OCR is done: the fields come from a JSON object written after
 * the marker OCR anywhere in the uploaded file (e.g. in a JPEG comment: OCR{"name":"李雷","idNum":"..."}), and
 * every field it does not name is derived from a SHA-256 of the image bytes, so each picture gives its own stable,
 * well-formed person (valid ID check digit), vehicle or company. Served pictures are one-colour PNGs made here.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import static stubs.server.Store.obj;

/**
 * recognize picks a generator by image kind and side and seeds it from the first eight bytes of
 * the image's SHA-256 digest. Fields parsed by embedded then overwrite the generated ones, and the
 * result is kept in Store.images under a fresh IMG id, which institution registration later checks
 * for kind "business". The ID and USCC builders compute their check characters with the weights
 * given here. png writes a minimal PNG: the signature, then IHDR, one deflated IDAT and IEND
 * chunks, each framed by its length and a CRC-32.
 */
final class Ocr {
    private static final String[][] REGIONS = {{"310104", "上海市徐汇区", "沪"}, {"310105", "上海市长宁区", "沪"},
            {"310115", "上海市浦东新区", "沪"}, {"110105", "北京市朝阳区", "京"}, {"320102", "南京市玄武区", "苏"},
            {"330106", "杭州市西湖区", "浙"}, {"440106", "广州市天河区", "粤"}, {"510107", "成都市武侯区", "川"}};
    private static final String SURNAMES = "王李张刘陈杨黄赵吴周徐孙马朱胡郭何林罗高";
    private static final String GIVEN = "伟芳娜敏静丽强磊军洋勇艳杰娟涛明超秀霞平刚英华建文晨宇欣怡";
    private static final String[] STREETS = {"人民路", "建设路", "中山路", "解放路", "和平路", "长江路", "新华路", "青年路"};
    private static final String PLATE = "0123456789ABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final String VIN = "0123456789ABCDEFGHJKLMNPRSTUVWXYZ";
    private static final String USCC = "0123456789ABCDEFGHJKLMNPQRTUWXY";
    private static final int[] USCC_WEIGHTS = {1, 3, 9, 27, 19, 26, 16, 17, 20, 29, 25, 13, 8, 24, 10, 30, 28};

    private Ocr() {
    }

    /** kind "idcard" | "licence" | "business"; cardSide FRONT/BACK. Keeps the picture's fields under a new imgId. */
    static Object recognize(Store store, StubServer.Req r, String kind) {
        byte[] image = r.files.get("file");
        if (image == null || image.length == 0) throw new StubServer.Fail("400", "请上传图片");
        String side = kind.equals("business") ? "FRONT" : r.need("cardSide").toUpperCase();
        if (!side.equals("FRONT") && !side.equals("BACK")) throw new StubServer.Fail("400", "cardSide应为FRONT或BACK");
        Random g = new Random(ByteBuffer.wrap(Store.digest("SHA-256", image)).getLong());
        JsonObject fields = kind.equals("business") ? company(g) : kind.equals("licence")
                ? (side.equals("FRONT") ? licenceFront(g) : licenceBack(g)) : side.equals("FRONT") ? person(g) : idBack(g);
        for (Map.Entry<String, JsonElement> e : embedded(image).entrySet()) fields.add(e.getKey(), e.getValue());
        String imgId = store.next("IMG");
        store.images.put(imgId, obj("kind", kind, "side", side, "fields", fields));
        if (kind.equals("business")) return obj("imgId", imgId, "bizLicenseOCRResponse", fields);
        if (kind.equals("idcard")) return side.equals("FRONT") ? obj("imgId", imgId, "idCardOCRResp", fields) : obj("imgId", imgId);
        return obj("imgId", imgId, "etcMediaNo", "", "vehicleLicenseOCRResponse",
                obj(side.equals("FRONT") ? "frontInfo" : "backInfo", fields, "requestId", imgId));
    }

    /** The JSON object after "OCR" in the file, or an empty one. */
    private static JsonObject embedded(byte[] image) {
        String text = new String(image, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("OCR{"), end = start < 0 ? -1 : text.indexOf('}', start);
        try {
            if (end > start) return new JsonParser().parse(new String(image, start + 3, end - start - 2, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException ignored) {
            // not a JSON object: derive everything
        }
        return new JsonObject();
    }

    private static String pick(Random g, String chars, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(chars.charAt(g.nextInt(chars.length())));
        return sb.toString();
    }

    private static String name(Random g) {
        return pick(g, SURNAMES, 1) + pick(g, GIVEN, 1 + g.nextInt(2));
    }

    private static LocalDate date(Random g, int fromYear, int years) {
        return LocalDate.of(fromYear, 1, 1).plusDays(g.nextInt(years * 365));
    }

    private static String ymd(LocalDate d) {
        return d.format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    static boolean validId(String id) {
        return id.length() == 18 && id.substring(0, 17).matches("\\d{17}") && id.equals(withCheckDigit(id.substring(0, 17)));
    }

    private static String withCheckDigit(String first17) {
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (first17.charAt(i) - '0') * w[i];
        return first17 + "10X98765432".charAt(sum % 11);
    }

    private static JsonObject person(Random g) {
        String[] region = REGIONS[g.nextInt(REGIONS.length)];
        LocalDate birth = date(g, 1960, 40);
        int seq = 100 + g.nextInt(900);
        return obj("idNum", withCheckDigit(region[0] + ymd(birth) + seq), "name", name(g),
                "address", region[1] + STREETS[g.nextInt(STREETS.length)] + (1 + g.nextInt(999)) + "号",
                "sex", seq % 2 == 1 ? "男" : "女", "nation", "汉", "birth", ymd(birth));
    }

    private static JsonObject idBack(Random g) {
        LocalDate from = date(g, 2012, 10);
        return obj("issueAuthority", REGIONS[g.nextInt(REGIONS.length)][1] + "公安分局", "validDate", ymd(from) + "-" + ymd(from.plusYears(20)));
    }

    private static String plate(Random g, String[] region) {
        return region[2] + "ABCDEFGH".charAt(g.nextInt(8)) + pick(g, PLATE, 5);
    }

    private static JsonObject licenceFront(Random g) {
        String[] region = REGIONS[g.nextInt(REGIONS.length)];
        LocalDate registered = date(g, 2010, 14);
        return obj("plateNo", plate(g, region), "owner", name(g),
                "vehicleType", new String[]{"小型轿车", "小型普通客车", "小型越野客车"}[g.nextInt(3)], "useCharacter", "非营运",
                "engineNo", pick(g, PLATE, 8), "vin", new String[]{"LSV", "LFV", "LVS", "LGB"}[g.nextInt(4)] + pick(g, VIN, 14),
                "registerDate", registered.toString(), "issueDate", registered.plusDays(g.nextInt(30)).toString(),
                "address", region[1] + STREETS[g.nextInt(STREETS.length)] + (1 + g.nextInt(999)) + "号",
                "model", "示例牌" + pick(g, "ABCDEFGHJK", 3) + (7000 + g.nextInt(3000)), "seal", region[1] + "公安局交通警察支队");
    }

    private static JsonObject licenceBack(Random g) {
        int curb = 1000 + g.nextInt(900);
        return obj("fileNo", pick(g, "0123456789", 12), "totalMass", (curb + 400) + "kg", "loadQuality", "--", "totalQuasiMass", "--",
                "record", "检验有效期至" + (2026 + g.nextInt(4)) + "年" + String.format("%02d", 1 + g.nextInt(12)) + "月", "marks", "",
                "plateNo", plate(g, REGIONS[g.nextInt(REGIONS.length)]), "allowNum", (2 + g.nextInt(6)) + "人", "curbWeight", curb + "kg",
                "externalSize", (4200 + g.nextInt(900)) + "x" + (1700 + g.nextInt(200)) + "x" + (1400 + g.nextInt(400)) + "mm");
    }

    private static JsonObject company(Random g) {
        String[] region = REGIONS[g.nextInt(REGIONS.length)];
        String code = "91" + region[0] + pick(g, USCC, 9);
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += USCC.indexOf(code.charAt(i)) * USCC_WEIGHTS[i];
        String city = region[1].substring(0, region[1].indexOf('市'));
        return obj("name", city + new String[]{"远航", "恒通", "顺达", "安运", "华信"}[g.nextInt(5)]
                        + new String[]{"物流", "运输", "贸易", "科技"}[g.nextInt(4)] + "有限公司",
                "regNum", code + USCC.charAt((31 - sum % 31) % 31));
    }

    /** A 32x32 PNG in one colour taken from the path, so different pictures look different. */
    static byte[] png(String key) {
        int h = key.hashCode(), size = 32;
        byte[] rows = new byte[size * (1 + 3 * size)];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int at = y * (1 + 3 * size) + 1 + 3 * x;
                rows[at] = (byte) (48 + (h & 0x9f));
                rows[at + 1] = (byte) (48 + ((h >> 8) & 0x9f));
                rows[at + 2] = (byte) (48 + ((h >> 16) & 0x9f));
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(rows);
        deflater.finish();
        byte[] buf = new byte[rows.length + 64];
        byte[] idat = java.util.Arrays.copyOf(buf, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] head = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(head);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(head);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
