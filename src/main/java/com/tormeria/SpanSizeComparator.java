/*
 * Sorts RangeItem by size descending, then start ascending: sizes 5 and 3 put the 5 first.
 */
package com.tormeria;

import java.util.Comparator;

public class SpanSizeComparator implements Comparator<RangeItem> {

    @Override
    public int compare(RangeItem o1, RangeItem o2) {
        int v = o2.size() - o1.size();
        if (v == 0) {
            return o1.getStart() - o2.getStart();
        } else {
            return v;
        }
    }
}
