package com.tormeria;

import android.content.Context;

import java.util.List;

/**
 * The row of filters of the Filter panel.
 */
public class FilterAdapter extends BeautyIconAdapter<FilterItem> {

    public FilterAdapter(Context context, List<FilterItem> items) {
        super(context, items);
    }
}
