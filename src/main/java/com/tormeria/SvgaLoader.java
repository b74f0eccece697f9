/*
 * Turns an SVGA source into an SvgaVideoItem that holds only a frame count and a frame rate. load
 * chooses a URL or an asset by the source's scheme. Each path reads the whole stream on the io
 * scheduler and passes the bytes to decode. decode sends zip data to decodeZip and otherwise
 * inflates it and walks the protobuf movie in decodeMovie. Failures come out as IOException, which
 * the Single delivers as an error.
 */
package com.tormeria;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Loads SVGA animations from the app's assets or from an address and decodes their timeline (frame
 * count and frame rate) into an SvgaVideoItem. Reads both the zipped 1.x files (movie.binary or
 * movie.spec) and the deflated 2.x files.
 */
public class SvgaLoader {

    public interface LoadCallback {
        void onComplete(@NonNullParam SvgaVideoItem videoItem);

        void onError();
    }

    /**
     * Holds one loader created with the class, and shared() returns that same instance on every
     * call.
     */
    public static final class Companion {
        static final SvgaLoader SHARED = new SvgaLoader();

        public SvgaLoader shared() {
            return SHARED;
        }
    }

    public static final Companion Companion = new Companion();

    /** An address ("http:", "https:", "file:") or else an asset path. */
    public static Single<SvgaVideoItem> load(String source) {
        // Only a source beginning with http:, https: or file: is opened as a URL. Any other value,
        // null included, is treated as an asset name.
        if (source != null && source.matches("^(https?|file):.*")) {
            // fromCallable defers opening until subscription, so nothing is read before then and
            // the work runs on the io scheduler.
            return Single2.<SvgaVideoItem>fromCallable(() -> decode(openUrl(new URL(source))))
                .subscribeOn(SchedulerProvider.io());
        }
        return loadAsset(source);
    }

    public static Single<SvgaVideoItem> loadAsset(String name) {
        return Single2.<SvgaVideoItem>fromCallable(() -> decode(Utils.getApp().getAssets().open(name)))
            .subscribeOn(SchedulerProvider.io());
    }

    /** Decodes off the main thread and reports on {@code observeOn}, or on the main thread when null. */
    public void decodeFromUrl(URL url, LoadCallback callback, @Nullable Scheduler observeOn) {
        // All errors reach the single no-argument onError, so the caller cannot tell a network
        // failure from a decode failure.
        Single2.<SvgaVideoItem>fromCallable(() -> decode(openUrl(url)))
            .subscribeOn(SchedulerProvider.io())
            .observeOn(observeOn != null ? observeOn : SchedulerProvider.mainThread())
            .subscribe(callback::onComplete, error -> callback.onError());
    }

    static InputStream openUrl(URL url) throws IOException {
        return url.openConnection().getInputStream();
    }

    static SvgaVideoItem decode(InputStream in) throws IOException {
        byte[] data;
        // The stream is closed even when reading fails. Decoding then works only on the copy held
        // in memory.
        try {
            data = readAll(in);
        } finally {
            in.close();
        }
        // Zip local file header bytes. Data of three bytes or fewer skips this test and goes
        // straight to inflating.
        if (data.length > 3 && data[0] == 'P' && data[1] == 'K' && data[2] == 3 && data[3] == 4) {
            return decodeZip(data);
        }
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                // inflate returns 0 when the input ran out before the end of the stream or a
                // dictionary is needed. Breaking out stops an endless loop on truncated data, and
                // the partial output still goes to decodeMovie.
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buffer, 0, n);
            }
        } catch (java.util.zip.DataFormatException e) {
            throw new IOException("not an SVGA file", e);
        } finally {
            // Frees the Inflater's native memory on every path, errors included.
            inflater.end();
        }
        return decodeMovie(out.toByteArray());
    }

    static SvgaVideoItem decodeZip(byte[] data) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new java.io.ByteArrayInputStream(data))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                // Entries are read in archive order, so whichever of movie.binary or movie.spec
                // comes first decides the format.
                if (entry.getName().equals("movie.binary")) {
                    return decodeMovie(readAll(zip));
                }
                if (entry.getName().equals("movie.spec")) {
                    try {
                        JSONObject movie = new JSONObject(new String(readAll(zip), StandardCharsets.UTF_8))
                            .getJSONObject("movie");
                        // A spec with no frames gives 0 frames, and a missing fps defaults to 20,
                        // the same default decodeMovie uses.
                        return new SvgaVideoItem(movie.optInt("frames"), movie.optInt("fps", 20));
                    } catch (org.json.JSONException e) {
                        throw new IOException("bad movie.spec", e);
                    }
                }
            }
        }
        throw new IOException("no movie in the SVGA file");
    }

    /** MovieEntity message: field 2 holds MovieParams, whose field 3 is fps and field 4 frames. */
    static SvgaVideoItem decodeMovie(byte[] movie) throws IOException {
        // A one-element array, so readVarint and skip can move the shared read position forward.
        int[] pos = {0};
        while (pos[0] < movie.length) {
            long key = readVarint(movie, pos);
            // Protobuf key: the field number sits in the high bits and the wire type in the low
            // three. Key 0x12 = 18 gives field 2 with type 2 (length-delimited).
            int field = (int) (key >>> 3);
            int type = (int) (key & 7);
            if (field == 2 && type == 2) {
                int length = (int) readVarint(movie, pos);
                // Marks where MovieParams ends. The method returns at the first field 2, so later
                // outer fields are never read.
                int end = pos[0] + length;
                int fps = 20;
                int frames = 0;
                while (pos[0] < end) {
                    long paramKey = readVarint(movie, pos);
                    int paramField = (int) (paramKey >>> 3);
                    int paramType = (int) (paramKey & 7);
                    // Only varint fields 3 and 4 are taken, and everything else is skipped by its
                    // wire type. Key 24 gives field 3 (fps) and key 32 gives field 4 (frames).
                    if (paramType == 0 && (paramField == 3 || paramField == 4)) {
                        int value = (int) readVarint(movie, pos);
                        if (paramField == 3) {
                            fps = value;
                        } else {
                            frames = value;
                        }
                    } else {
                        skip(movie, pos, paramType);
                    }
                }
                return new SvgaVideoItem(frames, fps);
            }
            skip(movie, pos, type);
        }
        throw new IOException("no movie params in the SVGA file");
    }

    static long readVarint(byte[] data, int[] pos) throws IOException {
        long value = 0;
        // Seven payload bits per byte, low group first, with the high bit marking that more bytes
        // follow. The bytes 0xAC 0x02 give 44 + 2·128 = 300.
        for (int shift = 0; shift < 64; shift += 7) {
            if (pos[0] >= data.length) {
                throw new IOException("truncated SVGA file");
            }
            byte b = data[pos[0]++];
            value |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new IOException("bad varint in the SVGA file");
    }

    /**
     * Wire types are 0 varint, 1 fixed 64-bit, 2 length-delimited and 5 fixed 32-bit. A skip can
     * move pos past the data, and the callers' loops then stop because they test pos against the
     * length or end.
     */
    static void skip(byte[] data, int[] pos, int type) throws IOException {
        switch (type) {
            case 0:
                readVarint(data, pos);
                break;
            case 1:
                pos[0] += 8;
                break;
            case 2:
                pos[0] += (int) readVarint(data, pos);
                break;
            case 5:
                pos[0] += 4;
                break;
            default:
                throw new IOException("bad field type in the SVGA file");
        }
    }

    /**
     * Reads to the end of the stream. For a ZipInputStream that is the end of the current entry,
     * which is why decodeZip can call it for each entry.
     */
    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
