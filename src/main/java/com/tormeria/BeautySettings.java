/*
 * Keeps three int levels, meibai, mopi and hongrun, in an object shared through getInstance and
 * backed by the "beauty_settings" preferences file. The constructor loads each level from its key,
 * the setters change only the fields in memory, and nothing reaches storage until save writes all
 * three back under the same keys.
 */
package com.tormeria;

import com.blankj.utilcode.util.SPUtils;

/**
 * The simple beauty levels (whitening, smoothing, rosiness; 0 to 100) shown by BeautyPanel. They
 * are read from storage on first use and written back by save.
 */
public final class BeautySettings {

    public static volatile BeautySettings instance;

    public final SPUtils prefs = SPUtils.getInstance("beauty_settings");
    public int meibai;
    public int mopi;
    public int hongrun;

    public BeautySettings() {
        // A key that was never saved reads as 0, so all three levels start at 0.
        meibai = prefs.getInt("meibai", 0);
        mopi = prefs.getInt("mopi", 0);
        hongrun = prefs.getInt("hongrun", 0);
    }

    public static BeautySettings getInstance() {
        if (instance == null) {
            synchronized (BeautySettings.class) {
                if (instance == null) {
                    // The volatile field and the second null check under the class lock let
                    // concurrent first callers of getInstance all get the same object.
                    instance = new BeautySettings();
                }
            }
        }
        return instance;
    }

    public int getMeibai() {
        return meibai;
    }

    /**
     * Setters do not persist; a change is lost unless save runs afterwards.
     */
    public void setMeibai(int meibai) {
        this.meibai = meibai;
    }

    public int getMopi() {
        return mopi;
    }

    public void setMopi(int mopi) {
        this.mopi = mopi;
    }

    public int getHongrun() {
        return hongrun;
    }

    public void setHongrun(int hongrun) {
        this.hongrun = hongrun;
    }

    public void save() {
        prefs.put("meibai", meibai);
        prefs.put("mopi", mopi);
        prefs.put("hongrun", hongrun);
    }
}
