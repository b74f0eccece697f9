/*
 * Converts Chinese characters to pinyin using static lookup tables and a runtime dictionary held
 * in three static fields. getPinyinIndex() maps a character into one of three chunked tables, and
 * readPinyinCode() rebuilds a 9-bit code from a byte array and a flag bitmap; toPinyin() then
 * looks that code up in PinyinTables. The dictionary entries, their merged index and the tokenizer
 * are replaced together by applyBuilder(), and convert() passes all three to PinyinConverter.
 */
package com.tormeria;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PinyinUtil {

    public static List<PinyinEntry> entries;
    public static PinyinIndex pinyinIndex;
    public static PinyinTokenizer tokenizer;


    public static PinyinBuilder newBuilder() {
        return new PinyinBuilder(null);
    }

    /**
     * 直接在运行时增加一个扩充词库条目
     *
     * @param entry 扩充词库条目
     */
    public static void addEntry(PinyinEntry entry) {
        // Empty entries are ignored; otherwise a builder copies the current entries, appends the
        // new one, and the whole index is rebuilt.
        if (entry == null || entry.getChunks() == null || entry.getChunks().size() == 0) {
            return;
        }
        applyBuilder(new PinyinBuilder(entries).addEntry(entry));
    }

    public static String toPinyin(char ch) {
        if (isHanzi(ch)) {
            if (ch == '〇') {
                return "LING";
            }
            return PinyinTables.PINYIN_TABLE[getPinyinIndex(ch)];
        } else {
            return String.valueOf(ch);
        }
    }

    public static String convert(String text, String seperator) {
        return PinyinConverter.convert(text, pinyinIndex, entries, seperator, tokenizer);
    }

    public static boolean isHanzi(char c) {
        // Only characters in U+4E00..U+9FA5 with a nonzero code, plus U+3007, count; the
        // short-circuit keeps every other character away from getPinyinIndex().
        return ('\u4e00' <= c && c <= '\u9fa5' && getPinyinIndex(c) > 0) ||
                ('\u3007' == c);
    }

    public static short readPinyinCode(byte[] flags, byte[] pinyinCodes, int position) {
        // Position 10 gives block 1 and bit 2: the low 8 bits come from pinyinCodes[10] and a set
        // flag bit adds 0x100, so codes range from 0 to 511.
        int block = position / 8;
        int bit = position % 8;
        int highBit = flags[block] & PinyinTables.BIT_MASKS[bit];
        int code = pinyinCodes[position] & 0xFF;
        if (highBit != 0) {
            code |= 0x100;
        }
        return (short) code;
    }

    public static int getPinyinIndex(char ch) {
        // 19968 is U+4E00. The first two chunks cover 7000 positions each and the rest go to the
        // high chunk, so U+4E00 plus 7005 lands in the mid chunk at position 5.
        int po = ch - 19968;
        if (po >= 0 && po < 7000) {
            return readPinyinCode(PinyinChunkBasic.flags, PinyinChunkBasic.codes, po);
        } else if (7000 <= po && po < 14000) {
            return readPinyinCode(PinyinChunkMid.flags, PinyinChunkMid.codes, ch - 26968);
        } else {
            return readPinyinCode(PinyinChunkHigh.flags, PinyinChunkHigh.codes, ch - 33968);
        }
    }

    public static void applyBuilder(PinyinBuilder builder) {
        if (builder == null) {
            entries = null;
            pinyinIndex = null;
            tokenizer = null;
            return;
        }
        // A null builder clears all state, but an invalid one leaves the previous state untouched.
        if (!builder.isValid()) {
            return;
        }
        // The exposed list is a read-only view over the builder's list, not a copy.
        entries = Collections.unmodifiableList(builder.getEntries());
        pinyinIndex = TagMerger.mergeTags(builder.getEntries());
        tokenizer = builder.getTokenizer();
    }

    public static final class PinyinBuilder {

        public List<PinyinEntry> entries;
        public PinyinTokenizer tokenizer;


        public PinyinBuilder(List<PinyinEntry> src) {
            if (src != null) {
                entries = new ArrayList<PinyinEntry>(src);
            }
            tokenizer = new IntervalFilter();
        }

        public List<PinyinEntry> getEntries() {
            return entries;
        }

        public PinyinTokenizer getTokenizer() {
            return tokenizer;
        }

        public boolean isValid() {
            return getEntries() != null && getTokenizer() != null;
        }

        public PinyinBuilder addEntry(PinyinEntry entry) {
            if (entry != null) {
                if (entries == null) {
                    // A builder from newBuilder() starts with a null list, which the first added
                    // entry creates; later entries that are equal by equals() are skipped.
                    entries = new ArrayList<PinyinEntry>();
                    entries.add(entry);
                } else if (!entries.contains(entry)) {
                    entries.add(entry);
                }
            }
            return this;
        }
    }

}
