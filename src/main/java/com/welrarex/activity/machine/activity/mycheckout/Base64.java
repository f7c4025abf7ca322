package com.welrarex.activity.machine.activity.mycheckout;

/**
 * Standard Base64 (RFC 4648, with padding) for the DES text of the payment requests.
 */
public class Base64 {

    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    public byte[] decode(String s) {
        return java.util.Base64.getMimeDecoder().decode(s);
    }
}
