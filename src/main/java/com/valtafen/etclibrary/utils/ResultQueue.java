/*
 * Rebuilds framed, multi-packet responses into whole messages and queues them for a consumer. add
 * drops frames that are too short, have an impossible length byte or fail the one-byte check from
 * cal_crc. It then uses byte 2 to place the frame's payload into 15-byte slots of m_respbytes and
 * queues the trimmed message when the last packet arrives. waiting polls the queue for about ten
 * seconds and returns a fixed two-byte value if nothing arrives. The reassembly fields are shared
 * across calls, so all packets of one message must arrive before the next first packet.
 */
package com.valtafen.etclibrary.utils;

import java.util.LinkedList;

public class ResultQueue {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ResultQueue instance = null;
    private int m_totalpacket = 0;
    private int m_curpacket = 0;
    private byte[] m_respbytes;
    // 存储返回的数据队列
    private LinkedList<byte[]> list = null;

    /**
     * 单例模式获取队列对象
     *
     * @return
     */
    public static ResultQueue getInstance() {

        if (instance == null) {
            synchronized (ResultQueue.class) {
                if (instance == null) {
                    instance = new ResultQueue();
                }
            }
        }

        return instance;

    }

    private ResultQueue() {
        list = new LinkedList<byte[]>();
    }

    /**
     * 向对象中添加数据
     *
     * @param bytes
     */
    public synchronized void add(byte[] bytes) {

        try {

            // A frame needs four header bytes and a trailing check byte. Byte 3 holds the payload
            // length, and the payload starts at index 4.
            if (bytes.length < 5) {
                return;
            }

            // 数据长度
            int len = bytes[3];

            // The payload must fit between the header and the check byte. For example, a 20-byte
            // frame allows a len of up to 15.
            if (len > bytes.length - 5) {
                return;
            }

            //crc检验
            byte crc;
            // The check covers every byte except the last one, which carries the expected value.
            crc = cal_crc(bytes, bytes.length - 1);
            if (bytes[bytes.length - 1] != crc) {
                System.out.println("校验不通过");
                return;
            }

            // 如果是第一包
            if (((int) bytes[2] & 0x000000ff) - 128 >= 0) {
                // A set high bit in byte 2 marks the first packet, and the low seven bits plus one
                // give the packet count. For example, 0x82 gives 130-128+1 = 3 packets and a
                // 45-byte buffer.
                m_totalpacket = ((int) bytes[2] & 0x000000ff) - 128 + 1;
                m_respbytes = new byte[m_totalpacket * 15];
                m_curpacket = 1;
            } else {
                // Later packets count down in byte 2, and this works out to total minus byte 2.
                // With 3 packets, a value of 1 gives packet 2 and a value of 0 gives packet 3, the
                // last.
                m_curpacket = m_totalpacket - bytes[2] + 1 - 1;
            }

            // Packet n fills the slot starting at (n-1)*15. A continuation frame with no earlier
            // first packet finds m_respbytes null, throws, and is dropped by the catch below.
            System.arraycopy(bytes, 4, m_respbytes, (m_curpacket - 1) * 15, len);

            if (m_curpacket == m_totalpacket) {
                // The length is the full slots before the last packet plus the last packet's
                // payload. For example, 3 packets with a last len of 7 give 45-15+7 = 37 bytes.
                byte[] temp = new byte[m_respbytes.length - 15 + len];
                System.arraycopy(m_respbytes, 0, temp, 0, temp.length);
                list.add(temp);
            }

        } catch (Exception e) {
            // Any exception, such as a null frame or an out-of-range copy, is only printed and the
            // frame is lost.
            e.printStackTrace();
        }

    }

    /**
     * 在对象中取出数据
     *
     * @return
     */
    public synchronized byte[] get() {

        // removeFirst throws NoSuchElementException on an empty queue, so callers check isNull
        // first or use waiting.
        return list.removeFirst();

    }

    /**
     * 判断队列数据是否为空
     *
     * @return
     */
    public synchronized boolean isNull() {

        return list.isEmpty();

    }

    /**
     * Not synchronized itself. It checks the queue every 100 ms through the synchronized isNull
     * and get.
     */
    public byte[] waiting() {
        byte[] bytes;
        int len = 0;
        while (isNull()) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            len++;
            // The loop gives up after the counter passes 100, which is about 10.1 s of sleeping.
            // An interrupt is printed and does not end the wait.
            if (len > 100) {
                break;
            }
        }

        // On timeout the caller receives the two bytes 0x99 0x99 instead of null.
        if (len > 100) {
            bytes = new byte[2];
            bytes[0] = (byte) 0x99;
            bytes[1] = (byte) 0x99;
        } else {
            bytes = get();
        }

        return bytes;
    }

    /**
     * 校验
     *
     * @param buf 需要计算的数据包
     * @param len 计算长度 Length= m_respBytes.length – 1
     * @return
     */
    public byte cal_crc(byte buf[], int len) {
        // Each byte is XORed into the upper half of a register that is shifted left eight times,
        // XORing 0x8380 in before the shift whenever bit 15 is set. Only bits 8 to 15 reach the
        // result, so higher bits left by shifting or by sign extension of negative bytes have no
        // effect.
        int i, j;
        int w_CrcReg;
        w_CrcReg = 0x00;
        for (i = 0; i < len; i++) {
            w_CrcReg = w_CrcReg ^ (buf[i] << 8);
            for (j = 0; j < 8; j++) {
                if ((w_CrcReg & 0x8000) != 0)
                    w_CrcReg = (w_CrcReg ^ 0x8380) << 1;
                else
                    w_CrcReg = w_CrcReg << 1;
            }
        }
        return (byte) ((w_CrcReg >> 8) & 0xff);
    }
}
