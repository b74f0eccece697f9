/*
 * Holds the items a CommonNavigator shows and builds its views on request. getCount gives the
 * size, getTitleView makes and binds one SimplePagerTitleView per index, and getIndicator makes
 * the LinePagerIndicator. Call attach with the navigator before setItems, or a list change won't
 * reach it through notifyDataSetChanged.
 */
package com.tormeria;

import ai.whisper.love.magicindicator.CommonNavigator;
import ai.whisper.love.magicindicator.LinePagerIndicator;
import ai.whisper.love.magicindicator.title.SimplePagerTitleView;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies a CommonNavigator with one text title per item and a line indicator; subclasses style
 * them in onBindTitleView and onBindIndicator. A tap on a title reaches the item click listener.
 */
public abstract class TitleNavigatorAdapter<T> {

    public interface OnItemClickListener {
        void onItemClick(View view, int index);
    }

    private final List<T> items = new ArrayList<>();
    @Nullable
    private OnItemClickListener onItemClickListener;
    @Nullable
    private CommonNavigator navigator;

    public abstract void onBindIndicator(LinePagerIndicator indicator);

    public abstract void onBindTitleView(SimplePagerTitleView titleView, T item);

    public void setItems(List<T> items) {
        // The list is copied, so later changes to the caller's list are not seen; an empty list
        // clears the titles.
        this.items.clear();
        this.items.addAll(items);
        if (navigator != null) {
            navigator.notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void attach(@Nullable CommonNavigator navigator) {
        this.navigator = navigator;
    }

    public int getCount() {
        return items.size();
    }

    public SimplePagerTitleView getTitleView(Context context, int index) {
        SimplePagerTitleView titleView = new SimplePagerTitleView(context);
        onBindTitleView(titleView, items.get(index));
        // index is captured for each view, and the listener is read at tap time, so a listener set
        // after the views were built still receives taps.
        titleView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, index);
            }
        });
        return titleView;
    }

    public LinePagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        onBindIndicator(indicator);
        return indicator;
    }
}
