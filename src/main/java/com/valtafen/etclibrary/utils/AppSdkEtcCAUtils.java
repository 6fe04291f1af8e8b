/*
 * Creates RSA keys and uses them in a certificate-request flow: generateKeyPair makes a 2048-bit
 * RSA pair, and generatePKCS10 puts that pair's public key into a PKCS#10 request that it signs
 * with the private key and returns as PEM text. sign returns a hex RSA signature over UTF-8 text.
 * string2PrivateKey rebuilds a private key from Base64 PKCS#8 bytes, so a stored key can be passed
 * to sign. All four methods are static and share no state.
 */
package com.valtafen.etclibrary.utils;

import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.UUID;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.openssl.jcajce.JcaPEMWriter;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.pkcs.PKCS10CertificationRequestBuilder;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;
import org.bouncycastle.util.io.pem.PemObject;

public class AppSdkEtcCAUtils {

    public static KeyPair generateKeyPair() throws NoSuchAlgorithmException {
        KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance("RSA");
        keyPairGen.initialize(2048);
        return keyPairGen.genKeyPair();
    }

    public static String generatePKCS10(KeyPair keyPair,String info) throws Exception {
        StringBuilder builder = new StringBuilder();
        // The subject starts with CN= followed by a random UUID with its hyphens removed, which
        // leaves 32 hex characters, so each call yields a different subject.
        builder.append("CN=").append(UUID.randomUUID().toString().replace("-","").trim());
        // The caller's info is appended after a literal "|" exactly as given.
        builder.append("|").append(info);
        PKCS10CertificationRequestBuilder p10Builder = new JcaPKCS10CertificationRequestBuilder(
                new X500Name(builder.toString()),
                keyPair.getPublic()
        );
        System.out.println("sha1");
        JcaContentSignerBuilder csBuilder = new JcaContentSignerBuilder("SHA256withRSA");
        // A new Bouncy Castle provider instance is passed straight to the signer builder, so
        // SHA256withRSA resolves through it rather than through the installed providers.
        csBuilder.setProvider(new BouncyCastleProvider());

        ContentSigner signer = csBuilder.build(keyPair.getPrivate());
        PKCS10CertificationRequest p10 = p10Builder.build(signer);
        // The DER bytes of the signed request are wrapped under the CERTIFICATE REQUEST label,
        // giving BEGIN/END lines around a Base64 body.
        PemObject pemObject = new PemObject("CERTIFICATE REQUEST", p10.getEncoded());
        StringWriter stringWriter = new StringWriter();
        JcaPEMWriter jcaPEMWriter = new JcaPEMWriter(stringWriter);
        jcaPEMWriter.writeObject(pemObject);
        // Closing the PEM writer flushes its buffer into the StringWriter; reading the string
        // before this could return incomplete text.
        jcaPEMWriter.close();
        stringWriter.close();
        return stringWriter.toString();
    }

    public static String sign(String userInfo,PrivateKey privateKey) throws Exception {
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(privateKey);
        signature.update(userInfo.getBytes(StandardCharsets.UTF_8));
        // With a 2048-bit key from generateKeyPair the raw signature is 256 bytes before hex
        // conversion.
        byte[] signData = signature.sign();
        System.out.println("HexString---"+ AppSdkEtcByteUtil.bytes2Hex(signData));
        return  AppSdkEtcByteUtil.bytes2Hex(signData);
    }

    public static PrivateKey string2PrivateKey(String pemStr) throws Exception{
        // The input must be the Base64 of PKCS#8 DER bytes; the RSA key factory throws if the
        // decoded bytes are not such a key.
        byte[] bytes = android.util.Base64.decode(pemStr, android.util.Base64.DEFAULT);
        PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(bytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey privateKey = keyFactory.generatePrivate(pkcs8EncodedKeySpec);
        return privateKey;
    }
}
