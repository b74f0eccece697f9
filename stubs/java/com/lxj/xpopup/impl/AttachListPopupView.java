// Stand-in for XPopup's AttachListPopupView (com.github.li-xiaojun:XPopup), not served: a list of text
// items (with optional icons) shown at a point of the screen; a tap reports (position, text) to the
// listener and dismisses. show()/dismiss() come from BasePopupView.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView extends BasePopupView {
    private final LinearLayout list;

    public AttachListPopupView(Context context, String[] items, int[] iconIds, OnSelectListener listener) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
        setOnClickListener(v -> dismiss());
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.length; i++) {
            TextView item = new TextView(context);
            item.setText(items[i]);
            item.setPadding(pad, pad, pad, pad);
            item.setGravity(Gravity.CENTER_VERTICAL);
            if (iconIds != null && i < iconIds.length) {
                item.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
                item.setCompoundDrawablePadding(pad);
            }
            final int position = i;
            item.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onSelect(position, items[position]);
                }
            });
            list.addView(item);
        }
        addView(list, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Places the list's top-left corner at (x, y) in the window. */
    public AttachListPopupView setPosition(float x, float y) {
        list.setTranslationX(x);
        list.setTranslationY(y);
        return this;
    }
}
