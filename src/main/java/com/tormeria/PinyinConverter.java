package com.tormeria;

import java.util.Comparator;

/**
 * Converts text to pinyin with the dictionary words of PinyinUtil.
 */
public final class PinyinConverter {

    private PinyinConverter() {
    }

    /**
     * Orders words by where they start, the longer first when two start at the same position.
     */
    public static final class ItemComparator implements Comparator<Interval> {
        @Override
        public int compare(Interval o1, Interval o2) {
            if (o1.getStart() != o2.getStart()) {
                return Integer.compare(o1.getStart(), o2.getStart());
            }
            return Integer.compare(o2.size(), o1.size());
        }
    }
}
