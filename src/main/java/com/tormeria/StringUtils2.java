/*
 * Static string helpers: stack-trace text, null-tolerant map lookup and equality, blank and
 * printable checks, system property lookup, SHA-1 hex and two gzip-plus-Base64 encoders. The
 * helpers that use reflection, hashing or compression catch every exception and return a fallback
 * instead of throwing: the default value, null or an empty string.
 */
package com.tormeria;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public final class StringUtils2 {
    public static String stackTraceToString(Throwable e) {
        // The full printed trace, including any causes, is captured as a single string.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        return sw.toString();
    }

    /**
     * Both a null map and a missing or null value give defaultValue.
     */
    public static String getMapValue(Map<String, String> map, String key, String defaultValue) {
        if (map != null) {
            String value = map.get(key);
            return value != null ? value : defaultValue;
        }
        return defaultValue;
    }

    /**
     * Returns true for null, for an empty string and for strings made only of whitespace, such as
     * " \t".
     */
    public static boolean isBlank(String str) {
        if (str == null) return true;
        int length = str.length();
        if (length != 0) {
            for (int i = 0; i < length; i++) {
                if (!Character.isWhitespace(str.charAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isEqual(String str, String other) {
        // Two nulls compare equal; a null and a non-null value never do.
        return str == null ? other == null : str.equals(other);
    }

    /**
     * Reads the hidden android.os.SystemProperties.get through reflection, and any lookup or
     * invocation failure yields defaultValue.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method getMethod = systemPropertiesClass.getMethod("get", String.class, String.class);
            return (String) getMethod.invoke(null, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    //判断字符串是否非空
    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    //判断字符串是否可打印
    public static boolean isPrintableAscii(String str) {
        // Uses the platform default charset. Java bytes are signed, so any byte of 0x80 or above
        // is negative and fails the first test; a UTF-8 "é" therefore returns false, as do tab
        // (0x09) and DEL (0x7F).
        byte[] bytes = str.getBytes();
        for (byte b : bytes) {
            if (b <= 0x1F || b >= 0x7F) {
                return false;
            }
        }
        return true;
    }

    public static String nullToEmpty(String str) {
        if (str == null) {
            return "";
        }
        return str;
    }

    /**
     * Blank input or any failure gives null. Otherwise the 20-byte digest becomes 40 lowercase hex
     * characters, and %02x prints negative bytes unsigned, for example -1 as "ff".
     */
    public static String sha1Hex(String str) {
        try {
            if (isBlank(str)) {
                return null;
            }
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(str.getBytes("UTF-8"));
            byte[] digest = md.digest();
            StringBuilder result = new StringBuilder();
            for (byte b : digest) {
                result.append(String.format("%02x", b));
            }
            return result.toString();
        } catch (Exception e) {
        }
        return null;
    }

    public static String gzipBase64WithLength(String originalString) {
        try {
            // The prefix is the UTF-16 char count, not the UTF-8 byte count, written
            // little-endian; a length of 5 gives the bytes 05 00 00 00.
            byte[] lengthBytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(originalString.length()).array();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(originalString.length());
            GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gzipOutputStream.write(originalString.getBytes("UTF-8"));
            // Closing finishes the gzip trailer, so toByteArray must come after it.
            gzipOutputStream.close();
            byteArrayOutputStream.close();
            byte[] compressedBytes = new byte[byteArrayOutputStream.toByteArray().length + 4];
            System.arraycopy(lengthBytes, 0, compressedBytes, 0, 4);
            System.arraycopy(byteArrayOutputStream.toByteArray(), 0, compressedBytes, 4, byteArrayOutputStream.toByteArray().length);
            // URL_SAFE without NO_WRAP gives the - and _ alphabet with line breaks, unlike the
            // single-line output of gzipBase64.
            return Base64.encodeToString(compressedBytes, Base64.URL_SAFE);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Blank input returns "" without compressing. Otherwise the input is copied in 1024-byte
     * chunks, and the gzip stream is closed before its bytes are read so that the trailer is
     * included.
     */
    public static String gzipBase64(String s) {
        if (isBlank(s)) return "";
        try {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(s.getBytes("utf-8"));
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            byte[] bytes = new byte[1024];
            int n;
            while ((n = byteArrayInputStream.read(bytes, 0, bytes.length)) != -1) {
                gzipOutputStream.write(bytes, 0, n);
            }
            gzipOutputStream.flush();
            gzipOutputStream.close();
            byte[] bt = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.flush();
            byteArrayOutputStream.close();
            byteArrayInputStream.close();
            return new String(Base64.encode(bt, Base64.NO_WRAP));
        } catch (Exception e) {
            return "";
        }
    }
}
