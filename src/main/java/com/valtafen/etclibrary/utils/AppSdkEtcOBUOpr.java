/*
 * Drives an on-board unit over Bluetooth LE: command strings are hex-decoded, split into
 * checksummed packets and written to a GATT characteristic, and each reply is taken from
 * ResultQueue. Replies are checked by their trailing two-byte ISO 7816 status word, where 9000
 * means success. The update flows run a fixed sequence: channel commands A1 then A400 or A200, a
 * file select, a read to obtain an identifier, a get-challenge for a 4-byte random, a 1081 request
 * sent through SSLClient, and finally a write APDU carrying the 4-byte MAC from that reply. The
 * ESAM id, random, MACs, last reply and update flags are static fields, so every instance shares
 * them, and the DF update relies on the ESAM id left by a prior MF read.
 */
package com.valtafen.etclibrary.utils;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.util.Log;

import com.valtafen.etclibrary.service.BluetoothLeService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Each call sends one request and waits for one reply, so concurrent calls on any instance share
 * the static reply and key fields.
 */
public class AppSdkEtcOBUOpr
{
    BluetoothLeService mBluetoothLeService;
    BluetoothGattCharacteristic gattCharacteristic_write, gattCharacteristic_read;
    Handler mHandler;
    /**
     * First byte of every outgoing packet.
     */
    private final byte startByte = (byte) 0x33;

    /**
     * Rebuilt by each write() call; holds the framed packets of the most recent command only.
     */
    private List<byte[]> cmd_packets ;
    /**
     * Last reply seen by any instance; many methods overwrite it, so read it right after the call
     * that set it.
     */
    private static byte[] RespBuf;
    /**
     * esamid is filled from the MF file read, and mrandom from a get-challenge reply, bytes 3 to
     * 6; later steps read these shared copies rather than locals.
     */
    private static byte[] esamid = new byte[8], macMF = new byte[4], mrandom= new byte[4];
    private static byte[] macDF = new byte[4];
    /**
     * Set when the MF or DF write APDU returns 9000; Ble_ObuUpdateMFEF01 reads both after the DF
     * step.
     */
    private static boolean UpdateMFResult, UpdateDFResult;
    /**
     * Card id taken from bytes 15 to 22 of the 0015 read; the 0015 and 0016 updates use it as the
     * id sent in the 1081 request.
     */
    private  byte[] mcpu_cardid= new byte[8];
    public AppSdkEtcOBUOpr(BluetoothLeService ble, BluetoothGattCharacteristic writeCharacteristic, BluetoothGattCharacteristic readCharacteristic, Handler handler)
    {
        this.mBluetoothLeService = ble;
        this.gattCharacteristic_write = writeCharacteristic;
        this.gattCharacteristic_read = readCharacteristic;
        mHandler = handler;
    }

    /**
     * Returns "" rather than throwing for a null buffer or an out-of-range index, so callers
     * comparing against "00" or "9000" treat a short reply as a failure.
     */
    private static String hexAt(byte[] buf, int index)
    {
        return (buf != null && index >= 0 && index < buf.length) ? String.format("%02X", buf[index]) : "";
    }

    /**
     * Takes the last two bytes, so {0x6A, 0x90, 0x00} gives "9000"; a null reply or one shorter
     * than 2 bytes gives "".
     */
    private static String statusWord(byte[] resp)
    {
        return (resp != null && resp.length >= 2) ? hexAt(resp, resp.length - 2) + hexAt(resp, resp.length - 1) : "";
    }

    /**
     * Sends the command, then returns whatever ResultQueue's waiting() hands back as the reply.
     */
    private byte[] writeForResult(String data )
    {
        this.write(data);
        return ResultQueue.getInstance().waiting();
    }
    public void write(String str)
    {
        // Spaces are stripped first, so "00 84 00" and "008400" frame identically.
        byte[] allbuff = AppSdkEtcByteUtil.hexStringToBytes(str.replaceAll(" ", ""));

        cmd_packets = new ArrayList<>();
        // Ceiling of length divided by 15: 40 bytes give (40 + 14) / 15 = 3 packets and foldFlag
        // 2. An empty command gives 0 packets, so nothing is written.
        int max = (allbuff.length + 15 - 1)/15;
        int foldFlag = max -1;
        // foldIndex counts down, so the 40-byte example yields indices 2, 1, 0 with payloads of
        // 15, 15 and 10 bytes.
        for (int fromIndex = 0, foldIndex=foldFlag; fromIndex < allbuff.length; fromIndex += 15, foldIndex--)
        {
            int rlen = allbuff.length - fromIndex;
            if (rlen > 15)
                rlen = 15;
            else if (rlen <= 0)
                break;

            // Five bytes of framing around the payload: start byte, total-minus-one count, index,
            // payload length, and a trailing checksum.
            byte[] data = new byte[rlen+5];
            //帧头
            data[0] = startByte;
            //总包数/帧索引
            if (fromIndex == 0)
            { //第一包, 总包数
                // Only the first packet has the high bit set on its index, which marks where a
                // sequence starts; for 3 packets byte 2 is 0x82.
                data[1] = (byte)((foldFlag ) & 0xff);
                data[2] = (byte)((foldIndex ) | 0x80);
            }
            else
            { //后续包, 帧号索引
                // Later packets carry the plain countdown index, 1 and then 0 for the 3-packet
                // example.
                data[1] = (byte)((foldFlag ) & 0xff);
                data[2] = (byte)(foldIndex );
            }
            // data
            data[3] = (byte)(rlen & 0xff);
            System.arraycopy(allbuff, fromIndex, data, 4, rlen);
            // crc
            data[rlen+4] = (byte)AppSdkEtcByteUtil.cal_crc(data, data.length - 1);
            cmd_packets.add(data);
        }
        for(int i = 0; i < cmd_packets.size(); i ++)
        {
            byte[] packet = cmd_packets.get(i);
            Log.e("write","send"+ i + ": " + AppSdkEtcByteUtil.byteToHex(packet) + "::" + cmd_packets.size());
            mBluetoothLeService.writeCharacteristic(gattCharacteristic_write, packet);
            // A single-packet command goes out without delay; a multi-packet command pauses 300 ms
            // after each packet, including the last.
            if(cmd_packets.size() != 1)
            {
                try
                {
                    Thread.sleep(300);
                }catch (Exception e)
                {
                    e.printStackTrace();
                    // An interrupted sleep restores the interrupt flag and goes on sending the
                    // remaining packets.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
    //obu操作指令带重发指令
    public byte[] Ble_obu_channel(String cmdstr)
    {
        //发指令, 应答为9999时重发, 最多尝试3次
        for (int try_times=3; try_times>0; try_times--)
        {
            // Up to 3 attempts: when the first two reply bytes read "9999" the command is resent,
            // and any other reply, including null or a one-byte reply, returns at once.
            this.write(cmdstr);
            RespBuf=ResultQueue.getInstance().waiting();
            Log.e("Ble_obu_channel:", "try:" + (3 - try_times) +",RespBuf:"+ AppSdkEtcByteUtil.byteToHex(RespBuf));
            if(!"9999".equals(hexAt(RespBuf, 0) + hexAt(RespBuf, 1)))
            {
                return RespBuf ;
            }
        }
        // After three "9999" replies the last one is still returned, so callers see 9999 rather
        // than null.
        return RespBuf ;
    }
    //卡片APDU指令(A3通道)
    public byte[] Ble_PiccAPDU(String cmdstr)
    {
        String temStr = cmdstr.replaceAll(" ", "");
        // Wraps the APDU for the card channel as A3, a one-byte length in bytes, then the APDU:
        // "0084000004" has 10 hex digits, so 5 bytes and "A3050084000004".
        return Ble_obu_channel(("A3" + String.format("%02X",temStr.length()/2) + temStr));
    }
    // CPU01文件 或数据写SAM
    public byte[] Ble_EsamAPDU(String cmdstr)
    {
        String temStr = cmdstr.replaceAll(" ", "");
        // Same framing as the card channel but with prefix A5, so "00A40000023F00" becomes
        // "A50700A40000023F00".
        return Ble_obu_channel(("A5" + String.format("%02X",temStr.length()/2) + temStr));
    }
    //当前时间 yyyyMMddHHmmss
    public static String getCurrentTime() {
        // Always 14 digits, which ETC_IOSocket_1081 copies into header bytes 20 to 33.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        return simpleDateFormat.format(Calendar.getInstance(Locale.CHINA).getTime());
    }
    // 0xF001 操作 Amac1 Amac2  rmac
    public byte[] ETC_IOSocket_1081(byte paytype, byte[] mrandom, byte[] esamid, byte[] inString,int p1,int lc)
    {
        // The request is a 40-byte header followed by a body of 26 + lc bytes. Header bytes 16 to
        // 19 hold the body length big-endian, 20 to 33 the timestamp, and 38 to 39 the value
        // 0x0020.
        byte[] hand= new byte[40];
        // For lc = 20 the body is 46 bytes, so header bytes 16 to 19 become 00 00 00 2E.
        int secondlen=26;
        secondlen=secondlen+lc;
        System.arraycopy("BANK".getBytes(),0,hand,0,4);//ChannelNumber
        hand[4]=(byte)0x04;//DataType
        hand[5]=(byte)0x39;//isE3
        System.arraycopy("910004".getBytes(),0,hand,6,6);//toBusi
        System.arraycopy(AppSdkEtcByteUtil.hexStringToBytes("00000000"),0,hand,12,4);
        // The shifts cast to byte keep only the low 8 bits of each shifted value, which gives a
        // big-endian layout.
        hand[16]=(byte)(secondlen>>24);
        hand[17]=(byte)(secondlen>>16);
        hand[18]=(byte)(secondlen>>8);
        hand[19]=(byte)(secondlen&0x00FF);
        System.arraycopy(getCurrentTime().getBytes(), 0, hand, 20, 14);
        System.arraycopy(AppSdkEtcByteUtil.hexStringToBytes("00000000"), 0, hand, 34, 4);
        hand[38]=0x00;
        hand[39]=0x20;
        //第二帧开始

        byte[] front= new byte[secondlen];

        // Body layout: type byte at 0, 8-byte id at 1 to 8, 4-byte random at 9 to 12, six fixed
        // bytes at 13 to 18, a 2-byte length at 19 to 20, a 5-byte APDU header at 21 to 25, and lc
        // data bytes from 26. The mrandom and esamid used here are the parameters, not the static
        // fields of the same names.
        front[0]=paytype;
        System.arraycopy(esamid,0,front,1,8);
        System.arraycopy(mrandom,0,front,9,4);
        System.arraycopy(AppSdkEtcByteUtil.hexStringToBytes("0B0000000151"), 0, front, 13, 6);
        // The length field counts the APDU header plus data, lc + 5, so lc = 20 stores 00 19.
        secondlen=lc+5;
        short len =(short)(secondlen-0);
        front[19]=(byte)(len>>8);
        front[20]=(byte)(len&0x00ff);
        Log.e("04D681%02X%02X:",AppSdkEtcByteUtil.byteToHex(inString)+":::"+inString.length);
        // The type picks the APDU header: 0x04 uses 04D695, 0x03 uses 04D696, and 0x01 or 0x02 use
        // 04D681, each with Lc = lc + 4 to leave room for the MAC. Any other type leaves bytes 21
        // onward zero.
        if(paytype==0x04)
        {
            System.arraycopy(AppSdkEtcByteUtil.hexStringToBytes(String.format("04D695%02X%02X", p1,(lc+4))), 0, front, 21, 5);
            System.arraycopy(inString,0, front,26, lc);
        }
        else if(paytype==0x03)
        {
            System.arraycopy(AppSdkEtcByteUtil.hexStringToBytes(String.format("04D696%02X%02X", p1,(lc+4))), 0, front, 21, 5);
            System.arraycopy(inString,0, front,26, lc);
        }
        else if(paytype==0x01||paytype==0x02)
        {
            System.arraycopy(AppSdkEtcByteUtil.hexStringToBytes(String.format("04D681%02X%02X", p1,(lc+4))), 0, front, 21, 5);
            System.arraycopy(inString, 0, front,26, lc);
        }
        // Copies the body aside so the buffer can be reallocated as header plus body, 40 + 26 + lc
        // bytes in total.
        byte[] sendcmd= new byte[front.length];
        System.arraycopy(front, 0, sendcmd, 0, sendcmd.length);
        front=new byte[front.length+40];
        System.arraycopy(hand, 0, front, 0, hand.length);
        System.arraycopy(sendcmd, 0, front, hand.length, sendcmd.length);
        // The reply comes back unchanged from SSLClient.sendrecv, and each caller does its own
        // checks on it.
        byte[] recvdata= SSLClient.sendrecv(front);
        return recvdata;
    }
    //OBU MF更新文件
    /**
     *
     * @param cmdstr MF EF01 更新数据
     * @param i0istlen 写入偏移(P1)
     * @param i0istlc 写入数据长度
     * @return  成功返回"ok,"加esamid，否则返回出错信息
     */
    public String Ble_ObuUpdateMF_only(String cmdstr,int i0istlen,int i0istlc)
    {
        // Both MF flows need the channel commands to succeed first; success means byte 1 of the
        // reply is 0x00, and a null or one-byte reply counts as failure.
        byte[] toDev;
        // obu处于APP工作状态,无-01复位符
        // 状态通道选择卡片 A1
        toDev = Ble_obu_channel("A1");
        if(!("00".equals(hexAt(toDev, 1))))
        {
            Log.e("Ble_obu_channel", "UPDATE_FAILED: A1执行失败");
            return "【MF】A1执行失败";
        }
        // 状态通道选择卡片 A4
        toDev = Ble_obu_channel("A400");
        if(!("00".equals(hexAt(toDev, 1))))
        {
            Log.e("Ble_obu_channel", "UPDATE_FAILED: A4执行失败");
            return "【MF】A4执行失败";
        }
        // Selects 3F00 through the ESAM channel before reading, so the read targets the MF.
        RespBuf = Ble_EsamAPDU("00A40000023F00");
        if(!("9000".equals(statusWord(RespBuf))))
        {
            Log.e("Ble_ObuReadMfef01:", "GETOBUID_FAILED:【MF】选3f00失败");
            return "【MF】选3f00失败";
        }
        // 读MF文件EF01//从0开始读27字节
        RespBuf = Ble_EsamAPDU(String.format("00B081%02X%02X", 0,27));//0x81为文件标识
        if(!("9000".equals(statusWord(RespBuf))))
        {
            Log.e("Ble_ObuReadMfef01:", "GETOBUID_FAILED:读Mfef01文件失败");
            return "【MF】读Mfef01文件失败";
        }
        Log.e("RespBuf111:", ":"+AppSdkEtcByteUtil.byteToHex(RespBuf));
        // The read reply must be over 29 bytes; the ESAM id is taken from bytes 13 to 20.
        if(RespBuf.length>29)
        {
            System.arraycopy(RespBuf, 13, esamid, 0, 8);
            Log.e("Ble_ObuReadMfef01","esamid::"+AppSdkEtcByteUtil.byteToHex(esamid));
        }
        else
        {
            Log.e("Ble_ObuReadMfef01","esamid 数据长度不正确");
            return "【MF】esamid 数据长度不正确";
        }
        byte[] sendBuff=null;
        //取随机数
        RespBuf = Ble_EsamAPDU("0084000004");
        if(!("9000".equals(statusWord(RespBuf))))
        {
            Log.e("Ble_ObuUpdateMFEF01", "【MF】取随机数失败");
            return "【MF】取随机数失败";
        }
        // Needs at least 7 bytes so that bytes 3 to 6, the 4-byte random, exist.
        if(RespBuf.length>6)
        {
            System.arraycopy(RespBuf, 3, mrandom, 0, 4);
        }
        else
        {
            Log.e("Ble_ObuUpdateMFEF01", "取随机数 数据长度不正确");
            return "【MF】取随机数 数据长度不正确";
        }
        Log.e("Ble_ObuUpdateMFEF01", "mrandom:"+AppSdkEtcByteUtil.byteToHex(mrandom));

        // The update data must decode to at least 18 bytes, because bytes 10 to 17 are overwritten
        // with the ESAM id. lc must not exceed its length, or the later copies throw
        // ArrayIndexOutOfBoundsException.
        byte[] inString = AppSdkEtcByteUtil.hexStringToBytes(cmdstr);
        // esamid写入更新数据第10字节起的8字节
        System.arraycopy(esamid, 0, inString, 10, 8);
        Log.e("Ble_ObuUpdateMFEF01", "inString:"+AppSdkEtcByteUtil.byteToHex(inString));
        // 0xf001发送1081交易
        byte[] recvData=ETC_IOSocket_1081((byte)0x01, mrandom, esamid, inString,i0istlen,i0istlc);
        // Only a null or empty reply counts as no answer; a short non-empty reply falls through to
        // the MAC error branch.
        if(recvData == null || recvData.length == 0)
        {
            Log.e("Ble_ObuUpdateMFEF01", "1081 无应答");
            return "【MF】1081 无应答";
        }
        // Success requires at least 46 bytes with the first two zero, since the MAC sits at bytes
        // 42 to 45.
        if(recvData.length >= 46 && recvData[0]==0x00&&recvData[1]==0x00)
        {
            //截取MAC1
            //发送 APDU指令
            System.arraycopy(recvData, 42, macMF, 0, 4);
            // Write APDU layout: 5-byte header, lc data bytes, 4-byte MAC. With P1 = 0 and lc =
            // 20, the header is 04D6810018 and the whole APDU is 29 bytes.
            sendBuff= new byte[5+i0istlc+4];

            System.arraycopy(AppSdkEtcByteUtil.hexStringToBytes(String.format("04D681%02X%02X", i0istlen,(i0istlc+4))), 0, sendBuff, 0, 5);
            System.arraycopy(inString, 0, sendBuff, 5, i0istlc);

            System.arraycopy(macMF, 0, sendBuff, (5+i0istlc), 4);
            Log.e("lastsendapdu::",AppSdkEtcByteUtil.byteToHex(sendBuff));
            RespBuf = Ble_EsamAPDU(AppSdkEtcByteUtil.byteToHex(sendBuff));
            // UpdateMFResult is stored in the shared field; Ble_ObuUpdateMFEF01 reads it again
            // after the DF step.
            if("9000".equals(statusWord(RespBuf)))
                UpdateMFResult = true;
            else
            {
                Log.e("Ble_ObuUpdateMFEF01", "UPDATE_FAILED: 【MF】写文件错误");
                UpdateMFResult = false;
                return "【MF】写文件错误";
            }
            if (RespBuf[1] == 0x00&&RespBuf!=null)
            {
                Log.e("Ble_ObuUpdateMFEF01", "OBU MF 激活状态 更新 成功");
            }
            else
            {
                Log.e("Ble_ObuUpdateMFEF01", "UPDATE_FAILED:OBU连接断开");

                return "【MF】写文件时，OBU连接断开";
            }
            //更新成功
            return "ok,"+AppSdkEtcByteUtil.byteToHex(esamid);
        }
        else
        {
            // At most the first 42 bytes of a rejected reply are logged, decoded as GBK text, and
            // the caller receives only the fixed message.
            byte[] RespBufapdu = new byte[Math.min(42, recvData.length)];
            System.arraycopy(recvData, 0, RespBufapdu, 0, RespBufapdu.length);
            Log.e("Ble_ObuUpdateMFEF01", "UPDATE_FAILED:MAC错误代码:"+AppSdkEtcByteUtil.hexGBK2String(AppSdkEtcByteUtil.byteToHex(RespBufapdu).replaceAll(" ", "")));
        }
        return "【MF】MAC错误代码";
    }

    /**
     *
     * @param cmdstr  MF EF01 更新数据
     * @param i0istlen   MF写入偏移(P1)
     * @param i0istlc     MF写入数据长度
     * @param cmdDFstr DF EF01 更新数据
     * @param i1istlen  DF写入偏移(P1)
     * @param i1istlc    DF写入数据长度
     * @return  成功返回"ok,"加esamid，否则返回出错信息
     */

    public String Ble_ObuUpdateMFEF01(String cmdstr,int i0istlen,int i0istlc,String cmdDFstr,int i1istlen,int i1istlc)
    {
        // The MF steps match Ble_ObuUpdateMF_only, including the 18-byte minimum for the update
        // data; only the handling after a successful MF write differs.
        byte[] toDev;
        // obu处于APP工作状态,无-01复位符
        // 状态通道选择卡片 A1
        toDev = Ble_obu_channel("A1");
        if(!("00".equals(hexAt(toDev, 1))))
        {
            Log.e("Ble_obu_channel", "UPDATE_FAILED: A1执行失败");
            return "【MF】A1执行失败";
        }
        // 状态通道选择卡片 A4
        toDev = Ble_obu_channel("A400");
        if(!("00".equals(hexAt(toDev, 1))))
        {
            Log.e("Ble_obu_channel", "UPDATE_FAILED: A4执行失败");
            return "【MF】A4执行失败";
        }
        RespBuf = Ble_EsamAPDU("00A40000023F00");
        if(!("9000".equals(statusWord(RespBuf))))
        {
            Log.e("Ble_ObuReadMfef01:", "GETOBUID_FAILED:【MF】选3f00失败");
            return "【MF】选3f00失败";
        }
        // 读MF文件EF01//从0开始读27字节
        RespBuf = Ble_EsamAPDU(String.format("00B081%02X%02X", 0,27));//0x81为文件标识
        if(!("9000".equals(statusWord(RespBuf))))
        {
            Log.e("Ble_ObuReadMfef01:", "GETOBUID_FAILED:读Mfef01文件失败");
            return "【MF】读Mfef01文件失败";
        }
        Log.e("RespBuf111:", ":"+AppSdkEtcByteUtil.byteToHex(RespBuf));
        if(RespBuf.length>29)
        {
            System.arraycopy(RespBuf, 13, esamid, 0, 8);
            Log.e("Ble_ObuReadMfef01","esamid::"+AppSdkEtcByteUtil.byteToHex(esamid));
        }
        else
        {
            Log.e("Ble_ObuReadMfef01","esamid 数据长度不正确");
            return "【MF】esamid 数据长度不正确";
        }
        byte[] sendBuff=null;
        //取随机数
        RespBuf = Ble_EsamAPDU("0084000004");
        if(!("9000".equals(statusWord(RespBuf))))
        {
            Log.e("Ble_ObuUpdateMFEF01", "【MF】取随机数失败");
            return "【MF】取随机数失败";
        }
        if(RespBuf.length>6)
        {
            System.arraycopy(RespBuf, 3, mrandom, 0, 4);
        }
        else
        {
            Log.e("Ble_ObuUpdateMFEF01", "取随机数 数据长度不正确");
            return "【MF】取随机数 数据长度不正确";
        }
        Log.e("Ble_ObuUpdateMFEF01", "mrandom:"+AppSdkEtcByteUtil.byteToHex(mrandom));

        byte[] inString = AppSdkEtcByteUtil.hexStringToBytes(cmdstr);
        // esamid写入更新数据第10字节起的8字节
        System.arraycopy(esamid, 0, inString, 10, 8);
        Log.e("Ble_ObuUpdateMFEF01", "inString:"+AppSdkEtcByteUtil.byteToHex(inString));
        // 0xf001发送1081交易
        byte[] recvData=ETC_IOSocket_1081((byte)0x01, mrandom, esamid, inString,i0istlen,i0istlc);
        if(recvData == null || recvData.length == 0)
        {
            Log.e("Ble_ObuUpdateMFEF01", "1081 无应答");
            return "【MF】1081 无应答";
        }
        // Same success test as the MF-only flow: at least 46 bytes with two leading zero bytes,
        // and the MAC taken from bytes 42 to 45.
        if(recvData.length >= 46 && recvData[0]==0x00&&recvData[1]==0x00)
        {
            //截取MAC1
            //发送 APDU指令
            System.arraycopy(recvData, 42, macMF, 0, 4);
            sendBuff= new byte[5+i0istlc+4];
            //更新数据帧头
            System.arraycopy(AppSdkEtcByteUtil.hexStringToBytes(String.format("04D681%02X%02X", i0istlen,(i0istlc+4))), 0, sendBuff, 0, 5);
            System.arraycopy(inString, 0, sendBuff, 5, i0istlc);

            System.arraycopy(macMF, 0, sendBuff, (5+i0istlc), 4);
            Log.e("lastsendapdu::",AppSdkEtcByteUtil.byteToHex(sendBuff));
            RespBuf = Ble_EsamAPDU(AppSdkEtcByteUtil.byteToHex(sendBuff));
            if("9000".equals(statusWord(RespBuf)))
                UpdateMFResult = true;
            else
            {
                Log.e("Ble_ObuUpdateMFEF01", "UPDATE_FAILED: 【MF】写文件错误");
                UpdateMFResult = false;
                return "【MF】写文件错误";
            }

            if (RespBuf[1] == 0x00 && RespBuf != null) {
                // The DF step runs only after the MF write has returned 9000, and it reuses the
                // ESAM id just read into the shared field. Each nonzero code from 1 to 6 maps to
                // its own DF message.
                byte i1flag = Ble_ObuUpdateDFEF01(cmdDFstr, i1istlen, i1istlc);
                if (i1flag == 0x01) {
                    return "【DF】选文件错误";
                } else if (i1flag == 0x02) {
                    return "【DF】取随机数失败";
                } else if (i1flag == 0x03) {
                    return "【DF】随机数长度不正确";
                } else if (i1flag == 0x04) {
                    return "【DF】1081 无应答";
                } else if (i1flag == 0x05) {
                    return "【DF】MAC错误";
                } else if (i1flag == 0x06) {
                    return "【DF】写文件错误";
                } else if (i1flag == 0x00) {
                    // A zero code yields "ok," plus the ESAM id in hex; the DF step returns zero
                    // only after setting UpdateDFResult to true.
                    if (UpdateMFResult && UpdateDFResult) {
                        Log.e("Ble_ObuUpdateMFEF01", "OBU MF DF 更新 成功");
                        return "ok," + AppSdkEtcByteUtil.byteToHex(esamid);
                    } else if (UpdateMFResult && !UpdateDFResult) {
                        Log.e("Ble_ObuUpdateMFEF01", "【MF】成功【DF】写文件错误");
                        return "【MF】成功【DF】写文件错误";
                    }
                }
                //更新成功
                return "ok," + AppSdkEtcByteUtil.byteToHex(esamid);

            }
            else
            {
                Log.e("Ble_ObuUpdateMFEF01", "UPDATE_FAILED:OBU连接断开");
                return "【MF】写文件时，OBU连接断开";
            }
        }
        else
        {
            byte[] RespBufapdu = new byte[Math.min(42, recvData.length)];
            System.arraycopy(recvData, 0, RespBufapdu, 0, RespBufapdu.length);
            Log.e("Ble_ObuUpdateMFEF01", "UPDATE_FAILED:MAC错误代码:"+AppSdkEtcByteUtil.hexGBK2String(AppSdkEtcByteUtil.byteToHex(RespBufapdu).replaceAll(" ", "")));
        }
        return "【MF】MAC错误代码";
    }
    /**
     * 更新DF EF01文件(OBU与服务器交互)
     * @param cmdstr DF EF01 更新数据
     * @param i1istlen  写入偏移(P1)
     * @param i1istlc    写入数据长度
     * @return 0成功，1-6为各步骤错误码
     */
    public byte Ble_ObuUpdateDFEF01(String cmdstr,int i1istlen,int i1istlc)
    {
        // Runs on the ESAM channel without any A1 or A400 commands of its own, so it assumes the
        // channel state left by a preceding MF flow. Returns 0 on success or a code from 1 to 6
        // for the step that failed.
        byte[] toDev;
        // 选DF01目录
        toDev = Ble_EsamAPDU("00A4000002DF01");
        // Selecting DF01 directly while 3F00 is current is the step that must succeed for the DF
        // file to be the target.
        if(!("9000".equals(statusWord(toDev))))
        {
            Log.e("Ble_ObuUpdateDFEF01", "【DF】选文件错误");
            return 0x01;
        }
        toDev = Ble_EsamAPDU("0084000004");
        if(!("9000".equals(statusWord(toDev))))
        {
            Log.e("Ble_ObuUpdateDFEF01", "【DF】取随机数失败");
            return 0x02;
        }
        // After the 9000 check above, the right-hand test always holds, so the length check that
        // follows always runs.
        if (toDev[1]==0x00 || (toDev[toDev.length-2] == (byte)0x90 && toDev[toDev.length-1] == (byte)0x00))
        {
            // As in the MF flow, the random comes from reply bytes 3 to 6 and needs a reply of at
            // least 7 bytes.
            if(toDev.length>6)
            {
                System.arraycopy(toDev, 3, mrandom, 0, 4);
                Log.e("mrandom:", AppSdkEtcByteUtil.byteToHex(mrandom));
            }
            else
            {
                Log.e("Ble_ObuUpdateDFEF01", "【DF】随机数长度不正确");
                return 0x03;
            }
        }
        // Type 0x02 with the shared esamid, which the most recent MF read stored. Unlike the MF
        // data, the DF data is sent without the ESAM id written into it.
        byte[] recvData = ETC_IOSocket_1081((byte)0x02, mrandom, esamid, AppSdkEtcByteUtil.hexStringToBytes(cmdstr),i1istlen,i1istlc);
        if(recvData == null || recvData.length == 0)
        {
            Log.e("Ble_ObuUpdateDFEF01", "【DF】1081 无应答");
            return 0x04;
        }

        if(recvData.length >= 46 && recvData[0]==0x00&&recvData[1]==0x00)
        {
            System.arraycopy(recvData, 42, macDF, 0, 4);
            // Same 5 + lc + 4 layout and 04D681 header as the MF write, with the data decoded
            // again from cmdstr.
            byte[] sendBuff= new byte[5+i1istlc+4];
            //更新数据帧头
            System.arraycopy(AppSdkEtcByteUtil.hexStringToBytes(String.format("04D681%02X%02X", i1istlen,(i1istlc+4))), 0, sendBuff, 0, 5);
            //更新数据
            System.arraycopy(AppSdkEtcByteUtil.hexStringToBytes(cmdstr), 0, sendBuff, 5, i1istlc);
            //mac1
            System.arraycopy(macDF, 0, sendBuff, (5+i1istlc), 4);
            Log.e("lastsendapdu::",AppSdkEtcByteUtil.byteToHex(sendBuff));
            RespBuf = Ble_EsamAPDU(AppSdkEtcByteUtil.byteToHex(sendBuff));
            if("9000".equals(statusWord(RespBuf)))
                UpdateDFResult = true;
            else
            {
                Log.e("Ble_ObuUpdateDFEF01", "【DF】写文件错误");
                UpdateDFResult = false;
                return 0x06;
            }
            // A reply whose byte 1 is 0x03 is treated as a write failure even after the status
            // word passed.
            if (RespBuf[1] == 0x03)
            {
                UpdateDFResult = false;
                Log.e("Ble_ObuUpdateDFEF01", "【DF】写文件错误");
                return 0x06;
            }

            //更新成功
            return 0x00;
        }
        else
        {
            byte[] RespBufapdu = new byte[Math.min(42, recvData.length)];
            System.arraycopy(recvData, 0, RespBufapdu, 0, RespBufapdu.length);
            Log.e("Ble_ObuUpdateDFEF01", "UPDATE_FAILED:MAC错误代码:"+AppSdkEtcByteUtil.hexGBK2String(AppSdkEtcByteUtil.byteToHex(RespBufapdu).replaceAll(" ", "")));

        }
        // Reached only when the 1081 reply failed the 46-byte, leading-zero test.
        return 0x05;//MAC错误代码
    }
    /**
     * Sends a get-challenge on the card channel, A3, and returns the whole reply, so the random is
     * at bytes 3 to 6; returns null unless the status word is 9000.
     */
    public byte[] ETC_get_random() //取随机数
    {
        Log.e("ETC_get_random","ETC_get_random : ");
        RespBuf = Ble_PiccAPDU("0084000004");//CPU卡获取随机数指令
        if(!("9000".equals(statusWord(RespBuf))))
        {
            Log.e("ETC_get_random", "ETC_get_random error");
            return null;
        }
        return RespBuf;
    }
    //CPU 读文件
    public byte[] ETC_CPU_ReadFile0015(byte N, int p1, int lc)   //用p1，lc来控制读取多长，最大255
    {
        Log.e("ETC_CPU_ReadFile0015","ETC_CPU_ReadFile0015 : ");

        // Selects 3F00 and then 1001, so the read that follows targets the 0015 file under 1001;
        // the N argument is not read.
        RespBuf = Ble_PiccAPDU("00a40000023f00");
        if(!("9000".equals(statusWord(RespBuf))))
        {
            Log.e("ETC_CPU_ReadFile0015", "3f00选目录错");
            return null;
        }
        RespBuf = Ble_PiccAPDU("00a40000021001");
        if(!("9000".equals(statusWord(RespBuf))))
        {
            Log.e("ETC_CPU_ReadFile0015", "1001选目录错");
            return null;
        }
        byte[] sendData = new byte[5];
        // Read binary with P1 = p1 and Le = lc; lc is written as two hex digits, so it fits only
        // when 255 or less.
        System.arraycopy(AppSdkEtcByteUtil.hexStringToBytes(String.format("00B095%02X%02X", p1,lc)), 0, sendData, 0, 5);
        RespBuf = Ble_PiccAPDU(AppSdkEtcByteUtil.byteToHex(sendData));
        if(!("9000".equals(statusWord(RespBuf))))
        {
            Log.e("ETC_CPU_ReadFile0015", "sendData3 error");
            return null;
        }
        return RespBuf;
    }
    //获取CPU卡号
    public byte[] ETC_CPU_GetCardid()
    {
        byte[] resp = null;
        // Reads 43 bytes from offset 0, but accepts any reply of at least 23 bytes, enough for the
        // id at bytes 15 to 22.
        resp = ETC_CPU_ReadFile0015((byte)0x00, 0x00, 43);//0x00为读取偏移，43为读的长度
        if(resp==null || resp.length < 23)
        {
            Log.e("resp001500:", "读0015文件失败");
            return null;
        }
        // Stores the id in the instance field that the 0015 and 0016 updates then send in their
        // 1081 requests.
        System.arraycopy(resp, 15, mcpu_cardid, 0, 8);
        Log.e("resp001500:", AppSdkEtcByteUtil.byteToHex(resp));
        Log.e("carid:", AppSdkEtcByteUtil.byteToHex(mcpu_cardid));
        return resp;
    }
    //CPU卡获取到给卡指令后，调用这个方法
    public byte[] ETC_CPU_Write(byte[] sendData)
    {
        Log.e("ETC_CPU_Write", "ETC_CPU_Write : ");
        // Sends the given APDU unchanged on the card channel; null means the status word was not
        // 9000.
        RespBuf = Ble_PiccAPDU(AppSdkEtcByteUtil.byteToHex(sendData));
        if(!("9000".equals(statusWord(RespBuf))))
        {
            Log.e("ETC_CPU_ReadFile0015", "ETC_CPU_Write 错");
            return null;
        }
        return RespBuf;
    }
    //CPU 更新0015文件
    public String ETC_CPU_UpdateFile0015(String inputData, int p1, int lc)
    {
        // Uses A200 instead of A400 after A1; the card read that follows relies on those commands
        // having passed.
        byte[] toDev;
        // obu处于APP工作状态,无-01复位符
        // 状态通道选择卡片 A1
        toDev = Ble_obu_channel("A1");
        if (!("00".equals(hexAt(toDev, 1))))
        {
            Log.e("Ble_obu_channel", "UPDATE_FAILED: A1执行失败");
            return "【0015】A1执行失败";
        }
        // 状态通道选择卡片 A200
        toDev = Ble_obu_channel("A200");
        if (!("00".equals(hexAt(toDev, 1))))
        {
            Log.e("Ble_obu_channel", "UPDATE_FAILED: A2执行失败");
            return "【0015】A2执行失败";
        }
        // Must run before the random is fetched, since it fills mcpu_cardid and selects 1001,
        // which the get-challenge then runs under.
        if (ETC_CPU_GetCardid() == null)//获取卡号
        {
            Log.e("ETC_CPU_GetCardid", "【0015】获取卡号失败");
            return "【0015】获取卡号失败";
        }
        byte[] rand = ETC_get_random();
        byte[] mRand_cpu= new byte[4];
        // The random comes from the get-challenge reply, bytes 3 to 6, and needs a reply of at
        // least 7 bytes.
        if (rand == null || rand.length < 7)
        {
            Log.e("ETC_get_random", "【0015】获取随机数失败");
            return "【0015】获取随机数失败";
        }
        System.arraycopy(rand, 3, mRand_cpu, 0, 4);
        Log.e("mrandom:", AppSdkEtcByteUtil.byteToHex(mRand_cpu));
        // The input must decode to at least 20 bytes, since bytes 12 to 19 are overwritten with
        // the card id.
        byte[] inString = AppSdkEtcByteUtil.hexStringToBytes(inputData);
        // 卡号写入更新数据第12字节起的8字节
        System.arraycopy(mcpu_cardid, 0, inString, 12, 8);
        Log.e("【0015】", "inString:"+AppSdkEtcByteUtil.byteToHex(inString));
        // 0xf001发送1081交易
        byte[] recvData = ETC_IOSocket_1081((byte)0x04, mRand_cpu, mcpu_cardid, inString,p1,lc);
        // Only null is checked here; an empty reply fails the length test below and ends as a MAC
        // error.
        if(recvData == null)
        {
            Log.e("ETC_IOSocket_1081", "【0015】1081 无应答");
            return "【0015】1081 无应答";
        }
        Log.e("1081 recvdata:", AppSdkEtcByteUtil.byteToHex(recvData));
        // Same success rule as the ESAM flows: at least 46 bytes with two leading zeros, and the
        // MAC at bytes 42 to 45 copied straight into the APDU.
        if(recvData.length >= 46 && recvData[0]==0x00&&recvData[1]==0x00)
        {
            //发送 0015 APDU指令
            byte[] sendBuff= new byte[5+lc +4];
            // Header 04D695 with Lc = lc + 4, the same header the 1081 request carried for type
            // 0x04.
            System.arraycopy(AppSdkEtcByteUtil.hexStringToBytes(String.format("04D695%02X%02X", p1,(lc+4))), 0, sendBuff, 0, 5);
            System.arraycopy(inString, 0, sendBuff, 5, lc);
            System.arraycopy(recvData, 42, sendBuff, 5+lc, 4);  //截取MAC1
            Log.e("lastsendapdu::",AppSdkEtcByteUtil.byteToHex(sendBuff));
            {
                if (ETC_CPU_Write(sendBuff) != null)
                {
                    Log.e("Update15Result::","0015更新成功");
                } else
                {
                    return "【0015】写卡错";
                }
            }
            // Success returns "ok," plus the card id in hex; the write reply itself is not
            // returned.
            return "ok,"+AppSdkEtcByteUtil.byteToHex(mcpu_cardid);
        }
        else
        {
            byte[] RespBufapdu = new byte[Math.min(42, recvData.length)];
            System.arraycopy(recvData, 0, RespBufapdu, 0, RespBufapdu.length);
            Log.e("ETC_IOSocket_1081", "UPDATE_FAILED:MAC错误代码:"+AppSdkEtcByteUtil.hexGBK2String(AppSdkEtcByteUtil.byteToHex(RespBufapdu).replaceAll(" ", "")));
        }
        return "【0015】MAC错";
    }

    // CPU 更新0016文件
    // 更新0016送1081
    public String ETC_CPU_UpdateFile0016(String inString ,int p1 ,int lc)
    {
        // Same A1, A200 and card-id steps as the 0015 update, then 3F00 is selected again because
        // reading the card id left 1001 selected.
        byte[] mRespBuf;
        byte[] rand = null;
        byte[] recvData=null;
        byte[] sendBuff= null;
        byte[] mRand_cpu= new byte[4];
        //复位cpu
        mRespBuf=Ble_obu_channel("A1");
        if(!("00".equals(hexAt(mRespBuf, 1))))
        {
            Log.e("Ble_obu_channel", "【0016】执行A1执行失败");
            return "【0016】A1执行失败";
        }
        mRespBuf=Ble_obu_channel("A200");
        if(!("00".equals(hexAt(mRespBuf, 1))))
        {
            Log.e("Ble_obu_channel", "【0016】执行A2复位失败");
            return "【0016】执行A2复位失败";
        }
        if(ETC_CPU_GetCardid()==null)  // 获取卡号
        {
            Log.e("ETC_CPU_GetCardid", "【0016】获取卡号失败");
            return "【0016】获取卡号失败";
        }

        //选目录3f00
        RespBuf = Ble_PiccAPDU("00a40000023f00");
        // The get-challenge therefore runs under 3F00 here, while in the 0015 update it runs under
        // 1001.
        if(!("9000".equals(statusWord(RespBuf))))
        {
            Log.e("ETC_CPU_UpdateFile0016", "【0016】3f00选目录错");
            return "【0016】3f00选目录错";
        }
        rand = ETC_get_random();    // 获取随机数
        if(rand == null || rand.length < 7)
        {
            Log.e("ETC_get_random", "【0016】获取随机数失败");
            return "【0016】获取随机数失败";
        }
        System.arraycopy(rand, 3, mRand_cpu, 0, 4);
        Log.e("mrandom:", AppSdkEtcByteUtil.byteToHex(mRand_cpu));
        // Type 0x03 selects the 04D696 header inside the request; the data is sent without the
        // card id written into it.
        recvData = ETC_IOSocket_1081((byte)0x03, mRand_cpu, mcpu_cardid, AppSdkEtcByteUtil.hexStringToBytes(inString),p1,lc);

        if(recvData==null)
        {
            Log.e("ETC_IOSocket_1081", "【0016】1081 无应答");
            return "【0016】1081 无应答";
        }
        Log.e("1081 recvdata:", AppSdkEtcByteUtil.byteToHex(recvData));
        // Same success rule as the other 1081 replies: at least 46 bytes, first two zero, MAC at
        // bytes 42 to 45.
        if(recvData.length >= 46 && recvData[0]==0x00&&recvData[1]==0x00)
        {
            //发送 0016 APDU指令
            sendBuff= new byte[5+lc+4];

            // Header 04D696 with Lc = lc + 4; the input is decoded again, so it must hold at least
            // lc bytes.
            System.arraycopy(AppSdkEtcByteUtil.hexStringToBytes(String.format("04D696%02X%02X", p1,(lc+4))), 0, sendBuff, 0, 5);
            System.arraycopy(AppSdkEtcByteUtil.hexStringToBytes(inString), 0, sendBuff, 5, lc);
            System.arraycopy(recvData, 42, sendBuff, (5+lc), 4);  //截取MAC1
            Log.e("lastsendapdu::",AppSdkEtcByteUtil.byteToHex(sendBuff));
            byte[] cpu16=null;
            {
                cpu16=ETC_CPU_Write(sendBuff);
                if (cpu16!= null)
                {
                    Log.e("【0016】成功","【0016】成功" );
                } else
                {
                    return "【0016】写卡错";
                }
            }
            // Returns a bare "ok" with no id appended, unlike the 0015 update.
            return "ok";
        }
        else
        {

            // The rejected reply is logged up to 42 bytes as GBK text, and the caller gets only
            // the fixed MAC error message.
            byte[] RespBufapdu = new byte[Math.min(42, recvData.length)];
            System.arraycopy(recvData, 0, RespBufapdu, 0, RespBufapdu.length);
            Log.e("ETC_CPU_UpdateFile0016", "UPDATE_FAILED:MAC错误代码:"+AppSdkEtcByteUtil.hexGBK2String(AppSdkEtcByteUtil.byteToHex(RespBufapdu).replaceAll(" ", "")));
            return "【0016】MAC错";
        }
    }


}
