package com.tormeria;

import java.util.ArrayList;
import java.util.List;

/**
 * One-element lists for calls that take a list, such as a single user id or a single item.
 */
public final class UserIdParams {

    private UserIdParams() {
    }

    /**
     * A new mutable list holding only the given user id.
     */
    public static <T> List<T> build(T userId) {
        return toList(userId);
    }

    /**
     * A new mutable list holding only the given item.
     */
    public static <T> List<T> toList(T item) {
        List<T> list = new ArrayList<>(1);
        list.add(item);
        return list;
    }
}
