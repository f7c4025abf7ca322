/*
 * Encrypts and decrypts strings with AES under a key hashed from a text key, passing ciphertext as
 * Base64 without line breaks. Every failure returns an empty string, so callers cannot tell a
 * failed decrypt from an empty value.
 */
package com.welrarex.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密本地保存的密码: 密钥为 key 的 SHA-256，密文为 Base64；解不开时返回空串
 */
public class Aes {

    private static SecretKeySpec keyOf(String key) throws Exception {
        // SHA-256 yields 32 bytes, so any key string becomes a 256-bit AES key.
        return new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), "AES");
    }

    public static String encrypt(String key, String value) {
        if (value == null) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keyOf(key));
            return Base64.encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    public static String decrypt(String key, String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyOf(key));
            // A wrong key, malformed Base64 or bad padding throws inside this try and ends as "".
            return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
