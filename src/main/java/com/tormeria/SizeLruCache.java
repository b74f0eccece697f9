package com.tormeria;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sizes are in sizeOf units. With accessOrder true, the map iterates least recently accessed
 * first. With false, it iterates oldest inserted first. Eviction takes from the front.
 */
public class SizeLruCache<T, Y> {
    public long size;
    public final Map<T, Entry<Y>> map;
    public final long maxSize;
    /**
     * maxSize stays at the constructor value. Eviction uses sizeLimit instead. For example,
     * maxSize 100 with multiplier 0.5 gives a limit of 50.
     */
    public long sizeLimit;

    public SizeLruCache(long size) {
        this(size, true);
    }

    public SizeLruCache(long size, boolean accessOrder) {
        this.map = new LinkedHashMap<>(100, 0.75f, accessOrder);
        this.maxSize = size;
        this.sizeLimit = size;
    }

    /**
     * Evicts all entries from the cache.
     */
    public void evictAll() {
        trimToSize(0);
    }

    public synchronized boolean containsKey(@NonNull T key) {
        return map.containsKey(key);
    }

    /**
     * Sets the size limit to the initial maximum size times the given multiplier and evicts
     * entries until the cache fits the new limit.
     *
     * @param multiplier The multiplier to multiply the size of the initial constructor parameter by.
     */
    public synchronized void setSizeMultiplier(float multiplier) {
        if (multiplier < 0) {
            throw new IllegalArgumentException("Multiplier must be >= 0");
        }
        sizeLimit = Math.round(maxSize * multiplier);
        trimToSizeLimit();
    }

    /**
     * Evicts the least recently used entries until the size of the cache is not more than the
     * limit.
     */
    public final void trimToSizeLimit() {
        trimToSize(sizeLimit);
    }

    /**
     * Returns the item in the cache for the given key or null if no such item exists.
     *
     * @param key The key to check.
     */
    @Nullable
    public synchronized Y getValue(@NonNull T key) {
        // In access-order mode, get moves the entry to the end; containsKey does not.
        Entry<Y> entry = map.get(key);
        return entry != null ? entry.value : null;
    }

    /**
     * Returns the number of entries stored in the cache.
     */
    public synchronized int count() {
        return map.size();
    }

    /**
     * Returns the current total size of the cache.
     */
    public synchronized long size() {
        return size;
    }

    /**
     * Returns the current size limit of the cache.
     */
    public synchronized long maxSize() {
        return sizeLimit;
    }

    /**
     * Returns the size of a single item; 1 unless overridden.
     *
     * @param value The item to get the size for.
     */
    public int sizeOf(@Nullable Y value) {
        return 1;
    }

    /**
     * Called for entries that have been evicted or replaced, and for values too large to be cached.
     *
     * @param key   The key of the removed item.
     * @param value The value of the removed item.
     */
    public void onEntryRemoved(@NonNull T key, @Nullable Y value) {
        // optional override
    }

    /**
     * Adds the given key value pair to the cache.
     *
     * <p> If adding the new pair causes the cache to increase beyond its current size, items are
     * evicted using an LRU strategy until the size of the cache is not more than the current
     * limit. During this process {@link #onEntryRemoved(Object, Object)} will be called for each
     * evicted entry.
     *
     * @param key   The key to store the given item at.
     * @param value The item to be cached.
     * @return The previous value for the key, or null.
     */
    @Nullable
    public synchronized Y putValue(@NonNull T key, @Nullable Y value) {
        final int itemSize = sizeOf(value);

        // An item at least as large as the limit is never stored. For example, with limit 10 an
        // item of size 10 is rejected. It is reported through onEntryRemoved, and any existing
        // value under the key stays.
        if (itemSize >= sizeLimit) {
            onEntryRemoved(key, value);
            return null;
        }

        // A null value is mapped without adding to size.
        if (value != null) {
            size += itemSize;
        }

        Entry<Y> entry = map.put(key, value != null ? new Entry<>(value, itemSize) : null);
        if (entry != null) {
            // The replaced entry's size is subtracted. onEntryRemoved fires only if the new value
            // differs from the old.
            size -= entry.bytes;
            if (!entry.value.equals(value)) {
                onEntryRemoved(key, entry.value);
            }
        }

        // Trimming runs after insertion, so the new entry sits last and is evicted last.
        trimToSizeLimit();
        return entry != null ? entry.value : null;
    }

    /**
     * Removes the item at the given key and returns the removed item if present, and returns null
     * otherwise.
     *
     * @param key The key to remove the value for.
     */
    @Nullable
    public synchronized Y removeValue(@NonNull T key) {
        // Removal here does not call onEntryRemoved.
        Entry<Y> entry = map.remove(key);
        if (entry == null) {
            return null;
        }

        size -= entry.bytes;
        return entry.value;
    }

    /**
     * Clear cache to a certain size.
     *
     * @param size The size to be cleaned.
     */
    public synchronized void trimToSize(long size) {
        // Evicts from the head until the total is at or below the target, so trimToSize(0) empties
        // the cache.
        while (this.size > size) {
            Iterator<Map.Entry<T, Entry<Y>>> iterator = map.entrySet().iterator();
            Map.Entry<T, Entry<Y>> toRemove = iterator.next();
            Entry<Y> entry = toRemove.getValue();
            this.size -= entry != null ? entry.bytes : 0;
            T key = toRemove.getKey();
            iterator.remove();
            onEntryRemoved(key, entry != null ? entry.value : null);
        }
    }

    public static final class Entry<Y> {
        public final Y value;
        /**
         * Stores the size taken at insertion, so later changes to the value do not upset the
         * running total.
         */
        public final int bytes;

        public Entry(Y value, int bytes) {
            this.value = value;
            this.bytes = bytes;
        }
    }
}
