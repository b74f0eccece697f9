package com.tormeria;

import ai.whisper.love.magicindicator.MagicIndicator;

import androidx.viewpager2.widget.ViewPager2;

/**
 * 指示器绑定层
 */
public class PagerIndicatorBinder {

    /**
     * 绑定ViewPager2到MagicIndicator
     *
     * @param magicIndicator {@link MagicIndicator}
     * @param viewPager {@link ViewPager2}
     */
    public static void bind(MagicIndicator magicIndicator, ViewPager2 viewPager) {
        // Forwards every ViewPager2 callback unchanged to the indicator's dispatch methods. Each bind
        // call registers another callback, so binding twice forwards every event twice.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.dispatchPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.dispatchPageScrolled(position, positionOffset, positionOffsetPixels);

            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.dispatchPageSelected(position);
            }
        });
    }
}
