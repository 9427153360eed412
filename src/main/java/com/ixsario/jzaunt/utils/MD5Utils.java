/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 16-byte digest as 32 lowercase hex
 * characters.
 */
package com.ixsario.jzaunt.utils;

import java.security.MessageDigest;

public class MD5Utils
{
    /**
     * 32 位小写 MD5（UTF-8）
     */
    public static String MD5(String str)
    {
        try
        {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes)
            {
                // Each byte becomes exactly two digits, so 0x0a gives "0a" and -1 gives "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }
}
