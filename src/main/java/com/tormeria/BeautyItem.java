/*
 * Describes one beauty option: a type, a slider level, icons and a parameter set. When the type
 * matches one of eight preset string resource ids, the constructor builds a BeautyParamConfig of
 * fifteen ranges for it. applyLevel then asks that config to write values for a given level into
 * the item's MeiYanValueBean, which is reused and returned. Types that match no preset get no
 * config, and applyLevel returns the bean untouched.
 */
package com.tormeria;

import com.tormeria.beauty.bean.MeiYanValueBean;
import com.tormeria.beautylibrary.bean.MHCommonBean;

public class BeautyItem extends MHCommonBean {
    /**
     * Compared in initConfig against AppResources.string ids, so preset items store a string
     * resource id here.
     */
    public int type;
    /**
     * Starts at 50; setLevel stores it, but applyLevel uses its own argument, not this field.
     */
    public int level = 50;

    /**
     * Created by the base constructor and reused by each applyLevel call, so callers holding the
     * returned bean see it change on the next call.
     */
    public MeiYanValueBean valueBean;

    /**
     * Null when type matches none of the presets.
     */
    public BeautyParamConfig config;

    public int index;

    public boolean enabled;

    public int icon;

    public int selectedIcon;

    /**
     * The other two constructors chain here; type must be set before initConfig, which reads it,
     * while mKey is the key field inherited from MHCommonBean.
     */
    public BeautyItem(int type, int index, String key) {
        this.type = type;
        this.index = index;
        this.mKey = key;
        initConfig();
        valueBean = new MeiYanValueBean();
    }

    /**
     * The icon variant leaves index at 0 and enabled false.
     */
    public BeautyItem(int type, int icon, int selectedIcon, String key) {
        this(type, 0, key);
        this.icon = icon;
        this.selectedIcon = selectedIcon;
    }

    /**
     * Sets enabled on top of the base constructor; the other constructors leave it false.
     */
    public BeautyItem(int type, int index, boolean enabled, String key) {
        this(type, index, key);
        this.enabled = enabled;
    }

    public int getType() {
        return type;
    }

    public int getLevel() {
        return level;
    }

    public int getIndex() {
        return index;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public MeiYanValueBean applyLevel(float level) {
        // Writes into valueBean only when both a config and a bean exist, then returns the current
        // valueBean in either case.
        if (config != null && valueBean != null) config.apply(valueBean, level);
        return valueBean;
    }

    /**
     * Final, so the constructor's call cannot run a subclass override before that subclass is
     * initialized; it can also be called again after type changes.
     */
    public final void initConfig() {
        // Types are matched against eight resource ids in turn. Each branch passes fifteen ranges
        // by position, so their order must follow BeautyParamConfig's constructor. A type that
        // matches nothing leaves config as it was, which is null for a new item.
        if (type == AppResources.string.beauty_mh_biaozhun) {
            // 标准美颜
            config = new BeautyParamConfig(new BeautyParamConfig.Range(3, 3),
                    new BeautyParamConfig.Range(3, 3), new BeautyParamConfig.Range(2, 2),
                    new BeautyParamConfig.Range(37, 44), new BeautyParamConfig.Range(50, 50), new BeautyParamConfig.Range(68, 84),
                    new BeautyParamConfig.Range(46, 56), new BeautyParamConfig.Range(49, 58), new BeautyParamConfig.Range(50, 50),
                    new BeautyParamConfig.Range(50, 50), new BeautyParamConfig.Range(50, 50), new BeautyParamConfig.Range(50, 50),
                    new BeautyParamConfig.Range(35, 41), new BeautyParamConfig.Range(0, 0), new BeautyParamConfig.Range(50, 55));
        } else if (type == AppResources.string.beauty_mh_youya) {
            // 优雅美颜
            config = new BeautyParamConfig(new BeautyParamConfig.Range(2, 2), new BeautyParamConfig.Range(6, 6),
                    new BeautyParamConfig.Range(5, 5), new BeautyParamConfig.Range(22, 32), new BeautyParamConfig.Range(50, 50),
                    new BeautyParamConfig.Range(50, 50), new BeautyParamConfig.Range(46, 58), new BeautyParamConfig.Range(28, 44),
                    new BeautyParamConfig.Range(50, 67), new BeautyParamConfig.Range(50, 50), new BeautyParamConfig.Range(23, 30),
                    new BeautyParamConfig.Range(77, 86), new BeautyParamConfig.Range(13, 27), new BeautyParamConfig.Range(0, 0),
                    new BeautyParamConfig.Range(74, 85));
        } else if (type == AppResources.string.beauty_mh_jingzhi) {
            // 精致美颜
            config = new BeautyParamConfig(new BeautyParamConfig.Range(8, 8), new BeautyParamConfig.Range(4, 4),
                    new BeautyParamConfig.Range(1, 1), new BeautyParamConfig.Range(56, 67), new BeautyParamConfig.Range(20, 30),
                    new BeautyParamConfig.Range(61, 73), new BeautyParamConfig.Range(50, 50), new BeautyParamConfig.Range(48, 58),
                    new BeautyParamConfig.Range(65, 78), new BeautyParamConfig.Range(64, 74), new BeautyParamConfig.Range(32, 42),
                    new BeautyParamConfig.Range(66, 73), new BeautyParamConfig.Range(50, 50), new BeautyParamConfig.Range(0, 25),
                    new BeautyParamConfig.Range(20, 29));
        } else if (type == AppResources.string.beauty_mh_keai) {
            // 可爱美颜
            config = new BeautyParamConfig(new BeautyParamConfig.Range(5, 5), new BeautyParamConfig.Range(5, 5),
                    new BeautyParamConfig.Range(0, 0), new BeautyParamConfig.Range(66, 73), new BeautyParamConfig.Range(50, 50),
                    new BeautyParamConfig.Range(50, 50), new BeautyParamConfig.Range(50, 50), new BeautyParamConfig.Range(55, 68),
                    new BeautyParamConfig.Range(50, 60), new BeautyParamConfig.Range(74, 84), new BeautyParamConfig.Range(80, 100),
                    new BeautyParamConfig.Range(85, 100), new BeautyParamConfig.Range(50, 50), new BeautyParamConfig.Range(37, 47),
                    new BeautyParamConfig.Range(0, 15));
        } else if (type == AppResources.string.beauty_mh_ziran) {
            // 自然美颜
            config = new BeautyParamConfig(new BeautyParamConfig.Range(3, 3), new BeautyParamConfig.Range(4, 4),
                    new BeautyParamConfig.Range(3, 3), new BeautyParamConfig.Range(10, 28), new BeautyParamConfig.Range(50, 50),
                    new BeautyParamConfig.Range(50, 50), new BeautyParamConfig.Range(50, 50), new BeautyParamConfig.Range(20, 37),
                    new BeautyParamConfig.Range(50, 55), new BeautyParamConfig.Range(55, 65), new BeautyParamConfig.Range(48, 55),
                    new BeautyParamConfig.Range(50, 50), new BeautyParamConfig.Range(30, 40), new BeautyParamConfig.Range(15, 30),
                    new BeautyParamConfig.Range(10, 20));
        } else if (type == AppResources.string.beauty_mh_wanghong) {
            // 网红美颜
            config = new BeautyParamConfig(new BeautyParamConfig.Range(9, 9), new BeautyParamConfig.Range(5, 5),
                    new BeautyParamConfig.Range(7, 7), new BeautyParamConfig.Range(65, 80), new BeautyParamConfig.Range(52, 62),
                    new BeautyParamConfig.Range(53, 73), new BeautyParamConfig.Range(63, 81), new BeautyParamConfig.Range(78, 90),
                    new BeautyParamConfig.Range(73, 83), new BeautyParamConfig.Range(83, 100), new BeautyParamConfig.Range(65, 78),
                    new BeautyParamConfig.Range(71, 80), new BeautyParamConfig.Range(50, 50), new BeautyParamConfig.Range(22, 48),
                    new BeautyParamConfig.Range(48, 58));
        } else if (type == AppResources.string.beauty_mh_tuosu) {
            // 脱俗美颜
            config = new BeautyParamConfig(new BeautyParamConfig.Range(6, 6), new BeautyParamConfig.Range(4, 4),
                    new BeautyParamConfig.Range(0, 0), new BeautyParamConfig.Range(35, 45), new BeautyParamConfig.Range(50, 50),
                    new BeautyParamConfig.Range(37, 47), new BeautyParamConfig.Range(63, 81), new BeautyParamConfig.Range(36, 46),
                    new BeautyParamConfig.Range(50, 50), new BeautyParamConfig.Range(50, 58), new BeautyParamConfig.Range(29, 39),
                    new BeautyParamConfig.Range(50, 50), new BeautyParamConfig.Range(50, 50), new BeautyParamConfig.Range(50, 60),
                    new BeautyParamConfig.Range(50, 62));
        } else if (type == AppResources.string.beauty_mh_gaoya) {
            // 高雅美颜
            config = new BeautyParamConfig(new BeautyParamConfig.Range(4, 4), new BeautyParamConfig.Range(6, 6),
                    new BeautyParamConfig.Range(4, 4), new BeautyParamConfig.Range(22, 32), new BeautyParamConfig.Range(0, 27),
                    new BeautyParamConfig.Range(50, 50), new BeautyParamConfig.Range(18, 28), new BeautyParamConfig.Range(12, 22),
                    new BeautyParamConfig.Range(50, 63), new BeautyParamConfig.Range(60, 75), new BeautyParamConfig.Range(37, 54),
                    new BeautyParamConfig.Range(50, 61), new BeautyParamConfig.Range(0, 10), new BeautyParamConfig.Range(56, 70),
                    new BeautyParamConfig.Range(23, 34));
        }
    }

}
