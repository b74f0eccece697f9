/*
 * Builds a flat list of values. add appends one value as is, while spread expands arrays,
 * collections, iterables and iterators into their elements. size and toArray read the result back
 * in insertion order.
 */
package com.tormeria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public class SpreadList {
    public final ArrayList<Object> items;

    public SpreadList(int size) {
        this.items = new ArrayList<>(size);
    }

    public void add(Object value) {
        this.items.add(value);
    }

    /**
     * Null and empty arrays add nothing. Collection is checked before Iterable because every
     * Collection is Iterable and can be added in one step. An Iterator is drained to the end.
     * Primitive arrays such as int[] are not Object[], so they reach the final throw along with
     * any other type.
     */
    public void spread(Object value) {
        if (value == null) {
            return;
        }

        if (value instanceof Object[]) {
            if (((Object[]) value).length <= 0) {
                return;
            } else {
                // Capacity grows once before the copy, so the array's elements are added without
                // repeated resizing.
                this.items.ensureCapacity(this.items.size() + ((Object[]) value).length);
                Collections.addAll(this.items, (Object[]) value);
                return;
            }
        }
        if (value instanceof Collection) {
            this.items.addAll((Collection) value);
            return;
        }
        if (value instanceof Iterable) {
            for (Object o : (Iterable<?>) value) {
                this.items.add(o);
            }
            return;
        }
        if (value instanceof Iterator) {
            for (Iterator it = (Iterator) value; it.hasNext(); ) {
                this.items.add(it.next());
            }

            return;
        }

        throw new UnsupportedOperationException(
                "Don't know how to spread " + value.getClass());
    }

    public int size() {
        return this.items.size();
    }

    /**
     * Follows ArrayList.toArray: m is filled if it is large enough, otherwise a new array of m's
     * runtime type is returned.
     */
    public Object[] toArray(Object[] m) {
        return this.items.toArray(m);
    }
}
