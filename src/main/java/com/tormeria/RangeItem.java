package com.tormeria;

/**
 * A stretch of positions in a text: where it starts and how many positions it covers; the
 * comparators order matches by these.
 */
public interface RangeItem {

    int getStart();

    int size();
}
