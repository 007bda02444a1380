/*
 * Encrypts text with AES into a hex string and turns such hex strings back into text, with the
 * cipher itself handled by EncryptUtils. Both methods build the same 16-byte key from AES_PWD, and
 * both return null for null input.
 */
package com.go2.amm.tools;

import com.go2.tool.EncryptUtils;

import java.nio.charset.Charset;

public class AES {
    /* AES密钥 */
    public static final String AES_PWD = "YOUR_AES_PASSWORD";

    /**
     * 加密
     */
    public static String encryptAES(String originText) {
        String str = null;
        if (originText != null) {
            byte[] keyByte = AES_PWD.getBytes();

            // 每隔7个字节取一个字节，组成16字节的密钥
            byte[] asecKey = new byte[16];
            // Key byte i comes from password index 7*i, wrapped by the password length; e.g. with
            // a 10-byte password the indexes are 0, 7, 4, 1, 8, 5 and so on.
            for (int i = 0, len = keyByte.length, index = 0; i < 16; i++, index += 7) {

                asecKey[i] = (byte) (index >= len ? keyByte[index % len] : keyByte[index]);
            }
            str = EncryptUtils.encryptAES2HexString(originText.getBytes(), asecKey);
        }
        return str;
    }

    /**
     * 解密
     */
    public static String decryptAES(String encryptedText) {
        String str = null;
        if (encryptedText != null) {
            try {
                byte[] keyByte = AES_PWD.getBytes();

                byte[] asecKey = new byte[16];
                // Must match the loop in encryptAES, or decryption runs with a different key.
                for (int i = 0, len = keyByte.length, index = 0; i < 16; i++, index += 7) {
                    asecKey[i] = (byte) (index >= len ? keyByte[index % len] : keyByte[index]);
                }
                // encryptAES gives hex text, so it is turned back into cipher bytes first
                byte[] cipherBytes = new byte[encryptedText.length() / 2];
                // Each pair of hex digits becomes one byte, e.g. "0aff" gives 10 and -1; an odd
                // final digit is dropped.
                for (int i = 0; i < cipherBytes.length; i++) {
                    cipherBytes[i] = (byte) Integer.parseInt(encryptedText.substring(2 * i, 2 * i + 2), 16);
                }
                byte[] byteMi = EncryptUtils.decryptAES(cipherBytes, asecKey);
                str = new String(byteMi, Charset.forName("UTF-8"));
            } catch (Exception e) {
                // A bad hex digit or a failed decrypt ends here, and the method returns null.
                e.printStackTrace();
            }
        }
        return str;
    }
}
