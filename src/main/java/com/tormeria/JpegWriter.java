package com.tormeria;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Writes the frames it is given, one after another, as one animated picture (GIF89a): every frame
 * gets its own palette of 256 colours and is packed with LZW. All frames take the size of the
 * first. Calls: start, the settings, writeBitmap per frame, finish.
 */
public class JpegWriter {

    public OutputStream out;

    /** How often the animation repeats: 0 = for ever, below 0 = plays once (no loop block). */
    public int mode = -1;

    /** Palette sampling step: 1 reads every pixel, larger values read fewer and run faster. */
    public int quality = 10;

    public boolean firstFrame = true;

    public int width;

    public int height;

    public void start(OutputStream os) throws IOException {
        out = os;
        firstFrame = true;
        writeString("GIF89a");
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setQuality(int quality) {
        this.quality = Math.max(1, quality);
    }

    public void writeBitmap(Bitmap bitmap) throws IOException {
        if (out == null || bitmap == null) {
            return;
        }
        if (firstFrame) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            writeScreenDescriptor();
            if (mode >= 0) {
                writeLoopBlock();
            }
            firstFrame = false;
        }
        Bitmap frame = bitmap;
        if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
            frame = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        if (frame != bitmap) {
            frame.recycle();
        }

        int[] palette = buildPalette(pixels);
        byte[] indexed = mapPixels(pixels, palette);

        // Graphic control block: no transparency, no delay.
        out.write(0x21);
        out.write(0xF9);
        out.write(4);
        out.write(0);
        writeShort(0);
        out.write(0);
        out.write(0);

        // Image descriptor with a local table of 256 colours.
        out.write(0x2C);
        writeShort(0);
        writeShort(0);
        writeShort(width);
        writeShort(height);
        out.write(0x80 | 7);
        for (int c : palette) {
            out.write((c >> 16) & 0xFF);
            out.write((c >> 8) & 0xFF);
            out.write(c & 0xFF);
        }
        new LzwPacker(out).pack(indexed);
    }

    public void finish() throws IOException {
        if (out == null) {
            return;
        }
        if (firstFrame) {
            // No frame was written: the file still needs its screen descriptor.
            writeScreenDescriptor();
            firstFrame = false;
        }
        out.write(0x3B);
        out.flush();
    }

    public final void writeScreenDescriptor() throws IOException {
        writeShort(width);
        writeShort(height);
        // No global colour table; each frame brings its own.
        out.write(0);
        out.write(0);
        out.write(0);
    }

    public final void writeLoopBlock() throws IOException {
        out.write(0x21);
        out.write(0xFF);
        out.write(11);
        writeString("NETSCAPE2.0");
        out.write(3);
        out.write(1);
        writeShort(mode);
        out.write(0);
    }

    public final void writeShort(int value) throws IOException {
        out.write(value & 0xFF);
        out.write((value >> 8) & 0xFF);
    }

    public final void writeString(String s) throws IOException {
        for (int i = 0; i < s.length(); i++) {
            out.write((byte) s.charAt(i));
        }
    }

    /**
     * Median cut over every quality-th pixel: the colour box with the widest spread is split at
     * its median until there are 256 boxes; each box gives its mean colour.
     */
    public final int[] buildPalette(int[] pixels) {
        int step = Math.max(1, quality);
        int count = (pixels.length + step - 1) / step;
        long[] samples = new long[Math.max(1, count)];
        for (int i = 0, j = 0; i < pixels.length && j < samples.length; i += step, j++) {
            samples[j] = pixels[i] & 0xFFFFFFL;
        }

        List<int[]> boxes = new ArrayList<>();
        boxes.add(describeBox(samples, 0, samples.length));
        while (boxes.size() < 256) {
            int widest = -1;
            for (int b = 0; b < boxes.size(); b++) {
                int[] box = boxes.get(b);
                if (box[1] - box[0] >= 2 && box[2] > 0 && (widest < 0 || box[2] > boxes.get(widest)[2])) {
                    widest = b;
                }
            }
            if (widest < 0) {
                break;
            }
            int[] box = boxes.remove(widest);
            int shift = 16 - 8 * box[3];
            for (int k = box[0]; k < box[1]; k++) {
                long rgb = samples[k] & 0xFFFFFFL;
                samples[k] = (((rgb >> shift) & 0xFF) << 24) | rgb;
            }
            Arrays.sort(samples, box[0], box[1]);
            for (int k = box[0]; k < box[1]; k++) {
                samples[k] &= 0xFFFFFFL;
            }
            int mid = (box[0] + box[1]) / 2;
            boxes.add(describeBox(samples, box[0], mid));
            boxes.add(describeBox(samples, mid, box[1]));
        }

        int[] palette = new int[256];
        for (int b = 0; b < boxes.size(); b++) {
            int[] box = boxes.get(b);
            long r = 0, g = 0, bl = 0;
            int n = box[1] - box[0];
            for (int k = box[0]; k < box[1]; k++) {
                long rgb = samples[k];
                r += (rgb >> 16) & 0xFF;
                g += (rgb >> 8) & 0xFF;
                bl += rgb & 0xFF;
            }
            if (n > 0) {
                palette[b] = (int) (((r / n) << 16) | ((g / n) << 8) | (bl / n));
            }
        }
        return palette;
    }

    /** {start, end, widest spread, channel of that spread (0 red, 1 green, 2 blue)}. */
    public static int[] describeBox(long[] samples, int start, int end) {
        int[] min = {255, 255, 255};
        int[] max = {0, 0, 0};
        for (int k = start; k < end; k++) {
            long rgb = samples[k];
            for (int ch = 0; ch < 3; ch++) {
                int v = (int) ((rgb >> (16 - 8 * ch)) & 0xFF);
                if (v < min[ch]) min[ch] = v;
                if (v > max[ch]) max[ch] = v;
            }
        }
        int channel = 0;
        int spread = -1;
        for (int ch = 0; ch < 3; ch++) {
            if (max[ch] - min[ch] > spread) {
                spread = max[ch] - min[ch];
                channel = ch;
            }
        }
        return new int[]{start, end, Math.max(0, spread), channel};
    }

    /** Each pixel becomes the index of the nearest palette colour (looked up once per 15-bit colour). */
    public static byte[] mapPixels(int[] pixels, int[] palette) {
        int[] cache = new int[1 << 15];
        Arrays.fill(cache, -1);
        byte[] indexed = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xFF, g = (p >> 8) & 0xFF, b = p & 0xFF;
            int key = ((r >> 3) << 10) | ((g >> 3) << 5) | (b >> 3);
            int index = cache[key];
            if (index < 0) {
                int best = Integer.MAX_VALUE;
                index = 0;
                for (int c = 0; c < palette.length; c++) {
                    int dr = r - ((palette[c] >> 16) & 0xFF);
                    int dg = g - ((palette[c] >> 8) & 0xFF);
                    int db = b - (palette[c] & 0xFF);
                    int d = dr * dr + dg * dg + db * db;
                    if (d < best) {
                        best = d;
                        index = c;
                    }
                }
                cache[key] = index;
            }
            indexed[i] = (byte) index;
        }
        return indexed;
    }

    /**
     * GIF's LZW for 8-bit indices: codes start 9 bits wide and grow to 12; a full table is
     * cleared. Output goes in blocks of at most 255 bytes, closed by an empty block.
     */
    public static final class LzwPacker {

        public static final int CLEAR = 256;
        public static final int END = 257;
        public static final int FIRST_FREE = 258;
        public static final int TABLE_SIZE = 4096;

        public final OutputStream out;
        public final byte[] block = new byte[255];
        public int blockLength;
        public int bitBuffer;
        public int bitCount;
        /** Code of (prefix, index) + 1 at prefix * 256 + index; 0 = not in the table. */
        public final int[] table = new int[TABLE_SIZE * 256];
        public int nextCode = FIRST_FREE;

        public LzwPacker(OutputStream out) {
            this.out = out;
        }

        public void pack(byte[] indexed) throws IOException {
            out.write(8);
            emit(CLEAR);
            if (indexed.length > 0) {
                int prefix = indexed[0] & 0xFF;
                for (int i = 1; i < indexed.length; i++) {
                    int k = indexed[i] & 0xFF;
                    int key = prefix * 256 + k;
                    int code = table[key];
                    if (code != 0) {
                        prefix = code - 1;
                        continue;
                    }
                    emit(prefix);
                    if (nextCode < TABLE_SIZE) {
                        table[key] = nextCode + 1;
                        nextCode++;
                    } else {
                        emit(CLEAR);
                        Arrays.fill(table, 0);
                        nextCode = FIRST_FREE;
                    }
                    prefix = k;
                }
                emit(prefix);
                if (nextCode < TABLE_SIZE) {
                    nextCode++;
                }
            }
            emit(END);
            if (bitCount > 0) {
                addByte(bitBuffer & 0xFF);
                bitBuffer = 0;
                bitCount = 0;
            }
            flushBlock();
            out.write(0);
        }

        /** The reader's table is one entry behind, so the width follows nextCode - 1. */
        public final void emit(int code) throws IOException {
            int width = 32 - Integer.numberOfLeadingZeros(nextCode - 1);
            width = Math.max(9, Math.min(12, width));
            bitBuffer |= code << bitCount;
            bitCount += width;
            while (bitCount >= 8) {
                addByte(bitBuffer & 0xFF);
                bitBuffer >>>= 8;
                bitCount -= 8;
            }
        }

        public final void addByte(int b) throws IOException {
            block[blockLength++] = (byte) b;
            if (blockLength == block.length) {
                flushBlock();
            }
        }

        public final void flushBlock() throws IOException {
            if (blockLength > 0) {
                out.write(blockLength);
                out.write(block, 0, blockLength);
                blockLength = 0;
            }
        }
    }
}
