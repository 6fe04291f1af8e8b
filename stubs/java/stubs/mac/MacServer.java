/*
 * Stand-in for the "1081" MAC server that utils/SSLClient talks to (TLS with client certificate).
 * It answers each 40-byte-header request with a MAC computed from the request's chip id, random
 * and write command (see {@link #mac}); the stand-in OBU (stubs.obu.ObuDevice) checks writes
 * with the same function. {@link #start} makes a fresh server and client certificate and writes
 * the client keystore (BKS: client key + trusted server certificate) that SSLClient loads.
 */
package stubs.mac;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.TrustManagerFactory;

public final class MacServer implements Closeable {

    private static final byte[] MAC_KEY = "stand-in 1081 MAC key".getBytes(Charset.forName("US-ASCII"));
    private static final Charset GBK = Charset.forName("GBK");

    private final ServerSocket serverSocket;

    private MacServer(ServerSocket serverSocket) {
        this.serverSocket = serverSocket;
        Thread thread = new Thread(this::serve, "mac-server");
        thread.setDaemon(true);
        thread.start();
    }

    /** MAC of a write command: 4 bytes over chip id (8), random (4) and the command without its MAC. */
    public static byte[] mac(byte[] id, byte[] random, byte[] command) {
        try {
            Mac hmac = Mac.getInstance("HmacSHA256");
            hmac.init(new SecretKeySpec(MAC_KEY, "HmacSHA256"));
            hmac.update(id);
            hmac.update(random);
            return Arrays.copyOf(hmac.doFinal(command), 4);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Listens on 127.0.0.1:port (0 = any free port) and writes the client keystore. */
    public static MacServer start(int port, File clientKeystore, char[] password) throws Exception {
        BouncyCastleProvider bc = new BouncyCastleProvider();
        KeyPair serverKey = newKeyPair();
        KeyPair clientKey = newKeyPair();
        X509Certificate serverCert = certificate("CN=127.0.0.1", serverKey);
        X509Certificate clientCert = certificate("CN=etc-client", clientKey);

        KeyStore client = KeyStore.getInstance("BKS", bc);
        client.load(null, null);
        client.setKeyEntry("client", clientKey.getPrivate(), password, new Certificate[]{clientCert});
        client.setCertificateEntry("server", serverCert);
        try (OutputStream out = new FileOutputStream(clientKeystore)) {
            client.store(out, password);
        }

        KeyStore server = KeyStore.getInstance("PKCS12");
        server.load(null, null);
        server.setKeyEntry("server", serverKey.getPrivate(), password, new Certificate[]{serverCert});
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("client", clientCert);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(server, password);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trusted);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        SSLServerSocket socket = (SSLServerSocket) context.getServerSocketFactory()
                .createServerSocket(port, 5, InetAddress.getByName("127.0.0.1"));
        socket.setNeedClientAuth(true);
        return new MacServer(socket);
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
    }

    private void serve() {
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept()) {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                byte[] header = new byte[40];
                in.readFully(header);
                byte[] body = new byte[readInt(header, 16)];
                in.readFully(body);
                byte[] reply = answer(body);
                header[16] = (byte) (reply.length >> 24);
                header[17] = (byte) (reply.length >> 16);
                header[18] = (byte) (reply.length >> 8);
                header[19] = (byte) reply.length;
                OutputStream out = socket.getOutputStream();
                out.write(header);
                out.write(reply);
                out.flush();
            } catch (IOException e) {
                // closed, or a client that went away: wait for the next one
            }
        }
    }

    /**
     * Body: paytype | id(8) | random(4) | 0B0000000151 | command length(2) | 04 D6 P1 P2 Lc | data.
     * Success: 00 00, id, random, zeros, MAC at 42..45. Failure: 42 bytes of GBK text.
     */
    static byte[] answer(byte[] body) {
        if (body.length < 26 || readShort(body, 19) != body.length - 21
                || body[21] != 0x04 || body[22] != (byte) 0xD6 || (body[25] & 0xff) != body.length - 26 + 4
                || (body[23] & 0xff) != fileOf(body[0])) {
            return error("报文格式错误");
        }
        byte[] id = Arrays.copyOfRange(body, 1, 9);
        byte[] random = Arrays.copyOfRange(body, 9, 13);
        byte[] reply = new byte[46];
        System.arraycopy(body, 1, reply, 2, 12);
        System.arraycopy(mac(id, random, Arrays.copyOfRange(body, 21, body.length)), 0, reply, 42, 4);
        return reply;
    }

    // paytype → file of the write command (P1): 01 MF EF01, 02 DF EF01, 04 card 0015, 03 card 0016
    private static int fileOf(byte paytype) {
        switch (paytype) {
            case 0x01:
            case 0x02:
                return 0x81;
            case 0x04:
                return 0x95;
            case 0x03:
                return 0x96;
            default:
                return -1;
        }
    }

    private static byte[] error(String text) {
        return Arrays.copyOf(text.getBytes(GBK), 42);
    }

    private static int readInt(byte[] b, int off) {
        return ((b[off] & 0xff) << 24) | ((b[off + 1] & 0xff) << 16) | ((b[off + 2] & 0xff) << 8) | (b[off + 3] & 0xff);
    }

    private static int readShort(byte[] b, int off) {
        return ((b[off] & 0xff) << 8) | (b[off + 1] & 0xff);
    }

    private static KeyPair newKeyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    private static X509Certificate certificate(String name, KeyPair key) throws Exception {
        X500Name subject = new X500Name(name);
        Date now = new Date();
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(subject, BigInteger.valueOf(now.getTime()),
                new Date(now.getTime() - 86400000L), new Date(now.getTime() + 3650L * 86400000L), subject, key.getPublic());
        return new JcaX509CertificateConverter().getCertificate(builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(key.getPrivate())));
    }

    /** Start example: MacServer &lt;port&gt; &lt;client keystore file&gt; &lt;keystore password&gt;. */
    public static void main(String[] args) throws Exception {
        MacServer server = start(Integer.parseInt(args[0]), new File(args[1]), args[2].toCharArray());
        System.out.println("MAC stand-in on 127.0.0.1:" + server.getPort() + ", client keystore " + args[1]);
        Thread.currentThread().join();
    }
}
