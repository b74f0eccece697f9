// Stand-in for XPopup's OnSelectListener (com.github.li-xiaojun:XPopup), not served: the selection
// callback of a list popup, given the position and the text of the chosen item.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
