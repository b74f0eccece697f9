/*
 * Orders RangeItem values in ascending order of start, by returning the difference of the two
 * start values.
 */
package com.tormeria;

import java.util.Comparator;

//< 比较开始坐标大小
public class CallStartComparator implements Comparator<RangeItem> {

    @Override
    public int compare(RangeItem lhs, RangeItem rhs) {
        return lhs.getStart() - rhs.getStart();
    }
}
