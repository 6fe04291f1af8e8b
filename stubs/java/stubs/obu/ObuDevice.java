/*
 * Stand-in OBU (plain Java, no Android): an ESAM and an optional ETC card behind the frame
 * channel that utils/AppSdkEtcOBUOpr and utils/ResultQueue use. Frames are
 * 33 | frames-1 | index (countdown, first | 0x80) | length (max 15) | data | CRC-8 (poly 07).
 * Commands: A1 (app state), A200 (card reset), A400 (ESAM reset), A3 Lc APDU (card), A5 Lc APDU
 * (ESAM); replies are command | status (00 ok) [| length | response | SW1 SW2].
 * APDUs: select (00A4), read binary by SFI (00B0), get challenge (0084), and secured update
 * binary (04D6) whose MAC must equal MacServer.mac over chip id, last challenge and the
 * command. ESAM: MF 3F00 EF01 (27 B, OBU number at 10..17), DF01 EF01 (59 B). Card: 3F00 file
 * 0016 (55 B), 1001 file 0015 (43 B, card number at 12..19).
 */
package stubs.obu;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.mac.MacServer;

public class ObuDevice {

    public final String name;
    public final String address;

    private final Chip esam = new Chip("3F00", 0x01, 10);
    private final Chip card;
    private final SecureRandom random = new SecureRandom();
    private ByteArrayOutputStream command;

    /** cardNo null: a single-chip OBU without a card. Numbers are 16 hex digits. */
    public ObuDevice(String name, String address, String obuNumber, String cardNo) {
        this.name = name;
        this.address = address;
        esam.add("3F00", 0x01, 27).add("DF01", 0x01, 59);
        System.arraycopy(hex(obuNumber), 0, esam.file("3F00", 0x01), 10, 8);
        if (cardNo == null) {
            card = null;
        } else {
            card = new Chip("1001", 0x15, 12).add("3F00", 0x16, 55).add("1001", 0x15, 43);
            System.arraycopy(hex(cardNo), 0, card.file("1001", 0x15), 12, 8);
        }
    }

    public synchronized byte[] mfEf01() {
        return esam.file("3F00", 0x01).clone();
    }

    public synchronized byte[] dfEf01() {
        return esam.file("DF01", 0x01).clone();
    }

    public synchronized byte[] file0015() {
        return card.file("1001", 0x15).clone();
    }

    public synchronized byte[] file0016() {
        return card.file("3F00", 0x16).clone();
    }

    /** Takes one written frame; returns the reply frames (to notify) once a command is complete. */
    public synchronized List<byte[]> receive(byte[] frame) {
        if (frame.length < 5 || frame[3] != frame.length - 5 || crc(frame, frame.length - 1) != frame[frame.length - 1]) {
            return new ArrayList<>();
        }
        if ((frame[2] & 0x80) != 0) {
            command = new ByteArrayOutputStream();
        }
        if (command == null) {
            return new ArrayList<>();
        }
        command.write(frame, 4, frame[3]);
        if ((frame[2] & 0x7f) != 0) {
            return new ArrayList<>();
        }
        byte[] payload = command.toByteArray();
        command = null;
        return frames(execute(payload));
    }

    private byte[] execute(byte[] p) {
        switch (p[0]) {
            case (byte) 0xA1:
                return new byte[]{p[0], 0};
            case (byte) 0xA2:
                if (card == null) {
                    return new byte[]{p[0], 1};
                }
                card.dir = "3F00";
                card.challenge = null;
                return new byte[]{p[0], 0};
            case (byte) 0xA4:
                esam.dir = "3F00";
                esam.challenge = null;
                return new byte[]{p[0], 0};
            case (byte) 0xA3:
            case (byte) 0xA5:
                Chip chip = p[0] == (byte) 0xA5 ? esam : card;
                if (chip == null || p.length < 2 || (p[1] & 0xff) != p.length - 2) {
                    return new byte[]{p[0], 1};
                }
                byte[] response = chip.apdu(Arrays.copyOfRange(p, 2, p.length));
                byte[] reply = new byte[3 + response.length];
                reply[0] = p[0];
                reply[2] = (byte) response.length;
                System.arraycopy(response, 0, reply, 3, response.length);
                return reply;
            default:
                return new byte[]{p[0], 2};
        }
    }

    /** One chip: directories of SFI files, the selected directory and the last challenge. */
    private class Chip {
        final Map<String, Map<Integer, byte[]>> dirs = new HashMap<>();
        final String idDir;
        final int idSfi;
        final int idOffset;
        String dir = "3F00";
        byte[] challenge;

        Chip(String idDir, int idSfi, int idOffset) {
            this.idDir = idDir;
            this.idSfi = idSfi;
            this.idOffset = idOffset;
        }

        Chip add(String dir, int sfi, int size) {
            dirs.computeIfAbsent(dir, d -> new HashMap<>()).put(sfi, new byte[size]);
            return this;
        }

        byte[] file(String dir, int sfi) {
            return dirs.get(dir).get(sfi);
        }

        // the chip id keyed into its MACs: the OBU number (ESAM) or card number (card)
        byte[] id() {
            return Arrays.copyOfRange(file(idDir, idSfi), idOffset, idOffset + 8);
        }

        byte[] apdu(byte[] a) {
            if (a.length < 5) {
                return sw(0x6700);
            }
            int ins = a[1] & 0xff;
            int p1 = a[2] & 0xff;
            int p2 = a[3] & 0xff;
            int lc = a[4] & 0xff;
            if (ins == 0xA4) {
                String fid = a.length == 7 ? String.format("%02X%02X", a[5], a[6]) : "";
                if (!dirs.containsKey(fid)) {
                    return sw(0x6A82);
                }
                dir = fid;
                return sw(0x9000);
            }
            if (ins == 0x84) {
                challenge = new byte[lc];
                random.nextBytes(challenge);
                return concat(challenge, sw(0x9000));
            }
            byte[] file = (p1 & 0x80) == 0 ? null : dirs.get(dir).get(p1 & 0x1f);
            if (file == null || (ins != 0xB0 && ins != 0xD6)) {
                return sw(0x6A82);
            }
            if (ins == 0xB0) {
                return p2 + lc > file.length ? sw(0x6B00) : concat(Arrays.copyOfRange(file, p2, p2 + lc), sw(0x9000));
            }
            if (a[0] != 0x04 || lc < 4 || a.length != 5 + lc || p2 + lc - 4 > file.length) {
                return sw(0x6700);
            }
            if (challenge == null) {
                return sw(0x6984);
            }
            byte[] expected = MacServer.mac(id(), challenge, Arrays.copyOf(a, a.length - 4));
            challenge = null;
            if (!Arrays.equals(expected, Arrays.copyOfRange(a, a.length - 4, a.length))) {
                return sw(0x6988);
            }
            System.arraycopy(a, 5, file, p2, lc - 4);
            return sw(0x9000);
        }
    }

    static List<byte[]> frames(byte[] payload) {
        List<byte[]> frames = new ArrayList<>();
        int count = (payload.length + 14) / 15;
        for (int i = 0; i < count; i++) {
            int len = Math.min(15, payload.length - i * 15);
            byte[] frame = new byte[len + 5];
            frame[0] = 0x33;
            frame[1] = (byte) (count - 1);
            frame[2] = (byte) ((count - 1 - i) | (i == 0 ? 0x80 : 0));
            frame[3] = (byte) len;
            System.arraycopy(payload, i * 15, frame, 4, len);
            frame[len + 4] = crc(frame, len + 4);
            frames.add(frame);
        }
        return frames;
    }

    static byte crc(byte[] b, int len) {
        int crc = 0;
        for (int i = 0; i < len; i++) {
            crc ^= b[i] & 0xff;
            for (int j = 0; j < 8; j++) {
                crc = (crc & 0x80) != 0 ? ((crc << 1) ^ 0x07) & 0xff : (crc << 1) & 0xff;
            }
        }
        return (byte) crc;
    }

    private static byte[] sw(int sw) {
        return new byte[]{(byte) (sw >> 8), (byte) sw};
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] c = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }
}
