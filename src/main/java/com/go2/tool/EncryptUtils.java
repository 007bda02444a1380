package com.go2.tool;

import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with "AES/ECB/PKCS5Padding". Encryption gives the cipher bytes as an upper-case hex string;
 * decryption takes cipher bytes. Both return null on a missing argument or a cipher failure.
 */
public class EncryptUtils {

    private static final String AES_TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String encryptAES2HexString(byte[] data, byte[] key) {
        byte[] bytes = aes(data, key, Cipher.ENCRYPT_MODE);
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format(Locale.US, "%02X", b & 0xFF));
        }
        return sb.toString();
    }

    public static byte[] decryptAES(byte[] data, byte[] key) {
        return aes(data, key, Cipher.DECRYPT_MODE);
    }

    private static byte[] aes(byte[] data, byte[] key, int mode) {
        if (data == null || key == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
            cipher.init(mode, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
