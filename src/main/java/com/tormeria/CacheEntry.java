/*
 * Mutable record of a keyed cache entry holding a count, a path and an absolute expiry time in
 * epoch milliseconds.
 */
package com.tormeria;

public class CacheEntry {
    public String key;
    public int count;
    public String path;
    public long expireTime;

    public CacheEntry(String key) {
        this.key = key;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * A zero expiry, both the initial and the cleared value, already counts as expired.
     */
    public boolean isExpired() {
        return expireTime < System.currentTimeMillis();
    }

    public void clearExpireTime() {
        expireTime = 0L;
    }
}
