/*
 * Encrypts and decrypts text with DES in CBC mode with PKCS5 padding, using one fixed key and IV
 * shared by both methods, and carries ciphertext as Base64 text. Both directions convert between
 * strings and bytes with the platform default charset, so text round-trips only where that charset
 * matches.
 */
package com.welrarex.activity.machine.activity.mycheckout;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DES {

    // 向量
    private static byte[] iv = {0x12, 0x34, 0x56, 0x78, (byte) 0x90, (byte) 0xAB,
            (byte) 0xCD, (byte) 0xEF};
    //加密的key
    private static String Key = "CHANGEME";

    /**
     * 加密DES
     *
     * @param encryptString 字符串
     * @return 加密后的密文
     * @throws Exception
     */
    public static String encryptDES(String encryptString) throws Exception {
        // 向量
        IvParameterSpec zeroIv = new IvParameterSpec(iv);
        SecretKeySpec key = new SecretKeySpec(Key.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, zeroIv);
        byte[] encryptedData = cipher.doFinal(encryptString.getBytes());
        return Base64.encode(encryptedData);
    }

    /**
     * 解密密文
     *
     * @param decryptString 加密密文
     * @return 解密后的明文
     * @throws Exception
     */
    public static String decryptDES(String decryptString) throws Exception {
        byte[] byteMi = new Base64().decode(decryptString);
        // 向量
        IvParameterSpec zeroIv = new IvParameterSpec(iv);
        SecretKeySpec key = new SecretKeySpec(Key.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, zeroIv);
        // A wrong key or damaged input usually fails padding removal here and throws, rather than
        // returning garbled text.
        byte[] decryptedData = cipher.doFinal(byteMi);
        return new String(decryptedData);
    }

}
