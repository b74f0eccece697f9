package com.tormeria;

/**
 * A stretch of a text from start to end, both inclusive: [0, 2] covers three positions. Ordered
 * by start, then by end.
 */
public class Interval implements RangeItem, Comparable<Interval> {

    public final int start;
    public final int end;

    public Interval(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    @Override
    public int size() {
        return end - start + 1;
    }

    @Override
    public int compareTo(Interval other) {
        int byStart = Integer.compare(start, other.start);
        return byStart != 0 ? byStart : Integer.compare(end, other.end);
    }
}
