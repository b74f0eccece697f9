package com.tormeria;

import java.util.List;

/**
 * The writes every table's DAO offers: insert (returning the row id), update and delete of one
 * row or a list of rows (returning how many rows changed).
 */
public interface BaseDao<T> {
    long insertItem(T item);

    /** Inserts the rows, replacing rows with the same key; returns their row ids. */
    List<Long> insertOrReplaceAll(List<T> items);

    /** Inserts the rows; a row whose key exists fails the insert. Returns their row ids. */
    List<Long> insertItems(List<T> items);

    int updateItem(T item);

    int deleteItem(T item);

    int updateItems(List<T> items);

    int deleteItems(List<T> items);
}
