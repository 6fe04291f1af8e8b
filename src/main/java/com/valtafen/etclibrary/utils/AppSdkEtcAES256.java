/*
 * Encrypts and decrypts UTF-8 text with AES in ECB mode with PKCS7 padding from the BouncyCastle
 * provider, and carries the ciphertext as Base64. The key is the SHA-256 digest of the passphrase
 * string, so both sides must pass the same passphrase. Each public method calls a private
 * byte-level helper, which gets its key from getSHA256Bytes. Any checked failure is rethrown as a
 * RuntimeException.
 */
package com.valtafen.etclibrary.utils;

import com.blankj.utilcode.util.EncodeUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * AES256加密工具类
 * <p>
 * PS: 使用AES/ECB/PKCS7Padding，由BouncyCastle提供
 */
public class AppSdkEtcAES256 {
    /**
     * 加密字符串
     *
     * @param strS        需要加密的字符串
     * @param keyAddition 密匙
     * @return 加密后的字符串
     */
    public static String encryptToBase64(String strS, String keyAddition) {
        return EncodeUtils.base64Encode2String(encryptToBytes(strS, keyAddition));
    }

    /**
     * 加密字符串
     *
     * @param strS        需要加密的字符串
     * @param keyAddition 密匙
     * @return 加密后的字节数组
     */
    private static byte[] encryptToBytes(String strS, String keyAddition) {
        try {
            // SHA-256 always yields 32 bytes, so this is an AES-256 key for a passphrase of any
            // length, including an empty one.
            byte[] keyData = getSHA256Bytes(keyAddition);
            SecretKeySpec key = new SecretKeySpec(keyData, "AES");
            // The provider must be registered before the lookup by the name "BC" below. A repeat
            // call returns -1 and adds no second copy.
            Security.addProvider(new org.bouncycastle.jce.provider.BouncyCastleProvider());
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding", "BC");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // PKCS7 pads up to whole 16-byte blocks. A 5-byte input gives 16 bytes of ciphertext,
            // and a 16-byte input gives 32.
            return cipher.doFinal(strS.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            // Null input also lands here, because the NullPointerException from getBytes is caught
            // as an Exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * 解密字符串
     *
     * @param strSBase64  需要解密的字符串
     * @param keyAddition 密匙
     * @return 解密后的字符串
     */
    public static String decryptFromBase64(String strSBase64, String keyAddition) {
        return decryptFromBytes(EncodeUtils.base64Decode(strSBase64), keyAddition);
    }

    /**
     * 解密字符串
     *
     * @param bytesS      需要解密的字节
     * @param keyAddition 密匙
     * @return 解密后的字符串
     */
    private static String decryptFromBytes(byte[] bytesS, String keyAddition) {
        try {
            byte[] keyData = getSHA256Bytes(keyAddition);
            SecretKeySpec key = new SecretKeySpec(keyData, "AES");
            Security.addProvider(new BouncyCastleProvider());
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding", "BC");
            cipher.init(Cipher.DECRYPT_MODE, key);
            // A wrong passphrase usually fails the padding check here and is rethrown as a
            // RuntimeException.
            byte[] bytes = cipher.doFinal(bytesS);
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * sha256
     */
    private static byte[] getSHA256Bytes(String message) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(message.getBytes(StandardCharsets.UTF_8));
            return digest.digest();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
