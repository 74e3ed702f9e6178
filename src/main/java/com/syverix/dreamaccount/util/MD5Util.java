/*
 * Hashes a string's UTF-8 bytes with MD5 and returns lowercase hex text.
 */
package com.syverix.dreamaccount.util;

import java.security.MessageDigest;

/**
 * MD5摘要
 */
public class MD5Util {

    /**
     * 字符串UTF-8字节的MD5，32位小写十六进制
     */
    public static String getMD5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns a signed byte into 0 to 255, so %02x always gives two digits; for
                // example -1 becomes ff and 10 becomes 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any checked failure is rethrown unchecked, so callers get either a 32-character
            // result or an exception.
            throw new RuntimeException(e);
        }
    }
}
