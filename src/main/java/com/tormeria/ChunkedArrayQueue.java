/*
 * An append-only queue stored as a chain of arrays. Each segment holds segmentSize elements plus
 * one extra slot that points to the next segment. add fills the tail segment and allocates a new
 * one when it is full. toString walks the chain from the head for size elements.
 */
package com.tormeria;

import java.util.ArrayList;
import java.util.List;

public class ChunkedArrayQueue {

    public final int segmentSize;

    public volatile int size;

    public Object[] head;

    public Object[] tail;

    /**
     * The next free slot in the tail segment. It ranges from 1 to segmentSize, and segmentSize
     * means the tail is full.
     */
    public int tailIndex;

    public ChunkedArrayQueue(int segmentSize) {
        this.segmentSize = segmentSize;
    }

    // The last slot of each segment links to the next segment.
    public void add(Object es) {
        // The first element creates the head segment. For example, with segmentSize 2, adding a
        // and b fills slots 0 and 1. Adding c then finds tailIndex 2, allocates a new segment, and
        // stores it in tail[2].
        if (size == 0) {
            Object[] n = new Object[segmentSize + 1];

            head = n;
            tail = n;
            n[0] = es;

            tailIndex = 1;
            size = 1;
        } else {
            int i = tailIndex;
            if (i == segmentSize) {

                Object[] next = new Object[segmentSize + 1];

                next[0] = es;
                tail[segmentSize] = next;

                tail = next;
                tailIndex = 1;
                size++;
            } else {
                tail[i] = es;
                tailIndex = i + 1;
                size++;
            }
        }
    }

    public Object[] getHead() {
        return head;
    }

    public int size() {
        return size;
    }

    @Override
    public String toString() {
        int s = segmentSize;
        final int n = size;
        List<Object> list = new ArrayList<Object>(n + 1);
        Object[] a = getHead();
        int j = 0;
        // For example, with segmentSize 2 and three elements, the walk reads a[0] and a[1],
        // follows a[2], and stops after reading c. An empty queue skips the loop and prints "[]".
        L:
        while (j < n) {
            for (int i = 0; i < s; i++) {
                list.add(a[i]);
                if (++j == n) {
                    break L;
                }
            }
            a = (Object[]) a[s];
        }
        return list.toString();
    }
}
