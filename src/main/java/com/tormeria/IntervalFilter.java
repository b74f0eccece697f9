/*
 * Removes overlapping intervals from a collection, keeping whichever comes first in comparator
 * order. Null input gives null output. Otherwise a sorted copy is swept once, and an interval is
 * kept only if both its start and end exceed the largest end kept so far.
 */
package com.tormeria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * 移除相互重叠的区间
 */
public final class IntervalFilter implements PinyinTokenizer {

    public static final PinyinConverter.ItemComparator comparator = new PinyinConverter.ItemComparator();

    /**
     * 过滤重叠分词
     */
    @Override
    public List<Interval> filter(Collection<Interval> collection) {
        if (collection == null) return null;
        List<Interval> intervalList = new ArrayList<Interval>(collection);
        Collections.sort(intervalList, comparator);
        Set<Interval> deleteIntervalSet = new TreeSet<Interval>();  // 要删除重复区间
        // 删除重叠的内容
        int maxOffset = -1;
        for (Interval interval : intervalList) {
            // If the sort gives [0,3], [2,5], [4,6]: [0,3] is kept and maxOffset becomes 3, [2,5]
            // starts at 2 and is dropped, and [4,6] is kept. Because the test is a strict
            // greater-than, an interval starting exactly at the last kept end is also dropped.
            if (interval.getStart() > maxOffset && interval.getEnd() > maxOffset) {
                maxOffset = interval.getEnd();
            } else {
                deleteIntervalSet.add(interval);
            }
        }
        intervalList.removeAll(deleteIntervalSet);
        return intervalList;
    }
}
