/*
 * Sends one request over a new TLS socket and reads a length-prefixed reply. The socket uses key
 * material and trusted certificates from a BKS store on external storage. sendrecv sets the store
 * file name, builds a new client, lets init create the SSLContext and connect to the address from
 * manifest meta-data, then calls process. process writes the request, reads a 40-byte header,
 * takes the body length from bytes 16 to 19, reads the body and closes the socket. Errors are
 * printed rather than thrown, and any failed step ends with a null result.
 */
package com.valtafen.etclibrary.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.MetaDataUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class SSLClient {

    private static final String CLIENT_KEY_STORE_PASSWORD = "<keystore-password>"; //证书密码
    private static final String CLIENT_TRUST_KEY_STORE_PASSWORD = "<keystore-password>"; //信任证书密码
    /**
     * Static and set only by sendrecv, so init builds its store path from whatever name was last
     * set there.
     */
    private static String certid ;
    private static final String DEFAULT_HOST = "203.0.113.10";

    private static final int DEFAULT_PORT = 38083;

    // MAC 服务器地址取自 manifest meta-data "mac_server_address"（host:port）；未配置时用默认地址
    private static String macServerAddress() {
        String address = MetaDataUtils.getMetaDataInApp("mac_server_address");
        // The result must look like host:port, because init splits it on ":" and parses the second
        // part as the port.
        return TextUtils.isEmpty(address) || "null".equals(address) ? DEFAULT_HOST + ":" + DEFAULT_PORT : address;
    }
    private SSLSocket sslSocket;

    /**
     * Every call opens and closes its own connection. The caller gets only the reply body, without
     * the 40-byte header, or null.
     */
    public static byte[] sendrecv(byte[] sendbuf){
        certid="0B0000000151.bks";//大证书名字

        byte[] recvbuf = null;
        SSLClient ss = new SSLClient();
        ss.init();
        recvbuf = ss.process(sendbuf);
        return recvbuf;
    }

    public byte[] process(byte[] sendbyte) {
        byte[] recvbyte = null;
        // init leaves the socket null when building the context or connecting fails.
        if (sslSocket == null){
            System.out.println("ERROR");
            return null;
        }
        try {
            // Reads wait at most 10 s. A timeout is caught below, so the method returns null.
            sslSocket.setSoTimeout(10000);
            Log.e("send:", AppSdkEtcByteUtil.byteToHex(sendbyte));
            InputStream in = sslSocket.getInputStream();
            OutputStream out = sslSocket.getOutputStream();
            BufferedInputStream buffIn = new BufferedInputStream(in);
            BufferedOutputStream buffOut = new BufferedOutputStream(out);
            buffOut.write(sendbyte);
            buffOut.flush();

            // readstrem returns null if the stream ends before all 40 header bytes have arrived.
            byte[] recvHead = readstrem(buffIn,40);

            if (recvHead == null){
                Log.e("tls:", "header is null");
                return null;
            }

            // 报文头第16~19字节为报文体长度
            byte[] byteheadin = new byte[4];
            System.arraycopy(recvHead,16,byteheadin,0,4);
            int recvlenth = AppSdkEtcByteUtil.byteToIntconvert(byteheadin);
            // A negative length is rejected here. A length of 0 gives an empty body array.
            if (recvlenth < 0){
                Log.e("tls:", "invalid body length");
                return null;
            }


            byte[] recvbody = readstrem(buffIn,recvlenth);

            Log.e("recv:",AppSdkEtcByteUtil.byteToHex(recvbody));
            recvbyte = recvbody;

            // Closing the buffered streams closes the socket's streams. The finally block still
            // closes the socket on the error paths.
            buffOut.close();
            buffIn.close();
        } catch (SocketTimeoutException e){
            System.out.println(e);
        } catch (IOException e){
            System.out.println(e);
        } finally {
            try {
                sslSocket.close();
            } catch (IOException e) {
                System.out.println(e);
            }
        }
        return recvbyte;
    }

    /**
     * Reads until exactly len bytes are collected, because one read may return fewer. For example,
     * len 20000 can arrive as 8192, 8192 and 3616. End of stream or an IOException returns null,
     * so callers get either all the bytes or nothing. A len of 0 skips the loop and returns an
     * empty array.
     */
    public byte[] readstrem(BufferedInputStream buffIn,int len)  {
        if (len < 0) {
            return null;
        }
        int nLength=0;
        // The buffer is capped at 8192 bytes, so a large declared length does not allocate the
        // whole size up front.
        int chunk = Math.min(len, 8192);
        ByteArrayOutputStream bos = new ByteArrayOutputStream(chunk);
        byte[] usbbuf = new byte[chunk];
        while(nLength <len ){
            int nTemp = 0;
            try {
                nTemp =  buffIn.read(usbbuf ,0 ,Math.min(usbbuf.length, len - nLength));
            } catch (IOException e) {
                return null;
            }
            if (nTemp != -1) {
                bos.write(usbbuf, 0, nTemp);
                nLength += nTemp;
            } else {
                return null;
            }
        }
        return bos.toByteArray();
    }

    /**
     * The key store and the trust store are both loaded from the same file, each through its own
     * stream. Any exception, such as a missing file or a bad address, is only printed and leaves
     * sslSocket null.
     */
    public void init() {
        try {
            String bksFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + certid;
            File file = new File(bksFilePath);

            SSLContext ctx = SSLContext.getInstance("TLS");

            // 获取X509算法的密钥管理工厂
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("X509");
            // 获取X509算法的信任管理工厂，用来管理证书信任列表
            TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
            // 读取密钥仓库
            KeyStore ks = KeyStore.getInstance("BKS");
            // 读取信任证书仓库
            KeyStore tks = KeyStore.getInstance("BKS");
            // 载入密钥仓库
            try (FileInputStream ksIn = new FileInputStream(file)) {
                ks.load(ksIn, CLIENT_KEY_STORE_PASSWORD.toCharArray());
            }
            // 载入信任证书仓库
            try (FileInputStream tksIn = new FileInputStream(file)) {
                tks.load(tksIn, CLIENT_TRUST_KEY_STORE_PASSWORD.toCharArray());
            }
            // 初始化密钥管理器
            kmf.init(ks, CLIENT_KEY_STORE_PASSWORD.toCharArray());
            // 设置信任管理器
            tmf.init(tks);

            // The key managers supply the client's own key, and the trust managers decide which
            // server certificates are accepted. A null SecureRandom makes the platform use its
            // default source.
            ctx.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
            Log.e("ctx.init:","::"+"YESYES");

            // 获取SSLSocketFactory对象
            SSLSocketFactory ssf = ctx.getSocketFactory();
            // 根据ip 端口号 创建SSLSocket对象
            String[] address = macServerAddress().split(":");
            // createSocket connects immediately. A value without ":" or with a non-numeric port
            // throws here and is caught below.
            sslSocket = (SSLSocket) ssf.createSocket(address[0], Integer.parseInt(address[1]));
            Log.e("sslSocket:","::"+sslSocket);
        } catch (Exception e) {
            System.out.println(e);
        }
    }

}
