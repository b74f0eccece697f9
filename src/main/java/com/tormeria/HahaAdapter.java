package com.tormeria;

import android.content.Context;

import java.util.List;

/**
 * The row of distorting-mirror faces of the Haha panel.
 */
public class HahaAdapter extends BeautyIconAdapter<HahaBean> {

    public HahaAdapter(Context context, List<HahaBean> items) {
        super(context, items);
    }
}
