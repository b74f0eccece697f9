package com.tormeria;

import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * Selection callback of an attached menu popup: the position and the text of the chosen item
 * (XPopup's OnSelectListener).
 */
public interface PopupMenuListener extends OnSelectListener {
    void onSelect(int position, String text);
}
