/*
 * Gzip-compresses and decompresses whole byte arrays in memory, copying through a 4096-byte buffer
 * between a byte-array stream and a gzip stream. Failures while reading or writing propagate as
 * IOException; failures while closing are ignored.
 */
package com.tormeria;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {

    public static byte[] compress(byte[] str) throws IOException {
        ByteArrayInputStream in = null;
        ByteArrayOutputStream out = null;
        GZIPOutputStream gzip = null;
        try {
            in = new ByteArrayInputStream(str);
            out = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(out);
            byte[] buffer = new byte[4096];
            int offset = -1;
            // offset holds the count of bytes just read into buffer, not a position; -1 marks the
            // end of input.
            while ((offset = in.read(buffer)) != -1) {
                gzip.write(buffer, 0, offset);
            }
            gzip.flush();
            // finish writes the gzip trailer into out, so toByteArray has to come after it or the
            // result would be incomplete.
            gzip.finish();
            return out.toByteArray();
        } finally {
            // Each close sits in its own try so one failure cannot skip the others; a stream left
            // null by an earlier failure throws here and is ignored.
            try {
                in.close();
            } catch (Exception e) {
            }
            try {
                out.close();
            } catch (Exception e) {

            }
            try {
                gzip.close();
            } catch (Exception e) {

            }
        }
    }

    public static byte[] decompress(byte[] bytes) throws IOException {
        GZIPInputStream gzip = null;
        ByteArrayOutputStream baos = null;
        ByteArrayInputStream bis = null;
        try {
            bis = new ByteArrayInputStream(bytes);
            // Input that does not start with a valid gzip header fails here with an IOException.
            gzip = new GZIPInputStream(bis);
            byte[] buf = new byte[4096];
            int num;
            baos = new ByteArrayOutputStream();
            while ((num = gzip.read(buf, 0, buf.length)) != -1) {
                baos.write(buf, 0, num);
            }
            baos.flush();
            return baos.toByteArray();
        } finally {
            try {
                baos.close();
            } catch (Exception e) {
            }
            try {
                gzip.close();
            } catch (Exception e) {
            }
            try {
                bis.close();
            } catch (Exception e) {
            }
        }
    }
}
