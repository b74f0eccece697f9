package com.tormeria;

import android.content.Context;

import androidx.annotation.DrawableRes;

import com.blankj.utilcode.util.Utils;

/**
 * Icons of charm and wealth levels and of countdown digits. The level resource ids follow the
 * text order of their names (level1, level10, level11 ... level2), so the icon is looked up by
 * name; 0 is given for a level that has no icon.
 */
public final class LevelIconProvider {

    public static final String CHARM_LEVEL_PREFIX = "app_charm_level";
    public static final String WEALTH_LEVEL_PREFIX = "app_vip_level";
    public static final String DIGIT_PREFIX = "app_icon_led_num";

    public static volatile LevelIconProvider instance;

    public static LevelIconProvider getInstance() {
        if (instance == null) {
            synchronized (LevelIconProvider.class) {
                if (instance == null) {
                    instance = new LevelIconProvider();
                }
            }
        }
        return instance;
    }

    private LevelIconProvider() {
    }

    @DrawableRes
    public int getCharmIcon(int charmLevel) {
        return getCharmLevelIcon(charmLevel);
    }

    @DrawableRes
    public int getCharmLevelIcon(int charmLevel) {
        return findIcon(CHARM_LEVEL_PREFIX + charmLevel, "drawable");
    }

    @DrawableRes
    public int getWealthIcon(int level) {
        return getLevelIcon(level);
    }

    @DrawableRes
    public int getLevelIcon(int level) {
        return findIcon(WEALTH_LEVEL_PREFIX + level, "mipmap");
    }

    /**
     * The icon of one decimal digit, 0 to 9.
     */
    @DrawableRes
    public int getDigitIcon(int digit) {
        return findIcon(DIGIT_PREFIX + digit, "mipmap");
    }

    /**
     * Looks the name up under the given type first, then under the other image type.
     */
    @DrawableRes
    private static int findIcon(String name, String type) {
        Context context = Utils.getApp();
        int id = context.getResources().getIdentifier(name, type, context.getPackageName());
        if (id == 0) {
            id = context.getResources().getIdentifier(name, "drawable".equals(type) ? "mipmap" : "drawable", context.getPackageName());
        }
        return id;
    }
}
