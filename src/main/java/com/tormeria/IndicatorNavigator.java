package com.tormeria;

/**
 * What a MagicIndicator shows: follows the pager's scroll and selection.
 */
public interface IndicatorNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();
}
