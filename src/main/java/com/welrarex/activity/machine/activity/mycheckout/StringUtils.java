package com.welrarex.activity.machine.activity.mycheckout;

import java.security.SecureRandom;

/**
 * The random name of a payment request and its transposed form (the form that is DES-encrypted
 * as randompwd, so the server can check one against the other).
 */
public class StringUtils {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * length random letters and digits.
     */
    public static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * Swaps the two halves of s; with an odd length the middle character stays in place, e.g.
     * "abcdefghij" gives "fghijabcde" and "abcde" gives "decab".
     */
    public static String changeSeat(String s) {
        int half = s.length() / 2;
        return s.substring(s.length() - half) + s.substring(half, s.length() - half) + s.substring(0, half);
    }
}
