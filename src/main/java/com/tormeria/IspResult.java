/*
 * Carries a needSet flag together with an exposure time and an ISO value, all set by the
 * constructor; the fields remain public and non-final, and toString prints all three.
 */
package com.tormeria;

public class IspResult {
    public boolean needSet;
    public long exposureTime;
    public int iso;

    public IspResult(boolean needSet, long exposureTime, int iso) {
        this.needSet = needSet;
        this.exposureTime = exposureTime;
        this.iso = iso;
    }

    public long getExposureTime() {
        return exposureTime;
    }

    public int getIso() {
        return iso;
    }

    public boolean isNeedSet() {
        return needSet;
    }

    @Override
    public String toString() {
        return "IspResult{" +
                "needSet=" + needSet +
                ", exposureTime=" + exposureTime +
                ", iso=" + iso +
                '}';
    }
}
