/*
 * Builds a 32-hex-digit identifier from the low 32 bits of the current time, a cached middle value
 * and a SecureRandom int, each part padded to 8 digits. The middle value joins the local host
 * address and the generating instance's identity hash, is computed once, and is shared by all
 * later calls through the static midValue.
 */
package com.selnorex.pad.common;

import java.net.InetAddress;
import java.security.SecureRandom;

/**
 *
 * 生成唯一的UUID
 *
 */
@SuppressWarnings({"Instantiatable", "unused", "StringBufferReplaceableByString"})
public class SequenceUUID {
    private static int getInt(byte[] bytes) {
        int i = 0;
        int shift = 24;
        for (int j = 0, k = 0; j < 4; j++, k++) {
            i |= (bytes[k] & 0xFF) << shift;
            shift -= 8;
        }
        return i;
    }

    /**
     * 获得UUID
     *
     * @return UUID
     */
    public static String getSequence() {
        return (new SequenceUUID()).getUUID();
    }

    // Hex of 255 at width 8 gives "000000ff"; negative ints already print as 8 two's-complement
    // digits.
    private static String hexFormat(int i, int j) {
        String s = Integer.toHexString(i);
        return padHex(s, j) + s;
    }

    public static void main(String args[]) {

    }

    // Returns only the zeros needed to reach width i, not the padded string.
    private static String padHex(String s, int i) {
        StringBuffer tempbuffer = new StringBuffer();
        int j;
        if (s.length() < i) {
            for (j = 0; j < i - s.length(); j++) {
                tempbuffer.append('0');
            }
        }
        return tempbuffer.toString();
    }

    /**
     * 中间值
     */
    protected static String midValue = null;

    /**
     * 生成uuid
     *
     * @return uuid
     */
    @SuppressWarnings("CallToPrintStackTrace")
    public String getUUID() {

        int now = (int) System.currentTimeMillis();
        int id = System.identityHashCode(this);

        // If the address lookup throws, midValue stays null and the lookup runs again on the next
        // call.
        if (midValue == null) {
            try {

                midValue = hexFormat(getInt(InetAddress.getLocalHost()
                        .getAddress()), 8)
                        + hexFormat(id, 8); // 得到本机IP。
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int rand = (new SecureRandom()).nextInt();
        String mid = midValue != null ? midValue
                : hexFormat((new SecureRandom()).nextInt(), 8) + hexFormat(id, 8);
        return hexFormat(now, 8) + mid + hexFormat(rand, 8);
    }
}
