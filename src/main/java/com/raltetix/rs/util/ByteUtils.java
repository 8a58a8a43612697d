package com.raltetix.rs.util;

import java.nio.charset.StandardCharsets;

/**
 * Reads and writes the fields of engine packets. Each put returns the offset after its field.
 */
public final class ByteUtils {

    /** A four-byte int, most significant byte first. */
    public static int readInt(byte[] buf, int off) {
        return ((buf[off] & 0xFF) << 24) | ((buf[off + 1] & 0xFF) << 16) | ((buf[off + 2] & 0xFF) << 8) | (buf[off + 3] & 0xFF);
    }

    public static int putInt(int value, byte[] buf, int off) {
        buf[off] = (byte) (value >>> 24);
        buf[off + 1] = (byte) (value >>> 16);
        buf[off + 2] = (byte) (value >>> 8);
        buf[off + 3] = (byte) value;
        return off + 4;
    }

    /** The input engine's fields: two bytes, least significant first. */
    public static int putIntSwapped(int value, byte[] buf, int off) {
        buf[off] = (byte) value;
        buf[off + 1] = (byte) (value >>> 8);
        return off + 2;
    }

    /** UTF-8 text ended by a zero byte; null writes the zero byte alone. */
    public static int putString(byte[] buf, int off, String text) {
        if (text != null) {
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(bytes, 0, buf, off, bytes.length);
            off += bytes.length;
        }
        buf[off] = 0;
        return off + 1;
    }
}
